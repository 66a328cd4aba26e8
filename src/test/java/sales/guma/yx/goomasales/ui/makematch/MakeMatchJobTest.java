/*
 * Runs the make-match pack and its cart, the matching switch in settings, and the buyer and seller
 * after-sale screens, all against one server per class whose replies use the OK envelope with JSON
 * slotted into datainfo. Screen.start takes the expected class and a lambda that launches it
 * through UIHelper from a host, and Screen.next opens what the screen started next. Tests then tap
 * views by R.id and check texts, toasts, dialogs, popup windows and the fields the server
 * received. logIn saves a session and a contracted UserInfo before each test. Several tests
 * re-register replies for the same path, and a later test sees whichever body was set last, so
 * each test sets the replies it depends on.
 */
package sales.guma.yx.goomasales.ui.makematch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.testing.Screen.start;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.JointQuoteBean;
import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.makematch.buy.MmBuyAfterSaleDetailActy;
import sales.guma.yx.goomasales.ui.makematch.buy.MmBuyAfterSaleListActy;
import sales.guma.yx.goomasales.ui.makematch.buy.MmAppointPickUpActy;
import sales.guma.yx.goomasales.ui.makematch.buy.MmApplyAfterSaleActy;
import sales.guma.yx.goomasales.ui.makematch.buy.MmBuyDelieveryActy;
import sales.guma.yx.goomasales.ui.makematch.buy.MmViewLogisticActy;
import sales.guma.yx.goomasales.ui.makematch.sale.MmSaleAfterSaleDetailActy;
import sales.guma.yx.goomasales.ui.makematch.sale.MmSaleAfterSaleListActy;
import sales.guma.yx.goomasales.ui.SaleAfterSaleMenuActy;
import sales.guma.yx.goomasales.ui.mine.SettingActivity;
import sales.guma.yx.goomasales.ui.order.buyAfterSale.BuyAfterSaleMenuActy;
import sales.guma.yx.goomasales.ui.order.jointSaleReturn.JointSaleObjectReportActy;
import sales.guma.yx.goomasales.ui.makematch.shopping_cart.MakeMatchShoppingCartActivity;

/** The make-match pack and its cart, the matching setting, a buyer's after-sale shipped by mail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeMatchJobTest {
    /**
     * errcode 0 and pagecount 3; %s takes raw JSON, so a string must bring its own quotes, as
     * "\"\"" does.
     */
    private static final String OK = "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":%s,\"pagecount\":3}";
    /**
     * Pack P17 with two stations, location 1 and location 2.
     */
    private static final String PACK = String.format(OK, "{\"packid\":\"P17\",\"packname\":\"大单撮合场\",\"status\":1,\"cartnumber\":0,"
                + "\"locationnumber\":2,\"locationlist\":[{\"location\":\"1\",\"locationstr\":\"深圳站\"},{\"location\":\"2\",\"locationstr\":\"上海站\"}]}");
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("MakeMatchJobTest");
        // Class-wide replies; some tests override them for their own cases.
        server.reply("bidding/v4/pack/get", PACK);
        server.reply("sale/return/address", String.format(OK, "{\"address\":{\"name\":\"王仓\",\"phone\":\"0755-1234\",\"areaname\":\"深圳市\","
                + "\"address\":\"福田区1号\",\"code\":\"518000\"},\"expresslist\":[{\"id\":3,\"name\":\"顺丰速运\"}]}"));
        // Three goods: G1 at 2100 and G2 at 3100 at location 1, and G3 at 1500 at location 2, so
        // only location 1 can meet the two-per-station rule.
        server.reply("bidding/v4/goods/list", String.format(OK, "[" + goods("G1", "iPhone 12", "2100", "1", "深圳站") + ","
                + goods("G2", "iPhone 13", "3100", "1", "深圳站") + "," + goods("G3", "华为 P40", "1500", "2", "上海站") + "]"));
        server.reply("bidding/v4/card/add", "{\"errcode\":0,\"errmsg\":\"已加入购物车\",\"datainfo\":\"\",\"pagecount\":0}");
        // The cart holds G1 and G2 with serviceprice 10 each: 2100 + 3100 = 5200 for goods, plus 2
        // × 10 = 5220 in all, the figures checked in the pay window and dialog.
        server.reply("bidding/v4/card/list", String.format(OK, "{\"locationnumber\":2,\"number\":2,\"locationlist\":[{\"location\":1,\"locationstr\":\"深圳站\",\"goodlist\":["
                + "{\"cardid\":\"C1\",\"goodsid\":\"G1\",\"modelname\":\"iPhone 12\",\"price\":\"2100\",\"serviceprice\":10,\"levelcode\":\"A1\",\"invalidtime\":\"2099-01-01 00:00:00\"},"
                + "{\"cardid\":\"C2\",\"goodsid\":\"G2\",\"modelname\":\"iPhone 13\",\"price\":\"3100\",\"serviceprice\":10,\"levelcode\":\"B1\",\"invalidtime\":\"2099-01-01 00:00:00\"}]}]}"));
    }

    /**
     * Builds one goods object in pack P17 with level A1; the values are inserted unescaped.
     */
    static String goods(String id, String model, String price, String location, String station) {
        return "{\"goodsid\":\"" + id + "\",\"packid\":\"P17\",\"modelname\":\"" + model + "\",\"levelcode\":\"A1\",\"price\":\"" + price
                + "\",\"location\":\"" + location + "\",\"locationstr\":\"" + station + "\"}";
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) server.stop();
    }

    @Before
    public void logIn() {
        AppContext app = AppContext.getInstance();
        // The saved UserInfo has status 10 and both contract flags set to 1.
        app.saveSessionInfo("5f2c8e1a9b7d4c30");
        app.saveUserInfo(new Gson().fromJson("{\"phone\":\"13812345678\",\"status\":10,\"iscontract\":1,\"iscpcncontract\":1}", UserInfo.class));
    }

    @Test
    public void packPicksAStationsMachinesIntoTheCartAndPays() throws Exception {
        // packAndCartRules registers a balance of 100.00 on the same path, so each test sets the
        // balance it expects.
        server.reply("user/balance/get", String.format(OK, "{\"blance\":\"12580.00\"}"));
        server.reply("bidding/v4/create/order", String.format(OK, "{\"payprice\":\"5220\",\"paysuccessnumber\":2}"));
        Activity pack = start(MakeMatchPackActy.class, host -> UIHelper.goMakeMatchPackActy(host, "P17"));
        // The first goods load asks for locations 0.
        assertEquals("0", server.last("bidding/v4/goods/list").get("locations"));
        RecyclerView rv = pack.findViewById(R.id.recyclerView);
        List<String> texts = Screen.texts(pack.getWindow().getDecorView());
        // Passing the text list as the message prints every text if the check fails.
        assertTrue(texts.toString(), texts.contains("大单撮合场") && texts.contains("深圳站") && texts.contains("上海站")
                && texts.contains("iPhone 13") && texts.contains("￥1500") && texts.contains("每个质检站须 ≥ 2 台"));

        // Ticks all three rows: two machines at location 1 and one at location 2.
        for (int i = 0; i < 3; i++) Screen.click(rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ivCheck));
        assertEquals("已选3台", text(pack, R.id.tvShopNumber));
        Screen.click(pack.findViewById(R.id.tvAddShopCar));
        // Location 2 has a single machine, so adding is refused on screen with a hint and no
        // card/add request.
        assertEquals("同一站点须 ≥2台机器，当前仅1个站点不满足下单要求", text(pack, R.id.tvStationHint));
        assertTrue(server.requests("bidding/v4/card/add").isEmpty());

        // Unticking G3 leaves G1 and G2, whose prices sum to 2100 + 3100 = 5200.
        Screen.click(rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivCheck));
        assertTrue(text(pack, R.id.tvTotalMoney).endsWith("¥5200"));
        Screen.click(pack.findViewById(R.id.tvAddShopCar));
        Screen.settle();
        Map<String, String> add = server.last("bidding/v4/card/add");
        assertEquals("P17", add.get("packid"));
        // strgoodid is the comma-joined list of the two ticked goods ids.
        assertEquals(2, add.get("strgoodid").split(",").length);

        // Adding opens the cart screen, which loads card/list for the same pack.
        Activity cart = next(MakeMatchShoppingCartActivity.class);
        assertEquals("P17", server.last("bidding/v4/card/list").get("packid"));
        List<String> cartTexts = Screen.texts(cart.getWindow().getDecorView());
        assertTrue(cartTexts.toString(), cartTexts.contains("购物车（共2台）") && cartTexts.contains("深圳站")
                && cartTexts.contains("iPhone 12") && cartTexts.contains("共计1站2台"));
        Screen.click(cart.findViewById(R.id.tvBuy));
        Screen.settle();
        // The pay sheet is a PopupWindow, read as the application's latest popup.
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no pay window", pay);
        List<String> payTexts = Screen.texts(pay.getContentView());
        // The balance comes from user/balance/get; ¥5220.00 is goods 5200 plus service 2 × 10.
        assertTrue(payTexts.toString(), payTexts.contains("我的余额 (¥12580.00)") && payTexts.contains("¥5220.00"));
        // Cart loads are counted before paying, to show that a successful payment triggers exactly
        // one reload.
        int loads = server.requests("bidding/v4/card/list").size();
        Screen.click(pay.getContentView().findViewById(R.id.tvPay));
        Screen.settle();
        Map<String, String> order = server.last("bidding/v4/create/order");
        assertEquals("P17", order.get("packid"));
        // goodsids follows the cart order.
        assertEquals("G1,G2", order.get("goodsids"));
        // The success text sits in a dialog over the reloaded cart, which shown reads.
        assertTrue(shown().contains("付款成功"));
        assertEquals(loads + 1, server.requests("bidding/v4/card/list").size());
    }

    /** Texts of the dialogs still showing (the cart reloads under its success dialog). */
    private static List<String> shown() {
        // Gathers texts from every dialog Robolectric recorded as shown that is still showing, so
        // dismissed dialogs are left out.
        List<String> texts = new java.util.ArrayList<>();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) texts.addAll(Screen.texts(d.getWindow().getDecorView()));
        }
        return texts;
    }

    @Test
    public void settingsOpenMatchingOnceTheAgreementIsTicked() throws Exception {
        // Turning matching on posts isswitch to this path.
        server.reply("user/updateismatchup", String.format(OK, "\"\""));
        // Matching starts switched off.
        AppContext.getInstance().setProperty("ismatchup", "0");
        Activity settings = start(SettingActivity.class, UIHelper::goSettingActy);
        Screen.click(settings.findViewById(R.id.setMakeMatchRl));
        Activity set = next(SetMakeMatchActy.class);
        assertTrue(Screen.texts(set.getWindow().getDecorView()).contains("撮合授权设置"));
        // Without the agreement ticked, the switch shows a toast and opens no dialog.
        Screen.click(set.findViewById(R.id.ivSwitch));
        assertEquals("请先同意拍闲品大单撮合授权服务协议", ShadowToast.getTextOfLatestToast());
        assertNull(Screen.dialog());

        Screen.click(set.findViewById(R.id.ivCheck));
        Screen.click(set.findViewById(R.id.ivSwitch));
        // With the tick set, the switch asks for confirmation before turning on.
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("您确定打开吗？"));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        assertEquals("1", server.last("user/updateismatchup").get("isswitch"));
        // Once matching is on, the agreement tick is hidden.
        assertEquals(View.INVISIBLE, set.findViewById(R.id.ivCheck).getVisibility());

        // A freshly built screen reflects the saved on state, so its switch now asks about turning
        // off.
        Activity again = Robolectric.buildActivity(SetMakeMatchActy.class).setup().get();
        Screen.click(again.findViewById(R.id.ivSwitch));
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("您确定关闭吗？"));
    }

    @Test
    public void buyerAfterSaleShipsTheReturnByMail() throws Exception {
        // One buyer return, R9, in status 4.
        server.reply("sale/return/buyer/list", String.format(OK, "[{\"returnid\":\"R9\",\"modelname\":\"iPhone 12\",\"levelcode\":\"A1\","
                + "\"itemid\":\"I77\",\"statusstr\":\"待退货\",\"status\":4,\"createtime\":\"2024-05-01 10:00:00\"}]"));
        // Status 4 with source 1; here shipperLayout leads to the mail-shipping screen, while the
        // next test uses source 2 and gets pick-up booking.
        server.reply("sale/return/buyer/detail", detail(4, 1, ""));
        server.reply("sale/return/mailsend", String.format(OK, "\"\""));
        Activity menu = start(BuyAfterSaleMenuActy.class, host -> UIHelper.goBuyAfterSaleMenuActy(host, "0", "1"));
        Screen.click(menu.findViewById(R.id.afterSaleLayout2));
        Activity list = next(MmBuyAfterSaleListActy.class);
        // All list requests are searched, so the test passes if any load asked for status -1.
        assertTrue(server.requests("sale/return/buyer/list").stream().anyMatch(r -> "-1".equals(r.get("status"))));
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertTrue(Screen.texts(rv).toString(), Screen.texts(rv).contains("物品编号：I77"));
        Screen.click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contentLayout));

        Activity detail = next(MmBuyAfterSaleDetailActy.class);
        assertEquals("R9", server.last("sale/return/buyer/detail").get("returnid"));
        List<String> texts = Screen.texts(detail.getWindow().getDecorView());
        // The IMEI line comes from the detail's imei field.
        assertTrue(texts.toString(), texts.contains("待退货") && texts.contains("IMEI：35391"));
        // The close-return layout is hidden for this detail.
        assertEquals(View.GONE, detail.findViewById(R.id.closeReturnLayout).getVisibility());
        Screen.click(detail.findViewById(R.id.shipperLayout));

        Activity mail = next(MmBuyDelieveryActy.class);
        assertEquals("R9", server.last("sale/return/address").get("returnid"));
        // The return address is shown as areaname followed by address.
        assertTrue(Screen.texts(mail.getWindow().getDecorView()).contains("深圳市福田区1号"));
        Screen.click(mail.findViewById(R.id.tvExpressCompany));
        PopupWindow companies = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView lv = companies.getContentView().findViewById(R.id.lv_select);
        // Picking the first express company, id 3, makes 3 the posted mailid.
        lv.performItemClick(null, 0, 0);
        ((EditText) mail.findViewById(R.id.etExpressNumber)).setText("SF123");
        Screen.click(mail.findViewById(R.id.tvPost));
        // SF123 is refused by the app's number check, while SF1234567890 below passes.
        assertEquals("请输入正确的物流单号", ShadowToast.getTextOfLatestToast());
        ((EditText) mail.findViewById(R.id.etExpressNumber)).setText("SF1234567890");
        Screen.click(mail.findViewById(R.id.tvPost));
        // Posting first asks for confirmation in a dialog.
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        Map<String, String> sent = server.last("sale/return/mailsend");
        assertEquals("R9", sent.get("returnid"));
        assertEquals("3", sent.get("mailid"));
        assertEquals("SF1234567890", sent.get("mailno"));
        // A successful send changes the screen title.
        assertEquals("发货成功", text(mail, R.id.tvTitle));
    }

    @Test
    public void returnDetailBooksAPickUpAndShowsTheLogistics() throws Exception {
        // Source 2 makes shipperLayout open pick-up booking.
        server.reply("sale/return/buyer/detail", detail(4, 2, ""));
        // The pick-up address is shown as areaname, a space, then address.
        server.reply("user/address/get", String.format(OK, "{\"username\":\"李四\",\"userphone\":\"13900001111\",\"areaname\":\"广东省深圳市\",\"address\":\"南山区2号\"}"));
        server.reply("sale/return/maillist", String.format(OK, "[{\"mailid\":7,\"mailname\":\"京东快递\"}]"));
        server.reply("sale/return/pickupsend", String.format(OK, "{\"shipno\":\"JD0001\"}"));
        Activity detail = start(MmBuyAfterSaleDetailActy.class, host -> UIHelper.goMmAfterSaleDetailActy(host, "R9"));
        Screen.click(detail.findViewById(R.id.shipperLayout));
        Activity pick = next(MmAppointPickUpActy.class);
        assertTrue(Screen.texts(pick.getWindow().getDecorView()).contains("广东省深圳市 南山区2号"));
        Screen.click(pick.findViewById(R.id.tvConfirm));
        // Confirming without a time only shows a toast.
        assertEquals("请选择预约上门时间", ShadowToast.getTextOfLatestToast());
        Screen.click(pick.findViewById(R.id.tvPickTime));
        // Accepting the time dialog as it opens fills tvPickTime.
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.click(pick.findViewById(R.id.tvConfirm));
        // Booking asks for one more confirmation before posting.
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确认");
        Screen.settle();
        Map<String, String> booked = server.last("sale/return/pickupsend");
        assertEquals("R9", booked.get("returnid"));
        assertEquals("7", booked.get("mailid"));
        assertEquals("李四", booked.get("name"));
        // The posted pickuptime is the shown time with ":00" appended for seconds.
        assertEquals(text(pick, R.id.tvPickTime) + ":00", booked.get("pickuptime"));
        // The shipno from the booking reply is shown as the express number.
        assertEquals("快递单号：JD0001", text(pick, R.id.tvMailNum));

        // Status 9 with mail fields present: the shipper action is hidden and tvExpress opens the
        // route for mailno.
        server.reply("sale/return/buyer/detail", detail(9, 1, ",\"mailno\":\"SF5550001\",\"mailid\":\"3\",\"mailname\":\"顺丰速运\""));
        server.reply("sale/order/route/search", String.format(OK, "[{\"address\":\"深圳转运中心\",\"times\":\"2024-05-02 09:00\",\"remark\":\"已揽收\"}]"));
        // A new detail screen is started so it loads the new reply.
        detail = start(MmBuyAfterSaleDetailActy.class, host -> UIHelper.goMmAfterSaleDetailActy(host, "R9"));
        assertEquals(View.GONE, detail.findViewById(R.id.shipperLayout).getVisibility());
        Screen.click(detail.findViewById(R.id.tvExpress));
        Activity route = next(MmViewLogisticActy.class);
        assertEquals("SF5550001", server.last("sale/order/route/search").get("mailno"));
        List<String> texts = Screen.texts(route.getWindow().getDecorView());
        // The route screen shows the company name with a colon, the route remark, and the return
        // address from the class-wide sale/return/address reply.
        assertTrue(texts.toString(), texts.contains("顺丰速运：") && texts.contains("已揽收") && texts.contains("深圳市福田区1号"));
    }

    @Test
    public void sellerAfterSaleRefusesAReturn() throws Exception {
        server.reply("sale/return/seller/list", String.format(OK, "[{\"returnid\":\"S4\",\"modelname\":\"iPhone 11\",\"levelcode\":\"B2\","
                + "\"itemid\":\"I88\",\"statusstr\":\"待处理\",\"status\":3,\"price\":\"1900\"}]"));
        server.reply("sale/return/seller/detail", String.format(OK, "{\"returnid\":\"S4\",\"itemid\":\"I88\",\"modelname\":\"iPhone 11\",\"levelcode\":\"B2\","
                + "\"status\":3,\"statusstr\":\"待处理\",\"type\":\"退货\",\"returntype\":1,\"price\":1900,\"applyprice\":\"0\",\"autoendtime\":\"2099-01-01 00:00:00\"}"));
        // The handle reply fails, so its errmsg becomes the toast.
        server.reply("sale/return/handle", "{\"errcode\":-1,\"errmsg\":\"售后已关闭\",\"datainfo\":\"\",\"pagecount\":0}");
        Activity menu = start(SaleAfterSaleMenuActy.class, host -> UIHelper.goSaleAfterSaleMenuActy(host, false, "0", "1"));
        Screen.click(menu.findViewById(R.id.afterSaleLayout2));
        Activity list = next(MmSaleAfterSaleListActy.class);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertTrue(Screen.texts(rv).toString(), Screen.texts(rv).contains("物品编号：I88"));
        Screen.click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contentLayout));
        Activity detail = next(MmSaleAfterSaleDetailActy.class);
        assertEquals("S4", server.last("sale/return/seller/detail").get("returnid"));
        assertTrue(Screen.texts(detail.getWindow().getDecorView()).contains("iPhone 11"));
        Screen.click(detail.findViewById(R.id.tvDisAgree));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        Map<String, String> handled = server.last("sale/return/handle");
        assertEquals("S4", handled.get("returnid"));
        // Refusing a return posts status 0.
        assertEquals("0", handled.get("status"));
        assertEquals("售后已关闭", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterSaleScreensStandMissingServerFields() throws Exception {
        // With the address fetch failing, booking is refused for want of a pick-up address even
        // after a time is chosen.
        server.reply("user/address/get", "{\"errcode\":-1,\"errmsg\":\"地址获取失败\",\"datainfo\":\"\",\"pagecount\":0}");
        server.reply("sale/return/maillist", String.format(OK, "[{\"mailid\":7,\"mailname\":\"京东快递\"}]"));
        Activity pick = start(MmAppointPickUpActy.class, host -> UIHelper.goMmBuyAppointPickupActy(host, "R9"));
        Screen.click(pick.findViewById(R.id.tvPickTime));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.click(pick.findViewById(R.id.tvConfirm));
        assertEquals("未获取到取件地址信息", ShadowToast.getTextOfLatestToast());

        // A seller detail without type or autoendtime still shows the model, and the bottom
        // actions are hidden.
        server.reply("sale/return/seller/detail", String.format(OK, "{\"returnid\":\"S5\",\"itemid\":\"I89\",\"modelname\":\"iPhone 11\","
                + "\"status\":3,\"statusstr\":\"待处理\",\"returntype\":1,\"price\":1900,\"applyprice\":\"0\"}"));
        Activity detail = start(MmSaleAfterSaleDetailActy.class, host -> UIHelper.goMmAfterSaleSaleDetailActy(host, "S5"));
        assertTrue(Screen.texts(detail.getWindow().getDecorView()).contains("iPhone 11"));
        assertEquals(View.GONE, detail.findViewById(R.id.bottomLayout).getVisibility());
    }

    @Test
    public void sellerDetailOpensTheReportOfItsOrder() throws Exception {
        // The detail's orderid O8 is what the report screen asks the log list for.
        server.reply("sale/return/seller/detail", String.format(OK, "{\"returnid\":\"S6\",\"orderid\":\"O8\",\"itemid\":\"I90\",\"modelname\":\"iPhone 11\","
                + "\"status\":3,\"returntype\":1,\"price\":1900,\"applyprice\":\"0\"}"));
        Activity detail = start(MmSaleAfterSaleDetailActy.class, host -> UIHelper.goMmAfterSaleSaleDetailActy(host, "S6"));
        Screen.click(detail.findViewById(R.id.tvObjectDetail));
        next(JointSaleObjectReportActy.class);
        assertEquals("O8", server.last("pop/sale/return/log/list").get("orderid"));
    }

    @Test
    public void applyAfterSaleHoldsSubmitWhileTheOpeningVideoFailed() throws Exception {
        Activity apply = applyWithTwoVideos();
        // The stand-in upload service fails every file; the problem video then goes up on its own.
        uploads(apply).onUploadSucceed(upload(apply, "problem.mp4"));
        Screen.click(apply.findViewById(R.id.tvSure));
        // The opening video never reported success, so submit is held with a toast.
        assertEquals("视频没有上传成功，请重新操作", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyAfterSaleSubmitsAfterAnOverLongPickIsRefused() throws Exception {
        Activity apply = applyWithTwoVideos();
        uploads(apply).onUploadSucceed(upload(apply, "open.mp4"));
        uploads(apply).onUploadSucceed(upload(apply, "problem.mp4"));
        // A cache file whose duration metadata, 200000 ms, is registered for its FileProvider URI
        // under the app's provider authority.
        File longVideo = new File(apply.getCacheDir(), "long.mp4");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(apply, FileProvider.getUriForFile(apply,
                "sales.guma.yx.goomasales.fileprovider", longVideo)), MediaMetadataRetriever.METADATA_KEY_DURATION, "200000");
        // Picks that long file from the library for the third slot; after it is refused, submit
        // still reaches the confirm dialog because both recorded videos were reported uploaded.
        video(apply, R.id.ivVideoIcon3, "从视频库选择", new Intent().setData(Uri.fromFile(longVideo)));
        Screen.click(apply.findViewById(R.id.tvSure));
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("确认提交"));
    }

    /** An after-sale form with a photo, a reason, and an opening and a problem video recorded. */
    private static Activity applyWithTwoVideos() throws Exception {
        // Replies the form needs: a new return id, the old return's evidence photo and the video
        // upload auth.
        server.reply("sale/return/id", String.format(OK, "{\"returnid\":\"R10\"}"));
        server.reply("sale/return/buyer/detail", String.format(OK, "{\"returnid\":\"R8\",\"buyevidence\":\"a.jpg\"}"));
        server.reply("video/auth/get", String.format(OK, "{\"uploadauth\":\"A\",\"uploadaddress\":\"B\"}"));
        AppContext.getInstance().setProperty("first_record", "true");
        JointQuoteBean bean = new JointQuoteBean();
        bean.setOldReturnId("8");
        Activity apply = start(MmApplyAfterSaleActy.class, host -> UIHelper.goMmApplyAfterSaleActy(host, 1, "O5", bean));
        // Recording is answered with a path extra naming a cache file, the same path upload builds
        // for reporting later.
        video(apply, R.id.ivVideoIcon, "拍摄视频", new Intent().putExtra("path", upload(apply, "open.mp4").getFilePath()));
        video(apply, R.id.ivVideoIcon2, "拍摄视频", new Intent().putExtra("path", upload(apply, "problem.mp4").getFilePath()));
        ((EditText) apply.findViewById(R.id.etContent)).setText("屏幕有划痕");
        return apply;
    }

    /** Opens the video choice behind this icon, picks the choice and answers it with result. */
    private static void video(Activity apply, int icon, String choice, Intent result) throws Exception {
        // The icon opens a choice dialog; clicking the choice starts an activity for result, whose
        // intent is then answered with RESULT_OK and result.
        Screen.click(apply.findViewById(icon));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), choice);
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        Screen.settle();
    }

    private static UploadFileInfo upload(Activity apply, String name) {
        // Only the file path is set, matching the path given when the video was picked.
        UploadFileInfo info = new UploadFileInfo();
        info.setFilePath(new File(apply.getCacheDir(), name).getPath());
        return info;
    }

    /** The screen's upload callback, reached through its uploader, to report an upload as the service would. */
    private static VODUploadCallback uploads(Activity apply) throws Exception {
        // Reads the private mUploader field and its callback field by reflection, so renaming
        // either breaks these tests.
        Object uploader = field(apply, "mUploader");
        return (VODUploadCallback) field(uploader, "callback");
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, so the field must be
        // declared there and not inherited.
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void packAndCartRules() throws Exception {
        server.reply("user/balance/get", String.format(OK, "{\"blance\":\"100.00\"}"));
        // With isContract 0, adding to the cart opens a sign dialog instead of sending a request.
        AppContext.getInstance().setProperty("isContract", "0");
        Activity pack = start(MakeMatchPackActy.class, host -> UIHelper.goMakeMatchPackActy(host, "P17"));
        RecyclerView rv = pack.findViewById(R.id.recyclerView);
        Screen.click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivCheck));
        Screen.click(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivCheck));
        Screen.click(pack.findViewById(R.id.tvAddShopCar));
        assertNotNull("no sign dialog", Screen.dialog());
        assertTrue(server.requests("bidding/v4/card/add").isEmpty());
        // Tapping row 1's body opens the detail for G2 in pack P17.
        Screen.click(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlCommon));
        next(MakeMatchDetailActy.class);
        Map<String, String> asked = server.last("bidding/v4/goods/detail");
        assertEquals("G2", asked.get("goodsid"));
        assertEquals("P17", asked.get("packid"));

        // The top cart icon opens the cart straight from the pack.
        Screen.click(pack.findViewById(R.id.ivTopAdd2ShopCar));
        Activity cart = next(MakeMatchShoppingCartActivity.class);
        Screen.click(cart.findViewById(R.id.tvBuy));
        Screen.settle();
        // With a balance of 100.00, paying shows a dialog with goods ¥5200.00 and total ¥5220.00,
        // and no order is created.
        List<String> texts = Screen.texts(Screen.dialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("¥5200.00") && texts.contains("¥5220.00"));
        assertTrue(server.requests("bidding/v4/create/order").isEmpty());

        // An error reply for the pack shows its errmsg as a toast; PACK is registered again
        // afterwards so later tests still load the pack.
        server.reply("bidding/v4/pack/get", "{\"errcode\":-1,\"errmsg\":\"场次已结束\",\"datainfo\":\"\",\"pagecount\":0}");
        start(MakeMatchPackActy.class, host -> UIHelper.goMakeMatchPackActy(host, "P17"));
        assertEquals("场次已结束", ShadowToast.getTextOfLatestToast());
        server.reply("bidding/v4/pack/get", PACK);
    }

    private static String detail(int status, int source, String more) {
        // audittime is set one hour (3600000 ms) before now, in the server's date format.
        String audit = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 3600000));
        // status and source vary per test, and more is appended raw before the closing brace, so
        // it must start with a comma.
        return String.format(OK, "{\"returnid\":\"R9\",\"orderid\":\"O5\",\"itemid\":\"I77\",\"modelname\":\"iPhone 12\",\"levelcode\":\"A1\","
                + "\"imei\":\"35391\",\"status\":" + status + ",\"statusstr\":\"待退货\",\"source\":" + source + ",\"type\":\"退货\","
                + "\"returntype\":1,\"applyprice\":\"0\",\"audittime\":\"" + audit + "\"" + more + "}");
    }

    /**
     * Reads a TextView's text by R.id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
