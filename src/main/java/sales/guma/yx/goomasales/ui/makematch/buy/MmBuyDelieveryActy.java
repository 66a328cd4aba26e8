/*
 * Drives the shipping step of a return, in which the buyer sends goods back and records the
 * shipment. On creation it reads the "returnId" extra and fetches the return address and the list
 * of express companies. The address is shown for copying, and the list feeds a popup picker. The
 * user then picks a company, types or scans a tracking number and confirms it in a dialog, after
 * which the number is posted to the server. Data moves through shared fields: getAddress fills
 * selectDatas, the popup sets onclikSelectOption, and deliver reads both. Once the success layout
 * is showing, leaving the screen returns RESULT_OK.
 */
package sales.guma.yx.goomasales.ui.makematch.buy;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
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

/**
 * 填写物流信息
 */
public class MmBuyDelieveryActy extends BaseActivity{

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvReceiveName)
    TextView tvReceiveName;//联系人
    @BindView(R.id.tvReceivePhone)
    TextView tvReceivePhone;//手机号
    @BindView(R.id.tvAddressInfo)
    TextView tvAddressInfo;//收货地址
    @BindView(R.id.addressLayout)
    LinearLayout addressLayout;
    @BindView(R.id.tvExpressCompany)
    TextView tvExpressCompany;//物流公司
    @BindView(R.id.llExpressCompany)
    LinearLayout llExpressCompany;
    @BindView(R.id.etExpressNumber)
    EditText etExpressNumber;
    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.etMemo)
    EditText etMemo;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tvPost)
    TextView tvPost;
    @BindView(R.id.fillLogisticLayout)
    LinearLayout fillLogisticLayout;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.delieverySucesLayout)
    LinearLayout delieverySucesLayout;
    private String province = "";
    private List<ProvinceBean> proviceData;
    private SelectProvinceAdapter selectProvinceAdapter;
    /**
     * Replaced by a new adapter over selectDatas each time the popup is built.
     */
    private SelectOptionAdapter selectOptionAdapter = null;
    /**
     * Rebuilt on every tap of the company field, so it always lists the current selectDatas.
     */
    private PopupWindow pLogisticWindow = null; // 物流公司选择器
    /**
     * The company the user tapped in the popup. It stays null until a pick is made, and tvPost
     * refuses to continue while it is null. deliver sends its id as "mailid".
     */
    private AddressExpressInfo.ExpresslistBean onclikSelectOption;

    /**
     * Starts as an empty list, so the picker shows a toast instead of opening until getAddress
     * replaces the list with the server's one.
     */
    private List<AddressExpressInfo.ExpresslistBean> selectDatas = new ArrayList<>();
    /**
     * mReturnId comes from the launching intent and is sent as "returnid" in both the address
     * request and the shipment request.
     */
    private String mReturnId,memo, addressCode = "";
    private PopupWindow pWindow;
    /**
     * All three permissions are checked together before the scanner screen opens.
     */
    private String[] permissionArray = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * ButterKnife.bind must run before initData, which writes to bound views. initData must run
     * before getAddress, which sends the mReturnId that initData reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mm_buy_delievery);
        ButterKnife.bind(this);
        initData();
        getAddress();
    }

    /**
     * Sets the static texts, shows the first tip in red and hides the third tip.
     */
    private void initData() {
        tvTitle.setText("填写物流信息");
        mReturnId = getIntent().getStringExtra("returnId");
        Resources resources = getResources();
        tv1.setText(resources.getString(R.string.sale_address_tips_one));
        tv1.setTextColor(resources.getColor(R.color.red));
        tv2.setText(resources.getString(R.string.sale_address_tips_two));
        tv3.setVisibility(View.GONE);

    }



    /**
     * One handler serves six views and branches on the tapped view's id.
     */
    @OnClick({R.id.backRl,R.id.tvCopy,R.id.tvDetail,R.id.tvExpressCompany,R.id.tvPost,R.id.ivScan})
    public void click(View view){
        switch (view.getId()){
            case R.id.backRl:
                // The success layout is visible only after a successful shipment post, so only
                // then does the caller receive RESULT_OK. Otherwise the activity's default result
                // is left unchanged.
                if(delieverySucesLayout.getVisibility()==View.VISIBLE){
                    setResult(Activity.RESULT_OK);
                }
                finish();
                break;
            case R.id.ivScan:
                // When the permissions are already held, the scanner opens with request code 1,
                // which onActivityResult matches. On refusal, with or without "don't ask again",
                // the helper is called with code 444.
                PermissionUtils.checkMorePermissions(this, permissionArray,
                        new PermissionUtils.PermissionCheckCallBack() {
                            @Override
                            public void onHasPermission() {

                                Intent intentS = new Intent(MmBuyDelieveryActy.this,
                                        MipcaActivity.class);
                                startActivityForResult(intentS, 1);

                            }

                            @Override
                            public void onUserHasAlreadyTurnedDown(String... permission) {
                                PermisssionTextUtil.onUserHasAlreadyTurnedDown(MmBuyDelieveryActy.this,444, permission);
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                                PermisssionTextUtil.onUserHasAlreadyTurnedDown(MmBuyDelieveryActy.this,444, permission);
                            }
                        });
                break;
            case R.id.tvCopy:
                ClipboardManager myClipboard;
                myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Joins the name, the phone and the full address with newlines into one plain-text
                // clip, ready to paste into a courier form.
                ClipData clipData = ClipData.newPlainText("text", tvReceiveName.getText().toString()+"\n"+tvReceivePhone.getText().toString()+"\n"
                        +tvAddressInfo.getText().toString());
                myClipboard.setPrimaryClip(clipData);
                // Reads the clip back from the clipboard and shows it in a dialog, so the user
                // sees exactly what was copied.
                ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
                String text = citem.getText().toString();
                showCommonMsgDialog("复制的内容： "+text);
                break;
            case R.id.tvDetail:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.tvExpressCompany:
                // An empty list means the address request has not returned any companies, so the
                // picker is not opened.
                if(selectDatas.size()>0) {
                    initLogisticPopupWindow();
                    pLogisticWindow.showAsDropDown(llExpressCompany);
                }else{
                    ToastUtil.showToastMessage(this,"请先选择发货地区");
                }
                break;
            case R.id.tvPost:

                if(onclikSelectOption==null){
                    ToastUtil.showToastMessage(this,"请选择物流公司");
                    return;
                }
                String mailNo = etExpressNumber.getText().toString();
                if(StringUtils.isNullOrEmpty(mailNo)||mailNo.length()<10){
                    ToastUtil.showToastMessage(this,"请输入正确的物流单号");
                    return;
                }else if(mailNo.startsWith("http")){
                    ToastUtil.showToastMessage(this,"物流单号不合法，请重新操作！");
                    return;
                }
                // Nothing is sent until the user presses OK in the confirmation dialog.
                showConfirmShipDialog(mailNo);

                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int type = PermisssionTextUtil.getPermissionType(permissions, grantResults);
        if (type == 0) {
            // 获取权限成功
            //跳转到扫描界面
            Intent intentS = new Intent(MmBuyDelieveryActy.this,
                    MipcaActivity.class);
            startActivityForResult(intentS, 1);
        } else {

            PermissionOpenSettingDialog dialog = new PermissionOpenSettingDialog(MmBuyDelieveryActy.this,
                    PermisssionTextUtil.getPermissionName(type));
            dialog.show();
        }
    }

    /**
     * Posts the return id to the address endpoint. If the parsed model is null, the views stay
     * blank and selectDatas stays empty, which keeps the company picker closed.
     */
    private void getAddress(){
        pressDialogFragment =
                DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("returnid", mReturnId);
        GoomaHttpApi.httpRequest(this, URLs.MM_GET_RETURN_ADDRESS, requestMap, new AbsResponsHandler() {


            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<AddressExpressInfo> responseData =
                        ProcessNetData.disposeResponseBean(AddressExpressInfo.class, resultStr);
                AddressExpressInfo model = responseData.model;
                if(model!=null) {
                    AddressExpressInfo.AddressBean addressBean = model.getAddress();
                    tvReceiveName.setText(addressBean.getName());
                    tvReceivePhone.setText(addressBean.getPhone());
                    // The area name and the detailed address are joined with no separator between
                    // them.
                    tvAddressInfo.setText(addressBean.getAreaname() + addressBean.getAddress());
                    addressCode = addressBean.getCode();
                    selectDatas = model.getExpresslist();

                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(MmBuyDelieveryActy.this, msg);
            }
            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });

    }



    /**
     * Shows the chosen company and the tracking number for a final check. It relies on
     * onclikSelectOption being non-null, which click guarantees before calling it. OK starts the
     * upload and Cancel only closes the dialog.
     */
    private void showConfirmShipDialog(final String mailNum) {

        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(MmBuyDelieveryActy.this);
        // Touches outside the dialog do not close it, so the user must press one of the two
        // buttons.
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        // 展示内容
        String contentStr =
                "物流公司：" + onclikSelectOption.getName() + "\r\n"
                        + " " + "\r\n"
                        + "物流单号：" + mailNum;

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
                deliver(mailNum);
                dlg.dismiss();

            }
        });

    }

    // 物流公司选择器
    private void initLogisticPopupWindow() {
        // Builds the popup as wide as the company row and as tall as its parent. Being focusable
        // and touchable outside, it closes when the user taps elsewhere, and the viewBg backdrop
        // closes it as well.
        View v = LayoutInflater.from(MmBuyDelieveryActy.this).inflate(R.layout.select_lv_item, null);
        pLogisticWindow = new PopupWindow(v, llExpressCompany.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        pLogisticWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pLogisticWindow.setFocusable(true);
        pLogisticWindow.setOutsideTouchable(true);
        ListView lvExpressOption = (ListView) v.findViewById(R.id.lv_select);
        View viewBg = v.findViewById(R.id.viewBg);
        lvExpressOption.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // arg2 is the tapped row's position. It indexes selectDatas, the same list handed
                // to the adapter below, so each row maps to the company shown on it.
                onclikSelectOption = selectDatas.get(arg2);
                if (onclikSelectOption == null) {
                    tvExpressCompany.setText("");
                } else {
                    tvExpressCompany.setText(onclikSelectOption.getName().toString());
                }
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
        selectOptionAdapter = new SelectOptionAdapter(this, selectDatas);
        lvExpressOption.setAdapter(selectOptionAdapter);
    }

    /**
     *  发货
     */
    private void deliver(String mailNo){
        pressDialogFragment =
                DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("returnid", mReturnId);
        requestMap.put("mailid",String.valueOf(onclikSelectOption.getId()));
        requestMap.put("mailno",mailNo);
        // Holds the activity so the anonymous handler can pass it as a context.
        final MmBuyDelieveryActy acty = this;
        GoomaHttpApi.httpRequest(this, URLs.MM_RETURN_MAILSEND, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData =
                        ProcessNetData.disposeCommonResponseData(acty, resultStr);
                int errcode = responseData.getErrcode();
                if(errcode==0){
                    showDelieverySucesView();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(acty,msg);
            }
            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    String scanResult = data.getExtras().getString("result");
                    if (!StringUtils.isNullOrEmpty(scanResult)) {

                        // 自动填充物流单号
                        etExpressNumber.setText(scanResult);
                    }
                }
                break;
        }
    }

    /**
     * Swaps the form for the success layout and repeats the tracking number there. From this point
     * the success layout's visibility is what the back handlers check.
     */
    private void showDelieverySucesView() {
        fillLogisticLayout.setVisibility(View.GONE);
        delieverySucesLayout.setVisibility(View.VISIBLE);
        tvOrderId.setText(etExpressNumber.getText().toString());
        tvTitle.setText("发货成功");
    }

    @Override
    public void onBackPressed() {
        if(delieverySucesLayout.getVisibility()==View.VISIBLE){
            setResult(Activity.RESULT_OK);
        }
        finish();
    }
}
