/*
 * Shows the machines in one auction pack as a paged list, with filters for category tab, model,
 * level, attributes, sort order and saved filter sets, and lets a certified user place a bid on a
 * row. Loading runs as a chain: the server-time call starts getPackInfo, which stores the pack
 * header and then calls getData to fetch a page of rows into list. Each filter popup calls back
 * into the activity, which updates the shared filter fields (categoryid, brandid, modelid,
 * levelcode, skuName, sort) and usually calls refreshData to start again from page 1. After a bid,
 * or on return from a report screen, getPackInfo(2) refreshes either the list or only the row at
 * mPosition. Saved filter sets move through choiceList, id and the Temp baseline fields, and those
 * fields decide whether saving is allowed.
 */
package sales.guma.yx.goomasales.ui.new_pack_normal;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BidGoods;
import sales.guma.yx.goomasales.bean.BidLevel;
import sales.guma.yx.goomasales.bean.BuriedInfo;
import sales.guma.yx.goomasales.bean.MatchPriceBean;
import sales.guma.yx.goomasales.bean.MyChoiceBean;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.bean.SortFilter;
import sales.guma.yx.goomasales.bean.TimeBean;
import sales.guma.yx.goomasales.bean.TypeListBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.DialogPassinWyFirstCommon;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil2;
import sales.guma.yx.goomasales.utils.BrandModelFilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.JSONUtils;
import sales.guma.yx.goomasales.utils.LevelPopWindowGrid;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.MyChoicePopWindowUtil;
import sales.guma.yx.goomasales.utils.SortPopWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.TabLayoutUtil;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;
import sales.guma.yx.goomasales.view.ratingBar.RatingBarView;

/**
 * Implements the listener interface of each filter popup, so the popups report back here. The
 * confirm callbacks change the query fields and most of them reload the list. The reset callbacks
 * only clear fields and labels, and leave reloading to their caller.
 */
public class NewPackNormalMoreActy extends BaseActivity implements BrandModelFilterPopWindowUtil.ModelFilterListener,
        LevelPopWindowGrid.LevelListener, OnRefreshListener, OnLoadMoreListener,
        ChangePriceWindowUtil.ChangePriceWindowListener, AttributesPopWindowUtil2.AttributesFilterListener,
        BrandModelFilterPopWindowUtil.PropertyListener, AppBarLayout.OnOffsetChangedListener,
        MyChoicePopWindowUtil.ChoiceFilterListener, BrandModelFilterPopWindowUtil.ModelFilterResetListener,
        LevelPopWindowGrid.LevelResetListener, AttributesPopWindowUtil2.AttributesFilterResetListener,
        MyChoicePopWindowUtil.ChoiceFilterResetListener, BrandModelFilterPopWindowUtil.ModelFilterNameListener,
        SortPopWindowUtil.SortFilterListener, SortPopWindowUtil.SortFilterResetListener {
    /**
     * Static, so its value lives beyond one instance of the screen. The row click sets it to one
     * of two labels before opening the report screen, picked by whether the model filter still
     * shows its default text.
     */
    public static String mSearchtype = "自然浏览";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvInit)
    TextView tvInit;
    @BindView(R.id.tvOnlineCount)
    TextView tvOnlineCount;
    @BindView(R.id.tvExclusiveRate)
    TextView tvExclusiveRate;
    @BindView(R.id.tvAfterSaleRate)
    TextView tvAfterSaleRate;
    @BindView(R.id.tvShipperRate)
    TextView tvShipperRate;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.tvTitleType)
    TextView tvTitleType;
    @BindView(R.id.ratingBar)
    RatingBarView ratingBar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.footerView)
    ClassicsFooter footerView;
    @BindView(R.id.llMyChoice)
    RelativeLayout llMyChoice;
    @BindView(R.id.ivMyChoice)
    ImageView ivMyChoice;
    @BindView(R.id.llSelect)
    LinearLayout llSelect;
    @BindView(R.id.tvTotalHint)
    TextView tvTotalHint;
    @BindView(R.id.tvBottomHint)
    TextView tvBottomHint;
    @BindView(R.id.exclusiveLayout)
    LinearLayout exclusiveLayout;
    @BindView(R.id.rlTop)
    LinearLayout rlTop;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    /**
     * Index in list of the row that a bid or a report return refers to. The price button tap and
     * onActivityResult set it; refreshData, onLoadMore and the server-time callback put it back to
     * 0.
     */
    private int mPosition;
    private String packId;
    private List<MatchPriceBean> list = new ArrayList<>();
    private List<MyChoiceBean> choiceList = new ArrayList<>();

    private NewPackNormalListAdapter adapter;

    private String msg;
    private String modelname;
    private BidGoods packhHead;
    /**
     * Taken from each list response. onLoadMore fetches another page only while list.size() is
     * below this value.
     */
    private int pagecount;
    /**
     * 1-based page that getData requests. refreshData sets it back to 1 and onLoadMore raises it
     * by one; getData's failure handler undoes that raise.
     */
    private int page = 1;
    /**
     * Pack status from the header response, passed to the adapter and to the report screen.
     */
    private int status;
    private int myChoiceCount;
    private int isquote = 0;
    private String levelcode = "";
    private String skuName = "";
    /**
     * "-1" means no brand or category is chosen. saveData leaves out brandids for "-1", and
     * getPackSearchList sends "0" in place of a "-1" category.
     */
    private String brandid = "-1";
    private String categoryid = "-1";
    private String modelid = "";
    private int yellow3;
    /**
     * Starts true. getPackInfo(2) uses it to choose between removing the row at mPosition and
     * refreshing that row in place.
     */
    private boolean isUnQuote = true;
    private int flags;

    private String packtype;
    private BidLevel.Level levelBean;

    /**
     * When not 0, getData requests this page instead of page and replaces a single row. 0 means
     * normal paging.
     */
    private int changePage;

    /**
     * Model id the attribute popup should load for, next to the id it loaded last.
     * setPropertyModelId moves the old value into mLastPropertyId only when the id changes, and
     * showAttrisWindow reloads attributes only when the two differ.
     */
    private String mPropertyId = "";
    private String mLastPropertyId = "";

    /**
     * Rows per request, 50. Also used to find a row inside its page: row 73 is on page 73/50+1 =
     * 2, at offset 73-50 = 23.
     */
    private int mPageSize = Integer.parseInt("50");
    /**
     * Request code for the report screen; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int WEB_REPORT_DETAIL = 10;
    private String mTagName = "";
    private String mRecommentType;//推荐类型
    private String id = "", name = "";

    private int mPackNum;//标的数量
    private boolean isSaveFlag;//当前筛选条件与已保存的不同
    /**
     * Selections passed to the level, attribute and model popups. choiceFilterSure replaces them
     * from a saved filter, and choiceFilterReset clears them.
     */
    private List<String> selectlevelCodeList = new ArrayList<>();
    private List<String> selectAttributeList = new ArrayList<>();
    private List<String> selectedModelList = new ArrayList<>();

    private boolean isClickedTehui;
    /**
     * Filter values as they stood at the last successful save. setIvInit compares the current
     * choice against these to set isSaveFlag and isResetFlag.
     */
    private String levelcodeTemp = "";
    private String skuNameTemp = "";
    private String brandidTemp = "-1";
    private String modelidTemp = "";
    private boolean isUserCertified;

    private TextView tvTipsMsg;
    private PopupWindow lablePopupWindow;
    private ImageView ivArrow;
    private String sort = "0";
    /**
     * Both start at -1 and go out as minprice and maxprice on every list request.
     */
    private int minpriceInt = -1;
    private int maxpriceInt = -1;
    private boolean showOfferPriceGuide = true;
    private SortFilter mCurentSortFilter;
    private BrandModelFilterPopWindowUtil filterPopWindowUtil;
    private LevelPopWindowGrid levelPopWindowUtil;
    private AttributesPopWindowUtil2 attributesPopWindowUtil;
    private MyChoicePopWindowUtil myChoicePopWindowUtil;
    private SortPopWindowUtil sortPopWindowUtil;
    /**
     * reset() does nothing unless this is set. setIvInit sets it, choiceFilterSure sets it, and
     * the delete message sets it.
     */
    private boolean isResetFlag;
    private boolean isAttributesEnabled;
    /**
     * Set after a save and on EventBus messages. The next tap on the saved-filter button then
     * reloads choiceList before the window opens.
     */
    private boolean isChoiceListNeedRefresh;

    /**
     * Filter data for the pack. The model, level and sort windows do not open while it is null.
     */
    private SearchPackData mSearchPackData;
    private int tcccc;
    private int tc333;

    private PopupWindow recPopupWindow;
    private int recomendType;
    private int bidprice;
    private CountDownTimer countDownTimer;
    private PopupWindow tipsPopupWindow;
    private boolean isShowPopupWindow;
    private boolean isExpand;
    private boolean addBuryed;

    /**
     * ButterKnife.bind must run before initData, because initData writes into bound views such as
     * ratingBar and tvType. initView must create the adapter before initListener attaches the
     * child-click listener to it. Each of the last four calls starts a network request, and their
     * callbacks fill the list, the filter data, the saved filters and the category tabs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pack_normal_more);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
        isUserCertified = isUserCertified();
        initView();
        initPopupwindow();
        initListener();
        getCurrentTime();
        getPackSearchList(null);
        getChoiceList(false);
        initTypeView();
    }

    /**
     * Reads certification again each time the screen comes back to the front, so the price
     * button's check uses the current value.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isUserCertified = isUserCertified();
    }

    /**
     * Gets EventBus Message posts on the main thread. what 1 carries the id of a deleted saved
     * filter; if that filter is the one applied now, every filter is reset and the list reloads.
     * what 2 only marks choiceList stale. Any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMessage(Message message) {
        if (message.what == 1) {
            isChoiceListNeedRefresh = true;
            String deleteId = (String) message.obj;
            if (id.equals(deleteId)) {
                // Must be set before reset(), because reset() returns at once without it.
                isResetFlag = true;
                reset();
            }
        } else if (message.what == 2) {
            isChoiceListNeedRefresh = true;
            MyChoiceBean myChoiceBean = (MyChoiceBean) message.obj;
        }
    }

    /**
     * verticalOffset is 0 or negative as the bar collapses. With a scroll range of 300 and an
     * offset of -120, 120 < 300, so isExpand is true; at -300 it becomes false.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float header_height = appBarLayout.getTotalScrollRange();
        isExpand = Math.abs(verticalOffset) < header_height;
    }

    @Override
    public void closeWindow() {

    }

    /**
     * Called when the price window confirms. It sends the bid, then logs a tracking event for the
     * row at mPosition. The event map comes from three JSON-to-map conversions, and HashMap.putAll
     * overwrites on clashes: a key found in several sources takes the pack header's value first,
     * then the buried info's, and the row's last.
     */
    @Override
    public void confirmWindow(String goodLevelId, String inputPrice, String inputCount) {
        requestNormalChangePrice(goodLevelId, inputPrice);
        BuriedInfo buriedInfo = new BuriedInfo.Builder().setUserId(globalContext.getProperty("user_phone"))
                .setBidPrice(inputPrice)
                .setDatetime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                .setFiltrateId(mRecommentType)
                .build();

        String buryName = "PXP-1835,【竞拍专场】机器报告出价次数";
        // Relies on mPosition set by the price-button tap that opened this window.
        MatchPriceBean modellistBean = list.get(mPosition);
        String itemStr = new Gson().toJson(modellistBean);
        String buriedInfoStr = new Gson().toJson(buriedInfo);
        String packHeadStr = new Gson().toJson(packhHead);

        HashMap<String, String> allMap = new HashMap<>();
        allMap.putAll(JSONUtils.json2Map(itemStr));
        allMap.putAll(JSONUtils.json2Map(buriedInfoStr));
        allMap.putAll(JSONUtils.json2Map(packHeadStr));
        addBuried(buryName, allMap);
    }

    @Override
    public void confirmWindow2(String goodLevelId, String price, String quoteresult, String selectLabels) {
        LogUtils.e("confirmWindow2");
    }

    /**
     * Builds a new price window for each tap and registers this activity, so confirmWindow
     * receives the entered price.
     */
    private void clickedNomorlBid(MatchPriceBean modellistBean, View view) {
        ChangePriceWindowUtil priceWindow = new ChangePriceWindowUtil();
        priceWindow.setWindowListener(this);
        priceWindow.showNewPackNormalChangePriceWindow(this, view, modellistBean);
    }

    /**
     * Runs after initData, so hiding llMyChoice here overrides the visibility initData chose. With
     * load-more off for content that does not fill the screen, a short first page cannot trigger
     * onLoadMore.
     */
    private void initView() {
        footerView.setTextSizeTitle(13);
        recyclerView.setNestedScrollingEnabled(false);
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2), yellow3);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // getData fills list and then tells this adapter which rows changed.
        adapter = new NewPackNormalListAdapter(R.layout.pack_detail_item, list);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        sortFilterLayout.setVisibility(View.VISIBLE);
        tvInit.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
        llMyChoice.setVisibility(View.GONE);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        // Handles three child views in a row: the price button, the row body that opens the
        // report, and the question icon that toggles a tip popup.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                int viewId = view.getId();
                final MatchPriceBean modellistBean = list.get(position);

                if (viewId == R.id.tvChangePrice) {
                    // Uncertified users get the sign-contract dialog. Certified users who must
                    // re-sign get the re-contract dialog, and only the rest reach the price
                    // window.
                    if (isUserCertified) {
                        if (isNeedReContract()) {
                            showReContractDialog(getReContractDialogType());
                            return;
                        }

                        // Stored before any dialog, so confirmWindow, reached later through the
                        // price window, reads the tapped row.
                        mPosition = position;
                        // When the first-time hint is due, the price window opens only after that
                        // dialog is dismissed; otherwise it opens at once.
                        if (DialogPassinWyFirstCommon.isShowWyueHintFirstDialog(NewPackNormalMoreActy.this)) {
                            DialogPassinWyFirstCommon.showDialog(NewPackNormalMoreActy.this, new DialogPassinWyFirstCommon.OnDismissDialogListener() {
                                @Override
                                public void hintDialogDismiss() {
                                    clickedNomorlBid(modellistBean, view);
                                }
                            });
                        } else {
                            clickedNomorlBid(modellistBean, view);
                        }
                    } else {
                        showSignContractDialog();
                    }
                } else if (viewId == R.id.rlCommon) {
                    mSearchtype = "型号".equals(tvType.getText().toString()) ? "自然浏览" : "机型筛选项搜索进入";
                    UIHelper.goNewPackNormalReportActy(NewPackNormalMoreActy.this, status, modellistBean, WEB_REPORT_DETAIL, position);
                    // The like-score event is sent only for rows with a positive score; the click
                    // event below is sent for every row.
                    if (modellistBean.getLikescore() > 0) {
                        addBuried(modellistBean.getGoodsid(),
                                modellistBean.getModelid(), modellistBean.getBrandid(),
                                levelcode, modellistBean.getLikescore());
                    }

                    String modelBeanJsonStr = new Gson().toJson(modellistBean);
                    String packHeadJsonStr = new Gson().toJson(packhHead);

                    HashMap<String, String> modelBeanMap = JSONUtils.json2Map(modelBeanJsonStr);
                    HashMap<String, String> packHeadMap = JSONUtils.json2Map(packHeadJsonStr);

                    HashMap<String, String> allMap = new HashMap<>();
                    allMap.putAll(modelBeanMap);
                    allMap.putAll(packHeadMap);
                    // Put after both putAll calls, so it replaces any filtrateid key that came
                    // from the row or the header.
                    allMap.put("filtrateid", mRecommentType);

                    addBuried("PXP-1740,点击【竞拍专场】的每个机型", allMap);
                } else if (viewId == R.id.ivQuestionTip) {
                    ImageView icon = (ImageView) view.findViewById(R.id.ivQuestionTip);
                    // The tip popup is created on first use, and the same instance is reused after
                    // that.
                    if (lablePopupWindow == null) {
                        initTipsPop();
                    }
                    if (lablePopupWindow.isShowing()) {
                        lablePopupWindow.dismiss();
                    } else {
                        // One of two fixed explanations is shown, chosen by whether the row's
                        // levellable contains a given tag.
                        String msg;
                        if (modellistBean.getLevellable().contains("新手期")) {
                            msg = "指用户入驻拍闲品不足10天";
                        } else {
                            msg = "指用户近30天内竞拍场机器上新总数量小于10台(已流拍、下架、重复上拍的不计算在内)";
                        }
                        tvTipsMsg.setText(msg);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Moves the popup's arrow under the icon's centre. With a left of 100px,
                        // 8dp as 24px at density 3 and a width of 40px, the margin is 100+24+20 =
                        // 144px.
                        layoutParams.leftMargin = icon.getLeft() + DensityUtils.dp2px(NewPackNormalMoreActy.this, 8) + icon.getWidth() / 2;
                        ivArrow.setLayoutParams(layoutParams);
                        lablePopupWindow.showAsDropDown(icon);
                    }
                }
            }
        });


    }

    /**
     * Marks the current sort filter as closed and stores a global flag keyed by its label. Three
     * labels have their own keys, and any other label uses the fourth key.
     */
    private void closeLableHintLayout() {
        mCurentSortFilter.setClickedClose(true);
        String lable = mCurentSortFilter.getSortStr();
        if ("官方质检".equals(lable)) {
            globalContext.setProperty("click_gf_inspect", Boolean.toString(true));
        } else if ("非拆质检".equals(lable)) {
            globalContext.setProperty("click_fc_inspect", Boolean.toString(true));
        } else if ("官方授权质检".equals(lable)) {
            globalContext.setProperty("click_gfsq_inspect", Boolean.toString(true));
        } else {
            globalContext.setProperty("click_sj_inspect", Boolean.toString(true));
        }
    }

    /**
     * Reads colours and intent extras and sets up the header views. A model name in the intent
     * fixes the screen to that model; without one, the model filter stays open to choose.
     */
    private void initData() {
        yellow3 = getResources().getColor(R.color.yellow3);
        tcccc = getResources().getColor(R.color.tcccc);
        tc333 = getResources().getColor(R.color.tc333);

        Intent intent = getIntent();
        flags = intent.getFlags();

        packId = intent.getStringExtra("packId");
        packtype = intent.getStringExtra("packtype");

        levelBean = (BidLevel.Level) intent.getSerializableExtra("level");

        // The seller level block is filled only when a level came with the intent. The same object
        // later adds saleuserid to each list request.
        if (levelBean != null) {
            ratingBar.setRating(levelBean.level);
            ratingBar.setStarClickable(false);

            SpanUtils.with(tvAfterSaleRate).append("售后率： ").append("≤" + levelBean.returnrate + "%").setForegroundColor(getResources().getColor(R.color.yellow1))
                    .create();

            SpanUtils.with(tvShipperRate).append("发货率： ").append("≥" + levelBean.deliveryrate + "%").setForegroundColor(getResources().getColor(R.color.yellow1))
                    .create();

            SpanUtils.with(tvOnlineCount).append("在线数量： ").append("" + levelBean.shelfnumber).setForegroundColor(getResources().getColor(R.color.yellow1))
                    .create();
        }

        attributesFilterLayout.setVisibility(View.VISIBLE);
        // Fixed-model mode: the model filter is greyed and disabled, attributes are enabled, and
        // the model id from the intent serves both the list query and the attribute popup.
        if (!TextUtils.isEmpty(modelname = getIntent().getStringExtra("modelname"))) {
            llMyChoice.setVisibility(View.GONE);
            tvType.setText(modelname);
            tvType.setTextColor(tcccc);
            ivType.setImageResource(R.mipmap.choose_normal);
            modelFilterLayout.setEnabled(false);
            modelFilterLayout.setClickable(false);
            changeAttributesInfo(true);

            msg = modelname;
            mPropertyId = modelid = intent.getStringExtra("modelid");
        } else {
            llMyChoice.setVisibility(View.VISIBLE);
            tvType.setTextColor(tc333);
            ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            modelFilterLayout.setEnabled(true);
            modelFilterLayout.setClickable(true);
            changeAttributesInfo(false);
            // A missing or empty category extra becomes "-1". Any other id shows its category name
            // in the model label.
            if (StringUtils.isNullOrEmpty(categoryid = intent.getStringExtra("categoryid"))) {
                categoryid = "-1";
            }
            if (!categoryid.equals("-1")) {
                tvType.setText(getCategoryName());
                tvType.setTextColor(yellow3);
            } else {
                tvType.setText("型号");
            }
        }
    }

    /**
     * Builds the save-tips popup. It is focusable and accepts outside touches, so a tap outside
     * closes it.
     */
    private void initPopupwindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.save_tips, null, false);
        TextView tvMsg = view.findViewById(R.id.tvMsg);
        tvMsg.setText("保存常用筛选条件\n方便您一键筛选所需物品");
        tipsPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Maps category ids "0", "1", "2" and "3" to display names. Any other id, "-1" included, gives
     * an empty string.
     */
    private String getCategoryName() {
        String name = "";
        if ("0".equals(categoryid)) {
            name = "手机";
        } else if ("1".equals(categoryid)) {
            name = "平板";
        } else if ("3".equals(categoryid)) {
            name = "单反相机";
        } else if ("2".equals(categoryid)) {
            name = "笔记本";
        }
        return name;
    }

    /**
     * Each popup button opens its window after a 150ms delay posted on a new Handler. The record,
     * save and back buttons act at once.
     */
    @OnClick({R.id.modelFilterLayout, R.id.levelFilterLayout, R.id.attributesFilterLayout, R.id.llMyChoice,
            R.id.tvOfferPriceRecord, R.id.tvSave, R.id.sortFilterLayout, R.id.ivLeft})
    public void click(final View view) {
        switch (view.getId()) {
            case R.id.modelFilterLayout:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showModelWindow(view);
                    }
                }, 150);
                break;
            case R.id.levelFilterLayout:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLevelWindow(view);
                    }
                }, 150);
                break;
            case R.id.attributesFilterLayout:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAttributesEnabled) {
                            showAttrisWindow(view);
                        } else {
                            ToastUtil.showToastMessage(getApplicationContext(), "请选择一个型号后再筛选属性");
                        }
                    }
                }, 150);
                break;
            case R.id.llMyChoice:
                // When the saved list is stale it is reloaded first; getChoiceList(true) then
                // opens the window itself once the data arrives.
                if (isChoiceListNeedRefresh) {
                    isChoiceListNeedRefresh = false;
                    getChoiceList(true);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showChoiceWindow(view);
                        }
                    }, 150);
                }
                break;
            case R.id.tvOfferPriceRecord://出价记录
                // Pack type "19" opens the VIP bid-record screen; every other type opens the
                // normal bid-record list.
                if (packtype.equals("19")) {
                    UIHelper.goVipPriceRecordActy(this);
                } else {
                    UIHelper.goNormalGoodsActy(this, 0);
                }
                break;
            case R.id.sortFilterLayout:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSortWindow(sortFilterLayout);
                    }
                }, 150);
                break;
            case R.id.tvSave:
                // The save button does nothing unless the current filters differ from the last
                // saved set. An empty id means nothing is applied, so a new set is created;
                // otherwise the user picks between updating and creating.
                if (isSaveFlag) {
                    if (StringUtils.isNullOrEmpty(id)) {
                        showSaveDialog();
                    } else {
                        showUpdateDialog();
                    }
                }
                break;
            case R.id.ivLeft:
                // Logs an exit event with the pack header's fields before closing.
                String name = "PXP-1836,【竞拍专场】退出记录";
                String packHeadStr = new Gson().toJson(packhHead);
                addBuried(name, JSONUtils.json2Map(packHeadStr));
                finish();
                break;
        }
    }


    /**
     * Closes the level, attribute and saved-filter windows first, so only one filter window shows
     * at a time. The model window is built lazily from mSearchPackData, and each call toggles it.
     * modelFiterDismiss puts the down arrow back when it closes.
     */
    private void showModelWindow(View view) {
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        if (myChoicePopWindowUtil != null) {
            myChoicePopWindowUtil.dismisFilterPopWindow();
        }

        if (mSearchPackData == null) {
            return;
        }
        if (filterPopWindowUtil == null) {
            filterPopWindowUtil = new BrandModelFilterPopWindowUtil(NewPackNormalMoreActy.this, mSearchPackData);
            filterPopWindowUtil.setmListener(NewPackNormalMoreActy.this);
            filterPopWindowUtil.setModelFilterResetListener(NewPackNormalMoreActy.this);
            filterPopWindowUtil.setModelFilterNameListener(NewPackNormalMoreActy.this);
            filterPopWindowUtil.setmPropertyListener(this);
        }
        if (filterPopWindowUtil.isPopWindowShowing()) {
            filterPopWindowUtil.dismisFilterPopWindow();
        } else {
            filterPopWindowUtil.showFilterPopWindow(view);
            ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }


    /**
     * The level window gets selectlevelCodeList only when it is created. Later selections from a
     * saved filter reach it through updateList in choiceFilterSure.
     */
    private void showLevelWindow(View view) {
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        if (myChoicePopWindowUtil != null) {
            myChoicePopWindowUtil.dismisFilterPopWindow();
        }

        if (mSearchPackData == null) {
            return;
        }
        if (levelPopWindowUtil == null) {
            levelPopWindowUtil = new LevelPopWindowGrid(NewPackNormalMoreActy.this, selectlevelCodeList);
            levelPopWindowUtil.setOnLevelListener(NewPackNormalMoreActy.this);
            levelPopWindowUtil.setOnLevelResetListener(this);
        }
        if (levelPopWindowUtil.isPopWindowShowing()) {
            levelPopWindowUtil.dismisFilterPopWindow();
        } else {
            levelPopWindowUtil.showFilterPopWindow(view);
            ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }

    /**
     * Unlike the other windows, this one does not wait for mSearchPackData, because it loads by
     * packId and mPropertyId.
     */
    private void showAttrisWindow(View view) {
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if (myChoicePopWindowUtil != null) {
            myChoicePopWindowUtil.dismisFilterPopWindow();
        }

        // First open: loads attributes for mPropertyId with the saved selection and records that
        // id as loaded. modelid is set to the same value, which changes the next list query.
        if (attributesPopWindowUtil == null) {
            attributesPopWindowUtil = new AttributesPopWindowUtil2(this);
            attributesPopWindowUtil.showFilterPopWindow(view, packId, mPropertyId, true, selectAttributeList);
            attributesPopWindowUtil.setOnAttributesListener(this);
            attributesPopWindowUtil.setOnAttributesResetListener(this);
            mLastPropertyId = modelid = mPropertyId;
        } else if (attributesPopWindowUtil.isPopWindowShowing()) {
            attributesPopWindowUtil.dismisFilterPopWindow();
            return;
        } else {
            // Same model as last time: reopens with the shorter call and false. A changed model
            // uses the call with true and the selection, and records the new id.
            if (mPropertyId.equals(mLastPropertyId)) {
                attributesPopWindowUtil.showFilterPopWindow(view, packId, mPropertyId, false);
            } else {
                attributesPopWindowUtil.showFilterPopWindow(view, packId, mPropertyId, true, selectAttributeList);
                mLastPropertyId = modelid = mPropertyId;
            }
        }
        ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
    }

    /**
     * Passes choiceList to the window on every open, so a window built earlier shows the latest
     * saved sets.
     */
    private void showChoiceWindow(View view) {
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }

        if (myChoicePopWindowUtil == null) {
            myChoicePopWindowUtil = new MyChoicePopWindowUtil(NewPackNormalMoreActy.this, choiceList);
            myChoicePopWindowUtil.setMyChoiceFilterListener(this);
            myChoicePopWindowUtil.setMyChoiceFilterResetListener(this);
        } else {
            myChoicePopWindowUtil.updateList(choiceList);
        }
        if (myChoicePopWindowUtil.isPopWindowShowing()) {
            myChoicePopWindowUtil.dismisFilterPopWindow();
        } else {
            myChoicePopWindowUtil.showFilterPopWindow(view);
            ivMyChoice.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }

    /**
     * Runs only when isResetFlag is set. Each filter is reset through its popup if one exists,
     * otherwise by restoring default labels. Both flags are then cleared and the list reloads from
     * page 1.
     */
    private void reset() {
        if (isResetFlag) {
            if (filterPopWindowUtil != null) {
                filterPopWindowUtil.reset();
            } else {
                tvType.setText("型号");
                tvType.setTextColor(tc333);
                ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            }

            if (levelPopWindowUtil != null) {
                levelPopWindowUtil.reset();
            } else {
                tvLevel.setText("等级");
                tvLevel.setTextColor(tc333);
                ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            }

            if (attributesPopWindowUtil != null) {
                attributesPopWindowUtil.reset();
            } else {
                changeAttributesInfo(false);
            }

            if (myChoicePopWindowUtil != null) {
                myChoicePopWindowUtil.reset();
            } else {
                choiceFilterReset();
            }
            isResetFlag = false;
            isSaveFlag = false;
            refreshData();
        }
    }

    /**
     * The confirm button saves again under the current name, with the current id in the request.
     * The cancel button, relabelled to create, opens the name dialog, but only while fewer than 10
     * sets exist.
     */
    private void showUpdateDialog() {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        final TextView tvContent = dlg.getTvContent();
        tvContent.setText(Html.fromHtml("是否更新已保存的<font color='#ff003c'>" + name + "</font>?"));
        final TextView tvCancel = dlg.getTvCancel();
        tvCancel.setText("新建");
        tvCancel.setTextColor(getResources().getColor(R.color.blue2));
        final TextView tvOk = dlg.getTvOk();
        tvOk.setText("更新");
        tvOk.setTextColor(getResources().getColor(R.color.blue2));

        dlg.setOkClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveData(name);
                dlg.dismiss();
            }
        });

        dlg.setCancelClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // At myChoiceCount 9 the name dialog opens; at 10 only the limit toast shows.
                if (myChoiceCount < 10) {
                    showSaveDialog();
                } else {
                    ToastUtil.showToastMessage(getApplicationContext(), "最多只能添加10条哦");
                }
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * Asks for a name for a new saved filter. The name is trimmed; empty names and exact matches
     * with an existing name are rejected, and the dialog stays open.
     */
    private void showSaveDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.rename_item, null, false);
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        final EditText etContent = (EditText) view.findViewById(R.id.etContent);
        TextView tvSure = (TextView) view.findViewById(R.id.tvSure);

        final CustomDialog dialog = new CustomDialog(this, view);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString().trim();
                if (StringUtils.isNullOrEmpty(content)) {
                    ToastUtil.showToastMessage(getApplicationContext(), "名称不能为空");
                    return;
                } else {
                    for (int i = 0; i < choiceList.size(); i++) {
                        if (content.equals(choiceList.get(i).getName())) {
                            ToastUtil.showToastMessage(getApplicationContext(), "筛选条件名称重复");
                            return;
                        }
                    }
                    dialog.dismiss();
                    // Clearing id makes saveData send an empty id, so the save goes through as a
                    // new entry.
                    id = "";
                    saveData(content);
                }
            }
        });
        dialog.showAtCenter();
    }

    /**
     * Sends the current filters under the given name. Brand is left out when "-1", and model,
     * level and attributes are left out when empty. On success it stores the returned id and
     * count, clears the save flag and copies the current values into the Temp baselines that
     * setIvInit compares with.
     */
    private void saveData(final String content) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("id", id);
        requestMap.put("name", content);
        requestMap.put("categoryid", categoryid);
        if (!"-1".equals(brandid)) {
            requestMap.put("brandids", brandid);
        }
        if (!StringUtils.isNullOrEmpty(modelid)) {
            requestMap.put("modelids", modelid);
        }
        if (!StringUtils.isNullOrEmpty(levelcode)) {
            requestMap.put("levelcodes", levelcode);
        }
        if (!StringUtils.isNullOrEmpty(skuName)) {
            requestMap.put("skunames", skuName);
        }

        GoomaHttpApi.httpRequest(NewPackNormalMoreActy.this, URLs.SUBMIT_BIDDING_SEARCH, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<MyChoiceBean> responseData = ProcessNetData.processAddMyChoiceBean(resultStr);
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                MyChoiceBean myChoiceBean = responseData.model;
                id = myChoiceBean.getId();
                myChoiceCount = myChoiceBean.getNumber();
                isChoiceListNeedRefresh = true;
                isSaveFlag = false;
                name = content;

                brandidTemp = brandid;
                modelidTemp = modelid;
                levelcodeTemp = levelcode;
                skuNameTemp = skuName;
                globalContext.setProperty("true", Boolean.toString(true));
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
     * Fetches the pack's counts and keeps the number field in mPackNum.
     */
    private void getPackNumInfo() {
        requestMap = new TreeMap<String, String>();
        requestMap.put("packid", packId);

        GoomaHttpApi.httpRequest(NewPackNormalMoreActy.this, URLs.FLASH_GET_BID_NUM, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                String[] strArray = {"number", "quotenumber"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(NewPackNormalMoreActy.this, resultStr, strArray);
                HashMap<String, String> map = responseData.getDatainfo();
                String numberStr = map.get(strArray[0]);
                mPackNum = Integer.parseInt(numberStr);
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * Switches the attribute filter on or off. The attribute button checks isAttributesEnabled and
     * shows a toast instead of the window when it is off.
     */
    private void changeAttributesInfo(boolean isEnabled) {
        if (isEnabled) {
            isAttributesEnabled = true;
            tvAttributes.setTextColor(tc333);
            ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        } else {
            isAttributesEnabled = false;
            tvAttributes.setTextColor(tcccc);
            ivAttributes.setImageResource(R.mipmap.choose_normal);
        }
    }

    /**
     * Starts the first list load. Only a response with errcode 0 resets the row position and
     * paging and calls getPackInfo(1) and getPackNumInfo, so a failed time call leaves the list
     * empty.
     */
    private void getCurrentTime() {
        requestMap = new TreeMap<String, String>();
        GoomaHttpApi.httpRequest(NewPackNormalMoreActy.this, URLs.GET_SERVER_TIME, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<TimeBean> responseData = ProcessNetData.processTimeInfo(NewPackNormalMoreActy.this, resultStr);

                if (responseData.getErrcode() == 0) {
                    TimeBean timeBean = responseData.getDatainfo();
                    mPosition = 0;
                    changePage = 0;
                    getPackInfo(1);
                    getPackNumInfo();
                }

            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * Requests one page of rows with every active filter. allRefresh false replaces only the row
     * at mPosition; allRefresh true with isQuoteFromPopWindow refills after a removed row;
     * allRefresh true alone appends or replaces a whole page.
     */
    private void getData(final boolean allRefresh, final boolean isQuoteFromPopWindow) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("packid", packId);
        // A nonzero changePage means a single-row refresh, so that page is fetched instead of the
        // paging cursor.
        if (changePage != 0) {
            requestMap.put("page", String.valueOf(changePage));
        } else {
            requestMap.put("page", String.valueOf(page));
        }
        // Holds the page as it stood when the request was sent, so the response can tell whether
        // paging was reset while it was in flight.
        final int requestPage = page;
        requestMap.put("pagesize", String.valueOf(mPageSize));

        if (!StringUtils.isNullOrEmpty(levelcode)) {
            requestMap.put("levelcodes", levelcode);
        }

        // brandid and categoryid hold "-1" when nothing is chosen. "-1" is not empty, so it is
        // still sent.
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
        requestMap.put("isquote", String.valueOf(isquote));

        requestMap.put("tag", mTagName);
        requestMap.put("type", String.valueOf(recomendType));

        requestMap.put("orderby", sort);
        if (!StringUtils.isNullOrEmpty(mRecommentType)) {
            requestMap.put("modeltype", mRecommentType);
        }
        requestMap.put("minprice", String.valueOf(minpriceInt));
        requestMap.put("maxprice", String.valueOf(maxpriceInt));
        if (isClickedTehui) {
            requestMap.put("labeltype", "特惠");
        }
        // When levelBean came with the starting intent, its userid is sent as saleuserid.
        if (levelBean != null) {
            requestMap.put("saleuserid", levelBean.userid);
        }

        GoomaHttpApi.httpRequest(NewPackNormalMoreActy.this, URLs.GET_BIDDING_MATCHUP_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Drops late responses: if page 3 was requested and a refresh has since set page
                // to 1, then 3 > 1 and the response is ignored.
                if (requestPage > page) return;
                ResponseData<List<MatchPriceBean>> responseData = ProcessNetData.disposeResponseList(MatchPriceBean.class, resultStr);
                List<MatchPriceBean> modellist = responseData.model;
                pagecount = responseData.getPagecount();
                int size = modellist.size();
                // A page-1 response always replaces the whole list. An empty result shows the
                // empty view and turns off load-more.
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
                    tvBottomHint.setVisibility(View.VISIBLE);
                    if (allRefresh) {
                        if (size > 0) {
                            // After getPackInfo removed one row, only the last row of a full page
                            // (size 50) is appended, putting the list back to its length before
                            // the removal. A short page appends nothing.
                            if (isQuoteFromPopWindow) {
                                if (size == mPageSize) {
                                    list.add(modellist.get(mPageSize - 1));
                                }
                            } else {
                                list.addAll(modellist);
                            }
                        }
                    } else {
                        // Maps the list index to the index inside the fetched page: mPosition 73
                        // with changePage 2 reads modellist entry 73 - 1*50 = 23.
                        list.set(mPosition, modellist.get(mPosition - (changePage - 1) * mPageSize));
                    }
                }
                adapter.setStatus(status);
                adapter.setShowRecomendTag(recomendType == 2);
                // A full refresh redraws everything and, after a removal, scrolls back to the row
                // the user was on. A single-row refresh redraws only that row.
                if (allRefresh) {
                    adapter.notifyDataSetChanged();
                    if (isQuoteFromPopWindow) {
                        recyclerView.scrollToPosition(mPosition);
                    }
                } else {
                    adapter.notifyItemChanged(mPosition);
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(NewPackNormalMoreActy.this, msg);
                // Undoes onLoadMore's page++, so the same page is requested again on the next
                // load-more.
                if (allRefresh && !isQuoteFromPopWindow && page > 1) {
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
     * Loads the pack header, updates status, the bid total and the summary line, then loads rows.
     * flag 1 reloads the list; any other flag follows a bid or a report return and works on the
     * row at mPosition. A null header stops the chain, and no rows are requested.
     */
    private void getPackInfo(final int flag) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("packid", packId);

        GoomaHttpApi.httpRequest(NewPackNormalMoreActy.this, URLs.GET_PACK_HEAD_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<BidGoods> responseData = ProcessNetData.procesPackHeadInfo(resultStr);
                BidGoods bidGoods = responseData.model;
                if (bidGoods != null) {
                    packhHead = bidGoods;
                    bidprice = packhHead.getBidprice();
                    status = packhHead.getStatus();

                    tvTotalHint.setText("本场出价" + packhHead.getBidnumber() + "件，合计¥" + bidprice);

                    if (flag == 1) {
                        getData(true, false);
                    } else {
                        // With isUnQuote set, the row is taken out of list before getData refills
                        // the page; otherwise only that row is fetched again.
                        if (isUnQuote) {
                            list.remove(mPosition);
                            getData(true, true);
                        } else {
                            // Page that holds the row: mPosition 73 gives 73/50+1 = 2, and
                            // mPosition 49 gives page 1.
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
     * Switches between the list and the empty view, and shows the bottom hint only when there are
     * rows.
     */
    private void setVisi(boolean isVisible) {
        if (isVisible) {
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            tvBottomHint.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            tvBottomHint.setVisibility(View.GONE);
        }
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" time to epoch milliseconds in the default time zone. A text
     * that cannot be parsed prints the stack trace and returns 0.
     */
    private long getLongTime(String time) {
        long timeL = 0;
        SimpleDateFormat sDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            date = sDateFormat.parse(time);
            timeL = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeL;
    }

    /**
     * Splits a span in milliseconds into hours, minutes and seconds, with days folded into hours.
     * 90061000 ms is 1 day, 1 hour, 1 minute and 1 second, giving [25, 1, 1].
     */
    private Long[] getDatePoor(long between) {
        long dayMillis = 24 * 60 * 60 * 1000;
        long hourMillis = 60 * 60 * 1000;
        long minuteMillis = 60 * 1000;
        long secondMillis = 1000;
        long day = between / (dayMillis);
        long hour = (between % (dayMillis) / (hourMillis));
        long minute = (between % (dayMillis) % (hourMillis) / (minuteMillis));
        long second = ((between % (dayMillis) % (hourMillis)) % (minuteMillis) / secondMillis);
        Long[] list = new Long[3];
        list[0] = hour + day * 24;
        list[1] = minute;
        list[2] = second;
        return list;
    }

    /**
     * Sends a like-score tracking event for a row. The row fields go as one JSON string under
     * content, with the pack id as outid, and the response is ignored.
     */
    private void addBuried(String goodslevelid, String modelid, String brandid, String levelcode, double likescore) {
        requestMap = new TreeMap<>();
        requestMap.put("name", "竞拍猜你想买");
        requestMap.put("outid", packId);
        JSONObject json = new JSONObject();
        try {
            json.put("goodslevelid", goodslevelid);
            json.put("modelid", modelid);
            json.put("brandid", brandid);
            json.put("levelcode", levelcode);
            json.put("likescore", likescore);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestMap.put("content", json.toString());

        GoomaHttpApi.httpRequest(this, URLs.ADD_BURIED, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {

            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * Submits a bid price for one goods entry of the pack. A response with errcode 0 shows its
     * message and runs getPackInfo(2) to update the header and the affected row. A failure shows
     * the message in a dialog.
     */
    private void requestNormalChangePrice(final String goodsLevelId, final String price) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("packid", packId);
        requestMap.put("goodsid", goodsLevelId);
        requestMap.put("price", price);

        GoomaHttpApi.httpRequest(NewPackNormalMoreActy.this, URLs.BIDDING_MATCHUP_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(NewPackNormalMoreActy.this, resultStr);

                if (responseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    getPackInfo(2);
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

    /**
     * Loads the filter data for the pack and the current category; "-1" is sent as category "0".
     * With a saved filter passed in, the result is applied through dealPackList; otherwise an
     * existing model window is told that the category changed.
     */
    private void getPackSearchList(final MyChoiceBean myChoiceBean) {
        requestMap = new TreeMap<String, String>();
        requestMap.put("packid", packId);
        requestMap.put("islightning", "0");
        final String categoryidTemp = !"-1".equals(categoryid) ? categoryid : "0";
        requestMap.put("category", categoryidTemp);

        GoomaHttpApi.httpRequest(NewPackNormalMoreActy.this, URLs.SEARCH_PACK_DATA, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processPackSearchData(NewPackNormalMoreActy.this, resultStr);
                mSearchPackData = responseData.getDatainfo();
                if (mSearchPackData != null) {
                    mSearchPackData.setPackId(packId);
                    mSearchPackData.setCategoryId(categoryidTemp);
                    // packtype comes from the intent as text and is stored as a number in the
                    // filter data.
                    mSearchPackData.setmPackType(Integer.parseInt(packtype));
                    // Stays -1 until a category tab is selected, and the name is copied only after
                    // that.
                    if (mCategorySelectedPostion >= 0) {
                        mSearchPackData.setCategoryName(typeList.get(mCategorySelectedPostion).getCategoryname());
                    }
                    if (myChoiceBean != null) {
                        dealPackList(myChoiceBean);
                    } else if (filterPopWindowUtil != null) {
                        filterPopWindowUtil.afterClickedCategory(mSearchPackData);
                    }
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * Pushes the applied saved filter into the model window's data: modelid "12,15" becomes the
     * selection ["12", "15"], and an empty modelid gives an empty selection. The model window is
     * built here if it does not exist yet, otherwise its data is replaced.
     */
    private void dealPackList(MyChoiceBean myChoiceBean) {
        if (!StringUtils.isNullOrEmpty(modelid)) {
            List<String> modelIdList = Arrays.asList(modelid.split(","));
            selectedModelList = new ArrayList<>(modelIdList);
        } else {
            selectedModelList = new ArrayList<>();
        }
        mSearchPackData.setBrandid(brandid);
        mSearchPackData.setModelid(modelid);
        mSearchPackData.setModelname(myChoiceBean.getShowmodelnames());
        mSearchPackData.setSelectedModelList(selectedModelList);

        if (filterPopWindowUtil == null) {
            filterPopWindowUtil = new BrandModelFilterPopWindowUtil(NewPackNormalMoreActy.this, mSearchPackData);
            filterPopWindowUtil.setmListener(NewPackNormalMoreActy.this);
            filterPopWindowUtil.setModelFilterResetListener(NewPackNormalMoreActy.this);
            filterPopWindowUtil.setModelFilterNameListener(NewPackNormalMoreActy.this);
            filterPopWindowUtil.setmPropertyListener(this);
        } else {
            filterPopWindowUtil.updateList(mSearchPackData);
        }
    }

    /**
     * Reloads the user's saved filter sets into choiceList and marks as checked the one whose id
     * matches the applied id. myChoiceCount is taken from pagecount and drives the limit of 10 in
     * showUpdateDialog.
     */
    private void getChoiceList(final boolean isShow) {
        requestMap = new TreeMap<String, String>();
        GoomaHttpApi.httpRequest(this, URLs.GET_BIDDING_SEARCH_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<MyChoiceBean>> responseData = ProcessNetData.processMyChoiceBean(resultStr);
                // This local list hides the field of the same name, so the row list is not touched
                // here.
                List<MyChoiceBean> list = responseData.model;
                myChoiceCount = responseData.getPagecount();
                choiceList.clear();

                for (int i = 0; i < list.size(); i++) {
                    MyChoiceBean myChoiceBean = list.get(i);
                    myChoiceBean.setChecked(id.equals(myChoiceBean.getId()));
                    choiceList.add(myChoiceBean);
                }

                if (isShow) {
                    // With isShow true, the saved-filter window opens after the list has loaded.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showChoiceWindow(llSelect);
                        }
                    }, 150);
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(getApplicationContext(), msg);
            }
        });
    }

    /**
     * Puts the down arrow back when the model window closes, whether or not a choice was made.
     */
    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * Applies a model choice. The label is grey while it shows the default text and highlighted
     * otherwise. Attributes are cleared because they belong to the previous model.
     */
    @Override
    public void modelFilterConfirm(String categoryid, String brandid, String modelid, String modelname) {
        if ("型号".equals(modelname)) {
            tvType.setTextColor(tc333);
        } else {
            tvType.setTextColor(yellow3);
        }
        tvType.setText(modelname);

        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // Attributes are allowed only for exactly one model: "12" enables them, while "" or
        // "12,15" disables them.
        if (StringUtils.isNullOrEmpty(modelid) || modelid.contains(",")) {
            changeAttributesInfo(false);
        } else {
            changeAttributesInfo(true);
        }
        skuName = "";
        // Runs before the fields are assigned, so the new brand and model are compared with the
        // baselines, together with the current level and no attributes.
        setIvInit(brandid, modelid, levelcode, "");

        this.categoryid = categoryid;
        this.brandid = brandid;
        this.modelid = modelid;
        refreshData();
    }

    /**
     * While no category is chosen the default text is shown, whatever name the window reports.
     */
    @Override
    public void modelFilterName(String modelname) {
        if ("-1".equals(categoryid)) {
            tvType.setText("型号");
            tvType.setTextColor(tc333);
        } else {
            tvType.setText(modelname);
            tvType.setTextColor(yellow3);
        }
    }

    /**
     * Decides whether the current filters differ from the last saved set. When they differ, both
     * the save flag and the reset flag are set; when they match, both are cleared.
     */
    private void setIvInit(String brandid, String modelid, String levelcode, String skuname) {
        // With brand "-1" and empty level and attribute values, it returns without touching either
        // flag. The model id is not part of this check.
        if ("-1".equals(brandid) && "".equals(levelcode) && "".equals(skuname)) {
            return;
        }
        if (brandidTemp.equals(brandid) && modelidTemp.equals(modelid) && levelcodeTemp.equals(levelcode)
                && skuNameTemp.equals(skuname)) {
            isResetFlag = false;
            isSaveFlag = false;
        } else {
            isResetFlag = true;
            isSaveFlag = true;
        }
    }

    /**
     * Reports the model ids selected so far in the model window, before it is confirmed.
     * Attributes turn on only for a single id, and msg keeps the label text that
     * setAttributesFilterInfo shows later.
     */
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
        if (!TextUtils.equals(modelIds, mPropertyId)) {
            mLastPropertyId = mPropertyId;
            mPropertyId = modelIds;
        }
    }

    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * Stores the level choice and reloads from page 1.
     */
    @Override
    public void levelConfirm(String levelcode, String levelname) {
        setLevelConfirmInfo(levelcode, levelname);
        refreshData();
    }

    /**
     * setIvInit gets the new level codes before the field is assigned, so the comparison uses the
     * new level with the current brand, model and attributes.
     */
    private void setLevelConfirmInfo(String levelcode, String levelname) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        if ("等级".equals(levelname)) {
            tvLevel.setTextColor(tc333);
        } else {
            tvLevel.setTextColor(yellow3);
        }
        tvLevel.setText(levelname);
        setIvInit(brandid, modelid, levelcode, skuName);
        this.levelcode = levelcode;
    }

    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * Stores the attribute choice and reloads from page 1.
     */
    @Override
    public void attributesFilterConfirm(String skuName) {
        setAttributesFilterInfo(skuName);
        refreshData();
    }

    /**
     * In fixed-model mode the model label stays grey. Otherwise it takes the text in msg, grey for
     * the default text and highlighted for anything else.
     */
    private void setAttributesFilterInfo(String skuName) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        if (!TextUtils.isEmpty(modelname)) {
            tvType.setTextColor(tcccc);
        } else {
            if ("型号".equals(msg)) {
                tvType.setTextColor(tc333);
            } else {
                tvType.setTextColor(yellow3);
            }
            tvType.setText(msg);
        }
        if (!StringUtils.isNullOrEmpty(skuName)) {
            tvAttributes.setTextColor(yellow3);
        } else {
            tvAttributes.setTextColor(tc333);
        }
        setIvInit(brandid, modelid, levelcode, skuName);
        this.skuName = skuName;
    }

    /**
     * Applies the saved filter set at position in choiceList: category, brand ("-1" when empty),
     * models, levels and attributes are copied into the query fields and the popups. id and name
     * are then recorded, and the list reloads.
     */
    @Override
    public void choiceFilterSure(int position) {
        ivMyChoice.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        final MyChoiceBean myChoiceBean = choiceList.get(position);
        categoryid = myChoiceBean.getCategoryid();
        brandid = StringUtils.isNullOrEmpty(myChoiceBean.getBrandids()) ? "-1" : myChoiceBean.getBrandids();
        mPropertyId = modelid = myChoiceBean.getModelids();
        levelcode = myChoiceBean.getLevelcodes();
        // A saved set with a category loads that category's filter data, and dealPackList runs
        // when it arrives; a set without one resets the model window if it exists.
        if (!"-1".equals(categoryid)) {
            getPackSearchList(myChoiceBean);
        } else {
            if (filterPopWindowUtil != null) {
                filterPopWindowUtil.reset();
            }
        }

        String levelcodes = myChoiceBean.getLevelcodes();
        if (!StringUtils.isNullOrEmpty(levelcodes)) {
            List<String> levelCodeList = Arrays.asList(levelcodes.split(","));
            selectlevelCodeList = new ArrayList<>(levelCodeList);
            // Up to two codes are shown as text: "A,B" appears as is. Three or more, such as
            // "A,B,C", show the multi-level label instead.
            if (selectlevelCodeList.size() > 2) {
                tvLevel.setText("多等级");
            } else {
                tvLevel.setText(levelcodes);
            }
            tvLevel.setTextColor(yellow3);

            if (levelPopWindowUtil == null) {
                levelPopWindowUtil = new LevelPopWindowGrid(NewPackNormalMoreActy.this, selectlevelCodeList);
                levelPopWindowUtil.setOnLevelListener(NewPackNormalMoreActy.this);
                levelPopWindowUtil.setOnLevelResetListener(this);
            } else {
                levelPopWindowUtil.updateList(selectlevelCodeList);
            }
        } else {
            tvLevel.setText("等级");
            tvLevel.setTextColor(tc333);
        }

        String skunames = myChoiceBean.getSkunames();
        // Saved attributes turn the attribute filter on even without a single model. Without them,
        // the usual single-model rule applies.
        if (!StringUtils.isNullOrEmpty(skunames)) {
            isAttributesEnabled = true;
            tvAttributes.setTextColor(yellow3);
            ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            List<String> list = Arrays.asList(skunames.split(","));
            selectAttributeList = new ArrayList<>(list);
            skuName = skunames;
        } else {
            skuName = "";
            if (StringUtils.isNullOrEmpty(modelid) || modelid.contains(",")) {
                changeAttributesInfo(false);
            } else {
                changeAttributesInfo(true);
            }
        }

        id = myChoiceBean.getId();
        name = myChoiceBean.getName();
        // Set so that a later delete message for this set, or the reset path, can clear it.
        isResetFlag = true;
        refreshData();
    }

    @Override
    public void choiceFilterManage() {
        UIHelper.goMyChoiceListActy(this);
    }

    @Override
    public void choiceFilterDismiss() {
        ivMyChoice.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * Clears the model, brand, category and attribute fields and restores the default label. It
     * does not reload; the caller decides that.
     */
    @Override
    public void modelFilterReset() {
        categoryid = "-1";
        brandid = "-1";
        modelid = "";
        skuName = "";
        tvType.setText("型号");
        tvType.setTextColor(tc333);
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void levelReset() {
        levelcode = "";
        tvLevel.setText("等级");
        tvLevel.setTextColor(tc333);
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void attributesFilterReset() {
        skuName = "";
        changeAttributesInfo(false);
    }

    /**
     * Clears every query field and selection list and forgets the applied set's id, so the save
     * button treats the next save as new. It does not reload, and the filter labels are left as
     * they are.
     */
    @Override
    public void choiceFilterReset() {
        categoryid = "-1";
        brandid = "-1";
        modelid = "";
        skuName = "";
        modelname = "";
        levelcode = "";

        selectlevelCodeList.clear();
        selectAttributeList.clear();
        selectedModelList.clear();
        id = "";
        ivMyChoice.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * Loads the next page while fewer rows are held than pagecount. With pagecount 120 and 100
     * rows, page goes up by one; with 120 rows, no-more-data is shown. The load-more spinner is
     * closed after 1s either way.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        changePage = 0;
        mPosition = 0;
        if (list.size() < pagecount) {
            tvBottomHint.setVisibility(View.GONE);
            page++;
            getData(true, false);
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshData();
    }

    /**
     * Resets paging to page 1 with no single-row mode and reloads the header, which then reloads
     * the rows. Load-more is enabled again, and the pull-to-refresh spinner closes after 1s.
     */
    private void refreshData() {
        changePage = 0;
        mPosition = 0;
        page = 1;
        getPackInfo(1);
        smartRefreshLayout.setNoMoreData(false);
        smartRefreshLayout.finishRefresh(1000);
    }

    /**
     * On an OK result from the report screen, the returned position (0 if absent) becomes the
     * target row, and the header and that row are refreshed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WEB_REPORT_DETAIL && resultCode == RESULT_OK && data != null) {
            mPosition = data.getIntExtra("position", 0);
            getPackInfo(2);
        }
    }

    /**
     * Unregisters from EventBus to match the register call in onCreate, stops the countdown timer
     * and destroys every filter window that was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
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
        if (myChoicePopWindowUtil != null) {
            myChoicePopWindowUtil.destroyPopWindow();
        }
        if (sortPopWindowUtil != null) {
            sortPopWindowUtil.destroyPopWindow();
        }

    }

    /**
     * Opens the sort window the same lazy, toggling way as the other filters, and needs
     * mSearchPackData to be loaded. It closes the model, level and attribute windows before
     * opening.
     */
    private void showSortWindow(View view) {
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
            sortPopWindowUtil = new SortPopWindowUtil(NewPackNormalMoreActy.this);
            sortPopWindowUtil.setSortFilterListener(NewPackNormalMoreActy.this);
            sortPopWindowUtil.setSortFilterResetListener(this);
        }
        if (sortPopWindowUtil.isPopWindowShowing()) {
            sortPopWindowUtil.dismisFilterPopWindow();
        } else {
            sortPopWindowUtil.showFilterPopWindow(view);
            ivSort.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }

    @Override
    public void sortFilterDismiss() {
        ivSort.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * Shows the chosen sort label, grey for the default text and highlighted otherwise, stores the
     * order code sent as orderby and reloads from page 1.
     */
    @Override
    public void sortFilterConfirm(String sortStr, String sortInt) {
        ivSort.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvSort.setText(sortStr);
        tvSort.setTextColor(getResources().getColor(R.color.yellow3));
        if ("排序".equals(sortStr)) {
            tvSort.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvSort.setTextColor(getResources().getColor(R.color.yellow3));
        }
        sort = sortInt;
        refreshData();
    }

    /**
     * Puts the order code back to "0" and restores the default label. It does not reload.
     */
    @Override
    public void sortFilterReset() {
        sort = "0";
        ivSort.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvSort.setTextColor(getResources().getColor(R.color.tc333));
        tvSort.setText("排序");
    }

    /**
     * Builds the full-width tip popup once. tvTipsMsg and ivArrow are kept so the row click can
     * set the text and place the arrow for each icon.
     */
    private void initTipsPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.fixed_ask_tips, null, false);

        tvTipsMsg = view.findViewById(R.id.tvMsg);
        ivArrow = view.findViewById(R.id.ivArrow);
        lablePopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lablePopupWindow.setFocusable(true);
        lablePopupWindow.setOutsideTouchable(true);
        lablePopupWindow.setBackgroundDrawable(new ColorDrawable());

    }

    /**
     * Sets up the category tabs and starts loading them. Picking a different tab clears sort,
     * model, level and attributes, switches categoryid, and reloads both the filter data and the
     * list; tapping the tab already selected does nothing.
     */
    private void initTypeView() {
        TabLayoutUtil tabLayoutUtil = new TabLayoutUtil();
        tabLayoutUtil.setTabLayoutWidth(tabLayout, 20, 20);
        getTypeData();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (mCategorySelectedPostion == position) {
                    return;
                }
                LogUtils.e("sortFilterReset: sort" + sort);
                sortFilterReset();
                modelFilterReset();
                levelReset();
                attributesFilterReset();
                // Cleared after the resets, so the new category starts with no save offer and no
                // pending reset.
                isResetFlag = false;
                isSaveFlag = false;
                categoryid = typeList.get(position).getCategoryid();
                mCategorySelectedPostion = position;
                getPackSearchList(null);
                refreshData();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Position of the selected category tab, with -1 before any tab is selected. getPackSearchList
     * reads it to name the category.
     */
    private int mCategorySelectedPostion = -1;
    private List<TypeListBean> typeList = new ArrayList<>();

    /**
     * Loads the category list, marks the first entry as selected and adds one tab per entry.
     * Nothing happens on failure or on an empty list.
     */
    private void getTypeData() {
        TreeMap<String, String> map = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_TYPE_LIST, map, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<TypeListBean>> responseData = ProcessNetData.disposeTypeListData(NewPackNormalMoreActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    List<TypeListBean> typeListBean = responseData.getDatainfo();
                    int size = typeListBean.size();
                    if (size > 0) {
                        typeListBean.get(0).setSelected(true);
                        typeList.addAll(typeListBean);
                        for (int i = 0; i < size; i++) {
                            String categoryName = typeListBean.get(i).getCategoryname();
                            // Adding the first tab to an empty TabLayout selects it, which fires
                            // onTabSelected for position 0. Because the stored position starts at
                            // -1, that first load runs the full reset and reload.
                            tabLayout.addTab(tabLayout.newTab().setText(categoryName));
                        }
                    }

                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }
}
