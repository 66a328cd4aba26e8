/*
 * Runs a packing-material order screen: it loads the user's shipping address, then the unit prices
 * and the carrier list for that address, lets the user set a count for each material, recomputes
 * freight and the total, and finally places the order and pays it from the account balance.
 * Control runs as a chain of requests. onCreate starts getAddress, whose success starts getData
 * and getLogisticCompany, and both of those end in getFee. Committing runs showMsgDialog, commit,
 * getBalance, and then either showPop followed by pay, or showRechargeDialog. Each request shares
 * the inherited requestMap and pressDialogFragment fields, and most of them replace requestMap
 * with a fresh map first.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ActivityAccountBean;
import sales.guma.yx.goomasales.bean.AddressExpressInfo;
import sales.guma.yx.goomasales.bean.BannerInfo;
import sales.guma.yx.goomasales.bean.BillInfo;
import sales.guma.yx.goomasales.bean.MaterialPriceBean;
import sales.guma.yx.goomasales.bean.UserAddressInfo;
import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.buyAfterSale.ModifySendAddressActivity;
import sales.guma.yx.goomasales.ui.store.adapter.ExpressCompanyAdapter;
import sales.guma.yx.goomasales.utils.DoubleUtil;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * Keeps one counter and one cap per material, parsed unit prices, the selected carrier and the
 * last fetched freight fee. The click handler, getFee and showFcbTotalMoney read and update these
 * fields together.
 */
public class ApplyMaterialActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.ivBanner)
    ImageView ivBanner;
    @BindView(R.id.tvCodePrice)
    TextView tvCodePrice;
    @BindView(R.id.ivSub1)
    ImageView ivSub1;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.ivAdd1)
    ImageView ivAdd1;
    @BindView(R.id.tvSpec1)
    TextView tvSpec1;
    @BindView(R.id.tvTips1)
    TextView tvTips1;
    @BindView(R.id.tvMarkPrice)
    TextView tvMarkPrice;
    @BindView(R.id.ivSub2)
    ImageView ivSub2;
    @BindView(R.id.tvMark)
    TextView tvMark;
    @BindView(R.id.ivAdd2)
    ImageView ivAdd2;
    @BindView(R.id.tvSpec2)
    TextView tvSpec2;
    @BindView(R.id.tvTips2)
    TextView tvTips2;
    @BindView(R.id.tvBagPrice)
    TextView tvBagPrice;
    @BindView(R.id.ivSub3)
    ImageView ivSub3;
    @BindView(R.id.tvBagMark)
    TextView tvBagMark;
    @BindView(R.id.ivAdd3)
    ImageView ivAdd3;
    @BindView(R.id.tvBagMaxNum)
    TextView tvBagMaxNum;
    @BindView(R.id.tvSpec3)
    TextView tvSpec3;
    @BindView(R.id.logisticCompanyLayout)
    LinearLayout logisticCompanyLayout;
    @BindView(R.id.tvLogisticName)
    TextView tvLogisticName;
    @BindView(R.id.ivLogisticArrow)
    ImageView ivLogisticArrow;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.tvLogisticHint)
    TextView tvLogisticHint;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.tvModify)
    TextView tvModify;
    @BindView(R.id.ivAsk)
    ImageView ivAsk;
    @BindView(R.id.ivTabletSub3)
    ImageView ivTabletSub3;
    @BindView(R.id.tvTabletMark)
    TextView tvTabletMark;
    @BindView(R.id.ivTabletAdd3)
    ImageView ivTabletAdd3;
    @BindView(R.id.tvTabletMaxNum)
    TextView tvTabletMaxNum;
    @BindView(R.id.tvTabletSpec3)
    TextView tvTabletSpec3;
    @BindView(R.id.tvTabletPrice)
    TextView tvTabletPrice;
    @BindView(R.id.tvTips4)
    TextView tvTips4;
    @BindView(R.id.tvTips5)
    TextView tvTips5;
    @BindView(R.id.tvSpec4)
    TextView tvSpec4;
    @BindView(R.id.tvSpec5)
    TextView tvSpec5;
    @BindView(R.id.tvYsCodePrice)
    TextView tvYsCodePrice;
    @BindView(R.id.ivSub4)
    ImageView ivSub4;
    @BindView(R.id.tvYsCodeNum)
    TextView tvYsCodeNum;
    @BindView(R.id.ivAdd4)
    ImageView ivAdd4;
    @BindView(R.id.tvYsFcbPrice)
    TextView tvYsFcbPrice;
    @BindView(R.id.ivSub5)
    ImageView ivSub5;
    @BindView(R.id.tvYsFcbNum)
    TextView tvYsFcbNum;
    @BindView(R.id.ivAdd5)
    ImageView ivAdd5;
    @BindView(R.id.llysCode1)
    LinearLayout llysCode1;
    @BindView(R.id.llysCode2)
    LinearLayout llysCode2;
    @BindView(R.id.llysfcb1)
    LinearLayout llysfcb1;
    @BindView(R.id.llysfcb2)
    LinearLayout llysfcb2;
    @BindView(R.id.tvYsTitle)
    TextView tvYsTitle;
    @BindView(R.id.tvFcbTitle)
    TextView tvFcbTitle;
    @BindView(R.id.viewYsCode)
    View viewYsCode;
    @BindView(R.id.viewYsfcb)
    View viewYsfcb;
    @BindView(R.id.itemIdLayout)
    LinearLayout itemIdLayout;
    @BindView(R.id.itemIdPriceLayout)
    LinearLayout itemIdPriceLayout;
    @BindView(R.id.tvItemHint)
    TextView tvItemHint;

    private int codeNum;//物品编码数量
    private int codeNumMax;//物品编码最大值
    private int markNum;//防拆标数量
    private int markNumMax;//防拆标最大值
    private int bagNum;//密封袋数量
    private int bagNumMax;//密封袋最大值
    private String itemamount;//物品编码单价
    private String tamperamount;//防拆标单价
    private String sealBagamount;//密封袋价格
    /**
     * Set by getAddress on success or by onActivityResult after the address is edited. getFee,
     * commit and getLogisticCompany dereference it, and they are reached only after one of those
     * two paths has set it.
     */
    private UserAddressInfo userAddressInfo;
    /**
     * These unit prices stay 0 until getData parses a non-empty price string, so a missing price
     * counts as zero in every total.
     */
    private double codePrice = 0;
    private double markPrice = 0;
    private double bagPrice = 0;
    private double ysCodePriceD = 0;
    private double ysFcbPriceD = 0;
    /**
     * Freight amount from the latest getFee response. showFcbTotalMoney reuses it without a new
     * request, and resetLogisticInfo does not clear it.
     */
    private double fee = 0;
    /**
     * Stays null until getBanner finds a type-36 entry, and the banner click is ignored while it
     * is null.
     */
    private BannerInfo bannerInfo;
    private MaterialPriceBean mMaterialPriceBean;
    /**
     * Carrier list from getLogisticCompany, null until that succeeds. The picker adapter shares
     * this list and the picker flips each item's checked flag in place.
     */
    private List<AddressExpressInfo.ExpresslistBean> selectDatas;
    /**
     * Zero means no carrier is selected: getFee returns early, showFcbTotalMoney shows "¥--", and
     * commit refuses to continue.
     */
    private int mSelectMailId = 0;
    /**
     * True only when the last loaded carrier list contains an entry with id 100. The picker reads
     * it to decide whether to show tvLogisticHint.
     */
    private boolean showLogisticHint = false;
    /**
     * Time of the last accepted commit tap, in epoch milliseconds, used for the 3-second throttle.
     * It starts at 0, so the first tap always passes.
     */
    private long lastClickTime;
    /**
     * initView overwrites both flags from the cached user info. When no user info is cached, ys
     * items are hidden and the item-code flag keeps its default of true.
     */
    private boolean isShowYsLayout = true;//是否显示鱼市的包装耗材
    private boolean isShowItemIdLayout = true;//是否显示物品编码层级

    private int ysCodeNum;// 鱼市条码纸数量
    private int ysCodeNumMax;// 鱼市条码纸最大值
    private int ysFcbNum;//鱼市防拆标数量
    private int ysFcbNumMax;//鱼市防拆标最大值

    private int tabletbagNum;//平板密封袋数量
    private int tabletBagNumMax;//平板密封袋最大值


    /**
     * bind must run before init, because init writes bound views. init must run before initView,
     * because initView prints bagNumMax. The address request then drives the price and carrier
     * loads, while the banner loads on its own.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_material);
        ButterKnife.bind(this);
        init();
        initView();
        getAddress();
        getBanner();
    }

    /**
     * Gives every counter a starting value of 0 and fixes the caps: 9 code rolls, 10 mark
     * portions, 5 seal bags, 2 tablet bags, 9 ys code rolls and 10 ys label portions. The click
     * handler enforces these caps.
     */
    private void init() {
        tvTitle.setText("物料购买");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("购买记录");
        tvRight.setTextColor(getResources().getColor(R.color.blue));
        // SpanUtils applies a style to the most recently appended segment, so only the bracketed
        // suffix gets the 12sp size and the money colour.
        SpanUtils.with(tvYsTitle).append("鱼市条码").append("(鱼市发货专用)").setFontSize(12, true)
                .setForegroundColor(getResources().getColor(R.color.bg_money)).create();
        SpanUtils.with(tvFcbTitle).append("鱼市防拆标").append("(鱼市发货专用)").setFontSize(12, true)
                .setForegroundColor(getResources().getColor(R.color.bg_money)).create();
        codeNum = 0;
        codeNumMax = 9;
        markNum = 0;
        markNumMax = 10;
        bagNum = 0;
        bagNumMax = 5;
        tabletbagNum = 0;
        tabletBagNumMax = 2;
        ysCodeNum = 0;
        ysCodeNumMax = 9;
        ysFcbNum = 0;
        ysFcbNumMax = 10;
    }

    /**
     * Reads the cached user JSON from the global context. ispoptoyushi == 1 shows the four ys rows
     * and their dividers, and issaas == 0 picks the plain item-code label over the blank-code
     * label.
     */
    private void initView() {
        // With the cap of 5 set in init, this shows "最多5份".
        tvBagMaxNum.setText("最多" + bagNumMax + "份");
        String userInfoStr = globalContext.getProperty("userinfo_data");
        if (StringUtils.isNullOrEmpty(userInfoStr)) {
            isShowYsLayout = false;
        } else {
            UserInfo userInfo = new Gson().fromJson(userInfoStr, UserInfo.class);
            isShowYsLayout = userInfo.getIspoptoyushi() == 1;
            isShowItemIdLayout = userInfo.getIssaas() == 0;
        }
        if (isShowYsLayout) {
            llysCode1.setVisibility(View.VISIBLE);
            llysCode2.setVisibility(View.VISIBLE);
            llysfcb1.setVisibility(View.VISIBLE);
            llysfcb2.setVisibility(View.VISIBLE);
            viewYsCode.setVisibility(View.VISIBLE);
            viewYsfcb.setVisibility(View.VISIBLE);
        } else {
            llysCode1.setVisibility(View.GONE);
            llysCode2.setVisibility(View.GONE);
            llysfcb1.setVisibility(View.GONE);
            llysfcb2.setVisibility(View.GONE);
            viewYsCode.setVisibility(View.GONE);
            viewYsfcb.setVisibility(View.GONE);
        }
        if (isShowItemIdLayout) {
            tvItemHint.setText("物品编码");
        } else {
            tvItemHint.setText("空白物品编码");
        }


    }

    private void getAddress() {
        // This reuses the inherited requestMap instead of a fresh one, so any entries already in
        // it are sent along with addresstype "2".
        requestMap.put("addresstype", "2");
        // A success without address data leaves the form empty. Prices and carriers are then
        // loaded only after the user enters an address through onActivityResult, and a failure
        // does nothing at all.
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_ADDRESS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<UserAddressInfo> responseData = ProcessNetData.processAddressInfo(ApplyMaterialActivity.this, resultStr);
                userAddressInfo = responseData.getDatainfo();
                if (userAddressInfo != null) {
                    String name = userAddressInfo.getUsername();
                    String phone = userAddressInfo.getUserphone();
                    String address = userAddressInfo.getAddress();
                    String areaStr = userAddressInfo.getAreaname();
                    tvName.setText(name);
                    tvPhone.setText(phone);
                    // Area and street are joined with a single space, for example an area of "A"
                    // and an address of "B" display as "A B".
                    tvAddress.setText(areaStr + " " + address);
                    // getData and getLogisticCompany run concurrently, and both end in getFee.
                    // Whichever response arrives second triggers a fee and total computed with
                    // both the prices and a chosen carrier.
                    getData();
                    getLogisticCompany();
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * 获取物料价格
     */
    public void getData() {
        // The same dialog field is dismissed in doSuccess, doFailure and hideLoadingDialog, so the
        // spinner goes away whichever callback fires.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // A fresh empty map keeps the addresstype entry from the address request out of this call.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_MATERIALS_AMOUNT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<MaterialPriceBean> responseData = ProcessNetData.processMaterialPriceBean(ApplyMaterialActivity.this, resultStr);
                mMaterialPriceBean = responseData.getDatainfo();
                if (mMaterialPriceBean != null) {
                    itemamount = mMaterialPriceBean.getItemamount();
                    tamperamount = mMaterialPriceBean.getTamperamount();
                    sealBagamount = mMaterialPriceBean.getSealedbagamount();
                    String ysFcbPrice = mMaterialPriceBean.getXytamperlabelamount();
                    String ysCodePrice = mMaterialPriceBean.getXybarcodepaperamount();
                    tvCodePrice.setText("¥" + itemamount);
                    tvMarkPrice.setText("¥" + tamperamount);
                    tvBagPrice.setText("¥" + sealBagamount);
                    tvYsFcbPrice.setText("¥" + ysFcbPrice);
                    tvYsCodePrice.setText("¥" + ysCodePrice);
                    // Each parse is skipped on null or an empty string, so the previous double is
                    // kept, which is 0 on the first load. A non-numeric string would throw from
                    // parseDouble.
                    if (!StringUtils.isNullOrEmpty(itemamount)) {
                        codePrice = Double.parseDouble(itemamount);
                    }

                    if (!StringUtils.isNullOrEmpty(tamperamount)) {
                        markPrice = Double.parseDouble(tamperamount);
                    }
                    if (!StringUtils.isNullOrEmpty(sealBagamount)) {
                        bagPrice = Double.parseDouble(sealBagamount);
                    }
                    if (!StringUtils.isNullOrEmpty(ysCodePrice)) {
                        ysCodePriceD = Double.parseDouble(ysCodePrice);
                    }
                    if (!StringUtils.isNullOrEmpty(ysFcbPrice)) {
                        ysFcbPriceD = Double.parseDouble(ysFcbPrice);
                    }
                    // Item codes and ys codes are sold by the roll, and the two tamper labels by
                    // 10 sheets per portion. The server-supplied spec string fills the brackets.
                    tvSpec1.setText("1份=1卷（" + mMaterialPriceBean.getItemidspec() + "）");
                    tvSpec2.setText("1份=10版（" + mMaterialPriceBean.getTamperlabelspec() + "）");
                    tvSpec4.setText("1份=1卷（" + mMaterialPriceBean.getXybarcodepaperspec() + "）");
                    tvSpec5.setText("1份=10版（" + mMaterialPriceBean.getXytamperlabelspec() + "）");
                    getFee();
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
     * 获取物流费用
     */
    public void getFee() {
        if (mSelectMailId == 0) {
            return;
        }
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        // userAddressInfo is non-null here, because a carrier id only becomes non-zero in
        // getLogisticCompany or the picker, and both run after an address exists.
        requestMap.put("areaname", userAddressInfo.getAreaname());
        requestMap.put("count", String.valueOf(codeNum));
        requestMap.put("sealedbagcount", String.valueOf(bagNum));
        requestMap.put("mailid", String.valueOf(mSelectMailId));
        // The ys counts are sent only while the ys rows are visible, matching the total computed
        // below.
        if (isShowYsLayout) {
            requestMap.put("xytamperlabelcount", String.valueOf(ysFcbNum));
            requestMap.put("xybarcodepapercount", String.valueOf(ysCodeNum));
        }

        GoomaHttpApi.httpRequest(this, URLs.GET_MATERIALS_FREIGHT_AMOUNT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<MaterialPriceBean> responseData = ProcessNetData.processMaterialPriceBean(ApplyMaterialActivity.this, resultStr);
                MaterialPriceBean bean = responseData.getDatainfo();
                if (bean != null) {
                    String amount = bean.getAmount();
                    // An empty amount leaves fee at its previous value, while the label still
                    // prints the raw string after "¥".
                    if (!StringUtils.isNullOrEmpty(amount)) {
                        fee = Double.parseDouble(amount);
                    }
                    tvFee.setText("¥" + amount);
                    double totalPriceD = 0;
                    if (isShowYsLayout) {
                        // Both fish-market prices use the values parsed in getData, which stay 0
                        // while empty or not yet loaded. Example: code 5.0×2 + mark 3.0×1 + bag 2.0×0 +
                        // fish code 1.5×2 + fish label 1.0×0 + fee 10 = 26.00.
                        totalPriceD = codePrice * codeNum + markPrice * markNum + bagPrice * bagNum + ysCodePriceD * ysCodeNum + ysFcbPriceD * ysFcbNum + fee;
                    } else {
                        // Without ys rows, only the three common materials and the fee are summed.
                        // For example, 5.0×2 + 3.0×1 + 2.0×0 + 10 gives 23.
                        totalPriceD = codePrice * codeNum + markPrice * markNum + bagPrice * bagNum + fee;
                    }
                    tvAll.setText("¥" + DoubleUtil.getDoubleStr(totalPriceD));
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
     * 获取顶部的大banner
     */
    private void getBanner() {
        requestMap = new TreeMap<>();
        requestMap.put("typeids", "36");
        GoomaHttpApi.httpRequest(ApplyMaterialActivity.this, URLs.GET_AD_ALLLIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<BannerInfo>> responseData = ProcessNetData.disposeResponseList(BannerInfo.class, resultStr);
                List<BannerInfo> allBannerList = responseData.model;
                int size = allBannerList.size();
                for (int i = 0; i < size; i++) {
                    BannerInfo bean = allBannerList.get(i);
                    int type = bean.type;
                    if (36 == type) {
                        bannerInfo = bean;
                        GlideUtils.showImage(ApplyMaterialActivity.this, bannerInfo.imgurl, ivBanner);
                        break;
                    }
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });

    }

    /**
     * Each minus/plus pair keeps its counter within 0 to its cap. At a bound it shows a toast and
     * leaves the count alone; otherwise it steps the count by one and updates its label.
     * setViewData then refreshes the button icons either way.
     */
    @OnClick({R.id.backRl, R.id.ivSub1, R.id.ivAdd1, R.id.ivSub2, R.id.ivAdd2, R.id.ivSub3, R.id.ivAdd3, R.id.tvLogisticName, R.id.ivArrow, R.id.ivAsk, R.id.tvModify, R.id.tvCommit, R.id.ivBanner, R.id.ivSub4, R.id.ivAdd4, R.id.ivSub5, R.id.ivAdd5, R.id.ivLogisticArrow, R.id.ivTabletSub3, R.id.ivTabletAdd3, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivSub1:
                // For example, a codeNum of 0 shows a toast and stays 0, while a codeNum of 3
                // becomes 2, shows "2", and triggers a fresh freight request because the code
                // count is part of that request.
                if (codeNum <= 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), "物品编码数量不能再减少了哦");
                } else {
                    --codeNum;
                    tvCode.setText(String.valueOf((codeNum)));
                    getFee();
                }
                setViewData(ivSub1, ivAdd1, codeNum, codeNumMax);
                break;
            case R.id.ivAdd1:
                // With the cap of 9, a tap at codeNum 9 only shows a toast, while a tap at 8 moves
                // the count to 9.
                if (codeNum >= codeNumMax) {
                    ToastUtil.showToastMessage(getApplicationContext(), "物品编码数量不能再增加了哦");
                } else {
                    ++codeNum;
                    tvCode.setText(String.valueOf((codeNum)));
                    getFee();
                }
                setViewData(ivSub1, ivAdd1, codeNum, codeNumMax);
                break;
            case R.id.ivSub2:
                if (markNum <= 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), "防拆标数量不能再减少了哦");
                } else {
                    --markNum;
                    tvMark.setText(String.valueOf((markNum)));
                }
                setViewData(ivSub2, ivAdd2, markNum, markNumMax);
                // The mark count is not sent in the freight request, so this recomputes the total
                // locally with the stored fee instead of calling getFee. It runs even when the
                // count hit a bound.
                showFcbTotalMoney();
                break;
            case R.id.ivAdd2:
                if (markNum >= markNumMax) {
                    ToastUtil.showToastMessage(getApplicationContext(), "防拆标数量不能再增加了哦");
                } else {
                    ++markNum;
                    tvMark.setText(String.valueOf(markNum));
                }
                setViewData(ivSub2, ivAdd2, markNum, markNumMax);
                showFcbTotalMoney();
                break;
            case R.id.ivSub3:
                if (bagNum <= 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), "密封袋数量不能再减少了哦");
                } else {
                    --bagNum;
                    tvBagMark.setText(String.valueOf(bagNum));
                    getFee();
                }
                setViewData(ivSub3, ivAdd3, bagNum, bagNumMax);
                break;
            case R.id.ivAdd3:
                if (bagNum >= bagNumMax) {
                    ToastUtil.showToastMessage(getApplicationContext(), "密封袋数量不能再增加了哦");
                } else {
                    ++bagNum;
                    tvBagMark.setText(String.valueOf(bagNum));
                    getFee();
                }
                setViewData(ivSub3, ivAdd3, bagNum, bagNumMax);
                break;

            // The tablet seal-bag counter stays within 0 to 2 and fetches the fee again after each
            // change.
            case R.id.ivTabletSub3:
                if (tabletbagNum <= 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), "平板密封袋数量不能再减少了哦");
                } else {
                    --tabletbagNum;
                    tvTabletMark.setText(String.valueOf(tabletbagNum));
                    getFee();
                }
                setViewData(ivTabletSub3, ivTabletAdd3, tabletbagNum, tabletBagNumMax);
                break;
            case R.id.ivTabletAdd3:
                if (tabletbagNum >= tabletBagNumMax) {
                    ToastUtil.showToastMessage(getApplicationContext(), "平板密封袋数量不能再增加了哦");
                } else {
                    ++tabletbagNum;
                    tvTabletMark.setText(String.valueOf(tabletbagNum));
                    getFee();
                }
                setViewData(ivTabletSub3, ivTabletAdd3, tabletbagNum, tabletBagNumMax);
                break;
            // The ys barcode counter stays within 0 to 9. Its buttons sit in rows that initView
            // hides when ys items are not offered.
            case R.id.ivSub4:
                if (ysCodeNum <= 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), "鱼市条码纸数量不能再减少了哦");
                } else {
                    --ysCodeNum;
                    tvYsCodeNum.setText(String.valueOf((ysCodeNum)));
                    getFee();
                }
                setViewData(ivSub4, ivAdd4, ysCodeNum, ysCodeNumMax);
                break;
            case R.id.ivAdd4:
                if (ysCodeNum >= ysCodeNumMax) {
                    ToastUtil.showToastMessage(getApplicationContext(), "鱼市条码纸不能再增加了哦");
                } else {
                    ++ysCodeNum;
                    tvYsCodeNum.setText(String.valueOf((ysCodeNum)));
                    getFee();
                }
                setViewData(ivSub4, ivAdd4, ysCodeNum, ysCodeNumMax);
                break;
            case R.id.ivSub5:
                if (ysFcbNum <= 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), "鱼市防拆标数量不能再减少了哦");
                } else {
                    --ysFcbNum;
                    tvYsFcbNum.setText(String.valueOf((ysFcbNum)));
                    getFee();
                }
                setViewData(ivSub5, ivAdd5, ysFcbNum, ysFcbNumMax);
                break;
            case R.id.ivAdd5:
                if (ysFcbNum >= ysFcbNumMax) {
                    ToastUtil.showToastMessage(getApplicationContext(), "鱼市防拆标数量不能再增加了哦");
                } else {
                    ++ysFcbNum;
                    tvYsFcbNum.setText(String.valueOf(ysFcbNum));
                    getFee();
                }
                setViewData(ivSub5, ivAdd5, ysFcbNum, ysFcbNumMax);
                break;
            case R.id.ivArrow:
            case R.id.tvModify:
                //修改地址
                Intent intent = new Intent(ApplyMaterialActivity.this, ModifySendAddressActivity.class);
                intent.putExtra("userAddressInfo", userAddressInfo);
                intent.setFlags(1);
                startActivityForResult(intent, 1);
                break;
            case R.id.tvCommit:
                //提交
                if (isShowYsLayout) {
                    if (codeNum == 0 && markNum == 0 && bagNum == 0 && ysCodeNum == 0 && ysFcbNum == 0) {
                        ToastUtil.showToastMessage(getApplicationContext(), "请至少选择购买1份哦");
                        return;
                    }
                } else if (!isShowItemIdLayout){
                    if (codeNum == 0 && markNum == 0 && bagNum == 0) {
                        ToastUtil.showToastMessage(getApplicationContext(), "请至少选择购买1份哦");
                        return;
                    }
                }else {
                    if (codeNum == 0 && markNum == 0 && bagNum == 0) {
                        ToastUtil.showToastMessage(getApplicationContext(), "请至少选择购买1份哦");
                        return;
                    }
                }


                // A purchase also needs a carrier, because the order request sends mailid.
                if (mSelectMailId == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), "请选择物流公司");
                    return;
                }
                //过快操作控制
                long currentTime = System.currentTimeMillis();
                // A tap is accepted only when more than 3000 ms have passed since the last
                // accepted tap. For example, accepted at 10000, a tap at 12000 is rejected (2000 ≤
                // 3000), and a tap at 13001 is accepted.
                double DELAY = 3000;
                if (currentTime - lastClickTime > DELAY) {
                    lastClickTime = currentTime;
                    showMsgDialog();
                } else {
                    ToastUtil.showToastMessage(getApplicationContext(), "操作过于频繁，请稍后重试");
                }

                break;
            case R.id.tvRight:
                //物料购买记录
                Intent recordIntent = new Intent(this, ApplyMaterialRecordActivity.class);
                startActivity(recordIntent);
                break;
            case R.id.ivBanner:
                // Tapping the banner before it has loaded does nothing. Once it has loaded, its
                // title and jump URL are handed to the web screen.
                if (bannerInfo == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", bannerInfo.title);
                bundle.putString("url", bannerInfo.jumpurl);
                UIHelper.goBannerWebActy(this, bundle);
                break;
            case R.id.tvLogisticName:
            case R.id.ivLogisticArrow:
                // The picker opens only once the carrier list has loaded. An empty list hides the
                // whole carrier row anyway.
                if (selectDatas != null) {
                    showExpressDialog();
                }

                break;

            case R.id.ivAsk:
                // Opens a fixed web page with the freight price table under a fixed title.
                Bundle bundle1 = new Bundle();
                bundle1.putString("title","物流费用一览表");
                bundle1.putString("url","https://mp.weixin.qq.com/s/yWxztr6XkdfLGYqzDhX_pQ");
                UIHelper.goBannerWebActy(this,bundle1);
                break;
        }
    }

    /**
     * Asks for confirmation before placing the order, and adds a warning line whenever seal bags
     * are included. OK dismisses the dialog and then calls commit, while Cancel only dismisses it.
     */
    private void showMsgDialog() {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.setTvCancel("取消");
        dlg.setTvContent("您确定下单吗？");
        if (bagNum > 0) {
            TextView tvTip = dlg.getTvTip();
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText("注：密封袋目前仅支持手机类目使用，请谨慎购买！");
        }
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                commit();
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
     * Switches the stepper icons by count: at or below 0 only the minus icon is set to its _1
     * variant, at or above the cap only the plus icon is set to its _1 variant, and in between
     * both use _2. For example, going from 1 to 0 changes the minus icon and leaves the plus icon
     * as _2.
     */
    private void setViewData(ImageView ivSub, ImageView ivAdd, int num, int numMax) {
        if (num <= 0) {
            ivSub.setImageResource(R.mipmap.material_icon_subtract_1);
        } else if (num >= numMax) {
            ivAdd.setImageResource(R.mipmap.material_icon_add_1);
        } else {
            ivSub.setImageResource(R.mipmap.material_icon_subtract_2);
            ivAdd.setImageResource(R.mipmap.material_icon_add_2);
        }
    }

    /**
     * 获取保留两位小数的价格
     */
    public String getPrice(double price) {
        double v = new BigDecimal(price).multiply(new BigDecimal(1)).doubleValue();
        double priceD = new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(priceD);
    }


    /**
     * Creates the order with every count, the recipient details and the carrier, and adds the ys
     * counts only when those rows are shown. A returned amount above 0 moves on to the balance
     * check together with the bill id, bill name and order id. A zero or missing amount stops
     * here.
     */
    private void commit() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemidnumber", String.valueOf(codeNum));
        requestMap.put("tamperlabelnumber", String.valueOf(markNum));
        // The address is non-null at this point, because the carrier check in the click handler
        // only passes after an address has loaded.
        requestMap.put("name", userAddressInfo.getUsername());
        requestMap.put("phone", userAddressInfo.getUserphone());
        requestMap.put("areaname", userAddressInfo.getAreaname());
        requestMap.put("address", userAddressInfo.getAddress());
        requestMap.put("sealedbagnumber", String.valueOf(bagNum));
        requestMap.put("mailid", String.valueOf(mSelectMailId));
        if (isShowYsLayout) {
            requestMap.put("xytamperlabelnumber", String.valueOf(ysFcbNum));
            requestMap.put("xybarcodepapernumber", String.valueOf(ysCodeNum));
        }

        GoomaHttpApi.httpRequest(this, URLs.CREATE_MATERIALS_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<BillInfo> responseData = ProcessNetData.processBillInfo(ApplyMaterialActivity.this, resultStr);
                BillInfo datainfo = responseData.getDatainfo();
                if (datainfo != null) {
                    double amountD = 0;
                    String amount = datainfo.getAmount();
                    if (!StringUtils.isNullOrEmpty(amount)) {
                        amountD = Double.parseDouble(amount);
                    }
                    String billid = datainfo.getBillid();
                    String billname = datainfo.getBillname();
                    String orderid = datainfo.getOrderid();
                    if (amountD > 0) {
                        getBalance(amountD, billid, billname, orderid);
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
     * Fetches the account balance and compares it with the order amount. For example, a balance of
     * "50.00" against an amount of 26 opens the pay popup, while a balance of "20" opens the
     * recharge prompt. A non-zero errcode shows the server message instead.
     */
    private void getBalance(final double amountD, final String billid, final String billname, final String orderid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_BALANCE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ActivityAccountBean> responseData = ProcessNetData.processActivityAccountInfo(ApplyMaterialActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    ActivityAccountBean bean = responseData.getDatainfo();
                    if (bean != null) {
                        double balanceD = 0;
                        String balance = bean.getBlance();
                        // A missing balance counts as 0, so any positive amount leads to the
                        // recharge prompt.
                        if (!StringUtils.isNullOrEmpty(balance)) {
                            balanceD = Double.parseDouble(balance);
                        }
                        if (balanceD >= amountD) {
                            showPop(balance, amountD, billid, billname, orderid);
                        } else {
                            showRechargeDialog();
                        }
                    }
                } else {
                    ToastUtil.showToastMessage(ApplyMaterialActivity.this, responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(ApplyMaterialActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });

    }

    /**
     * Tells the user the balance is too low. OK dismisses the dialog and opens the recharge
     * screen, and Cancel only dismisses it.
     */
    private void showRechargeDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent(getResources().getString(R.string.money_not_enough_hint));
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("确定");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                UIHelper.goRechargeActy(ApplyMaterialActivity.this);
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.show();
    }

    /**
     * Shows a full-screen pay sheet with the bill name, the balance string and the formatted
     * amount. Pay dismisses the sheet and calls pay, a background tap only dismisses it, and the
     * close icon dismisses it and also finishes this screen.
     */
    private void showPop(String balance, final double amountD, final String billid, final String billname, final String orderid) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_pay, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View ivBg = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.ivClose);
        TextView tvPay = (TextView) contentView.findViewById(R.id.tvPay);
        TextView tvPayType = (TextView) contentView.findViewById(R.id.tvPayType);
        TextView tvOrderType = (TextView) contentView.findViewById(R.id.tvOrderType);
        TextView tvMoney = (TextView) contentView.findViewById(R.id.tvMoney);
        tvOrderType.setText(billname);
        tvPayType.setText("我的余额 (¥" + balance + ")");
        tvMoney.setText(DoubleUtil.getDoubleStr(amountD));
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                pay(billid,orderid);
            }
        });
        ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                finish();
            }
        });
        // A transparent background together with outside-touchable and focusable lets outside
        // touches and the back key close the popup. tvCommit only supplies the window to attach
        // to.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(tvCommit, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Pays the bill by its id alone. errcode 0 opens the success screen with the order id and
     * finishes this screen, while any other errcode takes no further step here.
     */
    private void pay(String billid, final String orderid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("billid", billid);
        GoomaHttpApi.httpRequest(this, URLs.BILL_PAY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(ApplyMaterialActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    //成功
                    UIHelper.goApplySuccessActy(ApplyMaterialActivity.this, orderid);
                    ApplyMaterialActivity.this.finish();

                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(ApplyMaterialActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });

    }

    /**
     * 获取物流公司
     */
    private void getLogisticCompany() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, null);
        requestMap = new TreeMap<>();
        requestMap.put("areaname", userAddressInfo.getAreaname());
        requestMap.put("count", String.valueOf(codeNum));
        requestMap.put("sealedbagcount", String.valueOf(bagNum));
        GoomaHttpApi.httpRequest(this, URLs.GET_MATERIALS_MAILS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<AddressExpressInfo.ExpresslistBean>> responseData = ProcessNetData.processShopExpressBean(resultStr);
                selectDatas = responseData.model;
                // The flag is cleared before the new list is scanned, so a hint enabled by an
                // earlier list does not carry over.
                showLogisticHint = false;
                if (selectDatas == null || selectDatas.size() == 0) {
                    logisticCompanyLayout.setVisibility(View.GONE);
                } else {
                    logisticCompanyLayout.setVisibility(View.VISIBLE);
                    // The first carrier is preselected without setting its checked flag, and its
                    // fee is requested here.
                    mSelectMailId = selectDatas.get(0).getId();
                    tvLogisticName.setText(selectDatas.get(0).getName());
                    getFee();
                    int size = selectDatas.size();
                    for (int i = 0; i < size; i++) {
                        if (100 == selectDatas.get(i).getId()) {
                            showLogisticHint = true;
                            break;
                        }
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
     * 显示物流选择弹框
     */
    private void showExpressDialog() {
        View view = View.inflate(this, R.layout.express_company_item, null);
        RecyclerView rvExpress = (RecyclerView) view.findViewById(R.id.rvExpress);
        rvExpress.setLayoutManager(new LinearLayoutManager(this));
        final ExpressCompanyAdapter adapter = new ExpressCompanyAdapter(R.layout.level_item, selectDatas);
        rvExpress.setAdapter(adapter);
        final CustomDialog dialog = new CustomDialog(this, view);
        dialog.setWidthSacle(1f);
        dialog.setHightScale(0.5f);
        dialog.showAtBottom(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The full pass leaves exactly the tapped entry with its checked flag set, so the
                // adapter marks a single carrier.
                int size = selectDatas.size();
                for (int i = 0; i < size; i++) {
                    AddressExpressInfo.ExpresslistBean expresslistBean = selectDatas.get(i);
                    if (i == position) {
                        expresslistBean.setChecked(true);
                        mSelectMailId = expresslistBean.getId();
                    } else {
                        expresslistBean.setChecked(false);
                    }
                }
                getFee();
                String name = selectDatas.get(position).getName();
                tvLogisticName.setText(name);
                // The hint appears only when the chosen name contains this carrier name and the
                // loaded list had an entry with id 100. Otherwise it is hidden.
                if (name.contains("申通快递") && showLogisticHint) {
                    tvLogisticHint.setVisibility(View.VISIBLE);
                } else {
                    tvLogisticHint.setVisibility(View.GONE);
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * 重置物流信息
     */
    private void resetLogisticInfo() {
        mSelectMailId = 0;
        tvLogisticName.setText("请选择");
        tvLogisticHint.setVisibility(View.GONE);
        tvFee.setText("¥--");
        tvAll.setText("¥--");

    }

    /**
     * Recomputes the total from the counts and the stored fee without a request. For example, with
     * no carrier it shows "¥--", and with code 5.0×1, mark 3.0×2 and fee 10 (everything else 0) it
     * shows 21.
     */
    private void showFcbTotalMoney() {
        if (mSelectMailId == 0) {
            tvAll.setText("¥--");
        } else {
            // The ys part counts only while the ys rows are shown, matching getFee.
            double ysTotal = isShowYsLayout ? ysCodePriceD * ysCodeNum + ysFcbPriceD * ysFcbNum : 0;
            tvAll.setText("¥" + DoubleUtil.getDoubleStr(codePrice * codeNum + markPrice * markNum + bagPrice * bagNum + ysTotal + fee));
        }
    }

    /**
     * Handles the address editor started with request code 1. It copies the returned fields into
     * userAddressInfo and the labels, then resets the carrier state and reloads carriers for the
     * new area, which in turn requests the fee again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            String areaStr = data.getStringExtra("areaStr");
            String address = data.getStringExtra("address");
            // No address had loaded before, so getAddress never triggered getData, and the prices
            // are fetched here. That getData ends in getFee, which returns early because no
            // carrier is selected yet.
            if (userAddressInfo == null) {
                userAddressInfo = new UserAddressInfo();
                getData();
            }
            userAddressInfo.setUsername(name);
            userAddressInfo.setUserphone(phone);
            userAddressInfo.setAreaname(areaStr);
            userAddressInfo.setAddress(address);
            tvName.setText(name);
            tvPhone.setText(phone);
            tvAddress.setText(areaStr + " " + address);
            resetLogisticInfo();
            getLogisticCompany();
        }
    }
}
