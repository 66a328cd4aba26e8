/*
 * Runs the leak-collect flows against one server whose replies are set once for the pack, its
 * models, the bid price step, debts, bid submission and the bid records. The main test starts from
 * the home tab's entry, bids through the price keyboard in the pack screen and then opens the bid
 * records; the rest start the report, the older pack screen and the older records screen directly
 * with their intent extras. Each test logs in through BidScreens.loggedInHost first, and later
 * tests set their own replies for report and history endpoints, which then stay on the shared
 * server. Requests are checked through server.last, which gives the parameters of the latest call
 * to a path.
 */
package sales.guma.yx.goomasales.ui.leakcollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.ui.BidScreens;
import sales.guma.yx.goomasales.ui.MainActivity;
import sales.guma.yx.goomasales.ui.new5pack.New5PackHomeActy;
import sales.guma.yx.goomasales.ui.new5pack.New5PackRecordActy;
import sales.guma.yx.goomasales.ui.offerprice.HistoryReportActivity;
import sales.guma.yx.goomasales.ui.unique.NormalReportActy;

/** Leak collecting, reached from the home tab's entry (the five-yuan pack): a bid by the price keyboard, then the bid records. */
@RunWith(RobolectricTestRunner.class)
public class LeakCollectJobTest {
    /**
     * Static so one server serves every test in the class.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("LeakCollectJobTest");
        // The pack info names L7 as the leak pack, the id the home entry must open.
        server.reply("bidding/pack/getinfo", BidScreens.ok("{\"packid\":\"P240501\",\"thstartnumber\":2,\"memo\":\"\","
                + "\"starttime\":\"2024-05-01 10:00:00\",\"currenttime\":\"2024-05-01 12:00:00\",\"endtime\":\"2024-05-01 18:00:00\","
                + "\"pulpackid\":\"L7\",\"pulmemo\":\"每日14:00开场\",\"vippackid\":\"\",\"vipmemo\":\"\",\"xpscmemo\":\"\"}"));
        // The time reply falls between L7's start and end times, which goes with the home entry
        // showing the pack as in progress.
        server.reply("public/times/get", BidScreens.ok("{\"time\":\"2024-05-01 14:30:00\"}"));
        server.reply("bidding/pack/get", BidScreens.ok("{\"packid\":\"L7\",\"packname\":\"捡漏专场\",\"status\":1,\"packtype\":4,"
                + "\"starttime\":\"2024-05-01 14:00:00\",\"endtime\":\"2024-05-01 18:00:00\",\"number\":1}"));
        // One model, G9, with a start price of 5 and no bids yet.
        server.reply("bidding/matchup/list", BidScreens.ok("[{\"packid\":\"L7\",\"goodsid\":\"G9\",\"modelname\":\"OPPO R17\","
                + "\"skuname\":\"国行\",\"levelcode\":\"D\",\"levellable\":\"\",\"labeltype\":\"\",\"price\":\"5\","
                + "\"maxquoteprice\":\"0\",\"userprice\":\"0\",\"packtype\":4}]"));
        server.reply("bidding/search/pack", BidScreens.ok("{}"));
        // The bid step; with no bid yet the floor stays at the start price.
        server.reply("bidding/matchup/rangeprice", BidScreens.ok("{\"rangeprice\":\"5\"}"));
        // No unpaid debts and no margin to settle, so a bid can be sent.
        server.reply("user/nopay/get", BidScreens.ok("{\"ispay\":0,\"returnamount\":0,\"marginamount\":0}"));
        // Written out in full because datainfo here is an empty string, not an object.
        server.reply("bidding/matchup/submit/quote", "{\"errcode\":0,\"errmsg\":\"出价成功\",\"datainfo\":\"\"}");
        server.reply("bidding/pack/quote/list", BidScreens.ok("[{\"packid\":\"L7\",\"packname\":\"捡漏专场\",\"packtype\":\"4\"}]"));
        // Written out in full with pagecount; the record holds the user's bid of 25 on G9.
        server.reply("bidding/item/current/quote/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"goodsid\":\"G9\","
                + "\"modelname\":\"OPPO R17\",\"skuname\":\"国行\",\"levelcode\":\"D\",\"openprice\":\"5\",\"maxquoteprice\":\"0\","
                + "\"userprice\":\"25\"}]}");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void bidInTheLeakPackFromHomeAndSeeTheRecord() throws Exception {
        BidScreens.loggedInHost();
        // Position 0 opens the main screen on the home tab.
        Intent home = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Settling lets the pack info and time replies fill the home tab.
        Screen.settle();
        View entry = main.findViewById(R.id.rlLeakCollect);
        assertTrue(BidScreens.texts(main).toString(), BidScreens.texts(main).contains("进行中"));
        Screen.click(entry);
        New5PackHomeActy pack = next(New5PackHomeActy.class);
        // The pack screen asks for the models of L7, the id from the pack info.
        assertEquals("L7", server.last("bidding/matchup/list").get("packid"));
        assertTrue(BidScreens.texts(pack).toString(), BidScreens.texts(pack).contains("OPPO R17"));

        View row = ((ViewGroup) pack.findViewById(R.id.recyclerView)).getChildAt(0);
        // Opening the price window first asks for the model's price step.
        Screen.click(row.findViewById(R.id.tvChangePrice));
        Screen.settle();
        assertEquals("G9", server.last("bidding/matchup/rangeprice").get("goodsid"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no price window", popup);
        View keys = popup.getContentView().findViewById(R.id.keyboard_view);
        // Keys are tapped by their text, so the typed price is 2 then 5, giving 25.
        for (char c : "25".toCharArray()) Screen.clickText(keys, String.valueOf(c));
        // The window's confirm leads to a second confirm in a dialog, and only that one sends the
        // bid.
        Screen.clickText(popup.getContentView(), "确定");
        Screen.settle();
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        Map<String, String> sent = server.last("bidding/matchup/submit/quote");
        assertEquals("L7", sent.get("packid"));
        assertEquals("G9", sent.get("goodsid"));
        // 25 is above the start price of 5 with no earlier bid, so it passes and is sent as typed.
        assertEquals("25", sent.get("price"));

        Screen.click(pack.findViewById(R.id.tvOfferPriceRecord));
        New5PackRecordActy records = next(New5PackRecordActy.class);
        // The records ask for packs of type "4", then the quotes of L7.
        assertEquals("4", server.last("bidding/pack/quote/list").get("packtype"));
        assertEquals("L7", server.last("bidding/item/current/quote/list").get("packid"));
        List<String> texts = BidScreens.texts(records);
        assertTrue(texts.toString(), texts.contains("OPPO R17"));
    }

    /** A report whose earlier bid comes with cents opens its price window with the whole price. */
    @Test
    public void aReportBidWithCentsOpensItsPriceWindow() throws Exception {
        // The earlier bid is "150.00", with cents, as the report's userprice.
        server.reply("bidding/v2/report/get", BidScreens.ok("{\"goodslevel\":{\"categoryid\":0,\"levelcode\":\"D\",\"modelname\":\"魅族 16\"},"
                + "\"reportlist\":[{\"goodslevelreportid\":\"R9\",\"userprice\":\"150.00\",\"userneedcount\":1,\"number\":2,\"openprice\":\"5\",\"usertaglist\":[{\"level\":\"A\",\"number\":2,\"ischecked\":1}]}]}"));
        BidScreens.loggedInHost();
        // The extras give the pack, the model level GL4, pack type 4, status 2 and the start
        // price.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NormalReportActy.class).putExtra("packId", "L7")
                .putExtra("goodslevelid", "GL4").putExtra("packtype", "4").putExtra("status", 2).putExtra("openprice", "5");
        NormalReportActy report = Robolectric.buildActivity(NormalReportActy.class, intent).setup().get();
        Screen.settle();
        // The hint property is marked as clicked before the tap so the tap leads to the price
        // window checked below.
        AppContext.getInstance().setProperty("first_wy_hint_dialog", "clicked");
        Screen.click(report.findViewById(R.id.tvOfferPrice));
        Screen.settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The price field shows "150": the ".00" cents of the earlier bid are dropped.
        assertEquals("150", ((TextView) popup.getContentView().findViewById(R.id.etUserPrice)).getText().toString());
    }

    /** The leak-collect pack screen that no entry opens any more, started with the extras UIHelper.goLeakColectDetailActy builds. */
    @Test
    public void theOlderLeakPackScreenListsModelsAndOpensAReport() throws Exception {
        server.reply("bidding/pack/detail", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":{\"pack\":{\"packid\":\"L7\","
                + "\"packname\":\"捡漏专场\",\"packtype\":4,\"status\":2,\"starttime\":\"2024-05-01 14:00:00\","
                + "\"endtime\":\"2024-05-01 18:00:00\"},\"modellist\":[{\"goodslevelid\":\"GL4\",\"modelname\":\"魅族 16\","
                + "\"skuname\":\"国行\",\"levelcode\":\"D\",\"openprice\":\"5\",\"userprice\":\"0\",\"usersumprice\":\"0\",\"number\":1,\"categoryid\":0}]}}");
        BidScreens.loggedInHost();
        // The extras are a pack id, an empty model name and id, and a category of "-1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeakCollectDetailActy.class).putExtra("packId", "L7")
                .putExtra("modelname", "").putExtra("modelid", "").putExtra("categoryid", "-1");
        LeakCollectDetailActy detail = Robolectric.buildActivity(LeakCollectDetailActy.class, intent).setup().get();
        Screen.settle();
        assertEquals("L7", server.last("bidding/pack/detail").get("packid"));
        assertTrue(BidScreens.texts(detail).toString(), BidScreens.texts(detail).contains("魅族 16"));

        ViewGroup list = detail.findViewById(R.id.recyclerView);
        // The last child of the list is tapped as the row of the pack's one model, GL4.
        Screen.click(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.rlCommon));
        NormalReportActy report = next(NormalReportActy.class);
        assertEquals("GL4", report.getIntent().getStringExtra("goodslevelid"));
        // The report screen gets the model level both in its intent and in its request.
        assertEquals("GL4", server.last("bidding/v2/report/get").get("goodslevelid"));
    }

    /** The leak-collect records screen that no entry opens any more: its history and a report of a bid in it. */
    @Test
    public void theOlderLeakRecordsShowTheHistoryAndItsReports() throws Exception {
        // History holds one group, model level GL6 in pack L6, with one report R61.
        server.reply("bidding/v2/his/quote/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"packid\":\"L6\","
                + "\"packtype\":\"4\",\"goodslevelid\":\"GL6\",\"modelname\":\"一加 7\",\"skuname\":\"国行\",\"levelcode\":\"C\","
                + "\"userprice\":\"30\",\"usersumprice\":\"30\",\"number\":1,\"reportlist\":[{\"goodslevelreportid\":\"R61\","
                + "\"userprice\":\"30\",\"number\":1}]}]}");
        BidScreens.loggedInHost();
        LeakCollectRecordActivity records = Robolectric.buildActivity(LeakCollectRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LeakCollectRecordActivity.class)).setup().get();
        Screen.settle();
        // On start the records screen asks for packs of type "4".
        assertEquals("4", server.last("bidding/pack/quote/list").get("packtype"));
        // tv_right switches to the history, which asks for history of the same pack type.
        Screen.click(records.findViewById(R.id.tv_right));
        Screen.settle();
        assertEquals("4", server.last("bidding/v2/his/quote/list").get("packtype"));
        assertTrue(BidScreens.texts(records).toString(), BidScreens.texts(records).contains("一加 7"));

        ExpandableListView history = records.findViewById(R.id.eListView);
        // Flat position 0 is the group and position 1 its first report, so this opens report R61.
        history.performItemClick(history.getChildAt(1), 1, history.getItemIdAtPosition(1));
        HistoryReportActivity report = next(HistoryReportActivity.class);
        assertEquals("R61", report.getIntent().getStringExtra("goodslevelReportid"));
        // The report screen asks for the report under the group's model level, GL6.
        assertEquals("GL6", server.last("bidding/v2/report/get").get("goodslevelid"));
    }

    /** Prices with cents in the older records' history, and a report listing its defects, then unchecked items, each in order. */
    @Test
    public void theOlderLeakHistoryTakesPricesWithCentsAndItsReportKeepsTheDefectOrder() throws Exception {
        // Two groups: GL7 with a report bid of 30.5, and GL8 with a bidmaxprice of -1 and no
        // reports.
        server.reply("bidding/v2/his/quote/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":2,\"datainfo\":[{\"packid\":\"L6\","
                + "\"packtype\":\"4\",\"goodslevelid\":\"GL7\",\"modelname\":\"一加 8\",\"levelcode\":\"C\",\"userprice\":\"30.5\","
                + "\"userneedcount\":1,\"reportlist\":[{\"goodslevelreportid\":\"R71\",\"userprice\":\"30.5\",\"userneedcount\":1}]},"
                + "{\"packid\":\"L6\",\"packtype\":\"4\",\"goodslevelid\":\"GL8\",\"modelname\":\"一加 9\",\"levelcode\":\"B\","
                + "\"userprice\":\"40.5\",\"userneedcount\":1,\"bidmaxprice\":-1,\"reportlist\":[]}]}");
        server.reply("bidding/v2/report/get", BidScreens.ok("{\"goodslevel\":{\"categoryid\":0,\"levelcode\":\"C\",\"modelname\":\"一加 8\"}}"));
        // Report items in the order scratch (isfault 1), untested touch (2), bright spot (1),
        // normal (0).
        server.reply("bidding/v2/report/item/list", BidScreens.ok("[{\"checkmemo\":\"\",\"reportlist\":["
                + "{\"classname\":\"屏幕\",\"levelname\":\"屏幕划痕\",\"isfault\":1},{\"classname\":\"屏幕\",\"levelname\":\"未测触控\",\"isfault\":2},"
                + "{\"classname\":\"屏幕\",\"levelname\":\"屏幕亮点\",\"isfault\":1},{\"classname\":\"屏幕\",\"levelname\":\"显示正常\",\"isfault\":0}]}]"));
        BidScreens.loggedInHost();
        LeakCollectRecordActivity records = Robolectric.buildActivity(LeakCollectRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LeakCollectRecordActivity.class)).setup().get();
        Screen.settle();
        Screen.click(records.findViewById(R.id.tv_right));
        Screen.settle();
        ExpandableListView history = records.findViewById(R.id.eListView);
        ExpandableListAdapter rows = history.getExpandableListAdapter();
        // Views are built with no view to reuse, straight from the adapter; the report row keeps
        // the cents as "¥30.5".
        assertTrue(Screen.texts(rows.getChildView(0, 0, true, null, history)).contains("¥30.5"));
        // The second group, with a bidmaxprice of -1, shows its model name with the bid-too-low
        // message.
        assertTrue(Screen.texts(rows.getGroupView(1, false, null, history)).containsAll(Arrays.asList("一加 9", "您的出价太低")));
        history.performItemClick(history.getChildAt(1), 1, history.getItemIdAtPosition(1));
        HistoryReportActivity report = next(HistoryReportActivity.class);
        List<String> items = BidScreens.texts(report);
        // The items come out as both isfault 1 items in reply order, then the isfault 2 item, then
        // the isfault 0 item; the sublist runs from the first expected item to the last.
        assertEquals(items.toString(), Arrays.asList("屏幕划痕", "屏幕亮点", "未测触控", "显示正常"),
                items.subList(items.indexOf("屏幕划痕"), items.indexOf("显示正常") + 1));
    }
}
