/*
 * Shows the goods list of one pack, identified by the packId intent extra, and lets the user
 * select items to add to a cart under a per-station minimum. Each time the activity resumes,
 * getStations loads the pack info, rebuilds the station tabs and then calls getListData for page
 * 1, filtered by the current station, model, level and attribute choices. getPackSearchList
 * separately loads the data the model and level popups need before they can open. Selected rows
 * live in checkMakeMatchMap, keyed by goodsid, across pages and reloads, and changeItemSelectState
 * re-marks them in each new page. The three filter popups report back through the listener
 * interfaces, which update the filter fields and usually call refreshData to start the list over,
 * while a countdown to the pack end time runs whenever the pack status is 2.
 */
package sales.guma.yx.goomasales.ui.makematch;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.MakeMatchListBean;
import sales.guma.yx.goomasales.bean.MakeMatchPackInfo;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.makematch.shopping_cart.MakeMatchShoppingCartActivity;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil2;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil3;
import sales.guma.yx.goomasales.utils.JSONUtils;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.TimeUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 拍闲品 大单撮合场 列表
 */

public class MakeMatchPackActy extends BaseActivity
        implements AppBarLayout.OnOffsetChangedListener,
        FilterPopWindowUtil3.ModelFilterListener,LevelPopWindowUtil2.LevelListener,
        OnRefreshListener, OnLoadMoreListener, AttributesPopWindowUtil2.AttributesFilterListener, FilterPopWindowUtil3.ModelFilterNameListener, FilterPopWindowUtil3.ModelFilterResetListener,
        FilterPopWindowUtil3.PropertyListener, LevelPopWindowUtil2.LevelResetListener,
        AttributesPopWindowUtil2.AttributesFilterResetListener {


    private static final String PAGE_SIZE = "100";
    private static final int WEB_REPORT_DETAIL = 10 ;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.footerView)
    ClassicsFooter footerView;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.tvMyChoice)
    TextView tvMyChoice;
    @BindView(R.id.ivMyChoice)
    ImageView ivMyChoice;
    @BindView(R.id.llMyChoice)
    RelativeLayout llMyChoice;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvShopNumber)
    TextView tvShopNumber;
    @BindView(R.id.ivTopAdd2ShopCar)
    ImageView ivTopAdd2ShopCar;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvAddShopCar)
    TextView tvAddShopCar;
    @BindView(R.id.llSelect)
    LinearLayout llSelect;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvNew)
    TextView tvNew;
    @BindView(R.id.tvTitleType)
    TextView tvTitleType;
    @BindView(R.id.tvRegulation)
    TextView tvRegulation;
    @BindView(R.id.ivTopBg)
    ImageView ivTopBg;
    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.tvMinute)
    TextView tvMinute;
    @BindView(R.id.tvSecond)
    TextView tvSecond;
    @BindView(R.id.countDownTimeLl)
    LinearLayout countDownTimeLl;
    @BindView(R.id.endTimeLl)
    LinearLayout endTimeLl;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.rvTagTop)
    RecyclerView rvTagTop;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.tvInit)
    TextView tvInit;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvStationHint)
    TextView tvStationHint;

    /**
     * Row adapter built over list itself, so rows change only through edits to that same list
     * followed by a notify call.
     */
    private MackMatchPackAdapter adapter;
    //packtype 17 大单撮合场
    private String packtype = "17";
    private String packId ;
    /**
     * Page number for the next getListData call; every filter change, station switch and refresh
     * sets it back to 1, and onLoadMore raises it by one.
     */
    private int page = 1;
    /**
     * Rows shown by adapter; a page-1 reply replaces its contents, and replies for later pages are
     * appended.
     */
    private List<MakeMatchListBean> list = new ArrayList<>();

    private FilterPopWindowUtil3 filterPopWindowUtil;
    private LevelPopWindowUtil2 levelPopWindowUtil;
    private String levelcode = "";
    private String skuName = "";
    /**
     * brandid and categoryid hold "-1" when nothing is chosen; modelFilterReset restores that
     * value, and getPackSearchList turns a categoryid of "-1" into "0".
     */
    private String brandid = "-1";
    private String categoryid = "-1";
    /**
     * Comma-separated when several models are chosen; empty means no model filter is sent.
     */
    private String modelid = "";
    private String modelname;
    private String msg;
    private int textLightColor;
    private int textDarkColor;
    private int yellow3;
    /**
     * Copied from packInfo.status on each pack-info load; only the value 2 starts the countdown.
     */
    private int status;
    /**
     * Created once by countDownTime; setTitleViewData checks it for null so repeated onResume
     * calls do not start a second timer, and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    private MakeMatchPackInfo packInfo;
    private AttributesPopWindowUtil2 attributesPopWindowUtil;
    /**
     * True only while exactly one model is chosen; when it is false, the attributes button shows a
     * toast instead of its popup.
     */
    private boolean isAttributesEnabled;
    private boolean isUserCertified;
    /**
     * Index into stationList of the checked station tab, read by getListData for the locations
     * parameter; index 0 is the "全部" entry that getStations adds.
     */
    private int mStationPosition = 0 ;
    private StationsAdapter stationAdapter ;
    private List<MakeMatchPackInfo.LocationBean> stationList ;
    /**
     * Model id the attribute popup should load for, set through setPropertyModelId;
     * mLastPropertyId holds the one it last loaded, and the attribute list is fetched again only
     * when the two differ.
     */
    private String mPropertyId= "" ;
    private String mLastPropertyId = "" ;
    private List<String> selectAttributeList = new ArrayList<>() ;
    /**
     * Taken from the page-1 reply only; onLoadMore compares list.size() against it before asking
     * for another page.
     */
    private int pagecount;
    /**
     * Selected rows keyed by goodsid, so a row stays selected across pages, station switches and
     * list reloads; the row checkbox handler caps it at 20 entries.
     */
    private Map<String,MakeMatchListBean> checkMakeMatchMap = new HashMap<>() ;
    /**
     * Kept up to date by onOffsetChanged; the filter buttons read it to decide whether to collapse
     * the app bar first.
     */
    private boolean isExpand;
    private SearchPackData mSearchPackData;

    /**
     * Location of the last tapped station tab; getStations checks that tab again after rebuilding
     * the tabs, or clears this field when the new tab list no longer contains it.
     */
    private String selectLocation = "" ;

    @Override
    protected void onResume() {
        // getStations runs on every resume, not only the first, so the pack info, cart badge and
        // list are reloaded when the user comes back from the cart or detail screens.
        super.onResume();
        //获取 站点 及 场次信息
        getStations();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_match_pack);
        // Binding must come before initStatusBar and initView, which both use the bound views.
        ButterKnife.bind(this);
        initStatusBar();
        initView();
        initListener();
        // Only the popup data is requested here; the list itself is loaded through getStations,
        // which onResume calls after this method.
        getPackSearchList();
    }

    private void initStatusBar() {
        //设置导航栏最小高度
        collapsingToolbarLayout.setMinimumHeight(DensityUtil.dp2px(50) + AppContext.statusBarHeight);

        // rlTop sits right below the status bar at 50dp high, and llTop is padded by the same
        // total, so the toolbar and the content below it are not drawn under the status bar.
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = AppContext.statusBarHeight;
        layoutParams.height = DensityUtil.dp2px(50);
        rlTop.setLayoutParams(layoutParams);

        llTop.setPadding(0, DensityUtil.dp2px(50) + AppContext.statusBarHeight, 0, 0);
    }

    @Override
    protected void setStatusBar(int statusBarColor) {
        // The color argument is ignored and the status bar is made transparent over the header
        // image, which is why initStatusBar adds the status bar height to its offsets.
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Expanded means not fully collapsed. Example: with a scroll range of 300, an offset of
        // -120 gives true and an offset of -300 gives false.
        final float totalScrollRange = appBarLayout.getTotalScrollRange();
        isExpand = (Math.abs(verticalOffset) < totalScrollRange);
    }

    private void initView() {
        // packId comes from the launching intent and is sent with every request this screen makes.
        packId = getIntent().getStringExtra("packId");
        textLightColor = getResources().getColor(R.color.tcccc);
        textDarkColor = getResources().getColor(R.color.tc333);
        yellow3 = getResources().getColor(R.color.yellow3);
        // The sort filter, the "my choice" area and the save and reset buttons are not used on
        // this screen.
        sortFilterLayout.setVisibility(View.GONE);
        llMyChoice.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
        tvInit.setVisibility(View.GONE);
        appBarLayout.addOnOffsetChangedListener(this);
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2),yellow3);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MackMatchPackAdapter(R.layout.item_makematch_pack, list);
        recyclerView.setAdapter(adapter);
        // Load-more stays off while the rows do not fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        stationList = new ArrayList<>() ;

        rvTagTop.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // stationList is created once here and afterwards only cleared and refilled, so
        // stationAdapter always keeps seeing the same list object.
        stationAdapter = new StationsAdapter(R.layout.tag_item3, stationList);
        rvTagTop.setAdapter(stationAdapter);

    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();

                // position indexes list directly, which matches the rows on screen because the
                // adapter was built on that list.
                MakeMatchListBean modellistBean = list.get(position);
                switch (id) {
                    case R.id.rlCommon:

                        // The row and the pack are both turned into string maps through JSON;
                        // packMap is added second, so a key found in both takes the pack's value.
                        String itemJson = new Gson().toJson(modellistBean);
                        String packJson = new Gson().toJson(packInfo);
                        HashMap<String, String> itemMap = JSONUtils.json2Map(itemJson);
                        HashMap<String, String> packMap = JSONUtils.json2Map(packJson);

                        HashMap<String, String> map = new HashMap<String, String>();
                        map.putAll(itemMap);
                        map.putAll(packMap);
                        map.put("packtypestr", "大单撮合");
                        map.put("packtype", "17");
                        addBuried("PXP-1770,点击【大单撮合场】的每个机器",map);

                        // The detail screen is opened with the row's own packid and goodsid, not
                        // the activity's packId field.
                        UIHelper.goMakeMatchDetailActy(MakeMatchPackActy.this, modellistBean.packid, modellistBean.goodsid);
                        break;
                    case R.id.ivCheck:
                        // Selecting a 21st row is refused: with 20 already selected, willSize is
                        // 21, and the toast shows only when the tapped row is not yet checked, so
                        // unchecking is always allowed.
                        int size = checkMakeMatchMap.size() ;
                        int willSize = size + 1 ;
                        if( willSize > 20 && !modellistBean.isChecked ){
                            ToastUtil.showToastMessage(MakeMatchPackActy.this, "购物车添加机器上限 20 台");
                            return;
                        }
                        // The flag on the row drives the checkbox drawing, while checkMakeMatchMap
                        // is the selection later sent to the cart; both are changed together here
                        // so they stay in step.
                        modellistBean.isChecked = !modellistBean.isChecked;
                        adapter.notifyItemChanged(position);
                        if(modellistBean.isChecked){
                            checkMakeMatchMap.put(modellistBean.goodsid,modellistBean) ;
                        }else {
                            checkMakeMatchMap.remove(modellistBean.goodsid) ;
                        }
                        setBottomText();

                        // A count of 0 means every station with selected rows meets
                        // packInfo.locationnumber, which gives the short hint; otherwise the hint
                        // names how many stations fall short.
                        int i = checkAbleAddShopCar() ;
                        String msg = i==0 ? ("同一站点须 ≥ "+ packInfo.locationnumber +" 台") : ("同一站点须 ≥"+ packInfo.locationnumber +"台机器，当前仅" + i + "个站点不满足下单要求");
                        tvStationHint.setText(msg);
                        break;
                }
            }
        });

        stationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                MakeMatchPackInfo.LocationBean locationBean = stationList.get(i);
                // selectLocation is recorded before the same-tab check, so tapping the current tab
                // only updates it and causes no reload.
                selectLocation = locationBean.getLocation() ;
                if(mStationPosition == i){
                    return ;
                }
                // Exactly one tab stays checked afterwards: the tapped one.
                for (int j = 0; j < stationList.size(); j++) {
                    MakeMatchPackInfo.LocationBean station = stationList.get(j);
                    station.setChecked(j == i ? true : false);
                }
                mStationPosition = i;
                stationAdapter.notifyDataSetChanged();
                // A new station starts the list again from page 1; rows selected under other
                // stations stay in checkMakeMatchMap.
                page = 1;
                getListData();
            }
        });

    }

    /**
     * Recomputes the count, total and button color from checkMakeMatchMap alone, so it covers
     * selected rows that are no longer on screen. Each price goes through Integer.parseInt, so
     * prices must be whole-number strings.
     */
    private void setBottomText() {

        int totalcount = checkMakeMatchMap.size() ;
        int totalPriceD = 0 ;
        for (Map.Entry<String, MakeMatchListBean> entry:checkMakeMatchMap.entrySet()){
            int i = Integer.parseInt(entry.getValue().price);
            totalPriceD += i ;
        }
        tvShopNumber.setText("已选"+ totalcount +"台") ;
        tvTotalMoney.setText(Html.fromHtml("合计：<font color='#ff003c'>" + "¥"+ totalPriceD + "</font>"));
        int ids = R.color.yellow1 ;
        int num = 0;
        if(packInfo!=null){
            num = packInfo.locationnumber;
        }
        // The button turns grey while fewer rows are selected than packInfo.locationnumber.
        // Example: a minimum of 3 with 2 selected gives grey. Before packInfo loads the minimum
        // counts as 0, so the button stays yellow.
        if(totalcount < num){
            ids = R.color.dark_grey ;
        }
        tvAddShopCar.setBackgroundResource(ids);
    }

    /**
     * Opens the rules page in the web screen with a fixed title and link.
     */
    private void jumpProtocol() {
        Bundle bundle = new Bundle();
        String title = "拍闲品大单撮合场规则";
        bundle.putString("title", title);
        String url = "https://mp.weixin.qq.com/s/5bkOIPCdFfEtgwRbiJxSMg";
        bundle.putString("url", url);
        UIHelper.goBannerWebActy(this, bundle);
    }

    @OnClick({R.id.tvRegulation, R.id.levelFilterLayout, R.id.modelFilterLayout, R.id.tvAddShopCar, R.id.ivLeft, R.id.ivTopAdd2ShopCar,R.id.attributesFilterLayout, R.id.tvShopNumber})
    public void click(View view) {
        switch (view.getId()) {

            case R.id.tvRegulation:
                jumpProtocol();
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivTopAdd2ShopCar:
                goMakeMatchShoppingCartActivity();
                break;
            case R.id.levelFilterLayout:
                // setExpanded(false, false) collapses the bar without animation; showing the popup
                // 150 ms later lets that layout change happen first.
                if (isExpand)
                    appBarLayout.setExpanded(false, false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLevelWindow(view);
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
                        // isAttributesEnabled is read when the delayed task runs, not at the
                        // moment of the click.
                        if (isAttributesEnabled)
                            showAttrisWindow(view);
                        else {
                            ToastUtil.showToastMessage(getApplicationContext(), "请选择一个型号后再筛选属性");
                        }
                    }
                }, 150);

                break;
            case R.id.tvAddShopCar:

                // Checks run in this order: certification, then re-signing, then a non-empty
                // selection, then the per-station minimum; each failed check returns before any
                // cart request is sent.
                if(!isUserCertified()){ //是否认证
                    showSignContractDialog();
                    return ;
                }

                if( isNeedReContract() ){ //是否需要重新签约
                    String reContractDialogType = getReContractDialogType();
                    showReContractDialog(reContractDialogType);
                    return ;
                }

                //空 列表
                if( checkMakeMatchMap.isEmpty()){
                    // Nothing selected: the tap does nothing and shows no message.
                    return ;
                }

                //单个站点数量不得少于 指定 台数
                int i = checkAbleAddShopCar();
                String msg = i==0 ? ("同一站点须 ≥ "+ packInfo.locationnumber +" 台") : ("同一站点须 ≥"+ packInfo.locationnumber +"台机器，当前仅" + i + "个站点不满足下单要求");
                tvStationHint.setText(msg);
                // A single station short of the minimum blocks the whole add; the hint set above
                // already names how many stations fall short.
                if(i != 0 ){
                    return ;
                }

                //点击加入购物车
                StringBuilder sb = new StringBuilder() ;
                for(String goodsId : checkMakeMatchMap.keySet() ){
                    sb.append(goodsId) ;
                    sb.append(",") ;
                }

                String goodsIds = sb.toString() ;
                // Joins the selected goodsids and drops the final comma. Example: ids a and b
                // build "a,b," and "a,b" is sent; the empty case returned earlier, so the string
                // is never empty here.
                add2ShopCar(goodsIds.substring(0,goodsIds.length()-1)) ;

                break;
        }
    }


    //获取 站点
    private void getStations() {
        // Requests the pack info for packId; each of the three callbacks closes the progress
        // dialog.
        pressDialogFragment = DialogUtil.showProgressDialog(this,pressDialogFragment,"");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        GoomaHttpApi.httpRequest(this,URLs.GET_V4_PACK_INFO,requestMap,new AbsResponsHandler(){
            @Override
            public void doSuccess(String resultStr) {
              DialogUtil.dismissProgressDialog(pressDialogFragment);
              ResponseData<MakeMatchPackInfo> model = ProcessNetData.disposeResponseBean(MakeMatchPackInfo.class, resultStr);
              // packInfo is replaced on every call, and setTitleViewData refreshes the header from
              // it before the station tabs are built.
              packInfo = model.model;
              setTitleViewData();

              List<MakeMatchPackInfo.LocationBean> locationlist = packInfo.locationlist;
              // With no stations the method stops here, so stationList keeps its old content and
              // the cart badge, hint and list reload below are skipped.
              if(locationlist==null || locationlist.size() <= 0){
                  return ;
              }
                stationList.clear();
                //基本数据
                MakeMatchPackInfo.LocationBean base = new MakeMatchPackInfo.LocationBean();
                base.setLocationstr("全部");
                base.setLocation("0");
                base.setChecked(true);
                stationList.add(base);
              stationList.addAll(locationlist);
              boolean isSelectLocation = false ;
              // Restores the previously tapped station. Example: if selectLocation is "5" and a
              // tab with location "5" exists, all checks are cleared and only that tab is checked;
              // if no tab matches, "全部" stays checked and selectLocation is emptied.
              for (MakeMatchPackInfo.LocationBean bean:stationList){
                if(!selectLocation.isEmpty() && bean.getLocation().equals(selectLocation)){
                    for (MakeMatchPackInfo.LocationBean locationBean1 : stationList) {
                        locationBean1.setChecked(false);
                    }
                    isSelectLocation = true ;
                    bean.setChecked(true);
                    break;
                }
              }
              selectLocation =  isSelectLocation ? selectLocation : "" ;
              // initStationList moves mStationPosition to the checked tab before the list request
              // below reads it.
              initStationList();
              stationAdapter.notifyDataSetChanged();

              int cartnumber = packInfo.cartnumber ;
              // The cart badge is hidden when the cart count is 0.
              tvRightCount.setVisibility(cartnumber==0 ? View.GONE : View.VISIBLE);
              tvRightCount.setText(String.valueOf(cartnumber));
              tvStationHint.setText("每个质检站须 ≥ " + packInfo.locationnumber + " 台");

              //获取 列表
              page = 1;
              getListData();

            }

            @Override
            public void doFailure(String error_msg) {
              DialogUtil.dismissProgressDialog(pressDialogFragment);
              ToastUtil.showToastMessage(MakeMatchPackActy.this,error_msg);
            }

            @Override
            public void hideLoadingDialog() {
              DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Sets mStationPosition to the index of the checked tab; since getStations leaves exactly one
     * tab checked, that is the restored station or index 0. If no tab were checked,
     * mStationPosition would keep its old value.
     */
    private void initStationList() {
        for (int i = 0; i < stationList.size(); i++) {
            MakeMatchPackInfo.LocationBean station = stationList.get(i);
            if(station.isChecked()){
                mStationPosition = i ;
                station.setChecked(true);
            }else {
                station.setChecked(false);
            }
        }
        stationAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the list request from the current page and every non-empty filter; the TreeMap keeps
     * the parameters sorted by key.
     */
    private void getListData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        requestMap.put("page", String.valueOf(page));
        // The page this request asks for is kept so that a late reply can be recognised.
        final int requestPage = page;
        requestMap.put("pagesize", "100");

        if (!StringUtils.isNullOrEmpty(levelcode)) {
            requestMap.put("levelcodes", levelcode);
        }
        // brandid and categoryid default to "-1", not empty, so these two are sent even when no
        // model filter is chosen.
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

        // The station parameter is added only once the tabs exist; before that the request covers
        // all stations.
        if(!stationList.isEmpty()){
            MakeMatchPackInfo.LocationBean stationInfo = stationList.get(mStationPosition);
            String selectStationId = stationInfo.getLocation();
            if( !StringUtils.isNullOrEmpty(selectStationId)){
                requestMap.put("locations", selectStationId);
            }
        }

        GoomaHttpApi.httpRequest(this, URLs.GET_V4_PACK_LIST, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Drops a reply that page has since moved behind. Example: a page-3 request is
                // still running when a refresh sets page to 1; its reply has requestPage 3 greater
                // than 1 and is ignored.
                if (requestPage > page) {
                    return;
                }
                ResponseData<List<MakeMatchListBean>> responseData = ProcessNetData.disposeResponseList(MakeMatchListBean.class, resultStr);
                if (responseData.getErrcode() == 0) {
                    List<MakeMatchListBean> modellist = responseData.model;
                    int size = modellist.size() ;
                    // The station hint is recomputed only while something is selected, since the
                    // count depends on the selection.
                    if (!checkMakeMatchMap.isEmpty()){
                        int i = checkAbleAddShopCar();
                        String msg = (i == 0 ?"每个质检站须 ≥ " : "有"+ i + "个质检站不符合加入购物车要求，每个质检站须 ≥ ")  + packInfo.locationnumber + " 台" ;
                        tvStationHint.setText(msg);
                    }
                    // Selected rows are marked before being added to list, so their checkboxes
                    // draw checked at once.
                    changeItemSelectState(modellist);
                    // Only a page-1 reply stores pagecount, clears list and decides between the
                    // list and the empty view.
                    if ( page == 1) {
                        pagecount = responseData.getPagecount();
                        list.clear();
                        // An empty first page shows tvEmpty and turns load-more off.
                        if ( size > 0) {
                            setVisi(true);
                            smartRefreshLayout.setEnableLoadMore(true);
                            list.addAll(modellist);
                        } else {
                            setVisi(false);
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        // Later pages are appended; an empty later page changes nothing, and
                        // load-more is not turned off here.
                        if( size > 0){
                            list.addAll(modellist);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The totals are recomputed after every reload, since the selection may
                    // include rows from the replaced page.
                    setBottomText();
                }
            }

            @Override
            public void doFailure(String error_msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(MakeMatchPackActy.this, error_msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Marks rows whose goodsid is in checkMakeMatchMap; it only ever sets the flag to true, so
     * fresh rows from the server keep their own value otherwise.
     */
    private void changeItemSelectState(List<MakeMatchListBean> modelList) {
        if( checkMakeMatchMap.isEmpty()){
            return ;
        }
        for (MakeMatchListBean model : modelList) {
            if( checkMakeMatchMap.containsKey(model.goodsid)){
                model.isChecked = true;
            }
        }
    }

    /**
     * Fills the header from packInfo and does nothing while packInfo is null.
     */
    private void setTitleViewData() {
        if(packInfo == null ){
            return;
        }
        String title = "撮";
        tvTitleType.setText(title);

        tvTitle.setText(packInfo.packname);
        status = packInfo.status;

        ivTopBg.setBackgroundResource(R.drawable.shape_gradual_yellow);
        // The countdown starts only when status is 2 and no timer exists yet.
        if(2== status){
            if(countDownTimer==null){
                setCountDownTime();
            }
        }

        // addBuryed makes addBuried run at most once per activity instance, even though this
        // method runs on every resume.
        if(!addBuryed){
            String packJson = new Gson().toJson(packInfo);
            HashMap<String, String> map = JSONUtils.json2Map(packJson);
            map.put("packtypestr", "大单撮合");
            map.put("packtype", "17");
            addBuried("PXP-1770,点击【大单撮合场】", map);
            addBuryed = true;
        }
    }
    private boolean addBuryed;

    /**
     * Switches between the list and the empty-state text; exactly one of the two is visible after
     * each call.
     */
    private void setVisi( boolean isVisi) {
        if ( isVisi ) {
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置倒计时
     */
    private void setCountDownTime() {
        // The countdown area replaces the end-time area. The timer starts only if the end time,
        // parsed by TimeUtils.getLongTime, is still in the future; otherwise no timer is created.
        countDownTimeLl.setVisibility(View.VISIBLE);
        /**倒计时*/
        long currentTime = System.currentTimeMillis();
        endTimeLl.setVisibility(View.GONE);

        String endDate = packInfo.endtime;
        long endTime = TimeUtils.getLongTime(endDate);
        long timeLeft = (endTime - currentTime);
        if (currentTime < endTime) {
            countDownTime(timeLeft);
        }
    }


    private void countDownTime(long time) {
        // Ticks once a second for the remaining milliseconds; l in onTick is the time still left.
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long l) {
                // Hours include whole days, so they can pass 24; any part below 10 gets a leading
                // zero, for example 5 becomes "05".
                Long[] datePoor = getDatePoor(l);

                if (datePoor[0] <= 9) {
                    tvHour.setText("0" + datePoor[0]);
                } else {
                    tvHour.setText(String.valueOf(datePoor[0]));
                }

                if (datePoor[1] <= 9) {
                    tvMinute.setText("0" + datePoor[1]);
                } else {
                    tvMinute.setText(String.valueOf(datePoor[1]));
                }

                if (datePoor[2] <= 9) {
                    tvSecond.setText("0" + datePoor[2]);
                } else {
                    tvSecond.setText(String.valueOf(datePoor[2]));
                }
            }

            @Override
            public void onFinish() {
                tvHour.setText("00");
                tvMinute.setText("00");
                tvSecond.setText("00");
                // When the time runs out the digits read 00 and every row is redrawn.
                tvCount.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        }.start();
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, with whole days folded into the hours.
     * Example: 90061000 ms is 1 day, 1 h, 1 min and 1 s, returned as {25, 1, 1}.
     */
    private Long[] getDatePoor(long diff) {
        long nd = 1000 * 24 * 60 * 60;//一天的毫秒数
        long nh = 1000 * 60 * 60;//一小时的毫秒数
        long nm = 1000 * 60;//一分钟的毫秒数
        long ns = 1000;//一秒钟的毫秒数

        long day = diff / nd;//计算差多少天
        long hour = diff % nd / nh;//计算差多少小时
        long min = diff % nd % nh / nm;//计算差多少分钟
        long sec = diff % nd % nh % nm / ns;//计算差多少秒
        long time = 24 * day + hour;
        return new Long[]{time, min, sec};
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Another page is requested only while list.size() is below pagecount; finishLoadMore is
        // called either way so the footer closes after 1000 ms.
        if (list.size() < pagecount) {
            page += 1;
            getListData();
        }
       smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh goes through the same path as a filter change.
        refreshData();
    }

    //弹出款消失 筛选 型号
    @Override
    public void modelFiterDismiss() {
            // Only the arrow icon is reset; a dismissed popup does not change any filter.
            ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    //自定义的 选择 设备类型
    @Override
    public void modelFilterConfirm(String categoryid, String brandid, String modelid, String msg) {

        // The default label "型号" uses the dark color and any chosen label uses yellow3.
        if("型号".equals(msg) ){
            tvType.setTextColor(textDarkColor);
        }else {
            tvType.setTextColor(yellow3);
        }

        tvType.setText(msg);
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);

        // The same category, brand and model as before changes only the label and causes no
        // reload.
        if (this.categoryid.equals(categoryid)&&this.brandid.equals(brandid)&&this.modelid.equals(modelid)){
            return ;
        }

        //true 选择了 设备型号  且 没有多选
        if(StringUtils.isNullOrEmpty(modelid)|| modelid.contains(",")){
            changeAttributesInfo(false);
        }else {
            changeAttributesInfo(true) ;
        }
        // Attribute choices are cleared whenever the model selection changes.
        this.skuName = "" ;

        LogUtils.e("categoryId:" + categoryid+"   brandId:"+brandid+"   modelId:"+modelid);
        this.categoryid = categoryid;
        this.brandid = brandid;
        this.modelid = modelid;

        // Reloads from page 1 with the new category, brand and model.
        refreshData();
    }


    //消失
    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    //确认 选择 成色
    @Override
    public void levelConfirm(String code, String levelStr) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // "物品等级" is shown as "等级", which then counts as the default label for the color choice
        // below.
        if (levelStr.equals("物品等级")) {
            levelStr = "等级";
        }

        if( "等级".equals(levelStr) ){
            tvLevel.setTextColor(textDarkColor);
        }else {
            tvLevel.setTextColor(yellow3);
        }

        tvLevel.setText(levelStr);

        // The same level code as before changes only the label and causes no reload.
        if (levelcode.equals(code))
            return ;

        levelcode = code;
        refreshData();
    }

    //弹出筛选 型号框
    private void showModelWindow(View v) {

        // Only one popup is open at a time: the other two are closed first.
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil!=null){
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        // The popup cannot open until getPackSearchList has stored its data; until then the click
        // does nothing.
        if(mSearchPackData==null) {
            return;
        }
        // The popup and its listeners are created once and reused on later clicks.
        if (filterPopWindowUtil == null) {
            filterPopWindowUtil = new FilterPopWindowUtil3(this,mSearchPackData);
            filterPopWindowUtil.setmListener(this);
            filterPopWindowUtil.setModelFilterResetListener(this);
            filterPopWindowUtil.setModelFilterNameListener(this);
            filterPopWindowUtil.setmPropertyListener(this);

        }
        // A second click on an open popup closes it.
        if (filterPopWindowUtil.isPopWindowShowing()) {
            filterPopWindowUtil.dismisFilterPopWindow();
        } else {
            filterPopWindowUtil.showFilterPopWindow(v);
            ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }

    //弹出 筛选 成色框
    private void showLevelWindow(View v) {

        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil!=null){
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        // The level popup also waits for mSearchPackData, even though it is not passed to it.
        if(mSearchPackData==null) {
            return;
        }
        if (levelPopWindowUtil == null) {
            levelPopWindowUtil = new LevelPopWindowUtil2(this);
            levelPopWindowUtil.setOnLevelListener(this);
            levelPopWindowUtil.setOnLevelResetListener(this);
        }
        if (levelPopWindowUtil.isPopWindowShowing()) {
            levelPopWindowUtil.dismisFilterPopWindow();
        } else {
            levelPopWindowUtil.showFilterPopWindow(v);
            ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }

    //筛选 属性
    private void showAttrisWindow(View v) {

        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (levelPopWindowUtil!=null){
            levelPopWindowUtil.dismisFilterPopWindow();
        }

        // The first opening creates the popup and loads the attribute list for mPropertyId
        // together with the earlier selectAttributeList.
        if (attributesPopWindowUtil == null) {

            attributesPopWindowUtil = new AttributesPopWindowUtil2(this);
            //弹出 筛选 属性的 PopWindow
            attributesPopWindowUtil.showFilterPopWindow(v, packId, mPropertyId, true,selectAttributeList);
            attributesPopWindowUtil.setOnAttributesListener(this);
            attributesPopWindowUtil.setOnAttributesResetListener(this);
            mLastPropertyId = mPropertyId ;
            modelid = mPropertyId ;

        } else {
            // A click on the open popup closes it and returns before the arrow icon changes.
            if (attributesPopWindowUtil.isPopWindowShowing()) {
                attributesPopWindowUtil.dismisFilterPopWindow();
                return;
            }
            //筛选属性的 需求，搜索 属性列表的时候 modelID 有变化时，再刷新 属性列表
            if(mPropertyId.equals(mLastPropertyId)){
                attributesPopWindowUtil.showFilterPopWindow(v, packId, mPropertyId, false);
            }else {
                attributesPopWindowUtil.showFilterPopWindow(v, packId, mPropertyId, true,selectAttributeList);
                mLastPropertyId = mPropertyId;
                // modelid follows the model id the attributes were last loaded for.
                modelid = mPropertyId ;
            }
        }
        // The arrow points up while the attribute popup is open.
        ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
    }


    /**
     * Sets the flag read by the attributes button and greys the button out when it is disabled.
     */
    private void changeAttributesInfo(boolean isEnabled) {
        if(isEnabled){
            isAttributesEnabled = true ;
            tvAttributes.setTextColor(textDarkColor);
            ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        }else {
            isAttributesEnabled = false ;
            tvAttributes.setTextColor(textLightColor);
            ivAttributes.setImageResource(R.mipmap.choose_normal);
        }
    }

    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    //属性 筛选界面 “确定”
    @Override
    public void attributesFilterConfirm(String skuNames) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // With no modelname, the model label is rebuilt from msg, which getProgertyModelIds
        // stored; "型号" gets the dark color.
        if (!TextUtils.isEmpty(modelname)) {
            tvType.setTextColor(textLightColor);
        } else {
            if("型号".equals(msg)){
                tvType.setTextColor(textDarkColor);
            }else {
                tvType.setTextColor(yellow3);
            }
            tvType.setText(msg);
        }
        // The attribute label turns yellow3 only when some sku names were chosen.
        if (!StringUtils.isNullOrEmpty(skuNames)) {
            tvAttributes.setTextColor(yellow3);
        } else {
            tvAttributes.setTextColor(textDarkColor);
        }

        // The new sku names replace the old ones and the list reloads from page 1.
        this.skuName = skuNames;

        refreshData();
    }

    //筛选 设备类型
    @Override
    public void modelFilterName(String categoryname) {
        // categoryid "-1" means no category, so the default label is restored.
        if("-1".equals(categoryid)){
            tvType.setText("型号");
            tvType.setTextColor(textDarkColor);
        }else {
            tvType.setText(categoryname);
            tvType.setTextColor(yellow3);
        }
    }

    //重置
    @Override
    public void modelFilterReset() {
        // Resets the model filter fields and label without reloading; the list changes on the next
        // confirm.
        categoryid = "-1";
        brandid = "-1";
        modelid = "";
        skuName = "";
        tvType.setText("型号");
        tvType.setTextColor(textDarkColor);
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void getProgertyModelIds(String modelIds, String msg) {
        //true 可以打开 属性筛选 , false 不可以打开
        if(StringUtils.isNullOrEmpty(modelIds) || modelIds.contains(",")){
            changeAttributesInfo(false);
        }else {
            changeAttributesInfo(true) ;
        }
        // Enabling attributes follows the same rule as modelFilterConfirm: exactly one model id
        // with no comma.
        setPropertyModelId(modelIds);
        // Kept so attributesFilterConfirm can restore the model label.
        this.msg = msg ;
    }

    //重置 成色
    @Override
    public void levelReset() {
        // Clears the level filter and label without reloading the list.
        levelcode = "";
        tvLevel.setText("等级");
        tvLevel.setTextColor(textDarkColor);
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    //重置 属性
    @Override
    public void attributesFilterReset() {
        // Clears the sku names and disables the attribute button without reloading the list.
        skuName = "" ;
        changeAttributesInfo(false);
    }

    /**
     * Moves the old id into mLastPropertyId only on a real change. Example: "12" then "34" leaves
     * last "12" and current "34", so the next opening of the attribute popup reloads it; sending
     * "34" again changes nothing.
     */
    private void setPropertyModelId(String modelIds) {
        if (!TextUtils.equals(modelIds, mPropertyId)) {
            mLastPropertyId = mPropertyId ;
            mPropertyId = modelIds ;
        }
    }

    /**
     * Without station data it only reloads page 1. Otherwise it clears the selection and the station tabs;
     * getStations then rebuilds the tabs and reloads page 1.
     */
    private void refreshData() {
        if(stationList==null || stationList.size() == 0){
            page = 1;
            getListData();
            // finishRefresh(1000) closes the pull-down header after 1000 ms without waiting for
            // the request.
            smartRefreshLayout.finishRefresh(1000);
            return ;
        }
        page = 1;
        checkMakeMatchMap.clear();
        stationList.clear();
        stationAdapter.notifyDataSetChanged();
        //搜索 筛选的时候 调用 接口
        getPackSearchList();
        getStations();
        // Clears any earlier no-more-data state so load-more works again after the reload.
        smartRefreshLayout.setNoMoreData(false);
        smartRefreshLayout.finishRefresh(1000);
    }

    /**
     * Counts selected rows per location and returns how many locations have fewer than
     * packInfo.locationnumber. Example: minimum 3, three rows at station A and one at B gives A 3
     * and B 1, so the result is 1.
     */
    private int checkAbleAddShopCar() {

        Map<String,Integer> map = new HashMap<>() ;

        for (Map.Entry<String, MakeMatchListBean> entry:checkMakeMatchMap.entrySet()){
            String location = entry.getValue().location ;
            int num = 1 ;
            // The first row seen at a location starts its count at 1; each further one adds 1.
            if(map.get(location)!=null){
                num = map.get(location) + 1 ;
            }
            map.put(location,num);
        }
        int total = 0 ;
        for (String location : map.keySet()){
            int count = map.get(location);
            // A location exactly at the minimum passes; only counts below it are counted.
            if(count< packInfo.locationnumber){
                total ++ ;
            }
        }
        return total ;
    }

    //点击加入 购物车
    private void add2ShopCar(String goodsIds) {
        // goodsIds is the comma-joined list built in click.
        LogUtils.e("add2ShopCar goodIds: "+ goodsIds);
        pressDialogFragment = DialogUtil.showProgressDialog(this,pressDialogFragment,"");
        requestMap = new TreeMap<>();
        requestMap.put("packid" ,packId );
        requestMap.put("strgoodid" ,goodsIds );
        GoomaHttpApi.httpRequest(this,URLs.ADD_V4_CART,requestMap,new AbsResponsHandler(){
            @Override
            public void doSuccess(String resultStr) {
              DialogUtil.dismissProgressDialog(pressDialogFragment);
              // The server message is shown as a toast after the cart request completes.
              ResponseData responseData = ProcessNetData.disposeCommonResponseData(MakeMatchPackActy.this, resultStr);
              ToastUtil.showToastMessage(MakeMatchPackActy.this,responseData.getErrmsg());
              // The cart screen opens right away; when the user comes back, onResume calls
              // getStations, which rebuilds the station tabs that afterAdd2ShopCar empties.
              goMakeMatchShoppingCartActivity();
              //重新加载接口
                afterAdd2ShopCar() ;
                checkMakeMatchMap.clear();
            }

            @Override
            public void doFailure(String error_msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(MakeMatchPackActy.this,error_msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Loads the data the model and level popups are built from, for packId and the current
     * category.
     */
    private void getPackSearchList(){
        requestMap = new TreeMap<>();
        requestMap.put("packid" ,packId );
        // A categoryid of "-1" is sent as "0". Example: "-1" becomes "0", while "7" is sent as
        // "7".
        String categoryidTemp = "-1".equals(categoryid) ? "0":categoryid;
        requestMap.put("category", categoryidTemp);
        GoomaHttpApi.httpRequest(this, URLs.SEARCH_PACK_DATA, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.disposeResponseBean(SearchPackData.class, resultStr);
                mSearchPackData = responseData.model;
                if(mSearchPackData!=null){
                    mSearchPackData.setPackId(packId);
                    mSearchPackData.setCategoryId(categoryidTemp);
                }
            }

            // On failure mSearchPackData keeps its previous value, and the model and level popups
            // stay closed if it was never loaded.
            @Override
            public void doFailure(String error_msg) {
            }

        });

    }
    /**
     * The cart screen gets packId and the per-station minimum, which is 0 if packInfo has not
     * loaded yet.
     */
    private void goMakeMatchShoppingCartActivity(){
        Intent intent = new Intent(MakeMatchPackActy.this, MakeMatchShoppingCartActivity.class);
        intent.putExtra("packId",packId);
        int num = 0;
        if(packInfo!=null){
            num = packInfo.locationnumber;
        }
        intent.putExtra("locationnumber", num);
        startActivity(intent);
    }
    /**
     * Resets paging, the selection and the station tabs after a successful add; getPackSearchList
     * fetches the popup data again.
     */
    private void afterAdd2ShopCar() {
        page = 1;
        getPackSearchList();
        checkMakeMatchMap.clear();
        stationList.clear();
        smartRefreshLayout.setNoMoreData(false);
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    protected void onDestroy() {
        // The popups are destroyed and the timer is cancelled, so no further ticks update this
        // screen's views after it is gone.
        super.onDestroy();
        if (filterPopWindowUtil != null)
            filterPopWindowUtil.destroyPopWindow();
        if (levelPopWindowUtil != null)
            levelPopWindowUtil.destroyPopWindow();
        if (attributesPopWindowUtil != null)
            attributesPopWindowUtil.destroyPopWindow();
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
