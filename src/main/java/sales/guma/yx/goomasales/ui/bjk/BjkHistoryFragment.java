/*
 * Shows a paged, filterable history list of optimization packs for the hosting BjkRecordActivity.
 * onCreateView binds the views, builds the list and adapter, then requests the filter data
 * (getPackSearchList) and page 1 of the list (getData). Four filter tabs open popups that answer
 * through the listener interfaces this fragment implements; each confirm callback updates fields
 * such as modelid, levelcode, skuName or packid and calls refreshData, which reloads from page 1
 * with every non-empty filter. Pull-to-refresh and load-more share the page and pagecount counters
 * with getData, and the level and model tabs do nothing until the filter data has arrived.
 */
package sales.guma.yx.goomasales.ui.bjk;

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
 * The fragment implements every popup listener itself, so each popup is handed this fragment as
 * its callback target and reports confirm and dismiss events back here.
 */
public class BjkHistoryFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener, PerfomancePopWindowUtil.PerfomanceListener
        , PerfomancePopWindowUtil.PerformanceOnClickListener, FilterPopWindowUtil2.ModelFilterListener, FilterPopWindowUtil2.PropertyListener
        , LevelPopWindowUtil2.LevelListener, AttributesPopWindowUtil.AttributesFilterListener{
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.tvTopHint)
    TextView tvTopHint;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvAllEmptyData)
    TextView tvAllEmptyData;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    private Unbinder unbinder;
    /**
     * Set in onCreateView by casting getActivity(); the host must be a BjkRecordActivity or the
     * cast throws ClassCastException. It is the context for popups, dialogs, toasts and requests.
     */
    private BjkRecordActivity activity;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.performanceFilterLayout)
    LinearLayout performanceFilterLayout;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;


    /**剩余天数图标*/
    @BindView(R.id.ivSort)
    ImageView ivSort;
    /**剩余天数*/
    @BindView(R.id.tvSort)
    TextView tvSort;
    /**场次图标*/
    @BindView(R.id.iv_performance)
    ImageView ivPerformance;
    /**场次*/
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    /**属性图标*/
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    /**属性*/
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;

    /**
     * Handed to the adapter in initView; a page 1 result clears it, later pages append to it, and
     * notifyDataSetChanged follows each change.
     */
    private List<OptimizationPackListBean> mHistoryList;
    private OptimizationHistoryAdapter adapter;
    /**
     * Taken from the first page's response only; onLoadMore compares the number of loaded rows
     * against it.
     */
    private int pagecount;
    /**
     * 1-based page requested by getData; reset to 1 by refresh and filter changes, raised by
     * load-more, lowered again when a request fails.
     */
    private int page = 1;
    /**
     * Sent as packtype on every request and passed to the model, performance and attributes
     * popups.
     */
    private int mPackType = 6;
    /**
     * 场次筛选弹框
     */
    private PerfomancePopWindowUtil perfomancePopWindowUtil;
    /**
     * Filter data from getPackSearchList; null until that request succeeds, and the level and
     * model tabs return early while it is null.
     */
    private SearchPackData mSearchPackData;
    public String modelid="";//型号过滤
    public String levelcode = "";//等级过滤
    public String skuName = "";//属性过滤
    /**
     * brandid and categoryid start at -1; categoryid is non-empty, so getData sends it, while
     * brandid is only compared in modelFilterConfirm and never sent.
     */
    public String brandid = "-1";
    public String categoryid = "-1";
    /**
     * Empty means no pack filter; set by perfomanceConfirm and also given to the model and
     * attributes popups.
     */
    private String packid = ""; // 根据packid过滤（属于哪一个场次）
    /** 筛选弹窗 */
    private FilterPopWindowUtil2 filterPopWindowUtil;
    /**
     * Model id reported by the model popup's property listener; the attributes popup loads
     * attributes for this id.
     */
    private String mPropertyId = "";
    /**
     * True only while a single model id is selected (non-empty, no comma); otherwise the
     * attributes tab shows a toast instead of a popup.
     */
    private boolean isAttributesEnabled;
    /**
     * Property id used for the last attribute load; compared with mPropertyId to decide whether
     * the attributes popup must reload.
     */
    private String mLastPropertyId = "";
    /** 等级筛选弹窗 */
    private LevelPopWindowUtil2 levelPopWindowUtil;
    /** 属性筛选弹出框 */
    private AttributesPopWindowUtil attributesPopWindowUtil;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;

    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    /**
     * Label saved by getProgertyModelIds; it is written to the type tab only when attributes are
     * confirmed.
     */
    private String msg="";


    public static BjkHistoryFragment newInstance(){
        return new BjkHistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and binding come first because initView and initListener use the bound views.
        View view = inflater.inflate(R.layout.fragment_optimization_pack, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = (BjkRecordActivity) getActivity();
        initView();
        initListener();
        // The filter data and the first page are requested independently; neither waits for the
        // other.
        getPackSearchList();
        getData();
        return view;
    }

    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));
        tvTopHint.setVisibility(View.VISIBLE);
        performanceFilterLayout.setVisibility(View.VISIBLE);
        attributesFilterLayout.setVisibility(View.VISIBLE);
        // With this off, a list too short to fill the screen never triggers onLoadMore.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // The attributes tab starts disabled until a single model is chosen.
        changeAttributesInfo(false);
        mHistoryList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new OptimizationHistoryAdapter(R.layout.optimization_history_item, mHistoryList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 改变属性过滤选项
     */
    private void changeAttributesInfo(boolean isEnabled){
        // Keeps the flag and the tab's look in step: enabled draws tc333 text with the hover
        // arrow, disabled draws tcccc text with the normal icon.
        if (isEnabled){
            isAttributesEnabled = true;
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
            ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        }
        else{
            isAttributesEnabled = false;
            tvAttributes.setTextColor(getResources().getColor(R.color.tcccc));
            ivAttributes.setImageResource(R.mipmap.choose_normal);
        }
    }

    private void initListener() {
        sRefreshLayout.setOnRefreshListener(this);
        sRefreshLayout.setOnLoadMoreListener(this);
        // Only taps on a row's contentRl view are handled; the row at that position is copied into
        // a MatchPriceBean and the detail screen is opened with it.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OptimizationPackListBean bean;
                switch (view.getId()) {
                    case R.id.contentRl:
                        bean = mHistoryList.get(position);
                        MatchPriceBean matchPriceBean = new MatchPriceBean();
                        matchPriceBean.setPackid(bean.getPackid());
                        matchPriceBean.setGoodsid(bean.getGoodsid());
                        matchPriceBean.setCategoryid(bean.getCategoryid());
                        // userprice becomes a string by concatenation with an empty string.
                        matchPriceBean.setUserprice(""+bean.getUserprice());
                        UIHelper.goOptimizationDetailActy(activity,matchPriceBean, -1,10);
                        break;
                }
            }
        });
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.performanceFilterLayout, R.id.modelFilterLayout, R.id.levelFilterLayout
            , R.id.attributesFilterLayout})
    public void click(View view) {
        // Every branch first closes the other popups so only one shows at a time; tapping a tab
        // whose popup is already open closes it and returns, and showing a popup turns that tab's
        // arrow up until its dismiss callback resets it.
        switch (view.getId()) {

            case R.id.levelFilterLayout:
                if (null != filterPopWindowUtil) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (null != perfomancePopWindowUtil) {
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                }
                if (null != attributesPopWindowUtil){
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                // The level tab does nothing until the filter data has loaded.
                if (mSearchPackData == null) return;
                // Popups are built lazily on first use and reused on later taps.
                if (null == levelPopWindowUtil) {
                    String [] levelArray = getResources().getStringArray(R.array.level_optimpack_list);
                    levelPopWindowUtil = new LevelPopWindowUtil2(activity,levelArray);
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
                if (null != levelPopWindowUtil) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (null != perfomancePopWindowUtil) {
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                }
                if (null != attributesPopWindowUtil){
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                if (mSearchPackData == null) return;
                if (null == filterPopWindowUtil) {
                    // packid is written into the filter data once, when this popup is built.
                    mSearchPackData.setPackId(packid);
                    filterPopWindowUtil = new FilterPopWindowUtil2(activity,mSearchPackData);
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
                if (null != filterPopWindowUtil) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (null != levelPopWindowUtil) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (null != attributesPopWindowUtil){
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                // This popup does not depend on mSearchPackData, so it can open before the filter
                // request completes.
                if (null == perfomancePopWindowUtil) {
                    perfomancePopWindowUtil = new PerfomancePopWindowUtil(activity);
                    perfomancePopWindowUtil.initFilterWindow(String.valueOf(mPackType), "0");
                    perfomancePopWindowUtil.setPerformanceListener(this);
                    perfomancePopWindowUtil.setPerformanceOnClickListener(this);
                }
                if(perfomancePopWindowUtil.isPopwindowShow()){
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                perfomancePopWindowUtil.showFilterPopWindow(view);
                ivPerformance.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;

            case R.id.attributesFilterLayout:
                if (isAttributesEnabled){
                    if (null != perfomancePopWindowUtil) {
                        perfomancePopWindowUtil.dismisFilterPopWindow();
                    }
                    if (null != filterPopWindowUtil) {
                        filterPopWindowUtil.dismisFilterPopWindow();
                    }
                    if (null != levelPopWindowUtil) {
                        levelPopWindowUtil.dismisFilterPopWindow();
                    }
                    // The first open always loads attributes (last argument true) and records the
                    // id it loaded for.
                    if (null == attributesPopWindowUtil){
                        attributesPopWindowUtil = new AttributesPopWindowUtil(activity);
                        attributesPopWindowUtil.setmPackType(mPackType);
                        attributesPopWindowUtil.showFilterPopWindow(view,packid,mPropertyId,true);
                        attributesPopWindowUtil.setOnAttributesListener(this);
                        mLastPropertyId = mPropertyId;
                        // The chosen property model also becomes the list's model filter for the
                        // next getData.
                        modelid = mPropertyId;
                    }
                    else{
                        if (attributesPopWindowUtil.isPopWindowShowing()) {
                            attributesPopWindowUtil.dismisFilterPopWindow();
                            return;
                        }
                        // Reopening reloads attributes only when the property id changed since the
                        // last load: id 12 both times passes false, while 12 then 15 passes true
                        // and records 15.
                        if (mPropertyId.equals(mLastPropertyId)){
                            attributesPopWindowUtil.showFilterPopWindow(view,packid,mPropertyId,false);
                        }
                        else{
                            attributesPopWindowUtil.showFilterPopWindow(view,packid,mPropertyId,true);
                            mLastPropertyId = mPropertyId;
                            modelid = mPropertyId;
                        }
                    }
                    ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                else{
                    // Tapping the disabled tab only explains that a model must be chosen first.
                    ToastUtil.showToastMessage(activity,"请选择一个型号后再筛选属性");
                }
                break;

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1 and clears the no-more-data state so load-more works again after the
        // list had been exhausted.
        page = 1;
        sRefreshLayout.setNoMoreData(false);
        getData();
        // The refresh indicator closes after 1000 ms whether or not the request has finished.
        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With pagecount 120 and 100 rows loaded after two pages of 50, page becomes 3; once 120
        // or more rows are loaded, load-more is closed with no more data.
        if (mHistoryList.size() < pagecount) {
            page += 1;
            getData();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Like refresh, the footer closes after 1000 ms independent of the response.
        sRefreshLayout.finishLoadMore(1000);
    }

    //查询优化服务列表，默认全部
    private void getData() {
        // The progress dialog is dismissed by doSuccess, doFailure and hideLoadingDialog.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        // requestMap and pressDialogFragment are inherited fields; the map is rebuilt on every
        // call so filters from an earlier call are not carried over.
        requestMap = new TreeMap<>();
        requestMap.put("packtype",String.valueOf(mPackType));

        requestMap.put("page", String.valueOf(page));
        // Captured so the callback can tell which page its response belongs to.
        final int requestPage = page;
        requestMap.put("pagesize", "50");
        // Only non-empty filters are sent; an empty string means no filter for that field.
        if (!StringUtils.isNullOrEmpty(levelcode)) {
            requestMap.put("levelcodes",levelcode);
        }
        if (!StringUtils.isNullOrEmpty(categoryid)) {
            requestMap.put("categoryid", categoryid);
        }
        if (!StringUtils.isNullOrEmpty(modelid)) {
            requestMap.put("modelids", modelid);
        }
        if (!StringUtils.isNullOrEmpty(skuName)) {
            requestMap.put("skunames", skuName);
        }
        if (!StringUtils.isNullOrEmpty(packid)) {
            requestMap.put("packid", packid);
        }
        GoomaHttpApi.httpRequest(activity, URLs.BIDDING_RECORD_OPTIMIZATION_HISTORY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Drops a late response: if a refresh set page back to 1 while page 3 was loading,
                // requestPage 3 is greater than page 1 and those rows are ignored.
                if (requestPage > page) return;
                ResponseData<List<OptimizationPackListBean>> responseData = ProcessNetData.disposeOptimizationPackHistoryList(resultStr);
                List<OptimizationPackListBean> list = responseData.model;
                int size = list.size();
                // Page 1 replaces the list and records pagecount; an empty first page shows the
                // empty view and turns load-more off.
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
                    // Later pages append their rows; an empty later page leaves the list as it is.
                    if (size > 0) {
                        mHistoryList.addAll(list);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                // Rolls back the increment made in onLoadMore so the next load-more asks for the
                // same page: page 3 fails, page returns to 2, and the next load-more requests 3
                // again.
                if (page > 1) {
                    page -= 1;
                }
                ToastUtil.showToastMessage(activity, msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    public void getPackSearchList() {
        // Fetches the model and brand filter data for this pack type across all categories; on
        // failure nothing is stored, so the level and model tabs stay inert unless a later call
        // succeeds.
        requestMap = new TreeMap<>();
        requestMap.put("packtype",String.valueOf(mPackType));
        requestMap.put("category","0");//根据packtype查询所有品类
        GoomaHttpApi.httpRequest(activity, URLs.GET_BIDDING_HISTORY_MODELFILTER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processHistoryPackSearchData(activity,resultStr);
                // The response is stored only while the activity reference is set, and its
                // category id is set to 0 to match the request.
                if (null != activity) {
                    mSearchPackData = responseData.getDatainfo();
                    mSearchPackData.setCategoryId("0");
                }
            }

            @Override
            public void doFailure(String msg) {
            }
        });
    }



    // 外部调用
    public void refreshData(){
        // Public entry for the host and the path every filter confirm takes; unlike onRefresh it
        // leaves the no-more-data state as it is.
        page = 1;
        getData();
    }


    @Override
    public void modelFiterDismiss() {
        // Turns the tab arrow back down once the model popup closes.
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String categoryid, String brandId, String modelid, String msg) {
        // The label and its color change even when the selection turns out to be unchanged.
        tvType.setText(msg);
        if ("品类型号".equals(msg)){
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        }
        else{
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // No reload when category, brand and model all equal the current values.
        if(this.categoryid.equals(categoryid) && this.brandid.equals(brandId) && this.modelid.equals(modelid)){
            return;
        }
        // A single model id (no comma) enables the attributes tab; several ids or none disable it.
        if (!StringUtils.isNullOrEmpty(modelid) && !modelid.contains(",")){
            changeAttributesInfo(true);
        }
        else{
            changeAttributesInfo(false);
        }
        // Attribute names were picked for the previous model, so they are cleared before the
        // reload.
        skuName="";
        this.categoryid = categoryid;
        this.brandid = brandId;
        this.modelid = modelid;
        refreshData();
    }

    @Override
    public void getProgertyModelIds(String modelIds, String msg) {
        // Same single-model rule as modelFilterConfirm, but this only records the id and label;
        // nothing reloads until attributes are confirmed.
        if (!StringUtils.isNullOrEmpty(modelIds) && !modelIds.contains(",")){
            changeAttributesInfo(true);
        }
        else{
            changeAttributesInfo(false);
        }
        setPropertyModelId(modelIds);
        this.msg = msg;
    }

    /** 设置过滤属性 */
    private void setPropertyModelId(String modelIds) {
        // Only the current id is recorded; mLastPropertyId changes when attributes are fetched,
        // so the attributes tab can detect a change when it is next opened.
        mPropertyId = modelIds;
    }

    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void levelConfirm(String levelCode, String msg) {
        // Label and color change even for an unchanged code; only a different code triggers a
        // reload.
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(msg);
        // The label equal to the tab's own caption is drawn in tc333, any other label in yellow3
        // to mark an active filter.
        if ("物品等级".equals(msg)){
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        }
        else{
            tvLevel.setTextColor(getResources().getColor(R.color.yellow3));
        }
        if(levelcode.equals(levelCode)){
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
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // This always reloads, even for an unchanged skuname, and applies the label saved by
        // getProgertyModelIds to the type tab.
        this.skuName = skuname;
        if("品类型号".equals(msg)){
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        }
        else{
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        tvType.setText(msg);
        // A non-empty skuname highlights the attributes tab; an empty one returns it to tc333.
        if (!StringUtils.isNullOrEmpty(skuname)){
            tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
        }
        else{
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
        }
        refreshData();
    }

    @Override
    public void perfomanceDissmiss() {
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void perfomanceConfirm(String id, String showName) {
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvPerformance.setText(showName);
        // The performance tab highlights a chosen pack in yellow1 rather than yellow3.
        if ("场次".equals(showName)){
            tvPerformance.setTextColor(getResources().getColor(R.color.tc333));
        }
        else{
            tvPerformance.setTextColor(getResources().getColor(R.color.yellow1));
        }
        // Reloads only when the chosen pack id differs from the current one.
        if(this.packid.equals(id)){
            return;
        }
        this.packid = id;
        refreshData();
    }

    @Override
    public void perfomanceOnClick() {

    }

    /**
     * Lets callers close every open filter popup; popups never created are skipped.
     */
    public void dismissPopupWindow(){
        if (null != filterPopWindowUtil) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (null != levelPopWindowUtil) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if (null != perfomancePopWindowUtil) {
            perfomancePopWindowUtil.dismisFilterPopWindow();
        }
        if (null != attributesPopWindowUtil){
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each created popup is destroyed, then the ButterKnife binding is released, which clears
        // the bound view fields.
        if (null != perfomancePopWindowUtil) {
            perfomancePopWindowUtil.destroyPopWindow();
        }
        if (null != filterPopWindowUtil) {
            filterPopWindowUtil.destroyPopWindow();
        }
        if (null != levelPopWindowUtil) {
            levelPopWindowUtil.destroyPopWindow();
        }
        if (null != attributesPopWindowUtil){
            attributesPopWindowUtil.destroyPopWindow();
        }
        unbinder.unbind();
    }
}
