/*
 * Tests choosing a pick-up address while shipping a sale order, under Robolectric. The server and
 * the helpers (logIn, ok, view, clickIn, settle, started, texts) come from PublishJobTest. This
 * class starts its own server into PublishJobTest.server before its tests and stops it after them,
 * so those helpers talk to it. Each test starts the shipping screen from a plain host activity
 * through UIHelper.goShipperProcesActivity, confirms the area dialog and then picks the door
 * pick-up mode. The first test goes through the address list when no default address is known; the
 * second checks that the default address is sent after switching modes back and forth.
 */
package sales.guma.yx.goomasales.ui.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.ui.publish.PublishJobTest.clickIn;
import static sales.guma.yx.goomasales.ui.publish.PublishJobTest.logIn;
import static sales.guma.yx.goomasales.ui.publish.PublishJobTest.ok;
import static sales.guma.yx.goomasales.ui.publish.PublishJobTest.settle;
import static sales.guma.yx.goomasales.ui.publish.PublishJobTest.started;
import static sales.guma.yx.goomasales.ui.publish.PublishJobTest.texts;
import static sales.guma.yx.goomasales.ui.publish.PublishJobTest.view;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import sales.guma.yx.goomasales.bean.SaleOrderDetail;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;

/** Pick-up by courier: no default address yet, the address list, setting a default, adding one, choosing one. */
@RunWith(RobolectricTestRunner.class)
public class PickupAddressTest {
    /**
     * Sets the shared static field, so PublishJobTest's helpers use this class's server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        PublishJobTest.server = StandInServer.start("PickupAddressTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        PublishJobTest.server.stop();
    }

    @Test
    public void aCourierPickUpAsksForAnAddressFromTheList() throws Exception {
        logIn("{\"name\":\"张三\",\"phone\":\"13812345678\",\"status\":10,\"iscontract\":1,\"iscpcncontract\":1,\"type\":1}");
        StandInServer server = PublishJobTest.server;
        // Area data with one province, one city and one county, so confirming the area dialog with
        // its defaults picks county 440305.
        server.reply("user/address/getprovincecitylist", ok("{\"Province\":[{\"ProvinceName\":\"广东省\",\"ProvinceCode\":\"44\"}],"
                + "\"City\":[{\"CityName\":\"深圳市\",\"CityCode\":\"4403\",\"CityParentCode\":\"44\"}],"
                + "\"County\":[{\"CountyName\":\"南山区\",\"CountyCode\":\"440305\",\"CountyParentCode\":\"4403\"}]}"));
        server.reply("ship/address/list", ok("{\"addresslist\":[{\"name\":\"收货部\",\"phone\":\"075512345678\",\"address\":\"科技园1号\",\"code\":\"SZ\"}]}"));
        // Two addresses: A1 is the default and A2 is not.
        server.reply("user/address/list", ok("[{\"addressid\":\"A1\",\"isdefault\":1,\"username\":\"赵六\",\"userphone\":\"13600000000\",\"areaname\":\"广东省深圳市南山区\",\"address\":\"科技园2号\"},"
                + "{\"addressid\":\"A2\",\"isdefault\":0,\"username\":\"孙七\",\"userphone\":\"13500000000\",\"areaname\":\"广东省深圳市南山区\",\"address\":\"科技园3号\"}]"));
        server.reply("user/address/default/set", ok("\"\""));
        // Saving an address answers with A3.
        server.reply("user/address/pickup/addorupdate", ok("{\"addressid\":\"A3\"}"));

        // The order needs only its id and the type string set before the shipping screen starts.
        SaleOrderDetail.OrdersBean order = new SaleOrderDetail.OrdersBean();
        order.setOrderid("6002");
        order.setYpestr("精");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.goShipperProcesActivity(host, order, "SaleOrderDetailActivity");
        Activity ship = next(PublishShipperProcessActy2.class);
        // The area dialog is confirmed before a delivery mode is chosen.
        Screen.click(view(ship, "llProvice"));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        settle();
        // Clicks llContent in the row holding the mode text. This test registers no
        // user/address/default/get reply, and the screen then shows the notice to set a default
        // address.
        clickIn(ship, "顺丰上门", "llContent");
        settle();
        View notice = Screen.dialog().getWindow().getDecorView();
        assertTrue(Screen.texts(notice).contains("您还未设置默认上门取件地址，请前往设置默认地址或选择收货地址"));
        // OK on the notice starts the address list; started returns that intent, which is kept so
        // the result can be delivered later.
        Screen.click(view(notice, "tv_ok"));

        Intent toList = started(MyAddressListActivity.class);
        // The list activity is created from the captured intent, so it matches the intent later
        // given to receiveResult.
        Activity list = Robolectric.buildActivity(MyAddressListActivity.class, toList).setup().get();
        settle();
        // Each row shows its area name and address joined by a space.
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("赵六", "孙七", "广东省深圳市南山区 科技园3号")));
        // ivCheck on the non-default row makes it the default and sends A2.
        clickIn(list, "孙七", "ivCheck");
        settle();
        assertEquals("A2", server.last("user/address/default/set").get("addressid"));

        Screen.click(view(list, "tvAdd"));
        Activity add = next(ModifyPickupAddressActivity.class);
        ((EditText) view(add, "etReceiveName")).setText("周八");
        ((EditText) view(add, "etPhone")).setText("1370000");
        Screen.click(view(add, "tvConfirm"));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) view(add, "etPhone")).setText("13700000000");
        Screen.click(view(add, "tvArea"));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        ((EditText) view(add, "etAddress")).setText("科技园4号楼");
        // A new address is saved with addressid "0", the only county's code 440305, and the
        // entered name and phone; the form then finishes.
        Screen.click(view(add, "tvConfirm"));
        settle();
        Map<String, String> saved = server.last("user/address/pickup/addorupdate");
        assertEquals("0", saved.get("addressid"));
        assertEquals("440305", saved.get("areacode"));
        assertEquals("周八", saved.get("username"));
        assertEquals("13700000000", saved.get("userphone"));
        assertTrue(add.isFinishing());

        // Tapping a row chooses that address and finishes the list.
        clickIn(list, "赵六", "llContent");
        assertTrue(list.isFinishing());
        // Robolectric does not pass results between activities, so the list's result intent is
        // handed to the shipping screen together with the captured request intent.
        shadowOf(ship).receiveResult(toList, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // The chosen address is shown as name and phone joined by a space.
        assertTrue(texts(ship).toString(), texts(ship).contains("赵六 13600000000"));
    }

    @Test
    public void aPickUpAfterTryingAnotherModeSendsTheDefaultAddress() throws Exception {
        logIn("{\"name\":\"张三\",\"phone\":\"13812345678\",\"status\":10,\"iscontract\":1,\"iscpcncontract\":1,\"type\":1}");
        StandInServer server = PublishJobTest.server;
        server.reply("user/address/getprovincecitylist", ok("{\"Province\":[{\"ProvinceName\":\"广东省\",\"ProvinceCode\":\"44\"}],"
                + "\"City\":[{\"CityName\":\"深圳市\",\"CityCode\":\"4403\",\"CityParentCode\":\"44\"}]}"));
        server.reply("ship/address/list", ok("{\"addresslist\":[{\"name\":\"收货部\",\"phone\":\"075512345678\",\"address\":\"科技园1号\",\"code\":\"SZ\"}]}"));
        // Here a default address, A1, exists.
        server.reply("user/address/default/get", ok("{\"addressid\":\"A1\",\"username\":\"赵六\",\"userphone\":\"13600000000\",\"areaname\":\"南山区\",\"address\":\"科技园2号\"}"));
        server.reply("v2/order/ship", ok("\"\""));
        server.reply("buried/add", ok("\"\""));
        try {
            SaleOrderDetail.OrdersBean order = new SaleOrderDetail.OrdersBean();
            order.setOrderid("6004");
            order.setYpestr("精");
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            UIHelper.goShipperProcesActivity(host, order, "SaleOrderDetailActivity");
            Activity ship = next(PublishShipperProcessActy2.class);
            Screen.click(view(ship, "llProvice"));
            Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
            settle();
            clickIn(ship, "顺丰上门", "llContent");
            settle();
            // Switches to the delivery mode, submits and cancels the confirm dialog, then switches
            // back to pick-up.
            clickIn(ship, "送货上门", "llContent");
            Screen.click(view(ship, "tvPost"));
            Screen.click(view(Screen.dialog().getWindow().getDecorView(), "tvCancel"));
            clickIn(ship, "顺丰上门", "llContent");
            settle();
            // Submitting again and confirming sends mailtype 2 with the default address A1.
            Screen.click(view(ship, "tvPost"));
            Screen.click(view(Screen.dialog().getWindow().getDecorView(), "tvOk"));
            settle();
            assertEquals("2", server.last("v2/order/ship").get("mailtype"));
            assertEquals("A1", server.last("v2/order/ship").get("addressid"));
        } finally {
            // Puts back an error reply for default/get, so A1 does not reach tests that run later
            // on the same server; the first test expects no default address.
            server.reply("user/address/default/get", "{\"errcode\":-1,\"errmsg\":\"\",\"datainfo\":\"\"}");
        }
    }
}
