/*
 * Shows one bidding pack: a collapsing header with bid totals and a countdown, category tabs, four
 * filter popups, and a paged list of goods the user can bid on. Startup fetches the server time
 * first, then the pack head and the brand/model search data. The head response triggers the first
 * list load, so the countdown is measured against server time. Filter confirmations, tab changes
 * and pull-to-refresh all go through refreshData, which resets paging and reloads from page 1.
 * After a bid, the head is reloaded and then either the bid row is dropped or only its page is
 * reloaded, depending on the quote filter.
 */
package sales.guma.yx.goomasales.ui.new5pack;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BidGoods;
import sales.guma.yx.goomasales.bean.MatchPriceBean;
import sales.guma.yx.goomasales.bean.QuoteStatusBean;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.bean.TimeBean;
import sales.guma.yx.goomasales.bean.TypeListBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil;
import sales.guma.yx.goomasales.utils.BrandModelFilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.JSONUtils;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;
import sales.guma.yx.goomasales.utils.QuotePopWindowUtil;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.TabLayoutUtil;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 5元起拍主页
 */
public class New5PackHomeActy extends BaseActivity implements BrandModelFilterPopWindowUtil.ModelFilterListener,
        LevelPopWindowUtil2.LevelListener, OnRefreshListener, OnLoadMoreListener,
        ChangePriceWindowUtil.ChangePriceWindowListener, AttributesPopWindowUtil.AttributesFilterListener, BrandModelFilterPopWindowUtil.PropertyListener, QuotePopWindowUtil.QuoteFilterListener, AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.tvTotalHint)
    TextView tvTotalHint;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tvOfferPriceRecord)
    TextView tvOfferPriceRecord;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.tvQuoteType)
    TextView tvQuoteType;
    @BindView(R.id.ivQuoteType)
    ImageView ivQuoteType;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.footerView)
    ClassicsFooter footerView;
    /**
     * Backed by the shared list field, so changes to that list show up once the adapter is
     * notified.
     */
    private New5PackHomeAdapter adapter;
    /**
     * Brand and model data for the current category. It stays null until the first search response
     * arrives, and while it is null the model and level popups do not open.
     */
    private SearchPackData mSearchPackData;
    /**
     * Read from the launching intent, then overwritten by every head response. It is sent with
     * every pack request.
     */
    private String packId = "";
    /**
     * Pack status copied from each head response. A value of 2 starts the countdown, and the
     * timer's finish sets it to 99. The adapter receives it before each list redraw.
     */
    private int packStatus;
    private BidGoods bidGoods;
    /**
     * Kept as a string but parsed back with Integer.parseInt for the search data, so it must stay
     * numeric.
     */
    private String packtype = "0";
    /**
     * Last page loaded by paging. When a response arrives while this is 1, the whole list is
     * rebuilt.
     */
    private int page = 1;
    /**
     * Mutated in place and never reassigned, because the adapter holds this same instance.
     */
    private List<MatchPriceBean> list = new ArrayList<>();
    /**
     * Taken from the latest list response and compared with the row count in onLoadMore to decide
     * whether another page exists.
     */
    private int pagecount;
    private BrandModelFilterPopWindowUtil filterPopWindowUtil;
    /**
     * mPosition is the row that a bid or a report result refers to. A non-zero changePage makes
     * getData request that row's page instead of page. Both are reset to 0 before every full
     * reload.
     */
    private int mPosition, changePage;
    private LevelPopWindowUtil2 levelPopWindowUtil;
    /**
     * Quote filter sent as isquote. It starts at 0 to match the label initData shows and the true
     * default of isUnQuote.
     */
    private int isquote = 0;
    private String levelcode = "";
    private boolean isUserCertified;
    private String skuName = "";
    /**
     * A value of -1 means no brand or category is chosen, and getPackSearchList maps category -1
     * to 0. An empty modelid is left out of list requests.
     */
    private String brandid = "-1", categoryid = "-1", modelid = "";
    private CountDownTimer countDownTimer;
    /**
     * Server time in epoch milliseconds, fetched once at startup. The countdown length is the pack
     * end time minus this value.
     */
    private long currentTime;
    private AttributesPopWindowUtil attributesPopWindowUtil;
    private boolean isAttributesEnabled, isOfficalChecked, isGoodChecked;
    /**
     * Request code for the report page; onActivityResult acts only on results carrying it.
     */
    private static final int WEB_REPORT_DETAIL = 10;
    private String modelname;
    /**
     * Kept equal to isquote == 0. After a bid it decides whether the bid row is removed from the
     * list or only refreshed in place.
     */
    private boolean isUnQuote = true;//默认是未报价
    /**
     * The model id picked in the model popup, and the one used at the last attributes-popup load.
     * showSortWindow compares the two to decide how to show the attributes popup.
     */
    private String mPropertyId = "", mLastPropertyId = "";
    /**
     * Rows per page. It is also the divisor that maps a row index to its page in getPackid and
     * getData.
     */
    private int mPageSize = Integer.parseInt("50");
    private QuotePopWindowUtil mQuoteWindowUtil;
    private TextView tvTipsMsg;
    private PopupWindow tipsPopupWindow;
    private ImageView ivArrow;
    @BindView(R.id.ivTopBg)
    ImageView ivTopBg;
    /**
     * Label of the last model choice. attributesFilterConfirm writes it back into tvType.
     */
    private String msg;
    /**
     * Sent unchanged as the tag field of every list request.
     */
    private String mTagName = "";
    /**
     * Ensures the head analytics event in setTitleViewData is sent once per activity, even though
     * the head is reloaded after each bid.
     */
    private boolean addBuryed;
    /**
     * Starts at -1 so the first tab selection never matches it and always runs the category
     * switch.
     */
    private int mCategorySelectedPostion = -1;
    private List<TypeListBean> typeList = new ArrayList<>();
    /**
     * True while the app bar is not fully collapsed; the filter clicks read it before opening a
     * popup.
     */
    private boolean isExpand;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tvCountDownTime)
    TextView tvCountDownTime;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.quoteFilterLayout)
    LinearLayout quoteFilterLayout;

    /**
     * Order matters here. Views are bound before any setup uses them, and initRv creates the
     * adapter before getCurrentTime starts the request chain that fills it. The tab listener is
     * attached inside initTypeView before the async category list adds any tabs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_5_pack);
        ButterKnife.bind(this);

        initStatusBar();
        initData();
        initListener();
        isUserCertified = isUserCertified();
        initRv();
        getCurrentTime();
        initTypeView();//tabLayout
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume so that a certification change made on another screen applies
        // to the next bid tap.
        isUserCertified = isUserCertified();
    }

    /**
     * The header is drawn under a transparent status bar. The collapsed minimum height is
     * therefore 50dp plus the status bar height, and the 50dp top bar is pushed down by the same
     * inset so it sits below the status bar.
     */
    private void initStatusBar() {
        //动态设置CollapsingToolbarLayout高度
        collapsingToolbarLayout.setMinimumHeight(DensityUtil.dp2px(50) + AppContext.statusBarHeight);

        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = AppContext.statusBarHeight;
        params.height = DensityUtil.dp2px(50);
        rlTop.setLayoutParams(params);
    }

    @Override
    protected void setStatusBar(int colorRes) {
        // Ignores the colour argument and makes the status bar transparent over the top image
        // instead.
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    private void initListener() {
        appBarLayout.addOnOffsetChangedListener(this);
    }

    /**
     * isExpand is true until the bar has scrolled its full range. For example, with a range of 300
     * an offset of -120 gives true and an offset of -300 gives false.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float totalScrollRange = appBarLayout.getTotalScrollRange();
        isExpand = Math.abs(verticalOffset) < totalScrollRange;
    }

    /**
     * Sets up the header colours, the vertical list and the adapter. Pull and load-more are both
     * routed to this activity, and load-more stays off while the content does not fill the screen.
     */
    private void initRv() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new New5PackHomeAdapter(R.layout.item_new_5pack, list);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the shared list directly, so it is valid only while list
                // and adapter are in sync.
                MatchPriceBean matchPriceBean = list.get(position);
                switch (view.getId()) {
                    case R.id.rlCommon:
                        //添加5元跳转埋点
                        matchPriceBean.setPackTypeStr(bidGoods.getPacktypestr());
                        String modelBeanJsonStr = new Gson().toJson(matchPriceBean);
                        String packHeadJsonStr = new Gson().toJson(bidGoods);
                        HashMap<String, String> modelBeanMap = JSONUtils.json2Map(modelBeanJsonStr);
                        HashMap<String, String> packHeadMap = JSONUtils.json2Map(packHeadJsonStr);
                        HashMap<String, String> allMap = new HashMap<>();
                        allMap.putAll(modelBeanMap);
                        allMap.putAll(packHeadMap);
                        addBuried("PXP-1770,点击【5元起拍(捡漏专场)】的每个机型", allMap);

                        // Opened for a result, so that a bid placed on the report page comes back
                        // through onActivityResult with the row position.
                        UIHelper.goNew5ReportActy(New5PackHomeActy.this, matchPriceBean, position, WEB_REPORT_DETAIL);
                        break;
                    case R.id.tvChangePrice:
                        // A bid needs certification first, then a current contract. Only after
                        // both checks is the row stored in mPosition, which getPackid reads once
                        // the bid succeeds.
                        if (isUserCertified) {
                            if (isNeedReContract()) {
                                showReContractDialog(getReContractDialogType());
                                return;
                            }

                            mPosition = position;
                            getBidRangePrice(matchPriceBean, view);
                        } else {
                            showSignContractDialog();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sets the initial filter labels. If modelname is empty, the model box stays selectable and
     * attributes stay disabled. Otherwise the model is fixed, the box is locked, and attribute
     * filtering is enabled for that model.
     */
    private void initData() {
        packId = getIntent().getStringExtra("packId");

        tvQuoteType.setText("未报价");
        tvQuoteType.setTextColor(getResources().getColor(R.color.yellow3));
        //有默认型号时，型号框不可选
        if (TextUtils.isEmpty(modelname)) {
            //没有默认型号时直接显示品类型号框
            tvType.setTextColor(getResources().getColor(R.color.tc333));
            ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            modelFilterLayout.setEnabled(true);
            modelFilterLayout.setClickable(true);

            changeAttributesInfo(false);

            // A null or empty category id is normalised to -1, so the check below shows either the
            // category name or the plain placeholder.
            categoryid = StringUtils.isNullOrEmpty(categoryid) ? "-1" : categoryid;

            if (!categoryid.equals("-1")) {
                tvType.setText(getCategoryName());
                tvType.setTextColor(getResources().getColor(R.color.yellow3));
            } else {
                tvType.setText("品类型号");
            }

        } else {
            tvType.setText(modelname);
            tvType.setTextColor(getResources().getColor(R.color.tcccc));
            ivType.setImageResource(R.mipmap.choose_normal);
            modelFilterLayout.setEnabled(false);
            modelFilterLayout.setClickable(false);

            //当选中型号时，能筛选属性
            msg = modelname;
            // Seeds the attributes popup with the fixed model, as if it had been chosen in the
            // model popup.
            mPropertyId = modelid;
            changeAttributesInfo(true);
        }
    }

    /**
     * Runs on every head response. It refreshes packId, packtype and the totals line, and starts
     * the countdown only on the first response that has status 2, because later calls find the
     * timer already set.
     */
    private void setTitleViewData() {
        ivTopBg.setImageResource(R.mipmap.top_five_bg_pack);

        packId = bidGoods.getPackid();
        packtype = String.valueOf(bidGoods.getPacktype());

        packStatus = bidGoods.getStatus();
        if (packStatus == 2 && countDownTimer == null) {
            // Works only because getCurrentTime stores currentTime before it calls getPackid.
            setCountDownTime(bidGoods.getEndtime());
        }

        tvTotalHint.setText("本场出价" + bidGoods.getBidnumber() + "件，合计¥" + bidGoods.getBidprice());
        if (!addBuryed) {
            String bidGoodsInfo = new Gson().toJson(bidGoods);
            addBuriedNameInfo("PXP-1770,点击【5元起拍(捡漏专场)】", JSONUtils.json2Map(bidGoodsInfo));
            addBuryed = true;
        }
    }

    /**
     * Maps ids 0 to 3 to display names and returns an empty string for any other id.
     */
    private String getCategoryName() {
        String categoryName = "";
        //0手机,2笔记本,1平板,3单反
        if ("0".equals(categoryid)) {
            categoryName = "手机";
        } else if ("1".equals(categoryid)) {
            categoryName = "平板";
        } else if ("3".equals(categoryid)) {
            categoryName = "单反相机";
        } else if ("2".equals(categoryid)) {
            categoryName = "笔记本";
        }
        return categoryName;
    }

    /**
     * Back, bid record and rules open other screens. Each filter box first collapses the app bar
     * without animation if it is still expanded, then opens its popup 150 ms later, after the
     * collapse has been applied, so the popup anchors to the bar at its pinned position.
     */
    @OnClick({R.id.ivLeft, R.id.tvOfferPriceRecord, R.id.ivRight, R.id.modelFilterLayout, R.id.levelFilterLayout, R.id.attributesFilterLayout, R.id.quoteFilterLayout})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.ivLeft) {
            finish();
        } else if (id == R.id.tvOfferPriceRecord) {
            UIHelper.goLeakCollectRecordActy(this);
        } else if (id == R.id.ivRight) {
            //5元起拍规则说明
            Bundle bundle = new Bundle();
            bundle.putString("title", "5元起拍场说明");
            bundle.putString("url", URLs.h5BaseUrl3 + "/Home/wxjump?tag=13");
            UIHelper.goBannerWebActy(this, bundle);
        } else if (id == R.id.modelFilterLayout) {

            if (isExpand) {
                appBarLayout.setExpanded(false, false);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showModelWindow(view);
                }
            }, 150);

        } else if (id == R.id.levelFilterLayout) {
            if (isExpand) {
                appBarLayout.setExpanded(false, false);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLevelWindow(view);
                }
            }, 150);

        } else if (id == R.id.attributesFilterLayout) {
            if (isExpand) {
                appBarLayout.setExpanded(false, false);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSortWindow(view);
                }
            }, 150);

        } else if (id == R.id.quoteFilterLayout) {

            if (isExpand) {
                appBarLayout.setExpanded(false, false);
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showQuoteWindow(view);
                }
            }, 150);

        }
    }

    /**
     * Closes the other three popups so only one is open at a time, then toggles the model popup.
     * The arrow icon points up while the popup is open, and modelFiterDismiss turns it back down.
     */
    private void showModelWindow(View v) {
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        if (mQuoteWindowUtil != null) {
            mQuoteWindowUtil.dismisFilterPopWindow();
        }

        // The popup is built from search data, so a tap before the first search response does
        // nothing.
        if (mSearchPackData == null) return;

        // Created once. Later category changes reach it through afterClickedCategory in
        // getPackSearchList rather than by rebuilding it.
        if (filterPopWindowUtil == null) {

            filterPopWindowUtil = new BrandModelFilterPopWindowUtil(New5PackHomeActy.this, mSearchPackData);
            filterPopWindowUtil.setIslightning(1);
            filterPopWindowUtil.setmListener(New5PackHomeActy.this);
            filterPopWindowUtil.setmPropertyListener(this);
        }

        if (filterPopWindowUtil.isPopWindowShowing()) {
            filterPopWindowUtil.dismisFilterPopWindow();
        } else {
            filterPopWindowUtil.showFilterPopWindow(v);
            ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }

    //等级
    private void showLevelWindow(View view) {
        // Same one-popup-at-a-time toggle as the model window. It also waits for the search data,
        // even though the level popup is built without it.
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        if (mQuoteWindowUtil != null) {
            mQuoteWindowUtil.dismisFilterPopWindow();
        }
        if (mSearchPackData == null) return;

        if (levelPopWindowUtil == null) {
            levelPopWindowUtil = new LevelPopWindowUtil2(this);
            levelPopWindowUtil.setOnLevelListener(New5PackHomeActy.this);
        }
        if (levelPopWindowUtil.isPopWindowShowing()) {
            levelPopWindowUtil.dismisFilterPopWindow();
        } else {
            levelPopWindowUtil.showFilterPopWindow(view);
            ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }

    //属性
    private void showSortWindow(View v) {
        // Attributes apply to a single model only; changeAttributesInfo sets the flag when exactly
        // one model id is chosen. Otherwise a toast asks the user to pick a model first.
        if (isAttributesEnabled) {
            if (filterPopWindowUtil != null) {
                filterPopWindowUtil.dismisFilterPopWindow();
            }

            if (levelPopWindowUtil != null) {
                levelPopWindowUtil.dismisFilterPopWindow();
            }
            if (mQuoteWindowUtil != null) {
                mQuoteWindowUtil.dismisFilterPopWindow();
            }

            // The first show passes true as the last argument. After that, true is passed only
            // when the chosen model changed since the last show, and false reuses the earlier load
            // for the same model.
            if (attributesPopWindowUtil == null) {
                attributesPopWindowUtil = new AttributesPopWindowUtil(New5PackHomeActy.this);
                attributesPopWindowUtil.setmPackType(0);
                attributesPopWindowUtil.setIslightning(1);
                attributesPopWindowUtil.showFilterPopWindow(v, packId, mPropertyId, true);
                attributesPopWindowUtil.setOnAttributesListener(New5PackHomeActy.this);
                // Also copies the property id into modelid, so the next list request filters by
                // this model.
                mLastPropertyId = modelid = mPropertyId;
            } else {

                if (attributesPopWindowUtil.isPopWindowShowing()) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                    return;
                }

                if (mPropertyId.equals(mLastPropertyId)) {
                    attributesPopWindowUtil.showFilterPopWindow(v, packId, mPropertyId, false);
                } else {
                    attributesPopWindowUtil.showFilterPopWindow(v, packId, mPropertyId, true);
                    mLastPropertyId = modelid = mPropertyId;
                }
            }
            ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        } else {
            ToastUtil.showToastMessage(getApplicationContext(), "请选择一个型号后再筛选属性");
        }
    }

    private void showQuoteWindow(View v) {
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }

        // The quote popup needs no search data, so unlike the model and level windows it opens
        // even before the first search response.
        if (mQuoteWindowUtil == null) {
            mQuoteWindowUtil = new QuotePopWindowUtil(this);
            mQuoteWindowUtil.setQuoteFilterListener(this);
        }

        if (mQuoteWindowUtil.isPopWindowShowing()) {
            mQuoteWindowUtil.dismisFilterPopWindow();
        } else {
            mQuoteWindowUtil.showFilterPopWindow(v);
            ivQuoteType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }

    //刷新属性筛选显示
    private void changeAttributesInfo(boolean isEnabled) {
        // Sets the flag that showSortWindow checks, and greys out or restores the attributes label
        // and arrow to match.
        if (isEnabled) {
            isAttributesEnabled = true;
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
            ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        } else {
            isAttributesEnabled = false;
            tvAttributes.setTextColor(getResources().getColor(R.color.tcccc));
            ivAttributes.setImageResource(R.mipmap.choose_normal);
        }
    }

    /**
     * 获取服务器当前时间
     */
    private void getCurrentTime() {
        // Entry point of the startup chain. The first head request and the search request are sent
        // only after the time parses, so a failed request or a bad time string leaves the page
        // without list or countdown.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_SERVER_TIME, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<TimeBean> responseData = ProcessNetData.processTimeInfo(New5PackHomeActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    TimeBean datainfo = responseData.getDatainfo();
                    try {
                        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // The server time string must match yyyy-MM-dd HH:mm:ss, or a
                        // ParseException skips both follow-up requests.
                        currentTime = sDateFormat.parse(datainfo.getTime()).getTime();
                        mPosition = 0;
                        changePage = 0;
                        getPackid(1);
                        getPackSearchList();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * 包场列表
     *
     * @param allRefresh 全部刷新
     * @param isBid      是否出价
     */
    private void getData(boolean allRefresh, boolean isBid) {
        // Builds the list request from the current filter fields and applies the response in one
        // of three ways. Page 1 rebuilds the list. Paging or a post-bid reload appends rows. A
        // single-row refresh replaces only the row at mPosition.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        // A non-zero changePage requests that single page for a row refresh, while page keeps its
        // value for later paging.
        if (changePage != 0) {
            requestMap.put("page", String.valueOf(changePage));
        } else {
            requestMap.put("page", String.valueOf(page));
        }
        // Captures the page at send time. If a refresh resets page to 1 before an older page-3
        // response arrives, that response finds 3 > 1 and is ignored.
        final int requestPage = page;
        requestMap.put("pagesize", String.valueOf(mPageSize));

        // Empty filters are left out of the request, but tag and isquote are always sent.
        if (!StringUtils.isNullOrEmpty(levelcode))
            requestMap.put("levelcodes", levelcode);

        if (!StringUtils.isNullOrEmpty(brandid))
            requestMap.put("brandid", brandid);
        if (!StringUtils.isNullOrEmpty(categoryid))
            requestMap.put("categoryid", categoryid);
        if (!StringUtils.isNullOrEmpty(modelid))
            requestMap.put("modelids", modelid);
        if (!StringUtils.isNullOrEmpty(modelname))
            requestMap.put("modelname", modelname);
        if (!StringUtils.isNullOrEmpty(skuName))
            requestMap.put("skunames", skuName);

        requestMap.put("tag", mTagName);
        requestMap.put("isquote", String.valueOf(isquote));//0 未报价，1已报价
        GoomaHttpApi.httpRequest(this, URLs.GET_BIDDING_MATCHUP_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (requestPage > page) return;
                ResponseData<List<MatchPriceBean>> responseData = ProcessNetData.disposeMatchPriceList(New5PackHomeActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    List<MatchPriceBean> modellist = responseData.getDatainfo();
                    if (modellist != null) {
                        pagecount = responseData.getPagecount();
                        int size = modellist.size();
                        // Page 1 replaces everything. An empty first page shows the empty text and
                        // turns load-more off until a later non-empty first page turns it back on.
                        if (page == 1) {
                            list.clear();
                            if (size > 0) {
                                setVisi(true);
                                smartRefreshLayout.setEnableLoadMore(true);
                                list.addAll(modellist);
                            } else {
                                setVisi(false);
                                smartRefreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            // After a bid in the unquoted view the bid row is already gone from
                            // the list. If the re-fetched current page is full, only its last row
                            // is appended. For example, 100 rows become 99 after the removal and
                            // the appended row brings the count back to 100.
                            if (allRefresh) {
                                if (size > 0) {
                                    if (isBid) {
                                        if (size == mPageSize) {
                                            list.add(modellist.get(mPageSize - 1));
                                        }
                                    } else {
                                        list.addAll(modellist);
                                    }
                                }
                            } else {
                                // Maps the list index to its index within the fetched page. For
                                // example, mPosition 73 with page size 50 gives changePage 2 and
                                // page index 73 - 50 = 23.
                                list.set(mPosition, modellist.get(mPosition - (changePage - 1) * mPageSize));
                            }
                        }

                        // The adapter gets the pack status before redrawing, so rows render with
                        // the current status.
                        adapter.setStatus(packStatus);
                        if (allRefresh) {
                            adapter.notifyDataSetChanged();
                            // After a bid reload the list scrolls back to the row the user bid on.
                            if (isBid) {
                                //捡漏出价
                                recyclerView.scrollToPosition(mPosition);
                            }
                        } else {
                            adapter.notifyItemChanged(mPosition);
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
     * Shows either the list or the empty text, never both.
     */
    private void setVisi(boolean flag) {
        if (flag) {
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If parsing fails the end time is 0, so no timer starts. No timer starts either when the end
     * time is not after server time.
     */
    private void setCountDownTime(String endDate) {
        long endTime = getLongTime(endDate);
        if (currentTime < endTime) {
            countDownTime(endTime - currentTime);
        }
    }

    private void countDownTime(long totalTime) {
        // Ticks once a second and shows hours, minutes and seconds. On finish it shows zeros and
        // sets status 99 so every row redraws.
        countDownTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Long[] array = getDatePoor(millisUntilFinished);
                String hour, minute, second;

                // Pads values up to 9 with a leading zero so each part has two digits. Hours are
                // not capped, so 25 hours shows as 25.
                if (array[0] <= 9) {
                    hour = "0" + array[0];
                } else {
                    hour = String.valueOf(array[0]);
                }
                if (array[1] <= 9) {
                    minute = "0" + array[1];
                } else {
                    minute = String.valueOf(array[1]);
                }
                if (array[2] <= 9) {
                    second = "0" + array[2];
                } else {
                    second = String.valueOf(array[2]);
                }

                tvCountDownTime.setText(hour + ":" + minute + ":" + second);
            }

            @Override
            public void onFinish() {
                tvCountDownTime.setText("00:00:00");

                packStatus = 99;
                adapter.setStatus(packStatus);
                adapter.notifyDataSetChanged();
            }
        };
        countDownTimer.start();
    }

    /**
     * 时间字符串转long类型
     */
    private long getLongTime(String dateStr) {
        // Returns 0 when the string does not parse.
        long timeL = 0;
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sDateFormat.parse(dateStr);
            timeL = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeL;
    }

    /**
     * 根据时间差(毫秒)得到几天几时几分几秒
     */
    private Long[] getDatePoor(long diffTime) {
        // Days are folded into hours. For example, 90061000 ms is 1 day, 1 h, 1 min and 1 s, which
        // returns {25, 1, 1}.
        long nd = 1000 * 24 * 60 * 60;//一天的毫秒数
        long nh = 1000 * 60 * 60;//一小时的毫秒数
        long nm = 1000 * 60;//一分钟的毫秒数
        long ns = 1000;//一秒钟的毫秒数

        long day = diffTime / nd; // 计算差多少天
        long hour = diffTime % nd / nh; // 计算差多少小时
        long min = diffTime % nd % nh / nm; // 计算差多少分钟
        long sec = diffTime % nd % nh % nm / ns; // 计算差多少秒

        return new Long[]{hour + day * 24, min, sec};
    }

    /**
     * Loads brand and model data for the current category. It is called at startup and after each
     * tab change, and it also updates the model popup if one has been created.
     */
    private void getPackSearchList() {
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);

        // Category -1 (no choice) is sent as 0. The value actually sent is captured for the
        // callback, because categoryid may change before the response arrives.
        String categoryidTemp = "-1".equals(categoryid) ? "0" : categoryid;
        requestMap.put("category", categoryidTemp);
        requestMap.put("islightning", "1");
        final String searchCategoryId = categoryidTemp;
        GoomaHttpApi.httpRequest(this, URLs.SEARCH_PACK_DATA, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processPackSearchData(New5PackHomeActy.this, resultStr);

                // The search data is replaced even when the response carries none. It then stays
                // null, which blocks the model and level popups.
                mSearchPackData = responseData.getDatainfo();
                if (mSearchPackData != null) {
                    mSearchPackData.setPackId(packId);
                    mSearchPackData.setCategoryId(searchCategoryId);
                    mSearchPackData.setmPackType(Integer.parseInt(packtype));
                    //品类列表可能尚未加载完成
                    if (mCategorySelectedPostion >= 0 && mCategorySelectedPostion < typeList.size()) {
                        mSearchPackData.setCategoryName(typeList.get(mCategorySelectedPostion).getCategoryname());
                    }
                    if (filterPopWindowUtil != null) {
                        filterPopWindowUtil.afterClickedCategory(mSearchPackData);
                    }
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String categoryid, String brandid, String modelIds, String msg) {
        // The placeholder label stays dark and any real choice is highlighted. The attributes
        // filter is enabled only for exactly one model id: "12" enables it, while "12,15" or an
        // empty value disables it.
        if ("品类型号".equals(msg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        tvType.setText(msg);
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        if (!StringUtils.isNullOrEmpty(modelIds) && !modelIds.contains(",")) {
            //当选中型号时，能筛选属性
            changeAttributesInfo(true);
        } else {
            changeAttributesInfo(false);
        }

        // A new model choice clears the SKU filter before the reload, because those SKUs belonged
        // to the previous model.
        skuName = "";//重新选择型号时清空属性
        this.categoryid = categoryid;
        this.brandid = brandid;
        this.modelid = modelIds;
        refreshData();
    }

    @Override
    public void getProgertyModelIds(String modelIds, String msg) {
        // Updates the attribute state and the pending model id while the popup is still open,
        // without reloading the list. The reload waits for modelFilterConfirm.
        if (!StringUtils.isNullOrEmpty(modelIds) && !modelIds.contains(",")) {
            //当选中型号时，能筛选属性
            changeAttributesInfo(true);
        } else {
            changeAttributesInfo(false);
        }

        setPropertyModelId(modelIds);
        this.msg = msg;
    }

    private void setPropertyModelId(String modelIds) {
        // mLastPropertyId is moved only on a real change, so choosing the same model twice does
        // not force the attributes popup to reload.
        if (!TextUtils.equals(modelIds, mPropertyId)) {
            mLastPropertyId = mPropertyId;
            mPropertyId = modelIds;
        }
    }

    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void levelConfirm(String levelCode, String msg) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(msg);
        // The default label keeps the dark colour and any chosen level is highlighted. The new
        // level codes are then applied by a full reload.
        if ("物品等级".equals(msg)) {
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvLevel.setTextColor(getResources().getColor(R.color.yellow3));
        }
        this.levelcode = levelCode;
        refreshData();
    }


    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void attributesFilterConfirm(String skuNames) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // Applies the SKU filter and also resets the model label from msg. The label stays greyed
        // when modelname is set, because the model box is locked in that case.
        this.skuName = skuNames;

        if (!TextUtils.isEmpty(modelname)) {
            tvType.setTextColor(getResources().getColor(R.color.tcccc));
        } else if ("品类型号".equals(msg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        tvType.setText(msg);

        // The attributes label is highlighted only while SKUs are selected.
        if (!StringUtils.isNullOrEmpty(skuNames)) {
            tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
        } else {
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
        }

        refreshData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // Loads the next page while the list holds fewer rows than pagecount. Otherwise it marks
        // the footer as having no more data. The footer is closed after 1000 ms either way.
        changePage = 0;
        mPosition = 0;
        if (list.size() < pagecount) {
            page += 1;
            getData(true, false);
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * Resets every paging field so getData rebuilds from page 1. setNoMoreData(false) re-enables a
     * footer that an earlier load-more marked as finished.
     */
    private void refreshData() {
        changePage = 0;
        mPosition = 0;
        page = 1;
        getData(true, false);
        smartRefreshLayout.setNoMoreData(false);
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void closeWindow() {

    }

    @Override
    public void confirmWindow(String goodsid, String price, String limitQty) {
        // Only goods id and price are used; limitQty is ignored.
        requestNormalChangePrice(goodsid, price);
    }

    @Override
    public void confirmWindow2(String goodsid, String price, String limitQty, String limitLabel) {

    }

    /**
     * 常规捡漏出价
     *
     * @param leakCollectModelBean 捡漏专场对象
     */
    private void clickedNomorlBid(MatchPriceBean leakCollectModelBean, View view) {
        // A new price window is created for each bid, from the bean that getBidRangePrice has just
        // filled with its range price.
        ChangePriceWindowUtil priceWindow = new ChangePriceWindowUtil();
        priceWindow.setWindowListener(this);
        priceWindow.showLeakCollectWindow(this, view, leakCollectModelBean);
    }

    private void requestNormalChangePrice(String goodsid, String price) {
        // Places the bid. On success it shows the server message and reloads the head, which then
        // refreshes the list according to the quote filter. A failure shows the message in a
        // dialog.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        requestMap.put("goodsid", goodsid);
        requestMap.put("price", price);

        GoomaHttpApi.httpRequest(this, URLs.BIDDING_MATCHUP_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);

                ResponseData responseData = ProcessNetData.disposeCommonResponseData(New5PackHomeActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());

                    getPackid(2);
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                showCommonMsgDialog(msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The report page returns the row index it was opened for (0 if none is given), and that
        // row is refreshed through the same path as a bid placed here.
        if (requestCode == WEB_REPORT_DETAIL && resultCode == Activity.RESULT_OK && null != data) {
            mPosition = data.getIntExtra("position", 0);
            getPackid(2);
        }
    }

    /**
     * 获取头部数据
     */
    private void getPackid(final int type) {
        // Reloads the pack head and then the list. Type 1 rebuilds the list. Any other type is the
        // post-bid path, which relies on mPosition already pointing at the bid row.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        GoomaHttpApi.httpRequest(this, URLs.GET_PACK_HEAD_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<BidGoods> responseData = ProcessNetData.procesPackHeadInfo(resultStr);
                BidGoods datainfo = responseData.model;
                if (datainfo != null) {
                    bidGoods = datainfo;
                    setTitleViewData();
                    if (type == 1) {
                        //首次进入时刷新整个列表
                        getData(true, false);
                    } else {
                        //出价刷新
                        if (isUnQuote) {
                            //未报价，要移除
                            list.remove(mPosition);
                            // In the unquoted view the bid row is removed locally first, so the
                            // appended reload in getData only needs to refill the end of the list.
                            getData(true, true);

                        } else {
                            //已报价，请求刷新本页
                            changePage = mPosition / mPageSize + 1;
                            // In the quoted view only the bid row's page is fetched, and the row
                            // is replaced in place.
                            getData(false, false);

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

    private void initTipsPop() {
        // Builds a full-width tips popup that closes when touched outside. A background drawable
        // is set because PopupWindow needs one for outside touches to dismiss it on older platform
        // versions.
        View tipsView = LayoutInflater.from(this).inflate(R.layout.fixed_ask_tips, null, false);
        tvTipsMsg = (TextView) tipsView.findViewById(R.id.tvMsg);
        ivArrow = (ImageView) tipsView.findViewById(R.id.ivArrow);

        //实例化一个PopupWindow
        tipsPopupWindow = new PopupWindow(tipsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        //设置PopupWindow弹出窗体的背景
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void quoteFilterDismiss() {
        ivQuoteType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void quoteFilterConfirm(QuoteStatusBean bean) {
        ivQuoteType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);

        // The label is highlighted for any real status; the generic status text keeps it dark.
        if (bean != null && !"状态".equals(bean.getQuoteText())) {
            tvQuoteType.setTextColor(getResources().getColor(R.color.yellow3));
        } else {
            tvQuoteType.setTextColor(getResources().getColor(R.color.tc333));
        }

        // Picking the current status again stops here without a reload, but the label colour above
        // has already been updated.
        if (isquote == bean.getQuoteStatus()) {
            return;
        }
        tvQuoteType.setText(bean.getQuoteText());
        isquote = bean.getQuoteStatus();
        // Keeps isUnQuote in step with isquote before the reload, because the post-bid path
        // branches on it.
        isUnQuote = isquote == 0;
        refreshData();
    }

    /**
     * 获取出价范围
     *
     * @param matchPriceBean 出价对象
     * @param v              需要定位的view
     */
    private void getBidRangePrice(final MatchPriceBean matchPriceBean, final View v) {
        // Fetches the allowed price range for the goods and, if it is present, stores it on the
        // bean and opens the price window. An empty or missing result opens nothing.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        requestMap.put("goodsid", matchPriceBean.getGoodsid());
        GoomaHttpApi.httpRequest(this, URLs.GET_BID_RANGEPRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(final String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keyArray = {"rangeprice"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(New5PackHomeActy.this, resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                if (map != null && map.size() > 0) {
                    String rangePrice = map.get(keyArray[0]);
                    matchPriceBean.setRangePrice(rangePrice);
                    clickedNomorlBid(matchPriceBean, v);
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

    private void initTypeView() {
        // Sets the tab spacing, requests the category list and attaches the selection listener.
        // The tabs themselves are added later by the async response.
        new TabLayoutUtil().setTabLayoutWidth(tabLayout, 20, 20);
        getTypeData();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Reselecting the current tab does nothing. A new tab clears the level and model
                // filters, takes its category id, and fetches that category's search data before a
                // full list reload.
                if (mCategorySelectedPostion == position) return;
                levelReset();
                modelFilterReset();
                // typeList must already hold the category when this runs. getTypeData fills
                // typeList before adding any tab, because adding the first tab to an empty
                // TabLayout selects it and calls this listener straight away.
                categoryid = typeList.get(position).getCategoryid();
                mCategorySelectedPostion = position;
                getPackSearchList();//获取当前选择的品类的品牌，机型数据
                refreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Clears the level filter and restores the default label; the caller triggers the reload.
     */
    private void levelReset() {
        levelcode = "";
        tvLevel.setText("等级");
        tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    private void modelFilterReset() {
        // categoryid is reset here, but onTabSelected overwrites it straight after with the chosen
        // tab's id.
        categoryid = "-1";
        brandid = "-1";
        modelid = "";
        skuName = "";
        tvType.setText("品类型号");
        tvType.setTextColor(getResources().getColor(R.color.tc333));
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * 获取品类列表
     */
    private void getTypeData() {
        // A local map is used instead of the shared requestMap field, so this request does not
        // reuse the map that other requests in the activity build and send.
        TreeMap<String, String> requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_TYPE_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<TypeListBean>> responseData = ProcessNetData.disposeTypeListData(New5PackHomeActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    List<TypeListBean> datainfo = responseData.getDatainfo();
                    //默认选中第一个
                    int size = datainfo.size();
                    // The first category is marked selected, and all of them are added to typeList
                    // before the loop adds their tabs.
                    if (size > 0) {
                        datainfo.get(0).setSelected(true);
                        typeList.addAll(datainfo);

                        for (int i = 0; i < size; i++) {
                            String categoryName = datainfo.get(i).getCategoryname();
                            tabLayout.addTab(tabLayout.newTab().setText(categoryName));
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so no tick or finish runs after the activity is gone, and releases
        // every filter popup that was created.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.destroyPopWindow();
        }

        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.destroyPopWindow();
        }

        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.destroyPopWindow();
        }

        if (mQuoteWindowUtil != null) {
            mQuoteWindowUtil.destroyPopWindow();
        }
    }
}
