/*
 * Shows a paged, filterable list of goods under a horizontal row of shops, and opens filter, sort,
 * search and shop screens from a collapsing header. onCreate binds the views, builds both
 * adapters, then starts three requests: brand/model data for the filter windows, up to five shops,
 * and the first page of goods. Filter state lives in fields (brandid, categoryid, modelid,
 * orderby, price bounds, label strings). Each confirm callback updates those fields and calls
 * refreshData, which resets page to 1 and reruns getData, while load-more increments page and
 * appends. The three pop-up windows are created on first use, opening one closes the others, and
 * all of them are destroyed in onDestroy.
 */
package sales.guma.yx.goomasales.ui.store.combine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.CombineProductBean;
import sales.guma.yx.goomasales.bean.CombineShopBean;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.bean.ShopListBean;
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
import sales.guma.yx.goomasales.ui.store.combine.adapter.CombineShopAdapter;
import sales.guma.yx.goomasales.utils.CombineFilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.CommonFilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.JSONUtils;
import sales.guma.yx.goomasales.utils.SortPopWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.videodemo.DensityUtils;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * The list's refresh and load-more events, the app bar offset that sets isExpand, and the confirm,
 * dismiss and reset callbacks of all three pop-up windows are handled here, so every filter change
 * lands in this activity's fields.
 */
public class CombineGoodsListActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, AppBarLayout.OnOffsetChangedListener, CommonFilterPopWindowUtil.ModelFilterListener, SortPopWindowUtil.SortFilterListener, SortPopWindowUtil.SortFilterResetListener, CombineFilterPopWindowUtil.AttributesFilterListener, CombineFilterPopWindowUtil.AttributesFilterResetListener {


    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.footerView)
    ClassicsFooter footerView;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.llSelect)
    LinearLayout llSelect;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.rvTop)
    RecyclerView rvTop;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.rlShop)
    RelativeLayout rlShop;

    /**
     * Set from the first page's response and compared with mDataList.size() in onLoadMore, so it
     * works as a total item count rather than a number of pages. It is lowered by one when the
     * first row is dropped for a demo account.
     */
    private int pagecount;
    /**
     * One-based page sent with each getData request. refreshData sets it back to 1, onLoadMore
     * increments it, and a failed load-more steps it back.
     */
    private int page = 1;
    private SortPopWindowUtil sortPopWindowUtil;

    private CommonFilterPopWindowUtil filterPopWindowUtil;

    /**
     * True while the app bar is not fully collapsed. Filter clicks read it to decide whether to
     * collapse the bar before opening a window.
     */
    public boolean isExpand;
    private List<ShopListBean> shopList;
    private CombineShopAdapter shopAdapter;
    private CombineFilterPopWindowUtil attributesPopWindowUtil;
    private List<StorePackListInfo> mDataList;
    private CombineGoodsListAdapter mAdapter;
    /**
     * Result of getSearchBrandModel. While it is null, the sort and model windows do not open and
     * only trigger the request again.
     */
    private SearchPackData mSearchPackData;

    // 品牌id
    private String brandid = "-1";
    // 品类id
    private String categoryid = "-1";
    // 机型id
    private String modelid = "";
    //排序 1默认排序(价格) 2为降序 3为升序（价格） 4库存降序 5库存升序
    private int orderby = 1;
    /**
     * "-1" is the value sent when a price bound is not set. attributesFilterConfirm and
     * attributesFilterReset write it back for blank bounds.
     */
    private String lowPrice = "-1";
    private String highPrice = "-1";
    /**
     * Sent as shopid in the brand/model and goods requests. Nothing here changes it, so every such
     * request carries "0".
     */
    private String shopId = "0";
    private String modelname = "";
    /**
     * Label filters from the attributes window. getData sends them as labels and labels1 only when
     * non-empty.
     */
    private String skuLabels = "";
    private String qualityLabels = "";
    /**
     * Set by an EventBus message and consumed in onResume, so the list reloads when the screen
     * comes back to the front.
     */
    private boolean isNeedRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before initView because initView uses the bound views, and initView
        // must come before initListener because it creates the adapters the listeners attach to.
        // Each of the three requests builds a new requestMap before sending. The EventBus
        // registration here is undone in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combine_goods_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initListener();
        getSearchBrandModel();
        getShopList();
        getData();

        // Passes a fixed one-entry map to addBuried when the screen opens.
        HashMap<String, String> map = new HashMap<>();
        map.put("packtypestr", "闲品商城");
        addBuried("PXP-1770,点击【闲品商城】", map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMessage(Message message) {
        // Only messages with what == 2 are acted on. They only set a flag, so the reload waits for
        // onResume and runs once however many such messages arrive.
        if (message.what == 2) {
            isNeedRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedRefresh) {
            refreshData();
            // Clearing the flag after the reload means a later resume without a new message does
            // not reload again.
            isNeedRefresh = false;
        }
    }

    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // modelid and modelname come from the starting intent, and getData later sends modelid as
        // modelids.
        Intent intent = getIntent();
        modelid = intent.getStringExtra("modelid");
        modelname = intent.getStringExtra("modelname");
        // With a model name passed in, the model filter is greyed and made unclickable, so the
        // list stays tied to that model. Without one, the filter keeps its normal colour and arrow
        // and stays usable.
        if (!TextUtils.isEmpty(modelname)) {
            tvName.setText(modelname);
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

        // Both adapters are given the same list objects that the request callbacks later fill. The
        // callbacks change shopList and mDataList in place and then call notifyDataSetChanged
        // instead of replacing the adapters' data.
        shopList = new ArrayList<>();
        shopAdapter = new CombineShopAdapter(R.layout.item_combine_recommend_shop_list, shopList);
        rvTop.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvTop.setAdapter(shopAdapter);

        mDataList = new ArrayList<>();
        mAdapter = new CombineGoodsListAdapter(R.layout.item_combine_goods_list, mDataList, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    private void getSearchBrandModel() {
        // Asks for brand and model options with shopid from shopId and categoryid "0".
        requestMap = new TreeMap<>();
        requestMap.put("shopid", shopId);
        requestMap.put("isresources", "0");
        // 一级分类ID
        requestMap.put("categoryid", "0");
        GoomaHttpApi.httpRequest(this, URLs.SEARCH_STORE_BRAND_MODEL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // On success the data is kept in mSearchPackData with its category set to "0" and
                // its pack type set to -999. showModelWindow later builds the model window from
                // this object. On failure only a toast appears and mSearchPackData keeps its old
                // value, so the next sort or model tap requests it again.
                ResponseData<SearchPackData> responseData = ProcessNetData.processHistoryPackSearchData(CombineGoodsListActivity.this, resultStr);
                mSearchPackData = responseData.getDatainfo();
                mSearchPackData.setCategoryId("0");
                mSearchPackData.setmPackType(Integer.parseInt("-999"));
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(CombineGoodsListActivity.this, msg);
            }
        });
    }

    private void initListener() {
        // Pull-to-refresh goes to onRefresh and pull-up to onLoadMore. App bar movement goes to
        // onOffsetChanged, which keeps isExpand current.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        appBarLayout.addOnOffsetChangedListener(this);

        shopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped shop bean is turned into JSON with Gson and then into a string map
                // for addBuried. After that the shop's detail screen opens with its shop id.
                ShopListBean shopListBean = shopList.get(position);
                String jsonStr = new Gson().toJson(shopListBean);
                addBuried("PXP-1770,点击【闲品商城】的每个店铺", JSONUtils.json2Map(jsonStr));
                UIHelper.goStoreDetailActy(CombineGoodsListActivity.this, shopListBean.getShopid());
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StorePackListInfo info = mDataList.get(position);
                // Only taps on the llContent child are handled.
                switch (view.getId()) {
                    case R.id.llContent:
                        String productStr = new Gson().toJson(info.getProduct());
                        String shopStr = new Gson().toJson(info.getShop());
                        // The product map is added first and the shop map second, so when a key
                        // appears in both, the shop's value is kept. The detail screen then opens
                        // with the product id and 0.
                        HashMap<String, String> map = new HashMap<>();
                        map.putAll(JSONUtils.json2Map(productStr));
                        map.putAll(JSONUtils.json2Map(shopStr));
                        addBuried("PXP-1770,点击【闲品商城】的每个机器", map);
                        UIHelper.goCombineGoodsDetailActy(CombineGoodsListActivity.this, info.getProduct().getProductid(), 0);
                        break;

                }
            }
        });
    }

    // 开始购买弹窗
    private void showBuyDialog(final StorePackListInfo storePackListInfo) {
        // Builds a bottom dialog for choosing a purchase quantity between the product's minimum
        // (getNumber) and its stock (getStoragenumber). The total shown is unit amount times
        // quantity. The plus and minus buttons step the field within those limits, a text watcher
        // caps typed values at stock, and confirm checks the minimum before moving on.
        final CombineProductBean product = storePackListInfo.getProduct();
        final CombineShopBean shop = storePackListInfo.getShop();
        View view = View.inflate(this, R.layout.combine_buy_dialog, null);
        TextView tvLevel = (TextView) view.findViewById(R.id.tvLevel);
        TextView tvModelInfo = (TextView) view.findViewById(R.id.tvModelInfo);
        ImageView ivPhone = (ImageView) view.findViewById(R.id.ivPhone);
        FlexboxLayout flexboxlayout = (FlexboxLayout) view.findViewById(R.id.flexboxlayout);
        TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
        TextView tvLimitNum = (TextView) view.findViewById(R.id.tvLimitNum);
        TextView tvNum = (TextView) view.findViewById(R.id.tvNum);
        TextView tvArea = (TextView) view.findViewById(R.id.tvArea);
        final ImageView ivAdd = (ImageView) view.findViewById(R.id.ivAdd);
        final EditText etNum = (EditText) view.findViewById(R.id.etNum);
        final ImageView ivSub = (ImageView) view.findViewById(R.id.ivSub);
        final TextView tvMoney = (TextView) view.findViewById(R.id.tvMoney);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);

        tvLevel.setText(product.getLables1());
        String skuname = product.getSkuname();
        // Commas in the sku name become spaces. A null or empty name becomes "" so the model line
        // does not show "null".
        if (!StringUtils.isNullOrEmpty(skuname))
            skuname = skuname.replace(",", " ");
        else
            skuname = "";
        tvModelInfo.setText(getSpannableString(DensityUtils.dip2px(this, 52), product.getModelname() + " " + skuname));
        GlideUtils.showRoundCornerImgNoCache(this, product.getImg(), ivPhone, 5, false);
        String lables = product.getLables();
        // The product's labels are split on commas, and addView turns each piece into one tag in
        // the flexbox.
        String[] strArray = lables.split(",");
        List<String> propList = Arrays.asList(strArray);
        addView(propList, flexboxlayout);
        final int storagenumber = product.getStoragenumber();
        final int amount = product.getAmount();
        tvPrice.setText(String.valueOf(amount));
        final int limitNumber = product.getNumber();
        tvLimitNum.setText(limitNumber + "台起卖");
        tvNum.setText("库存：" + storagenumber + "台");
        tvArea.setText(shop.getCity());
        etNum.setText(String.valueOf(limitNumber));
        // The starting total uses the minimum quantity. For example, an amount of 120 with a
        // minimum of 3 shows ¥360.
        tvMoney.setText("¥" + (amount * limitNumber));

        View.OnClickListener addClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String num = etNum.getText().toString().trim();
                int number;
                // An empty field counts as the minimum quantity.
                if (StringUtils.isNullOrEmpty(num)) {
                    number = limitNumber;
                } else {
                    number = Integer.parseInt(num);
                }
                // Adding stops at stock. With stock 5, a field of 5 shows a toast, while a field
                // of 4 becomes 5 and moves the cursor to the end.
                if (number >= storagenumber) {
                    ToastUtil.showToastMessage(getApplicationContext(), "购买数量不能再增加了哦");
                } else {
                    number++;
                    etNum.setText(String.valueOf(number));
                    etNum.setSelection(String.valueOf(number).length());
                }
            }
        };
        ivAdd.setOnClickListener(addClickListener);

        View.OnClickListener subClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String num = etNum.getText().toString().trim();
                int number;
                if (StringUtils.isNullOrEmpty(num)) {
                    number = limitNumber;
                } else {
                    number = Integer.parseInt(num);
                }
                // Subtracting stops at the minimum. With a minimum of 3, a field of 3 shows a
                // toast, while 4 becomes 3.
                if (number <= limitNumber) {
                    ToastUtil.showToastMessage(getApplicationContext(), "购买数量不能再减少了哦");
                } else {
                    number--;
                    etNum.setText(String.valueOf(number));
                    etNum.setSelection(String.valueOf(number).length());
                }
            }
        };
        ivSub.setOnClickListener(subClickListener);

        TextWatcher numberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty edit recomputes the total first. For example, with amount 100,
                // typing 8 shows ¥800.
                String string = s.toString();
                if (!StringUtils.isNullOrEmpty(string)) {
                    int parseInt = Integer.parseInt(string);
                    tvMoney.setText("¥" + (amount * parseInt));
                    // A value above stock is replaced by the stock value. With stock 5, typing 8
                    // gives 5 and ¥500. That setText fires this method again with 5, which then
                    // takes the branch below and sets the plus icon to its at-limit image.
                    if (parseInt > storagenumber) {
                        ToastUtil.showToastMessage(getApplicationContext(), "输入数量不能大于库存数量哦");
                        etNum.setText(String.valueOf(storagenumber));
                        etNum.setSelection(String.valueOf(storagenumber).length());
                        tvMoney.setText("¥" + (amount * storagenumber));
                    } else if (parseInt >= limitNumber) {
                        if (parseInt == storagenumber) {
                            ivAdd.setImageResource(R.mipmap.material_icon_add_1);
                        } else {
                            ivAdd.setImageResource(R.mipmap.material_icon_add_2);
                        }
                        if (parseInt == limitNumber) {
                            ivSub.setImageResource(R.mipmap.material_icon_subtract_1);
                        } else {
                            ivSub.setImageResource(R.mipmap.material_icon_subtract_2);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etNum.addTextChangedListener(numberWatcher);

        final CustomDialog dialog = new CustomDialog(this, view);
        // The dialog is set to full width and shown at the bottom.
        dialog.setWidthSacle(1);
        dialog.showAtBottom(true);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String string = etNum.getText().toString().trim();
                // An empty field shows a toast and keeps the dialog open.
                if (StringUtils.isNullOrEmpty(string)) {
                    ToastUtil.showToastMessage(getApplicationContext(), "输入数量不能为空哦");
                    return;
                }
                int number = Integer.parseInt(string);
                // A value below the minimum puts the field back to the minimum and resets the
                // total and both icons. Only a valid value closes the dialog, stores the count in
                // product.needNumber and opens the confirm-buy screen with the whole list item.
                if (number < limitNumber) {
                    ToastUtil.showToastMessage(getApplicationContext(), "输入数量不能小于起卖数量哦");
                    etNum.setText(String.valueOf(limitNumber));
                    etNum.setSelection(String.valueOf(limitNumber).length());
                    tvMoney.setText("¥" + (amount * limitNumber));
                    ivAdd.setImageResource(R.mipmap.material_icon_add_2);
                    ivSub.setImageResource(R.mipmap.material_icon_subtract_1);
                } else {
                    dialog.dismiss();
                    product.needNumber = number;
                    UIHelper.goConfirmBuyActivity(CombineGoodsListActivity.this, storePackListInfo);
                }
            }
        });
    }

    /**
     * 给标签列表添加文字
     */
    private void addView(List<String> propList, FlexboxLayout flexboxLayout) {
        // Clearing first means a repeat call does not add a second set of tags. An empty list
        // leaves the layout empty.
        flexboxLayout.removeAllViews();
        int size = propList.size();
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.combine_tag_item, null, false);
            TextView tvName = (TextView) view.findViewById(R.id.tvTagName);
            tvName.setText(propList.get(i));
            // Each tag gets 4 dp right and bottom margins, which space the tags out in the
            // wrapping rows.
            int margin = DensityUtils.dip2px(this, 4);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = margin;
            layoutParams.rightMargin = margin;
            flexboxLayout.addView(view, layoutParams);
        }

    }

    /**
     * 获取店铺列表数据
     */
    private void getShopList() {
        // Requests only the first page of five shops. Nothing requests further pages.
        requestMap = new TreeMap<>();
        requestMap.put("page", "1");
        requestMap.put("pagesize", "5");
        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<ShopListBean>> responseData = ProcessNetData.processShopListData(resultStr);
                List<ShopListBean> list = responseData.model;
                int size = list.size();
                // A non-empty result is appended and shows both the row and its rlShop header,
                // while an empty result hides both. Failures are ignored, so the visibility stays
                // as it was.
                if (size > 0) {
                    rvTop.setVisibility(View.VISIBLE);
                    rlShop.setVisibility(View.VISIBLE);
                    shopList.addAll(list);
                } else {
                    rvTop.setVisibility(View.GONE);
                    rlShop.setVisibility(View.GONE);
                }
                shopAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    private void getData() {
        // Shows a progress dialog, then builds the request from the current filter fields. The
        // dialog is dismissed on success, on failure and in hideLoadingDialog.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("shopid", shopId);
        //闲品商城 筛选的品牌
        requestMap.put("brandid", brandid);
        //闲品商城 筛选的品类
        requestMap.put("categoryid", categoryid);
        //机型
        requestMap.put("modelids", modelid);
        //最低价格
        requestMap.put("minprice", lowPrice);
        //最高价格
        requestMap.put("maxprice", highPrice);
        requestMap.put("isresources", "0");
        // Empty label filters are left out of the request entirely rather than sent as empty
        // values.
        if (!StringUtils.isNullOrEmpty(skuLabels)) {
            // 内容配置
            requestMap.put("labels", skuLabels);
        }
        if (!StringUtils.isNullOrEmpty(qualityLabels)) {
            // 成色
            requestMap.put("labels1", qualityLabels);
        }
        // Only when brandid is "48" are the model names chosen in the model window added as
        // modelnames. brandid changes only in modelFilterConfirm, the model window's callback, so
        // filterPopWindowUtil has been created by the time this runs.
        if ("48".equals(brandid)) {
            String modelName = filterPopWindowUtil.getAllChoosedModelName();
            if (!StringUtils.isNullOrEmpty(modelName)) {
                // 多选的机型名称
                requestMap.put("modelnames", modelName);
            }
        }
        //排序 1默认排序(价格) 2为降序 3为升序（价格） 4库存降序 5库存升序
        requestMap.put("orderby", String.valueOf(orderby));
        requestMap.put("page", String.valueOf(page));
        // The page number at send time is captured so the response can be checked against the page
        // current when it arrives.
        final int requestPage = page;
        requestMap.put("pagesize", "50");

        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP_BID_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Responses for a page beyond the current one are dropped. For example, if page 3
                // is in flight and a pull-to-refresh resets page to 1, the late page-3 result (3 >
                // 1) is not appended to the fresh list.
                if (requestPage > page) return;
                ResponseData<List<StorePackListInfo>> responseData = ProcessNetData.processStorePackListData(resultStr);
                List<StorePackListInfo> list = responseData.model;
                int size = list.size();

                // The first page replaces the list, sets pagecount and switches between the list
                // and the empty text. Later pages only append.
                if (page == 1) {
                    pagecount = responseData.getPagecount();
                    String userPhone = globalContext.getProperty("user_phone");
                    String demoAccount1 = getResources().getString(R.string.demo_account1);
                    String demoAccount2 = getResources().getString(R.string.demo_account2);
                    // For the two demo accounts, compared against the stored user_phone, the first
                    // item is removed and pagecount is lowered by one so the load-more check stays
                    // consistent. For example, 50 items with pagecount 120 become 49 and 119.
                    if ((demoAccount1.equals(userPhone) || demoAccount2.equals(userPhone)) && size > 0) {
                        list.remove(0);
                        size = list.size();
                        pagecount = pagecount - 1;
                    }
                    mDataList.clear();
                    if (size > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                        mDataList.addAll(list);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (size > 0) {
                        mDataList.addAll(list);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A failed load-more steps page back, so the next pull asks for the same page
                // again. For example, a failed page 2 sets page to 1, and the next load-more
                // requests 2 again. A failed first page leaves page at 1.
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
        // The bar counts as expanded until the offset reaches the full range. With a range of 300,
        // an offset of -120 gives true and an offset of -300 gives false.
        float totalScrollRange = appBarLayout.getTotalScrollRange();
        isExpand = Math.abs(verticalOffset) < totalScrollRange;
    }

    @OnClick({R.id.ivLeft, R.id.llSearch, R.id.tvMore, R.id.ivMore, R.id.sortFilterLayout, R.id.modelFilterLayout, R.id.attributesFilterLayout, R.id.ivMyOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvMore:
            case R.id.ivMore:
                UIHelper.goCombineShopListListActy(this);
                break;
            case R.id.llSearch:
                // Any open window is closed before the search screen opens, so none is left
                // showing over this screen on return.
                if (filterPopWindowUtil != null)
                    filterPopWindowUtil.dismisFilterPopWindow();
                if (sortPopWindowUtil != null)
                    sortPopWindowUtil.dismisFilterPopWindow();
                if (attributesPopWindowUtil != null)
                    attributesPopWindowUtil.dismisFilterPopWindow();
                UIHelper.goCombineSearchBrandModelActy(this);
                break;
            case R.id.sortFilterLayout:
                // The bar is collapsed without animation, and the window opens 150 ms later
                // instead of right away. This gives the collapse time to take effect before the
                // window is anchored to the tapped view. The same pattern repeats for the other
                // two filters.
                if (isExpand)
                    appBarLayout.setExpanded(false, false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSortWindow(view);
                    }
                }, 150);
                break;
            case R.id.modelFilterLayout:
                if (isExpand)
                    appBarLayout.setExpanded(false, false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showModelWindow(view);
                    }
                }, 150);
                break;
            case R.id.attributesFilterLayout:
                if (isExpand)
                    appBarLayout.setExpanded(false, false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAttributeWindow(view);
                    }
                }, 150);
                break;
            case R.id.ivMyOrder:
                UIHelper.goCombineBuyerActy(this);
                break;
        }
    }

    /**
     * Closes the other two windows first so only one is open at a time. The window is created
     * once, on the first open after the brand data has arrived, with this activity as listener and
     * the same request scope as getSearchBrandModel. A tap while it is showing closes it. The
     * arrow turns up while it is open, and modelFiterDismiss turns it back.
     */
    private void showModelWindow(View clickView) {
        if (sortPopWindowUtil != null)
            sortPopWindowUtil.dismisFilterPopWindow();
        if (attributesPopWindowUtil != null)
            attributesPopWindowUtil.dismisFilterPopWindow();
        // The model window does not open until the brand/model data has arrived; until then a
        // tap only requests it again.
        if (null == mSearchPackData) {
            getSearchBrandModel();
            return;
        }
        if (null == filterPopWindowUtil) {
            filterPopWindowUtil = new CommonFilterPopWindowUtil(this, mSearchPackData);
            filterPopWindowUtil.setRequestBrandListUrl(URLs.SEARCH_STORE_BRAND_MODEL);
            filterPopWindowUtil.setRequestBrandListParams(getBrandListRequestMap());
            filterPopWindowUtil.setmListener(this);
        }
        if (filterPopWindowUtil.isPopWindowShowing()) {
            filterPopWindowUtil.dismisFilterPopWindow();
            return;
        }
        filterPopWindowUtil.showFilterPopWindow(clickView);
        ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
    }

    private void showSortWindow(View clickView) {
        if (filterPopWindowUtil != null)
            filterPopWindowUtil.dismisFilterPopWindow();
        if (attributesPopWindowUtil != null)
            attributesPopWindowUtil.dismisFilterPopWindow();
        if (mSearchPackData == null) {
            getSearchBrandModel();
            return;
        }
        if (sortPopWindowUtil == null) {
            // Each label is paired with its orderby code in array order: price ascending 3, price
            // descending 2, stock ascending 5, stock descending 4. These match the codes listed at
            // the orderby field.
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
        // Tapping again while the window is showing closes it instead of reopening it.
        if (sortPopWindowUtil.isPopWindowShowing()) {
            sortPopWindowUtil.dismisFilterPopWindow();
            return;
        }
        sortPopWindowUtil.showFilterPopWindow(clickView);
        ivSort.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
    }

    private void showAttributeWindow(View clickView) {
        if (filterPopWindowUtil != null)
            filterPopWindowUtil.dismisFilterPopWindow();
        if (sortPopWindowUtil != null)
            sortPopWindowUtil.dismisFilterPopWindow();
        // Unlike the other two windows, this one does not wait for brand data. The open-state
        // check sits in the else branch because a window that has just been created cannot already
        // be showing.
        if (attributesPopWindowUtil == null) {
            attributesPopWindowUtil = new CombineFilterPopWindowUtil(this);
            attributesPopWindowUtil.setOnAttributesListener(this);
            attributesPopWindowUtil.setOnAttributesResetListener(this);
        } else {
            if (attributesPopWindowUtil.isPopWindowShowing()) {
                attributesPopWindowUtil.dismisFilterPopWindow();
                return;
            }
        }
        attributesPopWindowUtil.showFilterPopWindow(clickView);
        ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
    }

    private TreeMap getBrandListRequestMap() {
        // Uses the same shopid, isresources and categoryid as getSearchBrandModel, so the window's
        // own brand requests cover the same scope as the first load.
        TreeMap map = new TreeMap<>();
        map.put("shopid", shopId);
        map.put("isresources", "0");
        // 一级分类ID
        map.put("categoryid", "0");
        return map;
    }

    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String showMsg) {
        // The title and arrow are updated even when nothing changes. The text keeps the default
        // colour only when showMsg equals the window's default label.
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvType.setText(showMsg);
        if ("品类型号".equals(showMsg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow1));
        }
        // The reload is skipped when category, brand and model ids all equal the current ones.
        if (categoryid.equals(categoryId) && brandid.equals(brandId) && modelid.equals(modelId)) {
            return;
        }
        categoryid = categoryId;
        brandid = brandId;
        modelid = modelId;
        refreshData();

    }

    @Override
    public void sortFilterDismiss() {
        ivSort.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void sortFilterConfirm(String sortStr, String sort) {
        ivSort.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvSort.setTextColor(getResources().getColor(R.color.yellow3));
        // The default label means "no choice", which maps to orderby code 1 and the text for
        // default sort.
        if ("排序".equals(sortStr)) {
            sort = "1";
            tvSort.setText("默认排序");
            tvSort.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvSort.setText(sortStr);
            tvSort.setTextColor(getResources().getColor(R.color.yellow3));
        }
        // The comparison is done on strings. With orderby 2, a sort of "2" returns without
        // reloading, while "4" sets orderby to 4 and reloads.
        if (String.valueOf(orderby).equals(sort))
            return;
        orderby = Integer.parseInt(sort);
        refreshData();
    }

    @Override
    public void sortFilterReset() {
        // Resets orderby and the label but does not reload. A later confirm is compared against 1.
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
        // When all four inputs are empty, every attribute filter goes back to its default.
        // Otherwise a blank bound becomes "-1" on its own. For example, low "500" with high ""
        // sends minprice 500 and maxprice -1.
        if (StringUtils.isNullOrEmpty(skuLabel)
                && StringUtils.isNullOrEmpty(qualityLabel)
                && StringUtils.isNullOrEmpty(lowPrice)
                && StringUtils.isNullOrEmpty(highPrice)) {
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
        // Reloads on every confirm, with no check for whether the values changed.
        refreshData();
    }

    /**
     * Only the price fields are cleared, here to "-1", and the sku and quality labels are
     * kept. Nothing is reloaded until a confirm arrives.
     */
    @Override
    public void attributesFilterReset() {
        lowPrice = "-1";
        highPrice = "-1";
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
    }

    private void refreshData() {
        // Scrolls to the top so the fresh first page is seen from its start. setNoMoreData(false)
        // allows load-more again after an earlier end. finishRefresh(1000) closes the header after
        // one second whether or not the response has arrived.
        recyclerView.scrollToPosition(0);
        page = 1;
        getData();
        smartRefreshLayout.setNoMoreData(false);
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // More is requested only while fewer items are held than pagecount. With 50 held and
        // pagecount 120, page 2 is fetched. With 120 held, the footer switches to no-more-data.
        // The footer is closed after one second in both cases.
        if (mDataList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate. Each window that was created is then destroyed,
        // and windows that were never opened are skipped because they are still null.
        EventBus.getDefault().unregister(this);
        if (filterPopWindowUtil != null)
            filterPopWindowUtil.destroyPopWindow();
        if (attributesPopWindowUtil != null)
            attributesPopWindowUtil.destroyPopWindow();
        if (sortPopWindowUtil != null)
            sortPopWindowUtil.destroyPopWindow();
    }


}
