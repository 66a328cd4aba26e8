/*
 * Shows a paged, filterable history of sessions of pack type 4 in an expandable list, loaded from
 * the bidding history endpoint. Four popups (session, category/model, level, attributes) each
 * report a choice through a listener callback. The callback stores the choice in a filter field
 * and calls refreshData, which resets to page 1 and calls getData. getData sends every non-empty
 * filter with the page number and either replaces or extends mHistoryList. getPackSearchList loads
 * the model filter options once at view creation, and the model and level popups stay closed until
 * it has answered.
 */
package sales.guma.yx.goomasales.ui.leakcollect;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

public class LeakRecordHistoryFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener, PerfomancePopWindowUtil.PerfomanceListener, PerfomancePopWindowUtil.PerformanceOnClickListener, FilterPopWindowUtil2.ModelFilterListener,FilterPopWindowUtil2.PropertyListener, LevelPopWindowUtil2.LevelListener, AttributesPopWindowUtil.AttributesFilterListener {

    /**
     * Request code passed when opening the pack check detail screen from a group click.
     * onActivityResult only hands the result on to the superclass.
     */
    private static final int WEB_REPORT_DETAIL = 10;//报告详情
    private LeakCollectRecordActivity activity;
    /**
     * Sent as "packtype" by both getData and getPackSearchList. The value 4 is also passed to the
     * attributes and model popups.
     */
    private int mPackType = 4;
    /**
     * Page numbers start at 1. onLoadMore raises this before getData, and refreshData or resetData
     * set it back to 1. doFailure lowers it again so a failed load-more can be retried.
     */
    private int page = 1;
    /**
     * Set only from the response to a page-1 request. onLoadMore compares it with the number of
     * loaded groups to decide whether another page is fetched.
     */
    private int pagecount;
    public String modelid = "";
    public String levelcode = "";
    public String skuName = "";
    /**
     * "-1" is not empty, so the first getData call already sends categoryid=-1. brandid is never
     * sent; it only takes part in the unchanged-selection check in modelFilterConfirm.
     */
    public String brandid = "-1";
    public String categoryid = "-1";
    private String packid = ""; //场次id
    private String mPropertyId = "";//属性页面的型号ids;
    private String mLastPropertyId = "";//（用于防止未修改条件时仍重复提交查询请求）
    private String msg = "";//属性结果页面选中好的型号描述
    private boolean isAttributesEnabled; //筛选类型中属性筛选是否可用

    @BindView(R.id.eListView)
    ExpandableListView eListView;
    @BindView(R.id.performanceFilterLayout)
    LinearLayout performanceFilterLayout;//场次下拉部分
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.iv_performance)
    ImageView ivPerformance;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.tvTopHint)
    TextView tvTopHint;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;

    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    Unbinder unbinder;

    private NormalPackHistoryAdapter mAdapter;
    private List<BiddingPackHistoryBean> mHistoryList;
    private FilterPopWindowUtil2 filterPopWindowUtil;
    private LevelPopWindowUtil2 levelPopWindowUtil;
    private AttributesPopWindowUtil attributesPopWindowUtil;
    private PerfomancePopWindowUtil perfomancePopWindowUtil;
    private SearchPackData mSearchPackData;

    public static LeakRecordHistoryFragment newInstance() {
        LeakRecordHistoryFragment fragment = new LeakRecordHistoryFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Binding must come before initView, which touches bound views. The activity cast must
        // also come first, because the adapter is built with it. initView must run before
        // initListener, since initListener attaches a listener to mAdapter. The two requests then
        // run independently.
        View view = inflater.inflate(R.layout.fragment_normal_pack_history, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = (LeakCollectRecordActivity) getActivity();
        initView();
        initListener();
        getPackSearchList();
        getData();
        return view;
    }

    private void initListener() {
        sRefreshLayout.setOnRefreshListener(this);
        sRefreshLayout.setOnLoadMoreListener(this);
        // Toggles the group at the tapped position. The loop only acts when the position lies in
        // 0..size-1, so an out-of-range position does nothing.
        mAdapter.setmListener(new NormalPackHistoryAdapter.ArrowClickListener() {
            @Override
            public void onArrowClick(int postion) {
                int size = mHistoryList.size();
                for (int i = 0; i < size; i++) {
                    if (postion == i) {
                        if (eListView.isGroupExpanded(i)) {
                            eListView.collapseGroup(i);
                        } else {
                            eListView.expandGroup(i);
                        }
                        break;
                    }
                }
            }
        });
        eListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false for a collapsed group lets ExpandableListView expand it by
                // default.
                if(!parent.isGroupExpanded(groupPosition)){
                    return false;
                }
                BiddingPackHistoryBean bean = mHistoryList.get(groupPosition);
                List<BiddingPackHistoryBean.ReportBean> reportList = bean.getReportlist();
                // An expanded group with no report rows opens the pack check detail screen
                // instead. Groups that have reports do nothing here, because their rows handle
                // taps through onChildClick.
                if(reportList == null || reportList.size()==0){
                    String levelcode = bean.getLevelcode();
                    String goodslevelid = bean.getGoodslevelid();
                    String modelname = bean.getModelname();
                    String skuname = bean.getSkuname();
                    String packid = bean.getPackid();
                    // categoryid must hold an integer string here. It starts as "-1" and is later
                    // replaced by whatever modelFilterConfirm receives, and a non-numeric value
                    // makes parseInt throw.
                    UIHelper.goPackCheckDetailActy(activity, "1", packid, goodslevelid, levelcode, modelname, skuname, WEB_REPORT_DETAIL, groupPosition, Integer.parseInt(categoryid));
                }
                // Consuming the click keeps an expanded group from collapsing when its header is
                // tapped.
                return true;
            }
        });
        eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                BiddingPackHistoryBean bean = mHistoryList.get(groupPosition);
                // Child positions index into the group's report list. This only runs for groups
                // whose list has rows to tap.
                BiddingPackHistoryBean.ReportBean childBean = bean.getReportlist().get(childPosition);
                UIHelper.goHistoryReportActy(activity, bean.getPackid(), bean.getGoodslevelid(), childBean.getGoodslevelreportid());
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
        //设置刷新图标颜色
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // The shared layout is inflated with the session and attributes filter bars made visible.
        performanceFilterLayout.setVisibility(View.VISIBLE);
        attributesFilterLayout.setVisibility(View.VISIBLE);

        // Attributes filtering starts greyed out and disabled. It becomes usable only after a
        // single model is chosen.
        changeAttributesInfo(false);
        mHistoryList = new ArrayList<>();
        mAdapter = new NormalPackHistoryAdapter(activity, mHistoryList);
        eListView.setAdapter(mAdapter);
    }

    @OnClick({R.id.performanceFilterLayout, R.id.levelFilterLayout, R.id.modelFilterLayout, R.id.attributesFilterLayout})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.attributesFilterLayout: //属性
                // isAttributesEnabled is true only while exactly one model id is selected, meaning
                // non-empty with no comma. Until then a tap only shows a toast.
                if (isAttributesEnabled) {
                    if (perfomancePopWindowUtil != null)
                        perfomancePopWindowUtil.dismisFilterPopWindow();
                    if (filterPopWindowUtil != null) {
                        filterPopWindowUtil.dismisFilterPopWindow();
                    }
                    if (levelPopWindowUtil != null) {
                        levelPopWindowUtil.dismisFilterPopWindow();
                    }
                    // On first creation the popup is told to load with the current property ids.
                    // modelid and mLastPropertyId are synced to mPropertyId so that later taps can
                    // tell whether the ids changed.
                    if (attributesPopWindowUtil == null) {
                        attributesPopWindowUtil = new AttributesPopWindowUtil(activity);
                        attributesPopWindowUtil.setmPackType(4);
                        attributesPopWindowUtil.showFilterPopWindow(v, packid, mPropertyId, true);
                        attributesPopWindowUtil.setOnAttributesListener(this);
                        modelid = mPropertyId;
                        mLastPropertyId = mPropertyId;

                    } else {
                        if (attributesPopWindowUtil.isPopWindowShowing()) {
                            attributesPopWindowUtil.dismisFilterPopWindow();
                            return;
                        }
                        // setPropertyModelId leaves mLastPropertyId different from mPropertyId
                        // after a new selection, which triggers a reload with true. Otherwise the
                        // popup reopens with false and the same ids.
                        if (!mPropertyId.equals(mLastPropertyId)) {
                            attributesPopWindowUtil.showFilterPopWindow(v, packid, mPropertyId, true);
                            modelid = mPropertyId;
                            mLastPropertyId = mPropertyId;
                        } else {
                            attributesPopWindowUtil.showFilterPopWindow(v, packid, mPropertyId, false);
                        }
                    }
                    ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                } else {
                    ToastUtil.showToastMessage(activity, "请选择一个型号后再筛选属性");

                }

                break;
            case R.id.performanceFilterLayout://场次

                if (filterPopWindowUtil != null)
                    filterPopWindowUtil.dismisFilterPopWindow();
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                // The session popup is created lazily once and reused. The other popups are closed
                // before it toggles, so two dropdowns never overlap.
                if (perfomancePopWindowUtil == null) {
                    perfomancePopWindowUtil = new PerfomancePopWindowUtil(activity);
                    perfomancePopWindowUtil.initFilterWindow("4", "0");
                    perfomancePopWindowUtil.setPerformanceListener(this);
                    perfomancePopWindowUtil.setPerformanceOnClickListener(this);
                }
                if (perfomancePopWindowUtil.isPopwindowShow()) {
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                } else {
                    perfomancePopWindowUtil.showFilterPopWindow(v);
                    ivPerformance.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;
            case R.id.modelFilterLayout: //品类型号

                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (perfomancePopWindowUtil != null)
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                // The model popup is built from mSearchPackData, so taps are ignored until
                // getPackSearchList has succeeded.
                if (mSearchPackData == null) {
                    return;
                }
                if (filterPopWindowUtil == null) {
                    // packid is copied into the search data when this popup is built. A session
                    // change discards the popup, so it is rebuilt with the new packid.
                    mSearchPackData.setPackId(packid);
                    filterPopWindowUtil = new FilterPopWindowUtil2(activity, mSearchPackData);
                    filterPopWindowUtil.setmPackType(4);
                    filterPopWindowUtil.setmListener(this);
                    filterPopWindowUtil.setmPropertyListener(this);
                }

                if (filterPopWindowUtil.isPopWindowShowing()) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                    return;
                } else {
                    filterPopWindowUtil.showFilterPopWindow(v);

                    ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;
            case R.id.levelFilterLayout: //品相等级

                if (filterPopWindowUtil != null)
                    filterPopWindowUtil.dismisFilterPopWindow();
                if (perfomancePopWindowUtil != null) {
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                // The level popup does not use mSearchPackData, but it is still held back until
                // the filter options have loaded.
                if (mSearchPackData == null) {
                    return;
                }
                if (levelPopWindowUtil == null) {
                    levelPopWindowUtil = new LevelPopWindowUtil2(activity);
                    levelPopWindowUtil.setOnLevelListener(this);
                }
                if (levelPopWindowUtil.isPopWindowShowing()) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                levelPopWindowUtil.showFilterPopWindow(v);
                ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
        }
    }

    private void getData() {
        // Each call builds a fresh map, so keys from an earlier request such as "category" are not
        // carried over. Optional filters are added only when non-empty, and an empty string clears
        // that filter on the server.
        requestMap = new TreeMap<>();
        requestMap.put("packtype", String.valueOf(mPackType));
        requestMap.put("page", String.valueOf(page));
        // The page number is captured when the request is sent. This lets a late response be
        // checked against the page that is current when it arrives.
        final int requestPage = page;
        requestMap.put("pagesize", "50");
        if (!StringUtils.isNullOrEmpty(levelcode)) {
            requestMap.put("levelcodes", levelcode);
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
        GoomaHttpApi.httpRequest(activity, URLs.BIDDING_RECORD_HISTORY_List2, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String response) {
                // A response is dropped if the view is gone, or if its page is later than the
                // current one. For example, if page 2 is requested and a refresh then sets page to
                // 1, the page-2 reply arrives with 2 > 1 and is ignored.
                if (eListView == null || requestPage > page) {
                    return;
                }
                ResponseData<List<BiddingPackHistoryBean>> responseData = ProcessNetData.processBidHistoryList(activity, response);
                List<BiddingPackHistoryBean> dataList = responseData.getDatainfo();
                int dataSize = dataList.size();
                // Page 1 replaces the list and takes the new pagecount. It shows the empty text
                // and disables load-more when nothing comes back. Later pages are appended.
                if (page == 1) {// 刷新或者第一次加载
                    //数据初始化
                    mHistoryList.clear();
                    pagecount = responseData.getPagecount();
                    if (dataSize > 0) {
                        setContentVisibleStatus(true);
                        sRefreshLayout.setEnableLoadMore(true);
                        mHistoryList.addAll(dataList);
                    } else {
                        setContentVisibleStatus(false);
                        sRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    if (dataSize > 0) {
                        mHistoryList.addAll(dataList);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Every group, old and newly appended, is expanded after each load, so report rows
                // show without extra taps.
                for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                    eListView.expandGroup(i);
                }
            }

            @Override
            public void doFailure(String error_msg) {
                ToastUtil.showToastMessage(activity, error_msg);
                // Undoing the increment made in onLoadMore means the next load-more asks for the
                // same page again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void setContentVisibleStatus(boolean necessaryVisible) {
        if (necessaryVisible) {
            eListView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            eListView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    public void refreshData() {
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With 50 groups loaded and pagecount 120, page goes up and another request is sent. With
        // 120 loaded, the footer switches to the no-more-data state until resetData clears it.
        if (mHistoryList.size() < pagecount) {
            page++;
            getData();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The footer animation is closed after 1000 ms whether or not the request has finished.
        // Data arriving later still updates the list through the adapter.
        sRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        resetData();
    }

    private void resetData() {
        page = 1;
        // This undoes finishLoadMoreWithNoMoreData from an earlier onLoadMore, so loading more
        // works again after a refresh.
        sRefreshLayout.setNoMoreData(false);
        getData();
        sRefreshLayout.finishRefresh(1000);
    }

    /**
     * 获取筛选搜索条件
     */
    public void getPackSearchList() {
        // Requests the options for the category/model popup with category "0". It shares the
        // requestMap field that getData also reassigns.
        requestMap = new TreeMap<>();
        requestMap.put("packtype", String.valueOf(mPackType));
        requestMap.put("category", "0");
        GoomaHttpApi.httpRequest(activity, URLs.GET_BIDDING_HISTORY_MODELFILTER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String response) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processHistoryPackSearchData(activity, response);
                // The data is stored only while the fragment still has its activity. The category
                // id is forced to "0" before the model popup copies it.
                if (activity != null) {
                    mSearchPackData = responseData.getDatainfo();
                    mSearchPackData.setCategoryId("0");
                }
            }

            @Override
            public void doFailure(String error_msg) {
                ToastUtil.showToastMessage(activity, error_msg);
            }
        });
    }

    /**
     * 改变属性字样/图标的颜色
     *
     * @param isEnabled true-可点击，false-灰色不可点击
     */
    private void changeAttributesInfo(boolean isEnabled) {
        // Sets the flag that gates the attributes popup in click. The colour and icon show whether
        // the bar can be used.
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

    /**
     * 品类型号筛选窗口消失
     */
    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * 筛选后-更改品类型号筛选字样和图标
     */
    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String modelName) {
        tvType.setText(modelName);
        // The popup reports its default label when nothing is selected. The label then keeps the
        // normal colour instead of the highlight.
        if ("品类型号".equals(modelName)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }

        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // If category, brand and model are all unchanged, no reload happens and attribute state is
        // kept.
        if (categoryid.equals(categoryId) && brandid.equals(brandId) && modelid.equals(modelId)) {
        } else {
            // A single model id such as "12" enables attributes, while "12,15" or an empty string
            // disables them. Any change also drops the chosen sku names before reloading.
            if (!StringUtils.isNullOrEmpty(modelId) && !modelId.contains(",")) {
                changeAttributesInfo(true);
            } else {
                changeAttributesInfo(false);
            }
            //重置属性筛选
            skuName = "";
            categoryid = categoryId;
            brandid = brandId;
            modelid = modelId;
            refreshData();
        }
    }

    /**
     * 点击属性筛选窗口查看结果后的回调
     */
    @Override
    public void getProgertyModelIds(String propertyModelIds, String msg) {
        // This uses the same single-model rule as modelFilterConfirm. msg is stored for
        // attributesFilterConfirm, which later uses it as the model bar label.
        if (!StringUtils.isNullOrEmpty(propertyModelIds) && !propertyModelIds.contains(",")) {
            changeAttributesInfo(true);
        } else {
            changeAttributesInfo(false);
        }
        setPropertyModelId(propertyModelIds);

        this.msg = msg;
    }

    private void setPropertyModelId(String proertyModelId) {//记录上次modelid值，如果两者相等就不查询
        // The previous ids move to mLastPropertyId only on a real change. For example, with
        // mPropertyId "7" and an incoming "9", last becomes "7" and current "9". The next
        // attributes tap reloads the popup and sets both to "9".
        if (!TextUtils.equals(proertyModelId, this.mPropertyId)) {
            mLastPropertyId = this.mPropertyId;
            this.mPropertyId = proertyModelId;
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
        // The list is reloaded only when the level code actually changed. An unchanged confirm
        // only updates the label.
        if (levelcode.equals(levelCode)) {
        } else {
            levelcode = levelCode;
            refreshData();
        }
    }

    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * 属性筛选弹窗确认之后的回调
     */
    @Override
    public void attributesFilterConfirm(String skuName) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        this.skuName = skuName;
        // The model bar label and colour are taken from msg, which comes from the last
        // getProgertyModelIds callback. The default label "品类型号" gets the normal colour.
        if("品类型号".equals(msg)){
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        }else{
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        tvType.setText(msg);
        if (!StringUtils.isNullOrEmpty(skuName)) {
            tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
        } else {
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
        }
        // Unlike the other confirms, this always reloads, even when the sku names are unchanged.
        refreshData();
    }

    @Override
    public void perfomanceDissmiss() {
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void perfomanceConfirm(String packId, String pname) {
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvPerformance.setText(pname);
        // The default session label keeps the normal colour, while a chosen session is shown in
        // yellow1.
        if ("场次".equals(pname)) {
            tvPerformance.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvPerformance.setTextColor(getResources().getColor(R.color.yellow1));
        }
        // A session change resets paging and reloads. The model popup is discarded so that it is
        // rebuilt with the new packid.
        if (packid.equals(packId)) {
        } else {
            packid = packId;
            if (filterPopWindowUtil != null) {
                filterPopWindowUtil.destroyPopWindow();
                filterPopWindowUtil = null;
            }
            refreshData();
        }
    }

    @Override
    public void perfomanceOnClick() {

    }

    /**
     * 通过startActivityForResult跳转，回到此fragment时的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 消除popWindow
     */
    public void dismissPopupWindow() {
        // Closes whichever popups exist without destroying them, so they can be reopened later.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Each popup that was created is destroyed before the views are unbound. The fields keep
        // their references afterwards.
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
        // Unbinding clears the bound views. A late getData reply then finds eListView null and
        // returns early.
        unbinder.unbind();
    }
}
