/*
 * Drives the tong pack detail screen against a StandInServer whose replies are registered once in
 * startServer and shared by both tests. Each test opens the screen through UIHelper and takes the
 * started activity with next. It then works the screen through clicks and popups and checks the
 * request parameters the server recorded. The open and tap helpers wrap the popup and list steps
 * that the filter test repeats, idling the main looper so that posted UI work runs before the next
 * check.
 */
package sales.guma.yx.goomasales.ui.tong_pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.BidScreens;

/** A tong pack under way: its start price and a price offered for the whole pack. */
@RunWith(RobolectricTestRunner.class)
public class TongPackJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("TongPackJobTest");
        server.reply("public/times/get", BidScreens.ok("{\"time\":\"2024-05-01 10:00:00\"}"));
        server.reply("user/nopay/get", BidScreens.ok("{\"ispay\":0,\"returnamount\":0,\"marginamount\":0}"));
        // The detail reply gives pack id T8, a start price of 800 and a bid price of 0; the first
        // test's header text is built from these two prices.
        server.reply("bidding/pack/detail", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":{\"pack\":{\"packid\":\"T8\","
                + "\"packname\":\"统货专场\",\"packtype\":2,\"status\":2,\"openprice\":\"800\",\"number\":3,\"bidprice\":0,"
                + "\"starttime\":\"2024-05-01 09:00:00\",\"endtime\":\"2024-05-01 18:00:00\"},\"modellist\":[{\"goodslevelid\":\"GL1\","
                + "\"modelname\":\"荣耀 30\",\"skuname\":\"国行\",\"levelcode\":\"C\",\"openprice\":\"200\",\"userprice\":\"0\",\"number\":3}]}}");
        server.reply("bidding/pack/quote/submit", "{\"errcode\":0,\"errmsg\":\"出价成功\",\"datainfo\":\"\"}");
        server.reply("spu/category/getlist", BidScreens.ok("[{\"categoryid\":\"1\",\"categoryname\":\"手机\"}]"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void offerAPriceForTheWholePack() throws Exception {
        UIHelper.goTongPackDetailActy(BidScreens.loggedInHost(), "T8", "2", "", "", "");
        TongPackDetailActy tong = next(TongPackDetailActy.class);
        assertTrue(BidScreens.texts(tong).toString(), BidScreens.texts(tong).contains("本场起拍价¥800，本场未出价"));
        // The loads are counted after opening, so the check at the end expects exactly one more.
        int loads = server.requests("bidding/pack/detail").size();

        Screen.click(tong.findViewById(R.id.tvOfferPrice));
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Typing 900 means clicking the keys labelled 9, 0 and 0 in turn on the keyboard of the
        // popup that the offer click opened.
        for (char c : "900".toCharArray()) Screen.clickText(window.findViewById(R.id.keyboard_view), String.valueOf(c));
        Screen.clickText(window, "确定");
        Screen.settle();
        // The keyboard's confirm only raises a dialog; confirming that dialog is what sends the
        // quote.
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        Map<String, String> sent = server.last("bidding/pack/quote/submit");
        assertEquals("T8", sent.get("packid"));
        assertEquals("900", sent.get("price"));
        // For example, one load while opening gives two here after the successful submit.
        assertEquals("the pack is loaded again", loads + 1, server.requests("bidding/pack/detail").size());
    }

    @Test
    public void filtersOfThePack() throws Exception {
        UIHelper.goTongPackDetailActy(BidScreens.loggedInHost(), "T8", "2", "", "", "");
        TongPackDetailActy tong = next(TongPackDetailActy.class);
        // The level list is not served: confirming the empty level window keeps the screen.
        View levels = open(tong, R.id.levelFilterLayout);
        Screen.clickText(levels, "确定");
        assertEquals("等级", ((TextView) tong.findViewById(R.id.tv_level)).getText().toString());

        // A model checked under one brand is not sent once another brand is chosen.
        View models = open(tong, R.id.modelFilterLayout);
        // Row 1 of the brand list, then row 1 of its models, checks a model; picking brand row 2
        // afterwards drops it, so the reload carries no modelid.
        tap(models, R.id.rv_brand, 1);
        tap(models, R.id.rv_model, 1);
        tap(models, R.id.rv_brand, 2);
        Screen.clickText(models, "确定");
        Screen.settle();
        assertNull(server.last("bidding/pack/detail").get("modelid"));
    }

    private static View open(TongPackDetailActy tong, int filter) throws InterruptedException {
        Screen.click(tong.findViewById(filter));
        // Advancing the main looper clock by 200 ms runs work posted with a delay; the click must
        // have opened a popup, because the latest one is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Screen.settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void tap(View window, int list, int row) {
        RecyclerView rv = window.findViewById(list);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // must be on screen; the idle runs what the click posts.
        Screen.click(rv.findViewHolderForAdapterPosition(row).itemView);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
