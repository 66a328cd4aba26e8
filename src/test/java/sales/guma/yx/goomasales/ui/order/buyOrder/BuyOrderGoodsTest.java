/*
 * Opens a bought order's goods list through UIHelper.goGoodListActy, started from a bare host
 * activity, and then one item's detail, checking what each sends and shows. The list comes from
 * sale/order/search and the detail from sale/order/detail. Both replies are registered before the
 * first screen opens, because next returns each screen only after its request has settled.
 */
package sales.guma.yx.goomasales.ui.order.buyOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.*;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;

/** A bought order's goods and one item's detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuyOrderGoodsTest {
    /**
     * Started once for the class and stopped after it; each test logs in first.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("BuyOrderGoodsTest");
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
    public void anOrdersGoodsAndAnItemsDetail() throws Exception {
        // One goods row; its item id is shown as 物品编号：B21.
        server.reply("sale/order/search", ok("", "[{\"orderid\":\"O21\",\"itemid\":\"B21\",\"modelname\":\"荣耀 50\",\"levelcode\":\"C\","
                + "\"skuname\":\"8G,绿色\"}]"));
        server.reply("sale/order/detail", ok("", "{\"order\":{\"orderid\":\"O21\",\"itemid\":\"B21\",\"modelname\":\"荣耀 50\","
                + "\"levelcode\":\"C\",\"skuname\":\"8G 绿色\",\"status\":2,\"statusstr\":\"待发货\",\"price\":1200,\"deliveryprice\":\"10\","
                + "\"techservicefee\":\"5\",\"imei\":\"861234567890123\"},\"pack\":{\"packtype\":1},\"checklist\":[]}"));
        // A bare Activity gives goGoodListActy something to start the goods list from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // O21 becomes the search's orderid, and the request is checked to send itemid as 0.
        UIHelper.goGoodListActy(host, "O21", "2", false);
        GoodListActivity goods = next(GoodListActivity.class);
        assertEquals("O21", server.last("sale/order/search").get("orderid"));
        assertEquals("0", server.last("sale/order/search").get("itemid"));
        assertTrue(texts(goods).toString(), texts(goods).containsAll(java.util.Arrays.asList("荣耀 50", "物品编号：B21")));

        RecyclerView rv = (RecyclerView) first(goods, R.id.rv);
        // Tapping the first row opens the detail for its order.
        Screen.click(rv.getChildAt(0));
        GoodsDetailActivity1 detail = next(GoodsDetailActivity1.class);
        assertEquals("O21", server.last("sale/order/detail").get("orderid"));
        List<String> texts = texts(detail);
        // The two fee lines come from techservicefee 5 and deliveryprice 10 in the detail reply.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("荣耀 50", "物品编号：B21", "待发货",
                "含技术服务费：¥5", "含交易服务费：¥10")));
    }
}
