/*
 * Shows the detail page for one goods item in a pack. On create it reads the goods and pack ids
 * from the launching Intent, requests the pack detail, and fills the grade, quality label, tag
 * chips and spec text from the returned bean. Report entries are then sorted by class name into
 * groups, and each group is inflated as a section of item cells. Every image and video URL met
 * along the way goes into three parallel lists of URL, accessory name and level name, which feed
 * the top banner and every full-screen viewer opened from this page.
 */
package sales.guma.yx.goomasales.ui.makematch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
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
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.FixedPriceDetailBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.fixedprice.CheckFixedPriceStatusUtil;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Description :配拍
 */
public class MakeMatchDetailActy extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ivPhoneImgs)
    ImageView ivPhoneImgs;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.ivQuestionTip)
    ImageView ivQuestionTip;
    @BindView(R.id.tvLable)
    TextView tvLable;
    @BindView(R.id.tvLableHint)
    TextView tvLableHint;
    @BindView(R.id.ivRightArrow)
    ImageView ivRightArrow;
    @BindView(R.id.lableLayout)
    LinearLayout lableLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.flexlayout)
    FlexboxLayout flexlayout;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.llReport)
    LinearLayout llReport;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.tvReport)
    TextView tvReport;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;

    /**
     * Set from the server response in getData; addPhoneAndAdditionalImgsUrl, initTipsPop and
     * getTypeUrl read it without a null check, so they rely on a successful load first.
     */
    private FixedPriceDetailBean mDetailBean;
    private String phone;
    private PopupWindow popupWindow;
    private String price = "";
    /**
     * Number of report sections already inserted into llContent, used to place each new section
     * after the previous one.
     */
    private int typeCount;
    private String itemid;
    private String goodsid;
    private String packid;
    private String goodsids;
    private CheckFixedPriceStatusUtil checkFixedPriceStatusUtil;
    /**
     * One bucket of report entries per entry of AppContext.reportStrArray, filled in dealData and
     * read in addView; the list index is also the title index.
     */
    private List<List<FixedPriceDetailBean.ReportListBean>> list = new ArrayList<>();
    /**
     * imgUrlList, imgAccNameList and imgLevelList are parallel: every add in this class touches
     * all three at the same position, so index i in each describes the same media item, and viewer
     * positions are computed against that shared index.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();
    private ArrayList<String> imgAccNameList = new ArrayList<>();
    private ArrayList<String> imgLevelList = new ArrayList<>();
    /**
     * Created lazily on the first tap of the question icon and reused afterwards.
     */
    private PopupWindow tipsPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_match_detail);
        ButterKnife.bind(this);
        init();
        getData();
    }

    private void init() {
        // Login phone from app properties.
        phone = AppContext.getInstance().getProperty("user_phone");
        Intent intent = getIntent();
        goodsid = intent.getStringExtra("goodsId");
        packid = intent.getStringExtra("packId");
        tvTitle.setText("物品详情");
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {//视频固定在第一个
                // addPhoneAndAdditionalImgsUrl inserts the pack video at index 0 labelled "视频",
                // and it is the only place that label is used, so position 0 plus that label means
                // the banner's first page is the video; its play URL sits in imgLevelList at index
                // 0.
                if (position == 0 && imgAccNameList.contains("视频")) {
                    //进入视频播放页
                    UIHelper.goVideoPlayActy(MakeMatchDetailActy.this, imgLevelList.get(0));
                } else {
                    //查看大图
                    UIHelper.goJointScanImgActy(MakeMatchDetailActy.this, imgUrlList, imgAccNameList, imgLevelList, position);
                }
            }
        });
    }

    /**
     * 获取详情数据
     */
    private void getData() {
        // The progress dialog is dismissed on success, on failure and in hideLoadingDialog, so any
        // outcome of the request closes it.
        pressDialogFragment = DialogUtil.showProgressDialog(MakeMatchDetailActy.this, pressDialogFragment, "");
        // requestMap and pressDialogFragment are inherited from BaseActivity; a fresh map per call
        // keeps earlier parameters out of this request.
        requestMap = new TreeMap<>();
        requestMap.put("packid", packid);
        requestMap.put("goodsid", goodsid);
        GoomaHttpApi.httpRequest(MakeMatchDetailActy.this, URLs.GET_V4_PACK_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<FixedPriceDetailBean> responseData = ProcessNetData.disposeResponseBean(FixedPriceDetailBean.class, resultStr);
                mDetailBean = responseData.model;
                if (mDetailBean != null) {
                    itemid = mDetailBean.getItemid();
                    tvLevel.setText(mDetailBean.getLevelcode()); //零售等级
                    tvName.setText(mDetailBean.getModelname()); //机型名字
                    String skuName = mDetailBean.getSkuname();//物品规格
                    String levelLable = mDetailBean.getLevellable();   //质检标签
                    tvLable.setText(levelLable);
                    tvLableHint.setVisibility(View.GONE);   //商家质检hint文字
                    ivRightArrow.setVisibility(View.GONE);
                    ivQuestionTip.setVisibility(View.GONE);
                    // Only the label text decides the branch; each branch starts from the hidden
                    // hint, arrow and tip set above. For a label made of space-separated words
                    // such as "A B C" the hint shows the last word "C", and the chip text is
                    // replaced by the first-branch label itself.
                    if (levelLable.contains("商家质检")) {    //如果是商家质检,显示后面的汉字
                        tvLableHint.setVisibility(View.VISIBLE);
                        String[] split = levelLable.split(" ");
                        if (split.length >= 2) {
                            tvLableHint.setText(split[split.length - 1]);
                        }
                        tvLable.setBackgroundResource(R.drawable.shape_red_radis4);
                        tvLable.setText("商家质检");
                        //如果是商家质检，显示信誉等的箭头
                        if (1 == mDetailBean.getIsbargain()) {
                            ivRightArrow.setVisibility(View.GONE);
                            ivQuestionTip.setVisibility(View.VISIBLE);
                        } else {
                            ivRightArrow.setVisibility(View.VISIBLE);
                        }
                    } else if (levelLable.contains("官方质检")) {
                        tvLable.setBackgroundResource(R.drawable.shape_black_radis4);
                    } else if (levelLable.contains("官方授权质检")) {
                        tvLable.setBackgroundResource(R.drawable.shape_orange_radis4);
                    } else if (levelLable.contains("新手期")) {
                        tvLableHint.setVisibility(View.VISIBLE);
                        ivQuestionTip.setVisibility(View.VISIBLE);
                        tvLableHint.setText("信誉等级：新手期");
                        tvLable.setBackgroundResource(R.drawable.shape_red_radis4);
                        tvLable.setText("商家质检");
                    } else {
                        tvLableHint.setVisibility(View.VISIBLE);
                        ivQuestionTip.setVisibility(View.VISIBLE);
                        tvLableHint.setText("信誉等级：暂无评级");
                        tvLable.setBackgroundResource(R.drawable.shape_red_radis4);
                        tvLable.setText("商家质检");
                    }
                    String labels = mDetailBean.getLabels();
                    if (StringUtils.isNullOrEmpty(labels)) {
                        flexlayout.setVisibility(View.GONE);
                    } else {
                        // The split argument is a regex, so the pipe is escaped; "a|b" gives the
                        // chips "a" and "b", and empty pieces are skipped by addTagView.
                        String[] strArray = labels.split("\\|");
                        addTagView(Arrays.asList(strArray), flexlayout);
                        flexlayout.setVisibility(View.VISIBLE);
                    }
                    if (!StringUtils.isNullOrEmpty(skuName)) {
                        // Commas become two spaces, so "128G,Black" displays as "128G  Black".
                        skuName = skuName.replace(",", "  ");
                        tvDesc.setText(skuName);
                    } else {
                        tvDesc.setText("");
                    }
                    llReport.setVisibility(View.GONE);
                    price = mDetailBean.getPrice();
                    List<FixedPriceDetailBean.ReportListBean> reportlist = mDetailBean.getReportlist();
                    // dealData needs the report list non-null; it also triggers building all
                    // report sections and the banner.
                    dealData(reportlist);
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(MakeMatchDetailActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 添加物品数据
     *
     * @param propList
     * @param flexboxLayout
     */
    private void addTagView(List<String> propList, FlexboxLayout flexboxLayout) {
        // Clears old chips first, so a repeated call shows only the new tags.
        flexboxLayout.removeAllViews();
        TextView tvName;
        int size = propList.size();
        int margin;
        for (int i = 0; i < size; i++) {
            String text = propList.get(i);
            if (!StringUtils.isNullOrEmpty(text)) {
                tvName = new TextView(MakeMatchDetailActy.this);
                tvName.setTextColor(Color.WHITE);
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13); //这里是单位
                tvName.setBackgroundResource(R.drawable.shape_frame_yellow_radis4);
                tvName.setText(text);
                // The 4dp value serves as horizontal padding and as top and right margin, spacing
                // chips apart as they wrap.
                margin = DensityUtils.dp2px(MakeMatchDetailActy.this, 4);
                tvName.setPadding(margin, 0, margin, 0);
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = margin;
                layoutParams.rightMargin = margin;
                flexboxLayout.addView(tvName, layoutParams);
            }
        }
    }

    /**
     * 处理返回的数据
     *
     * @param reportlist
     */
    private void dealData(List<FixedPriceDetailBean.ReportListBean> reportlist) {
        // Creates one empty bucket per report title and appends them to list, which is never
        // cleared here; the routing below writes into buckets 0 to 4, so the title array must have
        // at least five entries.
        for (int i = 0; i < AppContext.reportStrArray.length; i++) {
            List<FixedPriceDetailBean.ReportListBean> listBeans = new ArrayList<>();
            list.add(listBeans);
        }
        int size = reportlist.size();
        for (int i = 0; i < size; i++) {
            FixedPriceDetailBean.ReportListBean reportBean = reportlist.get(i);
            String className = reportBean.getClassname();
            // Entries whose class name matches one of the first four titles go to that bucket;
            // every other class name, including null, lands in bucket 4.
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
     * 显示质检报告信息,逐个添加View
     */
    private void addView() {
        // Runs first so the pack video, main image and extra images take the lowest indices of the
        // media lists, before any report image or video is appended.
        addPhoneAndAdditionalImgsUrl();
        int groupCount = list.size();
        for (int i = 0; i < groupCount; i++) {
            List<FixedPriceDetailBean.ReportListBean> listBeans = list.get(i);
            int reportCount = listBeans.size();
            int faultCount = 0;
            int uncheckCount = 0;
            // Empty groups produce no section and do not advance typeCount.
            if (reportCount > 0) {

                View contentView = LayoutInflater.from(MakeMatchDetailActy.this).inflate(R.layout.include_buyer_goods_report_item, null, false);
                TextView tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
                FlexboxLayout flexboxlayout = (FlexboxLayout) contentView.findViewById(R.id.flexboxlayout);
                tvTitle.setText(AppContext.reportStrArray[i]);
                for (int j = 0; j < reportCount; j++) {
                    View view = LayoutInflater.from(MakeMatchDetailActy.this).inflate(R.layout.goods_report_item, null, false);
                    ImageView iv = (ImageView) view.findViewById(R.id.iv);
                    TextView tvName = (TextView) view.findViewById(R.id.tvName);
                    ImageView ivImg = (ImageView) view.findViewById(R.id.ivImg);
                    ImageView ivVideo = (ImageView) view.findViewById(R.id.ivVideoImg);

                    FixedPriceDetailBean.ReportListBean reportListBean = listBeans.get(j);
                    final String imgurlStrs = reportListBean.getImgurl();
                    final String accName = reportListBean.getAccname();
                    final String salelevelname = reportListBean.getLevelname();
                    if (!StringUtils.isNullOrEmpty(imgurlStrs)) {
                        // TextUtils.split drops nothing but its empty pieces are skipped here, so
                        // "u1,,u2" adds two media items, each tagged with this entry's accessory
                        // and level names.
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
                                // indexOf returns the first media item with this accessory name,
                                // so the viewer opens at this entry's first image if no earlier
                                // item shares the name.
                                UIHelper.goJointScanImgActy(MakeMatchDetailActy.this, imgUrlList, imgAccNameList, imgLevelList, imgAccNameList.indexOf(accName));
                            }
                        });
                    } else {
                        ivImg.setVisibility(View.GONE);
                    }
                    // Must run after the image URLs of this entry are added, so its videos follow
                    // its images in the shared lists.
                    showOrHideVideoIcon(ivVideo, reportListBean.getVideourl(), accName, salelevelname);
                    tvName.setText(salelevelname);
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Each cell is half the screen minus 15dp, so two fit per row; for a 1080px
                    // screen at density 3 that is 540 - 45 = 495px.
                    layoutParams.width = (AppContext.screenWidth / 2) - DensityUtil.dp2px(15);
                    view.setLayoutParams(layoutParams);
                    int isFault = reportListBean.getIsfault();
                    // An isfault of 0 means normal, 1 abnormal, and any other value is shown with
                    // the unchecked icon.
                    if (isFault == 0) {
                        iv.setImageResource(R.mipmap.wpxq_icon_normal);
                        flexboxlayout.addView(view);
                    } else if (1 == isFault) {
                        iv.setImageResource(R.mipmap.wpxq_icon_abnormal);
                        // Abnormal and unchecked items are inserted from the front while normal
                        // items are appended, so both come before normal ones. Because both
                        // insert after all earlier abnormal and unchecked items, the order between
                        // abnormal and unchecked items follows their arrival order.
                        flexboxlayout.addView(view, faultCount + uncheckCount);
                        faultCount++;
                    } else {
                        iv.setImageResource(R.mipmap.wpxq_icon_uncheck);
                        flexboxlayout.addView(view, faultCount + uncheckCount);
                        uncheckCount++;
                    }
                }
                // Sections are inserted after the first two children of llContent, in group order,
                // because typeCount grows by one per added section.
                llContent.addView(contentView, typeCount + 2);
                typeCount++;
            }
        }
        int imgCount = imgUrlList.size();
        // The banner is made square, its height equal to the screen width, and shown only when at
        // least one media item was collected.
        if (imgCount > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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

    private void addPhoneAndAdditionalImgsUrl() {
        // Reads three media fields of the bean: main image, comma-separated extra images and a
        // pack video field.
        String phoneUrl = mDetailBean.getImgurl();
        String phoneOtherUrl = mDetailBean.getOtherimgurl();
        String payerUrls = mDetailBean.getPayerurl();
        boolean nullOrEmpty = StringUtils.isNullOrEmpty(payerUrls);
        // The pack video field is expected as two pipe-separated parts: part 0 becomes the banner
        // URL at index 0 and part 1 is stored as its level value, which the banner click later
        // plays. The -1 limit keeps trailing empty parts, so "a|" still yields two elements.
        if (!nullOrEmpty && payerUrls.contains("|")) {
            String[] urlArray = payerUrls.split("\\|", -1);
            imgUrlList.add(0, urlArray[0]);
            imgAccNameList.add(0, "视频");
            imgLevelList.add(0, urlArray[1]);
        }
        boolean isShowMainImg = false;
        if (!StringUtils.isNullOrEmpty(phoneUrl)) {
            imgUrlList.add(phoneUrl);
            imgAccNameList.add("物品主图");
            imgLevelList.add("");
            isShowMainImg = true;
        }
        if (!StringUtils.isNullOrEmpty(phoneOtherUrl)) {
            isShowMainImg = true;
            String[] otherImgArray = phoneOtherUrl.split(",");
            for (int j = 0; j < otherImgArray.length; j++) {
                imgUrlList.add(otherImgArray[j]);
                imgAccNameList.add("补充说明（选拍）");
                imgLevelList.add("");
            }
        }
        // The gallery icon appears when there is a main image or any extra image.
        ivPhoneImgs.setVisibility(isShowMainImg ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.backRl, R.id.lableLayout, R.id.ivPhoneImgs, R.id.ivQuestionTip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.lableLayout:  //跳转商家信誉
                if (ivRightArrow.getVisibility() == View.VISIBLE) { //有右箭头的才能点击
                    UIHelper.goSellerIntegrityActy(this, itemid);
                }
                break;
            case R.id.ivPhoneImgs:
                // Opens the viewer at the main image, which sits at index 1 when the pack video
                // holds index 0 and at index 0 otherwise.
                UIHelper.goJointScanImgActy(MakeMatchDetailActy.this, imgUrlList, imgAccNameList, imgLevelList, imgAccNameList.contains("视频") ? 1 : 0);
                break;
            case R.id.ivQuestionTip:
                // The popup is built on first tap rather than in init, since initTipsPop reads the
                // icon's laid-out position and width.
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
     * Maps the bean's category id to a help page URL: ids 0 to 2 build a page on URLs.h5BaseUrl3
     * with different tags, 3 to 7 and 9 share one link, 10 to 12 share another, and any other id
     * returns an empty string.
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
            default:
                break;
        }
        return url;
    }

    private void initTipsPop() {
        View tipsView = LayoutInflater.from(this).inflate(R.layout.fixed_ask_tips, null, false);
        TextView tvTipsMsg = (TextView) tipsView.findViewById(R.id.tvMsg);
        // The default text applies only when isbargain is not 1 and the label contains "新手期"; any
        // other non-bargain label gets the 30-day text below.
        String msg = "指用户入驻拍闲品不足10天";
        int bargain = mDetailBean.getIsbargain();
        if (1 == bargain) {
            msg = "机器由卖家自行质检，并承担售后。";
        } else if (!mDetailBean.getLevellable().contains("新手期")) {
            msg = "指用户近30天内竞拍场机器上新总数量小于10台(已流拍、下架、重复上拍的不计算在内)";
        }
        tvTipsMsg.setText(msg);

        ImageView ivArrow = (ImageView) tipsView.findViewById(R.id.ivArrow);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the arrow under the centre of the question icon plus a 5dp offset; with left
        // 300px, width 40px and density 3 the margin is 300 + 15 + 20 = 335px.
        params.leftMargin = ivQuestionTip.getLeft() + DensityUtils.dp2px(this, 5) + (ivQuestionTip.getWidth() / 2);
        ivArrow.setLayoutParams(params);
        tipsPopupWindow = new PopupWindow(tipsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background drawable, so a tap outside or back
        // dismisses the popup.
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }


    /**
     * Loads each banner page with Glide; the paths are entries of imgUrlList, so they are cast to
     * String.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            String imgUrl = (String) path;
            // Report videos are stored as the "视频" prefix plus URL, so the prefix is stripped
            // before loading; the split takes the part before any pipe, turning "视频abc|def" into
            // "abc".
            if (imgUrl.startsWith("视频")) {
                imgUrl = TextUtils.split(imgUrl, "\\|")[0];
                imgUrl = imgUrl.substring("视频".length());
            }
            GlideUtils.showImage(context, imgUrl, imageView);
        }
    }

    /**
     * 显示或隐藏视频图标
     *
     * @param ivVideoIcon
     * @param videoUrl
     */
    private void showOrHideVideoIcon(ImageView ivVideoIcon, final String videoUrl, final String accName, final String salelevelname) {
        if (StringUtils.isNullOrEmpty(videoUrl)) {
            ivVideoIcon.setVisibility(View.GONE);
        } else {
            ivVideoIcon.setVisibility(View.VISIBLE);
            // Each non-empty comma-separated video URL is added to the shared lists with the "视频"
            // prefix, which marks it for the banner loader and gives it a key distinct from a
            // plain image URL.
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
                    // Opens the viewer at the first video of this entry by looking up its prefixed
                    // string; when the same URL was added earlier, indexOf returns that earlier
                    // position.
                    String[] videoArray = TextUtils.split(videoUrl, ",");
                    String firstVideoUrlImgs = "视频" + videoArray[0];
                    int position = imgUrlList.indexOf(firstVideoUrlImgs);
                    UIHelper.goJointScanImgActy(MakeMatchDetailActy.this, imgUrlList, imgAccNameList, imgLevelList, position);
                }
            });
        }
    }
}
