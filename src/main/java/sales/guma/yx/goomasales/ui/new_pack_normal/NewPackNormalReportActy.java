/*
 * Shows the inspection report for one goods item in a bidding pack and lets the user place or
 * change a bid on it. onCreate reads a MatchPriceBean from the intent, builds the adapters, then
 * starts two independent requests: the detail request fills the header, price, labels, the grouped
 * fault and normal report lists and a gallery of image and video URLs, while the level request
 * fills the seller rating and the recommended goods strip. Three index-aligned lists back the
 * gallery, so every click handler can open the image viewer at a matching position. Tapping a
 * recommended item opens another instance of this screen and pushes the current one onto a static
 * list owned by the home screen, which back() later uses to unwind. Bidding goes through a price
 * window whose confirm callback posts the price, records events and reloads the report.
 */
package sales.guma.yx.goomasales.ui.new_pack_normal;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BidLevel;
import sales.guma.yx.goomasales.bean.BuriedInfo;
import sales.guma.yx.goomasales.bean.ExpandReportBean;
import sales.guma.yx.goomasales.bean.FixedPriceDetailBean;
import sales.guma.yx.goomasales.bean.MatchDetailBean;
import sales.guma.yx.goomasales.bean.MatchPriceBean;
import sales.guma.yx.goomasales.bean.VideoBuryInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.DialogPassinWyFirstCommon;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.fixedprice.adapter.FixedPriceReportAdapter;
import sales.guma.yx.goomasales.ui.new_vip.NewVipPackHomeActy;
import sales.guma.yx.goomasales.ui.packutils.PackStyleUtil;
import sales.guma.yx.goomasales.ui.unique.adapter.ReportImgAdapter;
import sales.guma.yx.goomasales.ui.unique.adapter.ZjImgAdapter;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.JSONUtils;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.ratingBar.RatingBarView;

/**
 * Implements ChangePriceWindowListener so the price window opened from tvOfferPrice reports back
 * here; confirmWindow is the only callback that does any work.
 */
public class NewPackNormalReportActy extends BaseActivity implements ChangePriceWindowUtil.ChangePriceWindowListener {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tvLable)
    TextView tvLable;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.levelLayout)
    LinearLayout levelLayout;
    @BindView(R.id.errorExpandLayout)
    LinearLayout errorExpandLayout;
    @BindView(R.id.ivParentErrorArrow)
    ImageView ivParentErrorArrow;
    @BindView(R.id.errorRootLayout)
    LinearLayout errorRootLayout;
    @BindView(R.id.errorChildRv)
    RecyclerView errorChildRv;
    @BindView(R.id.rightExpandLayout)
    LinearLayout rightExpandLayout;
    @BindView(R.id.ivParentRightArrow)
    ImageView ivParentRightArrow;
    @BindView(R.id.rightRootLayout)
    LinearLayout rightRootLayout;
    @BindView(R.id.rightChildRv)
    RecyclerView rightChildRv;
    @BindView(R.id.rvZj)
    RecyclerView rvZj;
    @BindView(R.id.llImg)
    LinearLayout llImg;
    @BindView(R.id.rvImg)
    RecyclerView rvImg;
    @BindView(R.id.tvAfterSaleRate)
    TextView tvAfterSaleRate;
    @BindView(R.id.tvShipperRate)
    TextView tvShipperRate;
    @BindView(R.id.tvOnlineCount)
    TextView tvOnlineCount;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.zjLayout)
    LinearLayout zjLayout;
    @BindView(R.id.zjImgs)
    LinearLayout zjImgs;
    @BindView(R.id.ivImgArrow)
    ImageView ivImgArrow;
    @BindView(R.id.tvOfferPrice)
    TextView tvOfferPrice;
    @BindView(R.id.tvCountDownTimeHint)
    TextView tvCountDownTimeHint;
    @BindView(R.id.tvCountDownTime)
    TextView tvCountDownTime;
    @BindView(R.id.tvParentErrorCount)
    TextView tvParentErrorCount;
    @BindView(R.id.tvParentRightCount)
    TextView tvParentRightCount;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.viewZjimgs)
    View viewZjimgs;
    @BindView(R.id.rlPrice)
    LinearLayout rlPrice;
    @BindView(R.id.tvIconMian)
    TextView tvIconMian;
    @BindView(R.id.tvTehuiLabel)
    TextView tvTehuiLabel;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tvDescTips)
    TextView tvDescTips;
    @BindView(R.id.tsReturnTipsLayout)
    LinearLayout tsReturnTipsLayout;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvReportName)
    TextView tvReportName;
    @BindView(R.id.tvRankMsg)
    TextView tvRankMsg;
    @BindView(R.id.ratingBar)
    RatingBarView ratingBar;

    /**
     * Empty starting data for the two report adapters; dealExpandData later hands each adapter a
     * grouped list through setNewData.
     */
    private List<FixedPriceDetailBean.ReportListBean> mErrorList;
    private List<FixedPriceDetailBean.ReportListBean> mRightList;
    private FixedPriceReportAdapter mErrorAdapter;
    private FixedPriceReportAdapter mRightAdapter;
    /**
     * Item passed in under "itemInfo"; its packid and goodsid key every request, its userprice is
     * updated after a successful bid and its labeltype is overwritten with the loaded level label.
     */
    private MatchPriceBean mPackItemInfo;
    /**
     * Latest detail response, null until the first detail request succeeds;
     * addPhoneAndAdditionalImgsUrl reads it and confirmWindow serializes it into the bid event.
     */
    private MatchDetailBean mDetailBean;
    private ReportImgAdapter reportImgAdapter;
    /**
     * Pack type as a string, compared against "18", "19", "4" and "1" to pick layouts, event names
     * and which home screen's back stack is used.
     */
    private String packtype;
    private String mPhoneUrl;
    private String mOtherImgUrl;
    private ZjImgAdapter zjImgAdapter;
    /**
     * Cached result of isUserCertified(), set in onCreate and refreshed in onResume; it decides
     * whether tapping the bid button opens the price flow or the sign-contract dialog.
     */
    private boolean isUserCertified;
    /**
     * Null until the level request succeeds; the recommended-item click and the tvMore click read
     * its level field.
     */
    private BidLevel bidLevel;
    private String mBuryTitle;
    /**
     * Status extra, 0 when absent; only the value 2 shows the price area, the rank message and the
     * end-time countdown.
     */
    private int status;
    /**
     * Optional extra; because getStringExtra may replace the default with null, requestChangePrice
     * checks for both null and empty before sending it.
     */
    private String formtype = "";
    /**
     * Gallery URLs. Entries from a report item's video field carry a "视频" prefix so the report
     * click handlers can find them with indexOf.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();
    /**
     * Account name for each gallery entry, same index as imgUrlList; the payer video at index 0
     * uses the name "视频", which is how the gallery click detects it.
     */
    private ArrayList<String> imgAccNameList = new ArrayList<>();
    /**
     * Level text for each gallery entry, same index as imgUrlList; for the payer video this slot
     * holds the second part of payerurl, which is what the video player receives.
     */
    private ArrayList<String> imgLevelList = new ArrayList<>();
    private List<List<FixedPriceDetailBean.ReportListBean>> list = new ArrayList<>();
    /**
     * Backing list of zjImgAdapter, created together with the adapter in init and appended to when
     * the level request succeeds.
     */
    private ArrayList<BidLevel.GoodsItem> bidItemList;
    private boolean isClickedOfferPrice;
    /**
     * Expanded state of the normal-items section; starts true because the list is visible at
     * first, and flips on every header tap.
     */
    private boolean isExpandRight = true;
    /**
     * Expanded state of the fault-items section, same rule as isExpandRight.
     */
    private boolean isExpandError = true;
    /**
     * Category id from the item; getTypeUrl maps it to the level-description page.
     */
    private int categoryid;
    /**
     * Running countdown, replaced on each detail reload and cancelled in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Row position the caller passed in; it is returned unchanged in the result intent after a
     * successful bid.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pack_normal_report);
        // Views must be bound before init and the request handlers touch them.
        ButterKnife.bind(this);
        // Certification is read at creation and read again in onResume.
        isUserCertified = isUserCertified();
        // init must run before initListener, because the listeners are attached to adapters that
        // init creates; the two requests start afterwards and each builds its own fresh request
        // map.
        init();
        initListener();
        getRealItemReport();
        getBiddingLevel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isUserCertified = isUserCertified();
    }

    private void init() {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("等级说明");
        tvRight.setTextColor(getResources().getColor(R.color.tc999));
        Intent intent = getIntent();
        // The item extra is dereferenced straight away, so the screen requires it to be present.
        mPackItemInfo = (MatchPriceBean) intent.getSerializableExtra("itemInfo");
        status = intent.getIntExtra("status", 0);
        formtype = intent.getStringExtra("formtype");
        position = intent.getIntExtra("position", 0);
        packtype = String.valueOf(mPackItemInfo.getPacktype());
        String modelname = mPackItemInfo.getModelname();
        categoryid = mPackItemInfo.getCategoryid();
        //埋点title
        mBuryTitle = "18".equals(packtype) ? "竞拍验货报告" : "VIP验货报告";
        //改价初始化
        changeTvOfferStatus(mPackItemInfo.getUserprice());
        // Only for pack types 18, 4 and 19 does status decide the price area; for any other type
        // the layout's own visibility is left as it is.
        if ("18".equals(packtype) || "4".equals(packtype)||"19".equals(packtype)) {
            if (status == 2) {
                rlPrice.setVisibility(View.VISIBLE);
                tvOfferPrice.setVisibility(View.VISIBLE);
            } else {
                rlPrice.setVisibility(View.GONE);
                tvOfferPrice.setVisibility(View.GONE);
            }
        }
        // Both report sections use the same adapter class and item layout; only their data
        // differs.
        mErrorList = new ArrayList<>();
        mRightList = new ArrayList<>();
        mErrorAdapter = new FixedPriceReportAdapter(R.layout.item_child_report_contain_img, mErrorList);
        errorChildRv.setLayoutManager(new LinearLayoutManager(this));
        errorChildRv.setAdapter(mErrorAdapter);
        mRightAdapter = new FixedPriceReportAdapter(R.layout.item_child_report_contain_img, mRightList);
        rightChildRv.setLayoutManager(new LinearLayoutManager(this));
        rightChildRv.setAdapter(mRightAdapter);
        //防止ScrollView嵌套RecyclerView滑动时卡顿
        errorChildRv.setNestedScrollingEnabled(false);
        rightChildRv.setNestedScrollingEnabled(false);
        // The horizontal gallery strip is backed directly by imgUrlList, so filling that list and
        // calling notifyDataSetChanged is enough to refresh it.
        rvImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        reportImgAdapter = new ReportImgAdapter(R.layout.report_img, imgUrlList);
        rvImg.setAdapter(reportImgAdapter);
        rvZj.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // init runs once per activity, so this branch always runs and creates bidItemList together
        // with the adapter that reads it.
        if(zjImgAdapter==null){
            bidItemList = new ArrayList<>();
            zjImgAdapter = new ZjImgAdapter(R.layout.item_zj_img, bidItemList);
            rvZj.setAdapter(zjImgAdapter);
        }
        // Records a page-view event carrying the model name, only for pack type 19.
        if("19".equals(packtype)){
            HashMap<String, String> valueMap = new HashMap<>();
            valueMap.put("modelName", modelname);
            addBuried("【VIP专场机器详情】页面-浏览次数", valueMap);
        }
    }

    /**
     * Builds the video-view event descriptor and stores it on globalContext, where the gallery
     * click at index 0 reads it back before opening the player. Only pack types 19 and 18 get an
     * event name; any other type returns early and nothing is stored.
     */
    private void initVideoBuryInfo() {
        //初始化视频埋点信息
        String buryName = "";
        String packTypeName = mPackItemInfo.getPackname();
        String packtype =  String.valueOf(mPackItemInfo.getPacktype());
        if("19".equals(packtype)){
            buryName = "PXP-1795,【VIP场】机器-质检视频-浏览次数";
        }else if("18".equals(packtype)){
            buryName = "PXP-1795,【竞拍场】机器-质检视频-浏览次数";
        }
        if(StringUtils.isNullOrEmpty(buryName)) return;
        VideoBuryInfo videoBuryInfo = new VideoBuryInfo(buryName
                ,globalContext.getProperty("login_account")
                ,mPackItemInfo.getGoodsid(),packTypeName);
        globalContext.setmVideoBuryInfo(videoBuryInfo);
    }

    private void changeAdivicePrice(int openpriceInt, int referencepriceInt) {
        tvPrice.setText(Math.max(openpriceInt, referencepriceInt));
    }

    /**
     * An empty or "0" user price means no bid yet, shown as the filled "出价" (bid) button; any
     * other value shows the outlined "改价" (change price) style. Called from init with the initial
     * price and again after a successful bid with the new one.
     */
    private void changeTvOfferStatus(String userprice) {
        //改价初始化
        if(StringUtils.isNullOrEmpty(userprice)||"0".equals(userprice)){
            tvOfferPrice.setBackgroundResource(R.drawable.shape_yellow_gradient_radis2);
            tvOfferPrice.setTextColor(getResources().getColor(R.color.white));
            tvOfferPrice.setText("出价");
        }else {
            tvOfferPrice.setBackgroundResource(R.drawable.shape_frame_yellow3_radis2);
            tvOfferPrice.setTextColor(getResources().getColor(R.color.light_yellow2));
            tvOfferPrice.setText("改价");
        }
    }

    /**
     * Loads the report detail for this pack and goods id and redraws most of the screen from it.
     * Runs on create and again after every successful bid, which is why the gallery lists are
     * cleared before they are rebuilt.
     */
    private void getRealItemReport() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid",mPackItemInfo.getPackid());
        requestMap.put("goodsid",mPackItemInfo.getGoodsid());
        GoomaHttpApi.httpRequest(this, URLs.GET_BIDDING_MATCHUP_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A null model leaves every view as it was; the progress dialog is still dismissed
                // above.
                ResponseData<MatchDetailBean> responseData = ProcessNetData.disposeResponseBean(MatchDetailBean.class,resultStr);
                mDetailBean = responseData.model;
                if (mDetailBean != null) {
                    //处理商品信息
                    if (mDetailBean.getIsfreebuyservicefee() == 1) {
                        tvIconMian.setVisibility(View.VISIBLE);
                    } else {
                        tvIconMian.setVisibility(View.GONE);
                    }
                    // The return-tips row is only made visible here, when source is 10 and the
                    // after-sales option is 2; nothing in this method hides it again.
                    if (mDetailBean.getTsitemsource() == 10 && mDetailBean.getTsaftersalesoption() == 2) {
                        tsReturnTipsLayout.setVisibility(View.VISIBLE);
                    }
                    tvLevel.setText(mDetailBean.getLevelcode());
                    tvName.setText(mDetailBean.getModelname());
                    // Builds the price as three spans: a small bold "¥", the price in large bold
                    // text, then a small gray "起拍" suffix.
                    SpanUtils.with(tvPrice)
                            .append("¥")
                            .setFontSize(9, true)
                            .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                            .append(mDetailBean.getPrice())
                            .setFontSize(18, true)
                            .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                            .append("起拍").setFontSize(10, true)
                            .setForegroundColor(Color.parseColor("#666666"))
                            .create();
                    String levelLable = mDetailBean.getLevellable();
                    String skuName = mDetailBean.getSkuname();
                    String rankMsg = mDetailBean.getRankingremark();
                    // The rank message appears only when it is non-empty and status is 2.
                    if(!StringUtils.isNullOrEmpty(rankMsg)&&status==2){
                        tvRankMsg.setVisibility(View.VISIBLE);
                        tvRankMsg.setText(rankMsg);
                    }else {
                        tvRankMsg.setVisibility(View.GONE);
                    }
                    String labelType = mDetailBean.getLabeltype();
                    if (!StringUtils.isNullOrEmpty(labelType) && labelType.contains("特惠")) {
                        // The discount is price times 10 divided by the reference price, kept to
                        // one decimal with rounding mode 1 (round down). For a price of 850 and a
                        // reference of 1000 this gives 8500 / 1000 = 8.5, shown as "特惠8.5折"; for
                        // 333 against 1000 the 3.33 is cut down to 3.3.
                        BigDecimal startPriceBig = new BigDecimal(mDetailBean.getPrice());
                        BigDecimal big10 = new BigDecimal(10);
                        BigDecimal newBig = startPriceBig.multiply(big10);//扩大10倍
                        BigDecimal referenceBig = new BigDecimal(mDetailBean.getReferenceprice());
                        //防止除不尽，保留1位小数，多余位数舍去
                        double discountD = newBig.divide(referenceBig, 1, 1).doubleValue();
                        tvTehuiLabel.setVisibility(View.VISIBLE);
                        tvTehuiLabel.setText("特惠" + discountD + "折");
                    } else {
                        tvTehuiLabel.setVisibility(View.GONE);
                    }
                    LogUtils.e(mPackItemInfo.getLabeltype() + "======");
                    // Copies the level label onto the item, so the price window opened later
                    // receives the loaded label instead of the one passed in.
                    mPackItemInfo.setLabeltype(levelLable);
                    showLabelAndSkuName(levelLable, skuName);
                    mPhoneUrl = mDetailBean.getImgurl();
                    mOtherImgUrl = mDetailBean.getOtherimgurl();
                    // Clearing all three lists together keeps them index-aligned and stops a
                    // reload after a bid from duplicating entries.
                    imgUrlList.clear();
                    imgAccNameList.clear();
                    imgLevelList.clear();

                    List<FixedPriceDetailBean.ReportListBean> reportlist = mDetailBean.getReportlist();
                    // Fills the report sections and appends the gallery entries in display order.
                    dealExpandData(reportlist);
                    // The gallery block is shown only when at least one URL was collected.
                    if (imgUrlList.size() > 0) {
                        llImg.setVisibility(View.VISIBLE);
                        reportImgAdapter.notifyDataSetChanged();
                    } else {
                        llImg.setVisibility(View.GONE);
                    }

                    // The countdown only runs for status 2, the same status that shows the price
                    // area.
                    if(status==2){
                        dealCountDownTime(mDetailBean.getEndtime());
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
     * Loads the seller level and recommended goods for this pack and item. It shows no progress
     * dialog of its own; its handlers dismiss whatever pressDialogFragment holds at the time.
     */
    private void getBiddingLevel() {
        requestMap = new TreeMap<>();
        requestMap.put("packid",mPackItemInfo.getPackid());
        requestMap.put("goodsid",mPackItemInfo.getGoodsid());
        GoomaHttpApi.httpRequest(this, URLs.BID_LEVEL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
               ResponseData<BidLevel> responseData = ProcessNetData.disposeResponseBean(BidLevel.class,resultStr);
                bidLevel = responseData.model;
                if (bidLevel != null) {
                    zjImgs.setVisibility(View.VISIBLE);
                    BidLevel.Level level = bidLevel.level;
                    // With neither a level nor any goods, the whole block is hidden and the method
                    // returns before touching the adapter.
                    if(level==null&&(bidLevel.goodslist==null||bidLevel.goodslist.size()==0)){
                        zjLayout.setVisibility(View.GONE);
                        levelLayout.setVisibility(View.GONE);
                        rvZj.setVisibility(View.GONE);
                        viewZjimgs.setVisibility(View.GONE);
                        return;
                    }
                    // Without a level but with goods, only the recommendation header shows; with a
                    // level, the level layout shows only when goods exist as well.
                    if (level == null) {
                        zjLayout.setVisibility(View.VISIBLE);
                        levelLayout.setVisibility(View.GONE);
                    } else {
                        zjLayout.setVisibility(View.GONE);
                        if(bidLevel.goodslist==null
                                ||bidLevel.goodslist.size()==0){
                            levelLayout.setVisibility(View.GONE);
                            viewZjimgs.setVisibility(View.GONE);
                        }else {
                            levelLayout.setVisibility(View.VISIBLE);

                        }
                        ratingBar.setRating(level.level);
                        ratingBar.setStarClickable(false);
                        // Each rate line is a plain prefix plus a highlighted value, so a
                        // returnrate of 5 renders as "售后率：≤5%" with "≤5%" colored.
                        SpanUtils.with(tvAfterSaleRate)
                                .append("售后率：")
                                .append("≤" + level.returnrate + "%")
                                .setForegroundColor(getResources().getColor(R.color.yellow1)).create();
                        SpanUtils.with(tvShipperRate)
                                .append("发货率：")
                                .append("≥" + level.deliveryrate + "%")
                                .setForegroundColor(getResources().getColor(R.color.yellow1)).create();
                        SpanUtils.with(tvOnlineCount)
                                .append("在线数量：")
                                .append("" + level.shelfnumber)
                                .setForegroundColor(getResources().getColor(R.color.yellow1)).create();
                        // The "more" link and its arrow appear only when more than 4 items are on
                        // the shelf.
                        if (level.shelfnumber > 4) {
                            tvMore.setVisibility(View.VISIBLE);
                            ivMore.setVisibility(View.VISIBLE);
                        } else {
                            tvMore.setVisibility(View.GONE);
                            ivMore.setVisibility(View.GONE);
                        }
                    }
                    if (bidLevel.goodslist != null) {
                        // Results are appended without clearing; this request runs only once per
                        // screen, from onCreate.
                        bidItemList.addAll(bidLevel.goodslist);
                    }
                    zjImgAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                zjImgs.setVisibility(View.GONE);
                levelLayout.setVisibility(View.GONE);
                zjLayout.setVisibility(View.GONE);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void initListener() {
        if(reportImgAdapter!=null){
            reportImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // When the payer video is present it sits at index 0 with the account name
                    // "视频", so a tap there records the stored video event and opens the player
                    // instead of the image viewer.
                    if(position==0&& imgAccNameList.contains("视频")){
                        VideoBuryInfo videoBuryInfo = globalContext.getmVideoBuryInfo();
                        if(videoBuryInfo!=null){
                            addBuried(videoBuryInfo.getBuryName()
                                    , JSONUtils.json2Map(new Gson().toJson(videoBuryInfo)));
                        }
                        // The level slot at index 0 holds the second part of payerurl, and that is
                        // what the player receives.
                        UIHelper.goVideoPlayActy(NewPackNormalReportActy.this,imgLevelList.get(position));
                    }else {
                        UIHelper.goJointScanImgActy(NewPackNormalReportActy.this, imgUrlList
                                , imgAccNameList, imgLevelList, position);
                    }
                }
            });
        }
        zjImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The event name says which block the item came from and numbers items from 1, so
                // position 0 becomes "…商品1".
                BidLevel.GoodsItem item = bidItemList.get(position);
                String name = bidLevel.level == null ? "竞拍场-优选推荐-商品" + (position + 1) : "竞拍场-卖家等级-商品" + (position + 1);
                addBuriedZj(name, item);
                // Builds a minimal item carrying the tapped goods' price, ids and level code plus
                // the current pack id and type, and opens a new report screen with the same
                // status.
                MatchPriceBean matchPriceBean = new MatchPriceBean();
                matchPriceBean.setPrice(item.price);
                matchPriceBean.setGoodsid(item.goodsid);
                matchPriceBean.setItemid(item.itemid);
                matchPriceBean.setLevelcode(item.levelcode);
                matchPriceBean.setPackid(mPackItemInfo.getPackid());
                matchPriceBean.setPacktype(mPackItemInfo.getPacktype());
                UIHelper.goNewPackNormalReportActy(NewPackNormalReportActy.this, status, matchPriceBean, 0, 0);
                //跳转下一个报告页时，将当前页面装入集合
                if (packtype.equals("18")) {
                    NewPackNormalHomeActy.NORMAL_REPORT_ACTIVITY_LIST.add(NewPackNormalReportActy.this);
                    NewPackNormalHomeActy.NORMAL_REPORT_PAGE_COUNT++;
                } else if (packtype.equals("19")) {
                    NewVipPackHomeActy.VIP_REPORT_ACTIVITY_LIST.add(NewPackNormalReportActy.this);
                    NewVipPackHomeActy.VIP_REPORT_PAGE_COUNT++;
                }
            }
        });
        initReportItemListener(mErrorAdapter);
        initReportItemListener(mRightAdapter);
    }

    /**
     * Handles taps on the image and video thumbnails inside a report row; both map the row to a
     * position in the shared gallery lists.
     */
    private void initReportItemListener(FixedPriceReportAdapter adapter) {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                List<FixedPriceDetailBean.ReportListBean> list = adapter.getData();
                FixedPriceDetailBean.ReportListBean reportListBean = list.get(position);
                String accName = reportListBean.getAccname();
                switch (view.getId()) {
                    // indexOf returns the first entry with this account name, so the viewer opens
                    // at the first image of that row, or of an earlier row that shares the name.
                    case R.id.ivImg:
                        UIHelper.goJointScanImgActy(NewPackNormalReportActy.this, imgUrlList
                                , imgAccNameList, imgLevelList, imgAccNameList.indexOf(accName));
                        break;
                    case R.id.ivVideoImg:
                        // Only the first video is opened; with a video field of "a.mp4,b.mp4" the
                        // lookup key is "视频a.mp4", the same string dealImgsAndVideo stored.
                        String[] videoArray = TextUtils.split(reportListBean.getVideourl(), ",");
                        //打开第一个视频
                        String firstVideoUrlImgs = "视频" + videoArray[0];
                        //imgUrlList和imgAccNameList 此时是一一对应的，故角标一致
                        int indexPosition = imgUrlList.indexOf(firstVideoUrlImgs);
                        UIHelper.goJointScanImgActy(NewPackNormalReportActy.this, imgUrlList
                                , imgAccNameList, imgLevelList, indexPosition);
                        break;
                }
            }
        });
    }

    /**
     * Splits the report into fault items (isfault 1) and normal items (isfault 0); items with any
     * other value are dropped. Each non-empty group is grouped by class, given to its adapter and
     * added to the gallery, and an empty group hides its whole section.
     */
    private void dealExpandData(List<FixedPriceDetailBean.ReportListBean> reportlist) {
        List<FixedPriceDetailBean.ReportListBean> errorList = new ArrayList<>();
        List<FixedPriceDetailBean.ReportListBean> rightList = new ArrayList<>();
        int size = reportlist.size();
        for (int i = 0; i < size; i++) {
            FixedPriceDetailBean.ReportListBean reportListBean = reportlist.get(i);
            int isFaultValue = reportListBean.getIsfault();
            if (isFaultValue == 1) {
                errorList.add(reportListBean);
            } else if (isFaultValue == 0) {
                rightList.add(reportListBean);
            }
        }
        // The item's own images and the payer video are added before any report image, so the
        // gallery order is payer video, main image, extra images, then fault-item media, then
        // normal-item media.
        addPhoneAndAdditionalImgsUrl();
        //处理异常的
        int errCounts = errorList.size();
        if (errCounts > 0) {
            ExpandReportBean errorExpandBean = new ExpandReportBean();
            errorExpandBean.setParentName("异常项");
            errorExpandBean.setIsFault(1);
            errorExpandBean.setChildCounts(errCounts);
            List<FixedPriceDetailBean.ReportListBean> childList = dealExpandChildViews(errorList);
            errorExpandBean.setChildReportList(childList);
            errorRootLayout.setVisibility(View.VISIBLE);
            // The adapter gets the grouped list, so the row order matches the order in which
            // dealImgsAndVideo adds gallery entries.
            mErrorAdapter.setNewData(childList);
            // The header shows the count of items, for example "3项" for three fault items.
            tvParentErrorCount.setText(errCounts + "项");
            dealImgsAndVideo(childList);
        } else {
            errorRootLayout.setVisibility(View.GONE);
        }
        //处理正常的
        int rightCounts = rightList.size();
        if (rightCounts > 0) {
            ExpandReportBean rightExpandBean = new ExpandReportBean();
            rightExpandBean.setParentName("正常项");
            rightExpandBean.setIsFault(0);
            rightExpandBean.setChildCounts(rightCounts);
            List<FixedPriceDetailBean.ReportListBean> childList = dealExpandChildViews(rightList);
            rightExpandBean.setChildReportList(childList);
            rightRootLayout.setVisibility(View.VISIBLE);
            mRightAdapter.setNewData(childList);
            tvParentRightCount.setText(rightCounts + "项");
            dealImgsAndVideo(childList);
        } else {
            rightRootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Buckets items by class name against the first four entries of AppContext.reportStrArray,
     * with every other class going to bucket 4, then flattens the buckets in array order and keeps
     * the original order inside each bucket. The first item of each non-empty bucket gets that
     * bucket's title and a header flag. With array[0]=A and array[1]=B, classes [B, A, X, A]
     * become [A (header), A, B (header), X (header, titled array[4])].
     */
    private List<FixedPriceDetailBean.ReportListBean> dealExpandChildViews(List<FixedPriceDetailBean.ReportListBean> reportlist) {
        List<FixedPriceDetailBean.ReportListBean> newList = new ArrayList<>();
        List<List<FixedPriceDetailBean.ReportListBean>> childList = getChildTotalList();
        int size = reportlist.size();
        for (int i = 0; i < size; i++) {
            FixedPriceDetailBean.ReportListBean reportBean = reportlist.get(i);
            String className = reportBean.getClassname();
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
        // Empty buckets produce no rows and no header.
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

    /**
     * One empty list per entry of AppContext.reportStrArray, so bucket i lines up with title i;
     * dealExpandChildViews uses index 4, which needs at least five entries.
     */
    private List<List<FixedPriceDetailBean.ReportListBean>> getChildTotalList() {
        List<List<FixedPriceDetailBean.ReportListBean>> childList = new ArrayList<>();
        for (int i = 0; i < AppContext.reportStrArray.length; i++) {
            List<FixedPriceDetailBean.ReportListBean> listBeans = new ArrayList<>();
            childList.add(listBeans);
        }
        return childList;
    }

    /**
     * For each row, adds every comma-separated image URL and then every video URL (with the "视频"
     * prefix), each paired with the row's account and level name. Empty pieces are skipped, so
     * "a,,b" yields two entries, and each append touches all three lists to keep them aligned.
     */
    private void dealImgsAndVideo(List<FixedPriceDetailBean.ReportListBean> reportlist) {
        int size = reportlist.size();
        for (int i = 0; i < size; i++) {
            FixedPriceDetailBean.ReportListBean reportListBean = reportlist.get(i);
            String imgurlStrs = reportListBean.getImgurl();
            String accName = reportListBean.getAccname();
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
                        imgUrlList.add("视频"+itemUrl);
                        imgAccNameList.add(accName);
                        imgLevelList.add(salelevelname);
                    }
                }
            }
        }
    }

    /**
     * Adds the item-level media to the gallery. The payer video is used only when payerurl
     * contains "|"; with the limit -1 trailing empty parts are kept, so "v|" still gives two
     * parts, the first becoming the URL at index 0 and the second going into the level slot.
     */
    private void addPhoneAndAdditionalImgsUrl() {
        String phoneUrl = mDetailBean.getImgurl();
        String phoneOtherUrl = mDetailBean.getOtherimgurl();
        String payerUrls = mDetailBean.getPayerurl();
        //视频url
        if(!StringUtils.isNullOrEmpty(payerUrls)&&payerUrls.contains("|")){
            String[] urlArray = payerUrls.split("\\|", -1);
            //视频放在首位
            imgUrlList.add(0,urlArray[0]);
            imgAccNameList.add(0,"视频");
            imgLevelList.add(0,urlArray[1]);
            initVideoBuryInfo();
        }
        //手机
        if (!StringUtils.isNullOrEmpty(phoneUrl)) {
            imgUrlList.add(phoneUrl);
            imgAccNameList.add("物品主图");
            imgLevelList.add("");
        }
        //手机补充说明
        if (!StringUtils.isNullOrEmpty(phoneOtherUrl)) {
            // String.split drops trailing empty strings but keeps interior ones, so the
            // extra-image pieces are not filtered the way dealImgsAndVideo filters its URLs.
            String[] otherImgArray = phoneOtherUrl.split(",");
            for (int i = 0; i < otherImgArray.length; i++) {
                imgUrlList.add(otherImgArray[i]);
                imgAccNameList.add("补充说明（选拍）");
                imgLevelList.add("");
            }
        }
    }

    @OnClick({R.id.backRl, R.id.tvRight, R.id.errorExpandLayout, R.id.rightExpandLayout, R.id.ivImgArrow, R.id.tvMore, R.id.tvOfferPrice, R.id.tvNormalPack
            ,R.id.tsReturnTipsLayout,R.id.ivFeeRule,R.id.tvFeeRule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                back();
                break;
            // Opens the level-description web page chosen by getTypeUrl from the category id.
            case R.id.tvRight:
                Bundle bundle = new Bundle();
                bundle.putString("title","等级说明");
                bundle.putString("url",getTypeUrl());
                UIHelper.goBannerWebActy(this,bundle);
                break;
            // Opens the full gallery at its first entry.
            case R.id.ivImgArrow:
                UIHelper.goJointScanImgActy(this, imgUrlList, imgAccNameList, imgLevelList, 0);
                break;
            // Hides or shows the fault rows and swaps the arrow, then flips the flag so the next
            // tap does the opposite.
            case R.id.errorExpandLayout:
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
            // Opens the seller's full list with the loaded level, after recording a "view more"
            // event.
            case R.id.tvMore:
                addBuriedZj("竞拍场-卖家等级-查看更多", null);
                UIHelper.goNewPackNormalMoreActy(this, bidLevel.level, mPackItemInfo.getPackid(), packtype);
                break;
            // Pack type 18 opens the normal goods list; every other type opens the price record
            // screen.
            case R.id.tvNormalPack:
                if ("18".equals(packtype)) {
                    UIHelper.goNormalGoodsActy(this, 0);
                } else {
                    UIHelper.goVipPriceRecordActy(this);
                }
                break;
            // Uncertified users get the sign-contract dialog; certified users who must re-sign get
            // that dialog; otherwise the first-time hint is shown when needed and the price window
            // opens when it is dismissed. The return in the hint branch skips the event below, so
            // that path records no "clicked bid" event.
            case R.id.tvOfferPrice:
                if (isUserCertified) {
                    if (isNeedReContract()) {
                        showReContractDialog(getReContractDialogType());
                    } else {
                        if(DialogPassinWyFirstCommon.isShowWyueHintFirstDialog(this)){
                            DialogPassinWyFirstCommon.showDialog(this, new DialogPassinWyFirstCommon.OnDismissDialogListener() {
                                @Override
                                public void hintDialogDismiss() {
                                    //弹确认出价框
                                    showChangePriceWindow(view);
                                }
                            });
                            return;
                        }else {
                            //弹确认出价框
                            showChangePriceWindow(view);
                        }
                    }
                }else {
                    showSignContractDialog();
                }
                isClickedOfferPrice = true;
                // Pack type 19 uses the bare title; other types append the home screen's static
                // search type.
                String title = ("19".equals(packtype)?mBuryTitle:mBuryTitle+ NewPackNormalHomeActy.mSearchtype)+"点击了出价";
                addBuried(title);
                break;
            // The fee-rule text and its icon lead to the same page.
            case R.id.tvFeeRule:
            case R.id.ivFeeRule:
                goServiceFeePage();
                break;
            case R.id.tsReturnTipsLayout:
                goH5Page(URLs.h5BaseUrl3+"/Home/report");
                break;
        }
    }


    /**
     * The window is anchored to the tapped view and receives the item, including any label and
     * user price updated since the screen opened.
     */
    private void showChangePriceWindow(View view) {
        ChangePriceWindowUtil priceWindow = new ChangePriceWindowUtil();
        priceWindow.setWindowListener(this);
        priceWindow.showNewPackNormalChangePriceWindow(this, view, mPackItemInfo);
    }

    @Override
    public void closeWindow() {

    }

    /**
     * Sends the bid, then records two events: a "confirm bid" click and a bid event whose content
     * merges the user phone, the bid price and a timestamp with every field of the loaded detail.
     * Detail fields are put last, so on a shared key the detail value wins.
     */
    @Override
    public void confirmWindow(String goodLevelId, String inputPrice,String inputCount) {
        //请求改价接口
        requestChangePrice(goodLevelId, inputPrice);
        String title = ("19".equals(packtype)?mBuryTitle:mBuryTitle+NewPackNormalHomeActy.mSearchtype)+"点击确认出价";
        addBuried(title);
        String buryName = "";
        if("19".equals(packtype)){
            buryName = "PXP-1694,【VIP专场机器】-出价次数";
        }else if("18".equals(packtype)){
            buryName = "PXP-1835,【竞拍专场】机器报告出价次数";
        }
        BuriedInfo buriedInfo = new BuriedInfo.Builder()
                .setUserId(globalContext.getProperty("user_phone"))
                .setBidPrice(inputPrice)
                .setDatetime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                .build();
        String buriedInfoStr = new Gson().toJson(buriedInfo);
        String detailBeanStr = new Gson().toJson(mDetailBean);
        HashMap<String, String> allMap = new HashMap<>();
        allMap.putAll(JSONUtils.json2Map(buriedInfoStr));
        allMap.putAll(JSONUtils.json2Map(detailBeanStr));
        addBuried(buryName, allMap);
    }

    @Override
    public void confirmWindow2(String goodLevelId,String inputPrice,String inputCount,String selectLabels) {
    }

    /**
     * Posts the bid; the goodsid parameter is the id chosen in the price window, not necessarily
     * the item's own goods id. On errcode 0 it shows the server message, stores the new price,
     * restyles the button, reloads the report and sets RESULT_OK with the row position so the
     * caller can update that row.
     */
    private void requestChangePrice(String goodsLevelId, String price) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid",mPackItemInfo.getPackid());
        requestMap.put("goodsid",goodsLevelId);
        requestMap.put("price",price);
        if (!StringUtils.isNullOrEmpty(formtype)) {
            requestMap.put("formtype", formtype);
        }
        GoomaHttpApi.httpRequest(this, URLs.BIDDING_MATCHUP_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(NewPackNormalReportActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    mPackItemInfo.setUserprice(price);
                    changeTvOfferStatus(price);
                    //出价成功，刷新页面
                    getRealItemReport();
                    Intent data = new Intent();
                    data.putExtra("position", position);
                    setResult(RESULT_OK, data);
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

    /*
    * 进入浏览验机报告
    * */
    public void addBuried(int ishistory) {
        // Records a report-view event whose content carries the goods id, an itemid of 0 and the
        // given history flag, with the pack id sent as outid.
        requestMap = new TreeMap<>();
        requestMap.put("name", mBuryTitle + "-浏览验机报告");
        JSONObject object = new JSONObject();
        try {
            object.put("goodsid",mPackItemInfo.getGoodsid());
            object.put("itemid", 0);
            object.put("ishistory", ishistory);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestMap.put("outid", mPackItemInfo.getPackid());
        requestMap.put("content", object.toString());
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
     * Maps the category id to the level-description page: categories 0, 1 and 2 each get their own
     * tag on the H5 base URL, two fixed groups of categories share external articles, and any
     * unlisted id such as 8 returns an empty string.
     */
    private String getTypeUrl() {
        String url = "";
        switch (categoryid) {
            case 0:
                url = URLs.h5BaseUrl3+"/Home/wxjump?tag=3";
                break;
            case 1:
                url = URLs.h5BaseUrl3+"/Home/wxjump?tag=4";
                break;
            case 2:
                url = URLs.h5BaseUrl3+"/Home/wxjump?tag=5";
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
     * 返回处理
     */
    private void back() {
        // Only pack type "1" records a back-click event.
        if("1".equals(packtype)){
            addBuried(mBuryTitle+ NewPackNormalHomeActy.mSearchtype + "点击返回");
        }
        LogUtils.e("packtype.equals(PackType.PACK_VIP) : "+packtype.equals("19")+" ,packtype:"+packtype);
        // Pack type 19 unwinds through the VIP home screen's static list and counters instead.
        if (packtype.equals("19")) {
            backVip();
            return;
        }
        // PAGE_COUNT counts how many report screens were opened from a recommended item, and the
        // list holds the screens that opened them. Trace A→B→C: the list is [A, B] and the count
        // 2. Back on C removes B and finishes C, back on B removes A, empties the list and resets
        // the count, then back on A finds 0 and simply finishes.
        if (NewPackNormalHomeActy.NORMAL_REPORT_PAGE_COUNT == 0) {
            finish();
        } else {
            int totalSize = NewPackNormalHomeActy.NORMAL_REPORT_ACTIVITY_LIST.size();
            if (NewPackNormalHomeActy.NORMAL_REPORT_PAGE_COUNT <= 2) {
                NewPackNormalHomeActy.NORMAL_REPORT_ACTIVITY_LIST.remove(totalSize - 1);
                finish();
                if (NewPackNormalHomeActy.NORMAL_REPORT_ACTIVITY_LIST.size() == 0) {
                    NewPackNormalHomeActy.NORMAL_REPORT_PAGE_COUNT = 0;
                }
            } else {//点击返回
                // Past two pushes, each back removes one entry and counts itself; once two such
                // backs have happened, the next one finishes every screen still in the list and
                // resets both counters.
                if (NewPackNormalHomeActy.NORMAL_REPORT_PAGE_BACK_COUNT == 2) {//再次返回
                    for (int i = 0; i < totalSize; i++) {
                        NewPackNormalHomeActy.NORMAL_REPORT_ACTIVITY_LIST.get(i).finish();
                    }
                    NewPackNormalHomeActy.NORMAL_REPORT_ACTIVITY_LIST.clear();
                    NewPackNormalHomeActy.NORMAL_REPORT_PAGE_BACK_COUNT = 0;
                    NewPackNormalHomeActy.NORMAL_REPORT_PAGE_COUNT = 0;
                } else {
                    if (totalSize > 0) {
                        NewPackNormalHomeActy.NORMAL_REPORT_ACTIVITY_LIST.remove(totalSize - 1);
                    }
                    finish();
                    NewPackNormalHomeActy.NORMAL_REPORT_PAGE_BACK_COUNT++;
                }
            }
        }
    }

    /**
     * Same unwinding rules as back(), applied to the VIP home screen's list and counters.
     */
    private void backVip() {
        int totalSize = NewVipPackHomeActy.VIP_REPORT_ACTIVITY_LIST.size();
        LogUtils.e("vipTotalSize: "+totalSize);

        if (NewVipPackHomeActy.VIP_REPORT_PAGE_COUNT == 0) {
            finish();
        } else {
            if (NewVipPackHomeActy.VIP_REPORT_PAGE_COUNT <= 2) {
                NewVipPackHomeActy.VIP_REPORT_ACTIVITY_LIST.remove(totalSize - 1);
                finish();
                if (NewVipPackHomeActy.VIP_REPORT_ACTIVITY_LIST.size() == 0) {
                    NewVipPackHomeActy.VIP_REPORT_PAGE_COUNT = 0;
                }
            } else {//点击返回
                if (NewVipPackHomeActy.VIP_REPORT_PAGE_BACK_COUNT == 2) {//再次返回
                    for (int i = 0; i < totalSize; i++) {
                        NewVipPackHomeActy.VIP_REPORT_ACTIVITY_LIST.get(i).finish();
                    }
                    NewVipPackHomeActy.VIP_REPORT_ACTIVITY_LIST.clear();
                    NewVipPackHomeActy.VIP_REPORT_PAGE_BACK_COUNT = 0;
                    NewVipPackHomeActy.VIP_REPORT_PAGE_COUNT = 0;
                } else {
                    if (totalSize > 0) {
                        NewVipPackHomeActy.VIP_REPORT_ACTIVITY_LIST.remove(totalSize - 1);
                    }
                    finish();
                    NewVipPackHomeActy.VIP_REPORT_PAGE_BACK_COUNT++;
                }
            }
        }
    }

    /**
     * Records a named event whose content holds the current time and the home screen's search
     * type; the response is ignored either way.
     */
    private void addBuried(String name) {
        JsonObject object = new JsonObject();
        String dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        object.addProperty("datetime", dateStr);
        object.addProperty("searchtype", NewPackNormalHomeActy.mSearchtype);
        requestMap = new TreeMap<>();
        requestMap.put("name", name);
        requestMap.put("content", object.toString());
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
     * Records a recommendation event with the time and pack id, plus the item's ids and level code
     * when an item is given; tvMore passes null and sends only time and pack id.
     */
    private void addBuriedZj(String name, BidLevel.GoodsItem bean) {
        JsonObject object = new JsonObject();
        String dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        object.addProperty("datetime", dateStr);
        object.addProperty("packid", mPackItemInfo.getPackid());
        if (bean != null) {
            object.addProperty("goodsid", bean.goodsid);
            object.addProperty("itemid", bean.itemid);
            object.addProperty("levelcode", bean.levelcode);
        }
        requestMap = new TreeMap<>();
        requestMap.put("name", name);
        requestMap.put("content", object.toString());
        GoomaHttpApi.httpRequest(this, URLs.ADD_BURIED, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {

            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    @Override
    protected void onStop() {
        //仅剩当前一个页面时，记录进入后台
        if (1 == globalContext.getActivityCount()) {
            // Only pack type "1" records the background event.
            if("1".equals(packtype)){
                addBuried(mBuryTitle+ NewPackNormalHomeActy.mSearchtype + "进入后台");
            }
        }
        super.onStop();
    }


    private void showOrHideVideoIcon(ImageView ivVideoIcon, final String videoUrl) {
        if (StringUtils.isNullOrEmpty(videoUrl)) {
            ivVideoIcon.setVisibility(View.GONE);
        } else {
            ivVideoIcon.setVisibility(View.VISIBLE);
            ivVideoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] videoArray = TextUtils.split(videoUrl, ",");
                    //打开第一个视频
                    String firstVideoUrlImgs = "视频" + videoArray[0];
                    //imgUrlList和imgAccNameList 此时是一一对应的，故角标一致
                    int position = imgUrlList.indexOf(firstVideoUrlImgs);
                    UIHelper.goJointScanImgActy(NewPackNormalReportActy.this, imgUrlList
                            , imgAccNameList, imgLevelList, position);
                }
            });
        }
    }

    /**
     * Shows the SKU name with its commas replaced by two spaces, so "128G,黑色" becomes "128G  黑色",
     * and sets the label and report title. A label containing "商家质检", or one containing "新手期" and
     * none of the official ones, is shown as "商家质检"; official labels and any others keep their
     * text, and the report title becomes label + "报告".
     */
    private void showLabelAndSkuName(String levelLable, String skuName) {
        if (!StringUtils.isNullOrEmpty(skuName)) {
            skuName = skuName.replace(",", "  ");
            tvDesc.setText(skuName);
            tvReportName.setText("验货报告");
        } else {
            tvDesc.setText("");
        }
        LogUtils.e("levelLable: " + levelLable);
        //商品套标
        if (StringUtils.isNullOrEmpty(levelLable)) {
            tvLable.setVisibility(View.GONE);
            // 套标为空时，报告名称显示为验货报告
            tvDesc.setText(skuName);
            tvReportName.setText("验货报告");
        } else {
            if (levelLable.contains("商家质检")) {
                levelLable = "商家质检";
            } else if (levelLable.contains("官方质检") || levelLable.contains("官方授权质检") || levelLable.contains("非拆质检")) {
            } else {
                if (levelLable.contains("新手期")) {
                    levelLable = "商家质检";
                }
            }
            tvReportName.setText(levelLable + "报告");
            tvLable.setVisibility(View.VISIBLE);
            PackStyleUtil.setLabelTextAndBg(levelLable, tvLable);
            // The label and SKU text are laid out together only after the views are measured,
            // which calculateTag waits for.
            calculateTag(tvLable, tvDesc, skuName);
        }
    }

    /**
     * Defers the label and SKU layout until just before tvLabel draws, when its size is known. The
     * listener removes itself so it runs once, and returning false cancels that frame so the next
     * one draws the adjusted text.
     */
    private void calculateTag(TextView tvLabel, TextView tvSkuName, String skuNames) {
        tvLabel.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                PackStyleUtil.setLableAndSkuNames(tvLabel, tvSkuName, skuNames);
                tvLabel.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    private void goServiceFeePage() {
        Bundle bundle = new Bundle();
        bundle.putString("title","服务费收费规则");
        bundle.putString("url",URLs.h5BaseUrl3 +"/Home/wxjump?tag=0");
        UIHelper.goBannerWebActy(this,bundle);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    /**
     * Parses the end time as "yyyy-MM-dd HH:mm:ss" in the device's default time zone; a string
     * that does not match leaves the countdown unstarted.
     */
    private void dealCountDownTime(String sourceTime) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sourceTime);
            long endTimeL =  date.getTime();
            countDownTime(endTimeL);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts a one-second countdown to the end time. An end time already past returns without a
     * timer, leaving the label as it was; an earlier timer is cancelled first because every report
     * reload after a bid calls this again.
     */
    private void countDownTime(long endTimeL) {
        long currentDayL = System.currentTimeMillis();
        //用截止日期减去当前日期得到时间差
        long leftTime = endTimeL-currentDayL;
        if(leftTime<0) return;
        if(timer!=null){
            timer.cancel();
        }
        timer = new CountDownTimer(leftTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                    Long[] array = getDatePoor(millisUntilFinished);
                    StringBuilder stringBuilder = new StringBuilder();
                    // Days are folded into hours, so the display can exceed 24 hours: 90,061,000
                    // ms is 1 day, 1 hour, 1 minute and 1 second, giving 25 hours and the text
                    // "25:01:01".
                    long hours = array[0]*24+array[1];
                    // Values of 9 or less get a leading zero so every field has two digits.
                    if(hours<=9){
                        stringBuilder.append("0"+hours);
                    }else {
                        stringBuilder.append(hours);
                    }
                    stringBuilder.append(":");
                    if(array[2]<=9){
                        stringBuilder.append("0"+array[2]);
                    }else {
                        stringBuilder.append(array[2]);
                    }
                    stringBuilder.append(":");
                    if(array[3]<=9){
                        stringBuilder.append("0"+array[3]);
                    }else {
                        stringBuilder.append(array[3]);
                    }
                    tvCountDownTime.setText(stringBuilder.toString());
            }

            @Override
            public void onFinish() {
                // When the time runs out the countdown label is hidden rather than left at zero.
                tvCountDownTime.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * 根据时间差来计算倒计时的天、时、分、秒
     */
    private Long[] getDatePoor(long diffTime) {
        // Splits a millisecond span into whole days, hours, minutes and seconds, each remainder
        // taken from what the larger unit leaves. 90,061,000 ms gives day 1, then 3,661,000 left,
        // hour 1, then 61,000 left, minute 1 and second 1.
        long nd = 1000*24*60*60;
        long nh = 1000*60*60;
        long nm = 1000*60;
        long ns = 1000;
        // 计算差多少天
        long day = diffTime / nd;
        // 计算差多少小时
        long hour = diffTime % nd / nh;
        // 计算差多少分钟
        long min = diffTime % nd % nh / nm;
        // 计算差多少秒
        long sec = diffTime % nd % nh % nm / ns;
        return new Long[]{day, hour, min, sec};
    }

    /**
     * The page title is always the after-sales notice title, whatever URL is passed in.
     */
    private void goH5Page(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title","不可售后说明");
        bundle.putString("url",url);
        UIHelper.goBannerWebActy(this,bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the label after the screen is destroyed.
        if(timer!=null){
            timer.cancel();
        }
    }
}
