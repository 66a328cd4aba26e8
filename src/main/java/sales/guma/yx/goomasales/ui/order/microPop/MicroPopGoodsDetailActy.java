/*
 * Shows the detail screen for one listed item. Each time the screen resumes, it fetches the item
 * by the id passed in the intent and fills the header, price and status views from the returned
 * goods record. It also splits the item's log entries into three JSON lists, which appear next to
 * an inspection tab in a four-page pager. The goods status code (8, 11, 5 or other) and a few
 * flags decide which price block and action buttons appear. Button handlers open confirmation
 * dialogs that call the take-down, delete, deposit-check and bargain-confirm endpoints; take-down
 * and bargain results call getData again, so the screen is redrawn from the server's response.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

public class MicroPopGoodsDetailActy extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ratingBar)
    RatingBarView ratingBar;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tvStatusStr)
    TextView tvStatusStr;
    @BindView(R.id.ivPhoneImgs)
    ImageView ivPhoneImgs;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvPhoneName)
    TextView tvPhoneName;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.tvImei)
    TextView tvImei;
    @BindView(R.id.ivImeiCopy)
    ImageView ivImeiCopy;
    @BindView(R.id.imeiLayout)
    LinearLayout imeiLayout;
    @BindView(R.id.buttonLl)
    LinearLayout buttonLl;
    @BindView(R.id.inspectGoodLl)
    LinearLayout inspectGoodLl;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvFixedPrice)
    TextView tvFixedPrice;
    @BindView(R.id.tvBidPrice)
    TextView tvBidPrice;
    @BindView(R.id.tvFinishPrice)
    TextView tvFinishPrice;
    @BindView(R.id.tvYiJia)
    TextView tvYiJia;
    @BindView(R.id.llYiJia)
    LinearLayout llYiJia;
    @BindView(R.id.llSettled)
    LinearLayout llSettled;
    @BindView(R.id.priceLayout)
    LinearLayout priceLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.tvDelayTips)
    TextView tvDelayTips;
    /**
     * Detail block that tvMore and ivArrow expand and collapse together with the isOpen field.
     */
    @BindView(R.id.llDetail)
    LinearLayout llDetail;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.tvReturn)
    TextView tvReturn;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvSaleAgain)
    TextView tvSaleAgain;
    /**
     * Action button row; setData shows it only for status 11 and hides it for status 5 and the
     * other non-8 statuses.
     */
    @BindView(R.id.llButton)
    LinearLayout llButton;
    @BindView(R.id.tvReturnGood)
    TextView tvReturnGood;
    @BindView(R.id.tvConfirmSuces)
    TextView tvConfirmSuces;
    @BindView(R.id.tvDealPrice)
    TextView tvDealPrice;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvFinalPrice)
    TextView tvFinalPrice;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tvSettleHint)
    TextView tvSettleHint;
    @BindView(R.id.tvSettlePrice)
    TextView tvSettlePrice;
    @BindView(R.id.tvServicePrice)
    TextView tvServicePrice;
    @BindView(R.id.tvFinalPriceHint)
    TextView tvFinalPriceHint;
    @BindView(R.id.tvBasePriceHint)
    TextView tvBasePriceHint;
    @BindView(R.id.tvServicePriceHint)
    TextView tvServicePriceHint;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.tvPerformanceName)
    TextView tvPerformanceName;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    @BindView(R.id.tvAppeal)
    TextView tvAppeal;
    @BindView(R.id.tvBasePrice)
    TextView tvBasePrice;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Tracks whether llDetail is expanded. It starts false, so the first tvMore or ivArrow click
     * expands the block, and it is flipped after every such click.
     */
    private boolean isOpen;
    /**
     * Item id from the intent's "order_id" extra, used for the detail request, copying, take-down,
     * delete and resale. It is a separate field from itemid below, which comes from the server's
     * goods record and is the value tvOrderId displays.
     */
    private String itemId;
    /**
     * Intent extra that decides back navigation: "1" opens main tab 1, "3" opens main tab 0, and
     * anything else, including a missing extra, just finishes.
     */
    private String flag;
    /**
     * Latest response whose errcode was 0. It stays null until the first such response, which is
     * why the tvConfirmSuces handler checks it before use.
     */
    private GoodsItemDetail itemDetail;
    /**
     * JSON arrays of log entries built in initView, one per entry type, and handed to the exchange
     * fragments as strings.
     */
    private String basePriceListStr;
    private String tradeListStr;
    private String circulListStr;
    /**
     * Null until the first successful load. getData uses it to tell whether the pager and tabs
     * have already been built.
     */
    private GoodOrderDetailPagerAdapter adapter;
    private GoodOrderCheckFragment2 viewpagerFragment;
    private GoodOrderExchangeFragment tradeFragment;
    private GoodOrderExchangeFragment basePriceFragment;
    private GoodOrderExchangeFragment circulFragment;

    /**
     * Three parallel lists for the image viewer: index i in each list describes the same image, so
     * they are cleared and appended together.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();
    private ArrayList<String> imgAccNameList = new ArrayList<>();
    private ArrayList<String> imgLevelList = new ArrayList<>();

    /**
     * Values copied from the goods record in setData, so the tvSaleAgain handler can fill a resale
     * request without reading itemDetail again.
     */
    private String imei;
    private String itemid;
    private String isbidd;
    private int isdistri;
    private String bidprice;
    private String onebiteprice;
    /**
     * Integer form of the bidprice string. It stays 0 until setData or showPriceLayout parses it.
     */
    private int bidPrice;
    private String levelcode;
    private String modelname;
    private String skuName;
    private int categoryid;
    private int passnumber;
    /**
     * Read from the intent. When it is 1, items with status 11 hide tvChange.
     */
    private int isoverdue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_pop_goods_detail);
        ButterKnife.bind(this);
        // initStatusBar resizes a bound view, so it must run after ButterKnife.bind. The first
        // data request is left to onResume, which follows onCreate.
        initStatusBar();
        initData();
        tabLayout.setIndicatorWidthWrapContent(true);
    }

    private void initStatusBar() {
        LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives llStatus the status bar's height, so the views laid out below it start under the
        // bar area rather than behind it.
        sp_params.height = AppContext.statusBarHeight;
        llStatus.setLayoutParams(sp_params);

    }

    @Override
    protected void setStatusBar(int statusBarColor) {
        // Ignores the color argument and instead calls StatusBarUtil.setTransparentForImageView
        // with a null view; the llStatus spacer sized above fills the bar's area.
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from any screen this one opens (resale,
        // publish, rating, recharge, image viewer) fetches the item again.
        getData();
    }

    private void initData() {
        Intent intent = getIntent();
        itemId = intent.getStringExtra("order_id");
        flag = intent.getStringExtra("flag");
        // Defaults to 0 when the extra is absent, which keeps tvChange visible for status-11
        // items.
        isoverdue = intent.getIntExtra("isoverdue", 0);
    }

    private void getData() {
        // The progress dialog is kept in the inherited pressDialogFragment. Each of the three
        // callbacks below dismisses it, whichever way the request ends.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // requestMap is a shared field that every request here replaces with a fresh TreeMap
        // before filling it.
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemId);
        GoomaHttpApi.httpRequest(this, URLs.GET_JOINT_GOODS_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<GoodsItemDetail> responseData = ProcessNetData.processGoodItemDetail(MicroPopGoodsDetailActy.this, resultStr);
                // A nonzero errcode updates nothing, so the views keep the previous load's data.
                if (responseData.getErrcode() == 0) {
                    itemDetail = responseData.getDatainfo();
                    // initView must finish before the fragment updates or setViewPager below,
                    // because it produces the three JSON strings they receive.
                    setData();
                    initView();
                    // The first successful load builds the pager. Later loads, one per resume,
                    // push new data into the four existing fragments and call notifyDataSetChanged
                    // instead of adding a second set of tabs.
                    if (adapter != null) {
                        viewpagerFragment.setData(itemDetail);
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
     * 处理交易记录
     */
    private void initView() {
        List<GoodsItemDetail.InnerListBean> loglist = itemDetail.getInnerlist();
        List<GoodsItemDetail.InnerListBean> basePriceList = new ArrayList<>();
        List<GoodsItemDetail.InnerListBean> tradeList = new ArrayList<>();
        List<GoodsItemDetail.InnerListBean> circulList = new ArrayList<>();
        // An empty innerlist leaves all three lists empty, so each string below becomes "[]".
        int size = loglist.size();
        for (int i = 0; i < size; i++) {
            GoodsItemDetail.InnerListBean bean = loglist.get(i);
            int type = bean.getType();
            // Type 1 goes to the list shown under the price-setting tab, 2 under trade records and
            // 3 under circulation records. Entries of any other type are dropped.
            if (type == 1) {
                basePriceList.add(bean);
            } else if (type == 2) {
                tradeList.add(bean);
            } else if (type == 3) {
                circulList.add(bean);
            }
        }
        // Each list is turned into a JSON string because GoodOrderExchangeFragment.newInstance and
        // setData take the list in String form.
        basePriceListStr = new Gson().toJson(basePriceList);
        tradeListStr = new Gson().toJson(tradeList);
        circulListStr = new Gson().toJson(circulList);
    }

    /**
     * @desc: 设置viewpager
     */
    private void setViewPager() {
        GoodsItemDetail.GoodsBean goodsBean = itemDetail.getGoods();
        String checkMemo = goodsBean.getCheckmemo();
        List<BaseV4Fragment> fragmentList = new ArrayList<>();
        // Fragment order must match the titles array below: position 0 is the inspection report
        // built from checkmemo and the full detail, then trade, price-setting and circulation
        // logs.
        viewpagerFragment = GoodOrderCheckFragment2.newInstance(checkMemo, itemDetail);
        tradeFragment = GoodOrderExchangeFragment.newInstance(tradeListStr);
        basePriceFragment = GoodOrderExchangeFragment.newInstance(basePriceListStr);
        circulFragment = GoodOrderExchangeFragment.newInstance(circulListStr);
        fragmentList.add(viewpagerFragment);
        fragmentList.add(tradeFragment);
        fragmentList.add(basePriceFragment);
        fragmentList.add(circulFragment);
        String[] status = {"验货报告", "交易记录", "价格设置记录", "流转记录"};
        for (int i = 0; i < status.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(status[i]));
        }
        tabLayout.setupWithViewPager(viewpager);
        // A limit of 4 on a four-page pager keeps every page's fragment in memory instead of
        // letting off-screen pages be destroyed.
        viewpager.setOffscreenPageLimit(status.length);
        adapter = new GoodOrderDetailPagerAdapter(getSupportFragmentManager(), fragmentList, status);
        viewpager.setAdapter(adapter);
    }

    private void setData() {
        GoodsItemDetail.GoodsBean goodsBean = itemDetail.getGoods();
        String statusStr = goodsBean.getStatusstr();
        // When isrisk is 1, a delayed-settlement note is appended to the status text, e.g. "X"
        // becomes "X （延迟结算）".
        if (goodsBean.getIsrisk() == 1) {
            statusStr += " （延迟结算）";
        }
        // tvDelayTips is hidden on every load, whatever the status.
        tvDelayTips.setVisibility(View.GONE);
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
        int rate = goodsBean.getRate();
        // A rate of 0 hides the rating bar. Any other value sets both the star count and the
        // rating, so rate 3 shows three stars, all filled.
        if (rate == 0) {
            ratingBar.setVisibility(View.GONE);
        } else {
            ratingBar.setStarCount(rate);
            ratingBar.setRating(rate);
            ratingBar.setVisibility(View.VISIBLE);
        }
        skuName = goodsBean.getSkuname();
        if (!StringUtils.isNullOrEmpty(skuName)) {
            // Commas become two spaces for display, e.g. "128G,Black" shows as "128G  Black". The
            // converted form is also what the resale request receives.
            skuName = skuName.replace(",", "  ");
            tvSkuName.setText(skuName);
        }
        itemid = goodsBean.getItemid();
        tvOrderId.setText("物品编号：" + itemid);
        imei = goodsBean.getImei();
        // A null or empty imei hides both the IMEI text and its copy button. Otherwise the text is
        // the prefix from getImeiTitleHint for the category followed by the imei.
        if (StringUtils.isNullOrEmpty(imei)) {
            tvImei.setVisibility(View.GONE);
            ivImeiCopy.setVisibility(View.GONE);
        } else {
            tvImei.setVisibility(View.VISIBLE);
            ivImeiCopy.setVisibility(View.VISIBLE);
            String title = getImeiTitleHint(goodsBean.getCategoryid());
            tvImei.setText(title + imei);
        }
        int status = goodsBean.getStatus();
        String packname = goodsBean.getPackname();
        // Status 8 shows the settled block and hides priceLayout and the inspection row. Every
        // other status takes the else branch, which shows priceLayout and ends with
        // showPriceLayout.
        if (8 == status) {
            inspectGoodLl.setVisibility(View.GONE);
            llSettled.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.GONE);
            String serviceamount = goodsBean.getServiceamount();
            // settledprice must be an integer string here. serviceamount is optional: when empty
            // the fee counts as 0; otherwise it passes through fomatMoneyDecimal before being
            // parsed as a double.
            int endPrice = Integer.parseInt(goodsBean.getSettledprice());
            double servicePriceD = 0;
            if (!StringUtils.isNullOrEmpty(serviceamount)) {
                servicePriceD = Double.parseDouble(StringUtils.fomatMoneyDecimal(serviceamount));
            }
            // Example: settled "1000" and service "30.5" give 969.5, shown through
            // fomatMoneyDecimal. A result of 0 or less shows "- -".
            final double finalPriceD = endPrice - servicePriceD;
            if (finalPriceD > 0) {
                tvFinishPrice.setText(StringUtils.fomatMoneyDecimal(String.valueOf(finalPriceD)));
            } else {
                tvFinishPrice.setText("- -");
            }
            if (endPrice > 0) {
                tvDealPrice.setText(goodsBean.getSettledprice());
            } else {
                tvDealPrice.setText("- -");
            }
            // When serviceamount is empty, servicePriceD is 0, so the fee line reads "-¥0".
            if (servicePriceD >= 0) {
                tvFee.setText("-\u00a5" + (StringUtils.isNullOrEmpty(serviceamount) ? "0" : serviceamount));
            } else {
                tvFee.setText("- -");
            }
            // The bid price appears only when isbidd is "1" and the parsed value is above 0; every
            // other combination shows 未设置.
            bidPrice = Integer.parseInt(goodsBean.getBidprice());
            if ("1".equals(isbidd)) {
                if (bidPrice > 0) {
                    tvBidPrice.setText("\u00a5" + bidPrice);
                } else {
                    tvBidPrice.setText("未设置");
                }
            } else {
                tvBidPrice.setText("未设置");
            }
            // This local has the same name and value as the onebiteprice field set earlier. An
            // empty string or a value of 0 or less shows 未设置.
            String onebiteprice = goodsBean.getOnebiteprice();
            if (!StringUtils.isNullOrEmpty(onebiteprice)) {
                int onebite = Integer.parseInt(onebiteprice);
                if (onebite > 0) {
                    tvFixedPrice.setText("\u00a5" + onebiteprice);
                } else {
                    tvFixedPrice.setText("未设置");
                }
            } else {
                tvFixedPrice.setText("未设置");
            }
            // Salepacktype 4 never shows the markup badge.
            if (4 == goodsBean.getSalepacktype()) {
                llYiJia.setVisibility(View.GONE);
            } else {//赋值加价比例
                // Markup of the settled price over the bid price in whole percent, truncated:
                // settled 1100 with bid 1000 gives 100*100/1000 = 10, shown as "+10%". Because the
                // division is in float, a bidPrice of 0 does not throw; the bidPrice > 0 check
                // below hides the badge then, and a percent below 1 (settled 1005 over 1000 is
                // 0.5) hides it too.
                int percent = (int) (100F * (endPrice - bidPrice) / bidPrice);
                if ("1".equals(isbidd)) {
                    if (bidPrice > 0 && percent >= 1) {
                        llYiJia.setVisibility(View.VISIBLE);
                        tvYiJia.setText("+" + percent + "%");
                    } else {
                        llYiJia.setVisibility(View.GONE);
                    }
                } else {
                    llYiJia.setVisibility(View.GONE);
                }
            }
        } else {
            llSettled.setVisibility(View.GONE);
            priceLayout.setVisibility(View.VISIBLE);
            // Status 11 hides the price and inspection rows and shows the action buttons. tvChange
            // is hidden only when the intent's isoverdue is 1.
            if (11 == status) {
                line.setVisibility(View.GONE);
                priceLayout.setVisibility(View.GONE);
                llButton.setVisibility(View.VISIBLE);
                inspectGoodLl.setVisibility(View.GONE);
                if (1 == isoverdue) {
                    tvChange.setVisibility(View.GONE);
                } else {
                    tvChange.setVisibility(View.VISIBLE);
                }
            } else if (5 == status) {
                line.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.VISIBLE);
                llButton.setVisibility(View.GONE);
                //价格确认后
                int affirmaftersetprice = goodsBean.getAffirmaftersetprice();
                // For status 5, affirmaftersetprice 1 shows the inspection row. Any other value
                // shows packname in tvPerformanceName instead.
                if (1 == affirmaftersetprice) {
                    inspectGoodLl.setVisibility(View.VISIBLE);
                    tvPerformanceName.setVisibility(View.GONE);
                } else {
                    inspectGoodLl.setVisibility(View.GONE);
                    tvPerformanceName.setVisibility(View.VISIBLE);
                    tvPerformanceName.setText(packname);
                }
                GoodsItemDetail.Bargain bargain = itemDetail.getBargain();
                // tvConfirmSuces appears only when the response carries a bargain. tvSettlePrice
                // set here is rewritten by showPriceLayout, which shows "¥- -" when the bargain
                // price is not above 0.
                if (bargain == null) {
                    tvConfirmSuces.setVisibility(View.GONE);
                } else {
                    tvConfirmSuces.setVisibility(View.VISIBLE);
                    tvSettlePrice.setText("\u00a5" + bargain.getPrice());
                }
            } else {
                line.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.VISIBLE);
                tvPerformanceName.setVisibility(View.GONE);
                inspectGoodLl.setVisibility(View.GONE);
                llButton.setVisibility(View.GONE);
            }
            // Runs for every status except 8, after the branch-specific visibility settings above.
            showPriceLayout(goodsBean);
        }
    }

    /**
     * 展示底部金额布局的数据
     */
    private void showPriceLayout(GoodsItemDetail.GoodsBean goodsBean) {
        // bidprice must parse as an integer here; an empty or decimal string throws
        // NumberFormatException. An empty onebiteprice counts as 0 and shows "- -".
        bidPrice = Integer.parseInt(goodsBean.getBidprice());
        int onebitePrice = StringUtils.isNullOrEmpty(goodsBean.getOnebiteprice()) ? 0 : Integer.parseInt(goodsBean.getOnebiteprice());
        // The base price line shows "¥" plus the one-bite price when it is above 0, and "¥- -"
        // otherwise.
        if (onebitePrice > 0) {
            tvBasePrice.setText("\u00a5" + onebitePrice);
        } else {
            tvBasePrice.setText("\u00a5- -");
        }
        int status = goodsBean.getStatus();
        // Status 5 labels the amount as the current highest bargain. Every other status labels it
        // as the deal price and shows settledprice, which must also parse as an integer; a value
        // of 0 still prints "¥0".
        if (status == 5) {
            tvSettleHint.setText("当前最高议价");
            GoodsItemDetail.Bargain bargain = itemDetail.getBargain();
            // The bargain price is parsed as a double, so a decimal string such as "999.5" is
            // accepted here. A null bargain or a price of 0 or less shows "¥- -".
            if (bargain != null && Double.parseDouble(bargain.getPrice()) > 0) {
                tvSettlePrice.setText("\u00a5" + bargain.getPrice());
            } else {
                tvSettlePrice.setText("\u00a5- -");
            }
        } else {
            tvSettleHint.setText("成交价");
            int dealPriceD = Integer.parseInt(goodsBean.getSettledprice());
            if (dealPriceD >= 0) {
                tvSettlePrice.setText("\u00a5" + goodsBean.getSettledprice());
            } else {
                tvSettlePrice.setText("\u00a5- -");
            }
        }
        // For status 8 the final amount is settled minus service: settled "500" and service "20"
        // give 480, shown through fomatMoneyDecimal, and a negative result shows "¥- -". Every
        // other status blanks both the final and service lines.
        if (status == 8) {
            double servicePriceD = Double.parseDouble(StringUtils.fomatMoneyDecimal(goodsBean.getServiceamount()));
            if (servicePriceD >= 0) {
                tvServicePrice.setText("-\u00a5" + goodsBean.getServiceamount());
            } else {
                tvServicePrice.setText("\u00a5- -");
            }
            int dealPriceD = Integer.parseInt(goodsBean.getSettledprice());
            double finalPriceD = dealPriceD - servicePriceD;
            if (finalPriceD >= 0) {
                String finalPriceStr = StringUtils.fomatMoneyDecimal(String.valueOf(finalPriceD));
                tvFinalPrice.setText("\u00a5" + finalPriceStr);
            } else {
                tvFinalPrice.setText("\u00a5- -");
            }
        } else {
            tvFinalPrice.setText("\u00a5- -");
            tvServicePrice.setText("\u00a5- -");
        }
    }

    /**
     * 将手机主图和补拍单独处理
     */
    private void addPhoneAndAdditionalImgsUrl(String phoneUrl, String phoneOtherUrl) {
        // 每次刷新数据时重新构建图片列表，避免重复添加
        imgUrlList.clear();
        imgAccNameList.clear();
        imgLevelList.clear();
        // The thumbnail ivPhoneImgs stays visible when either the main image or the extra images
        // are present, and is hidden only when both are empty.
        boolean isShowMainImg = false;
        if (!StringUtils.isNullOrEmpty(phoneUrl)) {
            imgUrlList.add(phoneUrl);
            imgAccNameList.add("物品主图");
            imgLevelList.add("");
            isShowMainImg = true;
        }
        if (!StringUtils.isNullOrEmpty(phoneOtherUrl)) {
            isShowMainImg = true;
            String[] otherImgArray = null;
            // Extra images are comma-separated. A main url plus "b,c" gives three entries, labeled
            // main, extra and extra, each with an empty level string.
            otherImgArray = phoneOtherUrl.split(",");
            for (int i = 0; i < otherImgArray.length; i++) {
                imgUrlList.add(otherImgArray[i]);
                imgAccNameList.add("补充说明（选拍）");
                imgLevelList.add("");
            }
        }
        ivPhoneImgs.setVisibility(isShowMainImg ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.backRl, R.id.ivService, R.id.tvMore, R.id.tvDelete,
            R.id.ivArrow, R.id.ratingBar, R.id.tvSaleAgain, R.id.tvChange, R.id.tvReturnGood,
            R.id.ivPhoneImgs, R.id.tvConfirmSuces, R.id.ivCopy, R.id.ivImeiCopy})
    public void onViewClicked(View view) {
        // One handler serves every id in the annotation; a view with any other id does nothing.
        switch (view.getId()) {
            case R.id.backRl:
                // Same routing as the hardware back key in onKeyDown, driven by the intent's flag.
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
                // The arrow icon, link text and llDetail visibility change together, so all three
                // stay in step with isOpen.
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
            case R.id.ivCopy:
                // Copies the intent's itemId, not the server's itemid shown in tvOrderId.
                copyText(itemId);
                break;
            case R.id.ivImeiCopy:
                copyText(imei);
                break;
            case R.id.ivService:
                UIHelper.goCustomServiceActy(this);
                break;
            case R.id.ratingBar://评价
                // The rating screen receives a minimal order bean that carries only the server's
                // itemid.
                BuyOrderDetail.OrderlistBean orderlistBean = new BuyOrderDetail.OrderlistBean();
                orderlistBean.setItemid(itemid);
                UIHelper.goBuyOrderScoreActy(this, orderlistBean, true);
                break;
            case R.id.tvSaleAgain:
                // The resale request is built from values cached by the last setData. price is the
                // integer bidPrice as a string, so before any data has loaded it is "0".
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
                UIHelper.goMicroPopConfirmPriceActy(this, imei, itemId, jointBasePhoneInfo, "2");
                break;
            case R.id.tvChange:
                // The deposit check runs first; the publish screen opens only when no margin
                // shortfall is reported.
                checkWithDraw();
                break;
            case R.id.tvReturnGood:
                // Items with isdistri 1 cannot be taken down here and get a notice dialog. Others
                // get the take-down confirmation (action 0).
                if (1 == isdistri) {
                    showDistributeTipsDialog();
                } else {
                    showObtainDialog(itemId, 0);
                }
                break;
            case R.id.tvDelete:
                showObtainDialog(itemId, 1);
                break;
            case R.id.tvConfirmSuces:
                // Covers clicks made before the first successful load, or after a load that
                // returned no bargain.
                if (itemDetail == null || itemDetail.getBargain() == null) {
                    return;
                }
                showConfirmBargainDialog(itemDetail.getBargain().getGoodsid(), itemDetail.getBargain().getPrice());
                break;
            case R.id.ivPhoneImgs:
                // Opens the image viewer at index 0 with the three parallel lists built in
                // addPhoneAndAdditionalImgsUrl.
                UIHelper.goJointScanImgActy(this, imgUrlList, imgAccNameList, imgLevelList, 0);
                break;
        }
    }

    private void copyText(String str) {
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Writes the text as a plain clip labeled "text", then reads the primary clip back. The
        // dialog therefore shows what the clipboard holds after the write.
        ClipData myClip = ClipData.newPlainText("text", str);
        myClipboard.setPrimaryClip(myClip);

        ClipData clipData = myClipboard.getPrimaryClip();
        ClipData.Item citem = clipData.getItemAt(0);
        String content = citem.getText().toString();
        showCommonMsgDialog("复制的内容： " + content);
    }

    /**
     * 提示物品正在分销中
     */
    private void showDistributeTipsDialog() {
        // Single-button notice; its OK button only dismisses the dialog.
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
     * flag==0,下架；flag==1，删除
     */
    private void showObtainDialog(final String itemid, final int flag) {
        // The int parameter flag shadows the String field flag; here 0 means take down and 1 means
        // delete. Any other value leaves the content unset, and OK then only dismisses.
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.setTvTitle("温馨提示");
        TextView tvOk = dlg.getTvOk();
        if (flag == 0) {
            dlg.setTvContent("您确定要下架该物品吗？");
            tvOk.setText("下架");
        } else if (1 == flag) {
            dlg.setTvContent("您确定要删除该物品吗？");
            tvOk.setText("删除");
        }
        // The OK button text gets the bg_money color for both actions.
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag == 0) {
                    // The dialog is dismissed after the request starts; the request's own progress
                    // dialog covers the wait.
                    obtainGoods(itemid);
                } else if (1 == flag) {
                    deleteGoods(itemid);
                }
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
     * 物品下架
     */
    private void obtainGoods(String itemid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);
        GoomaHttpApi.httpRequest(this, URLs.JOINT_GOODS_OBTAIN, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A null parsed response shows no toast and skips the reload.
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(MicroPopGoodsDetailActy.this, resultStr);
                if (responseData != null) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    // The server message is toasted whatever the errcode, but only errcode 0
                    // reloads the detail.
                    if (responseData.getErrcode() == 0) {
                        getData();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(getApplicationContext(), msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A failed request also reloads the detail, so the views show whatever state the
                // server now reports.
                getData();
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /*
     * 物品删除
     */
    private void deleteGoods(String itemid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);
        GoomaHttpApi.httpRequest(this, URLs.JOINT_GOODS_LIST_DELETE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(MicroPopGoodsDetailActy.this, resultStr);
                if (responseData != null) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    if (responseData.getErrcode() == 0) {
                        // A successful delete closes the screen. A failure only toasts and keeps
                        // the current data without reloading.
                        finish();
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
     * 保证金充值验证
     */
    private void checkWithDraw() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // The request map is empty, so the check carries no item parameter.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_NOPAY_MONEY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<WithdrawCheckInfo> responseData = ProcessNetData.processWithdrawCheckInfo(MicroPopGoodsDetailActy.this, resultStr);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (responseData.getErrcode() == 0) {
                    WithdrawCheckInfo checkInfo = responseData.getDatainfo();
                    // A null datainfo ends with only the progress dialog dismissed and nothing
                    // else shown.
                    if (checkInfo != null) {
                        int amount = checkInfo.getReturnamount();
                        int margin = checkInfo.getMarginamount();
                        String text;
                        // Example: returnamount 50 and marginamount 200 give a required amount of
                        // "250", and margin alone gives the margin. Any case with margin 0,
                        // including returnamount above 0, goes straight to the publish screen with
                        // itemId, "1" and passnumber.
                        if (amount > 0 && margin > 0) {
                            text = "由于您保证金余额不足且有售后待扣款未处理，您已无法上架、无法提现、无法出价。";
                            showChargeDialog(text, "需补充金额", String.valueOf(amount + margin));
                        } else if (margin > 0) {
                            text = "由于您的保证金余额不足，您已无法上架、无法提现、无法出价。";
                            showChargeDialog(text, "需补充金额", String.valueOf(margin));
                        } else {
                            UIHelper.goPublishExactAddActy(MicroPopGoodsDetailActy.this, "", itemId, "", null, "1", passnumber);
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(MicroPopGoodsDetailActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 保证金不足，充值提示
     *
     * @param text         提示
     * @param moneyHintMsg 需补充金额
     * @param money        金额
     */
    private void showChargeDialog(final String text, String moneyHintMsg, String money) {
        final GumaDialogSureClose dialogSure = new GumaDialogSureClose(MicroPopGoodsDetailActy.this);
        TextView tvContent = dialogSure.getTvContent();
        TextView tvTip = dialogSure.getTvTip();
        tvContent.setGravity(Gravity.LEFT);
        tvTip.setGravity(Gravity.LEFT);
        // Html.fromHtml renders the <br/> as a line break and the font tag as color, so the tip
        // reads e.g. "需补充金额：¥250" with the amount in #ff003c.
        tvContent.setText(Html.fromHtml(text + "<br/>" + "若已充值，请等待30分钟后再试。"));
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(Html.fromHtml(moneyHintMsg + "：<font color='#ff003c'>" + "\u00a5" + money + "</font>"));
        dialogSure.setTvOk("去充值");
        // Tapping outside closes the dialog. OK dismisses it and then opens the recharge screen.
        dialogSure.setCanCancelOutSide(true);
        dialogSure.show();
        // The OK listener is attached after show(), which still takes effect because a click can
        // only happen after the dialog is displayed.
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
                UIHelper.goRechargeActy(MicroPopGoodsDetailActy.this);
            }
        });
    }

    private void showConfirmBargainDialog(String goodsid, String maxprice) {
        GumaDialogSureCancel dialog = new GumaDialogSureCancel(this);
        TextView tvContent = dialog.getTvContent();
        // The content shows the bargain price in red. OK dismisses the dialog and then sends
        // confirmBargain with the same goodsid and price.
        tvContent.setText(Html.fromHtml("您确认要以<font color='#ff003c'>" + "\u00a5" + maxprice + "</font>成交吗？"));
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                confirmBargain(goodsid, maxprice);
            }
        });
        dialog.show();
    }

    /**
     * 谈判成功
     */
    private void confirmBargain(String goodsid, String maxprice) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("goodsid", goodsid);
        // goodsid and amount are the bargain's values as read from itemDetail when tvConfirmSuces
        // was clicked.
        requestMap.put("amount", maxprice);
        GoomaHttpApi.httpRequest(this, URLs.CONFIRM_MICRO_POP_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(MicroPopGoodsDetailActy.this, resultStr);
                if (responseData != null) {
                    ToastUtil.showToastMessage(MicroPopGoodsDetailActy.this, responseData.getErrmsg());
                    if (responseData.getErrcode() == 0) {
                        // Result code 2 is set here on errcode 0 and again in doFailure; both
                        // paths then reload the detail.
                        setResult(2);
                        getData();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(MicroPopGoodsDetailActy.this, msg);
                setResult(2);
                getData();
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key routes the same way as backRl. super.onKeyDown still runs afterwards for
        // every key, back included.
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
