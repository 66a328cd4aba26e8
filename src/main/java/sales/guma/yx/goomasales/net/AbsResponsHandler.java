/*
 * Base callback for server calls. onSuccess parses the body, reads errcode and errmsg, and routes
 * to doSuccess, doFailure or a forced re-login, while onFailure passes transport errors straight
 * to doFailure. Subclasses supply the two abstract methods and may override doFailureNext and
 * hideLoadingDialog.
 */
package sales.guma.yx.goomasales.net;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.utils.JSONUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public abstract class AbsResponsHandler {

    public abstract void doSuccess(String resultStr);

    public abstract void doFailure(String errMsg);

    public void doFailureNext(String resultStr) {
    }

    public void hideLoadingDialog() {
    }

    public void onSuccess(String resultStr, Context context) {
        // If the body is not JSON, or lacks errcode or errmsg, no callback runs at all and the
        // JSONException is only printed.
        JSONObject jsonObject = JSONUtils.getJsonObject(resultStr);
        if (null != jsonObject) {
            try {
                int errcode = jsonObject.getInt("errcode");
                String msg = jsonObject.getString("errmsg");
                // For -3 and -7 neither doSuccess nor doFailure runs, so hideLoadingDialog is the
                // only cleanup the subclass gets.
                if (errcode == -3) {
                    login(context);
                    hideLoadingDialog();
                }else if(errcode==-1){
                    doFailure(msg);
                    doFailureNext(resultStr);
                } else if (errcode == 0) {
                    doSuccess(resultStr);
                } else if (errcode == -7) {
                    login4SystemError(context, msg);
                    hideLoadingDialog();
                } else {
                    doFailure(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void onFailure(String errMsg) {
        doFailure(errMsg);
    }

    public void login(Context context) {
        AppContext globolContext = ((AppContext) context.getApplicationContext());
        // Acts only while a session id is stored and blanks it first, so a second -3 in a burst of
        // responses finds it empty and does not reopen the login screen.
        if (StringUtils.isNullOrEmpty(globolContext.getProperty("sessionid")))
            return;
        globolContext.setProperty("sessionid", "");
        AppManager.getAppManager().finishAllActivity();
        UIHelper.goLoginActy(context);
    }

    private void login4SystemError(Context context, String msg) {
        login(context);
        ToastUtil.showToastMessage(context.getApplicationContext(), msg);
    }

}
