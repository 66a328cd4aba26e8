/*
 * Screen where a buyer records the shipment of an after-sale order's goods and submits it to the
 * server. On start it loads a province list. Picking a province from a popup fetches the receiving
 * address and the allowed express companies. Picking a company from a second popup sets
 * onclikSelectOption. The tracking number is typed or scanned, then checked and confirmed in a
 * dialog, and deliver posts the order id, company id, number, address code and optional memo. On
 * success the form is swapped for a success layout, and leaving then returns RESULT_OK.
 */
package sales.guma.yx.goomasales.ui.order.buyAfterSale;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.AddressExpressInfo;
import sales.guma.yx.goomasales.bean.ProvinceBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.dialog.PermissionOpenSettingDialog;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.MipcaActivity;
import sales.guma.yx.goomasales.ui.publish.SelectOptionAdapter;
import sales.guma.yx.goomasales.ui.publish.SelectProvinceAdapter;
import sales.guma.yx.goomasales.utils.PermissionUtils;
import sales.guma.yx.goomasales.utils.PermisssionTextUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class BuyDelieveryActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.addressLayout)
    LinearLayout addressLayout;
    @BindView(R.id.delieverySucesLayout)
    LinearLayout delieverySucesLayout;
    @BindView(R.id.fillLogisticLayout)
    LinearLayout fillLogisticLayout;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvPost)
    TextView tvPost;
    @BindView(R.id.etExpressNumber)
    EditText etExpressNumber;
    @BindView(R.id.tvExpressCompany)
    TextView tvExpressCompany;
    @BindView(R.id.llProvice)
    LinearLayout llProvice;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.tvReceiveName)
    TextView tvReceiveName;
    @BindView(R.id.tvReceivePhone)
    TextView tvReceivePhone;
    @BindView(R.id.tvAddressInfo)
    TextView tvAddressInfo;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.etMemo)
    EditText etMemo;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.llExpressCompany)
    LinearLayout llExpressCompany;
    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.ivArrow3)
    ImageView ivArrow3;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    /**
     * Read from the "order_id" intent extra in initData; it is sent as "orderid" and shown on the
     * success layout.
     */
    private String orderId;
    /**
     * Stays null until the province request succeeds; it feeds the province popup's adapter and is
     * indexed by the clicked position.
     */
    private List<ProvinceBean> proviceData;
    private PopupWindow pWindow;
    private SelectProvinceAdapter selectProvinceAdapter;
    /**
     * Empty means no region chosen yet; tvPost refuses to submit while it is empty, and it is sent
     * as the "province" parameter when fetching the address.
     */
    private String province = "";
    /**
     * The chosen express company; null until a row in the company popup is clicked. The confirm
     * dialog reads its name and deliver reads its id, so both rely on tvPost's null check first.
     */
    private AddressExpressInfo.ExpresslistBean onclikSelectOption;
    private SelectOptionAdapter selectOptionAdapter = null;
    private PopupWindow pLogisticWindow = null;
    /**
     * Starts empty and is replaced by the express list from a successful address response; while
     * empty, the company popup is not offered.
     */
    private List<AddressExpressInfo.ExpresslistBean> selectDatas = new ArrayList<>();
    /**
     * Receiving-address code from the address response, posted as "pxpaddresscode".
     */
    private String addressCode = "";
    /**
     * Captured when tvPost passes validation, because the confirm dialog calls deliver later from
     * its OK button.
     */
    private String memo;
    private String[] permissionArray = {Manifest.permission.CAMERA};

    /**
     * Views must be bound before initData writes to them. The province request starts right away
     * so the list is ready by the time the region popup is opened.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_delievery);
        ButterKnife.bind(this);
        initData();
        getProviceData();
    }

    private void initData() {
        tvTitle.setText("填写物流信息");
        orderId = getIntent().getStringExtra("order_id");
        tvProvince.setText("请选择");
        Resources resources = getResources();
        tv1.setText(resources.getString(R.string.sale_address_tips_one));
        tv1.setTextColor(resources.getColor(R.color.red));
        tv2.setText(resources.getString(R.string.sale_address_tips_two));
        tv3.setVisibility(View.GONE);
    }

    /**
     * One handler for every clickable control, dispatched on the view id.
     */
    @OnClick({R.id.backRl, R.id.tvPost, R.id.tvCopy, R.id.tvDetail, R.id.tvExpressCompany,
            R.id.llProvice, R.id.ivScan})
    public void click(View view) {
        switch (view.getId()) {
            // Camera permission is checked first; once granted, the scanner starts with request
            // code 1, which onActivityResult matches to fill in the tracking number.
            case R.id.ivScan:
                PermissionUtils.checkMorePermissions(this, permissionArray, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        Intent intentS = new Intent(BuyDelieveryActivity.this, MipcaActivity.class);
                        startActivityForResult(intentS, 1);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        // Both denial paths hand the denied permissions to the same helper.
                        PermisssionTextUtil.onUserHasAlreadyTurnedDown(BuyDelieveryActivity.this, 444, permission);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermisssionTextUtil.onUserHasAlreadyTurnedDown(BuyDelieveryActivity.this, 444, permission);
                    }
                });
                break;
            case R.id.backRl:
                // The caller gets RESULT_OK only once the success layout is showing; leaving
                // earlier keeps the default result.
                if (delieverySucesLayout.getVisibility() == View.VISIBLE) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.tvDetail:
                // This link is on the success layout, so it always reports RESULT_OK.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tvCopy:
                ClipboardManager myClipboard;
                myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Name, phone and address are joined with newlines, for example
                // "Name\nPhone\nAddress". The clip is then read back and shown in a message dialog
                // as confirmation.
                ClipData clipData = ClipData.newPlainText("text", tvReceiveName.getText().toString() + "\n" +
                        tvReceivePhone.getText().toString() + "\n" + tvAddressInfo.getText().toString());
                myClipboard.setPrimaryClip(clipData);
                ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
                String text = citem.getText().toString();
                showCommonMsgDialog("复制的内容： " + text);
                break;
            case R.id.tvExpressCompany:
                // The list is filled only after a province has been picked and its address request
                // succeeded, so an empty list means a region must be chosen first.
                if (selectDatas.size() > 0) {
                    initLogisticPopupWindow();
                    pLogisticWindow.showAsDropDown(llExpressCompany);
                } else {
                    ToastUtil.showToastMessage(this, "请先选择发货地区");
                }
                break;
            case R.id.tvPost:
                // Checks run in a fixed order: region, then company, then tracking number. The
                // first failure shows a toast and stops.
                if (StringUtils.isNullOrEmpty(province)) {
                    ToastUtil.showToastMessage(this, "请先选择发货地区");
                    return;
                }
                if (onclikSelectOption == null) {
                    ToastUtil.showToastMessage(this, "请选择物流公司");
                    return;
                }
                String mailNo = etExpressNumber.getText().toString();
                // A number shorter than 10 characters, for example "12345" with length 5, is
                // rejected, as is an empty one.
                if (StringUtils.isNullOrEmpty(mailNo) || mailNo.length() < 10) {
                    ToastUtil.showToastMessage(this, "请输入正确的物流单号");
                    return;
                }
                // Rejects numbers beginning with "http", such as a URL picked up by the scanner.
                if (mailNo.startsWith("http")) {
                    ToastUtil.showToastMessage(this, "物流单号不合法，请重新操作！");
                    return;
                }
                memo = etMemo.getText().toString();
                showConfirmShipDialog(mailNo);
                break;
            case R.id.llProvice:
                // The popup is rebuilt on every click and takes its width from llProvice.
                initPopUpWindow();
                pWindow.showAsDropDown(llProvice);
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A type of 0 launches the scanner with request code 1, as in the granted path of the
        // click handler. Any other value opens a dialog naming the permission, for changing it in
        // settings.
        int type = PermisssionTextUtil.getPermissionType(permissions, grantResults);
        if (type == 0) {
            Intent intentS = new Intent(BuyDelieveryActivity.this, MipcaActivity.class);
            startActivityForResult(intentS, 1);
        } else {
            new PermissionOpenSettingDialog(this, PermisssionTextUtil.getPermissionName(type)).show();
        }
    }

    /**
     * Sends an empty parameter map. On success the list is stored for the region popup; on failure
     * only the progress dialog is dismissed, so proviceData stays null.
     */
    private void getProviceData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_PROVICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<ProvinceBean>> responseData = ProcessNetData.processProvinceData(BuyDelieveryActivity.this, resultStr);
                proviceData = responseData.getDatainfo();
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

    private void initPopUpWindow() {
        View v = LayoutInflater.from(this).inflate(R.layout.select_lv_item, null);
        // The transparent background, together with focusable and outside-touchable, lets a tap
        // outside the popup dismiss it; the height matches the parent.
        pWindow = new PopupWindow(v, llProvice.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        pWindow.setBackgroundDrawable(new ColorDrawable(0));
        pWindow.setFocusable(true);
        pWindow.setOutsideTouchable(true);
        ListView lvExpressOption = (ListView) v.findViewById(R.id.lv_select);
        // The viewBg area inside the layout also dismisses the popup when tapped.
        View viewBg = v.findViewById(R.id.viewBg);
        lvExpressOption.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                //在这里获取item数据
                ProvinceBean onclikSelectOption = proviceData.get(arg2);
                // The local above is a ProvinceBean and leaves the field of the same name
                // untouched; only the province name is kept.
                province = onclikSelectOption.getName();
                tvProvince.setText(province);
                if (pWindow != null && pWindow.isShowing()) {
                    pWindow.dismiss();
                }
                // Each region pick fetches that region's receiving address and express list.
                getReceiveInfoAndExpressList();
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
        lvExpressOption.setAdapter(selectProvinceAdapter = new SelectProvinceAdapter(this, proviceData));
    }

    /**
     * 获取收货的地址和物流信息
     */
    private void getReceiveInfoAndExpressList() {
        // Sends the chosen province and a fixed type value.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("province", province);
        requestMap.put("type", "3");
        GoomaHttpApi.httpRequest(this, URLs.GET_RECEIVE_EXPRESS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<AddressExpressInfo> responseData = ProcessNetData.processAddressExpress(BuyDelieveryActivity.this, resultStr);
                // Only errcode 0 updates the screen: it reveals the address block, stores
                // addressCode and replaces selectDatas. onclikSelectOption is not reset here, so a
                // company picked before a region change stays selected.
                if (responseData.getErrcode() == 0) {
                    AddressExpressInfo datainfo = responseData.getDatainfo();
                    AddressExpressInfo.AddressBean addressBean = datainfo.getAddress();
                    addressLayout.setVisibility(View.VISIBLE);
                    tvReceiveName.setText(addressBean.getName());
                    tvReceivePhone.setText(addressBean.getPhone());
                    tvAddressInfo.setText(addressBean.getAddress());
                    addressCode = addressBean.getCode();
                    selectDatas = datainfo.getExpresslist();
                }
            }

            @Override
            public void doFailure(String msg) {
                // On failure a message dialog is shown, and confirming it closes the whole screen.
                showCommonMsgDialog(new DialogClickSureListener() {
                    @Override
                    public void sureDialogConfired() {
                        finish();
                    }
                }, msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Shows the company name and tracking number for the user to confirm; only OK leads to
     * deliver.
     */
    private void showConfirmShipDialog(final String mailNum) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        // Touches outside the dialog do not close it, so it ends only through Cancel or OK.
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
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
                // Passes the memo field captured in tvPost.
                deliver(mailNum, memo);
                dlg.dismiss();
            }
        });
    }

    /**
     * Same popup setup as the region list. The adapter is built over the current selectDatas,
     * which the click handler has already checked is not empty.
     */
    private void initLogisticPopupWindow() {
        View v = LayoutInflater.from(this).inflate(R.layout.select_lv_item, null);
        pLogisticWindow = new PopupWindow(v, llExpressCompany.getWidth(),
                ViewGroup.LayoutParams.MATCH_PARENT);
        pLogisticWindow.setBackgroundDrawable(new ColorDrawable(0));
        pLogisticWindow.setFocusable(true);
        pLogisticWindow.setOutsideTouchable(true);
        ListView lvExpressOption = (ListView) v.findViewById(R.id.lv_select);
        View viewBg = v.findViewById(R.id.viewBg);
        lvExpressOption.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                //在这里获取item数据
                onclikSelectOption = selectDatas.get(arg2);
                // A null row clears the company label, though onclikSelectOption is still set to
                // that null.
                if (onclikSelectOption == null) {
                    tvExpressCompany.setText("");
                } else
                    tvExpressCompany.setText(onclikSelectOption.getName().toString());
                if (pLogisticWindow != null && pLogisticWindow.isShowing()) {
                    pLogisticWindow.dismiss();
                }
            }
        });
        viewBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pLogisticWindow != null && pLogisticWindow.isShowing()) {
                    pLogisticWindow.dismiss();
                }
            }
        });
        lvExpressOption.setAdapter(selectOptionAdapter = new SelectOptionAdapter(this, selectDatas));
    }

    private void deliver(String mailNo, String memo) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderId);
        // The company id is converted to a string for the request map.
        requestMap.put("mailid", String.valueOf(onclikSelectOption.getId()));
        requestMap.put("mailno", mailNo);
        requestMap.put("pxpaddresscode", addressCode);
        // The memo parameter is added only when the user typed something.
        if (!StringUtils.isNullOrEmpty(memo)) {
            requestMap.put("memo", memo);
        }
        GoomaHttpApi.httpRequest(this, URLs.BUY_RETURN_GOOD_DELIEVERY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(BuyDelieveryActivity.this, resultStr);
                // Only errcode 0 switches to the success layout; any other code leaves the form as
                // it is here.
                if (responseData.getErrcode() == 0) {
                    showDelieverySucesView();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Network-level failures are shown as a toast, and the form stays editable for a
                // retry.
                ToastUtil.showToastMessage(BuyDelieveryActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Request code 1 is the scanner started from ivScan or onRequestPermissionsResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    String scanResult = data.getExtras().getString("result");
                    // An empty scan result leaves any number already typed in place.
                    if (!StringUtils.isNullOrEmpty(scanResult)) {
                        etExpressNumber.setText(scanResult);
                    }
                }
                break;
        }
    }

    /**
     * Hides the form and shows the success layout. Its visibility is what the back button and
     * backRl check before setting RESULT_OK.
     */
    private void showDelieverySucesView() {
        fillLogisticLayout.setVisibility(View.GONE);
        delieverySucesLayout.setVisibility(View.VISIBLE);
        tvOrderId.setText(orderId);
        tvTitle.setText("发货成功");
    }

    @Override
    public void onBackPressed() {
        // Matches backRl: RESULT_OK is set only after a successful delivery.
        if (delieverySucesLayout.getVisibility() == View.VISIBLE) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
