/*
 * Checks the joint after-sale entry screen with its open counts, the return statistics screen
 * reached from it, and a return's objection detail under Robolectric. Canned replies per path come
 * from a StandInServer shared with JointSaleJobTest's helpers. Screens are opened through UIHelper
 * from a bare host activity, and next picks up the activity each navigation starts, so the tests
 * follow the app's own route. Assertions cover both what is displayed and what was sent, such as
 * the statistics type and the order id used for the log list.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleReturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointSaleJobTest.sent;
import static sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointSaleJobTest.view;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.content.Intent;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.order.JointSaleAfterSaleActivity;
import sales.guma.yx.goomasales.ui.order.LogisticInfoActivity;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointSaleJobTest;

/** The joint after-sale entry with its open counts and return statistics; a return's objection detail. */
@RunWith(RobolectricTestRunner.class)
public class JointReturnReportTest {
    /**
     * Shared by every test in the class; started before the first test and stopped after the last.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("JointReturnReportTest");
        // Lets the static sent and view helpers from JointSaleJobTest read this server's recorded
        // requests.
        JointSaleJobTest.use(server);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void logIn() {
        // Runs before each test, so every screen starts with a saved session.
        AppContext.getInstance().saveSessionInfo("s15r");
    }

    /** A started activity for UIHelper to start the screen from. */
    private static Activity host() {
        // A new activity per call, driven through setup() to the resumed state so UIHelper can
        // start screens from it.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void afterSaleShowsOpenCountsAndTheReturnStatistics() throws Exception {
        // buyrefundnumber 2 and buyreturnnumber 5 each appear in one of the two open-count lines
        // asserted below.
        server.reply("pop/goods/statistics", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"returnnumber\":{\"buyrefundnumber\":2,\"buyreturnnumber\":5}}}");
        server.reply("pop/sale/return/statistics", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"total\":\"12\",\"totalamount\":\"15000\","
                + "\"salereturnrate\":\"2.5%\",\"returntotal\":\"3\",\"salereturnsuccessamount\":\"800\",\"saletotal\":8,\"saleappealnumber\":4}}");
        // next returns the JointSaleAfterSaleActivity that this UIHelper call started.
        UIHelper.goJointSaleAfterSaleActy(host());
        Activity afterSale = next(JointSaleAfterSaleActivity.class);
        List<String> texts = Screen.texts(afterSale.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("共有 2 个物品未完结"));
        assertTrue(texts.toString(), texts.contains("共有 5 个物品未完结"));

        // Tapping rlData opens the statistics screen, which loads pop/sale/return/statistics.
        Screen.click(view(afterSale, "rlData"));
        Activity data = next(JointSaleReturnDataActy.class);
        texts = Screen.texts(data.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("本月交易总额"));
        // totalamount 15000 is shown with a currency sign and a space before the number.
        assertTrue(texts.toString(), texts.contains("¥ 15000"));
        assertTrue(texts.toString(), texts.contains("2.5%"));
        // The statistics request must carry type 1.
        assertTrue(sent("pop/sale/return/statistics", "type", "1"));
    }

    @Test
    public void theObjectionDetailListsTheLatestStepFirstAndOpensTheParcelTrace() throws Exception {
        // The detail's mailid M7 is what the parcel trace later receives as its mailId extra.
        server.reply("pop/sale/return/detail", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"orderid\":\"R700\","
                + "\"itemid\":\"J700\",\"modelname\":\"vivo X60\",\"statusstr\":\"待确认\",\"mailid\":\"M7\"}}");
        // The reply lists the log oldest first, and the screen is expected to show it newest
        // first.
        server.reply("pop/sale/return/log/list", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":["
                + "{\"name\":\"申请退货\",\"type\":2,\"text\":\"屏幕碎裂\",\"createtime\":\"2026-12-01 10:00:00\"},"
                + "{\"name\":\"已退货\",\"type\":2,\"text\":\"顺丰快递 SF1000\",\"createtime\":\"2026-12-03 10:00:00\"}]}");
        UIHelper.goJointSaleReturnDetailActy(host(), "R700");
        Activity detail = next(JointSaleReturnDetailActy.class);
        // clickText taps the view showing that label, which opens the objection report.
        Screen.clickText(detail.getWindow().getDecorView(), "异议详情");
        Activity report = next(JointSaleObjectReportActy.class);
        // The report loads its log with the order id the detail screen was opened with.
        assertEquals("R700", server.last("pop/sale/return/log/list").get("orderid"));
        List<String> texts = Screen.texts(report.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("异议详情"));
        // The later step must sit above the earlier one, confirming the reply's order was
        // reversed.
        assertTrue(texts.toString(), texts.indexOf("已退货") < texts.indexOf("申请退货"));
        assertTrue(texts.toString(), texts.contains("退货原因："));
        assertTrue(texts.toString(), texts.contains("屏幕碎裂"));

        // Tapping the step that shows the tracking text opens the parcel trace.
        Screen.clickText(report.getWindow().getDecorView(), "顺丰快递 SF1000");
        // Reads the Intent Robolectric recorded instead of launching it, so the trace screen
        // itself never runs here.
        Intent trace = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LogisticInfoActivity.class.getName(), trace.getComponent().getClassName());
        // The tracking number only has to appear somewhere in the extras; only mailId is checked
        // under its key.
        assertTrue(trace.getExtras().toString(), trace.getExtras().toString().contains("SF1000"));
        assertEquals("M7", trace.getStringExtra("mailId"));
    }
}
