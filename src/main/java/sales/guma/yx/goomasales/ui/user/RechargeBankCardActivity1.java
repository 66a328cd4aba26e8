/*
 * Hosts the bank-card binding and bank-search fragments in one container and loads the data they
 * read through public fields. onCreate starts two requests back to back: area data, which dealData
 * turns into index-aligned province, city and county lists, and the type "2" bank list, which
 * fills bankInfoList and bankNameList. Both requests share the inherited requestMap and
 * pressDialogFragment fields, so each handler dismisses whatever dialog that field holds when its
 * reply arrives. Pages are swapped with fragment transactions that are added to the back stack,
 * and back() either pops a page or finishes the activity.
 */
package sales.guma.yx.goomasales.ui.user;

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
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 容器类，存放银行卡Fragment
 */
public class RechargeBankCardActivity1 extends BaseActivity {

    /**
     * One ArearInfo per province, in the order the server sends them; secondList, thirdList and
     * countryCodeList use the same province index.
     */
    public List<ArearInfo> oneList = new ArrayList();
    public ArrayList<ArrayList<String>> secondList = new ArrayList();
    /**
     * County names, indexed as [province][city][county] to match secondList, so a three-level
     * picker can read a selection directly.
     */
    public ArrayList<ArrayList<ArrayList<String>>> thirdList = new ArrayList();
    /**
     * County codes with the same [province][city][county] shape as thirdList, so a chosen position
     * maps straight to its code.
     */
    public ArrayList<ArrayList<ArrayList<String>>> countryCodeList = new ArrayList();
    public ProvinceCityCountry provinceCityCountry;
    private RechargeBindBankFragment bindBankFragment;
    private BankSearchFragment bankSearchFragment;

    /**
     * The public bank, branch and county fields are not assigned anywhere in this class.
     */
    public String bankCode;
    public String bankName;
    public List<BankInfo> bankInfoList;
    public BankInfo branchBankInfo;

    public String countryCode;
    /**
     * Bank names in the same order as bankInfoList, so position i in one list names the same bank
     * as position i in the other.
     */
    public List<String> bankNameList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank_card);

        bankNameList = new ArrayList();
        getAreaData();
        getBankList();
        // New fragment instances are created on every onCreate, but only the first creation shows
        // one. On re-creation the fragment manager restores the previous page, and these instances
        // are used only by later show calls.
        bindBankFragment = new RechargeBindBankFragment();
        bankSearchFragment = new BankSearchFragment();
        if (savedInstanceState == null) {
            showBindBankPage();
        }

    }
    public void getAreaData() {
        pressDialogFragment = DialogUtil.showProgressDialog(
                RechargeBankCardActivity1.this, pressDialogFragment, "");
        requestMap = new TreeMap();
        GoomaHttpApi.httpRequest(RechargeBankCardActivity1.this, URLs.GET_PROVINCE_CITY_LIST, requestMap, new AbsResponsHandler() {
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // On errcode 0 the parsed data is kept and flattened right away; otherwise only
                // the server message is shown and the area lists stay empty.
                ResponseData<ProvinceCityCountry> responseData = ProcessNetData.processProvinceCityData(RechargeBankCardActivity1.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    provinceCityCountry = responseData.getDatainfo();
                    dealData();
                } else {
                    ToastUtil.showToastMessage(RechargeBankCardActivity1.this, responseData.getErrmsg());
                }

            }

            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    public void getBankList() {

        pressDialogFragment = DialogUtil.showProgressDialog(RechargeBankCardActivity1.this, pressDialogFragment, "");
        requestMap = new TreeMap();
        requestMap.put("type", "2");
        GoomaHttpApi.httpRequest(RechargeBankCardActivity1.this, URLs.GET_BANK_LIST, requestMap, new AbsResponsHandler() {
            public void doSuccess(String resultStr) {
                ResponseData<List<BankInfo>> responseData = ProcessNetData.processBankList(RechargeBankCardActivity1.this, resultStr);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (responseData.getErrcode() == 0) {
                    bankInfoList = responseData.getDatainfo();
                    // The list only grows, so each successful reply adds another full set of
                    // names; a non-zero errcode leaves both lists untouched.
                    for (int i = 0; i < bankInfoList.size(); i++) {
                        bankNameList.add(bankInfoList.get(i).name);
                    }


                }

            }

            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });

    }
    /**
     * Builds the picker lists by scanning every city for each province and every county for each
     * matched city. Example: a province with cities A and B, where A has counties a1 and a2, adds
     * ["A ", "B "] to secondList, [[a1, a2], [...]] to thirdList and [[code of a1, code of a2],
     * [...]] to countryCodeList. Lists are appended to, never cleared.
     */
    private void dealData() {
        List<ProvinceInfo> provinceInfoList = this.provinceCityCountry.getProvince();
        List<CityInfo> cityInfoList = this.provinceCityCountry.getCity();
        List<CountryInfo> countryInfoList = this.provinceCityCountry.getCounty();

        for (int i = 0; i < provinceInfoList.size(); ++i) {
            ProvinceInfo provinceInfo = provinceInfoList.get(i);
            ArearInfo arearInfo = new ArearInfo();
            // Province and city display names get a trailing space, presumably so the three picker
            // levels can be joined into one address string.
            arearInfo.name = provinceInfo.ProvinceName + " ";
            arearInfo.city = new ArrayList();
            String provinceCode = provinceInfo.getProvinceCode();
            String cityName = "";
            String countryName = "";
            String countryCode = "";
            ArrayList secondCityList = new ArrayList();
            ArrayList thirdCountryList = new ArrayList();
            // This local list shadows the countryCodeList field, which is why the field is reached
            // through this. when results are stored.
            ArrayList countryCodeList = new ArrayList();

            for (int j = 0; j < cityInfoList.size(); ++j) {
                CityInfo cityInfo = cityInfoList.get(j);
                String city_ProvinceCode = cityInfo.getCityParentCode();
                if (city_ProvinceCode.equals(provinceCode)) {
                    // For the four municipality names listed, the city level gets an empty string,
                    // so the province name is not repeated. The Shi entry below still keeps the
                    // real city name.
                    if ("北京市".equals(cityInfo.CityName) || "天津市".equals(cityInfo.CityName) || "上海市".equals(cityInfo.CityName) || "重庆市".equals(cityInfo.CityName)) {
                        cityName = "";
                    } else {
                        cityName = cityInfo.CityName + " ";
                    }

                    secondCityList.add(cityName);
                    ArearInfo.Shi shi = new ArearInfo.Shi();
                    shi.name = cityInfo.CityName;
                    shi.area = new ArrayList();
                    String city_AreaCode = cityInfo.getCityCode();
                    ArrayList city_AreaList = new ArrayList();
                    ArrayList city_AreaCodeList = new ArrayList();

                    for (int k = 0; k < countryInfoList.size(); ++k) {
                        CountryInfo countryInfo = countryInfoList.get(k);
                        if (countryInfo.getCountyParentCode().equals(city_AreaCode)) {
                            shi.area.add(countryInfo.CountyName);
                            countryName = countryInfo.CountyName;
                            city_AreaList.add(countryName);

                            countryCode = countryInfo.CountyCode;
                            city_AreaCodeList.add(countryCode);

                        }
                    }

                    arearInfo.city.add(shi);
                    thirdCountryList.add(city_AreaList);
                    countryCodeList.add(city_AreaCodeList);
                }
            }

            this.oneList.add(arearInfo);
            this.secondList.add(secondCityList);
            this.thirdList.add(thirdCountryList);
            this.countryCodeList.add(countryCodeList);
        }

    }
    /**
     * replace plus addToBackStack makes even the first page a back-stack entry. back() relies on
     * this when it treats a count of 1 as the last page.
     */
    public void showBindBankPage() {
        FragmentManager manager = this.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.contentLl, this.bindBankFragment).addToBackStack(null).commit();
    }

    public void showSearchBankPage() {
        FragmentManager manager = this.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.contentLl, this.bankSearchFragment).addToBackStack(null).commit();
    }

    /**
     * With more than one entry, the top page is popped and the previous fragment returns. With one
     * or none, popping would leave an empty container, so the activity finishes instead.
     */
    public void back() {
        FragmentManager manager = this.getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            this.finish();
        }

    }

    public void onBackPressed() {
        this.back();
    }
}
