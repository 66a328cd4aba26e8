/*
 * Shows a paged list of the user's bid records for one pack type, with filter headers for session,
 * model, grade and attributes above a pull-to-refresh list. onCreateView binds the views, builds
 * the adapter over detailList and calls getData. That request picks the first returned pack as
 * packid, then loads the model filter data (getPackSearchList) and the first page of items
 * (getListDetail). Each filter confirm callback changes packid, modelid, levelcode, categoryid,
 * brandid or skuName and calls refreshData, which reloads from page 1. Tapping an item opens its
 * report or a price-change window whose confirm posts a new price and refreshes. Every request
 * rebuilds the shared requestMap field before sending.
 */
package sales.guma.yx.goomasales.ui.new5pack;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import sales.guma.yx.goomasales.bean.MatchPriceBean;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.optimization.OptimizationPackAdapter;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil2;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;
import sales.guma.yx.goomasales.utils.PerfomancePopWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class New5PackRecordFragment extends BaseV4Fragment implements OnRefreshListener,
        OnLoadMoreListener, PerfomancePopWindowUtil.PerfomanceListener, PerfomancePopWindowUtil.PerformanceOnClickListener,
        FilterPopWindowUtil2.ModelFilterListener, FilterPopWindowUtil2.PropertyListener,
        LevelPopWindowUtil2.LevelListener, AttributesPopWindowUtil.AttributesFilterListener, ChangePriceWindowUtil.ChangePriceWindowListener {
    /**
     * Request code for the report screen; onActivityResult reloads the list only when this code
     * comes back with RESULT_OK.
     */
    private static final int WEB_REPORT_DETAIL = 10;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.iv_performance)
    ImageView ivPerformance;
    @BindView(R.id.performanceFilterLayout)
    LinearLayout performanceFilterLayout;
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
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvAllEmptyData)
    TextView tvAllEmptyData;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;

    private Unbinder unbinder;
    private OptimizationPackAdapter adapter;
    /**
     * List kind sent as "type" to the record-list request; defaults to 1 and is replaced in
     * onCreate by the value newInstance put in the arguments.
     */
    private int type = 1;
    /**
     * Pack type, parsed to 4. It is sent as "packtype", stamped onto each tapped item and passed
     * back as text to the session popup.
     */
    private int mPackType = Integer.parseInt("4");
    /**
     * Page of the detail list being shown or fetched. Refreshes and filter changes reset it to 1,
     * onLoadMore raises it, and a failed later-page request lowers it again.
     */
    private int page = 1;//当前加载的页数，默认加载第一页数据
    private FilterPopWindowUtil2 filterPopWindowUtil;// 筛选窗
    private SearchPackData mSearchPackData;//型号等筛选
    private PerfomancePopWindowUtil perfomancePopWindowUtil;
    private AttributesPopWindowUtil attributesPopWindowUtil;
    private LevelPopWindowUtil2 levelPopWindowUtil;
    /**
     * Starts empty. getData sets it to the first pack in the record list, and perfomanceConfirm
     * may then replace it. Detail, search and price requests all read it.
     */
    public String packid = "";
    public String modelid = "";
    public String levelcode = "";
    public String skuName = "";
    /**
     * brandid and categoryid start as "-1", which is non-empty, so both are sent until a model
     * filter confirm replaces them.
     */
    public String brandid = "-1";
    public String categoryid = "-1";
    /**
     * Model ids last reported by the model popup's property callback; setPropertyModelId keeps the
     * previous value in mLastPropertyId.
     */
    private String mPropertyId = "";
    /**
     * Model ids the attributes popup was last loaded with; click compares it with mPropertyId to
     * decide whether the popup must reload.
     */
    private String mLastPropertyId = "";
    /**
     * Label from the property callback; attributesFilterConfirm writes it back into tvType.
     */
    private String msg = "";
    /**
     * True only after a model filter reports exactly one model id (non-empty, no comma); while
     * false the attributes header only shows a toast.
     */
    private boolean isAttributesEnabled;//属性筛选是否启用
    /**
     * Packs returned by the record-list request; only the first entry is read, to seed packid.
     */
    private List<BidPackListItem> bidPackNamesList;
    private List<MatchPriceBean> detailList;// 列表详单
    /**
     * Page count from the first page's response; onLoadMore compares it with detailList.size() to
     * decide whether to fetch more.
     */
    private int detailPageCount;// 列表详单的总页数
    /**
     * Host activity, cast in onCreateView; a host of another class would throw ClassCastException
     * there.
     */
    private New5PackRecordActy activity;

    /**
     * Stores type in the arguments Bundle so it survives fragment recreation; onCreate reads it
     * back.
     */
    public static New5PackRecordFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        New5PackRecordFragment fragment = new New5PackRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments type keeps its default of 1.
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_optimization_pack, container, false);
        // Binding must come before initView and initListener, which use the bound views; activity
        // is set before initView because the layout manager is built with it.
        unbinder = ButterKnife.bind(this, contentView);
        activity = (New5PackRecordActy) getActivity();
        initView();
        initListener();
        // Loading starts last, after the adapter and listeners exist, because the response
        // handlers update the adapter and views.
        getData();
        return contentView;
    }

    private void initView() {
        performanceFilterLayout.setVisibility(View.VISIBLE);
        attributesFilterLayout.setVisibility(View.VISIBLE);
        // Attribute filtering starts disabled until a single model is chosen.
        changeAttributesInfo(false);
        bidPackNamesList = new ArrayList<>();
        detailList = new ArrayList<>();
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // Load-more cannot be triggered while the list does not fill the screen.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        // The adapter holds the same detailList object that getListDetail clears and fills, so
        // that list must be changed in place, never reassigned.
        adapter = new OptimizationPackAdapter(R.layout.optimization_price_item, detailList);
        recyclerView.setAdapter(adapter);
    }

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
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped bean is changed in place before either action: its price becomes the
                // open price and it gets the current packid and pack type.
                MatchPriceBean matchPriceBean = detailList.get(position);
                matchPriceBean.setPrice(matchPriceBean.getOpenprice());
                matchPriceBean.setPackid(packid);
                matchPriceBean.setPacktype(mPackType);
                switch (view.getId()) {
                    case R.id.llContent:
                        // Opens the report screen with the bean and its position; a RESULT_OK
                        // return reloads the list.
                        Intent intent = new Intent(activity, New5PackReportActy.class);
                        intent.putExtra("matchPriceBean", matchPriceBean);
                        intent.putExtra("position", position);
                        startActivityForResult(intent, WEB_REPORT_DETAIL);
                        break;
                    case R.id.tvChangePrice:
                        // A maximum quote above 0 means the range price is fetched first and the
                        // window opens after it arrives; otherwise the window opens at once. A
                        // null or non-numeric value makes parseDouble throw.
                        if (Double.parseDouble(matchPriceBean.getMaxquoteprice()) > 0) {
                            getBidRangePrice(matchPriceBean, view);
                        } else {
                            clickedNomorlBid(matchPriceBean, view);
                        }
                        break;

                }
            }
        });
    }

    @OnClick({R.id.attributesFilterLayout, R.id.levelFilterLayout, R.id.modelFilterLayout, R.id.performanceFilterLayout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.attributesFilterLayout:
                if (isAttributesEnabled) {
                    if (null != perfomancePopWindowUtil)
                        perfomancePopWindowUtil.dismisFilterPopWindow();
                    if (filterPopWindowUtil != null)
                        filterPopWindowUtil.dismisFilterPopWindow();
                    if (levelPopWindowUtil != null)
                        levelPopWindowUtil.dismisFilterPopWindow();
                    // First use creates the popup, loads it with reload set to true, and records
                    // mPropertyId as both the loaded id and modelid, which then narrows later
                    // detail requests.
                    if (null == attributesPopWindowUtil) {
                        attributesPopWindowUtil = new AttributesPopWindowUtil(activity);
                        attributesPopWindowUtil.setmPackType(0);
                        attributesPopWindowUtil.showFilterPopWindow(view, packid, mPropertyId, true);
                        attributesPopWindowUtil.setOnAttributesListener(this);
                        mLastPropertyId = modelid = mPropertyId;
                    } else {
                        // A second tap while it is open only closes it and returns before the
                        // arrow is flipped.
                        if (attributesPopWindowUtil.isPopWindowShowing()) {
                            attributesPopWindowUtil.dismisFilterPopWindow();
                            return;
                        } else {
                            // Reopening reloads the popup's content only when the model ids
                            // changed since the last load; otherwise the existing content is
                            // shown.
                            if (mPropertyId.equals(mLastPropertyId))
                                attributesPopWindowUtil.showFilterPopWindow(view, packid, mPropertyId, false);
                            else {
                                attributesPopWindowUtil.showFilterPopWindow(view, packid, mPropertyId, true);
                                mLastPropertyId = modelid = mPropertyId;
                            }
                        }
                    }
                    // Arrow points up while open; attributesFilterDismiss and
                    // attributesFilterConfirm set it back.
                    ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                } else {
                    ToastUtil.showToastMessage(activity, "请选择一个型号后再筛选属性");
                }
                break;
            case R.id.levelFilterLayout:
                if (null != filterPopWindowUtil)
                    filterPopWindowUtil.dismisFilterPopWindow();
                if (null != perfomancePopWindowUtil)
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                if (attributesPopWindowUtil != null)
                    attributesPopWindowUtil.dismisFilterPopWindow();
                // Grade and model popups need mSearchPackData, which arrives asynchronously from
                // getPackSearchList. Taps before it arrives, or after getData found no packs, do
                // nothing.
                if (null == mSearchPackData) {
                    return;
                }
                if (null == levelPopWindowUtil) {
                    // Created once from the grade array resource and kept for later taps.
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
                break;
            case R.id.modelFilterLayout:
                if (null != levelPopWindowUtil)
                    levelPopWindowUtil.dismisFilterPopWindow();
                if (perfomancePopWindowUtil != null)
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                if (attributesPopWindowUtil != null)
                    attributesPopWindowUtil.dismisFilterPopWindow();
                if (null == mSearchPackData) return;
                // Created once from the search data present at that moment, stamped with the
                // current packid.
                if (null == filterPopWindowUtil) {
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
            case R.id.performanceFilterLayout:
                if (null != filterPopWindowUtil)
                    filterPopWindowUtil.dismisFilterPopWindow();
                if (levelPopWindowUtil != null)
                    levelPopWindowUtil.dismisFilterPopWindow();
                if (attributesPopWindowUtil != null)
                    attributesPopWindowUtil.dismisFilterPopWindow();
                //场次的筛选
                if (perfomancePopWindowUtil == null) {
                    perfomancePopWindowUtil = new PerfomancePopWindowUtil(activity);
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
        }
    }

    /**
     * 获取我的出价记录
     */
    private void getData() {
        // Requests page 1 of up to 50 records, adding each optional filter only when it is
        // non-empty.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packtype", String.valueOf(mPackType));
        requestMap.put("type", String.valueOf(type));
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
                ResponseData<List<BidPackListItem>> responseData =
                        ProcessNetData.disposeOfferPriceListData(activity, resultStr);
                // A non-zero errcode leaves the screen unchanged apart from the dismissed dialog.
                if (responseData.getErrcode() == 0) {
                    bidPackNamesList = responseData.getDatainfo();
                    // No packs means nothing to show: the empty-data view replaces the list and no
                    // further requests are made.
                    if (null == bidPackNamesList || bidPackNamesList.size() <= 0) {
                        recyclerView.setVisibility(View.GONE);
                        tvAllEmptyData.setVisibility(View.VISIBLE);
                        return;
                    }
                    page = 1;
                    // packid must be set before the two follow-up requests, since both put it into
                    // their query.
                    packid = bidPackNamesList.get(0).getPackid();
                    getPackSearchList();
                    getListDetail();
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

    private void getPackSearchList() {
        // Asks for the model and brand filter data of the current pack with category "0"; failures
        // are ignored, which leaves the grade and model headers inactive.
        requestMap = new TreeMap<>();
        requestMap.put("packid", packid);
        requestMap.put("category", "0");
        GoomaHttpApi.httpRequest(activity, URLs.SEARCH_PACK_DATA, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processPackSearchData(activity, resultStr);
                if (null != activity) {
                    // Stored only while the fragment still has its activity, and stamped with the
                    // pack id and category used for the query.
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
     * 获取场次详单
     */
    private void getListDetail() {
        // Same filters as getData but under plural keys ("levelcodes", "modelids", "skunames").
        requestMap = new TreeMap<>();
        requestMap.put("packid", packid);
        requestMap.put("page", String.valueOf(page));
        // Remembers which page this request asked for. Example: load-more asks for page 3, then a
        // refresh sets page to 1; when page 3's reply arrives 3 > 1, so it is dropped instead of
        // being appended to the new first page.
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
                if (requestPage > page) return;
                ResponseData<List<MatchPriceBean>> responseData =
                        ProcessNetData.disposeOptimizationPackDetailList(
                                resultStr);
                List<MatchPriceBean> list =
                        responseData.model;
                int size = list.size();
                // The first page replaces the list and records the page count; an empty first page
                // shows the empty-data view and turns load-more off.
                if (page == 1) {//当前页数是第一页时清空集合数据，再加载
                    detailList.clear();
                    detailPageCount = responseData.getPagecount();//总页数用于刷新判断
                    if (size > 0) {
                        tvAllEmptyData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        sRefreshLayout.setEnableLoadMore(true);
                        detailList.addAll(
                                list);
                    } else {
                        tvAllEmptyData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        sRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // Later pages are appended; an empty later page leaves the list as it was.
                    if (size > 0) {
                        detailList.addAll(
                                list);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                // Steps page back so the next load-more asks for the same page again; page 1 never
                // goes below 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-down refresh: clears the no-more-data state and reloads page 1. The spinner is
        // closed after 1000 ms whether or not the reply has arrived.
        page = 1;
        sRefreshLayout.setNoMoreData(false);
        getListDetail();
        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the next page only while the list holds fewer entries than detailPageCount;
        // otherwise marks the list as having no more data.
        if (detailList.size() < detailPageCount) {
            page++;
            getListDetail();
            sRefreshLayout.finishLoadMore(1000);
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
            sRefreshLayout.finishLoadMore(1000);
        }
    }

    /**
     * Reloads page 1 with the current filters; used by the filter confirms, the price change and
     * the report result. Unlike onRefresh it leaves the no-more-data state as it is.
     */
    public void refreshData() {
        page = 1;
        getListDetail();
    }

    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String showMsg) {
        // The label and its colour are updated even when the choice is unchanged; only the default
        // label keeps the dark colour.
        tvType.setText(showMsg);
        if ("品类型号".equals(showMsg))
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        else
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // Nothing is reloaded when category, brand and model are all unchanged.
        if (categoryid.equals(categoryId) && brandid.equals(brandId) && modelid.equals(modelId)) {
            return;
        }
        // A single model id such as "12" enables the attributes header; an empty value or a list
        // such as "12,15" disables it.
        if (!StringUtils.isNullOrEmpty(modelId) && !modelId.contains(","))
            changeAttributesInfo(true);
        else
            changeAttributesInfo(false);
        // A new model choice clears any attribute (sku) filter before reloading.
        skuName = "";
        categoryid = categoryId;
        brandid = brandId;
        modelid = modelId;
        refreshData();
    }

    @Override
    public void getProgertyModelIds(String modelIds, String msg) {
        // Uses the same one-model rule as modelFilterConfirm, then records the ids and label for
        // later use by click and attributesFilterConfirm.
        if (!StringUtils.isNullOrEmpty(modelIds) && !modelIds.contains(","))
            changeAttributesInfo(true);
        else
            changeAttributesInfo(false);
        setPropertyModelId(modelIds);
        this.msg = msg;
    }

    private void setPropertyModelId(String modelIds) {
        // Only a different value shifts the current id into mLastPropertyId. Example: current "P",
        // new "X" gives last "P", current "X", so the next attributes tap reloads the popup.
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
    public void levelConfirm(String levelCode, String text) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // The label and colour change even when the grade is unchanged; the reload happens only
        // when levelcode changes.
        tvLevel.setText(text);
        if ("物品等级".equals(text))
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        else
            tvLevel.setTextColor(getResources().getColor(R.color.yellow3));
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
        // Sets the sku filter and restores the model label saved from the property callback; the
        // list reloads on every confirm, with no equality check.
        this.skuName = skuName;
        if ("品类型号".equals(msg))
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        else
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        tvType.setText(msg);
        // A non-empty sku choice shows the attributes header in the highlight colour.
        if (!StringUtils.isNullOrEmpty(skuName)) {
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
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvPerformance.setText(text);
        if ("场次".equals(text))
            tvPerformance.setTextColor(getResources().getColor(R.color.tc333));
        else
            tvPerformance.setTextColor(getResources().getColor(R.color.yellow1));
        if (this.packid.equals(packid)) {
            return;
        }
        this.packid = packid;
        refreshData();
    }

    @Override
    public void perfomanceOnClick() {
    }

    /**
     * Closes any open filter popup; each is skipped if it was never created.
     */
    public void dismissPopupWindow() {
        if (filterPopWindowUtil != null)
            filterPopWindowUtil.dismisFilterPopWindow();
        if (levelPopWindowUtil != null)
            levelPopWindowUtil.dismisFilterPopWindow();
        if (perfomancePopWindowUtil != null)
            perfomancePopWindowUtil.dismisFilterPopWindow();
        if (attributesPopWindowUtil != null)
            attributesPopWindowUtil.dismisFilterPopWindow();
    }

    @Override
    public void closeWindow() {

    }

    /**
     * Only the goods id and price are forwarded; the count is not used.
     */
    @Override
    public void confirmWindow(String goodsid, String inputPrice,
                              String inputCount) {
        requestNormalChangePrice(goodsid, inputPrice);
    }


    @Override
    public void confirmWindow2(String goodLevelId, String inputPrice, String inputCount, String selectLabels) {

    }

    /**
     * Posts the new price for one goods item under the current packid, the same id stamped onto
     * the tapped bean. On success it shows the server message and reloads the list; on failure it
     * shows the message in a dialog.
     */
    private void requestNormalChangePrice(String goodsid, String price) {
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
                    refreshData();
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the report screen triggers a reload.
        if (requestCode == WEB_REPORT_DETAIL && resultCode == Activity.RESULT_OK) {
            refreshData();
        }
    }

    /**
     * Fetches the goods item's range price. Only a reply holding a non-empty map stores it on the
     * bean and opens the price window; a failure or an empty map just closes the dialog.
     */
    private void getBidRangePrice(MatchPriceBean matchPriceBean, View view) {
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", matchPriceBean.getPackid());
        requestMap.put("goodsid", matchPriceBean.getGoodsid());
        GoomaHttpApi.httpRequest(getActivity(), URLs.GET_BID_RANGEPRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keyArray = {"rangeprice"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(getActivity(),
                        resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                if (null != map && map.size() > 0) {
                    String rangePrice = map.get(keyArray[0]);
                    matchPriceBean.setRangePrice(rangePrice);
                    clickedNomorlBid(matchPriceBean, view);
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
     * A new price window is built on each tap, with this fragment as its listener, so
     * confirmWindow receives the entered price.
     */
    private void clickedNomorlBid(MatchPriceBean matchPriceBean, View view) {
        ChangePriceWindowUtil priceWindow = new ChangePriceWindowUtil();
        priceWindow.setWindowListener(this);
        priceWindow.showLeakCollectWindow(activity, view, matchPriceBean);
    }

    @Override
    public void onDestroyView() {
        // Destroys every popup that was created, then unbinds the views and drops the unbinder.
        super.onDestroyView();
        if (null != perfomancePopWindowUtil)
            perfomancePopWindowUtil.destroyPopWindow();
        if (null != filterPopWindowUtil)
            filterPopWindowUtil.destroyPopWindow();
        if (null != levelPopWindowUtil)
            levelPopWindowUtil.destroyPopWindow();
        if (null != attributesPopWindowUtil)
            attributesPopWindowUtil.destroyPopWindow();
        unbinder.unbind();
        unbinder = null;
    }


}
