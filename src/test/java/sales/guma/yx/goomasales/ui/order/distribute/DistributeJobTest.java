/*
 * Covers three flows against one StandInServer that JointSaleJobTest's helpers also read. The
 * first sets a distribution price from the distribution list. The second sets a price when the
 * reference price request fails. The third agrees to a matched order and then opens its detail.
 * Each flow starts from a bare host activity through a UIHelper entry, follows the started screen
 * with next, fills or taps views found by id name, and confirms a dialog by its button text. The
 * checks read back the fields the server last received, the latest toast, and whether the screen
 * is finishing.
 */
package sales.guma.yx.goomasales.ui.order.distribute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.bean.GoodsListItem;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointSaleJobTest;
import sales.guma.yx.goomasales.ui.order.matchOrder.DirectMatchConfirmActy;
import sales.guma.yx.goomasales.ui.order.matchOrder.DirectMatchOrderDetailActy;

/** Distribution list and price setting; matched orders, their confirmation and detail. */
@RunWith(RobolectricTestRunner.class)
public class DistributeJobTest {
    /**
     * Package-private, unlike the other test classes; it is set once per class and handed to
     * JointSaleJobTest.use.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("DistributeJobTest");
        JointSaleJobTest.use(server);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void logIn() {
        AppContext.getInstance().saveSessionInfo("s15");
    }

    /** The activity the app starts from, as the orders tab would be. */
    static Activity host() {
        // Builds a new, fully set-up activity on each call, so each flow starts from its own host.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void setADistributionPriceFromTheList() throws Exception {
        // isdistri 0 puts the row in the not-yet-distributed state, which the list labels and
        // offers a distribute button for.
        server.reply("isv/goods/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"itemid\":\"D300\","
                + "\"imei\":\"356000000000003\",\"modelname\":\"Galaxy S21\",\"levelcode\":\"A2\",\"isdistri\":0}]}");
        // Reference price 1200 must appear as ¥1200 on the price screen.
        server.reply("goods/referenceprice/get", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"referenceprice\":\"1200\","
                + "\"suggestprice\":\"0\"}}");
        server.reply("isv/goods/set", "{\"errcode\":0,\"errmsg\":\"设置成功\",\"datainfo\":\"\"}");
        UIHelper.goDirectDistributeActy(host());
        Activity list = next(DistributeListActivity.class);
        List<String> texts = Screen.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Galaxy S21"));
        assertTrue(texts.toString(), texts.contains("待分销"));
        // The list's request carries status -1; sent scans every list request rather than only the
        // last.
        assertTrue(JointSaleJobTest.sent("isv/goods/list", "status", "-1"));

        Screen.click(JointSaleJobTest.view(list, "tvDistribute"));
        Activity price = next(SetDistributePriceActivity.class);
        texts = Screen.texts(price.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("¥1200"));
        ((EditText) JointSaleJobTest.view(price, "etDistributePrice")).setText("1500");
        // Confirm only opens a dialog; the price is sent after its agree button is pressed.
        Screen.click(JointSaleJobTest.view(price, "tvConfirm"));
        Dialog confirm = Screen.dialog();
        assertNotNull("no confirmation", confirm);
        Screen.clickText(confirm.getWindow().getDecorView(), "价格无误，同意上拍");
        Screen.settle();
        Map<String, String> sent = server.last("isv/goods/set");
        assertEquals("D300", sent.get("itemid"));
        assertEquals("1500", sent.get("price"));
        // prop arrives as 0,1,2 even though the test touches no service, so that is what the
        // screen sends by itself.
        assertEquals("0,1,2", sent.get("prop"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // A success reply closes the price screen.
        assertTrue(price.isFinishing());
    }

    @Test
    public void aDistributionPriceIsSetWhenNoReferencePriceCame() throws Exception {
        // The reference price request fails with errcode -1, yet the screen must still accept and
        // send a price.
        server.reply("goods/referenceprice/get", "{\"errcode\":-1,\"errmsg\":\"暂无参考价\",\"datainfo\":\"\"}");
        server.reply("isv/goods/set", "{\"errcode\":0,\"errmsg\":\"设置成功\",\"datainfo\":\"\"}");
        // The item carries only its id, and UIHelper opens the price screen directly, without the
        // list.
        GoodsListItem item = new GoodsListItem();
        item.setItemid("D302");
        UIHelper.goSetDistributePriceActy(host(), item);
        Activity price = next(SetDistributePriceActivity.class);
        ((EditText) JointSaleJobTest.view(price, "etDistributePrice")).setText("900");
        Screen.click(JointSaleJobTest.view(price, "tvConfirm"));
        Dialog confirm = Screen.dialog();
        assertNotNull("no confirmation", confirm);
        Screen.clickText(confirm.getWindow().getDecorView(), "价格无误，同意上拍");
        Screen.settle();
        Map<String, String> sent = server.last("isv/goods/set");
        assertEquals("D302", sent.get("itemid"));
        assertEquals("0,1,2", sent.get("prop"));
        // The failed reference request blocks neither the send nor the closing of the screen.
        assertTrue(price.isFinishing());
    }

    @Test
    public void agreeToAMatchedOrderAndOpenItsDetail() throws Exception {
        // One matched order awaiting confirmation; goodsid G400, not itemid M400, is what the
        // audit must carry.
        server.reply("matchup/order/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"itemid\":\"M400\","
                + "\"goodsid\":\"G400\",\"modelname\":\"iPhone 11 128G\",\"levelcode\":\"B1\",\"statusstr\":\"待确认\","
                + "\"openprice\":\"1000\",\"buyprice\":\"1100\",\"imei\":\"356000000000004\"}]}");
        server.reply("matchup/order/audit", "{\"errcode\":0,\"errmsg\":\"已确认\",\"datainfo\":\"\"}");
        UIHelper.goDirectMatchConfirActy(host());
        Activity list = next(DirectMatchConfirmActy.class);
        List<String> texts = Screen.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("iPhone 11 128G"));
        assertTrue(texts.toString(), texts.contains("¥1100"));
        // The confirm list asks for status 1.
        assertEquals("1", server.last("matchup/order/list").get("status"));

        Screen.click(JointSaleJobTest.view(list, "tvAgree"));
        Dialog confirm = Screen.dialog();
        assertNotNull("no confirmation", confirm);
        // The dialog quotes buyprice 1100, not openprice 1000.
        assertTrue(Screen.texts(confirm.getWindow().getDecorView()).contains("同意买家报价¥1100成交吗？"));
        Screen.clickText(confirm.getWindow().getDecorView(), "确定");
        Screen.settle();
        Map<String, String> sent = server.last("matchup/order/audit");
        assertEquals("G400", sent.get("goodsid"));
        // Agreeing sends status 2, while refusing sends 3, as DistributeRulesTest checks.
        assertEquals("2", sent.get("status"));
        assertEquals("已确认", ShadowToast.getTextOfLatestToast());
        // Success reloads the list once, so the first load plus the reload make 2.
        assertEquals(2, server.requests("matchup/order/list").size());

        // This reply is registered only now, after the audit and before the row is tapped, so it
        // answers the detail request.
        server.reply("matchup/order/detail", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"order\":{\"itemid\":\"M400\","
                + "\"goodsid\":\"G400\",\"modelname\":\"iPhone 11 128G\",\"statusstr\":\"待确认\",\"status\":1,"
                + "\"openprice\":\"1000\",\"buyprice\":\"1100\",\"endtime\":\"2099-01-01 00:00:00\"},\"loglist\":[],\"reportlist\":[]}}");
        Screen.click(JointSaleJobTest.view(list, "contentLayout"));
        Activity detail = next(DirectMatchOrderDetailActy.class);
        // The detail request is keyed by goodsid.
        assertEquals("G400", server.last("matchup/order/detail").get("goodsid"));
        texts = Screen.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("物品编号：M400"));
        assertTrue(texts.toString(), texts.contains("¥1100"));
    }
}
