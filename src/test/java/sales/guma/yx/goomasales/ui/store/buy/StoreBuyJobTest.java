/*
 * Drives the buyer's side of store orders: the bought-orders list with cancel and receipt, the
 * order detail, and the after-sale flow from service type through application, success and detail
 * to the negotiation history, plus the rating view. Orders come from order(...) as JSON. They are
 * either served as list and detail replies or parsed by Gson into CombineBuyOrder to launch a
 * screen directly. confirm answers dialogs, row reaches list rows, and addPhoto attaches a camera
 * photo, which the application needs before it submits. The reason list reply is set once for the
 * class.
 */
package sales.guma.yx.goomasales.ui.store.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.error;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.ok;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.texts;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.order.OrderScreens;
import sales.guma.yx.goomasales.ui.store.buyaftersale.BuyNegotionProcesActy;
import sales.guma.yx.goomasales.ui.store.buyaftersale.StoreBuyAfterSaleChoseTypeActy;
import sales.guma.yx.goomasales.ui.store.buyaftersale.StoreBuyAfterSaleDetailActy;
import sales.guma.yx.goomasales.ui.store.buyaftersale.StoreBuyApplyRefundReturnActy;
import sales.guma.yx.goomasales.ui.store.buyaftersale.StoreComitReturnSucesActy;

/** Bought orders (list, cancel, receipt, detail) and the buyer's after-sale (type, application, success, detail, negotiation). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreBuyJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("StoreBuyJobTest");
        // Two reasons in this order; picking position 1 in the reason popup later sends the second
        // one.
        server.reply("shop/return/buy/reasonlist", ok("", "{\"reasonlist\":[\"屏幕划痕\",\"少发配件\"]}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) server.stop();
    }

    @Before
    public void logIn() {
        OrderScreens.logIn();
    }

    /**
     * Builds an order of 2 units at 100: amount 200, service 11 = 2 × 5.5, no delivery, paid 211 =
     * 200 + 11. One test rewrites the returnstatus field by text replacement, so that exact text
     * must stay in the JSON.
     */
    static String order(String id, int status, String statusstr) {
        return "{\"order\":{\"orderid\":\"" + id + "\",\"status\":" + status + ",\"statusstr\":\"" + statusstr + "\",\"type\":1,\"number\":2,"
                + "\"amount\":\"200\",\"payamount\":\"211\",\"serviceamount\":\"11\",\"serviceprice\":\"5.5\",\"deliveryamount\":\"0\",\"isaddreturn\":1,\"returnstatus\":0,"
                + "\"createtime\":\"2024-05-01 10:00:00\",\"recipientname\":\"张三\"},"
                + "\"product\":{\"productid\":\"P1\",\"modelname\":\"iPhone 12\",\"skuname\":\"国行,128G\",\"lables\":\"95新\",\"lables1\":\"A级\",\"amount\":100,\"number\":2},"
                + "\"shop\":{\"shopid\":\"S1\",\"shopname\":\"华强北好店\",\"openid\":\"O1\"}}";
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
     * position must be a row that is on screen.
     */
    private static View row(Activity list, int position) {
        RecyclerView rv = (RecyclerView) OrderScreens.first(list, R.id.recyclerView);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps the button with the given label in the dialog currently shown, as every cancel, receipt
     * and submit confirmation here needs.
     */
    private static void confirm(String ok) {
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), ok);
    }

    @Test
    public void listCancelReceiptAndDetail() throws Exception {
        // The reply lists B1 then B3, so row 0 is cancelled and row 1 gets the receipt. The list
        // was opened with 1, and a list request carries status 1.
        server.reply("shop/order/buy/list", ok("", "[" + order("B1", 1, "待付款") + "," + order("B3", 3, "待收货") + "]"));
        UIHelper.goCombineBuyAllOrderListActy(Robolectric.buildActivity(Activity.class).setup().get(), 1);
        CombineBuyAllOrderActy list = next(CombineBuyAllOrderActy.class);
        assertTrue(server.requests("shop/order/buy/list").stream().anyMatch(r -> "1".equals(r.get("status"))));
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("我买到的", "共计1个物品", "iPhone 12", "待付款", "x2", "华强北好店")));

        // Cancel asks for confirmation first. After settling, the request names B1 and the toast
        // shows the reply's message.
        server.reply("shop/order/buy/cancel", ok("订单已取消", "\"\""));
        Screen.click(row(list, 0).findViewById(R.id.tvCancel));
        confirm("确定");
        Screen.settle();
        assertEquals("B1", server.last("shop/order/buy/cancel").get("orderid"));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());

        // Receipt on the second row follows the same confirm-then-request order and sends B3.
        server.reply("shop/order/buy/receipt", ok("已确认收货", "\"\""));
        Screen.click(row(list, 1).findViewById(R.id.tvConfirm));
        confirm("确定");
        Screen.settle();
        assertEquals("B3", server.last("shop/order/buy/receipt").get("orderid"));
        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());

        // Tapping the row's content opens the detail, which fetches the order by orderid.
        server.reply("shop/order/buy/detail", ok("", order("B3", 3, "待收货")));
        Screen.click(row(list, 1).findViewById(R.id.contentLayout));
        CombineBuyDetailActivity detail = next(CombineBuyDetailActivity.class);
        assertEquals("B3", server.last("shop/order/buy/detail").get("orderid"));
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("订单详情", "待收货", "iPhone 12", "张三", "B3")));
    }

    @Test
    public void applyForRefundThenSeeTheDetailAndNegotiation() throws Exception {
        // The service-type screen opens with a dialog, which must be dismissed before the screen's
        // texts and layouts are used.
        server.reply("shop/order/buy/detail", ok("", order("B4", 4, "待验货")));
        UIHelper.goCombineBuyDetailActivity(Robolectric.buildActivity(Activity.class).setup().get(), "B4");
        CombineBuyDetailActivity detail = next(CombineBuyDetailActivity.class);
        Screen.click(detail.findViewById(R.id.tvCheckAfterSale));
        StoreBuyAfterSaleChoseTypeActy type = next(StoreBuyAfterSaleChoseTypeActy.class);
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "已沟通");
        assertTrue(texts(type).toString(), texts(type).containsAll(Arrays.asList("选择服务类型", "iPhone 12", "实付款：¥211")));
        Screen.click(type.findViewById(R.id.refundLayout));

        // Choosing refund sends returntype 2 with the reason list request and prefills the refund
        // money with the order amount 200.
        StoreBuyApplyRefundReturnActy apply = next(StoreBuyApplyRefundReturnActy.class);
        assertEquals("2", server.last("shop/return/buy/reasonlist").get("returntype"));
        assertEquals("200", ((EditText) apply.findViewById(R.id.etReturnMoney)).getText().toString());
        Screen.click(apply.findViewById(R.id.refundReasonLayout));
        View reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView rv = reasons.findViewById(R.id.recyclerView);
        // Position 1 selects the second reason. A remark and a lower amount of 150 are entered,
        // but submit is refused until a photo is added.
        Screen.click(rv.findViewHolderForAdapterPosition(1).itemView);
        ((EditText) apply.findViewById(R.id.etRemark)).setText("少了充电器");
        ((EditText) apply.findViewById(R.id.etReturnMoney)).setText("150");
        Screen.click(apply.findViewById(R.id.tvSubmit));
        assertEquals("请至少上传一张图片", ShadowToast.getTextOfLatestToast());
        addPhoto(apply);

        // Submitting asks for confirmation, then sends the chosen values. The length check on
        // base64imgs shows the photo was encoded into the request.
        server.reply("shop/return/buy/add", ok("申请成功", "{\"returnid\":\"R9\"}"));
        Screen.click(apply.findViewById(R.id.tvSubmit));
        confirm("确认");
        Screen.settle();
        Map<String, String> sent = server.last("shop/return/buy/add");
        assertEquals("B4", sent.get("orderid"));
        assertEquals("2", sent.get("returntype"));
        assertEquals("少发配件", sent.get("reason"));
        assertEquals("150", sent.get("applyprice"));
        assertEquals("少了充电器", sent.get("remark"));
        assertTrue(sent.get("base64imgs").length() > 100);
        // Success finishes the application and opens the success screen. Its detail button fetches
        // the after-sale by the returnid R9 from the add reply.
        assertTrue(apply.isFinishing());

        Screen.click(next(StoreComitReturnSucesActy.class).findViewById(R.id.tvDetail));
        next(StoreBuyAfterSaleDetailActy.class);
        assertEquals("R9", server.last("shop/return/buy/get").get("returnid"));
    }

    @Test
    public void afterSaleDetailAndNegotiationFromAnOrderUnderReturn() throws Exception {
        // The B2 order gets returnid R9 and returnstatus 1 by replacing its returnstatus field,
        // which gives the row an after-sale status to tap.
        server.reply("shop/order/buy/list", ok("", "[" + order("B2", 2, "待发货").replace("\"returnstatus\":0", "\"returnid\":\"R9\",\"returnstatus\":1,\"returnstatusstr\":\"退款中\"") + "]"));
        UIHelper.goCombineBuyAllOrderListActy(Robolectric.buildActivity(Activity.class).setup().get(), 2);
        CombineBuyAllOrderActy list = next(CombineBuyAllOrderActy.class);
        // The after-sale reply has two handling steps. The current one, H2, supplies the status
        // shown on the detail, and the first appears in the history followed by a colon.
        server.reply("shop/return/buy/get", ok("", "{\"returnorder\":{\"returnid\":\"R9\",\"handelid\":\"H2\",\"returntype\":1,\"handelstatus\":1,\"handelstatusstr\":\"等待卖家处理\","
                + "\"applyprice\":\"150\"},\"order\":{\"type\":1},\"product\":{\"modelname\":\"iPhone 12\",\"skuname\":\"国行,128G\",\"lables\":\"95新\"},"
                + "\"handlelist\":[{\"handelid\":\"H1\",\"handelstatus\":1,\"handelstatusstr\":\"买家申请退款\",\"createtime\":\"2024-05-02 10:00:00\"},{\"handelid\":\"H2\",\"handelstatus\":1,\"handelstatusstr\":\"等待卖家处理\"}]}"));
        Screen.click(row(list, 0).findViewById(R.id.tvAfterSaleStatus));
        StoreBuyAfterSaleDetailActy asDetail = next(StoreBuyAfterSaleDetailActy.class);
        assertEquals("R9", server.last("shop/return/buy/get").get("returnid"));
        assertTrue(texts(asDetail).toString(), texts(asDetail).containsAll(Arrays.asList("售后编号：R9", "等待卖家处理", "¥150", "协商历史记录")));
        // The right-hand title button leads to the negotiation history.
        Screen.click(asDetail.findViewById(R.id.tvRight));
        BuyNegotionProcesActy history = next(BuyNegotionProcesActy.class);
        assertTrue(texts(history).toString(), texts(history).contains("买家申请退款："));
    }

    @Test
    public void applicationChecksAndErrorReply() throws Exception {
        // Launches the application directly with type 3 and a Gson-parsed order, so no detail
        // fetch is involved. The count starts at the order's 2 units.
        UIHelper.goStoreBuyApplyRefundReturnActy(Robolectric.buildActivity(Activity.class).setup().get(), 3,
                new com.google.gson.Gson().fromJson(order("B5", 4, "待验货"), sales.guma.yx.goomasales.bean.CombineBuyOrder.class));
        StoreBuyApplyRefundReturnActy apply = next(StoreBuyApplyRefundReturnActy.class);
        EditText num = apply.findViewById(R.id.etNum);
        assertEquals("2", num.getText().toString());
        // The count is capped at the 2 units ordered, so adding is refused.
        Screen.click(apply.findViewById(R.id.ivAdd));
        assertEquals("退货数量不能再增加了哦", ShadowToast.getTextOfLatestToast());
        // The submit checks run in a fixed order, each stopping at its own toast: reason, a count
        // above 0, refund amount, then remark and photo.
        Screen.click(apply.findViewById(R.id.tvSubmit));
        assertEquals("请选择售后原因", ShadowToast.getTextOfLatestToast());
        Screen.click(apply.findViewById(R.id.refundReasonLayout));
        View reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screen.click(((RecyclerView) reasons.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView);
        num.setText("0");
        Screen.click(apply.findViewById(R.id.tvSubmit));
        assertEquals("请选择退货数量", ShadowToast.getTextOfLatestToast());
        num.setText("1");
        ((EditText) apply.findViewById(R.id.etReturnMoney)).setText("999");
        Screen.click(apply.findViewById(R.id.tvSubmit));
        assertEquals("请填写正确的退款金额", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.etReturnMoney)).setText("100");
        Screen.click(apply.findViewById(R.id.tvSubmit));
        assertEquals("请补充描述和凭证", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.etRemark)).setText("屏幕有划痕");
        addPhoto(apply);

        // An error reply after confirmation shows the server message and keeps the screen open.
        // The request still carries returntype 3 and the count 1.
        server.reply("shop/return/buy/add", error("该订单已申请售后"));
        Screen.click(apply.findViewById(R.id.tvSubmit));
        confirm("确认");
        Screen.settle();
        assertEquals("该订单已申请售后", ShadowToast.getTextOfLatestToast());
        assertEquals("3", server.last("shop/return/buy/add").get("returntype"));
        assertEquals("1", server.last("shop/return/buy/add").get("number"));
        assertTrue(!apply.isFinishing());
    }

    @Test
    public void aFailedCheckKeepsTheReturnCountsUpperBound() throws Exception {
        // After the amount check fails with a count of 1, ivAdd must still reach 2. A failed check
        // therefore leaves the upper bound at the ordered count.
        UIHelper.goStoreBuyApplyRefundReturnActy(Robolectric.buildActivity(Activity.class).setup().get(), 3,
                new com.google.gson.Gson().fromJson(order("B6", 4, "待验货"), sales.guma.yx.goomasales.bean.CombineBuyOrder.class));
        StoreBuyApplyRefundReturnActy apply = next(StoreBuyApplyRefundReturnActy.class);
        Screen.click(apply.findViewById(R.id.refundReasonLayout));
        View reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screen.click(((RecyclerView) reasons.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView);
        EditText num = apply.findViewById(R.id.etNum);
        num.setText("1");
        ((EditText) apply.findViewById(R.id.etReturnMoney)).setText("999");
        Screen.click(apply.findViewById(R.id.tvSubmit));
        assertEquals("请填写正确的退款金额", ShadowToast.getTextOfLatestToast());
        Screen.click(apply.findViewById(R.id.ivAdd));
        assertEquals("2", num.getText().toString());
    }

    @Test
    public void anExistingRatingShowsTheProduct() throws Exception {
        // Given an order and successFlag true, the rating screen fetches the existing rating by
        // orderid and shows it with the order's product.
        server.reply("sale/order/rate/get", ok("", "{\"goods\":{\"levelcode\":\"A级\"},\"rate\":{\"rate\":5,\"rate1\":4,\"rate2\":4,\"rate3\":5,\"rate4\":3,\"remark\":\"很好\"}}"));
        Intent intent = OrderScreens.intent(CombineBuyScoreActivity.class)
                .putExtra("order", new com.google.gson.Gson().fromJson(order("B7", 6, "交易完成"), sales.guma.yx.goomasales.bean.CombineBuyOrder.class))
                .putExtra("successFlag", true);
        CombineBuyScoreActivity score = OrderScreens.open(CombineBuyScoreActivity.class, intent);
        assertEquals("B7", server.last("sale/order/rate/get").get("orderid"));
        assertTrue(texts(score).toString(), texts(score).containsAll(Arrays.asList("评价内容", "iPhone 12", "国行  128G", "交易完成", "¥100", "x2", "95新", "很好")));
    }

    /** Takes a photo for the application's first image slot: the camera writes a JPEG where the screen asked. */
    private static void addPhoto(Activity apply) throws Exception {
        // Camera support and mounted external storage are both set before the tap, so the screen
        // starts the camera.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RecyclerView grid = apply.findViewById(R.id.rvImg);
        // The add cell is the grid's last item. Tapping it opens a chooser dialog whose camera
        // entry starts an activity for a result.
        Screen.click(grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.ivAdd));
        Screen.click(Screen.dialog().getWindow().getDecorView().findViewById(R.id.photo_camera));
        Intent camera = shadowOf(apply).getNextStartedActivityForResult().intent;
        // The loop keeps an empty .jpg modified no earlier than the current pick, falling back to
        // the first file. The test writes a 40 × 30 JPEG into that file, as the camera would.
        File[] files = apply.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles((d, n) -> n.endsWith(".jpg"));
        File photo = files[0];
        for (File f : files) if (f.lastModified() >= photo.lastModified() && f.length() == 0) photo = f;
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returning RESULT_OK adds the photo, so the grid holds the photo and the add cell, 2
        // items. The latest toast serves as the failure message.
        shadowOf(apply).receiveResult(camera, Activity.RESULT_OK, null);
        Screen.settle();
        assertEquals(ShadowToast.getTextOfLatestToast(), 2, grid.getAdapter().getItemCount());
    }
}
