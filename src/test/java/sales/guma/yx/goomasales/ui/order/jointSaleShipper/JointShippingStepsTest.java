/*
 * Walks the successful paths from a joint shipment's detail screen: booking a pick-up and mailing
 * the parcel oneself. Refusing a dismantling request from its own list is also covered. detail
 * registers a shipment reply whose isusersend flag decides which dialog confirm opens, builds the
 * detail screen, and taps confirm. The tests then step through dialogs with inDialog and take the
 * started screen with next. Each test checks the parameters the StandInServer recorded for the
 * final request and the text shown afterwards.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleShipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointSaleJobTest.view;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointSaleJobTest;

/** From a shipment's detail, booking a pick-up or mailing the parcel oneself. */
@RunWith(RobolectricTestRunner.class)
public class JointShippingStepsTest {
    /**
     * Shared by every test in the class; started before the first test and stopped after the last.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("JointShippingStepsTest");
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
        AppContext.getInstance().saveSessionInfo("s15b");
    }

    /**
     * Taps a view inside the dialog Screen.dialog currently returns; a dialog must already be
     * showing, or the findViewById call has no dialog to run on.
     */
    private static void inDialog(int id) {
        Screen.click(Screen.dialog().findViewById(id));
    }

    /**
     * Builds the detail screen for one shipment and taps confirm, so the dialog chosen by
     * isusersend is open on return. Any replies the following steps need must be registered before
     * calling it.
     */
    private static Activity detail(int isusersend) throws Exception {
        server.reply("pop/sale/ship/detail", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":{\"pack\":{"
                + "\"saleid\":\"S20261216000900\",\"status\":1,\"statusstr\":\"待提货\",\"number\":1,\"sendnumber\":1,"
                + "\"cancelnumber\":0,\"price\":\"1500\",\"recname\":\"仓库\",\"recphone\":\"0755-1\",\"recaddress\":\"深圳仓\","
                + "\"isusersend\":" + isusersend + "},\"orderlist\":[{\"itemid\":\"J901\",\"modelname\":\"Honor 50\",\"status\":2}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JointShipperDetailActivity.class)
                .putExtra("order_id", "S20261216000900");
        Activity detail = Robolectric.buildActivity(JointShipperDetailActivity.class, intent).setup().get();
        Screen.settle();
        Screen.click(view(detail, "tvConfirm"));
        return detail;
    }

    @Test
    public void bookingAPickUpSendsTheAddressAndShowsTheMailNumber() throws Exception {
        // All replies for the booking chain are registered before detail runs, so each request
        // finds its body.
        server.reply("pop/sale/ship/mailid/get", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"jdareacodelist\":[\"4403\"],\"sendpickupday\":2}}");
        server.reply("user/address/get", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"username\":\"王五\",\"userphone\":\"13800000009\","
                + "\"areaname\":\"广东省深圳市福田区\",\"areacode\":\"440304\",\"address\":\"华强北1号\"}}");
        server.reply("pop/sale/ship/send", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"shipno\":\"JD0001\"}}");
        // With isusersend 0, confirm opens the dialog whose tvOk leads to the pick-up booking
        // screen.
        detail(0);
        inDialog(R.id.tvOk);
        Activity pick = next(JointAppointPickUpActy.class);
        List<String> texts = Screen.texts(pick.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("王五"));
        // The pack's price 1500 is shown as ¥1500.
        assertTrue(texts.toString(), texts.contains("¥1500"));

        Screen.click(view(pick, "tvConfirm"));
        // Without the agreement box ticked, confirm only shows a toast and nothing is sent.
        assertEquals("为了保障您的利益，请先阅读《联营商家商品寄送须知》", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("pop/sale/ship/send").isEmpty());
        Screen.click(view(pick, "ivCheckBox"));
        Screen.click(view(pick, "tvConfirm"));
        inDialog(R.id.tvOk);
        Screen.settle();
        Map<String, String> sent = server.last("pop/sale/ship/send");
        assertEquals("S20261216000900", sent.get("saleid"));
        assertEquals("华强北1号", sent.get("address"));
        assertEquals("10", sent.get("mailid"));
        // Only the ending is checked because the time depends on when the test runs; it must carry
        // zero seconds.
        assertTrue(sent.get("time"), sent.get("time").endsWith(":00"));
        texts = Screen.texts(pick.getWindow().getDecorView());
        // The shipno from the send reply is shown as the tracking number.
        assertTrue(texts.toString(), texts.contains("快递单号：JD0001"));
    }

    @Test
    public void mailingItOneselfSendsTheCompanyAndNumber() throws Exception {
        server.reply("pop/sale/ship/address", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"delayed\":{\"isdelayed\":0},"
                + "\"address\":{\"name\":\"收货仓\",\"phone\":\"0755-2\",\"address\":\"深圳市南山区1号\"},"
                + "\"expresslist\":[{\"id\":1,\"name\":\"顺丰\"},{\"id\":3,\"name\":\"圆通\"}]}}");
        server.reply("pop/sale/ship/user/send", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":\"\"}");
        // With isusersend 1, the dialogs must be answered in this order: tv_ok, then rlPrivate,
        // then tvConfirm, before the self-mail screen starts.
        detail(1);
        inDialog(R.id.tv_ok);
        inDialog(R.id.rlPrivate);
        inDialog(R.id.tvConfirm);
        Activity mail = next(JointSaleSelfMailActivity.class);
        // The self-mail screen asks for the receiving address with the shipment's saleid.
        assertEquals("S20261216000900", server.last("pop/sale/ship/address").get("saleid"));
        List<String> texts = Screen.texts(mail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("深圳市南山区1号"));

        Screen.click(view(mail, "tvExpressCompany"));
        PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView companies = popup.getContentView().findViewById(R.id.lv_select);
        // Position 1 picks the second express entry, whose id 3 is what mailid must carry.
        companies.performItemClick(null, 1, 1);
        ((EditText) view(mail, "etExpressNumber")).setText("YT12345678901");
        Screen.click(view(mail, "tvPost"));
        // tvOk in the confirmation dialog sends the company and number.
        inDialog(R.id.tvOk);
        Screen.settle();
        Map<String, String> sent = server.last("pop/sale/ship/user/send");
        assertEquals("3", sent.get("mailid"));
        assertEquals("YT12345678901", sent.get("mailno"));
        texts = Screen.texts(mail.getWindow().getDecorView());
        // A successful send shows the success text on the same screen.
        assertTrue(texts.toString(), texts.contains("发货成功"));
    }

    @Test
    public void refusingADismantlingSendsTheRemark() throws Exception {
        // A single row with status 1 is enough to expose the refuse button.
        server.reply("sale/return/dismantle/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"dismantleid\":\"D77\","
                + "\"itemid\":\"J977\",\"modelname\":\"Mate 40\",\"status\":1,\"statusstr\":\"待审核\",\"autoendtime\":\"2020-01-01 00:00:00\"}]}");
        server.reply("sale/return/dismantle/handle", "{\"errcode\":0,\"errmsg\":\"已拒绝拆机\",\"datainfo\":\"\"}");
        Activity list = Robolectric.buildActivity(JointDismantleListActy.class,
                new Intent(RuntimeEnvironment.getApplication(), JointDismantleListActy.class)).setup().get();
        Screen.settle();
        List<String> texts = Screen.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Mate 40"));
        assertTrue(texts.toString(), texts.contains("物品编号：J977"));
        // The list request itself must carry status -1.
        assertTrue(JointSaleJobTest.sent("sale/return/dismantle/list", "status", "-1"));

        // tvRefuse opens the dialog that takes the remark.
        Screen.click(view(list, "tvRefuse"));
        ((EditText) Screen.dialog().findViewById(R.id.etRemark)).setText("机器已封存");
        inDialog(R.id.tvOk);
        Screen.settle();
        Map<String, String> sent = server.last("sale/return/dismantle/handle");
        assertEquals("D77", sent.get("dismantleid"));
        // Refusing sends status 3, and the remark typed into etRemark goes as auditremark.
        assertEquals("3", sent.get("status"));
        assertEquals("机器已封存", sent.get("auditremark"));
        // The toast repeats the handle reply's errmsg.
        assertEquals("已拒绝拆机", ShadowToast.getTextOfLatestToast());
    }
}
