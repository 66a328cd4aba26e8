/*
 * Books a courier pickup for a return identified by the "returnId" extra. On creation it binds
 * views, loads the courier list and the sender address over HTTP, and fills three parallel lists
 * that drive a day, hour and minute picker. The user picks a courier in a three-column grid and a
 * time, confirms in a dialog, and appointPick posts the address, time, courier id and return id. A
 * response carrying "shipno" replaces the form with a success panel. Address edits come back
 * through onActivityResult and overwrite the loaded address object, so later bookings send them.
 */
package sales.guma.yx.goomasales.ui.makematch.buy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.MailBean;
import sales.guma.yx.goomasales.bean.UserAddressInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.buyAfterSale.BuySaleExpressAdapter;
import sales.guma.yx.goomasales.ui.order.buyAfterSale.ModifySendAddressActivity;
import sales.guma.yx.goomasales.utils.DateUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 预约上门取件
 */

public class MmAppointPickUpActy extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivModify)
    ImageView ivModify;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.tvPickName)
    TextView tvPickName;//姓名
    @BindView(R.id.tvPickPhone)
    TextView tvPickPhone;//取件人手机
    @BindView(R.id.tvPickAddres)
    TextView tvPickAddres;//上门取件地址
    @BindView(R.id.tvPickTime)
    TextView tvPickTime;//预约上门取件时间
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;//确认预约
    @BindView(R.id.expressRv)
    RecyclerView expressRv;//快递公司
    @BindView(R.id.tvAppointHint)
    TextView tvAppointHint;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.appointSucesLayout)
    LinearLayout appointSucesLayout;//预约成功界面
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ivCheckBox)
    ImageView ivCheckBox;
    @BindView(R.id.tvMailNum)
    TextView tvMailNum;//快递单号
    @BindView(R.id.tvEndPickTime)
    TextView tvEndPickTime;//取件预计上门时间
    @BindView(R.id.tvSucesBack)
    TextView tvSucesBack;//成功返回

    /**
     * Backed by mailBeanList itself, so adding to that list and calling notifyDataSetChanged is
     * how the grid refreshes.
     */
    private BuySaleExpressAdapter adapter;//快递公司
    /**
     * Null until the address request succeeds with data. The ivModify and tvConfirm branches test
     * it before use, because appointPick reads it without a check.
     */
    private UserAddressInfo mUserAddressInfo;//取件地址
    //上门时间选择框数据
    private List<String> oneList = new ArrayList<>();
    /**
     * Hour labels per day: secondList.get(d) lists the hours offered on the day oneList.get(d).
     */
    private ArrayList<ArrayList<String>> secondList = new ArrayList<>();
    /**
     * Minute labels per day and hour: thirdList.get(d).get(h) belongs to secondList.get(d).get(h).
     * All three lists must grow in step, or picker indices point at the wrong entry.
     */
    private ArrayList<ArrayList<ArrayList<String>>> thirdList = new ArrayList<>();
    private List<MailBean> mailBeanList = new ArrayList<>();
    /**
     * Stays at the int default 0 until getMails or an item click sets it, and that value is what
     * appointPick sends as "mailid".
     */
    private int mCheckedMailId;//当前选中的快递id
    private String mReturnId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before getMails, because the courier callback calls notifyDataSetChanged
        // on the adapter that init creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mm_appoint_pick_up);
        ButterKnife.bind(this);
        init();
        getMails();
        getSendAddress();
    }

    @OnClick({R.id.backRl, R.id.ivModify, R.id.tvPickTime, R.id.tvConfirm, R.id.tvSucesBack})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                // The form is hidden and the success panel shown only after a booking returned a
                // ship number, so RESULT_OK is reported only when a pickup was booked.
                if (scrollView.getVisibility() == View.GONE && appointSucesLayout.getVisibility() == View.VISIBLE) {
                    setResult(RESULT_OK);//成功更新界面
                }
                finish();
                break;
            case R.id.ivModify://修改联系人、地址信息
                // Without a loaded address there is nothing to edit.
                if (null == mUserAddressInfo) return;
                Intent intent = new Intent(this, ModifySendAddressActivity.class);
                intent.putExtra("userAddressInfo", mUserAddressInfo);
                startActivityForResult(intent, 1);
                break;
            case R.id.tvPickTime://选择上门时间
                showPickerView();
                break;
            case R.id.tvSucesBack:
                setResult(RESULT_OK);//成功更新界面
                finish();
                break;

            case R.id.tvConfirm://确定预约上门
                // The label holds the picker result as day label, space, hour, colon and minute,
                // or whatever text the layout gives it before any choice.
                String timeStr = tvPickTime.getText().toString();
                if (StringUtils.isNullOrEmpty(timeStr)) {
                    ToastUtil.showToastMessage(this, "请选择预约上门时间");
                    return;
                }
                // Adds the seconds field, so a chosen "15:30" is sent as "15:30:00".
                timeStr += ":00";

                if (null == mUserAddressInfo) {
                    ToastUtil.showToastMessage(this, "未获取到取件地址信息");
                    return;
                }
                // The request goes out only after the user accepts the dialog.
                showConfirmDialog(timeStr);

                break;
        }
    }

    private void init() {
        tvTitle.setText("预约上门取件");

        //界面数据来源
        mReturnId = getIntent().getStringExtra("returnId");

        // Three couriers per row. Nested scrolling is turned off so the grid scrolls along with
        // the enclosing NestedScrollView instead of on its own.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        expressRv.setLayoutManager(manager);
        expressRv.setNestedScrollingEnabled(false);
        adapter = new BuySaleExpressAdapter(R.layout.item_buy_express, mailBeanList);
        expressRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Keeps exactly one courier checked: the tapped row is set and every other row
                // cleared, then the whole grid is redrawn. Example: with three couriers and a tap
                // on position 2, rows 0 and 1 become unchecked and mCheckedMailId takes row 2's
                // mailid.
                int size = mailBeanList.size();
                for (int i = 0; i < size; i++) {
                    MailBean mailBean = mailBeanList.get(i);
                    if (i == position) {
                        mailBean.isChecked = true;
                        mCheckedMailId = mailBean.mailid;
                    } else {
                        mailBean.isChecked = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void getSendAddress() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // requestMap is shared across requests, so each request builds a new map instead of
        // clearing the one another pending call may hold.
        requestMap = new TreeMap<>();
        // Sent as given; the server decides which stored address this value selects.
        requestMap.put("addresstype", "2");
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_ADDRESS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<UserAddressInfo> responseData = ProcessNetData.processAddressInfo(MmAppointPickUpActy.this,
                        resultStr);
                if (responseData.getErrcode() == 0) {

                    // The view fields and the picker are filled only when datainfo is present.
                    // With errcode 0 and no data, mUserAddressInfo stays null and confirming shows
                    // the missing-address toast.
                    mUserAddressInfo = responseData.getDatainfo();

                    if (null != mUserAddressInfo) {
                        tvPickName.setText(mUserAddressInfo.getUsername());
                        tvPickPhone.setText(mUserAddressInfo.getUserphone());
                        tvPickAddres.setText(mUserAddressInfo.getAreaname() + " " + mUserAddressInfo.getAddress());

                        String areaStr = mUserAddressInfo.getAreaname();

                        initWhellData(System.currentTimeMillis());
                    }

                } else {
                    ToastUtil.showToastMessage(MmAppointPickUpActy.this, responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(MmAppointPickUpActy.this, msg);
                // The picker data is built even when the address request fails, so a time can
                // still be chosen.
                initWhellData(System.currentTimeMillis());
            }

            @Override
            public void hideLoadingDialog() {

                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Every handler path calls initWhellData, and each call appends to the picker
                // lists rather than replacing them.
                initWhellData(System.currentTimeMillis());
            }
        });
    }

    private void getMails() {
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.MM_GET_MAILLIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<MailBean>> responseData = ProcessNetData.processMailList(resultStr);
                // On an empty or missing list nothing is selected and the grid stays empty.
                List<MailBean> list = responseData.model;
                if (null != list && list.size() > 0) {
                    // The first courier is preselected so a booking always carries a courier id
                    // once the list has loaded.
                    list.get(0).isChecked = true;
                    mCheckedMailId = list.get(0).mailid;
                    mailBeanList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }

            // A failed courier request leaves the grid empty with no message to the user.
            @Override
            public void doFailure(String msg) {

            }

            @Override
            public void hideLoadingDialog() {

            }
        });
    }

    /**
     * Appends day entries for today and tomorrow. Slots run on half-hour steps from 9:00 to 20:00,
     * with 20 offering only "00".
     */
    private void initWhellData(long time) {

        Date date = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // dayOfYear is passed with the offset i to DateUtils.getFetureDate to get the label of
        // each day.
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);//获取今天一年中的第x天
        //开始预约时间
        long beginTime = time + 0 * 60 * 60 * 1000;
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(beginTime);

        // Index 0 is today and index 1 is tomorrow. Today is only added when slots remain, so
        // after 19:59 oneList holds tomorrow alone at index 0.
        for (int i = 0; i < 2; i++) {
            ArrayList<String> secondSubList = new ArrayList<String>();
            ArrayList<ArrayList<String>> minuteSubList = new ArrayList<ArrayList<String>>();
            if (i != 0) {
                oneList.add(DateUtils.getFetureDate(dayOfYear, i));//以今天起未来一天
                // Tomorrow is always complete: hours 9 to 19 with "00" and "30", then 20 with
                // "00", giving 12 hours.
                for (int j = 9; j <= 19; j++) {
                    secondSubList.add(String.valueOf(j));
                    ArrayList<String> minuteEndSubList = new ArrayList<>();
                    minuteEndSubList.add("00");
                    minuteEndSubList.add("30");

                    minuteSubList.add(minuteEndSubList);
                }
                secondSubList.add("20");
                ArrayList<String> minuteEndSubList = new ArrayList<>();
                minuteEndSubList.add("00");
                minuteSubList.add(minuteEndSubList);

                secondList.add(secondSubList);
                thirdList.add(minuteSubList);
            } else {
                int currentHour = mCalendar.get(Calendar.HOUR_OF_DAY);//获取当前小时数
                // Before 9:00 today's list starts at 9. The clock hour then differs from
                // currentHour, except at 9 itself, so every hour gets both half-hour slots.
                if (currentHour >= 0 && currentHour <= 9) {
                    currentHour = 9;//取当天早9点-当天20：00
                }
                // From 20:00 on, nothing is added for today, including its day label.
                if (currentHour >= 9 && currentHour <= 19) {

                    for (int j = currentHour; j <= 19; j++) {
                        ArrayList<String> minuteEndSubList = new ArrayList<>();

                        // Only the hour now under way is trimmed. A minute of 0 or above 30 drops
                        // the hour entirely, while 1 to 30 keeps just ":30". Example: at 14:20
                        // today offers 14:30, 15:00 to 19:30 and 20:00; at 14:45 it starts at
                        // 15:00.
                        if (j == currentHour && mCalendar.get(Calendar.HOUR_OF_DAY) == currentHour) {
                            int currentMinuts = mCalendar.get(Calendar.MINUTE);//获取当前分数
                            if (currentMinuts <= 0) {
                                // continue skips both the hour label and its minute list, so
                                // secondSubList and minuteSubList stay the same length.
                                continue;
                            }
                            if (currentMinuts > 30) {//超出这个时间段
                                continue;
                            }
                            secondSubList.add(String.valueOf(j));
                            minuteEndSubList.add("30");
                        } else {
                            minuteEndSubList.add("00");
                            minuteEndSubList.add("30");
                            secondSubList.add(String.valueOf(j));
                        }
                        minuteSubList.add(minuteEndSubList);
                    }
                    ArrayList<String> minuteEndSubList = new ArrayList<>();
                    secondSubList.add("20");
                    minuteEndSubList.add("00");
                    minuteSubList.add(minuteEndSubList);

                    secondList.add(secondSubList);
                    thirdList.add(minuteSubList);
                    // Added after the hours, but still before tomorrow, so today keeps index 0 in
                    // all three lists.
                    oneList.add(DateUtils.getFetureDate(dayOfYear, i));//当天
                }
            }
        }

    }

    /**
     * 上门取件预约成功
     */
    private void showAppointSucesView(String mailNo, String time) {
        // Hiding the form and showing this panel is also the condition the back button uses to
        // return RESULT_OK.
        scrollView.setVisibility(View.GONE);
        appointSucesLayout.setVisibility(View.VISIBLE);
        tvMailNum.setText("快递单号：" + mailNo);
        tvEndPickTime.setText("取件预计上门时间：" + time);

        tvTitle.setText("预约成功");
    }

    private void showPickerView() {
        int color = Color.parseColor("#333333");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // The picker passes indices into the same three lists, so options1 selects the
                // day, options2 the hour on that day and options3 the minute for that hour.
                List<String> thirdSubList = thirdList.get(options1).get(options2);

                // The time label is written only when minutes exist for the chosen hour; otherwise
                // a toast asks for a valid time.
                if (null != thirdSubList && thirdSubList.size() > 0) {
                    String time = oneList.get(options1) + " " + secondList.get(options1).get(options2) + ":" +
                            thirdList.get(options1).get(options2).get(options3);

                    tvPickTime.setText(time);
                } else {
                    ToastUtil.showToastMessage(MmAppointPickUpActy.this, "请选择正确的时间");
                }

            }
        })
                .setTitleText("时间选择")
                .setDividerColor(Color.parseColor("#dcdcdc"))
                .setTextColorCenter(color)//设置选中项文字颜色
                .setContentTextSize(16)
                .setTitleSize(16)
                .setTitleColor(color)
                .setLineSpacingMultiplier(2.0f)//自定义间距
                .setDividerType(WheelView.DividerType.WRAP)
                .build();

        // The lists are passed as they stand on each open, so the picker shows whatever
        // initWhellData has appended so far.
        pvOptions.setPicker(oneList, secondList, thirdList);
        pvOptions.show();
    }


    /**
     * 提示框
     */
    private void showConfirmDialog(final String timeStr) {

        final GumaDialogSureCancel gumaDialogSureCancel = new GumaDialogSureCancel(this);
        TextView tvContent = gumaDialogSureCancel.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText("将为您预约上门取件服务，预约成功后将不支持修改，确认预约？");
        gumaDialogSureCancel.setTvTitle("确认预约");
        gumaDialogSureCancel.setTvOk("确认");
        gumaDialogSureCancel.setTvCancel("取消");
        gumaDialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // timeStr already carries the seconds added in the confirm branch.
                appointPick(timeStr);

                gumaDialogSureCancel.dismiss();
            }
        });
        gumaDialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gumaDialogSureCancel.dismiss();
            }
        });
        gumaDialogSureCancel.show();
    }


    /**
     * Requires mUserAddressInfo to be non-null; the tvConfirm branch checks this before the dialog
     * can lead here.
     */
    private void appointPick(final String time) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("pickuptime", time);
        // mReturnId is the "returnId" extra read in init and may be null if the caller did not
        // pass it.
        requestMap.put("returnid", mReturnId);
        requestMap.put("name", mUserAddressInfo.getUsername());
        requestMap.put("telphone", mUserAddressInfo.getUserphone());
        requestMap.put("areaname", mUserAddressInfo.getAreaname());
        requestMap.put("address", mUserAddressInfo.getAddress());
        requestMap.put("mailid", String.valueOf(mCheckedMailId));
        GoomaHttpApi.httpRequest(this, URLs.MM_BUY_PICKUPSEND, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The key array names the field expected in datainfo; the success view needs
                // "shipno" from it.
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(MmAppointPickUpActy.this,
                        resultStr, new String[]{"shipno"});

                if (responseData.getErrcode() == 0) {

                    HashMap<String, String> map = responseData.getDatainfo();
                    // If errcode is 0 but no "shipno" comes back, the form stays visible and no
                    // message is shown.
                    if (null != map && map.containsKey("shipno")) {
                        String shipno = map.get("shipno");

                        // Shows the time string with its added seconds as the expected pickup
                        // time.
                        showAppointSucesView(shipno, time);
                    }
                } else {
                    // The application context is used for the toast rather than the activity.
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                }

            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(), msg);

            }

            @Override
            public void hideLoadingDialog() {

                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the ivModify launch. The edits are written into mUserAddressInfo when it is loaded,
        // so the next booking sends the changed contact and address.
        if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            String areaStr = data.getStringExtra("areaStr");
            String address = data.getStringExtra("address");

            if (null != mUserAddressInfo) {
                mUserAddressInfo.setUsername(name);
                mUserAddressInfo.setUserphone(phone);
                mUserAddressInfo.setAreaname(areaStr);
                mUserAddressInfo.setAddress(address);
            }

            // The labels are updated even when no address was loaded, while the booking data only
            // changes if mUserAddressInfo exists.
            tvPickName.setText(name);
            tvPickPhone.setText(phone);
            tvPickAddres.setText(areaStr + " " + address);
        }
    }
}
