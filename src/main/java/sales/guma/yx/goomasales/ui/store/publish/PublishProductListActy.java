/*
 * Shows the seller's published products as a paged list with view and 30-day sales totals. The
 * user can sort, filter by category, brand and model or by labels and price, take an item off the
 * shelf, or open its detail. onCreate fires three requests: the totals, the brand/model tag data
 * that the sort and model popups wait for, and page 1 of the list. Each popup callback writes its
 * choice into the shared filter fields and calls refreshData, which resets page to 1 so getData
 * rebuilds the query from all of them and replaces the list; load-more only raises page and
 * appends. Each of the four network methods overwrites the inherited requestMap field with a fresh
 * map before sending.
 */
package sales.guma.yx.goomasales.ui.store.publish;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ProductDetail;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.bean.SortFilter;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.store.publish.adapter.PublishProductListAdapter;
import sales.guma.yx.goomasales.utils.CombineFilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.CommonFilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.SortPopWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 我发布的
 */
public class PublishProductListActy extends BaseActivity implements OnRefreshListener, OnLoadMoreListener,
        CommonFilterPopWindowUtil.ModelFilterListener, SortPopWindowUtil.SortFilterResetListener,
        CombineFilterPopWindowUtil.AttributesFilterListener, CombineFilterPopWindowUtil.AttributesFilterResetListener, SortPopWindowUtil.SortFilterListener, AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.tvScanNum)
    TextView tvScanNum;
    @BindView(R.id.tvSale30Num)
    TextView tvSale30Num;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.horizonScrolView)
    HorizontalScrollView horizonScrolView;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;

    /**
     * Taken from the first-page response and compared with mDataList.size() in onLoadMore, so it
     * acts as a total item count, not a page count: with 120 and 50 per page, loading stops once
     * the third page brings the list to 120.
     */
    private int pagecount;
    /**
     * 1-based page sent to the server; refreshData sets it back to 1, onLoadMore raises it, and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * True while the app bar is not fully collapsed; set in onOffsetChanged and read by click to
     * collapse the bar before a popup opens.
     */
    public boolean isExpand;
    /**
     * Category, brand and model chosen in the model popup; modelFilterConfirm compares all three
     * to skip a reload when nothing changed.
     */
    private String categoryid = "-1";
    private String modelid = "";
    /**
     * 售卖状态
     */
    private int status = 1;
    /**
     * 排序
     * 1	默认排序
     * 2	浏览量降序
     * 3	浏览量升序
     * 4	成交量最高
     * 5	库存降序
     * 6	库存升序
     * 7	价格降序
     * 8	价格升序
     */
    private int orderby = 1;
    /**
     * Page size sent with every list request, so each successful load-more adds at most 50 items
     * toward pagecount.
     */
    private final static String PAGESIZE =  "50";
    private PublishProductListAdapter mAdapter;
    private List<ProductDetail> mDataList;
    private CommonFilterPopWindowUtil filterPopWindowUtil;
    private SortPopWindowUtil sortPopWindowUtil;
    private CombineFilterPopWindowUtil attributesPopWindowUtil;
    /**
     * Brand/model tag data for category "0"; while null, the sort and model popups refuse to open
     * and request it again.
     */
    private SearchPackData mSearchPackData;
    /**
     * The string "-1" stands for no price bound; attributesFilterConfirm maps an empty bound to
     * it, and both bounds are always sent as minprice and maxprice.
     */
    private String lowPrice = "-1";
    private String highPrice = "-1";
    /**
     * Label selections from the attribute popup, sent as labels and labels1 only when non-empty.
     */
    private String skuLabels="";
    private String qualityLabels="";
    private String brandid = "-1";
    /**
     * Names of all models chosen in the model popup, sent as modelnames only when non-empty.
     */
    private String modelName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_product_list);
        // Views must be bound before initView uses them, and initView must run before
        // initLinstener because it creates mAdapter, which initLinstener registers a click
        // listener on.
        ButterKnife.bind(this);
        initView();
        initLinstener();
        // Three independent requests start here; the list request does not wait for the totals or
        // the tag data.
        getNum();
        getSearchBrandModel();
        getData();
    }

    private void initView() {
        tvTitle.setText("我发布的");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("下架商品");
        tvRight.setTextColor(getResources().getColor(R.color.tc999));
        // Replaces the field's initializer: without a "status" extra the list is requested with
        // status 0.
        status = getIntent().getIntExtra("status", 0);
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off while the list does not fill the screen, so a short first page never
        // triggers a page-2 request.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mDataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PublishProductListAdapter(R.layout.item_store_mypublish, mDataList);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 获取品牌、型号标签数据
     */
    private void getSearchBrandModel() {
        requestMap = new TreeMap<String, String>();
        requestMap.put("categoryid", "0");
        GoomaHttpApi.httpRequest(this, URLs.COMBINE_SEARCH_PRODUCT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processHistoryPackSearchData(PublishProductListActy.this, resultStr);
                // Stores the tag data tagged with category "0", the same category the brand-list
                // parameters from getBrandListRequestMap use.
                mSearchPackData = responseData.getDatainfo();
                mSearchPackData.setCategoryId("0");
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(PublishProductListActy.this, msg);
            }

            // This request shows no progress dialog of its own, so only the base handling runs
            // here.
            @Override
            public void hideLoadingDialog() {
                super.hideLoadingDialog();
            }
        });
    }


    @OnClick({ R.id.backRl, R.id.tvRight, R.id.sortFilterLayout, R.id.modelFilterLayout, R.id.attributesFilterLayout })
    public void click(final View view){
        switch (view.getId()){
            case R.id.backRl:
                finish();
                break;
            case R.id.tvRight:
                UIHelper.goStoreOffShelfListActy(this);
                break;
            case R.id.sortFilterLayout:
                // Collapses an open app bar without animation, then waits 150 ms before showing
                // the popup, so the popup is anchored after the collapse has been laid out.
                if (isExpand){
                    appBarLayout.setExpanded(false, false);
                }
                Handler sortHandler = new Handler();
                sortHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSortWindow(view);
                    }
                }, 150);
                break;
            case R.id.modelFilterLayout:
                // Same collapse-then-delay sequence as the sort filter, here for the model popup.
                if (isExpand){
                    appBarLayout.setExpanded(false, false);
                }
                Handler modelHandler = new Handler();
                modelHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showModelWindow(view);
                    }
                }, 150);
                break;
            case R.id.attributesFilterLayout:
                // Same collapse-then-delay sequence, here for the attribute popup.
                if (isExpand){
                    appBarLayout.setExpanded(false, false);
                }
                Handler attributesHandler = new Handler();
                attributesHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAttributeWindow(view);
                    }
                }, 150);
                break;
            default:
                break;
        }
    }

    private void initLinstener() {
        appBarLayout.addOnOffsetChangedListener(this);
        //控件的点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mDataList directly, which matches the rows because the adapter
                // was built on this same list object.
                ProductDetail productDetail = mDataList.get(position);
                switch (view.getId()){
                    case R.id.tvOffShelf:
                        showOffShelfDialog(productDetail.productid);
                        break;
                    case R.id.contentLayout:
                        // Request code 0; when the detail screen returns RESULT_OK,
                        // onActivityResult reloads page 1.
                        UIHelper.goStoreProductDetailActyForResult(PublishProductListActy.this, productDetail.productid, 0);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * 获取我发布的商品列表
     */
    private void getData() {
        requestMap = new TreeMap<String, String>();
        // The query is rebuilt from every filter field on each call, so filters chosen earlier
        // stay in force across pages and refreshes.
        requestMap.put("status", String.valueOf(status));
        requestMap.put("orderby", String.valueOf(orderby));
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", PAGESIZE);
        requestMap.put("categoryid", categoryid);
        requestMap.put("brandid", brandid);
        requestMap.put("minprice", lowPrice);
        requestMap.put("maxprice", highPrice);
        // Label and model parameters are left out entirely when empty, unlike prices, brand and
        // category, which are always sent.
        if (!StringUtils.isNullOrEmpty(skuLabels)){
            requestMap.put("labels", skuLabels);
        }
        if (!StringUtils.isNullOrEmpty(qualityLabels)) {
            requestMap.put("labels1", qualityLabels);
        }
        if (!StringUtils.isNullOrEmpty(modelName)) {
            requestMap.put("modelnames", modelName);
        }

        GoomaHttpApi.httpRequest(PublishProductListActy.this, URLs.GET_PRODUCT_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {

                ResponseData<List<ProductDetail>> responseData = ProcessNetData.procesPublishProductList(resultStr);
                List<ProductDetail> list= responseData.model;
                int count = list.size();
                // Page 1 replaces the list and stores pagecount; an empty first page swaps the
                // RecyclerView for the empty text. Later pages only append, and an empty later
                // page changes nothing.
                if (page==1){
                    pagecount = responseData.getPagecount();
                    mDataList.clear();
                    if (count > 0){
                        recyclerView.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                        mDataList.addAll(list);
                    }else {
                        recyclerView.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                }else {
                    if (count > 0){
                        mDataList.addAll(list);
                    }
                }
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void doFailure(String msg) {
                // Steps the page back so the next load-more asks for the same page again; page 1
                // has nothing to roll back.
                if (page > 1){
                    page--;
                }
            }

            // Left empty, so the base class's hideLoadingDialog does not run for list requests.
            @Override
            public void hideLoadingDialog() {

            }
        });

    }

    //获得浏览量、30天成交量数据
    private void getNum() {
        // The progress dialog is dismissed in all three callbacks, so it closes on success, on
        // failure or when loading simply ends.
        pressDialogFragment = DialogUtil.showProgressDialog(PublishProductListActy.this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        GoomaHttpApi.httpRequest(PublishProductListActy.this, URLs.GET_STORE_PRODUCT_NUM, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keyArray = {"viewsnumber","sale30number"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(PublishProductListActy.this, resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                // The totals are written only when the map has entries; otherwise the text views
                // keep what they showed before.
                if (map != null && map.size() > 0){
                    String viewsnumber = map.get(keyArray[0]);
                    String sale30number = map.get(keyArray[1]);
                    tvScanNum.setText(viewsnumber);
                    tvSale30Num.setText(sale30number);
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getNum();
        refreshData();
        // Ends the refresh animation after 1000 ms whether or not the two requests have returned.
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        int count = mDataList.size();
        // Because pagecount holds a total item count, 50 loaded of 120 asks for page 2, while 120
        // of 120 marks no more data.
        if (count < pagecount){
            page++;
            getData();
        }else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Also reached after finishLoadMoreWithNoMoreData, so the load-more footer closes in both
        // branches.
        smartRefreshLayout.finishLoadMore(1000);
    }


    /**
     * 下架商品提示框
     */
    private void showOffShelfDialog(final String productId){
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("确认要下架此机器吗？");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the request, then closes the dialog without waiting for the server's
                // reply.
                offShelfGood(productId);
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
            }
        });
    }

    /**
     * 下架商品
     * @param productId
     */
    private void offShelfGood(final String productId) {
        pressDialogFragment = DialogUtil.showProgressDialog(PublishProductListActy.this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("productid", productId);
        GoomaHttpApi.httpRequest(PublishProductListActy.this, URLs.OFF_SHELF_PRODUCT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(PublishProductListActy.this, resultStr);
                // Shows whatever errmsg the response carries, then reloads page 1 with the current
                // filters.
                ToastUtil.showToastMessage(PublishProductListActy.this, responseData.getErrmsg());
                refreshData();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });

    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        page = 1;
        // Clears the no-more-data state left by an earlier finishLoadMoreWithNoMoreData; otherwise
        // load-more would stay disabled after a filter change or refresh.
        smartRefreshLayout.resetNoMoreData();
        getData();
    }


    private void showSortWindow(View clickView) {
        // Only one popup is open at a time: the other two are dismissed first.
        if (filterPopWindowUtil != null) filterPopWindowUtil.dismisFilterPopWindow();
        if (attributesPopWindowUtil != null) attributesPopWindowUtil.dismisFilterPopWindow();
        // Without tag data the window is not shown; the data is requested again and the user has
        // to tap once more.
        if (mSearchPackData == null) {
            getSearchBrandModel();
            return;
        }
        // Built once and reused. Each label pairs by index with the orderby code in sort, e.g.
        // "价格升序" at index 3 maps to "8"; default order (1) has no entry here.
        if (sortPopWindowUtil == null) {
            List<SortFilter> sortFilterList = new ArrayList<>();
            String[] sortArray = new String[]{ "浏览量升序", "浏览量降序", "成交量最高", "价格升序", "价格降序", "库存升序", "库存降序"};
            String[] sort = new String[]{"3", "2", "4", "8","7", "6", "5"};
            for (int i = 0; i < sortArray.length; i++) {
                SortFilter filter = new SortFilter();
                filter.setSortStr(sortArray[i]);
                filter.setSort(sort[i]);
                sortFilterList.add(filter);
            }

            sortPopWindowUtil = new SortPopWindowUtil(this, sortFilterList);
            sortPopWindowUtil.setSortFilterListener(this);
            sortPopWindowUtil.setSortFilterResetListener(this);
        }
        // A tap while the window is open closes it instead; the up arrow set on show is turned
        // back down by sortFilterDismiss.
        if (sortPopWindowUtil.isPopWindowShowing()) {
            sortPopWindowUtil.dismisFilterPopWindow();
        } else {
            sortPopWindowUtil.showFilterPopWindow(clickView);
            ivSort.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }

    /**
     * 展示品牌型号筛选窗口
     * @param clickView
     */
    private void showModelWindow(View clickView) {
        if (sortPopWindowUtil != null) sortPopWindowUtil.dismisFilterPopWindow();
        if (attributesPopWindowUtil != null) attributesPopWindowUtil.dismisFilterPopWindow();
        if (mSearchPackData == null) {
            getSearchBrandModel();
            return;
        }
        // Created once with the tag data held at that moment, and given the brand-list URL and
        // parameters so it can load brands itself.
        if (filterPopWindowUtil == null) {
            filterPopWindowUtil = new CommonFilterPopWindowUtil(this, mSearchPackData);
            filterPopWindowUtil.setRequestBrandListUrl(URLs.COMBINE_SEARCH_PRODUCT);
            filterPopWindowUtil.setRequestBrandListParams(getBrandListRequestMap());
            filterPopWindowUtil.setmListener(this);
        }

        if (filterPopWindowUtil.isPopWindowShowing()) {
            filterPopWindowUtil.dismisFilterPopWindow();
        } else {
            filterPopWindowUtil.showFilterPopWindow(clickView);
            ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }


    private void showAttributeWindow(View clickView) {
        if (filterPopWindowUtil != null) filterPopWindowUtil.dismisFilterPopWindow();
        if (sortPopWindowUtil != null) sortPopWindowUtil.dismisFilterPopWindow();
        // Unlike the other two, this window does not wait for tag data. A first tap creates and
        // shows it; a tap while it is showing only closes it.
        if (attributesPopWindowUtil == null) {
            attributesPopWindowUtil = new CombineFilterPopWindowUtil(this);
            attributesPopWindowUtil.setOnAttributesListener(this);
            attributesPopWindowUtil.setOnAttributesResetListener(this);
        }else {
            if (attributesPopWindowUtil.isPopWindowShowing()) {
                attributesPopWindowUtil.dismisFilterPopWindow();
                return;
            }
        }

        attributesPopWindowUtil.showFilterPopWindow(clickView);
        ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
    }

    /**
     * Same category "0" parameter as getSearchBrandModel, in a fresh local map rather than the
     * shared requestMap.
     */
    private TreeMap getBrandListRequestMap() {
        TreeMap<String, String> requestMap = new TreeMap<String, String>();
        requestMap.put("categoryid", "0");
        return requestMap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads page 1, whatever the requestCode.
        if (resultCode == RESULT_OK){
            refreshData();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 when fully open down to minus the scroll range: with a range
        // of 300, an offset of -120 counts as expanded and -300 as collapsed.
        int summary = appBarLayout.getTotalScrollRange();
        if (Math.abs(verticalOffset) < summary) {
            isExpand = true;
        } else {
            isExpand = false;
        }
    }

    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void attributesFilterConfirm(String labels1, String labels2, String minPrice, String maxPrice) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // When all four values are empty, every attribute filter is cleared; otherwise an empty
        // bound becomes "-1", e.g. min "100" with no max gives lowPrice "100" and highPrice "-1".
        // The list reloads in both cases.
        if (StringUtils.isNullOrEmpty(labels1)
                && StringUtils.isNullOrEmpty(labels2)
                && StringUtils.isNullOrEmpty(minPrice)
                && StringUtils.isNullOrEmpty(maxPrice)){
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
            lowPrice = "-1";
            highPrice = "-1";
            skuLabels = "";
            qualityLabels = "";
        }else {
            tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
            lowPrice = StringUtils.isNullOrEmpty(minPrice) ? "-1": minPrice;
            highPrice = StringUtils.isNullOrEmpty(maxPrice) ? "-1": maxPrice;
            skuLabels = labels1;
            qualityLabels = labels2;
        }
        refreshData();
    }

    @Override
    public void attributesFilterReset() {
        // Only the price bounds and styling are reset here; skuLabels, qualityLabels and the list
        // stay as they are until a confirm reloads.
        lowPrice = "-1";
        highPrice = "-1";
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
    }

    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String showName) {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvType.setText(showName);
        // The label is set before the change check, so it follows the popup even when no reload
        // follows; "品类型号" is styled grey as no selection.
        if ("品类型号".equals(showName)){
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        }else {
            tvType.setTextColor(getResources().getColor(R.color.yellow1));
        }
        if (categoryid.equals(categoryId) && brandid.equals(brandId) && modelid.equals(modelId)) return;
        categoryid = categoryId;
        brandid = brandId;
        modelid = modelId;
        // filterPopWindowUtil is non-null here because this listener is registered only on that
        // popup after it is created.
        modelName = filterPopWindowUtil.getAllChoosedModelName();
        LogUtils.e("modelName:" + modelName);
        refreshData();
    }

    @Override
    public void sortFilterDismiss() {
        ivSort.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void sortFilterConfirm(String sortStr, String sort) {
        ivSort.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvSort.setText(sortStr);
        tvSort.setTextColor(getResources().getColor(R.color.yellow3));
        // "排序" from the popup means default order: code 1 is used and the label reads "默认排序".
        if ("排序".equals(sortStr)) {
            sort = "1";
            tvSort.setText("默认排序");
            tvSort.setTextColor(getResources().getColor(R.color.tc333));
        }else {
            tvSort.setText(sortStr);
            tvSort.setTextColor(getResources().getColor(R.color.yellow3));
        }
        // Skips the reload when the code equals the current orderby; otherwise, e.g., "价格升序" gives
        // "8", orderby becomes 8 and page 1 is reloaded.
        if (String.valueOf(orderby).equals(sort)) return;
        orderby = Integer.parseInt(sort);
        refreshData();
    }

    @Override
    public void sortFilterReset() {
        // Resets the sort state and label without reloading; the list keeps its order until the
        // next request.
        orderby = 1;
        ivSort.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvSort.setTextColor(getResources().getColor(R.color.tc333));
        tvSort.setText("默认排序");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each popup created during the activity's life is destroyed here; popups never opened are
        // still null and skipped.
        if (filterPopWindowUtil != null)filterPopWindowUtil.destroyPopWindow();
        if (attributesPopWindowUtil != null)attributesPopWindowUtil.destroyPopWindow();
        if (sortPopWindowUtil != null)sortPopWindowUtil.destroyPopWindow();
    }
}
