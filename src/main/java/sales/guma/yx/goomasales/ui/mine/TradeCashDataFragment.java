/*
 * Shows a fund summary for one period. The user picks either a fixed range tag (yesterday, 7 days
 * or 28 days) in a horizontal list or a month in a year-month picker. Each pick calls getData,
 * which posts type "3" and the period to the bill summary endpoint and fills the date range and
 * amount fields from the reply. The tag list and the picker share tagPosition and isSet, so only
 * one of them looks active at a time. Views are bound in onCreateView and unbound in
 * onDestroyView, and the reply handler checks a view for null to cope with replies that arrive
 * after that.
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

public class TradeCashDataFragment extends BaseV4Fragment {

	@BindView(R.id.rvTag)
	RecyclerView rvTag;
	@BindView(R.id.tvDate) TextView tvDate;
	@BindView(R.id.ivTimeArrow)
	ImageView ivTimeArrow;
	@BindView(R.id.timeFilterLayout)
	LinearLayout timeFilterLayout;
	@BindView(R.id.tvStartNum)
	TextView tvStartNum;
	@BindView(R.id.tvEndNum)
	TextView tvEndNum;
	@BindView(R.id.tvYushouNum)
	TextView tvYushouNum;
	@BindView(R.id.tvChongdiNum)
	TextView tvChongdiNum;
	@BindView(R.id.tvChargeNum)
	TextView tvChargeNum;
	@BindView(R.id.tvWithDrawNum)
	TextView tvWithDrawNum;
	@BindView(R.id.tvDateStr)
	TextView tvDateStr;
	private List<SortFilter> tagList;
	private TagListAdapter tagListAdapter;
	/**
	 * Index of the checked tag, or -1 once a month has been picked. It starts at 0, matching the
	 * first tag that initRv marks checked.
	 */
	private int tagPosition;
	private TradeDataActivity activity;
	Unbinder unbinder;
	private TimePickerView timePickerView;
	/**
	 * Last month picked, formatted yyyy-MM; it starts as the current month.
	 */
	private String monthStr;
	/**
	 * True while a picked month, not a tag, is the active period. It decides whether a tag click
	 * must reset the filter box styling and whether a month pick must uncheck the tags.
	 */
	private boolean isSet;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_trade_cash_data, container, false);
		activity = (TradeDataActivity) getActivity();
		unbinder = ButterKnife.bind(this, rootView);
		initRv();
		initTimePicker();
		// The first load uses the value of the first tag, which initRv marks checked.
		getData("昨天");
		return rootView;
	}

	private void initRv() {
		rvTag.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
		tagList = new ArrayList<>();
		// str holds the labels shown in the list and array holds the values sent as times. Only
		// the first entry differs between them.
		String[] str = {"昨日","7天","28天"};
		String[] array = {"昨天","7天","28天"};
		for (int i = 0; i < str.length; i++) {
			SortFilter sortFilter = new SortFilter();
			sortFilter.setSort(array[i]);
			sortFilter.setSortStr(str[i]);
			sortFilter.setChecked(i == 0);
			tagList.add(sortFilter);
		}
		tagListAdapter = new TagListAdapter(R.layout.data_tag_item, tagList);
		rvTag.setAdapter(tagListAdapter);
		tagListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// Clicking the tag that is already checked does nothing. After a month pick
				// tagPosition is -1, so any tag click passes this check and reloads.
				if (tagPosition != position) {
					tagPosition = position;
					for (int i = 0; i < tagList.size(); i++) {
						tagList.get(i).setChecked(position == i);
					}
					tagListAdapter.notifyDataSetChanged();

					// Restores the filter box to its unselected look and the placeholder "选择月份",
					// so only the chosen tag appears active.
					if(isSet){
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
		final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
		Calendar selectedDate = Calendar.getInstance();//系统当前时间
		selectedDate.set(selectedDate.get(Calendar.YEAR),selectedDate.get(Calendar.MONTH),selectedDate.get(Calendar.DAY_OF_MONTH));
		monthStr = dateFormat.format(new Date());

		Calendar startDate = Calendar.getInstance();
		// The result of DateUtils.getBeforeDay is split on "-". When it has at least three parts,
		// the first two are read as year and month, and day 20 of that month becomes the earliest
		// date the picker allows. The month is reduced by 1 because Calendar months start at 0, so
		// a month part of 5 becomes index 4. With fewer parts, startDate keeps the current time.
		String beforeDay = DateUtils.getBeforeDay(6);
		String[] starts = beforeDay.split("-");
		if(starts.length>2){
			startDate.set(Integer.parseInt(starts[0]),Integer.parseInt(starts[1]) - 1,20);
		}

		// The picker shows only year and month columns and limits choices to the range from
		// startDate to today. Its callback formats the pick as yyyy-MM and requests that month.
		timePickerView = new TimePickerBuilder(activity, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {//选中事件回调
				monthStr = dateFormat.format(date);
				// -1 matches no tag, so the next tag click always passes the position check and
				// reloads.
				tagPosition = -1;
				tvDate.setText(monthStr);

				if(!isSet) {
					isSet = true;
					ivTimeArrow.setImageResource(R.mipmap.zhcc_xiangxiajiantou);
					timeFilterLayout.setBackgroundResource(R.drawable.shape_frame_yellow_4);
					tvDate.setTextColor(getResources().getColor(R.color.yellow3));
					// Unchecks every tag so the month filter is the only active selection.
					for(SortFilter sortFilter1:tagList){
						sortFilter1.setChecked(false);
						tagListAdapter.notifyDataSetChanged();
					}
				}

				getData(monthStr);

			}
		})
				.setType(new boolean[]{true, true, false, false, false, false})
				.setLabel("年","月","","","","")
				.setDividerColor(getResources().getColor(R.color.tceee))
				.setContentTextSize(18)
				.setDate(selectedDate)
				.setRangDate(startDate,selectedDate)
				.setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
				.isCyclic(false)
				.setOutSideCancelable(true)
				.build();
	}


	private void getData(String times) {
		// pressDialogFragment and requestMap are fields inherited from BaseV4Fragment. A fresh map
		// is built for each call, and times is either a tag's sort value or a yyyy-MM month.
		pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
		requestMap = new TreeMap<>();
		requestMap.put("type", "3");
		requestMap.put("times", times);
		GoomaHttpApi.httpRequest(activity, URLs.GET_USER_BILL_SUMMARY, requestMap, new AbsResponsHandler() {
			@Override
			public void doSuccess(String data) {
				DialogUtil.dismissProgressDialog(pressDialogFragment);
				// unbind in onDestroyView nulls tvDateStr. A reply that lands after the view is
				// gone is therefore dropped here, after the dialog is closed, instead of being
				// written into views that no longer exist.
				if (tvDateStr == null) {
					return;
				}
				ResponseData<SummaryBean> summaryBeanResponseData = ProcessNetData.processSummaryBean(data);
				SummaryBean info = summaryBeanResponseData.model;

				String starttime = info.getStarttime();
				String endTime = info.getEndTime();
				// Server dates in yyyy-MM-dd are redisplayed as yyyy年MM月dd日. If either date fails
				// to parse, the strings keep whatever value they held at that point and a stack
				// trace is printed.
				try {
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
					SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy年MM月dd日");

					 Date startDate = dateFormat.parse(starttime);
					 starttime = displayFormat.format(startDate);
					 Date endDate = dateFormat.parse(endTime);
					 endTime = displayFormat.format(endDate);

				} catch (ParseException e) {
					e.printStackTrace();
				}
				// A one-day period has equal start and end, so a single date is shown. Otherwise
				// the two dates are joined with "-".
				if(starttime.equals(endTime)){
					tvDateStr.setText(starttime);
				}else{
					tvDateStr.setText(starttime + "-" +endTime);
				}

				SummaryBean.FundBean fund = info.getFund();

				// When the reply has no fund section, the amount fields keep their previous text.
				// Otherwise each value is shown with the suffix "元".
				if(fund != null) {
					tvStartNum.setText(fund.getQichu() + "元");
					tvEndNum.setText(fund.getQimo() + "元");
					tvYushouNum.setText( fund.getQichu() + "元");
					tvChongdiNum.setText( fund.getQichu() + "元");
					tvChargeNum.setText( fund.getRechargesum() + "元");
					tvWithDrawNum.setText( fund.getWithdrawsum() + "元");
				}
			}

			@Override
			public void doFailure(String error_msg) {
				// Each way the request can end closes the progress dialog that getData opened.
				DialogUtil.dismissProgressDialog(pressDialogFragment);
			}

			@Override
			public void hideLoadingDialog() {
				DialogUtil.dismissProgressDialog(pressDialogFragment);
			}
		});
	}


	@OnClick(R.id.timeFilterLayout)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.timeFilterLayout:
				// The picker is built in onCreateView, and this guard covers a click that arrives
				// before it exists.
				if(timePickerView != null) {
					timePickerView.show(view,true);
				}
				break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls every bound view, which the null check in doSuccess relies on. Calling unbind a
		// second time on the same unbinder throws.
		unbinder.unbind();
	}
}
