/*
 * Tests the flash-buy home screen, its liked-model list and deletion, and the recommended list,
 * under Robolectric against a StandInServer. startServer registers the model-search and
 * running-session replies once for the class. Each test registers lightning/buy/list itself, and
 * swaps that reply before deleting, so the reload after a delete returns the shorter list. Before
 * each test, logIn stores a session and user in AppContext.
 */
package sales.guma.yx.goomasales.ui.flashbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.testing.Screen.start;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;

/** Flash buy home (liked models, the running session), deleting one, the recommended list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlashBuyJobTest {
    /**
     * Two slots, errmsg first and then raw datainfo, so a test can set the message a success
     * toasts.
     */
    private static final String OK = "{\"errcode\":0,\"errmsg\":\"%s\",\"datainfo\":%s,\"pagecount\":1}";
    /**
     * One liked-model row; the slots fill lid and modelname, and props stays fixed.
     */
    private static final String ROW = "{\"lid\":\"%s\",\"modelname\":\"%s\",\"props\":\"国行,128G\"}";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("FlashBuyJobTest");
        server.reply("lightning/buy/model/search", String.format(OK, "", "{}"));
        // The number "3" feeds the home banner that counts hot goods.
        server.reply("lightning/buy/bidding/get", String.format(OK, "", "{\"number\":\"3\",\"quotenumber\":\"1\"}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) server.stop();
    }

    @Before
    public void logIn() {
        AppContext app = AppContext.getInstance();
        app.saveSessionInfo("5f2c8e1a9b7d4c30");
        app.saveUserInfo(new Gson().fromJson("{\"phone\":\"13812345678\",\"status\":10,\"iscontract\":1,\"iscpcncontract\":1}", UserInfo.class));
    }

    @Test
    public void homeShowsLikedModelsDeletesOneAndOpensTheRecommendedList() throws Exception {
        server.reply("lightning/buy/list", String.format(OK, "", "[" + String.format(ROW, "L1", "iPhone 13") + "," + String.format(ROW, "L2", "华为 P50") + "]"));
        Activity home = start(FlashBuyActivity.class, UIHelper::goFlashBuyActy);
        RecyclerView rv = home.findViewById(R.id.recyclerView);
        assertEquals(2, rv.getAdapter().getItemCount());
        List<String> texts = Screen.texts(home.getWindow().getDecorView());
        // props "国行,128G" is shown with the comma turned into two spaces, giving "国行  128G".
        assertTrue(texts.toString(), texts.contains("iPhone 13") && texts.contains("国行  128G") && texts.contains("5月1日竞拍场"));
        assertTrue(texts.toString(), texts.contains("有3台心仪商品正在热卖中 >"));
        assertEquals("P240501", server.last("lightning/buy/bidding/get").get("packid"));

        // The delete reply carries the toast text, and the list reply is replaced with only L2 so
        // the reload after deleting shows one row.
        server.reply("lightning/buy/del", String.format(OK, "删除成功", "\"\""));
        server.reply("lightning/buy/list", String.format(OK, "", "[" + String.format(ROW, "L2", "华为 P50") + "]"));
        Screen.click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivDelete));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        // The delete sends the first row's lid as id.
        assertEquals("L1", server.last("lightning/buy/del").get("id"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rv.getAdapter().getItemCount());

        // Server time and session replies read while opening the recommended list.
        server.reply("public/times/get", String.format(OK, "", "{\"time\":\"2024-05-01 12:00:00\"}"));
        server.reply("bidding/pack/get", String.format(OK, "", "{\"packid\":\"P240501\",\"name\":\"5月1日竞拍场\","
                + "\"starttime\":\"2024-05-01 10:00:00\",\"endtime\":\"2024-05-01 18:00:00\"}"));
        // topLayout opens the recommended list, which asks bidding/matchup/list for the session's
        // packid with islightning 1.
        Screen.click(home.findViewById(R.id.topLayout));
        next(FlashRecomdListActy2.class);
        Map<String, String> sent = server.last("bidding/matchup/list");
        assertEquals("P240501", sent.get("packid"));
        assertEquals("1", sent.get("islightning"));
    }

    @Test
    public void recommendedListRefreshesWithoutServerTime() throws Exception {
        // The time request fails, and the list must still load without it.
        server.reply("public/times/get", "{\"errcode\":-1,\"errmsg\":\"超时\",\"datainfo\":\"\",\"pagecount\":0}");
        server.reply("bidding/matchup/list", String.format(OK, "", "[{\"packid\":\"P240501\",\"goodsid\":\"G1\",\"modelname\":\"iPhone 13\","
                + "\"skuname\":\"国行\",\"levelcode\":\"A\",\"price\":\"3000\",\"referenceprice\":\"3200\",\"userprice\":\"0\"}]"));
        FlashRecomdListActy2 list = start(FlashRecomdListActy2.class, host -> UIHelper.goFlashRecomdListActy(host, "P240501", null));
        // Refreshes directly with a null argument; the request still carries the packid and the
        // one returned row is shown.
        list.onRefresh(null);
        Screen.settle();
        assertEquals("P240501", server.last("bidding/matchup/list").get("packid"));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void emptyListAndErrorReplies() throws Exception {
        // An empty list shows llEmpty.
        server.reply("lightning/buy/list", String.format(OK, "", "[]"));
        Activity home = start(FlashBuyActivity.class, UIHelper::goFlashBuyActy);
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.llEmpty).getVisibility());

        server.reply("lightning/buy/list", String.format(OK, "", "[" + String.format(ROW, "L1", "iPhone 13") + "]"));
        server.reply("lightning/buy/del", "{\"errcode\":-1,\"errmsg\":\"删除失败\",\"datainfo\":\"\",\"pagecount\":0}");
        // A fresh home screen with one row. The delete fails, so the test expects the errmsg as a
        // toast and the row still shown.
        home = start(FlashBuyActivity.class, UIHelper::goFlashBuyActy);
        RecyclerView rv = home.findViewById(R.id.recyclerView);
        Screen.click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivDelete));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rv.getAdapter().getItemCount());
    }
}
