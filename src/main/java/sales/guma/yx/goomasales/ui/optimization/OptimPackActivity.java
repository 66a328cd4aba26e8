/*
 * Shows the goods of the day's bidding sessions ("packs"): it reads the server time, loads the
 * pack list into a horizontal header, picks a pack, then loads that pack's header figures and a
 * paged list of goods. A countdown runs to the last pack's end time. getCurrentTime must finish
 * first, because its currentTime feeds both the countdown and the header adapter before
 * getPackList runs. Each filter popup, tag toggle or pack tap writes a shared field such as
 * mPackId, levelcode, modelid, skuName, isquote or mTagName, then calls refreshData; every list
 * request is built from those fields by getCurentPackListData. A price change goes through a popup
 * and ends in getPackInfo(2), which patches the loaded list in place.
 */
package sales.guma.yx.goomasales.ui.optimization;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BidGoods;
import sales.guma.yx.goomasales.bean.MatchPriceBean;
import sales.guma.yx.goomasales.bean.OptimPackItem;
import sales.guma.yx.goomasales.bean.QuoteStatusBean;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.bean.TimeBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.CommonFilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;
import sales.guma.yx.goomasales.utils.QuotePopWindowUtil;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Description : 优化场次商品列表页
 */
public class OptimPackActivity extends BaseActivity implements ChangePriceWindowUtil.ChangePriceWindowListener,
        CommonFilterPopWindowUtil.ModelFilterListener, LevelPopWindowUtil2.LevelListener,
        AttributesPopWindowUtil.AttributesFilterListener, CommonFilterPopWindowUtil.PropertyListener,
        AppBarLayout.OnOffsetChangedListener, OnRefreshListener, OnLoadMoreListener, OptimItemPackAdapter.OnPackEndListener, QuotePopWindowUtil.QuoteFilterListener {

    /**
     * Horizontal strip of the day's packs, backed by optimPackItemList through mItemPackAdapter;
     * tapping a row switches mPackId.
     */
    @BindView(R.id.headRv)
    RecyclerView headRv;

    @BindView(R.id.timeFilterLayout)

    LinearLayout timeFilterLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.footerView)
    ClassicsFooter footerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Vertical goods list backed by the shared field list through adapter; setVisi swaps it with
     * tvEmpty when a first page comes back empty or the pack ends.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.iv_performance)
    ImageView ivPerformance;
    @BindView(R.id.performanceFilterLayout)
    LinearLayout performanceFilterLayout;
    @BindView(R.id.tvTotalHint)
    TextView tvTotalHint;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;
    /**
     * tvHour, tvMinute and tvSecond are rewritten on every countdown tick, each padded to two
     * digits.
     */
    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.tvMinute)
    TextView tvMinute;
    @BindView(R.id.tvSecond)
    TextView tvSecond;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.tvTimeStatus)
    TextView tvTimeStatus;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.tvQuoteType)
    TextView tvQuoteType;
    @BindView(R.id.ivQuoteType)
    ImageView ivQuoteType;
    @BindView(R.id.quoteFilterLayout)
    LinearLayout quoteFilterLayout;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvGood)
    TextView tvGood;
    @BindView(R.id.tvOffical)
    TextView tvOffical;

    /**
     * Non-null only while a countdown runs: onFinish and onDestroy set it back to null, and
     * getPackList starts a new countdown only when it is null.
     */
    private CountDownTimer countDownTimer;
    private CommonFilterPopWindowUtil filterPopWindowUtil;
    private LevelPopWindowUtil2 levelPopWindowUtil;
    private AttributesPopWindowUtil attributesPopWindowUtil;
    private OptimItemPackAdapter mItemPackAdapter;
    private QuotePopWindowUtil mQuoteWindowUtil;
    private OptimPackDetailAdapter adapter;
    /**
     * True while the app bar is not fully collapsed, as worked out in onOffsetChanged; the filter
     * buttons collapse the bar first when it is set.
     */
    private boolean isExpand;
    /**
     * Gates the attributes popup; it is set only through changeAttributesInfo, which enables it
     * when exactly one model id is chosen or when a model is fixed by the launching intent.
     */
    private boolean isAttributesEnabled;
    /**
     * packStatus comes from the header info and is handed to the adapter. When changePage is
     * non-zero, it replaces page in the next list request, so that one already loaded page can be
     * reloaded to refresh a single row.
     */
    private int packStatus, changePage;
    private BidGoods bidGoods;
    private long currentTime;
    /**
     * msg is the label of the current model choice; attributesFilterConfirm writes it back onto
     * tvType.
     */
    private String modelname, msg;
    private SearchPackData mSearchPackData;
    private boolean isHistoryPack;
    private boolean isUserCertified;
    private String mPackEndTime;
    /**
     * Set when the countdown finishes or the header adapter reports the pack end; it makes
     * pull-to-refresh restart from getCurrentTime instead of just reloading the list.
     */
    private boolean isCurentPackEnd;
    /**
     * Quote-status filter sent with every list request; it starts at 0, together with isUnQuote =
     * true and the "未报价" label set in initView.
     */
    private int isquote = 0;
    /**
     * Empty strings are left out of the list request, so only a non-empty filter narrows the
     * results; brandid and categoryid start at "-1".
     */
    private String levelcode = "", skuName = "", brandid = "-1", categoryid = "-1", modelid = "";
    private String mPackId = "";
    private int page = 1;
    /**
     * Page size for the goods list, 50; the row arithmetic in getPackInfo and
     * getCurentPackListData relies on every full page having this many rows.
     */
    private int mPageSize = Integer.parseInt("50");
    private List<OptimPackItem> optimPackItemList = new ArrayList<>();
    private List<MatchPriceBean> list = new ArrayList<>();
    /**
     * Mirrors isquote == 0. After a price change it decides whether the priced row is removed from
     * the list (true) or reloaded in place (false).
     */
    private boolean isUnQuote = true;
    /**
     * Taken from the last goods-list response; onLoadMore asks for another page only while
     * list.size() is below it.
     */
    private int pagecount;
    /**
     * Index in list of the row being priced or returned from the detail screen; refreshData and
     * onLoadMore reset it to 0.
     */
    private int mPosition;
    private static final int WEB_REPORT_DETAIL = 10;
    /**
     * mPropertyId is the single model id the attributes popup should load. mLastPropertyId is the
     * id it loaded last, so reopening the popup with an unchanged id skips the reload.
     */
    private String mPropertyId = "";
    private String mLastPropertyId = "";
    /**
     * Value of the "tag" request parameter: one of the two tag labels set in click, or empty. Only
     * one tag is sent at a time, even though two toggles exist.
     */
    private String mTagName = "";
    private boolean isOfficalChecked;

    /*质检标签*/
    private boolean isGoodChecked;

    /**
     * The order matters: views are bound before initView uses them, initListener needs the
     * adapters that initView creates, and getCurrentTime starts the server-time → pack-list →
     * header → goods chain.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optim_pack);
        ButterKnife.bind(this);
        initStatusBar();
        initView();
        // Certification is read at creation and read again in onResume.
        isUserCertified = isUserCertified();
        initListener();
        getCurrentTime();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again here so a certification finished on another screen takes effect when the user
        // comes back.
        isUserCertified = isUserCertified();
    }

    /**
     * Places the top bar just below the status bar and keeps the collapsed toolbar 50dp plus the
     * status-bar height tall. For example, with a 24px status bar and 50dp = 150px, the minimum
     * height is 174px, so the bar stays visible when collapsed.
     */
    private void initStatusBar() {
        collapsingToolbarLayout.setMinimumHeight(DensityUtil.dp2px(50) + AppContext.statusBarHeight);
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = AppContext.statusBarHeight;
        layoutParams.height = DensityUtil.dp2px(50);
        rlTop.setLayoutParams(layoutParams);
    }

    /**
     * When the intent carries a modelname, the model filter is locked to it and the intent's
     * modelid becomes both the request's model ids and the attributes popup's property id. Without
     * one, the model filter stays open and attributes stay disabled until a single model is
     * picked.
     */
    private void initView() {
        attributesFilterLayout.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);
        quoteFilterLayout.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        brandid = intent.getStringExtra("brandid");
        categoryid = StringUtils.isNullOrEmpty(categoryid) ? "-1" : categoryid;
        tvType.setText("品类型号");
        modelname = intent.getStringExtra("modelname");
        if (!TextUtils.isEmpty(modelname)) {
            tvType.setText(modelname);
            tvType.setTextColor(getResources().getColor(R.color.tcccc));
            ivType.setImageResource(R.mipmap.choose_normal);
            modelFilterLayout.setEnabled(false);
            modelFilterLayout.setClickable(false);
            msg = modelname;
            modelid = intent.getStringExtra("modelid");
            mPropertyId = modelid;
            changeAttributesInfo(true);
        } else {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
            ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            modelFilterLayout.setEnabled(true);
            modelFilterLayout.setClickable(true);
            changeAttributesInfo(false);
        }
        tvQuoteType.setText("未报价");
        tvQuoteType.setTextColor(getResources().getColor(R.color.yellow3));
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // Load-more stays off when the list does not fill the screen; getCurentPackListData turns
        // it on or off again after every first page.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        headRv.setLayoutManager(llm);
        mItemPackAdapter = new OptimItemPackAdapter(R.layout.item_optim_pack, optimPackItemList);
        mItemPackAdapter.setmPackEndListener(this);
        headRv.setAdapter(mItemPackAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new OptimPackDetailAdapter(R.layout.optim_pack_item, list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setStatusBar(int colorId) {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    /**
     * The bar counts as expanded unless it is scrolled by its full range. For example, with a
     * range of 300, offset -120 gives isExpand true and offset -300 gives false.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float totalScrollRange = appBarLayout.getTotalScrollRange();
        isExpand = (Math.abs(verticalOffset) < totalScrollRange);
    }

    private void initListener() {
        appBarLayout.addOnOffsetChangedListener(this);
        // Header taps: a pack with status 1 only shows a toast. Status 99 switches to history
        // mode, and any other status to live mode. In both cases the tapped pack is marked
        // checked, mPackId changes, refreshData reloads page 1, getPackInfo(1) reloads the header
        // and asks for the list again on success, and the search data is fetched again. The
        // adapter's history flag itself is updated only when the list response arrives.
        mItemPackAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.contentLayout:
                        OptimPackItem optimPackItem = optimPackItemList.get(position);
                        /*未开始*/
                        if (optimPackItem.status == 1) {
                            ToastUtil.showToastMessage(OptimPackActivity.this, "场次未开始");
                            return;
                        } else if (optimPackItem.status == 99) {
                            /*已结束的场次*/
                            isHistoryPack = true;
                            /*改变点击状态*/
                            changePacksClickStatus(position);
                            mItemPackAdapter.notifyDataSetChanged();
                            mPackId = optimPackItem.packid;
                            getPackSearchList();

                            /*当前正在竞价的列表*/
                            refreshData();
                            getPackInfo(1);
                        } else {
                            changePacksClickStatus(position);
                            mItemPackAdapter.notifyDataSetChanged();
                            isHistoryPack = false;
                            mPackId = optimPackItem.packid;
                            refreshData();
                            getPackInfo(1);
                            /*获取搜索数据*/
                            getPackSearchList();
                        }
                        break;
                }
            }
        });
        // Row taps. rlCommon opens the detail screen under WEB_REPORT_DETAIL and passes -1 instead
        // of the row index when the adapter is in history mode. tvChangePrice first requires
        // certification, then a contract check, and only then records mPosition and opens the
        // price popup.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                MatchPriceBean modellistBean = list.get(position);
                switch (view.getId()) {
                    case R.id.rlCommon:
                        int curentPosition = (adapter.isHistoryPack()) ? -1 : position;
                        UIHelper.goOptimizationDetailActy(OptimPackActivity.this, modellistBean, curentPosition, WEB_REPORT_DETAIL);
                        break;
                    case R.id.tvChangePrice: //修改价格
                        if (isUserCertified) {
                            if (isNeedReContract()) {
                                showReContractDialog(getReContractDialogType());
                            } else {
                                mPosition = position;
                                clickedNomorlBid(modellistBean, view);
                            }
                        } else {
                            showSignContractDialog();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Each filter button collapses the app bar without animation and opens its popup 150 ms later,
     * after the collapse has taken effect, so the popup is placed against the view in its new
     * position.
     */
    @OnClick({R.id.ivLeft, R.id.tvRule, R.id.ivRight, R.id.ivSearch, R.id.modelFilterLayout, R.id.levelFilterLayout, R.id.quoteFilterLayout, R.id.attributesFilterLayout, R.id.tvOffical, R.id.tvGood})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.attributesFilterLayout:
                if (isExpand) {
                    appBarLayout.setExpanded(false, false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSortWindow(view);
                    }
                }, 150);
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRule:
            case R.id.ivRight:
                goWebUrl("暗拍规则", "https://mp.weixin.qq.com/s/A8W7ai5J7rD6AaCsqqp9YQ");
                break;
            // Without a fixed model, search needs the header info (bidGoods) for the pack type and
            // does nothing until it has loaded. With a model fixed by the intent, the button
            // closes this screen instead.
            case R.id.ivSearch:
                /*跳转到搜索页*/
                if (StringUtils.isNullOrEmpty(modelname)) {
                    if (bidGoods == null) break;
                    UIHelper.goSearchModelActy(this, mPackId, String.valueOf(bidGoods.getPacktype()));
                } else {
                    finish();
                }
                break;
            case R.id.levelFilterLayout:
                if (isExpand) {
                    appBarLayout.setExpanded(false, false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLevelWindow(view);
                    }
                }, 150);
                break;
            case R.id.modelFilterLayout:
                if (isExpand) {
                    appBarLayout.setExpanded(false, false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showModelWindow(view);
                    }
                }, 150);
                break;
            case R.id.quoteFilterLayout:
                if (isExpand) {
                    appBarLayout.setExpanded(false, false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showQuoteWindow(view);
                    }
                }, 150);
                break;
            // Toggles the reputation tag, deselects the other tag's view if it was checked, and
            // reloads from page 1 with the new tag or with none.
            case R.id.tvGood:
                tvGood.setSelected(!tvGood.isSelected());
                if (isOfficalChecked) {
                    tvOffical.setSelected(false);
                }

                if (tvGood.isSelected()) {
                    mTagName = "信誉极好";
                    isGoodChecked = true;
                } else {
                    mTagName = "";
                    isGoodChecked = false;
                }
                refreshData();
                break;
            case R.id.tvOffical:
                tvOffical.setSelected(!tvOffical.isSelected());
                if (isGoodChecked) {
                    tvGood.setSelected(false);
                }

                if (tvOffical.isSelected()) {
                    mTagName = "官方质检";
                    isOfficalChecked = true;
                } else {
                    mTagName = "";
                    isOfficalChecked = false;
                }
                refreshData();
                break;
        }
    }

    /**
     * 获取暗拍列表
     */
    private void getPackList() {
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_OPTIM_PACK_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<OptimPackItem>> responseData = ProcessNetData.disposeOptimPackListData(resultStr);
                optimPackItemList = responseData.model;
                /*当天最后一场结束时间*/
                int size = optimPackItemList == null ? 0 : optimPackItemList.size();
                if (size == 0) {
                    return;
                }
                mPackEndTime = optimPackItemList.get(size - 1).endtime;
                // The countdown targets the end time of the last pack in the list and is started
                // only once; a later reload keeps the running timer.
                if (countDownTimer == null) {
                    isCurentPackEnd = false;
                    setCountDownTime(mPackEndTime);
                }

                int packPosition = 0;
                boolean isCurentPack = false;
                // Picks the pack to show. The first status-2 pack wins and ends the scan;
                // otherwise the last status-99 pack is used, or index 0 if there is none. For
                // example, statuses [99,99,2,1] select index 2 in live mode, [99,99,1] select
                // index 1 in history mode, and [1,1] select index 0 in history mode.
                for (int i = 0; i < size; i++) {
                    OptimPackItem optimPackItem = optimPackItemList.get(i);
                    int status = optimPackItem.status;

                    if (status == 99) {
                        packPosition = i;
                    }

                    if (status == 2) {
                        packPosition = i;
                        isCurentPack = true;
                        break;
                    }
                }

                OptimPackItem curentItem = optimPackItemList.get(packPosition);
                curentItem.isChecked = true;
                mPackId = curentItem.packid;
                isHistoryPack = !isCurentPack;
                adapter.setHistoryPack(isHistoryPack);
                // Scrolls to the pack before the selected one so the earlier pack stays in view.
                // For example, packPosition 3 scrolls to 2, and 0 stays at 0.
                int scrollPosition = (packPosition == 0) ? packPosition : packPosition - 1;
                headRv.scrollToPosition(scrollPosition);
                mItemPackAdapter.setmCurrentTime(currentTime);
                mItemPackAdapter.setNewData(optimPackItemList);
                getPackInfo(1);
                getPackSearchList();
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(OptimPackActivity.this, msg);
            }
        });
    }

    /**
     * 获取服务器时间
     */
    private void getCurrentTime() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_SERVER_TIME, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<TimeBean> responseData = ProcessNetData.processTimeInfo(OptimPackActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    TimeBean timeBean = responseData.getDatainfo();
                    try {
                        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = sDateFormat.parse(timeBean.getTime());
                        currentTime = date.getTime();
                        getPackList();
                    } catch (ParseException e) {
                        e.printStackTrace();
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
     * 请求暗拍Header数据
     *
     * @param type
     */
    private void getPackInfo(final int type) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", mPackId);
        GoomaHttpApi.httpRequest(this, URLs.GET_PACK_HEAD_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<BidGoods> responseData = ProcessNetData.procesPackHeadInfo(resultStr);
                BidGoods bidGoodsInfo = responseData.model;
                if (bidGoodsInfo != null) {
                    bidGoods = bidGoodsInfo;
                    setTitleViewData();
                    // 1 初始化的时候进来，其他不是初始化进来的
                    if (type == 1) {
                        getCurentPackListData(mPackId, true, false);
                    } else { //2
                        // When the filter shows unquoted goods, the priced row no longer matches
                        // it, so it is dropped and the current page is reloaded with isBid set to
                        // fill the gap. For example, with 100 rows loaded (page 2), removing one
                        // leaves 99, and the reloaded page 2 ends with the row that has now moved
                        // into its range.
                        if (isUnQuote) {
                            /*未报价成功的时候减掉这一个*/
                            list.remove(mPosition);
                            getCurentPackListData(mPackId, true, true);
                        } else {
                            /*已报价页更新单个 position/pagesize+1*/
                            changePage = mPosition / mPageSize + 1;
                            getCurentPackListData(mPackId, false, false);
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
     * Loads the filter data for mPackId; a categoryid of "-1" is sent as "0". The pack id and
     * category are stored on the result for the model popup, and showModelWindow and
     * showLevelWindow do nothing while the result is null. A failure is ignored and keeps the
     * previous data.
     */
    private void getPackSearchList() {
        requestMap = new TreeMap<>();
        requestMap.put("packid", mPackId);
        String categoryidTemp = "-1".equals(categoryid) ? "0" : categoryid;
        requestMap.put("category", categoryidTemp);
        GoomaHttpApi.httpRequest(this, URLs.SEARCH_PACK_DATA, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processPackSearchData(OptimPackActivity.this, resultStr);
                mSearchPackData = responseData.getDatainfo();
                if (mSearchPackData != null) {
                    mSearchPackData.setPackId(mPackId);
                    mSearchPackData.setCategoryId(categoryidTemp);
                }
            }

            @Override
            public void doFailure(String msg) {
            }

        });
    }

    /**
     * 设置表头数据
     */
    private void setTitleViewData() {
        packStatus = bidGoods.getStatus();
        tvTotalHint.setText("本场已出价" + bidGoods.getBidnumber() + "件，价格¥" + bidGoods.getBidprice());
    }

    /**
     * 设置倒计时时间
     */
    private void setCountDownTime(String targetTime) {
        long targetTimeL = getLongTime(targetTime);
        if (currentTime < targetTimeL) {
            countDownTime(targetTimeL - currentTime);
        }
    }

    /**
     * 倒计时
     *
     * @param time
     */
    private void countDownTime(long time) {
        // Ticks once a second from the given remaining time; each tick splits the remaining
        // milliseconds with getDatePoor.
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Long[] array = getDatePoor(millisUntilFinished);
                if (array[0] <= 9) {
                    tvHour.setText("0" + array[0]);
                } else {
                    tvHour.setText(String.valueOf(array[0]));
                }
                if (array[1] <= 9) {
                    tvMinute.setText("0" + array[1]);
                } else {
                    tvMinute.setText(String.valueOf(array[1]));
                }
                if (array[2] <= 9) {
                    tvSecond.setText("0" + array[2]);
                } else {
                    tvSecond.setText(String.valueOf(array[2]));
                }
            }

            @Override
            public void onFinish() {
                // Marks the pack as ended so the next pull-to-refresh starts over from the server
                // time, and frees countDownTimer so getPackList can start a new countdown.
                isCurentPackEnd = true;
                countDownTimer = null;
                tvHour.setText("00");
                tvMinute.setText("00");
                tvSecond.setText("00");
            }
        }.start();
    }

    /**
     * Returns 0 when the string cannot be parsed, which callers treat as a time already in the
     * past.
     */
    private long getLongTime(String strTime) {
        long timeL = 0;
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            java.util.Date date = sDateFormat.parse(strTime);
            timeL = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeL;
    }

    /**
     * Splits milliseconds into {hours, minutes, seconds} and folds whole days into the hours. For
     * example, 93,784,000 ms is 1 day, 2 h, 3 min and 4 s, giving {26, 3, 4}.
     */
    private Long[] getDatePoor(long diff) {
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        long ns = 1000;
        long day = diff / nd;
        long hour = diff % nd / nh;
        long min = diff % nd % nh / nm;
        long sec = diff % nd % nh % nm / ns;
        Long[] longs = {hour + day * 24, min, sec};
        return longs;
    }

    /**
     * true shows the goods list and false shows the empty hint, never both.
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
     * 点击事件
     *
     * @param modellistBean
     * @param v
     */
    private void clickedNomorlBid(MatchPriceBean modellistBean, View v) {
        ChangePriceWindowUtil priceWindow = new ChangePriceWindowUtil();
        priceWindow.setWindowListener(this);
        priceWindow.showMatchChangePriceWindow(this, v, modellistBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen reports the changed row's index; 0 is assumed when it sends none.
        if (requestCode == WEB_REPORT_DETAIL && resultCode == RESULT_OK && data != null) {
            mPosition = data.getIntExtra("position", 0);
            getPackInfo(2);
        }
    }

    @Override
    public void closeWindow() {

    }

    /**
     * Only the goods id and price are sent; the number argument is not used.
     */
    @Override
    public void confirmWindow(String goodsid, String bidprice, String number) {
        requestNormalChangePrice(goodsid, bidprice);
    }

    @Override
    public void confirmWindow2(String goodsid, String bidprice, String quoteremark, String myremark) {

    }

    /**
     * 请求修改品类物品报价
     *
     * @param bidprice
     */
    private void requestNormalChangePrice(String goodsid, String bidprice) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", mPackId);
        requestMap.put("goodsid", goodsid);
        requestMap.put("price", bidprice);
        GoomaHttpApi.httpRequest(this, URLs.BIDDING_MATCHUP_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(OptimPackActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    getPackInfo(2);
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

    /**
     * Resets paging so the response lands in the page == 1 branch and replaces the whole list, and
     * clears the no-more-data state that an earlier load-more may have set.
     */
    private void refreshData() {
        changePage = 0;
        mPosition = 0;
        page = 1;
        getCurentPackListData(mPackId, true, false);
        smartRefreshLayout.setNoMoreData(false);
        smartRefreshLayout.finishRefresh(1000);
    }

    /**
     * 品类
     *
     * @param v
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

        if (mSearchPackData == null) return;
        if (filterPopWindowUtil == null) {
            filterPopWindowUtil = new CommonFilterPopWindowUtil(this, mSearchPackData);
            TreeMap<String, String> requestMap = new TreeMap<>();
            requestMap.put("category", "0");
            requestMap.put("packid", mPackId);
            filterPopWindowUtil.setRequestBrandListParams(requestMap);
            filterPopWindowUtil.setKeyCategory("category");
            filterPopWindowUtil.setRequestBrandListUrl(URLs.SEARCH_PACK_DATA);
            filterPopWindowUtil.setmListener(this);
            filterPopWindowUtil.setmPropertyListener(this);
        } else {
            filterPopWindowUtil.updateSearchPackData(mSearchPackData);
        }
        if (filterPopWindowUtil.isPopWindowShowing()) {
            filterPopWindowUtil.dismisFilterPopWindow();
            return;
        }
        filterPopWindowUtil.showFilterPopWindow(v);
        ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
    }

    /**
     * 选择档位
     *
     * @param v
     */
    private void showLevelWindow(View v) {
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
            String[] levelNameArray = getResources().getStringArray(R.array.level_optimpack_list);
            levelPopWindowUtil = new LevelPopWindowUtil2(this, levelNameArray);
            levelPopWindowUtil.setOnLevelListener(this);
        }

        if (levelPopWindowUtil.isPopWindowShowing()) {
            levelPopWindowUtil.dismisFilterPopWindow();
            return;
        }

        levelPopWindowUtil.showFilterPopWindow(v);
        ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
    }

    /**
     * 属性类型   选择属性
     *
     * @param v
     */
    private void showSortWindow(View v) {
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

            if (attributesPopWindowUtil == null) {
                attributesPopWindowUtil = new AttributesPopWindowUtil(this);
                attributesPopWindowUtil.showFilterPopWindow(v, mPackId, mPropertyId, true);
                attributesPopWindowUtil.setOnAttributesListener(this);
                mLastPropertyId = mPropertyId;
                modelid = mPropertyId;
            } else {
                if (attributesPopWindowUtil.isPopWindowShowing()) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                    return;
                } else if (mPropertyId.equals(mLastPropertyId)) {
                    attributesPopWindowUtil.showFilterPopWindow(v, mPackId, mPropertyId, false);
                } else {
                    attributesPopWindowUtil.showFilterPopWindow(v, mPackId, mPropertyId, true);
                    mLastPropertyId = mPropertyId;
                    modelid = mPropertyId;
                }
            }
            ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        } else {
            ToastUtil.showToastMessage(getApplicationContext(), "请选择一个型号后再筛选属性");
        }
    }

    /**
     * 报价类型
     *
     * @param v
     */
    private void showQuoteWindow(View v) {
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }

        if (mQuoteWindowUtil == null) {
            mQuoteWindowUtil = new QuotePopWindowUtil(this);
            mQuoteWindowUtil.setQuoteFilterListener(this);
        }
        if (mQuoteWindowUtil.isPopWindowShowing()) {
            mQuoteWindowUtil.dismisFilterPopWindow();
            return;
        }
        mQuoteWindowUtil.showFilterPopWindow(v);
    }

    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * The label and arrow are always updated, but when category, brand and model are all unchanged
     * it returns without a reload. Attributes are enabled only for exactly one model id, for
     * example "12" but not "12,15" or an empty id, and the previous skuName is cleared because it
     * belonged to the old model.
     */
    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String msg) {
        if ("品类型号".equals(msg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        tvType.setText(msg);
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);

        if (categoryid.equals(categoryId) && brandid.equals(brandId) && modelid.equals(modelId)) {
            return;
        }
        /*取消禁用属性和加载属性数据*/
        if (!StringUtils.isNullOrEmpty(modelId) && !modelId.contains(",")) {
            changeAttributesInfo(true);
        } else {
            changeAttributesInfo(false);
        }

        /*清空属性类型*/
        skuName = "";
        categoryid = categoryId;
        brandid = brandId;
        modelid = modelId;
        refreshData();
    }

    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * The label is always updated; the list is reloaded only when the level code actually changes.
     */
    @Override
    public void levelConfirm(String levelCode, String msg) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(msg);
        if ("物品等级".equals(msg)) {
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvLevel.setTextColor(getResources().getColor(R.color.yellow3));
        }
        if (levelcode.equals(levelCode)) return;
        levelcode = levelCode;
        refreshData();
    }

    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * Applies the chosen SKU names and puts the model label back on tvType in grey when the model
     * is fixed, otherwise in the filter colours. The attributes label is highlighted only when the
     * selection is non-empty. The list is always reloaded.
     */
    @Override
    public void attributesFilterConfirm(String skuName) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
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
        if (!StringUtils.isNullOrEmpty(this.skuName)) {
            tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
        } else {
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
        }
        refreshData();
    }

    /**
     * Called by the model popup while a model is being picked. It only enables or disables
     * attributes and records the property id and label; the list is not reloaded here.
     */
    @Override
    public void getProgertyModelIds(String modelid, String msg) {
        /*取消禁用属性和加载属性数据*/
        if (!StringUtils.isNullOrEmpty(modelid) && !modelid.contains(",")) {
            changeAttributesInfo(true);
        } else {
            changeAttributesInfo(false);
        }
        setPropertyModelId(modelid);
        this.msg = msg;
    }

    /*记录上一次和当前的型号id*/
    private void setPropertyModelId(String modelid) {
        if (!TextUtils.equals(mPropertyId, modelid)) {
            mLastPropertyId = mPropertyId;
        }
        mPropertyId = modelid;
    }

    /**
     * 改变属性启用或者不启用
     */
    private void changeAttributesInfo(boolean isEnabled) {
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
     * 加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        changePage = 0;
        mPosition = 0;
        if (list.size() < pagecount) {
            page++;
            getCurentPackListData(mPackId, true, false);
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        smartRefreshLayout.finishLoadMore(1000);
    }

    /**
     * 计时器结束，重新获取服务器时间
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (isCurentPackEnd) {
            changePage = 0;
            mPosition = 0;
            page = 1;
            getCurrentTime();
        } else {
            refreshData();
        }
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    protected void onDestroy() {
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

    /**
     * 暗拍该场结束
     */
    @Override
    public void onPackEnd() {
        isCurentPackEnd = true;
        setVisi(false);
        smartRefreshLayout.setEnableLoadMore(false);
        adapter.setHistoryPack(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * 请求当前场次商品列表
     *
     * @param packid
     * @param isAllUpdata
     * @param isBid       出价成功
     */
    private void getCurentPackListData(String packid, final boolean isAllUpdata, final boolean isBid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        if (StringUtils.isNullOrEmpty(packid)) {
            DialogUtil.dismissProgressDialog(pressDialogFragment);
            return;
        }
        requestMap = new TreeMap<>();
        requestMap.put("packid", packid);
        // A non-zero changePage takes priority, so a single-row refresh reloads the page that
        // holds mPosition without moving the paging position.
        if (changePage != 0) {
            requestMap.put("page", String.valueOf(changePage));
        } else {
            requestMap.put("page", String.valueOf(page));
        }
        // The page at send time. A response whose page is now above page is dropped, for example a
        // page-3 load that was still running when a refresh reset page to 1.
        final int requestPage = page;
        requestMap.put("pagesize", String.valueOf(mPageSize));
        if (!StringUtils.isNullOrEmpty(levelcode)) {
            requestMap.put("levelcodes", levelcode);
        }
        if (!StringUtils.isNullOrEmpty(brandid)) {
            requestMap.put("brandid", brandid);
        }
        if (!StringUtils.isNullOrEmpty(categoryid)) {
            requestMap.put("categoryid", categoryid);
        }
        if (!StringUtils.isNullOrEmpty(modelid)) {
            requestMap.put("modelids", modelid);
        }
        if (!StringUtils.isNullOrEmpty(modelname)) {
            requestMap.put("modelname", modelname);
        }
        if (!StringUtils.isNullOrEmpty(skuName)) {
            requestMap.put("skunames", skuName);
        }
        // isquote and tag are sent on every request, tag even when it is empty.
        requestMap.put("isquote", String.valueOf(isquote));
        requestMap.put("tag", mTagName);

        GoomaHttpApi.httpRequest(this, URLs.GET_BIDDING_MATCHUP_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (requestPage > page) return;
                ResponseData<List<MatchPriceBean>> responseData = ProcessNetData.disposeMatchPriceList(OptimPackActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    List<MatchPriceBean> modellist = responseData.getDatainfo();
                    if (modellist != null) {
                        pagecount = responseData.getPagecount();
                        int size = modellist.size();

                        // Page 1 always replaces the whole list, and its size decides whether the
                        // list or the empty hint is shown and whether load-more is on.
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
                            if (isAllUpdata) {
                                if (size > 0) {
                                    // Example: after a removal on page 2 the list holds 99 rows,
                                    // and a full 50-row response adds only its last row, bringing
                                    // the list back to 100; a shorter response adds nothing.
                                    if (isBid) {
                                        /*只取最后一条报价成功的*/
                                        if (size == mPageSize) {
                                            list.add(modellist.get(mPageSize - 1));
                                        }
                                    } else {
                                        list.addAll(modellist);
                                    }
                                }
                            } else {
                                // Maps the list index to an index in the reloaded page. For
                                // example, mPosition 73 with changePage 2 reads response index 73
                                // - 50 = 23.
                                list.set(mPosition, modellist.get(mPosition - ((changePage - 1) * mPageSize)));
                            }
                        }
                        adapter.setHistoryPack(isHistoryPack);
                        adapter.setStatus(packStatus);
                        // A full update redraws every row and, after a removal, scrolls to the
                        // removed row's index; a single-row update redraws only that row.
                        if (isAllUpdata) {
                            adapter.notifyDataSetChanged();
                            if (isBid) {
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
                // Rolls back the page increment from a failed load-more so the next attempt asks
                // for the same page again.
                if (isAllUpdata && !isBid && page > 1) {
                    page--;
                }
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 改变暗拍头部，场次状态
     * 选中的一场变成可点击状态，未选中的是默认状态
     */
    private void changePacksClickStatus(int position) {
        for (int i = 0; i < optimPackItemList.size(); i++) {
            OptimPackItem optimPackItem = optimPackItemList.get(i);
            if (i == position) {
                optimPackItem.isChecked = true;
            } else {
                optimPackItem.isChecked = false;
            }
        }
    }

    /**
     * Only brandid is taken from the new intent before the whole server-time chain runs again; a
     * countdown that is still running is kept.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        brandid = intent.getStringExtra("brandid");
        getCurrentTime();
    }

    @Override
    public void quoteFilterDismiss() {
        ivQuoteType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * The colour follows the chosen status, but the text, isquote and isUnQuote change, and the
     * list is reloaded, only when the status value differs from the current one.
     */
    @Override
    public void quoteFilterConfirm(QuoteStatusBean quoteStatus) {
        ivQuoteType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        if (quoteStatus != null && !"状态".equals(quoteStatus.getQuoteText())) {
            tvQuoteType.setTextColor(getResources().getColor(R.color.yellow3));
        } else {
            tvQuoteType.setTextColor(getResources().getColor(R.color.tc333));
        }
        if (isquote == quoteStatus.getQuoteStatus()) {
            return;
        }
        tvQuoteType.setText(quoteStatus.getQuoteText());
        isquote = quoteStatus.getQuoteStatus();
        isUnQuote = isquote == 0;
        refreshData();
    }

}
