/*
 * Walks the automatic-bid screens, opened through UIHelper and read with Screen.next, against a
 * server started once for the class. The class-wide replies give one model, M6, with two quotes
 * priced 100 to 800. It has one SKU group whose single quote, Q9, is priced 810.93 with status 2,
 * plus that quote's detail. Tests add replies for the status update and the recommended list as
 * they need them. The brands test swaps the filter search reply and restores it at its end. Rows
 * are reached by child index in the RecyclerView.
 */
package sales.guma.yx.goomasales.ui.autombid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.BidScreens;

/** The added models of automatic bids, a model's open quotes, and closing one. */
@RunWith(RobolectricTestRunner.class)
public class AutomBidJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("AutomBidJobTest");
        // The home header is built from this model: number 2, minprice 100 and maxprice 800 give
        // "共2个自动出价，出价范围¥100 - ¥800".
        server.reply("auto/quote/model/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"modelid\":\"M6\","
                + "\"modelname\":\"iPhone 6\",\"number\":\"2\",\"minprice\":\"100\",\"maxprice\":\"800\"}]}");
        // An empty object for the filter search. The brands test replaces it and puts it back, so
        // other tests see this reply whatever the run order.
        server.reply("auto/quote/model/list/search", BidScreens.ok("{}"));
        // One SKU group whose skuname "128G,金色" shows as "128G  金色". Its only quote, Q9, has price
        // 810.93 and status 2.
        server.reply("auto/quote/model/sku/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"modelname\":\"iPhone 6\","
                + "\"skuname\":\"128G,金色\",\"levelcode\":\"Q\",\"number\":\"1\",\"quotelist\":[{\"number\":1,\"quoteid\":\"Q9\","
                + "\"price\":\"810.93\",\"status\":2,\"statusstr\":\"\",\"props\":[{\"name\":\"存储故障\",\"isnormal\":0}]}]}]}");
        // The report shows statusstr 自动出价中 from this reply.
        server.reply("auto/quote/detail", BidScreens.ok("{\"quoteid\":\"Q9\",\"modelname\":\"iPhone 6\",\"skuname\":\"128G,金色\","
                + "\"levelcode\":\"Q\",\"price\":\"810.93\",\"status\":2,\"statusstr\":\"自动出价中\",\"proplist\":[]}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void openAQuotesReportAndCloseTheQuote() throws Exception {
        Activity host = BidScreens.loggedInHost();
        // Position 0 opens the home on the model list. The recommended-quote test passes 1
        // instead.
        UIHelper.goAutoBidHomeActy(host, 0);
        AutomBidHomeActy home = next(AutomBidHomeActy.class);
        assertTrue(BidScreens.texts(home).toString(), BidScreens.texts(home).contains("共2个自动出价，出价范围¥100 - ¥800"));
        assertEquals("1", server.last("auto/quote/model/list").get("page"));

        // Clicking the first row's contentLayout opens the detail for modelid M6. The detail then
        // asks the SKU list with status 2.
        Screen.click(firstRow(home).findViewById(R.id.contentLayout));
        AutomBidDetailActivity detail = next(AutomBidDetailActivity.class);
        List<String> texts = BidScreens.texts(detail);
        assertTrue(texts.toString(), texts.contains("iPhone 6") && texts.contains("¥810.93") && texts.contains("128G  金色"));
        Map<String, String> asked = server.last("auto/quote/model/sku/list");
        assertEquals("M6", asked.get("modelid"));
        assertEquals("2", asked.get("status"));

        ViewGroup list = detail.findViewById(R.id.recyclerView);
        // The quote's llContent is in the list's second child, not the first.
        View quote = list.getChildAt(1).findViewById(R.id.llContent);
        // The click only lands if the row has been laid out, so visibility and a non-zero height
        // are checked first.
        assertTrue("the quote's row is drawn", quote.isShown() && quote.getHeight() > 0);
        Screen.click(quote);
        AutomBidReportActy report = next(AutomBidReportActy.class);
        assertEquals("Q9", server.last("auto/quote/detail").get("quoteid"));
        // The report title is 报告 followed by the quote's number 1, and its status comes from the
        // detail reply.
        assertTrue(BidScreens.texts(report).toString(), BidScreens.texts(report).containsAll(List.of("报告1", "自动出价中")));

        // Registered only now, so nothing before this step could have sent the update.
        server.reply("auto/quote/update/status", "{\"errcode\":0,\"errmsg\":\"已关闭\",\"datainfo\":\"\"}");
        // The detail's list is still reached through the ViewGroup taken earlier. tvClose opens a
        // confirmation dialog first.
        Screen.click(list.getChildAt(1).findViewById(R.id.tvClose));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        Map<String, String> sent = server.last("auto/quote/update/status");
        // Closing sends the quote id as quoteids with status 1. The recommended test shows
        // deleting sends status 3.
        assertEquals("Q9", sent.get("quoteids"));
        assertEquals("1", sent.get("status"));
    }

    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    public void closeAndDeleteARecommendedQuote() throws Exception {
        // The recommended list gives the same quote Q9 with a whole-number price and no props.
        server.reply("auto/quote/model/sku/recommend/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"modelname\":\"iPhone 6\","
                + "\"skuname\":\"128G\",\"levelcode\":\"Q\",\"number\":\"1\",\"quotelist\":[{\"number\":1,\"quoteid\":\"Q9\","
                + "\"price\":\"810\",\"status\":2,\"statusstr\":\"\",\"props\":[]}]}]}");
        server.reply("auto/quote/update/status", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":\"\"}");
        // Position 1 opens the tab that loads the recommended list.
        UIHelper.goAutoBidHomeActy(BidScreens.loggedInHost(), 1);
        AutomBidHomeActy home = next(AutomBidHomeActy.class);
        ViewGroup list = home.findViewById(R.id.recyclerView);
        List<String> sent = new ArrayList<>();
        // Close, then delete, on the same row. Each click is confirmed, and quoteids:status is
        // taken from the last update request, so the expected list holds close first.
        for (int button : new int[]{R.id.tvClose, R.id.tvDelete}) {
            Screen.click(list.getChildAt(1).findViewById(button));
            Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
            Screen.settle();
            Map<String, String> asked = server.last("auto/quote/update/status");
            sent.add(asked.get("quoteids") + ":" + asked.get("status"));
        }
        assertEquals(List.of("Q9:1", "Q9:3"), sent);
    }

    @Test
    public void brandsStillOpenAfterACategoryWithoutData() throws Exception {
        // The filter's first search gives brand B1 with model M6. The second category gets null
        // data, and the brand picked afterwards must still show M6.
        server.reply("auto/quote/model/list/search", BidScreens.ok("{\"list\":[{\"brandid\":\"B1\",\"brandname\":\"苹果\","
                + "\"modellist\":[{\"modelid\":\"M6\",\"modelname\":\"iPhone 6\"}]}]}"));
        server.reply("spu/category/getlist", BidScreens.ok("[{\"categoryid\":\"1\",\"categoryname\":\"手机\"},"
                + "{\"categoryid\":\"2\",\"categoryname\":\"平板\"}]"));
        UIHelper.goAutoBidHomeActy(BidScreens.loggedInHost(), 0);
        AutomBidHomeActy home = next(AutomBidHomeActy.class);
        Screen.click(home.findViewById(R.id.modelFilterLayout));
        Screen.settle();
        // The filter is a PopupWindow, so its views come from the latest popup, not from the
        // activity.
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Switched only after the popup has loaded, so just the category change receives null
        // data.
        server.reply("auto/quote/model/list/search", BidScreens.ok("null"));
        RecyclerView types = filter.findViewById(R.id.rv_type);
        // Scrolling first makes sure a view holder exists at position 1 before it is clicked.
        types.scrollToPosition(1);
        Screen.settle();
        Screen.click(types.findViewHolderForAdapterPosition(1).itemView);
        Screen.settle();
        Screen.click(((RecyclerView) filter.findViewById(R.id.rv_brand)).findViewHolderForAdapterPosition(1).itemView);
        assertTrue(Screen.texts(filter).toString(), Screen.texts(filter).contains("iPhone 6"));
        // Restores the class reply for the tests that run after this one.
        server.reply("auto/quote/model/list/search", BidScreens.ok("{}"));
    }

    private static View firstRow(Activity activity) {
        // Child 0 of the list is the first row on screen.
        return ((ViewGroup) activity.findViewById(R.id.recyclerView)).getChildAt(0);
    }
}
