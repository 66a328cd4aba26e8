/*
 * Drives the screen of goods waiting for confirmation, opened with type 2, against replies
 * registered on a server that records each request's fields. One test checks the listed row, the
 * count heading and the six-character search rule. The other walks the batch publish sheet twice
 * and checks the fields it finally sends. The server is started once for the class and stopped
 * after it, and each test logs in first. Replies must be registered before open, because open
 * settles the screen's first requests before returning.
 */
package sales.guma.yx.goomasales.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.*;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;

/** The goods waiting for the seller's confirmation, searched by a keyword of at least six characters. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaitConfirmSaleTest {
    /**
     * Shared by both tests: set in startServer and stopped in stopServer, so each test registers
     * the replies it needs before opening a screen.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("WaitConfirmSaleTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void setUp() {
        // Runs before each test, so every screen opens with a saved session.
        logIn();
    }

    @Test
    public void waitingGoodsAndTheirSearch() throws Exception {
        // One row with itemid G77 and pagecount 1; the screen shows its model name and a count of
        // 1 in the 全部物品 heading.
        server.reply("goods/getlist", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"itemid\":\"G77\","
                + "\"modelname\":\"OPPO Reno5\",\"levelcode\":\"B\",\"status\":3,\"affirm\":1,\"publishprice\":\"0\","
                + "\"referprice\":\"900\",\"suggestprice\":\"900\",\"userprice\":\"0\",\"settledprice\":\"0\",\"floatprice\":\"0\"}]}");
        // The type extra of 2 selects the list these assertions expect, and open waits for the
        // first goods/getlist reply before the texts are read.
        WaitConfirmSaleActivity wait = open(WaitConfirmSaleActivity.class, intent(WaitConfirmSaleActivity.class).putExtra("type", 2));
        List<String> texts = texts(wait);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("待确认", "全部物品（1个）", "OPPO Reno5")));
        // The first load sends isbatchaffirm as 0.
        assertEquals("0", server.last("goods/getlist").get("isbatchaffirm"));
        // Counts the list requests so far, so the short search below can be shown to send nothing.
        int asked = server.requests("goods/getlist").size();

        ((EditText) first(wait, R.id.etOrderId)).setText("G77");
        // G77 has three characters, under the six needed, so only a toast appears and no request
        // goes out; nothing is awaited, so no settle is needed.
        Screen.click(first(wait, R.id.tvSearch));
        assertEquals("请至少输入6位数字查询", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, server.requests("goods/getlist").size());

        // The next list reply is empty with pagecount 0, so the search result shows a count of 0
        // and the empty-list text.
        server.reply("goods/getlist", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":0,\"datainfo\":[]}");
        ((EditText) first(wait, R.id.etOrderId)).setText("556677");
        Screen.click(first(wait, R.id.tvSearch));
        // 556677 has exactly six characters and passes the check; settle lets the search reply
        // come back before the fields and texts are read.
        Screen.settle();
        assertEquals("556677", server.last("goods/getlist").get("keyword"));
        texts = texts(wait);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("全部物品（0个）", "暂无待确认物品")));
        // The earlier row must be gone, which shows the search replaces the list rather than
        // adding to it.
        assertTrue(texts.toString(), !texts.contains("OPPO Reno5"));
    }

    /**
     * The fixed-price switch is set, the sheet is closed, and the sheet is opened again;
     * committing must then send isonebitebid as 1, so the switch state survives the close.
     */
    @Test
    public void aBatchSheetOpenedAgainJoinsTheFixedPriceSessionAsItsSwitchShows() throws Exception {
        server.reply("goods/getlist", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"itemid\":\"G77\","
                + "\"modelname\":\"OPPO Reno5\",\"levelcode\":\"B\",\"status\":3,\"affirm\":1,\"publishprice\":\"0\","
                + "\"referprice\":\"900\",\"suggestprice\":\"900\",\"userprice\":\"0\",\"settledprice\":\"0\",\"floatprice\":\"0\"}]}");
        // The batch summary gives one item summing 900 under onebiteprice; the reopened sheet
        // shows these as 1个 and ¥900.
        server.reply("v2/goods/price/batch/search", ok("", "{\"referenceprice\":{\"number\":\"1\",\"sum\":\"900\"},"
                + "\"suggestprice\":{\"number\":0,\"sum\":0,\"referencenumber\":1,\"referencesum\":900},\"onebiteprice\":{\"number\":\"1\",\"sum\":\"900\"}}"));
        server.reply("v2/goods/streamed/set/price/batch", ok("", "{}"));
        WaitConfirmSaleActivity wait = open(WaitConfirmSaleActivity.class, intent(WaitConfirmSaleActivity.class).putExtra("type", 2));
        // Batch mode, then ticking the single row, then publish; settle follows the steps that
        // send requests so their replies are in before the next step.
        Screen.click(first(wait, R.id.tvBatchAdd));
        Screen.settle();
        Screen.click(first(wait, R.id.ivCheck));
        Screen.click(first(wait, R.id.tvPublish));
        Screen.settle();
        Dialog sheet = Screen.dialog();
        // The switch is tapped once, then the sheet is closed without committing.
        Screen.click(sheet.findViewById(R.id.ivFixedSwitch));
        Screen.click(sheet.findViewById(R.id.ivClose));

        // Publishing again reopens the sheet, which must not reset the switch.
        Screen.click(first(wait, R.id.tvPublish));
        Screen.settle();
        sheet = Screen.dialog();
        List<String> texts = Screen.texts(sheet.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("1个") && texts.contains("¥900"));
        // Commit shows a confirmation dialog, and the batch request goes out only after its OK.
        Screen.click(sheet.findViewById(R.id.tvCommit));
        Screen.click(Screen.dialog().findViewById(R.id.tvOk));
        Screen.settle();
        java.util.Map<String, String> sent = server.last("v2/goods/streamed/set/price/batch");
        // itemids carries the ticked row's id, and isonebitebid of 1 shows the switch set before
        // the close was kept.
        assertEquals("G77", sent.get("itemids"));
        assertEquals("1", sent.get("isonebitebid"));
    }
}
