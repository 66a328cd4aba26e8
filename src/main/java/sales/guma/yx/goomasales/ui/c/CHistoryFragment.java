/*
 * Shows a paged list of history records for pack type 14 and lets the user narrow it with four
 * popup filters: session, category and model, level, and attributes. Each popup calls back into
 * this fragment. A confirm callback stores the chosen value in a filter field and, when that value
 * changed, reloads from page 1. getData turns the current filter fields into request parameters
 * and fills the list that the adapter shares. The model and level filters open only after
 * getPackSearchList has loaded the model filter data. The attributes filter is enabled only when
 * exactly one model is chosen.
 */
package sales.guma.yx.goomasales.ui.c;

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
import sales.guma.yx.goomasales.bean.MatchPriceBean;
import sales.guma.yx.goomasales.bean.OptimizationPackListBean;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.optimization.OptimizationHistoryAdapter;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil2;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;
import sales.guma.yx.goomasales.utils.PerfomancePopWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Acts as the listener for the refresh layout and for all four filter popups. Because of this,
 * each popup's confirm or dismiss lands here, where the filter fields and the arrow icons are
 * updated.
 */
public class CHistoryFragment extends BaseV4Fragment
        implements OnRefreshListener, OnLoadMoreListener, PerfomancePopWindowUtil.PerfomanceListener,
        PerfomancePopWindowUtil.PerformanceOnClickListener, FilterPopWindowUtil2.ModelFilterListener,
        FilterPopWindowUtil2.PropertyListener, LevelPopWindowUtil2.LevelListener,
        AttributesPopWindowUtil.AttributesFilterListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvAllEmptyData)
    TextView tvAllEmptyData;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.iv_performance)
    ImageView ivPerformance;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.performanceFilterLayout)
    LinearLayout performanceFilterLayout;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    /**
     * Holds the rows the adapter shows. The list is created once in initView and after that is
     * only cleared or appended to, never replaced, so the adapter keeps the same reference.
     */
    private List<OptimizationPackListBean> mHistoryList;
    /**
     * The 1-based page sent with each request. It goes up on load-more, goes back to 1 on refresh
     * or a filter change, and steps back by one when a load-more request fails.
     */
    private int page = 1;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;
    @BindView(R.id.tvTopHint)
    TextView tvTopHint;
    /**
     * Stays null until getPackSearchList succeeds. Taps on the model and level filters are held
     * back while it is null.
     */
    private SearchPackData mSearchPackData;
    private FilterPopWindowUtil2 filterPopWindowUtil;
    /**
     * Sent as the packtype parameter by both requests. It is also passed to the session, model and
     * attributes popups.
     */
    private int mPackType = Integer.parseInt("14");
    // 默认全部
    public String modelid = "";
    /**
     * Empty strings here are left out of the request. brandid is never sent by getData and is only
     * compared in modelFilterConfirm. categoryid starts as "-1", which is not empty, so it is
     * sent.
     */
    public String levelcode = "";
    public String skuName = "";
    public String brandid = "-1";
    public String categoryid = "-1";
    /**
     * Taken from the page-1 reply. onLoadMore compares it with the number of rows already loaded
     * to decide whether another page exists.
     */
    private int pagecount;

    private PerfomancePopWindowUtil perfomancePopWindowUtil;
    private LevelPopWindowUtil2 levelPopWindowUtil;
    private AttributesPopWindowUtil attributesPopWindowUtil;
    /**
     * The session chosen in the session popup. Empty means no session filter, and the packid
     * parameter is then left out.
     */
    private String packid = "";
    private OptimizationHistoryAdapter adapter;
    private Unbinder unbinder;
    private CRecordActivity activity;
    /**
     *  属性
     */
    private boolean isAttributesEnabled;
    /**
     * The model id last reported by the model popup's property callback. mLastPropertyId is the id
     * the attributes popup last loaded its options for.
     */
    private String mPropertyId = "";
    private String mLastPropertyId = "";
    /**
     * 搜索型号
     */
    private String msg= "";

    /**
     * Takes no arguments, so all filter state starts from the field defaults.
     */
    public static CHistoryFragment newInstance() {
        CHistoryFragment fragment = new CHistoryFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order of these calls matters. Views must be bound before initView touches them, and
        // initView must create the adapter before initListener attaches a click listener to it.
        // The two requests then run at the same time.
        View contentView = inflater.inflate(R.layout.fragment_optimization_pack, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        // The host must be a CRecordActivity, or this cast throws.
        activity = (CRecordActivity) getActivity();
        initView();
        initListener();
        getPackSearchList();
        getData();
        return contentView;
     }


    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));
        // This layout is shared with other screens, so the hint, session filter and attributes
        // filter are made visible here.
        tvTopHint.setVisibility(View.VISIBLE);
        performanceFilterLayout.setVisibility(View.VISIBLE);
        attributesFilterLayout.setVisibility(View.VISIBLE);
        // With this off, a list too short to fill the screen never starts a load-more.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Attributes start greyed out until a single model is picked.
        changeAttributesInfo(false);
        mHistoryList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new OptimizationHistoryAdapter(R.layout.c_history_item,mHistoryList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sets the flag that click() checks before opening the attributes popup, and switches the
     * label and arrow between an active look and a greyed look.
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
        // Only a tap on contentRl reacts. It opens CReportActivity with a MatchPriceBean that
        // carries the row's packid and goodsid, plus a position of -1.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.contentRl:
                        OptimizationPackListBean packListBean = mHistoryList.get(position);
                        Intent intent = new Intent(activity, CReportActivity.class);
                        MatchPriceBean matchPriceBean = new MatchPriceBean();
                        matchPriceBean.setPackid(packListBean.getPackid());
                        matchPriceBean.setGoodsid(packListBean.getGoodsid());
                        intent.putExtra("matchPriceBean",matchPriceBean);
                        intent.putExtra("position",-1);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Each branch first closes the other three popups, so at most one filter is open at a time. It
     * then creates its own popup on first use and toggles it. The arrow points up only when the
     * popup opens; the matching dismiss callback sets it back to down.
     */
    @OnClick({R.id.levelFilterLayout, R.id.modelFilterLayout, R.id.performanceFilterLayout, R.id.attributesFilterLayout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.performanceFilterLayout:
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                // 级别筛选popwindow消失
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }

                if (perfomancePopWindowUtil == null) {
                    perfomancePopWindowUtil = new PerfomancePopWindowUtil(activity);
                    // Set up once with the pack type and "0". Later taps reuse the same window.
                    perfomancePopWindowUtil.initFilterWindow(String.valueOf(mPackType), "0");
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
                // Until the model filter data has loaded, the tap only requests it again. A failed
                // load leaves it null.
                if (mSearchPackData == null) {
                    getPackSearchList();
                    return ;
                }
                if (filterPopWindowUtil == null) {
                    // The current packid is copied into the search data only here, when the model
                    // popup is first built.
                    mSearchPackData.setPackId(packid);
                    filterPopWindowUtil = new FilterPopWindowUtil2(activity, mSearchPackData);
                    filterPopWindowUtil.setmPackType(mPackType);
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

                // The level popup uses only the string array, but the tap is still held back until
                // the model filter data has loaded.
                if (mSearchPackData == null) {
                    getPackSearchList();
                    return ;
                }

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
            case R.id.attributesFilterLayout:
                // While no single model is chosen, the tap only shows a toast asking the user to
                // pick a model before filtering by attributes.
                if (!isAttributesEnabled) {
                    ToastUtil.showToastMessage(activity, "请选择一个型号后再筛选属性");
                } else {
                    if (perfomancePopWindowUtil != null) {
                        perfomancePopWindowUtil.dismisFilterPopWindow();
                    }
                    if (filterPopWindowUtil != null) {
                        filterPopWindowUtil.dismisFilterPopWindow();
                    }
                    if (levelPopWindowUtil != null) {
                        levelPopWindowUtil.dismisFilterPopWindow();
                    }

                    // The first time, the popup is always shown with its reload flag true. The
                    // model id it loaded is recorded so later taps can tell whether the model has
                    // changed.
                    if (attributesPopWindowUtil == null) {
                        attributesPopWindowUtil = new AttributesPopWindowUtil(activity);
                        attributesPopWindowUtil.setmPackType(mPackType);
                        // 新实例化默认刷新
                        attributesPopWindowUtil.showFilterPopWindow(view, packid, mPropertyId, true);
                        attributesPopWindowUtil.setOnAttributesListener(this);
                        mLastPropertyId = mPropertyId;
                        // modelid is changed here without a reload, so the new value first takes
                        // effect on the next getData call.
                        modelid = mPropertyId;
                    } else {
                        // Traced example: pick model A, and mPropertyId becomes A. The first tap
                        // builds the popup for A and sets mLastPropertyId to A. Now pick model B.
                        // setPropertyModelId moves A into mLastPropertyId and B into mPropertyId.
                        // The next tap sees that B differs from A and shows the popup with reload
                        // true.
                        if (attributesPopWindowUtil.isPopWindowShowing()) {
                            attributesPopWindowUtil.dismisFilterPopWindow();
                            return ;
                        } else if (mPropertyId.equals(mLastPropertyId)) {
                            attributesPopWindowUtil.showFilterPopWindow(view, packid, mPropertyId, false);
                        } else {
                            attributesPopWindowUtil.showFilterPopWindow(view, packid, mPropertyId, true);
                            mLastPropertyId = mPropertyId;
                            modelid = mPropertyId;
                        }
                    }
                    // This line runs only when the popup was shown, because the branch that closes
                    // an open popup returns before it.
                    ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clearing the no-more-data state lets load-more work again after an earlier last page.
        // finishRefresh(1000) ends the animation after a fixed delay, whether or not the reply has
        // arrived.
        page = 1;
        sRefreshLayout.setNoMoreData(false);
        getData();
        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Traced example: pagecount is 120 and 50 rows come per page. After two pages, 100 rows is
        // under 120, so page 3 is requested. After that, 120 rows meets pagecount, and the next
        // pull reports no more data.
        if (mHistoryList.size() >= pagecount) {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            page ++;
            getData();
        }
        sRefreshLayout.finishLoadMore(1000);
    }

    /**
     * Builds a new parameter map from the current page and filter fields on every call, so each
     * request reflects the filters at the moment it is sent.
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packtype", String.valueOf(mPackType));
        requestMap.put("page", String.valueOf(page));
        // The page number is captured here because the page field can change while the reply is
        // still on its way.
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
        GoomaHttpApi.httpRequest(activity, URLs.GET_SHOP_HISTORY_QUOTE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A reply for a later page than the current one is stale: the list was reloaded.
                if (requestPage > page) {
                    return;
                }
                ResponseData<List<OptimizationPackListBean>> responseData = ProcessNetData.disposeOptimizationPackHistoryList(resultStr);

                List<OptimizationPackListBean> packList = responseData.model;
                int size = packList.size();
                // The page-1 reply replaces the whole list, stores pagecount, and switches between
                // the empty view and the list. Load-more is turned off when the list is empty.
                // Later pages only append rows.
                if (page == 1) {
                    mHistoryList.clear();
                    pagecount = responseData.getPagecount();
                    if (size > 0) {
                        tvAllEmptyData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        sRefreshLayout.setEnableLoadMore(true);
                        mHistoryList.addAll(packList);
                    } else {
                        tvAllEmptyData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        sRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    if (size > 0) {
                        mHistoryList.addAll(packList);
                    }
                }
                // A full refresh is needed because the list is cleared or appended to in place.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(activity, msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Stepping back means the next load-more asks for the same page again. The page
                // never drops below 1.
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
     * Loads the data for the model filter with category "0". On success it stores the data and
     * stamps it with category "0" and pack type 14, the same values the popups are then built
     * with. If the request fails, the field stays null.
     */
    public void getPackSearchList() {
        requestMap = new TreeMap<>();
        requestMap.put("packtype", String.valueOf(mPackType));
        requestMap.put("category", "0");
        GoomaHttpApi.httpRequest(activity, URLs.GET_BIDDING_HISTORY_MODELFILTER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData
                        .processHistoryPackSearchData(activity, resultStr);

                if (activity == null) {
                    return;
                }
                mSearchPackData = responseData.getDatainfo();
                mSearchPackData.setCategoryId("0");
                mSearchPackData.setmPackType(Integer.parseInt("14"));
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(activity, msg);
            }

        });
    }

    /**
     * Restarts paging with the current filter fields. Each confirm callback calls this after
     * changing a filter.
     */
    public void refreshData() {
        page = 1;
        getData();
    }

    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String cateL, String brandL, String modelL, String msg) {
        tvType.setText(msg);
        if ("品类型号".equals(msg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        if (!categoryid.equals(cateL) || !brandid.equals(brandL) || !modelid.equals(modelL)) {
            if (!StringUtils.isNullOrEmpty(modelL) && !modelL.contains(",")) {
                changeAttributesInfo(true);
            } else {
                changeAttributesInfo(false);
            }
            skuName = "";
            categoryid = cateL;
            brandid = brandL;
            modelid = modelL;
            refreshData();
        }
    }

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

    private void setPropertyModelId(String propertyModelId) {
        // Keeps the previous id, so the next tap on attributes sees a change and reloads the list.
        // Setting the same id again changes nothing.
        if (propertyModelId != null && propertyModelId.equals(mPropertyId)) {
            return;
        }
        mLastPropertyId = mPropertyId;
        mPropertyId = propertyModelId;
    }

    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * The label and its colour are always updated. The default text means "item level". The list
     * reloads only when the level code actually changes.
     */
    @Override
    public void levelConfirm(String levelCode, String msg) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(msg);
        if ("物品等级".equals(msg)) {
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

    /**
     * Unlike the other confirms, this one reloads even when the same attribute value is chosen
     * again. It also writes back the model label saved by getProgertyModelIds, and highlights the
     * attributes label when a value is set.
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
     * The default text means "session", and a chosen session is shown in yellow1. The label always
     * updates, but the list reloads only when the packid changes.
     */
    @Override
    public void perfomanceConfirm(String packid, String msg) {
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvPerformance.setText(msg);
        if ("场次".equals(msg)) {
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
     * Closes all four popups. It is public so other code can close every filter at once.
     */
    public void dismissPopupWindow() {
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        // 级别筛选popwindow消失
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        // 场次筛选popwindow消失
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
