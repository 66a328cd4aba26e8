/*
 * Shows one goods item passed in through the intent and lets the seller set a distribution price
 * for it. On creation the item's fields are shown, then a reference-price request fills in the
 * price text and the fee text, builds the service-option chips, and may raise a risk notice. On
 * confirm, the typed price and the checked services are validated and shown in a confirmation
 * dialog. Accepting that dialog posts the item id, price and service ids, and a parsed response
 * closes the screen. The item id, the price info and the service list are shared across these
 * steps. The progress dialog and request map come from BaseActivity and are reused by every
 * request.
 */
package sales.guma.yx.goomasales.ui.order.selfDistribute;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.DistributeServiceBean;
import sales.guma.yx.goomasales.bean.FlowPrice;
import sales.guma.yx.goomasales.bean.GoodsListItem;
import sales.guma.yx.goomasales.bean.PriceFeedBackBean;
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
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 设置分销价
 */
public class SetDistributePriceActivity extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvPhoneName)
    TextView tvPhoneName;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvItemId)
    TextView tvItemId;
    @BindView(R.id.ivGoodNumCopy)
    ImageView ivGoodNumCopy;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tvImei)
    TextView tvImei;
    @BindView(R.id.ivImeiCopy)
    ImageView ivImeiCopy;
    @BindView(R.id.imeiLl)
    LinearLayout imeiLl;
    @BindView(R.id.itemIdLl)
    LinearLayout itemIdLl;
    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.llDistribute)
    LinearLayout llDistribute;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvReferPrice)
    TextView tvReferPrice;
    @BindView(R.id.tvBasePriceHint)
    TextView tvBasePriceHint;
    @BindView(R.id.ivTips)
    ImageView ivTips;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tvPriceFeedBack)
    TextView tvPriceFeedBack;
    @BindView(R.id.etDistributePrice)
    EditText etDistributePrice;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvDistribute)
    TextView tvDistribute;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRule)
    TextView tvRule;
    private PopupWindow tipsPopupWindow;//弹窗问号
    private String itemid;//物品编号
    private TextView tvMsg;
    private ImageView ivArrow;
    /**
     * Holds the last successful reference-price response; dealReferPrice reads the suggested price
     * from it.
     */
    private FlowPrice mFlowPrice;//价格信息
    /**
     * Taken from the item's getPassnumber(). It decides whether the feedback text is hidden and
     * which source value goFeedBackPage sends.
     */
    private int mFlowPatCount;//流拍次数
    private GoodsListItem itemBean;
    /**
     * Stays null until initViewServiceType runs. The confirm branch checks for null and builds it
     * lazily.
     */
    private List<DistributeServiceBean> distributeIdList;//服务项
    /**
     * Parsed reference price, used for display and for the feedback bean. It stays 0 if no
     * non-empty reference price has arrived.
     */
    private int referPriceInt;
    private String checkid = "";
    private String desc = "";
    /**
     * The raw reference-price string from the server, kept before it is parsed to an int in
     * dealReferPrice.
     */
    private String requestRefrePrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initData writes to the views. initData must also run before
        // getReferprice, because the request reads itemid.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_distribute_price);
        ButterKnife.bind(this);
        initData();
        getReferprice();
    }

    /*****************
     * 处理页面数据
     ******************************/
    private void initData() {
        // The item is read from the intent extra keyed "GoodsListItem"; itemid is copied from it
        // for the requests and the copy button.
        itemBean= (GoodsListItem) getIntent().getSerializableExtra("GoodsListItem");
        itemid=itemBean.getItemid();
        tvTitle.setText("设置分销价");
        if(itemBean!=null){
            mFlowPatCount=itemBean.getPassnumber();
            String phoneName=itemBean.getModelname();
            tvPhoneName.setText(phoneName);
            String levelCode=itemBean.getLevelcode();
            tvLevel.setText(levelCode);
            String skuName = itemBean.getSkuname();
            if (!StringUtils.isNullOrEmpty(skuName)){
                // Commas in the SKU name become two spaces, so "8GB,128GB" shows as "8GB  128GB".
                // A null or empty SKU leaves the text view untouched.
                skuName = skuName.replace(",","  ");
                tvSkuName.setText(skuName);
            }
            tvItemId.setText("物品编号："+itemid);
            String imei = itemBean.getImei();
            // The IMEI row and its copy icon are hidden when the IMEI is empty. Otherwise the text
            // gets a prefix chosen by the item's category through the inherited getImeiTitleHint.
            if (StringUtils.isNullOrEmpty(imei)){
                tvImei.setVisibility(View.GONE);
                ivImeiCopy.setVisibility(View.GONE);
            }else{
                tvImei.setVisibility(View.VISIBLE);
                ivImeiCopy.setVisibility(View.VISIBLE);
                tvImei.setText(getImeiTitleHint(itemBean.getCategoryid())+imei);
            }
        }
    }
    /**
     * 获取参考价格
     */
    private void getReferprice() {
        // The progress dialog shown here is dismissed in each of the three callbacks, whether the
        // request succeeds, fails or only hides loading.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);
        GoomaHttpApi.httpRequest(SetDistributePriceActivity.this, URLs.GET_REFERENPRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<FlowPrice> responseData = ProcessNetData.processFlowPriceInfo(SetDistributePriceActivity.this, resultStr);
                // Only an errcode of 0 with non-null datainfo updates the state. Any other
                // response leaves the price area and the chips as they were.
                if (responseData.getErrcode() == 0) {
                    mFlowPrice = responseData.getDatainfo();
                    if (mFlowPrice != null) {
                        requestRefrePrice = mFlowPrice.getReferenceprice();
                        desc = mFlowPrice.getLeveldesc();
                        // The price is processed before the risk check, so the price text and
                        // chips are filled in even when the risk dialog then appears on top.
                        dealReferPrice();
                        //风控提示
                        if (mFlowPrice.getIsrisk() == 1) {
                            showRiskDialog();
                        }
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
     * 处理参考价格
     */
    private void dealReferPrice() {
        // An empty reference price returns early, so referPriceInt stays 0 and no chips are built
        // here. In that case the confirm click builds the service list instead.
        if (StringUtils.isNullOrEmpty(requestRefrePrice)) {
            return;
        }
        String priceMsg;
        // The price text comes from the integer reference price: "0" or a negative value shows 暂无,
        // and "850" shows ¥850.
        referPriceInt = Integer.parseInt(requestRefrePrice);
        if (referPriceInt <= 0) {
            priceMsg = "暂无";
        } else {
            priceMsg = "¥" + referPriceInt;
        }
        String suggestprice = mFlowPrice.getSuggestprice();//建议成交价
        // A positive suggested price wins over the reference price. For example, "900.5" shows
        // ¥900.5 and hides the feedback text. If it is not positive, the reference text is shown,
        // and the feedback text is hidden only when the pass count is above 0.
        if (Double.parseDouble(suggestprice) > 0) {
            tvReferPrice.setText("¥" + suggestprice);
            tvPriceFeedBack.setVisibility(View.GONE);
        } else {
            tvReferPrice.setText(priceMsg);
            if (mFlowPatCount > 0) {
                tvPriceFeedBack.setVisibility(View.GONE);
            }
        }
        // The fee line is fixed HTML, with the 3% shown in a red font colour.
        tvFee.setText(Html.fromHtml("每笔收取<font color='#ff003c'>3%</font>服务费"));
        //初始化服务项目
        initViewServiceType();
    }
    /**********************
     * 初始化服务项
     ****************************/
    private void initViewServiceType() {
        // The list is recreated on every call, with three service beans whose ids are "0", "1" and
        // "2". Both boolean arguments are true for each of them.
        distributeIdList = new ArrayList<>();
        DistributeServiceBean qualityReturn,notReceivedRefund,noReasonReturn;
        qualityReturn = new DistributeServiceBean("质量问题/描述不符退货", "0", true, true);
        notReceivedRefund = new DistributeServiceBean("未收到货退款", "1", true, true);
        noReasonReturn = new DistributeServiceBean("7天无理由退货", "2", true, true);
        distributeIdList.add(qualityReturn);
        distributeIdList.add(notReceivedRefund);
        distributeIdList.add(noReasonReturn);
        //加载服务项目
        int marginHor = DensityUtils.dp2px(this, 10);
        for (int i = 0; i < distributeIdList.size(); i++) {
            final DistributeServiceBean distributeServiceBean = distributeIdList.get(i);
            final TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.service_type_text, null);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, marginHor, marginHor);
            textView.setLayoutParams(layoutParams);
            textView.setText(distributeServiceBean.getName());
            // The chip's selected state starts from isChecked(). A click either shows the
            // mandatory-service toast when isNeed() is true, or flips both the view state and the
            // bean's checked flag together so they stay in step.
            textView.setSelected(distributeServiceBean.isChecked());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (distributeServiceBean.isNeed()) {
                        ToastUtil.showToastMessage(getApplicationContext(), "此为必选服务，不可取消哦");
                    } else {
                        boolean isSelected = textView.isSelected();//选中的话点击取消选中
                        textView.setSelected(!isSelected);
                        distributeServiceBean.setChecked(!distributeServiceBean.isChecked());
                    }
                }
            });
            // Chips are appended without clearing the layout. This method runs once per successful
            // reference-price response that has a non-empty price, or on confirm when none did.
            flexboxLayout.addView(textView);
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.backRl, R.id.ivGoodNumCopy, R.id.ivImeiCopy, R.id.tvConfirm, R.id.ivTips, R.id.tvRule})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivGoodNumCopy:
                copyText(itemid);
                break;
            case R.id.ivImeiCopy:
                copyText(itemBean.getImei());
                break;
            case R.id.tvConfirm://确认分销
                // Confirm checks, in order: the price is non-empty, the price is above zero, and
                // at least one service is checked. Each failure shows a toast and stops before any
                // dialog appears.
                String distributePrice = etDistributePrice.getText().toString().trim();
                if (StringUtils.isNullOrEmpty(distributePrice)) {
                    ToastUtil.showToastMessage(getApplicationContext(), "请输入分销底价");
                    return;
                }
                int distributePriceInt = Integer.parseInt(distributePrice);
                if (distributePriceInt <= 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), "分销底价不能为0");
                    return;
                }
                //判断选择的服务项
                String prop = "";
                // If no price response built the list, it is created now so the checked-service
                // scan below has data.
                if (distributeIdList == null) {
                    initViewServiceType();
                }
                StringBuilder builder = new StringBuilder();
                // Checked ids are joined with trailing commas. With all three checked, the builder
                // holds "0,1,2," and the last character is cut to give "0,1,2". An empty result
                // means nothing was checked.
                for (int i = 0; i < distributeIdList.size(); i++) {
                    DistributeServiceBean serviceBean = distributeIdList.get(i);
                    if (serviceBean.isChecked()) {
                        builder.append(serviceBean.getId() + ",");
                    }
                }

                prop = builder.toString();
                if (!StringUtils.isNullOrEmpty(prop)) {
                    prop = prop.substring(0, prop.length() - 1);
                } else {
                    ToastUtil.showToastMessage(getApplicationContext(), "请选择至少一项服务");
                    return;
                }
                // Nothing is sent yet; the request goes out only when the user accepts the
                // confirmation dialog.
                showConfirmDialog(distributePrice, prop);
                break;
            case R.id.ivTips:
                // The popup and its tvMsg and ivArrow views exist only after initTipsPop, so it is
                // created on the first tap. Later taps toggle between showing and dismissing it.
                if (tipsPopupWindow == null) {
                    initTipsPop();
                }
                if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
                    tipsPopupWindow.dismiss();
                } else {
                    tvMsg.setText(getResources().getString(R.string.price_tips));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The arrow's left margin is the icon's left edge plus 5dp plus half the icon
                    // width. For example, a left of 200px, 5dp equal to 10px and a width of 40px
                    // give 230px, which places the arrow under the icon's centre.
                    params.leftMargin = ivTips.getLeft() + DensityUtils.dp2px(this, 5f) + ivTips.getWidth() / 2;
                    ivArrow.setLayoutParams(params);
                    tipsPopupWindow.showAsDropDown(ivTips);
                }
                break;
            default:

                break;
        }
    }

    private void showConfirmDialog(final String distributePrice, final String prop) {
        // Builds a two-button dialog showing the entered price. Cancel only closes it; OK closes
        // it and then submits the same price and service-id string.
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.setTvTitle("请您确认");
        TextView tvCancel = dlg.getTvCancel();
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvCancel.setText("再考虑下");

        TextView tvOk = dlg.getTvOk();
        tvOk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvOk.setText("价格无误，同意上拍");

        TextView tvContent = dlg.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText(Html.fromHtml("请核对您设置的价格：" + "<br/><br/>" + "分销价为：¥" + distributePrice));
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
                confirmDistribute(distributePrice, prop);
            }
        });
        dlg.show();
    }

    /**
     * 确认分销
     */
    private void confirmDistribute(String distributePrice, String prop) {
        // Sends the item id, the price string as typed (trimmed) and the comma-joined service ids
        // to the goods-set endpoint.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);
        requestMap.put("price", distributePrice);
        requestMap.put("prop", prop);
        GoomaHttpApi.httpRequest(this, URLs.ISV_GOODS_SET, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Any non-null parsed response shows its errmsg and closes the screen. A null
                // result keeps the screen open with the dialog dismissed.
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(SetDistributePriceActivity.this, resultStr);
                if (responseData != null) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    finish();
                }
            }

            @Override
            public void doFailure(String msg) {
                // On failure the server or network message is shown and the user stays on the
                // screen to retry.
                ToastUtil.showToastMessage(getApplicationContext(), msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void initTipsPop() {
        // Inflates the tips layout once and keeps tvMsg and ivArrow for the click handler.
        // Focusable, outside-touchable and a background drawable together let a tap outside close
        // the popup.
        View tipsView = LayoutInflater.from(this).inflate(R.layout.ask_tips, null, false);
        tvMsg = tipsView.findViewById(R.id.tvMsg);
        ivArrow = tipsView.findViewById(R.id.ivArrow);
        tipsPopupWindow = new PopupWindow(tipsView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * 风控提示
     */
    private void showRiskDialog() {
        // A single-button notice shown when the price response has isrisk equal to 1. Its OK
        // button only dismisses it.
        final GumaDialogSure dialogSure = new GumaDialogSure(this);
        TextView tvContent = dialogSure.getTvContent();
        tvContent.setText(Html.fromHtml("经系统监测您的信用等级偏低" + "，" + "将在买家确认后结算。"));
        tvContent.setGravity(Gravity.LEFT);
        dialogSure.getTvOk().setText("我知道了");
        dialogSure.show();
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
            }
        });

    }


    private void copyText(String content) {
        ClipboardManager myClipboard;
        // Puts the text on the system clipboard as plain text labelled "text", then reads item 0
        // back so the dialog shows what the clipboard now holds.
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        String text = content;
        ClipData myClip = ClipData.newPlainText("text", text);
        myClipboard.setPrimaryClip(myClip);
        ClipData clipData = myClipboard.getPrimaryClip();
        ClipData.Item citem = clipData.getItemAt(0);
        //读取剪切板的内容用于显示
        String result = citem.getText().toString();
        final GumaDialogSure dlg = new GumaDialogSure(this);
        dlg.show();
        dlg.setTvContent("复制的内容： " + result);
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 1 and result code 2 closes this screen; any other result
        // is ignored.
        if (requestCode == 1 && resultCode == 2) {
            finish();
        }
    }

    /**
     * 检查参考价格是否有反馈过
     */
    private void checkAbleFeedBack() {
        // Asks the server whether feedback was already given for this item. An isfeedback of "1"
        // shows the server message. Any other value opens the feedback page. A missing key or a
        // null map does nothing.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);
        GoomaHttpApi.httpRequest(SetDistributePriceActivity.this, URLs.CHECK_ABLE_FEEDBACK, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keyArray = {"isfeedback"};
                ResponseData<HashMap<String, String>> data = ProcessNetData.processHashMap(SetDistributePriceActivity.this, resultStr, keyArray);
                HashMap<String, String> map = data.getDatainfo();
                if (map == null) {
                    return;
                }
                if (map.containsKey(keyArray[0])) {
                    String status = map.get(keyArray[0]);
                    if ("1".equals(status)) {
                        ToastUtil.showToastMessage(SetDistributePriceActivity.this, data.getErrmsg());
                    } else {
                        goFeedBackPage();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(SetDistributePriceActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 跳转至反馈页面
     */
    private void goFeedBackPage() {
        // Fills the feedback bean from the intent item and from the state gathered by the price
        // request (level description, parsed reference price), so the result depends on
        // getReferprice having succeeded first.
        PriceFeedBackBean priceFeedBackBean = new PriceFeedBackBean();
        priceFeedBackBean.modelname = itemBean.getModelname();       //  手机型号
        priceFeedBackBean.skuname = itemBean.getSkuname();   //   skuname
        priceFeedBackBean.levelcode = itemBean.getLevelcode();   //   等级
        priceFeedBackBean.desc = desc;
        priceFeedBackBean.itemid = itemid;
        priceFeedBackBean.checkid = checkid;
        priceFeedBackBean.price = referPriceInt;
        // The source is "2" when the pass count is 0 and "3" for any other count.
        if (mFlowPatCount == 0){
            priceFeedBackBean.source = "2";
        }else{
            priceFeedBackBean.source = "3";
        }
        UIHelper.goPriceFeedBackActivityActy(SetDistributePriceActivity.this, priceFeedBackBean);
    }
}
