/*
 * Maps camera and storage permission requests or results to a type code 1 to 3 (0 when all are
 * granted), turns that code into a display name, and shows a PermissionHintDialog that requests
 * the permissions again when the user agrees. Optional dialog text is held in static fields set
 * beforehand and cleared after each dialog is shown.
 */
package sales.guma.yx.goomasales.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import sales.guma.yx.goomasales.dialog.PermissionHintDialog;

public class PermisssionTextUtil {
    /**
     * One-shot overrides for the next dialog; empty means the dialog keeps its own text.
     */
    private static String dialogText = "";
    private static String dialogTextBottom = "";

    /**
     * @return 在改动提示框文字信息的基础上，获取对应需要开启的权限
     */
    public static int getPermissionType(String[] permission) {
        int type = 1;
        // Any three-item array gives 1 (both); otherwise 2 if CAMERA appears, else 3. An empty
        // array stays 1.
        if (permission.length == 3) {
            type = 1;
        } else {
            for (int i = 0; i < permission.length; i++) {
                if (Manifest.permission.CAMERA.equals(permission[i])) {
                    type = 2;
                    break;
                } else {
                    type = 3;
                }
            }
        }
        return type;
    }

    /**
     * @return 在改动提示框文字信息的基础上，获取对应需要开启的权限
     */
    public static int getPermissionType(String[] permissions, int[] grantResults) {
        int type = 0;
        boolean isAgree = true;
        boolean camera = false;
        boolean storage = false;
        // grantResults is read at the same index, so it must be at least as long as permissions.
        // Any denied permission other than CAMERA counts as storage.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                isAgree = false;
                if (permissions[i].equals(Manifest.permission.CAMERA)) {
                    camera = true;
                } else {
                    storage = true;
                }
            }
        }
        // Example: CAMERA denied and a storage permission granted gives 2.
        if (isAgree) {
            //所有权限都已开启
            type = 0;
        } else if  (camera && storage) {
            type = 1;
        } else {
            if (camera) {
                type = 2;
            } else {
                type = 3;
            }
        }
        return type;
    }

    /**
     * @param type
     * @return 在改动提示框文字信息的基础上，获取权限名称
     */
    public static String getPermissionName(int type) {
        String permission = "";
        // Codes other than 1 to 3, including 0, give an empty name.
        if (type == 1 ) {
            permission = "相机、存储权限";
        } else if (type == 2) {
            permission = "相机权限";
        } else if (type == 3) {
            permission = "存储权限";
        }
        return permission;
    }


    /**
     * @param activity 权限已经被用户拒绝了，再次弹出申请权限的框
     */
    public static void onUserHasAlreadyTurnedDown(final Activity activity, final int requestCode, final String... permission) {
        final int type = PermisssionTextUtil.getPermissionType(permission);
        final PermissionHintDialog dialog = new PermissionHintDialog(activity, type);
        // Texts set through setDialogText or setDialogBottomText apply to this dialog only.
        if (!StringUtils.isNullOrEmpty(dialogText)) {
            dialog.setTvHintText(dialogText);
        }
        if (!StringUtils.isNullOrEmpty(dialogTextBottom)) {
            dialog.setTvHint2Text(dialogTextBottom);
        }
        dialog.setmListener(new PermissionHintDialog.PermissionConfirmListener() {
            @Override
            public void agreeOpenPermission() {
                // Runs only if the user agrees in the dialog; the result comes back to activity
                // under requestCode.
                ActivityCompat.requestPermissions(activity, permission, requestCode);
            }
        });
        dialog.show();

        //显示完就要置为默认值
        dialogText = "";
        dialogTextBottom = "";
    }


    public static String setDialogText(String text) {
        dialogText = text;
        return dialogText;
    };

    public static String setDialogBottomText(String text) {
        dialogTextBottom = text;
        return dialogTextBottom;
    };

}
