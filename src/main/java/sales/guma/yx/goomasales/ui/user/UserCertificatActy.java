/*
 * Runs a multi-step signing flow inside one container view, swapping reused fragment instances
 * into contentLl and adding each swap to the back stack. On creation it clears the locally saved
 * auth info and starts three requests: user types, the province/city/county tree and the bank
 * list. The user-type response is what shows the first page. The area response is flattened into
 * parallel nested lists indexed by province, city and county. Form values are held in public
 * fields, back navigation pops one step at a time and finishes at the first step, and permission
 * results are routed to the ID-card image fragment.
 */
package sales.guma.yx.goomasales.ui.user;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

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
import sales.guma.yx.goomasales.bean.UserAuthStatusInfo;
import sales.guma.yx.goomasales.bean.UserTypeBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.PermissionOpenSettingDialog;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.mine.setting.PermissionsManager;
import sales.guma.yx.goomasales.ui.ssq.PlatformRuleFragment;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.PermisssionTextUtil;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 申请签约
 */

public class UserCertificatActy extends BaseActivity {

    @BindView(R.id.contentLl)
    LinearLayout contentLl;
    /**
     * Each fragment below is created once in onCreate and reused every time its page is shown, so
     * its state persists between visits.
     */
    private PlatformRuleFragment platformRuleFragment;
    private UploadIdCardImageFragment imageFragment;
    private SignPersonInfoFragment personInfoFragment;
    private SignBindBankFragment signBindBankFragment;
    private BankSearchFragment bankSearchFragment;

    /**
     * Raw area response, set only when getAreaData succeeds, and then flattened by dealData.
     */
    public ProvinceCityCountry provinceCityCountry;
    /**
     * The four lists below are kept in parallel by dealData: the province index p selects
     * oneList.get(p) and secondList.get(p). The pair (p, city index c) selects the county names in
     * thirdList.get(p).get(c) and the county codes, at the same positions, in
     * countryCodeList.get(p).get(c).
     */
    public List<ArearInfo> oneList = new ArrayList<>();
    public ArrayList<ArrayList<String>> secondList = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> thirdList = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> countryCodeList = new ArrayList<>();
    /**
     * Filled by getUserType, with the checked flag set on the entries that match the default type.
     */
    public List<UserTypeBean> userTypeBeanList = new ArrayList<>();

    public int userType; //用户类型
    /**
     * Step counter written into a fragment's index on each step page shown, then incremented.
     * Starting from 0 and showing the rule, image, person-info and bind-bank pages in that order
     * gives them 0, 1, 2 and 3. The "Again" methods reset it to 0.
     */
    private int indexCount;

    public String companyName; //公司名称
    public String userName; //姓名
    public String userEmail; //电子邮箱
    public String userIdCard; //身份证号码
    public String receiveAddress;//收货地址
    public String countryCode;// 区县编码

    public String bankName; //开户银行
    public String branchBankName; //支行名称
    public String bankCode;
    public String bankAreaCode; //开户银行地区编码

    public String idcardimg1;
    public String idcardimg2;
    public String idcardimg3;
    public String idcardimg4;

    public List<String> bankNameList;
    public List<BankInfo> bankInfoList;
    public UserAuthStatusInfo mUserAuthStatusInfo;
    public String uCId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_sign_contract);
        ButterKnife.bind(this);
        // Created before getBankList so its success callback has a list to append to.
        bankNameList = new ArrayList<>();
        initPageData();
        getUserType();
        getAreaData();
        getBankList();
        platformRuleFragment = new PlatformRuleFragment();
        imageFragment = new UploadIdCardImageFragment();
        personInfoFragment = new SignPersonInfoFragment();
        signBindBankFragment = new SignBindBankFragment();
        bankSearchFragment = new BankSearchFragment();
    }

    /**
     * 初始化
     */
    private void initPageData() {
        // Wipes the saved "user_auth_info", so each opening starts from empty stored data, and
        // ensures there is a holder for saveUserAuthInfoLocal to serialize.
        clearUserAuthInfoLocal();
        if (mUserAuthStatusInfo == null) {
            mUserAuthStatusInfo = new UserAuthStatusInfo();
        }
    }

    /**
     * 切换界面
     */
    public void showPaltformRulePage() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        platformRuleFragment.index = indexCount++;
        // addToBackStack lets back() return to the previous step instead of leaving the activity.
        transaction.replace(R.id.contentLl, platformRuleFragment).addToBackStack(null).commit();
    }

    public void showPaltformRulePageAgain() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Restarts numbering so the rule page gets index 0 again, even though earlier entries
        // remain on the back stack.
        indexCount = 0;
        platformRuleFragment.index = indexCount++;
        transaction.replace(R.id.contentLl, platformRuleFragment).addToBackStack(null).commit();
    }

    public void showUserImagePageAgain() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        indexCount = 0;
        imageFragment.index = indexCount++;
        transaction.replace(R.id.contentLl, imageFragment).addToBackStack(null).commit();
    }

    public void showUserImagePage() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        imageFragment.index = indexCount++;
        transaction.replace(R.id.contentLl, imageFragment).addToBackStack(null).commit();
    }

    public void showPersonInfoPage() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        personInfoFragment.index = indexCount++;
        transaction.replace(R.id.contentLl, personInfoFragment).addToBackStack(null).commit();
    }

    /**
     * 银行列表页
     */
    public void showBankSearchPage() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Unlike the step pages, the bank search page gets no index and does not advance
        // indexCount.
        transaction.replace(R.id.contentLl, bankSearchFragment).addToBackStack(null).commit();
    }

    public void showBindBankPage() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        signBindBankFragment.index = indexCount++;
        transaction.replace(R.id.contentLl, signBindBankFragment).addToBackStack(null).commit();
    }

    /**
     * 获取用户类型
     */
    public void getUserType() {
        // All three requests share pressDialogFragment, and each of their callbacks dismisses it.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_USERTYPE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // 隐藏进度框
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<UserTypeBean>> responseData = ProcessNetData.processUserTypeBean(resultStr);
                List<UserTypeBean> typeBeanList = responseData.model;
                // A null or empty result returns before any page is shown, leaving the container
                // empty.
                if (typeBeanList == null || typeBeanList.isEmpty()) {
                    return;
                }
                // The first entry's type becomes the default. Every entry with that same type is
                // marked checked, and all entries are appended in server order.
                userType = typeBeanList.get(0).getUsertype();
                for (int i = 0; i < typeBeanList.size(); i++) {
                    UserTypeBean userTypeBean = typeBeanList.get(i);
                    if (userType == userTypeBean.getUsertype()) {
                        userTypeBean.setChecked(true);
                    }
                    userTypeBeanList.add(userTypeBean);
                }
                // The flow's first page appears only after the user types have loaded.
                showPaltformRulePage();
            }

            @Override
            public void doFailure(String msg) {
                // 隐藏进度框
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(UserCertificatActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                // 隐藏进度框
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 获取银行列表
     */
    public void getBankList() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_BANK_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<BankInfo>> responseData = ProcessNetData.processBankList(UserCertificatActy.this, resultStr);
                // 隐藏进度
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Only errcode 0 fills the bank fields. Names are appended in the same order as
                // bankInfoList, so index i in both lists refers to the same bank. A failure only
                // hides the dialog.
                if (responseData.getErrcode() == 0) {
                    bankInfoList = responseData.getDatainfo();
                    for (int i = 0; i < bankInfoList.size(); i++) {
                        bankNameList.add(bankInfoList.get(i).name);
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                // 隐藏进度
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                // 隐藏进度
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    /**
     * 获取地区
     */
    public void getAreaData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_PROVINCE_CITY_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // 隐藏进度
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ProvinceCityCountry> responseData = ProcessNetData.processProvinceCityData(UserCertificatActy.this, resultStr);
                // A non-zero errcode shows the server's errmsg, while a transport failure in
                // doFailure only hides the dialog.
                if (responseData.getErrcode() == 0) {
                    provinceCityCountry = responseData.getDatainfo();
                    dealData();
                } else {
                    ToastUtil.showToastMessage(UserCertificatActy.this, responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                // 隐藏进度
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                // 隐藏进度
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 处理数据
     */
    private void dealData() {
        // For each province, every city is scanned for a matching parent code, and for each match
        // every county is scanned for that city's code. Example: province P with city A (counties
        // x, y) and city B (county z) yields oneList name "P ", secondList ["A ", "B "], thirdList
        // [[x, y], [z]] and countryCodeList [[code x, code y], [code z]].
        List<ProvinceInfo> provinceInfoList = provinceCityCountry.getProvince();
        List<CityInfo> cityInfoList = provinceCityCountry.getCity();
        List<CountryInfo> county = provinceCityCountry.getCounty();

        for (int i = 0, provinceInfoListSize = provinceInfoList.size(); i < provinceInfoListSize; i++) {
            ProvinceInfo provinceInfo = provinceInfoList.get(i);
            ArearInfo arearInfo = new ArearInfo();
            // Province and city labels carry a trailing space, but county names do not.
            arearInfo.name = provinceInfo.ProvinceName + " ";
            arearInfo.city = new ArrayList<>();
            String provinceCode = provinceInfo.getProvinceCode();
            ArrayList<String> newCityList = new ArrayList<>();
            ArrayList<ArrayList<String>> newCountryList = new ArrayList<>();
            ArrayList<ArrayList<String>> newCountryCodeList = new ArrayList<>();

            for (int j = 0, cityInfoListSize = cityInfoList.size(); j < cityInfoListSize; j++) {
                CityInfo cityInfo = cityInfoList.get(j);
                String cityProvinceCode = cityInfo.getCityParentCode();
                // A province with no matching cities still gets empty lists appended below, which
                // keeps all four lists aligned by province index.
                if (cityProvinceCode.equals(provinceCode)) {
                    // For these four city names the second-level label is an empty string, while
                    // shi.name below still keeps the real name.
                    if ("北京市".equals(cityInfo.CityName) || "天津市".equals(cityInfo.CityName) || "上海市".equals(cityInfo.CityName) || "重庆市".equals(cityInfo.CityName)) {
                        newCityList.add("");
                    } else {
                        newCityList.add(cityInfo.CityName + " ");
                    }
                    ArearInfo.Shi shi = new ArearInfo.Shi();
                    shi.name = cityInfo.CityName;
                    shi.area = new ArrayList<>();
                    /*县级*/
                    String cityCode = cityInfo.getCityCode();
                    ArrayList<String> city_AreaList = new ArrayList<>();
                    ArrayList<String> city_AreaCodeList = new ArrayList<>();
                    for (int k = 0, countrySize = county.size(); k < countrySize; k++) {
                        CountryInfo countryInfo = county.get(k);
                        if (countryInfo.getCountyParentCode().equals(cityCode)) {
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
            oneList.add(arearInfo);
            secondList.add(newCityList);
            thirdList.add(newCountryList);
            countryCodeList.add(newCountryCodeList);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array returns before grantResults[0] is read.
        if (grantResults.length == 0) {
            return;
        }
        LogUtils.e("permissions" + permissions.length + " , grantResults: " + grantResults[0]);
        // The type is used only to name the denied permission in the settings dialog.
        int type = PermisssionTextUtil.getPermissionType(permissions, grantResults);
        switch (requestCode) {
            case 444:
                // 0 is PackageManager.PERMISSION_GRANTED, and only the first result is checked. On
                // a grant the image fragment continues its action, and the grant is recorded with
                // PermissionsManager.
                if (grantResults[0] == 0) {
                    imageFragment.takePicture();
                    PermissionsManager.getInstance().addCameraPermissions();
                } else {
                    new PermissionOpenSettingDialog(this, PermisssionTextUtil.getPermissionName(type)).show();
                }
                break;
            case 555:
                LogUtils.e("type: " + (type == 0));

                if (grantResults[0] == 0) {
                    imageFragment.setOpenPic();
                    PermissionsManager.getInstance().addStoragePermissions();
                } else {
                    new PermissionOpenSettingDialog(this, PermisssionTextUtil.getPermissionName(type)).show();
                }
                break;

            default:
                break;
        }

    }

    /**
     * With more than one back-stack entry it pops a step. At one entry, the first page, it
     * finishes instead of popping to an empty container.
     */
    public void back() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager != null) {
            if (manager.getBackStackEntryCount() > 1) {
                manager.popBackStack();
            } else {
                finish();
            }
        }
    }

    public void saveUserAuthInfoLocal() {
        // Stores mUserAuthStatusInfo as Gson JSON under the same key that clearUserAuthInfoLocal
        // overwrites with an empty string.
        String userAuthStatusInfo = new Gson().toJson(mUserAuthStatusInfo);
        globalContext.setProperty("user_auth_info", userAuthStatusInfo);
    }

    public void clearUserAuthInfoLocal() {
        globalContext.setProperty("user_auth_info", "");
    }

    @Override
    public void onBackPressed() {
        // Routes the system back button through back() so it moves one step at a time.
        back();
    }
}
