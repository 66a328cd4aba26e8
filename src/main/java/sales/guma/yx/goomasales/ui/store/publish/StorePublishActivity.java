/*
 * Runs the merchant screen for publishing a new product or republishing an existing one. onCreate
 * starts a chain of requests: getLableInfo loads the SKU and quality label lists, then getQx
 * decides whether a detail-image grid is shown, then getData fills the form when the chosen model
 * carries a productid. The user adds images by camera or gallery; the slot's adapter position is
 * used as the activity request code, and photoFlag, isFirst, type and ossPath are set before the
 * picker opens and read later in onActivityResult and in the OSS upload callbacks. confirm
 * validates the form and joins labels and image paths into comma-separated strings, and commit
 * posts them. A model picked on another screen arrives through EventBus in handlerMessage.
 */
package sales.guma.yx.goomasales.ui.store.publish;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BaseModelBean;
import sales.guma.yx.goomasales.bean.OssBean;
import sales.guma.yx.goomasales.bean.ProductDetail;
import sales.guma.yx.goomasales.bean.ProductImgBean;
import sales.guma.yx.goomasales.bean.ProductLableBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.PermissionOpenSettingDialog;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.CompressSuccess;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.store.StoreProductDetailActy;
import sales.guma.yx.goomasales.ui.store.publish.adapter.ProductImgAdapter;
import sales.guma.yx.goomasales.ui.store.publish.adapter.ProductLableAdapter;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.GridSpacingItemDecoration;
import sales.guma.yx.goomasales.utils.ImageUtilsXY;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.PermissionUtils;
import sales.guma.yx.goomasales.utils.PermisssionTextUtil;
import sales.guma.yx.goomasales.utils.RealPathFromUriUtils;
import sales.guma.yx.goomasales.utils.StorageUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * 商户发布商品
 **/
public class StorePublishActivity extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.ivRight)
    ImageView ivRight;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.chooseModelLayout)
    RelativeLayout chooseModelLayout;

    @BindView(R.id.tvSelect)
    TextView tvSelect;

    @BindView(R.id.tvChange)
    TextView tvChange;

    @BindView(R.id.llModelInfo)
    LinearLayout llModelInfo;

    @BindView(R.id.llContent)
    LinearLayout llContent;

    @BindView(R.id.tvLevel)
    TextView tvLevel;

    @BindView(R.id.etModelName)
    EditText etModelName;

    @BindView(R.id.etModelSku)
    EditText etModelSku;

    @BindView(R.id.tvImgTitle)
    TextView tvImgTitle;

    @BindView(R.id.rvImg)
    RecyclerView rvImg;

    @BindView(R.id.rvSku)
    RecyclerView rvSku;

    @BindView(R.id.rvQuality)
    RecyclerView rvQuality;

    @BindView(R.id.etModelDesc)
    EditText etModelDesc;

    @BindView(R.id.etPrice)
    EditText etPrice;

    @BindView(R.id.tvLimit)
    TextView tvLimit;

    @BindView(R.id.etFee)
    EditText etFee;

    /**
     * Row holding the delivery fee input; it is shown only while the "not free shipping" option is
     * selected.
     */
    @BindView(R.id.rlFee)
    RelativeLayout rlFee;
    @BindView(R.id.tvExpressNo)
    TextView tvExpressNo;
    @BindView(R.id.tvExpressYes)
    TextView tvExpressYes;

    /**
     * The minus button's icon is swapped by setViewData depending on whether the stock count has
     * reached 1.
     */
    @BindView(R.id.ivSub)
    ImageView ivSub;

    /**
     * Stock count; edited directly or through the plus and minus buttons, and sent as
     * storagenumber.
     */
    @BindView(R.id.etNum)
    EditText etNum;

    @BindView(R.id.ivAdd)
    ImageView ivAdd;

    @BindView(R.id.tvDetailImgTitle)
    TextView tvDetailImgTitle;

    @BindView(R.id.rvDetailImg)
    RecyclerView rvDetailImg;

    /**
     * Minimum sale quantity; confirm rejects it when it is empty, "0", or larger than the stock
     * count.
     */
    @BindView(R.id.etLimitNum)
    EditText etLimitNum;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    /**
     * Text is set only after the label list loads, with wording chosen from the first label's
     * ismultiple flag.
     */
    @BindView(R.id.tvSkuTitle)
    TextView tvSkuTitle;
    @BindView(R.id.tvQualityTitle)
    TextView tvQualityTitle;

    /**
     * Created in initOSS and used by upLoadPic; request signing goes through the backend rather
     * than local keys.
     */
    private OSSClient oss;
    /**
     * Set once in init to the current day as yyyyMMdd, so every object key created while this
     * screen is open shares that folder prefix.
     */
    private String timeStamp; // 拼接oss目录
    /**
     * Written by createImageFile and read in onActivityResult only when type is "takePicture".
     */
    private String mCurrentPhotoPath; //当前图片的本地地址
    /**
     * Grid slots for product images; a trailing bean with no ossPath acts as the add slot while
     * fewer than imgMaxNum images are present, and slot 0 is sent as the main image.
     */
    private List<ProductImgBean> imgList; // 图片集合
    /**
     * Display URLs handed to the image preview; entries are appended in the same order images are
     * inserted into imgList, so a slot position indexes its URL.
     */
    private ArrayList<String> imgUrlList; // 展示大图用
    private List<ProductImgBean> detailImgList; //商品详情图片
    private ArrayList<String> detailImgUrlList; // 商品详情大图
    /**
     * Written by the OSS_SIGN response handler and returned by signContent.
     */
    private String sign;
    private ProductImgAdapter imgAdapter;
    private ProductImgAdapter detailImgAdapter;

    /**
     * "0" marks a new product; getQx replaces it with the existing id when republishing, and
     * commit sends it.
     */
    private String productid = "0"; // 商品ID
    private String modelid = ""; // 机型ID
    private String brandid = ""; //品牌ID
    private String skuids = ""; // 机型sku集合
    /**
     * Reset to "0" whenever a different model or SKU is chosen; getData sets it from the stored
     * product.
     */
    private String skuid = "0"; // 机型skuid single
    private String skuname = ""; // sku名称
    /**
     * Comma-joined values of the checked SKU labels; filled from the product detail for republish
     * and rebuilt from the checked flags in confirm.
     */
    private String labels = ""; // sku属性
    private String labels1 = ""; //成色属性
    private String imgs = "";  // 商品主图
    private String otherimg = ""; //附图
    private String detailimg = ""; // 商品详情图
    /**
     * Working copy of the stock count used by the plus and minus buttons, re-read from etNum on
     * every click.
     */
    private int markNum = 1; // 库存数量
    private int expressFlag = 1; // 是否包邮 1 包邮 0 不包邮
    /**
     * Computed in confirm: the typed fee when shipping is not free, otherwise 0.
     */
    private int deliveryfee; //快递费用
    /**
     * With 9, a grid of 8 images still shows the add slot; a 9th upload replaces that slot instead
     * of inserting before it.
     */
    private int imgMaxNum = 9; //图片最多9张，默认第一张为主图
    private int detailImgMaxNum = 1; // 商品详情图
    /**
     * true when the add slot was tapped, so the upload callback inserts a new bean; false when an
     * existing image is being replaced in place.
     */
    private boolean isFirst; // 是否新增图片，重新上传时为 false
    private boolean isDetailFirst; // 是否新增详情图片，重新上传时为 false
    /**
     * Chooses which list onActivityResult, upLoadPic and clearUploading act on; any value other
     * than "img" goes to the detail lists.
     */
    private String photoFlag; // "img" 商品图片；"detailImg" 详情图片
    /**
     * Reset to "" each time the photo dialog opens; only "takePicture" makes onActivityResult use
     * mCurrentPhotoPath, every other value reads the path from the returned Intent.
     */
    private String type; // "takePicture" 拍照；"openPicture" 打开相册
    /**
     * Object key of the pending upload, set by createImageFile for the camera or in
     * onActivityResult for the gallery; a later pick overwrites it.
     */
    private String ossPath;
    /**
     * null means no model chosen yet; setModelView, getQx and confirm all branch on this, and a
     * non-empty productid inside it means republish.
     */
    private BaseModelBean baseModelBean; // 选择的机型信息

    /**
     * Assigned from the label response in getLableInfo; listeners, setLableData and confirm all
     * work on this same list instance.
     */
    private List<ProductLableBean.LableBean> qualityList;// 品质适配
    private List<ProductLableBean.LableBean> skuList; // sku适配
    private ProductLableAdapter qualityAdapter;
    private ProductLableAdapter skuAdapter;

    /**
     * Asked for together in beforeTakePicture so the camera and gallery flows normally find them
     * granted.
     */
    final String[] permissionArray = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The order matters: views must be bound before init touches them, init creates imgList and
     * imgAdapter before getLableInfo's chain may fill them, and initOSS must run before any
     * upload.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_publish);
        ButterKnife.bind(this);
        // Registered so handlerMessage receives the model chosen on the selection screen;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        beforeTakePicture();
        init();
        initOSS();
        // Starts the request chain getLableInfo, then getQx, then getData for republish, all
        // behind one progress dialog.
        getLableInfo();
    }


    /**
     * Receives the chosen model on the main thread. When the chosen SKU names and model id match
     * the product loaded by getData, skuid is kept and skuids is cleared; otherwise skuid goes
     * back to "0" and skuids takes the new choice. For a new publish skuname is still "", so the
     * reset branch runs unless the chosen skuidNames is blank as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMessage(BaseModelBean baseModelBean) {
        if (baseModelBean != null) {
            this.baseModelBean = baseModelBean;
            if (skuname.trim().equals(baseModelBean.skuidNames.trim()) && modelid.equals(baseModelBean.modelId)) {
                skuids = "";
            } else {
                skuid = "0";
                skuids = baseModelBean.skuids;
            }
            // 记录品牌和机型ID
            modelid = baseModelBean.modelId;
            brandid = baseModelBean.brandId;

            // baseModelBean is now non-null, so setModelView takes the filled branch and applies
            // editability for the brand id just stored.
            setModelView();
        }
    }

    /**
     * Requests camera and storage together at start; on a refusal, with or without "don't ask
     * again", the names are passed to PermisssionTextUtil under request code 444. Nothing runs
     * when already granted.
     */
    private void beforeTakePicture() {
        PermissionUtils.checkMorePermissions(this, permissionArray, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {

            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(StorePublishActivity.this, 444, permission);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(StorePublishActivity.this, 444, permission);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every request code is handled alike: a non-zero type from PermisssionTextUtil opens a
        // dialog naming the refused permission so the user can enable it in settings.
        int type = PermisssionTextUtil.getPermissionType(permissions, grantResults);
        if (type != 0) {
            new PermissionOpenSettingDialog(this, PermisssionTextUtil.getPermissionName(type)).show();
        }
    }

    /**
     * Builds the OSS client with a custom signer: each string the SDK needs signed is sent to the
     * backend OSS_SIGN endpoint, the response handler stores the returned signature in sign, and
     * signContent returns that field.
     */
    private void initOSS() {
        // Turns on the OSS SDK's own logging.
        OSSLog.enableLog();
        oss = new OSSClient(getApplicationContext(), "https://oss-accelerate.aliyuncs.com", new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                TreeMap<String, String> signMap = new TreeMap<String, String>();
                signMap.put("signcontent", content);
                GoomaHttpApi.httpRequestExecute(StorePublishActivity.this, URLs.GET_OSS_SIGN, signMap, new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        ResponseData<OssBean> responseData = ProcessNetData.processOssBean(resultStr);
                        OssBean ossBean = responseData.model;
                        sign = ossBean.getSign();
                    }

                    @Override
                    public void doFailure(String msg) {

                    }
                });

                return sign;
            }
        });
    }

    /**
     * Uploads a local file to the given object key. position is the grid slot (also the request
     * code used to pick the image). The SDK reports completion off the main thread, so every list
     * and adapter change is posted through runOnUiThread.
     */
    public void upLoadPic(final int position, String originalPath, final String ossPath) {
        PutObjectRequest put = new PutObjectRequest("pxp", ossPath, originalPath);
        // Progress is ignored; the slot shows its uploading state until success or failure clears
        // it.
        put.setProgressCallback(new OSSProgressCallback() {
            @Override
            public void onProgress(Object o, long l, long l1) {

            }
        });
        // 异步上传
        oss.asyncPutObject(put, new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastMessage(StorePublishActivity.this, "图片上传成功");
                        // photoFlag is read when the upload finishes, not when it starts, so it
                        // selects the list that was active for the latest pick.
                        if ("img".equals(photoFlag)) {
                            // Clears the spinner set in onActivityResult before the slot is
                            // rewritten.
                            imgList.get(position).isUploading = false;
                            if (isFirst) {
                                ProductImgBean bean = new ProductImgBean();
                                // ossPath keeps the plain host-plus-key address that confirm
                                // sends; imgUrl adds the style query used only for display.
                                bean.ossPath = "https://oss.storefront.example/" + ossPath;
                                bean.imgUrl = bean.ossPath + "?x-oss-process=style/sfw1000";
                                int size = imgList.size();

                                // 已经添加图片的第9个元素为空判断
                                int index = size - 1;
                                // Example: 3 images plus the add slot gives size 4 and index 3; 9
                                // is not 4, so the new bean is inserted at 3 and the add slot
                                // moves to 4. With 8 images plus the add slot, size 9 and index 8
                                // give 9 == 9, so the add slot itself is replaced and the grid is
                                // full.
                                if (imgMaxNum == index + 1) {
                                    imgList.set(index, bean);
                                    imgAdapter.notifyItemChanged(position);
                                } else {
                                    imgList.add(index, bean);
                                    imgAdapter.notifyItemInserted(index);
                                }

                                // Appended because the new image always lands just before the add
                                // slot, keeping URL order equal to slot order.
                                imgUrlList.add(bean.imgUrl);
                            } else {
                                // Replacement keeps the slot's bean and its position; only the
                                // addresses change, and the matching preview URL is overwritten.
                                ProductImgBean bean = imgList.get(position);
                                bean.ossPath = "https://oss.storefront.example/" + ossPath;
                                bean.imgUrl = bean.ossPath + "?x-oss-process=style/sfw1000";
                                imgUrlList.set(position, bean.imgUrl);
                                imgAdapter.notifyItemChanged(position);
                            }
                        } else {
                            // Same flow for the detail grid. detailImgMaxNum is 1, so with only
                            // the add slot present size is 1, index 0, and 1 == 1 replaces it,
                            // leaving no add slot after one detail image.
                            detailImgList.get(position).isUploading = false;
                            if (isDetailFirst) {
                                ProductImgBean bean = new ProductImgBean();
                                bean.ossPath = "https://oss.storefront.example/" + ossPath;
                                bean.imgUrl = bean.ossPath + "?x-oss-process=style/sfw1000";
                                int size = detailImgList.size();

                                int index = size - 1;
                                if (detailImgMaxNum == index + 1) {
                                    detailImgList.set(index, bean);
                                    detailImgAdapter.notifyItemChanged(position);
                                } else {
                                    detailImgList.add(index, bean);
                                    detailImgAdapter.notifyItemInserted(index);
                                }

                                detailImgUrlList.add(bean.imgUrl);
                            } else {
                                ProductImgBean bean = detailImgList.get(position);
                                bean.ossPath = "https://oss.storefront.example/" + ossPath;
                                bean.imgUrl = bean.ossPath + "?x-oss-process=style/sfw1000";
                                detailImgUrlList.set(position, bean.imgUrl);
                                detailImgAdapter.notifyItemChanged(position);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(OSSRequest request, final ClientException clientException, final ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastMessage(StorePublishActivity.this, "图片上传失败，请重新上传");
                        // The slot's uploading flag is reset along with the toast and the dialog.
                        clearUploading(position);
                        // Also closes any progress dialog left open, since the upload failure ends
                        // the user's current action.
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }
                });
                // A client exception covers local problems such as no network; a service exception
                // carries the OSS error code and request ids logged below.
                if (clientException != null) {
                    // 本地异常如网络异常等
                    LogUtils.e("uploadImage--clientException: " + clientException.getMessage());
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("uploadImage--ErrorCode", serviceException.getErrorCode());
                    LogUtils.e("uploadImage--RequestId", serviceException.getRequestId());
                    LogUtils.e("uploadImage--HostId", serviceException.getHostId());
                    LogUtils.e("uploadImage--RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Sets up the static parts of the form and the main image grid; it must run before
     * setModelView and before any code adds to imgList.
     */
    private void init() {
        ivRight.setImageResource(R.mipmap.custom_black);
        ivRight.setVisibility(View.VISIBLE);

        // Formatted once here, so uploads made on this screen share one day folder even past
        // midnight.
        timeStamp = new SimpleDateFormat("yyyyMMdd").format(new Date());

        // Title shows the limit in red, built from imgMaxNum so the text follows the constant.
        tvImgTitle.setText(Html.fromHtml("上传图片<font color='#ff003c'>" + "（最多" + imgMaxNum + "张，默认第一张为主图）</font>"));
        // Matches the initial expressFlag of 1 (free shipping), with the fee row hidden by
        // default.
        tvExpressYes.setSelected(true);

        // Nested scrolling is off so the grids and label lists scroll with the outer
        // NestedScrollView instead of on their own.
        rvImg.setNestedScrollingEnabled(false);
        rvSku.setNestedScrollingEnabled(false);
        rvQuality.setNestedScrollingEnabled(false);

        // null for a fresh publish; for republish the bean carries productid, which getQx later
        // uses to load the product.
        baseModelBean = (BaseModelBean) getIntent().getSerializableExtra("baseModelBean");
        // Horizontal gap for three columns: for a 1080 px screen at density 3, 296 dp is 888 px,
        // so (1080 − 888) / 2 = 96 px per gap.
        int hSpace = (int) ((AppContext.screenWidth - DensityUtils.dp2px(this, 296)) / 2f);
        int vSpace = DensityUtils.dp2px(this, 10f);
        imgList = new ArrayList<>();
        imgUrlList = new ArrayList<>();
        rvImg.setLayoutManager(new GridLayoutManager(this, 3));
        rvImg.addItemDecoration(new GridSpacingItemDecoration(3, hSpace, vSpace, false));
        imgAdapter = new ProductImgAdapter(R.layout.product_item, imgList);
        rvImg.setAdapter(imgAdapter);
        // Three child views per slot: the add icon on the empty slot adds a new image, the reset
        // label replaces an uploaded one, and the photo opens the gallery preview at the same
        // position in imgUrlList.
        imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivAdd: // 上传
                        isFirst = true;
                        photoFlag = "img";
                        showPhotoDilog(position);
                        break;

                    case R.id.tvReset: // 重新上传
                        isFirst = false;
                        photoFlag = "img";
                        showPhotoDilog(position);
                        break;

                    case R.id.ivPhoto: // 查看大图
                        UIHelper.goImageActy(StorePublishActivity.this, imgUrlList, position, "查看大图");
                        break;
                }
            }
        });
        // Applies the intent's model, or shows the choose-model prompt when there is none.
        setModelView();
    }

    // 机型信息填写
    private void setModelView() {
        // No model yet: hide the model fields, show the chooser, and give the grid its single add
        // slot.
        if (baseModelBean == null) { // 选择机型状态
            tvTitle.setText("发布");
            llModelInfo.setVisibility(View.GONE);
            chooseModelLayout.setVisibility(View.VISIBLE);
            // initImg runs only on this branch; for republish the slots come from setImgData once
            // the product detail loads.
            initImg();
        } else {
            // Only for brand id "48" are the model name and SKU fields left editable; for every
            // other brand they keep the chosen model's values.
            if ("48".equals(brandid)) {
                etModelName.setEnabled(true);
                etModelSku.setEnabled(true);
            } else {
                etModelName.setEnabled(false);
                etModelSku.setEnabled(false);
            }
            llModelInfo.setVisibility(View.VISIBLE);
            chooseModelLayout.setVisibility(View.GONE);
            // Empty productid means a new publish, so the fields come from the chosen model;
            // otherwise getData fills them when the product detail arrives.
            if (StringUtils.isNullOrEmpty(baseModelBean.productid)) { // 发布
                etModelName.setText(baseModelBean.modelName);
                etModelSku.setText(baseModelBean.skuidNames);
                modelid = baseModelBean.modelId;
                // 只取机型的数据即可
                skuids = baseModelBean.skuids;
                tvTitle.setText("发布");
            } else { // 重新发布
                tvTitle.setText("重新发布");
            }
        }
    }

    //***************************商品图片设置BEGIN******************************

    private void initImg() {
        // An empty bean has no ossPath, so the adapter shows it as the add slot and confirm skips
        // it.
        ProductImgBean imgBean = new ProductImgBean();
        imgList.add(imgBean);
        imgAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the stored product for republish and fills the form. It is called only from getQx,
     * after the label lists and adapters exist, because setLableData marks checked labels in those
     * lists.
     */
    private void getData(List<ProductLableBean.LableBean> skuList, List<ProductLableBean.LableBean> qualityList) {
        requestMap = new TreeMap<>();
        requestMap.put("productid", baseModelBean.productid);
        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP_PRODUCT_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // Closes the dialog opened in getLableInfo, which covered the whole request chain.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ProductDetail> responseData = ProcessNetData.procesProductDetailInfo(resultStr);
                ProductDetail productDetail = responseData.model;
                // Editability is decided again from the stored product's brand, overriding what
                // setModelView set from the intent.
                if ("48".equals(productDetail.brandid)) {
                    etModelName.setEnabled(true);
                    etModelSku.setEnabled(true);
                } else {
                    etModelName.setEnabled(false);
                    etModelSku.setEnabled(false);
                }
                etModelName.setText(productDetail.modelname);
                if (!StringUtils.isNullOrEmpty(productDetail.skuname)) {
                    // Stored SKU names are comma-separated; "A,B" is shown as "A B".
                    productDetail.skuname = productDetail.skuname.replace(",", " ");
                }
                // Kept so handlerMessage can tell whether a newly chosen model matches the loaded
                // one.
                skuname = productDetail.skuname;
                etModelSku.setText(productDetail.skuname);
                modelid = productDetail.modelid;
                skuid = productDetail.skuid;
                etModelDesc.setText(productDetail.memo);
                etPrice.setText(productDetail.amount);
                etNum.setText(String.valueOf(productDetail.storagenumber));
                etLimitNum.setText(String.valueOf(productDetail.number));
                // Images are filled first, then the label check states.
                setImgData(productDetail);
                setLableData(productDetail, skuList, qualityList);
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(getApplicationContext(), msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    /**
     * 说明：
     * 主图、详情图片中的OSS图片去除x-oss-process样式参数后保存；其他图片直接保存
     **/
    private void setImgData(ProductDetail productDetail) {
        ProductImgBean imgBean = new ProductImgBean();
        imgBean.imgUrl = productDetail.img;
        imgUrlList.add(productDetail.img);
        // Only addresses on the app's OSS host go through getOssPath; any other address is stored
        // unchanged as both display and submit path.
        if (productDetail.img.contains("https://oss.storefront.example/")) {
            imgBean.ossPath = getOssPath(productDetail.img);
        } else {
            imgBean.ossPath = productDetail.img;
        }
        imgList.add(imgBean);

        // No other images: the add slot goes straight after the main image.
        if (StringUtils.isNullOrEmpty(productDetail.otherimg)) {
            ProductImgBean bean = new ProductImgBean();
            imgList.add(bean);
        } else {
            String[] otherImgArray = productDetail.otherimg.split(",");
            for (int i = 0; i < otherImgArray.length; i++) {
                ProductImgBean bean = new ProductImgBean();
                bean.imgUrl = otherImgArray[i];
                if (otherImgArray[i].contains("https://oss.storefront.example/")) {
                    bean.ossPath = getOssPath(otherImgArray[i]);
                } else {
                    bean.ossPath = otherImgArray[i];
                }
                imgUrlList.add(otherImgArray[i]);
                imgList.add(bean);
            }

            // A main image plus 8 others gives size 9, so no add slot is added and the grid is
            // full.
            if (imgList.size() < imgMaxNum) {
                ProductImgBean bean = new ProductImgBean();
                imgList.add(bean);
            }
        }
        imgAdapter.notifyDataSetChanged();


        // The detail lists exist only when getQx enabled detail images; otherwise nothing more is
        // filled.
        if (detailImgList == null || detailImgUrlList == null || detailImgAdapter == null) {
            return;
        }

        if (StringUtils.isNullOrEmpty(productDetail.detailimg)) {
            ProductImgBean bean = new ProductImgBean();
            detailImgList.add(bean);
        } else {
            String[] detailImgArray = productDetail.detailimg.split(",");
            for (int i = 0; i < detailImgArray.length; i++) {
                ProductImgBean bean = new ProductImgBean();
                bean.imgUrl = detailImgArray[i];
                if (detailImgArray[i].contains("https://oss.storefront.example/")) {
                    bean.ossPath = getOssPath(detailImgArray[i]);
                } else {
                    bean.ossPath = detailImgArray[i];
                }
                detailImgUrlList.add(detailImgArray[i]);
                detailImgList.add(bean);
            }

            // With a limit of 1, one stored detail image already reaches the limit, so the add
            // slot is added only when the split gives nothing.
            if (detailImgList.size() < detailImgMaxNum) {
                ProductImgBean bean = new ProductImgBean();
                detailImgList.add(bean);
            }
        }

        detailImgAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the address up to the style query. Example: "h/a.jpg?x-oss-process=style/s" splits
     * to "h/a.jpg?", and dropping its last character gives "h/a.jpg". An address without the
     * marker comes back unchanged.
     */
    private String getOssPath(String path) {
        if (!path.contains("x-oss-process")) {
            return path;
        }
        String[] split = path.split("x-oss-process");
        if (split.length > 0) {
            return split[0].substring(0, split[0].length() - 1);
        }
        return "";
    }

    /**
     * Marks a label checked when its value occurs anywhere in the stored comma-joined string;
     * stored "A,B" checks labels "A" and "B". Labels already checked stay checked.
     */
    private void setLableData(ProductDetail productDetail, List<ProductLableBean.LableBean> skuList, List<ProductLableBean.LableBean> qualityList) {
        if (!StringUtils.isNullOrEmpty(productDetail.lables)) {
            labels = productDetail.lables;
            int size = skuList.size();
            for (int i = 0; i < size; i++) {
                ProductLableBean.LableBean lableBean = skuList.get(i);
                if (labels.contains(lableBean.getValues())) {
                    lableBean.isChecked = true;
                }
            }
            // 设置SKU选择状态
            skuAdapter.notifyDataSetChanged();
        }

        if (!StringUtils.isNullOrEmpty(productDetail.lables1)) {
            labels1 = productDetail.lables1;
            int size = qualityList.size();
            for (int i = 0; i < size; i++) {
                ProductLableBean.LableBean lableBean = qualityList.get(i);
                if (labels1.contains(lableBean.getValues())) {
                    lableBean.isChecked = true;
                }
            }
            // 设置品质选择状态
            qualityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示选择照相机、选择相册的对话框
     */
    private void showPhotoDilog(final int position) {
        type = "";
        View view = LayoutInflater.from(this).inflate(R.layout.common_photo_select, null, false);
        ImageView ivBg = (ImageView) view.findViewById(R.id.common_photo_bg);
        // The background view is made transparent and dismisses the sheet when tapped.
        ivBg.setBackgroundColor(getResources().getColor(R.color.transparent));
        TextView tv_pic = (TextView) view.findViewById(R.id.photo_camera);
        TextView tv_gallery = (TextView) view.findViewById(R.id.photo_album);
        TextView tv_cancel = (TextView) view.findViewById(R.id.photo_cancel);
        final CustomDialog dialog = new CustomDialog(this, view);
        // Scale 1 makes the sheet as wide as the screen.
        dialog.setWidthSacle(1f);
        dialog.showAtBottom(true);
        tv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "takePicture";
                dispatchTakePictureIntent(position);
                dialog.dismiss();
            }
        });
        tv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "openPicture";
                setOpenPic(position);
                dialog.dismiss();
            }
        });
        ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //***************************商品图片设置END******************************

    //***************************商品品质、SKU设置BEGIN******************************

    private void initListener() {
        // 添加SKU点击事件
        if (skuAdapter != null) {
            skuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // ismultiple 1 means toggle; any other value makes the tapped label the only
                    // checked one.
                    ProductLableBean.LableBean bean = skuList.get(position);
                    if (1 == bean.getIsmultiple()) {
                        int size = skuList.size();
                        // Labels flagged isBS exclude each other even in multi-select: with "BS机"
                        // checked, tapping "爱锋派" unchecks "BS机", then checks "爱锋派". Non-BS labels
                        // are left alone.
                        if (bean.isBS) {
                            for (int i = 0; i < size; i++) {
                                ProductLableBean.LableBean lableBean = skuList.get(i);
                                if (lableBean.isBS && !lableBean.getValues().equals(bean.getValues())) {
                                    lableBean.isChecked = false;
                                }
                            }
                        }
                        // Tapping an already checked label unchecks it.
                        bean.isChecked = !bean.isChecked;
                    } else {
                        // Single-select: the tapped label is checked and all others cleared;
                        // tapping it again leaves it checked.
                        int size = skuList.size();
                        for (int i = 0; i < size; i++) {
                            if (position == i) {
                                bean.isChecked = true;
                            } else {
                                skuList.get(i).isChecked = false;
                            }
                        }
                    }
                    // 设置SKU选择状态
                    skuAdapter.notifyDataSetChanged();
                }
            });
        }


        // 添加品质点击事件
        if (qualityAdapter != null) {
            qualityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ProductLableBean.LableBean bean = qualityList.get(position);
                    // Quality labels follow the same toggle or single-select rule, without the
                    // exclusive group.
                    if (1 == bean.getIsmultiple()) {
                        bean.isChecked = !bean.isChecked;
                    } else {
                        int size = qualityList.size();
                        for (int i = 0; i < size; i++) {
                            if (position == i) {
                                bean.isChecked = true;
                            } else {
                                qualityList.get(i).isChecked = false;
                            }
                        }
                    }
                    // 设置品质选择状态
                    qualityAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Launches the camera writing straight into a new app file. A camera counts as present if an
     * app can handle the capture intent or the device reports any camera. If the file cannot be
     * created, the IOException leaves photoFile null and nothing is launched.
     */
    private void dispatchTakePictureIntent(final int position) {
        // 调用照相机
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        boolean hasCamera = takePictureIntent.resolveActivity(getPackageManager()) != null ||
                getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);

        if (hasCamera) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                //到这了说明图片创建失败，可以弹出对话框提示等等操作
            }
            if (photoFile != null) {
                // The authority string has to match the app's declared FileProvider; the content
                // URI lets the camera app write into this app's private directory.
                Uri photoURI = FileProvider.getUriForFile(this, "sales.guma.yx.goomasales.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                // The slot position doubles as the request code, which onActivityResult uses to
                // index imgList or detailImgList.
                startActivityForResult(takePictureIntent, position);
            }
        }

    }

    /**
     * Creates the local capture file and the matching object key. The name is a UUID without
     * dashes (32 hex characters); createTempFile adds its own digits to the local name, but the
     * key is timeStamp, a separator and the bare name plus ".jpg", for example yyyyMMdd/<32
     * hex>.jpg.
     */
    private File createImageFile() throws IOException {
        String imgName = UUID.randomUUID().toString().replace("-", "");
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imgName, ".jpg", storageDir);
        ossPath = timeStamp + File.separator + imgName + ".jpg";

        // 保存本地图片地址
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Without read permission it only asks for it (code 555) and returns; the user has to choose
     * the gallery again after granting. With permission it opens the image picker with the slot
     * position as request code.
     */
    private void setOpenPic(int position) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 555);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, position);
        }
    }

    /**
     * Handles both pickers. Only RESULT_OK proceeds: the slot is marked uploading, the local path
     * is resolved, images over 10 MB are compressed first, then upLoadPic runs with requestCode as
     * the slot index.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 获取操作状态结果result
        if (resultCode == RESULT_OK) { //操作成功

            // photoFlag still holds the grid chosen when the dialog opened, so the spinner goes on
            // the right list.
            if ("img".equals(photoFlag)) {
                imgList.get(requestCode).isUploading = true;
                imgAdapter.notifyItemChanged(requestCode);
            } else {
                detailImgList.get(requestCode).isUploading = true;
                detailImgAdapter.notifyItemChanged(requestCode);
            }

            String picturePath = null;
            // The camera path was fixed in createImageFile together with ossPath; for the gallery
            // the path comes from the returned URI and a fresh key is made here, since
            // createImageFile did not run.
            if ("takePicture".equals(type)) {
                picturePath = mCurrentPhotoPath;
            } else {
                Uri selectedImage = data.getData();
                picturePath = RealPathFromUriUtils.getRealPathFromUri(this, selectedImage);
                String imgName = UUID.randomUUID().toString().replace("-", "");
                ossPath = timeStamp + File.separator + imgName + ".jpg";
            }

            try {
                long fileSize = StorageUtil.getFileSize(picturePath);
                // 10 MB is 10485760 bytes; a 12 MB file is compressed toward that size and the new
                // path is uploaded from the callback, while an 8 MB file is uploaded as is.
                if (fileSize > (1024 * 1024 * 10)) {
                    ImageUtilsXY.compressBmpToFile(picturePath, 10485760L, new CompressSuccess() {
                        @Override
                        public void success(String s) {
                            upLoadPic(requestCode, s, ossPath);
                        }
                    });
                } else {
                    upLoadPic(requestCode, picturePath, ossPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToastMessage(StorePublishActivity.this, "图片上传失败，请重新上传");
                clearUploading(requestCode);
            }

        }
    }

    /**
     * Turns off the slot's uploading state in whichever list photoFlag selects and redraws that
     * slot.
     */
    private void clearUploading(int position) {
        if ("img".equals(photoFlag)) {
            imgList.get(position).isUploading = false;
            imgAdapter.notifyItemChanged(position);
        } else {
            detailImgList.get(position).isUploading = false;
            detailImgAdapter.notifyItemChanged(position);
        }
    }

    //***************************声明一些监听事件的BEGIN*****************************************

    @OnClick({R.id.backRl, R.id.ivRight, R.id.tvSelect, R.id.tvChange, R.id.tvConfirm, R.id.ivSub, R.id.ivAdd, R.id.tvExpressNo, R.id.tvExpressYes})
    public void onViewClicked(View view) {
        // Click handling for the fixed views bound in this screen; grid and label taps are handled
        // by adapter listeners instead.
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivRight: // 客服
                UIHelper.goCustomServiceActy(this);
                break;
            case R.id.tvSelect: // 选择商品
            case R.id.tvChange: // 选择更换
                // Both open the model chooser; its result comes back through EventBus to
                // handlerMessage.
                UIHelper.goStorePublishChoseModelActy(this);
                break;
            case R.id.ivSub:  // 减
                // The current text is read first so typed values count; empty is treated as 1. At
                // 1 or below it only warns, otherwise "5" becomes 4.
                String subTxt = etNum.getText().toString().trim();
                if (!StringUtils.isNullOrEmpty(subTxt)) {
                    markNum = Integer.parseInt(subTxt);
                } else {
                    markNum = 1;
                }
                if (markNum <= 1) {
                    ToastUtil.showToastMessage(getApplicationContext(), "库存数量不能再减少了哦");
                } else {
                    markNum -= 1;
                    etNum.setText(String.valueOf(markNum));
                }
                setViewData(ivSub, markNum);
                break;
            case R.id.ivAdd: // 加
                // Same reading rule; at 99999 or more it warns and keeps the value, otherwise "7"
                // becomes 8.
                String addTxt = etNum.getText().toString().trim();
                if (!StringUtils.isNullOrEmpty(addTxt)) {
                    markNum = Integer.parseInt(addTxt);
                } else {
                    markNum = 1;
                }
                if (markNum >= 99999) {
                    ToastUtil.showToastMessage(getApplicationContext(), "库存数量不能再增加了哦");
                } else {
                    markNum += 1;
                    etNum.setText(String.valueOf(markNum));
                }
                etNum.setText(String.valueOf(markNum));
                // Refreshes the minus icon for the new count.
                setViewData(ivSub, markNum);
                break;
            // Not free shipping: expressFlag 0 and the fee row is shown so a fee can be typed.
            case R.id.tvExpressNo: // 不包邮
                expressFlag = 0;
                tvExpressNo.setSelected(true);
                tvExpressYes.setSelected(false);
                rlFee.setVisibility(View.VISIBLE);
                break;
            // Free shipping hides the fee row; confirm then sends a fee of 0 whatever was typed.
            case R.id.tvExpressYes: // 包邮
                expressFlag = 1;
                tvExpressYes.setSelected(true);
                tvExpressNo.setSelected(false);
                rlFee.setVisibility(View.GONE);
                break;
            case R.id.tvConfirm: // 编辑状态确认
                confirm();
                break;
        }
    }

    /**
     * 根据传的数据设置UI
     *
     * @param num
     */
    private void setViewData(ImageView ivSub, int num) {
        if (num <= 1) {
            ivSub.setImageResource(R.mipmap.material_icon_subtract_1);
        } else {
            ivSub.setImageResource(R.mipmap.material_icon_subtract_2);
        }
    }

    //***************************声明一些监听事件的END*****************************************

    //***************************编辑确认的BEGIN******************************

    private void confirm() {
        // Checks run in screen order and stop at the first failure with a toast, so no request is
        // sent until every field passes.
        if (baseModelBean == null) {
            ToastUtil.showToastMessage(getApplicationContext(), "请选择您的发布品类");
            return;
        }

        String txt = etModelName.getText().toString().trim();
        if (StringUtils.isNullOrEmpty(txt)) {
            ToastUtil.showToastMessage(getApplicationContext(), "机型名称不能为空");
            return;
        }

        txt = etModelSku.getText().toString().trim();
        if (StringUtils.isNullOrEmpty(txt)) {
            ToastUtil.showToastMessage(getApplicationContext(), "机型SKU描述不能为空");
            return;
        }

        String desc = etModelDesc.getText().toString().trim();
        if (StringUtils.isNullOrEmpty(desc)) {
            ToastUtil.showToastMessage(getApplicationContext(), "商品描述不能为空");
            return;
        }

        int imgSize = imgList.size();
        // One slot or fewer means only the add slot is present. [add] fails, [image, add] passes.
        if (imgSize <= 1) { // 除掉默认的一张图片框
            ToastUtil.showToastMessage(getApplicationContext(), "请至少上传一张图片");
            return;
        }

        // Joins checked values with a comma and removes the trailing one: checked "A" and "C" give
        // "A,C," then "A,C".
        int size = skuList.size();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            ProductLableBean.LableBean lableBean = skuList.get(i);
            if (lableBean.isChecked) {
                builder.append(lableBean.getValues());
                builder.append(",");
            }
        }
        labels = builder.toString();
        // Empty means no SKU label is checked; at least one is required.
        if (StringUtils.isNullOrEmpty(labels)) {
            ToastUtil.showToastMessage(getApplicationContext(), "请选择商品属性标签");
            return;
        }
        labels = labels.substring(0, labels.length() - 1);


        size = qualityList.size();
        builder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            ProductLableBean.LableBean lableBean = qualityList.get(i);
            if (lableBean.isChecked) {
                builder.append(lableBean.getValues());
                builder.append(",");
            }
        }
        labels1 = builder.toString();
        // At least one quality label must be checked as well.
        if (StringUtils.isNullOrEmpty(labels1)) {
            ToastUtil.showToastMessage(getApplicationContext(), "请选择成色属性标签");
            return;
        }
        labels1 = labels1.substring(0, labels1.length() - 1);

        String price = etPrice.getText().toString().trim();
        if (StringUtils.isNullOrEmpty(price)){
            ToastUtil.showToastMessage(getApplicationContext(), "单价不能为空");
            return;
        }

        // Only the exact text "0" is rejected here; other values pass to the server as typed.
        if ("0".equals(price)){
            ToastUtil.showToastMessage(getApplicationContext(), "单价不能为0");
            return;
        }

        String num = etNum.getText().toString().trim();
        if (StringUtils.isNullOrEmpty(num)){
            ToastUtil.showToastMessage(getApplicationContext(), "库存数量不能为空");
            return;
        }

        if ("0".equals(num)){
            ToastUtil.showToastMessage(getApplicationContext(), "库存数量不能为0");
            return;
        }

        String limitNum = etLimitNum.getText().toString().trim();
        if (StringUtils.isNullOrEmpty(limitNum)){
            ToastUtil.showToastMessage(getApplicationContext(), "起卖数量不能为空");
            return;
        }

        if ("0".equals(limitNum)){
            ToastUtil.showToastMessage(getApplicationContext(), "起卖数量不能为0");
            return;
        }

        // Compared as integers: a minimum of 5 against stock 3 is rejected, 3 against 3 passes.
        if (Integer.parseInt(limitNum) > Integer.parseInt(num)){
            ToastUtil.showToastMessage(getApplicationContext(), "起卖数量不能大于库存数量");
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();
        // Slot 0 always becomes the main image; later slots with an ossPath are joined for
        // otherimg, which leaves out the empty add slot.
        for (int i = 0; i < imgSize; i++) {
            ProductImgBean bean = imgList.get(i);
            if (i == 0) {
                imgs = bean.ossPath;
            } else if (!StringUtils.isNullOrEmpty(bean.ossPath)) {
                stringBuilder.append(bean.ossPath);
                stringBuilder.append(",");
            }
        }

        otherimg = stringBuilder.toString();
        // Strips the trailing comma; with no extra images otherimg stays "".
        if (otherimg.length() > 1) {
            otherimg = otherimg.substring(0, otherimg.length() - 1);
        }

        // Only built when the detail grid was enabled by getQx; otherwise detailimg stays "" and
        // commit leaves it out.
        if (detailImgList != null) {
            int detailSize = detailImgList.size();
            stringBuilder = new StringBuilder();
            for (int i = 0; i < detailSize; i++) {
                ProductImgBean bean = detailImgList.get(i);
                if (!StringUtils.isNullOrEmpty(bean.ossPath)) {
                    stringBuilder.append(bean.ossPath);
                    stringBuilder.append(",");
                }
            }

            detailimg = stringBuilder.toString();
            if (detailimg.length() > 1) {
                detailimg = detailimg.substring(0, detailimg.length() - 1);
            }
        }

        String fee = etFee.getText().toString().trim();
        // The fee counts only when shipping is not free and a value was typed; any other case
        // sends 0.
        deliveryfee = (expressFlag == 0 && !StringUtils.isNullOrEmpty(fee)) ? Integer.parseInt(fee) : 0;

        commit(price, num, limitNum, desc);
    }

    //***************************编辑确认的END*****************************************

    // ***************************请求服务器开始****************************************

    // 获取标签数据
    private void getLableInfo() {
        // This dialog stays up through getQx and, for republish, getData; each of them closes it
        // on its final success or failure path.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_PRODUCE_LABELS_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<ProductLableBean> responseData = ProcessNetData.procesProductLableInfo(resultStr);
                ProductLableBean lableBean = responseData.model;
                // labels feed the SKU grid and labels1 the quality grid; both lists are shared
                // with the adapters built below.
                skuList = lableBean.getLabels(); // SKU适配
                qualityList = lableBean.getLabels1(); // 品质适配
                int lableSize = skuList.size();
                if (lableSize > 0) {
                    // 标记BS类标签，多选时互斥
                    for (int i = 0; i < lableSize; i++) {
                        ProductLableBean.LableBean bean = skuList.get(i);
                        String values = bean.getValues();
                        // These three values form the exclusive group handled in the SKU click
                        // listener.
                        if ("BS机".equals(values) || "爱锋派".equals(values) || "DH小黄盒".equals(values)) {
                            bean.isBS = true;
                        }
                    }

                    // The first label's ismultiple decides the title wording for the whole list.
                    if (1 == skuList.get(0).getIsmultiple()) {
                        tvSkuTitle.setText(Html.fromHtml("#请至少选择一个商品属性<font color='#ff003c'>" + "（可多选）</font>"));
                    } else {
                        tvSkuTitle.setText(Html.fromHtml("#请选择商品属性<font color='#ff003c'>" + "（单选）</font>"));
                    }

                    // Flexbox wraps the label chips onto new lines as needed.
                    FlexboxLayoutManager skuFlm = new FlexboxLayoutManager(StorePublishActivity.this);
                    rvSku.setLayoutManager(skuFlm);
                    skuAdapter = new ProductLableAdapter(R.layout.service_type_text, skuList);
                    rvSku.setAdapter(skuAdapter);
                }


                if (qualityList.size() > 0) {
                    if (1 == qualityList.get(0).getIsmultiple()) {
                        tvQualityTitle.setText(Html.fromHtml("#请选择成色标签<font color='#ff003c'>" + "（可多选）</font>"));
                    } else {
                        tvQualityTitle.setText(Html.fromHtml("#请选择成色标签<font color='#ff003c'>" + "（单选）</font>"));
                    }

                    FlexboxLayoutManager qualityFlm = new FlexboxLayoutManager(StorePublishActivity.this);
                    rvQuality.setLayoutManager(qualityFlm);
                    qualityAdapter = new ProductLableAdapter(R.layout.service_type_text, qualityList);
                    rvQuality.setAdapter(qualityAdapter);
                }

                // getQx continues the chain; initListener runs after both adapters have been
                // created above.
                getQx();
                initListener();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Asks the server whether this merchant may add a detail image. "1" builds the detail grid,
     * its lists and click handling; any other value leaves them null, which setImgData and confirm
     * check. Then a republish loads the product, otherwise the progress dialog is closed.
     */
    private void getQx() {
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_QX_GET, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                String[] resultArray = new String[]{"isdetailimg"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(StorePublishActivity.this, resultStr, resultArray);
                HashMap<String, String> map = responseData.getDatainfo();
                if (map != null) {
                    String isdetailimg = map.get(resultArray[0]); // 0不显示，1显示
                    if ("1".equals(isdetailimg)) {
                        tvDetailImgTitle.setText(Html.fromHtml("上传商品详情图片<font color='#ff003c'>" + "（最多" + detailImgMaxNum + "张）</font>"));
                        rvDetailImg.setNestedScrollingEnabled(false);
                        tvDetailImgTitle.setVisibility(View.VISIBLE);
                        rvDetailImg.setVisibility(View.VISIBLE);
                        int hSpace = (int) ((AppContext.screenWidth - DensityUtils.dp2px(StorePublishActivity.this, 296)) / 2f);
                        int vSpace = DensityUtils.dp2px(StorePublishActivity.this, 10f);
                        rvDetailImg.setLayoutManager(new GridLayoutManager(StorePublishActivity.this, 3));
                        rvDetailImg.addItemDecoration(new GridSpacingItemDecoration(3, hSpace, vSpace, false));
                        detailImgList = new ArrayList<>();
                        detailImgUrlList = new ArrayList<>();

                        // A fresh publish gets its add slot here; with a model set, setImgData
                        // supplies the detail slots after the product loads.
                        if (baseModelBean == null) {  // 发布
                            ProductImgBean imgBean = new ProductImgBean();
                            detailImgList.add(imgBean);
                        }

                        detailImgAdapter = new ProductImgAdapter(R.layout.product_item, detailImgList);
                        rvDetailImg.setAdapter(detailImgAdapter);
                        detailImgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.ivAdd: // 上传
                                        isDetailFirst = true;
                                        photoFlag = "detailImg";
                                        showPhotoDilog(position);
                                        break;

                                    case R.id.tvReset: // 重新上传
                                        isDetailFirst = false;
                                        photoFlag = "detailImg";
                                        showPhotoDilog(position);
                                        break;

                                    case R.id.ivPhoto: // 查看大图
                                        // Detail images open a single-image viewer for the tapped
                                        // slot's URL.
                                        UIHelper.goCombineStoreImgActy(StorePublishActivity.this, detailImgUrlList.get(position));
                                        break;
                                }
                            }
                        });
                    }


                    // productid is stored for commit before getData loads the product, so the post
                    // updates this product instead of creating one.
                    if (baseModelBean != null && !StringUtils.isNullOrEmpty(baseModelBean.productid)) {
                        productid = baseModelBean.productid;
                        getData(skuList, qualityList);
                    } else {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                super.hideLoadingDialog();
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    /**
     * Posts the whole form. productid "0" asks for a new product and any other id republishes it.
     * detailimg is sent only when non-empty, while imgs, otherimg and both label strings are
     * always included.
     */
    private void commit(String price, String num, String limitNum, String desc) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("productid", this.productid);
        requestMap.put("modelname", etModelName.getText().toString().trim());
        requestMap.put("modelid", modelid);
        requestMap.put("skuname", etModelSku.getText().toString().trim());
        requestMap.put("skuids", skuids);
        requestMap.put("skuid", skuid);
        requestMap.put("amount", price);
        requestMap.put("storagenumber", num);
        requestMap.put("number", limitNum);
        // 1 for free shipping, 0 otherwise; deliveryfee was already forced to 0 in the free case.
        requestMap.put("freedelivery", String.valueOf(expressFlag));
        requestMap.put("deliveryfee", String.valueOf(deliveryfee));
        requestMap.put("imgs", imgs);
        requestMap.put("otherimg", otherimg);
        if (!StringUtils.isNullOrEmpty(detailimg)) {
            requestMap.put("detailimg", detailimg);
        }
        requestMap.put("labels", labels);
        requestMap.put("labels1", labels1);
        requestMap.put("remark", desc);
        GoomaHttpApi.httpRequest(this, URLs.ADD_SHOP_PRODUCT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<BaseModelBean> responseData = ProcessNetData.procesBaseModelBean(resultStr);
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());

                // 跳转到发布成功页面
                UIHelper.goStorePublishSucesActy(StorePublishActivity.this, responseData.model.productid);

                // 关闭商品详情页
                AppManager.getAppManager().finishActivity(StoreProductDetailActy.class);
                EventBus.getDefault().post(Message.obtain(null, 2));
                finish();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // On failure the server message is shown and the form stays as filled, so the user
                // can retry.
                ToastUtil.showToastMessage(getApplicationContext(), msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
    // ***************************请求服务器结束*****************************************


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so this destroyed activity no longer receives
        // model events.
        EventBus.getDefault().unregister(this);
    }
}
