/*
 * Shows the items of one bulk lot, identified by the "packId" intent extra, as a paged list from
 * the server, with a countdown to the lot's end and a button to bid or change the bid. The user
 * narrows the list with pop-ups for model, level, attributes and sort, and with named filter sets
 * saved on the server. Each confirm callback from a pop-up updates the shared filter fields
 * (categoryid, brandid, modelid, levelcode, skuName, sort) and calls refreshData. refreshData
 * resets paging and calls getData, which builds the request from those fields and merges the reply
 * into list, the same list object the adapter draws. The first list load starts only when
 * getCurrentTime succeeds, because the countdown needs the server clock. EventBus messages mark
 * the saved-set list stale so it is reloaded the next time it is opened.
 */
package sales.guma.yx.goomasales.ui.tong_pack;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import sales.guma.yx.goomasales.bean.MyChoiceBean;
import sales.guma.yx.goomasales.bean.PackDetail;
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
import sales.guma.yx.goomasales.ui.unique.adapter.PackDetailAdapter;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil2;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil3;
import sales.guma.yx.goomasales.utils.JSONUtils;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil3;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.MyChoicePopWindowUtil;
import sales.guma.yx.goomasales.utils.QuotePopWindowUtil;
import sales.guma.yx.goomasales.utils.SortPopWindowUtil;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * Implements the listener interfaces of every pop-up util so each util can call back into this
 * activity. Confirm callbacks change filter fields and usually reload the list. Reset callbacks
 * only clear fields and labels; the reload comes from reset(), which calls refreshData after them.
 */
public class TongPackDetailActy extends BaseActivity implements FilterPopWindowUtil3.ModelFilterListener,
        LevelPopWindowUtil3.LevelListener, OnRefreshListener, OnLoadMoreListener, ChangePriceWindowUtil.ChangePriceWindowListener,
        AttributesPopWindowUtil2.AttributesFilterListener, FilterPopWindowUtil3.PropertyListener, QuotePopWindowUtil.QuoteFilterListener,
        AppBarLayout.OnOffsetChangedListener, MyChoicePopWindowUtil.ChoiceFilterListener, FilterPopWindowUtil3.ModelFilterResetListener,
        LevelPopWindowUtil3.LevelResetListener, AttributesPopWindowUtil2.AttributesFilterResetListener, QuotePopWindowUtil.QuoteResetListener
        , MyChoicePopWindowUtil.ChoiceFilterResetListener, FilterPopWindowUtil3.ModelFilterNameListener, SortPopWindowUtil.SortFilterListener,
        SortPopWindowUtil.SortFilterResetListener {
    /**
     * Request code passed to the check-detail screen from the item click handler, and matched in
     * onActivityResult to update the row that was opened.
     */
    private static final int WEB_REPORT_DETAIL = 10;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;

    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_level)
    ImageView ivLevel;

    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;

    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.tvSort)
    TextView tvSort;

    @BindView(R.id.tvInit)
    TextView tvInit;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvOfferPrice)
    TextView tvOfferPrice;
    @BindView(R.id.tvMyChoice)
    TextView tvMyChoice;
    @BindView(R.id.ivMyChoice)
    ImageView ivMyChoice;
    @BindView(R.id.llMyChoice)
    RelativeLayout llMyChoice;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvNew)
    TextView tvNew;
    @BindView(R.id.tvTitleType)
    TextView tvTitleType;
    @BindView(R.id.footerView)
    ClassicsFooter footerView;
    @BindView(R.id.tvTotalHint)
    TextView tvTotalHint;
    @BindView(R.id.ivTopBg)
    ImageView ivTopBg;
    @BindView(R.id.tvCountDownTime)
    TextView tvCountDownTime;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.rlTop)
    LinearLayout rlTop;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.llSelect)
    LinearLayout llSelect;
    private PackDetailAdapter adapter;
    /**
     * The same instance is handed to PackDetailAdapter in initView, so getData and
     * onActivityResult change it in place and then notify the adapter; replacing the reference
     * would disconnect the adapter.
     */
    private List<PackDetail.ModellistBean> list = new ArrayList<>();
    private List<MyChoiceBean> choiceList = new ArrayList<>();
    /**
     * page is the 1-based page used by getData unless changePage is non-zero; bidprice is copied
     * from the pack head in setTitleViewData and passed to the offer window.
     */
    private int page = 1, bidprice;
    private int isquote = 0;//报价状态，0为待报价
    private String levelcode = "";
    private String skuName = "";
    /**
     * "-1" is the no-brand value: saveData leaves brandids out for it, and choiceFilterSure maps
     * an empty saved brand list back to it.
     */
    private String brandid = "-1";
    /**
     * "-1" is the no-category value: getPackSearchList sends "0" in its place and getCategoryName
     * returns an empty label for it.
     */
    private String categoryid = "-1";
    private String modelid = "";
    /**
     * Non-empty only when the screen is opened with a "modelname" extra; that value fixes the
     * model filter in initData, makes the search icon close the screen, and is sent to the server
     * by getData until choiceFilterReset clears it.
     */
    private String modelname;
    private FilterPopWindowUtil3 filterPopWindowUtil;
    private LevelPopWindowUtil3 levelPopWindowUtil;
    private AttributesPopWindowUtil2 attributesPopWindowUtil;
    private QuotePopWindowUtil mQuoteWindowUtil;
    private String packId;
    /**
     * Mirrors isquote == 0; when true, a successful price change or a result from the detail
     * screen removes the row and fills the gap instead of refreshing it in place.
     */
    private boolean isUnQuote = true;
    /**
     * Set by the EventBus handler and by a successful save; the next tap on llMyChoice reloads the
     * saved sets before showing them.
     */
    private boolean isChoiceListNeedRefresh;
    private MyChoicePopWindowUtil myChoicePopWindowUtil;
    //服务器当前时间
    private long currentTime;
    //取得服务器时间时的开机时长
    private long currentTimeElapsed;
    /**
     * Created by countDownTime through setCountDownTime; setTitleViewData starts a new one only
     * while this is null or the device clock has reached the end time. It is cancelled in
     * onDestroy.
     */
    private CountDownTimer countDownTimer;
    private String openprice;
    private PopupWindow tipsPopupWindow;
    private int status;
    private int yellow3;
    /**
     * Set by setIvInit when the current filters differ from the snapshot taken at the last save;
     * tvSave ignores taps while it is false.
     */
    private boolean isSaveFlag;//保存flag
    private boolean isResetFlag;//重置flag
    private int tc333;
    private int tcccc;
    private PackDetail.PackBean packhHead;
    /**
     * Row index of the item being changed; getData uses it to pick the row to replace or scroll
     * to. refreshData and onLoadMore set it to 0, and onActivityResult sets it from the returned
     * extra.
     */
    private int mPosition;
    private boolean isCommon = true;//竞拍出价和普通改价的flag
    private String mPropertyId = "";
    private String mLastPropertyId = "";
    /**
     * Page size sent as "pagesize" and used in the page and offset arithmetic after a price
     * change, e.g. row 73 lies on page 73 / 50 + 1 = 2.
     */
    private int mPageSize = Integer.parseInt("50");
    private String packtype;
    private boolean addBuryed;
    private String mTagName = "";
    private int recomendType;
    /**
     * Makes sure the save tips pop-up is shown at most once for this activity instance; the global
     * property set after a save suppresses it across instances.
     */
    private boolean isShowPopupWindow;
    private int number;
    private String id = "";//需要重置（保存成功后不清空这个id，点击保存按钮加付一个已存在id）
    private String name = "";
    private int flags;
    /**
     * True unless the app bar is fully collapsed; the filter buttons collapse it first so their
     * pop-ups open against the collapsed layout.
     */
    private boolean isExpand;
    /**
     * Number of saved filter sets, taken from the saved-set list reply or from the bean returned
     * by a save; the "new" action of the update dialog is refused at 10.
     */
    private int myChoiceCount;
    private boolean isUserCertified;
    private PopupWindow recPopupWindow;
    private String msg;
    private int mPackNum;

    /**
     * Level codes handed to the level pop-up; choiceFilterSure replaces it with the codes of a
     * saved set and passes the new list through updateList.
     */
    private List<String> selectlevelCodeList = new ArrayList<>();
    private List<String> selectAttributeList = new ArrayList<>();
    private List<String> selectedModelList = new ArrayList<>();

    /**
     * Snapshot of the filter values at the last successful save; setIvInit compares the current
     * values with these to enable or disable the save button.
     */
    private String levelcodeTemp = "";
    private String skuNameTemp = "";
    private String brandidTemp = "-1";
    private String modelidTemp = "";
    /**
     * Taken from the page reply in getData; onLoadMore compares the number of loaded rows with it
     * to decide whether another page exists.
     */
    private int pagecount;
    /**
     * When non-zero, getData requests this page instead of page, so that a single row can be
     * refetched after a price change; every normal load sets it back to 0.
     */
    private int changePage;
    private String mMatchPackId;
    private String mBjkPackId;
    /**
     * Sent as "orderby"; starts as "0", sortFilterConfirm sets it from the pop-up and
     * sortFilterReset sets it to "2".
     */
    private String sort = "0";
    private SortPopWindowUtil sortPopWindowUtil;
    private SearchPackData mSearchPackData;

    public static String mSearchtype = "自然浏览";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before initData touches them, initData must read
        // packtype and the colors before initView builds the adapter, and initListener needs that
        // adapter. The first list load comes from the success path of getCurrentTime, while
        // getPackSearchList(null) loads the data the model, level and sort pop-ups need.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tong_pack_detail2);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initStatusBar();
        initData();
        isUserCertified = isUserCertified();
        initView();
        initPopupwindow();
        initListener();
        getCurrentTime();
        getPackSearchList(null);
        getChoiceList(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the bid button checks the latest certification state after
        // the user returns from another screen.
        isUserCertified = isUserCertified();
    }

    private void initStatusBar() {
        // The collapsed toolbar is kept tall enough for the 50dp title bar plus the status bar,
        // and llTop is padded by the same amount so the header content starts below the title bar.
        collapsingToolbarLayout.setMinimumHeight(DensityUtil.dp2px(50) + AppContext.statusBarHeight);
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = AppContext.statusBarHeight;
        layoutParams.height = DensityUtil.dp2px(50);
        rlTop.setLayoutParams(layoutParams);
        llTop.setPadding(0, DensityUtil.dp2px(50) + AppContext.statusBarHeight, 0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMessage(Message message) {
        // what 1 carries the id of a deleted saved set; if it is the active set, isResetFlag is
        // forced on so reset() does not skip its work, and the filters are cleared and the list
        // reloaded.
        if (message.what == 1) {
            isChoiceListNeedRefresh = true;
            String deleteId = (String) message.obj;
            if (id.equals(deleteId)) {
                isResetFlag = true;
                reset();

            }
        } else if (message.what == 2) {
            // what 2 carries a renamed saved set; only the label of the active set is updated
            // here, while the list is reloaded on the next open.
            isChoiceListNeedRefresh = true;
            MyChoiceBean myChoiceBean = (MyChoiceBean) message.obj;
            if (id.equals(myChoiceBean.getId())) {
                tvMyChoice.setText(myChoiceBean.getName());
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is fully expanded and minus the total scroll range when
        // fully collapsed, so isExpand turns false only in the fully collapsed state.
        float totalScrollRange = appBarLayout.getTotalScrollRange();
        //offset 可能是正数，也可能是负数
        isExpand = Math.abs(verticalOffset) < totalScrollRange;
    }

    @Override
    protected void setStatusBar(int color) {
        // The color argument is ignored; the status bar is made transparent so the header image
        // shows behind it.
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    private void initView() {
        appBarLayout.addOnOffsetChangedListener(this);
        // yellow3 has to be loaded by initData before this point, otherwise the refresh header
        // would get an unset color.
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), yellow3);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the shared list and the packtype read from the intent; onCreate
        // therefore calls initData before initView.
        adapter = new PackDetailAdapter(R.layout.item_tong_pack_detail, list, packtype);
        recyclerView.setAdapter(adapter);
        // Stops the footer from loading more pages while the rows do not fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        sortFilterLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = DensityUtil.dp2px(14);
        recyclerView.setLayoutParams(layoutParams);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Only clicks on the uniform-price area are handled. The detail screen is started with
        // WEB_REPORT_DETAIL and the row position so onActivityResult can update that row. A
        // tracking event follows with the item and pack head fields merged into one map; the pack
        // head goes in second, so its values win on duplicate keys.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            int viewId = view.getId();
            PackDetail.ModellistBean modellistBean = list.get(position);
            switch (viewId) {
                case R.id.rlUniform:
                    //统一价
                        String goodslevelid = modellistBean.getGoodslevelid();
                        String modelname = modellistBean.getModelname();
                        String skuname = modellistBean.getSkuname();
                        String levelcode = modellistBean.getLevelcode();
                        UIHelper.goPackCheckDetailActy(this, packtype, packId, goodslevelid, levelcode, modelname, skuname, WEB_REPORT_DETAIL,position,modellistBean.getCategoryid());
                        //商品打点
                        String modelBeanJsonStr = new Gson().toJson(modellistBean);
                        String packHeadJsonStr = new Gson().toJson(packhHead);
                        HashMap<String, String> modelBeanMap = JSONUtils.json2Map(modelBeanJsonStr);
                        HashMap<String, String> packHeadMap = JSONUtils.json2Map(packHeadJsonStr);
                        HashMap<String, String> allMap = new HashMap<>();
                        allMap.putAll(modelBeanMap);
                        allMap.putAll(packHeadMap);
                        addBuried("PXP-1770,点击【统货场】的每个机型", allMap);
                    break;
            }
        });

    }

    /**
     * Sets up one of two modes. With a "modelname" extra the model filter is fixed: save, reset
     * and saved sets are hidden, the model button is disabled, the model id comes from the
     * "modelid" extra and attributes are enabled. Without it the model button is active,
     * attributes stay disabled until a single model is chosen, and the category comes from the
     * "categoryid" extra.
     */
    private void initData() {
        yellow3 = getResources().getColor(R.color.yellow3);
        tcccc = getResources().getColor(R.color.tcccc);
        tc333 = getResources().getColor(R.color.tc333);

        Intent intent = getIntent();
        flags = intent.getFlags();
        packId = intent.getStringExtra("packId");
        packtype = intent.getStringExtra("packtype");
        attributesFilterLayout.setVisibility(View.VISIBLE);
        modelname = getIntent().getStringExtra("modelname");
        if (!TextUtils.isEmpty(modelname)) {
            tvInit.setVisibility(View.GONE);
            tvSave.setVisibility(View.GONE);
            llMyChoice.setVisibility(View.GONE);
            tvType.setText(modelname);
            tvType.setTextColor(tcccc);
            ivType.setImageResource(R.mipmap.choose_normal);
            modelFilterLayout.setEnabled(false);
            modelFilterLayout.setClickable(false);
            msg = modelname;
            // Sets both fields to the same id, so the attributes pop-up and the list request use
            // the fixed model.
            mPropertyId = modelid = intent.getStringExtra("modelid");
            changeAttributesInfo(true);
        } else {
            tvInit.setVisibility(View.VISIBLE);
            tvSave.setVisibility(View.VISIBLE);
            llMyChoice.setVisibility(View.VISIBLE);
            tvNew.setVisibility(View.GONE);
            tvType.setTextColor(tc333);
            ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            modelFilterLayout.setEnabled(true);
            modelFilterLayout.setClickable(true);

            changeAttributesInfo(false);
            categoryid = intent.getStringExtra("categoryid");
            // A missing or empty extra falls back to "-1", the no-category value used elsewhere in
            // this class.
            if (StringUtils.isNullOrEmpty(categoryid)) {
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
     * Builds the tips pop-up that setIvInit anchors under the save button the first time the
     * filters become saveable.
     */
    private void initPopupwindow() {

        View tipsView = LayoutInflater.from(this).inflate(R.layout.save_tips, null, false);
        TextView tvMsg = tipsView.findViewById(R.id.tvMsg);
        String msg = "保存常用筛选条件\n方便您一键筛选所需物品";
        tvMsg.setText(msg);

        tipsPopupWindow = new PopupWindow(tipsView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // Android versions.
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());


    }

    /**
     * Maps the category id to its display label, e.g. "2" gives the laptop label; any other id,
     * "-1" included, gives an empty string.
     */
    private String getCategoryName() {
        String categoryname = "";
        if ("0".equals(categoryid)) {
            categoryname = "手机";
        } else if ("1".equals(categoryid)) {
            categoryname = "平板";
        } else if ("3".equals(categoryid)) {
            categoryname = "单反相机";
        } else if ("2".equals(categoryid)) {
            categoryname = "笔记本";
        }
        return categoryname;
    }

    @OnClick({R.id.ivLeft, R.id.modelFilterLayout, R.id.levelFilterLayout, R.id.attributesFilterLayout, R.id.ivSearch, R.id.tvInit,
            R.id.llMyChoice, R.id.tvOfferPrice, R.id.tvSave, R.id.sortFilterLayout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;

            //型号
            case R.id.modelFilterLayout:
                // The bar is collapsed without animation, and the pop-up is opened 150 ms later so
                // it is placed after the layout has settled.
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

            //等级
            case R.id.levelFilterLayout:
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

            //属性
            case R.id.attributesFilterLayout:
                if (isExpand) {
                    appBarLayout.setExpanded(false, false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked inside the delayed task, so the value at the moment the pop-up
                        // would open decides; it is set by changeAttributesInfo and
                        // choiceFilterSure.
                        if (isAttributesEnabled) {
                            showAttrisWindow(view);
                        } else {
                            ToastUtil.showToastMessage(getApplicationContext(), "请选择一个型号后再筛选属性");

                        }
                    }
                }, 150);

                break;

            //排序
            case R.id.sortFilterLayout:
                if (isExpand) {
                    appBarLayout.setExpanded(false, false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSortWindow(sortFilterLayout);
                    }
                }, 150);

                break;

            case R.id.tvInit:
                reset();
                break;

            case R.id.ivSearch:

                // Without a fixed model this opens the model search screen for the lot; in
                // fixed-model mode it simply closes this screen.
                if (StringUtils.isNullOrEmpty(modelname)) {
                    UIHelper.goSearchModelActy(this, packId,packtype);
                } else {
                    finish();
                }

                break;

            case R.id.llMyChoice:

                // A stale list is reloaded first, and getChoiceList(true) opens the pop-up after
                // the reply arrives; otherwise the cached choiceList is shown.
                if (isChoiceListNeedRefresh) {
                    isChoiceListNeedRefresh = false;
                    getChoiceList(true);
                } else {
                    if (isExpand) {
                        appBarLayout.setExpanded(false, false);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showChoiceWindow(view);
                        }
                    }, 150);
                }
                break;
            case R.id.tvOfferPrice:
                // Marks the change as made from the lot-level button, so a successful change
                // reloads the whole list instead of removing or refreshing one row.
                isCommon = false;
                // Uncertified users are sent to contract signing and users who need a renewal get
                // the renewal dialog; only the rest get the offer window, whose confirm comes back
                // through confirmWindow.
                if (isUserCertified) {
                    if (isNeedReContract()) {
                        showReContractDialog(getReContractDialogType());
                    } else {
                        ChangePriceWindowUtil windowUtil = new ChangePriceWindowUtil();
                        windowUtil.setWindowListener(this);
                        windowUtil.showOfferPriceWindow(TongPackDetailActy.this, view, openprice, packId, number, bidprice);
                    }
                } else {
                    showSignContractDialog();
                }
                break;
            case R.id.tvSave:
                // With an active saved set (id non-empty) the user picks between updating it and
                // creating a new one; otherwise the naming dialog opens directly.
                if (isSaveFlag) {
                    if (!StringUtils.isNullOrEmpty(id)) {
                        showUpdateDialog();
                    } else {
                        showSaveDialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Closes the other filter pop-ups first. If the search data has not arrived yet it is
     * requested again and nothing opens, so the user must tap again. The util is created lazily
     * with all its listeners, a tap while it is showing closes it, and the arrow points up until
     * modelFiterDismiss turns it back.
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
        if (myChoicePopWindowUtil != null) {
            myChoicePopWindowUtil.dismisFilterPopWindow();
        }

        if (mSearchPackData == null) {
            getPackSearchList(null);
            return;
        }
        if (filterPopWindowUtil == null) {
            filterPopWindowUtil = new FilterPopWindowUtil3(this, mSearchPackData);
            filterPopWindowUtil.setmListener(this);
            filterPopWindowUtil.setModelFilterResetListener(this);
            filterPopWindowUtil.setModelFilterNameListener(this);
            filterPopWindowUtil.setmPropertyListener(this);
        }
        if (filterPopWindowUtil.isPopWindowShowing()) {
            filterPopWindowUtil.dismisFilterPopWindow();
            return;
        }
        filterPopWindowUtil.showFilterPopWindow(view);
        ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);

    }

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
        if (myChoicePopWindowUtil != null) {
            myChoicePopWindowUtil.dismisFilterPopWindow();
        }
        if (mSearchPackData == null) {
            getPackSearchList(null);
            return;
        }
        if (levelPopWindowUtil == null) {
            // The util receives the list reference held at creation; choiceFilterSure later
            // replaces the field and pushes the new list with updateList.
            levelPopWindowUtil = new LevelPopWindowUtil3(this, selectlevelCodeList);
            levelPopWindowUtil.setOnLevelListener(this);
            levelPopWindowUtil.setOnLevelResetListener(this);
        }
        if (levelPopWindowUtil.isPopWindowShowing()) {
            levelPopWindowUtil.dismisFilterPopWindow();
            return;
        }
        levelPopWindowUtil.showFilterPopWindow(view);
        ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
    }

    /**
     * On the first open the util is created and loads the attributes for mPropertyId with the
     * stored selection. Later opens reuse it: if the model is unchanged since the last load it is
     * reopened without reloading the selection, otherwise it loads for the new model. After each
     * load modelid is set to the model the attributes belong to.
     */
    private void showAttrisWindow(View view) {

        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }

        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }

        if (mQuoteWindowUtil != null) {
            mQuoteWindowUtil.dismisFilterPopWindow();
        }
        if (myChoicePopWindowUtil != null) {
            myChoicePopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil == null) {
            attributesPopWindowUtil = new AttributesPopWindowUtil2(this);
            attributesPopWindowUtil.showFilterPopWindow(view, packId, mPropertyId, true, selectAttributeList);
            attributesPopWindowUtil.setOnAttributesListener(this);
            attributesPopWindowUtil.setOnAttributesResetListener(this);
            mLastPropertyId = mPropertyId;
            modelid = mPropertyId;
        } else {
            if (attributesPopWindowUtil.isPopWindowShowing()) {
                attributesPopWindowUtil.dismisFilterPopWindow();
                return;
            }
            if (mPropertyId.equals(mLastPropertyId)) {
                attributesPopWindowUtil.showFilterPopWindow(view, packId, mPropertyId, false);
            } else {
                attributesPopWindowUtil.showFilterPopWindow(view, packId, mPropertyId, true, selectAttributeList);
                mLastPropertyId = mPropertyId;
                modelid = mPropertyId;
            }
        }
        ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
    }

    /**
     * Uses the same toggle pattern for the quote status pop-up; the saved-set pop-up is not closed
     * here.
     */
    private void showQuoteWindow(View view) {

        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }

        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }

        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }

        if (mQuoteWindowUtil == null) {
            mQuoteWindowUtil = new QuotePopWindowUtil(this);
            mQuoteWindowUtil.setQuoteFilterListener(this);
        }
        if (mQuoteWindowUtil.isPopWindowShowing()) {
            mQuoteWindowUtil.dismisFilterPopWindow();
            return;
        }
        mQuoteWindowUtil.showFilterPopWindow(view);
    }

    /**
     * Closes every other filter pop-up, then hands the current choiceList to the util before the
     * toggle check, so a reload done by getChoiceList is shown.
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
        if (mQuoteWindowUtil != null) {
            mQuoteWindowUtil.dismisFilterPopWindow();
        }
        if (myChoicePopWindowUtil == null) {
            myChoicePopWindowUtil = new MyChoicePopWindowUtil(this, choiceList);
            myChoicePopWindowUtil.setMyChoiceFilterListener(this);
            myChoicePopWindowUtil.setMyChoiceFilterResetListener(this);
        } else {
            myChoicePopWindowUtil.updateList(choiceList);
        }

        if (myChoicePopWindowUtil.isPopWindowShowing()) {
            myChoicePopWindowUtil.dismisFilterPopWindow();
            return;
        }
        myChoicePopWindowUtil.showFilterPopWindow(view);
        ivMyChoice.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
    }


    /**
     * Does nothing unless isResetFlag is set, which setIvInit, choiceFilterSure and the delete
     * message turn on. Each filter is reset through its pop-up util if one exists, otherwise its
     * label is reset directly and, for the saved-set filter, choiceFilterReset clears the fields.
     * The save button is greyed and the list reloads from page 1.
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
            tvSave.setTextColor(tcccc);
            refreshData();
        }
    }

    /**
     * "Update" saves the current filters under the active id and name. "New" opens the naming
     * dialog, but only while fewer than 10 sets exist; at 10 it shows a toast instead.
     */
    private void showUpdateDialog() {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        TextView tvContent = dlg.getTvContent();
        tvContent.setText(Html.fromHtml("是否更新已保存的<font color='#ff003c'>" + name + "</font>?"));
        TextView tvCancel = dlg.getTvCancel();
        tvCancel.setText("新建");
        tvCancel.setTextColor(getResources().getColor(R.color.blue2));
        TextView tvOk = dlg.getTvOk();
        tvOk.setText("更新");
        tvOk.setTextColor(getResources().getColor(R.color.blue2));
        dlg.setOkClickListener(v -> {
            saveData(name);
            dlg.dismiss();
        });
        dlg.setCancelClickListener(v -> {
            if (myChoiceCount < 10) {
                showSaveDialog();
            } else {
                ToastUtil.showToastMessage(getApplicationContext(), "最多只能添加10条哦");
            }
            dlg.dismiss();
        });
        dlg.show();
    }

    /**
     * The trimmed name must be non-empty and must not exactly match the name of any loaded saved
     * set. The id is cleared before saving so the server creates a new set instead of overwriting
     * the active one.
     */
    private void showSaveDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.rename_item, null, false);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        EditText etContent = view.findViewById(R.id.etContent);
        TextView tvSure = view.findViewById(R.id.tvSure);

        CustomDialog dialog = new CustomDialog(this, view);

        ivClose.setOnClickListener(v -> dialog.dismiss());
        tvSure.setOnClickListener(v -> {
            String content = etContent.getText().toString().trim();
            if (StringUtils.isNullOrEmpty(content)) {
                ToastUtil.showToastMessage(getApplicationContext(), "名称不能为空");
                return;
            }

            for (int i = 0; i < choiceList.size(); i++) {
                MyChoiceBean myChoiceBean = choiceList.get(i);
                if (content.equals(myChoiceBean.getName())) {
                    ToastUtil.showToastMessage(getApplicationContext(), "筛选条件名称重复");
                    return;
                }
            }
            dialog.dismiss();
            this.id = "";
            saveData(content);
        });
        dialog.showAtCenter();
    }

    /**
     * 保存
     *
     * @param content 搜索的名称
     */
    private void saveData(String content) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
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
        GoomaHttpApi.httpRequest(this, URLs.SUBMIT_BIDDING_SEARCH, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<MyChoiceBean> responseData = ProcessNetData.processAddMyChoiceBean(resultStr);
                // The server message is shown whether or not the save succeeded; only an errcode
                // of 0 goes on to update local state.
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                if (responseData.getErrcode() != 0) {
                    return;
                }
                MyChoiceBean myChoiceBean = responseData.model;
                // The returned id becomes the active set, so a later save offers to update it.
                id = myChoiceBean.getId();
                myChoiceCount = myChoiceBean.getNumber();
                isChoiceListNeedRefresh = true;
                isSaveFlag = false;
                name = content;
                tvSave.setTextColor(tcccc);
                tvMyChoice.setText(name);
                tvMyChoice.setTextColor(yellow3);
                //记录保存成功后的筛选状态，用于判断保存按钮是否高亮
                brandidTemp = brandid;
                modelidTemp = modelid;
                levelcodeTemp = levelcode;
                skuNameTemp = skuName;
                // setIvInit checks this property, so the save tips pop-up does not appear again
                // once any save has succeeded.
                globalContext.setProperty("true", "true");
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

    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * Gate for the attributes pop-up; true only when a single model is selected or a saved set
     * with attributes has been applied.
     */
    private boolean isAttributesEnabled;

    /**
     * The label is updated first, even when the selection is unchanged. With the same category,
     * brand and model ids the method returns without reloading. Attributes stay enabled only for a
     * single model id: "12" enables them, while "" or "12,15" disables them.
     */
    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String showMsg) {
        if ("型号".equals(showMsg)) {
            tvType.setTextColor(tc333);
        } else {
            tvType.setTextColor(yellow3);
        }
        tvType.setText(showMsg);
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        if (categoryid.equals(categoryId) && brandid.equals(brandId) && modelid.equals(modelId)) {
            return;
        }
        if (StringUtils.isNullOrEmpty(modelId) || modelId.contains(",")) {
            changeAttributesInfo(false);
        } else {
            changeAttributesInfo(true);
        }
        // Attribute names belong to the previous model, so they are dropped along with it.
        skuName = "";
        // Called before the fields change, with the new brand and model, so the new selection is
        // compared with the saved snapshot.
        setIvInit(brandId, modelId, levelcode, "");
        LogUtils.e("categoryId:" + categoryId + "   brandId:" + brandId + "   modelId:" + modelId);
        categoryid = categoryId;
        brandid = brandId;
        modelid = modelId;

        refreshData();
    }

    @Override
    public void modelFilterName(String modelName) {
        // With no category chosen the placeholder label is shown whatever name the pop-up reports.
        if ("-1".equals(categoryid)) {
            tvType.setText("型号");
            tvType.setTextColor(tc333);
        } else {
            tvType.setText(modelName);
            tvType.setTextColor(yellow3);
        }
    }

    /**
     * Compares the given filter values with the snapshot of the last save. When they match, save
     * and reset are turned off; when they differ, both are turned on and the tips pop-up may be
     * shown once. A call with brand "-1", empty level and empty attributes returns before any of
     * this, whatever the model id, and leaves the flags as they were.
     */
    private void setIvInit(String brandId, String modelId, String levelCode, String skuname) {
        if ("-1".equals(brandId) && "".equals(levelCode) && "".equals(skuname)) {
            return;
        }

        if (brandidTemp.equals(brandId) && modelidTemp.equals(modelId) && levelcodeTemp.equals(levelCode) && skuNameTemp.equals(skuname)) {
            isResetFlag = false;
            isSaveFlag = false;
            tvSave.setTextColor(tcccc);
        } else {
            isResetFlag = true;
            isSaveFlag = true;
            tvSave.setTextColor(getResources().getColor(R.color.blue2));

            if (!isShowPopupWindow && !"true".equals(globalContext.getProperty("true")) && tvSave.getVisibility() == View.VISIBLE) {
                isShowPopupWindow = true;
                // Centres the 164dp tips pop-up under the save button; e.g. a 200 px wide button
                // and a 328 px pop-up give (200 - 328) * 0.5 = -64, a shift 64 px to the left.
                int offsetX = (int) ((tvSave.getWidth() - DensityUtils.dp2px(this, 164)) * 0.5);
                tipsPopupWindow.showAsDropDown(tvSave, offsetX, 0);
            }
        }
    }

    @Override
    public void getProgertyModelIds(String modelIds, String msg) {
        if (StringUtils.isNullOrEmpty(modelIds) || modelIds.contains(",")) {
            changeAttributesInfo(false);
        } else {
            changeAttributesInfo(true);
        }
        setPropertyModelId(modelIds);
        this.msg = msg;
    }

    private void setPropertyModelId(String propertyModelId) {
        mPropertyId = propertyModelId;

    }

    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * The level label and color are updated first, and an unchanged level code returns without
     * reloading. setIvInit sees the new code before levelcode is overwritten.
     */
    @Override
    public void levelConfirm(String levelCode, String levelcodeshow) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        if ("等级".equals(levelcodeshow)) {
            tvLevel.setTextColor(tc333);
        } else {
            tvLevel.setTextColor(yellow3);
        }
        tvLevel.setText(levelcodeshow);
        if (levelcode.equals(levelCode)) {
            return;
        }
        setIvInit(brandid, modelid, levelCode, skuName);
        levelcode = levelCode;
        refreshData();
    }

    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);

    }

    /**
     * In fixed-model mode the model label stays grey. Otherwise it is relabelled with msg, the
     * label last reported through getProgertyModelIds. The attributes label turns yellow only
     * while some attribute is selected.
     */
    @Override
    public void attributesFilterConfirm(String skuName) {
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
        refreshData();
    }

    @Override
    public void quoteFilterDismiss() {

    }

    /**
     * Returns without reloading when the status is unchanged; otherwise isUnQuote is updated so
     * later price changes know whether to remove the changed row.
     */
    @Override
    public void quoteFilterConfirm(QuoteStatusBean quoteStatusBean) {
        if (isquote == quoteStatusBean.getQuoteStatus()) {
            return;
        }

        isquote = quoteStatusBean.getQuoteStatus();
        isUnQuote = isquote == 0;
        refreshData();
    }

    /**
     * Applies a saved set. It copies category, brand ("-1" when empty), models and levels, and
     * mPropertyId follows the models. For a real category the search data is reloaded and
     * dealPackList then pushes the model selection into the model pop-up; with "-1" the model
     * pop-up is only reset. isResetFlag is set so reset can clear the set, and the list reloads.
     */
    @Override
    public void choiceFilterSure(int position) {
        tvMyChoice.setTextColor(yellow3);
        ivMyChoice.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        MyChoiceBean myChoiceBean = choiceList.get(position);
        tvMyChoice.setText(myChoiceBean.getName());
        categoryid = myChoiceBean.getCategoryid();
        brandid = StringUtils.isNullOrEmpty(myChoiceBean.getBrandids()) ? "-1" : myChoiceBean.getBrandids();
        modelid = myChoiceBean.getModelids();
        mPropertyId = modelid;
        levelcode = myChoiceBean.getLevelcodes();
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
            // Three or more codes, e.g. "A,B,C", get the multi-level label; one or two codes, e.g.
            // "A,B", are shown as stored.
            if (selectlevelCodeList.size() > 2) {
                tvLevel.setText("多等级");
            } else {
                tvLevel.setText(levelcodes);
            }

            //设置等级
            tvLevel.setTextColor(yellow3);
            if (levelPopWindowUtil == null) {
                levelPopWindowUtil = new LevelPopWindowUtil3(this, selectlevelCodeList);
                levelPopWindowUtil.setOnLevelListener(this);
                levelPopWindowUtil.setOnLevelResetListener(this);
            } else {
                levelPopWindowUtil.updateList(selectlevelCodeList);
            }
        } else {
            tvLevel.setText("等级");
            tvLevel.setTextColor(tc333);
        }

        String skunames = myChoiceBean.getSkunames();
        skuName = skunames == null ? "" : skunames;
        // Stored attributes enable the filter and preselect them. Without attributes, enabling
        // depends on whether exactly one model id is stored.
        if (!StringUtils.isNullOrEmpty(skunames)) {//规格
            isAttributesEnabled = true;
            tvAttributes.setTextColor(yellow3);
            ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            List<String> skuNameList = Arrays.asList(skunames.split(","));
            selectAttributeList = new ArrayList<>(skuNameList);
        } else if (StringUtils.isNullOrEmpty(modelid) || modelid.contains(",")) {
            changeAttributesInfo(false);
        } else {
            changeAttributesInfo(true);
        }
        id = myChoiceBean.getId();
        name = myChoiceBean.getName();
        isResetFlag = true;
        refreshData();
    }

    @Override
    public void choiceFilterManage() {
        UIHelper.goMyChoiceListActy(TongPackDetailActy.this);
    }

    @Override
    public void choiceFilterDismiss() {
        ivMyChoice.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }


    /**
     * Clears the model-related fields and label without reloading; skuName goes too because
     * attributes depend on the model. modelname and mPropertyId are not touched here.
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

    @Override
    public void quoteReset() {

    }

    /**
     * Clears every filter field, including modelname, the three selection lists and the active set
     * id. It does not reload; reset() calls refreshData after it.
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
        tvMyChoice.setText("我的筛选");
        tvMyChoice.setTextColor(tc333);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        changePage = 0;
        mPosition = 0;
        if (list.size() < pagecount) {
            page++;
            getData(true, false);
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
        }
        // Ends the footer animation after a 1000 ms delay whatever the request does; a failed
        // append rolls page back in getData.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        changePage = 0;
        mPosition = 0;
        page = 1;
        getData(true, false);
        // Clears the no-more-data state left by a previous load-more, so the footer can load
        // again.
        smartRefreshLayout.setNoMoreData(false);//恢复上拉状态
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void closeWindow() {

    }

    @Override
    public void confirmWindow(String goodslevelId, String inputPrice, String inputCount) {
        requestUniformChangePrice(goodslevelId, inputPrice, inputCount);
    }

    @Override
    public void confirmWindow2(String goodslevelId, String inputPrice, String inputCount, String selectedQuestion) {
    }

    /**
     * Same flow as requestUniformChangePrice with a different endpoint and two extra fields sent
     * empty or as "0". On success from the lot-level button it reloads the current page with
     * getData(true, false) instead of going back to page 1.
     */
    private void requestNormalChangePrice(String goodslevelId, String inputPrice, String inputCount) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        requestMap.put("goodslevelid", goodslevelId);
        requestMap.put("goodslevelreportid", "0");
        requestMap.put("price", inputPrice);
        requestMap.put("needcount", inputCount);
        requestMap.put("userlevels", "");
        GoomaHttpApi.httpRequest(this, URLs.BIDDING_OFFER_PRICE2, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(TongPackDetailActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    if (recomendType == 2) {
                        LogUtils.e("recomendType: " + recomendType);
                    }
                    //筛选为待报价时移除该条并补齐列表，否则只刷新该条
                    if (isCommon) {
                        if (isUnQuote) {
                            // The row is removed first and getData(true, true) refetches the
                            // current page: when page is above 1 only the last item of a full page
                            // is appended, to refill the gap; on page 1 the whole list is rebuilt.
                            list.remove(mPosition);
                            getData(true, true);

                        } else {
                            // E.g. mPosition 73 with page size 50 gives changePage 2, and
                            // getData(false, false) then copies item 73 - 50 = 23 of that page
                            // into row 73.
                            changePage = (mPosition / mPageSize) + 1;
                            getData(false, false);
                        }

                    } else {
                        getData(true, false);
                    }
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
     * Fetches two related lot ids and keeps them in mMatchPackId and mBjkPackId; failures are
     * ignored.
     */
    private void getBeijianMatchPackId() {
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_BEIJIAN_MATCH_PACKID, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                String[] keys = new String[]{"chcpackid", "bjkpackid"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(TongPackDetailActy.this, resultStr, keys);
                HashMap<String, String> map = responseData.getDatainfo();
                mMatchPackId = map.get(keys[0]);
                mBjkPackId = map.get(keys[1]);
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * Posts the new price and quantity for one goods level of this lot. On success the server
     * message is shown. A change from the lot-level button reloads from page 1; otherwise the row
     * is removed or refreshed in place depending on the quote filter.
     */
    private void requestUniformChangePrice(String goodslevelId, String inputPrice, String inputCount) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        requestMap.put("goodslevelid", goodslevelId);
        requestMap.put("price", inputPrice);
        requestMap.put("needcount", inputCount);
        GoomaHttpApi.httpRequest(this, URLs.BIDDING_OFFER_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(TongPackDetailActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    //筛选为待报价时移除该条并补齐列表，否则只刷新该条
                    if (isCommon) {
                        if (isUnQuote) {
                            list.remove(mPosition);
                            getData(true, true);

                        } else {
                            changePage = (mPosition / mPageSize) + 1;
                            getData(false, false);
                        }

                    } else {
                        refreshData();
                    }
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
     * Reads the server clock and the device's monotonic uptime together, so setCountDownTime can
     * estimate the server time later without trusting the device clock. Only after this succeeds
     * is the first page requested; if errcode is non-zero or the time fails to parse, this method
     * starts no list load.
     */
    private void getCurrentTime() {
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_SERVER_TIME, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<TimeBean> responseData = ProcessNetData.processTimeInfo(TongPackDetailActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    TimeBean timeBean = responseData.getDatainfo();
                    try {
                        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date dateT = sDateFormat.parse(timeBean.getTime());
                        currentTime = dateT.getTime();
                        currentTimeElapsed = SystemClock.elapsedRealtime();
                        mPosition = 0;
                        changePage = 0;
                        getData(true, false);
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
     * Loads one page with the current filters. flag true and bid false is a normal load or append.
     * flag true and bid true refills the gap after a removed row. flag false replaces row
     * mPosition from page changePage. changePage, when non-zero, overrides page. Empty filters are
     * left out, while isquote, tag, type and orderby are always sent.
     */
    private void getData(boolean flag, boolean bid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        if (changePage != 0) {
            requestMap.put("page", String.valueOf(changePage));
        } else {
            requestMap.put("page", String.valueOf(page));
        }
        requestMap.put("pagesize", String.valueOf(mPageSize));
        if (!StringUtils.isNullOrEmpty(levelcode)) {
            requestMap.put("levelcode", levelcode);
        }
        if (!StringUtils.isNullOrEmpty(brandid)) {
            requestMap.put("brandid", brandid);
        }
        if (!StringUtils.isNullOrEmpty(categoryid)) {
            requestMap.put("categoryid", categoryid);
        }
        if (!StringUtils.isNullOrEmpty(modelid)) {
            requestMap.put("modelid", modelid);
        }
        if (!StringUtils.isNullOrEmpty(modelname)) {
            requestMap.put("modelname", modelname);
        }
        if (!StringUtils.isNullOrEmpty(skuName)) {
            requestMap.put("skuname", skuName);
        }
        requestMap.put("isquote", String.valueOf(isquote));
        requestMap.put("tag", mTagName);
        requestMap.put("type", String.valueOf(recomendType));
        requestMap.put("orderby", sort);
        GoomaHttpApi.httpRequest(this, URLs.GET_PACK_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<PackDetail> responseData = ProcessNetData.processPackDetail(TongPackDetailActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    PackDetail datainfo = responseData.getDatainfo();
                    if (datainfo != null) {
                        packhHead = datainfo.getPack();
                        setTitleViewData();
                        List<PackDetail.ModellistBean> modellist = datainfo.getModellist();
                        pagecount = responseData.getPagecount();
                        int size = modellist.size();
                        // When page is 1 the reply replaces the whole list, whatever flag and bid
                        // say, and an empty page switches to the empty-state view with load-more
                        // off.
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
                            if (flag) {
                                if (size > 0) {
                                    if (bid) {
                                        // Only a full page can hold the item that moved up into
                                        // the removed row's place, so a shorter page adds nothing.
                                        if (size == mPageSize) {
                                            list.add(modellist.get(mPageSize - 1));
                                        }
                                    } else {
                                        list.addAll(modellist);
                                    }

                                }
                            } else {
                                // Converts the list index into an index within the fetched page,
                                // e.g. 73 - (2 - 1) * 50 = 23.
                                list.set(mPosition, modellist.get(
                                        mPosition - (changePage - 1) * mPageSize
                                ));
                            }
                        }
                        // The adapter takes its status from the pack head and is told whether to
                        // show the recommendation tag before it redraws.
                        adapter.setStatus(packhHead.getStatus());
                        adapter.setShowRecomendTag(recomendType == 2);
                        // Full loads redraw everything, and a gap refill also scrolls back to the
                        // changed row; a single-row refresh redraws only that row.
                        if (flag) {
                            adapter.notifyDataSetChanged();
                            if (bid) {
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
                // Only a failed plain append undoes the page++ from onLoadMore, so the next
                // load-more asks for the same page again.
                if (flag && !bid && page > 1) {
                    page--;
                }
                ToastUtil.showToastMessage(TongPackDetailActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });


    }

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
     * Copies the pack head values used by the offer window and the summary text. When status is 2
     * it shows the bid button, labelled by whether a bid exists (bidprice > 0), and starts the
     * countdown if none has been created yet or the device clock has reached the end time. Other
     * statuses hide the button. The lot view tracking event is sent once per activity.
     */
    private void setTitleViewData() {
        bidprice = packhHead.getBidprice();
        status = packhHead.getStatus();
        packhHead.getBidcount();
        number = packhHead.getNumber();
        openprice = packhHead.getOpenprice();//起拍价
        long deviceNow = System.currentTimeMillis();
        long longTime = getLongTime(packhHead.getEndtime());
        if (2 == status) {
            ivTopBg.setBackgroundResource(R.mipmap.tong_top_bg);
            // After the first timer exists, a new one is attempted only once the device clock
            // reaches the end; setCountDownTime then uses the estimated server time and starts
            // nothing if the lot has ended there too.
            if (countDownTimer == null || deviceNow >= longTime) {
                setCountDownTime();
            }
            tvOfferPrice.setVisibility(View.VISIBLE);
            if (bidprice > 0) {
                tvOfferPrice.setBackgroundResource(R.drawable.shape_frame_yellow3_radis2);
                tvOfferPrice.setText("改价");
                tvOfferPrice.setTextColor(getResources().getColor(R.color.light_yellow2));
                tvTotalHint.setText("本场起拍价¥" + openprice + "，本场已出价，出价¥" + bidprice);
            } else {
                tvOfferPrice.setBackgroundResource(R.drawable.shape_yellow1_r2);
                tvOfferPrice.setText("出价");
                tvOfferPrice.setTextColor(getResources().getColor(R.color.white));
                tvTotalHint.setText("本场起拍价¥" + openprice + "，本场未出价");
            }
        } else {
            ivTopBg.setBackgroundResource(R.drawable.shape_gradual_black);
            tvOfferPrice.setVisibility(View.GONE);
            if (bidprice > 0) {
                tvTotalHint.setText("本场起拍价¥" + openprice + "，本场已出价，出价¥" + bidprice);
            } else {
                tvTotalHint.setText("本场起拍价¥" + openprice + "，本场未出价");
            }

        }

        if (!addBuryed) {
            String packHeadJsonStr = new Gson().toJson(packhHead);
            HashMap<String, String> packMap = JSONUtils.json2Map(packHeadJsonStr);
            addBuriedNameInfo("PXP-1770,点击【统货场】", packMap);
            addBuryed = true;
        }
    }

    private void setCountDownTime() {
        String endDate = packhHead.getEndtime();
        long longTime = getLongTime(endDate);
        // E.g. a server time of 10:00:00 read at uptime 5,000 ms, with uptime now 65,000 ms, gives
        // an estimated server time of 10:01:00.
        long serverNow = currentTime + (SystemClock.elapsedRealtime() - currentTimeElapsed);
        // The remaining time is the end time minus the current server time, estimated from the
        // server time captured in getCurrentTime plus the time elapsed since. If
        // the end time fails to parse it becomes 0, and no timer starts.
        if (serverNow < longTime) {
            countDownTime(longTime - serverNow);
        }
    }

    /**
     * Ticks once per second and shows hours:minutes:seconds, with days folded into the hours and
     * each part padded to two digits. On finish it shows zeros, hides the bid button when the pack
     * type is 2, and sets the adapter status to 99 before redrawing the rows.
     */
    private void countDownTime(long totalTime) {

        countDownTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Long[] timeDiff = getDatePoor(millisUntilFinished);
                String hourStr;
                if (timeDiff[0] <= 9) {
                    hourStr = "0" + timeDiff[0];
                } else {
                    hourStr = String.valueOf(timeDiff[0]);
                }

                String minStr;
                if (timeDiff[1] <= 9) {
                    minStr = "0" + timeDiff[1];
                } else {
                    minStr = String.valueOf(timeDiff[1]);
                }

                String secStr;
                if (timeDiff[2] <= 9) {
                    secStr = "0" + timeDiff[2];
                } else {
                    secStr = String.valueOf(timeDiff[2]);
                }
                tvCountDownTime.setText(hourStr + ":" + minStr + ":" + secStr);
            }

            @Override
            public void onFinish() {
                tvCountDownTime.setText("00:00:00");
                if (packhHead.getPacktype() == 2) {
                    tvOfferPrice.setVisibility(View.GONE);
                }
                adapter.setStatus(99);
                adapter.notifyDataSetChanged();
            }
        }.start();
    }

    /**
     * Parses the server's "yyyy-MM-dd HH:mm:ss" format into epoch milliseconds; unparsable text
     * gives 0, which makes the end time count as already passed.
     */
    private long getLongTime(String dateStr) {
        long timeL = 0;
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dateT = sDateFormat.parse(dateStr);
            timeL = dateT.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeL;
    }

    /**
     * Splits a millisecond span into hours (days included), minutes and seconds, e.g. 90,061,000
     * ms is 1 day, 1 h, 1 min and 1 s, which gives 25, 1 and 1 and is shown as 25:01:01.
     */
    private Long[] getDatePoor(long diffTime) {
        long day = diffTime / (24 * 60 * 60 * 1000);
        long hour = (diffTime % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
        long min = ((diffTime % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000) / (60 * 1000));
        long sec = diffTime % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) % (60 * 1000) / 1000;
        Long[] times = new Long[3];
        times[0] = (hour + day * 24);
        times[1] = (min);
        times[2] = (sec);
        return times;
    }

    /**
     * Loads the data behind the model, level and sort pop-ups for this lot. Category "-1" is sent
     * as "0", and searchCategoryId keeps the value used for this request for the callback. The
     * reply is stamped with the lot id, category and pack type. When a saved set is passed, its
     * selection is applied through dealPackList.
     */
    private void getPackSearchList(MyChoiceBean myChoiceBean) {
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        String category = categoryid;
        if ("-1".equals(categoryid)) {
            category = "0";
        }
        requestMap.put("category", category);
        String searchCategoryId = category;
        GoomaHttpApi.httpRequest(this, URLs.SEARCH_PACK_DATA, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processPackSearchData(TongPackDetailActy.this, resultStr);
                mSearchPackData = responseData.getDatainfo();
                if (mSearchPackData != null) {
                    mSearchPackData.setPackId(packId);
                    mSearchPackData.setCategoryId(searchCategoryId);
                    // packtype comes from the intent as a string and is parsed here, so a missing
                    // or non-numeric extra throws inside this callback.
                    mSearchPackData.setmPackType(Integer.parseInt(packtype));
                    if (myChoiceBean != null) {
                        dealPackList(myChoiceBean);
                    }
                }

            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(TongPackDetailActy.this, msg);
            }
        });
    }

    /**
     * Splits the comma-separated model ids into the selection list, writes brand, models and the
     * saved set's model names into the search data, and creates the model pop-up or refreshes the
     * existing one with it.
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
            filterPopWindowUtil = new FilterPopWindowUtil3(this, mSearchPackData);
            filterPopWindowUtil.setmListener(this);
            filterPopWindowUtil.setModelFilterResetListener(this);
            filterPopWindowUtil.setModelFilterNameListener(this);
            filterPopWindowUtil.setmPropertyListener(this);
        } else {
            filterPopWindowUtil.updateList(mSearchPackData);
        }
    }

    /**
     * Reloads the saved filter sets into choiceList in place, marking the active set (id) as
     * checked; the count comes from the reply's pagecount. With isShow set, the pop-up then opens
     * under llSelect using the same collapse-and-delay step as the buttons.
     */
    private void getChoiceList(boolean isShow) {
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_BIDDING_SEARCH_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<MyChoiceBean>> responseData = ProcessNetData.processMyChoiceBean(resultStr);
                List<MyChoiceBean> myChoiceBeans = responseData.model;
                myChoiceCount = responseData.getPagecount();
                choiceList.clear();
                for (int i = 0; i < myChoiceBeans.size(); i++) {
                    MyChoiceBean myChoiceBean = myChoiceBeans.get(i);
                    if (id.equals(myChoiceBean.getId())) {
                        myChoiceBean.setChecked(true);
                    } else {
                        myChoiceBean.setChecked(false);
                    }
                    choiceList.add(myChoiceBean);
                }

                if (isShow) {
                    if (isExpand) {
                        appBarLayout.setExpanded(false, false);
                    }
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
     * Switches the attributes filter between usable (dark label, arrow icon) and unusable (grey
     * label, disabled icon); the click handler reads isAttributesEnabled before opening it.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returns the row's position (0 when the extra is missing). When
        // filtering unquoted rows the row is removed and the gap refilled; otherwise the page
        // holding it is refetched and only that row replaced.
        if (requestCode == WEB_REPORT_DETAIL && resultCode == RESULT_OK) {
            if (data != null) {
                mPosition = data.getIntExtra("position", 0);
                if (isUnQuote){
                    list.remove(mPosition);
                    getData(true,true);
                }else {
                    changePage = (mPosition / mPageSize) + 1;
                    getData(false, false);
                }

            }
        }
    }

    /**
     * Posts a tracking record for this lot with the goods level, model, brand, level and score
     * packed into a JSON "content" field; the reply is ignored either way.
     */
    private void addBuried(String goodslevelId, String modelid, String brandid, String levelcode, double likescore) {
        requestMap = new TreeMap<>();
        requestMap.put("name", "竞拍猜你想买");
        requestMap.put("outid", packId);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goodslevelid", goodslevelId);
            jsonObject.put("modelid", modelid);
            jsonObject.put("brandid", brandid);
            jsonObject.put("levelcode", levelcode);
            jsonObject.put("likescore", likescore);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestMap.put("content", jsonObject.toString());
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
     * 获取独家信息
     */
    private void getExclusiveInfo() {
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        GoomaHttpApi.httpRequest(this, URLs.GET_EXCLUSIVE_PACK_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                String[] keys = new String[]{"isexclusive", "rate"};

                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(TongPackDetailActy.this, resultStr, keys);
                HashMap<String, String> map = responseData.getDatainfo();
                if (map != null) {
                    String isexclusive = map.get("isexclusive");
                    String rate = map.get("rate");
                    if ("1".equals(isexclusive)) {
                        // The rate is scaled to a percentage before two-decimal formatting, e.g.
                        // 0.125 gives 12.5 and the text 12.50; a missing rate when isexclusive is
                        // "1" makes parseDouble throw.
                        double r = Double.parseDouble(rate) * 100;
                        String.format("%.2f", r);
                    }
                }
            }

            @Override
            public void doFailure(String msg) {

            }

            @Override
            public void hideLoadingDialog() {

            }
        });
    }

    /**
     * 显示排序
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
            getPackSearchList(null);
            return;
        }
        if (sortPopWindowUtil == null) {
            sortPopWindowUtil = new SortPopWindowUtil(this);
            sortPopWindowUtil.setSortFilterListener(this);
            sortPopWindowUtil.setSortFilterResetListener(this);
        }
        if (sortPopWindowUtil.isPopWindowShowing()) {
            sortPopWindowUtil.dismisFilterPopWindow();
            return;
        }
        sortPopWindowUtil.showFilterPopWindow(view);
        ivSort.setImageResource(R.mipmap.zhcc_xiangshangjiantou);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus to balance the registration in onCreate, then cancels the
        // countdown so onFinish cannot update views of a destroyed screen, and releases each
        // pop-up that was created.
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

        if (mQuoteWindowUtil != null) {
            mQuoteWindowUtil.destroyPopWindow();
        }

        if (myChoicePopWindowUtil != null) {
            myChoicePopWindowUtil.destroyPopWindow();
        }
        if (sortPopWindowUtil != null) {
            sortPopWindowUtil.destroyPopWindow();
        }
    }

    @Override
    public void sortFilterDismiss() {
        ivSort.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void sortFilterConfirm(String sortMsg, String sort) {
        ivSort.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvSort.setText(sortMsg);
        tvSort.setTextColor(getResources().getColor(R.color.yellow3));
        // The label is grey for the placeholder text and yellow for any chosen order; an unchanged
        // sort value returns without reloading.
        if ("排序".equals(sortMsg)) {
            tvSort.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvSort.setTextColor(getResources().getColor(R.color.yellow3));
        }
        if (this.sort.equals(sort)) {
            return;
        }
        this.sort = sort;
        refreshData();
    }

    @Override
    public void sortFilterReset() {
        // Sets the order to "2" rather than the initial "0" and only resets the label; no reload
        // happens here.
        sort = "2";
        ivSort.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvSort.setTextColor(getResources().getColor(R.color.tc333));
        tvSort.setText("排序");
    }
}
