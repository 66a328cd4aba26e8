/*
 * Lets the user view, edit and save one stored address, whose kind comes from the "type" intent
 * extra (1 or 2). onCreate starts two independent requests. The first loads the province, city and
 * county list, which dealData turns into parallel nested lists for the three-level picker. The
 * second loads the user's current address, which fills the form. For type 2, a server-time request
 * also decides whether the form is editable. Saving runs checkData, posts the form with the county
 * code in buyCountryCode, and returns the edited values to the caller as the activity result.
 */
package sales.guma.yx.goomasales.ui.mine.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ArearInfo;
import sales.guma.yx.goomasales.bean.CityInfo;
import sales.guma.yx.goomasales.bean.CountryInfo;
import sales.guma.yx.goomasales.bean.ProvinceCityCountry;
import sales.guma.yx.goomasales.bean.ProvinceInfo;
import sales.guma.yx.goomasales.bean.TimeBean;
import sales.guma.yx.goomasales.bean.UserAddressInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class ModifyAddressActivity extends BaseActivity{

    /**
     * onActivityResult accepts a returned address only when it carries this request code.
     */
    public static final int MODIFY_ADDRESS_CODE = 0x1;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.etReceiveName)
    EditText etReceiveName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.etSmsCode)
    EditText etSmsCode;
    @BindView(R.id.tvSmsCode)
    TextView tvSmsCode;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.llSmsCode)
    LinearLayout llSmsCode;
    /**
     * Holds the raw province, city and county lists from the server; dealData reads it to build
     * the picker lists below.
     */
    private ProvinceCityCountry provinceCityCountry;
    /**
     * oneList, secondList, thirdList and countryCodeList are indexed in parallel as
     * [province][city][county], so one picker position maps to a display name and a county code.
     */
    private List<ArearInfo> oneList = new ArrayList<>();
    private ArrayList<ArrayList<String>> secondList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> thirdList = new ArrayList<>();

    /**
     * Holds county codes at exactly the positions where thirdList holds the matching county names;
     * it is not given to the picker.
     */
    private ArrayList<ArrayList<ArrayList<String>>> countryCodeList = new ArrayList<>();
    private CountDownTimer countDownTimer;
    private UserAddressInfo userAddressInfo;
    /**
     * County area code sent as "areacode" on save; it is set from the loaded address, a picker
     * selection or an address returned to onActivityResult.
     */
    private String buyCountryCode;
    /**
     * Becomes true only after an existing address is loaded; it decides whether the SMS "code"
     * parameter is sent on save.
     */
    private boolean isNeedSmsCode;

    /**
     * Read from the "type" extra: 1 shows the seller return address, 2 the buyer receiving
     * address, and any other value leaves the title and visibilities as the layout defines them.
     */
    private int addresstype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_address);
        ButterKnife.bind(this);
        addresstype = getIntent().getIntExtra("type",0);
        // The area list and the address load asynchronously and in either order; the form does not
        // depend on the picker lists being ready.
        getAreaData();

        // Type 1 is editable at once, so the SMS row, save button and address-list link appear
        // immediately; for type 2 they are left to canModify once the server time arrives.
        if (addresstype == 1){
            tvTitle.setText("卖家退货地址");
            tvHint.setVisibility(View.GONE);
            llSmsCode.setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.VISIBLE);
            showTvRightModifyAddr(true);
        }else if (addresstype == 2){
            tvTitle.setText("买家收货地址");
            tvHint.setText("注：收货地址仅限每日19:00～次日8:00可修改！");
            tvHint.setVisibility(View.VISIBLE);
            // For type 2, editability is judged on the server's clock rather than the device's.
            getCurrentTime();
        }

        getAddress();
    }

    /**
     * The label is set even when the view is hidden, so it is correct whenever it is shown again.
     */
    private void showTvRightModifyAddr(boolean isShowTvRight){
        tvRight.setVisibility(isShowTvRight ? View.VISIBLE : View.GONE);
        tvRight.setText("选择地址");
    }

    private void getCurrentTime() {
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(ModifyAddressActivity.this, URLs.GET_SERVER_TIME, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<TimeBean> responseData = ProcessNetData.processTimeInfo(ModifyAddressActivity.this,resultStr);
                int errcode = responseData.getErrcode();
                if (errcode == 0){
                    TimeBean datainfo = responseData.getDatainfo();
                    String time = datainfo.getTime();
                    if (!StringUtils.isNullOrEmpty(time)){
                        // Keeps the last 8 characters on the assumption that the time ends in
                        // HH:mm:ss; for example, a value ending in "21:30:05" yields "21:30:05". A
                        // null or empty time, an error code or a failed request leaves the views
                        // as they were.
                        String date = time.substring(time.length() - 8);
                        canModify(date);
                    }
                }

            }

            @Override
            public void doFailure(String msg) {

            }

        });
    }

    /**
     * All bounds and the current time are parsed with the same time-only pattern, so they fall on
     * the same base day and only the time of day is compared. For example, "21:30:05" falls in the
     * evening range and enables the form, while "12:00:00" falls in neither range and disables
     * editing and hides the SMS row, save button and address-list link. A parse error is only
     * logged and leaves the views unchanged.
     */
    private void canModify(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        try {
            Date lastStartDate = sdf.parse("19:00:00");
            Date lastEndDate = sdf.parse("23:59:59");

            Date nextStartDate = sdf.parse("00:00:00");
            Date nextEndDate = sdf.parse("07:59:59");

            Date cDate = sdf.parse(time);
            if(cDate.after(lastStartDate) && cDate.before(lastEndDate) || cDate.after(nextStartDate) && cDate.before(nextEndDate)) {

                etReceiveName.setEnabled(true);
                etPhone.setEnabled(true);
                tvArea.setClickable(true);
                etAddress.setEnabled(true);
                llSmsCode.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
                showTvRightModifyAddr(true);

            }else {

                etReceiveName.setEnabled(false);
                etPhone.setEnabled(false);
                tvArea.setClickable(false);
                etAddress.setEnabled(false);
                llSmsCode.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.GONE);
                showTvRightModifyAddr(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*获取用户地址*/
    private void getAddress() {
        // The progress dialog is dismissed on success, on failure, and when the handler calls
        // hideLoadingDialog.
        pressDialogFragment = DialogUtil.showProgressDialog(ModifyAddressActivity.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("addresstype",String.valueOf(addresstype));
        GoomaHttpApi.httpRequest(ModifyAddressActivity.this, URLs.GET_USER_ADDRESS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<UserAddressInfo> responseData = ProcessNetData.processAddressInfo(ModifyAddressActivity.this, resultStr);
                int errcode = responseData.getErrcode();

                if (errcode == 0){
                    userAddressInfo = responseData.getDatainfo();
                    // If no address is stored, the form stays empty and isNeedSmsCode stays false,
                    // so a later save sends no "code" parameter.
                    if (userAddressInfo != null){
                        isNeedSmsCode = true;
                        setViewData(userAddressInfo);
                    }
                }else{
                    // An error code is shown in a message dialog here, while area-list errors use
                    // a toast.
                    showCommonMsgDialog(responseData.getErrmsg());
                }
            }
            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                showCommonMsgDialog( msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void getAreaData() {
        pressDialogFragment = DialogUtil.showProgressDialog(ModifyAddressActivity.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(ModifyAddressActivity.this, URLs.GET_PROVINCE_CITY_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ProvinceCityCountry> responseData = ProcessNetData.processProvinceCityData(ModifyAddressActivity.this, resultStr);
                int errcode = responseData.getErrcode();
                if (errcode == 0) {
                    provinceCityCountry = responseData.getDatainfo();
                    // Runs once per successful response and appends to the picker lists. Until it
                    // runs the lists are empty, and the selection guard in showPickerView ignores
                    // any pick.
                    dealData();
                } else {
                    ToastUtil.showToastMessage(ModifyAddressActivity.this, responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                // A failed area request shows no message; the picker simply stays empty.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Overwrites buyCountryCode along with the visible fields, so a later save sends the code that
     * matches the displayed area; the SMS code field is left untouched.
     */
    private void setViewData(UserAddressInfo userAddressInfo) {
        tvArea.setText(userAddressInfo.getAreaname());
        buyCountryCode = userAddressInfo.getAreacode();
        etReceiveName.setText(userAddressInfo.getUsername());
        etPhone.setText(userAddressInfo.getUserphone());
        etAddress.setText(userAddressInfo.getAddress());
    }

    @OnClick({R.id.backRl, R.id.tvArea, R.id.tvConfirm, R.id.tvRight, R.id.tvSmsCode})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl://返回
                finish();
                break;
            case R.id.tvArea://城市选择
                showPickerView();
                break;
            case R.id.tvConfirm://保存地址
                // checkData shows its own toast for the first failing field, so nothing more is
                // shown here.
                if (!checkData()) {
                    return;
                }
                // This local map shadows the requestMap field, so an in-flight request that
                // reassigns the field does not change these save parameters.
                TreeMap<String, String> requestMap = new TreeMap<>();
                requestMap.put("addresstype",String.valueOf(addresstype));
                requestMap.put("areacode", buyCountryCode);
                requestMap.put("address", etAddress.getText().toString());
                requestMap.put("username", etReceiveName.getText().toString());
                requestMap.put("userphone", etPhone.getText().toString());
                // The code is attached only when an address was loaded from the server.
                if(isNeedSmsCode){
                    requestMap.put("code", etSmsCode.getText().toString());
                }
                updateAddr(requestMap);
                break;
            case R.id.tvRight:
                UIHelper.goMyAddressListActy(this,"",1);
                break;
            case R.id.tvSmsCode:
                String phone = etPhone.getText().toString();
                // checkPhone shows a toast itself when the number is empty or malformed, and the
                // SMS request is sent only when it passes.
                if (checkPhone(phone)) {
                    sendSms();
                }
                break;
        }
    }

    private boolean checkPhone(String loginAcount) {
        boolean isPhoneRight = false;
        if (StringUtils.isNullOrEmpty(loginAcount)) {
            ToastUtil.showToastMessage(globalContext, "请输入手机号码");
            return isPhoneRight;
        }
        // Accepts exactly 11 digits that start with 1 and have 2–9 as the second digit; for
        // example, "13800000000" passes, while "10800000000" and "1380000000" fail.
        Pattern pattern = Pattern.compile("^1[23456789]\\d{9}$");
        Matcher matcher = pattern.matcher(loginAcount);
        if (!matcher.matches()) {
            ToastUtil.showToastMessage(ModifyAddressActivity.this, "请输入正确的手机号码");
            return isPhoneRight;
        }
        return true;
    }

    private void sendSms() {

        requestMap = new TreeMap<>();
        // The only parameter sent is "type" = "1".
        requestMap.put("type", "1");

        GoomaHttpApi.httpRequest(ModifyAddressActivity.this, URLs.GET_SMS_CODE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(ModifyAddressActivity.this, resultStr);
                int errCode = responseData.getErrcode();
                String msg = responseData.getErrmsg();
                if (errCode == 0) {
                    // The grey background marks the button as waiting during the countdown, and
                    // the orange one marks it as ready for another try.
                    tvSmsCode.setBackgroundResource(R.drawable.shape_grey_2);
                    ToastUtil.showToastMessage(getApplicationContext(), msg);
                    startCountDownTimer();
                } else {
                    tvSmsCode.setBackgroundResource(R.drawable.shape_orange_2);
                    ToastUtil.showToastMessage(getApplicationContext(), msg);
                }
            }

            @Override
            public void doFailure(String msg) {
                tvSmsCode.setBackgroundResource(R.drawable.shape_orange_2);
                ToastUtil.showToastMessage(getApplicationContext(), msg);
            }
        });
    }

    private void startCountDownTimer() {
        // Disabling the button stops further taps from starting another request and timer until
        // onFinish enables it again.
        tvSmsCode.setEnabled(false);
        // Runs for 60 s with 1 s ticks; the label shows the remaining whole seconds, for example
        // 59500 ms left gives "59s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                long count = millisUntilFinished / 1000;
                // The null checks guard ticks that arrive after the views are gone; onDestroy also
                // cancels the timer.
                if (tvSmsCode != null) {
                    tvSmsCode.setText(count + "s");
                }

            }

            @Override
            public void onFinish() {
                if (tvSmsCode != null) {
                    tvSmsCode.setEnabled(true);
                    tvSmsCode.setText("重新发送");
                    tvSmsCode.setBackgroundResource(R.drawable.shape_orange_2);
                }
            }
        }.start();
    }

    //检查填写数据
    private boolean checkData() {
        // The name and phone checks apply only to type 1; the area, detailed address and SMS code
        // are checked for every type.
        boolean isRight = false;
        if (addresstype == 1){
            String name = etReceiveName.getText().toString();
            if (StringUtils.isNullOrEmpty(name)) {
                ToastUtil.showToastMessage(this, "请输入收货人姓名");
                return isRight;
            }
            // For example, a one-character name is rejected here.
            if (name.length() < 2) {
                ToastUtil.showToastMessage(this, "收货人姓名长度需要在2-10个字符之间");
                return isRight;
            }
            String phone = etPhone.getText().toString();
            if (StringUtils.isNullOrEmpty(phone)) {
                ToastUtil.showToastMessage(this, "请输入联系电话");
                return isRight;
            }
        }


        // The area check looks at the displayed text, which setViewData, the picker or a returned
        // address fills in together with buyCountryCode.
        String areaStr = tvArea.getText().toString();
        if (StringUtils.isNullOrEmpty(areaStr)) {
            ToastUtil.showToastMessage(this, "请选择所在地区");
            return isRight;
        }
        String address = etAddress.getText().toString();
        if (StringUtils.isNullOrEmpty(address)) {
            ToastUtil.showToastMessage(this, "请输入详细地址");
            return isRight;
        }
        // For example, a four-character address is rejected.
        if (address.length() < 5) {
            ToastUtil.showToastMessage(this, "详细地址长度需要在5-50个字符之间");
            return isRight;
        }
        String code = etSmsCode.getText().toString();
        if (StringUtils.isNullOrEmpty(code)) {
            ToastUtil.showToastMessage(this, "请输入短信验证码");
            return isRight;
        }
        return true;
    }

    /**
     * Builds the picker columns by linking records through their parent codes. For each province
     * it scans the whole city list, and for each matching city it scans the whole county list. The
     * cost is therefore about provinces × cities plus cities × counties comparisons.
     */
    private void dealData() {
        List<ProvinceInfo> provinceInfoList = provinceCityCountry.getProvince();
        List<CityInfo> cityInfoList = provinceCityCountry.getCity();
        List<CountryInfo> countryInfoList = provinceCityCountry.getCounty();
        for (int i = 0; i < provinceInfoList.size(); i++) {
            ProvinceInfo provinceInfo = provinceInfoList.get(i);
            ArearInfo arearInfo = new ArearInfo();
            // The trailing space separates the province from the next part when the three columns
            // are joined into the area text.
            arearInfo.name = provinceInfo.ProvinceName + " ";
            arearInfo.city = new ArrayList<>();
            String provinceCode = provinceInfo.getProvinceCode();
            ArrayList<String> newCityList = new ArrayList<>();
            ArrayList<ArrayList<String>> newCountryList = new ArrayList<>();
            ArrayList<ArrayList<String>> newCountryCodeList = new ArrayList<>();
            for (int j = 0; j < cityInfoList.size(); j++) {
                CityInfo cityInfo = cityInfoList.get(j);
                String cityProvinceCode = cityInfo.getCityParentCode();
                if (cityProvinceCode.equals(provinceCode)) {
                    ArearInfo.Shi shi = new ArearInfo.Shi();
                    shi.name = cityInfo.CityName;
                    // For these four city names the second column holds an empty string, so the
                    // joined area text is the province followed directly by the county.
                    if ("北京市".equals(cityInfo.CityName) || "天津市".equals(cityInfo.CityName) || "上海市".equals(cityInfo.CityName) ||
                            "重庆市".equals(cityInfo.CityName)) {
                        newCityList.add("");
                    } else {
                        newCityList.add(cityInfo.CityName + " ");
                    }
                    shi.area = new ArrayList<>();
                    String cityCode = cityInfo.getCityCode();
                    ArrayList<String> city_AreaList = new ArrayList<>();
                    ArrayList<String> city_AreaCodeList = new ArrayList<>();
                    for (int k = 0; k < countryInfoList.size(); k++) {
                        CountryInfo countryInfo = countryInfoList.get(k);
                        String countryCode = countryInfo.getCountyParentCode();
                        // Each county name and its code are added at the same position, which
                        // keeps thirdList and countryCodeList aligned.
                        if (countryCode.equals(cityCode)) {
                            shi.area.add(countryInfo.CountyName);
                            city_AreaList.add(countryInfo.CountyName);
                            city_AreaCodeList.add(countryInfo.CountyCode);
                        }
                    }
                    arearInfo.city.add(shi);
                    newCountryList.add(city_AreaList);
                    newCountryCodeList.add(city_AreaCodeList);
                }
            }
            // A province with no matching cities is still added, with empty inner lists; the
            // selection guard then ignores picks under it.
            oneList.add(arearInfo);
            secondList.add(newCityList);
            thirdList.add(newCountryList);
            countryCodeList.add(newCountryCodeList);
        }
    }

    private void updateAddr(TreeMap<String ,String> paramsMap) {
        GoomaHttpApi.httpRequest(this, URLs.ADD_OR_UPDATE_ADDR, paramsMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(ModifyAddressActivity.this, resultStr);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The server message is shown whether the save succeeds or fails.
                ToastUtil.showToastMessage(ModifyAddressActivity.this, responseData.getErrmsg());
                if (responseData.getErrcode() == 0) {
                    // The returned values are read from the views when the response arrives, under
                    // the same keys that onActivityResult reads.
                    Intent intent = new Intent();
                    intent.putExtra("name",etReceiveName.getText().toString());
                    intent.putExtra("phone", etPhone.getText().toString());
                    intent.putExtra("areaStr", tvArea.getText().toString());
                    intent.putExtra("address", etAddress.getText().toString());
                    intent.putExtra("areaCode", buyCountryCode);
                    setResult(RESULT_OK, intent);
                    ModifyAddressActivity.this.finish();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(ModifyAddressActivity.this, msg);
            }
        });
    }

    //第三级
    private void showPickerView() {
        int color = Color.parseColor("#333333");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 >= oneList.size() || options2 >= secondList.get(options1).size()
                        || options3 >= thirdList.get(options1).get(options2).size()) {
                    return;
                }
                // Joins the three names from the parallel lists; for example, "P " + "C " + "D"
                // gives "P C D", or "P D" when the city entry is empty.
                String name = oneList.get(options1).name + secondList.get(options1).get(options2) + thirdList.get(options1).get(options2).get(options3);
                // The same three indexes pick the county code, because countryCodeList mirrors
                // thirdList.
                String code = countryCodeList.get(options1).get(options2).get(options3);//编码
                buyCountryCode = code;
                tvArea.setText(name);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.parseColor("#dcdcdc"))
                .setTextColorCenter(color ) //设置选中项文字颜色
                .setContentTextSize(16)
                .setTitleSize(16)
                .setTitleColor(color)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        // Only the name lists go to the picker; the codes are looked up by position on selection.
        pvOptions.setPicker(oneList, secondList, thirdList);//三级选择器
        pvOptions.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Fills the form from an address returned with this request code; a cancelled result or
        // missing data leaves the form as it was.
        if (requestCode == MODIFY_ADDRESS_CODE && resultCode == RESULT_OK && data != null){
            String addressid = data.getStringExtra("addressid");
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            String areaStr = data.getStringExtra("areaStr");
            String address = data.getStringExtra("address");
            String areaCode = data.getStringExtra("areaCode");

            UserAddressInfo newAddrInfo = new UserAddressInfo();
            newAddrInfo.setAddress(addressid);
            newAddrInfo.setUsername(name);
            newAddrInfo.setUserphone(phone);
            newAddrInfo.setAreaname(areaStr);
            newAddrInfo.setAddress(address);
            newAddrInfo.setAreacode(areaCode);
            // Also replaces buyCountryCode with the returned areaCode, so a later save uses the
            // chosen address's county.
            setViewData(newAddrInfo);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and onFinish callbacks after the activity is destroyed.
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
