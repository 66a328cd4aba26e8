/*
 * Shows one auction pack as a paged list of goods, with a countdown, filter popups, filter tags,
 * saved filter sets and bidding. Startup first asks for the server time. Its reply loads the pack
 * head, and the head reply loads page 1 of the list, so both the countdown and the list wait for
 * that time. Popups, tags and the side drawer all write into shared fields such as brandid,
 * modelid, levelcode, skuName, mTagName and sort. refreshData then resets paging and reloads
 * through getPackInfo and getData. After a bid, or a return from the report screen, only the row
 * at mPosition and the rows around it are reloaded.
 */
package sales.guma.yx.goomasales.ui.new_pack_normal;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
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
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BidGoods;
import sales.guma.yx.goomasales.bean.BuriedInfo;
import sales.guma.yx.goomasales.bean.MatchPriceBean;
import sales.guma.yx.goomasales.bean.MyChoiceBean;
import sales.guma.yx.goomasales.bean.QuoteRecommentBean;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.bean.SortFilter;
import sales.guma.yx.goomasales.bean.TimeBean;
import sales.guma.yx.goomasales.bean.TypeListBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.DialogPassinWyFirstCommon;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.flashbuy.FlashRecomdListActy2;
import sales.guma.yx.goomasales.ui.fragment.adapter.TagListAdapter;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil2;
import sales.guma.yx.goomasales.utils.BrandModelFilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.JSONUtils;
import sales.guma.yx.goomasales.utils.LevelPopWindowGrid;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.MyChoicePopWindowUtil;
import sales.guma.yx.goomasales.utils.SortPopWindowUtil;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.TabLayoutUtil;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;
import sales.guma.yx.goomasales.view.DrawerFilterView;

/**
 * The activity implements the confirm, dismiss and reset callbacks of every popup itself, so each
 * popup writes straight into the shared filter fields below. Every confirm callback ends by
 * calling refreshData. The reset callbacks only clear fields and labels, and leave reloading to
 * whoever called them (reset, the tab listener or the popup).
 */
public class NewPackNormalHomeActy extends BaseActivity implements BrandModelFilterPopWindowUtil.ModelFilterListener,
        LevelPopWindowGrid.LevelListener, OnRefreshListener, OnLoadMoreListener, ChangePriceWindowUtil.ChangePriceWindowListener, AttributesPopWindowUtil2.AttributesFilterListener, BrandModelFilterPopWindowUtil.PropertyListener, AppBarLayout.OnOffsetChangedListener, MyChoicePopWindowUtil.ChoiceFilterListener, BrandModelFilterPopWindowUtil.ModelFilterResetListener, LevelPopWindowGrid.LevelResetListener, AttributesPopWindowUtil2.AttributesFilterResetListener, MyChoicePopWindowUtil.ChoiceFilterResetListener, BrandModelFilterPopWindowUtil.ModelFilterNameListener, SortPopWindowUtil.SortFilterListener, SortPopWindowUtil.SortFilterResetListener {
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.drawerFilterView)
    DrawerFilterView drawerFilterView;
    @BindView(R.id.tvStartDrawer)
    TextView tvStartDrawer;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvCountDownTime)
    TextView tvCountDownTime;
    @BindView(R.id.flashCountLayout)
    LinearLayout flashCountLayout;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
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
    @BindView(R.id.tvBottomHint)
    TextView tvBottomHint;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.footerView)
    ClassicsFooter footerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tvTotalHint)
    TextView tvTotalHint;
    @BindView(R.id.llMyChoice)
    RelativeLayout llMyChoice;
    @BindView(R.id.ivMyChoice)
    ImageView ivMyChoice;
    @BindView(R.id.tvMyChoice)
    TextView tvMyChoice;
    @BindView(R.id.llSelect)
    LinearLayout llSelect;
    @BindView(R.id.rvTag)
    RecyclerView rvTag;
    @BindView(R.id.tvTitleType)
    TextView tvTitleType;
    /**
     * Pack head from the latest successful head request. It is null until the first reply arrives,
     * which is why drawerFilterReset checks it before reading the pack type. setTitleViewData
     * reads the bid total, status and end time from it.
     */
    private BidGoods packhHead;
    private NewPackNormalListAdapter adapter;
    private CountDownTimer countDownTimer;
    private String packId;
    private String modelname;
    private int status;
    private SearchPackData mSearchPackData;
    private BrandModelFilterPopWindowUtil filterPopWindowUtil;
    private LevelPopWindowGrid levelPopWindowUtil;
    private AttributesPopWindowUtil2 attributesPopWindowUtil;
    private int bidprice;
    /**
     * Rows shown by the list adapter. The adapter was built on this same list, so every add,
     * remove or set here must be followed by a notify call on the adapter, or the screen and the
     * data drift apart.
     */
    private List<MatchPriceBean> list = new ArrayList<>();
    private int flags;
    /**
     * Last page requested by scrolling. refreshData puts it back to 1, and onLoadMore raises it by
     * one per request.
     */
    private int page = 1;
    /**
     * Set from each list reply. onLoadMore compares it with the number of rows already held, so it
     * acts as a total row count rather than a number of pages.
     */
    private int pagecount;
    private String packtype;
    private MyChoicePopWindowUtil myChoicePopWindowUtil;
    /**
     * "-1" means no brand chosen. saveData leaves the brand out in that case, while getData sends
     * the "-1" as it is.
     */
    private String brandid = "-1";
    private String categoryid = "-1";
    private String modelid = "";
    /**
     * Quote filter from the side drawer; isUnQuote is kept true exactly while this is 0.
     */
    private int isquote = 0;
    private boolean isClickedTehui;
    /**
     * Preselected level codes handed to the level popup when it is first built; choiceFilterSure
     * swaps it for a new list.
     */
    private List<String> selectlevelCodeList = new ArrayList<>();
    private List<String> selectAttributeList = new ArrayList<>();
    private List<String> selectedModelList = new ArrayList<>();
    private List<MyChoiceBean> choiceList = new ArrayList<>();
    /**
     * Id and name of the saved filter set now applied, or empty when none is applied. saveData
     * sends this id, so showSaveDialog clears it first to make the server create a new set instead
     * of updating.
     */
    private String id = "";
    private String name = "";
    /**
     * Number of saved filter sets as reported by the server. The update dialog refuses to create
     * another once this reaches 10.
     */
    private int myChoiceCount;
    private String levelcode = "";
    /**
     * The *Temp fields are a snapshot of the filters at the last successful save. setIvInit
     * compares new filter values against them to decide whether there are unsaved changes.
     */
    private String levelcodeTemp = "";
    private String skuName = "";
    private String skuNameTemp = "";
    private String brandidTemp = "-1";
    private String modelidTemp = "";
    private boolean isUnQuote = true;
    /**
     * Nonzero only while one page is being re-fetched to update a single row after a bid. getData
     * then requests this page instead of page, and each full refresh or load-more sets it back to
     * 0.
     */
    private int changePage;
    /**
     * Model id(s) last reported by the model popup for the attribute popup. mLastPropertyId holds
     * the ids the attribute popup was last loaded with, so showAttrisWindow can tell when it must
     * reload.
     */
    private String mPropertyId = "";
    private String mLastPropertyId = "";
    /**
     * Rows per page. It is used both in the request and in the row-index arithmetic in getData and
     * getPackInfo.
     */
    private int mPageSize = Integer.parseInt("50");
    private TagListAdapter tagListAdapter;
    private List<SortFilter> tagList;
    private boolean isShowPopupWindow;
    /**
     * Tag tapped most recently. closeLableHintLayout marks this tag's hint as closed.
     */
    private SortFilter mCurentSortFilter;
    private PopupWindow lablePopupWindow;
    /**
     * Comma-joined sort values of the checked tags other than the first one. It is sent as "tag"
     * even when it is empty.
     */
    private String mTagName = "";
    /**
     * isResetFlag lets reset() act at all. isSaveFlag lets the save button act. Both are set by
     * setIvInit when the filters differ from the saved snapshot.
     */
    private boolean isResetFlag;
    private boolean isSaveFlag;
    private boolean isAttributesEnabled;
    private int mPackNum;
    private boolean isUserCertified;
    /**
     * Set whenever a saved set may have changed: after a save, or when an EventBus message reports
     * a delete or rename. The next tap on the saved-sets button then reloads the list before
     * showing it.
     */
    private boolean isChoiceListNeedRefresh;
    /**
     * Model label text reported by the model popup. setAttributesFilterInfo puts it back on the
     * model tab.
     */
    private String msg;
    private String mRecommentType;
    private PopupWindow recPopupWindow;
    @BindView(R.id.rlRecomend)
    RelativeLayout rlRecomend;
    @BindView(R.id.tvRecomend)
    TextView tvRecomend;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.rlTop)
    LinearLayout rlTop;
    /**
     * 2 while the recommend toggle is selected, otherwise 0. It is sent as "type" and also tells
     * the adapter whether to show the recommend tag.
     */
    private int recomendType;
    @BindView(R.id.labelBottomHintLayout)
    LinearLayout labelBottomHintLayout;
    @BindView(R.id.ivBottomLabelClose)
    ImageView ivBottomLabelClose;
    @BindView(R.id.tvBottomLabelHint)
    TextView tvBottomLabelHint;
    @BindView(R.id.exclusiveLayout)
    LinearLayout exclusiveLayout;
    @BindView(R.id.tvExclusiveRate)
    TextView tvExclusiveRate;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivTopBg)
    ImageView ivTopBg;
    @BindView(R.id.tvInit)
    TextView tvInit;
    @BindView(R.id.tvNew)
    TextView tvNew;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    /**
     * Price bounds from the side drawer. Both start at -1 and are always sent, even before the
     * drawer has been confirmed.
     */
    private int minpriceInt = -1;
    private int maxpriceInt = -1;
    private boolean showOfferPriceGuide = true;
    private PopupWindow tipsPopupWindow;
    /**
     * Makes sure the entry tracking event is sent once per screen, on the first head reply.
     */
    private boolean addBuryed;
    private ImageView ivArrow;
    private TextView tvTipsMsg;
    private int yellow3, tcccc, tc333;
    /**
     * Index of the selected category tab. It stays -1 until the first tab selection, which the tab
     * listener treats differently from later ones.
     */
    private int mCategorySelectedPostion = -1;
    private List<TypeListBean> typeList = new ArrayList<>();
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pack_normal_home);
        ButterKnife.bind(this);
        // Registered for the main-thread Message events handled by handlerMessage, and
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initStatusBar();
        initData();
        isUserCertified = isUserCertified();
        initView();
        initPopupwindow();
        initListener();
        // getCurrentTime starts the chain of server time, then head, then list. The search data,
        // the saved sets and the category tabs load on their own, so their replies can arrive in
        // any order.
        getCurrentTime();
        getPackSearchList(null);// 获取品牌型号等级列表
        getChoiceList(false);
        initTypeView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a certification completed on another screen takes effect
        // when the user comes back, before the next bid tap.
        isUserCertified = isUserCertified();
    }

    private void initStatusBar() {
        // The collapsed toolbar keeps 50dp plus the status bar height. For example, at density 3
        // with a 72px status bar, that is 150 + 72 = 222px. The top bar is pushed below the status
        // bar by the same amount.
        collapsingToolbarLayout.setMinimumHeight(DensityUtil.dp2px(50) + AppContext.statusBarHeight);
        CoordinatorLayout.LayoutParams lParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lParams.topMargin = AppContext.statusBarHeight;
        lParams.height = DensityUtil.dp2px(50);
        rlTop.setLayoutParams(lParams);
        llTop.setPadding(0, DensityUtil.dp2px(50) + AppContext.statusBarHeight, 0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMessage(Message message) {
        // what 1 carries the id of a deleted saved set. If it is the set now applied, the filters
        // are cleared through reset(); isResetFlag is forced true first because reset() does
        // nothing without it.
        if (message.what == 1) {
            isChoiceListNeedRefresh = true;
            String deleteId = (String) message.obj;
            if (id.equals(deleteId)) {
                isResetFlag = true;
                reset();
            }
        } else if (message.what == 2) {
            // what 2 carries a renamed saved set. Only the label is updated, and only when that
            // set is the one now applied.
            isChoiceListNeedRefresh = true;
            MyChoiceBean myChoiceBean = (MyChoiceBean) message.obj;
            if (id.equals(myChoiceBean.getId())) {
                tvMyChoice.setText(myChoiceBean.getName());
            }
        }
    }

    private boolean isExpand;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float maxTotalScrollRange = (float) appBarLayout.getTotalScrollRange();
        // Any offset short of the full scroll range counts as expanded. The filter buttons read
        // this flag to collapse the bar before opening a popup.
        if (Math.abs(verticalOffset) < maxTotalScrollRange) {//展开
            isExpand = true;
        } else {//折叠
            isExpand = false;
        }
    }

    @Override
    protected void setStatusBar(int colorId) {
        // Uses a transparent status bar over the top image; the colorId argument is not used.
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    private void initView() {
        footerView.setTextSizeTitle(13);
        recyclerView.setNestedScrollingEnabled(false);
        appBarLayout.addOnOffsetChangedListener(this);
        //设置Header
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), yellow3);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new NewPackNormalListAdapter(R.layout.pack_detail_item, list);
        recyclerView.setAdapter(adapter);
        // Loading more is disabled while the rows do not fill the screen, so a short first page
        // does not trigger onLoadMore.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        /* ***********************切换到标签模式******************************** */
        rvTag.setVisibility(View.VISIBLE);
        rvTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagList = new ArrayList<>();
        // Five tags, each with identical display and sort text. The first tag is handled apart
        // from the others in the tag click listener.
        String[] sortStr = new String[]{"特惠", "官方质检", "官方直供", "官方授权质检", "商家质检"};
        String[] sort = new String[]{"特惠", "官方质检", "官方直供", "官方授权质检", "商家质检"}; // 0-特惠 1-官方质检 2-官方直供 3-官方授权质检 4-商家质检
        Boolean[] closeArray = globalContext.getPackLablesCloseStatus();
        // The stored close flags are read at indexes 0, 3, 1 and 2, so their order differs from
        // the tag order. The first tag is always marked closed, so hintShow never shows a hint for
        // it.
        Boolean[] array = new Boolean[]{true, closeArray[0], closeArray[3], closeArray[1], closeArray[2]};
        for (int i = 0; i < sortStr.length; i++) {
            SortFilter sortFilter = new SortFilter();
            sortFilter.setSortStr(sortStr[i]);
            sortFilter.setSort(sort[i]);
            sortFilter.setClickedClose(array[i]);
            tagList.add(sortFilter);
        }
        tagListAdapter = new TagListAdapter(R.layout.tag_item, tagList);
        rvTag.setAdapter(tagListAdapter);
        sortFilterLayout.setVisibility(View.VISIBLE);
        drawerFilterView.setmListener(new DrawerFilterView.DrawerFilterListener() {
            @Override
            public void drawerFilterReset() {
                String buryName = "PXP-1836,【竞拍专场】筛选重置的点击记录";
                // Head fields and event fields are merged into one map. The event fields are added
                // second, so they win whenever a key appears in both.
                BuriedInfo buriedInfo = new BuriedInfo.Builder()
                        .setUserId(globalContext.getProperty("user_phone"))
                        .setPackId(packId)
                        .setDatetime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                        .setPackTypeStr(null == packhHead ? null : packhHead.getPacktypestr())
                        .build();
                String packhHeadInfoStr = new Gson().toJson(packhHead);
                String buriedInfoStr = new Gson().toJson(buriedInfo);
                HashMap<String, String> allMap = new HashMap<>();
                allMap.putAll(JSONUtils.json2Map(packhHeadInfoStr));
                allMap.putAll(JSONUtils.json2Map(buriedInfoStr));
                addBuried(buryName, allMap);
            }

            @Override
            public void drawerFilterConfirm() {
                // The drawer values replace the price, quote and recommend filters, and isUnQuote
                // is recomputed from the quote status. The list is then reloaded from page 1.
                drawerLayout.closeDrawer(Gravity.END);
                maxpriceInt = drawerFilterView.getMaxpriceInt();
                minpriceInt = drawerFilterView.getMinpriceInt();
                isquote = drawerFilterView.getQuoteStatus();
                isUnQuote = isquote == 0;
                mRecommentType = drawerFilterView.getRecommentType();
                refreshData();
            }

            @Override
            public void drawerFilterClickRecommend(QuoteRecommentBean commentBean) {
                String buryName = "PXP-1836,【竞拍专场】筛选项的点击记录";
                BuriedInfo buriedInfo = new BuriedInfo.Builder()
                        .setUserId(globalContext.getProperty("user_phone"))
                        .setPackId(packId)
                        .setFiltrateCheckStatus(commentBean.isChecked() ? "选中" : "取消选中")
                        .setFiltrateId(commentBean.getRecommentText())
                        .setDatetime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                        .build();
                String packhHeadInfoStr = new Gson().toJson(packhHead);
                String buriedInfoStr = new Gson().toJson(buriedInfo);
                HashMap<String, String> allMap = new HashMap<>();
                allMap.putAll(JSONUtils.json2Map(packhHeadInfoStr));
                allMap.putAll(JSONUtils.json2Map(buriedInfoStr));
                addBuried(buryName, allMap);
            }
        });
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // The tapped row is read from the shared list by adapter position, before the view
                // id picks the action.
                final MatchPriceBean modellistBean = list.get(position);
                switch (id) {
                    case R.id.tvChangePrice:
                        // 判断用户认证状态
                        if (isUserCertified) {
                            // 判断用户合同情况
                            if (isNeedReContract()) {
                                // 未签署 或 需要重新签署合同
                                showReContractDialog(getReContractDialogType());
                            } else {
                                // The tapped row index is remembered for later. confirmWindow
                                // reads this row, and the reload after a successful bid removes or
                                // replaces it.
                                mPosition = position;
                                // The first bid shows a one-time hint dialog, and the price window
                                // opens only after that dialog is dismissed. Every later bid opens
                                // the price window directly.
                                if (DialogPassinWyFirstCommon.isShowWyueHintFirstDialog(NewPackNormalHomeActy.this)) {
                                    // 显示 拍专第一次进行出价时的提示
                                    DialogPassinWyFirstCommon.showDialog(NewPackNormalHomeActy.this, new DialogPassinWyFirstCommon.OnDismissDialogListener() {
                                        @Override
                                        public void hintDialogDismiss() {
                                            clickedNomorlBid(modellistBean, view);
                                        }
                                    });
                                } else {
                                    clickedNomorlBid(modellistBean, view);
                                }
                            }
                        } else {
                            // 未认证
                            showSignContractDialog();
                        }
                        break;
                    case R.id.ivQuestionTip:
                        ImageView ivQuestionTip = (ImageView) view.findViewById(R.id.ivQuestionTip);
                        // The tip popup is built on first use, which also fills ivArrow and
                        // tvTipsMsg. Tapping the icon again while the tip is showing closes it.
                        if (lablePopupWindow == null) {
                            initTipsPop();
                        }
                        if (lablePopupWindow.isShowing()) {
                            lablePopupWindow.dismiss();
                        } else {
                            String msg = "";
                            String levellable = modellistBean.getLevellable();
                            if (levellable.contains("新手期")) {
                                msg = "指用户入驻星选不足10天";
                            } else {
                                msg = "指用户近30天内竞拍场机器上新总数量小于10台(已流拍、下架、重复上拍的不计算在内)";
                            }
                            tvTipsMsg.setText(msg);
                            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // The arrow points at the centre of the icon, offset 8dp. For example,
                            // left 40px, 8dp = 16px at density 2, and width 20px gives 40 + 16 +
                            // 10 = 66px.
                            int left = ivQuestionTip.getLeft() + DensityUtils.dp2px(NewPackNormalHomeActy.this, 8) + ivQuestionTip.getWidth() / 2;
                            lParams.leftMargin = left;
                            ivArrow.setLayoutParams(lParams);
                            lablePopupWindow.showAsDropDown(ivQuestionTip);
                        }
                        break;
                    case R.id.rlCommon://进入检测报告页面
                        // The counters and the activity list are static fields shared with the
                        // report screen. They are cleared before each report is opened from here.
                        NORMAL_REPORT_PAGE_BACK_COUNT = 0;
                        NORMAL_REPORT_PAGE_COUNT = 0;
                        NORMAL_REPORT_ACTIVITY_LIST.clear();
                        // The search type is set to natural browsing while the model tab still
                        // shows its default label, and to model-filter entry otherwise.
                        mSearchtype = tvType.getText().toString().equals("型号") ? "自然浏览" : "机型筛选项搜索进入";
                        UIHelper.goNewPackNormalReportActy(NewPackNormalHomeActy.this, status, modellistBean, WEB_REPORT_DETAIL, position);
                        // The recommendation event is sent only for rows with a positive like
                        // score.
                        if (modellistBean.getLikescore() > 0) {
                            addBuried(modellistBean.getGoodsid(), modellistBean.getModelid(), modellistBean.getBrandid(), levelcode, modellistBean.getLikescore());
                        }
                        //点击竞拍专场列表中的任意机型报告埋点
                        String modelBeanJsonStr = new Gson().toJson(modellistBean);
                        String packHeadJsonStr = new Gson().toJson(packhHead);
                        HashMap<String, String> modelBeanMap = JSONUtils.json2Map(modelBeanJsonStr);
                        HashMap<String, String> packHeadMap = JSONUtils.json2Map(packHeadJsonStr);
                        HashMap<String, String> allMap = new HashMap<>();
                        allMap.putAll(modelBeanMap);
                        allMap.putAll(packHeadMap);
                        allMap.put("filtrateid", mRecommentType);
                        addBuried("PXP-1740,点击【竞拍专场】的每个机型", allMap);
                        break;
                }
            }
        });

        if (null != tagListAdapter) {
            tagListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a tag flips its checked state. The whole tag state is then rebuilt:
                    // the first tag sets isClickedTehui, and the other checked tags are joined
                    // into mTagName. For example, if tags 1 and 4 are checked, the loop builds
                    // "x,y," and the trailing comma is cut off.
                    mCurentSortFilter = tagList.get(position);
                    mCurentSortFilter.setChecked(!mCurentSortFilter.isChecked());
                    mTagName = "";
                    for (int i = 0; i < tagList.size(); i++) {
                        SortFilter sortFilter = tagList.get(i);
                        if (i == 0) {
                            isClickedTehui = sortFilter.isChecked();
                        } else {
                            if (sortFilter.isChecked()) {
                                mTagName += sortFilter.getSort() + ",";
                            }
                        }
                    }
                    // The trailing comma is removed only when something was appended. An empty
                    // string is left as it is.
                    if (mTagName.length() > 1) {
                        mTagName = mTagName.substring(0, mTagName.length() - 1);
                    }
                    hintShow(mCurentSortFilter);
                    tagListAdapter.notifyDataSetChanged();
                    refreshData();
                }
            });
        }
    }

    /**
     * Hides the hint when the tag has just been unchecked, or when its hint was closed before.
     * Otherwise it shows the text for the tag's label. A label without a matching text gets an
     * empty hint.
     */
    private void hintShow(SortFilter curentFilter) {
        if (!curentFilter.isChecked()) {
            labelBottomHintLayout.setVisibility(View.GONE);
        } else {
            if (curentFilter.isClickedClose()) {
                labelBottomHintLayout.setVisibility(View.GONE);
                return;
            }
            labelBottomHintLayout.setVisibility(View.VISIBLE);
            String hintMsg = "";
            String sortStr = curentFilter.getSortStr();
            if ("官方质检".equals(sortStr)) {
                hintMsg = "官方质检：星选官方质检员，采用专业设备，在平台专供场地对机器全方位深度质检。";
            } else if ("非拆质检".equals(sortStr)) {
                hintMsg = "非拆质检：星选员工，携带专业设备及平台辅助工具，上门对机器外观和功能进行深度质检，不含任何对机器有损的拆检项。";
            } else if ("官方授权质检".equals(sortStr)) {
                hintMsg = "官方授权质检：星选授权高级质检员，采用专业设备及借助平台辅助工具，在全程录像下对机器深度质检。";
            } else if ("商家质检".equals(sortStr)) {
                hintMsg = "商家质检：商家严格按照星选的标准质检流程，且验机抽查合格，请放心购买。";
            } else if ("官方直供".equals(sortStr)) {
                hintMsg = "官方直供：来自星选官方合作平台供货，采用星选同等质检标准，C端优质回收货源，支持无理由退货。";
            }
            tvBottomLabelHint.setText(hintMsg);
            tvBottomLabelHint.setVisibility(View.VISIBLE);
        }
    }

    private void closeLableHintLayout() {
        // The closed state is stored under a key chosen by the label. Any label not matched above
        // ends up under the last key.
        mCurentSortFilter.setClickedClose(true);
        String lable = mCurentSortFilter.getSortStr();
        if ("官方质检".equals(lable)) {
            globalContext.setProperty("click_gf_inspect", Boolean.toString(true));
        } else if ("非拆质检".equals(lable)) {
            globalContext.setProperty("click_fc_inspect", Boolean.toString(true));
        } else if ("官方授权质检".equals(lable)) {
            globalContext.setProperty("click_gfsq_inspect", Boolean.toString(true));
        } else if ("官方直供".equals(lable)) {
            globalContext.setProperty("click_gfzj", Boolean.toString(true));
        } else {
            globalContext.setProperty("click_sj_inspect", Boolean.toString(true));
        }
        labelBottomHintLayout.setVisibility(View.GONE);
    }

    private void initData() {
        // The report screen list is static, so it may still hold screens from an earlier visit. It
        // is either cleared or created here.
        if (null != NORMAL_REPORT_ACTIVITY_LIST) {
            NORMAL_REPORT_ACTIVITY_LIST.clear();
        } else {
            NORMAL_REPORT_ACTIVITY_LIST = new ArrayList<>();
        }
        yellow3 = getResources().getColor(R.color.yellow3);
        tcccc = getResources().getColor(R.color.tcccc);
        tc333 = getResources().getColor(R.color.tc333);
        Intent intent = this.getIntent();
        // Intent flags decide what the recommended-count bar does when tapped: a value of 1 closes
        // this screen.
        flags = intent.getFlags();
        packId = intent.getStringExtra("packId");
        packtype = intent.getStringExtra("packtype");
        attributesFilterLayout.setVisibility(View.VISIBLE);
        modelname = getIntent().getStringExtra("modelname");
        // A model name passed in the intent fixes the model filter. Reset, save and saved sets are
        // hidden, the model tab is disabled, and attribute filtering is enabled for that model id.
        if (!TextUtils.isEmpty(modelname)) {
            tvInit.setVisibility(View.GONE);
            tvSave.setVisibility(View.GONE);
            llMyChoice.setVisibility(View.GONE);
            tvType.setText(modelname);
            tvType.setTextColor(tcccc);
            ivType.setImageResource(R.mipmap.choose_normal);
            modelFilterLayout.setEnabled(false);
            modelFilterLayout.setClickable(false);
            msg = modelname;
            modelid = intent.getStringExtra("modelid");
            mPropertyId = modelid;
            changeAttributesInfo(true);
        } else {
            tvInit.setVisibility(View.VISIBLE);
            tvSave.setVisibility(View.VISIBLE);
            llMyChoice.setVisibility(View.VISIBLE);
            tvNew.setVisibility(View.GONE);
            tvType.setTextColor(tc333);
            ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            modelFilterLayout.setEnabled(true);
            modelFilterLayout.setClickable(true);
            changeAttributesInfo(false);
            categoryid = intent.getStringExtra("categoryid");
            // A missing category becomes "-1". Any other value puts the category name on the model
            // tab in the highlight colour.
            categoryid = (StringUtils.isNullOrEmpty(categoryid) ? "-1" : categoryid);
            if (!categoryid.equals("-1")) {
                String categoryName = getCategoryName();
                tvType.setText(categoryName);
                tvType.setTextColor(yellow3);
            } else {
                tvType.setText("型号");
            }
        }
    }

    private void initRecPopupwindow() {
        View tipsView = LayoutInflater.from(this).inflate(R.layout.fixed_ask_tips, null, false);
        ImageView ivArrow = (ImageView) tipsView.findViewById(R.id.ivArrow);
        TextView tvMsg = (TextView) tipsView.findViewById(R.id.tvMsg);
        tvMsg.setText("限时推荐物品成交后在买家等级评估时GMV翻倍计算");
        recPopupWindow = new PopupWindow(tipsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The arrow is placed under the centre of the recommend button, shifted back by 9dp.
        int left = rlRecomend.getLeft() - DensityUtils.dp2px(this, 9) + rlRecomend.getWidth() / 2;
        lParams.leftMargin = left;
        ivArrow.setLayoutParams(lParams);
        recPopupWindow.setFocusable(true);//设置弹出布局是否能够获取焦点，设置为true则会拦截事件；对于弹出窗口中的编辑框，如果需要输入，则要设置popupWindow为可获取焦点，否则无法输入
        recPopupWindow.setOutsideTouchable(true);//设置点击布局外和按下 Back 键可消失
        recPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    private void initPopupwindow() {
        View tipsView = LayoutInflater.from(this).inflate(R.layout.save_tips, null, false);
        TextView tvMsg = (TextView) tipsView.findViewById(R.id.tvMsg);
        tvMsg.setText("保存常用筛选条件\n方便您一键筛选所需物品");
        tipsPopupWindow = new PopupWindow(tipsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsPopupWindow.setFocusable(true);//设置弹出布局是否能够获取焦点，设置为true则会拦截事件；对于弹出窗口中的编辑框，如果需要输入，则要设置popupWindow为可获取焦点，否则无法输入
        tipsPopupWindow.setOutsideTouchable(true);//设置点击布局外和按下 Back 键可消失
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Maps category ids "0" to "3" to fixed names. Any other id gives an empty string.
     */
    private String getCategoryName() {
        String type = "";
        if ("0".equals(categoryid)) {
            type = "手机";
        } else if ("1".equals(categoryid)) {
            type = "平板";
        } else if ("3".equals(categoryid)) {
            type = "单反相机";
        } else if ("2".equals(categoryid)) {
            type = "笔记本";
        }
        return type;
    }

    @OnClick({R.id.tvOfferPriceRecord, R.id.flashCountLayout, R.id.tvInit, R.id.tvSave, R.id.ivLeft,
            R.id.ivSearch, R.id.levelFilterLayout, R.id.modelFilterLayout, R.id.attributesFilterLayout, R.id.llMyChoice, R.id.sortFilterLayout, R.id.tvStartDrawer,
            R.id.ivBottomLabelClose, R.id.rlRecomend})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvStartDrawer:
                // The drawer toggle opens or closes the end-side filter drawer, depending on its
                // current state.
                if (drawerLayout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.closeDrawer(Gravity.END);
                } else {
                    drawerLayout.openDrawer(Gravity.END);
                }
                break;
            case R.id.tvOfferPriceRecord:
                UIHelper.goNormalGoodsActy(this, 0);
                break;
            case R.id.flashCountLayout:
                // With intent flags of 1 this screen just closes. Otherwise it opens the
                // recommended list and sets flags 1 on that intent.
                if (1 == flags) {
                    finish();
                } else {
                    Intent intent = new Intent(this, FlashRecomdListActy2.class);
                    intent.putExtra("packId", packId);
                    intent.setFlags(1);
                    startActivity(intent);
                }
                break;
            case R.id.ivBottomLabelClose:
                closeLableHintLayout();
                break;
            case R.id.ivLeft:
                // A tracking event with the head fields is sent before the screen closes.
                String buryName = "PXP-1836,【竞拍专场】退出记录";
                String packHeadStr = new Gson().toJson(packhHead);
                addBuried(buryName, JSONUtils.json2Map(packHeadStr));
                finish();
                break;
            case R.id.ivSearch:
                // With no fixed model the search button opens the model search screen. With a
                // model passed in, it closes this screen.
                if (StringUtils.isNullOrEmpty(modelname)) {
                    //跳转到搜索界面
                    UIHelper.goSearchModelActy(this, packId, packtype);
                } else {
                    finish();
                }
                break;

            case R.id.tvInit:
                reset();
                break;
            case R.id.tvSave:
                // Save does nothing until the filters differ from the last saved snapshot. With no
                // applied set it asks for a name; otherwise it offers to update the set or create
                // a new one.
                if (isSaveFlag) {
                    if (StringUtils.isNullOrEmpty(id)) {
                        showSaveDialog();
                    } else {
                        showUpdateDialog();
                    }
                }
                break;
            case R.id.rlRecomend:
                // Selecting the recommend toggle switches the list to type 2 and loads the
                // exclusive info. Deselecting it goes back to type 0. Both paths reload the list.
                tvRecomend.setSelected(!tvRecomend.isSelected());
                if (tvRecomend.isSelected()) {
                    recomendType = 2;
                    exclusiveLayout.setVisibility(View.VISIBLE);
                    getExclusiveInfo();
                } else {
                    recomendType = 0;
                    exclusiveLayout.setVisibility(View.GONE);
                }
                refreshData();
                break;
            case R.id.modelFilterLayout:
                // 先收起顶部栏
                if (isExpand) {
                    // The bar is collapsed without animation, and the popup is shown 150ms later,
                    // so it opens against the collapsed layout.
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
                // 先收起顶部栏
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
            case R.id.attributesFilterLayout:
                // 先收起顶部栏
                if (isExpand) {
                    appBarLayout.setExpanded(false, false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Attribute filtering needs exactly one model. Otherwise only a toast is
                        // shown.
                        if (isAttributesEnabled) {
                            showAttrisWindow(view);
                        } else {
                            ToastUtil.showToastMessage(getApplicationContext(), "请选择一个型号后再筛选属性");
                        }
                    }
                }, 150);
                break;
            case R.id.sortFilterLayout:
                // 先收起顶部栏
                if (isExpand) {
                    appBarLayout.setExpanded(false, false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSortWindow(sortFilterLayout);
                    }
                }, 150);
                break;
            case R.id.llMyChoice:
                // If the saved sets may be stale, they are reloaded first. getChoiceList(true)
                // then opens the popup itself once the reply arrives.
                if (isChoiceListNeedRefresh) {
                    isChoiceListNeedRefresh = false;
                    getChoiceList(true);
                } else {
                    // 先收起顶部栏
                    if (isExpand) {
                        appBarLayout.setExpanded(false, false);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showChoiceWindow(view);
                        }
                    }, 150);
                }
                break;
        }
    }

    /**
     * The other popups are closed first. The model popup needs the search data, so a tap before
     * that reply arrives does nothing. The popup is built on first use and toggled on later taps.
     */
    private void showModelWindow(View view) {
        // 优先隐藏其他popupWindow
        if (null != levelPopWindowUtil) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }

        if (null != attributesPopWindowUtil) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }

        if (null != myChoicePopWindowUtil) {
            myChoicePopWindowUtil.dismisFilterPopWindow();
        }

        if (null == mSearchPackData) {
            return;
        }
        if (null == filterPopWindowUtil) {
            filterPopWindowUtil = new BrandModelFilterPopWindowUtil(this, mSearchPackData);
            filterPopWindowUtil.setmListener(this);
            filterPopWindowUtil.setModelFilterResetListener(this);
            filterPopWindowUtil.setModelFilterNameListener(this);
            filterPopWindowUtil.setmPropertyListener(this);
        }
        if (filterPopWindowUtil.isPopWindowShowing()) {
            filterPopWindowUtil.dismisFilterPopWindow();
        } else {
            filterPopWindowUtil.showFilterPopWindow(view);
            ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }

    private void showLevelWindow(View view) {
        // 优先隐藏其他popupWindow
        if (null != filterPopWindowUtil) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (null != attributesPopWindowUtil) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }

        if (null != myChoicePopWindowUtil) {
            myChoicePopWindowUtil.dismisFilterPopWindow();
        }
        if (null == mSearchPackData) {
            return;
        }
        if (null == levelPopWindowUtil) {
            // The level popup is built with the same list object that choiceFilterSure may later
            // replace and pass through updateList.
            levelPopWindowUtil = new LevelPopWindowGrid(this, selectlevelCodeList);
            levelPopWindowUtil.setOnLevelListener(this);
            levelPopWindowUtil.setOnLevelResetListener(this);
        }
        if (levelPopWindowUtil.isPopWindowShowing()) {
            levelPopWindowUtil.dismisFilterPopWindow();
        } else {
            levelPopWindowUtil.showFilterPopWindow(view);
            ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }

    private void showAttrisWindow(View view) {
        if (null != filterPopWindowUtil) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (null != levelPopWindowUtil) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if (null != myChoicePopWindowUtil) {
            myChoicePopWindowUtil.dismisFilterPopWindow();
        }
        // First opening: the popup is built and loaded for mPropertyId with the preselected
        // attributes. Reopening for the same model skips the reload. A changed model reloads with
        // the preselection. After each load, mLastPropertyId and modelid are set to the loaded id.
        if (null == attributesPopWindowUtil) {
            attributesPopWindowUtil = new AttributesPopWindowUtil2(this);
            attributesPopWindowUtil.showFilterPopWindow(view, packId, mPropertyId, true, selectAttributeList);
            attributesPopWindowUtil.setOnAttributesListener(this);
            attributesPopWindowUtil.setOnAttributesResetListener(this);
            mLastPropertyId = mPropertyId;
            modelid = mPropertyId;
        } else if (attributesPopWindowUtil.isPopWindowShowing()) {
            attributesPopWindowUtil.dismisFilterPopWindow();
            return;
        } else if (mPropertyId.equals(mLastPropertyId)) {
            attributesPopWindowUtil.showFilterPopWindow(view, packId, mPropertyId, false);
        } else {
            attributesPopWindowUtil.showFilterPopWindow(view, packId, mPropertyId, true, selectAttributeList);
            mLastPropertyId = mPropertyId;
            modelid = mPropertyId;
        }
        ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
    }

    private void showChoiceWindow(View view) {
        if (null != filterPopWindowUtil) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (null != levelPopWindowUtil) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if (null != attributesPopWindowUtil) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        if (null == myChoicePopWindowUtil) {
            myChoicePopWindowUtil = new MyChoicePopWindowUtil(this, choiceList);
            myChoicePopWindowUtil.setMyChoiceFilterListener(this);
            myChoicePopWindowUtil.setMyChoiceFilterResetListener(this);
        } else {
            // An existing popup is given the current saved sets before it toggles, so reloaded
            // data shows up.
            myChoicePopWindowUtil.updateList(choiceList);
        }
        if (myChoicePopWindowUtil.isPopWindowShowing()) {
            myChoicePopWindowUtil.dismisFilterPopWindow();
        } else {
            myChoicePopWindowUtil.showFilterPopWindow(view);
            ivMyChoice.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }

    private void reset() {
        // Nothing happens unless the filters were changed or a saved set was applied. Each popup
        // that exists resets itself; without a popup, the default labels are restored directly.
        // Then save is disabled and the list reloads.
        if (isResetFlag) {
            if (null != filterPopWindowUtil) {
                filterPopWindowUtil.reset();
            } else {
                tvType.setText("型号");
                tvType.setTextColor(tc333);
                ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            }
            if (null != levelPopWindowUtil) {
                levelPopWindowUtil.reset();
            } else {
                tvLevel.setText("等级");
                tvLevel.setTextColor(tc333);
                ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            }
            if (null != attributesPopWindowUtil) {
                attributesPopWindowUtil.reset();
            } else {
                // Without an attribute popup only the attribute tab is disabled here; skuName is
                // cleared by choiceFilterReset just below.
                changeAttributesInfo(false);
            }

            // 我的筛选重置
            if (null != myChoicePopWindowUtil) {
                myChoicePopWindowUtil.reset();
            } else {
                choiceFilterReset();
            }
            isResetFlag = false;
            isSaveFlag = false;
            tvSave.setTextColor(tcccc);
            refreshData();
        }
    }

    private void showUpdateDialog() {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        TextView tvContent = dlg.getTvContent();
        // The saved set name is put inside HTML markup, so a name containing markup characters
        // would change how the message is shown.
        tvContent.setText(Html.fromHtml("是否更新已保存的<font color='#ff003c'>" + name + "</font>?"));
        TextView tvCancel = dlg.getTvCancel();
        tvCancel.setText("新建");
        tvCancel.setTextColor(getResources().getColor(R.color.blue2));
        TextView tvOk = dlg.getTvOk();
        tvOk.setText("更新");
        tvOk.setTextColor(getResources().getColor(R.color.blue2));
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Update keeps the current id, so saveData sends it and the server changes that
                // set.
                saveData(name);
                dlg.dismiss();
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel button creates a new set instead, and only while fewer than 10 are
                // saved.
                if (myChoiceCount < 10) {
                    showSaveDialog();
                } else {
                    ToastUtil.showToastMessage(getApplicationContext(), "最多只能添加10条哦");
                }
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    private void showSaveDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.rename_item, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        final EditText etContent = (EditText) view.findViewById(R.id.etContent);
        TextView tvSure = (TextView) view.findViewById(R.id.tvSure);
        final CustomDialog dialog = new CustomDialog(this, view);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed. An empty name, or a name already used by a loaded saved
                // set, keeps the dialog open with a toast.
                final String content = etContent.getText().toString().trim();
                if (StringUtils.isNullOrEmpty(content)) {
                    ToastUtil.showToastMessage(getApplicationContext(), "名称不能为空");
                    return;
                }
                for (int i = 0; i < choiceList.size(); i++) {
                    String name = choiceList.get(i).getName();
                    if (content.equals(name)) {
                        ToastUtil.showToastMessage(getApplicationContext(), "筛选条件名称重复");
                        return;
                    }
                }
                dialog.dismiss();
                // Clearing id here makes saveData create a new set, even when another set is
                // currently applied.
                id = "";
                saveData(content);
            }
        });
        dialog.showAtCenter();
    }

    private void saveData(final String content) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // Only filters that differ from their defaults are sent. Category is always sent, even as
        // "-1".
        requestMap = new TreeMap<>();
        requestMap.put("id", id);
        requestMap.put("name", content);
        requestMap.put("categoryid", categoryid);
        if (!"-1".equals(brandid)) {
            requestMap.put("brandids", brandid);
        }
        if (!StringUtils.isNullOrEmpty(modelid)) {
            requestMap.put("modelids", modelid);
        }
        if (!StringUtils.isNullOrEmpty(levelcode)) {
            requestMap.put("levelcodes", levelcode);
        }
        if (!StringUtils.isNullOrEmpty(skuName)) {
            requestMap.put("skunames", skuName);
        }
        GoomaHttpApi.httpRequest(this, URLs.SUBMIT_BIDDING_SEARCH, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<MyChoiceBean> responseData = ProcessNetData.processAddMyChoiceBean(resultStr);
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                MyChoiceBean myChoiceBean = responseData.model;
                // A successful save makes the returned set the applied one. The snapshot fields
                // then match the current filters, so setIvInit sees no change until the next
                // filter edit, and the save tip is not shown again.
                id = myChoiceBean.getId();
                myChoiceCount = myChoiceBean.getNumber();
                isChoiceListNeedRefresh = true;
                isSaveFlag = false;
                name = content;
                tvSave.setTextColor(tcccc);
                tvMyChoice.setText(name);
                tvMyChoice.setTextColor(yellow3);
                brandidTemp = brandid;
                modelidTemp = modelid;
                levelcodeTemp = levelcode;
                skuNameTemp = skuName;
                globalContext.setProperty("true", "true");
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

    private int mPosition;

    private void getPackNumInfo() {
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        GoomaHttpApi.httpRequest(this, URLs.FLASH_GET_BID_NUM, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                String[] array = new String[]{"number", "quotenumber"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(NewPackNormalHomeActy.this, resultStr, array);
                HashMap<String, String> hashMap = responseData.getDatainfo();
                String totalCount = hashMap.get(array[0]);
                // The "number" value is read as an integer. A count above zero shows the
                // recommended-count bar; zero or less hides it.
                mPackNum = Integer.parseInt(totalCount);
                if (mPackNum > 0) {
                    flashCountLayout.setVisibility(View.VISIBLE);
                    tvCount.setText("您清单有" + mPackNum + "件推荐物品");
                } else {
                    flashCountLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    private void changeAttributesInfo(boolean isEnabled) {
        // Sets both the flag that allows the attribute popup and the tab colours that show whether
        // it can be used.
        if (isEnabled) {
            isAttributesEnabled = true;
            tvAttributes.setTextColor(tc333);
            ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        } else {
            isAttributesEnabled = false;
            tvAttributes.setTextColor(tcccc);
            ivAttributes.setImageResource(R.mipmap.choose_normal);
        }
    }

    /**
     * Server time in milliseconds, parsed in the same default time zone as the pack end time.
     * Their difference is therefore the real remaining time. It stays 0 until the time reply
     * succeeds.
     */
    private long currentTime;

    private void getCurrentTime() {
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(NewPackNormalHomeActy.this, URLs.GET_SERVER_TIME, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<TimeBean> responseData = ProcessNetData.processTimeInfo(NewPackNormalHomeActy.this, resultStr);
                // Only a successful, parseable time starts the head and count requests. If the
                // time fails, the list is not loaded until a later refresh.
                if (responseData.getErrcode() == 0) {
                    TimeBean timeBean = responseData.getDatainfo();
                    try {
                        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        currentTime = sDateFormat.parse(timeBean.getTime()).getTime();
                        // The position and single-page fields are cleared, so the first head reply
                        // loads page 1 in full.
                        mPosition = 0;
                        changePage = 0;
                        getPackInfo(1);
                        getPackNumInfo();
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
     * isRefreshAll false updates only the row at mPosition, from page changePage. isOfferSuccess
     * true tops the list back up after a row was removed.
     */
    private void getData(final boolean isRefreshAll, final boolean isOfferSuccess) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        // A nonzero changePage overrides page, so a single-row update fetches the page holding
        // that row without moving the scroll paging.
        if (changePage != 0) {
            requestMap.put("page", String.valueOf(changePage));
        } else {
            requestMap.put("page", String.valueOf(page));
        }
        // The page number is captured when the request is sent. A reply for a later page than the
        // current one is stale (a refresh has reset page to 1 since then) and is dropped.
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
        requestMap.put("isquote", String.valueOf(isquote));
        requestMap.put("tag", mTagName);
        requestMap.put("type", String.valueOf(recomendType));
        // sort is "0" until a sort option is confirmed. The tag is always sent, even when empty.
        requestMap.put("orderby", sort);
        if (!StringUtils.isNullOrEmpty(mRecommentType)) {
            requestMap.put("modeltype", mRecommentType);
        }

        requestMap.put("minprice", String.valueOf(minpriceInt));
        requestMap.put("maxprice", String.valueOf(maxpriceInt));
        if (isClickedTehui) {
            requestMap.put("labeltype", "特惠");
        }
        GoomaHttpApi.httpRequest(NewPackNormalHomeActy.this, URLs.GET_BIDDING_MATCHUP_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (requestPage > page) return;
                ResponseData<List<MatchPriceBean>> responseData = ProcessNetData.disposeResponseList(MatchPriceBean.class, resultStr);
                List<MatchPriceBean> modellist = responseData.model;
                pagecount = responseData.getPagecount();
                int size = modellist.size();
                // Page 1 replaces the whole list. An empty first page shows the empty view and
                // turns off load-more.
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
                    tvBottomHint.setVisibility(View.VISIBLE);
                    // A full refresh on later pages appends the rows. After a bid, a full page
                    // adds only its last row, so the row count is back to what it was before the
                    // removal. A short page adds nothing.
                    if (isRefreshAll) {
                        if (size > 0) {
                            if (isOfferSuccess) {
                                // 出价成功后重新请求数据
                                if (size == mPageSize) {
                                    list.add(modellist.get(mPageSize - 1));
                                }
                            } else {
                                list.addAll(modellist);
                            }
                        }
                    } else {
                        // The reply covers one page, so the row's index in that page is mPosition
                        // minus the rows of the earlier pages. For example, mPosition 73 with
                        // changePage 2 reads row 73 - 50 = 23.
                        list.set(mPosition, modellist.get(mPosition - (changePage - 1) * mPageSize));
                    }
                }
                adapter.setStatus(status);
                adapter.setShowRecomendTag(recomendType == 2);
                // A full refresh redraws every row and, after a bid, scrolls back to the bid row.
                // A single-row update redraws only that row.
                if (isRefreshAll) {
                    adapter.notifyDataSetChanged();
                    if (isOfferSuccess) {
                        recyclerView.scrollToPosition(mPosition);
                    }
                } else {
                    adapter.notifyItemChanged(mPosition);
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(NewPackNormalHomeActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * style 1 reloads the list from the current paging state. Any other style is used after a bid
     * or a report result and reloads only around mPosition. A null head in the reply stops the
     * chain here.
     */
    private void getPackInfo(final int style) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        GoomaHttpApi.httpRequest(this, URLs.GET_PACK_HEAD_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<BidGoods> responseData = ProcessNetData.procesPackHeadInfo(resultStr);
                BidGoods detailInfo = responseData.model;
                if (null != detailInfo) {
                    packhHead = detailInfo;
                    setTitleViewData();
                    if (style == 1) {
                        getData(true, false);
                    } else {
                        // After a bid on the not-quoted list, the row is removed from the list before the reload.
                        // getData(true, true) then tops the list back up from the last loaded
                        // page.
                        if (isUnQuote) {
                            list.remove(mPosition);
                            getData(true, true);
                        } else {
                            // The page holding the row is computed from its index. For example,
                            // mPosition 73 with 50 per page gives 73 / 50 + 1 = 2.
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

    private void setVisi(boolean isVisi) {
        // Switches between the list and the empty text. The bottom hint is shown only with rows.
        if (isVisi) {
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            tvBottomHint.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            tvBottomHint.setVisibility(View.GONE);
        }
    }

    private void setTitleViewData() {
        bidprice = packhHead.getBidprice();
        status = packhHead.getStatus();
        int bidcount = packhHead.getBidnumber();

        ivTopBg.setImageResource(R.mipmap.top_normal_bg_pack);
        // The timer starts only while the pack status is 2, once the server time is known, and
        // only once per screen. Later head reloads keep the existing timer.
        if (2 == status && null == countDownTimer && currentTime > 0) {
            setCountDownTime();
        }
        // The bid count and total come from the head each time it loads, so they change after each
        // bid.
        tvTotalHint.setText("本场出价" + bidcount + "件，合计¥" + bidprice);
        // The entry event is sent on the first head reply only.
        if (!addBuryed) {
            // 进入该界面得埋点
            String jsonStr = new Gson().toJson(packhHead);
            addBuried("PXP-1740,点击【竞拍专场】", JSONUtils.json2Map(jsonStr));
            addBuryed = true;
        }
    }

    private void setCountDownTime() {
        String endDate = packhHead.getEndtime();
        long endTime = getLongTime(endDate);
        // An end time that fails to parse becomes 0, which is never later than the server time, so
        // no timer starts. A pack that has already ended gets no timer either.
        if (currentTime < endTime) {// 结束时间大于当前时间
            long countDown = endTime - currentTime;
            countDownTime(countDown);
        }
    }

    private void countDownTime(long countDown) {
        countDownTimer = new CountDownTimer(countDown, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick formats hours, minutes and seconds with a leading zero below 10. Hours
                // include whole days, so they can pass 99.
                Long[] times = getDatePoor(millisUntilFinished);
                String hour = "";
                if (times[0] <= 9) {
                    hour = "0" + times[0];
                } else {
                    hour = String.valueOf(times[0]);
                }
                String minute = "";
                if (times[1] <= 9) {
                    minute = "0" + times[1];
                } else {
                    minute = String.valueOf(times[1]);
                }
                String second = "";
                if (times[2] <= 9) {
                    second = "0" + times[2];
                } else {
                    second = String.valueOf(times[2]);
                }
                tvCountDownTime.setText(hour + ":" + minute + ":" + second);
            }

            @Override
            public void onFinish() {
                // When the timer ends, the bar is hidden and the adapter is switched to status 99,
                // then every row is redrawn.
                tvCountDownTime.setText("00:00:00");
                flashCountLayout.setVisibility(View.GONE);
                adapter.setStatus(99);
                adapter.notifyDataSetChanged();
            }
        }.start();
    }

    /**
     * Returns 0 on a parse failure instead of throwing.
     */
    private long getLongTime(String time) {
        long longTime = 0;
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            date = sDateFormat.parse(time);
            longTime = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return longTime;
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds, then folds days into hours. For
     * example, 90,061,000 ms is 1 day, 1 h, 1 min and 1 s, which gives {25, 1, 1}.
     */
    private Long[] getDatePoor(long milliseconds) {
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        long ns = 1000;
        // 计算差多少天
        long day = milliseconds / nd;
        // 计算差多少小时
        long hour = milliseconds % nd / nh;
        // 计算差多少分钟
        long min = milliseconds % nd % nh / nm;
        // 计算差多少秒
        long sec = milliseconds % nd % nh % nm / ns;
        Long[] times = new Long[3];
        times[0] = day * 24 + hour;
        times[1] = min;
        times[2] = sec;
        return times;
    }

    private void getPackSearchList(final MyChoiceBean myChoiceBean) {
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        requestMap.put("islightning", "0");
        // The no-category value "-1" is sent as category "0", and the same value is stored on the
        // search data.
        final String categoryidTemp = !"-1".equals(categoryid) ? categoryid : "0";
        requestMap.put("category", categoryidTemp);
        GoomaHttpApi.httpRequest(this, URLs.SEARCH_PACK_DATA, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processPackSearchData(NewPackNormalHomeActy.this, resultStr);
                mSearchPackData = responseData.getDatainfo();
                if (mSearchPackData != null) {
                    mSearchPackData.setPackId(packId);
                    mSearchPackData.setCategoryId(categoryidTemp);
                    // packtype from the intent is parsed as an integer here, so it has to hold a
                    // number.
                    mSearchPackData.setmPackType(Integer.parseInt(packtype));
                    // The tab name is copied only after a tab has been selected.
                    if (mCategorySelectedPostion >= 0) {
                        mSearchPackData.setCategoryName(typeList.get(mCategorySelectedPostion).getCategoryname());
                    }
                    // A saved set being applied rebuilds the model popup from that set. Otherwise
                    // an existing popup only learns the new category.
                    if (null != myChoiceBean) {
                        dealPackList(myChoiceBean);
                    } else if (null != filterPopWindowUtil) {
                        filterPopWindowUtil.afterClickedCategory(mSearchPackData);
                    }
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    private void dealPackList(MyChoiceBean myChoiceBean) {
        // The comma-separated model ids become the popup's preselection. No ids give an empty
        // list.
        if (!StringUtils.isNullOrEmpty(modelid)) {
            List<String> list = Arrays.asList(modelid.split(","));
            selectedModelList = new ArrayList<>(list);
        } else {
            selectedModelList = new ArrayList<>();
        }
        mSearchPackData.setBrandid(brandid);
        mSearchPackData.setModelid(modelid);
        mSearchPackData.setModelname(myChoiceBean.getShowmodelnames());
        mSearchPackData.setSelectedModelList(selectedModelList);
        if (null == filterPopWindowUtil) {
            filterPopWindowUtil = new BrandModelFilterPopWindowUtil(this, mSearchPackData);
            filterPopWindowUtil.setmListener(this);
            filterPopWindowUtil.setModelFilterResetListener(this);
            filterPopWindowUtil.setModelFilterNameListener(this);
            filterPopWindowUtil.setmPropertyListener(this);
        } else {
            filterPopWindowUtil.updateList(mSearchPackData);
        }
    }

    private void getChoiceList(final boolean isShow) {
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_BIDDING_SEARCH_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<MyChoiceBean>> responseData = ProcessNetData.processMyChoiceBean(resultStr);
                List<MyChoiceBean> list = responseData.model;
                // The reply's page count is taken as the number of saved sets. The list is
                // rebuilt, with the applied set marked by id.
                myChoiceCount = responseData.getPagecount();
                choiceList.clear();
                for (int i = 0; i < list.size(); i++) {
                    MyChoiceBean myChoiceBean = list.get(i);
                    boolean isCheck = id.equals(myChoiceBean.getId());
                    myChoiceBean.setChecked(isCheck);
                    choiceList.add(myChoiceBean);
                }
                // When the user asked to see the list, it is opened only after the data is in,
                // anchored to llSelect.
                if (isShow) {
                    // 先收起顶部栏
                    if (isExpand) {
                        appBarLayout.setExpanded(false, false);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showChoiceWindow(llSelect);
                        }
                    }, 150);
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(getApplicationContext(), msg);
            }
        });
    }

//==================================================回调=================================================================

    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String categoryid, String brandid, String modelid, String modelname) {
        if ("型号".equals(modelname)) {
            tvType.setTextColor(tc333);
        } else {
            tvType.setTextColor(yellow3);
        }
        tvType.setText(modelname);
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // Attribute filtering is enabled only for exactly one model id. No model, or a
        // comma-separated list, disables it.
        if (StringUtils.isNullOrEmpty(modelid) || modelid.contains(",")) {
            changeAttributesInfo(false);
        } else {
            changeAttributesInfo(true);
        }
        // A model change drops the attribute filter. setIvInit runs with the new brand and model
        // from the arguments before the fields take them.
        skuName = "";
        setIvInit(brandid, modelid, levelcode, "");
        this.categoryid = categoryid;
        this.brandid = brandid;
        this.modelid = modelid;
        refreshData();
    }

    @Override
    public void modelFilterName(String modelname) {
        // With no category the tab keeps its default label, whatever name was reported.
        if ("-1".equals(categoryid)) {
            tvType.setText("型号");
            tvType.setTextColor(tc333);
        } else {
            tvType.setText(modelname);
            tvType.setTextColor(yellow3);
        }
    }

    /**
     * Decides whether the filters now differ from the saved snapshot. A model change alone, with
     * no brand, level or attribute, returns early and leaves both flags as they were.
     */
    private void setIvInit(String brandid, String modelid, String levelcode, String skuName) {
        if ("-1".equals(brandid) && "".equals(levelcode) && "".equals(skuName)) {
            return;
        }
        // Equal to the snapshot means nothing to save or reset, so save is greyed out. Any
        // difference enables both and colours save.
        if (brandidTemp.equals(brandid) && modelidTemp.equals(modelid) && levelcodeTemp.equals(levelcode) && skuNameTemp.equals(skuName)) {
            isResetFlag = false;
            isSaveFlag = false;
            tvSave.setTextColor(tcccc);
        } else {
            isResetFlag = true;
            isSaveFlag = true;
            tvSave.setTextColor(getResources().getColor(R.color.blue2));
            // The save tip appears at most once per screen. It is not shown once a save has stored
            // its flag, or while the save button is hidden.
            if (!isShowPopupWindow && !"true".equals(globalContext.getProperty("true")) && tvSave.getVisibility() == View.VISIBLE) {
                isShowPopupWindow = true;
                // The tip is centred under the button over a 164dp span. For example, a 100px
                // button at density 2 gives (100 - 328) * 0.5 = -114px.
                int xoff = (int) ((tvSave.getWidth() - DensityUtils.dp2px(this, 164)) * 0.5);
                tipsPopupWindow.showAsDropDown(tvSave, xoff, 0);
            }
        }
    }

    @Override
    public void getProgertyModelIds(String modelIds, String msg) {
        if (StringUtils.isNullOrEmpty(modelIds) || modelIds.contains(",")) {
            changeAttributesInfo(false);
        } else {
            changeAttributesInfo(true);
        }
        setPropertyModelId(modelIds);
        this.msg = msg;
    }

    private void setPropertyModelId(String modelIds) {
        // The previous id is kept only when the ids actually change, so showAttrisWindow can tell
        // a new model from the same one.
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
    public void levelConfirm(String levelCodes, String showMsg) {
        setLevelConfirmInfo(levelCodes, showMsg);
        refreshData();
    }

    private void setLevelConfirmInfo(String levelCodesTemp, String showMsg) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        if ("等级".equals(showMsg)) {
            tvLevel.setTextColor(tc333);
        } else {
            tvLevel.setTextColor(yellow3);
        }
        tvLevel.setText(showMsg);
        // The snapshot check sees the new level codes before the field is updated.
        setIvInit(brandid, modelid, levelCodesTemp, skuName);
        levelcode = levelCodesTemp;
    }

    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void attributesFilterConfirm(String skuName) {
        setAttributesFilterInfo(skuName);
        refreshData();
    }

    private void setAttributesFilterInfo(String skuNameTemp) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // With a model passed in, the model tab stays greyed out. Otherwise it gets the label last
        // reported by the model popup.
        if (!TextUtils.isEmpty(modelname)) {
            tvType.setTextColor(tcccc);
        } else {
            if ("型号".equals(msg)) {
                tvType.setTextColor(tc333);
            } else {
                tvType.setTextColor(yellow3);
            }
            tvType.setText(msg);
        }
        if (!StringUtils.isNullOrEmpty(skuNameTemp)) {
            tvAttributes.setTextColor(yellow3);
        } else {
            tvAttributes.setTextColor(tc333);
        }
        // The snapshot check sees the new attributes before the field is updated.
        setIvInit(brandid, modelid, levelcode, skuNameTemp);
        skuName = skuNameTemp;
    }

    @Override
    public void choiceFilterSure(int postion) {
        tvMyChoice.setTextColor(yellow3);
        ivMyChoice.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        MyChoiceBean myChoiceBean = choiceList.get(postion);
        tvMyChoice.setText(myChoiceBean.getName());
        categoryid = myChoiceBean.getCategoryid();
        // An empty brand in the saved set becomes "-1", the no-brand value.
        brandid = StringUtils.isNullOrEmpty(myChoiceBean.getBrandids()) ? "-1" : myChoiceBean.getBrandids();
        modelid = myChoiceBean.getModelids();
        mPropertyId = modelid;
        levelcode = myChoiceBean.getLevelcodes();
        // With a category, the search data is reloaded so the model popup can show the set's
        // models. Without one, an existing model popup is reset.
        if (!"-1".equals(categoryid)) {
            getPackSearchList(myChoiceBean);
        } else {
            if (null != filterPopWindowUtil) {
                filterPopWindowUtil.reset();
            }
        }
        String levelcodes = myChoiceBean.getLevelcodes();
        if (!StringUtils.isNullOrEmpty(levelcodes)) {
            List<String> list = Arrays.asList(levelcodes.split(","));
            selectlevelCodeList = new ArrayList<>(list);
            // More than two level codes show a summary label; one or two show the codes
            // themselves. For example, "A,B" is shown as is, while "A,B,C" gets the summary.
            if (selectlevelCodeList.size() > 2) {
                tvLevel.setText("多等级");
            } else {
                tvLevel.setText(levelcodes);
            }
            tvLevel.setTextColor(yellow3);
            if (null == levelPopWindowUtil) {
                levelPopWindowUtil = new LevelPopWindowGrid(this, selectlevelCodeList);
                levelPopWindowUtil.setOnLevelListener(this);
                levelPopWindowUtil.setOnLevelResetListener(this);
            } else {
                levelPopWindowUtil.updateList(selectlevelCodeList);
            }

        } else {
            tvLevel.setText("等级");
            tvLevel.setTextColor(tc333);
        }

        String skunames = myChoiceBean.getSkunames();
        // A missing attribute list becomes "". When present, it enables the attribute tab and
        // becomes the popup's preselection.
        skuName = StringUtils.isNullOrEmpty(skunames) ? "" : skunames;
        if (!StringUtils.isNullOrEmpty(skunames)) {
            isAttributesEnabled = true;
            tvAttributes.setTextColor(yellow3);
            ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            List<String> list = Arrays.asList(skunames.split(","));
            selectAttributeList = new ArrayList<>(list);
        } else {
            // Without saved attributes, the tab is enabled only for a single model id.
            if (!StringUtils.isNullOrEmpty(modelid) && !modelid.contains(",")) {
                changeAttributesInfo(true);
            } else {
                changeAttributesInfo(false);
            }
        }

        id = myChoiceBean.getId();
        name = myChoiceBean.getName();
        // Marked as resettable so the reset button and a delete message can clear the applied set.
        isResetFlag = true;
        refreshData();
    }

    @Override
    public void choiceFilterManage() {
        UIHelper.goMyChoiceListActy(this);
    }

    @Override
    public void choiceFilterDismiss() {
        ivMyChoice.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterReset() {
        // Clears the model filter and its dependent attributes only. Callers decide when to
        // reload.
        categoryid = "-1";
        brandid = "-1";
        modelid = "";
        skuName = "";
        tvType.setText("型号");
        tvType.setTextColor(tc333);
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void levelReset() {
        levelcode = "";
        tvLevel.setText("等级");
        tvLevel.setTextColor(tc333);
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void attributesFilterReset() {
        skuName = "";
        changeAttributesInfo(false);
    }

    @Override
    public void choiceFilterReset() {
        // Clears every filter that a saved set can carry, plus the fixed model name, and detaches
        // the applied set.
        categoryid = "-1";
        brandid = "-1";
        modelid = "";
        skuName = "";
        modelname = "";
        levelcode = "";
        selectlevelCodeList.clear();
        selectAttributeList.clear();
        selectedModelList.clear();
        id = "";
        ivMyChoice.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvMyChoice.setText("我的筛选");
        tvMyChoice.setTextColor(tc333);
    }

    //==================================================刷新=================================================================
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The single-row fields are cleared so the next reply appends a page instead of replacing
        // a row.
        changePage = 0;
        mPosition = 0;
        // A new page is requested only while fewer rows are held than the reported total. The
        // bottom hint stays hidden until that reply arrives.
        if (list.size() < pagecount) {
            tvBottomHint.setVisibility(View.GONE);
            page += 1;
            getData(true, false);
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The loading footer is closed after a second whether or not a request was sent.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    private void refreshData() {
        // Puts paging back to the first page and reloads the head, whose reply loads page 1. The
        // no-more-data state is cleared so scrolling can load again.
        changePage = 0;
        mPosition = 0;
        page = 1;
        getPackInfo(1);
        smartRefreshLayout.setNoMoreData(false);
        smartRefreshLayout.finishRefresh(1000);
    }

    //================================================出价===================================================================
    @Override
    public void closeWindow() {

    }

    @Override
    public void confirmWindow(String goodsLevelId, String price, String number) {
        // Sends the bid, then a tracking event for the row at mPosition, which was set when the
        // bid button was tapped.
        requestNormalChangePrice(goodsLevelId, price);
        BuriedInfo buriedInfo = new BuriedInfo.Builder()
                .setUserId(globalContext.getProperty("user_phone"))
                .setBidPrice(price)
                .setDatetime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                .setFiltrateId(mRecommentType)
                .build();
        String buryName = "PXP-1835,【竞拍专场】机器报告出价次数";
        MatchPriceBean modellistBean = list.get(mPosition);
        String itemStr = new Gson().toJson(modellistBean);
        String buriedInfoStr = new Gson().toJson(buriedInfo);
        String packHeadStr = new Gson().toJson(packhHead);
        HashMap<String, String> allMap = new HashMap<>();
        allMap.putAll(JSONUtils.json2Map(itemStr));
        allMap.putAll(JSONUtils.json2Map(buriedInfoStr));
        allMap.putAll(JSONUtils.json2Map(packHeadStr));
        addBuried(buryName, allMap);
    }

    @Override
    public void confirmWindow2(String levelCode, String inputPrice, String inputCount, String selectLabels) {
        LogUtils.e("confirmWindow2");
    }

    /**
     * A new price window is created for each tap, with this activity as its listener.
     */
    private void clickedNomorlBid(MatchPriceBean modellistBean, View view) {
        ChangePriceWindowUtil priceWindow = new ChangePriceWindowUtil();
        priceWindow.setWindowListener(NewPackNormalHomeActy.this);
        priceWindow.showNewPackNormalChangePriceWindow(NewPackNormalHomeActy.this, view, modellistBean);
    }


    private void requestNormalChangePrice(String goodsLevelId, String price) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        requestMap.put("goodsid", goodsLevelId);
        requestMap.put("price", price);
        GoomaHttpApi.httpRequest(this, URLs.BIDDING_MATCHUP_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(NewPackNormalHomeActy.this, resultStr);
                // Only a zero error code triggers the reload around mPosition. Failures show a
                // dialog and leave the list unchanged.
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
     * Request code for the report screen; onActivityResult checks it.
     */
    private static final int WEB_REPORT_DETAIL = 10;
    /**
     * Static state shared with the report screen. It outlives this activity and is cleared on
     * entry and before each report is opened.
     */
    public static List<NewPackNormalReportActy> NORMAL_REPORT_ACTIVITY_LIST;
    public static String mSearchtype = "自然浏览";
    public static int NORMAL_REPORT_PAGE_COUNT = 0;
    public static int NORMAL_REPORT_PAGE_BACK_COUNT = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful report result carries the row position, which defaults to 0. The list then
        // reloads around that row, just as after a bid here.
        if (requestCode == WEB_REPORT_DETAIL) {
            if (resultCode == RESULT_OK) {
                if (null != data) {
                    mPosition = data.getIntExtra("position", 0);
                    getPackInfo(2);
                }
            }
        }
    }

    /**
     * Posts the tapped row's ids, level code and like score as a JSON string under a fixed event
     * name. Both success and failure are ignored.
     */
    private void addBuried(String goodslevelid, String modelid, String brandid, String levelCode, double likeScore) {
        requestMap = new TreeMap<>();
        requestMap.put("name", "竞拍猜你想买");
        requestMap.put("outid", packId);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goodslevelid", goodslevelid);
            jsonObject.put("modelid", modelid);
            jsonObject.put("brandid", brandid);
            jsonObject.put("levelcode", levelCode);
            jsonObject.put("likescore", likeScore);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestMap.put("content", jsonObject.toString());
        GoomaHttpApi.httpRequest(this, URLs.ADD_BURIED, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
            }

            @Override
            public void doFailure(String msg) {
            }
        });
    }

    private void getExclusiveInfo() {
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        GoomaHttpApi.httpRequest(this, URLs.GET_EXCLUSIVE_PACK_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                String[] keyArray = new String[]{
                        "isexclusive",
                        "rate",
                };
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(NewPackNormalHomeActy.this, resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                if (map != null) {
                    String isexclusive = map.get(keyArray[0]);
                    String rate = map.get(keyArray[1]);
                    // 0-非专属 1-专属
                    if ("1".equals(isexclusive)) {
                        rlRecomend.setVisibility(View.VISIBLE);
                        double rateD = Double.parseDouble(rate) * 100;
                        String rateStr = String.format("%.2f", rateD);
                        tvExclusiveRate.setText(Html.fromHtml("您当前有效报价占比为 <font color='#FF4444'>" + rateStr + "%</font>"));
                    } else {
                        rlRecomend.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
            }

            @Override
            public void hideLoadingDialog() {

            }
        });
    }

    /**
     * Sort code sent as "orderby". "0" is both the start value and the value after a reset.
     */
    private String sort = "0";
    private SortPopWindowUtil sortPopWindowUtil;
    /**
     * Closes the model, level and attribute popups, then toggles the sort popup. Like the model
     * popup, it waits for the search data.
     */
    private void showSortWindow(View view) {
        if (null != filterPopWindowUtil) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (null != levelPopWindowUtil) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if (null != attributesPopWindowUtil) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        // 数据还未返回
        if (null == mSearchPackData) {
            return;
        }
        if (null == sortPopWindowUtil) {
            sortPopWindowUtil = new SortPopWindowUtil(this);
            sortPopWindowUtil.setSortFilterListener(this);
            sortPopWindowUtil.setSortFilterResetListener(this);
        }
        if (sortPopWindowUtil.isPopWindowShowing()) {
            sortPopWindowUtil.dismisFilterPopWindow();
        } else {
            sortPopWindowUtil.showFilterPopWindow(view);
            ivSort.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels the timer so it stops writing to views after the screen is gone, then destroys
        // every popup that was built.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (null != filterPopWindowUtil) {
            filterPopWindowUtil.destroyPopWindow();
        }
        if (null != levelPopWindowUtil) {
            levelPopWindowUtil.destroyPopWindow();
        }
        if (null != attributesPopWindowUtil) {
            attributesPopWindowUtil.destroyPopWindow();
        }
        if (null != myChoicePopWindowUtil) {
            myChoicePopWindowUtil.destroyPopWindow();
        }
        if (null != sortPopWindowUtil) {
            sortPopWindowUtil.destroyPopWindow();
        }
    }

    @Override
    public void sortFilterDismiss() {
        ivSort.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void sortFilterConfirm(String sortStr, String sort) {
        ivSort.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvSort.setText(sortStr);
        tvSort.setTextColor(getResources().getColor(R.color.yellow3));
        // The label gets the highlight colour unless the default label came back.
        if ("排序".equals(sortStr)) {
            tvSort.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvSort.setTextColor(getResources().getColor(R.color.yellow3));
        }
        this.sort = sort;
        refreshData();
    }

    @Override
    public void sortFilterReset() {
        sort = "0";
        ivSort.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvSort.setTextColor(getResources().getColor(R.color.tc333));
        tvSort.setText("排序");
    }

    /**
     * Builds the tip popup for the rows. It is full width, and ivArrow is positioned at each tap.
     */
    private void initTipsPop() {
        View tipsView = LayoutInflater.from(this).inflate(R.layout.fixed_ask_tips, null, false);
        tvTipsMsg = (TextView) tipsView.findViewById(R.id.tvMsg);
        ivArrow = (ImageView) tipsView.findViewById(R.id.ivArrow);
        lablePopupWindow = new PopupWindow(tipsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lablePopupWindow.setFocusable(true);//设置弹出布局是否能够获取焦点，设置为true则会拦截事件；对于弹出窗口中的编辑框，如果需要输入，则要设置popupWindow为可获取焦点，否则无法输入
        lablePopupWindow.setOutsideTouchable(true);//设置点击布局外和按下 Back 键可消失
        lablePopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    private void initTypeView() {
        new TabLayoutUtil().setTabLayoutWidth(tabLayout, 20, 20);
        getTypeData();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Selecting the tab that is already selected does nothing.
                if (mCategorySelectedPostion == position) {
                    return;
                }
                // The first automatic selection keeps a model or category passed in with the intent.
                if (mCategorySelectedPostion == -1 && (!TextUtils.isEmpty(modelname) || !"-1".equals(categoryid))) {
                    mCategorySelectedPostion = position;
                    return;
                }
                LogUtils.e("sortFilterReset: sort" + sort);
                // A new category clears sort, model, level and attributes, disables save, then
                // reloads the search data and the list for the tab's category id.
                sortFilterReset();
                modelFilterReset();
                levelReset();
                attributesFilterReset();
                isResetFlag = false;
                isSaveFlag = false;
                tvSave.setTextColor(tcccc);
                categoryid = typeList.get(position).getCategoryid();
                mCategorySelectedPostion = position;
                getPackSearchList(null);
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
     * 获取机型列表数据
     */
    private void getTypeData() {
        TreeMap<String, String> requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_TYPE_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<TypeListBean>> responseData = ProcessNetData.disposeTypeListData(NewPackNormalHomeActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    List<TypeListBean> model = responseData.getDatainfo();
                    int size = model.size();
                    if (size > 0) {
                        // The first type is marked selected. The first tab added is auto-selected
                        // by TabLayout, which fires onTabSelected with position 0.
                        TypeListBean typeListBean = model.get(0);
                        // 设置选中项
                        typeListBean.setSelected(true);
                        typeList.addAll(model);
                        for (int i = 0; i < size; i++) {
                            String categoryname = model.get(i).getCategoryname();
                            tabLayout.addTab(tabLayout.newTab().setText(categoryname));
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
            }
        });
    }
}
