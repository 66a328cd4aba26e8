/*
 * Opens an after-sale's detail from a canned order that carries two parcels: the return to the
 * platform (SF100200300, mailid 1) and the parcel sent back (JD900800, mailid 2). Its express link
 * then leads to the logistics screen. The route search is checked on each tab by the mailno and
 * mailid it sends. A failing route reply must leave no earlier route on screen and show its
 * message as a toast.
 */
package sales.guma.yx.goomasales.ui.order;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.ui.order.buyAfterSale.BuyAfterSaleDetailActivity;

/** An after-sale's logistics, the return to the platform and the parcel sent back, each on its tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogisticInfoTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("LogisticInfoTest");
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
    public void bothWaysOfAReturnAreTracked() throws Exception {
        server.reply("pop/buy/return/get", ok("", "{\"order\":{\"orderid\":\"R5\",\"itemid\":\"I5\",\"modelname\":\"小米 11\",\"status\":5,"
                + "\"mailno\":\"SF100200300\",\"mailname\":\"顺丰\",\"mailid\":\"1\",\"ispickup\":1},"
                + "\"deliver2buy\":{\"mailno\":\"JD900800\",\"mailname\":\"京东\",\"mailid\":\"2\"},\"checklist\":[]}"));
        // One route step, expected on the tab shown first.
        server.reply("sale/order/route/search", ok("", "[{\"address\":\"深圳转运中心\",\"times\":\"2024-05-04 08:00\",\"remark\":\"已发出\"}]"));
        BuyAfterSaleDetailActivity detail = open(BuyAfterSaleDetailActivity.class,
                intent(BuyAfterSaleDetailActivity.class).putExtra("order_id", "R5"));
        Screen.click(first(detail, R.id.tvExpress));
        // The screen opens on the parcel sent back, so the first search asks for JD900800 with
        // mailid 2.
        LogisticInfoActivity logistics = next(LogisticInfoActivity.class);
        List<String> texts = texts(logistics);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("物流信息", "京东：", "JD900800", "深圳转运中心", "已发出")));
        assertEquals("JD900800", server.last("sale/order/route/search").get("mailno"));
        assertEquals("2", server.last("sale/order/route/search").get("mailid"));

        // The next route search fails, so the other tab must show its own parcel but no route.
        server.reply("sale/order/route/search", error("暂无物流信息"));
        TabLayout tabs = (TabLayout) first(logistics, R.id.tabLayout);
        // Tab 0 is the return to the platform; selecting it searches SF100200300 with mailid 1.
        tabs.getTabAt(0).select();
        Screen.settle();
        assertEquals("SF100200300", server.last("sale/order/route/search").get("mailno"));
        assertEquals("1", server.last("sale/order/route/search").get("mailid"));
        texts = texts(logistics);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("顺丰：", "SF100200300")));
        assertTrue(texts.toString(), !texts.contains("深圳转运中心"));
        assertEquals("暂无物流信息", ShadowToast.getTextOfLatestToast());
    }
}
