/*
 * Tests the fixed-price flow: list, detail, adding to the shop car, removing one item and paying
 * with the balance, plus the car's rules and error replies. startServer registers the detail,
 * cart, unpaid-order and server-time replies once for the class; tests override detail and
 * register the check and order-create replies they need. The car's goods ids live in
 * AppContext.goodsidList. The list and detail add to it, the car reads and shrinks it, and the
 * first test relies on that state carrying across its screens.
 */
package sales.guma.yx.goomasales.ui.fixedprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.testing.Screen.start;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.shopcar.ShopCarActivity;

/** Fixed-price list, detail, the shopping car (remove one, pay with the balance). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FixedPriceJobTest {
    /**
     * Reply template with one raw datainfo slot and pagecount 0.
     */
    private static final String OK = "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":%s,\"pagecount\":0}";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("FixedPriceJobTest");
        server.reply("bidding/onebiteprice/item/detail", String.format(OK, "{\"goodsid\":\"G10021\",\"packid\":\"P240430\","
                + "\"itemid\":\"I5501\",\"modelname\":\"iPhone 13 128G\",\"skuname\":\"国行,128G\",\"levelcode\":\"A2\","
                + "\"price\":\"2650\",\"firstprice\":\"2650\",\"status\":1,\"reportlist\":[]}"));
        // One pack holding two goods with a delivery fee and a tech service fee each. The car
        // shows three rows for it, one more than the goods; row 0 is not a goods row, so the tests
        // select rows from 1.
        server.reply("bidding/cart/list", String.format(OK, "[{\"packid\":\"P240430\",\"packname\":\"一口价专场\",\"list\":["
                + "{\"goodsid\":\"G10021\",\"itemid\":\"I5501\",\"modelname\":\"iPhone 13 128G\",\"levelcode\":\"A2\",\"price\":\"2650\",\"status\":1,\"deliveryfee\":\"10\",\"techservicefee\":\"5\"},"
                + "{\"goodsid\":\"G10022\",\"itemid\":\"I5502\",\"modelname\":\"华为 Mate 40 Pro 256G\",\"levelcode\":\"B1\",\"price\":\"1880\",\"status\":1,\"deliveryfee\":\"10\",\"techservicefee\":\"5\"}]}]"));
        // ispay 0 reports no unpaid order.
        server.reply("user/nopay/get", String.format(OK, "{\"ispay\":0,\"amount\":\"0\"}"));
        server.reply("public/times/get", String.format(OK, "{\"time\":\"2024-05-01 10:00:00\"}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) server.stop();
    }

    @Before
    public void logIn() {
        AppContext app = AppContext.getInstance();
        app.saveSessionInfo("5f2c8e1a9b7d4c30");
        app.saveUserInfo(new Gson().fromJson("{\"phone\":\"13812345678\",\"status\":10,\"iscontract\":1,\"iscpcncontract\":1}", UserInfo.class));
        app.setProperty("first_wy_hint_dialog", "1");
    }

    @Test
    public void listDetailAddToCarRemoveOneAndPay() throws Exception {
        // The check reply says the balance is enough and lists G10022 as buyable.
        server.reply("bidding/onebiteprice/item/check", String.format(OK, "{\"enough\":1,\"list\":[{\"goodsid\":\"G10022\",\"status\":1,\"isself\":0}]}"));
        server.reply("bidding/onebiteprice/order/create", String.format(OK, "{\"payprice\":\"1880\",\"paysuccessnumber\":1}"));
        // The list asks item/list with status 1 and shows two rows.
        Activity list = start(FixedPriceActivity.class, host -> UIHelper.goFixedPriceListActy(host, null, null));
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(Screen.texts(rv).contains("iPhone 13 128G"));
        assertEquals("1", server.last("bidding/onebiteprice/item/list").get("status"));

        // Row 0 opens the detail for G10021.
        Screen.click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_layout));
        Activity detail = next(FixedPriceDetailActivty.class);
        assertEquals("G10021", server.last("bidding/onebiteprice/item/detail").get("goodsid"));
        List<String> texts = Screen.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("iPhone 13 128G") && texts.contains("立即购买"));
        // The detail adds G10021 and the list row 1 adds the second goods. The list's counter then
        // reads 2, because both add to the same AppContext list.
        Screen.click(detail.findViewById(R.id.tvAddShopCar));
        Screen.click(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivRight));
        assertEquals("2", ((android.widget.TextView) list.findViewById(R.id.tvRightCount)).getText().toString());

        // The car asks the cart path with the ids joined by commas in the order they were added.
        Screen.click(detail.findViewById(R.id.shopCarLayout));
        Activity car = next(ShopCarActivity.class);
        assertEquals("G10021,G10022", server.last("bidding/cart/list").get("goodsids"));
        RecyclerView items = car.findViewById(R.id.recyclerView);
        assertEquals(3, items.getAdapter().getItemCount());
        // Selecting row 1 (G10021) and confirming the delete drops the car to two rows and the
        // AppContext list to one id.
        Screen.click(items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivCheck));
        Screen.click(car.findViewById(R.id.ivDelete));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals(1, AppContext.getInstance().goodsidList.size());

        // After the removal, row 1 is G10022.
        Screen.click(items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivCheck));
        Screen.click(car.findViewById(R.id.tvBuy));
        Screen.settle();
        // The pay window is a PopupWindow that shows the balance.
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no pay window", pay);
        assertTrue(Screen.texts(pay.getContentView()).contains("我的余额 (¥12580.00)"));
        Screen.click(pay.getContentView().findViewById(R.id.tvPay));
        Screen.settle();
        Map<String, String> order = server.last("bidding/onebiteprice/order/create");
        // The order sends only G10022, and its amount 1880 is the goods price alone, without the
        // 10 and 5 fees.
        assertEquals("G10022", order.get("goodsids"));
        assertEquals("1880", order.get("amount"));
        // A successful order ends in a dialog with the payment-success text.
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("付款成功"));
    }

    @Test
    public void theDetailBalanceWindowTotalsThePriceAndBothFees() throws Exception {
        // The same detail with fees, and techservicefee given as a JSON number instead of a
        // string.
        server.reply("bidding/onebiteprice/item/detail", String.format(OK, "{\"goodsid\":\"G10021\",\"packid\":\"P240430\","
                + "\"itemid\":\"I5501\",\"modelname\":\"iPhone 13 128G\",\"levelcode\":\"A2\",\"price\":\"2650\","
                + "\"firstprice\":\"2650\",\"status\":1,\"deliveryfee\":\"10\",\"techservicefee\":5,\"reportlist\":[]}"));
        server.reply("bidding/onebiteprice/item/check", String.format(OK, "{\"enough\":1,\"list\":[{\"goodsid\":\"G10021\",\"status\":1,\"isself\":0}]}"));
        Activity detail = start(FixedPriceDetailActivty.class, host -> UIHelper.goFixedPriceDetailActy(host, "G10021", "P240430", "I5501", true));
        Screen.click(detail.findViewById(R.id.tvBuy));
        Screen.settle();
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no pay window", pay);
        List<String> texts = Screen.texts(pay.getContentView());
        // The window totals 2650 + 10 + 5 = 2665. It shows this as "¥2665.00" and as "2665.0",
        // with the tech fee shown as "¥5".
        assertTrue(texts.toString(), texts.contains("¥5") && texts.contains("¥2665.00") && texts.contains("2665.0"));
    }

    @Test
    public void shopCarRulesAndErrorReplies() throws Exception {
        // The check fails with errcode -1; its errmsg is expected in a dialog, not a toast.
        server.reply("bidding/onebiteprice/item/check", "{\"errcode\":-1,\"errmsg\":\"物品已下架\",\"datainfo\":\"\",\"pagecount\":0}");
        // The id is stored in AppContext before the car opens, because the car reads its goods
        // from there.
        AppContext.getInstance().addShopCarGoodId("G10021");
        Activity car = start(ShopCarActivity.class, host -> UIHelper.goShoppingCarActy(host, "G10021"));
        // With nothing selected, buying and deleting each only show a toast.
        Screen.click(car.findViewById(R.id.tvBuy));
        assertEquals("请先选择要购买的物品", ShadowToast.getTextOfLatestToast());
        Screen.click(car.findViewById(R.id.ivDelete));
        assertEquals("请选择您要删除的物品", ShadowToast.getTextOfLatestToast());
        RecyclerView items = car.findViewById(R.id.recyclerView);
        Screen.click(items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivCheck));
        Screen.click(car.findViewById(R.id.tvBuy));
        Screen.settle();
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("物品已下架"));

        // With isContract 0, tapping buy again must not send another check, so the recorded count
        // stays at the one from the earlier tap.
        AppContext.getInstance().setProperty("isContract", "0");
        Screen.click(car.findViewById(R.id.tvBuy));
        assertEquals(1, server.requests("bidding/onebiteprice/item/check").size());
    }
}
