/*
 * Opens the bargain records through the bid records screen's bargainPriceLayout each time. It
 * checks the three status tabs, the row layout for each status, and the cancel flow. ROW formats
 * one record with a varying goods id, status number and status text. Opening the records sends the
 * list request with status 1, 10 and 2, one per tab, and every tab gets the same reply. The public
 * time reply is fixed for the class; list and cancel replies are set before each open.
 */
package sales.guma.yx.goomasales.ui.bargainprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import sales.guma.yx.goomasales.ui.offerprice.OfferPriceRecordActivity;

/** The bargain records from the bid records screen, their status tabs and cancelling a bargain. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BargainPriceRecordJobTest {
    /**
     * The first %s completes goodsid after BG, the unquoted %s is the numeric status, and the last
     * %s is statusstr. price 2100, firstprice 2300 and myprice 1900 stay the same in every row.
     */
    private static final String ROW = "{\"goodsid\":\"BG%s\",\"packid\":\"BP1\",\"status\":%s,\"statusstr\":\"%s\",\"modelname\":\"华为 Mate40\","
            + "\"levelcode\":\"C\",\"skuname\":\"国行,256G\",\"price\":\"2100\",\"firstprice\":\"2300\",\"myprice\":\"1900\","
            + "\"invalidtime\":\"2099-01-01 10:00:00\",\"invalimemo\":\"卖家已拒绝\"}";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("BargainPriceRecordJobTest");
        server.reply("public/times/get", BidScreens.ok("{\"time\":\"2024-05-01 10:00:00\"}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void openRecordsSwitchTabAndCancelABargain() throws Exception {
        // Two status-1 rows. The reload after cancelling gets the same reply, so the count stays 2
        // and the last list request carries status 1.
        server.reply("wei/bidding/bargain/buy/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":2,\"datainfo\":["
                + String.format(ROW, "1", 1, "议价中") + "," + String.format(ROW, "2", 1, "议价中") + "]}");
        server.reply("wei/bidding/bargain/buy/cancel", "{\"errcode\":0,\"errmsg\":\"已取消议价\",\"datainfo\":\"\"}");
        BargainPriceRecordActivity records = open();
        assertTrue(BidScreens.texts(records).containsAll(java.util.Arrays.asList("议价记录", "议价中", "议价成功", "议价失败")));
        List<String> statuses = new java.util.ArrayList<>();
        for (java.util.Map<String, String> r : server.requests("wei/bidding/bargain/buy/list")) statuses.add(r.get("status"));
        assertTrue(statuses.toString(), statuses.containsAll(java.util.Arrays.asList("1", "10", "2")));
        RecyclerView rv = list(records, 0);
        List<String> texts = Screen.texts(rv);
        // skuname "国行,256G" shows as "国行  256G". ¥1900 is myprice and ¥2100 is price, and a
        // status-1 row has both cancel and modify buttons.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("华为 Mate40", "国行  256G", "¥1900", "¥2100", "取消议价", "修改议价")));

        // Cancelling the first row sends its goodsid, BG1, once the dialog is confirmed. The
        // server's errmsg is toasted.
        Screen.click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvCancel));
        View ask = Screen.dialog().getWindow().getDecorView();
        assertTrue(Screen.texts(ask).contains("您确认要取消议价吗？"));
        Screen.clickText(ask, "确定");
        Screen.settle();
        assertEquals("BG1", server.last("wei/bidding/bargain/buy/cancel").get("goodsid"));
        assertEquals("已取消议价", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("1", server.last("wei/bidding/bargain/buy/list").get("status"));

        // The tab bar is the app's own TabLayout. Clicking tab 1's view moves the ViewPager to
        // page 1.
        Screen.click(((sales.guma.yx.goomasales.view.tablayout.TabLayout) records.findViewById(R.id.tabLayout)).getTabAt(1).view);
        assertEquals(1, ((ViewPager) records.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void statusBranchesEmptyListAndACancelRefused() throws Exception {
        server.reply("wei/bidding/bargain/buy/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":["
                + String.format(ROW, "3", 10, "议价成功") + "," + String.format(ROW, "4", 2, "议价失败") + "]}");
        BargainPriceRecordActivity records = open();
        // Page 1's list gets the same reply as every tab. Its rows, status 10 then 2, check the
        // layout for each status.
        RecyclerView rv = list(records, 1);
        List<String> done = Screen.texts(rv.findViewHolderForAdapterPosition(0).itemView);
        // A status-10 row shows the deal-price label 成交价： and has no cancel button.
        assertTrue(done.toString(), done.contains("成交价：") && !done.contains("取消议价"));
        List<String> failed = Screen.texts(rv.findViewHolderForAdapterPosition(1).itemView);
        // A status-2 row shows invalimemo and the 我的议价： label.
        assertTrue(failed.toString(), failed.contains("卖家已拒绝") && failed.contains("我的议价："));

        server.reply("wei/bidding/bargain/buy/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[" + String.format(ROW, "5", 1, "议价中") + "]}");
        // A refused cancel, errcode -1, toasts the reply's errmsg 议价已结束.
        server.reply("wei/bidding/bargain/buy/cancel", "{\"errcode\":-1,\"errmsg\":\"议价已结束\",\"datainfo\":\"\"}");
        records = open();
        rv = list(records, 0);
        Screen.click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvCancel));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        assertEquals("议价已结束", ShadowToast.getTextOfLatestToast());

        // With pagecount 0 and an empty array, the first page shows tvEmpty and hides the list
        // with GONE.
        server.reply("wei/bidding/bargain/buy/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":0,\"datainfo\":[]}");
        records = open();
        View page = records.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.recyclerView).getVisibility());
    }

    private static BargainPriceRecordActivity open() throws Exception {
        // Each call starts from a fresh logged-in host and walks the same screens a user would.
        UIHelper.goOfferPriceRecordListActy(BidScreens.loggedInHost());
        OfferPriceRecordActivity offers = next(OfferPriceRecordActivity.class);
        Screen.click(offers.findViewById(R.id.bargainPriceLayout));
        return next(BargainPriceRecordActivity.class);
    }

    private static RecyclerView list(BargainPriceRecordActivity records, int tab) {
        // Fragments are taken by index, which these tests treat as the tab order.
        Fragment page = records.getSupportFragmentManager().getFragments().get(tab);
        return page.getView().findViewById(R.id.recyclerView);
    }
}
