/*
 * Shows one pack's optimization records as a paged list, with four popup filters (performance or
 * pack, model, level, attributes) that narrow what is loaded. When the view is created, getData
 * fetches the pack list and takes the first pack's id; then getPackSearchList loads the data for
 * the model popup and getListDetail loads page 1 of the records. Each filter confirm writes one of
 * the shared fields (packid, categoryid, brandid, modelid, levelcode, skuName) and calls
 * refreshData. refreshData, pull-to-refresh and load-more all go through getListDetail, driven by
 * the page field. Tapping a row opens a detail screen or a price window, and a confirmed price
 * change is posted and then the list reloads.
 */
package sales.guma.yx.goomasales.ui.optimization;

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
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil2;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;
import sales.guma.yx.goomasales.utils.PerfomancePopWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Implements the callback interfaces of every popup and of the price window, so each popup reports
 * its selection or dismissal back here. Most dismiss and confirm callbacks set their button's
 * arrow icon back to the downward state.
 */
public class OptimizationRecordFragment extends BaseV4Fragment implements OnRefreshListener,OnLoadMoreListener,
        PerfomancePopWindowUtil.PerfomanceListener,PerfomancePopWindowUtil.PerformanceOnClickListener,
        FilterPopWindowUtil2.ModelFilterListener,FilterPopWindowUtil2.PropertyListener,
        LevelPopWindowUtil2.LevelListener,AttributesPopWindowUtil.AttributesFilterListener,
        ChangePriceWindowUtil.ChangePriceWindowListener{

    @BindView(R.id.tvAllEmptyData)
    TextView tvAllEmptyData;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;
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
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    /**
     * Released and set to null in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Comes from the "type" argument set in newInstance and stays 1 when there are no arguments.
     * It is sent only with the pack list request in getData.
     */
    private int type =1;
    /**
     * Set by casting the host in onCreateView, so this fragment must be hosted by
     * OptimizationRecordActivity or the cast throws ClassCastException.
     */
    private OptimizationRecordActivity activity;

    /**
     * Replaced by the pack list response. Only the id of its first entry is used.
     */
    private List<BidPackListItem> bidPackNamesList;
    /**
     * The four popup helpers are built on first click and destroyed in onDestroyView. The model
     * popup is also destroyed and rebuilt when the pack changes.
     */
    private PerfomancePopWindowUtil perfomancePopWindowUtil;
    private FilterPopWindowUtil2 filterPopWindowUtil;
    private LevelPopWindowUtil2 levelPopWindowUtil;
    private AttributesPopWindowUtil attributesPopWindowUtil;
    /**
     * Stays null until getPackSearchList succeeds, and perfomanceConfirm sets it back to null.
     * While it is null, the model and level buttons return without showing anything.
     */
    private SearchPackData mSearchPackData;
    /**
     * Sent as "packtype" in getData, passed to the performance popup as a string, and stamped on
     * each tapped row's bean.
     */
    private int mPackType = 7;
    /**
     * Page that getListDetail requests. Set to 1 on refresh, incremented by load-more, and
     * decremented again when a page above 1 fails.
     */
    private int page = 1;
    /**
     * Taken from the page-1 response's pagecount and compared with the number of loaded items in
     * onLoadMore.
     */
    private int detailPageCount;
    /**
     * The same list object is handed to the adapter in initView, so it is only cleared and
     * refilled in place. Assigning a new list would leave the adapter showing the old one.
     */
    private List<MatchPriceBean> detailList;
    private OptimizationPackAdapter adapter;

    /**
     * Filter values shared by the requests. An empty string means the key is left out of a
     * request. brandid and categoryid start as "-1", which is not empty, so they are sent until
     * the model filter replaces them.
     */
    public String packid ="";
    public String modelid = "";
    public String levelcode ="";
    public String skuName= "";
    public String brandid="-1";
    public String categoryid = "-1";

    /**
     * True only while exactly one model id is selected. Attribute clicks are refused otherwise.
     */
    private boolean isAttributesEnabled;
    /**
     * mPropertyId is the model id most recently reported by the model popup. mLastPropertyId is
     * the id the attributes popup was last opened with, or the id before the latest change.
     */
    private String mPropertyId="";
    private String mLastPropertyId="";
    /**
     * Button text reported together with the model ids. It is written to the model button only
     * when the attributes filter is confirmed.
     */
    private String msg = "";

    /**
     * Request code that onActivityResult matches to reload after the detail screen.
     */
    private static final  int WEB_REPORT_DETAIL = 10;



    /**
     * Stores the record type in the arguments so onCreate can read it back after the fragment is
     * recreated.
     */
    public static OptimizationRecordFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("type",type);
        OptimizationRecordFragment fragment = new OptimizationRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle!=null){
            type = bundle.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before initView touches them. initView must create the adapter
        // before initListener attaches to it, and getData runs last so its callbacks find the
        // adapter and views ready.
        View contentView = inflater.inflate(R.layout.fragment_optimization_pack,container, false);
        unbinder = ButterKnife.bind(this, contentView);
        activity = (OptimizationRecordActivity) getActivity();
        initView();
        initListener();
        getData();
        return contentView;
    }

    private void initView() {
            performanceFilterLayout.setVisibility(View.VISIBLE);
            attributesFilterLayout.setVisibility(View.VISIBLE);
        // The attributes filter starts greyed out until a single model is chosen.
        changeAttributesInfo(false);
        bidPackNamesList = new ArrayList<>();
        detailList = new ArrayList<>();
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // Load-more stays off while the list does not fill the screen, so a short first page
        // triggers no extra request.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter shares detailList itself, so notifyDataSetChanged after editing that list is
        // enough to redraw.
        adapter = new OptimizationPackAdapter(R.layout.optimization_price_item, detailList);
        recyclerView.setAdapter(adapter);
    }

    private void changeAttributesInfo(boolean isEnabled) {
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
                // The bean from the shared list is changed in place. Its price is reset to
                // openprice and the current packtype and packid are stamped on it before it goes
                // to the detail screen or the price window.
                MatchPriceBean matchPriceBean = detailList.get(position);
                matchPriceBean.setPrice(matchPriceBean.getOpenprice());
                matchPriceBean.setPacktype(mPackType);
                matchPriceBean.setPackid(packid);
                switch (view.getId()) {
                    case R.id.llContent:
                        Intent intent = new Intent(activity, OptimizationDetailActivty.class);
                        intent.putExtra("matchPriceBean", matchPriceBean);
                        intent.putExtra("position", position);

                        // A RESULT_OK result with this code reloads page 1 in onActivityResult.
                        startActivityForResult(intent, WEB_REPORT_DETAIL);
                        break;
                    case R.id.tvChangePrice:
                        // A new price window is built on each tap. Its confirm comes back through
                        // confirmWindow.
                        ChangePriceWindowUtil priceWindow = new ChangePriceWindowUtil();
                        priceWindow.setWindowListener(OptimizationRecordFragment.this);
                        priceWindow.showMatchChangePriceWindow(activity,view, matchPriceBean);
                        break;
                }
            }
        });
    }

    /**
     * Each branch first dismisses the other three popups and then toggles its own. So a click
     * closes the open popup if it is showing, and otherwise opens it and turns its arrow upward.
     */
    @OnClick({R.id.attributesFilterLayout, R.id.levelFilterLayout, R.id.modelFilterLayout, R.id.performanceFilterLayout})
    public void click(View view) {
        switch (view.getId()) {


            case R.id.performanceFilterLayout: //场次的筛选
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if(levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if(attributesPopWindowUtil != null){
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                // The performance popup is built once, from mPackType and a fixed "1", and does
                // not depend on mSearchPackData.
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
            case R.id.modelFilterLayout://型号筛选
                if(levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if(perfomancePopWindowUtil != null){
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                }
                if(attributesPopWindowUtil != null){
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                // The model popup is built from the pack's search data, so nothing opens until
                // getPackSearchList has returned for the current pack.
                if(mSearchPackData == null){
                    return;
                }
                if (filterPopWindowUtil == null) {
                    // Stamps the current pack id onto the search data before the popup is built
                    // from it.
                    mSearchPackData.setPackId(packid);
                    filterPopWindowUtil = new FilterPopWindowUtil2(activity,mSearchPackData);
                    // Both the model and attributes popups get pack type 0, not mPackType.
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
            case R.id.levelFilterLayout://等级检索
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if(perfomancePopWindowUtil != null){
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                }
                if(attributesPopWindowUtil != null){
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                // The level popup is gated on mSearchPackData too, although it is built only from
                // the string array resource.
                if(mSearchPackData == null)
                    return;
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
            case R.id.attributesFilterLayout://属性检索
                // Example: a model selection of "12" enables this branch, while "12,15" or an
                // empty selection falls through to the toast.
                if(isAttributesEnabled){
                    if(perfomancePopWindowUtil != null){
                        perfomancePopWindowUtil.dismisFilterPopWindow();
                    }
                    if (filterPopWindowUtil != null) {
                        filterPopWindowUtil.dismisFilterPopWindow();
                    }
                    if(levelPopWindowUtil != null) {
                        levelPopWindowUtil.dismisFilterPopWindow();
                    }

                    if(attributesPopWindowUtil == null){
                        attributesPopWindowUtil = new AttributesPopWindowUtil(activity);
                        attributesPopWindowUtil.setmPackType(0);
                        // On the first open, the current model id is passed with true, and that id
                        // is recorded in both mLastPropertyId and modelid.
                        attributesPopWindowUtil.showFilterPopWindow(view,packid,mPropertyId,true);
                        attributesPopWindowUtil.setOnAttributesListener(this);
                        mLastPropertyId = mPropertyId;
                        // Assigning modelid here changes the model sent by later detail requests
                        // without starting a reload.
                        modelid = mPropertyId;
                    }else{
                        if(attributesPopWindowUtil.isPopWindowShowing()){
                            attributesPopWindowUtil.dismisFilterPopWindow();
                            return;
                        }else{
                            // On reopen, false is passed when the model is the same as at the last
                            // open and true when it has changed. After a change the recorded ids
                            // are moved forward.
                            if(mPropertyId.equals(mLastPropertyId)){
                                attributesPopWindowUtil.showFilterPopWindow(view,packid,mPropertyId,false);
                            }else{
                                attributesPopWindowUtil.showFilterPopWindow(view,packid,mPropertyId,true);
                                mLastPropertyId = mPropertyId;
                                modelid = mPropertyId;
                            }
                        }
                    }
                    ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }else{
                    ToastUtil.showToastMessage(activity,"请选择一个型号后再筛选属性");
                }

                break;
        }
    }

    /**
     * Loads the pack list. Its first pack becomes the current pack, and the search data and first
     * detail page are then requested for it.
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(activity,pressDialogFragment,"");
        // requestMap is an inherited field. Every request method replaces it with a fresh TreeMap
        // before filling it.
        requestMap = new TreeMap<>();
        requestMap.put("packtype",String.valueOf(mPackType));
        requestMap.put("type",String.valueOf(type));
        // Always asks for the first 50 packs. Only the first pack returned is used.
        requestMap.put("page", "1");
        requestMap.put("pagesize", "50");

        // On the first call packid is still the empty string, yet it is always put into the map.
        requestMap.put("packid", packid);
        if ( !StringUtils.isNullOrEmpty(levelcode)) {
            requestMap.put("levelcode", levelcode);
        }

        if (!StringUtils.isNullOrEmpty(brandid)) {
            requestMap.put("brandid",brandid);
        }
        if (!StringUtils.isNullOrEmpty(categoryid)) {
            requestMap.put("categoryid",categoryid);
        }

        if (!StringUtils.isNullOrEmpty(modelid)) {
            requestMap.put("modelid", modelid);
        }
        if (!StringUtils.isNullOrEmpty(skuName)) {
            requestMap.put("skuname", skuName);
        }


        GoomaHttpApi.httpRequest(activity, URLs.BIDDING_RECORD_LIST, requestMap, new AbsResponsHandler(){
            @Override
            public void doSuccess(String resultStr) {

                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<BidPackListItem>> responseData =   ProcessNetData.disposeOfferPriceListData(activity,resultStr);
                // A non-zero errcode leaves the screen as it is. Only a successful, non-empty list
                // moves on to the detail requests.
                if(responseData.getErrcode() == 0){
                    bidPackNamesList = responseData.getDatainfo();
                    if(bidPackNamesList != null && bidPackNamesList.size() >0){

                        // Resets paging and moves to the first returned pack, replacing whatever
                        // pack was selected before.
                        page=1;
                        packid = bidPackNamesList.get(0).getPackid();

                        // The two follow-up requests each build their own requestMap, so both are
                        // filled from the packid just set.
                        getPackSearchList();
                        getListDetail();
                    }else{
                        // An empty pack list shows the empty-data view in place of the list.
                        recyclerView.setVisibility(View.GONE);
                        tvAllEmptyData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(activity,msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /****
     *
     * 型号筛选的列表
     */


    private void getPackSearchList() {
        // The search-filter options depend on the pack, so they are requested once per pack id
        // chosen in getData or in the performance filter.
        requestMap = new TreeMap<>();
        requestMap.put("packid", packid);
        // Category is fixed to "0" in the request, and the same value is stamped on the result
        // below.
        requestMap.put("category", "0");

        GoomaHttpApi.httpRequest(activity, URLs.SEARCH_PACK_DATA, requestMap, new AbsResponsHandler(){
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData =  ProcessNetData.processPackSearchData(activity,resultStr);
                // On failure, or when the response has no datainfo, mSearchPackData keeps its old
                // value. After a pack change that value is null.
                if(activity != null && responseData.getDatainfo() != null){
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

    private void getListDetail() {
        // Builds the records request from the current page and filter fields. The response either
        // replaces the list (page 1) or is appended to it.
        requestMap = new TreeMap<>();
        requestMap.put("packid", packid);
        requestMap.put("page", String.valueOf(page));
        // Captures the page this request was sent for, so a late response can be compared with the
        // page in use when it arrives.
        final int requestPage = page;
        requestMap.put("pagesize", "50");
        // This endpoint takes plural keys (levelcodes, modelids, skunames), unlike the singular
        // keys getData sends.
        if (!StringUtils.isNullOrEmpty(levelcode)) {
            requestMap.put("levelcodes", levelcode);
        }

        if (!StringUtils.isNullOrEmpty(categoryid)) {
            requestMap.put("categoryid",categoryid);
        }
        if (!StringUtils.isNullOrEmpty(brandid)) {
            requestMap.put("brandid",brandid);
        }
        if (!StringUtils.isNullOrEmpty(modelid)) {
            requestMap.put("modelids",modelid);
        }
        if (!StringUtils.isNullOrEmpty(skuName)) {
            requestMap.put("skunames", skuName);
        }
        GoomaHttpApi.httpRequest(activity, URLs.BIDDING_RECORD_OPTIMIZATION_LIST2, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                // Drops a response for a page beyond the current one. Example: page 3 is still
                // loading when a refresh resets page to 1; the page-3 reply has requestPage 3 > 1
                // and is ignored, so it is not appended to the fresh list.
                if (requestPage > page) return;
                ResponseData<List<MatchPriceBean>> responseData = ProcessNetData.disposeOptimizationPackDetailList(resultStr);
                List<MatchPriceBean> list = responseData.model;
                int size = list.size();
                // Page 1 replaces the list and records the page count. It also switches between
                // the list and the empty view, and turns load-more on or off with it.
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
                    // Later pages only append. An empty later page changes nothing but still
                    // triggers a redraw.
                    detailList.addAll(list);

                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                // Rolls back the increment made in onLoadMore, so the next load-more asks for the
                // same page again. Page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                ToastUtil.showToastMessage(activity,msg);
            }
        });

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Clears any earlier no-more-data state so load-more can run again after the refresh.
        sRefreshLayout.setNoMoreData(false);
        getListDetail();
        // The refresh animation ends after a fixed one-second delay, independent of when the
        // response arrives.
        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next page only while the number of loaded items is below detailPageCount.
        // Otherwise it marks the footer as having no more data.
        if(detailList.size()< detailPageCount){
            page++;
            getListDetail();
        }else{
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }

        // As with refresh, the load-more animation ends after a fixed delay, not on the response.
        sRefreshLayout.finishLoadMore(1000);
    }
    /**
     * Same reset as onRefresh but without ending a refresh animation. Filter confirms, price
     * changes and the detail screen result all use it.
     */
    public void refreshData(){
        page = 1;
        sRefreshLayout.setNoMoreData(false);
        getListDetail();
    }

    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * Always updates the button label and arrow, highlighting any text other than the fixed label.
     * The list reloads only when category, brand or model actually changed.
     */
    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String showMsg) {
        tvType.setText(showMsg);

        if("品类型号".equals(showMsg)){

            tvType.setTextColor(getResources().getColor(R.color.tc333));

        }else{

            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // Example: confirming with the same category "-1", brand "-1" and model "" as already
        // stored returns here without a request.
        if(categoryid.equals(categoryId) && brandid.equals(brandId)&& modelid.equals(modelId)){
            return;
        }
            //更新属性的筛选按钮
            if(!StringUtils.isNullOrEmpty(modelId) && !modelId.contains(",")) {
                // Exactly one model id, such as "12", enables the attributes filter; "12,15" or an
                // empty id disables it.
                changeAttributesInfo(true);
            }else{
                changeAttributesInfo(false);
            }
        // The attribute value is cleared so one chosen for the earlier model is not sent with the
        // new model.
        skuName = "";
        categoryid = categoryId;
        brandid = brandId;
        modelid = modelId;
        refreshData();

    }
    //选择的型号发生了变化
    @Override
    public void getProgertyModelIds(String modelIds,String msg) {
        // Called while the model selection changes, before any confirm. It only updates the
        // attributes button and the stored property ids, and loads nothing.
        if(!StringUtils.isNullOrEmpty(modelIds) && !modelIds.contains(",")) {
            changeAttributesInfo(true);
        }else{
            changeAttributesInfo(false);
        }
        setPropertyModelId(modelIds);
        this.msg = msg;
    }
    //设置modelId
    private void setPropertyModelId(String modelIds) {
        // The stored ids move only when the value differs. Example: "5" then "7" leaves
        // mLastPropertyId "5" and mPropertyId "7", and a repeated "7" changes nothing.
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
        // Text equal to the fixed label gets the normal color, and any other text gets the
        // highlight color.
        tvLevel.setText(text);
        if("物品等级".equals(text)){

            tvLevel.setTextColor(getResources().getColor(R.color.tc333));

        }else{

            tvLevel.setTextColor(getResources().getColor(R.color.yellow3));
        }

        // Choosing the same level again keeps the new label but skips the reload.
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

    /**
     * Stores the chosen attribute value and applies the model label saved in getProgertyModelIds.
     * It always reloads, even when the value is unchanged.
     */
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

        // The attributes button is highlighted while an attribute value is set and returns to
        // normal when it is cleared.
        if(!StringUtils.isNullOrEmpty(skuName)) {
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

    /**
     * Here the parameter packid shadows the field, which is why the field is written as
     * this.packid.
     */
    @Override
    public void perfomanceConfirm(String packid, String text) {
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvPerformance.setText(text);
        if("场次".equals(text)){

            tvPerformance.setTextColor(getResources().getColor(R.color.tc333));

        }else{

            tvPerformance.setTextColor(getResources().getColor(R.color.yellow1));
        }
        // Reselecting the current pack only updates the label.
        if(this.packid.equals(packid)){
            return;
        }
        this.packid = packid;
        // The model popup holds the old pack's search data, so it is destroyed and set to null.
        // The next model click then builds a new one from the new pack's data.
        if(filterPopWindowUtil != null) {
            filterPopWindowUtil.destroyPopWindow();
            filterPopWindowUtil = null;
        }
        // Clearing the search data blocks the model and level buttons until getPackSearchList
        // returns for the new pack.
        mSearchPackData = null;
        getPackSearchList();
        refreshData();
    }

    @Override
    public void perfomanceOnClick() {

    }

    /**
     * Public so the host activity can close whichever popup is open. Each helper is checked for
     * null because it may never have been built.
     */
    public void dismissPopupWindow(){
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if(levelPopWindowUtil != null) {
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
    public void closeWindow() {

    }

    /**
     * Only the goods id and price are forwarded. The count from the window is not sent.
     */
    @Override
    public void confirmWindow(String goodsid, String inputPrice, String inputCount) {
        requestNormalChangePrice(goodsid,inputPrice);
    }

    @Override
    public void confirmWindow2(String goodLevelId, String inputPrice, String inputCount, String selectLabels) {

    }

    //普通物品修改匹配的价格
    private void requestNormalChangePrice(String goodsid,String price) {
        // Posts the new price for the current pack and goods. On success it shows the server
        // message and reloads page 1.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment,"");
        requestMap = new TreeMap<>();
        requestMap.put("packid",packid);
        requestMap.put("goodsid",goodsid);
        requestMap.put("price",price);


        GoomaHttpApi.httpRequest(activity, URLs.BIDDING_MATCHUP_PRICE, requestMap, new AbsResponsHandler(){

            @Override
            public void doSuccess(String resultStr) {

                DialogUtil.dismissProgressDialog(pressDialogFragment);

                ResponseData  responseData=  ProcessNetData.disposeCommonResponseData(activity,resultStr);

                // A non-zero errcode dismisses the progress dialog and does nothing more.
                if(responseData.getErrcode()==0){


                    ToastUtil.showToastMessage(activity,responseData.getErrmsg());
                    refreshData();

                }

            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Failures are shown in a dialog here rather than as a toast, unlike the other
                // requests.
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
        // Only a RESULT_OK return from the detail screen reloads. Other results or request codes
        // leave the list unchanged.
        if (requestCode == WEB_REPORT_DETAIL && resultCode == Activity.RESULT_OK) {
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each popup that was built is destroyed before the views are unbound, since their anchors
        // belong to this view.
        if(perfomancePopWindowUtil != null){
            perfomancePopWindowUtil.destroyPopWindow();
        }
        if(filterPopWindowUtil != null) {
            filterPopWindowUtil.destroyPopWindow();
        }
        if(levelPopWindowUtil != null){
            levelPopWindowUtil.destroyPopWindow();
        }
        if(attributesPopWindowUtil != null){
            attributesPopWindowUtil.destroyPopWindow();
        }
        // Unbinding and nulling the binder happen once per view. A second onDestroyView without a
        // new onCreateView would throw on the null binder.
        unbinder.unbind();
        unbinder = null;
    }
}
