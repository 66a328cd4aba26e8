/*
 * Drives the orders tab of the main screen against one server shared by every test in the class.
 * Each test opens the main screen through MainTabs, selects the tab with bottomLl2 and settles,
 * then checks texts, colors, visibility or the intent that a tap starts. Tests that swap the reply
 * of the count endpoint do so inside try and put it back in finally, because the later tests read
 * the same server and expect its usual counts. The class runs on a tall 400 by 2400 dp screen, and
 * the last test narrows it to a phone-sized screen to check scrolling.
 */
package sales.guma.yx.goomasales.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.ui.fragment.MainTabs.ok;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.ui.MainActivity;
import sales.guma.yx.goomasales.ui.flashbuy.FlashBuyActivity;
import sales.guma.yx.goomasales.ui.offerprice.OfferPriceRecordActivity;
import sales.guma.yx.goomasales.ui.order.WaitConfirmSaleActivity;
import sales.guma.yx.goomasales.ui.order.buyAfterSale.BuyAfterSaleActivity;
import sales.guma.yx.goomasales.ui.order.buyGoods.BuyGoodsListActivity;
import sales.guma.yx.goomasales.ui.order.buyOrder.BuyerOrdersListActivity;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointWaitConfirmActivity;
import sales.guma.yx.goomasales.ui.order.selfSaleGoods.GoodsOrderListActivity;
import sales.guma.yx.goomasales.ui.order.selfSaleOrder.SaleOrdersListActivity;

/** The orders tab shows the counts of the reply, and each entry opens its order list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp")
public class OrdersJobTest {
    /**
     * Endpoint of the order count request: tests count its requests and swap its reply, and
     * MainTabs.restore puts the usual reply back.
     */
    private static final String COUNT = "order/count/new/get";
    /**
     * Static so that one server, started before the first test and stopped after the last, serves
     * the whole class.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("OrdersJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void ordersTabShowsTheCountsAndOpensEachList() throws Exception {
        // The second argument is a JSON string; here it is empty, while the pop seller test passes
        // a type of 2 to get the other menu.
        MainActivity main = MainTabs.open(server, "{}");
        Screen.click(MainTabs.view(main, "bottomLl2"));
        // Settling lets the count request made on showing the tab get its reply before any text is
        // read.
        Screen.settle();
        Screen.screenshot(main, "orders-tab");
        // Pairs of view id name and the text it must show, taken from the count reply the server
        // holds at this point.
        String[][] counts = {{"n_auction_tv", "1"}, {"n_unpaid_tv", "2"}, {"n_undelivered_tv", "1"}, {"tvBuyRefund", "0"},
                {"n_confirm_tv", "3"}, {"textView13", "1"}, {"n_undelivered2_tv", "2"}, {"n_unreceived2_tv", "1"},
                {"n_checked_tv", "6"}, {"textView27", "4"}};
        // The view name is the assertion message, so a mismatch says which count is wrong.
        for (String[] c : counts) assertEquals(c[0], c[1], MainTabs.text(main, c[0]));

        // Each row is the view to tap, the list activity it must start and the position extra that
        // list must get. Both a count (n_unreceived2_tv) and its label (tv_unreceived2) must lead
        // to position 2.
        Object[][] entries = {{"buy_auction_rl", BuyerOrdersListActivity.class, 1}, {"buy_unpaid_rl", BuyerOrdersListActivity.class, 2},
                {"buy_undelivered_rl", BuyerOrdersListActivity.class, 3}, {"n_undelivered2_tv", SaleOrdersListActivity.class, 1},
                {"n_unreceived2_tv", SaleOrdersListActivity.class, 2}, {"tv_unreceived2", SaleOrdersListActivity.class, 2},
                {"n_checked_tv", GoodsOrderListActivity.class, 2},
                {"textView27", GoodsOrderListActivity.class, 4}};
        for (Object[] e : entries) {
            Screen.click(MainTabs.view(main, (String) e[0]));
            // The cast is unchecked because the rows are Object arrays; the returned intent is the
            // one started for that class.
            @SuppressWarnings("unchecked") Intent list = MainTabs.started((Class<? extends Activity>) e[1]);
            // Defaulting to -1 makes a missing extra fail instead of matching a real position.
            assertEquals((String) e[0], e[2], list.getIntExtra("position", -1));
        }
        Screen.click(MainTabs.view(main, "textView13"));
        // This entry opens the goods order list with a flag rather than a position; the false
        // default makes a missing flag fail.
        assertTrue(MainTabs.started(GoodsOrderListActivity.class).getBooleanExtra("selectFixedPrice", false));
        Screen.click(MainTabs.view(main, "n_confirm_tv"));
        // Kept so that a result can be delivered back for this very request at the end of the
        // test.
        Intent confirm = MainTabs.started(WaitConfirmSaleActivity.class);
        assertEquals(2, confirm.getIntExtra("type", 0));
        Screen.click(MainTabs.view(main, "buy_unreceived_rl"));
        MainTabs.started(BuyAfterSaleActivity.class);
        Screen.click(MainTabs.view(main, "buyTotalOrderRl"));
        MainTabs.started(BuyGoodsListActivity.class);

        // The request count is taken before the refresh so the check below proves exactly one new
        // count request.
        int asked = server.requests(COUNT).size();
        // The new reply has a waitaffirm of 2 where the shown count is 3, so the text can only
        // read 2 if the counts were fetched again.
        server.reply(COUNT, ok("{\"saleordertransnumber\":{\"waitaffirm\":2,\"matchup\":0,\"returnorder\":0,\"onebite\":1}}"));
        try {
            // Returning RESULT_OK from the confirm screen to the main screen is what triggers the
            // refetch.
            shadowOf(main).receiveResult(confirm, Activity.RESULT_OK, null);
            Screen.settle();
            assertEquals(asked + 1, server.requests(COUNT).size());
            assertEquals("2", MainTabs.text(main, "n_confirm_tv"));
        } finally {
            // Runs even when an assertion fails, so the other tests still see the usual counts.
            MainTabs.restore(server, COUNT);
        }
    }

    @Test
    public void countsAreMarkedByValueAndAnErrorIsShown() throws Exception {
        MainActivity main = MainTabs.open(server, "{}");
        Screen.click(MainTabs.view(main, "bottomLl2"));
        Screen.settle();
        // The confirm count, at 3, is drawn in orange, while the checked count stays dark grey
        // even though it shows 6, so orange is not given to every non-zero count.
        assertEquals(Color.parseColor("#FF6A00"), ((TextView) MainTabs.view(main, "n_confirm_tv")).getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), ((TextView) MainTabs.view(main, "tvDirctMatchNum")).getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), ((TextView) MainTabs.view(main, "n_checked_tv")).getCurrentTextColor());

        server.reply(COUNT, MainTabs.error("订单统计暂不可用"));
        try {
            // Leaving the tab through bottomLl1 and coming back makes the tab ask for the counts
            // again, now getting the error reply.
            Screen.click(MainTabs.view(main, "bottomLl1"));
            Screen.click(MainTabs.view(main, "bottomLl2"));
            Screen.settle();
            // The error reply's message is shown as a toast.
            assertEquals("订单统计暂不可用", ShadowToast.getTextOfLatestToast());
            // The count shown before, 3, is kept: a failed request leaves the earlier texts in
            // place.
            assertEquals("3", MainTabs.text(main, "n_confirm_tv"));
        } finally {
            MainTabs.restore(server, COUNT);
        }
    }

    @Test
    public void aPopSellerSwitchesBetweenTheDirectAndThePopMenu() throws Exception {
        // Set before the main screen opens, because the counts are fetched when the tab first
        // shows. This reply carries the pop seller's counts: 5 waiting to confirm and 7 waiting
        // for transport.
        server.reply(COUNT, ok("{\"popsaleordertransnumber\":{\"waitaffirm\":5,\"matchup\":0,\"returnorder\":1,\"onebite\":0},"
                + "\"popsalegoodsnumber\":{\"waitsettled\":0,\"obtained\":2,\"waittrans\":7}}"));
        try {
            MainActivity main = MainTabs.open(server, "{\"type\":2}");
            Screen.click(MainTabs.view(main, "bottomLl2"));
            Screen.settle();
            // Both menus are looked up once so their visibility can be checked after each tap on
            // the switch.
            View direct = MainTabs.view(main, "includeDirectMenuLayout");
            View pop = MainTabs.view(main, "includePopMenuLayout");
            assertEquals(View.VISIBLE, MainTabs.view(main, "ivSwitch").getVisibility());
            Screen.click(MainTabs.view(main, "ivSwitch"));
            assertEquals(View.GONE, direct.getVisibility());
            assertEquals(View.VISIBLE, pop.getVisibility());
            // The pop menu reads waitaffirm (5) for the confirm count and waittrans (7), not
            // obtained (2), for the sale count.
            assertEquals("5", MainTabs.text(main, "tvConfirmNum"));
            assertEquals("7", MainTabs.text(main, "tvSaleNum"));
            Screen.click(MainTabs.view(main, "tvConfirmNum"));
            MainTabs.started(JointWaitConfirmActivity.class);
            // A second tap on the switch brings the direct menu back and hides the pop menu.
            Screen.click(MainTabs.view(main, "ivSwitch"));
            assertEquals(View.VISIBLE, direct.getVisibility());
            assertEquals(View.GONE, pop.getVisibility());
        } finally {
            MainTabs.restore(server, COUNT);
        }
    }

    /**
     * Overrides the class's tall screen with a phone-sized one, where the tab must scroll to reach
     * the lower entries.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void onAPhoneTheOrdersTabScrollsToTheBidRecordsAndFlashBuy() throws Exception {
        MainActivity main = MainTabs.open(server, "{}");
        Screen.click(MainTabs.view(main, "bottomLl2"));
        Screen.settle();
        MainTabs.shown(main, "orders-tab-phone");
        View bids = MainTabs.view(main, "bidRl");
        View flash = MainTabs.view(main, "llFlashBuy");
        // Asks the scrolling parents to bring the whole flash buy entry on screen, at once rather
        // than animated.
        flash.requestRectangleOnScreen(new Rect(0, 0, flash.getWidth(), flash.getHeight()), true);
        MainTabs.shown(main, "orders-tab-phone-scrolled");
        // Screen height in pixels, the bound both entries must fit within.
        int screen = main.getResources().getDisplayMetrics().heightPixels;
        // Each entry must have a height and lie wholly on screen after the scroll; for example a
        // view at 1500 with a height of 120 on a 1560-pixel screen ends at 1620 and fails.
        for (View v : new View[]{bids, flash}) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            assertTrue(v + " at " + at[1] + ".." + (at[1] + v.getHeight()) + " of " + screen,
                    v.getHeight() > 0 && at[1] >= 0 && at[1] + v.getHeight() <= screen);
        }
        // Both entries, now on screen, must still open their screens when tapped.
        Screen.click(bids);
        MainTabs.started(OfferPriceRecordActivity.class);
        Screen.click(flash);
        MainTabs.started(FlashBuyActivity.class);
    }
}
