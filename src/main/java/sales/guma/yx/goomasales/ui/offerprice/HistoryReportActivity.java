/*
 * Shows the inspection report for one goods level inside a pack, opened with the pack id,
 * goods-level id and report id passed as intent extras. onCreate reads the extras before
 * getReportInfo runs, because both requests send them. getReportInfo loads the header detail,
 * fills it in, and only then calls getRealItemReport to load the list of reports. When there are
 * several reports, each one gets a tab, and selecting a tab rebuilds the item grid. A single
 * report is shown directly, together with its memo. setListData sorts a report's items into
 * sections keyed by class name, and addView draws one card per non-empty section.
 */
package sales.guma.yx.goomasales.ui.offerprice;

import android.content.Intent;
import android.os.Bundle;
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

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.NormalReportInfo;
import sales.guma.yx.goomasales.bean.ReportBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;

/**
 * Keeps the ids from the intent, the loaded reports and the grouped items between the two requests
 * and the tab callbacks.
 */
public class HistoryReportActivity extends BaseActivity {
    private String mPackId;
    private String mGoodsLevelId;
    private String mGoodslevelReportid;

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tvPriceHint)
    TextView tvPriceHint;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rlPrice)
    LinearLayout rlPrice;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;

    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;


    @BindView(R.id.tvReport)
    TextView tvReport;
    @BindView(R.id.tvRule)
    TextView tvRule;
    /**
     * One bucket per entry of AppContext.reportStrArray, in that order; setListData rebuilds it
     * from scratch for each report shown.
     */
    private List<List<ReportBean.ReportlistBean>> list = new ArrayList<>();
    private ArrayList<String> imgUrlList = new ArrayList<>();
    private ArrayList<String> imgAccNameList = new ArrayList<>();
    private ArrayList<String> imgLevelList = new ArrayList<>();
    @BindView(R.id.tvTips)
    TextView tvTips;

    /**
     * Reports from the item-list request, indexed the same way as the tabs, so tab position N
     * selects model.get(N).
     */
    private List<ReportBean> model;
    @BindView(R.id.llReport)
    LinearLayout llReport;
    /**
     * Taken from the header detail and read by getTypeUrl; until that request succeeds it stays 0.
     */
    private int categoryid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_report);
        ButterKnife.bind(this);
        initView();
        // Must run before getReportInfo, since both requests read mPackId and mGoodsLevelId.
        initData();
        initListener();
        getReportInfo();
    }

    private void initData() {
        Intent intent = getIntent();
        mPackId = intent.getStringExtra("packid");
        mGoodsLevelId = intent.getStringExtra("goodslevelid");
        mGoodslevelReportid = intent.getStringExtra("goodslevelReportid");
    }

    private void initView() {
        tvTitle.setText("验货报告");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("等级说明");
        tvRight.setTextColor(getResources().getColor(R.color.blue));
    }

    /**
     * Reads model, so it relies on getRealItemReport assigning model before any tab is added.
     */
    private void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                ReportBean reportBean = model.get(position);
                // The memo block is only filled in the single-report case, so it is hidden
                // whenever a tab switches reports.
                llReport.setVisibility(View.GONE);
                setListData(reportBean.getReportlist());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * First of two chained requests. It shares the inherited pressDialogFragment and requestMap
     * with getRealItemReport, which replaces both only after this response has dismissed the
     * dialog.
     */
    private void getReportInfo() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", mPackId);
        requestMap.put("goodslevelid", mGoodsLevelId);
        GoomaHttpApi.httpRequest(this, URLs.GET_BID_REPORT_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<NormalReportInfo> responseData = ProcessNetData.processNormalReportInfo(HistoryReportActivity.this, resultStr);
                // On a non-zero errcode nothing is shown, and the item-list request is never sent.
                if (responseData.getErrcode() != 0) {
                    return;
                }
                NormalReportInfo normalReportInfo = responseData.getDatainfo();
                NormalReportInfo.GoodsLevel goodslevel = normalReportInfo.getGoodslevel();
                categoryid = goodslevel.getCategoryid();
                setView(goodslevel);
                // Runs after setView, so the header is already filled when the item request
                // starts.
                getRealItemReport(mGoodslevelReportid);
            }
            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Sends the report id along with the pack and goods-level ids, and on success either builds
     * tabs or shows the only report.
     */
    private void getRealItemReport(String goodslevelreportid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", mPackId);
        requestMap.put("goodslevelid", mGoodsLevelId);
        requestMap.put("goodslevelreportid", goodslevelreportid);
        GoomaHttpApi.httpRequest(this, URLs.GET_BID_REPORT_ITEM_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<ReportBean>> responseData = ProcessNetData.disposeNormalPackReportList(HistoryReportActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    // Assigned before any tab is added, because adding a tab can fire the
                    // selection listener, which reads model.
                    model = responseData.getDatainfo();
                    int size = model.size();
                    // Clears tabs left from an earlier load so tab positions match the new model;
                    // an empty list leaves the tabs cleared and the grid unchanged.
                    tabLayout.removeAllTabs();
                    if (size > 0) {
                        if (size > 1) {
                            tabLayout.setVisibility(View.VISIBLE);
                            tvTips.setVisibility(View.GONE);
                            // With three reports, this adds tabs numbered 1, 2 and 3, in model
                            // order.
                            for (int i = 0; i < size; i++) {
                                tabLayout.addTab(tabLayout.newTab().setText("报告" + (i + 1)));
                            }
                        } else {
                            tabLayout.setVisibility(View.GONE);
                            tvTips.setVisibility(View.GONE);
                            // With exactly one report there are no tabs, and its memo and items
                            // are shown directly.
                            ReportBean reportBean = model.get(0);
                            String checkmemo = reportBean.getCheckmemo();
                            if (!StringUtils.isNullOrEmpty(checkmemo)) {
                                llReport.setVisibility(View.VISIBLE);
                                tvReport.setText(checkmemo);
                            } else {
                                llReport.setVisibility(View.GONE);
                            }
                            setListData(reportBean.getReportlist());
                        }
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
     * Rebuilds the buckets for one report and redraws them. An empty reportlist yields all-empty
     * buckets, so addView leaves llContent blank.
     */
    private void setListData(List<ReportBean.ReportlistBean> reportlist) {
        imgUrlList.clear();
        imgAccNameList.clear();
        imgLevelList.clear();
        list.clear();
        // One empty list per section name, so section index i always lines up with
        // AppContext.reportStrArray[i].
        for (int i = 0; i < AppContext.reportStrArray.length; i++) {
            List<ReportBean.ReportlistBean> listBeans = new ArrayList<>();
            list.add(listBeans);
        }
        int size = reportlist.size();
        for (int i = 0; i < size; i++) {
            ReportBean.ReportlistBean reportBean = reportlist.get(i);
            String className = reportBean.getClassname();
            // Class names are compared with equals against the first four section names; anything
            // else, including a null class name, goes to bucket index 4.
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
     * Builds one card per non-empty bucket, with the section title from reportStrArray at the same
     * index. It fills the card's flexbox so that defect items come first, then unchecked ones,
     * then normal ones.
     */
    private void addView() {
        llContent.removeAllViews();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            List<ReportBean.ReportlistBean> listBeans = list.get(i);
            int size1 = listBeans.size();
            // Insertion cursors for this card. Defects go in at defectCount, and unchecked items
            // go in right after the defects. For example, items normal A, defect B, unchecked C,
            // defect D end up as B, D, C, A.
            int defectCount = 0;
            int uncheckCount = 0;
            if (size1 > 0) {
                View inflate = LayoutInflater.from(this).inflate(R.layout.include_buyer_goods_report_item, null, false);
                TextView tvTitle = ((TextView) inflate.findViewById(R.id.tvTitle));
                FlexboxLayout flexboxlayout = ((FlexboxLayout) inflate.findViewById(R.id.flexboxlayout));
                tvTitle.setText(AppContext.reportStrArray[i]);
                for (int j = 0; j < size1; j++) {
                    View childItem = LayoutInflater.from(this).inflate(R.layout.goods_report_item, null, false);
                    ImageView iv = ((ImageView) childItem.findViewById(R.id.iv));
                    TextView tvName = ((TextView) childItem.findViewById(R.id.tvName));
                    ImageView ivImg = ((ImageView) childItem.findViewById(R.id.ivImg));
                    ivImg.setVisibility(View.GONE);
                    ReportBean.ReportlistBean reportListBean = listBeans.get(j);
                    reportListBean.getImgurl();
                    reportListBean.getAccname();
                    final String salelevelname = reportListBean.getLevelname();
                    tvName.setText(salelevelname);
                    FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                    // Half the screen width minus 15dp, so two items fit side by side on each
                    // flexbox row.
                    params.width = AppContext.screenWidth / 2 - DensityUtil.dp2px(15);
                    childItem.setLayoutParams(params);
                    int isFault = reportListBean.getIsfault();
                    // 0 means normal and 1 means defect; any other value is treated as unchecked.
                    if (isFault == 0) {
                        //正常
                        iv.setImageResource(R.mipmap.wpxq_icon_normal);
                        // Normal items are appended, so they stay after every defect and unchecked
                        // item already placed.
                        flexboxlayout.addView(childItem);
                    } else if (1 == isFault) {
                        //缺陷
                        iv.setImageResource(R.mipmap.wpxq_icon_abnormal);
                        // Inserting at the current defect count keeps defects in their original
                        // order, ahead of everything else.
                        flexboxlayout.addView(childItem, defectCount);
                        ++defectCount;
                    } else {
                        //未检测
                        iv.setImageResource(R.mipmap.wpxq_icon_uncheck);
                        //加未检测属性
                        flexboxlayout.addView(childItem, defectCount + uncheckCount);
                        ++uncheckCount;
                    }
                }
                // Cards are appended in bucket order, so sections always appear in reportStrArray
                // order.
                llContent.addView(inflate);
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
                // The page opened depends on categoryid; an unmapped category gives an empty url.
                bundle.putString("url", getTypeUrl());
                UIHelper.goBannerWebActy(this, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the header from the detail response, and hides the separator line and the price row
     * that this screen does not use.
     */
    private void setView(NormalReportInfo.GoodsLevel goodslevel) {
        tvLevel.setText(goodslevel.getLevelcode());
        tvName.setText(goodslevel.getModelname());
        line.setVisibility(View.GONE);
        rlPrice.setVisibility(View.GONE);
        String skuname = goodslevel.getSkuname();
        if (!StringUtils.isNullOrEmpty(skuname)) {
            // Commas become double spaces; for example, "A,B" is shown as "A  B".
            skuname = skuname.replace(",", "  ");
            tvDesc.setText(skuname);
        } else {
            tvDesc.setText("");
        }

    }

    /**
     * Maps categoryid to a help page. Categories 0, 1 and 2 get their own page; 3 to 7 and 9 share
     * one page, and 10 to 12 share another. Any other value, such as 8, returns an empty string.
     */
    private String getTypeUrl() {
        String typeUrl = "";
        switch (categoryid) {
            case 0:
                typeUrl = URLs.h5BaseUrl3 + "/Home/wxjump?tag=3";
                break;
            case 1:
                typeUrl = URLs.h5BaseUrl3 + "/Home/wxjump?tag=4";
                break;
            case 2:
                typeUrl = URLs.h5BaseUrl3 + "/Home/wxjump?tag=5";
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
                typeUrl = "https://mp.weixin.qq.com/s/QDywCAoBjQJuPv89s309ug";
                break;
            case 10:
            case 11:
            case 12:
                typeUrl = "https://mp.weixin.qq.com/s/LLQVE_WoDXyinhh3_TZcXg";
                break;
            default:
                break;
        }
        return typeUrl;
    }
    /**
     * Shows the icon only for a non-empty url. A comma-separated value plays only its first entry;
     * for example, "a.mp4,b.mp4" plays "a.mp4".
     */
    private void showOrHideVideoIcon(final ImageView ivVideoIcon, String imgUrl) {
        if(!StringUtils.isNullOrEmpty(imgUrl)){
            ivVideoIcon.setVisibility(View.VISIBLE);
            String realVideoUrl = imgUrl;
            if(imgUrl.contains(",")){
                String[] split = imgUrl.split(",");
                realVideoUrl = split[0];
            }
            final String finalRealVideoUrl = realVideoUrl;
            ivVideoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.goVideoPlayActy(HistoryReportActivity.this, finalRealVideoUrl);
                }
            });
        } else {
            ivVideoIcon.setVisibility(View.GONE);
        }
    }
}
