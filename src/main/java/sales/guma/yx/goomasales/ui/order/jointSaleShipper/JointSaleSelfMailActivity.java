/*
 * Drives the screen where a seller ships a sale's item themselves. On creation it reads the sale
 * id and a few hint messages from the launching intent, then fetches the return address and the
 * list of logistics companies for that sale. The user picks a company from a drop-down popup,
 * types or scans a tracking number, and confirms it in a dialog; the number is then posted to the
 * server, and on success the form is swapped for a success panel. The click handler, the popup,
 * the confirm dialog and the submit request share the sale id, the fetched company list and the
 * chosen company, so a company must be picked before submitting. Leaving the screen reports
 * RESULT_OK only once the success panel is showing.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleShipper;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Resources;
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
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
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
 * 订单发货
 */
public class JointSaleSelfMailActivity extends BaseActivity {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvReceiveName)
    TextView tvReceiveName;
    @BindView(R.id.tvReceivePhone)
    TextView tvReceivePhone;
    @BindView(R.id.tvAddressInfo)
    TextView tvAddressInfo;
    @BindView(R.id.addressLayout)
    LinearLayout addressLayout;
    @BindView(R.id.tvExpressCompany)
    TextView tvExpressCompany;
    @BindView(R.id.llExpressCompany)
    LinearLayout llExpressCompany;
    @BindView(R.id.etExpressNumber)
    EditText etExpressNumber;
    @BindView(R.id.ivScan)
    ImageView ivScan;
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

    /**
     * Read from the intent extra "saleid". It is sent as "saleid" in both requests and shown as
     * the order number after shipping succeeds.
     */
    private String saleId;

    /**
     * The company last tapped in the popup. It stays null until the first tap, and tvPost refuses
     * to submit while it is null; its id is sent as "mailid".
     */
    private AddressExpressInfo.ExpresslistBean onclikSelectOption;
    /**
     * Starts empty, so tapping the company field only shows a toast until the address request
     * replaces it with the server's list. Popup row positions index straight into this list.
     */
    private List<AddressExpressInfo.ExpresslistBean> selectDatas = new ArrayList<>();
    /**
     * Built anew on every tap of the company field by initLogisticPopupWindow, so it always
     * reflects the current selectDatas.
     */
    private PopupWindow pLogisticWindow = null;
    private SelectOptionAdapter selectOptionAdapter = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joint_sale_self_mail);
        ButterKnife.bind(this);
        // initData must run first because the request reads saleId, which initData sets from the
        // intent.
        initData();
        getAddressAndMailInfo();
    }

    private void initData() {
        tvTitle.setText("填写物流信息");
        Intent intent = getIntent();
        saleId = intent.getStringExtra("saleid");
        String[] msgArray = intent.getStringArrayExtra("msgArray");

        Resources resources = getResources();
        // tv1 is turned grey, tv2 red and tv3 visible before the texts are filled. Entry i of
        // msgArray goes to tv1, tv2, tv3 in order; for example a two-entry array sets only tv1 and
        // tv2, and tv3 stays visible with its layout text.
        tv1.setTextColor(resources.getColor(R.color.tc666));
        tv2.setTextColor(resources.getColor(R.color.red));
        tv3.setVisibility(View.VISIBLE);
        TextView[] tvHintArray = {tv1, tv2, tv3};
        for (int i = 0; i < msgArray.length; i++) {
            tvHintArray[i].setText(msgArray[i]);
        }

    }




    /**
     * 获取物流邮寄地址信息
     */
    private void getAddressAndMailInfo() {
        // The progress dialog opened here is dismissed in every callback below, whether the
        // request succeeds, fails or is cancelled.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, null);
        requestMap = new TreeMap<>();
        requestMap.put("saleid", saleId);
        GoomaHttpApi.httpRequest(this, URLs.POP_SALE_SELF_GET_SHIPPER_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<AddressExpressInfo> responseData = ProcessNetData.processAddressExpress(JointSaleSelfMailActivity.this, resultStr);
                // Only errcode 0 fills the screen; any other code leaves the address hidden and
                // selectDatas unchanged.
                if (responseData.getErrcode() == 0) {
                    AddressExpressInfo datainfo = responseData.getDatainfo();
                    // The risk notice appears only when the server marks the sale as delayed
                    // (isdelayed == 1) and the global "isMicroJoint" property is not "2". Either
                    // way the address and company list are still filled in below.
                    if (datainfo.getDelayed().getIsdelayed() == 1 && !"2".equals(globalContext.getProperty("isMicroJoint"))) {
                        showRiskDialog();

                    }
                    AddressExpressInfo.AddressBean addressBean = datainfo.getAddress();
                    addressLayout.setVisibility(View.VISIBLE);
                    tvReceiveName.setText(addressBean.getName());
                    tvReceivePhone.setText(addressBean.getPhone());
                    tvAddressInfo.setText(addressBean.getAddress());

                    // Replaces the whole list, and a popup built after this point shows it.
                    selectDatas = datainfo.getExpresslist();
                }

            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(JointSaleSelfMailActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @OnClick({R.id.tvExpressCompany, R.id.ivScan, R.id.tvCopy, R.id.tvDetail,R.id.backRl,R.id.tvPost})
    public void click(View v) {
        switch (v.getId()) {
            //选择物流公司
            case R.id.tvExpressCompany:
                // With an empty list there is nothing to pick, so the popup is not built.
                if (selectDatas.size() > 0) {
                    initLogisticPopupWindow();
                    pLogisticWindow.showAsDropDown(llExpressCompany);
                } else {
                    ToastUtil.showToastMessage(this, "请先选择发货地区");
                }
                break;
            case R.id.ivScan:
                // With camera permission the scanner opens under request code 1, and its result
                // comes back in onActivityResult. In both refusal branches the app asks again for
                // camera and storage permissions together under code 444. Neither branch opens the
                // scanner, so the user must tap again after granting.
                PermissionUtils.checkPermission(this, Manifest.permission.CAMERA, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        Intent intentS = new Intent(JointSaleSelfMailActivity.this, MipcaActivity.class);
                        startActivityForResult(intentS, 1);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        ActivityCompat.requestPermissions(JointSaleSelfMailActivity.this, new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 444);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        ActivityCompat.requestPermissions(JointSaleSelfMailActivity.this, new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 444);
                    }
                });

                break;
            //复制
            case R.id.tvCopy:
                ClipboardManager myClipboard;
                myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData myClip;
                // Joins name, phone and address with newlines. It then reads the clipboard's first
                // item back so the dialog shows what was actually stored.
                myClip = ClipData.newPlainText("text", tvReceiveName.getText().toString() + "\n" + tvReceivePhone.getText().toString() + "\n" + tvAddressInfo.getText().toString());
                myClipboard.setPrimaryClip(myClip);
                ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
                String text = citem.getText().toString();
                showCommonMsgDialog("复制的内容： " + text);
                break;
            //返回
            case R.id.backRl:
                // RESULT_OK is set only after shipping has succeeded, so the caller can tell a
                // completed shipment from a plain exit.
                if (delieverySucesLayout.getVisibility() == View.VISIBLE){
                    setResult(RESULT_OK);
                }
                finish();
                break;
            //查看详情
            case R.id.tvDetail:
                // The detail link sits in the success panel, so reaching it means the shipment
                // went through; it always returns RESULT_OK.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tvPost:
                // Checks run in this order: company chosen, then a number of at least 10
                // characters (so "123456789" is rejected), then no text starting with "http", as
                // happens when a scanned code holds a link.
                if (onclikSelectOption == null) {
                    ToastUtil.showToastMessage(this, "请选择物流公司");
                    return;
                }
                String mailNo = etExpressNumber.getText().toString();
                if (StringUtils.isNullOrEmpty(mailNo) || mailNo.length() < 10) {
                    ToastUtil.showToastMessage(this, "请输入正确的物流单号");
                    return;
                }
                //拒绝链接形式的单号
                if(mailNo.startsWith("http")){
                    ToastUtil.showToastMessage(this, "物流单号不合法，请重新操作！");
                    return;
                }
                showConfirmShipDialog(mailNo);

                break;
            default:
                break;
        }
    }

    /**
     * 初始化物流公司弹框
     */
    private void initLogisticPopupWindow() {
        final View v = LayoutInflater.from(this).inflate(R.layout.select_lv_item, null);
        // The popup is as wide as the company row and fills the height below it. A non-null
        // background together with focusable and outside-touchable lets a tap outside dismiss it.
        pLogisticWindow = new PopupWindow(v, llExpressCompany.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        pLogisticWindow.setBackgroundDrawable(new ColorDrawable(0));
        pLogisticWindow.setFocusable(true);
        pLogisticWindow.setOutsideTouchable(true);

        //物流公司列表
        ListView lvExpressOption = (ListView) v.findViewById(R.id.lv_select);
        //popuwindow蒙板
        View viewBg = v.findViewById(R.id.viewBg);
        lvExpressOption.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes selectDatas, the same list handed to the adapter below, so
                // rows and data stay aligned.
                onclikSelectOption = selectDatas.get(position);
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
        // viewBg is the dimmed area behind the list; tapping it closes the popup without changing
        // the selection.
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
     * 确认邮寄弹框
     */
    private void showConfirmShipDialog(String mailNum) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        // The caller has already checked that onclikSelectOption is non-null, so the name can be
        // read here.
        String event = "物流公司：" + onclikSelectOption.getName() + "\r\n \r\n物流单号：" + mailNum;
        dlg.setTvContent(event);
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deliver reads onclikSelectOption again when OK is pressed, not when the dialog
                // was built.
                deliver(mailNum);
                dlg.dismiss();
            }
        });
    }

    /**
     * 邮寄物品
     */
    private void deliver(String mailNo) {
        pressDialogFragment = DialogUtil.showProgressDialog(JointSaleSelfMailActivity.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("saleid", saleId);
        // The company id is sent as a string, next to the sale id and the tracking number.
        requestMap.put("mailid", String.valueOf(onclikSelectOption.getId()));
        requestMap.put("mailno", mailNo);
        final JointSaleSelfMailActivity activity = this;
        GoomaHttpApi.httpRequest(this, URLs.POP_SALE_SELF_SHIPPER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(activity, resultStr);
                // Only errcode 0 switches to the success panel; otherwise the form stays filled in
                // so the user can try again.
                if (responseData.getErrcode() == 0) {
                    showDelieverySucesView();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // The scanned text is read from the "result" extra. An empty result leaves the
                // field as it was, and scanned text still goes through the same checks in click
                // when posted.
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String scanResult = bundle.getString("result");
                    if (!StringUtils.isNullOrEmpty(scanResult)) {
                        etExpressNumber.setText(scanResult);
                    }

                }
                break;

            default:
                break;
        }
    }

    /**
     * 显示发货成功视图
     */
    private void showDelieverySucesView() {
        // Hides the form and shows the success panel with the sale id as order number. From then
        // on, back and the back icon return RESULT_OK.
        fillLogisticLayout.setVisibility(View.GONE);
        delieverySucesLayout.setVisibility(View.VISIBLE);
        tvOrderId.setText(saleId);
        tvTitle.setText("发货成功");
    }

    /**
     * 邮寄警告
     */
    private void showRiskDialog(){
        final GumaDialogSure dialogSure = new GumaDialogSure(this);
        TextView tvContent = dialogSure.getTvContent();
        String content = "当前中拍物品若采用自行邮寄方式，则须待买家确认成交之后再进行结算（如有售后，则待售后完结后结算）。";
        // The notice is plain text run through Html.fromHtml and set left-aligned; OK only closes
        // the dialog.
        tvContent.setText(Html.fromHtml(content));
        tvContent.setGravity(Gravity.LEFT);
        TextView tvOk = dialogSure.getTvOk();
        tvOk.setText("我知道了");
        dialogSure.show();
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back icon: RESULT_OK only after the success panel is shown.
        if (delieverySucesLayout.getVisibility() == View.VISIBLE){
            setResult(RESULT_OK);
        }
        finish();
    }
}
