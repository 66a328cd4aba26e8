/*
 * Opens PackDetailActivity directly with Robolectric, passing the pack id and filters as extras,
 * and checks its requests and texts against the fixed DETAIL reply. The first test bids on the
 * pack, opens a model's ReportActivity and leaves through tvCount. The second switches between
 * recommended and all goods, follows the links to other screens and shows an error reply. The two
 * intents differ only in the flags the first one sets, and tvCount acts differently with and
 * without them.
 */
package sales.guma.yx.goomasales.ui.unique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.ui.BidScreens;
import sales.guma.yx.goomasales.ui.flashbuy.FlashRecomdListActy2;

/** A pack's goods opened from the flash-buy recommendations: a model's report, the pack's price, back to the recommendations. */
@RunWith(RobolectricTestRunner.class)
public class PackDetailJobTest {
    private static StandInServer server;
    /**
     * Pack P5 of type 1 with a start price of 600, no bid yet and one model row with level id GL5;
     * the screen text, the submit and the report intent are checked against these values.
     */
    private static final String DETAIL = "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":{\"pack\":{\"packid\":\"P5\","
            + "\"packname\":\"5月1日竞拍场\",\"packtypestr\":\"竞拍\",\"packtype\":1,\"status\":2,\"openprice\":\"600\",\"number\":2,"
            + "\"bidprice\":0,\"starttime\":\"2024-05-01 09:00:00\",\"endtime\":\"2024-05-01 18:00:00\"},\"modellist\":[{"
            + "\"goodslevelid\":\"GL5\",\"modelname\":\"华为 Mate 30\",\"skuname\":\"国行\",\"levelcode\":\"B\",\"openprice\":\"300\","
            + "\"userprice\":\"0\",\"number\":2,\"categoryid\":0}]}}";

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("PackDetailJobTest");
        server.reply("public/times/get", BidScreens.ok("{\"time\":\"2024-05-01 10:00:00\"}"));
        server.reply("user/nopay/get", BidScreens.ok("{\"ispay\":0,\"returnamount\":0,\"marginamount\":0}"));
        // The number 4 from this reply is expected in the recommended-goods line.
        server.reply("lightning/buy/bidding/get", BidScreens.ok("{\"number\":\"4\",\"quotenumber\":\"1\"}"));
        server.reply("bidding/pack/detail", DETAIL);
        server.reply("bidding/pack/quote/submit", "{\"errcode\":0,\"errmsg\":\"出价成功\",\"datainfo\":\"\"}");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void showThePackOfferItsPriceAndOpenAReport() throws Exception {
        BidScreens.loggedInHost();
        // With flags 1, tvCount later finishes this screen; the second test builds the same intent
        // without flags, and there tvCount starts FlashRecomdListActy2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackDetailActivity.class).putExtra("packId", "P5")
                .putExtra("packtype", "1").putExtra("modelname", "").putExtra("modelid", "").putExtra("categoryid", "-1").setFlags(1);
        // setup takes the activity through its lifecycle to resumed; settle then lets the detail
        // request complete before it is read.
        PackDetailActivity pack = Robolectric.buildActivity(PackDetailActivity.class, intent).setup().get();
        Screen.settle();
        Map<String, String> asked = server.last("bidding/pack/detail");
        assertEquals("P5", asked.get("packid"));
        // The category id comes from the extra unchanged, even when it is -1.
        assertEquals("-1", asked.get("categoryid"));
        for (String t : new String[]{"5月1日竞拍场", "华为 Mate 30", "本场起拍价¥600，本场未出价", "您清单有4件推荐物品"}) {
            assertTrue(t + " in " + BidScreens.texts(pack), BidScreens.texts(pack).contains(t));
        }

        // The loads are counted after opening, so exactly one more is expected after the bid.
        int loads = server.requests("bidding/pack/detail").size();
        Screen.click(pack.findViewById(R.id.tvOfferPrice));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no price window", popup);
        View keys = popup.getContentView().findViewById(R.id.keyboard_view);
        for (char c : "650".toCharArray()) Screen.clickText(keys, String.valueOf(c));
        Screen.clickText(popup.getContentView(), "确定");
        Screen.settle();
        // Confirms the dialog raised by the keyboard's confirm, which sends the quote.
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        Map<String, String> sent = server.last("bidding/pack/quote/submit");
        assertEquals("P5", sent.get("packid"));
        assertEquals("650", sent.get("price"));
        assertEquals("the pack is loaded again", loads + 1, server.requests("bidding/pack/detail").size());

        View row = ((ViewGroup) pack.findViewById(R.id.recyclerView)).getChildAt(0);
        // rlUniform in the first row opens the report for that row's goods level id.
        Screen.click(row.findViewById(R.id.rlUniform));
        ReportActivity report = next(ReportActivity.class);
        assertEquals("GL5", report.getIntent().getStringExtra("goodslevelid"));

        Screen.click(pack.findViewById(R.id.tvCount));
        assertTrue("opened from the recommendations, it goes back to them", pack.isFinishing());
    }

    @Test
    public void recommendedOnlyResetOtherScreensAndAnErrorReply() throws Exception {
        BidScreens.loggedInHost();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackDetailActivity.class).putExtra("packId", "P5")
                .putExtra("packtype", "1").putExtra("modelname", "").putExtra("modelid", "").putExtra("categoryid", "-1");
        PackDetailActivity pack = Robolectric.buildActivity(PackDetailActivity.class, intent).setup().get();
        Screen.settle();
        // Opening requests type 0; rlRecomend switches the request to type 2, and ivInit switches
        // it back to 0.
        assertEquals("0", server.last("bidding/pack/detail").get("type"));
        Screen.click(pack.findViewById(R.id.rlRecomend));
        Screen.settle();
        assertEquals("2", server.last("bidding/pack/detail").get("type"));
        Screen.click(pack.findViewById(R.id.ivInit));
        Screen.settle();
        assertEquals("0", server.last("bidding/pack/detail").get("type"));

        // Each of these clicks starts another screen while this one stays open; next returns the
        // started screen so its intent can be checked.
        Screen.click(pack.findViewById(R.id.tvMatchPrice));
        assertEquals("P5", next(MatchPriceActivity.class).getIntent().getStringExtra("packId"));
        Screen.click(pack.findViewById(R.id.llMyChoice));
        next(MyChoiceListActivity.class);
        Screen.click(pack.findViewById(R.id.tvCount));
        assertEquals("P5", next(FlashRecomdListActy2.class).getIntent().getStringExtra("packId"));

        // An error reply for the detail ends in a toast of its errmsg; finally puts DETAIL back
        // for the other test.
        server.reply("bidding/pack/detail", "{\"errcode\":-1,\"errmsg\":\"场次不存在\",\"datainfo\":\"\"}");
        try {
            Screen.click(pack.findViewById(R.id.rlRecomend));
            Screen.settle();
            assertEquals("场次不存在", ShadowToast.getTextOfLatestToast());
        } finally {
            server.reply("bidding/pack/detail", DETAIL);
        }
    }
}
