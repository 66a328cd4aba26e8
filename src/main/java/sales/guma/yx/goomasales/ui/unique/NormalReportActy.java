/*
 * Shows the inspection reports for one goods level in a bidding pack and lets the user place or
 * change a bid on the selected report. Startup reads the pack, level, price and status extras from
 * the intent. getReportInfo then loads the report list into a horizontal picker with the first
 * report selected, and getRealItemReport loads that report's check items. setListData sorts those
 * items into category buckets and addView draws them, with one tab per report when several come
 * back. The bid button opens a price window whose confirmation posts the offer, reloads the
 * reports and sets the result for the caller; requestMap and pressDialogFragment are shared by
 * every request.
 */
package sales.guma.yx.goomasales.ui.unique;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.NormalReportInfo;
import sales.guma.yx.goomasales.bean.ReportBean;
import sales.guma.yx.goomasales.bean.ReportItem;
import sales.guma.yx.goomasales.bean.ReportLabelItem;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.DialogPassinWyFirstCommon;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.unique.adapter.ItemReportAdapter;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Implements the price window callbacks so that confirmWindow2 can turn a confirmed window into a
 * bid request.
 */
public class NormalReportActy extends BaseActivity implements ChangePriceWindowUtil.ChangePriceWindowListener {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvAllReportNum)
    TextView tvAllReportNum;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tvReportSelectedCount)
    TextView tvReportSelectedCount;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvDescTips)
    TextView tvDescTips;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tvOfferPrice)
    TextView tvOfferPrice;
    @BindView(R.id.tvReport)
    TextView tvReport;
    @BindView(R.id.llReport)
    LinearLayout llReport;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.labelLayout)
    LinearLayout labelLayout;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rlPrice)
    LinearLayout rlPrice;
    @BindView(R.id.tvPriceHint)
    TextView tvPriceHint;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvChooseHint)
    TextView tvChooseHint;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvReportName)
    TextView tvReportName;

    /**
     * Sent unchanged with every offer request in requestChangePrice.
     */
    private String formtype = "";
    private int number;
    private int userneedcount;
    private String goodslevelid;
    private String packId;
    /**
     * The three image lists run in parallel: the same index holds an image URL, the accessory name
     * it belongs to and that accessory's level. They are cleared and appended together.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();
    private ArrayList<String> imgAccNameList = new ArrayList<>();
    private ArrayList<String> imgLevelList = new ArrayList<>();
    private NormalReportInfo normalReportInfo;
    /**
     * Check items of the shown report, split into one bucket per category title in
     * AppContext.reportStrArray. setListData fills it and addView draws it in bucket order.
     */
    private List<List<ReportBean.ReportlistBean>> list = new ArrayList<>();
    private String mPhoneUrl;
    private String mOtherImgUrl;
    /**
     * Reports from the last item-list response for the picked entry; tab positions index into this
     * list.
     */
    private List<ReportBean> model;
    private String referenceprice;
    private String openprice;
    private String packtype;
    /**
     * Report id sent with tracking events; it is updated before each addBuried call so the event
     * names the report just picked.
     */
    private String goodslevelreportid = "";
    /**
     * Row position handed in by the caller and returned unchanged in the result after a successful
     * bid.
     */
    private int position;
    private String userprice;
    private int status;//包裹状态，2的是可以改价或出价的
    /**
     * Limits the tracking event in getReportInfo to the first load, so reloads after a bid do not
     * send it again.
     */
    private boolean isFirst = true;
    /**
     * Backing list of the picker adapter; it is cleared and refilled in place so the adapter keeps
     * the same list instance.
     */
    private List<ReportItem> mReportItemList;
    private ItemReportAdapter mItemReportAdapter;
    /**
     * Selected report. It is null until a non-empty report list has loaded, and each reload resets
     * it to the first report.
     */
    private ReportItem mCurrentReportItem;
    /**
     * Read in onCreate and again in onResume, so a certification finished on another screen counts
     * when the user comes back.
     */
    private boolean isUserCertified;
    private int categoryid;

    /**
     * Order matters: views are bound before init fills them, and the picker adapter must exist
     * before the getReportInfo response writes into mReportItemList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_report);
        ButterKnife.bind(this);
        init();
        isUserCertified = isUserCertified();
        initListener();
        initItemReportLayout();
        getReportInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isUserCertified = isUserCertified();
    }

    /**
     * Sets up the horizontal report picker. Tapping an entry's content area makes it the only
     * checked entry, then updates the price, tracking, bid button and label before loading that
     * report's items.
     */
    private void initItemReportLayout() {
        mReportItemList = new ArrayList<>();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        mItemReportAdapter = new ItemReportAdapter(R.layout.item_changeprice,mReportItemList);
        recyclerView.setAdapter(mItemReportAdapter);
        mItemReportAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                if(view.getId() == R.id.contentLayout){
                    mCurrentReportItem = mReportItemList.get(pos);
                    // Single selection: every other entry is unchecked, and the later
                    // notifyDataSetChanged redraws them all.
                    for(int i = 0;i < mReportItemList.size();i++){
                        ReportItem item = mReportItemList.get(i);
                        if(i == pos){
                            item.setChecked(true);

                        }else{
                            item.setChecked(false);
                        }
                    }
                    //packtype为1时显示起拍价
                    if("1".equals(packtype)){
                        // Both values must be plain integer strings, because parseInt throws on
                        // anything else.
                        changeAdivicePrice(Integer.parseInt(mCurrentReportItem.getOpenprice()),Integer.parseInt(mCurrentReportItem.getReferenceprice2()));
                    }
                    //埋点
                    goodslevelreportid = mCurrentReportItem.getGoodslevelreportid();
                    // Tracking runs only for pack types 1 and 4. ishistory is 0 when status is 2,
                    // the state that allows bidding, and 1 otherwise.
                    if("1".equals(packtype) || "4".equals(packtype)){

                        if (status == 2) {
                            addBuried(0);
                        }else{
                            addBuried(1);
                        }
                    }
                    //改变出价按钮的状态
                    changeTvOfferStatus(mCurrentReportItem.getUserneedcount());
                    // The label is 1-based, so tapping position 2 shows report 3.
                    tvReportName.setText("已选报告"+(pos+1));
                    mItemReportAdapter.notifyDataSetChanged();
                    // Reloads the check items for the picked report; the response rebuilds the
                    // tabs and the content area.
                    getRealItemReport(mCurrentReportItem.getGoodslevelreportid(),mCurrentReportItem.getNumber());
                }
            }
        });

    }

    /**
     * Reads the launch extras. For pack types 1 and 4 the price row and bid button are shown only
     * when status is 2 and hidden otherwise; other pack types keep the layout's default
     * visibility.
     */
    private void init() {
        tvTitle.setText("验货报告");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("等级说明");
        tvRight.setTextColor(getResources().getColor(R.color.blue));
        Intent intent = getIntent();
        packId = intent.getStringExtra("packId");
        goodslevelid = intent.getStringExtra("goodslevelid");
        number = intent.getIntExtra("number", 0);
        userneedcount = intent.getIntExtra("userneedcount", 0);
        status = intent.getIntExtra("status",0);
        referenceprice = intent.getStringExtra("referenceprice");
        openprice = intent.getStringExtra("openprice");
        userprice = intent.getStringExtra("userprice");
        packtype = intent.getStringExtra("packtype");
        formtype = intent.getStringExtra("formtype");
        position = intent.getIntExtra("position",0);
        String levelcode = intent.getStringExtra("levelcode");
        String modelname = intent.getStringExtra("modelname");
        String skuname = intent.getStringExtra("skuname");
        categoryid = intent.getIntExtra("categoryid",0);
        tvLevel.setText(levelcode);
        tvName.setText(modelname);
        if("1".equals(packtype) || "4".equals(packtype)){
            if (status == 2) {
                // A missing openprice shows as ¥0 for pack type 4.
                int price = 0;
                if(openprice!=null)
                    price = Integer.parseInt(openprice);
                // Pack type 1 sets only the label here, and its price text comes later from
                // changeAdivicePrice using the selected report's own opening price. Pack type 4
                // shows the intent's openprice right away.
                if("1".equals(packtype))
                    tvPriceHint.setText("起拍价：");
                else {
                    tvPriceHint.setText("起拍价：");
                    tvPrice.setText("¥" + price);
                }
                line.setVisibility(View.VISIBLE);
                rlPrice.setVisibility(View.VISIBLE);
                tvOfferPrice.setVisibility(View.VISIBLE);
            }else{
                line.setVisibility(View.GONE);
                rlPrice.setVisibility(View.GONE);
                tvOfferPrice.setVisibility(View.GONE);
            }
        }
        // Commas in the SKU text become two spaces, so "a,b" displays as "a  b".
        if (!StringUtils.isNullOrEmpty(skuname)) {
            String desc = skuname.replace(",", "  ");
            tvDesc.setText(desc);
        } else {
            tvDesc.setText("");
        }
    }

    /**
     * Loads the report list for this pack and level. On a non-empty list the first report is
     * selected, the quoting layout is set from its flag, the picker and counters are refreshed and
     * its check items are requested. An empty or missing list leaves the screen as it was, and
     * failures are ignored.
     */
    private void getReportInfo() {
        // Each request builds a fresh map, because requestMap is shared with every other request
        // on this screen.
        requestMap = new TreeMap<>();
        requestMap.put("packid",packId);
        requestMap.put("goodslevelid",goodslevelid);
        GoomaHttpApi.httpRequest(this, URLs.GET_BID_REPORT_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String response) {
                ResponseData<NormalReportInfo> resData = ProcessNetData.processNormalReportInfo(NormalReportActy.this,response);
                normalReportInfo = resData.getDatainfo();
                List<ReportItem> reportItemList = normalReportInfo.getReportlist();
                if(reportItemList != null && reportItemList.size() > 0){
                    //默认第一张被选中
                    mCurrentReportItem = reportItemList.get(0);
                    mCurrentReportItem.setChecked(true);
                    goodslevelreportid = mCurrentReportItem.getGoodslevelreportid();
                    if(isFirst){
                        isFirst = false;
                        //埋点
                        if("1".equals(packtype) || "4".equals(packtype)){
                            if (status == 2) {
                                addBuried(0);
                            }else {
                                addBuried(1);
                            }
                        }
                    }
                    //labelLayout是否显示出价
                    boolean showLavelLayout = mCurrentReportItem.getIsreportquote() == 1;
                    // Per-report quoting (isreportquote equal to 1) shows the label area; any
                    // other value hides it and tells the user that bids go by model level.
                    if (showLavelLayout) {
                        labelLayout.setVisibility(View.VISIBLE);
                        tvDescTips.setText("所有物品按质检报告分类，请在每份报告上进行出价。");
                    } else {
                        labelLayout.setVisibility(View.GONE);
                        tvDescTips.setText("所有物品按型号等级进行出价。");
                    }
                    //packtype为4时，计算每份报告的已选库存量
                    if("4".equals(packtype)) {
                        // For pack type 4 each report gets a leading summary label; see
                        // setFirstLabelNumber.
                        for(int i = 0;i < reportItemList.size();i++){
                            ReportItem reportItem = reportItemList.get(i);
                            setFirstLabelNumber(reportItem);
                        }
                    }
                    //packtype为1时显示起拍价
                    if("1".equals(packtype)){
                        changeAdivicePrice(Integer.parseInt(mCurrentReportItem.getOpenprice()),Integer.parseInt(mCurrentReportItem.getReferenceprice2()));
                    }
                    // Scrolls the picker back to the start, because the first report is selected
                    // again after each load.
                    recyclerView.smoothScrollToPosition(0);
                    tvReportName.setText("已选报告1");
                    tvAllReportNum.setText("共"+reportItemList.size()+"份\n报告可选");
                    NormalReportInfo.GoodsLevel goodsLevel = normalReportInfo.getGoodslevel();
                    // Shows the count of items already bid on and the total item count. Both come
                    // from goodslevel, not from the selected report.
                    tvReportSelectedCount.setText(Html.fromHtml("已出价"+goodsLevel.getUserneedcount()+"件，共"+goodsLevel.getNumber()+"件物品"));
                    // Replaces the adapter's data in place, so the list instance the adapter holds
                    // stays the same.
                    mReportItemList.clear();
                    mReportItemList.addAll(reportItemList);
                    mItemReportAdapter.notifyDataSetChanged();

                    //改变出价按钮的状态
                    changeTvOfferStatus(mCurrentReportItem.getUserneedcount());
                    //显示报告
                    getRealItemReport(mCurrentReportItem.getGoodslevelreportid(),mCurrentReportItem.getNumber());
                }
            }

            @Override
            public void doFailure(String message) {

            }
        });
    }

    private void changeAdivicePrice(int openprice, int referenceprice2) {
        // Shows the opening price as a yen-prefixed whole number, so 1200 becomes ¥1200.
        tvPrice.setText("¥"+openprice);
    }

    /**
     * A positive count means the user already bid on this report, so the button offers a change
     * with blue styling. Zero or less shows a first bid with yellow styling.
     */
    private void changeTvOfferStatus(int userneedcount){
        if(userneedcount>0){
            tvOfferPrice.setBackgroundResource(R.drawable.shape_circle_blue);
            tvOfferPrice.setText("改价");
        }else{
            tvOfferPrice.setBackgroundResource(R.drawable.shape_circle_yellow);
            tvOfferPrice.setText("出价");
        }
    }

    /**
     * Prepends a summary label whose number is the sum over labels with ischecked equal to 1. With
     * labels of 3 (checked), 4 (unchecked) and 2 (checked) the summary reads 5. It changes the
     * report's own tag list and adds one label per call.
     */
    private void setFirstLabelNumber(ReportItem reportItem){
        List<ReportLabelItem> usertaglist = reportItem.getUsertaglist();
        int allReportNumber = 0;
        for (int i = 0; i < usertaglist.size(); i++) {
            ReportLabelItem item = usertaglist.get(i);
            if (item.getIschecked() == 1) {
                allReportNumber += item.getNumber();
            }
        }
        ReportLabelItem allReportNumberLabel = new ReportLabelItem();
        allReportNumberLabel.setLevel("已选库存量");
        allReportNumberLabel.setNumber(allReportNumber);
        usertaglist.add(0,allReportNumberLabel);
    }

    /**
     * Requests the check items for one report. When the response holds more than one report, one
     * tab per report is added and tab selection fills the content; with exactly one, the content
     * is filled directly. For pack type 1, number decides whether the memo is hidden.
     */
    private void getRealItemReport(String goodslevelreportid, final int number) {
        // The progress dialog is closed on success, on failure and in hideLoadingDialog.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid",packId);
        requestMap.put("goodslevelid",goodslevelid);
        requestMap.put("goodslevelreportid",goodslevelreportid);
        GoomaHttpApi.httpRequest(this, URLs.GET_BID_REPORT_ITEM_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String response) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<ReportBean>> resData = ProcessNetData.disposeNormalPackReportList(NormalReportActy.this,response);
                if (resData.getErrcode() == 0) {
                    model = resData.getDatainfo();
                    int size = model.size();
                    // Old tabs are removed first so that reloads never stack tabs. An empty result
                    // only clears them and leaves the previous content in place.
                    tabLayout.removeAllTabs();
                    if (size > 0) {
                        if (size > 1) {
                            tabLayout.setVisibility(View.VISIBLE);
                            if("1".equals(packtype)) {
                                tvTips.setVisibility(View.VISIBLE);
                            }else {
                                tvTips.setVisibility(View.GONE);
                            }
                            for (int i = 0; i < size; i++) {
                                // The first tab added to an empty TabLayout becomes selected. That
                                // fires onTabSelected for report 1, which fills the content.
                                tabLayout.addTab(tabLayout.newTab().setText("报告" + (i + 1)));
                            }
                        } else {
                            tabLayout.setVisibility(View.GONE);
                            tvTips.setVisibility(View.GONE);
                            ReportBean reportBean = model.get(0);
                            mPhoneUrl = reportBean.getImgurl();
                            mOtherImgUrl = reportBean.getOtherimgurl();
                            String checkmemo = reportBean.getCheckmemo();
                            // For pack type 1 with more than one item the memo is hidden;
                            // otherwise it is shown only when it is not empty.
                            if("1".equals(packtype) && number > 1){
                                llReport.setVisibility(View.GONE);
                            }else{
                                if (!StringUtils.isNullOrEmpty(checkmemo)) {
                                    llReport.setVisibility(View.VISIBLE);
                                    tvReport.setText(checkmemo);
                                } else {
                                    llReport.setVisibility(View.GONE);
                                }
                            }
                            setListData(reportBean.getReportlist());
                        }

                    }
                }
            }

            @Override
            public void doFailure(String message) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });

    }

    private void initListener() {
        // Tab positions match indexes in model, because tabs are added in model order.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                ReportBean reportBean = model.get(position);
                String checkmemo = reportBean.getCheckmemo();
                // Applies the same memo rule as the single-report case, using the selected
                // report's item count.
                if("1".equals(packtype) && mCurrentReportItem != null && mCurrentReportItem.getNumber() > 1){
                    llReport.setVisibility(View.GONE);
                }else {
                    if (!StringUtils.isNullOrEmpty(checkmemo)) {
                        llReport.setVisibility(View.VISIBLE);
                        tvReport.setText(checkmemo);
                    } else {
                        llReport.setVisibility(View.GONE);
                    }
                }
                mPhoneUrl = reportBean.getImgurl();
                mOtherImgUrl = reportBean.getOtherimgurl();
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
     * Resets the image lists and buckets. Each check item then goes to the first bucket whose
     * AppContext accessory set contains its accid, testing appearance, screen, repair and function
     * in that order, with the rest going to bucket 4. AppContext.reportStrArray needs at least
     * five entries for these indexes. A null list gives empty buckets.
     */
    private void setListData(List<ReportBean.ReportlistBean> datalist) {
        imgUrlList.clear();
        imgAccNameList.clear();
        imgLevelList.clear();
        list.clear();
        // One bucket per title, so bucket i is drawn under reportStrArray[i].
        for (int i = 0; i < AppContext.reportStrArray.length; i++) {
            ArrayList<ReportBean.ReportlistBean> bucket = new ArrayList<>();
            list.add(bucket);
        }
        int dataSize = datalist == null ? 0 : datalist.size();
        for (int i = 0; i < dataSize; i++) {
            ReportBean.ReportlistBean reportlistBean = datalist.get(i);
            String accid = reportlistBean.getAccid();
            if (isContain(AppContext.appearanceStr, accid)) {
                list.get(0).add(reportlistBean);
            } else if (isContain(AppContext.screenStr, accid)) {
                list.get(1).add(reportlistBean);
            } else if (isContain(AppContext.repairStr, accid)) {
                list.get(2).add(reportlistBean);
            } else if (isContain(AppContext.functionStr, accid)) {
                list.get(3).add(reportlistBean);
            } else {
                list.get(4).add(reportlistBean);
            }
        }
        addView();
    }


    /**
     * Rebuilds the content area with one titled section per non-empty bucket and one cell per
     * check item. Image URLs are gathered into the parallel lists while the cells are built, so
     * the viewer lists images in drawing order.
     */
    private void addView() {
        llContent.removeAllViews();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            List<ReportBean.ReportlistBean> reportItemlist = list.get(i);
            final int innerSize = reportItemlist.size();
            if (innerSize > 0) {
                View view = LayoutInflater.from(this).inflate(R.layout.include_buyer_goods_report_item, null, false);
                TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                FlexboxLayout flexboxlayout = (FlexboxLayout) view.findViewById(R.id.flexboxlayout);
                tvTitle.setText(AppContext.reportStrArray[i]);
                // Insert position for faulty items. Each faulty item goes in at pos and pos then
                // grows, so faulty items stay first and keep their order. Items normal, faulty A,
                // normal, faulty B end up as A, B, then the two normal ones.
                int pos = 0;
                for (int j = 0; j < innerSize; j++) {
                    View itemView = LayoutInflater.from(this).inflate(R.layout.goods_report_item, null, false);
                    ImageView ivIcon = (ImageView) itemView.findViewById(R.id.iv);
                    TextView tvName = (TextView) itemView.findViewById(R.id.tvName);
                    ImageView ivImg = (ImageView) itemView.findViewById(R.id.ivImg);
                    final ReportBean.ReportlistBean reportlist = reportItemlist.get(j);
                    final String urls = reportlist.getImgurl();
                    final String accname = reportlist.getAccname();
                    final String levelname = reportlist.getLevelname();
                    if (!StringUtils.isNullOrEmpty(urls)) {
                        // The URLs are comma-separated. Empty pieces are dropped, and each kept
                        // URL adds one entry to all three image lists.
                        String[] s = TextUtils.split(urls, ",");
                        for (int k = 0; k < s.length; k++) {
                            String url = s[k];
                            if (!StringUtils.isNullOrEmpty(url)) {
                                imgUrlList.add(url);
                                imgAccNameList.add(accname);
                                imgLevelList.add(levelname);
                            }
                        }
                        ivImg.setVisibility(View.VISIBLE);
                        ivImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the viewer at the first image whose accessory name
                                // matches. Two accessories with the same name therefore both open
                                // at the first one's images.
                                int imgpos = imgAccNameList.indexOf(accname);
                                UIHelper.goJointScanImgActy(NormalReportActy.this, imgUrlList, imgAccNameList, imgLevelList, imgpos);
                            }
                        });
                    } else {
                        ivImg.setVisibility(View.GONE);
                    }
                    tvName.setText(levelname);
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Cell width is half the screen minus 15 dp. On a 1080 px screen where 15 dp
                    // is 45 px, each cell is 495 px, so two cells fit per row.
                    layoutParams.width = AppContext.screenWidth / 2 - DensityUtil.dp2px(15);
                    itemView.setLayoutParams(layoutParams);
                    if (reportlist.getIsfault() == 0) {
                        ivIcon.setImageResource(R.mipmap.wpxq_icon_normal);
                        flexboxlayout.addView(itemView);
                    } else {
                        ivIcon.setImageResource(R.mipmap.wpxq_icon_abnormal);
                        flexboxlayout.addView(itemView, pos);
                        pos++;
                    }
                }
                llContent.addView(view);
            }

        }
    }

    private void addPhoneAndAdditionalImgsUrl() {
        if (!StringUtils.isNullOrEmpty(mPhoneUrl)) {
            imgUrlList.add(mPhoneUrl);
            imgAccNameList.add("物品主图");
            imgLevelList.add("");
        }
        if (!StringUtils.isNullOrEmpty(mOtherImgUrl)) {
            String[] arrOtherImg = mOtherImgUrl.split(",");
            for (int i = 0; i < arrOtherImg.length; i++) {
                imgUrlList.add(arrOtherImg[i]);
                imgAccNameList.add("补充说明（选拍）");
                imgLevelList.add("");
            }
        }
    }

    /**
     * Handles the back button, the level help link, the selected-count link and the bid button.
     * The bid button requires certification, then a current contract, then an optional first-time
     * hint dialog before the price window opens; dismissing that dialog also opens the window.
     */
    @OnClick({R.id.backRl, R.id.tvRight,R.id.tvReportSelectedCount,R.id.tvOfferPrice})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvRight:
                Bundle mBundle = new Bundle();
                mBundle.putString("title", "等级说明");

                //根据不同的物品打开不同的等级说明
                String url = getTypeUrl();
                // The help page depends on categoryid; see getTypeUrl.
                mBundle.putString("url", url);
                UIHelper.goBannerWebActy(this, mBundle);
                break;
            case R.id.tvReportSelectedCount:
                UIHelper.goNormalGoodsActy(this,0);
                break;
            case R.id.tvOfferPrice:
                if(isUserCertified){
                    if(isNeedReContract()){
                        showRenewContractDialog();
                    }else{
                        if (DialogPassinWyFirstCommon.isShowWyueHintFirstDialog(NormalReportActy.this)) {
                            DialogPassinWyFirstCommon.showDialog(NormalReportActy.this, new DialogPassinWyFirstCommon.OnDismissDialogListener() {
                                @Override
                                public void hintDialogDismiss() {
                                    showChangePriceWindow(view);
                                }
                            });
                        }else {
                            showChangePriceWindow(view);
                        }
                    }
                }else {
                    showSignContractDialog();
                }

                break;
        }
    }

    /**
     * mCurrentReportItem is set only after a non-empty report list has loaded. Before that, this
     * does nothing.
     */
    private void showChangePriceWindow(View view) {
        if (mCurrentReportItem == null) {
            return;
        }
        final ChangePriceWindowUtil changePriceWindowUtil = new ChangePriceWindowUtil();
        changePriceWindowUtil.setWindowListener(this);
        // The window reads the pack, level and category from the item, so they are copied onto it
        // before the window opens.
        mCurrentReportItem.setPackId(packId);
        mCurrentReportItem.setGoodslevelid(goodslevelid);
        mCurrentReportItem.setCategoryid(categoryid);
        // Pack type 4 opens the collection window; every other pack type opens the normal price
        // window.
        if("4".equals(packtype)){
            changePriceWindowUtil.showLeakCollectWindow(this,view,mCurrentReportItem);
        }else{
            changePriceWindowUtil.showChangePriceWindow(this,view,mCurrentReportItem);
        }
    }

    @Override
    public void confirmWindow(String groupcode, String needcount, String price) {

    }

    @Override
    public void closeWindow() {

    }

    @Override
    public void confirmWindow2(String goodslevelid, String price, String needcount, String userlvels) {
        // The window's goodslevelid is sent as the request's goodslevelid, not the one this screen
        // was opened with.
        requestChangePrice(goodslevelid,price,needcount,userlvels);
    }

    /**
     * Posts the offer for the selected report. mCurrentReportItem must be non-null here, which
     * holds because the window is opened only when a report is selected. On success it reloads the
     * reports and sets RESULT_OK, and that result reaches the caller when this screen finishes.
     */
    private void requestChangePrice(String groupcode, String price, String needcount, String userlvels) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid",packId);
        requestMap.put("goodslevelid",groupcode);
        requestMap.put("goodslevelreportid",mCurrentReportItem.getGoodslevelreportid());
        requestMap.put("price",price);
        requestMap.put("needcount",needcount);
        requestMap.put("userlevels",userlvels);
        requestMap.put("formtype",formtype);
        GoomaHttpApi.httpRequest(this, URLs.BIDDING_OFFER_PRICE2, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String response) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData resData = ProcessNetData.disposeCommonResponseData(NormalReportActy.this,response);
                if (resData.getErrcode() == 0) {
                    // The server's message is shown as the success toast.
                    ToastUtil.showToastMessage(getApplicationContext(), resData.getErrmsg());
                    //刷新报告信息
                    getReportInfo();
                    // position tells the caller which row to refresh.
                    Intent intent = new Intent();
                    intent.putExtra("position",position);
                    setResult(RESULT_OK,intent);
                }
            }

            @Override
            public void doFailure(String message) {
                ToastUtil.showToastMessage(getApplicationContext(), message);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });

    }

    /**
     * Sends a browsing event for the pack. Its JSON content holds the level id, the current
     * goodslevelreportid, item id 0 and ishistory. Responses and failures are ignored, so tracking
     * never changes the screen.
     */
    public void addBuried(final int ishistory){
        requestMap = new TreeMap<>();
        requestMap.put("name", "竞拍专场-浏览验机报告");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goodsid",goodslevelid);
            jsonObject.put("goodslevelreportid",goodslevelreportid);
            jsonObject.put("itemid",0);
            jsonObject.put("ishistory",ishistory);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestMap.put("outid", packId);
        requestMap.put("content",jsonObject.toString());

        GoomaHttpApi.httpRequest(this,URLs.ADD_BURIED,requestMap,new AbsResponsHandler(){

            @Override
            public void doSuccess(String response) {

            }

            @Override
            public void doFailure(String message) {

            }
        });

    }

    //根据品类获取等级说明链接
    private String getTypeUrl() {
        // Groups category ids 0-1, 2, 3-9 except 8, and 10-12 onto four help pages; any other id
        // returns url at its initial value.
        String url = "";
        switch (categoryid) {
            case 0:
            case 1:
                url = "https://mp.weixin.qq.com/s/kvFD0rKjrTDzxON8krMRrw";
                break;
            case 2:
                url = "https://mp.weixin.qq.com/s/bAee2_xh2n9HiPJoSduBjQ";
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

}
