/*
 * Tests the home tab of MainActivity under Robolectric against a StandInServer. The MainTabs
 * helpers open the activity, collect the texts shown under a label, look views up by their id
 * names as strings and report which screen a click started. Tests that replace a server reply put
 * it back with MainTabs.restore in a finally block, so later tests in the class see the usual
 * replies even after a failure. The class-level qualifiers give a tall screen so the whole home
 * content lays out; some tests override them with a phone-sized screen.
 */
package sales.guma.yx.goomasales.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.ui.fragment.MainTabs.ok;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.dialog.DialogHomeConfirmCount;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.ui.MainActivity;
import sales.guma.yx.goomasales.ui.fixedprice.FixedPriceDetailActivty;
import sales.guma.yx.goomasales.ui.new_pack_normal.NewPackNormalHomeActy;
import sales.guma.yx.goomasales.ui.order.SearchModelActivity;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointWaitConfirmActivity;
import sales.guma.yx.goomasales.ui.unique.UniqueActivity;
import sales.guma.yx.goomasales.ui.web.BannerWebActivity;

/** The home tab shows the banners, packs, goods, tags and filters of the replies, and each entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp")
public class HomeJobTest {
    /**
     * The fixed-price list path, read after taps that reload the list and passed to restore after
     * being replaced.
     */
    private static final String LIST = "bidding/onebiteprice/item/list";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("HomeJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void homeShowsTheRepliesAndItsEntriesOpenTheirScreens() throws Exception {
        MainActivity main = MainTabs.open(server, "{}");
        List<String> texts = MainTabs.shown(main, "home-tab");
        // Texts the home tab must show from the usual replies: session states, pack memos, goods
        // names and the quality-check tags.
        for (String t : new String[]{"2场进行中", "竞拍中", "今日10:00-18:00 共1260台", "每日14:00开场", "VIP场每周三开场",
                "iPhone 13 128G", "华为 Mate 40 Pro 256G", "官方质检", "官方授权质检", "商家质检"}) {
            assertTrue(t + " in " + texts, texts.contains(t));
        }
        // The first fixed-price load asks for status 1 and page 1.
        Map<String, String> sent = server.last(LIST);
        assertEquals("1", sent.get("status"));
        assertEquals("1", sent.get("page"));
        assertEquals("P240430", server.last("bidding/search/pack").get("packid"));

        // The banner's first child is its pager. Clicking the pager's first page opens
        // BannerWebActivity, with the title and url passed inside a "bundle" extra.
        ViewGroup pager = (ViewGroup) ((ViewGroup) MainTabs.view(main, "banner")).getChildAt(0);
        Screen.click(pager.getChildAt(0));
        Intent web = MainTabs.started(BannerWebActivity.class);
        assertEquals("五一一口价专场", web.getBundleExtra("bundle").getString("title"));
        assertEquals("https://h5.example/may", web.getBundleExtra("bundle").getString("url"));

        // Each entry opens its own screen: the bid entry passes the packId P240501, the general
        // goods entry type 1, and the search entry the packId P240430.
        Screen.click(MainTabs.view(main, "rlBid"));
        assertEquals("P240501", MainTabs.started(NewPackNormalHomeActy.class).getStringExtra("packId"));
        Screen.click(MainTabs.view(main, "rlGeneralGoods"));
        assertEquals(1, MainTabs.started(UniqueActivity.class).getIntExtra("type", 0));
        Screen.click(MainTabs.view(main, "llSearch"));
        assertEquals("P240430", MainTabs.started(SearchModelActivity.class).getStringExtra("packId"));
        Screen.click(MainTabs.inRow(main.getWindow().getDecorView(), "华为 Mate 40 Pro 256G", "item_layout"));
        assertEquals("G10022", MainTabs.started(FixedPriceDetailActivty.class).getStringExtra("goodsid"));

        // Tapping a tag reloads the list with that tag. The bottom hint then starts with the tag
        // and a full-width colon.
        Screen.clickText(main.getWindow().getDecorView(), "商家质检");
        Screen.settle();
        assertEquals("商家质检", server.last(LIST).get("tag"));
        assertTrue(MainTabs.text(main, "tvBottomLabelHint").startsWith("商家质检："));

        Screen.click(MainTabs.view(main, "sortFilterLayout"));
        // Advances the main looper 200 ms so the delayed work that shows the sort popup has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sort.isShowing());
        View content = sort.getContentView();
        // The popup content is measured and laid out by hand at 1080 by 1800, so its rows have
        // positions before one is found and clicked.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1800);
        Screen.click(MainTabs.row(content, "低价优先"));
        // tv_sure is found by its name through getIdentifier, not by an R constant.
        Screen.click(content.findViewById(main.getResources().getIdentifier("tv_sure", "id", main.getPackageName())));
        Screen.settle();
        // The chosen sort option is sent as orderby 3 and named in tvSort.
        assertEquals("3", server.last(LIST).get("orderby"));
        assertEquals("低价优先", MainTabs.text(main, "tvSort"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theFixedPriceRowsAreDrawnOnAPhoneScreen() throws Exception {
        MainActivity main = MainTabs.open(server, "{}");
        MainTabs.shown(main, "home-phone");
        View row = ((ViewGroup) MainTabs.view(main, "recyclerView")).getChildAt(0);
        // The row must be laid out with a height above zero, not only exist in the adapter.
        assertTrue("the first fixed-price row is drawn", row != null && row.isShown() && row.getHeight() > 0);
        assertTrue(Screen.texts(row).toString(), Screen.texts(row).contains("iPhone 13 128G"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theHomeTabCollapsesTheHeaderToTheTopSearchAndExpandsItAgain() throws Exception {
        MainActivity main = MainTabs.open(server, "{}");
        // Switching to the second tab and back leaves home at its top, with tv1 showing its usual
        // label.
        Screen.click(MainTabs.view(main, "bottomLl2"));
        Screen.click(MainTabs.view(main, "bottomLl1"));
        assertEquals("home is at its top", "首页", MainTabs.text(main, "tv1"));

        // Tapping the home tab again while on home collapses the header. After 500 ms of looper
        // time, tv1 changes label and the top search bar shows.
        Screen.click(MainTabs.view(main, "bottomLl1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        MainTabs.shown(main, "home-collapsed");
        assertEquals("置顶", MainTabs.text(main, "tv1"));
        assertTrue(MainTabs.view(main, "llTopSearch").isShown());
        // In the collapsed state the first fixed-price row's y in the window must be at or below 0
        // and above the bottom tabs' y.
        int[] row = new int[2];
        int[] tabs = new int[2];
        ((ViewGroup) MainTabs.view(main, "recyclerView")).getChildAt(0).getLocationInWindow(row);
        MainTabs.view(main, "bottomLl1").getLocationInWindow(tabs);
        assertTrue("a fixed-price row at y=" + row[1] + " above the tabs at " + tabs[1], row[1] >= 0 && row[1] < tabs[1]);

        // A further tap on the home tab expands the header again and brings back the full search
        // bar.
        Screen.click(MainTabs.view(main, "bottomLl1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("首页", MainTabs.text(main, "tv1"));
        assertTrue(MainTabs.view(main, "llSearch").isShown() && !MainTabs.view(main, "llTopSearch").isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void packsThatAreNotOpenExplainWhyInsteadOfOpening() throws Exception {
        // Pack info in which no pack is open; its memos are the texts the entries' dialogs must
        // show.
        server.reply("bidding/pack/getinfo", ok("{\"packid\":\"P240502\",\"thstartnumber\":0,\"memo\":\"明日10:00开场\",\"starttime\":\"2024-05-02 10:00:00\","
                + "\"currenttime\":\"2024-05-01 12:00:00\",\"endtime\":\"2024-05-02 18:00:00\",\"pulpackid\":\"\",\"pulmemo\":\"每日14:00开场\","
                + "\"vippackid\":\"\",\"vipmemo\":\"\",\"xpscmemo\":\"节日暂停开放\",\"isshowcus\":0,\"isshowsaas\":0}"));
        // An empty fixed-price list, which shows the no-data hint.
        server.reply(LIST, ok("[]"));
        try {
            MainActivity main = MainTabs.open(server, "{\"isvipbid\":0}");
            List<String> texts = MainTabs.shown(main, "home-not-open");
            assertTrue(texts.toString(), texts.contains("未开始") && texts.contains("距离开始：") && texts.contains("春节暂停"));
            assertEquals("尚未开始", MainTabs.text(main, "tvGeneralGoodsStatus"));
            assertTrue(texts.toString(), texts.contains("一口价暂无数据，去看看其他场次吧"));
            // Each pair holds an entry's id name and a text its explaining dialog must contain.
            String[][] cases = {{"rlBid", "竞拍时间：明日10:00开场"}, {"rlGeneralGoods", "该场次暂未开始，敬请期待"},
                    {"rlVip", "VIP限时特惠，资费详询客服或业务员"}, {"rlLeakCollect", "场次时间：每日14:00开场"}, {"rlBs", "节日暂停开放"}};
            for (String[] c : cases) {
                Screen.click(MainTabs.view(main, c[0]));
                assertTrue(c[0] + ": " + MainTabs.dialogTexts(), MainTabs.dialogTexts().contains(c[1]));
                // The dialog's first content child must have its own background.
                View panel = ((ViewGroup) Screen.dialog().findViewById(android.R.id.content)).getChildAt(0);
                assertNotNull(c[0] + ": the dialog draws on its own background", panel.getBackground());
                Screen.dialog().dismiss();
                // MainTabs.started() with no class returns null when the tap opened no screen.
                assertNull(c[0] + " opened a screen", MainTabs.started());
            }
        } finally {
            MainTabs.restore(server, "bidding/pack/getinfo", LIST);
        }
    }

    @Test
    public void theOptimisedAndVipEntriesOpenNothingWhileThePackInfoFailed() throws Exception {
        // The pack info request fails, so neither entry has pack data to open with.
        server.reply("bidding/pack/getinfo", MainTabs.error("场次信息暂不可用"));
        try {
            MainActivity main = MainTabs.open(server, "{\"isvipbid\":1}");
            for (String entry : new String[]{"rlBs", "rlVip"}) {
                Screen.click(MainTabs.view(main, entry));
                assertNull(entry + " opened a screen", MainTabs.started());
            }
        } finally {
            MainTabs.restore(server, "bidding/pack/getinfo");
        }
    }

    @Test
    public void goodsWaitingForConfirmationShowAtTheBottomOnceADay() throws Exception {
        // Counts of 2 and 1 waiting goods. They give one count dialog with two pages and a bottom
        // banner with two points.
        server.reply("message/user/count", ok("{\"transcount\":0,\"returncount\":0,\"shopcount\":0,\"noticecount\":0,\"selfaffirmcount\":2,\"popaffirmcount\":1}"));
        try {
            MainActivity main = MainTabs.open(server, "{}");
            assertEquals(1, confirmDialogs());
            Dialog counts = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DialogHomeConfirmCount).findFirst().get();
            // The arrow moves the count dialog's pager to its second page.
            Screen.click(counts.findViewById(R.id.ivArrow));
            assertEquals("the arrow turns to the second count", 1, ((ViewPager) counts.findViewById(R.id.viewpager)).getCurrentItem());
            View bottom = MainTabs.view(main, "bottomBannerLayout");
            List<String> texts = MainTabs.shown(main, "home-waiting-goods");
            assertTrue(texts.toString(), texts.contains("1") && texts.contains("件POP待上拍"));
            assertEquals(2, ((ViewGroup) MainTabs.view(main, "bottomPointsLayout")).getChildCount());
            // Confirming opens JointWaitConfirmActivity and hides the bottom banner.
            Screen.clickText(bottom, MainTabs.text(main, "tvConfirm"));
            MainTabs.started(JointWaitConfirmActivity.class);
            assertEquals(View.GONE, bottom.getVisibility());

            // Opening home again adds no second count dialog, so the total shown stays at one; the
            // bottom banner is visible again.
            MainActivity again = MainTabs.open(server, "{}");
            assertEquals(1, confirmDialogs());
            assertEquals(View.VISIBLE, MainTabs.view(again, "bottomBannerLayout").getVisibility());
        } finally {
            MainTabs.restore(server, "message/user/count");
        }
    }

    /**
     * Counts the DialogHomeConfirmCount instances among all dialogs Robolectric has recorded as
     * shown.
     */
    private static long confirmDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DialogHomeConfirmCount).count();
    }
}
