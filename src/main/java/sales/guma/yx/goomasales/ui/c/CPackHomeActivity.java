/*
 * Shows one pack of priced devices as a paged list, with popups that filter by model, grade,
 * attributes and quote status, a countdown to the pack's end time, and a flow for placing a price
 * on a row. Loading is a chain: server time is fetched first, then the pack head info (title,
 * totals, countdown), and only then the list page; the filter data for the popups is fetched
 * alongside. Filter callbacks write shared fields (categoryid, brandid, modelid, levelcode,
 * skuName, isquote) and call refreshData, which resets paging and reloads from page 1. After a bid
 * or a return from the report screen, getPackid(2) refreshes the head and then either removes the
 * row and backfills one from the server, or reloads only the page that holds it. The state shared
 * by these steps is list, page, changePage, mPosition and the requestMap that each request
 * rebuilds.
 */
package sales.guma.yx.goomasales.ui.c;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BidGoods;
import sales.guma.yx.goomasales.bean.BillInfo;
import sales.guma.yx.goomasales.bean.MatchPriceBean;
import sales.guma.yx.goomasales.bean.QuoteStatusBean;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.bean.TimeBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil2;
import sales.guma.yx.goomasales.utils.JSONUtils;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;
import sales.guma.yx.goomasales.utils.QuotePopWindowUtil;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * C端专场
 */
public class CPackHomeActivity extends BaseActivity implements FilterPopWindowUtil2.ModelFilterListener,
        LevelPopWindowUtil2.LevelListener, OnRefreshListener,
        OnLoadMoreListener, ChangePriceWindowUtil.ChangePriceWindowListener,
        AttributesPopWindowUtil.AttributesFilterListener,
        FilterPopWindowUtil2.PropertyListener, QuotePopWindowUtil.QuoteFilterListener, AppBarLayout.OnOffsetChangedListener {
    /**
     * Request code for the report screen; onActivityResult only refreshes the row when the result
     * comes back under this code with RESULT_OK.
     */
    private static final int WEB_REPORT_DETAIL = 10;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCount)
    TextView tvCount;

    @BindView(R.id.tvQuoteType)
    TextView tvQuoteType;
    @BindView(R.id.ivQuoteType)
    ImageView ivQuoteType;
    /**
     * Created on first use by showQuoteWindow and kept, so the chosen status survives later
     * openings; the other filter helpers follow the same lazy pattern.
     */
    private QuotePopWindowUtil mQuoteWindowUtil;

    @BindView(R.id.tvTitleType)
    TextView tvTitleType;
    @BindView(R.id.tvMinute)
    TextView tvMinute;
    @BindView(R.id.tvSecond)
    TextView tvSecond;
    @BindView(R.id.endTimeLl)
    LinearLayout endTimeLl;
    @BindView(R.id.countDownTimeLl)
    LinearLayout countDownTimeLl;
    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    /**
     * Wraps the list field itself, so every change to list must be followed by a notify call on
     * this adapter.
     */
    private CPackListAdapter adapter;
    @BindView(R.id.footerView)
    ClassicsFooter footerView;
    private String modelname;
    /**
     * Comma-separated model ids sent as "modelids"; left out of the request while empty. More than
     * one id disables the attribute filter.
     */
    private String modelid = "";
    /**
     * Starts as the "packId" intent extra and is replaced by the pack id from the head info once
     * setTitleViewData runs.
     */
    private String packId = "";
    private String packtype = "";
    /**
     * Highest page loaded so far; onLoadMore raises it, refreshData resets it to 1, and a failed
     * load-more lowers it again.
     */
    private int page = 1;//页数默认为1
    /**
     * When non-zero, getData asks for this page instead of page so a single row can be reloaded;
     * refreshData, onLoadMore and getCurrentTime set it back to 0.
     */
    private int changePage;//单个出价刷新页码
    /**
     * Index in list of the row being bid on or returned from the report screen; used to remove,
     * replace or scroll to that row.
     */
    private int mPosition;
    private List<MatchPriceBean> list = new ArrayList<>();
    /**
     * Taken from each list response and compared with list.size() in onLoadMore, so it is treated
     * as a count of rows, not pages.
     */
    private int pagecount;
    /**
     * Quote-status filter sent as "isquote"; 0 is the starting value and is the case in which
     * isUnQuote is true.
     */
    private int isquote = 0;
    /**
     * Grade codes sent as "levelcodes" only when non-empty.
     */
    private String levelcode = "";
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    private FilterPopWindowUtil2 filterPopWindowUtil;//型号筛选
    private LevelPopWindowUtil2 levelPopWindowUtil;//成色筛选
    /**
     * Attribute choice sent as "skunames"; cleared whenever the model filter changes.
     */
    private String skuName = "";
    /**
     * "-1" is a non-empty string, so brandid and categoryid are sent with every list request even
     * when no brand or category is picked.
     */
    private String brandid = "-1";
    private String categoryid = "-1";
    private AttributesPopWindowUtil attributesPopWindowUtil;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    /**
     * Set only through changeAttributesInfo; true when exactly one model id is chosen, checked
     * before the attributes window opens.
     */
    private boolean isAttributesEnabled;//属性筛选 是否可以选择
    private boolean isUserCertified;//是否认证
    private MatchPriceBean curentMatchPriceBean;//当前选中推荐机型
    /**
     * Kept together with curentMatchPriceBean so pay() can reopen the price window for the same
     * row after the margin is paid.
     */
    private View mCurentView;//当前点击的出价按钮
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.tvTotalHint)
    TextView tvTotalHint;

    /**
     * Built lazily by initTipsPop; tvTipsMsg and ivArrow are views inside its layout and are null
     * until then.
     */
    private PopupWindow tipsPopupWindow;//问号气泡提示
    private TextView tvTipsMsg;
    private ImageView ivArrow;
    /**
     * Kept equal to isquote == 0 by quoteFilterConfirm; decides in getPackid whether a priced row
     * is removed from the list or reloaded in place.
     */
    private boolean isUnQuote = true;//是否为未报价筛选
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    /**
     * True while the app bar is not fully collapsed; the filter clicks collapse it first when this
     * is set.
     */
    private boolean isExpand;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    private BidGoods bidGoods;
    /**
     * Null until getPackSearchList succeeds; the model and grade windows do not open while it is
     * null.
     */
    private SearchPackData mSearchPackData;
    /**
     * Server time in milliseconds at the moment of the time request; the countdown is measured
     * from this value, not from the device clock.
     */
    private long currentTime;
    /**
     * Non-null once a countdown has started, which stops setTitleViewData from starting a second
     * one on later head refreshes.
     */
    private CountDownTimer countDownTimer;
    /**
     * Label written back into tvType when an attribute choice is confirmed; set from the property
     * callback.
     */
    private String msg;
    /**
     * mPropertyId is the single model id last picked in the model window and mLastPropertyId the
     * one the attributes window was last loaded with; a difference makes that window reload.
     */
    private String mPropertyId = "";
    private String mLastPropertyId = "";
    /**
     * Rows per request, 50; also used to work out which page holds a row and its offset inside
     * that page.
     */
    private int mPageSize = Integer.parseInt(String.valueOf(50));
    /**
     * Balance string from the last balance request, shown in the pay popup; defaults to "0".
     */
    private String balance = "0";
    /**
     * Pack status from the head info, passed to the adapter after every list load; the countdown
     * starts only when it is 2.
     */
    private int packStatus;
    private PopupWindow popupWindow;
    /**
     * Margin bill returned by submitMagin; getBalance, the pay popup, pay() and the recharge
     * dialog all read its amount or id.
     */
    private BillInfo mBillInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c_pack);
        // Binding must come first, since every init step below touches the bound views.
        ButterKnife.bind(this);
        initStatusBar();
        initData();
        initListener();
        // Read at creation and read again in onResume.
        isUserCertified = isUserCertified();
        initRv();
        // Starts the load chain that ends in getData, so it runs after initRv has attached the
        // adapter to list.
        getCurrentTime();
        addBuried("PXP-1740,点击【C端直供专场】", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Certification can change while another screen is in front, so the flag is refreshed on
        // every return before the next price tap uses it.
        isUserCertified = isUserCertified();
    }

    private void initStatusBar() {
        // The collapsed toolbar keeps the 50dp bar plus the status bar height, so the title bar
        // never slides under the status bar.
        collapsingToolbarLayout.setMinimumHeight(DensityUtil.dp2px(50.0f) + AppContext.statusBarHeight);
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top bar is pushed down by the status bar height because setStatusBar makes the
        // status bar transparent over the content.
        lp.topMargin = AppContext.statusBarHeight;
        lp.height = DensityUtil.dp2px(50.0f);
        rlTop.setLayoutParams(lp);
        // Padding the header by the same 50dp plus status bar keeps its content from starting
        // under the top bar.
        llTop.setPadding(0, DensityUtil.dp2px(50.0f) + AppContext.statusBarHeight, 0, 0);
    }

    @Override
    protected void setStatusBar(int statusBarColor) {
        // Replaces the base class colouring with a transparent status bar; initStatusBar supplies
        // the matching offsets.
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    private void initListener() {
        appBarLayout.addOnOffsetChangedListener(this);
    }

    /**
     * verticalOffset is 0 when fully expanded and minus the total range when fully collapsed; with
     * a range of 300, an offset of -120 gives isExpand true and -300 gives false.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float totalRange = appBarLayout.getTotalScrollRange();
        isExpand = Math.abs(verticalOffset) < totalRange;
    }

    private void initRv() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CPackListAdapter(R.layout.c_pack_price_item, list);
        recyclerView.setAdapter(adapter);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = DensityUtil.dp2px(14.0f);
        recyclerView.setLayoutParams(lp);
        // With this off, load-more cannot fire when the rows do not fill the screen, so a short
        // list never triggers onLoadMore.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Every child click first records the tapped row in curentMatchPriceBean, which the bid
        // and pay steps read later.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                curentMatchPriceBean = list.get(position);
                switch (view.getId()) {
                    case R.id.tvChangePrice:
                        // Uncertified users get the sign-contract dialog; certified users who need
                        // a new contract get that dialog and stop there; only the rest go on to
                        // the margin check.
                        if (isUserCertified) {
                            if (isNeedReContract()) {
                                showReContractDialog(getReContractDialogType());
                                return;
                            }
                            // Stored before the asynchronous margin check so the post-bid refresh
                            // and pay() know which row and anchor view to use.
                            mPosition = position;
                            mCurentView = view;
                            checkOpendCshop(curentMatchPriceBean, view);
                        } else {
                            showSignContractDialog();
                        }
                        break;
                    case R.id.tvShopName:
                        UIHelper.goStoreDetailActy(CPackHomeActivity.this, curentMatchPriceBean.getShopid());
                        break;
                    case R.id.ivQuestionTip:
                        ImageView imageView = view.findViewById(R.id.ivQuestionTip);
                        // The bubble is built once and reused; tapping the icon while it shows
                        // closes it instead of reopening.
                        if (tipsPopupWindow == null) {
                            initTipsPop();
                        }
                        if (tipsPopupWindow.isShowing()) {
                            tipsPopupWindow.dismiss();
                            return;
                        }
                        String msg;
                        // The label decides which of the two explanations is shown; any label
                        // without that word gets the second text.
                        if (curentMatchPriceBean.getLevellable().contains("新手期")) {
                            msg = "指用户入驻拍闲品不足10天";
                        } else {
                            msg = "指用户近30天内竞拍场机器上新总数量小于10台(已流拍、下架、重复上拍的不计算在内)";
                        }
                        tvTipsMsg.setText(msg);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Places the arrow under the icon's centre: with the icon at left 200px,
                        // width 40px and 6dp equal to 18px, the margin is 200 + 18 + 20 = 238px.
                        lp.leftMargin = imageView.getLeft() + DensityUtils.dp2px(CPackHomeActivity.this, 6f) + imageView.getWidth() / 2;
                        ivArrow.setLayoutParams(lp);
                        tipsPopupWindow.showAsDropDown(imageView);
                        break;
                    case R.id.rlMatch:
                        // The row is turned into JSON and then into a map so its fields go with
                        // the recorded event.
                        Gson gson = new Gson();
                        String jsonStr = gson.toJson(curentMatchPriceBean);
                        addBuried("PXP-1740,点击【C端直供专场】的每个机型",  JSONUtils.json2Map(jsonStr));
                        // Opened for a result with the row position, so onActivityResult can
                        // refresh that same row afterwards.
                        UIHelper.goCReportActy(CPackHomeActivity.this,
                                curentMatchPriceBean, position, WEB_REPORT_DETAIL);
                        break;

                }
            }
        });
    }

    private void initData() {
        // The pack id from the intent is what the first head and list requests use.
        packId = getIntent().getStringExtra("packId");
        tvQuoteType.setText("未报价");
        tvQuoteType.setTextColor(getResources().getColor(R.color.yellow3));
        // With a preset model name the model filter is locked and the attributes filter is enabled
        // for that model; otherwise the model filter stays open and the label shows the category
        // if one is set.
        if (!TextUtils.isEmpty(modelname)) {
            tvType.setText(modelname);
            tvType.setTextColor(getResources().getColor(R.color.tcccc));
            ivType.setImageResource(R.mipmap.choose_normal);
            modelFilterLayout.setEnabled(false);
            modelFilterLayout.setClickable(false);
            msg = modelname;
            mPropertyId = modelid;
            changeAttributesInfo(true);
        } else {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
            ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            modelFilterLayout.setEnabled(true);
            modelFilterLayout.setClickable(true);
            changeAttributesInfo(false);
            // A null or empty category is normalised to "-1" so the equals check below and later
            // requests never see null.
            categoryid = StringUtils.isNullOrEmpty(categoryid) ? "-1" : categoryid;
            if (!categoryid.equals("-1")) {
                tvType.setText(getCategoryName());
                tvType.setTextColor(getResources().getColor(R.color.yellow3));
            } else {
                tvType.setText("品类型号");
            }
        }
    }

    /**
     * 更新中间布局文字
     */
    private void setTitleViewData() {
        // The server's pack id replaces the one from the intent for all later requests.
        packId = bidGoods.getPackid();
        packtype = String.valueOf(bidGoods.getPacktype());
        packStatus = bidGoods.getStatus();
        tvTitle.setText(bidGoods.getPackname());
        tvTotalHint.setBackgroundColor(getResources().getColor(R.color.yellow10));
        // The countDownTimer check stops every head refresh after a bid from starting another
        // timer on top of the running one.
        if (2 == packStatus && countDownTimer == null) {
            setCountDownTime(bidGoods.getEndtime());
        }
        tvTotalHint.setText("本场出价" + bidGoods.getBidnumber() + "件，合计¥" + bidGoods.getBidprice());
    }

    /**
     * Only ids "0" to "3" have a label; any other id, including "-1", gives an empty string.
     */
    private String getCategoryName() {
        String categoryName = "";
        if ("0".equals(categoryid)) {
            categoryName = "手机";
        } else if ("1".equals(categoryid)) {
            categoryName = "平板";
        } else if ("3".equals(categoryid)) {
            categoryName = "单反相机";
        } else if ("2".equals(categoryid)) {
            categoryName = "笔记本";
        }
        return categoryName;
    }

    /**
     * Each filter collapses the app bar without animation if it is expanded, then opens its window
     * 150 ms later, giving the collapse a moment to take effect before the window is anchored to
     * the tapped view.
     */
    @OnClick({R.id.modelFilterLayout, R.id.levelFilterLayout, R.id.attributesFilterLayout, R.id.quoteFilterLayout, R.id.ivLeft})
    public void click(final View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.modelFilterLayout://型号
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
            case R.id.levelFilterLayout://成色
                if (isExpand) {
                    appBarLayout.setExpanded(false, false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLevelWindow(view);
                    }
                }, 150);
                break;
            case R.id.attributesFilterLayout://属性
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
            case R.id.quoteFilterLayout:
                if (isExpand) {
                    appBarLayout.setExpanded(false, false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showQuoteWindow(view);
                    }
                }, 150);
                break;
        }
    }

    /**
     * Closes the other three windows first so only one filter window is open at a time, then
     * toggles this one; the up arrow is reset by modelFiterDismiss.
     */
    private void showModelWindow(View view) {
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        if (mQuoteWindowUtil != null) {
            mQuoteWindowUtil.dismisFilterPopWindow();
        }
        // Filter data comes from getPackSearchList; until it arrives the tap does nothing.
        if (mSearchPackData == null) {
            return;
        }
        if (filterPopWindowUtil == null) {
            // The window is built once with the search data present at that moment and reused on
            // later taps.
            filterPopWindowUtil = new FilterPopWindowUtil2(this, mSearchPackData);
            filterPopWindowUtil.setIslightning(1);
            filterPopWindowUtil.setmListener(this);
            filterPopWindowUtil.setmPropertyListener(this);
        }
        if (filterPopWindowUtil.isPopWindowShowing()) {
            filterPopWindowUtil.dismisFilterPopWindow();
        } else {
            filterPopWindowUtil.showFilterPopWindow(view);
            ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }

    //成色
    private void showLevelWindow(View view) {
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        if (mQuoteWindowUtil != null) {
            mQuoteWindowUtil.dismisFilterPopWindow();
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
        } else {
            levelPopWindowUtil.showFilterPopWindow(view);
            ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }

    //属性
    private void showSortWindow(View view) {
        if (isAttributesEnabled) {
            if (filterPopWindowUtil != null) {
                filterPopWindowUtil.dismisFilterPopWindow();
            }
            if (levelPopWindowUtil != null) {
                levelPopWindowUtil.dismisFilterPopWindow();
            }
            if (mQuoteWindowUtil != null) {
                mQuoteWindowUtil.dismisFilterPopWindow();
            }
            if (attributesPopWindowUtil == null) {
                attributesPopWindowUtil = new AttributesPopWindowUtil(this);
                attributesPopWindowUtil.setmPackType(0);
                attributesPopWindowUtil.setIslightning(1);
                // The fourth argument is true on first creation and whenever the picked model
                // differs from the one last loaded, false when it is unchanged; each true call
                // also copies the picked model into modelid for list requests.
                attributesPopWindowUtil.showFilterPopWindow(view, packId, mPropertyId, true);
                attributesPopWindowUtil.setOnAttributesListener(this);
                modelid = mPropertyId;
                mLastPropertyId = mPropertyId;
            } else {
                if (attributesPopWindowUtil.isPopWindowShowing()) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                } else {
                    // Example: picking model A sets mPropertyId to A and mLastPropertyId to the
                    // previous id, so the next opening passes true and records A as last; opening
                    // again with A still picked passes false.
                    if (mPropertyId.equals(mLastPropertyId)) {
                        attributesPopWindowUtil.showFilterPopWindow(view, packId, mPropertyId, false);
                    } else {
                        attributesPopWindowUtil.showFilterPopWindow(view, packId, mPropertyId, true);
                        modelid = mPropertyId;
                        mLastPropertyId = mPropertyId;
                    }
                }
            }
            ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        } else {
            ToastUtil.showToastMessage(getApplicationContext(), "请选择一个型号后再筛选属性");
        }
    }

    //当前报价，未报价
    private void showQuoteWindow(View view) {
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if (mQuoteWindowUtil == null) {
            mQuoteWindowUtil = new QuotePopWindowUtil(this);
            mQuoteWindowUtil.setQuoteFilterListener(this);
        }
        if (mQuoteWindowUtil.isPopWindowShowing()) {
            mQuoteWindowUtil.dismisFilterPopWindow();
        } else {
            mQuoteWindowUtil.showFilterPopWindow(view);
            ivQuoteType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }

    /**
     * Flips isAttributesEnabled and greys or restores the attributes label and arrow to match.
     */
    private void changeAttributesInfo(boolean isChange) {
        if (isChange) {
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
     * Parses the server's "yyyy-MM-dd HH:mm:ss" time in the device time zone; if the code is
     * non-zero or parsing fails, nothing else loads and the screen stays empty.
     */
    private void getCurrentTime() {
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_SERVER_TIME, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<TimeBean> responseData = ProcessNetData.processTimeInfo(CPackHomeActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    TimeBean datainfo = responseData.getDatainfo();
                    try {
                        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        currentTime = sDateFormat.parse(datainfo.getTime()).getTime();
                        // Clearing these makes the first getData use page rather than a stale
                        // single-row page.
                        mPosition = 0;
                        changePage = 0;
                        // Type 1 makes getPackid follow the head info with a full list load;
                        // getPackSearchList runs in parallel to fill the filter windows.
                        getPackid(1);
                        getPackSearchList();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * 获取数据
     */
    private void getData(final boolean allRefresh, final boolean isBid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        // A non-zero changePage overrides page so a single page can be reloaded without moving the
        // paging position.
        if (changePage != 0) {
            requestMap.put("page", String.valueOf(changePage));
        } else {
            requestMap.put("page", String.valueOf(page));
        }
        requestMap.put("pagesize", String.valueOf(mPageSize));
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
        if (!StringUtils.isNullOrEmpty(skuName)) {
            requestMap.put("skunames", skuName);
        }
        requestMap.put("isquote", String.valueOf(isquote));
        // Captured at send time so the reply can be checked against page once it arrives.
        final int requestPage = page;
        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP_PACK_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A reply for a later page than the current one is stale: the list was reloaded.
                if (requestPage > page) {
                    return;
                }
                ResponseData<List<MatchPriceBean>> responseData = ProcessNetData.disposeMatchPriceList(CPackHomeActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    List<MatchPriceBean> modellist = responseData.getDatainfo();
                    if (modellist != null) {
                        pagecount = responseData.getPagecount();
                        int count = modellist.size();
                        // Page 1 replaces the whole list; an empty first page shows the empty view
                        // and turns load-more off.
                        if (page == 1) {
                            list.clear();
                            if (count > 0) {
                                setVisi(true);
                                smartRefreshLayout.setEnableLoadMore(true);
                                list.addAll(modellist);
                            } else {
                                setVisi(false);
                                smartRefreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            //刷新数据
                            if (allRefresh) {
                                if (count > 0) {
                                    //未报价筛选下出价后，只在后面补一条数据
                                    if (isBid) {
                                        if (count == mPageSize) {
                                            list.add(modellist.get(mPageSize - 1));
                                        }
                                    } else {
                                        list.addAll(modellist);
                                    }
                                }

                            } else {
                                // The row's index inside the reloaded page is its list index minus
                                // the rows on earlier pages: mPosition 73 with changePage 2 gives
                                // 73 - 50 = 23. While page is 1 the branch above handles the reply
                                // and replaces the whole list instead.
                                list.set(mPosition, modellist.get((mPosition - (changePage - 1) * mPageSize)));
                            }
                        }
                        // Status is passed on every successful load so rows draw for the pack's
                        // current status.
                        adapter.setStatus(packStatus);
                        //刷新数据
                        if (allRefresh) {
                            adapter.notifyDataSetChanged();
                            //出价后滚动到原位置
                            if (isBid) {
                                // The whole list is redrawn after a bid, so the view is scrolled
                                // back to the priced row's index.
                                recyclerView.scrollToPosition(mPosition);
                            }
                        } else {
                            adapter.notifyItemChanged(mPosition);
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Rolls back a load-more that failed so the next pull asks for the same page
                // again; page-1 loads and post-bid reloads leave page alone.
                if (allRefresh && !isBid && page > 1) {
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
     * Shows either the list or the empty text, never both.
     */
    private void setVisi(boolean hasData) {
        if (hasData) {
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The countdown row replaces the end-time row as soon as this runs; if the end time has
     * passed, or fails to parse and comes back as 0, no timer starts.
     */
    private void setCountDownTime(String endDate) {
        countDownTimeLl.setVisibility(View.VISIBLE);
        endTimeLl.setVisibility(View.GONE);
        long endTime = getLongTime(endDate);//结束时间
        long currentDate = currentTime;//系统时间
        long diffTime = endTime - currentDate;
        if (currentDate < endTime) {
            countDownTime(diffTime);
        }
    }

    /**
     * Ticks every second for the remaining milliseconds and writes hours, minutes and seconds,
     * each padded to two digits.
     */
    private void countDownTime(long diffTime) {
        countDownTimer = new CountDownTimer(diffTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Long[] timeNum = getDatePoor(millisUntilFinished);

                // Hours include whole days, so they can pass 99: 100 hours shows as "100" without
                // padding.
                if (timeNum[0] <= 9) {
                    tvHour.setText("0" + timeNum[0]);
                } else {
                    tvHour.setText(String.valueOf(timeNum[0]));
                }

                if (timeNum[1] <= 9) {
                    tvMinute.setText("0" + timeNum[1]);
                } else {
                    tvMinute.setText(String.valueOf(timeNum[1]));
                }

                if (timeNum[2] <= 9) {
                    tvSecond.setText("0" + timeNum[2]);
                } else {
                    tvSecond.setText(String.valueOf(timeNum[2]));
                }
            }

            //计时结束
            @Override
            public void onFinish() {
                // At zero the fields read 00 and the adapter gets status 99 so every row is
                // redrawn for it.
                tvHour.setText("00");
                tvMinute.setText("00");
                tvSecond.setText("00");
                adapter.setStatus(99);
                adapter.notifyDataSetChanged();
            }
        }.start();
    }

    /**
     * Returns 0 when the text does not match "yyyy-MM-dd HH:mm:ss", which setCountDownTime treats
     * as already ended.
     */
    private long getLongTime(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date end = null;
        try {
            end = sdf.parse(dateStr);
            return end.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0;
    }

    //计算时间差，返回：Long[] 时分秒
    private Long[] getDatePoor(long diff) {
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        long ns = 1000;
        // 计算差多少天
        long day = diff / nd;
        // 计算差多少小时
        long hour = diff % nd / nh;
        // 计算差多少分钟
        long min = diff % nd % nh / nm;
        // 计算差多少秒
        long sec = diff % nd % nh % nm / ns;
        //相差天数转化成小时
        long hoursResult = (day * 24) + hour;
        return new Long[]{hoursResult, min, sec};
    }

    /**
     * Requests the filter data for this pack; a category of "-1" is sent as "0".
     */
    private void getPackSearchList() {
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        String categoryidTemp = "-1".equals(categoryid)?"0":categoryid;
        requestMap.put("category", categoryidTemp);
        GoomaHttpApi.httpRequest(this, URLs.SEARCH_PACK_DATA, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processPackSearchData(CPackHomeActivity.this, resultStr);
                // Assigned even when null, so a failed reply keeps the model and grade windows
                // closed.
                mSearchPackData = responseData.getDatainfo();
                if (mSearchPackData != null) {
                    // Pack id, category and pack type 14 are stored on the data so the model
                    // window has them when it is built.
                    mSearchPackData.setPackId(packId);
                    mSearchPackData.setCategoryId(categoryidTemp);
                    mSearchPackData.setmPackType(Integer.parseInt("14"));
                }

            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    @Override
    public void modelFiterDismiss() {
        // Restores the down arrow whenever the model window closes, whether or not a choice was
        // confirmed.
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String typeName, String newbrandid, String newmodelId, String newmodelname) {
        // The label is updated before the equality check, so it changes even when the filter
        // values do not.
        if ("品类型号".equals(newmodelname)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        tvType.setText(newmodelname);
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // If category, brand and model are all the same as before, no request is made.
        if (categoryid.equals(typeName) && brandid.equals(newbrandid) && modelid.equals(newmodelId)) {
            return;
        }
        // No model or several comma-separated models disable attribute filtering; exactly one
        // enables it.
        if (StringUtils.isNullOrEmpty(newmodelId) || newmodelId.contains(",")) {
            changeAttributesInfo(false);
        } else {
            changeAttributesInfo(true);
        }
        // The attribute choice is dropped when the model filter changes, and the list is reloaded
        // from page 1 with the new values.
        skuName = "";
        categoryid = typeName;
        brandid = newbrandid;
        modelid = newmodelId;
        refreshData();
    }

    @Override
    public void getProgertyModelIds(String propertyIds, String propertyNames) {
        // Applies the same one-model rule as modelFilterConfirm and keeps the names in msg for the
        // label shown after an attribute choice.
        if (StringUtils.isNullOrEmpty(propertyIds) || propertyIds.contains(",")) {
            changeAttributesInfo(false);
        } else {
            changeAttributesInfo(true);
        }
        setPropertyModelId(propertyIds);
        msg = propertyNames;
    }

    private void setPropertyModelId(String id) {
        // Only a different id moves the current one into mLastPropertyId; repeating the same id
        // leaves both unchanged, so the attributes window will not reload for it.
        if (!TextUtils.equals(id, mPropertyId)) {
            mLastPropertyId = mPropertyId;
            mPropertyId = id;
        }
    }

    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * Label and colour follow the chosen text; the list reloads only when the grade codes differ
     * from the current ones.
     */
    @Override
    public void levelConfirm(String newlevelcode, String leveltext) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(leveltext);
        if ("物品等级".equals(leveltext)) {
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvLevel.setTextColor(getResources().getColor(R.color.yellow3));
        }
        if (levelcode.equals(newlevelcode)) {
            return;
        }
        levelcode = newlevelcode;
        refreshData();
    }

    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * Unlike the other filters there is no unchanged check, so every confirm reloads from page 1.
     */
    @Override
    public void attributesFilterConfirm(String skuName) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        this.skuName = skuName;
        // The type label is rewritten from msg here, greyed when a model name was preset and
        // otherwise coloured by whether a model is picked.
        if (!TextUtils.isEmpty(modelname)) {

            tvType.setTextColor(getResources().getColor(R.color.tcccc));
        } else {
            if ("品类型号".equals(msg)) {
                tvType.setTextColor(getResources().getColor(R.color.tc333));
            } else {
                tvType.setTextColor(getResources().getColor(R.color.yellow3));
            }
        }
        tvType.setText(msg);

        if (!StringUtils.isNullOrEmpty(skuName)) {
            tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
        } else {
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
        }
        refreshData();
    }

    /**
     * 上拉加载
     *
     * @param refreshLayout refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Clearing these makes getData request page instead of a leftover single-row page.
        changePage = 0;
        mPosition = 0;
        // More rows exist only while fewer rows are loaded than pagecount; otherwise the footer
        // switches to its no-more-data state.
        if (list.size() < pagecount) {
            page++;
            getData(true, false);
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Ends the footer animation after one second, independently of when the response arrives.
        smartRefreshLayout.finishLoadMore(1000);
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * Resets all paging state and reloads page 1; setNoMoreData(false) lets load-more work again
     * after an earlier no-more-data state.
     */
    private void refreshData() {
        changePage = 0;
        mPosition = 0;
        page = 1;
        getData(true, false);
        smartRefreshLayout.setNoMoreData(false);
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void closeWindow() {
    }

    /**
     * The count argument is ignored; only goods id and price are submitted.
     */
    @Override
    public void confirmWindow(String goodsid, String price, String count) {
        requestNormalChangePrice(goodsid, price);
    }

    @Override
    public void confirmWindow2(String goodsid, String price, String count, String skunames) {

    }

    /**
     * Builds a fresh price window on each call, anchored to the tapped button for the given row.
     */
    private void clickedNomorlBid(MatchPriceBean modellistBean, View view) {
        ChangePriceWindowUtil priceWindowUtil = new ChangePriceWindowUtil();
        priceWindowUtil.setWindowListener(this);
        priceWindowUtil.showCPackChangePriceWindow(this, view, modellistBean);
    }

    /**
     * On success the server's message is shown and getPackid(2) refreshes the head totals and the
     * priced row; on failure the message goes into a dialog.
     */
    private void requestNormalChangePrice(final String goodsid, String price) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        requestMap.put("goodsid", goodsid);
        requestMap.put("price", price);
        GoomaHttpApi.httpRequest(this, URLs.SUBMIT_SHOP_QUOTE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(CPackHomeActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    getPackid(2);
                }

            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                showCommonMsgDialog(msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from the report screen carries the row index (0 if absent) and runs the same
        // refresh as after a bid.
        if (requestCode == WEB_REPORT_DETAIL && resultCode == RESULT_OK && data != null) {
            mPosition = data.getIntExtra("position", 0);
            getPackid(2);
        }
    }

    /**
     * Always refreshes the head first so title, status and totals are current before the list
     * request that follows.
     */
    private void getPackid(final int type) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        GoomaHttpApi.httpRequest(this, URLs.GET_PACK_HEAD_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<BidGoods> responseData = ProcessNetData.procesPackHeadInfo(resultStr);
                BidGoods info = responseData.model;
                if (info != null) {
                    bidGoods = info;
                    setTitleViewData();
                    // Type 1 is the initial full load; any other type is a refresh after a price
                    // change.
                    if (type == 1) {
                        getData(true, false);
                    } else {
                        // Under the unquoted filter the priced row no longer belongs, so it is
                        // removed locally and one row is backfilled; mPosition must be a valid
                        // index here.
                        if (isUnQuote) {
                            list.remove(mPosition);
                            getData(true, true);
                        } else {
                            // Otherwise only the page holding the row is reloaded: mPosition 120
                            // with 50 per page gives page 120 / 50 + 1 = 3.
                            changePage = mPosition / mPageSize + 1;
                            getData(false, false);
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(), msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Focusable, outside-touchable and given a background, the bubble closes on a tap outside it.
     */
    private void initTipsPop() {
        View view = LayoutInflater.from(CPackHomeActivity.this)
                .inflate(R.layout.fixed_ask_tips, null, false);
        tvTipsMsg = view.findViewById(R.id.tvMsg);
        ivArrow = view.findViewById(R.id.ivArrow);
        tipsPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow是否能响应点击事件
        tipsPopupWindow.setFocusable(true);
        // 设置PopupWindow是否能响应外部点击事件
        tipsPopupWindow.setOutsideTouchable(true);
        // 设置PopupWindow的背景
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void quoteFilterDismiss() {
        ivQuoteType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void quoteFilterConfirm(QuoteStatusBean mQuoteStatusBean) {
        ivQuoteType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // The label is coloured first; a null choice stops there and a status equal to the current
        // one changes nothing else.
        if (mQuoteStatusBean == null || "状态".equals(mQuoteStatusBean.getQuoteText())) {
            tvQuoteType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvQuoteType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        if (mQuoteStatusBean == null) {
            return;
        }
        int curTemp = mQuoteStatusBean.getQuoteStatus();
        if (isquote == curTemp) {
            return;
        }
        isquote = mQuoteStatusBean.getQuoteStatus();
        tvQuoteType.setText(mQuoteStatusBean.getQuoteText());
        // isUnQuote is derived here so it always matches the status sent in list requests.
        isUnQuote = isquote == 0 ? true : false;
        refreshData();
    }

    /**
     * Asks the server for two flags for user type 1: with "isbuy" not "1" an info dialog is shown;
     * with "isbuy" "1" the price window opens if "ispay" is "1", otherwise the user is offered to
     * open the feature.
     */
    private void checkOpendCshop(final MatchPriceBean modellistBean, final View view) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("usertype", "1");// 1：c端直供
        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP_ITEM_MARGIN, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {

                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keyArray = new String[]{"ispay", "isbuy"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(CPackHomeActivity.this, resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                // A missing or empty map ends the flow silently after the progress dialog is
                // closed.
                if (map == null || map.size() <= 0) {
                    return;
                }
                if ("1".equals(map.get(keyArray[1]))) {
                    if ("1".equals(map.get(keyArray[0]))) {
                        clickedNomorlBid(modellistBean, view);
                    } else {
                        showCDialog();
                    }
                } else {
                    showCommonMsgDialog(getString(R.string.c_hint), "我知道了");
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

    /**
     * Confirming starts the margin payment through submitMagin; cancelling just closes the dialog.
     */
    private void showCDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("精选C端好货售后无忧，等您来采。");
        dialogSureCancel.getTvContent().setGravity(Gravity.LEFT);
        dialogSureCancel.setTvTitle("开通直供购买功能");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
                submitMagin();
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
     * Creates the margin bill; only when a bill comes back is the balance fetched to decide
     * between paying and recharging.
     */
    private void submitMagin() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("usertype", "1");// 1：c端直供
        GoomaHttpApi.httpRequest(this, URLs.SUBMIT_SHOP_ITEM_MARGIN, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<BillInfo> responseData = ProcessNetData.processBillInfo(CPackHomeActivity.this, resultStr);
                mBillInfo = responseData.getDatainfo();

                if (mBillInfo != null) {
                    getBalance();
                }
                DialogUtil.dismissProgressDialog(pressDialogFragment);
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
     * Reads the balance under the key "blance"; a missing or empty value counts as "0". Example:
     * balance "80.5" and bill "100" gives the recharge dialog; "120" gives the pay popup.
     */
    private void getBalance() {
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_BALANCE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                String[] keyArray = new String[]{"blance"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(CPackHomeActivity.this, resultStr, keyArray);
                if (responseData.getErrcode() == 0) {
                    HashMap<String, String> map = responseData.getDatainfo();
                    if (map != null && map.containsKey("blance")) {
                        balance = map.get("blance");
                        balance = StringUtils.isNullOrEmpty(balance) ? "0" : balance;
                        double allMoney = Double.parseDouble(balance);
                        double payMoney = Double.parseDouble(mBillInfo.getAmount());
                        if (allMoney >= payMoney) {
                            showPayPopWindow();

                        } else {
                            showRechargeDialog();
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * A full-screen popup rises from the bottom; the backdrop and close icon only dismiss it,
     * while the pay button dismisses it and calls pay().
     */
    private void showPayPopWindow() {
        View contentView = LayoutInflater.from(CPackHomeActivity.this).inflate(R.layout.popwindow_pay, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View bg_iv = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.ivClose);
        TextView tvPay = (TextView) contentView.findViewById(R.id.tvPay);
        TextView tvPayType = (TextView) contentView.findViewById(R.id.tvPayType);
        TextView tvOrderType = (TextView) contentView.findViewById(R.id.tvOrderType);
        TextView tvMoney = (TextView) contentView.findViewById(R.id.tvMoney);
        // Amount and balance come from mBillInfo and balance, both set by the margin steps before
        // this popup opens.
        tvMoney.setText(mBillInfo.getAmount());
        tvOrderType.setText("保证金");
        if (!StringUtils.isNullOrEmpty(balance)) {
            tvPayType.setText("我的余额 (¥" + balance + ")");
        }
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                pay();
            }
        });
        bg_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(true);
        // 设置PopupWindow是否能响应点击事件
        popupWindow.setFocusable(true);

        popupWindow.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);//上拉弹出框
    }

    /**
     * Pays the stored bill by id; on success the price window reopens for the row and button
     * stored when the price was first tapped.
     */
    private void pay() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("billid", mBillInfo.getBillid());

        GoomaHttpApi.httpRequest(this, URLs.BILL_PAY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(CPackHomeActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    clickedNomorlBid(curentMatchPriceBean, mCurentView);
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(CPackHomeActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * The red part of the message carries the margin amount; confirming opens the recharge screen.
     */
    private void showRechargeDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        String hintText = "（保证金¥" + mBillInfo.getAmount() + "）";
        String startText = getResources().getString(R.string.money_not_enough_hint);
        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText(Html.fromHtml(startText + "<font color='#ff003c'>" + hintText + "</font>"));
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("确定");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
                UIHelper.goRechargeActy(CPackHomeActivity.this);
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.show();
    }

    /**
     * The timer is cancelled so no tick writes to the views after destroy; each filter helper that
     * was created gets its destroy call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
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

        if (mQuoteWindowUtil != null) {
            mQuoteWindowUtil.destroyPopWindow();
        }
    }

}
