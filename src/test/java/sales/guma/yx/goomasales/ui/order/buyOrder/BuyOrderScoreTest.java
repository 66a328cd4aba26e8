/*
 * Drives the rating screen for a bought order from start to finish in Robolectric. A StandInServer
 * is started once per class and answers the submit and get paths, and each test logs in first. The
 * screen is opened through UIHelper and picked up with next. Star taps are built as a down/up
 * touch pair on one child of a star row. Commit is pressed between rows, so each missing row's
 * toast shows in turn: overall first, then the screen row, then logistics. After the confirmation
 * dialog, the sent form fields are read back from the server, and the detail button reloads the
 * stored rating.
 */
package sales.guma.yx.goomasales.ui.order.buyOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.*;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.BuyOrderDetail;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.view.ScoreLinerLayout;

/** Rating a bought item's trade with five star rows, each required, then viewing the rating. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuyOrderScoreTest {
    /**
     * Shared by every test in the class; it is started before the first test and stopped after the
     * last.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("BuyOrderScoreTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void setUp() {
        logIn();
    }

    /** Taps the star at this index (0 is one star) of a star row. */
    private static void star(View bar, int index) {
        // The row is treated as a ViewGroup whose children are the stars in order, so index 4 is
        // the fifth star; a row that is not a group fails here with a ClassCastException.
        View star = ((ViewGroup) bar).getChildAt(index);
        // Both events share the down time t, and the up event comes 50 ms later, so the pair reads
        // as one tap at point (1,1) inside the star.
        long t = SystemClock.uptimeMillis();
        star.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        star.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * Rows other than the overall one sit inside a ScoreLinerLayout, so the rating view is
     * unwrapped from the first view with that id.
     */
    private static View row(Activity a, int id) {
        return ((ScoreLinerLayout) first(a, id)).getRatingBarView();
    }

    @Test
    public void aTradeIsRatedRowByRow() throws Exception {
        // Submit answers with an empty data body; get answers with the stored rating that the
        // detail view renders later.
        server.reply("sale/order/rate/submit", ok("", "\"\""));
        server.reply("sale/order/rate/get", ok("", "{\"goods\":{\"itemid\":\"B11\",\"modelname\":\"vivo X60\",\"levelcode\":\"B\"},"
                + "\"rate\":{\"rate\":5,\"rate1\":4,\"rate2\":3,\"rate3\":4,\"rate4\":2,\"remark\":\"发货快\"}}"));
        // The order is built from JSON with Gson, so only the fields the screen reads are set;
        // orderid O11 is what the submit must carry back.
        BuyOrderDetail.OrderlistBean order = new com.google.gson.Gson().fromJson(
                "{\"orderid\":\"O11\",\"itemid\":\"B11\",\"modelname\":\"vivo X60\",\"levelcode\":\"B\",\"skuname\":\"8G+128G\"}",
                BuyOrderDetail.OrderlistBean.class);
        // A plain host activity lets UIHelper start the score screen as an ordinary start would;
        // the false flag is passed as is.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.goBuyOrderScoreActy(host, order, false);
        BuyOrderScoreActivity score = next(BuyOrderScoreActivity.class);
        assertTrue(texts(score).toString(), texts(score).containsAll(java.util.Arrays.asList("发表评价", "vivo X60", "物品编号：B11")));

        // Committing with nothing rated must be refused with a toast before anything is sent.
        Screen.click(first(score, R.id.tvCommit));
        assertEquals("请评价本次交易", ShadowToast.getTextOfLatestToast());
        // Index 4 means five stars, which shows the top label and later arrives as rate 5.
        star(first(score, R.id.allRatingBar), 4);
        assertTrue(texts(score).contains("超赞"));
        Screen.click(first(score, R.id.tvCommit));
        assertEquals("请评价屏幕", ShadowToast.getTextOfLatestToast());
        // Screen, board and function get indexes 3, 2 and 3, which are 4, 3 and 4 stars and arrive
        // as rate1 to rate3.
        star(row(score, R.id.llScreen), 3);
        star(row(score, R.id.llBoard), 2);
        star(row(score, R.id.llFunction), 3);
        Screen.click(first(score, R.id.tvCommit));
        assertEquals("请评价物流", ShadowToast.getTextOfLatestToast());
        // While the logistics row is still unrated, no confirmation dialog is opened.
        assertEquals(null, Screen.dialog());
        // Index 1 gives logistics two stars, which is sent as rate4 2.
        star(row(score, R.id.llExpress), 1);
        ((android.widget.EditText) first(score, R.id.etContent)).setText("发货快");
        Screen.click(first(score, R.id.tvCommit));
        // With every row rated, commit opens a confirmation, and only its OK button sends the
        // form.
        Screen.click(Screen.dialog().findViewById(R.id.tvOk));
        Screen.settle();
        // Each sent value is a star count equal to index plus one; for example, index 4 gives 5.
        Map<String, String> sent = server.last("sale/order/rate/submit");
        assertEquals("O11", sent.get("orderid"));
        assertEquals("5", sent.get("rate"));
        assertEquals("4", sent.get("rate1"));
        assertEquals("3", sent.get("rate2"));
        assertEquals("4", sent.get("rate3"));
        assertEquals("2", sent.get("rate4"));
        assertEquals("发货快", sent.get("remark"));
        assertTrue(texts(score).contains("感谢评价"));

        // The detail button asks the server for the rating by order id and renders it; the
        // expected labels correspond to the counts 5, 4, 3, 4 and 2 in the get reply.
        Screen.click(first(score, R.id.tvDetail));
        Screen.settle();
        assertEquals("O11", server.last("sale/order/rate/get").get("orderid"));
        List<String> texts = texts(score);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("评价内容", "超赞", "满意", "一般", "差", "发货快")));
    }
}
