/*
 * Shows a seller's sales summary for one period: three preset range tags and a year-month picker
 * each send one summary request, and the response fills the date label and the sale, return and
 * cancel figures. The tag list, tagPosition and isSet keep the two filters exclusive: picking a
 * month unchecks every tag and sets tagPosition to -1, while choosing a tag puts the month box
 * back to its unselected look. onCreateView binds the views before initRv and initTimePicker use
 * them, then loads the yesterday summary. Responses that arrive after onDestroyView has cleared
 * the bindings are dropped.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.SortFilter;
import sales.guma.yx.goomasales.bean.SummaryBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.fragment.adapter.TagListAdapter;
import sales.guma.yx.goomasales.utils.DateUtils;

/**
 * 销售数据fragment
 */
public class TradeSellDataFragment extends BaseV4Fragment {

    @BindView(R.id.rvTag)
    RecyclerView rvTag;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;
    @BindView(R.id.tvAllNum)
    TextView tvAllNum;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvReturnNum)
    TextView tvReturnNum;
    @BindView(R.id.tvReturnFee)
    TextView tvReturnFee;
    @BindView(R.id.tvBuyerCancelNum)
    TextView tvBuyerCancelNum;
    @BindView(R.id.tvSellerCancelNum)
    TextView tvSellerCancelNum;
    /**
     * Set in onCreateView by casting the host, so the cast fails if the fragment is hosted by any
     * other activity.
     */
    private TradeDataActivity activity;
    private TagListAdapter tagListAdapter;
    /**
     * Index of the checked tag; it starts at 0 to match the first tag checked in initRv and
     * becomes -1 while a month is selected, so that any later tag click counts as a change.
     */
    private int tagPosition;
    private List<SortFilter> tagList;
    private TimePickerView timePickerView;
    /**
     * True while a picked month is the active filter; it decides whether a tag click must restore
     * the month box and whether a month pick must restyle it and uncheck the tags.
     */
    private boolean isSet;
    /**
     * Year-month text in yyyy-MM form: first the current month, then the last month picked.
     */
    private String monthStr;
    @BindView(R.id.tvDateStr)
    TextView tvDateStr;
    @BindView(R.id.tvSellCount)
    TextView tvSellCount;
    @BindView(R.id.tvReturnCount)
    TextView tvReturnCount;
    @BindView(R.id.tvCancelCount)
    TextView tvCancelCount;
    /**
     * Holds the bindings made in onCreateView so that onDestroyView can clear them.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trade_sell_data, container, false);
        activity = (TradeDataActivity) getActivity();
        // Binding must come before initRv and initTimePicker, which both use bound views.
        unbinder = ButterKnife.bind(this, view);
        initRv();
        initTimePicker();
        // The first load sends the request value of the first tag, the one initRv marks checked.
        getData("昨天");
        return view;
    }

    private void initRv() {
        rvTag.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        tagList = new ArrayList<>();
        // Labels and request values are parallel arrays: the value at index i is what getData
        // sends when tag i is chosen, so both must keep the same length and order.
        String[] strTagStr = {"昨日", "7天", "28天"};
        String[] strTagVlue = {"昨天", "7天", "28天"};
        for (int i = 0; i < strTagStr.length; i++) {
            SortFilter sortFilter = new SortFilter();
            sortFilter.setSort(strTagVlue[i]);
            sortFilter.setSortStr(strTagStr[i]);
            sortFilter.setChecked(i == 0);
            tagList.add(sortFilter);
        }
        tagListAdapter = new TagListAdapter(R.layout.data_tag_item, tagList);
        rvTag.setAdapter(tagListAdapter);
        tagListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking the tag that is already checked does nothing, so no repeat request is
                // sent.
                if (tagPosition != position) {
                    tagPosition = position;
                    for (int i = 0; i < tagList.size(); i++) {
                        SortFilter sortFilter = tagList.get(i);
                        sortFilter.setChecked(position == i);
                    }
                    tagListAdapter.notifyDataSetChanged();
                    // A tag replaces any month filter, so the month box returns to its unselected
                    // arrow, frame, grey text and prompt.
                    if (isSet) {
                        isSet = false;
                        ivTimeArrow.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
                        timeFilterLayout.setBackgroundResource(R.drawable.shape_frame_cbg_radis4);
                        tvDate.setTextColor(getResources().getColor(R.color.tc999));
                        tvDate.setText("选择月份");
                    }
                    getData(tagList.get(position).getSort());
                }

            }
        });
    }

    private void initTimePicker() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        Calendar selectedDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based; the set call only reuses today's fields, so selectedDate
        // stays today and serves as both the initial picker date and the upper bound.
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);
        selectedDate.set(year, month, day);
        monthStr = dateFormat.format(new Date());
        Calendar startDate = Calendar.getInstance();
        // The earliest selectable date takes the first two dash-separated parts of
        // DateUtils.getBeforeDay(6) as year and one-based month, pinned to day 20; with fewer than
        // three parts the start stays today.
        String[] starts = DateUtils.getBeforeDay(6).split("-");
        if (starts.length > 2) {
            startDate.set(Integer.parseInt(starts[0]), Integer.parseInt(starts[1]) - 1, 20);
        }
        // The picker shows only year and month columns, is limited to startDate through today, and
        // is attached to the activity's content view.
        timePickerView = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                monthStr = dateFormat.format(date);
                // -1 matches no tag, so a later click on any tag, the first included, passes the
                // change check.
                tagPosition = -1;
                tvDate.setText(monthStr);
                // Restyling and unchecking happen only on the first pick after a tag; later picks
                // just update the text and reload.
                if (!isSet) {
                    isSet = true;
                    ivTimeArrow.setImageResource(R.mipmap.zhcc_xiangxiajiantou);
                    timeFilterLayout.setBackgroundResource(R.drawable.shape_frame_yellow_4);
                    tvDate.setTextColor(getResources().getColor(R.color.yellow3));
                    for (SortFilter sortFilter : tagList) {
                        sortFilter.setChecked(false);
                        tagListAdapter.notifyDataSetChanged();
                    }
                }
                getData(monthStr);
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .setDividerColor(getResources().getColor(R.color.tceee))
                .setContentTextSize(18)
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setDecorView((ViewGroup) activity.getWindow()
                        .getDecorView().findViewById(android.R.id.content))
                .isCyclic(false)
                .setOutSideCancelable(true)
                .build();
    }

    /**
     * Shows a progress dialog and posts type 2 with the times value, either a tag's request value
     * or a yyyy-MM month, to the bill summary endpoint; each outcome callback dismisses the
     * dialog.
     */
    private void getData(String times) {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        // requestMap and pressDialogFragment are inherited fields, replaced on every call.
        requestMap = new TreeMap<>();
        requestMap.put("type", "2");
        requestMap.put("times", times);
        GoomaHttpApi.httpRequest(activity, URLs.GET_USER_BILL_SUMMARY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String result) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // tvDateStr is null once onDestroyView has unbound the views, so a late response
                // is ignored instead of writing to a removed layout.
                if (tvDateStr == null) {
                    return;
                }
                ResponseData<SummaryBean> responseData = ProcessNetData.processSummaryBean(result);
                SummaryBean data = responseData.model;
                String startTime = data.getStarttime();
                String endtime = data.getEndTime();
                // Converts yyyy-MM-dd dates to the yyyy年MM月dd日 form; if a parse throws, the
                // strings not yet converted stay as received, so a bad end date leaves the label
                // mixing both forms.
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date startDate = simpleDateFormat.parse(startTime);
                    startTime = new SimpleDateFormat("yyyy年MM月dd日").format(startDate);

                    Date endDate = simpleDateFormat.parse(endtime);
                    endtime = new SimpleDateFormat("yyyy年MM月dd日").format(endDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Equal start and end, a one-day range, show a single date; otherwise both are
                // joined with a dash.
                if (startTime.equals(endtime)) {
                    tvDateStr.setText(startTime);
                } else {
                    tvDateStr.setText(startTime + "-" + endtime);
                }
                SummaryBean.SaleBean saleBean = data.getSale();
                // Without a sale block, the figures keep whatever the previous response wrote.
                if (saleBean != null) {
                    tvSellCount.setText("卖出总计" + saleBean.getNumber() + "台");
                    tvAllNum.setText(saleBean.getSumamount() + "元");
                    tvFee.setText(saleBean.getSumservicefee() + "元");
                    tvReturnCount.setText("有责退货" + saleBean.getReturnnumber() + "台");
                    tvReturnNum.setText(saleBean.getReturnsumrefund() + "元");
                    tvReturnFee.setText(saleBean.getReturnsumcheckfee() + "元");
                    tvCancelCount.setText("取消订单" + saleBean.getCancelnumber() + "台");
                    tvBuyerCancelNum.setText(saleBean.getSumcancelfine() + "元");
                    tvSellerCancelNum.setText(saleBean.getSumbuycancelreturn() + "元");
                }
            }

            @Override
            public void doFailure(String error_msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    /**
     * Opens the month picker from the tapped view; the null check skips clicks when the picker has
     * not been built.
     */
    @OnClick(R.id.timeFilterLayout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.timeFilterLayout:
                if (timePickerView != null) {
                    timePickerView.show(view, true);
                }

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields, which is what makes tvDateStr read null in late callbacks.
        unbinder.unbind();
    }
}
