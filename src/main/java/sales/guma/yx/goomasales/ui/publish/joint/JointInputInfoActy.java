/*
 * Lets the user enter or scan an item number and bind it to a check record, and shows that check's
 * grade, model, SKU and reference price, with an optional market-price feedback dialog. onCreate
 * reads the intent extras. A checkid of "0" makes getCheckId request a new id from the server and
 * then load the check info; any other value loads the info directly. Confirm checks the item
 * number's length and posts the bind request; on success it opens the photo screen with the loaded
 * info and closes this one. Every request rebuilds the inherited requestMap, and the state the
 * requests share is mCheckId, mItemId and mJointBasePhoneInfo.
 */
package sales.guma.yx.goomasales.ui.publish.joint;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.JointBasePhoneInfo;
import sales.guma.yx.goomasales.bean.PriceFeedBackBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.DialogPriceFeedBack;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.PermissionOpenSettingDialog;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.MipcaActivity;
import sales.guma.yx.goomasales.utils.PermissionUtils;
import sales.guma.yx.goomasales.utils.PermisssionTextUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class JointInputInfoActy extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.etGoodNum)
    EditText etGoodNum;
    @BindView(R.id.ivScanGoodNum)
    ImageView ivScanGoodNum;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvModelName)
    TextView tvModelName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvBasePrice)
    TextView tvBasePrice;
    @BindView(R.id.tvBasePriceHint)
    TextView tvBasePriceHint;
    @BindView(R.id.tvPriceFeedBack)
    TextView tvPriceFeedBack;
    @BindView(R.id.tvPriceFeedBackHint)
    TextView tvPriceFeedBackHint;
    /**
     * Request code passed to the scan screen; onActivityResult fills in the item number only when
     * a result comes back under this code.
     */
    private static final int REQUEST_GOOD_NUM_CODE = 20;

    /**
     * Set only by a successful info response that carries data, and handed to the photo screen
     * after binding, so binding before info arrives passes whatever is held, null included.
     */
    private JointBasePhoneInfo mJointBasePhoneInfo;
    /**
     * Built only when the info response has ispopfeedbackshow equal to 1, the same branch that
     * makes the feedback button visible.
     */
    private DialogPriceFeedBack dialogPriceFeedBack;

    /**
     * Passed through unparsed as the checkids parameter when asking for a new check id.
     */
    private String checkIds;
    /**
     * Starts as the checkid extra; "0" means no check exists yet, and a successful price request
     * replaces it with the server's checkid, which every later request sends.
     */
    private String mCheckId;
    private String modelId;
    private String mItemId;      //物品code
    /**
     * "order_reshelf" makes binding send mOldItemId, "2" adds a memo to the price request, and the
     * value is also forwarded to the photo screen.
     */
    private String flag;        //区别不同入口进入的业务
    /** 重新上架的物品Id*/
    private String mOldItemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joint_input_info);
        ButterKnife.bind(this);
        tvTitle.setText("填写信息");
        initData();
        // Null, when the extra is absent, is not "0", so it also goes straight to getCheckInfo; on
        // the "0" path getCheckId calls getCheckInfo itself once it has the new id.
        if ("0".equals(mCheckId)) {
            getCheckId();
        } else {
            getCheckInfo();
        }
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        checkIds = intent.getStringExtra("checkIds");
        modelId = intent.getStringExtra("modelId");
        mCheckId = intent.getStringExtra("checkid");
        flag = intent.getStringExtra("flag");
        // Read only for re-shelving; otherwise mOldItemId stays null and bindPhoneInfo sends "0"
        // in its place.
        if ("order_reshelf".equals(flag)) {
            mOldItemId = intent.getStringExtra("oldItemId");
        }
    }

    private void initView() {
        // Re-evaluates the confirm button's background after every edit, typed or set by a scan.
        etGoodNum.addTextChangedListener(mTextWatcher);

    }
    @OnClick({R.id.backRl, R.id.ivScanGoodNum, R.id.tvConfirm, R.id.tvPriceFeedBack, R.id.tvRight})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivScanGoodNum:
                goScanQrcodePage();
                break;
            case R.id.tvConfirm:
                // Stored untrimmed, so surrounding spaces count toward the length check and are
                // sent in the bind request, whereas checkData trims before deciding the
                // background.
                mItemId = etGoodNum.getText().toString();
                int length = mItemId.length();
                if (StringUtils.isNullOrEmpty(mItemId)) {
                    ToastUtil.showToastMessage(JointInputInfoActy.this, "请扫描或输入物品编号");
                    return;
                } else if (length < 19) {
                   ToastUtil.showToastMessage(JointInputInfoActy.this, "请填写正确的物品编号");
                   return;
                }
                bindPhoneInfo();
                break;
            case R.id.backRl:
                finish();
                break;
            case R.id.tvPriceFeedBack:
                dialogPriceFeedBack.show();
                break;
            case R.id.tvRight:
                //重新估价
                getCheckId();
                break;
                default:
                    break;
        }
    }

    /**
     * 重新估价点击事件
     */
    private void getCheckId() {
        // The progress dialog shown here is dismissed in each of the three callbacks: success,
        // failure and hideLoadingDialog.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("checkids", checkIds);
        requestMap.put("modelid", modelId);
        requestMap.put("checkid", mCheckId);
        // Entry flag "2" tags the price request with a quick-inquiry memo; other flags send no
        // memo.
        if ("2".equals(flag)) {
            requestMap.put("memo", "快速询价");
        }
        GoomaHttpApi.httpRequest(this, URLs.GET_JOINT_CHECK_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The response is parsed into a map keeping the checkid key. An error code of 0
                // hides the retry button even if the map is null, but only a non-null map updates
                // mCheckId and chains into getCheckInfo.
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(JointInputInfoActy.this, resultStr, new String[]{"checkid"});
                if (responseData.getErrcode() == 0) {
                    tvRight.setVisibility(View.GONE);
                    HashMap<String, String> hashMap = responseData.getDatainfo();
                    if (hashMap != null) {
                        mCheckId = hashMap.get("checkid");
                        getCheckInfo();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                tvRight.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Shows no progress dialog of its own; on the getCheckId path the dialog has already been
     * dismissed before this starts.
     */
    private void getCheckInfo() {
        requestMap = new TreeMap<>();
        requestMap.put("checkid", mCheckId);

        GoomaHttpApi.httpRequest(this, URLs.GET_JOINT_CHECK_INFOR, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<JointBasePhoneInfo> responseData = ProcessNetData.processJointPhoneInfo(JointInputInfoActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    mJointBasePhoneInfo = responseData.getDatainfo();
                    if (mJointBasePhoneInfo != null) {
                        tvLevel.setText(mJointBasePhoneInfo.levelcode);
                        tvModelName.setText(mJointBasePhoneInfo.modelname);
                        if (!StringUtils.isNullOrEmpty(mJointBasePhoneInfo.skuname)) {
                            // Written back into mJointBasePhoneInfo, so the photo screen and
                            // goFeedBackPage get the spaced form too; for example "128G,Black"
                            // becomes "128G  Black".
                            mJointBasePhoneInfo.skuname = mJointBasePhoneInfo.skuname.replace(",", "  ");
                            tvSkuName.setText(mJointBasePhoneInfo.skuname);
                        }
                        // Zero or below shows the no-reference-price text; otherwise the original
                        // string gets a currency prefix, so "1299" displays as "¥1299".
                        double price = Double.parseDouble(mJointBasePhoneInfo.price);
                        tvRight.setVisibility(View.GONE);
                        String basePriceStr;
                        if (price <= 0) {
                            basePriceStr = "暂无参考价";
                        } else {
                            basePriceStr = "¥" + mJointBasePhoneInfo.price;
                        }
                        tvBasePrice.setText(basePriceStr);
                        // ispopfeedbackshow为1显示价格报市场，否则不显示价格报市场功能
                        if (mJointBasePhoneInfo.ispopfeedbackshow == 1) {
                            tvPriceFeedBack.setVisibility(View.VISIBLE);
                            tvPriceFeedBackHint.setVisibility(View.VISIBLE);
                            // A fresh dialog is built on each successful info load and replaces
                            // any earlier one; its listener checks the input before anything is
                            // submitted.
                            dialogPriceFeedBack = new DialogPriceFeedBack(JointInputInfoActy.this);
                            dialogPriceFeedBack.setConfirmListener(new DialogPriceFeedBack.ConfirmListener() {
                                @Override
                                public void confirm(String inputPrice) {
                                    double inputValue;
                                    try {
                                        // Empty or unparseable input counts as 0 and is rejected
                                        // with a toast, as is any non-positive value. For example
                                        // "abc" is refused, while "1500" passes and the original
                                        // string, not the parsed number, is submitted.
                                        inputValue = StringUtils.isNullOrEmpty(inputPrice) ? 0 : Double.parseDouble(inputPrice);
                                    } catch (NumberFormatException e) {
                                        inputValue = 0;
                                    }
                                    if (inputValue <= 0) {
                                        ToastUtil.showToastMessage(JointInputInfoActy.this, "请输入合理的市场价格");
                                        return;
                                    }
                                    comitPriceAppel(inputPrice);
                                }
                            });
                            // Invoked right away with the reference price string whenever feedback
                            // is enabled, rather than waiting for the feedback button.
                            dialogPriceFeedBack.showFeedBackDialog(mJointBasePhoneInfo.price);
                        } else {
                            tvPriceFeedBack.setVisibility(View.GONE);
                            tvPriceFeedBackHint.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                // Besides the toast, failure reveals tvRight so the user can retry getting a check
                // id.
                ToastUtil.showToastMessage(JointInputInfoActy.this, msg, 5);
                tvRight.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are required by the interface.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkData();
        }
    };

    /**
     * 跳转扫码界面
     */
    private void goScanQrcodePage() {
        /** 检查相机权限 */
        PermissionUtils.checkPermission(this, Manifest.permission.CAMERA, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                // 跳转扫码界面
                Intent intent = new Intent(JointInputInfoActy.this ,MipcaActivity.class);
                startActivityForResult(intent, REQUEST_GOOD_NUM_CODE);
            }
            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                ActivityCompat.requestPermissions(JointInputInfoActy.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 444);
            }
            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                ActivityCompat.requestPermissions(JointInputInfoActy.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 444);
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array does nothing. Any request code is handled the same way, and only
        // the first entry, camera in the array requested above, decides the outcome.
        if (grantResults.length == 0) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 跳转扫码界面
            Intent intent = new Intent(this ,MipcaActivity.class);
            startActivityForResult(intent, REQUEST_GOOD_NUM_CODE);
        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            // A denial opens the dialog that points the user to the app's permission settings
            // instead of scanning.
            new PermissionOpenSettingDialog(this, PermisssionTextUtil.getPermissionName(2)).show();
        }
    }
    /**
     * 绑定物品编号
     */
    private void bindPhoneInfo() {
        requestMap = new TreeMap<>();
        requestMap.put("checkid", mCheckId);
        requestMap.put("itemid", mItemId);
        // Re-shelving sends the old item id; every other entry sends "0".
        if ("order_reshelf".equals(flag)) {
            requestMap.put("olditemid", mOldItemId);
        } else {
            requestMap.put("olditemid", "0");
        }

        GoomaHttpApi.httpRequest(this, URLs.BIND_JOINT_GOOD_NUM, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(JointInputInfoActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    // The photo screen gets the item number, the loaded check info and the flag,
                    // and this screen finishes so going back does not return here.
                    UIHelper.goJointTakePhotoActy(JointInputInfoActy.this, mItemId, mJointBasePhoneInfo, flag);
                    finish();
                } else {
                    ToastUtil.showToastMessage(JointInputInfoActy.this, responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(JointInputInfoActy.this, msg);
            }

            @Override
            public void doFailureNext(String resultStr) {
                // The failure body is parsed for a flag key. Any value other than "0", null
                // included, opens the publish-failure dialog; "0" or a missing key only shows the
                // server message as a toast.
                String[] keyArray = new String[] {"flag"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(JointInputInfoActy.this, resultStr, keyArray);
                HashMap<String, String> hashMap = responseData.getDatainfo();
                if (hashMap != null && hashMap.containsKey(keyArray[0])) {
                    String status = hashMap.get(keyArray[0]);
                    if (!"0".equals(status)) {
                        showPublishFailDialog(responseData.getErrmsg());
                    } else {
                        ToastUtil.showToastMessage(JointInputInfoActy.this, responseData.getErrmsg());
                    }
                } else {
                    ToastUtil.showToastMessage(JointInputInfoActy.this, responseData.getErrmsg());
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results without a result extra leave the input untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null || !data.hasExtra("result")) {
            return;
        }
        String result = data.getStringExtra("result");
        switch (requestCode) {
            case REQUEST_GOOD_NUM_CODE :
                etGoodNum.setText(result);
                checkData();
                break;
                default:
                    break;
        }
    }

    /**
     * Only the confirm button's background changes: orange for non-blank text and grey when blank
     * or whitespace-only. The click handler still runs its own checks, so the button stays
     * clickable either way.
     */
    private void checkData() {
        String goodNum = etGoodNum.getText().toString().trim();
        if (!StringUtils.isNullOrEmpty(goodNum)) {
            tvConfirm.setBackgroundResource(R.drawable.shape_orange_2);
        } else {
            tvConfirm.setBackgroundResource(R.drawable.shape_frame_grey);
        }
    }

    /**
     * 展示发布失败dialog
     * @param msg
     */
    private void showPublishFailDialog(String msg) {
        // Shows the server message left-aligned and relabels the OK button in red. Tapping it
        // dismisses the dialog and opens the settle-quota screen.
        final GumaDialogSure dialogSure = new GumaDialogSure(this);
        TextView tvContent = dialogSure.getTvContent();
        tvContent.setText(msg);
        tvContent.setGravity(Gravity.LEFT);
        TextView tvOk = dialogSure.getTvOk();
        tvOk.setText("查看详情");
        tvOk.setTextColor(getResources().getColor(R.color.red));
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
                UIHelper.goJointSettleQuotaActy(JointInputInfoActy.this);
            }
        });
        dialogSure.show();
    }

    /**
     * 判断是否能够价格报市场
     */
    private void checkAbleFeedBack() {
        // Sends mItemId, which is assigned only when Confirm is pressed; the server message is
        // toasted only when isfeedback comes back as "1".
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", mItemId);

        GoomaHttpApi.httpRequest(this, URLs.CHECK_ABLE_FEEDBACK, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keyArray = new String[] {"isfeedback"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(JointInputInfoActy.this, resultStr, keyArray);
                HashMap<String, String> hashMap = responseData.getDatainfo();
                if (hashMap != null && hashMap.containsKey(keyArray[0])) {
                    String status = hashMap.get(keyArray[0]);
                    if ("1".equals(status)) {
                        ToastUtil.showToastMessage(JointInputInfoActy.this, responseData.getErrmsg());
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(JointInputInfoActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 跳转价格反馈页面
     */
    private void goFeedBackPage() {
        // Does nothing until the check info has loaded, because every field except the ids comes
        // from mJointBasePhoneInfo.
        if (mJointBasePhoneInfo == null) {
            return;
        }
        PriceFeedBackBean priceFeedBackBean = new PriceFeedBackBean();
        priceFeedBackBean.modelname = mJointBasePhoneInfo.modelname;
        priceFeedBackBean.skuname = mJointBasePhoneInfo.skuname;
        priceFeedBackBean.levelcode = mJointBasePhoneInfo.levelcode;
        priceFeedBackBean.desc = mJointBasePhoneInfo.leveldesc;
        // The item id is left empty and the check id is set, so the feedback is keyed to the
        // check; the reference price string is converted to an int.
        priceFeedBackBean.itemid = "";
        priceFeedBackBean.checkid = mCheckId;
        priceFeedBackBean.price = Integer.parseInt(mJointBasePhoneInfo.price);
        priceFeedBackBean.source = "1";
        UIHelper.goPriceFeedBackActivityActy(this, priceFeedBackBean);
    }

    /**
     * 价格报市场提交
     * @param price
     */
    private void comitPriceAppel(String price) {
        // Sends the user's price string as typed, with source "6", itemid fixed to "0" and the
        // current check id.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("source", "6");
        requestMap.put("price", price);
        requestMap.put("checkid", mCheckId);
        requestMap.put("itemid", "0");

        GoomaHttpApi.httpRequest(this, URLs.QUOTE_FEEDBACK_SUBMIT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The server message is toasted whatever the error code, and the feedback dialog
                // is not dismissed here.
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(JointInputInfoActy.this, resultStr);
                ToastUtil.showToastMessage(JointInputInfoActy.this, responseData.getErrmsg());
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(JointInputInfoActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
}
