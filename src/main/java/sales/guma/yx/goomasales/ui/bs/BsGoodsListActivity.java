/*
 * Shows a paged, filterable list of store packs under four tabs, and each tab sends its position
 * plus one as the isresources request value. Choosing a tab rewrites the description block,
 * requests the brand/model data for the model popup again and reloads page one. The model, sort
 * and attribute popups report back through listener callbacks that update the shared filter fields
 * and call refreshData. refreshData resets paging and calls getData, which builds the request from
 * those fields and fills mDataList, while onLoadMore raises page and appends. Pull-to-refresh, and
 * an EventBus message with what 2 applied on the next onResume, both reload with every popup
 * reset.
 */
package sales.guma.yx.goomasales.ui.bs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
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
 * BS专场
 */
public class BsGoodsListActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener,
        AppBarLayout.OnOffsetChangedListener, CommonFilterPopWindowUtil.ModelFilterListener, SortPopWindowUtil.SortFilterListener,
        SortPopWindowUtil.SortFilterResetListener, CombineFilterPopWindowUtil.AttributesFilterListener,
        CombineFilterPopWindowUtil.AttributesFilterResetListener, CommonFilterPopWindowUtil.ModelFilterResetListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    /**
     * Kept up to date by onOffsetChanged; the filter clicks read it to collapse the app bar only
     * when it is not already collapsed.
     */
    public boolean isExpand;
    private CommonFilterPopWindowUtil filterPopWindowUtil;
    private SortPopWindowUtil sortPopWindowUtil;
    private CombineFilterPopWindowUtil attributesPopWindowUtil;
    // 加载数据相关
    private List<StorePackListInfo> mDataList;
    private CombineGoodsListAdapter mAdapter;
    /**
     * page is the 1-based page to request next; pagecount is read only from a page-one response
     * and is the limit onLoadMore compares the loaded item count against.
     */
    private int page = 1, pagecount;
    /**
     * "-1" for brand and category and an empty model id mean no model filter; modelFilterReset
     * restores exactly these values.
     */
    private String brandid = "-1", categoryid = "-1", modelid = "", shopId = "0";
    private int orderby = 1;//排序条件 1为默认排序 2价格从大到小，3价格从小到大 4库存从大到小、5库存从小到到大
    private String lowPrice = "-1", highPrice = "-1", modelname = "", skuLabels = "", qualityLabels = "";
    /**
     * isNeedRefresh defers an EventBus-triggered reload until onResume; isNeedRefreshModel marks
     * that a tab change replaced mSearchPackData, so the existing model popup must be given the
     * new data.
     */
    private boolean isNeedRefresh, isNeedRefreshModel;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tvTips1)
    TextView tvTips1;
    @BindView(R.id.tvTips2)
    TextView tvTips2;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    /**
     * TAB
     */
    @BindView(R.id.tvTabBs)
    TextView tvTabBs;
    @BindView(R.id.tvTabDH)
    TextView tvTabDH;
    @BindView(R.id.tvTabIphone)
    TextView tvTabIphone;
    @BindView(R.id.tvTabSx)
    TextView tvTabSx;
    @BindView(R.id.tvDescTitle)
    TextView tvDescTitle;
    @BindView(R.id.llSelect)
    LinearLayout llSelect;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    private String[] tabText = {"BS资源机专场", "爱锋派专场"};
    /**
     * Filled asynchronously by getSearchBrandModel; showModelWindow does nothing while it is still
     * null.
     */
    private SearchPackData mSearchPackData;
    /**
     * Tab value sent with every list and brand/model request, "1" to "4" from doWithTabClicked;
     * onCreate's tab 3 makes it "4".
     */
    private String isresources = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bs_goods_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        // Runs before initListener and selects the fourth tab; it already issues a brand/model
        // request and a page-one load through refreshData, and the two calls below then repeat
        // both with the same isresources.
        doWithTabClicked(3);
        initListener();
        getSearchBrandModel();
        getData();
    }

    /**
     * Only sets a flag so the list is not reloaded while this screen is in the background;
     * onResume performs the reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMessage(Message message) {
        if (message.what == 2) {
            isNeedRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedRefresh) {
            // Passes true so every popup's selection is reset along with paging.
            refreshData(true);
            isNeedRefresh = false;
        }
    }

    private void initView() {
        tvTitle.setText("优选好物");
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        if (!TextUtils.isEmpty(modelname)) {// 有型号名称时禁用型号筛选
            tvType.setText(modelname);
            tvType.setTextColor(getResources().getColor(R.color.tcccc));
            ivType.setImageResource(R.mipmap.choose_normal);
            modelFilterLayout.setEnabled(false);
            modelFilterLayout.setClickable(false);
        } else {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
            ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            modelFilterLayout.setEnabled(true);
            modelFilterLayout.setClickable(true);
        }
        // The adapter holds this same list object, so getData changes it in place and then calls
        // notifyDataSetChanged instead of giving the adapter a new list.
        mDataList = new ArrayList<StorePackListInfo>();
        mAdapter = new CombineGoodsListAdapter(R.layout.item_combine_goods_list, mDataList, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 请求机型数据
     */
    private void getSearchBrandModel() {
        // Replaces the inherited requestMap field; getData reassigns it too, and neither callback
        // reads it back, so two overlapping requests do not share a map.
        requestMap = new TreeMap<>();
        requestMap.put("shopid", shopId);
        requestMap.put("isresources", isresources);
        requestMap.put("categoryid", "0");
        GoomaHttpApi.httpRequest(BsGoodsListActivity.this, URLs.SEARCH_STORE_BRAND_MODEL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processHistoryPackSearchData(BsGoodsListActivity.this, resultStr);
                mSearchPackData = responseData.getDatainfo();
                // Category "0" matches the categoryid sent in the request, and the model popup
                // receives this object as its source data.
                mSearchPackData.setCategoryId("0");
            }

            @Override
            public void doFailure(String msg) {
            }
        });
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        appBarLayout.addOnOffsetChangedListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mDataList directly, which stays valid because the adapter was
                // built on this list.
                StorePackListInfo info = mDataList.get(position);
                switch (view.getId()) {
                    // 商品详情
                    case R.id.llContent:
                        // Only taps on the llContent child open the detail screen, passing the
                        // pack's product id and 0.
                        UIHelper.goCombineGoodsDetailActy(BsGoodsListActivity.this, info.getProduct().getProductid(), 0);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Fills the description block for a tab position; 0, 1 and 2 colour part of each tip with
     * yellow13, and any other value, here 3, shows both tips uncoloured.
     */
    private void setView(int position) {
        int color = getResources().getColor(R.color.yellow13);
        if (position == 0) {
            tvDescTitle.setText("苹果官方尾货");
            String text1 = "1.品质保障、优质货源、机器靓、成色新、可支持苹果任意官方渠道验机。";
            String text2 = "2.机器支持单台/整箱进行购买，购买时可在线咨询商家。";
            SpannableString spannableString1 = new SpannableString(text1);
            SpannableString spannableString2 = new SpannableString(text2);
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(color);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(color);
            // Spans [length-7, length-1) cover the six characters just before the last character,
            // so the closing full stop stays in the default colour.
            spannableString1.setSpan(foregroundColorSpan1, text1.length() - 7, text1.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(foregroundColorSpan2, text2.length() - 7, text2.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTips1.setText(spannableString1);
            tvTips2.setText(spannableString2);
        } else if (1 == position) {
            tvDescTitle.setText("爱锋派");
            String text1 = "1.爱锋派是富士康科技集团的全资子公司，为Apple（中国）授权回收二手苹果设备的唯一回收商。";
            String text2 = "2.机器支持任意苹果官方渠道验机，功能正常无任何故障。品类丰富包括：手机、平板、笔记本等均有销售，支持整箱、单件出售。";
            SpannableString spannableString1 = new SpannableString(text1);
            SpannableString spannableString2 = new SpannableString(text2);
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(color);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(color);
            spannableString1.setSpan(foregroundColorSpan1, text1.length() - 6, text1.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // This span uses fixed offsets 10 to 16, six characters counted from the start of
            // text2 rather than from its end.
            spannableString2.setSpan(foregroundColorSpan2, 10, 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTips1.setText(spannableString1);
            tvTips2.setText(spannableString2);
        } else if (2 == position) {
            tvDescTitle.setText("DH小黄盒");
            String text1 = "1.DH小黄盒机器为厂商授权的稀缺优质资源。";
            String text2 = "2.商品包装为原封箱小黄盒，均为专业质检验机，货品丰富支持单台/整箱购买，单台支持售后服务。";
            SpannableString spannableString1 = new SpannableString(text1);
            SpannableString spannableString2 = new SpannableString(text2);
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(color);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(color);
            spannableString1.setSpan(foregroundColorSpan1, text1.length() - 7, text1.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(foregroundColorSpan2, text2.length() - 5, text2.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTips1.setText(spannableString1);
            tvTips2.setText(spannableString2);
        } else {
            // SpannableString is used without any span, so these tips keep the TextView's own
            // colour.
            tvDescTitle.setText("松下电器");
            String text1 = "1.全新正品、全国联保、物美价优。";
            String text2 = "2.货品丰富、官方合作认证渠道、商品均为原封原装正品！";
            SpannableString spannableString1 = new SpannableString(text1);
            SpannableString spannableString2 = new SpannableString(text2);
            tvTips1.setText(spannableString1);
            tvTips2.setText(spannableString2);
        }
    }

    /**
     * 请求商品列表
     */
    private void getData() {
        // Shows the progress dialog and requests page `page` with the current filters; every
        // callback dismisses it again.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        /**
         * shopid 店铺id
         * brandid 品牌id
         * modelids 机型ids
         * labels 标签ids
         * labels1 标签ids
         * orderby 排序
         * page 请求当前页
         * minprice 请求最小的价格
         * maxprice 请求最大的价格
         * pagesize 每页分页上限
         */
        requestMap = new TreeMap<>();
        requestMap.put("shopid", shopId);
        requestMap.put("brandid", brandid);
        requestMap.put("categoryid", categoryid);
        requestMap.put("modelids", modelid);
        requestMap.put("minprice", lowPrice);
        requestMap.put("maxprice", highPrice);
        requestMap.put("isresources", isresources);
        // Label filters are sent only when set, while minprice and maxprice are always sent, using
        // "-1" when there is no bound.
        if (!StringUtils.isNullOrEmpty(skuLabels)) {
            requestMap.put("labels", skuLabels);
        }
        if (!StringUtils.isNullOrEmpty(qualityLabels)) {
            requestMap.put("labels1", qualityLabels);
        }
        // Only for brandid "48" are the chosen model names from the model popup added;
        // filterPopWindowUtil is not null here because this brand id can only come from that
        // popup's confirm callback.
        if ("48".equals(brandid)) {
            String modelName = filterPopWindowUtil.getAllChoosedModelName();
            if (!StringUtils.isNullOrEmpty(modelName)) {
                requestMap.put("modelnames", modelName);
            }
        }
        requestMap.put("orderby", String.valueOf(orderby));
        requestMap.put("page", String.valueOf(page));
        // Captures the page this request is for, so the response can be compared with the page
        // value current when it arrives.
        final int requestPage = page;
        // Page size is fixed at 50 items per request.
        requestMap.put("pagesize", "50");
        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP_BID_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Drops a response for a page above the current one; for example, a load-more for
                // page 3 still pending when a refresh sets page back to 1 gives 3 > 1, and that
                // result is ignored rather than appended to the fresh list.
                if (requestPage > page) return;
                ResponseData<List<StorePackListInfo>> responseData = ProcessNetData.processStorePackListData(resultStr);
                List<StorePackListInfo> list = responseData.model;
                int size = list.size();
                // Page one replaces the list and is the only place pagecount is updated; an empty
                // first page hides the RecyclerView and shows the empty-state scroll view instead.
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
                } else {
                    // Later pages only append; an empty later page leaves the list as it was.
                    if (size > 0) {
                        mDataList.addAll(list);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page again; for example, page 2 goes to 3, the request fails, and page returns
                // to 2.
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

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 when fully expanded down to -totalRange when fully collapsed;
        // with a range of 300, an offset of -120 counts as expanded and -300 as collapsed.
        float totalRange = appBarLayout.getTotalScrollRange();
        if (Math.abs(verticalOffset) < totalRange) {// 展开状态
            isExpand = true;
        } else {// 折叠状态
            isExpand = false;
        }
    }

    @OnClick({R.id.backRl, R.id.modelFilterLayout, R.id.sortFilterLayout,
            R.id.attributesFilterLayout, R.id.tvTabBs, R.id.tvTabDH, R.id.tvTabIphone, R.id.tvTabSx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // TAB
            case R.id.tvTabBs:
                doWithTabClicked(0);
                break;
            case R.id.tvTabDH:
                doWithTabClicked(2);
                break;
            case R.id.tvTabIphone:
                doWithTabClicked(1);
                break;
            case R.id.tvTabSx:
                doWithTabClicked(3);
                break;
            case R.id.backRl:
                finish();
                break;
            case R.id.modelFilterLayout:
                // Collapses the app bar at once, without animation, and waits 150 ms before
                // opening the popup so it is anchored after the layout has settled in its
                // collapsed position; the sort and attribute cases below follow the same steps.
                if (isExpand) {
                    appBarLayout.setExpanded(false, false);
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
                    appBarLayout.setExpanded(false, false);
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
                    appBarLayout.setExpanded(false, false);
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
     * 品类和型号的选择窗口
     *
     * @param clickView 点击的view
     */
    private void showModelWindow(View clickView) {
        // Closes the other two popups first so that at most one filter popup is open at a time.
        if (sortPopWindowUtil != null) {
            sortPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        // Returns without feedback until getSearchBrandModel has delivered data, for example while
        // the request is pending or after it failed.
        if (mSearchPackData == null) {
            return;
        }
        if (filterPopWindowUtil == null) {
            filterPopWindowUtil = new CommonFilterPopWindowUtil(this, mSearchPackData);
            filterPopWindowUtil.setRequestBrandListUrl(URLs.SEARCH_STORE_BRAND_MODEL);
            // The brand-list parameters are built from the current isresources at creation time,
            // so they go stale after a tab change until the isNeedRefreshModel branch below
            // replaces them.
            filterPopWindowUtil.setRequestBrandListParams(getBrandListRequestMap());
            filterPopWindowUtil.setmListener(this);
            filterPopWindowUtil.setModelFilterResetListener(this);
        } else {
            if (isNeedRefreshModel) {
                filterPopWindowUtil.setSearchPackData(mSearchPackData);
                filterPopWindowUtil.setRequestBrandListParams(getBrandListRequestMap());
            }
        }
        // A second tap on the same filter closes the popup; the flag is cleared only when the
        // popup is actually shown with the new data.
        if (filterPopWindowUtil.isPopWindowShowing()) {
            filterPopWindowUtil.dismisFilterPopWindow();
        } else {
            filterPopWindowUtil.showFilterPopWindow(clickView);
            isNeedRefreshModel = false;
            // The up arrow stays until the popup reports dismissal or confirmation, and those
            // callbacks restore the down arrow.
            ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }

    /**
     * 排序窗口
     *
     * @param clickView 点击的view
     */
    private void showSortWindow(View clickView) {
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        // The sort popup is created once; each label is paired by index with its orderby code, for
        // example "价格升序" with 3.
        if (sortPopWindowUtil == null) {
            List<SortFilter> sortFilterList = new ArrayList<>();
            String[] sortArray = {"价格升序", "价格降序", "库存升序", "库存降序"};
            String[] sort = {"3", "2", "5", "4"};
            for (int i = 0; i < sortArray.length; i++) {
                SortFilter sortFilter = new SortFilter();
                sortFilter.setSortStr(sortArray[i]);
                sortFilter.setSort(sort[i]);
                sortFilterList.add(sortFilter);
            }
            sortPopWindowUtil = new SortPopWindowUtil(this, sortFilterList);
            sortPopWindowUtil.setSortFilterListener(this);
            sortPopWindowUtil.setSortFilterResetListener(this);
        }
        if (sortPopWindowUtil.isPopWindowShowing()) {
            sortPopWindowUtil.dismisFilterPopWindow();
        } else {
            sortPopWindowUtil.showFilterPopWindow(clickView);
            ivSort.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }

    /**
     * 商品属性（标签、价格区间）窗口
     *
     * @param clickView 点击的view
     */
    private void showAttributeWindow(View clickView) {
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (sortPopWindowUtil != null) {
            sortPopWindowUtil.dismisFilterPopWindow();
        }
        // A newly created popup is always shown; an existing one that is open is closed and the
        // method returns, so the arrow is only changed when the popup is shown.
        if (attributesPopWindowUtil == null) {
            attributesPopWindowUtil = new CombineFilterPopWindowUtil(this, false);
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
     * Uses the same keys and values as getSearchBrandModel, so the model popup requests brand
     * lists for the same tab as this screen.
     */
    private TreeMap getBrandListRequestMap() {
        TreeMap requestMap = new TreeMap();
        requestMap.put("shopid", shopId);
        requestMap.put("isresources", isresources);
        requestMap.put("categoryid", "0");
        return requestMap;
    }

    /**
     * 机型窗口收回
     */
    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * 机型或品类被选中
     *
     * @param categoryId 品类id
     * @param brandId    品牌id
     * @param modelId    机型id
     * @param showMsg    显示的文字
     */
    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String showMsg) {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvType.setText(showMsg);
        // "品类型号" is the text for no selection, so it is drawn in the neutral colour and anything
        // else in the highlight colour.
        if ("品类型号".equals(showMsg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow1));
        }
        // The label is updated first, then the reload is skipped when category, brand and model
        // all equal the current values.
        if (categoryid.equals(categoryId) && brandid.equals(brandId) && modelid.equals(modelId)) {
            return;
        }
        categoryid = categoryId;
        brandid = brandId;
        modelid = modelId;
        // false keeps the popups' selections, because this reload follows a selection rather than
        // a reset.
        refreshData(false);
    }

    /**
     * Restores the no-filter values and label but does not reload; a reload comes only from a
     * later confirm or refresh.
     */
    @Override
    public void modelFilterReset() {
        categoryid = "-1";
        brandid = "-1";
        modelid = "";
        tvType.setText("品类型号");
        tvType.setTextColor(getResources().getColor(R.color.tc333));
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * 排序窗口收回
     */
    @Override
    public void sortFilterDismiss() {
        ivSort.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * 排序被选中
     *
     * @param sortStr 显示的字符串
     * @param sort    排序的序号（查询条件）
     */
    @Override
    public void sortFilterConfirm(String sortStr, String sort) {
        ivSort.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvSort.setTextColor(getResources().getColor(R.color.yellow3));
        // "排序" is the popup's entry for no choice and is mapped to orderby 1, the default, which
        // overrides whatever sort code came with it.
        if ("排序".equals(sortStr)) {
            sort = "1";
            tvSort.setText("默认排序");
            tvSort.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvSort.setText(sortStr);
            tvSort.setTextColor(getResources().getColor(R.color.yellow3));
        }
        // The reload is skipped when the code equals the current orderby; for example, confirming
        // price ascending ("3") while orderby is 1 sets orderby to 3 and reloads.
        if (String.valueOf(orderby).equals(sort)) {
            return;
        }
        orderby = Integer.parseInt(sort);
        refreshData(false);
    }

    @Override
    public void sortFilterReset() {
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
        // When every attribute field is empty, all four fields return to their no-filter values;
        // otherwise each empty price bound becomes "-1" on its own.
        if (StringUtils.isNullOrEmpty(skuLabel) && StringUtils.isNullOrEmpty(qualityLabel)
                && StringUtils.isNullOrEmpty(lowPrice) && StringUtils.isNullOrEmpty(highPrice)) {
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
            this.lowPrice = "-1";
            this.highPrice = "-1";
            this.skuLabels = "";
            this.qualityLabels = "";
        } else {
            tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
            this.lowPrice = StringUtils.isNullOrEmpty(lowPrice) ? "-1" : lowPrice;
            this.highPrice = StringUtils.isNullOrEmpty(highPrice) ? "-1" : highPrice;
            this.skuLabels = skuLabel;
            this.qualityLabels = qualityLabel;
        }
        // Unlike the model and sort confirms, this reloads even when the values are unchanged.
        refreshData(false);
    }

    @Override
    public void attributesFilterReset() {
        // Clears the attribute filter fields and label colour only; no reload is started here.
        lowPrice = "-1";
        highPrice = "-1";
        skuLabels = "";
        qualityLabels = "";
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
    }

    /**
     * 刷新数据
     */
    private void refreshData(boolean isResetFlag) {
        // Scrolls to the top and restarts at page one, so getData's page-one branch replaces the
        // list.
        recyclerView.scrollToPosition(0);
        page = 1;
        // Only pull-to-refresh, a tab change and the EventBus-triggered reload pass true and reset
        // the popups' selections.
        if (isResetFlag) {
            if (filterPopWindowUtil != null) {
                filterPopWindowUtil.reset();
            }
            if (sortPopWindowUtil != null) {
                sortPopWindowUtil.reset();
            }
            if (attributesPopWindowUtil != null) {
                attributesPopWindowUtil.reset();
            }
        }
        getData();
        // Turns load-more back on after an earlier finishLoadMoreWithNoMoreData, because the list
        // restarts from page one.
        smartRefreshLayout.setNoMoreData(false);
        // Closes the refresh header after 1000 ms whether or not getData has answered yet.
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // 已经加载的条数小于总条数
        if (mDataList.size() < pagecount) {
            // Raises page before the request so getData asks for the next page; doFailure lowers
            // it again on error.
            page++;
            getData();
        } else {// 已经到底了
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The load-more footer is closed after 1000 ms whether the request has finished or not.
        smartRefreshLayout.finishLoadMore(1000);
    }

    /**
     * Only one tab is marked selected, and the tab's value is written to isresources before the
     * description, brand/model request and reload that read it.
     */
    private void doWithTabClicked(int position) {
        tvTabBs.setSelected(false);
        tvTabDH.setSelected(false);
        tvTabIphone.setSelected(false);
        tvTabSx.setSelected(false);
        if (position == 0) {
            tvTabBs.setSelected(true);
        } else if (position == 1) {
            tvTabIphone.setSelected(true);
        } else if (position == 2) {
            tvTabDH.setSelected(true);
        } else {
            tvTabSx.setSelected(true);
        }
        // Tells showModelWindow to give an existing model popup the new mSearchPackData and
        // parameters.
        isNeedRefreshModel = true;
        isresources = String.valueOf(position + 1);
        setView(position);
        getSearchBrandModel();
        // true resets all popup selections, though the filter fields themselves keep their values.
        refreshData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no messages reach this activity after it is
        // destroyed; each popup created so far is then destroyed.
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
