/*
 * Shows the goods lines of one pack, fetched page by page from GET_PACK_DETAIL. The user can
 * narrow them by model, grade, attributes and quote status, and a certified user can place or
 * change a bid on a line. Loading starts with the server time request, whose callbacks trigger the
 * first getData, so currentTime is set before the header may start a countdown to the pack end
 * time. Every filter callback stores its value in a field and calls refreshData, which resets
 * paging and reloads; getData reads all those fields into one request map. After a bid, whether
 * sent through requestChangePrice or returned from the report screen, the affected row is either
 * removed and the gap refilled, or reloaded in place, depending on whether the unquoted filter is
 * active.
 */
package sales.guma.yx.goomasales.ui.leakcollect;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.NormalPackDetail;
import sales.guma.yx.goomasales.bean.PackDetail;
import sales.guma.yx.goomasales.bean.QuoteStatusBean;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.bean.TimeBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.DialogPassinWyFirstCommon;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil2;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;
import sales.guma.yx.goomasales.utils.QuotePopWindowUtil;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Acts as listener for its four filter pop-up windows, the pull-to-refresh layout and the price
 * window. The model, level, attributes and quote confirm callbacks each store the chosen value in
 * a field and call refreshData. The dismiss callbacks only reset arrow icons and hide the top
 * filter strip.
 */
public class LeakCollectDetailActy extends BaseActivity implements FilterPopWindowUtil2.ModelFilterListener,
        LevelPopWindowUtil2.LevelListener, OnRefreshListener, OnLoadMoreListener,
        ChangePriceWindowUtil.ChangePriceWindowListener, AttributesPopWindowUtil.AttributesFilterListener, FilterPopWindowUtil2.PropertyListener, QuotePopWindowUtil.QuoteFilterListener {

    /**
     * Views are filled by ButterKnife.bind in onCreate, which must run after setContentView; until
     * then every bound field is null.
     */
    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    @BindView(R.id.timeFilterLayout)

    LinearLayout timeFilterLayout;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.llHead)
    LinearLayout llHead;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.quoteFilterLayout)
    LinearLayout quoteFilterLayout;
    @BindView(R.id.ivQuoteType)
    ImageView ivQuoteType;
    @BindView(R.id.tvQuoteType)
    TextView tvQuoteType;
    @BindView(R.id.performanceFilterLayout)
    LinearLayout performanceFilterLayout;
    @BindView(R.id.iv_performance)
    ImageView ivPerformance;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.rlTitle)
    LinearLayout rlTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.footerView)
    ClassicsFooter footerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tvTotalHint)
    TextView tvTotalHint;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.endTimeLl)
    LinearLayout endTimeLl;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.countDownTimeLl)
    LinearLayout countDownTimeLl;
    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.tvMinute)
    TextView tvMinute;
    @BindView(R.id.tvSecond)
    TextView tvSecond;
    @BindView(R.id.tvTitleType)
    TextView tvTitleType;
    /**
     * Top copy of the filter strip; it is shown together with llStatusBar while a filter pop-up is
     * being opened, and hidden again by each dismiss callback.
     */
    @BindView(R.id.top_scroview)
    HorizontalScrollView topScroview;
    @BindView(R.id.topModelFilterLl)
    LinearLayout topModelFilterLl;
    @BindView(R.id.ivTopType)
    ImageView ivTopType;
    @BindView(R.id.tv_TopType)
    TextView tvTopType;
    @BindView(R.id.topLevelFilterLl)
    LinearLayout topLevelFilterLl;
    @BindView(R.id.ivTopLevel)
    ImageView ivTopLevel;
    @BindView(R.id.tvTopLevel)
    TextView tvTopLevel;
    @BindView(R.id.topAtributesFilterLl)
    LinearLayout topAtributesFilterLl;
    @BindView(R.id.ivTopAttributes)
    ImageView ivTopAttributes;
    @BindView(R.id.tvTopAttributes)
    TextView tvTopAttributes;
    @BindView(R.id.topQuoteFilterLl)
    LinearLayout topQuoteFilterLl;
    @BindView(R.id.ivTopQuote)
    ImageView ivTopQuote;
    @BindView(R.id.tvTopQuoteType)
    TextView tvTopQuoteType;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.llStatusBar)
    LinearLayout llStatusBar;

    /**
     * Pack type code passed unchanged to the report and search screens.
     */
    private static final String PACK_TYPE = "4";
    /**
     * One-based number of the last page appended to list; reset to 1 by refreshData and raised by
     * one in onLoadMore.
     */
    private int page = 1;
    private LeakCollectDetailAdapter adapter;
    private PackDetail.PackBean packhHead;
    /**
     * Backing list shared with the adapter; rows are added, replaced and removed in place and the
     * adapter is then notified, so it must keep the same instance.
     */
    private List<PackDetail.ModellistBean> list = new ArrayList<>();
    private String packId;
    /**
     * Quote-status filter sent as isquote; it starts at 0, matching the label set in initData, and
     * changes only in quoteFilterConfirm.
     */
    private int isquote = 0;
    private String levelcode = "";
    private String skuName = "";
    /**
     * Both start at -1 and are sent as-is because they are not empty; getPackSearchList sends a -1
     * category as 0.
     */
    private String brandid = "-1";// 品牌ID
    private String categoryid = "-1";// 品类ID
    /**
     * Sent as modelid when not empty; it is set from the intent, by the model filter, or copied
     * from mPropertyId when the attributes window loads.
     */
    private String modelid = "";    // 型号ID
    private FilterPopWindowUtil2 filterPopWindowUtil;
    private LevelPopWindowUtil2 levelPopWindowUtil;
    private int status;
    /**
     * True while isquote is 0; after a successful bid it selects removing the row over reloading
     * it in place.
     */
    private boolean isUnQuote = true;
    /**
     * Taken from the last list response; onLoadMore compares the list size against it to decide
     * whether to fetch another page.
     */
    private int pagecount;
    private CountDownTimer countDownTimer;
    /**
     * Falls back to the device clock if the time request fails. setCountDownTime measures from
     * this fixed value, which is not advanced while the screen is open.
     */
    private long currentTime;// 服务器当前时间
    private int number;
    private int bidprice;// 出价合计金额
    private String openprice;// 公开报价
    private boolean isCommon = true;  // 是否普通报价
    private SearchPackData mSearchPackData;
    private QuotePopWindowUtil mQuoteWindowUtil;
    /**
     * Model id reported by the model window for use by the attributes window; mLastPropertyId
     * holds the id the attributes window last loaded, and the two are compared to decide whether
     * to load again.
     */
    private String mPropertyId = "";

    /**
     * Model label written back onto tvType when attributes are confirmed; set from the intent or
     * from getProgertyModelIds.
     */
    private String msg;
    private String mLastPropertyId = "";
    /**
     * True only when exactly one model id is selected, meaning non-empty and without a comma;
     * otherwise the attribute buttons show a toast instead of opening.
     */
    private boolean isAttributesEnabled;
    private String modelname;
    private AttributesPopWindowUtil attributesPopWindowUtil;
    /**
     * When non-zero, getData asks for this page instead of page and replaces a single row. It is
     * computed as mPosition / mPageSize + 1, so row 120 with 50 per page gives page 3.
     */
    private int changePage;
    /**
     * Page size of 50 rows, also used to locate a row inside a returned page.
     */
    private int mPageSize = Integer.parseInt("50");
    private boolean isUserCertified;
    /**
     * Index of the row being bid on or returned from the report screen. It is set before the
     * request so the response handler knows which row to remove or replace.
     */
    private int mPosition;
    /**
     * Request code for the report screen; its result is handled in onActivityResult.
     */
    private static final int WEB_REPORT_DETAIL = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leakcollect_detail);
        ButterKnife.bind(this);
        // The performance filter is hidden on this screen; only model, level, attributes and quote
        // filters are offered.
        performanceFilterLayout.setVisibility(View.GONE);
        initStatusBar();
        initData();
        // Read here and again in onResume; the bid button uses this stored value.
        isUserCertified = isUserCertified();
        // The adapter must exist before any getData response arrives, because the response handler
        // notifies it.
        initRv();
        // The list load is started only from getCurrentTime's callbacks, so currentTime is set
        // before setTitleViewData may start the countdown. getPackSearchList runs alongside and
        // fills mSearchPackData, without which the model and level filters do not open.
        getCurrentTime();
        getPackSearchList();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume so that a certification completed on another screen takes
        // effect on the next bid tap.
        isUserCertified = isUserCertified();
    }

    private void initStatusBar() {
        // Sizes two spacer views to the status bar height, one with a LinearLayout parent and one
        // with a RelativeLayout parent, so each needs layout params of its own parent's type.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = AppContext.statusBarHeight;
        llStatus.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = AppContext.statusBarHeight;
        llStatusBar.setLayoutParams(params);
    }

    @Override
    protected void setStatusBar(int heightPx) {
        // Ignores heightPx and makes the status bar transparent; the spacers sized in
        // initStatusBar supply the offset instead.
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    private void initRv() {
        // The pull-down header cycles through three yellow shades while refreshing.
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new LeakCollectDetailAdapter(R.layout.leak_collect_detail_item, list);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Only the two child views rlCommon and tvChangePrice trigger actions; a click on any
        // other child does nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();

                // The row is read from the activity's list, which the adapter shares, so position
                // indexes the same data the user tapped.
                final PackDetail.ModellistBean modellistBean = list.get(position);
                if (id == R.id.rlCommon) {
                    String goodslevelid = modellistBean.getGoodslevelid();
                    String goodsname = modellistBean.getModelname();
                    String skuname = modellistBean.getSkuname();
                    String levelcode = modellistBean.getLevelcode();
                    int number = modellistBean.getNumber();
                    int userneedcount = modellistBean.getUserneedcount();
                    String refprice2 = modellistBean.getReferenceprice2();
                    String openprice = modellistBean.getOpenprice();
                    String userprice = modellistBean.getUserprice();
                    // Opens the report screen with request code WEB_REPORT_DETAIL and the row
                    // position; the screen hands that position back so onActivityResult can update
                    // the same row.
                    UIHelper.goNormalReportActy(LeakCollectDetailActy.this, status, PACK_TYPE, packId, goodslevelid,
                            levelcode, goodsname, skuname, number, userneedcount, refprice2, openprice,
                            userprice, WEB_REPORT_DETAIL, position, modellistBean.getCategoryid());
                } else if (id == R.id.tvChangePrice) {
                    // Uses the value stored at create or resume rather than checking again; an
                    // uncertified user gets the sign-contract dialog instead of the price window.
                    if (isUserCertified) {
                        if (isNeedReContract()) {
                            // 弹窗提示重新签订合同
                            showRenewContractDialog();
                            return;
                        }
                        // Stored before any dialog opens so that requestChangePrice's response can
                        // remove or reload this row.
                        mPosition = position;
                        // When the first-time hint is due, it is shown first and the price window
                        // opens only after it is dismissed.
                        if (DialogPassinWyFirstCommon.isShowWyueHintFirstDialog(LeakCollectDetailActy.this)) {
                            DialogPassinWyFirstCommon.showDialog(LeakCollectDetailActy.this, new DialogPassinWyFirstCommon.OnDismissDialogListener() {
                                @Override
                                public void hintDialogDismiss() {
                                    clickedNomorlBid(modellistBean, view);
                                }
                            });
                        } else {
                            clickedNomorlBid(modellistBean, view);
                        }
                    } else {
                        showSignContractDialog();
                    }
                }
            }
        });


    }


    private void initData() {
        Intent intent = getIntent();
        // packId comes only from the intent and is sent with every request on this screen.
        packId = intent.getStringExtra("packId");
        ivSearch.setVisibility(View.VISIBLE);
        attributesFilterLayout.setVisibility(View.VISIBLE);
        topAtributesFilterLl.setVisibility(View.VISIBLE);
        modelname = getIntent().getStringExtra("modelname");
        // A model name in the intent fixes the model. The model filter is greyed and disabled, its
        // id becomes both modelid and mPropertyId, and attributes are enabled at once.
        if (!TextUtils.isEmpty(modelname)) {
            tvType.setText(modelname);
            tvType.setTextColor(getResources().getColor(R.color.tcccc));
            tvTopType.setText(modelname);
            tvTopType.setTextColor(getResources().getColor(R.color.tcccc));
            ivType.setImageResource(R.mipmap.choose_normal);
            ivTopType.setImageResource(R.mipmap.choose_normal);
            modelFilterLayout.setEnabled(false);
            modelFilterLayout.setClickable(false);
            topModelFilterLl.setEnabled(false);
            topModelFilterLl.setClickable(false);
            msg = modelname;
            modelid = intent.getStringExtra("modelid");
            mPropertyId = modelid;
            changeAttributesInfo(true);
        } else {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
            tvTopType.setTextColor(getResources().getColor(R.color.tc333));
            ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            ivTopType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            modelFilterLayout.setEnabled(true);
            modelFilterLayout.setClickable(true);
            topModelFilterLl.setEnabled(true);
            topModelFilterLl.setClickable(true);
            changeAttributesInfo(false);
            // A missing or empty category becomes -1. Any other value shows its name from
            // getCategoryName and highlights the label.
            categoryid = intent.getStringExtra("categoryid");
            categoryid = StringUtils.isNullOrEmpty(categoryid) ? "-1" : categoryid;
            if (!"-1".equals(categoryid)) {
                tvType.setText(getCategoryName());
                tvType.setTextColor(getResources().getColor(R.color.yellow3));
            } else {
                tvType.setText("品类型号");
            }

        }
        // The quote label starts on the unquoted choice to match isquote 0.
        quoteFilterLayout.setVisibility(View.VISIBLE);
        tvQuoteType.setText("未报价");
        tvQuoteType.setTextColor(getResources().getColor(R.color.yellow3));
    }

    /**
     * Maps category codes 0 to 3 to fixed names; any other code, including -1, yields an empty
     * string.
     */
    private String getCategoryName() {
        String categoryStr = "";
        if ("0".equals(categoryid)) {
            categoryStr = "手机";
        } else if ("1".equals(categoryid)) {
            categoryStr = "平板";
        } else if ("3".equals(categoryid)) {
            categoryStr = "单反相机";
        } else if ("2".equals(categoryid)) {
            categoryStr = "笔记本";
        }
        return categoryStr;
    }


    @OnClick({R.id.ivLeft, R.id.ivSearch, R.id.levelFilterLayout, R.id.quoteFilterLayout, R.id.modelFilterLayout, R.id.topModelFilterLl,
            R.id.topLevelFilterLl, R.id.topQuoteFilterLl, R.id.ivRight, R.id.topAtributesFilterLl, R.id.attributesFilterLayout})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ivRight:
                // Opens a web page with a fixed title and address through goWebUrl.
                goWebUrl("捡漏专场", "https://mp.weixin.qq.com/s/TB37I8bXgNp9F3PdIsoJdw");
                break;
            case R.id.topModelFilterLl:// 型号

                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                if (mQuoteWindowUtil != null) {
                    mQuoteWindowUtil.dismisFilterPopWindow();
                }
                // The model window is built from the search data, so it cannot open until
                // getPackSearchList has succeeded; the level buttons check the same field.
                if (mSearchPackData == null) {
                    return;
                }
                llStatusBar.setVisibility(View.VISIBLE);
                topScroview.setVisibility(View.VISIBLE);
                // Windows are created lazily on first use and then reused; their listeners are
                // attached only at creation.
                if (filterPopWindowUtil == null) {
                    filterPopWindowUtil = new FilterPopWindowUtil2(this, mSearchPackData);
                    filterPopWindowUtil.setmListener(this);
                    filterPopWindowUtil.setmPropertyListener(this);
                }
                if (filterPopWindowUtil.isPopWindowShowing()) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                filterPopWindowUtil.showFilterPopWindow(rlTitle);
                ivTopType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            case R.id.modelFilterLayout:// 型号

                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                if (mQuoteWindowUtil != null) {
                    mQuoteWindowUtil.dismisFilterPopWindow();
                }
                if (mSearchPackData == null) {
                    return;
                }
                llStatusBar.setVisibility(View.VISIBLE);
                topScroview.setVisibility(View.VISIBLE);
                if (filterPopWindowUtil == null) {
                    // Only this entry sets the leak-collect flag on the search data, and only when
                    // it is the one creating the window.
                    mSearchPackData.setLeakCollectPack(true);
                    filterPopWindowUtil = new FilterPopWindowUtil2(this, mSearchPackData);
                    filterPopWindowUtil.setmListener(this);
                    filterPopWindowUtil.setmPropertyListener(this);
                }
                if (filterPopWindowUtil.isPopWindowShowing()) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                filterPopWindowUtil.showFilterPopWindow(rlTitle);
                ivTopType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;

            case R.id.topLevelFilterLl:// 等级
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                if (mQuoteWindowUtil != null) {
                    mQuoteWindowUtil.dismisFilterPopWindow();
                }
                if (mSearchPackData == null) {
                    return;
                }
                llStatusBar.setVisibility(View.VISIBLE);
                topScroview.setVisibility(View.VISIBLE);
                if (levelPopWindowUtil == null) {
                    levelPopWindowUtil = new LevelPopWindowUtil2(this);
                    levelPopWindowUtil.setOnLevelListener(this);
                }
                if (levelPopWindowUtil.isPopWindowShowing()) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                levelPopWindowUtil.showFilterPopWindow(rlTitle);
                ivTopLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            case R.id.levelFilterLayout:// 等级
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                if (mQuoteWindowUtil != null) {
                    mQuoteWindowUtil.dismisFilterPopWindow();
                }
                if (mSearchPackData == null) {
                    return;
                }
                llStatusBar.setVisibility(View.VISIBLE);
                topScroview.setVisibility(View.VISIBLE);
                if (levelPopWindowUtil == null) {
                    levelPopWindowUtil = new LevelPopWindowUtil2(this);
                    levelPopWindowUtil.setOnLevelListener(this);
                }
                if (levelPopWindowUtil.isPopWindowShowing()) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                levelPopWindowUtil.showFilterPopWindow(rlTitle);
                ivTopLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;

            case R.id.topAtributesFilterLl:// 属性
                // Opens only with a single model chosen, as recorded in isAttributesEnabled by
                // changeAttributesInfo.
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
                    llStatusBar.setVisibility(View.VISIBLE);
                    topScroview.setVisibility(View.VISIBLE);
                    // showFilterPopWindow gets true on first creation, or when mPropertyId differs
                    // from mLastPropertyId, and false otherwise. Each true call also copies
                    // mPropertyId into modelid and mLastPropertyId, so the next open with the same
                    // model passes false.
                    if (attributesPopWindowUtil == null) {
                        attributesPopWindowUtil = new AttributesPopWindowUtil(this);
                        attributesPopWindowUtil.showFilterPopWindow(rlTitle, packId, mPropertyId, true);
                        attributesPopWindowUtil.setOnAttributesListener(this);
                        modelid = mPropertyId;
                        mLastPropertyId = mPropertyId;
                    } else {
                        if (attributesPopWindowUtil.isPopWindowShowing()) {
                            attributesPopWindowUtil.dismisFilterPopWindow();
                            return;
                        }
                        if (mPropertyId.equals(mLastPropertyId)) {
                            attributesPopWindowUtil.showFilterPopWindow(rlTitle, packId, mPropertyId, false);
                        } else {
                            attributesPopWindowUtil.showFilterPopWindow(rlTitle, packId, mPropertyId, true);
                            modelid = mPropertyId;
                            mLastPropertyId = mPropertyId;
                        }
                    }
                    ivTopAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                } else {
                    ToastUtil.showToastMessage(getApplicationContext(), "请选择一个型号后再筛选属性");
                }

                break;
            case R.id.attributesFilterLayout:// 属性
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
                    llStatusBar.setVisibility(View.VISIBLE);
                    topScroview.setVisibility(View.VISIBLE);
                    if (attributesPopWindowUtil == null) {
                        attributesPopWindowUtil = new AttributesPopWindowUtil(this);
                        attributesPopWindowUtil.showFilterPopWindow(rlTitle, packId, mPropertyId, true);
                        attributesPopWindowUtil.setOnAttributesListener(this);
                        modelid = mPropertyId;
                        mLastPropertyId = mPropertyId;
                    } else {
                        if (attributesPopWindowUtil.isPopWindowShowing()) {
                            attributesPopWindowUtil.dismisFilterPopWindow();
                            return;
                        }
                        if (mPropertyId.equals(mLastPropertyId)) {
                            attributesPopWindowUtil.showFilterPopWindow(rlTitle, packId, mPropertyId, false);
                        } else {
                            attributesPopWindowUtil.showFilterPopWindow(rlTitle, packId, mPropertyId, true);
                            modelid = mPropertyId;
                            mLastPropertyId = mPropertyId;
                        }
                    }
                    ivTopAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                    ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                } else {
                    ToastUtil.showToastMessage(getApplicationContext(), "请选择一个型号后再筛选属性");
                }

                break;

            case R.id.quoteFilterLayout:// 状态
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                llStatusBar.setVisibility(View.VISIBLE);
                topScroview.setVisibility(View.VISIBLE);
                // The quote window does not depend on the search data, so unlike the model and
                // level windows it opens even before getPackSearchList returns.
                if (mQuoteWindowUtil == null) {
                    mQuoteWindowUtil = new QuotePopWindowUtil(this);
                    mQuoteWindowUtil.setQuoteFilterListener(this);
                }
                if (mQuoteWindowUtil.isPopWindowShowing()) {
                    mQuoteWindowUtil.dismisFilterPopWindow();
                    return;
                }
                mQuoteWindowUtil.showFilterPopWindow(rlTitle);
                ivQuoteType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                ivTopQuote.setImageResource(R.mipmap.zhcc_xiangshangjiantou);

                break;
            case R.id.topQuoteFilterLl:// 状态
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                llStatusBar.setVisibility(View.VISIBLE);
                topScroview.setVisibility(View.VISIBLE);
                if (mQuoteWindowUtil == null) {
                    mQuoteWindowUtil = new QuotePopWindowUtil(this);
                    mQuoteWindowUtil.setQuoteFilterListener(this);
                }
                if (mQuoteWindowUtil.isPopWindowShowing()) {
                    mQuoteWindowUtil.dismisFilterPopWindow();
                    return;
                }
                mQuoteWindowUtil.showFilterPopWindow(rlTitle);
                ivTopQuote.setImageResource(R.mipmap.zhcc_xiangshangjiantou);

                break;
            case R.id.ivSearch:
                // 搜索
                if (StringUtils.isNullOrEmpty(modelname)) {
                    UIHelper.goSearchModelActy(this, packId, PACK_TYPE);
                } else {
                    finish();
                }
                break;
            case R.id.ivLeft:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Switches the colours and arrows of both attribute buttons together with the flag; it does
     * not clear skuName.
     */
    private void changeAttributesInfo(boolean isEnabled) {
        if (isEnabled) {
            isAttributesEnabled = true;
            tvTopAttributes.setTextColor(getResources().getColor(R.color.tc333));
            ivTopAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
            ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        } else {
            isAttributesEnabled = false;
            tvTopAttributes.setTextColor(getResources().getColor(R.color.tcccc));
            ivTopAttributes.setImageResource(R.mipmap.choose_normal);
            tvAttributes.setTextColor(getResources().getColor(R.color.tcccc));
            ivAttributes.setImageResource(R.mipmap.choose_normal);
        }
    }

    /**
     * Sends the bid for one goods line with fixed values for goodslevelreportid and userlevels. A
     * progress dialog covers the request, and each callback dismisses it.
     */
    private void requestChangePrice(String goodslevelid, String userprice, String number) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // A new map is assigned to the shared requestMap field for every request, because each
        // request method here reuses that field.
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        requestMap.put("goodslevelid", goodslevelid);
        requestMap.put("goodslevelreportid", "0");
        requestMap.put("price", userprice);
        requestMap.put("needcount", number);
        requestMap.put("userlevels", "");
        GoomaHttpApi.httpRequest(this, URLs.BIDDING_OFFER_PRICE2, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String response) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(LeakCollectDetailActy.this, response);
                // On success the row at mPosition is updated. With the unquoted filter it is
                // removed and the current page refetched to fill the gap; otherwise only the page
                // holding the row is fetched and that row replaced, so mPosition 73 gives
                // changePage 73 / 50 + 1 = 2.
                if (responseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    if (isCommon) {
                        if (isUnQuote) {
                            list.remove(mPosition);
                            getData(true, true);
                        } else {
                            changePage = mPosition / mPageSize + 1;
                            getData(false, false);
                        }
                    } else {
                        getData(true, false);
                    }
                }

            }

            @Override
            public void doFailure(String error_msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A failure shows the server message in a dialog and leaves the list as it was.
                showCommonMsgDialog(error_msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * On a successful parse, or on a failed request, the first list load starts with paging reset;
     * on failure the device clock is used as the current time.
     */
    private void getCurrentTime() {
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_SERVER_TIME, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String response) {
                ResponseData<TimeBean> result = ProcessNetData.processTimeInfo(LeakCollectDetailActy.this, response);
                if (result.getErrcode() == 0) {
                    TimeBean datainfo = result.getDatainfo();
                    try {
                        // The time is parsed in the device's default time zone with the same
                        // pattern getLongTime uses for the end time, so the two values are
                        // comparable.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = sdf.parse(datainfo.getTime());
                        currentTime = date.getTime(); // 服务器当前时间
                        mPosition = 0;
                        changePage = 0;
                        getData(true, false);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void doFailure(String error_msg) {
                currentTime = System.currentTimeMillis();
                mPosition = 0;
                changePage = 0;
                getData(true, false);
            }
        });
    }

    /**
     * Builds one list request from all filter fields. Depending on page, changePage, isRefresh and
     * isUnQuoteOutSideToInside, the response either fills the list from page 1, appends a page,
     * appends one row after a removal, or replaces a single row.
     */
    private void getData(boolean isRefresh, boolean isUnQuoteOutSideToInside) {
        // The progress dialog is shown for every load and dismissed in each callback.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        // A non-zero changePage overrides page for this request only; callers reset it to 0 before
        // ordinary loads.
        if (changePage != 0) {
            requestMap.put("page", String.valueOf(changePage));
        } else {
            requestMap.put("page", String.valueOf(page));
        }
        // Captures page at send time. A response whose page is now above page, as after a refresh
        // reset it to 1, is dropped so a stale later page is not mixed into the new list.
        final int requestPage = page;
        requestMap.put("pagesize", String.valueOf(mPageSize));
        // Empty filters are left out of the request; brandid and categoryid hold -1 rather than
        // empty by default, so they are still sent.
        if (!StringUtils.isNullOrEmpty(levelcode)) {
            requestMap.put("levelcode", levelcode);
        }
        if (!StringUtils.isNullOrEmpty(brandid)) {
            requestMap.put("brandid", brandid);
        }
        if (!StringUtils.isNullOrEmpty(categoryid)) {
            requestMap.put("categoryid", categoryid);
        }
        if (!StringUtils.isNullOrEmpty(modelid)) {
            requestMap.put("modelid", modelid);
        }


        if (!StringUtils.isNullOrEmpty(modelname)) {
            requestMap.put("modelname", modelname);
        }

        if (!StringUtils.isNullOrEmpty(skuName)) {
            requestMap.put("skuname", skuName);
        }
        // isquote=0 未报价
        requestMap.put("isquote", String.valueOf(isquote));

        GoomaHttpApi.httpRequest(this, URLs.GET_PACK_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String response) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (requestPage > page) {
                    return;
                }
                ResponseData<PackDetail> result = ProcessNetData.processPackDetail(LeakCollectDetailActy.this, response);
                if (result.getErrcode() == 0) {
                    PackDetail packDetail = result.getDatainfo();
                    if (packDetail != null) {
                        packhHead = packDetail.getPack();
                        // The header and its totals are refreshed from every response, including
                        // single-row reloads.
                        setTitleViewData();

                        List<PackDetail.ModellistBean> modellist = packDetail.getModellist();
                        pagecount = result.getPagecount();
                        int listSize = modellist.size();
                        // Page 1 always replaces the whole list and switches the empty view and
                        // load-more according to whether any rows came back.
                        if (page == 1) {
                            list.clear();
                            if (listSize > 0) {
                                setVisi(true);
                                smartRefreshLayout.setEnableLoadMore(true);
                                list.addAll(modellist);
                            } else {
                                setVisi(false);
                                smartRefreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            if (isRefresh) {
                                if (listSize > 0) {
                                    // After a removal the current page is fetched again, and if it
                                    // comes back full its last row, index 49, is appended. With
                                    // page 3 and 150 rows, removing one leaves 149 and the
                                    // appended row restores 150. A short page appends nothing.
                                    if (isUnQuoteOutSideToInside) {
                                        if (listSize == mPageSize) {
                                            list.add(modellist.get(mPageSize - 1));
                                        }
                                    } else {
                                        list.addAll(modellist);
                                    }
                                }

                            } else {
                                // Replaces one row using its offset inside the fetched page:
                                // mPosition 120 with changePage 3 reads modellist index 120 - 2 *
                                // 50 = 20.
                                list.set(mPosition, modellist.get(mPosition - (changePage - 1) * mPageSize));

                            }

                        }
                        // The adapter status is taken from the pack header on every response.
                        adapter.setStatus(packhHead.getStatus());
                        // Full reloads notify the whole adapter and, after a removal, scroll to
                        // the removed row's index; single-row reloads notify only mPosition.
                        if (isRefresh) {
                            adapter.notifyDataSetChanged();
                            if (isUnQuoteOutSideToInside) {
                                recyclerView.scrollToPosition(mPosition);
                            }
                        } else {
                            adapter.notifyItemChanged(mPosition);
                        }
                    }
                }
            }

            @Override
            public void doFailure(String error_msg) {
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
    private void setVisi(boolean isShow) {
        if (isShow) {
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the header totals into fields and the title area on every list response.
     */
    private void setTitleViewData() {
        bidprice = packhHead.getBidprice();
        status = packhHead.getStatus();
        int bidcount = packhHead.getBidcount();
        number = packhHead.getNumber();
        openprice = packhHead.getOpenprice();

        tvTitleType.setText("");
        tvTitle.setText(packhHead.getPackname());

        llHead.setBackgroundResource(R.drawable.shape_gradual_yellow);
        rlTitle.setBackgroundResource(R.drawable.shape_gradual_yellow);
        tvTotalHint.setBackgroundColor(getResources().getColor(R.color.yellow10));
        tvTitleType.setText("捡");

        // Starts the countdown only when status is 2 and no timer exists yet, so repeated
        // responses never create a second timer.
        if (2 == status && countDownTimer == null) {
            setCountDownTime();
        }


        tvTotalHint.setText("本场出价" + bidcount + "件，合计¥" + bidprice);
    }


    /**
     * Counts down from the fixed currentTime to the pack end time. If the end time is not later,
     * including when it failed to parse and became 0, no timer is started.
     */
    private void setCountDownTime() {
        countDownTimeLl.setVisibility(View.VISIBLE);
        endTimeLl.setVisibility(View.GONE);
        packhHead.getStarttime();
        long endTime = getLongTime(packhHead.getEndtime());
        if (currentTime < endTime) {
            countDownTime(endTime - currentTime);
        }
    }

    private void countDownTime(long time) {
        // Ticks once a second. Each tick splits the remaining milliseconds with getDatePoor and
        // pads each part below 10 with a leading zero, so 5 shows as 05.
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long l) { //参数l为毫秒
                Long[] datePoor = getDatePoor(l);
                if (datePoor[0] <= 9) {
                    tvHour.setText("0" + datePoor[0]);
                } else {
                    tvHour.setText(String.valueOf(datePoor[0]));
                }
                if (datePoor[1] <= 9) {
                    tvMinute.setText("0" + datePoor[1]);
                } else {
                    tvMinute.setText(String.valueOf(datePoor[1]));
                }
                if (datePoor[2] <= 9) {
                    tvSecond.setText("0" + datePoor[2]);
                } else {
                    tvSecond.setText(String.valueOf(datePoor[2]));
                }
            }

            @Override
            public void onFinish() {
                tvHour.setText("00");
                tvMinute.setText("00");
                tvSecond.setText("00");
                adapter.setStatus(99);
                adapter.notifyDataSetChanged();
            }
        };
        countDownTimer.start();
    }


    /**
     * Parses the same yyyy-MM-dd HH:mm:ss pattern as the server time; a string that does not parse
     * gives 0.
     */
    private long getLongTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeL = 0;
        try {
            Date date = sdf.parse(time);
            timeL = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeL;
    }

    /**
     * Splits a millisecond span into hours, minutes and seconds, folding whole days into hours so
     * the hour part can exceed 23. For example, 90,061,000 ms is 1 day plus 3,661,000 ms, giving
     * {25, 1, 1}. Leftover milliseconds are dropped.
     */
    private Long[] getDatePoor(long diff) {
        long day = diff / (24 * 60 * 60 * 1000);
        long hour = (diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
        long min = ((diff % (60 * 60 * 1000)) / (60 * 1000));
        long sec = (diff % (60 * 1000) / 1000);
        Long[] times = {(hour + day * 24), min, sec};
        return times;
    }


    /**
     * Fetches the data that the model window is built from; a -1 category is sent as 0, and the
     * same value is stored on the result. A failure is ignored, leaving mSearchPackData null, so
     * the model and level buttons do nothing beyond closing other windows.
     */
    private void getPackSearchList() {
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        String categoryidTemp = "-1".equals(categoryid) ? "0" : categoryid;
        requestMap.put("category", categoryidTemp);
        GoomaHttpApi.httpRequest(this, URLs.SEARCH_PACK_DATA, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String response) {
                ResponseData<SearchPackData> result = ProcessNetData.processPackSearchData(LeakCollectDetailActy.this, response);
                mSearchPackData = result.getDatainfo();
                if (mSearchPackData != null) {
                    mSearchPackData.setPackId(packId);
                    mSearchPackData.setCategoryId(categoryidTemp);
                }

            }

            @Override
            public void doFailure(String error_msg) {
            }
        });
    }

    /**
     * Resets both model arrows and hides the top filter strip; each dismiss callback does the same
     * for its own buttons.
     */
    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        ivTopType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        topScroview.setVisibility(View.GONE);
        llStatusBar.setVisibility(View.GONE);
    }

    @Override
    public void modelFilterConfirm(String categoryid, String brandid, String modelid, String modelname) {
        if ("品类型号".equals(modelname)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        tvType.setText(modelname);
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        if (this.categoryid.equals(categoryid) && this.brandid.equals(brandid) && this.modelid.equals(modelid)) {
            return;
        }
        // A comma in modelid means several models, which disables attributes just as an empty id
        // does.
        if (!StringUtils.isNullOrEmpty(modelid) && !modelid.contains(",")) {
            changeAttributesInfo(true);
        } else {
            changeAttributesInfo(false);
        }
        // skuName is cleared so attributes picked for the previous model are not sent with the new
        // one.
        skuName = "";
        this.categoryid = categoryid;
        this.brandid = brandid;
        this.modelid = modelid;
        refreshData();
    }


    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        ivTopLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        topScroview.setVisibility(View.GONE);
        llStatusBar.setVisibility(View.GONE);
    }

    @Override
    public void levelConfirm(String levelcode, String levelName) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(levelName);
        if ("物品等级".equals(levelName)) {
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvLevel.setTextColor(getResources().getColor(R.color.yellow3));
        }

        if (this.levelcode.equals(levelcode)) {
            return;
        }
        this.levelcode = levelcode;
        refreshData();

    }

    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        ivTopAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        topScroview.setVisibility(View.GONE);
        llStatusBar.setVisibility(View.GONE);
    }

    @Override
    public void attributesFilterConfirm(String skuName) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        ivTopAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        this.skuName = skuName;
        if (!TextUtils.isEmpty(modelname)) {
            tvType.setTextColor(getResources().getColor(R.color.tcccc));
        } else {
            if ("品类型号".equals(msg)) {
                tvType.setTextColor(getResources().getColor(R.color.tc333));
            } else {
                tvType.setTextColor(getResources().getColor(R.color.yellow3));
            }
        }
        tvType.setText(msg);
        if (!StringUtils.isNullOrEmpty(skuName)) {
            tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
            tvTopAttributes.setTextColor(getResources().getColor(R.color.yellow3));
        } else {
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
            tvTopAttributes.setTextColor(getResources().getColor(R.color.tc333));
        }
        refreshData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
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
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshData();


    }

    /**
     * Returns to page 1 with ordinary loading and re-enables load-more. The refresh indicator is
     * closed after 1000 ms, whenever the request itself finishes.
     */
    private void refreshData() {
        changePage = 0;
        mPosition = 0;
        page = 1;
        getData(true, false);
        smartRefreshLayout.setNoMoreData(false);// 重置
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so its ticks stop touching views after the screen is gone, and
        // each pop-up that was created is released.
        super.onDestroy();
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

    @Override
    public void closeWindow() {

    }

    @Override
    public void confirmWindow(String goodslevelid, String userprice, String number) {
    }

    @Override
    public void confirmWindow2(String goodslevelid, String userprice, String number, String isopen) {
        // 确认修改我的报价
        requestChangePrice(goodslevelid, userprice, number);
    }

    @Override
    public void getProgertyModelIds(String modelids, String modelname) {
        if (!StringUtils.isNullOrEmpty(modelids) && !modelids.contains(",")) {
            changeAttributesInfo(true);
        } else {
            changeAttributesInfo(false);
        }
        setPropertyModelId(modelids);
        msg = modelname;
    }

    private void setPropertyModelId(String modelids) {
        // The old id moves into mLastPropertyId only on a real change, so the next attributes tap
        // sees a mismatch and loads again.
        if (!TextUtils.equals(modelids, mPropertyId)) {
            mLastPropertyId = mPropertyId;
            mPropertyId = modelids;
        }
    }

    /**
     * Copies the row's counts and prices into a NormalPackDetail and opens the leak-collect price
     * window anchored at the tapped view; its confirmation comes back through confirmWindow2.
     */
    private void clickedNomorlBid(PackDetail.ModellistBean bean, View view) {
        ChangePriceWindowUtil changePriceWindowUtil = new ChangePriceWindowUtil();
        changePriceWindowUtil.setWindowListener(this);
        NormalPackDetail packDetail = new NormalPackDetail();
        packDetail.setNumber(bean.getNumber());
        packDetail.setReferenceprice(bean.getReferenceprice2());
        packDetail.setOpenprice(bean.getOpenprice());
        packDetail.setUserprice(bean.getUserprice());
        packDetail.setUserneedcount(bean.getUserneedcount());
        packDetail.setGoodslevelid(bean.getGoodslevelid());
        packDetail.setCategoryid(bean.getCategoryid());
        changePriceWindowUtil.showLeakCollectWindow(LeakCollectDetailActy.this, view, packDetail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WEB_REPORT_DETAIL && resultCode == RESULT_OK) {
            if (data != null) {
                mPosition = data.getIntExtra("position", 0);
                if (isUnQuote) {
                    list.remove(mPosition);
                    getData(true, true);
                } else {
                    changePage = mPosition / mPageSize + 1;
                    getData(false, false);
                }
            }

        }

    }

    @Override
    public void quoteFilterDismiss() {
        ivQuoteType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        ivTopQuote.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        topScroview.setVisibility(View.GONE);
        llStatusBar.setVisibility(View.GONE);
    }

    @Override
    public void quoteFilterConfirm(QuoteStatusBean quoteStatus) {
        ivQuoteType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        if (quoteStatus == null || "状态".equals(quoteStatus.getQuoteText())) {
            tvQuoteType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvQuoteType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        // Choosing the status already in effect, or no status, changes nothing and skips the reload.
        if (quoteStatus == null || isquote == quoteStatus.getQuoteStatus()) {
            return;
        }
        tvQuoteType.setText(quoteStatus.getQuoteText());
        isquote = quoteStatus.getQuoteStatus();
        isUnQuote = isquote == 0;
        refreshData();
    }
}
