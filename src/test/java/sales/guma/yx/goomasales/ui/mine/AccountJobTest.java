package sales.guma.yx.goomasales.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.ui.BidScreens.ok;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.BidScreens;
import sales.guma.yx.goomasales.ui.user.RechargeActivity;

/** The cash account's balance, bills and a bill's detail, withdrawing and what stops it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp")
public class AccountJobTest {
    /**
     * Path of the debt query that the withdraw entry makes before leaving the cash screen;
     * counting its requests shows whether that query was skipped.
     */
    private static final String NOPAY = "user/nopay/get";
    /**
     * One server for all tests, so a reply set on a path by one test may still be in place for a
     * test that runs after it.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("AccountJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Logs in with the three given values and opens the cash screen; the tests below pass 0 as
     * bindBank for the unbound-card case and 5 instead of 10 as status for the uncertified case.
     */
    private static MyCashActivity cash(int status, int contract, int bindBank) throws Exception {
        UIHelper.goMyCashActy(MoneySteps.login(status, contract, bindBank));
        return next(MyCashActivity.class);
    }

    @Test
    public void cashShowsTheBalanceAndBillsOpenTheirDetail() throws Exception {
        // One month group holding an expense bill and an income bill; the income bill's id B72 is
        // what the detail request must carry later.
        server.reply("user/wallet/bill/list", ok("[{\"month\":\"2024-05\",\"inamount\":\"300.00\",\"outamount\":\"-88.00\",\"bills\":["
                + "{\"id\":\"B71\",\"amount\":\"-88.00\",\"categorystr\":\"购买支出\",\"createtime\":\"2024-05-03 10:12\",\"status\":\"交易成功\",\"type\":\"4\"},"
                + "{\"id\":\"B72\",\"amount\":\"300.00\",\"categorystr\":\"货款收入\",\"createtime\":\"2024-05-04 09:00\",\"status\":\"待结算\",\"type\":\"6\"}]}]"));
        server.reply("user/wallet/bill/get", ok("{\"type\":\"6\",\"goodstype\":\"1\",\"outid\":\"OUT5531\",\"amount\":\"300.00\",\"categorystr\":\"货款收入\","
                + "\"remark\":\"订单号：DD20240504\",\"typestr\":\"余额\",\"outserialno\":\"TS9001\",\"createtime\":\"2024-05-04 09:00\",\"statusstr\":\"待结算\"}"));
        MyCashActivity cash = cash(10, 1, 1);
        assertEquals("12580.00", MoneySteps.text(cash, "tvAmount"));

        Screen.click(MoneySteps.view(cash, "llTradeProcess"));
        MyBillActivity bills = next(MyBillActivity.class);
        // The first list request asks for page 1 and sends no billtype, so the list opens
        // unfiltered.
        Map<String, String> asked = server.last("user/wallet/bill/list");
        assertEquals("1", asked.get("page"));
        assertEquals(null, asked.get("billtype"));
        List<String> shown = BidScreens.texts(bills);
        // Amounts are shown with their sign moved in front of the currency mark: "-88.00" becomes
        // "- ¥88.00" and "300.00" becomes "+ ¥300.00", and the month header uses the same form for
        // its totals.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("2024-05", "支出 - ¥88.00", "收入 + ¥300.00",
                "购买支出", "- ¥88.00", "货款收入", "+ ¥300.00", "待结算")));

        // Picks the row by its shown amount, which is bill B72, so the detail request below must
        // carry that id.
        MoneySteps.clickRow(MoneySteps.view(bills, "rv"), "+ ¥300.00");
        BillDetailActivity detail = next(BillDetailActivity.class);
        assertEquals("B72", server.last("user/wallet/bill/get").get("id"));
        List<String> d = BidScreens.texts(detail);
        // The remark "订单号：DD20240504" appears as two texts, label and number, split at the
        // full-width colon.
        assertTrue(d.toString(), d.containsAll(java.util.Arrays.asList("货款收入", "+", "¥300.00", "订单号", "DD20240504", "OUT5531", "TS9001", "待结算")));
    }

    @Test
    public void aBillWhoseRemarkEndsAtTheColonOpens() throws Exception {
        // A remark with nothing after the colon; the detail must still open and show the label
        // with no number part.
        server.reply("user/wallet/bill/get", ok("{\"type\":\"6\",\"goodstype\":\"1\",\"amount\":\"300.00\",\"categorystr\":\"货款收入\",\"remark\":\"订单号：\"}"));
        // Opens the detail directly with an id, without going through the list.
        UIHelper.goBillDetailActy(MoneySteps.login(10, 1, 1), "B73");
        BillDetailActivity detail = next(BillDetailActivity.class);
        List<String> d = BidScreens.texts(detail);
        assertTrue(d.toString(), d.containsAll(java.util.Arrays.asList("货款收入", "¥300.00", "订单号")));
    }

    @Test
    public void withdrawingChecksDebtsFirst() throws Exception {
        MyCashActivity cash = cash(10, 1, 1);
        // The two debts add up to the shortfall shown: 30 + 70 gives "需补充金额：¥100".
        server.reply(NOPAY, ok("{\"returnamount\":30,\"marginamount\":70}"));
        Screen.click(MoneySteps.view(cash, "llWithDraw"));
        Screen.settle();
        List<String> texts = MoneySteps.dialogTexts();
        assertTrue(texts.toString(), texts.contains("需补充金额：¥100"));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "去充值");
        assertEquals(RechargeActivity.class.getName(), MoneySteps.started().getComponent().getClassName());

        // With both debts at zero there is no shortfall, so withdrawing opens the web page at the
        // withdrawals path instead of a dialog.
        server.reply(NOPAY, ok("{\"returnamount\":0,\"marginamount\":0}"));
        Thread.sleep(1100);
        Screen.click(MoneySteps.view(cash, "llWithDraw"));
        Screen.settle();
        Intent web = MoneySteps.started();
        assertEquals(MoneyWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("/onePay/Withdrawals", web.getStringExtra("redirectUrl"));

        // A failed query shows the server's message as a toast and starts no screen.
        server.reply(NOPAY, MoneySteps.error("查询失败"));
        Thread.sleep(1100);
        Screen.click(MoneySteps.view(cash, "llWithDraw"));
        Screen.settle();
        assertEquals("查询失败", ShadowToast.getTextOfLatestToast());
        assertNull(MoneySteps.started());
    }

    @Test
    public void withdrawingNeedsACertifiedUserAndABoundCard() throws Exception {
        // Count taken first, so the final assertion proves neither blocked case sent a debt query.
        int before = server.requests(NOPAY).size();
        // With no bound card, withdrawing offers card binding in a dialog and goes to the bind
        // screen.
        MyCashActivity cash = cash(10, 1, 0);
        Screen.click(MoneySteps.view(cash, "llWithDraw"));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "去绑定银行卡");
        assertEquals("sales.guma.yx.goomasales.ui.mine.setting.BindBankCardActivity", MoneySteps.started().getComponent().getClassName());

        // Both entries, withdraw and recharge, only show a dialog for this user; nothing is
        // started.
        Activity uncertified = cash(5, 1, 1);
        for (String entry : new String[]{"llWithDraw", "llRecharge"}) {
            Screen.click(MoneySteps.view(uncertified, entry));
            assertTrue(Screen.dialog() != null);
            Screen.dialog().dismiss();
            assertNull(MoneySteps.started());
        }
        assertEquals(before, server.requests(NOPAY).size());
    }

    @Test
    public void aLoadMoreMadeOfflineAsksForTheSamePageOnceOnline() throws Exception {
        // A pagecount of 5 means more pages exist, so a load-more is allowed to ask for the next
        // page.
        server.reply("user/commission/log/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":5,\"datainfo\":[{\"month\":\"2024-04\","
                + "\"inamount\":\"60.00\",\"outamount\":\"0\",\"logs\":[{\"amount\":\"60.00\",\"typestr\":\"拉新奖励\",\"type\":\"50\"}]}]}");
        UIHelper.goMyAccountDetailActy(MoneySteps.login(10, 1, 1));
        MyAccountDetailActivity detail = next(MyAccountDetailActivity.class);
        assertEquals("1", server.last("user/commission/log/list").get("page"));
        // Keeps the current network info so it can be put back after simulating loss of
        // connection.
        ConnectivityManager cm = (ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the first load-more run while offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        detail.onLoadMore(null);
        shadowOf(cm).setActiveNetworkInfo(online);
        detail.onLoadMore(null);
        Screen.settle();
        // The online retry asks for page 2, not 3, so the offline attempt did not move the page
        // counter.
        assertEquals("2", server.last("user/commission/log/list").get("page"));
    }
}
