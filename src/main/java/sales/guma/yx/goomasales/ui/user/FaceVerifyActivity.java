/*
 * Runs a face-verification step. On creation it asks the server for a verid/certifyid pair; when
 * the reported status is "1" it keeps both and shows the buttons. The verify button checks
 * READ_PHONE_STATE on API 30 and above, then passes certifyid to the SDK service. A result code of
 * "9000" triggers a server query by verid, and a certifystate of "10" refreshes the login user
 * info, sets the global isReviewedSign to "10" and shows the signing dialog. Going back or
 * choosing to wait instead sets isReviewedSign to "3", posts 100 on EventBus and returns to the
 * main screen.
 */
package sales.guma.yx.goomasales.ui.user;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * @描述 人脸验证页面
 */

public class FaceVerifyActivity extends BaseActivity {


    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvVerify)
    TextView tvVerify;
    @BindView(R.id.buttonLayout)
    LinearLayoutCompat buttonLayout;

    /**
     * Request code sent with the READ_PHONE_STATE request and matched in
     * onRequestPermissionsResult so the SDK call can resume.
     */
    private static final int REQUEST_PERMISSION_READ_PHONE_STATE = 5;

    /**
     * Created in onCreate and used by realStartFaceVerify to start the SDK's verification flow.
     */
    private IService mService;

    /**
     * Both are filled only when the init request reports status "1". certifyid goes to the SDK and
     * verid to the result query, so verification cannot continue until the init request has
     * succeeded.
     */
    private String verid, certifyid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mService = ServiceFactory.create(this).build();
        setContentView(R.layout.activity_face_verify);
        ButterKnife.bind(this);
        tvTitle.setText("人脸验证");
        // The init request starts as soon as the screen opens. The buttons become visible only if
        // that request reports status "1".
        getFaceCertifyId();
    }

    @OnClick({R.id.backRl, R.id.tvWait, R.id.tvVerify})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.backRl:
            case R.id.tvWait:
                // The back button and the wait button share this path: it marks the sign state
                // "3", notifies EventBus subscribers with 100, opens the main screen and closes
                // this one.
                globalContext.setProperty("isReviewedSign", "3");
                EventBus.getDefault().post(100);
                UIHelper.goMainActy(this,0);
                finish();
                break;
            case R.id.tvVerify:
                // With no verid yet, for example because the first init request failed, tapping
                // verify repeats the init request instead of starting the SDK.
                if (StringUtils.isNullOrEmpty(verid)) {
                    getFaceCertifyId();
                    return;
                }
                startFaceVerify();
                break;
        }
    }

    /*
     * 获取认证token
     * */
    private void getFaceCertifyId() {
        // The same progress dialog is dismissed in doSuccess, doFailure and hideLoadingDialog, so
        // every outcome closes it.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.INIT_FACE_VERIFY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // processHashMap pulls these keys out of the response; indexes 0, 1 and 2 below
                // refer to verid, certifyid and status.
                String[] keyArray = {"verid", "certifyid", "status"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(FaceVerifyActivity.this,
                        resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                if (null != map && map.size() > 0) {
                    String status = map.get(keyArray[2]);
                    // Status "1" stores the ids and shows the buttons. Any other status hides the
                    // buttons and shows a message dialog. An empty or null map leaves the screen
                    // unchanged.
                    if ("1".equals(status)) {
                        verid = map.get(keyArray[0]);
                        certifyid = map.get(keyArray[1]);
                        buttonLayout.setVisibility(View.VISIBLE);
                    } else {
                        buttonLayout.setVisibility(View.GONE);
                        showCommonMsgDialog("人脸认证已通过");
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
     * 判断SDK当前的版本
     */
    private void startFaceVerify() {
        //在此处将权限申请暴露给开发者，开发者可以选择在调起认证前申请权限
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R) {
            // Below API 30 the permission is not checked and verification starts at once.
            int res = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            if(res!=PackageManager.PERMISSION_GRANTED) {
                // The flow continues in onRequestPermissionsResult, which calls
                // realStartFaceVerify only if the permission is granted.
                requestPermissions(new String[] {Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSION_READ_PHONE_STATE);
            }else{
                realStartFaceVerify();
            }
        }else{
            realStartFaceVerify();
        }
    }

    /**
     * 开始验证
     */
    private void realStartFaceVerify() {
        String bizCode = "FACE_SDK";
        LogUtils.e("certifyid: " + certifyid);
        Map<String, Object> requestInfo = new HashMap<>();
        // The SDK request holds certifyid under the key certifyId, with a fixed bizCode.
        requestInfo.put("certifyId", certifyid);
        requestInfo.put("bizCode", bizCode);
        mService.startService(requestInfo, response -> {
            final String responseCode = response.get("resultStatus");
            LogUtils.e("responseCode: " + responseCode + "认证数据：" + JSON.toJSONString(response));
            // Only the code "9000" goes on to the server query. Any other value, including null,
            // shows a toast asking the user to try again.
            if("9000".equals(responseCode)){
                queryFaceResult();

            }else{
                ToastUtil.showToastMessage(this,"人脸识别失败，请重新识别");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch(requestCode) {
            case REQUEST_PERMISSION_READ_PHONE_STATE:
                // grantResults can be empty when the request is interrupted, so its length is
                // checked before reading index 0.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    realStartFaceVerify();
                }else {
                    Toast.makeText(getApplicationContext(), "READ_PHONE_STATE Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /*
     * 查询人脸认证结果
     * */
    private void queryFaceResult() {
        requestMap = new TreeMap<>();
        // verid links this query to the verification that the init request set up.
        requestMap.put("verid", verid);
        GoomaHttpApi.httpRequest(this, URLs.QUERY_FACE_VERIFY_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                String[] keyArray = {"certifystate"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(FaceVerifyActivity.this,
                        resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                if (null != map && map.size() > 0) {
                    String status = map.get(keyArray[0]);
                    // Only state "10" moves on. Any other state, or a failed request, leaves the
                    // user on this screen.
                    if ("10".equals(status)) {
                        // 人脸验证通过
                        getLoginUserInfo();
                        // Runs right after getLoginUserInfo is called, so the signing dialog opens
                        // without waiting for that refresh.
                        goSignContractActy();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    private void goSignContractActy() {
        // Marks the sign state "10", unlike the "3" stored when the user backs out or chooses to
        // wait.
        globalContext.setProperty("isReviewedSign","10");
        new SignZjDialog(this, 1).show();//弹出签约弹窗
    }

}
