/*
 * Shows one after-sale request on a store sale and lets the seller act on it according to its
 * handling status. getData fetches the detail for the returnId intent extra, and setViewData fills
 * in product, refund and buyer info, hides every status panel, then shows the one that matches
 * handelstatus and starts a countdown to the auto-end time when one is given. Seller actions are
 * checked in onViewClicked, confirmed in a dialog and posted to the server: agree or refuse,
 * refund or appeal with evidence, or send the goods back with a courier and tracking number. Each
 * successful action calls getData again, so the page redraws for the new status. Evidence photos
 * come from the camera or the gallery, are compressed by Luban and handed to mImgHandler, which
 * keeps imgList, imgUrlList and the grid adapter in step.
 */
package sales.guma.yx.goomasales.ui.store.saleaftersale;

import android.Manifest;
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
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
import sales.guma.yx.goomasales.utils.PermissionUtils;
import sales.guma.yx.goomasales.utils.PermisssionTextUtil;
import sales.guma.yx.goomasales.utils.PicturesUtil;
import sales.guma.yx.goomasales.utils.RealPathFromUriUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Holds a single detail screen whose state is rebuilt on every getData reply. The photo-grid and
 * express fields only matter while the status 5 or 7 panel is shown.
 */
public class StoreSaleAfterSaleDetailActy extends BaseActivity {


    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvReturnId)
    TextView tvReturnId;
    @BindView(R.id.ivReturnIdCopy)
    ImageView ivReturnIdCopy;
    @BindView(R.id.chat2SaleLayout)
    LinearLayout chat2SaleLayout;
    @BindView(R.id.tvAfterSaleStatus)
    TextView tvAfterSaleStatus;
    @BindView(R.id.ivPhone)
    ImageView ivPhone;
    @BindView(R.id.tvModelInfo)
    TextView tvModelInfo;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvRealTotalPrice)
    TextView tvRealTotalPrice;
    @BindView(R.id.tvAfterSaleType)
    TextView tvAfterSaleType;
    @BindView(R.id.tvAfterSaleReason)
    TextView tvAfterSaleReason;
    @BindView(R.id.tvReturnNum)
    TextView tvReturnNum;
    @BindView(R.id.tvReturnMoney)
    TextView tvReturnMoney;
    @BindView(R.id.tvReturnMoneyHint)
    TextView tvReturnMoneyHint;
    @BindView(R.id.tvFinalReturnMoney)
    TextView tvFinalReturnMoney;
    @BindView(R.id.llBuyerDesc)
    LinearLayout llBuyerDesc;
    @BindView(R.id.tvReturnRemark)
    TextView tvReturnRemark;
    @BindView(R.id.llBuyerPhoto)
    LinearLayout llBuyerPhoto;
    @BindView(R.id.ivPhoto1)
    ImageView ivPhoto1;
    @BindView(R.id.ivPhoto2)
    ImageView ivPhoto2;
    @BindView(R.id.ivPhoto3)
    ImageView ivPhoto3;
    @BindView(R.id.tvApplyTime)
    TextView tvApplyTime;
    @BindView(R.id.tvStatus1)
    TextView tvStatus1;
    @BindView(R.id.tvTime1)
    TextView tvTime1;
    @BindView(R.id.tvStatus1Agree)
    TextView tvStatus1Agree;
    @BindView(R.id.tvStatus1Refuse)
    TextView tvStatus1Refuse;
    @BindView(R.id.llStatus1)
    LinearLayout llStatus1;
    @BindView(R.id.tvStatus2)
    TextView tvStatus2;
    @BindView(R.id.tvTime2)
    TextView tvTime2;
    @BindView(R.id.llStatus2)
    LinearLayout llStatus2;
    @BindView(R.id.tvStatus3)
    TextView tvStatus3;
    @BindView(R.id.tvTime3)
    TextView tvTime3;
    @BindView(R.id.llStatus3)
    LinearLayout llStatus3;
    @BindView(R.id.tvStatus4)
    TextView tvStatus4;
    @BindView(R.id.llStatus4)
    LinearLayout llStatus4;
    @BindView(R.id.tvStatus5)
    TextView tvStatus5;
    @BindView(R.id.tvTime5)
    TextView tvTime5;
    @BindView(R.id.llStatus5)
    LinearLayout llStatus5;
    @BindView(R.id.tvStatus6)
    TextView tvStatus6;
    @BindView(R.id.tvTime6)
    TextView tvTime6;
    @BindView(R.id.llStatus6)
    LinearLayout llStatus6;
    @BindView(R.id.tvStatus8)
    TextView tvStatus8;
    @BindView(R.id.tvDealTime8)
    TextView tvDealTime8;
    @BindView(R.id.tvDescTitle8)
    TextView tvDescTitle8;
    @BindView(R.id.tvDesc8)
    TextView tvDesc8;
    @BindView(R.id.tvResult8)
    TextView tvResult8;
    @BindView(R.id.llStatus8)
    LinearLayout llStatus8;
    @BindView(R.id.tvStatus7)
    TextView tvStatus7;
    @BindView(R.id.llStatus7)
    LinearLayout llStatus7;
    @BindView(R.id.ivTalk)
    ImageView ivTalk;
    @BindView(R.id.tvTalk)
    TextView tvTalk;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv5)
    RecyclerView rv5;
    @BindView(R.id.rv6)
    RecyclerView rv6;
    @BindView(R.id.photoLayout)
    LinearLayout photoLayout;
    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvReceiveInfo)
    TextView tvReceiveInfo;
    @BindView(R.id.tvAddressInfo)
    TextView tvAddressInfo;
    @BindView(R.id.tvCopyAddr)
    TextView tvCopyAddr;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.ivAgree)
    ImageView ivAgree;
    @BindView(R.id.llAgree)
    LinearLayout llAgree;
    @BindView(R.id.ivRefuse)
    ImageView ivRefuse;
    @BindView(R.id.llRefuse)
    LinearLayout llRefuse;
    @BindView(R.id.llReturn)
    LinearLayout llReturn;
    @BindView(R.id.tvSure1)
    TextView tvSure1;
    @BindView(R.id.tvSure5)
    TextView tvSure5;
    @BindView(R.id.tvSure6)
    TextView tvSure6;
    @BindView(R.id.tvTime4)
    TextView tvTime4;
    @BindView(R.id.tvTime7)
    TextView tvTime7;
    @BindView(R.id.tvPhotoTitle5)
    TextView tvPhotoTitle5;
    @BindView(R.id.ivAgree5)
    ImageView ivAgree5;
    @BindView(R.id.llAgree5)
    LinearLayout llAgree5;
    @BindView(R.id.ivRefuse5)
    ImageView ivRefuse5;
    @BindView(R.id.llRefuse5)
    LinearLayout llRefuse5;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.etContent5)
    EditText etContent5;
    @BindView(R.id.tvDescTitle5)
    TextView tvDescTitle5;
    @BindView(R.id.llExpressCompany)
    LinearLayout llExpressCompany;
    @BindView(R.id.tvExpressCompany)
    TextView tvExpressCompany;
    @BindView(R.id.etExpressNumber)
    EditText etExpressNumber;
    @BindView(R.id.etContent6)
    EditText etContent6;

    /**
     * Request code for the scanner screen. Photo picks reuse the grid position (0 to 2) as their
     * request code, so 100 never collides with them.
     */
    public static final int SCANNIN_GREQUEST_CODE = 100;
    /**
     * Read once from the "returnId" intent extra. Sent as "returnid" in the detail fetch and in
     * every submit request.
     */
    private String mReturnId;

    private CombineBuyAsDetail mAfterSaleDetail;
    /**
     * Non-empty buyer photo URLs from the comma-separated imgs field. Opened in the image viewer
     * by the ivPhoto1–3 taps.
     */
    private ArrayList<String> buyerImgList;
    /**
     * Choice in the status 1 panel: 0 means not chosen yet, 2 means agree and -1 means refuse.
     * commitReturn sends it as "status".
     */
    private int dealFlag;

    /**
     * Handling id from the last detail reply. Every submit sends it as "handelid".
     */
    private String handleId = "";
    /**
     * Which source the current photo pick used: "takePicture", "openPicture", or "" once the
     * picker dialog opens. onActivityResult reads it to decide whether the image path is
     * mCurrentPhotoPath or the returned content URI.
     */
    private String type = "";
    /**
     * Adapter and list for the evidence grid of the status 5 or 7 panel. Both are recreated by
     * setViewData whenever one of those statuses is shown.
     */
    private ProductImgAdapter imgAdapter;
    /**
     * Photo items plus one trailing item with no imgUrl that acts as the add slot until three
     * photos exist.
     */
    private List<ProductImgBean> imgList;
    /**
     * Set by createImageFile before the camera starts. onActivityResult reads it later as the
     * captured photo's path.
     */
    private String mCurrentPhotoPath;
    /**
     * Compressed file paths, kept in the same order as the photo items in imgList. Used for the
     * large-image viewer and for the status 5 "photo required" check.
     */
    private ArrayList<String> imgUrlList;
    /**
     * True when the tap was on the add slot, false when it was on a photo's reset button.
     * mImgHandler uses it to insert a new item or replace an existing one.
     */
    private boolean isFirst;
    /**
     * Most evidence photos allowed. Once the add slot would become item 3, it is replaced by the
     * photo.
     */
    private int imgMaxNum = 3;
    /**
     * Choice in the status 5 panel, using the same 0, 2 and -1 coding as dealFlag. It also selects
     * which endpoint commitReturn5 posts to.
     */
    private int dealFlag5;
    /**
     * Express companies loaded by getAddressAndMailInfo. Stays null until that reply arrives, and
     * the company picker ignores taps until then.
     */
    private List<AddressExpressInfo.ExpresslistBean> selectDatas;
    /**
     * Id of the picked express company. Stays 0 until a company is chosen, and tvSure6 refuses to
     * submit while it is 0.
     */
    private int mailId;
    /**
     * The only running countdown. It is cancelled before setViewData starts a new one and in
     * onDestroy, so no stale timer keeps writing to a hidden view or reloads the page.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Permissions that beforeTakePicture checks and requests with code 444.
     */
    final String[] permissionArray = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before initView, which writes to the bound title views. initView must
        // run before getData because it sets the mReturnId the request sends.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_sale_after_sale_detail);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its onFinish cannot call getData after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    private void initView() {
        // May be null if the extra is missing. It is then sent as is in the requests.
        mReturnId = getIntent().getStringExtra("returnId");
        tvTitle.setText("售后详情");
        tvRight.setText("协商历史记录");
    }

    private void getData() {
        // The shared requestMap is replaced by a fresh TreeMap for each request, so keys from an
        // earlier call are never sent again.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");

        requestMap = new TreeMap<>();
        requestMap.put("returnid", mReturnId);

        GoomaHttpApi.httpRequest(this, URLs.GET_COMBINE_SALE_AFTER_SALE_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<CombineBuyAsDetail> responseData = ProcessNetData.processCombineBuyAsDetailData(resultStr);
                mAfterSaleDetail = responseData.model;
                // A reply without a model leaves the screen as it was. There is no retry.
                if (mAfterSaleDetail != null) {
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

    private void setViewData() {

        // The id is shown even when a later null check stops the rest of the fill-in.
        tvReturnId.setText("售后编号：" + mReturnId);
        CombineReturnorderBean returnorderBean = mAfterSaleDetail.getReturnorder();
        // Each of the three parts is required. If any is null, the method returns and the status
        // panels keep their previous visibility.
        if (returnorderBean == null) {
            return;
        }
        CombineOrderBean orderBean = mAfterSaleDetail.getOrder();
        if (orderBean == null) {
            return;
        }
        CombineReturnProductBean productBean = mAfterSaleDetail.getProduct();
        if (productBean == null) {
            return;
        }

        // Order type 1 shows the product's lables and the quantity, and allows the refuse choice
        // in the status 5 panel. Other types show the levelcode and hide both.
        if (orderBean.getType() == 1) {
            tvLevel.setText(productBean.getLables());
            tvNum.setVisibility(View.VISIBLE);
            llRefuse5.setVisibility(View.VISIBLE);
        } else {
            tvLevel.setText(productBean.getLevelcode());
            tvNum.setVisibility(View.GONE);
            llRefuse5.setVisibility(View.GONE);
        }

        tvTotalPrice.setVisibility(View.GONE);
        tvTotalPrice.setVisibility(View.GONE);

        tvAfterSaleStatus.setText(returnorderBean.getHandelstatusstr());

        //商品信息
        GlideUtils.showRoundCornerImgNoCache(this, productBean.getImg(), ivPhone, 5, false);
        // SKU parts are comma-separated; for example "128G,Black" becomes "128G Black". The model
        // text then gets a 52dp first-line indent from getSpannableString.
        String skuName = productBean.getSkuname().replace(",", " ");
        tvModelInfo.setText(getSpannableString(productBean.getModelname() + " " + skuName));
        tvPrice.setText("¥" + productBean.getAmount());
        tvNum.setText("x" + productBean.getNumber());
        tvRealTotalPrice.setText("实付款" + orderBean.getPayamount());

        tvAfterSaleType.setText(returnorderBean.getReturntypestr());
        tvAfterSaleReason.setText(returnorderBean.getReason());

        int returnType = returnorderBean.getReturntype();
        if (returnType == 1) {
            //仅退款,无退货数量
            llReturn.setVisibility(View.GONE);
        } else {
            llReturn.setVisibility(View.VISIBLE);
            tvReturnNum.setText(String.valueOf(returnorderBean.getNumer()));
        }
        // The approved refund amount is shown only at status 100. Any other status shows "¥--" in
        // its place.
        int handelstatus = returnorderBean.getHandelstatus();
        tvReturnMoney.setText("¥" + returnorderBean.getApplyprice());
        if (handelstatus == 100) {
            tvFinalReturnMoney.setText("¥" + returnorderBean.getRefundprice());
        } else {
            tvFinalReturnMoney.setText("¥--");
        }

        // The negotiation-history link is hidden at status 1 and shown for every other status.
        if (handelstatus == 1) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
        }

        String remark = returnorderBean.getRemark();
        // The remark block and the photo block are each hidden when their field is null or empty.
        if (StringUtils.isNullOrEmpty(remark)) {
            llBuyerDesc.setVisibility(View.GONE);
        } else {
            tvReturnRemark.setText(returnorderBean.getRemark());
            llBuyerDesc.setVisibility(View.VISIBLE);
        }
        String imgs = returnorderBean.getImgs();
        if (StringUtils.isNullOrEmpty(imgs)) {
            llBuyerPhoto.setVisibility(View.GONE);
        } else {
            llBuyerPhoto.setVisibility(View.VISIBLE);
            // Each comma-separated URL is loaded into the photo slots in order, and each filled
            // slot is made visible. Only non-empty entries go into buyerImgList.
            String[] imgArray = imgs.split(",");
            buyerImgList = new ArrayList<String>();
            ImageView[] ivArray = new ImageView[]{ivPhoto1, ivPhoto2, ivPhoto3};
            for (int i = 0; i < imgArray.length; i++) {
                if (!StringUtils.isNullOrEmpty(imgArray[i])) {
                    buyerImgList.add(imgArray[i]);
                }
                GlideUtils.showRoundCornerImgNoCache(this,imgArray[i],ivArray[i],5,false);
                ivArray[i].setVisibility(View.VISIBLE);
            }
        }
        //申请时间
        tvApplyTime.setText(returnorderBean.getCreatetime());

        //处理id
        handleId = returnorderBean.getHandelid();
        //不同状态下的操作
        String auotendtime = returnorderBean.getAuotendtime();
        // Cancels any timer left from the previous fill, so a reload never leaves two countdowns
        // running.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        //全部隐藏
        llStatus1.setVisibility(View.GONE);
        // All status panels and submit buttons are hidden first, then only the branch for the
        // current handelstatus shows its own. After a reload with a new status, the old panel is
        // therefore hidden.
        llStatus2.setVisibility(View.GONE);
        llStatus3.setVisibility(View.GONE);
        llStatus4.setVisibility(View.GONE);
        llStatus5.setVisibility(View.GONE);
        llStatus6.setVisibility(View.GONE);
        llStatus7.setVisibility(View.GONE);
        llStatus8.setVisibility(View.GONE);
        //按钮
        tvSure1.setVisibility(View.GONE);
        tvSure5.setVisibility(View.GONE);
        tvSure6.setVisibility(View.GONE);
        // Horizontal gap for the three-column evidence grid, centering a 268dp row. Example: on a
        // 1080 px screen where 268dp is 804 px, the gap is (1080 − 804) / 2 = 138 px; the vertical
        // gap is 10dp.
        int hSpace = (int) ((AppContext.screenWidth - DensityUtils.dp2px(this, 268)) / 2.0f);
        int vSpace = DensityUtils.dp2px(this, 10);

        // Only statuses 1, 4, 2, 3, 6, 5, 7, 50 and 100 have a panel. Any other value leaves every
        // panel hidden.
        if (1 == handelstatus) {
            llStatus1.setVisibility(View.VISIBLE);
            tvSure1.setVisibility(View.VISIBLE);
            tvStatus1.setText(returnorderBean.getHandelstatusstr());

            if (!StringUtils.isNullOrEmpty(auotendtime)) {
                dealCountDownTime(auotendtime, tvTime1);
            }
            String agreeHint;
            String refuseHint;
            // The hint texts depend on the return type: 1 and 2 say the refund goes to the buyer,
            // while any other type says the buyer will send the item back. For type 1, refusing
            // says shipping continues.
            if (returnType == 1) {
                agreeHint = "同意买家申请，退款给买家";
                refuseHint = "拒绝买家申请，继续发货";

            } else if (returnType == 2) {
                agreeHint = "同意买家申请，退款给买家";
                refuseHint = "拒绝买家申请";
            } else {
                agreeHint = "同意买家申请，等待买家退回物品";
                refuseHint = "拒绝买家申请";
            }
            tvStatus1Agree.setText(agreeHint);
            tvStatus1Refuse.setText(refuseHint);
            //选择
            if (returnType == 3 && orderBean.getType() == 2 && "48小时无理由退货".equals(returnorderBean.getReason())) {
                // The refuse option is removed only for return type 3 on order type 2 when the
                // reason is exactly the given reason text. The refund choice stays.
                llRefuse.setVisibility(View.GONE);
            } else {
                llRefuse.setVisibility(View.VISIBLE);
            }
        } else if (4 == handelstatus) {
            llStatus2.setVisibility(View.VISIBLE);
            tvStatus2.setText(returnorderBean.getHandelstatusstr());
            //倒计时
            if (!StringUtils.isNullOrEmpty(auotendtime)) {
                dealCountDownTime(auotendtime, tvTime2);
            }
        } else if (2 == handelstatus) {
            llStatus3.setVisibility(View.VISIBLE);
            tvStatus3.setText(returnorderBean.getHandelstatusstr());
            //倒计时
            if (!StringUtils.isNullOrEmpty(auotendtime)) {
                dealCountDownTime(auotendtime, tvTime3);
            }
        } else if (3 == handelstatus || 6 == handelstatus) {
            // Statuses 3 and 6 share the same panel and show only the status text, with no
            // countdown and no action.
            llStatus4.setVisibility(View.VISIBLE);
            tvStatus4.setText(returnorderBean.getHandelstatusstr());
        } else if (5 == handelstatus) {
            // Camera and storage permissions are requested as soon as an evidence panel (status 5
            // or 7) appears.
            beforeTakePicture();
            //平台介入
            llStatus5.setVisibility(View.VISIBLE);
            tvSure5.setVisibility(View.VISIBLE);
            tvStatus5.setText(returnorderBean.getHandelstatusstr());
            //倒计时
            if (!StringUtils.isNullOrEmpty(auotendtime)) {
                dealCountDownTime(auotendtime, tvTime5);
            }
            // Fresh lists with one empty item, so the grid opens with just the add slot. Photos
            // picked before a reload are dropped.
            imgList = new ArrayList<>();
            imgUrlList = new ArrayList<>();
            rv5.setLayoutManager(new GridLayoutManager(this, 3));
            // setViewData runs again after every reload. Without this check, each run would add
            // another decoration and the spacing would grow each time.
            if (rv5.getItemDecorationCount() == 0) {
                rv5.addItemDecoration(new GridSpacingItemDecoration(3, hSpace, vSpace, false));
            }
            ProductImgBean imgBean = new ProductImgBean();
            imgList.add(imgBean);
            imgAdapter = new ProductImgAdapter(R.layout.product_item, imgList);
            rv5.setAdapter(imgAdapter);

            // Reset re-picks the image at the tapped position, ivPhoto opens the viewer at that
            // position, and ivAdd picks a new image. isFirst records which of these the next
            // result is for.
            imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    switch (view.getId()) {
                        case R.id.tvReset:
                            isFirst = false;
                            showPhotoDilog(position);
                            break;
                        case R.id.ivPhoto:
                            UIHelper.goImageActy(StoreSaleAfterSaleDetailActy.this, imgUrlList, position, "查看大图");
                            break;
                        case R.id.ivAdd:
                            isFirst = true;
                            showPhotoDilog(position);
                            break;
                        default:
                            break;
                    }
                }
            });


        } else if (7 == handelstatus) {
            beforeTakePicture();
            //退货地址
            llStatus6.setVisibility(View.VISIBLE);
            tvSure6.setVisibility(View.VISIBLE);
            tvStatus6.setText(returnorderBean.getHandelstatusstr());
            //倒计时
            if (!StringUtils.isNullOrEmpty(auotendtime)) {
                dealCountDownTime(auotendtime, tvTime6);
            }
            tvPhone.setText(returnorderBean.getRecipientphone());
            tvReceiveInfo.setText(returnorderBean.getRecipientname());
            tvAddressInfo.setText(returnorderBean.getRecipientaddress());
            // The courier list is needed before the express picker can open.
            getAddressAndMailInfo();

            // Same grid setup as for status 5, but bound to rv6. Only one of the two panels is
            // shown at a time, so they can share imgList, imgUrlList and imgAdapter.
            imgList = new ArrayList<>();
            imgUrlList = new ArrayList<>();
            rv6.setLayoutManager(new GridLayoutManager(this, 3));
            ProductImgBean imgBean = new ProductImgBean();
            imgList.add(imgBean);
            imgAdapter = new ProductImgAdapter(R.layout.product_item, imgList);
            if (rv6.getItemDecorationCount() == 0) {
                rv6.addItemDecoration(new GridSpacingItemDecoration(3, hSpace, vSpace, false));
            }
            rv6.setAdapter(imgAdapter);

            imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    switch (view.getId()) {
                        case R.id.tvReset:
                            isFirst = false;
                            showPhotoDilog(position);
                            break;
                        case R.id.ivPhoto:
                            UIHelper.goImageActy(StoreSaleAfterSaleDetailActy.this, imgUrlList, position, "查看大图");
                            break;
                        case R.id.ivAdd:
                            isFirst = true;
                            showPhotoDilog(position);
                            break;
                        default:
                            break;
                    }
                }
            });


        } else if (50 == handelstatus) {
            llStatus7.setVisibility(View.VISIBLE);
            tvStatus7.setText(returnorderBean.getHandelstatusstr());

        } else if (100 == handelstatus) {
            //已完成
            llStatus8.setVisibility(View.VISIBLE);
            tvStatus8.setText(returnorderBean.getHandelstatusstr());
            //完成时间
            tvDealTime8.setText(returnorderBean.getFinishtime());
        }
    }

    private void beforeTakePicture() {
        // onHasPermission does nothing. When permissions are missing, they are requested with code
        // 444, or a helper text is shown with that code when the user chose not to be asked again.
        PermissionUtils.checkMorePermissions(this, permissionArray, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                ActivityCompat.requestPermissions(StoreSaleAfterSaleDetailActy.this, permissionArray, 444);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(StoreSaleAfterSaleDetailActy.this, 444, permission);
            }
        });
    }

    /**
     * 动态申请权限的结果处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any request code lands here. Only the first result is checked, and a denial only shows a
        // toast; nothing is retried or opened.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            ToastUtil.showToastMessage(getApplicationContext(), "请允许打开相机权限，否则无法正常使用");
        }
    }

    private void dealCountDownTime(String sourceTime, TextView textView) {
        // 倒计时功能
        SimpleDateFormat sDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            // The time is parsed in the device's default time zone. A string in another format
            // throws, is logged, and no countdown is shown.
            date = sDateFormat.parse(sourceTime);
            long endTimeL = date.getTime();
            countDownTime(endTimeL, textView);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算倒计时
     *
     * @param endTimeL
     * @param textView
     */
    private void countDownTime(long endTimeL, final TextView textView) {
        // Remaining time is the end time minus now. If it is zero or already past, no timer starts
        // and the text view keeps whatever it had.
        Calendar currentCalendar = Calendar.getInstance();
        long currentDayL = currentCalendar.getTime().getTime();
        long leftTime = endTimeL - currentDayL;

        if (leftTime > 0) {
            mCountDownTimer = new CountDownTimer(leftTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick writes days, hours, minutes and seconds, padding values up to 9
                    // with a leading zero. Example: 90,061,000 ms left gives "01天01:01:01".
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
                    // When the deadline passes, the countdown is hidden and the detail is fetched
                    // again, so the server's new status replaces this panel.
                    textView.setVisibility(View.GONE);
                    getData();
                }
            }.start();
        }
    }

    /**
     * @param diffTime 总共剩余时间 毫秒
     * @return 天、时、分、秒
     */
    private Long[] getDatePoor(long diffTime) {
        // Millisecond sizes of a day, an hour, a minute and a second. Each unit is taken from what
        // is left after the larger units are removed.
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        long ns = 1000;
        // Example with 90,061,000 ms: 1 day, leaving 3,661,000; 1 hour, leaving 61,000; 1 minute,
        // leaving 1,000; 1 second.
        long day = diffTime / nd;
        long hour = diffTime % nd / nh;
        long min = diffTime % nd % nh / nm;
        long sec = diffTime % nd % nh % nm / ns;

        return new Long[]{day, hour, min, sec};
    }

    /**
     * 首行缩进52dp，其余行不缩进
     */
    protected SpannableString getSpannableString(String description) {
        SpannableString spannableString = new SpannableString(description);
        // The span covers the whole text. LeadingMarginSpan.Standard(first, rest) indents only the
        // first line by 52dp, and the following lines get 0.
        int marginSpanSize = DensityUtils.dp2px(this, 52);
        LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard(marginSpanSize, 0);
        spannableString.setSpan(leadingMarginSpan, 0, description.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void showPhotoDilog(final int position) {
        // Cleared on every open, so a dialog dismissed without choosing does not keep the previous
        // source.
        type = "";
        View view = LayoutInflater.from(this).inflate(R.layout.common_photo_select, null, false);
        ImageView ivBg = (ImageView) view.findViewById(R.id.common_photo_bg);
        ivBg.setBackgroundColor(getResources().getColor(R.color.transparent));
        TextView tvPic = (TextView) view.findViewById(R.id.photo_camera);
        TextView tvGallery = (TextView) view.findViewById(R.id.photo_album);
        TextView tvCancel = (TextView) view.findViewById(R.id.photo_cancel);

        // A full-width sheet at the bottom. The camera and gallery choices pass the tapped grid
        // position through to startActivityForResult as its request code.
        final CustomDialog dialog = new CustomDialog(this, view);
        dialog.setWidthSacle(1.0f);
        dialog.showAtBottom(true);

        tvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "takePicture";
                dispatchTakePictureIntent(position);
                dialog.dismiss();
            }
        });

        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void dispatchTakePictureIntent(int position) {
        // Goes ahead if some app handles the capture intent or the device reports any camera. If
        // the image file cannot be created, nothing starts and no message is shown.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null ||
                getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The file lives in the app's own external pictures dir, so it is exposed through
                // a FileProvider content URI instead of a file path.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "sales.guma.yx.goomasales.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Every app that can handle the capture intent gets read and write access to the
                // URI, because the chosen camera app writes the photo into it.
                List<ResolveInfo> resInfoList = getPackageManager()
                        .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);

                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, photoURI,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // The grid position is the request code, which is how onActivityResult knows which
                // item the photo belongs to.
                startActivityForResult(takePictureIntent, position);
            }
        }
    }

    /**
     * Creates an empty, uniquely named .jpg named after the current time in the app's external
     * pictures directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Saved here because the camera result intent does not carry the file path.
        // onActivityResult reads it back when type is "takePicture".
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private void setOpenPic(int position) {
        //先判断手机SD卡权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Without read permission it only asks (code 555) and does not open the gallery. The
            // user has to tap the gallery choice again after granting.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 555);
        } else {
            //有权限，直接获取
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            // Pick from the shared image store. The result's data URI is turned into a file path
            // in onActivityResult.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the grid stays unchanged.
        if (resultCode == RESULT_OK) {
            // Code 100 is the scanner, whose "result" extra becomes the tracking number. Every
            // other code is a grid position from a photo pick.
            if (requestCode == SCANNIN_GREQUEST_CODE) {
                String scanResult = data.getExtras().getString("result");
                if (!StringUtils.isNullOrEmpty(scanResult)) {
                    etExpressNumber.setText(scanResult);
                }
            } else {
                // type decides where the image is: the file prepared for the camera, or the path
                // resolved from the gallery URI.
                String url;
                if ("takePicture".equals(type)) {
                    //拍照
                    url = mCurrentPhotoPath;
                } else {
                    //相册打开
                    Uri uri = data.getData();
                    url = RealPathFromUriUtils.getRealPathFromUri(StoreSaleAfterSaleDetailActy.this, uri);
                }
                // requestCode is passed on as the grid position, so the compressed image lands in
                // the item that was tapped.
                disposeImeiBitmap(url, requestCode);
            }
        }
    }

    private void disposeImeiBitmap(String filePath, final int position) {

        // With no mounted external storage, the handler only reports an image-processing error.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String imgPath;
            // An empty path falls back to the file named by PicturesUtil.
            if (StringUtils.isNullOrEmpty(filePath)) {
                imgPath = PicturesUtil.PATH + "/" + PicturesUtil.name;
            } else {
                imgPath = filePath;
            }

            // Luban skips files under 10 KB and writes compressed copies to getPath(). The
            // callbacks show the progress dialog on start and report errors as a toast.
            Luban.with(this)
                    .load(imgPath)                                   // 加载源文件路径
                    .ignoreBy(10)                                  //10k忽略压缩
                    .setTargetDir(getPath())                        // 设置目标路径：压缩文件保存路径
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                            pressDialogFragment = DialogUtil.showProgressDialog(StoreSaleAfterSaleDetailActy.this, pressDialogFragment, "图片处理中...");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // The result goes through mImgHandler with what = 1, carrying the
                            // compressed path and the grid position in a Bundle.
                            String imgPath = file.getAbsolutePath();
                            Message message = Message.obtain();
                            Bundle bundle = new Bundle();
                            bundle.putString("imgPath", imgPath);
                            bundle.putInt("position", position);
                            message.setData(bundle);
                            message.what = 1;
                            mImgHandler.sendMessage(message);
                        }

                        @Override
                        public void onError(Throwable e) {
                            DialogUtil.dismissProgressDialog(pressDialogFragment);
                            ToastUtil.showToastMessage(getApplicationContext(), e.getMessage());
                        }
                    }).launch();    //启动压缩
        } else {
            mImgHandler.sendEmptyMessage(-1);
        }
    }

    /**
     * Applies a compressed image to the grid, or shows a toast on what == -1. It does nothing once
     * the activity is destroyed, so late compressions never touch dead views.
     */
    private Handler mImgHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (isDestroyed()) {
                return;
            }
            //压缩图片
            if (msg.what == -1) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(), "图片处理异常");
            } else {
                Bundle bundle = msg.getData();
                String imgPath = bundle.getString("imgPath");
                int position = bundle.getInt("position");
                // The file contents are read into a string that is stored as imgUrlBase64. The
                // submit methods later join these strings into "base64imgs".
                String imgs = ImageUtilsXY.readObjectImagesStream(imgPath);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Adding: the new photo goes just before the trailing add slot. Example: with one
                // photo and the slot (size 2), it is inserted at 1; with two photos (size 3),
                // index 2 + 1 equals imgMaxNum, so the slot itself is replaced and the grid holds
                // three photos with no add slot.
                if (isFirst) {
                    ProductImgBean bean = new ProductImgBean();
                    bean.imgUrl = imgPath;
                    bean.imgUrlBase64 = imgs;

                    int index = imgList.size() - 1;
                    if (imgMaxNum == index + 1) {
                        imgList.set(index, bean);
                        imgAdapter.notifyItemChanged(position);
                    } else {
                        imgList.add(index, bean);
                        imgAdapter.notifyItemInserted(index);
                    }
                    // Photos are always added in grid order, so imgUrlList positions stay aligned
                    // with the photo items in imgList.
                    imgUrlList.add(imgPath);
                } else {
                    // Reset replaces the path and image data at the tapped position in place. The
                    // list sizes do not change.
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
     * Target folder for compressed images inside the app's external pictures dir. It is created on
     * first use.
     */
    private String getPath() {
        String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + "paixianpin";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    @OnClick({R.id.backRl, R.id.ivPhoto1, R.id.ivPhoto2, R.id.ivPhoto3, R.id.ivReturnIdCopy,
            R.id.llAgree, R.id.llRefuse, R.id.tvSure1, R.id.tvRight,
            R.id.chat2SaleLayout, R.id.ivScan, R.id.tvCopyAddr, R.id.tvSure5, R.id.tvSure6,
            R.id.llAgree5, R.id.llRefuse5, R.id.tvExpressCompany})
    public void onViewClicked(View view) {
        // Every tap target bound above is handled here. Taps on R.ids with no case fall through to
        // default and do nothing.
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvRight:
                // The history and chat buttons do nothing until the detail has loaded. History
                // receives the handle list as JSON.
                if (mAfterSaleDetail == null) {
                    return;
                }
                UIHelper.goStoreSaleAfterSaleRecordActy(this, new Gson().toJson(mAfterSaleDetail.getHandlelist()));
                break;
            case R.id.chat2SaleLayout:
                if (mAfterSaleDetail == null) {
                    return;
                }
                // The chat target is the return order's openid, and the shop name is shown as the
                // conversation title.
                String targetId = mAfterSaleDetail.getReturnorder().getOpenid();
                String title = mAfterSaleDetail.getOrder().getShopname();
                UIHelper.goPrivateConversation(this, targetId, title, null);
                break;
            case R.id.ivPhoto1:
                // Buyer photos open in the viewer at the slot's fixed index 0, 1 or 2.
                UIHelper.goImageActy(this, buyerImgList, 0, "查看大图");
                break;
            case R.id.ivPhoto2:
                UIHelper.goImageActy(this, buyerImgList, 1, "查看大图");
                break;
            case R.id.ivPhoto3:
                UIHelper.goImageActy(this, buyerImgList, 2, "查看大图");
                break;
            case R.id.ivReturnIdCopy:
                copyTextStr(mReturnId);
                break;
            case R.id.llAgree:
                // Selecting only records the choice and swaps the check icons. Nothing is sent
                // until tvSure1.
                dealFlag = 2;
                ivAgree.setImageResource(R.mipmap.check);
                ivRefuse.setImageResource(R.mipmap.check_no);
                break;
            case R.id.llRefuse:
                dealFlag = -1;
                ivRefuse.setImageResource(R.mipmap.check);
                ivAgree.setImageResource(R.mipmap.check_no);
                break;
            case R.id.llAgree5:
                dealFlag5 = 2;
                ivAgree5.setImageResource(R.mipmap.check);
                ivRefuse5.setImageResource(R.mipmap.check_no);
                tvDescTitle5.setText("情况说明（选填）");
                tvPhotoTitle5.setText("上传凭证（选填）");
                break;
            // Refusing in the status 5 panel makes a description and at least one photo required.
            // The title texts are switched to say so, and tvSure5 enforces it.
            case R.id.llRefuse5:
                dealFlag5 = -1;
                ivRefuse5.setImageResource(R.mipmap.check);
                ivAgree5.setImageResource(R.mipmap.check_no);
                tvDescTitle5.setText("情况说明（必填）");
                tvPhotoTitle5.setText("上传凭证（必填）");
                break;
            case R.id.tvExpressCompany:
                // Ignored until getAddressAndMailInfo has filled selectDatas.
                if (selectDatas != null) {
                    showExpressDialog();
                }
                break;
            case R.id.ivScan:
                // The scanner returns its text under "result" with request code 100, and it
                // becomes the tracking number.
                Intent intent = new Intent(this, MipcaActivity.class);
                startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
                break;
            case R.id.tvCopyAddr:
                // Copies the recipient name and phone on one line and the address on the next.
                CombineReturnorderBean returnorderBean = mAfterSaleDetail.getReturnorder();
                String text = returnorderBean.getRecipientname() + "  " + returnorderBean.getRecipientphone()
                        + "\n" + returnorderBean.getRecipientaddress();
                copyTextStr(text);
                break;
            case R.id.tvSure1:
                // Status 1 submit: a choice is required, and a description is required only when
                // refusing. Then the confirm dialog appears.
                if (dealFlag == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), "请选择同意或拒绝买家申请");
                    return;
                }
                String content = etContent.getText().toString();
                if (dealFlag == -1 && StringUtils.isNullOrEmpty(content)) {
                    ToastUtil.showToastMessage(getApplicationContext(), "请填写情况说明");
                    return;
                }
                showCommitDialog(content);
                break;
            case R.id.tvSure5:
                // Status 5 submit: refusing (appeal) requires text and at least one photo.
                // Agreeing allows both to be empty.
                if (dealFlag5 == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), "请选择退款给买家或者申请平台介入中的一项");
                    return;
                }
                String content5 = etContent5.getText().toString();
                if (dealFlag5 == -1) {
                    if (StringUtils.isNullOrEmpty(content5)) {
                        ToastUtil.showToastMessage(getApplicationContext(), "请填写情况说明");
                        return;
                    }
                    if (imgUrlList.size() == 0) {
                        ToastUtil.showToastMessage(getApplicationContext(), "请上传凭证图片");
                        return;
                    }
                }
                // Image strings of every item that has a path are joined with the full-width
                // separator, and the empty add slot is skipped. Example: "A；B；" is cut to "A；B".
                // With no photos the string stays empty and is not sent.
                StringBuilder builder = new StringBuilder();
                int imgSize = imgList.size();
                for (int i = 0; i < imgSize; i++) {
                    ProductImgBean bean = imgList.get(i);
                    if (!StringUtils.isNullOrEmpty(bean.imgUrl)) {
                        builder.append(bean.imgUrlBase64);
                        builder.append("；");
                    }
                }
                String img = builder.toString();
                if (img.length() > 1) {
                    img = img.substring(0, img.length() - 1);
                }
                showCommitDialog5(content5, img);
                break;
            case R.id.tvSure6://请选择物流信息
                String mailNum = etExpressNumber.getText().toString();
                // Both a picked courier (mailId not 0) and a tracking number are required. Remark
                // and photos are optional.
                if (mailId == 0 || StringUtils.isNullOrEmpty(mailNum)) {
                    ToastUtil.showToastMessage(this, "请选择物流信息");
                    return;
                }
                String content6 = etContent6.getText().toString();
                // Same joining as for status 5: skip the add slot, then drop the trailing
                // separator.
                StringBuilder builder1 = new StringBuilder();
                for (int i = 0; i < imgList.size(); i++) {
                    ProductImgBean bean = imgList.get(i);
                    if (!StringUtils.isNullOrEmpty(bean.imgUrl)) {
                        builder1.append(bean.imgUrlBase64);
                        builder1.append("；");
                    }
                }
                String img1 = builder1.toString();
                if (img1.length() > 1) {
                    img1 = img1.substring(0, img1.length() - 1);
                }
                showCommitDialog6(mailNum, content6, img1);
                break;
            default:
                break;
        }
    }

    /**
     * Loads the courier list into selectDatas. The reply only enables the express picker and does
     * not redraw anything.
     */
    private void getAddressAndMailInfo() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, null);
        // No parameters are sent. The map is still replaced so no earlier keys are sent with it.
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
     * Bottom sheet at half the screen height listing selectDatas. A tap marks that entry checked
     * and the others unchecked, stores its id in mailId, shows its name and closes the sheet.
     */
    private void showExpressDialog() {
        View view = View.inflate(this, R.layout.express_company_item, null);
        RecyclerView rvExpress = (RecyclerView) view.findViewById(R.id.rvExpress);
        rvExpress.setLayoutManager(new LinearLayoutManager(this));
        ExpressCompanyAdapter adapter = new ExpressCompanyAdapter(R.layout.level_item, selectDatas);
        rvExpress.setAdapter(adapter);
        final CustomDialog dialog = new CustomDialog(this, view);
        dialog.setWidthSacle(1f);
        dialog.setHightScale(0.5f);
        dialog.showAtBottom(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int size = selectDatas.size();
                for (int i = 0; i < size; i++) {
                    AddressExpressInfo.ExpresslistBean expresslistBean = selectDatas.get(i);
                    if (i == position) {
                        expresslistBean.setChecked(true);
                        mailId = expresslistBean.getId();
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
     * Confirm step for status 1. The warning text depends on dealFlag, and OK sends commitReturn
     * with the typed remark.
     */
    private void showCommitDialog(final String remark) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        TextView tvContent = dialogSureCancel.getTvContent();
        if (dealFlag == -1) {
            tvContent.setText("拒绝售后前请与买家沟通协商，以免买家投诉店铺");
        } else if (dealFlag == 2) {
            tvContent.setText("确认同意买家的售后申请？");
        }
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                commitReturn(remark);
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
     * Posts the status 1 decision. "status" is dealFlag as text ("2" or "-1") with a matching
     * "result" text, and the remark is added only when not empty.
     */
    private void commitReturn(String remark) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("returnid", mReturnId);
        requestMap.put("handelid", handleId);
        requestMap.put("status", String.valueOf(dealFlag));
        if (dealFlag == -1) {
            requestMap.put("result", "拒绝买家申请");
        } else if (dealFlag == 2) {
            requestMap.put("result", "同意买家申请");
        }
        if (!StringUtils.isNullOrEmpty(remark)) {
            requestMap.put("remark", remark);
        }

        GoomaHttpApi.httpRequest(this, URLs.COMBINE_SALE_AUDIT_RETURN, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(), "操作成功");
                // Reloading redraws the page for whatever status the server now reports.
                getData();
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
     * Confirm step for status 5. dealFlag5 is -1 or 2 here, since tvSure5 stops while it is 0.
     */
    private void showCommitDialog5(String remark, String img) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        TextView tvContent = dialogSureCancel.getTvContent();
        if (dealFlag5 == -1) {
            tvContent.setText("确认申请平台介入?");
        } else if (dealFlag5 == 2) {
            tvContent.setText("确认货无异常，退款给买家？");
        }
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                commitReturn5(remark, img);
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
     * Posts the status 5 choice with optional remark and images. -1 goes to the appeal endpoint
     * and 2 to the receipt endpoint.
     */
    private void commitReturn5(String remark, String img) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("returnid", mReturnId);
        requestMap.put("handelid", handleId);
        if (!StringUtils.isNullOrEmpty(remark)) {
            requestMap.put("remark", remark);
        }
        if (!StringUtils.isNullOrEmpty(img)) {
            requestMap.put("base64imgs", img);
        }
        String url = "";
        if (dealFlag5 == -1) {
            url = URLs.COMBINE_SALE_RETURN_APPEAL_ADD;
        } else if (dealFlag5 == 2) {
            url = URLs.COMBINE_SALE_RETURN_RECEIPT;
        }

        // On success it toasts and reloads, so the panel for the next status replaces this one.
        GoomaHttpApi.httpRequest(this, url, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(), "操作成功");
                getData();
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

    //退货物流信息提交
    private void showCommitDialog6(final String mailNum, final String remark, final String img) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        // Confirms sending the goods back. OK passes the tracking number, remark and joined image
        // strings to commitReturn6.
        dialogSureCancel.setTvContent("您确定退回商品给买家吗");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                commitReturn6(mailNum, remark, img);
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
     * Posts the return shipment: mailId of the picked courier, the tracking number, and remark and
     * images only when non-empty.
     */
    private void commitReturn6(String mailNum, String remark, String img) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("returnid", mReturnId);
        requestMap.put("handelid", handleId);
        requestMap.put("mailid", String.valueOf(mailId));
        requestMap.put("mailno", mailNum);
        if (!StringUtils.isNullOrEmpty(remark)) {
            requestMap.put("remark", remark);
        }
        if (!StringUtils.isNullOrEmpty(img)) {
            requestMap.put("base64imgs", img);
        }
        String url = URLs.COMBINE_SALE_RETURN_SEND;

        GoomaHttpApi.httpRequest(this, url, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Unlike the other submits, this toasts the server's own message and then reloads.
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(StoreSaleAfterSaleDetailActy.this, resultStr);
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                getData();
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


}
