/*
 * Shows the inspection report for one item of a bidding pack and can submit a price offer for it.
 * onCreate reads the item's identifiers from the launching Intent, builds the adapters and
 * registers the tab listener, then fetches the report list. The response holds one or more
 * reports; each report is split into fault and normal entries, grouped by class name, and shown in
 * two collapsible lists. The same pass rebuilds three index-aligned lists (URL, caption, level)
 * that feed a horizontal image strip and the full-screen viewer. A confirmed price window posts an
 * offer and returns the list position to the caller.
 */
package sales.guma.yx.goomasales.ui.unique;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ExpandReportBean;
import sales.guma.yx.goomasales.bean.FixedPriceDetailBean;
import sales.guma.yx.goomasales.bean.ReportBean;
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
import sales.guma.yx.goomasales.ui.unique.adapter.ReportImgAdapter;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.JSONUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Implements the price window callbacks; only confirmWindow acts, by forwarding to
 * requestChangePrice.
 */
public class ReportActivity extends BaseActivity implements ChangePriceWindowUtil.ChangePriceWindowListener {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rvImg)
    RecyclerView rvImg;
    @BindView(R.id.tvReport)
    TextView tvReport;
    @BindView(R.id.llReport)
    LinearLayout llReport;
    @BindView(R.id.llImg)
    LinearLayout llImg;

    private ReportImgAdapter reportImgAdapter;
    /**
     * Gallery entries, kept index-aligned with imgAccNameList and imgLevelList: index i in all
     * three lists describes the same image or video. Video entries carry a "视频" prefix on the URL.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();
    private ArrayList<String> imgAccNameList = new ArrayList<>();//报告图片下的描述文字
    /**
     * Holds each entry's level name, except for the player video entry, where it holds the second
     * part of the player URL.
     */
    private ArrayList<String> imgLevelList = new ArrayList<>();
    private List<List<ReportBean.ReportlistBean>> list = new ArrayList<>();

    @BindView(R.id.rightExpandLayout)
    LinearLayout rightExpandLayout;
    @BindView(R.id.ivParentRightArrow)
    ImageView ivParentRightArrow;
    @BindView(R.id.tvParentRightCount)
    TextView tvParentRightCount;
    @BindView(R.id.rightChildRv)
    RecyclerView rightChildRv;
    @BindView(R.id.rightRootLayout)
    LinearLayout rightRootLayout;
    @BindView(R.id.errorRootLayout)
    LinearLayout errorRootLayout;
    @BindView(R.id.errorExpandLayout)
    LinearLayout errorExpandLayout;
    @BindView(R.id.ivParentErrorArrow)
    ImageView ivParentErrorArrow;
    @BindView(R.id.tvParentErrorCount)
    TextView tvParentErrorCount;
    @BindView(R.id.errorChildRv)
    RecyclerView errorChildRv;
    @BindView(R.id.ivImgArrow)
    ImageView ivImgArrow;

    /**
     * Both adapters use the same row layout; their data is replaced with setNewData each time a
     * report is shown.
     */
    private FixedPriceReportAdapter mErrorAdapter;
    private FixedPriceReportAdapter mRightAdapter;
    private List<FixedPriceDetailBean.ReportListBean> mErrorList;
    private List<FixedPriceDetailBean.ReportListBean> mRightList;
    private boolean isUserCertified;
    private String packId;
    private String packtype;
    /**
     * List position passed in by the caller and handed back in the result after a successful
     * offer.
     */
    private int position;
    /**
     * Reports from the last successful fetch, indexed by tab position.
     */
    private List<ReportBean> model;
    private String goodslevelid;
    private String mPhoneUrl;
    private String mOtherImgUrl;
    /**
     * Expected as two parts joined by "|"; without a "|" no video entry is added to the gallery.
     */
    private String mVideoPlayerUrl;
    /**
     * Defaults to 0 when the Intent lacks it, which selects the first grading page in getTypeUrl.
     */
    private int categoryid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initListener must run before getData, so the tab listener already exists when the
        // response adds tabs and selects the first one.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_report2);
        ButterKnife.bind(this);
        init();
        isUserCertified = isUserCertified();
        initListener();
        getData();
    }

    /**
     * Fills the header from Intent extras and wires each RecyclerView to its adapter before any
     * data arrives.
     */
    private void init() {
        tvTitle.setText("物品详情");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("等级说明");
        tvRight.setTextColor(getResources().getColor(R.color.blue));
        Intent intent = getIntent();
        packId = intent.getStringExtra("packId");
        goodslevelid = intent.getStringExtra("goodslevelid");
        packtype = intent.getStringExtra("packtype");
        position = intent.getIntExtra("position", 0);
        String levelcode = intent.getStringExtra("levelcode");
        String modelname = intent.getStringExtra("modelname");
        String skuname = intent.getStringExtra("skuname");
        categoryid = intent.getIntExtra("categoryid", 0);
        tvLevel.setText(levelcode);
        tvName.setText(modelname);
        // Commas in the SKU text are shown as double spaces, e.g. "128G,Black" becomes "128G
        // Black"; null or empty shows blank text.
        if (!StringUtils.isNullOrEmpty(skuname)) {
            skuname = skuname.replace(",", "  ");
            tvDesc.setText(skuname);
        } else {
            tvDesc.setText("");
        }

        mErrorList = new ArrayList<>();
        mRightList = new ArrayList<>();
        mErrorAdapter = new FixedPriceReportAdapter(R.layout.item_child_report_contain_img, mErrorList);
        errorChildRv.setLayoutManager(new LinearLayoutManager(this));
        errorChildRv.setAdapter(mErrorAdapter);
        mRightAdapter = new FixedPriceReportAdapter(R.layout.item_child_report_contain_img, mRightList);
        rightChildRv.setLayoutManager(new LinearLayoutManager(this));
        rightChildRv.setAdapter(mRightAdapter);
        errorChildRv.setNestedScrollingEnabled(false);
        rightChildRv.setNestedScrollingEnabled(false);

        // The strip adapter wraps imgUrlList itself, so later changes to that list appear after
        // notifyDataSetChanged.
        rvImg.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        reportImgAdapter = new ReportImgAdapter(R.layout.report_img, imgUrlList);
        rvImg.setAdapter(reportImgAdapter);
    }

    private void getData() {
        // Requests the reports for this pack and item; the dialog is dismissed on success, failure
        // and the hide callback alike.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        requestMap.put("goodslevelid", goodslevelid);
        GoomaHttpApi.httpRequest(this, URLs.BIDDING_GOOGS_REPORT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<ReportBean>> responseData = ProcessNetData.disposeNormalPackReportList(ReportActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    model = responseData.getDatainfo();
                    // Nothing is shown if the report list is empty.
                    int size = model.size();
                    if (size > 0) {
                        // With several reports, one tab is added per report; adding the first tab
                        // to an empty TabLayout selects it, which runs onTabSelected and fills the
                        // page with report 1.
                        if (size > 1) {
                            tabLayout.setVisibility(View.VISIBLE);
                            for (int i = 0; i < size; i++) {
                                tabLayout.addTab(tabLayout.newTab().setText("报告" + (i + 1)));
                            }
                        } else {
                            // With a single report the tabs stay hidden and the page is filled
                            // here directly, with the check memo panel hidden.
                            tabLayout.setVisibility(View.GONE);
                            ReportBean reportBean = model.get(0);
                            mPhoneUrl = reportBean.getImgurl();
                            mOtherImgUrl = reportBean.getOtherimgurl();
                            mVideoPlayerUrl = reportBean.getPayerurl();
                            llReport.setVisibility(View.GONE);
                            // Builds the fault and normal lists and refills the gallery lists from
                            // this report.
                            dealExpandData(convertList(reportBean.getReportlist()));
                            if (imgUrlList.size() > 0) {
                                llImg.setVisibility(View.VISIBLE);
                                reportImgAdapter.notifyDataSetChanged();
                            } else {
                                llImg.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                // A failed fetch leaves the page empty apart from the Intent header.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Shadows the field of the same name; this is the tab index, used to pick the
                // report from model.
                int position = tab.getPosition();
                // Switching tabs replaces the media URLs first, because dealExpandData rebuilds
                // the gallery from them.
                ReportBean reportBean = model.get(position);
                String checkmemo = reportBean.getCheckmemo();
                mPhoneUrl = reportBean.getImgurl();
                mOtherImgUrl = reportBean.getOtherimgurl();
                mVideoPlayerUrl = reportBean.getPayerurl();
                if (!StringUtils.isNullOrEmpty(checkmemo)) {
                    llReport.setVisibility(View.VISIBLE);
                    tvReport.setText(checkmemo);
                } else {
                    llReport.setVisibility(View.GONE);
                }
                // dealExpandData clears the gallery lists before refilling them, so entries from
                // the previous tab do not remain.
                dealExpandData(convertList(reportBean.getReportlist()));
                if (imgUrlList.size() > 0) {
                    llImg.setVisibility(View.VISIBLE);
                } else {
                    llImg.setVisibility(View.GONE);
                }
                // Notified even when the list is empty, so the strip drops the previous tab's
                // images.
                reportImgAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        if (reportImgAdapter != null) {
            reportImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the player video is inserted at index 0 with the caption "视频", so
                    // position 0 with that caption opens the player instead of the image viewer.
                    if (position == 0 && imgAccNameList.contains("视频")) {
                        VideoBuryInfo videoBuryInfo = globalContext.getmVideoBuryInfo();
                        if (videoBuryInfo != null) {
                            addBuried(videoBuryInfo.getBuryName(), JSONUtils.json2Map(new Gson().toJson(videoBuryInfo)));
                        }
                        // For the player entry the level list holds the second part of the
                        // "|"-split player URL, which is what the player receives.
                        UIHelper.goVideoPlayActy(ReportActivity.this, imgLevelList.get(position));
                    } else {
                        // Passes all three aligned lists so the viewer can show caption and level
                        // beside each image, starting at the tapped one.
                        UIHelper.goJointScanImgActy(ReportActivity.this, imgUrlList, imgAccNameList, imgLevelList, position);
                    }
                }
            });
        }

        initReportItemListener(mErrorAdapter);
        initReportItemListener(mRightAdapter);
    }

    /**
     * Shared by the fault and normal adapters; adapter.getData() gives the rows of whichever list
     * was tapped.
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
                        // Opens the viewer at the first gallery entry with the same caption;
                        // indexOf returns -1 when no entry matches.
                        int index = imgAccNameList.indexOf(accName);
                        UIHelper.goJointScanImgActy(ReportActivity.this, imgUrlList, imgAccNameList, imgLevelList, index);
                        break;
                    case R.id.ivVideoImg:
                        // Finds the row's first video by rebuilding the "视频"-prefixed URL that
                        // dealImgsAndVideo stored, and opens the viewer there.
                        String[] videoArray = TextUtils.split(reportListBean.getVideourl(), ",");
                        String firstVideoUrlImgs = "视频" + videoArray[0];
                        int indexPosition = imgUrlList.indexOf(firstVideoUrlImgs);
                        UIHelper.goJointScanImgActy(ReportActivity.this, imgUrlList, imgAccNameList, imgLevelList, indexPosition);
                        break;
                }

            }
        });
    }

    /**
     * Copies each report row into the bean type the adapters use, field by field; a null list
     * gives null, which dealExpandData treats as empty.
     */
    private List<FixedPriceDetailBean.ReportListBean> convertList(List<ReportBean.ReportlistBean> reportlist) {
        if (reportlist == null) return null;
        List<FixedPriceDetailBean.ReportListBean> finalList = new ArrayList<>();
        int size = reportlist.size();
        for (int i = 0; i < size; i++) {
            FixedPriceDetailBean.ReportListBean finalBean = new FixedPriceDetailBean.ReportListBean();
            ReportBean.ReportlistBean reportlistBean = reportlist.get(i);
            finalBean.setAccname(reportlistBean.getAccname());
            finalBean.setAccid(reportlistBean.getAccid());
            finalBean.setLevelname(reportlistBean.getLevelname());
            finalBean.setIsfault(reportlistBean.getIsfault());
            finalBean.setVideourl(reportlistBean.getVideourl());
            finalBean.setImgurl(reportlistBean.getImgurl());
            finalBean.setClassname(reportlistBean.getClassname());
            finalList.add(finalBean);
        }
        return finalList;
    }

    //处理展开条目数据，并添加图片
    private void dealExpandData(List<FixedPriceDetailBean.ReportListBean> reportlist) {
        // Splits rows by isfault: 1 goes to the fault list, 0 to the normal list, and any other
        // value is dropped.
        List<FixedPriceDetailBean.ReportListBean> errorList = new ArrayList<>();
        List<FixedPriceDetailBean.ReportListBean> rightList = new ArrayList<>();
        int size = reportlist == null ? 0 : reportlist.size();
        for (int i = 0; i < size; i++) {
            FixedPriceDetailBean.ReportListBean reportListBean = reportlist.get(i);
            int isFaultValue = reportListBean.getIsfault();
            if (isFaultValue == 1) {
                errorList.add(reportListBean);
            } else if (isFaultValue == 0) {
                rightList.add(reportListBean);
            }
        }
        // Must run before dealImgsAndVideo, because it clears the gallery lists; the gallery order
        // is then player video, main image, extra images, fault rows, normal rows.
        addPhoneAndAdditionalImgsUrl();//添加手机主图和补充说明图片到ArrayList

        int errCounts = errorList.size();
        if (errCounts > 0) {
            ExpandReportBean errorExpandBean = new ExpandReportBean();
            errorExpandBean.setParentName("异常项");
            errorExpandBean.setIsFault(1);
            errorExpandBean.setChildCounts(errCounts);
            // The grouped order is also used for the gallery, so viewer order matches the order of
            // the rows on screen.
            List<FixedPriceDetailBean.ReportListBean> childList = dealExpandChildViews(errorList);
            errorExpandBean.setChildReportList(childList);
            errorRootLayout.setVisibility(View.VISIBLE);
            mErrorAdapter.setNewData(childList);
            // Count shown in the header, e.g. 3 fault rows show "3项".
            tvParentErrorCount.setText(errCounts + "项");
            dealImgsAndVideo(childList);
        } else {
            // An empty group hides its whole section, header included.
            errorRootLayout.setVisibility(View.GONE);
        }

        int rightCounts = rightList.size();
        if (rightCounts > 0) {
            ExpandReportBean rightExpandBean = new ExpandReportBean();
            rightExpandBean.setParentName("正常项");
            rightExpandBean.setIsFault(0);
            rightExpandBean.setChildCounts(rightCounts);
            // Same grouping for normal rows; their media are appended after the fault rows' media.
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

    //处理展开子条目数据
    private List<FixedPriceDetailBean.ReportListBean> dealExpandChildViews(List<FixedPriceDetailBean.ReportListBean> reportlist) {
        // Buckets rows by class name against AppContext.reportStrArray entries 0 to 3; anything
        // else goes to bucket 4, so the array needs at least five entries. The buckets are then
        // flattened in order, and the first row of each bucket gets the group title and header
        // flag. Example: class names B, A, A, X with A = entry 0 and B = entry 1 give A (titled),
        // A, B (titled), X (titled with entry 4).
        List<FixedPriceDetailBean.ReportListBean> newList = new ArrayList<>();

        List<List<FixedPriceDetailBean.ReportListBean>> childList = getChildTotalList();    //获取二维空数组
        int size = reportlist.size();
        for (int i = 0; i < size; i++) {    //按分类获取子条目
            FixedPriceDetailBean.ReportListBean reportBean = reportlist.get(i);
            String className = reportBean.getClassname();
            // equals is called on the array entry, so a null class name falls through to bucket 4.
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

        // Empty buckets add nothing, so no title appears for an unused group.
        for (int i = 0; i < childList.size(); i++) {    //二级条目
            List<FixedPriceDetailBean.ReportListBean> subList = childList.get(i);
            if (subList != null && subList.size() > 0) {
                for (int j = 0; j < subList.size(); j++) {
                    FixedPriceDetailBean.ReportListBean itemBean = subList.get(j);

                    // The beans are changed in place; the same objects end up in the adapter and
                    // in the returned list.
                    if (j == 0) {
                        itemBean.setGroupTitleName(AppContext.reportStrArray[i]);//显示title
                        itemBean.setShowHeaderAccname(true);//第一条第二级条目显示accname
                    } else {
                        itemBean.setShowHeaderAccname(false);//其他条目不显示accname
                    }
                    newList.add(itemBean);
                }
            }
        }

        return newList;
    }

    /**
     * One empty list per reportStrArray entry, so bucket i lines up with title i.
     */
    private List<List<FixedPriceDetailBean.ReportListBean>> getChildTotalList() {
        List<List<FixedPriceDetailBean.ReportListBean>> childList = new ArrayList<>();
        for (int i = 0; i < AppContext.reportStrArray.length; i++) {
            List<FixedPriceDetailBean.ReportListBean> listBeans = new ArrayList<>();
            childList.add(listBeans);
        }
        return childList;
    }

    //处理图片和视频
    private void dealImgsAndVideo(List<FixedPriceDetailBean.ReportListBean> reportlist) {
        // Appends each row's images and then its videos to the three gallery lists, using the
        // row's accname as caption and its levelname as level.
        int size = reportlist.size();
        for (int i = 0; i < size; i++) {
            FixedPriceDetailBean.ReportListBean reportListBean = reportlist.get(i);
            String imgurlStrs = reportListBean.getImgurl();
            String accName = reportListBean.getAccname();
            String salelevelname = reportListBean.getLevelname();

            if (!StringUtils.isNullOrEmpty(imgurlStrs)) {
                // TextUtils.split keeps empty pieces, which the check below skips; e.g.
                // "a.jpg,,b.jpg" adds two entries.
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
                        // The "视频" prefix marks a video entry; initReportItemListener looks
                        // entries up by the same prefixed string.
                        imgUrlList.add("视频" + itemUrl);
                        imgAccNameList.add(accName);
                        imgLevelList.add(salelevelname);
                    }
                }
            }

        }
    }

    //添加手机主图和补充说明图片
    private void addPhoneAndAdditionalImgsUrl() {
        // Starts a new gallery for the current report; every caller rebuilds the whole gallery
        // after this.
        imgUrlList.clear();
        imgAccNameList.clear();
        imgLevelList.clear();

        // Only a URL containing "|" makes a video entry, so the split below always yields at least
        // two parts.
        if (!StringUtils.isNullOrEmpty(mVideoPlayerUrl) && mVideoPlayerUrl.contains("|")) {    //两段地址以 | 分隔
            // Limit -1 keeps a trailing empty part, so "x|" gives ["x", ""] and index 1 exists;
            // "x|y" stores x as the URL and y in the level list.
            String[] urlArray = mVideoPlayerUrl.split("\\|", -1);
            imgUrlList.add(0, urlArray[0]);
            imgAccNameList.add(0, "视频");
            imgLevelList.add(0, urlArray[1]);
        }

        if (!StringUtils.isNullOrEmpty(mPhoneUrl)) {
            imgUrlList.add(mPhoneUrl);
            imgAccNameList.add("物品主图");
            imgLevelList.add("");
        }
        if (!StringUtils.isNullOrEmpty(mOtherImgUrl)) {
            // Comma-separated extra images; String.split drops trailing empty pieces but keeps
            // inner ones.
            String[] otherImgArray = mOtherImgUrl.split(",");
            for (int i = 0; i < otherImgArray.length; i++) {
                imgUrlList.add(otherImgArray[i]);
                imgAccNameList.add("补充说明（选拍）");
                imgLevelList.add("");
            }
        }
    }

    /**
     * Back closes the page, the right title text opens the grading web page, and the two headers
     * toggle their lists.
     */
    @OnClick({R.id.backRl, R.id.rightExpandLayout, R.id.tvRight, R.id.errorExpandLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvRight:
                Bundle bundle = new Bundle();
                bundle.putString("title", "等级说明");
                bundle.putString("url", getTypeUrl());
                UIHelper.goBannerWebActy(this, bundle);
                break;
            case R.id.errorExpandLayout:
                // isExpandError starts true because the list starts visible, so the first tap
                // hides it and shows the down arrow.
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
        }
    }

    /**
     * Both sections start expanded; these flags must match the initial visibility of the child
     * lists.
     */
    private boolean isExpandRight = true;
    private boolean isExpandError = true;

    @Override
    public void closeWindow() {

    }

    /**
     * Called when the price window is confirmed; the entered price and count go straight to the
     * offer request.
     */
    @Override
    public void confirmWindow(String goodLevelId, String inputPrice, String inputCount) {
        requestChangePrice(goodLevelId, inputPrice, inputCount);
    }

    @Override
    public void confirmWindow2(String goodLevelId, String inputPrice, String inputCount, String selectLabels) {

    }

    /**
     * Posts the offer for this pack with the chosen level id, price and count.
     */
    private void requestChangePrice(String goodsLevelId, String price, String count) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        requestMap.put("goodslevelid", goodsLevelId);
        requestMap.put("price", price);
        requestMap.put("needcount", count);
        GoomaHttpApi.httpRequest(this, URLs.BIDDING_OFFER_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(ReportActivity.this, resultStr);
                // On errcode 0 the server message is shown, the caller gets RESULT_OK with the
                // original list position, and the page closes; other codes leave the page open.
                if (responseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    Intent data = new Intent();
                    data.putExtra("position", position);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }

            @Override
            public void doFailure(String msg) {
                // Shows the failure message before dismissing the dialog.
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
     * Sends a view event for this pack: packId goes in outid and a JSON content string carries
     * goodslevelid, a fixed itemid of 0 and the given ishistory flag.
     */
    public void addBuried(int ishistory) {
        requestMap = new TreeMap<>();
        requestMap.put("name", "竞拍专场-浏览验机报告");
        JSONObject object = new JSONObject();
        try {
            object.put("goodsid", goodslevelid);
            object.put("itemid", 0);
            object.put("ishistory", ishistory);
        } catch (JSONException e) {
            // If a put fails, the content sent is whatever JSON was built before the error.
            e.printStackTrace();
        }
        requestMap.put("outid", packId);
        requestMap.put("content", object.toString());
        GoomaHttpApi.httpRequest(this, URLs.ADD_BURIED, requestMap, new AbsResponsHandler() {
            // The outcome is ignored; success and failure do nothing.
            @Override
            public void doSuccess(String resultStr) {

            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * Maps categoryid to a grading page: 0 to 2 use the H5 base URL with tags 3 to 5, and the
     * other listed ids share two fixed article pages.
     */
    private String getTypeUrl() {
        String url = "";
        switch (categoryid) {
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
        // Returns an empty string for an id with no case, such as 8 or 13, and that empty URL is
        // what opens.
        return url;
    }
}
