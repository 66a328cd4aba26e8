/*
 * Every test starts from the automatic-bid home opened in openHome, which first resets the model
 * list to two models, M6 and M7. Replies a test changes partway decide what later steps see. The
 * delete test switches the list reply to an error, so the reload after its second delete toasts
 * that error. The switch test moves the server time to choose between the hours toast and the SMS
 * flow. The SMS-code and filter-search replies are fixed for the class.
 */
package sales.guma.yx.goomasales.ui.autombid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.BidScreens;

/** Automatic bid rules: deleting needs a chosen model, the main switch opens only in its hours and with an SMS code, error replies. */
@RunWith(RobolectricTestRunner.class)
public class AutomBidRulesTest {
    private static StandInServer server;
    private AutomBidHomeActy home;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("AutomBidRulesTest");
        server.reply("auto/quote/model/list/search", BidScreens.ok("{}"));
        server.reply("user/set/send/code", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":\"\"}");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void openHome() throws Exception {
        // Reset before each test because the delete test leaves an error reply for this path.
        server.reply("auto/quote/model/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"modelid\":\"M6\","
                + "\"modelname\":\"iPhone 6\",\"number\":\"2\",\"minprice\":\"100\",\"maxprice\":\"800\"},{\"modelid\":\"M7\","
                + "\"modelname\":\"iPhone 7\",\"number\":\"1\",\"minprice\":\"300\",\"maxprice\":\"300\"}]}");
        UIHelper.goAutoBidHomeActy(BidScreens.loggedInHost(), 0);
        home = next(AutomBidHomeActy.class);
    }

    @Test
    public void deletingNeedsAChosenModel() throws Exception {
        // 管理 must be chosen before tvBottomDelete is used. With nothing checked, delete only
        // toasts 请选择要删除的机型.
        Screen.clickText(home.findViewById(R.id.tvTitleRight), "管理");
        Screen.settle();
        Screen.click(home.findViewById(R.id.tvBottomDelete));
        assertEquals("请选择要删除的机型", ShadowToast.getTextOfLatestToast());

        server.reply("auto/quote/model/update/status", "{\"errcode\":0,\"errmsg\":\"删除成功\",\"datainfo\":\"\"}");
        ViewGroup rows = home.findViewById(R.id.recyclerView);
        // Child 1 is the second model, so only M7 is checked and sent.
        Screen.click(rows.getChildAt(1).findViewById(R.id.ivCheck));
        Screen.click(home.findViewById(R.id.tvBottomDelete));
        View dialog = Screen.dialog().getWindow().getDecorView();
        // The dialog states the number of checked models, here 1.
        assertTrue(Screen.texts(dialog).toString(), Screen.texts(dialog).contains("批量删除自动报价,删除数量:1"));
        Screen.clickText(dialog, "确定");
        Screen.settle();
        assertEquals("M7", server.last("auto/quote/model/update/status").get("modelids"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // From here the list reload fails. After the next delete, the latest toast is the list's
        // errmsg, not the delete's.
        server.reply("auto/quote/model/list", "{\"errcode\":-1,\"errmsg\":\"登录已失效\",\"datainfo\":\"\"}");
        Screen.click(checkAll());
        Screen.click(home.findViewById(R.id.tvBottomDelete));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        // Select-all sends both ids joined by a comma in row order: M6,M7.
        assertEquals("M6,M7", server.last("auto/quote/model/update/status").get("modelids"));
        assertEquals("the list's error reply is shown", "登录已失效", ShadowToast.getTextOfLatestToast());
    }

    /** The bar's select-all box (the rows' boxes share its id and come first). */
    private View checkAll() {
        // The bar's box is a direct child of the first fragment's root, while the row boxes sit
        // deeper in the list. Scanning only direct children therefore finds the bar's box.
        ViewGroup root = (ViewGroup) home.getSupportFragmentManager().getFragments().get(0).getView();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == R.id.ivCheck) return root.getChildAt(i);
        }
        throw new AssertionError("no select-all box");
    }

    @Test
    public void aClosedQuoteWithADecimalPriceCanBeStarted() throws Exception {
        server.reply("auto/quote/model/sku/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"modelname\":\"iPhone 6\","
                + "\"skuname\":\"128G\",\"levelcode\":\"Q\",\"number\":\"1\",\"quotelist\":[{\"number\":1,\"quoteid\":\"Q9\","
                + "\"price\":\"810.93\",\"status\":1,\"statusstr\":\"\",\"props\":[]}]}]}");
        // Opens the detail for M6 directly. The quote has status 1 and a decimal price of 810.93.
        UIHelper.goAutomBidDetailActy(home, "M6", "iPhone 6");
        AutomBidDetailActivity detail = next(AutomBidDetailActivity.class);
        // tvClose here switches the detail to its closed-quote page, which is found below by
        // fragment type.
        Screen.click(detail.findViewById(R.id.tvClose));
        Screen.settle();
        ViewGroup closed = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            // Keeps the last AutomBidCloseFragment seen. If none exists, closed stays null and the
            // next click throws.
            if (f instanceof AutomBidCloseFragment) closed = f.getView().findViewById(R.id.recyclerView);
        }
        Screen.click(closed.getChildAt(1).findViewById(R.id.tvOpen));
        // Starting from the closed list's tvOpen and from the report's tvBottomStart both lead to
        // the STARTS text.
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains(STARTS));

        server.reply("auto/quote/detail", BidScreens.ok("{\"quoteid\":\"Q9\",\"price\":\"810.93\",\"status\":1,\"statusstr\":\"已关闭\",\"proplist\":[]}"));
        UIHelper.goAutoBidReportActy(home, "Q9", "报告1");
        AutomBidReportActy report = next(AutomBidReportActy.class);
        Screen.click(report.findViewById(R.id.tvBottomStart));
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains(STARTS));
    }

    private static final String STARTS = "您所选的出价属性组合将立即开始自动报价";

    @Test
    public void theSwitchOpensInItsHoursWithAnSmsCode() throws Exception {
        // 20:00 is after the 19:30 end of the allowed hours, so only the hours toast appears and
        // no dialog opens.
        server.reply("public/times/get", BidScreens.ok("{\"time\":\"2024-05-01 20:00:00\"}"));
        Screen.click(home.findViewById(R.id.ivSwitch));
        Screen.settle();
        assertEquals("仅限每日04:30～19:30可开启，每日仅允许调整两次", ShadowToast.getTextOfLatestToast());
        assertNull(Screen.dialog());

        // 10:00 falls inside the hours. The confirm dialog's 确定 requests an SMS code with type 3.
        server.reply("public/times/get", BidScreens.ok("{\"time\":\"2024-05-01 10:00:00\"}"));
        Screen.click(home.findViewById(R.id.ivSwitch));
        Screen.settle();
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        assertEquals("3", server.last("user/set/send/code").get("type"));
        View sms = Screen.dialog().getWindow().getDecorView();
        // With an empty code, OK only toasts. The update reply is registered after this step.
        Screen.click(sms.findViewById(R.id.tvOk));
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());

        server.reply("user/autoquote/update", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":\"\"}");
        ((EditText) sms.findViewById(R.id.et_verify_code)).setText("246810");
        Screen.click(sms.findViewById(R.id.tvOk));
        Screen.settle();
        Map<String, String> sent = server.last("user/autoquote/update");
        // autoquote 1 switches the feature on, sent together with the typed code. The home then
        // shows 自动出价功能已开启.
        assertEquals("1", sent.get("autoquote"));
        assertEquals("246810", sent.get("code"));
        assertTrue(BidScreens.texts(home).contains("自动出价功能已开启"));
    }
}
