/*
 * Fetches a list of bid packs, shows them as swipeable pages in a list header, and loads paged
 * goods details of the selected pack into an expandable list. getData loads the packs and takes
 * packid from currentHeadItem. It then calls getPackSearchList for filter options and
 * getListDetail for page 1. Paging, pull-to-refresh and page swipes call getListDetail again using
 * the shared page and packid fields. The four filter popups write into modelid, levelcode,
 * skuName, categoryid, brandid or packid and then call refreshData, which restarts the chain from
 * getData. A successful price change, or an OK result from the report screen, also reloads through
 * getData, and every request builds a fresh copy of the inherited requestMap before sending.
 */
package sales.guma.yx.goomasales.ui.leakcollect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.BidPackDetailListBean;
import sales.guma.yx.goomasales.bean.BidPackListItem;
import sales.guma.yx.goomasales.bean.ReportItem;
import sales.guma.yx.goomasales.bean.ReportLabelItem;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.offerprice.BidNameItemFragment;
import sales.guma.yx.goomasales.ui.offerprice.adapter.BidNamePagerAdapter;
import sales.guma.yx.goomasales.ui.offerprice.adapter.NormalPackNowAdapter;
import sales.guma.yx.goomasales.ui.unique.NormalReportActy;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil2;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;
import sales.guma.yx.goomasales.utils.PerfomancePopWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * The fragment registers itself as the listener for every filter popup, the price window, the
 * adapter's change-price click and the refresh layout, so all filter and paging callbacks arrive
 * here and share its fields.
 */
public class LeakCollectRecordFragment extends BaseV4Fragment
        implements ChangePriceWindowUtil.ChangePriceWindowListener, PerfomancePopWindowUtil.PerfomanceListener
        , PerfomancePopWindowUtil.PerformanceOnClickListener
        , FilterPopWindowUtil2.ModelFilterListener
        , FilterPopWindowUtil2.PropertyListener
        , LevelPopWindowUtil2.LevelListener
        , AttributesPopWindowUtil.AttributesFilterListener,OnLoadMoreListener, OnRefreshListener
        , NormalPackNowAdapter.ChangePriceListener {
    private View headerView;
    @BindView(R.id.ivAttributes) ImageView ivAttributes;
    @BindView(R.id.tvAttributes) TextView tvAttributes;
    @BindView(R.id.iv_performance) ImageView ivPerformance;
    @BindView(R.id.tv_performance) TextView tvPerformance;
    @BindView(R.id.iv_level) ImageView ivLevel;
    @BindView(R.id.tv_level) TextView tvLevel;
    @BindView(R.id.iv_type) ImageView ivType;
    @BindView(R.id.tv_type) TextView tvType;
    @BindView(R.id.tvTimeHint) TextView tvTimeHint;
    @BindView(R.id.listview) ExpandableListView listview;
    private TextView tvEmptyData;
    /**
     * The record type is read from the arguments in onCreate and defaults to 1. It is sent with
     * the pack list request, and when it is 1, onPageSelected drops packs whose end time has
     * passed.
     */
    private int type = 1;
    /**
     * This is the detail page to load. It resets to 1 for each new pack, refresh or filter and is
     * raised by onLoadMore. Each response compares its requested page against it to discard stale
     * replies.
     */
    private int page = 1;
    /**
     * This is the pack whose details are shown. It is empty until the pack list arrives and is set
     * back to empty when that list comes back empty.
     */
    public String packid = "";
    private ViewPager viewPager;
    /**
     * This is the index of the header page to show. getData clamps it to 0 when the new pack list
     * is shorter.
     */
    private int currentHeadItem = 0;
    private List<BidPackDetailListBean> detailList;
    private NormalPackNowAdapter normalPackAdapter;
    private List<BidPackListItem> bidPackNamesList;
    private PerfomancePopWindowUtil perfomancePopWindowUtil;//绩效pop
    private FilterPopWindowUtil2 filterPopWindowUtil;//筛选的popupWindow
    private  LevelPopWindowUtil2 levelPopWindowUtil;//等级popwindow
    private AttributesPopWindowUtil attributesPopWindowUtil; //属性popWindow
    private BidNamePagerAdapter pagerAdapter;
    @BindView(R.id.sRefreshLayout) SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.header) MaterialHeader header;
    @BindView(R.id.performanceFilterLayout) LinearLayout performanceFilterLayout;
    @BindView(R.id.modelFilterLayout) LinearLayout modelFilterLayout;
    @BindView(R.id.levelFilterLayout) LinearLayout levelFilterLayout;
    @BindView(R.id.attributesFilterLayout) LinearLayout attributesFilterLayout;
    @BindView(R.id.sortFilterLayout) LinearLayout sortFilterLayout;
    @BindView(R.id.timeFilterLayout) LinearLayout timeFilterLayout;
    @BindView(R.id.tvAllEmptyData) TextView tvAllEmptyData;
    @BindView(R.id.ivTimeArrow) ImageView ivTimeArrow;
    @BindView(R.id.ivSort) ImageView ivSort;
    @BindView(R.id.tvSort) TextView tvSort;
    private Unbinder unbinder;
    public String modelid = "";
    public String levelcode = "";
    public String skuName = "";
    /**
     * Because the default "-1" is non-empty, getData sends brandid and both list requests send
     * categoryid until a model filter replaces them.
     */
    public String brandid = "-1";
    public String categoryid = "-1";
    /**
     * It is set in clickChangePrice from the tapped report and sent with the following
     * requestChangePrice call.
     */
    private String goodslevelreportid;
    private boolean isAttributesEnabled;
    /**筛选框的id区分*/
    private String mPropertyId = "";
    /**
     * This holds the property id used when the attributes popup last reloaded its data. Comparing
     * it with mPropertyId decides whether the next opening must reload.
     */
    private String mLastPropertyId = "";
    //搜索的关键字返回
    private String msg = "";
    private LeakCollectRecordActivity activity;
    //查询到的详情列表的总页数
    private int detailPageCount;
    /** 类目搜索的类目，品牌，型号Bean */
    private SearchPackData mSearchPackData;
    /**
     * This is the request code for the report screen. onActivityResult reloads only when that
     * screen returns RESULT_OK.
     */
    private static final int WEB_REPORT_DETAIL = 10;


    /**
     * The type is stored in the arguments bundle so it survives re-creation, and onCreate reads it
     * back.
     */
    public static LeakCollectRecordFragment newInstance(int type) {

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        LeakCollectRecordFragment baseFragment = new LeakCollectRecordFragment();
        baseFragment.setArguments(bundle);
        return baseFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, type keeps its default of 1.
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before initView, which uses the bound views. activity must also be set
        // first, because the adapter and the header inflation use it. getData runs last so the
        // first response finds the adapter and pager in place.
        View view = inflater.inflate(R.layout.fragment_normal_pack, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = (LeakCollectRecordActivity) getActivity();
        initView();
        initListener();
        getData();
        return view;
    }




    private void initView() {
        performanceFilterLayout.setVisibility(View.VISIBLE);
        attributesFilterLayout.setVisibility(View.VISIBLE);
        // The attributes filter starts disabled, and only a single chosen model enables it.
        changeAttributesInfo(false);
        bidPackNamesList = new ArrayList<>();
        detailList = new ArrayList<>();
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // The header holds the pack pager and the per-pack empty text. It is inflated once and
        // then added to or removed from the list as packs change.
        headerView = LayoutInflater.from(activity).inflate(R.layout.listview_header_viewpager, null, false);
        viewPager = headerView.findViewById(R.id.viewpager);
        tvEmptyData = headerView.findViewById(R.id.tvEmptyData);
        // detailList is handed to the adapter and later changed in place with clear and addAll,
        // each time followed by notifyDataSetChanged.
        normalPackAdapter = new NormalPackNowAdapter(activity, detailList);
        listview.setAdapter(normalPackAdapter);
        initViewpager();
    }

    /**
     * This sets isAttributesEnabled, which the attributes click checks, and switches the label
     * colour and arrow icon to match.
     */
    private void changeAttributesInfo(boolean isAcitvie){
        if(isAcitvie){
            isAttributesEnabled = true;
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
            ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        }else{
            isAttributesEnabled = false;
            tvAttributes.setTextColor(getResources().getColor(R.color.tcccc));
            ivAttributes.setImageResource(R.mipmap.choose_normal);
        }
    }

    private void initViewpager() {
        // Up to three pack pages on each side of the current one stay alive, so the fragments are
        // not rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page reloads details for the chosen pack from page 1 and refetches
                // its filter options.
                BidPackListItem itemData = bidPackNamesList.get(position);
                long date = getLongTime(itemData.getEndtime());
                // For type 1, a pack whose end time has passed is removed instead of loaded. If
                // the time string cannot be parsed, getLongTime returns 0, so the pack counts as
                // finished.
                if (System.currentTimeMillis() >= date && type == 1) {
                    removeFinishedPackData(itemData);
                } else {
                    currentHeadItem = position;
                    packid = itemData.getPackid();
                    page = 1;
                    getListDetail();
                    getPackSearchList();//获取搜索的类目，品牌，型号的接口数据
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initListener() {
        normalPackAdapter.setChangePriceListener(this);
        sRefreshLayout.setOnRefreshListener(this);
        sRefreshLayout.setOnLoadMoreListener(this);
        listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Tapping an expanded group collapses it and consumes the click. A collapsed group
                // returns false, and the list then expands it through its default handling.
                if(parent.isGroupExpanded(groupPosition)){
                    parent.collapseGroup(groupPosition);
                    return true;
                }
                return false;
            }
        });
        listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // The group index picks the detail bean and the child index picks the report in
                // its report list. Their values go into extras, with packtype "4" matching
                // getData, and the screen is started for result so onActivityResult can reload.
                BidPackDetailListBean bean = detailList.get(groupPosition);
                ReportItem item = bean.getReportlist().get(childPosition);
                Intent intent = new Intent(activity, NormalReportActy.class);
                intent.putExtra("packtype", "4");
                intent.putExtra("status", 2);
                intent.putExtra("packId", packid);
                intent.putExtra("goodslevelid", bean.getGoodslevelid());
                intent.putExtra("levelcode", bean.getLevelcode());
                intent.putExtra("modelname", bean.getModelname());
                intent.putExtra("skuname", bean.getSkuname());
                intent.putExtra("number", bean.getNumber());
                intent.putExtra("userneedcount", item.getUserneedcount());
                intent.putExtra("referenceprice", item.getReferenceprice2());
                intent.putExtra("openprice", item.getOpenprice());
                intent.putExtra("userprice", item.getUserprice());
                intent.putExtra("position", childPosition);
                intent.putExtra("categoryid",bean.getCategoryid());
                startActivityForResult(intent,WEB_REPORT_DETAIL);
                return true;
            }
        });
    }

    @OnClick({R.id.performanceFilterLayout,R.id.modelFilterLayout,R.id.levelFilterLayout
            ,R.id.attributesFilterLayout
            })
    public void click(View view) {
        // Each case first dismisses the other three popups so only one is open, then toggles its
        // own popup and turns its arrow upward when showing.
        switch (view.getId()) {
            case R.id.performanceFilterLayout:
                // 绩效
                if (filterPopWindowUtil != null) filterPopWindowUtil.dismisFilterPopWindow();
                if (levelPopWindowUtil != null) levelPopWindowUtil.dismisFilterPopWindow();
                if (attributesPopWindowUtil != null) attributesPopWindowUtil.dismisFilterPopWindow();
                // The popup is built once on the first tap with fixed arguments and reused on
                // later taps.
                if (perfomancePopWindowUtil == null) {
                    perfomancePopWindowUtil = new PerfomancePopWindowUtil(activity);
                    perfomancePopWindowUtil.initFilterWindow("4", "1");
                    perfomancePopWindowUtil.setPerformanceListener(this);
                    perfomancePopWindowUtil.setPerformanceOnClickListener(this);
                }
                if (perfomancePopWindowUtil.isPopwindowShow()) {
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                } else {
                    perfomancePopWindowUtil.showFilterPopWindow(view);
                    ivPerformance.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;
            case R.id.attributesFilterLayout:
                // This flag is set by changeAttributesInfo. Without a single chosen model, a toast
                // asks the user to pick one instead.
                if(isAttributesEnabled){
                    // 属性
                    if (perfomancePopWindowUtil != null) perfomancePopWindowUtil.dismisFilterPopWindow();
                    if (filterPopWindowUtil != null) filterPopWindowUtil.dismisFilterPopWindow();
                    if (levelPopWindowUtil != null) levelPopWindowUtil.dismisFilterPopWindow();
                    // The first opening always loads data for mPropertyId and records that id as
                    // both modelid and mLastPropertyId.
                    if(attributesPopWindowUtil == null){
                        attributesPopWindowUtil = new AttributesPopWindowUtil(activity);
                        attributesPopWindowUtil.setmPackType(0);
                        attributesPopWindowUtil.showFilterPopWindow(view, packid, mPropertyId, true);
                        attributesPopWindowUtil.setOnAttributesListener(this);
                        modelid = mPropertyId;
                        mLastPropertyId = mPropertyId;
                    }else{
                        if (attributesPopWindowUtil.isPopWindowShowing()) {
                            attributesPopWindowUtil.dismisFilterPopWindow();
                            return;
                        } else {
                            attributesPopWindowUtil.setmPackType(0);
                            // Later openings reload only if the property id changed since the last
                            // load. For example, with mLastPropertyId "12" and mPropertyId "12"
                            // the data is reused, while "15" reloads and moves modelid and
                            // mLastPropertyId to "15".
                            if (mPropertyId.equals(mLastPropertyId)) {
                                attributesPopWindowUtil.showFilterPopWindow(view, packid, mPropertyId, false);
                            } else {
                                attributesPopWindowUtil.showFilterPopWindow(view, packid, mPropertyId, true);
                                modelid = mPropertyId;
                                mLastPropertyId = mPropertyId;
                            }
                        }
                    }
                    ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }else{
                    ToastUtil.showToastMessage(activity, "请选择一个型号后再筛选属性");
                }
                break;
            case R.id.modelFilterLayout:
                // 品类型号
                if (levelPopWindowUtil != null) levelPopWindowUtil.dismisFilterPopWindow();
                if (perfomancePopWindowUtil != null) perfomancePopWindowUtil.dismisFilterPopWindow();
                if (attributesPopWindowUtil != null) attributesPopWindowUtil.dismisFilterPopWindow();
                // The category and level popups need mSearchPackData from getPackSearchList; until
                // it arrives, a tap does nothing.
                if (mSearchPackData == null) return;
                if (filterPopWindowUtil == null) {
                    // The popup is created with the search data of the pack current at the first
                    // tap and reused afterwards.
                    mSearchPackData.setPackId(packid);
                    filterPopWindowUtil = new FilterPopWindowUtil2(activity, mSearchPackData);
                    filterPopWindowUtil.setmPackType(0);
                    filterPopWindowUtil.setmListener(this);
                    filterPopWindowUtil.setmPropertyListener(this);
                }
                if (filterPopWindowUtil.isPopWindowShowing()) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                } else {
                    filterPopWindowUtil.showFilterPopWindow(view);
                    ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;
            case R.id.levelFilterLayout:
                // 等级
                if (filterPopWindowUtil != null) filterPopWindowUtil.dismisFilterPopWindow();
                if (perfomancePopWindowUtil != null) perfomancePopWindowUtil.dismisFilterPopWindow();
                if (attributesPopWindowUtil != null) attributesPopWindowUtil.dismisFilterPopWindow();
                if (mSearchPackData == null) return;
                if(levelPopWindowUtil == null){
                    levelPopWindowUtil = new LevelPopWindowUtil2(activity);
                    levelPopWindowUtil.setOnLevelListener(this);
                }
                if (levelPopWindowUtil.isPopWindowShowing()) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                } else {
                    levelPopWindowUtil.showFilterPopWindow(view);
                    ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;
        }
    }



    private void getData() {
        // Loads the pack list, always page 1 with 50 per page. packid and every non-empty filter
        // are added, so the chosen pack, brand and category also narrow which packs come back.
        requestMap = new TreeMap<>();
        requestMap.put("packtype", String.valueOf(4));
        requestMap.put("type", String.valueOf(type));
        requestMap.put("page", "1");
        requestMap.put("pagesize","50");
        requestMap.put("packid",packid);//根据包id查询
        if(!StringUtils.isNullOrEmpty(levelcode)){
            requestMap.put("levelcode",levelcode);//根据等级编码查询
        }
        if(!StringUtils.isNullOrEmpty(brandid)){
            requestMap.put("brandid",brandid);
        }
        if(!StringUtils.isNullOrEmpty(categoryid)){
            requestMap.put("categoryid",categoryid);
        }
        if(!StringUtils.isNullOrEmpty(modelid)){
            requestMap.put("modelid",modelid);
        }
        if(!StringUtils.isNullOrEmpty(skuName)){
            requestMap.put("skuname",skuName);
        }
        GoomaHttpApi.httpRequest(activity,URLs.BIDDING_RECORD_LIST,requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String response) {
                ResponseData<List<BidPackListItem>> bidList = ProcessNetData.disposeOfferPriceListData(activity, response);
                // A nonzero errcode leaves the screen as it was.
                if (bidList.getErrcode() == 0) {
                    bidPackNamesList = bidList.getDatainfo();
                    if (bidPackNamesList != null && bidPackNamesList.size() > 0) {
                        tvAllEmptyData.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        // The previous page index is kept if it is still valid. For example, index
                        // 4 with a new list of 3 packs falls back to 0.
                        if (currentHeadItem >= bidPackNamesList.size()) currentHeadItem = 0;
                        viewPager.setCurrentItem(currentHeadItem, true);
                        // packid follows the selected header page, overriding any pack that was
                        // only sent as a filter.
                        packid = bidPackNamesList.get(currentHeadItem).getPackid();
                        if (pagerAdapter == null) {
                            // The first load creates and attaches the adapter. Later loads swap in
                            // fresh page fragments and remove the header, so the addHeaderView
                            // call below never adds it twice.
                            pagerAdapter = new BidNamePagerAdapter(getChildFragmentManager(), new ArrayList<BidNameItemFragment>(), bidPackNamesList);
                            pagerAdapter.setFragments(getFragmentList());
                            viewPager.setAdapter(pagerAdapter);
                        } else {
                            pagerAdapter.setFragments(getFragmentList());
                            pagerAdapter.notifyDataSetChanged();
                            listview.removeHeaderView(headerView);
                        }
                        listview.addHeaderView(headerView);
                        // Details restart at page 1 for the selected pack, right after the filter
                        // options are requested.
                        page = 1;
                        getPackSearchList();//获取搜索的类目，品牌，型号的接口数据
                        getListDetail();
                    } else {
                        // With no packs, the shared packid is cleared and a full-screen empty text
                        // replaces the list.
                        packid = "";
                        tvAllEmptyData.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void doFailure(String error) {
                ToastUtil.showToastMessage(activity,error);
            }
        });
    }

    /**
     * 类目搜索的数据接口，类目，品牌，型号的数据获取
     */
    private void getPackSearchList(){
        // Fetches category, brand and model options for the current pack. On success the result
        // replaces mSearchPackData and is tagged with the packid current when the reply arrives
        // and category "0"; a failure keeps the old data.
        requestMap = new TreeMap<>();
        requestMap.put("packid",packid);
        requestMap.put("category","0");
        GoomaHttpApi.httpRequest(activity, URLs.SEARCH_PACK_DATA, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String response) {
                ResponseData<SearchPackData> bean = ProcessNetData.processPackSearchData(activity, response);
                if (activity != null) {
                    mSearchPackData = bean.getDatainfo();
                    mSearchPackData.setPackId(packid);
                    mSearchPackData.setCategoryId("0");
                }
            }

            @Override
            public void doFailure(String error) {
            }
        });
    }

    /**
     * Builds one header fragment per pack in list order. The image type cycles with i % 3, so
     * packs 0, 1, 2 and 3 get types 0, 1, 2 and 0.
     */
    private List<BidNameItemFragment> getFragmentList() {
        List<BidNameItemFragment> fragmentList = new ArrayList<>();
        int size = bidPackNamesList.size();
        for (int i = 0; i < size; i++) {
            BidNameItemFragment fragment = BidNameItemFragment.newInstance(bidPackNamesList.get(i));
            fragment.setImageType(i % 3);
            fragmentList.add(fragment);
        }
        return fragmentList;
    }


    /**
     * Loads one page of 50 details for packid. The filter keys here are levelcodes, modelids and
     * skunames, and brandid is not sent.
     */
    private void getListDetail() {
        if (activity == null) return;
        requestMap = new TreeMap<>();
        requestMap.put("packid",packid);
        requestMap.put("page", String.valueOf(page));
        // The page this call asked for is captured because the page field can change before the
        // response arrives.
        final int requestPage = page;
        requestMap.put("pagesize", "50");
        if(!StringUtils.isNullOrEmpty(levelcode)){
            requestMap.put("levelcodes",levelcode);
        }
        if(!StringUtils.isNullOrEmpty(categoryid)){
            requestMap.put("categoryid",categoryid);
        }
        if(!StringUtils.isNullOrEmpty(modelid)){
            requestMap.put("modelids",modelid);
        }
        if(!StringUtils.isNullOrEmpty(skuName)){
            requestMap.put("skunames",skuName);
        }
        GoomaHttpApi.httpRequest(activity,URLs.BIDDING_RECORD_NORMAL_LIST2,requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String response) {
                // A reply for a later page than the current one is dropped. For example, load-more
                // asks for page 2, a refresh resets page to 1, and the page-2 reply then arrives
                // with 2 > 1 and is ignored.
                if (requestPage > page) return;
                ResponseData<List<BidPackDetailListBean>> detailData = ProcessNetData.disposeBidPackDetailList(activity, response);
                List<BidPackDetailListBean> data = detailData.getDatainfo();
                int size = data.size();
                // Page 1 replaces the list and records detailPageCount. An empty first page shows
                // the header's empty text and turns load-more off.
                if (page == 1) {
                    detailList.clear();
                    detailPageCount = detailData.getPagecount();
                    if (size > 0) {
                        // addFirstData runs before addAll, so each report's label list already has
                        // its summary row when the adapter draws it.
                        addFirstData(data,size);
                        tvEmptyData.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        sRefreshLayout.setEnableLoadMore(true);
                        detailList.addAll(data);
                    } else {
                        tvEmptyData.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                        sRefreshLayout.setEnableLoadMore(false);//没有数据禁止上拉加载
                    }
                } else {
                    // Later pages only append, and an empty later page leaves the list unchanged.
                    if (size > 0) {
                        addFirstData(data, size);
                        detailList.addAll(data);
                    }
                }
                // Every group is expanded after each load so the reports show without tapping.
                for (int i = 0; i < normalPackAdapter.getGroupCount(); i++) {
                    listview.expandGroup(i);
                }
                normalPackAdapter.notifyDataSetChanged();
            }
            @Override
            public void doFailure(String error) {
                // Only a failed first page clears the list and shows the error text. A failed
                // later page keeps what was already loaded.
                if (page == 1) {
                    detailList.clear();
                    normalPackAdapter.notifyDataSetChanged();
                    tvEmptyData.setVisibility(View.VISIBLE);
                    tvEmptyData.setText(error);
                }
            }
        });
    }

    /**
     * 计算已选库存量
     */
    private void addFirstData(List<BidPackDetailListBean> data, int size) {
        // Prepends to each report's label list a row labelled 已选库存量 whose number is the sum of the
        // checked labels (ischecked 1). For example, labels of 3 checked, 2 unchecked and 5
        // checked give 8. Each call adds another row, so it runs once per fetched item.
        for (int i = 0; i < size; i++) {
            BidPackDetailListBean detailListItemBean = data.get(i);
            List<ReportItem> dataList = detailListItemBean.getReportlist();
            int count = dataList.size();
            for (int j = 0; j < count; j++) {
                ReportItem reportDataBean = dataList.get(j);
                List<ReportLabelItem> reportLabelList = reportDataBean.getUsertaglist();
                int labelCount = reportLabelList.size();
                int totalNumber = 0;//已选数量
                for (int k = 0; k < labelCount; k++) {
                    ReportLabelItem labelListBean = reportLabelList.get(k);
                    if (labelListBean.getIschecked() == 1) {
                        totalNumber += labelListBean.getNumber();
                    }
                }
                ReportLabelItem first = new ReportLabelItem();
                first.setLevel("已选库存量");
                first.setNumber(totalNumber);
                reportLabelList.add(0, first);
            }
        }
    }


    private void requestChangePrice(String goodslevelid, String price, String needcount, String userLevels) {
        // The progress dialog stays up until one of the callbacks dismisses it. goodslevelreportid
        // comes from the last clickChangePrice.
        pressDialogFragment =  DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packid);
        requestMap.put("goodslevelid", goodslevelid);
        requestMap.put("price", price);
        requestMap.put("needcount", needcount);
        requestMap.put("goodslevelreportid",goodslevelreportid);
        requestMap.put("userlevels",userLevels);
        GoomaHttpApi.httpRequest(activity, URLs.BIDDING_OFFER_PRICE2, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String response) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData data = ProcessNetData.disposeCommonResponseData(activity, response);
                // On errcode 0, the server's message is shown and packs and details reload through
                // getData. A nonzero errcode only closes the dialog here.
                if (data.getErrcode() == 0) {
                    ToastUtil.showToastMessage(activity,data.getErrmsg());
                    getData();
                }
            }
            @Override
            public void doFailure(String error) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                showCommonMsgDialog(error);
            }
        });
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Resets to the first header page and reloads the packs, which in turn reloads the filter
        // options and the details.
        currentHeadItem = 0;
        getData();
    }




    @Override
    public void clickChangePrice(ReportItem bid, View view) {
        // A new window is created per tap with this fragment as its listener. Its confirmWindow2
        // callback carries the entered values to requestChangePrice.
        ChangePriceWindowUtil changePriceWindowUtil = new ChangePriceWindowUtil();
        changePriceWindowUtil.setWindowListener(this);
        goodslevelreportid = bid.getGoodslevelreportid();
        changePriceWindowUtil.showLeakCollectWindow(activity,view,bid);
    }

    @Override
    public void closeWindow() {

    }

    @Override
    public void confirmWindow(String goodslevelid, String price, String needcount) {
        
    }

    @Override
    public void confirmWindow2(String goodslevelid, String price, String needcount,String userLevels) {
        // Forwards the four values from the price window; packid and goodslevelreportid are added
        // from this fragment's fields.
        requestChangePrice(goodslevelid, price, needcount,userLevels);
    }

    public void removeFinishedPackData(BidPackListItem data) {
        // Does nothing for null data or an empty list. Otherwise the pack is removed and the pager
        // fragments are rebuilt, and the header is re-added only while packs remain. The first
        // remaining pack then loads from page 1; if none remain, the full-screen empty text is
        // shown.
        if (data == null || bidPackNamesList.size() <= 0) return;
        bidPackNamesList.remove(data);
        pagerAdapter.setFragments(getFragmentList());
        pagerAdapter.notifyDataSetChanged();
        listview.removeHeaderView(headerView);
        if (bidPackNamesList.size() > 0) {
            listview.addHeaderView(headerView);
            currentHeadItem = 0;
            viewPager.setCurrentItem(currentHeadItem, true);
            normalPackAdapter.notifyDataSetChanged();
            page = 1;
            packid = bidPackNamesList.get(currentHeadItem).getPackid();
            getListDetail();
        } else {
            tvAllEmptyData.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }
    }

    private long getLongTime(String timeStr) {
        // Parses in the device's default time zone. A ParseException yields 0, which any current
        // time exceeds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return sdf.parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WEB_REPORT_DETAIL && resultCode == Activity.RESULT_OK) {
            // Scrolls to the top before reloading, so the refreshed header and list start in view.
            listview.setSelection(0);
            getData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Pull-down reloads only the current pack's details from page 1 and clears the
        // no-more-data state set by load-more. The indicator closes after 1000 ms without waiting
        // for the response.
        page = 1;
        sRefreshLayout.setNoMoreData(false);
        getListDetail();
        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page is requested only while detailList holds fewer groups than
        // detailPageCount; otherwise the footer shows no more data. Either way the footer closes
        // after 1000 ms.
        if (detailList.size() < detailPageCount) {//小于总页数时才可以上拉加载
            page += 1;
            getListDetail();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        sRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String text) {
        // The label and colour update on every confirm. 品类型号 is the unfiltered title and stays
        // neutral; any other text is highlighted.
        tvType.setText(text);
        if ("品类型号".equals(text)) tvType.setTextColor(getResources().getColor(R.color.tc333));
        else tvType.setTextColor(getResources().getColor(R.color.yellow3));
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // If category, brand and model are all unchanged, the reload is skipped.
        if(this.categoryid.equals(categoryId) && this.brandid.equals(brandId) && this.modelid.equals(modelId)){
            return;
        }else {
            //选完型号之后，控制属性能否点击
            if(!StringUtils.isNullOrEmpty(modelId) && !modelId.contains(",")){
                changeAttributesInfo(true);
            }else{
                changeAttributesInfo(false);
            }
            // A new model choice clears the attribute filter before reloading.
            skuName = "";
            this.categoryid = categoryId;
            this.brandid = brandId;
            this.modelid = modelId;
            refreshData();
        }

    }

    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void getProgertyModelIds(String propertyIds, String msg) {
      //判断是不是可以打开属性页面入口
        if(!StringUtils.isNullOrEmpty(propertyIds) && !propertyIds.contains(",")){
            changeAttributesInfo(true);
        } else{
            changeAttributesInfo(false);
        }
        // Recording the id lets the next attributes click compare it with mLastPropertyId, and msg
        // is kept for attributesFilterConfirm.
        setPropertyModelId(propertyIds);
        this.msg = msg;
    }

    private void setPropertyModelId(String propertyId) {
        // Only a changed id moves the old value into mLastPropertyId; passing the same id again
        // changes neither field.
        if (!TextUtils.equals(propertyId, mPropertyId)) {
            mLastPropertyId = mPropertyId;
            mPropertyId = propertyId;
        }
    }

    @Override
    public void levelConfirm(String levelcode, String levelTitle) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
         tvLevel.setText(levelTitle);
        // 物品等级 is the unfiltered title and stays neutral, while a chosen level is highlighted.
        if("物品等级".equals(levelTitle)){
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        }else{
            tvLevel.setTextColor(getResources().getColor(R.color.yellow3));
        }
        // Reloads only when the level code changed.
        if(this.levelcode.equals(levelcode)){
            return;
        }else {
            this.levelcode = levelcode;
            refreshData();
        }
    }

    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void attributesFilterConfirm(String skuName) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // Unlike the other filters, this always reloads, even when skuName is unchanged. The model
        // label is restored from the msg saved by getProgertyModelIds.
        this.skuName = skuName;
        if ("品类型号".equals(msg)) tvType.setTextColor(getResources().getColor(R.color.tc333));
        else tvType.setTextColor(getResources().getColor(R.color.yellow3));
        tvType.setText(msg);
        if(!StringUtils.isNullOrEmpty(skuName)){
            tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
        }else{
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
        }
        refreshData();
    }


    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void perfomanceConfirm(String packId, String title) {
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvPerformance.setText(title);
        // 场次 is the unfiltered title; a chosen pack shows in the highlight colour.
        if ("场次".equals(title)) tvPerformance.setTextColor(getResources().getColor(R.color.tc333));
        else tvPerformance.setTextColor(getResources().getColor(R.color.yellow1));
        // A different pack id is stored, and refreshData sends it as the packid filter of the pack
        // list. The detail pack is then taken from the first returned pack.
        if(this.packid.equals(packId)){
            return;
        }else {
            this.packid = packId;
            refreshData();
        }
    }


    @Override
    public void perfomanceDissmiss() {
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void perfomanceOnClick() {

    }


    /**
     * Closes whichever of the four popups exist and keeps the instances for reuse.
     */
    public void dismissPopupWindow() {
        if (filterPopWindowUtil != null) filterPopWindowUtil.dismisFilterPopWindow(); // 品类型号 筛选框
        if (levelPopWindowUtil != null) levelPopWindowUtil.dismisFilterPopWindow();// 等级popwindow
        if (perfomancePopWindowUtil != null) perfomancePopWindowUtil.dismisFilterPopWindow(); //绩效popwindow
        if(attributesPopWindowUtil != null) attributesPopWindowUtil.dismisFilterPopWindow(); // 属性popwindow
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases each popup that was created, then unbinds the views bound in onCreateView and
        // drops the unbinder.
        if(perfomancePopWindowUtil != null) perfomancePopWindowUtil.destroyPopWindow();
        if (filterPopWindowUtil != null) filterPopWindowUtil.destroyPopWindow();
        if (levelPopWindowUtil != null) levelPopWindowUtil.destroyPopWindow();
        if(attributesPopWindowUtil != null) attributesPopWindowUtil.destroyPopWindow();
        unbinder.unbind();
        unbinder = null;
    }
}
