/*
 * Displays bid packs as a swipeable header pager and, below it, a paged list of the selected
 * pack's items that can be filtered by pack, model, grade and attributes and re-priced. getData
 * loads the pack list first; its result picks packid, builds the header pages, and then calls
 * getPackSearchList for filter options and getListDetail for the item pages. The public filter
 * fields (packid, modelid, levelcode, skuName, brandid, categoryid) feed every list request, so
 * each popup callback updates them and calls refreshData to reload. Tapping an item either opens
 * its report screen, whose OK result also reloads, or fetches fresh item detail and opens a price
 * window whose confirmWindow callback submits the new price and reloads.
 */
package sales.guma.yx.goomasales.ui.new_vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import sales.guma.yx.goomasales.ui.new_pack_normal.NewPackCurentRecordAdapter;
import sales.guma.yx.goomasales.ui.new_pack_normal.NewPackNormalReportActy;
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
 * Acts as the listener for every popup it opens and for the refresh layout, so filter and price
 * results come back through the callbacks below rather than through return values.
 */
public class NewVipRecordNowFrgmt extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener
        , PerfomancePopWindowUtil.PerfomanceListener, PerfomancePopWindowUtil.PerformanceOnClickListener,
        FilterPopWindowUtil2.ModelFilterListener, FilterPopWindowUtil2.PropertyListener,
        LevelPopWindowUtil2.LevelListener, AttributesPopWindowUtil.AttributesFilterListener,ChangePriceWindowUtil.ChangePriceWindowListener{
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_performance)
    ImageView ivPerformance;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.performanceFilterLayout)
    LinearLayout performanceFilterLayout;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.tvAllEmptyData)
    TextView tvAllEmptyData;

    private Unbinder unbinder;
    /**
     * The host cast from getActivity(); it is the Context for inflating the header, building
     * popups and sending requests, so hosting this fragment in any other activity type makes the
     * cast fail.
     */
    private NewVipPackRecordActy activity;

    /**
     * 当前类型
     */
    private int type = 1;
    private NewPackCurentRecordAdapter adapter;
    private PerfomancePopWindowUtil perfomancePopWindowUtil;
    private FilterPopWindowUtil2 filterPopWindowUtil;
    private LevelPopWindowUtil2 levelPopWindowUtil;
    private AttributesPopWindowUtil attributesPopWindowUtil;

    /**
     * Packs shown as header pages, replaced by each getData response; index currentHeadItem is the
     * selected pack.
     */
    private List<BidPackListItem> bidPackNamesList;
    /**
     * Items shown in the list; getListDetail changes it in place and then notifies the adapter.
     */
    private List<MatchPriceBean> detailList;
    private BidNamePagerAdapter pagerAdapter;
    private View headerView;
    private ViewPager viewPager;
    private TextView tvHeadEmpty;
    /**
     * Value of getPagecount() from the last page-1 response; onLoadMore compares the loaded item
     * count against it to decide whether another page is requested.
     */
    private int detailPageCount;
    /**
     * 搜索包物品的筛选数据
     */
    private SearchPackData mSearchPackData;
    /**
     * Parsed once to the int 19; sent as packtype in getData, passed as text to the performance
     * popup and stamped on each tapped item.
     */
    private int mPackType = Integer.parseInt("19");
    /**
     * Item page to request next in getListDetail; reset to 1 whenever the selected pack or a
     * filter changes.
     */
    private int page = 1;
    /**
     * Filter values shared by getData and getListDetail; a filter other than packid is sent only
     * when non-empty, so the "-1" defaults of brandid and categoryid are sent from the start while
     * the empty ones are omitted.
     */
    public String packid = "";
    public String modelid = "";
    public String levelcode = "";
    public String skuName="";
    public String brandid = "-1";
    public String categoryid = "-1";

    private static final int WEB_REPORT_DETAIL = 10;

    /**
     * The single model id last reported by the model popup for attribute filtering; click compares
     * it with mLastPropertyId.
     */
    private String mPropertyId = "";
    private String mLastPropertyId = "";
    /**
     * Label text from the model popup, saved in getProgertyModelIds and written back to tvType
     * when attributes are confirmed.
     */
    private String msg = "";
    /**
     * Position of the last tapped item; confirmWindow reads detailList at this index once the
     * price window returns.
     */
    private int mCurentPosition;

    /**
     * True only while the model filter holds exactly one model id; click refuses to open the
     * attributes popup otherwise.
     */
    private boolean isAttributesEnabled;
    /**
     * Index of the selected header page, kept across getData so a reload returns to the same pack
     * unless the new list is too short.
     */
    private int currentHeadItem = 0;

    /**
     * Stores type in the argument bundle so onCreate can restore it, including after the fragment
     * is recreated.
     */
    public static NewVipRecordNowFrgmt newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        NewVipRecordNowFrgmt fragment = new NewVipRecordNowFrgmt();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the field keeps its default of 1.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_optimization_pack, container, false);
        // Binding must come before initView because every step after it touches @BindView fields.
        unbinder = ButterKnife.bind(this, view);
        // Assigned before initView since header inflation and the layout manager use it.
        activity = (NewVipPackRecordActy) getActivity();
        // initView creates the adapter that initListener attaches to, and getData runs last
        // because its callback fills the views built here.
        initView();
        initViewpager();
        initListener();
        getData();

        return view;
    }


    /**
     * 初始化数据
     */
    private void initView() {
        // Both the pack and attribute filter entries are shown; attributes start disabled until
        // one model is picked.
        performanceFilterLayout.setVisibility(View.VISIBLE);
        attributesFilterLayout.setVisibility(View.VISIBLE);
        changeAttributesInfo(false);

        bidPackNamesList = new ArrayList<>();
        detailList = new ArrayList<>();
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));

        // The pager header is inflated without a parent and is only attached to the adapter once
        // getData receives at least one pack.
        headerView = LayoutInflater.from(activity).inflate(R.layout.listview_header_viewpager, null, false);
        viewPager = headerView.findViewById(R.id.viewpager);
        tvHeadEmpty = headerView.findViewById(R.id.tvEmptyData);

        // Load-more stays off while the list does not fill the screen; getListDetail also enables
        // or disables it by whether page 1 had items.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new NewPackCurentRecordAdapter(R.layout.item_new_pack_normal_record_now, detailList);
        recyclerView.setAdapter(adapter);
    }

    private void initViewpager() {
        // Keeps up to three pages on each side alive so switching between nearby packs does not
        // recreate their fragments.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A pack whose end time has already passed is removed instead of selected.
                BidPackListItem bidPackListItem = bidPackNamesList.get(position);
                long endTime = TimeUtils.getLongTime(bidPackListItem.getEndtime());
                long currentTime = System.currentTimeMillis();
                if (currentTime >= endTime) {//该批次期数已截标完成，移除该批次
                    removeFinishedPackData(bidPackListItem);
                } else {
                    // Only a live pack updates currentHeadItem and packid; page resets to 1 so
                    // getListDetail replaces the list rather than appending.
                    currentHeadItem = position;
                    packid = bidPackListItem.getPackid();
                    page = 1;
                    getListDetail();
                    getPackSearchList();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Sets isAttributesEnabled and greys or darkens the attributes label and arrow to match; click
     * reads the flag before opening the attributes popup.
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

    private void initListener() {
        sRefreshLayout.setOnRefreshListener(this);
        sRefreshLayout.setOnLoadMoreListener(this);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
                // Remembered so confirmWindow can find this item after the asynchronous price
                // window closes.
                mCurentPosition = position;
                final MatchPriceBean itemData = detailList.get(position);
                // Before use, the item's price is set to its open price and it is stamped with
                // this screen's pack type and current packid, so both the report screen and the
                // price window receive them.
                itemData.setPrice(itemData.getOpenprice());

                itemData.setPacktype(mPackType);
                itemData.setPackid(packid);
                switch (view.getId()) {
                    case R.id.llContent: //跳入物品报告详情页面
                        Intent intent = new Intent(activity, NewPackNormalReportActy.class);
                        intent.putExtra("itemInfo", itemData);
                        /** 设置跳转状态为2*/
                        intent.putExtra("status", 2);
                        /**设置跳转传入position */
                        intent.putExtra("position", position);
                        // Started for a result so that returning with RESULT_OK triggers
                        // refreshData in onActivityResult.
                        startActivityForResult(intent, WEB_REPORT_DETAIL);
                        break;
                    case R.id.tvChangePrice: //改价
                        // The price window is not opened directly; getRealItemReport first fetches
                        // fresh detail and opens it only if that detail arrives.
                        getRealItemReport(itemData, view);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Each branch first closes the other popups so at most one is open, then toggles its own: a
     * tap on an already open popup dismisses it. Popups are built on first tap and reused
     * afterwards.
     */
    @OnClick({R.id.performanceFilterLayout, R.id.modelFilterLayout, R.id.levelFilterLayout, R.id.attributesFilterLayout})
    public void click(View view) {
        switch (view.getId()) {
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
                if (perfomancePopWindowUtil == null) {
                    perfomancePopWindowUtil = new PerfomancePopWindowUtil(activity);
                    // Built once with the pack type as text; the up arrow set on show is restored
                    // by perfomanceDissmiss.
                    perfomancePopWindowUtil.initFilterWindow(String.valueOf(mPackType), "1");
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
            case R.id.modelFilterLayout: {
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (perfomancePopWindowUtil != null) {
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                // Without search data from getPackSearchList the tap does nothing, so the model
                // filter cannot open before that request has succeeded.
                if (mSearchPackData == null) {
                    return;
                }
                if (filterPopWindowUtil == null) {
                    // The popup is constructed once with the search data held at that moment,
                    // tagged with the current packid.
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
            }
            break;
            case R.id.levelFilterLayout: {
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (perfomancePopWindowUtil != null) {
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                // The level branch also waits for search data, although its options come from the
                // level_optimpack_list array resource.
                if (mSearchPackData == null) {
                    return;
                }
                if (levelPopWindowUtil == null) {
                    String[] levelArray = getResources().getStringArray(R.array.level_optimpack_list);
                    levelPopWindowUtil = new LevelPopWindowUtil2(activity, levelArray);
                    levelPopWindowUtil.setOnLevelListener(this);
                }
                if (levelPopWindowUtil.isPopWindowShowing()) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                } else {
                    levelPopWindowUtil.showFilterPopWindow(view);
                    ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
            }
            break;
            case R.id.attributesFilterLayout: {
                // The attributes popup opens only while isAttributesEnabled; otherwise a toast
                // asks the user to pick a model first.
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

                    // The boolean passed to showFilterPopWindow is true on first open and whenever
                    // mPropertyId differs from mLastPropertyId; in those cases modelid is also
                    // overwritten with mPropertyId. Example: after the model popup reports "12",
                    // the first tap passes true and records "12"; the next tap passes false; after
                    // "34" is reported, the following tap passes true and modelid becomes "34".
                    if (attributesPopWindowUtil == null) {
                        attributesPopWindowUtil = new AttributesPopWindowUtil(activity);
                        attributesPopWindowUtil.setmPackType(0);
                        attributesPopWindowUtil.showFilterPopWindow(view, packid, mPropertyId, true);
                        attributesPopWindowUtil.setOnAttributesListener(this);
                        modelid = mPropertyId;
                        mLastPropertyId = modelid;
                    } else if (attributesPopWindowUtil.isPopWindowShowing()) {
                        attributesPopWindowUtil.dismisFilterPopWindow();
                        return;
                    } else {
                        if (mPropertyId.equals(mLastPropertyId)) {
                            attributesPopWindowUtil.showFilterPopWindow(view, packid, mPropertyId, false);
                        } else {
                            attributesPopWindowUtil.showFilterPopWindow(view, packid, mPropertyId, true);
                            modelid = mPropertyId;
                            mLastPropertyId = modelid;
                        }
                    }
                    ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                } else {
                    ToastUtil.showToastMessage(activity, "请选择一个型号后再筛选属性");
                }
            }
            break;
        }
    }


    /**
     * 获取首页新竞价品类列表
     */
    private void getData() {
        // Requests up to 50 packs on page 1 with the current filters; packid is always sent, even
        // when empty, while the other filters are added only when non-empty.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        // requestMap and pressDialogFragment come from BaseV4Fragment, and each request here
        // replaces requestMap with a fresh map before sending.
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
                // A non-zero errcode leaves the current packs and list untouched; only the
                // progress dialog is dismissed.
                if (responseData.getErrcode() == 0) {
                    bidPackNamesList = responseData.getDatainfo();
                    if (bidPackNamesList != null && bidPackNamesList.size() > 0) {
                        page = 1;
                        // If the new list is shorter than the old selection, the selection falls
                        // back to the first pack; e.g. currentHeadItem 3 with 2 packs becomes 0.
                        if (currentHeadItem >= bidPackNamesList.size()) {
                            currentHeadItem = 0;
                        }
                        tvAllEmptyData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        viewPager.setCurrentItem(currentHeadItem, true);
                        /**************接口返回要求取最上层值添加数据*****************/
                        packid = bidPackNamesList.get(currentHeadItem).getPackid();

                        // The pager adapter and the list header are created only on the first
                        // non-empty response; later responses swap a new fragment list into the
                        // same adapter, so the header is not added twice here.
                        if (pagerAdapter == null) {
                            pagerAdapter = new BidNamePagerAdapter(getChildFragmentManager(), new ArrayList<BidNameItemFragment>(), bidPackNamesList);
                            pagerAdapter.setFragments(getFragmentList());
                            viewPager.setAdapter(pagerAdapter);
                            adapter.addHeaderView(headerView);
                        } else {
                            pagerAdapter.setFragments(getFragmentList());
                            pagerAdapter.notifyDataSetChanged();
                        }

                        // Filter options and item page 1 are both loaded for the packid chosen
                        // above.
                        getPackSearchList();
                        getListDetail();

                    } else {
                        // With no packs, packid is cleared and the empty view replaces the list.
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
     * 获取包内物品的筛选数据
     */
    private void getPackSearchList() {
        // Fetches filter options for the current packid with category fixed to "0"; the result is
        // stored only if activity is set and the data is present.
        requestMap = new TreeMap<>();
        requestMap.put("packid", packid);
        requestMap.put("category", "0");
        GoomaHttpApi.httpRequest(activity, URLs.SEARCH_PACK_DATA, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processPackSearchData(activity, resultStr);
                if (activity != null && responseData.getDatainfo() != null) {
                    mSearchPackData = responseData.getDatainfo();
                    // The stored data is tagged with the packid current when the response arrives,
                    // which the model popup reads on first build.
                    mSearchPackData.setPackId(packid);
                    mSearchPackData.setCategoryId("0");
                }
            }

            // Failures are ignored, so mSearchPackData keeps its previous value and the model and
            // level filters keep depending on it.
            @Override
            public void doFailure(String msg) {

            }
        });
    }


    /**
     * 获取数据列表
     */
    private void getListDetail() {
        // Sends the same filters as getData, but grade, model and sku go under the keys
        // levelcodes, modelids and skunames; packid and page select which pack and which page of
        // 50 items.
        requestMap = new TreeMap<>();
        requestMap.put("packid", packid);
        requestMap.put("page", String.valueOf(page));
        // Captures the page this request was built for so the callback can tell whether the
        // response is stale.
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
                // A response for a page later than the current one is dropped; e.g. page 3 in
                // flight, then a refresh sets page to 1, so the late page-3 result (3 > 1) is
                // ignored instead of being appended to the fresh list.
                if (requestPage > page) return;
                ResponseData<List<MatchPriceBean>> responseData = ProcessNetData.disposeOptimizationPackDetailList(resultStr);
                List<MatchPriceBean> detailListTemp = responseData.model;
                int count = detailListTemp.size();
                // Page 1 replaces the list and records the page count; an empty first page shows
                // the empty view and turns off load-more, while an empty later page changes
                // nothing.
                if (page == 1) {
                    detailList.clear();
                    detailPageCount = responseData.getPagecount();
                    if (count > 0) {
                        tvAllEmptyData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        sRefreshLayout.setEnableLoadMore(true);
                        detailList.addAll(detailListTemp);
                    } else {
                        tvAllEmptyData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        sRefreshLayout.setEnableLoadMore(false);
                    }
                } else if (count > 0) {
                    detailList.addAll(detailListTemp);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                // A failed later page rolls page back so the next load-more asks for the same page
                // again; a failed page 1 leaves the list as it was.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads only the current pack's items from page 1 and clears the
        // no-more-data state; the pack list is not refetched. The indicator closes after one
        // second regardless of when the response arrives.
        page = 1;
        sRefreshLayout.setNoMoreData(false);
        getListDetail();
        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Another page is requested only while fewer items are loaded than detailPageCount; e.g.
        // with detailPageCount 120 and 100 items loaded, page goes from 2 to 3, and at 120 items
        // the footer switches to no more data.
        if (detailList.size() < detailPageCount) {
            page++;
            getListDetail();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The loading footer is closed after one second whether or not the request has finished.
        sRefreshLayout.finishLoadMore(1000);
    }

    public void refreshData() {
        // Used after each filter confirmation and after the report screen returns OK; unlike
        // calling getData alone, it first moves the selection back to the first pack.
        currentHeadItem = 0;
        getData();
    }


    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId,String showMsg) {
        // The label turns yellow for any text other than the default "品类型号"; when category, brand
        // and model are all unchanged, nothing reloads.
        tvType.setText(showMsg);
        if("品类型号".equals(showMsg)){
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        }else{
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        if (categoryid.equals(categoryId)
                && brandid.equals(brandId)
                && modelid.equals(modelId)) {
            return;
        } else {
            // Attributes are enabled only for a single model id: "12" enables them, while "" or
            // "12,34" disables them.
            if (StringUtils.isNullOrEmpty(modelId) || modelId.contains(",") ) {
                changeAttributesInfo(false);
            } else {
                changeAttributesInfo(true);
            }
            // Any sku filter is cleared whenever the model selection changes, so the reload is not
            // narrowed by it.
            skuName="";
            categoryid = categoryId;
            brandid = brandId;
            modelid = modelId;

            refreshData();
        }
    }

    @Override
    public void getProgertyModelIds(String modelids, String showMsg) {//获取属性的modelid
        // Applies the same single-model rule as modelFilterConfirm but does not reload; it only
        // stores the id for the attributes popup and the label for attributesFilterConfirm.
        if (StringUtils.isNullOrEmpty(modelids) || modelids.contains(",") ) {
            changeAttributesInfo(false);
        } else {
            changeAttributesInfo(true);
        }
        setPropertyModelId(modelids);
        msg=showMsg;
    }

    private void setPropertyModelId(String propertyModelId) {
        // mLastPropertyId keeps the id the attributes popup last loaded for, so the popup can tell
        // whether the model has changed since it last loaded.
        mPropertyId = propertyModelId;
    }

    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void levelConfirm(String levelCode, String showMsg) {
        // Same pattern as the model filter: label colour follows whether the default "物品等级" text
        // is shown, and only a changed level code is stored and reloaded.
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(showMsg);
        if("物品等级".equals(showMsg)){
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        }else{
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
    public void attributesFilterConfirm(String skuname) {
        // Unlike the other confirm callbacks, this always reloads, even when the sku name is
        // unchanged; the type label is rewritten from msg, and the attributes label stays
        // highlighted while a sku name is set.
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        skuName=skuname;
        if("品类型号".equals(msg)){
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        }else{
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        tvType.setText(msg);
        if(!StringUtils.isNullOrEmpty(skuName)){
            tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
        }else{
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
        }
        refreshData();
    }

    @Override
    public void perfomanceDissmiss() {
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void perfomanceConfirm(String packId, String showMsg) {
        // The chosen id goes out as the packid filter of getData via refreshData; when that
        // response arrives, packid is replaced by the first returned pack's id. Choosing the same
        // pack again changes only the label, and the highlight uses yellow1 rather than yellow3.
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvPerformance.setText(showMsg);
        if("场次".equals(showMsg)){
            tvPerformance.setTextColor(getResources().getColor(R.color.tc333));
        }else{
            tvPerformance.setTextColor(getResources().getColor(R.color.yellow1));
        }
        if (packid.equals(packId)) {
            return;
        }
        packid = packId;
        refreshData();
    }

    @Override
    public void perfomanceOnClick() {

    }

    public void dismissPopupWindow() {
        // Public so the host can close whichever filter popup is open; popups not yet built are
        // skipped.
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

    @Override
    public void confirmWindow(String goodsid, String newPrice, String inputCount) {
        // Called back by the price window opened in getRealItemReport; the price request starts
        // before the tracking event below is recorded.
        requestNormalChangePrice(goodsid,newPrice);


        String buryName = "PXP-1694,【VIP专场机器】-出价次数";
        MatchPriceBean bean=detailList.get(mCurentPosition);
        BidPackListItem itemBean=bidPackNamesList.get(0);

        String beanJson = new Gson().toJson(bean);
        String itemBeanJson=new Gson().toJson(itemBean);

        String contentStr = new Gson().toJson(bidPackNamesList.get(0));
        // Fields of the item at mCurentPosition and of the first pack are flattened into one map
        // for addBuried; each putAll overwrites earlier values with the same key, so pack fields
        // win over item fields.
        HashMap<String, String> map = new HashMap<>();
        map.putAll(JSONUtils.json2Map(beanJson));
        map.putAll(JSONUtils.json2Map(itemBeanJson));
        map.putAll(JSONUtils.json2Map(contentStr));

        addBuried(buryName,map);



    }

    @Override
    public void confirmWindow2(String goodLevelId, String newPrice, String inputCount, String selectLabels) {

    }

    /**
     * 确定提交出价
     */
    private void requestNormalChangePrice(final String goodsId, String newPrice) {
        // Sends the new price for one goods id in the current packid. On success the server
        // message is toasted and getData reloads packs and items while keeping the selected header
        // page; on failure the message is shown in a dialog and nothing reloads.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packid);
        requestMap.put("goodsid", goodsId);
        requestMap.put("price", newPrice);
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


    private List<BidNameItemFragment> getFragmentList() {
        // Builds a new fragment per pack in list order; the image type cycles through 0, 1, 2, so
        // the fifth pack (index 4) gets 1.
        List<BidNameItemFragment> fragmentList = new ArrayList<>();
        int listSize = bidPackNamesList.size();
        for (int index = 0; index < listSize; index++) {
            BidNameItemFragment fragment = BidNameItemFragment.newInstance(bidPackNamesList.get(index));
            fragment.setImageType(index % 3);
            fragmentList.add(fragment);
        }
        return fragmentList;
    }

    /**
     * 移除出价完成的批次期数数据
     */
    public void removeFinishedPackData(BidPackListItem bidPackListItem) {
        // Nothing happens for a null item or an empty list; remove() matches by equals, so an item
        // not in the list still rebuilds the pages without changing them.
        if (bidPackListItem == null || bidPackNamesList.size() <= 0) {
            return;
        }
        bidPackNamesList.remove(bidPackListItem);
        pagerAdapter.setFragments(getFragmentList());
        pagerAdapter.notifyDataSetChanged();

        // The header is detached and reattached only when packs remain; then the first pack
        // becomes active and its items reload from page 1, otherwise the empty view is shown.
        adapter.removeHeaderView(headerView);
        if (bidPackNamesList.size() > 0) {
            adapter.addHeaderView(headerView);
            currentHeadItem = 0;
            viewPager.setCurrentItem(0, true);
            adapter.notifyDataSetChanged();
            page = 1;
            packid = bidPackNamesList.get(currentHeadItem).getPackid();
            getListDetail();
        } else {
            tvAllEmptyData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WEB_REPORT_DETAIL is the request code used when opening the item report.
        if (requestCode == WEB_REPORT_DETAIL && resultCode == Activity.RESULT_OK) {
            // Restarts from the first pack and reloads both the pack list and its items.
            refreshData();
        }
    }

    /**
     * 获取单个物品的最新数据
     */
    private void getRealItemReport(final MatchPriceBean itemData, final View sender) {
        // Fetches fresh detail for one item by its packid and goodsid; only labeltype is copied
        // onto the list item before the price window opens with this fragment as listener, so
        // confirmWindow receives the result. A null detail or a failure just closes the progress
        // dialog.
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", itemData.getPackid());
        requestMap.put("goodsid", itemData.getGoodsid());
        GoomaHttpApi.httpRequest(getActivity(), URLs.GET_BIDDING_MATCHUP_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<MatchDetailBean> responseData = ProcessNetData.disposeResponseBean(MatchDetailBean.class, resultStr);
                MatchDetailBean mDetailBean = responseData.model;
                if (mDetailBean != null) {
                    itemData.setLabeltype(mDetailBean.getLabeltype());
                    // A new window helper is created for each tap.
                    ChangePriceWindowUtil priceWindow = new ChangePriceWindowUtil();
                    priceWindow.setWindowListener(NewVipRecordNowFrgmt.this);
                    priceWindow.showNewPackNormalChangePriceWindow(activity, sender, itemData);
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
        super.onDestroyView();
        // Destroys each popup that was built, then unbinds the views; the popup fields themselves
        // stay set.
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
