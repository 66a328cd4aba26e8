/*
 * Robolectric tests for the money screens: charges and payments, a bank-transfer recharge, profit,
 * the withdrawal web page and the reward account. A class-wide StandInServer gets a canned reply
 * per path through reply(), and the tests read back the parameters the app sent through last() and
 * requests(). Each test logs in through MoneySteps, reaches a screen by clicks or UIHelper, and
 * then checks visible texts, toasts, the clipboard or the started intent. Replies stay set on the
 * shared server after a test ends, so a test that changes one that other tests read puts it back
 * before it finishes.
 */
package sales.guma.yx.goomasales.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.ui.BidScreens.ok;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.BidScreens;
import sales.guma.yx.goomasales.ui.MainActivity;
import sales.guma.yx.goomasales.ui.mine.ui.IncomeActivity;
import sales.guma.yx.goomasales.ui.user.RechargeActivity;
import sales.guma.yx.goomasales.ui.user.RechargeBankTipActivity;
import sales.guma.yx.goomasales.ui.user.TransferDetailActivity;

/** Charges and payments, the transfer's detail, profit, the money web pages and the reward account with its detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp")
public class IncomeJobTest {
    /**
     * One path is used both to queue the list reply and to read back what the list screen asked
     * for.
     */
    private static final String INCOME = "income/order/list";
    /**
     * Static because it is started once in startServer() and shared by every test; replies set in
     * one test are still there in the next.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("IncomeJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Reads the text of the first item of the primary clip. If nothing was copied,
     * getPrimaryClip() returns null and this throws instead of failing an assertion.
     */
    private static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void incomeListsChargesByStatus() throws Exception {
        // A single row in the pending status; the count reply of 3 is the "3" that the screen is
        // expected to show.
        server.reply(INCOME, ok("[{\"ordertype\":\"暂扣转（保证金）\",\"amount\":\"120.00\",\"itemid\":\"IT77\",\"createtime\":\"2024-05-06 11:00\",\"status\":\"待缴纳\"}]"));
        server.reply("income/order/count", ok("{\"totalcount\":3}"));
        MoneySteps.login(10, 1, 1);
        // MainActivity opens with position 0, and the bottomLl5 tab then leads to the row labelled
        // "扣款/缴纳" that opens the income list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 0)).setup().get();
        Screen.settle();
        Screen.click(MoneySteps.view(main, "bottomLl5"));
        Screen.settle();
        Screen.click(MoneySteps.inRow(main.getWindow().getDecorView(), "扣款/缴纳", "contentLayout"));
        IncomeActivity income = next(IncomeActivity.class);
        // The first load is for the first tab (type 0), page 1, 50 rows a page.
        Map<String, String> asked = server.last(INCOME);
        assertEquals("0", asked.get("type"));
        assertEquals("1", asked.get("page"));
        assertEquals("50", asked.get("pagesize"));
        List<String> texts = BidScreens.texts(income);
        // Raw fields are decorated on screen: "120.00" becomes "¥120.00", and the item id and time
        // get their labels, e.g. "物品编号 IT77".
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("3", "暂扣转（保证金）", "¥120.00", "物品编号 IT77", "创建时间 2024-05-06 11:00", "待缴纳")));
        // The copy icon is looked up inside the row that holds the item-id text, so the clipboard
        // must get that row's bare id, without the label.
        Screen.click(MoneySteps.inRow(income.getWindow().getDecorView(), "物品编号 IT77", "ivCopy"));
        assertEquals("IT77", clip());

        // An empty reply is queued before switching tabs, so the reload for the paid tab (type 1)
        // gets no rows and the empty-state view must replace the list.
        server.reply(INCOME, ok("[]"));
        Screen.click(MoneySteps.view(income, "tvPaied"));
        Screen.settle();
        assertEquals("1", server.last(INCOME).get("type"));
        assertEquals(View.VISIBLE, MoneySteps.view(income, "tvAllEmptyData").getVisibility());
        assertEquals(View.GONE, MoneySteps.view(income, "recyclerView").getVisibility());
    }

    @Test
    public void aBankTransferRechargeEndsInTheTransferDetail() throws Exception {
        // One bound card (id K1), offline account fields under o2obank that the transfer detail
        // shows later, and a single payment type 7 for bank transfer.
        server.reply("user/v2/recharge/get", ok("{\"bank\":{\"id\":\"K1\",\"cardnumber\":\"6222021234567890\",\"name\":\"工商银行\"},\"o2obank\":{\"bankname\":\"招商银行深圳分行\",\"name\":\"某公司\",\"account\":\"7550001\",\"number\":\"308584\"},"
                + "\"typelist\":[{\"typename\":\"银行转账\",\"type\":\"7\",\"fee\":\"0\",\"isnormal\":1}]}"));
        // The submit reply is a bare string code; the detail screen shows it and copies it.
        server.reply("user/v2/recharge/submit", ok("\"PAYCODE12\""));
        UIHelper.goMyCashActy(MoneySteps.login(10, 1, 1));
        Screen.click(MoneySteps.view(next(MyCashActivity.class), "llRecharge"));
        RechargeActivity recharge = next(RechargeActivity.class);
        ((EditText) MoneySteps.view(recharge, "etAmount")).setText("500");
        // Lets the amount the text was set to reach the screen before a payment type is picked.
        Screen.settle();
        Screen.click(MoneySteps.inRow(recharge.getWindow().getDecorView(), "银行转账", "ivCheck"));
        Screen.click(MoneySteps.view(recharge, "tvConfirm"));
        RechargeBankTipActivity tips = next(RechargeBankTipActivity.class);
        Screen.click(MoneySteps.view(tips, "tvSure"));
        assertEquals("请先阅读重要通知，并勾选“我已知晓”", ShadowToast.getTextOfLatestToast());
        Screen.click(MoneySteps.view(tips, "llCheck"));
        Screen.click(MoneySteps.view(tips, "tvSure"));
        assertEquals("请选择充值银行", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("user/v2/recharge/submit").isEmpty());
        Screen.click(MoneySteps.inRow(tips.getWindow().getDecorView(), "工商银行", "rlContent"));
        Screen.click(MoneySteps.view(tips, "tvSure"));
        // The confirmation quotes the chosen bank's name and the amount typed earlier.
        assertTrue(MoneySteps.dialogTexts().contains("您确定要用工商银行充值500元吗？"));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        // The submit carries the typed amount, the type from typelist and a bank id; the test
        // expects 102 here, not the K1 of the reply.
        Map<String, String> sent = server.last("user/v2/recharge/submit");
        assertEquals("500", sent.get("amount"));
        assertEquals("7", sent.get("type"));
        assertEquals("102", sent.get("bankid"));

        // The detail screen opens with a dialog that has to be dismissed before its texts are
        // read.
        TransferDetailActivity detail = next(TransferDetailActivity.class);
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "我知道了");
        assertTrue(Screen.dialog() == null || !Screen.dialog().isShowing());
        List<String> texts = BidScreens.texts(detail);
        // The detail mixes the submit reply (PAYCODE12) with the o2obank fields of the
        // recharge/get reply.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("转账充值详情", "工商银行", "500", "PAYCODE12", "某公司", "7550001", "招商银行深圳分行", "308584")));
        // ivCopy2 copies the payment code and ivCopy4 the receiving account number.
        Screen.click(MoneySteps.view(detail, "ivCopy2"));
        assertEquals("PAYCODE12", clip());
        Screen.click(MoneySteps.view(detail, "ivCopy4"));
        assertEquals("7550001", clip());
    }

    @Test
    public void profitShowsItsAmountsAndLeadsToWithdrawal() throws Exception {
        // The amounts go straight in through UIHelper and no server reply is involved; with null
        // as the third value the total line reads "¥0".
        UIHelper.goMyProfitActy(MoneySteps.login(10, 1, 1), "88.50", "12.00", null);
        MyProfitActivity profit = next(MyProfitActivity.class);
        assertEquals("可提现金额：¥88.50\n待结算金额：¥12.00\n累计收益：¥0", MoneySteps.text(profit, "tvContent"));
        Screen.click(MoneySteps.view(profit, "tvAction"));
        next(MyCashActivity.class);
    }

    /**
     * Depth-first, pre-order search of the view tree: v itself is checked before its children, the
     * first WebView found wins, and null comes back when there is none.
     */
    private static WebView web(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = web(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void withdrawalPageLoadsAndHandsItsLinksToTheApp() throws Exception {
        // Queued before opening the cash screen so that the user/nopay/get call finds a reply,
        // with zero for both amounts.
        server.reply("user/nopay/get", ok("{\"returnamount\":0,\"marginamount\":0}"));
        UIHelper.goMyCashActy(MoneySteps.login(10, 1, 1));
        MyCashActivity cash = next(MyCashActivity.class);
        Screen.click(MoneySteps.view(cash, "llWithDraw"));
        Screen.settle();
        MoneyWebActivity page = next(MoneyWebActivity.class);
        WebView view = web(page.getWindow().getDecorView());
        String url = shadowOf(view).getLastLoadedUrl();
        // Only the prefix up to "sign=" is checked. The redirect path is encoded twice: %252F is
        // an encoded "%2F", which is an encoded "/".
        assertTrue(url, url.startsWith(URLs.h5BaseUrl + "redirecturl=%252FonePay%252FWithdrawals&sessionid=5f2c8e1a9b7d4c30&sign="));

        // The app-scheme links are passed straight to the page's WebViewClient instead of being
        // loaded. Copy links put their text query value on the clipboard, URL-decoded as the bank
        // name shows, and toappWithdrawList starts MyBillActivity and finishes the page.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "gumamas://charge_copy_account?text=6222000011112222");
        assertEquals("6222000011112222", clip());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "gumamas://charge_copy_bank?text=%E6%8B%9B%E5%95%86%E9%93%B6%E8%A1%8C");
        assertEquals("招商银行", clip());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "gumamas://toappWithdrawList");
        assertEquals(MyBillActivity.class.getName(), MoneySteps.started().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void rewardAccountShowsBalancesAndItsDetail() throws Exception {
        server.reply("user/commission/sum", ok("{\"sumamount\":\"260.00\"}"));
        server.reply("user/commission/log/list", ok("[{\"month\":\"2024-04\",\"inamount\":\"60.00\",\"outamount\":\"0\",\"logs\":["
                + "{\"amount\":\"60.00\",\"typestr\":\"拉新奖励\",\"createtime\":\"2024-04-02 10:00\",\"itemid\":\"IT9\",\"outid\":\"O9\",\"type\":\"50\"}]}]"));
        UIHelper.goMyAccountActy(MoneySteps.login(10, 1, 1));
        MyAccountActivity account = next(MyAccountActivity.class);
        assertEquals("35.00", MoneySteps.text(account, "tvAmount"));
        assertEquals("260.00", MoneySteps.text(account, "tvAllAmount"));

        Screen.click(MoneySteps.view(account, "tvRight"));
        MyAccountDetailActivity detail = next(MyAccountDetailActivity.class);
        Map<String, String> asked = server.last("user/commission/log/list");
        // The detail asks from a fixed start date up to today, formatted as yyyy-MM-dd.
        assertEquals("2019-01-01", asked.get("starttime"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), asked.get("endtime"));
        List<String> texts = BidScreens.texts(detail);
        // The month header reads "收入 + ¥60.00" and the log row "+ ¥60.00", both built from the
        // month's inamount and the log's amount.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("奖励明细", "2024-04", "收入 + ¥60.00", "拉新奖励", "IT9", "+ ¥60.00", "2024-04-02 10:00")));
        // Clicking the id row starts the goods screen with the log's itemid as order_id.
        Screen.click(MoneySteps.inRow(detail.getWindow().getDecorView(), "IT9", "rl_id"));
        Intent goods = MoneySteps.started();
        assertEquals("IT9", goods.getStringExtra("order_id"));

        // With an empty activitybalance the reopened account screen shows 0.00 instead of failing.
        server.reply("user/balance/get", ok("{\"activitybalance\":\"\"}"));
        Screen.click(MoneySteps.view(account, "tvRecord"));
        assertEquals("/Recharge/GainsRechargeList?fromtype=app", MoneySteps.started().getStringExtra("redirectUrl"));
        UIHelper.goMyAccountActy(account);
        assertEquals("0.00", MoneySteps.text(next(MyAccountActivity.class), "tvAmount"));
        // Queues the balance reply again with 35.00 so that tests run later against the shared
        // server see the same balance.
        server.reply("user/balance/get", ok("{\"blance\":\"12580.00\",\"activitybalance\":\"35.00\"}"));
    }
}
