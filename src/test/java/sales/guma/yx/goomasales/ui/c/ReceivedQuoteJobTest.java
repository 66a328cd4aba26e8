/*
 * Drives the received-quote screen under Robolectric against a StandInServer that answers each
 * request path with a JSON reply the test registers. Each test registers its replies with
 * server.reply before acting. It opens ReceivedQuoteActy through open(), finds a tab's
 * RecyclerView with list() and clicks rows and dialog buttons. It then checks the parameters the
 * server recorded (server.last, server.requests) and the latest toast. The server is created once
 * for the class and shared by all three tests.
 */
package sales.guma.yx.goomasales.ui.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.BidScreens;

/** Received quotes during and after a session, accepting and refusing one, and the quotes accepted; the rules around them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReceivedQuoteJobTest {
    /**
     * Row template whose three %s slots fill, in order, the goodsid suffix, the productid suffix
     * and minprice; String.format(ITEM, "1", "1", "0") gives goodsid QG1 with minprice 0. The
     * tests use minprice 0 for a quote that can be accepted and 900 for one the screen refuses.
     * The fixed price, maxprice, count, quotecount and time fields produce the row texts checked
     * in the first test.
     */
    private static final String ITEM = "{\"goodsid\":\"QG%s\",\"productid\":\"QP%s\",\"modelname\":\"OPPO Reno5\",\"skuname\":\"国行,128G\","
            + "\"levelcode\":\"B\",\"price\":\"800\",\"minprice\":\"%s\",\"maxprice\":\"1100\",\"count\":3,\"quotecount\":5,\"time\":\"2024-05-01 09:30:00\",\"isshow\":1}";
    /**
     * Shared by every test in the class; started in startServer before the first test and stopped
     * in stopServer after the last.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("ReceivedQuoteJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void acceptAndRefuseQuotesThenTheAcceptedOnes() throws Exception {
        // The in-session tab (matchup) and the after-session tab (cusmatchup) get rows with
        // different goodsids, so the later request checks can tell which row was acted on.
        server.reply("shop/bidding/matchup/quotes", quotes(String.format(ITEM, "1", "1", "0")));
        server.reply("shop/bidding/cusmatchup/quotes", quotes(String.format(ITEM, "2", "2", "0")));
        // Both action replies carry errcode 0 and a message that the screen is expected to show as
        // a toast.
        server.reply("shop/bidding/matchup/setprice", "{\"errcode\":0,\"errmsg\":\"已接受报价\",\"datainfo\":\"\"}");
        server.reply("shop/bidding/cusmatchup/submit", "{\"errcode\":0,\"errmsg\":\"已放弃交易\",\"datainfo\":\"\"}");
        ReceivedQuoteActy quotes = open();
        RecyclerView middle = list(quotes, CMiddleMatchFragment.class);
        List<String> texts = Screen.texts(middle);
        // Each expected text is built from ITEM: price 800 becomes the starting price, maxprice
        // 1100 the highest quote, and count 3 with quotecount 5 the bidder and bid counts.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("起拍价¥800", "最高报价¥1100 | 3人出价5次", "最新报价：2024-05-01 09:30:00")));
        // Accepting only opens a confirm dialog; the setprice request goes out once its confirm
        // button is clicked, and settle lets the reply be handled before the checks.
        Screen.click(middle.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvAccept));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        assertEquals("QG1", server.last("shop/bidding/matchup/setprice").get("goodsid"));
        // The price sent is the row's maxprice of 1100, not its price of 800.
        assertEquals("1100", server.last("shop/bidding/matchup/setprice").get("price"));
        assertEquals("已接受报价", ShadowToast.getTextOfLatestToast());

        // tv_right switches to the after-session tab, whose first load asks cusmatchup/quotes with
        // status 1.
        Screen.click(quotes.findViewById(R.id.tv_right));
        Screen.settle();
        assertEquals("1", server.last("shop/bidding/cusmatchup/quotes").get("status"));
        RecyclerView after = list(quotes, CAfterMatchFragment.class);
        // Refusing asks for confirmation first, and the dialog must offer the cancel-trade wording
        // before the confirm is clicked.
        Screen.click(after.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvRefuse));
        View ask = Screen.dialog().getWindow().getDecorView();
        assertTrue(Screen.texts(ask).toString(), Screen.texts(ask).contains("取消交易"));
        Screen.clickText(ask, "确定");
        Screen.settle();
        assertEquals("QG2", server.last("shop/bidding/cusmatchup/submit").get("goodsid"));
        // A refusal is sent on the submit path with status 3 for goodsid QG2.
        assertEquals("3", server.last("shop/bidding/cusmatchup/submit").get("status"));
        assertEquals("已放弃交易", ShadowToast.getTextOfLatestToast());

        // This entry opens CAcceptQuoteActy, which reuses the cusmatchup/quotes path with status
        // 2. Its total line shows acceptcount 4 from quotes(), not the number of rows.
        Screen.clickText(quotes.findViewById(R.id.tvRefresh), "我接受的报价");
        CAcceptQuoteActy accepted = next(CAcceptQuoteActy.class);
        assertEquals("2", server.last("shop/bidding/cusmatchup/quotes").get("status"));
        assertTrue(BidScreens.texts(accepted).toString(), BidScreens.texts(accepted).contains("共计 4 个物品"));
    }

    @Test
    public void acceptedOnceNoSessionAndAnErrorReply() throws Exception {
        // minprice 900 makes this row one the screen refuses to accept.
        server.reply("shop/bidding/matchup/quotes", quotes(String.format(ITEM, "3", "3", "900")));
        ReceivedQuoteActy quotes = open();
        // Baseline count, so the check below shows this click sent no setprice request, whatever
        // other tests have already sent to the shared server.
        int sent = server.requests("shop/bidding/matchup/setprice").size();
        Screen.click(list(quotes, CMiddleMatchFragment.class).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvAccept));
        // The toast is checked without settle, so the refusal is decided on the spot, before any
        // request.
        assertEquals("仅可接受一次", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requests("shop/bidding/matchup/setprice").size());

        // A reply with no goods and no session times, which should leave the in-session tab empty.
        server.reply("shop/bidding/matchup/quotes", BidScreens.ok("{\"packid\":\"\",\"goods\":[]}"));
        quotes = open();
        // Climbs three parents from the list to the page that holds tv_empty and the countdown; a
        // change in the layout's nesting depth breaks this lookup.
        View page = (View) list(quotes, CMiddleMatchFragment.class).getParent().getParent().getParent();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_empty).getVisibility());
        // Without session times in the reply, the countdown row stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.countDownTimeLl).getVisibility());

        // An errcode -1 reply, whose errmsg is expected as the toast after switching tabs.
        server.reply("shop/bidding/cusmatchup/quotes", "{\"errcode\":-1,\"errmsg\":\"报价加载失败\",\"datainfo\":\"\"}");
        Screen.click(quotes.findViewById(R.id.tv_right));
        Screen.settle();
        assertEquals("报价加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedOrEmptyLaterPageKeepsTheLoadedQuotes() throws Exception {
        // Rewrites the "pagecount":1 text that quotes() emits into 2, so the tab has a later page
        // to load; the replace finds nothing if that text in quotes() changes.
        server.reply("shop/bidding/matchup/quotes", quotes(String.format(ITEM, "4", "4", "0")).replace("\"pagecount\":1", "\"pagecount\":2"));
        ReceivedQuoteActy quotes = open();
        RecyclerView middle = list(quotes, CMiddleMatchFragment.class);
        // The cast assumes the in-session fragment is the first one the activity holds.
        CMiddleMatchFragment tab = (CMiddleMatchFragment) quotes.getSupportFragmentManager().getFragments().get(0);
        server.reply("shop/bidding/matchup/quotes", "{\"errcode\":-1,\"errmsg\":\"报价加载失败\",\"datainfo\":\"\"}");
        // Loads the next page directly with a null argument instead of scrolling; the failed reply
        // must leave the loaded list visible.
        tab.onLoadMore(null);
        Screen.settle();
        assertEquals(View.VISIBLE, middle.getVisibility());

        // A successful but empty second page must also leave the first page's rows shown.
        server.reply("shop/bidding/matchup/quotes", BidScreens.ok("{\"packid\":\"QK1\",\"servertime\":\"2024-05-01 10:00:00\",\"endtime\":\"2024-05-01 12:00:00\",\"goods\":[]}"));
        tab.onLoadMore(null);
        Screen.settle();
        // The load-more request asks for page 2.
        assertEquals("2", server.last("shop/bidding/matchup/quotes").get("page"));
        assertEquals(View.VISIBLE, middle.getVisibility());
    }

    /**
     * Wraps one row in a success reply with pagecount 1, acceptcount 4 and a session window. The
     * row string is pasted in as it is, so it must already be a JSON object.
     */
    private static String quotes(String item) {
        return "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":{\"packid\":\"QK1\",\"servertime\":\"2024-05-01 10:00:00\","
                + "\"endtime\":\"2024-05-01 12:00:00\",\"acceptcount\":4,\"goods\":[" + item + "]}}";
    }

    /**
     * Launches the screen through UIHelper from a logged-in host and returns the activity that
     * Screen.next finds started.
     */
    private static ReceivedQuoteActy open() throws Exception {
        UIHelper.goCReceivedQuoteActy(BidScreens.loggedInHost(), 0, false);
        return next(ReceivedQuoteActy.class);
    }

    /**
     * Returns the rv list of the first fragment that is an instance of the given tab class; an
     * AssertionError naming the class fails the test if there is none.
     */
    private static RecyclerView list(ReceivedQuoteActy quotes, Class<?> tab) {
        for (androidx.fragment.app.Fragment f : quotes.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.rv);
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }
}
