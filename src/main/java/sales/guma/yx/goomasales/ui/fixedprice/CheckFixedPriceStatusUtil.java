/*
 * Runs a two-step check before a fixed-price purchase of the given goods ids. First it asks the
 * server for unpaid amounts while a loading dialog shows. An unpaid penalty or a margin shortfall
 * ends the flow with a dialog offering to recharge, and the listener is not called. Otherwise it
 * requests the goods status with checkbalance on, scans the returned items and reports through the
 * listener whether stock suffices, the enough value and whether any goods are the user's own. The
 * listener field is shared by both steps and may be null.
 */
package sales.guma.yx.goomasales.ui.fixedprice;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.FixedPriceOrderStatus;
import sales.guma.yx.goomasales.bean.WithdrawCheckInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.dialog.GumaDialogSureClose;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.view.LoadingDialog;

public class CheckFixedPriceStatusUtil {
    /**
     * Read on each callback, so setting it after checkFixPriceStatus but before the responses
     * arrive still takes effect.
     */
    private CheckFixPriceStatusListener checkFixPriceStatusListener;

    public CheckFixPriceStatusListener getCheckFixPriceStatusListener() {
        return checkFixPriceStatusListener;
    }

    public void setCheckFixPriceStatusListener(CheckFixPriceStatusListener checkFixPriceStatusListener) {
        this.checkFixPriceStatusListener = checkFixPriceStatusListener;
    }

    /**
     * goodsIds is carried through getNoPayMoney to checkUserBalance as the goodsids parameter.
     * context must be an Activity that can host the loading and charge dialogs.
     */
    public void checkFixPriceStatus(Activity context, String goodsIds) {
        getNoPayMoney(context, goodsIds);
    }

    /**
     * 检查用户余额是否充足
     */
    private void checkUserBalance(Activity context, String packId) {
        // beforeGetStatus fires only here, after the debt check has passed, so it never fires when
        // a debt dialog is shown.
        if (checkFixPriceStatusListener != null) {
            checkFixPriceStatusListener.beforeGetStatus();
        }
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("goodsids", packId);
        treeMap.put("checkbalance", "1");
        GoomaHttpApi.httpRequest(context, URLs.CHECK_FIXPRICE_NORMAL, treeMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<FixedPriceOrderStatus> responseData = ProcessNetData.processFixOrderStatus(context, resultStr);
                if (responseData.getErrcode() == 0) {
                    FixedPriceOrderStatus fixedPriceOrderStatus = responseData.getDatainfo();
                    if (fixedPriceOrderStatus != null) {
                        List<FixedPriceOrderStatus.ListBean> list = fixedPriceOrderStatus.getList();
                        // Both flags start at their defaults (enough true, isself false), and a
                        // null or empty list leaves them unchanged.
                        boolean enough = true;
                        boolean isself = false;
                        if (list != null) {
                            int size = list.size();
                            // The scan stops at the first item that is the user's own or has
                            // status 2, whichever comes first, so at most one flag changes. For
                            // example, items [status 1, isself 1 with status 2] stop at the second
                            // item on isself and leave enough true.
                            for (int i = 0; i < size; i++) {
                                FixedPriceOrderStatus.ListBean listBean = list.get(i);
                                if (listBean.getIsself() == 1) {
                                    isself = true;
                                    break;
                                }
                                if (listBean.getStatus() == 2) {
                                    enough = false;
                                    break;
                                }
                            }
                        }
                        // afterGetStatus is reached only when errcode is 0 and datainfo is
                        // non-null, and then it reports code 0 with an empty message.
                        int isrbuy = fixedPriceOrderStatus.getEnough();
                        if (checkFixPriceStatusListener != null) {
                            checkFixPriceStatusListener.afterGetStatus(0, "", enough, isrbuy,isself);
                        }


                    }
                }
            }

            @Override
            public void doFailure(String error_msg) {
                if (checkFixPriceStatusListener != null) {
                    // A request failure reports code -1 with the error text and every flag false
                    // or 0.
                    checkFixPriceStatusListener.afterGetStatus(-1, error_msg, false, 0,false);
                }
            }
        });
    }

    /**
     * 获取欠费金额
     */
    private void getNoPayMoney(Activity context, String packId) {
        // The dialog is dismissed once a response arrives, on failure, and through
        // hideLoadingDialog.
        LoadingDialog loadingDialog = new LoadingDialog(context, "");
        loadingDialog.show();
        // The debt query sends no parameters; packId is only carried forward to the balance check.
        TreeMap<String, String> treeMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(context, URLs.GET_NOPAY_MONEY, treeMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<WithdrawCheckInfo> responseData = ProcessNetData.processWithdrawCheckInfo(context, resultStr);
                loadingDialog.dismiss();
                if (responseData.getErrcode() == 0) {
                    WithdrawCheckInfo checkInfo = responseData.getDatainfo();
                    if (checkInfo != null) {
                        int isPay = checkInfo.getIspay();//是否欠费
                        String amount = checkInfo.getAmount();//欠费金额
                        // An unpaid penalty takes priority over any margin or after-sale debt, and
                        // only the penalty dialog is shown.
                        if (1 == isPay) {//1是欠费
                            showWeiyueDialog(context, amount);
                        } else {
                            int returnamount = checkInfo.getReturnamount();
                            int marginamount = checkInfo.getMarginamount();
                            // When both debts are positive the dialog shows their sum, e.g.
                            // returnamount 30 and marginamount 70 show 100. A positive
                            // returnamount with no margin debt matches neither branch and goes on
                            // to the balance check.
                            if (returnamount > 0 && marginamount > 0) {//既欠保证金，又欠售后待扣款
                                String msg = "由于您保证金余额不足且有售后待扣款未处理，您已无法上架、无法提现、无法出价。";
                                showChargeDialog(context, msg, "需补充金额", String.valueOf(returnamount + marginamount));
                            } else if (marginamount > 0) {//欠保证金
                                String msg = "由于您的保证金余额不足，您已无法上架、无法提现、无法出价。";
                                showChargeDialog(context, msg, "需补充金额", String.valueOf(marginamount));
                            } else {//没有欠费进行其他操作,检查余额充足
                                // Only this branch reaches the listener; every other path stops at
                                // a dialog or at a non-zero errcode.
                                checkUserBalance(context, packId);
                            }
                        }
                    }
                }
            }

            @Override
            public void doFailure(String errorMsg) {
                loadingDialog.dismiss();
            }

            @Override
            public void hideLoadingDialog() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 提示违约金额
     */
    private void showWeiyueDialog(final Context context, String moneyFormat) {
        final GumaDialogSureCancel gumaDialogSureClose = new GumaDialogSureCancel(context);
        TextView tvContent = gumaDialogSureClose.getTvContent();
        gumaDialogSureClose.getTvCancel().setText("知道了");
        TextView tvOk = gumaDialogSureClose.getTvOk();
        tvOk.setText("去充值");
        tvOk.setTextColor(context.getResources().getColor(R.color.bg_money));
        // The amount is inserted as given into red HTML text, with no reformatting.
        tvContent.setText(Html.fromHtml("您好，由于您的账户存在违约金<font color='#ff003c'>(¥" + moneyFormat + ")</font>未支付情况，暂不能出价，避免影响您的正常交易，请先充值"));
        tvContent.setGravity(Gravity.LEFT);
        // The recharge button opens the recharge screen and then dismisses the dialog; the cancel
        // button only dismisses it.
        gumaDialogSureClose.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.goRechargeActy(context);
                gumaDialogSureClose.dismiss();
            }
        });
        gumaDialogSureClose.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gumaDialogSureClose.dismiss();
            }
        });
        gumaDialogSureClose.show();
    }

    /**
     * 显示充值弹窗
     */
    private void showChargeDialog(final Context context, String content, String moneyType, String money) {
        final GumaDialogSureClose gumaDialogSureClose = new GumaDialogSureClose(context);
        TextView tvContent = gumaDialogSureClose.getTvContent();
        TextView tvThree = gumaDialogSureClose.getTvTip();
        tvContent.setGravity(Gravity.LEFT);
        tvThree.setGravity(Gravity.LEFT);
        // Because the content is HTML, the appended break puts the wait-30-minutes hint on its own
        // line.
        tvContent.setText(Html.fromHtml(content + "<br/>若已充值，请等待30分钟后再试。"));
        tvThree.setVisibility(View.VISIBLE);
        // The tip line shows the label and then the amount in red, e.g. "需补充金额：¥100".
        tvThree.setText(Html.fromHtml(moneyType + "：<font color='#ff003c'>¥" + money + "</font>"));
        gumaDialogSureClose.setTvOk("去充值");
        // Tapping outside closes the dialog without going to recharge.
        gumaDialogSureClose.setCanCancelOutSide(true);
        gumaDialogSureClose.show();
        // The OK listener is attached after show(), which works because it is needed only on a
        // later tap.
        gumaDialogSureClose.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gumaDialogSureClose.dismiss();
                UIHelper.goRechargeActy(context);
            }
        });
    }

    public interface CheckFixPriceStatusListener {
        void beforeGetStatus();

        /**
         * @param code     如果code=0，获取成功，看其余参数
         * @param errorMsg 错误信息
         * @param enough   是否数量充足
         * @param isRbuy   是否余额足够
         * @param isSelf   是否自己的货
         */
        void afterGetStatus(int code, String errorMsg, boolean enough, int isRbuy, boolean isSelf);
    }
}
