/*
 * Covers sending an accepted return back, either by the buyer's own courier through
 * BuyDelieveryActivity or by a booked pickup through AppointExpressActivity. setUp logs in and
 * registers two replies for every test: the after-sale detail for R3 with a current audit time,
 * and the after-sale warehouse address with one courier. chooseCourier opens that detail and
 * confirms a way of returning, and pick taps a row in the latest popup list. Each form's refusals
 * are checked in order, then the fields of the one request it sends.
 */
package sales.guma.yx.goomasales.ui.order.buyAfterSale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.*;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;

/** A buyer's accepted return sent back by the buyer's own courier or by a booked pickup. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuyReturnShippingTest {
    /**
     * Shared by all tests; started once before them and stopped after them.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("BuyReturnShippingTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        logIn();
        // Formatted from the clock at every run, so the detail reply's audittime is always the
        // moment the test starts.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // Status 3, return type 1 and order type 1 are the values under which the detail offers
        // the delivery control these tests tap.
        server.reply("pop/buy/return/get", ok("", "{\"order\":{\"orderid\":\"R3\",\"itemid\":\"I3\",\"modelname\":\"小米 11\","
                + "\"status\":3,\"returntype\":1,\"ordertype\":1,\"audittime\":\"" + now + "\"},\"checklist\":[]}"));
        // The warehouse address code P8 must come back as pxpaddresscode in both send requests,
        // and courier id 4 as mailid on the own-courier path.
        server.reply("ship/address/get", ok("", "{\"address\":{\"name\":\"售后仓\",\"phone\":\"0755-6666\","
                + "\"address\":\"深圳市龙华区\",\"code\":\"P8\"},\"expresslist\":[{\"id\":4,\"name\":\"顺丰速运\"}]}"));
    }

    /** The after-sale's detail, its delivery button and the courier choice, confirmed with this choice. */
    private static void chooseCourier(int choice) throws Exception {
        // Opens the detail directly for R3, so the replies from setUp drive it.
        BuyAfterSaleDetailActivity detail = open(BuyAfterSaleDetailActivity.class,
                intent(BuyAfterSaleDetailActivity.class).putExtra("order_id", "R3"));
        Screen.click(first(detail, R.id.deliverLayout));
        Dialog dialog = Screen.dialog();
        Screen.click(dialog.findViewById(R.id.tvConfirm));
        // Confirming before a way is chosen only gives a toast; this is checked on every call.
        assertEquals("请选择您要退货方式", ShadowToast.getTextOfLatestToast());
        // choice is the view id of a way's row, R.id.rlPrivate or R.id.rlOffical, and the second
        // confirm starts the matching screen.
        Screen.click(dialog.findViewById(choice));
        Screen.click(dialog.findViewById(R.id.tvConfirm));
    }

    private static void pick(int position) throws Exception {
        // Both the area and the courier choices appear as a popup holding lv_select, so the latest
        // popup is the one just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.lv_select);
        // Clicks by position with a null view and with the position as the row id, then settles so
        // any request the choice starts is answered.
        list.performItemClick(null, position, position);
        Screen.settle();
    }

    @Test
    public void sentByTheBuyersCourier() throws Exception {
        // One province row; picking it at position 0 makes its name the province sent to
        // ship/address/get.
        server.reply("address/area/getlist", ok("", "[{\"id\":44,\"name\":\"广东省\"}]"));
        server.reply("pop/buy/return/send", ok("", "\"\""));
        chooseCourier(R.id.rlPrivate);
        BuyDelieveryActivity ship = next(BuyDelieveryActivity.class);
        Screen.click(first(ship, R.id.tvPost));
        // The first refusal: no area has been picked yet.
        assertEquals("请先选择发货地区", ShadowToast.getTextOfLatestToast());
        Screen.click(first(ship, R.id.llProvice));
        pick(0);
        Screen.settle();
        // Once the address reply is in, the warehouse name and address from setUp appear on the
        // form.
        assertEquals("广东省", server.last("ship/address/get").get("province"));
        assertTrue(texts(ship).toString(), texts(ship).containsAll(java.util.Arrays.asList("售后仓", "深圳市龙华区")));
        Screen.click(first(ship, R.id.tvPost));
        // The next refusal: the area is set but no courier has been picked.
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        Screen.click(first(ship, R.id.tvExpressCompany));
        pick(0);
        ((EditText) first(ship, R.id.etExpressNumber)).setText("SF1234");
        Screen.click(first(ship, R.id.tvPost));
        // SF1234 is refused as not a proper tracking number.
        assertEquals("请输入正确的物流单号", ShadowToast.getTextOfLatestToast());
        ((EditText) first(ship, R.id.etExpressNumber)).setText("http://a.cn/1");
        Screen.click(first(ship, R.id.tvPost));
        // A URL-shaped number gets a different refusal toast.
        assertEquals("物流单号不合法，请重新操作！", ShadowToast.getTextOfLatestToast());
        // None of the refusals sent a request.
        assertTrue(server.requests("pop/buy/return/send").isEmpty());

        ((EditText) first(ship, R.id.etExpressNumber)).setText("SF1402288931");
        Screen.click(first(ship, R.id.tvPost));
        // A valid number opens a confirmation that names the picked courier, and its OK sends the
        // request.
        Dialog confirm = Screen.dialog();
        assertTrue(Screen.texts(confirm.getWindow().getDecorView()).toString().contains("顺丰速运"));
        Screen.click(confirm.findViewById(R.id.tvOk));
        Screen.settle();
        Map<String, String> sent = server.last("pop/buy/return/send");
        assertEquals("R3", sent.get("orderid"));
        // The picked courier's id 4 from setUp is sent as text.
        assertEquals("4", sent.get("mailid"));
        assertEquals("SF1402288931", sent.get("mailno"));
        assertEquals("P8", sent.get("pxpaddresscode"));
        // After a successful send, leaving by the back control leaves RESULT_OK.
        Screen.click(first(ship, R.id.backRl));
        assertEquals(Activity.RESULT_OK, shadowOf(ship).getResultCode());
    }

    @Test
    public void aBookedPickup() throws Exception {
        // The buyer's address: userphone becomes the sent telphone, and the area and street are
        // shown joined by a space.
        server.reply("user/address/get", ok("", "{\"username\":\"李四\",\"userphone\":\"13800001111\","
                + "\"areaname\":\"广东省 深圳市 福田区\",\"address\":\"车公庙1号\"}"));
        server.reply("pop/buy/return/pickup/mails", ok("", "[{\"mailid\":7,\"mailname\":\"京东快递\"},{\"mailid\":8,\"mailname\":\"德邦\"}]"));
        // shipno comes back on success and is shown as 快递单号：JD0099.
        server.reply("pop/buy/return/pickup/send", ok("", "{\"shipno\":\"JD0099\"}"));
        chooseCourier(R.id.rlOffical);
        AppointExpressActivity book = next(AppointExpressActivity.class);
        // No area is picked on this path, yet the warehouse request carries 广东省, the first part of
        // the buyer's areaname.
        assertEquals("广东省", server.last("ship/address/get").get("province"));
        assertTrue(texts(book).toString(), texts(book).containsAll(java.util.Arrays.asList(
                "李四", "广东省 深圳市 福田区 车公庙1号", "售后仓", "京东快递", "德邦")));
        RecyclerView couriers = (RecyclerView) first(book, R.id.expressRv);
        // The second courier row is tapped, so the sent mailid must be 8, not the first row's 7.
        Screen.click(couriers.getChildAt(1));
        // The time dialog is confirmed with its preset choice, and the shown text is read back to
        // compare with the sent time.
        Screen.click(first(book, R.id.llTime));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        String time = ((android.widget.TextView) first(book, R.id.tvPickTime)).getText().toString();
        Screen.click(first(book, R.id.tvConfirm));
        Screen.click(Screen.dialog().findViewById(R.id.tvOk));
        Screen.settle();
        Map<String, String> sent = server.last("pop/buy/return/pickup/send");
        assertEquals("R3", sent.get("orderid"));
        assertEquals("8", sent.get("mailid"));
        // The sent time is the shown time with :00 seconds added; a shown value ending 10:30 is
        // sent ending 10:30:00.
        assertEquals(time + ":00", sent.get("time"));
        assertEquals("P8", sent.get("pxpaddresscode"));
        assertEquals("13800001111", sent.get("telphone"));
        assertTrue(texts(book).toString(), texts(book).contains("快递单号：JD0099"));
        Screen.click(first(book, R.id.tvSucesBack));
        // Leaving by the success page's back control leaves RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());
    }

    /**
     * A refused booking shows the server's errmsg and keeps the form open, with no success text
     * and no finish.
     */
    @Test
    public void aRefusedPickupKeepsTheForm() throws Exception {
        server.reply("user/address/get", ok("", "{\"username\":\"李四\",\"userphone\":\"13800001111\","
                + "\"areaname\":\"广东省 深圳市\",\"address\":\"车公庙1号\"}"));
        server.reply("pop/buy/return/pickup/send", error("该时段已约满"));
        // Opened directly with only order_id, and confirmed with no courier or time picked.
        AppointExpressActivity book = open(AppointExpressActivity.class,
                intent(AppointExpressActivity.class).putExtra("order_id", "R3"));
        Screen.click(first(book, R.id.tvConfirm));
        Screen.click(Screen.dialog().findViewById(R.id.tvOk));
        Screen.settle();
        assertEquals("该时段已约满", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(book).toString(), texts(book).contains("预约成功"));
        assertFalse(book.isFinishing());
    }
}
