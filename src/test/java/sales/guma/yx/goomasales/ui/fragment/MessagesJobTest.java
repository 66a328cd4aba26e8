/*
 * Drives the messages tab under Robolectric against one StandInServer that the class starts before
 * all tests and stops after them, with replies stored for the trade list, read, read-all, notice
 * list and notice detail. Each test opens the main screen through MainTabs.open and taps bottomLl4
 * to show the tab. It then takes each screen the app asked to start from the recorded start queue
 * and builds it by hand with that intent, since Robolectric only records the request. A test that
 * replaces replies puts all of them back with storeReplies in a finally block, because the stored
 * replies are shared by every test.
 */
package sales.guma.yx.goomasales.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.ui.fragment.MainTabs.ok;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.MainActivity;
import sales.guma.yx.goomasales.ui.MessageWebActivity;
import sales.guma.yx.goomasales.ui.message.MessageNoticeActivity;
import sales.guma.yx.goomasales.ui.message.MessageTradeActivity;
import sales.guma.yx.goomasales.ui.news.NewsDetailActivity;
import sales.guma.yx.goomasales.ui.order.selfSaleOrder.SaleOrdersListActivity;

/** The messages tab's unread counts, the trade and notice lists, reading a message and a notice's detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp")
public class MessagesJobTest {
    /**
     * The list request's type parameter picks the category: the tests expect "1" for trade
     * messages and "3" for after-sales messages, with the same reply serving both.
     */
    private static final String TRADE = "message/trans/list";
    private static final String NOTICES = "message/notice/list";
    private static final String NOTICE = "message/notice/get";
    /**
     * Shared by all tests of the class, and so are the replies stored on it: a reply a test
     * replaces stays replaced for later tests unless it is put back.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("MessagesJobTest");
        storeReplies();
    }

    /**
     * Called once before all tests and again after any test that overrides replies. The trade
     * reply carries two entries (M71 with status 1 and M70 with status 0), and the notice detail
     * has an empty url and an HTML text.
     */
    private static void storeReplies() throws Exception {
        server.reply(TRADE, "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":2,\"datainfo\":["
                + "{\"messageid\":\"M71\",\"type\":1,\"goodstype\":1,\"outid\":\"O5501\",\"status\":1,\"title\":\"订单已成交\",\"createtime\":\"2024-05-01 11:02:00\",\"content\":\"iPhone 13 128G 已售出\"},"
                + "{\"messageid\":\"M70\",\"type\":54,\"goodstype\":1,\"outid\":\"O5490\",\"status\":0,\"title\":\"售后已处理\",\"createtime\":\"2024-04-30 16:20:00\",\"content\":\"退货已完成\"}]}");
        // Read and read-all answer with an empty datainfo; the tests check only the parameters
        // these requests carried.
        server.reply("message/trans/read", ok("\"\""));
        server.reply("message/trans/readall", ok("\"\""));
        server.reply(NOTICES, ok("[{\"noticeid\":\"N12\",\"name\":\"五一假期安排\",\"memo\":\"5月1日至5日正常开场\",\"createtime\":\"2024-04-28 09:00:00\",\"imgurl\":\"\"},"
                + "{\"noticeid\":\"N11\",\"name\":\"质检标准更新\",\"memo\":\"电池健康度分级调整\",\"createtime\":\"2024-04-20 09:00:00\",\"imgurl\":\"\"}]"));
        // With url empty, the detail screen is expected to show the text itself; the third test
        // stores a reply with a url to cover the web page instead.
        server.reply(NOTICE, ok("{\"name\":\"五一假期安排\",\"createtime\":\"2024-04-28 09:00:00\",\"url\":\"\",\"text\":\"<p>5月1日至5日<b>正常开场</b></p>\"}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void messagesTabListsAndOpensTradeMessagesAndNotices() throws Exception {
        MainActivity main = MainTabs.open(server, "{}");
        // The unread badge is checked before the messages tab is shown, so the main screen must
        // fill it on its own.
        assertEquals("6", MainTabs.text(main, "tv_count"));
        Screen.click(MainTabs.view(main, "bottomLl4"));
        Screen.settle();
        List<String> texts = MainTabs.shown(main, "messages-tab");
        // The texts are joined with "|" so the check also pins their order: each category label
        // must come straight before its count, and the mall-messages label has no count after it.
        assertTrue(texts.toString(), String.join("|", texts).contains("交易消息|2|售后消息|1|闲品商城消息|通知消息|3"));

        // row climbs from the label to the nearest ancestor that has a click listener, which is
        // the category row.
        Screen.click(MainTabs.row(main.getWindow().getDecorView(), "交易消息"));
        // started(Class) drains the start queue and checks the target; start builds that screen
        // from the app's own intent, so its extras reach it.
        MessageTradeActivity trade = MainTabs.start(MessageTradeActivity.class, MainTabs.started(MessageTradeActivity.class));
        assertEquals("1", server.last(TRADE).get("type"));
        texts = MainTabs.shown(trade, "trade-messages");
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("交易消息", "全部已读", "订单已成交", "iPhone 13 128G 已售出", "售后已处理")));
        ListView list = (ListView) MainTabs.view(trade, "listview");
        // Taps position 0, the M71 entry. It must send a read request for M71 and ask for the sale
        // orders list at position 0.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Screen.settle();
        assertEquals("M71", server.last("message/trans/read").get("messageid"));
        assertEquals(0, MainTabs.started(SaleOrdersListActivity.class).getIntExtra("position", -1));
        // tvRight is the read-all action; its request carries the screen's category, here 1.
        Screen.click(MainTabs.view(trade, "tvRight"));
        Screen.settle();
        assertEquals("1", server.last("message/trans/readall").get("type"));

        // Requests are counted before a cancelled result from the trade screen is handed to the
        // main screen. That result must trigger exactly one more unread-count request.
        int asked = server.requests("message/user/count").size();
        shadowOf(main).receiveResult(new android.content.Intent(main, MessageTradeActivity.class), Activity.RESULT_CANCELED, null);
        Screen.settle();
        assertEquals(asked + 1, server.requests("message/user/count").size());

        Screen.click(MainTabs.row(main.getWindow().getDecorView(), "通知消息"));
        MessageNoticeActivity notices = MainTabs.start(MessageNoticeActivity.class, MainTabs.started(MessageNoticeActivity.class));
        // The notice list is requested with category 1.
        assertEquals("1", server.last(NOTICES).get("category"));
        texts = MainTabs.shown(notices, "notices");
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("五一假期安排", "5月1日至5日正常开场", "质检标准更新")));
        // inRow climbs from the notice title until a group contains rlContent, the view whose tap
        // opens the detail.
        Screen.click(MainTabs.inRow(notices.getWindow().getDecorView(), "五一假期安排", "rlContent"));
        NewsDetailActivity detail = MainTabs.start(NewsDetailActivity.class, MainTabs.started(NewsDetailActivity.class));
        assertEquals("N12", server.last(NOTICE).get("noticeid"));
        texts = MainTabs.shown(detail, "notice-detail");
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("消息详情", "五一假期安排", "2024-04-28 09:00:00", "5月1日至5日正常开场")));
        // Opening N12 lowers the unread notice count held in AppContext to 1. After the next
        // result, the tab must show 1 where it first showed 3.
        assertEquals(1, AppContext.getInstance().getmNoticeMsgInfo().getUnreadCounts());
        shadowOf(main).receiveResult(new android.content.Intent(main, MessageNoticeActivity.class), Activity.RESULT_CANCELED, null);
        Screen.settle();
        texts = MainTabs.shown(main, "messages-tab-after-reading");
        assertTrue(texts.toString(), String.join("|", texts).contains("通知消息|1"));
    }

    @Test
    public void aPushReusingTheTradeScreenLoadsItsOwnCategoryOnce() throws Exception {
        MainActivity main = MainTabs.open(server, "{}");
        Screen.click(MainTabs.view(main, "bottomLl4"));
        Screen.settle();
        // The after-sales row opens the trade screen with type 3; the push below reuses that
        // screen for type 1.
        Screen.click(MainTabs.row(main.getWindow().getDecorView(), "售后消息"));
        android.content.Intent first = MainTabs.started(MessageTradeActivity.class);
        ActivityController<MessageTradeActivity> trade = Robolectric.buildActivity(MessageTradeActivity.class, first).setup();
        Screen.settle();
        assertEquals("3", server.last(TRADE).get("type"));

        // A trade-message push opens the screen again while it is on top: the system pauses it, hands
        // it the new intent and resumes it.
        int asked = server.requests(TRADE).size();
        // Records a start of the trade screen with "1". That intent is then delivered the way the
        // system would deliver it to a screen already on top: pause, then newIntent, then resume.
        UIHelper.goBaiduMessageTradeActy(trade.get(), "1");
        trade.pause().newIntent(MainTabs.started(MessageTradeActivity.class)).resume();
        Screen.settle();
        // Exactly one more list request is expected for the new intent, not one from the new
        // intent plus another from the resume.
        assertEquals(asked + 1, server.requests(TRADE).size());
        assertEquals("1", server.last(TRADE).get("type"));
        assertEquals("交易消息", MainTabs.text(trade.get(), "tvTitle"));
        // Each load returns the same two entries, so a count of 2 means the list was replaced.
        // Appending to the earlier load would give 4.
        assertEquals(2, ((ListView) MainTabs.view(trade.get(), "listview")).getAdapter().getCount());
        // onKeyDown returning true means the screen handles back itself rather than leaving it to
        // the default.
        assertTrue("the back key opens the home screen", trade.get().onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void anEmptyListAllNoticesReadAndPagesOfANoticeAndAMessage() throws Exception {
        MainActivity main = MainTabs.open(server, "{}");
        Screen.click(MainTabs.view(main, "bottomLl4"));
        Screen.settle();
        // Both overrides are undone by storeReplies in the finally block, even when an assertion
        // fails.
        server.reply(TRADE, ok("[]"));
        server.reply(NOTICE, ok("{\"name\":\"规则变更\",\"createtime\":\"2024-04-29 10:00:00\",\"url\":\"https://h5.example/rule\",\"text\":\"\"}"));
        try {
            Screen.click(MainTabs.row(main.getWindow().getDecorView(), "售后消息"));
            MessageTradeActivity trade = MainTabs.start(MessageTradeActivity.class, MainTabs.started(MessageTradeActivity.class));
            assertEquals("3", server.last(TRADE).get("type"));
            assertEquals("售后消息", MainTabs.text(trade, "tvTitle"));
            // With an empty list, tvEmptyData shows and the read-all action is hidden.
            assertEquals(View.VISIBLE, MainTabs.view(trade, "tvEmptyData").getVisibility());
            assertEquals(View.GONE, MainTabs.view(trade, "tvRight").getVisibility());

            Screen.click(MainTabs.row(main.getWindow().getDecorView(), "通知消息"));
            MessageNoticeActivity notices = MainTabs.start(MessageNoticeActivity.class, MainTabs.started(MessageNoticeActivity.class));
            // The unread count starts at 2, one per notice in the list reply. The read-all tap is
            // checked without settling, so the count must drop to 0 and tvRight must hide at once.
            assertEquals(2, AppContext.getInstance().getmNoticeMsgInfo().getUnreadCounts());
            Screen.click(MainTabs.view(notices, "tvRight"));
            assertEquals(0, AppContext.getInstance().getmNoticeMsgInfo().getUnreadCounts());
            assertEquals(View.GONE, MainTabs.view(notices, "tvRight").getVisibility());

            Screen.click(MainTabs.inRow(notices.getWindow().getDecorView(), "质检标准更新", "rlContent"));
            NewsDetailActivity detail = MainTabs.start(NewsDetailActivity.class, MainTabs.started(NewsDetailActivity.class));
            assertEquals("N11", server.last(NOTICE).get("noticeid"));
            // A detail with a non-empty url shows the webview, hides nestedScrollView and loads
            // the url unchanged.
            assertEquals(View.VISIBLE, MainTabs.view(detail, "webview").getVisibility());
            assertEquals(View.GONE, MainTabs.view(detail, "nestedScrollView").getVisibility());
            assertEquals("https://h5.example/rule", shadowOf((android.webkit.WebView) MainTabs.view(detail, "webview")).getLastLoadedUrl());
            // Opening a notice after all are read leaves the count at 0; it must not go below
            // zero.
            assertEquals(0, AppContext.getInstance().getmNoticeMsgInfo().getUnreadCounts());

            UIHelper.goMessageWebPage(detail, URLs.h5BaseUrl, "/Help/FeedbackDetails?id=O5501");
            MessageWebActivity web = MainTabs.start(MessageWebActivity.class, MainTabs.started(MessageWebActivity.class));
            String page = shadowOf((android.webkit.WebView) MainTabs.view(web, "webview")).getLastLoadedUrl();
            // The loaded page must start with h5BaseUrl followed by redirecturl=, name the
            // FeedbackDetails path, and carry the session id that MainTabs.open stored.
            assertTrue(page, page.startsWith(URLs.h5BaseUrl + "redirecturl=") && page.contains("FeedbackDetails") && page.contains("5f2c8e1a9b7d4c30"));
        } finally {
            storeReplies();
        }
    }
}
