/*
 * Lets a buyer file an after-sale request on a combined purchase order, either refund-only (return
 * type 2) or return of goods (type 3), with a reason, a count or amount, a remark and up to three
 * photos. onCreate binds the views, asks for camera and storage permissions, fills the form from
 * the order passed in the Intent, and then attaches the count watcher so the prefill does not
 * trigger a recalculation. Reasons arrive asynchronously into a list that the lazily built popup
 * shows. Photos go from the camera or gallery through onActivityResult, Luban compression and a
 * Handler into imgList. Submit validates the form, asks for confirmation, and posts everything to
 * the server.
 */
package sales.guma.yx.goomasales.ui.store.buyaftersale;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.CombineBuyOrder;
import sales.guma.yx.goomasales.bean.CombineProductBean;
import sales.guma.yx.goomasales.bean.ProductImgBean;
import sales.guma.yx.goomasales.bean.ReasonListBean;
import sales.guma.yx.goomasales.bean.StoreReturnReason;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.store.adapter.StoreBuyReturnReasonAdapter;
import sales.guma.yx.goomasales.ui.store.publish.adapter.ProductImgAdapter;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.DoubleUtil;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.GridSpacingItemDecoration;
import sales.guma.yx.goomasales.utils.ImageUtilsXY;
import sales.guma.yx.goomasales.utils.PermissionUtils;
import sales.guma.yx.goomasales.utils.PicturesUtil;
import sales.guma.yx.goomasales.utils.RealPathFromUriUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 申请售后：仅退款或退货
 */

public class StoreBuyApplyRefundReturnActy extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivPhone)
    ImageView ivPhone;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvGoodName)
    TextView tvGoodName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvPriceRemark)
    TextView tvPriceRemark;
    @BindView(R.id.tvRealTotalPrice)
    TextView tvRealTotalPrice;
    /**
     * Shows the selected reason. The submit branch reads its text back and rejects it while it is
     * empty or still shows the default prompt.
     */
    @BindView(R.id.tvReturnReason)
    TextView tvReturnReason;
    @BindView(R.id.refundReasonLayout)
    LinearLayout refundReasonLayout;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    /**
     * Editable only for type 3. A TextWatcher recomputes the amount on every edit, and
     * commitApplyAfterSale sends its value as "number".
     */
    @BindView(R.id.etNum)
    EditText etNum;
    @BindView(R.id.ivSub)
    ImageView ivSub;
    @BindView(R.id.returnMoneyLayout)
    LinearLayout returnMoneyLayout;
    /**
     * Editable only for type 2. For type 3 it is filled by setCurentReturnMoney, and its text is
     * sent as "applyprice".
     */
    @BindView(R.id.etReturnMoney)
    EditText etReturnMoney;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.rvImg)
    RecyclerView rvImg;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvReturnMoneyHint)
    TextView tvReturnMoneyHint;
    /**
     * Built on the first tap of refundReasonLayout and reused afterwards, so the reason list is
     * inflated only once.
     */
    private PopupWindow reasonWindow;

    /**
     * Filled by getReturnReasonList and handed by reference to the popup adapter, so the popup and
     * the response callback share the same instance. The isChecked flags mark the current
     * selection.
     */
    private List<StoreReturnReason> returnReasonList=new ArrayList<>();

    /**
     * Upper limit on photo slots. When an added photo would fill slot index 2, it replaces the
     * trailing add placeholder instead of being inserted before it.
     */
    private int imgMaxNum=3;
    private ProductImgAdapter imgAdapter;
    /**
     * Backs the photo grid. While below the limit, the last entry is an empty ProductImgBean that
     * acts as the add button. Submit therefore treats a size of 1 or less as "no photos".
     */
    private List<ProductImgBean> imgList;
    /**
     * Path of the temp file handed to the camera app. onActivityResult reads it back when the
     * picker chose the camera.
     */
    private  String mCurrentPhotoPath;
    /**
     * Local paths of the real photos only, in grid order, with no placeholder. It is passed to the
     * full-size viewer, and replaced photos are updated by position.
     */
    private  ArrayList<String> imgUrlList;
    /**
     * True when the add placeholder was tapped and false when an existing photo's reset was
     * tapped. The Handler uses it to choose between insert and replace.
     */
    private  boolean isFirst;
    /**
     * Source chosen in the photo dialog: "takePicture", "openPicture", or "" until one is chosen.
     * onActivityResult uses it to pick where the image path comes from.
     */
    private String type;

    /**
     * For type 3 this starts as the order's quantity and serves as the upper bound for the +/-
     * buttons. On commit the chosen count in etNum is sent as "number" instead. For type 2 it
     * stays 0.
     */
    private int mReturnNumber=0;
    /**
     * 2 means refund only and 3 means return goods, read from the "returnType" extra. It decides
     * which inputs are editable, which maximum amount applies, and how the amount is computed.
     */
    private int mReturnType;
    private CombineBuyOrder mCombineBuyOrder;
    private String mOrderId;

    /**
     * Order matters here. initData fills etNum before addEtNumberInputListener attaches the
     * watcher, so the initial setText does not run setCurentReturnMoney and overwrite the
     * prefilled amount.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_buy_apply_refund_return);
        ButterKnife.bind(this);
        beforeTakePicture();
        initData();
        initView();
        addEtNumberInputListener();
        getReturnReasonList();
    }

    /**
     * Copies the order and product details into the header views, then configures the count and
     * amount inputs for the return type. Without a "combineBuyOrder" extra the form stays empty,
     * and mOrderId stays null.
     */
    private void initData(){
        Intent intent=getIntent();
        mReturnType=intent.getIntExtra("returnType",0);
        mCombineBuyOrder= (CombineBuyOrder) intent.getSerializableExtra("combineBuyOrder");
        if(mCombineBuyOrder!=null) {
            CombineBuyOrder.OrderBean orderBean = mCombineBuyOrder.getOrder();
            CombineProductBean productBean = mCombineBuyOrder.getProduct();
            mOrderId=orderBean.getOrderid();
            // Order type 1 shows lables1 and the quantity line. Any other type shows levelcode and
            // hides the quantity.
            if(orderBean.getType()==1){
                tvLevel.setText(productBean.getLables1());
                tvNum.setVisibility(View.VISIBLE);
            }else{
                tvLevel.setText(productBean.getLevelcode());
                tvNum.setVisibility(View.GONE);
            }
            tvTotalPrice.setVisibility(View.GONE);
            tvPriceRemark.setVisibility(View.VISIBLE);
            tvPriceRemark.setText("含服务费（¥"+orderBean.getServiceamount()+"）");

            tvGoodName.setText(productBean.getModelname());
            GlideUtils.showRoundCornerImgNoCache(this, productBean.getImg(),
                    ivPhone, 5, false);
            String skuName=productBean.getSkuname().replace(",", " ");
            tvSkuName.setText(skuName);
            tvNum.setText("x"+productBean.getNumber());
            tvPrice.setText("¥"+productBean.getAmount());
            tvRealTotalPrice.setText("实付款："+"¥"+orderBean.getPayamount());
            // Refund only: the count is fixed at 0 and the +/- buttons are disabled. The amount is
            // editable and starts at the order amount, which is also the maximum shown in the
            // hint.
            if(mReturnType==2){//金额-仅退款
                mReturnNumber=0;
                etNum.setEnabled(false);
                ivSub.setEnabled(false);
                ivAdd.setEnabled(false);
                etReturnMoney.setEnabled(true);
                returnMoneyLayout.setBackgroundResource(R.drawable.shape_frame_radis2);
                ivSub.setImageResource(R.mipmap.material_icon_subtract_1);
                ivAdd.setImageResource(R.mipmap.material_icon_add_1);
                tvReturnMoneyHint.setText("（最多¥"+orderBean.getAmount()+"，不含服务费）");
                tvReturnMoneyHint.setVisibility(View.VISIBLE);
                etReturnMoney.setText(String.valueOf(orderBean.getAmount()));
            }else if(mReturnType==3){//数量和金额-退货
                mReturnNumber=orderBean.getNumber();
                etNum.setEnabled(true);
                etReturnMoney.setEnabled(false);
                ivSub.setImageResource(R.mipmap.material_icon_subtract_2);
                ivAdd.setImageResource(R.mipmap.material_icon_add_1);
                etReturnMoney.setText(String.valueOf(orderBean.getPayamount()));
                tvReturnMoneyHint.setVisibility(View.VISIBLE);
                tvReturnMoneyHint.setText("（含服务费）");
            }
            // Moves the cursor to the end of the prefilled amount.
            etReturnMoney.setSelection(etReturnMoney.getText().length());
            etNum.setText(String.valueOf(mReturnNumber));
        }
    }

    /**
     * Sets up a three-column photo grid that starts with one placeholder entry. Child clicks are
     * routed by the id of the view tapped inside an item.
     */
    private void initView() {
        tvTitle.setText("申请售后");
        // Splits the screen width left over after 292dp of cells into two column gaps. For
        // example, a 1080px screen at density 3 gives (1080 - 876) / 2 = 102px.
        int hSpace = (int) ((AppContext.screenWidth-DensityUtils.dp2px(this,292))/2f);
        int vSpace = DensityUtils.dp2px(this, 10);
        rvImg.setLayoutManager(new GridLayoutManager(this, 3));
        rvImg.addItemDecoration(new GridSpacingItemDecoration(3, hSpace, vSpace, false));
        rvImg.setNestedScrollingEnabled(false);

        imgList=new ArrayList<>();
        imgUrlList=new ArrayList<>();
        ProductImgBean imgBean=new ProductImgBean();
        imgList.add(imgBean);
        imgAdapter=new ProductImgAdapter(R.layout.product_item,imgList);
        rvImg.setAdapter(imgAdapter);
        imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    // Opens the full-size viewer at the tapped position. This relies on imgUrlList
                    // and imgList having the real photos in the same order.
                    case R.id.ivPhoto:
                        UIHelper.goImageActy(StoreBuyApplyRefundReturnActy.this,imgUrlList,position,"查看大图");
                        break;
                    case R.id.ivAdd:
                        isFirst=true;
                        showPhotoDilog(position);
                        break;
                    case R.id.tvReset:
                        isFirst=false;
                        showPhotoDilog(position);
                        break;
                }
            }
        });
    }

    /**
     * A single handler serves back, reason picker, +/- and submit, dispatched by view id.
     */
    @OnClick({R.id.backRl, R.id.refundReasonLayout,R.id.ivAdd,R.id.ivSub,R.id.tvSubmit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvSubmit:
                // The checks below run in a fixed order: reason, count (type 3 only), amount
                // present, amount within its maximum, remark, then at least one photo. The first
                // failure shows a toast and stops.
                String returnReason=tvReturnReason.getText().toString();
                if (StringUtils.isNullOrEmpty(returnReason)||"请选择".equals(returnReason)) {
                    ToastUtil.showToastMessage(this,"请选择售后原因");
                    return;
                }
                if(mReturnType==3){
                    String numStr=etNum.getText().toString();
                    if (StringUtils.isNullOrEmpty(numStr)||"0".equals(numStr)) {
                        ToastUtil.showToastMessage(this,"请选择退货数量");
                        return;
                    }
                    // A typed number above the allowed maximum is clamped back to mReturnNumber.
                    int numInt=Integer.parseInt(numStr);
                    if(numInt>mReturnNumber){
                        etNum.setText(String.valueOf(mReturnNumber));
                    }
                    etNum.setSelection(etNum.getText().length());

                }
                String returnMoney=etReturnMoney.getText().toString();
                // Only the exact text "0" counts as zero here. Any other value is parsed as a
                // double next.
                if (StringUtils.isNullOrEmpty(returnMoney)||"0".equals(returnMoney)) {
                    ToastUtil.showToastMessage(this,"请填写售后金额");
                    return;
                }
                double returnMoneyD =Double.parseDouble(returnMoney);
                double returnMoneyMax;
                // The maximum depends on the type: payamount (with service fees) for returns,
                // amount for refunds. For example, with amount 100 a refund of 120 is rejected.
                if(mReturnType==3){
                    returnMoneyMax=Double.parseDouble(mCombineBuyOrder.getOrder().getPayamount());
                }else {
                    returnMoneyMax=Double.parseDouble(mCombineBuyOrder.getOrder().getAmount());
                }
                if (returnMoneyD>returnMoneyMax) {
                    ToastUtil.showToastMessage(this,"请填写正确的退款金额");
                    return;
                }
                String remarkStr = etRemark.getText().toString();
                if (StringUtils.isNullOrEmpty(remarkStr)) {
                    ToastUtil.showToastMessage(this,"请补充描述和凭证");
                    return;
                }
                int imgSize=imgList.size();
                if(imgSize<=1) {
                    ToastUtil.showToastMessage(getApplicationContext(), "请至少上传一张图片");
                    return;
                }
                // Collects the encoded image strings of real photos only; the placeholder has no
                // imgUrl and is skipped. They are joined with the full-width "；" separator, and
                // the trailing separator is then cut off.
                StringBuilder imgBuilder=new StringBuilder();
                for (int i = 0; i < imgSize; i++) {
                    ProductImgBean bean=imgList.get(i);
                    if(!StringUtils.isNullOrEmpty(bean.imgUrl)){
                        imgBuilder.append(bean.imgUrlBase64).append("；");
                    }
                }
                String imgStr=imgBuilder.toString();
                if(imgStr.length()>1){
                    imgStr=imgStr.substring(0,imgStr.length()-1);
                }
                // Nothing is sent until the user confirms in the dialog.
                showComitDialog(returnReason,remarkStr,returnMoney,imgStr);
                break;
            case R.id.refundReasonLayout:
                // The popup is created on first use. Any open instance is dismissed before it is
                // shown again at the bottom.
                if (reasonWindow == null)
                    initReasonPopWindow();
                if (reasonWindow.isShowing()) {
                    reasonWindow.dismiss();
                }
                reasonWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            // Increments the count up to mReturnNumber and recomputes the amount. Refund-only
            // orders ignore the tap. For example, with a maximum of 3 and "2" in the field, the
            // count becomes 3 and the add icon switches.
            case R.id.ivAdd:
                if(mReturnType==2)
                    return;
                String num=etNum.getText().toString().trim();
                if(StringUtils.isNullOrEmpty(num)){
                    ToastUtil.showToastMessage(getApplicationContext(),"库存数量不能为空哦");
                    return;
                }
                int markNum = 1;
                if (!StringUtils.isNullOrEmpty(num)) {
                    markNum = Integer.parseInt(num);
                }
                // At or above the maximum the count is left unchanged, but the money is still
                // recalculated below for the current value.
                if (markNum >= mReturnNumber) {
                    ToastUtil.showToastMessage(getApplicationContext(), "退货数量不能再增加了哦");
                    ivAdd.setImageResource(R.mipmap.material_icon_add_1);
                } else {
                    markNum += 1;
                    etNum.setText(String.valueOf(markNum));
                    ivAdd.setImageResource(R.mipmap.material_icon_add_2);
                }
                etNum.setText(String.valueOf(markNum));
                etNum.setSelection(etNum.getText().length());
                setCurentReturnMoney(markNum);
                // The minus icon reflects whether another decrement is possible, that is, whether
                // the count is above 1.
                if (markNum <=1){
                    ivSub.setImageResource(R.mipmap.material_icon_subtract_1);
                }else {
                    ivSub.setImageResource(R.mipmap.material_icon_subtract_2);
                }
                break;
            // Decrements the count, but never below 1 through this button, then recomputes the
            // amount and refreshes the minus icon. Refund-only orders ignore the tap.
            case R.id.ivSub:
                if(mReturnType==2)
                    return;
                String num1=etNum.getText().toString().trim();
                if(StringUtils.isNullOrEmpty(num1)){
                    ToastUtil.showToastMessage(getApplicationContext(),"库存数量不能为哦");
                    return;
                }
                int markNum1 = 1;
                if (!StringUtils.isNullOrEmpty(num1)) {
                    markNum1 = Integer.parseInt(num1);
                }
                if (markNum1 <= 1) {
                    ToastUtil.showToastMessage(getApplicationContext(), "库存数量不能再减少了哦");
                } else {
                    markNum1 -= 1;
                    etNum.setText(String.valueOf(markNum1));
                }
                etNum.setSelection(etNum.getText().length());
                setCurentReturnMoney(markNum1);
                if (markNum1 <=1){
                    ivSub.setImageResource(R.mipmap.material_icon_subtract_1);
                }else {
                    ivSub.setImageResource(R.mipmap.material_icon_subtract_2);
                }
                break;
        }
    }

    /**
     * Requests the reasons allowed for this order and return type. Each returned string is wrapped
     * as an unchecked StoreReturnReason and appended to the shared list. A failure leaves the list
     * as it is.
     */
    private void getReturnReasonList(){
        this.requestMap=new TreeMap<>();
        // Reads mOrderId and mReturnType, so it must run after initData.
        requestMap.put("orderid", mOrderId);
        requestMap.put("returntype", String.valueOf(mReturnType));
        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP_REASONLIST, requestMap,new AbsResponsHandler(){

            @Override
            public void doSuccess(String resultStr) {
                ResponseData<ReasonListBean> responseData= ProcessNetData.disposeReasonListBean(resultStr);
                ReasonListBean reasonListBean=responseData.model;
                if(reasonListBean!=null){
                    List<String> stringList=reasonListBean.reasonlist;
                    int size=stringList.size();
                    for (int i = 0; i <size ; i++) {
                        StoreReturnReason returnReason=new StoreReturnReason();
                        returnReason.reason=stringList.get(i);
                        returnReason.isChecked=false;
                        returnReasonList.add(returnReason);
                    }
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }
    /**
     *拍照前获取授权权限
     */
    final String[] permissionArray=new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Requests all three permissions together with request code 444 whenever one was denied
     * before. Nothing is done when they are already granted.
     */
    private  void beforeTakePicture(){
        PermissionUtils.checkMorePermissions(this, permissionArray, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                //已有全部权限时调用

            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {

                //用户拒绝过权限时调用，再次申请
                ActivityCompat.requestPermissions(StoreBuyApplyRefundReturnActy.this, permissionArray, 444);

            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {

                //用户选择不再询问时调用，再次申请
                ActivityCompat.requestPermissions(StoreBuyApplyRefundReturnActy.this, permissionArray, 444);

            }
        });
    }


    /**
     * Inflates the reason popup over returnReasonList. It is focusable and dismisses on outside
     * touch, which the ColorDrawable background lets PopupWindow handle.
     */
    private void initReasonPopWindow() {
        View orderInfoView = LayoutInflater.from(this).inflate(R.layout.popwindow_choose_store_return_reason, null, false);
        reasonWindow = new PopupWindow(orderInfoView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        reasonWindow.setFocusable(true);
        reasonWindow.setOutsideTouchable(true);
        reasonWindow.setBackgroundDrawable(new ColorDrawable());
        RecyclerView recyclerView = (RecyclerView) orderInfoView.findViewById(R.id.recyclerView);
        TextView tvClose = (TextView) orderInfoView.findViewById(R.id.tvClose);
        ImageView ivBg = (ImageView) orderInfoView.findViewById(R.id.common_photo_bg);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
       final StoreBuyReturnReasonAdapter adapter=new StoreBuyReturnReasonAdapter(R.layout.level_item,returnReasonList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Single selection: every flag is cleared before the tapped reason is checked. The
            // label is then updated and the popup closed.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoreReturnReason bean=returnReasonList.get(position);
                for (int i = 0; i <returnReasonList.size() ; i++) {
                    StoreReturnReason b=returnReasonList.get(i);
                    if(b.isChecked){
                        b.isChecked=false;
                    }
                }
                bean.isChecked=true;
                adapter.notifyDataSetChanged();
                tvReturnReason.setText(bean.reason);
                reasonWindow.dismiss();
            }
        });
        // Tapping the dimmed background closes the popup, the same as the close text.
        ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonWindow.dismiss();

            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonWindow.dismiss();
            }
        });
    }

    /**
     * Shows the camera/gallery chooser for one grid position. The position is used as the request
     * code, so onActivityResult knows which slot the result belongs to. type is reset first so a
     * cancelled dialog leaves no stale choice.
     */
    private void showPhotoDilog(final int position) {
        type="";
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
    /**
     * Launches the camera to write into a new app-private file exposed through the FileProvider.
     * Each activity that can handle the intent is granted read and write access to that Uri. If
     * the file cannot be created, nothing is launched.
     */
    private void dispatchTakePictureIntent(final int position) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        boolean cameraIsCanUse = true;
        // The camera counts as unusable only when no activity resolves the intent and the device
        // also reports no camera.
        if (takePictureIntent.resolveActivity(getPackageManager()) == null &&
                !getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            cameraIsCanUse = false;
        }

        if (cameraIsCanUse) {
            File photoFile = null;

            try {

                photoFile = createImageFile();
            } catch (IOException ex) {
                // 文件创建失败时不拍照
            }
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(this, "sales.guma.yx.goomasales.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                List<ResolveInfo> resInfoList = this.getPackageManager().queryIntentActivities(takePictureIntent,
                        PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, photoURI,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                startActivityForResult(takePictureIntent, position);
            }
        }
    }


    /**
     * Creates a uniquely named .jpg in the app's external Pictures folder, using a timestamp
     * prefix plus the random part from createTempFile. It records the path for onActivityResult.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timeStamp + "_";
        File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }


    /**
     * Without read-storage permission this only requests it (code 555), so the user has to tap the
     * gallery option again after granting it.
     */
    private void setOpenPic(final int position){
        int hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if(hasPermission!=PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},555);
        }else {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            // 如果限制上传到服务器的图片类型时可以直接写如：image/jpeg 、 image/png等的类型
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, position);
        }
    }

    /**
     * Only the first result is checked, for every request code. A denial shows a hint and nothing
     * else.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            ToastUtil.showToastMessage(getApplicationContext(), "请允许打开相机权限，否则无法正常使用");
        }
    }



    /**
     * The requestCode is the grid position passed to startActivityForResult. A cancelled picker is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String url;

            if ("takePicture".equals(type)) {
                url = mCurrentPhotoPath;
            } else {

                // For gallery picks the content Uri is turned into a file path before compression.
                Uri uri = data.getData();

                url = RealPathFromUriUtils.getRealPathFromUri(this,uri);
            }
            disposeImeiBitmap(url,requestCode,false);
        }
    }
    /**
     * 大图压缩处理
     *
     * @param filePath 被压缩的大对象路径
     */
    private void disposeImeiBitmap(final String filePath,final int position, final boolean isRepublish) {
        if ("mounted".equals(Environment.getExternalStorageState())) {
            String imgPath = filePath;
            if (!StringUtils.isNullOrEmpty(filePath)) {

            } else {
                // An empty path falls back to the location kept by PicturesUtil.
                imgPath = PicturesUtil.PATH + "/" + PicturesUtil.name;
            }
            // Files under 10 KB are left uncompressed. The output goes to the folder returned by
            // getPath.
            Luban.with(this).load(imgPath).
                    ignoreBy(10).
                    setTargetDir(getPath()).
                    setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            if (!isRepublish) {
                                pressDialogFragment = DialogUtil.showProgressDialog(StoreBuyApplyRefundReturnActy.this,
                                        pressDialogFragment, "图片处理中...");
                            }
                        }

                        @Override
                        public void onSuccess(File file) {
                            String imgPath = file.getAbsolutePath();
                            // The result is posted as message 1 with the compressed path, the
                            // target slot and the flag, so the grid is updated in handleMessage.
                            Message message = Message.obtain();
                            Bundle bundle = new Bundle();
                            bundle.putString("imgPath", imgPath);
                            bundle.putInt("position",position);
                            bundle.putBoolean("isRepublish", isRepublish);
                            message.setData(bundle);
                            message.what = 1;
                            mImgHandler.sendMessage(message);
                        }

                        @Override
                        public void onError(Throwable e) {
                            DialogUtil.dismissProgressDialog(pressDialogFragment);
                            ToastUtil.showToastMessage(getApplicationContext(), e.getMessage());
                        }
                    }).launch();

        } else {
            mImgHandler.sendEmptyMessage(-1);
        }
    }

    /**
     * Returns a "paixianpin" subfolder of the app's external Pictures directory, creating it first
     * if it is missing.
     */
    private String getPath() {
        String path = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/paixianpin";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }
    /**
     * Applies compressed images to the grid. Messages that arrive after the activity is destroyed
     * are dropped.
     */
    private Handler mImgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isDestroyed()) {
                return;
            }
            if (msg.what == -1) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(),"图片处理异常");
                return;
            }
            Bundle bundle = msg.getData();
            String imgPath = bundle.getString("imgPath");
            int position=bundle.getInt("position");
            boolean isRepublish = bundle.getBoolean("isRepublish");
            // The string produced here is what gets sent in "base64imgs" on submit.
            String imgs = ImageUtilsXY.readObjectImagesStream(imgPath);
            // The republish path updates an existing entry's encoded data. It closes the progress
            // dialog only when it reaches the entry just before the last one. onActivityResult
            // always passes false here.
            if (isRepublish) {
                ProductImgBean bean=imgList.get(position);
                bean.imgUrlBase64=imgs;
                if(position==imgList.size()-2) {
                    DialogUtil.dismissProgressDialog(pressDialogFragment);
                }
            } else {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if(isFirst) {
                    ProductImgBean bean=new ProductImgBean();
                    bean.imgUrl=imgPath;
                    bean.imgUrlBase64=imgs;
                    // index is the placeholder's slot. For example, with [a, b, placeholder],
                    // index is 2 and 3 == 2 + 1, so c replaces the placeholder and the grid
                    // becomes [a, b, c]. With [placeholder], the photo is inserted at 0 ahead of
                    // it.
                    int index=imgList.size()-1;
                    if(imgMaxNum==(index+1)){
                       imgList.set(index,bean);
                       imgAdapter.notifyItemChanged(position);
                    }else{
                        imgList.add(index,bean);
                        imgAdapter.notifyItemInserted(index);
                    }
                    imgUrlList.add(imgPath);
                }else{
                    // Reset replaces the photo at the tapped position, keeping imgUrlList and
                    // imgList aligned.
                    imgUrlList.set(position,imgPath);
                    ProductImgBean bean=imgList.get(position);
                    bean.imgUrl=imgPath;
                    bean.imgUrlBase64=imgs;
                    imgAdapter.notifyItemChanged(position);
                }
            }
        }
    };
    /**
     * Sends the application. For type 3 the count is read from etNum, which the submit branch
     * has already clamped.
     */
    private void commitApplyAfterSale(String returnReason, final String remark, String returnMoney, String imgStr){
        // Both requestMap and pressDialogFragment are inherited fields. A new map is created for
        // each request, so it replaces the one used by getReturnReasonList.
        pressDialogFragment = DialogUtil.showProgressDialog(StoreBuyApplyRefundReturnActy.this,
                pressDialogFragment, "");
        this.requestMap=new TreeMap<>();
        requestMap.put("orderid",mOrderId);
        requestMap.put("returntype", String.valueOf(mReturnType));
        requestMap.put("reason", returnReason);
        requestMap.put("number", String.valueOf(mReturnType==3
                ? Integer.parseInt(etNum.getText().toString()) : mReturnNumber));
        requestMap.put("applyprice", returnMoney);
        requestMap.put("remark", remark);
        requestMap.put("base64imgs", imgStr);
        GoomaHttpApi.httpRequest(this, URLs.COMBINE_BUY_APPLY_RETURN, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keyArray = {"returnid"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.
                        processHashMap(StoreBuyApplyRefundReturnActy.this, resultStr, keyArray);
                // Success is recognised by a "returnid" key in the response data. That id opens
                // the follow-up screen and this one closes; otherwise the server message is shown
                // and the form stays.
                HashMap<String, String> map = responseData.getDatainfo();
                if (map != null && map.containsKey(keyArray[0])) {
                    String returnId=map.get(keyArray[0]);
                    ToastUtil.showToastMessage(StoreBuyApplyRefundReturnActy.this, responseData.getErrmsg());
                    UIHelper.goStoreBuyComitReturnActy(StoreBuyApplyRefundReturnActy.this,returnId);
                    finish();
                } else {
                    ToastUtil.showToastMessage(StoreBuyApplyRefundReturnActy.this, responseData.getErrmsg());
                }

            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(StoreBuyApplyRefundReturnActy.this,
                        msg);

            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
    /**
     * Recomputes the amount and the +/- icons on every edit of the count. An empty field counts as
     * 0.
     */
    private void addEtNumberInputListener() {
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputNumStr = s.toString().trim();
                int inputNum=0;
                if (!StringUtils.isNullOrEmpty(inputNumStr)) {
                   inputNum = Integer.parseInt(inputNumStr);
                   setCurentReturnMoney(inputNum);
                }else{
                    setCurentReturnMoney(0);
                }
                // For example, with a maximum of 3, typing 3 switches the add icon, and typing 1
                // or less switches the minus icon. The two checks run independently.
                if (inputNum >=mReturnNumber) {
                    ivAdd.setImageResource(R.mipmap.material_icon_add_1);
                    ivSub.setImageResource(R.mipmap.material_icon_subtract_2);
                } else{
                    ivAdd.setImageResource(R.mipmap.material_icon_add_2);
                }
                if(inputNum <=1){
                    ivSub.setImageResource(R.mipmap.material_icon_subtract_1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Computes the amount from the count using the product's integer price. Returns add the
     * order's per-unit service price for each unit. For example, price 100, service price "5" and
     * count 2 give 200 + 10 = 210.
     */
    private void setCurentReturnMoney(int inputNum){
        CombineProductBean combineProductBean=mCombineBuyOrder.getProduct();
        int price=combineProductBean.getAmount();
       int returnMoneyInt=  inputNum*price;
        if(mReturnType==2){
            etReturnMoney.setText(DoubleUtil.getDoubleStr(returnMoneyInt));
        }else{
            CombineBuyOrder.OrderBean orderBean=mCombineBuyOrder.getOrder();
            double returnMoney=returnMoneyInt+Double.parseDouble(orderBean.getServiceprice())*inputNum;
            etReturnMoney.setText(DoubleUtil.getDoubleStr(returnMoney));
        }
    }

    /**
     * Confirmation step. Only the OK button calls commitApplyAfterSale with the values already
     * validated in the submit branch.
     */
    private void showComitDialog(final String returnReason, final String remark, final String returnMoney, final String imgStr) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("您确认要申请售后吗？");
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("确认");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitApplyAfterSale( returnReason,  remark,  returnMoney,  imgStr);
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

}
