/*
 * Covers the VIP pack screen and the five pack screen against a StandInServer started once for the
 * class. The class-wide replies serve pack V3 with one model row, G5, priced at 500, together with
 * empty tips and search results. offerAPriceInAVipPack types 520 on the price keyboard, confirms
 * twice and checks the submitted goodsid, price and packid. The filter test switches a recommend
 * tag on and off and then checks what the list request omits and what reset selects. The five pack
 * test opens the same pack id through goLeakColectDetailActy, checks the start price text and
 * isquote, and opens a row's report. firstRow gives the first recycler child on either screen.
 */
package sales.guma.yx.goomasales.ui.new_vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.BidScreens;
import sales.guma.yx.goomasales.ui.new5pack.New5PackHomeActy;
import sales.guma.yx.goomasales.ui.new5pack.New5PackReportActy;

/** A VIP pack's models and offering a price; a five pack's models and a model's report. */
@RunWith(RobolectricTestRunner.class)
public class VipFivePackJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("VipFivePackJobTest");
        server.reply("public/times/get", BidScreens.ok("{\"time\":\"2024-05-01 10:00:00\"}"));
        server.reply("bidding/pack/vip/tag/get", BidScreens.ok("{\"guesstag\":\"\"}"));
        server.reply("bidding/pack/get", BidScreens.ok("{\"packid\":\"V3\",\"packname\":\"VIP专场\",\"status\":1,"
                + "\"starttime\":\"2024-05-01 09:00:00\",\"endtime\":\"2024-05-01 18:00:00\",\"number\":1}"));
        // This row is shared by both screens. Its price of 500 appears in the five pack as "¥500
        // 起拍", and the bid of 520 is above it.
        server.reply("bidding/matchup/list", BidScreens.ok("[{\"packid\":\"V3\",\"goodsid\":\"G5\",\"modelname\":\"华为 P40\","
                + "\"skuname\":\"国行\",\"levelcode\":\"B\",\"levellable\":\"\",\"labeltype\":\"\",\"price\":\"500\","
                + "\"referenceprice\":\"600\",\"userprice\":\"0\",\"packtype\":8}]"));
        server.reply("bidding/search/pack", BidScreens.ok("{}"));
        server.reply("v2/bidding/search/list", BidScreens.ok("[]"));
        server.reply("user/nopay/get", BidScreens.ok("{\"ispay\":0,\"returnamount\":0,\"marginamount\":0}"));
        server.reply("bidding/matchup/quote/tips", BidScreens.ok("{\"tips\":\"\"}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void offerAPriceInAVipPack() throws Exception {
        UIHelper.goVipPackDetailActy(BidScreens.loggedInHost(), "V3", "", "", "");
        NewVipPackHomeActy pack = next(NewVipPackHomeActy.class);
        assertTrue(BidScreens.texts(pack).toString(), BidScreens.texts(pack).contains("华为 P40"));
        assertEquals("V3", server.last("bidding/matchup/list").get("packid"));

        // Registered before the price flow so that the final confirm gets errcode 0.
        server.reply("bidding/matchup/submit/quote", "{\"errcode\":0,\"errmsg\":\"出价成功\",\"datainfo\":\"\"}");
        // This follows the same path as openPriceWindow in the normal pack test: change-price, an
        // optional rules dialog, then the latest popup.
        Screen.click(firstRow(pack).findViewById(R.id.tvChangePrice));
        Dialog rules = Screen.dialog();
        if (rules != null) Screen.clickText(rules.getWindow().getDecorView(), "确认");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no price window", popup);
        View keys = popup.getContentView().findViewById(R.id.keyboard_view);
        // Presses 5, 2 and 0 on the keyboard, one key at a time.
        for (char c : "520".toCharArray()) Screen.clickText(keys, String.valueOf(c));
        Screen.clickText(popup.getContentView(), "确定");
        Screen.settle();
        // After settling, the latest dialog is the confirmation, and its confirm button sends the
        // quote.
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        Map<String, String> sent = server.last("bidding/matchup/submit/quote");
        assertEquals("G5", sent.get("goodsid"));
        assertEquals("520", sent.get("price"));
        assertEquals("V3", sent.get("packid"));
    }

    @Test
    public void aClearedRecommendTagIsNotSentAndResetShowsTheDefaultStatus() throws Exception {
        UIHelper.goVipPackDetailActy(BidScreens.loggedInHost(), "V3", "", "", "");
        View drawer = next(NewVipPackHomeActy.class).findViewById(R.id.drawerFilterView);
        // Two clicks on tv11 select the tag and then clear it, so no tag is left chosen when the
        // filter is confirmed.
        Screen.click(drawer.findViewById(R.id.tv11));
        Screen.click(drawer.findViewById(R.id.tv11));
        Screen.click(drawer.findViewById(R.id.tvMenuConfirm));
        Screen.settle();
        // The recorded list request must have no modeltype field at all.
        assertNull(server.last("bidding/matchup/list").get("modeltype"));
        // Quoted is picked first so that reset has a choice to undo.
        Screen.click(drawer.findViewById(R.id.tvQuoted));
        Screen.click(drawer.findViewById(R.id.tvMenuReset));
        assertTrue("not quoted is the default", drawer.findViewById(R.id.tvUnQuote).isSelected());
    }

    @Test
    public void openAModelReportInAFivePack() throws Exception {
        // Registered only here, since only the report screen requests detail; it has no report
        // entries.
        server.reply("bidding/matchup/detail", BidScreens.ok("{\"levelcode\":\"B\",\"modelname\":\"华为 P40\",\"skuname\":\"国行\","
                + "\"maxquoteprice\":\"0\",\"reportlist\":[]}"));
        UIHelper.goLeakColectDetailActy(BidScreens.loggedInHost(), "V3", "", "", "");
        New5PackHomeActy pack = next(New5PackHomeActy.class);
        List<String> texts = BidScreens.texts(pack);
        assertTrue(texts.toString(), texts.contains("华为 P40") && texts.contains("¥500 起拍"));
        Map<String, String> asked = server.last("bidding/matchup/list");
        assertEquals("V3", asked.get("packid"));
        // The five pack list is requested with isquote "0".
        assertEquals("0", asked.get("isquote"));

        // Clicking the rlCommon area of the row opens the report, which requests detail for the
        // row's goodsid.
        Screen.click(firstRow(pack).findViewById(R.id.rlCommon));
        New5PackReportActy report = next(New5PackReportActy.class);
        assertEquals("G5", server.last("bidding/matchup/detail").get("goodsid"));
        assertTrue(BidScreens.texts(report).toString(), BidScreens.texts(report).contains("华为 P40"));
    }

    /**
     * Assumes the activity has a recyclerView with at least one laid-out child.
     */
    private static View firstRow(Activity activity) {
        return ((ViewGroup) activity.findViewById(R.id.recyclerView)).getChildAt(0);
    }
}
