/*
 * Shows a paged, filterable history list of bids on packs of type 7, filtered by model, grade,
 * session and attributes. Creating the view binds the widgets, builds the adapter over a list the
 * fragment owns, then starts two requests: one for the model filter data and one for the first
 * page. Each popup reports its choice back through a listener method. That method updates the
 * shared filter strings and calls refreshData, which resets to page 1 and fetches again. The
 * attribute filter works only after exactly one model is picked, and it reuses the model id
 * gathered by getProgertyModelIds.
 */
package sales.guma.yx.goomasales.ui.optimization;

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
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil2;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;
import sales.guma.yx.goomasales.utils.PerfomancePopWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/***
 * 竞拍记录--竞拍历史
 */
public class OptimizationHistoryFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener,
        PerfomancePopWindowUtil.PerfomanceListener, PerfomancePopWindowUtil.PerformanceOnClickListener,
        FilterPopWindowUtil2.ModelFilterListener, FilterPopWindowUtil2.PropertyListener,
        LevelPopWindowUtil2.LevelListener, AttributesPopWindowUtil.AttributesFilterListener{

    /**
     * Host activity, cast in onCreateView; used as the context for popups, toasts, requests and
     * the layout manager, so any other host activity would throw a ClassCastException there.
     */
    private OptimizationRecordActivity activity;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.tvTopHint)
    TextView tvTopHint;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.iv_performance)
    ImageView ivPerformance;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.performanceFilterLayout)
    LinearLayout performanceFilterLayout;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.tvAllEmptyData)
    TextView tvAllEmptyData;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView so the bound views are not kept
     * past the view's life.
     */
    private Unbinder unbinder;
    /**
     * The same list instance is handed to the adapter, so it is cleared and appended in place
     * rather than replaced; the adapter then only needs notifyDataSetChanged.
     */
    private List<OptimizationPackListBean> mHistoryList;
    private OptimizationHistoryAdapter adapter;
    /**
     * One-based page number sent with each request; reset to 1 by refresh and filter changes,
     * raised by load-more, and lowered again on a failed request.
     */
    private int page = 1;
    /**
     * Set only from the page-1 response and compared against the list size in onLoadMore.
     */
    private int pagecount;

    private PerfomancePopWindowUtil perfomancePopWindowUtil;
    private FilterPopWindowUtil2 filterPopWindowUtil;
    private LevelPopWindowUtil2 levelPopWindowUtil;
    private AttributesPopWindowUtil attributesPopWindowUtil;

    /**
     * Model filter data from getPackSearchList; the model and grade filter clicks do nothing until
     * it has arrived.
     */
    private SearchPackData mSearchPackData;
    private int mPackType = 7;//包类型
    /**
     * Filter values sent by getData when non-empty; several are public, so code outside the
     * fragment can read or set them before calling refreshData.
     */
    public String modelid = "";
    public String levelcode = "";
    public String skuName = "";
    public String brandid = "-1";
    public String categoryid = "-1";
    private String packid = "";//场次Id
    /**
     * Single model id reported by the model popup for the attribute filter; mLastPropertyId holds
     * the id the attribute popup last loaded, so the popup reloads only when they differ.
     */
    private String mPropertyId = "";
    private String mLastPropertyId = "";
    private boolean isAttributesEnabled;//属性筛选背景是否可点
    /**
     * Model label passed with the property ids, later written back into tvType when attributes are
     * confirmed.
     */
    private String msg = "";


    public OptimizationHistoryFragment() {
        // Required empty public constructor
    }

    public static OptimizationHistoryFragment newInstance() {
        OptimizationHistoryFragment fragment = new OptimizationHistoryFragment();
        return fragment;
    }


    /**
     * Binding must come before initView, since initView touches bound views, and activity must be
     * set before the layout manager is built. The two requests then run in parallel, and neither
     * waits for the other.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View contentView = inflater.inflate(R.layout.fragment_optimization_pack, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        activity = (OptimizationRecordActivity) getActivity();
        initView();
        initListener();
        getPackSearchList();
        getData();
        return contentView;
    }

    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        tvTopHint.setVisibility(View.VISIBLE);
        performanceFilterLayout.setVisibility(View.VISIBLE);
        attributesFilterLayout.setVisibility(View.VISIBLE);
        // Load-more does not fire when the rows do not fill the screen.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Starts with the attribute filter greyed out, because no single model is chosen yet.
        changeAttributesInfo(false);
        mHistoryList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new OptimizationHistoryAdapter(R.layout.optimization_history_item ,mHistoryList);
        recyclerView.setAdapter(adapter);
    }
    /**属性筛选背景切换*/
    private void changeAttributesInfo(boolean isEnabled) {
        if (isEnabled) {
            isAttributesEnabled = true;
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
            ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        }else {
            isAttributesEnabled = false;
            tvAttributes.setTextColor(getResources().getColor(R.color.tcccc));
            ivAttributes.setImageResource(R.mipmap.choose_normal);
        }
    }

    private void initListener() {
        sRefreshLayout.setOnRefreshListener(this);
        sRefreshLayout.setOnLoadMoreListener(this);

        // Only taps on the contentRl child are handled. The position indexes mHistoryList
        // directly, which is valid because the adapter shows that same list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.contentRl:
                        OptimizationPackListBean bean = mHistoryList.get(position);
                        MatchPriceBean matchPriceBean = new MatchPriceBean();
                        matchPriceBean.setPackid(bean.getPackid());
                        matchPriceBean.setGoodsid(bean.getGoodsid());//物品id
                        matchPriceBean.setCategoryid(bean.getCategoryid());
                        // The unit price is turned into a string by concatenating it with an empty
                        // string.
                        matchPriceBean.setUserprice(bean.getUserprice()+"");//单件价
                        UIHelper.goOptimizationDetailActy(activity, matchPriceBean, -1 , 10);
                        break;
                }
            }
        });
    }

    /**
     * Each branch first dismisses the other three popups so only one is open at a time. A second
     * tap on the same header closes its popup and returns early, before the arrow changes, so the
     * arrow is reset by that popup's dismiss callback.
     */
    @OnClick({R.id.modelFilterLayout, R.id.levelFilterLayout, R.id.performanceFilterLayout, R.id.attributesFilterLayout})
    public void click(View v){
        switch (v.getId()){
            case R.id.modelFilterLayout://型号筛选
                //隐藏其它筛选弹窗
                if (levelPopWindowUtil != null){
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (perfomancePopWindowUtil != null){
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null){
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                // Model data comes from the async getPackSearchList; until it returns, tapping
                // does nothing.
                if (mSearchPackData == null){
                    return;
                }
                if (filterPopWindowUtil == null){
                    // The popup is created once with the session id current at that moment; later
                    // session changes do not reach this stored copy.
                    mSearchPackData.setPackId(packid);
                    filterPopWindowUtil = new FilterPopWindowUtil2(activity, mSearchPackData);
                    filterPopWindowUtil.setmPackType(mPackType);
                    filterPopWindowUtil.setmListener(this);
                    filterPopWindowUtil.setmPropertyListener(this);
                }
                if (filterPopWindowUtil.isPopWindowShowing()){
                    filterPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                filterPopWindowUtil.showFilterPopWindow(v);
                ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            case R.id.levelFilterLayout://等级筛选
                //隐藏其它筛选弹窗
                if (filterPopWindowUtil != null){
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (perfomancePopWindowUtil != null){
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null){
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                // The grade popup does not use mSearchPackData, yet it still waits for it like the
                // model filter.
                if (mSearchPackData == null){
                    return;
                }
                if (levelPopWindowUtil == null){
                    String[] levelArray = getResources().getStringArray(R.array.level_optimpack_list);// 等级筛选
                    levelPopWindowUtil = new LevelPopWindowUtil2(activity, levelArray);
                    levelPopWindowUtil.setOnLevelListener(this);
                }
                if (levelPopWindowUtil.isPopWindowShowing()){
                    levelPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                levelPopWindowUtil.showFilterPopWindow(v);
                ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            case R.id.performanceFilterLayout://场次筛选
                //隐藏其它筛选弹窗
                if (filterPopWindowUtil != null){
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (levelPopWindowUtil != null){
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null){
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                if (perfomancePopWindowUtil == null){
                    perfomancePopWindowUtil = new PerfomancePopWindowUtil(activity);
                    // Built once with the pack type and a fixed "0" argument; the later listener
                    // wiring lets perfomanceConfirm and perfomanceOnClick receive its events.
                    perfomancePopWindowUtil.initFilterWindow(String.valueOf(mPackType) ,"0");
                    perfomancePopWindowUtil.setPerformanceListener(this);
                    perfomancePopWindowUtil.setPerformanceOnClickListener(this);
                }
                if (perfomancePopWindowUtil.isPopwindowShow()){
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                perfomancePopWindowUtil.showFilterPopWindow(v);
                ivPerformance.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            case R.id.attributesFilterLayout://属性筛选
                // Enabled only by changeAttributesInfo(true), which the model callbacks call when
                // exactly one model id is selected.
                if (!isAttributesEnabled){
                    ToastUtil.showToastMessage(activity, "请选择一个型号后再筛选属性");
                    return;
                }
                //隐藏其它筛选弹窗
                if (perfomancePopWindowUtil != null){
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                }
                if (filterPopWindowUtil != null){
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (levelPopWindowUtil != null){
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                // On first creation the popup always loads for the current mPropertyId; later it
                // reloads (true) only when mPropertyId differs from the id last loaded. For
                // example, picking model 12 then 15 reloads with 15, while reopening with 12 still
                // selected passes false. modelid is then aligned with the id shown so the next
                // query matches the popup.
                if (attributesPopWindowUtil == null) {
                    attributesPopWindowUtil = new AttributesPopWindowUtil(activity);
                    attributesPopWindowUtil.setmPackType(mPackType);
                    attributesPopWindowUtil.showFilterPopWindow(v, packid, mPropertyId, true);
                    attributesPopWindowUtil.setOnAttributesListener(this);
                    mLastPropertyId = mPropertyId;
                    modelid = mPropertyId;
                } else {
                    if (attributesPopWindowUtil.isPopWindowShowing()) {
                        attributesPopWindowUtil.dismisFilterPopWindow();
                        return;
                    }
                    if (mPropertyId.equals(mLastPropertyId)) {
                        attributesPopWindowUtil.showFilterPopWindow(v, packid, mPropertyId, false);
                    } else {
                        attributesPopWindowUtil.showFilterPopWindow(v, packid, mPropertyId, true);
                        mLastPropertyId = mPropertyId;
                        modelid = mPropertyId;
                    }
                }
                ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing no-more-data here lets load-more work again after a previous run hit the end.
        page = 1;
        sRefreshLayout.setNoMoreData(false);
        getData();
        // Closes the refresh header after one second no matter when the response comes back.
        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests another page while the list holds fewer entries than pagecount. For example,
        // with pagecount 120 and 100 rows, page goes up by one and is fetched; once size reaches
        // 120, the footer shows no more data.
        if (mHistoryList.size() < pagecount){
            page++;
            getData();
        }else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Like refresh, the footer is closed on a timer instead of on the response.
        sRefreshLayout.finishLoadMore(1000);
    }

    /***优化方案包--竞拍历史*/
    private void getData() {
        // pressDialogFragment and requestMap are not declared here, so they come from
        // BaseV4Fragment. Each call builds a new map, and the TreeMap keeps the keys sorted.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packtype", String.valueOf(mPackType));// [必填]包类型
        requestMap.put("page", String.valueOf(page));
        // Captures the page this request was built for, so the callback can compare it with the
        // page current when the answer arrives.
        final int requestPage = page;
        requestMap.put("pagesize", "50");
        if (!StringUtils.isNullOrEmpty(levelcode))
            requestMap.put("levelcodes", levelcode);
        // categoryid starts as "-1", which is non-empty, so it is sent even before any model
        // filter is chosen.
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
                // Drops an answer for a page above the current one. For example, if page 3 is
                // requested and a refresh then resets page to 1, the page-3 result arrives with 3
                // > 1 and is ignored, so it cannot be appended to the new list.
                if (requestPage > page) return;
                ResponseData<List<OptimizationPackListBean>> responseData = ProcessNetData.disposeOptimizationPackHistoryList(resultStr);
                List<OptimizationPackListBean> list = responseData.model;
                int size = list.size();
                // Page 1 replaces the list and decides between the list and the empty-state text.
                // It also turns load-more off when nothing came back.
                if (page == 1) {
                    mHistoryList.clear();
                    pagecount = responseData.getPagecount();//总页数
                    if (size > 0) {//有数据
                        tvAllEmptyData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        sRefreshLayout.setEnableLoadMore(true);
                        mHistoryList.addAll(list);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        tvAllEmptyData.setVisibility(View.VISIBLE);
                        sRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    if (size > 0) {
                        mHistoryList.addAll(list);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(activity, msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Rolls the page back after a failed load-more, so the next pull asks for the same
                // page again.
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
     * @description 获取场次、品类信息
     */
    public void getPackSearchList() {
        // Overwrites the inherited requestMap; getData builds its own map as well, so the two
        // requests do not share entries.
        requestMap = new TreeMap<>();
        requestMap.put("packtype", String.valueOf(mPackType));
        requestMap.put("category", "0");
        GoomaHttpApi.httpRequest(activity, URLs.GET_BIDDING_HISTORY_MODELFILTER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processHistoryPackSearchData(activity, resultStr);
                // Checked only after the response has been processed, and before the fields are
                // written.
                if (activity == null)
                    return;
                mSearchPackData = responseData.getDatainfo();
                // The filter data is pinned to category "0", which matches the category value sent
                // in the request.
                mSearchPackData.setCategoryId("0");
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**刷新数据*/
    public void refreshData(){
        // Unlike onRefresh, this does not clear the no-more-data state of the refresh layout.
        page = 1;
        getData();
    }

    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String modelName) {
        tvType.setText(modelName);
        if ("品类型号".equals(modelName)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        if (categoryid.equals(categoryId) && brandid.equals(brandId) && modelid.equals(modelId)) {
            return;
        }
        //有选中型号
        if (!StringUtils.isNullOrEmpty(modelId) && !modelId.contains(",")) {
            changeAttributesInfo(true);
        } else {
            changeAttributesInfo(false);
        }
        // Attribute choices belong to the previous model, so they are cleared before the new
        // query.
        skuName = "";
        categoryid = categoryId;
        brandid = brandId;
        modelid = modelId;
        refreshData();
    }

    @Override
    public void getProgertyModelIds(String modelIds, String msg) {
        //有选中型号
        if (!StringUtils.isNullOrEmpty(modelIds) && !modelIds.contains(",")) {
            changeAttributesInfo(true);
        } else {
            changeAttributesInfo(false);
        }
        setPropertyModelId(modelIds);
        this.msg = msg;
    }

    private void setPropertyModelId(String propertyModelId) {
        // Shifts the old id into mLastPropertyId only on a real change. The attributes click then
        // sees mPropertyId differ from mLastPropertyId and reloads the popup.
        if (!TextUtils.equals(propertyModelId, mPropertyId)) {
            mLastPropertyId = mPropertyId;//Last
            mPropertyId = propertyModelId;//New
        }
    }

    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void levelConfirm(String levelCode, String levelName) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(levelName);
        if ("物品等级".equals(levelName)) {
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
    public void attributesFilterConfirm(String skuNames) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        skuName = skuNames;
        if ("品类型号".equals(msg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        }else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        tvType.setText(msg);
        // Highlights the attribute label only while some SKU names are selected.
        if (!StringUtils.isNullOrEmpty(skuName)) {
            tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
        }else {
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
        }
        refreshData();
    }

    @Override
    public void perfomanceDissmiss() {
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void perfomanceConfirm(String packId, String packname) {
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvPerformance.setText(packname);
        if ("场次".equals(packname)) {
            tvPerformance.setTextColor(getResources().getColor(R.color.tc333));
        } else {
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

    /**
     * Public so the host can close whichever filter popup is open, for example when switching
     * pages.
     */
    public void dismissPopupWindow() {
        if (filterPopWindowUtil != null){
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (levelPopWindowUtil != null){
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if (perfomancePopWindowUtil != null){
            perfomancePopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null){
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the popups created on demand, then unbinds the views. Each popup is
        // null-checked because any of them may never have been opened.
        super.onDestroyView();
        if (perfomancePopWindowUtil != null){
            perfomancePopWindowUtil.destroyPopWindow();
        }
        if (filterPopWindowUtil != null){
            filterPopWindowUtil.destroyPopWindow();
        }
        if (levelPopWindowUtil != null){
            levelPopWindowUtil.destroyPopWindow();
        }
        if (attributesPopWindowUtil != null){
            attributesPopWindowUtil.destroyPopWindow();
        }
        unbinder.unbind();
    }
}
