/*
 * Shows one buyer-side after-sale case, fetched by the return id in the launch intent, and lets
 * the buyer act on it according to its handling status. onCreate asks for camera and media
 * permissions, prepares the photo grids and calls getData. getData loads the detail into
 * mAfterSaleDetail, and setViewData then shows one status block, the matching bottom buttons and a
 * countdown to the auto-end time. Closing, appealing or submitting return shipping each read the
 * remark and photos captured at click time through curentInputRemark and curentUploadImgs, post a
 * request, and call getData again to redraw; a finished countdown also reloads. Taken or picked
 * photos come back through onActivityResult, are compressed with Luban, and are added to imgList
 * by mImgHandler.
 */
package sales.guma.yx.goomasales.ui.store.buyaftersale;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.AddressExpressInfo;
import sales.guma.yx.goomasales.bean.CombineBuyAsDetail;
import sales.guma.yx.goomasales.bean.CombineOrderBean;
import sales.guma.yx.goomasales.bean.CombineReturnProductBean;
import sales.guma.yx.goomasales.bean.CombineReturnorderBean;
import sales.guma.yx.goomasales.bean.ProductImgBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.dialog.PermissionOpenSettingDialog;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.MipcaActivity;
import sales.guma.yx.goomasales.ui.store.adapter.ExpressCompanyAdapter;
import sales.guma.yx.goomasales.ui.store.publish.adapter.ProductImgAdapter;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.GridSpacingItemDecoration;
import sales.guma.yx.goomasales.utils.ImageUtilsXY;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.PermissionUtils;
import sales.guma.yx.goomasales.utils.PermisssionTextUtil;
import sales.guma.yx.goomasales.utils.PicturesUtil;
import sales.guma.yx.goomasales.utils.RealPathFromUriUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class StoreBuyAfterSaleDetailActy extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivTalk)
    ImageView ivTalk;
    @BindView(R.id.tvTalk)
    TextView tvTalk;
    @BindView(R.id.chat2SaleLayout)
    LinearLayout chat2SaleLayout;

    //售后状态1
    @BindView(R.id.status1Layout)
    LinearLayout status1Layout;
    @BindView(R.id.tvStatus1)
    TextView tvStatus1;
    @BindView(R.id.tvStatus1Hint)
    TextView tvStatus1Hint;
    @BindView(R.id.tvTimeHintStatus100)
    TextView tvTimeHintStatus100;
    @BindView(R.id.tvCountDownTime1)
    TextView tvCountDownTime1;
    //售后状态2
    @BindView(R.id.status2Layout)
    LinearLayout status2Layout;
    @BindView(R.id.tvStatus2)
    TextView tvStatus2;
    @BindView(R.id.tvCountDownTime2)
    TextView tvCountDownTime2;
    //售后状态3
    @BindView(R.id.status3Layout)
    LinearLayout status3Layout;
    @BindView(R.id.tvStatus3)
    TextView tvStatus3;
    @BindView(R.id.tvStatusHint3)
    TextView tvStatusHint3;
    @BindView(R.id.tvCountDownTime3)
    TextView tvCountDownTime3;
    //售后状态4
    @BindView(R.id.status4Layout)
    LinearLayout status4Layout;
    @BindView(R.id.tvStatus4)
    TextView tvStatus4;
    @BindView(R.id.tvCountDownTime4)
    TextView tvCountDownTime4;
    //售后状态5
    @BindView(R.id.tvStatus5)
    TextView tvStatus5;
    @BindView(R.id.tvStatus5Hint)
    TextView tvStatus5Hint;
    @BindView(R.id.tvCountDownTime5)
    TextView tvCountDownTime5;
    @BindView(R.id.status5Layout)
    LinearLayout status5Layout;
    //售后状态6
    @BindView(R.id.status6Layout)
    LinearLayout status6Layout;
    @BindView(R.id.tvStatus6)
    TextView tvStatus6;
    @BindView(R.id.tvStatus6Hint)
    TextView tvStatus6Hint;
    @BindView(R.id.tvCountDownTime6)
    TextView tvCountDownTime6;
    //售后状态7
    @BindView(R.id.status7Layout)
    LinearLayout status7Layout;
    @BindView(R.id.tvStatus7)
    TextView tvStatus7;
    @BindView(R.id.tvStatus7Hint)
    TextView tvStatus7Hint;
    @BindView(R.id.tvCountDownTime7)
    TextView tvCountDownTime7;
    //售后状态50
    @BindView(R.id.status50Layout)
    LinearLayout status50Layout;
    @BindView(R.id.tvStatus50)
    TextView tvStatus50;
    @BindView(R.id.tvStatus50Hint)
    TextView tvStatus50Hint;
    @BindView(R.id.tvCountDownTime50)
    TextView tvCountDownTime50;
    //售后状态100
    @BindView(R.id.status100Layout)
    LinearLayout status100Layout;
    @BindView(R.id.tvStatus100)
    TextView tvStatus100;
    @BindView(R.id.tvStatus100Hint)
    TextView tvStatus100Hint;
    @BindView(R.id.tvStatus100Time)
    TextView tvStatus100Time;
    @BindView(R.id.timeLayoutStatus100)
    LinearLayout timeLayoutStatus100;

    @BindView(R.id.tvAfterSaleStatus)
    TextView tvAfterSaleStatus;
    @BindView(R.id.tvReturnId)
    TextView tvReturnId;
    @BindView(R.id.ivReturnIdCopy)
    ImageView ivReturnIdCopy;
    @BindView(R.id.ivPhone)
    ImageView ivPhone;
    @BindView(R.id.tvModelInfo)
    TextView tvModelInfo;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvRealTotalPrice)
    TextView tvRealTotalPrice;
    @BindView(R.id.tvAfterSaleType)
    TextView tvAfterSaleType;
    @BindView(R.id.tvAfterSaleReason)
    TextView tvAfterSaleReason;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvReceiveInfo)
    TextView tvReceiveInfo;
    @BindView(R.id.tvAddressInfo)
    TextView tvAddressInfo;
    @BindView(R.id.tvCopyAddr)
    TextView tvCopyAddr;
    @BindView(R.id.etContent4)
    EditText etContent4;
    @BindView(R.id.rv_status4)
    RecyclerView rvStatus4;
    @BindView(R.id.tvExpressCompany)
    TextView tvExpressCompany;
    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.etExpressNumber)
    EditText etExpressNumber;
    @BindView(R.id.tvFinalReturnMoney)
    TextView tvFinalReturnMoney;
    @BindView(R.id.tvReturnMoneyHint)
    TextView tvReturnMoneyHint;
    @BindView(R.id.tvReturnMoney)
    TextView tvReturnMoney;
    @BindView(R.id.tvApplyTime)
    TextView tvApplyTime;

    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.tvComit)
    TextView tvComit;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.llExpressCompany)
    LinearLayout llExpressCompany;
    @BindView(R.id.inputLogisticLayout)
    LinearLayout inputLogisticLayout;
    @BindView(R.id.tvReturnRemark)
    TextView tvReturnRemark;
    @BindView(R.id.returnNumLayout)
    LinearLayout returnNumLayout;
    @BindView(R.id.tvReturnNum)
    TextView tvReturnNum;
    @BindView(R.id.ivPhoto1)
    ImageView ivPhoto1;
    @BindView(R.id.ivPhoto2)
    ImageView ivPhoto2;
    @BindView(R.id.ivPhoto3)
    ImageView ivPhoto3;
    @BindView(R.id.photoInfoLayout)
    LinearLayout photoInfoLayout;
    @BindView(R.id.status2PlatformLayout)
    LinearLayout status2PlatformLayout;
    @BindView(R.id.ivStatus2Platform)
    ImageView ivStatus2Platform;
    @BindView(R.id.status2CloseLayout)
    LinearLayout status2CloseLayout;
    @BindView(R.id.ivStatus2Close)
    ImageView ivStatus2Close;
    @BindView(R.id.tvRemarkHintStatus2)
    TextView tvRemarkHintStatus2;
    @BindView(R.id.etContent2)
    EditText etContent2;
    @BindView(R.id.rv_status2)
    RecyclerView rvStatus2;
    @BindView(R.id.tvUploadImgHintStatus2)
    TextView tvUploadImgHintStatus2;
    @BindView(R.id.applyRemarkLayout)
    LinearLayout applyRemarkLayout;
    @BindView(R.id.tvRemarkHintStatus4)
    TextView tvRemarkHintStatus4;
    @BindView(R.id.tvUploadImgHintStatus4)
    TextView tvUploadImgHintStatus4;

    /**
     * Read from the "returnId" intent extra in initView; every request sends it as "returnid", and
     * it is also shown and copied.
     */
    private String mReturnId;
    /**
     * Starts empty and is replaced by the return order's handelid on each detail load; every
     * action sends it as "handelid", and setmRecordJsonStr leaves the entry with this id out of
     * the history.
     */
    private String mHandleId = "";
    /**
     * Null until the first successful load; setViewData and most click handlers read its parts
     * from here.
     */
    private CombineBuyAsDetail mAfterSaleDetail;
    /**
     * Courier id chosen in showExpressDialog; 0 means none is chosen yet, and tvSure refuses to
     * continue on 0.
     */
    private int mMailId;
    /**
     * Courier list loaded only when the case is in status 4; while it is null, tapping the courier
     * field does nothing.
     */
    private List<AddressExpressInfo.ExpresslistBean> selectDatas;
    /**
     * Request code for the scanner; photo requests use the grid slot position as their code, which
     * stays below 3 because imgMaxNum caps the grid, so onActivityResult can tell the two kinds
     * apart.
     */
    private static final int SCANNIN_GREQUEST_CODE = 100;

    /**
     * imgList never grows past this size; the trailing add slot is overwritten by the third photo
     * instead of being pushed to a fourth position.
     */
    private int imgMaxNum = 3;
    /**
     * Holds the chosen photos followed by one empty ProductImgBean that acts as the add slot until
     * the list is full; both status grids share this list through imgAdapter.
     */
    private List<ProductImgBean> imgList;
    private ProductImgAdapter imgAdapter;
    /**
     * Local file paths of the chosen photos, in the same order as their imgList entries, so a grid
     * position also indexes the full-size viewer list.
     */
    private ArrayList<String> imgUrlList;

    /**
     * Image URLs of the buyer's original request, from the comma-separated imgs field; they are
     * shown in ivPhoto1 to ivPhoto3 and passed to the viewer.
     */
    private String[] returnImgArray;

    /**
     * JSON of the earlier handling records that the history screen receives when tvRight is
     * tapped.
     */
    private String mRecordJsonStr;

    /**
     * Remark and joined image string captured when a button is tapped, before the confirm dialog
     * opens; the request methods read them once the user confirms.
     */
    private String curentInputRemark;
    private String curentUploadImgs;

    /**
     * Mutually exclusive choices in status 2: close the case, or ask the platform to step in;
     * tvComit needs one of them set.
     */
    private boolean ivCloseChecked;
    private boolean ivAplyPlatformChecked;
    /**
     * Absolute path of the file the camera writes to; the camera result carries no data, so
     * onActivityResult uses this path when mPhotoType is "takePicture".
     */
    private String mCurrentPhotoPath;
    private String mPhotoType;
    /**
     * True when the add slot was tapped (a new photo), false when an existing photo's reset button
     * was tapped (a replacement); mImgHandler picks its branch on it.
     */
    private boolean isFirst;
    /**
     * Only one timer runs at a time; setViewData cancels the previous one before it may start a
     * new one.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_buy_after_sale_detail);
        ButterKnife.bind(this);
        // Permissions are requested before anything else so that the camera and gallery are
        // available by the time the user taps a photo slot.
        beforeTakePicture();
        initView();
        // The detail request is asynchronous; setViewData runs later, from its success callback.
        getData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from calling getData after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        mReturnId = getIntent().getStringExtra("returnId");
        tvTitle.setText("售后详情");
        tvRight.setText("协商历史记录");
        // Stays hidden until setViewData finds more than one handling record.
        tvRight.setVisibility(View.GONE);

        // The grid starts with a single empty bean, which the adapter shows as the add button.
        imgList = new ArrayList<>();
        imgUrlList = new ArrayList<>();
        ProductImgBean imgBean = new ProductImgBean();
        imgList.add(imgBean);
        imgAdapter = new ProductImgAdapter(R.layout.product_item, imgList);
        // Gap between the three grid columns: screen width minus 268dp, halved. For example, a
        // 1080px screen at density 3 gives (1080 - 804) / 2 = 138px.
        int hSpace = (int) ((AppContext.screenWidth - DensityUtils.dp2px(this, 268)) / 2.0f);
        int vSpace = DensityUtils.dp2px(this, 10);
        // Both grids get the same layout and spacing, but only the grid of the current status
        // receives imgAdapter in setViewData.
        rvStatus2.setLayoutManager(new GridLayoutManager(this, 3));
        rvStatus2.addItemDecoration(new GridSpacingItemDecoration(3, hSpace, vSpace, false));
        rvStatus2.setNestedScrollingEnabled(false);

        rvStatus4.setLayoutManager(new GridLayoutManager(this, 3));
        rvStatus4.addItemDecoration(new GridSpacingItemDecoration(3, hSpace, vSpace, false));
        rvStatus4.setNestedScrollingEnabled(false);
        // Hides all status blocks so nothing shows until data arrives.
        resetView();
    }

    private void initListener() {
        // ivAdd adds a new photo, ivPhoto opens the full-size viewer at the tapped index of
        // imgUrlList, and tvReset replaces the photo at that position; the position is passed on
        // and later becomes the activity request code.
        imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivAdd:
                        isFirst = true;
                        showPhotoDilog(position);
                        break;

                    case R.id.ivPhoto:
                        UIHelper.goImageActy(StoreBuyAfterSaleDetailActy.this, imgUrlList, position, "查看大图");
                        break;
                    case R.id.tvReset:
                        isFirst = false;
                        showPhotoDilog(position);
                        break;
                }
            }
        });
    }

    /**
     * Loads the case detail and redraws it. It runs at start, after each successful action and
     * when the countdown ends; a null model or a failure leaves the current view unchanged.
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("returnid", mReturnId);
        GoomaHttpApi.httpRequest(this, URLs.GET_COMBINE_BUY_AFTER_SALE_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The response is parsed into a typed wrapper; only a non-null model replaces
                // mAfterSaleDetail.
                ResponseData<CombineBuyAsDetail> responseData = ProcessNetData.processCombineBuyAsDetailData(resultStr);
                CombineBuyAsDetail bean = responseData.model;
                if (bean != null) {
                    mAfterSaleDetail = bean;
                    setViewData();
                }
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


    @OnClick({R.id.backRl, R.id.tvClose, R.id.tvExpressCompany, R.id.ivScan, R.id.tvSure,
            R.id.tvRight, R.id.ivReturnIdCopy, R.id.tvCopyAddr, R.id.chat2SaleLayout,
            R.id.tvComit, R.id.status2PlatformLayout, R.id.status2CloseLayout,
            R.id.ivPhoto1, R.id.ivPhoto2, R.id.ivPhoto3})
    public void click(View view) {
        // Dispatches every bound click; each action that sends a request captures the remark and
        // images first, then asks for confirmation.
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvComit:
                // Status 2 submit: one choice must be picked. Closing needs nothing else, but a
                // platform appeal needs a remark and at least one photo.
                if (!ivCloseChecked && !ivAplyPlatformChecked) {
                    ToastUtil.showToastMessage(getApplicationContext(), "请选择处理情况");
                    return;
                }
                curentInputRemark = etContent2.getText().toString();

                if (!ivCloseChecked) {
                    if (StringUtils.isNullOrEmpty(curentInputRemark)) {
                        ToastUtil.showToastMessage(getApplicationContext(), "申请平台介入需要填写情况");
                        return;
                    }
                    // A size of 1 means only the add slot is present; one real photo makes the
                    // size 2, and the check passes.
                    if (imgList.size() <= 1) {
                        ToastUtil.showToastMessage(getApplicationContext(), "申请平台介入需要至少上传一张图片");
                        return;
                    }
                }

                // The encoded images are joined now, so edits made while the confirm dialog is
                // open are not sent.
                curentUploadImgs = getImgsStr();
                showConfirmDialog(ivCloseChecked);
                break;
            case R.id.status2PlatformLayout:
                // Choosing the platform option clears the close option and marks remark and images
                // as required; the close branch below does the reverse and marks them optional.
                if (!ivAplyPlatformChecked) {
                    ivStatus2Platform.setImageResource(R.mipmap.check);
                    ivAplyPlatformChecked = true;
                    ivCloseChecked = false;
                    ivStatus2Close.setImageResource(R.mipmap.check_no);
                    tvRemarkHintStatus2.setText("情况说明（必填）");
                    tvUploadImgHintStatus2.setText("上传凭证（必填）");
                }
                break;
            case R.id.status2CloseLayout:
                if (!ivCloseChecked) {
                    ivStatus2Close.setImageResource(R.mipmap.check);
                    ivCloseChecked = true;
                    ivAplyPlatformChecked = false;
                    ivStatus2Platform.setImageResource(R.mipmap.check_no);
                    tvRemarkHintStatus2.setText("情况说明（选填）");
                    tvUploadImgHintStatus2.setText("上传凭证（选填）");
                }
                break;
            case R.id.chat2SaleLayout:
                // The chat opens with the return order's openid as target and the shop name as
                // title.
                if (mAfterSaleDetail == null) return;
                String targetId = mAfterSaleDetail.getReturnorder().getOpenid();
                String title = mAfterSaleDetail.getOrder().getShopname();
                UIHelper.goPrivateConversation(StoreBuyAfterSaleDetailActy.this, targetId, title, null);
                break;
            case R.id.ivPhoto1:
                // The three thumbnails map to fixed indexes 0, 1 and 2 of the original request
                // images.
                UIHelper.goImageActy(StoreBuyAfterSaleDetailActy.this, getBigPhotoUrlList(), 0, "查看大图");
                break;
            case R.id.ivPhoto2:
                UIHelper.goImageActy(StoreBuyAfterSaleDetailActy.this, getBigPhotoUrlList(), 1, "查看大图");
                break;
            case R.id.ivPhoto3:
                UIHelper.goImageActy(StoreBuyAfterSaleDetailActy.this, getBigPhotoUrlList(), 2, "查看大图");
                break;
            case R.id.tvRight:
                UIHelper.goStoreBuyNegotionProcesActy(this, mRecordJsonStr);
                break;
            case R.id.tvCopyAddr:
                CombineReturnorderBean returnorderBean = mAfterSaleDetail.getReturnorder();
                // Copies name, two spaces, phone, a newline, then the address, in the same fields
                // that status 4 displays.
                String text = returnorderBean.getRecipientname() + "  " + returnorderBean.getRecipientphone() + '\n'
                        + returnorderBean.getRecipientaddress();
                copyTextStr(text);
                break;
            case R.id.ivReturnIdCopy:
                copyText(mReturnId);
                break;
            case R.id.tvExpressCompany:
                // The dialog opens only after getAddressAndMailInfo has stored the courier list.
                if (selectDatas != null) {
                    showExpressDialog();
                }
                break;
            case R.id.ivScan:
                scanMailNo();
                break;
            case R.id.tvClose:
                // The remark comes from the input box of the current status: etContent2 in status
                // 2, etContent4 in status 4.
                int handleStatus = mAfterSaleDetail.getReturnorder().getHandelstatus();
                if (2 == handleStatus) {
                    curentInputRemark = etContent2.getText().toString();
                }

                if (4 == handleStatus) {
                    curentInputRemark = etContent4.getText().toString();
                }

                curentUploadImgs = getImgsStr();
                showCloseAfterSaleDialog();
                break;

            case R.id.tvSure:
                String mailNum = etExpressNumber.getText().toString();
                // Both a chosen courier and a tracking number are needed before the confirm dialog
                // appears.
                if (mMailId == 0 || StringUtils.isNullOrEmpty(mailNum)) {
                    ToastUtil.showToastMessage(this, "请选择物流信息");
                    return;
                }
                // In status 4 the remark and images go along with the shipping data.
                curentInputRemark = etContent4.getText().toString();
                curentUploadImgs = getImgsStr();
                showConfirmShipperDialog(mailNum);
                break;
        }
    }

    /**
     * Fills the whole screen from mAfterSaleDetail. It returns early, leaving the earlier view,
     * when the return order, order, product or handling list is missing.
     */
    private void setViewData() {
        tvReturnId.setText("售后编号：" + mReturnId);
        CombineReturnorderBean returnorderBean = mAfterSaleDetail.getReturnorder();
        if (returnorderBean == null) return;
        CombineOrderBean orderBean = mAfterSaleDetail.getOrder();
        if (orderBean == null) return;
        CombineReturnProductBean productBean = mAfterSaleDetail.getProduct();
        if (productBean == null) return;
        List<CombineBuyAsDetail.HandlelistBean> dataList = mAfterSaleDetail.getHandlelist();
        if (dataList == null) return;

        // Must be set before setmRecordJsonStr, which filters the history against this id.
        mHandleId = returnorderBean.getHandelid();
        // A single record is the current step alone, so there is no earlier history to show.
        if (dataList.size() <= 1) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
            setmRecordJsonStr();
        }

        // A reload can change the status, so every block is hidden before the right one is shown.
        resetView();
        int handleStatus = returnorderBean.getHandelstatus();
        // The courier list is needed only in status 4, where the buyer enters return shipping.
        if (handleStatus == 4) {
            getAddressAndMailInfo();
        }

        // Statuses up to 4 show the bottom bar. Status 2 shows only submit, status 4 shows close
        // and ship, and statuses 1 and 3 show only close; any higher status hides the whole bar.
        if (handleStatus <= 4) {
            bottomLayout.setVisibility(View.VISIBLE);
            tvClose.setVisibility(View.VISIBLE);
            tvSure.setVisibility(handleStatus == 4 ? View.VISIBLE : View.GONE);
            if (handleStatus == 2) {
                tvComit.setVisibility(View.VISIBLE);
                tvClose.setVisibility(View.GONE);
                tvSure.setVisibility(View.GONE);
            } else {
                tvComit.setVisibility(View.GONE);
            }
        } else {
            tvClose.setVisibility(View.GONE);
            tvSure.setVisibility(View.GONE);
            tvComit.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }

        // Return type 1 hides the quantity row; other types show the returned count.
        if (returnorderBean.getReturntype() == 1) {
            returnNumLayout.setVisibility(View.GONE);
        } else {
            returnNumLayout.setVisibility(View.VISIBLE);
            tvReturnNum.setText(String.valueOf(returnorderBean.getNumer()));
        }

        // The final refund amount is shown only once the case reaches status 100; before that a
        // placeholder is shown.
        if (handleStatus == 100) {
            tvFinalReturnMoney.setText("¥" + returnorderBean.getRefundprice());
        } else {
            tvFinalReturnMoney.setText("¥--");
        }
        tvReturnMoneyHint.setText("申请退款金额：");
        tvReturnMoney.setText("¥" + returnorderBean.getApplyprice());

        String handleStatusStr = returnorderBean.getHandelstatusstr();

        // Stays null for statuses 3, 6, 50, 100 and any unlisted status, so no countdown starts
        // for them; 3 and 6 show fixed text instead.
        TextView tvCountDownTime = null;
        switch (handleStatus) {
            case 1:
                status1Layout.setVisibility(View.VISIBLE);
                tvStatus1.setText(handleStatusStr);
                tvCountDownTime = tvCountDownTime1;
                break;
            case 2:
                status2Layout.setVisibility(View.VISIBLE);
                tvStatus2.setText(handleStatusStr);
                tvCountDownTime = tvCountDownTime2;
                // Attaching the shared adapter here makes the photo grid appear only in the status
                // that accepts uploads.
                rvStatus2.setAdapter(imgAdapter);
                break;
            case 3:
                status3Layout.setVisibility(View.VISIBLE);
                tvStatus3.setText(handleStatusStr);
                tvCountDownTime3.setText("平台加急处理中");
                break;

            case 4:
                status4Layout.setVisibility(View.VISIBLE);
                tvStatus4.setText(handleStatusStr);
                tvCountDownTime = tvCountDownTime4;
                rvStatus4.setAdapter(imgAdapter);
                tvPhone.setText(returnorderBean.getRecipientphone());
                tvReceiveInfo.setText(returnorderBean.getRecipientname());
                tvAddressInfo.setText(returnorderBean.getRecipientaddress());
                break;
            case 5:
                status5Layout.setVisibility(View.VISIBLE);
                tvStatus5.setText(handleStatusStr);
                tvCountDownTime = tvCountDownTime5;
                break;
            case 6:
                status6Layout.setVisibility(View.VISIBLE);
                tvStatus6.setText(handleStatusStr);
                tvCountDownTime6.setText("平台加急处理中");
                break;
            case 7:
                status7Layout.setVisibility(View.VISIBLE);
                tvStatus7.setText(handleStatusStr);
                tvCountDownTime = tvCountDownTime7;
                break;
            case 50:
                status50Layout.setVisibility(View.VISIBLE);
                tvStatus50.setText(handleStatusStr);
                break;
            case 100:
                timeLayoutStatus100.setVisibility(View.VISIBLE);
                status100Layout.setVisibility(View.VISIBLE);
                tvStatus100.setText(handleStatusStr);
                tvStatus100Time.setText(returnorderBean.getFinishtime());
                break;
        }

        // Cancelled and cleared before a possible restart, so repeated reloads never leave two
        // timers writing to the screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        String autoEndTime = returnorderBean.getAuotendtime();
        // A countdown starts only when the server gives an end time and the status has a countdown
        // label.
        if (!StringUtils.isNullOrEmpty(autoEndTime) && tvCountDownTime != null) {
            dealCountDownTime(autoEndTime, tvCountDownTime);
        }

        tvAfterSaleStatus.setText(returnorderBean.getHandelstatusstr());
        GlideUtils.showRoundCornerImgNoCache(StoreBuyAfterSaleDetailActy.this, productBean.getImg(), ivPhone, 5, false);
        // Commas in the SKU name become spaces; for example "128G,Black" becomes "128G Black"
        // after the model name.
        String skuName = productBean.getSkuname().replace(",", " ");
        String modelInfo = productBean.getModelname() + " " + skuName;
        tvModelInfo.setText(getSpannableString(modelInfo));
        // Order type 1 shows labels, the quantity and the platform-appeal option. Other types show
        // the level code and hide both the quantity and the appeal option, which leaves only the
        // close choice in status 2.
        if (orderBean.getType() == 1) {
            tvLevel.setText(productBean.getLables());
            tvNum.setVisibility(View.VISIBLE);
            status2PlatformLayout.setVisibility(View.VISIBLE);
        } else {
            tvLevel.setText(productBean.getLevelcode());
            tvNum.setVisibility(View.GONE);
            status2PlatformLayout.setVisibility(View.GONE);
        }
        tvTotalPrice.setVisibility(View.GONE);
        tvPrice.setText("¥" + productBean.getAmount());
        tvNum.setText("x" + productBean.getNumber());
        tvRealTotalPrice.setText("实付款" + orderBean.getPayamount() + "（含服务费" + orderBean.getBuyserviceamount() + ")");
        tvAfterSaleType.setText(returnorderBean.getReturntypestr());
        tvAfterSaleReason.setText(returnorderBean.getReason());
        String applyRemark = returnorderBean.getRemark();
        // The buyer's original remark row appears only when the remark is non-empty.
        if (!StringUtils.isNullOrEmpty(applyRemark)) {
            tvReturnRemark.setText(applyRemark);
            applyRemarkLayout.setVisibility(View.VISIBLE);
        } else {
            applyRemarkLayout.setVisibility(View.GONE);
        }
        String imgs = returnorderBean.getImgs();
        if (!StringUtils.isNullOrEmpty(imgs)) {
            photoInfoLayout.setVisibility(View.VISIBLE);
            // Each comma-separated URL is loaded into the thumbnail with the same index.
            returnImgArray = imgs.split(",");
            ImageView[] ivArray = {ivPhoto1, ivPhoto2, ivPhoto3};
            for (int i = 0; i < returnImgArray.length; i++) {
                GlideUtils.showRoundCornerImgNoCache(StoreBuyAfterSaleDetailActy.this, returnImgArray[i], ivArray[i], 5, false);
            }
        } else {
            photoInfoLayout.setVisibility(View.GONE);
        }


        tvApplyTime.setText(returnorderBean.getCreatetime());
    }

    /**
     * Indents the first line of the text by 52dp while the following lines start at the normal
     * margin; the span covers the whole string.
     */
    protected SpannableString getSpannableString(String description) {
        SpannableString spannableString = new SpannableString(description);
        int marginSpanSize = DensityUtils.dp2px(this, 52);
        LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard(marginSpanSize, 0);
        spannableString.setSpan(leadingMarginSpan, 0, description.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Parses the server end time in the device's default time zone and starts the countdown. On a
     * parse error the trace is printed, no timer starts, and the label keeps its earlier text.
     */
    private void dealCountDownTime(String sourceTime, TextView textView) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(sourceTime);
            long endTimeL = date.getTime();
            countDownTime(endTimeL, textView);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 倒计时，显示格式：dd天HH:mm:ss
     */
    private void countDownTime(long lastDayOfMonthL, final TextView textView) {
        Calendar currentCalendar = Calendar.getInstance();
        long currentDayL = currentCalendar.getTime().getTime();
        if (currentDayL > lastDayOfMonthL) {
            textView.setVisibility(View.GONE);
        } else {
            long leftTime = lastDayOfMonthL - currentDayL;
            mCountDownTimer = new CountDownTimer(leftTime, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick splits the remaining milliseconds into days, hours, minutes and
                    // seconds, then pads each value to two digits. For example, 93,784,000 ms
                    // gives 1, 2, 3, 4 and shows "01天02:03:04"; 100 days or more prints all
                    // digits.
                    Long[] array = getDatePoor(millisUntilFinished);

                    StringBuilder stringBuilder = new StringBuilder();
                    if (array[0] <= 9) {
                        stringBuilder.append("0" + array[0]);
                    } else {
                        stringBuilder.append(array[0]);
                    }
                    stringBuilder.append("天");

                    if (array[1] <= 9) {
                        stringBuilder.append("0" + array[1]);
                    } else {
                        stringBuilder.append(array[1]);
                    }
                    stringBuilder.append(":");

                    if (array[2] <= 9) {
                        stringBuilder.append("0" + array[2]);
                    } else {
                        stringBuilder.append(array[2]);
                    }
                    stringBuilder.append(":");

                    if (array[3] <= 9) {
                        stringBuilder.append("0" + array[3]);
                    } else {
                        stringBuilder.append(array[3]);
                    }

                    textView.setText("倒计时：" + stringBuilder.toString());
                }

                @Override
                public void onFinish() {
                    // When the end time is reached the server state has likely moved on, so the
                    // detail is fetched again.
                    textView.setVisibility(View.GONE);
                    getData();
                }
            }.start();
        }
    }

    /**
     * Converts milliseconds to whole days, hours, minutes and seconds with a chain of remainders.
     * For example, 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second; any leftover
     * milliseconds are dropped.
     */
    private Long[] getDatePoor(long diffTime) {
        long day, hour, min, sec;
        // 一秒的毫秒数
        long ns = 1000;
        // 一小时的毫秒数
        long nh = 1000 * 60 * 60;
        // 一分钟的毫秒数
        long nm = 1000 * 60;
        // 一天的毫秒数
        long nd = 1000 * 60 * 60 * 24;
        // 计算差多少天
        day = diffTime / nd;
        // 计算差多少小时
        hour = diffTime % nd / nh;
        // 计算差多少分钟
        min = diffTime % nd % nh / nm;
        // 计算差多少秒
        sec = diffTime % nd % nh % nm / ns;
        return new Long[]{day, hour, min, sec};
    }

    /**
     * Camera plus the media-images permission, requested together with code 444 by both
     * beforeTakePicture and scanMailNo.
     */
    final String[] permissionArray = new String[]{Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES"};

    /**
     * Fetches the courier companies with an empty parameter map and stores them for
     * showExpressDialog; a failure shows the server message and leaves selectDatas as it was.
     */
    private void getAddressAndMailInfo() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, null);
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP_EXPRESS_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<AddressExpressInfo.ExpresslistBean>> responseData = ProcessNetData.processShopExpressBean(resultStr);
                selectDatas = responseData.model;
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(), msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Shows the courier list in a full-width bottom dialog at half the screen height. The adapter
     * shares selectDatas, so the checked flags persist when the dialog is opened again.
     */
    private void showExpressDialog() {
        View view = View.inflate(this, R.layout.express_company_item, null);
        RecyclerView rvExpress = (RecyclerView) view.findViewById(R.id.rvExpress);
        rvExpress.setLayoutManager(new LinearLayoutManager(this));
        final ExpressCompanyAdapter adapter = new ExpressCompanyAdapter(R.layout.level_item, selectDatas);
        rvExpress.setAdapter(adapter);
        final CustomDialog dialog = new CustomDialog(this, view);
        dialog.setWidthSacle(1.0f);
        dialog.setHightScale(0.5f);
        dialog.showAtBottom(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exactly the tapped entry ends up checked; its id becomes mMailId and its name is
                // shown in the field.
                int size = selectDatas.size();
                for (int i = 0; i < size; i++) {
                    AddressExpressInfo.ExpresslistBean expresslistBean = selectDatas.get(i);
                    if (i == position) {
                        expresslistBean.setChecked(true);
                        mMailId = expresslistBean.getId();
                    } else {
                        expresslistBean.setChecked(false);
                    }
                }
                tvExpressCompany.setText(selectDatas.get(position).getName());
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }

        });
    }

    /**
     * Opens the scanner with request code 100 once permissions are held; onActivityResult writes
     * the scanned text into the tracking number box.
     */
    private void scanMailNo() {
        PermissionUtils.checkMorePermissions(this, permissionArray, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                Intent intentS = new Intent(StoreBuyAfterSaleDetailActy.this, MipcaActivity.class);
                startActivityForResult(intentS, SCANNIN_GREQUEST_CODE);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                // After an earlier refusal it explains why the permission is needed and asks
                // again; after "don't ask again" it only shows the explanation.
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(StoreBuyAfterSaleDetailActy.this, 444, permission);
                ActivityCompat.requestPermissions(StoreBuyAfterSaleDetailActy.this, permissionArray, 444);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(StoreBuyAfterSaleDetailActy.this, 444, permission);
            }
        });
    }

    //买家发货
    private void returnGood(String mailId, String mailno) {
        // Submits return shipping: courier id and tracking number are always sent, while the
        // remark and images are added only when non-empty. On success it shows the server message
        // and reloads.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("returnid", mReturnId);
        requestMap.put("handelid", mHandleId);
        requestMap.put("mailid", mailId); //物流ID
        requestMap.put("mailno", mailno); //物流单号
        if (!StringUtils.isNullOrEmpty(curentInputRemark)) {
            requestMap.put("remark", curentInputRemark);
        }

        if (!StringUtils.isNullOrEmpty(curentUploadImgs)) {
            requestMap.put("base64imgs", curentUploadImgs);
        }

        GoomaHttpApi.httpRequest(this, URLs.COMBINE_BUY_RETURN, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(StoreBuyAfterSaleDetailActy.this, resultStr);
                ToastUtil.showToastMessage(StoreBuyAfterSaleDetailActy.this, responseData.getErrmsg());
                getData();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(StoreBuyAfterSaleDetailActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Asks for confirmation before closeAfterSale; cancelling just dismisses the dialog.
     */
    private void showCloseAfterSaleDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("确认关闭售后吗？");
        dialogSureCancel.setTvOk("确认");
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAfterSale();
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }

    /**
     * Closes the case for the current handling step. The remark and images are sent only when
     * non-empty, and a success reloads the detail.
     */
    private void closeAfterSale() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("returnid", mReturnId);
        requestMap.put("handelid", mHandleId);

        if (!StringUtils.isNullOrEmpty(curentInputRemark)) {
            requestMap.put("remark", curentInputRemark);
        }

        if (!StringUtils.isNullOrEmpty(curentUploadImgs)) {
            requestMap.put("base64imgs", curentUploadImgs);
        }

        GoomaHttpApi.httpRequest(this, URLs.CLOSE_COMBINE_BUY_RETURN, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(StoreBuyAfterSaleDetailActy.this, resultStr);
                ToastUtil.showToastMessage(StoreBuyAfterSaleDetailActy.this, responseData.getErrmsg());
                getData();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(StoreBuyAfterSaleDetailActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    //申请平台介入
    private void applyPlatformAppeal() {
        // Sends the remark and images without an emptiness check; tvComit has already required
        // both in appeal mode.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("returnid", mReturnId);
        requestMap.put("handelid", mHandleId);
        requestMap.put("remark", curentInputRemark);
        requestMap.put("base64imgs", curentUploadImgs);

        GoomaHttpApi.httpRequest(this, URLs.APPLY_COMBINE_APPEAL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(StoreBuyAfterSaleDetailActy.this, resultStr);
                ToastUtil.showToastMessage(StoreBuyAfterSaleDetailActy.this, responseData.getErrmsg());
                getData();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(StoreBuyAfterSaleDetailActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * The tracking number is fixed when the dialog opens, while mMailId is read when the user
     * confirms.
     */
    private void showConfirmShipperDialog(final String mailNum) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("确认物流信息填写正确，前往退货吗？");
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("确认");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnGood(String.valueOf(mMailId), mailNum);
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }

    /**
     * The same dialog serves both status 2 choices; isClose picks the message and whether
     * confirming closes the case or files the appeal.
     */
    private void showConfirmDialog(final boolean isClose) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent(isClose ? "确认关闭该售后？" : "确认申请平台介入？");
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("确认");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClose) {
                    closeAfterSale();
                } else {
                    applyPlatformAppeal();
                }
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }

    /**
     * Puts the string on the clipboard, reads it back and shows it in a message dialog; nothing
     * happens if the clipboard service is unavailable.
     */
    private void copyText(String str) {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", str);
        if (myClipboard != null) {
            myClipboard.setPrimaryClip(clipData);
            ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
            String text = citem.getText().toString();
            showCommonMsgDialog("复制的内容： " + text);
        }
    }

    /**
     * Asks for the camera and media permissions at startup. Both refusal paths ask again, and
     * having them already does nothing.
     */
    private void beforeTakePicture() {
        PermissionUtils.checkMorePermissions(this, permissionArray, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                ActivityCompat.requestPermissions(StoreBuyAfterSaleDetailActy.this, permissionArray, 444);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                ActivityCompat.requestPermissions(StoreBuyAfterSaleDetailActy.this, permissionArray, 444);
            }
        });
    }

    /**
     * Opens the photo source sheet for the tapped slot. mPhotoType is cleared first and set by the
     * chosen option, so onActivityResult knows whether to read the camera file or the picked URI.
     */
    private void showPhotoDilog(final int position) {
        mPhotoType = "";
        View view = LayoutInflater.from(this).inflate(R.layout.common_photo_select, null, false);
        ImageView ivBg = (ImageView) view.findViewById(R.id.common_photo_bg);
        ivBg.setBackgroundColor(getResources().getColor(R.color.transparent));
        TextView tvPic = (TextView) view.findViewById(R.id.photo_camera);
        TextView tvGallery = (TextView) view.findViewById(R.id.photo_album);
        TextView tvCancel = (TextView) view.findViewById(R.id.photo_cancel);
        final CustomDialog dialog = new CustomDialog(this, view);
        dialog.setWidthSacle(1.0f);
        dialog.showAtBottom(true);
        tvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPhotoType = "takePicture";
                dispatchTakePictureIntent(position);
                dialog.dismiss();
            }
        });

        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPhotoType = "openPicture";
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

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void dispatchTakePictureIntent(int position) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        boolean hasCamera = takePictureIntent.resolveActivity(getPackageManager()) != null || getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        // Create the File where the photo should go
        if (hasCamera) {
            // hasCamera is true if any activity handles the capture intent or the device reports a
            // camera. An IOException while creating the file shows a message, and no camera opens.
            try {
                File photoFile = createImageFile();
                if (photoFile != null) {
                    // The authority must match a FileProvider declared for the app, or
                    // getUriForFile throws.
                    Uri photoURI = FileProvider.getUriForFile(this, "sales.guma.yx.goomasales.fileprovider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    List<ResolveInfo> resInfoList = getPackageManager()
                            .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    // Every app that can handle the capture intent gets read and write access to
                    // the target URI, so whichever camera app runs can write the photo.
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // The grid slot position is the request code, and it comes back to
                    // onActivityResult as the slot to fill.
                    startActivityForResult(takePictureIntent, position);
                }
            } catch (IOException e) {
                ToastUtil.showToastMessage(getApplicationContext(), "图片文件创建失败");
            }
        }
    }

    /**
     * Creates an empty .jpg in the app's own pictures directory with a timestamp prefix;
     * createTempFile adds random characters, so two shots in the same second still get different
     * names.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timeStamp + '_';
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Save a file: path for use with ACTION_VIEW intents
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Without storage read permission it only asks for it with code 555 and does not open the
     * picker, so the user has to tap again after granting it.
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
     * Compresses the chosen image into getPath and hands the result to mImgHandler as message 1
     * carrying the path, the slot position and the republish flag. When external storage is not
     * mounted, message -1 reports an error instead.
     */
    private void disposeImeiBitmap(String filePath, final int position, final boolean isRepublish) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // An empty path falls back to the PicturesUtil default location.
            String imgPath = StringUtils.isNullOrEmpty(filePath) ? PicturesUtil.PATH + "/" + PicturesUtil.name : filePath;
            Luban.with(this)
                    .load(imgPath)
                    .ignoreBy(10)                                   // 忽略不压缩图片的大小
                    .setTargetDir(getPath())                        // 设置压缩后文件存储位置
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                            // The progress dialog opened here is closed by mImgHandler once the
                            // result arrives, or in onError.
                            if (!isRepublish) {
                                // The progress dialog is skipped for republish runs, where
                                // mImgHandler closes it at a specific position instead.
                                pressDialogFragment = DialogUtil.showProgressDialog(StoreBuyAfterSaleDetailActy.this, pressDialogFragment, "图片处理中...");
                            }
                        }

                        @Override
                        public void onSuccess(File file) {
                            String imgPath = file.getAbsolutePath();
                            Message message = Message.obtain();
                            Bundle bundle = new Bundle();
                            bundle.putString("imgPath", imgPath);
                            bundle.putInt("position", position);
                            bundle.putBoolean("isRepublish", isRepublish);
                            message.setData(bundle);
                            message.what = 1;
                            // The compress callback only posts a message, so list and adapter
                            // changes happen in mImgHandler.
                            mImgHandler.sendMessage(message);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed compression closes the progress dialog and shows the error
                            // text, so no image is added.
                            DialogUtil.dismissProgressDialog(pressDialogFragment);
                            ToastUtil.showToastMessage(getApplicationContext(), e.getMessage());
                        }
                    }).launch();    //启动压缩
        } else {
            mImgHandler.sendEmptyMessage(-1);
        }
    }

    //图片处理
    private Handler mImgHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Compression may finish after the screen is closed; such late results are ignored.
            if (isDestroyed()) return;
            if (msg.what == -1) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(), "图片处理异常");
                return;
            }
            Bundle bundle = msg.getData();
            String imgPath = bundle.getString("imgPath");
            int position = bundle.getInt("position");
            boolean isRepublish = bundle.getBoolean("isRepublish");
            // The encoded form of the compressed file is stored as imgUrlBase64, which getImgsStr
            // later joins for upload.
            String imgs = ImageUtilsXY.readObjectImagesStream(imgPath);
            // Republish updates only the encoded data of an existing slot, and closes the progress
            // dialog once the slot just before the add slot is done; onActivityResult always
            // passes false.
            if (isRepublish) {
                ProductImgBean bean = imgList.get(position);
                bean.imgUrlBase64 = imgs;
                if (position == imgList.size() - 2) {
                    DialogUtil.dismissProgressDialog(pressDialogFragment);
                }
            } else {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (isFirst) {
                    ProductImgBean bean = new ProductImgBean();
                    bean.imgUrl = imgPath;
                    bean.imgUrlBase64 = imgs;
                    // A new photo goes in front of the add slot. Example: size 1 inserts at 0 and
                    // size 2 inserts at 1; at size 3 the index is 2, 2 + 1 equals imgMaxNum, so
                    // the add slot itself is replaced and the grid holds three photos.
                    int index = imgList.size() - 1;
                    if (imgMaxNum == index + 1) {
                        imgList.set(index, bean);
                        imgAdapter.notifyItemChanged(position);
                    } else {
                        imgList.add(index, bean);
                        imgAdapter.notifyItemInserted(index);
                    }
                    imgUrlList.add(imgPath);
                } else {
                    // A replacement overwrites the path and encoded data at the tapped position,
                    // in both imgUrlList and imgList.
                    imgUrlList.set(position, imgPath);
                    ProductImgBean bean = imgList.get(position);
                    bean.imgUrl = imgPath;
                    bean.imgUrlBase64 = imgs;
                    imgAdapter.notifyItemChanged(position);
                }
            }
        }
    };

    /**
     * Returns the compression output folder inside the app's pictures directory and creates it
     * when it is missing.
     */
    private String getPath() {
        String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/paixianpin";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /**
     * Joins the encoded data of every entry that has a local path, which skips the empty add slot,
     * using a full-width semicolon. The trailing separator is removed, so photos A and B give
     * "A；B" and no photos give an empty string.
     */
    private String getImgsStr() {
        int imgSize = imgList.size();
        StringBuilder imgBuilder = new StringBuilder();
        for (int i = 0; i < imgSize; i++) {
            ProductImgBean bean = imgList.get(i);
            if (!StringUtils.isNullOrEmpty(bean.imgUrl)) {
                imgBuilder.append(bean.imgUrlBase64);
                imgBuilder.append("；");
            }
        }
        String imgStr = imgBuilder.toString();
        if (imgStr.length() > 1) {
            imgStr = imgStr.substring(0, imgStr.length() - 1);
        }
        return imgStr;
    }

    //大图
    private ArrayList<String> getBigPhotoUrlList() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < returnImgArray.length; i++) {
            list.add(returnImgArray[i]);
        }
        return list;
    }

    /**
     * Hides all nine status blocks; setViewData then makes at most one of them visible.
     */
    private void resetView() {
        status1Layout.setVisibility(View.GONE);
        status2Layout.setVisibility(View.GONE);
        status3Layout.setVisibility(View.GONE);
        status4Layout.setVisibility(View.GONE);
        status5Layout.setVisibility(View.GONE);
        status6Layout.setVisibility(View.GONE);
        status7Layout.setVisibility(View.GONE);
        status50Layout.setVisibility(View.GONE);
        status100Layout.setVisibility(View.GONE);
    }

    /**
     * Builds the history for the negotiation screen. Records with status 100 are always kept, any
     * other record is kept unless it is the current step, and each kept record's item type is set
     * to its status before Gson serialises the list.
     */
    private void setmRecordJsonStr() {
        List<CombineBuyAsDetail.HandlelistBean> handelList = mAfterSaleDetail.getHandlelist();
        List<CombineBuyAsDetail.HandlelistBean> dataList = new ArrayList<>();
        if (handelList != null && handelList.size() >= 2) {
            for (int i = 0; i < handelList.size(); i++) {
                CombineBuyAsDetail.HandlelistBean bean = handelList.get(i);
                if (bean.getHandelstatus() == 100) {
                    bean.setItemType(bean.getHandelstatus());
                    dataList.add(bean);
                }else {
                    if (!mHandleId.equals(bean.getHandelid())) {
                        bean.setItemType(bean.getHandelstatus());
                        dataList.add(bean);
                    }
                }
            }
        }
        mRecordJsonStr = new Gson().toJson(dataList);
        LogUtils.e("mRecordJsonStr: " + mRecordJsonStr);
    }


    //申请权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            new PermissionOpenSettingDialog(this, PermisssionTextUtil.getPermissionName(2)).show();
            return;
        }
    }

    /**
     * 处理扫码及拍照、选图结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SCANNIN_GREQUEST_CODE) {
                // Only a non-empty scan result replaces the tracking number.
                Bundle bundle = data.getExtras();
                //显示扫描到的内容
                String scanResult = bundle.getString("result");
                if (!StringUtils.isNullOrEmpty(scanResult)) {
                    etExpressNumber.setText(scanResult);
                }
            } else {
                String url;
                // The camera writes to the file passed in EXTRA_OUTPUT and returns no URI, so its
                // path comes from mCurrentPhotoPath.
                if ("takePicture".equals(mPhotoType)) {
                    url = mCurrentPhotoPath;
                } else {
                    Uri uri = data.getData();
                    url = RealPathFromUriUtils.getRealPathFromUri(this, uri);
                }
                disposeImeiBitmap(url, requestCode, false);
            }
        }
    }
}
