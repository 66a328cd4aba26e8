/*
 * Shows one fixed-price listing from a pack: it loads the detail by packid and goodsid, then fills
 * the header, price, label chips and a two-section inspection report, and builds three parallel
 * media lists that the image strip and the report rows open in a viewer. Buying runs the status
 * check in CheckFixedPriceStatusUtil twice. The first check leads to the server time, the balance
 * and the pay sheet, and the sheet's pay button runs the second check, which creates the order.
 * isShowPayPopWindow tells the shared callback which of the two steps it is in. Bargaining fetches
 * offer data, checks a typed bid against price bands, asks for confirmation and then reloads only
 * the bargain fields. The cart button and badge use an id string and a count kept per phone in
 * shared preferences, and each resume posts a browsing record.
 */
package sales.guma.yx.goomasales.ui.fixedprice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.youth.banner.loader.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ActivityAccountBean;
import sales.guma.yx.goomasales.bean.BargainPriceBean;
import sales.guma.yx.goomasales.bean.ExpandReportBean;
import sales.guma.yx.goomasales.bean.FixedPriceDetailBean;
import sales.guma.yx.goomasales.bean.FixedPricePayInfo;
import sales.guma.yx.goomasales.bean.TimeBean;
import sales.guma.yx.goomasales.bean.VideoBuryInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.DialogPassinWyFirstCommon;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.fixedprice.adapter.FixedPriceReportAdapter;
import sales.guma.yx.goomasales.ui.packutils.PackStyleUtil;
import sales.guma.yx.goomasales.ui.unique.adapter.ReportImgAdapter;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.JSONUtils;
import sales.guma.yx.goomasales.utils.SharedPreferenceUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;
import sales.guma.yx.goomasales.view.keyboard.KeyboardUtil;
import sales.guma.yx.goomasales.view.keyboard.MyKeyBoardView;

/**
 * Activity for one fixed-price item. Callers pass goodsid, packid, itemid and an optional isValid
 * flag as extras. Leaving through the back button or the back key returns result code 1 with an
 * isAdd extra.
 */
public class FixedPriceDetailActivty extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;

    @BindView(R.id.tvReport)

    TextView tvReport;

    @BindView(R.id.ivShopCarStatus)

    ImageView ivShopCarStatus;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tvHistoryPrice)
    TextView tvHistoryPrice;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tvLable)
    TextView tvLable;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.tvBargain)
    TextView tvBargain;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvReportName)
    TextView tvReportName;
    @BindView(R.id.llReport)
    LinearLayout llReport;
    @BindView(R.id.lableLayout)
    LinearLayout lableLayout;
    @BindView(R.id.shopCarLayout)
    RelativeLayout shopCarLayout;
    @BindView(R.id.tvAddShopCar)
    TextView tvAddShopCar;

    @BindView(R.id.errorRootLayout)
    LinearLayout errorRootLayout;
    @BindView(R.id.rightRootLayout)
    LinearLayout rightRootLayout;
    @BindView(R.id.errorExpandLayout)
    LinearLayout errorExpandLayout;
    @BindView(R.id.rightExpandLayout)
    LinearLayout rightExpandLayout;
    @BindView(R.id.errorChildRv)
    RecyclerView errorChildRv;
    @BindView(R.id.rightChildRv)
    RecyclerView rightChildRv;
    @BindView(R.id.tvParentErrorCount)
    TextView tvParentErrorCount;
    @BindView(R.id.ivParentErrorArrow)
    ImageView ivParentErrorArrow;
    @BindView(R.id.tvParentRightCount)
    TextView tvParentRightCount;
    @BindView(R.id.ivParentRightArrow)
    ImageView ivParentRightArrow;
    @BindView(R.id.flexlayout)
    FlexboxLayout flexlayout;
    @BindView(R.id.tvLableHint)
    TextView tvLableHint;
    @BindView(R.id.ivRightArrow)
    ImageView ivRightArrow;

    /**
     * Detail from the latest successful load. Every getData response replaces it, bargain-only
     * refreshes included. The pay sheet, recharge dialog, tips popup and category link all read
     * it, so those paths rely on a load having already succeeded.
     */
    private FixedPriceDetailBean mDetailBean;
    private String goodsid;
    private String packid;
    private String itemid;
    /**
     * Fixed price string from the first full load. It is sent as the order amount and parsed with
     * Integer.parseInt for the totals, so it is read as a whole-number string. It starts as an
     * empty string rather than null.
     */
    private String price = "";
    /**
     * Cart item count mirrored from the preference key phone + "count". It is re-read from
     * preferences before each use instead of being kept in step.
     */
    private int count;
    private String phone;
    private List<List<FixedPriceDetailBean.ReportListBean>> list = new ArrayList<>();
    /**
     * Number of report sections addView has inserted so far. Each new section goes to llContent
     * index typeCount + 2, so the first lands at 2, the next at 3, and they stack in order below
     * the first two children.
     */
    private int typeCount;
    private String goodsids;
    private PopupWindow popupWindow;
    /**
     * Set to "1" once this screen adds the item to the cart, and handed back to the caller as the
     * isAdd extra. It stays null when nothing was added here.
     */
    private String isAdd;
    /**
     * date holds the fixed cutoff parsed in showPop and showRechargeDialog. currentDate, normally
     * the server time from getCurrentTime, is compared against it to pick the fee caption.
     */
    private Date date;
    private Date currentDate;
    /**
     * imgUrlList, imgAccNameList and imgLevelList are parallel lists: index i in each describes
     * the same media entry (URL, report item name, level text), and the viewer receives all three
     * plus a start index. Video entries carry the same prefix string that the click handlers
     * search for with indexOf, which is how videos are told apart from images.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();
    private ArrayList<String> imgAccNameList = new ArrayList<>();
    private ArrayList<String> imgLevelList = new ArrayList<>();
    /**
     * Runs the own-item, stock and balance check. The listener set in init decides what each
     * result leads to.
     */
    private CheckFixedPriceStatusUtil checkFixedPriceStatusUtil;
    /**
     * False when a successful check should lead to the pay sheet. True when the sheet's pay button
     * asked for the check, so a successful result goes straight to order creation. The buy button,
     * both sheet dismissals and a sold-out result all set it back to false.
     */
    private boolean isShowPayPopWindow;
    private PopupWindow bargainWindow;
    /**
     * Parent beans for the abnormal and normal sections, abnormal first when both exist. Only
     * dealExpandData adds to it, and only on the full load.
     */
    private List<ExpandReportBean> expandReportBeanList = new ArrayList<>();
    private List<FixedPriceDetailBean.ReportListBean> mErrorList;
    private List<FixedPriceDetailBean.ReportListBean> mRightList;
    private FixedPriceReportAdapter mErrorAdapter;
    private FixedPriceReportAdapter mRightAdapter;
    /**
     * Both report sections start expanded. Each header tap flips its flag together with the
     * matching list's visibility and arrow icon.
     */
    private boolean isExpandRight = true;
    private boolean isExpandError = true;
    private PopupWindow tipsPopupWindow;
    @BindView(R.id.ivQuestionTip)
    ImageView ivQuestionTip;
    @BindView(R.id.rvImgs)
    RecyclerView rvImgs;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.tvFeeRule)
    TextView tvFeeRule;
    @BindView(R.id.ivFeeRule)
    ImageView ivFeeRule;
    @BindView(R.id.titleline)
    View titleline;

    /**
     * Comes from the isValid extra and defaults to true. addBuried reports ishistory 0 when it is
     * true and 1 when it is false.
     */
    private boolean isValid;
    private ReportImgAdapter imgsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_price_detail);
        ButterKnife.bind(this);
        // init has to run before initListener, because initListener attaches click handlers to the
        // adapters that init creates. getData(false) then does the full first load.
        init();
        initListener();
        getData(false);
    }

    private void init() {
        // The user's phone number prefixes the shared preference keys for the cart count and cart
        // ids, so each phone number reads its own stored values.
        phone = AppContext.getInstance().getProperty("user_phone");
        Intent intent = getIntent();
        goodsid = intent.getStringExtra("goodsid");
        packid = intent.getStringExtra("packid");
        itemid = intent.getStringExtra("itemid");
        // A missing extra defaults to true.
        isValid=intent.getBooleanExtra("isValid",true);
        tvTitle.setText("物品详情");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("等级说明");

        // Both adapters start on empty lists. dealExpandData later hands each its grouped rows
        // through setNewData.
        mErrorList = new ArrayList<>();
        mRightList = new ArrayList<>();
        mErrorAdapter = new FixedPriceReportAdapter(R.layout.item_child_report_contain_img, mErrorList);
        errorChildRv.setLayoutManager(new LinearLayoutManager(this));
        errorChildRv.setAdapter(mErrorAdapter);

        mRightAdapter = new FixedPriceReportAdapter(R.layout.item_child_report_contain_img, mRightList);
        rightChildRv.setLayoutManager(new LinearLayoutManager(this));
        rightChildRv.setAdapter(mRightAdapter);

        // Nested scrolling is turned off so both report lists move with the page instead of
        // scrolling on their own.
        errorChildRv.setNestedScrollingEnabled(false);
        rightChildRv.setNestedScrollingEnabled(false);

        // Horizontal strip of report media, built on imgUrlList.
        rvImgs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imgsAdapter = new ReportImgAdapter(R.layout.report_img, imgUrlList);
        rvImgs.setAdapter(imgsAdapter);

        checkFixedPriceStatusUtil = new CheckFixedPriceStatusUtil();
        // One shared callback serves every status check, whether it was started by the buy button,
        // the first-time hint dialog or the pay sheet.
        checkFixedPriceStatusUtil.setCheckFixPriceStatusListener(new CheckFixedPriceStatusUtil.CheckFixPriceStatusListener() {
            @Override
            public void beforeGetStatus() {
                // The progress dialog shown here is dismissed as the first step of afterGetStatus.
                pressDialogFragment = DialogUtil.showProgressDialog(FixedPriceDetailActivty.this, pressDialogFragment, "");
            }

            @Override
            public void afterGetStatus(int errCode, String msg, boolean isNumEnough, int isMoneyEnough, boolean isSelf) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A non-zero errCode only shows msg and stops the flow.
                if (errCode == 0) {
                    // Buying one's own item is refused before stock or balance are looked at.
                    if(isSelf){
                        String msgHint = FixedPriceDetailActivty.this.getResources().getString(R.string.buy_self_goods_hint);
                        ToastUtil.showToastMessage(FixedPriceDetailActivty.this,msgHint,2000);
                        return;
                    }
                    if (isNumEnough) {//剩余库存大于0
                        if (isMoneyEnough == 0) {//余额不足
                            // Too little balance: getCurrentTime(1) fetches the server time and
                            // then opens the recharge dialog instead of the pay sheet.
                            getCurrentTime(1);
                        } else if(isMoneyEnough==-1){//充值未到账

                        } else {//创建订单并支付
                            // First pass: currentDate gets the device time, then getCurrentTime(2)
                            // replaces it with the server time and goes on to the balance request
                            // and the pay sheet. Second pass, after the sheet's pay button: the
                            // order is created directly.
                            if (!isShowPayPopWindow) {//将要弹出我的余额弹窗
                                currentDate = new Date();
                                getCurrentTime(2);
                            }else{
                                //创建订单并支付
                                createOrderAndPay();
                            }
                        }
                    } else {
                            // Out of stock. The buy button gets the sold-out text and style, which
                            // the click handlers later read back. The cart button gets the same
                            // style onResume uses for items already in the cart.
                            tvBuy.setBackgroundResource(R.drawable.shape_grey3_corner_4);
                            tvBuy.setText("已抢完");
                            tvAddShopCar.setTextColor(getResources().getColor(R.color.cd3));
                            tvAddShopCar.setBackgroundResource(R.drawable.shape_buy_enable);
                        // Resetting the flag and closing any open pay sheet means the next buy
                        // attempt starts again from the first pass.
                        if (isShowPayPopWindow) {
                            isShowPayPopWindow = false;
                        }
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        ToastUtil.showToastMessage(FixedPriceDetailActivty.this,
                                FixedPriceDetailActivty.this.getResources().getString(R.string.fixed_price_num_not_enough), 2000);
                    }
                } else {
                    ToastUtil.showToastMessage(FixedPriceDetailActivty.this, msg);
                }
            }
        });
    }

    private void initListener() {
        // Strip taps open either the video player or the shared media viewer.
        imgsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Position 0 counts as the seller video only when addPhoneAndAdditionalImgsUrl
                // inserted it; that is the entry whose item name is the video marker. The player
                // then gets the level-list value at that index, which for that entry is the second
                // part of payerurl. A tracking record is posted first when initVideoBuryInfo has
                // stored one.
                if(position==0&&imgAccNameList.contains("视频")){
                    VideoBuryInfo videoBuryInfo = globalContext.getmVideoBuryInfo();
                    if(videoBuryInfo!=null)
                    addBuried(videoBuryInfo.getBuryName(), JSONUtils.json2Map(new Gson().toJson(videoBuryInfo)));
                    UIHelper.goVideoPlayActy(FixedPriceDetailActivty.this,imgLevelList.get(position));
                }else{
                    // Any other entry opens the viewer over all three parallel lists, starting at
                    // the tapped index.
                    UIHelper.goJointScanImgActy(FixedPriceDetailActivty.this, imgUrlList, imgAccNameList, imgLevelList, position);
                }



            }
        });
        // Both report adapters get the same child-click handling.
        initReportItemListener(mErrorAdapter);
        initReportItemListener(mRightAdapter);

    }

    /**
     * The adapter argument is the one whose row was tapped, so position indexes that adapter's own
     * data.
     */
    private void initReportItemListener(FixedPriceReportAdapter adapter) {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                List<FixedPriceDetailBean.ReportListBean> list = adapter.getData();
                FixedPriceDetailBean.ReportListBean reportListBean = list.get(position);
                String accName = reportListBean.getAccname();
                switch (view.getId()) {
                    case R.id.ivImg:
                        // Opens the viewer at the first media entry that carries this row's item
                        // name.
                        UIHelper.goJointScanImgActy(FixedPriceDetailActivty.this, imgUrlList, imgAccNameList, imgLevelList, imgAccNameList.indexOf(accName));
                        break;
                    case R.id.ivVideoImg:
                        String videoUrl = reportListBean.getVideourl();
                        // Rebuilds the prefixed key for the row's first video, in the same form
                        // dealImgsAndVideo stored it, and opens the viewer at that entry. Example:
                        // videourl "a.mp4,b.mp4" looks up the marker followed by a.mp4.
                        String[] videoArray = TextUtils.split(videoUrl, ",");
                        String firstVideoUrlImgs = "视频" + videoArray[0];
                        int indexPosition = imgUrlList.indexOf(firstVideoUrlImgs);
                        UIHelper.goJointScanImgActy(FixedPriceDetailActivty.this, imgUrlList, imgAccNameList, imgLevelList, indexPosition);
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the cart button follows the shared id list in globalContext
        // even after it changed while this screen was paused.
        if (globalContext.goodsidList.contains(goodsid)) {
            tvAddShopCar.setTextColor(getResources().getColor(R.color.cd3));
            tvAddShopCar.setBackgroundResource(R.drawable.shape_buy_enable);
        } else {
            tvAddShopCar.setTextColor(getResources().getColor(R.color.light_yellow2));
            tvAddShopCar.setBackgroundResource(R.drawable.shape_report_yellow_in);
        }
        // The badge and the browsing record are refreshed on every resume, including the first one
        // right after onCreate.
        setCountUi();
        addBuried();
    }

    /**
     * flag 1 leads to the recharge dialog, and any other value loads the balance and then the pay
     * window. Both dialogs need the server time to pick the fee label. A failed request or an
     * unparseable time shows a toast instead.
     */
    private void getCurrentTime(final int flag) {
        // No parameters are sent; the request only returns the server time.
        requestMap = new TreeMap<String, String>();
        GoomaHttpApi.httpRequest(this, URLs.GET_SERVER_TIME, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<TimeBean> responseData = ProcessNetData.processTimeInfo(FixedPriceDetailActivty.this, resultStr);
                TimeBean datainfo = responseData.getDatainfo();
                try {
                    // The server time arrives as "yyyy-MM-dd HH:mm:ss". It is stored in
                    // currentDate before either dialog opens, because both dialogs compare it with
                    // the cutoff to pick the fee caption.
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    currentDate = sDateFormat.parse(datainfo.getTime());
                    if (1 == flag) {//余额不足 提示充值
                        showRechargeDialog();
                    } else {//展示pop 余额支付
                        getBalance();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    ToastUtil.showToastMessage(FixedPriceDetailActivty.this, "获取服务器时间失败");
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(FixedPriceDetailActivty.this, msg);
            }
        });

    }

    /**
     * onlyRefreshBargain is true only after a bid is submitted. It skips the header, labels, buy
     * status, price and report sections, so the media lists and expandReportBeanList are filled
     * only by the full load in onCreate and are not appended twice. The bargain button and the
     * crossed-out first price are still recomputed from the new response.
     */
    private void getData(boolean onlyRefreshBargain) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("packid", packid);
        requestMap.put("goodsid", goodsid);
        // packid and goodsid from the intent select the listing; both come from the caller's
        // extras.
        GoomaHttpApi.httpRequest(this, URLs.GET_FIXED_PRICE_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<FixedPriceDetailBean> responseData = ProcessNetData.disposeFixedPriceDetailData(FixedPriceDetailActivty.this, resultStr);
                // A non-zero errcode or missing datainfo leaves the screen as it was, apart from
                // the dismissed progress dialog.
                if (responseData.getErrcode() == 0) {
                    mDetailBean = responseData.getDatainfo();
                    if (mDetailBean != null) {
                        if(!onlyRefreshBargain) {
                            // The detail's itemid replaces the intent value. Later tracking, the
                            // seller integrity page and the video record all use this value.
                            itemid = mDetailBean.getItemid();
                            tvLevel.setText(mDetailBean.getLevelcode());
                            tvName.setText(mDetailBean.getModelname());
                            //验货等级标签
                            String levelLable = mDetailBean.getLevellable();
                            // Hint, arrow and question tip start hidden. The label-layout click
                            // only navigates while the arrow is visible.
                            tvLableHint.setVisibility(View.GONE);
                            ivRightArrow.setVisibility(View.GONE);
                            ivQuestionTip.setVisibility(View.GONE);
                            String skuName = mDetailBean.getSkuname();
                            // Commas in the SKU name become double spaces for display, so
                            // "128G,Black" shows as "128G  Black". A null or empty name becomes an
                            // empty string, so later calls get a non-null value.
                            if (!StringUtils.isNullOrEmpty(skuName)) {
                                skuName = skuName.replace(",", "  ");
                            } else {
                                skuName = "";
                            }
                            // Without a level label, the description shows the plain SKU text and
                            // the report section gets the generic report title.
                            if (StringUtils.isNullOrEmpty(levelLable)) {
                                tvLable.setVisibility(View.GONE);
                                tvDesc.setText(skuName);
                                tvReportName.setText("验货报告");
                            } else {
                                // A label that contains the merchant inspection text becomes
                                // exactly that text. A label keeps its full text only when it
                                // contains one of the three other inspection kinds tested below
                                // and not the merchant one. Every other label also becomes the
                                // merchant text.
                                if (levelLable.contains("商家质检")) {
                                    levelLable = "商家质检";
                                } else if (!levelLable.contains("官方质检") && !levelLable.contains("官方授权质检") && !levelLable.contains("非拆质检")) {
                                    if (levelLable.contains("新手期")) {
                                        levelLable = "商家质检";
                                    } else {
                                        levelLable = "商家质检";
                                    }
                                }
                                // The chosen label plus the report suffix becomes the report
                                // title, and PackStyleUtil picks tvLable's text and background
                                // from the same value.
                                tvReportName.setText(levelLable + "报告");
                                tvLable.setVisibility(View.VISIBLE);
                                PackStyleUtil.setLabelTextAndBg(levelLable, tvLable);
                                // The label and the SKU text are laid out together once tvLable
                                // has been measured; see calculateTag.
                                calculateTag(tvLable, tvDesc, skuName);
                            }
                            String labels = mDetailBean.getLabels();
                            if (StringUtils.isNullOrEmpty(labels)) {
                                flexlayout.setVisibility(View.GONE);
                            } else {
                                // Labels arrive pipe-separated. split takes a regex, which is why
                                // the pipe is escaped. "A|B" gives two chips.
                                String[] strArray = labels.split("\\|");
                                addTagView(Arrays.asList(strArray), flexlayout);
                                flexlayout.setVisibility(View.VISIBLE);
                            }
                            // Only status 1 is shown as buyable. Any other status gets the
                            // sold-out text and style, which onViewClicked compares against.
                            if (mDetailBean.getStatus() == 1) {
                                tvBuy.setBackgroundResource(R.drawable.shape_yellow1_radis4);
                                tvBuy.setText("立即购买");
                            } else {
                                tvBuy.setBackgroundResource(R.drawable.shape_grey3_corner_4);
                                tvBuy.setText("已抢完");
                            }
                            // The separate report header row stays hidden; the report is shown
                            // through the two expandable sections.
                            llReport.setVisibility(View.GONE);

                            price = mDetailBean.getPrice();
                            tvPrice.setText("¥" + price);
                            // SpanUtils rebuilds tvPrice with a small bold currency sign and a
                            // larger bold amount, replacing the plain text set on the line above.
                            SpanUtils.with(tvPrice)
                                    .append("¥")
                                    .setFontSize(9, true)
                                    .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                                    .append(price)
                                    .setFontSize(18, true)
                                    .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                                    .create();

                            List<FixedPriceDetailBean.ReportListBean> reportlist = mDetailBean.getReportlist();

                            // Splits the report into the two sections and fills the media lists,
                            // reading the seller video and the main and other images from
                            // mDetailBean.
                            dealExpandData(reportlist);
                        }
                        // Runs on both full and bargain-only loads. When bargaining is on, a first
                        // price that differs from the price field is shown struck through; price
                        // "1000" with firstprice "1200" shows ¥1200 crossed out. The button shows
                        // the change-offer text when mybargain is 1 and the make-offer text
                        // otherwise.
                        String firstprice = mDetailBean.getFirstprice();
                        if (1 == mDetailBean.getIsbargain()) {//开启议价
                            if (!price.equals(firstprice)) {
                                tvHistoryPrice.setVisibility(View.VISIBLE);
                                tvHistoryPrice.setText("¥" + firstprice);
                                // Adds the strike-through flag while keeping the paint's other
                                // flags.
                                tvHistoryPrice.getPaint().setFlags(tvHistoryPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            } else {
                                tvHistoryPrice.setVisibility(View.GONE);
                            }
                            tvBargain.setVisibility(View.VISIBLE);
                            String bargainText;
                            if (1 == mDetailBean.getMybargain()) {//1已议价
                                bargainText = "修改议价";
                            } else {//0未议价
                                bargainText = "我要议价";
                            }
                            tvBargain.setText(bargainText);
                        } else {//关闭议价隐藏议价
                            // With bargaining off, both the old price and the bargain button are
                            // hidden, so a refresh can switch them off again.
                            tvHistoryPrice.setVisibility(View.GONE);
                            tvBargain.setVisibility(View.GONE);
                        }

                    }

                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(FixedPriceDetailActivty.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 添加标签
     *
     * @param propList
     * @param flexboxLayout
     */
    private void addTagView(List<String> propList, FlexboxLayout flexboxLayout) {
        // Removes earlier chips first, so a repeated call shows only the new labels. Null or empty
        // labels are skipped, so "A||B" gives two chips.
        flexboxLayout.removeAllViews();
        int size = propList.size();
        for (int i = 0; i < size; i++) {
            String text = propList.get(i);
            if (StringUtils.isNullOrEmpty(text)) {
                continue;
            }
            TextView tvName = new TextView(this);
            tvName.setTextColor(Color.WHITE);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvName.setBackgroundResource(R.drawable.shape_frame_yellow_radis4);
            tvName.setText(text);
            // One 4dp value sets the side padding and the top and right margins, so chips are
            // spaced evenly as they wrap.
            int margin = DensityUtils.dp2px(this, 4);
            tvName.setPadding(margin, 0, margin, 0);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = margin;
            layoutParams.rightMargin = margin;
            flexboxLayout.addView(tvName, layoutParams);
        }
    }


    /**
     * Only isfault 1 (abnormal) and 0 (normal) rows are kept; rows with any other value do not
     * appear in either section. Each non-empty group becomes an ExpandReportBean, feeds its
     * adapter the grouped rows and adds its media. The media order ends up as: seller video, main
     * image, other images, abnormal rows' media, then normal rows' media.
     */
    private void dealExpandData(List<FixedPriceDetailBean.ReportListBean> reportlist) {

        List<FixedPriceDetailBean.ReportListBean> errorList = new ArrayList<>();
        List<FixedPriceDetailBean.ReportListBean> rightList = new ArrayList<>();
        int size = reportlist.size();
        for (int i = 0; i < size; i++) {
            FixedPriceDetailBean.ReportListBean reportListBean = reportlist.get(i);
            int isFaultValue = reportListBean.getIsfault();
            if (isFaultValue == 1) {//异常项
                errorList.add(reportListBean);
            } else if (isFaultValue == 0) {//正常项
                rightList.add(reportListBean);
            }
        }
        // Has to run before dealImgsAndVideo. It inserts the seller video at index 0 and appends
        // the item images, so the report media land after them.
        addPhoneAndAdditionalImgsUrl();

        int errCounts = errorList.size();
        if (errCounts > 0) {//异常项
            ExpandReportBean errorExpandBean = new ExpandReportBean();
            //add parent
            errorExpandBean.setParentName("异常项");
            errorExpandBean.setIsFault(1);
            errorExpandBean.setChildCounts(errCounts);
            // The rows, reordered by report class and marked with header flags, form one list.
            // That same list goes to the parent bean, the adapter and the media walk.
            List<FixedPriceDetailBean.ReportListBean> childList = dealExpandChildViews(errorList);
            errorExpandBean.setChildReportList(childList);
            expandReportBeanList.add(errorExpandBean);

            errorRootLayout.setVisibility(View.VISIBLE);
            mErrorAdapter.setNewData(childList);
            // The header count is the number of rows in the group, for example "3项" for three
            // abnormal rows.
            tvParentErrorCount.setText(errCounts + "项");

            dealImgsAndVideo(childList);
        } else {
            // With no abnormal rows, the whole abnormal section is hidden; the normal section
            // below follows the same rule.
            errorRootLayout.setVisibility(View.GONE);
        }

        int rightCounts = rightList.size();
        if (rightCounts > 0) {
            //add parent
            ExpandReportBean rightExpandBean = new ExpandReportBean();
            rightExpandBean.setParentName("正常项");
            rightExpandBean.setIsFault(0);
            rightExpandBean.setChildCounts(rightCounts);
            List<FixedPriceDetailBean.ReportListBean> childList = dealExpandChildViews(rightList);
            rightExpandBean.setChildReportList(childList);
            expandReportBeanList.add(rightExpandBean);

            rightRootLayout.setVisibility(View.VISIBLE);
            mRightAdapter.setNewData(childList);
            tvParentRightCount.setText(rightCounts + "项");

            dealImgsAndVideo(childList);
        } else {
            rightRootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * For each row, appends its comma-separated image URLs first and then its video URLs with the
     * video prefix. Each entry gets the row's item name and level name at the same index. Empty
     * pieces are skipped, so "a.jpg,,b.jpg" adds two entries.
     */
    private void dealImgsAndVideo(List<FixedPriceDetailBean.ReportListBean> reportlist) {
        int size = reportlist.size();
        for (int i = 0; i < size; i++) {
            FixedPriceDetailBean.ReportListBean reportListBean = reportlist.get(i);
            String imgurlStrs = reportListBean.getImgurl();
            final String accName = reportListBean.getAccname();
            String salelevelname = reportListBean.getLevelname();
            if (!StringUtils.isNullOrEmpty(imgurlStrs)) {
                String[] split = TextUtils.split(imgurlStrs, ",");
                for (int k = 0; k < split.length; k++) {
                    String itemUrl = split[k];
                    if (!StringUtils.isNullOrEmpty(itemUrl)) {
                        imgUrlList.add(itemUrl);
                        imgAccNameList.add(accName);
                        imgLevelList.add(salelevelname);
                    }
                }
            }
            String videoUrl = reportListBean.getVideourl();
            if (!StringUtils.isNullOrEmpty(videoUrl)) {
                String[] videoArray = TextUtils.split(videoUrl, ",");
                for (int k = 0; k < videoArray.length; k++) {
                    String itemUrl = videoArray[k];
                    if (!StringUtils.isNullOrEmpty(itemUrl)) {
                        // The prefix marks the entry as a video. The report row's video click and
                        // the viewer's lookups depend on this exact form.
                        imgUrlList.add("视频" + itemUrl);
                        imgAccNameList.add(accName);
                        imgLevelList.add(salelevelname);
                    }
                }
            }
        }
    }

    /**
     * Groups rows into buckets by class name and flattens them back in bucket order. Example: rows
     * with classes [second, first, unknown] become first (header, title 0), second (header, title
     * 1), unknown (header, title 4). Within a bucket, rows keep their arrival order.
     */
    private List<FixedPriceDetailBean.ReportListBean> dealExpandChildViews(List<FixedPriceDetailBean.ReportListBean> reportlist) {
        List<FixedPriceDetailBean.ReportListBean> newList = new ArrayList<>();
        List<List<FixedPriceDetailBean.ReportListBean>> childList = getChildTotalList();
        int size = reportlist.size();
        for (int i = 0; i < size; i++) {
            final FixedPriceDetailBean.ReportListBean reportBean = reportlist.get(i);
            String className = reportBean.getClassname();
            // Rows whose class name matches none of the first four entries all go to bucket 4, so
            // AppContext.reportStrArray must have at least five entries.
            if (AppContext.reportStrArray[0].equals(className)) {
                childList.get(0).add(reportBean);
            } else if (AppContext.reportStrArray[1].equals(className)) {
                childList.get(1).add(reportBean);
            } else if (AppContext.reportStrArray[2].equals(className)) {
                childList.get(2).add(reportBean);
            } else if (AppContext.reportStrArray[3].equals(className)) {
                childList.get(3).add(reportBean);
            } else {
                childList.get(4).add(reportBean);
            }


        }
        // Walks the buckets in order so each class stays together. Only the first row of a bucket
        // gets the group title and the header flag; the rest get the flag cleared, so every group
        // is marked exactly once.
        for (int i = 0; i < childList.size(); i++) {
            List<FixedPriceDetailBean.ReportListBean> subList = childList.get(i);
            if (subList != null && subList.size() > 0) {
                for (int j = 0; j < subList.size(); j++) {
                    FixedPriceDetailBean.ReportListBean itemBean = subList.get(j);
                    if (j == 0) {
                        itemBean.setGroupTitleName(AppContext.reportStrArray[i]);
                        itemBean.setShowHeaderAccname(true);
                    } else {
                        itemBean.setShowHeaderAccname(false);
                    }
                    newList.add(itemBean);
                }
            }
        }
        return newList;
    }

    @NonNull
    private List<List<FixedPriceDetailBean.ReportListBean>> getChildTotalList() {
        List<List<FixedPriceDetailBean.ReportListBean>> childList = new ArrayList<>();
        for (int i = 0; i < AppContext.reportStrArray.length; i++) {
            List<FixedPriceDetailBean.ReportListBean> listBeans = new ArrayList<>();
            childList.add(listBeans);
        }
        return childList;
    }

    /**
     * Builds one inflated section per non-empty group in list, titled
     * AppContext.reportStrArray[i], and records each row's media in the parallel lists. Normal
     * rows go to the end of the section, while abnormal and unchecked rows are inserted near the
     * front by running counters. Example: abnormal A1, abnormal A2, unchecked U1, normal N end up
     * as U1, A1, A2, N.
     */
    private void addView() {
        addPhoneAndAdditionalImgsUrl();
        //加载报告
        int size = list.size();
        for (int i = 0; i < size; i++) {
            List<FixedPriceDetailBean.ReportListBean> listBeans = list.get(i);
            int size1 = listBeans.size();
            int abnormalCount = 0;//异常项个数
            int uncheckedCount = 0;//无检测个数
            if (size1 > 0) {
                View contentView = LayoutInflater.from(this).inflate(R.layout.include_buyer_goods_report_item, null, false);
                TextView tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
                FlexboxLayout flexboxlayout = (FlexboxLayout) contentView.findViewById(R.id.flexboxlayout);
                tvTitle.setText(AppContext.reportStrArray[i]);
                for (int j = 0; j < size1; j++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.goods_report_item, null, false);
                    ImageView iv = (ImageView) view.findViewById(R.id.iv);
                    TextView tvName = (TextView) view.findViewById(R.id.tvName);
                    ImageView ivImg = (ImageView) view.findViewById(R.id.ivImg);
                    ImageView ivVideo = (ImageView) view.findViewById(R.id.ivVideoImg);
                    FixedPriceDetailBean.ReportListBean reportListBean = listBeans.get(j);
                    String imgurlStrs = reportListBean.getImgurl();
                    final String accName = reportListBean.getAccname();
                    final String salelevelname = reportListBean.getLevelname();
                    // Images are added before the row's videos, so the image icon's indexOf on the
                    // item name reaches one of this row's images when no earlier row shares the
                    // name.
                    if (!StringUtils.isNullOrEmpty(imgurlStrs)) {
                        String[] split = TextUtils.split(imgurlStrs, ",");
                        for (int k = 0; k < split.length; k++) {
                            String itemUrl = split[k];
                            if (!StringUtils.isNullOrEmpty(itemUrl)) {
                                imgUrlList.add(itemUrl);
                                imgAccNameList.add(accName);
                                imgLevelList.add(salelevelname);
                            }
                        }
                        ivImg.setVisibility(View.VISIBLE);
                        ivImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.goJointScanImgActy(FixedPriceDetailActivty.this, imgUrlList, imgAccNameList, imgLevelList, imgAccNameList.indexOf(accName));
                            }
                        });
                    } else {
                        ivImg.setVisibility(View.GONE);
                    }
                    // Video URLs are added to the media lists inside showOrHideVideoIcon, right
                    // after the row's images.
                    showOrHideVideoIcon(ivVideo, reportListBean.getVideourl(), accName, salelevelname);
                    tvName.setText(salelevelname);
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The card width is half the screen width less 15dp. Example: 1080px at
                    // density 3 gives 540 − 45 = 495px.
                    layoutParams.width = AppContext.screenWidth / 2 - (DensityUtil.dp2px(15));
                    view.setLayoutParams(layoutParams);
                    // isfault 0 appends the row, 1 inserts it at abnormalCount, and any other
                    // value inserts it at uncheckedCount with the unchecked icon.
                    int isFault = reportListBean.getIsfault();
                    if (isFault == 0) {//正常项
                        iv.setImageResource(R.mipmap.wpxq_icon_normal);
                        flexboxlayout.addView(view);
                    } else if (1 == isFault) {//异常项
                        iv.setImageResource(R.mipmap.wpxq_icon_abnormal);
                        flexboxlayout.addView(view, abnormalCount);
                        abnormalCount++;
                    } else {//无检测
                        iv.setImageResource(R.mipmap.wpxq_icon_uncheck);
                        flexboxlayout.addView(view, uncheckedCount);
                        uncheckedCount++;
                    }

                }
                llContent.addView(contentView, typeCount + 2);//typeCount初始为0，每次增加1
                typeCount++;//有内容才算一项
            }
        }
    }

    /**
     * payerurl is used only when it contains a pipe. Splitting with limit -1 keeps trailing empty
     * parts, so the array always has at least two items. Example: "x|y" puts x at imgUrlList[0],
     * the video marker as its name and y as its level value. The main image and the
     * comma-separated other images are then appended with fixed names and empty level text.
     */
    private void addPhoneAndAdditionalImgsUrl() {
        //机器主图和补充说明
        final String phoneUrl = mDetailBean.getImgurl();
        String phoneOtherUrl = mDetailBean.getOtherimgurl();
        String payerUrls = mDetailBean.getPayerurl();
        if (!StringUtils.isNullOrEmpty(payerUrls)&&payerUrls.contains("|")) {
            String[] urlArray = payerUrls.split("\\|", -1);
            // Inserting at 0 shifts every entry added before this call one place to the right;
            // both callers run this before adding report media.
            imgUrlList.add(0, urlArray[0]);
            imgAccNameList.add(0, "视频");
            imgLevelList.add(0, urlArray[1]);
            // Stores the video tracking record with the current itemid, so a later tap on position
            // 0 can be recorded.
            initVideoBuryInfo(itemid);
        }
        if (!StringUtils.isNullOrEmpty(phoneUrl)) {
            imgUrlList.add(phoneUrl);
            imgAccNameList.add("物品主图");
            imgLevelList.add("");
        }
        if (!StringUtils.isNullOrEmpty(phoneOtherUrl)) {
            String[] otherImgArray = phoneOtherUrl.split(",");
            for (int i = 0; i < otherImgArray.length; i++) {
                imgUrlList.add(otherImgArray[i]);
                imgAccNameList.add("补充说明（选拍）");
                imgLevelList.add("");
            }
        }
    }

    /**
     * One handler serves every bound click; each case below is keyed on the view id.
     */
    @OnClick({R.id.backRl, R.id.tvBuy,R.id.rightExpandLayout, R.id.ivLeft, R.id.lableLayout, R.id.shopCarLayout, R.id.tvBargain, R.id.tvAddShopCar, R.id.tvRight,R.id.errorExpandLayout, R.id.ivQuestionTip,R.id.tvFeeRule,R.id.ivFeeRule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                // The back button returns result code 1 with isAdd, so the caller can see whether
                // this screen added to the cart. onKeyDown does the same for the back key.
                Intent intent = new Intent();
                intent.putExtra("isAdd", isAdd);
                setResult(1, intent);
                finish();
                break;
            case R.id.lableLayout:
                // Opens the seller integrity page only while the arrow is visible.
                if(ivRightArrow.getVisibility()==View.VISIBLE)
                    UIHelper.goSellerIntegrityActy(this, itemid);
                break;
            case R.id.shopCarLayout://购物车页
                // Cart ids are stored as one string under phone + "goodsids". Its last character
                // is dropped before it is passed to the cart screen; an empty value is passed on
                // unchanged.
                goodsids = SharedPreferenceUtil.getString(getApplicationContext(), phone + "goodsids", "");
                if (!TextUtils.isEmpty(goodsids)) {
                    goodsids = goodsids.substring(0, goodsids.length() - 1);
                }
                UIHelper.goShoppingCarActy(this, goodsids);
                break;
            case R.id.tvBargain:
                // Bargaining and buying share the same gate. Uncertified users get the
                // sign-contract dialog, and users who need a new contract get the re-contract
                // dialog. A sold-out buy button, read back from tvBuy's text, stops with a toast.
                if (isUserCertified()) {//已认证
                    if(isNeedReContract()){
                        showReContractDialog(getReContractDialogType());
                    }else{
                        String text = tvBuy.getText().toString();
                        if ("已抢完".equals(text)) {
                            ToastUtil.showToastMessage(FixedPriceDetailActivty.this, "该物品已被抢完");
                        } else {
                            // Opens the bargain sheet only after fresh offer data arrives; see
                            // getBargainInfo.
                            getBargainInfo();
                        }
                    }
                } else {
                    showSignContractDialog();
                }
                break;
            case R.id.tvBuy:
                if (isUserCertified()) {//已认证
                    if(isNeedReContract()){
                        showReContractDialog(getReContractDialogType());
                    }else{
                        String text = tvBuy.getText().toString();
                        if ("已抢完".equals(text)) {
                            ToastUtil.showToastMessage(FixedPriceDetailActivty.this, getResources().getString(R.string.fixed_price_num_not_enough), 2000);
                        } else {//立即购买
                            // When the first-time hint dialog is shown, the check waits until that
                            // dialog is dismissed. The return keeps the check from starting a
                            // second time right away.
                            if(DialogPassinWyFirstCommon.isShowWyueHintFirstDialog(this)){
                                DialogPassinWyFirstCommon.showDialog(this, new DialogPassinWyFirstCommon.OnDismissDialogListener() {
                                    @Override
                                    public void hintDialogDismiss() {
                                        isShowPayPopWindow = false;
                                        checkFixedPriceStatusUtil.checkFixPriceStatus(FixedPriceDetailActivty.this, goodsid);
                                    }
                                });
                                return;
                            }
                            // Starts the first pass of the buy flow. With the flag false, a good
                            // status leads to the server time, the balance and the pay sheet.
                            isShowPayPopWindow = false;
                            checkFixedPriceStatusUtil.checkFixPriceStatus(this, goodsid);
                        }
                    }
                } else {
                    showSignContractDialog();
                }
                break;
            case R.id.ivFeeRule:
            case R.id.tvFeeRule:
                goServiceFeePage();
                break;
            case R.id.tvAddShopCar:
                // Adding is refused for sold-out items and for items already in the shared id
                // list. It is also refused when the stored count is already 99 or more.
                String buyText = tvBuy.getText().toString();
                if ("已抢完".equals(buyText)) {
                    ToastUtil.showToastMessage(this, getResources().getString(R.string.fixed_price_num_not_enough), 2000);
                    return;
                }
                if (globalContext.goodsidList.contains(goodsid)) {
                    ToastUtil.showToastMessage(getApplicationContext(), "该物品已加入购物车！");
                } else {//不包含直接加
                    count = SharedPreferenceUtil.getInt(getApplicationContext(), phone + "count", 0);
                    if (count >= 99) {
                        ToastUtil.showToastMessage(getApplicationContext(), "购物车最多只能添加99件物品");
                    } else {//小于99时
                        // Sets the result extra and switches the button to its added look.
                        // globalContext.addShopCarGoodId records the id, and setCountUi then
                        // re-reads the stored count for the badge.
                        isAdd = "1";
                        tvAddShopCar.setTextColor(getResources().getColor(R.color.cd3));
                        tvAddShopCar.setBackgroundResource(R.drawable.shape_buy_enable);
                        globalContext.addShopCarGoodId(goodsid);
                        setCountUi();
                    }
                }
                break;
            case R.id.tvRight:
                Bundle bundle = new Bundle();
                bundle.putString("title", "等级说明");
                // The rules page depends on the item's category; see getTypeUrl.
                bundle.putString("url", getTypeUrl());
                UIHelper.goBannerWebActy(this, bundle);
                break;
            case R.id.errorExpandLayout:
                // Flips the abnormal list between shown and hidden; the arrow icon shows the
                // opposite direction of the next change.
                if (isExpandError) {
                    errorChildRv.setVisibility(View.GONE);
                    ivParentErrorArrow.setImageResource(R.mipmap.arrow_down);
                } else {
                    errorChildRv.setVisibility(View.VISIBLE);
                    ivParentErrorArrow.setImageResource(R.mipmap.arrow_up);
                }
                isExpandError = !isExpandError;
                break;

            case R.id.rightExpandLayout:
                if (isExpandRight) {
                    rightChildRv.setVisibility(View.GONE);
                    ivParentRightArrow.setImageResource(R.mipmap.arrow_down);
                } else {
                    rightChildRv.setVisibility(View.VISIBLE);
                    ivParentRightArrow.setImageResource(R.mipmap.arrow_up);
                }
                isExpandRight = !isExpandRight;
                break;
            case R.id.ivQuestionTip:
                // The popup is built on the first tap, so its arrow offset comes from
                // ivQuestionTip's position at that moment. Later taps only show or hide it.
                if (tipsPopupWindow == null) {
                    initTipsPop();
                }
                if (tipsPopupWindow.isShowing()) {
                    tipsPopupWindow.dismiss();
                } else {
                    tipsPopupWindow.showAsDropDown(ivQuestionTip);
                }
                break;
        }
    }

    /**
     * Fetches the current offer data for this pack and goods item. isbuy 1 means the item is gone,
     * and only a toast appears; otherwise the bargain sheet opens. A null model leaves the screen
     * unchanged.
     */
    private void getBargainInfo() {
        this.pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        this.requestMap = new TreeMap<String, String>();
        this.requestMap.put("packid", this.packid);
        this.requestMap.put("goodsid", this.goodsid);
        GoomaHttpApi.httpRequest(this, URLs.GET_MICRO_POP_PRICE, this.requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<BargainPriceBean> responseData = ProcessNetData.processBargainInfoBean(resultStr);
                BargainPriceBean bean = responseData.model;
                if (bean != null) {
                    if (1 == bean.getIsbuy()) {
                        ToastUtil.showToastMessage(FixedPriceDetailActivty.this, "该物品已被抢完");
                        return;
                    }
                    showBarginWindow(bean);
                }

            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(FixedPriceDetailActivty.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Reads the stored count again. The badge is hidden for zero or negative counts and shows the
     * number otherwise.
     */
    private void setCountUi() {
        count = SharedPreferenceUtil.getInt(getApplicationContext(), phone + "count", 0);
        if (count <= 0) {
            tvRightCount.setVisibility(View.GONE);
        } else {
            tvRightCount.setVisibility(View.VISIBLE);
            tvRightCount.setText(String.valueOf(count));
        }
    }

    /**
     * 展示底部弹窗
     *
     * @param balance
     */
    private void showPop(String balance) {
        // Builds the pay sheet each time it is needed: price, fee, tech service fee, total and the
        // balance line. Its pay button starts the second status check instead of paying at once.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_pay_fixedprice, null);
        // A full-screen popup anchored at the bottom. The transparent background and the focusable
        // and outside-touchable settings below let it take touches and be closed from outside.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View bg_iv = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.ivClose);
        TextView tvPay = (TextView) contentView.findViewById(R.id.tvPay);
        TextView tvPayType = (TextView) contentView.findViewById(R.id.tvPayType);
        TextView tvMoney = (TextView) contentView.findViewById(R.id.tvMoney);
        TextView tvPhonePrice = (TextView) contentView.findViewById(R.id.tvPhonePrice);
        TextView tvLogisticHint = (TextView) contentView.findViewById(R.id.tvLogisticHint);
        TextView tvLogisticPrice = (TextView) contentView.findViewById(R.id.tvLogisticPrice);
        TextView tvTotalPrice = (TextView) contentView.findViewById(R.id.tvTotalPrice);

        ImageView ivLogisTip = (ImageView) contentView.findViewById(R.id.ivLogisticTip);
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            String dateStr = "2021-10-01 00:00:00";
            date = sDateFormat.parse(dateStr);
            // The fee caption depends on whether the server time is before the fixed cutoff. If
            // the cutoff fails to parse, the layout's default caption stays.
            if (currentDate.before(date)) {//当前服务器时间早于该日期
                tvLogisticHint.setText("物流费用：");
            } else {
                tvLogisticHint.setText("交易服务费：");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String deliveryfee = mDetailBean.getDeliveryfee();
        // The total is the price plus the delivery fee and the tech service fee, as in the
        // recharge dialog. Example: "1000" + "15.5" + 20 = 1035.5. tvMoney shows this double as
        // is, while the total line goes through AppContext.getPrice.
        double totalPriceInt = Integer.parseInt(price) + Double.parseDouble(deliveryfee) + mDetailBean.getTechservicefee();
        // The price and fee lines show the raw strings from the detail; only the total is
        // formatted through AppContext.getPrice.
        tvPhonePrice.setText("¥" + price);
        tvLogisticPrice.setText("¥" + deliveryfee);
        tvTotalPrice.setText("¥" + AppContext.getPrice(totalPriceInt));
        tvPayType.setText("我的余额 (¥" + balance + ")");
        tvMoney.setText(String.valueOf(totalPriceInt));
        //服务费
        int techServiceFee = mDetailBean.getTechservicefee();
        contentView.findViewById(R.id.technologyLayout).setVisibility(View.VISIBLE);
        TextView tvTechnologyServiceFee = (TextView) contentView.findViewById(R.id.tvTechnologyServiceFee);

        tvTechnologyServiceFee.setText("¥" + String.valueOf(techServiceFee));


        // Pay does not charge yet. It closes the sheet, sets the flag to true and runs the status
        // check again; the check's callback then calls createOrderAndPay if stock and balance
        // still allow it.
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                isShowPayPopWindow = true;
                checkFixedPriceStatusUtil.checkFixPriceStatus(FixedPriceDetailActivty.this, goodsid);
            }
        });
        // Closing by the background or the close icon resets the flag, so the next buy attempt
        // opens the sheet again.
        bg_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                isShowPayPopWindow = false;
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                isShowPayPopWindow = false;
            }
        });
        // The fee tip icon opens the same fee rules page as the screen's own fee rule links.
        ivLogisTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goServiceFeePage();
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(tvBuy, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获取余额
     */
    private void getBalance() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_BALANCE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ActivityAccountBean> responseData = ProcessNetData.processActivityAccountInfo(FixedPriceDetailActivty.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    ActivityAccountBean datainfo = responseData.getDatainfo();
                    if (datainfo == null) return;
                    String balance = datainfo.getBlance();
                    if (StringUtils.isNullOrEmpty(balance))
                        balance = "0.00";
                    showPop(balance);
                } else {
                    ToastUtil.showToastMessage(FixedPriceDetailActivty.this, responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(FixedPriceDetailActivty.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 创建订单并支付
     */
    private void createOrderAndPay() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("amount", price);
        requestMap.put("goodsids", goodsid);
        GoomaHttpApi.httpRequest(this, URLs.FIXPRICE_CREATE_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<FixedPricePayInfo> responseData = ProcessNetData.processFixedPricePayInfo(FixedPriceDetailActivty.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    FixedPricePayInfo fixedPricePayInfo = responseData.getDatainfo();
                    if (fixedPricePayInfo != null) {
                        showPaySuccessDialog();
                        globalContext.deleteShopCarGoodId(goodsid);
                    } else {
                        ToastUtil.showToastMessage(FixedPriceDetailActivty.this, responseData.getErrmsg());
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
     * Both buttons close this screen: confirm opens the buyer order list, and cancel returns to
     * the main screen.
     */
    private void showPaySuccessDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("付款成功");
        dialogSureCancel.setTvOk("查看订单");
        dialogSureCancel.setTvCancel("继续购买");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                UIHelper.goAllBuyerOrderListActy(FixedPriceDetailActivty.this,0,"1");
                FixedPriceDetailActivty.this.finish();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                UIHelper.goMainActy(FixedPriceDetailActivty.this, 0);
                FixedPriceDetailActivty.this.finish();
            }
        });
    }

    /**
     * Shown when the balance check reports too little money. It lists the price, fee, tech service
     * fee and total, computed the same way as in showPop, and its confirm button opens the
     * recharge page. No order is created from here.
     */
    private void showRechargeDialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_balance_not_enough, null);
        final TextView tvContent = view.findViewById(R.id.txtContent);
        final TextView tvPhonePrice = view.findViewById(R.id.tvPhonePrice);
        final TextView tvLogisticPrice = view.findViewById(R.id.tvLogisticPrice);
        final TextView tvLogisticHint = view.findViewById(R.id.tvLogisticHint);
        final TextView tvTotalPrice = view.findViewById(R.id.tvTotalPrice);
        final TextView tvOk = view.findViewById(R.id.tvOk);
        final TextView tvCancel = view.findViewById(R.id.tvCancel);
        ImageView ivLogisticTip = view.findViewById(R.id.ivLogisticTip);
        final CustomDialog dialogSureCancel;
        tvOk.setText("确定");
        tvCancel.setText("取消");
        tvContent.setText(getResources().getString(R.string.money_not_enough_hint));
        //服务费
        view.findViewById(R.id.technologyLayout).setVisibility(View.VISIBLE);
        TextView tvTechnologyServiceFee = (TextView) view.findViewById(R.id.tvTechnologyServiceFee);
        tvTechnologyServiceFee.setText("¥" + String.valueOf(mDetailBean.getTechservicefee()));

        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            String dateStr = "2021-10-01 00:00:00";
            date = sDateFormat.parse(dateStr);
            if (currentDate.before(date)) {
                tvLogisticHint.setText("物流费用：");
            } else {
                tvLogisticHint.setText("交易服务费：");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String deliveryfee = mDetailBean.getDeliveryfee();
        // Same sum as the pay sheet. Integer.parseInt reads price as a whole number, and the
        // delivery fee may carry decimals.
        double totalPriceInt = Integer.parseInt(price) + Double.parseDouble(deliveryfee)+mDetailBean.getTechservicefee();
        tvPhonePrice.setText("¥" + price);
        tvLogisticPrice.setText("¥" + deliveryfee);
        tvTotalPrice.setText("¥" + AppContext.getPrice(totalPriceInt));
        dialogSureCancel = new CustomDialog(this, view);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                UIHelper.goRechargeActy(FixedPriceDetailActivty.this);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
        // The tip opens the fee rules page with the same title and URL as goServiceFeePage.
        ivLogisticTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "服务费收费规则");
                bundle.putString("url", URLs.h5BaseUrl3 + "/Home/wxjump?tag=0");
                UIHelper.goBannerWebActy(FixedPriceDetailActivty.this, bundle);
            }
        });

        dialogSureCancel.showAtCenter();
    }

    /**
     * Image loader for the banner library. Paths with the video prefix keep only the part before
     * any pipe and then lose the prefix; other paths load as given. Example: marker + "v.jpg|x"
     * loads "v.jpg". TextUtils.split takes a regex, hence the escaped pipe.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            String imgUrl = (String) path;
            if (imgUrl.startsWith("视频")) {
                imgUrl = TextUtils.split(imgUrl, "\\|")[0];
                imgUrl = imgUrl.substring("视频".length());
            }
            GlideUtils.showImage(context,imgUrl,imageView);
        }
    }

    /***
     * 添加埋点
     */
    public void addBuried() {
        requestMap = new TreeMap<String, String>();
        requestMap.put("name", "一口价场次-浏览验机报告");
        JSONObject object = new JSONObject();
        try {
            object.put("goodsid", goodsid);
            object.put("itemid", itemid);
            object.put("ishistory", isValid ? 0 : 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestMap.put("content", object.toString());
        requestMap.put("outid", packid);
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
     * Categories 0, 1 and 2 each map to their own tag on the h5 base URL, 3 to 7 and 9 share one
     * article link, and 10 to 12 share another. Any other id, 8 for example, returns an empty
     * string.
     */
    private String getTypeUrl() {
        String url = "";
        int categoryId = mDetailBean.getCategoryid();
        switch (categoryId) {
            case 0:
                url = URLs.h5BaseUrl3 + "/Home/wxjump?tag=3";
                break;
            case 1:
                url = URLs.h5BaseUrl3 + "/Home/wxjump?tag=4";
                break;
            case 2:
                url = URLs.h5BaseUrl3 + "/Home/wxjump?tag=5";
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
                url = "https://mp.weixin.qq.com/s/QDywCAoBjQJuPv89s309ug";
                break;
            case 10:
            case 11:
            case 12:
                url = "https://mp.weixin.qq.com/s/LLQVE_WoDXyinhh3_TZcXg";
                break;
        }
        return url;
    }

    /**
     * Builds the tips popup. Bargain items get the seller-inspected message. Other items get the
     * 30-day listing message, unless the level label contains the newcomer marker; then the
     * default 10-day message stays.
     */
    private void initTipsPop() {
        View tipsView = LayoutInflater.from(this).inflate(R.layout.fixed_ask_tips, null, false);
        TextView tvTipsMsg = (TextView) tipsView.findViewById(R.id.tvMsg);
        String msg = "指用户入驻拍闲品不足10天";
        int bargain = mDetailBean.getIsbargain();
        if (1 == bargain) {//议价机器
            msg = "机器由卖家自行质检，并承担售后。";
        } else {
            if (!mDetailBean.getLevellable().contains("新手期")) {
                msg = "指用户近30天内竞拍场机器上新总数量小于10台(已流拍、下架、重复上拍的不计算在内)";
            }
        }

        tvTipsMsg.setText(msg);
        ImageView ivArrow = (ImageView) tipsView.findViewById(R.id.ivArrow);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int left = ivQuestionTip.getLeft();
        // Puts the arrow under the icon's center: left edge + 5dp + half the icon width. Example:
        // left 300px, width 48px, density 3 gives 300 + 15 + 24 = 339px.
        int leftMargin = left + DensityUtils.dp2px(this, 5) + ivQuestionTip.getWidth() / 2;
        params.leftMargin = leftMargin;
        ivArrow.setLayoutParams(params);

        // Full width and wrap-content height, so the popup drops below the icon across the screen.
        // Focusable and outside-touchable let a tap elsewhere close it.
        tipsPopupWindow = new PopupWindow(tipsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());

    }

    /**
     * Bottom sheet for making an offer. In this method, price is the local value from bean and
     * hides the price field, so the checks below use the fixed price from the offer data.
     */
    private void showBarginWindow(BargainPriceBean bean) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_micropop_bargain, null);
        bargainWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View bg_iv = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.ivClose);
        TextView tvLevel = (TextView) contentView.findViewById(R.id.tvLevel);
        TextView tvPhoneName = (TextView) contentView.findViewById(R.id.tvPhoneName);
        TextView tvSkuName = (TextView) contentView.findViewById(R.id.tvSkuName);
        TextView tvFirstPrice = (TextView) contentView.findViewById(R.id.tvFirstPrice);
        TextView tvFixedPrice = (TextView) contentView.findViewById(R.id.tvFixedPrice);
        TextView tvMaxPriceTitle = (TextView) contentView.findViewById(R.id.tvMaxPriceTitle);
        TextView tvMaxPrice = (TextView) contentView.findViewById(R.id.tvMaxPrice);
        LinearLayout llUserPrice = (LinearLayout) contentView.findViewById(R.id.llUserPrice);
        TextView tvUserPrice = (TextView) contentView.findViewById(R.id.tvUserPrice);
        TextView tvLogistic = (TextView) contentView.findViewById(R.id.tvLogistic);
        ImageView ivLogistic = (ImageView) contentView.findViewById(R.id.ivLogisticTip);
        final EditText etUserPrice = (EditText) contentView.findViewById(R.id.etUserPrice);

        tvLevel.setText(bean.getLevelcode());
        tvPhoneName.setText(bean.getModelname());
        tvSkuName.setText(bean.getSkuname());
        String price = bean.getPrice();
        tvFixedPrice.setText("¥" + price);
        // maxpriceInt is the highest existing offer, and bids must be above it. A missing maxprice
        // counts as 0. A zero or negative value hides the max row but still serves as the lower
        // bound.
        final int maxpriceInt;
        String maxprice = bean.getMaxprice();
        if (!StringUtils.isNullOrEmpty(maxprice)) {
            int max = Integer.parseInt(maxprice);
            if (max > 0) {
                tvMaxPriceTitle.setVisibility(View.VISIBLE);
                tvMaxPrice.setVisibility(View.VISIBLE);
                tvMaxPrice.setText("¥" + maxprice);
                etUserPrice.setHint("出价金额需高于¥" + maxprice);
                maxpriceInt = max;
            } else {
                maxpriceInt = max;
                tvMaxPriceTitle.setVisibility(View.GONE);
                tvMaxPrice.setVisibility(View.GONE);
                etUserPrice.setHint("请输入预计购买金额");
            }
        } else {
            maxpriceInt = 0;
            tvMaxPriceTitle.setVisibility(View.GONE);
            tvMaxPrice.setVisibility(View.GONE);
            etUserPrice.setHint("请输入预计购买金额");
        }

        String firstprice = bean.getFirstprice();
        if (!StringUtils.isNullOrEmpty(firstprice) && !firstprice.equals(price)) {//有首叫价则展示，且首叫价不等于当前价
            tvFirstPrice.setVisibility(View.VISIBLE);
            tvFirstPrice.setText("¥" + firstprice);
            tvFirstPrice.getPaint().setFlags(tvFirstPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvFirstPrice.setVisibility(View.GONE);
        }
        // The own-offer row is shown only when myprice parses to a positive number.
        String myprice = bean.getMyprice();//0：未议价，大于0显示我的出价
        if (!StringUtils.isNullOrEmpty(myprice)) {
            int mypriceInt = Integer.parseInt(myprice);
            if (mypriceInt > 0) {
                llUserPrice.setVisibility(View.VISIBLE);
                tvUserPrice.setText("¥" + myprice);
            } else {
                llUserPrice.setVisibility(View.GONE);
            }
        } else {
            llUserPrice.setVisibility(View.GONE);
        }
        bargainWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        bargainWindow.setOutsideTouchable(true);
        bargainWindow.setFocusable(true);
        // The sheet is shown before its listeners and the keyboard are wired. All of that happens
        // in this same call, so nothing can be tapped in between.
        bargainWindow.showAtLocation(tvBargain, Gravity.BOTTOM, 0, 0);
        ivLogistic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "服务费收费规则");
                bundle.putString("url", URLs.h5BaseUrl3 + "/Home/wxjump?tag=0");
                UIHelper.goBannerWebActy(FixedPriceDetailActivty.this, bundle);
            }
        });
        tvLogistic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "服务费收费规则");
                bundle.putString("url", URLs.h5BaseUrl3 + "/Home/wxjump?tag=0");
                UIHelper.goBannerWebActy(FixedPriceDetailActivty.this, bundle);
            }
        });

        bg_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bargainWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bargainWindow.dismiss();
            }
        });


        MyKeyBoardView keyBoardView = (MyKeyBoardView) contentView.findViewById(R.id.keyboard_view);

        // The custom keyboard is shown at once and attached to the input. Attaching it again on
        // every touch keeps it bound to this field, and returning false lets the EditText handle
        // the touch as well.
        final KeyboardUtil keyboardUtil = new KeyboardUtil(this);
        keyboardUtil.showSoftKeyboard(keyBoardView);
        keyboardUtil.attachTo(etUserPrice);
        etUserPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil.attachTo(etUserPrice);
                return false;
            }
        });
        keyboardUtil.setOnOkClick(new KeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {

                String amount = etUserPrice.getText().toString();
                if (StringUtils.isNullOrEmpty(amount)) {
                    ToastUtil.showToastMessage(FixedPriceDetailActivty.this, "输入价格不能为空");
                    return;
                }
                // Checks run in order: empty, not above the highest offer, not below the fixed
                // price, then a minimum share of the fixed price by band. Example: a fixed price
                // of 800 falls in the 500 to 1000 band, so the minimum is 800 × 0.78 = 624. A bid
                // of 620 is refused, and 630 passes if it also beats the highest offer.
                int numInt = Integer.parseInt(amount);
                if (numInt <= maxpriceInt) {
                    ToastUtil.showToastMessage(FixedPriceDetailActivty.this, "输入价格需高于" + maxpriceInt);
                    return;
                }
                int curentFixedPrice = Integer.parseInt(price);//当前一口价
                // A bid equal to or above the fixed price is turned away, with a toast pointing to
                // the buy button.
                if (numInt >= curentFixedPrice) {
                    ToastUtil.showToastMessage(FixedPriceDetailActivty.this, "您的当前出价不低于一口价价格，请点击立即购买");
                    return;
                }
                if ((curentFixedPrice > 0 && curentFixedPrice <= 500) && numInt < curentFixedPrice * 0.75) {
                    ToastUtil.showToastMessage(FixedPriceDetailActivty.this, "出价金额过低");
                    return;
                }
                if ((curentFixedPrice > 500 && curentFixedPrice <= 1000) && numInt < curentFixedPrice * 0.78) {
                    ToastUtil.showToastMessage(FixedPriceDetailActivty.this, "出价金额过低");
                    return;
                }
                if ((curentFixedPrice > 1000 && curentFixedPrice <= 2000) && numInt < curentFixedPrice * 0.82) {
                    ToastUtil.showToastMessage(FixedPriceDetailActivty.this, "出价金额过低");
                    return;
                }
                if ((curentFixedPrice > 2000 && curentFixedPrice <= 3000) && numInt < curentFixedPrice * 0.85) {
                    ToastUtil.showToastMessage(FixedPriceDetailActivty.this, "出价金额过低");
                    return;
                }
                if ((curentFixedPrice > 3000 && curentFixedPrice <= 4000) && numInt < curentFixedPrice * 0.88) {
                    ToastUtil.showToastMessage(FixedPriceDetailActivty.this, "出价金额过低");
                    return;
                }
                if ((curentFixedPrice > 4000 && curentFixedPrice <= 5000) && numInt < curentFixedPrice * 0.90) {
                    ToastUtil.showToastMessage(FixedPriceDetailActivty.this, "出价金额过低");
                    return;
                }
                if ((curentFixedPrice > 5000 && curentFixedPrice <= 7000) && numInt < curentFixedPrice * 0.92) {
                    ToastUtil.showToastMessage(FixedPriceDetailActivty.this, "出价金额过低");
                    return;
                }
                // Above 7000 the limit is an absolute gap. With a fixed price of 8000, 7399 (gap
                // 601) is refused and 7400 is accepted. A fixed price of 0 or less skips every
                // band.
                if ((curentFixedPrice > 7000) && (curentFixedPrice - numInt > 600)) {
                    ToastUtil.showToastMessage(FixedPriceDetailActivty.this, "出价金额过低");
                    return;
                }
                // Only a bid that passes every check reaches the confirmation dialog, and the
                // typed text is passed on rather than the parsed number.
                showConfirmDialog(amount);
            }
        });
    }

    /**
     * Asks for confirmation with the amount shown in red through Html.fromHtml. OK submits the
     * bid, and cancel only closes the dialog.
     */
    private void showConfirmDialog(final String amount) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setText(Html.fromHtml("确定出价<font color='#ff003c'>¥" + amount + "</font>吗？"));
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                submit(amount);
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }

    /**
     * Sends the offer. When the response parses, it shows errmsg as a toast, closes the bargain
     * sheet and reloads with onlyRefreshBargain true, so only the bargain fields change. A null
     * parse result leaves the sheet open.
     */
    private void submit(String amount) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("packid", packid);
        requestMap.put("goodsid", goodsid);
        requestMap.put("amount", amount);
        GoomaHttpApi.httpRequest(this, URLs.SUBMIT_MICRO_POP_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(FixedPriceDetailActivty.this, resultStr);
                if (responseData != null) {
                    ToastUtil.showToastMessage(FixedPriceDetailActivty.this, responseData.getErrmsg());
                    if (bargainWindow != null)
                        bargainWindow.dismiss();
                    getData(true);
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(FixedPriceDetailActivty.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        return media.getFrameAtTime();
    }

    /**
     * Stores a video tracking record on globalContext with the login account, item id and pack
     * type. The strip's position-0 click turns it into a map through Gson and posts it with
     * addBuried.
     */
    private void initVideoBuryInfo(String itemId) {
        String buryName = "PXP-1795,【一口价】机器-质检视频-浏览次数";
        String packTypeName = "一口价";
        VideoBuryInfo videoBuryInfo = new VideoBuryInfo(buryName, globalContext.getProperty("login_account"),
                itemId, packTypeName);
        globalContext.setmVideoBuryInfo(videoBuryInfo);
    }

    /**
     * Shows the icon only when the row has video URLs, and appends each non-empty URL, with the
     * video prefix, to the media lists. The click opens the viewer at the first video's entry,
     * found by the same prefixed key.
     */
    private void showOrHideVideoIcon(ImageView ivVideoIcon, final String videoUrl, final String accName, final String salelevelname) {
        if (StringUtils.isNullOrEmpty(videoUrl)) {
            ivVideoIcon.setVisibility(View.GONE);
        } else {
            ivVideoIcon.setVisibility(View.VISIBLE);
            String[] videoArray = TextUtils.split(videoUrl, ",");
            for (int k = 0; k < videoArray.length; k++) {
                String itemUrl = videoArray[k];
                if (!StringUtils.isNullOrEmpty(itemUrl)) {
                    imgUrlList.add("视频" + itemUrl);
                    imgAccNameList.add(accName);
                    imgLevelList.add(salelevelname);
                }
            }
            ivVideoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] videoArray = TextUtils.split(videoUrl, ",");
                    String firstVideoUrlImgs = "视频" + videoArray[0];
                    int position = imgUrlList.indexOf(firstVideoUrlImgs);
                    UIHelper.goJointScanImgActy(FixedPriceDetailActivty.this, imgUrlList, imgAccNameList, imgLevelList, position);
                }
            });

        }

    }

    /**
     * Defers the label and SKU layout until just before the next draw, when tvLabel has its
     * measured size. The listener removes itself, so it runs once. Returning false cancels that
     * frame so the view is drawn again with the new text.
     */
    private void calculateTag(TextView tvLabel, TextView tvSkuName, String skuNames) {
        ViewTreeObserver vto = tvLabel.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                PackStyleUtil.setLableAndSkuNames(tvLabel, tvSkuName, skuNames);
                ViewTreeObserver obs = tvLabel.getViewTreeObserver();
                obs.removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    /**
     * Opens the fee rules web page. The recharge and bargain dialogs open the same title and URL
     * inline.
     */
    private void goServiceFeePage() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "服务费收费规则");
        bundle.putString("url", URLs.h5BaseUrl3 + "/Home/wxjump?tag=0");
        UIHelper.goBannerWebActy(FixedPriceDetailActivty.this, bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the same result as the back button before finishing, and then the
        // event still goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("isAdd", isAdd);
            setResult(1, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
