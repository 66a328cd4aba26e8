/*
 * Tests AliPushReceiver.onNotificationOpened by calling it directly with each kind of custom-field
 * JSON and reading which activity the app then asked to start. One StandInServer serves the whole
 * class with a single trade-message reply. Before each test the user is logged in, AppManager's
 * activities are finished and the queue of started activities is drained, so opened() sees only
 * the current test's starts. The first test treats the app as closed; the second registers a
 * running activity so the app counts as open.
 */
package sales.guma.yx.goomasales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.ui.MainActivity;
import sales.guma.yx.goomasales.ui.message.MessageTradeActivity;
import sales.guma.yx.goomasales.ui.mine.MyBillActivity;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointGoodsDetailActivity;
import sales.guma.yx.goomasales.ui.order.selfSaleGoods.GoodsOrderDetailActivity;
import sales.guma.yx.goomasales.ui.web.BiddingWebActivity;
import sales.guma.yx.goomasales.ui.web.WebPagesJobTest;

/** The push receiver, declared for the push service's actions, opens the screen a tapped message names. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    /**
     * Static, so one server lives across both tests, bracketed by startServer and stopServer.
     */
    private static StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final AliPushReceiver receiver = new AliPushReceiver();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("PushJobTest");
        // Only the trade-list path gets a reply here; the content of its single message is the
        // text the first test looks for on the trade screen.
        server.reply("message/trans/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"messageid\":\"M80\",\"type\":1,"
                + "\"goodstype\":1,\"outid\":\"O5510\",\"status\":0,\"title\":\"订单已成交\",\"createtime\":\"2024-05-02 10:00:00\",\"content\":\"iPhone 14 已售出\"}]}");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void noScreenOpen() throws Exception {
        WebPagesJobTest.logIn("{}");
        // finishAllActivity runs only once AppManager's map exists; the opened() call then drops
        // any starts left over from earlier tests.
        if (AppManager.getAtivityConcurrentHashMap() != null) AppManager.getAppManager().finishAllActivity();
        opened();
    }

    @Test
    public void tappingATradeMessageWithTheAppClosedOpensTheTradeMessages() throws Exception {
        // The manifest must declare exactly one receiver in this package for the
        // notification-opened action, and that receiver must be AliPushReceiver.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(
                new Intent("com.alibaba.push2.action.NOTIFICATION_OPENED").setPackage(app.getPackageName()), 0);
        assertEquals(1, receivers.size());
        assertEquals(AliPushReceiver.class.getName(), receivers.get(0).activityInfo.name);

        receiver.onNotificationOpened(app, "交易提醒", "您有一笔订单已成交", "{\"type\":\"10001\",\"id\":\"M80\"}");
        Intent open = opened();
        assertEquals(MessageTradeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("flag"));
        // With no activity running, the start comes from the application context, which requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("the launch screens skip the home page", "true", AppContext.getInstance().getProperty("first_click"));
        // first_click is set on the closed-app path and must be gone after 1.5 s of main-looper
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(AppContext.getInstance().getProperty("first_click"));

        MessageTradeActivity trade = Robolectric.buildActivity(MessageTradeActivity.class, open).setup().get();
        Screen.settle();
        assertTrue(Screen.texts(trade.getWindow().getDecorView()).contains("iPhone 14 已售出"));
        // The trade screen's list request must carry type 1.
        assertEquals("1", server.requests("message/trans/list").get(0).get("type"));
        Screen.click(trade.findViewById(trade.getResources().getIdentifier("ivLeft", "id", trade.getPackageName())));
        // Opened from a notification, the trade screen's back button starts MainActivity.
        assertEquals("back leads to the home page", MainActivity.class.getName(), opened().getComponent().getClassName());
    }

    @Test
    public void eachMessageTypeOpensItsScreen() throws Exception {
        // Adding a built but not set-up MyBillActivity to AppManager makes the receiver treat the
        // app as open, so flag is empty and first_click stays unset.
        Activity running = Robolectric.buildActivity(MyBillActivity.class).get();
        AppManager.getAppManager().addActivity(running);
        receiver.onNotificationOpened(app, "", "", "{\"type\":\"2\",\"goodstype\":1,\"id\":\"G5\"}");
        Intent open = opened();
        assertEquals(GoodsOrderDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("G5", open.getStringExtra("order_id"));
        assertEquals("the app is open", "", open.getStringExtra("flag"));
        assertNull(AppContext.getInstance().getProperty("first_click"));

        receiver.onNotificationOpened(app, "", "", "{\"type\":\"3\",\"goodstype\":2,\"id\":\"J8\"}");
        open = opened();
        assertEquals(JointGoodsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("J8", open.getStringExtra("order_id"));
        receiver.onNotificationOpened(app, "", "", "{\"type\":\"4\",\"id\":\"X1\"}");
        // Type 4 without goodstype and type 19 start nothing, so opened() returns null for both.
        assertNull("a trade notice without goods type opens nothing", opened());
        receiver.onNotificationOpened(app, "", "", "{\"type\":\"19\"}");
        assertNull(opened());

        receiver.onNotificationOpened(app, "", "", "{\"type\":\"55\"}");
        assertEquals(MyBillActivity.class.getName(), opened().getComponent().getClassName());
        receiver.onNotificationOpened(app, "", "", "{\"type\":\"14\",\"id\":\"F9\"}");
        open = opened();
        assertEquals(BiddingWebActivity.class.getName(), open.getComponent().getClassName());
        // Type 14 opens the web screen at the H5 base URL, with the feedback path and its id as
        // redirecturl.
        assertEquals(URLs.h5BaseUrl, open.getStringExtra("url"));
        assertEquals("/Help/FeedbackDetails?id=F9", open.getStringExtra("redirecturl"));
        receiver.onNotificationOpened(app, "", "", "{\"type\":\"777\"}");
        open = opened();
        assertEquals("an unknown type opens the home page", MainActivity.class.getName(), open.getComponent().getClassName());
        // Unknown types and a message with no custom fields both fall back to MainActivity, here
        // with position 0.
        assertEquals(0, open.getIntExtra("position", -1));
        receiver.onNotificationOpened(app, "", "", "");
        assertEquals("a message without custom fields opens the home page", MainActivity.class.getName(), opened().getComponent().getClassName());
    }

    /** The screen the app asked to start last, or null; the queue is emptied. */
    private Intent opened() {
        Intent last = null;
        // The loop drains every queued start and keeps the last, so with two starts queued only
        // the second is returned and the first is lost.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) last = i;
        return last;
    }
}
