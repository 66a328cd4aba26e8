/*
 * Hosts the bank-card binding flow. onCreate starts two requests, one for province, city and
 * county data and one for the bank list, and shows BindBankFragment in contentLl on a fresh start.
 * dealData flattens the area response into parallel nested lists held in public fields, and the
 * bank response fills bankInfoList and bankNameList; these and the other public fields can be
 * reached by the hosted fragments. showBindBankPage and showSearchBankPage swap pages and push
 * each one onto the back stack. back() pops one page or closes the activity.
 */
package sales.guma.yx.goomasales.ui.mine.setting;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ArearInfo;
import sales.guma.yx.goomasales.bean.BankInfo;
import sales.guma.yx.goomasales.bean.CityInfo;
import sales.guma.yx.goomasales.bean.CountryInfo;
import sales.guma.yx.goomasales.bean.ProvinceCityCountry;
import sales.guma.yx.goomasales.bean.ProvinceInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.user.BankSearchFragment;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class BindBankCardActivity extends BaseActivity {

    private BindBankFragment bindBankFragment;
    private BankSearchFragment bankSearchFragment;
    /**
     * Raw area response, set in getAreaData's success callback; within this class only dealData
     * reads it.
     */
    public ProvinceCityCountry provinceCityCountry;
    public String countryCode;
    public String bankName;
    public String bankCode;
    /**
     * Null until the bank list arrives; bankNameList holds the name of each entry in the same
     * order.
     */
    public List<BankInfo> bankInfoList;
    public List<String> bankNameList;
    public BankInfo branchBankInfo;
    /**
     * oneList, secondList, thirdList and countryCodeList are parallel. Index i is a province,
     * secondList.get(i).get(j) is the label of its j-th city, thirdList.get(i).get(j) holds that
     * city's county names, and countryCodeList.get(i).get(j).get(k) is the code of county k. The
     * lists start empty and are only appended to, so a second dealData run would duplicate every
     * entry.
     */
    public List<ArearInfo> oneList = new ArrayList<>();
    public ArrayList<ArrayList<String>> secondList = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> thirdList = new ArrayList<ArrayList<ArrayList<String>>>();
    public ArrayList<ArrayList<ArrayList<String>>> countryCodeList = new ArrayList<ArrayList<ArrayList<String>>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank_card);
        // Created before the request so the success callback has a list to append to.
        bankNameList = new ArrayList<>();
        // Both requests run at once, and each one overwrites pressDialogFragment and requestMap;
        // the callbacks read the field when they run, so both dismiss whichever dialog was stored
        // last.
        getAreaData();
        getBankList();
        bindBankFragment = new BindBankFragment();
        bankSearchFragment = new BankSearchFragment();
        // On recreation the fragment manager restores its own back stack, so the first page is
        // added only on a fresh start; adding it again would stack a second copy.
        if (savedInstanceState == null) {
            showBindBankPage();
        }
    }


    public void getAreaData() {
        pressDialogFragment = DialogUtil.showProgressDialog(BindBankCardActivity.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();

        GoomaHttpApi.httpRequest(BindBankCardActivity.this, URLs.GET_PROVINCE_CITY_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ProvinceCityCountry> responseData = ProcessNetData.processProvinceCityData(BindBankCardActivity.this, resultStr);
                // Errcode 0 means success; any other code shows the server's errmsg as a toast.
                if (responseData.getErrcode() == 0) {
                    provinceCityCountry = responseData.getDatainfo();
                    dealData();
                } else {
                    ToastUtil.showToastMessage(BindBankCardActivity.this, responseData.getErrmsg());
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

    public void getBankList() {
        pressDialogFragment = DialogUtil.showProgressDialog(BindBankCardActivity.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(BindBankCardActivity.this, URLs.GET_BANK_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<BankInfo>> responseData = ProcessNetData.processBankList(BindBankCardActivity.this, resultStr);
                // On a non-zero errcode bankInfoList stays null and no message is shown.
                if (responseData.getErrcode() == 0) {
                    bankInfoList = responseData.getDatainfo();
                    for (int i = 0; i < bankInfoList.size(); i++) {
                        bankNameList.add(bankInfoList.get(i).name);
                    }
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


    private void dealData() {
        List<ProvinceInfo> provinceInfoList = provinceCityCountry.getProvince();
        List<CityInfo> cityInfoList = provinceCityCountry.getCity();
        List<CountryInfo> countryInfoList = provinceCityCountry.getCounty();
        // For each province, cities are picked by matching their parent code to the province code,
        // and counties by matching to the city code, which rescans every city and county for each
        // province. For example, province "A" with one city "B" that has counties "C1" and "C2"
        // adds one city label to secondList, [["C1 name","C2 name"]] to thirdList and
        // [["C1","C2"]] to countryCodeList.
        for (int i = 0; i < provinceInfoList.size(); i++) {
            ProvinceInfo provinceInfo = provinceInfoList.get(i);
            ArearInfo arearInfo = new ArearInfo();
            // A trailing space is appended to the province name, and to most city labels below.
            arearInfo.name = provinceInfo.ProvinceName + " ";
            arearInfo.city = new ArrayList<>();
            String provinceCode = provinceInfo.getProvinceCode();
            ArrayList<String> newCityList = new ArrayList<>();
            ArrayList<ArrayList<String>> newCountryList = new ArrayList<>();
            ArrayList<ArrayList<String>> newCountryCodeList = new ArrayList<>();
            for (int j = 0; j < cityInfoList.size(); j++) {
                CityInfo cityInfo = cityInfoList.get(j);
                String cityProvinceCode = cityInfo.getCityParentCode();
                // equals is called on the city's parent code, so a null parent code throws here;
                // the county match below behaves the same way.
                if (cityProvinceCode.equals(provinceCode)) {
                    // For these four city names the label is an empty string rather than the name;
                    // shi.name below still keeps the real name.
                    if ("北京市".equals(cityInfo.CityName) || "天津市".equals(cityInfo.CityName) || "上海市".equals(cityInfo.CityName) || "重庆市".equals(cityInfo.CityName)) {
                        newCityList.add("");
                    } else {
                        newCityList.add(cityInfo.CityName + " ");
                    }
                    ArearInfo.Shi shi = new ArearInfo.Shi();
                    shi.name = cityInfo.CityName;
                    shi.area = new ArrayList<>();
                    String cityCode = cityInfo.getCityCode();
                    ArrayList<String> city_AreaList = new ArrayList<>();
                    ArrayList<String> city_AreaCodeList = new ArrayList<>();
                    for (int k = 0; k < countryInfoList.size(); k++) {
                        CountryInfo countryInfo = countryInfoList.get(k);
                        String countyParentCode = countryInfo.getCountyParentCode();
                        if (countyParentCode.equals(cityCode)) {
                            shi.area.add(countryInfo.CountyName);
                            city_AreaList.add(countryInfo.CountyName);
                            city_AreaCodeList.add(countryInfo.CountyCode);
                        }
                    }
                    // A city with no counties still adds empty lists, which keeps all four lists
                    // aligned by index.
                    arearInfo.city.add(shi);
                    newCountryList.add(city_AreaList);
                    newCountryCodeList.add(city_AreaCodeList);
                }
            }
            // A province with no matching cities is still added, with empty lists.
            oneList.add(arearInfo);
            secondList.add(newCityList);
            thirdList.add(newCountryList);
            countryCodeList.add(newCountryCodeList);
        }
    }


    public void showBindBankPage() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each page replaces the contents of contentLl and pushes a back-stack entry, so the first
        // page is itself an entry; back() relies on this by treating a count of 1 as the first
        // page.
        transaction.replace(R.id.contentLl, bindBankFragment).addToBackStack(null).commit();
    }

    public void showSearchBankPage() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.contentLl, bankSearchFragment).addToBackStack(null).commit();
    }


    /**
     * When the count is above 1, popping returns to the previous page; at 1 or 0 the activity
     * finishes, so the last page is never popped, which would leave an empty container.
     */
    public void back() {
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        if (count > 1) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
