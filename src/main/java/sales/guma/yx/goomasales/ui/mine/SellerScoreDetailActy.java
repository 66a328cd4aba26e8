/*
 * Shows a seller's points detail: header totals come from intent extras, and a year-month picker
 * chooses which month's log to fetch. Each fetch sends the chosen month, then splits the returned
 * entries into two sections by typeid, each with its own list, adapter and container whose
 * visibility follows whether that section has entries. onCreate must run initTimePicker before
 * getData, because it sets the month sent in the request. It must also run initRecyclerView before
 * getData, because the response handler pushes data into the adapters it creates.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.SellLevelLogData;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.mine.adapter.SellLevelLogAdapter;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 用户积分明细
 */
public class SellerScoreDetailActy extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tvMonthIntegral)
    TextView tvMonthIntegral;
    @BindView(R.id.tvLevelIntegral)
    TextView tvLevelIntegral;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;
    @BindView(R.id.tvDateFilter)
    TextView tvDateFilter;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    /**
     * Top section: entries whose typeid is 1.
     */
    private SellLevelLogAdapter mAdapter1;
    private List<SellLevelLogData> mTopList;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    /**
     * Bottom section: entries with any typeid other than 1.
     */
    private SellLevelLogAdapter mAdapter2;
    private List<SellLevelLogData> mBottomList;

    /**
     * Month sent as the request's "month" value, formatted as year and two-digit month; set to the
     * current month in initTimePicker and replaced on each pick.
     */
    private String monthStr;
    private TimePickerView timePickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_score_detail);
        ButterKnife.bind(this);

        initData();
        initTimePicker();
        initRecyclerView();
        getData();
    }

    private void initData() {
        tvTitle.setText("积分详情");

        Intent intent = getIntent();
        // Both extras fall back to 0 when the caller did not supply them.
        int monthintegral = intent.getIntExtra("monthintegral", 0);
        int levejcintegral = intent.getIntExtra("levejcintegral", 0);
        tvMonthIntegral.setText(String.valueOf(monthintegral));
        // For a base score of 30 the label reads "( 其中等级基础分30）".
        tvLevelIntegral.setText("( 其中等级基础分" + levejcintegral + "）");
    }

    private void initTimePicker() {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        final Calendar selectedDate = Calendar.getInstance();
        // Sets year, month and day to their own current values, so the calendar stays at now and
        // marks both the initial selection and the range's upper end.
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        monthStr = dateFormat.format(new Date());

        Calendar startDate = Calendar.getInstance();
        // Same month and day one year back, so the picker offers only the past year up to today.
        startDate.set(startDate.get(Calendar.YEAR) - 1, startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));

        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String format = dateFormat.format(date);
                monthStr = format;
                tvDateFilter.setText(monthStr);
                getData();
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .setDividerColor(getResources().getColor(R.color.tceee))
                .setContentTextSize(18)
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .isCyclic(false)
                .setOutSideCancelable(true)
                .build();
    }

    private void initRecyclerView(){
        mTopList = new ArrayList<>();
        mBottomList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView1.setLayoutManager(layoutManager);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        // Turns off nested scrolling on the NestedScrollView that holds both lists.
        scrollView.setNestedScrollingEnabled(false);
        //设置适配器
        mAdapter1 = new SellLevelLogAdapter(R.layout.item_sell_level_log, mTopList);
        recyclerView1.setAdapter(mAdapter1);
        mAdapter2 = new SellLevelLogAdapter(R.layout.item_sell_level_log, mBottomList);
        recyclerView2.setAdapter(mAdapter2);
    }

    @OnClick({R.id.backRl, R.id.timeFilterLayout})
    public void click(View v){
        switch (v.getId()){
            case R.id.backRl:
                finish();
                break;
            case R.id.timeFilterLayout:
                // The picker is built in onCreate, so this guard only matters if a tap arrives
                // before that.
                if(null != timePickerView){
                    timePickerView.show(v, true);
                }
                break;
        }
    }

    private void getData() {
        // The progress dialog is kept in the inherited field so every callback below can dismiss
        // the same instance.
        pressDialogFragment = DialogUtil.showProgressDialog(this,pressDialogFragment,"");
        // A new map per request, holding only the month key.
        requestMap = new TreeMap<>();
        requestMap.put("month", monthStr);
        GoomaHttpApi.httpRequest(this, URLs.GET_SALE_LOG_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<SellLevelLogData>> responseData = ProcessNetData.disposeSellLevelListData(resultStr);
                List<SellLevelLogData> dataList = responseData.model;
                // A null or empty result shows a "no data" toast and hides both sections; the
                // adapters keep their previous rows but stay hidden.
                if(null == dataList  || dataList.size() == 0){
                    ToastUtil.showToastMessage(SellerScoreDetailActy.this, "暂无数据");
                    topLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                }else{
                    List<SellLevelLogData> topListData = new ArrayList<>();
                    List<SellLevelLogData> bottomListData = new ArrayList<>();
                    // Entries are split by typeid; for typeids 1, 2, 1 the top list gets the first
                    // and third entries and the bottom list gets the second.
                    for(int i=0; i<dataList.size();i++){
                        SellLevelLogData bean = dataList.get(i);
                        if(bean.typeid == 1){
                            topListData.add(bean);
                        }else{
                            bottomListData.add(bean);
                        }
                    }
                    // A section with no entries this month is hidden rather than shown empty.
                    topLayout.setVisibility(topListData.size() > 0 ? View.VISIBLE : View.GONE);
                    bottomLayout.setVisibility(bottomListData.size() > 0 ? View.VISIBLE : View.GONE);
                    // The fields are replaced with the new lists and handed to the adapters, so
                    // each month's result fully replaces the last one.
                    mTopList = topListData;
                    mBottomList = bottomListData;
                    mAdapter1.setNewData(mTopList);
                    mAdapter2.setNewData(mBottomList);
                }
            }
            @Override
            public void doFailure(String msg) {
                // A failed request only closes the dialog, leaving both sections showing the
                // previous month's content.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                // Also dismisses the dialog when the HTTP layer asks for the loading indicator to
                // be hidden.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


}
