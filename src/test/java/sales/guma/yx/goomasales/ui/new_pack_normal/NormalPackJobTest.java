/*
 * Drives the normal pack screen under Robolectric against a StandInServer that answers each
 * endpoint with canned JSON and records the fields of every request it gets. The server is started
 * once for the class in startServer and stopped in stopServer. Before each test, openPack opens
 * pack P18 from a logged-in host and captures the NewPackNormalHomeActy that starts. The tests
 * then click through the screen and read back the recorded fields to check what was sent.
 * openPriceWindow and type reach the price popup and press its on-screen keyboard.
 */
package sales.guma.yx.goomasales.ui.new_pack_normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.BidScreens;

/** A normal pack's list, and offering a price on a model with the price keyboard. */
@RunWith(RobolectricTestRunner.class)
public class NormalPackJobTest {
    /**
     * Shared by all tests in the class; requests it recorded are read back through last and
     * requests.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("NormalPackJobTest");
        // The served time lies inside the start and end window of the pack defined below.
        server.reply("public/times/get", BidScreens.ok("{\"time\":\"2024-05-01 10:00:00\"}"));
        server.reply("bidding/pack/get", BidScreens.ok("{\"packid\":\"P18\",\"packname\":\"周三普通专场\",\"status\":1,"
                + "\"starttime\":\"2024-05-01 09:00:00\",\"endtime\":\"2024-05-01 18:00:00\",\"number\":2}"));
        // One model row, G77, with price 1000 and userprice 0. The 800 minimum toast and the 1100
        // bid are judged against it, and its empty levellable is what the sku name test relies on.
        server.reply("bidding/matchup/list", BidScreens.ok("[{\"goodsid\":\"G77\",\"modelname\":\"iPhone 12 64G\","
                + "\"skuname\":\"国行\",\"levelcode\":\"A1\",\"levellable\":\"\",\"labeltype\":\"\",\"price\":\"1000\","
                + "\"referenceprice\":\"1200\",\"userprice\":\"0\",\"packtype\":18}]"));
        server.reply("v2/bidding/search/list", BidScreens.ok("[]"));
        server.reply("user/nopay/get", BidScreens.ok("{\"ispay\":0,\"returnamount\":0,\"marginamount\":0}"));
        // Empty tips still lead to the confirmation dialog in offerAPriceOnAModel.
        server.reply("bidding/matchup/quote/tips", BidScreens.ok("{\"tips\":\"\"}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Replaced before each test by openPack.
     */
    private NewPackNormalHomeActy pack;

    @Before
    public void openPack() throws Exception {
        Activity host = BidScreens.loggedInHost();
        // Screen.next then picks up the activity this call started.
        UIHelper.goPackDetailActy(host, "P18", "", "", "1");
        pack = next(NewPackNormalHomeActy.class);
    }

    @Test
    public void offerAPriceOnAModel() throws Exception {
        List<String> texts = BidScreens.texts(pack);
        assertTrue(texts.toString(), texts.contains("iPhone 12 64G"));
        assertEquals("P18", server.last("bidding/matchup/list").get("packid"));

        // Registered before the window opens so that the final confirm gets errcode 0.
        server.reply("bidding/matchup/submit/quote", "{\"errcode\":0,\"errmsg\":\"出价成功\",\"datainfo\":\"\"}");
        View window = openPriceWindow();
        type(window, "1100");
        Screen.clickText(window, "确定");
        // Settling lets the tips request finish before its recorded price is read.
        Screen.settle();
        assertEquals("1100", server.last("bidding/matchup/quote/tips").get("price"));
        Dialog confirm = Screen.dialog();
        assertNotNull("no confirmation", confirm);
        // Counting pack/get requests now separates the reload caused by the bid from the request
        // made when the screen opened.
        int before = server.requests("bidding/pack/get").size();
        Screen.clickText(confirm.getWindow().getDecorView(), "确定");
        Screen.settle();
        Map<String, String> sent = server.last("bidding/matchup/submit/quote");
        assertEquals("G77", sent.get("goodsid"));
        assertEquals("1100", sent.get("price"));
        assertEquals("P18", sent.get("packid"));
        // The count must grow by exactly one, for example from 1 before the confirm to 2 after it.
        assertEquals("the pack is reloaded after the bid", 1, server.requests("bidding/pack/get").size() - before);
    }

    @Test
    public void refusesEmptyAndTooLowPricesAndShowsTheServersError() throws Exception {
        View window = openPriceWindow();
        // Confirming with nothing typed gives the empty-price toast.
        Screen.clickText(window, "确定");
        assertEquals("请输入竞拍价格", ShadowToast.getTextOfLatestToast());
        // 799 is one below the 800 named in the toast for a row whose price is 1000.
        type(window, "799");
        Screen.clickText(window, "确定");
        assertEquals("老板，该物品最低出价为800，请重新出价", ShadowToast.getTextOfLatestToast());
        Screen.settle();
        // Neither refused price led to a user/nopay/get request.
        assertTrue(server.requests("user/nopay/get").isEmpty());

        // With errcode -1 the submit fails, and its errmsg must reach the screen.
        server.reply("bidding/matchup/submit/quote", "{\"errcode\":-1,\"errmsg\":\"专场已结束\",\"datainfo\":\"\"}");
        Screen.clickText(window, "删除");
        type(window, "900");
        Screen.clickText(window, "确定");
        Screen.settle();
        // This is the confirmation dialog. Once the failing submit settles, the latest dialog is
        // the one that must carry the server's errmsg.
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("专场已结束"));
    }

    @Test
    public void aRowWithoutAQualityLabelShowsItsSkuName() {
        View row = ((android.view.ViewGroup) pack.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("国行", ((android.widget.TextView) row.findViewById(R.id.tvSkuName)).getText().toString());
    }

    @Test
    public void aFilterWithOnlyOnePriceIsRefusedAndNotApplied() throws Exception {
        int before = server.requests("bidding/matchup/list").size();
        ((android.widget.EditText) pack.findViewById(R.id.etLowMoney)).setText("500");
        Screen.click(pack.findViewById(R.id.tvMenuConfirm));
        Screen.settle();
        assertEquals("最高价和最低价都有输入", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requests("bidding/matchup/list").size());
    }

    /**
     * Clicks the change-price view of the first row and accepts a rules dialog if one appears.
     * Returns the content of the latest popup window and fails the test when no popup opened.
     */
    private View openPriceWindow() throws Exception {
        View row = pack.findViewById(R.id.recyclerView);
        Screen.click(((android.view.ViewGroup) row).getChildAt(0).findViewById(R.id.tvChangePrice));
        Dialog rules = Screen.dialog();
        // The rules dialog may not appear, so it is accepted only when present.
        if (rules != null) Screen.clickText(rules.getWindow().getDecorView(), "确认");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no price window", popup);
        return popup.getContentView();
    }

    /**
     * Presses one keyboard key per character, found by its text under keyboard_view; "1100"
     * presses 1, 1, 0 and 0.
     */
    private static void type(View window, String digits) {
        View keys = window.findViewById(R.id.keyboard_view);
        for (char c : digits.toCharArray()) Screen.clickText(keys, String.valueOf(c));
    }
}
