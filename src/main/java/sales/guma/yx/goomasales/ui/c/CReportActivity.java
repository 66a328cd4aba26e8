/*
 * Displays the inspection report for one quoted item and lets the user place or change a price on
 * it. The MatchPriceBean comes from the launching intent and drives every request. When the report
 * detail loads, the code fills the header texts, collects image URLs into three parallel lists,
 * sorts report entries into sections and then builds the banner. The offer button starts a chain:
 * a certification check, a re-contract check, a margin-status query, and then either the price
 * window or a margin bill, a balance check and a payment. Every request rebuilds the inherited
 * requestMap and, except the balance and event calls, shows the inherited pressDialogFragment
 * while it runs.
 */
package sales.guma.yx.goomasales.ui.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BillInfo;
import sales.guma.yx.goomasales.bean.FixedPriceDetailBean;
import sales.guma.yx.goomasales.bean.MatchDetailBean;
import sales.guma.yx.goomasales.bean.MatchPriceBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 验货报告页面
 */

public class CReportActivity extends BaseActivity implements ChangePriceWindowUtil.ChangePriceWindowListener {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.llReport)
    LinearLayout llReport;
    @BindView(R.id.tvReport)
    TextView tvReport;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.ivPhoneImgs)
    ImageView ivPhoneImgs;
    @BindView(R.id.tvRate)
    TextView tvRate;
    @BindView(R.id.tvAfterSaleNum)
    TextView tvAfterSaleNum;
    @BindView(R.id.tvNormalPack)
    TextView tvNormalPack;
    @BindView(R.id.tvOfferPrice)
    TextView tvOfferPrice;
    @BindView(R.id.tvPriceHint)
    TextView tvPriceHint;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    private BillInfo mBillInfo;
    private MatchPriceBean matchPriceBean;//报价数据 bean
    /**
     * Row index from the caller. It is returned in the result intent after a successful quote, -1
     * hides both the offer and pack buttons, and 0 is used when the extra is absent.
     */
    private int position;

    /**
     * Parallel image lists: entry k of imgUrlList is shown with name k of imgAccNameList and level
     * k of imgLevelList in the image viewer, so every add appends to all three together. Main and
     * supplementary images come first, then report item images in section order.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();
    private ArrayList<String> imgAccNameList = new ArrayList<>();
    private ArrayList<String> imgLevelList = new ArrayList<>();
    private String imgurl;
    private String otherimgurl;
    /**
     * One bucket of report entries per AppContext.reportStrArray entry, filled by dealData and
     * rendered by addView in the same index order.
     */
    private List<List<FixedPriceDetailBean.ReportListBean>> list = new ArrayList<>();
    /**
     * Kept as a field so the popup's own click listeners can dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Certification flag that gates the offer button; it is read in onCreate and refreshed in
     * onResume.
     */
    private boolean isUserCertified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c_report);
        // Views must be bound before init, which writes to them at once.
        ButterKnife.bind(this);
        // init has to run before getData and addBuried because both read matchPriceBean, which
        // init takes from the intent.
        init();

        isUserCertified = isUserCertified();

        getData();

        // Logs a report-view event with ishistory 0; its response is ignored.
        addBuried(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so a certification finished on another screen applies without
        // recreating this page.
        isUserCertified = isUserCertified();
    }

    /**
     * 初始化
     */
    private void init() {
        tvTitle.setText("验货报告");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("等级说明");
        tvRight.setTextColor(getResources().getColor(R.color.blue));
        //接收传递过来的信息
        Intent intent = getIntent();
        //报价数据
        matchPriceBean = (MatchPriceBean) intent.getSerializableExtra("matchPriceBean");
        position = intent.getIntExtra("position", 0);
        // The intent must carry a matchPriceBean extra, since this line dereferences it. The price
        // text set here is hidden two lines below until the detail response asks to show it.
        tvPrice.setText("¥" + matchPriceBean.getPrice() + "起");
        line.setVisibility(View.VISIBLE);
        tvPrice.setVisibility(View.GONE);
        // Sets the offer button state from the quote already on the bean, before any network data
        // arrives.
        changeTvOfferStatus(matchPriceBean.getUserprice());
        banner.setOnBannerListener(new OnBannerListener() {
            // The banner is given imgUrlList itself, so its page index equals the list index and
            // the viewer opens on the tapped image.
            @Override
            public void OnBannerClick(int position) {
                //点击轮播图打开图片浏览
                UIHelper.goJointScanImgActy(CReportActivity.this, imgUrlList, imgAccNameList, imgLevelList, position);
            }
        });


    }

    //获取验货报告详情
    private void getData() {
        // Progress is dismissed in each of the three callbacks below.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        // The report is looked up by pack id and goods id taken from the quote bean.
        requestMap.put("packid", matchPriceBean.getPackid());
        requestMap.put("goodsid", matchPriceBean.getGoodsid());
        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP_REPORT_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<MatchDetailBean> responseData = ProcessNetData.
                        disposeMatchDetailData(CReportActivity.this, resultStr);
                // A nonzero errcode or a null detail leaves only the texts set in init; the
                // progress dialog is already gone by then.
                if (responseData.getErrcode() == 0) {
                    //验货报告详情
                    MatchDetailBean mDetailBean = responseData.getDatainfo();
                    if (mDetailBean != null) {
                        tvLevel.setText(mDetailBean.getLevelcode());
                        tvName.setText(mDetailBean.getModelname());
                        // The counts are wrapped in font tags and rendered through Html.fromHtml,
                        // so only the numbers appear in the accent color.
                        tvTotalNum.setText(Html.fromHtml("近30天销售量：<font color='#D5B56A'>" + mDetailBean.getSale30number() + "台</font>"));
                        tvAfterSaleNum.setText(Html.fromHtml("售后量：<font color='#D5B56A'>" + mDetailBean.getReturnnumber() + "台</font>"));
                        tvRate.setText(Html.fromHtml("售后率：<font color='#D5B56A'>" + mDetailBean.getReturnrate() + "</font>"));
                        String skuName = mDetailBean.getSkuname();
                        if (!StringUtils.isNullOrEmpty(skuName)) {
                            // Commas in the SKU name become double spaces, for example
                            // "128G,Black" shows as "128G  Black".
                            skuName = skuName.replace(",", "  ");
                            tvDesc.setText(skuName);
                        } else {
                            tvDesc.setText("");
                        }
                        // The report link area is hidden whatever the response holds.
                        llReport.setVisibility(View.GONE);
                        String startPrice = mDetailBean.getPrice();
                        mDetailBean.getReferenceprice();
                        // showprice 1 shows the hint and the detail price, replacing the starting
                        // price set in init; any other value hides both.
                        if (mDetailBean.getShowprice() == 1) {
                            tvPriceHint.setVisibility(View.VISIBLE);
                            tvPrice.setVisibility(View.VISIBLE);
                            tvPrice.setText("¥" + startPrice);
                        } else {
                            tvPriceHint.setVisibility(View.GONE);
                            tvPrice.setVisibility(View.GONE);
                        }
                        imgurl = mDetailBean.getImgurl();
                        otherimgurl = mDetailBean.getOtherimgurl();
                        List<FixedPriceDetailBean.ReportListBean> reportlist = mDetailBean.getReportlist();
                        // Main and supplementary images are added before dealData appends item
                        // images, so they take the first indexes; this is why ivPhoneImgs opens
                        // the viewer at index 0.
                        addPhoneAndAdditionalImgsUrl();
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

    private void dealData(List<FixedPriceDetailBean.ReportListBean> reportlist) {
        // One empty bucket is created per category name before any entry is sorted.
        for (int i = 0; i < AppContext.reportStrArray.length; i++) {
            List<FixedPriceDetailBean.ReportListBean> listBeans = new ArrayList<>();
            list.add(listBeans);
        }
        int size = reportlist.size();
        for (int i = 0; i < size; i++) {
            FixedPriceDetailBean.ReportListBean reportBean = reportlist.get(i);
            String className = reportBean.getClassname();
            // Entries are routed by exact class name, for example a classname equal to
            // reportStrArray[2] goes into bucket 2.
            if (AppContext.reportStrArray[0].equals(className)) {
                list.get(0).add(reportBean);
            } else if (AppContext.reportStrArray[1].equals(className)) {
                list.get(1).add(reportBean);
            } else if (AppContext.reportStrArray[2].equals(className)) {
                list.get(2).add(reportBean);
            } else if (AppContext.reportStrArray[3].equals(className)) {
                list.get(3).add(reportBean);
            } else {
                // Anything that matches none of the first four names, including a null classname,
                // lands in bucket 4, so reportStrArray needs at least five entries.
                list.get(4).add(reportBean);
            }
        }
        // Sections are built only after every entry has been sorted into its bucket.
        addView();
    }

    private void addView() {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            List<FixedPriceDetailBean.ReportListBean> listBeans = list.get(i);
            int size1 = listBeans.size();
            int abnormalCount = 0;
            // An empty bucket produces no section at all.
            if (size1 > 0) {
                View contentView = LayoutInflater.from(this).inflate(R.layout.include_buyer_goods_report_item, null, false);
                TextView tvTitle = contentView.findViewById(R.id.tvTitle);
                FlexboxLayout flexboxlayout = contentView.findViewById(R.id.flexboxlayout);
                // The section title comes from the category array at the same index as the bucket.
                tvTitle.setText(AppContext.reportStrArray[i]);
                for (int j = 0; j < size1; j++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.goods_report_item, null, false);
                    ImageView iv = view.findViewById(R.id.iv);
                    TextView tvName = view.findViewById(R.id.tvName);
                    ImageView ivImg = view.findViewById(R.id.ivImg);
                    //getIsfault: 0 正常; 其他 异常
                    FixedPriceDetailBean.ReportListBean reportListBean = listBeans.get(j);
                    final String imgurlStrs = reportListBean.getImgurl();
                    final String accName = reportListBean.getAccname();
                    final String salelevelname = reportListBean.getLevelname();
                    if (!StringUtils.isNullOrEmpty(imgurlStrs)) {
                        // The item's URLs are comma separated and empty pieces are skipped, so
                        // "a,,b" adds two images, both labeled with this item's accname and
                        // levelname.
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
                        // indexOf returns the first index whose name equals accName. For example,
                        // with the main image at 0, two supplementary images at 1 and 2 and this
                        // item's images at 3 and 4, the viewer opens at 3. Items sharing a name
                        // open at the first of them.
                        ivImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.goJointScanImgActy(CReportActivity.this, imgUrlList, imgAccNameList, imgLevelList, imgAccNameList.indexOf(accName));
                            }
                        });
                    } else {
                        ivImg.setVisibility(View.GONE);
                    }
                    // The label shows the level name, not the item name.
                    tvName.setText(salelevelname);
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                    // Two cards per row: with a screen width of 1080 and dp2px(15) returning 45,
                    // each card is 540 - 45 = 495 pixels wide.
                    layoutParams.width = AppContext.screenWidth / 2 - DensityUtil.dp2px(15);
                    view.setLayoutParams(layoutParams);
                    // isfault 0 marks a normal entry, which is appended at the end; any other
                    // value is treated as abnormal.
                    if (reportListBean.getIsfault() == 0) {
                        iv.setImageResource(R.mipmap.wpxq_icon_normal);
                        flexboxlayout.addView(view);
                    } else {
                        iv.setImageResource(R.mipmap.wpxq_icon_abnormal);
                        // Abnormal items are inserted at index abnormalCount and normal ones
                        // appended, so every abnormal item comes first in its original order. For
                        // example, arrivals N1, A1, N2, A2 end up as A1, A2, N1, N2.
                        flexboxlayout.addView(view, abnormalCount);
                        abnormalCount++;
                    }
                }
                // Sections are added to llContent in bucket order, matching the category array.
                llContent.addView(contentView);
            }
        }
        // Here the banner holds the main, supplementary and report item images. Without any, it
        // stays hidden.
        int size1 = imgUrlList.size();
        if (size1 > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The banner height equals the screen width, so it is square at full width.
            params.height = AppContext.screenWidth;
            banner.setLayoutParams(params);
            banner.setVisibility(View.VISIBLE);
            banner.setBannerStyle(2);
            banner.setImageLoader(new GlideImageLoader());
            banner.setImages(imgUrlList);
            // Pages advance every 5000 ms, that is every five seconds.
            banner.setDelayTime(5000);
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    private void addPhoneAndAdditionalImgsUrl() {
        boolean isShowMainImg = false;
        // The main image gets a fixed display name and an empty level.
        if (!StringUtils.isNullOrEmpty(imgurl)) {
            imgUrlList.add(imgurl);
            imgAccNameList.add("物品主图");
            imgLevelList.add("");
            isShowMainImg = true;
        }
        if (!StringUtils.isNullOrEmpty(otherimgurl)) {
            isShowMainImg = true;
            // Each comma-separated piece becomes one image labeled as a supplementary photo with
            // an empty level.
            String[] otherImgArray = otherimgurl.split(",");
            for (int i = 0; i < otherImgArray.length; i++) {
                imgUrlList.add(otherImgArray[i]);
                imgAccNameList.add("补充说明（选拍）");
                imgLevelList.add("");
            }
        }
        // The photo button shows when either the main or the supplementary URL was present.
        ivPhoneImgs.setVisibility(isShowMainImg ? View.VISIBLE : View.GONE);
    }

    private void changeTvOfferStatus(String userprice) {
        if (position == -1) {
            tvOfferPrice.setVisibility(View.GONE);
            tvNormalPack.setVisibility(View.GONE);
        } else {
            tvOfferPrice.setVisibility(View.VISIBLE);
            tvNormalPack.setVisibility(View.VISIBLE);
            // An empty userprice or "0" gives the bid label; any other value, such as "1200",
            // means a quote exists and gives the change-price label.
            if (!StringUtils.isNullOrEmpty(userprice) && !"0".equals(userprice)) {
                tvOfferPrice.setText("改价");
            } else {
                tvOfferPrice.setText("出价");
            }
        }
    }

    @OnClick({R.id.backRl, R.id.tvRight, R.id.ivPhoneImgs, R.id.tvNormalPack, R.id.tvOfferPrice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvRight:
                Bundle bundle = new Bundle();
                bundle.putString("title", "等级说明");
                // The explanation page URL depends on the item category; see getTypeUrl.
                bundle.putString("url", getTypeUrl());
                UIHelper.goBannerWebActy(this, bundle);
                break;
            case R.id.ivPhoneImgs:
                // Index 0 is the main image when one exists, otherwise the first supplementary
                // image.
                UIHelper.goJointScanImgActy(CReportActivity.this, imgUrlList, imgAccNameList, imgLevelList, 0);
                break;
            case R.id.tvNormalPack:
                UIHelper.goCRecordActy(this);
                break;
            case R.id.tvOfferPrice:
                // Certification is read in onCreate and onResume. After that, re-contract and margin
                // checks must pass, in that order, before the price window can open.
                if (isUserCertified) {
                    if (isNeedReContract()) {
                        showReContractDialog(getReContractDialogType());
                        return;
                    }
                    // The tapped view is passed on as the anchor for the price window.
                    checkOpendCshop(matchPriceBean, view);
                } else {
                    // An uncertified user sees the sign-contract dialog, and no request is sent.
                    showSignContractDialog();
                }
                break;
        }
    }

    private void showChangePriceWindow(View view) {
        // A fresh window helper is created on each tap, with this activity as the listener that
        // receives the confirmed input.
        ChangePriceWindowUtil priceWindow = new ChangePriceWindowUtil();
        priceWindow.setWindowListener(this);
        priceWindow.showCPackChangePriceWindow(this, view, matchPriceBean);
    }

    @Override
    public void closeWindow() {

    }

    @Override
    public void confirmWindow(String goodsid, String inputPrice, String inputCount) {
        // Only the goods id and price are submitted; the count from the window is not used.
        requestChangePrice(goodsid, inputPrice);
    }

    @Override
    public void confirmWindow2(String goodLevelId, String inputPrice, String inputCount, String selectLabels) {

    }


    //提交报价
    private void requestChangePrice(final String goodsid, final String price) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", matchPriceBean.getPackid());
        requestMap.put("goodsid", goodsid);
        requestMap.put("price", price);
        GoomaHttpApi.httpRequest(this, URLs.SUBMIT_SHOP_QUOTE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(CReportActivity.this, resultStr);
                // On success, the server message is shown as a toast and userprice is updated so
                // the label flips to change price, for example after quoting "800". RESULT_OK
                // carries position back to the caller, and the page stays open.
                if (responseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    Intent data = new Intent();
                    data.putExtra("position", position);
                    matchPriceBean.setUserprice(price);
                    changeTvOfferStatus(price);
                    setResult(Activity.RESULT_OK, data);
                }
            }

            @Override
            public void doFailure(String msg) {
                // A failed quote only shows the message; the bean and label stay unchanged.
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
     * 埋点
     *
     * @param ishistory 0--正常，1--历史报告
     */
    public void addBuried(int ishistory) {
        requestMap = new TreeMap<>();
        requestMap.put("name", "C端直供场次-浏览验机报告");
        JSONObject object = new JSONObject();
        // The JSON body holds the goods id, a fixed itemid of 0 and the history flag. A
        // JSONException is only printed, and the request is still sent.
        try {
            object.put("goodsid", matchPriceBean.getGoodsid());
            object.put("itemid", 0);
            object.put("ishistory", ishistory);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // outid carries the pack id, and content carries the JSON text.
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
     * 根据品类获取等级说明的链接
     */
    private String getTypeUrl() {
        String url = "";
        // Categories 0, 1 and 2 map to tags 3, 4 and 5, so category 1 gives tag=4. Categories 3 to
        // 7 and 9 share one fixed page, and 10 to 12 share another. Any other value, such as 8,
        // returns an empty string.
        switch (matchPriceBean.getCategoryid()) {
            case 0:
                url = URLs.h5BaseUrl3 + "/Home/wxjump?tag=" + 3;
                break;
            case 1:
                url = URLs.h5BaseUrl3 + "/Home/wxjump?tag=" + 4;
                break;
            case 2:
                url = URLs.h5BaseUrl3 + "/Home/wxjump?tag=" + 5;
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
     * 检查是否开通了c端直供
     */
    private void checkOpendCshop(final MatchPriceBean matchPriceBean, final View view) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        // usertype "1" is sent with the margin-status query.
        requestMap.put("usertype", "1");
        GoomaHttpApi.httpRequest(CReportActivity.this, URLs.GET_SHOP_ITEM_MARGIN, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keyArray = new String[]{"ispay", "isbuy"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(CReportActivity.this, resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                // A null or empty map does nothing beyond dismissing the progress dialog.
                if (map != null && map.size() > 0) {
                    // isbuy is checked first, and a value other than "1" shows the c_hint message.
                    // Only then does ispay "1" open the price window; otherwise the open-service
                    // dialog appears. For example, isbuy "1" with ispay "0" leads to showCDialog.
                    if ("1".equals(map.get(keyArray[1]))) {
                        if ("1".equals(map.get(keyArray[0]))) { //已开通
                            showChangePriceWindow(view);
                        } else {
                            showCDialog(); //未开通
                        }
                    } else {
                        showCommonMsgDialog(getString(R.string.c_hint), "我知道了");
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                // A failure only dismisses the progress dialog and shows no message.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 开通直供购买功能提示框
     */
    private void showCDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("精选C端好货售后无忧，等您来采。");
        // Content text is left aligned because it can wrap across lines.
        dialogSureCancel.getTvContent().setGravity(Gravity.LEFT);
        dialogSureCancel.setTvTitle("开通直供购买功能");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                // Confirming dismisses the dialog, then submits the margin bill; cancel only
                // closes it.
                submitMagin();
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
     * 提交保证金
     */
    private void submitMagin() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("usertype", "1");
        GoomaHttpApi.httpRequest(this, URLs.SUBMIT_SHOP_ITEM_MARGIN, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<BillInfo> responseData = ProcessNetData.processBillInfo(CReportActivity.this, resultStr);
                // The bill is kept in mBillInfo for getBalance, the payment popup and pay, and the
                // balance is fetched only when a bill came back.
                mBillInfo = responseData.getDatainfo();
                if (mBillInfo != null) {
                    getBalance();
                }
                // Progress is dismissed after getBalance is started, because getBalance shows no
                // dialog of its own.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(CReportActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    //用户余额
    private String balance = "0";

    /**
     * 获取用户余额
     */
    private void getBalance() {
        // The balance request carries no parameters.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_BALANCE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(CReportActivity.this, resultStr, new String[]{"blance"});
                if (responseData.getErrcode() == 0) {
                    HashMap<String, String> map = responseData.getDatainfo();
                    // The key is read as "blance", exactly the name passed to processHashMap
                    // above.
                    if (map != null && map.containsKey("blance")) {
                        balance = map.get("blance");
                        if (StringUtils.isNullOrEmpty(balance)) {
                            balance = "0";
                        }
                        // An empty balance counts as 0. Both strings are parsed as doubles, so a
                        // non-numeric balance or amount throws here.
                        double allMoney = Double.parseDouble(balance);
                        double payMoney = Double.parseDouble(mBillInfo.getAmount());
                        // Equal amounts count as enough. For example, a balance of 50 against a
                        // margin of 100 opens the recharge dialog, while 100 against 100 opens the
                        // payment popup.
                        if (allMoney >= payMoney) {
                            showPayPopWindow();
                        } else {
                            showRechargeDialog();
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
            }
        });
    }

    private void showPayPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_pay, null);
        // The popup covers the whole window, and its viewBg area closes it when tapped.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View bg_iv = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = contentView.findViewById(R.id.ivClose);
        TextView tvPay = contentView.findViewById(R.id.tvPay);
        TextView tvPayType = contentView.findViewById(R.id.tvPayType);
        TextView tvOrderType = contentView.findViewById(R.id.tvOrderType);
        TextView tvMoney = contentView.findViewById(R.id.tvMoney);
        tvMoney.setText(mBillInfo.getAmount());
        tvOrderType.setText("保证金");
        // The balance shown is the one stored by getBalance.
        if (!StringUtils.isNullOrEmpty(balance)) {
            tvPayType.setText("我的余额 (¥" + balance + ")");
        }
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the payment request starts.
                popupWindow.dismiss();
                pay();
            }
        });
        bg_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // A transparent background together with the outside-touchable and focusable flags lets
        // outside taps and key events reach the popup, so it can be dismissed.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        /**设置外部可点击*/
        popupWindow.setOutsideTouchable(true);
        /**获取焦点*/
        popupWindow.setFocusable(true);
        // The popup sits at the window bottom; tvOfferPrice only supplies the window to attach to.
        popupWindow.showAtLocation(tvOfferPrice, Gravity.BOTTOM, 0, 0);
    }

    //支付
    private void pay() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        // The bill id comes from mBillInfo, so pay is reachable only after submitMagin returned a
        // bill.
        requestMap.put("billid", mBillInfo.getBillid());
        GoomaHttpApi.httpRequest(CReportActivity.this, URLs.BILL_PAY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(CReportActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    // After a successful payment the publish home screen opens, and this activity
                    // is not finished.
                    UIHelper.goCPublishHomeActy(CReportActivity.this);
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(CReportActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    //充值提示框
    private void showRechargeDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        // The margin amount is appended in red after the not-enough-balance text.
        String hintText = "（保证金¥" + mBillInfo.getAmount() + "）";
        String startText = getResources().getString(R.string.money_not_enough_hint);
        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText(Html.fromHtml(startText + "<font color='#ff003c'>" + hintText + "</font>"));
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("确定");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                // Confirming goes to the recharge screen; the balance is not checked again here.
                UIHelper.goRechargeActy(CReportActivity.this);
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
        // The dialog is shown only after its texts and listeners are set.
        dialogSureCancel.show();
    }

    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The cast holds because the banner is given imgUrlList, which holds only Strings.
            GlideUtils.showImage(context, (String) path, imageView);
        }
    }
}
