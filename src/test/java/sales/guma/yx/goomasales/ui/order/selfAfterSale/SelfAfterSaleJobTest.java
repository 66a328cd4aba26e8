/*
 * Covers the seller's after-service screens using the shared helpers in OrderScreens for login,
 * opening activities, finding views and building replies. The list opens on its default tab, asks
 * the server for status "-1", and shows each return with a total count; tapping a row opens that
 * return's detail keyed by orderid. The detail screen also sends an appeal memo typed by the
 * seller. A last test switches tabs before the lists have returned and checks that the first tab
 * still shows its row.
 */
package sales.guma.yx.goomasales.ui.order.selfAfterSale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.*;
import static sales.guma.yx.goomasales.testing.Screen.next;

import com.google.android.material.tabs.TabLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;

/** The seller's after-service list by status and a return's detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfAfterSaleJobTest {
    /**
     * Unlike the micro-pop tests, this class never hands the server to JointSaleJobTest and uses
     * only OrderScreens helpers.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("SelfAfterSaleJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void setUp() {
        // Saves the fixed session from OrderScreens before every test.
        logIn();
    }

    @Test
    public void listAndOpenAReturnsDetail() throws Exception {
        // ok() wraps the row array with errcode 0 and a pagecount of 1.
        server.reply("pop/sale/return/judge/list", ok("", "[{\"orderid\":\"J9\",\"itemid\":\"I9\",\"modelname\":\"OPPO R17\","
                + "\"levelcode\":\"B\",\"price\":\"800\",\"status\":1,\"statusstr\":\"待处理\",\"createtime\":\"2024-05-03 08:00:00\"}]"));
        server.reply("pop/sale/return/judge/get", ok("", "{\"order\":{\"orderid\":\"J9\",\"itemid\":\"I9\",\"salemodelname\":\"OPPO R17\","
                + "\"levelcode\":\"B\",\"price\":\"800\",\"status\":1,\"statusstr\":\"待处理\",\"type\":1},\"checklist\":[],\"fee\":{}}"));
        SelfSaleAfterServiceActy list = open(SelfSaleAfterServiceActy.class, intent(SelfSaleAfterServiceActy.class));
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("OPPO R17"));
        assertTrue(texts.toString(), texts.contains("物品编号：I9"));
        // The total reflects the single row in the reply.
        assertTrue(texts.toString(), texts.contains("共计1个物品"));
        // The default tab requests status "-1".
        assertTrue(server.requests("pop/sale/return/judge/list").stream().anyMatch(r -> "-1".equals(r.get("status"))));

        // first() picks the first visible row container in layout order, here the only row.
        Screen.click(first(list, R.id.contentLayout));
        SelfSaleAfterServiceDetailActy detail = next(SelfSaleAfterServiceDetailActy.class);
        texts = texts(detail);
        assertTrue(texts.toString(), texts.contains("退货详情"));
        assertTrue(texts.toString(), texts.contains("OPPO R17"));
        assertTrue(texts.toString(), texts.contains("¥800"));
        // The detail is requested by the row's orderid, J9, not by its itemid.
        assertEquals("J9", server.last("pop/sale/return/judge/get").get("orderid"));
    }

    @Test
    public void anAppealSendsTheTextTheSellerWrote() throws Exception {
        server.reply("pop/sale/return/judge/get", ok("", "{\"order\":{\"orderid\":\"J9\",\"itemid\":\"I9\",\"salemodelname\":\"OPPO R17\","
                + "\"levelcode\":\"B\",\"price\":\"800\",\"status\":1,\"statusstr\":\"待处理\",\"type\":1},\"checklist\":[],\"fee\":{}}"));
        // A success reply whose datainfo is an empty JSON string.
        server.reply("v2/pop/sale/return/appeal/submit", ok("申诉成功", "\"\""));
        SelfSaleAfterServiceDetailActy detail = open(SelfSaleAfterServiceDetailActy.class,
                intent(SelfSaleAfterServiceDetailActy.class).putExtra("order_id", "J9"));
        // Tapping tvObject is the step before the memo field is filled and the appeal is
        // submitted.
        Screen.click(detail.findViewById(R.id.tvObject));
        ((android.widget.EditText) detail.findViewById(R.id.etContent)).setText("屏幕无划痕");
        Screen.click(detail.findViewById(R.id.tvSubmit));
        Screen.settle();
        // The memo field of the appeal request carries the typed text unchanged.
        assertEquals("屏幕无划痕", server.last("v2/pop/sale/return/appeal/submit").get("memo"));
    }

    @Test
    public void tabsLeftBeforeTheirListArrivesKeepTheScreenWorking() throws Exception {
        server.reply("pop/sale/return/judge/list", ok("", "[{\"orderid\":\"J10\",\"itemid\":\"I10\",\"modelname\":\"vivo X70\","
                + "\"levelcode\":\"B\",\"price\":\"900\",\"status\":1,\"statusstr\":\"待处理\",\"createtime\":\"2024-05-04 08:00:00\"}]"));
        SelfSaleAfterServiceActy list = open(SelfSaleAfterServiceActy.class, intent(SelfSaleAfterServiceActy.class));
        // The user opens the next tab and comes straight back: the tab beyond it starts loading and loses its view.
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        // Settling after both tab switches lets every pending list request return, including the
        // one for a tab whose view is gone.
        Screen.settle();
        List<String> texts = texts(list);
        // The first tab must still render its row after the late replies.
        assertTrue(texts.toString(), texts.contains("vivo X70"));
    }
}
