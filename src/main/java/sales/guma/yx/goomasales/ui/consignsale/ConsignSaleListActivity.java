/*
 * Shows a paged list of purchase requests fetched from the server, with level and
 * category/brand/model filters that restart the list at page one, plus a badge counting items in
 * the appointment cart. onCreate loads filter data, the first page and the cart count;
 * pull-to-refresh and load-more both go through getData and the shared page field. Tapping add or
 * sell on a row stores the row id and an action type, checks certification and contract state,
 * fetches the detail and opens a price window. Its confirmWindow callback then uses the stored
 * type to either add to the cart or create an order. An EventBus message or a created order sets
 * isNeedRefresh, which onResume consumes to reload the list and count.
 */
package sales.guma.yx.goomasales.ui.consignsale;

import android.os.Bundle;
import android.os.Message;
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
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ConsignSaleBean;
import sales.guma.yx.goomasales.bean.ConsignSaleDetailBean;
import sales.guma.yx.goomasales.bean.ConsignSaleSkuBean;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.CommonFilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 求购列表
 */
public class ConsignSaleListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, ChangePriceWindowUtil.ChangePriceWindowListener, CommonFilterPopWindowUtil.ModelFilterListener, LevelPopWindowUtil2.LevelListener {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;//成色筛选布局
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;//品牌型号筛选布局
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvShopCar)
    TextView tvShopCar;
    @BindView(R.id.tvShopCarNum)
    TextView tvShopCarNum;

    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.footerView)
    ClassicsFooter footerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Backing list handed to the adapter in initRv; getData mutates it in place and then notifies
     * the adapter, so it must stay the same object.
     */
    private List<ConsignSaleBean> list;
    private ConsignSaleAdapter adapter;
    /**
     * Id of the row last tapped; set in the item-click listener and read later by getDetail,
     * createOrder and addShopcar, so those requests act on the most recently tapped row.
     */
    private String puroderid;
    /**
     * Set before getDetail; confirmWindow reads it to choose addShopcar or createOrder, and any
     * other value makes a confirm do nothing.
     */
    private int type;//1:加入预约单,2:提交预约单
    private boolean isUserCertified;//是否已实名认证
    /**
     * Set by an EventBus message with what 2 or after an order is created; onResume reloads the
     * list and cart count once and clears it.
     */
    private boolean isNeedRefresh;
    /**
     * Taken from the first page's response and compared with the number of loaded rows in
     * onLoadMore.
     */
    private int pagecount;
    /**
     * 1-based page index sent with each list request; refreshData resets it to 1, onLoadMore
     * increments it, and a failed later-page request decrements it back.
     */
    private int page = 1;
    private String levelcode;//成色id
    private SearchPackData mSearchPackData;//型号信息
    private CommonFilterPopWindowUtil filterPopWindowUtil;
    private LevelPopWindowUtil2 levelPopWindowUtil;

    private String categoryidStr = "-1";//品类id，用于刷新时判断新的品类id是否与原有的品类id相同
    private String brandid = "-1";//品牌id
    /**
     * getData sends each filter only when non-empty, so with these defaults brand and category go
     * out as "-1" while the empty model id is left out.
     */
    private String modelid = "";
    private String categoryid = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initData writes to them, and initRv creates the adapter before
        // initListener attaches its click listener, so this order must be kept.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consign_sale_list);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy so handlerMessage receives Message events
        // while the activity exists.
        EventBus.getDefault().register(this);
        initData();
        initRv();
        initListener();
        getPackSearchList();
        getData();
        getShopCarList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMessage(Message message) {
        // Runs on the main thread; only what 2 is handled, and it just flags a reload that waits
        // for the next onResume.
        switch (message.what) {
            case 2:
                isNeedRefresh = true;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so certification done on another screen applies to the next add
        // or sell tap.
        isUserCertified = isUserCertified();
        if (true == isNeedRefresh) {
            refreshData();
            getShopCarList();
            // Cleared after use so the reload runs once per request rather than on every resume.
            isNeedRefresh = false;
        }
    }

    private void initData() {
        tvTitle.setText("求购");
        tvRight.setText("求购说明");
        tvRight.setTextColor(getResources().getColor(R.color.blue));
        tvRight.setVisibility(View.VISIBLE);
        list = new ArrayList<>();
        // Read at creation and read again in onResume.
        isUserCertified = isUserCertified();
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes list directly, which matches the adapter because both hold
                // the same list object.
                ConsignSaleBean bean = list.get(position);
                // Stored before branching so every later request in the chain uses this row's id.
                puroderid = bean.getPuroderid();
                switch (view.getId()) {
                    case R.id.contentLayout:
                        UIHelper.goConsignSaleDetailActy(ConsignSaleListActivity.this, puroderid);
                        break;
                    case R.id.tvAdd:
                        type = 1;//加入预约单
                        // Uncertified users get the signing dialog, certified users needing a new
                        // contract get the re-contract dialog, and only otherwise is the detail
                        // fetched.
                        if (isUserCertified) {
                            if (isNeedReContract()) {
                                showReContractDialog(getReContractDialogType());
                            } else {
                                // The tapped view travels on as the anchor for the price window
                                // shown once the detail arrives.
                                getDetail(view);
                            }

                        } else {
                            //如果用户未进行过实名认证弹出是否签约 对话框
                            showSignContractDialog();
                        }
                        break;
                    case R.id.tvSell:
                        type = 2;//提交预约单,代表跳转到预约单提交成功界面
                        if (isUserCertified) {
                            if (isNeedReContract()) {
                                showReContractDialog(getReContractDialogType());
                            } else {
                                getDetail(view);
                            }

                        } else {
                            //如果用户未进行过实名签约
                            //弹出是否签约 对话框
                            showSignContractDialog();
                        }
                        break;
                }
            }
        });

    }

    private void initRv() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ConsignSaleAdapter(R.layout.consign_sale_item, list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Requests filter data for category "0"; also handed to the filter popup so its own brand-list
     * requests carry the same parameter.
     */
    private TreeMap getBrandListRequestMap() {
        TreeMap requestMap = new TreeMap();
        requestMap.put("categoryid", "0");
        return requestMap;
    }

    /**
     * Until this succeeds mSearchPackData stays null and showModelFilterView returns without
     * showing anything; failures are ignored.
     */
    private void getPackSearchList() {
        GoomaHttpApi.httpRequest(this, URLs.GET_B2C_PURODER_SEARCH, getBrandListRequestMap(), new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                //处理后获取的数据
                ResponseData<SearchPackData> responseData = ProcessNetData.processHistoryPackSearchData(ConsignSaleListActivity.this, resultStr);
                mSearchPackData = responseData.getDatainfo();
                // Marked with category "0" to match the category sent in the request.
                mSearchPackData.setCategoryId("0");
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * Fetches the current page, 50 rows per page, with the active filters; page 1 replaces the
     * list and toggles the empty view, later pages append.
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // requestMap is an inherited field shared by every request here and replaced each time one
        // is built.
        requestMap = new TreeMap();
        requestMap.put("page", String.valueOf(page));
        // Captured so the callback can tell whether a refresh reset page after this request was
        // sent.
        final int requestPage = page;
        requestMap.put("pagesize", "50");
        if (!StringUtils.isNullOrEmpty(levelcode)) {
            requestMap.put("levelcodes", levelcode);
        }
        if (!StringUtils.isNullOrEmpty(brandid)) {
            requestMap.put("brandid", brandid);
        }
        if (!StringUtils.isNullOrEmpty(categoryid)) {
            requestMap.put("categoryid", categoryid);
        }
        if (!StringUtils.isNullOrEmpty(modelid)) {
            requestMap.put("modelids", modelid);
        }
        GoomaHttpApi.httpRequest(this, URLs.GET_B2C_PURODER_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Drops a stale later-page reply: a load-more sends page 3, a refresh then sets
                // page to 1, and the page-3 rows would otherwise land on the new first page.
                if (requestPage > page) return;
                ResponseData<List<ConsignSaleBean>> responseData = ProcessNetData.processConsignSaleListBean(resultStr);
                List<ConsignSaleBean> beanList = responseData.model;
                int size = beanList.size();
                if (page == 1) {
                    // The total is read only from first-page responses.
                    pagecount = responseData.getPagecount();
                    list.clear();
                    if (size > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                        list.addAll(beanList);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty later page leaves the list unchanged.
                    if (size > 0) {
                        list.addAll(beanList);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Undoes the increment from onLoadMore so the next load-more retries the same
                // page; page 1 is never decremented.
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
     * 获取求购预约单数量
     */
    private void getShopCarList() {
        // Sent with no parameters; the response's number field drives the cart badge.
        requestMap = new TreeMap();
        GoomaHttpApi.httpRequest(this, URLs.GET_B2C_PURODER_SHOP_NUMBER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                String[] resultArray = new String[]{"number"};
                //处理后获取的数据
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(ConsignSaleListActivity.this, resultStr, resultArray);
                HashMap<String, String> map = responseData.getDatainfo();
                if (null != map) {
                    int number = Integer.parseInt(map.get(resultArray[0]));
                    // The badge shows only for positive counts; zero or less hides it.
                    if (number > 0) {
                        tvShopCarNum.setVisibility(View.VISIBLE);
                        tvShopCarNum.setText("" + number);
                    } else {
                        tvShopCarNum.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    @OnClick({R.id.ivLeft, R.id.levelFilterLayout, R.id.modelFilterLayout, R.id.rlShopCar, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.levelFilterLayout:
                //显示成色页面
                showLevelView(view);
                break;
            case R.id.modelFilterLayout:
                //显示品类型号

                showModelFilterView(view);
                break;
            case R.id.rlShopCar:
                UIHelper.goConsignSaleShopcarActy(this);
                break;
            case R.id.tvRight:
                // Opens the explanation page in the web screen with a fixed title and address.
                Bundle bundle = new Bundle();
                bundle.putString("title", "求购说明");
                bundle.putString("url", "https://t.1yb.co/uv0V");
                UIHelper.goBannerWebActy(this, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the detail for the stored row id and, if a detail model comes back, opens the price
     * window on the tapped view; a null model shows nothing.
     */
    private void getDetail(View view) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap();
        requestMap.put("purorderid", puroderid);
        GoomaHttpApi.httpRequest(this, URLs.GET_B2C_PURODER_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                //处理后获取的数据
                ResponseData<ConsignSaleDetailBean> responseData = ProcessNetData.processConsignSaleDetailBean(resultStr);
                ConsignSaleDetailBean detailBean = responseData.model;
                if (null != detailBean) {
                    List<ConsignSaleSkuBean> skuprop = detailBean.getSkuprop();
                    ConsignSaleBean purorder = detailBean.getPurorder();
                    clickedNomorlBid(purorder, skuprop, view);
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

    private void showModelFilterView(View view) {

        //如果成色列表界面已显示，需要先隐藏成色界面
        if (null != levelPopWindowUtil) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        // Nothing happens until getPackSearchList has supplied filter data.
        if (mSearchPackData == null) {
            return;
        }
        // Built once and reused; a second tap toggles it closed, and the arrow turns up only when
        // opening, while modelFiterDismiss turns it back.
        if (filterPopWindowUtil == null) {
            filterPopWindowUtil = new CommonFilterPopWindowUtil(this, mSearchPackData);
            filterPopWindowUtil.setRequestBrandListUrl(URLs.GET_B2C_PURODER_SEARCH);
            filterPopWindowUtil.setRequestBrandListParams(getBrandListRequestMap());
            filterPopWindowUtil.setmListener(this);
        }
        if (filterPopWindowUtil.isPopWindowShowing()) {
            filterPopWindowUtil.dismisFilterPopWindow();
        } else {
            filterPopWindowUtil.showFilterPopWindow(view);
            ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }

    }

    private void showLevelView(View view) {
        //如果品类型号列表界面已显示，需要先隐藏品类型号界面
        if (null != filterPopWindowUtil) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (levelPopWindowUtil == null) {
            //初始化成色筛选的弹窗
            String[] levelArray = getResources().getStringArray(R.array.level_consign_sale_list);
            levelPopWindowUtil = new LevelPopWindowUtil2(this, levelArray);
            levelPopWindowUtil.setOnLevelListener(this);
        }
        if (levelPopWindowUtil.isPopWindowShowing()) {
            levelPopWindowUtil.dismisFilterPopWindow();
        } else {
            levelPopWindowUtil.showFilterPopWindow(view);
            ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }

    }

    /**
     * 显示求购或加入预约单对话框
     */
    private void clickedNomorlBid(ConsignSaleBean bean, List<ConsignSaleSkuBean> skuprop, View view) {
        // A new window helper per tap, with this activity as listener so confirmWindow receives
        // the entered count.
        ChangePriceWindowUtil priceWindow = new ChangePriceWindowUtil();
        priceWindow.setWindowListener(this);
        priceWindow.showConSignPriceWindow(this, view, bean, skuprop);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    private void refreshData() {
        // Resets to page 1, re-enables load-more that may have been marked exhausted, and ends the
        // refresh animation after 1000 ms whatever the request outcome.
        page = 1;
        getData();
        smartRefreshLayout.setNoMoreData(false);
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for more only while fewer rows are loaded than pagecount; with pagecount 120 and
        // two pages of 50 loaded, 100 < 120 so page 3 is requested.
        if (list.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Runs in both branches so the footer animation stops after 1000 ms.
        smartRefreshLayout.finishLoadMore(1000);
    }


    @Override
    public void closeWindow() {

    }

    @Override
    public void confirmWindow(String goodLevelId, String inputPrice, String inputCount) {
        // Only inputCount is used; the level id and price from the window are not sent.
        if (1 == type) {
            addShopcar(inputCount);
        } else if (2 == type) {
            createOrder(inputCount);
        }
    }

    @Override
    public void confirmWindow2(String goodLevelId, String inputPrice, String inputCount, String selectLabels) {

    }

    /**
     * Creates an order for the stored row with the entered count and shows the server message; a
     * returned map leads to the success screen with the new order id.
     */
    private void createOrder(String inputCount) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap();
        requestMap.put("purorderid", puroderid);
        requestMap.put("number", inputCount);
        GoomaHttpApi.httpRequest(this, URLs.CREATE_B2C_PURODER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] resultArray = new String[]{"orderid"};
                //处理后获取的数据
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(ConsignSaleListActivity.this, resultStr, resultArray);
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                HashMap<String, String> map = responseData.getDatainfo();
                if (null != map) {
                    String orderid = map.get(resultArray[0]);
                    // Set before leaving so onResume reloads the list and cart count when the user
                    // returns.
                    isNeedRefresh = true;
                    UIHelper.goConsignSaleSuccessActy(ConsignSaleListActivity.this, orderid);
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(getApplicationContext(), msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Adds the entered count of the stored row to the cart; any success callback then reloads the
     * list from page 1 and the cart badge.
     */
    private void addShopcar(String inputCount) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap();
        requestMap.put("purorderid", puroderid);
        requestMap.put("number", inputCount);
        GoomaHttpApi.httpRequest(this, URLs.ADD_B2C_PURODER_SHOP, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(ConsignSaleListActivity.this, resultStr);
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                refreshData();
                getShopCarList();
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(getApplicationContext(), msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String showMsg) {
        // The arrow is reset whether or not the choice changed.
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvType.setText(showMsg);
        // The label uses the neutral color only for the default text and the highlight color
        // otherwise.
        if ("品类型号".equals(showMsg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow1));
        }
        // Reloads only when one of the three ids changed, so confirming the same choice sends no
        // request.
        if (categoryidStr.equals(categoryId) && brandid.equals(brandId) && modelid.equals(modelId)) {
            return;
        }

        // categoryidStr and categoryid always receive the same value here.
        categoryidStr = categoryId;
        categoryid = categoryId;
        brandid = brandId;
        modelid = modelId;
        refreshData();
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
            tvLevel.setTextColor(getResources().getColor(R.color.yellow1));
        }
        // levelcode starts as null, so the first non-null confirmation never matches and always
        // reloads.
        if (levelCode.equals(levelcode)) {
            return;
        }
        levelcode = levelCode;
        refreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and releases each popup that was created.
        EventBus.getDefault().unregister(this);
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.destroyPopWindow();
        }
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.destroyPopWindow();
        }
    }
}
