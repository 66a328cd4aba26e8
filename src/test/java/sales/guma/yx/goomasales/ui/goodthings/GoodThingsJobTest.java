/*
 * Runs the good things flow (list, pack detail, paying for a pack from the balance) against one
 * server shared by the class. The server's replies for the time, the pack list and order creation
 * are set once; each test sets its own reply for unpaid debts, since that decides whether buying
 * may go on. Before each test a session and a user are saved in AppContext, so the screens act for
 * a logged-in user. Purchase checks read the latest popup window for the pay window and the shown
 * dialog for the result.
 */
package sales.guma.yx.goomasales.ui.goodthings;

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

import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;

/** The good things list, a pack's detail, buying a pack with the balance; an unpaid penalty stops the purchase. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodThingsJobTest {
    /**
     * Reply template with errcode 0, one page and a datainfo slot for String.format.
     */
    private static final String OK = "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":%s,\"pagecount\":1}";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("GoodThingsJobTest");
        server.reply("public/times/get", String.format(OK, "{\"time\":\"2024-05-01 10:00:00\"}"));
        // A single pack, GT1, with an open price of 900 and a service price of 6.
        server.reply("bidding/pack/getlist", String.format(OK, "[{\"packid\":\"GT1\",\"packname\":\"好物专场一号\",\"number\":3,\"openprice\":\"900\","
                + "\"serviceprice\":\"6\",\"status\":2,\"starttime\":\"2024-05-01 09:00:00\",\"endtime\":\"2024-05-01 12:00:00\"}]"));
        // Order creation answers with a paid price of 906, the open price plus the service price.
        server.reply("bidding/v3/create/order", String.format(OK, "{\"payprice\":\"906\",\"paysuccessnumber\":1}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // The null check keeps a failed start from adding a second error when the class ends.
        if (server != null) server.stop();
    }

    /**
     * Runs before each test, so every screen starts with a session and a contracted user of status
     * 10.
     */
    @Before
    public void logIn() {
        AppContext app = AppContext.getInstance();
        app.saveSessionInfo("5f2c8e1a9b7d4c30");
        app.saveUserInfo(new Gson().fromJson("{\"phone\":\"13812345678\",\"status\":10,\"iscontract\":1,\"iscpcncontract\":1}", UserInfo.class));
    }

    @Test
    public void listDetailAndBuyAPack() throws Exception {
        // An ispay of 0 means no unpaid penalty, so the purchase may go on.
        server.reply("user/nopay/get", String.format(OK, "{\"ispay\":0,\"amount\":\"0\"}"));
        Activity list = start(GoodThingsListActy.class, UIHelper::goGoodThingsListActy);
        // The list request must ask for pack type 11 in status 2.
        Map<String, String> asked = server.last("bidding/pack/getlist");
        assertEquals("11", asked.get("packtype"));
        assertEquals("2", asked.get("packstatus"));
        RecyclerView rv = list.findViewById(R.id.rv);
        List<String> texts = Screen.texts(rv);
        // The open price "900" is shown with a yuan sign as "¥900".
        assertTrue(texts.toString(), texts.contains("好物专场一号") && texts.contains("¥900"));

        // Tapping the row's content opens the detail screen, which asks for the pack by its id
        // under the key packId.
        Screen.click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contentLl));
        next(GoodThingsDetailActy.class);
        assertEquals("GT1", server.last("bidding/v3/pack/detail/list").get("packId"));

        // The list is still held, so the buy button on the same row is tapped after the detail
        // screen has been opened.
        Screen.click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvBuy));
        Screen.settle();
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no pay window", pay);
        // The pay window shows the balance with two decimals; it comes from the balance reply the
        // server gives by default.
        assertTrue(Screen.texts(pay.getContentView()).toString(), Screen.texts(pay.getContentView()).contains("我的余额 (¥12580.00)"));
        Screen.click(pay.getContentView().findViewById(R.id.tvPay));
        Screen.settle();
        // Paying creates the order for the pack the row showed.
        assertEquals("GT1", server.last("bidding/v3/create/order").get("packid"));
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("付款成功"));
    }

    @Test
    public void aBalanceEqualToPriceAndFeePaysFromTheDetail() throws Exception {
        server.reply("user/nopay/get", String.format(OK, "{\"ispay\":0,\"amount\":\"0\"}"));
        // A price of 12574 plus a service price of 6 gives 12580, exactly the balance, the
        // boundary between paying and topping up.
        server.reply("bidding/v3/pack/detail/list", String.format(OK, "{\"pack\":{\"packid\":\"GT1\",\"packname\":\"好物专场一号\","
                + "\"price\":\"12574\",\"serviceprice\":\"6\",\"starttime\":\"2024-05-01 09:00:00\",\"endtime\":\"2024-05-01 12:00:00\"},\"goodslist\":[]}"));
        // The navigator gets the pack id GT1 and "2" as its second value.
        Activity detail = start(GoodThingsDetailActy.class, host -> UIHelper.goGoodThingListDetailActy(host, "GT1", "2"));
        Screen.click(detail.findViewById(R.id.tvBuy));
        Screen.settle();
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no pay window", pay);
        // With the balance equal to price plus fee, the pay window still opens and shows the
        // balance.
        assertTrue(Screen.texts(pay.getContentView()).toString(), Screen.texts(pay.getContentView()).contains("我的余额 (¥12580.00)"));
    }

    @Test
    public void anUnpaidPenaltyStopsThePurchase() throws Exception {
        // An ispay of 1 with an amount of 50 marks an unpaid penalty.
        server.reply("user/nopay/get", String.format(OK, "{\"ispay\":1,\"amount\":\"50\"}"));
        Activity list = start(GoodThingsListActy.class, UIHelper::goGoodThingsListActy);
        RecyclerView rv = list.findViewById(R.id.rv);
        // Balance requests are counted before the tap, so the check below proves that none is
        // made.
        int balances = server.requests("user/balance/get").size();
        Screen.click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvBuy));
        Screen.settle();
        // The dialog offers a top-up, and the balance is never asked for, so the purchase stops at
        // the debt check.
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("去充值"));
        assertEquals(balances, server.requests("user/balance/get").size());
    }
}
