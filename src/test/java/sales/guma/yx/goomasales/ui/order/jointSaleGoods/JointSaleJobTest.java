/*
 * Runs the joint sale screens against one StandInServer and also provides the helpers the other
 * order tests import. use swaps the server they read, view finds the first visible view by id
 * name, and sent searches every recorded request to a path. Most tests register replies by path
 * first, build the activity with an intent extra such as position or order_id, and settle. They
 * then read the decor view's texts and the fields the server last received. Some tests only check
 * that a flow runs without throwing, such as reloading a shipment with an error reply or showing a
 * row's bottom label.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleGoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.ui.order.JointSaleAfterSaleActivity;
import sales.guma.yx.goomasales.ui.order.buyAfterSale.BuyAfterSaleActivity;
import sales.guma.yx.goomasales.ui.order.jointSaleReturn.JointSaleAfterServiceActy;
import sales.guma.yx.goomasales.ui.order.jointSaleShipper.JointShipperDetailActivity;
import sales.guma.yx.goomasales.ui.order.jointSaleShipper.JointShipperListActivity;
import sales.guma.yx.goomasales.ui.order.jointSaleReturn.JointSaleReturnDetailActy;

/** Joint sale goods list and item detail; shipping list and detail; returns with their rate, list and detail. */
@RunWith(RobolectricTestRunner.class)
public class JointSaleJobTest {
    /**
     * Static and reassigned by use, so the helpers read from whichever server was set last.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Set through use, so this class's own tests and the shared helpers see the same server.
        use(StandInServer.start("JointSaleJobTest"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void logIn() {
        AppContext.getInstance().saveSessionInfo("s15");
    }

    @Test
    public void goodsListOpensTheItemDetail() throws Exception {
        // One on-sale row (status 3), so the list has a single contentLayout to open.
        server.reply("pop/goods/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"itemid\":\"J100\","
                + "\"imei\":\"356000000000001\",\"modelname\":\"iPhone 12 64G\",\"levelcode\":\"A1\",\"status\":3,"
                + "\"statusstr\":\"在售\",\"bidprice\":\"1200\",\"onebiteprice\":\"0\",\"settledprice\":\"0\"}]}");
        server.reply("pop/goods/detail", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"goods\":{\"itemid\":\"J100\","
                + "\"modelname\":\"iPhone 12 64G\",\"levelcode\":\"A1\",\"status\":3,\"statusstr\":\"在售\","
                + "\"bidprice\":\"1200\",\"onebiteprice\":\"0\",\"settledprice\":\"0\",\"serviceamount\":\"0\"},\"loglist\":[],\"checklist\":[]}}");
        // position 3 opens the tab that requests status 3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JointGoodsListActivity.class).putExtra("position", 3);
        Activity list = Robolectric.buildActivity(JointGoodsListActivity.class, intent).setup().get();
        Screen.settle();
        List<String> texts = Screen.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("iPhone 12 64G"));
        assertTrue(texts.toString(), texts.contains("共计1个物品"));
        assertTrue(sent("pop/goods/list", "status", "3"));

        Screen.click(view(list, "contentLayout"));
        Activity detail = next(JointGoodsDetailActivity.class);
        // The detail is fetched by the row's itemid.
        assertEquals("J100", server.last("pop/goods/detail").get("itemid"));
        texts = Screen.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("物品编号：J100"));
        assertTrue(texts.toString(), texts.contains("在售"));
    }

    @Test
    public void returnsShowTheirRateAndOpenTheReturnDetail() throws Exception {
        server.reply("pop/sale/return/statistics", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"salereturnrate\":\"2.5%\"}}");
        server.reply("pop/sale/return/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"orderid\":\"R500\","
                + "\"itemid\":\"J500\",\"modelname\":\"vivo X60\",\"levelcode\":\"C1\",\"statusstr\":\"退货完成\",\"status\":5,"
                + "\"createtime\":\"2026-12-01 10:00:00\"}]}");
        server.reply("pop/sale/return/detail", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"orderid\":\"R500\","
                + "\"itemid\":\"J500\",\"modelname\":\"vivo X60\",\"statusstr\":\"退货完成\",\"memo\":\"屏幕划痕\"}}");
        // The returns screen is opened directly from an intent rather than through UIHelper.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JointSaleAfterServiceActy.class);
        Activity list = Robolectric.buildActivity(JointSaleAfterServiceActy.class, intent).setup().get();
        Screen.settle();
        List<String> texts = Screen.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("2.5%"));
        assertTrue(texts.toString(), texts.contains("vivo X60"));
        // The first returns tab requests status -1.
        assertTrue(sent("pop/sale/return/list", "status", "-1"));

        Screen.click(view(list, "contentLayout"));
        Activity detail = next(JointSaleReturnDetailActy.class);
        // The return detail is keyed by orderid, not itemid.
        assertEquals("R500", server.last("pop/sale/return/detail").get("orderid"));
        texts = Screen.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("屏幕划痕"));
        assertTrue(texts.toString(), texts.contains("退货完成"));
    }

    @Test
    public void theRefundRowOfTheAfterSaleScreenOpensTheAfterSaleList() throws Exception {
        // The statistics reply nests its counts under returnnumber.
        server.reply("pop/goods/statistics", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"returnnumber\":{\"buyrefundnumber\":2,\"buyreturnnumber\":5}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JointSaleAfterSaleActivity.class);
        Activity afterSale = Robolectric.buildActivity(JointSaleAfterSaleActivity.class, intent).setup().get();
        Screen.settle();
        Screen.click(view(afterSale, "refundRl"));
        // The refund row's target is read from the application's started-intent record instead of
        // building the next screen.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the refund row opens nothing", started);
        assertEquals(BuyAfterSaleActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aSettledItemWithoutABidPriceShowsNoPremium() throws Exception {
        // A settled item with bidprice 0, onebiteprice 1000 and isbidd 1, so there is no bid price
        // to compare with the settled price of 1000.
        server.reply("pop/goods/detail", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"goods\":{\"itemid\":\"J110\","
                + "\"modelname\":\"iPhone 12 64G\",\"levelcode\":\"A1\",\"status\":8,\"statusstr\":\"已结算\",\"isbidd\":\"1\","
                + "\"bidprice\":\"0\",\"onebiteprice\":\"1000\",\"settledprice\":\"1000\",\"serviceamount\":\"20\"},\"loglist\":[],\"checklist\":[]}}");
        // The detail is opened directly, with the itemid passed as order_id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JointGoodsDetailActivity.class).putExtra("order_id", "J110");
        Activity detail = Robolectric.buildActivity(JointGoodsDetailActivity.class, intent).setup().get();
        Screen.settle();
        List<String> texts = Screen.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("已结算"));
        // No percentage text appears anywhere on the screen, so no premium figure was drawn.
        assertFalse(texts.toString(), texts.toString().contains("%"));
    }

    @Test
    public void returnsTabsLeftBeforeTheirListArrivesKeepTheScreenWorking() throws Exception {
        server.reply("pop/sale/return/statistics", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"salereturnrate\":\"2.5%\"}}");
        server.reply("pop/sale/return/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"orderid\":\"R510\","
                + "\"itemid\":\"J510\",\"modelname\":\"vivo X70\",\"levelcode\":\"B1\",\"statusstr\":\"退货完成\",\"status\":5}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JointSaleAfterServiceActy.class);
        Activity list = Robolectric.buildActivity(JointSaleAfterServiceActy.class, intent).setup().get();
        Screen.settle();
        // The user opens the next tab and comes straight back: the tab beyond it starts loading and loses its view.
        TabLayout tabs = (TabLayout) view(list, "tabLayout");
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        Screen.settle();
        List<String> texts = Screen.texts(list.getWindow().getDecorView());
        // The first tab still shows its row after the reply for the other tab was handled, and
        // nothing threw along the way.
        assertTrue(texts.toString(), texts.contains("vivo X70"));
    }

    @Test
    public void shippingListOpensTheShipmentDetail() throws Exception {
        // One order awaiting pickup with two items; position 1 requests status 1.
        server.reply("pop/sale/ship/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"saleid\":\"S20261216000800\","
                + "\"status\":1,\"statusstr\":\"待提货\",\"number\":2,\"price\":\"2400\",\"paytime\":\"2026-12-16 10:00:00\"}]}");
        server.reply("pop/sale/ship/detail", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":{\"pack\":{\"saleid\":\"S20261216000800\","
                + "\"status\":1,\"statusstr\":\"待提货\",\"number\":2,\"sendnumber\":0,\"cancelnumber\":0},"
                + "\"orderlist\":[{\"itemid\":\"J801\",\"modelname\":\"Honor 50\",\"levelcode\":\"B1\",\"status\":1}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JointShipperListActivity.class).putExtra("position", 1);
        Activity list = Robolectric.buildActivity(JointShipperListActivity.class, intent).setup().get();
        Screen.settle();
        List<String> texts = Screen.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("共计1笔订单"));
        assertTrue(sent("pop/sale/ship/list", "status", "1"));

        // Rows on this list use rootLayout rather than contentLayout.
        Screen.click(view(list, "rootLayout"));
        Activity detail = next(JointShipperDetailActivity.class);
        // The shipment detail is keyed by saleid.
        assertEquals("S20261216000800", server.last("pop/sale/ship/detail").get("saleid"));
        texts = Screen.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("订单编号：S20261216000800"));
        assertTrue(texts.toString(), texts.contains("预约上门取件"));
        // One row per orderlist entry.
        assertEquals(1, ((RecyclerView) view(detail, "recyclerView")).getAdapter().getItemCount());
    }

    @Test
    public void loadingMoreOfAShipmentAsksForTheNextPage() throws Exception {
        // pagecount 2 leaves a second page to load.
        server.reply("pop/sale/ship/detail", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":2,\"datainfo\":{\"pack\":{\"saleid\":\"S20261216000820\","
                + "\"status\":1,\"statusstr\":\"待提货\",\"number\":2},\"orderlist\":[{\"itemid\":\"J821\",\"modelname\":\"Honor 50\",\"status\":1}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JointShipperDetailActivity.class).putExtra("order_id", "S20261216000820");
        JointShipperDetailActivity detail = Robolectric.buildActivity(JointShipperDetailActivity.class, intent).setup().get();
        Screen.settle();
        // onLoadMore is called directly with null, and the next request must ask for page 2.
        detail.onLoadMore(null);
        Screen.settle();
        assertEquals("2", server.last("pop/sale/ship/detail").get("page"));
    }

    @Test
    public void tappingARowAfterAShipmentFailsToReloadDoesNotCrash() throws Exception {
        // The first reply loads one row, so the list has children to tap later.
        server.reply("pop/sale/ship/detail", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":{\"pack\":{\"saleid\":\"S20261216000830\","
                + "\"status\":1,\"statusstr\":\"待提货\",\"number\":1},\"orderlist\":[{\"itemid\":\"J831\",\"modelname\":\"Honor 50\",\"status\":0}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JointShipperDetailActivity.class).putExtra("order_id", "S20261216000830");
        ActivityController<JointShipperDetailActivity> screen = Robolectric.buildActivity(JointShipperDetailActivity.class, intent).setup();
        Screen.settle();
        // The reload is answered with errcode 1; pause then resume makes the screen request the
        // detail again.
        server.reply("pop/sale/ship/detail", "{\"errcode\":1,\"errmsg\":\"系统繁忙\"}");
        screen.pause().resume();
        Screen.settle();
        RecyclerView rows = (RecyclerView) view(screen.get(), "recyclerView");
        // Each shown row's copy icon is tapped, and the test passes as long as no tap throws.
        for (int i = 0; i < rows.getChildCount(); i++) Screen.click(rows.getChildAt(i).findViewById(R.id.ivOrderCopy));
    }

    @Test
    public void aShipmentFromSourceOneShowsItsBottomLabel() throws Exception {
        // source 1 with isxyorder 0 is the case that shows ivBottomLabel.
        server.reply("pop/sale/ship/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"saleid\":\"S20261216000810\","
                + "\"status\":5,\"statusstr\":\"已完成\",\"number\":1,\"price\":\"900\",\"source\":1,\"isxyorder\":0}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JointShipperListActivity.class).putExtra("position", 1);
        Activity list = Robolectric.buildActivity(JointShipperListActivity.class, intent).setup().get();
        Screen.settle();
        // view asserts that the label exists and is visible, which is the whole check.
        view(list, "ivBottomLabel");
    }

    /** Lets the other order tests use these helpers against their own stand-in. */
    public static void use(StandInServer other) {
        // Called from other test classes' BeforeClass, so view's callers and sent work against
        // that class's server.
        server = other;
    }

    public static View view(Activity activity, String id) {
        // The id is resolved by name at run time, so callers need no R constant; an unknown name
        // gives 0, and the assertion below then fails.
        int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        View view = find(activity.getWindow().getDecorView(), res);
        // Fails the test rather than returning null.
        assertNotNull("no visible view " + id, view);
        return view;
    }

    /** The first shown view with this id (list rows and pages repeat ids). */
    private static View find(View root, int id) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so ids inside a
        // hidden page or row never match.
        if (root.getVisibility() != View.VISIBLE) return null;
        // The search is depth first in child order and stops at the first match, for example the
        // first row of a list.
        if (root.getId() == id) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Whether some request to path sent this value under key (a pager also loads the pages beside the shown one). */
    public static boolean sent(String path, String key, String value) throws Exception {
        // Returns false when path had no requests; a key that is absent never matches, because
        // value.equals(null) is false.
        for (Map<String, String> r : server.requests(path)) if (value.equals(r.get(key))) return true;
        return false;
    }
}
