/*
 * Shows the user's past valuation records for pack type 19 as a paged list, with pull-to-refresh,
 * load-more and four filter popups for model, level, attributes and session. onCreateView binds
 * the views, sets up the list and its listeners, then sends two requests at once: one for the
 * model and level filter data, and one for the first page. Each popup's confirm callback writes
 * one filter field and, if the value changed, calls refreshData, which resets page to 1 and runs
 * getData. getData builds its request from every filter field. Tapping a row opens the report
 * screen through the host activity. The popups are created lazily, only one is open at a time, and
 * all are destroyed in onDestroyView.
 */
package sales.guma.yx.goomasales.ui.new_vip;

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
import sales.guma.yx.goomasales.ui.new_pack_normal.NewPackHistoryRecordAdapter;
import sales.guma.yx.goomasales.ui.new_pack_normal.NewPackNormalReportActy;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil2;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;
import sales.guma.yx.goomasales.utils.PerfomancePopWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * <p>Description:优选估价记录</p>
 */

public class NewVipRecordHistoryFrgmt extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener,
        PerfomancePopWindowUtil.PerfomanceListener, PerfomancePopWindowUtil.PerformanceOnClickListener,
        FilterPopWindowUtil2.ModelFilterListener, FilterPopWindowUtil2.PropertyListener, LevelPopWindowUtil2.LevelListener,
        AttributesPopWindowUtil.AttributesFilterListener {

    /**
     * Bound by ButterKnife in onCreateView and released by unbinder.unbind in onDestroyView, so
     * these views may only be touched between those two calls.
     */
    @BindView(R.id.header) MaterialHeader header;
    @BindView(R.id.tvTopHint) TextView tvTopHint;
    @BindView(R.id.tvTimeHint) TextView tvTimeHint;
    @BindView(R.id.ivTimeArrow) ImageView ivTimeArrow;
    @BindView(R.id.tv_performance) TextView tvPerformance;
    @BindView(R.id.iv_performance) ImageView ivPerformance;
    @BindView(R.id.performanceFilterLayout) LinearLayout performanceFilterLayout;
    @BindView(R.id.tvAllEmptyData) TextView tvAllEmptyData;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.sRefreshLayout) SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.timeFilterLayout) LinearLayout timeFilterLayout;
    @BindView(R.id.tv_type) TextView tvType;
    @BindView(R.id.iv_type) ImageView ivType;
    @BindView(R.id.modelFilterLayout) LinearLayout modelFilterLayout;
    @BindView(R.id.sortFilterLayout) LinearLayout sortFilterLayout;
    @BindView(R.id.tv_level) TextView tvLevel;
    @BindView(R.id.iv_level) ImageView ivLevel;
    @BindView(R.id.levelFilterLayout) LinearLayout levelFilterLayout;
    @BindView(R.id.attributesFilterLayout) LinearLayout attributesFilterLayout;
    @BindView(R.id.tvSort) TextView tvSort;
    @BindView(R.id.ivSort) ImageView ivSort;
    @BindView(R.id.ivAttributes) ImageView ivAttributes;
    @BindView(R.id.tvAttributes) TextView tvAttributes;
    /**
     * Built over mHistoryList itself, so every change to that list must be followed by a notify
     * call on this adapter.
     */
    private NewPackHistoryRecordAdapter adapter;
    /**
     * Created on the first tap of the attributes tab while that tab is enabled, then reused and
     * toggled on later taps.
     */
    private AttributesPopWindowUtil attributesPopWindowUtil;
    /**
     * 上下文
     */
    private NewVipPackRecordActy activity;

    /**
     * Built on the first model-tab tap once mSearchPackData has loaded. The packid in effect at
     * that moment is written into the search data only then.
     */
    private FilterPopWindowUtil2 filterPopWindowUtil;
    private PerfomancePopWindowUtil perfomancePopWindowUtil;
    private LevelPopWindowUtil2 levelPopWindowUtil;
    /**
     * Stays null until getPackSearchList succeeds. The model and level tabs check it and request
     * the data again instead of opening.
     */
    private SearchPackData mSearchPackData;
    /**
     * 优选类型
     */
    private int mPackType = Integer.parseInt("19");

    /**
     * One-based page of the history request. onLoadMore raises it, refreshData and onRefresh set
     * it back to 1, and doFailure lowers it again after a failed later page.
     */
    private int page = 1;
    /**
     * 型号id
     */
    public String modelid="";
    /**
     * 等级
     */
    public String levelcode="";
    /**
     * 品牌id
     */
    public String brandid="-1";
    /**
     * 品类型id
     */
    public String categoryid="-1";
    /**
     * 场次id
     */
    private String packid = "";


    /**是否可筛选属性**/
    private boolean isAttributesEnabled;

    /**
     * Set from the first page's response and compared with the number of rows loaded. For example,
     * with pagecount 120 and 100 rows loaded, another page is requested; at 120 rows the footer
     * shows no more data.
     */
    private int pagecount;

    private Unbinder unbinder;
    /**
     * Shared with the adapter. The first page replaces its contents and later pages append to it.
     */
    private List<OptimizationPackListBean> mHistoryList;
    /**
     * Takes no arguments, so every filter starts from its field default, for example brandid and
     * categoryid "-1".
     */
    public static NewVipRecordHistoryFrgmt newInstance(){
        NewVipRecordHistoryFrgmt fragment = new NewVipRecordHistoryFrgmt();
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initView, which uses the bound views. The host cast must also
        // come first, because the layout manager and the popups use it; a host that is not a
        // NewVipPackRecordActy makes the cast throw.
        final View contentView = inflater.inflate(R.layout.fragment_optimization_pack, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        activity = (NewVipPackRecordActy) getActivity();
        initView();
        initListener();
        // The filter data and the first page are requested without waiting for each other. Both
        // calls assign a fresh map to the shared requestMap before they send.
        getPackSearchList();
        getData();
        return contentView;
    }

    private void initView() {
        // Three colours for the pull-down header animation.
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));
        tvTopHint.setVisibility(View.VISIBLE);

        performanceFilterLayout.setVisibility(View.VISIBLE);
        attributesFilterLayout.setVisibility(View.VISIBLE);

        // Load-more stays off until the rows fill the screen. getData also switches it off when
        // the first page is empty.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // The attributes tab starts disabled; it is enabled only once exactly one model id has
        // been chosen.
        changeAttributesInfo(false);

        mHistoryList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new NewPackHistoryRecordAdapter(R.layout.item_new_pack_normal_history, mHistoryList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sets the flag checked by the attributes tab together with its grey or dark colour and arrow,
     * so the look and the behaviour always match.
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
        // Only taps on a row's contentRl view are handled. The position indexes mHistoryList, the
        // same list the adapter shows.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();

                switch (viewId) {
                    case R.id.contentRl:
                        // Copies the row into a MatchPriceBean for the report screen. The pack
                        // type is parsed with Integer.parseInt, so it must be numeric text.
                        OptimizationPackListBean bean = mHistoryList.get(position);
                        MatchPriceBean matchPriceBean = new MatchPriceBean();
                        matchPriceBean.setPackid(bean.getPackid());
                        matchPriceBean.setGoodsid(bean.getGoodsid());
                        matchPriceBean.setCategoryid(bean.getCategoryid());
                        matchPriceBean.setUserprice(bean.getUserprice() + "");
                        matchPriceBean.setModelname(bean.getModelname());
                        matchPriceBean.setPrice(bean.getPrice());
                        matchPriceBean.setPackname(bean.getPackname());
                        matchPriceBean.setPacktype(Integer.parseInt(bean.getPacktype()));
                        Intent intent = new Intent(activity, NewPackNormalReportActy.class);
                        intent.putExtra("itemInfo", matchPriceBean);
                        // Position -1 is passed with the row. The screen is started from the host
                        // activity, so the result with request code 10 goes to the activity, not
                        // to this fragment.
                        intent.putExtra("position", -1);
                        activity.startActivityForResult(intent, 10);
                        break;
                }
            }
        });
    }

    /**
     * Each branch first closes the other popups so only one is open, then toggles its own. The tab
     * arrow turns up when a popup opens, and the dismiss callbacks turn it down again.
     */
    @OnClick({R.id.modelFilterLayout,R.id.levelFilterLayout,R.id.attributesFilterLayout,R.id.performanceFilterLayout})
    public void click(View view){
        switch (view.getId()){
            case R.id.modelFilterLayout:
                if(levelPopWindowUtil!=null){
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if(perfomancePopWindowUtil!=null){
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil!=null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                // Other windows are closed first so only one filter is open. If the search list
                // has not loaded, it is requested again and nothing opens.
                if(mSearchPackData==null){
                    getPackSearchList();
                    return;
                }
                // Created once with the current search data. Later taps only show or hide this
                // same instance.
                if(filterPopWindowUtil==null){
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
            case R.id.attributesFilterLayout:
                // Usable only after a single model was chosen through changeAttributesInfo(true);
                // otherwise the user is told to pick a model first.
                if (isAttributesEnabled) {
                    if(perfomancePopWindowUtil!=null){
                        perfomancePopWindowUtil.dismisFilterPopWindow();
                    }
                    if(filterPopWindowUtil!=null){
                        filterPopWindowUtil.dismisFilterPopWindow();
                    }

                    if(levelPopWindowUtil!=null){
                        levelPopWindowUtil.dismisFilterPopWindow();
                    }
                    // On first use the popup always loads with flag true for mPropertyId. The
                    // listener is attached right after the show call.
                    if (attributesPopWindowUtil==null) {
                        attributesPopWindowUtil = new AttributesPopWindowUtil(activity);
                        attributesPopWindowUtil.setmPackType(mPackType);
                        attributesPopWindowUtil.showFilterPopWindow(view, packid, mPropertyId, true);
                        attributesPopWindowUtil.setOnAttributesListener(this);
                        // The chained assignment stores mPropertyId both as the last loaded id and
                        // as the modelid filter sent by getData.
                        mLastPropertyId = modelid = mPropertyId;
                    } else {
                        // A tap while the popup is open only closes it and returns, so the up
                        // arrow below is not set.
                        if (attributesPopWindowUtil.isPopWindowShowing()) {
                            attributesPopWindowUtil.dismisFilterPopWindow();
                            return;
                        } else {
                            // The same model as last time reopens with flag false. A different one
                            // reopens with true and is recorded. For example, with mLastPropertyId
                            // "12" and mPropertyId "34", flag true is used and both fields become
                            // "34".
                            if (mPropertyId.equals(mLastPropertyId)) {
                                attributesPopWindowUtil.showFilterPopWindow(view, packid, mPropertyId, false);
                            } else {
                                attributesPopWindowUtil.showFilterPopWindow(view, packid, mPropertyId, true);
                                mLastPropertyId = modelid = mPropertyId;
                            }
                        }
                    }
                    ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                } else {
                    ToastUtil.showToastMessage(activity,"请选择一个型号后再筛选属性");
                }
                break;
            case R.id.levelFilterLayout:
                if(filterPopWindowUtil!=null){
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if(perfomancePopWindowUtil!=null){
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil!=null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                if(mSearchPackData==null){
                    getPackSearchList();
                    return;
                }
                if(levelPopWindowUtil==null){
                    // The level choices come from the level_optimpack_list string array resource.
                    String[] levelArray =getResources().getStringArray(R.array.level_optimpack_list);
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
            case R.id.performanceFilterLayout:
                if(filterPopWindowUtil!=null){
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if(levelPopWindowUtil!=null){
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil!=null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                // Initialised once with the pack type as text and "0". The listener receives
                // confirm and dismiss, and the click listener receives perfomanceOnClick.
                if(perfomancePopWindowUtil==null){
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
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets paging and the footer's no-more-data state before reloading. finishRefresh(1000)
        // ends the header animation after one second, whatever the response.
        page =1;
        sRefreshLayout.setNoMoreData(false);
        getData();
        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next page only while fewer rows than pagecount are loaded.
        // finishLoadMore(1000) then ends the footer animation in either case.
        if (mHistoryList.size() < pagecount) {
            page++;
            getData();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        sRefreshLayout.finishLoadMore(1000);
    }
    private void getData() {
        // The progress dialog is closed in doSuccess, doFailure and hideLoadingDialog.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packtype",String.valueOf(mPackType));
        requestMap.put("page",String.valueOf(page));
        // Captures the page this request asks for, so that a late reply can be recognised after
        // page has changed.
        final int requestPage = page;
        // Fixed page size of 50 rows per request.
        requestMap.put("pagesize","50");

        // Each filter is added only when StringUtils.isNullOrEmpty does not report it empty.
        // categoryid starts as "-1", so it is sent from the first request.
        if (!StringUtils.isNullOrEmpty(levelcode)) {
            requestMap.put("levelcodes",levelcode);
        }
        if (!StringUtils.isNullOrEmpty(categoryid)) {
            requestMap.put("categoryid",categoryid);
        }

        if (!StringUtils.isNullOrEmpty(modelid)) {
            requestMap.put("modelids",modelid);
        }
        if (!StringUtils.isNullOrEmpty(skuName)) {
            requestMap.put("skunames",skuName);
        }
        if(!StringUtils.isNullOrEmpty(packid)){
            requestMap.put("packid",packid);
        }
        // The callbacks run later, after the user may have changed page or filters, so they read
        // page again instead of relying on the request's values.
        GoomaHttpApi.httpRequest(activity, URLs.BIDDING_RECORD_OPTIMIZATION_HISTORY, requestMap, new AbsResponsHandler(){

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Drops a reply for a page beyond the current one. For example, load-more asks for
                // page 3, then a refresh sets page to 1; the page-3 reply arrives with 3 > 1 and
                // is ignored.
                if(requestPage > page) return;
                ResponseData<List<OptimizationPackListBean>> responseData = ProcessNetData.disposeOptimizationPackHistoryList(resultStr);
                List<OptimizationPackListBean> list = responseData.model;
                int size = list.size();
                // Page 1 replaces the list, stores pagecount, and switches between the list and
                // the empty text; load-more is enabled only when rows came back.
                if(page == 1){
                    mHistoryList.clear();
                    pagecount = responseData.getPagecount();
                    if(size > 0){
                        tvAllEmptyData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        sRefreshLayout.setEnableLoadMore(true);
                        mHistoryList.addAll(list);
                    }else{
                        tvAllEmptyData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        sRefreshLayout.setEnableLoadMore(false);
                    }
                }else if(size > 0){
                    mHistoryList.addAll(list);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(activity, msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Rolls back the increment from onLoadMore, so the next load-more asks for the
                // same page. For example, a failed page 2 sets page to 1, and the next attempt
                // asks for 2 again.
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
     * Fetches the model filter data for this pack type with category "0". On success it is stored
     * with its category id also set to "0".
     */
    public void getPackSearchList(){
        requestMap = new TreeMap<>();
        requestMap.put("packtype",String.valueOf(mPackType));
        requestMap.put("category","0");
        GoomaHttpApi.httpRequest(activity, URLs.GET_BIDDING_HISTORY_MODELFILTER, requestMap, new AbsResponsHandler(){

            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processHistoryPackSearchData(activity,resultStr);
                // On failure doFailure shows the message and mSearchPackData stays null; opening
                // the model or level filter requests the list again.
                if(activity!=null){
                    mSearchPackData = responseData.getDatainfo();
                    mSearchPackData.setCategoryId("0");
                }
            }
            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(activity, msg);
            }
        });
    }

    /**
     * Used by the filter callbacks: it restarts from page 1 so the first-page branch of getData
     * replaces the old rows.
     */
    public void refreshData(){
        page = 1;
        getData();
    }

    @Override
    public void modelFiterDismiss() {
        // Only restores the down arrow; the label and filter stay unchanged.
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }
    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String showMsg) {
        tvType.setText(showMsg);
        // The default label "品类型号" is shown in the neutral colour; any other label is highlighted
        // in yellow3.
        if("品类型号".equals(showMsg)){
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        }else{
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // The label and arrow are updated first. A reload happens only when category, brand or
        // model actually changed.
        if (categoryid.equals(categoryId) && brandid.equals(brandId) && modelid.equals(modelId)) {
            return;
        }
        // Exactly one model id enables the attributes tab. For example, "101" enables it, while
        // "101,102" or an empty value disables it.
        if (!StringUtils.isNullOrEmpty(modelId) && !modelId.contains(",")) {
            changeAttributesInfo(true);
        } else {
            changeAttributesInfo(false);
        }
        // The attribute choice is cleared because it belonged to the previous model selection.
        skuName = "";
        categoryid = categoryId;
        brandid = brandId;
        modelid = modelId;
        refreshData();
    }

    /**型号属性id集合**/
    private String mPropertyId = "", mLastPropertyId = "", msg = "";


    /**
     * Receives model ids and a label from the model popup. It applies the same single-model rule
     * for the attributes tab and keeps the label in msg for attributesFilterConfirm.
     */
    @Override
    public void getProgertyModelIds(String modelIds, String msg) {
        if (!StringUtils.isNullOrEmpty(modelIds) && !modelIds.contains(",")) {
            changeAttributesInfo(true);
        } else {
            changeAttributesInfo(false);
        }
        setPropertyModelId(modelIds);
        this.msg = msg;
    }

    /**
     * Shifts the current id into mLastPropertyId only when a different id arrives. For example,
     * "12" followed by "34" leaves last "12" and current "34", and the attributes tab then
     * reloads.
     */
    private void setPropertyModelId(String modelIds) {
        if (!TextUtils.equals(modelIds, mPropertyId)) {
            mLastPropertyId = mPropertyId;
            mPropertyId = modelIds;
        }
    }
    @Override
    public void levelDissmiss() {
        // Only restores the level arrow; the level filter is unchanged.
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }
    @Override
    public void levelConfirm(String levelCode, String text) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(text);
        // The default label "物品等级" keeps the neutral colour. The reload below is skipped when the
        // level code did not change.
        if("物品等级".equals(text)){
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        }else{
            tvLevel.setTextColor(getResources().getColor(R.color.yellow3));
        }
        if(levelcode.equals(levelCode)){
            return;
        }
        levelcode=levelCode;
        refreshData();
    }

    /**属性搜索**/
    public String skuName = "";
    @Override
    public void attributesFilterDismiss() {
        // Only restores the attributes arrow; skuName is unchanged.
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }
    @Override
    public void attributesFilterConfirm(String skuName) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        this.skuName = skuName;
        if("品类型号".equals(msg)){
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        }else{
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        tvType.setText(msg);

        // The attributes label is highlighted only while an attribute value is set.
        if (!StringUtils.isNullOrEmpty(skuName)) {
            tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
        } else {
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
        }
        refreshData();
    }
    @Override
    public void perfomanceDissmiss() {
        // Only restores the session arrow; packid is unchanged.
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }
    @Override
    public void perfomanceConfirm(String code, String text) {
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvPerformance.setText(text);
        if("场次".equals(text)){
            tvPerformance.setTextColor(getResources().getColor(R.color.tc333));
        }else{
            tvPerformance.setTextColor(getResources().getColor(R.color.yellow1));
        }
        if(packid.equals(code)){
            return;
        }
        packid=code;
        refreshData();
    }

    /**
     * Required by PerformanceOnClickListener and does nothing here.
     */
    @Override
    public void perfomanceOnClick() {
    }

    /**
     * Public entry that closes whichever popup is open. It checks each one for null because a
     * popup exists only after its tab was tapped.
     */
    public void dismissPopupWindow() {
        if(filterPopWindowUtil!=null){
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if(levelPopWindowUtil!=null){
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if(perfomancePopWindowUtil!=null){
            perfomancePopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil!=null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
    }

    @Override
    public void onDestroyView() {
        // Destroys each popup that was created, then unbinds the views last, since the popups were
        // set up against them.
        super.onDestroyView();
        if(perfomancePopWindowUtil!=null){
            perfomancePopWindowUtil.destroyPopWindow();
        }
        if(filterPopWindowUtil!=null){
            filterPopWindowUtil.destroyPopWindow();
        }
        if(levelPopWindowUtil!=null){
            levelPopWindowUtil.destroyPopWindow();
        }
        if (attributesPopWindowUtil!=null) {
            attributesPopWindowUtil.destroyPopWindow();
        }
        unbinder.unbind();
    }

}
