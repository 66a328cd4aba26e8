/*
 * Shows a paged list of quote records for one bidding pack and lets the user narrow it by pack,
 * model, item level and attributes through four popups. onCreateView binds the views and builds
 * the adapter over detailList, then getData loads the pack list, takes the first pack's id, and
 * starts both the filter-data request and the first detail page. Each popup's confirm callback
 * writes the shared filter fields (packid, categoryid, brandid, modelid, levelcode, skuName) and
 * calls refreshData, which resets page to 1 and refetches. Every request reuses the inherited
 * requestMap and pressDialogFragment fields, so each call replaces the previous map.
 */
package sales.guma.yx.goomasales.ui.bjk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import sales.guma.yx.goomasales.ui.optimization.OptimizationDetailActivty;
import sales.guma.yx.goomasales.ui.optimization.OptimizationPackAdapter;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil2;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;
import sales.guma.yx.goomasales.utils.PerfomancePopWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Acts as its own refresh/load-more listener and as the callback for every filter popup and the
 * change-price window, so all user input arrives back in this one object.
 */
public class BjkRecordFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener,
        PerfomancePopWindowUtil.PerfomanceListener, PerfomancePopWindowUtil.PerformanceOnClickListener,
        FilterPopWindowUtil2.ModelFilterListener, FilterPopWindowUtil2.PropertyListener, LevelPopWindowUtil2.LevelListener,
        AttributesPopWindowUtil.AttributesFilterListener, ChangePriceWindowUtil.ChangePriceWindowListener {
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvAllEmptyData)
    TextView tvAllEmptyData;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.iv_performance)
    ImageView ivPerformance;
    @BindView(R.id.performanceFilterLayout)
    LinearLayout performanceFilterLayout;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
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

    /**
     * Released in onDestroyView after the popups are destroyed; it is set to null there.
     */
    private Unbinder unbinder;
    /**
     * Built once over detailList, so detailList must be changed in place (clear/addAll) and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private OptimizationPackAdapter adapter;

    /**
     * Cast from getActivity() in onCreateView, so this fragment can only be hosted by
     * BjkRecordActivity; it is also the context handed to every request and popup.
     */
    private BjkRecordActivity activity;
    /**
     * The four popup helpers are created lazily on first open and then reused; any of them may
     * still be null, which is why every dismiss and destroy is null-checked.
     */
    private PerfomancePopWindowUtil perfomancePopWindowUtil;
    private FilterPopWindowUtil2 filterPopWindowUtil;
    private LevelPopWindowUtil2 levelPopWindowUtil;
    private AttributesPopWindowUtil attributesPopWindowUtil;
    /**
     * Filled from the first request in getData; only its first entry is read, to choose the
     * initial packid.
     */
    private List<BidPackListItem> bidPackNamesList;
    /**
     * 报价列表集合
     */
    private List<MatchPriceBean> detailList;
    /**
     * Taken from the page-1 response only and compared with detailList.size() in onLoadMore to
     * decide whether another page is requested.
     */
    private int detailPageCount;
    /**
     * Sent as packtype with the pack-list request, passed to the pack popup, and written onto each
     * bean before the change-price window or the detail screen opens.
     */
    private int mPackType = 6;
    /**
     * Comes from the newInstance arguments and is sent only with the pack-list request; it stays 1
     * when no arguments are present.
     */
    private int type = 1;
    /**
     * Page number for the next detail request: reset to 1 on refresh or filter change, raised by
     * load-more, and lowered again when a later page fails.
     */
    private int page = 1;
    /**
     * Empty until getData selects the first pack; afterwards changed only by the pack popup.
     */
    public String packid = "";
    public String modelid = "";
    public String levelcode = "";
    public String skuName = "";
    /**
     * "-1" is non-empty, so brandid and categoryid are sent with every request until the model
     * popup supplies other values.
     */
    public String brandid = "-1";
    public String categoryid = "-1";
    /**
     * Stays null until getPackSearchList succeeds; the model and level popups refuse to open while
     * it is null.
     */
    private SearchPackData mSearchPackData;
    /**
     * Set only through changeAttributesInfo; the attributes popup opens only while it is true.
     */
    private boolean isAttributesEnabled;

    /**
     * mPropertyId is the single model id most recently reported by the model popup;
     * mLastPropertyId is the id the attributes popup last fetched for. A mismatch makes the next
     * open of the attributes popup fetch again.
     */
    private String mPropertyId = "";
    private String mLastPropertyId = "";
    /**
     * Model label reported with the model ids; attributesFilterConfirm writes it into tvType once
     * attributes are confirmed.
     */
    private String msg = "";
    /**
     * Request code for the detail screen; onActivityResult reloads the list only for this code
     * with RESULT_OK.
     */
    private static final int WEB_REPORT_DETAIL = 10;

    //创建Fragment实例
    public static BjkRecordFragment newInstance(int type) {
        // The type is passed through arguments rather than a constructor so the value is restored
        // by the framework along with the fragment; onCreate reads it back.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        BjkRecordFragment fragment = new BjkRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments type keeps its default of 1.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_optimization_pack, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        // Views are bound before initView because initView uses the bound fields; getData runs
        // last because its callbacks use the adapter and listeners set up just before.
        activity = (BjkRecordActivity) getActivity();
        initView();
        initListener();
        getData();
        return contentView;
    }

    private void initView() {
        // Only the pack and attributes filters are made visible here; the attributes filter starts
        // disabled because no single model is chosen yet.
        performanceFilterLayout.setVisibility(View.VISIBLE);
        attributesFilterLayout.setVisibility(View.VISIBLE);
        changeAttributesInfo(false);
        bidPackNamesList = new ArrayList<>();
        detailList = new ArrayList<>();
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));
        //内容不满一页时不能上拉加载
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter keeps this list instance, so later clears and additions to detailList show
        // after notifyDataSetChanged.
        adapter = new OptimizationPackAdapter(R.layout.optimization_price_item, detailList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Turns the attributes filter on or off: dark text and a filled arrow when enabled, grey text
     * and the normal icon when disabled. The flag it sets is what the attributes click handler
     * checks.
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
        // Both child clicks first copy openprice into price and stamp the current pack type and
        // pack id on the tapped bean, so the change-price window and the detail screen get the
        // same prepared bean.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MatchPriceBean matchPriceBean = detailList.get(position);
                matchPriceBean.setPrice(matchPriceBean.getOpenprice());
                matchPriceBean.setPacktype(mPackType);
                matchPriceBean.setPackid(packid);
                switch (view.getId()) {
                    case R.id.tvChangePrice:
                        ChangePriceWindowUtil priceWindow = new ChangePriceWindowUtil();
                        priceWindow.setWindowListener(BjkRecordFragment.this);
                        // Confirming in this window comes back through confirmWindow, which sends
                        // the new price.
                        priceWindow.showMatchChangePriceWindow(activity, view, matchPriceBean);
                        break;
                    case R.id.llContent:
                        Intent intent = new Intent(activity, OptimizationDetailActivty.class);
                        intent.putExtra("matchPriceBean", matchPriceBean);
                        intent.putExtra("position", position);
                        // Started from the fragment rather than the activity so the result is
                        // delivered to this fragment's onActivityResult.
                        BjkRecordFragment.this.startActivityForResult(intent, WEB_REPORT_DETAIL);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Each branch first closes the other popups so at most one filter popup is open, then toggles
     * its own: a second tap on an open popup closes it. Opening flips the arrow up; the popup's
     * dismiss callback flips it back.
     */
    @OnClick({R.id.performanceFilterLayout, R.id.levelFilterLayout, R.id.modelFilterLayout, R.id.attributesFilterLayout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.performanceFilterLayout://场次
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                // Created on first use with the current pack type and then reused.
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
            case R.id.levelFilterLayout://物品等级
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (perfomancePopWindowUtil != null) {
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                // The level popup stays closed until the pack filter data has loaded.
                if (mSearchPackData == null) {
                    return;
                }
                // The level choices come from a string array resource, read only when the popup is
                // first created.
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
                break;
            case R.id.modelFilterLayout://型号
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (perfomancePopWindowUtil != null) {
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                // The model popup needs the search data for the pack, so nothing opens until
                // getPackSearchList has succeeded.
                if (mSearchPackData == null) {
                    return;
                }
                // Built once from the search data current at that moment; later opens reuse the
                // same instance and data.
                if (filterPopWindowUtil == null) {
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
            case R.id.attributesFilterLayout://属性
                // Opens only after a single model has been chosen; otherwise a toast asks for a
                // model first.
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
                        //首次打开时加载筛选参数
                        attributesPopWindowUtil = new AttributesPopWindowUtil(activity);
                        attributesPopWindowUtil.setmPackType(0);
                        // The last argument true makes the first open fetch the attribute options;
                        // the current model id is then recorded as the last fetched one and also
                        // used as modelid.
                        attributesPopWindowUtil.showFilterPopWindow(view, packid, mPropertyId, true);
                        attributesPopWindowUtil.setOnAttributesListener(this);
                        mLastPropertyId = mPropertyId;
                        modelid = mPropertyId;
                    } else {
                        // A tap while open just closes it and returns, so the arrow icon below is
                        // not set to up.
                        if (attributesPopWindowUtil.isPopWindowShowing()) {
                            attributesPopWindowUtil.dismisFilterPopWindow();
                            return;
                        }
                        //对比两次记录的商品ID是否一致
                        if (mPropertyId.equals(mLastPropertyId)) {
                            //显示历史记录，不网络重新获取筛选参数
                            attributesPopWindowUtil.showFilterPopWindow(view, packid, mPropertyId, false);
                        } else {
                            //更新
                            attributesPopWindowUtil.showFilterPopWindow(view, packid, mPropertyId, true);
                            mLastPropertyId = mPropertyId;
                            modelid = mPropertyId;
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
     * Loads the pack list (page 1, 50 per page) with the current filters; only non-empty filters
     * are sent. On success the first pack becomes packid and two follow-up requests start at once:
     * the filter data and page 1 of the details. An empty pack list shows the empty view instead.
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packtype", String.valueOf(mPackType));
        requestMap.put("type", String.valueOf(type));
        // The pack-list request always asks for page 1, independent of the page field.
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
                // A non-zero errcode leaves the list untouched; the progress dialog was already
                // closed above.
                ResponseData<List<BidPackListItem>> responseData = ProcessNetData.disposeOfferPriceListData(activity, resultStr);
                if (responseData.getErrcode() == 0) {
                    bidPackNamesList = responseData.getDatainfo();
                    if (bidPackNamesList != null && bidPackNamesList.size() > 0) {
                        // page is reset before getListDetail so the first detail response takes
                        // the page-1 path, clearing the list and reading the page count.
                        page = 1;
                        packid = bidPackNamesList.get(0).getPackid();
                        getPackSearchList();
                        getListDetail();
                    } else {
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

    //请求当前场次的筛选数据
    private void getPackSearchList() {
        // Fetches the filter options for the current pack with category "0"; the result feeds the
        // model and level popups.
        requestMap = new TreeMap<>();
        requestMap.put("packid", packid);
        requestMap.put("category", "0");
        GoomaHttpApi.httpRequest(activity, URLs.SEARCH_PACK_DATA, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processPackSearchData(activity, resultStr);
                // The response is parsed before the null check, so the check only guards the field
                // writes below.
                if (activity == null) {
                    return;
                }

                mSearchPackData = responseData.getDatainfo();
                // The pack id and category are written onto the result so the popups built from it
                // refer to the same pack.
                mSearchPackData.setPackId(packid);
                mSearchPackData.setCategoryId("0");
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(activity, msg);
            }
        });
    }

    //获取报价列表
    private void getListDetail() {
        // Requests one page of 50 quote records for the current pack and filters. Here level,
        // model and sku are sent under plural keys (levelcodes, modelids, skunames), unlike
        // getData.
        requestMap = new TreeMap<>();
        requestMap.put("packid", packid);
        requestMap.put("page", String.valueOf(page));
        // The page is captured when the request is sent so the response can be checked against the
        // page that is current when it arrives.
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
                // Drops a response for a page beyond the current one. Example: page 2 is loading,
                // the user refreshes so page becomes 1; when the page-2 reply arrives, 2 > 1 and
                // it is ignored instead of being appended to the fresh list.
                if (requestPage > page) return;
                ResponseData<List<MatchPriceBean>> responseData = ProcessNetData.disposeOptimizationPackDetailList(resultStr);
                List<MatchPriceBean> list = responseData.model;
                int size = list.size();
                // Page 1 replaces the list and reads the page count; an empty first page shows the
                // empty view and turns load-more off. Later pages are appended only when
                // non-empty.
                if (page == 1) {
                    detailList.clear();
                    detailPageCount = responseData.getPagecount();
                    if (size > 0) {
                        tvAllEmptyData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        sRefreshLayout.setEnableLoadMore(true);
                        detailList.addAll(list);
                    } else {
                        tvAllEmptyData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        sRefreshLayout.setEnableLoadMore(false);
                    }
                } else if (size > 0) {
                    detailList.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                ToastUtil.showToastMessage(activity, msg);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1; setNoMoreData(false) turns load-more back on after an earlier
        // finishLoadMoreWithNoMoreData.
        page = 1;
        sRefreshLayout.setNoMoreData(false);
        getListDetail();
        // The refresh animation ends after one second whether or not the request has returned.
        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Another page is requested only while fewer items are held than the page count from the
        // first page. Example: page count 120 with 50 items loaded requests page 2; with 120
        // loaded the layout is marked as having no more data.
        if (detailList.size() < detailPageCount) {
            page++;
            getListDetail();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        sRefreshLayout.finishLoadMore(1000);
    }

    /**
     * Reloads page 1 with the current filters; used by every filter change, a successful price
     * change and a positive result from the detail screen.
     */
    public void refreshData(){
        page = 1;
        getListDetail();
    }
    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String showMsg) {
        // The label always updates, turning dark only when it reads the default "品类型号"; the list
        // reloads only when category, brand or model actually changed.
        tvType.setText(showMsg);
        if ("品类型号".equals(showMsg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        if (this.categoryid.equals(categoryId) && this.brandid.equals(brandId) && this.modelid.equals(modelId)) {
        } else {
            // A single model id enables the attributes filter; an empty id or a comma-separated
            // list disables it. Example: "12" enables, "12,15" disables.
            if (!StringUtils.isNullOrEmpty(modelId) && !modelId.contains(",")) {
                changeAttributesInfo(true);
                //可以筛选属性
            } else {
                changeAttributesInfo(false);
            }
            // The sku filter is cleared because attribute choices belong to the previous model.
            skuName = "";
            this.categoryid = categoryId;
            this.brandid = brandId;
            this.modelid = modelId;
            refreshData();
        }
    }

    /**
     * Called by the model popup with the chosen ids before confirmation; it sets the attributes
     * filter state and stores the ids and label for the attributes popup and
     * attributesFilterConfirm.
     */
    @Override
    public void getProgertyModelIds(String modelIds, String msg) {
        if (!StringUtils.isNullOrEmpty(modelIds) && !modelIds.contains(",")) {
            changeAttributesInfo(true);
            //可以筛选属性
        } else {
            changeAttributesInfo(false);
        }
        setPropertyModelId(modelIds);
        this.msg = msg;
    }

    /**
     * Only the current id is recorded here; mLastPropertyId changes when attributes are fetched.
     * The attributes popup uses this pair to decide whether to fetch again.
     */
    private void setPropertyModelId(String modelIds) {
        mPropertyId = modelIds;
    }

    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void levelConfirm(String levelCode, String text) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(text);
        // The label turns dark only for the default "物品等级"; the list reloads only when the level
        // code changed.
        if ("物品等级".equals(text)) {
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvLevel.setTextColor(getResources().getColor(R.color.yellow3));
        }
        if (this.levelcode.equals(levelCode)) {
        } else {
            this.levelcode = levelCode;
            refreshData();
        }
    }

    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * Takes the sku filter from the attributes popup, restores the model label saved by
     * getProgertyModelIds, highlights the attributes label when an sku is set and reloads page 1
     * every time, even if the sku is unchanged.
     */
    @Override
    public void attributesFilterConfirm(String skuName) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        this.skuName = skuName;
        if ("品类型号".equals(msg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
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
    public void perfomanceDissmiss() {
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * Updates the pack label, dark only for the default "场次", and reloads only when a different
     * pack was picked.
     */
    @Override
    public void perfomanceConfirm(String packid, String text) {
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvPerformance.setText(text);
        if ("场次".equals(text)) {
            tvPerformance.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvPerformance.setTextColor(getResources().getColor(R.color.yellow1));
        }
        if (this.packid.equals(packid)) {
        } else {
            this.packid = packid;
            refreshData();
        }
    }

    @Override
    public void perfomanceOnClick() {

    }

    /**
     * Closes whichever of the four popups have been created; those never opened are still null and
     * are skipped.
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
     * Only goodsid and price are used; the count from the window is ignored.
     */
    @Override
    public void confirmWindow(String goodsid, String inputPrice, String inputCount) {
        requestNormalChangePrice(goodsid,inputPrice);
    }

    @Override
    public void confirmWindow2(String goodLevelId, String inputPrice, String inputCount, String selectLabels) {

    }
    //普通物品改价接口
    private void requestNormalChangePrice(String goodsid,String price) {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid",packid);
        requestMap.put("goodsid",goodsid);
        requestMap.put("price",price);
        GoomaHttpApi.httpRequest(activity, URLs.BIDDING_MATCHUP_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(activity, resultStr);
                if (responseData.getErrcode()== 0) {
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
        // Only a positive result from the detail screen triggers a reload; cancelling leaves the
        // list as it is.
        if (requestCode == WEB_REPORT_DETAIL && resultCode == Activity.RESULT_OK) {
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Popups are destroyed before the views are unbound, since they were shown from those
        // views.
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
        unbinder=null;
    }
}
