/*
 * Opens the C bid records screen through the general bid records screen and checks its two tabs,
 * current and history, against a shared test server, along with the report reached from a current
 * record. The class-level replies fix one current record, CG2, and one history record, CG3, while
 * each test sets the pack list reply it needs. list reads a tab's RecyclerView from the fragment
 * at that index.
 */
package sales.guma.yx.goomasales.ui.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.MatchPriceBean;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.BidScreens;
import sales.guma.yx.goomasales.ui.offerprice.OfferPriceRecordActivity;

/** The C bid records from the bid records screen, now and history, and a record's report; empty and error replies. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CRecordJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("CRecordJobTest");
        // In the current record, userprice 1200 and maxquoteprice 1300 are expected on screen as
        // 本场出价¥1200，最高出价¥1300.
        server.reply("shop/bidding/item/current/quote/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"goodsid\":\"CG2\","
                + "\"modelname\":\"iPhone 11\",\"skuname\":\"国行,64G\",\"levelcode\":\"C\",\"userprice\":\"1200\",\"maxquoteprice\":\"1300\",\"openprice\":\"1000\",\"isout\":1}]}");
        server.reply("shop/bidding/item/his/quote/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"goodsid\":\"CG3\","
                + "\"modelname\":\"小米 10\",\"skuname\":\"国行\",\"levelcode\":\"B\",\"userprice\":\"900\",\"isbid\":1}]}");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void nowAndHistoryRecordsAndAReport() throws Exception {
        server.reply("bidding/pack/quote/list", BidScreens.ok("[{\"packid\":\"CP9\",\"packname\":\"C端直供\"}]"));
        CRecordActivity records = open();
        Map<String, String> asked = server.last("bidding/pack/quote/list");
        // The pack list is asked for with packtype 14 and type 1, and its first pack, CP9, becomes
        // the packid of the current list request.
        assertEquals("14", asked.get("packtype"));
        assertEquals("1", asked.get("type"));
        assertEquals("CP9", server.last("shop/bidding/item/current/quote/list").get("packid"));
        RecyclerView now = list(records, 0);
        List<String> texts = Screen.texts(now);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("iPhone 11", "国行  64G", "本场出价¥1200，最高出价¥1300")));

        // tv_right switches to history, which is asked for with the same packtype and hides the
        // view of the first fragment.
        Screen.click(records.findViewById(R.id.tv_right));
        Screen.settle();
        assertEquals("14", server.last("shop/bidding/item/his/quote/list").get("packtype"));
        assertTrue(Screen.texts(list(records, 1)).toString(), Screen.texts(list(records, 1)).containsAll(java.util.Arrays.asList("小米 10", "本场出价¥900")));
        assertEquals(View.GONE, records.getSupportFragmentManager().getFragments().get(0).getView().getVisibility());

        // Back on the current tab, the detail reply is set before the record is clicked, because
        // the report asks for it as it opens.
        Screen.click(records.findViewById(R.id.tv_left));
        server.reply("shop/bidding/matchup/detail", BidScreens.ok("{\"levelcode\":\"C\",\"modelname\":\"iPhone 11\",\"skuname\":\"国行,64G\",\"price\":\"1000\",\"reportlist\":[]}"));
        Screen.click(now.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llContent));
        CReportActivity report = next(CReportActivity.class);
        assertEquals("CP9", server.last("shop/bidding/matchup/detail").get("packid"));
        assertEquals("CG2", server.last("shop/bidding/matchup/detail").get("goodsid"));
        // The report of a record that already has a bid is expected to offer 改价.
        assertTrue(BidScreens.texts(report).toString(), BidScreens.texts(report).contains("改价"));
    }

    @Test
    public void noPacksAndAnErrorReply() throws Exception {
        // With no packs, the first tab shows its tvAllEmptyData view and hides the list.
        server.reply("bidding/pack/quote/list", BidScreens.ok("[]"));
        CRecordActivity records = open();
        View page = records.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvAllEmptyData).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.recyclerView).getVisibility());

        // A reply with errcode -1 is expected to show its errmsg as a toast.
        server.reply("bidding/pack/quote/list", "{\"errcode\":-1,\"errmsg\":\"记录加载失败\",\"datainfo\":\"\"}");
        open();
        assertEquals("记录加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReportShowsItsMainImage() throws Exception {
        server.reply("shop/bidding/matchup/detail", BidScreens.ok("{\"levelcode\":\"C\",\"modelname\":\"iPhone 11\",\"imgurl\":\"https://img.example/CG2.jpg\",\"reportlist\":[]}"));
        MatchPriceBean bean = new MatchPriceBean();
        bean.setPackid("CP9");
        bean.setGoodsid("CG2");
        // Starts the report directly with a bean that carries only the pack and goods ids, and
        // position -1; with an imgurl in the detail, banner and ivPhoneImgs are expected to be
        // visible.
        CReportActivity report = Screen.start(CReportActivity.class, host -> host.startActivity(new Intent(host, CReportActivity.class).putExtra("matchPriceBean", bean).putExtra("position", -1)));
        assertEquals(View.VISIBLE, report.findViewById(R.id.banner).getVisibility());
        assertEquals(View.VISIBLE, report.findViewById(R.id.ivPhoneImgs).getVisibility());
    }

    private static CRecordActivity open() throws Exception {
        // The records screen is reached here through cLayout on the general bid records screen.
        UIHelper.goOfferPriceRecordListActy(BidScreens.loggedInHost());
        OfferPriceRecordActivity offers = next(OfferPriceRecordActivity.class);
        Screen.click(offers.findViewById(R.id.cLayout));
        return next(CRecordActivity.class);
    }

    private static RecyclerView list(CRecordActivity records, int tab) {
        // Tab 0 is the current list and tab 1 the history list, in the order the fragments sit in
        // the manager; getView is null for a fragment whose view is not created yet.
        Fragment page = records.getSupportFragmentManager().getFragments().get(tab);
        return page.getView().findViewById(R.id.recyclerView);
    }
}
