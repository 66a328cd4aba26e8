/*
 * Walks the buyer's after-sale flow from the list to the detail and then to the close-reason form,
 * checking what is drawn and which fields each request sends. Each test logs in and registers
 * replies before it opens a screen. open and next return a screen once its first requests have
 * settled, and each click that sends a request is followed by settle before the server is read.
 * The close form sends nothing without a reason and finishes with RESULT_OK after a successful
 * close. A refused close leaves the form open. Three tests start a screen directly from an intent
 * instead of going through the list.
 */
package sales.guma.yx.goomasales.ui.order.buyAfterSale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.*;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.ui.order.jointBuyReturn.JointBuyApplyReturnDetailActivity;

/** The buyer's after-sale list, an after-sale's detail and closing it with a reason. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuyAfterSaleJobTest {
    /**
     * Shared by all tests; started once before them and stopped after them.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("BuyAfterSaleJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void setUp() {
        logIn();
    }

    @Test
    public void listDetailAndCloseTheAfterSale() throws Exception {
        // One list row; its item id is shown as 物品编号：I7, and its orderid R7 is what the detail
        // must request.
        server.reply("pop/buy/return/list", ok("", "[{\"orderid\":\"R7\",\"itemid\":\"I7\",\"modelname\":\"华为 P40\","
                + "\"levelcode\":\"C\",\"status\":1,\"statusstr\":\"处理中\",\"createtime\":\"2024-05-01 10:00:00\"}]"));
        // The detail's statusstr 审核中 differs from the list's 处理中, so finding it on the detail
        // shows the detail reads its own reply.
        server.reply("pop/buy/return/get", ok("", "{\"order\":{\"orderid\":\"R7\",\"itemid\":\"I7\","
                + "\"modelname\":\"华为 P40\",\"levelcode\":\"C\",\"status\":1,\"statusstr\":\"审核中\"},\"checklist\":[]}"));
        // A successful close whose errmsg is expected as the toast.
        server.reply("pop/buy/return/close", ok("已关闭售后", "\"\""));
        BuyAfterSaleActivity list = open(BuyAfterSaleActivity.class, intent(BuyAfterSaleActivity.class));
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("华为 P40"));
        assertTrue(texts.toString(), texts.contains("物品编号：I7"));
        // The list is opened with no extras, and its request is checked to send returntype as -2.
        assertEquals("-2", server.last("pop/buy/return/list").get("returntype"));

        // Tapping the row's content starts the detail for that row's order, and next returns it.
        Screen.click(first(list, R.id.contentLayout));
        BuyAfterSaleDetailActivity detail = next(BuyAfterSaleDetailActivity.class);
        texts = texts(detail);
        assertTrue(texts.toString(), texts.contains("审核中"));
        assertTrue(texts.toString(), texts.contains("物品编号：I7"));
        assertEquals("R7", server.last("pop/buy/return/get").get("orderid"));

        Screen.click(first(detail, R.id.tvCloseApply));
        BuyCloseReturnGoodsActivity close = next(BuyCloseReturnGoodsActivity.class);
        // Counted before the empty submit, to show that an empty reason sends nothing.
        int sent = server.requests("pop/buy/return/close").size();
        Screen.click(first(close, R.id.tvCommit));
        // With no reason typed, commit gives a toast and the request count stays the same.
        assertEquals("请填写关闭售后原因", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requests("pop/buy/return/close").size());

        ((EditText) first(close, R.id.etCloseApplyReason)).setText("已与卖家协商");
        // With a reason typed, commit opens a confirmation dialog, and the request goes out only
        // after its OK.
        Screen.click(first(close, R.id.tvCommit));
        Dialog dialog = Screen.dialog();
        Screen.click(dialog.findViewById(R.id.tvOk));
        Screen.settle();
        Map<String, String> fields = server.last("pop/buy/return/close");
        // orderid comes from the detail that started the form, and memo is the typed reason.
        assertEquals("R7", fields.get("orderid"));
        assertEquals("已与卖家协商", fields.get("memo"));
        assertEquals("已关闭售后", ShadowToast.getTextOfLatestToast());
        // On success the form finishes and leaves RESULT_OK for the screen that started it.
        assertTrue(close.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(close).getResultCode());
    }

    /**
     * Runs at a 360dp by 780dp phone size and requires both checklist rows to be laid out with a
     * height above zero, not merely present in the tree.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void bothObjectionRowsAreDrawnOnAPhoneScreen() throws Exception {
        server.reply("pop/buy/return/list", ok("", "[{\"orderid\":\"R9\",\"itemid\":\"I9\",\"modelname\":\"iPhone 12\","
                + "\"levelcode\":\"B\",\"status\":1,\"statusstr\":\"处理中\",\"createtime\":\"2024-05-02 09:00:00\"}]"));
        // Two checklist entries, each with a part name, the listed level, the found level and an
        // image under the app's base URL.
        server.reply("pop/buy/return/get", ok("", "{\"order\":{\"orderid\":\"R9\",\"itemid\":\"I9\",\"oldmodelname\":\"iPhone 12\","
                + "\"skuname\":\"128G,黑色\",\"levelcode\":\"B\",\"imei\":\"356789101112131\",\"status\":1,\"statusstr\":\"审核中\","
                + "\"type\":1,\"returntype\":2,\"returntypestr\":\"退货退款\",\"saleprice\":2300,\"applyprice\":2300,"
                + "\"memo\":\"屏幕和外壳与描述不符\",\"createtime\":\"2024-05-02 09:00:00\"},\"checklist\":["
                + "{\"accname\":\"屏幕\",\"levelname\":\"完美\",\"salelevelname\":\"有划痕\",\"imgurl\":\"" + URLs.baseURL + "img/s1.jpg\"},"
                + "{\"accname\":\"外壳\",\"levelname\":\"轻微磨损\",\"salelevelname\":\"明显磕碰\",\"imgurl\":\"" + URLs.baseURL + "img/s2.jpg\"}]}"));
        BuyAfterSaleActivity list = open(BuyAfterSaleActivity.class, intent(BuyAfterSaleActivity.class));
        Screen.click(first(list, R.id.contentLayout));
        BuyAfterSaleDetailActivity detail = next(BuyAfterSaleDetailActivity.class);
        // all() skips views under anything not visible, so tvName yields one view per drawn row.
        List<View> rows = all(detail, R.id.tvName);
        assertEquals(2, rows.size());
        // isShown and a positive height together show the row is on screen and measured.
        for (View row : rows) assertTrue("the objection row is drawn", row.isShown() && row.getHeight() > 0);
    }

    /**
     * When the server refuses the close, its errmsg is shown and the form stays open.
     */
    @Test
    public void aRefusedCloseKeepsTheScreen() throws Exception {
        server.reply("pop/buy/return/close", error("售后已完结，无法关闭"));
        // Opened directly with order_id R8, which the close request must echo.
        BuyCloseReturnGoodsActivity close = open(BuyCloseReturnGoodsActivity.class,
                intent(BuyCloseReturnGoodsActivity.class).putExtra("order_id", "R8"));
        ((EditText) first(close, R.id.etCloseApplyReason)).setText("不想退了");
        Screen.click(first(close, R.id.tvCommit));
        Screen.click(Screen.dialog().findViewById(R.id.tvOk));
        Screen.settle();
        assertEquals("R8", server.last("pop/buy/return/close").get("orderid"));
        assertEquals("售后已完结，无法关闭", ShadowToast.getTextOfLatestToast());
        assertTrue(!close.isFinishing());
    }

    /**
     * The return check sends back no worry-free info, so a tap on that row in the type dialog is
     * ignored. Picking the not-received row then requests the model and starts
     * JointBuyApplyReturnDetailActivity for the same order.
     */
    @Test
    public void aTypeIsPickedWhenTheCheckSendsNoWorryFreeInfo() throws Exception {
        server.reply("pop/buy/return/get", ok("", "{\"order\":{\"orderid\":\"R6\",\"itemid\":\"I6\",\"oldmodelname\":\"iPhone 12\","
                + "\"skuname\":\"128G\",\"levelcode\":\"B\",\"status\":1,\"statusstr\":\"审核中\",\"type\":1,\"returntype\":2,"
                + "\"saleprice\":2300,\"deliveryprice\":\"20\"},\"checklist\":[{\"accname\":\"屏幕\",\"levelname\":\"完美\",\"salelevelname\":\"有划痕\"}]}"));
        // An empty-string datainfo is the reply that carries no worry-free info.
        server.reply("sale/return/check", ok("", "\"\""));
        server.reply("pop/buy/return/nosend/model/get", ok("", "{\"modelid\":\"M12\",\"modelname\":\"iPhone 12\",\"categoryid\":\"1\"}"));
        BuyAfterSaleDetailActivity detail = open(BuyAfterSaleDetailActivity.class,
                intent(BuyAfterSaleDetailActivity.class).putExtra("order_id", "R6"));
        // tvModify sends sale/return/check with the order id and then shows the type dialog.
        Screen.click(first(detail, R.id.tvModify));
        Screen.settle();
        assertEquals("R6", server.last("sale/return/check").get("orderid"));
        // The check came back without the worry-free info: its row ignores a tap, the others work.
        Dialog select = Screen.dialog();
        // This tap must change nothing; the next tap picks the not-received row, and OK confirms
        // it.
        Screen.click(select.findViewById(R.id.wyhLayout));
        Screen.click(select.findViewById(R.id.llNotReceiveGood));
        Screen.click(select.findViewById(R.id.tvOk));
        Screen.settle();
        // Choosing not-received made the screen ask for the item's model.
        assertTrue(server.requests("pop/buy/return/nosend/model/get").size() > 0);
        // The started activity is read from the application's record of started intents, and it
        // must carry the same order_id.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JointBuyApplyReturnDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("R6", started.getStringExtra("order_id"));
    }
}
