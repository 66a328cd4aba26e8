/*
 * Shows the goods of one flash-sale pack as a paged, filterable list, with a countdown to the
 * pack's end time, and lets a signed-up user submit a price for a row. Startup fetches the server
 * time, then the pack head (getPackInfo), then the first page (getData). The head drives the
 * countdown and the adapter status, and each successful list load also refreshes the totals line.
 * Four pop-up filter windows and a horizontal tag bar write into shared filter fields (levelcode,
 * modelid, skuName, isquote, mTagName and others) and call refreshData, which restarts paging at
 * page 1. After a price is submitted, or the report screen returns OK, getPackInfo(2) reloads the
 * head and then either removes the priced row and refills from the current page or refetches only
 * that row's page, depending on whether the unquoted filter is active.
 */
package sales.guma.yx.goomasales.ui.flashbuy;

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
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BaseModelBean;
import sales.guma.yx.goomasales.bean.BidGoods;
import sales.guma.yx.goomasales.bean.MatchPriceBean;
import sales.guma.yx.goomasales.bean.QuoteStatusBean;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.bean.SortFilter;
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
import sales.guma.yx.goomasales.ui.fragment.adapter.TagListAdapter;
import sales.guma.yx.goomasales.ui.new_pack_normal.NewPackNormalHomeActy;
import sales.guma.yx.goomasales.ui.new_pack_normal.NewPackNormalListAdapter;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil2;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;
import sales.guma.yx.goomasales.utils.QuotePopWindowUtil;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * The activity is itself the callback target for the model, property, level, attributes and quote
 * filter windows, the price window, pull-to-refresh and load-more, and app bar offset changes, so
 * all of those results land in the methods below and share this class's fields.
 */
public class FlashRecomdListActy2 extends BaseActivity implements FilterPopWindowUtil2.ModelFilterListener,
        LevelPopWindowUtil2.LevelListener, OnRefreshListener, OnLoadMoreListener, ChangePriceWindowUtil.ChangePriceWindowListener,
        AttributesPopWindowUtil.AttributesFilterListener, FilterPopWindowUtil2.PropertyListener, QuotePopWindowUtil.QuoteFilterListener,
        AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.footerView)
    ClassicsFooter footerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rvTag)
    RecyclerView rvTag;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tvTitleType)
    TextView tvTitleType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.iv_performance)
    ImageView ivPerformance;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tvNormalPack)
    TextView tvNormalPack;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.performanceFilterLayout)
    LinearLayout performanceFilterLayout;
    @BindView(R.id.tvTimeStatus)
    TextView tvTimeStatus;
    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.tvMinute)
    TextView tvMinute;
    @BindView(R.id.tvSecond)
    TextView tvSecond;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.tvTotalHint)
    TextView tvTotalHint;
    @BindView(R.id.quoteFilterLayout)
    LinearLayout quoteFilterLayout;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.tvQuoteType)
    TextView tvQuoteType;
    @BindView(R.id.ivQuoteType)
    ImageView ivQuoteType;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;

    /**
     * Server time in epoch milliseconds, parsed in getCurrentTime; the countdown subtracts it from
     * the pack end time, so the timer follows the server clock rather than the device clock.
     */
    private long currentTime;
    /**
     * Model/brand data for the model filter window, filled by getPackSearchList; until it arrives
     * the model and level windows do not open.
     */
    private SearchPackData mSearchPackData;
    private FilterPopWindowUtil2 filterPopWindowUtil;
    private String packId; //包ID
    private String packtype = "1";  //包类型
    /**
     * Last page appended to the list; refreshData sets it back to 1, onLoadMore raises it, and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * The adapter is built on this same list object, so every change here must be followed by an
     * adapter notify call to reach the screen.
     */
    private List<MatchPriceBean> list = new ArrayList<>();
    private CountDownTimer countDownTimer;
    /**
     * Pack status copied from the head; it is passed to the report screen, and a value of 2 is the
     * only case that starts the countdown.
     */
    private int status; //状态
    private int bidprice; //当前价
    private int number;  //物品数
    private String openprice; //开价
    /**
     * Flags of the launching intent; when 1, tvNormalPack closes this screen instead of opening
     * the normal pack home screen.
     */
    private int flags;
    /**
     * Row index whose price was just changed or reported; getPackInfo(2) and getData use it to
     * remove, replace or scroll to that row, and it is reset to 0 before full reloads.
     */
    private int mPosition;
    private String modelname; //型号名
    /**
     * Server page holding the row at mPosition, used only for a single-row refresh; 0 means
     * getData requests the normal page instead.
     */
    private int changePage; //显示第几页
    private NewPackNormalListAdapter adapter;
    private String msg;
    private QuotePopWindowUtil mQuoteWindowUtil;
    private int mRecomdNum;
    private int isquote = 0; //1已报价，0未报价，默认0（未报价）的状态显示
    private BidGoods packhHead; //包头
    private String levelcode = ""; //等级码
    private String skuName = ""; //属性
    private String brandid = "-1"; //品牌ID|品牌，默认传时是-1
    private String categoryid = "-1"; //类别ID|类别，默认传时是-1
    private String modelid = ""; //型号IDs
    /**
     * Total taken from the last list reply; onLoadMore compares the number of loaded rows with it
     * to decide whether to request another page.
     */
    private int pagecount;
    /**
     * Property/model id the attributes window was last loaded with; showSortWindow compares it
     * with mPropertyId to decide whether that window must reload.
     */
    private String mLastPropertyId = "";
    /**
     * Comma-joined values of the checked tags, sent as the tag parameter on every list request;
     * empty when no tag is checked.
     */
    private String mTagName = "";
    /**
     * True while the app bar is not fully collapsed; the filter clicks use it to collapse the bar
     * before a window opens.
     */
    private boolean isExpand;
    /**
     * Attribute filtering needs exactly one model id; this flag gates showSortWindow and is set
     * only through changeAttributesInfo.
     */
    private boolean isAttributesEnabled;
    private AttributesPopWindowUtil attributesPopWindowUtil;
    private LevelPopWindowUtil2 levelPopWindowUtil;
    /**
     * Rows per page (50); also the divisor that maps a row index to its server page and position
     * when a single row is refreshed.
     */
    private int mPageSize = Integer.parseInt("50");
    private List<SortFilter> tagList;
    private TagListAdapter tagListAdapter;
    /**
     * Re-read in onResume as well as onCreate, so a user who signs up on another screen can price
     * rows on returning.
     */
    private boolean isUserCertified;  //是否是签约用户
    /**
     * Request code for the report screen; onActivityResult only acts on this code with RESULT_OK.
     */
    private static final int WEB_REPORT_DETAIL = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initData touches them, and initData and initRv create both
        // adapters before initListener attaches click handlers, so this order must be kept. The
        // list itself is not loaded here directly: getCurrentTime triggers getPackInfo(1), which
        // in turn calls getData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_recomd_list);
        ButterKnife.bind(this);
        performanceFilterLayout.setVisibility(View.GONE);
        initStatusBar();
        initData();
        isUserCertified = isUserCertified();
        initRv();
        initListener();
        getCurrentTime(); //获取当前时间
        getPackSearchList(); //获取包型号列表
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the sign-up state each time the screen returns to the front, since the price
        // click relies on this cached value.
        isUserCertified = isUserCertified();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // isExpand is true until the bar has scrolled by its full range; for example, with a range
        // of 300 px an offset of -300 gives false and -120 gives true.
        float maxTransitionY = appBarLayout.getTotalScrollRange();
        isExpand = Math.abs(verticalOffset) < maxTransitionY;
    }

    private void initStatusBar() {
        // The collapsed toolbar keeps 50 dp plus the status bar height, and rlTop is pushed down
        // by the status bar height, so the top bar stays below the transparent status bar set in
        // setStatusBar.
        collapsingToolbarLayout.setMinimumHeight(DensityUtil.dp2px(50) + AppContext.statusBarHeight);
        CoordinatorLayout.LayoutParams relayParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relayParams.topMargin = AppContext.statusBarHeight;
        relayParams.height = DensityUtil.dp2px(50);
        rlTop.setLayoutParams(relayParams);
    }

    @Override
    protected void setStatusBar(int colorID) {
        // Ignores the requested color and makes the status bar transparent, which is why
        // initStatusBar adds the status bar height to the top layout.
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    private void initData() {
        Intent intent = this.getIntent();
        // packId is used by every request on this screen, so the screen depends on the launcher
        // supplying it.
        packId = intent.getStringExtra("packId");
        flags = intent.getFlags();
        // A model passed in modelBean fixes the model filter: the model window is disabled, msg
        // and mPropertyId are seeded from it, and attribute filtering starts enabled.
        BaseModelBean baseModelBean = (BaseModelBean) intent.getSerializableExtra("modelBean");
        if (baseModelBean != null) {
            modelid = baseModelBean.modelId;
            modelname = baseModelBean.modelName;
        }

        ivSearch.setVisibility(View.VISIBLE);
        attributesFilterLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(modelname)) {  //表示从型号跳过来的
            tvType.setText(modelname);
            tvType.setTextColor(getResources().getColor(R.color.tcccc));
            ivType.setImageResource(R.mipmap.choose_normal);
            modelFilterLayout.setEnabled(false);
            modelFilterLayout.setClickable(false);
            msg = modelname;
            // mPropertyId is the model the attributes window loads with; seeding it here lets
            // attribute filtering work without opening the model window first.
            mPropertyId = modelid;
            changeAttributesInfo(true);
        } else {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
            ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            modelFilterLayout.setEnabled(true);
            modelFilterLayout.setClickable(true);
            changeAttributesInfo(false); //属性的筛选也不可以
            // Without a model, an optional categoryid extra chooses the category; a missing or
            // empty value becomes "-1", which is sent as all categories and shown as the default
            // label.
            categoryid = intent.getStringExtra("categoryid");
            categoryid = StringUtils.isNullOrEmpty(categoryid) ? "-1" : categoryid;
            if (!categoryid.equals("-1")) {
                tvType.setText(getCategoryName());
                tvType.setTextColor(getResources().getColor(R.color.yellow3));
            } else {
                tvType.setText("品类型号");
            }
        }

        quoteFilterLayout.setVisibility(View.VISIBLE);
        tvQuoteType.setText("未报价");
        tvQuoteType.setTextColor(getResources().getColor(R.color.yellow3));
        ivQuoteType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);

        rvTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagList = new ArrayList<>();

        // Shown text and sent value are paired by index: the first two tags send their own label,
        // while the third shows one label and sends a different value.
        String[] tagNameArray = {"官方质检", "官方授权质检", "优质商家"};
        String[] tagValueArray = {"官方质检", "官方授权质检", "信誉极好"};

        // Each tag becomes an unchecked SortFilter whose sort holds the value that is sent and
        // whose sortStr holds the text shown.
        for (int i = 0; i < tagNameArray.length; i++) {
            SortFilter sortFilter = new SortFilter();
            sortFilter.setSortStr(tagNameArray[i]);
            sortFilter.setSort(tagValueArray[i]);
            tagList.add(sortFilter);
        }
        tagListAdapter = new TagListAdapter(R.layout.tag_item, tagList);
        rvTag.setAdapter(tagListAdapter);
    }

    private String getCategoryName() {
        String name = "";
        if ("0".equals(categoryid)) {
            name = "手机";
        } else if ("1".equals(categoryid)) {
            name = "平板";
        } else if ("3".equals(categoryid)) {
            name = "单反相机";
        } else if ("2".equals(categoryid)) {
            name = "笔记本";
        }
        return name;
    }

    private void initRv() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // Vertical list using pack_detail_item rows, with the adapter switched to flash-pack mode
        // before it is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new NewPackNormalListAdapter(R.layout.pack_detail_item, list);
        adapter.setFlashPack(true);
        recyclerView.setAdapter(adapter);
        // Load-more stays off while the rows do not fill the screen, so a short first page does
        // not trigger onLoadMore at once.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    private void initListener() {

        // The offset listener keeps isExpand current for the filter clicks; onDestroy removes it
        // again.
        appBarLayout.addOnOffsetChangedListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // The row is taken from the activity's list, which is the same object the adapter
                // shows, so position indexes both.
                final MatchPriceBean modellistBean = list.get(position);
                switch (id) {
                    // Both row layouts open the report screen with request code WEB_REPORT_DETAIL
                    // and the row position; onActivityResult later uses that position to refresh
                    // this row.
                    case R.id.rlCommon:
                    case R.id.rlUniform: //跳到匹配报告界面
                        UIHelper.goNewPackNormalReportActy(FlashRecomdListActy2.this, status, modellistBean, WEB_REPORT_DETAIL, position);
                        break;
                    case R.id.tvChangePrice:
                        // Pricing requires a signed-up user whose contract does not need renewing;
                        // otherwise a dialog for signing up or renewing is shown instead of the
                        // price window.
                        if (isUserCertified) {  //是签约用户
                            if (isNeedReContract()) { //重新去签约界面
                                showReContractDialog(getReContractDialogType());
                            } else {
                                // The position is saved before the price window opens so that,
                                // after submission, getPackInfo(2) knows which row to remove or
                                // refresh.
                                mPosition = position;
                                // When the first-time hint dialog applies, the price window opens
                                // only after that dialog is dismissed; otherwise it opens straight
                                // away.
                                if (DialogPassinWyFirstCommon.isShowWyueHintFirstDialog(FlashRecomdListActy2.this)) {
                                    DialogPassinWyFirstCommon.showDialog(FlashRecomdListActy2.this, new DialogPassinWyFirstCommon.OnDismissDialogListener() {
                                        @Override
                                        public void hintDialogDismiss() {
                                            clickedNomorlBid(modellistBean, view);
                                        }
                                    });
                                } else {
                                    clickedNomorlBid(modellistBean, view);
                                }
                            }
                        } else { //不是签约用户
                            showSignContractDialog(); //去申请签约
                        }
                        break;

                }
            }
        });

        // Toggles the tapped tag, rebuilds mTagName from every checked tag and reloads from page
        // 1.
        tagListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SortFilter sortFilter = tagList.get(position);
                sortFilter.setChecked(!sortFilter.isChecked());
                mTagName = "";
                // Checked values are joined in list order with a trailing comma; for example,
                // checking the first and third tags gives "官方质检,信誉极好," before trimming.
                for (int i = 0; i < tagList.size(); i++) {
                    SortFilter sort = tagList.get(i);
                    if (sort.isChecked()) {
                        mTagName += sort.getSort() + ",";

                    }
                }
                // Drops the trailing comma; with no tag checked mTagName stays empty and an empty
                // tag is still sent.
                if (mTagName.length() > 1) {
                    mTagName = mTagName.substring(0, mTagName.length() - 1);
                }
                tagListAdapter.notifyDataSetChanged();
                refreshData();
            }
        });
    }


    @OnClick({R.id.tvNormalPack, R.id.modelFilterLayout, R.id.levelFilterLayout, R.id.ivLeft, R.id.ivSearch, R.id.attributesFilterLayout, R.id.quoteFilterLayout})
    public void click(final View view) {
        switch (view.getId()) {
            case R.id.levelFilterLayout:
                // Each pop-up filter first collapses an expanded app bar without animation, then
                // opens 150 ms later so the window is anchored after the collapse has taken
                // effect.
                if (isExpand) {
                    appBarLayout.setExpanded(false,false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLevelWindow(view);
                    }
                }, 150);
                break;

            case R.id.modelFilterLayout://型号筛选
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

            case R.id.quoteFilterLayout:  //报价状态筛选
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

            case R.id.tvNormalPack:
                // Opened with flags 1, the button just closes this screen; otherwise it opens the
                // normal pack home screen for the same pack with default filter extras and flags
                // set to 1.
                if (1 == flags) {
                    finish();
                } else {
                    Intent intent = new Intent(this, NewPackNormalHomeActy.class);
                    intent.putExtra("packId", packId);
                    intent.putExtra("packtype", "1");
                    intent.putExtra("modelname", "");
                    intent.putExtra("modelid", "");
                    intent.putExtra("categoryid", "-1");
                    intent.setFlags(1);
                    startActivity(intent);
                }
                break;

            case R.id.ivLeft:
                finish();
                break;

            case R.id.ivSearch:
                // Without a fixed model the search screen for this pack opens; with one, the
                // search icon simply closes this screen.
                if (StringUtils.isNullOrEmpty(modelname)) {
                    UIHelper.goFlashOrderSearchActy(this, packId, packtype);
                } else {
                    finish();
                }
                break;

            case R.id.attributesFilterLayout:  //属性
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
        }
    }

    private void showModelWindow(View view) {
        // Other open windows are dismissed first so only one filter window shows at a time.
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        // Does nothing until getPackSearchList has delivered the model data.
        if (mSearchPackData == null) {
            return;
        }
        // Built once and reused, so selections made in the window persist between openings; it
        // reports back through modelFilterConfirm and getProgertyModelIds.
        if (filterPopWindowUtil == null) {
            filterPopWindowUtil = new FilterPopWindowUtil2(this, mSearchPackData);
            filterPopWindowUtil.setIslightning(1);
            filterPopWindowUtil.setmListener(this); //主要是回调
            filterPopWindowUtil.setmPropertyListener(this);
        }
        // A second tap on the filter closes the window; opening it flips the arrow up, and
        // modelFiterDismiss flips it back.
        if (filterPopWindowUtil.isPopWindowShowing()) {
            filterPopWindowUtil.dismisFilterPopWindow();
        } else {
            filterPopWindowUtil.showFilterPopWindow(view);
            ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }

    private void showLevelWindow(View view) {
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        // Also waits for the model data, although the level window itself is built without it.
        if (mSearchPackData == null) {
            return;
        }
        if (levelPopWindowUtil == null) {
            levelPopWindowUtil = new LevelPopWindowUtil2(this);
            levelPopWindowUtil.setOnLevelListener(this);
        }
        if (levelPopWindowUtil.isPopWindowShowing()) {
            levelPopWindowUtil.dismisFilterPopWindow();
        } else {
            levelPopWindowUtil.showFilterPopWindow(view);
            ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }

    /**
     * Model id the attributes window should load; it changes through initData and
     * setPropertyModelId and is copied into modelid when the attributes window loads for it.
     */
    private String mPropertyId = "";

    private void showSortWindow(View view) {
        if (isAttributesEnabled) {
            // Prevents the model and level windows from showing on top of the attributes window.
            if (filterPopWindowUtil != null) { //防止冲突
                filterPopWindowUtil.dismisFilterPopWindow();
            }
            if (levelPopWindowUtil != null) {
                levelPopWindowUtil.dismisFilterPopWindow();
            }
            // On first use the window is built and loaded for mPropertyId, and that id is recorded
            // as the last loaded one and becomes the list's model filter.
            if (attributesPopWindowUtil == null) {
                attributesPopWindowUtil = new AttributesPopWindowUtil(this);
                attributesPopWindowUtil.setmPackType(0);
                attributesPopWindowUtil.setIslightning(1);
                // The last argument is true when the window is new or the model changed, and false
                // when it can reopen for the same model as before.
                attributesPopWindowUtil.showFilterPopWindow(view, packId, mPropertyId, true);
                attributesPopWindowUtil.setOnAttributesListener(this);
                mLastPropertyId = mPropertyId;
                modelid = mPropertyId;
            } else {
                // Later taps toggle the window; it reloads for the new model only when mPropertyId
                // differs from mLastPropertyId.
                if (attributesPopWindowUtil.isPopWindowShowing()) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                } else {
                    if (mPropertyId.equals(mLastPropertyId)) {
                        attributesPopWindowUtil.showFilterPopWindow(view, packId, mPropertyId, false);
                    } else {
                        attributesPopWindowUtil.showFilterPopWindow(view, packId, mPropertyId, true);
                        mLastPropertyId = mPropertyId;
                        modelid = mPropertyId;
                    }
                }
            }
            ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        } else {
            ToastUtil.showToastMessage(getApplicationContext(), "请选择一个型号后再筛选属性");
        }
    }

    /**
     * Central switch for attribute filtering: sets the enabled flag and greys or restores the
     * attributes label and arrow together, so the look always matches isAttributesEnabled.
     */
    private void changeAttributesInfo(boolean isAttributes) {
        if (isAttributes) {
            isAttributesEnabled = true;
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
            ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        } else {
            isAttributesEnabled = false;
            tvAttributes.setTextColor(getResources().getColor(R.color.tcccc));
            ivAttributes.setImageResource(R.mipmap.choose_normal);
        }
    }


    private void getCurrentTime() {
        requestMap = new TreeMap<>();
        // First step of loading; the pack head and list are requested only after the server time
        // has been parsed.
        GoomaHttpApi.httpRequest(this, URLs.GET_SERVER_TIME, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<TimeBean> response = ProcessNetData.processTimeInfo(FlashRecomdListActy2.this, resultStr);
                if (response.getErrcode() == 0) {
                    TimeBean datainfo = response.getDatainfo();
                    try {
                        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // The server time must parse as "yyyy-MM-dd HH:mm:ss"; if it does not, the
                        // exception is printed and nothing further loads.
                        Date date = sDateFormat.parse(datainfo.getTime());
                        currentTime = date.getTime();
                        // Clears any single-row state so getPackInfo(1) performs a full load of
                        // page 1.
                        mPosition = 0;
                        changePage = 0;
                        getPackInfo(1);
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

    private void getData(final boolean isAutoRefresh, final boolean isUniform) {
        // Reuses the shared progress dialog; every success, failure and hide path dismisses it.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        // A non-zero changePage means only the page holding one row is wanted; otherwise the
        // current page is requested.
        if (changePage != 0) {
            requestMap.put("page", String.valueOf(changePage));
        } else {
            requestMap.put("page", String.valueOf(page));
        }
        requestMap.put("pagesize", String.valueOf(mPageSize));//每页显示条数
        // Optional filters are left out when empty; brandid and categoryid default to "-1" and so
        // are still sent unless a filter window clears them.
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
        // tag, isquote and islightning are sent on every request, even when the tag string is
        // empty.
        requestMap.put("tag", mTagName);
        requestMap.put("isquote", String.valueOf(isquote));
        requestMap.put("islightning", "1");
        // Captures the page this request was made for, so the reply can be compared with page
        // after a later reload.
        final int requestPage = page;
        GoomaHttpApi.httpRequest(this, URLs.GET_BIDDING_MATCHUP_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A reply for a later page than the current one is stale: the list was reloaded.
                if (requestPage > page) {
                    return;
                }
                ResponseData<List<MatchPriceBean>> response = ProcessNetData.disposeResponseList(MatchPriceBean.class, resultStr);
                if (response.getErrcode() == 0) {
                    getPackNumInfo(); //重新获取统计数字
                    List<MatchPriceBean> tempList = response.model;
                    pagecount = response.getPagecount();

                    int listSize = tempList.size();
                    // Page 1 replaces the whole list; an empty first page shows the empty text and
                    // turns load-more off.
                    if (page == 1) {
                        list.clear();
                        if (listSize > 0) {
                            setVisi(true);
                            smartRefreshLayout.setEnableLoadMore(true);
                            list.addAll(tempList);
                        } else {
                            setVisi(false);
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        // Later pages are appended on a load-more; in the uniform case only one
                        // row is added, and a single-row refresh replaces the row in place.
                        if (isAutoRefresh) {
                            if (listSize > 0) {
                                // After a priced row has been removed, the current page is fetched
                                // again; if it comes back full, its 50th row is appended so the
                                // list keeps its length, and a shorter page adds nothing.
                                if (isUniform) {
                                    if (listSize == mPageSize) {
                                        list.add(tempList.get(mPageSize - 1)); //只加最后一行数据
                                    }
                                } else {
                                    list.addAll(tempList); //全部数据
                                }
                            }
                        } else {
                            // Maps the global row index to its place in the fetched page; for
                            // example, mPosition 73 with changePage 2 and 50 rows per page reads
                            // index 73 - 50 = 23.
                            list.set(mPosition, tempList.get(mPosition - ((changePage - 1) * mPageSize)));
                        }
                    }

                    // packhHead is null until getPackInfo has loaded it; the adapter status is
                    // then left as it is.
                    if (packhHead != null) {
                        // The adapter status follows the pack head so rows draw for the pack's
                        // current state.
                        adapter.setStatus(packhHead.getStatus());
                    }
                    // Full reloads and appends redraw everything, and the uniform case scrolls
                    // back to the removed row's place; a single-row refresh redraws only that row.
                    if (isAutoRefresh) {
                        adapter.notifyDataSetChanged();
                        if (isUniform) {
                            recyclerView.scrollToPosition(mPosition);
                        }
                    } else {
                        adapter.notifyItemChanged(mPosition);
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Only a load-more raised page before this request, so only that case undoes the
                // increment; a refresh stays at page 1.
                if (isAutoRefresh && !isUniform && page > 1) {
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
     * Switches between the list and the empty text; exactly one of them is visible afterwards.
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

    private void setTitleViewData() {
        // Copies the head fields used by the price window and report screen; status 2 starts the
        // countdown, and only once, because the timer is kept in countDownTimer.
        bidprice = packhHead.getBidprice();
        status = packhHead.getStatus(); //会影响状态值的显示
        number = packhHead.getNumber();
        openprice = packhHead.getOpenprice();
        tvTitleType.setText("竞");
        if (2 == status) {
            if (countDownTimer == null) {
                setCountDownTime();
            }
        }
    }

    private void setCountDownTime() {
        String starttime = packhHead.getStarttime(); //开始时间
        String endtime = packhHead.getEndtime(); //结束时间
        long startLong = getLongTime(starttime);
        long endLong = getLongTime(endtime);
        // No timer runs when the end time has passed or failed to parse, since getLongTime returns
        // 0 then; for example, an end of 12:00:00 with server time 11:30:00 counts down 1,800,000
        // ms.
        if (currentTime < endLong) {
            long limitTime = endLong - currentTime;
            countDownTime(limitTime);
        }
    }

    private void countDownTime(long limitTime) {
        // Ticks every second; hours include whole days, and each part is padded to two digits.
        countDownTimer = new CountDownTimer(limitTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Long[] times = getDatePoor(millisUntilFinished);
                if (times[0] <= 9) {
                    tvHour.setText("0" + times[0]);
                } else {
                    tvHour.setText(String.valueOf(times[0]));
                }
                if (times[1] <= 9) {
                    tvMinute.setText("0" + times[1]);
                } else {
                    tvMinute.setText(String.valueOf(times[1]));
                }
                if (times[2] <= 9) {
                    tvSecond.setText("0" + times[2]);
                } else {
                    tvSecond.setText(String.valueOf(times[2]));
                }

            }

            @Override
            public void onFinish() {
                // At zero the clock shows 00:00:00, the normal pack button is hidden and the
                // adapter is switched to status 99 and redrawn.
                tvHour.setText("00");
                tvMinute.setText("00");
                tvSecond.setText("00");
                tvNormalPack.setVisibility(View.GONE);
                adapter.setStatus(99);
                adapter.notifyDataSetChanged();
            }
        }.start();
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string to epoch milliseconds, returning 0 when parsing fails.
     */
    private long getLongTime(String time) {
        long timeMillis = 0;
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sDateFormat.parse(time);
            timeMillis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeMillis;
    }

    private Long[] getDatePoor(long mss) {
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        long ns = 1000;

        // Splits a duration into days, hours, minutes and seconds by successive remainders, then
        // folds days into hours; for example, 90,061,000 ms gives 1 day, 1 h, 1 min, 1 s and
        // returns {25, 1, 1}.
        long day = mss / nd; //天
        long hour = (mss % nd) / nh; //小时
        long min = ((mss % nd) % nh) / nm; //分钟
        long sec = (((mss % nd) % nh) % nm) / ns; //秒
        return new Long[]{(day * 24) + hour, min, sec};
    }

    //包和物品型号集合
    private void getPackSearchList() {
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        // A category of "-1" is sent as "0"; the same value is stored on the result for the model
        // window.
        final String categoryString = "-1".equals(categoryid) ? "0" : categoryid;
        requestMap.put("category", categoryString);
        requestMap.put("islightning", "1");
        GoomaHttpApi.httpRequest(this, URLs.SEARCH_PACK_DATA, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processPackSearchData(FlashRecomdListActy2.this, resultStr);
                // A null result leaves the model and level windows unable to open; nothing retries
                // on failure.
                mSearchPackData = responseData.getDatainfo();
                if (mSearchPackData != null) {
                    mSearchPackData.setPackId(packId);
                    mSearchPackData.setCategoryId(categoryString);
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    @Override
    public void modelFiterDismiss() {//dismiss
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String msg) {
        // The default label "品类型号" is shown in the normal color and any selection is highlighted.
        if ("品类型号".equals(msg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        tvType.setText(msg);
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // Only a change in category, brand or model resets the attribute choice and reloads;
        // confirming the same selection just updates the label.
        if (!categoryid.equals(categoryId) || !brandid.equals(brandId) || !modelid.equals(modelId)) { //有更改才重新获取数据
            // Attribute filtering is allowed only for a single model id; for example, "12" enables
            // it while "12,15" or an empty id disables it.
            if (!StringUtils.isNullOrEmpty(modelId) && !modelId.contains(",")) { //单个型号传进来
                changeAttributesInfo(true);
            } else {
                changeAttributesInfo(false);
            }
            skuName = ""; //重置属性
            categoryid = categoryId;
            brandid = brandId;
            modelid = modelId;
            //重新刷新
            refreshData();
        }

    }

    @Override
    public void getProgertyModelIds(String ids, String msg) { //属性返回型号,返回的msg为型号名称
        // Applies the same single-model rule as modelFilterConfirm, then records the id and the
        // label text that attributesFilterConfirm later shows.
        if (!StringUtils.isNullOrEmpty(ids) && !ids.contains(",")) { //是单个型号,且允许进入属性筛选
            changeAttributesInfo(true);
        } else {
            changeAttributesInfo(false);
        }
        setPropertyModelId(ids);
        this.msg = msg;
    }

    private void setPropertyModelId(String ids) {
        // The previous id is kept only on a real change, so showSortWindow sees mPropertyId differ
        // from mLastPropertyId and reloads the attributes window.
        if (!TextUtils.equals(ids, mPropertyId)) {
            mLastPropertyId = mPropertyId;
            mPropertyId = ids;
        }
    }

    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void levelConfirm(String levelCode, String sortStr) {//返回等级码
        // The label is updated on every confirm, but the list reloads only when the level code
        // actually changed.
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(sortStr);
        if ("物品等级".equals(sortStr)) {
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvLevel.setTextColor(getResources().getColor(R.color.yellow3));
        }
        if (!levelcode.equals(levelCode)) {
            levelcode = levelCode;
            refreshData();
        }
    }

    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void attributesFilterConfirm(String result) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // Every confirm reloads the list, even when the attribute string is unchanged, and the
        // model label is redrawn from msg.
        skuName = result;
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
        // The attributes label is highlighted while any attribute is selected and returns to
        // normal when the selection is empty.
        if (!StringUtils.isNullOrEmpty(skuName)) {
            tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
        } else {
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
        }
        refreshData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Clears single-row state so getData requests the next normal page.
        changePage = 0;
        mPosition = 0;
        // Compares the number of rows loaded so far with pagecount from the last reply; when the
        // list has reached it, no request is made and the footer shows no more data.
        if (list.size() < pagecount) {
            page++;
            getData(true, false);
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Closes the footer animation after 1000 ms whether or not a request was made.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshData();
    }

    private void refreshData() {
        // Every filter change and pull-to-refresh comes through here: single-row state is cleared,
        // paging restarts at page 1 and the no-more-data footer is cleared before the refresh
        // animation ends after 1000 ms.
        changePage = 0;
        mPosition = 0;
        page = 1;
        getData(true, false);
        smartRefreshLayout.setNoMoreData(false);
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick from writing to views after the screen is gone; the
        // pop-up windows are released and the offset listener is removed.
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
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(this);
        }
    }

    @Override
    public void closeWindow() {

    }

    @Override
    public void confirmWindow(String goodLevelId, String inputPrice, String inputCount) {
        // The id from the price window is sent as the goods id; the count argument is not used
        // here.
        requestNormalChangePrice(goodLevelId, inputPrice);
    }

    @Override
    public void confirmWindow2(String goodLevelId, String inputPrice, String inputCount, String selectLabels) {

    }

    private void clickedNomorlBid(MatchPriceBean modellistBean, View view) {
        // A new price window is built for each tap and reports back through confirmWindow with
        // this activity as the listener.
        ChangePriceWindowUtil changePriceWindowUtil = new ChangePriceWindowUtil();
        changePriceWindowUtil.setWindowListener(this);
        //弹出新窗口，统一接口
        changePriceWindowUtil.showNewPackNormalChangePriceWindow(this, view, modellistBean);
    }

    private void requestNormalChangePrice(String goodsId, String price) {
        // Submits one price for one goods id in this pack; success shows the server's message and
        // reloads the head and the row at mPosition through getPackInfo(2).
        pressDialogFragment = DialogUtil.showProgressDialog(FlashRecomdListActy2.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        requestMap.put("goodsid", goodsId);
        requestMap.put("price", price);
        requestMap.put("formtype", "闪电购");
        GoomaHttpApi.httpRequest(this, URLs.BIDDING_MATCHUP_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData response = ProcessNetData.disposeCommonResponseData(FlashRecomdListActy2.this, resultStr);
                if (response.getErrcode() == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), response.getErrmsg());
                    getPackInfo(2);
                }
            }

            @Override
            public void doFailure(String error_msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                showCommonMsgDialog(error_msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void getPackNumInfo() {
        // Without a pack id the normal pack button is hidden and no totals are requested.
        if (StringUtils.isNullOrEmpty(packId)) {
            tvNormalPack.setVisibility(View.GONE);
            return;
        }
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        GoomaHttpApi.httpRequest(this, URLs.FLASH_GET_BID_NUM, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                String[] array = {"number", "quotenumber"};
                ResponseData<HashMap<String, String>> resposne = ProcessNetData.processHashMap(FlashRecomdListActy2.this, resultStr, array);
                HashMap<String, String> hash = resposne.getDatainfo();
                String number = hash.get(array[0]);
                String quotenumber = hash.get(array[1]);
                // Reads both counts from the reply map and shows them on the totals line;
                // mRecomdNum keeps the recommended count as a number.
                mRecomdNum = Integer.parseInt(number);
                tvTotalHint.setText("本场推荐 " + mRecomdNum + " 件，已出价 " + quotenumber + " 件");
            }

            @Override
            public void doFailure(String error_msg) {
            }
        });
    }


    private void showQuoteWindow(View view) {
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        // Built once and reused; it reports back through quoteFilterConfirm and
        // quoteFilterDismiss.
        if (mQuoteWindowUtil == null) {
            mQuoteWindowUtil = new QuotePopWindowUtil(this);
            mQuoteWindowUtil.setQuoteFilterListener(this);
        }
        if (mQuoteWindowUtil.isPopWindowShowing()) {
            mQuoteWindowUtil.dismisFilterPopWindow();
        } else {
            mQuoteWindowUtil.showFilterPopWindow(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the report screen carrying data refreshes the row; a missing
        // position falls back to row 0.
        if (requestCode == WEB_REPORT_DETAIL && resultCode == RESULT_OK) {
            if (data != null) {
                mPosition = data.getIntExtra("position", 0);
                getPackInfo(2);
            }
        }
    }


    @Override
    public void quoteFilterDismiss() {//dismiss
        ivQuoteType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void quoteFilterConfirm(QuoteStatusBean bean) {
        ivQuoteType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // The label is highlighted unless the chosen entry is the default "状态".
        if (bean != null && !"状态".equals(bean.getQuoteText())) {
            tvQuoteType.setTextColor(getResources().getColor(R.color.yellow3));
        } else {
            tvQuoteType.setTextColor(getResources().getColor(R.color.tc333));
        }
        // Choosing the quote status already in use changes nothing and does not reload.
        if (isquote == bean.getQuoteStatus()) {
            return;
        }
        tvQuoteType.setText(bean.getQuoteText());
        isquote = bean.getQuoteStatus();
        // isUnQuote records whether the unquoted filter is active; getPackInfo(2) uses it to
        // decide between removing a priced row and refreshing it in place.
        isUnQuote = isquote == 0;
        refreshData();
    }

    /**
     * Starts true because isquote starts at 0, the unquoted filter.
     */
    private boolean isUnQuote = true;

    private boolean isCommon = true;

    /**
     * Loads the pack head and then the list; type 1 is a full load, while any other type follows a
     * price change or report result on the row at mPosition.
     */
    private void getPackInfo(final int type) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");

        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        GoomaHttpApi.httpRequest(this, URLs.GET_PACK_HEAD_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<BidGoods> response = ProcessNetData.procesPackHeadInfo(resultStr);
                BidGoods bidGoods = response.model;
                if (bidGoods != null) {
                    packhHead = bidGoods;
                    setTitleViewData();
                    // Type 1 reloads the list with paging already reset by the caller.
                    if (type == 1) {
                        getData(true, false); //都刷新
                    } else {
                        if (isUnQuote) {  //未报状态还刷新
                            // Under the unquoted filter a priced row no longer belongs in the
                            // list, so it is removed at once and the current page is fetched again
                            // in uniform mode to refill the gap.
                            list.remove(mPosition);
                            adapter.notifyItemRemoved(mPosition);
                            getData(true, true);
                        } else {
                            // Otherwise only the row's page is fetched, and getData replaces that
                            // one row; for example, mPosition 73 gives changePage 73 / 50 + 1 = 2.
                            changePage = mPosition / mPageSize + 1;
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

}
