/*
 * Shows a paged list of behaviour-score records grouped by month, with an optional filter for one
 * month picked on a year-month wheel. onCreate binds the views, shows the month total and base
 * score passed in the intent, builds the picker and fetches page one. getData posts the filter and
 * paging fields, and getNewList flattens each response into header and log rows that are appended
 * to beanList, which the adapter renders. Refresh, picker confirm and picker reset all call
 * initData before getData, so each new query starts again from page one. Load-more advances page
 * only while beanList holds fewer rows than pagecount.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.content.Intent;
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ActivePointBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.mine.adapter.ActivePointAdapter;
import sales.guma.yx.goomasales.utils.DateUtils;

/**
 *    Desc:  行为分
 */
public class ActivePointActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.tvPoint)
    TextView tvPoint;
    @BindView(R.id.tvBasePoint)
    TextView tvBasePoint;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Empty start and end times mean no month filter, and they are sent as they are in every
     * request; the picker sets or clears both together.
     */
    private String startTime = "";
    private String endTime = "";
    private TimePickerView timePickerView;
    private List<ActivePointBean> beanList;
    private ActivePointAdapter adapter;

    /**
     * page counts from 1; onLoadMore raises it before a fetch and doFailure lowers it again, so
     * the same page is requested on the next load-more.
     */
    private int page = 1;
    /**
     * pagecount is set only from a page-one response and is compared against the number of rows in
     * beanList in onLoadMore.
     */
    private int pagecount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_point);
        // Views must be bound before init(), which dereferences them.
        ButterKnife.bind(this);
        init();
        initListener();
        initTimePicker();
        getData();
    }

    private void init() {
        tvTitle.setText("行为分详情");
        Intent intent = getIntent();
        // A missing extra shows as 0.
        int totalIntegral = intent.getIntExtra("monthintegral", 0);
        tvPoint.setText("当月行为分：" + totalIntegral);
        int basic = intent.getIntExtra("levejcintegral", 0);
        tvBasePoint.setText("其中等级基础分：" + basic);
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));
        // Load-more is disabled while the list is too short to fill the screen.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        beanList = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the current year and month as display text in this pattern.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        String formatDate = format.format(new Date());
        adapter = new ActivePointAdapter(beanList, formatDate);
        rv.setAdapter(adapter);
    }

    private void initListener() {
        sRefreshLayout.setOnRefreshListener(this);
        sRefreshLayout.setOnLoadMoreListener(this);
    }

    private void initTimePicker() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The earliest pickable month is one year before today; setRangDate below caps the latest
        // at today.
        startDate.set(startDate.get(Calendar.YEAR) - 1, startDate.get(Calendar.MONTH),
                startDate.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 28);
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvSelect.setText(dateFormat.format(date));
                // The filter covers the whole chosen month, from its first day to its last day as
                // DateUtils computes them.
                startTime = DateUtils.getFirstDayDateOfMonth(date);
                endTime = DateUtils.getLastDayOfMonth(date);
                // Paging is reset and the old rows are cleared first, so filtered results are
                // never appended to unfiltered ones.
                initData();
                getData();
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = (TextView) v.findViewById(R.id.tvFinish);
                        TextView tvReset = (TextView) v.findViewById(R.id.tvReset);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the date currently on the
                                // wheels, which applies the filter and fetches.
                                timePickerView.returnData();
                                timePickerView.dismiss();
                            }
                        });
                        tvReset.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reset returns to the unfiltered view: both bounds are emptied
                                // and page one is fetched again.
                                tvSelect.setText("全部");
                                timePickerView.dismiss();
                                startTime = "";
                                endTime = "";
                                initData();
                                getData();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .setDividerColor(getResources().getColor(R.color.tceee))
                .setContentTextSize(18)
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setOutSideCancelable(true)
                .build();
    }

    private void getData() {
        requestMap = new TreeMap<>();
        requestMap.put("starttime", startTime);
        requestMap.put("endtime", endTime);
        // pagesize is fixed at 50 month groups per request.
        requestMap.put("page", String.valueOf(page));
        // Holds the page this request was made for. If a refresh sets page back to 1 while page 3
        // is loading, the late response has 3 > 1 and is dropped, so it cannot append onto the
        // fresh list.
        final int requestPage = page;
        requestMap.put("pagesize", "50");
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        GoomaHttpApi.httpRequest(this, URLs.GET_BUY_USER_LEVEL_LOG, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (requestPage > page) {
                    return;
                }
                ResponseData<List<ActivePointBean>> responseData = ProcessNetData.disposeActivePointData(resultStr);
                List<ActivePointBean> list = responseData.model;
                // listSize counts month groups, not the flattened rows in newList.
                int listSize = list.size();
                List<ActivePointBean> newList = getNewList(list);

                if (page == 1) {
                    beanList.clear();
                    // Server pagecount plus the groups on page one; for example, 10 and 2 give 12.
                    // onLoadMore compares this with beanList's row count, which includes header
                    // rows.
                    pagecount = responseData.getPagecount() + listSize;
                    // An empty first page shows tvEmpty and turns load-more off.
                    if (listSize > 0) {
                        rv.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                        sRefreshLayout.setEnableLoadMore(true);
                        beanList.addAll(newList);
                    } else {
                        rv.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        sRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // A later page with no groups leaves the list unchanged.
                    if (listSize > 0) {
                        beanList.addAll(newList);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Page 1 is never lowered, so the field stays at 1 or more.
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
     * 重组
     */
    private List<ActivePointBean> getNewList(List<ActivePointBean> list) {
        // Turns each month group into one header row (type 1, month and total) followed by one row
        // per log (type 2). A group's header is skipped when the last row already in beanList has
        // the same month, so a month split across two pages keeps a single header.
        List<ActivePointBean> newList = new ArrayList<>();
        for (ActivePointBean bean : list) {
            int beanListSize = beanList.size();
            String date = bean.getMonth();
            int total = bean.getTotal();
            if (beanListSize > 0) {
                ActivePointBean lastBean = beanList.get(beanListSize - 1);
                String listDate = lastBean.getMonth();
                // beanList does not change during this loop, so every group is checked against the
                // same last row. For example, if that row is month A and the response holds A then
                // B, only B gets a header.
                if (!listDate.equals(date)) {
                    ActivePointBean timedBean = new ActivePointBean();
                    timedBean.type = 1;
                    timedBean.setMonth(date);
                    timedBean.setTotal(total);
                    newList.add(timedBean);
                }
            } else {
                ActivePointBean timedBean = new ActivePointBean();
                timedBean.type = 1;
                timedBean.setMonth(date);
                timedBean.setTotal(total);
                newList.add(timedBean);
            }
            List<ActivePointBean.LogBean> logList = bean.getLogs();
            for (ActivePointBean.LogBean logBean : logList) {
                ActivePointBean log = new ActivePointBean();
                log.type = 2;
                log.setMonth(date);
                log.setTypeStr(logBean.getType());
                log.setIntegral(logBean.getIntegral());
                log.setCreatetime(logBean.getCreatetime());
                newList.add(log);
            }
        }
        return newList;
    }

    @OnClick({R.id.backRl, R.id.tvSelect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvSelect:
                // The picker is built in onCreate; the check just avoids a null dereference.
                if (timePickerView != null) {
                    timePickerView.show(view, true);
                }
                break;
        }
    }

    private void initData() {
        page = 1;
        beanList.clear();
        // Clears the no-more-data state that finishLoadMoreWithNoMoreData may have set, so
        // load-more works again after the reset.
        sRefreshLayout.setNoMoreData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initData();
        getData();
        // The refresh indicator closes after 1000 ms whether or not the request has finished.
        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // While fewer rows are shown than pagecount, the next page is requested; otherwise the
        // footer shows that there is no more data.
        if (beanList.size() < pagecount) {
            page++;
            getData();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Like finishRefresh above, this closes the load-more indicator after a fixed delay, not
        // when the response arrives.
        sRefreshLayout.finishLoadMore(1000);
    }
}
