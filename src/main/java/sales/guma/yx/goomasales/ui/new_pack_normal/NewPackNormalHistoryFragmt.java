/*
 * Shows a paged list of past pack records for pack type 18 and narrows it with four popup filters:
 * session, model, level and attribute. onCreateView binds the views, builds the list and
 * listeners, then requests the model/level search data and the first page. Each popup reports back
 * through a listener callback that updates a shared filter field (packid, modelid, categoryid,
 * levelcode or skuName). When that value changes, refreshData resets to page 1, and getData
 * rebuilds the request from the current fields. Opening any popup first dismisses the other three,
 * so at most one is visible, and tapping a row opens NewPackNormalReportActy through the host
 * activity.
 */
package sales.guma.yx.goomasales.ui.new_pack_normal;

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
import sales.guma.yx.goomasales.bean.MatchPriceBean;
import sales.guma.yx.goomasales.bean.OptimizationPackListBean;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil2;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;
import sales.guma.yx.goomasales.utils.PerfomancePopWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class NewPackNormalHistoryFragmt extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener, PerfomancePopWindowUtil.PerfomanceListener,
        PerfomancePopWindowUtil.PerformanceOnClickListener, FilterPopWindowUtil2.ModelFilterListener,FilterPopWindowUtil2.PropertyListener, LevelPopWindowUtil2.LevelListener,
        AttributesPopWindowUtil.AttributesFilterListener {
    /**
     * Host activity, cast in onCreateView before initView runs, because the layout manager,
     * popups, dialogs, toasts and requests all use it as their context.
     */
    private NewPackNormalRecordActy activity;
    private Unbinder unbinder;
    /**
     * The adapter wraps the same list instance as mHistoryList, so getData changes that list in
     * place and then calls notifyDataSetChanged.
     */
    private NewPackHistoryRecordAdapter adapter;
    private List<OptimizationPackListBean> mHistoryList;
    private PerfomancePopWindowUtil perfomancePopWindowUtil;
    /**
     * page is the 1-based page sent to the server. pagecount is read from the page-1 response and
     * compared against the loaded item count in onLoadMore. mPackType becomes 18 and is sent as
     * packtype by both requests and passed to the popups.
     */
    private int pagecount, page = 1, mPackType = Integer.parseInt("18");

    /**
     * Stays null until getPackSearchList succeeds; the model and level branches of click check it
     * before opening their popups.
     */
    private SearchPackData mSearchPackData;
    private FilterPopWindowUtil2 filterPopWindowUtil;
    private AttributesPopWindowUtil attributesPopWindowUtil;
    private LevelPopWindowUtil2 levelPopWindowUtil;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.iv_performance)
    ImageView ivPerformance;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.tvTopHint)
    TextView tvTopHint;
    @BindView(R.id.tvAllEmptyData)
    TextView tvAllEmptyData;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.performanceFilterLayout)
    LinearLayout performanceFilterLayout;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;

    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;

    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    /**
     * Current filter values. getData sends each one only when it is non-empty, so "-1" for
     * categoryid is sent on the first load. brandid is never sent; it only helps
     * modelFilterConfirm decide whether the model selection changed.
     */
    public String modelid = "", levelcode = "", skuName = "", brandid = "-1", categoryid = "-1";
    /**
     * Session chosen in the performance popup. It is sent with every page request and passed to
     * the attributes popup when it opens.
     */
    private String packid = "";
    /**
     * mPropertyId is the model id last reported by the property listener. mLastPropertyId is the
     * id the attributes popup last loaded, and comparing the two decides whether the popup
     * reloads.
     */
    private String mPropertyId = "";
    private String mLastPropertyId = "";
    /**
     * True only while exactly one model id is selected; the attributes branch of click checks it
     * before opening the popup.
     */
    private boolean isAttributesEnabled;
    /**
     * Label from the property callback; attributesFilterConfirm later writes it into tvType.
     */
    private String msg = "";

    /**
     * Takes no arguments; all filter state starts from the field defaults.
     */
    public static NewPackNormalHistoryFragmt newInstance() {

        return new NewPackNormalHistoryFragmt();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_optimization_pack, container, false);
        // Binding must come before initView and initListener, since both touch bound views.
        unbinder = ButterKnife.bind(this, contentView);
        this.activity = (NewPackNormalRecordActy) getActivity();
        initView();
        initListener();
        // The search data must arrive before the model and level filters can open; until
        // getPackSearchList succeeds, tapping them closes the other popups and requests the
        // search data again.
        getPackSearchList();
        // Loads page 1 with the default filters; it runs alongside the search-data request and
        // does not wait for it.
        getData();
        return contentView;
    }

    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        tvTopHint.setVisibility(View.VISIBLE);
        performanceFilterLayout.setVisibility(View.VISIBLE);
        attributesFilterLayout.setVisibility(View.VISIBLE);
        // Load-more stays off while the list does not fill the screen, so a short first page does
        // not trigger onLoadMore.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // The attribute filter starts disabled because no single model is chosen yet.
        changeAttributesInfo(false);
        // The list must exist before the adapter is created on the next lines, since the adapter
        // keeps this same instance.
        mHistoryList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new NewPackHistoryRecordAdapter(R.layout.item_new_pack_normal_history, mHistoryList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Keeps the isAttributesEnabled flag and the attribute header's look in step: dark text with
     * the active arrow when enabled, grey text with the plain icon when disabled.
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
        // Only taps on the contentRl child are handled. They copy the row's pack, goods, category,
        // price and model into a MatchPriceBean for the report screen.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.contentRl:
                        OptimizationPackListBean bean = mHistoryList.get(position);
                        MatchPriceBean matchPriceBean = new MatchPriceBean();
                        matchPriceBean.setPackid(bean.getPackid());
                        // The row's packtype string is parsed to an int here, so a non-numeric
                        // value would throw.
                        matchPriceBean.setPacktype(Integer.parseInt(bean.getPacktype()));
                        matchPriceBean.setGoodsid(bean.getGoodsid());
                        matchPriceBean.setCategoryid(bean.getCategoryid());
                        // The row price fills both the open price and the price, each turned into
                        // a string by concatenation.
                        matchPriceBean.setOpenprice(bean.getPrice() + "");
                        matchPriceBean.setPrice(bean.getPrice() + "");
                        matchPriceBean.setUserprice(bean.getUserprice() + "");
                        matchPriceBean.setModelname(bean.getModelname());
                        matchPriceBean.setStatus(99);
                        Intent intent = new Intent(activity, NewPackNormalReportActy.class);
                        intent.putExtra("itemInfo", matchPriceBean);
                        // Passes position -1 to the report screen instead of the tapped index.
                        intent.putExtra("position", -1);
                        // Started through the host activity, so request code 10 comes back to the
                        // activity and not to this fragment.
                        activity.startActivityForResult(intent, 10);
                        break;
                }

            }
        });
    }

    /**
     * Every branch first dismisses the other popups. It then creates its own popup on first use,
     * and a tap while that popup is showing only closes it. Otherwise the popup opens and its
     * arrow flips to point up.
     */
    @OnClick({R.id.performanceFilterLayout, R.id.attributesFilterLayout, R.id.modelFilterLayout, R.id.levelFilterLayout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.attributesFilterLayout:
                if (isAttributesEnabled) {
                    if (perfomancePopWindowUtil != null) {
                        perfomancePopWindowUtil.dismisFilterPopWindow();//防止两个弹窗同时显示
                    }
                    if (filterPopWindowUtil != null)
                        filterPopWindowUtil.dismisFilterPopWindow();
                    if (levelPopWindowUtil != null)
                        levelPopWindowUtil.dismisFilterPopWindow();
                    // On first creation the popup always loads (flag true) for the current
                    // property id. That id is also copied into modelid, so the next page request
                    // filters by it.
                    if (attributesPopWindowUtil == null) {
                        attributesPopWindowUtil = new AttributesPopWindowUtil(activity);
                        attributesPopWindowUtil.setmPackType(mPackType);
                        attributesPopWindowUtil.showFilterPopWindow(view, packid, mPropertyId, true);
                        attributesPopWindowUtil.setOnAttributesListener(this);
                        mLastPropertyId = mPropertyId;
                        modelid = mPropertyId;
                    } else {
                        if (attributesPopWindowUtil.isPopWindowShowing()) {
                            attributesPopWindowUtil.dismisFilterPopWindow();
                            return;
                        }
                        // If the property id has not changed since the popup last loaded, it
                        // reopens without reloading. Otherwise it reloads, records the new id as
                        // last loaded and copies it into modelid.
                        if (mPropertyId.equals(mLastPropertyId)) {
                            attributesPopWindowUtil.showFilterPopWindow(view, packid, mPropertyId, false);
                        } else {
                            attributesPopWindowUtil.showFilterPopWindow(view, packid, mPropertyId, true);
                            mLastPropertyId = mPropertyId;
                            modelid = mPropertyId;
                        }
                    }
                    ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                } else {
                    // The attribute header is disabled until exactly one model is chosen, so the
                    // tap only shows this hint.
                    ToastUtil.showToastMessage(activity, "请选择一个型号后再筛选属性");
                }
                break;
            case R.id.levelFilterLayout:
                if (filterPopWindowUtil != null)
                    filterPopWindowUtil.dismisFilterPopWindow();
                if (perfomancePopWindowUtil != null) {
                    perfomancePopWindowUtil.dismisFilterPopWindow();//防止两个弹窗同时显示
                }
                if (attributesPopWindowUtil != null)
                    attributesPopWindowUtil.dismisFilterPopWindow();
                if (mSearchPackData == null) {
                    getPackSearchList();
                    return;
                }
                if (levelPopWindowUtil == null) {
                    // The level labels come from a string array resource, read once when the popup
                    // is first built.
                    String[] strings = getResources().getStringArray(R.array.level_optimpack_list);
                    levelPopWindowUtil = new LevelPopWindowUtil2(activity, strings);
                    levelPopWindowUtil.setOnLevelListener(this);
                }
                if (levelPopWindowUtil.isPopWindowShowing()) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                levelPopWindowUtil.showFilterPopWindow(view);
                ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            case R.id.modelFilterLayout:
                if (levelPopWindowUtil != null)
                    levelPopWindowUtil.dismisFilterPopWindow();
                if (perfomancePopWindowUtil != null) {
                    perfomancePopWindowUtil.dismisFilterPopWindow();//防止两个弹窗同时显示
                }
                if (attributesPopWindowUtil != null)
                    attributesPopWindowUtil.dismisFilterPopWindow();
                if (mSearchPackData == null) {
                    getPackSearchList();
                    return;
                }
                if (filterPopWindowUtil == null) {
                    // The session id is copied into the search data only here, when the popup is
                    // first created; later session changes do not update it.
                    mSearchPackData.setPackId(packid);
                    filterPopWindowUtil = new FilterPopWindowUtil2(activity, mSearchPackData);
                    filterPopWindowUtil.setmPackType(mPackType);
                    filterPopWindowUtil.setmListener(this);
                    filterPopWindowUtil.setmPropertyListener(this);
                }

                if (filterPopWindowUtil.isPopWindowShowing()) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                filterPopWindowUtil.showFilterPopWindow(view);
                ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);

                break;
            case R.id.performanceFilterLayout:
                if (filterPopWindowUtil != null)
                    filterPopWindowUtil.dismisFilterPopWindow();
                if (levelPopWindowUtil != null)
                    levelPopWindowUtil.dismisFilterPopWindow();
                if (attributesPopWindowUtil != null)
                    attributesPopWindowUtil.dismisFilterPopWindow();
                if (perfomancePopWindowUtil == null) {
                    perfomancePopWindowUtil = new PerfomancePopWindowUtil(activity);
                    // The performance popup is set up with the pack type and the string "0".
                    perfomancePopWindowUtil.initFilterWindow(String.valueOf(mPackType), "0");
                    perfomancePopWindowUtil.setPerformanceListener(this);
                    perfomancePopWindowUtil.setPerformanceOnClickListener(this);
                }
                if (perfomancePopWindowUtil.isPopwindowShow()) {
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                perfomancePopWindowUtil.showFilterPopWindow(view);
                ivPerformance.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;

        }

    }

    /**
     * Pull-to-refresh starts again at page 1 and clears the no-more-data state so load-more works
     * again. finishRefresh(1000) closes the header after a fixed delay, whether or not the request
     * has finished.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.page = 1;
        sRefreshLayout.setNoMoreData(false);
        getData();
        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // Compares the number of loaded rows with pagecount. With 50 rows per page and pagecount
        // 120, two pages give 100 < 120, so page 3 is requested. After that 120 is not below 120,
        // so the footer shows no more data.
        int size = mHistoryList.size();
        if (size < pagecount) {
            this.page++;
            getData();
        } else
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        sRefreshLayout.finishLoadMore(1000);
    }

    /**
     * pressDialogFragment and requestMap are not declared in this class, so they come from
     * BaseV4Fragment. Each call replaces requestMap with a new TreeMap, which keeps the keys
     * sorted.
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packtype", String.valueOf(mPackType));
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");
        if (!StringUtils.isNullOrEmpty(levelcode))
            requestMap.put("levelcodes", levelcode);
        if (!StringUtils.isNullOrEmpty(categoryid))
            requestMap.put("categoryid", categoryid);
        if (!StringUtils.isNullOrEmpty(modelid))
            requestMap.put("modelids", modelid);
        if (!StringUtils.isNullOrEmpty(skuName))
            requestMap.put("skunames", skuName);
        if (!StringUtils.isNullOrEmpty(packid))
            requestMap.put("packid", packid);
        GoomaHttpApi.httpRequest(activity, URLs.BIDDING_RECORD_OPTIMIZATION_HISTORY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<OptimizationPackListBean>> responseData = ProcessNetData.disposeOptimizationPackHistoryList(resultStr);
                List<OptimizationPackListBean> data = responseData.model;
                int size = data.size();
                // Page 1 replaces the whole list and refreshes pagecount. An empty first page
                // shows the empty-data text, hides the list and turns off load-more. Later pages
                // only append.
                if (1 == page) {
                    mHistoryList.clear();
                    pagecount = responseData.getPagecount();
                    if (size > 0) {
                        tvAllEmptyData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        sRefreshLayout.setEnableLoadMore(true);
                        mHistoryList.addAll(data);
                    } else {
                        tvAllEmptyData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        sRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    if (size > 0)
                        mHistoryList.addAll(data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String errorMsg) {
                ToastUtil.showToastMessage(activity, errorMsg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Rolls back the page bumped by onLoadMore. If page 3 fails, page returns to 2,
                // and the next pull-up asks for page 3 again.
                if (page > 1) {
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
     * Asks for the model/level filter data for this pack type with category "0". This request
     * replaces requestMap too, so it shares the map field with getData.
     */
    public void getPackSearchList() {
        requestMap = new TreeMap<>();
        requestMap.put("packtype", String.valueOf(mPackType));
        requestMap.put("category", "0");
        GoomaHttpApi.httpRequest(activity, URLs.GET_BIDDING_HISTORY_MODELFILTER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processHistoryPackSearchData(activity, resultStr);
                // The result is kept only while the fragment still has a host activity. Its
                // category id is forced to "0" to match the request.
                if (activity != null) {
                    mSearchPackData = responseData.getDatainfo();
                    mSearchPackData.setCategoryId("0");
                }
            }

            // On failure mSearchPackData stays null, so tapping the model or level filter
            // requests the search data again.
            @Override
            public void doFailure(String errorMsg) {
                ToastUtil.showToastMessage(activity, errorMsg);
            }
        });
    }

    /**
     * Unlike onRefresh, this does not clear the no-more-data state on the refresh layout.
     */
    public void refreshData() {
        this.page = 1;
        getData();
    }

    //查询条件回调区
    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * The header label and colour always update: dark for the default label, highlighted
     * otherwise. The list reloads only if the category, brand or model ids changed.
     */
    @Override
    public void modelFilterConfirm(String categoryIds, String brandIds, String modelIds, String typeName) {
        tvType.setText(typeName);
        if ("品类型号".equals(typeName)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        if (categoryid.equals(categoryIds) && brandid.equals(brandIds) && modelid.equals(modelIds)) {
            return;
        }
        // A single model id enables the attribute filter, for example "12". Both "12,15" and an
        // empty value disable it.
        if (!StringUtils.isNullOrEmpty(modelIds) && !modelIds.contains(",")) {
            changeAttributesInfo(true);
        } else {
            changeAttributesInfo(false);
        }
        // The attribute choice belongs to the previous model, so it is cleared before the reload.
        skuName = "";//清除属性名称
        categoryid = categoryIds;
        brandid = brandIds;
        modelid = modelIds;
        refreshData();
    }

    /**
     * Uses the same single-model rule as modelFilterConfirm to enable attributes. It also records
     * the property id and label for the attributes popup, but does not reload the list.
     */
    @Override
    public void getProgertyModelIds(String propertyModelIds, String msg) {
        if (!StringUtils.isNullOrEmpty(propertyModelIds) && !propertyModelIds.contains(",")) {
            changeAttributesInfo(true);
        } else {
            changeAttributesInfo(false);
        }
        setPropertyModelId(propertyModelIds);
        this.msg = msg;
    }

    /**
     * Only a real change moves the current id into mLastPropertyId. The two then differ, so the
     * next attributes tap reloads the popup. Reporting the same id twice leaves both unchanged.
     */
    private void setPropertyModelId(String propertyModelIds) {
        if (!TextUtils.equals(propertyModelIds, mPropertyId)) {
            mLastPropertyId = mPropertyId;
            mPropertyId = propertyModelIds;
        }
    }

    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * Label and colour always update, but the list reloads only when the level code differs from
     * the current one.
     */
    @Override
    public void levelConfirm(String code, String label) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(label);
        if ("物品等级".equals(label)) {
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvLevel.setTextColor(getResources().getColor(R.color.yellow3));
        }
        if (levelcode.equals(code)) {
            return;
        }
        levelcode = code;
        refreshData();
    }

    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * The chosen attribute id becomes the skunames filter. The model header is relabelled from
     * msg, and the list always reloads, even if the value is unchanged.
     */
    @Override
    public void attributesFilterConfirm(String clickedAttributesId) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        skuName = clickedAttributesId;
        if ("品类型号".equals(msg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        tvType.setText(msg);
        if (!StringUtils.isNullOrEmpty(clickedAttributesId)) {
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
     * The parameter hides the field of the same name, so the field is reached through this. The
     * list reloads only when the session actually changes, and the highlight colour here is
     * yellow1, not yellow3.
     */
    @Override
    public void perfomanceConfirm(String packid, String filterMsg) {
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvPerformance.setText(filterMsg);
        if ("场次".equals(filterMsg)) {
            tvPerformance.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvPerformance.setTextColor(getResources().getColor(R.color.yellow1));
        }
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
     * Closes all four popups; public so code outside this fragment can call it.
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
        if (attributesPopWindowUtil != null)
            attributesPopWindowUtil.dismisFilterPopWindow();
    }

    /**
     * Each popup that was created is destroyed before unbinding, which releases the ButterKnife
     * view references bound in onCreateView.
     */
    @Override
    public void onDestroyView() {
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
    }

}
