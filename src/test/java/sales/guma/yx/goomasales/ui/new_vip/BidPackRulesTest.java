/*
 * Checks three rules of the pack bidding screens against a StandInServer started once for the
 * class. The first test saves a user whose iscontract is 0 and then opens VIP pack V3, where
 * clicking change-price must bring up the contract dialog. It then makes the matchup list fail and
 * opens V4, expecting the server's errmsg as a toast. The second test opens the unique pack list
 * with an empty page and checks that the empty view replaces the list.
 */
package sales.guma.yx.goomasales.ui.new_vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.BidScreens;
import sales.guma.yx.goomasales.ui.unique.UniqueActivity;

/** Rules of the pack bidding screens: bidding needs a signed contract, a pack's error reply is shown, an empty pack list shows its empty view. */
@RunWith(RobolectricTestRunner.class)
public class BidPackRulesTest {
    /**
     * Holds the replies for every test in this class; tests may replace a reply for an endpoint by
     * calling reply again.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("BidPackRulesTest");
        server.reply("public/times/get", BidScreens.ok("{\"time\":\"2024-05-01 10:00:00\"}"));
        server.reply("bidding/pack/vip/tag/get", BidScreens.ok("{\"guesstag\":\"\"}"));
        // The served 10:00 time lies inside this pack's window.
        server.reply("bidding/pack/get", BidScreens.ok("{\"packid\":\"V3\",\"packname\":\"VIP专场\",\"status\":1,"
                + "\"starttime\":\"2024-05-01 09:00:00\",\"endtime\":\"2024-05-01 18:00:00\",\"number\":1}"));
        server.reply("bidding/search/pack", BidScreens.ok("{}"));
        server.reply("v2/bidding/search/list", BidScreens.ok("[]"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void biddingNeedsASignedContractAndErrorsAreShown() throws Exception {
        // Set inside the test because the same test later replaces it with an error reply.
        server.reply("bidding/matchup/list", BidScreens.ok("[{\"packid\":\"V3\",\"goodsid\":\"G5\",\"modelname\":\"华为 P40\","
                + "\"skuname\":\"国行\",\"levelcode\":\"B\",\"levellable\":\"\",\"labeltype\":\"\",\"price\":\"500\","
                + "\"referenceprice\":\"600\",\"userprice\":\"0\",\"packtype\":8}]"));
        Activity host = BidScreens.loggedInHost();
        // Phone and status are set, and iscpcncontract is 1, but iscontract is 0. The contract
        // dialog below is expected for this user.
        UserInfo unsigned = new UserInfo();
        unsigned.setPhone("13812345678");
        unsigned.setStatus(10);
        unsigned.setIscontract(0);
        unsigned.setIscpcncontract(1);
        // Saved before the pack opens so that the screen reads this user.
        AppContext.getInstance().saveUserInfo(unsigned);
        UIHelper.goVipPackDetailActy(host, "V3", "", "", "");
        NewVipPackHomeActy pack = next(NewVipPackHomeActy.class);
        ViewGroup rows = pack.findViewById(R.id.recyclerView);
        // Clicking change-price on the single row is what must raise the contract dialog.
        Screen.click(rows.getChildAt(0).findViewById(R.id.tvChangePrice));
        assertNotNull("no contract dialog", Screen.dialog());
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("您的账号还未进行合同签署，合同签署后才可在拍闲品平台正常交易"));

        // From here on, any matchup list request fails with errcode -1, so opening V4 must show
        // this errmsg.
        server.reply("bidding/matchup/list", "{\"errcode\":-1,\"errmsg\":\"专场不存在\",\"datainfo\":\"\"}");
        UIHelper.goVipPackDetailActy(host, "V4", "", "", "");
        next(NewVipPackHomeActy.class);
        assertEquals("专场不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyPackListShowsItsEmptyView() throws Exception {
        server.reply("bidding/pack/getlist", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":0,\"datainfo\":[]}");
        // Opening with 1 makes the screen ask for packtype "2", as the next assertion checks.
        UIHelper.goUniqueActy(BidScreens.loggedInHost(), 1);
        UniqueActivity unique = next(UniqueActivity.class);
        assertEquals("2", server.last("bidding/pack/getlist").get("packtype"));
        // With pagecount 0 and an empty datainfo, the list is hidden and the empty text is shown.
        assertEquals(View.GONE, unique.findViewById(R.id.rv).getVisibility());
        assertEquals(View.VISIBLE, unique.findViewById(R.id.tv_empty).getVisibility());
    }
}
