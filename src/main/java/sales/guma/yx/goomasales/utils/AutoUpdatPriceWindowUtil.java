/*
 * Shows a full-screen bottom popup where the user enters a new bid price for an automatic bidding
 * quote on a custom number keyboard. Opening the popup fires two asynchronous requests: one for
 * the server time and one for the quote's reference price, which fills mReferPrice when it
 * returns. When OK is pressed, the entered integer is checked against that reference price. Prices
 * at or below 80% of it, or at or above 150% of it, need confirmation in a dialog first. Accepted
 * prices reach the caller through UpdatePriceWindowListener.confirmWindow, and each way of
 * dismissing the popup leads to closeWindow.
 */
package sales.guma.yx.goomasales.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.AutomBidDetailBean;
import sales.guma.yx.goomasales.bean.TimeBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.tools.dialogs.ProgressDialogFragment;
import sales.guma.yx.goomasales.view.keyboard.KeyboardUtil;
import sales.guma.yx.goomasales.view.keyboard.MyKeyBoardView;

/**
 * 竞价商品 自定义价格列表  存在服务费简单输入加价Window
 */

public class AutoUpdatPriceWindowUtil {

    /**
     * The popup shown most recently; showOfferPriceWindow replaces it, and the click and dialog
     * callbacks dismiss it through this field.
     */
    private PopupWindow changePriceWindow;
    private UpdatePriceWindowListener windowListener;
    /**
     * Reference price text, kept as "0" until getReferPrice succeeds with a referenceprice key; it
     * must parse as an int when OK is pressed. With the default, a price of 50 is not <= 0 * 0.8
     * but is >= 0 * 1.5, so every positive price goes through the high-price confirmation.
     */
    private String mReferPrice = "0";
    /**
     * Starts as the device time when this object is built and is replaced by the server time when
     * getCurrentTime succeeds and its text parses.
     */
    private Date currentDate=new Date();

    public UpdatePriceWindowListener getWindowListener() {
        return windowListener;
    }

    public void setWindowListener(UpdatePriceWindowListener windowListener) {
        this.windowListener = windowListener;
    }

    /**
     * The response time is parsed as yyyy-MM-dd HH:mm:ss; a parse error leaves currentDate
     * unchanged, and a failed request is ignored.
     */
    private void getCurrentTime(final Activity context) {

        TreeMap<String, String> requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(context, URLs.GET_SERVER_TIME, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<TimeBean> responseData = ProcessNetData.processTimeInfo(context, resultStr);
                TimeBean datainfo = responseData.getDatainfo();
                try {
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    currentDate = sDateFormat.parse(datainfo.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void doFailure(String msg) {
            }

        });

    }

    /**
     * Both requests are sent before the popup is built and answer later, so the popup can be shown
     * and OK pressed while mReferPrice still holds its earlier value. Each call builds a new
     * PopupWindow and overwrites changePriceWindow.
     */
    public PopupWindow showOfferPriceWindow(final Activity context, View anchor, AutomBidDetailBean.QuoteBean quoteBean) {
        getCurrentTime(context);
        final AutomBidDetailBean.QuoteBean bean = quoteBean;
        String quoteId = bean.quoteid;
        getReferPrice(context,quoteId);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_autom_price, null);
        changePriceWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        changePriceWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        changePriceWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View bg_iv = contentView.findViewById(R.id.viewBg);

        ImageView ivClose = (ImageView) contentView.findViewById(R.id.ivClose);
        TextView tvCurrentPrice = (TextView) contentView.findViewById(R.id.tvCurrentPrice);
        TextView view = (TextView) contentView.findViewById(R.id.tvAllNum);
        ImageView ivLogisticTip = (ImageView) contentView.findViewById(R.id.ivLogisticTip);
        TextView tvLogistic = (TextView) contentView.findViewById(R.id.tvLogistic);
        tvLogistic.setText("服务费用规则");
        //当前价
        tvCurrentPrice.setText("当前价：¥"+bean.price);
        final EditText etAmount = contentView.findViewById(R.id.et_amount);
        final TextView tvTotalMoney = contentView.findViewById(R.id.tvTotalMoney);

        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the trimmed amount into the total line: empty input shows just ¥, and
                // 120 shows ¥120.
                String amount = etAmount.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    tvTotalMoney.setText("¥");
                } else {
                    tvTotalMoney.setText("¥" + amount);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        MyKeyBoardView keyBoardView = (MyKeyBoardView) contentView.findViewById(R.id.keyboard_view);
        // The custom keyboard is shown at once and attached to the amount field. Touching the
        // field attaches it again, and returning false lets the EditText still handle the touch.
        final KeyboardUtil finalKeyboardUtil = new KeyboardUtil(context);
        finalKeyboardUtil.showSoftKeyboard(keyBoardView);
        finalKeyboardUtil.attachTo(etAmount);
        etAmount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                finalKeyboardUtil.attachTo(etAmount);
                return false;
            }
        });

        finalKeyboardUtil.setOnOkClick(new KeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {
                String amount = etAmount.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    ToastUtil.showToastMessage(context, "请输入价格");
                } else {
                    // Integer.parseInt needs digits only and a value within int range; anything
                    // else throws NumberFormatException.
                    int ePrice = Integer.parseInt(amount);
                    if(ePrice ==0){
                        ToastUtil.showToastMessage(context, "输入的价格必须大于0");
                        return;
                    }
                    // Bounds come from mReferPrice. With a reference of 100, 80 is <= 80.0 and
                    // asks about a low price, 81 to 149 are accepted directly, and 150 is >= 150.0
                    // and asks about a high price.
                    if (ePrice <= Integer.parseInt(mReferPrice) * 0.8) {
                        String hintMsg = "您的报价过低，确认提交吗？";
                        showConfirmDialog(context, hintMsg, ePrice);
                        return;
                    }

                    if (ePrice >= Integer.parseInt(mReferPrice) * 1.5) {
                        String hintMsg = "您的报价过高，确认提交吗？";
                        showConfirmDialog(context, hintMsg, ePrice);
                        return;
                    }
                    if (windowListener != null) {
                        // The trimmed text is passed as typed, so 0120 arrives as 0120 here, while
                        // the confirmation path sends String.valueOf of the parsed int, 120.
                        windowListener.confirmWindow(amount);
                    }
                    // Dismissing also runs the dismiss listener below, so closeWindow follows
                    // confirmWindow.
                    changePriceWindow.dismiss();
                }
            }
        });

        ivLogisticTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "服务费收费规则");
                // Opens the service fee rules page in a separate web screen and leaves the popup
                // open.
                bundle.putString("url", URLs.h5BaseUrl3 + "/Home/wxjump?tag=0");
                UIHelper.goBannerWebActy(context, bundle);
            }
        });

        // Background taps, the close icon, outside touches and both confirm paths all end here, so
        // closeWindow runs after each of them.
        changePriceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (windowListener != null) {
                    windowListener.closeWindow();
                }
                changePriceWindow.dismiss();
            }
        });

        bg_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePriceWindow.dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePriceWindow.dismiss();
            }
        });

        // A background drawable, even a transparent one, together with outside touchability lets
        // touches outside the content dismiss the popup; focusable lets the amount field take
        // input.
        changePriceWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
        changePriceWindow.setOutsideTouchable(true);
        changePriceWindow.setFocusable(true);
        // Shown at the bottom of the anchor's window; with MATCH_PARENT size it covers the whole
        // window, and viewBg takes the taps around the content.
        changePriceWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

        return changePriceWindow;
    }

    /**
     * 获取参考价格
     *
     * @param quoteid 报价key(quoteid)
     */
    private void getReferPrice(final Activity context,String quoteid) {
        // The progress dialog is closed on success, on failure and in hideLoadingDialog, so
        // whichever of these callbacks the handler makes hides it.
        ProgressDialogFragment pressDialogFragment = DialogUtil.showProgressDialog(context, null, "");
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("quoteid", quoteid);
        GoomaHttpApi.httpRequest(context, URLs.GET_AUTO_REFERPRICE, treeMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(context, resultStr, new String[]{"referenceprice"});
                HashMap<String, String> map = responseData.getDatainfo();
                // Without a referenceprice key the previous value is kept, which starts as "0". A
                // stored value must be an integer string for the parseInt calls on OK.
                if (map.containsKey("referenceprice")) {
                    mReferPrice = map.get("referenceprice");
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
     * Called only for prices outside the 80% to 150% band. OK sends the parsed price and closes
     * both the popup and the dialog. Cancel closes only the dialog, so the price can still be
     * edited.
     */
    private void showConfirmDialog(final Activity context, String hintMsg, final int inputPrice) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(context);
        dialogSureCancel.setTvContent(hintMsg);
        dialogSureCancel.show();

        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (windowListener != null) {
                    windowListener.confirmWindow(String.valueOf(inputPrice));
                }
                changePriceWindow.dismiss();
                dialogSureCancel.dismiss();
            }
        });

        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });

    }

    /**
     * Callback for the caller of showOfferPriceWindow: confirmWindow receives the accepted price
     * as text, and closeWindow runs whenever the popup is dismissed, including after a confirm.
     */
    public interface UpdatePriceWindowListener {
        void confirmWindow(String price);

        void closeWindow();
    }

}
