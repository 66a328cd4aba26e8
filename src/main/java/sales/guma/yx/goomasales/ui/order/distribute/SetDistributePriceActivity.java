/*
 * Lets the user set a distribution price for one goods item that arrives as the "GoodsListItem"
 * intent extra. onCreate binds the views, fills the item details, then asks the server for a
 * reference price. On success it shows the suggested or reference price and the fixed fee text,
 * and builds three service tags; it also warns when the server flags a risk. Confirm checks the
 * typed price, joins the checked service ids into a comma list and asks the user to confirm. Only
 * then does it post itemid, price and prop, and it closes once the server answers. Each request
 * replaces the inherited requestMap and shares the inherited pressDialogFragment progress dialog.
 */
package sales.guma.yx.goomasales.ui.order.distribute;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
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
 * Screen state splits into item data from the intent (itemBean, itemid, mFlowPatCount) and data
 * from the reference-price reply (mFlowPrice, requestRefrePrice, desc, referPriceInt). The service
 * list is built when a reference price arrives or, failing that, on the first confirm.
 */
public class SetDistributePriceActivity extends BaseActivity {
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.llDistribute)
    LinearLayout llDistribute;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tvDistribute)
    TextView tvDistribute;
    @BindView(R.id.tvPhoneName)
    TextView tvPhoneName;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvReferPrice)
    TextView tvReferPrice;
    @BindView(R.id.tvBasePriceHint)
    TextView tvBasePriceHint;
    @BindView(R.id.etDistributePrice)
    EditText etDistributePrice;
    @BindView(R.id.ivTips)
    ImageView ivTips;
    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * Set once in initData; supplies the labels shown on screen, the IMEI for copying and the
     * fields of the feedback bean.
     */
    private GoodsListItem itemBean;
    /**
     * Pass count from the item; goFeedBackPage sends source "2" when it is 0 and "3" for any other
     * value.
     */
    private int mFlowPatCount;
    /**
     * Raw reference price string from the server; dealReferPrice returns early when it is null or
     * empty and otherwise parses it as an int.
     */
    private String requestRefrePrice;

    private String itemid;
    private FlowPrice mFlowPrice;
    /**
     * Stays null until initViewServiceType runs; confirm reads the checked flags of its beans to
     * build the prop parameter.
     */
    private List<DistributeServiceBean> distributeIdList;

    /**
     * checkid is never reassigned here, so feedback always gets ""; desc takes the level
     * description from the reference-price reply.
     */
    private String checkid = "", desc = "";
    /**
     * Built lazily on the first tap of the tips icon; ivArrow and tvMsg live inside its content
     * view and stay null until then.
     */
    private PopupWindow tipsPopupWindow;
    private ImageView ivArrow;
    private TextView tvMsg;
    /**
     * Stays 0 until a reference price is parsed; goFeedBackPage sends it as the price.
     */
    private int referPriceInt;
    @BindView(R.id.tvItemId)
    TextView tvItemId;
    @BindView(R.id.ivImeiCopy)
    ImageView ivImeiCopy;
    @BindView(R.id.tvImei)
    TextView tvImei;
    @BindView(R.id.itemIdLl)
    LinearLayout itemIdLl;
    @BindView(R.id.imeiLl)
    LinearLayout imeiLl;
    @BindView(R.id.ivGoodNumCopy)
    ImageView ivGoodNumCopy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initData, which writes to the bound views, and initData
        // must set itemid before getReferprice puts it in the request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_distribute_price);
        ButterKnife.bind(this);
        initData();
        getReferprice();
    }

    private void initData() {
        itemBean = (GoodsListItem) getIntent().getSerializableExtra("GoodsListItem");
        // itemid is kept apart from itemBean because both requests, the item number label and the
        // copy button use it.
        itemid = itemBean.getItemid();
        tvTitle.setText("设置分销价");
        if (itemBean != null) {
            mFlowPatCount = itemBean.getPassnumber();
            tvPhoneName.setText(itemBean.getModelname());
            tvLevel.setText(itemBean.getLevelcode());
            String skuName = itemBean.getSkuname();
            if (!StringUtils.isNullOrEmpty(skuName)) {
                // Commas become two spaces for display, e.g. "128G,Black" shows as "128G  Black";
                // when skuName is empty the label keeps its layout text.
                skuName = skuName.replace(",", "  ");
                tvSkuName.setText(skuName);
            }
            tvItemId.setText("物品编号：" + itemid);
            String imei = itemBean.getImei();
            // The IMEI label and its copy icon are hidden or shown together, so copying is offered
            // only when there is an IMEI to copy.
            if (StringUtils.isNullOrEmpty(imei)) {
                tvImei.setVisibility(View.GONE);
                ivImeiCopy.setVisibility(View.GONE);
            } else {
                tvImei.setVisibility(View.VISIBLE);
                ivImeiCopy.setVisibility(View.VISIBLE);
                // The label is the prefix that getImeiTitleHint returns for the item's category
                // id, followed by the raw IMEI.
                tvImei.setText(getImeiTitleHint(itemBean.getCategoryid()) + imei);
            }
        }
    }

    private void getReferprice() {
        // Shows the progress dialog; all three callbacks below dismiss it, so it closes on
        // success, failure and the handler's own hide call.
        pressDialogFragment = DialogUtil.showProgressDialog(this,
                pressDialogFragment, "");
        // A fresh TreeMap replaces the shared map, so keys from an earlier request never leak into
        // this one.
        requestMap = new TreeMap<String, String>();
        requestMap.put("itemid", itemid);
        GoomaHttpApi.httpRequest(this,
                URLs.GET_REFERENPRICE,
                requestMap, new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData<FlowPrice> responseData = ProcessNetData.processFlowPriceInfo(SetDistributePriceActivity.this, resultStr);
                        // The screen is updated only for errcode 0 with non-null data; otherwise
                        // the price area stays empty and confirm builds the service list itself.
                        if (responseData.getErrcode() == 0) {
                            mFlowPrice = responseData.getDatainfo();
                            if (mFlowPrice != null) {
                                requestRefrePrice = mFlowPrice.getReferenceprice();
                                desc = mFlowPrice.getLeveldesc();
                                dealReferPrice();
                                // The risk warning opens after the price fields are filled, so it
                                // appears on top of a complete screen.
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
     * Fills the price label, the fee text and the service tags from the stored reply; it depends
     * on getReferprice having set mFlowPrice first.
     */
    private void dealReferPrice() {
        // With no reference price, the price, fee and service tags are left unset here; confirm
        // then builds the service tags and fills distributeIdList.
        if (StringUtils.isNullOrEmpty(requestRefrePrice)) {
            return;
        }
        String priceMsg;
        // The reference price must be an integer string: "1200" gives "¥1200", while "0" or a
        // negative value gives "暂无" (none).
        referPriceInt = Integer.parseInt(requestRefrePrice);
        if (referPriceInt <= 0) {
            priceMsg = "暂无";
        } else {
            priceMsg = "¥" + referPriceInt;
        }
        String suggestprice = mFlowPrice.getSuggestprice();//建议售价
        // A positive suggested price wins over the reference price and may carry decimals: "999.5"
        // shows "¥999.5" whatever the reference is; "0" falls back to priceMsg.
        if (Double.parseDouble(suggestprice) > 0) {
            tvReferPrice.setText("¥" + suggestprice);
        } else {
            tvReferPrice.setText(priceMsg);
        }
        // The fee rate shown is the constant 3, with the number and percent sign coloured by the
        // font tag.
        tvFee.setText(Html.fromHtml("每笔收取<font color='#ff003c'>" + "3" + "%</font>服务费"));
        initViewServiceType();
    }

    private void initViewServiceType() {
        // Each call starts a new list with ids "0", "1" and "2" in that order; confirm later sends
        // the checked ids in this order.
        distributeIdList = new ArrayList<>();
        DistributeServiceBean qualityReturn = new DistributeServiceBean("质量问题/描述不符退货", "0", true, true);
        DistributeServiceBean notReceivedRefund = new DistributeServiceBean("未收到货退款", "1", true, true);
        DistributeServiceBean noReasonReturn = new DistributeServiceBean("7天无理由退货", "2", true, true);
        distributeIdList.add(qualityReturn);
        distributeIdList.add(notReceivedRefund);
        distributeIdList.add(noReasonReturn);
        // 10dp of right and bottom margin spaces the tags when FlexboxLayout wraps them onto new
        // lines.
        int margin = DensityUtils.dp2px(this, 10);
        for (int i = 0; i < distributeIdList.size(); i++) {
            final DistributeServiceBean distributeServiceBean = distributeIdList.get(i);
            // The view is inflated with a null root, so it has no layout params from the parent;
            // they are set explicitly on the next lines.
            final TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.service_type_text, null);
            FlexboxLayout.LayoutParams flp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            flp.setMargins(0, 0, margin, margin);
            textView.setLayoutParams(flp);
            textView.setText(distributeServiceBean.getName());
            // The selected look of the tag follows the bean's checked flag, so what the user sees
            // matches what confirm will send.
            textView.setSelected(distributeServiceBean.isChecked());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Required tags only show a toast and stay as they are; other tags flip both
                    // the view's selected state and the bean flag so the two stay in step.
                    if (distributeServiceBean.isNeed()) {
                        ToastUtil.showToastMessage(getApplicationContext(), "此为必选服务，不可取消哦");
                    } else {
                        textView.setSelected(!textView.isSelected());
                        distributeServiceBean.setChecked(!distributeServiceBean.isChecked());
                    }
                }
            });
            flexboxLayout.addView(textView);
        }
    }

    @OnClick({R.id.backRl, R.id.tvDistribute, R.id.tvConfirm, R.id.ivTips, R.id.ivImeiCopy, R.id.ivGoodNumCopy})
    public void click(View view) {
        // One handler serves six views, dispatched by view id.
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvDistribute:
                showDescDialog();
                break;
            case R.id.ivTips:
                // The popup is built on the first tap and reused afterwards.
                if (tipsPopupWindow == null) {
                    initTipsPop();
                }
                // A tap while the popup is showing closes it, so the icon toggles the tips.
                if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
                    tipsPopupWindow.dismiss();
                } else {
                    tvMsg.setText(getResources().getString(R.string.price_tips));
                    LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The arrow's left margin is 5dp plus the icon's left edge plus half its
                    // width, e.g. 15px + 300px + 40/2px = 335px, placing it under the icon's
                    // centre.
                    imageParams.leftMargin = DensityUtils.dp2px(this, 5) + ivTips.getLeft() + ivTips.getWidth() / 2;
                    ivArrow.setLayoutParams(imageParams);
                    tipsPopupWindow.showAsDropDown(ivTips);
                }
                break;
            case R.id.tvConfirm:
                // Confirm flow: validate the price, collect the checked service ids, then ask the
                // user to confirm before anything is sent.
                final String distributePrice = etDistributePrice.getText().toString().trim();
                if (StringUtils.isNullOrEmpty(distributePrice)) {
                    ToastUtil.showToastMessage(getApplicationContext(), "请输入分销底价");
                    return;
                }
                // The price is read as a whole number of yuan; a typed 0 is turned away by the
                // next check.
                int distributePriceInt = Integer.parseInt(distributePrice);
                if (distributePriceInt <= 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), "分销底价不能为0");
                    return;
                }
                // Covers the case where no reference price arrived, so the list (and its tags) are
                // first created here.
                if (distributeIdList == null) {
                    initViewServiceType();
                }
                StringBuilder stringBuilder = new StringBuilder();
                // With all three checked this builds "0,1,2,", and the substring below trims it to
                // "0,1,2".
                for (int i = 0; i < distributeIdList.size(); i++) {
                    DistributeServiceBean serviceBean = distributeIdList.get(i);
                    if (serviceBean.isChecked()) {
                        stringBuilder.append(serviceBean.getId());
                        stringBuilder.append(",");
                    }
                }
                String allIds = stringBuilder.toString();
                // Empty means no bean was checked, so no request is made.
                if (StringUtils.isNullOrEmpty(allIds)) {
                    ToastUtil.showToastMessage(getApplicationContext(), "请选择至少一项服务");
                    return;
                }
                allIds = allIds.substring(0, allIds.length() - 1);
                final String prop = allIds;
                // The request itself is sent only from the confirm dialog's OK button.
                showConfirmDialog(distributePrice, prop);

                break;
            case R.id.ivImeiCopy:
                // Copies the item's IMEI; its icon is visible only when the IMEI is non-empty.
                copyText(itemBean.getImei());
                break;
            case R.id.ivGoodNumCopy:
                copyText(itemid);
                break;
        }
    }

    /**
     * Explains the charges: 3% of the settlement amount as a promotion service fee plus a 0.6%
     * payment handling fee, where the settlement amount is the price the user sets.
     */
    private void showDescDialog() {

        // The OK button only dismisses; nothing else happens.
        final GumaDialogSure dlg = new GumaDialogSure(this);
        String str = "您的商品将由第三方帮助售卖，如通过此种方式成交，成交后将收取结算金额的3%作为推广服务费，同时支付宝将收取结算金额0.6%的手续费（结算金额为您自行设置的价格）";
        dlg.setTvContent(str);
        dlg.setTvOk("我知道了");
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * Shows the typed price back to the user; cancel only dismisses, OK dismisses and then sends
     * the same price and id string.
     */
    private void showConfirmDialog(final String distributePrice, final String prop) {
        // 自定义Dialog
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(SetDistributePriceActivity.this);
        dlg.setTvTitle("请您确认");
        TextView tvCancel = dlg.getTvCancel();
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvCancel.setText("再考虑下");
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvOk.setText("价格无误，同意上拍");
        TextView tvContent = dlg.getTvContent();
        // Left gravity keeps the two-line HTML message aligned, since the br tags split it into
        // lines.
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText(Html.fromHtml("请核对您设置的价格：<br/><br/>分销价为：¥" + distributePrice));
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
     * Posts the chosen price and the comma-joined service ids for this item to the server.
     */
    private void confirmDistribute(String distributePrice, String prop) {
        pressDialogFragment = DialogUtil.showProgressDialog(SetDistributePriceActivity.this,
                pressDialogFragment, "");
        // A new map again, so only itemid, price and prop are sent.
        requestMap = new TreeMap<String, String>();
        requestMap.put("itemid", itemid);
        requestMap.put("price", distributePrice);
        requestMap.put("prop", prop);
        GoomaHttpApi.httpRequest(SetDistributePriceActivity.this,
                URLs.ISV_GOODS_SET,
                requestMap, new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData responseData = ProcessNetData.disposeCommonResponseData(SetDistributePriceActivity.this, resultStr);
                        // A non-null parsed reply shows the server message and closes the screen;
                        // a null reply leaves the screen open with the user's input intact.
                        if (responseData != null) {
                            ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                            finish();
                        }
                    }

                    @Override
                    public void doFailure(String msg) {
                        // On failure the server message is shown and the screen stays open, so the
                        // user can retry.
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
        // The layout is inflated with no parent, so the popup's own MATCH_PARENT width and
        // WRAP_CONTENT height decide its size.
        View tipsView = LayoutInflater.from(this).inflate(R.layout.ask_tips, null, false);
        tvMsg = tipsView.findViewById(R.id.tvMsg);
        ivArrow = tipsView.findViewById(R.id.ivArrow);
        tipsPopupWindow = new PopupWindow(tipsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, plus a background drawable, let a tap outside the popup
        // or the back key close it.
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Warns that, because of a low credit level, settlement happens only after the buyer confirms.
     */
    private void showRiskDialog() {
        final GumaDialogSure dialogSure = new GumaDialogSure(this);
        TextView tvContent = dialogSure.getTvContent();
        String msg = "经系统监测您的信用等级偏低，将在买家确认后结算。";
        tvContent.setText(Html.fromHtml(msg));
        tvContent.setGravity(Gravity.LEFT);
        dialogSure.getTvOk().setText("我知道了");
        dialogSure.show();
        // The listener is set after show(), which still works because it is read only when OK is
        // tapped.
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
            }
        });
    }

    /**
     * 设置剪切板功能
     */
    private void copyText(String str) {
        // 得到剪贴板管理器
        ClipboardManager myClipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        // The plain-text clip is labelled "text"; the clipboard is then read back so the dialog
        // shows exactly what it now holds.
        ClipData myClip = ClipData.newPlainText("text", str);
        myClipboard.setPrimaryClip(myClip);
        // Reads item 0 of the primary clip, which is the clip just set.
        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        String pastetext = citem.getText().toString();
        final GumaDialogSure dlg = new GumaDialogSure(this);
        dlg.show();
        dlg.setTvContent("复制的内容： " + pastetext);
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * 检查是否可以产品反馈
     */
    private void checkAbleFeedBack() {
        // Checks whether price feedback is allowed: "isfeedback" equal to "1" shows the server
        // message, any other value opens the feedback page, and a missing key or map does nothing.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("itemid", itemid);
        GoomaHttpApi.httpRequest(this, URLs.CHECK_ABLE_FEEDBACK, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keyArray = {"isfeedback"};
                // Only the keys in keyArray are pulled from the reply into the map.
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(SetDistributePriceActivity.this, resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                if (map != null && map.containsKey(keyArray[0])) {
                    String status = map.get(keyArray[0]);
                    if ("1".equals(status)) {
                        ToastUtil.showToastMessage(SetDistributePriceActivity.this, responseData.getErrmsg());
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
     * 去反馈页面
     */
    private void goFeedBackPage() {
        // Fills the feedback bean from the item, the level description and the reference price of
        // this screen.
        PriceFeedBackBean priceFeedBackBean = new PriceFeedBackBean();
        priceFeedBackBean.modelname = itemBean.getModelname();
        priceFeedBackBean.skuname = itemBean.getSkuname();
        priceFeedBackBean.levelcode = itemBean.getLevelcode();
        priceFeedBackBean.desc = desc;
        priceFeedBackBean.itemid = itemid;
        priceFeedBackBean.checkid = checkid;
        priceFeedBackBean.price = referPriceInt;
        // mFlowPatCount is 0 when the item has no passes, which selects source "2"; any other
        // count sends "3".
        if (mFlowPatCount == 0) {
            priceFeedBackBean.source = "2";
        } else {
            priceFeedBackBean.source = "3";
        }
        UIHelper.goPriceFeedBackActivityActy(this, priceFeedBackBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only for request code 1 coming back with result code 2; other results
        // are ignored.
        if (requestCode == 1 && resultCode == 2) {
            finish();
        }
    }
}
