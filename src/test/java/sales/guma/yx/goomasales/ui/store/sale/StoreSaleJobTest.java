package sales.guma.yx.goomasales.ui.store.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.error;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.last;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.next;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.ok;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.texts;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.order.OrderScreens;

/** Job 31: the store's sale orders (list, shipping, cancel, detail). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreSaleJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("StoreSaleJobTest");
        server.reply("shop/express/list", ok("", "[{\"id\":3,\"name\":\"顺丰速运\"},{\"id\":4,\"name\":\"京东物流\"}]"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) server.stop();
    }

    @Before
    public void logIn() {
        OrderScreens.logIn();
    }

    static String order(String id, int status, String statusstr) {
        return "{\"order\":{\"orderid\":\"" + id + "\",\"status\":" + status + ",\"statusstr\":\"" + statusstr + "\",\"type\":1,\"number\":2,"
                + "\"amount\":\"200\",\"payamount\":\"211\",\"serviceamount\":\"11\",\"deliveryamount\":\"0\",\"returnstatus\":0,"
                + "\"createtime\":\"2024-05-01 10:00:00\",\"recipientname\":\"李四\",\"recipientphone\":\"13800000000\",\"recipientaddress\":\"深圳市福田区华强北路1号\"},"
                + "\"product\":{\"productid\":\"P1\",\"modelname\":\"iPhone 12\",\"skuname\":\"国行,128G\",\"lables1\":\"95新\",\"amount\":100,\"number\":2}}";
    }

    private static SaleGoodsListActivity list(String... orders) throws Exception {
        server.reply("shop/order/sale/list", ok("", "[" + String.join(",", orders) + "]"));
        UIHelper.goCombineSaleAllOrderListActy(Robolectric.buildActivity(Activity.class).setup().get(), 0);
        return next(SaleGoodsListActivity.class);
    }

    private static View row(Activity list, int position) {
        RecyclerView rv = (RecyclerView) OrderScreens.first(list, R.id.recyclerView);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirm(String ok) {
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), ok);
    }

    private static void chooseExpress(CombineSaleShipperActivity ship, int position) {
        Screen.click(ship.findViewById(R.id.tvExpressCompany));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView lv = popup.findViewById(R.id.lv_select);
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    @Test
    public void shipAnOrderAwaitingShipment() throws Exception {
        SaleGoodsListActivity list = list(order("S2", 2, "待发货"));
        assertTrue(server.requests("shop/order/sale/list").stream().anyMatch(r -> "-1".equals(r.get("status"))));
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("我卖出的", "共计1笔订单", "iPhone 12", "待发货", "x2")));
        Screen.click(row(list, 0).findViewById(R.id.tv2Shipper));
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).toString().contains("机型：iPhone 12"));
        confirm("确定");
        CombineSaleShipperActivity ship = next(CombineSaleShipperActivity.class);
        assertTrue(texts(ship).toString(), texts(ship).containsAll(Arrays.asList("填写物流信息", "李四", "13800000000", "深圳市福田区华强北路1号")));
        chooseExpress(ship, 0);
        ((EditText) ship.findViewById(R.id.etExpressNumber)).setText("SF1234567890");
        server.reply("shop/order/sale/send", ok("", "\"\""));
        Screen.click(ship.findViewById(R.id.tvPost));
        confirm("确定");
        Screen.settle();
        Map<String, String> sent = last(server, "shop/order/sale/send");
        assertEquals("S2", sent.get("orderid"));
        assertEquals("3", sent.get("mailid"));
        assertEquals("SF1234567890", sent.get("mailno"));
        assertTrue(texts(ship).toString(), texts(ship).containsAll(Arrays.asList("发货成功", "S2")));
    }
}
