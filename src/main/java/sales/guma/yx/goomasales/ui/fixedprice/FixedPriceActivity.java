/*
 * Shows a paged list of fixed-price goods fetched from the server, keeps a shopping cart in shared
 * preferences keyed by the user's phone, and opens the detail, search, cart and recharge screens.
 * Filter state lives in fields: category, brand, model, level, sort, keyword, price range and
 * tags. The filter callbacks write those fields and call refreshData, which resets to page 1 and
 * calls getData to build the request from them. The first non-empty first page calls
 * getPackSearchList, and the model, level and sort pop-ups stay closed until its result,
 * mSearchPackData, has arrived.
 */
package sales.guma.yx.goomasales.ui.fixedprice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.FixedPriceBean;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.bean.SortFilter;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.fixedprice.adapter.FixedPriceListAdapter;
import sales.guma.yx.goomasales.ui.fragment.adapter.TagListAdapter;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil1;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil2;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;
import sales.guma.yx.goomasales.utils.SharedPreferenceUtil;
import sales.guma.yx.goomasales.utils.SortPopWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 一口价
 */
public class FixedPriceActivity extends BaseActivity implements FilterPopWindowUtil2.ModelFilterListener, LevelPopWindowUtil2.LevelListener,
          OnRefreshListener, OnLoadMoreListener, AttributesPopWindowUtil1.AttributesFilterListener, FilterPopWindowUtil2.PropertyListener,SortPopWindowUtil.SortFilterListener {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.rvTag)
    RecyclerView rvTag;

    /**
     * "-1" is sent as is in every request; the empty-result branch and getPackSearchList treat
     * "-1" as no choice made.
     */
    private String brandid = "-1";//品牌ID
    private String categoryid = "-1";//品类ID
    /**
     * Empty means the modelids parameter is left out; set from the intent, a model filter confirm
     * or mPropertyId when the attributes pop-up reloads.
     */
    private String modelid = "";//型号ID
    /**
     * Comes only from the launching intent; when present the model filter is locked and the search
     * icon closes this screen instead of opening search.
     */
    private String modelname;
    private String levelcode = "";//等级code
    private String skuName = "";
    /**
     * Taken from the first item of each non-empty first page and passed to the pack search and the
     * attributes and search screens.
     */
    private String packId;
    /**
     * Read only from first-page responses; onLoadMore compares list.size() against it to decide
     * whether to fetch another page.
     */
    private int pagecount;//商品总页数
    /**
     * Set to 1 once any attributes filter is confirmed; from then on getData uses the short
     * empty-list text.
     */
    private int attributesFlag;
    private FilterPopWindowUtil2 filterPopWindowUtil;
    private SearchPackData mSearchPackData;
    private LevelPopWindowUtil2 levelPopWindowUtil;
    /**
     * 1-based page to request; refreshData resets it to 1, onLoadMore increments it and a failed
     * request steps it back.
     */
    private int page = 1;
    private FixedPriceListAdapter adapter;
    private List<FixedPriceBean> list = new ArrayList<FixedPriceBean>();
    /**
     * Model ids reported by the property part of the model filter; the attributes pop-up is opened
     * with this value.
     */
    private String mPropertyId = "";
    /**
     * The mPropertyId value the attributes pop-up last loaded with; a difference between the two
     * forces that pop-up to reload.
     */
    private String mLastPropertyId = "";
    /**
     * Stays true until the pack search returns data, so every non-empty first page retries
     * getPackSearchList until then.
     */
    private boolean isFirst = true;
    private AttributesPopWindowUtil1 attributesPopWindowUtil;
    private SortPopWindowUtil sortPopWindowUtil;
    /**
     * 1 when the last attributes confirm had both prices; modelFilterConfirm uses it to colour the
     * attributes label.
     */
    private int attributesTvFlag;//筛选文字状态
    private String sort = "";
    /**
     * Both prices default to "-1" and are always sent as minprice and maxprice.
     */
    private String lowPrice = "-1";
    private String highPrice = "-1";
    /**
     * Text for the model filter label, restored on an attributes confirm; "品类型号" is the
     * placeholder shown when no model is chosen.
     */
    private String msg;
    private String phone;

    /**
     * ButterKnife must bind before init touches the views, and initListener must run after init
     * because it uses the adapters that init creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_price);
        ButterKnife.bind(this);
        init();
        initListener();
        //获取数据
        getData();
    }

    /**
     * Sets up the title and filter bar, the model lock from the intent, the cart state, the goods
     * list and the tag row.
     */
    private void init() {
        tvTitle.setText("一口价专场");
        tvAttributes.setText("筛选"); ivSearch.setVisibility(View.VISIBLE); ivRight.setVisibility(View.VISIBLE);
        sortFilterLayout.setVisibility(View.VISIBLE); attributesFilterLayout.setVisibility(View.VISIBLE);
        //型号
        modelname = getIntent().getStringExtra("modelname");
        // With a model from the intent, the model label is greyed and its layout disabled, and the
        // intent's modelid also seeds mPropertyId so the attributes pop-up starts with that model.
        if (!TextUtils.isEmpty(modelname)) {
            tvType.setText(modelname);
            tvType.setTextColor(getResources().getColor(R.color.tcccc));
            ivType.setImageResource(R.mipmap.choose_normal);
            modelFilterLayout.setEnabled(false);
            modelFilterLayout.setClickable(false);
            msg = modelname;
            mPropertyId = modelid = getIntent().getStringExtra("modelid");
        } else {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
            ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            modelFilterLayout.setEnabled(true);
            modelFilterLayout.setClickable(true);
            msg = "品类型号";
        }

        // The phone is the prefix of every cart preference key used here: "count", "goodsidList"
        // and "goodsids".
        phone = AppContext.getInstance().getProperty("user_phone");
        setCountUi();
        //获取购物车商品id
        String goodsidListStr = SharedPreferenceUtil
                .getString(getApplicationContext(), phone + "goodsidList", "");
        // Cart ids are stored as a JSON array of strings; an empty list is used when nothing is
        // stored, so the contains check in the row click always has a list.
        if (!TextUtils.isEmpty(goodsidListStr)) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            globalContext.goodsidList = new Gson().fromJson(goodsidListStr, type);
        } else {
            globalContext.goodsidList = new ArrayList<>();
        }

        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Load-more stays off while the list does not fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // The adapter shares this list instance; getData clears and appends to it in place, so the
        // field must not be replaced.
        adapter = new FixedPriceListAdapter(R.layout.item_fixed_price, list);
        recyclerView.setAdapter(adapter);

        //标签
        rvTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Each tag keeps display text and a separate value for the request, e.g. the third shows
        // "优质商家" but sends "信誉极好".
        tagList = new ArrayList<>();
        String[] tagStrArray =new String[]{"官方质检","官方授权质检", "优质商家"};
        String[] tagArray =new String[]{"官方质检","官方授权质检", "信誉极好"};
        for (int i = 0; i < tagStrArray.length; i++) {
            SortFilter sortFilter = new SortFilter();
            sortFilter.setSortStr(tagStrArray[i]);
            sortFilter.setSort(tagArray[i]);
            tagList.add(sortFilter);
        }
        tagListAdapter = new TagListAdapter(R.layout.tag_item, tagList);
        rvTag.setAdapter(tagListAdapter);
    }

    /**
     * Reloads the cart count into the count field and shows the badge only when it is above 0.
     */
    private void setCountUi() {
        count = SharedPreferenceUtil.getInt(getApplicationContext(), phone + "count", 0);
        if (count <= 0) {
            tvRightCount.setVisibility(View.GONE);
        } else {
            tvRightCount.setVisibility(View.VISIBLE);
            tvRightCount.setText(String.valueOf(count));
        }
    }

    /**
     * Hooks pull-to-refresh and load-more to this activity, and sets up the cart toggle and the
     * tag filter clicks.
     */
    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The row position indexes straight into list, the same list the adapter shows.
                FixedPriceBean fixedPriceBean = list.get(i);
                String goodsid = fixedPriceBean.getGoodsid();
                String packid = fixedPriceBean.getPackid();
                switch (view.getId()) {
                    // A tap on the row body opens the detail screen, passing true as the last
                    // argument only when the item's status is 1.
                    case R.id.item_layout:
                        //一口价品详情
                        UIHelper.goFixedPriceDetailActy(FixedPriceActivity.this, goodsid, packid, fixedPriceBean.getItemid(), fixedPriceBean.getStatus() == 1 ? true : false);
                        break;
                    case R.id.ivRight:
                        // The count is read again from preferences before the 99 check; with a
                        // stored count of 99 an add is refused with a toast, while a removal is
                        // always allowed.
                        count = SharedPreferenceUtil.getInt(getApplicationContext(), phone + "count", 0);
                        if (globalContext.goodsidList.contains(goodsid)) {//如果购物车已添加
                            globalContext.deleteShopCarGoodId(goodsid);//购物车删除当前商品
                        } else {
                            if (count >= 99) {
                                ToastUtil.showToastMessage(getApplicationContext(), "购物车最多只能添加99件物品");
                            } else {
                                globalContext.addShopCarGoodId(goodsid);//购物车添加当前商品
                            }
                        }
                        setCountUi();
                        // Passing the goods id as a payload rebinds only this row so its cart icon
                        // matches the new state.
                        adapter.notifyItemChanged(i, goodsid);
                        break;
                    default:
                        break;

                }
            }
        });

        //标签点击
        tagListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped tag, then joins the sort values of every checked tag with
                // commas; e.g. first and third checked gives "官方质检,信誉极好" once the trailing comma
                // is cut.
                SortFilter sortFilter = tagList.get(position);
                sortFilter.setChecked(!sortFilter.isChecked());
                mTagStr = "";//重置字符串
                labelStr = "";
                for (int i = 0; i < tagList.size(); i++) {
                    SortFilter sortFilter1 = tagList.get(i);
                    //选中的标签字符串处理
                    if (i < 4) {
                        if (sortFilter1.isChecked()) {
                            mTagStr+=sortFilter1.getSort()+",";
                        }
                    } else {
                        sortFilter1.setChecked(false);
                    }
                }
                // labelStr is sent as the labels parameter; this handler only resets it to empty.
                labelStr = "";
                // The length check skips the cut when no tag is checked and the string is still
                // empty.
                if (mTagStr.length() > 1) {
                    mTagStr = mTagStr.substring(0, mTagStr.length() - 1);
                }
                if (labelStr.length() > 1) {
                    labelStr = labelStr.substring(0, labelStr.length() - 1);
                }
                // Redraws the tag checks, then reloads from page 1 with the new tag string.
                tagListAdapter.notifyDataSetChanged();
                refreshData();
            }
        });
    }

    /**
     * Cart id string read from preferences; its last character is dropped before it goes to the
     * cart screen.
     */
    private String goodsids;
    /**
     * Last cart count read from preferences; onActivityResult compares it with the stored value.
     */
    private int count;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 || requestCode == 2) {
            int countTemp = SharedPreferenceUtil.getInt(getApplicationContext(), phone + "count", 0);
            if (count != countTemp) {
                setCountUi();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Builds a sorted TreeMap from the filter fields; levelcodes, modelids, modelname, skuname
        // and orderby are added only when non-empty, the rest always.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");

        requestMap = new TreeMap<>();
        if (!StringUtils.isNullOrEmpty(levelcode)) {
            requestMap.put("levelcodes", levelcode);
        }
        requestMap.put("brandid", brandid);
        requestMap.put("categoryid", categoryid);
        if (!StringUtils.isNullOrEmpty(modelid)) {
            requestMap.put("modelids", modelid);
        }
        String emptyMsg = "暂无数据";
        // The long empty hint is used only when no level, model id, model name or confirmed
        // attributes filter is set and the category is "-1".
        if (StringUtils.isNullOrEmpty(levelcode) && StringUtils.isNullOrEmpty(modelid) && "-1".equals(categoryid)) {
            if (StringUtils.isNullOrEmpty(modelname) && attributesFlag != 1) {
                emptyMsg = "一口价暂无数据，去看看其他场次吧";
            } else {
                emptyMsg = "暂无数据";
            }
        }
        tvEmpty.setText(emptyMsg);
        requestMap.put("status", "1");
        if (!StringUtils.isNullOrEmpty(modelname)) {
            requestMap.put("modelname", modelname);
        }
        if (!StringUtils.isNullOrEmpty(skuName)) {
            requestMap.put("skuname", skuName);
        }
        //排序字符串
        if (!StringUtils.isNullOrEmpty(sort)) {
            requestMap.put("orderby", sort);
        }
        requestMap.put("minprice", lowPrice);
        requestMap.put("maxprice", highPrice);
        requestMap.put("tag", mTagStr);
        requestMap.put("labels", labelStr);

        requestMap.put("page", String.valueOf(page));
        // The page is captured so the callback can drop a late reply, e.g. page 3 requested, then
        // refreshData resets page to 1: 3 > 1 and the reply is ignored.
        final int requestPage = page;
        requestMap.put("pagesize", "50");

        GoomaHttpApi.httpRequest(this, URLs.GET_FIXED_PRICE_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (requestPage > page) return;
                ResponseData<List<FixedPriceBean>> responseData = ProcessNetData.disposeResponseList(FixedPriceBean.class, resultStr);
                // Only errcode 0 changes the list; other codes leave the shown data as it was.
                if (responseData.getErrcode() == 0) {
                    List<FixedPriceBean> datainfo = responseData.model;
                    int size = datainfo.size();
                    // Page 1 replaces the list and reads the page count; later pages only append.
                    if (page == 1) {
                        list.clear();
                        pagecount = responseData.getPagecount();
                        if (size > 0) {
                            setVisi(true);
                            smartRefreshLayout.setEnableLoadMore(true);
                            list.addAll(datainfo);
                            // The pack id from the first item is what the pack search and the
                            // filter screens use.
                            packId = list.get(0).getPackid();
                            if (isFirst) {
                                getPackSearchList();
                            }
                        } else {
                            // The search icon is hidden only when a fully unfiltered query returns
                            // nothing.
                            if ("-1".equals(brandid) && "-1".equals(categoryid) && StringUtils.isNullOrEmpty(modelname)
                                    && StringUtils.isNullOrEmpty(levelcode) && StringUtils.isNullOrEmpty(modelid)) {
                                ivSearch.setVisibility(View.GONE);
                            }
                            setVisi(false);
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        if (size > 0) {
                            list.addAll(datainfo);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Stepping back lets the next load-more ask for the same page again; page 1 is
                // never lowered.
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
     * Loads the pack's search data that the model, level and sort pop-ups need, sending category
     * "-1" as "0". A null result keeps isFirst true so the next non-empty first page retries; a
     * non-null result is tagged with the category and pack id that were sent.
     */
    private void getPackSearchList() {
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        final String categoryTemp = "-1".equals(categoryid) ? "0" : categoryid;
        requestMap.put("category", categoryTemp);
        GoomaHttpApi.httpRequest(this, URLs.SEARCH_PACK_DATA, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processPackSearchData(FixedPriceActivity.this, resultStr);
                mSearchPackData = responseData.getDatainfo();
                isFirst = mSearchPackData == null;
                if (!isFirst) {
                    mSearchPackData.setCategoryId(categoryTemp);
                    mSearchPackData.setPackId(packId);
                }
            }

            @Override
            public void doFailure(String msg) {
                isFirst = true;
            }
        });
    }

    /**
     * @param flag true显示列表
     */
    private void setVisi(boolean flag) {
        if (flag) {
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each filter button first closes the other pop-ups, and tapping the button of an open pop-up
     * closes it. The model, level and sort buttons do nothing until mSearchPackData has arrived.
     * Showing a pop-up turns its arrow up; the dismiss and confirm callbacks turn it back down.
     */
    @OnClick({R.id.backRl, R.id.ivRight, R.id.iv_search, R.id.tvRightCount, R.id.levelFilterLayout, R.id.modelFilterLayout,
            R.id.sortFilterLayout, R.id.attributesFilterLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivRight:
            case R.id.tvRightCount:
                // An empty stored string is passed on as is; otherwise its last character is cut
                // before opening the cart.
                goodsids = SharedPreferenceUtil.getString(getApplicationContext(), phone + "goodsids", "");
                if (!TextUtils.isEmpty(goodsids)) {
                    goodsids = goodsids.substring(0, goodsids.length() - 1);
                }
                UIHelper.goShoppingCarActy(FixedPriceActivity.this, goodsids);
                break;
            case R.id.iv_search:
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (sortPopWindowUtil != null) {
                    sortPopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                // Without an intent model, opens model search for the current pack, refreshing
                // packId from the first item when the list has any.
                if (StringUtils.isNullOrEmpty(modelname)) {
                    if (list != null && list.size() > 0) {
                        packId = list.get(0).getPackid();
                    }
                    UIHelper.goSearchModelActy(this, packId, "3");
                } else {
                    finish();
                }
                break;
            case R.id.levelFilterLayout:
                //关闭其它已打开的弹窗
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (sortPopWindowUtil != null) {
                    sortPopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                if (mSearchPackData == null) {
                    return;
                }
                if (levelPopWindowUtil == null) {
                    levelPopWindowUtil = new LevelPopWindowUtil2(this);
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
                //关闭其它已打开的弹窗
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (sortPopWindowUtil != null) {
                    sortPopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                if (mSearchPackData == null) {
                    return;
                }
                if (filterPopWindowUtil == null) {
                    // The model pop-up is created once, on its first open, with the pack data
                    // loaded at that time, and reports to both of this activity's model listeners.
                    filterPopWindowUtil = new FilterPopWindowUtil2(this, mSearchPackData);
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
            case R.id.sortFilterLayout:
                //关闭其它已打开的弹窗
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                if (mSearchPackData == null) {
                    return;
                }
                if (sortPopWindowUtil == null) {
                    sortPopWindowUtil = new SortPopWindowUtil(this);
                    sortPopWindowUtil.setSortFilterListener(this);
                }
                if (sortPopWindowUtil.isPopWindowShowing()) {
                    sortPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                sortPopWindowUtil.showFilterPopWindow(view);
                ivSort.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            case R.id.attributesFilterLayout:
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (sortPopWindowUtil != null) {
                    sortPopWindowUtil.dismisFilterPopWindow();
                }
                // The attributes pop-up does not wait for pack data. Its last argument is true on
                // the first open and whenever mPropertyId differs from mLastPropertyId; in those
                // cases modelid and mLastPropertyId take mPropertyId.
                if (attributesPopWindowUtil == null) {
                    attributesPopWindowUtil = new AttributesPopWindowUtil1(this);
                    attributesPopWindowUtil.showFilterPopWindow(view, packId, mPropertyId,true);
                    attributesPopWindowUtil.setOnAttributesListener(this);
                    modelid =mPropertyId;
                    mLastPropertyId =mPropertyId;
                } else {
                    if (attributesPopWindowUtil.isPopWindowShowing()) {
                        attributesPopWindowUtil.dismisFilterPopWindow();
                        return;
                    }else {
                        if(mPropertyId.equals(mLastPropertyId)){
                            attributesPopWindowUtil.showFilterPopWindow(view, packId, mPropertyId,false);
                        }else{
                            attributesPopWindowUtil.showFilterPopWindow(view, packId, mPropertyId,true);
                            modelid =mPropertyId;
                            mLastPropertyId =mPropertyId;
                        }

                    }

                }
                ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
        }
    }

    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String categoryid, String brandid, String modelid, String msg) {
        if ("品类型号".equals(msg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        tvType.setText(msg);
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        //判断数据是否变化
        if (this.categoryid.equals(categoryid) && this.brandid.equals(brandid) && this.modelid.equals(modelid)) {
            return;
        } else {
            if (attributesTvFlag == 1 ) {
                tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
            }else{
                tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
            }
         skuName = "";//筛选关键字
            this.categoryid = categoryid;
            this.brandid = brandid;
            this.modelid = modelid;
        }

        refreshData();
    }

    @Override
    public void getProgertyModelIds(String modelIds,String msg) {
        setPropertyModelId(modelIds);
        this.msg=msg;
    }

    /**
     * Records the change only when the ids differ, e.g. "12" then "34" leaves mLastPropertyId "12"
     * and mPropertyId "34", so the next attributes open reloads.
     */
    private void setPropertyModelId(String modelIds) {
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
        tvLevel.setText(text);
        if ("物品等级".equals(text)) {
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvLevel.setTextColor(getResources().getColor(R.color.yellow3));
        }
        //判断等级是否一致
        if (levelcode.equals(levelCode)) {
            return;
        } else {
            this.levelcode = levelCode;
        }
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
        if ("排序".equals(sortStr)) {
            tvSort.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvSort.setTextColor(getResources().getColor(R.color.yellow3));
        }
        if (this.sort.equals(sort)) {
            return;
        } else {
            this.sort = sort;
        }
        refreshData();
    }

    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void attributesFilterConfirm(String skuName, String lowPrice, String highPrice) {

        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        this.skuName = skuName;
        this.lowPrice = lowPrice;
        this.highPrice = highPrice;
        if (!TextUtils.isEmpty(modelname)) {
            tvType.setTextColor(getResources().getColor(R.color.tcccc));
        }else if ("品类型号".equals(msg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        tvType.setText(msg);
        if (StringUtils.isNullOrEmpty(skuName) && (StringUtils.isNullOrEmpty(lowPrice) || StringUtils.isNullOrEmpty(highPrice))) {
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
        }
        if (StringUtils.isNullOrEmpty(lowPrice) || StringUtils.isNullOrEmpty(highPrice)) {
            attributesTvFlag = 0;
        } else {
            attributesTvFlag = 1;
        }
        this.attributesFlag =1;
        refreshData();
    }

    /**
     * Scrolls to the top, restarts at page 1, re-enables load-more and hides the empty text until
     * the reply. The refresh spinner is closed after 1000 ms whether or not the request has
     * finished.
     */
    private void refreshData() {
        recyclerView.scrollToPosition(0);
        page = 1;
        smartRefreshLayout.setNoMoreData(false);
        tvEmpty.setVisibility(View.GONE);
        getData();
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (list.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        smartRefreshLayout.finishLoadMore(1000);
    }

    /**
     * Shows the not-enough-money prompt; OK closes it and opens the recharge screen, and cancel
     * only closes it.
     */
    private void showRechargeDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent(getResources().getString(R.string.money_not_enough_hint));
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("确定");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                UIHelper.goRechargeActy(FixedPriceActivity.this);
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.destroyPopWindow();
        }
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.destroyPopWindow();
        }
        if (sortPopWindowUtil != null) {
            sortPopWindowUtil.destroyPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.destroyPopWindow();
        }
    }

    //标签筛选
    private TagListAdapter tagListAdapter;
    /**
     * The tag row's items, built in init; their checked flags drive mTagStr.
     */
    private List<SortFilter> tagList ;
    /**
     * Comma-joined sort values of the checked tags, sent as the tag parameter; empty when none is
     * checked.
     */
    private String mTagStr = "";
    private String labelStr = "";
}
