/*
 * Collects an inviter code, typed in or scanned from a QR code, and submits it. Confirm rejects
 * empty text, then posts the code as invitationcode to INVITE_SUBMIT and calls goNextPage when
 * errcode is 0; skip calls goNextPage directly. The camera icon checks the CAMERA permission
 * through PermissionUtils and starts MipcaActivity for a result. The scanned string comes back in
 * onActivityResult and fills the input box, so the user still has to press confirm. When the
 * permission has to be requested, onRequestPermissionsResult either starts the scanner or shows a
 * dialog that points to settings.
 */
package sales.guma.yx.goomasales.ui.user;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.PermissionOpenSettingDialog;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.MipcaActivity;
import sales.guma.yx.goomasales.utils.PermissionUtils;
import sales.guma.yx.goomasales.utils.PermisssionTextUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * @描述 邀请人界面
 */

public class InvitePeopleActivity extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvInfo)
    TextView tvInfo;

    @BindView(R.id.ivCarema)
    ImageView ivCarema;

    @BindView(R.id.etInviteID)
    EditText etInviteID;

    @BindView(R.id.btConfirm)
    Button btConfirm;

    @BindView(R.id.btSkip)
    Button btSkip;

    /**
     * Used by both places that start MipcaActivity and checked in onActivityResult to pick out the
     * scan result.
     */
    public final static int SCANNIN_GREQUEST_CODE = 1;
    /**
     * Camera is the only permission the scanner needs here.
     */
    final String[] permissionArray = new String[]{Manifest.permission.CAMERA};


    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_invite_people);
        ButterKnife.bind(this);
        tvTitle.setText("邀请码");
    }

    @OnClick({R.id.btConfirm,R.id.btSkip,R.id.ivCarema,R.id.backRl})
    public void click(View v){
        switch (v.getId()){
            case R.id.backRl:
                finish();
                break;
            case R.id.btConfirm:
                String inviteInfo = etInviteID.getText().toString();
                // Empty input shows a toast and sends no request.
                if(StringUtils.isNullOrEmpty(inviteInfo)){
                    ToastUtil.showToastMessage(this,"请填写邀请人ID");
                    return;
                }
                commitInviteInfo(inviteInfo);
                break;
            case R.id.btSkip:
                goNextPage();
                break;
            case R.id.ivCarema:
                // With the permission granted the scanner opens at once. Both refusal callbacks
                // set the same dialog texts and pass request code 444, so a one-time denial and a
                // never-ask-again denial are handled the same way.
                PermissionUtils.checkMorePermissions(this, permissionArray, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {//权限获取成功
                        Intent intentS = new Intent(InvitePeopleActivity.this,
                                MipcaActivity.class);
                        startActivityForResult(intentS, SCANNIN_GREQUEST_CODE);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint21));
                        PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint22));
                        PermisssionTextUtil.onUserHasAlreadyTurnedDown(InvitePeopleActivity.this, 444, permission);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint21));
                        PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint22));
                        PermisssionTextUtil.onUserHasAlreadyTurnedDown(InvitePeopleActivity.this, 444, permission);
                    }
                });
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode is not checked, so every permission result this activity receives takes this
        // path. Type 0 opens the scanner; any other type is turned into a permission name for the
        // settings dialog.
        int type = PermisssionTextUtil.getPermissionType(permissions, grantResults);
        if (type == 0) {
            Intent intentS = new Intent(InvitePeopleActivity.this,
                    MipcaActivity.class);
            startActivityForResult(intentS, SCANNIN_GREQUEST_CODE);
        } else {
            new PermissionOpenSettingDialog(this, PermisssionTextUtil.getPermissionName(type)).show();
        }
    }

    private void commitInviteInfo(String inviteInfo){
        // The same progress dialog is dismissed in doSuccess, doFailure and hideLoadingDialog, so
        // every outcome closes it.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("invitationcode",inviteInfo);
        GoomaHttpApi.httpRequest(this, URLs.INVITE_SUBMIT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(InvitePeopleActivity.this, resultStr);
                // Only errcode 0 moves on. Any other code leaves the user on this screen with the
                // code still in the box.
                if (responseData.getErrcode() == 0) { //数据获取成功
                    goNextPage();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The failure message is shown to the user, unlike the success path, which relies
                // on disposeCommonResponseData.
                ToastUtil.showToastMessage(InvitePeopleActivity.this,msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void goNextPage(){
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 二维码扫描返回
            case SCANNIN_GREQUEST_CODE:
                // The extras are read only when the scanner returns RESULT_OK; the text sits under
                // the key "result". The scan replaces whatever was typed, and nothing is sent
                // until confirm is pressed.
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String scanResult = bundle.getString("result");
                    etInviteID.setText(scanResult);
                }
                break;
        }
    }
}
