/*
 * Lets a user book a courier pickup for an order: onCreate sets up the courier grid, requests the
 * courier list and the sender address, and builds a two-day time wheel from the current clock.
 * When the sender address loads, the first word of its area is used to look up the receiving
 * address, whose code is kept for the booking. The user may edit the sender address in
 * ModifySendAddressActivity, tap a courier in the grid and pick a slot. Confirming opens a dialog
 * whose OK button sends the time, order id, receiving address code, sender fields and courier id.
 * On success the form is swapped for a result panel showing the tracking number, and leaving then
 * returns RESULT_OK. Each request replaces the inherited requestMap and pressDialogFragment.
 */
package sales.guma.yx.goomasales.ui.order.buyAfterSale;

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
import sales.guma.yx.goomasales.bean.AddressExpressInfo;
import sales.guma.yx.goomasales.bean.MailBean;
import sales.guma.yx.goomasales.bean.UserAddressInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.DateUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 预约上门取件
 */
public class AppointExpressActivity extends BaseActivity {

    @BindView(R.id.ivModify)
    ImageView ivModify;
    @BindView(R.id.tvSendName)
    TextView tvSendName;
    @BindView(R.id.tvSendPhone)
    TextView tvSendPhone;
    @BindView(R.id.tvSendAddress)
    TextView tvSendAddress;

    @BindView(R.id.tvReceiveName)
    TextView tvReceiveName;
    @BindView(R.id.tvReceivePhone)
    TextView tvReceivePhone;
    @BindView(R.id.tvReceiveAddress)
    TextView tvReceiveAddress;
    @BindView(R.id.tvPickTime)
    TextView tvPickTime;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.llAppoint)
    LinearLayout llAppoint;
    @BindView(R.id.appointSucesLayout)
    LinearLayout appointSucesLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tvMailNum)
    TextView tvMailNum;
    @BindView(R.id.tvEndPickTime)
    TextView tvEndPickTime;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.expressRv)
    RecyclerView expressRv;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvSucesBack)
    TextView tvSucesBack;

    /**
     * Sender address shown in the send fields and read by appointPick. It is null until
     * getSendAddress succeeds or the modify screen returns, and tvConfirm refuses to book while it
     * is null.
     */
    private UserAddressInfo userAddressInfo;
    /**
     * Receiving address code set by getReceiveAddress and sent as pxpaddresscode. It stays null
     * until that lookup succeeds.
     */
    private String adressCode;
    /**
     * Day labels for the picker. Index i here lines up with secondList[i], which holds that day's
     * hour labels, and with thirdList[i]. All three lists are filled once by initWhellData.
     */
    private List<String> oneList = new ArrayList<>();
    private ArrayList<ArrayList<String>> secondList = new ArrayList<>();
    /**
     * thirdList[i][j] holds the minute labels for the hour secondList[i][j], so each inner list of
     * secondList has the same length as its match here.
     */
    private ArrayList<ArrayList<ArrayList<String>>> thirdList = new ArrayList<>();
    /**
     * Order id the caller passes under "order_id"; it is sent as orderid.
     */
    private String orderid;
    /**
     * The adapter is built on this same list, so getMails appends to it and the click handler
     * toggles isChecked on its entries.
     */
    private List<MailBean> mailBeanList = new ArrayList<>();
    private BuySaleExpressAdapter adapter;
    /**
     * Mail id of the courier tapped last. It stays 0 if no item is tapped, and that value is sent
     * as "mailid" either way.
     */
    private int mCheckedMailId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_express);
        ButterKnife.bind(this);
        // init creates the adapter that the getMails response notifies.
        init();
        getMails();
        // On success this also chains into getReceiveAddress.
        getSendAddress();
        long system_time = System.currentTimeMillis();
        // The wheel lists must be filled before the default slot below reads their first entries.
        initWhellData(system_time);
        // The default slot is the first entry at each level. At 14:20 it is today's label followed
        // by 14:30. At 19:45 it is today's 20:00. From 20:00 on today has no entry, so it is
        // tomorrow's 9:00.
        if (oneList.size() > 0 && secondList.size() > 0 && thirdList.size() > 0) {
            //底部选中时间显示
            String time = oneList.get(0) + " " + secondList.get(0).get(0) + ":" + thirdList.get(0).get(0).get(0);
            tvPickTime.setText(time);
        }
    }

    private void init() {
        tvTitle.setText("预约上门取件");
        orderid = getIntent().getStringExtra("order_id");
        // Three couriers per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        expressRv.setLayoutManager(manager);
        expressRv.setNestedScrollingEnabled(false);
        adapter = new BuySaleExpressAdapter(R.layout.item_buy_express, mailBeanList);
        expressRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: the tapped entry becomes checked and every other entry is
                // unchecked. The whole grid then redraws so the old mark clears.
                int size = mailBeanList.size();
                for (int i = 0; i < size; i++) {
                    MailBean mBean = mailBeanList.get(i);
                    if (i == position) {
                        mBean.isChecked = true;
                        mCheckedMailId = mBean.mailid;
                    } else {
                        mBean.isChecked = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void getSendAddress() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("addresstype", "2");
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_ADDRESS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The sender fields are filled only when errcode is 0.
                ResponseData<UserAddressInfo> responseData = ProcessNetData.processAddressInfo(AppointExpressActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    userAddressInfo = responseData.getDatainfo();
                    String name = userAddressInfo.getUsername();
                    String phone = userAddressInfo.getUserphone();
                    String address = userAddressInfo.getAddress();
                    String areaStr = userAddressInfo.getAreaname();
                    tvSendName.setText(name);
                    tvSendPhone.setText(phone);
                    tvSendAddress.setText(areaStr + " " + address);
                    // The first space-separated word of the area name is taken as the province.
                    // For example, an area "P C D" gives "P", which selects the receiving address.
                    String[] split = areaStr.split(" ");
                    getReceiveAddress(split[0]);
                } else {
                    // userAddressInfo is left as it was, so tvConfirm still blocks if nothing was
                    // ever loaded.
                    showCommonMsgDialog(responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Closing the failure dialog finishes the activity.
                showCommonMsgDialog(new DialogClickSureListener() {
                    @Override
                    public void sureDialogConfired() {
                        finish();
                    }
                }, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Looks up the receiving address for a province with type "2" and fills the receive fields. It
     * runs after the sender address loads and again after it is edited, so adressCode follows the
     * current sender province. Either an error code or a network failure ends the activity once
     * its dialog is closed.
     */
    private void getReceiveAddress(String province) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("province", province);
        requestMap.put("type", "2");
        GoomaHttpApi.httpRequest(this, URLs.GET_RECEIVE_EXPRESS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<AddressExpressInfo> responseData = ProcessNetData.processAddressExpress(AppointExpressActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    AddressExpressInfo datainfo = responseData.getDatainfo();
                    AddressExpressInfo.AddressBean addressBean = datainfo.getAddress();
                    adressCode = addressBean.getCode();
                    tvReceiveName.setText(addressBean.getName());
                    tvReceivePhone.setText(addressBean.getPhone());
                    tvReceiveAddress.setText(addressBean.getAddress());
                } else {
                    showCommonMsgDialog(new DialogClickSureListener() {
                        @Override
                        public void sureDialogConfired() {
                            finish();
                        }
                    }, responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                showCommonMsgDialog(new DialogClickSureListener() {
                    @Override
                    public void sureDialogConfired() {
                        finish();
                    }
                }, msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Loads the courier options for the grid without a progress dialog. Failures are ignored and
     * the grid stays as it was. Entries are appended, not replaced.
     */
    private void getMails() {
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_POP_PICKUP_MAILS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<MailBean>> responseData = ProcessNetData.processMailList(resultStr);
                // Here the list is read from the model field, not from getDatainfo as in the other
                // handlers. A null or empty list leaves the grid unchanged.
                List<MailBean> list = responseData.model;
                if (list != null && list.size() > 0) {
                    mailBeanList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doFailure(String msg) {

            }

            @Override
            public void hideLoadingDialog() {

            }
        });
    }

    @OnClick({R.id.tvSucesBack, R.id.ivModify, R.id.tvConfirm, R.id.llTime, R.id.backRl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //修改信息
            case R.id.ivModify:
                Intent intent = new Intent(this, ModifySendAddressActivity.class);
                intent.putExtra("userAddressInfo", userAddressInfo);
                // Request code 1 is matched in onActivityResult, which applies the edited address.
                startActivityForResult(intent, 1);
                break;
            case R.id.llTime:
                showPickerView();
                break;
            //确定
            case R.id.tvConfirm:
                String timeStr = tvPickTime.getText().toString();
                if (StringUtils.isNullOrEmpty(timeStr)) {
                    ToastUtil.showToastMessage(this, "请选择预约上门时间");
                    return;
                }
                // appointPick reads the sender name, phone, area and address from this object.
                if (userAddressInfo == null) {
                    ToastUtil.showToastMessage(this, "寄件地址获取失败");
                    return;
                }
                // The picker text has the form of a day label, a space and hour:minute, for
                // example "… 14:30". Appending ":00" gives hour:minute:second, as in "… 14:30:00".
                timeStr = timeStr + ":00";
                showConfirmDialog(timeStr);
                break;
            case R.id.tvSucesBack:
                // Returns RESULT_OK without checking which panel is visible.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.backRl:
                // RESULT_OK is set only when the result panel is showing, that is after
                // showAppointSucesView. Otherwise the caller gets the default result.
                if (llAppoint.getVisibility() == View.GONE && appointSucesLayout.getVisibility() == View.VISIBLE) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
        }
    }

    /**
     * A new picker is built on every tap over the three linked lists, so it always shows the slots
     * computed in onCreate.
     */
    private void showPickerView() {
        int color = Color.parseColor("#333333");
        //时间选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The minute list for the chosen day and hour is checked before the text is built.
                // The text uses the same format as the default set in onCreate.
                List<String> thirdSubList = thirdList.get(options1).get(options2);
                if (thirdSubList != null && thirdSubList.size() > 0) {
                    String time = oneList.get(options1) + " " + secondList.get(options1).get(options2) + ":" + thirdList.get(options1).get(options2).get(options3);
                    tvPickTime.setText(time);
                } else {
                    ToastUtil.showToastMessage(getApplicationContext(), "请选择正确的时间");
                }
            }
        }).setTitleText("时间选择")
                .setDividerColor(Color.parseColor("#dcdcdc"))
                .setTextColorCenter(color)
                .setContentTextSize(16)
                .setTitleSize(16)
                .setTitleColor(color)
                .setLineSpacingMultiplier(2.0f)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        // Linked wheels: the second wheel shows secondList[options1] and the third shows
        // thirdList[options1][options2].
        pvOptions.setPicker(oneList, secondList, thirdList);
        pvOptions.show();
    }

    /**
     * Builds two days of slots. Today starts from the next allowed half hour, and tomorrow runs
     * from 9:00 to 20:00 in half-hour steps, 23 slots. change_time is 0, so theTime equals time.
     */
    private void initWhellData(long time) {
        Date date = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // This day-of-year value, with offset i, is handed to DateUtils.getFetureDate for each day
        // label.
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        long change_time = 0;
        long theTime = time + change_time;
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(theTime);
        // i = 0 is today and i = 1 is tomorrow. oneList gets a label only for a day that gets
        // slots, which keeps the three lists aligned.
        for (int i = 0; i < 2; i++) {
            ArrayList<String> secondSubList = new ArrayList<>();
            ArrayList<ArrayList<String>> minuteSubList = new ArrayList<>();
            if (i != 0) {
                // Tomorrow: hours 9 to 19 each offer ":00" and ":30", then hour 20 offers only
                // ":00".
                oneList.add(DateUtils.getFetureDate(day, i));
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
                //当前小时
                int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
                // This is taken before hour is clamped. At 9:xx it is false, so the 9 o'clock row
                // follows the minute rule below: at 9:10 today starts at 9:30.
                boolean beforeNine = hour < 9;
                // Before 9:00 today's list starts at the 9 o'clock row, and that row keeps both
                // ":00" and ":30".
                if (hour >= 0 && hour <= 9) {
                    hour = 9;
                }
                //在9点-19点
                if (hour >= 9 && hour <= 19) {
                    for (int j = hour; j <= 19; j++) {
                        ArrayList<String> minuteEndSubList = new ArrayList<>();
                        // From 9:00 on, the first hour row keeps only ":30", and only when the current minute is
                        // 1 to 30; at minute 0 or after :30 that hour is dropped. At 14:20 today
                        // offers 14:30, 15:00 to 19:30 and 20:00. At 14:45 it starts at 15:00.
                        if (j == hour && !beforeNine) {
                            //当前分钟
                            int minuts = mCalendar.get(Calendar.MINUTE);
                            if (minuts <= 0) {
                                continue;
                            }
                            if (minuts > 30) {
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
                    // The closing 20:00 row is always added for today. At 19:45 the 19 row is
                    // dropped and today offers only 20:00.
                    ArrayList<String> minuteEndSubList = new ArrayList<>();
                    secondSubList.add("20");
                    minuteEndSubList.add("00");
                    minuteSubList.add(minuteEndSubList);
                    secondList.add(secondSubList);
                    thirdList.add(minuteSubList);
                    // Today's label is added last within its block but still lands at index 0,
                    // matching its hour and minute lists, because tomorrow's iteration runs
                    // afterwards.
                    oneList.add(DateUtils.getFetureDate(day, i));
                }
            }
        }
    }

    /**
     * Only OK sends the booking, which happens before the dialog is dismissed. Cancel just closes
     * the dialog.
     */
    private void showConfirmDialog(String timeStr) {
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
     * Sends the booking with the chosen time, order id, receiving address code, the current sender
     * fields and the checked courier id. An error code or network failure only shows a toast, and
     * the form stays open so the user can try again.
     */
    private void appointPick(final String timeStr) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("time", timeStr);
        requestMap.put("orderid", orderid);
        requestMap.put("pxpaddresscode", adressCode);
        requestMap.put("name", userAddressInfo.getUsername());
        requestMap.put("telphone", userAddressInfo.getUserphone());
        requestMap.put("areaname", userAddressInfo.getAreaname());
        requestMap.put("address", userAddressInfo.getAddress());
        requestMap.put("mailid", String.valueOf(mCheckedMailId));
        GoomaHttpApi.httpRequest(this, URLs.APPOINTMENT_PICKUP_SEND, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // "shipno" is passed as the key to extract. The view switches only when errcode is
                // 0 and the map holds that key; otherwise with errcode 0 the screen stays
                // unchanged.
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(AppointExpressActivity.this, resultStr, new String[]{"shipno"});
                if (responseData.getErrcode() == 0) {
                    HashMap<String, String> map = responseData.getDatainfo();
                    if (map != null && map.containsKey("shipno")) {
                        String shipno = map.get("shipno");
                        showAppointSucesView(shipno, timeStr);
                    }
                } else {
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

    /**
     * Replaces the form with the result panel. llAppoint GONE together with appointSucesLayout
     * VISIBLE is the state that backRl and onBackPressed test before returning RESULT_OK.
     */
    private void showAppointSucesView(String shipno, String time) {
        llAppoint.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        appointSucesLayout.setVisibility(View.VISIBLE);
        tvMailNum.setText("快递单号：" + shipno);
        tvEndPickTime.setText("取件预计上门时间：" + time);
        tvTitle.setText("预约成功");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the ivModify tap. The edits arrive in the extras "name",
        // "phone", "areaStr" and "address".
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");
                String areaStr = data.getStringExtra("areaStr");
                String address = data.getStringExtra("address");
                // Updates the held address in place, or a new one when none was loaded, so
                // appointPick sends the edited values.
                if (userAddressInfo == null) userAddressInfo = new UserAddressInfo();
                userAddressInfo.setUsername(name);
                userAddressInfo.setUserphone(phone);
                userAddressInfo.setAreaname(areaStr);
                userAddressInfo.setAddress(address);
                tvSendName.setText(name);
                tvSendPhone.setText(phone);
                tvSendAddress.setText(areaStr + " " + address);
                // Repeats the receiving address lookup for the first word of the new area, which
                // refreshes the receive fields and adressCode.
                getReceiveAddress(areaStr.split(" ")[0]);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as backRl: RESULT_OK only after a successful booking.
        if (llAppoint.getVisibility() == View.GONE && appointSucesLayout.getVisibility() == View.VISIBLE) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
