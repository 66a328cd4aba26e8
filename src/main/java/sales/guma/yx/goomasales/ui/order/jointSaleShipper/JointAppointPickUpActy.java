/*
 * Lets a joint-sale merchant book a courier pickup for a sale order: it shows the order's count,
 * price and recipient, loads the merchant's sending address, decides which carriers may be chosen,
 * builds a day/hour/minute time wheel and submits the booking. Loading is chained: onCreate
 * fetches the JD area-code prefixes and the number of bookable days, whose success triggers the
 * address fetch, whose callbacks then fill the time wheel. The chosen carrier lives in mMailId and
 * the address in mUserAddressInfo, and appointPick reads both. After a successful booking mailNo
 * is set, and leaving the screen then returns RESULT_OK.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleShipper;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.JointShipperOrderBean;
import sales.guma.yx.goomasales.bean.MailAreaCode;
import sales.guma.yx.goomasales.bean.UserAddressInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.buyAfterSale.ModifySendAddressActivity;
import sales.guma.yx.goomasales.utils.DateUtils;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 联营商家平台预约上门取包裹
 */

public class JointAppointPickUpActy extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tvPickTime)
    TextView tvPickTime;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.tvAllPrice)
    TextView tvAllPrice;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.logisticL1)
    RelativeLayout logisticL1;
    @BindView(R.id.logisticL2)
    LinearLayout logisticL2;
    @BindView(R.id.tvAppointHint)
    TextView tvAppointHint;
    @BindView(R.id.ivCheckBox)
    ImageView ivCheckBox;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvSucesBack)
    TextView tvSucesBack;
    @BindView(R.id.appointSucesLayout)
    LinearLayout appointSucesLayout;
    @BindView(R.id.tvMailNum)
    TextView tvMailNum;
    @BindView(R.id.tvEndPickTime)
    TextView tvEndPickTime;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvJd)
    TextView tvJd;
    @BindView(R.id.tvSf)
    TextView tvSf;
    @BindView(R.id.tvSfFeeHint)
    TextView tvSfFeeHint;
    @BindView(R.id.ivCheck3)
    ImageView ivCheck3;
    @BindView(R.id.tvExpressFeeHint)
    TextView tvExpressFeeHint;
    @BindView(R.id.ivModify)
    ImageView ivModify;
    @BindView(R.id.tvPickName)
    TextView tvPickName;
    @BindView(R.id.tvPickPhone)
    TextView tvPickPhone;
    @BindView(R.id.tvPickAddres)
    TextView tvPickAddres;

    /**
     * Day labels for the first wheel. secondList and thirdList run parallel to it:
     * secondList.get(d) holds the hour labels of day d, and thirdList.get(d).get(h) holds the
     * minute labels of hour h. initWhellData only appends to these lists, so callers clear them
     * before a rebuild.
     */
    private List<String> oneList = new ArrayList<>();
    private ArrayList<ArrayList<String>> secondList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> thirdList = new ArrayList<>();
    private JointShipperOrderBean mBean;
    /**
     * Whether the shipping-notice box is ticked; tvConfirm will not proceed while this is false.
     * It starts true once a booking has been confirmed, through the stored first_pickup property.
     */
    private boolean isAppointPickupHintChecked = false;
    /**
     * Tracking number from a successful booking. A non-empty value makes both back paths report
     * RESULT_OK.
     */
    private String mailNo;
    /**
     * Loaded pickup address. onActivityResult edits it in place, so later bookings send the edited
     * values.
     */
    private UserAddressInfo mUserAddressInfo;

    /**
     * Area-code prefixes returned by the server. If the address code starts with any of them, only
     * JD pickup is offered.
     */
    private List<String> mailAreaCodeList = new ArrayList<>();
    /**
     * Carrier sent as mailid. The click handlers use "10" for JD and "1" for SF.
     */
    private String mMailId="10";
    /**
     * ableJd is true when the address code matches a JD prefix. ableClickJd and ableClickSf gate
     * the two carrier buttons. isYsOrder forces SF only.
     */
    private boolean ableJd;
    private boolean isYsOrder;
    private boolean ableClickJd;
    private boolean ableClickSf;
    /**
     * Number of days offered in the wheel, counting today. It defaults to 2 and is replaced by the
     * server's sendpickupday.
     */
    private int appointPickDays = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before the request chain, because initLogisticCompony, reached later,
        // reads the isYsOrder flag that initData sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joint_appoint_pick_up);
        ButterKnife.bind(this);
        initData();
        getAllMailAreaCodeList();
    }

    private void initData() {
        tvTitle.setText("预约上门取件");
        // The order bean must be passed as an intent extra, since every line below reads from it.
        mBean = (JointShipperOrderBean) getIntent().getSerializableExtra("JointShipperOrderBean");
        tvTotalNum.setText(String.valueOf(mBean.getNumber()));
        tvAllPrice.setText("¥" + mBean.getPrice());
        tvName.setText(mBean.getRecname());
        tvPhone.setText(mBean.getRecphone());
        tvAddress.setText(mBean.getRecaddress());
        //下划线
        tvAppointHint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // showConfirmDialog stores "true" here after a confirmed booking, so repeat visits start
        // with the notice box already ticked.
        String isFirstAppointPickUp = globalContext.getProperty("first_pickup");
        isAppointPickupHintChecked = "true".equals(isFirstAppointPickUp) ? true : false;
        ivCheckBox.setImageResource(isAppointPickupHintChecked ? R.mipmap.check : R.mipmap.check_no);
        // A value of 1 from getIsxyorder marks an order that can only ship by SF; see
        // initLogisticCompony.
        isYsOrder = 1 == mBean.getIsxyorder();
    }

    //获取寄件地址
    private void getSendAddress() {
        // Requests the stored address with addresstype 2. On success with data, it fills the
        // pickup contact, sets the carrier options and builds the wheel. The failure and
        // hideLoadingDialog paths build the wheel too, so the time field still gets a default
        // slot.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("addresstype", "2");
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_ADDRESS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<UserAddressInfo> responseData = ProcessNetData.processAddressInfo(JointAppointPickUpActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    mUserAddressInfo = responseData.getDatainfo();
                    if (mUserAddressInfo != null) {
                        tvPickName.setText(mUserAddressInfo.getUsername());
                        tvPickPhone.setText(mUserAddressInfo.getUserphone());
                        tvPickAddres.setText(mUserAddressInfo.getAreaname() + " " + mUserAddressInfo.getAddress());
                        initLogisticCompony(mUserAddressInfo.getAreacode());
                        // This flag must be set before initWhellData runs, because initWhellData
                        // reads it to choose the last bookable hour.
                        isFromShenzhen=isFromShenzhen(mUserAddressInfo.getAreaname());
                        initWhellData(System.currentTimeMillis());
                    }
                } else {
                    ToastUtil.showToastMessage(JointAppointPickUpActy.this, responseData.getErrmsg());

                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(JointAppointPickUpActy.this, msg);
                initWhellData(System.currentTimeMillis());
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                initWhellData(System.currentTimeMillis());

            }
        });
    }

    @OnClick({R.id.backRl, R.id.tvAppointHint, R.id.ivCheckBox, R.id.tvPickTime, R.id.tvConfirm, R.id.tvSucesBack
            , R.id.tvJd, R.id.tvSf, R.id.ivModify})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivCheckBox:
                // Toggles the notice agreement that tvConfirm requires.
                if (isAppointPickupHintChecked) {
                    ivCheckBox.setImageResource(R.mipmap.check_no);
                    isAppointPickupHintChecked = false;
                } else {
                    ivCheckBox.setImageResource(R.mipmap.check);
                    isAppointPickupHintChecked = true;
                }
                break;
            case R.id.backRl:
                // RESULT_OK is reported only after a booking has produced a tracking number.
                if (!StringUtils.isNullOrEmpty(mailNo)) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.tvPickTime:
                showPickerView();
                break;
            case R.id.tvConfirm:
                // The picker writes the time as "day hour:minute". Appending ":00" adds seconds,
                // so "<day> 14:30" becomes "<day> 14:30:00" before it is sent.
                String timeStr = tvPickTime.getText().toString();
                if (StringUtils.isNullOrEmpty(timeStr)) {
                    ToastUtil.showToastMessage(this, "请选择时间");
                    return;
                }
                if (StringUtils.isNullOrEmpty(mMailId)) {
                    ToastUtil.showToastMessage(this, "请选择物流公司");
                    return;
                }
                timeStr += ":00";
                LogUtils.e("timeStr: "+timeStr);
                // The agreement is checked after the time and carrier, so the time is already
                // complete when the dialog opens.
                if (!isAppointPickupHintChecked) {
                    ToastUtil.showToastMessage(this, "为了保障您的利益，请先阅读《联营商家商品寄送须知》");
                    return;
                }
                showConfirmDialog(timeStr);
                break;
            case R.id.tvAppointHint:
                Bundle bundle = new Bundle();
                bundle.putString("title", "联营商家商品寄送须知");
                // Drops the final character of the base URL and then appends the notice path.
                bundle.putString("url", URLs.h5BaseUrl2.substring(0, URLs.h5BaseUrl2.length() - 1) + "Home/Notice");
                UIHelper.goBannerWebActy(this, bundle);
                break;
            case R.id.tvSucesBack:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tvJd:
                // ableClickJd is false for SF-only orders and true otherwise. Choosing JD hides
                // the express-fee hint.
                if (ableClickJd) {
                    mMailId = "10";
                    tvJd.setSelected(true);
                    tvSf.setSelected(false);
                    tvExpressFeeHint.setVisibility(View.GONE);
                    tvSfFeeHint.setVisibility(View.VISIBLE);
                }else {
                    ToastUtil.showToastMessage(this,"本地区暂不支持京东上门取件");
                }
                break;
            case R.id.tvSf:
                // ableClickSf is false when the area has JD coverage. Choosing SF shows both fee
                // hints.
                if (ableClickSf) {
                    mMailId = "1";
                    tvSf.setSelected(true);
                    tvJd.setSelected(false);
                    tvExpressFeeHint.setVisibility(View.VISIBLE);
                    tvSfFeeHint.setVisibility(View.VISIBLE);
                }else {
                    ToastUtil.showToastMessage(this,"本地区暂不支持顺丰上门取件");
                }
                break;
            case R.id.ivModify:
                // The edit screen is opened only after the address has loaded, because
                // onActivityResult writes into that object.
                if (mUserAddressInfo == null) return;
                Intent intent = new Intent(this, ModifySendAddressActivity.class);
                intent.putExtra("userAddressInfo", mUserAddressInfo);
                startActivityForResult(intent, CODE_REQUEST_ADDRESS);
                break;
        }
    }

    private void appointPick(String time) {
        // 没有寄件地址时无法预约
        if (mUserAddressInfo == null) return;
        // Sends the booking time together with the current pickup contact, area, address and
        // carrier.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("time", time);
        requestMap.put("saleid", mBean.getSaleid());
        requestMap.put("name", mUserAddressInfo.getUsername());
        requestMap.put("telphone", mUserAddressInfo.getUserphone());
        requestMap.put("areaname", mUserAddressInfo.getAreaname());
        requestMap.put("address", mUserAddressInfo.getAddress());
        requestMap.put("mailid", mMailId);
        GoomaHttpApi.httpRequest(this, URLs.APPOINTMENT_PICK_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(JointAppointPickUpActy.this, resultStr, new String[]{"shipno"});
                if (responseData.getErrcode() == 0) {
                    HashMap<String, String> map = responseData.getDatainfo();
                    // If the request succeeds but the response has no shipno, the form stays
                    // visible and mailNo stays unset.
                    if (map != null && map.containsKey("shipno")) {
                        mailNo = map.get("shipno");
                        showAppointSucesView(time);
                    }
                } else {
                    ToastUtil.showToastMessage(JointAppointPickUpActy.this, responseData.getErrmsg());

                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(JointAppointPickUpActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void showAppointSucesView(String time) {
        // Replaces the form with the success panel, which shows the tracking number and the chosen
        // time.
        scrollView.setVisibility(View.GONE);
        appointSucesLayout.setVisibility(View.VISIBLE);
        tvMailNum.setText("快递单号：" + mailNo);
        tvEndPickTime.setText("取件预计上门时间：" + time);
        tvTitle.setText("预约成功");
    }

    private void showPickerView() {// 弹出选择器
        int color = Color.parseColor("#333333");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                List<String> thirdSubList = thirdList.get(options1).get(options2);
                if (thirdSubList != null && thirdSubList.size() > 0) {
                    String time = oneList.get(options1) + " " + secondList.get(options1).get(options2) +
                            ":" + thirdList.get(options1).get(options2).get(options3);
                    tvPickTime.setText(time);
                } else {
                    ToastUtil.showToastMessage(JointAppointPickUpActy.this, "请选择正确的时间");
                }

            }
        })
                .setTitleText("时间选择")//标题文字
                .setDividerColor(Color.parseColor("#dcdcdc"))//设置分割线的颜色
                .setTextColorCenter(color)//设置选中项的颜色
                .setContentTextSize(16)
                .setTitleSize(16)
                .setTitleColor(color)
                .setLineSpacingMultiplier(2f)
                .setDividerType(WheelView.DividerType.WRAP)//设置分割线的类型
                .build();
        // The picker reads the lists as they stand at this moment, so it reflects the latest
        // rebuild.
        pvOptions.setPicker(oneList, secondList, thirdList);
        pvOptions.show();
    }

    private boolean isFromShenzhen;
    //一级：日期 二级：小时 三级：分钟
    private void initWhellData(long time) {
        Date date = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        // peridMs is 0, so beginTime equals the given time.
        long peridMs = 0;
        long beginTime = time + peridMs;
        // 当前时间的小时和分钟
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(beginTime);
        // endHour is the last hour that offers both :00 and :30: 20 for Shenzhen addresses and 19
        // elsewhere.
        int endHour = 19;
        if (isFromShenzhen) {
            endHour = 20;
        } else {
            endHour = 19;
        }
        //设置时间
        for (int i = 0; i < appointPickDays; i++) {
            ArrayList<String> secondSubList = new ArrayList<>();
            ArrayList<ArrayList<String>> minuteSubList = new ArrayList<>();
            // Later days always offer 9 through endHour at :00 and :30, then a closing hour. For
            // example, outside Shenzhen the slots run 9:00 to 19:30 plus 20:00, across 12 hours.
            // In Shenzhen they run 9:00 to 20:30 plus 21:00 and 21:30, across 13 hours.
            if (i != 0) {
                oneList.add(DateUtils.getFetureDate(dayOfYear, i));
                for (int j = 9; j <= endHour; j++) {
                    secondSubList.add(String.valueOf(j));
                    ArrayList<String> minuteEndSubList = new ArrayList<>();
                    minuteEndSubList.add("00");
                    minuteEndSubList.add("30");
                    minuteSubList.add(minuteEndSubList);
                }
                ArrayList<String> minuteEndSubList = new ArrayList<>();
                if (isFromShenzhen) {
                    secondSubList.add("21");
                    minuteEndSubList.add("00");
                    minuteEndSubList.add("30");
                } else {
                    secondSubList.add("20");
                    minuteEndSubList.add("00");
                }
                minuteSubList.add(minuteEndSubList);
                secondList.add(secondSubList);
                thirdList.add(minuteSubList);

            } else {
                int currentHour = mCalendar.get(Calendar.HOUR_OF_DAY);
                // Before 10 o'clock the start hour is clamped to 9, but the real minute is kept.
                // At 07:10, hour 9 offers only :30; at 07:45, hour 9 is dropped and the list
                // starts at 10.
                if (currentHour >= 0 && currentHour <= 9) currentHour = 9;
                //如果当前小时在9点-19后，跳过
                if ((currentHour >= 9) && (currentHour <= endHour)) {
                    for (int j = currentHour; j <= endHour; j++) {
                        ArrayList<String> minuteEndSubList = new ArrayList<>();
                        if (j == currentHour) {
                            //当小时为当前时间时候,拿当前分钟
                            int currentMinuts = mCalendar.get(Calendar.MINUTE);
                            // The current hour is kept, with :30 only, when the minute is 1 to 30.
                            // At :00 or after :30 the hour is skipped. For example, at 14:20 the
                            // wheel starts at 14:30, and at 14:45 it starts at 15:00.
                            if (currentMinuts > 0 && currentMinuts <= 30) {
                                secondSubList.add(String.valueOf(j));
                                minuteEndSubList.add("30");
                            } else {
                                continue;
                            }

                        } else {
                            minuteEndSubList.add("00");
                            minuteEndSubList.add("30");
                            secondSubList.add(String.valueOf(j));

                        }
                        minuteSubList.add(minuteEndSubList);
                    }
                    // The closing hour: Shenzhen gets 21:00 and 21:30, elsewhere only 20:00.
                    ArrayList<String> minuteEndSubList = new ArrayList<>();
                    if (isFromShenzhen) {
                        secondSubList.add("21");
                        minuteEndSubList.add("00");
                        minuteEndSubList.add("30");
                    } else {
                        secondSubList.add("20");
                        minuteEndSubList.add("00");
                    }
                    minuteSubList.add(minuteEndSubList);
                    secondList.add(secondSubList);
                    thirdList.add(minuteSubList);
                    // Today's label is added only when today has slots, which keeps index 0
                    // aligned across the three lists.
                    oneList.add(DateUtils.getFetureDate(dayOfYear, i));


                }

            }

        }
        //填充默认选择时间段
       if(oneList.size()>0
               &&secondList.size()>0&&
               thirdList.size()>0){
           // The first slot becomes the default. If no day was added, for example when
           // appointPickDays is 0, the field is left unchanged.
           String curentTime = oneList.get(0) + " " + secondList.get(0).get(0) +":"
                   + thirdList.get(0).get(0).get(0);
           tvPickTime.setText(curentTime);
       }
    }

    //改地址
    private static final int CODE_REQUEST_ADDRESS = 10;

    private void showConfirmDialog(final String timeStr) {
        // Asks for confirmation before booking. Confirming sends the request and dismisses the
        // dialog.
        final GumaDialogSureCancel gumaDialogSureCancel = new GumaDialogSureCancel(this);
        gumaDialogSureCancel.getTvContent().setText("将为您预约上门取件服务");
        gumaDialogSureCancel.getTvTitle().setText("确认预约");
        gumaDialogSureCancel.setTvOk("确认");
        gumaDialogSureCancel.setTvCancel("取消");
        gumaDialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // first_pickup is stored as soon as the request is sent, before its result is
                // known.
                appointPick(timeStr);
                gumaDialogSureCancel.dismiss();
                //更改变量
                globalContext.setProperty("first_pickup", "true");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed edit with returned data updates the address.
        if (requestCode == CODE_REQUEST_ADDRESS && resultCode == RESULT_OK && data != null) {
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            String areaStr = data.getStringExtra("areaStr");
            String address = data.getStringExtra("address");
            String areaCode = data.getStringExtra("areaCode");
            // mUserAddressInfo is non-null here, because ivModify launches the editor only once it
            // is loaded.
            mUserAddressInfo.setUsername(name);
            mUserAddressInfo.setUserphone(phone);
            mUserAddressInfo.setAreaname(areaStr);
            mUserAddressInfo.setAddress(address);
            mUserAddressInfo.setAreacode(areaCode);
            tvPickName.setText(name);
            tvPickPhone.setText(phone);
            tvPickAddres.setText(areaStr + " " + address);
            // The Shenzhen flag is refreshed first and the lists are cleared, because
            // initWhellData reads the flag and only appends. The rebuild also resets the chosen
            // time to the first slot from now.
            isFromShenzhen=isFromShenzhen(areaStr);
            oneList.clear();
            secondList.clear();
            thirdList.clear();
            initWhellData(System.currentTimeMillis());
            // Carrier availability is recomputed from the new area code.
            initLogisticCompony(areaCode);
        }
    }

    /**
     * Sets the carrier options for an area code. SF-only orders get SF alone. Otherwise JD is
     * preselected, and a prefix match against mailAreaCodeList leaves JD as the only option; with
     * no match, both carriers stay enabled.
     */
    private void initLogisticCompony(String curentCode) {
        LogUtils.e("curentCode: "+curentCode);
        //宜送地址直接顺丰
        if (isYsOrder) {
            ableClickSf = true;
            ableClickJd = false;
            logisticL1.setVisibility(View.VISIBLE);
            logisticL2.setVisibility(View.GONE);
            ableJd = false;
            tvJd.setSelected(false);
            tvSf.setSelected(true);
            mMailId = "1";
            tvExpressFeeHint.setVisibility(View.VISIBLE);
            return;
        }
        //京东
        ableJd = false;
        mMailId = "10";
        tvJd.setSelected(true);
        tvSf.setSelected(false);
        tvSfFeeHint.setVisibility(View.VISIBLE);
        tvExpressFeeHint.setVisibility(View.GONE);
        if (mailAreaCodeList != null) {
            for (int i = 0; i < mailAreaCodeList.size(); i++) {
                String code = mailAreaCodeList.get(i);
                // This is a prefix match: with a list entry "44", the code "440300" matches and
                // makes JD the only option.
                if (curentCode.startsWith(code)) {
                    ableJd = true;
                    break;
                } else continue;
            }
        }
        // With JD coverage, SF clicks are refused and the first row is hidden but still takes up
        // space. Without it, both rows show and both carriers can be clicked.
        if (ableJd) {
            ableClickSf = false;
            ableClickJd = true;
            logisticL1.setVisibility(View.INVISIBLE);
            logisticL2.setVisibility(View.VISIBLE);
        } else {
            ableClickJd = true;
            ableClickSf = true;
            logisticL1.setVisibility(View.VISIBLE);
            logisticL2.setVisibility(View.VISIBLE);
        }
    }

    private void getAllMailAreaCodeList(){
        // Only a non-null model continues to getSendAddress. On failure or a null model, the
        // address, carriers and time wheel are never loaded by this code.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_ALL_MAIL_AREACODE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<MailAreaCode> responseData = ProcessNetData.procesMailAreaCode(resultStr);
                MailAreaCode areaCode = responseData.model;
                if (areaCode != null) {
                    mailAreaCodeList = areaCode.jdareacodelist;
                    // The server's sendpickupday sets how many days initWhellData offers.
                    appointPickDays = areaCode.sendpickupday;
                    getSendAddress();
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(JointAppointPickUpActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {

            }
        });
    }
    private boolean isFromShenzhen(String areaName){
        // Address areas whose name contains the Shenzhen city name get the later pickup hours.
        if (areaName.contains("深圳")) {
            return true;
        }
            return false;
    }

    @Override
    public void onBackPressed() {
        // Same result rule as the back button: RESULT_OK only after a booking has succeeded.
        if (!StringUtils.isNullOrEmpty(mailNo)) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
