/*
 * Shows one shop's header and two pages, goods and evaluations, and keeps the query parameters for
 * the goods page in paramsMap. onCreate reads shopId from the intent and builds paramsMap. It then
 * starts two requests: getData loads the ShopBean that initHeadView renders, and
 * getSearchBrandModel loads the SearchPackData that the model and sort windows wait for. Three
 * popup filters (model, attributes and sort) call back through the listener methods, which update
 * the filter fields and call refreshFragmentData; that method rebuilds paramsMap and asks the
 * goods fragment to reload. Each show method dismisses the other two popups, and requestMap and
 * pressDialogFragment come from BaseActivity and are reused by every request.
 */
package sales.guma.yx.goomasales.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.bean.ShopBean;
import sales.guma.yx.goomasales.bean.SortFilter;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.store.adapter.MyStorePagerAdapter;
import sales.guma.yx.goomasales.utils.CombineFilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.CommonFilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.SortPopWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.ratingBar.RatingBarView;
import sales.guma.yx.goomasales.view.tablayout.TabLayout;

/**
 * 店铺详情页面
 */

public class StoreDetailActivity extends BaseActivity implements CommonFilterPopWindowUtil.ModelFilterListener, SortPopWindowUtil.SortFilterResetListener, CombineFilterPopWindowUtil.AttributesFilterListener, CombineFilterPopWindowUtil.AttributesFilterResetListener, SortPopWindowUtil.SortFilterListener, AppBarLayout.OnOffsetChangedListener, OnRefreshListener {

    /**
     * ButterKnife.bind in onCreate fills these view fields from activity_store_detail; they stay
     * null until that call, so no method may touch them before it.
     */
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStoreDetailHint)
    TextView tvStoreDetailHint;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvLevelHint)
    TextView tvLevelHint;
    @BindView(R.id.ratingBarView)
    RatingBarView ratingBarView;
    @BindView(R.id.tv30DaySalesNum)
    TextView tv30DaySalesNum;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvAfterSaleNum)
    TextView tvAfterSaleNum;
    @BindView(R.id.tvAfterSaleRate)
    TextView tvAfterSaleRate;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.ivDescArrow)
    ImageView ivDescArrow;
    @BindView(R.id.remarkLayout)
    LinearLayout remarkLayout;
    @BindView(R.id.areaInfoLayout)
    LinearLayout areaInfoLayout;
    @BindView(R.id.ivStore)
    ImageView ivStore;
    @BindView(R.id.headLayout)
    LinearLayout headLayout;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.llCollect)
    LinearLayout llCollect;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.horizonScrolView)
    HorizontalScrollView horizonScrolView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;

    /**
     * Kept as fields so refreshFragmentData can call the goods page directly; both are also handed
     * to mAdapter in the same order as the tab titles, so goods is page 0 and evaluations is page
     * 1.
     */
    private MyStoreGoodsFragment storeGoodsFragment;
    private MyStoreEvaluateFragment storeEvaluateFragment;
    private MyStorePagerAdapter mAdapter;

    private String shopId;
    /**
     * The filter fields below start at the values setParamsMap sends when nothing is chosen: "-1"
     * for brand, category and price bounds, "" for model and labels, and 1 for orderby.
     */
    private String brandid = "-1"; //品牌ID
    private String categoryid = "-1"; //品类id
    private String modelid = ""; //品类下的型号id
    private String skuName = "";
    /**
     * Sort code sent as "orderby"; 1 is the default and is restored by sortFilterReset or by
     * choosing "排序" in sortFilterConfirm.
     */
    private int orderby = 1;
    private String lowPrice = "-1"; //最低价格
    private String highPrice = "-1"; //最高价格

    /**
     * An empty string here means the "labels" or "labels1" key is left out of paramsMap
     * altogether.
     */
    private String skuLabels = ""; //商品属性集合
    private String qualityLabels = "";//成色属性集合
    /**
     * Written only by onOffsetChanged; the filter clicks read it to decide whether to collapse the
     * app bar before opening a popup.
     */
    public boolean isExpand; //header是否展开

    private CommonFilterPopWindowUtil filterPopWindowUtil;
    private CombineFilterPopWindowUtil attributesPopWindowUtil;
    private SortPopWindowUtil sortPopWindowUtil;

    /**
     * setParamsMap replaces this with a new TreeMap on every rebuild rather than clearing it, so a
     * reference taken earlier keeps the old values.
     */
    public TreeMap<String, String> paramsMap; //请求的参数，在筛选或分页的时候需要用到


    /**
     * Null until getData succeeds; every click that needs shop data returns early while it is
     * null.
     */
    private ShopBean bean; //店铺详情
    private boolean isTvRemarkExpand = false; //备注是否展开

    /**
     * Filled by getSearchBrandModel; the model and sort windows refuse to open until it is
     * non-null.
     */
    private SearchPackData mSearchPackData;

    /**
     * Request code for the store-info screen; onActivityResult reloads the header only for this
     * code with RESULT_OK.
     */
    private static final int REQUEST_STORE_DETAIL = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail);
        ButterKnife.bind(this);
        // initView must run first because it reads shopId, which setParamsMap, getSearchBrandModel
        // and getData all put into their requests.
        initView();
        setParamsMap();
        initListener();
        getSearchBrandModel();
        getData();


    }

    private void initView() {
        tvTitle.setText("店铺详情");
        // shopId comes only from the "shopId" intent extra and is never reassigned, so every
        // request for this screen targets the same shop.
        shopId = getIntent().getStringExtra("shopId");
        tvStoreDetailHint.setVisibility(View.GONE);
        tabLayout.setIndicatorWidthWrapContent(true);
        String[] titleArray = {"商品", "评价"};
        List<BaseV4Fragment> fragmentList = new ArrayList<>();
        storeGoodsFragment = MyStoreGoodsFragment.newInstance();
        storeEvaluateFragment = MyStoreEvaluateFragment.newInstance();
        fragmentList.add(storeGoodsFragment);
        fragmentList.add(storeEvaluateFragment);

        // Titles and fragments are matched by index, so the two arrays must stay in the same
        // order.
        mAdapter = new MyStorePagerAdapter(getSupportFragmentManager(), fragmentList, titleArray);
        viewpager.setAdapter(mAdapter);

        tabLayout.setupWithViewPager(viewpager);

        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));

        // The rating bar is fixed at five of five stars and cannot be clicked; nothing in this
        // class changes it later.
        ratingBarView.setStarCount(5);
        ratingBarView.setRating(5);
        ratingBarView.setStarClickable(false);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        appBarLayout.addOnOffsetChangedListener(this);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Page 1 is evaluations: the filter bar is hidden there and any open popup is
                // closed so it cannot stay over a page it does not apply to.
                if (i == 1) {
                    horizonScrolView.setVisibility(View.GONE);
                    if (filterPopWindowUtil != null)
                        filterPopWindowUtil.dismisFilterPopWindow();
                    if (attributesPopWindowUtil != null)
                        attributesPopWindowUtil.dismisFilterPopWindow();
                    if (sortPopWindowUtil != null)
                        sortPopWindowUtil.dismisFilterPopWindow();
                } else {
                    horizonScrolView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    //获取店铺详情
    private void getData() {
        // requestMap is the shared inherited field; it is replaced with a fresh map before each
        // request so that keys from another request do not leak in.
        requestMap = new TreeMap();
        requestMap.put("shopid", shopId);
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        GoomaHttpApi.httpRequest(this, URLs.GET_BID_SHOP, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String result) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ShopBean> respData = ProcessNetData.procesShopBeanInfo(result);
                // The header is redrawn only when the parsed model is non-null; on a null model
                // the previous header stays as it was.
                bean = respData.model;
                if (bean != null)
                    initHeadView();
            }

            @Override
            public void doFailure(String error_msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(StoreDetailActivity.this, error_msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    //根据偏移量是否小于总滚动范围判断AppBarLayout是否展开
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset i is zero when fully expanded and reaches minus the total range when fully
        // collapsed. With a range of 300, an offset of -100 gives 100 < 300, so expanded; -300
        // gives 300 < 300 false, so collapsed.
        int scrollRange = appBarLayout.getTotalScrollRange();
        isExpand = (Math.abs(i) < scrollRange);
    }


    @OnClick({R.id.backRl, R.id.ivStore, R.id.llCollect, R.id.remarkLayout, R.id.headLayout, R.id.modelFilterLayout, R.id.attributesFilterLayout, R.id.sortFilterLayout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            // Opens the image viewer with a one-element list holding the shop image, starting at
            // index 0.
            case R.id.ivStore: //查看大图
                if (bean == null)
                    return;
                ArrayList<String> images = new ArrayList<>();
                images.add(bean.getImgs());
                UIHelper.goImageActy(this, images, 0, "查看大图");
                break;
            case R.id.llCollect: //收藏店铺
                if (bean == null)
                    return;
                // tvCollect's selected flag is the only record of the collect state; it is set by
                // initHeadView and by the two collect requests, and it decides here whether to add
                // or cancel.
                if (tvCollect.isSelected()) {
                    cancelCollectGoods();
                } else {
                    collectGoods();
                }
                break;
            case R.id.remarkLayout: //备注信息
                if (bean == null)
                    return;
                // For the user's own shop, the arrow shows the store-info icon instead, so the
                // remark toggle is disabled.
                if (1 == bean.getIsmyshop()) return;
                if (isTvRemarkExpand) {
                    isTvRemarkExpand = false;
                    // Collapsing restores the three-line limit with a trailing ellipsis, the same
                    // state initHeadView sets for long remarks.
                    tvRemark.setEllipsize(TextUtils.TruncateAt.END);
                    tvRemark.setMaxLines(3);
                    ivDescArrow.setImageResource(R.mipmap.arrow_down);
                } else {
                    isTvRemarkExpand = true;
                    tvRemark.setEllipsize(null);
                    // Expanding removes the ellipsis and the single-line mode; the earlier
                    // max-lines limit of 3 is left in place, so the full text depends on how the
                    // layout treats that limit.
                    tvRemark.setSingleLine(false);
                    ivDescArrow.setImageResource(R.mipmap.arrow_up);
                }
                break;
            case R.id.headLayout: //查看我的店铺信息
                if (bean == null)
                    return;
                // Only the owner can open the store-info screen; it is started for a result so
                // that saved edits trigger a header reload.
                if (1 == bean.getIsmyshop())
                    UIHelper.goStoreInfoActyForResult(this, REQUEST_STORE_DETAIL);
                break;
            case R.id.modelFilterLayout: //品类型号筛选
                if (isExpand) {
                    // The bar collapses without animation, and the popup is shown 150 ms later
                    // from a Handler on the main thread, so it is placed against the anchor after
                    // the collapse has been applied.
                    appBarLayout.setExpanded(false, false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showModelWindow(view);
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
        }

    }

    //收藏店铺
    private void collectGoods() {
        // Sends the shop id as "outid" with type "3"; cancelCollectGoods sends the same pair to a
        // different URL.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap();
        requestMap.put("outid", shopId);
        requestMap.put("type", "3");
        GoomaHttpApi.httpRequest(this, URLs.ADD_SHOP_BID_VIEWS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String result) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // On success the button always switches to the collected look; the parsed response
                // is used only for its message text.
                ResponseData respData = ProcessNetData.disposeCommonResponseData(StoreDetailActivity.this, result);
                llCollect.setBackgroundResource(R.drawable.shape_yellow1_radis4);
                tvCollect.setSelected(true);
                tvCollect.setText("已收藏");
                ivCollect.setVisibility(View.GONE);
                ToastUtil.showToastMessage(StoreDetailActivity.this.getApplicationContext(), respData.getErrmsg());
            }

            @Override
            public void doFailure(String error_msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(StoreDetailActivity.this.getApplicationContext(), error_msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    //取消收藏
    private void cancelCollectGoods() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap();
        requestMap.put("outid", shopId);
        requestMap.put("type", "3");
        GoomaHttpApi.httpRequest(this, URLs.CANCEL_SHOP_BID_VIEWS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String result) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData respData = ProcessNetData.disposeCommonResponseData(StoreDetailActivity.this, result);
                // Mirror of collectGoods: the outline background, an unselected flag, the "收藏"
                // text and a visible icon mark the shop as not collected.
                llCollect.setBackgroundResource(R.drawable.shape_yellow1_stroke_radis4);
                tvCollect.setSelected(false);
                tvCollect.setText("收藏");
                ivCollect.setVisibility(View.VISIBLE);
                ToastUtil.showToastMessage(StoreDetailActivity.this.getApplicationContext(), respData.getErrmsg());
            }

            @Override
            public void doFailure(String error_msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(StoreDetailActivity.this.getApplicationContext(), error_msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    //显示型号筛选弹框
    private void showModelWindow(View clickView) {
        // Closes the other two popups first so that only one filter window is open at a time.
        if (sortPopWindowUtil != null)
            sortPopWindowUtil.dismisFilterPopWindow();
        if (attributesPopWindowUtil != null)
            attributesPopWindowUtil.dismisFilterPopWindow();
        // Stays closed until getSearchBrandModel has stored its data; until then a tap only
        // requests it again.
        if (mSearchPackData == null) {
            getSearchBrandModel();
            return;
        }
        // The window is built once and reused, so the brand-list URL, its params and the listener
        // are set only on first creation.
        if (filterPopWindowUtil == null) {
            filterPopWindowUtil = new CommonFilterPopWindowUtil(this, mSearchPackData);
            filterPopWindowUtil.setRequestBrandListUrl(URLs.SEARCH_STORE_BRAND_MODEL);
            filterPopWindowUtil.setRequestBrandListParams(getBrandListRequestMap());
            filterPopWindowUtil.setmListener(this);
        }
        // A second tap on the same bar while the window is open closes it instead of reopening it.
        if (filterPopWindowUtil.isPopWindowShowing()) {
            filterPopWindowUtil.dismisFilterPopWindow();
            return;
        }
        filterPopWindowUtil.showFilterPopWindow(clickView);
        // The up arrow marks the open window; modelFiterDismiss and modelFilterConfirm put the
        // down arrow back.
        ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
    }

    //显示排序弹框
    private void showSortWindow(View clickView) {
        if (filterPopWindowUtil != null)
            filterPopWindowUtil.dismisFilterPopWindow();
        if (attributesPopWindowUtil != null)
            attributesPopWindowUtil.dismisFilterPopWindow();

        // The sort window waits for the same brand/model data as the model window, even though its
        // options are built locally.
        if (mSearchPackData == null) {
            getSearchBrandModel();
            return;
        }
        if (sortPopWindowUtil == null) {
            List<SortFilter> sortFilterList = new ArrayList<>();
            // Labels and codes are paired by index, so "价格升序" sends orderby "3", "价格降序" sends "2",
            // "库存升序" sends "5" and "库存降序" sends "4".
            String[] str = {"价格升序", "价格降序", "库存升序", "库存降序"};
            String[] sort = {"3", "2", "5", "4"};
            for (int i = 0; i < str.length; i++) {
                SortFilter sortFilter = new SortFilter();
                sortFilter.setSortStr(str[i]);
                sortFilter.setSort(sort[i]);
                sortFilterList.add(sortFilter);
            }
            sortPopWindowUtil = new SortPopWindowUtil(this, sortFilterList);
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

    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String ctid, String bandid, String modelids, String modelCallValue) {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvType.setText(modelCallValue);
        // "品类型号" is the label shown when nothing is chosen, so it keeps the grey text colour; any
        // other label is highlighted.
        if ("品类型号".equals(modelCallValue)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow1));
        }
        // If category, brand and model all match the current values, nothing is reloaded; a change
        // in any one of the three refreshes the goods.
        if ((categoryid.equals(ctid)) && (brandid.equals(bandid)) && (modelid.equals(modelids))) {
            return;
        }
        categoryid = ctid;
        brandid = bandid;
        modelid = modelids;
        refreshFragmentData();
    }

    //排序恢复默认
    @Override
    public void sortFilterReset() {
        // Only the field and the label are reset; no reload happens here, so the goods keep their
        // old order until the next refresh.
        orderby = 1;
        ivSort.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvSort.setTextColor(getResources().getColor(R.color.tc333));
        tvSort.setText("默认排序");

    }

    //排序弹出框消失
    @Override
    public void sortFilterDismiss() {
        ivSort.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void sortFilterConfirm(String str, String sort) {
        ivSort.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvSort.setText(str);
        tvSort.setTextColor(getResources().getColor(R.color.yellow3));
        //默认排序
        if ("排序".equals(str)) {
            sort = "1";
            tvSort.setText("默认排序");
            tvSort.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvSort.setText(str);
            tvSort.setTextColor(getResources().getColor(R.color.yellow3));
        }
        // Compared as strings: with orderby 3, choosing "价格升序" (sort "3") returns without
        // reloading; choosing "价格降序" (sort "2") sets orderby to 2 and refreshes.
        if (String.valueOf(orderby).equals(sort))
            return;
        orderby = Integer.parseInt(sort);
        refreshFragmentData();
    }


    private void showAttributeWindow(View clickView) {
        if (filterPopWindowUtil != null)
            filterPopWindowUtil.dismisFilterPopWindow();
        if (sortPopWindowUtil != null)
            sortPopWindowUtil.dismisFilterPopWindow();
        // A newly created window skips the showing check and opens at once; an existing one that
        // is open is closed instead, which gives the same tap-to-toggle behaviour as the other two
        // windows.
        if (attributesPopWindowUtil == null) {
            attributesPopWindowUtil = new CombineFilterPopWindowUtil(this);
            attributesPopWindowUtil.setOnAttributesListener(this);
            attributesPopWindowUtil.setOnAttributesResetListener(this);
        } else if (attributesPopWindowUtil.isPopWindowShowing()) {
            attributesPopWindowUtil.dismisFilterPopWindow();
            return;
        }
        attributesPopWindowUtil.showFilterPopWindow(clickView);
        ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
    }


    private void refreshFragmentData() {
        // Only the goods tab reloads; on the evaluations tab the new filter values stay in the
        // fields and are sent the next time refreshFragmentData runs on tab 0.
        int index = tabLayout.getSelectedTabPosition();
        switch (index) {
            case 0:
                // paramsMap is rebuilt before refreshData so that it holds the current filter
                // fields when the goods fragment reloads.
                setParamsMap();
                storeGoodsFragment.refreshData();
                break;
        }
    }


    //初始化头部的view
    private void initHeadView() {
        if (bean == null) return;
        tvStoreName.setText(bean.getShopname()); //店铺名称
        // The sales count and after-sale count get the "台" suffix; the after-sale rate is shown as
        // returned.
        tv30DaySalesNum.setText(bean.getSale30number() + "台"); //30天卖出台数
        tvArea.setText(bean.getAreaname()); //所处地区
        tvAfterSaleNum.setText(bean.getReturnnumber() + "台");
        tvAfterSaleRate.setText(bean.getReturnrate());
        String remarkStr = bean.getRemark();
        tvRemark.setText(remarkStr); //备注信息

        // The line count is read in a posted Runnable because it is only known after the TextView
        // has laid out the new text; before layout getLineCount can return 0.
        tvRemark.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = tvRemark.getLineCount();
                // A remark of three lines or fewer needs no toggle, so the text is disabled and
                // the arrow hidden; longer text is clipped to three lines unless the user has
                // already expanded it.
                if (lineCount <= 3) {
                    tvRemark.setClickable(false);
                    tvRemark.setEnabled(false);
                    ivDescArrow.setVisibility(View.GONE);
                } else {
                    tvRemark.setClickable(true);
                    tvRemark.setEnabled(true);
                    if (!isTvRemarkExpand) {
                        tvRemark.setMaxLines(3);
                        tvRemark.setEllipsize(TextUtils.TruncateAt.END);
                    }

                }
                // For the owner, the collect button is hidden and the arrow always shows the
                // store-info icon, whatever the line count, matching the headLayout click that
                // opens the store-info screen.
                if (1 == bean.getIsmyshop()) { //我的店铺隐藏收藏
                    llCollect.setVisibility(View.GONE);
                    ivDescArrow.setImageResource(R.mipmap.mine_right);
                    ivDescArrow.setVisibility(View.VISIBLE);
                } else {
                    llCollect.setVisibility(View.VISIBLE);
                    // On a reload the arrow direction follows isTvRemarkExpand, so a remark the
                    // user expanded keeps its up arrow.
                    ivDescArrow.setVisibility(lineCount <= 3 ? View.GONE : View.VISIBLE);
                    if (isTvRemarkExpand) {
                        ivDescArrow.setImageResource(R.mipmap.arrow_up);
                    } else {
                        ivDescArrow.setImageResource(R.mipmap.arrow_down);
                    }
                    // The collect look is set from the server flag here and then kept in step by
                    // collectGoods and cancelCollectGoods.
                    if (1 == bean.getIscollections()) {
                        llCollect.setBackgroundResource(R.drawable.shape_yellow1_radis4);
                        tvCollect.setSelected(true);
                        tvCollect.setText("已收藏");
                        ivCollect.setVisibility(View.GONE);
                    } else {
                        llCollect.setBackgroundResource(R.drawable.shape_yellow1_stroke_radis4);
                        tvCollect.setSelected(false);
                        tvCollect.setText("收藏");
                        ivCollect.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        // Loads the shop image with rounded corners of radius 27 and file caching into ivStore.
        GlideUtils.showRoundCornerImgWithFileCache(this, bean.getImgs(), ivStore, 27, true);//店铺头像

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the header unchanged; only a successful return from
        // the store-info screen reloads it.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_STORE_DETAIL) getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Both the header and the goods page are reloaded; the refresh header is closed after 1000
        // ms whether or not either request has finished.
        getData();
        refreshFragmentData();
        smartRefreshLayout.finishRefresh(1000);
    }

    /**
     * Fetches the brand/model data for category "0" without a progress dialog, so a slow reply
     * only delays the model and sort windows.
     */
    private void getSearchBrandModel() {
        requestMap = new TreeMap<>();
        requestMap.put("shopid", shopId);
        requestMap.put("categoryid", "0");

        GoomaHttpApi.httpRequest(this, URLs.SEARCH_STORE_BRAND_MODEL, requestMap, new AbsResponsHandler() {
            @Override
            public void hideLoadingDialog() {
                super.hideLoadingDialog();
            }

            @Override
            public void doSuccess(String result) {

                ResponseData<SearchPackData> respData = ProcessNetData.processHistoryPackSearchData(StoreDetailActivity.this, result);
                mSearchPackData = respData.getDatainfo();
                // The category id "0" used in the request is also written into the stored data, so
                // the model window starts from the same category.
                if (mSearchPackData != null)
                    mSearchPackData.setCategoryId("0");
            }

            @Override
            public void doFailure(String error_msg) {
                ToastUtil.showToastMessage(StoreDetailActivity.this, error_msg);
            }

        });
    }

    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void attributesFilterConfirm(String skuLabel, String qualityLabel, String lowPrice, String highPrice) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // Any non-empty value applies the filter; an empty price bound falls back to "-1". For
        // example, lowPrice "" and highPrice "2000" give minprice "-1" and maxprice "2000".
        if (!StringUtils.isNullOrEmpty(skuLabel)
                || !StringUtils.isNullOrEmpty(qualityLabel)
                || !StringUtils.isNullOrEmpty(lowPrice)
                || !StringUtils.isNullOrEmpty(highPrice)) {
            tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
            this.lowPrice = StringUtils.isNullOrEmpty(lowPrice)?"-1":lowPrice;
            this.highPrice = StringUtils.isNullOrEmpty(highPrice)?"-1":highPrice;
            this.skuLabels = skuLabel;
            this.qualityLabels = qualityLabel;
        } else { //取消筛选
            this.lowPrice = "-1";
            this.highPrice = "-1";
            this.skuLabels = "";
            this.qualityLabels = "";
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
        }
        // Unlike the model and sort callbacks, this one reloads even when the values have not
        // changed.
        refreshFragmentData();

    }

    @Override
    public void attributesFilterReset() {
        // Resets only the price bounds and the label colour; skuLabels and qualityLabels keep
        // their values, and nothing is reloaded until the next confirm.
        this.lowPrice = "-1";
        this.highPrice = "-1";
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
    }

    private TreeMap getBrandListRequestMap() {
        // Uses the same shopid and categoryid "0" pair as getSearchBrandModel, so the window asks
        // for brand lists with the parameters used for its initial data.
        TreeMap requestMap = new TreeMap();
        requestMap.put("shopid", shopId);
        requestMap.put("categoryid", "0");
        return requestMap;
    }

    private void setParamsMap() {
        paramsMap = new TreeMap<>();
        paramsMap.put("shopid", shopId);
        paramsMap.put("brandid", brandid);
        paramsMap.put("categoryid", categoryid);
        paramsMap.put("modelids", modelid);
        paramsMap.put("minprice", lowPrice);
        paramsMap.put("maxprice", highPrice);
        // brandid changes only in modelFilterConfirm, the listener registered on
        // filterPopWindowUtil, so the window exists whenever this branch is reached after a
        // selection; model names are added only when at least one is chosen.
        if ("48".equals(brandid)){ //型号名称不为空时传该参数
            String choosedModelNames = filterPopWindowUtil.getAllChoosedModelName();
            if (!StringUtils.isNullOrEmpty(choosedModelNames))
                paramsMap.put("modelnames",choosedModelNames);
        }
        if (!StringUtils.isNullOrEmpty(skuLabels)) {
            paramsMap.put("labels", skuLabels);
        }
        if (!StringUtils.isNullOrEmpty(qualityLabels)) {
            paramsMap.put("labels1", qualityLabels);
        }
        // orderby is always sent, as "1" when no sort has been chosen.
        paramsMap.put("orderby", String.valueOf(orderby));
    }


    //销毁所有的pop弹出框
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each popup is destroyed only if it was ever created, since all three are built lazily on
        // first open.
        if (filterPopWindowUtil != null)
            filterPopWindowUtil.destroyPopWindow();
        if (attributesPopWindowUtil != null)
            attributesPopWindowUtil.destroyPopWindow();
        if (sortPopWindowUtil != null)
            sortPopWindowUtil.destroyPopWindow();

    }
}
