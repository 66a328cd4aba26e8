/*
 * Tests the seller's side of store sales: the sale order list with shipping and cancelling, the
 * order detail, and the after-sale list, detail, audit and record screens. The server starts once
 * with the express company list, and each test logs in first. Helpers build order and after-sale
 * JSON, open the list, pick rows, confirm dialogs and choose an express company from its popup.
 * Replies are registered just before the tap that sends the request, and assertions read the last
 * request sent to a path. The final test checks that taps on screens whose load failed start
 * nothing, and that an empty history gives an empty record list.
 */
package sales.guma.yx.goomasales.ui.store.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.error;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.ok;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.texts;
import static sales.guma.yx.goomasales.testing.Screen.next;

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
import sales.guma.yx.goomasales.ui.store.saleaftersale.StoreSaleAfterSaleDetailActy;
import sales.guma.yx.goomasales.ui.store.saleaftersale.StoreSaleAfterSaleListActy;
import sales.guma.yx.goomasales.ui.store.saleaftersale.StoreSaleAfterSaleRecordActivity;

/** The store's sale orders (list, shipping, cancel, detail) and the seller's after-sale (list, detail, records). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreSaleJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("StoreSaleJobTest");
        // Two companies with ids 3 and 4; choosing popup position 0 or 1 sends mailid 3 or 4.
        server.reply("shop/express/list", ok("", "[{\"id\":3,\"name\":\"顺丰速运\"},{\"id\":4,\"name\":\"京东物流\"}]"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // The null check keeps teardown from throwing again when start failed before the field was
        // set.
        if (server != null) server.stop();
    }

    @Before
    public void logIn() {
        OrderScreens.logIn();
    }

    /**
     * Builds one sale order's JSON with the given id and status; the rest is fixed: 2 units at
     * 100, amount 200, payamount 211 (200 plus serviceamount 11), deliveryamount 0 and one
     * product. For example order("S2", 2, ...) shows ¥211 on its detail.
     */
    static String order(String id, int status, String statusstr) {
        return "{\"order\":{\"orderid\":\"" + id + "\",\"status\":" + status + ",\"statusstr\":\"" + statusstr + "\",\"type\":1,\"number\":2,"
                + "\"amount\":\"200\",\"payamount\":\"211\",\"serviceamount\":\"11\",\"deliveryamount\":\"0\",\"returnstatus\":0,"
                + "\"createtime\":\"2024-05-01 10:00:00\",\"recipientname\":\"李四\",\"recipientphone\":\"13800000000\",\"recipientaddress\":\"深圳市福田区华强北路1号\"},"
                + "\"product\":{\"productid\":\"P1\",\"modelname\":\"iPhone 12\",\"skuname\":\"国行,128G\",\"lables\":\"国行\",\"lables1\":\"95新\",\"amount\":100,\"number\":2}}";
    }

    private static SaleGoodsListActivity list(String... orders) throws Exception {
        // The list reply is registered before opening, so the first load already returns these
        // orders.
        server.reply("shop/order/sale/list", ok("", "[" + String.join(",", orders) + "]"));
        UIHelper.goCombineSaleAllOrderListActy(Robolectric.buildActivity(Activity.class).setup().get(), 0);
        return next(SaleGoodsListActivity.class);
    }

    private static View row(Activity list, int position) {
        // Finds the RecyclerView through OrderScreens.first and returns the item view at the
        // position, which must already be laid out or the holder is null.
        RecyclerView rv = (RecyclerView) OrderScreens.first(list, R.id.recyclerView);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirm(String ok) {
        // Clicks the button with the given text inside the current dialog's decor view.
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), ok);
    }

    private static void chooseExpress(CombineSaleShipperActivity ship, int position) {
        Screen.click(ship.findViewById(R.id.tvExpressCompany));
        // The express popup is reached through the shadow's latest popup window, not the
        // activity's views.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView lv = popup.findViewById(R.id.lv_select);
        // getView builds a fresh row for the click, so selection works without the list having
        // been laid out.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    @Test
    public void shipAnOrderAwaitingShipment() throws Exception {
        SaleGoodsListActivity list = list(order("S2", 2, "待发货"));
        // anyMatch passes if any request to the list path, not only the last, carried status -1.
        assertTrue(server.requests("shop/order/sale/list").stream().anyMatch(r -> "-1".equals(r.get("status"))));
        // The count line reports one order, and the row shows quantity 2 as x2.
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("我卖出的", "共计1笔订单", "iPhone 12", "待发货", "x2")));
        Screen.click(row(list, 0).findViewById(R.id.tv2Shipper));
        // The shipping dialog names the model before the ship screen opens.
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).toString().contains("机型：iPhone 12"));
        confirm("确定");
        CombineSaleShipperActivity ship = next(CombineSaleShipperActivity.class);
        assertTrue(texts(ship).toString(), texts(ship).containsAll(Arrays.asList("填写物流信息", "李四", "13800000000", "深圳市福田区华强北路1号")));
        chooseExpress(ship, 0);
        ((EditText) ship.findViewById(R.id.etExpressNumber)).setText("SF1234567890");
        server.reply("shop/order/sale/send", ok("", "\"\""));
        // Posting asks again for confirmation; after the reply, the ship screen shows the success
        // text with the order id.
        Screen.click(ship.findViewById(R.id.tvPost));
        confirm("确定");
        Screen.settle();
        Map<String, String> sent = server.last("shop/order/sale/send");
        assertEquals("S2", sent.get("orderid"));
        assertEquals("3", sent.get("mailid"));
        assertEquals("SF1234567890", sent.get("mailno"));
        assertTrue(texts(ship).toString(), texts(ship).containsAll(Arrays.asList("发货成功", "S2")));

        // The list row is still there after shipping; its content area opens the detail, which
        // requests it by orderid and shows payamount 211.
        server.reply("shop/order/sale/detail", ok("", order("S2", 2, "待发货")));
        Screen.click(row(list, 0).findViewById(R.id.contentLayout));
        CombineSaleDetailActivity detail = next(CombineSaleDetailActivity.class);
        assertEquals("S2", server.last("shop/order/sale/detail").get("orderid"));
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("订单详情", "等待卖家发货", "iPhone 12", "¥211")));
    }

    @Test
    public void shippingChecksCancelFeeAndErrorReplies() throws Exception {
        SaleGoodsListActivity list = list(order("S3", 2, "待发货"));
        // Cancelling first fetches the fee with type 1 and puts the 20 into the confirm dialog;
        // the cancel itself then gets an error whose message becomes the toast.
        server.reply("shop/order/sale/cancel/fee", ok("", "{\"fee\":\"20\"}"));
        server.reply("shop/order/sale/cancel", error("订单已发货，不能取消"));
        Screen.click(row(list, 0).findViewById(R.id.tvCancel));
        Screen.settle();
        assertEquals("1", server.last("shop/order/sale/cancel/fee").get("type"));
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("取消订单后，将扣除20元违约金赔付买家，确认取消订单吗？"));
        confirm("确定");
        Screen.settle();
        assertEquals("S3", server.last("shop/order/sale/cancel").get("orderid"));
        assertEquals("订单已发货，不能取消", ShadowToast.getTextOfLatestToast());

        Screen.click(row(list, 0).findViewById(R.id.tv2Shipper));
        confirm("确定");
        CombineSaleShipperActivity ship = next(CombineSaleShipperActivity.class);
        EditText number = ship.findViewById(R.id.etExpressNumber);
        // Posting checks run in order: no company chosen, then a short number, then a URL-like
        // number, each with its own toast and no dialog.
        Screen.click(ship.findViewById(R.id.tvPost));
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        chooseExpress(ship, 1);
        assertTrue(texts(ship).contains("京东物流"));
        number.setText("JD123");
        Screen.click(ship.findViewById(R.id.tvPost));
        assertEquals("请输入正确的物流单号", ShadowToast.getTextOfLatestToast());
        number.setText("http://x.example/123");
        Screen.click(ship.findViewById(R.id.tvPost));
        assertEquals("物流单号不合法，请重新操作！", ShadowToast.getTextOfLatestToast());
        number.setText("JD1234567890");
        // The confirmed send carries mailid 4 from position 1, but the error reply leaves the
        // screen without the success text.
        server.reply("shop/order/sale/send", error("物流单号已被使用"));
        Screen.click(ship.findViewById(R.id.tvPost));
        confirm("确定");
        Screen.settle();
        assertEquals("4", server.last("shop/order/sale/send").get("mailid"));
        assertEquals("物流单号已被使用", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(ship).toString(), texts(ship).contains("发货成功"));
    }

    /**
     * Builds after-sale R7 on order S4 with the given handelstatus; the current handelid is H2,
     * and handlelist holds two earlier entries, H1 and H0, both at handelstatus 1.
     */
    private static String afterSale(int handelstatus, String statusstr) {
        return "{\"returnorder\":{\"returnid\":\"R7\",\"handelid\":\"H2\",\"returntype\":2,\"returntypestr\":\"退款\",\"handelstatus\":" + handelstatus
                + ",\"handelstatusstr\":\"" + statusstr + "\",\"applyprice\":\"150\",\"remark\":\"少了充电器\",\"createtime\":\"2024-05-02 10:00:00\"},"
                + "\"order\":{\"orderid\":\"S4\",\"type\":1,\"number\":2,\"payamount\":\"211\"},"
                + "\"product\":{\"modelname\":\"iPhone 12\",\"skuname\":\"国行,128G\",\"lables\":\"国行\",\"amount\":\"100\",\"number\":2},"
                + "\"handlelist\":[{\"handelid\":\"H1\",\"handelstatus\":1,\"handelstatusstr\":\"待卖家处理\",\"handelresult\":\"买家申请退款\",\"handelremark\":\"少了充电器\"},"
                + "{\"handelid\":\"H0\",\"handelstatus\":1,\"handelstatusstr\":\"待买家申请\",\"handelresult\":\"买家提交申请\"}]}";
    }

    @Test
    public void sellerAnswersAnAfterSaleApplicationAndSeesItsRecords() throws Exception {
        server.reply("shop/return/sale/list", ok("", "[" + afterSale(1, "待卖家处理") + "]"));
        UIHelper.goStoreSaleAfterSaleListActy(Robolectric.buildActivity(Activity.class).setup().get(), 0);
        StoreSaleAfterSaleListActy list = next(StoreSaleAfterSaleListActy.class);
        // The list request made for this opening carries status -1 and no handles key.
        assertTrue(server.requests("shop/return/sale/list").stream().anyMatch(r -> "-1".equals(r.get("status")) && !r.containsKey("handles")));
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("iPhone 12", "待卖家处理", "待退款：¥150", "退款")));

        server.reply("shop/return/sale/get", ok("", afterSale(1, "待卖家处理")));
        Screen.click(row(list, 0).findViewById(R.id.contentLayout));
        StoreSaleAfterSaleDetailActy detail = next(StoreSaleAfterSaleDetailActy.class);
        assertEquals("R7", server.last("shop/return/sale/get").get("returnid"));
        // At handelstatus 1 the detail offers agree and refuse and shows no history title.
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("售后编号：R7", "待卖家处理", "¥150", "少了充电器", "同意买家申请，退款给买家", "拒绝买家申请")));
        assertFalse(texts(detail).contains("协商历史记录"));
        // Confirming checks run in order: nothing chosen, then refuse without a description; agree
        // goes on to the dialog without one.
        Screen.click(detail.findViewById(R.id.tvSure1));
        assertEquals("请选择同意或拒绝买家申请", ShadowToast.getTextOfLatestToast());
        Screen.click(detail.findViewById(R.id.llRefuse));
        Screen.click(detail.findViewById(R.id.tvSure1));
        assertEquals("请填写情况说明", ShadowToast.getTextOfLatestToast());
        Screen.click(detail.findViewById(R.id.llAgree));
        // Both the audit reply and a reload reply at handelstatus 4 are set before confirming,
        // because after the audit the screen shows the reloaded status and the history title.
        server.reply("shop/return/sale/audit", ok("", "\"\""));
        server.reply("shop/return/sale/get", ok("", afterSale(4, "退款中")));
        Screen.click(detail.findViewById(R.id.tvSure1));
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("确认同意买家的售后申请？"));
        confirm("确定");
        Screen.settle();
        // Agreeing sends returnid R7, the current handelid H2, status 2 and a fixed result text.
        Map<String, String> sent = server.last("shop/return/sale/audit");
        assertEquals("R7", sent.get("returnid"));
        assertEquals("H2", sent.get("handelid"));
        assertEquals("2", sent.get("status"));
        assertEquals("同意买家申请", sent.get("result"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("退款中", "协商历史记录")));

        // tvRight opens the records, which show H0's result text but not H1's.
        Screen.click(detail.findViewById(R.id.tvRight));
        StoreSaleAfterSaleRecordActivity records = next(StoreSaleAfterSaleRecordActivity.class);
        assertTrue(texts(records).toString(), texts(records).containsAll(Arrays.asList("协商历史记录", "买家申请：", "买家提交申请")));
        assertFalse(texts(records).toString(), texts(records).contains("买家申请退款"));
    }

    @Test
    public void tapsBeforeADetailLoadsAndAnEmptyHistoryDoNotCrash() throws Exception {
        // Both detail loads get an error reply, so the taps below hit screens without data and
        // must start nothing.
        server.reply("shop/order/sale/detail", error("网络繁忙"));
        UIHelper.goCombineSaleDetailActivity(Robolectric.buildActivity(Activity.class).setup().get(), "S9");
        CombineSaleDetailActivity order = next(CombineSaleDetailActivity.class);
        Screen.click(order.findViewById(R.id.tvDelivery));

        server.reply("shop/return/sale/get", error("网络繁忙"));
        UIHelper.goStoreSaleAfterSaleDetailActy(Robolectric.buildActivity(Activity.class).setup().get(), "R8");
        StoreSaleAfterSaleDetailActy detail = next(StoreSaleAfterSaleDetailActy.class);
        Screen.click(detail.findViewById(R.id.tvRight));
        assertNull(shadowOf(detail).getNextStartedActivity());

        // The greedy .* runs to the last ] in the string, which closes handlelist because it is
        // the final field, so the whole array becomes empty.
        server.reply("shop/return/sale/get", ok("", afterSale(4, "退款中").replaceAll("\"handlelist\":\\[.*]", "\"handlelist\":[]")));
        UIHelper.goStoreSaleAfterSaleDetailActy(Robolectric.buildActivity(Activity.class).setup().get(), "R8");
        Screen.click(next(StoreSaleAfterSaleDetailActy.class).findViewById(R.id.tvRight));
        StoreSaleAfterSaleRecordActivity records = next(StoreSaleAfterSaleRecordActivity.class);
        // With an empty history the record screen still opens, and its adapter holds no items.
        assertEquals(0, ((RecyclerView) records.findViewById(R.id.rv)).getAdapter().getItemCount());
    }
}
