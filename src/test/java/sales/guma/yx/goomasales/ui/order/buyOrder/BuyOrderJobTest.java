/*
 * Drives the buyer's order screens: the paged order lists, confirming receipt, the order detail,
 * asking to delay payment, refreshing the detail and recreating the search screen. Every test logs
 * in and registers replies, then opens a screen with position and flag extras or with an order_id.
 * ORDER is the single pack row that the list replies share, and a test that needs another state
 * edits it by string replacement. Each click that sends a request is followed by settle, so the
 * server's recorded fields and the latest toast can be read.
 */
package sales.guma.yx.goomasales.ui.order.buyOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.*;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Dialog;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;

/** The buyer's order lists, receipt confirmation, order detail and rating. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuyOrderJobTest {
    /**
     * Shared by all tests; started once before them and stopped after them.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("BuyOrderJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void setUp() {
        logIn();
    }

    /**
     * Pack S100 with status 3 and a single order; the delay test's replace calls depend on the
     * exact texts "status":3 and "number":1, appearing here.
     */
    private static final String ORDER = "{\"saleid\":\"S100\",\"packname\":\"苹果精品包\",\"packtypestr\":\"竞拍\",\"status\":3,"
            + "\"statusstr\":\"待收货\",\"number\":1,\"price\":\"3200\",\"deliveryfee\":\"20\",\"techservicefee\":\"10\","
            + "\"orderlist\":[{\"orderid\":\"O1\",\"itemid\":\"I1\",\"modelname\":\"iPhone 12\",\"skuname\":\"128G\",\"levelcode\":\"B+\",\"price\":\"3200\"}]}";

    @Test
    public void listConfirmReceiptAndOpenDetail() throws Exception {
        server.reply("sale/order/v2/pack/list", ok("", "[" + ORDER + "]"));
        server.reply("sale/order/pack/receipt", ok("确认收货成功", "\"\""));
        // The detail adds the receiver's name, phone and address; the address and the 3200 price
        // are checked later.
        server.reply("sale/order/pack/detail", ok("", "{\"pack\":{\"saleid\":\"S100\",\"packname\":\"苹果精品包\",\"status\":3,"
                + "\"statusstr\":\"待收货\",\"recname\":\"张三\",\"recphone\":\"13800000000\",\"recaddress\":\"深圳市南山区\",\"price\":\"3200\"},"
                + "\"orderlist\":[{\"orderid\":\"O1\",\"itemid\":\"I1\",\"modelname\":\"iPhone 12\",\"skuname\":\"128G\",\"levelcode\":\"B+\",\"price\":\"3200\"}]}"));
        // The orders tab opens the list on its undelivered page.
        BuyerOrdersListActivity list = open(BuyerOrdersListActivity.class,
                intent(BuyerOrdersListActivity.class).putExtra("position", 3).putExtra("flag", ""));
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("我的订单"));
        assertTrue(texts.toString(), texts.contains("苹果精品包"));
        assertTrue(texts.toString(), texts.contains("iPhone 12"));
        assertTrue(texts.toString(), texts.contains("共计1笔订单"));
        // The list opened at position 3 must send status 2 in at least one list request; anyMatch
        // lets the other list requests carry other statuses.
        assertTrue(server.requests("sale/order/v2/pack/list").stream().anyMatch(r -> "2".equals(r.get("status"))));

        // The receipt button asks for confirmation first, and the request goes out only after 确定.
        Screen.click(first(list, R.id.tvReceiveGood));
        Dialog dialog = Screen.dialog();
        assertTrue(Screen.texts(dialog.getWindow().getDecorView()).contains("确认收货吗？"));
        Screen.clickText(dialog.getWindow().getDecorView(), "确定");
        Screen.settle();
        // The receipt request names the pack by its saleid, and the reply's errmsg becomes the
        // toast.
        assertEquals("S100", server.last("sale/order/pack/receipt").get("saleid"));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());

        // Tapping the row's content opens the pack's detail, which requests it by saleid.
        Screen.click(first(list, R.id.goodContentLayout));
        BuyOrderDetailActivity detail = next(BuyOrderDetailActivity.class);
        texts = texts(detail);
        assertTrue(texts.toString(), texts.contains("苹果精品包"));
        assertTrue(texts.toString(), texts.contains("深圳市南山区"));
        assertTrue(texts.toString(), texts.contains("合计：¥3200"));
        assertEquals("S100", server.last("sale/order/pack/detail").get("saleid"));
    }

    @Test
    public void waitingPaymentTotalsAndARefusedReceipt() throws Exception {
        // Built by hand because ok() always sets pagecount to 1: errmsg here holds the amount due
        // and pagecount 2 the order count, giving the heading 2笔 and ¥6400.
        server.reply("sale/order/v2/pack/list", "{\"errcode\":0,\"errmsg\":\"6400\",\"pagecount\":2,\"datainfo\":[" + ORDER + "]}");
        server.reply("sale/order/pack/receipt", error("订单状态已变更"));
        // The waiting-for-payment page shows the count and the amount due from the reply.
        BuyerOrdersListActivity list = open(BuyerOrdersListActivity.class,
                intent(BuyerOrdersListActivity.class).putExtra("position", 2).putExtra("flag", ""));
        List<String> texts = texts(list);
        // The heading takes both numbers from the reply, not from the single row shown.
        assertTrue(texts.toString(), texts.contains("待支付订单总数：2笔，待支付总额：¥6400"));
        assertTrue(texts.toString(), texts.contains("共计2笔订单"));

        // A refused receipt shows the server's errmsg as the toast.
        Screen.click(first(list, R.id.tvReceiveGood));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        assertEquals("订单状态已变更", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedDelayWithEnoughBalanceShowsTheReasonNotTheRechargeOffer() throws Exception {
        // ORDER becomes an unpaid pack (status 1), not yet delayed (isdelay 0), with a pay
        // deadline well after now.
        server.reply("sale/order/v2/pack/list", ok("", "[" + ORDER.replace("\"status\":3", "\"status\":1")
                .replace("\"number\":1,", "\"number\":1,\"isdelay\":0,\"payendtime\":\"2099-01-01 10:00:00\",") + "]"));
        server.reply("sale/order/v2/delay/fee", ok("", "{\"fee\":\"50\"}"));
        // Hand-built so that datainfo carries nobalance 0, the case the test name calls enough
        // balance: the screen must show errmsg and not offer 去充值.
        server.reply("sale/order/v2/delay", "{\"errcode\":-1,\"errmsg\":\"该订单已申请过延迟支付\",\"datainfo\":{\"nobalance\":0}}");
        BuyerOrdersListActivity list = open(BuyerOrdersListActivity.class,
                intent(BuyerOrdersListActivity.class).putExtra("position", 2).putExtra("flag", ""));
        // The delay button first fetches the fee and then asks to confirm; 确定 sends the delay
        // request.
        Screen.click(first(list, R.id.tvDelayPay));
        Screen.settle();
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        assertEquals("S100", server.last("sale/order/v2/delay").get("saleid"));
        assertEquals("该订单已申请过延迟支付", ShadowToast.getTextOfLatestToast());
        // Either no dialog is left, or the one left has no recharge offer.
        assertTrue(Screen.dialog() == null || !Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("去充值"));

        // The order detail's delay button gets the same refusal.
        server.reply("sale/order/pack/detail", ok("", "{\"pack\":{\"saleid\":\"S100\",\"packname\":\"苹果精品包\",\"status\":1,"
                + "\"isdelay\":0,\"statusstr\":\"待付款\",\"price\":\"3200\"},\"orderlist\":[]}"));
        // Clears the list screen's toast, so the toast read below can come only from the detail
        // screen.
        ShadowToast.reset();
        BuyOrderDetailActivity detail = open(BuyOrderDetailActivity.class,
                intent(BuyOrderDetailActivity.class).putExtra("order_id", "S100"));
        // The detail's own delay button must meet the same refusal the same way.
        Screen.click(first(detail, R.id.tvDelayPay));
        Screen.settle();
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        assertEquals("该订单已申请过延迟支付", ShadowToast.getTextOfLatestToast());
        assertTrue(Screen.dialog() == null || !Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("去充值"));
    }

    @Test
    public void aRefreshedRowKeepsNoRestartButtonOfTheOrderItShowedBefore() throws Exception {
        // The pack part shared by both detail replies; only the order row after it differs.
        String pack = "{\"pack\":{\"saleid\":\"S100\",\"packname\":\"苹果精品包\",\"status\":3,\"statusstr\":\"待收货\","
                + "\"price\":\"3200\"},\"orderlist\":[";
        // O1 with status 5 and isresetaftersale 1 shows a restart button, and exactly one is
        // found.
        server.reply("sale/order/pack/detail", ok("", pack + "{\"orderid\":\"O1\",\"itemid\":\"I1\",\"modelname\":\"iPhone 12\","
                + "\"price\":\"3200\",\"status\":5,\"isresetaftersale\":1}]}"));
        BuyOrderDetailActivity detail = open(BuyOrderDetailActivity.class,
                intent(BuyOrderDetailActivity.class).putExtra("order_id", "S100"));
        assertEquals(1, all(detail, R.id.tvAfterSaleRestart).size());

        // After a pull to refresh the same row shows an order that was just paid for.
        server.reply("sale/order/pack/detail", ok("", pack + "{\"orderid\":\"O2\",\"itemid\":\"I2\",\"modelname\":\"iPhone 13\","
                + "\"price\":\"4100\",\"status\":1}]}"));
        // Calls onRefresh directly with a null argument, as a pull to refresh would, then settles
        // so the new reply is bound.
        detail.onRefresh(null);
        Screen.settle();
        List<String> texts = texts(detail);
        assertTrue(texts.toString(), texts.contains("iPhone 13"));
        // The row now showing O2 must not keep O1's button; all() counts only visible views, so a
        // hidden button passes.
        assertEquals("no restart button on the paid order", 0, all(detail, R.id.tvAfterSaleRestart).size());
    }

    @Test
    public void theOrderSearchOutlivesARotation() throws Exception {
        // setup() runs the search screen through create, start and resume before it is recreated.
        ActivityController<SearchBuyOrderListActivity> search =
                Robolectric.buildActivity(SearchBuyOrderListActivity.class, intent(SearchBuyOrderListActivity.class)).setup();
        // A rotation recreates the screen: the restored list is dropped and a new one is added.
        search.recreate();
        Screen.settle();
        // Exactly one BuyOrderTypeListFragment may be attached after recreate; two would mean the
        // restored list was kept beside the new one.
        assertEquals(1, search.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BuyOrderTypeListFragment).count());
    }
}
