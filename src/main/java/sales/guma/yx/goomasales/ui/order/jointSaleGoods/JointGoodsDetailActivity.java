/*
 * Displays one joint-sale item and lets the seller act on it. Each onResume calls getData, which
 * loads the item from GET_JOINT_GOODS_DETAIL. On success, setData fills the header, price and
 * status views from the goods bean. initView splits the record list into three JSON strings. The
 * four-tab pager is then built the first time, or its fragments are handed the new data on later
 * loads. The click handlers read itemDetail and the fields cached by setData, so most actions
 * assume at least one successful load. Delisting, deleting and reshelving each make their own
 * request, and a successful delist triggers a fresh getData.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleGoods;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.BuyOrderDetail;
import sales.guma.yx.goomasales.bean.GoodsItemDetail;
import sales.guma.yx.goomasales.bean.JointBasePhoneInfo;
import sales.guma.yx.goomasales.bean.WithdrawCheckInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.DialogShelfReason;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.dialog.GumaDialogSureClose;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.GoodOrderDetailPagerAdapter;
import sales.guma.yx.goomasales.ui.order.goodsRecord.GoodOrderCheckFragment2;
import sales.guma.yx.goomasales.ui.order.goodsRecord.GoodOrderExchangeFragment;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.ratingBar.RatingBarView;
import sales.guma.yx.goomasales.view.tablayout.TabLayout;

/**
 * Uses pressDialogFragment and requestMap, which are not declared here and so come from
 * BaseActivity. Each request method replaces requestMap with a new TreeMap before filling it.
 */
public class JointGoodsDetailActivity extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvSell)
    TextView tvSell;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tvStatusStr)
    TextView tvStatusStr;
    @BindView(R.id.tvDelayTips)
    TextView tvDelayTips;
    @BindView(R.id.ivPhoneImgs)
    ImageView ivPhoneImgs;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.ratingBar)
    RatingBarView ratingBar;
    @BindView(R.id.tvPhoneName)
    TextView tvPhoneName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.tvImei)
    TextView tvImei;
    @BindView(R.id.ivImeiCopy)
    ImageView ivImeiCopy;
    @BindView(R.id.tvFinishPrice)
    TextView tvFinishPrice;
    @BindView(R.id.tvDealPrice)
    TextView tvDealPrice;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvBidPrice)
    TextView tvBidPrice;
    @BindView(R.id.tvFixedPrice)
    TextView tvFixedPrice;
    @BindView(R.id.tvYiJia)
    TextView tvYiJia;
    @BindView(R.id.llSettled)
    LinearLayout llSettled;
    @BindView(R.id.tvReferPrice)
    TextView tvReferPrice;
    @BindView(R.id.tvReferPriceHint)
    TextView tvReferPriceHint;
    @BindView(R.id.tvBasePrice)
    TextView tvBasePrice;
    @BindView(R.id.tvBasePriceHint)
    TextView tvBasePriceHint;
    @BindView(R.id.tvSettlePrice)
    TextView tvSettlePrice;
    @BindView(R.id.tvSettleHint)
    TextView tvSettleHint;
    @BindView(R.id.tvServicePrice)
    TextView tvServicePrice;
    @BindView(R.id.tvFinalPrice)
    TextView tvFinalPrice;
    @BindView(R.id.llPrice)
    LinearLayout llPrice;
    @BindView(R.id.bagIdLayout)
    LinearLayout bagIdLayout;
    @BindView(R.id.tvBagId)
    TextView tvBagId;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.priceLayout)
    LinearLayout priceLayout;
    @BindView(R.id.ivBagIdCopy)
    ImageView ivBagIdCopy;
    @BindView(R.id.imeiLayout)
    LinearLayout imeiLayout;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.llYiJia)
    LinearLayout llYiJia;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.inspectGoodLl)
    LinearLayout inspectGoodLl;
    @BindView(R.id.tvReturnGood)
    TextView tvReturnGood;
    @BindView(R.id.tvPerformanceName)
    TextView tvPerformanceName;
    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.buttonLl)
    LinearLayout buttonLl;
    @BindView(R.id.llButton)
    LinearLayout llButton;
    @BindView(R.id.llDetail)
    LinearLayout llDetail;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    /**
     * Intent extra "flag". "1" and "3" send the back button and back key to goMainActy with
     * argument 1 or 0; any other value, including a missing extra, just finishes the screen.
     */
    private String flag;
    /**
     * Stays null until the first response with errcode 0. The bag-id copy and the delist button
     * dereference it, so they need a completed load.
     */
    private GoodsItemDetail itemDetail;
    /**
     * Created once in setViewPager and kept, so later loads can push new data into the same
     * instance instead of adding pages.
     */
    private GoodOrderCheckFragment2 checkFragment;

    private GoodOrderExchangeFragment tradeFragment;
    private GoodOrderExchangeFragment basePriceFragment;
    private GoodOrderExchangeFragment circulFragment;
    /**
     * Also serves as the marker for whether the pager exists: getData builds the pager only while
     * this is null.
     */
    private GoodOrderDetailPagerAdapter adapter;
    /**
     * Item id taken from the "order_id" intent extra. It is sent to the detail, delete and reshelf
     * screens and copied by ivCopy, while the visible item number comes from the server's itemid
     * field below.
     */
    private String itemId;
    /**
     * This field and the following ones up to passnumber are copied from the goods bean in
     * setData. They exist so the tvSell click can pass them on without touching itemDetail again.
     */
    private String isbidd;
    private String onebiteprice;
    private String bidprice;
    private String levelcode;
    private int categoryid;
    private String modelname;
    private String skuName;
    private String imei;
    private String itemid;
    private int passnumber;
    /**
     * Whether the price detail block is expanded; it starts false, so the first tap on the arrow
     * or "more" text expands it.
     */
    private boolean isOpen;

    /**
     * Three parallel lists: the entry at index i in each one describes the same image. They are
     * rebuilt on every load and passed together to the image viewer.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();//手机图片集合
    private ArrayList<String> imgAccNameList = new ArrayList<>();
    private ArrayList<String> imgLevelList = new ArrayList<>();

    /**
     * Gson JSON arrays of the records of one type each, filled by initView. An empty list becomes
     * "[]".
     */
    private String tradeListStr;
    private String circulListStr;
    private String basePriceListStr;
    /**
     * Integer form of the bid price. setData always sets it, either in the settled branch or in
     * showPriceLayout, and the tvSell click sends it as the price.
     */
    private int bidPrice;
    private int isoverdue;
    /**
     * When 1, the delist button only shows a distribution tip instead of the shelf-reason dialog.
     */
    private int isdistri;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initStatusBar, because llStatus is a bound view.
        // initData must run before the first onResume so that itemId is set when getData sends it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joint_goods_detail);
        ButterKnife.bind(this);
        initStatusBar();
        initData();
        tabLayout.setIndicatorWidthWrapContent(true);
    }

    /**
     * setStatusBar makes the status bar transparent, so this sizes the llStatus placeholder to the
     * status bar height and keeps the content from drawing under it.
     */
    private void initStatusBar() {
        LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        sp_params.height = AppContext.statusBarHeight;
        llStatus.setLayoutParams(sp_params);
    }

    @Override
    protected void setStatusBar(int color) {
        // Ignores the requested colour and always applies the transparent style for this screen.
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the page every time the user comes back
        // to it, for example after confirming a price on another screen.
        getData();
    }

    private void initData() {
        Intent intent = getIntent();
        itemId = intent.getStringExtra("order_id");
        flag = intent.getStringExtra("flag");
        isoverdue = intent.getIntExtra("isoverdue", 0);
    }

    /**
     * On a response with errcode 0, the order of calls is setData, then initView, then the pager
     * step. The fragments and the pager read the JSON strings that initView produces, so initView
     * must come before them. Any other errcode only closes the progress dialog and leaves the old
     * views in place.
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();

        requestMap.put("itemid", itemId);
        GoomaHttpApi.httpRequest(this, URLs.GET_JOINT_GOODS_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<GoodsItemDetail> responseData = ProcessNetData.processGoodItemDetail(JointGoodsDetailActivity.this, resultStr);

                if (responseData.getErrcode() == 0) {
                    itemDetail = responseData.getDatainfo();
                    setData();
                    initView();
                    // On later loads the existing fragments are updated and the adapter notified.
                    // Calling setViewPager again would add four more tabs and a second set of
                    // fragments.
                    if (adapter != null) {
                        checkFragment.setData(itemDetail);
                        tradeFragment.setData(tradeListStr);
                        basePriceFragment.setData(basePriceListStr);
                        circulFragment.setData(circulListStr);

                        adapter.notifyDataSetChanged();
                    } else {
                        setViewPager();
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
     * Sorts innerlist by its type field: 1 goes to price-setting records, 2 to trade records and 3
     * to circulation records; any other type is dropped. For example, types 2, 1, 2, 5 give two
     * trade entries, one price entry and an empty circulation list, which serializes to "[]".
     * innerlist must be non-null, since size() is called on it directly.
     */
    private void initView() {
        List<GoodsItemDetail.InnerListBean> loglist = itemDetail.getInnerlist();
        List<GoodsItemDetail.InnerListBean> basePriceList = new ArrayList<>();
        List<GoodsItemDetail.InnerListBean> tradeList = new ArrayList<>();
        List<GoodsItemDetail.InnerListBean> circulList = new ArrayList<>();
        int size = loglist.size();
        for (int i = 0; i < size; i++) {
            GoodsItemDetail.InnerListBean bean = loglist.get(i);
            int type = bean.getType();
            if (type == 1) {
                //价格设置记录
                basePriceList.add(bean);
            } else if (type == 2) {
                //交易记录
                tradeList.add(bean);
            } else if (type == 3) {
                //流转记录
                circulList.add(bean);
            }
        }
        basePriceListStr = new Gson().toJson(basePriceList);
        tradeListStr = new Gson().toJson(tradeList);
        circulListStr = new Gson().toJson(circulList);
    }

    private void setViewPager() {
        GoodsItemDetail.GoodsBean goodsBean = itemDetail.getGoods();
        String checkMemo = goodsBean.getCheckmemo();

        // The order of fragments here must match the order of the titles in statusArray, because
        // the adapter pairs them by index.
        List<BaseV4Fragment> fragmentList = new ArrayList<>();

        checkFragment = GoodOrderCheckFragment2.newInstance(checkMemo, itemDetail);
        tradeFragment = GoodOrderExchangeFragment.newInstance(tradeListStr);
        basePriceFragment = GoodOrderExchangeFragment.newInstance(basePriceListStr);
        circulFragment = GoodOrderExchangeFragment.newInstance(circulListStr);

        fragmentList.add(checkFragment);
        fragmentList.add(tradeFragment);
        fragmentList.add(basePriceFragment);
        fragmentList.add(circulFragment);


        String statusArray[] = new String[]{"验货报告", "交易记录", "价格设置记录", "流转记录"};

        for (int i = 0; i < statusArray.length; i++) {// 添加TAB栏显示的文本
            tabLayout.addTab(tabLayout.newTab().setText(statusArray[i]));
        }

        tabLayout.setupWithViewPager(viewpager);
        // A limit equal to the page count keeps all four fragments alive while swiping, so the
        // references stored in the fields stay the ones shown on screen.
        viewpager.setOffscreenPageLimit(statusArray.length);

        adapter = new GoodOrderDetailPagerAdapter(getSupportFragmentManager(), fragmentList, statusArray);
        viewpager.setAdapter(adapter);
    }

    /**
     * Besides filling the views, this caches the values that the tvSell click passes on. Status 8
     * (settled) shows the settlement block and fills its own prices. Every other status shows
     * llPrice, and status 11, 5, 13 or any other value chooses which buttons and layouts are
     * visible; showPriceLayout then fills the prices.
     */
    private void setData() {
        GoodsItemDetail.GoodsBean goodsBean = itemDetail.getGoods();

        String statusStr = goodsBean.getStatusstr();
        // An isrisk value of 1 adds the delayed-settlement suffix to the server status text.
        if (goodsBean.getIsrisk() == 1) {
            statusStr = statusStr + " （延迟结算）";
        }
        // 根据风控状态判断是否显示延迟结算
        int risktype = goodsBean.getRisktype();
        // A risktype of 1 shows the fixed message that settlement waits for the buyer's
        // confirmation. Any other positive value shows the delay_pay_tips resource, and zero or a
        // negative value hides the tip.
        if (risktype > 0) {
            if (1 == risktype) {
                tvDelayTips.setText("该物品近一个月存在交易记录，将在买家确认后结算");
            } else {
                tvDelayTips.setText(getResources().getString(R.string.delay_pay_tips));
            }
            tvDelayTips.setVisibility(View.VISIBLE);
        } else {
            tvDelayTips.setVisibility(View.GONE);
        }

        String phoneImgUrl = goodsBean.getImgurl();
        String otherImgUrl = goodsBean.getOtherimgurl();
        addPhoneAndAdditionalImgsUrl(phoneImgUrl, otherImgUrl);

        tvStatusStr.setText(statusStr);
        isbidd = goodsBean.getIsbidd();
        isdistri = goodsBean.getIsdistri();
        onebiteprice = goodsBean.getOnebiteprice();
        bidprice = goodsBean.getBidprice();
        levelcode = goodsBean.getLevelcode();
        categoryid = goodsBean.getCategoryid();
        passnumber = goodsBean.getPassnumber();

        tvLevel.setText(levelcode);
        modelname = goodsBean.getModelname();
        tvPhoneName.setText(modelname);

        // A rate of 0 hides the rating bar. Otherwise the star count and the rating are both set
        // to rate, so a rate of 3 shows three stars with all three filled.
        int rate = goodsBean.getRate();
        if (rate == 0) {
            ratingBar.setVisibility(View.GONE);
        } else {
            ratingBar.setStarCount(rate);
            ratingBar.setRating(rate);
            ratingBar.setVisibility(View.VISIBLE);
        }

        skuName = goodsBean.getSkuname();
        // Commas become two spaces, so "128G,Black" is shown as "128G  Black". An empty sku name
        // leaves the view's earlier text unchanged.
        if (!StringUtils.isNullOrEmpty(skuName)) {
            skuName = skuName.replace(",", "  ");
            tvSkuName.setText(skuName);
        }
        itemid = goodsBean.getItemid();
        tvOrderId.setText("物品编号：" + itemid);

        imei = goodsBean.getImei();
        // An empty IMEI hides both the text and its copy icon. Otherwise the text is the
        // category-dependent title from getImeiTitleHint followed by the IMEI.
        if (StringUtils.isNullOrEmpty(imei)) {
            tvImei.setVisibility(View.GONE);
            ivImeiCopy.setVisibility(View.GONE);
        } else {
            tvImei.setVisibility(View.VISIBLE);
            ivImeiCopy.setVisibility(View.VISIBLE);
            tvImei.setText(getImeiTitleHint(goodsBean.getCategoryid()) + imei);
        }

        String sealBagId = goodsBean.getSealedbagid();
        if (!StringUtils.isNullOrEmpty(sealBagId)) {
            bagIdLayout.setVisibility(View.VISIBLE);
            tvBagId.setText("密封袋编号：" + sealBagId);
        } else {
            bagIdLayout.setVisibility(View.GONE);
        }
        int status = goodsBean.getStatus();
        String packname = goodsBean.getPackname();
        if (8 == status) {
            //物品结算

            llSettled.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            llPrice.setVisibility(View.GONE);

            String serviceamount = goodsBean.getServiceamount();
            //结算价格
            int endPrice = Integer.parseInt(goodsBean.getSettledprice());

            double servicePriceD = 0;

            if (!StringUtils.isNullOrEmpty(serviceamount)) {
                servicePriceD = Double.parseDouble(StringUtils.fomatMoneyDecimal(serviceamount));
            }

            // The net amount is the settled price minus the fee. For example, a settled price of
            // 1000 and a serviceamount of "35.5" give 964.5, which is formatted by
            // fomatMoneyDecimal. A result of zero or less shows "- -".
            double finalPriceD = endPrice - servicePriceD;

            if (finalPriceD > 0) {
                tvFinishPrice.setText(StringUtils.fomatMoneyDecimal((String.valueOf(finalPriceD))));
            } else {
                tvFinishPrice.setText("- -");
            }

            if (endPrice > 0) {
                tvDealPrice.setText(goodsBean.getSettledprice());
            } else {
                tvDealPrice.setText("- -");
            }
            // When serviceamount is empty the fee stays 0, so this branch still runs and prints
            // "-¥" followed by the raw serviceamount string, not the formatted value.
            if (servicePriceD >= 0) {
                tvFee.setText("-¥" + serviceamount);
            } else {
                tvFee.setText("- -");
            }
            bidPrice = Integer.parseInt(goodsBean.getBidprice());

            // The bid price is shown only when isbidd is "1" and the price is positive; every
            // other case shows the "not set" label.
            if ("1".equals(isbidd)) {
                if (bidPrice > 0) {
                    tvBidPrice.setText("¥" + bidPrice);
                } else {
                    tvBidPrice.setText("未设置");
                }
            } else {
                tvBidPrice.setText("未设置");
            }

            String onebiteprice = goodsBean.getOnebiteprice();

            if (!StringUtils.isNullOrEmpty(onebiteprice)) {
                int onebitePriceInt = Integer.parseInt(onebiteprice);

                if (onebitePriceInt > 0) {
                    tvFixedPrice.setText("¥" + onebiteprice);
                } else {
                    tvFixedPrice.setText("未设置");
                }
            } else {
                tvFixedPrice.setText("未设置");
            }

            // A salepacktype of 4 hides the premium row. Otherwise the premium is round((settled −
            // bid) × 100 / bid) percent, and 0 when there is no bid. For example, 1150 against
            // 1000 shows "+15%", while 1004 against 1000 rounds to 0 and the row is hidden. The
            // row appears only when isbidd is "1" and the percentage is at least 1.
            if (4 == goodsBean.getSalepacktype()) {
                llYiJia.setVisibility(View.GONE);
            } else {
                int offserPrice = bidPrice > 0 ? Math.round((endPrice - bidPrice) * 1.0f * 100 / bidPrice) : 0;
                if ("1".equals(isbidd)) {
                    if (offserPrice >= 1) {
                        llYiJia.setVisibility(View.VISIBLE);
                        tvYiJia.setText("+" + offserPrice + "%");
                    } else {
                        llYiJia.setVisibility(View.GONE);
                    }
                } else {
                    llYiJia.setVisibility(View.GONE);
                }
            }
        } else {
            //物品不是结算状态
            llSettled.setVisibility(View.GONE);
            llPrice.setVisibility(View.VISIBLE);
            // Status 11 hides the price block and the inspection buttons. llButton is hidden for
            // SaaS items. tvChange is shown only when the item is neither spot-check obtained nor
            // from source 1.
            if (11 == status) {
                line.setVisibility(View.GONE);
                priceLayout.setVisibility(View.GONE);
                if (goodsBean.getIssaas() == 1) {
                    llButton.setVisibility(View.GONE);
                } else {
                    llButton.setVisibility(View.VISIBLE);
                }
                inspectGoodLl.setVisibility(View.GONE);

                if (1 == goodsBean.getIsspotcheckobtained()) {
                    tvChange.setVisibility(View.GONE);
                } else {
                    if (1 == goodsBean.getSource()) {
                        tvChange.setVisibility(View.GONE);
                    } else {
                        tvChange.setVisibility(View.VISIBLE);
                    }
                }
            } else if (5 == status) {
                line.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.VISIBLE);
                llButton.setVisibility(View.GONE);
                int affirmaftersetprice = goodsBean.getAffirmaftersetprice();
                if (goodsBean.getIssaas() == 1) {
                    inspectGoodLl.setVisibility(View.GONE);
                } else {
                    inspectGoodLl.setVisibility(View.VISIBLE);
                }


                int cWhite = getResources().getColor(R.color.white);
                int c333 = getResources().getColor(R.color.tc333);
                // The delist button's colour and frame are reset on every load, because the
                // "booked" case below switches it to grey with white text. Without the reset, a
                // refresh after the booking state changed would keep the wrong style.
                tvReturnGood.setTextColor(c333);
                tvReturnGood.setBackgroundResource(R.drawable.shape_frame_black_radis16);

                // A protected item (isprotect 1) or a packtype of 15 makes the delist button
                // INVISIBLE rather than GONE, so the row layout keeps its space. In this case the
                // button text is left as it was.
                if (1 == affirmaftersetprice) {//返回1，表示已设置起拍价
                    tvPerformanceName.setVisibility(View.GONE);
                    if (1 == goodsBean.getIsprotect()) {//如果是认定委托，就不能下架
                        tvReturnGood.setVisibility(View.INVISIBLE);
                    } else {
                        if (15 == goodsBean.getPacktype()) {
                            tvReturnGood.setVisibility(View.INVISIBLE);
                        } else {
                            tvReturnGood.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // When no starting price has been set, this shows the package name, hides
                    // tvSell, and labels the delist button from isobtainedorder: 1 means delisting
                    // is already booked.
                    tvPerformanceName.setVisibility(View.VISIBLE);

                    tvPerformanceName.setText(packname);

                    tvSell.setVisibility(View.GONE);

                    if (1 == goodsBean.getIsprotect()) {//如果是认定委托，就不能下架
                        tvReturnGood.setVisibility(View.INVISIBLE);
                    } else {

                        if (15 == goodsBean.getPacktype()) {
                            tvReturnGood.setVisibility(View.INVISIBLE);
                        } else {
                            tvReturnGood.setVisibility(View.VISIBLE);
                        }

                        //申请下架，返回值为1表示已预约下架
                        if (1 == goodsBean.getIsobtainedorder()) {
                            tvReturnGood.setText("已预约下架");
                            tvReturnGood.setBackgroundResource(R.drawable.shape_greyheavy_radis30);
                            tvReturnGood.setTextColor(cWhite);
                        } else {
                            tvReturnGood.setText("下架");
                        }
                    }
                }

            } else if (13 == status) {
                //设置起拍价的页面
                line.setVisibility(View.GONE);
                llButton.setVisibility(View.GONE);
                priceLayout.setVisibility(View.VISIBLE);
                if (goodsBean.getIssaas() == 1) {
                    inspectGoodLl.setVisibility(View.GONE);
                } else {
                    inspectGoodLl.setVisibility(View.VISIBLE);
                }
                tvPerformanceName.setVisibility(View.GONE);
                tvSell.setText("设置起拍价");
            } else {
                line.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.VISIBLE);
                tvPerformanceName.setVisibility(View.GONE);
                inspectGoodLl.setVisibility(View.GONE);
                llButton.setVisibility(View.GONE);
            }


            // Called for every status except 8, so the reference, base and settle price rows are
            // always filled here.
            showPriceLayout(goodsBean);
        }
    }

    private void showPriceLayout(GoodsItemDetail.GoodsBean goodsBean) {
        // The bid, one-bite and settled prices are all parsed with parseInt, so each must be an
        // integer string. A value of zero or less is shown as "¥- -".
        bidPrice = Integer.parseInt(goodsBean.getBidprice());

        if ("1".equals(isbidd)) {
            if (bidPrice > 0) {
                tvReferPrice.setText("¥" + bidPrice);
            } else {
                tvReferPrice.setText("¥- -");
            }
        } else {
            tvReferPrice.setText("¥- -");
        }

        int onebitePrice = Integer.parseInt(goodsBean.getOnebiteprice());

        if (onebitePrice > 0) {
            tvBasePrice.setText("¥" + onebitePrice);
        } else {
            tvBasePrice.setText("¥- -");
        }

        int dealPriceD = Integer.parseInt(goodsBean.getSettledprice());
        if (dealPriceD > 0) {
            tvSettlePrice.setText("¥" + dealPriceD);
        } else {
            tvSettlePrice.setText("¥- -");
        }

        if (goodsBean.getStatus() == 8) {

            double servicePriceD = Double.parseDouble(StringUtils.fomatMoneyDecimal(goodsBean.getServiceamount()));

            //服务费
            if (servicePriceD >= 0) {
                tvServicePrice.setText("-¥" + goodsBean.getServiceamount());
            } else {
                tvServicePrice.setText("¥- -");
            }
            //最终收益
            double finalPriceD = dealPriceD - servicePriceD;
            if (finalPriceD >= 0) {
                String finalPriceStr = StringUtils.fomatMoneyDecimal(String.valueOf(finalPriceD));
                tvFinalPrice.setText("¥" + finalPriceStr);
            } else {
                tvFinalPrice.setText("¥- -");
            }

        } else {
            tvFinalPrice.setText("¥- -");
            tvServicePrice.setText("¥- -");
        }
    }

    /**
     * The lists are cleared first because this runs on every load; without that, images would pile
     * up on each resume. The main image comes first, then each comma-separated extra in order,
     * each with an empty level. For example, a main "m.jpg" and extras "a.jpg,b.jpg" give three
     * entries: m, a, b. The image icon is hidden only when both inputs are empty.
     */
    private void addPhoneAndAdditionalImgsUrl(String phoneUrl, String phoneOtherUrl) {

        imgUrlList.clear();
        imgAccNameList.clear();
        imgLevelList.clear();
        boolean isShowMainImg = false;

        if (!StringUtils.isNullOrEmpty(phoneUrl)) {
            imgUrlList.add(phoneUrl);
            imgAccNameList.add("物品主图");
            imgLevelList.add("");
            isShowMainImg = true;
        }

        if (!StringUtils.isNullOrEmpty(phoneOtherUrl)) {
            isShowMainImg = true;
            String[] otherImgArray = phoneOtherUrl.split(",");
            for (int i = 0; i < otherImgArray.length; i++) {
                imgUrlList.add(otherImgArray[i]);
                imgAccNameList.add("补充说明（选拍）");
                imgLevelList.add("");
            }
        }
        ivPhoneImgs.setVisibility(isShowMainImg ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.backRl, R.id.tvSell, R.id.ivPhoneImgs, R.id.ivService, R.id.ratingBar,
            R.id.ivCopy, R.id.ivImeiCopy, R.id.ivArrow, R.id.tvMore, R.id.ivBagIdCopy, R.id.tvChange,
            R.id.tvDelete, R.id.tvReturnGood})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                // Uses the same flag routing as onKeyDown, so the on-screen back button and the
                // hardware back key lead to the same place.
                if ("1".equals(flag)) {
                    UIHelper.goMainActy(this, 1);

                } else if ("3".equals(flag)) {
                    UIHelper.goMainActy(this, 0);
                } else {
                    finish();
                }
                break;
            case R.id.ivArrow:
            case R.id.tvMore:
                // Toggles the price detail block, swapping the arrow icon and the text between
                // "view details" and "collapse details" before flipping isOpen.
                if (isOpen) {
                    ivArrow.setImageResource(R.mipmap.arrow_down_blue);
                    tvMore.setText("查看明细");
                    llDetail.setVisibility(View.GONE);
                } else {
                    tvMore.setText("收起明细");
                    ivArrow.setImageResource(R.mipmap.arrow_up_blue);
                    llDetail.setVisibility(View.VISIBLE);
                }
                isOpen = !isOpen;
                break;
            case R.id.ivBagIdCopy:
                // Reads itemDetail directly, so this needs a loaded item.
                GoodsItemDetail.GoodsBean goodsBean = itemDetail.getGoods();
                copyText(goodsBean.getSealedbagid());
                break;
            case R.id.ivCopy:
                // Copies the intent's itemId, not the server itemid shown in tvOrderId.
                copyText(itemId);
                break;
            case R.id.ivImeiCopy:
                copyText(imei);
                break;
            case R.id.ivPhoneImgs:
                // The three parallel lists go to the viewer together, and index 0 opens it on the
                // first image.
                UIHelper.goJointScanImgActy(this, imgUrlList, imgAccNameList, imgLevelList, 0);
                break;
            case R.id.ivService:
                UIHelper.goCustomServiceActy(this);


                break;
            case R.id.ratingBar:
                // Builds a bean holding only the item id for the score screen; no other order
                // fields are set.
                BuyOrderDetail.OrderlistBean orderlistBean = new BuyOrderDetail.OrderlistBean();
                orderlistBean.setItemid(itemid);
                UIHelper.goBuyOrderScoreActy(this, orderlistBean, true);
                break;
            case R.id.tvChange:
                checkWithDraw();
                break;
            case R.id.tvDelete:
                showDeleteDialog(itemId);
                break;
            case R.id.tvReturnGood:

                // An item in distribution gets only the tip dialog. Otherwise the reason dialog
                // opens only when delisting is not already booked, so tapping the "booked" label
                // does nothing.
                if (1 == isdistri) {
                    showDistributeTipsDialog();
                } else {
                    if (itemDetail.getGoods().getIsobtainedorder() != 1) {
                        showObtainDialog(itemDetail.getGoods());
                    }
                }

                break;
            case R.id.tvSell:
                // Hands the cached fields from setData to the price-confirmation screen. price is
                // the parsed bidPrice, while bidprice is the raw server string.
                JointBasePhoneInfo jointBasePhoneInfo = new JointBasePhoneInfo();
                jointBasePhoneInfo.levelcode = levelcode;
                jointBasePhoneInfo.modelname = modelname;
                jointBasePhoneInfo.skuname = skuName;
                jointBasePhoneInfo.price = String.valueOf(bidPrice);
                jointBasePhoneInfo.isbidd = isbidd;
                jointBasePhoneInfo.onebiteprice = onebiteprice;
                jointBasePhoneInfo.bidprice = bidprice;
                jointBasePhoneInfo.passnumber = passnumber;
                jointBasePhoneInfo.categoryid = categoryid;
                UIHelper.goJointConfirmPriceActy(this, imei, itemId, jointBasePhoneInfo, "2");
                break;
        }
    }

    /**
     * Puts the text on the clipboard as a plain-text clip, then reads back the first item of the
     * primary clip and shows it in the message dialog.
     */
    private void copyText(String content) {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipdata = ClipData.newPlainText("text", content);
        myClipboard.setPrimaryClip(clipdata);
        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        String text = citem.getText().toString();
        showCommonMsgDialog("复制的内容： " + text);
    }

    private void showDistributeTipsDialog() {
        GumaDialogSure dlg = new GumaDialogSure(this);
        dlg.setTvContent("该物品正在分销中，请先到分销页面操作下架！");
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * Confirming starts deleteGoods and closes the dialog at once; the request's result comes
     * later through its own handler.
     */
    private void showDeleteDialog(String itemid) {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.setTvTitle("温馨提示");
        TextView tvOk = dlg.getTvOk();
        dlg.setTvContent("您确定要删除该物品吗？");
        tvOk.setText("删除");
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteGoods(itemid);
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

    /**
     * The chosen reason and the bean's own itemid are passed to obtainGoods. An
     * affirmaftersetprice of 0 makes the title warn that the item is still in auction and that
     * delisting takes effect if it goes unsold; otherwise a plain confirmation title is shown.
     */
    private void showObtainDialog(GoodsItemDetail.GoodsBean goodsBean) {
        DialogShelfReason dialogShelfReason = new DialogShelfReason(this);
        dialogShelfReason.setConfirmListener(new DialogShelfReason.ConfirmListener() {
            @Override
            public void confirmCommit(String choosedReason) {
                obtainGoods(goodsBean.getItemid(), choosedReason);
            }
        });

        String titleHint = "";
        if (goodsBean.getAffirmaftersetprice() == 0) {
            titleHint = "物品正在竞拍中，若场次结束后未中拍则立即生效，是否确认下架？";

        } else {
            titleHint = "您确定要下架该物品吗？";
        }
        dialogShelfReason.setTitleHitText(titleHint);
        dialogShelfReason.show();
    }


    /**
     * Sends the item id and the reason as obtainedmemo. Any parsed response has its errmsg
     * toasted, and only errcode 0 reloads the page, so the button then shows the booked state. A
     * failure toasts the message and reloads as well.
     */
    private void obtainGoods(String itemid, String reason){
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);
        requestMap.put("obtainedmemo", reason);
        GoomaHttpApi.httpRequest(this, URLs.JOINT_GOODS_OBTAIN, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(JointGoodsDetailActivity.this, resultStr);
                if (responseData != null) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());

                    if (responseData.getErrcode() == 0) {
                        getData();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(getApplicationContext(), msg);

                DialogUtil.dismissProgressDialog(pressDialogFragment);
                getData();
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });


    }

    /**
     * Every parsed response has its errmsg shown. Only errcode 0 closes the screen; failure just
     * removes the progress dialog.
     */
    private void deleteGoods(String itemid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);

        GoomaHttpApi.httpRequest(this, URLs.JOINT_GOODS_LIST_DELETE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);

                ResponseData responseData = ProcessNetData.disposeCommonResponseData(JointGoodsDetailActivity.this, resultStr);
                if (responseData != null) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());

                    if (responseData.getErrcode() == 0) {
                        finish();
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
     * Before reshelving, checks for unpaid amounts using an empty request. When both the return
     * amount and the margin amount are positive, their sum is asked for: 200 and 500 give "¥700".
     * A positive margin alone asks for the margin. Every other case, including a positive return
     * amount with no margin shortfall, goes on to popItemCheck. Missing data or a non-zero errcode
     * does nothing further.
     */
    private void checkWithDraw() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();

        GoomaHttpApi.httpRequest(this, URLs.GET_NOPAY_MONEY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<WithdrawCheckInfo> responseData = ProcessNetData.processWithdrawCheckInfo(JointGoodsDetailActivity.this, resultStr);
                DialogUtil.dismissProgressDialog(pressDialogFragment);

                if (responseData.getErrcode() == 0) {
                    WithdrawCheckInfo checkInfo = responseData.getDatainfo();
                    if (checkInfo != null) {
                        int amount = checkInfo.getReturnamount();
                        int margin = checkInfo.getMarginamount();
                        String text;

                        if (amount > 0 && margin > 0) {
                            text = "由于您保证金余额不足且有售后待扣款未处理，您已无法上架、无法提现、无法出价。";
                            showChargeDialog(text, "需补充金额", String.valueOf(amount + margin));
                        } else if (margin > 0) {
                            text = "由于您的保证金余额不足，您已无法上架、无法提现、无法出价。";
                            showChargeDialog(text, "需补充金额", String.valueOf(margin));
                        } else {
                            popItemCheck();
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(JointGoodsDetailActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * The body is rendered as HTML and always ends with a line asking the user to wait 30 minutes
     * after recharging. The amount in the tip is shown in red through a font tag, and the OK
     * button closes the dialog and opens the recharge screen.
     */
    private void showChargeDialog(String string, String moneyHintMsg, String money) {

        final GumaDialogSureClose dialogSure = new GumaDialogSureClose(this);
        TextView tvContent = dialogSure.getTvContent();
        TextView tvTip = dialogSure.getTvTip();

        tvContent.setGravity(Gravity.LEFT);
        tvTip.setGravity(Gravity.LEFT);
        tvContent.setText(Html.fromHtml(string + "<br/>若已充值，请等待30分钟后再试。"));
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(Html.fromHtml(moneyHintMsg + "：<font color='#ff003c'>¥" + money + "</font>"));

        dialogSure.setTvOk("去充值");
        dialogSure.setCanCancelOutSide(true);
        dialogSure.show();
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
                UIHelper.goRechargeActy(JointGoodsDetailActivity.this);
            }
        });
    }

    /**
     * Sends the server itemid and expects a map with the keys itemid, modelid and checkids. Only
     * modelid and checkids are taken from the map; the item id passed on is the intent's itemId. A
     * null map stops the flow without a message.
     */
    private void popItemCheck() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();

        requestMap.put("itemid", itemid);
        GoomaHttpApi.httpRequest(this, URLs.POP_GOODS_ITEM_CHECK, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] strArray = new String[]{"itemid", "modelid", "checkids"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(JointGoodsDetailActivity.this, resultStr, strArray);
                HashMap<String, String> map = responseData.getDatainfo();
                if (map != null) {
                    String modelid = map.get("modelid");
                    String checkids = map.get("checkids");
                    //checkids,modelid,checktype,itemid,flag，直接上架
                    UIHelper.goJointBindInfoActy(JointGoodsDetailActivity.this, checkids, modelid, "0", itemId, "order_reshelf");

                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(JointGoodsDetailActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes by flag in the same way as the back button, but the event is still passed to
        // super, so the platform's default back handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("1".equals(flag)) {
                UIHelper.goMainActy(this, 1);
            } else if ("3".equals(flag)) {
                UIHelper.goMainActy(this, 0);
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
