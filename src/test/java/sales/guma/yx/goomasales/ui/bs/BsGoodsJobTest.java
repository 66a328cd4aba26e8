/*
 * Opens the BS goods list from a logged-in host and checks each source tab's isresources value and
 * description title. The first load sends isresources 4, shopid 0 and page 1. The tabs send 1, 2
 * and 3, and the tvTabBs click also sends shop/bidding/search with the same value. A row combines
 * a product object and a shop object, and clicking it starts a detail carrying the product id.
 */
package sales.guma.yx.goomasales.ui.bs;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.BidScreens;

/** The BS goods list, its source tabs and a goods row; an empty tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BsGoodsJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("BsGoodsJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void listTabsAndAGoodsRow() throws Exception {
        // modelname and skuname "国行,128G" join with spaces. storagenumber 20 shows as 库存:20台,
        // number 2 as 2台起卖, and isdelivery 1 as 包邮.
        server.reply("shop/bidding/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"product\":{\"productid\":\"SP7\","
                + "\"modelname\":\"iPhone 14\",\"skuname\":\"国行,128G\",\"lables1\":\"99新\",\"amount\":\"5200\",\"storagenumber\":20,\"number\":2,"
                + "\"lables\":\"原封\",\"isdelivery\":1,\"img\":\"\"},\"shop\":{\"city\":\"深圳\",\"shopname\":\"BS小店\"}}]}");
        UIHelper.goBsGoodsListActy(BidScreens.loggedInHost());
        BsGoodsListActivity bs = next(BsGoodsListActivity.class);
        Map<String, String> asked = server.last("shop/bidding/list");
        assertEquals("4", asked.get("isresources"));
        assertEquals("0", asked.get("shopid"));
        assertEquals("1", asked.get("page"));
        // The first tab's description title is 松下电器, under the heading 优选好物.
        assertTrue(BidScreens.texts(bs).toString(), BidScreens.texts(bs).contains("优选好物") && Screen.texts(bs.findViewById(R.id.tvDescTitle)).contains("松下电器"));
        RecyclerView rv = bs.findViewById(R.id.recyclerView);
        List<String> row = Screen.texts(rv);
        assertTrue(row.toString(), row.containsAll(java.util.Arrays.asList("99新", "iPhone 14 国行 128G", "5200", "库存:20台", "深圳", "包邮", "2台起卖", "BS小店")));

        Screen.click(bs.findViewById(R.id.tvTabBs));
        Screen.settle();
        assertEquals("1", server.last("shop/bidding/list").get("isresources"));
        // The search request is checked only after tvTabBs, with the same isresources 1 as the
        // list.
        assertEquals("1", server.last("shop/bidding/search").get("isresources"));
        assertTrue(Screen.texts(bs.findViewById(R.id.tvDescTitle)).contains("苹果官方尾货"));
        Screen.click(bs.findViewById(R.id.tvTabIphone));
        Screen.settle();
        assertEquals("2", server.last("shop/bidding/list").get("isresources"));
        assertTrue(Screen.texts(bs.findViewById(R.id.tvDescTitle)).contains("爱锋派"));

        // The row's llContent starts the detail through the application, so the intent is read
        // from the application's shadow. productId is SP7.
        Screen.click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llContent));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no goods detail", detail);
        assertEquals("SP7", detail.getStringExtra("productId"));
    }

    @Test
    public void anEmptyTabShowsItsDescription() throws Exception {
        server.reply("shop/bidding/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":0,\"datainfo\":[]}");
        UIHelper.goBsGoodsListActy(BidScreens.loggedInHost());
        BsGoodsListActivity bs = next(BsGoodsListActivity.class);
        // tvTabDH sends isresources 3. With no rows the list goes GONE and nestedScrollView shows
        // the DH description instead.
        Screen.click(bs.findViewById(R.id.tvTabDH));
        Screen.settle();
        assertEquals("3", server.last("shop/bidding/list").get("isresources"));
        assertEquals(View.GONE, bs.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.VISIBLE, bs.findViewById(R.id.nestedScrollView).getVisibility());
        assertTrue(Screen.texts(bs.findViewById(R.id.tvDescTitle)).contains("DH小黄盒"));
    }
}
