/*
 * Shows the detail of one matched auction item and lets the user bid on it or change their bid.
 * The launching intent supplies a MatchPriceBean and a list position, and onCreate loads the
 * detail from the server. On a full load, the detail fills the header, grade label and price. Its
 * report entries are then sorted into category sections, and each image URL is collected into
 * three parallel lists that feed both the carousel and the image viewer. A price change posts the
 * new price, flips the button to change-price, reloads only the top-bidder row and returns the
 * list position to the caller.
 */
package sales.guma.yx.goomasales.ui.optimization;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.FixedPriceDetailBean.ReportListBean;
import sales.guma.yx.goomasales.bean.MatchDetailBean;
import sales.guma.yx.goomasales.bean.MatchPriceBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Screen for a matched item; it also receives the change-price popup's callbacks so a confirmed
 * price can be sent from here.
 */
public class OptimizationDetailActivty extends BaseActivity
        implements ChangePriceWindowUtil.ChangePriceWindowListener {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivPhoneImgs)
    ImageView ivPhoneImgs;
    @BindView(R.id.lableLayout)
    LinearLayout lableLayout;
    @BindView(R.id.tvLable)
    TextView tvLable;
    @BindView(R.id.tvLableHint)
    TextView tvLableHint;
    @BindView(R.id.ivQuestionTip)
    ImageView ivQuestionTip;
    @BindView(R.id.ivRightArrow)
    ImageView ivRightArrow;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llReport)
    LinearLayout llReport;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.llMaxPrice)
    LinearLayout llMaxPrice;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvOfferPrice)
    TextView tvOfferPrice;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    /**
     * Last detail returned by the server; it is null until the first successful load, and the
     * click handlers and the tips popup read it.
     */
    private MatchDetailBean mDetailBean;
    private PopupWindow tipsPopupWindow;
    /**
     * Item price from the most recent full load, kept as the server's string and shown with a
     * currency sign.
     */
    private String price;
    /**
     * One bucket of report entries per name in AppContext.reportStrArray, in the same order;
     * buckets are only ever appended, never cleared.
     */
    private List<List<ReportListBean>> list = new ArrayList<>();
    /**
     * Image URLs in carousel order: an optional video first, then the main image, then
     * supplementary images, then report images.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();
    /**
     * Parallel to imgUrlList: the caption for each URL at the same index, also searched to find
     * where a group of images starts.
     */
    private ArrayList<String> imgAccNameList = new ArrayList<>();
    /**
     * Parallel to imgUrlList: the level text for each URL; for the video entry it holds the second
     * part of the player URL string, which is what is played.
     */
    private ArrayList<String> imgLevelList = new ArrayList<>();
    /**
     * Row index passed in by the caller; -1 hides the bid button, and any other value is sent back
     * in the result after a successful price change.
     */
    private int position;
    /**
     * Item summary from the intent; its packid and goodsid key both requests, and its userprice
     * decides the bid button label.
     */
    private MatchPriceBean matchPriceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set and bound before init() touches tvOfferPrice and banner, and
        // init() must run before getData() because the request reads matchPriceBean.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optimization_detail);
        ButterKnife.bind(this);
        init();
        getData(true);
    }

    private void init() {
        Intent intent = getIntent();
        matchPriceBean = (MatchPriceBean) intent.getSerializableExtra("matchPriceBean");
        position = intent.getIntExtra("position", 0);
        // With position -1 the bid button is hidden; otherwise its label reflects whether the user
        // already has a price on this item.
        if (-1 == position) {
            tvOfferPrice.setVisibility(View.GONE);
        } else {
            tvOfferPrice.setVisibility(View.VISIBLE);
            changeTvOfferStatus(matchPriceBean.getUserprice());
        }
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Index 0 is the video only when addPhoneAndAdditionalImgsUrl inserted it at the
                // front; in that case imgLevelList.get(0) carries the value given to the video
                // player.
                if (position == 0 && imgAccNameList.contains("视频")) {
                    UIHelper.goVideoPlayActy(OptimizationDetailActivty.this,imgLevelList.get(0));
                } else {
                    UIHelper.goJointScanImgActy(OptimizationDetailActivty.this, imgUrlList,
                            imgAccNameList, imgLevelList, position);
                }
            }
        });
    }

    /**
     * A missing price or the string "0" counts as no bid yet and gives the yellow bid style; any
     * other value gives the blue change-price style.
     */
    private void changeTvOfferStatus(String userprice) {
        if (StringUtils.isNullOrEmpty(userprice) || "0".equals(userprice)) {
            tvOfferPrice.setBackgroundResource(R.drawable.shape_circle_yellow);
            tvOfferPrice.setText("出价");
        } else {
            tvOfferPrice.setBackgroundResource(R.drawable.shape_circle_blue);
            tvOfferPrice.setText("改价");
        }
    }

    /**
     * Count of report sections already inserted into llContent; each new section goes at index
     * typeCount + 2, so sections follow the first two children in category order.
     */
    private int typeCount;

    /**
     * 获取物品详情
     */
    private void getData(final boolean isAllRefresh) {
        // Assigns the inherited progress dialog and request map; each callback dismisses that same
        // dialog.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap();
        requestMap.put("packid", matchPriceBean.getPackid());
        requestMap.put("goodsid", matchPriceBean.getGoodsid());
        GoomaHttpApi.httpRequest(this, URLs.GET_BIDDING_MATCHUP_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<MatchDetailBean> responseData = ProcessNetData.disposeMatchDetailData(OptimizationDetailActivty.this,resultStr);
                if (responseData.getErrcode() == 0) {
                    mDetailBean = responseData.getDatainfo();
                    if (null != mDetailBean) {
                        // Only the first load builds the header, report sections and image lists.
                        // Re-running dealData would append the same entries again, because list
                        // and the image lists are never cleared, so the refresh after a price
                        // change passes false.
                        if (isAllRefresh) {
                            tvLevel.setText(mDetailBean.getLevelcode());
                            tvName.setText(mDetailBean.getModelname());
                            String skuname = mDetailBean.getSkuname();
                            //显示等级标签
                            String strLable = mDetailBean.getLevellable();
                            tvLable.setText(strLable);
                            tvLableHint.setVisibility(View.GONE);
                            ivRightArrow.setVisibility(View.GONE);
                            ivQuestionTip.setVisibility(View.GONE);
                            int textColor = getResources().getColor(R.color.cWhite);
                            // For a merchant-inspected label, the second-to-last space-separated
                            // token is taken as the credit level; for example "a b c" shows "b".
                            // Only this branch shows the arrow, which onViewClicked requires
                            // before opening the seller integrity page.
                            if (strLable.contains("商家质检")) {
                                tvLableHint.setVisibility(View.VISIBLE);
                                String[] split = strLable.split(" ");
                                if (split.length >= 2) {
                                    String sellerjs = split[split.length - 2];
                                    tvLableHint.setText("信誉等级：" + sellerjs);
                                }
                                tvLable.setBackgroundResource(R.drawable.shape_red_radis4);
                                tvLable.setTextColor(textColor);
                                tvLable.setText("商家质检");

                                ivRightArrow.setVisibility(View.VISIBLE);
                            } else if (strLable.contains("官方质检")) {
                                tvLable.setTextColor(textColor);
                                tvLable.setBackgroundResource(R.drawable.shape_black_radis4);
                            }  else if (strLable.contains("新手期")) {
                                tvLableHint.setVisibility(View.VISIBLE);
                                ivQuestionTip.setVisibility(View.VISIBLE);
                                tvLableHint.setText("信誉等级：新手期");
                                tvLable.setBackgroundResource(R.drawable.shape_red_radis4);
                                tvLable.setTextColor(textColor);
                                tvLable.setText("商家质检");
                            } else {
                                tvLableHint.setVisibility(View.VISIBLE);
                                ivQuestionTip.setVisibility(View.VISIBLE);
                                tvLableHint.setText("信誉等级：暂无评级");
                                tvLable.setBackgroundResource(R.drawable.shape_red_radis4);
                                tvLable.setTextColor(textColor);
                                tvLable.setText("商家质检");
                            }

                            if (!StringUtils.isNullOrEmpty(skuname)) {
                                // Commas in the SKU name become double spaces so the spec parts
                                // read as separate words.
                                skuname = skuname.replace(",", "  ");
                                tvDesc.setText(skuname);
                            } else {
                                tvDesc.setText("");
                            }
                            llReport.setVisibility(View.GONE);
                            price = mDetailBean.getPrice();
                            tvPrice.setText("¥" + price);

                            List<ReportListBean> reportlist = mDetailBean.getReportlist();

                            dealData(reportlist);
                        }

                        // The top-bidder row is refreshed on every load, full or partial, so it
                        // updates right after a price change; an empty value hides the whole row.
                        String maxquoteuser = mDetailBean.getMaxquoteuser();
                        if (StringUtils.isNullOrEmpty(maxquoteuser)) {
                            llMaxPrice.setVisibility(View.GONE);
                        } else {
                            tvPhone.setText(maxquoteuser);
                            llMaxPrice.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }

            @Override
            public void doFailure(String error_msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(OptimizationDetailActivty.this, error_msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Sorts report entries into buckets by class name. The first four names in
     * AppContext.reportStrArray each get their own bucket, and any other class name, including an
     * unknown one, goes into bucket 4. This relies on the array having at least five entries.
     */
    private void dealData(List<ReportListBean> reportlist) {
        //按检测分类创建集合
        for (int i = 0; i < AppContext.reportStrArray.length; i++) {
            List<ReportListBean> listBeans = new ArrayList<>();
            list.add(listBeans);
        }

        int size = reportlist.size();
        for (int i = 0; i < size; i++) {
            ReportListBean reportBean = reportlist.get(i);
            String className = reportBean.getClassname();
            if (AppContext.reportStrArray[0].equals(className)) {
                list.get(0).add(reportBean);
            } else if (AppContext.reportStrArray[1].equals(className)) {
                list.get(1).add(reportBean);
            } else if (AppContext.reportStrArray[2].equals(className)) {
                list.get(2).add(reportBean);
            } else if (AppContext.reportStrArray[3].equals(className)) {
                list.get(3).add(reportBean);
            } else {
                list.get(4).add(reportBean);
            }
        }
        addView();
    }

    /**
     * Collects the video, main and supplementary images first so they come before report images in
     * imgUrlList. It then builds one titled section per non-empty bucket and starts the carousel
     * last, once every URL is in place.
     */
    private void addView() {
        addPhoneAndAdditionalImgsUrl();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            List<ReportListBean> listBeans = list.get(i);
            int size1 = listBeans.size();
            //按照是否有故障分为三类（正常、故障、未订制）
            //正常追加到末尾，故障以 faultCount 做索引，未订制以 uncheckCount 做索引
            int uncheckCount = 0;
            int faultCount = 0;
            // Empty buckets get no section and do not advance typeCount, so the sections that are
            // present stay contiguous.
            if (size1 > 0) {
                View itemView = LayoutInflater.from(this).inflate(
                        R.layout.include_buyer_goods_report_item, null, false);

                TextView tvTitle = itemView.findViewById(R.id.tvTitle);
                FlexboxLayout flexboxlayout = itemView.findViewById(R.id.flexboxlayout);
                //添加标题
                tvTitle.setText(AppContext.reportStrArray[i]);
                //添加检测项
                for (int j = 0; j < size1; j++) {
                    View view = LayoutInflater.from(this).inflate(
                            R.layout.goods_report_item, null, false);
                    ImageView iv = view.findViewById(R.id.iv);
                    TextView tvName = view.findViewById(R.id.tvName);
                    ImageView ivImg = view.findViewById(R.id.ivImg);
                    ReportListBean reportBean = listBeans.get(j);
                    String imgurlStrs = reportBean.getImgurl();
                    final String accName = reportBean.getAccname();
                    String salelevelname = reportBean.getLevelname();
                    if (!StringUtils.isNullOrEmpty(imgurlStrs)) {
                        // Every non-empty URL in the comma list is added to all three parallel
                        // lists with this entry's caption and level, keeping the lists the same
                        // length.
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
                                // Opens the viewer at the first image whose caption equals this
                                // entry's name, which is that entry's first image unless an
                                // earlier entry shares the name.
                                UIHelper.goJointScanImgActy(OptimizationDetailActivty.this,
                                        imgUrlList, imgAccNameList, imgLevelList, imgAccNameList.indexOf(accName));

                            }
                        });
                    } else {
                        ivImg.setVisibility(View.GONE);
                    }

                    tvName.setText(salelevelname);
                    FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Two cells per row: half the screen width minus 15dp. For example, a 1080px
                    // screen at density 3 gives 540 - 45 = 495px.
                    params.width = AppContext.screenWidth / 2 - DensityUtil.dp2px(15);
                    view.setLayoutParams(params);

                    // Normal cells are appended at the end, and fault and unchecked cells are
                    // inserted at their own running counters counted from the front. For example,
                    // normal N, fault A, fault B gives A, B, N, so faults lead the section.
                    int isfault = reportBean.getIsfault();//1：异常，0：正常，其他：未订制
                    if (isfault == 0) {
                        iv.setImageResource(R.mipmap.wpxq_icon_normal);
                        flexboxlayout.addView(view);
                    } else if (1 == isfault) {
                        iv.setImageResource(R.mipmap.wpxq_icon_abnormal);
                        flexboxlayout.addView(view, faultCount);
                        faultCount++;
                    } else {
                        iv.setImageResource(R.mipmap.wpxq_icon_uncheck);
                        flexboxlayout.addView(view, uncheckCount);
                        uncheckCount++;
                    }
                }
                // Uses the activity's typeCount field rather than the loop index, so skipped empty
                // buckets leave no gaps.
                llContent.addView(itemView, typeCount + 2);
                typeCount++;
            }
        }
        initBanner();
    }

    /*****************************
     *     初始化轮播图
     ****************************/
    private void initBanner() {
        int size = imgUrlList.size();
        if (size > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Height equals screen width, so the carousel is square.
            params.height = AppContext.screenWidth;
            banner.setLayoutParams(params);
            banner.setVisibility(View.VISIBLE);
            //设置banner样式
            banner.setBannerStyle(2);
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader());
            //设置图片集合
            banner.setImages(imgUrlList);
            //设置轮播时间
            banner.setDelayTime(5000);
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * 图片加载器
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The carousel gets its items from imgUrlList, so every path is a String URL, and this
            // cast depends on that.
            GlideUtils.showImage(context, (String) path, imageView);
        }
    }


    /**
     * 添加手机视频和补图
     */
    private void addPhoneAndAdditionalImgsUrl() {
        // Builds the lead part of the three parallel lists from the detail's video, main image and
        // supplementary images, and shows the image button only when a main or supplementary image
        // exists.
        String phoneUrl = mDetailBean.getImgurl();
        String otherimgurl = mDetailBean.getOtherimgurl();
        boolean isShowMainImg = false;
        String payerUrls = mDetailBean.getPayerurl();
        if (!StringUtils.isNullOrEmpty(payerUrls)) {//手机试玩视频
            // The player string is expected as two parts joined by "|". Splitting with limit -1
            // keeps a trailing empty part, so index 1 always exists once "|" is present. A string
            // without "|" adds no video.
            if (payerUrls.contains("|")) {
                String[] urlArray = payerUrls.split("\\|", -1);
                // Inserting at 0 in all three lists keeps them aligned and puts the video ahead of
                // anything added afterwards.
                imgUrlList.add(0, urlArray[0]);//视频放在集合的第一位
                imgAccNameList.add(0, "视频");
                imgLevelList.add(0, urlArray[1]);
            }
        }
        if (!StringUtils.isNullOrEmpty(phoneUrl)) {//物品主图
            isShowMainImg = true;
            imgUrlList.add(phoneUrl);
            imgAccNameList.add("物品主图");
            imgLevelList.add("");
        }
        if (!StringUtils.isNullOrEmpty(otherimgurl)) {//(补充说明（选拍）)
            isShowMainImg = true;
            // Supplementary URLs are added as split, with no empty-string filter; unlike report
            // images, each gets the same caption and an empty level.
            String[] otherImgArray = otherimgurl.split(",");
            for (int j = 0; j < otherImgArray.length; j++) {
                imgUrlList.add(otherImgArray[j]);
                imgAccNameList.add("补充说明（选拍）");
                imgLevelList.add("");
            }
        }
        ivPhoneImgs.setVisibility(isShowMainImg ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.backRl, R.id.ivPhoneImgs, R.id.lableLayout, R.id.ivQuestionTip, R.id.tvRight, R.id.tvOfferPrice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivPhoneImgs:
                // Skips past the video when one leads the list, so the viewer opens at the first
                // main or supplementary image.
                UIHelper.goJointScanImgActy(this, imgUrlList,
                        imgAccNameList, imgLevelList, imgAccNameList.contains("视频")?1:0);
                break;
            case R.id.lableLayout:
                // The arrow is visible only for merchant-inspected labels, so this visibility
                // check decides whether the seller page can be opened.
                if (ivRightArrow.getVisibility() == View.VISIBLE) {
                    UIHelper.goSellerIntegrityActy(this,mDetailBean.getItemid());
                }
                break;
            case R.id.ivQuestionTip:
                // The popup is built once on first tap, from the label of the detail loaded at
                // that time, and later taps toggle it.
                if (tipsPopupWindow == null) {
                    initTipsPop();
                }
                if (tipsPopupWindow.isShowing()) {
                    tipsPopupWindow.dismiss();
                } else {
                    tipsPopupWindow.showAsDropDown(ivQuestionTip);
                }
                break;
            case R.id.tvRight:
                Bundle bundle = new Bundle();
                bundle.putString("title", "等级说明");
                bundle.putString("url", getTypeUrl());
                UIHelper.goBannerWebActy(this, bundle);
                break;
            case R.id.tvOfferPrice://出价或改价

                // Uncertified users get the sign-contract dialog. Certified users who must sign
                // again get that dialog, and only the rest reach the price window. These checks
                // come from the base class.
                if (isUserCertified()) {
                    if (isNeedReContract()) {//需要重签合同
                        showReContractDialog(getReContractDialogType());
                    } else {
                        showChangePriceWindow(view);
                    }
                } else {
                    showSignContractDialog();

                }
                break;
            default:
                break;
        }
    }

    /***************************************
     *  初始化信誉等级的tipsPop
     ***************************************/
    private void initTipsPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.fixed_ask_tips, null, false);
        TextView tvTipsMsg = contentView.findViewById(R.id.tvMsg);
        String messsage = "指用户入驻拍闲品不足10天";
        // Any label other than the new-seller one gets the low-listing-count explanation; the icon
        // is shown only for the new-seller and no-rating labels.
        if (!mDetailBean.getLevellable().contains("新手期")) {
            messsage = "指用户近30天内竞拍场机器上新总数量小于10台(已流拍、下架、重复上拍的不计算在内)";
        }
        tvTipsMsg.setText(messsage);

        ImageView ivArrow = contentView.findViewById(R.id.ivArrow);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the arrow under the centre of the question icon: the icon's left edge plus 5dp
        // plus half the icon's width.
        params.leftMargin = ivQuestionTip.getLeft() + DensityUtils.dp2px(this, 5) + ivQuestionTip.getWidth() / 2;
        ivArrow.setLayoutParams(params);

        tipsPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置可以点击
        tipsPopupWindow.setFocusable(true);
        //点击外部可以关闭  需要配合setBackgroundDrawable
        tipsPopupWindow.setOutsideTouchable(true);
        // Outside taps only dismiss the popup when it is focusable, outside-touchable and has a
        // background drawable.
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());

    }

    /**
     * 根据竞拍项目对应的id跳转对应的介绍
     */
    private String getTypeUrl() {
        // Maps the item's category id to its grade help page. Ids 0 to 2 use paths under
        // URLs.h5BaseUrl3, two groups of ids share external articles, and any other id returns an
        // empty string.
        String webUrl = "";
        int typeId = mDetailBean.getCategoryid();
        switch (typeId) {
            case 0:
                webUrl = URLs.h5BaseUrl3 + "/Home/wxjump?tag=3";
                break;
            case 1:
                webUrl = URLs.h5BaseUrl3 + "/Home/wxjump?tag=4";
                break;
            case 2:
                webUrl = URLs.h5BaseUrl3 + "/Home/wxjump?tag=5";
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
                webUrl = "https://mp.weixin.qq.com/s/QDywCAoBjQJuPv89s309ug";
                break;
            case 10:
            case 11:
            case 12:
                webUrl = "https://mp.weixin.qq.com/s/LLQVE_WoDXyinhh3_TZcXg";
                break;
            default:
                break;
        }
        return webUrl;
    }

    private void showChangePriceWindow( View windowView) {
        // A new helper is created on each tap. It calls back into this activity, so a confirmed
        // price ends up in confirmWindow.
        ChangePriceWindowUtil changePriceWindowUtil = new ChangePriceWindowUtil();
        changePriceWindowUtil.setWindowListener(this);
        changePriceWindowUtil.showMatchChangePriceWindow(this, windowView, matchPriceBean);
    }


    @Override
    public void closeWindow() {

    }

    @Override
    public void confirmWindow(String goodsId, String price, String num) {
        // Only the goods id and price are sent; the quantity from the window is not used by this
        // screen.
        requestChangePrice(goodsId,price);
    }

    @Override
    public void confirmWindow2(String goodsId, String price, String num, String labels) {

    }

    private void requestChangePrice(final String goodsid,final String price) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // Reuses the inherited request map and dialog fields, replacing the map so no
        // detail-request keys remain.
        requestMap = new TreeMap();
        requestMap.put("packid", matchPriceBean.getPackid());
        requestMap.put("goodsid", goodsid);
        requestMap.put("price",price);
        GoomaHttpApi.httpRequest(this, URLs.BIDDING_MATCHUP_PRICE, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(OptimizationDetailActivty.this,resultStr);
                if (responseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(),responseData.getErrmsg());
                    Intent data = new Intent();
                    data.putExtra("position", position);
                    // The local bean is updated before the button restyle so its label and a later
                    // reopened window agree with the accepted price.
                    matchPriceBean.setUserprice(price);
                    changeTvOfferStatus(price);
                    // A partial reload refreshes only the top-bidder row and leaves the report
                    // sections and image lists as they are.
                    getData(false);
                    // The caller receives the row position so it can update that row; the result
                    // is recorded only after the server accepts the price.
                    setResult(RESULT_OK, data);
                }
            }

            @Override
            public void doFailure(String error_msg) {
                ToastUtil.showToastMessage(getApplicationContext(),error_msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

        });
    }

}
