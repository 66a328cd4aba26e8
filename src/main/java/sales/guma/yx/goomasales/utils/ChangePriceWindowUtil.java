/*
 * Builds the bottom-anchored bid, price-change and supply-quantity popups used by several screens,
 * checks what the user types on a custom numeric keyboard, and reports the result to one
 * ChangePriceWindowListener. Most bid paths follow the same steps. The keyboard's OK handler
 * checks the input and copies price and count into instance fields. getNoPayMoney then asks the
 * server whether unpaid penalties or a short deposit block bidding, and only when nothing blocks
 * does it pick a per-type price check and confirmation dialog from an integer type. Those dialogs
 * read the fields the OK handler wrote and dismiss whichever popup was opened last, because every
 * window is kept in the single changePriceWindow field, so one instance drives one popup at a
 * time.
 */
package sales.guma.yx.goomasales.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ConsignSaleBean;
import sales.guma.yx.goomasales.bean.ConsignSaleSkuBean;
import sales.guma.yx.goomasales.bean.MatchPriceBean;
import sales.guma.yx.goomasales.bean.NormalPackDetail;
import sales.guma.yx.goomasales.bean.ReportItem;
import sales.guma.yx.goomasales.bean.ReportLabelItem;
import sales.guma.yx.goomasales.bean.ReportOpenPriceItem;
import sales.guma.yx.goomasales.bean.TimeBean;
import sales.guma.yx.goomasales.bean.WithdrawCheckInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.dialog.GumaDialogSureClose;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.view.LoadingDialog;
import sales.guma.yx.goomasales.view.MaxHeightRecyclerView;
import sales.guma.yx.goomasales.view.keyboard.KeyboardUtil;
import sales.guma.yx.goomasales.view.keyboard.MyKeyBoardView;

/**
 * State written by a popup's OK handler is read later from server callbacks and dialog clicks, so
 * the same instance must stay reachable until the confirmation dialog closes; opening another
 * popup meanwhile overwrites that state.
 */
public class ChangePriceWindowUtil {

    /**
     * Holds the popup most recently opened by any show method. Every dialog and dismiss handler in
     * this class acts on this field rather than on the window it was built with, so a dialog left
     * open while a newer popup is shown will dismiss the newer one.
     */
    private PopupWindow changePriceWindow;

    /**
     * Start price of the item being bid on. OK handlers set it, and the band checks in
     * goNextUnifiedGood, goNextCommonGood and goMatchPriceGood read it after the asynchronous
     * getNoPayMoney reply.
     */
    private int mStartPriceInt;
    /**
     * Price accepted by the last OK handler. It becomes the bid shown in the confirmation dialogs
     * and reported to the listener, and getBidTip sends it as the price parameter.
     */
    private int mInputPriceInt;
    /**
     * Quantity reported with confirmWindow and confirmWindow2 as a decimal string. The single-unit
     * windows set it to 1, and the multi-unit windows set it from the typed count after clamping
     * it to the selected total.
     */
    private int mInputCountInt;
    /**
     * Reference price from the item detail, used as the multiplier base in goMatchPriceGood. A
     * detail with an empty reference price leaves the value an earlier window stored.
     */
    private int mReferencePrice;
    /**
     * Total unit count of the currently selected labels in the two report windows; the OK handlers
     * clamp the typed quantity to it before any server call.
     */
    private int selectedNum;

    /**
     * May return null when no listener has been set; each callback site in this class checks for
     * that.
     */
    public ChangePriceWindowListener getWindowListener() {
        return windowListener;
    }

    /**
     * Comma-joined levels of the selected labels, built by getSelectedLabels or reset to empty,
     * and passed on only through confirmWindow2.
     */
    private String selectedLabels;

    /**
     * The listener is read at the moment each dialog button or dismiss fires, so a listener set
     * after a popup is shown still receives that popup's callbacks; leaving it null simply
     * suppresses them.
     */
    public void setWindowListener(ChangePriceWindowListener windowListener) {
        this.windowListener = windowListener;
    }

    private ChangePriceWindowListener windowListener;
    /**
     * Quantity used by the report windows for the count field and the running total. It starts at
     * 1 and is rewritten by the steppers, the label clicks and the OK clamp, so each of those
     * paths must keep it in step with the field text.
     */
    private int number = 1;

    /**
     * Backing list of the open-price grid. It is cleared when showChangePriceWindow opens and is
     * replaced by every non-empty server reply.
     */
    private List<ReportOpenPriceItem> openPriceList = new ArrayList<>();

    /**
     * Callbacks to the hosting screen. A confirmation reports first and then dismisses the popup,
     * and each popup's dismiss listener calls closeWindow, so closeWindow follows every confirm
     * callback.
     */
    public interface ChangePriceWindowListener {
        /**
         * id and price are strings taken from the detail and the typed bid. The supply popup sends
         * empty id and price with the quantity in count, and showMatchConfirmDialog sends an empty
         * count.
         */
        void confirmWindow(String id, String price, String count);

        /**
         * Same arguments as confirmWindow plus the comma-joined label levels; only the type 3
         * branch of the bid confirmation dialog calls it.
         */
        void confirmWindow2(String id, String price, String count, String labelsStr);

        /**
         * Called from the dismiss listener of each popup this class shows, whether it closed by
         * background tap, the close icon, a confirmation or a recharge jump.
         */
        void closeWindow();

    }

    /**
     * Category id of the current item. goNextCGood and goMatchPriceGood branch on whether it is 0,
     * and the newer-pack window chooses its service-fee hint from it.
     */
    private int mCategoryType;

    /**
     * Supply quantity for the consign popup. Its watcher and stepper buttons keep it between 1 and
     * the stock count, and the OK handler checks it again before confirming.
     */
    private int inputNum=1;

    /**
     * Holds the fixed cutoff parsed in showChangePriceWindow; no other method reads it.
     */
    private Date date;

    /**
     * Starts as device time when the instance is built and is replaced by server time whenever a
     * getCurrentTime reply parses. Only showChangePriceWindow compares it, to choose the fee label
     * text.
     */
    private Date currentDate=new Date();


    /**
     * Requests the server time and stores it in currentDate. A null datainfo, an unparseable
     * string or a failed request all keep the old value. Because the answer comes back through a
     * callback, code that reads currentDate right after calling this may still see the earlier
     * value.
     */
    private void getCurrentTime(Activity context){
        TreeMap<String, String> requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(context, URLs.GET_SERVER_TIME, requestMap, new AbsResponsHandler(){
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<TimeBean> responseData = ProcessNetData.processTimeInfo(context, resultStr);
                TimeBean datainfo = responseData.getDatainfo();
                if (datainfo == null) {
                    return;
                }
                try {
                    // The pattern must match the server's format in full. A value that lacks the
                    // seconds part throws ParseException, which is only printed, and currentDate
                    // stays unchanged.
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
     * Opens the single-unit bid popup for a MatchPriceBean and returns it already showing. Stock
     * and need are fixed at one, so the total mirrors the price. OK passes the detail's pack type
     * to getNoPayMoney, which uses it to choose the later ceiling check and dialog.
     */
    public PopupWindow showMatchChangePriceWindow(final Activity context, View v, MatchPriceBean detail) {
        // Refreshes currentDate in the background; this popup itself never reads it.
        getCurrentTime(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_match_change_price, null);
        changePriceWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Views come from the popwindow_match_change_price layout, so each id used below must
        // exist there or findViewById returns null and the first call on it throws.
        View bg_iv = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.ivClose);
        TextView tvStartPrice = (TextView) contentView.findViewById(R.id.tvStartPrice);
        TextView tvAllNum = (TextView) contentView.findViewById(R.id.tvAllNum);
        final EditText etUserPrice = (EditText) contentView.findViewById(R.id.etUserPrice);
        TextView tvNeedNum = (TextView) contentView.findViewById(R.id.tvNeedNum);
        TextView tvLogistic = (TextView) contentView.findViewById(R.id.tvLogistic);
        final TextView tvTotalMoney = (TextView) contentView.findViewById(R.id.tvTotalMoney);
        LinearLayout hintMsgLayout = (LinearLayout) contentView.findViewById(R.id.hintMsgLayout);
        ImageView ivLogisticTip = (ImageView) contentView.findViewById(R.id.ivLogisticTip);
        // The extra hint block is visible only for pack type 5 and hidden for every other type.
        hintMsgLayout.setVisibility(detail.getPacktype() == 5 ? View.VISIBLE : View.GONE);
        tvLogistic.setText("服务费用规则");
        mCategoryType = detail.getCategoryid();
        tvAllNum.setText("库存量1个");
        tvNeedNum.setText("需求量1个");
        String reference = detail.getReferenceprice();
        // An empty or null reference price leaves mReferencePrice as the last window set it; a
        // non-numeric string throws NumberFormatException.
        if (!StringUtils.isNullOrEmpty(reference)) {
            mReferencePrice = Integer.parseInt(reference);
        }
        String openprice = detail.getPrice();
        int openpriceInt = 0;
        // A null price displays as ¥0/台. A non-integer string such as a decimal throws here,
        // before the popup is shown.
        if (openprice != null) {
            openpriceInt = Integer.parseInt(openprice);
        }
        tvStartPrice.setText("¥" + openpriceInt + "/台");

        MyKeyBoardView keyBoardView = (MyKeyBoardView) contentView.findViewById(R.id.keyboard_view);

        // Shows the keyboard view from the layout and attaches the price field to it. The touch
        // listener below attaches again on every touch so the same keyboard keeps targeting this
        // field.
        final KeyboardUtil keyboardUtil = new KeyboardUtil(context);
        keyboardUtil.showSoftKeyboard(keyBoardView);
        keyboardUtil.attachTo(etUserPrice);
        // Returning false leaves the touch unconsumed, so the EditText still takes focus and moves
        // its cursor after the keyboard is re-attached.
        etUserPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                keyboardUtil.attachTo(etUserPrice);
                return false;
            }
        });

        // Recomputes the shown total on every edit, including the setText below, so the prefilled
        // price and the typed price display the same way.
        etUserPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // With the quantity fixed at one the total equals the price. An empty field shows
                // ¥0, and a value too large for int throws NumberFormatException.
                int userPriceInt = 0;
                if (!StringUtils.isNullOrEmpty(charSequence.toString())) {
                    userPriceInt = Integer.parseInt(charSequence.toString());
                }
                tvTotalMoney.setText("¥" + userPriceInt);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        String userprice = detail.getUserprice();
        // Parsed as a double, so a stored "0" or "0.00" leaves the field empty and shows ¥0. A
        // positive value is written into the field with the cursor at its end, and the total is
        // then set to the raw string.
        if (Double.parseDouble(userprice) > 0) {
            etUserPrice.setText(userprice);
            etUserPrice.setSelection(userprice.length());
            tvTotalMoney.setText("¥" + userprice);
        } else {
            tvTotalMoney.setText("¥0");
        }

        // The keyboard's OK key is the only way to submit. An empty or zero price is refused with
        // a toast; otherwise the bid is stored and the deposit check starts.
        keyboardUtil.setOnOkClick(new KeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {
                String price = etUserPrice.getText().toString();
                if (StringUtils.isNullOrEmpty(price)) {
                    ToastUtil.showToastMessage(context, "请输入价格");
                    return;
                }
                // The start price is parsed again from the detail, so it must be a whole-number
                // string even though the display above tolerated null.
                int startPriceInt = Integer.parseInt(detail.getPrice());
                int inputPriceInt = Integer.parseInt(price);
                // The fields are written before the zero test, so a refused zero still overwrites
                // mInputPriceInt. Nothing reads it until a later OK passes.
                mStartPriceInt = startPriceInt;
                mInputPriceInt = inputPriceInt;
                mInputCountInt = 1;
                if (inputPriceInt == 0) {
                    ToastUtil.showToastMessage(context, "请输入价格");
                    return;
                }
                // The next step runs inside getNoPayMoney's callback. For example, pack type 7
                // leads to goMatchPriceGood, 14 to goNextCGood, and other unlisted types to
                // goNextUnifiedGood, and the goods id becomes the id reported on confirmation.
                getNoPayMoney(context, detail.getPacktype(), detail.getGoodsid());
            }
        });
        // The popup fills the screen, so taps on this background view are how the user closes it
        // without bidding.
        bg_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePriceWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePriceWindow.dismiss();
            }
        });
        // Reached on every dismissal, including those started by confirmation dialogs and the
        // recharge button, so the host hears closeWindow after each of them.
        changePriceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changePriceWindow.dismiss();
                if (windowListener != null) {
                    windowListener.closeWindow();
                }
            }
        });

        // The question icon opens the service-fee rules page on top of the popup without closing
        // it.
        ivLogisticTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goServiceFeeH5Page(context);
            }
        });

        // A transparent background drawable together with outside-touchable and focusable lets the
        // popup take focus and receive touches outside its content.
        changePriceWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        changePriceWindow.setOutsideTouchable(true);
        changePriceWindow.setFocusable(true);
        // Shown at the bottom of the window that holds v; because both dimensions are MATCH_PARENT
        // it covers that whole window.
        changePriceWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        return changePriceWindow;
    }

    /**
     * Single-button warning shown when a bid is above its band's ceiling. It closes only itself
     * and leaves the price popup open, so the user can lower the bid and press OK again.
     */
    private void showInterceptDialog(Context context) {
        final GumaDialogSure dialogSure = new GumaDialogSure(context);
        TextView tvContent = dialogSure.getTvContent();
        tvContent.setText("出价失败，您的出价过高，建议调整出价");
        int color = context.getResources().getColor(R.color.red);
        tvContent.setTextColor(color);
        TextView tvOk = dialogSure.getTvOk();
        tvOk.setTextColor(color);
        tvOk.setText("我知道了");
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSure.dismiss();
            }
        });
        dialogSure.show();
    }

    /**
     * Opens the uniform-price offer popup for a whole pack. openprice and totalNumber are only
     * displayed, bidprice fills the field when it is positive, and OK sends type 2 to
     * getNoPayMoney, which ends in goNextUnifiedGood's two-band ceiling. openprice must be a
     * whole-number string because OK parses it with Integer.parseInt.
     */
    public PopupWindow showOfferPriceWindow(final Activity context, View v, String openprice, final String packid,
                                            final int totalNumber,int bidprice) {
        getCurrentTime(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_uniform_change_price, null);
        changePriceWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only this popup sets an input-method mode and soft-input resize, so it takes part in
        // system keyboard layout; the custom keyboard below is still attached as in the other
        // popups.
        changePriceWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        changePriceWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View bg_iv = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.ivClose);
        TextView tvReferPrice = (TextView) contentView.findViewById(R.id.tvReferPrice);
        TextView tvAllNum = contentView.findViewById(R.id.tvAllNum);
        int cBlack = context.getResources().getColor(R.color.black);
        int cRed = context.getResources().getColor(R.color.red6);
        // The open price is appended as text without parsing here, so a bad value only fails when
        // OK parses it.
        SpanUtils.with(tvReferPrice).append("起拍价：").setFontSize(18, true).setForegroundColor(cBlack)
                .append("¥").setFontSize(12, true).setForegroundColor(cRed)
                .append(openprice).setFontSize(21, true).setForegroundColor(cRed).create();
        SpanUtils.with(tvAllNum).append("物品总数：").setFontSize(18, true).setForegroundColor(cBlack)
                .append(String.valueOf(totalNumber)).setFontSize(21, true).setForegroundColor(cRed).create();
        final EditText etAmount = contentView.findViewById(R.id.et_amount);
        // Only a positive earlier bid fills the field, with the cursor at its end; zero or
        // negative leaves it empty.
        if (bidprice>0){
            etAmount.setText(String.valueOf(bidprice));
            etAmount.setSelection(String.valueOf(bidprice).length());
        }
        ImageView ivAsk = (ImageView) contentView.findViewById(R.id.ivAsk);
        ivAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goH5OfferPriceRuleActy(context);
            }
        });
        MyKeyBoardView keyBoardView =  contentView.findViewById(R.id.keyboard_view);

        final KeyboardUtil keyboardUtil = new KeyboardUtil(context);
        keyboardUtil.showSoftKeyboard(keyBoardView);
        keyboardUtil.attachTo(etAmount);
        // Same re-attach-on-touch pattern as the other popups; returning false keeps the
        // EditText's own touch handling.
        etAmount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                keyboardUtil.attachTo(etAmount);
                return false;
            }
        });

        keyboardUtil.setOnOkClick(new KeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {
                // Whitespace is trimmed before the empty check, so a blank entry gets the toast
                // instead of reaching Integer.parseInt.
                String amount = etAmount.getText().toString().trim();
                if (TextUtils.isEmpty(amount)){
                    ToastUtil.showToastMessage(context,"请输入起拍价");
                    return;
                }
                int ePrice = Integer.parseInt(amount);
                // The value stored in mStartPriceInt sets the ceiling in goNextUnifiedGood. For
                // example, an open price of 800 caps the bid at 2000, and 1500 caps it at 3000.
                int oPrice = Integer.parseInt(openprice);
                mStartPriceInt = oPrice;
                mInputPriceInt = ePrice;
                // A zero bid is refused after the fields are written, the same order as the other
                // OK handlers.
                if (ePrice == 0) {
                    ToastUtil.showToastMessage(context, "请输入起拍价");
                    return;
                }
                // Type 2 matches none of the explicit branches in getNoPayMoney, so packid reaches
                // goNextUnifiedGood and then the confirmation dialog with type 2.
                getNoPayMoney(context,2,packid);
            }
        });

        // Notifies the host first and then dismisses; the other popups do these two steps in the
        // opposite order.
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
            public void onClick(View view) {
                changePriceWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePriceWindow.dismiss();
            }
        });
        // Same transparent background and focus setup as the other popups, anchored to the bottom
        // of v's window.
        changePriceWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        changePriceWindow.setOutsideTouchable(true);
        changePriceWindow.setFocusable(true);
        changePriceWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        return changePriceWindow;
    }

    /**
     * Two-button confirmation for the checked bid paths. Types 14, 18 and 19 use a spanned price
     * line and a separate tip line, and any other type shows msg as text. OK reports through
     * confirmWindow2 for type 3 and confirmWindow otherwise, then closes both the dialog and the
     * current popup.
     */
    private void showConfirmDialog(Context context, String msg, final String goodLevelId, final String money, final int type) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(context);
        final String hint = "您的报价过高，可能造成违约";
        TextView tvContent = dialogSureCancel.getTvContent();
        // Types 18, 19 and 14 use the layout with a tip line under the main text.
        if (type == Integer.parseInt("18") || type == Integer.parseInt("19") || type == Integer.parseInt("14")) {
            TextView tvTip = dialogSureCancel.getTvTip();
            tvTip.setVisibility(View.VISIBLE);
            if (msg.contains(hint)) {
                // substring drops as many leading characters as the hint has, so this branch
                // expects msg to begin with the hint. The rest becomes the main text and the hint
                // moves into the tip with a numbered prefix.
                tvContent.setText(msg.substring(hint.length()));
                tvTip.setText(Html.fromHtml("注: 1." + hint + "。"));
            } else {

                // Without the hint, the main text is rebuilt from money with the amount in red,
                // and the tip line is hidden.
                SpanUtils.with(tvContent).append("确认出价")
                        .append("¥" + money).setForegroundColor(context.getResources().getColor(R.color.red))
                        .append("？").create();
                tvTip.setVisibility(View.GONE);
            }
        } else {
            if (msg.contains(hint)) {
                // For other types, when the hint is present it is shown in red above the rest of
                // the message, separated by two line breaks.
                tvContent.setText(Html.fromHtml("<font color='#ff003c'>" + hint + "<br/> <br/></font>" + msg.substring(hint.length())));
            } else {
                // Otherwise the message built by the caller is shown unchanged.
                tvContent.setText(msg);
            }
        }
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (windowListener != null) {
                    if (type == 3) {
                        // Only type 3 forwards selectedLabels. Both calls send mInputCountInt as
                        // the count, so the caller must have set it before this dialog opens.
                        windowListener.confirmWindow2(goodLevelId, money, String.valueOf(mInputCountInt), selectedLabels);
                    } else {
                        windowListener.confirmWindow(goodLevelId, money, String.valueOf(mInputCountInt));
                    }
                }
                // The dialog closes first, then the popup; the popup's dismiss listener then sends
                // closeWindow after the confirm callback.
                dialogSureCancel.dismiss();
                changePriceWindow.dismiss();
            }
        });
        // Cancel closes only the dialog, so the popup stays open with its typed values.
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.show();
    }

    /**
     * Shown when the account has an unpaid penalty of money. The recharge button closes the dialog
     * and the popup and opens the recharge screen; the other button closes only the dialog,
     * leaving the popup open.
     */
    private void showWeiyueDialog(Context context, String money) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(context);
        TextView tvContent = dialogSureCancel.getTvContent();
        TextView tvCancel = dialogSureCancel.getTvCancel();
        tvCancel.setText("知道了");
        TextView tvOk = dialogSureCancel.getTvOk();
        tvOk.setTextColor(context.getResources().getColor(R.color.bg_money));
        tvOk.setText("去充值");
        // Html.fromHtml interprets the whole string, so money appears inside the red font tag
        // exactly as the server returned it.
        tvContent.setText(Html.fromHtml("您好，由于您的账户存在违约金" + "<font color='#ff003c'>" + "(¥" + money + ")" + "</font>未支付情况，暂不能出价，避免影响您的正常交易，请先充值"));
        // Left-aligned because the message wraps over several lines.
        tvContent.setGravity(Gravity.LEFT);
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                changePriceWindow.dismiss();
                UIHelper.goRechargeActy(context);
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.show();
    }

    /**
     * Check run before the checked bid paths. It shows a loading dialog, asks the server whether
     * the account owes penalties or lacks deposit, and only when neither applies calls the
     * per-type check chosen by type with packId. A nonzero errcode, a null datainfo or a failed
     * request only close the loading dialog, and the popup stays as it was.
     */
    private void getNoPayMoney(final Activity context, final int type, final String packId) {
        // The loading dialog is shown before the request so the user cannot press OK again while
        // the check is running.
        final LoadingDialog dialog = new LoadingDialog(context, "");
        dialog.show();
        TreeMap<String, String> treeMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(context, URLs.GET_NOPAY_MONEY, treeMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<WithdrawCheckInfo> responseData = ProcessNetData.processWithdrawCheckInfo(context, resultStr);
                // Dismissed before any decision, so whichever dialog follows opens over the popup
                // rather than over the spinner.
                dialog.dismiss();
                if (responseData.getErrcode() == 0) {
                    WithdrawCheckInfo checkInfo = responseData.getDatainfo();
                    if (checkInfo != null) {
                        int isPay = checkInfo.getIspay();
                        String payAmountStr = checkInfo.getAmount();
                        // A pending penalty is checked first, so a deposit shortage is never
                        // reported while a penalty is unpaid.
                        if (1 == isPay) {
                            showWeiyueDialog(context, payAmountStr);
                        } else {
                            int returnamount = checkInfo.getReturnamount();
                            int marginamount = checkInfo.getMarginamount();
                            // Both shortages are added together: for example, 30 owed for
                            // after-sales and 20 missing deposit ask for 50. A positive
                            // returnamount with no deposit shortfall goes on to the bid checks.
                            if (returnamount > 0 && marginamount > 0) {
                                String text="由于您保证金余额不足且有售后待扣款未处理，您已无法上架、无法提现、无法出价。";
                                showChargeDialog(context, text,
                                        "需补充金额", String.valueOf(returnamount + marginamount));
                            } else if (marginamount > 0) {
                                String text="由于您的保证金余额不足，您已无法上架、无法提现、无法出价。";
                                showChargeDialog(context, text, "需补充金额",
                                        String.valueOf(marginamount));
                            } else {
                                // 18 and 19 fetch a server tip first, 4 and 6 confirm with no
                                // ceiling, 7 uses the match ceilings, 14 uses the single-unit
                                // category check, and any other value, including 1, 2 and 5, uses
                                // the unified two-band ceiling.
                                if (type == Integer.parseInt("18") || type == Integer.parseInt("19")) {
                                    getBidTip(context, packId, type);
                                } else if (type == Integer.parseInt("4")) {
                                    goLeakNextCommonGood(context, packId);
                                } else if (type == Integer.parseInt("6")) {
                                    goBjkPriceGood(context, packId);
                                } else if (type == 7) {
                                    goMatchPriceGood(context, packId);
                                } else if (type == Integer.parseInt("14")) {
                                    goNextCGood(context, packId);
                                } else {
                                    goNextUnifiedGood(context, packId);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                // A failed request only removes the spinner; the popup stays open and no message
                // is shown.
                dialog.dismiss();
            }

            // The handler's hideLoadingDialog hook also closes the spinner, so whichever callback
            // runs, the spinner does not stay on screen.
            @Override
            public void hideLoadingDialog() {
                dialog.dismiss();
            }
        });
    }

    /**
     * For category 0 only, this fixes the count at 1 and asks for confirmation with type 14. For
     * any other category it returns without opening a dialog, so the popup simply stays open.
     */
    private void goNextCGood(Context context, String goodesLevelId) {
        StringBuilder stringBuilder = new StringBuilder();
        if (mCategoryType == 0) {
            mInputCountInt = 1;
            stringBuilder.append("确认单台出价");
            stringBuilder.append("¥");
            stringBuilder.append(mInputPriceInt);
            stringBuilder.append("，需求量");
            stringBuilder.append(mInputCountInt);
            stringBuilder.append("个吗？");
            String msg = stringBuilder.toString();
            // Type 14 selects the tip-line layout in the confirmation dialog, which rebuilds its
            // text from the price.
            showConfirmDialog(context, msg, goodesLevelId, String.valueOf(mInputPriceInt), Integer.parseInt("14"));
        }
    }

    /**
     * Refuses a bid above the ceiling for its start-price band and otherwise confirms with the
     * caller's type. A start of 1 to 500 allows up to 1000, 501 to 1000 up to 2000, 1001 to 2000
     * up to 3000, and above 2000 up to 1.4 times the start.
     */
    private void goNextCommonGood(Context context, String goodesLevelId, int type) {
        StringBuilder stringBuilder = new StringBuilder();
        // The bid passes only if it falls into none of the four over-limit cases. For example, a
        // start of 2500 gives a 3500 ceiling, so 3500 passes and 3501 is refused. A start of 0
        // falls into no band, so nothing is refused; the last comparison is done in double
        // arithmetic.
        if (!(mStartPriceInt >= 1 && mStartPriceInt <= 500 && mInputPriceInt > 1000) &&
                !(mStartPriceInt > 500 && mStartPriceInt <= 1000 && mInputPriceInt > 2000) &&
                !(mStartPriceInt > 1000 && mStartPriceInt <= 2000 && mInputPriceInt > 3000) &&
                !(mStartPriceInt > 2000 && mInputPriceInt > mStartPriceInt * 1.4)) {
            stringBuilder.append("确认出价");
            stringBuilder.append("¥");
            stringBuilder.append(mInputPriceInt);
            stringBuilder.append("吗？");
            String msg = stringBuilder.toString();
            showConfirmDialog(context, msg, goodesLevelId, String.valueOf(mInputPriceInt), type);
        } else {
            // An over-limit bid gets the warning dialog and no confirmation, and the popup stays
            // open.
            showInterceptDialog(context);
        }
    }

    /**
     * Type 4 path: no price ceiling, straight to the match-style confirmation for the current
     * price.
     */
    private void goLeakNextCommonGood(Context context, String goodesLevelId) {
        String msg = "确认出价" + "¥" + mInputPriceInt;
        showMatchConfirmDialog(context, msg, goodesLevelId, String.valueOf(mInputPriceInt));
    }

    /**
     * Type 7 ceilings. For category 0, a start below 100 caps the bid at five times
     * mReferencePrice, 100 to 499 caps it at 1000, and 500 or more caps it at three times
     * mReferencePrice. Other categories allow up to 2000 below a start of 1000, and up to twice
     * the start from 1000 up.
     */
    private void goMatchPriceGood(Context context, String goodsid) {
        StringBuilder stringBuilder = new StringBuilder();
        if (mCategoryType == 0) {
            if (mStartPriceInt < 100) {
                // For example, a reference of 40 allows up to 200, and 201 is refused.
                if (mInputPriceInt > mReferencePrice * 5) {
                    showInterceptDialog(context);
                    return;
                }
            } else if (mStartPriceInt >= 100 && mStartPriceInt < 500) {
                // This middle band ignores the reference price and uses a fixed 1000.
                if (mInputPriceInt > 1000) {
                    showInterceptDialog(context);
                    return;
                }
            } else if (mStartPriceInt >= 500) {
                // For example, a reference of 600 allows up to 1800.
                if (mInputPriceInt > mReferencePrice * 3) {
                    showInterceptDialog(context);
                    return;
                }
            }
            stringBuilder.append("确认出价");
            stringBuilder.append("¥");
            stringBuilder.append(mInputPriceInt);
            String msg = stringBuilder.toString();
            // Match-style confirmations report an empty count, whatever mInputCountInt holds.
            showMatchConfirmDialog(context, msg, goodsid, String.valueOf(mInputPriceInt));
        } else {
            if (mStartPriceInt >= 1000) {
                // For example, a start of 1200 allows up to 2400, and 2401 is refused.
                if (mInputPriceInt > mStartPriceInt * 2) {
                    showInterceptDialog(context);
                    return;
                }
            } else if (mStartPriceInt < 1000) {
                // For example, a start of 900 allows up to 2000 even though twice the start would
                // be only 1800.
                if (mInputPriceInt > 2000) {
                    showInterceptDialog(context);
                    return;
                }
            }
            stringBuilder.append("确认出价");
            stringBuilder.append("¥");
            stringBuilder.append(mInputPriceInt);
            String msg = stringBuilder.toString();
            showMatchConfirmDialog(context, msg, goodsid, String.valueOf(mInputPriceInt));
        }
    }

    /**
     * Confirmation whose text is rebuilt from money with the amount in red. OK reports
     * confirmWindow(goodsid, money, "") with an empty count, then closes the dialog and the popup.
     */
    private void showMatchConfirmDialog(Context context, String msg, final String goodsid, final String money) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(context);
        TextView tvContent = dialogSureCancel.getTvContent();
        SpanUtils.with(tvContent).append("确认出价")
                .append("¥" + money).setForegroundColor(context.getResources().getColor(R.color.red))
                .append("？").create();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (windowListener != null) {
                    // The count argument is always empty on this path, so hosts must not parse it
                    // as a number.
                    windowListener.confirmWindow(goodsid, money, "");
                }
                dialogSureCancel.dismiss();
                changePriceWindow.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.show();
    }

    /**
     * Type 6 path: no ceiling, confirms the current price the same way as the type 4 path.
     */
    private void goBjkPriceGood(Context context, String goodsid) {
        String msg = "确认出价" + "¥" + mInputPriceInt;
        showMatchConfirmDialog(context, msg, goodsid, String.valueOf(mInputPriceInt));
    }

    /**
     * Default ceiling. A start below 1000 caps the bid at 2000, and a start of 1000 or more caps
     * it at twice the start. For example, a start of 800 refuses 2100, and a start of 1500 accepts
     * 3000 and refuses 3001.
     */
    private void goNextUnifiedGood(Context context, String packid) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!(mStartPriceInt >= 1000 && mInputPriceInt > mStartPriceInt * 2) &&
                !(mStartPriceInt < 1000 && mInputPriceInt > 2000)) {
            stringBuilder.append("确认出价");
            stringBuilder.append("¥");
            stringBuilder.append(mInputPriceInt);
            stringBuilder.append("吗？");
            String msg = stringBuilder.toString();
            // Passing bids reach the confirmation with type 2, whatever type led here, so they
            // take the plain-text branch and report through confirmWindow.
            showConfirmDialog(context, msg, packid, String.valueOf(mInputPriceInt), 2);
        } else {
            showInterceptDialog(context);
        }
    }

    /**
     * Bid popup for an item that may already have bids. When the current highest bid is positive,
     * the new bid must reach it plus the minimum raise; otherwise it must reach the start price.
     * Passing bids go to getNoPayMoney with the detail's pack type.
     */
    public PopupWindow showLeakCollectWindow(final Activity context, View v, final MatchPriceBean detail) {
        getCurrentTime(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_leak_collect_offerprice, null);
        changePriceWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        View bg_iv = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = contentView.findViewById(R.id.ivClose);
        TextView tvMaxPrice = contentView.findViewById(R.id.tvMaxPrice);
        TextView tvStartPrice = contentView.findViewById(R.id.tvStartPrice);
        LinearLayout maxPriceLayout = contentView.findViewById(R.id.maxPriceLayout);
        EditText etUserPrice = contentView.findViewById(R.id.etUserPrice);
        TextView tvRangePrice = contentView.findViewById(R.id.tvRangePrice);
        mCategoryType = detail.getCategoryid();
        final String maxPrice = detail.getMaxquoteprice();
        // The highest-bid row and the raise hint appear only for a positive highest bid; the
        // double parse here accepts decimal strings.
        if (!StringUtils.isNullOrEmpty(maxPrice) && Double.parseDouble(maxPrice) > 0) {
            tvMaxPrice.setVisibility(View.VISIBLE);
            tvMaxPrice.setText("当前最高出价：" + "¥" + maxPrice);
            tvRangePrice.setText("(加价幅度需 >= " + detail.getRangePrice() + "元)");
            maxPriceLayout.setVisibility(View.VISIBLE);
        } else {
            tvMaxPrice.setVisibility(View.GONE);
            maxPriceLayout.setVisibility(View.GONE);
        }
        // The start price is appended as text; this window does not store it in mStartPriceInt.
        SpanUtils.with(tvStartPrice).append("¥").setFontSize(9, true)
                .append(detail.getPrice()).setFontSize(18, true).create();

        String userPrice = detail.getUserprice();
        // Only a positive earlier bid fills the field; userprice must parse as a number or the
        // popup fails to open.
        if (Double.parseDouble(userPrice) > 0) {
            etUserPrice.setText(userPrice);
            etUserPrice.setSelection(userPrice.length());
        }

        ImageView ivAsk = (ImageView) contentView.findViewById(R.id.ivAsk);
        ivAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goH5OfferPriceRuleActy(context);
            }
        });

        MyKeyBoardView keyBoardView = (MyKeyBoardView) contentView.findViewById(R.id.keyboard_view);

        final KeyboardUtil keyboardUtil = new KeyboardUtil(context);
        keyboardUtil.showSoftKeyboard(keyBoardView);
        keyboardUtil.attachTo(etUserPrice);
        etUserPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                keyboardUtil.attachTo(etUserPrice);
                return false;
            }
        });

        // The parse result is discarded, so this watcher changes no view; there is no total line
        // in this layout's handling.
        etUserPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!StringUtils.isNullOrEmpty(charSequence.toString())) {
                    Integer.parseInt(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Checks run in order: empty, zero, then the raise floor or the start-price floor; the
        // first failure shows its toast and stops.
        keyboardUtil.setOnOkClick(new KeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {
                String price = etUserPrice.getText().toString();
                if (StringUtils.isNullOrEmpty(price)) {
                    ToastUtil.showToastMessage(context, "请输入竞拍价格");
                    return;
                }
                int inputPriceInt = Integer.parseInt(price);
                // Stored before the zero test, as in the other OK handlers.
                mInputPriceInt = inputPriceInt;
                if (inputPriceInt == 0) {
                    ToastUtil.showToastMessage(context, "请输入竞拍价格");
                    return;
                }
                // The highest bid is parsed again with Integer.parseInt here, so OK expects
                // whole-number strings for both the highest bid and the raise.
                int maxPriceD = 0;
                if (!StringUtils.isNullOrEmpty(maxPrice)) {
                    maxPriceD = Integer.parseInt(maxPrice);
                }
                int rangPriceI = 0;
                if (!StringUtils.isNullOrEmpty(detail.getRangePrice())) {
                    rangPriceI = Integer.parseInt(detail.getRangePrice());
                }
                // For example, a highest bid of 500 and a raise of 10 give 510: a bid of 505 is
                // refused and 510 passes.
                int limitPrice = maxPriceD + rangPriceI;
                if (maxPriceD > 0 && mInputPriceInt < limitPrice) {
                    ToastUtil.showToastMessage(context, "当前最低出价" + limitPrice + "元起，请重新出价");
                    return;
                }

                // With no highest bid, the start price is the floor, compared as a double, so a
                // bid equal to it passes.
                if (maxPriceD <= 0 && mInputPriceInt < Double.parseDouble(detail.getPrice())) {
                    ToastUtil.showToastMessage(context, "您的出价必须大于等于当前机器的起拍价");
                    return;
                }

                // The pack type chooses the next check; for example, type 7 leads to the match
                // ceilings, which read mStartPriceInt and mReferencePrice as last stored.
                getNoPayMoney(context,detail.getPacktype(),detail.getGoodsid());
            }
        });
        bg_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePriceWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePriceWindow.dismiss();
            }
        });
        // Dismiss always ends with closeWindow for the host when a listener is set.
        changePriceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changePriceWindow.dismiss();
                if (windowListener != null) {
                    windowListener.closeWindow();
                }
            }
        });
        changePriceWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        changePriceWindow.setOutsideTouchable(true);
        changePriceWindow.setFocusable(true);
        changePriceWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        return changePriceWindow;
    }

    /**
     * Bid window for a pack row copied into a NormalPackDetail: start price, earlier bid prefilled.
     * The confirmation reports goodslevelid, price and the row's need count (at least 1) through
     * confirmWindow2.
     */
    public PopupWindow showLeakCollectWindow(final Activity context, View v, final NormalPackDetail detail) {
        // Unlike the other bid popups, this one neither refreshes server time nor calls
        // getNoPayMoney; OK goes straight to the confirmation with type 3.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_leak_collect_offerprice, null);
        changePriceWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final EditText etUserPrice = contentView.findViewById(R.id.etUserPrice);
        // The highest-bid row and the max-price text are hidden because this detail type has no
        // highest bid to compare against.
        contentView.findViewById(R.id.maxPriceLayout).setVisibility(View.GONE);
        contentView.findViewById(R.id.tvMaxPrice).setVisibility(View.GONE);
        ((TextView) contentView.findViewById(R.id.tvStartPrice)).setText("¥" + detail.getOpenprice());
        mCategoryType = detail.getCategoryid();
        String userPrice = detail.getUserprice();
        // A null or empty earlier price leaves the field blank. A positive value is copied as
        // given, without moving the cursor to its end.
        if (!StringUtils.isNullOrEmpty(userPrice) && Double.parseDouble(userPrice) > 0) {
            etUserPrice.setText(userPrice);
        }
        // Only the price field is attached; this popup has no quantity field.
        final KeyboardUtil keyboardUtil = new KeyboardUtil(context);
        keyboardUtil.showSoftKeyboard((MyKeyBoardView) contentView.findViewById(R.id.keyboard_view));
        keyboardUtil.attachTo(etUserPrice);
        keyboardUtil.setOnOkClick(new KeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {
                String price = etUserPrice.getText().toString();
                // The empty check runs first, so Integer.parseInt never sees an empty string; a
                // zero price gets the same toast.
                if (StringUtils.isNullOrEmpty(price) || Integer.parseInt(price) == 0) {
                    ToastUtil.showToastMessage(context, "请输入竞拍价格");
                    return;
                }
                mInputPriceInt = Integer.parseInt(price);
                // For example, a need count of 0 or less is reported as 1, and 4 stays 4.
                mInputCountInt = Math.max(detail.getUserneedcount(), 1);
                // Cleared so confirmWindow2 does not carry labels left behind by a report window.
                selectedLabels = "";
                showConfirmDialog(context, "确认出价¥" + mInputPriceInt + "吗？", detail.getGoodslevelid(), String.valueOf(mInputPriceInt), 3);
            }
        });
        // One listener serves both the background and the close icon.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePriceWindow.dismiss();
            }
        };
        contentView.findViewById(R.id.viewBg).setOnClickListener(close);
        contentView.findViewById(R.id.ivClose).setOnClickListener(close);
        // This listener only notifies the host; it does not call dismiss again.
        changePriceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (windowListener != null) {
                    windowListener.closeWindow();
                }
            }
        });
        changePriceWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        changePriceWindow.setOutsideTouchable(true);
        changePriceWindow.setFocusable(true);
        changePriceWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        return changePriceWindow;
    }

    /**
     * Multi-unit bid popup for a report row. The first label is a summary whose count is kept
     * equal to the sum of the other checked labels. The quantity is bounded by that sum on OK and
     * by the stock count in the steppers, and passing bids go through getNoPayMoney with type 4,
     * which confirms with no price ceiling. The row's label list must not be empty, because its
     * first item is read at once.
     */
    public PopupWindow showLeakCollectWindow(final Activity context, View v, final ReportItem detail) {
        getCurrentTime(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_leak_collect_offerprice2, null);
        changePriceWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        View bg_iv = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = contentView.findViewById(R.id.ivClose);
        TextView tvStartPrice = contentView.findViewById(R.id.tvStartPrice);
        TextView tvLogistic = contentView.findViewById(R.id.tvLogistic);
        EditText etUserPrice = contentView.findViewById(R.id.etUserPrice);
        EditText etChoseNum = contentView.findViewById(R.id.etChoseNum);
        final TextView tvReduce = contentView.findViewById(R.id.tvReduce);
        final TextView tvPlus = contentView.findViewById(R.id.tvPlus);
        final TextView tvTotalMoney = contentView.findViewById(R.id.tvTotalMoney);
        ImageView ivLogisticTip = contentView.findViewById(R.id.ivLogisticTip);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // Four label columns with 6dp spacing between them.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dp2px(context, 6), true));
        final List<ReportLabelItem> labelItemList = detail.getUsertaglist();
        // selectedNum starts from the summary label's stored count and is recomputed on the first
        // label click.
        selectedNum=labelItemList.get(0).getNumber();
        final LeakCollectWindowAdapter adapter = new LeakCollectWindowAdapter(R.layout.item_bid_chart_label, labelItemList);
        recyclerView.setAdapter(adapter);
        // Clicks on a label's content view toggle it and recompute the summary, the quantity and
        // the total in one pass.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.contentLayout:
                        // Position 0 is the summary label and cannot be toggled.
                        if (i == 0) {
                            return;
                        }
                        ReportLabelItem labelItem = labelItemList.get(i);
                        // A required label cannot be unchecked; the toast names its level and
                        // nothing changes.
                        if (labelItem.getRequired() == 1) {
                            ToastUtil.showToastMessage(context, labelItem.getLevel() + "不可取消");
                            return;
                        }
                        if (labelItem.getIschecked() == 1) {
                            labelItem.setIschecked(0);
                        } else {
                            labelItem.setIschecked(1);
                        }
                        int totalNum = 0;
                        // The sum starts at index 1 so the summary's own count is not added; for
                        // example, checked labels with 2 and 3 units give 5.
                        for (int index = 1; index < labelItemList.size(); index++) {
                            ReportLabelItem item = labelItemList.get(index);
                            if (item.getIschecked() == 1) {
                                totalNum = totalNum + item.getNumber();
                            }
                            LogUtils.e("totalNum: "+totalNum);
                        }
                        // An empty quantity field counts as 0, so a label click with the field
                        // empty leaves the quantity at 0.
                        String inputNumStr = etChoseNum.getText().toString();
                        int inputNum;
                        if (StringUtils.isNullOrEmpty(inputNumStr)) {
                            inputNum = 0;
                        } else {
                            inputNum = Integer.parseInt(inputNumStr);
                        }
                        // The quantity becomes the smaller of the new total and the typed count.
                        // With 5 typed and a total of 3 it becomes 3; with 2 typed and a total of
                        // 3 it stays 2.
                        if (totalNum <= inputNum) {
                            number = totalNum;
                        } else {
                            number = inputNum;
                        }
                        // selectedNum now matches the checked labels, and the OK clamp will use
                        // this new total.
                        selectedNum =totalNum;
                        // Writing the field also runs the quantity watcher, which recomputes the
                        // total from the field.
                        etChoseNum.setText(String.valueOf(number));
                        String inputPrice = etUserPrice.getText().toString();
                        if (!StringUtils.isNullOrEmpty(inputPrice)) {
                            // The total is refreshed here only when a price has been typed.
                            tvTotalMoney.setText("¥" + Integer.parseInt(inputPrice) * number);
                        }
                        // the first label shows the total of the selected labels
                        labelItemList.get(0).setNumber(selectedNum);
                        // Redraws every label so the toggled state and the summary's new count
                        // both show.
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        tvLogistic.setText("服务费用规则");
        String openprice = detail.getOpenprice();
        int openpriceInt = 0;
        if (openprice != null) {
            openpriceInt = Integer.parseInt(openprice);
        }
        String referenceprice = detail.getReferenceprice2();
        if (!StringUtils.isNullOrEmpty(referenceprice)) {
            Integer.parseInt(referenceprice);
        }
        // Shows the start price parsed above, so a null price appears as ¥0/台.
        tvStartPrice.setText("¥" + openpriceInt + "/台");

        ImageView ivAsk = (ImageView) contentView.findViewById(R.id.ivAsk);
        ivAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goH5OfferPriceRuleActy(context);
            }
        });
        ivLogisticTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goServiceFeeH5Page(context);
            }
        });


        MyKeyBoardView keyBoardView = (MyKeyBoardView) contentView.findViewById(R.id.keyboard_view);

        final KeyboardUtil keyboardUtil = new KeyboardUtil(context);
        keyboardUtil.showSoftKeyboard(keyBoardView);
        // The stock count is handed to the keyboard helper before any field is attached.
        keyboardUtil.setLimitNumber(detail.getNumber());
        keyboardUtil.attachTo(etUserPrice);
        etUserPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                keyboardUtil.attachTo(etUserPrice);
                return false;
            }
        });
        // The tag is not read anywhere in this class.
        etChoseNum.setTag("NUMBER");
        // Touching the quantity field moves the keyboard to it, and touching the price field moves
        // it back, so one keyboard serves both fields.
        etChoseNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                keyboardUtil.attachTo(etChoseNum);
                return false;
            }
        });
        etUserPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int userPriceInt = 0;
                if (!StringUtils.isNullOrEmpty(charSequence.toString())) {
                    userPriceInt = Integer.parseInt(charSequence.toString());
                }
                // Uses the number field, not the quantity text, so the two can disagree; for
                // example, number 3 and price 120 show ¥360 whatever the count field holds.
                String totalPrice = number * userPriceInt + "";
                tvTotalMoney.setText("¥" + totalPrice);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etChoseNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int inputNum = 0;
                if (!StringUtils.isNullOrEmpty(charSequence.toString())) {
                    inputNum = Integer.parseInt(charSequence.toString());
                }
                // Every quantity edit turns the plus button back on, undoing the disable that the
                // OK clamp sets.
                tvPlus.setEnabled(true);
                // Caps only the value used for the total; the field keeps what was typed. For
                // example, with stock 10 and 12 typed, the total is computed for 10.
                if (inputNum >= detail.getNumber()) {
                    inputNum = detail.getNumber();
                }
                String price = etUserPrice.getText().toString();
                int priceInt;
                if (StringUtils.isNullOrEmpty(price)) {
                    priceInt = 0;
                } else {
                    priceInt = Integer.parseInt(price);
                }
                String totalPrice = priceInt * inputNum + "";
                tvTotalMoney.setText("¥" + totalPrice);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // emptyCount is the stock count and is the stepper ceiling in this popup.
        int emptyCount = detail.getNumber();
        // An earlier bid restores its whole-number price and its need count. Otherwise the
        // quantity defaults to the whole stock and the price field stays empty.
        if (Double.parseDouble(detail.getUserprice()) != 0) {
            etUserPrice.setText(String.valueOf((int) Double.parseDouble(detail.getUserprice())));
            etUserPrice.setSelection(etUserPrice.length());
            number = detail.getUserneedcount();
        } else {
            number = emptyCount;
        }
        // Writing the count runs the quantity watcher once, with whatever price is in the field at
        // this point.
        etChoseNum.setText(String.valueOf(number));
        final int tc999 = context.getResources().getColor(R.color.tc999);
        final int tc333 = context.getResources().getColor(R.color.tc333);

        // The plus button starts grey when the quantity already equals the selected total.
        if (number == selectedNum) {
            tvPlus.setTextColor(tc999);
        } else {
            tvPlus.setTextColor(tc333);
        }

        // Parsed as a double like the check above, so decimal strings are accepted.
        int userPriceInt = (int) Double.parseDouble(detail.getUserprice());
        // For example, number 2 and price 150 show ¥300; with no earlier bid the total is ¥0.
        String totalPrice = number * userPriceInt + "";
        tvTotalMoney.setText("¥" + totalPrice);

        // Checks run in order: price, count, labels, then the clamp to the selected total; the
        // first failure shows its toast or corrects the field and stops.
        keyboardUtil.setOnOkClick(new KeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {
                String price = etUserPrice.getText().toString();
                if (StringUtils.isNullOrEmpty(price)) {
                    ToastUtil.showToastMessage(context, "请输入单价");
                    return;
                }

                // The start price must be a whole-number string. It is stored even though the type
                // 4 path applies no ceiling.
                int startPriceInt = Integer.parseInt(detail.getOpenprice());
                int inputPriceInt = Integer.parseInt(price);
                mStartPriceInt = startPriceInt;
                mInputPriceInt = inputPriceInt;
                if (inputPriceInt == 0) {
                    ToastUtil.showToastMessage(context, "请输入单价");
                    return;
                }
                String countStr = etChoseNum.getText().toString();
                if (StringUtils.isNullOrEmpty(countStr)) {
                    // Resetting number to 0 means the price watcher's next total is ¥0 until a
                    // count is entered.
                    number = 0;
                    ToastUtil.showToastMessage(context, "请输入需求量");
                    return;
                }
                int inputCountInt = Integer.parseInt(countStr);
                if (inputCountInt == 0) {
                    ToastUtil.showToastMessage(context, "请输入需求量");
                    return;
                }
                // Index 1 skips the summary label, so only real labels are joined.
                selectedLabels = getSelectedLabels(labelItemList, 1);
                if (StringUtils.isNullOrEmpty(selectedLabels)) {
                    ToastUtil.showToastMessage(context, "请至少选中一个标签");
                    return;
                }
                mInputCountInt = inputCountInt;
                // Over-selection clamp: for example, with selectedNum 3 and 5 typed, the field
                // becomes 3, the plus button is disabled, the total shows three times the price,
                // and the handler returns. The user must press OK again to submit.
                if (inputCountInt > selectedNum) {
                    inputCountInt = selectedNum;
                    number = inputCountInt;
                    mInputCountInt = number;
                    etChoseNum.setText(String.valueOf(inputCountInt));
                    tvPlus.setTextColor(tc999);
                    tvPlus.setEnabled(false);
                    tvTotalMoney.setText("¥" + inputCountInt * inputPriceInt);
                    etChoseNum.setSelection(etChoseNum.length());
                    return;
                }

                // Type 4 leads to the match-style confirmation, which reports the goods level id
                // and price with an empty count.
                getNoPayMoney(context, Integer.parseInt("4"), detail.getGoodslevelid());

            }
        });

        // Reduce steps the typed count down by one, never below zero, and repaints both buttons
        // and the total.
        tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String etPriceStr = etUserPrice.getText().toString();
                int etPriceInt = 0;
                if (!StringUtils.isNullOrEmpty(etPriceStr)) {
                    etPriceInt = Integer.parseInt(etPriceStr);
                }
                String numReduceStr = etChoseNum.getText().toString();
                // With an empty count field the button does nothing.
                if (StringUtils.isNullOrEmpty(numReduceStr)) {
                    return;
                }
                number = Integer.parseInt(numReduceStr);
                // At zero the count is not decreased further; the button turns grey and the total
                // is refreshed.
                if (number <= 0) {
                    tvReduce.setTextColor(tc999);
                    tvTotalMoney.setText("¥" + number * etPriceInt);
                    return;
                }
                tvReduce.setTextColor(tc333);
                --number;
                etChoseNum.setText(String.valueOf(number));

                // For example, with emptyCount 5 a count of 5 becomes 4 and the plus button turns
                // dark again; reaching 0 greys the reduce button.
                if (number < emptyCount) {
                    tvPlus.setTextColor(tc333);
                    if (number == 0) {
                        tvReduce.setTextColor(tc999);
                    }
                } else {
                    tvPlus.setTextColor(tc999);
                }
                tvTotalMoney.setText("¥" + number * etPriceInt);
            }
        });
        // Plus steps the typed count up by one, never above the stock count, and repaints both
        // buttons and the total.
        tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String etPriceStr = etUserPrice.getText().toString();
                int etPriceInt = 0;
                if (!StringUtils.isNullOrEmpty(etPriceStr)) {
                    etPriceInt = Integer.parseInt(etPriceStr);
                }
                String numStr = etChoseNum.getText().toString();
                // An empty field counts as 0, so plus on an empty field gives 1.
                if (StringUtils.isNullOrEmpty(numStr)) {
                    number = 0;
                } else {
                    number = Integer.parseInt(numStr);
                }
                // At or above the stock count there is no increment; plus turns grey and reduce
                // dark.
                if (number >= emptyCount) {
                    tvPlus.setTextColor(tc999);
                    tvReduce.setTextColor(tc333);
                    tvTotalMoney.setText("¥" + number * etPriceInt);
                    return;
                }
                tvPlus.setTextColor(tc333);
                ++number;
                etChoseNum.setText(String.valueOf(number));
                if (number >= 1) {
                    // Reaching the stock count greys the plus button right away.
                    if (number == emptyCount) {
                        tvPlus.setTextColor(tc999);
                    }
                    tvReduce.setTextColor(tc333);
                } else {
                    tvReduce.setTextColor(tc999);
                }
                tvTotalMoney.setText("¥" + number * etPriceInt);
            }
        });

        bg_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePriceWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePriceWindow.dismiss();
            }
        });
        // Closing by any route ends here and notifies the host once per dismissal.
        changePriceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changePriceWindow.dismiss();
                if (windowListener != null) {
                    windowListener.closeWindow();
                }
            }
        });
        changePriceWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        changePriceWindow.setOutsideTouchable(true);
        changePriceWindow.setFocusable(true);
        changePriceWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        return changePriceWindow;
    }

    /**
     * Multi-unit bid popup with selectable labels. Each selection change recomputes the selected
     * total and the hint text and fetches the open prices again for the chosen levels. OK clamps
     * the quantity to the selected total and sends type 1 through getNoPayMoney, which ends in
     * goNextUnifiedGood's ceiling and a type 2 confirmation that reports the typed count.
     */
    public PopupWindow showChangePriceWindow(final Activity context, View v, final ReportItem detail) {
        getCurrentTime(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_change_price2, null);
        changePriceWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        View bg_iv = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = contentView.findViewById(R.id.ivClose);
        final EditText etUserPrice = contentView.findViewById(R.id.etUserPrice);
        final EditText etChoseNum = contentView.findViewById(R.id.etChoseNum);
        final TextView tvReduce = contentView.findViewById(R.id.tvReduce);
        final TextView tvPlus = contentView.findViewById(R.id.tvPlus);
        final TextView tvTotalMoney = contentView.findViewById(R.id.tvTotalMoney);
        TextView tvLogistic = contentView.findViewById(R.id.tvLogistic);
        ImageView ivLogisticTip = contentView.findViewById(R.id.ivLogisticTip);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        // Labels scroll horizontally here, and every label, index 0 included, can be selected;
        // there is no summary label in this popup.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        final List<ReportLabelItem> labelItemList = detail.getUsertaglist();
        mCategoryType = detail.getCategoryid();
        tvLogistic.setText("服务费用规则");
        // currentDate holds what the last completed getCurrentTime stored, or the construction
        // time, because the request made at the top of this method may not have answered yet.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = "2021-10-01 00:00:00";
        // before this date the fee label reads as a logistics fee
        try {
            date = sDateFormat.parse(dateStr);
            // When currentDate is not before the cutoff, the service-fee text set above stays.
            if (currentDate.before(date)) {
                tvLogistic.setText("物流费用规则");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        final ChangePriceWindowAdapter adapter = new ChangePriceWindowAdapter(R.layout.item_bid_chart_label, labelItemList);
        recyclerView.setAdapter(adapter);
        final TextView tvSelectHint = contentView.findViewById(R.id.tvSelectHint);

        MaxHeightRecyclerView priceRv = contentView.findViewById(R.id.priceRv);
        priceRv.setLayoutManager(new GridLayoutManager(context, 2));
        priceRv.addItemDecoration(new GridSpacingItemDecoration(2,
                DensityUtils.dp2px(context, 10), false));
        // Cleared before the adapter wraps it, so the grid starts empty until the first reply
        // arrives.
        openPriceList.clear();
        final OpenPriceWindowAdapter openPriceAdapter = new OpenPriceWindowAdapter(R.layout.item_report_openprice, openPriceList);
        priceRv.setAdapter(openPriceAdapter);
        StringBuilder levelSb = new StringBuilder();
        StringBuilder selectHintSb = new StringBuilder();
        int totalNum = 0;
        // Required and checked labels form the first selection. For example, A required with 2, B
        // checked with 3 and C unchecked with 4 give levels "A,B", a hint of A2台、B3台 and
        // selectedNum 5.
        for (int i = 0; i < labelItemList.size(); i++) {
            ReportLabelItem labelItem = labelItemList.get(i);
            if (labelItem.getRequired() == 1 || labelItem.getIschecked() == 1) {
                levelSb.append(labelItem.getLevel()).append(",");
                selectHintSb.append(labelItem.getLevel()).append(labelItem.getNumber()).append("台").append("、");
                totalNum = totalNum + labelItem.getNumber();
            }
        }
        selectedNum = totalNum;
        String selectHintSbStr="";
        // Drops the trailing separator; with nothing selected the hint view keeps its layout text.
        if (selectHintSb.toString().length()>0){
            selectHintSbStr=selectHintSb.toString().substring(0, selectHintSb.toString().length() - 1);
        }
        if (!StringUtils.isNullOrEmpty(selectHintSbStr)){
            tvSelectHint.setText("已选：" + selectHintSbStr);
        }
        String userLevels = "";
        if (levelSb.toString().length() > 0) {
            userLevels = levelSb.toString().substring(0, levelSb.length() - 1);
        }
        // First open-price fetch, using the starting selection.
        getNormalOpenPriceList(context, detail, userLevels, openPriceAdapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.contentLayout:
                        ReportLabelItem labelItem = labelItemList.get(i);
                        // A required label only shows a toast, then still goes on to the recompute
                        // and refetch below with the selection unchanged.
                        if (labelItem.getRequired() == 1) {
                            ToastUtil.showToastMessage(context, labelItem.getLevel() + "不可取消");
                        } else if (labelItem.getIschecked() == 1) {
                            labelItem.setIschecked(0);
                            // After unchecking, the remaining selected labels are counted. If none
                            // is left, the label is checked again and a toast is shown, so at
                            // least one label always stays selected.
                            int checkedLabel = 0;
                            for (int index = 0; index < labelItemList.size(); index++) {
                                ReportLabelItem item = labelItemList.get(index);
                                if (item.getIschecked() == 1 || item.getRequired() == 1) {
                                    checkedLabel = checkedLabel + 1;
                                }
                            }
                            if (checkedLabel <= 0) {
                                labelItem.setIschecked(1);
                                ToastUtil.showToastMessage(context, "至少要选择一个信誉等级");
                                return;
                            }
                        } else {
                            labelItem.setIschecked(1);
                        }
                        // The totals, level list and hint are rebuilt from scratch on each click
                        // rather than adjusted by the toggled label.
                        int totalNum = 0;
                        StringBuilder levelSb = new StringBuilder();
                        StringBuilder selectHintSb = new StringBuilder();
                        for (int index = 0; index < labelItemList.size(); index++) {
                            ReportLabelItem item = labelItemList.get(index);
                            if (item.getIschecked() == 1 || item.getRequired() == 1) {
                                totalNum = totalNum + item.getNumber();
                                levelSb.append(item.getLevel()).append(",");
                                selectHintSb.append(item.getLevel()).append(item.getNumber()).append("台").append("、");
                            }
                        }
                        String inputNumStr = etChoseNum.getText().toString();
                        int inputNum;
                        if (StringUtils.isNullOrEmpty(inputNumStr)) {
                            inputNum = 0;
                        } else {
                            inputNum = Integer.parseInt(inputNumStr);
                        }
                        // Same min rule as the report leak popup: for example, a total of 4 with 6
                        // typed gives 4, and 2 typed stays 2.
                        if (totalNum <= inputNum) {
                            number = totalNum;
                        } else {
                            number = inputNum;
                        }
                        selectedNum = totalNum;
                        LogUtils.e("totalNum: " + totalNum + " number:" + number
                                + " selectedNum:" + selectedNum);
                        etChoseNum.setText(String.valueOf(number));
                        String inputPrice = etUserPrice.getText().toString();
                        if (!StringUtils.isNullOrEmpty(inputPrice)) {
                            tvTotalMoney.setText("¥" + Integer.parseInt(inputPrice) * number);
                        }
                        // Trailing separator removed; an empty result shows the not-selected text
                        // instead of an empty hint.
                        String selectHintSbStr=selectHintSb.toString().length() > 0 ? selectHintSb.toString().substring(0, selectHintSb.toString().length() - 1):"";
                        if (!StringUtils.isNullOrEmpty(selectHintSbStr)){
                            tvSelectHint.setText("已选：" + selectHintSbStr);
                        }else {
                            tvSelectHint.setText("未选择");
                        }

                        // Redraws the labels before the request, so the toggle shows even if the
                        // request fails.
                        adapter.notifyDataSetChanged();
                        String userLevels = "";
                        if (levelSb.toString().length() > 0) {
                            userLevels = levelSb.toString().substring(0, levelSb.length() - 1);
                        }
                        // Fetched again on every click. Each non-empty reply replaces the grid, so
                        // the grid shows whichever reply arrived last.
                        getNormalOpenPriceList(context, detail, userLevels, openPriceAdapter);
                        break;
                }
            }
        });

        String referenceprice = detail.getReferenceprice();
        if (!StringUtils.isNullOrEmpty(referenceprice)) {
            // Stored in mReferencePrice; an empty value keeps the earlier one.
            mReferencePrice = Integer.parseInt(referenceprice);
        }

        ImageView ivAsk = (ImageView) contentView.findViewById(R.id.ivAsk);
        ivAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goH5OfferPriceRuleActy(context);
            }
        });
        ivLogisticTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goServiceFeeH5Page(context);
            }
        });

        MyKeyBoardView keyBoardView = (MyKeyBoardView) contentView.findViewById(R.id.keyboard_view);

        final KeyboardUtil keyboardUtil = new KeyboardUtil(context);
        keyboardUtil.showSoftKeyboard(keyBoardView);
        // The stock count is handed to the keyboard helper before the fields are attached.
        keyboardUtil.setLimitNumber(detail.getNumber());
        keyboardUtil.attachTo(etUserPrice);
        etUserPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                keyboardUtil.attachTo(etUserPrice);
                return false;
            }
        });
        // The tag is not read anywhere in this class.
        etChoseNum.setTag("NUMBER");
        etChoseNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                keyboardUtil.attachTo(etChoseNum);
                return false;
            }
        });
        etUserPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int userPriceInt = 0;
                if (!StringUtils.isNullOrEmpty(charSequence.toString())) {
                    userPriceInt = Integer.parseInt(charSequence.toString());
                }
                // Here the total uses the quantity text rather than the number field; for example,
                // price 200 and 3 typed show ¥600, and an empty quantity gives ¥0.
                String inputNumberStr = etChoseNum.getText().toString();
                int inputNumber;
                if (StringUtils.isNullOrEmpty(inputNumberStr)) {
                    inputNumber = 0;
                } else {
                    inputNumber = Integer.parseInt(inputNumberStr);
                }
                String totalPrice = userPriceInt * inputNumber + "";
                tvTotalMoney.setText("¥" + totalPrice);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etChoseNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int inputNum = 0;
                if (!StringUtils.isNullOrEmpty(charSequence.toString())) {
                    inputNum = Integer.parseInt(charSequence.toString());
                }
                tvPlus.setEnabled(true);
                // Caps only the value used for the total at the stock count; the field text is
                // left as typed.
                if (inputNum >= detail.getNumber()) {
                    inputNum = detail.getNumber();
                }
                String price = etUserPrice.getText().toString();
                int priceInt;
                if (StringUtils.isNullOrEmpty(price)) {
                    priceInt = 0;
                } else {
                    priceInt = Integer.parseInt(price);
                }
                LogUtils.e("priceInt: " + priceInt + " inputNum: " + inputNum);
                String totalPrice = priceInt * inputNum + "";
                tvTotalMoney.setText("¥" + totalPrice);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // emptyCount is the stock count; below, it decides when the plus button turns grey after a
        // step.
        int emptyCount = detail.getNumber();
        // An earlier bid restores its whole-number price and need count; otherwise the quantity
        // defaults to the whole stock.
        if (Double.parseDouble(detail.getUserprice()) != 0) {
            etUserPrice.setText(String.valueOf((int) Double.parseDouble(detail.getUserprice())));
            etUserPrice.setSelection(etUserPrice.length());
            number = detail.getUserneedcount();
        } else {
            number = emptyCount;
        }
        etChoseNum.setText(String.valueOf(number));
        final int tc999 = context.getResources().getColor(R.color.tc999);
        final int tc333 = context.getResources().getColor(R.color.tc333);


        // The plus button starts grey when the quantity equals the selected total computed from
        // the starting labels.
        if (number == selectedNum) {
            tvPlus.setTextColor(tc999);
        } else {
            tvPlus.setTextColor(tc333);
        }

        int userPriceInt = (int) Double.parseDouble(detail.getUserprice());
        String totalPrice = number * userPriceInt + "";
        tvTotalMoney.setText("¥" + totalPrice);

        // Same order of checks as the report leak popup: price, count, labels, then the clamp to
        // the selected total.
        keyboardUtil.setOnOkClick(new KeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {
                String price = etUserPrice.getText().toString();
                if (StringUtils.isNullOrEmpty(price)) {
                    ToastUtil.showToastMessage(context, "请输入单价");
                    return;
                }

                // The start price must be a whole-number string; it decides goNextUnifiedGood's
                // band.
                int startPriceInt = Integer.parseInt(detail.getOpenprice());
                int inputPriceInt = Integer.parseInt(price);
                mStartPriceInt = startPriceInt;
                mInputPriceInt = inputPriceInt;
                if (inputPriceInt == 0) {
                    ToastUtil.showToastMessage(context, "请输入单价");
                    return;
                }
                String countStr = etChoseNum.getText().toString();
                if (StringUtils.isNullOrEmpty(countStr)) {
                    number = 0;
                    ToastUtil.showToastMessage(context, "请输入需求量");
                    return;
                }
                int inputCountInt = Integer.parseInt(countStr);
                if (inputCountInt == 0) {
                    ToastUtil.showToastMessage(context, "请输入需求量");
                    return;
                }
                // Index 0: every label counts in this popup, unlike the report leak popup, which
                // skips its summary label.
                selectedLabels = getSelectedLabels(labelItemList, 0);
                if (StringUtils.isNullOrEmpty(selectedLabels)) {
                    ToastUtil.showToastMessage(context, "请至少选中一个标签");
                    return;
                }
                mInputCountInt = inputCountInt;
                // For example, with selectedNum 5 and 7 typed, the field becomes 5, plus is
                // disabled, and the user must press OK again.
                if (inputCountInt > selectedNum) {
                    inputCountInt = selectedNum;
                    number = inputCountInt;
                    mInputCountInt = number;
                    etChoseNum.setText(String.valueOf(inputCountInt));
                    tvPlus.setTextColor(tc999);
                    tvPlus.setEnabled(false);
                    tvTotalMoney.setText("¥" + inputCountInt * inputPriceInt);
                    etChoseNum.setSelection(etChoseNum.length());
                    return;
                }

                // Type 1 matches no explicit branch in getNoPayMoney, so the goods level id
                // reaches goNextUnifiedGood and then the type 2 confirmation with mInputCountInt
                // as the count.
                getNoPayMoney(context,1,detail.getGoodslevelid());
            }
        });

        // Same reduce behaviour as the report leak popup: one step down, never below zero,
        // repainting buttons and total.
        tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String etPriceStr = etUserPrice.getText().toString();
                int etPriceInt = 0;
                if (!StringUtils.isNullOrEmpty(etPriceStr)) {
                    etPriceInt = Integer.parseInt(etPriceStr);
                }
                String numReduceStr = etChoseNum.getText().toString();
                if (StringUtils.isNullOrEmpty(numReduceStr)) {
                    return;
                }
                number = Integer.parseInt(numReduceStr);
                if (number <= 0) {
                    tvReduce.setTextColor(tc999);
                    tvTotalMoney.setText("¥" + number * etPriceInt);
                    return;
                }
                tvReduce.setTextColor(tc333);
                --number;
                etChoseNum.setText(String.valueOf(number));
                if (number < emptyCount) {
                    tvPlus.setTextColor(tc333);
                    if (number == 0) {
                        tvReduce.setTextColor(tc999);
                    }
                } else {
                    tvPlus.setTextColor(tc999);
                }
                tvTotalMoney.setText("¥" + number * etPriceInt);
            }
        });

        tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String etPriceStr = etUserPrice.getText().toString();
                int etPriceInt = 0;
                if (!StringUtils.isNullOrEmpty(etPriceStr)) {
                    etPriceInt = Integer.parseInt(etPriceStr);
                }
                String numStr = etChoseNum.getText().toString();
                if (StringUtils.isNullOrEmpty(numStr)) {
                    number = 0;
                } else {
                    number = Integer.parseInt(numStr);
                }
                // Here the plus ceiling is the selected label total rather than the stock count
                // used by the report leak popup's plus button.
                if (number >= selectedNum) {
                    tvPlus.setTextColor(tc999);
                    tvReduce.setTextColor(tc333);
                    tvTotalMoney.setText("¥" + number * etPriceInt);
                    return;
                }
                tvPlus.setTextColor(tc333);
                ++number;
                // Writing the field runs the quantity watcher, which also recomputes the total
                // before the line at the end sets it again.
                etChoseNum.setText(String.valueOf(number));
                if (number >= 1) {
                    if (number == emptyCount) {
                        tvPlus.setTextColor(tc999);
                    }
                    tvReduce.setTextColor(tc333);
                } else {
                    tvReduce.setTextColor(tc999);
                }
                tvTotalMoney.setText("¥" + number * etPriceInt);
            }
        });

        bg_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePriceWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePriceWindow.dismiss();
            }
        });
        // Every close route ends here and notifies the host.
        changePriceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changePriceWindow.dismiss();
                if (windowListener != null) {
                    windowListener.closeWindow();
                }
            }
        });
        changePriceWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        changePriceWindow.setOutsideTouchable(true);
        changePriceWindow.setFocusable(true);
        changePriceWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        return changePriceWindow;
    }

    /**
     * Joins with commas the levels of checked or required labels from index onward. For example,
     * with A and C selected out of A, B, C it returns "A,C"; with none selected it returns "".
     */
    private String getSelectedLabels(List<ReportLabelItem> labelItemList, int index) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = index; i < labelItemList.size(); i++) {
            ReportLabelItem item = labelItemList.get(i);
            if (item.getIschecked() == 1 || item.getRequired() == 1) {
                stringBuilder.append(item.getLevel()).append(",");
            }
        }
        String originalStr = stringBuilder.toString();
        if (StringUtils.isNullOrEmpty(originalStr)) {
            originalStr = "";
        } else {
            // Removes the trailing comma left by the loop.
            originalStr = originalStr.substring(0, originalStr.length() - 1);
        }
        LogUtils.e("originalStr: " + originalStr);
        return originalStr;
    }

    /**
     * Fetches the open prices for the row and the comma-joined level list. A non-empty result
     * replaces openPriceList and the grid's data; an empty result or a failed request leaves the
     * grid as it was.
     */
    private void getNormalOpenPriceList(Activity context, ReportItem detail, String userlevels, final OpenPriceWindowAdapter openPriceAdapter) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // The request map is a TreeMap, so parameters are passed in key order.
        treeMap.put("packid", detail.getPackId());
        treeMap.put("goodslevelid", detail.getGoodslevelid());
        treeMap.put("goodslevelreportid", detail.getGoodslevelreportid());
        treeMap.put("userlevels", userlevels);
        GoomaHttpApi.httpRequest(context, URLs.GET_REPORT_OPENPRICE_LIST, treeMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<ReportOpenPriceItem>> responseData = ProcessNetData.processReportOpenPriceListData(resultStr);
                List<ReportOpenPriceItem> list = responseData.model;
                if (list != null && list.size() > 0) {
                    // The field now points at the returned list, so the next clear() when a popup
                    // opens acts on that list.
                    openPriceList = list;
                    openPriceAdapter.setNewData(openPriceList);
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * Deposit-shortfall dialog: the reason text plus a fixed retry note, and a tip line with the
     * label and amount in red. It can be closed by tapping outside. Its recharge button closes it
     * and opens recharge but leaves the price popup open, unlike the penalty dialog.
     */
    private void showChargeDialog(Context context, String text, String moneyHintMsg, String money) {
        final GumaDialogSureClose dialogSureClose = new GumaDialogSureClose(context);
        TextView tvContent = dialogSureClose.getTvContent();
        TextView tvTip = dialogSureClose.getTvTip();
        tvContent.setGravity(Gravity.LEFT);
        tvTip.setGravity(Gravity.LEFT);
        // The reason text and the retry note are joined by an HTML line break, so the text must be
        // valid for Html.fromHtml.
        tvContent.setText(Html.fromHtml(text+ "<br/>若已充值，请等待30分钟后再试。"));
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(Html.fromHtml(moneyHintMsg + "：" +
                "<font color='#ff003c'>" + "¥" + money + "</font>"));
        dialogSureClose.setTvOk("去充值");
        dialogSureClose.setCanCancelOutSide(true);
        dialogSureClose.show();
        // The listener is set after show, before any tap can reach the button.
        dialogSureClose.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureClose.dismiss();
                UIHelper.goRechargeActy(context);
            }
        });
    }

    /**
     * Supply-quantity popup. It lists the SKU properties, shows the high price and the available
     * stock, and lets the user choose a quantity from 1 to the stock with the keyboard or the
     * steppers; OK confirms through the one-argument dialog, which reports only the quantity.
     * context must be an Activity, because it is cast for KeyboardUtil, and the popup is not
     * returned.
     */
    public void showConSignPriceWindow(final Context context, View v, final ConsignSaleBean bean, List<ConsignSaleSkuBean> skuprop) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_consign_sale_price, null);
        changePriceWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View bg_iv = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = contentView.findViewById(R.id.ivClose);
        TextView tvPhoneName = contentView.findViewById(R.id.tvPhoneName);

        LinearLayout llContent = contentView.findViewById(R.id.llContent);

        TextView tvPrice = contentView.findViewById(R.id.tvPrice);
        TextView tvReduce = contentView.findViewById(R.id.tvReduce);
        final TextView tvNum = contentView.findViewById(R.id.tvNum);
        TextView tvPlus = contentView.findViewById(R.id.tvPlus);
        final EditText etChoseNum = contentView.findViewById(R.id.etChoseNum);
        // Starts at the bean's added number; the watcher bounds it once the user edits.
        inputNum = bean.getAddnumber();
        String s=bean.getAddnumber()+"";
        etChoseNum.setText(s);
        etChoseNum.setSelection(s.length());
        tvPhoneName.setText(bean.getModelname());

        // Cleared first so each opening shows only this bean's SKU rows.
        llContent.removeAllViews();
        for (int i = 0; i < skuprop.size(); i++) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.consign_sale_sku_item, null, false);
            TextView tvName = inflate.findViewById(R.id.tvName);
            TextView tvSku = inflate.findViewById(R.id.tvSku);
            ConsignSaleSkuBean skuBean = skuprop.get(i);
            tvName.setText(skuBean.getName());
            tvSku.setText(skuBean.getLevename());
            llContent.addView(inflate);
        }

        String highprice = bean.getHighprice();
        tvPrice.setText(highprice);
        // This local hides the number field; every bound in this popup uses the stock count held
        // here.
        final int number = bean.getNumber();
        tvNum.setText("可供" + number + "件");
        final int tc999 = context.getResources().getColor(R.color.tc999);
        final int tc333 = context.getResources().getColor(R.color.tc333);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text keeps the previous inputNum, so clearing the field does not reset the
                // quantity.
                if (!StringUtils.isNullOrEmpty(s.toString())) {
                    inputNum = Integer.parseInt(s.toString()) ;
                }

                // With a stock of one, both buttons stay grey and every edit shows a toast: values
                // above 1 are clamped to 1, and anything else is set to 1.
                if (number == 1) {
                    tvPlus.setTextColor(tc999);
                    tvReduce.setTextColor(tc999);
                    if (inputNum > number) {
                        inputNum = number;
                        ToastUtil.showToastMessage(context, "供货数量已达上限");
                    } else {
                        inputNum = 1;
                        ToastUtil.showToastMessage(context, "不能再减少啦");
                    }

                } else {
                    if (inputNum > number) {
                        inputNum = number;
                        ToastUtil.showToastMessage(context, "供货数量已达上限");
                        tvPlus.setTextColor(tc999);
                        tvReduce.setTextColor(tc333);
                        // Rewriting the field runs this watcher again with the stock value, which
                        // then sets the at-limit colours; for example, stock 5 with 8 typed
                        // becomes 5.
                        etChoseNum.setText(String.valueOf(number));
                        etChoseNum.setSelection(String.valueOf(number).length());
                    } else if (inputNum <= 1) {
                        ToastUtil.showToastMessage(context, "不能再减少啦");
                        tvPlus.setTextColor(tc333);
                        tvReduce.setTextColor(tc999);
                    } else if (inputNum == number) {
                        tvPlus.setTextColor(tc999);
                        tvReduce.setTextColor(tc333);
                    } else {
                        tvPlus.setTextColor(tc333);
                        tvReduce.setTextColor(tc333);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        etChoseNum.addTextChangedListener(watcher);

        MyKeyBoardView keyBoardView = contentView.findViewById(R.id.keyboard_view);

        // The cast throws ClassCastException when the caller passes a Context that is not an
        // Activity.
        final KeyboardUtil keyboardUtil = new KeyboardUtil((Activity) context);
        keyboardUtil.showSoftKeyboard(keyBoardView);
        keyboardUtil.attachTo(etChoseNum);
        etChoseNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                keyboardUtil.attachTo(etChoseNum);
                return false;
            }
        });
        keyboardUtil.setOnOkClick(new KeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {
                // The OK handler checks emptiness on the text, the upper bound on inputNum and the
                // lower bound on the text, in that order.
                String num = etChoseNum.getText().toString();
                if (StringUtils.isNullOrEmpty(num)) {
                    ToastUtil.showToastMessage(context, "供货数量不能为空");
                    return;
                }
                if (inputNum > number) {
                    ToastUtil.showToastMessage(context, "供货数量已达上限");
                    return;
                }
                // A typed "0" is refused here; the watcher does not rewrite it.
                if (Integer.parseInt(num) < 1) {
                    ToastUtil.showToastMessage(context, "不能再减少啦");
                    return;
                }
                // The quantity is passed as typed text, so leading zeros are kept as entered.
                showConfirmDialog(context,num);

            }
        });

        // Steppers change inputNum by one within 1 to the stock count and write the field, which
        // runs the watcher for colours and limits.
        tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputNum <= 1) {
                    ToastUtil.showToastMessage(context, "不能再减少啦");
                    return;
                } else {
                    inputNum--;
                    etChoseNum.setText("" + inputNum);
                    etChoseNum.setSelection(("" + inputNum).length());
                }
            }
        });

        tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At the stock count the plus button only shows a toast.
                if (inputNum >= number) {
                    ToastUtil.showToastMessage(context, "供货数量已达上限");
                    return;
                } else {
                    inputNum++;
                    etChoseNum.setText("" + inputNum);
                    etChoseNum.setSelection(("" + inputNum).length());
                }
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
        changePriceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changePriceWindow.dismiss();
                if (windowListener != null) {
                    windowListener.closeWindow();
                }
            }
        });
        changePriceWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        changePriceWindow.setOutsideTouchable(true);
        changePriceWindow.setFocusable(true);
        changePriceWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Supply confirmation: the id and price sent to the host are empty and the quantity is passed
     * as typed; OK then closes the dialog and the popup.
     */
    private void showConfirmDialog(Context context,String number) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(context);
        dialogSureCancel.setTvContent("您确定要供货" + number + "台吗？");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (windowListener != null) {
                    windowListener.confirmWindow("","", number);
                }
                dialogSureCancel.dismiss();
                changePriceWindow.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.show();
    }

    /**
     * Same single-unit flow as showMatchChangePriceWindow on its own layout: stock and need fixed
     * at one, total equal to the price, and OK passing the detail's pack type to getNoPayMoney, so
     * type 14 reaches the category-0 single-unit check.
     */
    public PopupWindow showCPackChangePriceWindow(final Activity context, View v, MatchPriceBean detail) {
        getCurrentTime(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_cpack_change_price, null);
        changePriceWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        View bg_iv = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.ivClose);
        TextView tvStartPrice = (TextView) contentView.findViewById(R.id.tvStartPrice);
        TextView tvAllNum = (TextView) contentView.findViewById(R.id.tvAllNum);
        final EditText etUserPrice = (EditText) contentView.findViewById(R.id.etUserPrice);
        TextView tvNeedNum = (TextView) contentView.findViewById(R.id.tvNeedNum);
        TextView tvLogistic = (TextView) contentView.findViewById(R.id.tvLogistic);
        final TextView tvTotalMoney = (TextView) contentView.findViewById(R.id.tvTotalMoney);
        LinearLayout hintMsgLayout = (LinearLayout) contentView.findViewById(R.id.hintMsgLayout);
        ImageView ivLogisticTip = (ImageView) contentView.findViewById(R.id.ivLogisticTip);
        // The extra hint block is shown only for pack type 5.
        hintMsgLayout.setVisibility(detail.getPacktype() == 5 ? View.VISIBLE : View.GONE);
        tvLogistic.setText("服务费用规则");
        mCategoryType = detail.getCategoryid();
        tvAllNum.setText("库存量1个");
        tvNeedNum.setText("需求量1个");
        String reference = detail.getReferenceprice();
        if (!StringUtils.isNullOrEmpty(reference)) {
            mReferencePrice = Integer.parseInt(reference);
        }
        String openprice = detail.getPrice();
        int openpriceInt = 0;
        if (openprice != null) {
            openpriceInt = Integer.parseInt(openprice);
        }
        tvStartPrice.setText("¥" + openpriceInt + "/台");

        MyKeyBoardView keyBoardView = (MyKeyBoardView) contentView.findViewById(R.id.keyboard_view);

        final KeyboardUtil keyboardUtil = new KeyboardUtil(context);
        keyboardUtil.showSoftKeyboard(keyBoardView);
        keyboardUtil.attachTo(etUserPrice);
        etUserPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                keyboardUtil.attachTo(etUserPrice);
                return false;
            }
        });

        etUserPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int userPriceInt = 0;
                if (!StringUtils.isNullOrEmpty(charSequence.toString())) {
                    userPriceInt = Integer.parseInt(charSequence.toString());
                }
                tvTotalMoney.setText("¥" + userPriceInt);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // A positive earlier price fills the field and total; otherwise the total shows ¥0.
        String userprice = detail.getUserprice();
        if (Double.parseDouble(userprice) > 0) {
            etUserPrice.setText(userprice);
            etUserPrice.setSelection(userprice.length());
            tvTotalMoney.setText("¥" + userprice);
        } else {
            tvTotalMoney.setText("¥0");
        }

        keyboardUtil.setOnOkClick(new KeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {
                String price = etUserPrice.getText().toString();
                if (StringUtils.isNullOrEmpty(price)) {
                    ToastUtil.showToastMessage(context, "请输入价格");
                    return;
                }
                int startPriceInt = Integer.parseInt(detail.getPrice());
                int inputPriceInt = Integer.parseInt(price);
                mStartPriceInt = startPriceInt;
                mInputPriceInt = inputPriceInt;
                // The count is fixed at 1 for these single-unit bids.
                mInputCountInt = 1;
                if (inputPriceInt == 0) {
                    ToastUtil.showToastMessage(context, "请输入价格");
                    return;
                }
                // The goods id becomes the id reported when the bid is confirmed.
                getNoPayMoney(context, detail.getPacktype(), detail.getGoodsid());
            }
        });
        bg_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePriceWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePriceWindow.dismiss();
            }
        });
        changePriceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changePriceWindow.dismiss();
                if (windowListener != null) {
                    windowListener.closeWindow();
                }
            }
        });

        ivLogisticTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goServiceFeeH5Page(context);
            }
        });

        changePriceWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        changePriceWindow.setOutsideTouchable(true);
        changePriceWindow.setFocusable(true);
        changePriceWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        return changePriceWindow;
    }

    /**
     * Opens the service-fee rules page in the in-app web screen; the title and url keys in the
     * bundle are what goBannerWebActy receives.
     */
    private static void goServiceFeeH5Page(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "服务费收费规则");
        bundle.putString("url", URLs.h5BaseUrl3 + "/Home/wxjump?tag=0");
        UIHelper.goBannerWebActy(context, bundle);
    }

    /**
     * Single-unit bid popup for newer packs. It adds a service-fee hint for some labelled items
     * and categories and a payment-warning line that depends on the item source. OK enforces a
     * floor of 80 percent of the start price before the usual getNoPayMoney check with the pack
     * type.
     */
    public PopupWindow showNewPackNormalChangePriceWindow(final Activity context, View v, MatchPriceBean detail) {
        getCurrentTime(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_vipandnormal_offerprice, null);
        changePriceWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View bg_iv = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = contentView.findViewById(R.id.ivClose);
        TextView tvStartPrice = contentView.findViewById(R.id.tvStartPrice);
        EditText etUserPrice = contentView.findViewById(R.id.etUserPrice);
        mCategoryType = detail.getCategoryid();
        final String reference = detail.getReferenceprice();
        if (!StringUtils.isNullOrEmpty(reference)) {
            mReferencePrice = Integer.parseInt(reference);
        }
        String openprice = detail.getPrice();
        if (openprice != null) {
            Integer.parseInt(openprice);
        }
        // The start price is shown as given, with a smaller currency sign in front.
        SpanUtils.with(tvStartPrice).append("¥").setFontSize(9, true)
                .append(openprice).setFontSize(18, true).create();
        TextView tvServiceFeeHint = contentView.findViewById(R.id.tvServiceFeeHint);
        final ImageView ivTip = (ImageView) contentView.findViewById(R.id.ivTip);
        // The fee hint and its tip icon show only when the label type contains the marker and the
        // category is 0, 1 or 2; category 2 gets the higher fee text.
        if (detail.getLabeltype().contains("特惠")) {
            if (mCategoryType == 0 || mCategoryType == 1 || mCategoryType == 2) {
                tvServiceFeeHint.setVisibility(View.VISIBLE);
                ivTip.setVisibility(View.VISIBLE);
                String hint;
                if (mCategoryType != 2) {
                    hint = "另加收5元服务费";
                } else {
                    hint = "另加收8元服务费";
                }
                tvServiceFeeHint.setText(hint);
            } else {
                tvServiceFeeHint.setVisibility(View.GONE);
                ivTip.setVisibility(View.GONE);
            }
        } else {
            tvServiceFeeHint.setVisibility(View.GONE);
            ivTip.setVisibility(View.GONE);
        }
        AppCompatImageView ivAsk = contentView.findViewById(R.id.ivAsk);
        TextView tvHint = contentView.findViewById(R.id.tvHint);
        // Any source other than 10 gets the plain red warning. Source 10 hides the question icon
        // and makes the hint itself open the rules page, and after-sales option 2 also shows a
        // tips row that opens its own page.
        if (detail.getTsitemsource() != 10) {
            tvHint.setText("提示：中拍后不付款将收取违约金，请合理出价！");
            tvHint.setTextColor(Color.parseColor("#DF0000"));
        } else {
            ivAsk.setVisibility(View.GONE);
            SpanUtils.with(tvHint).append("提示：该商品中拍，")
                    .append("不可").setFontSize(18, true).setForegroundColor(Color.parseColor("#ff003c"))
                    .append("延长支付时间，遇上节假日系统将").append("不会").setFontSize(18, true)
                    .setForegroundColor(Color.parseColor("#ff003c"))
                    .append("自动延长支付时间，若中拍超时不付款将收取违约金，请合理出价!")
                    .appendSpace(20).appendImage(context.getResources().getDrawable(R.mipmap.ask_tips)).create();
            tvHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goH5OfferPriceRuleActy(context);
                }
            });
            if (detail.getTsaftersalesoption() == 2) {
                contentView.findViewById(R.id.tsReturnTipsLayout).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.tsReturnTipsLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "不可售后说明");
                        bundle.putString("url", URLs.h5BaseUrl3 + "/Home/report");
                        UIHelper.goBannerWebActy(context, bundle);
                    }
                });
            } else {
                contentView.findViewById(R.id.tsReturnTipsLayout).setVisibility(View.GONE);
            }

        }
        // The tip icon's click is set whatever its visibility; it can only be tapped while the fee
        // hint is shown.
        ivTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "买家交易服务费收取规则");
                bundle.putString("url", URLs.h5BaseUrl3 + "/Home/wxjump?tag=16");
                UIHelper.goBannerWebActy(context, bundle);
            }
        });

        ivAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goH5OfferPriceRuleActy(context);
            }
        });

        MyKeyBoardView keyBoardView = (MyKeyBoardView) contentView.findViewById(R.id.keyboard_view);

        final KeyboardUtil keyboardUtil = new KeyboardUtil(context);
        keyboardUtil.showSoftKeyboard(keyBoardView);
        keyboardUtil.attachTo(etUserPrice);
        etUserPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                keyboardUtil.attachTo(etUserPrice);
                return false;
            }
        });

        etUserPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The parse result is discarded, so this watcher changes no view.
                if (!StringUtils.isNullOrEmpty(charSequence.toString())) {
                    Integer.parseInt(charSequence.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // A positive earlier price fills the field with the cursor at its end; userprice must
        // parse as a number or the popup fails to open.
        String userprice = detail.getUserprice();
        if (Double.parseDouble(userprice) > 0) {
            etUserPrice.setText(userprice);
            etUserPrice.setSelection(userprice.length());

        }

        keyboardUtil.setOnOkClick(new KeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {
                String price = etUserPrice.getText().toString();
                if (StringUtils.isNullOrEmpty(price)) {
                    ToastUtil.showToastMessage(context, "请输入竞拍价格");
                    return;
                }
                int startPriceInt = Integer.parseInt(detail.getPrice());
                int inputPriceInt = Integer.parseInt(price);
                mStartPriceInt = startPriceInt;
                mInputPriceInt = inputPriceInt;
                mInputCountInt = 1;
                if (inputPriceInt == 0) {
                    ToastUtil.showToastMessage(context, "请输入竞拍价格");
                    return;
                }

                // bids below 80% of the start price are rejected
                double lowPriceLimit = mStartPriceInt * 0.8;
                // Rounded up: a start of 999 gives 799.2, so 800 is the minimum and 799 is
                // refused; a start of 1000 gives exactly 800.
                int lowPriceLimitInt = new Double(Math.ceil(lowPriceLimit)).intValue();
                if (inputPriceInt<lowPriceLimitInt) {
                    ToastUtil.showToastMessage(context, "老板，该物品最低出价为" + lowPriceLimitInt + "，请重新出价");
                    return;
                }
                // Only bids at or above the floor reach the deposit and penalty check.
                getNoPayMoney(context, detail.getPacktype(), detail.getGoodsid());
            }
        });
        bg_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePriceWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePriceWindow.dismiss();
            }
        });
        changePriceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changePriceWindow.dismiss();
                if (windowListener != null) {
                    windowListener.closeWindow();
                }
            }
        });
        changePriceWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        changePriceWindow.setOutsideTouchable(true);
        changePriceWindow.setFocusable(true);
        changePriceWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        return changePriceWindow;
    }
    /**
     * Opens the bidding rules page in the in-app web screen; used by the question icons and by the
     * clickable source-10 hint.
     */
    private void goH5OfferPriceRuleActy(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "出价规则与处罚");
        bundle.putString("url", URLs.h5BaseUrl3 + "/Home/wxjump?tag=15");
        UIHelper.goBannerWebActy(context, bundle);
    }

    /**
     * Types 18 and 19 path. It sends the goods id and the current bid price, reads the tips value
     * from the reply and shows the confirmation with it. A null datainfo gives an empty tip, and a
     * failed request shows no dialog, leaving the popup open.
     */
    private void getBidTip(final Activity context, final String goodsId, final int type) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("goodsid",goodsId);
        // The price comes from mInputPriceInt as stored by the OK handler that started this chain.
        treeMap.put("price",String.valueOf(mInputPriceInt));
        GoomaHttpApi.httpRequest(context, URLs.BIDDING_MATCHUP_TIPS, treeMap, new AbsResponsHandler(){

            @Override
            public void doSuccess(String resultStr) {
                // Only the tips key is extracted from the reply; a missing key yields null, which
                // the dialog treats like an empty tip.
                String[] keyArray={"tips"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(context, resultStr,keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                String tips="";
                if (map!=null){
                    tips = map.get(keyArray[0]);
                }
                showVipNormalConfirmDialog(context,tips,goodsId);
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * Confirmation used after getBidTip. Its text is built from mInputPriceInt, the tip line
     * appears only when hint is non-empty, and OK reports confirmWindow with mInputCountInt before
     * closing the dialog and the popup.
     */
    private void showVipNormalConfirmDialog(Context context, String hint, final String goodLevelId) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(context);
        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        SpanUtils.with(tvContent).append("确认出价")
                .append("¥" + mInputPriceInt).setForegroundColor(context.getResources().getColor(R.color.red))
                .append("？").create();
        // Null or empty tips leave the tip line in its layout state.
        if (!StringUtils.isNullOrEmpty(hint)){
            TextView tvTip = dialogSureCancel.getTvTip();
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(hint);
        }
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (windowListener != null) {
                    // goLevelId carries the goods id passed down from getNoPayMoney, and the count
                    // is the 1 set by the single-unit OK handlers.
                    windowListener.confirmWindow(goodLevelId, String.valueOf(mInputPriceInt), String.valueOf(mInputCountInt));
                }
                dialogSureCancel.dismiss();
                changePriceWindow.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.show();
    }
}
