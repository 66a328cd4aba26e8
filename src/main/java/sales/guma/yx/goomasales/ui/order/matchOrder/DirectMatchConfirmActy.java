/*
 * Shows a paged list of match orders waiting for confirmation and lets the user agree or disagree
 * with each buyer's price. Every list load goes through getData, which builds the request from the
 * shared page counter and the level, category, brand and model filters. Filter popups,
 * pull-to-refresh, load-more, a finished audit and a RESULT_OK from the detail screen all call
 * restorePage or bump page and then call getData. Replies either replace goodsList (page 1) or
 * append to it, and then notify the adapter. getSearchData fetches the category, brand and model
 * data once, and the model filter popup needs it before it can open.
 */
package sales.guma.yx.goomasales.ui.order.matchOrder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.MatchOrderItem;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.CommonFilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 版本描述：直接搓合待确认订单 匹销订单列表
 */
public class DirectMatchConfirmActy extends BaseActivity implements FilterPopWindowUtil.ModelFilterListener, LevelPopWindowUtil.LevelListener, OnRefreshListener, OnLoadMoreListener, CommonFilterPopWindowUtil.ModelFilterListener {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivTitleSearch)
    ImageView ivTitleSearch;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.searchRl)
    LinearLayout searchRl;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;


    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.iv_performance)
    ImageView ivPerformance;
    @BindView(R.id.performanceFilterLayout)
    LinearLayout performanceFilterLayout;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.llSelect)
    RelativeLayout llSelect;
    /**
     * Adapter built over the same goodsList instance, so the clear/addAll calls in getData
     * followed by notifyDataSetChanged are what refresh the rows.
     */
    private MatchConfirmListAdapter mAdapter;
    /**
     * Level filter code from levelConfirm; it starts null, so getData leaves out "levelcodes"
     * until a level is chosen.
     */
    public String levelcode;
    private LevelPopWindowUtil levelPopWindowUtil;
    private SearchPackData mSearchPackData;
    private CommonFilterPopWindowUtil mCommonFilterPopWindowUtil;
    /**
     * The category and brand defaults of "-1" are non-empty, so getData always sends them; modelid
     * starts empty, so "modelids" is left out until the model filter sets it.
     */
    public String categoryid = "-1";
    public String brandid = "-1";
    public String modelid = "";

    /**
     * 1-based page number of the next list request; restorePage resets it to 1, and a failed later
     * page is rolled back in doFailure.
     */
    private int page = 1;
    /**
     * Rows shown by mAdapter; adapter positions index straight into this list.
     */
    private List<MatchOrderItem> goodsList;
    /**
     * Total item count taken from the page-1 reply; it is shown in tvOrderCount and compared with
     * goodsList.size() to decide whether more pages exist.
     */
    private int pagecount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_match_confirm);
        ButterKnife.bind(this);
        // init and initView must run before initListener, because the listeners are attached to
        // mAdapter, which initView creates.
        init();
        initView();
        initListener();
        // Both requests start at once and finish independently; the list does not wait for the
        // filter data.
        getSearchData();
        getData();
    }

    private void init() {
        searchRl.setVisibility(View.VISIBLE);
        tvTitle.setText("撮合待确认");
        llSelect.setVisibility(View.VISIBLE);
        ivService.setVisibility(View.VISIBLE);
    }

    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));
         // Keeps load-more from firing when the loaded rows do not fill the screen.
         smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        goodsList=new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter=new MatchConfirmListAdapter(R.layout.item_match_confirm_goods,goodsList);
        recyclerView.setAdapter(mAdapter);

    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter that wraps goodsList, so it maps directly to the
                // tapped order.
                MatchOrderItem orderItem=goodsList.get(position);
                switch (view.getId()){
                    case R.id.contentLayout:
                        // Request code 10; when the detail screen returns RESULT_OK,
                        // onActivityResult reloads the list from page 1.
                        UIHelper.goDirectMatchOrderDetailActy4Result(DirectMatchConfirmActy.this, orderItem.getGoodsid(),10);
                        break;
                    case R.id.ivOrderCopy:
                        copyText(orderItem.getItemid());
                        break;
                    case R.id.tvDisAgree:
                        // Passes buyprice so the confirmation dialog can show the amount;
                        // auditMatchOrder later sends only the goods id and the choice.
                        showAuditDialog(orderItem.getGoodsid(),false, orderItem.getBuyprice() );
                        break;
                    case R.id.tvAgree:
                        showAuditDialog(orderItem.getGoodsid(),true, orderItem.getBuyprice());
                        break;
                    case R.id.ivCopy:
                        copyText(orderItem.getImei());
                        break;
                }
            }
        });
    }

    @OnClick({R.id.backRl,R.id.ivService, R.id.levelFilterLayout, R.id.modelFilterLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivService:
                UIHelper.goCustomServiceActy(this);
                break;
            case R.id.levelFilterLayout:
                // Closes the model popup first so that only one filter popup is open at a time.
                if (mCommonFilterPopWindowUtil != null) {
                    mCommonFilterPopWindowUtil.dismisFilterPopWindow();
                }
                levelPopWindowUtil = LevelPopWindowUtil.getInstance(this);
                if (levelPopWindowUtil.isPopWindowShowing()) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                } else {
                    // A popup that was never built is initialised on first use, and the listener
                    // is registered only at that point; later taps reuse the same window.
                    if (levelPopWindowUtil.getPopupWindow() == null) {
                        levelPopWindowUtil.initFilterWindow().showFilterPopWindow(view);
                        levelPopWindowUtil.setOnLevelListener(this);
                    } else {
                        levelPopWindowUtil.showFilterPopWindow(view);
                    }
                    // Switches the arrow icon to "open"; levelDissmiss and levelConfirm switch it
                    // back.
                    ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }

                break;
            case R.id.modelFilterLayout:
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                // The model filter needs the category, brand and model data from getSearchData.
                // Until that request succeeds, tapping only requests it again.
                if(mSearchPackData==null){
                    getSearchData();
                    return;
                }
                // Created once and then reused, so the popup keeps its selections between
                // openings; onDestroy releases it.
                if (mCommonFilterPopWindowUtil == null) {
                    mCommonFilterPopWindowUtil = new CommonFilterPopWindowUtil(this, mSearchPackData);
                    mCommonFilterPopWindowUtil.setRequestBrandListUrl(URLs.GET_MATCH_BRAND_MODEL_LIST);
                    // Uses the same fixed map as getSearchData, so the popup loads brand lists
                    // with status "1" and categoryid "0".
                    mCommonFilterPopWindowUtil.setRequestBrandListParams(getBrandListRequestMap());
                    mCommonFilterPopWindowUtil.setmListener(this);
                }
                if (mCommonFilterPopWindowUtil.isPopWindowShowing()) {
                    mCommonFilterPopWindowUtil.dismisFilterPopWindow();
                } else {
                    mCommonFilterPopWindowUtil.showFilterPopWindow(view);
                    ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }

                break;
        }
    }

    private void getData() {
        // Writes a fresh map into the requestMap field from BaseActivity; auditMatchOrder also
        // replaces this field.
        requestMap = new TreeMap<>();
        requestMap.put("status", "1");
        // Captures the page this request is for, so the callback can tell a first-page reply from
        // a later one even if page has changed since.
        final int requestPage = page;
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");

        // Each filter goes into the request only when it is non-empty.
        if (!StringUtils.isNullOrEmpty(levelcode)) {
            requestMap.put("levelcodes", levelcode);
        }
        if (!StringUtils.isNullOrEmpty(brandid)) {
            requestMap.put("brandid", brandid);
        }
        if (!StringUtils.isNullOrEmpty(categoryid)) {
            requestMap.put("categoryid", categoryid);
        }
        if (!StringUtils.isNullOrEmpty(brandid)) {
            requestMap.put("brandid", brandid);
        }
        if (!StringUtils.isNullOrEmpty(modelid)) {
            requestMap.put("modelids", modelid);
        }
        GoomaHttpApi.httpRequest(this, URLs.GET_MATCH_ORDER_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<MatchOrderItem>> responseData = ProcessNetData
                        .processMatchConfirmOrderList(DirectMatchConfirmActy.this, resultStr);
                List<MatchOrderItem> list = responseData.getDatainfo();
                int size = list.size();
                // A page-1 reply replaces the whole list and resets the total count; later pages
                // only append.
                if (requestPage == 1) {
                    pagecount = responseData.getPagecount();
                    tvOrderCount.setText("共计" + pagecount + "个物品");
                    goodsList.clear();
                    if (size > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        goodsList.addAll(list);
                    } else {
                        // An empty first page hides the RecyclerView completely rather than
                        // showing an empty list.
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    if (size > 0) {
                        goodsList.addAll(list);
                    }

                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(DirectMatchConfirmActy.this, msg);
                // Rolls back a failed load-more, so the next swipe asks for the same page again.
                // The equality check stops this when a refresh has already reset page to 1 in the
                // meantime.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
            }
        });
    }

    private void getSearchData() {
        GoomaHttpApi.httpRequest(this, URLs.GET_MATCH_BRAND_MODEL_LIST, getBrandListRequestMap(), new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                //获取品类，品牌，型号数据
                ResponseData<SearchPackData> responseData = ProcessNetData.processHistoryPackSearchData(DirectMatchConfirmActy.this,
                        resultStr);
                mSearchPackData = responseData.getDatainfo();
                // Sets categoryId to "0", the same categoryid value sent in
                // getBrandListRequestMap.
                mSearchPackData.setCategoryId("0");
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(DirectMatchConfirmActy.this, msg);
            }
        });
    }


    @Override
    public void modelFiterDismiss() {
        // Only resets the arrow icon; the filter values and the list stay as they are.
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String categoryid, String brandid, String modelid, String typeMsg) {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvType.setText(typeMsg);
        // When the returned label equals the fixed label text, it is drawn in tc333; any other
        // label is drawn in yellow1.
        if ("型号".equals(typeMsg)){
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        }else {
            tvType.setTextColor(getResources().getColor(R.color.yellow1));
        }
        // When category, brand and model are all unchanged, the list is not reloaded; only the
        // label and colour above are updated.
        if (this.categoryid.equals(categoryid)&&this.brandid.equals(brandid)&&this.modelid.equals(modelid)) {
            return;
        }
        this.categoryid = categoryid;
        this.brandid = brandid;
        this.modelid = modelid;
        restorePage();
    }

    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void levelConfirm(String code, String msg) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(msg);
        if ("等级".equals(msg)){
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        }else {
            tvLevel.setTextColor(getResources().getColor(R.color.yellow1));
        }
        // levelcode starts null and code.equals(null) is false, so the first confirm always
        // triggers a reload.
        if (code.equals(levelcode)) {
            return;
        }
        levelcode = code;
        restorePage();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example with pagecount 120 and pagesize 50: the first page gives 50 rows, then page 2
        // gives 100 and page 3 gives 120. At that point 120 < 120 is false, so the footer switches
        // to no-more-data.
        if (goodsList.size() < pagecount)
        {
            page++;
            getData();
        } else
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        // Ends the load-more animation after 1000 ms whether or not the request has returned.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        restorePage();
        // The refresh header closes after 1000 ms while getData is still running on its own.
        smartRefreshLayout.finishRefresh(1000);
    }

    /**
     * Clears the no-more-data state so that load-more works again after a filter change, refresh
     * or audit, which can change the total.
     */
    private void restorePage() {
        page = 1;
        smartRefreshLayout.resetNoMoreData();
        getData();
    }

    private void copyText(String content) {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip;
        String text = content;
        myClip = ClipData.newPlainText("text", text);
        myClipboard.setPrimaryClip(myClip);
        // Reads the clip back from the clipboard, so the dialog shows the text that was actually
        // stored.
        ClipData.Item item = myClipboard.getPrimaryClip().getItemAt(0);
        String copyText = item.getText().toString();

        final GumaDialogSure dlg = new GumaDialogSure(this);
        dlg.show();
        dlg.setTvContent("复制的内容： " + copyText);
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
    }


    private void showAuditDialog(String orderId, boolean isAgree, String money) {
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        // The price string is placed as-is into the question; the two messages differ only in the
        // agree or disagree wording.
        String msg = isAgree ? "同意买家报价¥" + money + "成交吗？" : "不同意买家报价¥" + money + "成交吗";
        dialogSureCancel.setTvContent(msg);
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                // The dialog is dismissed before the request starts; the progress dialog then
                // covers the wait.
                auditMatchOrder(orderId, isAgree);
            }
        });

        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
            }
        });

    }

    private TreeMap getBrandListRequestMap() {
        // Returns a new map on each call, so the popup and getSearchData never share one map.
        TreeMap requestMap = new TreeMap<>();
        requestMap.put("status", "1");
        requestMap.put("categoryid", "0");
        return requestMap;
    }

    private void auditMatchOrder(String goodsid, boolean isAgree) {
        // The progress dialog is kept in pressDialogFragment so that each of the three callbacks
        // below can dismiss it.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap();
        requestMap.put("goodsid", goodsid);
        // Sends "2" for agree and "3" for disagree, with the same key name that the list request
        // uses.
        requestMap.put("status", isAgree ? "2" : "3");
        GoomaHttpApi.httpRequest(this, URLs.GET_MATCH_ORDER_AUDIT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(DirectMatchConfirmActy.this, resultStr);
                ToastUtil.showToastMessage(DirectMatchConfirmActy.this, responseData.getErrmsg());
                // Shows the server message and reloads from page 1, whatever the message says, so
                // the list matches the server after the audit.
                restorePage();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(DirectMatchConfirmActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                // A third callback that also closes the progress dialog, so it is dismissed on
                // this path too.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both popups and clears the references so they are not used after the activity
        // is gone.
        if (mCommonFilterPopWindowUtil != null) {
            mCommonFilterPopWindowUtil.destroyPopWindow();
            mCommonFilterPopWindowUtil = null;
        }
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.destroyPopWindow();
            levelPopWindowUtil = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads from page 1, whatever the requestCode; other result codes leave
        // the list as it is.
        if (resultCode == RESULT_OK) {
            restorePage();
        }
    }
}
