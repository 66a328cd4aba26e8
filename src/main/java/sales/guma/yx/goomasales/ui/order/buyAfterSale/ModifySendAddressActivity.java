/*
 * Lets the user edit a name, phone, region and street address, then returns the edited values to
 * the caller. onCreate fills the form from an optional UserAddressInfo extra and then fetches the
 * province, city and county data from the server. dealData turns the three flat lists into nested
 * lists that share one index order, so a single picker position maps to both a display name and a
 * county code. Picking a region replaces curentAreaCode. Confirming runs checkData, which
 * validates the inputs and stores them in fields that the result intent then carries back with
 * RESULT_OK.
 */
package sales.guma.yx.goomasales.ui.order.buyAfterSale;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
 * 修改取货/发货地址
 */

public class ModifySendAddressActivity extends BaseActivity{

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etReceiveName)
    EditText etReceiveName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    /**
     * These are the picker's data: oneList holds provinces, secondList holds city labels per
     * province, and thirdList holds county names per city per province. All are filled together in
     * dealData in the same index order.
     */
    private List<ArearInfo> oneList = new ArrayList<>();
    private ArrayList<ArrayList<String>> secondList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> thirdList = new ArrayList<>();
    /**
     * Has the same shape as thirdList but holds county codes, so
     * countryCodeList.get(i).get(j).get(k) is the code of the county shown at
     * thirdList.get(i).get(j).get(k).
     */
    private ArrayList<ArrayList<ArrayList<String>>> countryCodeList = new ArrayList<>();
    /**
     * checkData sets each of these only after that value passes, and the result intent reads them.
     */
    private String name;
    private String phone;
    private String areaStr;
    private String address;
    /**
     * Starts as the incoming address's area code and is replaced by a county code on each accepted
     * picker selection. It is returned as areaCode without any check.
     */
    private String curentAreaCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_send_address);
        ButterKnife.bind(this);
        // init runs before the request so the form is filled even if region loading fails. The
        // picker lists stay empty until dealData has run.
        init();
        getAreaData();
    }

    /**
     * Without a "userAddressInfo" extra the form starts empty. The intent
     * flags act as a mode: 1 shows the plain address title, and any other value shows the
     * pickup-address title.
     */
    private void init() {
        Intent intent = getIntent();
        UserAddressInfo userAddressInfo = (UserAddressInfo) intent.getSerializableExtra("userAddressInfo");
        if (userAddressInfo == null) {
            userAddressInfo = new UserAddressInfo();
        }
        int flags = intent.getFlags();
        if(1 == flags){
            tvTitle.setText("修改地址");
        }else{
            tvTitle.setText("修改取件地址");
        }
        etReceiveName.setText(userAddressInfo.getUsername());
        etPhone.setText(userAddressInfo.getUserphone());
        tvArea.setText(userAddressInfo.getAreaname());
        etAddress.setText(userAddressInfo.getAddress());
        curentAreaCode = userAddressInfo.getAreacode();
    }

    private void getAreaData() {
        // The progress dialog is dismissed in all three callbacks, so it closes on success, on
        // failure and when the handler asks to hide loading.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        GoomaHttpApi.httpRequest(this, URLs.GET_PROVINCE_CITY_LIST,
                requestMap, new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String result) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData<ProvinceCityCountry>responseData = ProcessNetData.processProvinceCityData(ModifySendAddressActivity.this, result);
                        // Errcode 0 means success. Any other code shows the server's message and
                        // leaves the picker lists empty.
                        if (responseData.getErrcode() == 0) {
                            dealData(responseData.getDatainfo());
                        } else {
                            ToastUtil.showToastMessage(getApplicationContext(),responseData.getErrmsg());
                        }
                    }

                    @Override
                    public void doFailure(String error) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }

                    @Override
                    public void hideLoadingDialog() {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }
                });
    }
    /**
     * Nests cities under each province by matching parent codes, and counties under each city in
     * the same way, scanning the full city list per province and the full county list per city.
     * For example, a province P with cities C1 and C2 and a county K1 under C1 adds secondList
     * entry ["C1 ","C2 "], thirdList entry [["K1"],[]] and countryCodeList entry [[K1's code],[]].
     */
    private void dealData(ProvinceCityCountry datainfo) {
        List<ProvinceInfo> provinceInfos = datainfo.getProvince();
        List<CityInfo> cityInfoList = datainfo.getCity();
        List<CountryInfo> countryInfoList = datainfo.getCounty();
        for(int i = 0;i<provinceInfos.size();i++){
            ProvinceInfo provinceInfo = provinceInfos.get(i);
            ArearInfo arearInfo = new ArearInfo();
            // A trailing space is added to province and city labels so that the joined area string
            // reads with separators, e.g. "P C K".
            arearInfo.name = provinceInfo.ProvinceName+" ";
            arearInfo.city = new ArrayList<>();
            String provinceCode = provinceInfo.getProvinceCode();
            ArrayList<String> city_AreaList = new ArrayList<>();
            ArrayList<ArrayList<String>> provice_AreaList = new ArrayList<>();
            ArrayList<ArrayList<String>> proviceCodeAreaList = new ArrayList<>();
            for (int j = 0;j<cityInfoList.size();j++){
                CityInfo cityInfo = cityInfoList.get(j);
                String cityProvinceCode = cityInfo.getCityParentCode();
                if(cityProvinceCode.equals(provinceCode)){//根据城市中的省信息添加到相应省下面
                    // For these four municipalities the city label is left empty so it adds
                    // nothing to the joined area string. An entry is still added so that indexes
                    // stay aligned with thirdList.
                    if("北京市".equals(cityInfo.CityName) || "天津市".equals(cityInfo.CityName) ||"上海市".equals(cityInfo.CityName) || "重庆市".equals(cityInfo.CityName)){
                        city_AreaList.add("");
                    }else{
                        city_AreaList.add(cityInfo.CityName+" ");
                    }
                    // oneList's Shi entries keep the unpadded names. The picker's second and third
                    // levels come from the separate string lists instead.
                    ArearInfo.Shi shi = new ArearInfo.Shi();
                    shi.name = cityInfo.CityName;
                    shi.area = new ArrayList<>();
                    String cityCode = cityInfo.getCityCode();
                    ArrayList<String> country_AreaList = new ArrayList<>();
                    ArrayList<String> countryCodeAreaList = new ArrayList<>();
                    for (int k = 0;k<countryInfoList.size();k++){
                        CountryInfo countryInfo = countryInfoList.get(k);
                        String countryParentCode = countryInfo.getCountyParentCode();
                        if(countryParentCode.equals(cityCode)){
                            shi.area.add(countryInfo.CountyName);
                            country_AreaList.add(countryInfo.CountyName);
                            countryCodeAreaList.add(countryInfo.CountyCode);
                        }
                    }
                    arearInfo.city.add(shi);
                    provice_AreaList.add(country_AreaList);
                    proviceCodeAreaList.add(countryCodeAreaList);
                }
            }
            // Every province gets an entry in all four lists even when no city matches it, which
            // keeps indexes aligned across them.
            oneList.add(arearInfo);
            secondList.add(city_AreaList);
            thirdList.add(provice_AreaList);
            countryCodeList.add(proviceCodeAreaList);
        }
    }

    @OnClick({R.id.backRl, R.id.llArea, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.llArea:
                showPickerView();
                break;
            case R.id.tvConfirm:
                // checkData stores the values in fields as it validates them, and the extras below
                // rely on that.
                if(checkData()){
                    Intent intent = new Intent();
                    intent.putExtra("name",name);
                    intent.putExtra("phone",phone);
                    intent.putExtra("areaStr",areaStr);
                    intent.putExtra("address",address);
                    // If no region was picked, this is whatever code the incoming address carried.
                    intent.putExtra("areaCode",curentAreaCode);
                    // The caller gets RESULT_OK with these extras, while leaving through backRl
                    // finishes without setting a result.
                    setResult(RESULT_OK,intent);
                    ToastUtil.showToastMessage(getApplicationContext(),"修改成功");
                    finish();
                }
                break;
        }
    }
    private void showPickerView(){
        int color = getResources().getColor(R.color.tc333);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 >= oneList.size() || options2 >= secondList.get(options1).size()
                        || options3 >= thirdList.get(options1).get(options2).size()) {
                    // Out-of-range positions, such as a city whose county list is empty, leave the
                    // area text and code unchanged.
                    return;
                }
                String address_areaStr = oneList.get(options1).name;
                String city_area1 = secondList.get(options1).get(options2);
                String city_area2 = thirdList.get(options1).get(options2).get(options3);
                // For example, "P " + "C " + "K" gives "P C K", and for a municipality the empty
                // city label gives "P K".
                String m_Area = address_areaStr + city_area1 + city_area2;
                curentAreaCode = countryCodeList.get(options1).get(options2).get(options3);
                tvArea.setText(m_Area);
            }
        }).setTitleText("城市选择").setDividerColor(Color.parseColor("#dcdcdc")).setTextColorCenter(color)
                .setContentTextSize(16)      //设置选项文字大小
                .setTitleSize(16)        //设置标题字体大小
                .setTitleColor(color)        //设置标题字体颜色
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        // Only the three name lists go to the picker. The code list is read by the same three
        // indexes when a selection is made.
        pvOptions.setPicker(oneList, secondList, thirdList);//三级选择器
        pvOptions.show();
    }
    /**
     * Checks name, phone, area and address in that order and stops at the first failure with a
     * toast. Fields set before the failure keep their new values.
     */
    private boolean checkData(){
        name  = etReceiveName.getText().toString();
        if(StringUtils.isNullOrEmpty(name)){
            ToastUtil.showToastMessage(this,"请输入姓名");
            return false;
        }else if(name.length()<2){
            ToastUtil.showToastMessage(this,"姓名长度需要在2-10个字符之间");
            return false;
        }
        phone = etPhone.getText().toString();
        if(StringUtils.isNullOrEmpty(phone)){
            ToastUtil.showToastMessage(this,"请输入联系电话");
            return false;
        }
        // Accepts exactly 11 digits with a leading 1 and a second digit from 2 to 9. For example,
        // 13812345678 passes, while a number starting with 10 or one with 12 digits fails.
        Pattern p = Pattern.compile("^1[23456789]\\d{9}$");
        Matcher m = p.matcher(phone);
        if(!m.matches()){
            ToastUtil.showToastMessage(this,"请输入正确的手机号码");
            return false;
        }
        // The area comes from the picker's text, so it is empty unless the incoming address had
        // one or a selection was made.
        areaStr = tvArea.getText().toString();
        if(StringUtils.isNullOrEmpty(areaStr)){
            ToastUtil.showToastMessage(this,"请输入所在地区");
            return false;
        }
        address = etAddress.getText().toString();
        if(StringUtils.isNullOrEmpty(address)){
            ToastUtil.showToastMessage(this,"请输入详细地址");
            return false;
        }else if(address.length()<5){
            ToastUtil.showToastMessage(this,"详细地址长度需要在5-50个字符之间");
            return false;
        }
        return true;
    }
}
