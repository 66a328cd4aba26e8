/*
 * Submits a return application for a joint-quote item and, on success, opens the return-detail
 * screen. commitData shows a progress dialog, builds the request parameters from the bean plus
 * fixed flags, and posts them. Every response callback dismisses the dialog.
 */
package sales.guma.yx.goomasales.ui.order.buyAfterSale;

import android.app.Activity;

import com.blankj.utilcode.util.MapUtils;

import java.util.TreeMap;

import sales.guma.yx.goomasales.bean.JointQuoteBean;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.tools.dialogs.ProgressDialogFragment;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class SubmitApplyReturnOrder {

    public void commitData(final Activity activity, final JointQuoteBean jointQuoteBean ) {

        // This dialog must be dismissed on each outcome, which is why all three callbacks below
        // close it.
        final ProgressDialogFragment pressDialogFragment = DialogUtil.showProgressDialog(activity, null, "");

        // TreeMap keeps the parameters sorted by key.
        TreeMap<String, String> reqMap = new TreeMap<> ();
        reqMap.put("modelid",jointQuoteBean.getModelid());
        reqMap.put("orderid",jointQuoteBean.getOrderId());
        reqMap.put("applyprice",jointQuoteBean.getPrice());
        // The video, label-memo and VIP fields are always sent with fixed values rather than
        // values taken from the bean.
        reqMap.put("isnovideo","0");
         //被篡改标签备注
        reqMap.put("tamperlabelmemo","");
         //是否是vip
        reqMap.put("isvip","0");

        LogUtils.e(MapUtils.toString(reqMap));

        GoomaHttpApi.httpRequest(activity, URLs.JOINT_RETURN_MODEL_SUBMIT, reqMap, new AbsResponsHandler( ) {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
               // The detail screen gets the bean, its order id and its model name, with empty
               // strings for the other two arguments.
               UIHelper.goJointApplyReturnDetailActy(activity,jointQuoteBean,jointQuoteBean.getOrderId(),"","",jointQuoteBean.getModelname());

            }

            @Override
            public void doFailure(String msg) {
                // Uses the application context for the toast, so it does not hold on to the
                // activity.
                ToastUtil.showToastMessage(activity.getApplicationContext(),msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
}
