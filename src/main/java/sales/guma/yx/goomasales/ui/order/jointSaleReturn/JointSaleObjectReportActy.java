/*
 * Lists the return report entries for one joint-sale order on a pull-to-refresh screen. init reads
 * the order id, mail id and title from intent extras. getData posts the order id and, on a
 * successful reply, shows the server's list in reversed order. Pull-to-refresh clears the list and
 * calls getData again, and each reply callback ends the refresh animation. Load-more is switched
 * off on both the refresh layout and the adapter, so the list comes from a single request.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleReturn;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class JointSaleObjectReportActy extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private JointSaleObjectReportAdapter adapter;
    private String orderid;
    /**
     * Passed to the adapter at construction; it is cleared before each reload so old rows
     * disappear.
     */
    private List<JointSaleReturnReportBean> dataList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.joint_sale_apply_return_report);
        ButterKnife.bind(this);
        init();
        initListener();
        getData();
    }

    private void init() {
        Intent intent = getIntent();
        orderid = intent.getStringExtra("order_id");
        // mailId is not used by this screen itself; it is only handed on to the adapter.
        String mailId = intent.getStringExtra("mailId");
        String title = intent.getStringExtra("title");

        tvTitle.setText(title);
        // Only pull-to-refresh is offered, because the report list is not paged.
        sRefreshLayout.setEnableLoadMore(false);
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new JointSaleObjectReportAdapter(R.layout.joint_sale_object_report_item, dataList);
        adapter.setMailId(mailId);
        rv.setAdapter(adapter);
    }

    private void initListener() {
        sRefreshLayout.setOnRefreshListener(this);
    }

    private void getData() {

        // No progress dialog is shown here. The refresh header is the only loading cue, so each
        // callback ends it with finishRefresh.
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);

        GoomaHttpApi.httpRequest(this, URLs.GET_SALE_RETURN_REPORT_LIST, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                sRefreshLayout.finishRefresh();
                ResponseData<List<JointSaleReturnReportBean>> responseData = ProcessNetData.processSaleReturnReportList(JointSaleObjectReportActy.this, resultStr);
                // On a non-zero errcode nothing is changed. After a pull-to-refresh the list
                // therefore stays empty, because onRefresh already cleared it.
                if (responseData.getErrcode() == 0) {
                    if (dataList != null && dataList.size() > 0) {
                        dataList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    List<JointSaleReturnReportBean> list = responseData.getDatainfo();
                    if (list != null && list.size() > 0) {
                        // The server's order is reversed in place before display; for example,
                        // entries A, B, C arrive and show as C, B, A.
                        Collections.reverse(list);
                        adapter.addData(list);
                        adapter.notifyDataSetChanged();
                    }
                    // Disables the adapter's own load-more as well, matching the refresh layout
                    // setting made in init.
                    adapter.setEnableLoadMore(false);
                }
            }

            @Override
            public void doFailure(String msg) {
                sRefreshLayout.finishRefresh();
                Toast.makeText(JointSaleObjectReportActy.this, msg, Toast.LENGTH_SHORT).show();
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
        // Clears at once so stale rows vanish while the request is in flight; doSuccess clears
        // again only if rows were added in the meantime.
        if (dataList != null && dataList.size() > 0) {
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
        getData();
    }
}
