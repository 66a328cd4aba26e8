/*
 * Checks the rules a leak-collect bid passes before it is sent, in the order the pack screen
 * applies them: an empty price, a floor, unpaid debts, a margin to settle, then the server's
 * answer. The server offers two models, one with a highest bid and one without, a price step of 5
 * and a submit reply that is always an error. The one test drives a single price window per model
 * through open and type, changing the debt reply between attempts, so its steps must stay in
 * order. The debt endpoint gets no reply until the floor checks are done, so any debt request
 * before then would show.
 */
package sales.guma.yx.goomasales.ui.leakcollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.BidScreens;
import sales.guma.yx.goomasales.ui.new5pack.New5PackHomeActy;

/** Leak-collect rules: a leak-collect bid's floor (the start price, or the highest bid plus its step), unpaid debts, an error reply. */
@RunWith(RobolectricTestRunner.class)
public class LeakCollectRulesTest {
    /**
     * Bid submission path; its reply is always an error here.
     */
    private static final String SUBMIT = "bidding/matchup/submit/quote";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("LeakCollectRulesTest");
        server.reply("public/times/get", BidScreens.ok("{\"time\":\"2024-05-01 14:30:00\"}"));
        server.reply("bidding/pack/get", BidScreens.ok("{\"packid\":\"L7\",\"packname\":\"捡漏专场\",\"status\":1,\"packtype\":4,"
                + "\"starttime\":\"2024-05-01 14:00:00\",\"endtime\":\"2024-05-01 18:00:00\",\"number\":2}"));
        // G1 already has a highest bid of 20; G2 has none.
        server.reply("bidding/matchup/list", BidScreens.ok("[" + model("G1", "20") + "," + model("G2", "0") + "]"));
        server.reply("bidding/search/pack", BidScreens.ok("{}"));
        // A price step of 5: G1's floor is 20 + 5 = 25.
        server.reply("bidding/matchup/rangeprice", BidScreens.ok("{\"rangeprice\":\"5\"}"));
        // An errcode of -1, so a bid that passes every check still ends in the error dialog.
        server.reply(SUBMIT, "{\"errcode\":-1,\"errmsg\":\"出价已截止\",\"datainfo\":\"\"}");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Builds one model in pack L7 with a start price of 5 and the given highest bid.
     */
    private static String model(String goodsid, String maxquoteprice) {
        return "{\"packid\":\"L7\",\"goodsid\":\"" + goodsid + "\",\"modelname\":\"OPPO R17\",\"skuname\":\"国行\",\"levelcode\":\"D\","
                + "\"levellable\":\"\",\"labeltype\":\"\",\"price\":\"5\",\"maxquoteprice\":\"" + maxquoteprice + "\",\"userprice\":\"0\",\"packtype\":4}";
    }

    @Test
    public void floorsDebtsAndErrors() throws Exception {
        // Named for a leak-collect detail screen, this navigator opens New5PackHomeActy for pack
        // L7.
        UIHelper.goLeakColectDetailActy(BidScreens.loggedInHost(), "L7", "", "", "-1");
        New5PackHomeActy pack = next(New5PackHomeActy.class);

        // Row 0 is G1, whose window shows the highest bid of ¥20.
        View window = open(pack, 0);
        assertTrue(Screen.texts(window).toString(), Screen.texts(window).contains("当前最高出价：¥20"));
        // Confirming an empty price gives the enter-a-price toast.
        Screen.clickText(window, "确定");
        assertEquals("请输入竞拍价格", ShadowToast.getTextOfLatestToast());
        // 22 is below the floor of 25, so the toast names 25 as the lowest bid.
        type(window, "22");
        assertEquals("当前最低出价25元起，请重新出价", ShadowToast.getTextOfLatestToast());

        // Row 1 is G2, with no bid, so its floor is the start price of 5.
        window = open(pack, 1);
        // 3 is below the start price of 5.
        type(window, "3");
        assertEquals("您的出价必须大于等于当前机器的起拍价", ShadowToast.getTextOfLatestToast());
        // None of the refused bids asked for debts, so the floor checks run before any request.
        assertTrue("no refused bid reaches the server", server.requests("user/nopay/get").isEmpty());

        server.reply("user/nopay/get", BidScreens.ok("{\"ispay\":1,\"amount\":\"30\",\"returnamount\":0,\"marginamount\":0}"));
        // The 2 is added after the 3 already typed, giving 32, which passes the floor and reaches
        // the debt check.
        type(window, "2");
        List<String> texts = Screen.texts(Screen.dialog().getWindow().getDecorView());
        // An ispay of 1 with 30 owed brings the top-up dialog naming ¥30.
        assertTrue(texts.toString(), texts.contains("去充值") && texts.toString().contains("¥30"));
        Screen.dialog().dismiss();

        // No unpaid penalty but a marginamount of 200 brings the insufficient deposit message.
        server.reply("user/nopay/get", BidScreens.ok("{\"ispay\":0,\"returnamount\":0,\"marginamount\":200}"));
        // Empty keys only tap OK again with the 32 already in the field.
        type(window, "");
        texts = Screen.texts(Screen.dialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.toString().contains("由于您的保证金余额不足"));
        Screen.dialog().dismiss();
        // Neither debt dialog let a bid through.
        assertTrue(server.requests(SUBMIT).isEmpty());

        server.reply("user/nopay/get", BidScreens.ok("{\"ispay\":0,\"returnamount\":0,\"marginamount\":0}"));
        type(window, "");
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        // With all debts at zero the confirm dialog sends 32, and the error reply's message is
        // shown.
        assertEquals("32", server.last(SUBMIT).get("price"));
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("出价已截止"));
    }

    /**
     * Opens the price window for the row at this index and returns its content; the window is
     * taken as the latest popup.
     */
    private static View open(New5PackHomeActy pack, int index) throws Exception {
        ViewGroup list = pack.findViewById(R.id.recyclerView);
        Screen.click(list.getChildAt(index).findViewById(R.id.tvChangePrice));
        Screen.settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    /** Types these keys on the price keyboard after what is there, then taps OK. */
    private static void type(View window, String keys) throws Exception {
        // With empty keys only OK is tapped, keeping what the field already holds.
        for (char c : keys.toCharArray()) Screen.clickText(window.findViewById(R.id.keyboard_view), String.valueOf(c));
        Screen.clickText(window, "确定");
        Screen.settle();
    }
}
