/*
 * Walks from the bid records screen into the VIP records and, in the history test, into the five
 * pack records, against a StandInServer. The pack quote list returns V9 with packtype 19, and V9
 * then keys the current quote list, which holds one row, G7, with openprice 1000. The change test
 * opens that row's price window, has 700 refused, adds a zero to make 7000, sees the tip in the
 * confirmation and checks the submitted fields. The history test serves one history row and
 * switches to the right tab on each record screen, checking packtype 19 for VIP and 4 for the five
 * pack.
 */
package sales.guma.yx.goomasales.ui.new_vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.BidScreens;
import sales.guma.yx.goomasales.ui.new5pack.New5PackRecordActy;
import sales.guma.yx.goomasales.ui.offerprice.OfferPriceRecordActivity;

/** The VIP bid records reached from the bid records screen: changing a bid (too low, then accepted with the server's tip). */
@RunWith(RobolectricTestRunner.class)
public class VipRecordJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("VipRecordJobTest");
        server.reply("public/times/get", BidScreens.ok("{\"time\":\"2024-05-01 10:00:00\"}"));
        // The packid and packtype here feed the next requests: V9 for the current quote list and
        // "19" as the asserted packtype.
        server.reply("bidding/pack/quote/list", BidScreens.ok("[{\"packid\":\"V9\",\"packname\":\"VIP专场\",\"packtype\":\"19\"}]"));
        server.reply("bidding/search/pack", BidScreens.ok("{}"));
        // openprice 1000 goes with the 800 minimum that the toast below names.
        server.reply("bidding/item/current/quote/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"goodsid\":\"G7\","
                + "\"modelname\":\"iPhone 11\",\"skuname\":\"国行\",\"levelcode\":\"B\",\"openprice\":\"1000\",\"maxquoteprice\":\"0\","
                + "\"userprice\":\"0\",\"labeltype\":\"\",\"levellable\":\"\"}]}");
        server.reply("bidding/matchup/detail", BidScreens.ok("{\"levelcode\":\"B\",\"modelname\":\"iPhone 11\",\"labeltype\":\"\","
                + "\"maxquoteprice\":\"0\",\"reportlist\":[]}"));
        server.reply("user/nopay/get", BidScreens.ok("{\"ispay\":0,\"returnamount\":0,\"marginamount\":0}"));
        // This tip text must appear in the confirmation dialog.
        server.reply("bidding/matchup/quote/tips", BidScreens.ok("{\"tips\":\"高于参考价\"}"));
        // Set for the whole class; only the change test submits a quote.
        server.reply("bidding/matchup/submit/quote", "{\"errcode\":0,\"errmsg\":\"改价成功\",\"datainfo\":\"\"}");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void changeAVipBidFromTheRecords() throws Exception {
        UIHelper.goOfferPriceRecordListActy(BidScreens.loggedInHost());
        OfferPriceRecordActivity records = next(OfferPriceRecordActivity.class);
        Screen.click(records.findViewById(R.id.vipLayout));
        NewVipPackRecordActy vip = next(NewVipPackRecordActy.class);
        assertEquals("19", server.last("bidding/pack/quote/list").get("packtype"));
        assertEquals("V9", server.last("bidding/item/current/quote/list").get("packid"));
        assertTrue(BidScreens.texts(vip).toString(), BidScreens.texts(vip).contains("iPhone 11"));

        ViewGroup list = vip.findViewById(R.id.recyclerView);
        // The model row is taken from the end of the list's children.
        View row = list.getChildAt(list.getChildCount() - 1);
        Screen.click(row.findViewById(R.id.tvChangePrice));
        Screen.settle();
        // Clicking change-price first requests detail for G7; the popup is looked for only after
        // settling.
        assertEquals("G7", server.last("bidding/matchup/detail").get("goodsid"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no price window", popup);
        View keys = popup.getContentView().findViewById(R.id.keyboard_view);
        for (char c : "700".toCharArray()) Screen.clickText(keys, String.valueOf(c));
        Screen.clickText(popup.getContentView(), "确定");
        // 700 is below the minimum of 800, so no tips request is made yet.
        assertEquals("老板，该物品最低出价为800，请重新出价", ShadowToast.getTextOfLatestToast());
        // The typed digits stay after the refusal, so one more 0 turns 700 into 7000.
        Screen.clickText(keys, "0");
        Screen.clickText(popup.getContentView(), "确定");
        Screen.settle();
        // 7000 is the price that reached the tips request, which proves the keyboard kept the
        // earlier digits.
        assertEquals("7000", server.last("bidding/matchup/quote/tips").get("price"));
        View confirm = Screen.dialog().getWindow().getDecorView();
        assertTrue(Screen.texts(confirm).toString(), Screen.texts(confirm).contains("高于参考价"));
        Screen.clickText(confirm, "确定");
        Screen.settle();
        Map<String, String> sent = server.last("bidding/matchup/submit/quote");
        assertEquals("V9", sent.get("packid"));
        assertEquals("G7", sent.get("goodsid"));
        assertEquals("7000", sent.get("price"));
    }

    @Test
    public void historyTabsOfTheVipAndFivePackRecords() throws Exception {
        // userprice is sent as a number here, while the other fields are strings.
        server.reply("bidding/item/his/quote/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"goodsid\":\"G0\","
                + "\"modelname\":\"红米 8\",\"skuname\":\"国行\",\"levelcode\":\"D\",\"price\":\"60\",\"userprice\":70}]}");
        UIHelper.goOfferPriceRecordListActy(BidScreens.loggedInHost());
        OfferPriceRecordActivity records = next(OfferPriceRecordActivity.class);
        Screen.click(records.findViewById(R.id.vipLayout));
        NewVipPackRecordActy vip = next(NewVipPackRecordActy.class);
        // tv_right switches to the history tab, which requests the history list with packtype
        // "19".
        Screen.click(vip.findViewById(R.id.tv_right));
        Screen.settle();
        assertEquals("19", server.last("bidding/item/his/quote/list").get("packtype"));
        assertTrue(BidScreens.texts(vip).toString(), BidScreens.texts(vip).contains("红米 8"));

        // The records activity is still reachable, and its five pack entry opens
        // New5PackRecordActy. The same history reply serves both screens, so the row shows in
        // each.
        Screen.click(records.findViewById(R.id.leckCollectLayout));
        New5PackRecordActy five = next(New5PackRecordActy.class);
        Screen.click(five.findViewById(R.id.tv_right));
        Screen.settle();
        // The five pack history is requested with packtype "4".
        assertEquals("4", server.last("bidding/item/his/quote/list").get("packtype"));
        assertTrue(BidScreens.texts(five).toString(), BidScreens.texts(five).contains("红米 8"));
    }
}
