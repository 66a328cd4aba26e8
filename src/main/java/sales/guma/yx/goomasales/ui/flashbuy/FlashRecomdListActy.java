/*
 * Shows a paged list of recommended items for one pack. The list can be filtered by category and
 * model, grade, attributes, tag and quote state, and the user can bid on single rows. onCreate
 * reads the intent and builds views and listeners, then fetches the server time and the filter
 * options; the first list page is requested only after the server time arrives, so the pack
 * countdown can be measured against it. Every list request goes through getData, which reads the
 * shared filter fields, the paging fields page, changePage and mPosition, and the shared
 * requestMap. Filter callbacks change one field and call refreshData to restart at page one, while
 * bids and report results either drop the row and top the list up or reload the one page holding
 * it.
 */
package sales.guma.yx.goomasales.ui.flashbuy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import sales.guma.yx.goomasales.bean.NormalPackDetail;
import sales.guma.yx.goomasales.bean.PackDetail;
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
import sales.guma.yx.goomasales.ui.unique.PackDetailActivity;
import sales.guma.yx.goomasales.ui.unique.adapter.PackDetailAdapter;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil2;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;
import sales.guma.yx.goomasales.utils.QuotePopWindowUtil;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class FlashRecomdListActy extends BaseActivity implements FilterPopWindowUtil2.ModelFilterListener, LevelPopWindowUtil2.LevelListener,
        OnRefreshListener, OnLoadMoreListener, ChangePriceWindowUtil.ChangePriceWindowListener, AttributesPopWindowUtil.AttributesFilterListener,
        FilterPopWindowUtil2.PropertyListener, QuotePopWindowUtil.QuoteFilterListener,AppBarLayout.OnOffsetChangedListener {
    /**
     * Views bound by ButterKnife.bind in onCreate; they stay null until that call, so nothing may
     * touch them earlier.
     */
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTotalHint)
    TextView tvTotalHint;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.tvMinute)
    TextView tvMinute;
    @BindView(R.id.tvSecond)
    TextView tvSecond;
    @BindView(R.id.tvTimeStatus)
    TextView tvTimeStatus;
    @BindView(R.id.tvNormalPack)
    TextView tvNormalPack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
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
    @BindView(R.id.iv_performance)
    ImageView ivPerformance;
    @BindView(R.id.performanceFilterLayout)
    LinearLayout performanceFilterLayout;
    @BindView(R.id.tvTitleType)
    TextView tvTitleType;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.footerView)
    ClassicsFooter footerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.rvTag)
    RecyclerView rvTag;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.tvQuoteType)
    TextView tvQuoteType;
    @BindView(R.id.ivQuoteType)
    ImageView ivQuoteType;
    @BindView(R.id.quoteFilterLayout)
    LinearLayout quoteFilterLayout;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;



    /**
     * Pack whose rows are listed; read from the "packId" extra and sent as packid with every
     * request.
     */
    private String packId;
    /**
     * Header of the last loaded pack, replaced on each successful list reply and read by
     * setTitleViewData and setCountDownTime.
     */
    private PackDetail.PackBean packhHead;
    /**
     * Passed to the adapter and to the report page; this screen never changes it from "1".
     */
    private String packtype = "1";
    /**
     * One-based page of the last list request; incremented by onLoadMore, reset to 1 by
     * refreshData and stepped back when a load-more request fails.
     */
    private int page = 1;
    private PackDetailAdapter adapter;
    private List<PackDetail.ModellistBean> list = new ArrayList<>();
    /**
     * Request code for the report page; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private static final int WEB_REPORT_DETAIL = 10;
    private FilterPopWindowUtil2 filterPopWindowUtil;
    /**
     * Pack status copied from the header; passed to the report page, and a value of 2 is what lets
     * the countdown start.
     */
    private int status;
    private CountDownTimer countDownTimer;
    /**
     * Flags of the launching intent; 1 makes the tvNormalPack button close this screen instead of
     * opening PackDetailActivity.
     */
    private int flags;
    /**
     * Value from the list reply that onLoadMore compares with the number of loaded rows to decide
     * whether another page exists.
     */
    private int pagecount;
    private int bidprice;
    private String openprice;
    private TagListAdapter tagListAdapter;
    private List<SortFilter> tagList;
    private int number;
    /**
     * Adapter index of the row being bid on or returned from the report page; reset to 0 by every
     * full reload.
     */
    private int mPosition;
    /**
     * Filter options from getPackSearchList; the model and level pop-ups do not open while it is
     * null.
     */
    private SearchPackData mSearchPackData;
    private String modelname;
    /**
     * True while the quote filter is 0; after a bid it decides whether the row is removed, since
     * it no longer matches, or updated in place.
     */
    private boolean isUnQuote =true;
    /**
     * Attribute filter; cleared when the model filter changes, since attributes belong to a single
     * model.
     */
    private String skuName = "";
    private LevelPopWindowUtil2 levelPopWindowUtil;
    private String levelcode = "";
    private AttributesPopWindowUtil attributesPopWindowUtil;
    private int isquote = 0;//0-未提交出价，1-已提交出价
    private QuotePopWindowUtil mQuoteWindowUtil;
    /**
     * Label of the model chosen in the model pop-up, restored on tvType when attributes are
     * confirmed.
     */
    private String msg;
    /**
     * Gate for the attribute pop-up; true only when exactly one model is selected or the model is
     * fixed by the intent.
     */
    private boolean isAttributesEnabled;
    /**
     * Model id the attribute pop-up is built for; mLastPropertyId holds the id it last loaded, so
     * showSortWindow can reuse cached options when the two match.
     */
    private String mPropertyId = "";
    /**
     * Read only in requestNormalChangePrice, where true selects the row-level updates driven by
     * isUnQuote.
     */
    private boolean isCommon = true;
    private String mLastPropertyId = "";
    /**
     * Rows per page, 50; also the divisor that maps a row index to its page, e.g. row 120 is on
     * page 120 / 50 + 1 = 3.
     */
    private int mPageSize = Integer.parseInt("50");
    /**
     * When non-zero, getData requests this page instead of page, so that only the page holding
     * mPosition is reloaded after a bid.
     */
    private int changePage;
    /**
     * Recommended count parsed from the counts reply and shown in tvTotalHint.
     */
    private int mRecomdNum;
    /**
     * Model filter sent as modelid; may hold several ids joined by commas, and showSortWindow
     * overwrites it with mPropertyId.
     */
    private String modelid = "";
    /**
     * Comma-joined values of the checked tags, always sent as tag, and empty when none is checked.
     */
    private String mTagName = "";
    /**
     * Server time in milliseconds from getCurrentTime; it is 0 until the reply arrives, which
     * keeps the countdown from starting.
     */
    private long currentTime;
    private boolean isUserCertified;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    /**
     * Order matters here: initData fills the filter fields and the tag adapter, initRv creates the
     * list adapter, and initListener needs both adapters. getCurrentTime then starts the first
     * list load, while getPackSearchList fetches the filter options alongside it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_recomd_list);
        ButterKnife.bind(this);
        performanceFilterLayout.setVisibility(View.GONE);
        initStatusBar();
        initData();
        // The certification result is cached here; bid clicks later check this field rather than
        // asking again.
        isUserCertified=isUserCertified();
        initRv();
        initListener();
        getCurrentTime();
        getPackSearchList();
    }
    private boolean isExpand;
    /**
     * isExpand stays true until the bar is fully collapsed; e.g. with a scroll range of 300, an
     * offset of -120 gives true and -300 gives false.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float range = appBarLayout.getTotalScrollRange();
        isExpand = (Math.abs(verticalOffset) < range);
    }

    /**
     * The collapsed toolbar keeps 50dp plus the status bar height, and rlTop is pushed below the
     * status bar by the same amount, so the title row never sits under it.
     */
    private void initStatusBar() {

        int height = DensityUtil.dp2px(50);
        collapsingToolbarLayout.setMinimumHeight(height + AppContext.statusBarHeight);//状态栏和标题栏的总高度

        CoordinatorLayout.LayoutParams rlp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.topMargin = AppContext.statusBarHeight;//状态栏占位
        rlp.height = height;
        rlTop.setLayoutParams(rlp);

    }

    /**
     * Makes the status bar transparent, ignoring the given colour, so the header shows beneath it.
     */
    @Override
    protected void setStatusBar(int colorResId) {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    private void initData() {
        Intent intent = getIntent();
        packId = intent.getStringExtra("packId");
        flags = intent.getFlags();
        BaseModelBean baseModelBean = (BaseModelBean) intent.getSerializableExtra("modelBean");
        // The model bean is optional; without it modelname stays null and the model filter stays
        // open.
        if(baseModelBean != null){
            modelid = baseModelBean.modelId;
            modelname = baseModelBean.modelName;
        }
        ivSearch.setVisibility(View.VISIBLE);
        attributesFilterLayout.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(modelname)) {//已指定型号，锁定型号筛选
            tvType.setText(modelname);
            tvType.setTextColor(getResources().getColor(R.color.tcccc));
            ivType.setImageResource(R.mipmap.choose_normal);
            modelFilterLayout.setEnabled(false);
            modelFilterLayout.setClickable(false);
            msg = modelname;
            // Setting mPropertyId to the fixed model enables the attribute pop-up at once, without
            // a pass through the model pop-up.
            mPropertyId = modelid;
            changeAttributesInfo(true);

        }else {

            tvType.setTextColor(getResources().getColor(R.color.tc333));
            ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            modelFilterLayout.setEnabled(true);
            modelFilterLayout.setClickable(true);
            changeAttributesInfo(false);
            // A missing or empty category extra becomes "-1", which shows the default label and is
            // still sent as categoryid because it is not empty.
            categoryid = intent.getStringExtra("categoryid");
            categoryid = StringUtils.isNullOrEmpty(categoryid) ? "-1" : categoryid;
            if (!categoryid.equals("-1")) {
                tvType.setText(getCategoryName());
                tvType.setTextColor(getResources().getColor(R.color.yellow3));
            } else {
                tvType.setText("品类型号");
            }
        }

        // The quote label starts on the unquoted state to match isquote 0.
        quoteFilterLayout.setVisibility(View.VISIBLE);
        tvQuoteType.setText("未报价");
        tvQuoteType.setTextColor(getResources().getColor(R.color.yellow3));
        rvTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagList = new ArrayList<>();
        // tagNameArray holds the labels shown in the tag list and tagValueArray the values sent as
        // "tag". The arrays are matched by index and must keep the same length.
        String[] tagNameArray = new String[]{"官方质检", "官方授权质检", "优质商家"};
        String[] tagValueArray = new String[]{"官方质检", "官方授权质检", "信誉极好"};
        SortFilter sortFilter;
        for (int i = 0; i < tagNameArray.length; i++) {
            sortFilter = new SortFilter();
            sortFilter.setSortStr(tagNameArray[i]);
            sortFilter.setSort(tagValueArray[i]);
            tagList.add(sortFilter);
        }
        tagListAdapter = new TagListAdapter(R.layout.tag_item, tagList);
        rvTag.setAdapter(tagListAdapter);
    }
    /**
     * Maps the category codes "0" to "3" to their labels; any other code yields an empty label.
     */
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
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2)
                , getResources().getColor(R.color.yellow3));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter shares the list field, so every change to list must be followed by an
        // adapter notify call.
        adapter = new PackDetailAdapter(R.layout.pack_detail_item, list, packtype);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);//内容不满一页时不允许加载更多

    }

    private void initListener() {
        appBarLayout.addOnOffsetChangedListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // The price button opens the bid window after the certification, contract and first-time
        // hint checks; the two row bodies open the report page for that row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                final PackDetail.ModellistBean modellistBean = list.get(position);
                switch (id) {

                    case R.id.tvChangePrice:
                        if (isUserCertified) {
                            if (isNeedReContract()) {
                                showRenewContractDialog();
                                return;
                            }
                            // The index is saved before the bid window opens, because
                            // requestNormalChangePrice uses it after the server replies.
                            mPosition = position;
                            // When the first-time hint is due, the bid window opens only after the
                            // hint is dismissed.
                            if (DialogPassinWyFirstCommon.isShowWyueHintFirstDialog(FlashRecomdListActy.this)) {
                                DialogPassinWyFirstCommon.showDialog(FlashRecomdListActy.this, new DialogPassinWyFirstCommon.OnDismissDialogListener() {
                                    @Override
                                    public void hintDialogDismiss() {
                                        clickedNomorlBid(modellistBean, view);
                                    }
                                });
                            } else {
                                clickedNomorlBid(modellistBean, view);
                            }
                        }else {
                            showSignContractDialog();
                        }
                        break;
                    case R.id.rlCommon:
                    case R.id.rlUniform:

                        String goodslevelid = modellistBean.getGoodslevelid();
                        String modelname = modellistBean.getModelname();
                        String skuname = modellistBean.getSkuname();
                        String levelcode = modellistBean.getLevelcode();
                        int number = modellistBean.getNumber();
                        int userneedcount = modellistBean.getUserneedcount();
                        String referenceprice = modellistBean.getReferenceprice2();
                        String openprice = modellistBean.getOpenprice();
                        String userprice = modellistBean.getUserprice();

                        // The report page is started for a result with WEB_REPORT_DETAIL and the
                        // row index, which onActivityResult reads back to update that row.
                        UIHelper.goNormalReportActy(FlashRecomdListActy.this, status, packtype, packId, goodslevelid, levelcode, modelname, skuname, number, userneedcount, referenceprice, openprice, userprice, WEB_REPORT_DETAIL, position, modellistBean.getCategoryid());

                        break;
                }
            }
        });

        // A tag click toggles one tag, rebuilds mTagName from all checked tags in list order and
        // reloads from page one; e.g. checking the first and third tags gives "官方质检,信誉极好".
        tagListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                SortFilter bean = tagList.get(position);
                bean.setChecked(!bean.isChecked());
                mTagName = "";
                SortFilter sort;
                for (int i = 0; i < tagList.size(); i++) {
                    sort = tagList.get(i);
                    if (sort.isChecked()) {
                        mTagName += sort.getSort() + ",";
                    }
                }
                // The length test leaves an empty string untouched when no tag is checked, and
                // otherwise strips the trailing comma.
                if (mTagName.length() > 1) {
                    mTagName = mTagName.substring(0, mTagName.length() - 1);
                }
                tagListAdapter.notifyDataSetChanged();
                refreshData();
            }
        });
    }

    @SuppressLint("WrongConstant")
    @OnClick({R.id.ivLeft,  R.id.ivSearch,R.id.levelFilterLayout,R.id.modelFilterLayout,R.id.attributesFilterLayout
    ,R.id.quoteFilterLayout,R.id.tvNormalPack})
    public void click(final View view) {
        switch (view.getId()) {
            case R.id.ivSearch:
                if (StringUtils.isNullOrEmpty(modelname)) {//未指定型号时进入搜索页，否则直接返回
                    UIHelper.goFlashOrderSearchActy(this, packId, packtype);
                } else {

                    finish();
                }

                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.modelFilterLayout:
                // The app bar is collapsed without animation and the pop-up is posted 150 ms
                // later, so it is anchored to the filter bar at its collapsed position.
                if (isExpand) {//收缩appBar
                    appBarLayout.setExpanded(false, false);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showModelWindow(view);
                    }
                }, 150);

                break;

            case R.id.levelFilterLayout:
                if (isExpand) {//收缩appBar
                    appBarLayout.setExpanded(false, false);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLevelWindow(view);
                    }
                }, 150);
                break;
            case R.id.attributesFilterLayout:
                if (isExpand) {//收缩appBar
                    appBarLayout.setExpanded(false, false);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSortWindow(view);
                    }
                }, 150);
                break;
            case R.id.quoteFilterLayout:
                if (isExpand) {//收缩appBar
                    appBarLayout.setExpanded(false, false);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showQuoteWindow(view);
                    }
                }, 150);
                break;
            // With launch flags 1 this screen closes; otherwise it opens the full pack list with
            // no model or category filter and flags 1.
            case R.id.tvNormalPack:
                if (1 == flags) {
                    finish();
                } else {
                    Intent intent = new Intent(this, PackDetailActivity.class);
                    intent.putExtra("packId", packId);
                    intent.putExtra("packtype", "1");
                    intent.putExtra("modelname", "");
                    intent.putExtra("modelid", "");
                    intent.putExtra("categoryid", "-1");
                    intent.setFlags(1);
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * Only one filter pop-up is shown at a time, so the others are dismissed first. A second tap
     * closes the open window, and the up arrow set here is reset by modelFiterDismiss or
     * modelFilterConfirm.
     */
    private void showModelWindow(View viewWindow) {
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        // Until getPackSearchList succeeds there are no options to show, and the tap does nothing.
        if(mSearchPackData == null){
            return;
        }
        if (filterPopWindowUtil == null) {
            // Created once and reused, so choices made in it persist between openings.
            filterPopWindowUtil = new FilterPopWindowUtil2(this,mSearchPackData);
            filterPopWindowUtil.setIslightning(1);
            filterPopWindowUtil.setmListener(this);
            filterPopWindowUtil.setmPropertyListener(this);
        }
        if (filterPopWindowUtil.isPopWindowShowing()) {
            filterPopWindowUtil.dismisFilterPopWindow();
            return;
        }
        filterPopWindowUtil.showFilterPopWindow(viewWindow);
        ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
    }

    /**
     * Same toggle and dismiss pattern as showModelWindow; it also waits for mSearchPackData, even
     * though the level window is built without it.
     */
    private void showLevelWindow(View view) {
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        if(mSearchPackData == null){
            return;
        }
        if (levelPopWindowUtil == null) {
            levelPopWindowUtil = new LevelPopWindowUtil2(this);
            levelPopWindowUtil.setOnLevelListener(this);
        }
        if (levelPopWindowUtil.isPopWindowShowing()) {
            levelPopWindowUtil.dismisFilterPopWindow();
            return;
        }
        levelPopWindowUtil.showFilterPopWindow(view);
        ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
    }


    /**
     * Opens the attribute pop-up for mPropertyId when attributes are enabled, and shows a hint
     * otherwise. The last argument asks the pop-up to reload its options: true on first creation
     * and when the selected model changed since the last load, false to reuse them.
     */
    private void showSortWindow(View view) {
        if (isAttributesEnabled) {
            if (filterPopWindowUtil != null) {
                filterPopWindowUtil.dismisFilterPopWindow();
            }

            if (levelPopWindowUtil != null) {
                levelPopWindowUtil.dismisFilterPopWindow();
            }

            if (attributesPopWindowUtil == null) {
                attributesPopWindowUtil = new AttributesPopWindowUtil(this);
                attributesPopWindowUtil.setmPackType(0);
                attributesPopWindowUtil.setIslightning(1);
                attributesPopWindowUtil.showFilterPopWindow(view,packId,mPropertyId, true);
                attributesPopWindowUtil.setOnAttributesListener(this);
                // The list filter switches to the model the attributes belong to, so the next
                // request filters by that single model.
                modelid = mPropertyId;
                mLastPropertyId = mPropertyId;
            } else {
                if (attributesPopWindowUtil.isPopWindowShowing()) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                    return;
                }

                if (mPropertyId.equals(mLastPropertyId)) {
                    attributesPopWindowUtil.showFilterPopWindow(view,packId,mPropertyId, false);
                } else {
                    attributesPopWindowUtil.showFilterPopWindow(view,packId,mPropertyId, true);
                    modelid = mPropertyId;
                    mLastPropertyId = mPropertyId;
                }
            }
            ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        } else {
            ToastUtil.showToastMessage(getApplicationContext(), "请选择一个型号后再筛选属性");
        }
    }

    /**
     * Switches the attribute filter between usable and greyed out; showSortWindow checks the flag
     * set here.
     */
    private void changeAttributesInfo(boolean isChanged) {
        if (isChanged) {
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
     * The server time is parsed in the device time zone with the same pattern as the pack times,
     * so the countdown difference stays consistent. Only a successful parse starts the first list
     * load. On an error code, a parse failure or a request failure, the list stays empty until a
     * refresh or a filter change reloads it.
     */
    private void getCurrentTime() {
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_SERVER_TIME, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String response) {
                ResponseData<TimeBean> data = ProcessNetData.processTimeInfo(FlashRecomdListActy.this, response);
                if (data.getErrcode() == 0) {
                    TimeBean info = data.getDatainfo();
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String timeMsg = info.getTime();
                        currentTime = sdf.parse(timeMsg).getTime();
                        mPosition = 0;
                        changePage = 0;
                        getData(true, false);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void doFailure(String error) {

            }
        });
    }

    /**
     * Builds the list request from the filter and paging fields and merges the reply into list.
     * isAllPageData true merges a whole page, while false replaces only the row at mPosition from
     * page changePage. isScrollTop true means one row was just removed and the current page is
     * fetched again to fill the gap.
     */
    private void getData(final boolean isAllPageData, final boolean isScrollTop) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        if (changePage != 0) {//出价后刷新规定条数
            requestMap.put("page", String.valueOf(changePage));
        } else {
            requestMap.put("page", String.valueOf(page));
        }
        requestMap.put("pagesize",String.valueOf(mPageSize));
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

        // tag and isquote are always sent, even when empty or 0; the other filters are left out
        // when empty.
        requestMap.put("tag", mTagName);

        requestMap.put("isquote", String.valueOf(isquote));
        requestMap.put("islightning", "1");
        // page is captured when the request is sent, so the reply can tell whether the list was
        // reset to an earlier page in the meantime.
        final int requestPage = page;
        GoomaHttpApi.httpRequest(this, URLs.GET_PACK_DETAIL, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String response) {

                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A reply for a later page than the current one is stale: the list was reloaded.
                if (requestPage > page) {
                    return;
                }
                ResponseData<PackDetail> jsonData = ProcessNetData.processPackDetail(FlashRecomdListActy.this, response);
                if (jsonData.getErrcode() == 0) {
                    PackDetail info = jsonData.getDatainfo();
                    if (info != null) {
                        // Each successful list reply also refreshes the counts shown in
                        // tvTotalHint.
                        getPackNumInfo();
                        packhHead = info.getPack();
                        setTitleViewData();
                        List<PackDetail.ModellistBean> resultList = info.getModellist();
                        pagecount = jsonData.getPagecount();
                        int size = resultList.size();
                        // Page one replaces the whole list and toggles the empty view and
                        // load-more, whichever of the other two modes was asked for.
                        if (page == 1) {
                            list.clear();
                            if (size > 0) {
                                setVisi(true);
                                smartRefreshLayout.setEnableLoadMore(true);
                                list.addAll(resultList);
                            } else {
                                setVisi(false);
                                smartRefreshLayout.setEnableLoadMore(false);
                            }

                        } else {
                            if (isAllPageData) {//是否是全局数据
                                if (size > 0) {
                                    if (isScrollTop) {//出价后移除了一条，需补齐
                                        if (size == mPageSize) {//整页数据时补上该页最后一条
                                            // Example: 100 rows are loaded over two pages and one
                                            // is removed, leaving 99. Page 2 is fetched again and,
                                            // if it still has 50 rows, its last row (index 49) has
                                            // shifted in from the next page and is appended.
                                            list.add(resultList.get(mPageSize - 1));
                                        }
                                    } else {
                                        list.addAll(resultList);
                                    }
                                }
                            } else {
                                // Replaces one row with its fresh copy: mPosition 73 with
                                // changePage 2 reads index 73 - (2 - 1) * 50 = 23 of the reply.
                                list.set(mPosition, resultList.get(mPosition - (changePage - 1) * mPageSize));

                            }
                        }
                        // The adapter gets the pack status on every reply, so the row buttons
                        // follow the current state.
                        adapter.setStatus(packhHead.getStatus());
                        if (isAllPageData) {
                            adapter.notifyDataSetChanged();
                            if (isScrollTop) {
                                recyclerView.scrollToPosition(mPosition);
                            }
                        } else {
                            adapter.notifyItemChanged(mPosition);

                        }

                    }

                }
            }


            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void doFailure(String error) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Only a plain load-more moved page forward, so only that case steps it back and
                // lets the same page be requested again.
                if (isAllPageData && !isScrollTop && changePage == 0 && page > 1) {
                    page--;
                }

            }
        });

    }

    /**
     * Shows either the list or the empty-text view, never both.
     */
    private void setVisi(boolean isData) {
        if (isData) {
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies header values into fields used by the report page and the bid flow. For packtype 1
     * the title mark is set, and a countdown starts only once, when status is 2 and no timer
     * exists yet.
     */
    private void setTitleViewData() {
        bidprice = packhHead.getBidprice();
        status = packhHead.getStatus();
        number = packhHead.getNumber();
        openprice = packhHead.getOpenprice();
        int packtype = packhHead.getPacktype();
        if (packtype == 1) {
            tvTitleType.setText("竞");
            if (2 == status && countDownTimer == null) {
                setCountDownTime();
            }
        }
    }

    /**
     * Reads the start and end times from the header; only the end time sets the countdown length.
     */
    private void setCountDownTime() {
        String startTime = packhHead.getStarttime();
        String endTime = packhHead.getEndtime();
        getLongTime(startTime);
        long endLongTime = getLongTime(endTime);
        // No timer starts when the server time is unknown, the pack has already ended or endTime
        // failed to parse, since getLongTime then returns 0. The digits keep their layout values
        // in that case.
        if (currentTime > 0 && currentTime < endLongTime) {
            countDownTime(endLongTime - currentTime);

        }
    }

    /**
     * Ticks every second from the given milliseconds. Each tick splits the remainder with
     * getDatePoor and shows hours, minutes and seconds padded to two digits, e.g. 5 becomes "05".
     * Hours above 99 are shown with all their digits.
     */
    private void countDownTime(long time) {
        countDownTimer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                Long[] atime = getDatePoor(millisUntilFinished);
                if (atime[0] <= 9) {
                    tvHour.setText("0" + atime[0]);
                } else {
                    tvHour.setText(String.valueOf(atime[0]));
                }

                if (atime[1] <= 9) {
                    tvMinute.setText("0" + atime[1]);
                } else {
                    tvMinute.setText(String.valueOf(atime[1]));
                }

                if (atime[2] <= 9) {
                    tvSecond.setText("0" + atime[2]);
                } else {
                    tvSecond.setText(String.valueOf(atime[2]));
                }

            }

            @Override
            public void onFinish() {
                tvHour.setText("00");
                tvMinute.setText("00");
                tvSecond.setText("00");
                tvNormalPack.setVisibility(View.GONE);
                adapter.setStatus(99);
                adapter.notifyDataSetChanged();
            }
        };
        countDownTimer.start();
    }

    /**
     * Parses the "yyyy-MM-dd HH:mm:ss" pattern in the device time zone; a string that fails to
     * parse yields 0.
     */
    private long getLongTime(String strTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        long endlong = 0;
        try {
            date = sdf.parse(strTime);
            endlong = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return endlong;
    }

    /**
     * Splits a duration in milliseconds into total hours, minutes and seconds, folding whole days
     * into the hours. Example: 90,061,000 ms is 1 day, 1 hour, 1 minute and 1 second, so the
     * result is {25, 1, 1}.
     */
    private Long[] getDatePoor(long time) {

        long day = time / (24 * 60 * 60 * 1000);
        long hour = (time / (60 * 60 * 1000) - day * 24);
        long min = ((time / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (time / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        return new Long[]{day * 24 + hour, min, s};

    }
    /**
     * Category and brand filters, with "-1" as the default; getData sends them whenever they are
     * non-empty, so "-1" goes out as a value.
     */
    private String categoryid = "-1";
    private String brandid = "-1";

    /**
     * Fetches the options for the model and level pop-ups. A category of "-1" is sent as "0", and
     * the value sent is stored in the result together with packId, so the pop-up works from the
     * same category. A failure leaves mSearchPackData unset, which keeps those pop-ups closed.
     */
    private void getPackSearchList() {
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        String categoryidTemp;
        if ("-1".equals(categoryid)) {
            categoryidTemp="0";
        } else {
            categoryidTemp=categoryid;
        }
        requestMap.put("category",categoryidTemp);
        requestMap.put("islightning","1");
        GoomaHttpApi.httpRequest(this, URLs.SEARCH_PACK_DATA, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String response) {
                ResponseData<SearchPackData> jsonData = ProcessNetData.processPackSearchData(FlashRecomdListActy.this, response);
                mSearchPackData  = jsonData.getDatainfo();
                if(mSearchPackData != null) {
                    mSearchPackData.setPackId(packId);
                    mSearchPackData.setCategoryId(categoryidTemp);
                }

            }

            @Override
            public void doFailure(String error) {

            }
        });
    }

    /**
     * Called when the model pop-up closes without a choice; restores the down arrow.
     */
    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String categoryid, String brandid, String modelid, String msg) {
        if ("品类型号".equals(msg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        tvType.setText(msg);
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        if (this.categoryid.equals(categoryid) && this.brandid.equals(brandid) && this.modelid.equals(modelid)) {
            return;
        }
        //只选了单个型号时才可筛选属性
        if (!StringUtils.isNullOrEmpty(modelid) && !modelid.contains(",")) {
            changeAttributesInfo(true);
        } else {
            changeAttributesInfo(false);
        }

        skuName = "";
        this.categoryid = categoryid;
        this.brandid = brandid;
        this.modelid = modelid;
        refreshData();
    }

    @Override
    public void getProgertyModelIds(String name, String mMsg) {
        //只选了单个型号时才可筛选属性
        if (!StringUtils.isNullOrEmpty(name) && !name.contains(",")) {
            changeAttributesInfo(true);
        } else {
            changeAttributesInfo(false);
        }

        setPropertyModelId(name);
        msg = mMsg;
    }

    /**
     * Keeps the previous id in mLastPropertyId only on a real change, so showSortWindow sees the
     * difference and reloads the attribute options.
     */
    private void setPropertyModelId(String name) {
        if (!TextUtils.equals(name, mPropertyId)) {
            mLastPropertyId = mPropertyId;
            mPropertyId = name;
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
        if ("物品等级".equals(msg)) {
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvLevel.setTextColor(getResources().getColor(R.color.yellow3));
        }
        if (levelcode.equals(levelCode)) {
            return;
        }
        levelcode = levelCode;
        refreshData();
    }


    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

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
        if (!StringUtils.isNullOrEmpty(skuName)) {
            tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
        } else {
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
        }
        refreshData();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        changePage = 0;
        mPosition = 0;
        if (list.size() < pagecount) {
            page++;
            getData(true, false);
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();//上拉加载完成，全部加载结束
        }
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        refreshData();
    }

    /**
     * Restarts paging at page one for every filter change and pull-to-refresh;
     * setNoMoreData(false) undoes an earlier no-more-data state, so load-more works again for the
     * new result.
     */
    private void refreshData() {
        changePage = 0;
        mPosition = 0;
        page = 1;
        getData(true, false);
        smartRefreshLayout.setNoMoreData(false);//恢复上拉状态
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
        if(appBarLayout != null){
            appBarLayout.removeOnOffsetChangedListener(this);
        }

    }

    @Override
    public void closeWindow() {

    }

    @Override
    public void confirmWindow(String openPrice, String packPrice, String quotePrice) {

    }

    @Override
    public void confirmWindow2(String goodslevelid, String price, String userNum, String userskus) {
        requestNormalChangePrice(goodslevelid, price, userNum);
    }

    /**
     * Copies the row's counts and prices into a NormalPackDetail for a new price window, which
     * reports back through confirmWindow2.
     */
    private void clickedNomorlBid(PackDetail.ModellistBean bean, View view) {
        ChangePriceWindowUtil changePriceWindowUtil = new ChangePriceWindowUtil();
        changePriceWindowUtil.setWindowListener(this);
        NormalPackDetail normalPackDetail = new NormalPackDetail();
        normalPackDetail.setNumber(bean.getNumber());
        normalPackDetail.setReferenceprice(bean.getReferenceprice2());
        normalPackDetail.setOpenprice(bean.getOpenprice());
        normalPackDetail.setUserprice(bean.getUserprice());
        normalPackDetail.setUserneedcount(bean.getUserneedcount());
        normalPackDetail.setGoodslevelid(bean.getGoodslevelid());
        normalPackDetail.setCategoryid(bean.getCategoryid());
        changePriceWindowUtil.showChangePriceWindow(this, view, normalPackDetail);
    }

    /**
     * Sends the bid for one goods level with a fixed report id "0" and empty user levels. On
     * success under the unquoted filter, the row no longer matches, so it is removed and the list
     * is topped up. Under other quote filters, the page holding mPosition is reloaded and that row
     * replaced; e.g. mPosition 120 reloads page 3. A request failure shows its error in a dialog.
     */
    private void requestNormalChangePrice(String goodslevelid, String finalPrice, String userneedcount) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        requestMap.put("goodslevelid", goodslevelid);
        requestMap.put("goodslevelreportid", "0");
        requestMap.put("price", finalPrice);
        requestMap.put("needcount", userneedcount);
        requestMap.put("userlevels", "");
        requestMap.put("formtype","闪电购");
        GoomaHttpApi.httpRequest(FlashRecomdListActy.this, URLs.BIDDING_OFFER_PRICE2, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String response) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData jsonData = ProcessNetData.disposeCommonResponseData(FlashRecomdListActy.this, response);
                if (jsonData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), jsonData.getErrmsg());
                    if(isCommon){
                        if(isUnQuote){
                            list.remove(mPosition);
                            adapter.notifyItemRemoved(mPosition);
                            getData(true,true);
                        }else{
                            changePage = mPosition/mPageSize+1;
                            getData(false,false);
                        }
                    }else{
                        getData(true,false);
                    }

                }

            }

            @Override
            public void doFailure(String error) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                showCommonMsgDialog(error);

            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }


        });

    }
    /**
     * Requests the recommended and already-bid counts for the pack and writes them into
     * tvTotalHint; without a packId, the switch to the full pack is hidden and nothing is
     * requested.
     */
    private void getPackNumInfo() {
        if(StringUtils.isNullOrEmpty(packId)){
            tvNormalPack.setVisibility(View.GONE);
            return;
        }
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        GoomaHttpApi.httpRequest(this, URLs.FLASH_GET_BID_NUM, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String response) {
                // The reply is read as a map of the two listed keys; number is parsed as an int,
                // while quotenumber is shown as received.
                String[] strArray = new String[]{"number","quotenumber"};
                HashMap<String,String> infoMap = (HashMap<String, String>) ProcessNetData.processHashMap(FlashRecomdListActy.this,response,strArray).getDatainfo();
                String number = infoMap.get(strArray[0]);
                String quotenumber = infoMap.get(strArray[1]);
                mRecomdNum = Integer.parseInt(number);
                tvTotalHint.setText("本场推荐 "+mRecomdNum + " 件，已出价 "+quotenumber+" 件");
            }

            @Override
            public void doFailure(String error) {
            }
        });
    }
    /**
     * Same toggle pattern as the other pop-ups; unlike the model and level windows, it needs no
     * search data.
     */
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
        if (mQuoteWindowUtil == null) {
            mQuoteWindowUtil = new QuotePopWindowUtil(this);
            mQuoteWindowUtil.setQuoteFilterListener(this);
        }
        if (mQuoteWindowUtil.isPopWindowShowing()) {
            mQuoteWindowUtil.dismisFilterPopWindow();
            return;
        }
        mQuoteWindowUtil.showFilterPopWindow(view);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WEB_REPORT_DETAIL && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                mPosition = data.getIntExtra("position", 0);
                if(isUnQuote){
                    list.remove(mPosition);
                    adapter.notifyItemRemoved(mPosition);
                    getData(true,true);

                }else {
                    changePage = mPosition/mPageSize+1;
                    getData(false,false);
                }

            }
        }
    }
    @Override
    public void quoteFilterDismiss() {
        ivQuoteType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void quoteFilterConfirm(QuoteStatusBean bean) {
        ivQuoteType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        if(bean == null || "状态".equals(bean.getQuoteText())){
            tvQuoteType.setTextColor(getResources().getColor(R.color.tc333));
        }else{
            tvQuoteType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        if(bean == null || isquote == bean.getQuoteStatus()){
            return;
        }

        tvQuoteType.setText(bean.getQuoteText());
        isquote = bean.getQuoteStatus();
        isUnQuote = isquote == 0;
        refreshData();
    }
}
