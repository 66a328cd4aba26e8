/*
 * Shows a shipping confirmation step: it displays order details from the hosting
 * PublishShipperProcesctivity, lets the seller pick a ship-from province and city, and hands that
 * choice back to the activity before switching to the express fragment. onCreateView binds the
 * views and runs initData, which reads the order, starts the asynchronous area request and
 * restores the last picked area from globalContext. When the request succeeds, dealData fills
 * oneList and secondList, the parallel lists the two-column picker reads. A pick writes province
 * and city to the fields, the label and globalContext, and click checks those fields on submit.
 */
package sales.guma.yx.goomasales.ui.publish;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.ArearInfo;
import sales.guma.yx.goomasales.bean.CityInfo;
import sales.guma.yx.goomasales.bean.ProvinceCityCountry;
import sales.guma.yx.goomasales.bean.ProvinceInfo;
import sales.guma.yx.goomasales.bean.SaleOrderDetail;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 确认发货页面
 */

public class ShipperConfirmAreaFragment extends BaseV4Fragment {

    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.llProvice)
    LinearLayout llProvice;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvGoodsNumber)
    TextView tvGoodsNumber;
    @BindView(R.id.tvBasePrice)
    TextView tvBasePrice;
    @BindView(R.id.tvOrderType)
    TextView tvOrderType;
    @BindView(R.id.llBottomDesc)
    LinearLayout llBottomDesc;

    /**
     * initData may replace province and city with values from globalContext; city is reset to ""
     * when empty but province is not, so click checks province with isNullOrEmpty before trimming
     * it.
     */
    private String orderId, price, province = "", city = "";
    private int number;
    /**
     * oneList and secondList are parallel: index i of secondList holds the city names for province
     * i of oneList, which is how the picker maps options1 to a column of options2.
     */
    private List<ArearInfo> oneList = new ArrayList<>();
    private ArrayList<ArrayList<String>> secondList = new ArrayList<>();
    /**
     * Set in initData; click and the network callbacks depend on it, so initData must run before
     * any of them, which onCreateView ensures.
     */
    private PublishShipperProcesctivity activity;
    private ProvinceCityCountry provinceCityCountry;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_confirm_deliver, container, false);
        // Binding must come before initData because initData writes to the bound views.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @OnClick({R.id.ivLeft, R.id.llProvice, R.id.tvPost})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                activity.back();
                break;
            case R.id.llProvice:
                showPickerView();
                break;
            case R.id.tvPost:
                //确认发货 卖家发货
                if (StringUtils.isNullOrEmpty(province)) {
                    ToastUtil.showToastMessage(activity, "请选择发货地区");
                    return;
                }
                // For the four municipalities the city column holds "", so an empty city is
                // accepted only there; every other province needs a city.
                if (!"北京市".equals(province.trim()) && !"天津市".equals(province.trim())
                        && !"上海市".equals(province.trim()) && !"重庆市".equals(province.trim())) {
                    if (StringUtils.isNullOrEmpty(city)) {
                        ToastUtil.showToastMessage(activity, "请选择发货地区");
                        return;
                    }
                }
                activity.province = province;
                // Municipalities get their province name copied into city so the activity never
                // receives an empty city; picking "上海市 " sets both activity.province and
                // activity.city to "上海市 ".
                if ("北京市".equals(province.trim()) || "天津市".equals(province.trim())
                        || "上海市".equals(province.trim()) || "重庆市".equals(province.trim())) {
                    city = province;
                }
                activity.city = city;
                // The next step reads province and city from the activity, so both must be
                // assigned before this switch.
                activity.showFragment("shipperConfirmExpressFragment");
                break;
        }
    }

    private void showPickerView() {
        int textColorColor = Color.parseColor("#333333");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Before dealData has run the lists are empty and options1 would index nothing, so
                // the pick is ignored.
                if (oneList.isEmpty() || secondList.isEmpty()) {
                    return;
                }
                province = oneList.get(options1).name;
                // With options1 = 2 and options2 = 0, the name is oneList[2].name and the city is
                // the first entry of secondList[2]; a pair like "河北省 " and "石家庄市 " shows as "河北省
                // 石家庄市 ". Saving both to globalContext lets a later initData restore them.
                city = secondList.get(options1).get(options2);
                tvProvince.setText(province + city);
                tvProvince.setTextColor(getResources().getColor(R.color.tc333));
                globalContext.setProperty("province", province);
                globalContext.setProperty("city", city);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.parseColor("#dcdcdc"))
                .setTextColorCenter(textColorColor)
                .setContentTextSize(16)
                .setTitleSize(16)
                .setTitleColor(textColorColor)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        // The picker reads the list contents as they are when it opens, so opening it before the
        // response arrives shows empty columns.
        pvOptions.setPicker(oneList, secondList);
        pvOptions.show();
    }


    private void initData() {
        activity = (PublishShipperProcesctivity) getActivity();
        SaleOrderDetail.OrdersBean mBean = activity.bean;
        orderId = mBean.getOrderid();
        price = mBean.getPrice();
        number = mBean.getNumber();
        // llBottomDesc shows only when getIsxianyu() is not 1 and the type string is exactly "批";
        // every other combination hides it.
        if (1 == mBean.getIsxianyu() || !"批".equals(mBean.getYpestr())) {
            llBottomDesc.setVisibility(View.GONE);
        } else {
            llBottomDesc.setVisibility(View.VISIBLE);
        }
        tvOrderType.setText(mBean.getYpestr());
        tvTitle.setText("确认发货");
        tvOrderId.setText(orderId);
        tvGoodsNumber.setText(number + "个");
        tvBasePrice.setText("¥" + price);
        // The request is asynchronous, so the lists are still empty while the restore below runs;
        // the restore uses only the saved strings.
        getAreaData();
        province = globalContext.getProperty("province");
        city = globalContext.getProperty("city");
        if (StringUtils.isNullOrEmpty(city)) {
            city = "";
        }
        // The grey "请选择" placeholder appears only when both saved values are empty; otherwise the
        // label shows the two joined.
        if (StringUtils.isNullOrEmpty(province) && StringUtils.isNullOrEmpty(city)) {
            tvProvince.setText("请选择");
            tvProvince.setTextColor(getResources().getColor(R.color.tc999));
        } else {
            tvProvince.setText(province + city);
            tvProvince.setTextColor(getResources().getColor(R.color.tc333));
        }
    }

    /**
     * 获取城市数据
     */
    private void getAreaData() {
        // The progress dialog is dismissed in each of the three callbacks below.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(activity, URLs.GET_PROVINCE_CITY_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ProvinceCityCountry> data = ProcessNetData.processProvinceCityData(activity, resultStr);
                // An errcode of 0 means success; any other code shows errmsg and leaves the lists
                // empty, so the picker stays empty.
                if (data.getErrcode() == 0) {
                    provinceCityCountry = data.getDatainfo();
                    dealData();
                } else {
                    ToastUtil.showToastMessage(activity, data.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                // A failure only closes the dialog and shows no message, leaving the picker
                // without data.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 数据处理
     */
    private void dealData() {
        // For each province the whole city list is scanned for entries whose parent code equals
        // the province code, so the cost is provinces times cities, and both orders follow the
        // response.
        List<ProvinceInfo> proList = provinceCityCountry.getProvince();
        List<CityInfo> citList = provinceCityCountry.getCity();
        for (int i = 0; i < proList.size(); i++) {
            ProvinceInfo info = proList.get(i);
            ArearInfo son = new ArearInfo();
            // The trailing space is why click compares trimmed values, and it puts a space between
            // province and city in the label.
            son.name = info.ProvinceName + " ";
            son.city = new ArrayList<>();
            String parentCode = info.getProvinceCode();
            ArrayList<String> sonCity = new ArrayList<>();
            for (int j = 0; j < citList.size(); j++) {
                CityInfo cityInfo = citList.get(j);
                String code = cityInfo.getCityParentCode();
                if (code.equals(parentCode)) {
                    if ("北京市".equals(cityInfo.CityName)
                            || "天津市".equals(cityInfo.CityName)
                            || "上海市".equals(cityInfo.CityName)
                            || "重庆市".equals(cityInfo.CityName)) {
                        // Municipality cities become "", so picking one leaves city empty and
                        // click substitutes the province name.
                        sonCity.add("");
                    } else {
                        sonCity.add(cityInfo.CityName + " ");
                    }
                }
            }
            // Both lists are appended at the same index to stay parallel; dealData appends without
            // clearing, so each call adds another full set.
            oneList.add(son);
            secondList.add(sonCity);
        }
    }


}
