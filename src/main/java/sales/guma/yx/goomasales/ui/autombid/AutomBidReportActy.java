/*
 * Shows the detail of one automatic bid, fetched by quote id. The screen has a top summary, a
 * sectioned list of report properties split into usage and functional groups, and bottom buttons
 * whose visibility follows the bid status. Loading starts in onCreate and repeats on
 * pull-to-refresh and after each successful price or status change. Each load rebuilds the
 * summary, the quoteBean given to the price window, and the list. Price edits go through
 * AutoUpdatPriceWindowUtil, which calls back confirmWindow; start, close and delete first ask for
 * confirmation and then send status 2, 1 or 3. Successful changes set RESULT_OK for the launching
 * screen.
 */
package sales.guma.yx.goomasales.ui.autombid;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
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

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.AutomBidDetailBean;
import sales.guma.yx.goomasales.bean.AutomBidReport;
import sales.guma.yx.goomasales.bean.AutomBidReportItem;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.AutoUpdatPriceWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class AutomBidReportActy extends BaseActivity  implements OnRefreshListener, AutoUpdatPriceWindowUtil.UpdatePriceWindowListener{

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvPriceHint)
    TextView tvPriceHint;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.viewDotLine)
    View viewDotLine;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvBottomChangePrice)
    TextView tvBottomChangePrice;
    @BindView(R.id.tvBottomStart)
    TextView tvBottomStart;
    @BindView(R.id.tvBottomClose)
    TextView tvBottomClose;
    @BindView(R.id.tvBottomDelete)
    TextView tvBottomDelete;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;

    /**
     * Owned by both this activity and mAdapter as the same list object, so dealData clears and
     * refills it in place.
     */
    private List<AutomBidReport> mDataList;
    private AutomBidReportAdapter mAdapter;
    private AutoUpdatPriceWindowUtil priceWindowUtil;
    /**
     * Read from the "quoteid" extra and sent with the detail and price requests; the status
     * request sends it under the key "quoteids".
     */
    private String quoteid="";
    /**
     * Last loaded detail; it stays null until a load succeeds, which is why the start button and
     * back() check it.
     */
    private AutomBidReport datainfo;
    /**
     * Rebuilt from datainfo after each load and handed to the price window.
     */
    private AutomBidDetailBean.QuoteBean quoteBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autom_bid_report);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        Intent intent = getIntent();
        quoteid=intent.getStringExtra("quoteid");
        String titleName = intent.getStringExtra("title");
        // With no title extra the default "添加报价" is used, and back() compares the shown title to
        // this exact text to decide where to go.
        titleName=StringUtils.isNullOrEmpty(titleName)?"添加报价":titleName;
        tvTitle.setText(titleName);
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));
        mDataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Item rows use good_detail_item and section headers use item_province.
        mAdapter = new AutomBidReportAdapter(R.layout.good_detail_item,R.layout.item_province,mDataList);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshListener(this);
    }

    private void getData() {
        // The progress dialog is dismissed in each of success, failure and hideLoadingDialog, so
        // every outcome of the request clears it.
        pressDialogFragment = DialogUtil.showProgressDialog(this,pressDialogFragment,"");
        requestMap= new TreeMap<>();
        requestMap.put("quoteid",quoteid);
        GoomaHttpApi.httpRequest(this, URLs.AUTO_QUOTE_DETAIL, requestMap, new AbsResponsHandler(){
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<AutomBidReport> responseData=ProcessNetData.processAutomBidReportInfo(AutomBidReportActy.this,resultStr);
                datainfo = responseData.getDatainfo();
                // When the response carries no datainfo, the summary, buttons and list keep
                // whatever they showed before.
                if (datainfo!=null){
                    tvStatus.setText(datainfo.statusstr);
                    tvPrice.setText("¥"+datainfo.price);
                    tvLevel.setText(datainfo.levelcode);
                    tvName.setText(datainfo.modelname);
                    if (!StringUtils.isNullOrEmpty(datainfo.skuname)){
                        // Commas become two spaces, the same way the recommendation adapter
                        // formats SKUs.
                        datainfo.skuname=datainfo.skuname.replace(",","  ");
                        tvSkuName.setText(datainfo.skuname);
                    }else{
                        tvSkuName.setText("");
                    }
                    // These run only after datainfo is assigned because initQuoteBean and
                    // changeBottomStatus read it.
                    initQuoteBean();
                    changeBottomStatus(datainfo.status);
                    dealData(datainfo.proplist);
                }

            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(AutomBidReportActy.this,msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Splits properties by type: "2" goes to usage and any other value, null included, goes to
     * functional. Both headers are always added even when a group is empty. E.g. types "2","1","2"
     * give a usage header, two usage rows, a functional header and one functional row, for 5 rows
     * in total.
     */
    private void dealData(List<AutomBidReport.ProplistBean> proplist) {
        if (mDataList!=null){
            // Clearing and notifying first drops the old rows before the rebuilt list is handed
            // back to the adapter.
            mDataList.clear();
            mAdapter.notifyDataSetChanged();
        }
        List<AutomBidReport.ProplistBean> usageList=new ArrayList<>();
        List<AutomBidReport.ProplistBean> functionList=new ArrayList<>();
        for (int i = 0; i < proplist.size(); i++) {
            AutomBidReport.ProplistBean bean=proplist.get(i);
            if ("2".equals(bean.type)){
                usageList.add(bean);
            }else{
                functionList.add(bean);
            }
        }
        AutomBidReport reportBean=new AutomBidReport(true,"使用情况");
        mDataList.add(reportBean);
        for (int i = 0; i < usageList.size(); i++) {
            AutomBidReport itemBean=new AutomBidReport(false,"使用情况");
            AutomBidReport.ProplistBean bean=usageList.get(i);
            AutomBidReportItem item=new AutomBidReportItem();
            item.accname=bean.accname;
            item.isnormal=bean.isnormal;
            item.levelname=bean.levelname;
            item.type=bean.type;
            itemBean.t=item;
            mDataList.add(itemBean);
        }
        AutomBidReport functionReportBean=new AutomBidReport(true,"功能性问题");
        mDataList.add(functionReportBean);
        for (int i = 0; i < functionList.size(); i++) {
            AutomBidReport itemBean=new AutomBidReport(false,"功能性问题");
            AutomBidReport.ProplistBean bean=functionList.get(i);
            AutomBidReportItem item=new AutomBidReportItem();
            item.accname=bean.accname;
            item.isnormal=bean.isnormal;
            item.levelname=bean.levelname;
            item.type=bean.type;
            itemBean.t=item;
            mDataList.add(itemBean);
        }
        mAdapter.setNewData(mDataList);
    }

    @OnClick({R.id.backRl, R.id.tvBottomChangePrice, R.id.tvBottomStart, R.id.tvBottomClose, R.id.tvBottomDelete})
    public void click(View view){
        switch (view.getId()){
            case R.id.backRl:
                back();
                break;
            case R.id.tvBottomChangePrice://修改出价
                // The price window is created once and reused; this activity is its listener, so
                // confirmWindow receives the entered price.
                if (priceWindowUtil==null){
                    priceWindowUtil=new AutoUpdatPriceWindowUtil();
                    priceWindowUtil.setWindowListener(this);
                }
                priceWindowUtil.showOfferPriceWindow(this,view,quoteBean);
                break;
            // When the status is neither 1 nor 2 this button reads "添加", and it goes through the
            // same price check and status 2.
            case R.id.tvBottomStart://开启自动报价
                // Starting needs a loaded, positive price. A price of 0 means there is no
                // successful quote yet, so only a toast is shown.
                if (datainfo!=null&&!StringUtils.isNullOrEmpty(datainfo.price)&&Double.parseDouble(datainfo.price)>0){
                    showChangeStatusDialog(2);
                }else{
                    ToastUtil.showToastMessage(this,"请先报价，成功之后才能操作");
                }
                break;
            case R.id.tvBottomClose://关闭自动报价
                // Close sends status 1 and delete sends status 3, each only after the user
                // confirms the dialog.
                showChangeStatusDialog(1);
                break;
            case R.id.tvBottomDelete://删除
                showChangeStatusDialog(3);
                break;
        }
    }


    /**
     * Sends the quote id and the target status. On success it shows the server's errmsg, marks the
     * result RESULT_OK and reloads, so the summary and buttons reflect the new status.
     */
    private void updateStatus(int status) {//更改状态
        pressDialogFragment = DialogUtil.showProgressDialog(this,pressDialogFragment,"");
        requestMap= new TreeMap<>();
        requestMap.put("quoteids",quoteid);
        requestMap.put("status",String.valueOf(status));
        GoomaHttpApi.httpRequest(this, URLs.AUTO_BID_UPDATE_STATUS, requestMap, new AbsResponsHandler(){
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData=ProcessNetData.disposeCommonResponseData(AutomBidReportActy.this,resultStr);
                ToastUtil.showToastMessage(AutomBidReportActy.this,responseData.getErrmsg());
                setResult(RESULT_OK);
                refreshData();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(AutomBidReportActy.this,msg);
            }


        });
    }

    private void changeBottomStatus(int status) {
        // All four buttons are made visible before the status branch hides some, so a refresh
        // after a status change never keeps buttons hidden from the previous state. E.g. status 2
        // leaves change, close and delete visible and hides start.
        tvBottomChangePrice.setVisibility(View.VISIBLE);
        tvBottomStart.setVisibility(View.VISIBLE);
        tvBottomClose.setVisibility(View.VISIBLE);
        tvBottomDelete.setVisibility(View.VISIBLE);
        if (status==1){//已关闭
            tvBottomStart.setText("开启");
            tvBottomClose.setVisibility(View.GONE);
        }else if (status==2){//运行中
            tvBottomStart.setVisibility(View.GONE);
        }else{//未添加
            tvBottomChangePrice.setVisibility(View.GONE);
            tvBottomStart.setText("添加");
            tvBottomDelete.setVisibility(View.GONE);
            tvBottomClose.setVisibility(View.GONE);
        }
    }

    /**
     * Copies only price, id, status and status text into a new QuoteBean, which is the form the
     * price window takes.
     */
    private void initQuoteBean() {
        quoteBean=new AutomBidDetailBean.QuoteBean();
        quoteBean.price=datainfo.price;
        quoteBean.quoteid=datainfo.quoteid;
        quoteBean.status=datainfo.status;
        quoteBean.statusstr=datainfo.statusstr;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    private void refreshData() {
        smartRefreshLayout.setNoMoreData(false);
        getData();
        // The refresh animation ends after 1000 ms whether or not the request has finished.
        smartRefreshLayout.finishRefresh(1000);
    }

    /**
     * Closing the price window without confirming needs no action here.
     */
    @Override
    public void closeWindow() {
    }

    @Override
    public void confirmWindow(String inputPrice) {
        updatePrice(inputPrice);
    }
    /**
     * Sends the price exactly as entered, and on success reloads and sets RESULT_OK the same way
     * updateStatus does.
     */
    private void updatePrice(String inputPrice) {
        pressDialogFragment = DialogUtil.showProgressDialog(this,pressDialogFragment,"");
        requestMap= new TreeMap<>();
        requestMap.put("quoteid",quoteid);
        requestMap.put("price",inputPrice);
        GoomaHttpApi.httpRequest(this, URLs.AUTO_BID_UPDATE_PRICE, requestMap, new AbsResponsHandler(){
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData=ProcessNetData.disposeCommonResponseData(AutomBidReportActy.this,resultStr);
                ToastUtil.showToastMessage(AutomBidReportActy.this,responseData.getErrmsg());
                setResult(RESULT_OK);
                refreshData();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(AutomBidReportActy.this,msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * The message is chosen by status: 2 starts, 1 closes, and any other value deletes. The
     * request is sent only from the OK button, and cancel just dismisses the dialog.
     */
    private void showChangeStatusDialog(final int status) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        TextView tvContent = dialogSureCancel.getTvContent();
        String msg="";
        if (status==2){
            msg="您所选的出价属性组合将立即开始自动报价";
        }else if (status==1){
            msg="您确定要关闭该自动报价？";
        }else{
            msg="您确定要删除该自动报价？";
        }
        tvContent.setText(msg);
        tvContent.setGravity(Gravity.LEFT);
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateStatus(status);
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }

    private void back() {
        // When the screen was opened with the default title, it opens the auto-bid home first,
        // passing 1 if the loaded status is 3 and 0 otherwise (including when nothing loaded);
        // finish() then runs in every case.
        if ("添加报价".equals(tvTitle.getText().toString())){
            UIHelper.goAutoBidHomeActy(this,datainfo!=null&&datainfo.status==3?1:0);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same path as the title back button.
        back();
    }
}
