/*
 * Creates or edits a pickup address. With an "id" extra it loads that address and hides the
 * default toggle; without one it starts blank with the toggle shown. At start, region data is
 * fetched and flattened by dealData into four lists indexed in parallel by province, city and
 * county. These feed the three-column picker and map a picked position to an area code. Confirm
 * runs checkData, which copies the form into the name, phone, areaStr and address fields, then
 * updateAddr sends them with buyCountryCode and isdefault and returns the outcome to the caller.
 */
package sales.guma.yx.goomasales.ui.publish;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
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
import sales.guma.yx.goomasales.bean.UserAddressInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 编辑上门取件地址
 */
public class ModifyPickupAddressActivity extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etReceiveName)
    EditText etReceiveName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.rlDefault)
    RelativeLayout rlDefault;
    /**
     * Address id from the caller. Null or empty means a new address, for which updateAddr sends
     * "0" as addressid.
     */
    private String id;
    private int isdefault;//是否是默认发货地址 是默认地址是1 0：不是
    /**
     * Raw region response. It stays null until GET_PROVINCE_CITY_LIST succeeds, and dealData reads
     * it right after it is set.
     */
    private ProvinceCityCountry provinceCityCountry;
    /**
     * oneList.get(p) is province p and secondList.get(p).get(c) is the label of its city c.
     * thirdList.get(p).get(c).get(k) and countryCodeList.get(p).get(c).get(k) are the name and
     * code of county k in that city. All four lists are filled together in dealData, so the same
     * indices line up across them.
     */
    private List<ArearInfo> oneList = new ArrayList<>();
    private ArrayList<ArrayList<String>> secondList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> thirdList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> countryCodeList = new ArrayList<>();
    /**
     * Sent as "areacode". It is set from the loaded address when editing and overwritten by each
     * picker selection.
     */
    private String buyCountryCode;
    /**
     * Filled by checkData from the form and read by updateAddr and its success callback, so
     * checkData must run first.
     */
    private String name, phone, areaStr, address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pickup_address);
        ButterKnife.bind(this);

        // initView may start the address lookup and getAreaData starts a second request; both are
        // asynchronous and neither waits for the other.
        initView();
        getAreaData();
    }

    private void initView() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // Defaults to 0 (not default) when the caller passes nothing.
        isdefault = intent.getIntExtra("isdefault", 0);
        if (1 == isdefault) {
            ivCheck.setImageResource(R.mipmap.check);
        } else {
            ivCheck.setImageResource(R.mipmap.check_no);
        }

        if (StringUtils.isNullOrEmpty(id)) {
            tvTitle.setText("添加地址");
            rlDefault.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("修改地址");
            // An existing address keeps the default flag passed in; only a new address lets the
            // user change it on this screen.
            rlDefault.setVisibility(View.GONE);
            getAddress();
        }
    }

    //获取区域数据
    private void getAreaData() {
        requestMap = new TreeMap<String, String>();
        GoomaHttpApi.httpRequest(this, URLs.GET_PROVINCE_CITY_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<ProvinceCityCountry> responseData = ProcessNetData.processProvinceCityData(ModifyPickupAddressActivity.this, resultStr);
                provinceCityCountry = responseData.getDatainfo();
                // dealData appends to the lists without clearing them, so it expects one
                // successful response per screen.
                dealData();
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(getApplicationContext(), msg);
            }
        });
    }

    /**
     * For each province it scans every city by parent code, and for each matching city it scans
     * every county by parent code. Trailing spaces on the province and city labels separate the
     * parts when onOptionsSelect joins them.
     */
    private void dealData() {
        List<ProvinceInfo> provinceInfoList = provinceCityCountry.getProvince();
        List<CityInfo> cityInfoList = provinceCityCountry.getCity();
        List<CountryInfo> countryInfoList = provinceCityCountry.getCounty();
        for (int i = 0; i < provinceInfoList.size(); i++) {
            ProvinceInfo provinceInfo = provinceInfoList.get(i);
            ArearInfo arearInfo = new ArearInfo();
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
                    // For these four cities the city label is an empty string, so the joined area
                    // text has only the province and county parts.
                    if ("北京市".equals(cityInfo.CityName) ||
                            "天津市".equals(cityInfo.CityName) ||
                            "上海市".equals(cityInfo.CityName) ||
                            "重庆市".equals(cityInfo.CityName)) {
                        newCityList.add("");
                    } else
                        newCityList.add(cityInfo.CityName + " ");
                    ArearInfo.Shi shi = new ArearInfo.Shi();
                    shi.name = cityInfo.CityName;
                    shi.area = new ArrayList<>();
                    String cityCode = cityInfo.getCityCode();

                    ArrayList<String> city_AreaList = new ArrayList<>();
                    ArrayList<String> city_AreaCodeList = new ArrayList<>();
                    for (int k = 0; k < countryInfoList.size(); k++) {
                        CountryInfo countryInfo = countryInfoList.get(k);
                        String countryProvinceCode = countryInfo.getCountyParentCode();
                        if (countryProvinceCode.equals(cityCode)) {
                            shi.area.add(countryInfo.CountyName);
                            city_AreaList.add(countryInfo.CountyName);
                            city_AreaCodeList.add(countryInfo.CountyCode);
                        }
                    }
                    arearInfo.city.add(shi);
                    // A city with no matching counties still gets empty name and code lists, which
                    // keeps the nested indices aligned.
                    newCountryList.add(city_AreaList);
                    newCountryCodeList.add(city_AreaCodeList);
                }
            }
            // A province with no cities is still added with empty inner lists, so province index p
            // means the same entry in all four lists.
            oneList.add(arearInfo);
            secondList.add(newCityList);
            thirdList.add(newCountryList);
            countryCodeList.add(newCountryCodeList);
        }
    }

    //获取上门取件地址
    private void getAddress() {
        requestMap = new TreeMap<String, String>();
        requestMap.put("addressid", id);
        // The progress dialog is dismissed on success, on failure and in hideLoadingDialog.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_ID_ADDRESS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<UserAddressInfo> responseData = ProcessNetData.processAddressInfo(ModifyPickupAddressActivity.this, resultStr);
                UserAddressInfo userAddressInfo = responseData.getDatainfo();
                if (userAddressInfo != null) {
                    // These locals shadow the fields of the same names, so only the widgets and
                    // buyCountryCode are filled here. The fields get their values later in
                    // checkData.
                    String name = userAddressInfo.getUsername();
                    String phone = userAddressInfo.getUserphone();
                    String address = userAddressInfo.getAddress();
                    String areaStr = userAddressInfo.getAreaname();
                    buyCountryCode = userAddressInfo.getAreacode();
                    etReceiveName.setText(name);
                    etPhone.setText(phone);
                    tvArea.setText(areaStr);
                    etAddress.setText(address);
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @OnClick({R.id.backRl, R.id.ivCheck, R.id.tvArea, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivCheck:
                // Toggles between 1 and 0 and swaps the icon to match. updateAddr sends the value
                // as "isdefault".
                if (1 == isdefault) {
                    isdefault = 0;
                    ivCheck.setImageResource(R.mipmap.check_no);
                } else {
                    isdefault = 1;
                    ivCheck.setImageResource(R.mipmap.check);
                }
                break;
            case R.id.tvArea:
                showPickerView();
                break;
            case R.id.tvConfirm:
                // updateAddr runs only when every check passes, since it relies on the fields
                // checkData has just set.
                if (checkData())
                    updateAddr();
                break;
        }
    }

    private boolean checkData() {
        name = etReceiveName.getText().toString();
        if (StringUtils.isNullOrEmpty(name)) {
            ToastUtil.showToastMessage(this, "请输入收货人姓名");
            return false;
        }
        // Only the 2-character minimum is enforced here: a 1-character name is rejected and a
        // 2-character name passes.
        if (name.length() < 2) {
            ToastUtil.showToastMessage(this, "收货人姓名长度需要在2-10个字符之间");
            return false;
        }
        phone = etPhone.getText().toString();
        if (StringUtils.isNullOrEmpty(phone)) {
            ToastUtil.showToastMessage(this, "请输入联系电话");
            return false;
        }
        // Accepts exactly 11 digits with a leading 1 and a second digit from 2 to 9. "13800000000"
        // passes; "10800000000" and the 10-digit "1380000000" fail.
        Pattern pattern = Pattern.compile("^1[23456789]\\d{9}$");
        Matcher matcher = pattern.matcher(phone);
        if (!matcher.matches()) {
            ToastUtil.showToastMessage(this, "请输入正确的手机号码");
            return false;
        }
        // The area text is set only by getAddress or a picker selection, so an empty value means
        // no region has been chosen.
        areaStr = tvArea.getText().toString();
        if (StringUtils.isNullOrEmpty(areaStr)) {
            ToastUtil.showToastMessage(this, "请选择所在地区");
            return false;
        }
        address = etAddress.getText().toString();
        if (StringUtils.isNullOrEmpty(address)) {
            ToastUtil.showToastMessage(this, "请输入详细地址");
            return false;
        }
        // The address needs at least 5 characters, so a 4-character address is rejected.
        if (address.length() < 5) {
            ToastUtil.showToastMessage(this, "详细地址长度需要在5-50个字符之间");
            return false;
        }
        return true;
    }

    private void showPickerView() {
        int color = Color.parseColor("#333333");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Ignores positions outside the loaded lists. This covers the case where region
                // data has not arrived and every list is empty, and a province with no cities.
                if (options1 >= oneList.size() || options2 >= secondList.get(options1).size()
                        || options3 >= thirdList.get(options1).get(options2).size()) {
                    return;
                }
                // Joins the three labels, the first two carrying trailing spaces. Province "X ",
                // city "Y " and county "Z" give "X Y Z"; a municipality's empty city label gives
                // "X Z".
                String name = oneList.get(options1).name
                        + secondList.get(options1).get(options2)
                        + thirdList.get(options1).get(options2).get(options3);
                // The same three indices into the parallel code list give the county code that
                // updateAddr sends as areacode.
                String code = countryCodeList.get(options1).get(options2).get(options3);
                buyCountryCode = code;
                tvArea.setText(name);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.parseColor("#dcdcdc"))
                .setTextColorCenter(color)
                .setContentTextSize(16)
                .setTitleSize(16)
                .setTitleColor(color)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        // Only the three label lists go to the picker; countryCodeList stays here and is looked up
        // by the indices it returns.
        pvOptions.setPicker(oneList, secondList, thirdList);
        pvOptions.show();
    }

    private void updateAddr() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        // Add and edit use the same endpoint; a new address sends "0" instead of a stored id.
        if (StringUtils.isNullOrEmpty(id))
            requestMap.put("addressid", "0");
        else
            requestMap.put("addressid", id);
        requestMap.put("isdefault", String.valueOf(isdefault));
        requestMap.put("areacode", buyCountryCode);
        requestMap.put("address", address);
        requestMap.put("username", name);
        requestMap.put("userphone", phone);
        GoomaHttpApi.httpRequest(this, URLs.UPDATE_USER_PICKUP_ADDRESS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(ModifyPickupAddressActivity.this, resultStr);
                // The server's errmsg is shown as the success message.
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                // A new address returns RESULT_OK without data, so the list screen only reloads.
                // An edit returns the saved fields, with id as addressid, under the extra keys the
                // list screen reads.
                if (StringUtils.isNullOrEmpty(id))
                    setResult(RESULT_OK);
                else {
                    Intent intent = new Intent();
                    intent.putExtra("addressid", id);
                    intent.putExtra("name", name);
                    intent.putExtra("phone", phone);
                    intent.putExtra("areaStr", areaStr);
                    intent.putExtra("address", address);
                    intent.putExtra("areaCode", buyCountryCode);
                    setResult(RESULT_OK, intent);
                }
                finish();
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
}
