/*
 * Exercises the list of items waiting for the seller's confirmation and the margin and quota
 * screens under Robolectric. A StandInServer answers each request path with canned JSON and
 * records the parameters each request sent. The server starts once per class and is handed to
 * JointSaleJobTest, whose sent and view helpers the tests call. Each test saves a session first.
 * One test takes a listed item down and checks that a reason is required and then sent; the other
 * checks the margin shortfall text and the quota detail screen it opens. row and find locate a
 * list row by its visible text.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleGoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointSaleJobTest.sent;
import static sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointSaleJobTest.view;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;

/** Items waiting for the seller's confirmation, taking one down with a reason; the margin and quota screens. */
@RunWith(RobolectricTestRunner.class)
public class JointWaitConfirmQuotaTest {
    /**
     * Shared by every test in the class; set once in startServer and stopped once after the last
     * test.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("JointWaitConfirmQuotaTest");
        // Lets the static sent and view helpers imported from JointSaleJobTest work against this
        // server's recorded requests.
        JointSaleJobTest.use(server);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void logIn() {
        // Runs before each test, so every screen starts with a saved session.
        AppContext.getInstance().saveSessionInfo("s15w");
    }

    @Test
    public void takingAWaitingItemDownSendsTheChosenReason() throws Exception {
        // Replies are registered before the activity is built, so the request made while the
        // screen starts already has a body to receive.
        server.reply("pop/goods/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"itemid\":\"J310\","
                + "\"modelname\":\"OPPO Reno6\",\"levelcode\":\"B2\",\"status\":5,\"affirmaftersetprice\":1,\"bidprice\":\"900\",\"referprice\":\"950\",\"onebiteprice\":\"0\"}]}");
        server.reply("pop/goods/obtained", "{\"errcode\":0,\"errmsg\":\"下架成功\",\"datainfo\":\"\"}");
        Activity list = Robolectric.buildActivity(JointWaitConfirmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JointWaitConfirmActivity.class)).setup().get();
        // Lets queued work finish before the texts are read, so the list reflects the canned
        // reply.
        Screen.settle();
        List<String> texts = Screen.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("OPPO Reno6"));
        // The title count follows the single entry in datainfo, so one item gives one in the
        // header.
        assertTrue(texts.toString(), texts.contains("全部物品（1个）"));
        // The list request must carry status 5, the same status the canned item has.
        assertTrue(sent("pop/goods/list", "status", "5"));

        Screen.click(view(list, "tvReturnGood"));
        View dialog = Screen.dialog().getWindow().getDecorView();
        // First submit with no reason chosen: the dialog must only show a toast asking for a
        // reason.
        Screen.click(dialog.findViewById(R.id.textView7));
        assertEquals("请选择下架原因", ShadowToast.getTextOfLatestToast());
        // Selects the reason by tapping its whole row, after which the same button submits.
        row(dialog, "物品已售出");
        Screen.click(dialog.findViewById(R.id.textView7));
        Screen.settle();
        // last gives the parameters of the most recent request to that path.
        Map<String, String> sent = server.last("pop/goods/obtained");
        assertEquals("J310", sent.get("itemid"));
        assertEquals("物品已售出", sent.get("obtainedmemo"));
        // This toast text is the errmsg of the obtained reply, not a fixed string in the screen.
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMarginAsksForATopUpAndOpensTheQuotaDetail() throws Exception {
        // Worked numbers: margin 5000 minus curmargin 3000 gives the 2000 named in the top-up
        // prompt, and curmargin alone is the balance line.
        server.reply("user/margin/get", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"poptype\":\"A\",\"margin\":5000,\"curmargin\":3000,"
                + "\"bidquota\":100,\"usebidquota\":40,\"yfquota\":200,\"useyfquota\":50,\"tclist\":[]}}");
        // Of these values, zsquota 8000 and yfkqzhquota 300 are the ones expected verbatim in the
        // detail texts below.
        server.reply("user/margin/quota/get", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"zsquota\":8000,\"zsusequota\":3000,"
                + "\"zswzpquota\":2000,\"zswfhquota\":3000,\"dzrate\":1.5,\"kqrate\":1,\"level\":\"N\",\"yfquota\":600,"
                + "\"yfusequota\":100,\"yfyfhquota\":100,\"yfrdzquota\":100,\"yfkqzhquota\":300}}");
        Activity margin = Robolectric.buildActivity(JointSettleQuotaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JointSettleQuotaActivity.class)).setup().get();
        Screen.settle();
        List<String> texts = Screen.texts(margin.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("请充值2000元，补足保证金"));
        assertTrue(texts.toString(), texts.contains("保证金余额(元)：3000"));

        // next returns the JointQuotaDetailActivity that tapping llDetail started.
        Screen.click(view(margin, "llDetail"));
        Activity quota = next(JointQuotaDetailActivity.class);
        texts = Screen.texts(quota.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("¥8000"));
        assertTrue(texts.toString(), texts.contains("剩余额度 ¥3000"));
        assertTrue(texts.toString(), texts.contains("售后待扣款 ¥300"));
        // Checked as a substring of the joined texts rather than an exact element, so extra text
        // in the same view still passes.
        assertTrue(texts.toString(), texts.toString().contains("您当前的信誉等级为：新手期"));
    }

    /** Taps the list row that shows this text. */
    static void row(View root, String text) {
        // Searches depth-first from root and takes the first TextView whose text matches exactly.
        View v = find(root, text);
        // Fails with the missing text in the message rather than a null pointer later.
        if (v == null) throw new AssertionError("no row " + text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // After the walk up, v is the direct child of the RecyclerView, so the click lands on the
        // item view and not the inner TextView. If no RecyclerView is above it, the walk reaches a
        // parent that is not a View and the cast throws.
        Screen.click(v);
    }

    /**
     * Pre-order search: the view itself is tested before its children. contentEquals compares
     * characters against any CharSequence, so styled text still matches. Returns null when nothing
     * matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                // The first match in child order wins, so a text shown twice returns the earlier
                // view.
                if (f != null) return f;
            }
        }
        return null;
    }
}
