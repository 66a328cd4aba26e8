/*
 * Drives the home screen. It binds the views, shows a carousel of banners, shows auction-session
 * tiles whose status and countdown come from a bidding-info request, and shows a paged list of
 * fixed-price items narrowed by model, level, sort, attribute and tag popups. Filter state is kept
 * in string fields that getData copies into each request. Every popup callback updates those
 * fields and calls refreshData, which returns to page 1 and reloads. The first page also stores
 * the pack id of its first item and fetches search-pack data, which the model, level and sort
 * popups need before they can open. Cart ids and counts live in shared preferences keyed by the
 * user's phone, and onDestroyView releases timers, popups and bindings.
 */
package sales.guma.yx.goomasales.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.BannerInfo;
import sales.guma.yx.goomasales.bean.BiddingInfoBean;
import sales.guma.yx.goomasales.bean.FixedPriceBean;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.bean.SortFilter;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.DialogHomeConfirmCount;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.PermissionSubHintDialog;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.MainActivity;
import sales.guma.yx.goomasales.ui.MipcaActivity;
import sales.guma.yx.goomasales.ui.fixedprice.FixedPriceDetailActivty;
import sales.guma.yx.goomasales.ui.fixedprice.adapter.FixedPriceListAdapter;
import sales.guma.yx.goomasales.ui.fragment.adapter.TagListAdapter;
import sales.guma.yx.goomasales.ui.mine.setting.PermissionsManager;
import sales.guma.yx.goomasales.ui.order.SearchModelActivity;
import sales.guma.yx.goomasales.ui.saas.SaasListActivity;
import sales.guma.yx.goomasales.ui.shopcar.ShopCarActivity;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil1;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil2;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.JSONUtils;
import sales.guma.yx.goomasales.utils.LevelPopWindowGrid;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.PermissionUtils;
import sales.guma.yx.goomasales.utils.PermisssionTextUtil;
import sales.guma.yx.goomasales.utils.SharedPreferenceUtil;
import sales.guma.yx.goomasales.utils.SortPopWindowUtil;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Implements the refresh, load-more, popup confirm/dismiss/reset and app-bar offset interfaces, so
 * each popup and layout reports back here and changes shared fields such as brandid, levelcode,
 * sort and skuName.
 */
public class HomeFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener,
        FilterPopWindowUtil2.ModelFilterListener, FilterPopWindowUtil2.PropertyListener, LevelPopWindowGrid.LevelListener,
        SortPopWindowUtil.SortFilterListener, AttributesPopWindowUtil1.AttributesFilterListener, FilterPopWindowUtil2.ModelFilterResetListener, LevelPopWindowGrid.LevelResetListener
        , SortPopWindowUtil.SortFilterResetListener, AttributesPopWindowUtil1.AttributesFilterResetListener, AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.rlBid)
    RelativeLayout rlBid;
    @BindView(R.id.rlCommon)
    RelativeLayout rlCommon;
    @BindView(R.id.rlBs)
    RelativeLayout rlBs;
    @BindView(R.id.rlGeneralGoods)
    RelativeLayout rlGeneralGoods;
    @BindView(R.id.rlVip)
    RelativeLayout rlVip;
    @BindView(R.id.sassLeftLayout)
    RelativeLayout sassLeftLayout;
    @BindView(R.id.tvNormalPackSassHint)
    TextView tvNormalPackSassHint;
    /**
     * Starts at 0, so the first expanded offset changes no views. Visibilities are rewritten only
     * when the header actually flips between expanded and collapsed, not on every scroll frame.
     */
    private int expandFlag; // 0：展开；1：收起
    @BindView(R.id.rlShopCar)
    RelativeLayout rlShopCar;
    @BindView(R.id.llTopSearch)
    LinearLayout llTopSearch;
    @BindView(R.id.rlLeakCollect)
    RelativeLayout rlLeakCollect;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tvLeakCollectStatus)
    TextView tvLeakCollectStatus;
    @BindView(R.id.tvVipStatus)
    TextView tvVipStatus;
    @BindView(R.id.tvOptimStatus)
    TextView tvOptimStatus;
    @BindView(R.id.tvSassFeeHint)
    TextView tvSassFeeHint;
    @BindView(R.id.saasLayout)
    LinearLayout saasLayout;
    @BindView(R.id.tvNormalSaasTime)
    TextView tvNormalSaasTime;
    @BindView(R.id.tvNormalSaasTimeHint)
    TextView tvNormalSaasTimeHint;
    @BindView(R.id.tvNormalPackHint)
    TextView tvNormalPackHint;
    @BindView(R.id.rvTag)
    RecyclerView rvTag;
    /**
     * Backs the horizontal tag row. Each entry carries a display string (sortStr), a request value
     * (sort), a checked state and a closed-hint state.
     */
    private TagListAdapter tagListAdapter;
    private List<SortFilter> tagList;
    /**
     * The tag tapped most recently. closeLableHintLayout relies on it, and it is non-null by then
     * because the hint layout only becomes visible after a tag tap.
     */
    private SortFilter mCurentSortFilter;
    @BindView(R.id.fixedPriceTitleLayout)
    RelativeLayout fixedPriceTitleLayout;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.ivBottomLabelClose)
    ImageView ivBottomLabelClose;
    @BindView(R.id.ivTopZizhi)
    ImageView ivTopZizhi;
    @BindView(R.id.labelBottomHintLayout)
    LinearLayout labelBottomHintLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvRuleIv)
    ImageView tvRuleIv;
    /**
     * Filled by getBannerList and indexed by position in the banner click listener, so it must
     * stay in step with the images passed to banner.setImages.
     */
    private List<BannerInfo> bannerInfoList;

    @BindView(R.id.tvNormalStatus)
    TextView tvNormalStatus;
    @BindView(R.id.tvNormalTimeHint)
    TextView tvNormalTimeHint;
    @BindView(R.id.tvNormalTime)
    TextView tvNormalTime;
    private MainActivity mActivity;
    Unbinder unbinder;
    private String mNormalHint = "";
    /**
     * "-1" means no brand, category or price bound. Empty strings mean no model, level or sku
     * filter, and getData leaves those keys out of the request. sort "0" is the value
     * sortFilterReset restores.
     */
    private String brandid = "-1";
    private String categoryid = "-1";
    private String modelid = "";
    private String levelcode = "";
    private String skuName = "";
    private String sort = "0";
    private String lowPrice = "-1";
    private String highPrice = "-1";
    /**
     * page is the next page to request and starts at 1. pagecount is taken from the first-page
     * response and compared against list.size() in onLoadMore.
     */
    private int page = 1;
    private int pagecount;
    /**
     * The rows shown by adapter. getData clears or appends to it and then notifies the adapter, so
     * this field is never reassigned.
     */
    private List<FixedPriceBean> list = new ArrayList<>();
    /**
     * mPropertyId holds the model ids last reported by the model popup, and mLastPropertyId holds
     * the ids the attribute popup last loaded with. showAttributeWindow compares the two to decide
     * whether the attribute popup must reload.
     */
    private String mPropertyId = "";
    private String mLastPropertyId = "";

    @BindView(R.id.tvMorePack)
    TextView tvMorePack;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ivHammer)
    ImageView ivHammer;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.llFixed)
    LinearLayout llFixed;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.moreLayout)
    LinearLayout moreLayout;

    /**
     * Not bound by ButterKnife. initView inflates it from news_text and uses it as the list's
     * empty view, and getData chooses its text when the first page is empty.
     */
    TextView tvEmpty;
    @BindView(R.id.tvFixedPriceTips)
    TextView tvFixedPriceTips;
    @BindView(R.id.tvDarkTitle)
    TextView tvDarkTitle;
    @BindView(R.id.ivTitleIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.ivHome)
    ImageView ivHome;
    @BindView(R.id.bottomBanner)
    ViewPager bottomBanner;
    @BindView(R.id.bottomPointsLayout)
    LinearLayout bottomPointsLayout;
    @BindView(R.id.bottomBannerLayout)
    RelativeLayout bottomBannerLayout;
    @BindView(R.id.ivBottomBannerClose)
    ImageView ivBottomBannerClose;
    @BindView(R.id.ivScanGood)
    ImageView ivScanGood;
    /**
     * Index of the highlighted dot under the bottom banner. The page-change listener uses it to
     * turn the previous dot off.
     */
    private int bottomBannerCurentPosition;
    private FixedPriceListAdapter adapter;

    /**
     * Sent to the list request as isbargain "1" when true and "0" when false.
     */
    private boolean isBargain;
    /**
     * Public and updated by onOffsetChanged. initStatus reads it to toggle the header, and the
     * filter clicks read it to collapse the header before opening a popup.
     */
    public boolean isExpand;
    private CountDownTimer optimTimer;
    /**
     * Epoch milliseconds parsed by delaTimeString from the bidding info, 0 when the server omits a
     * time. countDownTime compares them to pick which phase to count down.
     */
    private long startTime;
    private long curTime;
    private long endTime;
    private int thstartnumber;
    private CountDownTimer timer;
    /**
     * Countdown phase set by handleData: 1 means counting to the start and 2 means counting to the
     * end. goPackDetailPage opens the normal pack only while it is 2.
     */
    private int flag;
    /**
     * Latest bidding info. It is null until the first successful getBiddingInfo, so rlBs and
     * goPackVipDetailPage check it before use.
     */
    private BiddingInfoBean mBidInfo;
    private TextView tvTipsMsg;
    private PopupWindow tipsPopupWindow;
    private String phone;
    /**
     * Cart count last shown on the badge. onActivityResult compares it with the stored count to
     * skip redundant refreshes.
     */
    private int count;
    /**
     * True when thstartnumber is above 0. goPackTongDetailPage uses it to open the session or show
     * a not-started message.
     */
    private boolean isGeneralGoodsStart;
    private String mPackId;
    private FilterPopWindowUtil2 filterPopWindowUtil;
    private LevelPopWindowGrid levelPopWindowUtil;
    private SortPopWindowUtil sortPopWindowUtil;
    private AttributesPopWindowUtil1 attributesPopWindowUtil;
    /**
     * Set to 1 by attributesFilterConfirm and to 0 by attributesFilterReset. getData uses it to
     * choose between the general and the filtered empty-list message.
     */
    private int attributesFlag;

    private String mLeakPackId;
    private static final int REQUEST_LEAK_CODE = 20;
    private static final int REQUEST_SCAN_GOOD = 10;

    /**
     * Model title reported by the model popup. Its default "型号" is the unselected label, which the
     * confirm callbacks test to pick the grey text colour.
     */
    private String msg = "型号";

    private ImageView ivArrow;
    /**
     * Today's date at day precision, fixed when the fragment is created. setBottomBannerView
     * compares it with a stored property so the confirm-count dialog appears at most once per
     * date.
     */
    private String currentDateStr;
    private BannerInfo floatBannerInfo;
    /**
     * Null until getPackSearchList succeeds. The model, level and sort popups return early while
     * it is null, so they cannot open before the first non-empty list page.
     */
    private SearchPackData mSearchPackData;
    /**
     * Pack id of the first item on the latest non-empty first page. It is used for the search-pack
     * request, the search screen and the attribute popup.
     */
    private String packId;
    private boolean isCPackStart = false;
    /**
     * Comma-joined request values of the checked tags, sent as "tag". It is rebuilt from scratch
     * on every tag tap.
     */
    private String mTagStr = "";
    private String labelStr = "";
    private String[] permissionArray = {Manifest.permission.CAMERA};
    /**
     * Level codes handed to the level popup. The same list is passed again through updateList each
     * time the popup reopens.
     */
    private List<String> selectlevelCodeList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home2, container, false);
        // Kept so onDestroyView can unbind the views. The bind must come before init, because init
        // touches bound views.
        unbinder = ButterKnife.bind(this, view);
        // The host must be a MainActivity, otherwise this cast throws ClassCastException. The
        // fragment calls MainActivity-specific methods such as changeHomeBottomIcon and
        // showSignContractDialog.
        mActivity = (MainActivity) getActivity();
        // On API 23 and above the refresh layout is laid under a transparent status bar with dark
        // status icons. Older versions only get a transparent status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTransparentForImageViewInFragment(mActivity, smartRefreshLayout);
            StatusBarUtil.setLightMode(mActivity);
        } else {
            StatusBarUtil.setColor(mActivity, getResources().getColor(R.color.transparent));
        }
        // Order matters. init reads the phone that later key lookups need. initView creates
        // adapter and tagListAdapter, which initListener attaches listeners to. The three requests
        // then run independently.
        init();
        initView();

        initListener();
        getBannerList();
        getBiddingInfo(false);//获取竞拍场次信息
        getData();
        return view;
    }

    private void init() {
        // The phone is the prefix of every per-user preference key used here: phone + "count",
        // phone + "goodsidList" and phone + "goodsids".
        phone = AppContext.getInstance().getProperty("user_phone");
        // 演示账号下隐藏部分入口
        String demoPhone1 = getResources().getString(R.string.demo_account1);
        String demoPhone2 = getResources().getString(R.string.demo_account2);
        // Both branches set visibility explicitly, so the demo-account layout never leaks into a
        // normal session. getBiddingInfo may still hide rlBid later when the saas layout is shown.
        if (demoPhone1.equals(phone) || demoPhone2.equals(phone)) {
            rlCommon.setVisibility(View.GONE);
            rlBid.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
            tvMorePack.setVisibility(View.GONE);
        } else {
            rlCommon.setVisibility(View.VISIBLE);
            rlBid.setVisibility(View.VISIBLE);
            moreLayout.setVisibility(View.VISIBLE);
            tvMorePack.setVisibility(View.VISIBLE);
        }
        // Must run after phone is set, because the count key depends on it.
        setCountUi();
        // Restores the cart goods ids from the stored JSON array. When nothing is stored, an empty
        // list is used, so the cart toggle in the item click listener can call contains on it.
        String goodsidListStr = SharedPreferenceUtil.getString(mActivity, phone + "goodsidList", "");
        if (!TextUtils.isEmpty(goodsidListStr)) {
            Gson gson = new Gson();
            globalContext.goodsidList = gson.fromJson(goodsidListStr, new TypeToken<List<String>>() {
            }.getType());
        } else {
            globalContext.goodsidList = new ArrayList<>();
        }
        bannerInfoList = new ArrayList<>();
        // The banner is given BannerInfo objects rather than URLs, and GlideImageLoader casts each
        // path back to BannerInfo.
        banner.setImageLoader(new GlideImageLoader());
        banner.setIndicatorGravity(7);
        banner.setDelayTime(3000);
        // Day-precision string, for example "yyyy-MM-dd" format, compared for equality in
        // setBottomBannerView.
        currentDateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * 切换标题栏展开状态并回到列表顶部
     */
    public void initStatus() {
        // Toggles the header: collapses it when expanded and expands it when collapsed, then
        // returns the list to its first row.
        appBarLayout.setExpanded(!isExpand);
        recyclerView.scrollToPosition(0);
    }

    private void setCountUi() {
        // Returns early once the views are unbound, since ButterKnife's unbind nulls the bound
        // fields and later callers such as onActivityResult could otherwise touch a null view.
        if (tvRightCount == null) {
            return;
        }
        // Also refreshes the cached count. For example, a stored 0 hides the badge and a stored 5
        // shows "5".
        int count = SharedPreferenceUtil.getInt(mActivity, phone + "count", 0);
        this.count = count;
        if (count <= 0) {
            tvRightCount.setVisibility(View.GONE);
        } else {
            tvRightCount.setVisibility(View.VISIBLE);
            tvRightCount.setText(String.valueOf(count));
        }
    }

    private void initView() {
        Resources resources = getResources();
        //设置刷新头颜色
        header.setColorSchemeColors(resources.getColor(R.color.yellow1), resources.getColor(R.color.yellow2), resources.getColor(R.color.yellow3));
        //设置recyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        // Pull-up loading stays off while the list is shorter than one screen. getData switches
        // load-more on or off per first page.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false); // 是否在列表不满一页时候开启上拉加载功能

        adapter = new FixedPriceListAdapter(R.layout.item_fixed_price, list);
        View view = View.inflate(mActivity, R.layout.news_text, null);
        tvEmpty = view.findViewById(R.id.text);
        tvEmpty.setTextColor(resources.getColor(R.color.tc999));
        tvEmpty.setGravity(Gravity.CENTER_HORIZONTAL);
        tvEmpty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // The empty view shows whenever list is empty. getData sets its message only when the
        // first page returns no rows.
        adapter.setEmptyView(view);
        recyclerView.setAdapter(adapter);
        // Without an item animator, the payload-based notifyItemChanged from the cart toggle
        // redraws the row without the default change animation.
        recyclerView.setItemAnimator(null);
        rvTag.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        tagList = new ArrayList<>();
        // Display strings drive hintShow, and sort values go into the "tag" request parameter. The
        // two arrays currently hold the same text.
        String[] tagStrArray = new String[]{"官方质检", "官方授权质检", "商家质检"};
        String[] tagArray = new String[]{"官方质检", "官方授权质检", "商家质检"};
        // The closed-hint flags are read by index i, so this array must have at least as many
        // entries as tagStrArray and the same order.
        Boolean[] closeArray = globalContext.getPackLablesCloseStatus();
        for (int i = 0; i < tagStrArray.length; i++) {
            SortFilter sortFilter = new SortFilter();
            sortFilter.setSortStr(tagStrArray[i]);
            sortFilter.setSort(tagArray[i]);
            sortFilter.setClickedClose(closeArray[i]);
            tagList.add(sortFilter);
        }

        tagListAdapter = new TagListAdapter(R.layout.tag_item, tagList);
        rvTag.setAdapter(tagListAdapter);
    }


    /**
     * 初始化监听
     */
    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list directly, so it must match the adapter rows one to one.
                FixedPriceBean fixedPriceBean = list.get(position);
                String goodsid = fixedPriceBean.getGoodsid();
                String pId = fixedPriceBean.getPackid();

                switch (view.getId()) {

                    // Opens the detail screen with request code 1, passing isValid true only when
                    // status is 1. The bean is then tagged "一口价", serialized with Gson and sent as
                    // a tracking event; note setPackTypeStr changes the list item itself.
                    case R.id.item_layout:
                        Intent intent = new Intent(mActivity, FixedPriceDetailActivty.class);
                        intent.putExtra("goodsid", goodsid);
                        intent.putExtra("packid", pId);
                        intent.putExtra("itemid", fixedPriceBean.getItemid());
                        intent.putExtra("isValid", fixedPriceBean.getStatus() == 1 ? true : false);
                        startActivityForResult(intent, 1);
                        fixedPriceBean.setPackTypeStr("一口价");
                        Gson gson = new Gson();
                        String jsonStr = gson.toJson(fixedPriceBean);
                        addBuried("PXP-1770,点击【一口价专区】的每个机器", JSONUtils.json2Map(jsonStr));
                        break;

                    // Toggles the goods id in the cart list. The 99-item cap is checked only when
                    // adding, against the stored count read just above. setCountUi then rereads
                    // the stored count, and the payload notify rebinds only this row.
                    case R.id.ivRight:
                        count = SharedPreferenceUtil.getInt(mActivity, phone + "count", 0);
                        if (globalContext.goodsidList.contains(goodsid)) {
                            globalContext.deleteShopCarGoodId(goodsid);
                        } else {
                            if (count >= 99) {
                                ToastUtil.showToastMessage(mActivity, "购物车最多只能添加99件物品");
                            } else {
                                globalContext.addShopCarGoodId(goodsid);
                            }
                        }
                        setCountUi();
                        HomeFragment.this.adapter.notifyItemChanged(position, goodsid);
                        break;

                    // The tips popup is built lazily. Tapping again while it is showing only
                    // dismisses it. The message depends on whether levellable contains "新手期".
                    case R.id.ivQuestionTip:
                        ImageView ivQuestionTip = (ImageView) view.findViewById(R.id.ivQuestionTip);
                        if (tipsPopupWindow == null) {
                            initTipsPop();
                        }
                        if (tipsPopupWindow.isShowing()) {
                            tipsPopupWindow.dismiss();
                            return;
                        }
                        String msg = "";
                        if (fixedPriceBean.getLevellable().contains("新手期")) {
                            msg = "指用户入驻拍闲品不足10天";
                        } else {
                            msg = "指用户近30天竞拍场机器上新总数量小于10台(已流拍、下架、重复上拍的不计算在内)";
                        }
                        tvTipsMsg.setText(msg);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Places the popup's arrow under the icon's centre: icon left plus 19dp
                        // plus half the icon width. For example, left 100px, width 40px and 19dp
                        // as 38px at density 2 give a margin of 158px.
                        params.leftMargin = ivQuestionTip.getLeft() + DensityUtils.dp2px(mActivity, 19) + ivQuestionTip.getWidth() / 2;
                        ivArrow.setLayoutParams(params);
                        tipsPopupWindow.showAsDropDown(ivQuestionTip);
                        break;
                }
            }
        });


        tagListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped tag and rebuilds mTagStr from every checked tag. For example,
                // with the first and third tags checked it becomes "官方质检,商家质检,", and the trim
                // below drops the final comma.
                mCurentSortFilter = tagList.get(position);
                mCurentSortFilter.setChecked(!mCurentSortFilter.isChecked());
                mTagStr = "";
                labelStr = "";
                for (int i = 0; i < tagList.size(); i++) {
                    SortFilter filter = tagList.get(i);
                    if (i < 4) {
                        if (filter.isChecked()) {
                            mTagStr += filter.getSort() + ",";
                        }
                    } else {
                        filter.setChecked(false);
                    }
                }
                // The length check leaves an empty string untouched when no tag is checked, so
                // "tag" is then sent empty.
                if (mTagStr.length() > 1) {
                    mTagStr = mTagStr.substring(0, mTagStr.length() - 1);
                }
                if (labelStr.length() > 1) {
                    labelStr = labelStr.substring(0, labelStr.length() - 1);
                }
                // The hint reflects only the tapped tag. refreshData(false) reloads page 1 while
                // keeping every other filter.
                hintShow(mCurentSortFilter);
                tagListAdapter.notifyDataSetChanged();
                refreshData(false);

            }
        });
        // Registered once here and removed in onDestroyView, so the callback cannot reach views
        // after unbinding.
        appBarLayout.addOnOffsetChangedListener(this);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Guards against clicks arriving before getBannerList has filled the list.
                if (bannerInfoList == null || bannerInfoList.isEmpty()) {
                    return;
                }
                BannerInfo bannerInfo = bannerInfoList.get(position);
                String jumpurl = bannerInfo.jumpurl;
                String title = bannerInfo.title;
                String alt = bannerInfo.alt;
                // Dispatches on alt. gotopxph5 builds an H5 URL from h5BaseUrl plus the processed
                // jumpurl, several keys open native session pages, and an unknown or empty alt
                // falls back to a web page with the raw jumpurl.
                if (!StringUtils.isNullOrEmpty(alt)) {
                    if ("gotopxph5".equals(alt)) {
                        jumpurl = URLs.h5BaseUrl + dealRequestParams(jumpurl);
                        goBannerWebActy(title, jumpurl);
                    } else if ("gotoshopproduct".equals(alt)) {
                        UIHelper.goCombineGoodsDetailActy(mActivity, jumpurl, 0);
                    } else if ("gotovipsession".equals(alt)) {
                        goPackVipDetailPage();
                    } else if ("gotopusession".equals(alt)) {
                        goPackDetailPage("-1");
                    } else if ("gototongsession".equals(alt)) {
                        goPackTongDetailPage();
                    } else if ("goto5yuansession".equals(alt)) {
                        goPack5DetailPage();
                    } else {
                        goBannerWebActy(title, jumpurl);
                    }
                } else {
                    goBannerWebActy(title, jumpurl);
                }

            }
        });
    }

    /**
     * 显示标签提示
     */
    private void hintShow(SortFilter curentFilter) {

        // Shows nothing when the tag was just unchecked or when its hint was closed before.
        // Otherwise the text is chosen by the tag's display string, and an unmatched string yields
        // an empty hint.
        if (!curentFilter.isChecked()) {
            labelBottomHintLayout.setVisibility(View.GONE);
            return;
        }
        if (curentFilter.isClickedClose()) {
            labelBottomHintLayout.setVisibility(View.GONE);
            return;
        }
        labelBottomHintLayout.setVisibility(View.VISIBLE);
        String hintMsg = "";
        String sortStr = curentFilter.getSortStr();
        if ("官方质检".equals(sortStr)) {
            hintMsg = "官方质检：拍闲品官方质检员，采用专业设备，在平台专供场地对机器全方位深度质检。";
        } else if ("非拆质检".equals(sortStr)) {
            hintMsg = "非拆质检：拍闲品员工，携带专业设备及平台辅助工具，上门对机器外观和功能进行深度质检，不含任何对机器有损的拆检项。";
        } else if ("官方授权质检".equals(sortStr)) {
            hintMsg = "官方授权质检：拍闲品授权高级质检员，采用专业设备及借助平台辅助工具，在全程录像下对机器深度质检。";
        } else if ("商家质检".equals(sortStr)) {
            hintMsg = "商家质检：商家严格按照拍闲品的标准质检流程，且验机抽查合格，请放心购买。";
        }
        tvBottomLabelHint.setText(hintMsg);
        tvBottomLabelHint.setVisibility(View.VISIBLE);
    }

    @BindView(R.id.tvBottomLabelHint)
    TextView tvBottomLabelHint;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;

    /**
     * 关闭标签提示
     */
    private void closeLableHintLayout() {
        // Marks the current tag's hint as closed in memory and records a per-label property. The
        // final else also catches "商家质检" and any label not listed.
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
        labelBottomHintLayout.setVisibility(View.GONE);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The header counts as collapsed only when the absolute offset reaches the full scroll
        // range. For example, with a range of 600, an offset of -599 is expanded and -600 is
        // collapsed.
        float tranTotal = appBarLayout.getTotalScrollRange();
        int offsetY = Math.abs(verticalOffset);
        if (offsetY < tranTotal) {
            isExpand = true;
            // Entering the expanded state shows the in-header title, tips and search, hides the
            // top search bar and switches the host's bottom icon to 1. The collapsed branch does
            // the reverse with icon 2.
            if (expandFlag != 0) {
                fixedPriceTitleLayout.setVisibility(View.VISIBLE);
                tvFixedPriceTips.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.VISIBLE);
                llTopSearch.setVisibility(View.GONE);
                mActivity.changeHomeBottomIcon(1);
                expandFlag = 0;
            }

        } else {
            isExpand = false;
            //生成悬浮导航栏
            if (1 != expandFlag) {
                fixedPriceTitleLayout.setVisibility(View.GONE);
                tvFixedPriceTips.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                llSearch.setVisibility(View.GONE);
                llTopSearch.setVisibility(View.VISIBLE);
                mActivity.changeHomeBottomIcon(2);
                expandFlag = 1;

            }
        }
    }

    /**
     * 一口价价格气泡
     */
    private void initTipsPop() {
        // Full-width popup, so the arrow's left margin set in the item click is measured from the
        // popup's left edge. Focusable and outside-touchable with a background drawable let a tap
        // outside dismiss it.
        View tipsView = LayoutInflater.from(mActivity).inflate(R.layout.fixed_ask_tips, null, false);
        tvTipsMsg = tipsView.findViewById(R.id.tvMsg);
        ivArrow = tipsView.findViewById(R.id.ivArrow);
        tipsPopupWindow = new PopupWindow(tipsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Receives each BannerInfo given to banner.setImages as the path and loads its imgurl with
     * rounded corners of radius 10.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            BannerInfo bannerInfo = (BannerInfo) path;
            int radisu = 10;
            //Glide 加载图片简单用法
            GlideUtils.showHomeBanner(mActivity, bannerInfo.imgurl, imageView, radisu, R.drawable.shape_yellow);

        }

    }

    /**
     * 获取数据
     */
    private void getData() {
        // Rebuilds the request from the current filter fields. Optional keys are left out when
        // empty, while brand, category and price bounds are always sent, with "-1" meaning
        // unbounded. Pages hold 50 rows.
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        if (!StringUtils.isNullOrEmpty(levelcode)) {
            requestMap.put("levelcodes", levelcode);
        }
        requestMap.put("brandid", brandid);
        requestMap.put("categoryid", categoryid);
        if (!StringUtils.isNullOrEmpty(modelid)) {
            requestMap.put("modelids", modelid);
        }
        requestMap.put("status", "1");
        if (!StringUtils.isNullOrEmpty(skuName)) {
            requestMap.put("skuname", skuName);
        }
        if (!StringUtils.isNullOrEmpty(sort)) {
            requestMap.put("orderby", sort);
        }
        requestMap.put("isbargain", isBargain ? "1" : "0");
        requestMap.put("tag", mTagStr);
        requestMap.put("labels", labelStr);
        requestMap.put("minprice", lowPrice);
        requestMap.put("maxprice", highPrice);
        requestMap.put("page", String.valueOf(page));
        // Captures the page this request asked for. A reply is dropped when the page counter has
        // since moved below it. For example, if loading more reaches page 3 and a refresh resets
        // page to 1, the late page-3 reply has 3 > 1 and is ignored.
        final int requestPage = page;
        requestMap.put("pagesize", "50");
        GoomaHttpApi.httpRequest(mActivity, URLs.GET_FIXED_PRICE_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (mActivity == null || requestPage > page) {
                    return;
                }
                final ResponseData<List<FixedPriceBean>> responseData = ProcessNetData.
                        disposeResponseList(FixedPriceBean.class, resultStr);
                if (responseData.getErrcode() == 0) {
                    List<FixedPriceBean> datainfo = responseData.model;
                    int size = datainfo.size();
                    // A first page replaces the rows and stores pagecount. A non-empty one enables
                    // load-more and fetches search-pack data for its first item's pack. An empty
                    // one disables load-more and shows the general message only when no level,
                    // model, category or attribute filter is active.
                    if (page == 1) {
                        list.clear();
                        pagecount = responseData.getPagecount();
                        if (size > 0) {
                            smartRefreshLayout.setEnableLoadMore(true);
                            list.addAll(datainfo);
                            packId = list.get(0).getPackid();
                            getPackSearchList();
                        } else {
                            String showMsg = "";
                            if (StringUtils.isNullOrEmpty(levelcode) && StringUtils.isNullOrEmpty(modelid) && "-1".equals(categoryid)
                                    && attributesFlag != 1) {
                                showMsg = "一口价暂无数据，去看看其他场次吧";
                            } else {
                                showMsg = "暂无数据";
                            }
                            tvEmpty.setText(showMsg);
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
            public void doFailure(String error_msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Rolls back the increment made in onLoadMore, so the next pull retries the same
                // page instead of skipping it.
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

    private void getPackSearchList() {
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        String categoryidTemp = null;
        // The search-pack request uses "0" for "all categories" where the list request uses "-1".
        // The final copy lets the callback record the category that was actually sent.
        if ("-1".equals(categoryid)) {
            categoryidTemp = "0";
        } else {
            categoryidTemp = categoryid;
        }
        requestMap.put("category", categoryidTemp);
        String finalCategoryidTemp = categoryidTemp;

        GoomaHttpApi.httpRequest(mActivity, URLs.SEARCH_PACK_DATA, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processPackSearchData(mActivity, resultStr);
                mSearchPackData = responseData.getDatainfo();
                mSearchPackData.setCategoryId(finalCategoryidTemp);
                mSearchPackData.setPackId(packId);
            }

            @Override
            public void doFailure(String error_msg) {
            }
        });
    }

    /**
     * With isRefresh true, only the status texts and visibility are updated, and the running
     * countdown keeps going. With false, the start, current and end times are re-parsed and the
     * countdown is restarted.
     */
    private void getBiddingInfo(boolean isRefresh) {
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(mActivity, URLs.GET_BIDDING_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                if (mActivity == null) {
                    return;
                }
                ResponseData<BiddingInfoBean> responseData = ProcessNetData.processBiddingInfo(mActivity, resultStr);
                if (responseData.getErrcode() == 0) {
                    mBidInfo = responseData.getDatainfo();
                    if (mBidInfo == null) {
                        return;
                    }
                    mPackId = mBidInfo.getPackid();
                    thstartnumber = mBidInfo.getThstartnumber();
                    mNormalHint = mBidInfo.getMemo();
                    int grayColor = mActivity.getResources().getColor(R.color.tc999);
                    // thstartnumber above 0 marks the general-goods session as running and shows
                    // how many sessions are live. It also sets the flag that goPackTongDetailPage
                    // checks.
                    if (thstartnumber > 0) {
                        isGeneralGoodsStart = true;
                        tvGeneralGoodsStatus.setText(thstartnumber + "场进行中");
                    } else {
                        isGeneralGoodsStart = false;
                        tvGeneralGoodsStatus.setText("尚未开始");
                    }
                    LogUtils.e("mNormalHint: " + mNormalHint);
                    tvNormalPackHint.setText(mNormalHint);
                    tvNormalPackSassHint.setText(mNormalHint);
                    mLeakPackId = mBidInfo.getPulpackid();
                    tvLeakCollectPackHint.setText(mBidInfo.getPulmemo());
                    // The leak and VIP tiles count as running whenever the server sends a
                    // non-empty pack id for them.
                    if (StringUtils.isNullOrEmpty(mLeakPackId)) {
                        tvLeakCollectStatus.setText("尚未开始");
                    } else {
                        tvLeakCollectStatus.setText("进行中");
                    }

                    tvVipHint.setText(mBidInfo.getVipmemo());
                    if (StringUtils.isNullOrEmpty(mBidInfo.getVippackid())) {
                        tvVipStatus.setText("尚未开始");
                    } else {
                        tvVipStatus.setText("进行中");
                    }
                    String xpscMemo = mBidInfo.getXpscmemo();
                    // A non-empty xpscmemo shows the paused label here, and the rlBs click then
                    // shows that memo instead of opening the list.
                    if (!StringUtils.isNullOrEmpty(xpscMemo)) {
                        tvOptimStatus.setText("春节暂停");
                    } else {
                        tvOptimStatus.setText("全天开放");
                    }
                    globalContext.setShowCPack(1 == mBidInfo.getIsshowcus());
                    // isshowsaas 1 swaps the normal bid tile for the saas layout. Both layouts
                    // show the same hint and countdown text, which handleData writes to both.
                    if (1 == mBidInfo.getIsshowsaas()) {
                        saasLayout.setVisibility(View.VISIBLE);
                        rlBid.setVisibility(View.GONE);
                    } else {
                        saasLayout.setVisibility(View.GONE);
                        rlBid.setVisibility(View.VISIBLE);
                    }
                    if (isRefresh) {
                        return;
                    }
                    startTime = delaTimeString(mBidInfo.getStarttime());
                    curTime = delaTimeString(mBidInfo.getCurrenttime());
                    endTime = delaTimeString(mBidInfo.getEndtime());
                    countDownTime();
                }
            }

            @Override
            public void doFailure(String error_msg) {

            }

            @Override
            public void hideLoadingDialog() {
            }
        });
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone into epoch milliseconds. It
     * returns 0 for an empty string or a string that fails to parse, and countDownTime treats 0 as
     * "not given".
     */
    private long delaTimeString(String timeStr) {
        long time = 0;
        if (!StringUtils.isNullOrEmpty(timeStr)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                time = dateFormat.parse(timeStr).getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return time;
    }

    private void countDownTime() {
        // With no end time, it counts down to the start if the session has not begun, otherwise it
        // clears the hints and hides the status. With an end time, it counts to the start before
        // it and to the end between start and end. For example, start 5,000,000 and now 3,200,000
        // give 1,800,000 ms in phase 1, shown as 00:30:00.
        if (endTime == 0) {
            if (curTime <= startTime) {
                handleData(startTime - curTime, 1);
            } else {
                tvNormalTimeHint.setText("");
                tvNormalSaasTimeHint.setText("");
                tvNormalStatus.setVisibility(View.GONE);
            }
        } else {
            if (curTime >= startTime) {
                if (curTime < endTime) {
                    handleData(endTime - curTime, 2);
                }
            } else {
                handleData(startTime - curTime, 1);
            }

        }
    }

    /**
     * Sets the labels for the phase and cancels any previous timer, so only one countdown ever
     * writes the time views. The timer ticks once per second.
     */
    private void handleData(long time, int flag) {
        this.flag = flag;
        if (flag == 1) {
            tvNormalTimeHint.setText("距离开始：");
            tvNormalSaasTimeHint.setText("距离开始：");
            tvNormalStatus.setText("未开始");
            tvNormalStatus.setBackgroundResource(R.drawable.shape_frame_dd);
        } else if (flag == 2) {
            tvNormalTimeHint.setText("距离结束：");
            tvNormalSaasTimeHint.setText("距离结束：");
            tvNormalStatus.setText("竞拍中");
            tvNormalStatus.setBackgroundResource(R.drawable.shape_orange_radis10);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks can outlive the view. These checks stop writes after onDestroyView has
                // nulled mActivity or unbound the text views.
                if (mActivity == null) {
                    return;
                }
                if (tvNormalTimeHint == null || tvNormalSaasTimeHint == null) {
                    return;
                }
                Long[] times = getDatePoor(millisUntilFinished);//处理时间
                StringBuilder sb = new StringBuilder();
                // Days are folded into hours, so the display is HH:MM:SS with hours allowed past
                // 24. For example, 90,061,000 ms gives 1 day, 1 h, 1 m and 1 s, shown as
                // "25:01:01".
                long howHours = times[0] * 24 + times[1];
                if (howHours <= 9) {//小时
                    sb.append("0" + howHours);
                } else {
                    sb.append(howHours);
                }
                sb.append(":");
                if (times[2] <= 9) {//分钟
                    sb.append("0" + times[2]);
                } else {
                    sb.append(times[2]);
                }
                sb.append(":");
                if (times[3] <= 9) {//秒钟
                    sb.append("0" + times[3]);
                } else {
                    sb.append(times[3]);
                }
                tvNormalTime.setText(sb.toString());
                tvNormalSaasTime.setText(sb.toString());
            }

            @Override
            public void onFinish() {
                // When a phase ends, bidding info is fetched again with a full recount, which
                // moves from the start phase to the end phase or to the next session.
                getBiddingInfo(false);

            }
        }.start();
    }

    //天处理天 时处理时 分处理分 秒处理秒  毫秒不处理
    private Long[] getDatePoor(long diffTime) {
        // Integer division truncates, so leftover milliseconds are dropped. For example, 1,999 ms
        // becomes 0 days, 0 h, 0 m and 1 s.
        long nd = 1000 * 24 * 60 * 60;//一天的毫秒数
        long nh = 1000 * 60 * 60;//一小时的毫秒数
        long nm = 1000 * 60;//一分钟的毫秒数
        long ns = 1000;//一秒钟的毫秒数
        long day = diffTime / nd;//计算差多少天
        long hour = diffTime % nd / nh;//计算差多少小时
        long min = diffTime % nd % nh / nm;//计算差多少分钟
        long sec = diffTime % nd % nh % nm / ns;//计算差多少秒
        return new Long[]{day, hour, min, sec};
    }

    @OnClick({R.id.sortFilterLayout, R.id.modelFilterLayout, R.id.rlBs, R.id.ivHammer
            , R.id.ivScanGood, R.id.rlBid, R.id.ivRight, R.id.attributesFilterLayout, R.id.llSearch,
            R.id.ivHome, R.id.tvRightCount, R.id.levelFilterLayout, R.id.rlLeakCollect, R.id.ivBottomLabelClose,
            R.id.tvRule, R.id.tvRuleIv, R.id.rlVip, R.id.ivTopZizhi, R.id.ivBottomBannerClose, R.id.sassLeftLayout,
            R.id.saasRightLayout, R.id.llTopSearch, R.id.rlGeneralGoods})
    public void click(View view) {
        // ButterKnife routes every id listed in @OnClick here. Ids not handled by a case do
        // nothing.
        switch (view.getId()) {
            case R.id.saasRightLayout:
                startActivity(new Intent(getActivity(), SaasListActivity.class));
                break;
            case R.id.ivBottomBannerClose:
                bottomBannerLayout.setVisibility(View.GONE);
                break;
            case R.id.ivBottomLabelClose:
                closeLableHintLayout();
                break;
            case R.id.ivTopZizhi:
                //拍闲品证照
                String zhengzhaoUrl = URLs.h5BaseUrl2.substring(0, URLs.h5BaseUrl2.length() - 1) + "About/Document";
                goBannerWebActy("拍闲品证照信息", zhengzhaoUrl);
                break;
            case R.id.tvRule:
            case R.id.tvRuleIv:
                String bidingRuleUrl = URLs.h5BaseUrl3 + "/Home/wxjump?tag=1";
                goBannerWebActy("竞拍规则", bidingRuleUrl);
                break;
            case R.id.ivScanGood://扫描一口价商品
                // Scanning needs the camera permission at system level and also a page-level
                // agreement kept by PermissionsManager. Without that agreement, an explanation
                // dialog is shown, and agreeing records it and opens the scanner. Both denial
                // callbacks show the same explanation through PermisssionTextUtil.
                PermissionUtils.checkMorePermissions(mActivity, permissionArray, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        if (PermissionsManager.getInstance().getCameraPermissionInPage("HomeFragment")) {
                            goScanCodeActy();
                        } else {
                            PermissionSubHintDialog dialog=new PermissionSubHintDialog(mActivity);
                            dialog.setTvHintText("申请获取相机权限");
                            dialog.setTvHint2Text(getResources().getString(R.string.permissionHint22));
                            dialog.show();
                            dialog.setmListener(new PermissionSubHintDialog.PermissionConfirmListener() {
                                @Override
                                public void agreeOpenPermission() {
                                    goScanCodeActy();
                                    PermissionsManager.getInstance().modifyCameraPermission("HomeFragment",true);
                                }
                            });
                        }
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint21));
                        PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint22));
                        PermisssionTextUtil.onUserHasAlreadyTurnedDown(getActivity(), 444, permission);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint21));
                        PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint22));
                        PermisssionTextUtil.onUserHasAlreadyTurnedDown(getActivity(), 444, permission);
                    }
                });
                break;
            case R.id.tvRightCount:
            case R.id.ivRight://跳转购物车
                // The stored id string is expected to end with a separator, and its last character
                // is removed before it is passed as "ids". Request code 2 lets onActivityResult
                // refresh the badge on return.
                goodsids = SharedPreferenceUtil.getString(mActivity, phone + "goodsids", "");
                if (!TextUtils.isEmpty(goodsids)) {
                    goodsids = goodsids.substring(0, goodsids.length() - 1);
                }
                Intent intent = new Intent(mActivity, ShopCarActivity.class);
                intent.putExtra("ids", goodsids);
                startActivityForResult(intent, 2);
                break;
            case R.id.levelFilterLayout:
                // The header collapses without animation first, and the popup opens 150 ms later,
                // after the filter bar has settled in its collapsed position. Here view is the
                // clicked view parameter, not the field of the same name.
                if (isExpand) {
                    appBarLayout.setExpanded(false, false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLevelWindow(view);
                    }
                }, 150L);
                break;
            case R.id.modelFilterLayout:
                if (isExpand) {
                    appBarLayout.setExpanded(false, false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showModelWindow(view);
                    }
                }, 150L);

                break;
            case R.id.sassLeftLayout:
            case R.id.rlBid:
                // Both tiles open the normal pack for all categories.
                goPackDetailPage("-1");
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
                }, 150L);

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
                }, 150L);

                break;
            case R.id.llSearch:
            case R.id.llTopSearch:
                // All filter popups are closed before leaving, so none stays open over the search
                // screen. The search screen gets the current packId and packtype "3" and returns
                // with request code 2.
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
                Intent intentToSearch = new Intent(mActivity, SearchModelActivity.class);
                intentToSearch.putExtra("packId", packId);
                intentToSearch.putExtra("packtype", "3");
                startActivityForResult(intentToSearch, 2);
                break;
            case R.id.rlGeneralGoods:
                goPackTongDetailPage();
                break;
            case R.id.rlBs:
                // Ignored until bidding info has arrived, because the choice between the list and
                // the notice depends on xpscmemo.
                if (mBidInfo == null) {
                    break;
                }
                if (StringUtils.isNullOrEmpty(mBidInfo.getXpscmemo())) {
                    UIHelper.goCombineGoodsListActy(mActivity, "", "");
                } else {
                    showCommonMsgDialog(mBidInfo.getXpscmemo());
                }
                break;
            case R.id.ivHammer://跳转出价记录
                UIHelper.goOfferPriceRecordListActy(mActivity);
                break;

            case R.id.ivHome:
                goHomeFloatWindowPage();
                break;
            case R.id.rlLeakCollect:
                goPack5DetailPage();
                break;
            case R.id.rlVip:
                goPackVipDetailPage();
                break;
        }
    }

    public void showMsgDialog(String msg) {
        // One-button notice with left-aligned text. The OK button only dismisses it.
        final GumaDialogSure dlg = new GumaDialogSure(mActivity);
        TextView tvContent = dlg.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText(msg);
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    private void showSpringFestivalNoticeDialog() {
        GumaDialogSure dialogSure = new GumaDialogSure(mActivity);
        TextView tvContent = dialogSure.getTvContent();
        tvContent.setText("春节期间暂时无法出价（2月11日-2月17日），拍闲品祝您新年大吉，节后大批机器等您出价。");
        tvContent.setGravity(Gravity.LEFT);
        dialogSure.show();
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
            }
        });
    }

    /**
     * 型号
     */
    private void showModelWindow(View clickView) {
        // Closes the other three popups so only one filter popup is open at a time, then toggles
        // this one. It is created lazily with this fragment as its listener and needs
        // mSearchPackData, so it cannot open before the first non-empty list page.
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
            filterPopWindowUtil = new FilterPopWindowUtil2(mActivity, mSearchPackData);
            // The default title comes from msg, which getProgertyModelIds updates.
            filterPopWindowUtil.setmDefaultModelTitle(msg);
            filterPopWindowUtil.setmListener(this);
            filterPopWindowUtil.setModelFilterResetListener(this);
            filterPopWindowUtil.setmPropertyListener(this);
        }
        if (filterPopWindowUtil.isPopWindowShowing()) {
            filterPopWindowUtil.dismisFilterPopWindow();
        } else {
            filterPopWindowUtil.showFilterPopWindow(clickView);
            ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }

    /**
     * 等级
     */
    private void showLevelWindow(View clickView) {
        // Same one-popup rule as the model popup. An existing popup is handed selectlevelCodeList
        // again through updateList before it is shown.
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
            levelPopWindowUtil = new LevelPopWindowGrid(mActivity, selectlevelCodeList);
            levelPopWindowUtil.setOnLevelListener(this);
            levelPopWindowUtil.setOnLevelResetListener(this);
        } else {
            levelPopWindowUtil.updateList(selectlevelCodeList);
        }
        if (levelPopWindowUtil.isPopWindowShowing()) {
            levelPopWindowUtil.dismisFilterPopWindow();
        } else {
            levelPopWindowUtil.showFilterPopWindow(clickView);
            ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }

    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;

    /**
     * 排序
     */
    private void showSortWindow(View clickView) {
        // Same one-popup rule. The sort popup also waits for mSearchPackData, although it is built
        // from the activity alone.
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
            sortPopWindowUtil = new SortPopWindowUtil(mActivity);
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
     * 属性
     */
    private void showAttributeWindow(View clickView) {
        // Unlike the other popups, this one does not wait for mSearchPackData. Its first open
        // always loads (true), and later opens reload only when the model popup has reported
        // different ids since the last load. For example, new ids "12,15" cause a reload, and
        // modelid becomes "12,15".
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if (sortPopWindowUtil != null) {
            sortPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil == null) {
            attributesPopWindowUtil = new AttributesPopWindowUtil1(mActivity);
            attributesPopWindowUtil.showFilterPopWindow(clickView, packId, mPropertyId, true);
            attributesPopWindowUtil.setOnAttributesListener(this);
            attributesPopWindowUtil.setOnAttributesResetListener(this);
            mLastPropertyId = mPropertyId;
            modelid = mPropertyId;
        } else {
            if (attributesPopWindowUtil.isPopWindowShowing()) {
                attributesPopWindowUtil.dismisFilterPopWindow();
                // Returns before the arrow update, so closing the popup through a second tap
                // leaves the icon to attributesFilterDismiss.
                return;
            } else {
                if (mPropertyId.equals(mLastPropertyId)) {
                    attributesPopWindowUtil.showFilterPopWindow(clickView, packId, mPropertyId, false);
                } else {
                    attributesPopWindowUtil.showFilterPopWindow(clickView, packId, mPropertyId, true);
                    mLastPropertyId = mPropertyId;
                    modelid = mPropertyId;
                }
            }
        }
        ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
    }

    @BindView(R.id.tvFixedPrice)
    TextView tvFixedPrice;
    @BindView(R.id.tvGeneralGoodsStatus)
    TextView tvGeneralGoodsStatus;
    @BindView(R.id.tvLeakCollectPackHint)
    TextView tvLeakCollectPackHint;
    @BindView(R.id.tvVipHint)
    TextView tvVipHint;

    /**
     * flag 0 left-aligns the text, flag 2 left-aligns it and adds a tip line, and any other value
     * centres it. The dialog is shown before its content is set.
     */
    public void showCommonMsgDialog(String msg, int flag) {
        final GumaDialogSure dlg = new GumaDialogSure(mActivity);
        dlg.show();
        TextView tvContent = dlg.getTvContent();
        if (flag == 0) {
            tvContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else if (flag == 2) {
            TextView tvTip = dlg.getTvTip();
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tvContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tvTip.setText("闲品优选，尽是好货");
        } else {
            tvContent.setGravity(Gravity.CENTER);
        }
        dlg.setTvContent(msg);
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * 进入普通场拍卖详情页
     *
     * @param categoryid 品类id
     */
    public void goPackDetailPage(String categoryid) {
        // The normal pack opens only when a pack id is known and the countdown is in phase 2. In
        // every other case the auction-time notice built from the server memo is shown.
        if (StringUtils.isNullOrEmpty(mPackId)) {

            showCommonMsgDialog("竞拍时间：" + mNormalHint, 1);
            return;
        }
        if (flag == 2) {
            UIHelper.goPackDetailActy(mActivity, mPackId, "", "", categoryid);
        } else {
            showCommonMsgDialog("竞拍时间：" + mNormalHint, 1);
        }


    }

    /**
     * 进入Vip场拍卖详情页
     */
    public void goPackVipDetailPage() {
        // A stored isvipbid of "0" shows a promotion notice. Otherwise the VIP pack opens when it
        // has an id, else its memo is shown. The field categoryid, the current list filter, is
        // passed along.
        if ("0".equals(globalContext.getProperty("isvipbid"))) {
            showCommonMsgDialog("VIP限时特惠，资费详询客服或业务员");
        } else {
            if (mBidInfo == null) {
                return;
            }
            String vipPackId = mBidInfo.getVippackid();
            if (!StringUtils.isNullOrEmpty(vipPackId)) {
                UIHelper.goVipPackDetailActy(mActivity, vipPackId, "", "", categoryid);
            } else {
                showCommonMsgDialog(mBidInfo.getVipmemo());
            }
        }

    }

    /**
     * 进入流拍场拍卖详情页
     */
    public void goPack5DetailPage() {

        LogUtils.e("mLeakPackId: " + mLeakPackId);
        // The leak pack opens whenever getBiddingInfo has stored a non-empty pulpackid, and it
        // always opens for all categories ("-1").
        if (!StringUtils.isNullOrEmpty(mLeakPackId)) {
            UIHelper.goLeakColectDetailActy(mActivity, mLeakPackId, "", "", "-1");

        } else {
            showCommonMsgDialog("场次时间：" + mBidInfo.getPulmemo());
        }
    }

    /**
     * 进入通机场拍卖详情页
     */
    public void goPackTongDetailPage() {
        // Uses the flag set from thstartnumber. Before the first bidding-info reply it is false,
        // so the not-started notice shows.
        if (isGeneralGoodsStart) {
            UIHelper.goUniqueActy(mActivity, 1);
        } else {
            showCommonMsgDialog("该场次暂未开始，敬请期待");
        }
    }


    /**
     * 该Fragment隐藏、显示触发，刷新通知
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragment显示时
        if (!hidden) {
            // Refreshes the status texts without restarting the countdown whenever the fragment is
            // shown. The contract checks then run: signing first, and re-signing only for
            // certified users.
            getBiddingInfo(true);
            if (!mActivity.isUserCertified()) {
                mActivity.showSignContractDialog();
            } else if (mActivity.isNeedReContract()) {
                mActivity.showReContractDialog(mActivity.getReContractDialogType());
            }
        }
    }

    private void getBannerList() {

        // Requests the banners for type id "23".
        requestMap = new TreeMap<>();
        requestMap.put("typeid", "23");
        GoomaHttpApi.httpRequest(mActivity, URLs.GET_BANNER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                if (mActivity == null) {
                    return;
                }
                ResponseData<List<BannerInfo>> responseData = ProcessNetData.processBannerInfo(mActivity, resultStr);
                if (responseData.getErrcode() == 0) {
                    List<BannerInfo> datainfo = responseData.getDatainfo();
                    int size = datainfo.size();
                    // Slides are replaced only when the reply has entries, so an empty or failed
                    // reply keeps the current slides.
                    if (size > 0) {
                        bannerInfoList.clear();
                        bannerInfoList.addAll(datainfo);
                        banner.setImages(bannerInfoList);
                        banner.start();
                    }
                }
            }

            @Override
            public void doFailure(String error_msg) {
                LogUtils.e("doFailure : " + error_msg);
            }

            @Override
            public void hideLoadingDialog() {
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh reloads bidding info with a restarted countdown, the banners and page
        // 1 of the list. refreshData(true) also asks each popup created so far to reset. The
        // header closes after 1000 ms whatever the requests do.
        getBiddingInfo(false);
        getBannerList();
        refreshData(true);
        smartRefreshLayout.finishRefresh(1000);
        mActivity.requestUploadApp();

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // list.size() is compared with pagecount from the first page. For example, with pagecount
        // 120 the loads go 50 → 100 → 120, and the next pull reports no more data. The footer
        // closes after 1000 ms in every case.
        if (list.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        smartRefreshLayout.finishLoadMore(1000);

    }

    /**
     * Last cart id string read from preferences, reused as the "ids" extra for the cart screen.
     */
    private String goodsids;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
            case 2:
                // Codes 1 (item detail) and 2 (cart or search) may change the cart. The badge and
                // list are redrawn only when the stored count differs from the one last shown.
                int countTemp = SharedPreferenceUtil.getInt(mActivity, phone + "count", 0);
                if (count != countTemp) {
                    setCountUi();
                    adapter.notifyDataSetChanged();
                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-parses the times and restarts the countdown, so a timer paused in the
        // background resumes from server time.
        getBiddingInfo(false);
    }

    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);

    }

    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String showMsg) {
        //显示型号名称
        if ("型号".equals(showMsg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        tvType.setText(showMsg);
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        if (categoryid.equals(categoryId)
                && brandid.equals(brandId)
                && modelid.equals(modelId)) {
            return;
        }
        skuName = "";
        this.categoryid = categoryId;
        this.brandid = brandId;
        this.modelid = modelId;
        refreshData(false);
    }


    @Override
    public void modelFilterReset() {
        // Only clears the model filter and its label. Nothing reloads here, so the list changes on
        // the next confirm or refresh.
        categoryid = "-1";
        brandid = "-1";
        modelid = "";
        skuName = "";
        tvType.setText("型号");
        tvType.setTextColor(getResources().getColor(R.color.tc333));
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);

    }

    @Override
    public void getProgertyModelIds(String modelIds, String msg) {
        setPropertyModelId(modelIds);
        this.msg = msg;
    }

    private void setPropertyModelId(String propertyModelIds) {
        // Updates only on a real change, and the previous value is saved so showAttributeWindow
        // sees the difference and reloads the attribute popup.
        if (!TextUtils.equals(propertyModelIds, this.mPropertyId)) {
            mLastPropertyId = mPropertyId;
            this.mPropertyId = propertyModelIds;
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
        //显示等级名称
        if ("等级".equals(text)) {
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvLevel.setTextColor(getResources().getColor(R.color.yellow3));
        }
        if (this.levelcode.equals(levelCode)) {
            return;
        }
        this.levelcode = levelCode;
        refreshData(false);
    }

    @Override
    public void levelReset() {
        this.levelcode = "";
        tvLevel.setText("等级");
        tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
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
        //显示排序名称
        if ("排序".equals(sortStr)) {
            tvSort.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvSort.setTextColor(getResources().getColor(R.color.yellow3));
        }
        if (this.sort.equals(sort)) {

            return;
        }
        this.sort = sort;
        refreshData(false);
    }

    @Override
    public void sortFilterReset() {
        sort = "0";
        ivSort.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvSort.setTextColor(getResources().getColor(R.color.tc333));
        tvSort.setText("排序");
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

        //显示型号名称
        if ("型号".equals(msg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        tvType.setText(msg);
        //显示属性的颜色
        if (StringUtils.isNullOrEmpty(skuName) && (StringUtils.isNullOrEmpty(lowPrice) || StringUtils.isNullOrEmpty(highPrice))) {
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
        }
        attributesFlag = 1;
        refreshData(false);
    }

    @Override
    public void attributesFilterReset() {
        skuName = "";
        lowPrice = "";
        highPrice = "";
        attributesFlag = 0;
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
    }

    /**
     * 处理刷新逻辑
     *
     * @param isResetFlag 是否重置筛选条件
     */
    private void refreshData(boolean isResetFlag) {
        // Returns the list to the top and to page 1, and clears the no-more-data state so
        // load-more works again after an earlier last page. When isResetFlag is true, every popup
        // created so far is reset before the fetch.
        recyclerView.scrollToPosition(0);
        page = 1;
        smartRefreshLayout.setNoMoreData(false); //恢复没有更多数据的原始状态
        if (isResetFlag) {
            if (filterPopWindowUtil != null) {
                filterPopWindowUtil.reset();
            }
            if (levelPopWindowUtil != null) {
                levelPopWindowUtil.reset();
            }
            if (sortPopWindowUtil != null) {
                sortPopWindowUtil.reset();
            }
            if (attributesPopWindowUtil != null) {
                attributesPopWindowUtil.reset();
            }
        }
        getData();
    }

    private void goBannerWebActy(String title, String url) {
        // Wraps title and url in a bundle for the shared web-page launcher.
        Bundle leakBundle = new Bundle();
        leakBundle.putString("title", title);
        leakBundle.putString("url", url);
        UIHelper.goBannerWebActy(mActivity, leakBundle);
    }

    private void goScanCodeActy() {
        //扫描一口价
        Intent intent = new Intent(mActivity, MipcaActivity.class);
        // The "reason" extra tells the scanner screen that this scan is for fixed-price goods.
        intent.putExtra("reason", "scanGood");
        startActivity(intent);
    }


    /**
     * Called from outside with the two pending counts. When either is positive, the count dialog
     * shows once per date, with the date stored in a property, and one banner page is built for
     * each positive count. With both at 0 the bottom banner is hidden.
     */
    public void setBottomBannerView(int jointConfirmCount, int normalConfirmCount) {
        if (jointConfirmCount > 0 || normalConfirmCount > 0) {
            String value = globalContext.getProperty("clicked_home_order_count");
            LogUtils.e("value: " + value + "  ,mActivity.getCurrentDateStr(): " + currentDateStr);
            if (!currentDateStr.equals(value)) {
                DialogHomeConfirmCount dialogHomeConfirmCount = new DialogHomeConfirmCount(mActivity, jointConfirmCount, normalConfirmCount);
                dialogHomeConfirmCount.show();
                globalContext.setProperty("clicked_home_order_count", currentDateStr);
            }
            List<View> bottomViewList = new ArrayList<>();
            List<BannerInfo> bannerInfoList = new ArrayList<>();
            if (jointConfirmCount > 0) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_bottom_banner, null, false);
                BannerInfo bannerInfo = new BannerInfo();
                bannerInfo.title = String.valueOf(jointConfirmCount);
                bannerInfo.alt = "件POP待上拍";
                bannerInfoList.add(bannerInfo);
                bottomViewList.add(view);
                //创建圆点
                View point = new View(mActivity);
                point.setBackgroundResource(R.drawable.shape_dotted_light_white_line);
                point.setEnabled(false);
            }
            if (normalConfirmCount > 0) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.view_bottom_banner, null, false);
                BannerInfo bannerInfo = new BannerInfo();
                bannerInfo.title = String.valueOf(normalConfirmCount);
                bannerInfo.alt = "件物品待上拍";
                bannerInfoList.add(bannerInfo);
                bottomViewList.add(view);
            }
            HomeBottomBannerAdapter adapter = new HomeBottomBannerAdapter(mActivity, bottomViewList, bannerInfoList);
            adapter.setJumpListener(new HomeBottomBannerAdapter.BottomBannerJumpListener() {
                @Override
                public void bottomBannerJumped() {
                    bottomBannerLayout.setVisibility(View.GONE);
                }
            });
            bottomBanner.setAdapter(adapter);
            bottomBannerLayout.setVisibility(View.VISIBLE);
            //轮播点组件  创建圆点
            if (bottomViewList.size() > 1) {
                for (int i = 0; i < bottomViewList.size(); i++) {
                    initBottomBannerPoint();
                }
                setBottomPagerAdapterListener();
                //初始化 默认第一个点高亮
                bottomPointsLayout.getChildAt(0).setEnabled(true);
            }
        } else {
            bottomBannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 创建轮播小圆点
     */
    private void initBottomBannerPoint() {
        // The dot is 12x12 raw pixels, not dp, with a 4dp gap to its right, and starts disabled
        // (not highlighted).
        View point = new View(mActivity);
        point.setBackgroundResource(R.drawable.select_bottom_banner_point);
        point.setEnabled(false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(12, 12);
        layoutParams.rightMargin = DensityUtils.dp2px(mActivity, 4);
        bottomPointsLayout.addView(point, layoutParams);
    }

    /**
     * 监听viewpager切换，更改轮播点状态
     */
    private void setBottomPagerAdapterListener() {
        // Each page change turns off the previously highlighted dot and highlights the new one,
        // tracked by bottomBannerCurentPosition.
        bottomBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                //改变轮播点状态
                bottomPointsLayout.getChildAt(bottomBannerCurentPosition).setEnabled(false);
                bottomPointsLayout.getChildAt(position).setEnabled(true);
                bottomBannerCurentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    private void goHomeFloatWindowPage() {
        // Needs floatBannerInfo from showFloatIvAdWindow; ivHome is visible only after that has
        // run with a non-empty list. A product alt opens the product page, and anything else opens
        // a web page.
        String alt = floatBannerInfo.alt;
        if (!StringUtils.isNullOrEmpty(alt) && "gotoshopproduct".equals(alt)) {
            UIHelper.goCombineGoodsDetailActy(mActivity, floatBannerInfo.jumpurl, 0);
        } else {
            goBannerWebActy(floatBannerInfo.title, floatBannerInfo.jumpurl);
        }

    }

    public void showFloatIvAdWindow(List<BannerInfo> bannerInfoList) {
        // Only the first entry is used. A gotopxph5 link is rewritten in place to a full H5 URL
        // once, here, so the click handler uses it as stored. The icon width is a fifth of the
        // screen width.
        if (bannerInfoList == null || bannerInfoList.size() <= 0) {
            ivHome.setVisibility(View.GONE);
        } else {
            ivHome.setVisibility(View.VISIBLE);
            floatBannerInfo = bannerInfoList.get(0);
            String alt = floatBannerInfo.alt;
            if (!StringUtils.isNullOrEmpty(alt) && "gotopxph5".equals(alt)) {
                floatBannerInfo.jumpurl = URLs.h5BaseUrl + dealRequestParams(floatBannerInfo.jumpurl);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.width = AppContext.screenWidth / 5;
            ivHome.setLayoutParams(params);
            GlideUtils.showImage(mActivity, floatBannerInfo.imgurl, ivHome);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both timers are cancelled so no tick writes to views after unbinding. Each created popup
        // is destroyed and the offset listener is removed before the views are unbound. Nulling
        // mActivity makes network callbacks that check it return early.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (optimTimer != null) {
            optimTimer.cancel();
            optimTimer = null;
        }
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
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(this);
        }
        unbinder.unbind();
        mActivity = null;
        unbinder = null;
    }

}
