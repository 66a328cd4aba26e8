/*
 * Shows one joint-sale shipment, identified by the "order_id" extra, with its status header, item
 * list and logistics, and takes the seller through picking and shipping it. getData loads pages of
 * 50 rows plus the pack record into packBean and dataList, and the pack status decides which
 * header sections and which bottom tvConfirm action appear. onResume, pull-to-refresh and every
 * successful action reload from page 1 through refreshData. Tapping a row copies its item id and
 * flags into fields that the scan chain reads later: scan or typed id, getScanItemInfo, an
 * optional risk notice, bag id, code dialog, showItemInfoDialog and confirmPackItem. Cancelling an
 * item chains getFee, showFeeDialog, cancel, getBalance, showPayPopWindow and payRuleFee, each
 * step started from the success callback of the one before.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleShipper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.JointCancelItem;
import sales.guma.yx.goomasales.bean.JointOrderFee;
import sales.guma.yx.goomasales.bean.JointScanItemInfo;
import sales.guma.yx.goomasales.bean.JointShipperDetailBean;
import sales.guma.yx.goomasales.bean.JointShipperOrderBean;
import sales.guma.yx.goomasales.bean.LogisticInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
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
import sales.guma.yx.goomasales.ui.order.adapter.JointShipperDetailAdapter;
import sales.guma.yx.goomasales.utils.CenterAlignImageSpan;
import sales.guma.yx.goomasales.utils.DateUtils;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.PermissionUtils;
import sales.guma.yx.goomasales.utils.PermisssionTextUtil;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * Registers itself as both the refresh and the load-more listener of smartRefreshLayout, so
 * pulling down reloads page 1 and pulling up appends the next page.
 */
public class JointShipperDetailActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTopDesc)
    TextView tvTopDesc;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.tvGoodsDesc)
    TextView tvGoodsDesc;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvExpressName)
    TextView tvExpressName;
    @BindView(R.id.ivExpressCopy)
    ImageView ivExpressCopy;
    @BindView(R.id.tvExpressNum)
    TextView tvExpressNum;
    @BindView(R.id.tvSendTime)
    TextView tvSendTime;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.llExpress)
    LinearLayout llExpress;
    @BindView(R.id.tvSendOrderId)
    TextView tvSendOrderId;
    @BindView(R.id.ivSendCopy)
    ImageView ivSendCopy;
    @BindView(R.id.ivSendExpressCopy)
    ImageView ivSendExpressCopy;
    @BindView(R.id.tvSendAddress)
    TextView tvSendAddress;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.llSendOrderInfo)
    LinearLayout llSendOrderInfo;

    @BindView(R.id.tvReturnRule)
    TextView tvReturnRule;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.ivDetail)
    ImageView ivDetail;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvShunfengTips)
    TextView tvShunfengTips;

    @BindView(R.id.llItemId)
    LinearLayout llItemId;
    @BindView(R.id.llNumLayout)
    LinearLayout llNumLayout;
    @BindView(R.id.tvAllNum)
    TextView tvAllNum;
    @BindView(R.id.tvWaitPickNum)
    TextView tvWaitPickNum;
    @BindView(R.id.tvPickedNum)
    TextView tvPickedNum;
    @BindView(R.id.tvCancelNum)
    TextView tvCancelNum;
    @BindView(R.id.tvPackageDesc)
    TextView tvPackageDesc;
    @BindView(R.id.tvExpressMoney)
    TextView tvExpressMoney;
    @BindView(R.id.llSendExpress)
    LinearLayout llSendExpress;
    @BindView(R.id.tvSendExpressName)
    TextView tvSendExpressName;
    @BindView(R.id.tvSendExpressNum)
    TextView tvSendExpressNum;



    @BindView(R.id.llDetail)
    LinearLayout llDetail;
    @BindView(R.id.flexboxlayout)
    FlexboxLayout flexboxlayout;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * 1-based page index sent as "page"; it is reset to 1 before every full reload and only
     * onLoadMore advances it.
     */
    private int page = 1;


    /**
     * Backing list handed to mAdapter in init; the adapter keeps the same list, so every clear or
     * addAll here must be followed by notifyDataSetChanged.
     */
    private List<JointShipperDetailBean.OrderlistBean> dataList;
    private JointShipperDetailAdapter mAdapter;
    private String saleid;
    /**
     * Pack record from the latest getData response; it stays null until the first successful load,
     * and the copy icons, tvConfirm and the order-info popup all dereference it.
     */
    private JointShipperDetailBean.PackBean packBean;

    /**
     * Tracking number of the pack; when it is non-empty, a page-1 load labels tvConfirm as cancel
     * instead of as pickup booking.
     */
    private String mailNo;
    /**
     * Whether the logistics trace is expanded; llDetail toggles it and addView's layout callbacks
     * read it, so rebuilding the rows keeps the state the user chose.
     */
    private boolean isOpen;
    /**
     * Collapsed height of flexboxlayout, the summed measured heights of the first two trace rows;
     * addView resets it to 0 before rebuilding.
     */
    private int minHeight;
    /**
     * Shipping choice in the bottom sheet: 0 none, 1 pickup booking, 2 self mailing. Because it is
     * a field, a reopened sheet starts from the last choice.
     */
    private int selectExpressPosition;

    private PopupWindow orderInfoWindow;
    private ImageView ivPopArrow;

    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them for item
     * scan, the self-mail page, seal-bag scan and code scan.
     */
    private static final int CODE_SCAN_ITEM_ID = 10;
    private static final int CODE_SELF_SHIPPER = 11;
    private static final int CODE_SCAN_BAG_ID = 12;
    private static final int CODE_SCAN_XY_CODE = 13;
    /**
     * Item id of the row last tapped; a scanned or typed id must equal it before getScanItemInfo
     * runs, which also sends it as "itemid".
     */
    private String mCurrentItemId="";
    private JointScanItemInfo mScanItemInfo;
    /**
     * Set from the tapped row when isbindsealedbag is 1 or 2; it inserts the bag-id step into the
     * scan chain and adds "sealedbagid" to the pick request.
     */
    private boolean isBindSealBag;
    /**
     * True when the tapped row has isxyorder 1; it inserts the code dialog into the scan chain,
     * adds "xyreportid" to the pick request and blocks cancelling that item.
     */
    private boolean isBindYsCode;
    /**
     * Raw isbindsealedbag value of the tapped row; in the bag-id dialog, 1 shows the plain button
     * row and any other value shows the row with skip, scan and confirm buttons.
     */
    private int isBindSealedBagFlag;
    /**
     * Bag id taken from a scan or from typing; the skip button sets it to empty, which hides the
     * bag line in the summary dialog.
     */
    private String mBagId;
    /**
     * Page count from the page-1 response, which onLoadMore compares against before requesting
     * another page.
     */
    private int totalPageCount;
    /**
     * Balance string read from the "blance" key; the pay sheet shows it and parses it as a double
     * to compare with the bill amount.
     */
    private String balance;
    /**
     * Most recent code dialog; a CODE_SCAN_XY_CODE result writes into it and dismisses it, so it
     * has to exist before that result arrives.
     */
    private YsScanCodeDialog ysCodeDialog;
    /**
     * Code taken from a scan or typed into the code dialog, sent as "xyreportid" for rows with
     * isBindYsCode.
     */
    private String mYsCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joint_shipper_detail);
        // Binding has to come before initStatusBar and init, which touch the bound views;
        // initListener runs last because it needs mAdapter, which init creates.
        ButterKnife.bind(this);
        initStatusBar();
        init();
        initListener();
    }

    private void init(){
        // saleid identifies the whole shipment in every request here; the later substring(length -
        // 6) calls need it to be at least six characters long.
        saleid= getIntent().getStringExtra("order_id");
        dataList=new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load more fires only after the list overflows the screen, so a short first page never
        // triggers a second request.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),getResources().getColor(R.color.yellow2),getResources().getColor(R.color.yellow3));
        // The adapter receives dataList itself, so changes made to that list in place show up once
        // the adapter is notified.
        mAdapter=new JointShipperDetailAdapter(R.layout.joint_order_detail_item,dataList);
        recyclerView.setAdapter(mAdapter);
    }

    private void initStatusBar(){
        // Sizes the llStatus spacer to the status bar height, so the layout starts below the
        // transparent status bar set in setStatusBar.
        LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        sp_params.height = AppContext.statusBarHeight;
        llStatus.setLayoutParams(sp_params);
    }

    @Override
    protected void setStatusBar(int color) {
        // Ignores color and makes the status bar transparent; the llStatus spacer provides the
        // offset the content needs.
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    private void initListener(){
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the tapped row's id and flags into fields before dispatching, because the
                // later scan and dialog steps run from callbacks and read only those fields.
                JointShipperDetailBean.OrderlistBean bean = dataList.get(position);
                mCurrentItemId=bean.getItemid();
                isBindSealedBagFlag = bean.getIsbindsealedbag();
                // For example, a row with isbindsealedbag 2 and isxyorder 1 sets both
                // isBindSealBag and isBindYsCode, so the chain asks for a bag id and then a code.
                isBindSealBag = 1 == isBindSealedBagFlag || 2 == isBindSealedBagFlag;
                isBindYsCode = 1 == bean.getIsxyorder();
                switch (view.getId()){
                    case R.id.tvDetail:
                        UIHelper.goJointGoodsItemDetailActy(JointShipperDetailActivity.this,mCurrentItemId,"2");
                        break;
                    case R.id.tvCheck:
                        // When isNeedReContract reports true, the re-contract dialog replaces both
                        // the scan action and the cancel action.
                        if (isNeedReContract()) {
                            showReContractDialog(getReContractDialogType());
                            return;
                        }
                        goScanQrcodePage();
                        break;
                    case R.id.tvCancel:
                        if (isNeedReContract()) {
                            showReContractDialog(getReContractDialogType());
                            return;
                        }
                        // Rows with isxyorder 1 stop here with a toast, and no fee request is
                        // sent.
                        if(isBindYsCode){ //如果是闲鱼订单
                            ToastUtil.showToastMessage(JointShipperDetailActivity.this,"鱼市订单不允许取消发货");
                            return;
                        }
                        // Starts the cancel chain: fee query, confirmation dialog, cancel request,
                        // balance query, then the pay sheet.
                        getFee(bean.getOrderid(),bean.getModelname());
                        break;
                    case R.id.ivOrderCopy:
                        copyText(mCurrentItemId);
                        break;
                    case R.id.ivImeiCopy:
                        copyText(bean.getImei());
                        break;
                    case R.id.ivBagIdCopy:
                        copyText(bean.getSealedbagid());
                        break;
                }
            }
        });
    }

    /**
     * Asks the server what cancelling this order costs. Only errcode 0 with non-null datainfo
     * opens the fee dialog; otherwise the chain ends quietly once the progress dialog closes.
     */
    private void getFee(String orderid,String modelname) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        requestMap.put("saleid", saleid);
        GoomaHttpApi.httpRequest(this, URLs.GET_JOINT_CANCEL_FEE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<JointOrderFee> responseData = ProcessNetData.processJointOrderFee(JointShipperDetailActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    JointOrderFee datainfo = responseData.getDatainfo();
                    if (datainfo != null) {
                        String fee = datainfo.getFee();
                        showFeeDialog(fee,orderid,modelname,datainfo.getCheckfee());
                    }
                }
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
     * Builds the cancel confirmation from fixed Chinese text around modelname, fee and checkFee,
     * then adds colour spans and a trailing clickable icon. Every span offset is counted from that
     * fixed text, so changing any of its characters means counting the offsets again.
     */
    private void showFeeDialog(String fee, String orderid, String modelname,int checkFee) {
        GumaDialogSureCancel dlg=new GumaDialogSureCancel(this);
        TextView tvContent = dlg.getTvContent();
        String text;
        // A positive checkFee adds the inspection-fee clause. Both versions end with two spaces
        // and the four placeholder characters "icon", which the image span later replaces.
        if (checkFee>0){
            text ="您确认要取消"+modelname+"发货吗？取消发货或超时未发货将扣除违约金" +
                    "¥"+fee+"，并扣除¥"+checkFee+
                    "质检费" +
                    "  icon";
        }else{
            text ="您确认要取消"+modelname+"发货吗？取消发货或超时未发货将扣除违约金" +
                    "¥"+fee+
                    "" +
                    "  icon";
        }

        SpannableString spannableString = new SpannableString(text);
        int color=getResources().getColor(R.color.bg_money);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(color);
        Drawable drawable = getResources().getDrawable(R.mipmap.ask_tips);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable,1);
        // The prefix before modelname is six characters, so index 4 starts the cancel verb and 10
        // + modelname.length() ends the four-character question that follows the name; with
        // modelname "ABC" the span is [4, 13).
        spannableString.setSpan(foregroundColorSpan,4,10+modelname.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (checkFee>0){ //有质检费时违约金和质检费都变色
            // Finds the first "金" in the text, which ends the penalty word. index + 1 is the "¥"
            // in front of the fee, and index + fee.length() + 2 ends just past the fee digits.
            int index = text.indexOf("金");
            spannableString.setSpan(new ForegroundColorSpan(color),index+1,index+fee.length()+2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            int checkFeeLength = String.valueOf(checkFee).length();
            // The text ends with checkFee, a three-character fee name and the six characters "
            // icon", so checkFee ends at length - 9 and its "¥" starts at length - 10 - digits;
            // with checkFee 15 in a 60-character text the span is [48, 51).
            spannableString.setSpan(foregroundColorSpan1, text.length()-10-checkFeeLength, text.length()-9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }else {
            // Without checkFee the text ends with "¥" + fee followed by "  icon"; fee "50" in a
            // 40-character text gives [31, 34), which covers "¥50".
            spannableString.setSpan(foregroundColorSpan1, text.length() - fee.length() - 7, text.length()-6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The last four characters, "icon", are drawn as the tip image and are also made clickable
        // to open the shipping rules page.
        spannableString.setSpan(imageSpan,text.length()-4,text.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                goShipperRuleActy();
            }
        },text.length()-4,text.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the tap flash, and LinkMovementMethod is what lets the
        // ClickableSpan receive taps.
        tvContent.setHighlightColor(Color.TRANSPARENT);
        tvContent.setText(spannableString);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setGravity(Gravity.LEFT);

        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(color);
        // Confirming sends the cancel request for this one order; the dialog closes right after
        // the request starts.
        dlg.setOkClickListener(v -> {
            cancel(orderid);
            dlg.dismiss();
        });
        dlg.setCancelClickListener(v -> dlg.dismiss());
        dlg.show();
    }

    /**
     * Cancels one order of the shipment. On success the returned bill goes to getBalance so that
     * the pay sheet can show the current balance; an empty datainfo ends the flow without a
     * message.
     */
    private void cancel(String orderid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        requestMap.put("saleid", saleid);
        GoomaHttpApi.httpRequest(this, URLs.JOINT_ORDER_CANCEL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<JointCancelItem> responseData = ProcessNetData.processJointCancelItem(JointShipperDetailActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    JointCancelItem bean = responseData.getDatainfo();
                    // A missing bill means nothing is shown; the list reloads only on the next
                    // resume or pull.
                    if (bean != null) {
                        getBalance(bean);
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(JointShipperDetailActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Full-screen sheet that shows the bill amount and name against the balance. It must open only
     * after getBalance has set balance, because the pay button parses it.
     */
    private void showPayPopWindow(JointCancelItem billInfo){
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_pay, null);
        PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        View bg_iv = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = contentView.findViewById(R.id.ivClose);
        TextView tvPay = contentView.findViewById(R.id.tvPay);
        TextView tvPayType = contentView.findViewById(R.id.tvPayType);
        TextView tvOrderType = contentView.findViewById(R.id.tvOrderType);
        TextView tvMoney = contentView.findViewById(R.id.tvMoney);

        tvMoney.setText(billInfo.getAmount());
        tvOrderType.setText(billInfo.getBillname());
        tvPayType.setText("我的余额 (¥"+balance+")");
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                String billId = billInfo.getBillid();
                // A bill id of "0" means nothing is owed, so the page only shows success and
                // reloads.
                if ("0".equals(billId)){
                    ToastUtil.showToastMessage(JointShipperDetailActivity.this,"成功");
                    refreshData();
                }else{
                    // Compares balance and amount as doubles: a balance of "30.5" against an
                    // amount of "20" pays at once, while an amount of "40" opens the recharge
                    // prompt instead.
                    double allMoney = Double.parseDouble(balance);
                    double payMoney = Double.parseDouble(billInfo.getAmount());
                    if (allMoney >= payMoney) {
                        payRuleFee(billId);
                    } else {
                        showRechargeDialog();
                    }
                }

            }
        });

        bg_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The background drawable, together with outside touch and focus, lets outside taps and
        // the back key dismiss the sheet; the viewBg and close views also dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(tvConfirm, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Fetches the balance under the server's key "blance" and only then opens the pay sheet. A
     * failure closes the progress dialog without any message, and a response without that key
     * opens nothing.
     */
    private void getBalance(JointCancelItem bean){
        pressDialogFragment = DialogUtil.showProgressDialog(JointShipperDetailActivity.this, pressDialogFragment, "");
        requestMap=new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_BALANCE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(JointShipperDetailActivity.this,
                        resultStr, new String[]{"blance"});
                if (responseData.getErrcode()==0){
                    HashMap<String, String> map = responseData.getDatainfo();
                    if (map!=null&& map.containsKey("blance")){
                        balance= map.get("blance");
                        showPayPopWindow(bean);
                    }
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

    /**
     * 付款
     *
     * @param billId
     */
    private void payRuleFee(String billId) {
        // Pays the bill with its id; on errcode 0 it toasts the server's message and reloads from
        // page 1.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap=new TreeMap<String, String>();
        requestMap.put("billid",billId);
        GoomaHttpApi.httpRequest(JointShipperDetailActivity.this, URLs.BILL_PAY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData= ProcessNetData.disposeCommonResponseData(JointShipperDetailActivity.this,resultStr);
                if (responseData.getErrcode()==0){
                    ToastUtil.showToastMessage(JointShipperDetailActivity.this,responseData.getErrmsg());
                    refreshData();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(JointShipperDetailActivity.this,msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Shown when the balance is below the bill amount; confirming opens the recharge page, and the
     * bill stays unpaid.
     */
    private void showRechargeDialog(){
        GumaDialogSureCancel dlg=new GumaDialogSureCancel(JointShipperDetailActivity.this);
        dlg.show();
        dlg.setTvContent("支付失败，请尽快去充值");
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                UIHelper.goRechargeActy(JointShipperDetailActivity.this);
            }
        });
    }


    /**
     * Puts str on the clipboard as plain text, then reads the first clip item back and shows it,
     * so the message shows what the clipboard actually holds.
     */
    private void copyText(String str){
        ClipboardManager myClipboard=(ClipboardManager) getSystemService(Service.CLIPBOARD_SERVICE);;
        ClipData myClip;
        myClip=ClipData.newPlainText("text", str);
        myClipboard.setPrimaryClip(myClip);
        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        String text = citem.getText().toString();
        showCommonMsgDialog("复制的内容： "+text);
    }

    /**
     * Reloads from page 1 on every resume, which also covers returning from the scanner,
     * appointment, detail and web pages. A non-empty list is cleared first so old rows are not
     * shown while the request runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (dataList!=null&&dataList.size()>0){
            dataList.clear();
            mAdapter.notifyDataSetChanged();
            page=1;
        }
        getData();
    }

    /**
     * Loads one page of 50 rows for saleid. Page 1 replaces dataList and decides tvConfirm and the
     * list padding, while later pages only append. The header depends on pack status: -100 hides
     * the sections, 1 or 2 shows the counts, 3 shows booked or self-mail shipping details, and 4
     * shows the sent info and loads the tracking trace.
     */
    private void getData(){
        pressDialogFragment = DialogUtil.showProgressDialog(JointShipperDetailActivity.this, pressDialogFragment, "");
        requestMap=new TreeMap<>();
        requestMap.put("saleid",saleid);
        requestMap.put("page",String.valueOf(page));
        requestMap.put("pagesize","50");
        GoomaHttpApi.httpRequest(JointShipperDetailActivity.this, URLs.GET_JOINT_SHIP_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<JointShipperDetailBean> responseData= ProcessNetData.processJointShipperDetail(resultStr);
                JointShipperDetailBean detailBean = responseData.model;
                // A null model leaves the screen exactly as it was, including rows that are
                // already listed.
                if (detailBean!=null){
                    packBean = detailBean.getPack();
                    // issaas 1 changes how the adapter draws rows, and further down it hides
                    // tvConfirm whatever the status is.
                    mAdapter.setIsSaas(packBean.getIssaas()==1);
                    int status = packBean.getStatus();
                    int number = packBean.getNumber();
                    int sendnumber = packBean.getSendnumber();
                    mailNo = packBean.getMailno();

                    tvStatus.setText(packBean.getStatusstr());

                    // Status -100 hides every shipment section, and the page-1 branch below also
                    // hides the bottom button for it.
                    if (-100 == status) {
                        llItemId.setVisibility(View.GONE);
                        llNumLayout.setVisibility(View.GONE);
                        llExpress.setVisibility(View.GONE);
                        tvTopDesc.setVisibility(View.GONE);
                        llSendOrderInfo.setVisibility(View.GONE);
                    } else if (1 == status || 2 == status) {
                        llItemId.setVisibility(View.VISIBLE);
                        llNumLayout.setVisibility(View.VISIBLE);
                        llExpress.setVisibility(View.GONE);
                        llSendOrderInfo.setVisibility(View.GONE);
                        // The last six characters of saleid are the label the seller writes on the
                        // package; the same label appears in showJointDialog.
                        tvTopDesc.setText("预约上门前，请将该订单的所有物品逐个核对，并放入同一个包裹中，" +
                                "并在包裹上粘贴此次发货订单号后六位："+saleid.substring(saleid.length()-6));
                        int cancelnumber = packBean.getCancelnumber();
                        // Items still to pick: number 10, sendnumber 6 and cancelnumber 1 show 3
                        // as waiting.
                        int waitsendnumber = number - sendnumber - cancelnumber;
                        tvOrderId.setText("订单编号：" + saleid);
                        tvAllNum.setText(String.valueOf(number));
                        tvWaitPickNum.setText(String.valueOf(waitsendnumber));
                        tvPickedNum.setText(String.valueOf(sendnumber));
                        tvCancelNum.setText(String.valueOf(cancelnumber));

                    } else if (3 == status) {
                        llItemId.setVisibility(View.VISIBLE);
                        llNumLayout.setVisibility(View.GONE);
                        llExpress.setVisibility(View.VISIBLE);
                        llSendOrderInfo.setVisibility(View.GONE);

                        tvExpressName.setVisibility(View.VISIBLE);
                        tvPackageDesc.setVisibility(View.VISIBLE);


                        // Status 3 needs the notice link in tvTips, which is rebuilt on each load.
                        initTv();
                        tvTips.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        tvSendTime.setVisibility(View.GONE);
                        tvExpressMoney.setVisibility(View.GONE);

                        String appointmenttime = packBean.getAppointmenttime();
                        // An empty appointment time means the seller chose to mail the package, so
                        // the status text from the server is replaced with the self-mail label.
                        if (StringUtils.isNullOrEmpty(appointmenttime)){ //自行寄出
                            tvTopDesc.setVisibility(View.GONE);
                            tvStatus.setText("待自行寄出");
                        }else{
                            tvTopDesc.setVisibility(View.VISIBLE);
                            tvTopDesc.setText("已通知上门取货，预计上门时间："+appointmenttime);
                        }
                        tvOrderId.setText("订单编号："+saleid);

                        tvGoodsDesc.setText("共计"+number+"个物品");
                        tvExpressName.setText("物流公司："+packBean.getMailname());


                        // The extra courier tip appears only when both mailid and isyyqj are the
                        // string "1".
                        if ("1".equals(packBean.getMailid())&&"1".equals(packBean.getIsyyqj())){
                            tvShunfengTips.setVisibility(View.VISIBLE);
                        }else{
                            tvShunfengTips.setVisibility(View.GONE);
                        }
                        tvExpressNum.setText("快递单号：" +mailNo);
                        tvPackageDesc.setText("请确认包裹中"+sendnumber+"个物品信息正确，并在包裹上粘贴预约码和收货信息");

                        tvAddress.setText("收货地址："+packBean.getRecaddress());
                        tvName.setText("收货姓名： "+packBean.getRecname());
                        tvPhoneNum.setText("联系电话："+packBean.getRecphone());

                    } else if(4 == status){ //轨迹页面
                        // Status 4 starts the tracking request alongside the rest of this
                        // callback; that request shows no progress dialog and fills the trace area
                        // on its own.
                        getExpressData(mailNo,packBean.getMailid());

                        llItemId.setVisibility(View.GONE);
                        llNumLayout.setVisibility(View.GONE);
                        llExpress.setVisibility(View.GONE);
                        tvTopDesc.setVisibility(View.GONE);
                        llSendOrderInfo.setVisibility(View.VISIBLE);

                        tvTopDesc.setVisibility(View.GONE);
                        tvStatus.setText(packBean.getStatusstr());
                        tvSendOrderId.setText(packBean.getSaleid());
                        tvSendAddress.setText(packBean.getRecaddress());
                        tvPhone.setText(packBean.getRecphone());
                        //显示快递信息
                        if (StringUtils.isNullOrEmpty(mailNo)){
                            llSendExpress.setVisibility(View.GONE);
                        }else{
                            llSendExpress.setVisibility(View.VISIBLE);
                            tvSendExpressName.setText(packBean.getMailname());
                            tvSendExpressNum.setText(mailNo);
                        }

                    }


                    // orderlist has to be non-null here, because size() is read before the
                    // emptiness checks.
                    List<JointShipperDetailBean.OrderlistBean> orderlist = detailBean.getOrderlist();
                        int size = orderlist.size();
                        // Only the first page replaces the list, stores the page count and decides
                        // tvConfirm; later pages only append rows.
                        if (page==1){
                            totalPageCount = responseData.getPagecount();
                            dataList.clear();
                            if (size>0){
                                dataList.addAll(orderlist);
                            }
                            // Every status other than -100 and 4 gets the bottom button, labelled
                            // cancel when a tracking number exists and pickup booking otherwise.
                            // onViewClicked tells the two actions apart by this label text.
                            if (-100 != status && 4 != status) {
                                if (!StringUtils.isNullOrEmpty(mailNo)){
                                    tvConfirm.setVisibility(View.VISIBLE);
                                    tvConfirm.setText("取消");
                                }else{
                                    tvConfirm.setVisibility(View.VISIBLE);
                                    tvConfirm.setText("预约上门取件");
                                }
                                recyclerView.setPadding(0,0,0,0);
                            }else{
                                tvConfirm.setVisibility(View.GONE);
                                // Without the bottom button, the list gets 14dp of bottom padding
                                // instead.
                                recyclerView.setPadding(0,0,0,DensityUtils.dp2px(getApplicationContext(),14));
                            }
                        }else{
                            if (size>0){
                                dataList.addAll(orderlist);
                            }

                        }
                        // This check runs for every page, so issaas 1 hides the button even after
                        // the page-1 branch showed it.
                        if (packBean.getIssaas()==1){
                            tvConfirm.setVisibility(View.GONE);
                        }

                        mAdapter.notifyDataSetChanged();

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

    /**
     * Turns the last 12 characters, the bracketed notice title, into a red underlined link that
     * opens the notice web page with that title.
     */
    private void initTv(){
        String text="请保存好相关快递移交凭证，详情见《联营商家商品寄送须知》";
        SpannableString spanText = new SpannableString(text);
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.red));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "联营商家商品寄送须知");
                bundle.putString("url", URLs.h5BaseUrl2.substring(0, URLs.h5BaseUrl2.length() - 1) + "Home/Notice");
                UIHelper.goBannerWebActy(JointShipperDetailActivity.this, bundle);
            }
        },spanText.length()-12,spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTips.setHighlightColor(Color.TRANSPARENT);
        tvTips.setText(spanText);
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Loads the tracking trace for mailno and mailid. More than two entries show the expand
     * control; no entries or a failure show tvEmpty and hide the trace.
     */
    private void getExpressData(String mailno,String mailid){
        requestMap=new TreeMap<>();
        requestMap.put("mailno",mailno);
        requestMap.put("mailid",mailid);
        GoomaHttpApi.httpRequest(this, URLs.GET_MAIL_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<LogisticInfo>> responseData=ProcessNetData.disposeLogisticListData(JointShipperDetailActivity.this,resultStr);
                List<LogisticInfo> list = responseData.getDatainfo();
                // datainfo has to be a list here; its size decides between the trace and the empty
                // text.
                int size = list.size();
                if (size>0){
                    // With one or two entries the collapsed height already shows everything, so
                    // the expand control is hidden.
                    if (size>2){
                        llDetail.setVisibility(View.VISIBLE);
                    }else{
                        llDetail.setVisibility(View.GONE);
                    }
                    tvEmpty.setVisibility(View.GONE);
                    flexboxlayout.setVisibility(View.VISIBLE);
                    addView(list);
                }else{
                    llDetail.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                    flexboxlayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void doFailure(String msg) {
                llDetail.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
                flexboxlayout.setVisibility(View.GONE);
                ToastUtil.showToastMessage(JointShipperDetailActivity.this, msg);
            }
        });
    }

    /**
     * Rebuilds the trace rows from scratch. Row 0 gets dark text and an orange dot, the other rows
     * get grey; the last row hides its connector line. After layout, the heights of rows 0 and 1
     * are added into minHeight, and flexboxlayout is limited to that height unless isOpen.
     */
    private void addView(List<LogisticInfo> list){
        flexboxlayout.removeAllViews();
        minHeight=0;
        int size = list.size();
        int tc333 = getResources().getColor(R.color.tc333);
        int tc999 = getResources().getColor(R.color.tc999);
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_express,null,false);
            ImageView circle=view.findViewById(R.id.circle);
            View line=view.findViewById(R.id.line);
            TextView tvDate=view.findViewById(R.id.tvDate);
            TextView tvTime=view.findViewById(R.id.tvTime);
            TextView tvRemark=view.findViewById(R.id.tvRemark);
            LogisticInfo info = list.get(i);
            String times = info.getTimes();
            // Expects times as a four-digit year, dash, month, dash, day, space, then hour:minute,
            // so [5, 10) is month-day and [11, 16) is hour:minute; a string shorter than 16
            // characters throws.
            tvDate.setText(times.substring(5,10));
            tvTime.setText(times.substring(11,16));
            tvRemark.setText(info.getRemark());
            final int finalI = i;
            // The line count is known only after layout, so the height is measured in a one-shot
            // global layout listener that removes itself at the end.
            tvRemark.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Row height is lines times line height plus 30dp; 2 lines of 45px at density
                    // 3 give 90 + 90 = 180px.
                    int height = tvRemark.getLineCount()* tvRemark.getLineHeight()+ DensityUtils.dp2px(JointShipperDetailActivity.this,30);
                    // Only the first two rows count, so the collapsed trace shows exactly those
                    // two; each of their callbacks applies the params again with the running
                    // total.
                    if (finalI <2){
                        minHeight=minHeight+height;
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        if(isOpen){
                            layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
                            tvDetail.setText("收起");
                            ivDetail.setImageResource(R.mipmap.arrow_up);
                        }else{
                            layoutParams.height=minHeight;
                            tvDetail.setText("更多物流详情");
                            ivDetail.setImageResource(R.mipmap.arrow_down);
                        }
                        flexboxlayout.setLayoutParams(layoutParams);

                    }
                    tvRemark.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            if (i==0){
                tvDate.setTextColor(tc333);
                tvTime.setTextColor(tc333);
                circle.setBackgroundResource(R.drawable.shape_circle_orange);
            }else{
                tvDate.setTextColor(tc999);
                tvTime.setTextColor(tc999);
                circle.setBackgroundResource(R.drawable.shape_circle_tc999);
            }
            if (i==size-1){
                line.setVisibility(View.INVISIBLE);
            }else{
                line.setVisibility(View.VISIBLE);
            }
            flexboxlayout.addView(view);
        }
    }



    /**
     * Handles the bound header and footer controls. The copy icons and tvConfirm read packBean, so
     * they need a completed load.
     */
    @OnClick({R.id.ivBack,R.id.ivCopy,R.id.ivExpressCopy,R.id.ivService,R.id.tvConfirm,
            R.id.tvReturnRule,R.id.llDetail,R.id.ivSendCopy,R.id.tvMore,R.id.ivSendExpressCopy,R.id.ivArrow,R.id.tvTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvReturnRule:
                goShipperRuleActy();
                break;
            case R.id.ivCopy:
            case R.id.ivSendCopy:
                copyTextStr(packBean.getSaleid());
                break;
            case R.id.ivExpressCopy:
            case R.id.ivSendExpressCopy:
                copyTextStr(packBean.getMailno());
                break;
            case R.id.ivService:
                UIHelper.goCustomServiceActy(this);
                break;
            case R.id.tvConfirm:
                // The contract check runs before both the cancel action and the booking action of
                // the bottom button.
                if (isNeedReContract()) {
                    showReContractDialog(getReContractDialogType());
                    return;
                }

                int isusersend = packBean.getIsusersend();

                String appointmenttime = packBean.getAppointmenttime();
                String confirmText = tvConfirm.getText().toString();
                // The button's own label picks the action, so the labels set in getData and the
                // one compared here must stay identical.
                boolean isCancelPick = "取消".equals(confirmText);
                if (isCancelPick){
                    showCancelDialog(appointmenttime);
                    return;
                }else{
                    // Booking needs every item picked or cancelled: number 10, cancelnumber 1 and
                    // sendnumber 8 leave 1, so the seller is told to finish picking first.
                    int needConfirmNum = packBean.getNumber()-packBean.getCancelnumber()-packBean.getSendnumber();
                    if (needConfirmNum>0){
                        ToastUtil.showToastMessage(this,"请先分拣");
                        return;
                    }
                    // A positive fine is handled first; its dialog then continues to the same
                    // remote-area or booking step as below.
                    int fineAmount = packBean.getFineamount();
                    if (fineAmount>0){
                        showMailFineDialog(fineAmount);
                        return;
                    }

                    // isusersend 1 on shipments with isxyorder 0 first warns that pickup may fail
                    // and then offers the choice of self mailing.
                    if (isusersend==1&&packBean.getIsxyorder()==0){
                        showRemoteAreaHintDialog();
                        return;
                    }
                    showJointDialog();
                }
                break;
            case R.id.llDetail:
                // Collapsing applies minHeight and also expands the app bar so the header is
                // visible again; expanding uses wrap content. isOpen flips only after the params
                // are applied.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                if (isOpen){
                    layoutParams.height=minHeight;
                    tvDetail.setText("更多物流详情");
                    ivDetail.setImageResource(R.mipmap.arrow_down);
                    appBarLayout.setExpanded(true);
                }else{
                    layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
                    tvDetail.setText("收起");
                    ivDetail.setImageResource(R.mipmap.arrow_up);
                }
                flexboxlayout.setLayoutParams(layoutParams);
                isOpen=!isOpen;
                break;
            case R.id.tvMore:
            case R.id.ivArrow:
                // The order-info popup is built on first use and reused afterwards; a second tap
                // dismisses it.
                if (orderInfoWindow==null){
                    initMoreOrderInfoWindow();
                }
                if(orderInfoWindow.isShowing()){
                    orderInfoWindow.dismiss();
                }else{
                    ivArrow.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(this,18), DensityUtils.dp2px(this, 9));
                    // Places the popup's arrow under the middle of tvMore: a left of 100px and a
                    // width of 60px give 130px, plus 19dp (57px at density 3), for 187px.
                    params.leftMargin=(int)(tvMore.getLeft()+tvMore.getWidth()*0.5f+DensityUtils.dp2px(this, 19));
                    ivPopArrow.setLayoutParams(params);
                    orderInfoWindow.showAsDropDown(tvMore);
                }
                break;
        }
    }

    /**
     * Opens the shipping rules article in the in-app web page; both the rule link and the icon in
     * the fee dialog use it.
     */
    private void goShipperRuleActy() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "发货规则");
        bundle.putString("url", "https://mp.weixin.qq.com/s/CRi__VlDn_DxTR2lDK6L8A");
        UIHelper.goBannerWebActy(JointShipperDetailActivity.this, bundle);
    }

    /**
     * Confirms undoing the current shipping choice. With no appointment time it asks about self
     * mailing; otherwise it asks about pickup and shows a deadline that DateUtils computes from
     * paytime and sendendhour. Confirming cancels the pickup for the whole saleid.
     */
    private void showCancelDialog(String appointmenttime) {
        GumaDialogSureCancel dlg=new GumaDialogSureCancel(this);
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));

        if (StringUtils.isNullOrEmpty(appointmenttime)){
            dlg.setTvContent("您确定要取消自行邮寄吗？");
        }else {

            TextView tvContent = dlg.getTvContent();
            tvContent.setGravity(Gravity.LEFT);
            tvContent.setText("您确定要取消上门取件服务吗？");

            TextView tvTip = dlg.getTvTip();
            tvTip.setVisibility(View.VISIBLE);
            // The deadline text comes from the pack's pay time and its sendendhour value, not from
            // the current time.
            String deadline = DateUtils.getAfterDateSomeHour(packBean.getPaytime(), packBean.getSendendhour());
            tvTip.setText("请在"+deadline+"前操作预约上门，超时未预约系统将自动关闭订单（视为超时未发货违约）");
        }

        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelShipperOrder(saleid);
                dlg.dismiss();
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.show();

    }
    /**
     * Reminds the seller to pack every item and label the package with the last six characters of
     * saleid, then opens the appointment page with a JointShipperOrderBean copied from packBean.
     */
    private void showJointDialog() {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(JointShipperDetailActivity.this);
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));
        TextView tvContent = dlg.getTvContent();
        dlg.setTvContent("预约前，请确认你将发货单中所有物品完成拣货核对，并已放入到同一个包裹中，" +
                "并在包裹上粘贴此次发货订单号后6位："+saleid.substring(saleid.length()-6));
        tvContent.setGravity(Gravity.LEFT);
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies only the fields the appointment page needs from packBean; the page
                // receives a new bean rather than packBean itself.
                JointShipperOrderBean bean=new JointShipperOrderBean();
                bean.setNumber(packBean.getNumber());
                bean.setPrice(packBean.getPrice());
                bean.setRecname(packBean.getRecname());
                bean.setRecphone(packBean.getRecphone());
                bean.setRecaddress(packBean.getRecaddress());
                bean.setPaytime(packBean.getPaytime());
                bean.setSaleid(packBean.getSaleid());
                bean.setIsxyorder(packBean.getIsxyorder());
                UIHelper.goJointAppointmentPickActy(JointShipperDetailActivity.this, bean);
                dlg.dismiss();
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * One-button notice; acknowledging it opens the shipping-method sheet.
     */
    private void showRemoteAreaHintDialog() {

        GumaDialogSure dialogSure = new GumaDialogSure(this);
        TextView tvContent = dialogSure.getTvContent();
        tvContent.setText("若无法成功预约上门取件，请选择自行寄出的方式发货");
        tvContent.setGravity(Gravity.LEFT);
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectExpressDialog();
                dialogSure.dismiss();
            }
        });
        dialogSure.show();

    }
    /**
     * Bottom sheet for choosing pickup booking (1) or self mailing (2). The choice is stored in
     * selectExpressPosition and drawn as check icons. Confirming with 1 shows the booking
     * reminder, with 2 opens JointSaleSelfMailActivity for CODE_SELF_SHIPPER, and with nothing
     * chosen only shows a toast.
     */
    private void showSelectExpressDialog() {
        View view = View.inflate(JointShipperDetailActivity.this, R.layout.express_select_item, null);
        CustomDialog dialog = new CustomDialog(JointShipperDetailActivity.this, view);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("发货方式");
        RelativeLayout rlOffical = view.findViewById(R.id.rlOffical);
        RelativeLayout rlPrivate = view.findViewById(R.id.rlPrivate);
        ImageView ivOffical = view.findViewById(R.id.ivOffical);
        ImageView ivPrivate = view.findViewById(R.id.ivPrivate);
        // This tvConfirm is the sheet's own button and hides the activity field inside this
        // method.
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);

        TextView tvPrivate = view.findViewById(R.id.tvPrivate);
        tvPrivate.setText("自行寄出(请勿寄到付件)");

        TextView tvPrivateTip1 = view.findViewById(R.id.tvPrivateTips);
        TextView tvPrivateTip2 = view.findViewById(R.id.tvPrivateTips2);
        tvPrivateTip1.setVisibility(View.GONE);
        tvPrivateTip2.setVisibility(View.VISIBLE);

        rlOffical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectExpressPosition != 1) {
                    selectExpressPosition = 1;
                    ivOffical.setImageResource(R.mipmap.check);
                    ivPrivate.setImageResource(R.mipmap.check_no);
                }
            }
        });
        rlPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectExpressPosition != 2) {
                    selectExpressPosition = 2;
                    ivOffical.setImageResource(R.mipmap.check_no);
                    ivPrivate.setImageResource(R.mipmap.check);
                }
            }
        });

        // The icons are restored from the stored choice, because the field outlives each sheet.
        if (selectExpressPosition == 1) {
            ivOffical.setImageResource(R.mipmap.check);
            ivPrivate.setImageResource(R.mipmap.check_no);
        } else if (selectExpressPosition == 2) {
            ivOffical.setImageResource(R.mipmap.check_no);
            ivPrivate.setImageResource(R.mipmap.check);
        } else {
            ivOffical.setImageResource(R.mipmap.check_no);
            ivPrivate.setImageResource(R.mipmap.check_no);
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectExpressPosition == 1) {
                    showJointDialog();
                    dialog.dismiss();
                }else if (selectExpressPosition == 2) {
                    Intent intent=new Intent(JointShipperDetailActivity.this, JointSaleSelfMailActivity.class);
                    intent.putExtra("saleid",saleid);
                    intent.putExtra("msgArray",getResources().getStringArray(R.array.joint_shipper_msg_array));
                    startActivityForResult(intent,CODE_SELF_SHIPPER);
                    dialog.dismiss();
                }else{
                    ToastUtil.showToastMessage(getApplicationContext(), "请选择您要退货方式");
                }

            }
        });
        dialog.setWidthSacle(1.0f);
        dialog.showAtBottom(true);
    }


    /**
     * Cancels the booking or self-mail choice for the whole saleid; success reloads, so getData
     * sets the tvConfirm label again.
     */
    private void cancelShipperOrder(String saleId){
        pressDialogFragment = DialogUtil.showProgressDialog(JointShipperDetailActivity.this, pressDialogFragment, "");
        requestMap=new TreeMap<>();
        requestMap.put("saleid",saleId);
        GoomaHttpApi.httpRequest(this, URLs.CANCEL_JOINT_SHIPPER_PICK, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData=ProcessNetData.disposeCommonResponseData(JointShipperDetailActivity.this,resultStr);
                if (responseData.getErrcode()==0){
                    refreshData();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(),msg);
            }
            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Resets to page 1, empties the list at once, reloads, and ends the pull animation after 1000
     * ms; every successful action on this page calls it.
     */
    private void refreshData() {
        page=1;
        dataList.clear();
        mAdapter.notifyDataSetChanged();
        getData();
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * Requests the next page while dataList.size() is below totalPageCount and otherwise marks
     * that there is no more data; the load-more indicator ends after 1000 ms either way.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (dataList.size()<totalPageCount){
            page++;
            getData();
        }else{
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        smartRefreshLayout.finishLoadMore(1000);
    }



    /**
     * Opens the item scanner once camera permission is held. Otherwise both denial callbacks
     * request camera and storage permissions with request code 444, and onRequestPermissionsResult
     * continues from there.
     */
    private void goScanQrcodePage() {
        PermissionUtils.checkPermission(this, Manifest.permission.CAMERA, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                goMipcaActy(CODE_SCAN_ITEM_ID);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                ActivityCompat.requestPermissions(JointShipperDetailActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 444);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                ActivityCompat.requestPermissions(JointShipperDetailActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 444);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //请求被中断时结果为空
        if (grantResults.length == 0) {
            return;
        }
        // Only the first result decides, which is the camera permission because it comes first in
        // the request: granted opens the scanner, denied opens the settings dialog.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            goMipcaActy(CODE_SCAN_ITEM_ID);
        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            new PermissionOpenSettingDialog(this, PermisssionTextUtil.getPermissionName(2)).show();
        }
    }

    /**
     * Launches the scanner with a "reason" extra that names this screen; the scanned text comes
     * back in the "result" extra.
     */
    private void goMipcaActy(int requestCode){
        Intent intent=new Intent(this, MipcaActivity.class);
        intent.putExtra("reason","JointShipperDetailActivity");
        startActivityForResult(intent,requestCode);
    }


    /**
     * Shows the late-shipping fine in red through an HTML font tag. Continuing goes to the
     * remote-area notice or the booking reminder, using the same test as the bottom button.
     */
    private void showMailFineDialog(int fineAmount){

        GumaDialogSureCancel sureCancelDialog = new GumaDialogSureCancel(this);
        TextView tvContent = sureCancelDialog.getTvContent();
        tvContent.setText(Html.fromHtml("该笔订单属于超时发货，需要" +
                "缴纳<font color='#ff003c'>"+fineAmount+"</font>元罚款。"));
        tvContent.setGravity(Gravity.LEFT);
        sureCancelDialog.setTvCancel("取消");
        sureCancelDialog.setTvOk("继续发货");
        sureCancelDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureCancelDialog.dismiss();
            }
        });
        sureCancelDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureCancelDialog.dismiss();
                if (packBean.getIsusersend()==1&&packBean.getIsxyorder()==0){
                    showRemoteAreaHintDialog();
                }else{
                    showJointDialog();
                }

            }
        });
        sureCancelDialog.show();

    }

    /**
     * Handles only RESULT_OK with a "result" extra, then continues the chain that requestCode
     * belongs to. The scanner returns "scanClosed" when it closes without a code, which switches
     * to manual entry.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) return;
        String result;
        if (null != data && data.hasExtra("result")) {
            switch (requestCode) {
                case CODE_SCAN_ITEM_ID: //物品二维码
                    result = data.getStringExtra("result");
                    // Only the id of the tapped row is accepted; scanning the code of a different
                    // row is rejected with a toast.
                    if (mCurrentItemId.equals(result)){ //itemId相同
                        getScanItemInfo();
                    }else if ("scanClosed".equals(result)){ //扫描页关闭，弹出输入框：请输入物品编号
                        showInputItemIdDialog();
                    }else{
                        ToastUtil.showToastMessage(JointShipperDetailActivity.this,"扫描的物品编号不一致，请重新扫描");
                    }
                    break;
                // Back from the self-mail page, which reaches this point only if it returned
                // RESULT_OK with a "result" extra; the list reloads from page 1.
                case CODE_SELF_SHIPPER:
                    if (dataList != null && dataList.size() > 0) {
                        dataList.clear();
                        mAdapter.notifyDataSetChanged();
                        page = 1;
                    }
                    getData();
                    break;
                case CODE_SCAN_BAG_ID: //密封袋二维码扫描的结果
                    result = data.getStringExtra("result");
                    if ("scanClosed".equals(result)){ //扫描页关闭，弹出输入框：请输入密封袋编号
                        showInputBagIdDialog("未识别到内容，请手动输入密封袋编号，或者调整扫描角度，并再次尝试");
                    }else{ //密封袋编号
                        mBagId=result;
                        // After the bag id, rows with isBindYsCode still need the code step before
                        // the summary.
                        if (isBindYsCode){ //绑定鱼市码：弹出扫描二维码框
                            showYsCodeDialog();
                        }else{//显示确认装箱
                            showItemInfoDialog();
                        }
                    }
                    break;
                case CODE_SCAN_XY_CODE: //鱼市码扫描结果
                    result = data.getStringExtra("result");
                    // A scan result without "itemId=" is rejected, and the code dialog stays open
                    // for another try.
                    if (StringUtils.isNullOrEmpty(result)||!result.contains("itemId=")){
                        ToastUtil.showToastMessage(this,"请扫描正确的二维码");
                    }else{
                        // Takes the text after the first "itemId=": a scan of "...?itemId=A1"
                        // gives "A1".
                        String ysCode = result.split("itemId=")[1];
                        ysCodeDialog.setCodeText(ysCode);
                        ysCodeDialog.dismiss();
                        mYsCode=ysCode;
                        showItemInfoDialog();
                    }
                    break;
            }

        }

    }
    /**
     * 获取扫码结果
     */
    private void getScanItemInfo() {
        // Fetches the tapped item's pick info and risk type. risktype 5 shows the quota dialog,
        // any other positive value shows the settlement notice, and 0 or below goes straight on to
        // the bag id, the code, or the summary, in that order of priority.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", mCurrentItemId);
        requestMap.put("saleid", saleid);
        GoomaHttpApi.httpRequest(this, URLs.GET_SCAN_ITEM_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<JointScanItemInfo> responseData = ProcessNetData.processJointScanInfo(JointShipperDetailActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    mScanItemInfo = responseData.getDatainfo();
                    int risktype = mScanItemInfo.getRisktype();
                    if (risktype>0){ //弹出提示框
                        if (5==risktype){
                            showRiskDialog(mScanItemInfo);
                        }else{
                            showApplyDialog(mScanItemInfo);
                        }

                    }else{//跳转到下一步
                        if (isBindSealBag) { //绑定密封袋
                            showInputBagIdDialog("请手动输入密封袋编号，或者扫描填充密封袋编号");
                        } else if(isBindYsCode){ //绑定鱼市码
                            showYsCodeDialog();
                        }else{//显示物品信息
                            showItemInfoDialog();
                        }
                    }


                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(JointShipperDetailActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
    /**
     * 扫码后，展现风控弹框
     *
     * @param jointScanItemInfo
     */
    private void showApplyDialog(JointScanItemInfo jointScanItemInfo) {
        // Notice about delayed settlement: risktype 1 gets the recent-trade text and other values
        // get the low-credit text. Acknowledging continues exactly as the risk-free path does.
        GumaDialogSure dialogSure = new GumaDialogSure(this);
        TextView tvContent = dialogSure.getTvContent();
        String contentStr = "经系统监测您的信用等级偏低，将在买家确认后结算。";
        if (1 == jointScanItemInfo.getRisktype()) { //近一个月存在交易记录

            contentStr = "当前上拍物品近一个月存在交易记录，须待买家确认成交之后再进行结算（如有售后，则待售后完结后结算）。";

        }

        tvContent.setText(Html.fromHtml(contentStr));
        tvContent.setGravity(Gravity.LEFT);
        TextView tvOk = dialogSure.getTvOk();
        tvOk.setText("我知道了");
        dialogSure.show();
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
                if (isBindSealBag) {
                    showInputBagIdDialog("请手动输入密封袋编号，或者扫描填充密封袋编号");
                    return;
                }
                if (isBindYsCode){
                    showYsCodeDialog();
                    return;
                }
                showItemInfoDialog();
            }
        });
    }

    /**
     * 显示确认装箱信息(物品编号、名称、IMEI、密封袋编号)
     */
    private void showItemInfoDialog() {
        // Summary dialog built from mScanItemInfo, with extra TextViews appended to the dialog's
        // content layout; the bag line appears only when a bag is required and mBagId is
        // non-empty. Confirming submits confirmPackItem.
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.getTvTitle().setText("扫描结果");
        LinearLayout llContent = dialogSureCancel.getLlContent();
        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText("物品编号：" + mScanItemInfo.getItemid());
        TextView tvPhoneName = new TextView(this);
        // One params object is shared by every added row, giving each a 4dp top margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.LEFT;
        params.setMargins(0, DensityUtils.dp2px(this, 4), 0, 0);
        tvPhoneName.setLayoutParams(params);
        tvPhoneName.setText("物品名称：" + mScanItemInfo.getModelname());
        TextView tvImei = new TextView(this);
        tvImei.setLayoutParams(params);
        tvImei.setText("IMEI号：   " + mScanItemInfo.getImei());
        int clor666 = getResources().getColor(R.color.tc666);
        tvImei.setTextColor(clor666);
        tvPhoneName.setTextColor(clor666);
        tvImei.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvPhoneName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        llContent.addView(tvPhoneName);
        llContent.addView(tvImei);
        if (isBindSealBag && !StringUtils.isNullOrEmpty(mBagId)) { //绑定了密封袋
            TextView tvBagId = new TextView(this);
            tvBagId.setLayoutParams(params);
            tvBagId.setText("密封袋编号：   " + mBagId);
            tvBagId.setTextColor(clor666);
            tvBagId.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            llContent.addView(tvBagId);
        }
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
                confirmPackItem();
            }
        });

        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
            }
        });
    }

    /**
     * 确认装箱
     */
    private void confirmPackItem() {
        // Marks the item as picked. sealedbagid and xyreportid are added only for rows with those
        // flags, and they carry whatever mBagId and mYsCode hold at that moment, including an
        // empty bag id after skipping.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", mScanItemInfo.getOrderid());
        requestMap.put("saleid", saleid);
        if (isBindSealBag) { //绑定密封袋
            requestMap.put("sealedbagid",mBagId);
        }
        if (isBindYsCode) { //绑定鱼市码
            requestMap.put("xyreportid",mYsCode);
        }
        GoomaHttpApi.httpRequest(this, URLs.CONFIRM_ITEM_PICK, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(JointShipperDetailActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(JointShipperDetailActivity.this, responseData.getErrmsg());
                    refreshData();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(JointShipperDetailActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
    /**
     * 输入物品编号
     */
    private void showInputItemIdDialog() {
        // Manual fallback after the scanner closes; the typed id must equal mCurrentItemId. The
        // cancel button opens the scanner again through goScanQrcodePage.
        AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        Window window = dlg.getWindow();
        // Content is set on the window after show(), replacing the default AlertDialog layout;
        // clearing FLAG_ALT_FOCUSABLE_IM lets the EditText receive the soft keyboard.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_input_itemid);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
        tvTitle.setText("温馨提示");
        TextView tvHint = (TextView) window.findViewById(R.id.tvHint);
        tvHint.setText("未识别到内容，请手动输入物品编号，或者调整扫描角度，并再次尝试");
        EditText etItemId = (EditText) window.findViewById(R.id.etItemId);
        etItemId.setInputType(InputType.TYPE_CLASS_TEXT);
        TextView tvOk = (TextView) window.findViewById(R.id.tv_ok);
        ImageView ivClose = (ImageView) window.findViewById(R.id.ivClose);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String itemId = etItemId.getText().toString();
                if (StringUtils.isNullOrEmpty(itemId)) {
                    ToastUtil.showToastMessage(JointShipperDetailActivity.this, "请输入物品编号");
                    return;
                }
                if (mCurrentItemId.equals(itemId)) {
                    mCurrentItemId=itemId;
                    getScanItemInfo();
                    LogUtils.e("isBindSealBag: "+isBindSealBag+" ,isBindYsCode:"+isBindYsCode);
                    dlg.dismiss();
                } else {
                    ToastUtil.showToastMessage(JointShipperDetailActivity.this, "输入的物品编号不一致，请重新输入");
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        window.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                goScanQrcodePage();
            }
        });
    }


    /**
     * 输入或扫描密封袋获取编码
     */
    private void showInputBagIdDialog(String hintMsg) {

        // Bag-id entry with two button layouts chosen by isBindSealedBagFlag. Every path that
        // accepts an id stores it in mBagId and goes to the code dialog for isBindYsCode rows,
        // otherwise to the summary; the scan paths leave through CODE_SCAN_BAG_ID.
        AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        Window window = dlg.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_input_bagid);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
        tvTitle.setText("温馨提示");
        TextView tvHint = (TextView) window.findViewById(R.id.tvHint);
        tvHint.setText(hintMsg);
        EditText etItemId = (EditText) window.findViewById(R.id.etItemId);//输入框
        etItemId.setHint("请手动输入密封袋编号");
        ImageView ivScan = (ImageView) window.findViewById(R.id.ivScan);//扫码按钮
        ivScan.setVisibility(View.VISIBLE);
        RelativeLayout buttonLayout = (RelativeLayout) window.findViewById(R.id.buttonLayout); //第一种按钮布局
        LinearLayout bottomLayout = (LinearLayout) window.findViewById(R.id.bottomLayout); //第二种按钮布局
        // Flag 1 means the bag is required, so the layout without a skip button is shown; other
        // values show the layout with skip, scan and confirm.
        if (isBindSealedBagFlag==1){
            buttonLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        }else{
            buttonLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
        }

        TextView tvOk = (TextView) window.findViewById(R.id.tv_ok);
        ImageView ivClose = (ImageView) window.findViewById(R.id.ivClose);
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMipcaActy(CODE_SCAN_BAG_ID);
                dlg.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bagId = etItemId.getText().toString();
                if (StringUtils.isNullOrEmpty(bagId)) {
                    ToastUtil.showToastMessage(JointShipperDetailActivity.this, "请输入密封袋编号");
                    return;
                }

                dlg.dismiss();
                mBagId=bagId;
                if (isBindYsCode){  //绑定鱼市码跳到鱼市码页面
                    showYsCodeDialog();
                    return;
                }
                showItemInfoDialog();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        window.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                goMipcaActy(CODE_SCAN_BAG_ID);
            }
        });

        //跳过按钮
        window.findViewById(R.id.tvJump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // Skipping empties mBagId, so the summary leaves out the bag line.
                mBagId="";
                if (isBindYsCode){  //绑定鱼市码跳到鱼市码页面
                    showYsCodeDialog();
                    return;
                }
                showItemInfoDialog();
            }
        });
        //扫码按钮
        window.findViewById(R.id.tvScanJump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                goMipcaActy(CODE_SCAN_BAG_ID);
            }
        });

        // Behaves like tv_ok, but belongs to the second button layout.
        window.findViewById(R.id.tvConfirmJump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bagId = etItemId.getText().toString();
                if (StringUtils.isNullOrEmpty(bagId)) {
                    ToastUtil.showToastMessage(JointShipperDetailActivity.this, "请输入密封袋编号");
                    return;
                }
                dlg.dismiss();
                mBagId=bagId;
                if (isBindYsCode){  //绑定鱼市码跳到鱼市码页面
                    showYsCodeDialog();
                    return;
                }
                showItemInfoDialog();
            }
        });

    }

    /**
     * 结算额度风控弹框
     *
     * @param jointScanItemInfo
     */
    private void showRiskDialog(JointScanItemInfo jointScanItemInfo) {
        // Quota-limit notice whose last three characters link to the settlement quota page;
        // continuing keeps the same order of steps as the other risk paths.
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        TextView tvContent = dlg.getTvContent();
        String text="当前已发货未完结额度已达到上限，订单需完结后再进行结算，如您需提升实时结算额度，请升级保证金！去升级";
        SpannableString spanText = new SpannableString(text);
        // The last three characters of the text, the upgrade action, become a red underlined link.
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.red));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View view) {
                UIHelper.goJointSettleQuotaActy(JointShipperDetailActivity.this);
            }
        }, spanText.length()-3, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setHighlightColor(Color.TRANSPARENT);
        tvContent.setText(spanText);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setGravity(Gravity.LEFT);
        TextView tvOk = dlg.getTvOk();
        tvOk.setText("继续拣货");
        tvOk.setTextColor(getResources().getColor(R.color.blue));
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (isBindSealBag) { //绑定了密封袋，显示输入密封袋弹框
                    showInputBagIdDialog("请手动输入密封袋编号，或者扫描填充密封袋编号");
                    return;
                }
                if (isBindYsCode){ //绑定了鱼市码，显示输入鱼市码
                    showYsCodeDialog();
                    return;
                }
                showItemInfoDialog();
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();

    }

    /**
     * Builds the order-info popup once. Its texts come from packBean at that moment, and later
     * loads do not update them. Dismissing restores the down arrow on ivArrow.
     */
    private void initMoreOrderInfoWindow(){
        View orderInfoView = LayoutInflater.from(this).inflate(R.layout.popwindow_more_orderinfo, null, false);
        ivPopArrow=orderInfoView.findViewById(R.id.ivPopArrow);
        TextView tvOrderId=orderInfoView.findViewById(R.id.tvOrderId);
        TextView tvCreateTime=orderInfoView.findViewById(R.id.tvCreateTime);
        TextView tvShipperTime=orderInfoView.findViewById(R.id.tvShipperTime);
        LinearLayout shipperLayout = orderInfoView.findViewById(R.id.shipperTimeLayout);
        LinearLayout payTimeLayout = orderInfoView.findViewById(R.id.payTimeLayout);
        LinearLayout receiveGoodTimeLayout = orderInfoView.findViewById(R.id.receiveGoodTimeLayout);
        LinearLayout finishGoodTimeLayout = orderInfoView.findViewById(R.id.finishGoodTimeLayout);
        shipperLayout.setVisibility(View.VISIBLE);
        payTimeLayout.setVisibility(View.GONE);
        receiveGoodTimeLayout.setVisibility(View.GONE);
        finishGoodTimeLayout.setVisibility(View.GONE);
        orderInfoWindow = new PopupWindow(orderInfoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        orderInfoWindow.setFocusable(true);
        orderInfoWindow.setOutsideTouchable(true);

        orderInfoWindow.setBackgroundDrawable(new ColorDrawable());
        tvOrderId.setText(saleid);
        String createTime = packBean.getCreatetime();
        String sendTime = packBean.getSendtime();
        tvCreateTime.setText(createTime);
        if (!StringUtils.isNullOrEmpty(sendTime)){
            tvShipperTime.setText(sendTime);
            shipperLayout.setVisibility(View.VISIBLE);
        }else{
            shipperLayout.setVisibility(View.GONE);
        }
        orderInfoWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            }
        });
    }
    /**
     * 输入或扫描闲鱼二维码
     */
    private void showYsCodeDialog() {
        // Creates a new code dialog on each call and stores it in ysCodeDialog. Scanning leaves
        // through CODE_SCAN_XY_CODE, while typing a code confirms straight to the summary.
        ysCodeDialog = new YsScanCodeDialog(this);
        ysCodeDialog.setmListener(new YsScanCodeDialog.YsScanCodeListener() {
            @Override
            public void goScanCode() {
                // Unlike goMipcaActy, this launch sends no "reason" extra to the scanner.
                Intent intent = new Intent(JointShipperDetailActivity.this, MipcaActivity.class);
                startActivityForResult(intent, CODE_SCAN_XY_CODE);
            }

            @Override
            public void confirmCode(String ysCode) {
                mYsCode=ysCode;
                //显示物品信息
                showItemInfoDialog();
            }
        });
        ysCodeDialog.show();
    }

}
