/*
 * Drives the bid-record screens under Robolectric against a test server that answers each request
 * path with a canned JSON reply and records the parameters it received. The server is started once
 * for the class with the time and deposit replies, and stopped after all tests. It is shared by
 * every test, so each test registers the list, submit and detail replies it depends on before
 * opening a screen. Tests walk from the record list into the offer list, the price window with its
 * keypad, the pack detail and report screens, and the BeiJianKu records. They then check what was
 * sent through server.last, or how many requests were made through server.requests.
 */
package sales.guma.yx.goomasales.ui.offerprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.BidScreens;
import sales.guma.yx.goomasales.ui.bjk.BjkRecordActivity;
import sales.guma.yx.goomasales.ui.tong_pack.TongPackDetailActy;
import sales.guma.yx.goomasales.ui.unique.ReportActivity;
import sales.guma.yx.goomasales.utils.TimePopWindowUtil;

/** The bid records reached from home's hammer: changing a uniform pack's price, that pack's models, the BeiJianKu records. */
@RunWith(RobolectricTestRunner.class)
public class OfferPriceRecordJobTest {
    /**
     * Static and started once, so replies registered by one test are still there for tests that
     * run after it.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("OfferPriceRecordJobTest");
        // A fixed server time keeps any time-dependent screen state the same on every run.
        server.reply("public/times/get", BidScreens.ok("{\"time\":\"2024-05-01 10:00:00\"}"));
        // The deposit check gets an all-zero answer for every test in the class.
        server.reply("user/nopay/get", BidScreens.ok("{\"ispay\":0,\"returnamount\":0,\"marginamount\":0}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void changeAUniformPackPriceAndOpenThePack() throws Exception {
        // A single uniform pack (packtype 2) whose earlier bid of 900 is what the price window is
        // expected to show already filled in.
        server.reply("bidding/pack/quote/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"packid\":\"T2\","
                + "\"packname\":\"统货专场\",\"packtype\":\"2\",\"packtypestr\":\"统货\",\"openprice\":\"800\",\"bidprice\":\"900\","
                + "\"number\":3,\"starttime\":\"2024-05-01 09:00:00\",\"endtime\":\"2099-05-01 18:00:00\"}]}");
        server.reply("bidding/pack/quote/submit", "{\"errcode\":0,\"errmsg\":\"改价成功\",\"datainfo\":\"\"}");
        // The T2 detail carries one model, whose goodslevelid GL1 must be sent when that model's
        // report is opened.
        server.reply("bidding/pack/detail", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":{\"pack\":{\"packid\":\"T2\","
                + "\"packname\":\"统货专场\",\"packtype\":2,\"status\":1,\"starttime\":\"2024-05-01 09:00:00\","
                + "\"endtime\":\"2099-05-01 18:00:00\"},\"modellist\":[{\"goodslevelid\":\"GL1\",\"modelname\":\"荣耀 30\","
                + "\"skuname\":\"国行\",\"levelcode\":\"C\",\"openprice\":\"200\",\"userprice\":\"0\",\"number\":3,\"categoryid\":0}]}}");
        // Two report entries, one with an empty checkmemo; the report screen is expected to list
        // them as 报告1 and 报告2, so both appear whatever their memo.
        server.reply("bidding/pack/report/list", BidScreens.ok("[{\"checkmemo\":\"屏幕划痕\",\"reportlist\":[]},{\"checkmemo\":\"\",\"reportlist\":[]}]"));
        // Launched from a plain logged-in host; next() then picks up the activity this launch
        // started.
        UIHelper.goOfferPriceRecordListActy(BidScreens.loggedInHost());
        OfferPriceRecordActivity records = next(OfferPriceRecordActivity.class);
        // The uniform entry asks the list with packtype 2 and type 1, as checked on the recorded
        // request just below.
        Screen.click(records.findViewById(R.id.rl_uniform));
        OfferPriceActivity offers = next(OfferPriceActivity.class);
        Map<String, String> asked = server.last("bidding/pack/quote/list");
        assertEquals("2", asked.get("packtype"));
        assertEquals("1", asked.get("type"));
        assertTrue(BidScreens.texts(offers).toString(), BidScreens.texts(offers).contains("统货专场"));

        // getChildAt(0) is the first laid-out row, which is pack T2 because the reply holds only
        // that pack.
        View row = ((ViewGroup) offers.findViewById(R.id.rv)).getChildAt(0);
        Screen.click(row.findViewById(R.id.tvChange));
        // The change button opens a PopupWindow rather than a dialog, so it is reached through the
        // application shadow's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no price window", popup);
        EditText amount = popup.getContentView().findViewById(R.id.et_amount);
        assertEquals("the price bid before", "900", amount.getText().toString());
        // Emptied so that the field holds only the digits the keypad types next, not the 900 that
        // was filled in.
        amount.setText("");
        View keys = popup.getContentView().findViewById(R.id.keyboard_view);
        // Each digit is typed by tapping the keypad key labelled with that digit.
        for (char c : "950".toCharArray()) Screen.clickText(keys, String.valueOf(c));
        // The window's 确定 raises a confirmation dialog. Only that dialog's 确定 sends the submit,
        // and settle lets the queued request and its reply run.
        Screen.clickText(popup.getContentView(), "确定");
        Screen.settle();
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        Map<String, String> sent = server.last("bidding/pack/quote/submit");
        assertEquals("T2", sent.get("packid"));
        assertEquals("950", sent.get("price"));

        // Tapping the row itself, not its change button, opens the detail of the same pack.
        Screen.click(((ViewGroup) offers.findViewById(R.id.rv)).getChildAt(0));
        TongPackDetailActy tong = next(TongPackDetailActy.class);
        assertEquals("T2", server.last("bidding/pack/detail").get("packid"));
        assertTrue(BidScreens.texts(tong).toString(), BidScreens.texts(tong).contains("荣耀 30"));
        View model = ((ViewGroup) tong.findViewById(R.id.recyclerView)).getChildAt(0);
        // rlUniform on the model row opens the report for that model's goodslevelid.
        Screen.click(model.findViewById(R.id.rlUniform));
        ReportActivity report = next(ReportActivity.class);
        assertEquals("GL1", server.last("bidding/pack/report/list").get("goodslevelid"));
        assertTrue(BidScreens.texts(report).toString(), BidScreens.texts(report).containsAll(Arrays.asList("荣耀 30", "报告1", "报告2")));
    }

    @Test
    public void beiJianKuRecordsNowAndHistory() throws Exception {
        // This list reply only has to supply the BeiJianKu pack id B6, which the current-quote
        // request is expected to carry.
        server.reply("bidding/pack/quote/list", BidScreens.ok("[{\"packid\":\"B6\",\"packname\":\"备件库专场\",\"packtype\":\"6\"}]"));
        server.reply("bidding/item/current/quote/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"goodsid\":\"G1\","
                + "\"modelname\":\"小米 9\",\"skuname\":\"国行\",\"levelcode\":\"C\",\"openprice\":\"100\",\"maxquoteprice\":\"0\","
                + "\"userprice\":\"120\"}]}");
        // History rows use price and a numeric userprice, a different shape from the current rows
        // above.
        server.reply("bidding/item/his/quote/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"goodsid\":\"G0\","
                + "\"modelname\":\"红米 8\",\"skuname\":\"国行\",\"levelcode\":\"D\",\"price\":\"60\",\"packtype\":\"6\",\"userprice\":70}]}");
        UIHelper.goOfferPriceRecordListActy(BidScreens.loggedInHost());
        OfferPriceRecordActivity records = next(OfferPriceRecordActivity.class);
        Screen.click(records.findViewById(R.id.bjkLayout));
        BjkRecordActivity bjk = next(BjkRecordActivity.class);
        assertEquals("6", server.last("bidding/pack/quote/list").get("packtype"));
        assertEquals("B6", server.last("bidding/item/current/quote/list").get("packid"));
        assertTrue(BidScreens.texts(bjk).toString(), BidScreens.texts(bjk).contains("小米 9"));

        // tv_right switches the screen to history, which sends packtype 6 to the history path.
        Screen.click(bjk.findViewById(R.id.tv_right));
        Screen.settle();
        assertEquals("6", server.last("bidding/item/his/quote/list").get("packtype"));
        assertTrue(BidScreens.texts(bjk).toString(), BidScreens.texts(bjk).contains("红米 8"));
    }

    @Test
    public void uniformOffersNeedAPriceStayUnderTheCapAndShowErrors() throws Exception {
        // A bidprice of 0 means the window opens with an empty field, so the first 确定 meets the
        // empty-price toast.
        server.reply("bidding/pack/quote/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"packid\":\"T3\","
                + "\"packname\":\"统货专场\",\"packtype\":\"2\",\"packtypestr\":\"统货\",\"openprice\":\"800\",\"bidprice\":\"0\","
                + "\"number\":3,\"starttime\":\"2024-05-01 09:00:00\",\"endtime\":\"2099-05-01 18:00:00\"}]}");
        // Submit is answered with errcode -1 so the last step can check that the server's errmsg
        // reaches a dialog.
        server.reply("bidding/pack/quote/submit", "{\"errcode\":-1,\"errmsg\":\"本场已结束\",\"datainfo\":\"\"}");
        // Opens the offer list directly, without passing through the record list.
        UIHelper.goOfferPriceActy(BidScreens.loggedInHost());
        OfferPriceActivity offers = next(OfferPriceActivity.class);
        Screen.click(((ViewGroup) offers.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.tvChange));
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Counted before any confirm, so the later comparison shows that neither the empty attempt
        // nor the too-high attempt sent a submit.
        int sent = server.requests("bidding/pack/quote/submit").size();
        Screen.clickText(window, "确定");
        assertEquals("请输入起拍价", ShadowToast.getTextOfLatestToast());

        // 2001 is refused and 2000, set further down, goes through, so for this pack the highest
        // accepted price is 2000.
        for (char c : "2001".toCharArray()) Screen.clickText(window.findViewById(R.id.keyboard_view), String.valueOf(c));
        Screen.clickText(window, "确定");
        Screen.settle();
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("出价失败，您的出价过高，建议调整出价"));
        // Dismissed so the too-high dialog is no longer the one found by the next Screen.dialog()
        // call.
        Screen.dialog().dismiss();
        assertEquals("a capped offer is not sent", sent, server.requests("bidding/pack/quote/submit").size());

        ((EditText) window.findViewById(R.id.et_amount)).setText("2000");
        // 2000 was written into the field directly instead of through the keypad, replacing 2001.
        Screen.clickText(window, "确定");
        Screen.settle();
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        assertEquals("2000", server.last("bidding/pack/quote/submit").get("price"));
        // The request carrying 2000 is still sent, and the errcode -1 reply's errmsg is then shown
        // in a dialog.
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("本场已结束"));
    }

    @Test
    public void unCheckingEveryMonthDropsTheTimeFilter() throws Exception {
        // An empty page; only the parameters of the list requests matter in this test.
        server.reply("bidding/pack/quote/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":0,\"datainfo\":[]}");
        UIHelper.goOfferPriceActy(BidScreens.loggedInHost());
        OfferPriceActivity offers = next(OfferPriceActivity.class);
        // The time popup comes from getInstance, so it is destroyed first to make the filter open
        // a window for this activity.
        TimePopWindowUtil.getInstance(offers).destroyPopWindow();
        Screen.click(offers.findViewById(R.id.ll_history));
        Screen.settle();
        // Row 1 followed by tv_sure sends a list request that carries createtimestart.
        View window = timeWindow(offers, 1);
        Screen.click(window.findViewById(R.id.tv_sure));
        Screen.settle();
        assertNotNull(server.last("bidding/pack/quote/list").get("createtimestart"));

        // Row 0 is tapped once inside timeWindow and again here, which leaves it unchecked; the
        // next request then carries no createtimestart.
        window = timeWindow(offers, 0);
        Screen.click(((RecyclerView) window.findViewById(R.id.rv_level)).findViewHolderForAdapterPosition(0).itemView);
        Screen.click(window.findViewById(R.id.tv_sure));
        Screen.settle();
        assertNull(server.last("bidding/pack/quote/list").get("createtimestart"));
    }

    /** Opens the time filter and taps the given row. */
    private static View timeWindow(OfferPriceActivity offers, int row) {
        Screen.click(offers.findViewById(R.id.timeFilterLayout));
        // Looked up again after each opening of the filter, because the latest popup is the one on
        // screen.
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so row
        // must be one the popup shows.
        Screen.click(((RecyclerView) window.findViewById(R.id.rv_level)).findViewHolderForAdapterPosition(row).itemView);
        return window;
    }
}
