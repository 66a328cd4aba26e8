/*
 * Shows a pull-to-refresh list of sale-return reports for one order. init reads order_id, mailId
 * and title from the intent and builds the list adapter over dataList. onCreate then wires the
 * refresh listener and calls getData for the first load. getData posts the order id and, when
 * errcode is 0, replaces the list contents with the returned reports in reverse order. Pulling
 * down clears the list and loads it again, and loading more is turned off.
 */
package sales.guma.yx.goomasales.ui.order.selfAfterSale;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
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
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.JointSaleReturnReportBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.ui.order.adapter.JointSaleObjectReportAdapter;

public class SelfSaleAfterServiceReportActy extends BaseActivity implements OnRefreshListener {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private  JointSaleObjectReportAdapter adapter;
    private  List<JointSaleReturnReportBean> dataList;
    private String orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_sale_after_service_report);
        ButterKnife.bind(this);
        init();
        initListener();
        getData();
    }

    private void init() {
        dataList = new ArrayList<>();
        Intent intent = getIntent();
        // orderid is the only request parameter that getData sends.
        orderid = intent.getStringExtra("order_id");
        String mailId = intent.getStringExtra("mailId");
        String  title=intent.getStringExtra("title");
        tvTitle.setText(title);
        // Only pull-down refresh is offered. Pull-up loading is turned off here, and on the
        // adapter again after each successful load.
        sRefreshLayout.setEnableLoadMore(false);
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new JointSaleObjectReportAdapter(R.layout.joint_sale_object_report_item, dataList);
        // mailId is only handed to the adapter; this screen makes no other use of it.
        adapter.setMailId(mailId);
        rv.setAdapter(adapter);
    }

    private void initListener() {
        sRefreshLayout.setOnRefreshListener(this);
    }

    private void getData() {
        // A fresh map is built for each request and stored in the inherited requestMap field, so
        // parameters from an earlier call never carry over.
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        GoomaHttpApi.httpRequest(this, URLs.GET_SALE_RETURN_REPORT_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // The refresh indicator is stopped in the success, failure and hideLoadingDialog
                // callbacks alike, so it stops whichever callback arrives.
                sRefreshLayout.finishRefresh();
                ResponseData<List<JointSaleReturnReportBean>> responseData = ProcessNetData.processSaleReturnReportList(SelfSaleAfterServiceReportActy.this, resultStr);
                // Any non-zero errcode leaves the current list as it is.
                if (responseData.getErrcode() == 0) {
                    // The list is cleared here as well as in onRefresh, so neither the first load
                    // nor a refresh appends to older rows.
                    if (dataList != null && dataList.size() > 0) {
                        dataList.clear();
                        adapter.notifyDataSetChanged();

                    }
                    List<JointSaleReturnReportBean> list = responseData.getDatainfo();
                    if (list != null && list.size() > 0) {
                        // Reverses the server's order in place, so the last entry returned is
                        // shown first.
                        Collections.reverse(list);
                        adapter.addData(list);
                        adapter.notifyDataSetChanged();
                    }
                    adapter.setEnableLoadMore(false);
                }
            }

            @Override
            public void doFailure(String msg) {
                sRefreshLayout.finishRefresh();
            }

            @Override
            public void hideLoadingDialog() {
                sRefreshLayout.finishRefresh();
            }
        });
    }

    @OnClick(R.id.backRl)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Empties the list at once, so old rows disappear while the new request runs.
        if (dataList != null && dataList.size() > 0) {
            dataList.clear();
            adapter.notifyDataSetChanged();

        }
        getData();
    }
}
