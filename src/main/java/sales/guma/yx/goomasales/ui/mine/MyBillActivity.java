/*
 * Shows the user's transaction records as a paged list grouped under month header rows, with a
 * collapsible filter panel for bill type, amount range and date range. check copies the filter
 * input into startTime, endTime, startMoney and endMoney, and getData sends those with the page
 * number. getNewModel flattens each response into title rows and bill rows in the shared newModels
 * list that the list adapter displays. Confirm, pull to refresh and onNewIntent reset paging
 * through initData and fetch page 1, while load-more steps page up until the row count reaches
 * pagecount. curPosition tracks the highlighted type chip and surePosition the type actually
 * applied.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import java.util.Arrays;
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
import sales.guma.yx.goomasales.ui.mine.adapter.MyBillAdapter;
import sales.guma.yx.goomasales.ui.mine.adapter.TypeAdapter;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.GridSpacingItemDecoration;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 交易流水的页面
 */
public class MyBillActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.rv_top)
    RecyclerView rvTop;
    @BindView(R.id.et_start_money)
    EditText etStartMoney;
    @BindView(R.id.et_end_money)
    EditText etEndMoney;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_init)
    TextView tvInit;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rl_top)
    RelativeLayout llTop;
    @BindView(R.id.header)
    MaterialHeader header;

    /**
     * Page number sent with the next request; starts at 1, is reset to 1 by initData and is
     * stepped back when a later page fails so the same page is asked for again.
     */
    private int page = 1;
    /**
     * Row limit for load-more, set only on a page-1 response and compared with newModels.size(),
     * which counts month title rows as well as bill rows.
     */
    private int pagecount; //返回数据总条数
    private MyBillAdapter adapter;
    /**
     * Index of the type chip highlighted in the filter grid; it only takes effect when confirm
     * copies it into surePosition.
     */
    private int curPosition;
    /**
     * Type index actually applied; refresh, load-more and onNewIntent all request with this one,
     * so tapping a chip without confirming does not change the list.
     */
    private int surePosition;

    private SimpleDateFormat dateFormat;
    private String[] billTypeStrArray;
    private String[] billTypesIntArray;
    private String currTime;
    private TimePickerView pvTime;
    private Date eDate;
    private Date sDate;
    private String startMoney;
    private String endMoney;
    private String startTime;
    private String endTime;
    /**
     * Set to 1 once any date is picked and back to 0 by reset; confirm uses it to decide whether
     * the filter label is highlighted.
     */
    private int timeFlag = 0;

    /**
     * Rows shared by the adapter, the click listener and getNewModel: month title rows with
     * isTitle 0, each followed by its bill rows with isTitle 1.
     */
    private List<NewModel> newModels = new ArrayList<>();
    private TypeAdapter typeAdapter;
    /**
     * Non-empty when the launching intent carried a flag extra; back navigation then goes to the
     * main screen instead of finishing.
     */
    private String launchFlag;
    private boolean isOpen;
    /**
     * Result of check: 1 means the amount or date range was rejected and no request may be sent.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill);
        ButterKnife.bind(this);
        // init must run first because it creates adapter and typeAdapter, which initListener
        // dereferences; curPosition is still 0, so the first request carries no billtype filter.
        init();
        getData(curPosition);
        initListener();
        initTimePicker();
    }

    private void initListener() {
        sRefreshLayout.setOnRefreshListener(this);
        sRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewModel newModel = newModels.get(position);
                // Only bill rows open the detail screen; month title rows carry no id and are
                // ignored.
                if (newModel.getIsTitle() == 1){
                    UIHelper.goBillDetailActy(MyBillActivity.this,newModels.get(position).getId());
                }
            }
        });
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only marks the chip; the list is not reloaded until the confirm button applies
                // it.
                typeAdapter.changeSelected(position);
                curPosition = position;
            }
        });

    }

    private void init() {
        Resources resources = getResources();
        billTypeStrArray = resources.getStringArray(R.array.bill_str_status);
        billTypesIntArray = resources.getStringArray(R.array.bill_int_status);
        tvTitle.setText("交易流水");
        // 接收是否需要跳转到首页的标识
        launchFlag = getIntent().getStringExtra("flag");
        // The same yyyy-MM-dd pattern formats today's default end day, the picker results and the
        // values sent as starttime and endtime.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        currTime = dateFormat.format(new Date());
        // Defaults used before any filter is applied; check falls back to these same values
        // whenever a field is left empty.
        startTime="2019-01-01";
        endTime = currTime;
        startMoney = "0";
        endMoney = "10000000";
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),getResources().getColor(R.color.yellow2),getResources().getColor(R.color.yellow3));
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false); // 内容不满一页时不开启上拉加载

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MyBillAdapter(newModels);
        rv.setAdapter(adapter);

        //筛选框
        GridLayoutManager gl = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvTop.setLayoutManager(gl);
        rvTop.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(this, 10),true));
        // Chip labels come from bill_str_status, and the same index into bill_int_status gives the
        // billtype code sent by getData, so the two arrays must stay the same length and order.
        typeAdapter = new TypeAdapter(R.layout.type_item, Arrays.asList(billTypeStrArray),curPosition);
        rvTop.setAdapter(typeAdapter);
    }

    // 获取流水列表
    private void getData(final int position) {
        // pressDialogFragment and requestMap are inherited fields; a new TreeMap is built for each
        // call, so no key from an earlier filter carries over.
        pressDialogFragment = DialogUtil.showProgressDialog(this,pressDialogFragment,"");
        requestMap = new TreeMap<>();
        requestMap.put("starttime", startTime);
        requestMap.put("endtime",endTime);
        requestMap.put("minamount",startMoney);
        requestMap.put("maxamount",endMoney);
        requestMap.put("page",String.valueOf(page));
        // Captured so the callback can tell whether paging was reset after this request was sent.
        final int requestPage = page;
        requestMap.put("pagesize", "50");
        requestMap.put("type","0");
        // Index 0 is the all-types chip, so no billtype key is sent for it.
        if (position!=0){
            requestMap.put("billtype",billTypesIntArray[position]);
        }
        GoomaHttpApi.httpRequest(this, URLs.GET_BILL_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // If page has dropped below the page this request asked for, for example because a
                // refresh reset it to 1 while page 3 was loading, the response is dropped so it
                // cannot append to the new list.
                if (requestPage > page) {
                    return;
                }
                ResponseData<List<BillBean>> responseData = ProcessNetData.processBillDetailInfo(MyBillActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    List<BillBean> datainfo = responseData.getDatainfo();//拿到第一层集合
                    // Built before the page-1 clear below, so month titles are decided against
                    // whatever newModels held at that moment; confirm and refresh have already
                    // emptied it through initData.
                    List<NewModel> newModel = getNewModel(datainfo); //根据第一层集合获取第二层集合
                    int size = datainfo.size();
                    if(page == 1){
                         //第一页时，强制重置请求接口返回的数据总条数
                         newModels.clear();
                        // Example: a server pagecount of 40 with two month groups in this response
                        // gives a limit of 42.
                        pagecount = responseData.getPagecount()+datainfo.size();
                        if(size>0) {
                            setVisi(true);
                            rv.scrollToPosition(0);//让recyclerview显示第一项
                            // Re-enabled on every non-empty first page, because an earlier empty
                            // result turns load-more off.
                            sRefreshLayout.setEnableLoadMore(true);
                            //刷新 ，然后将集合的全部数据都添加进去。
                            newModels.addAll(newModel);
                        }else{
                            setVisi(false);
                            sRefreshLayout.setEnableLoadMore(false);
                        }
                    }else{
                        if (size>0){
                            newModels.addAll(newModel);
                        }
                    }
                    adapter.notifyDataSetChanged(); //刷新adapter
                } else if (page > 1) {
                    page--;
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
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

    //获取第二层集合的方法
    private List<NewModel> getNewModel(List<BillBean> model){
        // Each month group yields an optional title row, then one row per bill. A title is skipped
        // only when newModels already ends with a row of that month, so a month split across two
        // pages gets one title. Example: newModels ends in month A and the batch holds A with 2
        // bills and B with 3 bills; the result is 2 A bill rows, a B title and 3 B bill rows, 6
        // rows in all.
        List<NewModel> list = new ArrayList<>();
        //遍历大的集合
        for (int i=0;i < model.size();i++){
            BillBean bean = model.get(i); // 拿到其中的某一个bean
            // 新模型集合当中是会一个一个的叠加
            if (newModels.size()>0){
                NewModel lastModel = newModels.get(newModels.size() - 1);//如果有数据那就拿最后一个用来对比一下
                if (!lastModel.getMonth().equals(bean.getMonth())){ // 月份不同时才新增一个月份标题
                    NewModel titleModel = new NewModel();
                    titleModel.setIsTitle(0);
                    titleModel.setMonth(bean.getMonth());
                    // The title row takes the group's income and expense totals straight from the
                    // BillBean rather than summing its bill rows.
                    titleModel.setInamount(bean.getInamount());
                    titleModel.setOutamount(bean.getOutamount());
                    list.add(titleModel);
                }
            }else{
                NewModel titleModel = new NewModel();
                titleModel.setIsTitle(0);
                titleModel.setMonth(bean.getMonth());
                titleModel.setInamount(bean.getInamount());
                titleModel.setOutamount(bean.getOutamount());
                list.add(titleModel); // 列表为空时直接添加月份标题
            }
            // 先生成一个带月份的对象加入list当中，然后再添加上bill的集合当中的数据
            List<BillBean.BillsBean> billsBeans = model.get(i).getBills(); // model集合当中的下一层的集合
            for (int j = 0; j < billsBeans.size(); j++) {
                NewModel newModel = new NewModel();
                BillBean.BillsBean billsBean = billsBeans.get(j);
                newModel.setAmount(billsBean.getAmount());
                newModel.setIsTitle(1);
                newModel.setCategorystr(billsBean.getCategorystr());
                newModel.setCreatetime(billsBean.getCreatetime());
                newModel.setId(billsBean.getId());
                newModel.setTypestr(billsBean.getTypestr());
                // Every bill row keeps its group's month, which the next page's comparison against
                // the last row depends on.
                newModel.setMonth(bean.getMonth()); //这个是最底层用的bean当中的月份
                newModel.setStatus(billsBean.getStatus());
                newModel.setPaytype(billsBean.getPaytype());
                newModel.setType(billsBean.getType());
                newModel.setRemark(billsBean.getRemark());
                list.add(newModel);
            }
        }
        return list;
    }

    @OnClick({R.id.ivLeft,R.id.tv_start, R.id.tv_end, R.id.tv_init, R.id.tv_sure,R.id.iv_type,R.id.tv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                if(TextUtils.isEmpty(launchFlag)){
                    finish();
                }else{
                    UIHelper.goMainActy(this, 0);
                }
                break;
            case R.id.iv_type:
            case R.id.tv_type:
                // Toggles the filter panel and swaps the arrow icon to match isOpen.
                if (!isOpen){
                    isOpen = true;
                    llTop.setVisibility(View.VISIBLE);
                    ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }else{
                    isOpen = false;
                    llTop.setVisibility(View.GONE);
                    ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
                }
                break;
            case R.id.tv_start:
                // When the field already shows a day, the picker reopens on it. The clicked view
                // is passed to show so that onTimeSelect knows which field to fill.
                if(!TextUtils.isEmpty(tvStart.getText().toString())){
                    pvTime.setDate(dataToCalendar(sDate));
                }
                pvTime.show(tvStart, true);
                break;
            case R.id.tv_end:
                if(!TextUtils.isEmpty(tvEnd.getText().toString())){
                    pvTime.setDate(dataToCalendar(eDate));
                }
                pvTime.show(tvEnd, true);
                break;
            case R.id.tv_init:
                // Clears the inputs, the chip and paging and empties the list, but sends no
                // request; startTime, endTime, startMoney, endMoney and surePosition keep their
                // last values until confirm.
                tvStart.setText("");
                tvEnd.setText("");
                etStartMoney.setText("");
                etEndMoney.setText("");
                curPosition = 0;
                timeFlag=0;
                initData(); // 里面会重置 page = 1;
                typeAdapter.changeSelected(curPosition);
                typeAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_sure:
                // check writes the filter values that getData reads; when it sets flag to 1, the
                // panel stays open and nothing is requested.
                check();
                if (flag==1){
                    llTop.setVisibility(View.VISIBLE);
                    return;
                }
                isOpen = false;
                ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
                llTop.setVisibility(View.GONE);
                initData();
                // The filter label turns blue while a non-default type, any amount or a picked
                // date is active, and returns to the normal colour otherwise.
                if(curPosition!=0 || !TextUtils.isEmpty(etStartMoney.getText().toString()) || !TextUtils.isEmpty(etEndMoney.getText().toString())|| timeFlag==1) {
                    tvType.setTextColor(getResources().getColor(R.color.theme_blue));
                }else{
                    tvType.setTextColor(getResources().getColor(R.color.tc333));
                }
                surePosition = curPosition;
                getData(surePosition);
                break;
        }
    }

    /**
     * Empty amount fields fall back to 0 and the default maximum, and empty date fields fall back
     * to the default start day and today. The amounts are compared as integers only when both are
     * filled; for example 500 and 100 set flag to 1, hide the list and show a toast.
     */
    private void check() {
        flag = 0;
        String sMoney = etStartMoney.getText().toString();
        String eMoney = etEndMoney.getText().toString();
        if(TextUtils.isEmpty(sMoney)){
            startMoney="0";
        }else{
            startMoney = sMoney;
        }

        if(TextUtils.isEmpty(eMoney)){
            endMoney = "10000000";
        }else{
            endMoney = eMoney;
        }

        if (!TextUtils.isEmpty(sMoney) && !TextUtils.isEmpty(eMoney)){
            int s = Integer.parseInt(sMoney);
            int e = Integer.parseInt(eMoney);
            if (s>e){
                flag=1;
                setVisi(false);
                ToastUtil.showToastMessage(getApplicationContext(),"最小金额不能超过最大金额");
            }
        }

        String sTime = tvStart.getText().toString();
        String eTime = tvEnd.getText().toString();
        if(TextUtils.isEmpty(sTime)){
            startTime = "2019-01-01";
        }else{
            startTime = sTime;
        }
        if(TextUtils.isEmpty(eTime)){
            endTime = currTime;
        }else{
            endTime = eTime;
        }
        // Dates are compared through the sDate and eDate values stored by the picker, not through
        // the displayed text.
        if (!TextUtils.isEmpty(sTime) && !TextUtils.isEmpty(eTime)){
            if (eDate.before(sDate)){
                flag=1;
                setVisi(false);
                ToastUtil.showToastMessage(getApplicationContext(),"起始时间不能超过结束时间");
            }
        }

    }

    private void setVisi(boolean flag) {
        if (flag){
            rv.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }else{
            rv.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Resets paging to the first page, empties and redraws the shared list, and clears the
     * no-more-data footer state so that load-more works again under a new filter.
     */
    private void initData() {
        page = 1;
        newModels.clear();
        adapter.notifyDataSetChanged();
        sRefreshLayout.setNoMoreData(false);// 重置没有更多数据的状态
    }

    // 将 Date 转换为 Calendar
    public Calendar dataToCalendar(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }


    /**
     * 初始化选择时间的View
     */
    private void initTimePicker() {
        // Calendar months count from zero; the selectable range runs from startDate up to today,
        // and startDate matches the default start day used when the start field is empty.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2019, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 28);
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking either field marks a date filter as active; the value is kept both as a
                // Date for comparison and as formatted text for the request.
                timeFlag = 1;
                    if (tvStart==v){
                        sDate = date;
                        startTime = dateFormat.format(date);
                        tvStart.setText(startTime);
                    }else if (tvEnd ==v){
                        eDate = date;
                        endTime = dateFormat.format(date);
                        tvEnd.setText(endTime);
                    }

            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月","日", "", "", "")
                .setDividerColor(getResources().getColor(R.color.tceee))
                .setContentTextSize(18)
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setOutSideCancelable(true)
                .build();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) { // 上拉加载
        // Another page is requested only while the loaded rows, title rows included, are fewer
        // than pagecount; otherwise the footer is marked as having no more data.
        if (newModels.size()<pagecount){
            page++;
            getData(surePosition);
        }else{
            sRefreshLayout.finishLoadMoreWithNoMoreData();// 完成加载并标记没有更多数据
        }
        // Closes the load-more footer after 1000 milliseconds in both branches; the new rows
        // arrive later through getData's callback.
        sRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh keeps the applied filter: paging is reset and page 1 is fetched with
        // surePosition and the last checked values.
        initData();
        getData(surePosition);
        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no launch flag, back first collapses an open filter panel and only leaves the
        // screen once the panel is closed; with a flag, back goes to the main screen.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if(TextUtils.isEmpty(launchFlag)){
                if (llTop.getVisibility()==View.VISIBLE){
                    llTop.setVisibility(View.GONE);
                    isOpen = false;
                    ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
                    return true;
                }
            }else{
                UIHelper.goMainActy(this, 0);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.e("onNewIntent===");
        // Reloads from page 1 with the currently applied filter when the activity receives a new
        // intent.
        initData();
        getData(surePosition);
    }
}
