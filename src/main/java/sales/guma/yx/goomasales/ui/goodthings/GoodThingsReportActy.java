/*
 * Shows an inspection report for one item, fetched by the pack id and goods-level id passed in the
 * launching Intent. onCreate binds the views, reads those extras in init and calls getData, which
 * posts them to the report endpoint. On success the header is filled and the report rows are
 * handed to setListData, which groups them by class name before addView builds one titled section
 * per non-empty group. addView also fills three parallel image lists, which a tapped row passes to
 * the image viewer, while the title-bar link opens a grade-explanation page chosen by category in
 * getTypeUrl.
 */
package sales.guma.yx.goomasales.ui.goodthings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.GoodThingsReportBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 验货报告
 *
 */
public class GoodThingsReportActy extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tvReport)
    TextView tvReport;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llReport)
    LinearLayout llReport;
    @BindView(R.id.ivPhoneImgs)
    ImageView ivPhoneImgs;
    @BindView(R.id.tvTips)
    TextView tvTips;
    private int mCategoryid;
    /**
     * The three image lists are parallel: every add appends to all three, so index i gives the
     * URL, its accessory name and its grade for the same image.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();
    private ArrayList<String> imgAccNameList = new ArrayList<>();
    private ArrayList<String> imgLevelList = new ArrayList<>();
    /**
     * One bucket of report rows per entry of AppContext.reportStrArray, in the same order, so a
     * bucket's index also selects its section title.
     */
    private List<List<GoodThingsReportBean.ReportlistBean>> list = new ArrayList<>();
    private String mPhoneUrl;
    private String mOtherImgUrl;
    private String mPackId;
    private String mGoodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_things_report);
        ButterKnife.bind(this);
        init();
        // getData needs mPackId and mGoodsId, so it must run after init has read them from the
        // Intent.
        getData();
    }

    private void init() {
        tvTitle.setText("验货报告");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("等级说明");
        tvRight.setTextColor(getResources().getColor(R.color.blue));
        Intent intent = getIntent();
        mPackId = intent.getStringExtra("packId");
        mGoodsId = intent.getStringExtra("goodslevelid");
    }

    private void getData() {
        // The progress dialog is dismissed in each of the three callbacks below, so it closes
        // whether the request succeeds, fails or only ends loading.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", mPackId);
        requestMap.put("goodsId", mGoodsId);
        GoomaHttpApi.httpRequest(this, URLs.GOODTHINGS_REPORT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<GoodThingsReportBean> responseData = ProcessNetData.processGoodThingsReport(resultStr);
                // A non-zero error code leaves the screen unfilled and shows no message; only
                // transport failures reach doFailure's toast.
                if (responseData.getErrcode() == 0) {
                    GoodThingsReportBean intentionReportBean = responseData.model;
                    if (intentionReportBean == null) {
                        return;
                    }
                    tvLevel.setText(intentionReportBean.getLevelcode());
                    tvName.setText(intentionReportBean.getModelname());
                    line.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.GONE);
                    String skuname = intentionReportBean.getSkuname();
                    if (!StringUtils.isNullOrEmpty(skuname)) {
                        // Commas in the SKU name become two spaces for display, e.g. "A,B" shows
                        // as "A  B"; a null or empty name clears the text.
                        skuname = skuname.replace(",", "  ");
                        tvDesc.setText(skuname);
                    } else {
                        tvDesc.setText("");
                    }
                    List<GoodThingsReportBean.ReportlistBean> reportListBeans = intentionReportBean.getReportlist();
                    tabLayout.setVisibility(View.GONE);
                    tvTips.setVisibility(View.GONE);
                    // A null report list would throw when setListData reads its size.
                    setListData(reportListBeans);
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(GoodThingsReportActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void setListData(List<GoodThingsReportBean.ReportlistBean> reportListBeans) {
        // Clearing the image lists and buckets here keeps a repeated load from showing the same
        // rows or images twice.
        imgUrlList.clear();
        imgAccNameList.clear();
        imgLevelList.clear();
        list.clear();
        for (int i = 0; i < AppContext.reportStrArray.length; i++) {
            List<GoodThingsReportBean.ReportlistBean> reportlist = new ArrayList<>();
            list.add(reportlist);
        }
        for (int i = 0; i < reportListBeans.size(); i++) {
            GoodThingsReportBean.ReportlistBean reportlistBean = reportListBeans.get(i);
            String classname = reportlistBean.getClassname();
            // Rows matching the first four titles go to their own bucket; every other class name,
            // including null, falls into bucket 4, so reportStrArray needs at least five entries.
            if (AppContext.reportStrArray[0].equals(classname)) {
                list.get(0).add(reportlistBean);
            } else if (AppContext.reportStrArray[1].equals(classname)) {
                list.get(1).add(reportlistBean);
            } else if (AppContext.reportStrArray[2].equals(classname)) {
                list.get(2).add(reportlistBean);
            } else if (AppContext.reportStrArray[3].equals(classname)) {
                list.get(3).add(reportlistBean);
            } else {
                list.get(4).add(reportlistBean);
            }
        }
        addView();
    }

    private void addPhoneAndAdditionalImgsUrl() {
        // Any main image and supplementary images are put at the front of the viewer lists with an
        // empty grade, so they come before the report images.
        if (!StringUtils.isNullOrEmpty(mPhoneUrl)) {
            imgUrlList.add(mPhoneUrl);
            imgAccNameList.add("物品主图");
            imgLevelList.add("");
        }
        if (!StringUtils.isNullOrEmpty(mOtherImgUrl)) {
            // Each comma-separated piece is added as it is, so "a,b" adds two images, both under
            // the supplementary caption.
            String[] otherImgArray = mOtherImgUrl.split(",");
            for (int i = 0; i < otherImgArray.length; i++) {
                imgUrlList.add(otherImgArray[i]);
                imgAccNameList.add("补充说明（选拍）");
                imgLevelList.add("");
            }
        }
    }

    private void addView() {
        // Old sections are removed first so each call rebuilds the content from scratch.
        llContent.removeAllViews();
        addPhoneAndAdditionalImgsUrl();
        for (int i = 0, size = list.size(); i < size; i++) {
            List<GoodThingsReportBean.ReportlistBean> reportListBeans = list.get(i);
            int size1 = reportListBeans.size();
            // Empty buckets produce no section, so only classes that have rows get a title.
            if (size1 > 0) {
                View sectionView = LayoutInflater.from(this).inflate(R.layout.include_buyer_goods_report_item, null, false);
                TextView tvTitle = sectionView.findViewById(R.id.tvTitle);
                FlexboxLayout flexboxlayout = sectionView.findViewById(R.id.flexboxlayout);
                tvTitle.setText(AppContext.reportStrArray[i]);
                // abnormalCount is the insert position for the next faulty row, which keeps faulty
                // rows at the top of the section in their original order.
                int abnormalCount = 0;
                for (int j = 0; j < size1; j++) {
                    View itemView = LayoutInflater.from(this).inflate(R.layout.goods_report_item, null, false);
                    ImageView iv = itemView.findViewById(R.id.iv);
                    TextView tvName = itemView.findViewById(R.id.tvName);
                    ImageView ivImg = itemView.findViewById(R.id.ivImg);
                    GoodThingsReportBean.ReportlistBean reportlistBean = reportListBeans.get(j);
                    String imgurlStrs = reportlistBean.getImgurl();
                    String accName = reportlistBean.getAccname();
                    String salelevelname = reportlistBean.getLevelname();
                    if (!StringUtils.isNullOrEmpty(imgurlStrs)) {
                        String[] split = TextUtils.split(imgurlStrs, ",");
                        for (int k = 0; k < split.length; k++) {
                            String itemUrl = split[k];
                            // Empty pieces are skipped, so "a,,b" adds two images, not three.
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
                                // The viewer opens at the first image whose accessory name equals
                                // this row's. With a main image at index 0 and this row's two
                                // images at 1 and 2, it opens at 1. If an earlier row shares the
                                // name, it opens on that row's image instead.
                                UIHelper.goJointScanImgActy(GoodThingsReportActy.this, imgUrlList, imgAccNameList, imgLevelList, imgAccNameList.indexOf(accName));
                            }
                        });
                    } else {
                        ivImg.setVisibility(View.GONE);
                    }
                    tvName.setText(reportlistBean.getLevelname());
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Each cell is half the screen width minus 15dp so two fit per row; on a
                    // 1080px screen where 15dp is 45px, a cell is 495px wide.
                    layoutParams.width = AppContext.screenWidth / 2 - DensityUtil.dp2px(15);
                    itemView.setLayoutParams(layoutParams);
                    if (reportlistBean.getIsfault() == 0) {
                        iv.setImageResource(R.mipmap.wpxq_icon_normal);
                        flexboxlayout.addView(itemView);
                    } else {
                        iv.setImageResource(R.mipmap.wpxq_icon_abnormal);
                        // Inserting at abnormalCount instead of appending sorts faulty rows first.
                        // Rows N1, A1, N2, A2 end up as A1, A2, N1, N2.
                        flexboxlayout.addView(itemView, abnormalCount);
                        abnormalCount++;
                    }
                }
                llContent.addView(sectionView);
            }
        }
    }

    @OnClick({R.id.backRl, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvRight:
                Bundle bundle = new Bundle();
                bundle.putString("title", "等级说明");
                // The link depends on mCategoryid, and getTypeUrl returns an empty string for
                // categories it does not list.
                bundle.putString("url", getTypeUrl());
                UIHelper.goBannerWebActy(this, bundle);
                break;
        }
    }

    private String getTypeUrl() {
        String url = "";
        // Categories 3 to 7 and 9 share one page, 10 to 12 share another, and 8 or any value
        // outside these cases gives an empty string.
        switch (mCategoryid) {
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
                url = "https://mp.weixin.qq.com/s/QDywCAoBjQJuPv89s309ug";
                break;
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
}
