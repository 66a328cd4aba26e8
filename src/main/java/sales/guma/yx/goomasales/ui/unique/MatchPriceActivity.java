/*
 * Shows the goods of one pack as a paged, filterable list and lets a certified user change the
 * price of a row. onCreate binds the views and builds the list, then getCurrentTime fetches the
 * server time. That response starts two requests: getPackid loads the pack header and then the
 * list through getData, and getPackSearchList loads the options the model and level popups need.
 * Each filter popup reports back through its listener method, which updates the shared filter
 * fields and calls refreshData to reload from page 1. After a price change or a report result,
 * getPackid(2) reloads the header and then either removes the changed row and refetches the page
 * tail, or replaces that row in place, depending on isUnQuote and mPosition.
 */
package sales.guma.yx.goomasales.ui.unique;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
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
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BidGoods;
import sales.guma.yx.goomasales.bean.MatchPriceBean;
import sales.guma.yx.goomasales.bean.QuoteStatusBean;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.bean.TimeBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.unique.adapter.MatchPriceAdapter;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil2;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;
import sales.guma.yx.goomasales.utils.QuotePopWindowUtil;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class MatchPriceActivity extends BaseActivity implements FilterPopWindowUtil2.ModelFilterListener, LevelPopWindowUtil2.LevelListener, OnRefreshListener, OnLoadMoreListener
        , ChangePriceWindowUtil.ChangePriceWindowListener, AttributesPopWindowUtil.AttributesFilterListener, FilterPopWindowUtil2.PropertyListener, QuotePopWindowUtil.QuoteFilterListener {

    /**
     * Request code passed to the match report screen. onActivityResult acts only on this code, and
     * only with RESULT_OK and non-null data.
     */
    private static final int WEB_REPORT_DETAIL = 10;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlTitle)
    LinearLayout rlTitle;
    @BindView(R.id.tvTitleType)
    TextView tvTitleType;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.tvTotalHint)
    TextView tvTotalHint;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.countDownTimeLl)
    LinearLayout countDownTimeLl;
    @BindView(R.id.tvSecond)
    TextView tvSecond;
    @BindView(R.id.tvMinute)
    TextView tvMinute;
    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.endTimeLl)
    LinearLayout endTimeLl;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.footerView)
    ClassicsFooter footerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tvTopLevel)
    TextView tvTopLevel;
    @BindView(R.id.ivTopLevel)
    ImageView ivTopLevel;
    @BindView(R.id.topLevelFilterLl)
    LinearLayout topLevelFilterLl;
    @BindView(R.id.tvTopAttributes)
    TextView tvTopAttributes;
    @BindView(R.id.ivTopAttributes)
    ImageView ivTopAttributes;
    @BindView(R.id.topAtributesFilterLl)
    LinearLayout topAtributesFilterLl;
    @BindView(R.id.tvTopQuoteType)
    TextView tvTopQuoteType;
    @BindView(R.id.ivTopQuote)
    ImageView ivTopQuote;
    @BindView(R.id.topModelFilterLl)
    LinearLayout topModelFilterLl;
    @BindView(R.id.tv_TopType)
    TextView tvTopType;
    @BindView(R.id.ivTopType)
    ImageView ivTopType;
    @BindView(R.id.topQuoteFilterLl)
    LinearLayout topQuoteFilterLl;
    @BindView(R.id.top_scroview)
    HorizontalScrollView topScroview;
    @BindView(R.id.llHead)
    LinearLayout llHead;
    @BindView(R.id.ivQuoteType)
    ImageView ivQuoteType;
    @BindView(R.id.tvQuoteType)
    TextView tvQuoteType;
    @BindView(R.id.quoteFilterLayout)
    LinearLayout quoteFilterLayout;
    @BindView(R.id.tvOffical)
    TextView tvOffical;
    @BindView(R.id.llCheck)
    HorizontalScrollView llCheck;
    @BindView(R.id.tvGood)
    TextView tvGood;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.llStatusBar)
    LinearLayout llStatusBar;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;

    /**
     * Read from the intent, then replaced by the header's value in setTitleViewData. It is sent as
     * packid with every request.
     */
    private String packId = "";
    /**
     * Read from the intent. The value "matchPrice" shows the tag toggle row llCheck and hides the
     * divider line; any other value does the reverse.
     */
    private String flag = "";
    /**
     * Server time in milliseconds (device time if the server time is unavailable), captured once
     * in getCurrentTime and never advanced, so the countdown length is computed from that moment.
     */
    private long currentTime;
    /**
     * Created at most once, in setTitleViewData when the header status is 2, and cancelled in
     * onDestroy so that ticks stop writing to views.
     */
    private CountDownTimer countDownTimer;
    private String packtype = "";
    private BidGoods bidGoods;
    /**
     * Status taken from the header and handed to the adapter with every list update. The value 2
     * starts the countdown, and onFinish sets it to 99.
     */
    private int packStatus;
    /**
     * The list page that getData requests. refreshData sets it to 1 and onLoadMore increments it.
     * The list is cleared only when a response arrives while it is 1.
     */
    private int page = 1;
    /**
     * Set from every successful list response. onLoadMore requests more only while list.size() is
     * below it.
     */
    private int pagecount;
    private List<MatchPriceBean> list = new ArrayList<>();
    private MatchPriceAdapter adapter;
    private FilterPopWindowUtil2 filterPopWindowUtil;
    /**
     * Quote status filter chosen in QuotePopWindowUtil. getData always sends it, and
     * quoteFilterConfirm derives isUnQuote from it, so both stay consistent.
     */
    private int isquote = 0;
    private String levelcode = "";
    private String skuName = "";
    /**
     * brandid and categoryid start at "-1". initData shows the default category label for "-1",
     * and getPackSearchList sends "0" in its place.
     */
    private String brandid = "-1";
    private String categoryid = "-1";

    private String modelid = "";
    private String modelname;
    /**
     * Starts true, which matches isquote starting at 0.
     */
    private boolean isUserCertified, isUnQuote = true;
    private LevelPopWindowUtil2 levelPopWindowUtil;
    private ImageView ivArrow;
    private PopupWindow tipsPopupWindow;
    private TextView tvTipsMsg;
    /**
     * Model id or ids last reported by the model popup through getProgertyModelIds. The attribute
     * popup loads options for this value, and initData seeds it from modelid.
     */
    private String mPropertyId = "";
    private boolean isAttributesEnabled;
    private String mLastPropertyId = "";
    private AttributesPopWindowUtil attributesPopWindowUtil;
    private String msg;
    /**
     * Page size sent with every list request. It also maps a row index to its page, in getPackid,
     * and to its index within that page, in getData.
     */
    private int mPageSize = Integer.parseInt("50");
    /**
     * Index of the row being changed. It is set by a change-price tap or by the report result.
     * refreshData and onLoadMore reset it to 0.
     */
    private int mPosition;
    /**
     * Null until SEARCH_PACK_DATA succeeds. The model and level filter taps only re-request it
     * while it is null.
     */
    private SearchPackData mSearchPackData;
    /**
     * When non-zero, getData requests this page instead of page, so that only the page holding
     * mPosition is fetched. getPackid sets it, and refreshData and onLoadMore reset it.
     */
    private int changePage;
    /**
     * The single tag filter sent by getData. The two tag toggles overwrite it, so at most one tag
     * is active at a time.
     */
    private String mTagName = "";
    private boolean isGoodChecked;
    private boolean isOfficalChecked;
    private QuotePopWindowUtil mQuoteWindowUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_price);
        ButterKnife.bind(this);
        // The views must be bound before they are resized here. initRv must run before
        // getCurrentTime, because the responses started there write into the adapter and the
        // refresh layout.
        initStatusBar();
        initData();
        // Read here and again in onResume for the change-price button.
        isUserCertified = isUserCertified();
        initRv();
        getCurrentTime();

    }

    @Override
    protected void onResume() {
        super.onResume();
        isUserCertified = isUserCertified();
    }

    /**
     * Sets both status bar placeholders to the system status bar height. setStatusBar makes the
     * bar transparent, so without them the content would sit under it. llStatusBar is shown only
     * while a filter popup is open.
     */
    private void initStatusBar() {
        LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        sp_params.height = AppContext.statusBarHeight;
        llStatus.setLayoutParams(sp_params);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.height = AppContext.statusBarHeight;
        llStatusBar.setLayoutParams(params);
    }

    @Override
    protected void setStatusBar(int colorId) {
        StatusBarUtil.setTransparentForImageView(this, null); //状态栏透明
    }

    private void initRv() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MatchPriceAdapter(R.layout.match_price_item, list);
        recyclerView.setAdapter(adapter);
        // Load more stays off while the rows do not fill the screen, so a short first page cannot
        // trigger a second request by itself.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter was built on this same list, so an adapter position indexes it
                // directly.
                MatchPriceBean matchPriceBean = list.get(position);
                switch (view.getId()) {
                    case R.id.rlMatch:
                        UIHelper.goMatchReportActy(MatchPriceActivity.this, matchPriceBean, position, WEB_REPORT_DETAIL);
                        break;
                    case R.id.ivQuestionTip:
                        ImageView ivQuestionTip = view.findViewById(R.id.ivQuestionTip);
                        // The tips popup is created on first use and reused afterwards. A tap
                        // while it is showing only closes it.
                        if (null == tipsPopupWindow) {
                            initTipsPop();
                        }
                        if (tipsPopupWindow.isShowing()) {
                            tipsPopupWindow.dismiss();
                        } else {
                            String msg = "";
                            // The tip text depends on whether the row's level label contains the
                            // beginner-period marker. All other labels get the second explanation.
                            if (matchPriceBean.getLevellable().contains("新手期")) {
                                msg = "指用户入驻拍闲品不足10天";
                            } else {
                                msg = "指用户近30天内竞拍场机器上新总数量小于10台(已流拍、下架、重复上拍的不计算在内)";
                            }
                            tvTipsMsg.setText(msg);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // Places the popup's arrow under the middle of the tapped icon. For
                            // example, with the icon at left 200 px, 6 dp equal to 18 px on a
                            // density-3 screen and an icon width of 40 px, the margin is 200 + 18
                            // + 20 = 238 px.
                            params.leftMargin = ivQuestionTip.getLeft() + DensityUtils.dp2px(MatchPriceActivity.this, 6) + ivQuestionTip.getWidth() / 2;
                            ivArrow.setLayoutParams(params);
                            tipsPopupWindow.showAsDropDown(ivQuestionTip);
                        }
                        break;
                    // A price change needs a certified user and no pending re-contract. Only when
                    // both checks pass is mPosition recorded for the refresh that follows the
                    // change.
                    case R.id.tvChangePrice:
                        if (isUserCertified) {
                            if (!isNeedReContract()) {
                                mPosition = position;
                                clickedNomorlBid(matchPriceBean, view);
                            } else {
                                showReContractDialog(getReContractDialogType());
                            }
                        } else {
                            showSignContractDialog();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Reads the pack id and flag from the intent, then sets up the filter bars. When modelname is
     * set, the model filter is locked to it and attributes are enabled. Otherwise the model filter
     * is left open and attributes stay disabled until a single model is chosen.
     */
    private void initData() {
        Intent intent = getIntent();
        packId = intent.getStringExtra("packId");
        flag = intent.getStringExtra("flag");
        if ("matchPrice".equals(flag)) {
            llCheck.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
        } else {
            llCheck.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
        }
        tvQuoteType.setText("未报价");
        tvQuoteType.setTextColor(getResources().getColor(R.color.yellow3));
        if (!TextUtils.isEmpty(modelname)) {
            tvType.setText(modelname);
            tvType.setTextColor(getResources().getColor(R.color.tcccc));
            tvTopType.setText(modelname);
            tvTopType.setTextColor(getResources().getColor(R.color.tcccc));
            ivType.setImageResource(R.mipmap.choose_normal);
            ivTopType.setImageResource(R.mipmap.choose_normal);
            modelFilterLayout.setEnabled(false);
            modelFilterLayout.setClickable(false);
            topModelFilterLl.setEnabled(false);
            topModelFilterLl.setClickable(false);

            // msg and mPropertyId are filled here because attributesFilterConfirm and the
            // attribute popup read them.
            msg = modelname;
            mPropertyId = modelid;
            changeAttributesInfo(true);
        } else {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
            tvTopType.setTextColor(getResources().getColor(R.color.tc333));
            ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            ivTopType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            modelFilterLayout.setEnabled(true);
            modelFilterLayout.setClickable(true);
            topModelFilterLl.setEnabled(true);
            topModelFilterLl.setClickable(true);
            changeAttributesInfo(false);
            // A null or empty category becomes "-1", so the equals call below and the later filter
            // code never see null.
            categoryid = StringUtils.isNullOrEmpty(categoryid) ? "-1" : categoryid;
            if (!categoryid.equals("-1")) {
                tvType.setText(getCategoryName());
                tvType.setTextColor(getResources().getColor(R.color.yellow3));
            } else {
                tvType.setText("品类型号");
            }
        }
    }


    private void setTitleViewData() {
        // Header values replace packId, packtype and packStatus. The list adapter and the
        // countdown read these afterwards.
        packId = bidGoods.getPackid();
        packtype = String.valueOf(bidGoods.getPacktype());
        packStatus = bidGoods.getStatus();
        tvTitle.setText(bidGoods.getPackname());
        llHead.setBackgroundResource(R.drawable.shape_gradual_yellow);
        rlTitle.setBackgroundResource(R.drawable.shape_gradual_yellow);
        tvTotalHint.setBackgroundColor(getResources().getColor(R.color.yellow10));
        String packTypeStr;
        // Pack type "5" gets the first label and also shows tvHint. Every other type gets the
        // second label and hides it.
        if ("5".equals(packtype)) {
            packTypeStr = "撮合";
        } else {
            packTypeStr = "备件";
        }
        tvHint.setVisibility("5".equals(packtype) ? View.VISIBLE : View.GONE);
        tvTitleType.setText(packTypeStr);
        // getPackid runs again after each price change. The null check keeps this from starting a
        // second timer for the same pack.
        if (2 == packStatus) {
            if (countDownTimer == null) {
                setCountDownTime(bidGoods.getEndtime());
            }
        }
        // Summary line built from the header's bid count and total price.
        tvTotalHint.setText("本场出价" + bidGoods.getBidnumber() + "件，合计¥" + bidGoods.getBidprice());
    }

    /**
     * Maps category codes "0" to "3" to display names. Any other code, including "-1", gives an
     * empty string.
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

    @OnClick({R.id.ivLeft, R.id.modelFilterLayout, R.id.levelFilterLayout, R.id.attributesFilterLayout, R.id.tvOffical, R.id.tvGood,
            R.id.topModelFilterLl, R.id.topLevelFilterLl, R.id.topAtributesFilterLl, R.id.quoteFilterLayout, R.id.topQuoteFilterLl})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.attributesFilterLayout:
                // Attributes can only be filtered after exactly one model is chosen (see
                // changeAttributesInfo). Otherwise the tap only shows a toast.
                if (isAttributesEnabled) {
                    if (filterPopWindowUtil != null) {
                        filterPopWindowUtil.dismisFilterPopWindow();
                    }
                    if (levelPopWindowUtil != null) {
                        levelPopWindowUtil.dismisFilterPopWindow();
                    }
                    if (null != mQuoteWindowUtil) {
                        mQuoteWindowUtil.dismisFilterPopWindow();
                    }

                    llStatusBar.setVisibility(View.VISIBLE);
                    topScroview.setVisibility(View.VISIBLE);
                    // The popup is told to load options (true) when it is first created or when
                    // mPropertyId differs from the id it last loaded. Both of those paths copy the
                    // id into modelid and mLastPropertyId. Reopening for the same model passes
                    // false.
                    if (null == attributesPopWindowUtil) {
                        attributesPopWindowUtil = new AttributesPopWindowUtil(this);
                        attributesPopWindowUtil.showFilterPopWindow(rlTitle, packId, mPropertyId, true);
                        attributesPopWindowUtil.setOnAttributesListener(this);
                        modelid = mPropertyId;
                        mLastPropertyId = mPropertyId;
                    } else {
                        // A second tap on an open popup closes it and returns, so the arrow icons
                        // are not flipped up again.
                        if (attributesPopWindowUtil.isPopWindowShowing()) {
                            attributesPopWindowUtil.dismisFilterPopWindow();
                            return;
                        }
                        if (mPropertyId.equals(mLastPropertyId)) {
                            attributesPopWindowUtil.showFilterPopWindow(rlTitle, packId, mPropertyId, false);
                        } else {
                            attributesPopWindowUtil.showFilterPopWindow(rlTitle, packId, mPropertyId, true);
                            modelid = mPropertyId;
                            mLastPropertyId = mPropertyId;
                        }
                    }
                    ivTopAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                    ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                } else {
                    ToastUtil.showToastMessage(getApplicationContext(), "请选择一个型号后再筛选属性");
                }
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.levelFilterLayout:
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (null != mQuoteWindowUtil) {
                    mQuoteWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }

                // The model and level popups need the data from getPackSearchList. Until it
                // arrives, a tap only closes the other popups and requests it again.
                if (mSearchPackData == null) {
                    getPackSearchList();
                    return;
                }

                llStatusBar.setVisibility(View.VISIBLE);
                topScroview.setVisibility(View.VISIBLE);
                if (levelPopWindowUtil == null) {
                    levelPopWindowUtil = new LevelPopWindowUtil2(this);
                    levelPopWindowUtil.setOnLevelListener(this);
                }
                if (levelPopWindowUtil.isPopWindowShowing()) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                levelPopWindowUtil.showFilterPopWindow(rlTitle);
                ivTopLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            case R.id.modelFilterLayout:
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (null != mQuoteWindowUtil) {
                    mQuoteWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }

                // Same rule as the level filter. The model popup is built from mSearchPackData, so
                // it cannot be created until that data arrives.
                if (mSearchPackData == null) {
                    getPackSearchList();
                    return;
                }

                llStatusBar.setVisibility(View.VISIBLE);
                topScroview.setVisibility(View.VISIBLE);
                if (filterPopWindowUtil == null) {
                    // The popup is created once with the data present at that moment. Later
                    // getPackSearchList responses do not reach an existing popup.
                    filterPopWindowUtil = new FilterPopWindowUtil2(this, mSearchPackData);
                    filterPopWindowUtil.setmListener(this);
                    filterPopWindowUtil.setmPropertyListener(this);
                }
                if (filterPopWindowUtil.isPopWindowShowing()) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                filterPopWindowUtil.showFilterPopWindow(rlTitle);
                ivTopType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            case R.id.tvOffical:
                // The two tags are exclusive. Selecting one deselects the other view, and mTagName
                // holds only the tag just chosen. Deselecting clears it. Either change reloads
                // from page 1.
                tvOffical.setSelected(!tvOffical.isSelected());
                if (isGoodChecked) {
                    tvGood.setSelected(false);
                }
                if (tvOffical.isSelected()) {
                    mTagName = "官方质检";
                    isOfficalChecked = true;
                } else {
                    mTagName = "";
                    isOfficalChecked = false;
                }
                refreshData();
                break;
            case R.id.tvGood:
                tvGood.setSelected(!tvGood.isSelected());
                if (isOfficalChecked) {
                    tvOffical.setSelected(false);
                }
                if (tvGood.isSelected()) {
                    mTagName = "信誉极好";
                    isGoodChecked = true;
                } else {
                    mTagName = "";
                    isGoodChecked = false;
                }
                refreshData();
                break;
            // Same as the quote filter below, except that only the top bar's arrow is flipped.
            case R.id.topQuoteFilterLl:
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }

                llStatusBar.setVisibility(View.VISIBLE);
                topScroview.setVisibility(View.VISIBLE);
                if (null == mQuoteWindowUtil) {
                    mQuoteWindowUtil = new QuotePopWindowUtil(this);
                    mQuoteWindowUtil.setQuoteFilterListener(this);
                }
                if (mQuoteWindowUtil.isPopWindowShowing()) {
                    mQuoteWindowUtil.dismisFilterPopWindow();
                    return;
                }
                mQuoteWindowUtil.showFilterPopWindow(rlTitle);
                ivTopQuote.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            case R.id.quoteFilterLayout:
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }

                llStatusBar.setVisibility(View.VISIBLE);
                topScroview.setVisibility(View.VISIBLE);
                if (null == mQuoteWindowUtil) {
                    mQuoteWindowUtil = new QuotePopWindowUtil(this);
                    mQuoteWindowUtil.setQuoteFilterListener(this);
                }
                if (mQuoteWindowUtil.isPopWindowShowing()) {
                    mQuoteWindowUtil.dismisFilterPopWindow();
                    return;
                }
                mQuoteWindowUtil.showFilterPopWindow(rlTitle);
                ivQuoteType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                ivTopQuote.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            // Same as the main attributes case, except that only the top bar's arrow is flipped.
            case R.id.topAtributesFilterLl:
                if (isAttributesEnabled) {
                    if (filterPopWindowUtil != null) {
                        filterPopWindowUtil.dismisFilterPopWindow();
                    }
                    if (levelPopWindowUtil != null) {
                        levelPopWindowUtil.dismisFilterPopWindow();
                    }
                    if (null != mQuoteWindowUtil) {
                        mQuoteWindowUtil.dismisFilterPopWindow();
                    }

                    llStatusBar.setVisibility(View.VISIBLE);
                    topScroview.setVisibility(View.VISIBLE);
                    if (null == attributesPopWindowUtil) {
                        attributesPopWindowUtil = new AttributesPopWindowUtil(this);
                        attributesPopWindowUtil.showFilterPopWindow(rlTitle, packId, mPropertyId, true);
                        attributesPopWindowUtil.setOnAttributesListener(this);
                        modelid = mPropertyId;
                        mLastPropertyId = mPropertyId;
                    } else {
                        if (attributesPopWindowUtil.isPopWindowShowing()) {
                            attributesPopWindowUtil.dismisFilterPopWindow();
                            return;
                        }
                        if (mPropertyId.equals(mLastPropertyId)) {
                            attributesPopWindowUtil.showFilterPopWindow(rlTitle, packId, mPropertyId, false);
                        } else {
                            attributesPopWindowUtil.showFilterPopWindow(rlTitle, packId, mPropertyId, true);
                            modelid = mPropertyId;
                            mLastPropertyId = mPropertyId;
                        }
                    }
                    ivTopAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                } else {
                    ToastUtil.showToastMessage(getApplicationContext(), "请选择一个型号后再筛选属性");
                }
                break;
            case R.id.topLevelFilterLl:
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (null != mQuoteWindowUtil) {
                    mQuoteWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }

                if (mSearchPackData == null) {
                    getPackSearchList();
                    return;
                }

                llStatusBar.setVisibility(View.VISIBLE);
                topScroview.setVisibility(View.VISIBLE);
                if (levelPopWindowUtil == null) {
                    levelPopWindowUtil = new LevelPopWindowUtil2(this);
                    levelPopWindowUtil.setOnLevelListener(this);
                }
                if (levelPopWindowUtil.isPopWindowShowing()) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                levelPopWindowUtil.showFilterPopWindow(rlTitle);
                ivTopLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            case R.id.topModelFilterLl:
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (null != mQuoteWindowUtil) {
                    mQuoteWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }

                if (mSearchPackData == null) {
                    getPackSearchList();
                    return;
                }

                llStatusBar.setVisibility(View.VISIBLE);
                topScroview.setVisibility(View.VISIBLE);
                if (filterPopWindowUtil == null) {
                    filterPopWindowUtil = new FilterPopWindowUtil2(this, mSearchPackData);
                    filterPopWindowUtil.setmListener(this);
                    filterPopWindowUtil.setmPropertyListener(this);
                }
                if (filterPopWindowUtil.isPopWindowShowing()) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                filterPopWindowUtil.showFilterPopWindow(rlTitle);
                ivTopType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
        }
    }

    /**
     * Turns the attribute filter on or off and greys its labels and arrows when off. The click
     * handler reads isAttributesEnabled to block the popup.
     */
    private void changeAttributesInfo(boolean change) {
        if (change) {
            isAttributesEnabled = true;
            tvTopAttributes.setTextColor(getResources().getColor(R.color.tc333));
            ivTopAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
            ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        } else {
            isAttributesEnabled = false;
            tvTopAttributes.setTextColor(getResources().getColor(R.color.tcccc));
            ivTopAttributes.setImageResource(R.mipmap.choose_normal);
            tvAttributes.setTextColor(getResources().getColor(R.color.tcccc));
            ivAttributes.setImageResource(R.mipmap.choose_normal);
        }
    }

    private void getCurrentTime() {
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_SERVER_TIME, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<TimeBean> responseData = ProcessNetData.processTimeInfo(MatchPriceActivity.this, resultStr);
                // If the error code is non-zero, neither the header nor the list is requested. If
                // the time fails to parse, device time is used instead.
                if (responseData.getErrcode() == 0) {
                    TimeBean datainfo = responseData.getDatainfo();
                    try {
                        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        currentTime = sDateFormat.parse(datainfo.getTime()).getTime();
                        // Resets the row bookkeeping before the first load, so that getData reads
                        // page and not changePage.
                        mPosition = 0;
                        changePage = 0;
                        getPackid(1);
                        getPackSearchList();
                    } catch (ParseException e) {
                        e.printStackTrace();
                        currentTime = System.currentTimeMillis();
                        getPackid(1);
                        getPackSearchList();
                    }
                }


            }

            @Override
            public void doFailure(String msg) {
                currentTime = System.currentTimeMillis();
                getPackid(1);
                getPackSearchList();
            }
        });
    }

    /**
     * allRefresh false replaces only the row at mPosition, fetched from page changePage.
     * allRefresh true with isBid appends the last item of a full page after a row was removed.
     * Otherwise the rows are replaced on page 1 or appended on later pages. A progress dialog is
     * shown until the response or failure.
     */
    private void getData(boolean allRefresh, boolean isBid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        // changePage, when set, picks the single page that holds mPosition instead of the paging
        // cursor.
        if (changePage != 0) {
            requestMap.put("page", String.valueOf(changePage));
        } else {
            requestMap.put("page", String.valueOf(page));
        }
        requestMap.put("pagesize",String.valueOf(mPageSize));
        // Filters are sent only when non-empty. brandid and categoryid default to "-1", so they
        // are normally sent.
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
        if (!StringUtils.isNullOrEmpty(modelname)) {
            requestMap.put("modelname", modelname);
        }
        if (!StringUtils.isNullOrEmpty(skuName)) {
            requestMap.put("skunames", skuName);
        }
        // The tag and quote status are always sent, even when the tag is an empty string.
        requestMap.put("tag", mTagName);
        requestMap.put("isquote", String.valueOf(isquote));
        GoomaHttpApi.httpRequest(this, URLs.GET_BIDDING_MATCHUP_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<MatchPriceBean>> responseData = ProcessNetData.disposeMatchPriceList(MatchPriceActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    List<MatchPriceBean> modellist = responseData.getDatainfo();
                    if (modellist != null) {
                        pagecount = responseData.getPagecount();

                        int size = modellist.size();
                        // On page 1 the old rows are dropped only once the new response arrives.
                        // An empty result shows tvEmpty and turns load more off.
                        if (page == 1) {
                            list.clear();
                            if (size > 0) {
                                setVisi(true);
                                smartRefreshLayout.setEnableLoadMore(true);
                                list.addAll(modellist);
                            } else {
                                setVisi(false);
                                smartRefreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            if (allRefresh) {
                                if (size > 0) {
                                    // After getPackid(2) removed a row, a full page (size equal to
                                    // mPageSize) has its last item appended, so the list grows
                                    // back by one. A shorter page adds nothing.
                                    if (isBid) {
                                        if (size == mPageSize) {
                                            list.add(modellist.get(mPageSize - 1));
                                        }
                                    } else {
                                        list.addAll(modellist);
                                    }
                                }
                            } else {
                                // Maps the list index into the fetched page. For example,
                                // mPosition 120 with page size 50 gives changePage 3, and the row
                                // is taken from index 120 - 2 * 50 = 20 of that page.
                                list.set(mPosition, modellist.get(mPosition - (changePage - 1) * mPageSize));
                            }
                        }
                        // The adapter gets the current pack status on every update, including
                        // after the countdown has set it to 99.
                        adapter.setStatus(packStatus);
                        if (allRefresh) {
                            adapter.notifyDataSetChanged();
                            if (isBid) {
                                recyclerView.scrollToPosition(mPosition);
                            }
                        } else {
                            // A single-row replace only redraws that row, which keeps the scroll
                            // position.
                            adapter.notifyItemChanged(mPosition);
                        }

                    }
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
     * true shows the list and hides the empty text; false does the reverse.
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
     * Swaps the end-time row for the countdown and starts the timer for the time left between the
     * server time and the end time.
     */
    private void setCountDownTime(String endDate) {
        countDownTimeLl.setVisibility(View.VISIBLE);
        endTimeLl.setVisibility(View.GONE);
        long endTime = getLongTime(endDate);
        // If the end time is not after currentTime, no timer starts and the countdown views keep
        // their layout text. A malformed end date parses to 0 and also lands here.
        if (currentTime < endTime) {
            countDownTime(endTime - currentTime);
        }
    }

    private void countDownTime(long totalTime) {
        // Ticks once a second for totalTime milliseconds. The time left is measured from the
        // moment the timer starts.
        countDownTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Long[] array = getDatePoor(millisUntilFinished);
                // Each of the three values is padded to two digits.
                if (array[0] <= 9) {
                    tvHour.setText("0" + array[0]);
                } else {
                    tvHour.setText(String.valueOf(array[0]));
                }
                if (array[1] <= 9) {
                    tvMinute.setText("0" + array[1]);
                } else {
                    tvMinute.setText(String.valueOf(array[1]));
                }
                if (array[2] <= 9) {
                    tvSecond.setText("0" + array[2]);
                } else {
                    tvSecond.setText(String.valueOf(array[2]));
                }
            }

            @Override
            public void onFinish() {
                tvHour.setText("00");
                tvMinute.setText("00");
                tvSecond.setText("00");
                // Once the time is up, status 99 is pushed to the adapter and every row is
                // redrawn.
                packStatus = 99;
                adapter.setStatus(99);
                adapter.notifyDataSetChanged();
            }
        };
        countDownTimer.start();
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device time zone. It returns 0 when parsing fails.
     */
    private long getLongTime(String dateStr) {
        long timeL = 0;
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sDateFormat.parse(dateStr);
            timeL = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeL;
    }

    /**
     * Splits a duration into {hours, minutes, seconds} and folds whole days into the hours. For
     * example, 90061000 ms is 1 day, 1 h, 1 min and 1 s, which gives {25, 1, 1} and shows as
     * 25:01:01.
     */
    private Long[] getDatePoor(long diffTime) {
        long nd = 1000 * 24 * 60 * 60;//一天的毫秒数
        long nh = 1000 * 60 * 60;//一小时的毫秒数
        long nm = 1000 * 60;//一分钟的毫秒数
        long ns = 1000;//一秒钟的毫秒数
        long day = diffTime / nd;//计算差多少天
        long hour = diffTime % nd / nh;//计算差多少小时
        long min = diffTime % nd % nh / nm;//计算差多少分钟
        long sec = diffTime % nd % nh % nm / ns;//计算差多少秒
        //输出结果
        Long[] longArray = {hour + day * 24, min, sec};
        return longArray;
    }

    /**
     * Loads the options for the model and level popups. On success, the pack id and the category
     * actually sent are stored with them. A failure only shows a toast, and the next filter tap
     * requests them again.
     */
    private void getPackSearchList() {
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        // "-1" is sent as category "0". The same value is stored in mSearchPackData.
        String categoryidTemp = "-1".equals(categoryid) ? "0" : categoryid;
        requestMap.put("category", categoryidTemp);
        GoomaHttpApi.httpRequest(this, URLs.SEARCH_PACK_DATA, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processPackSearchData(MatchPriceActivity.this, resultStr);
                // A response without data sets the field back to null, so the filter taps keep
                // re-requesting it.
                mSearchPackData = responseData.getDatainfo();
                if (mSearchPackData != null) {
                    mSearchPackData.setPackId(packId);
                    mSearchPackData.setCategoryId(categoryidTemp);
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(MatchPriceActivity.this, msg);
            }
        });
    }

    /**
     * Restores the down arrows and hides the top filter bar and its status bar placeholder.
     */
    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        ivTopType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        topScroview.setVisibility(View.GONE);
        llStatusBar.setVisibility(View.GONE);
    }

    /**
     * The label and colour always follow the choice, but the list is reloaded only if the
     * category, brand or model id actually changed.
     */
    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String showMsg) {
        if ("品类型号".equals(showMsg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        tvType.setText(showMsg);
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        if (categoryid.equals(categoryId) && brandid.equals(brandId) && modelid.equals(modelId)) {
            return;
        }
        // Attributes are enabled only for exactly one model: a non-empty id with no comma. For
        // example, "12" enables them, while "12,15" or an empty id disables them.
        if (!StringUtils.isNullOrEmpty(modelId) && !modelId.contains(",")) {
            changeAttributesInfo(true);
        } else {
            changeAttributesInfo(false);
        }
        // Attribute choices belong to the previous model, so they are cleared before reloading.
        skuName = "";
        this.categoryid = categoryId;
        this.brandid = brandId;
        this.modelid = modelId;
        refreshData();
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

    private void setPropertyModelId(String modelIds) {
        // mLastPropertyId changes only when options are fetched, so the attribute popup can tell
        // that the model changed.
        mPropertyId = modelIds;
    }

    /**
     * Restores the level arrows and hides the top filter bar and its status bar placeholder.
     */
    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        ivTopLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        topScroview.setVisibility(View.GONE);
        llStatusBar.setVisibility(View.GONE);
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
        if (levelcode.equals(levelCode)) {
            return;
        }
        levelcode = levelCode;

        refreshData();
    }

    /**
     * Restores the attribute arrows and hides the top filter bar and its status bar placeholder.
     */
    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        ivTopAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        topScroview.setVisibility(View.GONE);
        llStatusBar.setVisibility(View.GONE);
    }

    @Override
    public void attributesFilterConfirm(String skuName) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        ivTopAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        this.skuName = skuName;
        // The model label is redrawn from msg: grey when the model is locked by modelname, the
        // default colour for the placeholder label, and highlighted otherwise.
        if (!TextUtils.isEmpty(modelname)) {
            tvType.setTextColor(getResources().getColor(R.color.tcccc));
        } else if ("品类型号".equals(msg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        tvType.setText(msg);
        // An empty attribute choice returns the attribute labels to the default colour.
        if (!StringUtils.isNullOrEmpty(skuName)) {
            tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
            tvTopAttributes.setTextColor(getResources().getColor(R.color.yellow3));
        } else {
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
            tvTopAttributes.setTextColor(getResources().getColor(R.color.tc333));
        }

        refreshData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        changePage = 0;
        mPosition = 0;
        if (list.size() < pagecount) {
            page += 1;
            getData(true, false);
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The footer animation is closed after 1 s whether or not a request was sent.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * Resets to page 1 and paging mode and reloads. Clearing the no-more-data flag lets load more
     * work again after a filter change. The refresh animation closes after 1 s.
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
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if(filterPopWindowUtil!=null){
            filterPopWindowUtil.destroyPopWindow();
        }
        if(levelPopWindowUtil!=null){
            levelPopWindowUtil.destroyPopWindow();
        }
        if(attributesPopWindowUtil!=null){
            attributesPopWindowUtil.destroyPopWindow();
        }
        if(mQuoteWindowUtil!=null){
            mQuoteWindowUtil.destroyPopWindow();
        }
    }

    @Override
    public void closeWindow() {

    }

    @Override
    public void confirmWindow(String goodsid, String inputPrice, String inputCount) {
        requestNormalChangePrice(goodsid, inputPrice);
    }

    @Override
    public void confirmWindow2(String goodLevelId, String inputPrice, String inputCount, String selectLabels) {

    }

    /**
     * A new change-price window is built for each tap, anchored to the tapped view, with this
     * activity as its listener.
     */
    private void clickedNomorlBid(MatchPriceBean modellistBean, View view) {
        ChangePriceWindowUtil priceWindow = new ChangePriceWindowUtil();
        priceWindow.setWindowListener(MatchPriceActivity.this);
        priceWindow.showMatchChangePriceWindow(MatchPriceActivity.this, view, modellistBean);
    }


    /**
     * 报价请求数据
     */
    private void requestNormalChangePrice(String goodsid, String price) {

        // Posts the new price for one item. On success the server message is shown and
        // getPackid(2) refreshes the header and the row at mPosition. A failure shows the message
        // in a dialog.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        requestMap.put("goodsid", goodsid);
        requestMap.put("price", price);
        GoomaHttpApi.httpRequest(this, URLs.BIDDING_MATCHUP_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(MatchPriceActivity.this, resultStr);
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
        if (requestCode == WEB_REPORT_DETAIL && resultCode == RESULT_OK && data != null) {
            // The report screen returns the row index it was opened for, so that row can be
            // refreshed the same way as after a price change.
            mPosition = data.getIntExtra("position", 0);
            getPackid(2);

        }
    }

    /**
     * Reloads the pack header and then the list. Type 1 loads page 1 normally. Any other type
     * refreshes around mPosition after a change. Nothing is loaded when the header has no data.
     */
    private void getPackid(int type) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        GoomaHttpApi.httpRequest(this, URLs.GET_PACK_HEAD_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<BidGoods> responseData = ProcessNetData.procesPackHeadInfo(resultStr);
                BidGoods datainfo = responseData.model;
                if (datainfo != null) {
                    bidGoods = datainfo;
                    setTitleViewData();
                    if (type == 1) {
                        getData(true, false);
                    } else {
                        if (isUnQuote) {
                            // In the unquoted view the changed row is removed locally first.
                            // getData(true, true) then appends one item to fill the gap and
                            // scrolls to mPosition.
                            list.remove(mPosition);
                            getData(true, true);
                        } else {
                            // The page that holds the row. For example, mPosition 49 gives page 0
                            // + 1 = 1, and mPosition 50 gives page 2.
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

    private void initTipsPop() {
        // The arrow and message views are kept in fields because each tip tap rewrites the text
        // and moves the arrow.
        View tipsView = LayoutInflater.from(this).inflate(R.layout.fixed_ask_tips, null, false);
        tvTipsMsg = tipsView.findViewById(R.id.tvMsg);
        ivArrow = tipsView.findViewById(R.id.ivArrow);
        tipsPopupWindow = new PopupWindow(tipsView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        // With a background set, focus and outside-touch let a tap outside close the tip.
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void quoteFilterDismiss() {
        ivQuoteType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        ivTopQuote.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        topScroview.setVisibility(View.GONE);
        llStatusBar.setVisibility(View.GONE);
    }

    @Override
    public void quoteFilterConfirm(QuoteStatusBean bean) {
        ivQuoteType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        if (null != bean && !"状态".equals(bean.getQuoteText())) {
            tvQuoteType.setTextColor(getResources().getColor(R.color.yellow3));
        } else {
            tvQuoteType.setTextColor(getResources().getColor(R.color.tc333));
        }
        if (isquote == bean.getQuoteStatus()) {
            return;
        }
        tvQuoteType.setText(bean.getQuoteText());
        isquote = bean.getQuoteStatus();
        // Status 0 is the unquoted view, in which a changed row is removed instead of updated in
        // place (see getPackid).
        isUnQuote = isquote == 0;
        refreshData();
    }
}
