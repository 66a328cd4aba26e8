/*
 * Shows a paged, filterable history list in a pull-to-refresh RecyclerView, fetched fifty rows per
 * request. onCreateView starts two requests: one for the category and model options
 * (getPackSearchList) and one for the first page (getData). Four popup filters (session,
 * category/model, level, attributes) are created the first time they are tapped. Each confirm
 * callback writes its choice into a filter field and, when the choice changed, calls refreshData,
 * which returns to page 1; getData then builds its request from every non-empty filter field. The
 * attributes filter works only once exactly one model has been picked, and tapping a row opens a
 * report screen built from that row.
 */
package sales.guma.yx.goomasales.ui.new5pack;

import android.os.Bundle;
import android.text.TextUtils;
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
import sales.guma.yx.goomasales.ui.optimization.OptimizationHistoryAdapter;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil2;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;
import sales.guma.yx.goomasales.utils.PerfomancePopWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Implements the callback interfaces of every popup, so each popup reports its dismiss and confirm
 * events straight back to this fragment.
 */
public class New5PackHistoryFragment extends BaseV4Fragment implements OnRefreshListener,
        OnLoadMoreListener, PerfomancePopWindowUtil.PerfomanceListener,PerfomancePopWindowUtil.PerformanceOnClickListener,
        FilterPopWindowUtil2.ModelFilterListener,FilterPopWindowUtil2.PropertyListener,LevelPopWindowUtil2.LevelListener,
        AttributesPopWindowUtil.AttributesFilterListener{
    @BindView(R.id.tvTopHint)
    TextView tvTopHint;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvAllEmptyData)
    TextView tvAllEmptyData;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.iv_performance)
    ImageView ivPerformance;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.performanceFilterLayout)
    LinearLayout performanceFilterLayout;

    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;


    /**
     * Wraps mHistoryList itself, so changing that list and then calling notifyDataSetChanged is
     * how rows are shown.
     */
    private OptimizationHistoryAdapter adapter;
    private New5PackRecordActy activity;
    private Unbinder unbinder;
    private List<OptimizationPackListBean> mHistoryList;
    /**
     * Page number sent with each request, starting at 1. Load-more raises it, refresh and filter
     * changes reset it to 1, and a failed request lowers it again.
     */
    private int page = 1;
    /**
     * Stored only from a page-1 response. onLoadMore compares it with the number of rows already
     * loaded.
     */
    private int pagecount;
    /**
     * Sent as packtype in every request, and also passed to the popups and the report screen.
     */
    private int mPackType = Integer.parseInt("4");//包装类型

    public String modelid="";//型号id
    public String levelcode="";//物品等级
    public String skuName="";//属性
    /**
     * Only compared in modelFilterConfirm to detect a change; getData never sends it.
     */
    public String brandid = "-1";
    /**
     * Starts as "-1", which is non-empty, so the very first request already carries a categoryid.
     */
    public String categoryid="-1";//分类ID
    private String packid = "";//场次id

    private boolean isAttributesEnabled;//属性是否可用
    private  SearchPackData mSearchPackData;//搜索的筛选数据
    private  FilterPopWindowUtil2 filterPopWindowUtil;//搜索筛选
    private PerfomancePopWindowUtil perfomancePopWindowUtil;//业绩筛选
    private LevelPopWindowUtil2 levelPopWindowUtil;
    private AttributesPopWindowUtil attributesPopWindowUtil;
    /**
     * Model id most recently reported by the model popup before confirm. Together with
     * mLastPropertyId it lets the attributes click tell whether the model changed since the last
     * time the attributes popup was shown.
     */
    private String mPropertyId = "";
    private String mLastPropertyId = "";

    public static New5PackHistoryFragment newInstance() {
        New5PackHistoryFragment fragment = new New5PackHistoryFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must be bound before initView runs, because initView touches them at once.
        View contentView = inflater.inflate(R.layout.fragment_optimization_pack, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        // The host is cast to New5PackRecordActy, so this fragment can only be attached to that
        // activity.
        activity = (New5PackRecordActy) getActivity();
        initView();
        initListener();
        // Both requests start together. Until this one succeeds, the model and level filters
        // cannot open.
        getPackSearchList();//获取品类型号等数据

        getData();
        return contentView;
    }

    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));

        tvTopHint.setVisibility(View.VISIBLE);
        performanceFilterLayout.setVisibility(View.VISIBLE);
        attributesFilterLayout.setVisibility(View.VISIBLE);
        // The load-more gesture stays off while the rows do not fill the screen.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Attributes start disabled, because no single model has been chosen yet.
        changeAttributesInfo(false);

        mHistoryList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new OptimizationHistoryAdapter(R.layout.optimization_history_item, mHistoryList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Keeps isAttributesEnabled and the look of the attributes tab in step. The click handler
     * checks the flag before it opens the attributes popup.
     */
    private void changeAttributesInfo(boolean isEnabled){
        if(isEnabled){
            isAttributesEnabled = true;
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
            ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        }else{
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
                switch (view.getId()) {
                    // Copies the tapped row's ids and prices, plus mPackType, into a
                    // MatchPriceBean and hands it to the report screen with the fixed arguments -1
                    // and 10.
                    case R.id.contentRl://跳到报价记录页面
                        OptimizationPackListBean bean = mHistoryList.get(position);
                        MatchPriceBean matchPriceBean = new MatchPriceBean();
                        matchPriceBean.setPackid(bean.getPackid());
                        matchPriceBean.setGoodsid(bean.getGoodsid());
                        matchPriceBean.setCategoryid(bean.getCategoryid());
                        matchPriceBean.setUserprice(bean.getUserprice() + "");
                        matchPriceBean.setPrice(bean.getPrice());
                        matchPriceBean.setPacktype(mPackType);
                        UIHelper.goNew5ReportActy(activity, matchPriceBean, -1, 10);

                        break;
                }
            }
        });
    }

    /**
     * Every case first closes the other popups, so at most one is open at a time. The tapped popup
     * is created once, then reused, and each further tap toggles it. The arrow is flipped up on
     * show and set back by the dismiss and confirm callbacks.
     */
    @OnClick({R.id.performanceFilterLayout,R.id.modelFilterLayout,R.id.levelFilterLayout,R.id.attributesFilterLayout})
    public void click(View view){
        switch (view.getId()) {
            case R.id.performanceFilterLayout:
                if(filterPopWindowUtil != null){
                    filterPopWindowUtil.dismisFilterPopWindow();
                }

                if(levelPopWindowUtil != null){
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if(attributesPopWindowUtil != null){
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }

                // Built on first use with mPackType and "0", and registered for both its selection
                // and click callbacks.
                if(null == perfomancePopWindowUtil){
                    perfomancePopWindowUtil = new PerfomancePopWindowUtil(activity);
                    perfomancePopWindowUtil.initFilterWindow(String.valueOf(mPackType), "0");
                    perfomancePopWindowUtil.setPerformanceListener(this);
                    perfomancePopWindowUtil.setPerformanceOnClickListener(this);
                }
                if(perfomancePopWindowUtil.isPopwindowShow()){
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                }else{
                    perfomancePopWindowUtil.showFilterPopWindow(view);
                    ivPerformance.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;
            case R.id.modelFilterLayout:
                if(levelPopWindowUtil != null){
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if(perfomancePopWindowUtil != null){
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                }
                if(attributesPopWindowUtil != null){
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                // The model and level popups open only after getPackSearchList has filled
                // mSearchPackData. Until then these clicks request that data again and return.
                if(mSearchPackData == null){
                    getPackSearchList();
                    return;
                }
                // The popup is built once, with the packid current at that moment. Later session
                // changes are not copied into mSearchPackData.
                if(filterPopWindowUtil == null){
                    mSearchPackData.setPackId(packid);
                    filterPopWindowUtil = new FilterPopWindowUtil2(activity,mSearchPackData);
                    filterPopWindowUtil.setmPackType(mPackType);
                    filterPopWindowUtil.setmListener(this);
                    filterPopWindowUtil.setmPropertyListener(this);
                }

                if(filterPopWindowUtil.isPopWindowShowing()){
                    filterPopWindowUtil.dismisFilterPopWindow();
                }else{
                    filterPopWindowUtil.showFilterPopWindow(view);
                    ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;
            case R.id.levelFilterLayout:
                if(filterPopWindowUtil != null){
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if(perfomancePopWindowUtil != null){
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                }
                if(attributesPopWindowUtil != null){
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                if(mSearchPackData == null){
                    getPackSearchList();
                    return;
                }
                if(levelPopWindowUtil == null){
                    // Level choices come from a string array resource and are read only when the
                    // popup is first built.
                    String[] levelArray = getResources().getStringArray(R.array.level_optimpack_list);
                    levelPopWindowUtil = new LevelPopWindowUtil2(activity,levelArray);
                    levelPopWindowUtil.setOnLevelListener(this);
                }
                if(levelPopWindowUtil.isPopWindowShowing()){
                    levelPopWindowUtil.dismisFilterPopWindow();
                }else{
                    levelPopWindowUtil.showFilterPopWindow(view);
                    ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;

            case R.id.attributesFilterLayout:
                // isAttributesEnabled is true only after a single model id (non-empty, no comma)
                // has been reported.
                if(isAttributesEnabled){
                    if (perfomancePopWindowUtil != null) {
                        perfomancePopWindowUtil.dismisFilterPopWindow();
                    }

                    if (filterPopWindowUtil != null){
                        filterPopWindowUtil.dismisFilterPopWindow();
                    }

                    if (levelPopWindowUtil != null){
                        levelPopWindowUtil.dismisFilterPopWindow();
                    }


                    // On the first open the last argument is true. The current model id is
                    // recorded as mLastPropertyId and also copied into modelid.
                    if (null == attributesPopWindowUtil) {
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
                        } else {
                            // An unchanged model id reopens the popup with false. A changed one
                            // passes true and records the new id as both last and current model.
                            // For example, with last "7" and current "9", true is passed and both
                            // become "9".
                            if (mPropertyId.equals(mLastPropertyId)) {
                                attributesPopWindowUtil.showFilterPopWindow(view, packid, mPropertyId, false);
                            } else {
                                attributesPopWindowUtil.showFilterPopWindow(view, packid, mPropertyId, true);
                                mLastPropertyId = mPropertyId;
                                modelid = mPropertyId;
                            }
                        }
                    }
                    ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }else {
                    // Shown when no single model is selected.
                    ToastUtil.showToastMessage(activity,"请选择一个型号后再筛选属性");
                }
                break;
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Returns to the first page and clears any earlier no-more-data state, so load-more works
        // again after the reload.
        page = 1;
        sRefreshLayout.setNoMoreData(false);
        getData();
        // Ends the refresh animation after one second, whether or not the request has finished.
        sRefreshLayout.finishRefresh(1000);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Loads the next page while fewer rows are held than pagecount. For example, with
        // pagecount 120 and 100 rows loaded, page goes from 2 to 3. With 120 rows loaded,
        // no-more-data is shown instead.
        if (mHistoryList.size() < pagecount) {
            page++;
            getData();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        sRefreshLayout.finishLoadMore(1000);
    }

    /**
     * Builds a fresh request map from the current page and filters, so values from an earlier
     * request do not carry over. Page-1 results replace the list; later pages are appended.
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packtype", String.valueOf(mPackType));
        requestMap.put("page", String.valueOf(page));
        // Captures the page this request was made for, so the response can be checked against the
        // page as it stands then.
        final int requestPage = page;
        requestMap.put("pagesize", "50");

        // Only non-empty filters are sent. For example, with levelcode "" and modelid "12", the
        // request carries modelids=12 but no levelcodes.
        if(!StringUtils.isNullOrEmpty(levelcode)){
            requestMap.put("levelcodes", levelcode);
        }
        if(!StringUtils.isNullOrEmpty(categoryid)){
            requestMap.put("categoryid", categoryid);
        }
        if(!StringUtils.isNullOrEmpty(modelid)){
            requestMap.put("modelids", modelid);
        }
        if(!StringUtils.isNullOrEmpty(skuName)){
            requestMap.put("skunames", skuName);
        }
        if(!StringUtils.isNullOrEmpty(packid)){
            requestMap.put("packid", packid);
        }
        GoomaHttpApi.httpRequest(activity, URLs.BIDDING_RECORD_OPTIMIZATION_HISTORY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Drops a response for a page beyond the current one. For example, a page-3
                // request still in flight after a refresh has reset page to 1 is ignored (3 > 1).
                if (requestPage > page) return;
                ResponseData<List<OptimizationPackListBean>> responseData = ProcessNetData.disposeOptimizationPackHistoryList(resultStr);
                List<OptimizationPackListBean> list = responseData.model;
                int size = list.size();
                // On page 1 the list is cleared and pagecount is read. With no rows, the
                // empty-data text replaces the list and load-more is turned off.
                if (page == 1) {
                    mHistoryList.clear();
                    pagecount = responseData.getPagecount();
                    if (size > 0) {
                        tvAllEmptyData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        sRefreshLayout.setEnableLoadMore(true);
                        mHistoryList.addAll(list);
                    } else {
                        tvAllEmptyData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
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
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page again. For example, a failed page 3 sets page back to 2, and the next
                // load-more requests page 3 once more. Page 1 is never lowered.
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
     * 获取搜索出货历史数据，品类和型号
     */
    public void getPackSearchList() {
        // Replaces the shared request map with one that carries only packtype and category "0".
        requestMap = new TreeMap<>();
        requestMap.put("packtype", String.valueOf(mPackType));
        requestMap.put("category", "0");

        GoomaHttpApi.httpRequest(activity, URLs.GET_BIDDING_HISTORY_MODELFILTER, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processHistoryPackSearchData(activity, resultStr);

                // The options are stored only while the activity reference is non-null. Their
                // category id is fixed to "0" before the model popup is built from them.
                if (activity != null) {
                    mSearchPackData = responseData.getDatainfo();
                    mSearchPackData.setCategoryId("0");
                }

            }

            // On failure mSearchPackData stays null, and the next model or level click asks again.
            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(activity, msg);
            }

        });
    }

    /**
     * Used by every filter confirm to reload from page 1 with the updated filter fields.
     */
    public void refreshData(){
        page = 1;
        getData();
    }

    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String categoryid, String brandid, String modelids, String showMsg) {
        tvType.setText(showMsg);
        // When the label equals this literal it is drawn in the neutral color; any other label is
        // highlighted.
        if("品类型号".equals(showMsg)){
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        }else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);

        if(this.categoryid.equals(categoryid) && this.brandid.equals(brandid) && this.modelid.equals(modelids)){
            return;
        }

        // Attributes are enabled only for a single model. For example, "12" enables them, while
        // "12,15" or an empty value disables them.
        if(StringUtils.isNullOrEmpty(modelids) || modelids.contains(",")){
            changeAttributesInfo(false);
        }else {
            changeAttributesInfo(true);
        }

        // The attribute filter is cleared whenever the model filter changes, before the reload.
        this.skuName = "";
        this.categoryid = categoryid;
        this.brandid = brandid;
        this.modelid = modelids;

        refreshData();
    }


    /**
     * Label last reported by the model popup. attributesFilterConfirm later writes it into the
     * model tab.
     */
    private String msg = "";
    @Override
    public void getProgertyModelIds(String modelids,String msg) {
        if(StringUtils.isNullOrEmpty(modelids) || modelids.contains(",")){
            changeAttributesInfo(false);
        }else {
            changeAttributesInfo(true);
        }
        setPropertyModelId(modelids);
        this.msg = msg;
    }

    private void setPropertyModelId(String modelids) {
        // Moves the current id into mLastPropertyId only when the id really changes. For example,
        // "7" then "9" gives last "7" and current "9"; a repeated "9" changes nothing.
        if (!TextUtils.equals(modelids, mPropertyId)) {
            mLastPropertyId = mPropertyId;
            mPropertyId = modelids;
        }
    }


    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void levelConfirm(String levelcode,String contentstr) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(contentstr);

        if("物品等级".equals(contentstr)){
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        }else {
            tvLevel.setTextColor(getResources().getColor(R.color.yellow3));
        }

        if(this.levelcode.equals(levelcode)){
            return;
        }
        this.levelcode = levelcode;
        refreshData();
    }

    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void attributesFilterConfirm(String skuName) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        this.skuName = skuName;

        if("品类型号".equals(msg)){
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        }else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        tvType.setText(msg);

        // The attributes tab is highlighted only while some attribute is selected.
        if(!StringUtils.isNullOrEmpty(skuName)){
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
    public void perfomanceConfirm(String packid,String contentstr) {
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvPerformance.setText(contentstr);
        if("场次".equals(contentstr)){
            tvPerformance.setTextColor(getResources().getColor(R.color.tc333));
        }else {
            tvPerformance.setTextColor(getResources().getColor(R.color.yellow1));
        }

        if(this.packid.equals(packid)){
            return;
        }
        this.packid = packid;
        refreshData();
    }

    @Override
    public void perfomanceOnClick() {

    }

    /**
     * Closes every popup created so far; popups never opened are skipped.
     */
    public void dismissPopupWindow() {
        if(filterPopWindowUtil != null){
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if(levelPopWindowUtil != null){
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if(perfomancePopWindowUtil != null){
            perfomancePopWindowUtil.dismisFilterPopWindow();
        }
        if(attributesPopWindowUtil != null){
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The popups are released before unbinding, and only the ones that were ever created.
        if(perfomancePopWindowUtil != null){
            perfomancePopWindowUtil.destroyPopWindow();
        }

        if(filterPopWindowUtil != null){
            filterPopWindowUtil.destroyPopWindow();
        }

        if(levelPopWindowUtil != null){
            levelPopWindowUtil.destroyPopWindow();
        }

        if (attributesPopWindowUtil != null){
            attributesPopWindowUtil.destroyPopWindow();
        }
        unbinder.unbind();
    }

}
