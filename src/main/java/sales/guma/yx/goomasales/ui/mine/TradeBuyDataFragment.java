/*
 * Shows the user's buy-side trade summary for a period chosen either from three preset tags or
 * from a year-month picker. onCreateView binds the views, builds the tag row and the picker, and
 * immediately requests the first tag's period. The two modes share state: tagPosition marks the
 * checked tag (-1 once a month is picked), and isSet marks that a picked month is driving the
 * figures. Choosing in one mode resets the other mode's highlight. Every choice ends in getData,
 * which posts type "1" and a times value to the bill summary endpoint and writes the returned buy
 * figures and date range into the text views.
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

public class TradeBuyDataFragment extends BaseV4Fragment {
    Unbinder unbinder;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;
    @BindView(R.id.tvDateStr)
    TextView tvDateStr;
    @BindView(R.id.tvBuyCount)
    TextView tvBuyCount;
    @BindView(R.id.tvAllNum)
    TextView tvAllNum;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvTechnologyFee)
    TextView tvTechnologyFee;
    @BindView(R.id.tvReturnCount)
    TextView tvReturnCount;
    @BindView(R.id.tvReturnNum)
    TextView tvReturnNum;
    @BindView(R.id.tvCancelCount)
    TextView tvCancelCount;
    @BindView(R.id.tvBuyerCancelNum)
    TextView tvBuyerCancelNum;
    @BindView(R.id.tvSellerCancelNum)
    TextView tvSellerCancelNum;

    @BindView(R.id.rvTag)
    RecyclerView rvTag;
    /**
     * Built once in initTimePicker. It is null-checked before show in case a click arrives before
     * it exists.
     */
    private TimePickerView timePickerView;
    /**
     * True while a picked month, not a tag, determines the shown data. A tag click resets it and
     * restores the picker's plain style.
     */
    private boolean isSet;
    private TradeDataActivity activity;
    private List<SortFilter> tagList;
    private TagListAdapter tagListAdapter;
    /**
     * Index of the checked tag. It starts at 0 to match the tag checked in initRv, and it becomes
     * -1 after a month is picked so that any tag click refetches.
     */
    private int tagPosition;
    /**
     * The "yyyy-MM" text of the picked month. It is initialised to the current month.
     */
    private String monthStr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trade_buy_data, container,false);
        // The cast assumes this fragment is hosted only by TradeDataActivity, and it throws
        // ClassCastException otherwise.
        activity= (TradeDataActivity) getActivity();
        unbinder = ButterKnife.bind(this, view);
        initRv();
        initTimePicker();
        // The initial request uses the same value as tags[0], consistent with the first tag being
        // the one shown as checked.
        getData("昨天");

        return view;
    }

    private void initRv() {
        rvTag.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false));
        tagList = new ArrayList<SortFilter>();
        // These arrays are parallel by index. tagStrs holds the labels shown, and tags holds the
        // values sent as times. Their first entries differ, so label and request value must not be
        // assumed equal.
        String[] tagStrs={"昨日","7天","28天"};
        String[] tags={"昨天","7天","28天"};

        for (int i=0;i< tagStrs.length;i++) {
            SortFilter sortFilter = new SortFilter();
            sortFilter.setSort(tags[i]);
            sortFilter.setSortStr(tagStrs[i]);
            // Only index 0 starts checked, which matches tagPosition's initial value of 0.
            sortFilter.setChecked(i==0);
            tagList.add(sortFilter);
        }
        tagListAdapter = new TagListAdapter(R.layout.data_tag_item, tagList);
        rvTag.setAdapter(tagListAdapter);
        tagListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tag that is already selected does nothing, so it causes no extra
                // request.
                if(tagPosition==position){
                    return;
                }else{
                    tagPosition=position;
                    for(int a=0;a<tagList.size();a++){
                        tagList.get(a).setChecked(position==a);
                    }
                    tagListAdapter.notifyDataSetChanged();
                    // When leaving month mode, the picker's arrow, frame, colour and placeholder
                    // text return to their unselected look before the new tag's data loads.
                    if(isSet){
                        isSet=false;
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
        //时间选择器
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        selectedDate.set(selectedDate.get(selectedDate.YEAR), selectedDate.get(selectedDate.MONTH), selectedDate.get(selectedDate.DATE));
        monthStr = sdf.format(new Date());
        Calendar startDate = Calendar.getInstance();
        // The earliest selectable month is derived from DateUtils.getBeforeDay(6), split on "-".
        // The second part is reduced by 1 because Calendar months are zero-based, so a month part
        // of "03" becomes index 2. If the split yields fewer than three parts, startDate keeps the
        // current time, and the range collapses to the current month.
        String beforeDay= DateUtils.getBeforeDay(6);
        String[] starts=beforeDay.split("-");
        if (starts.length>2) {
            startDate.set(Integer.parseInt(starts[0]), Integer.parseInt(starts[1]) - 1, 20);
        }
        timePickerView = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking a month leaves tag mode: tagPosition becomes -1 so that the next tag
                // click is never treated as a repeat.
                monthStr = sdf.format(date);
                tagPosition=-1;
                tvDate.setText(monthStr);
                // Only the first pick after tag mode restyles the picker and unchecks the tags.
                // Later picks just update the text and refetch.
                if(!isSet){
                    isSet=true;
                    ivTimeArrow.setImageResource(R.mipmap.zhcc_xiangxiajiantou);
                    timeFilterLayout.setBackgroundResource(R.drawable.shape_frame_yellow_4);
                    tvDate.setTextColor(getResources().getColor(R.color.yellow3));
                    for (SortFilter sortFilter:tagList){
                        sortFilter.setChecked(false);
                        tagListAdapter.notifyDataSetChanged();
                    }
                }
                getData(monthStr);
            }
        }).setType(new boolean[]{true, true, false, false, false, false})// 只显示年、月
                .setLabel("年", "月", "", "", "", "")
                .setDividerColor(getResources().getColor(R.color.tceee))
                .setContentTextSize(18)
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .isCyclic(false)
                .setOutSideCancelable(true)
                .build();
    }

    private void getData(String times) {
        // pressDialogFragment and requestMap come from BaseV4Fragment. requestMap is replaced on
        // each call, so each request carries only type and times.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("type","1");
        requestMap.put("times",times);
        GoomaHttpApi.httpRequest(activity, URLs.GET_USER_BILL_SUMMARY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String responseBody) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A null view means onDestroyView has already unbound the fields. The dialog is
                // still dismissed, but no views are touched.
                if (tvDateStr == null) {
                    return;
                }
                ResponseData<SummaryBean> data= ProcessNetData.processSummaryBean(responseBody);
                SummaryBean model=data.model;
                String start=model.getStarttime();
                String end=model.getEndTime();
                // Reformats "yyyy-MM-dd" dates for display. If parsing throws, the strings already
                // converted stay converted and the rest keep their raw server form.
                try {
                    SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat displayFormat=new SimpleDateFormat("yyyy年MM月dd日");
                    start=displayFormat.format(dateFormat.parse(start));
                    end=displayFormat.format(dateFormat.parse(end));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A single-day period, such as the first tag's, shows one date. Longer periods
                // show "start-end".
                if(start.equals(end)){
                    tvDateStr.setText(start);
                }else{
                    tvDateStr.setText(start+"-"+end);
                }

                SummaryBean.BuyBean buyBean=model.getBuy();
                // If the response has no buy section, the figures from the previous request stay
                // on screen.
                if(buyBean!=null){
                    tvBuyCount.setText("买入"+buyBean.getNumber()+"台");
                    tvAllNum.setText(buyBean.getSumamount()+"元");
                    tvFee.setText(buyBean.getSumdeliveryfee()+"元");
                    tvTechnologyFee.setText(buyBean.getSumtechservicefee()+"元");
                    tvReturnCount.setText("售后退货"+buyBean.getReturnnumber()+"台");
                    tvReturnNum.setText(buyBean.getReturnsumrefund()+"元");
                    tvCancelCount.setText("取消订单"+buyBean.getCancelnumber()+"台");
                    tvBuyerCancelNum.setText(buyBean.getSumcancelfine()+"元");
                    tvSellerCancelNum.setText(buyBean.getSumsalecancelreturn()+"元");
                }
            }

            @Override
            public void doFailure(String responseBody) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @OnClick({R.id.timeFilterLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.timeFilterLayout:
                if(timePickerView!=null){
                    // Opens the month picker anchored to the tapped layout. The picker renders
                    // into the activity's content view, as set in initTimePicker.
                    timePickerView.show(view,true);
                }
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @BindView fields. doSuccess checks tvDateStr for null so that a late response
        // does not touch views that were released here.
        unbinder.unbind();
    }
}
