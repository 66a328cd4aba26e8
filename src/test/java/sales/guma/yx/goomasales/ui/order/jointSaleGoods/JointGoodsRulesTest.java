/*
 * Opens the joint sale goods list directly on a chosen tab, with one row whose status fields come
 * from each test, and checks the rules tied to those states. On the pending settlement tab, the
 * errmsg amount and the pagecount appear in the summary. On that tab, delisting a row in
 * distribution opens a notice and sends no delist request. On the tab for returned items, a row
 * can be deleted after confirming, which sends its itemid and reloads the list once.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleGoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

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

import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;

/** Rules on the joint sale goods list: the pending settlement tab, items in distribution, deleting a returned item. */
@RunWith(RobolectricTestRunner.class)
public class JointGoodsRulesTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("JointGoodsRulesTest");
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

    private static Activity list(int position, String item) throws Exception {
        // errmsg carries the pending amount 350.00 shown in the summary, and the count of 2 there
        // matches pagecount, not the single row; the given fields are spliced into the J600 row.
        server.reply("pop/goods/list", "{\"errcode\":0,\"errmsg\":\"350.00\",\"pagecount\":2,\"datainfo\":[{\"itemid\":\"J600\","
                + "\"modelname\":\"OPPO Reno5\",\"levelcode\":\"A1\",\"bidprice\":\"900\",\"onebiteprice\":\"0\",\"settledprice\":\"0\"," + item + "}]}");
        // position picks the tab the list opens on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JointGoodsListActivity.class).putExtra("position", position);
        Activity list = Robolectric.buildActivity(JointGoodsListActivity.class, intent).setup().get();
        Screen.settle();
        return list;
    }

    @Test
    public void thePendingSettlementTabShowsTheAmountAndADistributedItemIsNotDelisted() throws Exception {
        // status 3 with isdistri 1 gives a row that is both on sale and in distribution.
        Activity list = list(4, "\"status\":3,\"statusstr\":\"在售\",\"isdistri\":1");
        List<String> texts = Screen.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("共计2个物品，待结算¥350.00"));
        // Position 4 requests status 12.
        assertTrue(JointSaleJobTest.sent("pop/goods/list", "status", "12"));

        Screen.click(JointSaleJobTest.view(list, "tvReturnGood"));
        Dialog notice = Screen.dialog();
        assertNotNull("no notice", notice);
        assertTrue(Screen.texts(notice.getWindow().getDecorView()).contains("该物品正在分销中，请先到分销页面操作下架！"));
        // The notice takes the place of the delist, and no delist request was sent.
        assertTrue(server.requests("pop/goods/obtained").isEmpty());
    }

    @Test
    public void aReturnedItemIsDeletedAfterConfirmation() throws Exception {
        server.reply("pop/goods/delete", "{\"errcode\":0,\"errmsg\":\"删除成功\",\"datainfo\":\"\"}");
        // status 11 gives the row its delete action.
        Activity list = list(0, "\"status\":11,\"statusstr\":\"已退回\"");
        // Loads are counted before deleting, so the reload after success shows up as exactly one
        // more.
        int loads = server.requests("pop/goods/list").size();
        Screen.clickText(list.getWindow().getDecorView(), "删除");
        Dialog confirm = Screen.dialog();
        assertNotNull("no confirmation", confirm);
        assertTrue(Screen.texts(confirm.getWindow().getDecorView()).contains("您确定要删除该物品吗？"));
        // This is the dialog's own delete button, found by the same text as the row's.
        Screen.clickText(confirm.getWindow().getDecorView(), "删除");
        Screen.settle();
        assertEquals("J600", server.last("pop/goods/delete").get("itemid"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(loads + 1, server.requests("pop/goods/list").size());
    }
}
