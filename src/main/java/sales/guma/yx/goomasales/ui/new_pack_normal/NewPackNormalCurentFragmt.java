/*
 * Shows the current bidding packs as a swipeable header and, below it, a paged list of goods for
 * the pack on screen. The list has level, model, performance and attribute filters and a
 * change-price flow. getData loads the pack list, builds one header page per pack, then calls
 * getPackSearchList for the filter options and getListDetail for the goods rows. Swiping the
 * header reloads the rows and filter options, while pull-to-refresh reloads only the rows. Filter
 * popups report back through the listener methods; these update shared fields such as levelcode,
 * modelid, skuName and packid, then call refreshData, so the next list requests read the new
 * values. A price edit runs getRealItemReport, then the price window, confirmWindow and
 * requestNormalChangePrice, and ends with getData.
 */
package sales.guma.yx.goomasales.ui.new_pack_normal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.BidPackListItem;
import sales.guma.yx.goomasales.bean.MatchDetailBean;
import sales.guma.yx.goomasales.bean.MatchPriceBean;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.offerprice.BidNameItemFragment;
import sales.guma.yx.goomasales.ui.offerprice.adapter.BidNamePagerAdapter;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil2;
import sales.guma.yx.goomasales.utils.JSONUtils;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;
import sales.guma.yx.goomasales.utils.PerfomancePopWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.TimeUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * The fragment itself is the callback for refresh, load-more, each filter popup and the price
 * window. The host must be a NewPackNormalRecordActy, because onCreateView casts getActivity() to
 * it.
 */
public class NewPackNormalCurentFragmt extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener, PerfomancePopWindowUtil.PerfomanceListener,
        PerfomancePopWindowUtil.PerformanceOnClickListener, FilterPopWindowUtil2.ModelFilterListener, FilterPopWindowUtil2.PropertyListener, LevelPopWindowUtil2.LevelListener, AttributesPopWindowUtil.AttributesFilterListener, ChangePriceWindowUtil.ChangePriceWindowListener {

    /**
     * Inflated without a parent in initView. It is attached to the adapter as a header only after
     * the first non-empty pack list arrives. When a finished pack is dropped it is removed, and
     * re-added only if packs remain.
     */
    private View headerView;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_performance)
    ImageView ivPerformance;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.performanceFilterLayout)
    LinearLayout performanceFilterLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvAllEmptyData)
    TextView tvAllEmptyData;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;
    private ViewPager viewPager;
    private FilterPopWindowUtil2 filterPopWindowUtil;
    private LevelPopWindowUtil2 levelPopWindowUtil;
    private PerfomancePopWindowUtil perfomancePopWindowUtil;
    private AttributesPopWindowUtil attributesPopWindowUtil;
    /**
     * Parsed once to the int 18. It is sent as packtype with the pack list, stamped on a row
     * before the report or price window opens, and passed to the performance popup.
     */
    private int mPackType = Integer.parseInt("18");
    /**
     * Pack whose rows are shown. It is empty until getData succeeds and is cleared again when no
     * packs come back. Swiping, the performance filter and removal of a finished pack all change
     * it. Each list, search and price request reads it when the request map is built.
     */
    public String packid = "";
    /**
     * 1-based page of the goods list. It is set to 1 before every fresh load, raised by
     * onLoadMore, and lowered again if that page fails.
     */
    private int page = 1;
    /**
     * Replaced by the server list on each successful getData. Its indexes match the header page
     * indexes, which onPageSelected and confirmWindow rely on.
     */
    private List<BidPackListItem> bidPackNamesList;
    /**
     * Rows backing the adapter. The code only clears and appends to this list and never reassigns
     * it, so the instance handed to the adapter in initView is the one that changes.
     */
    private List<MatchPriceBean> detailList;
    private NewPackCurentRecordAdapter adapter;
    public String modelid = "";
    public String levelcode = "";
    public String skuName = "";
    /**
     * The "-1" defaults for brandid and categoryid are non-empty, so both are sent on the very
     * first load until a model filter confirmation replaces them.
     */
    public String brandid = "-1";
    public String categoryid = "-1";
    /**
     * mPropertyId is the model id last reported by the model filter's property callback, and
     * mLastPropertyId is the one before it. click compares the two to choose the flag passed when
     * showing the attribute popup.
     */
    private String mPropertyId = "";
    private String mLastPropertyId = "";
    /**
     * Label text delivered with the property model ids. It is written into tvType when an
     * attribute filter is confirmed.
     */
    private String msg = "";
    /**
     * The pagecount value from page 1 of the goods list. onLoadMore compares the number of loaded
     * rows against it.
     */
    private int detailPageCount;
    private TextView tvHeadEmpty;
    private NewPackNormalRecordActy activity;
    /**
     * True only when exactly one model id is selected, meaning non-empty with no comma. While
     * false, the attributes tab shows a toast instead of a popup.
     */
    private boolean isAttributesEnabled;
    /**
     * Index of the header page whose pack is shown. refreshData resets it to 0. onActivityResult
     * and a successful price change call getData directly, so they keep it.
     */
    private int currentHeadItem = 0;
    private int mCurentPosition;//记录当前条目
    private BidNamePagerAdapter pagerAdapter;
    private Unbinder unbinder;
    private static final int WEB_REPORT_DETAIL = 0x0a;

    /**
     * Filter options for the current pack from getPackSearchList. The level and model tabs do
     * nothing while it is null. The model popup is built from whatever value is present when it is
     * first opened.
     */
    private SearchPackData mSearchPackData;

    /**
     * The argument bundle is empty; all state comes from fields and network loads.
     */
    public static NewPackNormalCurentFragmt newInstance() {
        Bundle args = new Bundle();
        NewPackNormalCurentFragmt fragment = new NewPackNormalCurentFragmt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order below matters. Views are bound first because initView touches them, and
        // activity is cast before initView uses it. initView finds viewPager inside the header, so
        // initViewpager must come after it. initListener needs the adapter, and getData starts the
        // loads last.
        View contentView = inflater.inflate(R.layout.fragment_optimization_pack, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        activity = (NewPackNormalRecordActy) getActivity();
        initView();
        initViewpager();
        initListener();
        getData();
        return contentView;
    }

    private void initView() {
        // The performance and attribute tabs are made visible. The attribute tab starts greyed out
        // and disabled until a single model is picked.
        performanceFilterLayout.setVisibility(View.VISIBLE);
        attributesFilterLayout.setVisibility(View.VISIBLE);
        changeAttributesInfo(false);
        bidPackNamesList = new ArrayList<>();
        detailList = new ArrayList<>();
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        View headerViewpager = LayoutInflater.from(activity).inflate(R.layout.listview_header_viewpager, null, false);
        headerView = headerViewpager;
        viewPager = headerViewpager.findViewById(R.id.viewpager);
        tvHeadEmpty = headerView.findViewById(R.id.tvEmptyData);
        // Load-more stays off while the list doesn't fill the screen. getListDetail separately
        // turns load-more on or off, depending on whether page 1 had rows.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new NewPackCurentRecordAdapter(R.layout.item_new_pack_normal_record_now, detailList);
        recyclerView.setAdapter(adapter);
    }


    private void initViewpager() {
        // Keeps up to three pages on each side alive, so neighbouring pack pages are not rebuilt
        // on every swipe.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected pack's end time is compared with the device clock, and a pack whose
                // end time has been reached (now >= endTime) is dropped by removeFinishedPackData.
                // Otherwise paging restarts at 1, and both the rows and the filter options are
                // requested for the new packid.
                BidPackListItem bidPackListItem = bidPackNamesList.get(position);
                String endtime = bidPackListItem.getEndtime();
                long endTime = TimeUtils.getLongTime(endtime);
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis >= endTime) {
                    removeFinishedPackData(bidPackListItem);
                } else {
                    currentHeadItem = position;
                    packid = bidPackListItem.getPackid();
                    page = 1;
                    getListDetail();
                    getPackSearchList();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Switches the attributes tab between dark text with an arrow icon and grey text with a plain
     * icon. It also sets the isAttributesEnabled flag that click checks.
     */
    private void changeAttributesInfo(boolean isContainsProperty) {
        if (isContainsProperty) {
            isAttributesEnabled = true;
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
            ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        } else {
            isAttributesEnabled = false;
            tvAttributes.setTextColor(getResources().getColor(R.color.tcccc));
            ivAttributes.setImageResource(R.mipmap.choose_normal);
        }
    }

    private void initListener() {
        sRefreshLayout.setOnRefreshListener(this);
        sRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is saved so confirmWindow later builds its tracking data from the
                // same row. The row is changed in place before either branch runs: its price is
                // overwritten with openprice, and the pack type and packid are stamped on it.
                // getRealItemReport then reads packid from the bean, and the report screen
                // receives it too.
                mCurentPosition = position;
                final MatchPriceBean matchPriceBean = detailList.get(position);
                matchPriceBean.setPrice(matchPriceBean.getOpenprice());
                matchPriceBean.setPacktype(mPackType);
                matchPriceBean.setPackid(packid);
                switch (view.getId()) {
                    case R.id.tvChangePrice:
                        getRealItemReport(matchPriceBean,view);
                        break;
                    case R.id.llContent:
                        Intent intent = new Intent(activity, NewPackNormalReportActy.class);
                        intent.putExtra("itemInfo", matchPriceBean);
                        intent.putExtra("status", 2);
                        intent.putExtra("position", position);
                        // A RESULT_OK return from the report screen triggers a reload.
                        startActivityForResult(intent,WEB_REPORT_DETAIL);
                        break;
                }

            }

        });
    }

    /**
     * Each tab first closes the other popups, so only one is open at a time. Tapping a tab whose
     * popup is already open just closes it. Popups are created lazily the first time and then
     * reused.
     */
    @OnClick({R.id.levelFilterLayout, R.id.modelFilterLayout, R.id.performanceFilterLayout, R.id.attributesFilterLayout})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.levelFilterLayout:
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (perfomancePopWindowUtil != null) {
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                // The level and model tabs need the options from getPackSearchList; a tap before
                // they arrive does nothing.
                if (mSearchPackData == null) return;
                if (levelPopWindowUtil == null) {
                    String[] localDatas = getResources().getStringArray(R.array.level_optimpack_list);
                    levelPopWindowUtil = new LevelPopWindowUtil2(activity, localDatas);
                    levelPopWindowUtil.setOnLevelListener(this);

                }
                if (levelPopWindowUtil.isPopWindowShowing()) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                levelPopWindowUtil.showFilterPopWindow(v);
                ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            case R.id.modelFilterLayout:
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (perfomancePopWindowUtil != null) {
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                if (mSearchPackData == null) return;
                if (filterPopWindowUtil == null) {
                    // The options are tagged with packid only when this popup is created; later
                    // pack changes do not rebuild it.
                    mSearchPackData.setPackId(packid);
                    filterPopWindowUtil = new FilterPopWindowUtil2(activity, mSearchPackData);
                    filterPopWindowUtil.setmPackType(0);
                    filterPopWindowUtil.setmListener(this);
                    filterPopWindowUtil.setmPropertyListener(this);
                }
                if (filterPopWindowUtil.isPopWindowShowing()) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                filterPopWindowUtil.showFilterPopWindow(v);
                ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            case R.id.performanceFilterLayout:
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                // Unlike the level and model tabs, the performance popup does not wait for search
                // data. It is initialised with the pack type and "1".
                if (perfomancePopWindowUtil == null) {
                    perfomancePopWindowUtil = new PerfomancePopWindowUtil(activity);
                    perfomancePopWindowUtil.initFilterWindow(String.valueOf(mPackType), "1");
                    perfomancePopWindowUtil.setPerformanceListener(this);
                    perfomancePopWindowUtil.setPerformanceOnClickListener(this);
                }
                if (perfomancePopWindowUtil.isPopwindowShow()) {
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                perfomancePopWindowUtil.showFilterPopWindow(v);
                ivPerformance.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            case R.id.attributesFilterLayout:
                // The attribute tab works only after one model id is selected; otherwise only a
                // toast is shown.
                if (isAttributesEnabled) {
                    if (perfomancePopWindowUtil != null) {
                        perfomancePopWindowUtil.dismisFilterPopWindow();
                    }
                    if (filterPopWindowUtil != null) {
                        filterPopWindowUtil.dismisFilterPopWindow();
                    }
                    if (levelPopWindowUtil != null) {
                        levelPopWindowUtil.dismisFilterPopWindow();
                    }
                    if (attributesPopWindowUtil == null) {
                        attributesPopWindowUtil = new AttributesPopWindowUtil(activity);
                        attributesPopWindowUtil.setmPackType(0);
                        // The first opening passes true and records mPropertyId as both modelid
                        // and mLastPropertyId. Later openings pass false if the property id is
                        // unchanged, and true with the same bookkeeping if it changed. Example:
                        // the callback reports "12" and then "15", leaving mLastPropertyId "12"
                        // and mPropertyId "15". The next tap takes the else branch, passes true,
                        // and sets modelid and mLastPropertyId to "15". Setting modelid here
                        // changes what later list requests send, without reloading.
                        attributesPopWindowUtil.showFilterPopWindow(v, packid, mPropertyId, true);
                        attributesPopWindowUtil.setOnAttributesListener(this);
                        modelid = mPropertyId;
                        mLastPropertyId = modelid;
                    } else {
                        if (attributesPopWindowUtil.isPopWindowShowing()) {//如果已经显示，直接关闭
                            attributesPopWindowUtil.dismisFilterPopWindow();
                            return;
                        } else {
                            if (mPropertyId.equals(mLastPropertyId)) {
                                attributesPopWindowUtil.showFilterPopWindow(v, packid, mPropertyId, false);

                            } else {
                                attributesPopWindowUtil.showFilterPopWindow(v, packid, mPropertyId, true);
                                modelid = mPropertyId;
                                mLastPropertyId = modelid;
                            }
                        }
                    }
                    ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                } else {
                    ToastUtil.showToastMessage(activity, "请选择一个型号后再筛选属性");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads page 1 of the pack list with pagesize 50. Each optional filter is sent only when
     * non-empty: with the defaults, brandid and categoryid "-1" are sent, while levelcode, modelid
     * and skuname are left out. requestMap and pressDialogFragment are inherited fields shared by
     * every request method, which is why each method builds a fresh map right before sending.
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packtype", String.valueOf(mPackType));
        requestMap.put("type", "1");
        requestMap.put("page", "1");
        requestMap.put("pagesize", "50");
        requestMap.put("packid", packid);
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
        if (!StringUtils.isNullOrEmpty(skuName)) {
            requestMap.put("skuname", skuName);
        }

        GoomaHttpApi.httpRequest(activity, URLs.BIDDING_RECORD_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<BidPackListItem>> responseData = ProcessNetData.disposeOfferPriceListData(activity, resultStr);
                // Only errcode 0 is handled; any other code leaves the screen unchanged, with the
                // dialog already dismissed.
                if (responseData.getErrcode() == 0) {
                    bidPackNamesList = responseData.getDatainfo();
                    if (bidPackNamesList != null && bidPackNamesList.size() > 0) {
                        page = 1;
                        tvAllEmptyData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // currentHeadItem indexes into the new list, and packid is taken from that
                        // entry.
                        viewPager.setCurrentItem(currentHeadItem, true);
                        packid = bidPackNamesList.get(currentHeadItem).getPackid();
                        // The first success creates the pager adapter and adds the header to the
                        // list. Later successes rebuild the fragments on the existing adapter, so
                        // the header is added only once here.
                        if (pagerAdapter == null) {
                            pagerAdapter = new BidNamePagerAdapter(getChildFragmentManager(), new ArrayList<BidNameItemFragment>(), bidPackNamesList);
                            pagerAdapter.setFragments(getFragmentList());
                            viewPager.setAdapter(pagerAdapter);
                            adapter.addHeaderView(headerView);
                        } else {
                            pagerAdapter.setFragments(getFragmentList());
                            pagerAdapter.notifyDataSetChanged();
                        }
                        // The filter options and the first page of rows are then requested for the
                        // selected pack.
                        getPackSearchList();
                        getListDetail();
                    } else {
                        // With no packs, packid is cleared and the whole list area is replaced by
                        // tvAllEmptyData.
                        packid = "";
                        recyclerView.setVisibility(View.GONE);
                        tvAllEmptyData.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(activity, msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Requests filter options for the current pack, always with category "0". The result is tagged
     * with that packid and category. Failures are ignored, so mSearchPackData keeps its previous
     * value, which may still be null.
     */
    private void getPackSearchList() {
        requestMap = new TreeMap<>();
        requestMap.put("packid", packid);
        requestMap.put("category", "0");
        GoomaHttpApi.httpRequest(activity, URLs.SEARCH_PACK_DATA, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processPackSearchData(activity, resultStr);
                if (activity != null) {
                    mSearchPackData = responseData.getDatainfo();
                    mSearchPackData.setPackId(packid);
                    mSearchPackData.setCategoryId("0");
                }

            }

            @Override
            public void doFailure(String msg) {
            }
        });
    }

    /**
     * Uses the plural keys levelcodes, modelids and skunames, unlike getData, with the same fields
     * and the same non-empty rule. requestPage is captured so the response knows which page it
     * answers.
     */
    private void getListDetail() {
        requestMap = new TreeMap<>();
        requestMap.put("packid", packid);
        requestMap.put("page", String.valueOf(page));
        final int requestPage = page;
        requestMap.put("pagesize", "50");

        if (!StringUtils.isNullOrEmpty(levelcode)) {
            requestMap.put("levelcodes", levelcode);
        }
        if (!StringUtils.isNullOrEmpty(categoryid)) {
            requestMap.put("categoryid", categoryid);
        }
        if (!StringUtils.isNullOrEmpty(brandid)) {
            requestMap.put("brandid", brandid);
        }
        if (!StringUtils.isNullOrEmpty(modelid)) {
            requestMap.put("modelids", modelid);
        }
        if (!StringUtils.isNullOrEmpty(skuName)) {
            requestMap.put("skunames", skuName);
        }


        GoomaHttpApi.httpRequest(activity, URLs.BIDDING_RECORD_OPTIMIZATION_LIST2, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // A response for a page beyond the current one is dropped. Example: page 3 is
                // requested, then a refresh sets page to 1; when page 3 arrives, 3 > 1, so it is
                // ignored.
                if (requestPage > page) return;
                ResponseData<List<MatchPriceBean>> responseData = ProcessNetData.disposeOptimizationPackDetailList(resultStr);
                List<MatchPriceBean> datainfo = responseData.model;
                int size = datainfo.size();
                // Page 1 replaces the rows, records detailPageCount, and toggles the header's
                // empty text and load-more. Later pages append their rows, and an empty later page
                // adds nothing.
                if (page == 1) {
                    detailList.clear();
                    detailPageCount = responseData.getPagecount();
                    if (size > 0) {
                        tvHeadEmpty.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        sRefreshLayout.setEnableLoadMore(true);
                        detailList.addAll(datainfo);
                    } else {
                        tvHeadEmpty.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        sRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    if (size > 0) {
                        detailList.addAll(datainfo);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                // A failure on page 1 clears the rows and shows the server message in the header.
                // On a later page, page is stepped back so the next load-more asks for the same
                // page. Example: page 3 fails, page becomes 2, and the next load-more requests 3
                // again.
                if (page == 1) {
                    detailList.clear();
                    adapter.notifyDataSetChanged();
                    tvHeadEmpty.setVisibility(View.VISIBLE);
                    tvHeadEmpty.setText(msg);
                }
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reloads only the rows of the current pack from page 1 and resets the no-more-data state.
        // The spinner closes after 1000 ms whatever the response.
        page = 1;
        sRefreshLayout.setNoMoreData(false);
        getListDetail();

        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Example: with detailPageCount 120 and 100 rows loaded, page goes from 2 to 3 and is
        // requested. Once 120 rows are loaded, the no-more-data footer is shown instead.
        // finishLoadMore(1000) runs in both cases.
        if (detailList.size() < detailPageCount) {
            page++;
            getListDetail();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        sRefreshLayout.finishLoadMore(1000);
    }

    public void refreshData() {
        // Used by the filter confirmations: jumps back to the first header page, then runs the
        // full pack-and-rows reload.
        currentHeadItem = 0;
        getData();
    }

    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String categoryid, String brandid, String modelid, String msg) {
        // The label and colour are updated before the equality check, so confirming the same
        // selection again only refreshes the label. A changed selection clears skuName, so no
        // earlier attribute choice is sent with the new model. It then enables the attribute tab
        // only for a single model id: "5,7" disables it, "5" enables it.
        tvType.setText(msg);
        if ("品类型号".equals(msg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        if (this.categoryid.equals(categoryid) && this.brandid.equals(brandid) && this.modelid.equals(modelid)) {
            return;
        }
        if (StringUtils.isNullOrEmpty(modelid) || modelid.contains(",")) {
            changeAttributesInfo(false);
        } else {
            changeAttributesInfo(true);
        }
        this.skuName = "";
        this.categoryid = categoryid;
        this.brandid = brandid;
        this.modelid = modelid;
        refreshData();
    }

    @Override
    public void getProgertyModelIds(String modelIds, String msg) {
        // Updates the attribute tab and the property ids without reloading. msg is kept for
        // attributesFilterConfirm.
        if (StringUtils.isNullOrEmpty(modelIds) || modelIds.contains(",")) {
            changeAttributesInfo(false);
        } else {
            changeAttributesInfo(true);
        }
        setPropertyModelId(modelIds);
        this.msg = msg;
    }

    private void setPropertyModelId(String mPropertyId) {
        // Acts only when the id differs, and TextUtils.equals also accepts nulls. Example: the
        // current id "12" followed by "15" moves "12" into mLastPropertyId; receiving "15" again
        // changes nothing.
        if (!TextUtils.equals(mPropertyId, this.mPropertyId)) {
            mLastPropertyId = this.mPropertyId;
            this.mPropertyId = mPropertyId;
        }
    }

    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void levelConfirm(String levelCode, String text) {
        // Follows the same pattern as the model filter: the label is updated first, then it
        // returns early if the level code is unchanged; otherwise it does a full reload.
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(text);
        if ("物品等级".equals(text)) {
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

    @Override
    public void attributesFilterConfirm(String skuname) {
        // Reloads every time, with no equality check. tvType is redrawn from the stored msg, and
        // the attribute text turns yellow3 whenever a sku name is selected.
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        this.skuName = skuname;
        if ("品类型号".equals(msg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        tvType.setText(msg);
        if (!StringUtils.isNullOrEmpty(skuname)) {
            tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
        } else {
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
        }
        refreshData();
    }

    @Override
    public void perfomanceDissmiss() {
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void perfomanceConfirm(String packid, String text) {
        // The parameter packid shadows the field. The request is sent with the chosen packid. On
        // success, getData then takes packid from entry 0 of the returned list, because
        // refreshData has reset currentHeadItem to 0.
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvPerformance.setText(text);
        if ("场次".equals(text)) {
            tvPerformance.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvPerformance.setTextColor(getResources().getColor(R.color.yellow1));
        }
        if (this.packid.equals(packid)) return;
        this.packid = packid;
        refreshData();
    }

    @Override
    public void perfomanceOnClick() {
    }

    /**
     * Closes whichever of the four popups have been created.
     */
    public void dismissPopupWindow() {
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if (perfomancePopWindowUtil != null) {
            perfomancePopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
    }

    @Override
    public void closeWindow() {

    }

    /**
     * The price request is sent first; the tracking map is then built from the current row and the
     * pack shown in the header.
     */
    @Override
    public void confirmWindow(String goodsid, String inputPrice, String inputCount) {
        requestNormalChangePrice(goodsid, inputPrice);
        String buried = "PXP-1835,【竞拍专场】机器报告出价次数";
        HashMap<String, String> map = new HashMap<>();
        // The row at mCurentPosition and the pack at currentHeadItem are serialised with Gson and
        // flattened into one map. The pack's keys are written second, so they win on duplicate
        // keys. The map is then sent through addBuried with the fixed event string.
        MatchPriceBean matchPriceBean = detailList.get(mCurentPosition);
        String matchPrice = new Gson().toJson(matchPriceBean);
        BidPackListItem packItem = bidPackNamesList.get(currentHeadItem);
        String packInfo = new Gson().toJson(packItem);
        map.putAll(JSONUtils.json2Map(matchPrice));
        map.putAll(JSONUtils.json2Map(packInfo));
        addBuried(buried,map);
    }

    @Override
    public void confirmWindow2(String goodLevelId, String price, String goodsCount, String selectLabels) {
    }

    private void requestNormalChangePrice(String goodsid, String price) {
        // Sends the fragment's packid, which matches the bean's because the row was stamped on
        // tap. On errcode 0 it shows the server message and runs getData, which keeps the current
        // header page. A failure shows the message in a dialog.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packid);
        requestMap.put("goodsid", goodsid);
        requestMap.put("price", price);
        GoomaHttpApi.httpRequest(activity, URLs.BIDDING_MATCHUP_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(activity, resultStr);
                if (responseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(activity, responseData.getErrmsg());
                    getData();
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

    public void removeFinishedPackData(BidPackListItem bidPackListItem) {
        // Example: with three packs and the first expired, two remain. The header is removed and
        // re-added, the view jumps to index 0, and rows load for that pack from page 1. If none
        // remain, only the empty text is shown.
        if (bidPackListItem != null && bidPackNamesList.size() > 0) {
            bidPackNamesList.remove(bidPackListItem);
            pagerAdapter.setFragments(getFragmentList());
            pagerAdapter.notifyDataSetChanged();
            adapter.removeHeaderView(headerView);
            if (bidPackNamesList.size() > 0) {
                adapter.addHeaderView(headerView);
                currentHeadItem = 0;
                viewPager.setCurrentItem(currentHeadItem, true);
                adapter.notifyDataSetChanged();
                page = 1;
                packid = bidPackNamesList.get(currentHeadItem).getPackid();
                getListDetail();
            } else {
                tvAllEmptyData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }

    }

    private List<BidNameItemFragment> getFragmentList() {
        // Builds one new fragment per pack, in list order. The image type cycles with the index:
        // packs 0, 1, 2 and 3 get types 0, 1, 2 and 0.
        List<BidNameItemFragment> bidNameItemFragments = new ArrayList<>();
        int size = bidPackNamesList.size();
        for (int i = 0; i < size; i++) {
            BidNameItemFragment itemFragment = BidNameItemFragment.newInstance(bidPackNamesList.get(i));
            itemFragment.setImageType(i % 3);
            bidNameItemFragments.add(itemFragment);
        }
        return bidNameItemFragments;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WEB_REPORT_DETAIL is the request code used when the report screen is opened; the list
        // scrolls to the top and reloads while keeping the current pack page.
        if (requestCode == WEB_REPORT_DETAIL && resultCode == Activity.RESULT_OK) {
            recyclerView.scrollToPosition(0);
            getData();
        }
    }


    /**
     * @功能描述 查询比价单详情，成功后弹出修改价格浮窗
     */
    private void getRealItemReport(final MatchPriceBean matchPriceBean, final View tvchangePrice) {
        // Fetches the item detail using the bean's packid and goodsid. On success it copies
        // labeltype into the bean and opens the price window anchored at the tapped view, with
        // this fragment as listener so a confirmation reaches confirmWindow. A null detail or a
        // failure only closes the dialog.
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", matchPriceBean.getPackid());
        requestMap.put("goodsid", matchPriceBean.getGoodsid());
        GoomaHttpApi.httpRequest(getActivity(), URLs.GET_BIDDING_MATCHUP_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<MatchDetailBean> responseData = ProcessNetData.disposeResponseBean(MatchDetailBean.class, resultStr);
                MatchDetailBean mDetailBean = responseData.model;
                if (mDetailBean != null) {
                    matchPriceBean.setLabeltype(mDetailBean.getLabeltype());
                    ChangePriceWindowUtil priceWindow = new ChangePriceWindowUtil();
                    priceWindow.setWindowListener(NewPackNormalCurentFragmt.this);
                    priceWindow.showNewPackNormalChangePriceWindow(activity, tvchangePrice, matchPriceBean);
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

    @Override
    public void onDestroyView() {
        // Popups are destroyed before the views are unbound, and the unbinder is then nulled.
        super.onDestroyView();
        if (perfomancePopWindowUtil != null) {
            perfomancePopWindowUtil.destroyPopWindow();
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
        unbinder.unbind();
        unbinder = null;
    }
}
