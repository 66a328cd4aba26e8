/*
 * Lists reward ledger entries grouped by month, loading them from the server page by page with a
 * page size of 50 and limited to a chosen date range. getData sends the current page and range.
 * Its success handler turns each month group into a title row plus entry rows with getNewModel,
 * then either replaces or extends the shared newModels list that backs the adapter.
 * Pull-to-refresh, the filter panel's confirm button and a new intent all reset paging through
 * initData before calling getData. Load-more raises page, and getData's failure paths step it
 * back. The filter panel holds two date fields filled from one shared day picker, and check
 * validates them before any request.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import sales.guma.yx.goomasales.bean.BillBean;
import sales.guma.yx.goomasales.bean.NewModel;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.mine.adapter.MyAccountDetailAdapter;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class MyAccountDetailActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;

    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_type)
    LinearLayout llType;


    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvInit)
    TextView tvInit;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * 1-based page of the current or next request; initData resets it to 1 and failed requests
     * step it back.
     */
    private int page = 1;

    private MyAccountDetailAdapter adapter;
    /**
     * Flat list behind the adapter, mixing month title rows (isTitle 0) and entry rows (isTitle
     * 1); getNewModel reads its last element to decide on titles.
     */
    private List<NewModel> newModels = new ArrayList<>();
    /**
     * Set only from a page-1 reply, as the server pagecount plus the number of month groups. For
     * example, a server pagecount of 120 with 3 groups gives 123, and onLoadMore compares the row
     * count against it.
     */
    private int pagecount;
    /**
     * 标记是否展开
     */
    private boolean isOpen = false;

    private TimePickerView pvTime;
    private SimpleDateFormat dateFormat;
    private Date sDate;
    private Date eDate;
    /**
     * currTime is today's date in yyyy-MM-dd, fixed in init and used as the default end; startTime
     * and endTime are the range sent with every request.
     */
    private String currTime;
    private String startTime;
    private String endTime;
    private String intentFlag;

    // 标记日期是否符合规范，当不符合规范时只展示，不请求网路数据
    private int flag;
    /**
     * 1 once any date has been picked, 0 after tvInit clears the fields; tvSure colours tvType by
     * it.
     */
    private int timeFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_account_detail);
        ButterKnife.bind(this);
        init();
        initTimePicker();
        initListener();
        getData();
    }

    private void init() {
        intentFlag = getIntent().getStringExtra("flag");
        tvTitle.setText("奖励明细");
        //通过日期字符串初始化日期格式
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        //当前时间
        currTime = dateFormat.format(new Date());

        // The default range runs from the picker's earliest day to today.
        startTime = "2019-01-01";
        endTime = currTime;

        header.setColorSchemeColors(
                getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3)
        );
        // Load-more stays off while the rows fit on screen; getData also switches it on or off
        // from the page-1 result.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MyAccountDetailAdapter(newModels);
        rv.setAdapter(adapter);
    }

    private void initListener() {
        sRefreshLayout.setOnRefreshListener(this);
        sRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String itemid = newModels.get(position).getItemid();
                String type = newModels.get(position).getType();
                String outid = newModels.get(position).getOutid();
                // 按记录类型打开对应的详情页
                if ("50".equals(type)) {
                    // Type 50 opens by itemid, and types 51, 2 and 16 open by outid. Any other
                    // type, including title rows that have none, does nothing.
                    UIHelper.goGoodsItemDetailActy(MyAccountDetailActivity.this, itemid);
                } else if ("51".equals(type)) {
                    UIHelper.goGoodsInfoDetailActy(MyAccountDetailActivity.this, outid);
                } else if ("2".equals(type) || "16".equals(type)) {
                    UIHelper.goBuyAfterSaleDetatilActy(MyAccountDetailActivity.this, outid);
                }
            }
        });
    }


    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");

        requestMap = new TreeMap<>();
        requestMap.put("starttime", startTime);
        requestMap.put("endtime", endTime);
        requestMap.put("page", String.valueOf(page));
        // Captured so the callback can spot a stale reply. If a refresh resets page to 1 while a
        // page-2 request is in flight, that reply arrives with requestPage 2 > page 1 and is
        // dropped.
        final int requestPage = page;
        requestMap.put("pagesize", "50");
        GoomaHttpApi.httpRequest(this, URLs.GET_ACCOUNT_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (requestPage > page) {
                    return;
                }
                ResponseData<List<BillBean>> responseData = ProcessNetData.processBillDetailInfo(MyAccountDetailActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    List<BillBean> datainfo = responseData.getDatainfo();
                    // Converted before the clear below. For page 1, newModels is already empty,
                    // because initData runs first on every path that requests page 1 (or the
                    // activity is new), so the first month always gets a title row.
                    List<NewModel> modelList = getNewModel(datainfo);
                    int billSize = datainfo.size();
                    if (page == 1) {
                        newModels.clear();
                        pagecount = responseData.getPagecount() + datainfo.size();
                        // An empty first page hides the list behind tvEmpty and turns load-more
                        // off. An empty later page adds nothing but still notifies the adapter.
                        if (billSize > 0) {
                            setVisi(true);
                            rv.scrollToPosition(0);
                            sRefreshLayout.setEnableLoadMore(true);
                            newModels.addAll(modelList);
                        } else {
                            setVisi(false);
                            sRefreshLayout.setEnableLoadMore(false);

                        }
                    } else {
                        if (billSize > 0) {
                            newModels.addAll(modelList);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again; page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Offline, or on a reply that sends the user to log in, no doFailure follows, so
                // the page is stepped back here as well.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * true shows the list and hides tvEmpty; false does the reverse.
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
     * Turns month groups into rows. Each group gets a title row with its month and in/out totals,
     * unless newModels already ends in that month; this lets a month split across pages continue
     * under one title. For example, if newModels ends in month A and the page brings groups A and
     * B, only B gets a title. Each log becomes an entry row tagged with its group's month.
     */
    private List<NewModel> getNewModel(List<BillBean> model) {
        List<NewModel> list = new ArrayList<>();
        for (int i = 0; i < model.size(); i++) {
            BillBean billBean = model.get(i);
            if (newModels.size()>0) {
                NewModel lastModel = newModels.get(newModels.size() - 1);
                if (!lastModel.getMonth().equals(billBean.getMonth())) {
                    NewModel titleModel = new NewModel();
                    titleModel.setIsTitle(0);
                    titleModel.setMonth(billBean.getMonth());
                    titleModel.setInamount(billBean.getInamount());
                    titleModel.setOutamount(billBean.getOutamount());
                    list.add(titleModel);
                }
            }else {
                NewModel titleModel = new NewModel();
                titleModel.setIsTitle(0);
                titleModel.setMonth(billBean.getMonth());
                titleModel.setInamount(billBean.getInamount());
                titleModel.setOutamount(billBean.getOutamount());
                list.add(titleModel);
            }

            List<BillBean.BillsBean> bills = billBean.getLogs();
            for (int j = 0; j < bills.size(); j++) {
                NewModel newModel = new NewModel();
                newModel.setAmount(bills.get(j).getAmount());
                newModel.setIsTitle(1);
                // The bill's typestr fills both categorystr and typestr.
                newModel.setCategorystr(bills.get(j).getTypestr());
                newModel.setCreatetime(bills.get(j).getCreatetime());
                newModel.setTypestr(bills.get(j).getTypestr());
                newModel.setItemid(bills.get(j).getItemid());
                newModel.setOutid(bills.get(j).getOutid());
                newModel.setType(bills.get(j).getType());
                newModel.setMonth(billBean.getMonth());
                newModel.setMemo(bills.get(j).getMemo());
                list.add(newModel);
            }
        }

        return list;
    }


    @OnClick({R.id.backRl, R.id.iv_type, R.id.tv_type, R.id.tvStart, R.id.tvEnd, R.id.tvInit, R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.iv_type:
            case R.id.tv_type:
                // Toggles the filter panel, keeping isOpen and the arrow icon in step with its
                // visibility.
                if (!isOpen) {
                    isOpen = true;
                    rlTop.setVisibility(View.VISIBLE);
                    ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                } else {
                    isOpen = false;
                    rlTop.setVisibility(View.GONE);
                    ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
                }
                break;
            case R.id.tvStart:
                // The picker is preset only when the field shows a date. Field text is set only by
                // the picker callback, which also stores sDate or eDate, so non-empty text comes
                // with a stored Date.
                if (!TextUtils.isEmpty(tvStart.getText().toString())){
                    pvTime.setDate(dataToCalendar(sDate));
                }
                // The view passed to show comes back as v in onTimeSelect, which is how one picker
                // fills both fields.
                pvTime.show(tvStart, true);
                break;
            case R.id.tvEnd:
                if (!TextUtils.isEmpty(tvEnd.getText().toString())){
                    pvTime.setDate(dataToCalendar(eDate));
                }
                pvTime.show(tvEnd, true);
                break;
            case R.id.tvInit:
                tvStart.setText("");
                tvEnd.setText("");
                timeFlag = 0;
                // Empty fields are replaced by the 2019-01-01 and today defaults in check() when
                // tvSure is pressed.
                break;
            case R.id.tvSure:
                // The panel is first marked closed. If check rejects the range (flag 1), it is
                // reopened so the dates can be corrected, and no request is sent.
                isOpen = false;
                ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
                check();
                if (flag == 1) {
                    isOpen = true;
                    ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                    rlTop.setVisibility(View.VISIBLE);
                } else {
                    rlTop.setVisibility(View.GONE);
                    // For a valid range, paging resets and the list reloads with the new startTime
                    // and endTime.
                    initData();
                    if (timeFlag == 1) {
                        tvType.setTextColor(getResources().getColor(R.color.theme_blue));
                    } else {
                        tvType.setTextColor(getResources().getColor(R.color.tc333));
                    }
                    getData();
                }
                break;
        }
    }

    /**
     * Copies the field texts into startTime and endTime, using the defaults for empty fields. flag
     * becomes 1 only when both fields are filled and the picked end day is before the start day.
     * Equal days pass, and with only one field filled there is no order check.
     */
    private void check() {
        flag = 0;
        String sTime = tvStart.getText().toString();
        String eTime = tvEnd.getText().toString();
        if (TextUtils.isEmpty(sTime)) {
           startTime =  "2019-01-01";
        } else {
            startTime = sTime;
        }
        if (TextUtils.isEmpty(eTime)) {
            endTime = currTime;
        } else {
            endTime = eTime;
        }


        if (!TextUtils.isEmpty(sTime) && !TextUtils.isEmpty(eTime)) {
            if (eDate.before(sDate)) {
                flag = 1;
                setVisi(false);
                ToastUtil.showToastMessage(getApplicationContext(), "起始时间不能超过结束时间");
            }
        }
    }

    /**
     * Builds a single picker with only year, month and day columns, limited from a fixed earliest
     * day to the current moment and shown over the content view. The back key does not dismiss it.
     */
    private void initTimePicker() {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2019, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 28);
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
                timeFlag = 1;
                if (tvStart == v) {
                    sDate = date;
                    tvStart.setText(dateFormat.format(date));

                } else if (tvEnd == v) {
                    eDate = date;
                    tvEnd.setText(dateFormat.format(date));
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "") //设置空字符串以隐藏单位提示   hide label
                .setDividerColor(getResources().getColor(R.color.tceee))
                .setContentTextSize(18)
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .isCyclic(false)//是否循环滚动
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();

        pvTime.setKeyBackCancelable(false);//系统返回键监听屏蔽掉


    }

    /**
     * Wraps a stored Date in a default-zone Calendar so the picker can be preset to it.
     */
    public Calendar dataToCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }


    /**
     * Resets to page 1, empties the rows and clears the no-more-data state. The adapter is
     * notified only when the next getData reply arrives.
     */
    private void initData() {
        page = 1;
        newModels.clear();
        sRefreshLayout.setNoMoreData(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // newModels.size() counts title and entry rows alike. Below pagecount the next page is
        // requested; otherwise the footer shows no-more-data. Either way, the loading indicator
        // closes after 1000 ms whether or not the reply has arrived.
        if (newModels.size() < pagecount) {
            page++;
            getData();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        sRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh keeps the current startTime and endTime and reloads from page 1.
        initData();
        getData();
        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reloads from page 1 with the current range; the new intent's extras are not read.
        super.onNewIntent(intent);
        initData();
        getData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open filter panel and consumes the event. Default handling runs
            // only when the panel is already hidden.
            if (rlTop.getVisibility() == View.VISIBLE) {
                rlTop.setVisibility(View.GONE);
                isOpen = false;
                ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
