/*
 * Builds a full-screen month-filter popup and owns the list of choices it shows. initData fills
 * that list once per instance: a combined "last six months" entry first, then six single months,
 * newest first, each carrying first-day and last-day strings. initFilterWindow must run before
 * show or dismiss do anything; it inflates the layout and makes this object the handler for row
 * clicks and the three buttons. Row clicks change the checked flags in place, confirm hands the
 * first checked entry to the TimeFilterListener, and destroyPopWindow drops the shared instance so
 * the next getInstance builds a new one.
 */
package sales.guma.yx.goomasales.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.TimeFilter;
import sales.guma.yx.goomasales.ui.order.adapter.TimeFilterAdapter;

/**
 * 说明:用于时间筛选的工具类
 */
public class TimePopWindowUtil implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener{
    private PopupWindow popupWindow;
    private PerfomanceViewHolder perfomanceViewHolder;
    private List<TimeFilter> timeFilterList;
    private TimeFilterAdapter timeFilterAdapter;

    private TimeFilterListener mListener;//时间筛选的监听器

    private TimeOnClickListener timeOnClickListener;
    /**
     * Last confirmed choice: set by the confirm button, cleared by the reset button, and null when
     * nothing was checked at confirm time.
     */
    private TimeFilter selectedTimeFilter;

    public void setmListener(TimeFilterListener mListener) {
        this.mListener = mListener;
    }

    public TimeFilter getSelectedTimeFilter() {
        return selectedTimeFilter;
    }

    public void setSelectedTimeFilter(TimeFilter selectedTimeFilter) {
        this.selectedTimeFilter = selectedTimeFilter;
    }

    public TimePopWindowUtil(Activity context){
        mContext = context;
        initData();
    }

    public PopupWindow getPopupWindow(){
        return popupWindow;
    }

    private Activity mContext;
    private static TimePopWindowUtil  popWindowUtil;

    /**
     * Only the first caller's Activity is kept; later calls return the same object and ignore
     * their argument until destroyPopWindow clears the static field.
     */
    public static TimePopWindowUtil getInstance(Activity context){
        if(null==popWindowUtil){
            synchronized (TimePopWindowUtil.class){
                if(null==popWindowUtil){
                    popWindowUtil=new TimePopWindowUtil(context);
                }
            }
        }
        return popWindowUtil;
    }
    /**
     * 说明:初始化条件筛选的popwiindow布局
     */
    public  TimePopWindowUtil initFilterWindow(){
        //加载布局视图
        View  contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_level, null);
        perfomanceViewHolder =new PerfomanceViewHolder(contentView);
        //将布局视图加载进popwindow中，并制定好大小
        popupWindow=new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // With outside touches and focus off, dismissal by tapping comes from viewBg, which fills
        // the rest of the full-screen window, through onClick.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        perfomanceViewHolder.viewBg.setOnClickListener(this);//点击背景dismiss
        perfomanceViewHolder.tvInit.setOnClickListener(this);//清空筛选条件
        perfomanceViewHolder.tvSure.setOnClickListener(this);//确定
        perfomanceViewHolder.rvLevel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        // The adapter is given the same list object, so the flag changes made in onItemClick and
        // onClick appear once notifyDataSetChanged runs.
        timeFilterAdapter  =new TimeFilterAdapter(R.layout.level_item,timeFilterList);
        timeFilterAdapter.setOnItemClickListener(this);
        perfomanceViewHolder.rvLevel.setAdapter(timeFilterAdapter);
        // Runs for every dismissal, including those from the background tap, confirm and
        // destroyPopWindow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(mListener!=null){
                    mListener.timeFilterDismiss();
                }
            }
        });
        return popWindowUtil;
    }
    private void initData(){
        timeFilterList=new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.MONTH);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        TimeFilter firsttimeFilter =new TimeFilter();
        firsttimeFilter.setFirst(true);
        firsttimeFilter.setTimeStr("最近六个月");
        firsttimeFilter.setChecked(false);
        timeFilterList.add(firsttimeFilter);
        // Each pass handles one month, walking back from the current one; the label keeps only the
        // yyyy-MM part of the formatted date.
        for (int i=0;i<6;i++){
            String dateString = sdf.format(calendar.getTime());//日期格式
            TimeFilter timeFilter =new TimeFilter();
            timeFilter.setFirst(false);
            timeFilter.setTimeStr(dateString.substring(0,7));
            timeFilter.setChecked(false);
            //获取这个月的第一天
            int first = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
            //设置为这个月第一天
            calendar.set(Calendar.DAY_OF_MONTH, first);
            String startTime = sdf.format(calendar.getTime());
            timeFilter.setMonthStartTime(startTime);
            int last =calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            //这个月的最后一天
            calendar.set(Calendar.DAY_OF_MONTH, last);
            String endTime = sdf.format(calendar.getTime());
            timeFilter.setMonthEndTime(endTime);
            // The combined entry takes its end from the current month, at i == 0, and its start
            // from the oldest month, at i == 5, so it spans all six months.
            if(i == 0){
                firsttimeFilter.setMonthEndTime(endTime);
            }
            if(i+1==6){
                firsttimeFilter.setMonthStartTime(startTime);
            }
            timeFilterList.add(timeFilter);
            // Going back a month from the last day can clamp the day to a shorter month, but the
            // next pass resets it to the first, so only the month carries over.
            calendar.add(calendar.MONTH, -1);//在当前月份上减一个月
        }
    }


    /**
     * 说明:显示popwindow
     */
    public  void showFilterPopWindow(View anchor){
        if ( popupWindow != null && !popupWindow.isShowing() ) {
            // The vertical offset equals the anchor's top position within its parent.
            popupWindow.showAsDropDown(anchor, 0, anchor.getTop());
        }
    }

    /**
     * 说明:dismiss popwindow
     */
    public   void dismisFilterPopWindow(){
        if ( popupWindow != null && popupWindow.isShowing() ) {
            popupWindow.dismiss();
        }
    }

    public boolean isPopWindowShowing(){
        return null!= popupWindow  && popupWindow.isShowing();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // All rows' flags are rewritten in one pass, and then the whole adapter is refreshed.
        TimeFilter timeFilter =timeFilterList.get(position);
        TimeFilter filter;
        boolean flag = false;
        int size = timeFilterList.size();
        for(int i=0;i<size;i++){
            filter = timeFilterList.get(i);

            // Clicking the combined entry toggles it and gives every month that same new state; it
            // sits at index 0, so flag is read before the loop reaches any other row.
            if(timeFilter.isFirst()){
                if(i == position){
                    flag = timeFilter.isChecked();
                    timeFilter.setChecked(!flag);
                }else{
                    filter.setChecked(!flag);
                }
            }else{
                // Clicking a month clears every check, its own included, and then toggles it back
                // on, so that month is left as the only checked row even if it was already
                // checked.
                if(filter.isChecked()){
                    filter.setChecked(false);
                }
                if(i == position){
                    filter.setChecked(!filter.isChecked());
                }
            }

        }
        if ( null!= timeOnClickListener ) {
            timeOnClickListener.timeOnClick( );
        }
            timeFilterAdapter.notifyDataSetChanged();

        }


    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.viewBg:
                dismisFilterPopWindow();
                break;
            case R.id.tv_init://清空筛选条件
                // Reset unchecks every row and forgets the confirmed choice, but the popup stays
                // open.
                int size = timeFilterList.size();
                for(int i=0;i<size;i++){
                     TimeFilter filter = timeFilterList.get(i);
                     filter.setChecked(false);
                }
                selectedTimeFilter =null;
                timeFilterAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_sure://确定选择的时间筛选
                // Takes the first checked row; after the combined entry is chosen every row is
                // checked, so index 0 wins. With nothing checked, null goes to the listener.
                size = timeFilterList.size();
                selectedTimeFilter =null;
                for(int i=0;i<size;i++){
                    TimeFilter filter = timeFilterList.get(i);
                    if(filter.isChecked()){
                        selectedTimeFilter =filter;
                        break;
                    }

                }
                setSelectedTimeFilter(selectedTimeFilter);
                mListener.timeFilterConfirm(selectedTimeFilter);
                dismisFilterPopWindow();
                break;
        }
    }

    public  interface TimeOnClickListener{
        void timeOnClick( );
    }

    public  interface TimeFilterListener{
        void timeFilterConfirm(TimeFilter timeFilter);
        void timeFilterDismiss();

    }
    public void setTimeOnClickListener(TimeOnClickListener onClickListener) {
        this.timeOnClickListener = onClickListener;
    }

    /**
     * The fields are filled by ButterKnife.bind through the generated binding class for this
     * holder.
     */
    static class  PerfomanceViewHolder {
        @BindView(R.id.rv_level)
        RecyclerView rvLevel;
        @BindView(R.id.tv_init)
        TextView tvInit;
        @BindView(R.id.tv_sure)
        TextView tvSure;
        @BindView(R.id.viewBg)
        View viewBg;

        PerfomanceViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    /**
     * After this, the next getInstance builds a fresh object with a new list and context, while
     * this object is left with a null list and popup.
     */
    public void destroyPopWindow(){
        if ( popupWindow != null && popupWindow.isShowing() ) {
            popupWindow.dismiss();
        }
        popupWindow=null;
        //从list中清除list
        if(null!=timeFilterList){
            timeFilterList.clear();
            timeFilterList=null;
        }
        popWindowUtil=null;
        mContext=null;
    }


}
