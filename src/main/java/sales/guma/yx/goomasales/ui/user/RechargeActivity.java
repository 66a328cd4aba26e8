/*
 * Shows the recharge screen. It loads the account's bank card, a transfer account and a list of
 * payment channels, lets the user type a whole-yuan amount and pick one channel, and previews the
 * fee and credited amount for each channel as the amount changes. onCreate binds views, registers
 * with EventBus, wires listeners and calls getData, whose result refills the shared typelist that
 * the adapter renders. Selecting a row stores type, typename and fee. tvConfirm then validates and
 * either opens the transfer tips screen or asks for confirmation before commitChargeInfo submits
 * and passes the returned code to the matching payment call.
 */
package sales.guma.yx.goomasales.ui.user;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.cpcn.cpcn_pay_sdk.PayResult;
import com.cpcn.cpcn_pay_sdk.ZhifubaoCallback;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.RechargeInfoBean;
import sales.guma.yx.goomasales.bean.TransferBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.LinerItemDecoration;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

//充值
public class RechargeActivity extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    /**
     * Receiving account details for the transfer channel, copied into a TransferBean when the user
     * confirms a transfer or a transfer submit succeeds.
     */
    private RechargeInfoBean.O2obankBean o2obank;
    /**
     * Card used by the quick-pay channel; null means no card is bound, which flags every row as
     * needing to be opened and makes the quick-pay confirm do nothing.
     */
    private RechargeInfoBean.BankBean bank;
    /**
     * Same list instance the adapter is given in initView, so getData refills it in place rather
     * than replacing it.
     */
    private List<RechargeInfoBean.TypeListBean> typelist;
    /**
     * Channel code of the selected row, sent as the "type" request parameter.
     */
    private String type;
    /**
     * Raw text of the amount field, "" when empty; it is parsed with Integer.parseInt, so it is
     * treated as whole yuan.
     */
    private String amount;
    private ReChargeAdapter adapter;

    /**
     * Created lazily by initTipsPop on the first tap of a transfer row's tips area and reused
     * after that.
     */
    private PopupWindow tipsPopupWindow;
    private TextView tvTipsMsg;
    private ImageView ivArrow;
    private String typename; //付款方式名
    private double fee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        // Undone in onDestroy; while registered, handlerMessage receives posted messages.
        EventBus.getDefault().register(this);
        initView();
        initListener();
        getData();
    }

    /**
     * Runs on the main thread because getData touches views and the adapter; only what 3 is acted
     * on, so the what 1 messages this screen posts itself are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMessage(Message message){
        switch (message.what){
            case 3:
                getData();
                break;
        }
    }

    private void initView(){
        tvTitle.setText("充值");
        typelist = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 0.4dp divider in the cLine colour between channel rows.
        rv.addItemDecoration(new LinerItemDecoration(this, 1
                , DensityUtils.dp2px(this,0.4f)
                , getResources().getColor(R.color.cLine)));
        adapter = new ReChargeAdapter(R.layout.recharge_item,typelist);
        rv.setAdapter(adapter);
        scrollView.setNestedScrollingEnabled(false);

    }
    //刷新费率、费用、到账显示信息
    private void refreshFeeMsgHint() {
        // Rebuilds every row's fee message from the current amount; types 7 and 9 are skipped so
        // they keep the fixed text set in getData.
        int size = typelist.size();
        for (int i = 0; i < size; i++) {
            RechargeInfoBean.TypeListBean listBean = typelist.get(i);
            if ("7".equals(listBean.getType()) || "9".equals(listBean.getType())) {
                continue;
            }
            String feeR = listBean.getFee();
            // A fee such as "0.6%" splits to ["0.6"], giving 0.6; if the split yields no parts
            // feeD stays 0.
            String[] split = feeR.split("%");
            double feeD=0;
            if(split.length>0){
                feeD = Double.parseDouble(split[0]);
            }
            // Each getAmoutMsg call also recolours tvConfirm, but every row uses the same amount,
            // so the calls agree on the colour.
            String amoutMsg = getAmoutMsg(feeD);
            listBean.setFeeMsg(amoutMsg);
        }

    }

    private void initListener(){
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both branches update amount, rebuild every fee preview and refresh the list, so
                // previews follow the field; the empty branch also greys the confirm button.
                if(!StringUtils.isNullOrEmpty(s.toString())){
                    amount = s.toString();
                    refreshFeeMsgHint();
                    adapter.notifyDataSetChanged();
                }else{
                    amount = "";
                    refreshFeeMsgHint();
                    adapter.notifyDataSetChanged();
                    tvConfirm.setBackgroundResource(R.drawable.shape_frame_grey);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.ivBankCheck://银行卡
                    case R.id.ivCheck:
                        // The bank row's check icon and the normal check icon both select the row
                        // at position.
                        RechargeInfoBean.TypeListBean listBean = typelist.get(position);
                        int isnormal = listBean.getIsnormal();
                        // A channel under maintenance shows its disable memo and returns before
                        // any field changes, so the previous selection stays.
                        if (isnormal == 0) {//渠道维护
                            String disablememo = listBean.getDisablememo();
                            ToastUtil.showToastMessage(RechargeActivity.this, disablememo);
                            return;
                        }
                        typename = listBean.getTypename();
                        type = listBean.getType();
                        // Re-reads the field into amount before the fee previews are rebuilt
                        // below.
                        amount = etAmount.getText().toString();
                        String feeR = listBean.getFee();
                        String[] split = feeR.split("%");
                        if(split.length>0){
                            fee = Double.parseDouble(split[0]);
                        }
                        // Marks only the tapped row as checked, which gives single selection
                        // across the list.
                        for (int a = 0; a < typelist.size(); a++) {
                            RechargeInfoBean.TypeListBean bean = typelist.get(a);
                            bean.setChecked(a == position);
                        }

                        refreshFeeMsgHint();
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.llTips:
                        RechargeInfoBean.TypeListBean listBean1 = typelist.get(position);
                        // A tips tap on a quick-pay row opens the bank list with the current card
                        // id, or "" when no card is bound.
                        if (listBean1.getTypename().contains("快捷")) {
                            if(bank==null){
                                UIHelper.goRechargeBankListActy(RechargeActivity.this,"");
                            }else{
                                UIHelper.goRechargeBankListActy(RechargeActivity.this,bank.getId());
                            }
                        } else if (listBean1.getTypename().contains("转账")) {
                            LinearLayout llTips = (LinearLayout) view.findViewById(R.id.llTips);
                            if (tipsPopupWindow == null) {
                                initTipsPop();
                            }
                            // A second tap while the popup is showing closes it, so the tips area
                            // toggles the popup.
                            if(tipsPopupWindow!=null&&tipsPopupWindow.isShowing()){
                                tipsPopupWindow.dismiss();
                            }else{
                                tvTipsMsg.setText("【工作日(除最后一个工作日)】  00:00-17:00, 20:30-24:00\n【最后一个工作日】00:00-17:00\n【非工作日的最后一天(如周日)】20:30-24:00\n\n 其他时间段充值将延迟到账");
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                // Places the popup's arrow under the tips area. For example, left
                                // 100px plus 44dp at density 3 (132px) plus half of a 60px width
                                // (30px) gives a 262px margin.
                                params.leftMargin = llTips.getLeft() + DensityUtils.dp2px(RechargeActivity.this,44) + llTips.getWidth()/2;
                                ivArrow.setLayoutParams(params);
                                tipsPopupWindow.showAsDropDown(llTips);
                            }
                        }
                        break;
                    case R.id.ivBankTips://转账充值方式问号图标
                    case R.id.tvBank:
                        // Both the question icon and the bank text open the transfer guide page
                        // built on URLs.h5BaseUrl3.
                        goWebUrl("转账充值操作指南",URLs.h5BaseUrl3+"/Home/wxjump?tag=8");
                        break;
                    case R.id.tvOpen:
                        // tvOpen starts the card-binding screen.
                        UIHelper.goRechargeBindBankCardActy(RechargeActivity.this);
                        break;

                }
            }
        });
    }

    /**
     * Builds the popup once at full screen width. Being focusable and outside-touchable with a
     * background drawable lets a tap outside close it.
     */
    private void initTipsPop(){
        View view = LayoutInflater.from(this).inflate(R.layout.recharge_ask_tips, null, false);
        tvTipsMsg = view.findViewById(R.id.tvMsg);
        ivArrow = view.findViewById(R.id.ivArrow);
        tipsPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * 获取提示金额信息（包含费率、手续费、到账金额2位小数）
     */
    private String getAmoutMsg(double curentFee) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("费率");
        stringBuilder.append(curentFee);
        stringBuilder.append("%，");
        // Worked case: at 0.6% an amount of "100" gives a fee of 0.6 and 99.40 credited; at 0.1%
        // an amount of "6" gives 0.006, which is raised to the 0.01 minimum, so 5.99 is credited.
        int amountInt = 0;
        if (!StringUtils.isNullOrEmpty(amount)) {
            amountInt = Integer.parseInt(amount);
        }
        double v = amountInt * curentFee * 0.01;
        //至少收取 0.01 元手续费
        double max = Math.max(v, 0.01);
        //到账
        double realAmount = amountInt - max;
        // Amounts of 5 or less show zero fee and zero credit and grey tvConfirm, matching the
        // confirm check that rejects amounts not above 5; larger amounts turn it orange.
        if (amountInt > 5) {
            stringBuilder.append("手续费");
            stringBuilder.append(getPrice(max));
            stringBuilder.append("元，预计到账");
            stringBuilder.append(getPrice(realAmount));
            stringBuilder.append("元");
            tvConfirm.setBackgroundResource(R.drawable.shape_orange_2);
        } else {
            stringBuilder.append("手续费");
            stringBuilder.append("0.00元，预计到账0.00元");
            tvConfirm.setBackgroundResource(R.drawable.shape_frame_grey);
        }
        return stringBuilder.toString();
    }
    /**
     * Loads the recharge info with an empty request; the progress dialog is dismissed on success,
     * on failure and in the hide callback.
     */
    public void getData(){
        pressDialogFragment = DialogUtil.showProgressDialog(this,pressDialogFragment,"");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_V2_USER_RECHARGE,requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<RechargeInfoBean> responseData = ProcessNetData.processRechargeInfoBean(resultStr);
                RechargeInfoBean responseData1 = responseData.model;
                // A null model leaves the previous list and selection on screen.
                if(responseData1!=null){
                    bank = responseData1.getBank();
                    o2obank = responseData1.getO2obank();
                    List<RechargeInfoBean.TypeListBean> typeListBeanList = responseData1.getTypelist();
                    // Clears in place because the adapter holds this same list.
                    typelist.clear();
                    if(bank!=null){
                        String cardnumber = bank.getCardnumber();
                        // Keeps the last four card digits, so a card ending 1234 is shown as
                        // "Name(1234)".
                        cardnumber = cardnumber.substring(cardnumber.length() - 4, cardnumber.length());
                        adapter.setmBankInfo(bank.getName()+"("+cardnumber+")");
                    }
                    for (int i = 0; i < typeListBeanList.size(); i++) {
                        RechargeInfoBean.TypeListBean bean = typeListBeanList.get(i);
                        // Without a bound card, every channel row is flagged as needing to be
                        // opened.
                        if(bank==null){
                            bean.setNeedOpen(true);
                        }
                        String type = bean.getType();
                        //渠道类别 7 和 9 特殊处理
                        if ("7".equals(type) || "9".equals(type)) {
                            // Types 7 and 9 get fixed text built from the raw fee string; other
                            // types start with zero fee and zero credit until an amount is typed.
                            String hint2Str = "费率"+bean.getFee()+"，仅电脑端支持，该方式单笔最大限额50万元，7*24小时均可操作。详见：www.market.example";
                            bean.setFeeMsg(hint2Str);
                        } else {
                            String amoutMsg = "费率" + bean.getFee() + "，手续费0.00元，预计到账0.00元";
                            bean.setFeeMsg(amoutMsg);
                        }
                        typelist.add(bean);
                    }
                    adapter.notifyDataSetChanged();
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
     * 2位小数，保留原值
     *
     * @param price 原始值
     * @return 2位小数价格
     */
    public String getPrice(double price) {
        // Rounds half up to two places and formats with "0.00" so trailing zeros show; for
        // example, 0.6 becomes "0.60" and 99.4 becomes "99.40".
        BigDecimal bigDecimal = new BigDecimal(price);
        BigDecimal multiply = bigDecimal.multiply(new BigDecimal(1));
        BigDecimal bigDecimal1 = new BigDecimal(multiply.doubleValue());
        BigDecimal setScale = bigDecimal1.setScale(2, BigDecimal.ROUND_HALF_UP);
        double doubleValue = setScale.doubleValue();//保留两位
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(doubleValue);
    }

    @OnClick({R.id.backRl, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvConfirm:
                // Checks run in this order: an amount is present, it is above 5, and a channel is
                // chosen; the first failing check shows a toast and stops.
                if(StringUtils.isNullOrEmpty(amount)){
                    ToastUtil.showToastMessage(getApplicationContext(),"请输入充值金额");
                    return;
                }
                if(Integer.parseInt(amount)<=5){
                    ToastUtil.showToastMessage(getApplicationContext(),"充值金额不得低于5元");
                    return;
                }
                if(StringUtils.isNullOrEmpty(typename)){
                    ToastUtil.showToastMessage(getApplicationContext(),"请选择一项充值方式");
                    return;
                }
                // The channel is dispatched by a substring of its display name; quick pay does
                // nothing when no card is bound.
                if(typename.contains("快捷")){
                    if(bank!=null){
                        showConfirmDialog(1);
                    }
                }else if(typename.contains("转账")){
                    // Transfer does not submit here; it passes the amount, type and receiving
                    // account to the transfer tips screen.
                    TransferBean bean = new TransferBean();
                    bean.amount = amount;
                    bean.banktype = type;
                    bean.bankname = o2obank.getBankname();
                    bean.name = o2obank.getName();
                    bean.account = o2obank.getAccount();
                    bean.number = o2obank.getNumber();
                    UIHelper.goRechargeBankTipsActy(this,bean);
                }else if(typename.contains("支付宝")){
                    showConfirmDialog(3);
                }else if(typename.contains("微信")){
                    showConfirmDialog(4);
                }
                break;
        }
    }

    /**
     * Asks the user to confirm the amount and, on OK, submits with the given flag and an empty
     * bank id, so bankid is not sent from this path.
     */
    private void showConfirmDialog(int flag){
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("您确定要充值"+amount+"元吗？");
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("确定");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
                commitChargeInfo(flag,"");

            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.show();
    }

    //提交充值信息
    private void commitChargeInfo(int flag,String bankid){
        // Sends amount and type, plus bankid only when it is non-empty; the response model is a
        // code that the follow-up step for each flag uses.
        pressDialogFragment = DialogUtil.showProgressDialog(this,pressDialogFragment,"");
        requestMap = new TreeMap<>();
        requestMap.put("amount",amount);
        requestMap.put("type",type);
        if(!StringUtils.isNullOrEmpty(bankid)){
            requestMap.put("bankid",bankid);
        }
        GoomaHttpApi.httpRequest(this, URLs.SUBMMIT_V2_USER_RECHARGE,requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<String> responseData = ProcessNetData.processRechargeBean(resultStr);
                String code = responseData.model;
                // Quick pay and transfer post this what 1 message at once; the payment SDK paths
                // post their own message only after success.
                Message message = Message.obtain();
                message.what = 1;
                // Quick pay finishes the screen right after posting.
                if(1==flag){
                    EventBus.getDefault().post(message);
                    finish();
                }else if(2==flag){//转账
                    TransferBean transferBean = new TransferBean();
                    transferBean.amount = amount;
                    transferBean.code = code;
                    transferBean.bankname = o2obank.getBankname();
                    transferBean.name = o2obank.getName();
                    transferBean.account = o2obank.getAccount();
                    transferBean.number = o2obank.getNumber();
                    EventBus.getDefault().post(message);
                    UIHelper.goTransferDetailActy(RechargeActivity.this,transferBean);
                }else if(3==flag){//支付宝
                    alipay(code);
                }else if(4==flag){//微信
                    wechatPay(code);
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(),msg,Toast.LENGTH_LONG);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void alipay(String code){
        // Hands the code to the SDK's zhifubaoPay; the outcome arrives in onResult.
        CPCNPay.zhifubaoPay(RechargeActivity.this, code, new ZhifubaoCallback() {
            @Override
            public void onResult(PayResult payResult) {

                String resultStatus = payResult.getResultStatus();
                if("9000".equals(resultStatus)){//9000 支付成功
                    // Success posts the same what 1 message as other completed recharges; every
                    // other status only shows the failure toast.
                    Message message = Message.obtain();
                    message.what = 1;
                    EventBus.getDefault().post(message);
                    ToastUtil.showToastMessage(getApplicationContext(),"支付成功");
                }else{
                    ToastUtil.showToastMessage(getApplicationContext(),"支付失败");
                }
            }
        });

    }

    private void wechatPay(String code){
        // Starts the SDK's weixinPay with the code; no result is handled on this screen.
        CPCNPay.weixinPay(this, "YOUR_WECHAT_APP_ID", code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows a single-button notice that tapping outside cannot close; OK closes both the notice
     * and the screen.
     */
    private void showHintDialog(){
        GumaDialogSure dialogSure = new GumaDialogSure(this);
        dialogSure.setTvContent("2021年5月25日23:30～2021年5月26日06:30进行系统升级维护，稍后重试！");
        dialogSure.show();
        dialogSure.setCanCancelOutSide(false);
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialogSure.dismiss();
               finish();
            }
        });
    }
}
