/*
 * Shows the inspection report for one matchup item and lets the user bid on it or change the bid.
 * The launching intent supplies a MatchPriceBean, which init reads. getData then fetches the item
 * detail, fills the header and merges the item's main and extra photos into a shared gallery.
 * dealData groups the report entries into sections, and addView turns each section into a flexbox
 * grid. Three parallel lists hold the gallery, so the photo, per-entry image and video buttons all
 * open one viewer at different indices. A successful price change updates the bean and the button,
 * and returns the item's position to the caller as the result.
 */
package sales.guma.yx.goomasales.ui.unique;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.FixedPriceDetailBean;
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
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Implements the price window listener so that a price confirmed in the window comes back through
 * confirmWindow.
 */
public class MatchReportActivity extends BaseActivity implements ChangePriceWindowUtil.ChangePriceWindowListener{


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.llReport)
    LinearLayout llReport;
    @BindView(R.id.tvReport)
    TextView tvReport;
    @BindView(R.id.ivPhoneImgs)
    ImageView ivPhoneImgs;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tvOfferPrice)
    TextView tvOfferPrice;

    /**
     * Row index of this item in the caller's list, read from the intent with a default of 0 and
     * returned unchanged in the result after a price change.
     */
    private int position;
    /**
     * Section buckets filled by dealData; index i matches AppContext.reportStrArray[i], which is
     * also the title addView shows for that section.
     */
    private List<List<FixedPriceDetailBean.ReportListBean>> list = new ArrayList<>();
    private String imgurl;
    private String otherimgurl;
    private boolean isUserCertified;
    private MatchPriceBean matchPriceBean;
    @BindView(R.id.tv_level)
    TextView tvLevel;

    /**
     * Gallery entries kept in step: index k of the three lists holds one URL, its caption and its
     * level text. The main photo comes first, then the extra photos, then each report entry's
     * images and videos in the order addView builds them. Entries are only ever appended.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();
    private ArrayList<String> imgAccNameList = new ArrayList<>();
    private ArrayList<String> imgLevelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind needs the layout set first, and init then uses the bound views.
        setContentView(R.layout.activity_pack_report);
        ButterKnife.bind(this);
        init();
        // Certification is read here and read again in onResume.
        isUserCertified = isUserCertified();
        // getData and addBuried both read matchPriceBean, so init must run before them.
        getData();
        addBuried(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the flag on each return to the screen, so the offer button checks the current
        // certification state.
        isUserCertified = isUserCertified();
    }

    private void init(){
        tvTitle.setText("验货报告");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("等级说明");
        tvRight.setTextColor(getResources().getColor(R.color.blue));

        Intent intent = getIntent();
        // The bean must be present in the intent, because the price label, both requests and the
        // tracking call all read it.
        matchPriceBean = (MatchPriceBean) intent.getSerializableExtra("matchPriceBean");
        position = intent.getIntExtra("position",0);
        // Example: a price of 1200 shows as "¥1200起".
        tvPrice.setText("¥"+matchPriceBean.getPrice() +"起");

        line.setVisibility(View.VISIBLE);
        tvPrice.setVisibility(View.VISIBLE);

        // Sets the button to bid or change-price, based on the price the user has already offered,
        // if any.
        changeTvOfferStatus(matchPriceBean.getUserprice());

    }

    private void getData(){
        // The dialog is dismissed in all three handler callbacks below.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", matchPriceBean.getPackid());
        requestMap.put("goodsid",matchPriceBean.getGoodsid());
        GoomaHttpApi.httpRequest(this, URLs.GET_BIDDING_MATCHUP_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<MatchDetailBean> responseData = ProcessNetData.disposeMatchDetailData(MatchReportActivity.this, resultStr);
                // The page is filled only when errcode is zero; otherwise, or when datainfo is
                // null, the header keeps what init set.
                if (responseData.getErrcode() == 0){
                    MatchDetailBean mDetailBean = responseData.getDatainfo();
                    if (mDetailBean != null){

                        //level
                        tvLevel.setText(mDetailBean.getLevelcode());

                        //name
                        tvName.setText(mDetailBean.getModelname());

                        //spec
                        String skuName = mDetailBean.getSkuname();
                        // Commas in the spec string become two spaces, so "128G,Black" shows as
                        // "128G  Black".
                        if (!StringUtils.isNullOrEmpty(skuName)){
                            skuName = skuName.replace(",","  ");
                            tvDesc.setText(skuName);
                        }else {
                            tvDesc.setText("");
                        }

                        //report 不要了
                        llReport.setVisibility(View.GONE);

                        //img
                        imgurl = mDetailBean.getImgurl();
                        otherimgurl = mDetailBean.getOtherimgurl();
                        // Runs before dealData so the main and extra photos take the first gallery
                        // indices, ahead of the report images added in addView.
                        addPhoneAndAdditionalImgsUrl();

                        List<FixedPriceDetailBean.ReportListBean> reportlist = mDetailBean.getReportlist();

                        dealData(reportlist);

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
     * Sorts report entries into one bucket per reportStrArray entry. Classnames matching none of
     * the first four go to bucket 4, so reportStrArray needs at least five entries. A null
     * reportlist adds nothing. Buckets are appended to the list and never cleared.
     */
    private void dealData(List<FixedPriceDetailBean.ReportListBean> reportlist){
        for (int i = 0; i<AppContext.reportStrArray.length;i++){
            List<FixedPriceDetailBean.ReportListBean> listBeans = new ArrayList<>();
            list.add(listBeans);
        }
        // A null report list counts as empty, so only the empty buckets are added and addView
        // shows no section.
        int size = reportlist == null ? 0 : reportlist.size();
        for (int i = 0; i<size; i++){
            FixedPriceDetailBean.ReportListBean reportBean = reportlist.get(i);
            String className = reportBean.getClassname();
            // equals is called on the array constants, so a null classname matches none of them
            // and falls through to bucket 4.
            if (AppContext.reportStrArray[0].equals(className)){
                list.get(0).add(reportBean);
            }else if (AppContext.reportStrArray[1].equals(className)){
                list.get(1).add(reportBean);
            }else if (AppContext.reportStrArray[2].equals(className)){
                list.get(2).add(reportBean);
            }else if (AppContext.reportStrArray[3].equals(className)){
                list.get(3).add(reportBean);
            }else {
                list.get(4).add(reportBean);
            }
        }
        addView();
    }

    private void addView() {
        // Empty buckets are skipped, so a section appears only when at least one entry was sorted
        // into it.
        int size = list.size();
        for (int i = 0;i<size;i++){
            List<FixedPriceDetailBean.ReportListBean> listBeans = list.get(i);
            int size1 = listBeans.size();
            if (size1 > 0) {
                //先放一个container在页面上
                View contentView = LayoutInflater.from(this).inflate(R.layout.include_buyer_goods_report_item, null ,false);
                // This local tvTitle shadows the activity's title field, so only the inflated
                // section's title is set here.
                TextView tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
                FlexboxLayout flexboxlayout = (FlexboxLayout) contentView.findViewById(R.id.flexboxlayout);

                // Section i takes its title from the same reportStrArray entry that was used to
                // sort entries into it.
                tvTitle.setText(AppContext.reportStrArray[i]);
                // Insertion counters: abnormal and unchecked cells are inserted near the top of
                // the grid instead of appended.
                int abnormalCount = 0;//异常数量
                int uncheckedCount = 0;//未知数量
                for (int j = 0;j<size1;j++){
                    View view = LayoutInflater.from(this).inflate(R.layout.goods_report_item, null, false);
                    ImageView iv = (ImageView) view.findViewById(R.id.iv);
                    TextView tvName = (TextView) view.findViewById(R.id.tvName);

                    ImageView ivImg = (ImageView) view.findViewById(R.id.ivImg);
                    ImageView ivVideoImg = (ImageView) view.findViewById(R.id.ivVideoImg);

                    final FixedPriceDetailBean.ReportListBean reportListBean = listBeans.get(j);
                    //照片
                    String imgurlStrs = reportListBean.getImgurl();
                    final String accName = reportListBean.getAccname();
                    final String salelevelname = reportListBean.getLevelname();

                    if (!StringUtils.isNullOrEmpty(imgurlStrs)){

                        // TextUtils.split keeps empty pieces, which the check below drops, so
                        // "a,,b" adds two gallery entries.
                        String[] split = TextUtils.split(imgurlStrs, ",");
                        for (int k = 0; k < split.length; k++) {
                            String itemUrl = split[k];
                            if (!StringUtils.isNullOrEmpty(itemUrl)){

                                imgUrlList.add(itemUrl);
                                imgAccNameList.add(accName);
                                imgLevelList.add(salelevelname);
                            }

                        }
                        ivImg.setVisibility(View.VISIBLE);

                        // Opens the gallery at the first index whose caption equals this entry's
                        // accname; this entry's images were added under that caption just above.
                        ivImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //打开图片联合浏览页面
                                UIHelper.goJointScanImgActy(MatchReportActivity.this, imgUrlList,
                                        imgAccNameList, imgLevelList, imgAccNameList.indexOf(accName));
                            }
                        });


                    }else {
                        ivImg.setVisibility(View.GONE);
                    }

                    // Video entries are appended after this entry's images, so they follow those
                    // images in the gallery.
                    showOrHideVideoIcon(ivVideoImg,reportListBean.getVideourl(),accName,salelevelname);

                    tvName.setText(salelevelname);

                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
                            FlexboxLayout.LayoutParams.WRAP_CONTENT);

                    // Two cells fit per row: on a 1080-pixel screen where 15 dp is 45 pixels, each
                    // cell is 540 - 45 = 495 pixels wide.
                    layoutParams.width = AppContext.screenWidth / 2 - DensityUtil.dp2px(15);
                    view.setLayoutParams(layoutParams);

                    int isFault = reportListBean.getIsfault();
                    // Normal cells (0) are appended, abnormal cells (1) are inserted at
                    // abnormalCount, and any other value is treated as unchecked and inserted at
                    // uncheckedCount. Both counts index from the start of the grid. Example:
                    // abnormal A1, unchecked U1, abnormal A2, normal N1 give A1, then U1 A1, then
                    // U1 A2 A1, then U1 A2 A1 N1.
                    if (isFault == 0){//正常
                        iv.setImageResource(R.mipmap.wpxq_icon_normal);
                        flexboxlayout.addView(view);
                    }else if (1 == isFault){//异常
                        iv.setImageResource(R.mipmap.wpxq_icon_abnormal);
                        flexboxlayout.addView(view,abnormalCount);
                        abnormalCount++;
                    }else {//未检测
                        iv.setImageResource(R.mipmap.wpxq_icon_uncheck);
                        flexboxlayout.addView(view,uncheckedCount);
                        uncheckedCount++;
                    }

                }

                // Sections are added in reportStrArray order, below whatever llContent already
                // holds.
                llContent.addView(contentView);

            }
        }
    }


    private void addPhoneAndAdditionalImgsUrl(){

        // The photo button is shown when either a main image or at least one extra image exists.
        boolean isShowMainImg = false;
        //因为图片和另一个图片要连续浏览，所以在这里合并到一个参数，再拆分

        if (!StringUtils.isNullOrEmpty(imgurl)){
            isShowMainImg = true;
            imgUrlList.add(imgurl);
            imgAccNameList.add("物品主图");
            imgLevelList.add("");
        }

        // The extra images are split on commas and every piece is added with the same caption, so
        // they follow the main image in one continuous gallery.
        if (!StringUtils.isNullOrEmpty(otherimgurl)){
            isShowMainImg = true;
            //分割开 逗号
            String[] otherImgArray = otherimgurl.split(",");

            for (int i = 0; i<otherImgArray.length;i++){
                imgUrlList.add(otherImgArray[i]);
                imgAccNameList.add("补充说明（选拍）");
                imgLevelList.add("");
            }
        }

        ivPhoneImgs.setVisibility(isShowMainImg ? View.VISIBLE:View.GONE);

    }

    /**
     * A null or empty price, or "0", means no offer yet and gives the yellow "出价" button. Any
     * other value, such as "1500", gives the blue "改价" button.
     */
    private void changeTvOfferStatus(String userprice){
        //tvOfferPrice Shape 初始化是黄色-出价
        if (StringUtils.isNullOrEmpty(userprice)||"0".equals(userprice)){
            tvOfferPrice.setBackgroundResource(R.drawable.shape_circle_yellow);
            tvOfferPrice.setText("出价");
        }else {//改价
            tvOfferPrice.setBackgroundResource(R.drawable.shape_circle_blue);
            tvOfferPrice.setText("改价");
        }
        //显示
        tvOfferPrice.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.backRl, R.id.ivPhoneImgs,R.id.tvOfferPrice,R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivPhoneImgs:
                // Index 0 is the first gallery entry: the main image if there is one, otherwise
                // the first extra image.
                UIHelper.goJointScanImgActy(MatchReportActivity.this, imgUrlList,
                        imgAccNameList, imgLevelList, 0);
                break;
            case R.id.tvOfferPrice:
                // Uncertified users get the sign-contract dialog. Certified users who still need
                // to re-sign get that dialog with its type, and only the rest reach the price
                // window.
                if (isUserCertified){
                    if (isNeedReContract()){
                        showReContractDialog(getReContractDialogType());
                    }else {
                        showChangePriceWindow(view);
                    }
                }else {
                    showSignContractDialog();
                }
                break;
            case R.id.tvRight:
                //等级说明-web
                Bundle bundle = new Bundle();
                bundle.putString("title", "等级说明");
                // The help page URL depends on the item's category; getTypeUrl picks it.
                bundle.putString("url", getTypeUrl());
                UIHelper.goBannerWebActy(this, bundle);
                break;
        }
    }

    private void showChangePriceWindow(View view) {
        ChangePriceWindowUtil priceWindow = new ChangePriceWindowUtil();
        priceWindow.setWindowListener(this);
        // The window is given matchPriceBean, which requestChangePrice updates after success, so a
        // later window gets the bean with the new userprice.
        priceWindow.showMatchChangePriceWindow(this, view,matchPriceBean);
    }

    @Override
    public void closeWindow() {

    }

    @Override
    public void confirmWindow(String goodsid, String inputPrice, String inputCount) {
        // Only goodsid and price are sent; the count from the window is not part of the request.
        requestChangePrice(goodsid,inputPrice);
    }

    @Override
    public void confirmWindow2(String goodLevelId, String inputPrice, String inputCount, String selectLabels) {

    }


    //改价接口
    private void requestChangePrice(String goodsid, final String price){
        // requestMap and pressDialogFragment are inherited fields shared by every request in this
        // class, and each request replaces them.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", matchPriceBean.getPackid());
        requestMap.put("goodsid",goodsid);
        requestMap.put("price",price);
        GoomaHttpApi.httpRequest(this, URLs.BIDDING_MATCHUP_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(MatchReportActivity.this, resultStr);
                if (responseData.getErrcode() == 0){
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    Intent data = new Intent();
                    data.putExtra("position", position);
                    // The new price is stored in the bean and drives the button, which now reads
                    // "改价".
                    matchPriceBean.setUserprice(price);
                    changeTvOfferStatus(price);

                    // The result is set only after a successful change. The screen stays open, and
                    // the caller receives the position once this activity finishes.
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

    //添加埋点
    public void addBuried(int ishistory) {
        // Sends one tracking event: the event name, packid as outid, and a JSON content string
        // with goodsid, a fixed itemid of 0 and the ishistory flag (0 when called from onCreate).
        requestMap = new TreeMap<>();
        requestMap.put("name", "撮合场次-浏览验机报告");
        JSONObject object = new JSONObject();
        try {
            object.put("goodsid",matchPriceBean.getGoodsid());
            object.put("itemid",0);
            object.put("ishistory",ishistory);
        } catch (JSONException e) {
            // On a JSON error the event is still sent with whatever fields were already added.
            e.printStackTrace();
        }

        requestMap.put("outid", matchPriceBean.getPackid());

        requestMap.put("content", object.toString());
        // Both callbacks are empty, so the outcome of the event does not affect the screen.
        GoomaHttpApi.httpRequest(this, URLs.ADD_BURIED, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {

            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    private String getTypeUrl(){
        String url = "";
        // Categories 0, 1 and 2 each get their own H5 page. Categories 3 to 7 and 9 share one
        // article, and 10 to 12 share another. Any other category, such as 8, returns an empty
        // URL.
        switch (matchPriceBean.getCategoryid()){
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
            case 7:
            case 5:
            case 6:
            case 9:
                url = "https://mp.weixin.qq.com/s/QDywCAoBjQJuPv89s309ug";
                break;
            case 11:
            case 12:
            case 10:
                url = "https://mp.weixin.qq.com/s/LLQVE_WoDXyinhh3_TZcXg";
                break;
        }
        return url;
    }

    /**
     * 显示或者隐藏视频图标，并且完成加入视频链接
     * @param ivVideoDetail
     * @param videoUrls
     * @param accName
     * @param salelevelname
     */
    private void showOrHideVideoIcon(ImageView ivVideoDetail, String videoUrls,String accName,String salelevelname) {
        // Hides the video icon when the entry has no video URLs. Otherwise each non-empty piece is
        // added to the gallery with a "视频" prefix, which marks it as a video.
        if (StringUtils.isNullOrEmpty(videoUrls)) {
            ivVideoDetail.setVisibility(View.GONE);
        }else {
            //显示视频图标
            ivVideoDetail.setVisibility(View.VISIBLE);
            String[] videoArray = TextUtils.split(videoUrls, ",");
            String firstVideoUrlImgs = "";
            for (int k = 0; k < videoArray.length; k++) {
                String itemUrl = videoArray[k];
                if (!StringUtils.isNullOrEmpty(itemUrl)){
                    // Keeps the first non-empty prefixed URL, so "v1,v2" gives "视频v1".
                    firstVideoUrlImgs = StringUtils.isNullOrEmpty(firstVideoUrlImgs) ? "视频"+itemUrl : firstVideoUrlImgs;
                    imgUrlList.add("视频"+itemUrl);
                    imgAccNameList.add(accName);
                    imgLevelList.add(salelevelname);
                }

            }
            // Looked up once per entry, so the icon opens the gallery at this entry's first video.
            final int position = imgUrlList.indexOf(firstVideoUrlImgs);
            ivVideoDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //打开图片联合浏览页面
                    UIHelper.goJointScanImgActy(MatchReportActivity.this, imgUrlList,
                            imgAccNameList, imgLevelList, position);
                }
            });
        }
    }
}
