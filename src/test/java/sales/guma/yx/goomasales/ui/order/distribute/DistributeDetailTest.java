/*
 * Opens the distribution list through UIHelper, taps its only row, and checks that the detail
 * screen loads that item and shows its distribution state and price. The server is handed to
 * JointSaleJobTest through use, so its view helper reads this class's screens and requests.
 * Delisting is then confirmed in a dialog. The server refuses it, and the test expects the refusal
 * message as a toast plus exactly one more detail load.
 */
package sales.guma.yx.goomasales.ui.order.distribute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointSaleJobTest.view;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointSaleJobTest;

/** A distributed item's detail from the distribution list, and delisting it: a refusal is shown and the detail reloaded. */
@RunWith(RobolectricTestRunner.class)
public class DistributeDetailTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("DistributeDetailTest");
        // Points JointSaleJobTest's static server at this one, so its helpers act on these
        // requests.
        JointSaleJobTest.use(server);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void logIn() {
        // Stores a session before each test so the screens open logged in.
        AppContext.getInstance().saveSessionInfo("s15d");
    }

    @Test
    public void theDetailShowsTheDistributionAndADelistErrorIsShown() throws Exception {
        // A single distributed row (isdistri 1, ordertype 2), so the list has exactly one
        // contentLayout to tap.
        server.reply("isv/goods/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"itemid\":\"D500\","
                + "\"modelname\":\"iPhone 13\",\"levelcode\":\"A1\",\"isdistri\":1,\"ordertype\":2,\"distriprice\":\"3100\"}]}");
        server.reply("pop/goods/detail", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"goods\":{\"itemid\":\"D500\","
                + "\"modelname\":\"iPhone 13\",\"levelcode\":\"A1\",\"statusstr\":\"在售\",\"isdistri\":1,\"packtype\":0,"
                + "\"distriprice\":\"3100\"},\"loglist\":[],\"checklist\":[]}}");
        // errcode -1 marks the delist reply as a failure, and its errmsg is the text the toast
        // must show.
        server.reply("isv/goods/obtained", "{\"errcode\":-1,\"errmsg\":\"物品已成交，无法下架\",\"datainfo\":\"\"}");
        UIHelper.goDirectDistributeActy(Robolectric.buildActivity(Activity.class).setup().get());
        Activity list = next(DistributeListActivity.class);
        // view returns the first visible contentLayout, which here is the only row.
        Screen.click(view(list, "contentLayout"));
        Activity detail = next(DistributeDetailActivity.class);
        assertEquals("D500", server.last("pop/goods/detail").get("itemid"));
        List<String> texts = Screen.texts(detail.getWindow().getDecorView());
        // isdistri 1 shows the in-distribution label, and distriprice 3100 appears with a yen
        // sign.
        assertTrue(texts.toString(), texts.contains("分销中"));
        assertTrue(texts.toString(), texts.contains("¥3100"));
        assertTrue(texts.toString(), texts.contains("改分销价"));
        assertTrue(texts.toString(), texts.contains("物品编号：D500"));

        // Detail loads are counted first, so the reload after the failed delist shows up as
        // exactly one more.
        int loads = server.requests("pop/goods/detail").size();
        Screen.click(view(detail, "tvReturnGood"));
        Screen.click(Screen.dialog().findViewById(R.id.tvOk));
        Screen.settle();
        assertEquals("D500", server.last("isv/goods/obtained").get("itemid"));
        assertEquals("物品已成交，无法下架", ShadowToast.getTextOfLatestToast());
        // The refused delist still reloads the detail once, giving loads + 1.
        assertEquals(loads + 1, server.requests("pop/goods/detail").size());
    }
}
