/*
 * Shows a one-time notice about changed penalty rules and records that the user acknowledged it.
 * Callers check isShowWyueHintFirstDialog and call showDialog while it returns true. Pressing the
 * button stores the flag that makes the check return false, closes the dialog, and then notifies
 * the optional listener.
 */
package sales.guma.yx.goomasales.tools;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.view.CustomDialog;

public class DialogPassinWyFirstCommon {

    public interface OnDismissDialogListener {
        void hintDialogDismiss();
    }

    public static boolean isShowWyueHintFirstDialog(Context context) {

        String s = ((AppContext) context.getApplicationContext()).getProperty("first_wy_hint_dialog");

        // Returns true until the button has been pressed once, because only that click stores a
        // non-empty value under this key.
        return StringUtils.isNullOrEmpty(s);
    }

    public static void showDialog(final Context context, final OnDismissDialogListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_passin_wy_first, null);
        final CustomDialog dialogSure = new CustomDialog(context, view, false);

        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvContent1 = (TextView) view.findViewById(R.id.tvContent1);
        TextView tvContent2 = (TextView) view.findViewById(R.id.tvContent2);
        TextView tvContent3 = (TextView) view.findViewById(R.id.tvContent3);
        TextView tvContent4 = (TextView) view.findViewById(R.id.tvContent4);
        TextView tvContent5 = (TextView) view.findViewById(R.id.tvContent5);

        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);

        tvTitle.setTextColor(context.getResources().getColor(R.color.red));
        tvTitle.setText("中拍违约规则调整");
        // Only this first block goes through Html.fromHtml, so its <br/> tags become blank lines;
        // the other four lines are set as plain text.
        String content = "自2020年6月17日起，买家由于未按时完成付款&主动取消付款造成的违约，违约金计算规则如下：总违约金=全部单个物品违约金额相加，违约金以单台计算。<br/><br/>" +
                "1.违约订单金额少于20元，违约金为订单金额；";
        tvContent1.setText(Html.fromHtml(content));
        tvContent2.setText("2.违约订单金额在20元-999元间，违约金为订单金额*2%（最少为20元）；");
        tvContent3.setText("3.违约订单金额在1000元-4999元间，违约金为订单金额*2%（最少为50元）；");
        tvContent4.setText("4.违约订单金额≥5000元，违约金为订单金额*2%（最少为100元）。");
        tvContent5.setText("*若违约台数≥1台，为了保证平台的商家权益，平台会对该账户进行限制出价处理。");

        tvOk.setText("确认");

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppContext) context.getApplicationContext()).setProperty("first_wy_hint_dialog", "clicked");

                // The flag is stored before dismissing and notifying, so a listener that checks
                // isShowWyueHintFirstDialog already sees false.
                dialogSure.dismiss();

                // A null listener is allowed, and the dialog then just closes.
                if (listener != null) {
                    listener.hintDialogDismiss();
                }
            }
        });

        dialogSure.setWidthSacle(0.8f);
        dialogSure.showAtCenter();
    }

}
