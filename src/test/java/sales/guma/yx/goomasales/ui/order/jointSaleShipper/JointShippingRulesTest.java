/*
 * Covers the rules that stop a joint shipment from going out. The detail screen refuses to book
 * while items are unsorted, and the self-mail screen checks the company and the tracking number. A
 * pick-up booking the server refuses is also covered. Each test builds its activity directly with
 * the extras it needs and lets pending work settle. It then taps through and checks the toast,
 * that no dialog opened, and what did or did not reach the StandInServer shared with
 * JointSaleJobTest's helpers.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleShipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointSaleJobTest.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.JointShipperOrderBean;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointSaleJobTest;

/** Joint shipping rules: no booking before sorting, the self-mail number checks, a refused booking. */
@RunWith(RobolectricTestRunner.class)
public class JointShippingRulesTest {
    /**
     * Shared by every test in the class; started before the first test and stopped after the last.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("JointShippingRulesTest");
        // Lets the static view helper from JointSaleJobTest work with this server.
        JointSaleJobTest.use(server);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void logIn() {
        // Runs before each test, so every screen starts with a saved session.
        AppContext.getInstance().saveSessionInfo("s15s");
    }

    @Test
    public void aShipmentWithUnsortedItemsCannotBeBooked() throws Exception {
        // A pack of 2 with sendnumber 1 and an empty order list is the state this test expects
        // confirm to refuse.
        server.reply("pop/sale/ship/detail", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":{\"pack\":{"
                + "\"saleid\":\"S20261216000901\",\"status\":1,\"number\":2,\"sendnumber\":1,\"cancelnumber\":0},\"orderlist\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JointShipperDetailActivity.class)
                .putExtra("order_id", "S20261216000901");
        Activity detail = Robolectric.buildActivity(JointShipperDetailActivity.class, intent).setup().get();
        Screen.settle();
        Screen.click(view(detail, "tvConfirm"));
        assertEquals("请先分拣", ShadowToast.getTextOfLatestToast());
        // The refusal is only a toast; a null dialog shows no booking step was opened.
        assertNull(Screen.dialog());
    }

    @Test
    public void selfMailNeedsACompanyAndAPlainNumberOfTenCharacters() throws Exception {
        server.reply("pop/sale/ship/address", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"delayed\":{\"isdelayed\":0},"
                + "\"address\":{\"name\":\"收货仓\",\"phone\":\"0755-2\",\"address\":\"深圳\"},\"expresslist\":[{\"id\":1,\"name\":\"顺丰\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JointSaleSelfMailActivity.class)
                .putExtra("saleid", "S20261216000902")
                .putExtra("msgArray", RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.joint_shipper_msg_array));
        Activity mail = Robolectric.buildActivity(JointSaleSelfMailActivity.class, intent).setup().get();
        Screen.settle();
        EditText number = (EditText) view(mail, "etExpressNumber");
        // A long enough number but no company chosen yet, so the company check fires first.
        number.setText("SF12345678901");
        Screen.click(view(mail, "tvPost"));
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());

        Screen.click(view(mail, "tvExpressCompany"));
        ListView companies = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_select);
        // Position 0 selects the only company in expresslist.
        companies.performItemClick(null, 0, 0);
        // Nine characters, short of the ten the test name calls for, gives the wrong-number toast.
        number.setText("SF1234567");
        Screen.click(view(mail, "tvPost"));
        assertEquals("请输入正确的物流单号", ShadowToast.getTextOfLatestToast());
        // Long enough, but it contains characters such as ':' and '/', so it hits the separate
        // not-legal check instead of the length check.
        number.setText("http://sf.example/1234");
        Screen.click(view(mail, "tvPost"));
        assertEquals("物流单号不合法，请重新操作！", ShadowToast.getTextOfLatestToast());
        assertNull(Screen.dialog());
        // None of the three rejected attempts reached the send endpoint.
        assertTrue(server.requests("pop/sale/ship/user/send").isEmpty());
    }

    @Test
    public void aRefusedBookingShowsTheServerMessage() throws Exception {
        // Only the reply bodies the pick-up screen requests on start and on booking are registered
        // here.
        server.reply("pop/sale/ship/mailid/get", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"jdareacodelist\":[],\"sendpickupday\":2}}");
        server.reply("user/address/get", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"username\":\"王五\",\"userphone\":\"13800000009\","
                + "\"areaname\":\"浙江省杭州市西湖区\",\"areacode\":\"330106\",\"address\":\"文三路1号\"}}");
        server.reply("pop/sale/ship/send", "{\"errcode\":-1,\"errmsg\":\"该时段已约满\",\"datainfo\":\"\"}");
        AppContext.getInstance().setProperty("first_pickup", "true");
        JointShipperOrderBean bean = new JointShipperOrderBean();
        bean.setSaleid("S20261216000903");
        bean.setNumber(1);
        bean.setPrice("800");
        // The screen reads the shipment from the JointShipperOrderBean extra instead of loading
        // it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JointAppointPickUpActy.class).putExtra("JointShipperOrderBean", bean);
        Activity pick = Robolectric.buildActivity(JointAppointPickUpActy.class, intent).setup().get();
        Screen.settle();
        // isShown also requires every ancestor to be visible, so this checks that the courier
        // choice is really on screen.
        assertTrue(view(pick, "tvSf").isShown());
        Screen.click(view(pick, "tvSf"));
        Screen.click(view(pick, "tvConfirm"));
        // tvOk in the confirmation dialog is what sends the booking request.
        Screen.click(Screen.dialog().findViewById(R.id.tvOk));
        Screen.settle();
        // The courier chosen with tvSf is sent as mailid 1.
        assertEquals("1", server.last("pop/sale/ship/send").get("mailid"));
        assertEquals("该时段已约满", ShadowToast.getTextOfLatestToast());
        // A refused booking must not show any tracking number text.
        assertFalse(Screen.texts(pick.getWindow().getDecorView()).toString().contains("快递单号"));
    }
}
