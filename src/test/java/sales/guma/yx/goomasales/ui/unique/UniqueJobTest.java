/*
 * Checks the unique pack list: what it asks the server for and shows, opening a pack from a row,
 * and how a refreshed reply changes a row. The list reply is registered in startServer, and packs
 * builds the same one-row reply with a chosen status and start time.
 */
package sales.guma.yx.goomasales.ui.unique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.BidScreens;
import sales.guma.yx.goomasales.ui.new_pack_normal.NewPackNormalHomeActy;

/** The unique packs' list, and a pack opened from it. */
@RunWith(RobolectricTestRunner.class)
public class UniqueJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("UniqueJobTest");
        server.reply("public/times/get", BidScreens.ok("{\"time\":\"2024-05-01 10:00:00\"}"));
        server.reply("bidding/pack/getlist", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"packid\":\"U1\","
                + "\"packname\":\"独家专场\",\"packtype\":18,\"status\":1,\"number\":3,\"openprice\":\"900\","
                + "\"starttime\":\"2024-05-01 09:00:00\",\"endtime\":\"2024-05-01 18:00:00\"}]}");
    }

    /**
     * packs(1, "09:00:00") yields exactly the reply set in startServer, which the second test uses
     * to put the default back.
     */
    private static String packs(int status, String start) {
        return "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"packid\":\"U1\","
                + "\"packname\":\"独家专场\",\"packtype\":18,\"status\":" + status + ",\"number\":3,\"openprice\":\"900\","
                + "\"starttime\":\"2024-05-01 " + start + "\",\"endtime\":\"2024-05-01 18:00:00\"}]}";
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void openAPackFromTheList() throws Exception {
        // With 0 passed to goUniqueActy, the list request asks for packtype 18 and packstatus 2.
        UIHelper.goUniqueActy(BidScreens.loggedInHost(), 0);
        UniqueActivity unique = next(UniqueActivity.class);
        List<String> texts = BidScreens.texts(unique);
        assertTrue(texts.toString(), texts.contains("独家专场") && texts.contains("结束时间：2024-05-01 18:00:00"));
        Map<String, String> asked = server.last("bidding/pack/getlist");
        assertEquals("18", asked.get("packtype"));
        assertEquals("2", asked.get("packstatus"));

        ViewGroup list = unique.findViewById(R.id.rv);
        // contentLl of row 0 opens the pack in NewPackNormalHomeActy with its id, and that screen
        // then requests bidding/pack/get for U1.
        Screen.click(list.getChildAt(0).findViewById(R.id.contentLl));
        NewPackNormalHomeActy pack = next(NewPackNormalHomeActy.class);
        assertEquals("U1", pack.getIntent().getStringExtra("packId"));
        assertEquals("U1", server.last("bidding/pack/get").get("packid"));
    }

    @Test
    public void aRefreshedRowShowsTheNewPacksStatus() throws Exception {
        UIHelper.goUniqueActy(BidScreens.loggedInHost(), 0);
        UniqueActivity unique = next(UniqueActivity.class);
        // The first load's row, with status 1, shows the ended label.
        assertTrue(BidScreens.texts(unique).contains("已结束"));
        server.reply("bidding/pack/getlist", packs(2, "12:00:00"));
        ((SmartRefreshLayout) unique.findViewById(R.id.sRefreshLayout)).autoRefresh();
        Screen.settle();
        List<String> texts = BidScreens.texts(unique);
        // With status 2 and a start time of 12:00, the row no longer shows the ended label.
        assertFalse(texts.toString(), texts.contains("已结束"));
        // Restores the class default reply for the other test.
        server.reply("bidding/pack/getlist", packs(1, "09:00:00"));
    }
}
