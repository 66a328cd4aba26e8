/*
 * Shows one VIP auction pack as a filterable, paged list of items the user can bid on, with a pack
 * header that holds totals and a countdown. onCreate binds the views and reads the intent, then
 * starts a chain of requests: server time, then the recommended top tag, then the pack header,
 * then the first page of the list. Every filter control (category tabs, brand/model, level,
 * attributes, sort, label tags, top tags, the drawer, saved "my filter" sets) writes into shared
 * fields such as categoryid, brandid, modelid, levelcode, skuName, sort and mTagName, then calls
 * refreshData; getData builds its request from all of those fields. A bid goes through
 * confirmWindow, requestNormalChangePrice and getPackInfo(2), which either removes the bid item or
 * reloads only its page. The *Temp fields snapshot the last saved filter so setIvInit can decide
 * whether Save and Reset are active.
 */
package sales.guma.yx.goomasales.ui.new_vip;

import android.content.Intent;
import android.graphics.Color;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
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
import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.DialogPassinWyFirstCommon;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.fragment.adapter.TagListAdapter;
import sales.guma.yx.goomasales.ui.new_pack_normal.NewPackNormalListAdapter;
import sales.guma.yx.goomasales.ui.new_pack_normal.NewPackNormalReportActy;
import sales.guma.yx.goomasales.ui.vip.VipTopTagListAdapter;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil2;
import sales.guma.yx.goomasales.utils.BrandModelFilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.JSONUtils;
import sales.guma.yx.goomasales.utils.LevelPopWindowGrid;
import sales.guma.yx.goomasales.utils.MyChoicePopWindowUtil;
import sales.guma.yx.goomasales.utils.SortPopWindowUtil;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.TabLayoutUtil;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;
import sales.guma.yx.goomasales.view.DrawerFilterView;

/**
 * VIP专场详情
 */

public class NewVipPackHomeActy extends BaseActivity implements BrandModelFilterPopWindowUtil.ModelFilterListener
        , LevelPopWindowGrid.LevelListener, OnRefreshListener, OnLoadMoreListener,
        ChangePriceWindowUtil.ChangePriceWindowListener, AttributesPopWindowUtil2.AttributesFilterListener
        , BrandModelFilterPopWindowUtil.PropertyListener, AppBarLayout.OnOffsetChangedListener,
        MyChoicePopWindowUtil.ChoiceFilterListener, BrandModelFilterPopWindowUtil.ModelFilterResetListener,
        LevelPopWindowGrid.LevelResetListener, AttributesPopWindowUtil2.AttributesFilterResetListener,
        MyChoicePopWindowUtil.ChoiceFilterResetListener, BrandModelFilterPopWindowUtil.ModelFilterNameListener,
        SortPopWindowUtil.SortFilterListener, SortPopWindowUtil.SortFilterResetListener {

    @BindView(R.id.iv_type)
    ImageView ivType;

    @BindView(R.id.tabLayout)

    TabLayout tabLayout;
    @BindView(R.id.tvRecomend)
    TextView tvRecomend;
    @BindView(R.id.tvExclusiveRate)
    TextView tvExclusiveRate;
    @BindView(R.id.exclusiveLayout)
    LinearLayout exclusiveLayout;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.rlRecomend)
    RelativeLayout rlRecomend;
    @BindView(R.id.rvTagTop)
    RecyclerView rvTagTop;
    @BindView(R.id.ivTopBg)
    ImageView ivTopBg;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.rlTop)
    LinearLayout rlTop;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.tvTitleType)
    TextView tvTitleType;
    @BindView(R.id.tvTotalHint)
    TextView tvTotalHint;
    @BindView(R.id.tvCountDownTime)
    TextView tvCountDownTime;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.footerView)
    ClassicsFooter footerView;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    @BindView(R.id.tvInit)
    TextView tvInit;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;

    @BindView(R.id.tvNew)
    TextView tvNew;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.llMyChoice)
    RelativeLayout llMyChoice;
    @BindView(R.id.llSelect)
    LinearLayout llSelect;

    @BindView(R.id.ivMyChoice)
    ImageView ivMyChoice;
    @BindView(R.id.tvMyChoice)
    TextView tvMyChoice;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.drawerFilterView)
    DrawerFilterView drawerFilterView;
    @BindView(R.id.tvStartDrawer)
    TextView tvStartDrawer;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;//列表为空时显示提示语
    @BindView(R.id.tvBottomHint)
    TextView tvBottomHint;
    @BindView(R.id.tvBottomLabelHint)
    TextView tvBottomLabelHint;
    @BindView(R.id.labelBottomHintLayout)
    LinearLayout labelBottomHintLayout;
    @BindView(R.id.ivBottomLabelClose)
    ImageView ivBottomLabelClose;

    @BindView(R.id.rvTag)
    RecyclerView rvTag;
    /**
     * Label tags below the header. Index 0 (the special-offer tag) is tracked on its own in
     * isClickedTehui and sent as labeltype; the checked tags at indexes 1 and up are joined into
     * mTagName and sent as tag.
     */
    private List<SortFilter> tagList;
    private TagListAdapter tagListAdapter;//标签
    private PopupWindow tipsPopupWindow;
    /**
     * Stops the "save this filter" tip from showing more than once while this activity instance
     * lives; setIvInit also checks a global preference before showing it.
     */
    private boolean isShowPopupWindow;
    private int mPackNum, flags;
    private NewPackNormalListAdapter adapter;
    /**
     * Backing list handed to the adapter. It is only mutated in place (clear, addAll, set,
     * remove), so the adapter keeps seeing the same instance.
     */
    private List<MatchPriceBean> list = new ArrayList<>();
    /**
     * Current filter state sent by getData. "-1" for categoryid or brandid means no restriction,
     * and an empty levelcode, modelid or mTagName means the parameter is left out. modelid may
     * hold several comma-separated ids. id and name identify the applied saved filter, and an
     * empty id means none is applied.
     */
    private String packId, categoryid = "-1", brandid = "-1", levelcode = "", modelid = "", mPropertyId = "", mLastPropertyId = "", mTagName = "", id = "", name = "", msg;
    private String modelname;
    /**
     * isSaveFlag enables the Save action and isResetFlag allows reset() to do anything; setIvInit
     * sets both together, and a successful save or a reset clears them.
     */
    private boolean isAttributesEnabled, isSaveFlag, isResetFlag,isClickedTehui;
    /**
     * page is 1-based. pagecount is compared against list.size() in onLoadMore, so it is treated
     * as a total item count. mPosition is the list index of the item last acted on and drives
     * single-item refreshes after a bid.
     */
    private int page = 1, pagecount, yellow3, tcccc, tc333,status,number,myChoiceCount,bidprice,mTopTagPosition,mPosition;
    /**
     * Server time in milliseconds, parsed in getCurrentTime; the countdown measures from it
     * instead of from the device clock.
     */
    private long currentTime;
    private CountDownTimer countDownTimer;
    /**
     * Filter values captured at the last successful save. setIvInit compares the live values with
     * these to tell whether the filter has changed since it was saved.
     */
    private String levelcodeTemp = "", skuNameTemp = "", brandidTemp = "-1", modelidTemp = "";
    private List<String> selectlevelCodeList = new ArrayList<>();//已选等级编码
    private List<String> selectedModelList = new ArrayList<>();//已选等机型
    private List<String> selectAttributeList = new ArrayList<>();//已选机型属性
    private List<MyChoiceBean> choiceList = new ArrayList<>();//我的筛选
    /**
     * sort "0" is the default order sent as orderby; sortFilterReset restores it.
     */
    private String sort = "0", skuName = "";
    /**
     * recomendType is sent as type: 0 normally and 2 while the recommend toggle is on.
     * mCategorySelectedPostion stays -1 until the first tab callback and indexes typeList after
     * that.
     */
    private int recomendType,mCategorySelectedPostion=-1;
    /**
     * addBuryed makes sure the pack-open event is logged only once. isChoiceListNeedRefresh forces
     * a reload of saved filters before their popup opens. isExpand tracks whether the app bar is
     * at least partly expanded.
     */
    private boolean addBuryed, isChoiceListNeedRefresh,isExpand;
    private BrandModelFilterPopWindowUtil filterPopWindowUtil;
    private LevelPopWindowGrid levelPopWindowUtil;
    private AttributesPopWindowUtil2 attributesPopWindowUtil;
    private MyChoicePopWindowUtil myChoicePopWindowUtil;
    private SortPopWindowUtil sortPopWindowUtil;
    private SearchPackData mSearchPackData;

    private PopupWindow lablePopupWindow;//标签提示
    /**
     * Values sent as guesstag, one for each top tag and in the same order as the display labels
     * built in initView. The empty last entry means no guesstag parameter is sent.
     */
    private String[] topTagReal = new String[]{"免服务费", "需求机器", "最近购买机型", ""};
    private List<SortFilter> topTagList;//顶部标签
    private VipTopTagListAdapter topTagAdapter;
    /**
     * Pack type sent to the model search; it is also parsed to an int for SearchPackData, so it
     * must stay numeric.
     */
    private String packtype = "19";
    private String openprice;//较今日均价的价格比率
    private PopupWindow recPopupWindow;
    /**
     * -1 marks an unset price bound and is sent as-is in minprice and maxprice.
     */
    private int minpriceInt = -1, maxpriceInt = -1;
    private int isquote = 0;//报价状态：-1：全部 0：未报价 1：已报价
    /**
     * isUnQuote is true only while the drawer's quote filter is 0 (unquoted). After a bid it
     * decides whether the item is removed from the list or refreshed in place.
     */
    private boolean showOfferPriceGuide = true, isUnQuote = true;//是否是报价指导： true：是，false：不是是
    private BidGoods packhHead;
    private List<TypeListBean> typeList=new ArrayList<>();

    /**
     * 1-based page that holds mPosition, used only to refetch one item; 0 means getData uses the
     * normal page counter.
     */
    private int changePage;//更改单个出价价格的页数
    /**
     * Static state shared with the report activity that this screen opens; it is cleared before
     * each report launch and in initData.
     */
    public static String mSearchtype;
    public static List<NewPackNormalReportActy> VIP_REPORT_ACTIVITY_LIST;
    public static int VIP_REPORT_PAGE_COUNT = 0;
    public static int VIP_REPORT_PAGE_BACK_COUNT = 0;
    /**
     * Request code for the report detail screen. onActivityResult matches on it to refresh the
     * item at the returned position.
     */
    private static final int WEB_REPORT_DETAIL = 10;//报告详情
    /**
     * Page size of 50 rows; getData's single-item and bid-gap logic both assume it equals the page
     * size the server uses.
     */
    private int mPageSize = Integer.parseInt("50");
    private String mRecommentType;
    private TextView tvTipsMsg;
    private ImageView ivArrow;
    /**
     * Label tag clicked last. closeLableHintLayout marks this one as dismissed, and it is non-null
     * whenever the hint bar is visible because only a tag click shows the bar.
     */
    private SortFilter mCurentSortFilter;
    private boolean isUserCertified;


    /**
     * Order matters here: views are bound first, initData sets the colours and intent state that
     * initView reads, initListener needs the adapters that initView creates, and the network calls
     * run last because they read the fields set above.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_vip_pack_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initStatusBar();
        initData();
        // Cached certification state, checked before a bid is allowed; onResume reads it again so
        // a user who certifies on another screen can bid on return.
        isUserCertified = isUserCertified();
        initView();
        initPopupwindow();
        initListener();
        getCurrentTime();//获取当前系统时间
        // A null argument means no saved filter is being applied, so the response only refreshes
        // an existing brand/model popup.
        getPackSearchList(null);//获取封装类别 品牌 机型数据
        getChoiceList(false);//获取我的筛选数据
        // Tabs are added after an async load, and adding the first tab fires onTabSelected, which
        // may reset the filters and reload the list.
        initTypeView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isUserCertified = isUserCertified();
    }

    private void initStatusBar() {
        // The collapsed height must cover the 50dp bar plus the status bar, otherwise the pinned
        // toolbar would slide under the status bar once the app bar collapses.
        collapsingToolbarLayout.setMinimumHeight(DensityUtil.dp2px(50) + AppContext.statusBarHeight);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = AppContext.statusBarHeight;
        params.height = DensityUtil.dp2px(50);
        rlTop.setLayoutParams(params);
        // Pushes the header content below the overlaid toolbar by the same 50dp-plus-status-bar
        // amount used above.
        llTop.setPadding(0, DensityUtil.dp2px(50) + AppContext.statusBarHeight, 0, 0);
    }

    /**
     * 接收EventBus消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMessage(Message message) {
        // what 1 carries the id of a deleted saved filter. The list is marked stale either way,
        // but the screen is reset only when the deleted filter is the one applied; isResetFlag is
        // forced on because reset() does nothing without it.
        if (message.what == 1) {//我的筛选被删除
            isChoiceListNeedRefresh = true;
            String deleteId = (String) message.obj;
            if (id.equals(deleteId)) {
                isResetFlag = true;
                reset();
            }
        } else if (message.what == 2) {//我的筛选被修改
            // what 2 carries an edited MyChoiceBean; only the label is updated when it is the
            // applied filter, and the filter values in use are not reloaded.
            isChoiceListNeedRefresh = true;
            MyChoiceBean myChoiceBean = (MyChoiceBean) message.obj;
            if (id.equals(myChoiceBean.getId())) {
                tvMyChoice.setText(myChoiceBean.getName());
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float totalScrollRange = appBarLayout.getTotalScrollRange();
        // True while any part of the app bar shows. For example, with a scroll range of 300, an
        // offset of -120 gives true and -300 gives false. The popup openers collapse the bar first
        // when this is true.
        isExpand = (Math.abs(verticalOffset) < totalScrollRange);
    }
    @Override
    protected void setStatusBar(int color) {
        // Ignores the requested colour and makes the status bar transparent over the header image.
        StatusBarUtil.setTransparentForImageView(this, null);
    }
    private void initView() {
        // Turns off nested scrolling on the list, as the inline comment there says, to control
        // scroll inertia.
        recyclerView.setNestedScrollingEnabled(false);//设置滚动惯性
        appBarLayout.addOnOffsetChangedListener(this);

        // yellow3 is read in initData, which is why initData has to run before initView.
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), yellow3);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        adapter = new NewPackNormalListAdapter(R.layout.pack_detail_item, list);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        rvTag.setVisibility(View.VISIBLE);
        // Asks whether the user may use the recommend filter; the response shows or hides
        // rlRecomend and fills in the rate text.
        getExclusiveInfo();

        rvTag.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        tagList = new ArrayList<>();
        String[] tagStrArray = {"特惠", "官方质检", "官方授权质检", "商家质检"};
        String[] tagArray = {"特惠", "官方质检", "官方授权质检", "商家质检"};
        // The stored array has one dismissed flag for each inspection label. A fixed true is put
        // in front for the special-offer tag so hintShow never shows a hint bar for it. closeArray
        // must have at least three entries.
        Boolean[] closeArray = globalContext.getPackLablesCloseStatus();
        Boolean[] newCloseArray = {true, closeArray[0], closeArray[1], closeArray[2]};
        for (int i = 0; i < tagStrArray.length; i++) {
            SortFilter sortFilter = new SortFilter();
            sortFilter.setSortStr(tagStrArray[i]);
            sortFilter.setSort(tagArray[i]);
            sortFilter.setClickedClose(newCloseArray[i]);
            tagList.add(sortFilter);
        }
        tagListAdapter = new TagListAdapter(R.layout.tag_item, tagList);
        rvTag.setAdapter(tagListAdapter);
        sortFilterLayout.setVisibility(View.VISIBLE);

        // Display labels differ from the values sent; topTagReal supplies the value for the same
        // index.
        topTagList = new ArrayList<>();
        String[] topTag = new String[]{"免服务费", "需求机型", "最近购买过", "所有机型"};
        for (int i = 0; i < topTag.length; i++) {
            SortFilter sortFilter = new SortFilter();
            sortFilter.setSortStr(topTag[i]);
            sortFilter.setSort(topTagReal[i]);
            sortFilter.setChecked(false);
            topTagList.add(sortFilter);
        }
        rvTagTop.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        topTagAdapter = new VipTopTagListAdapter(R.layout.item_vip_tag, topTagList);
        rvTagTop.setAdapter(topTagAdapter);
        topTagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Single selection: exactly the tapped tag becomes checked, and its index is kept
                // so getData can read its guesstag.
                int size = topTagList.size();
                for (int i = 0; i < size; i++) {
                    SortFilter sortFilter = topTagList.get(i);
                    sortFilter.setChecked(i == position);
                }
                mTopTagPosition = position;
                topTagAdapter.notifyDataSetChanged();
                refreshData();
            }
        });

        drawerFilterView.setmListener(new DrawerFilterView.DrawerFilterListener() {
            @Override
            public void drawerFilterReset() {
                // Reset in the drawer only logs an analytics event. The drawer values applied to
                // the list change only on confirm.
                String buryName = "PXP-1836,【VIP专场】筛选重置的点击记录";
                BuriedInfo buriedInfo = new BuriedInfo.Builder()
                        .setUserId(globalContext.getProperty("user_phone"))
                        .setPackId(packId).setDatetime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).build();
                String packhHeadInfoStr = new Gson().toJson(packhHead);
                String buriedInfoStr = new Gson().toJson(buriedInfo);
                HashMap<String, String> allMap = new HashMap<>();
                allMap.putAll(JSONUtils.json2Map(packhHeadInfoStr));
                allMap.putAll(JSONUtils.json2Map(buriedInfoStr));
                addBuried(buryName, allMap);
            }

            @Override
            public void drawerFilterConfirm() {
                // Copies the drawer's price bounds, quote status and model type into the fields
                // getData sends, then reloads from page 1.
                drawerLayout.closeDrawer(Gravity.END);
                maxpriceInt = drawerFilterView.getMaxpriceInt();
                minpriceInt = drawerFilterView.getMinpriceInt();
                isquote = drawerFilterView.getQuoteStatus();
                // isquote 0 means unquoted items only; any other value keeps bid items in place
                // after a bid instead of removing them.
                isUnQuote = isquote == 0;
                mRecommentType = drawerFilterView.getRecommentType();
                refreshData();
            }

            @Override
            public void drawerFilterClickRecommend(QuoteRecommentBean clickedBean) {
                String buryName = "PXP-1836,【VIP专场】筛选项的点击记录";
                BuriedInfo buriedInfo = new BuriedInfo.Builder()
                        .setUserId(globalContext.getProperty("user_phone"))
                        .setPackId(packId).setFiltrateCheckStatus(clickedBean.isChecked() ? "选中" : "取消选中")
                        .setFiltrateId(clickedBean.getRecommentText())
                        .setDatetime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).build();
                String packhHeadInfoStr = new Gson().toJson(packhHead);
                String buriedInfoStr = new Gson().toJson(buriedInfo);
                HashMap<String, String> allMap = new HashMap<>();
                allMap.putAll(JSONUtils.json2Map(packhHeadInfoStr));
                allMap.putAll(JSONUtils.json2Map(buriedInfoStr));
                addBuried(buryName, allMap);
            }
        });
        // If stored user info holds a VIP end date, a once-a-day expiry reminder is offered.
        String userInfoStr = globalContext.getProperty("userinfo_data");
        if (!StringUtils.isNullOrEmpty(userInfoStr)) {
            UserInfo userInfo = new Gson().fromJson(userInfoStr, UserInfo.class);
            String vipEnddate = userInfo.getVipenddate();
            if (!StringUtils.isNullOrEmpty(vipEnddate)) {
                showVipHintDialog(vipEnddate);
            }
        }

    }
    /**
     * The hint bar shows only for a tag that is checked and not yet dismissed; unchecking a tag or
     * having closed its hint before hides the bar. A label not matched below leaves the text
     * empty.
     */
    private void hintShow(SortFilter curentFilter) {
        if (!curentFilter.isChecked()) {
            labelBottomHintLayout.setVisibility(View.GONE);
            return;
        }
        if (curentFilter.isClickedClose()){
            labelBottomHintLayout.setVisibility(View.GONE);
            return;
        }

        labelBottomHintLayout.setVisibility(View.VISIBLE);
        String hintMsg="";
        String sortStr=curentFilter.getSortStr();
        if ("官方质检".equals(sortStr)) {
            hintMsg = "官方质检：拍闲品官方质检员，采用专业设备，在平台专供场地对机器全方位深度质检。";
        } else if ("非拆质检".equals(sortStr)) {
            hintMsg = "非拆质检：拍闲品员工，携带专业设备及平台辅助工具，上门对机器外观和功能进行深度质检，不含任何对机器有损的拆检项。";
        } else if ("官方授权质检".equals(sortStr)) {
            hintMsg = "官方授权质检：拍闲品授权高级质检员，采用专业设备及借助平台辅助工具，在全程录像下对机器深度质检。";
        } else if ("商家质检".equals(sortStr)) {
            hintMsg = "商家质检：商家严格按照拍闲品的标准质检流程，且验机抽查合格，请放心购买。";
        }
        tvBottomLabelHint.setText(hintMsg);
        tvBottomLabelHint.setVisibility(View.VISIBLE);
    }
    /**
     * Marks the tag dismissed in memory and stores a per-label flag so the hint stays hidden
     * later. The final else stores the merchant-inspection key for any label not matched above.
     */
    private void closeLableHintLayout() {
        mCurentSortFilter.setClickedClose(true);
        String lable = mCurentSortFilter.getSortStr();
        if ("官方质检".equals(lable)) {
            globalContext.setProperty("click_gf_inspect", Boolean.toString(true));
        } else if ("非拆质检".equals(lable)) {
            globalContext.setProperty("click_fc_inspect", Boolean.toString(true));
        } else if ("官方授权质检".equals(lable)) {
            globalContext.setProperty("click_gfsq_inspect", Boolean.toString(true));
        } else {
            globalContext.setProperty("click_sj_inspect", Boolean.toString(true));
        }
        labelBottomHintLayout.setVisibility(View.GONE);
    }
    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                // Remembered for later steps: the bid confirmation, the post-bid refresh in
                // getPackInfo and the report result all use mPosition.
                final MatchPriceBean modellistBean = list.get(position);
                mPosition = position;
                switch (viewId) {
                    case R.id.tvChangePrice:
                        // A bid is gated in order: certification first, then the base class's
                        // re-contract check, then an optional first-time hint dialog whose
                        // dismissal continues to the price window.
                        if (!isUserCertified) {
                            showSignContractDialog();
                            return;
                        }
                        if (isNeedReContract()) {//需要重新签约或缴纳保证金
                            showReContractDialog(getReContractDialogType());
                            return;
                        }
                        //需要时先显示首次提示，关闭后再出价
                        if (DialogPassinWyFirstCommon.isShowWyueHintFirstDialog(NewVipPackHomeActy.this)) {
                            DialogPassinWyFirstCommon.showDialog(NewVipPackHomeActy.this, new DialogPassinWyFirstCommon.OnDismissDialogListener() {
                                @Override
                                public void hintDialogDismiss() {
                                    clickedNomorlBid(modellistBean, view);
                                }
                            });
                        } else {
                            clickedNomorlBid(modellistBean, view);
                        }
                        break;
                    case R.id.ivQuestionTip:
                        // findViewById on the clicked view returns that view itself when the ids
                        // match, so this is the tapped icon.
                        ImageView ivQuestionTip = view.findViewById(R.id.ivQuestionTip);
                        if (lablePopupWindow == null) {
                            initTipsPop();
                        }
                        // Tapping the icon while the tip is open only closes it.
                        if (lablePopupWindow.isShowing()) {
                            lablePopupWindow.dismiss();
                            return;
                        }
                        String msg = "";
                        if (modellistBean.getLevellable().contains("新手期")) {
                            msg = "指用户入驻拍闲品不足10天";
                        } else {
                            msg = "指用户近30天内竞拍场机器上新总数量小于10台(已流拍、下架、重复上拍的不计算在内)";
                        }
                        tvTipsMsg.setText(msg);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Centres the arrow under the icon: its left edge plus 8dp plus half its
                        // width.
                        params.leftMargin = (ivQuestionTip.getLeft() + DensityUtils.dp2px(NewVipPackHomeActy.this, 8)) + ivQuestionTip.getWidth()/2 ;
                        ivArrow.setLayoutParams(params);
                        lablePopupWindow.showAsDropDown(ivQuestionTip);
                        break;
                    case R.id.rlCommon:
                    case R.id.rlUniform:
                        // The shared report counters and activity list are cleared before each
                        // report launch so the report screens start counting from zero.
                        VIP_REPORT_PAGE_BACK_COUNT = 0;
                        VIP_REPORT_PAGE_COUNT = 0;
                        VIP_REPORT_ACTIVITY_LIST.clear();
                        // Marks the visit as plain browsing when the model label still shows the
                        // default 型号 placeholder, and as entry from the model filter otherwise.
                        mSearchtype = "型号".equals(tvType.getText().toString()) ? "自然浏览" : "机型筛选项搜索进入";
                        // The report screen is started for a result; onActivityResult reads the
                        // returned position and refreshes that item.
                        UIHelper.goNewPackNormalReportActy(NewVipPackHomeActy.this, status, modellistBean, WEB_REPORT_DETAIL, position);
                        String modelBeanJsonStr = new Gson().toJson(modellistBean);
                        String packHeadJsonStr = new Gson().toJson(packhHead);
                        HashMap<String, String> modelBeanMap = JSONUtils.json2Map(modelBeanJsonStr);
                        HashMap<String, String> packHeadMap = JSONUtils.json2Map(packHeadJsonStr);
                        HashMap<String, String> allMap = new HashMap<>();
                        // Pack header keys are added after the item keys, so a key present in both
                        // ends up with the header's value.
                        allMap.putAll(modelBeanMap);
                        allMap.putAll(packHeadMap);
                        allMap.put("filtrateid", mRecommentType);
                        addBuried("PXP-1694,点击【VIP专场机器详情】的每个机型", allMap);
                        break;
                }
            }


        });
        if (tagListAdapter != null) {
            tagListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Toggles the tapped tag, then rebuilds the tag parameters from all tags. For
                    // example, with the two inspection tags at indexes 1 and 3 checked, mTagName
                    // becomes their values joined by a comma with the trailing comma removed; with
                    // only the index-0 tag checked, isClickedTehui is true and mTagName stays
                    // empty.
                    mCurentSortFilter = tagList.get(position);
                    mCurentSortFilter.setChecked(!mCurentSortFilter.isChecked());
                    mTagName = "";
                    for (int i = 0; i < tagList.size(); i++) {
                        SortFilter filter = tagList.get(i);
                        if (i == 0) {
                            isClickedTehui = filter.isChecked();
                        } else {
                            if (filter.isChecked()) {
                                mTagName += filter.getSort() + ",";
                            }
                        }
                    }
                    // Removes the trailing comma; when nothing is checked the string is empty and
                    // left as it is.
                    if (mTagName.length() > 1) {
                        mTagName = mTagName.substring(0, mTagName.length() - 1);
                    }
                    hintShow(mCurentSortFilter);
                    tagListAdapter.notifyDataSetChanged();
                    refreshData();
                    if ("特惠".equals(mCurentSortFilter.getSortStr())) {
                        String buryName = "PXP-1986，【VIP专场】标签项的点击记录";
                        BuriedInfo buriedInfo = new BuriedInfo.Builder()
                                .setUserId(globalContext.getProperty("user_phone"))
                                .setFiltrateId("特惠")
                                .setFiltrateCheckStatus(isClickedTehui ? "选中" : "取消选中")
                                .setDatetime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).build();
                        String packhHeadInfoStr = new Gson().toJson(packhHead);
                        String buriedInfoStr = new Gson().toJson(buriedInfo);
                        HashMap<String, String> allMap = new HashMap<>();
                        allMap.putAll(JSONUtils.json2Map(packhHeadInfoStr));
                        allMap.putAll(JSONUtils.json2Map(buriedInfoStr));
                        addBuried(buryName, allMap);
                    }
                }
            });
        }
    }
    /**
     * The static report list survives across instances, so it is emptied, or created on first use,
     * each time this screen opens.
     */
    private void initData() {
        if (VIP_REPORT_ACTIVITY_LIST != null) {
            VIP_REPORT_ACTIVITY_LIST.clear();
        } else {
            VIP_REPORT_ACTIVITY_LIST = new ArrayList<>();
        }
        yellow3 = getResources().getColor(R.color.yellow3);
        tcccc = getResources().getColor(R.color.tcccc);
        tc333 = getResources().getColor(R.color.tc333);
        Intent intent = getIntent();
        flags = intent.getFlags();
        packId = intent.getStringExtra("packId");
        attributesFilterLayout.setVisibility(View.VISIBLE);
        modelname = getIntent().getStringExtra("modelname");//型号
        // Entered with a fixed model: the model selector is greyed and disabled,
        // save/reset/my-filter are hidden, and attributes are enabled at once because exactly one
        // model is known.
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
            changeAttributesInfo(true);//可点击

        } else {
            tvInit.setVisibility(View.VISIBLE);
            tvSave.setVisibility(View.VISIBLE);
            llMyChoice.setVisibility(View.VISIBLE);
            tvNew.setVisibility(View.GONE);
            tvType.setTextColor(tc333);
            ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            modelFilterLayout.setEnabled(true);
            modelFilterLayout.setClickable(true);
            changeAttributesInfo(false);//不可点击
            // A missing or empty category extra falls back to "-1", meaning all categories, and
            // the label shows the default 型号 placeholder.
            categoryid = intent.getStringExtra("categoryid");
            categoryid = StringUtils.isNullOrEmpty(categoryid) ? "-1" : categoryid;
            if (!categoryid.equals("-1")) {
                tvType.setText(getCategoryName());
                tvType.setTextColor(yellow3);
            } else {
                tvType.setText("型号");
            }
        }
    }

    //推荐tips
    private void initRecPopupwindow() {
        View tipsView = LayoutInflater.from(this).inflate(R.layout.fixed_ask_tips, null, false);
        ImageView ivArrow = (ImageView) tipsView.findViewById(R.id.ivArrow);
        TextView tvMsg = (TextView) tipsView.findViewById(R.id.tvMsg);
        tvMsg.setText("限时推荐物品成交后在买家等级评估时GMV翻倍计算");
        recPopupWindow = new PopupWindow(tipsView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Places the arrow near the horizontal centre of rlRecomend, shifted 9dp left.
        params.leftMargin = (rlRecomend.getLeft() - DensityUtils.dp2px(this, 9)) + rlRecomend.getWidth() / 2;
        ivArrow.setLayoutParams(params);
        recPopupWindow.setFocusable(true);
        recPopupWindow.setOutsideTouchable(true);
        recPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }
    /**
     * 保存常用筛选popwindow
     */
    private void initPopupwindow() {
        View tipsView = LayoutInflater.from(this).inflate(R.layout.save_tips, null, false);
        TextView tvMsg = (TextView) tipsView.findViewById(R.id.tvMsg);
        tvMsg.setText("保存常用筛选条件\n方便您一键筛选所需物品");
        // Focusable and outside-touchable with a background drawable, so a tap outside dismisses
        // the tip.
        tipsPopupWindow = new PopupWindow(tipsView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Maps the known category ids "0" to "3" to labels; any other id gives an empty string.
     */
    private String getCategoryName() {
        String categoryName = "";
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

    @OnClick({R.id.ivSearch, R.id.modelFilterLayout, R.id.levelFilterLayout,
            R.id.ivLeft, R.id.sortFilterLayout,
            R.id.attributesFilterLayout, R.id.llMyChoice, R.id.tvInit,
            R.id.tvSave, R.id.tvStartDrawer, R.id.rlRecomend, R.id.tvOfferPriceRecord, R.id.ivBottomLabelClose})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivBottomLabelClose:
                closeLableHintLayout();
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivSearch:
                // When this screen was opened for a single model, the search icon returns to the
                // previous screen instead of opening model search.
                if (StringUtils.isNullOrEmpty(modelname)) {
                    UIHelper.goSearchModelActy(this, packId, packtype);
                } else {
                    finish();
                }
                break;
            case R.id.modelFilterLayout:
                // Collapses the app bar first and waits 150 ms before showing the popup, so it is
                // anchored where the filter bar will be after the collapse.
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
            case R.id.sortFilterLayout:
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
            case R.id.attributesFilterLayout:
                if (isExpand) {
                    appBarLayout.setExpanded(false, false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAttributesEnabled) {
                            showAttrisWindow(view);
                        } else {
                            ToastUtil.showToastMessage(getApplicationContext(), "请选择一个型号后再筛选属性");
                        }
                    }
                }, 150);
                break;
            case R.id.llMyChoice:
                // When saved filters changed elsewhere, the list is reloaded first and
                // getChoiceList(true) opens the popup after the response arrives; otherwise the
                // popup opens from the cached list.
                if (isChoiceListNeedRefresh) {//数据需要刷新
                    isChoiceListNeedRefresh = false;
                    getChoiceList(true);
                } else {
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
            case R.id.tvInit:
                reset();
                break;
            case R.id.tvSave:
                // Save acts only after the filter has changed. With no applied saved filter it
                // asks for a new name; otherwise it offers to update the applied one or create a
                // new one.
                if (isSaveFlag) {
                    if (StringUtils.isNullOrEmpty(id)) {
                        showSaveDialog();
                    } else {
                        showUpdateDialog();
                    }
                }
                break;

            case R.id.tvStartDrawer://侧边栏
                if (drawerLayout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.closeDrawer(Gravity.END);
                } else {
                    drawerLayout.openDrawer(Gravity.END);
                }
                break;
            case R.id.rlRecomend:
                // Turning the toggle on sends type 2 and fetches the rate text again; turning it
                // off sends 0. The list reloads in both cases.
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
            case R.id.tvOfferPriceRecord://报价记录
                UIHelper.goVipPriceRecordActy(this);
                break;

        }
    }

    /**
     * 类别、品牌、机型顶部筛选菜单
     *
     * @param view
     */
    private void showModelWindow(View view) {
        // Only one filter popup is open at a time. The brand/model popup needs search data, so
        // taps before that data loads do nothing. It is created once, and a second tap closes it.
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        if (myChoicePopWindowUtil != null) {
            myChoicePopWindowUtil.dismisFilterPopWindow();
        }

        if (mSearchPackData == null) {
            return;
        }

        if (filterPopWindowUtil == null) {
            filterPopWindowUtil = new BrandModelFilterPopWindowUtil(NewVipPackHomeActy.this, mSearchPackData);
            filterPopWindowUtil.setmListener(this);
            filterPopWindowUtil.setModelFilterResetListener(this);
            filterPopWindowUtil.setModelFilterNameListener(this);
            filterPopWindowUtil.setmPropertyListener(this);
        }

        if (filterPopWindowUtil.isPopWindowShowing()) {
            filterPopWindowUtil.dismisFilterPopWindow();
            return;
        }

        filterPopWindowUtil.showFilterPopWindow(view);
        ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
    }

    /**
     * 等级筛选弹窗
     */
    private void showLevelWindow(View view) {
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        if (myChoicePopWindowUtil != null) {
            myChoicePopWindowUtil.dismisFilterPopWindow();
        }
        if (mSearchPackData == null) {
            return;
        }
        // The level popup is built on selectlevelCodeList, so level codes applied from a saved
        // filter start out selected.
        if (levelPopWindowUtil == null) {
            levelPopWindowUtil = new LevelPopWindowGrid(NewVipPackHomeActy.this, selectlevelCodeList);
            levelPopWindowUtil.setOnLevelListener(this);
            levelPopWindowUtil.setOnLevelResetListener(this);
        }
        if (levelPopWindowUtil.isPopWindowShowing()) {
            levelPopWindowUtil.dismisFilterPopWindow();
            return;
        }
        levelPopWindowUtil.showFilterPopWindow(view);
        ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
    }

    /**
     * 属性筛选弹窗
     */
    private void showAttrisWindow(View view) {
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if (myChoicePopWindowUtil != null) {
            myChoicePopWindowUtil.dismisFilterPopWindow();
        }
        // The first open passes selectAttributeList so attributes from a saved filter start out
        // selected. Later opens reuse the loaded state unless mPropertyId changed, in which case
        // the model's attributes are reloaded. modelid follows mPropertyId whenever the attributes
        // are loaded.
        if (attributesPopWindowUtil == null) {//首次
            attributesPopWindowUtil = new AttributesPopWindowUtil2(NewVipPackHomeActy.this);
            attributesPopWindowUtil.showFilterPopWindow(view, packId, mPropertyId, true, selectAttributeList);
            attributesPopWindowUtil.setOnAttributesListener(this);
            attributesPopWindowUtil.setOnAttributesResetListener(this);
            mLastPropertyId = mPropertyId;
            modelid = mPropertyId;
        } else {
            if (attributesPopWindowUtil.isPopWindowShowing()) {//显示中
                attributesPopWindowUtil.dismisFilterPopWindow();
                return;
            } else {
                if (mPropertyId.equals(mLastPropertyId)) {
                    attributesPopWindowUtil.showFilterPopWindow(view, packId, mPropertyId, false);
                } else {
                    attributesPopWindowUtil.showFilterPopWindow(view, packId, mPropertyId, true, selectAttributeList);
                    mLastPropertyId = mPropertyId;
                    modelid = mPropertyId;
                }
            }
        }
        ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
    }

    /**
     * 我的筛选顶部栏
     *
     * @param view
     */
    private void showChoiceWindow(View view) {
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        // The popup's list is refreshed from choiceList each time so edits made through
        // getChoiceList show up.
        if (myChoicePopWindowUtil == null) {
            myChoicePopWindowUtil = new MyChoicePopWindowUtil(NewVipPackHomeActy.this, choiceList);
            myChoicePopWindowUtil.setMyChoiceFilterListener(this);
            myChoicePopWindowUtil.setMyChoiceFilterResetListener(this);
        } else {
            myChoicePopWindowUtil.updateList(choiceList);
        }

        if (myChoicePopWindowUtil.isPopWindowShowing()) {
            myChoicePopWindowUtil.dismisFilterPopWindow();
            return;
        }
        myChoicePopWindowUtil.showFilterPopWindow(view);
        ivMyChoice.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
    }

    /*--------------------重置-------------------------*/
    private void reset() {
        // Does nothing unless something has been applied. Each existing popup resets itself; when
        // a popup was never created, its header label is restored here directly. choiceFilterReset
        // clears the shared filter fields and the applied saved-filter id.
        if (isResetFlag) {
            //拍品列表筛选恢复初始化
            if (filterPopWindowUtil != null) {
                filterPopWindowUtil.reset();
            } else {
                tvType.setText("型号");
                tvType.setTextColor(tc333);
                ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            }

            if (levelPopWindowUtil != null) {
                levelPopWindowUtil.reset();
            } else {
                tvLevel.setText("等级");
                tvLevel.setTextColor(tc333);
                ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            }
            if (attributesPopWindowUtil != null) {
                attributesPopWindowUtil.reset();
            } else {
                changeAttributesInfo(false);
            }
            if (myChoicePopWindowUtil != null) {
                myChoicePopWindowUtil.reset();
            } else {
                choiceFilterReset();
            }

            // After a reset, Save is disabled and greyed until the filter changes again.
            isResetFlag = false;
            isSaveFlag = false;
            tvSave.setTextColor(tcccc);
            refreshData();
        }
    }

    /**
     * 更新保存筛选条件
     */
    private void showUpdateDialog() {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(NewVipPackHomeActy.this);
        TextView tvContent = dlg.getTvContent();
        // The saved filter's name is shown in red inside the confirmation text.
        tvContent.setText(Html.fromHtml("是否更新已保存的<font color='#ff003c'>" + name + "</font>?"));
        TextView tvCancel = dlg.getTvCancel();
        tvCancel.setText("新建");
        tvCancel.setTextColor(getResources().getColor(R.color.blue2));
        TextView tvOk = dlg.getTvOk();
        tvOk.setText("更新");
        tvOk.setTextColor(getResources().getColor(R.color.blue2));
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData(name);
                dlg.dismiss();
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creating another saved filter is refused once the server-reported count reaches
                // 10.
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

    /**
     * 保存筛选条件名称
     */
    private void showSaveDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.rename_item, null, false);
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        EditText etContent = (EditText) view.findViewById(R.id.etContent);
        TextView tvSure = (TextView) view.findViewById(R.id.tvSure);
        CustomDialog dialog = new CustomDialog(NewVipPackHomeActy.this, view);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed, must not be empty and must not match a name already in
                // choiceList. id is cleared before saving so the request creates a new entry
                // instead of overwriting the applied one.
                final String content = etContent.getText().toString().trim();
                if (StringUtils.isNullOrEmpty(content)) {
                    ToastUtil.showToastMessage(getApplicationContext(), "名称不能为空");
                    return;
                }
                for (int i = 0; i < choiceList.size(); i++) {
                    if (content.equals(choiceList.get(i).getName())) {
                        ToastUtil.showToastMessage(getApplicationContext(), "筛选条件名称重复");
                        return;
                    }
                }
                dialog.dismiss();
                id = "";
                saveData(content);
            }
        });
        dialog.showAtCenter();
    }

    /**
     * 保存筛选条件
     *
     * @param content
     */
    private void saveData(final String content) {
        pressDialogFragment = DialogUtil.showProgressDialog(NewVipPackHomeActy.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        // An empty id creates a new saved filter and a non-empty one updates it. The brand is left
        // out when it is "-1", and model, level and attribute values are left out when they are
        // empty.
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
        GoomaHttpApi.httpRequest(NewVipPackHomeActy.this, URLs.SUBMIT_BIDDING_SEARCH, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<MyChoiceBean> responseData = ProcessNetData.processAddMyChoiceBean(resultStr);
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                MyChoiceBean bean = responseData.model;
                // On success the returned id becomes the applied filter, the saved-filter list is
                // marked stale, and the current values become the new snapshot that setIvInit
                // compares against.
                id = bean.getId();
                myChoiceCount = bean.getNumber();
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
                // This global flag suppresses the save tip in setIvInit from now on.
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


    /*---------------------------属性改变回调-------------------------*/
    private void changeAttributesInfo(boolean isEnabled) {
        // Only toggles isAttributesEnabled and the look of the attribute selector; when it is
        // disabled, a tap shows a toast asking the user to choose a model first.
        if (isEnabled) {//true 可点击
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
     * The rest of the loading chain (top tag, pack header, list) starts only after a successful
     * response whose time parses; if parsing fails the chain stops there.
     */
    private void getCurrentTime() {
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_SERVER_TIME, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<TimeBean> responseData = ProcessNetData.processTimeInfo(NewVipPackHomeActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    TimeBean datainfo = responseData.getDatainfo();
                    try {
                        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        currentTime = sDateFormat.parse(datainfo.getTime()).getTime();
                        // Starts from a clean paging state so getData uses the normal page
                        // counter.
                        mPosition = 0;
                        changePage = 0;

                        getVipTag();//获取vip专场详情顶部菜单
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
     * 获取vip专场详情顶部菜单
     */
    private void getVipTag() {
        // The chosen top tag is cached per pack id. While the cache has not expired, the stored
        // tag is reselected without a request; for example, a tag stored at time T is reused until
        // T plus 24 hours.
        String beanJson = globalContext.getProperty(packId);
        if (!StringUtils.isNullOrEmpty(beanJson)) {
            SortFilter saveBean = new Gson().fromJson(beanJson, SortFilter.class);
            long endTime = saveBean.getINVALIDATE_TIME();
            if (System.currentTimeMillis() < endTime) {//没过期
                String value = saveBean.getSort();
                initVipTopTagRecord(value);
                getPackInfo(1);
                return;
            }
        }

        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(NewVipPackHomeActy.this, URLs.GET_VIP_PACK_TAG, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                String[] keyArray = new String[]{"guesstag"};
                // A missing map leaves value empty, so no top tag matches and all top tags stay
                // unchecked.
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(NewVipPackHomeActy.this, resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();

                String value = "";
                if (map != null) {
                    value = map.get(keyArray[0]);
                }
                initVipTopTagRecord(value);
                getPackInfo(1);//获取顶部价格详情
                // 3600 * 1000 * 24 = 86,400,000 ms, so the cached tag expires 24 hours from now.
                long invalidate = System.currentTimeMillis() + 3600 * 1000 * 24;
                // Stores the tag at mTopTagPosition as set by initVipTopTagRecord. Its
                // INVALIDATE_TIME field is what the cache check above reads.
                SortFilter checkedSort = topTagList.get(mTopTagPosition);
                checkedSort.setINVALIDATE_TIME(invalidate);//24小时
                globalContext.setProperty(packId, new Gson().toJson(checkedSort));
                globalContext.setProperty("KeyVipPackTag", packId);
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(NewVipPackHomeActy.this, msg);
            }
        });
    }

    /**
     * 获取竞拍机型列表
     *
     * @param allRefresh 是否刷新全部
     * @param isBid      是不是竞拍
     */
    private void getData(final boolean allRefresh, final boolean isBid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        // A non-zero changePage refetches the page that holds mPosition to update one item;
        // otherwise the normal page counter is requested.
        if (changePage != 0) {
            requestMap.put("page", String.valueOf(changePage));
        } else {
            requestMap.put("page", String.valueOf(page));
        }
        // Captures the page counter at send time so a late response can be recognised after a
        // refresh has reset page to 1.
        final int requestPage = page;
        requestMap.put("pagesize", String.valueOf(mPageSize));
        //等级id
        if (!StringUtils.isNullOrEmpty(levelcode)) {
            requestMap.put("levelcodes", levelcode);
        }

        //品牌id
        if (!StringUtils.isNullOrEmpty(brandid)) {
            requestMap.put("brandid", brandid);
        }
        if (!StringUtils.isNullOrEmpty(categoryid)) {
            requestMap.put("categoryid", categoryid);
        }
        //机型id

        if (!StringUtils.isNullOrEmpty(modelid)) {
            requestMap.put("modelids", modelid);
        }

        //手机机型名称
        if (!StringUtils.isNullOrEmpty(modelname)) {
            requestMap.put("modelname", modelname);
        }
        //属性id
        if (!StringUtils.isNullOrEmpty(skuName)) {
            requestMap.put("skunames", skuName);
        }
        // isquote, tag, type and orderby are always sent, even when empty or default; guesstag and
        // modeltype are sent only when set.
        requestMap.put("isquote", String.valueOf(isquote));
        requestMap.put("tag", mTagName);//特惠、非拆、官方
        requestMap.put("type", String.valueOf(recomendType));//推荐
        requestMap.put("orderby", sort);
        SortFilter sortFilter = topTagList.get(mTopTagPosition);
        String guesstag = sortFilter.getSort();
        if (!StringUtils.isNullOrEmpty(guesstag)) {
            requestMap.put("guesstag", guesstag);
        }

        if (!StringUtils.isNullOrEmpty(mRecommentType)) {
            requestMap.put("modeltype", mRecommentType);//成色/机型规格
        }

        // -1 is sent when the drawer has set no bound.
        requestMap.put("minprice", String.valueOf(minpriceInt));
        requestMap.put("maxprice", String.valueOf(maxpriceInt));
        // The special-offer tag goes as a separate labeltype parameter, not inside tag.
        if (isClickedTehui) {
            requestMap.put("labeltype", "特惠");
        }
        GoomaHttpApi.httpRequest(NewVipPackHomeActy.this, URLs.GET_BIDDING_MATCHUP_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Drops stale responses. For example, if page 3 is still in flight when a refresh
                // sets page to 1, the page-3 response has requestPage 3 > 1 and is ignored.
                if (requestPage > page) return;
                ResponseData<List<MatchPriceBean>> responseData =
                        ProcessNetData.disposeResponseList(MatchPriceBean.class, resultStr);
                if (responseData.getErrcode() == 0) {
                    List<MatchPriceBean> modellist = responseData.model;
                    pagecount = responseData.getPagecount();
                    int size = modellist.size();
                    // Page 1 replaces the whole list; an empty result switches to the empty view
                    // and turns off load-more.
                    if (page == 1) {
                        list.clear();
                        if (size > 0) {
                            setVisi(true);//更换布局
                            smartRefreshLayout.setEnableLoadMore(true);
                            list.addAll(modellist);
                        } else {
                            setVisi(false);
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        tvBottomHint.setVisibility(View.VISIBLE);
                        if (allRefresh) {//刷新全部
                            if (size > 0) {
                                // After a bid the item was already removed from list. Refetching
                                // the current page shifts later items up by one, so only the last
                                // row of a full page is appended. For example, with 150 rows
                                // loaded, removal leaves 149, and row 49 of the refetched page 3
                                // refills the gap.
                                if (isBid) {
                                    if (size == mPageSize) {
                                        list.add(modellist.get(mPageSize - 1));
                                    }
                                } else {
                                    list.addAll(modellist);
                                }
                            }


                        } else {//刷新某条 出价
                            // Maps the global position to an index inside the refetched page. For
                            // example, mPosition 73 gives changePage 73/50+1 = 2 and index 73 - 50
                            // = 23.
                            list.set(mPosition, modellist.get(mPosition - (changePage - 1) * mPageSize));
                        }
                    }

                    if (packhHead != null) {
                        adapter.setStatus(packhHead.getStatus());
                    }
                    // The recommend badge on each row is shown only while the recommend toggle is
                    // on.
                    adapter.setShowRecomendTag(recomendType == 2 ? true : false);

                    if (allRefresh) {
                        adapter.notifyDataSetChanged();
                        // After a bid the list is redrawn in full, then scrolled back to the
                        // position of the removed item.
                        if (isBid) {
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
                ToastUtil.showToastMessage(NewVipPackHomeActy.this, msg);
                // Undoes the page increment made by onLoadMore when a load-more request fails, so
                // the same page is requested next time.
                if (allRefresh && !isBid && page > 1) {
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
     * 空列表 空界面显示和消失
     *
     * @param flag
     */
    private void setVisi(boolean flag) {
        // 状态控制器
        if (flag) {
            // Switches between the list and the empty-state text; the bottom hint is shown only
            // with a non-empty list.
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
        // Copies the header values used elsewhere: status goes to the adapter and the report
        // screen, and bidprice and the bid count go into the totals line.
        bidprice = packhHead.getBidprice();
        status = packhHead.getStatus();
        int bidcount = packhHead.getBidnumber();
        number = packhHead.getNumber();
        openprice = packhHead.getOpenprice();
        ivTopBg.setImageResource(R.mipmap.top_vip_bg_pack);
        // Status 2 starts the countdown; the null check keeps a repeat header refresh after a bid
        // from starting a second timer.
        if (2 == status) {
            if (countDownTimer == null){
                setCountDownTime();
            }
        }
        tvTotalHint.setText("已出价" + bidcount + "件，合计¥" + bidprice);

        // Logs the pack-open analytics event only for the first header received.
        if (!addBuryed) {
            String jsonStr = new Gson().toJson(packhHead);
            addBuried("PXP-1694,点击【VIP专场】", JSONUtils.json2Map(jsonStr));
            addBuryed = true;
        }
    }

    /**
     * 竞拍物品倒计时
     */
    private void setCountDownTime(){
        // Counts down from the server time, not the device clock. An end time that fails to parse
        // becomes 0, so no timer starts.
        String endDate = packhHead.getEndtime();
        long endTime = getLongTime(endDate);
        if (currentTime < endTime) {
            long leftTime = endTime - currentTime;
            countDownTime(leftTime);
        }
    }

    private void countDownTime(long totalTime) {
        // Ticks every second. On finish, status 99 is pushed to the adapter and every row is
        // redrawn as ended.
        countDownTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Long[] array = getDatePoor(millisUntilFinished);
                String hour, minute, second;
                // Zero-pads each part to two digits, so 5 hours, 3 minutes and 9 seconds reads
                // 05:03:09; the hours may run past two digits.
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
                adapter.setStatus(99);//竞拍结束
                adapter.notifyDataSetChanged();
            }
        };
        countDownTimer.start();
    }

    /**
     * Returns 0 when the string does not match yyyy-MM-dd HH:mm:ss; callers treat that as already
     * past.
     */
    private long getLongTime(String dateStr) {
        long timeL = 0;
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sDateFormat.parse(dateStr);
            timeL = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeL;
    }

    /**
     * 返回时间差中的时（含天数）,分,秒
     *
     * @return
     */
    private Long[] getDatePoor(long diff) {
        // Days are folded into the hours. For example, 90,061,000 ms is 1 day 1 h 1 min 1 s and
        // gives {25, 1, 1}.
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        // 获得两个时间的毫秒时间差异
        long day = diff / nd;// 计算差多少天
        long hour = diff % nd / nh + day * 24;// 计算差多少小时
        long min = diff % nd % nh / nm;// 计算差多少分钟
        long sec = diff % nd % nh % nm / 1000;// 计算差多少秒
        // 输出结果
        return new Long[]{hour, min, sec};
    }



    /**
     * 封装获取品牌/机型
     */
    private void getPackSearchList(final MyChoiceBean myChoiceBean) {
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        // With no category chosen ("-1"), the search is made for category "0".
        requestMap.put("islightning", "0");
        String categoryidTemp = !"-1".equals(categoryid) ? categoryid : "0";
        requestMap.put("category", categoryidTemp);
        GoomaHttpApi.httpRequest(NewVipPackHomeActy.this, URLs.SEARCH_PACK_DATA, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processPackSearchData(NewVipPackHomeActy.this, resultStr);
                mSearchPackData = responseData.getDatainfo();
                if (mSearchPackData != null) {
                    // The response is stamped with this pack's id, type and the requested category
                    // so the popup works with the same context.
                    mSearchPackData.setPackId(packId);
                    mSearchPackData.setmPackType(Integer.parseInt(packtype));
                    mSearchPackData.setCategoryId(categoryidTemp);
                    // Names the category from the selected tab when one has been chosen; before
                    // the first tab selection the index is -1 and this is skipped.
                    if (mCategorySelectedPostion >= 0) {
                        mSearchPackData.setCategoryName(typeList.get(mCategorySelectedPostion).getCategoryname());
                    }
                    // When a saved filter is being applied, its brand and models are loaded into
                    // the popup; otherwise an existing popup just takes the new category data.
                    if (myChoiceBean != null) {
                        dealPackList(myChoiceBean);
                    } else {
                        if (filterPopWindowUtil != null) {
                            filterPopWindowUtil.afterClickedCategory(mSearchPackData);
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
            }
        });
    }

    /**
     * 封装 我的筛选项 品牌/机型
     */
    private void dealPackList(MyChoiceBean myChoiceBean) {
        // Rebuilds selectedModelList from the comma-separated modelid. For example, "12,15" gives
        // ["12","15"], and an empty id gives an empty list.
        if (!StringUtils.isNullOrEmpty(modelid)) {
            List<String> modellist = Arrays.asList(modelid.split(","));
            selectedModelList = new ArrayList<>(modellist);
        } else {
            selectedModelList = new ArrayList<>();
        }
        mSearchPackData.setBrandid(brandid);
        mSearchPackData.setModelid(modelid);
        mSearchPackData.setModelname(myChoiceBean.getShowmodelnames());
        mSearchPackData.setSelectedModelList(selectedModelList);
        // Creates the popup here when it does not exist yet, so the saved selection is in place
        // before the user first opens it.
        if (filterPopWindowUtil == null) {
            filterPopWindowUtil = new BrandModelFilterPopWindowUtil(NewVipPackHomeActy.this, mSearchPackData);
            filterPopWindowUtil.setmListener(this);
            filterPopWindowUtil.setModelFilterResetListener(this);
            filterPopWindowUtil.setModelFilterNameListener(this);
            filterPopWindowUtil.setmPropertyListener(this);
        } else {
            filterPopWindowUtil.updateList(mSearchPackData);
        }
    }

    /**
     * 获取我的筛选列表
     */
    private void getChoiceList(final boolean isShow) {
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(NewVipPackHomeActy.this, URLs.GET_BIDDING_SEARCH_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<MyChoiceBean>> responseData = ProcessNetData.processMyChoiceBean(resultStr);
                List<MyChoiceBean> list = responseData.model;
                // The count of saved filters comes from the response's pagecount and is used by
                // the limit of 10 in showUpdateDialog.
                myChoiceCount = responseData.getPagecount();
                choiceList.clear();
                for (int i = 0; i < list.size(); i++) {
                    MyChoiceBean myChoiceBean = list.get(i);
                    // Marks the saved filter currently applied so the popup shows it as selected.
                    myChoiceBean.setChecked(id.equals(myChoiceBean.getId()));
                    choiceList.add(myChoiceBean);
                }

                // isShow is true only for the refresh-then-open path in click(); it then collapses
                // the app bar and opens the popup anchored to llSelect.
                if (isShow) {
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

    /**
     * 机型品牌筛选回调
     */
    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String showMsg) {
        // The default 型号 label stays dark and any chosen name turns yellow.
        if ("型号".equals(showMsg)) {
            tvType.setTextColor(tc333);
        } else {
            tvType.setTextColor(yellow3);
        }
        tvType.setText(showMsg);
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // Attributes can be filtered only when exactly one model is chosen: "12" enables them,
        // while "12,15" or an empty id disables them.
        if (!StringUtils.isNullOrEmpty(modelId) && !modelId.contains(",")) {//选了机型
            changeAttributesInfo(true);
        } else {
            changeAttributesInfo(false);
        }
        skuName = "";
        // Compared with the snapshot before the fields are overwritten, using the incoming brand
        // and model, the current level and an empty attribute filter, because a model change
        // clears attributes.
        setIvInit(brandId, modelId, levelcode, "");
        categoryid = categoryId;
        brandid = brandId;
        modelid = modelId;
        refreshData();
    }

    @Override
    public void modelFilterName(String modelname) {
        // With no category chosen, the label falls back to the 型号 placeholder whatever name is
        // passed.
        if ("-1".equals(categoryid)) {
            tvType.setText("型号");
            tvType.setTextColor(tc333);
        } else {
            tvType.setText(modelname);
            tvType.setTextColor(yellow3);
        }
    }


    /**
     * 根据筛选条件是否变化，更新重置/保存状态
     *
     * @param brandId
     * @param modelId
     * @param levelCode
     */
    private void setIvInit(String brandId, String modelId, String levelCode, String skuname) {
        // With no brand, level or attribute filter set, the Save and Reset state is left as it is.
        if ("-1".equals(brandId) && "".equals(levelCode) && "".equals(skuname)) {

        } else {
            // Matching the last saved snapshot means nothing new to save, so Save is greyed; any
            // difference enables both Save and Reset.
            if (brandidTemp.equals(brandId) && modelidTemp.equals(modelId) && levelcodeTemp.equals(levelCode) && skuNameTemp.equals(skuname)) {
                isResetFlag = false;
                isSaveFlag = false;
                tvSave.setTextColor(tcccc);
            } else {
                isResetFlag = true;
                isSaveFlag = true;
                tvSave.setTextColor(getResources().getColor(R.color.blue2));
                // The tip shows at most once for each instance, never after a successful save (the
                // global flag), and only when the Save button is visible.
                if (!isShowPopupWindow && !"true".equals(globalContext.getProperty("true"))) {
                    if (tvSave.getVisibility() == View.VISIBLE) {
                        isShowPopupWindow = true;
                        // Centres the 164dp-wide tip under tvSave: half of (button width - 164dp)
                        // as the x offset.
                        int left = (int) ((tvSave.getWidth() - DensityUtils.dp2px(this, 164)) * 0.5);
                        tipsPopupWindow.showAsDropDown(tvSave, left, 0);
                    }
                }
            }
        }
    }

    /**
     * 根据里列表里的类别id获取机型id s属性
     *
     * @param modelIds
     */
    @Override
    public void getProgertyModelIds(String modelIds, String msg) {
        // Same rule as in modelFilterConfirm: attributes are enabled only for a single model id.
        if (!StringUtils.isNullOrEmpty(modelIds) && !modelIds.contains(",")) {//选了机型
            changeAttributesInfo(true);
        } else {
            changeAttributesInfo(false);
        }

        setPropertyModelId(modelIds);
        // Stores the label text that attributesFilterConfirm later puts on the model selector.
        this.msg = msg;
    }

    private void setPropertyModelId(String modelIds) {
        // Keeps the previous id in mLastPropertyId, so after a change the two differ and
        // showAttrisWindow reloads the attributes for the new model.
        if (!TextUtils.equals(modelIds, mPropertyId)) {
            mLastPropertyId = mPropertyId;
            mPropertyId = modelIds;
        }
    }

    /**
     * 等级筛选回调
     */
    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void levelConfirm(String levelCode, String text) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        if ("等级".equals(text)) {
            tvLevel.setTextColor(tc333);
        } else {
            tvLevel.setTextColor(yellow3);
        }
        tvLevel.setText(text);
        // Checked against the snapshot using the new level code before levelcode is updated.
        setIvInit(brandid, modelid, levelCode, skuName);
        levelcode = levelCode;
        refreshData();
    }

    /**
     * 属性筛选回调
     */

    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void attributesFilterConfirm(String skuName) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // With a fixed model from the intent, the model label stays greyed; otherwise it shows the
        // name reported by the brand/model popup.
        if (!TextUtils.isEmpty(modelname)) {
            tvType.setTextColor(tcccc);
        } else {
            if ("型号".equals(msg)) {
                tvType.setTextColor(tc333);
            } else {
                tvType.setTextColor(yellow3);
            }
            tvType.setText(msg);//请选择机型
        }

        if (!StringUtils.isNullOrEmpty(skuName)) {
            tvAttributes.setTextColor(yellow3);
        } else {
            tvAttributes.setTextColor(tc333);
        }
        // Checked against the snapshot using the new attribute value before this.skuName is
        // updated.
        setIvInit(brandid, modelid, levelcode, skuName);
        this.skuName = skuName;
        refreshData();
    }

    /**
     * 我的筛选回调
     */

    @Override
    public void choiceFilterSure(int position) {
        tvMyChoice.setTextColor(yellow3);
        ivMyChoice.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        MyChoiceBean myChoiceBean = choiceList.get(position);
        tvMyChoice.setText(myChoiceBean.getName());
        // Applying a saved filter overwrites category, brand, models and levels. An empty brand
        // list becomes "-1", and mPropertyId follows the models so the attribute popup reloads for
        // them.
        categoryid = myChoiceBean.getCategoryid();
        brandid = StringUtils.isNullOrEmpty(myChoiceBean.getBrandids()) ? "-1" : myChoiceBean.getBrandids();
        modelid = myChoiceBean.getModelids();
        mPropertyId = modelid;
        levelcode = myChoiceBean.getLevelcodes();
        // A specific category needs fresh search data before the brand/model popup can show the
        // saved selection; with no category, the popup is just reset.
        if (!"-1".equals(categoryid)) {
            getPackSearchList(myChoiceBean);
        } else {
            if (filterPopWindowUtil != null) {
                filterPopWindowUtil.reset();
            }
        }
        String levelcodes = myChoiceBean.getLevelcodes();
        if (!StringUtils.isNullOrEmpty(levelcodes)) {
            List<String> list = Arrays.asList(levelcodes.split(","));
            selectlevelCodeList = new ArrayList<>(list);
            // More than two level codes show a summary label; otherwise the raw codes are shown.
            // For example, "A,B" shows as is and "A,B,C" shows 多等级.
            if (selectlevelCodeList.size() > 2) {
                tvLevel.setText("多等级");
            } else {
                tvLevel.setText(levelcodes);
            }
            tvLevel.setTextColor(yellow3);
            if (levelPopWindowUtil == null) {
                levelPopWindowUtil = new LevelPopWindowGrid(NewVipPackHomeActy.this, selectlevelCodeList);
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
        // A null attribute list is stored as an empty string, so getData leaves skunames out.
        skuName = skunames == null ? "" : skunames;
        // Saved attributes enable the attribute selector directly and preselect them; with none,
        // the single-model rule decides.
        if (!StringUtils.isNullOrEmpty(skunames)) {
            isAttributesEnabled = true;
            tvAttributes.setTextColor(yellow3);
            ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            List<String> list = Arrays.asList(skunames.split(","));
            selectAttributeList = new ArrayList<>(list);
        } else {
            if (!StringUtils.isNullOrEmpty(modelid) && !modelid.contains(",")) {//选了机型
                changeAttributesInfo(true);
            } else {
                changeAttributesInfo(false);
            }
        }

        // Records the applied saved filter so Save offers an update. isResetFlag is set so reset()
        // can undo it; the saved snapshot is not changed here.
        id = myChoiceBean.getId();
        name = myChoiceBean.getName();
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

    /**
     * 重置筛选回调
     */

    @Override
    public void modelFilterReset() {
        // Clears the model-related filters and the label only; callers that need a reload call
        // refreshData themselves.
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
        // Clears every filter field, every selection list and the applied saved-filter id, without
        // reloading; reset() calls refreshData afterwards.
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

    /**
     * 刷新 加载更多
     *
     * @param refreshLayout
     */

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Clears any single-item refresh state so the next request uses the page counter.
        changePage = 0;
        mPosition = 0;
        // Loaded rows are compared with the server total. For example, 100 rows of 230 requests
        // page 3; with 230 loaded, the footer shows that there is no more data.
        if (list.size() < pagecount) {
            tvBottomHint.setVisibility(View.GONE);
            page++;
            getData(true, false);
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Ends the footer's loading animation after at most 1000 ms, whether or not the response
        // has arrived.
        smartRefreshLayout.finishLoadMore(1000);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * Every filter change goes through here: it clears single-item state, returns to page 1,
     * requests the list and re-arms load-more.
     */
    private void refreshData() {
        changePage = 0;
        mPosition = 0;
        page = 1;
        getData(true, false);
        smartRefreshLayout.setNoMoreData(false);
        smartRefreshLayout.finishRefresh(1000);
    }

    /*---------------------------出价回调-----------------------------*/
    @Override
    public void closeWindow() {

    }
    @Override
    public void confirmWindow(String goodLevelId, String inputPrice, String inputCount) {
        // The bid is sent first; the analytics event below reads list.get(mPosition) before the
        // response returns, while the list still holds the item.
        requestNormalChangePrice(goodLevelId, inputPrice);
        BuriedInfo buriedInfo = new BuriedInfo.Builder()
                .setUserId(globalContext.getProperty("user_phone")).setPackId(packId)
                .setGoodsLevelId(goodLevelId).setGoodsLevelReportId("0").setUserLevels("").setBidPrice(inputPrice)
                .setFiltrateId(mRecommentType)
                .setDatetime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).build();
        String buryName = "PXP-1694,【VIP专场机器】-出价次数";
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
    public void confirmWindow2(String goodLevelId, String inputPrice, String inputCount, String selectLabels) {

    }

    /**
     * A new price window is built for each bid, with this activity as listener so confirmWindow
     * receives the entered price.
     */
    private void clickedNomorlBid(MatchPriceBean modellistBean, View view) {
        ChangePriceWindowUtil priceWindow = new ChangePriceWindowUtil();
        priceWindow.setWindowListener(this);
        priceWindow.showNewPackNormalChangePriceWindow(NewVipPackHomeActy.this, view, modellistBean);
    }
    private void requestNormalChangePrice(final String goodsLevelId, String price) {

        pressDialogFragment = DialogUtil.showProgressDialog(NewVipPackHomeActy.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        requestMap.put("goodsid", goodsLevelId);
        requestMap.put("price", price);

        GoomaHttpApi.httpRequest(this, URLs.BIDDING_MATCHUP_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(NewVipPackHomeActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    getPackInfo(2);//更新顶部方案信息
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Failure text is shown in a dialog instead of a toast, using the base-class
                // helper.
                showCommonMsgDialog(msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
    /*---------------------------出价回调-----------------------------*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The report screen returns the item's position, default 0, and the header and that item
        // are refreshed as after a bid.
        if (requestCode == WEB_REPORT_DETAIL && resultCode == RESULT_OK) {
            if (data != null) {
                mPosition = data.getIntExtra("position", 0);
                getPackInfo(2);
            }
        }
    }

    /**
     * 获取用户是否有 VIP 推荐权限
     */
    private void getExclusiveInfo() {
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        GoomaHttpApi.httpRequest(this, URLs.GET_EXCLUSIVE_PACK_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                String[] keyArray = new String[]{"isexclusive", "rate"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(NewVipPackHomeActy.this, resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                // isexclusive "1" shows the recommend toggle. rate is a fraction shown as a
                // percent with two decimals; for example, "0.1234" becomes 12.34%.
                if (map != null) {
                    String isexclusive = map.get("isexclusive");
                    String rate = map.get("rate");
                    if ("1".equals(isexclusive)) {//有权限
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
     * Closes the other filter popups first and, like them, waits for the search data; the sort
     * popup is created once and a second tap closes it.
     */
    private void showSortWindow(View clickView) {
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }

        if (mSearchPackData == null) {
            return;
        }
        if (sortPopWindowUtil == null) {
            sortPopWindowUtil = new SortPopWindowUtil(NewVipPackHomeActy.this);
            sortPopWindowUtil.setSortFilterListener(this);
            sortPopWindowUtil.setSortFilterResetListener(this);
        }
        if (sortPopWindowUtil.isPopWindowShowing()) {
            sortPopWindowUtil.dismisFilterPopWindow();
            return;
        }
        sortPopWindowUtil.showFilterPopWindow(clickView);
        ivSort.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and cancels the countdown so no further ticks touch views
        // after destroy; each popup helper that was created is torn down.
        super.onDestroy();
        EventBus.getDefault().unregister(this);//反注册EventBus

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
        if (myChoicePopWindowUtil != null) {
            myChoicePopWindowUtil.destroyPopWindow();
        }
        if (sortPopWindowUtil != null) {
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
        if ("排序".equals(sortStr)) {
            tvSort.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvSort.setTextColor(getResources().getColor(R.color.yellow3));
        }
        if (this.sort.equals(sort)) {
            return;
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

    private void initVipTopTagRecord(String value) {
        // Walks topTagReal, so topTagList must have at least as many entries. A value that matches
        // nothing leaves every tag unchecked and keeps mTopTagPosition as it was.
        for (int i = 0; i < topTagReal.length; i++) {
            SortFilter sortFilter = topTagList.get(i);
            if (topTagReal[i].equals(value)) {
                mTopTagPosition = i;
                sortFilter.setChecked(true);
            } else {
                sortFilter.setChecked(false);
            }
        }
        topTagAdapter.notifyDataSetChanged();
    }

    /**
     * 获取头部封装方案信息
     *
     * @param type 1:刷新 2：更新某一项
     */
    private void getPackInfo(final int type) {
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
                    packhHead = datainfo;
                    setTitleViewData();
                    if (type == 1) {
                        getData(true, false);
                    } else {
                        if (isUnQuote) {
                            // Removed locally before the refetch; getData then appends one row to
                            // fill the gap or, on page 1, replaces the list.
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


    //机型等级提示
    private void initTipsPop() {
        // Created lazily on the first question-icon tap; the item click handler then sets the text
        // and the arrow position for each tap.
        View tipsView = LayoutInflater.from(this).inflate(R.layout.fixed_ask_tips, null, false);
        tvTipsMsg = (TextView) tipsView.findViewById(R.id.tvMsg);
        ivArrow = (ImageView) tipsView.findViewById(R.id.ivArrow);
        lablePopupWindow = new PopupWindow(tipsView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lablePopupWindow.setFocusable(true);
        lablePopupWindow.setOutsideTouchable(true);
        lablePopupWindow.setBackgroundDrawable(new ColorDrawable());
    }
    private void initTypeView() {
        TabLayoutUtil tabLayoutUtil = new TabLayoutUtil();
        // Sets the tab layout's spacing values to 20 and 20.
        tabLayoutUtil.setTabLayoutWidth(tabLayout, 20, 20);
        getTypeData();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Selecting the tab that is already current does nothing.
                if (mCategorySelectedPostion == position) {
                    return;
                }
                // The first automatic selection keeps a model or category passed in with the intent.
                if (mCategorySelectedPostion == -1 && (!TextUtils.isEmpty(modelname) || !"-1".equals(categoryid))) {
                    mCategorySelectedPostion = position;
                    return;
                }
                // A new category resets sort, model, level and attributes (the saved filter is
                // kept), greys Save, then loads that category's search data and the list.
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
    private void getTypeData() {
        // A local map is used here instead of the shared requestMap field, so this request has its
        // own parameter map.
        TreeMap<String, String> requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_TYPE_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<TypeListBean>> responseData = ProcessNetData.disposeTypeListData(NewVipPackHomeActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    List<TypeListBean> datainfo = responseData.getDatainfo();
                    int size = datainfo.size();
                    if (size > 0) {
                        // The first category is marked selected. Adding the first tab to an empty
                        // TabLayout selects it, which fires onTabSelected for position 0 and
                        // triggers the first filter reset and reload unless a model or category was passed in.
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

    public void showVipHintDialog(String vipEnddate) {
        // The reminder is skipped when today's yyyy-MM-dd date was stored; that date is written
        // only when the user presses OK, so closing the dialog another way lets it appear again.
        String value = globalContext.getProperty("clicked_vipdate_hint");
        String currentDateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (currentDateStr.equals(value)) {
            return;
        }

        final GumaDialogSure dlg = new GumaDialogSure(NewVipPackHomeActy.this);
        // The dialog is not shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }

        dlg.show();
        dlg.setTvContent(msg);
        TextView tvContent = dlg.getTvContent();
        tvContent.setGravity(Gravity.CENTER);
        // Builds three lines, with the end date in red, and sets them on the dialog's content view
        // as centred text.
        SpanUtils.with(tvContent).append("您的VIP将于\n").append(vipEnddate + "到期\n").setForegroundColor(Color.parseColor("#ff003c")).append("请尽快联系业务员/客服进行延期").create();
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                globalContext.setProperty("clicked_vipdate_hint", currentDateStr);
            }
        });
    }
}
