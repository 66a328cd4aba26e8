/*
 * Shows a paged, expandable history list of bidding packs that can be filtered by session, grade,
 * category and model, and attributes. onCreateView binds the views and builds the adapter, then
 * starts two requests: getPackSearchList caches the filter options in mSearchPackData, and getData
 * loads page 1. Each filter popup calls back into a listener method here. That method stores the
 * choice in a field such as packid, levelcode, modelid or skuName and, when the value changed,
 * calls refreshData, which resets page to 1 and reloads. getData reads all of those fields on
 * every call, so a choice only takes effect once it is stored before the next request.
 * Pull-to-refresh and load-more drive the same getData through the page and pagecount fields.
 */
package sales.guma.yx.goomasales.ui.offerprice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import sales.guma.yx.goomasales.bean.BiddingPackHistoryBean;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.offerprice.adapter.NormalPackHistoryAdapter;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil2;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;
import sales.guma.yx.goomasales.utils.PerfomancePopWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Implements the listener interfaces of all four popup helpers, so each popup calls straight back
 * into this fragment; the views below are bound by ButterKnife in onCreateView and released in
 * onDestroyView.
 */
public class NormalPackHistoryFragment extends BaseV4Fragment implements OnRefreshListener, 
        OnLoadMoreListener, PerfomancePopWindowUtil.PerfomanceListener, PerfomancePopWindowUtil.PerformanceOnClickListener,
        FilterPopWindowUtil2.ModelFilterListener, FilterPopWindowUtil2.PropertyListener,
        LevelPopWindowUtil2.LevelListener, AttributesPopWindowUtil.AttributesFilterListener {

    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.tvSort )
    TextView tvSort ;
    @BindView(R.id.ivSort )
    ImageView ivSort ;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.performanceFilterLayout)
    LinearLayout performanceFilterLayout;
    @BindView(R.id.tv_performance )
    TextView tvPerformance ;
    @BindView(R.id.iv_performance )
    ImageView ivPerformance ;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.iv_level )
    ImageView ivLevel ;
    @BindView(R.id.tv_level )
    TextView tvLevel ;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.iv_type )
    ImageView ivType ;
    @BindView(R.id.tv_type )
    TextView tvType ;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;
    @BindView(R.id.ivSearch)
    ImageView ivSearch ;
    @BindView(R.id.tvTimeHint )
    TextView tvTimeHint ;
    @BindView(R.id.ivTimeArrow )
    ImageView ivTimeArrow ;
    @BindView(R.id.tvTopHint)
    TextView tvTopHint;
    @BindView(R.id.eListView)
    ExpandableListView eListView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    /**
     * Holds the ButterKnife binding; unbinding in onDestroyView nulls the bound views, which is
     * why getData's success handler checks eListView for null.
     */
    private Unbinder unbinder;
    private NormalPackHistoryAdapter mAdapter ;
    /**
     * The adapter's backing list is created once in initView and afterwards only cleared and
     * refilled, so the adapter keeps pointing at the same object.
     */
    private List<BiddingPackHistoryBean> mHistoryList;
    /**
     * Sent as packtype in both requests.
     */
    private int mPackType = 1;
    private NormalPackGoodActivity activity ;
    private FilterPopWindowUtil2 filterPopWindowUtil;
    /**
     * page is the page being requested and starts at 1; pagecount is taken from the page-1
     * response and compared with the number of loaded rows in onLoadMore.
     */
    private int page = 1,pagecount;
    private SearchPackData mSearchPackData ;
    private PerfomancePopWindowUtil perfomancePopWindowUtil ;
    private LevelPopWindowUtil2 levelPopWindowUtil;
    /**
     * getData sends each of these filters only when it is non-empty, so "" means no filter.
     * categoryid starts at "-1", which is non-empty, so it is sent as "-1" until a model confirm
     * replaces it. brandid is never sent; it only takes part in the unchanged-check in
     * modelFilterConfirm.
     */
    public String modelid = "" ;//型号id
    public String levelcode = "";//成色
    public String skuName = "";//配置
    public String brandid = "-1";//品牌id
    public String categoryid = "-1";//品类id
    private AttributesPopWindowUtil attributesPopWindowUtil ;
    /**
     * Session filter, set by perfomanceConfirm and also handed to the model and attributes popups.
     */
    private String packid = "";//场次id
    /**
     * mPropertyId is the latest model id reported by getProgertyModelIds; mLastPropertyId is the
     * id the attributes popup was last shown with, and comparing the two decides which flag the
     * popup is reopened with.
     */
    private String mPropertyId = "";
    private String mLastPropertyId = "";
    /**
     * Label text reported together with mPropertyId, reused by attributesFilterConfirm to relabel
     * the model button.
     */
    private String msg = "";
    /**
     * Set only through changeAttributesInfo, which also restyles the attributes button to match.
     */
    private boolean isAttributesEnabled;//属性筛选是否可点
    /**
     * Request code passed to the check-detail screen together with the group position.
     */
    private static final int WEB_REPORT_DETAIL = 10;

    public NormalPackHistoryFragment() {
    }

    public static NormalPackHistoryFragment newInstance() {
        return new NormalPackHistoryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_normal_pack_history, container, false);
        // Order matters: the views must be bound and activity must be set before initView, which
        // uses both to build the adapter, and initListener needs that adapter. The cast requires
        // the host to be a NormalPackGoodActivity.
        unbinder = ButterKnife.bind(this, inflate);
        activity = (NormalPackGoodActivity) getActivity();
        initView();
        initListener();
        // Filter options are fetched up front so the level and model buttons normally find
        // mSearchPackData ready; getData then loads page 1 with only packtype, page, pagesize and
        // categoryid "-1".
        getPackSearchList();
        getData();
        return inflate;
    }

    private void initListener() {
        sRefreshLayout.setOnRefreshListener(this);
        sRefreshLayout.setOnLoadMoreListener(this);
        // The adapter's arrow toggles its group; the loop acts only when groupPosition lies in
        // 0..size-1, so an out-of-range position does nothing.
        mAdapter.setmListener(new NormalPackHistoryAdapter.ArrowClickListener() {
            @Override
            public void onArrowClick(int groupPosition) {
                int size = mHistoryList.size();
                for(int i=0;i<size;i++){
                    if(groupPosition==i){
                        if (eListView.isGroupExpanded(i)) {
                            eListView.collapseGroup(i);
                        } else {
                            eListView.expandGroup(i);
                        }
                        return;
                    }
                }
            }
        });
        eListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if(parent.isGroupExpanded(groupPosition)){//已展开时拦截收起，无报告则进入检测详情
                    // Returning true below consumes the click, so an expanded group stays open.
                    // If, for example, group 2 has a null or empty reportlist, the check-detail
                    // screen opens with request code 10 and position 2. Integer.parseInt needs
                    // categoryid to hold integer text; the default "-1" passes -1.
                    BiddingPackHistoryBean biddingPackHistoryBean = mHistoryList.get(groupPosition);
                    List<BiddingPackHistoryBean.ReportBean> reportlist = biddingPackHistoryBean.getReportlist();
                    if(reportlist==null||reportlist.size()==0){
                        String levelcode = biddingPackHistoryBean.getLevelcode();
                        String goodslevelid = biddingPackHistoryBean.getGoodslevelid();
                        String modelname = biddingPackHistoryBean.getModelname();
                        String skuname = biddingPackHistoryBean.getSkuname();
                        String packid = biddingPackHistoryBean.getPackid();
                        UIHelper.goPackCheckDetailActy(activity,"1",packid,goodslevelid,levelcode,modelname,skuname,WEB_REPORT_DETAIL,groupPosition,Integer.parseInt(categoryid));
                    }
                    return true;
                }
                // For a collapsed group, returning false lets ExpandableListView expand it as
                // usual.
                return false;
            }
        });
        eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // childPosition is used directly as an index into the group's reportlist, so the
                // adapter's child rows must follow that list's order.
                BiddingPackHistoryBean biddingPackHistoryBean = mHistoryList.get(groupPosition);
                BiddingPackHistoryBean.ReportBean reportBean = biddingPackHistoryBean.getReportlist().get(childPosition);
                UIHelper.goHistoryReportActy(activity,biddingPackHistoryBean.getPackid(),biddingPackHistoryBean.getGoodslevelid(),reportBean.getGoodslevelreportid());
                return true;
            }
        });
        eListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
    }

    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        performanceFilterLayout.setVisibility(View.VISIBLE);
        attributesFilterLayout.setVisibility(View.VISIBLE);

        // Attributes stay disabled until exactly one model id is chosen, through
        // modelFilterConfirm or getProgertyModelIds.
        changeAttributesInfo(false);//默认是不可点的

        mHistoryList = new ArrayList<>();
        mAdapter = new NormalPackHistoryAdapter(activity, mHistoryList);
        eListView.setAdapter(mAdapter);
    }

    /**
     * Each branch first closes the other three popups, so at most one is open. It then toggles its
     * own popup and points its arrow up when the popup opens; the matching dismiss or confirm
     * callback points the arrow back down.
     */
    @OnClick( {R.id.performanceFilterLayout, R.id.levelFilterLayout, R.id.modelFilterLayout,R.id.attributesFilterLayout} )
    public void click(View v){
        switch (v.getId()){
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

                // Created on the first tap and reused afterwards; its listeners are attached only
                // here.
                if (perfomancePopWindowUtil == null) {
                    perfomancePopWindowUtil = new PerfomancePopWindowUtil(activity);
                    perfomancePopWindowUtil.initFilterWindow("1","0");
                    perfomancePopWindowUtil.setPerformanceListener(this);
                    perfomancePopWindowUtil.setPerformanceOnClickListener(this);
                }

                if (perfomancePopWindowUtil.isPopwindowShow()) {//弹框是否显示，显示点击关闭
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                } else {//没有显示则点击显示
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

                // The level branch also waits for mSearchPackData. If the first fetch has not
                // arrived or has failed, this tap only starts a new fetch, and the user must tap
                // again.
                if(mSearchPackData==null){
                    getPackSearchList();
                    return;
                }

                if (levelPopWindowUtil == null) {
                    levelPopWindowUtil = new LevelPopWindowUtil2(activity);
                    levelPopWindowUtil.setOnLevelListener(this);
                }

                if (levelPopWindowUtil.isPopWindowShowing()) {//弹框是否显示，显示点击关闭
                    levelPopWindowUtil.dismisFilterPopWindow();
                } else {//没有显示则点击显示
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

                if(mSearchPackData==null){
                    getPackSearchList();
                    return;
                }

                if (filterPopWindowUtil == null) {
                    // packid is copied into the shared options only when the popup is first built,
                    // so the popup receives the session chosen at that moment.
                    mSearchPackData.setPackId(packid);
                    filterPopWindowUtil = new FilterPopWindowUtil2(activity ,mSearchPackData);
                    filterPopWindowUtil.setmPackType(1);
                    filterPopWindowUtil.setmListener(this);
                    filterPopWindowUtil.setmPropertyListener(this);
                }

                if (filterPopWindowUtil.isPopWindowShowing()) {//弹框是否显示，显示点击关闭
                    filterPopWindowUtil.dismisFilterPopWindow();
                } else {//没有显示则点击显示
                    filterPopWindowUtil.showFilterPopWindow(v);
                    ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }

                break;
            case R.id.attributesFilterLayout:
                // Enabled only while exactly one model id is selected; otherwise the tap just
                // shows a toast.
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

                    // On the first open the popup is shown with the flag true and the current
                    // mPropertyId. modelid is overwritten with that id, so the next getData
                    // filters by the model the popup was built for.
                    if (attributesPopWindowUtil == null) {
                        attributesPopWindowUtil = new AttributesPopWindowUtil(activity);
                        attributesPopWindowUtil.setmPackType(1);
                        attributesPopWindowUtil.showFilterPopWindow(v, packid, mPropertyId,true);
                        attributesPopWindowUtil.setOnAttributesListener(this);
                        //判断改变之后重置属性参数
                        modelid = mPropertyId;//同步上个界面
                        mLastPropertyId = mPropertyId;
                    } else {
                        // Closing returns early, which skips pointing the arrow up at the end of
                        // the branch.
                        if (attributesPopWindowUtil.isPopWindowShowing()) {//弹框是否显示，显示点击关闭
                            attributesPopWindowUtil.dismisFilterPopWindow();
                            return;
                        } else {//没有显示则点击显示
                            // On a reopen, the flag is false when mPropertyId still equals
                            // mLastPropertyId. If the model has changed, for example from "12" to
                            // "15", the flag is true and both modelid and mLastPropertyId move to
                            // "15".
                            if (mPropertyId.equals(mLastPropertyId)) {
                                attributesPopWindowUtil.showFilterPopWindow(v, packid, mPropertyId, false);
                            } else {
                                attributesPopWindowUtil.showFilterPopWindow(v, packid, mPropertyId, true);
                                modelid = mPropertyId;//同步上个界面
                                mLastPropertyId = mPropertyId;
                            }
                        }
                    }
                    ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                } else {
                    ToastUtil.showToastMessage(activity,"请选择一个型号后再筛选属性");
                }
                break;
        }
    }

    private void getData() {
        // requestMap is replaced on every call rather than reused, so entries from
        // getPackSearchList's request never carry over.
        requestMap = new TreeMap<>();
        requestMap.put("packtype",String.valueOf(mPackType));
        requestMap.put("page", String.valueOf(page));
        // The page at send time is captured so that a reply arriving after page has moved can be
        // recognised. Each page holds 50 rows.
        final int requestPage = page;
        requestMap.put("pagesize", "50");
        // Empty filters are left out of the request entirely, rather than sent as blank values.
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

        GoomaHttpApi.httpRequest(activity, URLs.BIDDING_RECORD_HISTORY_List2, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String message) {
                // Drops replies that arrive after the view is unbound, and stale replies whose
                // page is ahead of the current one. For example, with page 3 in flight a refresh
                // sets page to 1; since 3 > 1, the late page-3 rows are ignored.
                if (eListView == null || requestPage > page) {
                    return;
                }
                ResponseData<List<BiddingPackHistoryBean>> responseData = ProcessNetData.processBidHistoryList(activity, message);
                List<BiddingPackHistoryBean> upLinePackList = responseData.getDatainfo();
                int size = upLinePackList.size();
                // Page 1 replaces the list and records pagecount. An empty first page shows
                // tvEmpty and disables load-more, while later pages only append and leave the
                // visibility as it was.
                if(page==1){
                    mHistoryList.clear();
                    pagecount = responseData.getPagecount();
                    if(size>0){
                        setContentVisibleStatus(true);
                        sRefreshLayout.setEnableLoadMore(true);
                        mHistoryList.addAll(upLinePackList);
                    }else {
                        setContentVisibleStatus(false);
                        sRefreshLayout.setEnableLoadMore(false);
                    }
                }else{
                    if(size>0){
                        mHistoryList.addAll(upLinePackList);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Every group, including earlier ones, is expanded after each load, so the report
                // rows show without tapping.
                for(int i= 0;i<mAdapter.getGroupCount();i++){
                    eListView.expandGroup(i);
                }
            }
            @Override
            public void doFailure(String error) {
                // Rolls page back so the next load-more requests the same page again; for example,
                // a failed page 3 leaves page at 2. Page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                ToastUtil.showToastMessage(activity, error);
            }
        });
    }

    /**
     * Switches between the list and the empty text; getData calls it only for page-1 results.
     */
    private void setContentVisibleStatus(boolean isDataSetVisible) {
        if(isDataSetVisible){
            eListView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }else {
            eListView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Every filter confirm comes through here. The list is not cleared at this point; the
        // page-1 reply clears it when it arrives.
        page = 1;
        sRefreshLayout.setNoMoreData(false);
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the next page while fewer rows are held than pagecount. For example, 100 rows
        // with pagecount 120 asks for the next page, and at 120 rows it marks no more data.
        if(mHistoryList.size()<pagecount){
            page++;
            getData();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Ends the loading indicator after 1000 ms in both branches, regardless of when the
        // request returns.
        sRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        resetData();
    }

    private void resetData() {
        page = 1;
        // This clears the no-more-data state set in onLoadMore, so pulling down re-enables paging.
        // refreshData clears it too.
        sRefreshLayout.setNoMoreData(false);
        getData();
        // The refresh indicator is likewise closed on a fixed 1000 ms delay, not when the page-1
        // reply arrives.
        sRefreshLayout.finishRefresh(1000);
    }

    public void getPackSearchList(){
        // Fetches the filter options with category "0". The result is cached in mSearchPackData
        // and tagged with category id "0" before FilterPopWindowUtil2 receives it.
        requestMap = new TreeMap<>();
        requestMap.put("packtype", String.valueOf(mPackType));
        requestMap.put("category", "0");

        GoomaHttpApi.httpRequest(activity, URLs.GET_BIDDING_HISTORY_MODELFILTER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String message) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processHistoryPackSearchData(activity, message);
                // The result is stored only when the activity field is set. A failure leaves
                // mSearchPackData null, so the level and model buttons retry the fetch.
                if (activity != null) {
                    mSearchPackData = responseData.getDatainfo();
                    mSearchPackData.setCategoryId("0");
                }
            }

            @Override
            public void doFailure(String error) {
                ToastUtil.showToastMessage(activity, error);
            }
        });
    }

    /**
     *
     * @param enabled 是否可点击
     */
    private void changeAttributesInfo(boolean enabled){
        // Only the flag gates the attributes button in click; the text colour and icon just mirror
        // it.
        if(enabled){
            isAttributesEnabled = true;
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
            ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        }else {
            isAttributesEnabled = false;
            tvAttributes.setTextColor(getResources().getColor(R.color.tcccc));
            ivAttributes.setImageResource(R.mipmap.choose_normal);
        }
    }

    @Override
    public void perfomanceOnClick() {

    }

    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String msg) {
        tvType.setText(msg);
        // The label is always applied. The colour separates the literal "品类型号" (tc333) from any
        // other selection (yellow3).
        if("品类型号".equals(msg)){
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        }else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // Nothing reloads when category, brand and model are all unchanged. Because the check
        // compares against the defaults, a first confirm with "-1", "-1" and "" is a no-op.
        if(this.categoryid.equals(categoryId)&&this.brandid.equals(brandId)&&this.modelid.equals(modelId)){
            return;
        }

        //判断属性是否可点
        if(!StringUtils.isNullOrEmpty(modelId)&&!modelId.contains(",")){//仅选中单个型号
            // A single id such as "12" enables attributes; an empty value or a list such as
            // "12,15" disables them.
            changeAttributesInfo(true);
        }else {
            changeAttributesInfo(false);
        }

        // skuName belongs to the previous model, so it is cleared before reloading with the new
        // category, brand and model.
        skuName = "";//重置下面的配置
        this.categoryid = categoryId;
        this.brandid = brandId;
        this.modelid = modelId;
        refreshData();
    }

    //获取modelId和用户选择的型号名称回调接口
    @Override
    public void getProgertyModelIds(String modelIds, String msg) {
        //判断属性是否可点
        if(!StringUtils.isNullOrEmpty(modelIds)&&!modelIds.contains(",")){//仅选中单个型号
            // Only records the id and label and enables or disables attributes, without reloading.
            // The attributes branch of click and attributesFilterConfirm read the stored values
            // later.
            changeAttributesInfo(true);
        }else {
            changeAttributesInfo(false);
        }

        setPropertyModelId(modelIds);
        this.msg = msg;

    }

    private void setPropertyModelId(String mPropertyId) {
        // mLastPropertyId is set only when the attributes popup is shown, so the attributes
        // button can tell whether the model changed before reshowing its popup.
        this.mPropertyId = mPropertyId;//最新的modelId
    }

    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void levelConfirm(String levelCode, String msg) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(msg);
        if("物品等级".equals(msg)){
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        }else {
            tvLevel.setTextColor(getResources().getColor(R.color.yellow3));
        }
        // An unchanged level code skips the reload, although the label and colour above are still
        // updated.
        if(this.levelcode.equals(levelCode)){
            return;
        }
        this.levelcode = levelCode;
        refreshData();
    }

    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void attributesFilterConfirm(String skuName) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // Always reloads, even if skuName is unchanged. modelid may already have been switched to
        // mPropertyId when the popup opened, so the model label is refreshed from msg as well.
        this.skuName = skuName;

        //因为有可能上面更改型号了，所以这个内容要变
        if("品类型号".equals(msg)){
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        }else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        tvType.setText(msg);

        // A non-empty skuName highlights the attributes label in yellow3; an empty one restores
        // tc333.
        if(!StringUtils.isNullOrEmpty(skuName)){//有属性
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
    public void perfomanceConfirm(String packId, String msg) {
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);

        tvPerformance.setText(msg);
        // The session label uses yellow1 for a selection, unlike the other filters, which use
        // yellow3.
        if("场次".equals(msg)){
            tvPerformance.setTextColor(getResources().getColor(R.color.tc333));
        }else {
            tvPerformance.setTextColor(getResources().getColor(R.color.yellow1));
        }
        // An unchanged session id skips the reload; a new one is stored and reloads from page 1.
        if(this.packid.equals(packId)){
            return;
        }
        this.packid = packId;

        refreshData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void dismissPopupWindow() {
        // Closes whichever popups have been created; the null checks skip any that were never
        // built.
        if (filterPopWindowUtil!=null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (levelPopWindowUtil!=null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if (perfomancePopWindowUtil!=null) {
            perfomancePopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil!=null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each popup helper that was created is destroyed. unbind then releases the bound views,
        // after which the null check in getData's success handler drops late replies.
        if (perfomancePopWindowUtil != null) {
            perfomancePopWindowUtil.destroyPopWindow();
        }
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.destroyPopWindow();
        }
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.destroyPopWindow();
        }
        if(attributesPopWindowUtil!=null){
            attributesPopWindowUtil.destroyPopWindow();
        }
        unbinder.unbind();
    }
}
