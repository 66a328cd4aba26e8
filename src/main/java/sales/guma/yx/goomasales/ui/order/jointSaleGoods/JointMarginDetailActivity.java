/*
 * Loads the margin detail history page by page, 50 items per request, and shows it in a
 * RecyclerView. Each month becomes a summary row followed by one row per log entry. The adapter
 * wraps the newModels list itself, so rows are added to or cleared from that list and then
 * notifyDataSetChanged is called. The page field is shared by refresh, load-more and the response
 * callbacks: load-more raises it before a request, a failure lowers it again, and refresh resets
 * it to 1.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleGoods;

import android.os.Bundle;
import android.view.View;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.MarginDetailBean;
import sales.guma.yx.goomasales.bean.NewModel;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.MarginDetailAdapter;

/**
 * 包货保证金明细
 */
public class JointMarginDetailActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    //界面字段
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    /**
     * Built in init over the same newModels instance that getData fills.
     */
    private MarginDetailAdapter adapter;
    @BindView(R.id.tvRight)
    TextView tvRight;

    //data
    private List<NewModel> newModels =new ArrayList<>();
    /**
     * One-based page number that is sent with each request.
     */
    private int page =1;
    /**
     * Set only from page-1 responses. It is the upper bound that onLoadMore compares
     * newModels.size() against.
     */
    private int pagecount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joint_margin_detail);
        ButterKnife.bind(this);
        init();
        initListener();
        getData();
    }
    private void init() {
        tvTitle.setText("保证金明细");
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));
        // Stops the load-more gesture when the rows do not fill the screen.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MarginDetailAdapter(newModels);
        rv.setAdapter(adapter);
    }

    private void initListener() {
        sRefreshLayout.setOnRefreshListener(this);
        sRefreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * 获取数据
     */
    private void getData() {
        // page and pagesize are put into the inherited request map before each call, replacing the
        // values from the last request.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap.put("page", String.valueOf(page));
        // Captures which page this request was for, so its response can be checked against the
        // page value at the time the response arrives.
        final int requestPage = page;
        requestMap.put("pagesize", "50");
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_MARGIN_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String result) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Drops a response whose page is now ahead of the current page. This happens, for
                // example, when a refresh reset page to 1 while a page-3 request was still
                // running.
                if (requestPage > page) return;
                ResponseData<List<MarginDetailBean>> responseData = ProcessNetData.processMarginDetailInfo(JointMarginDetailActivity.this, result);
                if (responseData.getErrcode() == 0) {
                    List<MarginDetailBean> billbeans = responseData.getDatainfo();
                    List<NewModel> newBills = getNewModel(billbeans);
                    int billSize = billbeans.size();
                    // A first-page response replaces the whole list and decides between the list
                    // and the empty view. Later pages only append.
                    if (page == 1) {
                        newModels.clear();
                        // Adds this response's item count to the server's pagecount to get the
                        // bound onLoadMore uses.
                        pagecount = responseData.getPagecount()+billbeans.size();
                        if (billSize > 0) {
                            setVisi(true);
                            rv.scrollToPosition(0);
                            // Load-more is switched on only when the first page has items. An
                            // empty first page disables it.
                            sRefreshLayout.setEnableLoadMore(true);
                            newModels.addAll(newBills);
                        } else {
                            setVisi(false);
                            sRefreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        if (billSize > 0) {
                            newModels.addAll(newBills);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void doFailure(String error_msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Undoes the page++ from onLoadMore so the same page is asked for again. Page 1 is
                // never lowered.
                if (page > 1) {
                    page--;
                }
            }
            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Flattens month groups into display rows. A month summary row (isTitle 0) holds the month and
     * its in and out amounts, and each log becomes an entry row (isTitle 1) tagged with its month.
     * The month check compares with the last row already in the displayed list, not with earlier
     * rows built in this call.
     */
    private List<NewModel> getNewModel(List<MarginDetailBean> model) {
        List<NewModel> newModels = new ArrayList<>();
        for (int i = 0; i < model.size(); i++) {
            MarginDetailBean billBean = model.get(i);
            // Example: the displayed list ends with a row for month A. A bean for month A gets no
            // new summary row, so its entries continue under the existing one, while a bean for
            // month B gets a summary row first.
            if (this.newModels.size() > 0) {
                NewModel lastModel = this.newModels.get(this.newModels.size() - 1);
                if (!lastModel.getMonth().equals(billBean.getMonth())) {
                    //是否是一个月的数据，如果不是一个月中的数据，则添加年月统计信息
                    NewModel newModel = new NewModel();
                    newModel.setIsTitle(0);
                    newModel.setMonth(billBean.getMonth());
                    newModel.setInamount(billBean.getInamount());
                    newModel.setOutamount(billBean.getOutamount());
                    newModels.add(newModel);
                }
            } else {
                // With nothing displayed yet, every bean gets a summary row.
                NewModel newModel = new NewModel();
                newModel.setIsTitle(0);
                newModel.setMonth(billBean.getMonth());
                newModel.setInamount(billBean.getInamount());
                newModel.setOutamount(billBean.getOutamount());
                newModels.add(newModel);
            }
            // Every log of the month becomes its own row, in the order the server sent them.
            List<MarginDetailBean.LogsBean> bills = billBean.getLogs();
            for (int j = 0; j < bills.size(); j++) {
                NewModel newModel = new NewModel();
                newModel.setAmount(bills.get(j).getAmount());
                newModel.setIsTitle(1);
                newModel.setCreatetime(bills.get(j).getCreatetime());
                newModel.setRemark(bills.get(j).getRemark());
                newModel.setMonth(billBean.getMonth());
                newModels.add(newModel);
            }
        }
        return newModels;
    }
    /**
     * 刷新完成后，根据数据的返回情况进行显示
     * @param flag  是否有数据返回
     */
    private void setVisi(boolean flag) {
        if (flag) {
            rv.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新清空列表
     */
    private void initData() {
        // Resets paging and clears the rows before a refresh. The response's page == 1 branch then
        // clears the list again and refills it.
        page = 1;
        newModels.clear();
        // Clears the no-more-data state set by finishLoadMoreWithNoMoreData, so load-more works
        // again after a refresh.
        sRefreshLayout.setNoMoreData(false);
    }



    @OnClick(R.id.backRl)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initData();
        getData();
        // Ends the refresh animation after 1000 ms, whether or not the request has finished.
        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next page only while fewer rows are held than pagecount. Otherwise the
        // footer switches to its no-more-data state.
        if (newModels.size() < pagecount) {
            page++;
            getData();
        }else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Runs in both branches, so the load-more animation ends after 1000 ms even when no
        // request was sent.
        sRefreshLayout.finishLoadMore(1000);
    }

}
