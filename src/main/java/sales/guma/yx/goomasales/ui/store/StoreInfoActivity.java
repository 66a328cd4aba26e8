/*
 * Shows and edits a seller's store profile: name, level with its deposit, a description of up to
 * 200 characters, and a province/city/county area. On creation it fetches the shop record and the
 * full area list at the same time. The shop record fills the views and the baseline used to spot
 * unchanged edits; the area list becomes the index-aligned lists behind a three-column picker.
 * Saving posts the area code and description and then finishes with RESULT_OK. Upgrading runs a
 * chain of requests, each started by the previous success: apply for a level, fetch the amount,
 * fetch the balance, then either pay after a confirmation or see a recharge prompt.
 */
package sales.guma.yx.goomasales.ui.store;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ActivityAccountBean;
import sales.guma.yx.goomasales.bean.ArearInfo;
import sales.guma.yx.goomasales.bean.CityInfo;
import sales.guma.yx.goomasales.bean.CountryInfo;
import sales.guma.yx.goomasales.bean.ProvinceCityCountry;
import sales.guma.yx.goomasales.bean.ProvinceInfo;
import sales.guma.yx.goomasales.bean.StoreLevelBean;
import sales.guma.yx.goomasales.bean.StoreLevelInfoBean;
import sales.guma.yx.goomasales.bean.StorePayBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

public class StoreInfoActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvDescTitle)
    TextView tvDescTitle;
    @BindView(R.id.etDesc)
    EditText etDesc;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvUpdate)
    TextView tvUpdate;
    /**
     * Numeric shop level from the server. A level of 1 hides the upgrade button, and only
     * catalogue entries with a smaller level number than this one are offered as upgrades.
     */
    private int level;
    private CustomDialog dialog;
    /**
     * First picker column, with one entry per province in server order. Its index matches the
     * outer index of secondList, thirdList and countryCodeList.
     */
    private List<ArearInfo> oneList = new ArrayList<>();
    /**
     * City names for each province. The four municipalities are stored as empty strings so the
     * joined address does not repeat the name.
     */
    private  ArrayList<ArrayList<String>> secondList = new ArrayList<>();
    /**
     * County names for each city of each province. countryCodeList has the same shape, so a picker
     * triple (p, c, k) finds the county code at the same position.
     */
    private  ArrayList<ArrayList<ArrayList<String>>> thirdList =  new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> countryCodeList = new ArrayList<>();
    /**
     * Set to 1 while a level upgrade is under review, which blocks another upgrade attempt and
     * makes leaving the screen report RESULT_OK. It comes from the shop record, or is set after a
     * payment succeeds.
     */
    private int levelupdatestatus;
    /**
     * Lower-numbered levels offered in the upgrade sheet. The list is only created when the shop
     * level is not 1.
     */
    private List<StoreLevelBean> levelBeanList;
    /**
     * Area code sent on save. It starts as the shop's stored code and is replaced only when the
     * picker returns an in-range selection.
     */
    private String areaCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_info);
        ButterKnife.bind(this);
        init();
        // Both requests start back to back without waiting for each other. They share the
        // inherited pressDialogFragment field, so the second show call is handed whatever the
        // first stored there.
        getData();
        getAreaData();
    }

    private void init() {
        tvTitle.setText("店铺信息");
        // Html.fromHtml renders the grey length hint as a separately coloured span inside the
        // title.
        tvDescTitle.setText(Html.fromHtml("店铺描述<font color='#999999'>（200字以内）</font>"));
    }

    private void getData() {
        requestMap=new TreeMap<>();
        pressDialogFragment = DialogUtil.showProgressDialog(this,pressDialogFragment, "");
        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP,
                requestMap, new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData<StoreLevelInfoBean> responseData = ProcessNetData.procesStoreLevelInfo(resultStr);
                        StoreLevelInfoBean storeLevelInfoBean = responseData.model;
                        if(storeLevelInfoBean!=null){
                            StoreLevelInfoBean.ShopBean shopBean = storeLevelInfoBean.getShop();
                            if(shopBean!=null){
                                tvName.setText(shopBean.getShopname());
                                // levelstr, remark and areaname are kept as the baseline that the
                                // confirm click compares against to reject an unchanged save.
                                levelstr = shopBean.getLevelstr();
                                tvLevel.setText(Html.fromHtml(levelstr+"级<font color='#ff003c'>（"+shopBean.getMargin()+"元保证金）</font>"));
                                remark = shopBean.getRemark();
                                etDesc.setText(remark);
                                // Places the cursor after the loaded description so typing
                                // continues at its end.
                                etDesc.setSelection(remark.length());
                                areaname = shopBean.getAreaname();
                                areaCode = shopBean.getAreacode();
                                tvAddress.setText(areaname);
                                level = shopBean.getLevel();
                                // Level 1 gets no upgrade button. Any other level shows it,
                                // labelled either as under review (status 1) or as upgrade.
                                if(1==level){
                                    tvUpdate.setVisibility(View.GONE);
                                }else{
                                    tvUpdate.setVisibility(View.VISIBLE);
                                    levelupdatestatus = shopBean.getLevelupdatestatus();
                                    if(1==levelupdatestatus){//审核中
                                        tvUpdate.setText("审核中");
                                    }else{
                                        tvUpdate.setText("升级");
                                    }
                                    // Filled below from the level catalogue; it is only created on
                                    // this branch.
                                    levelBeanList = new ArrayList<>();
                                }
                            }
                            List<StoreLevelBean> list = storeLevelInfoBean.getList();
                            int size = list.size();
                            if(size>0){
                                StoreLevelBean storeLevelBean = list.get(0);
                                String nextlevel = storeLevelBean.getNextlevel();
                                // A first catalogue entry with nextlevel "0" hides the upgrade
                                // button, even when the branch above made it visible.
                                if("0".equals(nextlevel)){//当前级别已是最高级，隐藏升级按钮
                                    tvUpdate.setVisibility(View.GONE);
                                }
                                for(int i=0;i<size;i++){
                                    storeLevelBean = list.get(i);
                                    int storelevel = storeLevelBean.getLevel();
                                    // Keeps only numerically smaller levels. For example, current
                                    // level 3 with catalogue levels 1, 2, 3 and 4 offers 1 and 2.
                                    if(level>storelevel){
                                        levelBeanList.add(storeLevelBean);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void doFailure(String msg) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(StoreInfoActivity.this, msg);
                    }

                    @Override
                    public void hideLoadingDialog() {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }
                });
    }

    private void getAreaData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap=new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_PROVINCE_CITY_LIST,
                requestMap, new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData<ProvinceCityCountry> responseData = ProcessNetData.processProvinceCityData(StoreInfoActivity.this, resultStr);
                        // Only errcode 0 builds the picker data. Otherwise the server message is
                        // toasted and the area lists stay empty.
                        if (responseData.getErrcode() == 0) {
                            ProvinceCityCountry provinceCityCountry = responseData.getDatainfo();
                            dealData(provinceCityCountry);
                        } else {
                            ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                        }
                    }

                    @Override
                    public void doFailure(String msg) {
                        // An area-list failure only closes the progress dialog; no message is
                        // shown.
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }

                    @Override
                    public void hideLoadingDialog() {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }
                });
    }

    /**
     * Groups the flat province, city and county lists by parent code into the nested lists the
     * picker needs. It scans every city for each province and every county for each matched city.
     * Names and codes are appended in the same pass, so their indices stay aligned.
     */
    private void dealData(ProvinceCityCountry provinceCityCountry) {
        List<ProvinceInfo> provinceInfoList = provinceCityCountry.getProvince();
        List<CityInfo> cityInfoList = provinceCityCountry.getCity();
        List<CountryInfo> countryInfoList = provinceCityCountry.getCounty();

        for( int i=0; i<provinceInfoList.size(); i++ ){
            ProvinceInfo provinceInfo =  provinceInfoList.get(i);
            ArearInfo arearInfo = new ArearInfo();
            // The trailing space separates the parts of the joined address. For example, "广东省 " +
            // "广州市 " + "天河区" gives "广东省 广州市 天河区".
            arearInfo.name = provinceInfo.ProvinceName + " ";
            arearInfo.city = new ArrayList<>();
            String provinceCode = provinceInfo.getProvinceCode();
            ArrayList<String> newCityList = new ArrayList<>();
            ArrayList<ArrayList<String>> newCountryList = new ArrayList<>();
            ArrayList<ArrayList<String>> newCountryCodeList = new ArrayList<>();
            for( int j=0; j<cityInfoList.size(); j++ ){
                CityInfo cityInfo =  cityInfoList.get(j);
                String cityProvinceCode = cityInfo.getCityParentCode();
                if ( cityProvinceCode.equals(provinceCode)){
                    // Municipalities get an empty city column, so the text reads "北京市 " + "" +
                    // county instead of naming the city twice. shi.name still keeps the real name.
                    if("北京市".equals(cityInfo.CityName) || "天津市".equals(cityInfo.CityName) ||
                            "上海市".equals(cityInfo.CityName) || "重庆市".equals(cityInfo.CityName)){
                        newCityList.add("");
                    }else{
                        newCityList.add(cityInfo.CityName + " ");
                    }
                    ArearInfo.Shi shi = new ArearInfo.Shi();
                    shi.name = cityInfo.CityName;
                    shi.area = new ArrayList<>();
                    String cityCode = cityInfo.getCityCode();
                    ArrayList<String> city_AreaList = new ArrayList<>();
                    ArrayList<String> city_AreaCodeList = new ArrayList<>();

                    for( int k=0; k<countryInfoList.size(); k++ ){
                        CountryInfo countryInfo = countryInfoList.get(k);
						
                        // A county belongs to this city when its parent code equals the city code.
                        // Its name and code are appended together so both lists keep the same
                        // index.
                        if ( countryInfo.getCountyParentCode().equals(cityCode)){
                            shi.area.add(countryInfo.CountyName);
                            city_AreaList.add(countryInfo.CountyName );
                            city_AreaCodeList.add(countryInfo.CountyCode);
                        }
                    }
                    // A city with no matching counties still adds an empty county list, keeping
                    // the city index aligned across secondList, thirdList and countryCodeList.
                    arearInfo.city.add(shi);
                    newCountryList.add(city_AreaList);
                    newCountryCodeList.add(city_AreaCodeList);
                }

            }
            // A province with no matching cities is still added, with empty inner lists, so the
            // province index stays aligned.
            oneList.add(arearInfo);
            secondList.add(newCityList);
            thirdList.add(newCountryList);

            countryCodeList.add(newCountryCodeList);
        }
    }

    @OnClick({R.id.backRl, R.id.tvUpdate, R.id.tvAddress, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                // Back sets RESULT_OK only while an upgrade is under review; otherwise it finishes
                // without setting a result here.
                if(1==levelupdatestatus){
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.tvUpdate:
                // While under review, the upgrade tap only shows a toast and the chain is not
                // started.
                if(1==levelupdatestatus){
                    ToastUtil.showToastMessage(getApplicationContext(),"升级审核中");
                    return;
                }
                showUpdateDialog();
                break;
            case R.id.tvAddress:
                showPickerView();
                break;
            case R.id.tvConfirm:
                // The trimmed description must be non-empty before anything else is checked.
                String desc = etDesc.getText().toString().trim();
                if(StringUtils.isNullOrEmpty(desc)){
                    ToastUtil.showToastMessage(getApplicationContext(),"店铺描述不能空");
                    return;
                }
                address = tvAddress.getText().toString().trim();
                // The level is read back as the first character of the rendered level text, so
                // "3级（…）" gives "3". This equals levelstr only when levelstr is one character
                // long.
                String level = tvLevel.getText().toString().trim().substring(0,1);
                // The save is refused only when level, area text and description all equal the
                // loaded values; if any one differs, the request is sent.
                if(levelstr.equals(level)&&areaname.equals(address)&&remark.equals(desc)){
                    ToastUtil.showToastMessage(getApplicationContext(),"店铺信息与之前一致，请重新修改");
                    return;
                }
                commit(desc);
                break;
        }
    }

    /**
     * Builds a bottom sheet with one 50dp row per entry of levelBeanList, each preceded by a 0.4dp
     * divider, plus a cancel button. Choosing a row dismisses the sheet and starts the upgrade
     * chain for that level.
     */
    private void showUpdateDialog() {
        View view = View.inflate(this, R.layout.update_store_level, null);
        dialog = new CustomDialog(this, view, false);
        LinearLayout llContent = view.findViewById(R.id.llContent);
        for (int i = 0; i < levelBeanList.size(); i++) {
            View line = new View(this);
            line.setBackgroundColor(getResources().getColor(R.color.cLine));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(0.4f));

            TextView textView = new TextView(this);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(R.color.tc333));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            StoreLevelBean storeLevelBean = levelBeanList.get(i);
            textView.setText(Html.fromHtml(storeLevelBean.getLevelstr()+"级<font color='#ff003c'>（"+storeLevelBean.getMargin()+"元保证金）</font>"));
            // The row index is stored in the view's tag because the anonymous listener can't
            // capture the loop counter, which changes on each iteration. The click reads the tag
            // back to pick the bean.
            textView.setTag(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    int i = (int) textView.getTag();
                    updateLevel(levelBeanList.get(i));
                }
            });
            llContent.addView(line, layoutParams);
            llContent.addView(textView, params);
        }
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Scale 1 makes the sheet span the full width before it is shown at the bottom.
        dialog.setWidthSacle(1f);
        dialog.showAtBottom(true);
    }

    /**
     * First step of the upgrade chain: posts the chosen level number. When the response carries a
     * model, its application id goes on to the amount lookup, together with the chosen bean for
     * later display. A null model ends the chain without a message.
     */
    private void updateLevel(final StoreLevelBean storeLevelBean) {
        pressDialogFragment = DialogUtil.showProgressDialog(this,pressDialogFragment, "");
        requestMap=new TreeMap<>();
        requestMap.put("level",String.valueOf(storeLevelBean.getLevel()));
        GoomaHttpApi.httpRequest(this, URLs.UPDATE_SHOP_LEVEL, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData<StoreLevelBean> responseData = ProcessNetData.procesStoreLevelBean(resultStr);
                        StoreLevelBean bean = responseData.model;
                        if(bean != null){
                            getPayAmount(bean.getApplicationid(),storeLevelBean);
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
     * Second step: asks for the payment details of the application. The id and amount from this
     * response, not the id passed in, go on to the balance check.
     */
    private void getPayAmount(String applicationid, final StoreLevelBean storeLevelBean) {
        pressDialogFragment = DialogUtil.showProgressDialog(this,pressDialogFragment, "");
        requestMap=new TreeMap<>();
        requestMap.put("applicationid",applicationid);
        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP_PAY_INFO, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData<StorePayBean> responseData = ProcessNetData.procesStorePayBean(resultStr);
                        StorePayBean storePayBean = responseData.model;
                        if(storePayBean!=null){
                            getBalance(storePayBean.getApplicationid(),storePayBean.getAmount(),storeLevelBean);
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
     * Third step: loads the user's balance and chooses between the pay popup and the recharge
     * prompt.
     */
    private void getBalance(final String applicationid, final int amount, final StoreLevelBean storeLevelBean) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_BALANCE,
                requestMap, new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData<ActivityAccountBean> responseData = ProcessNetData.processActivityAccountInfo(StoreInfoActivity.this, resultStr);
                        if (responseData.getErrcode() == 0) {
                            ActivityAccountBean activityAccountBean = responseData.getDatainfo();
                            if (activityAccountBean != null) {
                                double blance = 0;
                                String balance = activityAccountBean.getBlance();
                                // A missing or empty balance string counts as 0.
                                if(!StringUtils.isNullOrEmpty(balance)){
                                    blance = Double.parseDouble(balance);
                                }
                                // Compares the parsed balance with the whole-number amount. For
                                // example, "150.50" against 200 opens the recharge prompt, while
                                // "200" against 200 is enough for the pay popup. The popup
                                // receives the raw string for display.
                                if (blance >= amount) {
                                    showPop(balance, amount, storeLevelBean, applicationid);
                                } else {
                                    showRechargeDialog();
                                }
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
     * Tells the user the balance is too low. OK opens the recharge screen, and the upgrade chain
     * does not continue from here.
     */
    private void showRechargeDialog() {
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("您的余额不足，请充值");
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("确定");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                //跳转到充值界面
                UIHelper.goRechargeActy(StoreInfoActivity.this);
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.show();
    }

    /**
     * Full-screen popup summarising the order: target level, current balance and amount. Pay leads
     * to a second confirmation, while tapping the background or the close icon only dismisses the
     * popup and ends the chain.
     */
    private void showPop(final String balance, final int amount, final StoreLevelBean storeLevelBean, final String applicationid) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_pay, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View ivBg = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = contentView.findViewById(R.id.ivClose);
        TextView tvPay = contentView.findViewById(R.id.tvPay);
        TextView tvPayType = contentView.findViewById(R.id.tvPayType);
        TextView tvOrderType = contentView.findViewById(R.id.tvOrderType);
        TextView tvMoney = contentView.findViewById(R.id.tvMoney);
        tvOrderType.setText("升级店铺"+" ("+storeLevelBean.getLevelstr()+"级"+")");
        tvPayType.setText("我的余额"+" (¥"+balance+")");
        tvMoney.setText(String.valueOf(amount));
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showConfirmDialog(storeLevelBean,applicationid);
            }
        });
        ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // A non-null background drawable, with outside touches and focus enabled, lets the popup
        // close on outside touches and receive the back key. tvConfirm supplies the window it is
        // shown over.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(tvConfirm, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens a three-column wheel over the lists built by dealData. A selection updates both the
     * displayed address and areaCode.
     */
    private void showPickerView() {
        int color = getResources().getColor(R.color.tc333);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 >= oneList.size() || options2 >= secondList.get(options1).size()
                        || options3 >= thirdList.get(options1).get(options2).size()) {
                    return;
                }
                // The joined text becomes tvAddress's content, and the confirm click compares that
                // content with areaname.
                String tx = oneList.get(options1).name
                        + secondList.get(options1).get(options2)
                        + thirdList.get(options1).get(options2).get(options3);
                // The code comes from the same triple as the names, which works because dealData
                // keeps names and codes aligned.
                areaCode = countryCodeList.get(options1).get(options2).get(options3);
                tvAddress.setText(tx);
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.parseColor("#dcdcdc"))
                .setTextColorCenter(color)
                .setContentTextSize(16)
                .setTitleSize(16)
                .setTitleColor(color)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();

        pvOptions.setPicker(oneList, secondList, thirdList);//三级选择器
        pvOptions.show();
    }

    /**
     * Final confirmation before payment: only OK calls pay with the application id, and cancel
     * just closes the dialog.
     */
    private void showConfirmDialog(final StoreLevelBean storeLevelBean, final String applicationid) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.setTvTitle("温馨提示");
        dlg.setTvContent("请再次确认是否要开通" + storeLevelBean.getLevelstr() + "级店铺");
        dlg.setTvCancel("取消");
        dlg.setTvOk("确认");
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                pay(applicationid);
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * Last step: pays the deposit for the application. On success the common handler processes the
     * response, then the screen switches to the under-review state locally without reloading the
     * shop.
     */
    private void pay(String applicationid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this,pressDialogFragment, "");
        requestMap=new TreeMap<>();
        requestMap.put("applicationid",applicationid);
        GoomaHttpApi.httpRequest(this, URLs.PAY_SHOP_MARGIN, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ProcessNetData.disposeCommonResponseData(StoreInfoActivity.this, resultStr);
                        // Setting status 1 also makes leaving the screen return RESULT_OK and
                        // turns a later upgrade tap into the under-review toast.
                        levelupdatestatus = 1;
                        tvUpdate.setText("审核中");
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
     * Baseline values from the shop load, compared on confirm. address holds the trimmed tvAddress
     * text read at confirm time.
     */
    private  String levelstr = "";
    private String remark ="";
    private String areaname = "";
    private String address = "";
    /**
     * Posts the area code and trimmed description. On success it toasts the server message, sets
     * RESULT_OK and closes the screen. On failure the screen stays open and the message is
     * toasted.
     */
    private void commit(String desc) {
        pressDialogFragment = DialogUtil.showProgressDialog(this,pressDialogFragment, "");
        requestMap=new TreeMap<>();
        // areaCode keeps the stored code unless the picker changed it, so an edit to the
        // description alone resends the original area.
        requestMap.put("areacode",areaCode);
        requestMap.put("remark",desc);
        GoomaHttpApi.httpRequest(this, URLs.UPDATE_SHOP_INFO, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData responseData = ProcessNetData.disposeCommonResponseData(StoreInfoActivity.this, resultStr);
                        ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                        setResult(RESULT_OK);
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


    @Override
    public void onBackPressed() {
        if(1==levelupdatestatus){
            setResult(RESULT_OK);
        }
        finish();
    }
}
