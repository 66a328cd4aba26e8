/*
 * Drives the SaaS list screen end to end under Robolectric: each test queues a reply for the list
 * endpoint on the shared server, then open() logs in, builds the main activity, taps the SaaS
 * entry and takes the activity the app started next. The first test checks the request parameters,
 * the rendered row texts and that tapping a row with a jump link fires a view intent for that
 * link. The second checks that an empty reply hides the list and that an error reply toasts its
 * message.
 */
package sales.guma.yx.goomasales.ui.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.ui.BidScreens;
import sales.guma.yx.goomasales.ui.MainActivity;

/** The SaaS list from home's entry, its rows and a row's link; an empty list and an error reply. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaasListJobTest {
    /**
     * One server for the class, started before any test and stopped after all, so each test sets
     * the list reply it needs before calling open().
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("SaasListJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void openTheSaasListFromHomeAndARowsLink() throws Exception {
        // The first row carries a jump link and a level block with delivery and return rates; the
        // second has only an original id and no level, so the asserted rate texts can only come
        // from the first row.
        server.reply("public/saas/ad/page/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":2,\"datainfo\":["
                + "{\"title\":\"深圳数码拍场\",\"address\":\"深圳华强北\",\"jumpurl\":\"https://saas.example/sz\",\"level\":{\"deliveryrate\":\"98\",\"returnrate\":\"2\"}},"
                + "{\"title\":\"广州手机拍场\",\"address\":\"广州天河\",\"originalid\":\"gh_0001\"}]}");
        SaasListActivity saas = open();
        // The screen asks for 50 rows per page, and opening through the main screen also sends the
        // home ad request with type id 37.
        assertEquals("50", server.last("public/saas/ad/page/list").get("pagesize"));
        assertEquals("37", server.last("public/ad/list").get("typeid"));
        RecyclerView rv = saas.findViewById(R.id.recyclerView);
        List<String> texts = Screen.texts(rv);
        assertTrue(BidScreens.texts(saas).contains("更多拍场"));
        // The level values 98 and 2 appear as the delivery and return rate lines, with their ≥ and
        // ≤ prefixes and a percent sign added.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("深圳数码拍场", "深圳华强北", "发货率： ≥98%", "售后率： ≤2%", "广州手机拍场", "广州天河")));

        // Row 0 is the row with a jump link, so its tap is expected to start an ACTION_VIEW intent
        // whose data is that link.
        Screen.click(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no link opened", link);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://saas.example/sz", link.getDataString());
    }

    @Test
    public void anEmptyListAndAnErrorReply() throws Exception {
        server.reply("public/saas/ad/page/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":0,\"datainfo\":[]}");
        SaasListActivity saas = open();
        // With zero pages and no rows the list view is set to GONE, not just left empty.
        assertEquals(View.GONE, saas.findViewById(R.id.recyclerView).getVisibility());

        // The reply is replaced and the same path is opened again; the nonzero errcode makes the
        // screen toast the reply's errmsg.
        server.reply("public/saas/ad/page/list", "{\"errcode\":-1,\"errmsg\":\"拍场加载失败\",\"datainfo\":\"\"}");
        open();
        assertEquals("拍场加载失败", ShadowToast.getTextOfLatestToast());
    }

    private static SaasListActivity open() throws Exception {
        BidScreens.loggedInHost();
        // The position extra 0 opens the main screen on the tab whose layout holds the SaaS entry
        // tapped below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Settling runs the home screen's pending requests, including the ad list checked above,
        // before the entry is tapped.
        Screen.settle();
        Screen.click(main.getWindow().getDecorView().findViewById(R.id.saasRightLayout));
        return next(SaasListActivity.class);
    }
}
