/*
 * Checks the gates and validations around publishing. Before exact add it covers account status,
 * unpaid amounts and the joint switch; on the count step it covers a zero-price level, the count
 * limit and the IMEI format; it also covers a failed order request and its retry. It reuses
 * PublishJobTest's helpers and server field, storing its own server there for this class. It has
 * no @Before, so each test logs in itself, and the count-step tests open that step straight
 * through UIHelper.
 */
package sales.guma.yx.goomasales.ui.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.ui.publish.PublishJobTest.logIn;
import static sales.guma.yx.goomasales.ui.publish.PublishJobTest.ok;
import static sales.guma.yx.goomasales.ui.publish.PublishJobTest.openPublish;
import static sales.guma.yx.goomasales.ui.publish.PublishJobTest.settle;
import static sales.guma.yx.goomasales.ui.publish.PublishJobTest.started;
import static sales.guma.yx.goomasales.ui.publish.PublishJobTest.texts;
import static sales.guma.yx.goomasales.ui.publish.PublishJobTest.view;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.order.selfSaleOrder.SaleOrderDetailActivity;

/** The rules publishing rests on: who may publish, debts, the level's price and the count and IMEI checks. */
@RunWith(RobolectricTestRunner.class)
public class PublishRulesTest {
    private static final String SELLER = "{\"name\":\"张三\",\"phone\":\"13812345678\",\"status\":10,\"iscontract\":1,\"iscpcncontract\":1,\"type\":1}";

    @BeforeClass
    public static void startServer() throws Exception {
        PublishJobTest.server = StandInServer.start("PublishRulesTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        PublishJobTest.server.stop();
    }

    @Test
    public void onlyCertifiedSellersWithoutDebtsReachExactAdd() throws Exception {
        PublishJobTest.server.reply("hot/model/list", ok("[]"));
        // An account with status 0 and no contract gets an activation dialog, and exact add does
        // not start.
        logIn("{\"name\":\"王五\",\"phone\":\"13700000000\",\"status\":0,\"iscontract\":0,\"type\":1}");
        Activity publish = openPublish();
        Screen.click(view(publish, "llExactAdd"));
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("您的账号还未激活，激活后才能正常交易"));
        assertNull(started(ExactAddActivity.class));

        logIn("{\"name\":\"李四\",\"phone\":\"13900000000\",\"status\":10,\"iscontract\":1,\"iscpcncontract\":1,\"type\":2}");
        AppContext.getInstance().setProperty("李四13900000000switchjointFlag", "1");
        // The statistics reply's draftnumber 2 is shown on the publish screen as 目前有2个.
        PublishJobTest.server.reply("pop/goods/statistics", ok("{\"goodsnumber\":{\"draftnumber\":2}}"));
        // The unpaid amounts are added together: returnamount 100 plus marginamount 50 is shown as
        // 需补充金额：¥150, and exact add is blocked.
        PublishJobTest.server.reply("user/nopay/get", ok("{\"returnamount\":100,\"marginamount\":50}"));
        publish = openPublish();
        assertTrue(texts(publish).toString(), texts(publish).contains("目前有2个"));
        Screen.click(view(publish, "llExactAdd"));
        settle();
        List<String> charge = Screen.texts(Screen.dialog().getWindow().getDecorView());
        assertTrue(charge.toString(), charge.contains("需补充金额：¥150"));
        assertNull(started(ExactAddActivity.class));

        // With both amounts at 0, the same tap starts exact add, and the intent carries isJoint 1
        // for this joint account.
        PublishJobTest.server.reply("user/nopay/get", ok("{\"returnamount\":0,\"marginamount\":0}"));
        Screen.click(view(publish, "llExactAdd"));
        settle();
        Intent exact = started(ExactAddActivity.class);
        assertEquals("1", exact.getStringExtra("isJoint"));
    }

    @Test
    public void aLevelWithoutPriceAsksForOneAndTheCountAndImeiAreChecked() throws Exception {
        logIn(SELLER);
        // A quote with price 0 makes the count step ask for a price (设定价格) before the seller can
        // go on.
        PublishJobTest.server.reply("spu/quoted/get", ok("{\"levelcode\":\"C\",\"modelname\":\"iPhone 11\",\"skuname\":\"64G\","
                + "\"price\":0,\"modelid\":\"303\",\"skuid\":\"4\",\"checkid\":\"70\",\"categoryid\":0}"));
        // The order request fails with errcode -1, so the final step shows that errmsg in a
        // dialog.
        PublishJobTest.server.reply("order/create/precision", "{\"errcode\":-1,\"errmsg\":\"该IMEI号已发布\",\"datainfo\":\"\"}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.goPublishAddProcesActy(host, "21", "303", "", null);
        Activity proces = next(PublishAddProcesActivity.class);
        Screen.click(view(proces, "tvNext"));
        settle();
        assertTrue(texts(proces).toString(), texts(proces).contains("设定价格"));
        Screen.click(view(proces, "tvConfirm"));
        // Confirming with no price typed is refused. Once 1800 is entered, the step shows ¥1800,
        // and that value is sent as the order price.
        assertEquals("请输入有效价格！", ShadowToast.getTextOfLatestToast());
        ((EditText) view(proces, "etBasePrice")).setText("1800");
        Screen.click(view(proces, "tvConfirm"));
        settle();
        assertTrue(texts(proces).toString(), texts(proces).contains("¥1800"));

        // Adding another IMEI field is refused once the IMEI fields already match the sale count.
        Screen.click(view(proces, "tvAddImei"));
        assertEquals("IMEI号数量已达到出售数量", ShadowToast.getTextOfLatestToast());
        ((EditText) view(proces, "etImei")).setText("12AB");
        // 12AB fails the IMEI check, and the toast names its position as the first IMEI.
        Screen.clickText(proces.getWindow().getDecorView(), "确认添加");
        assertEquals("第1个IMEI号填写错误", ShadowToast.getTextOfLatestToast());
        ((EditText) view(proces, "etNum")).setText("6");
        ((EditText) view(proces, "etImei")).setText("356789012345678");
        // A count of 6 is refused because the limit is 5. None of these refusals sends an order
        // request, as the check that follows confirms.
        Screen.clickText(proces.getWindow().getDecorView(), "确认添加");
        assertEquals("出售数量应该不多于5个", ShadowToast.getTextOfLatestToast());
        assertTrue(PublishJobTest.server.requests("order/create/precision").isEmpty());

        ((EditText) view(proces, "etNum")).setText("1");
        // With count 1 and a valid IMEI, the order goes out at 1800. The failed reply's message
        // then appears in a dialog, and the count step stays open.
        Screen.clickText(proces.getWindow().getDecorView(), "确认添加");
        settle();
        assertEquals("1800", PublishJobTest.server.last("order/create/precision").get("price"));
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("该IMEI号已发布"));
        assertTrue(!proces.isFinishing());
    }

    @Test
    public void aRetriedOrderSendsTheImeisNowEnteredAndGoesOnWhenTrackingFails() throws Exception {
        logIn(SELLER);
        // This test uses a normal quote at 1500, a first order that fails and a tracking request
        // that also fails.
        PublishJobTest.server.reply("spu/quoted/get", ok("{\"levelcode\":\"B\",\"modelname\":\"iPhone 11\",\"skuname\":\"64G\","
                + "\"price\":1500,\"modelid\":\"303\",\"skuid\":\"4\",\"checkid\":\"70\",\"categoryid\":0}"));
        PublishJobTest.server.reply("order/create/precision", "{\"errcode\":-1,\"errmsg\":\"该IMEI号已发布\",\"datainfo\":\"\"}");
        PublishJobTest.server.reply("buried/add", "{\"errcode\":-1,\"errmsg\":\"记录失败\",\"datainfo\":\"\"}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.goPublishAddProcesActy(host, "21", "303", "", null);
        Activity proces = next(PublishAddProcesActivity.class);
        Screen.click(view(proces, "tvNext"));
        settle();
        ((EditText) view(proces, "etImei")).setText("356789012345678");
        Screen.clickText(proces.getWindow().getDecorView(), "确认添加");
        settle();
        assertEquals("356789012345678", PublishJobTest.server.last("order/create/precision").get("imeis"));

        // The retry succeeds with order 5002. Because the IMEI box was cleared, the retried
        // request has no imeis parameter at all, so the IMEIs are read again at send time rather
        // than reused from the failed attempt.
        PublishJobTest.server.reply("order/create/precision", ok("{\"orderid\":\"5002\"}"));
        ((EditText) view(proces, "etImei")).setText("");
        Screen.clickText(proces.getWindow().getDecorView(), "确认添加");
        settle();
        assertNull(PublishJobTest.server.last("order/create/precision").get("imeis"));
        // The detail screen gets the new order id, and the count step finishes even though
        // tracking failed.
        assertEquals("5002", started(SaleOrderDetailActivity.class).getStringExtra("order_id"));
        assertTrue(proces.isFinishing());
        // Sets a successful tracking reply again, so that later tests in this class get one.
        PublishJobTest.server.reply("buried/add", ok("\"\""));
    }
}
