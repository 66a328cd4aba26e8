/*
 * Drives the micro-pop selling screens end to end against a local HTTP server that is started once
 * for the class and given canned JSON replies per request path. Each test registers the replies it
 * needs, opens an activity through Robolectric, lets the requests return with Screen.settle, and
 * then checks both what the screen shows and the parameters the app sent. One test follows the
 * goods list into the confirm-price screen and on to the publish-success screen. Others open an
 * item's detail for two statuses and confirm a buyer's bargain from the waiting list. Every test
 * runs with the session saved in the per-test setup.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointSaleJobTest;

/** Micro-pop goods list, confirm price, publish success and bargains waiting for confirmation. */
@RunWith(RobolectricTestRunner.class)
public class MicroPopJobTest {
    /**
     * Static so that every test in the class shares one server; requests recorded by earlier tests
     * stay visible to later ones.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("MicroPopJobTest");
        // JointSaleJobTest.use receives this server before any test runs, and the tests below call
        // JointSaleJobTest's sent and view helpers.
        JointSaleJobTest.use(server);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void logIn() {
        // Runs before each test, so every screen opens with a saved session and never meets a
        // logged-out state.
        AppContext.getInstance().saveSessionInfo("s15");
    }

    @Test
    public void setAPriceFromTheGoodsListAndSeeItPublished() throws Exception {
        // The list holds a single item, W200, with status 5 and a bid price of 800, so its row is
        // the only one that can be tapped.
        server.reply("pop/goods/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"itemid\":\"W200\","
                + "\"imei\":\"356000000000002\",\"modelname\":\"Mate 40 256G\",\"levelcode\":\"B2\",\"status\":5,"
                + "\"statusstr\":\"待上架\",\"affirmaftersetprice\":1,\"bidprice\":\"800\",\"onebiteprice\":\"0\",\"settledprice\":\"0\"}]}");
        server.reply("goods/referenceprice/get", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"imei\":\"356000000000002\","
                + "\"referenceprice\":\"800\",\"suggestprice\":\"750\",\"limitprice1\":\"50\",\"pricetype\":\"1\"}}");
        server.reply("user/nopay/get", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"returnamount\":0,\"marginamount\":0}}");
        server.reply("wei/pop/goods/price/set", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":\"\"}");
        // Position 1 selects the list tab; the assertion below shows that this tab asks the server
        // for status "5".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroPopGoodsListActy.class).putExtra("position", 1);
        Activity list = Robolectric.buildActivity(MicroPopGoodsListActy.class, intent).setup().get();
        Screen.settle();
        List<String> texts = Screen.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Mate 40 256G"));
        assertTrue(JointSaleJobTest.sent("pop/goods/list", "status", "5"));

        // The sell button on the only row opens the confirm-price screen, which then requests the
        // reference price for W200.
        Screen.click(JointSaleJobTest.view(list, "tvSell"));
        Activity confirm = next(MicroPopConfirmPriceActy.class);
        assertEquals("W200", server.last("goods/referenceprice/get").get("itemid"));
        texts = Screen.texts(confirm.getWindow().getDecorView());
        // "¥800" is the reference price and "750" is the suggest price, both from the
        // reference-price reply.
        assertTrue(texts.toString(), texts.contains("¥800"));
        assertTrue(texts.toString(), texts.contains("750"));
        ((EditText) JointSaleJobTest.view(confirm, "etFixedPrice")).setText("900");
        Screen.click(JointSaleJobTest.view(confirm, "tvConfirm"));
        Screen.settle();
        // The submitted referenceprice, 800, comes from the reference-price reply and not from the
        // list's bidprice, although the two values happen to match here.
        Map<String, String> sent = server.last("wei/pop/goods/price/set");
        assertEquals("W200", sent.get("itemid"));
        assertEquals("900", sent.get("onebiteprice"));
        assertEquals("800", sent.get("referenceprice"));
        // Confirm closes itself only after the price-set reply reports errcode 0.
        assertTrue(confirm.isFinishing());

        // The success screen echoes the price just set, 900, formatted as "¥900".
        Activity done = next(MicroPopPublishSucesActy.class);
        texts = Screen.texts(done.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("修改成功"));
        assertTrue(texts.toString(), texts.contains("¥900"));
    }

    @Test
    public void anItemOnSaleWithoutAFixedPriceOpensItsDetail() throws Exception {
        // Status 3 with an empty onebiteprice means this item has no fixed price to show.
        server.reply("pop/goods/detail", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"goods\":{\"itemid\":\"W300\","
                + "\"modelname\":\"Mate 30\",\"levelcode\":\"B1\",\"status\":3,\"statusstr\":\"在售\",\"isbidd\":\"1\","
                + "\"bidprice\":\"800\",\"onebiteprice\":\"\",\"settledprice\":\"0\",\"serviceamount\":\"0\"},\"loglist\":[],\"checklist\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroPopGoodsDetailActy.class).putExtra("order_id", "W300");
        Activity detail = Robolectric.buildActivity(MicroPopGoodsDetailActy.class, intent).setup().get();
        Screen.settle();
        List<String> texts = Screen.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("物品编号：W300"));
        // With no fixed price, the base-price field shows a placeholder rather than a number.
        assertEquals("¥- -", ((TextView) JointSaleJobTest.view(detail, "tvBasePrice")).getText().toString());
    }

    @Test
    public void anItemWithoutAFixedPriceCanBeListedAgain() throws Exception {
        // Status 11 is the state in which the detail screen offers the list-again button used
        // below.
        server.reply("pop/goods/detail", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"goods\":{\"itemid\":\"W301\","
                + "\"modelname\":\"Mate 30\",\"levelcode\":\"B1\",\"status\":11,\"statusstr\":\"已下架\",\"isbidd\":\"1\","
                + "\"bidprice\":\"800\",\"onebiteprice\":\"\",\"settledprice\":\"0\",\"serviceamount\":\"0\"},\"loglist\":[],\"checklist\":[]}}");
        // This reference reply omits imei and has a suggest price of "0"; the confirm screen still
        // takes a price.
        server.reply("goods/referenceprice/get", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"referenceprice\":\"800\","
                + "\"suggestprice\":\"0\",\"limitprice1\":\"50\",\"pricetype\":\"1\"}}");
        server.reply("user/nopay/get", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"returnamount\":0,\"marginamount\":0}}");
        server.reply("wei/pop/goods/price/set", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":\"\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroPopGoodsDetailActy.class).putExtra("order_id", "W301");
        Activity detail = Robolectric.buildActivity(MicroPopGoodsDetailActy.class, intent).setup().get();
        Screen.settle();
        Screen.click(JointSaleJobTest.view(detail, "tvSaleAgain"));
        Activity confirm = next(MicroPopConfirmPriceActy.class);
        ((EditText) JointSaleJobTest.view(confirm, "etFixedPrice")).setText("900");
        Screen.click(JointSaleJobTest.view(confirm, "tvConfirm"));
        Screen.settle();
        assertEquals("900", server.last("wei/pop/goods/price/set").get("onebiteprice"));
    }

    @Test
    public void confirmABuyersBargain() throws Exception {
        // The bargain screen reads the server time first, so that request also gets a reply.
        server.reply("public/times/get", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"time\":\"2026-12-17 10:00:00\"}}");
        server.reply("wei/bidding/bargain/sale/search", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{}}");
        server.reply("wei/bidding/bargain/sale/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"goodsid\":\"B700\","
                + "\"itemid\":\"W700\",\"modelname\":\"Redmi K40\",\"status\":1,\"statusstr\":\"待确认\",\"maxprice\":\"650\","
                + "\"price\":\"700\",\"firstprice\":\"720\",\"invalidtime\":\"2026-12-17 16:00:00\"}]}");
        server.reply("wei/bidding/bargain/sale/success", "{\"errcode\":0,\"errmsg\":\"成交成功\",\"datainfo\":\"\"}");
        // A bare host activity starts the bargain list through UIHelper, and next() picks up the
        // activity that was launched.
        UIHelper.goMicroBargainConfirActy(Robolectric.buildActivity(Activity.class).setup().get());
        Activity bargains = next(BargainWaitConfirmActivity.class);
        List<String> texts = Screen.texts(bargains.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Redmi K40"));
        // The amount shown is maxprice (650), not price (700) or firstprice (720).
        assertTrue(texts.toString(), texts.contains("¥650"));
        assertTrue(JointSaleJobTest.sent("wei/bidding/bargain/sale/list", "status", "1"));

        Screen.clickText(bargains.getWindow().getDecorView(), "确认成交");
        Dialog confirm = Screen.dialog();
        assertTrue(Screen.texts(confirm.getWindow().getDecorView()).contains("您确认要以¥650成交吗？"));
        Screen.clickText(confirm.getWindow().getDecorView(), "确定");
        Screen.settle();
        Map<String, String> sent = server.last("wei/bidding/bargain/sale/success");
        // The deal is sent under goodsid B700, not itemid W700, and its amount is the maxprice of
        // 650.
        assertEquals("B700", sent.get("goodsid"));
        assertEquals("650", sent.get("amount"));
        // The toast repeats the errmsg of the success reply.
        assertEquals("成交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bargainsLoadEvenWhenTheServerTimeDoesNotParse() throws Exception {
        // An empty time string cannot be parsed; the list must still load.
        server.reply("public/times/get", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"time\":\"\"}}");
        server.reply("wei/bidding/bargain/sale/search", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{}}");
        server.reply("wei/bidding/bargain/sale/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"goodsid\":\"B701\","
                + "\"itemid\":\"W701\",\"modelname\":\"Redmi K50\",\"status\":1,\"statusstr\":\"待确认\",\"maxprice\":\"650\","
                + "\"price\":\"700\",\"firstprice\":\"720\",\"invalidtime\":\"2026-12-17 16:00:00\"}]}");
        // Status-1 list requests already recorded by other tests in the class are counted first,
        // so the check below expects exactly one new request.
        long asked = server.requests("wei/bidding/bargain/sale/list").stream().filter(r -> "1".equals(r.get("status"))).count();
        UIHelper.goMicroBargainConfirActy(Robolectric.buildActivity(Activity.class).setup().get());
        Activity bargains = next(BargainWaitConfirmActivity.class);
        assertEquals(asked + 1, server.requests("wei/bidding/bargain/sale/list").stream().filter(r -> "1".equals(r.get("status"))).count());
        assertTrue(Screen.texts(bargains.getWindow().getDecorView()).contains("Redmi K50"));
    }
}
