/*
 * Shows the inspection report for one item in a matched bidding pack and lets the user bid on it
 * or change their bid. onCreate reads a MatchPriceBean and a position from the Intent, sets up the
 * lists, and fetches the item detail. getData splits the report items into fault and normal groups
 * and orders each group by category. It also fills three index-aligned lists (media URL, accessory
 * name, level) that drive the image strip and the full-screen viewer. The offer button checks
 * real-name certification and re-contracting, may fetch an allowed price range, then opens a price
 * window whose confirmWindow callback posts the price and sets the result for the caller.
 */
package sales.guma.yx.goomasales.ui.new5pack;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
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
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.fixedprice.adapter.FixedPriceReportAdapter;
import sales.guma.yx.goomasales.ui.packutils.PackStyleUtil;
import sales.guma.yx.goomasales.ui.unique.adapter.ReportImgAdapter;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.JSONUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Implements ChangePriceWindowListener so the price window opened by showChangePriceWindow reports
 * back here; only confirmWindow acts on the input.
 */
public class New5PackReportActy extends BaseActivity implements ChangePriceWindowUtil.ChangePriceWindowListener {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivPhoneImgs)
    ImageView ivPhoneImgs; //整机图片
    @BindView(R.id.rightRootLayout)
    LinearLayout rightRootLayout; //正常项根布局
    @BindView(R.id.rightExpandLayout)
    LinearLayout rightExpandLayout; //正常项父布局
    @BindView(R.id.ivParentRightArrow)
    ImageView ivParentRightArrow; //正常项父布局箭头指示
    @BindView(R.id.tvParentRightCount)
    TextView tvParentRightCount; //正常项父布局项目个数
    @BindView(R.id.rightChildRv)
    RecyclerView rightChildRv; // 正常项子布局
    @BindView(R.id.errorRootLayout)
    LinearLayout errorRootLayout; //异常项根布局
    @BindView(R.id.errorExpandLayout)
    LinearLayout errorExpandLayout; //异常项父布局
    @BindView(R.id.ivParentErrorArrow)
    ImageView ivParentErrorArrow; //异常项父布局箭头指示
    @BindView(R.id.tvParentErrorCount)
    TextView tvParentErrorCount; //异常项父布局项目个数
    @BindView(R.id.errorChildRv)
    RecyclerView errorChildRv; //异常项子布局
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tvReportName)
    TextView tvReportName;//质检报告标题
    @BindView(R.id.tvLable)
    TextView tvLable;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tvMaxPrice)
    TextView tvMaxPrice;//当前最高报价
    @BindView(R.id.tvOfferPrice)
    TextView tvOfferPrice;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.priceLayout)
    LinearLayout priceLayout;
    @BindView(R.id.llImg)
    LinearLayout llImg;//图片&视频item
    /**
     * Adapter for the horizontal media strip, built in init over imgUrlList; it is refreshed only
     * after getData has finished appending to that list.
     */
    private ReportImgAdapter reportImgAdapter;
    @BindView(R.id.ivImgArrow)
    ImageView ivImgArrow;//图片item右指示箭头
    @BindView(R.id.rvImg)
    RecyclerView rvImg;//图片与视频集合

    /**
     * Comes from the "matchPriceBean" Intent extra and is dereferenced in getData and addBuried,
     * both called from onCreate, so callers must always supply it.
     */
    private MatchPriceBean matchPriceBean;
    private String imgurl; //外观图片
    private String otherimgurl; //其他图片
    private List<FixedPriceDetailBean.ReportListBean> mErrorList; //异常项
    private FixedPriceReportAdapter mErrorAdapter;
    private List<FixedPriceDetailBean.ReportListBean> mRightList; //正常项
    private FixedPriceReportAdapter mRightAdapter;
    /**
     * Defaults to 0 when the extra is absent; a value below 0 is treated as "cannot bid" in
     * getData and changeTvOfferStatus, and it is echoed back in the result Intent after a price
     * change.
     */
    private int position; //位置及是否可出价判断
    private boolean isUserCertified;//实名认证状态
    /**
     * imgUrlList, imgAccNameList and imgLevelList grow together, one entry each per media item, so
     * index i in all three describes the same photo or video; video entries carry a "视频" prefix
     * before the URL.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();//所有图片集合Urls
    private ArrayList<String> imgAccNameList = new ArrayList<>();//所有图片集合AccNames
    private ArrayList<String> imgLevelList = new ArrayList<>();//所有图片集合等级
    private List<List<FixedPriceDetailBean.ReportListBean>> list = new ArrayList<>();//所有集合汇总数据
    /**
     * Both flags start true because both child lists start visible; onViewClicked flips each one
     * on every tap of its header.
     */
    private boolean isExpandRight = true; //正常父项是否展开默认展开
    private boolean isExpandError = true; //异常父项是否展开-默认展开

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new5_pack_report);
        ButterKnife.bind(this);
        init();
        initImgListener();//图片点击事件
        initReportItemListener(mErrorAdapter);//异常子项列表点击事件
        initReportItemListener(mRightAdapter);//正常子项列表点击事件
        // Read at creation and read again in onResume.
        isUserCertified = isUserCertified();//实名认证状态
        getData();
        addBuried(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so a certification finished on another screen takes effect for
        // the next tap on the offer button.
        isUserCertified = isUserCertified();
    }

    private void init() {
        tvTitle.setText("验货报告");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("等级说明");
        tvRight.setTextColor(getResources().getColor(R.color.tc999));
        Intent intent = getIntent();
        matchPriceBean = (MatchPriceBean) intent.getSerializableExtra("matchPriceBean");
        position = intent.getIntExtra("position", 0);
        //可出价与不可出价展示逻辑
        tvOfferPrice.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        line.setVisibility(View.VISIBLE);//逻辑综合判断
        tvPrice.setVisibility(View.VISIBLE);//综合判断
        mErrorList = new ArrayList<>();
        mRightList = new ArrayList<>();
        //异常项
        mErrorAdapter = new FixedPriceReportAdapter(R.layout.item_child_report_contain_img, mErrorList);
        errorChildRv.setLayoutManager(new LinearLayoutManager(this));
        errorChildRv.setAdapter(mErrorAdapter);
        //正常项
        mRightAdapter = new FixedPriceReportAdapter(R.layout.item_child_report_contain_img, mRightList);
        rightChildRv.setLayoutManager(new LinearLayoutManager(this));
        rightChildRv.setAdapter(mRightAdapter);

        //处理滑动不流畅
        errorChildRv.setNestedScrollingEnabled(false); //禁止滚动
        rightChildRv.setNestedScrollingEnabled(false);

        //图片墙
        rvImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        reportImgAdapter = new ReportImgAdapter(R.layout.report_img, imgUrlList);
        rvImg.setAdapter(reportImgAdapter);
    }

    private void initImgListener() {
        if (reportImgAdapter == null)
            return;

        reportImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                //视频与图片合一
                if (position == 0 && imgUrlList.get(position).startsWith("视频")) {//视频
                    VideoBuryInfo videoBuryInfo = globalContext.getmVideoBuryInfo();
                    if (videoBuryInfo != null) {
                        addBuried(videoBuryInfo.getBuryName(), JSONUtils.json2Map(new Gson().toJson(videoBuryInfo)));
                    }
                    UIHelper.goVideoPlayActy(New5PackReportActy.this, imgUrlList.get(position).split("\\|", -1)[1]);
                } else {//图片
                    // Any other tap opens the joint viewer on the whole media list at the tapped
                    // index, so photos and videos can be swiped through together.
                    UIHelper.goJointScanImgActy(New5PackReportActy.this, imgUrlList, imgAccNameList, imgLevelList, position);
                }
            }
        });
    }

    /**
     * 异常与正常子项Item ChildView 点击事件
     *
     * @param adapter
     */
    private void initReportItemListener(final FixedPriceReportAdapter adapter) {
        // The same listener code serves both the fault and normal adapters; it reads the row from
        // the adapter passed in, whose data is the grouped list set by dealExpandData.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                List<FixedPriceDetailBean.ReportListBean> list = adapter.getData();
                FixedPriceDetailBean.ReportListBean reportListBean = list.get(position);
                String accName = reportListBean.getAccname();
                switch (view.getId()) {
                    case R.id.ivImg: //配件图
                        // indexOf returns the first media entry with this accessory name. Because
                        // dealImgsAndVideo adds an item's photos before its videos, this is its
                        // first photo, or its first video if it has no photo. The result is -1
                        // when nothing matches.
                        UIHelper.goJointScanImgActy(New5PackReportActy.this, imgUrlList, imgAccNameList, imgLevelList, imgAccNameList.indexOf(accName));
                        break;
                    case R.id.ivVideoImg: //视频图标点击
                        String videoUrlStrs = reportListBean.getVideourl();
                        // Rebuilds the same "视频"+URL key that dealImgsAndVideo stored, so indexOf
                        // lands on this item's first video inside the shared list.
                        String[] videoArray = TextUtils.split(videoUrlStrs, ",");
                        String firstVideoUrlImgs = "视频" + videoArray[0];
                        int indexPosition = imgUrlList.indexOf(firstVideoUrlImgs);
                        UIHelper.goJointScanImgActy(New5PackReportActy.this, imgUrlList, imgAccNameList, imgLevelList, indexPosition);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void getData() {
        // Loads the item detail by packid and goodsid. TreeMap keeps the request keys sorted.
        // Success, failure and the loading callback each dismiss the progress dialog.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", matchPriceBean.getPackid());
        requestMap.put("goodsid", matchPriceBean.getGoodsid());
        GoomaHttpApi.httpRequest(this, URLs.GET_BIDDING_MATCHUP_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<MatchDetailBean> responseData = ProcessNetData.disposeMatchDetailData(New5PackReportActy.this, resultStr);
                // Only error code 0 with non-null data fills the page; any other response leaves
                // the views in their init state.
                if (responseData.getErrcode() == 0) {
                    MatchDetailBean mDetailBean = responseData.getDatainfo();
                    if (mDetailBean != null) {
                        //数据处理
                        tvLevel.setText(mDetailBean.getLevelcode()); //等级
                        tvName.setText(mDetailBean.getModelname()); //型号
                        String skuName = mDetailBean.getSkuname(); //验货配置信息，替换字符串
                        // Builds the price line as a bold 9dp "¥", the bold 18dp starting price
                        // from the bean passed in, and a grey 10dp "起拍" (starting bid) suffix.
                        SpanUtils.with(tvPrice)
                                .append("¥").setFontSize(9, true).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                                .append(matchPriceBean.getPrice()).setFontSize(18, true).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                                .append("起拍").setFontSize(10, true).setForegroundColor(Color.parseColor("#666666"))
                                .create();
                        // Sets the button text from the user's existing bid in the passed-in bean,
                        // not from the fetched detail.
                        changeTvOfferStatus(matchPriceBean.getUserprice());//出价状态变更
                        //当前最高报价展示逻辑
                        if (position < 0) { //不可出价
                            priceLayout.setVisibility(View.GONE);
                            tvMaxPrice.setVisibility(View.GONE);
                        }
                        else { //可出价
                            priceLayout.setVisibility(View.VISIBLE);//综合判断
                            String maxPrice = mDetailBean.getMaxquoteprice(); //最高报价
                            // The highest quote is shown only when it parses above zero. For
                            // example, "0" or "0.00" hide the line, while "420" shows
                            // "当前最高报价：¥420".
                            if (!StringUtils.isNullOrEmpty(maxPrice) && Double.parseDouble(maxPrice) > 0) {
                                tvMaxPrice.setVisibility(View.VISIBLE);//综合判断
                                tvMaxPrice.setText("当前最高报价：¥" + maxPrice); //最高报价
                            } else {
                                tvMaxPrice.setVisibility(View.GONE);
                            }
                        }
                        // Both fields must be set before dealExpandData runs, because it calls
                        // addPhoneAndAdditionalImgsUrl. That call reads them and places these
                        // photos at the front of the media lists.
                        imgurl = mDetailBean.getImgurl();//外观图片
                        otherimgurl = mDetailBean.getOtherimgurl();//其他图片

                        List<FixedPriceDetailBean.ReportListBean> reportlist = mDetailBean.getReportlist();
                        dealExpandData(reportlist); //处理数据
                        // The strip is hidden when no item has media; notifyDataSetChanged is
                        // needed because the list was filled in place after the adapter was
                        // created.
                        if (imgUrlList.size() > 0) {
                            llImg.setVisibility(View.VISIBLE);
                            reportImgAdapter.notifyDataSetChanged();
                        } else {
                            llImg.setVisibility(View.GONE);
                        }
                        // Comma-separated config values are shown with two spaces between them, so
                        // "128G,Black" becomes "128G  Black". A null value becomes an empty string
                        // before the label logic runs.
                        if (!StringUtils.isNullOrEmpty(skuName)) {
                            skuName = skuName.replace(",", "  ");
                        } else {
                            skuName = "";
                        }
                        showLabelAndSkuName(mDetailBean.getLevellable(), skuName);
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
     * 图片与视频合并在item
     */
    private void addPhoneAndAdditionalImgsUrl() {
        // Appends the main photo first under the name "物品主图" (item main photo), then each
        // comma-separated supplementary photo under "补充说明（选拍）" (supplementary notes, optional).
        // Levels stay empty for both. ivPhoneImgs is shown if either exists, and its click opens
        // index 0, which is therefore one of these photos.
        boolean isShowMainImg = false;//默认隐藏
        if (!StringUtils.isNullOrEmpty(imgurl)) {//手机实拍
            imgUrlList.add(imgurl);
            imgAccNameList.add("物品主图");
            imgLevelList.add("");
            isShowMainImg = true;
        }
        if (!StringUtils.isNullOrEmpty(otherimgurl)) {//补充说明
            isShowMainImg = true;//照片
            String[] otherImgArray = otherimgurl.split(",");
            for (int i = 0; i < otherImgArray.length; i++) {
                imgUrlList.add(otherImgArray[i]);
                imgAccNameList.add("补充说明（选拍）");
                imgLevelList.add("");
            }
        }
        //默认隐藏，手机外观实拍图片存在并展示
        ivPhoneImgs.setVisibility(isShowMainImg ? View.VISIBLE : View.GONE);
    }


    /**
     * 根据出价状态显示不同UI
     *
     * @param userprice
     */
    private void changeTvOfferStatus(String userprice) {
        // No button state is set when bidding is not allowed. Otherwise an empty or "0" price
        // means no bid yet, giving the yellow "出价" (bid) style. Any other value, such as "350",
        // gives the outlined "改价" (change price) style.
        if (position < 0) //不可出价
            return;
        if (StringUtils.isNullOrEmpty(userprice) || "0".equals(userprice)) {//出价状态
            tvOfferPrice.setBackgroundResource(R.drawable.shape_yellow_gradient_radis2);
            tvOfferPrice.setTextColor(getResources().getColor(R.color.white));
            tvOfferPrice.setText("出价");
        } else {//改价
            tvOfferPrice.setBackgroundResource(R.drawable.shape_frame_yellow3_radis2);
            tvOfferPrice.setTextColor(getResources().getColor(R.color.light_yellow2));
            tvOfferPrice.setText("改价");
        }
        tvOfferPrice.setVisibility(View.VISIBLE);//综合判断
    }


    @OnClick({R.id.backRl, R.id.tvOfferPrice, R.id.rightExpandLayout, R.id.ivPhoneImgs,
            R.id.tvRight, R.id.errorExpandLayout, R.id.ivFeeRule, R.id.tvFeeRule, R.id.tvNormalPack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                this.finish();
                break;
            case R.id.errorExpandLayout:
                // The flag true means currently expanded, so a tap collapses the list and shows
                // the down arrow; the flag is flipped after the views change.
                if (isExpandError) {//展开状态
                    errorChildRv.setVisibility(View.GONE);
                    ivParentErrorArrow.setImageResource(R.mipmap.arrow_down);
                } else {//收缩状态
                    errorChildRv.setVisibility(View.VISIBLE);
                    ivParentErrorArrow.setImageResource(R.mipmap.arrow_up);
                }
                isExpandError = !isExpandError;
                break;
            case R.id.rightExpandLayout:
                if (isExpandRight) {//展开状态
                    rightChildRv.setVisibility(View.GONE);
                    ivParentRightArrow.setImageResource(R.mipmap.arrow_down);
                } else {//收缩状态
                    rightChildRv.setVisibility(View.VISIBLE);
                    ivParentRightArrow.setImageResource(R.mipmap.arrow_up);
                }
                isExpandRight = !isExpandRight;
                break;
            case R.id.ivPhoneImgs: //默认在第0张
                // Opens the viewer at index 0, which is the main photo when present, otherwise the
                // first supplementary photo.
                UIHelper.goJointScanImgActy(New5PackReportActy.this, imgUrlList, imgAccNameList, imgLevelList, 0);
                break;
            case R.id.tvOfferPrice: //出价或改价
                //判断是否实名认证
                if (isUserCertified) {//已认证--是否需要重新签约
                    if (isNeedReContract()) {
                        showReContractDialog(getReContractDialogType());
                    } else {//有最高报价时先获取出价范围
                        String maxQuotePrice = matchPriceBean.getMaxquoteprice();
                        if (!StringUtils.isNullOrEmpty(maxQuotePrice) && Double.parseDouble(maxQuotePrice) > 0) {
                            getBidRangePrice(view);//显示出价范围对话框；
                        } else {
                            showChangePriceWindow(view);//不显示出价范围对话框
                        }
                    }
                } else { //未认证--签约对话框
                    showSignContractDialog();
                }
                break;
            // Both the icon and the text open the same service-fee rules page.
            case R.id.ivFeeRule: //服务费收费规则
            case R.id.tvFeeRule: //服务费收费规则
                goServiceFeePage();
                break;
            case R.id.tvNormalPack:
                UIHelper.goLeakCollectRecordActy(New5PackReportActy.this);
                break;
            case R.id.tvRight://跳转至H5等级说明
                // Opens the grade explanation page chosen by item category; the URL may be empty
                // for categories getTypeUrl does not list.
                Bundle bundle = new Bundle();
                bundle.putString("title", "等级说明");
                bundle.putString("url", getTypeUrl());
                UIHelper.goBannerWebActy(this, bundle);
                break;
        }
    }

    /**
     * 价格弹框
     *
     * @param view
     */
    private void showChangePriceWindow(View view) {
        // A new window is built on each tap and this activity is registered as its listener, so
        // the confirmed input arrives in confirmWindow.
        ChangePriceWindowUtil priceWindow = new ChangePriceWindowUtil();
        priceWindow.setWindowListener(this);
        priceWindow.showLeakCollectWindow(this, view, matchPriceBean);
    }

    /**
     * 进入服务费收费规则H5界面
     */
    private void goServiceFeePage() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "服务费收费规则");
        // Tag 0 selects the service-fee rules page on the shared H5 jump path.
        bundle.putString("url", URLs.h5BaseUrl3 + "/Home/wxjump?tag=" + 0);
        UIHelper.goBannerWebActy(this, bundle);
    }

    @Override
    public void closeWindow() {

    }

    @Override
    public void confirmWindow(String goodsid, String inputPrice, String inputCount) {
        requestChangePrice(goodsid, inputPrice);
    }

    @Override
    public void confirmWindow2(String goodLevelId, String inputPrice, String inputCount, String selectLabels) {

    }

    /**
     * 改价
     *
     * @param price
     */
    private void requestChangePrice(String goodsid, final String price) {
        // Posts the new price for this pack and goods. On error code 0 it shows the server
        // message, stores the price in the bean so a reopened window sees it, and switches the
        // button to "改价" for any nonzero price. It then sets RESULT_OK with the position so the
        // caller can update that row once this screen closes.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", matchPriceBean.getPackid());
        requestMap.put("goodsid", goodsid);
        requestMap.put("price", price);
        GoomaHttpApi.httpRequest(this, URLs.BIDDING_MATCHUP_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(New5PackReportActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    Intent data = new Intent();
                    data.putExtra("position", position);
                    matchPriceBean.setUserprice(price);
                    changeTvOfferStatus(price);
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

    /**
     * 整个页面浏览：埋点（ishistory：是否从拍品历史跳转过来：1.是0：不是）
     */

    public void addBuried(int ishistory) {
        // Sends a page-view tracking event. The pack id goes in "outid", and the goods id, a fixed
        // itemid of 0 and the history flag go in a JSON "content" string. Both response callbacks
        // ignore the result.
        requestMap = new TreeMap<>();
        requestMap.put("name", "撮合场次-浏览验机报告");
        JSONObject object = new JSONObject();
        try {
            object.put("goodsid", matchPriceBean.getGoodsid());
            object.put("itemid", 0);
            object.put("ishistory", ishistory); //是否从拍品历史跳转过来：1.是
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestMap.put("outid", matchPriceBean.getPackid());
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
     * 根据商品类目获取等级说明H5地址
     */
    private String getTypeUrl() {
        String h5Url = "";
        // Maps category to the grade-explanation URL. Categories 0, 1 and 2 use H5 tags 3, 4 and
        // 5. Categories 3–7 and 9 share one external article, and 10–12 share another. Any other
        // id, such as 8, returns an empty string.
        switch (matchPriceBean.getCategoryid()) {
            case 0:
                h5Url = URLs.h5BaseUrl3 + "/Home/wxjump?tag=" + 3;
                break;
            case 1:
                h5Url = URLs.h5BaseUrl3 + "/Home/wxjump?tag=" + 4;
                break;
            case 2:
                h5Url = URLs.h5BaseUrl3 + "/Home/wxjump?tag=" + 5;
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
                h5Url = "https://mp.weixin.qq.com/s/QDywCAoBjQJuPv89s309ug";
                break;
            case 10:
            case 11:
            case 12:
                h5Url = "https://mp.weixin.qq.com/s/LLQVE_WoDXyinhh3_TZcXg";
                break;
        }
        return h5Url;
    }

    /**
     * 获取出价范围
     */
    private void getBidRangePrice(View view) {
        // Fetches the allowed bid range and stores it in the bean before opening the price window.
        // If the response has no "rangeprice" entry, the map is empty and no window opens. On
        // failure only the dialog is dismissed, with no message.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", matchPriceBean.getPackid());
        requestMap.put("goodsid", matchPriceBean.getGoodsid());
        GoomaHttpApi.httpRequest(this, URLs.GET_BID_RANGEPRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keyArray = new String[]{"rangeprice"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(New5PackReportActy.this, resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                if (map != null && map.size() > 0) {
                    String rangePrice = map.get(keyArray[0]);
                    matchPriceBean.setRangePrice(rangePrice);
                    showChangePriceWindow(view);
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
     * Hides the icon when the item has no video. Otherwise it appends each non-empty video to the
     * three media lists with the item's name and level, and sets the icon to open the viewer at
     * the first appended video.
     */
    private void showOrHideVideoIcon(ImageView ivVideoIcon, String videoUrl, String accName, String salelevelname) {
        if (StringUtils.isNullOrEmpty(videoUrl)) {
            ivVideoIcon.setVisibility(View.GONE);
            return;
        }
        ivVideoIcon.setVisibility(View.VISIBLE);
        String[] videoArray = TextUtils.split(videoUrl, ",");
        String firstVideoUrlImgs = "";

        for (int k = 0; k < videoArray.length; k++) {
            String itemUrl = videoArray[k];
            if (!StringUtils.isNullOrEmpty(itemUrl)) {
                firstVideoUrlImgs = StringUtils.isNullOrEmpty(firstVideoUrlImgs) ? "视频" + itemUrl : firstVideoUrlImgs;
                imgUrlList.add("视频" + itemUrl);
                imgAccNameList.add(accName);
                imgLevelList.add(salelevelname);
            }
        }

        // This local position shadows the field. It is computed once, after appending, so the
        // click always opens at the first matching "视频"+URL entry.
        int position = imgUrlList.indexOf(firstVideoUrlImgs);
        ivVideoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.goJointScanImgActy(New5PackReportActy.this, imgUrlList, imgAccNameList, imgLevelList, position);
            }
        });

    }

    /**
     * @param reportlist 后台返回的所有报告条目Item
     */
    private void dealExpandData(List<FixedPriceDetailBean.ReportListBean> reportlist) {
        // Items with isfault 1 go to the fault group and items with 0 go to the normal group; any
        // other value is left out of both. Media indexes depend on the call order: main and
        // supplementary photos first, then fault-item media, then normal-item media.
        List<FixedPriceDetailBean.ReportListBean> errorList = new ArrayList<>();//异常集合
        List<FixedPriceDetailBean.ReportListBean> rightList = new ArrayList<>();//正常集合
        int size = reportlist.size();
        for (int i = 0; i < size; i++) {
            FixedPriceDetailBean.ReportListBean reportListBean = reportlist.get(i);
            int isFaultValue = reportListBean.getIsfault();
            if (isFaultValue == 1)
                errorList.add(reportListBean);
            else if (isFaultValue == 0)
                rightList.add(reportListBean);
        }
        //图片与视频集合
        addPhoneAndAdditionalImgsUrl();
        //先处理异常项
        int errCounts = errorList.size();
        // A group with no items hides its whole section. Otherwise its header shows the count,
        // such as "3项" for three faults.
        if (errCounts > 0) {
            ExpandReportBean errorExpandBean = new ExpandReportBean();
            errorExpandBean.setParentName("异常项");
            errorExpandBean.setIsFault(1);
            errorExpandBean.setChildCounts(errCounts);
            List<FixedPriceDetailBean.ReportListBean> childList = dealExpandChildViews(errorList);
            errorExpandBean.setChildReportList(childList);

            //界面展示
            errorRootLayout.setVisibility(View.VISIBLE);
            // The adapter receives the category-grouped list, so the row positions used in
            // initReportItemListener refer to this order, not the server's.
            mErrorAdapter.setNewData(childList);
            tvParentErrorCount.setText(errCounts + "项");
            // Media is added in the grouped display order, so the viewer pages through photos in
            // the same order as the rows on screen.
            dealImgsAndVideo(childList);//处理图片和视频
        } else {
            errorRootLayout.setVisibility(View.GONE);
        }

        //处理正常项
        int rightCounts = rightList.size();
        if (rightCounts > 0) {
            ExpandReportBean rightExpandBean = new ExpandReportBean();
            rightExpandBean.setParentName("正常项");
            rightExpandBean.setIsFault(0);
            rightExpandBean.setChildCounts(rightCounts);
            List<FixedPriceDetailBean.ReportListBean> childList = dealExpandChildViews(rightList);
            rightExpandBean.setChildReportList(childList);

            //界面展现
            rightRootLayout.setVisibility(View.VISIBLE);
            mRightAdapter.setNewData(childList);
            tvParentRightCount.setText(rightCounts + "项");
            dealImgsAndVideo(childList); //处理图片和视频
        } else {
            rightRootLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 处理Child布局集合
     *
     * @param reportlist 同一父项下的报告条目
     */
    private List<FixedPriceDetailBean.ReportListBean> dealExpandChildViews(List<FixedPriceDetailBean.ReportListBean> reportlist) {

        // Puts each item into one of five buckets: the first four match
        // AppContext.reportStrArray[0..3] by class name, and anything else goes to bucket 4. This
        // needs reportStrArray to have at least five entries, since getChildTotalList makes one
        // bucket per entry. The buckets are then flattened in order.
        List<FixedPriceDetailBean.ReportListBean> newList = new ArrayList<>(); //新集合
        List<List<FixedPriceDetailBean.ReportListBean>> childList = getChildTotalList();
        //整理数据--按AppContext.reportStrArray中的分类归组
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
                childList.get(4).add(reportBean);//其他
            }
        }

        //对已经排次序的数据进行组织
        for (int i = 0; i < childList.size(); i++) {
            List<FixedPriceDetailBean.ReportListBean> subList = childList.get(i);
            if (subList != null && subList.size() > 0) {
                for (int j = 0; j < subList.size(); j++) {
                    FixedPriceDetailBean.ReportListBean itemBean = subList.get(j);
                    if (j == 0) {//第一个赋值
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
     * 获取所有分类的数据集合
     *
     * @return
     */
    private List<List<FixedPriceDetailBean.ReportListBean>> getChildTotalList() {
        // Returns one empty list per reportStrArray entry, in array order, so bucket i lines up
        // with title reportStrArray[i].
        List<List<FixedPriceDetailBean.ReportListBean>> childList = new ArrayList<>();
        for (int i = 0; i < AppContext.reportStrArray.length; i++) {
            List<FixedPriceDetailBean.ReportListBean> listBeans = new ArrayList<>();
            childList.add(listBeans);
        }
        return childList;
    }


    /**
     * 处理图片和视频数据
     *
     * @param reportlist
     */
    private void dealImgsAndVideo(List<FixedPriceDetailBean.ReportListBean> reportlist) {
        // For each item, adds its photo URLs and then its video URLs with the "视频" prefix, each
        // paired with the item's accessory name and level to keep the three lists aligned.
        // TextUtils.split keeps empty pieces, so the empty check matters: "a,,b" yields "a", "",
        // "b" and only a and b are added.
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

            //视频地址
            String videoUrl = reportListBean.getVideourl(); //视频Url集合
            if (!StringUtils.isNullOrEmpty(videoUrl)) {
                String[] videoArray = TextUtils.split(videoUrl, ",");
                for (int k = 0; k < videoArray.length; k++) {
                    String itemUrl = videoArray[k];
                    if (!StringUtils.isNullOrEmpty(itemUrl)) {
                        imgUrlList.add("视频" + itemUrl);
                        imgAccNameList.add(accName);
                        imgLevelList.add(salelevelname);
                    }
                }
            }
        }
    }

    /**
     * Sets the description to the config text. The report title becomes "验货报告" (inspection report)
     * only when that text is non-empty. With no level label the tag view is hidden and only the
     * description stays.
     */
    private void showLabelAndSkuName(String levelLable, String skuName) {
        if (!StringUtils.isNullOrEmpty(skuName)) {
            skuName = skuName.replace(",", "  ");
            tvDesc.setText(skuName);
            tvReportName.setText("验货报告");
        } else {
            tvDesc.setText("");
        }

        if (StringUtils.isNullOrEmpty(levelLable)) {
            tvLable.setVisibility(View.GONE);
            tvDesc.setText(skuName);
        } else {
            // Labels containing "商家质检" are shortened to it. Official labels and "非拆质检" labels are
            // kept as they arrive, and everything else becomes "商家质检". For example, "新手期 B"
            // becomes "商家质检", titled "商家质检报告".
            if (levelLable.contains("商家质检")) {
                levelLable = "商家质检";//标签
            } else if (levelLable.contains("官方质检") || levelLable.contains("官方授权质检")) {
                //官方质检标签保持原样
            } else if (levelLable.contains("非拆质检")) {
                String[] splitNum = levelLable.split(" ");
            } else if (levelLable.contains("新手期")) {
                levelLable = "商家质检";
            } else {//其余等级标签都展示为"商家质检报告"
                levelLable = "商家质检";
            }
            tvReportName.setText(levelLable + "报告");
            tvLable.setVisibility(View.VISIBLE);
            PackStyleUtil.setLabelTextAndBg(levelLable, tvLable);//标签
            calculateTag(tvLable, tvDesc, skuName);
        }
    }

    /**
     * 标签、后台返回条目等宽度计算处理
     *
     * @param tvLabel
     * @param tvSkuName
     * @param skuNames
     */
    private void calculateTag(final TextView tvLabel, final TextView tvSkuName, final String skuNames) {
        // Runs the width fitting in a pre-draw pass, when the label has been measured. The
        // listener removes itself so it fires once, and returning false skips that frame so the
        // next draw uses the adjusted text.
        tvLabel.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                PackStyleUtil.setLableAndSkuNames(tvLabel, tvSkuName, skuNames);
                tvLabel.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

}
