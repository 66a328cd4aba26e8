/*
 * Tests three flows against one class-wide StandInServer. The first bids on a matched model from
 * MatchPriceActivity and from its MatchReportActivity. The second renames and deletes a saved
 * filter in MyChoiceListActivity. The third compares how a too-high bid is handled in
 * MatchPriceActivity and in BeiJianKuPriceActivity. A test that swaps a reply puts the class
 * default back in finally. pack and model build the pack and one-row model replies for a given id
 * and type, offer types a price into the first row's keyboard popup, and firstRow finds the first
 * row of whichever screen it is given.
 */
package sales.guma.yx.goomasales.ui.unique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.BidScreens;

/** A matched pack's models, a bid with the price keyboard and a model's report; the saved filters ("my choices"). */
@RunWith(RobolectricTestRunner.class)
public class MatchPriceJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("MatchPriceJobTest");
        server.reply("public/times/get", BidScreens.ok("{\"time\":\"2024-05-01 10:00:00\"}"));
        // Pack M4 with type 7; the one model row carries goods G3, which the submit and report
        // checks expect.
        server.reply("bidding/pack/get", pack("M4", 7));
        server.reply("bidding/matchup/list", model("M4", 7));
        server.reply("bidding/search/pack", BidScreens.ok("{}"));
        server.reply("user/nopay/get", BidScreens.ok("{\"ispay\":0,\"returnamount\":0,\"marginamount\":0}"));
        server.reply("bidding/matchup/submit/quote", "{\"errcode\":0,\"errmsg\":\"出价成功\",\"datainfo\":\"\"}");
        // The sku name is comma-separated; the report is expected to show it with the comma
        // replaced by two spaces.
        server.reply("bidding/matchup/detail", BidScreens.ok("{\"levelcode\":\"B\",\"modelname\":\"vivo X50\",\"skuname\":\"国行,蓝色\","
                + "\"maxquoteprice\":\"0\",\"reportlist\":[]}"));
        // Two saved filters; the rename test enters the second one's name to get the
        // duplicate-name toast.
        server.reply("v2/bidding/search/list", BidScreens.ok("[{\"id\":\"S1\",\"name\":\"常用筛选\",\"showcategoryname\":\"手机\"},"
                + "{\"id\":\"S2\",\"name\":\"平板\",\"showcategoryname\":\"平板\"}]"));
        server.reply("v2/bidding/search/update/name", "{\"errcode\":0,\"errmsg\":\"修改成功\",\"datainfo\":\"\"}");
        server.reply("v2/bidding/search/del", "{\"errcode\":0,\"errmsg\":\"删除成功\",\"datainfo\":\"\"}");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void bidOnAMatchedModelAndOpenItsReport() throws Exception {
        UIHelper.goMatchPriceActy(BidScreens.loggedInHost(), "M4", "");
        MatchPriceActivity match = next(MatchPriceActivity.class);
        assertTrue(BidScreens.texts(match).toString(), BidScreens.texts(match).contains("vivo X50"));
        assertEquals("M4", server.last("bidding/matchup/list").get("packid"));

        // firstRow reads child 0 of the list, which is the single G3 row from model.
        Screen.click(firstRow(match).findViewById(R.id.tvChangePrice));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no price window", popup);
        View keys = popup.getContentView().findViewById(R.id.keyboard_view);
        for (char c : "320".toCharArray()) Screen.clickText(keys, String.valueOf(c));
        Screen.clickText(popup.getContentView(), "确定");
        Screen.settle();
        // The keyboard's confirm only raises a dialog; confirming it sends the goods id, price and
        // pack id.
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        Map<String, String> sent = server.last("bidding/matchup/submit/quote");
        assertEquals("G3", sent.get("goodsid"));
        assertEquals("320", sent.get("price"));
        assertEquals("M4", sent.get("packid"));

        Screen.click(firstRow(match).findViewById(R.id.rlMatch));
        MatchReportActivity report = next(MatchReportActivity.class);
        assertEquals("G3", server.last("bidding/matchup/detail").get("goodsid"));
        assertTrue(BidScreens.texts(report).toString(), BidScreens.texts(report).contains("国行  蓝色"));

        Screen.click(report.findViewById(R.id.tvOfferPrice));
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (char c : "330".toCharArray()) Screen.clickText(popup.getContentView().findViewById(R.id.keyboard_view), String.valueOf(c));
        Screen.clickText(popup.getContentView(), "确定");
        Screen.settle();
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        assertEquals("330", server.last("bidding/matchup/submit/quote").get("price"));
        // The report finishes with RESULT_OK and position 0, the index of the row it was opened
        // from, so the list can update that row.
        assertEquals("the list learns which row changed", Activity.RESULT_OK, shadowOf(report).getResultCode());
        assertEquals(0, shadowOf(report).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void renameAndDeleteASavedFilter() throws Exception {
        UIHelper.goMyChoiceListActy(BidScreens.loggedInHost());
        MyChoiceListActivity choices = next(MyChoiceListActivity.class);
        assertTrue(BidScreens.texts(choices).toString(), BidScreens.texts(choices).contains("常用筛选"));

        Screen.click(firstRow(choices).findViewById(R.id.tvRename));
        View rename = Screen.dialog().getWindow().getDecorView();
        // With the name field untouched, the sure button gives the empty-name toast.
        Screen.click(rename.findViewById(R.id.tvSure));
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) rename.findViewById(R.id.etContent)).setText("平板");
        Screen.click(rename.findViewById(R.id.tvSure));
        assertEquals("筛选条件名称重复", ShadowToast.getTextOfLatestToast());
        ((EditText) rename.findViewById(R.id.etContent)).setText("苹果手机");
        Screen.click(rename.findViewById(R.id.tvSure));
        Screen.settle();
        Map<String, String> renamed = server.last("v2/bidding/search/update/name");
        assertEquals("S1", renamed.get("id"));
        assertEquals("苹果手机", renamed.get("name"));
        // After the update reply, the list itself shows the new name.
        assertTrue(BidScreens.texts(choices).toString(), BidScreens.texts(choices).contains("苹果手机"));

        Screen.click(firstRow(choices).findViewById(R.id.tvDelete));
        Dialog ask = Screen.dialog();
        // Delete asks first; the request is sent only after the delete button in that dialog is
        // pressed.
        Screen.clickText(ask.getWindow().getDecorView(), "删除");
        Screen.settle();
        assertEquals("S1", server.last("v2/bidding/search/del").get("id"));
        assertTrue(BidScreens.texts(choices).toString(), !BidScreens.texts(choices).contains("苹果手机"));
    }

    @Test
    public void matchedBidsAreCappedBeiJianKuBidsAreNotAndErrorsAreShown() throws Exception {
        // The failing submit reply is set before any bid so that the BeiJianKu bid gets its error
        // message.
        server.reply("bidding/matchup/submit/quote", "{\"errcode\":-1,\"errmsg\":\"本场已结束\",\"datainfo\":\"\"}");
        try {
            UIHelper.goMatchPriceActy(BidScreens.loggedInHost(), "M4", "");
            MatchPriceActivity match = next(MatchPriceActivity.class);
            int before = server.requests("bidding/matchup/submit/quote").size();
            // On this screen 1001 is refused locally: a too-high-bid dialog appears and the submit
            // count does not change.
            offer(match, "1001");
            assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("出价失败，您的出价过高，建议调整出价"));
            assertEquals("a capped bid is not sent", before, server.requests("bidding/matchup/submit/quote").size());

            // The pack and list replies now describe B6 with type 6, and that pack is opened in
            // BeiJianKuPriceActivity.
            server.reply("bidding/pack/get", pack("B6", 6));
            server.reply("bidding/matchup/list", model("B6", 6));
            UIHelper.goBeiJianKuPriceActy(BidScreens.loggedInHost(), "B6");
            BeiJianKuPriceActivity bjk = next(BeiJianKuPriceActivity.class);
            assertEquals("B6", server.last("bidding/matchup/list").get("packid"));
            // The same 1001 here reaches a confirm dialog; confirming it sends the bid, and the
            // server's errmsg is then shown in a dialog.
            offer(bjk, "1001");
            Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
            Screen.settle();
            assertEquals("1001", server.last("bidding/matchup/submit/quote").get("price"));
            assertEquals("B6", server.last("bidding/matchup/submit/quote").get("packid"));
            assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).toString(),
                    Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("本场已结束"));
        } finally {
            // Restores the three replies this test changed, so later tests in the class get the
            // defaults from startServer.
            server.reply("bidding/matchup/submit/quote", "{\"errcode\":0,\"errmsg\":\"出价成功\",\"datainfo\":\"\"}");
            server.reply("bidding/pack/get", pack("M4", 7));
            server.reply("bidding/matchup/list", model("M4", 7));
        }
    }

    private static String pack(String id, int type) {
        // Only the id and packtype vary; the name, status, times and a count of 1 stay fixed.
        return BidScreens.ok("{\"packid\":\"" + id + "\",\"packname\":\"撮合专场\",\"status\":1,\"packtype\":" + type
                + ",\"starttime\":\"2024-05-01 09:00:00\",\"endtime\":\"2024-05-01 18:00:00\",\"number\":1}");
    }

    private static String model(String pack, int type) {
        // One matched model row for the given pack: goods G3, price 300, reference price 350, user
        // price 0, with the packtype copied in.
        return BidScreens.ok("[{\"packid\":\"" + pack + "\",\"goodsid\":\"G3\",\"modelname\":\"vivo X50\",\"skuname\":\"国行\","
                + "\"levelcode\":\"B\",\"levellable\":\"\",\"labeltype\":\"\",\"price\":\"300\",\"referenceprice\":\"350\","
                + "\"userprice\":\"0\",\"packtype\":" + type + ",\"categoryid\":0}]");
    }

    /**
     * Leaves open whatever the confirm raises, so each caller either checks that dialog or
     * confirms it.
     */
    private static void offer(Activity activity, String price) throws Exception {
        Screen.click(firstRow(activity).findViewById(R.id.tvChangePrice));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View keys = popup.getContentView().findViewById(R.id.keyboard_view);
        for (char c : price.toCharArray()) Screen.clickText(keys, String.valueOf(c));
        Screen.clickText(popup.getContentView(), "确定");
        Screen.settle();
    }

    private static View firstRow(Activity activity) {
        // MyChoiceListActivity keeps its rows in R.id.rv and the other screens use
        // R.id.recyclerView; child 0 is the top row while the list is not scrolled.
        ViewGroup list = activity.findViewById(activity instanceof MyChoiceListActivity ? R.id.rv : R.id.recyclerView);
        return list.getChildAt(0);
    }
}
