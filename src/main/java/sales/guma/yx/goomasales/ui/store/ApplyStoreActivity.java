/*
 * Screen where a user applies to open a store. It collects a store name, a description, a shipping
 * area from a three-level picker, a compressed avatar image and a store level, then submits the
 * application, checks the account balance against the level's margin and pays that margin.
 * onCreate loads the region tree and the level list over the network, and dealData flattens the
 * tree into index-aligned lists that the picker reads and that map a selection back to a county
 * code. Photos come from the camera or the gallery after permission checks, pass through Luban
 * compression and a Handler, and end up in the imgs and imgList fields. Submission is a chain of
 * steps: validation, a confirm dialog, commit, getBalance, then either the pay popup or a recharge
 * prompt, a second confirm, and finally pay, which opens the audit status screen and finishes this
 * one.
 */
package sales.guma.yx.goomasales.ui.store;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.dialog.PermissionOpenSettingDialog;
import sales.guma.yx.goomasales.dialog.PermissionSubHintDialog;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.mine.setting.PermissionsManager;
import sales.guma.yx.goomasales.ui.store.adapter.StoreLevelAdapter;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.ImageUtilsXY;
import sales.guma.yx.goomasales.utils.PermissionUtils;
import sales.guma.yx.goomasales.utils.PermisssionTextUtil;
import sales.guma.yx.goomasales.utils.RealPathFromUriUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ApplyStoreActivity extends BaseActivity {
    @BindView(R.id.ivPhotoLeft)
    ImageView ivPhotoLeft;
    @BindView(R.id.tvResetLeft)
    TextView tvResetLeft;
    @BindView(R.id.rlPhotoLeft)
    RelativeLayout rlPhotoLeft;
    @BindView(R.id.etStoreName)
    EditText etStoreName;
    @BindView(R.id.tvStoreTitle)
    TextView tvStoreTitle;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.etStoreDesc)
    EditText etStoreDesc;
    /**
     * Set only while validating a submission, to record whether any level row is selected. It is
     * reset to false before each scan, so a result from an earlier tap cannot carry over.
     */
    private boolean isChecked;
    /**
     * Toggled by ivCheck, and submission is blocked while it is false. It starts false, so the
     * rules must be ticked again each time the screen opens.
     */
    private boolean isPrivacyChecked;
    @BindView(R.id.rvLevel)
    RecyclerView rvLevel;
    /**
     * The adapter is given levelList itself, so rows are added or changed in place and followed by
     * notifyDataSetChanged instead of the list being replaced.
     */
    private StoreLevelAdapter levelAdapter;
    private List<StoreLevelBean> levelList;

    /**
     * Four lists share one indexing scheme: oneList[p] is province p, secondList[p][c] is the city
     * label, thirdList[p][c][k] is the county name and countryCodeList[p][c][k] is that county's
     * code. dealData fills them, and showPickerView depends on their shapes staying in step.
     */
    private List<ArearInfo> oneList = new ArrayList<>();
    private ArrayList<ArrayList<String>> secondList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> thirdList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> countryCodeList = new ArrayList<>();
    /**
     * County code of the last complete picker selection, sent as areacode. It stays empty until
     * the user picks an area.
     */
    private String areaCode = "";
    /**
     * String built from the compressed avatar by ImageUtilsXY and sent as the images field. An
     * empty value means no image and blocks submission.
     */
    private String imgs = "";
    /**
     * Holds at most one path: index 0 is the current compressed avatar, and it is handed to the
     * full-size image viewer.
     */
    private ArrayList<String> imgList;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_store);
        ButterKnife.bind(this);

        // The order matters here. init must create the adapter before initListener attaches to it,
        // and getAreaData creates the requestMap that getData then reuses.
        init();
        initListener();
        getAreaData();
        getData();
    }
    private void init() {
        tvTitle.setText("申请店铺");
        tvRight.setText("入驻须知");
        tvRight.setVisibility(View.VISIBLE);
        // Html.fromHtml renders the font tag, so the warning part of the label appears in red.
        tvStoreTitle.setText(Html.fromHtml("店铺名称<font color='#ff003c'>（一旦开通，无法修改）</font>"));
        levelList = new ArrayList<>();
        imgList = new ArrayList<>();
        levelAdapter = new StoreLevelAdapter(R.layout.store_level_item, levelList);
        rvLevel.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the level list scrolls with the enclosing page instead
        // of on its own.
        rvLevel.setNestedScrollingEnabled(false);
        rvLevel.setAdapter(levelAdapter);
    }

    private void initListener() {
        // Gives single-choice selection: a tap on any child view of a row marks that row checked
        // and clears every other row, so at most one StoreLevelBean has isChecked set.
        levelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < levelList.size(); i++) {
                    levelList.get(i).isChecked = position == i;
                    levelAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //获取省市区数据
    private void getAreaData() {
        // Shows the shared progress dialog. Each callback below dismisses it, whether the request
        // succeeds, fails or reaches hideLoadingDialog.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // The region request sends no parameters. This same empty map is later passed by getData.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_PROVINCE_CITY_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ProvinceCityCountry> responseData = ProcessNetData.processProvinceCityData(ApplyStoreActivity.this, resultStr);
                // errcode 0 counts as success. Any other code shows the server message and leaves
                // the picker lists empty, so the picker then has nothing to offer.
                if (responseData.getErrcode() == 0) {
                    dealData(responseData.getDatainfo());
                } else {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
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

    /**
     * For each province it scans every city for a matching parent code, and for each matching city
     * it scans every county for a matching parent code. The lists are appended to and never
     * cleared, so a second call would duplicate every entry.
     */
    private void dealData(ProvinceCityCountry provinceCityCountry) {
        List<ProvinceInfo> provinceInfoList = provinceCityCountry.getProvince();
        List<CityInfo> cityInfoList = provinceCityCountry.getCity();
        List<CountryInfo> countryInfoList = provinceCityCountry.getCounty();
        for (int i = 0; i < provinceInfoList.size(); i++) {
            ProvinceInfo provinceInfo = provinceInfoList.get(i);
            ArearInfo arearInfo = new ArearInfo();
            // The trailing space separates the parts when the picker joins province, city and
            // county into one address string.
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
                    //特殊处理直辖市
                    if ("北京市".equals(cityInfo.CityName) || "天津市".equals(cityInfo.CityName) || "上海市".equals(cityInfo.CityName) || "重庆市".equals(cityInfo.CityName)) {
                        // For the four named cities the city label is an empty string, so the
                        // address reads as province then county without repeating the name. The
                        // Shi entry below still stores the real city name.
                        newCityList.add("");
                    } else {
                        newCityList.add(cityInfo.CityName + " ");
                    }

                    ArearInfo.Shi shi = new ArearInfo.Shi();
                    shi.name = cityInfo.CityName;
                    shi.area = new ArrayList<>();
                    String cityCode = cityInfo.getCityCode();
                    // A county's name and code are added in the same step, so index k in both
                    // lists refers to the same county. A city with no counties gets two empty
                    // lists.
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
                    arearInfo.city.add(shi);
                    newCountryList.add(city_AreaList);
                    newCountryCodeList.add(city_AreaCodeList);

                }
            }
            // All four lists are appended at this one point, which keeps index p aligned across
            // them. A province with no cities gets empty inner lists.
            oneList.add(arearInfo);
            secondList.add(newCityList);
            thirdList.add(newCountryList);
            countryCodeList.add(newCountryCodeList);
        }
    }


    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // Sends requestMap as getAreaData left it, an empty TreeMap. Both calls run from onCreate
        // before any other request replaces the map.
        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<StoreLevelInfoBean> responseData = ProcessNetData.procesStoreLevelInfo(resultStr);
                // Only model is checked here, not errcode. A null model, or an empty list, leaves
                // the level list empty.
                StoreLevelInfoBean levelInfoBean = responseData.model;
                if (levelInfoBean != null) {
                    List<StoreLevelBean> list = levelInfoBean.getList();
                    if (list.size() > 0) {
                        levelList.addAll(list);
                        levelAdapter.notifyDataSetChanged();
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

    /**
     * One handler serves every clickable view bound by ButterKnife, and the view id decides the
     * action.
     */
    @OnClick({R.id.backRl, R.id.tvResetLeft, R.id.rlPhotoLeft, R.id.tvAddress, R.id.tvConfirm, R.id.ivPhotoLeft, R.id.tvRight, R.id.ivCheck, R.id.tvPrivacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvAddress:
                showPickerView();
                break;
            case R.id.rlPhotoLeft:
            case R.id.tvResetLeft:
                showPhotoDilog();
                break;
            case R.id.ivPhotoLeft:
                // Opens the viewer at index 0 of imgList, which holds the avatar path once a photo
                // has been processed.
                UIHelper.goImageActy(this, imgList, 0, "查看大图");
                break;
            case R.id.tvRight:
                Bundle bundle = new Bundle();
                bundle.putString("title", "闲品商城店铺开通须知");
                bundle.putString("url", "https://mp.weixin.qq.com/s/KnkkE109NsuGxy6OI1NQMw");
                UIHelper.goBannerWebActy(this, bundle);
                break;
            case R.id.ivCheck:
                isPrivacyChecked = !isPrivacyChecked;
                ivCheck.setImageResource(isPrivacyChecked ? R.mipmap.check : R.mipmap.check_no);
                break;
            case R.id.tvPrivacy:
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "拍闲品卖家交易规则");
                bundle1.putString("url", "https://mp.weixin.qq.com/s/1cCeReE4QGNSm_GBBeISgw");
                UIHelper.goBannerWebActy(this, bundle1);
                break;
            case R.id.tvConfirm:
                // Validation runs in a fixed order and stops at the first failed check with a
                // toast. The checks are: name present, name at least 5 characters after trimming,
                // description, address, image, rules ticked, then a level. For example, "ab cd"
                // has 5 characters and passes, while "abcd" fails.
                String name = etStoreName.getText().toString().trim();
                if (StringUtils.isNullOrEmpty(name)) {
                    ToastUtil.showToastMessage(getApplicationContext(), "店铺名称不能为空");
                    return;
                }
                // length counts UTF-16 units, so a name of five Chinese characters counts as 5 and
                // passes.
                if (name.length() < 5) {
                    ToastUtil.showToastMessage(getApplicationContext(), "店铺名称不能少于5个字");
                    return;
                }
                String desc = etStoreDesc.getText().toString().trim();
                if (StringUtils.isNullOrEmpty(desc)) {
                    ToastUtil.showToastMessage(getApplicationContext(), "店铺描述不能为空");
                    return;
                }
                // In this code tvAddress is set only by the picker's select callback, which sets
                // areaCode in the same step.
                String address = tvAddress.getText().toString().trim();
                if (StringUtils.isNullOrEmpty(address)) {
                    ToastUtil.showToastMessage(getApplicationContext(), "发货地区不能为空");
                    return;
                }
                if (StringUtils.isNullOrEmpty(imgs)) {
                    ToastUtil.showToastMessage(getApplicationContext(), "头像不能为空");
                    return;
                }
                if (!isPrivacyChecked) {
                    ToastUtil.showToastMessage(this, "请先勾选我已详细阅读并同意《拍闲品卖家交易规则》");
                    return;
                }
                isChecked = false;
                StoreLevelBean levelBean = null;
                // Picks out the checked row. The adapter listener keeps at most one row checked,
                // so levelBean ends up as that row, or null when none is checked.
                for (int i = 0; i < levelList.size(); i++) {
                    StoreLevelBean bean = levelList.get(i);
                    boolean checked = bean.isChecked;
                    if (checked) {
                        isChecked = true;
                        levelBean = bean;
                    }
                }
                if (!isChecked) {
                    ToastUtil.showToastMessage(getApplicationContext(), "请选择店铺等级");
                    return;
                }

                // Nothing is sent until the user confirms. The values read above are passed on as
                // they are, so editing the fields while the dialog is open does not change this
                // submission.
                showConfirmInfoDialog(name, desc, levelBean);
                break;
        }
    }

    private void showConfirmInfoDialog(String name, String desc, StoreLevelBean levelBean) {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.setTvTitle("温馨提示");
        dlg.setTvContent("请核对您填写的各项信息是否正确");
        dlg.setTvCancel("取消");
        dlg.setTvOk("确认");
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                commit(name, desc, levelBean);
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
     * A new picker is built on every tap. The three lists feed its wheels, and the chosen indexes
     * are mapped back through those same lists.
     */
    private void showPickerView() {
        int color = getResources().getColor(R.color.tc333);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Rejects indexes that fall outside the lists. For example, a city with no
                // counties has an empty third-level list, so options3 = 0 is not less than 0, the
                // method returns, and the previous address and areaCode stay.
                if (options1 >= oneList.size() || options2 >= secondList.get(options1).size()
                        || options3 >= thirdList.get(options1).get(options2).size()) {
                    return;
                }
                // Example: options (2,0,3) joins oneList[2].name, secondList[2][0] and
                // thirdList[2][0][3]. For one of the four special cities the middle part is empty.
                String tx = oneList.get(options1).name + secondList.get(options1).get(options2) + thirdList.get(options1).get(options2).get(options3);
                // Reads the code through the same three indexes, so it matches the county shown in
                // tvAddress.
                areaCode = countryCodeList.get(options1).get(options2).get(options3);
                tvAddress.setText(tx);
            }
        }).setTitleText("城市选择")//标题文字
                .setDividerColor(Color.parseColor("#dcdcdc"))//设置分割线的颜色
                .setTextColorCenter(color)//设置选中项的颜色
                .setContentTextSize(16)//设置内容文字大小
                .setTitleSize(16)//设置标题文字大小
                .setTitleColor(color)//设置标题文字颜色
                .setDividerType(WheelView.DividerType.WRAP)//设置分隔线的类型
                .build();
        pvOptions.setPicker(oneList, secondList, thirdList);
        pvOptions.show();
    }

    /**
     * Records which source the photo dialog started, "takePicture" or "openPicture".
     * onActivityResult reads it to choose where the image path comes from, because both launches
     * use the same request code.
     */
    private String type;
    private void showPhotoDilog() {
        // Cleared first so that a dialog closed without a choice leaves no stale source behind.
        type = "";
        View view = LayoutInflater.from(this).inflate(R.layout.common_photo_select, null, false);
        ImageView ivBg = (ImageView) view.findViewById(R.id.common_photo_bg);
        ivBg.setBackgroundColor(getResources().getColor(R.color.transparent));
        TextView tvPic = (TextView) view.findViewById(R.id.photo_camera);
        TextView tvGallery = (TextView) view.findViewById(R.id.photo_album);
        TextView tvCancel = (TextView) view.findViewById(R.id.photo_cancel);
        final CustomDialog dialog = new CustomDialog(this, view);
        dialog.setWidthSacle(1.0f);
        dialog.showAtBottom(true);
        tvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the permission flow starts, because the activity result can arrive
                // only after several dialogs and still needs to know the source.
                type = "takePicture";
                beforeTakePicture();
                dialog.dismiss();
            }
        });

        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "openPicture";
                requestPhotoAlbumPermission();
                dialog.dismiss();
            }
        });
        ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Only the camera permission; beforeTakePicture checks it.
     */
    final String[] permissionArray = new String[]{Manifest.permission.CAMERA};

    /**
     * If the permission is already held, a per-page flag in PermissionsManager decides whether an
     * explanation dialog comes first. Agreeing opens the camera and sets the flag, so later taps
     * go straight to the camera. Both denial callbacks pass the camera request code to
     * PermisssionTextUtil, so the system answer comes back through onRequestPermissionsResult.
     */
    private void beforeTakePicture() {
        PermissionUtils.checkMorePermissions(this, permissionArray, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                if (PermissionsManager.getInstance().getCameraPermissionInPage("ApplyStoreActivity")) {
                    dispatchTakePictureIntent();
                } else {//首次申请权限弹框提示用户
                    PermissionSubHintDialog dialog = new PermissionSubHintDialog(ApplyStoreActivity.this);
                    dialog.setTvHintText("申请获取相机权限");
                    dialog.setTvHint2Text(getResources().getString(R.string.permissionHint22));
                    dialog.show();
                    dialog.setmListener(new PermissionSubHintDialog.PermissionConfirmListener() {
                        @Override
                        public void agreeOpenPermission() {
                            dispatchTakePictureIntent();
                            PermissionsManager.getInstance().modifyCameraPermission("ApplyStoreActivity", true);
                        }
                    });
                }
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint11));
                PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint12));
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(ApplyStoreActivity.this, CAMERA_PERMISSIONS_REQUEST_CODE, permission);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint11));
                PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint12));
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(ApplyStoreActivity.this, CAMERA_PERMISSIONS_REQUEST_CODE, permission);
            }
        });
    }

    //相机权限
    public static final int CAMERA_PERMISSIONS_REQUEST_CODE = 444;
    /**
     * Read and write storage, checked before the gallery is opened.
     */
    final String[] permissionArray2 = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final int STORAGE_PERMISSIONS_REQUEST_CODE = 555;

    /**
     * Gallery counterpart of beforeTakePicture. It has the same structure but uses the storage
     * permissions, the storage request code and the storage hint texts, and it ends in setOpenPic.
     */
    private void requestPhotoAlbumPermission() {
        PermissionUtils.checkMorePermissions(this, permissionArray2, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                if (PermissionsManager.getInstance().getCameraPermissionInPage("ApplyStoreActivity")) {
                    setOpenPic();
                } else {//首次申请权限弹框提示用户
                    PermissionSubHintDialog dialog = new PermissionSubHintDialog(ApplyStoreActivity.this);
                    dialog.setTvHintText("申请获取存储权限");
                    dialog.setTvHint2Text(getResources().getString(R.string.permissionHint32));
                    dialog.show();
                    dialog.setmListener(new PermissionSubHintDialog.PermissionConfirmListener() {
                        @Override
                        public void agreeOpenPermission() {
                            setOpenPic();
                            PermissionsManager.getInstance().modifyStoragePermission("ApplyStoreActivity", true);
                        }
                    });
                }
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint31));
                PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint32));
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(ApplyStoreActivity.this, STORAGE_PERMISSIONS_REQUEST_CODE, permission);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint31));
                PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint32));
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(ApplyStoreActivity.this, STORAGE_PERMISSIONS_REQUEST_CODE, permission);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // getPermissionType reduces the grant results to one value. A value of 0 carries on with
        // capture or gallery and records the grant in PermissionsManager. Any other value shows a
        // dialog naming that permission, pointing the user to the settings screen.
        int type = PermisssionTextUtil.getPermissionType(permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                if (type == 0) {
                    dispatchTakePictureIntent();
                    PermissionsManager.getInstance().addCameraPermissions();
                } else {
                    new PermissionOpenSettingDialog(this, PermisssionTextUtil.getPermissionName(type)).show();
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                if (type == 0) {
                    setOpenPic();
                    PermissionsManager.getInstance().addStoragePermissions();
                } else {
                    new PermissionOpenSettingDialog(this, PermisssionTextUtil.getPermissionName(type)).show();
                }
                break;
        }
    }

    /**
     * Starts the system camera with EXTRA_OUTPUT set to a FileProvider content URI for a new file,
     * so the full-size image is written there. If no camera is found or the file cannot be
     * created, nothing is launched and no message is shown.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        boolean hasCamera = takePictureIntent.resolveActivity(getPackageManager()) != null ||
                getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        if (hasCamera) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority must match the FileProvider declared for the app, or getUriForFile
                // throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(this, "sales.guma.yx.goomasales.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The same request code is used for the gallery launch; onActivityResult does not
                // look at it.
                startActivityForResult(takePictureIntent, CAMERA_PERMISSIONS_REQUEST_CODE);
            }
        }
    }

    private String mCurrentPhotoPath;

    /**
     * The prefix is a "yyyyMMdd_HHmmss" timestamp plus "_". createTempFile adds a unique number
     * and ".jpg", so two captures in the same second still get different files. The directory is
     * app-specific external storage.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Kept for onActivityResult, because a capture using EXTRA_OUTPUT returns no image path in
        // its result intent.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Checks the read permission again right before picking. If it is missing, it requests it with
     * the storage code, and onRequestPermissionsResult calls this method again once it is granted.
     */
    private void setOpenPic() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
            return;
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored, and the previous avatar stays.
        if (resultCode == Activity.RESULT_OK) {
            String url = "";
            // A camera result uses the stored file path. A gallery result turns the returned
            // content URI into a file path through RealPathFromUriUtils.
            if ("takePicture".equals(type)) {
                url = mCurrentPhotoPath;
            } else {
                Uri uri = data.getData();
                url = RealPathFromUriUtils.getRealPathFromUri(this, uri);
            }
            disposeImeiBitmap(url);
        }
    }

    /**
     * Compresses the image into the folder from getPath. onStart shows a progress dialog,
     * onSuccess passes the output path to mImgHandler as what = 1, and onError dismisses the
     * dialog and shows the error message.
     */
    private void disposeImeiBitmap(String filePath) {
        String imgPath = filePath;
        Luban.with(this)
                .load(imgPath)
                .ignoreBy(10)
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        pressDialogFragment = DialogUtil.showProgressDialog(ApplyStoreActivity.this, pressDialogFragment, "图片处理中...");
                    }

                    @Override
                    public void onSuccess(File file) {
                        String imgPath = file.getAbsolutePath();
                        // The path travels in a Bundle inside a Message, so the view updates run
                        // in mImgHandler rather than inside the compression callback.
                        Message message = Message.obtain();
                        Bundle bundle = new Bundle();
                        bundle.putString("imgPath", imgPath);
                        message.setData(bundle);
                        message.what = 1;
                        mImgHandler.sendMessage(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(getApplicationContext(), e.getMessage());
                    }
                }).launch();
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity. It ignores messages once the activity is destroyed, so no view is touched
     * after that point.
     */
    private Handler mImgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isDestroyed()) {
                return;
            }
            DialogUtil.dismissProgressDialog(pressDialogFragment);
            if (msg.what == -1) {
                ToastUtil.showToastMessage(ApplyStoreActivity.this, "图片处理异常");
                return;
            }
            Bundle bundle = msg.getData();
            String imgPath = bundle.getString("imgPath");

            // imgs is the value submission sends. imgPath is used only to show the thumbnail and
            // for the viewer.
            imgs = ImageUtilsXY.readObjectImagesStream(imgPath);
            // Loads the compressed file as a rounded 80dp thumbnail.
            GlideUtils.showRoundCornerImg(ApplyStoreActivity.this, imgPath, ivPhotoLeft, 5, false, DensityUtil.dp2px(80), DensityUtil.dp2px(80), 15);
            ivPhotoLeft.setVisibility(View.VISIBLE);
            tvResetLeft.setVisibility(View.VISIBLE);
            // Replaces slot 0 instead of appending, so imgList keeps a single entry after each
            // retake.
            if (imgList.size() > 0) {
                imgList.set(0, imgPath);
            } else {
                imgList.add(imgPath);
            }
        }
    };

    /**
     * Returns a subfolder of the app-specific pictures directory and creates it on first use, so
     * Luban has a target folder.
     */
    private String getPath() {
        String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/paixianpin";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /**
     * Sends the application fields. The returned applicationid is carried through getBalance and
     * the payment dialogs to pay. A null model ends the chain here with only the progress dialog
     * dismissed.
     */
    private void commit(String name, String desc, StoreLevelBean levelBean) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        // The level goes in as a string because requestMap holds string values.
        requestMap.put("level", String.valueOf(levelBean.getLevel()));
        requestMap.put("shopname", name);
        requestMap.put("areacode", areaCode);
        requestMap.put("images", imgs);
        requestMap.put("remark", desc);
        GoomaHttpApi.httpRequest(this, URLs.ADD_SHOP_APPLICATION, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<StoreLevelBean> responseData = ProcessNetData.procesStoreLevelBean(resultStr);
                StoreLevelBean bean = responseData.model;
                if (bean != null) {
                    String applicationid = bean.getApplicationid();
                    getBalance(applicationid, levelBean);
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
     * Fetches the account balance to choose between paying the margin from the balance and asking
     * the user to recharge.
     */
    private void getBalance(String applicationid, StoreLevelBean levelBean) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_BALANCE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ActivityAccountBean> responseData = ProcessNetData.processActivityAccountInfo(ApplyStoreActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    ActivityAccountBean accountBean = responseData.getDatainfo();
                    if (accountBean != null) {
                        String balance = accountBean.getBlance();
                        // An empty balance counts as 0. A non-numeric string makes
                        // Double.parseDouble throw NumberFormatException inside this callback.
                        double balanceD = 0;
                        if (!StringUtils.isNullOrEmpty(balance)) {
                            balanceD = Double.parseDouble(balance);
                        }
                        // Example: a balance of "1200.5" with a margin of 1000 opens the pay
                        // popup, while "800" opens the recharge prompt. A balance equal to the
                        // margin also pays.
                        if (balanceD >= levelBean.getMargin()) {
                            showPop(balance, levelBean, applicationid);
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
     * Offers to open the recharge screen. Cancelling just closes the dialog and leaves the form as
     * filled in.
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
                UIHelper.goRechargeActy(ApplyStoreActivity.this);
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
     * Full-screen popup showing the level, the current balance and the margin amount. Tapping pay
     * moves on to a second confirmation instead of paying at once.
     */
    private void showPop(String balance, StoreLevelBean levelBean, String applicationid) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_pay, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View ivBg = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.ivClose);
        TextView tvPay = (TextView) contentView.findViewById(R.id.tvPay);
        TextView tvPayType = (TextView) contentView.findViewById(R.id.tvPayType);
        TextView tvOrderType = (TextView) contentView.findViewById(R.id.tvOrderType);
        TextView tvMoney = (TextView) contentView.findViewById(R.id.tvMoney);

        tvOrderType.setText("开通店铺 (" + levelBean.getLevelstr() + "级)");
        tvPayType.setText("我的余额 (¥" + balance + ")");
        tvMoney.setText(String.valueOf(levelBean.getMargin()));
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showConfirmDialog(levelBean, applicationid);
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
        // A transparent background drawable, together with outside-touchable and focusable, lets
        // taps outside the popup and the back key dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // tvConfirm serves only as the anchor that supplies the window; the popup is placed at the
        // bottom of that window.
        popupWindow.showAtLocation(tvConfirm, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Last confirmation, naming the level, before the payment request is sent.
     */
    private void showConfirmDialog(StoreLevelBean levelBean, String applicationid) {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.setTvTitle("温馨提示");
        dlg.setTvContent("请再次确认是否要开通" + levelBean.getLevelstr() + "级店铺");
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
     * Pays the margin for applicationid. On success the common response handler runs, then the
     * audit status screen opens and this activity finishes, whatever that handler reports. On
     * failure a toast is shown and the screen stays open.
     */
    private void pay(String applicationid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("applicationid", applicationid);
        GoomaHttpApi.httpRequest(this, URLs.PAY_SHOP_MARGIN, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ProcessNetData.disposeCommonResponseData(ApplyStoreActivity.this, resultStr);
                UIHelper.goStoreAuditStatusActy(ApplyStoreActivity.this, 2, "");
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
