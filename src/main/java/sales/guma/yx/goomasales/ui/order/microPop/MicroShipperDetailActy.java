/*
 * Shows one shipment order, identified by the "order_id" intent extra and kept as saleid, and
 * drives the picking, pickup booking, cancelling, penalty payment and tracking steps for it.
 * getData loads the order header and pages of 50 item rows into dataList. The header status
 * decides which blocks are visible and what the bottom tvConfirm button says, and onViewClicked
 * later reads that label back to choose between cancelling and booking. Row taps store
 * mCurrentItemId, which the scan, manual-entry and item-info steps compare against or send.
 * Requests replace the inherited requestMap and pressDialogFragment, and successful changes end in
 * refreshData.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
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

import androidx.annotation.NonNull;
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
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.MipcaActivity;
import sales.guma.yx.goomasales.ui.order.adapter.JointShipperDetailAdapter;
import sales.guma.yx.goomasales.ui.order.jointSaleShipper.JointSaleSelfMailActivity;
import sales.guma.yx.goomasales.utils.CenterAlignImageSpan;
import sales.guma.yx.goomasales.utils.DateUtils;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.PermissionUtils;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

public class MicroShipperDetailActy extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Request code for the scanner activity; onActivityResult uses it to compare the returned code
     * with mCurrentItemId.
     */
    private static final int CODE_SCAN_ITEM_ID = 10;
    /**
     * Request code for the self-mail page; a RESULT_OK reply that carries a "result" extra reloads
     * the order from page 1.
     */
    private static final int CODE_SELF_SHIPPER = 11;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivDetail)
    ImageView ivDetail;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.llDetail)
    LinearLayout llDetail;
    @BindView(R.id.flexboxlayout)
    FlexboxLayout flexboxlayout;
    @BindView(R.id.ivSendCopy)
    ImageView ivSendCopy;
    @BindView(R.id.tvSendOrderId)
    TextView tvSendOrderId;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvSendAddress)
    TextView tvSendAddress;
    @BindView(R.id.tvSendExpressName)
    TextView tvSendExpressName;
    @BindView(R.id.tvSendExpressNum)
    TextView tvSendExpressNum;
    @BindView(R.id.llSendExpress)
    LinearLayout llSendExpress;
    @BindView(R.id.ivSendExpressCopy)
    ImageView ivSendExpressCopy;
    @BindView(R.id.llSendOrderInfo)
    LinearLayout llSendOrderInfo;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.tvExpressMoney)
    TextView tvExpressMoney;
    @BindView(R.id.tvExpressName)
    TextView tvExpressName;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvGoodsDesc)
    TextView tvGoodsDesc;
    @BindView(R.id.tvExpressNum)
    TextView tvExpressNum;
    @BindView(R.id.ivExpressCopy)
    ImageView ivExpressCopy;
    @BindView(R.id.llExpress)
    LinearLayout llExpress;
    @BindView(R.id.tvPackageDesc)
    TextView tvPackageDesc;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvReturnRule)
    TextView tvReturnRule;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tvShunfengTips)
    TextView tvShunfengTips;
    @BindView(R.id.tvSendTime)
    TextView tvSendTime;
    @BindView(R.id.tvTopDesc)
    TextView tvTopDesc;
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
    @BindView(R.id.llItemId)
    LinearLayout llItemId;

    /**
     * Built lazily by initMoreOrderInfoWindow on the first tap of tvMore or ivArrow and reused
     * after that, so its texts come from packBean as it stood at that first tap.
     */
    private PopupWindow orderInfoWindow;
    /**
     * Whether the tracking list is expanded. The llDetail click flips it, and the layout listeners
     * in addView read it so that a rebuilt list keeps the current state.
     */
    private boolean isOpen;
    /**
     * Shipment order id from the "order_id" extra. The detail, cancel, pick and scan requests send
     * it as "saleid", and the packing hints cut it to its last six characters, which requires at
     * least six.
     */
    private String saleid;
    /**
     * mCurrentItemId is the item id of the row tapped last; it starts as "" so the equals calls on
     * it never run on null. mailNo is the tracking number from the last loaded header; when it is
     * empty, the first-page logic labels tvConfirm for booking instead of cancelling.
     */
    private String mCurrentItemId = "", mailNo;
    /**
     * Rows shown by mAdapter. Every clear or addAll on it is followed by notifyDataSetChanged.
     */
    private List<JointShipperDetailBean.OrderlistBean> dataList;
    private JointShipperDetailAdapter mAdapter;
    /**
     * Header of the last successful load. It is null until then, and the copy, confirm and dialog
     * handlers that read it assume a load has finished.
     */
    private JointShipperDetailBean.PackBean packBean;
    /**
     * Choice in showSelectExpressDialog: 0 none, 1 door pickup, 2 self-mail. It is kept across
     * openings of the dialog, so the last choice stays ticked.
     */
    private int selectExpressPosition;
    /**
     * Pointer image inside orderInfoWindow, moved under tvMore each time the window opens.
     */
    private ImageView ivPopArrow;
    /**
     * Balance text from getBalance. The pay window shows it, and the pay button parses it with
     * Double.parseDouble.
     */
    private String balance;

    /**
     * 1-based page for getData. Page 1 replaces dataList and sets the bottom button; higher pages
     * only append.
     */
    private int page = 1;
    /**
     * Page count from the first-page response, compared in onLoadMore.
     */
    private int totalPageCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before init and initListener because both use bound views. The first
        // data load happens in onResume, which always follows onCreate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_shipper_detail);
        ButterKnife.bind(this);
        initStatusBar();
        init();
        initListener();
    }

    /**
     * Creates the empty dataList and gives it to the adapter. Later code mutates this list and
     * then notifies the adapter, and never replaces the list object.
     */
    private void init() {
        saleid = getIntent().getStringExtra("order_id");
        dataList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Load-more stays off while the rows do not fill the screen, so a short order never
        // reaches onLoadMore.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));

        mAdapter = new JointShipperDetailAdapter(R.layout.joint_order_detail_item, dataList);
        recyclerView.setAdapter(mAdapter);

    }

    private void initStatusBar() {
        // Sizes the llStatus spacer to AppContext.statusBarHeight so the title bar starts below
        // the status bar, which setStatusBar makes transparent.
        LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sp_params.height = AppContext.statusBarHeight;
        llStatus.setLayoutParams(sp_params);
    }

    @Override
    protected void setStatusBar(int color) {
        // Ignores the color argument and makes the status bar transparent, which is why
        // initStatusBar inserts the spacer.
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        // Each child click first stores the row's item id in mCurrentItemId, because the scan,
        // manual-entry and detail paths read that field later instead of taking it as an argument.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                JointShipperDetailBean.OrderlistBean bean = dataList.get(position);
                mCurrentItemId = bean.getItemid();
                switch (view.getId()) {
                    // Starts picking this row. The scanner's result is checked against
                    // mCurrentItemId in onActivityResult.
                    case R.id.tvCheck:
                        goScanQrcodePage();
                        break;
                    case R.id.ivImeiCopy:
                        copyText(bean.getImei());
                        break;
                    // Cancelling one item first asks the server for its penalty; getFee then opens
                    // the confirmation with the model name.
                    case R.id.tvCancel:
                        String orderid = bean.getOrderid();
                        getFee(orderid, bean.getModelname());
                        break;
                    case R.id.tvDetail:
                        // Opens the item detail page for the stored item id with the fixed mode
                        // argument "2".
                        UIHelper.goMicroGoodsItemDetailActy(MicroShipperDetailActy.this, mCurrentItemId, "2");
                        break;
                    case R.id.ivOrderCopy:
                        copyText(mCurrentItemId);
                        break;
                }
            }
        });
    }

    // 获取违约金
    private void getFee(final String orderid, final String modelName) {
        // First step of cancelling an item: fetches the penalty for orderid within this saleid. On
        // errcode 0 with data it hands the fee to showFeeDialog. A nonzero errcode or missing
        // datainfo ends the flow with no dialog, and a failure only shows the message.
        pressDialogFragment = DialogUtil.showProgressDialog(MicroShipperDetailActy.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        requestMap.put("saleid", saleid);
        GoomaHttpApi.httpRequest(MicroShipperDetailActy.this, URLs.GET_JOINT_CANCEL_FEE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<JointOrderFee> responseData = ProcessNetData.processJointOrderFee(MicroShipperDetailActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    JointOrderFee datainfo = responseData.getDatainfo();
                    if (datainfo != null) {
                        String fee = datainfo.getFee();
                        showFeeDialog(fee, orderid, modelName);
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

    // 点击取消发货时，弹窗提醒是否付费取消
    private void showFeeDialog(String fee, final String orderid, String modelName) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(MicroShipperDetailActy.this);
        TextView tvContent = dlg.getTvContent();
        // The tail "  icon" is two spaces plus four placeholder letters. The span offsets below
        // count from both ends of this string, so changing any literal part shifts the colored
        // ranges and the icon.
        String text = "您确认要取消" + modelName + "发货吗？取消发货将扣除违约金¥" + fee + "  icon";
        SpannableString spannableString = new SpannableString(text);
        int color = getResources().getColor(R.color.bg_money);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(color);
        Drawable drawable = getResources().getDrawable(R.mipmap.ask_tips);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable, 1);
        // Colors from index 4, where the two-character cancel verb starts after the four-character
        // opening, to modelName.length() + 10, which takes in the verb, the model name and the
        // four-character question. For example, a five-character model colors indices 4 to 14.
        spannableString.setSpan(foregroundColorSpan, 4, modelName.length() + 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Colors "¥" plus the fee. text.length() - 6 is where the "  icon" tail starts, and
        // stepping back fee.length() + 1 reaches the "¥". For example, fee "50" in a 40-character
        // text colors indices 31 to 33.
        spannableString.setSpan(foregroundColorSpan1, text.length() - fee.length() - 7, text.length() - 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 末尾的 "icon" 替换为问号图标，点击跳转发货规则
        spannableString.setSpan(imageSpan, text.length() - 4, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The same four characters also carry a click span. LinkMovementMethod below makes it
        // react to taps, and the transparent highlight hides the tap flash.
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                goShipperRuleActy();
            }
        }, text.length() - 4, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvContent.setHighlightColor(Color.TRANSPARENT);
        tvContent.setText(spannableString);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setGravity(Gravity.LEFT);
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(color);
        // Confirming sends the cancellation. Paying the penalty follows through cancel, getBalance
        // and the pay window.
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel(orderid);
                dlg.dismiss();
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

    // 取消发货操作
    private void cancel(String orderid) {
        // On success the server returns a bill, and the balance is fetched next so the pay window
        // can compare it with the bill amount. A nonzero errcode or a null bill stops the flow
        // here without a message from this code.
        pressDialogFragment = DialogUtil.showProgressDialog(MicroShipperDetailActy.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        requestMap.put("saleid", saleid);
        GoomaHttpApi.httpRequest(MicroShipperDetailActy.this, URLs.JOINT_ORDER_CANCEL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<JointCancelItem> responseData = ProcessNetData.processJointCancelItem(MicroShipperDetailActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    JointCancelItem bean = responseData.getDatainfo();
                    if (bean != null) {
                        getBalance(bean);
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(MicroShipperDetailActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void showPayPopWindow(final JointCancelItem billInfo) {
        // Full-screen pay sheet for the cancellation bill. It depends on balance, which
        // getBalance, its only caller, sets just before opening it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_pay, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View bg_iv = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = contentView.findViewById(R.id.ivClose);
        TextView tvPay = contentView.findViewById(R.id.tvPay);
        TextView tvPayType = contentView.findViewById(R.id.tvPayType);
        TextView tvOrderType = contentView.findViewById(R.id.tvOrderType);
        TextView tvMoney = contentView.findViewById(R.id.tvMoney);
        tvMoney.setText(billInfo.getAmount());
        tvOrderType.setText(billInfo.getBillname());
        tvPayType.setText("我的余额" + " (" + "¥" + balance + ")");
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                String billId = billInfo.getBillid();
                // A bill id of "0" is taken as nothing to pay. The cancellation is reported as
                // done and the order reloaded with no charge.
                if ("0".equals(billId)) {
                    ToastUtil.showToastMessage(MicroShipperDetailActy.this, "成功");
                    refreshData();
                } else {
                    // Both strings must parse as numbers or parseDouble throws. For example,
                    // balance "20.00" against amount "20" counts as enough and goes to payRuleFee;
                    // "19.99" opens the recharge prompt.
                    double allMoney = Double.parseDouble(balance);
                    double payMoney = Double.parseDouble(billInfo.getAmount());
                    if (allMoney >= payMoney) {// 余额充足
                        payRuleFee(billId);
                    } else {// 余额不足,提示充值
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

        // A background drawable together with the outside-touchable and focusable flags lets
        // outside taps and the back key dismiss the window. The transparent color leaves the
        // sheet's own layout as the only visible background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // tvConfirm is used only as a way to reach the window token. With bottom gravity and zero
        // offsets, the full-screen sheet covers the screen.
        popupWindow.showAtLocation(tvConfirm, Gravity.BOTTOM, 0, 0);
    }

    // 获取余额
    private void getBalance(final JointCancelItem bean) {
        // Takes no parameters and reads the "blance" key exactly as spelled. The pay window opens
        // only when that key is present, and a failure just closes the progress dialog.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_BALANCE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(MicroShipperDetailActy.this, resultStr, new String[]{"blance"});
                if (responseData.getErrcode() == 0) {
                    HashMap<String, String> map = responseData.getDatainfo();
                    if (map != null && map.containsKey("blance")) {
                        balance = map.get("blance");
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

    // 支付违约金费用
    private void payRuleFee(String billId) {
        // Pays billId from the balance. On errcode 0 it shows the server message and reloads the
        // order; otherwise nothing more happens here.
        pressDialogFragment = DialogUtil.showProgressDialog(MicroShipperDetailActy.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("billid", billId);
        GoomaHttpApi.httpRequest(MicroShipperDetailActy.this, URLs.BILL_PAY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(MicroShipperDetailActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(MicroShipperDetailActy.this, responseData.getErrmsg());
                    refreshData();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(MicroShipperDetailActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    // 余额不足的提示框
    private void showRechargeDialog() {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(MicroShipperDetailActy.this);
        // OK leads to the recharge page. Nothing here retries the payment after recharging, and
        // the order reloads when this screen resumes.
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
                UIHelper.goRechargeActy(MicroShipperDetailActy.this);
            }
        });
    }


    private void copyText(String content) {
        // Puts content on the clipboard and then reads the primary clip back. The dialog therefore
        // shows what the clipboard actually holds.
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", content);
        myClipboard.setPrimaryClip(clipData);

        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        String pasteData = citem.getText().toString();
        showCommonMsgDialog("复制的内容： " + pasteData);
    }

    @Override
    public void onResume() {
        // Reloads from page 1 on every return to this screen, including the first start and
        // returns from the scanner, booking, recharge or detail pages. Existing rows are cleared
        // first so stale and fresh rows never mix.
        super.onResume();
        if (dataList != null && dataList.size() > 0) {
            dataList.clear();
            mAdapter.notifyDataSetChanged();
            page = 1;
        }
        getData();
    }

    private void getData() {
        // Loads one page of up to 50 items. The header under pack is applied again on every page,
        // while list handling depends on whether page is 1.
        pressDialogFragment = DialogUtil.showProgressDialog(MicroShipperDetailActy.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("saleid", saleid);
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");
        GoomaHttpApi.httpRequest(this, URLs.GET_JOINT_SHIP_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // This parser takes no context, and the code reads responseData.model directly
                // with no errcode check. A null model leaves the screen unchanged.
                ResponseData<JointShipperDetailBean> responseData = ProcessNetData.processJointShipperDetail(resultStr);
                JointShipperDetailBean detailBean = responseData.model;
                if (detailBean != null) {
                    packBean = detailBean.getPack();
                    // status selects one of four layouts: -100, 1 or 2, 3, and 4. Any other value
                    // leaves visibility as it was and only updates the status text and the list.
                    int status = packBean.getStatus();
                    int number = packBean.getNumber();
                    int sendnumber = packBean.getSendnumber();
                    mailNo = packBean.getMailno();
                    tvStatus.setText(packBean.getStatusstr());

                    // -100 hides the item-id row, counters, express block, top hint and send-info
                    // block, leaving the status text and the list.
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
                        tvTopDesc.setText("预约上门前，请将该订单的所有物品逐个核对，并放入同一个包裹中，" +
                                "并在包裹上粘贴此次发货订单号后六位：" + saleid.substring(saleid.length() - 6));

                        int cancelnumber = packBean.getCancelnumber();
                        // Items still waiting are what remains after picked and cancelled ones.
                        // For example, number 10, sendnumber 6 and cancelnumber 1 give 3 waiting.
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
                        initTv();
                        tvTips.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        tvSendTime.setVisibility(View.GONE);
                        tvExpressMoney.setVisibility(View.GONE);

                        String appointmenttime = packBean.getAppointmenttime();
                        // With no appointment time, the status text is replaced by "待自行寄出"
                        // (awaiting self-mailing) and the pickup hint is hidden. Otherwise the
                        // hint shows the expected pickup time.
                        if (StringUtils.isNullOrEmpty(appointmenttime)) {
                            tvTopDesc.setVisibility(View.GONE);
                            tvStatus.setText("待自行寄出");
                        } else {
                            tvTopDesc.setVisibility(View.VISIBLE);
                            tvTopDesc.setText("已通知上门取货，预计上门时间：" + appointmenttime);
                        }

                        tvOrderId.setText("订单编号：" + saleid);
                        tvGoodsDesc.setText("共计" + number + "个物品");
                        tvExpressName.setText("物流公司：" + packBean.getMailname());
                        // The extra carrier tip shows only when both mailid and isyyqj are the
                        // string "1". Any other value, including null, hides it.
                        if ("1".equals(packBean.getMailid()) && "1".equals(packBean.getIsyyqj())) {
                            tvShunfengTips.setVisibility(View.VISIBLE);
                        } else {
                            tvShunfengTips.setVisibility(View.GONE);
                        }
                        tvExpressNum.setText("快递单号：" + mailNo);
                        tvPackageDesc.setText("请确认包裹中" + sendnumber + "个物品信息正确，并在包裹上粘贴预约码和收货信息");
                        tvAddress.setText("收货地址：" + packBean.getRecaddress());
                        tvName.setText("收货姓名： " + packBean.getRecname());
                        tvPhoneNum.setText("联系电话：" + packBean.getRecphone());
                    } else if (4 == status) {
                        // Status 4 shows only the send-info block and starts the separate tracking
                        // request. The express line inside it appears only when mailNo is
                        // non-empty.
                        getExpressData(mailNo, packBean.getMailid());
                        llItemId.setVisibility(View.GONE);
                        llNumLayout.setVisibility(View.GONE);
                        llExpress.setVisibility(View.GONE);
                        tvTopDesc.setVisibility(View.GONE);
                        llSendOrderInfo.setVisibility(View.VISIBLE);

                        tvStatus.setText(packBean.getStatusstr());
                        tvSendOrderId.setText(packBean.getSaleid());
                        tvSendAddress.setText(packBean.getRecaddress());
                        tvPhone.setText(packBean.getRecphone());

                        if (StringUtils.isNullOrEmpty(mailNo)) {
                            llSendExpress.setVisibility(View.GONE);
                        } else {
                            llSendExpress.setVisibility(View.VISIBLE);
                            tvSendExpressName.setText(packBean.getMailname());
                            tvSendExpressNum.setText(mailNo);
                        }
                    }


                    // The order list must not be null here, because size() is called on it
                    // directly.
                    List<JointShipperDetailBean.OrderlistBean> orderlist = detailBean.getOrderlist();
                    int size = orderlist.size();
                    // The first page replaces the rows, records the page count and sets the bottom
                    // button. Later pages only append and leave the button as it is.
                    if (page == 1) {
                        totalPageCount = responseData.getPagecount();
                        dataList.clear();
                        if (size > 0) {
                            dataList.addAll(orderlist);
                        }

                        // For statuses other than -100 and 4, the label depends on mailNo. With a
                        // tracking number the button reads "取消" (cancel); without one it reads
                        // "预约上门取件" (book a door pickup). onViewClicked branches on these exact
                        // strings.
                        if (-100 != status && 4 != status) {
                            if (!StringUtils.isNullOrEmpty(mailNo)) {
                                tvConfirm.setVisibility(View.VISIBLE);
                                tvConfirm.setText("取消");


                            } else {
                                tvConfirm.setVisibility(View.VISIBLE);
                                tvConfirm.setText("预约上门取件");
                            }
                            recyclerView.setPadding(0, 0, 0, 0);
                        } else {
                            tvConfirm.setVisibility(View.GONE);
                            // When the button is hidden, 14dp of bottom padding keeps the last row
                            // off the screen edge.
                            recyclerView.setPadding(0, 0, 0, DensityUtils.dp2px(getApplicationContext(), 14));
                        }

                    } else {
                        if (size > 0) {
                            dataList.addAll(orderlist);
                        }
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

    private void initTv() {
        // The link covers the last 12 characters, which are exactly the bracketed notice title.
        // Any edit to the sentence must keep that count in step.
        String text = "请保存好相关快递移交凭证，详情见《联营商家商品寄送须知》";
        SpannableString spanText = new SpannableString(text);

        spanText.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.red));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "联营商家商品寄送须知");
                // Drops the final character of URLs.h5BaseUrl2 and then appends "Home/Notice".
                bundle.putString("url", URLs.h5BaseUrl2.substring(0, URLs.h5BaseUrl2.length() - 1) + "Home/Notice");
                UIHelper.goBannerWebActy(MicroShipperDetailActy.this, bundle);
            }
        }, spanText.length() - 12, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTips.setHighlightColor(Color.TRANSPARENT);
        tvTips.setText(spanText);
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void getExpressData(String mailno, String mailid) {
        // Loads tracking entries for mailno and mailid. An empty list shows tvEmpty; more than two
        // entries also show the llDetail expand toggle; a failure changes nothing.
        requestMap = new TreeMap<>();
        requestMap.put("mailno", mailno);
        requestMap.put("mailid", mailid);
        GoomaHttpApi.httpRequest(this, URLs.GET_MAIL_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<LogisticInfo>> responseData = ProcessNetData.disposeLogisticListData(MicroShipperDetailActy.this, resultStr);
                List<LogisticInfo> list = responseData.getDatainfo();
                // The parsed list must not be null, because size() is called on it directly.
                int size = list.size();
                if (size > 0) {
                    if (size > 2) {
                        llDetail.setVisibility(View.VISIBLE);
                    } else {
                        llDetail.setVisibility(View.GONE);
                    }
                    tvEmpty.setVisibility(View.GONE);
                    flexboxlayout.setVisibility(View.VISIBLE);
                    addView(list);
                } else {
                    llDetail.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                    flexboxlayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * Collapsed height of the tracking list: the sum of the first two rows' measured heights.
     * addView resets it to 0 each time it runs.
     */
    private int minHeight;

    private void addView(List<LogisticInfo> list) {
        // Rebuilds the timeline with one item_express row per entry, in list order. Row 0 gets the
        // dark text and the orange dot, and the last row hides its connector line.
        flexboxlayout.removeAllViews();
        minHeight = 0;
        int size = list.size();

        int tc333 = getResources().getColor(R.color.tc333);
        int tc999 = getResources().getColor(R.color.tc999);
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_express, null, false);
            ImageView circle = view.findViewById(R.id.circle);
            View line = view.findViewById(R.id.line);
            TextView tvDate = view.findViewById(R.id.tvDate);
            TextView tvTime = view.findViewById(R.id.tvTime);
            TextView tvRemark = view.findViewById(R.id.tvRemark);
            LogisticInfo info = list.get(i);

            String times = info.getTimes();
            // Takes characters 5 to 9 and 11 to 15 of the timestamp. For a "yyyy-MM-dd HH:mm:ss"
            // string this gives month-day and hour-minute; a string shorter than 16 characters
            // throws.
            tvDate.setText(times.substring(5, 10));
            tvTime.setText(times.substring(11, 16));
            tvRemark.setText(info.getRemark());
            final int finalI = i;
            // Line count is known only after layout. Each row therefore measures itself once in a
            // global-layout listener and then removes that listener.
            tvRemark.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Row height is line height times line count plus a fixed 30dp. For example, a
                    // 2-line remark at 40px per line on a 3x screen gives 80 + 90 = 170px.
                    int height = tvRemark.getLineHeight() * tvRemark.getLineCount() + DensityUtils.dp2px(MicroShipperDetailActy.this, 30);
                    // 收起状态下只显示前两条物流记录的高度
                    if (finalI < 2) {
                        minHeight += height;

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        // Each of the first two rows applies the params again, so after both have
                        // fired the collapsed height covers both rows. isOpen decides whether that
                        // height or wrap-content is used.
                        if (isOpen) {
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            tvDetail.setText("收起");
                            ivDetail.setImageResource(R.mipmap.arrow_up);
                        } else {
                            layoutParams.height = minHeight;
                            tvDetail.setText("更多物流详情");
                            ivDetail.setImageResource(R.mipmap.arrow_down);
                        }
                        flexboxlayout.setLayoutParams(layoutParams);
                    }
                    tvRemark.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            // The newest entry, at index 0, is highlighted; older entries are greyed.
            if (i == 0) {
                tvDate.setTextColor(tc333);
                tvTime.setTextColor(tc333);
                circle.setBackgroundResource(R.drawable.shape_circle_orange);
            } else {
                tvDate.setTextColor(tc999);
                tvTime.setTextColor(tc999);
                circle.setBackgroundResource(R.drawable.shape_circle_tc999);
            }
            if (i == size - 1) {
                line.setVisibility(View.INVISIBLE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            flexboxlayout.addView(view);
        }
    }

    @OnClick({R.id.ivBack, R.id.ivService, R.id.llDetail, R.id.ivSendCopy, R.id.ivSendExpressCopy, R.id.ivCopy, R.id.ivExpressCopy, R.id.tvReturnRule, R.id.tvMore, R.id.ivArrow, R.id.tvConfirm})
    public void onViewClicked(View view) {
        // Several ids share a branch. For example, both copy icons of a field copy the same
        // packBean value.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivService:
                UIHelper.goCustomServiceActy(this);
                break;
            case R.id.llDetail:
                // Toggles between the two-row minHeight and full height. Collapsing also expands
                // the app bar so the shortened list stays in view.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                if (isOpen) {
                    layoutParams.height = minHeight;
                    tvDetail.setText("更多物流详情");
                    ivDetail.setImageResource(R.mipmap.arrow_down);
                    appBarLayout.setExpanded(true);
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tvDetail.setText("收起");
                    ivDetail.setImageResource(R.mipmap.arrow_up);
                }
                flexboxlayout.setLayoutParams(layoutParams);
                isOpen = !isOpen;
                break;
            case R.id.tvMore:
            case R.id.ivArrow:
                // The window is built on first use, and later taps toggle it. Its dismiss listener
                // restores the down arrow.
                if (orderInfoWindow == null) {
                    initMoreOrderInfoWindow();
                }
                if (orderInfoWindow.isShowing()) {
                    orderInfoWindow.dismiss();
                } else {
                    ivArrow.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 18), DensityUtils.dp2px(this, 9));
                    // Places the pointer under the middle of tvMore, shifted 19dp right. For
                    // example, left 300px and width 100px on a 3x screen give 300 + 50 + 57 =
                    // 407px.
                    params.leftMargin = (int) (tvMore.getLeft() + tvMore.getWidth() * 0.5f + DensityUtils.dp2px(this, 19));
                    ivPopArrow.setLayoutParams(params);

                    orderInfoWindow.showAsDropDown(tvMore);
                }
                break;
            case R.id.ivCopy:
            case R.id.ivSendCopy:
                // These copies read packBean, so they need a load that has finished.
                copyTextStr(packBean.getSaleid());
                break;
            case R.id.ivExpressCopy:
            case R.id.ivSendExpressCopy:
                copyTextStr(packBean.getMailno());
                break;
            case R.id.tvConfirm:
                // The branch rests on the label set in getData, not on status, so the label
                // strings there and here must match.
                int isusersend = packBean.getIsusersend();
                String appointmenttime = packBean.getAppointmenttime();
                String confirmText = tvConfirm.getText().toString();
                boolean isCancelPick = "取消".equals(confirmText);
                if (isCancelPick) {
                    showCancelDialog(appointmenttime);
                } else {
                    // 在取件之前需要判断全部拣货完成
                    int allSNum = packBean.getNumber() - packBean.getCancelnumber() - packBean.getSendnumber();
                    // For example, number 10, cancelnumber 1 and sendnumber 9 give 0, and booking
                    // may go on. Any positive remainder blocks it.
                    if (allSNum > 0) {
                        ToastUtil.showToastMessage(this, "请先分拣");
                        return;
                    }

                    if (isusersend == 1) {// 此处是商家自寄，提示预约上门
                        showRemoteAreaHintDialog();
                    } else {
                        showJointDialog();
                    }
                }
                break;
            case R.id.tvReturnRule:
                goShipperRuleActy();
                break;
        }
    }

    private void goShipperRuleActy() {
        // Opens the shipping-rules web page with a fixed title. tvReturnRule and the icon span in
        // showFeeDialog both use it.
        Bundle bundle = new Bundle();
        bundle.putString("title", "发货规则");
        bundle.putString("url", "https://t.1yb.co/H96h");
        UIHelper.goBannerWebActy(MicroShipperDetailActy.this, bundle);
    }

    // 取消上门取件或自行邮寄前的确认提示
    private void showCancelDialog(String appointmenttime) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(MicroShipperDetailActy.this);
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));

        // An empty appointment time gives the short self-mailing question. With an appointment,
        // the tip also states a deadline for booking again.
        if (StringUtils.isNullOrEmpty(appointmenttime)) {
            dlg.setTvContent("您确定要取消自行邮寄吗？");
        } else {
            TextView tvContent = dlg.getTvContent();
            tvContent.setGravity(Gravity.LEFT);
            tvContent.setText("您确定要取消上门取件服务吗？");
            TextView tvTip = dlg.getTvTip();
            tvTip.setVisibility(View.VISIBLE);

            // The deadline comes from DateUtils.getAfterDateSomeHour applied to paytime and
            // sendendhour.
            String deadline = DateUtils.getAfterDateSomeHour(packBean.getPaytime(), packBean.getSendendhour());
            tvTip.setText("请在" + deadline + "前操作预约上门，超时未预约系统将自动关闭订单（视为超时未发货违约）");
        }
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both texts lead to the same cancel request for the whole saleid, and a success
                // reloads the order.
                cancelShipperOrder(saleid);
                dlg.dismiss();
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

    // 可以预约上门
    private void showJointDialog() {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));
        TextView tvContent = dlg.getTvContent();
        // Uses the same last-six-characters cut of saleid as the status 1 and 2 hint, so saleid
        // needs at least six characters.
        dlg.setTvContent("预约前，请确认你将发货单中所有物品完成拣货核对，并已放入到同一个包裹中，" +
                "并在包裹上粘贴此次发货订单号后6位：" + saleid.substring(saleid.length() - 6));
        tvContent.setGravity(Gravity.LEFT);
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the header fields that the booking page takes into a new
                // JointShipperOrderBean and opens that page. The result is seen when onResume
                // reloads.
                JointShipperOrderBean bean = new JointShipperOrderBean();
                bean.setNumber(packBean.getNumber());
                bean.setPrice(packBean.getPrice());
                bean.setRecname(packBean.getRecname());
                bean.setRecphone(packBean.getRecphone());
                bean.setRecaddress(packBean.getRecaddress());
                bean.setPaytime(packBean.getPaytime());
                bean.setSaleid(packBean.getSaleid());
                UIHelper.goJointAppointmentPickActy(MicroShipperDetailActy.this, bean);
                dlg.dismiss();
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

    // 提示无法预约上门取件时改为自行寄出，确认后选择发货方式
    private void showRemoteAreaHintDialog() {
        // Reached when isusersend is 1. Confirming opens the shipping-method choice.
        final GumaDialogSure gumaDialogSure = new GumaDialogSure(MicroShipperDetailActy.this);
        final TextView tvContent = gumaDialogSure.getTvContent();
        tvContent.setText("若无法成功预约上门取件，请选择自行寄出的方式发货");
        tvContent.setGravity(Gravity.LEFT);
        gumaDialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showSelectExpressDialog();
                gumaDialogSure.dismiss();
            }
        });
        gumaDialogSure.show();
    }

    // 选择邮寄方式
    private void showSelectExpressDialog() {
        // The view is inflated fresh for every opening, so the tick state has to be restored from
        // selectExpressPosition below.
        View view = View.inflate(this, R.layout.express_select_item, null);
        final CustomDialog dialog = new CustomDialog(this, view);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("发货方式");
        final RelativeLayout rlOffical = view.findViewById(R.id.rlOffical);
        final RelativeLayout rlPrivate = view.findViewById(R.id.rlPrivate);
        final ImageView ivOffical = view.findViewById(R.id.ivOffical);
        final ImageView ivPrivate = view.findViewById(R.id.ivPrivate);
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        TextView tvPrivate = view.findViewById(R.id.tvPrivate);
        tvPrivate.setText("自行寄出(请勿寄到付件)");

        TextView tvPrivateTip1 = view.findViewById(R.id.tvPrivateTips);
        TextView tvPrivateTip2 = view.findViewById(R.id.tvPrivateTips2);
        tvPrivateTip1.setVisibility(View.GONE);
        tvPrivateTip2.setVisibility(View.VISIBLE);

        // Taps update selectExpressPosition and both tick icons together, and do nothing when the
        // option is already chosen.
        rlOffical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (selectExpressPosition != 1) {
                    selectExpressPosition = 1;
                    ivOffical.setImageResource(R.mipmap.check);
                    ivPrivate.setImageResource(R.mipmap.check_no);
                }
            }
        });

        rlPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (selectExpressPosition != 2) {
                    selectExpressPosition = 2;
                    ivOffical.setImageResource(R.mipmap.check_no);
                    ivPrivate.setImageResource(R.mipmap.check);
                }
            }
        });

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
            public void onClick(View arg0) {
                // Option 1 returns to the booking confirmation. Option 2 opens the self-mail page
                // with saleid and the micro_shipper_msg_array strings and waits for
                // CODE_SELF_SHIPPER. With no choice, only a toast is shown.
                if (selectExpressPosition == 1) {// 联营上门取件
                    showJointDialog();
                    dialog.dismiss();

                } else if (selectExpressPosition == 2) {// 自行寄出
                    Intent intent = new Intent(MicroShipperDetailActy.this, JointSaleSelfMailActivity.class);
                    intent.putExtra("saleid", saleid);
                    intent.putExtra("msgArray", getResources().getStringArray(R.array.micro_shipper_msg_array));
                    startActivityForResult(intent, CODE_SELF_SHIPPER);
                    dialog.dismiss();
                } else {
                    ToastUtil.showToastMessage(getApplicationContext(), "请选择您要退货方式");
                }
            }
        });

        dialog.setWidthSacle(1.0f);
        dialog.showAtBottom(true);
    }

    // 取消预约上门
    private void cancelShipperOrder(String saleId) {
        // Cancels the pickup or self-mailing for the whole order. Success reloads the order; when
        // the reloaded mailNo is empty, tvConfirm goes back to the booking label.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("saleid", saleId);
        GoomaHttpApi.httpRequest(this, URLs.CANCEL_JOINT_SHIPPER_PICK, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(MicroShipperDetailActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    refreshData();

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


    private void refreshData() {
        // Resets to page 1, clears the rows and reloads. finishRefresh(1000) ends the refresh
        // indicator after 1000ms, even when a button triggered the reload instead of a pull.
        page = 1;
        dataList.clear();
        mAdapter.notifyDataSetChanged();
        getData();
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads from page 1 in the same way as the button actions.
        refreshData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Either raises page and lets getData append the next page, or marks the footer as having
        // no more data. The load indicator is closed after 1000ms in both cases.
        if (dataList.size() < totalPageCount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        smartRefreshLayout.finishLoadMore(1000);
    }

    /**
     * 打开扫描界面扫描条形码或二维码
     */
    private void goScanQrcodePage() {
        // With camera permission, the scanner opens with a "reason" extra under CODE_SCAN_ITEM_ID.
        // After a refusal, camera and storage are requested together under code 444, and
        // onRequestPermissionsResult opens the scanner when the first result is granted.
        PermissionUtils.checkPermission(this, Manifest.permission.CAMERA, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                Intent intent = new Intent(MicroShipperDetailActy.this, MipcaActivity.class);
                intent.putExtra("reason", "JointShipperDetailActivity");
                startActivityForResult(intent, CODE_SCAN_ITEM_ID);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                ActivityCompat.requestPermissions(MicroShipperDetailActy.this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 444);

            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                ActivityCompat.requestPermissions(MicroShipperDetailActy.this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 444);

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Checks only the first grant result, which in the 444 request is the camera. An empty
        // result array counts as denied, and denial does nothing.
        switch (grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED) {
            case PackageManager.PERMISSION_GRANTED:
                Intent intent = new Intent(MicroShipperDetailActy.this, MipcaActivity.class);
                intent.putExtra("reason", "JointShipperDetailActivity");
                startActivityForResult(intent, CODE_SCAN_ITEM_ID);
                break;
            case PackageManager.PERMISSION_DENIED:

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores anything other than RESULT_OK with a "result" extra.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (null != data) {
            if (data.hasExtra("result")) {
                String result = data.getStringExtra("result");
                switch (requestCode) {
                    case CODE_SCAN_ITEM_ID:
                        // The scanned code must equal the stored row id exactly. "scanClosed"
                        // offers manual entry instead, and any other value is rejected with a
                        // toast.
                        if (mCurrentItemId.equals(result)) {
                            getScanItemInfo();
                        } else if ("scanClosed".equals(result)) {
                            showInputItemIdDialog();
                        } else {
                            ToastUtil.showToastMessage(this, "扫描的物品编号不一致，请重新扫描");
                        }
                        break;
                    case CODE_SELF_SHIPPER:
                        // Returning from the self-mail page reloads from page 1 so the new
                        // tracking data and button label are shown.
                        if (dataList != null && dataList.size() > 0) {
                            dataList.clear();
                            mAdapter.notifyDataSetChanged();
                            page = 1;
                        }
                        getData();
                        break;
                }
            }
        }
    }

    // 获取扫描的二维码和条形码的信息
    private void getScanItemInfo() {
        // Sends mCurrentItemId and saleid. On errcode 0 the item details go to showItemInfoDialog
        // for confirmation.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", mCurrentItemId);
        requestMap.put("saleid", saleid);
        GoomaHttpApi.httpRequest(this, URLs.GET_SCAN_ITEM_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<JointScanItemInfo> responseData = ProcessNetData.processJointScanInfo(MicroShipperDetailActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    JointScanItemInfo jointScanItemInfo = responseData.getDatainfo();
                    showItemInfoDialog(jointScanItemInfo);
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(MicroShipperDetailActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    // 结算方式的提示
    private void showApplyDialog(final JointScanItemInfo jointScanItemInfo) {
        final GumaDialogSure dialogSure = new GumaDialogSure(this);
        TextView tvContent = dialogSure.getTvContent();
        // The default text says settlement waits for the buyer because of a low credit level.
        // risktype 1 switches to the text about a trade record in the past month. "我知道了" (got it)
        // then leads to the item info dialog.
        String contentStr = "经系统监测您的信用等级偏低，将在买家确认后结算。";
        if (1 == jointScanItemInfo.getRisktype()) {
            contentStr = "当前上拍物品近一个月存在交易记录，须待买家确认成交之后再进行结算（如有售后，则待售后完结后结算）。";
        }
        tvContent.setText(Html.fromHtml(contentStr));
        tvContent.setGravity(Gravity.LEFT);
        dialogSure.getTvOk().setText("我知道了");
        dialogSure.show();
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
                showItemInfoDialog(jointScanItemInfo);
            }
        });
    }

    // 显示扫描的商品二维码的信息
    private void showItemInfoDialog(final JointScanItemInfo jointScanItemInfo) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.getTvTitle().setText("扫描结果");
        LinearLayout llContent = dialogSureCancel.getLlContent();
        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText("物品编号：" + jointScanItemInfo.getItemid());
        // The name and IMEI lines are added as extra TextViews below the dialog content. They
        // share one params object with a 4dp top margin.
        TextView tvPhoneName = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.LEFT;
        params.setMargins(0, DensityUtils.dp2px(this, 4), 0, 0);
        tvPhoneName.setLayoutParams(params);
        tvPhoneName.setText("物品名称：" + jointScanItemInfo.getModelname());
        TextView tvImei = new TextView(this);
        tvImei.setLayoutParams(params);
        tvImei.setText("IMEI号：   " + jointScanItemInfo.getImei());
        int clor666 = getResources().getColor(R.color.tc666);
        tvImei.setTextColor(clor666);
        tvPhoneName.setTextColor(clor666);
        tvImei.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvPhoneName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        llContent.addView(tvPhoneName);
        llContent.addView(tvImei);

        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming picks the item by its orderid, not by the item id that was scanned.
                confirmPackItem(jointScanItemInfo.getOrderid());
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

    // 确认拣货接口
    private void confirmPackItem(final String orderId) {
        // On errcode 0 it shows the server message and reloads so the counters and rows reflect
        // the pick. A failure only closes the progress dialog.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderId);
        requestMap.put("saleid", saleid);
        GoomaHttpApi.httpRequest(this, URLs.CONFIRM_ITEM_PICK, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(MicroShipperDetailActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(MicroShipperDetailActy.this, responseData.getErrmsg());
                    refreshData();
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

    // 弹出输入物品编号弹框
    private void showInputItemIdDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        Window window = dlg.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_input_itemid);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear for the EditText. The
        // content view is set only after show, on a dialog built without an input field.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
        tvTitle.setText("温馨提示");
        TextView tvHint = (TextView) window.findViewById(R.id.tvHint);
        tvHint.setText("未识别到内容，请手动输入物品编号，或者调整扫描角度，并再次尝试");
        final EditText etItemId = (EditText) window.findViewById(R.id.etItemId);
        final TextView tvOk = (TextView) window.findViewById(R.id.tv_ok);
        ImageView ivClose = (ImageView) window.findViewById(R.id.ivClose);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String itemId = etItemId.getText().toString();
                if (StringUtils.isNullOrEmpty(itemId)) {
                    ToastUtil.showToastMessage(MicroShipperDetailActy.this, "请输入物品编号");
                } else if (mCurrentItemId.equals(itemId)) {
                    mCurrentItemId = itemId;
                    getScanItemInfo();
                    dlg.dismiss();
                } else {
                    ToastUtil.showToastMessage(MicroShipperDetailActy.this, "输入的物品编号不一致，请重新输入");
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        TextView tvCancel = (TextView) window.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                goScanQrcodePage();
            }
        });
    }

    private void showRiskDialog(final JointScanItemInfo jointScanItemInfo) {
        // The last three characters, "去升级" (go upgrade), link to the settlement quota page. "继续拣货"
        // (continue picking) still confirms the pick for this item's orderid.
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        TextView tvContent = dlg.getTvContent();
        String text = "当前已发货未完结额度已达到上限，订单需完结后再进行结算，如您需提升实时结算额度，请升级保证金！去升级";
        SpannableString spanText = new SpannableString(text);
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.red));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View view) {
                UIHelper.goJointSettleQuotaActy(MicroShipperDetailActy.this);
            }
        }, spanText.length() - 3, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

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
                confirmPackItem(jointScanItemInfo.getOrderid());
                dlg.dismiss();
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

    private void initMoreOrderInfoWindow() {
        // Builds the order-info dropdown from saleid and packBean. The pay, receive and finish
        // rows are always hidden, and the send-time row shows only when sendtime is non-empty.
        // Dismissing the window restores ivArrow's down icon.
        View orderInfoView = LayoutInflater.from(this).inflate(R.layout.popwindow_more_orderinfo, null, false);
        ivPopArrow = orderInfoView.findViewById(R.id.ivPopArrow);
        TextView tvOrderId = orderInfoView.findViewById(R.id.tvOrderId);
        TextView tvCreateTime = orderInfoView.findViewById(R.id.tvCreateTime);
        TextView tvShipperTime = orderInfoView.findViewById(R.id.tvShipperTime);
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

        if (!StringUtils.isNullOrEmpty(sendTime)) {
            tvShipperTime.setText(sendTime);
            shipperLayout.setVisibility(View.VISIBLE);
        } else {
            shipperLayout.setVisibility(View.GONE);
        }

        orderInfoWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            }
        });

    }
}
