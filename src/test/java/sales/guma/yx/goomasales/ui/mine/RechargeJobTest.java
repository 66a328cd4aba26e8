/*
 * Drives the cash-account recharge screen and the bank card screens under Robolectric, with
 * replies served by a StandInServer started once for the class. Each recharge test logs in a
 * certified user, opens the cash screen and taps through to RechargeActivity, then checks the
 * shown texts, the toasts and the fields sent to the submit path. Replies set with server.reply
 * stay in place for later tests in the class, so a test that swaps the submit reply puts the
 * success reply back before it ends.
 */
package sales.guma.yx.goomasales.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.ui.BidScreens.ok;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.view.View;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.BidScreens;
import sales.guma.yx.goomasales.ui.user.RechargeActivity;
import sales.guma.yx.goomasales.ui.user.RechargeBankListActivity;

/** Recharging from the cash account (the payment stand-in answers unpaid) and the bank cards with their detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp")
public class RechargeJobTest {
    private static final String SUBMIT = "user/v2/recharge/submit";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("RechargeJobTest");
        // The recharge info offers two payment types, both with a 0.6% fee: type 3 is usable,
        // while type 4 has isnormal 0 and a disablememo that the screen shows as a toast when that
        // row is tapped.
        server.reply("user/v2/recharge/get", ok("{\"bank\":{\"id\":\"K1\",\"cardnumber\":\"6222021234567890\",\"name\":\"工商银行\"},"
                + "\"o2obank\":{\"bankname\":\"招商银行\",\"name\":\"某公司\",\"account\":\"7550001\",\"number\":\"308\"},\"typelist\":["
                + "{\"typename\":\"支付宝支付\",\"type\":\"3\",\"fee\":\"0.6%\",\"isnormal\":1},"
                + "{\"typename\":\"微信支付\",\"type\":\"4\",\"fee\":\"0.6%\",\"isnormal\":0,\"disablememo\":\"微信渠道维护中\"}]}"));
        // Default success reply for submissions; rechargeChecksAmountAndChannel swaps it for an
        // error and restores it at its end.
        server.reply(SUBMIT, ok("\"PAYCODE77\""));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Opens the cash screen and taps its recharge entry, then takes the RechargeActivity from
     * next.
     */
    private static RechargeActivity recharge() throws Exception {
        MyCashActivity cash = openCash();
        Screen.click(MoneySteps.view(cash, "llRecharge"));
        return next(RechargeActivity.class);
    }

    /**
     * Logs in with status 10, contract 1 and bank card 1, then opens the cash screen through
     * UIHelper from the login host.
     */
    private static MyCashActivity openCash() throws Exception {
        sales.guma.yx.goomasales.tools.UIHelper.goMyCashActy(MoneySteps.login(10, 1, 1));
        return next(MyCashActivity.class);
    }

    /**
     * settle lets the text change reach the screen before the next tap or assertion, as the fee
     * line depends on the typed amount.
     */
    private static void type(RechargeActivity r, String amount) throws Exception {
        ((EditText) MoneySteps.view(r, "etAmount")).setText(amount);
        Screen.settle();
    }

    @Test
    public void rechargeByAlipayIsSentAndLeftUnpaid() throws Exception {
        RechargeActivity r = recharge();
        View root = r.getWindow().getDecorView();
        type(r, "100");
        Screen.click(MoneySteps.inRow(root, "支付宝支付", "ivCheck"));
        // With 100 typed and the 0.6% row picked, the fee line reads 0.60 yuan charged and 99.40
        // yuan expected: 100 × 0.6% = 0.60, and 100 − 0.60 = 99.40.
        List<String> texts = Screen.texts(root);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("支付宝支付", "费率0.6%，手续费0.60元，预计到账99.40元", "微信支付")));
        Screen.click(MoneySteps.view(r, "tvConfirm"));
        // Confirming opens a dialog quoting the amount; the request goes out only after its
        // confirm button is tapped and the loop settles.
        assertTrue(MoneySteps.dialogTexts().contains("您确定要充值100元吗？"));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        // The last submission carries the typed amount and the type of the picked row, and the
        // screen then reports a failed payment by toast.
        Map<String, String> sent = server.last(SUBMIT);
        assertEquals("100", sent.get("amount"));
        assertEquals("3", sent.get("type"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayAndWechatRowsOfferNoCardOpening() throws Exception {
        // Neither payment row shows a card-opening action.
        List<String> texts = Screen.texts(recharge().getWindow().getDecorView());
        assertFalse(texts.toString(), texts.contains("去开通"));
    }

    @Test
    public void aFailedQuickPayBankListIsReported() throws Exception {
        // An error reply for the quick-pay bank list makes the list screen show its errmsg as a
        // toast and leave no dialog open.
        server.reply("user/v2/bank/list", MoneySteps.error("银行列表获取失败"));
        Screen.start(RechargeBankListActivity.class, host -> UIHelper.goRechargeBankListActy(host, ""));
        assertEquals("银行列表获取失败", ShadowToast.getTextOfLatestToast());
        assertNull(Screen.dialog());
    }

    @Test
    public void rechargeChecksAmountAndChannel() throws Exception {
        RechargeActivity r = recharge();
        View root = r.getWindow().getDecorView();
        // Counts the submissions made so far, because the server keeps requests from earlier tests
        // of the class; the failed checks below must add none.
        int sent = server.requests(SUBMIT).size();
        // The confirm checks run in order: an empty amount, then an amount of 5 (rejected with the
        // below-5 message), then a missing payment type; each stops with a toast.
        Screen.click(MoneySteps.view(r, "tvConfirm"));
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        type(r, "5");
        Screen.click(MoneySteps.view(r, "tvConfirm"));
        assertEquals("充值金额不得低于5元", ShadowToast.getTextOfLatestToast());
        type(r, "50");
        Screen.click(MoneySteps.view(r, "tvConfirm"));
        assertEquals("请选择一项充值方式", ShadowToast.getTextOfLatestToast());
        // Tapping the disabled type-4 row shows its memo and leaves no type chosen, so confirm
        // still asks for a type.
        Screen.click(MoneySteps.inRow(root, "微信支付", "ivCheck"));
        assertEquals("微信渠道维护中", ShadowToast.getTextOfLatestToast());
        Screen.click(MoneySteps.view(r, "tvConfirm"));
        assertEquals("请选择一项充值方式", ShadowToast.getTextOfLatestToast());
        assertNull(Screen.dialog());
        // No dialog opened and no submission was sent during the failed checks.
        assertEquals(sent, server.requests(SUBMIT).size());

        // An error reply on submit is shown by its errmsg once the dialog is confirmed.
        server.reply(SUBMIT, MoneySteps.error("充值通道繁忙"));
        Screen.click(MoneySteps.inRow(root, "支付宝支付", "ivCheck"));
        Screen.click(MoneySteps.view(r, "tvConfirm"));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        assertEquals("充值通道繁忙", ShadowToast.getTextOfLatestToast());
        // Restores the default success reply, since replies persist for later tests in this class.
        server.reply(SUBMIT, ok("\"PAYCODE77\""));
    }

    @Test
    public void bankCardsShowTheBoundCardAndItsDetail() throws Exception {
        // One withdrawal card (banktype 1) is listed; the detail reply carries the full card
        // number and the holder data for the detail screen.
        server.reply("user/bank/list", ok("[{\"id\":\"C9\",\"banktype\":\"1\",\"bankname\":\"建设银行\",\"cradnumber\":\"6217 **** 4321\"}]"));
        server.reply("user/bank/get", ok("{\"bankname\":\"建设银行\",\"cradnumber\":\"6217000012344321\",\"type\":\"个人账户\",\"name\":\"王建国\","
                + "\"idcard\":\"110101********1234\",\"phone\":\"13812345678\"}"));
        MyCashActivity cash = openCash();
        Screen.click(MoneySteps.view(cash, "llBank"));
        MyBankCardActivity cards = next(MyBankCardActivity.class);
        List<String> texts = BidScreens.texts(cards);
        // Both sections appear: the withdrawal card with its masked number marked bound, and the
        // recharge card section showing none and unbound.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("提现银行卡信息", "建设银行", "6217 **** 4321", "已绑定", "充值银行卡信息", "无", "未绑定")));

        // Tapping the empty recharge row starts nothing; started also drains the queue, so later
        // checks see only new starts.
        MoneySteps.clickRow(MoneySteps.view(cards, "rv"), "无");
        assertNull(MoneySteps.started());
        // Tapping the bound card opens its detail screen, which is fetched with the card's id.
        MoneySteps.clickRow(MoneySteps.view(cards, "rv"), "建设银行");
        MyBankCardDetailActivity detail = next(MyBankCardDetailActivity.class);
        assertEquals("C9", server.last("user/bank/get").get("id"));
        List<String> d = BidScreens.texts(detail);
        assertTrue(d.toString(), d.containsAll(Arrays.asList("提现银行卡", "建设银行", "6217000012344321", "个人账户", "王建国", "110101********1234", "13812345678")));
    }
}
