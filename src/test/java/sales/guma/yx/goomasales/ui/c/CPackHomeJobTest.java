/*
 * Drives the C pack home screen against a shared test server: each test opens the screen for pack
 * CP1, takes the first model row and acts on it. The class-level replies fix the time, the pack
 * header and the unpaid summary. Each test then sets the margin, quote and detail replies it
 * needs, because the server and the replies it holds are shared by every test in the class. A bid
 * goes from a row click to the margin check, then the price popup's keyboard, the popup's 确定 and
 * the dialog's 确定, after which the quote request's parameters are read back. A model's report is
 * reached from the row's rlMatch area, and it can bid as well.
 */
package sales.guma.yx.goomasales.ui.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.BidScreens;

/** The C pack home with its models, a bid through the price keyboard; a model's report; the margin and error branches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CPackHomeJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("CPackHomeJobTest");
        server.reply("public/times/get", BidScreens.ok("{\"time\":\"2024-05-01 10:00:00\"}"));
        // The header texts checked later come from this reply: bidnumber 2 and bidprice 1500 are
        // expected on screen as 本场出价2件，合计¥1500.
        server.reply("bidding/pack/get", BidScreens.ok("{\"packid\":\"CP1\",\"packname\":\"C端直供专场\",\"packtype\":14,\"status\":2,"
                + "\"endtime\":\"2024-05-01 12:00:00\",\"bidnumber\":2,\"bidprice\":\"1500\"}"));
        server.reply("user/nopay/get", BidScreens.ok("{\"ispay\":0,\"returnamount\":0,\"marginamount\":0}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void bidOnAModelOfTheCPack() throws Exception {
        // With both flags 1 the price popup opens; the other test shows what the 0 cases bring up
        // instead.
        server.reply("shop/item/margin/get", BidScreens.ok("{\"ispay\":\"1\",\"isbuy\":\"1\"}"));
        // The full reply is given so that its errmsg is the text the toast is asserted to show at
        // the end.
        server.reply("shop/bidding/matchup/submit/quote", "{\"errcode\":0,\"errmsg\":\"出价成功\",\"datainfo\":\"\"}");
        CPackHomeActivity pack = open();
        // The list request must carry the id of the opened pack, CP1, together with isquote 0.
        assertEquals("CP1", server.last("shop/bidding/matchup/list").get("packid"));
        assertEquals("0", server.last("shop/bidding/matchup/list").get("isquote"));
        // The skuname 国行,128G served by open() is expected on screen with its comma shown as two
        // spaces.
        assertTrue(BidScreens.texts(pack).toString(), BidScreens.texts(pack).containsAll(java.util.Arrays.asList(
                "C端直供专场", "本场出价2件，合计¥1500", "iPhone 12", "国行  128G", "¥2000")));

        Screen.click(row(pack).findViewById(R.id.tvChangePrice));
        Screen.settle();
        // Clicking a row's price button first asks the margin endpoint, with usertype 1, before
        // anything is shown.
        assertEquals("1", server.last("shop/item/margin/get").get("usertype"));
        // The price popup is taken as the application's latest PopupWindow; the null check names
        // the failure before the keyboard lookup below could throw.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no price window", popup);
        View keys = popup.getContentView().findViewById(R.id.keyboard_view);
        // Each digit is clicked by its key label, so 1800 takes four clicks (1, 8, 0, 0) and
        // becomes the price sent.
        for (char c : "1800".toCharArray()) Screen.clickText(keys, String.valueOf(c));
        // The popup's 确定 is followed by a dialog whose 确定 must also be clicked before the quote
        // request is checked.
        Screen.clickText(popup.getContentView(), "确定");
        Screen.settle();
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        Map<String, String> sent = server.last("shop/bidding/matchup/submit/quote");
        assertEquals("CP1", sent.get("packid"));
        // CG1 is the goodsid of the only row served by open().
        assertEquals("CG1", sent.get("goodsid"));
        assertEquals("1800", sent.get("price"));
        assertEquals("出价成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void marginBranchesAndAnErrorReply() throws Exception {
        // ispay 0 with isbuy 0 is expected to show the c_hint dialog instead of the price popup.
        server.reply("shop/item/margin/get", BidScreens.ok("{\"ispay\":\"0\",\"isbuy\":\"0\"}"));
        CPackHomeActivity pack = open();
        Screen.click(row(pack).findViewById(R.id.tvChangePrice));
        Screen.settle();
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains(pack.getString(R.string.c_hint)));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "我知道了");

        // The newly set reply is the one the next click receives; ispay 0 with isbuy 1 leads to a
        // dialog containing 开通直供购买功能, which is closed with 取消.
        server.reply("shop/item/margin/get", BidScreens.ok("{\"ispay\":\"0\",\"isbuy\":\"1\"}"));
        Screen.click(row(pack).findViewById(R.id.tvChangePrice));
        Screen.settle();
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("开通直供购买功能"));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "取消");

        server.reply("shop/item/margin/get", BidScreens.ok("{\"ispay\":\"1\",\"isbuy\":\"1\"}"));
        // An errcode of -1 on the quote is expected to show its errmsg in a dialog rather than as
        // a toast.
        server.reply("shop/bidding/matchup/submit/quote", "{\"errcode\":-1,\"errmsg\":\"本场已结束\",\"datainfo\":\"\"}");
        Screen.click(row(pack).findViewById(R.id.tvChangePrice));
        Screen.settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (char c : "1900".toCharArray()) Screen.clickText(popup.getContentView().findViewById(R.id.keyboard_view), String.valueOf(c));
        Screen.clickText(popup.getContentView(), "确定");
        Screen.settle();
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("本场已结束"));

        // An empty datainfo array switches the screen to its empty view and hides the list.
        pack = open("[]");
        assertEquals(View.VISIBLE, pack.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(View.GONE, pack.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void aModelsReportAndABidThere() throws Exception {
        server.reply("shop/item/margin/get", BidScreens.ok("{\"ispay\":\"1\",\"isbuy\":\"1\"}"));
        server.reply("shop/bidding/matchup/detail", BidScreens.ok("{\"levelcode\":\"B\",\"modelname\":\"iPhone 12\",\"skuname\":\"国行,128G\","
                + "\"price\":\"2000\",\"showprice\":1,\"sale30number\":8,\"returnnumber\":1,\"returnrate\":\"3%\",\"reportlist\":[]}"));
        server.reply("shop/bidding/matchup/submit/quote", "{\"errcode\":0,\"errmsg\":\"改价成功\",\"datainfo\":\"\"}");
        CPackHomeActivity pack = open();
        // The row's rlMatch area opens the report, which asks for the detail of that row's
        // goodsid.
        Screen.click(row(pack).findViewById(R.id.rlMatch));
        CReportActivity report = next(CReportActivity.class);
        Map<String, String> asked = server.last("shop/bidding/matchup/detail");
        assertEquals("CG1", asked.get("goodsid"));
        assertTrue(BidScreens.texts(report).toString(), BidScreens.texts(report).containsAll(java.util.Arrays.asList(
                "验货报告", "iPhone 12", "B", "国行  128G", "¥2000", "出价")));

        // The report's own offer button runs the same popup and dialog steps as the list row does.
        Screen.click(report.findViewById(R.id.tvOfferPrice));
        Screen.settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View keys = popup.getContentView().findViewById(R.id.keyboard_view);
        for (char c : "1700".toCharArray()) Screen.clickText(keys, String.valueOf(c));
        Screen.clickText(popup.getContentView(), "确定");
        Screen.settle();
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        assertEquals("1700", server.last("shop/bidding/matchup/submit/quote").get("price"));
        assertEquals("改价成功", ShadowToast.getTextOfLatestToast());
        // After a successful quote, the button text is expected to change from 出价 to 改价 and the
        // report's result code to be RESULT_OK.
        assertEquals("改价", ((android.widget.TextView) report.findViewById(R.id.tvOfferPrice)).getText().toString());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(report).getResultCode());
        Screen.click(report.findViewById(R.id.tvNormalPack));
        assertEquals(CRecordActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // An error detail reply still opens the report, and its errmsg appears as a toast.
        server.reply("shop/bidding/matchup/detail", "{\"errcode\":-1,\"errmsg\":\"报告不存在\",\"datainfo\":\"\"}");
        Screen.click(row(pack).findViewById(R.id.rlMatch));
        next(CReportActivity.class);
        assertEquals("报告不存在", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Serves one model, CG1, with price 2000, which the row is expected to display as ¥2000.
     */
    private static CPackHomeActivity open() throws Exception {
        return open("[{\"goodsid\":\"CG1\",\"modelname\":\"iPhone 12\",\"skuname\":\"国行,128G\",\"levelcode\":\"B\",\"levellable\":\"\","
                + "\"price\":\"2000\",\"userprice\":\"0\",\"showprice\":1,\"packtype\":14,\"categoryid\":0,\"shopname\":\"小店\"}]");
    }

    private static CPackHomeActivity open(String models) throws Exception {
        // The list reply is set before the screen starts, because the screen asks for the list as
        // it opens; models becomes the datainfo array with pagecount 1.
        server.reply("shop/bidding/matchup/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":" + models + "}");
        // Starts from a logged-in host with pack id CP1, which the list and quote requests are
        // expected to echo.
        UIHelper.goCPackActy(BidScreens.loggedInHost(), "CP1");
        return next(CPackHomeActivity.class);
    }

    private static View row(CPackHomeActivity pack) {
        RecyclerView rv = pack.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null when position 0 is not laid out, as with
        // an empty list, so the assertion below names that case.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(0);
        assertNotNull("no rows shown", holder);
        return holder.itemView;
    }
}
