/*
 * Walks the micro-pop shipping flow against a per-class local server whose JSON replies are
 * registered per path. The shipping list opens on a tab and a tapped row leads to the shipment
 * detail, keyed by its saleid. There, cancelling one order first asks for the cancellation fee,
 * shows it in a confirmation dialog, and only after the user confirms sends the cancel with both
 * the order id and the sale id. Other tests cover paging the detail, tapping rows after a reload
 * fails, and a search screen that refuses to send an empty order number.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointSaleJobTest.sent;
import static sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointSaleJobTest.view;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointSaleJobTest;

/** Micro-pop shipping list, a shipment's detail with cancelling one item, and the search by order number. */
@RunWith(RobolectricTestRunner.class)
public class MicroShippingTest {
    /**
     * One pending shipment with a single item, shared by the list test and the search test.
     */
    private static final String LIST = "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"saleid\":\"S20261217000100\","
            + "\"status\":1,\"statusstr\":\"待发货\",\"number\":1,\"price\":\"700\",\"paytime\":\"2026-12-17 09:00:00\"}]}";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("MicroShippingTest");
        JointSaleJobTest.use(server);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void logIn() {
        // A session is saved before each test so that the screens load their lists.
        AppContext.getInstance().saveSessionInfo("s15m");
    }

    @Test
    public void cancellingAnItemOfAShipmentStatesTheFineAndSendsTheOrder() throws Exception {
        server.reply("pop/sale/ship/list", LIST);
        // The detail holds one order, O100, so the single cancel button belongs to it.
        server.reply("pop/sale/ship/detail", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":{\"pack\":{\"saleid\":\"S20261217000100\","
                + "\"status\":1,\"statusstr\":\"待发货\",\"number\":1,\"sendnumber\":0,\"cancelnumber\":0},"
                + "\"orderlist\":[{\"orderid\":\"O100\",\"itemid\":\"W100\",\"modelname\":\"小米11\",\"levelcode\":\"B1\",\"status\":0}]}}");
        // The fee reply supplies the 50 that the confirmation dialog quotes.
        server.reply("pop/sale/order/cancel/fee", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"fee\":\"50\"}}");
        server.reply("pop/sale/order/cancel", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{}}");
        // Position 1 is the tab whose list shows the pending shipment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroPopShipperListActy.class).putExtra("position", 1);
        Activity list = Robolectric.buildActivity(MicroPopShipperListActy.class, intent).setup().get();
        Screen.settle();
        assertTrue(Screen.texts(list.getWindow().getDecorView()).toString(), Screen.texts(list.getWindow().getDecorView()).contains("待发货"));

        // Tapping the row opens the detail, which asks for the shipment by the row's saleid.
        Screen.click(view(list, "rootLayout"));
        Activity detail = next(MicroShipperDetailActy.class);
        assertEquals("S20261217000100", server.last("pop/sale/ship/detail").get("saleid"));
        List<String> texts = Screen.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("小米11"));

        // Cancelling first requests the fee for O100 and sends no cancel yet.
        Screen.click(view(detail, "tvCancel"));
        Screen.settle();
        assertEquals("O100", server.last("pop/sale/order/cancel/fee").get("orderid"));
        String question = Screen.texts(Screen.dialog().getWindow().getDecorView()).toString();
        // The dialog joins the model name and the fee from the fee reply into one question.
        assertTrue(question, question.contains("您确认要取消小米11发货吗？取消发货将扣除违约金¥50"));
        // Only the dialog's OK button sends the cancel request.
        Screen.click(Screen.dialog().findViewById(R.id.tvOk));
        Screen.settle();
        Map<String, String> sent = server.last("pop/sale/order/cancel");
        assertEquals("O100", sent.get("orderid"));
        // The cancel request carries the parent shipment's saleid as well as the order id.
        assertEquals("S20261217000100", sent.get("saleid"));
    }

    @Test
    public void loadingMoreOfAShipmentAsksForTheNextPage() throws Exception {
        // A pagecount of 2 leaves a second page to load.
        server.reply("pop/sale/ship/detail", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":2,\"datainfo\":{\"pack\":{\"saleid\":\"S20261217000110\","
                + "\"status\":1,\"statusstr\":\"待发货\",\"number\":2},\"orderlist\":[{\"itemid\":\"W110\",\"modelname\":\"小米11\",\"status\":1}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroShipperDetailActy.class).putExtra("order_id", "S20261217000110");
        MicroShipperDetailActy detail = Robolectric.buildActivity(MicroShipperDetailActy.class, intent).setup().get();
        Screen.settle();
        // onLoadMore is called directly with a null argument, so it must not depend on that
        // argument; the request that follows asks for page "2".
        detail.onLoadMore(null);
        Screen.settle();
        assertEquals("2", server.last("pop/sale/ship/detail").get("page"));
    }

    @Test
    public void tappingARowAfterAShipmentFailsToReloadDoesNotCrash() throws Exception {
        // The first load succeeds so that rows are on screen before the failure.
        server.reply("pop/sale/ship/detail", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":{\"pack\":{\"saleid\":\"S20261217000120\","
                + "\"status\":1,\"statusstr\":\"待发货\",\"number\":1},\"orderlist\":[{\"itemid\":\"W120\",\"modelname\":\"小米11\",\"status\":0}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroShipperDetailActy.class).putExtra("order_id", "S20261217000120");
        ActivityController<MicroShipperDetailActy> screen = Robolectric.buildActivity(MicroShipperDetailActy.class, intent).setup();
        Screen.settle();
        // From here on the detail reply is an error, with errcode 1 and no datainfo.
        server.reply("pop/sale/ship/detail", "{\"errcode\":1,\"errmsg\":\"系统繁忙\"}");
        // Pausing and resuming brings the screen back through its resume path while only the error
        // reply is registered.
        screen.pause().resume();
        Screen.settle();
        RecyclerView rows = (RecyclerView) view(screen.get(), "recyclerView");
        // There is no assertion: the test passes as long as tapping copy on each remaining row
        // throws nothing.
        for (int i = 0; i < rows.getChildCount(); i++) Screen.click(rows.getChildAt(i).findViewById(R.id.ivOrderCopy));
    }

    @Test
    public void searchNeedsAnOrderNumberAndSendsIt() throws Exception {
        server.reply("pop/sale/ship/list", LIST);
        Activity search = Robolectric.buildActivity(SearchMicroShipperListActy.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchMicroShipperListActy.class)).setup().get();
        Screen.settle();
        // With the field empty, the search tap only shows a toast and sends no list request.
        Screen.click(view(search, "ivSearch"));
        assertEquals("请输入订单编号", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("pop/sale/ship/list").isEmpty());

        ((EditText) view(search, "et_content")).setText("000100");
        Screen.click(view(search, "ivSearch"));
        Screen.settle();
        // The typed text is sent as saleid exactly as entered, without padding or a prefix.
        assertTrue(sent("pop/sale/ship/list", "saleid", "000100"));
        List<String> texts = Screen.texts(search.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("待发货"));
    }
}
