/*
 * Exercises the seller's return-management screens under Robolectric: a tab's list of returns,
 * hurrying and cancelling a return from its row, the return detail, and the detail of a returned
 * item with its pick-up information. A server started once for the class is given canned JSON
 * replies per path and records the parameters of each request. The tests click through the screens
 * and then check both what is shown and what was sent. Hurry and cancel both post to
 * goods/return/audit and differ only in the status they send, 1 and 2. A reply set later for a
 * path replaces the earlier one, which the tests use to make a call fail partway through.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleReturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.*;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;

/** The seller's return management: a tab's returns, hurrying or cancelling one, and its detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReturnManageJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("ReturnManageJobTest");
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
    public void returnsAreHurriedCancelledAndShown() throws Exception {
        // One return in the list; the row shows its reference price 1500 and its reason.
        server.reply("goods/return/getlist", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"itemid\":\"G42\","
                + "\"modelname\":\"华为 Mate 40\",\"levelcode\":\"A\",\"statusstr\":\"待退货\",\"status\":3,\"price\":\"1500\",\"memo\":\"功能故障\"}]}");
        // The hurry reply carries a message, which the app toasts on success.
        server.reply("goods/return/audit", ok("已催促", "\"\""));
        server.reply("goods/return/get", ok("", "{\"itemid\":\"G42\",\"status\":1,\"memo\":\"功能故障\",\"desc\":\"不开机\","
                + "\"createtime\":\"2024-05-03 10:00:00\"}"));
        // A plain host activity lets the test start the screen through
        // UIHelper.goReturnManagerActy, here with tab 2.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.goReturnManagerActy(host, 2);
        ReturnManageActivity manage = next(ReturnManageActivity.class);
        List<String> texts = texts(manage);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("共计1个物品", "华为 Mate 40", "物品编号：G42",
                "参考单价：¥1500", "功能故障")));
        boolean asked = false;
        // Tab index 2 lists returns with status 2.
        for (java.util.Map<String, String> r : server.requests("goods/return/getlist")) asked |= "2".equals(r.get("status"));
        assertTrue("the third tab asks for status 2", asked);

        // Hurry asks for confirmation first, and its OK sends status 1 for G42.
        Screen.click(first(manage, R.id.tvHurry));
        Dialog dialog = Screen.dialog();
        assertTrue(Screen.texts(dialog.getWindow().getDecorView()).contains("您确定要催促退货吗"));
        Screen.click(dialog.findViewById(R.id.tvOk));
        Screen.settle();
        assertEquals("1", server.last("goods/return/audit").get("status"));
        assertEquals("G42", server.last("goods/return/audit").get("itemid"));
        assertEquals("已催促", ShadowToast.getTextOfLatestToast());

        // The cancel call is set to fail, so its error message becomes the toast.
        server.reply("goods/return/audit", error("物品已寄出，无法取消"));
        Screen.click(first(manage, R.id.tvCancel));
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("您确定要取消退货吗"));
        Screen.click(Screen.dialog().findViewById(R.id.tvOk));
        Screen.settle();
        // Cancel sends status 2.
        assertEquals("2", server.last("goods/return/audit").get("status"));
        assertEquals("物品已寄出，无法取消", ShadowToast.getTextOfLatestToast());

        // The return detail fetches goods/return/get for G42 and shows status 1 as the
        // pending-review label, along with the reason and the description.
        Screen.click(first(manage, R.id.tvReturnDetail));
        ReturnGoodDetailActivity detail = next(ReturnGoodDetailActivity.class);
        assertEquals("G42", server.last("goods/return/get").get("itemid"));
        texts = texts(detail);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("退货详情", "退货原因：功能故障", "处理状态：待审核", "不开机")));
    }

    @Test
    public void aReturnedItemsDetailAndItsPickUpInfo() throws Exception {
        // The list at position 1 holds one item, G44, waiting for pick-up.
        server.reply("goods/return/getlist", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"itemid\":\"G44\","
                + "\"modelname\":\"三星 S21\",\"statusstr\":\"待提货\",\"status\":1,\"price\":\"900\"}]}");
        server.reply("goods/get", ok("", "{\"goods\":{\"itemid\":\"G44\",\"modelname\":\"三星 S21\",\"levelcode\":\"B\",\"status\":3,"
                + "\"statusstr\":\"退货中\",\"publishprice\":\"0\",\"referprice\":\"900\",\"suggestprice\":\"900\",\"userprice\":\"0\","
                + "\"settledprice\":\"0\",\"floatprice\":\"0\"},\"loglist\":[],\"checklist\":[]}"));
        server.reply("goods/return/get", ok("", "{\"itemid\":\"G44\",\"status\":1,\"mailno\":\"ZT3321\",\"ztname\":\"王五\","
                + "\"ztphone\":\"0755-1000\",\"ztaddress\":\"深圳市南山区仓库\"}"));
        ReturnManageActivity manage = open(ReturnManageActivity.class, intent(ReturnManageActivity.class).putExtra("position", 1));
        // Tapping the row opens the goods detail, which fetches goods/get for G44.
        Screen.click(first(manage, R.id.contentLayout));
        ReturnGoodsOrderDetailActivity detail = next(ReturnGoodsOrderDetailActivity.class);
        assertEquals("G44", server.last("goods/get").get("itemid"));
        List<String> texts = texts(detail);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("退货中", "三星 S21", "物品编号：G44")));

        // Pick-up info fetches goods/return/get and shows a dialog with the mail number, the
        // status, the contact name and phone joined by four spaces, and the address.
        Screen.click(first(detail, R.id.tvPickUpInfo));
        Screen.settle();
        assertEquals("G44", server.last("goods/return/get").get("itemid"));
        texts = Screen.texts(Screen.dialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("ZT3321", "待提货", "王五    0755-1000", "深圳市南山区仓库")));

        // The next fetch fails. The old dialog is dismissed first, and the error then shows as a
        // toast.
        server.reply("goods/return/get", error("退货单不存在"));
        Screen.dialog().dismiss();
        Screen.click(first(detail, R.id.tvPickUpInfo));
        Screen.settle();
        assertEquals("退货单不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReturnedItemsPricesShowDashesWhereNoneIsKnown() throws Exception {
        // Every price field is zero, so both tvPrice1 and tvPrice2 show "¥- -".
        server.reply("goods/get", ok("", "{\"goods\":{\"itemid\":\"G45\",\"modelname\":\"vivo X60\",\"status\":5,"
                + "\"statusstr\":\"已退货\",\"publishprice\":\"0\",\"referprice\":\"0\",\"suggestprice\":\"0\",\"userprice\":\"0\","
                + "\"settledprice\":\"0\",\"floatprice\":\"0\"},\"loglist\":[],\"checklist\":[]}"));
        ReturnGoodsOrderDetailActivity detail = open(ReturnGoodsOrderDetailActivity.class,
                intent(ReturnGoodsOrderDetailActivity.class).putExtra("order_id", "G45"));
        assertEquals("¥- -", ((TextView) detail.findViewById(R.id.tvPrice1)).getText().toString());
        assertEquals("¥- -", ((TextView) detail.findViewById(R.id.tvPrice2)).getText().toString());

        // settledprice 1000 is shown with two decimals as "¥1000.00", while the service price
        // still shows dashes.
        server.reply("goods/get", ok("", "{\"goods\":{\"itemid\":\"G46\",\"modelname\":\"vivo X60\",\"status\":8,"
                + "\"statusstr\":\"已成交\",\"publishprice\":\"0\",\"referprice\":\"900\",\"suggestprice\":\"900\",\"userprice\":\"0\","
                + "\"settledprice\":\"1000\",\"floatprice\":\"0\"},\"loglist\":[],\"checklist\":[]}"));
        // Opened directly, with "order_id" holding an item id.
        detail = open(ReturnGoodsOrderDetailActivity.class, intent(ReturnGoodsOrderDetailActivity.class).putExtra("order_id", "G46"));
        assertEquals("¥- -", ((TextView) detail.findViewById(R.id.tvServicePrice)).getText().toString());
        assertEquals("¥1000.00", ((TextView) detail.findViewById(R.id.tvFinalPrice)).getText().toString());
    }
}
