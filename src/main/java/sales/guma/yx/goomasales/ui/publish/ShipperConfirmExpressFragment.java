/*
 * Drives a shipping-info form inside the hosting publish activity: when created or shown again it
 * reads province, city and order from that activity and fetches receiving addresses plus courier
 * options in one request. The user checks an address in a list, picks a courier from a dropdown
 * popup, and types or scans a tracking number, while the copy button puts the checked address on
 * the clipboard. Submitting validates address, courier and number in that order, asks for
 * confirmation, then posts the delivery and, on success, opens the success screen and finishes the
 * activity. The fields addressBeanList, selectDatas, onclikSelectOption and addressCode carry
 * state between these steps.
 */
package sales.guma.yx.goomasales.ui.publish;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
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

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.DirectShipperAddress;
import sales.guma.yx.goomasales.bean.DirectShipperAddress.AddressBean;
import sales.guma.yx.goomasales.bean.DirectShipperAddress.ExpresslistBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.MipcaActivity;
import sales.guma.yx.goomasales.ui.publish.adapter.DirectSelectOptionAdapter;
import sales.guma.yx.goomasales.ui.publish.adapter.DirectShipperAddrAdapter;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.PermissionUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 填写物流信息页面
 */
public class ShipperConfirmExpressFragment extends BaseV4Fragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvExpressCompany)
    TextView tvExpressCompany;
    @BindView(R.id.tvPost)
    TextView tvPost;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.etExpressNumber)
    EditText etExpressNumber;
    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.tvAddressHint)
    TextView tvAddressHint;
    @BindView(R.id.addressRv)
    RecyclerView addressRv;
    @BindView(R.id.etMemo)
    EditText etMemo;
    @BindView(R.id.llExpressCompany)
    LinearLayout llExpressCompany;
    @BindView(R.id.tvCopy)
    TextView tvCopy;

    /**
     * Hosting activity, cast in initView; it supplies province, city, the order bean and
     * back/finish navigation, so this fragment only works inside that activity type.
     */
    private PublishShipperProcesctivity activity;
    private DirectSelectOptionAdapter selectOptionAdapter = null;
    /**
     * Rebuilt from scratch on every courier-field tap, so each popup shows the current contents of
     * selectDatas.
     */
    private PopupWindow pWindow = null;
    /**
     * Replaced wholesale by the server's list on each successful fetch; the popup's row click
     * handler indexes into it by position.
     */
    private List<ExpresslistBean> selectDatas = new ArrayList<ExpresslistBean>(); // 物流公司信息
    /**
     * Replaced by the fetched list and set to an empty list when the server sends none; each
     * bean's checked flag is the selection that copy and submit read.
     */
    private List<AddressBean> addressBeanList = new ArrayList<>(); // 地址列表
    /**
     * Null until the user taps a row in the popup; submit refuses to continue while it is null,
     * and its id becomes the mailid parameter.
     */
    private ExpresslistBean onclikSelectOption; // 当前点击的物流公司对象
    private DirectShipperAddrAdapter mAdapter;
    /**
     * Captured from the memo box just before the confirm dialog opens, so that is the text deliver
     * receives.
     */
    private String memo;
    private String province;
    private String city;
    private String orderId; // 订单id
    private String orderType; // 订单类型
    /**
     * Written only by isAddressChecked, which submit calls before confirming, so deliver sends the
     * code of the address found checked at submit time.
     */
    private String addressCode;
    /**
     * True when the fetched province text contains any entry of provinceArray; it only decides
     * which notice text the holiday dialog shows.
     */
    private boolean isPostShenzhen; // 是否是送到深圳
    /**
     * Entries are matched with contains, so a province value only needs to include one of them as
     * a substring.
     */
    private String[] provinceArray = {"广东省","广西","贵州省","福建省"};

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Views are bound before initView and initData run, because both touch the bound widgets.
        View view = inflater.inflate(R.layout.activity_write_express, container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        // Must come first: the adapter, the data load and every later handler use this reference.
        activity = (PublishShipperProcesctivity) getActivity();
        addressRv.setLayoutManager(new LinearLayoutManager(activity));
        // Nested scrolling is off so the list scrolls with the outer page rather than on its own.
        addressRv.setNestedScrollingEnabled(false);
        mAdapter = new DirectShipperAddrAdapter(R.layout.item_direct_shipper_address, addressBeanList);
        addressRv.setAdapter(mAdapter);
        // Tapping a row's check icon makes that row the only checked one, e.g. tapping row 2 of 3
        // clears rows 0 and 1; the full refresh then redraws every checkmark.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivCheckAddr1: // 地址
                        for (int i = 0; i < addressBeanList.size(); i++) {
                            AddressBean bean = addressBeanList.get(i);
                            if (i == position) {
                                bean.setChecked(true);
                            } else {
                                bean.setChecked(false);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * Runs once on view creation; onHiddenChanged repeats the same reads so a fragment reused
     * through show/hide picks up the activity's current values.
     */
    private void initData() {
        tvTitle.setText("填写物流信息");
        province = activity.province;
        LogUtils.e("province" + province);
        city = activity.city;
        orderId = activity.bean.getOrderid();
        orderType = activity.bean.getYpestr();
        getReceiveInfoAndExpressList();
    }

    /**
     * Hide/show does not recreate the view, so this is where a returning fragment re-reads its
     * inputs and refetches addresses and couriers.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            province = activity.province;
            city = activity.city;
            orderId = activity.bean.getOrderid();
            orderType = activity.bean.getYpestr();
            getReceiveInfoAndExpressList();
        }
    }

    @OnClick({R.id.backRl, R.id.ivScan, R.id.tvExpressCompany, R.id.tvCopy, R.id.tvPost})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                activity.back();
                break;
            case R.id.ivScan:
                // The scanner starts only when camera permission is already held, using request
                // code 1, which onActivityResult matches. Both denial callbacks request camera and
                // storage under code 444 and do not start the scan themselves.
                PermissionUtils.checkPermission(activity, Manifest.permission.CAMERA, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        Intent intentS = new Intent(activity, MipcaActivity.class);
                        startActivityForResult(intentS, 1);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        ActivityCompat.requestPermissions(activity, new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 444);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        ActivityCompat.requestPermissions(activity, new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 444);
                    }
                });
                break;
            case R.id.tvCopy:
                // Takes the first checked address; without one, a toast asks the user to pick an
                // address instead.
                boolean isChecked = false;
                AddressBean selectedBean = null;
                for (int i = 0; i < addressBeanList.size(); i++) {
                    AddressBean bean = addressBeanList.get(i);
                    if (bean.isChecked()) {
                        isChecked = true;
                        selectedBean = bean;
                        break;
                    }
                }
                if (isChecked) {
                    ClipboardManager myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Clipboard text is the name, two spaces, the phone, a newline, then the
                    // address.
                    ClipData clipData = ClipData.newPlainText("text",
                            selectedBean.getName() + "  " + selectedBean.getPhone() + "\n" + selectedBean.getAddress());
                    myClipboard.setPrimaryClip(clipData);
                    // Reads the clip back from the clipboard so the dialog shows what was actually
                    // stored.
                    ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
                    String text = citem.getText().toString();
                    showCommonMsgDialog("复制的内容： " + text);
                } else {
                    ToastUtil.showToastMessage(activity, "请选择收件地址");
                }
                break;
            case R.id.tvExpressCompany: // 物流公司
                // The popup is rebuilt each time, sized to the courier row's current width, and
                // dropped below that row.
                initPopupWindow();
                pWindow.showAsDropDown(llExpressCompany);
                break;
            case R.id.tvPost: // 提交物流信息
                // Checks run as address, then courier, then tracking number, so only the first
                // missing item is reported; isAddressChecked also records addressCode here.
                boolean addressChecked = isAddressChecked();
                if (!addressChecked) {
                    ToastUtil.showToastMessage(activity, "请选择收件地址");
                    return;
                }
                if (onclikSelectOption == null) {
                    ToastUtil.showToastMessage(activity, "请选择物流公司");
                    return;
                }
                String mailNo = etExpressNumber.getText().toString();
                // The number must be non-empty and at least 10 characters, and one starting with
                // http is rejected even when long enough; e.g. 1234567890AB passes, while 12345
                // gets the invalid-number toast.
                if (!StringUtils.isNullOrEmpty(mailNo) && mailNo.length() >= 10) {
                    if (mailNo.startsWith("http")) {
                        ToastUtil.showToastMessage(activity, "物流单号不合法，请重新操作！");
                        return;
                    }
                    memo = etMemo.getText().toString();
                    showConfirmShipDialog(mailNo);
                } else {
                    ToastUtil.showToastMessage(activity, "请输入正确的物流单号");
                }
                break;

            default:
                break;
        }

    }

    // 初始化物流公司选择弹窗
    private void initPopupWindow() {
        // Inflated without a parent because the popup window hosts it.
        View v = LayoutInflater.from(activity).inflate(R.layout.select_lv_item, null);
        // Matches the courier row's width and fills the height, so the backdrop view below the
        // list can catch taps.
        pWindow = new PopupWindow(v, llExpressCompany.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background is set so that outside touches and the back key can dismiss the
        // popup.
        pWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pWindow.setFocusable(true);
        pWindow.setOutsideTouchable(true);
        ListView lvExpressOption = (ListView) v.findViewById(R.id.lv_select);
        View viewBg = v.findViewById(R.id.viewBg);
        lvExpressOption.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Row position maps straight into selectDatas, the same list the adapter below
                // renders, so the chosen bean matches the tapped row.
                onclikSelectOption = selectDatas.get(arg2);
                if (onclikSelectOption == null) {
                    tvExpressCompany.setText("");
                } else {
                    tvExpressCompany.setText(onclikSelectOption.getName().toString());
                }
                if (pWindow != null && pWindow.isShowing()) {
                    pWindow.dismiss();
                }
            }
        });
        // Tapping the backdrop closes the popup without changing the current courier selection.
        viewBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pWindow != null && pWindow.isShowing()) {
                    pWindow.dismiss();
                }
            }
        });
        // The adapter gets the list object held in selectDatas at build time; since a later fetch
        // replaces that field, building a fresh popup per tap keeps it current.
        lvExpressOption.setAdapter(selectOptionAdapter = new DirectSelectOptionAdapter(activity, selectDatas));
    }

    /**
     * 提交物流信息
     */
    private void deliver(final String mailNo, String memo) {
        // The progress dialog stays up until success, failure or the handler's hideLoadingDialog
        // callback closes it.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        // A new map per call keeps keys from the address request out of this one.
        requestMap = new TreeMap<String, String>();
        requestMap.put("orderid", orderId);
        requestMap.put("addresscode", addressCode);
        // mailtype is sent as the constant 1.
        requestMap.put("mailtype", String.valueOf(1));
        requestMap.put("mailid", String.valueOf(onclikSelectOption.getId()));
        requestMap.put("mailno", mailNo);
        // A blank memo is left out of the request entirely rather than sent empty.
        if (!StringUtils.isNullOrEmpty(memo)) {
            requestMap.put("memo", memo);
        }
        GoomaHttpApi.httpRequest(activity, URLs.DELIVER, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(activity, resultStr);

                // Any other errcode leaves the user on this form with the progress dialog already
                // closed.
                if (responseData.getErrcode() == 0) {
                    // Opens the success screen with the order id, order type and the activity's
                    // origin class name, then finishes the host so back does not return to this
                    // form.
                    UIHelper.goShipperSucessActy(activity, orderId, orderType, activity.fromClassName);
                    activity.finish();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(activity, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 获取收件人信息
     */
    private void getReceiveInfoAndExpressList() {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        // province is trimmed and sent unconditionally; city is added only when non-empty.
        requestMap.put("province", province.trim());
        if (!StringUtils.isNullOrEmpty(city)) {
            requestMap.put("city", city.trim());
        }
        requestMap.put("orderid", orderId);
        GoomaHttpApi.httpRequest(activity, URLs.GET_DIRECT_SHIPPER_ADDRESS, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<DirectShipperAddress> responseData = ProcessNetData.processDirectShipperAddress(activity,
                        resultStr);
                if (responseData.getErrcode() == 0) {
                    DirectShipperAddress datainfo = responseData.getDatainfo();
                    // Both lists are replaced by new objects, so checked state from an earlier
                    // fetch does not carry over.
                    selectDatas = datainfo.getExpresslist();
                    addressBeanList = datainfo.getAddresslist();
                    // A missing address list becomes empty, so the copy and submit loops see zero
                    // rows and ask the user to pick an address.
                    if (addressBeanList == null) {
                        addressBeanList = new ArrayList<>();
                    }
                    // With exactly one address it is pre-checked and the adapter switches to its
                    // single-address mode; zero or several addresses leave nothing checked and
                    // show the pick-an-address hint.
                    if (addressBeanList != null && addressBeanList.size() == 1) { // 只有一个地址的情况
                        AddressBean addressBean = addressBeanList.get(0);
                        addressBean.setChecked(true);
                        isPostShenzhen = false;
                        // Stops at the first provinceArray entry contained in province.
                        for(int i = 0; i < provinceArray.length; i++){
                            if(province.contains(provinceArray[i])) {
                                isPostShenzhen = true;
                                break;
                            }
                        }
                        LogUtils.e("isPostShenzhen: " + isPostShenzhen);
                        mAdapter.setOneArrdess(true);
                        tvAddressHint.setText("收件地址");
                        // The holiday notice appears only in the single-address case and only
                        // while the current time lies strictly between the two bounds.
                        if(isTimeRange("2021-02-01 00:00:00","2021-02-17 00:00:00")) {
                            showSpringFestivalNoticeDialog();
                        }
                    } else {
                        mAdapter.setOneArrdess(false);
                        tvAddressHint.setText("请选择收件地址");
                    }
                    // Hands the new list to the adapter; the checkmark listener then updates those
                    // same beans by index.
                    mAdapter.setNewData(addressBeanList);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A failed address request is reported through the host activity's dialog.
                if (activity != null) {
                    activity.getReceiveAddrsFailedDialog(msg);
                }
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 确认提交物流信息Dialog
     *
     * @param mailNum 物流单号
     */
    private void showConfirmShipDialog(final String mailNum) {
        // Outside taps are ignored, so only the two buttons close this confirmation.
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(activity);
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        // Shows the courier name and tracking number separated by a blank line.
        String contentStr = "物流公司：" + onclikSelectOption.getName() + "\r\n \r\n物流单号：" + mailNum;
        dlg.setTvContent(contentStr);
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits with the memo captured before the dialog opened.
                deliver(mailNum, memo);
                dlg.dismiss();
            }
        });
    }

    /**
     * 二维码扫描
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 二维码扫描
            case 1:
                // Only a successful scan with a non-empty result overwrites the tracking number
                // box; a cancelled scan leaves any typed number in place.
                if (resultCode == Activity.RESULT_OK) {
                    Bundle b = data.getExtras();
                    String scanResult = b.getString("result");
                    if (!StringUtils.isNullOrEmpty(scanResult)) {
                        etExpressNumber.setText(scanResult);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // 判断是否已选择收件地址
    private boolean isAddressChecked() {
        // Side effect: sets addressCode from the first checked bean, which deliver later sends;
        // with no checked bean, addressCode keeps its previous value and false is returned.
        boolean isChecked = false;
        for (int i = 0; i < addressBeanList.size(); i++) {
            AddressBean bean = addressBeanList.get(i);
            if (bean.isChecked()) {
                isChecked = true;
                addressCode = bean.getCode();
                break;
            }
        }
        return isChecked;
    }

    private void showSpringFestivalNoticeDialog(){
        GumaDialogSure dialogSure = new GumaDialogSure(getActivity());
        TextView tvContent = dialogSure.getTvContent();
        String message = "由于春节放假原因，2021年2月10日下午13点后平台未能收货的机器，平台将会拒收，请合理安排发货时间。给您带来的不便敬请见谅，" +
                "在此星选仓祝大家新年快乐，生意兴隆！\n";
        // Plain text for the default case; otherwise Html.fromHtml renders the font tags as red
        // highlights.
        if (!isPostShenzhen){
            tvContent.setText(message);
        }else {
            tvContent.setText(Html.fromHtml(" 由于各地放假政策原因，<font color='#ff003c'>自2021年2月3日起</font>" +
                    "您原定发往星选仓-深圳的机器，将发往星选仓-杭州，<font color='#ff003c'>星选仓-杭州的收件截止日期为：2021年2月6日。</font>" +
                    "若<font color='#ff003c'>2021年2月10日下午13点</font>后平台还未能收货的机器，平台将会拒收，请合理安排发货时间，如有特殊情况，请联系客服协调。\n\n"));
        }
        // Left alignment is applied to whichever text was set.
        tvContent.setGravity(Gravity.LEFT);
        dialogSure.show();
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
            }
        });
    }

    private boolean isTimeRange(String startDateStr,String endDateStr){
        // The pattern has no seconds, and SimpleDateFormat.parse reads only the leading part of
        // each bound, so their trailing seconds are ignored; formatting then parsing the current
        // time truncates it to the minute.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式

        try {
            Date nowDate = df.parse(df.format(new Date()));
            Date endDate = df.parse(endDateStr);
            Date startDate = df.parse(startDateStr);
            // Both ends are exclusive: at exactly the start minute after() is false, so the notice
            // is not shown, and a parse error falls through to false.
            if (nowDate.after(startDate) && nowDate.before(endDate)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

}
