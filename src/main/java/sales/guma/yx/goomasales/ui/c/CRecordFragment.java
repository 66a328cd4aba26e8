/*
 * Shows a paged list of quote rows for one pack (packid) and lets the user narrow it by pack,
 * grade, category/brand/model and SKU attributes, or change a row's price. When the view is
 * created, getData fetches the record list for the fragment's type and takes the first entry's
 * packid. It then loads that pack's search data, which the grade and model popups need before they
 * open, and page 1 of the detail list. Each filter popup reports back through a listener method
 * that updates the shared filter fields (packid, levelcode, categoryid, brandid, modelid, skuName)
 * and usually calls refreshData, which reloads from page 1. detailList is the same list object the
 * adapter renders, so it is only cleared and appended, never reassigned.
 */
package sales.guma.yx.goomasales.ui.c;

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

public class CRecordFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener, PerfomancePopWindowUtil.PerfomanceListener,
        PerfomancePopWindowUtil.PerformanceOnClickListener, FilterPopWindowUtil2.ModelFilterListener,
        FilterPopWindowUtil2.PropertyListener, LevelPopWindowUtil2.LevelListener, AttributesPopWindowUtil.AttributesFilterListener, ChangePriceWindowUtil.ChangePriceWindowListener {

    /**
     * Request code for the report screen; onActivityResult reloads the list only when this code
     * comes back with RESULT_OK.
     */
    private static final int WEB_REPORT_DETAIL = 10;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.iv_performance)
    ImageView ivPerformance;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;

    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;

    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;


    @BindView(R.id.performanceFilterLayout)
    LinearLayout performanceFilterLayout;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;

    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;

    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;


    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvAllEmptyData)
    TextView tvAllEmptyData;


    /**
     * Host activity, cast in onCreateView, so the fragment must be hosted by CRecordActivity;
     * every popup, request and toast uses it as context.
     */
    private CRecordActivity activity;


    /**
     * Replaced wholesale by each getData response; only its first entry is read, to pick the
     * starting packid.
     */
    private List<BidPackListItem> bidPackNamesList;
    /**
     * Current pack: set from the first record in getData, replaced by perfomanceConfirm, and sent
     * with every detail, search and price request.
     */
    public String packid = "";
    private List<MatchPriceBean> detailList;
    /**
     * Page of the detail list last requested, starting at 1; onLoadMore raises it before
     * requesting, a failed load lowers it again, and refreshes reset it to 1.
     */
    private int page = 1;

    private OptimizationPackAdapter adapter;
    /**
     * Page count taken from the page-1 response; onLoadMore compares the number of rows held
     * against it to decide whether another page is fetched.
     */
    private int detailPageCount;
    private Unbinder unbinder;
    /**
     * The four filter popups are built lazily on first tap, reused afterwards, and destroyed in
     * onDestroyView.
     */
    private PerfomancePopWindowUtil perfomancePopWindowUtil;
    private FilterPopWindowUtil2 filterPopWindowUtil;
    private LevelPopWindowUtil2 levelPopWindowUtil;
    private AttributesPopWindowUtil attributesPopWindowUtil;
    /**
     * Null until getPackSearchList succeeds; while null, the grade and model popups refuse to
     * open.
     */
    private SearchPackData mSearchPackData;
    /**
     * Filter values sent with requests; empty strings are left out, but brandid and categoryid
     * start at "-1", which is non-empty, so they are sent from the first request on.
     */
    public String modelid = "";
    public String levelcode = "";
    public String skuName = "";
    public String brandid = "-1";
    public String categoryid = "-1";
    /**
     * Fixed pack type 14, sent as packtype in getData, handed to the performance popup and stamped
     * on each row before it is opened.
     */
    private int mPackType = Integer.parseInt("14");

    /**
     * Model id from the model popup's property callback. mLastPropertyId is the id the attributes
     * popup was last shown for, and a mismatch between the two makes the next open pass true to
     * that popup.
     */
    private String mPropertyId = "";
    private String mLastPropertyId = "";
    /**
     * Label from the property callback, applied to tvType when an attribute choice is confirmed.
     */
    private String msg = "";
    /**
     * List type sent with the record request; it stays 1 unless the arguments bundle carries
     * another value.
     */
    private int type=1;

    /**
     * Stores type in the arguments bundle, where onCreate reads it back; arguments are kept by the
     * framework when the fragment is recreated, unlike constructor parameters.
     */
    public static CRecordFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        CRecordFragment fragment = new CRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        if(bundle!=null){
            type=bundle.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_optimization_pack, container, false);
        // Views must be bound before initView and initListener touch them; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        activity = (CRecordActivity) this.getActivity();
        initView();
        initListener();
        // Every time the view is created, loading starts again from the record list.
        getData();
        return rootView;
    }

    private void initView() {
        // The performance and attributes filter headers are forced visible for this screen.
        performanceFilterLayout.setVisibility(View.VISIBLE);
        attributesFilterLayout.setVisibility(View.VISIBLE);

        // The attributes filter starts disabled until a single model is picked.
        changeAttributesInfo(false);
        bidPackNamesList = new ArrayList<>();
        detailList = new ArrayList<>();

        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // Load-more stays off while the rows do not fill the screen.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new OptimizationPackAdapter(R.layout.optimization_price_item, detailList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Toggles whether the attributes header may open its popup and greys or highlights it; callers
     * pass true only when exactly one model id is chosen.
     */
    private void changeAttributesInfo(boolean change) {
        if (change) {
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
                // Before either action the row is filled in: price is set to its opening price,
                // and the fixed pack type and current packid are added, so both the report screen
                // and the price popup receive the completed bean.
                MatchPriceBean matchPriceBean = detailList.get(position);
                matchPriceBean.setPrice(matchPriceBean.getOpenprice());
                matchPriceBean.setPacktype(mPackType);
                matchPriceBean.setPackid(packid);
                Intent intent;
                switch (view.getId()) {
                    case R.id.llContent:
                        intent = new Intent(activity, CReportActivity.class);
                        intent.putExtra("matchPriceBean", matchPriceBean);
                        intent.putExtra("position", position);
                        // Started from the fragment rather than the activity, so the result
                        // arrives in this fragment's onActivityResult.
                        CRecordFragment.this.startActivityForResult(intent, WEB_REPORT_DETAIL);
                        break;
                    case R.id.tvChangePrice:
                        // A new popup is made for each tap; its confirm comes back through
                        // confirmWindow.
                        ChangePriceWindowUtil priceWindow = new ChangePriceWindowUtil();
                        priceWindow.setWindowListener(CRecordFragment.this);
                        priceWindow.showMatchChangePriceWindow(activity, view, matchPriceBean);
                        break;
                }
            }
        });


    }

    private boolean isAttributesEnabled;

    @OnClick({R.id.performanceFilterLayout, R.id.levelFilterLayout, R.id.modelFilterLayout, R.id.attributesFilterLayout})
    public void click(View v) {
        // Each case first dismisses the other popups, so only the tapped filter's popup can stay
        // open.
        switch (v.getId()) {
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
                // Built once, with the pack type and "1"; later taps only toggle it.
                if (perfomancePopWindowUtil == null) {
                    perfomancePopWindowUtil = new PerfomancePopWindowUtil(activity);
                    perfomancePopWindowUtil.initFilterWindow(String.valueOf(mPackType), "1");
                    perfomancePopWindowUtil.setPerformanceListener(this);
                    perfomancePopWindowUtil.setPerformanceOnClickListener(this);

                }
                // A tap while the popup is showing closes it; otherwise it opens and the arrow
                // turns up until the dismiss callback restores it.
                if (perfomancePopWindowUtil.isPopwindowShow()) {
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                } else {
                    perfomancePopWindowUtil.showFilterPopWindow(v);
                    ivPerformance.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;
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
                // The grade and model popups need the pack's search data; until getPackSearchList
                // has succeeded, a tap here only closes the other popups.
                if (mSearchPackData == null) {
                    return;
                }
                if (levelPopWindowUtil == null) {
                    // Grade options come from a string array resource.
                    String[] levelArray = getResources()
                            .getStringArray(R.array.level_optimpack_list);
                    levelPopWindowUtil = new LevelPopWindowUtil2(activity, levelArray);
                    levelPopWindowUtil.setOnLevelListener(this);
                }
                if (levelPopWindowUtil.isPopWindowShowing()) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                } else {
                    levelPopWindowUtil.showFilterPopWindow(v);
                    ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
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
                if (mSearchPackData == null) {
                    return;
                }
                if (filterPopWindowUtil == null) {
                    // The popup is built once from mSearchPackData, with the current packid
                    // written into it first.
                    mSearchPackData.setPackId(packid);
                    filterPopWindowUtil = new FilterPopWindowUtil2(activity, mSearchPackData);
                    filterPopWindowUtil.setmPackType(0);
                    filterPopWindowUtil.setmListener(this);
                    filterPopWindowUtil.setmPropertyListener(this);

                }
                if (filterPopWindowUtil.isPopWindowShowing()) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                } else {
                    filterPopWindowUtil.showFilterPopWindow(v);
                    ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }

                break;
            case R.id.attributesFilterLayout:
                // Opens only when a single model is selected; otherwise a toast asks the user to
                // choose a model first.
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
                    // The first open passes true and records the property id as both the
                    // last-shown id and modelid.
                    if (attributesPopWindowUtil == null) {
                        attributesPopWindowUtil = new AttributesPopWindowUtil(activity);
                        attributesPopWindowUtil.setmPackType(0);
                        attributesPopWindowUtil.showFilterPopWindow(v, packid, mPropertyId, true);
                        attributesPopWindowUtil.setOnAttributesListener(this);
                        mLastPropertyId = mPropertyId;
                        modelid = mPropertyId;
                    } else {
                        if (attributesPopWindowUtil.isPopWindowShowing()) {
                            attributesPopWindowUtil.dismisFilterPopWindow();
                            return;
                        }
                        // Later opens pass true only when the property id changed since the last
                        // open. For example, mPropertyId "7" against mLastPropertyId "5" passes
                        // true, and both fields then become "7".
                        if (mPropertyId.equals(mLastPropertyId)) {
                            attributesPopWindowUtil.showFilterPopWindow(v, packid, mPropertyId, false);
                        } else {
                            attributesPopWindowUtil.showFilterPopWindow(v, packid, mPropertyId, true);
                            mLastPropertyId = mPropertyId;
                            modelid = mPropertyId;
                        }

                    }
                    ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                } else {
                    ToastUtil.showToastMessage(activity, "请选择一个型号后再筛选属性");
                }

                break;

        }
    }

    /**
     * First request of a load: fetches the record list for the fragment's type, with a progress
     * dialog that every callback dismisses.
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        // Asks for page 1 with 50 rows. The filter keys here are singular (levelcode, modelid,
        // skuname), while getListDetail sends the plural forms.
        requestMap = new TreeMap<>();
        requestMap.put("packtype", String.valueOf(mPackType));
        requestMap.put("type", String.valueOf(type));
        requestMap.put("page", "1");
        requestMap.put("pagesize", "50");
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
                if (responseData.getErrcode() == 0) {
                    bidPackNamesList = responseData.getDatainfo();
                    // A non-empty reply resets paging, selects the first record's pack, and then
                    // starts the search-data and detail requests one after the other without
                    // waiting between them. An empty or null list shows the empty view instead; a
                    // non-zero errcode changes nothing on screen.
                    if (bidPackNamesList != null && bidPackNamesList.size() > 0) {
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

    /**
     * Loads search data for the current pack and stores it stamped with packid, category "0" and
     * pack type 14; on failure nothing happens and mSearchPackData keeps its previous value.
     */
    private void getPackSearchList() {
        requestMap = new TreeMap<>();
        requestMap.put("packid", packid);
        requestMap.put("category", "0");
        GoomaHttpApi.httpRequest(activity, URLs.SEARCH_PACK_DATA, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processPackSearchData(activity,
                        resultStr);
                if (activity != null && responseData.getErrcode() == 0 && responseData.getDatainfo() != null) {
                    mSearchPackData = responseData.getDatainfo();
                    mSearchPackData.setPackId(packid);
                    mSearchPackData.setCategoryId("0");
                    mSearchPackData.setmPackType(Integer.parseInt("14"));
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * Requests the page held in page for packid, 50 rows, with every non-empty filter under plural
     * keys such as levelcodes and modelids.
     */
    private void getListDetail() {
        requestMap = new TreeMap<>();
        requestMap.put("packid", packid);
        requestMap.put("page", String.valueOf(page));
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
        // Captured so the reply can be compared with page after it arrives.
        final int requestPage = page;
        GoomaHttpApi.httpRequest(activity, URLs.GET_SHOP_CURRENT_QUOTE, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                // A reply for a later page than the current one is stale: the list was reloaded.
                if (requestPage > page) {
                    return;
                }
                ResponseData<List<MatchPriceBean>> responseData = ProcessNetData.disposeOptimizationPackDetailList(resultStr);
                List<MatchPriceBean> list = responseData.model;
                // For example, if load-more sets page to 3 and a refresh resets it to 1 before the
                // reply comes back, requestPage 3 is greater than 1 and the reply is dropped.
                int size = list.size();
                // A page-1 reply replaces all rows and records the page count; an empty first page
                // shows the empty view and turns load-more off.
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
                } else {
                    // Later pages only append; an empty later page leaves the rows as they were.
                    if (size > 0) {
                        detailList.addAll(list);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                // A failed page is undone, so the next pull asks for it again: page 3 fails, page
                // drops back to 2, and the next load-more requests 3 again.
                if (page > 1) {
                    page--;
                }
                ToastUtil.showToastMessage(activity, msg);
            }
        });
    }


    /**
     * Clears the no-more-data state and requests page 1; the refresh spinner is closed after 1000
     * ms whatever the reply does.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        sRefreshLayout.setNoMoreData(false);
        getListDetail();
        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // For example, with detailPageCount 120: holding 50 rows, page goes from 1 to 2; holding
        // 100, it goes to 3; holding 150, no request is made and the footer shows no more data.
        if (detailList.size() < detailPageCount) {
            // The page number advances before the request is sent, and the response handler
            // appends whenever page is not 1 and not below the page that was asked for.
            page++;
            getListDetail();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The load-more indicator is closed after 1000 ms whether or not a page was requested.
        sRefreshLayout.finishLoadMore(1000);
    }

    /**
     * Reloads page 1 with the current filters; used after a filter change, a price change, or an
     * OK result from the report screen.
     */
    public void refreshData() {
        page = 1;
        getListDetail();
    }

    //品类型号
    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String selectCiId, String selectBrandId,
                                   String selectModelId, String showMsg) {

        // The label is drawn in tc333 when it equals the fixed category/model text and in yellow3
        // for any other text.
        tvType.setText(showMsg);
        if ("品类型号".equals(showMsg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // If category, brand and model are all unchanged, only the label and arrow update and no
        // request is made.
        if (categoryid.equals(selectCiId) && brandid.equals(selectBrandId)
                && modelid.equals(selectModelId)) {

        } else {
            // A single id enables the attributes filter: "12" enables it, while "" or "12,15"
            // disables it. skuName is cleared, so no attribute filter picked for an earlier model
            // goes out with the new one.
            if (StringUtils.isNullOrEmpty(selectModelId) || selectModelId.contains(",")) {

                changeAttributesInfo(false);
            } else {
                changeAttributesInfo(true);
            }
            skuName = "";
            categoryid = selectCiId;
            brandid = selectBrandId;
            modelid = selectModelId;
            refreshData();
        }
    }

    /**
     * Applies the same single-id rule as modelFilterConfirm and remembers the id and label, but
     * does not reload the list.
     */
    @Override
    public void getProgertyModelIds(String id, String msg) {
        if (StringUtils.isNullOrEmpty(id) || id.contains(",")) {
            changeAttributesInfo(false);
        } else {
            changeAttributesInfo(true);
        }
        setPropertyModelId(id);
        this.msg = msg;
    }


    /**
     * Only a real change shifts the old id into mLastPropertyId: "5" then "7" leaves last "5" and
     * current "7", and a repeated "7" changes nothing.
     */
    private void setPropertyModelId(String id) {
        if (!TextUtils.equals(id, mPropertyId)) {
            mLastPropertyId = mPropertyId;
            mPropertyId = id;
        }
    }

    //等级
    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void levelConfirm(String selectLevelCode, String showMsg) {
        // The label is drawn in tc333 when it equals the fixed grade text and in yellow3
        // otherwise; the list reloads only when the grade code changes.
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(showMsg);
        if ("物品等级".equals(showMsg)) {
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvLevel.setTextColor(getResources().getColor(R.color.yellow3));
        }
        if (levelcode.equals(selectLevelCode)) {

        } else {
            levelcode = selectLevelCode;
            refreshData();
        }
    }

    //属性
    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * Always reloads, even when the same SKU name is confirmed again. tvType takes the label
     * stored by getProgertyModelIds, and tvAttributes is highlighted only when an SKU name is set.
     */
    @Override
    public void attributesFilterConfirm(String selectSkuName) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        skuName = selectSkuName;
        if ("品类型号".equals(msg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        tvType.setText(msg);
        if (!StringUtils.isNullOrEmpty(selectSkuName)) {
            tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
        } else {
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
        }
        refreshData();
    }


    //场次
    @Override
    public void perfomanceDissmiss() {
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void perfomanceConfirm(String selectPackId, String showMsg) {
        // The label is drawn in tc333 when it equals the fixed pack text and in yellow1 otherwise;
        // the list reloads only when a different pack is chosen.
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvPerformance.setText(showMsg);
        if ("场次".equals(showMsg)) {
            tvPerformance.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvPerformance.setTextColor(getResources().getColor(R.color.yellow1));
        }
        if (packid.equals(selectPackId)) {

        } else {
            packid = selectPackId;
            refreshData();
        }

    }

    @Override
    public void perfomanceOnClick() {
    }

    /**
     * Public so the host activity can close whichever filter popup is open.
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

    @Override
    public void confirmWindow(String id, String price, String count) {
        // The count argument from the price popup is not sent.
        requestNormalChangePrice(id, price);
    }

    @Override
    public void confirmWindow2(String goodLevelId, String price, String count, String selectLabels) {

    }

    /**
     * Submits the new price for one goods id in the current pack. With errcode 0, it shows the
     * server's message and reloads page 1; a failure shows its message in a dialog.
     */
    private void requestNormalChangePrice(String id, String price) {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packid);
        requestMap.put("goodsid", id);
        requestMap.put("price", price);
        GoomaHttpApi.httpRequest(activity, URLs.SUBMIT_SHOP_QUOTE, requestMap, new AbsResponsHandler() {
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
        // Reloads only for the report request code with RESULT_OK; a cancelled report leaves the
        // rows as they are.
        if (requestCode == WEB_REPORT_DETAIL && resultCode == Activity.RESULT_OK) {
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases each popup that was built, then the view bindings; unbinder is nulled after
        // unbinding.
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
