/*
 * Lets the user enter shipping details for one combined-sale order. onCreate reads the order from
 * the "combineSaleOrder" extra, shows the recipient, and loads the express company list into
 * selectDatas. The user picks a company from a popup built over that list, types or scans a
 * tracking number, and confirms it in a dialog; deliver then posts the order id, company id and
 * number. When the server returns errcode 0 the form is swapped for a success panel, and leaving
 * from there returns RESULT_OK.
 */
package sales.guma.yx.goomasales.ui.store.sale;

import android.Manifest;
import android.content.Intent;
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

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.AddressExpressInfo;
import sales.guma.yx.goomasales.bean.CombineSaleOrder;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.MipcaActivity;
import sales.guma.yx.goomasales.ui.publish.SelectOptionAdapter;
import sales.guma.yx.goomasales.utils.PermissionUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Title:合并卖货发货
 */
public class CombineSaleShipperActivity extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvReceiveInfo)
    TextView tvReceiveInfo;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddressInfo)
    TextView tvAddressInfo;
    @BindView(R.id.addressLayout1)
    LinearLayout addressLayout1;
    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.etExpressNumber)
    EditText etExpressNumber;
    @BindView(R.id.tvExpressCompany)
    TextView tvExpressCompany;
    @BindView(R.id.tvPost)
    TextView tvPost;
    @BindView(R.id.fillLogisticLayout)
    LinearLayout fillLogisticLayout;
    @BindView(R.id.llExpressCompany)
    LinearLayout llExpressCompany;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvAddressHint)
    TextView tvAddressHint;
    @BindView(R.id.delieverySucesLayout)
    LinearLayout delieverySucesLayout;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvDetail)
    TextView tvDetail;

    /**
     * Empty until the express list request succeeds; the popup's rows and item positions index
     * straight into this list.
     */
    private List<AddressExpressInfo.ExpresslistBean> selectDatas;
    private PopupWindow pLogisticWindow;
    /**
     * Company picked in the popup; null until a row is tapped, and tvPost refuses to continue
     * while it is null.
     */
    private AddressExpressInfo.ExpresslistBean onclikSelectOption;
    /**
     * Read from the intent order; sent with the shipment and shown on the success panel.
     */
    private String orderid;
    /**
     * 扫码所需要的权限
     */
    final String[] permissionArray = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combine_sale_shipper);
        // Must run before initView, which writes to the bound views.
        ButterKnife.bind(this);
        initView();
        getAddressAndMailInfo();
    }

    private void initView() {
        tvTitle.setText("填写物流信息");
        selectDatas = new ArrayList<>();

        // If the order inside the extra is null, orderid stays null and the recipient fields stay
        // empty.
        CombineSaleOrder combineSaleOrder = (CombineSaleOrder) getIntent().getSerializableExtra("combineSaleOrder");
        CombineSaleOrder.OrderBean order = combineSaleOrder.getOrder();
        if (order != null) {
            orderid = order.getOrderid();
            tvReceiveInfo.setText(order.getRecipientname());
            tvPhone.setText(order.getRecipientphone());
            tvAddressInfo.setText(order.getRecipientaddress());
        }
    }

    /**
     * 获取物流公司列表
     */
    private void getAddressAndMailInfo() {
        // All three callbacks dismiss the progress dialog, so it closes on success, failure or a
        // hidden loading state.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, null);
        // The company list request sends no parameters, only an empty map.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP_EXPRESS_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<AddressExpressInfo.ExpresslistBean>> responseData = ProcessNetData.processShopExpressBean(resultStr);
                // Replaces the initial empty list, so the company popup only opens after this
                // response.
                selectDatas = responseData.model;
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

    @OnClick({R.id.backRl, R.id.ivScan, R.id.tvExpressCompany, R.id.tvPost, R.id.tvCopy, R.id.tvDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                // RESULT_OK is set only when the success panel is showing, so backing out of the
                // unfinished form returns no OK result.
                if (delieverySucesLayout.getVisibility() == View.VISIBLE) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.ivScan:  //启动二维码扫描
                PermissionUtils.checkMorePermissions(this, permissionArray, new PermissionUtils.PermissionCheckCallBack() {

                    @Override
                    public void onHasPermission() {
                        Intent intentS = new Intent(CombineSaleShipperActivity.this, MipcaActivity.class);
                        // Request code 1 is the one onActivityResult matches to read the scanned
                        // number.
                        startActivityForResult(intentS, 1);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        ActivityCompat.requestPermissions(CombineSaleShipperActivity.this, permissionArray, 444);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        ActivityCompat.requestPermissions(CombineSaleShipperActivity.this, permissionArray, 444);
                    }
                });

                break;
            case R.id.tvExpressCompany:
                // The popup is rebuilt on every tap, so it always reflects the current
                // selectDatas.
                if (selectDatas.size() > 0) {
                    initLogisticPopupWindow();
                    pLogisticWindow.showAsDropDown(llExpressCompany);
                } else {
                    ToastUtil.showToastMessage(this, "请先选择发货地区");
                }
                break;
            case R.id.tvPost:

                // Checks run in order: company chosen, number at least 10 characters, number not
                // starting with "http"; e.g. "SF12345" has 7 characters and is rejected at the
                // second check.
                if (onclikSelectOption == null) {
                    ToastUtil.showToastMessage(this, "请选择物流公司");
                    return;
                }

                String mailNo = etExpressNumber.getText().toString();
                if (StringUtils.isNullOrEmpty(mailNo) || mailNo.length() < 10) {
                    ToastUtil.showToastMessage(this, "请输入正确的物流单号");
                    return;
                }

                // A scan that returns a web link instead of a tracking number is caught here.
                if (mailNo.startsWith("http")){
                    ToastUtil.showToastMessage(this, "物流单号不合法，请重新操作！");
                    return;
                }

                showConfirmShipDialog(mailNo);
                break;
            case R.id.tvCopy:
                // Recipient name, phone and address are copied as three lines.
                copyTextStr(tvReceiveInfo.getText().toString() + "\n" + tvPhone.getText().toString() + "\n" + tvAddressInfo.getText().toString());
                break;
            case R.id.tvDetail:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    private void initLogisticPopupWindow() {
        View v = LayoutInflater.from(this).inflate(R.layout.select_lv_item, null);
        // Matches the company row's width and fills the height below it, so viewBg can cover the
        // rest of the screen.
        pLogisticWindow = new PopupWindow(v, llExpressCompany.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        // With a transparent background, focusable and outside-touchable, a tap outside or the
        // back key closes the popup.
        pLogisticWindow.setBackgroundDrawable(new ColorDrawable(0));
        pLogisticWindow.setFocusable(true);
        pLogisticWindow.setOutsideTouchable(true);

        ListView lvExpressOption = (ListView) v.findViewById(R.id.lv_select);
        View viewBg = v.findViewById(R.id.viewBg);
        lvExpressOption.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps directly into selectDatas because the adapter below is built over
                // the same list.
                onclikSelectOption = selectDatas.get(position);
                if (onclikSelectOption == null) {
                    tvExpressCompany.setText("");
                } else {
                    // Selecting a row fills the company field and closes the popup.
                    tvExpressCompany.setText(onclikSelectOption.getName().toString());
                }
                if (pLogisticWindow != null && pLogisticWindow.isShowing()) {
                    pLogisticWindow.dismiss();
                }
            }
        });

        // Taps on the dimmed background area also close the popup.
        viewBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pLogisticWindow != null && pLogisticWindow.isShowing()) {
                    pLogisticWindow.dismiss();
                }
            }
        });
        SelectOptionAdapter selectOptionAdapter = new SelectOptionAdapter(this, selectDatas);
        lvExpressOption.setAdapter(selectOptionAdapter);
    }

    /**
     * 显示确认发货弹框
     */
    private void showConfirmShipDialog(final String mailNum) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        // The dialog ignores outside taps, so only its two buttons close it.
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        // Shows the chosen company name and the tracking number, separated by a blank line.
        String contentStr = "物流公司：" + onclikSelectOption.getName() + "\r\n " + "\r\n物流单号：" + mailNum;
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
                // deliver reads onclikSelectOption when OK is pressed, so the company chosen at
                // that moment is sent.
                deliver(mailNum);
                dlg.dismiss();
            }
        });
    }

    /**
     * 根据快递公司和物流单号发货
     */
    private void deliver(String mailNo) {
        // The progress dialog is shown here and dismissed in each response callback.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        // The selected company's id is sent as a string under "mailid".
        requestMap.put("mailid", String.valueOf(onclikSelectOption.getId()));
        requestMap.put("mailno", mailNo);
        GoomaHttpApi.httpRequest(this, URLs.SHOP_ORDER_SALE_SEND, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData commenRsp = ProcessNetData.disposeCommonResponseData(CombineSaleShipperActivity.this, resultStr);
                // The form switches to the success panel only for errcode 0.
                if (commenRsp.getErrcode() == 0) {
                    showDelieverySucesView();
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
     * 显示发货成功的界面
     */
    private void showDelieverySucesView() {
        // Hiding the form and showing the success panel is also the state the back button checks
        // before returning RESULT_OK.
        fillLogisticLayout.setVisibility(View.GONE);
        delieverySucesLayout.setVisibility(View.VISIBLE);
        tvOrderId.setText(orderid);
        tvTitle.setText("发货成功");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The scanner returns its text under "result"; an empty scan leaves the typed
                    // number unchanged.
                    String scanResult = data.getExtras().getString("result");
                    if (!StringUtils.isNullOrEmpty(scanResult)) {
                        etExpressNumber.setText(scanResult);
                    }
                }
                break;
        }
    }
}
