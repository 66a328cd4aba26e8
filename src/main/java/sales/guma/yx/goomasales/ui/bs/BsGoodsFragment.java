/*
 * Shows a paged, filterable list of bid goods and lets the user narrow it by category, brand and
 * model, by sort order, and by label and price attributes. Each filter pop window reports back
 * through a listener method here. That method updates the matching request field and, in most
 * cases, calls refreshData to go back to page 1 and fetch again. getData builds one request from
 * all current filter fields plus the page number; its success handler either replaces the list
 * (page 1) or appends to it. Pull-to-refresh, load-more, an EventBus message and onResume all lead
 * into the same refreshData/getData path.
 */
package sales.guma.yx.goomasales.ui.bs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.bean.SortFilter;
import sales.guma.yx.goomasales.bean.StorePackListInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.store.combine.adapter.CombineGoodsListAdapter;
import sales.guma.yx.goomasales.utils.CombineFilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.CommonFilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.SortPopWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;

/**
 * Implements the callbacks of all three pop-window helpers and of the refresh layout, so every
 * filter change and scroll gesture comes back into this fragment's request fields.
 */
public class BsGoodsFragment extends BaseV4Fragment implements CommonFilterPopWindowUtil.ModelFilterListener, SortPopWindowUtil.SortFilterListener, SortPopWindowUtil.SortFilterResetListener, CombineFilterPopWindowUtil.AttributesFilterListener, CombineFilterPopWindowUtil.AttributesFilterResetListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.llSelect)
    LinearLayout llSelect;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.footerView)
    ClassicsFooter footerView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    Unbinder unbinder;

    private CommonFilterPopWindowUtil filterPopWindowUtil;
    private SortPopWindowUtil sortPopWindowUtil;
    private CombineFilterPopWindowUtil attributesPopWindowUtil;

    /**
     * Host activity, cast in onCreateView; its appBarLayout is collapsed before a filter window
     * opens.
     */
    private BsGoodsListActivity activity;

    /**
     * Read from the arguments in onCreate and sent as the final "isresources" value of each list
     * request.
     */
    private String isresources;      //投标的类型
    /**
     * Set by an EventBus message with what == 2 and consumed in onResume, so the reload happens
     * once the fragment is visible again.
     */
    private boolean isNeedRefresh;
    /**
     * 1-based page of the list request. It is reset to 1 by refreshData, raised by onLoadMore, and
     * stepped back by one on a failed load of a later page.
     */
    private int page = 1;
    /**
     * "-1" here and in lowPrice/highPrice is sent as-is to mean no brand or no price bound;
     * modelid "" means no model.
     */
    private String brandid = "-1";
    private String categoryid = "-1";
    private String modelid = "";
    /**
     * Server sort code; 1 is the default order, and the sort window supplies 2 to 5.
     */
    private int orderby = 1;

    private String lowPrice = "-1", highPrice = "-1";
    private String shopId = "0";
    private String modelname = "";
    /**
     * Taken from the page-1 response; onLoadMore keeps requesting pages only while the number of
     * loaded items is below it.
     */
    private int pagecount;

    /**
     * Shared with mAdapter, so every change to it is followed by notifyDataSetChanged.
     */
    private List<StorePackListInfo> mDataList;
    private CombineGoodsListAdapter mAdapter;

    /**
     * Brand/model search result. It stays null until getSearchBrandModel succeeds, and while it is
     * null neither the model window nor the sort window opens.
     */
    private SearchPackData mSearchPackData;
    private String skuLabels = "";        //配件标签
    private String qualityLabels = "";        //配件质量
    /**
     * When true, a filter click first collapses the activity's app bar.
     */
    public boolean isExpand;

    /**
     * 工厂方法
     *
     * @param isresources 投标的类型
     */
    public BsGoodsFragment newInstance(String isresources) {
        BsGoodsFragment fragment = new BsGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("isresources", isresources);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments bundle is read here, before the view is built, so isresources is set by
        // the time onCreateView calls getData.
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isresources = bundle.getString("isresources");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_bs_goods, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        activity = (BsGoodsListActivity) getActivity();
        // The registration check avoids registering twice if the view is created again; onDestroy
        // is where it is unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The adapter and listeners must exist before getData, because the success handler writes
        // into mDataList and calls mAdapter.
        initView();
        initListener();
        getSearchBrandModel();
        getData();
        return contentView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMessage(Message message) {
        // Only what == 2 is handled; other messages are ignored. The refresh is deferred by
        // setting a flag rather than reloading at once.
        switch (message.what) {
            case 2:
                isNeedRefresh = true;
                break;
        }
    }

    private void initView() {
        //设置刷新头的颜色主题
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        mDataList = new ArrayList<>();
        // The adapter wraps mDataList itself, so changes to that list show up after a notify call.
        mAdapter = new CombineGoodsListAdapter(R.layout.item_combine_goods_list, mDataList, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mDataList directly, which works because the adapter was built
                // on that same list.
                final StorePackListInfo dataInfo = mDataList.get(position);
                switch (view.getId()) {
                    case R.id.llContent:
                        // Opens the detail screen with the product's id and a fixed mode of 0.
                        UIHelper.goCombineGoodsDetailActy(activity, dataInfo.getProduct().getProductid(), 0);
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNeedRefresh) {
            refreshData();
            // The flag is cleared after the reload starts, so a later resume without a new message
            // does not fetch again.
            isNeedRefresh = false;
        }
    }

    private void refreshData() {
        // Order matters here: page becomes 1 before getData reads it, and the no-more-data flag is
        // cleared so load-more works again for the new result set.
        recyclerView.scrollToPosition(0);
        page = 1;
        getData();
        smartRefreshLayout.setNoMoreData(false);
        // finishRefresh(1000) ends the pull-down animation after one second, independent of when
        // the request finishes.
        smartRefreshLayout.finishRefresh(1000);
    }

    /**
     * 查询品牌型号
     */
    private void getSearchBrandModel() {
        // requestMap is inherited from the base fragment and is replaced with a new map here.
        // getData also replaces it, so each call builds its own parameters.
        requestMap = new TreeMap<>();
        requestMap.put("shopid", shopId);
        requestMap.put("isresources", "1");
        requestMap.put("categoryid", "0");
        // The brand/model tree is fetched once for all categories ("0") with a fixed isresources
        // of "1". On failure nothing is stored.
        GoomaHttpApi.httpRequest(activity, URLs.SEARCH_STORE_BRAND_MODEL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processHistoryPackSearchData(activity, resultStr);
                mSearchPackData = responseData.getDatainfo();
                // The category is set to "0" on the stored data to match the request that produced
                // it.
                mSearchPackData.setCategoryId("0");
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * 取投标数据
     */
    private void getData() {
        // pressDialogFragment is inherited; every callback below dismisses it.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("shopid", shopId);
        requestMap.put("brandid", brandid);
        requestMap.put("categoryid", categoryid);
        requestMap.put("modelids", modelid);
        requestMap.put("minprice", lowPrice);
        requestMap.put("maxprice", highPrice);
        requestMap.put("isresources", "1");
        // Label filters are sent only when non-empty, so an unfiltered request carries no "labels"
        // or "labels1" keys.
        if (!StringUtils.isNullOrEmpty(skuLabels)) {
            requestMap.put("labels", skuLabels);
        }
        if (!StringUtils.isNullOrEmpty(qualityLabels)) {
            requestMap.put("labels1", qualityLabels);
        }
        // For brand "48" the chosen model names are also sent. brandid only changes through
        // modelFilterConfirm, a callback of filterPopWindowUtil, so that helper already exists
        // whenever this branch runs.
        if ("48".equals(brandid)) {
            String modelName = filterPopWindowUtil.getAllChoosedModelName();
            if(!StringUtils.isNullOrEmpty(modelName)) {
                requestMap.put("modelnames", modelName);
            }
        }
        requestMap.put("orderby", String.valueOf(orderby));
        requestMap.put("page", String.valueOf(page));
        // Remembers which page this request was for, so the response can be checked against the
        // page current when it arrives.
        final int requestPage = page;
        requestMap.put("pagesize", "50");
        // TreeMap keeps one value per key, so this replaces the "1" put earlier with the
        // fragment's own isresources.
        requestMap.put("isresources", isresources);
        GoomaHttpApi.httpRequest(activity, URLs.GET_SHOP_BID_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Drops responses for a page later than the current one. Example: page 3 is in
                // flight, then a refresh sets page to 1; when page 3 arrives, 3 > 1, so it is not
                // appended to the fresh list.
                if (requestPage > page) return;
                ResponseData<List<StorePackListInfo>> responseData = ProcessNetData.processStorePackListData(resultStr);

                List<StorePackListInfo> list = responseData.model;
                int size = list.size();
                // Page 1 replaces the list and decides between the recycler view and the
                // empty-state scroll view. Later pages only append, so an empty later page leaves
                // the list as it was.
                if (page == 1) {
                    pagecount = responseData.getPagecount();
                    mDataList.clear();
                    if (size > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        nestedScrollView.setVisibility(View.GONE);
                        mDataList.addAll(list);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                    }
                } else if (size > 0) {
                    mDataList.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Stepping page back after a failed later page means the next load-more asks for
                // the same page again; page 1 is never lowered below 1.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void hideLoadingDialog() {
                // Another path by which the progress dialog is closed.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @OnClick({R.id.modelFilterLayout, R.id.sortFilterLayout, R.id.attributesFilterLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modelFilterLayout:
                // The collapse is requested without animation, and the window is shown 150 ms
                // later through a Handler on the main thread. The same pattern is used for all
                // three windows.
                if (isExpand) {
                    activity.appBarLayout.setExpanded(false, false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showModelWindow(view);
                    }
                }, 150);
                break;
            case R.id.sortFilterLayout:
                if (isExpand) {
                    activity.appBarLayout.setExpanded(false, false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSortWindow(view);
                    }
                }, 150);
                break;
            case R.id.attributesFilterLayout:
                if (isExpand) {
                    activity.appBarLayout.setExpanded(false, false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAttributeWindow(view);
                    }
                }, 150);
                break;
        }
    }

    /**
     * 显示选择品牌型号窗口
     */
    private void showModelWindow(View clickView) {
        // Only one filter window is open at a time; the other two are dismissed before this one is
        // considered.
        if (sortPopWindowUtil != null) {
            sortPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        if (mSearchPackData == null)
            return;
        // Created lazily on first use from the already loaded search data. After that the same
        // instance and its selections are reused.
        if (filterPopWindowUtil == null) {
            filterPopWindowUtil = new CommonFilterPopWindowUtil(activity, mSearchPackData);
            filterPopWindowUtil.setRequestBrandListUrl(URLs.SEARCH_STORE_BRAND_MODEL);
            filterPopWindowUtil.setRequestBrandListParams(getBrandListRequestMap());
            filterPopWindowUtil.setmListener(this);

        }
        // Clicking the tab while its window is open closes it, making the tab a toggle.
        if (filterPopWindowUtil.isPopWindowShowing()) {
            filterPopWindowUtil.dismisFilterPopWindow();
            return;
        }
        filterPopWindowUtil.showFilterPopWindow(clickView);
        // Arrow turns to pointing up while the window is open; the dismiss and confirm callbacks
        // set it back.
        ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
    }

    /**
     * 显示排序窗口
     */
    private void showSortWindow(View clickView) {
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        if (mSearchPackData == null)
            return;
        if (sortPopWindowUtil == null) {
            List<SortFilter> sortFilterList = new ArrayList<>();
            // Labels and codes are paired by index: price ascending → "3", price descending → "2",
            // stock ascending → "5", stock descending → "4".
            String[] sortArray = {"价格升序", "价格降序", "库存升序", "库存降序"};
            String[] sort = {"3", "2", "5", "4"};
            for (int i = 0; i < sortArray.length; i++) {
                SortFilter sortFilter = new SortFilter();
                sortFilter.setSortStr(sortArray[i]);
                sortFilter.setSort(sort[i]);
                sortFilterList.add(sortFilter);
            }
            sortPopWindowUtil = new SortPopWindowUtil(activity, sortFilterList);
            sortPopWindowUtil.setSortFilterListener(this);
            sortPopWindowUtil.setSortFilterResetListener(this);
        }
        if (sortPopWindowUtil.isPopWindowShowing()) {
            sortPopWindowUtil.dismisFilterPopWindow();
            return;
        }
        sortPopWindowUtil.showFilterPopWindow(clickView);
        ivSort.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
    }

    /**
     * 显示配件品质窗口
     */
    private void showAttributeWindow(View clickView) {
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (sortPopWindowUtil != null) {
            sortPopWindowUtil.dismisFilterPopWindow();
        }
        // Unlike the other two windows, this one needs no preloaded data, and its open-check only
        // runs on an existing instance.
        if (attributesPopWindowUtil == null) {
            attributesPopWindowUtil = new CombineFilterPopWindowUtil(activity,false);
            attributesPopWindowUtil.setOnAttributesListener(this);
            attributesPopWindowUtil.setOnAttributesResetListener(this);
        } else if (attributesPopWindowUtil.isPopWindowShowing()) {
            attributesPopWindowUtil.dismisFilterPopWindow();
            return;
        }
        attributesPopWindowUtil.showFilterPopWindow(clickView);
        ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
    }

    /**
     * 组装请求品牌的RequestMap参数
     */
    private TreeMap getBrandListRequestMap() {
        // Same parameters as getSearchBrandModel, given to the model window so it can request
        // brand lists itself.
        TreeMap requestMap = new TreeMap<>();
        requestMap.put("shopid", shopId);
        requestMap.put("isresources", "1");
        requestMap.put("categoryid", "0");
        return requestMap;
    }

    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String showMsg) {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvType.setText(showMsg);
        // The default caption "品类型号" keeps the neutral colour; any real choice is highlighted.
        if ("品类型号".equals(showMsg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow1));
        }
        // Reloads only when category, brand or model actually differ. Confirming the same
        // selection updates the caption but sends no request.
        if (!categoryid.equals(categoryId) || !brandid.equals(brandId) || !modelid.equals(modelId)) {
            categoryid = categoryId;
            brandid = brandId;
            modelid = modelId;
            refreshData();
        }
    }

    @Override
    public void sortFilterDismiss() {
        ivSort.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void sortFilterConfirm(String sortStr, String sort) {
        ivSort.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvSort.setTextColor(getResources().getColor(R.color.yellow3));
        // The default caption "排序" stands for no chosen sort, so the code is forced to "1"
        // whatever the window passed.
        if ("排序".equals(sortStr)) {
            sort = "1";
            tvSort.setText("默认排序");
            tvSort.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvSort.setText(sortStr);
            tvSort.setTextColor(getResources().getColor(R.color.yellow3));
        }
        // Compares as strings before parsing, so choosing the current order does nothing. Example:
        // orderby 3 and sort "3" → no reload; sort "2" → orderby 2 and a refresh.
        if (!String.valueOf(orderby).equals(sort)) {
            orderby = Integer.parseInt(sort);
            refreshData();
        }
    }

    @Override
    public void sortFilterReset() {
        // Only restores the default order and caption; no reload is started here.
        orderby = 1;
        ivSort.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvSort.setTextColor(getResources().getColor(R.color.tc333));
        tvSort.setText("默认排序");
    }

    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void attributesFilterConfirm(String skuLabel, String qualityLabel, String lowPrice, String highPrice) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // All four inputs empty clears every attribute filter. Otherwise each empty price becomes
        // "-1". Example: low "100", high "" → minprice "100", maxprice "-1".
        if (StringUtils.isNullOrEmpty(skuLabel) && StringUtils.isNullOrEmpty(qualityLabel) && StringUtils.isNullOrEmpty(lowPrice) && StringUtils.isNullOrEmpty(highPrice)) {
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
            this.lowPrice = "-1";
            this.highPrice = "-1";
            skuLabels = "";
            qualityLabels = "";
        } else {
            tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
            this.lowPrice = StringUtils.isNullOrEmpty(lowPrice) ? "-1" : lowPrice;
            this.highPrice = StringUtils.isNullOrEmpty(highPrice) ? "-1" : highPrice;
            skuLabels = skuLabel;
            qualityLabels = qualityLabel;
        }
        // Unlike the model and sort callbacks, this reloads on every confirm, even when nothing
        // changed.
        refreshData();
    }

    @Override
    public void attributesFilterReset() {
        // Clears the attribute filters without reloading; the list refreshes on the next confirm
        // or refresh.
        lowPrice = "-1";
        highPrice = "-1";
        skuLabels = "";
        qualityLabels = "";
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: 50 items loaded and pagecount 120 → page becomes 2 and is fetched. With 120 or
        // more loaded, the footer switches to the no-more-data state instead.
        if (mDataList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();//设置之后，将不会再触发加载事件
        }
        // Ends the load-more animation after one second, whether or not a request was started.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; the existing pop windows are also destroyed
        // so they do not outlive the fragment.
        EventBus.getDefault().unregister(this);
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.destroyPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.destroyPopWindow();
        }
        if (sortPopWindowUtil != null) {
            sortPopWindowUtil.destroyPopWindow();
        }
    }
}
