/*
 * Runs the seller's "confirm shipment" screen for one sale order. The user picks a shipping
 * region, one of the platform's receiving addresses and a delivery mode, then submits. onCreate
 * builds three fixed delivery-mode rows and reads the order from the intent. It loads the region
 * list and, if a region was saved earlier, fetches receiving addresses and express companies at
 * once; it also loads the return address and builds the pickup-time wheel. Choices live in shared
 * fields (province, city, mailtype, onclikSelectOption, addressCode, addressid, pickUpTime). The
 * tvPost click checks them in order, shows a confirmation dialog, then deliver posts the order, a
 * tracking request follows and the success screen opens.
 */
package sales.guma.yx.goomasales.ui.publish;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ArearInfo;
import sales.guma.yx.goomasales.bean.CityInfo;
import sales.guma.yx.goomasales.bean.DelieveryModeBean;
import sales.guma.yx.goomasales.bean.DirectShipperAddress;
import sales.guma.yx.goomasales.bean.ProvinceCityCountry;
import sales.guma.yx.goomasales.bean.ProvinceInfo;
import sales.guma.yx.goomasales.bean.SaleOrderDetail;
import sales.guma.yx.goomasales.bean.UserAddressInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.MipcaActivity;
import sales.guma.yx.goomasales.ui.publish.adapter.DelieveryModeAdapter;
import sales.guma.yx.goomasales.ui.publish.adapter.DirectSelectOptionAdapter;
import sales.guma.yx.goomasales.ui.publish.adapter.DirectShipperAddrAdapter;
import sales.guma.yx.goomasales.utils.DateUtils;
import sales.guma.yx.goomasales.utils.MobileBaseInfo;
import sales.guma.yx.goomasales.utils.PermissionUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class PublishShipperProcessActy2 extends BaseActivity {
    /**
     * Request code for the address-list screen; onActivityResult uses it to refresh the pickup
     * address shown for door pickup.
     */
    public static final int MODIFY_ADDRESS_CODE = 0x01;
    public static final int SCANNIN_GREQUEST_CODE = 2;//扫一扫
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.ivArrow3)
    ImageView ivArrow3;
    @BindView(R.id.etExpressNumber)
    EditText etExpressNumber;
    @BindView(R.id.mailRv)
    RecyclerView mailRv;
    @BindView(R.id.tvExpressCompany)
    TextView tvExpressCompany;
    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.receiveAddrRv)
    RecyclerView receiveAddrRv;
    @BindView(R.id.tvOrderType)
    TextView tvOrderType;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.tvPost)
    TextView tvPost;
    @BindView(R.id.tvPickTime)
    TextView tvPickTime;
    @BindView(R.id.tvPickUpInfo)
    TextView tvPickUpInfo;
    @BindView(R.id.tvAddressInfo)
    TextView tvAddressInfo;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.llProvice)
    LinearLayout llProvice;
    @BindView(R.id.llPickUp)
    LinearLayout llPickUp;
    @BindView(R.id.llDetail)
    LinearLayout llDetail;
    @BindView(R.id.llExpressCompany)
    LinearLayout llExpressCompany;
    @BindView(R.id.logisticHintLayout)
    LinearLayout logisticHintLayout;
    @BindView(R.id.logisticLayout)
    LinearLayout logisticLayout;
    @BindView(R.id.receiveAddrLayout)
    LinearLayout receiveAddrLayout;
    @BindView(R.id.returnAddrLayout)
    LinearLayout returnAddrLayout;
    @BindView(R.id.pickTimeLayout)
    LinearLayout pickTimeLayout;
    @BindView(R.id.delieveryHintLayout)
    LinearLayout delieveryHintLayout;
    @BindView(R.id.llBottomDesc)
    LinearLayout llBottomDesc;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tvReceiveAddrHint)
    TextView tvReceiveAddrHint;
    @BindView(R.id.tvPickUpAddressInfo)
    TextView tvPickUpAddressInfo;
    @BindView(R.id.tvReceiveInfo)
    TextView tvReceiveInfo;
    @BindView(R.id.tvAddressHint)
    TextView tvAddressHint;
    @BindView(R.id.tvAddressCopy)
    TextView tvAddressCopy;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    /**
     * oneList, secondList and realCityList are filled together by dealData, so index i in each
     * refers to the same province.
     */
    private List<ArearInfo> oneList = new ArrayList<>(); //一级列表（省列表）
    private ArrayList<ArrayList<String>> secondList = new ArrayList<>(); //二级列表（城市列表）
    /**
     * Unlike secondList, this keeps the real names of the four directly governed cities; the
     * picker callback reads city names from here so the chosen name is never the blank shown on
     * screen.
     */
    private ArrayList<ArrayList<String>> realCityList = new ArrayList<>();//真实的二级列表（原始的城市列表）
    private String province = "";//省名
    private String city = "";//城市名
    private List<DirectShipperAddress.AddressBean> addressBeanList = new ArrayList<DirectShipperAddress.AddressBean>();
    private List<DirectShipperAddress.ExpresslistBean> selectDatas = new ArrayList<DirectShipperAddress.ExpresslistBean>();
    /**
     * Each entry is matched with contains against the chosen province name, so a trailing space or
     * longer form still matches; a match switches the pickup wheel to the later closing hour.
     */
    private String[] provinceArray = {"广东省", "广西", "贵州省", "福建省"};
    private DirectSelectOptionAdapter selectOptionAdapter = null;
    private PopupWindow pWindow = null;
    /**
     * Holds exactly three rows built in initView; at most one is checked at a time, and its type
     * is copied into mailtype.
     */
    private List<DelieveryModeBean> mDelieveryModeList = new ArrayList<>();
    /**
     * The three time lists run in parallel: entry i of oneTimeList is a date label,
     * secondTimeList.get(i) holds its hours and thirdTimeList.get(i).get(j) the minutes for hour
     * j.
     */
    private List<String> oneTimeList = new ArrayList<>();
    private ArrayList<ArrayList<String>> secondTimeList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> thirdTimeList = new ArrayList<>();
    /**
     * Records which closing hour the current time wheel was built with; the address callback
     * compares it with isPostShenzhen and rebuilds the wheel only when they differ.
     */
    private boolean isFromShenzhen = false;
    private DelieveryModeAdapter mDelieveryModeAdapter;
    private String orderId;
    private SaleOrderDetail.OrdersBean bean;
    private String fromClassName;
    private String pickUpTime;
    private String mailId;
    /**
     * Stays 0 until a delivery-mode row is tapped; then 2 for door pickup, 1 for self-mailing or
     * 10 for hand delivery, and tvPost refuses to go on while it is 0.
     */
    private int mailtype;
    /**
     * Set as a side effect of isAddressChecked to the code of the checked receiving address;
     * deliver and the confirmation dialog both read it.
     */
    private String addressCode;
    /**
     * Id of the user's door-pickup address; deliver sends it only for mailtype 2 and sends "0"
     * otherwise.
     */
    private String addressid = "";
    /**
     * The express company picked from the popup; required for self-mailing, and its id becomes
     * mailId.
     */
    private DirectShipperAddress.ExpresslistBean onclikSelectOption;
    private boolean isOpen;
    /**
     * Pixel height of the first two receiving-address rows, measured after layout; the collapsed
     * list is set to this height.
     */
    private int minHeight;
    private DirectShipperAddrAdapter mReceiveAdapter;
    private boolean isPostShenzhen;
    private boolean isFirst = true;//仅第一次加载时记录默认地址id
    private String isSignContractValue;//是否签过电子合同
    private String isUserCertified;//是否实名认证
    private ProvinceCityCountry provinceCityCountry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_shipper_process);
        ButterKnife.bind(this);
        // initView has to run first: it creates the adapters that initData's address request fills
        // in its callback.
        initView();
        initData();
        getReturnAddress();
        // Built last with isFromShenzhen still false, so the first wheel uses the earlier closing
        // hour until an address response switches it.
        initWhellData(System.currentTimeMillis());

    }

    private void initData() {
        isSignContractValue = globalContext.getProperty("isContract");
        isUserCertified = globalContext.getProperty("isReviewedSign");
        Intent intent = getIntent();
        if (intent != null) {
            bean = (SaleOrderDetail.OrdersBean) intent.getSerializableExtra("bean");
            fromClassName = intent.getStringExtra("fromClassName");
        }
        // Without an order the rest is skipped: no order number, no region list and no address
        // request.
        if (bean == null) return;
        orderId = bean.getOrderid();

        // The bottom description is shown only for the order type string "批" when getIsxianyu is
        // not 1.
        if ("批".equals(bean.getYpestr()) && 1 != bean.getIsxianyu()) {
            llBottomDesc.setVisibility(View.VISIBLE);
        } else {
            llBottomDesc.setVisibility(View.GONE);
        }
        tvOrderType.setText(bean.getYpestr());
        tvOrderId.setText(orderId);
        getAreaData();
        // Province and city saved by an earlier pick in showPickerView are restored here, so a
        // returning user sees addresses without choosing a region again.
        province = globalContext.getProperty("province");
        city = globalContext.getProperty("city");
        if (StringUtils.isNullOrEmpty(city)) {
            city = "";
        }
        // Addresses are fetched as soon as either value is non-empty; only when both are empty
        // does the screen show the prompt and wait for the picker.
        if (StringUtils.isNullOrEmpty(province) && StringUtils.isNullOrEmpty(city)) {
            tvProvince.setText("请选择你的发货地区");
            tvProvince.setTextColor(getResources().getColor(R.color.tc999));
        } else {
            tvProvince.setText(province + city);
            tvProvince.setTextColor(getResources().getColor(R.color.tc333));
            getReceiveInfoAndExpressList();//获取收件地址和物流列表
        }
    }


    private void initView() {
        tvTitle.setText("确认发货");
        receiveAddrRv.setVisibility(View.GONE);
        tvReceiveAddrHint.setVisibility(View.VISIBLE);
        //初始物流方式布局
        logisticLayout.setVisibility(View.GONE);
        // Row order sets the adapter position: position 0 is type 2, position 1 is type 1 and
        // position 2 is type 10, and the click listener reads the type from the tapped row.
        for (int i = 0; i < 3; i++) {
            DelieveryModeBean delieveryModeBean = new DelieveryModeBean();
            delieveryModeBean.setChecked(false);
            if (i == 0) {
                delieveryModeBean.setType(2);
                delieveryModeBean.setTypeName("顺丰上门");
                delieveryModeBean.setTypeHint("线上预约顺丰上门取件，邮费自付");
            } else if (i == 1) {
                delieveryModeBean.setType(1);
                delieveryModeBean.setTypeName("自行邮寄");
                delieveryModeBean.setTypeHint("线下自行寄件，填写物流信息，邮费自付");
            } else {
                delieveryModeBean.setType(10);
                delieveryModeBean.setTypeName("送货上门");
                delieveryModeBean.setTypeHint("线下自行将物品送至平台收货地址");
            }
            mDelieveryModeList.add(delieveryModeBean);
        }
        mailRv.setLayoutManager(new LinearLayoutManager(this));
        mailRv.setNestedScrollingEnabled(false);
        mDelieveryModeAdapter = new DelieveryModeAdapter(R.layout.item_choose_delievery_mode, mDelieveryModeList);
        mailRv.setAdapter(mDelieveryModeAdapter);
        //初始收货地址
        receiveAddrRv.setLayoutManager(new LinearLayoutManager(this));
        receiveAddrRv.setNestedScrollingEnabled(false);
        mReceiveAdapter = new DirectShipperAddrAdapter(R.layout.item_direct_shipper_address, addressBeanList);
        receiveAddrRv.setAdapter(mReceiveAdapter);
        mReceiveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivCheckAddr1:
                        // Checking one row unchecks all the others, so isAddressChecked and the
                        // copy action each find at most one checked address.
                        for (int i = 0; i < addressBeanList.size(); i++) {
                            DirectShipperAddress.AddressBean bean = addressBeanList.get(i);
                            if (i == position) {
                                bean.setChecked(true);
                            } else {
                                bean.setChecked(false);
                            }
                        }
                        // The listener reads the field addressBeanList, which
                        // getReceiveInfoAndExpressList replaces and also hands to the adapter, so
                        // positions here match what is on screen.
                        mReceiveAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        mDelieveryModeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.llContent:
                        for (int i = 0; i < mDelieveryModeList.size(); i++) {
                            DelieveryModeBean bean = mDelieveryModeList.get(i);
                            if (i == position) {
                                // mailtype is taken only from the tapped row, so it always equals
                                // the type of the one checked row.
                                mailtype = bean.getType();
                                bean.setChecked(true);
                            } else {
                                bean.setChecked(false);
                            }
                        }
                        mDelieveryModeAdapter.notifyDataSetChanged();
                        //选自行邮寄时，显示物流方式
                        logisticLayout.setVisibility(mailtype == 1 ? View.VISIBLE : View.GONE);
                        llPickUp.setVisibility(mailtype == 2 ? View.VISIBLE : View.GONE);
                        if (2 == mailtype) {
                            // Each time door pickup is chosen the default pickup address is
                            // requested again, but getPickupAddress keeps any pickup text already
                            // on screen.
                            getPickupAddress();

                        }
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tvPost, R.id.llProvice, R.id.pickTimeLayout, R.id.llDetail, R.id.ivScan, R.id.tvExpressCompany, R.id.tvAddressCopy, R.id.ivModify, R.id.backRl})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivModify:
                // The address list opens only when the stored flags read "10" (certified) and "1"
                // (contract signed); otherwise the contract dialog from the base activity is shown
                // instead.
                if ("10".equals(isUserCertified) && "1".equals(isSignContractValue)) {
                    UIHelper.goMyAddressListActy(this, addressid, MODIFY_ADDRESS_CODE);
                } else {
                    showSignContractDialog();
                }
                break;
            case R.id.backRl:
                finish();
                break;
            case R.id.llProvice: //省份
                showPickerView();
                break;
            case R.id.pickTimeLayout: //时间
                showTimePickerView();
                break;
            case R.id.llDetail:
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Toggles between the two-row height stored in minHeight and full content height;
                // the label and arrow change with it so the next tap reverses the state.
                if (isOpen) {
                    layoutParams.height = minHeight;
                    tvDetail.setText("更多收货地址");
                    ivArrow.setImageResource(R.mipmap.arrow_down);
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tvDetail.setText("点击收起");
                    ivArrow.setImageResource(R.mipmap.arrow_up);
                }
                receiveAddrRv.setLayoutParams(layoutParams);
                isOpen = !isOpen;
                break;
            case R.id.ivScan: //扫一扫
                // With camera permission the scanner opens for a result; when permission was
                // refused, either way, camera and storage permissions are requested again with
                // request code 444.
                PermissionUtils.checkPermission(this, Manifest.permission.CAMERA, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        Intent intent = new Intent(PublishShipperProcessActy2.this, MipcaActivity.class);
                        startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        ActivityCompat.requestPermissions(PublishShipperProcessActy2.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 444);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        ActivityCompat.requestPermissions(PublishShipperProcessActy2.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 444);
                    }
                });
                break;
            case R.id.tvExpressCompany:
                //选择物流公司
                initPopupWindow();
                // A new popup is built on every tap, so its list always shows the current
                // selectDatas from the latest address response.
                pWindow.showAsDropDown(llExpressCompany);
                break;
            case R.id.tvAddressCopy:
                //复制地址
                if (receiveAddrRv.getVisibility() == View.GONE) {
                    ToastUtil.showToastMessage(this, "请选择发货地区");
                    return;
                }
                // The list is hidden until an address response arrives, so the visibility check
                // above stops a copy before any address exists; the loop keeps the first checked
                // address.
                DirectShipperAddress.AddressBean bean = null;
                boolean isChecked = false;
                for (int i = 0; i < addressBeanList.size(); i++) {
                    bean = addressBeanList.get(i);
                    if (bean.isChecked()) {
                        isChecked = true;
                        break;
                    }
                }
                if (isChecked) {
                    ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Copied text is name, two spaces, phone, a line break, then the address; the
                    // dialog reads it back from the clipboard and shows the user what was stored.
                    ClipData clipData = ClipData.newPlainText("text", bean.getName() + "  " + bean.getPhone() + "\n" + bean.getAddress());
                    myClipboard.setPrimaryClip(clipData);
                    //获取剪贴板的剪贴数据集
                    ClipData clipboardPrimaryClip = myClipboard.getPrimaryClip();
                    //获取数据集中的第一条数据
                    ClipData.Item item = clipboardPrimaryClip.getItemAt(0);
                    //获取第一条数据中的内容
                    String s = item.getText().toString();
                    showCommonMsgDialog("复制的内容： " + s);
                } else {
                    ToastUtil.showToastMessage(this, "请选择平台收货地址");
                }
                break;
            case R.id.tvPost: //确认发货
                // Validation runs in a fixed order (region, delivery mode, receiving address, then
                // mode-specific fields), and the first failure shows its toast and stops the
                // submit.
                if (StringUtils.isNullOrEmpty(province)) {
                    ToastUtil.showToastMessage(this, "请选择发货地区");
                    return;
                }
                // Outside the four directly governed cities a city is required; for those four the
                // blank second-level entry is allowed, because the next step fills the city in.
                if (!"北京市".equals(province.trim()) && !"天津市".equals(province.trim()) && !"上海市".equals(province.trim()) && !"重庆市".equals(province.trim())) {
                    if (StringUtils.isNullOrEmpty(city)) {
                        ToastUtil.showToastMessage(this, "请选择发货地区");
                        return;
                    }
                }
                // For example, picking Shanghai leaves province as "上海市 " with a trailing space;
                // trim matches it and city becomes that same string, so the request carries the
                // city name twice.
                if ("北京市".equals(province.trim()) || "天津市".equals(province.trim()) || "上海市".equals(province.trim()) || "重庆市".equals(province.trim())) {
                    city = province;
                }
                if (mailtype == 0) {
                    ToastUtil.showToastMessage(this, "请选择配送方式");
                    return;
                }
                // Besides checking for a selection, this call stores the checked address's code in
                // addressCode, which the dialog and deliver read later.
                boolean addrChecked = isAddressChecked();
                if (!addrChecked) {
                    ToastUtil.showToastMessage(this, "请选择平台收货地址");
                    return;
                }
                String mailNo = "";
                if (mailtype == 10) {//送货上门
                    // mailId follows the mode: "1000" for hand delivery, "1" for door pickup, or
                    // the picked express company's id for self-mailing.
                    mailId = "1000";
                } else if (mailtype == 2) { //顺丰上门
                    // The wheel text looks like "<date label> 14:30"; appending ":00" gives a
                    // seconds field, as in "<date label> 14:30:00".
                    pickUpTime = tvPickTime.getText().toString() + ":00";
                    mailId = "1";
                } else { //自行邮寄
                    if (onclikSelectOption == null) {
                        ToastUtil.showToastMessage(this, "请选择物流公司");
                        return;
                    } else {
                        mailId = String.valueOf(onclikSelectOption.getId());
                    }
                    // A tracking number must have at least 10 characters and must not start with
                    // "http", which rules out a scanned link.
                    mailNo = etExpressNumber.getText().toString();
                    if (StringUtils.isNullOrEmpty(mailNo) || mailNo.length() < 10) {
                        ToastUtil.showToastMessage(this, "请输入正确的物流单号");
                        return;
                    }
                    if (mailNo.startsWith("http")) {//扫描到的是链接
                        ToastUtil.showToastMessage(this, "物流单号不合法，请重新操作！");
                        return;
                    }

                }
                // Nothing is sent yet; the request goes out only when the user confirms in this
                // dialog.
                showConfirmShipDialog(mailNo, addressCode);
                break;
        }
    }

    private void getAreaData() {
        // The region list is loaded with an empty request map; on success dealData turns it into
        // the picker lists, and on an error code only a toast is shown.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_PROVINCE_CITY_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ProvinceCityCountry> responseData = ProcessNetData.processProvinceCityData(PublishShipperProcessActy2.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    provinceCityCountry = responseData.getDatainfo();
                    dealData();
                } else {
                    ToastUtil.showToastMessage(PublishShipperProcessActy2.this, responseData.getErrmsg());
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
     * Each province is matched with its cities by comparing every city's parent code with the
     * province code, so the work grows as provinces times cities; a province with no match gets
     * empty lists.
     */
    private void dealData() {
        List<ProvinceInfo> provinceInfoList = provinceCityCountry.getProvince();
        List<CityInfo> cityInfoList = provinceCityCountry.getCity();
        for (int i = 0; i < provinceInfoList.size(); i++) {
            ProvinceInfo provinceInfo = provinceInfoList.get(i);
            ArearInfo arearInfo = new ArearInfo();
            // Names get a trailing space, so later uses of province and city either trim them or
            // match with contains.
            arearInfo.name = provinceInfo.ProvinceName + " ";
            arearInfo.city = new ArrayList<>();
            String provinceCode = provinceInfo.getProvinceCode();
            ArrayList<String> subList = new ArrayList<>();
            ArrayList<String> realsubList = new ArrayList<>();
            for (int j = 0; j < cityInfoList.size(); j++) {
                CityInfo cityInfo = cityInfoList.get(j);
                String cityProvinceCode = cityInfo.getCityParentCode();
                if (cityProvinceCode.equals(provinceCode)) {
                    // realsubList always gets the real name, while subList, the one shown on
                    // screen, gets an empty string for the four directly governed cities so their
                    // second column looks blank.
                    realsubList.add(cityInfo.CityName + " ");
                    //四个直辖市的二级列表显示为空
                    if ("北京市".equals(cityInfo.CityName) || "天津市".equals(cityInfo.CityName) || "上海市".equals(cityInfo.CityName) || "重庆市".equals(cityInfo.CityName)) {
                        subList.add("");
                    } else {
                        subList.add(cityInfo.CityName + " ");
                    }
                }
            }
            oneList.add(arearInfo);
            secondList.add(subList);
            realCityList.add(realsubList);
        }
    }

    private void showPickerView() {
        int bgColor = Color.parseColor("#333333");
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (oneList.isEmpty()) {
                    return;
                }
                // The options are wheel positions, so options1 indexes oneList and realCityList
                // together, and options2 indexes the cities inside that province.
                province = oneList.get(options1).name;
                city = realCityList.get(options1).get(options2);
                tvProvince.setText(province + city);
                tvProvince.setTextColor(getResources().getColor(R.color.tc333));
                // Storing the choice lets initData restore it the next time this screen opens.
                globalContext.setProperty("province", province);
                globalContext.setProperty("city", city);
                getReceiveInfoAndExpressList();
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.parseColor("#dcdcdc"))
                .setTextColorCenter(bgColor) //设置选中项文字颜色
                .setContentTextSize(16)
                .setTitleSize(16)
                .setTitleColor(bgColor)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        pvOptions.setPicker(oneList, secondList);//二级选择器
        pvOptions.show();
    }

    private void getReceiveInfoAndExpressList() {
        // The request sends the trimmed province, the trimmed city only when non-empty, and the
        // order id; it returns both the receiving addresses and the express companies for
        // self-mailing.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("province", province.trim());
        if (!StringUtils.isNullOrEmpty(city)) {
            requestMap.put("city", city.trim());
        }
        requestMap.put("orderid", orderId);
        GoomaHttpApi.httpRequest(this, URLs.GET_DIRECT_SHIPPER_ADDRESS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<DirectShipperAddress> responseData = ProcessNetData.processDirectShipperAddress(PublishShipperProcessActy2.this, resultStr);
                // With a non-zero error code nothing changes after the progress dialog closes: the
                // list stays hidden and the prompt stays shown.
                if (responseData.getErrcode() == 0) {
                    receiveAddrRv.setVisibility(View.VISIBLE);
                    tvReceiveAddrHint.setVisibility(View.GONE);
                    DirectShipperAddress directShipperAddress = responseData.getDatainfo();
                    // selectDatas is replaced outright, so the next express popup lists only the
                    // companies for the new region.
                    selectDatas = directShipperAddress.getExpresslist();
                    addressBeanList = directShipperAddress.getAddresslist();
                    if (addressBeanList == null) {
                        addressBeanList = new ArrayList<DirectShipperAddress.AddressBean>();
                    }
                    // Default layout: no expand row and a divider; only lists with more than two
                    // addresses get the expand row instead.
                    llDetail.setVisibility(View.GONE);
                    line.setVisibility(View.VISIBLE);
                    if (addressBeanList != null) {
                        int size = addressBeanList.size();
                        // A single address is checked automatically, so the user can submit
                        // without tapping it; with two or more, nothing is checked until the user
                        // taps one.
                        if (size == 1) {//仅有一个收货地址
                            DirectShipperAddress.AddressBean addressBean = addressBeanList.get(0);
                            addressBean.setChecked(true);
                            isPostShenzhen = false;
                            // The closing hour is chosen from the region only when exactly one
                            // receiving address comes back; with several addresses isPostShenzhen
                            // and the wheel keep their earlier values.
                            for (int i = 0; i < provinceArray.length; i++) {
                                if (province.contains(provinceArray[i])) {//发货地区为广东、广西、贵州、福建
                                    isPostShenzhen = true;
                                    break;
                                }
                            }
                            // The three lists are cleared before the rebuild because initWhellData
                            // only appends to them.
                            if (isFromShenzhen != isPostShenzhen) {
                                isFromShenzhen = isPostShenzhen;
                                oneTimeList.clear();
                                secondTimeList.clear();
                                thirdTimeList.clear();
                                initWhellData(System.currentTimeMillis());
                            }
                            mReceiveAdapter.setOneArrdess(true);
                        } else {
                            mReceiveAdapter.setOneArrdess(false);
                            if (size > 2) {
                                llDetail.setVisibility(View.VISIBLE);
                                line.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Handing over the new list keeps the adapter and the click listener on the
                    // same object; the expand state is reset to collapsed to match.
                    mReceiveAdapter.setNewData(addressBeanList);
                    isOpen = false;
                    tvDetail.setText("更多收货地址");
                    ivArrow.setImageResource(R.mipmap.arrow_down);

                    // Row heights exist only after layout, so the measurement is posted to run
                    // once the list has been drawn.
                    receiveAddrRv.post(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // For example, three addresses with rows of 200 and 180 pixels give
                            // minHeight 380, so two rows show; with two or fewer the list keeps
                            // content height.
                            if (addressBeanList.size() > 2) {
                                minHeight = 0;
                                for (int i = 0; i < 2; i++) {
                                    View itemView = receiveAddrRv.getChildAt(i);
                                    if (itemView != null) {
                                        minHeight += itemView.getHeight();
                                    }
                                }
                                layoutParams.height = minHeight;
                            }
                            receiveAddrRv.setLayoutParams(layoutParams);
                        }
                    });
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A failed address request shows the message, and confirming the dialog closes the
                // whole screen.
                getReceiveAddrsFailedDialog(msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    public void getReceiveAddrsFailedDialog(String msg) {
        showCommonMsgDialog(new DialogClickSureListener() {
            @Override
            public void sureDialogConfired() {
               finish();
            }
        }, msg);
    }

    private void initPopupWindow() {
        // The popup fills the screen, and tapping the background view inside it also closes it.
        View v = LayoutInflater.from(this).inflate(R.layout.select_lv_item, null);
        //创建PopupWindow实例，宽高均为MATCH_PARENT
        pWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //popWindow背景颜色
        pWindow.setBackgroundDrawable(new ColorDrawable(0));
        //获取焦点
        pWindow.setFocusable(true);
        // 设置允许在外点击消失
        pWindow.setOutsideTouchable(true);
        ListView lvExpressOption = (ListView) v.findViewById(R.id.lv_select);
        View viewBg = v.findViewById(R.id.viewBg);
        lvExpressOption.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // arg2 is the tapped position in selectDatas, the same list the adapter below is
                // given.
                onclikSelectOption = selectDatas.get(arg2);
                if (onclikSelectOption == null) {
                    tvExpressCompany.setText("");
                } else {
                    tvExpressCompany.setText(onclikSelectOption.getName());
                }
                if (pWindow != null && pWindow.isShowing()) {
                    pWindow.dismiss();
                }
            }
        });
        viewBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pWindow != null && pWindow.isShowing()) {
                    pWindow.dismiss();
                }
            }
        });
        selectOptionAdapter = new DirectSelectOptionAdapter(this, selectDatas);
        lvExpressOption.setAdapter(selectOptionAdapter);
    }

    /**
     * Returns true at the first checked address and stores its code in addressCode; when none is
     * checked, addressCode keeps whatever value it had before.
     */
    private boolean isAddressChecked() {
        boolean ischecked = false;
        for (int i = 0; i < addressBeanList.size(); i++) {
            DirectShipperAddress.AddressBean bean = addressBeanList.get(i);
            if (bean.isChecked()) {
                ischecked = true;
                addressCode = bean.getCode();
                break;
            }
        }
        return ischecked;
    }

    //展示日期和时间的选择控件
    private void showTimePickerView() {
        int bgColor = Color.parseColor("#333333");
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three indexes come from the wheel and address the parallel time lists built
                // by initWhellData; an hour with no minute entries is refused with a toast.
                List<String> minuteList = thirdTimeList.get(options1).get(options2);
                if (minuteList != null && minuteList.size() > 0) {
                    String time = oneTimeList.get(options1) + " " + secondTimeList.get(options1).get(options2) + ":" + thirdTimeList.get(options1).get(options2).get(options3);
                    tvPickTime.setText(time);
                } else {
                    ToastUtil.showToastMessage(PublishShipperProcessActy2.this, "请选择正确的时间");
                }
            }
        })
                .setTitleText("时间选择")
                .setDividerColor(Color.parseColor("#dcdcdc"))
                .setTextColorCenter(bgColor) //设置选中项文字颜色
                .setContentTextSize(16)
                .setTitleSize(16)
                .setTitleColor(bgColor)
                .setLineSpacingMultiplier(2f)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        pvOptions.setPicker(oneTimeList, secondTimeList, thirdTimeList);//三级选择器
        pvOptions.show();
    }

    //初始化时间选择器的数据
    private void initWhellData(long time) {
        // Fills the time lists with up to three days: today only if the current hour is at or
        // before the closing hour, then the next two days in full. A later closing hour is used
        // when isFromShenzhen is set.
        Date date = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        long perid = 0;
        time = time + perid;
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        int endHour;
        // endHour is the last hour with both half-hour slots; one more hour is appended after the
        // loop: 21 with "00" and "30" when isFromShenzhen is set, or 20 with only "00" otherwise.
        if (isFromShenzhen) {
            endHour = 20;
        } else {
            endHour = 19;
        }
        int appointPickDays = 3;
        for (int i = 0; i < appointPickDays; i++) {
            ArrayList<String> subList = new ArrayList<>();
            ArrayList<ArrayList<String>> subList2 = new ArrayList<>();
            // Days 1 and 2 offer every hour from 9 to endHour with "00" and "30". For example,
            // with endHour 19 that is 9 through 19, plus 20 with "00" only.
            if (i != 0) {
                oneTimeList.add(DateUtils.getFetureDate(day, i));
                for (int j = 9; j <= endHour; j++) {
                    subList.add(String.valueOf(j));
                    ArrayList<String> subList3 = new ArrayList<>();
                    subList3.add("00");
                    subList3.add("30");
                    subList2.add(subList3);
                }
                ArrayList<String> subList3 = new ArrayList<>();
                if (isFromShenzhen) {
                    subList.add("21");
                    subList3.add("00");
                    subList3.add("30");
                } else {
                    subList.add("20");
                    subList3.add("00");
                }
                subList2.add(subList3);
                secondTimeList.add(subList);
                thirdTimeList.add(subList2);
            } else {//当天
                int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
                // Taken before the hour is raised to 9, so an hour before 9 offers its full slots
                // while 9 itself, reached after 9:00, follows the current-minute rule.
                boolean fullStartHour = hour < 9;
                // Before 09:00 the first selectable hour is moved to 9 and offers both "00" and
                // "30".
                if (hour >= 0 && hour <= 9) {//设置能选的当天起始时间
                    hour = 9;
                }
                // After closing time, for example 19:40 with endHour 19, today is left out and
                // index 0 of every list is tomorrow.
                if (hour >= 9 && hour <= endHour) {//当时间比较合适时加上当天只能选当前时间以后时间的条件
                    for (int j = hour; j <= endHour; j++) {
                        ArrayList<String> subList3 = new ArrayList<>();
                        if (j == hour && !fullStartHour) {
                            int minute = mCalendar.get(Calendar.MINUTE);
                            // For the current hour only "30" can remain: at 14:10 hour 14 gets
                            // just "30", while at 14:00 or 14:45 hour 14 is skipped and the list
                            // starts at 15 with both slots.
                            if (minute > 0 && minute <= 30) {
                                subList.add(String.valueOf(j));
                                subList3.add("30");
                            } else {
                                continue;
                            }
                        } else {
                            subList3.add("00");
                            subList3.add("30");
                            subList.add(String.valueOf(j));
                        }
                        subList2.add(subList3);
                    }
                    // The extra final hour is appended to today as well, even when the loop added
                    // nothing, for example at 19:45 with endHour 19.
                    ArrayList<String> subList3 = new ArrayList<>();
                    if (isFromShenzhen) {
                        subList.add("21"); //深圳发货增加晚上9点的接单时间段
                        subList3.add("00");
                        subList3.add("30");
                    } else {
                        subList.add("20"); //增加其它地区发货晚上8点时接单时间段
                        subList3.add("00");
                    }
                    subList2.add(subList3);
                    secondTimeList.add(subList);
                    thirdTimeList.add(subList2);
                    // The date label is added after the hour and minute lists, so all three lists
                    // grow only together and keep the same indexes.
                    oneTimeList.add(DateUtils.getFetureDate(day, i));
                }
            }
        }
        // The earliest slot becomes the default text; for example at 14:10 with endHour 19 it is
        // today's label followed by " 14:30".
        if (oneTimeList.size() > 0 && secondTimeList.size() > 0 && thirdTimeList.size() > 0) {
            String curentTime = oneTimeList.get(0) + " " + secondTimeList.get(0).get(0) + ":" + thirdTimeList.get(0).get(0).get(0);
            tvPickTime.setText(curentTime);
        }
    }

    //获取顺丰上门地址
    private void getPickupAddress() {
        // The response is the user's default address; its id is stored only the first time, so a
        // later fetch never overwrites an id chosen on the address screen.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_DEFAULT_ADDRESS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<UserAddressInfo> responseData = ProcessNetData.processAddressInfo(PublishShipperProcessActy2.this, resultStr);
                UserAddressInfo userAddressInfo = responseData.getDatainfo();
                if (userAddressInfo != null) {
                    String name = userAddressInfo.getUsername();
                    String phone = userAddressInfo.getUserphone();
                    String address = userAddressInfo.getAddress();
                    String area = userAddressInfo.getAreaname();
                    if (isFirst) {
                        addressid = userAddressInfo.getAddressid();
                        isFirst = false;
                    }
                    String nametxt = tvPickUpInfo.getText().toString();
                    String addresstxt = tvPickUpAddressInfo.getText().toString();
                    // The pickup text is written only when both fields are empty, so text set from
                    // the address screen's result stays in place.
                    if (StringUtils.isNullOrEmpty(nametxt) && StringUtils.isNullOrEmpty(addresstxt)) {
                        tvPickUpInfo.setText(name + " " + phone);
                        tvPickUpAddressInfo.setText(area + " " + address);
                    }
                } else {
                    // With no default address, confirming the dialog leads to the address list if
                    // the user is certified and has signed the contract, or to the contract dialog
                    // otherwise; a failed request does the same.
                    showCommonMsgDialog(new DialogClickSureListener() {
                        @Override
                        public void sureDialogConfired() {
                            if ("10".equals(isUserCertified) && "1".equals(isSignContractValue)) {
                                UIHelper.goMyAddressListActy(PublishShipperProcessActy2.this, addressid, MODIFY_ADDRESS_CODE);
                            } else {
                                showSignContractDialog();
                            }
                        }
                    }, "您还未设置默认上门取件地址，请前往设置默认地址或选择收货地址");

                }
            }

            @Override
            public void doFailure(String msg) {
                showCommonMsgDialog(new DialogClickSureListener() {
                    @Override
                    public void sureDialogConfired() {
                        if ("10".equals(isUserCertified) && "1".equals(isSignContractValue)) {
                            UIHelper.goMyAddressListActy(PublishShipperProcessActy2.this, addressid, MODIFY_ADDRESS_CODE);
                        } else {
                            showSignContractDialog();
                        }
                    }
                }, "您还未设置默认上门取件地址，请前往设置默认地址或选择收货地址");

            }
        });
    }

    //平台卖家退货地址
    private void getReturnAddress() {
        // addresstype "1" is added to the current request map; on success the returned name,
        // phone, area and address fill the return-address section, and a failure changes nothing.
        requestMap.put("addresstype", "1");
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_ADDRESS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<UserAddressInfo> responseData = ProcessNetData.processAddressInfo(PublishShipperProcessActy2.this, resultStr);
                UserAddressInfo userAddressInfo = responseData.getDatainfo();
                if (userAddressInfo != null) {
                    String name = userAddressInfo.getUsername();
                    String phone = userAddressInfo.getUserphone();
                    String address = userAddressInfo.getAddress();
                    String area = userAddressInfo.getAreaname();
                    tvReceiveInfo.setText(name + " " + phone);
                    tvAddressInfo.setText(area + " " + address);
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * @Title: deliver
     * @Description: 确认发货
     * @param: @param mailNo
     * @return: void
     */
    private void deliver(final String mailNo) {
        // Sends the order id, the checked address code, the mode, mailId, and the pickup address
        // id or "0"; the tracking number goes only for self-mailing.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderId);
        requestMap.put("addresscode", addressCode);
        requestMap.put("mailtype", String.valueOf(mailtype));
        requestMap.put("mailid", mailId);
        if (mailtype == 1 && !StringUtils.isNullOrEmpty(mailNo)) {
            requestMap.put("mailno", mailNo);
        }
        // pickuptime is sent whenever it has been set, which only the door-pickup branch of the
        // submit click does.
        if (!StringUtils.isNullOrEmpty(pickUpTime)) {
            requestMap.put("pickuptime",pickUpTime);
        }
        requestMap.put("addressid", mailtype == 2 ? addressid : "0");//用户上门取件地址id(非顺丰上门时传0)
        GoomaHttpApi.httpRequest(this, URLs.DELIVER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String response) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Whatever the response says, the tracking request runs next.
                ProcessNetData.disposeCommonResponseData(PublishShipperProcessActy2.this, response);
                // The success screen is opened only from addBuried's callbacks.
                addBuried();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(PublishShipperProcessActy2.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * @Title: addBuried
     * @Description: 记录发货用户行为数据
     * @param:
     * @return: void
     */
    public void addBuried() {
        // Records the shipment as a named event with device details and the order id from
        // MobileBaseInfo.
        requestMap.put("name", "直营代拍单发货");
        String mobileInfo = MobileBaseInfo.getMobileInfoAndOrderid(this, orderId, "");
        requestMap.put("content", mobileInfo);
        GoomaHttpApi.httpRequest(this, URLs.ADD_BURIED, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                // The success screen gets the order id, the order's type string and the caller
                // class name from the intent, and this screen closes.
                UIHelper.goShipperSucessActy(PublishShipperProcessActy2.this, orderId, bean.getYpestr(), fromClassName);
                finish();
            }

            @Override
            public void doFailure(String msg) {
                // A failed tracking request takes the same path as success, so a submitted
                // shipment always reaches the success screen.
                doSuccess(msg);
            }
        });
    }

    /**
     * @Title: showConfirmShipDialog
     * @Description: 确认发货提示对话框
     * @param:
     * @return: void
     */
    private void showConfirmShipDialog(final String mailNo, String addressCode) {
        // The dialog cannot be dismissed by touching outside it; only the two buttons close it.
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        String contentStr = "";
        String tvOkStr = "";
        String tvCancelStr = "";
        // One specific address code gets a warning about model-specific acceptance and yes/no
        // buttons; every other code gets the usual wording.
        if (addressCode.equals("NanjingB")) {
            contentStr = "此站点为特定机型站，对于不符合买家采购需求机器将无法进入拍场，请确认是否继续发货？";
        } else {
            contentStr = "确认发货吗？";
        }
        if (addressCode.equals("NanjingB")) {
            tvOkStr = "是";
        } else {
            tvOkStr = "确定";
        }
        if (addressCode.equals("NanjingB")) {
            tvCancelStr = "否";
        } else {
            tvCancelStr = "取消";
        }
        TextView tvContent = dlg.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        // For other codes the plain text is replaced by a fee notice in the money color followed
        // by the confirm question, so contentStr is shown only for the special code.
        if (!addressCode.equals("NanjingB")) {
            SpanUtils.with(tvContent)
                    .append("手机/平板/笔记本等大件数码，需要缴纳15.9元的质检入仓费用；智能手表/耳机等小件数码，需要缴纳9.9元的质检入仓费用。\n机器手动选择退货，将到付退回，")
                    .setForegroundColor(getResources().getColor(R.color.bg_money))
                    .append("确认发货吗？")
                    .create();
        } else {
            tvContent.setText(contentStr);
        }

        dlg.setTvOk(tvOkStr);
        dlg.setTvCancel(tvCancelStr);
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // The request starts before the dialog closes; cancelling sends nothing, and tapping
        // submit again opens a new dialog.
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliver(mailNo);
                dlg.dismiss();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE: //扫一扫
                if (resultCode == RESULT_OK) {
                    // A non-empty scan result overwrites the tracking number field; the length and
                    // "http" checks run later, on submit.
                    String scanResult = data.getExtras().getString("result");
                    if (!StringUtils.isNullOrEmpty(scanResult)) {
                        etExpressNumber.setText(scanResult);
                    }
                }

                break;
            case MODIFY_ADDRESS_CODE: // 修改/新增地址后 更新上门取件地址
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The address screen's result replaces both the pickup id and the pickup
                        // text; the returned area code is read but not stored.
                        addressid = data.getStringExtra("addressid");
                        String name = data.getStringExtra("name");
                        String phone = data.getStringExtra("phone");
                        String areaStr = data.getStringExtra("areaStr");
                        String address = data.getStringExtra("address");
                        data.getStringExtra("areaCode");
                        tvPickUpInfo.setText(name + " " + phone);
                        tvPickUpAddressInfo.setText(areaStr + " " + address);
                    } else {
                        // Without result data the default address is requested again, but since
                        // the pickup fields already hold text, getPickupAddress leaves them
                        // unchanged.
                        getPickupAddress();
                    }

                }
                break;
            default:
                break;
        }
    }

}
