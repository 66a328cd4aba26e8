/*
 * Dialog for entering a code, sized to 85% of the screen width with a transparent background and
 * not closed by outside touches. The scan icon asks the listener to start a scan, and the result
 * is expected back through setCodeText. Confirm passes a non-empty code to the listener and then
 * dismisses; an empty code shows a toast and keeps the dialog open. Close and cancel only dismiss.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleShipper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.utils.ScreenUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 优速输入编号dialog
 */
public class YsScanCodeDialog extends Dialog {

    private TextView tvCode;
    /**
     * Must be set with setmListener before the scan icon or confirm is tapped, since both handlers
     * call it directly.
     */
    private YsScanCodeListener mListener;

    public void setmListener(YsScanCodeListener mListener) {
        this.mListener = mListener;
    }

    protected YsScanCodeDialog(final Context context) {
        super(context);
        setContentView(R.layout.dialog_input_yscode);
        this.setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, a 1080 px wide screen gives a 918 px wide dialog, and the height is left as
        // the layout sets it.
        lp.width = (int) (ScreenUtils.getScreenWidth(context) * 0.85f); // 宽度
        dialogWindow.setAttributes(lp);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("温馨提示");
        tvCode = (TextView) findViewById(R.id.tvCode);
        ImageView ivScan = (ImageView) findViewById(R.id.ivScan);
        ivScan.setVisibility(View.VISIBLE);
        ImageView ivClose = (ImageView) findViewById(R.id.ivClose);
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.goScanCode();
            }
        });
        TextView tvOk = (TextView) dialogWindow.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = tvCode.getText().toString();
                if (StringUtils.isNullOrEmpty(code)) {
                    ToastUtil.showToastMessage(context,"请扫描闲鱼鱼市条码右上角二维码");
                } else {
                    // The listener is called before dismissal, so it receives the code while the
                    // dialog is still showing.
                    mListener.confirmCode(code);
                    YsScanCodeDialog.this.dismiss();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YsScanCodeDialog.this.dismiss();
            }
        });
        View tvCancel = dialogWindow.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YsScanCodeDialog.this.dismiss();
            }
        });

    }

    /**
     * Fills the code field, for example with a scan result, so that confirm can read it.
     */
    public void setCodeText(String codeText) {
        tvCode.setText(codeText);
    }

    /**
     * goScanCode should start a scan; confirmCode receives the non-empty text from the code field.
     */
    interface YsScanCodeListener {
        void goScanCode();
        void confirmCode(String orderNum);
    }
}
