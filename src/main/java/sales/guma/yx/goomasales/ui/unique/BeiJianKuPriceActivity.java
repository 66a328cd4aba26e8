/*
 * Screen that lists the items of one pack, lets the user filter them and change their bid prices,
 * and counts down to the pack's end. onCreate fetches the server time first; getCurrentTime then
 * loads the pack header through getPackid, which loads the list through getData, and in parallel
 * fetches the search data the model and level popups need. Filter popups report back through the
 * listener methods, which update shared filter fields (categoryid, brandid, modelid, levelcode,
 * skuName, isquote, mTagName) and call refreshData. A price change or a return from the detail
 * page reloads the header with type 2, which then reloads either one row or the current page based
 * on mPosition, changePage and isUnQuote.
 */
package sales.guma.yx.goomasales.ui.unique;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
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

/**
 * description:备件库价格列表界面
 */

public class BeiJianKuPriceActivity extends BaseActivity implements FilterPopWindowUtil2.ModelFilterListener, LevelPopWindowUtil2.LevelListener,
        OnRefreshListener, OnLoadMoreListener, ChangePriceWindowUtil.ChangePriceWindowListener, AttributesPopWindowUtil.AttributesFilterListener,
        FilterPopWindowUtil2.PropertyListener ,QuotePopWindowUtil.QuoteFilterListener,AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.footerView)
    ClassicsFooter footerView;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tvTimeStatus)
    TextView tvTimeStatus;
    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.tvMinute)
    TextView tvMinute;
    @BindView(R.id.tvSecond)
    TextView tvSecond;
    @BindView(R.id.tvTotalHint)
    TextView tvTotalHint;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.quoteFilterLayout)
    LinearLayout quoteFilterLayout;
    @BindView(R.id.tvQuoteType)
    TextView tvQuoteType;
    @BindView(R.id.ivQuoteType)
    ImageView ivQuoteType;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    private TextView tvTipsMsg;
    private ImageView ivArrow;

    /**
     * Request code for the detail page opened from a row; onActivityResult only reacts to this
     * code.
     */
    private static final int WEB_REPORT_DETAIL=10;//出价详情页

    private QuotePopWindowUtil mQuoteWindowUtil;
    private FilterPopWindowUtil2 filterPopWindowUtil;
    private LevelPopWindowUtil2 levelPopWindowUtil;
    private AttributesPopWindowUtil attributesPopWindowUtil;

    /**
     * Pack whose items are shown. It is read from the intent and overwritten by the header
     * response in setTitleViewData.
     */
    private String packId = "";
    private boolean isUserCertified;//true，合同签署；false,未签署
    private String packtype="";
    private BidGoods bidGoods;
    /**
     * Compared with the loaded list size in onLoadMore: more pages are requested only while
     * list.size() is below this value.
     */
    private int pagecount;
    /**
     * Page for full loads, starting at 1. onLoadMore increments it, refreshData resets it, and a
     * failed load-more request decrements it again.
     */
    private int page = 1;
    /**
     * Nonzero only for a single-row reload. getData then sends this page instead of page, and the
     * row's index inside that page is mPosition-(changePage-1)*mPageSize.
     */
    private int changePage;//列表指定刷新页码
    private List<MatchPriceBean> list = new ArrayList<>();
    private MatchPriceAdapter adapter;

    /**
     * Quote status filter sent with every list request; 0 at start, matching the initial quote
     * label and isUnQuote being true.
     */
    private int isquote=0;
    private CountDownTimer countDownTimer;
    /**
     * Server time in milliseconds, or device time if fetching or parsing fails. It is captured
     * once and is the start point for the countdown.
     */
    private long currentTime;
    /**
     * Pack status from the header. 2 starts the countdown, and the timer's onFinish sets it to 99;
     * it is also passed to the adapter.
     */
    private int packStatus;
    private boolean isExpand;//true,顶部筛选栏展开状态，false,顶部筛选栏隐藏状态
    private SearchPackData mSearchPackData;

    private String levelcode="";
    private String skuName="";
    /**
     * Brand and category default to "-1"; getData sends them whenever they are non-empty, so "-1"
     * is sent as a value too.
     */
    private String brandid="-1";
    private String categoryid="-1";
    private String modelname;
    private String modelid="";
    /**
     * Index of the row being acted on: set when the change-price button is tapped or from the
     * detail page result, and reset to 0 by list reloads.
     */
    private int mPosition;
    /**
     * True while isquote is 0. getPackid(2) then removes the acted-on row locally instead of
     * replacing it.
     */
    private boolean isUnQuote=true;
    private PopupWindow tipsPopupWindow;
    /**
     * Label shown in the model filter, kept from the model popup so attributesFilterConfirm can
     * restore it.
     */
    private String msg;
    /**
     * Set by changeAttributesInfo; showSortWindow only opens the attribute popup while this is
     * true.
     */
    private boolean isAttributesEnabled;
    /**
     * Model id chosen in the model popup for the attribute filter. The one the options were last
     * fetched for is kept in mLastPropertyId.
     */
    private String mPropertyId = "";
    /**
     * Updated only in showSortWindow, when options are fetched for a new model.
     */
    private String mLastPropertyId="";
    private boolean isGoodChecked;
    private boolean isOfficalChecked;
    /**
     * Page size of 50. It is used both in the request and in the page and index arithmetic of
     * getData and getPackid.
     */
    private int mPageSize = Integer.parseInt("50");
    private String mTagName="";

    /**
     * Views must be bound before the status bar, data and list setup use them. getCurrentTime runs
     * last because it starts the request chain that fills the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bjk_price);
        ButterKnife.bind(this);
        initStatusBar();
        initData();
        initListener();
        isUserCertified = isUserCertified();
        initRv();
        getCurrentTime();
    }

    /**
     * Certification is re-read on each resume, so a contract signed on another screen takes effect
     * when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isUserCertified = isUserCertified();
    }

    /**
     * The collapsed toolbar keeps 50dp plus the status bar height, and the top bar gets a top
     * margin of the status bar height. This keeps the 50dp bar visible under a transparent status
     * bar once the header collapses.
     */
    private void initStatusBar() {
        collapsingToolbarLayout.setMinimumHeight(DensityUtil.dp2px(50)+ AppContext.statusBarHeight);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = AppContext.statusBarHeight;
        params.height = DensityUtil.dp2px(50);
        rlTop.setLayoutParams(params);
    }

    /**
     * Ignores the requested color and makes the status bar transparent over the header image.
     */
    @Override
    protected void setStatusBar(int barColor) {
        StatusBarUtil.setTransparentForImageView(this,null);
    }

    private void initListener() {
        appBarLayout.addOnOffsetChangedListener(this);
    }

    /**
     * Tracks whether the app bar is fully collapsed. With a total scroll range of 300, an offset
     * of -300 gives isExpand false, and any smaller magnitude gives true.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float height = (float)appBarLayout.getTotalScrollRange();
        isExpand=Math.abs(verticalOffset) < height;
    }

    /**
     * Sets up the pull-to-refresh list over the shared list field. Load-more stays disabled while
     * the content does not fill the screen, and row child clicks are routed by view id.
     */
    private void initRv() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources()
                .getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MatchPriceAdapter(R.layout.match_price_item, list);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final MatchPriceBean matchPriceBean = list.get(position);
                switch (view.getId()){
                    case R.id.ivQuestionTip:
                        // The tip popup is created lazily on first use. A second tap on the icon
                        // while it is showing closes it.
                        ImageView ivQuestionTip = (ImageView) view.findViewById(R.id.ivQuestionTip);
                        if(tipsPopupWindow==null){
                            initTipsPop();
                        }
                        if(tipsPopupWindow.isShowing()){
                            tipsPopupWindow.dismiss();
                        }else{
                            String msg;
                            // One of two explanation texts is chosen by whether the item's level
                            // label contains the first marker text.
                            if (matchPriceBean.getLevellable().contains("新手期")){
                                msg="指用户入驻拍闲品不足10天";
                            }else{
                                msg="指用户近30天内竞拍场机器上新总数量小于10台(已流拍、下架、重复上拍的不计算在内)";
                            }
                            tvTipsMsg.setText(msg);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Places the popup's arrow under the icon's center. For example, an
                            // icon at left 200px, 40px wide, at density 2 (6dp = 12px) gives a
                            // margin of 200+12+20 = 232px.
                            params.leftMargin=ivQuestionTip.getLeft()+DensityUtils.dp2px(BeiJianKuPriceActivity.this,6)+(ivQuestionTip.getWidth()/2);
                            ivArrow.setLayoutParams(params);
                            tipsPopupWindow.showAsDropDown(ivQuestionTip);
                        }
                        break;
                    case R.id.tvChangePrice:
                        // Changing a price needs a signed contract and no pending re-contract.
                        // Only after both checks does the row position get stored for the reload
                        // that follows a successful change.
                        if(isUserCertified){
                            if(isNeedReContract()) {
                                showReContractDialog(getReContractDialogType());
                                return;
                            }
                            mPosition=position;
                            clickedNomorlBid(matchPriceBean,view);
                        }else{
                            showSignContractDialog();
                        }
                        break;
                    case R.id.rlMatch:
                        // Opens the detail page with the row position. That position comes back in
                        // the result and drives the row refresh in onActivityResult.
                        UIHelper.goMatchReportActy(BeiJianKuPriceActivity.this,matchPriceBean,position, WEB_REPORT_DETAIL);
                        break;
                }
            }
        });
    }

    /**
     * Sets the initial filter labels. When modelname is non-empty, the model filter is locked and
     * the attribute filter enabled for modelid. Otherwise the model filter stays open and a null
     * or empty categoryid is normalised to "-1", which shows the placeholder label instead of a
     * category name.
     */
    private void initData() {
        packId=getIntent().getStringExtra("packId");
        tvQuoteType.setText("未报价");
        tvQuoteType.setTextColor(getResources().getColor(R.color.yellow3));
        if(!TextUtils.isEmpty(modelname)){
            tvType.setText(modelname);
            tvType.setTextColor(getResources().getColor(R.color.tcccc));
            ivType.setImageResource(R.mipmap.choose_normal);
            modelFilterLayout.setEnabled(false);
            modelFilterLayout.setClickable(false);
            msg=modelname;
            mPropertyId=modelid;
            changeAttributesInfo(true);
        }else{
            tvType.setTextColor(getResources().getColor(R.color.tc333));
            ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            modelFilterLayout.setEnabled(true);
            modelFilterLayout.setClickable(true);
            changeAttributesInfo(false);
            categoryid=StringUtils.isNullOrEmpty(categoryid)?"-1":categoryid;
            if(!categoryid.equals("-1")){
                tvType.setText(getCategoryName());
                tvType.setTextColor(getResources().getColor(R.color.yellow3));
            }else{
                tvType.setText("品类型号");
            }
        }
    }

    /**
     * Applies the pack header. It takes packId, pack type and status from it, and starts the
     * countdown only when the status is 2 and no timer exists yet, so later header reloads do not
     * restart it.
     */
    private void setTitleViewData() {
        packId=bidGoods.getPackid();
        packtype=String.valueOf(bidGoods.getPacktype());
        packStatus= bidGoods.getStatus();
        tvTotalHint.setBackgroundColor(getResources().getColor(R.color.yellow10));
        if(2 == packStatus&&countDownTimer==null){
            setCountDownTime(bidGoods.getEndtime());
        }
        tvTotalHint.setText("本场出价"+bidGoods.getBidnumber()+"件，合计¥"+bidGoods.getBidprice());
    }

    /**
     * Maps the category id string to its display name. Ids other than "0" to "3" give an empty
     * string.
     */
    private String getCategoryName(){
        String categoryName="";
        if("0".equals(categoryid)){
            categoryName="手机";
        }else if("1".equals(categoryid)){
            categoryName="平板";
        }else if("3".equals(categoryid)){
            categoryName="单反相机";
        }else if("2".equals(categoryid)){
            categoryName="笔记本";
        }
        return categoryName;
    }

    /**
     * Each filter tab first collapses the app bar without animation if it is expanded, then opens
     * its popup 150 ms later. The delay lets the collapse take effect before the popup is anchored
     * to the tapped view.
     */
    @OnClick({R.id.tvTips,R.id.ivRight,R.id.modelFilterLayout,R.id.levelFilterLayout,R.id.attributesFilterLayout,R.id.quoteFilterLayout,R.id.ivLeft})
    public void click(final View view){
        switch (view.getId()){
            case R.id.tvTips:
            case R.id.ivRight:
                // Both the tips text and the right icon open the same label explanation page.
                goWebUrl("标签说明","https://t.1yb.co/lPUI");
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.modelFilterLayout://型号弹框
                if(isExpand) {
                    appBarLayout.setExpanded(false,false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showModelWindow(view);
                    }
                },150);
                break;
            case R.id.attributesFilterLayout:
                if(isExpand) {
                    appBarLayout.setExpanded(false,false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSortWindow(view);
                    }
                },150);
                break;
            case R.id.levelFilterLayout:
                if(isExpand) {
                    appBarLayout.setExpanded(false,false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLevelWindow(view);
                    }
                },150);
                break;
            case R.id.quoteFilterLayout:
                if(isExpand) {
                    appBarLayout.setExpanded(false,false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showQuoteWindow(view);
                    }
                },150);
                break;
        }
    }

    //型号弹框
    private void showModelWindow(View view) {
        if(levelPopWindowUtil!=null){
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if(attributesPopWindowUtil!=null){
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        if(mQuoteWindowUtil!=null){
            mQuoteWindowUtil.dismisFilterPopWindow();
        }
        // The model popup needs the search data, which arrives asynchronously after the server
        // time. Until then, a tap only requests it again.
        if(mSearchPackData==null){
            getPackSearchList();
            return;
        }
        if(filterPopWindowUtil==null){
            filterPopWindowUtil=new FilterPopWindowUtil2(this,mSearchPackData);
            filterPopWindowUtil.setIslightning(1);
            filterPopWindowUtil.setmListener(this);
            filterPopWindowUtil.setmPropertyListener(this);
        }
        if(filterPopWindowUtil.isPopWindowShowing()){
            filterPopWindowUtil.dismisFilterPopWindow();
        }else{
            filterPopWindowUtil.showFilterPopWindow(view);
            ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }

    /**
     * Like showModelWindow, this also waits for mSearchPackData and re-requests it when it is
     * missing, then toggles a lazily created level popup.
     */
    private void showLevelWindow(View view) {
        if(filterPopWindowUtil!=null){
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if(attributesPopWindowUtil!=null){
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        if(mQuoteWindowUtil!=null){
            mQuoteWindowUtil.dismisFilterPopWindow();
        }
        if(mSearchPackData==null){
            getPackSearchList();
            return;
        }
        if(levelPopWindowUtil==null){
            levelPopWindowUtil=new LevelPopWindowUtil2(this);
            levelPopWindowUtil.setOnLevelListener(this);
        }
        if(levelPopWindowUtil.isPopWindowShowing()){
            levelPopWindowUtil.dismisFilterPopWindow();
        }else{
            levelPopWindowUtil.showFilterPopWindow(view);
            ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }

    /**
     * Opens the attribute popup only when exactly one model is selected. The fourth argument is
     * true on the first show and whenever mPropertyId differs from the model last loaded, and
     * false otherwise. modelid is set to the same id so the list query filters by the model whose
     * attributes are shown.
     */
    private void showSortWindow(View view) {
        if(isAttributesEnabled){
            if(filterPopWindowUtil!=null){
                filterPopWindowUtil.dismisFilterPopWindow();
            }
            if(levelPopWindowUtil!=null){
                levelPopWindowUtil.dismisFilterPopWindow();
            }
            if(mQuoteWindowUtil!=null){
                mQuoteWindowUtil.dismisFilterPopWindow();
            }
            if(attributesPopWindowUtil==null){
                attributesPopWindowUtil=new AttributesPopWindowUtil(this);
                attributesPopWindowUtil.setmPackType(0);
                attributesPopWindowUtil.setIslightning(1);
                attributesPopWindowUtil.showFilterPopWindow(view,packId,mPropertyId,true);
                attributesPopWindowUtil.setOnAttributesListener(this);
                mLastPropertyId=mPropertyId;
                modelid=mPropertyId;
            }else{
                if(attributesPopWindowUtil.isPopWindowShowing()){
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }else{
                    if(mPropertyId.equals(mLastPropertyId)){
                        attributesPopWindowUtil.showFilterPopWindow(view,packId,mPropertyId,false);
                    }else{
                        attributesPopWindowUtil.showFilterPopWindow(view,packId,mPropertyId,true);
                        mLastPropertyId=mPropertyId;
                        modelid=mPropertyId;
                    }
                }
            }
            ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }else{
            ToastUtil.showToastMessage(getApplicationContext(),"请选择一个型号后再筛选属性");
        }
    }

    /**
     * Unlike the model and level popups, the quote popup needs no search data and opens on the
     * first tap.
     */
    private void showQuoteWindow(View view) {
        if(filterPopWindowUtil!=null){
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if(attributesPopWindowUtil!=null){
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
        if(levelPopWindowUtil!=null){
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if(mQuoteWindowUtil==null){
            mQuoteWindowUtil=new QuotePopWindowUtil(this);
            mQuoteWindowUtil.setQuoteFilterListener(this);
        }
        if(mQuoteWindowUtil.isPopWindowShowing()){
            mQuoteWindowUtil.dismisFilterPopWindow();
        }else{
            mQuoteWindowUtil.showFilterPopWindow(view);
            ivQuoteType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
        }
    }

    /**
     * true enables the attribute filter with normal colors, and false greys it out;
     * isAttributesEnabled follows the argument.
     */
    private void changeAttributesInfo(boolean change){
        if(change) {
            isAttributesEnabled=true;
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
            ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        }else{
            isAttributesEnabled=false;
            tvAttributes.setTextColor(getResources().getColor(R.color.tcccc));
            ivAttributes.setImageResource(R.mipmap.choose_normal);
        }
    }

    /**
     * 获取服务器时间，成功后加载包头信息和搜索数据
     */
    private void getCurrentTime() {
        // Empty parameters: the server time request takes no filters. An error code other than 0
        // leaves the screen unloaded, because neither the header nor the search data is requested
        // then.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_SERVER_TIME, requestMap,
                new AbsResponsHandler() {

                    @Override
                    public void doSuccess(String resultStr) {
                        ResponseData<TimeBean> responseData = ProcessNetData.processTimeInfo(BeiJianKuPriceActivity.this,
                                resultStr);
                        if (responseData.getErrcode() == 0) {
                            TimeBean datainfo = responseData.getDatainfo();
                            SimpleDateFormat sDateFormat = null;
                            try {
                                sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                // currentTime must be set before the header loads, because
                                // setTitleViewData starts the countdown from it. If parsing fails,
                                // device time is used instead.
                                currentTime = sDateFormat.parse(datainfo.getTime()).getTime();
                                // Resetting the row and page markers makes getPackid(1) load
                                // page-based data rather than a single row.
                                mPosition=0;
                                changePage=0;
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
     * 获取展示的数据
     *
     * @param allRefresh  true为页码刷新，false为指定位置刷新
     * @param isBid true 竞拍后刷新数据，false正常刷新数据
     */
    private void getData(final boolean allRefresh,final boolean isBid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        // A single-row reload asks for the page that contains mPosition rather than the current
        // page.
        if(changePage!=0){
            requestMap.put("page", String.valueOf(changePage));
        }else{
            requestMap.put("page", String.valueOf(page));
        }
        requestMap.put("pagesize", String.valueOf(mPageSize));
        if(!StringUtils.isNullOrEmpty(levelcode)){
            requestMap.put("levelcodes", levelcode);
        }
        if(!StringUtils.isNullOrEmpty(brandid)){
            requestMap.put("brandid", brandid);
        }
        if(!StringUtils.isNullOrEmpty(categoryid)){
            requestMap.put("categoryid", categoryid);
        }
        if(!StringUtils.isNullOrEmpty(modelid)){
            requestMap.put("modelids", modelid);
        }
        if(!StringUtils.isNullOrEmpty(modelname)){
            requestMap.put("modelname", modelname);
        }
        if(!StringUtils.isNullOrEmpty(skuName)){
            requestMap.put("skunames", skuName);
        }
        requestMap.put("tag", mTagName);
        requestMap.put("isquote", String.valueOf(isquote));

        GoomaHttpApi.httpRequest(this, URLs.GET_BIDDING_MATCHUP_LIST, requestMap,
                new AbsResponsHandler() {

                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData<List<MatchPriceBean>> responseData = ProcessNetData.disposeMatchPriceList(BeiJianKuPriceActivity.this,
                                resultStr);
                        if (responseData.getErrcode() == 0) {
                            List<MatchPriceBean> modellist = responseData.getDatainfo();
                            // A null data list leaves the list and adapter untouched.
                            if (modellist == null) {
                                return;
                            }
                            pagecount = responseData.getPagecount();
                            int size = modellist.size();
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
                                if(allRefresh) {
                                    if (size > 0) {
                                        if(isBid){
                                            // After a bid removed one row locally, only the last
                                            // item of a full refetched page is appended. For
                                            // example, with 100 rows loaded and page 2 current,
                                            // removing row 73 leaves 99, and item 49 of the 50
                                            // returned restores 100.
                                            if(size==mPageSize){
                                                list.add(modellist.get(mPageSize-1));
                                            }
                                        }else{
                                            list.addAll(modellist);
                                        }
                                    }
                                }else{//指定位置更新数据
                                    // Maps the list index into the fetched page. For example,
                                    // mPosition 73 with changePage 2 reads item 73-(2-1)*50 = 23.
                                    list.set(mPosition, modellist.get(mPosition-(changePage-1)*mPageSize));
                                }
                            }
                            // The adapter gets the current pack status before each refresh, so
                            // rows render for either the running or the ended state.
                            adapter.setStatus(packStatus);
                            if(allRefresh) {
                                adapter.notifyDataSetChanged();
                                if(isBid) {
                                    // After a bid refresh the list scrolls back to the row the
                                    // user acted on.
                                    recyclerView.scrollToPosition(mPosition);
                                }
                            }else{
                                adapter.notifyItemChanged(mPosition);
                            }
                        }
                    }

                    @Override
                    public void doFailure(String msg) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        // Undoes the page increment made by onLoadMore, so the next load-more asks
                        // for the same page again.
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
     * No countdown starts when the pack has already ended or when the end date fails to parse,
     * because getLongTime then returns 0.
     */
    private void setCountDownTime(String endDate) {
        long endTime = getLongTime(endDate);
        if (currentTime < endTime) {
            long totalTime = endTime - currentTime;
            countDownTime(totalTime);
        }
    }

    private void countDownTime(long totalTime) {
        // Ticks every second and shows the hours, minutes and seconds left, each padded to two
        // digits. When it finishes, the status becomes 99 and every row is redrawn with it.
        countDownTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Long[] array=getDatePoor(millisUntilFinished);
                if(array[0]<=9){
                    tvHour.setText("0"+ array[0]);
                }else{
                    tvHour.setText(String.valueOf(array[0]));
                }
                if(array[1]<=9){
                    tvMinute.setText("0"+array[1]);
                }else{
                    tvMinute.setText(String.valueOf(array[1]));
                }
                if(array[2]<=9){
                    tvSecond.setText("0"+array[2]);
                }else{
                    tvSecond.setText(String.valueOf(array[2]));
                }
            }

            @Override
            public void onFinish() {
                tvHour.setText("00");
                tvMinute.setText("00");
                tvSecond.setText("00");
                packStatus = 99;
                adapter.setStatus(99);
                adapter.notifyDataSetChanged();
            }
        };
        countDownTimer.start();
    }

    /**
     * Parses the date as yyyy-MM-dd HH:mm:ss in the default time zone and returns 0 when parsing
     * fails.
     */
    private long getLongTime(String dateStr) {
        long timeL = 0;
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sDateFormat.parse(dateStr);
            timeL = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeL;
    }

    /**
     * Splits a duration into total hours, minutes and seconds, folding whole days into hours. For
     * example, 90061000 ms is 1 day, 1 h, 1 min and 1 s, which gives {25, 1, 1}.
     */
    private Long[] getDatePoor(long diffTime) {
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        long ns = 1000;
        long day = diffTime / nd;// 计算差多少天
        long hour = diffTime % nd / nh;// 计算差多少小时
        long min = diffTime % nd % nh / nm;// 计算差多少分钟
        long sec = diffTime % nd % nh % nm / ns;// 计算差多少秒
        return new Long[]{day * 24 + hour, min, sec};
    }

    /**
     * 获取搜索数据
     */
    private void getPackSearchList() {
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        // A category of "-1" (no category) is sent as "0". The same value is stored on the result,
        // which carries the pack and category into the model popup.
        String categoryidTemp="-1".equals(categoryid)?"0":categoryid;
        requestMap.put("category", categoryidTemp);
        GoomaHttpApi.httpRequest(this, URLs.SEARCH_PACK_DATA, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        ResponseData<SearchPackData> responseData = ProcessNetData.processPackSearchData(BeiJianKuPriceActivity.this,
                                resultStr);
                        // The field stays null when the response carries no data; the model and
                        // level tabs then re-request instead of opening.
                        mSearchPackData = responseData.getDatainfo();
                        if(mSearchPackData!=null) {
                            mSearchPackData.setPackId(packId);
                            mSearchPackData.setCategoryId(categoryidTemp);
                        }
                    }
                    @Override
                    public void doFailure(String msg) {
                        ToastUtil.showToastMessage(BeiJianKuPriceActivity.this, msg);
                    }
                });
    }

    /**
     * Restores the down arrow on the model tab when its popup closes.
     */
    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * The label color is neutral only for the placeholder text. When category, brand and model ids
     * all equal the current ones, the list is not reloaded.
     */
    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId,String showMsg) {
        if("品类型号".equals(showMsg)){
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        }else{
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        tvType.setText(showMsg);
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        if(categoryid.equals(categoryId)&&brandid.equals(brandId)&&modelid.equals(modelId)){
            return;
        }
        // The attribute filter is enabled only for a single model id. "12" enables it, while
        // "12,15" or an empty id disables it.
        if (StringUtils.isNullOrEmpty(modelId)) {
            changeAttributesInfo(false);
        } else {
            if (!modelId.contains(",")) {
                changeAttributesInfo(true);
            } else {
                changeAttributesInfo(false);
            }
        }
        // skuName is cleared so attribute choices made for the old model are not sent with the new
        // model's query.
        skuName = "";
        categoryid=categoryId;
        brandid = brandId;
        modelid = modelId;
        refreshData();
    }

    /**
     * Called while models are picked in the model popup. It applies the same single-model rule,
     * then stores the model ids and label for the attribute popup and attributesFilterConfirm.
     */
    @Override
    public void getProgertyModelIds(String modelIds,String msg) {
        if (StringUtils.isNullOrEmpty(modelIds)) {
            changeAttributesInfo(false);
        } else {
            if (!modelIds.contains(",")) {
                changeAttributesInfo(true);
            } else {
                changeAttributesInfo(false);
            }
        }
        setPropertyModelId(modelIds);
        this.msg=msg;
    }

    private void setPropertyModelId(String modelIds) {
        // mLastPropertyId changes only when options are fetched, so showSortWindow can tell
        // whether the attribute popup must reload them.
        mPropertyId=modelIds;
    }

    /**
     * Restores the down arrow on the level tab when its popup closes.
     */
    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * The label color is neutral only for the placeholder text, and an unchanged level code skips
     * the reload.
     */
    @Override
    public void levelConfirm(String levelCode,String text) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(text);
        if("物品等级".equals(text)){
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        }else{
            tvLevel.setTextColor(getResources().getColor(R.color.yellow3));
        }
        if(levelcode.equals(levelCode)){
            return;
        }
        levelcode = levelCode;
        refreshData();
    }

    /**
     * Restores the down arrow on the attribute tab when its popup closes.
     */
    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * Stores the chosen attribute names and restores the model label from msg. It always reloads
     * the list, even when the selection did not change.
     */
    @Override
    public void attributesFilterConfirm(String skuName) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        this.skuName=skuName;
        if(!TextUtils.isEmpty(modelname)){
            tvType.setTextColor(getResources().getColor(R.color.tcccc));
        }else {
            if ("品类型号".equals(msg)) {
                tvType.setTextColor(getResources().getColor(R.color.tc333));
            } else {
                tvType.setTextColor(getResources().getColor(R.color.yellow3));
            }
        }
        tvType.setText(msg);
        if(!StringUtils.isNullOrEmpty(skuName)){
            tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
        }else{
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
        }
        refreshData();
    }

    /**
     * Each load-more clears the single-row markers first, so getData appends a page. The load-more
     * indicator is closed after 1000 ms whatever the response.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        changePage=0;
        mPosition=0;
        if (list.size() < pagecount) {
            page++;
            getData(true,false);
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * Resets to page 1 with no single-row target, so getData replaces the whole list. It also
     * clears the no-more-data state set by onLoadMore.
     */
    private void refreshData() {
        changePage=0;
        mPosition=0;
        page = 1;
        getData(true,false);
        smartRefreshLayout.setNoMoreData(false);
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void closeWindow() {
    }

    /**
     * Only the goods id and price are sent; the entered count is not used.
     */
    @Override
    public void confirmWindow(String goodsid,String inputPrice,String inputCount) {
        requestNormalChangePrice(goodsid,inputPrice);
    }

    @Override
    public void confirmWindow2(String goodLevelId, String inputPrice, String inputCount,String selectLabels) {

    }

    //改价弹框
    private void clickedNomorlBid(MatchPriceBean modellistBean, View v) {
        ChangePriceWindowUtil priceWindow = new ChangePriceWindowUtil();
        priceWindow.setWindowListener(this);
        priceWindow.showMatchChangePriceWindow(this,v,modellistBean);
    }
    /**
     * On success (error code 0) it shows the server message and reloads the header with type 2.
     * That step then refreshes the row at mPosition, set when the button was tapped.
     */
    private void requestNormalChangePrice(String goodsid, String price) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        requestMap.put("goodsid", goodsid);
        requestMap.put("price", price);
        GoomaHttpApi.httpRequest(this, URLs.BIDDING_MATCHUP_PRICE, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData responseData = ProcessNetData.disposeCommonResponseData(BeiJianKuPriceActivity.this, resultStr);
                        if (responseData.getErrcode() == 0) {
                            ToastUtil.showToastMessage(getApplicationContext(),responseData.getErrmsg());
                            getPackid(2);//刷新竞拍主数据头信息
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
        // Only a RESULT_OK return with data refreshes the list. The returned position
        // defaults to 0.
        if (requestCode == WEB_REPORT_DETAIL && resultCode == RESULT_OK) {//出价详情页返回后刷新数据
            if(data!=null){
                mPosition=data.getIntExtra("position",0);
                getPackid(2);//刷新竞拍主数据头信息
            }
        }
    }

    /**
     * Loads the pack header, applies it, then reloads the list. Type 1 reloads from the current
     * page. Any other type follows a bid: with the quote filter at 0, the row at mPosition is
     * removed and the page refetched to backfill one item. Otherwise only the page holding
     * mPosition is fetched and that row replaced; for example, mPosition 73 gives changePage
     * 73/50+1 = 2.
     */
    private void getPackid(final int type) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        GoomaHttpApi.httpRequest(this, URLs.GET_PACK_HEAD_INFO, requestMap,
                new AbsResponsHandler() {

                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData<BidGoods> responseData = ProcessNetData.procesPackHeadInfo(resultStr);
                        BidGoods datainfo = responseData.model;
                        // A response without a model leaves the header and the list as they were.
                        if (datainfo==null) {
                            return;
                        }
                        bidGoods = datainfo;
                        setTitleViewData();
                        if(type==1){//刷新列表
                            getData(true,false);
                        }else{
                            if(isUnQuote){//未出价
                                list.remove(mPosition);
                                getData(true,true);
                            }else{
                                changePage=mPosition/mPageSize+1;
                                getData(false,false);
                            }
                        }
                    }

                    @Override
                    public void doFailure(String msg) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(getApplicationContext(),msg);
                    }

                    @Override
                    public void hideLoadingDialog() {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }
                });
    }

    /**
     * Builds the tip popup once and keeps its message and arrow views for reuse. Focusable and
     * outside-touchable are set with a background drawable so a tap outside closes it.
     */
    private void initTipsPop() {
        View tipsView=LayoutInflater.from(this).inflate(R.layout.fixed_ask_tips,null,false);
        tvTipsMsg = (TextView) tipsView.findViewById(R.id.tvMsg);
        ivArrow = (ImageView) tipsView.findViewById(R.id.ivArrow);
        tipsPopupWindow=new PopupWindow(tipsView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Restores the down arrow on the quote tab when its popup closes.
     */
    @Override
    public void quoteFilterDismiss() {
        ivQuoteType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * The label color is neutral for a null bean or the placeholder text. An unchanged status
     * skips the reload. Otherwise isUnQuote is set to follow status 0, which decides how
     * getPackid(2) refreshes rows later.
     */
    @Override
    public void quoteFilterConfirm(QuoteStatusBean bean) {
        ivQuoteType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        if(bean==null||"状态".equals(bean.getQuoteText())){
            tvQuoteType.setTextColor(getResources().getColor(R.color.tc333));
        }else{
            tvQuoteType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        if(isquote ==bean.getQuoteStatus()){
            return;
        }
        tvQuoteType.setText(bean.getQuoteText());
        isquote = bean.getQuoteStatus();
        isUnQuote=(isquote==0);
        refreshData();
    }

    /**
     * The timer is cancelled so ticks and onFinish stop touching views after the screen is gone,
     * and each popup that was created is destroyed.
     */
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
        if(levelPopWindowUtil!=null) {
            levelPopWindowUtil.destroyPopWindow();
        }
        if(attributesPopWindowUtil!=null){
            attributesPopWindowUtil.destroyPopWindow();
        }
        if(mQuoteWindowUtil!=null){
            mQuoteWindowUtil.destroyPopWindow();
        }
    }
}
