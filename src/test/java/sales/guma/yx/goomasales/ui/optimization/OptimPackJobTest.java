/*
 * Checks the optimised-pack screen against a test server whose replies are set once for the class.
 * Those replies hold three packs of the day, a pack's models and a model's detail. Around the
 * fixed server time of 10:00, the three packs fall as ended (08:00–09:00), under way (09:30–11:00)
 * and not yet started (12:00–13:00). Tests that need another pack list register it inside try and
 * put PACKS back in finally, because the server outlives each test and later tests rely on the
 * three-pack list.
 */
package sales.guma.yx.goomasales.ui.optimization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.BidScreens;

/** The optimised packs of the day, a pack's models, another pack, and a model's detail. */
@RunWith(RobolectricTestRunner.class)
public class OptimPackJobTest {
    /**
     * O2 is the only pack whose span holds 10:00, which is why the screen first loads O2's models.
     */
    private static final String PACKS = BidScreens.ok("[{\"packid\":\"O1\",\"starttime\":\"2024-05-01 08:00:00\","
            + "\"endtime\":\"2024-05-01 09:00:00\",\"status\":99},{\"packid\":\"O2\",\"starttime\":\"2024-05-01 09:30:00\","
            + "\"endtime\":\"2024-05-01 11:00:00\",\"status\":2},{\"packid\":\"O3\",\"starttime\":\"2024-05-01 12:00:00\","
            + "\"endtime\":\"2024-05-01 13:00:00\",\"status\":1}]");
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("OptimPackJobTest");
        server.reply("public/times/get", BidScreens.ok("{\"time\":\"2024-05-01 10:00:00\"}"));
        server.reply("bidding/featured/pack/list", PACKS);
        server.reply("bidding/pack/get", BidScreens.ok("{\"packid\":\"O2\",\"packname\":\"优选专场\",\"status\":2,"
                + "\"starttime\":\"2024-05-01 09:30:00\",\"endtime\":\"2024-05-01 11:00:00\",\"number\":1}"));
        // Every matchup request gets this same model whatever packid it carries, so tests tell the
        // packs apart only by the packid sent.
        server.reply("bidding/matchup/list", BidScreens.ok("[{\"packid\":\"O2\",\"goodsid\":\"G8\",\"modelname\":\"小米 10\","
                + "\"skuname\":\"国行\",\"levelcode\":\"C\",\"levellable\":\"\",\"labeltype\":\"\",\"price\":\"300\","
                + "\"referenceprice\":\"350\",\"userprice\":\"0\",\"packtype\":9}]"));
        server.reply("bidding/search/pack", BidScreens.ok("{}"));
        // One report line whose class name and level name the detail screen is expected to show.
        server.reply("bidding/matchup/detail", BidScreens.ok("{\"levelcode\":\"C\",\"modelname\":\"小米 10\",\"skuname\":\"国行\","
                + "\"levellable\":\"\",\"maxquoteprice\":\"0\",\"reportlist\":[{\"classname\":\"屏幕\",\"accname\":\"显示\","
                + "\"levelname\":\"屏幕有划痕\",\"isfault\":1,\"imgurl\":\"\"}]}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void browseThePacksAndOpenAModel() throws Exception {
        // Opened with the same arguments in every test of this class.
        UIHelper.goOptimPackActy(BidScreens.loggedInHost(), "-1", "", "");
        OptimPackActivity optim = next(OptimPackActivity.class);
        List<String> texts = BidScreens.texts(optim);
        assertTrue(texts.toString(), texts.contains("小米 10"));
        assertEquals("the pack under way is shown", "O2", server.last("bidding/matchup/list").get("packid"));

        ViewGroup packs = optim.findViewById(R.id.headRv);
        // The first pack card is O1, so tapping its contentLayout sends O1 as the packid for the
        // model list.
        Screen.click(packs.getChildAt(0).findViewById(R.id.contentLayout));
        Screen.settle();
        assertEquals("O1", server.last("bidding/matchup/list").get("packid"));

        ViewGroup models = optim.findViewById(R.id.recyclerView);
        // rlCommon on the only model row opens the detail, which is asked with that row's goodsid
        // G8.
        Screen.click(models.getChildAt(0).findViewById(R.id.rlCommon));
        OptimizationDetailActivty detail = next(OptimizationDetailActivty.class);
        assertEquals("G8", server.last("bidding/matchup/detail").get("goodsid"));
        List<String> shown = BidScreens.texts(detail);
        assertTrue(shown.toString(), shown.contains("小米 10"));
        assertTrue(shown.toString(), shown.contains("屏幕") && shown.contains("屏幕有划痕"));
    }

    @Test
    public void aSecondPackUnderWayShowsItsOwnTime() throws Exception {
        // Two packs, both under way at 10:00. The second starts at 09:45, and its card must show
        // that time rather than the first pack's.
        server.reply("bidding/featured/pack/list", BidScreens.ok("[{\"packid\":\"O2\",\"starttime\":\"2024-05-01 09:30:00\","
                + "\"endtime\":\"2024-05-01 11:00:00\",\"status\":2},{\"packid\":\"O4\",\"starttime\":\"2024-05-01 09:45:00\","
                + "\"endtime\":\"2024-05-01 11:30:00\",\"status\":2}]"));
        try {
            UIHelper.goOptimPackActy(BidScreens.loggedInHost(), "-1", "", "");
            OptimPackActivity optim = next(OptimPackActivity.class);
            RecyclerView packs = optim.findViewById(R.id.headRv);
            // Scrolled so the second card is laid out and has a view holder to read.
            packs.scrollToPosition(1);
            Screen.settle();
            TextView time = packs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvTime);
            assertEquals("09:45", time.getText().toString());
        } finally {
            // Restores the three-pack list for tests that run after this one, even if the
            // assertion failed.
            server.reply("bidding/featured/pack/list", PACKS);
        }
    }

    @Test
    public void withNoPackOfTheDaySearchAndFiltersLeaveTheScreenUsable() throws Exception {
        // A day with no pack at all.
        server.reply("bidding/featured/pack/list", BidScreens.ok("[]"));
        try {
            UIHelper.goOptimPackActy(BidScreens.loggedInHost(), "-1", "", "");
            OptimPackActivity optim = next(OptimPackActivity.class);
            // Search and the tvGood filter are both used with no pack, and afterwards no dialog
            // may remain over the screen.
            Screen.click(optim.findViewById(R.id.ivSearch));
            Screen.click(optim.findViewById(R.id.tvGood));
            Screen.settle();
            assertNull("the spinner stays over the screen", Screen.dialog());
        } finally {
            server.reply("bidding/featured/pack/list", PACKS);
        }
    }
}
