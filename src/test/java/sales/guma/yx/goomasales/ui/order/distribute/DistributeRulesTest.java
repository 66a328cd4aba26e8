/*
 * Checks what the distribution price screen and a matched order refuse. An empty price, a zero
 * price and unticking a required service each give a toast and send nothing. A valid price then
 * gets an error reply that leaves the screen open. Refusing a match sends status 3, and its error
 * message is toasted without the list reloading. The server is handed to JointSaleJobTest's
 * helpers through use, and each test stores a session first.
 */
package sales.guma.yx.goomasales.ui.order.distribute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import sales.guma.yx.goomasales.bean.GoodsListItem;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointSaleJobTest;
import sales.guma.yx.goomasales.ui.order.matchOrder.DirectMatchConfirmActy;

/** Distribution rules: a distribution price must be entered and positive, required services stay on, error replies show. */
@RunWith(RobolectricTestRunner.class)
public class DistributeRulesTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("DistributeRulesTest");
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

    @Test
    public void aDistributionPriceIsCheckedAndAnErrorReplyKeepsTheScreen() throws Exception {
        // referenceprice 0 is shown as a no-price text instead of ¥0.
        server.reply("goods/referenceprice/get", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"referenceprice\":\"0\","
                + "\"suggestprice\":\"0\"}}");
        // errcode -1 with a message, so the set must fail and the screen must stay.
        server.reply("isv/goods/set", "{\"errcode\":-1,\"errmsg\":\"未开通分销\",\"datainfo\":\"\"}");
        GoodsListItem item = new GoodsListItem();
        item.setItemid("D301");
        UIHelper.goSetDistributePriceActy(Robolectric.buildActivity(Activity.class).setup().get(), item);
        Activity price = next(SetDistributePriceActivity.class);
        assertTrue(Screen.texts(price.getWindow().getDecorView()).contains("暂无"));
        EditText et = (EditText) JointSaleJobTest.view(price, "etDistributePrice");
        // With the field empty, the confirm is refused before any request.
        Screen.click(JointSaleJobTest.view(price, "tvConfirm"));
        assertEquals("请输入分销底价", ShadowToast.getTextOfLatestToast());
        // 0 counts as zero and gets its own message, separate from the empty case.
        et.setText("0");
        Screen.click(JointSaleJobTest.view(price, "tvConfirm"));
        assertEquals("分销底价不能为0", ShadowToast.getTextOfLatestToast());
        // Tapping the required return service keeps it on and shows a toast instead.
        Screen.clickText(price.getWindow().getDecorView(), "7天无理由退货");
        assertEquals("此为必选服务，不可取消哦", ShadowToast.getTextOfLatestToast());
        // None of the three refusals reached the server.
        assertTrue(server.requests("isv/goods/set").isEmpty());

        et.setText("900");
        Screen.click(JointSaleJobTest.view(price, "tvConfirm"));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "价格无误，同意上拍");
        Screen.settle();
        // prop is still 0,1,2 after the tap on the required service.
        assertEquals("0,1,2", server.last("isv/goods/set").get("prop"));
        assertEquals("未开通分销", ShadowToast.getTextOfLatestToast());
        // After an error reply the price screen stays open, so the price can be sent again.
        assertFalse(price.isFinishing());
    }

    @Test
    public void refusingAMatchedOrderSendsStatus3AndAnErrorShowsItsMessage() throws Exception {
        // A minimal row: buyprice 700 is the figure quoted in the refusal dialog.
        server.reply("matchup/order/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"itemid\":\"M401\","
                + "\"goodsid\":\"G401\",\"modelname\":\"iPhone X\",\"buyprice\":\"700\",\"openprice\":\"650\"}]}");
        server.reply("matchup/order/audit", "{\"errcode\":-1,\"errmsg\":\"撮合已超时\",\"datainfo\":\"\"}");
        UIHelper.goDirectMatchConfirActy(Robolectric.buildActivity(Activity.class).setup().get());
        Activity list = next(DirectMatchConfirmActy.class);
        // tvDisAgree is the refuse button that sits beside the agree button.
        Screen.click(JointSaleJobTest.view(list, "tvDisAgree"));
        Dialog confirm = Screen.dialog();
        assertNotNull(confirm);
        assertTrue(Screen.texts(confirm.getWindow().getDecorView()).contains("不同意买家报价¥700成交吗"));
        Screen.clickText(confirm.getWindow().getDecorView(), "确定");
        Screen.settle();
        assertEquals("G401", server.last("matchup/order/audit").get("goodsid"));
        assertEquals("3", server.last("matchup/order/audit").get("status"));
        assertEquals("撮合已超时", ShadowToast.getTextOfLatestToast());
        // The failed audit does not reload the list, so only the first load was made.
        assertEquals(1, server.requests("matchup/order/list").size());
    }
}
