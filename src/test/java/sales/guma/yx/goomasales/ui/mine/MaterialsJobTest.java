/*
 * Robolectric tests for ordering materials (address, carrier, freight, paying from the balance),
 * their records and detail, and the trade-data summary with its monthly bill export. One
 * StandInServer is started for the class, and startServer() queues default replies for the
 * address, unit prices, freight and order creation. Tests override replies where they need other
 * data and put back the ones that later tests read. A typical flow opens the form through apply(),
 * taps quantities, commits through commit(), pays in the popup and follows the success screen to
 * the detail.
 */
package sales.guma.yx.goomasales.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.ui.BidScreens.ok;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.BidScreens;
import sales.guma.yx.goomasales.ui.order.buyAfterSale.ModifySendAddressActivity;
import sales.guma.yx.goomasales.ui.user.RechargeActivity;

/** Buying materials (address, carrier, freight, paying from the balance), their records and detail; trade data and its export. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp")
public class MaterialsJobTest {
    /**
     * Carrier list path; apply() queues it before each form opens.
     */
    private static final String MAILS = "materials/freight/mail/get";
    private static final String CREATE = "materials/order/create";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // These replies are defaults for every test;
        // aUserWithoutAnAddressEntersOneAndGetsTheFreight replaces the address reply and puts it
        // back.
        server = StandInServer.start("MaterialsJobTest");
        server.reply("user/address/get", ok("{\"username\":\"王建国\",\"userphone\":\"13812345678\",\"areaname\":\"浙江省杭州市西湖区\",\"address\":\"文三路90号\"}"));
        // Unit prices for the three item kinds (5.00, 3.00, 2.00), plus the pack sizes shown next
        // to them.
        server.reply("materials/amount/get", ok("{\"itemamount\":\"5.00\",\"tamperamount\":\"3.00\",\"sealedbagamount\":\"2.00\",\"itemidspec\":\"500枚\",\"tamperlabelspec\":\"300枚\"}"));
        // Freight is a flat 10.00 whatever the count or carrier sent.
        server.reply("materials/freight/amount/get", ok("{\"amount\":\"10.00\"}"));
        // The create reply carries the bill that the pay popup uses (BL1, 20.00) and the order id
        // that the detail later loads (MO1).
        server.reply(CREATE, ok("{\"amount\":\"20.00\",\"billid\":\"BL1\",\"billname\":\"物料订单\",\"orderid\":\"MO1\"}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Queues the given carrier list before opening the form, so each call can get a different
     * list.
     */
    private static ApplyMaterialActivity apply(String mails) throws Exception {
        server.reply(MAILS, ok(mails));
        UIHelper.goApplyMaterialActy(MoneySteps.login(10, 1, 1));
        return next(ApplyMaterialActivity.class);
    }

    /**
     * tvCommit first asks for confirmation; only tapping "确定" sends the create request.
     */
    private static void commit(ApplyMaterialActivity a) throws Exception {
        Screen.click(MoneySteps.view(a, "tvCommit"));
        assertTrue(MoneySteps.dialogTexts().contains("您确定下单吗？"));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
    }

    @Test
    public void materialsAreOrderedPaidFromTheBalanceAndShownInTheDetail() throws Exception {
        server.reply("cpcn/bill/pay", ok("\"\""));
        server.reply("materials/order/detail", ok("{\"status\":1,\"statusstr\":\"待发货\",\"name\":\"王建国\",\"phone\":\"13812345678\",\"address\":\"文三路90号\","
                + "\"itemamount\":\"5.00\",\"itemnumber\":\"2\",\"freight\":\"10.00\",\"payamount\":\"20.00\",\"createtime\":\"2024-05-06 10:00\"}"));
        // With two carriers, the first (id 3) is preselected: its name is shown and its id is sent
        // as mailid.
        ApplyMaterialActivity a = apply("[{\"id\":3,\"name\":\"顺丰速运\"},{\"id\":100,\"name\":\"申通快递\"}]");
        List<String> texts = BidScreens.texts(a);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("物料购买", "王建国", "13812345678", "浙江省杭州市西湖区 文三路90号", "¥5.00", "1份=1卷（500枚）", "顺丰速运")));
        // Two taps give count 2, and the freight request repeats that count with the carrier and
        // the area. Total: 2 × 5.00 + 10.00 freight = ¥20.00.
        Screen.click(MoneySteps.view(a, "ivAdd1"));
        Screen.click(MoneySteps.view(a, "ivAdd1"));
        Screen.settle();
        Map<String, String> fee = server.last("materials/freight/amount/get");
        assertEquals("2", fee.get("count"));
        assertEquals("3", fee.get("mailid"));
        assertEquals("浙江省杭州市西湖区", fee.get("areaname"));
        assertEquals("¥20.00", MoneySteps.text(a, "tvAll"));

        // The order carries each kind's count (2 item codes, 0 tamper labels), the address fields
        // and the carrier.
        commit(a);
        Map<String, String> order = server.last(CREATE);
        assertEquals("2", order.get("itemidnumber"));
        assertEquals("0", order.get("tamperlabelnumber"));
        assertEquals("王建国", order.get("name"));
        assertEquals("文三路90号", order.get("address"));
        assertEquals("3", order.get("mailid"));
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<String> p = Screen.texts(pay.getContentView());
        assertTrue(p.toString(), p.containsAll(Arrays.asList("物料订单", "我的余额 (¥12580.00)", "20.00")));
        // tvPay is looked up by resource name within the popup's own view.
        Screen.click(pay.getContentView().findViewById(a.getResources().getIdentifier("tvPay", "id", a.getPackageName())));
        Screen.settle();
        // Paying sends the create reply's billid, and the success screen's action opens the detail
        // for its orderid.
        assertEquals("BL1", server.last("cpcn/bill/pay").get("billid"));
        ApplySuccessActivity done = next(ApplySuccessActivity.class);
        assertEquals("物料申请已提交，请等待平台审核发货。", MoneySteps.text(done, "tvContent"));
        Screen.click(MoneySteps.view(done, "tvAction"));
        ApplyMaterialDetailActivity detail = next(ApplyMaterialDetailActivity.class);
        assertEquals("MO1", server.last("materials/order/detail").get("orderid"));
        List<String> d = BidScreens.texts(detail);
        // Status 1 in the detail gives the "去支付" action; the quantity shows as "x2".
        assertTrue(d.toString(), d.containsAll(Arrays.asList("待发货", "王建国", "x2", "¥10.00", "¥20.00", "订单编号：MO1", "去支付")));
    }

    @Test
    public void anOrderNeedsAnItemACarrierAndEnoughBalance() throws Exception {
        ApplyMaterialActivity a = apply("[{\"id\":3,\"name\":\"顺丰速运\"}]");
        // A baseline, since earlier tests on the shared server may already have sent orders.
        int orders = server.requests(CREATE).size();
        // Quantities cannot drop below zero, and an all-zero order is refused locally.
        Screen.click(MoneySteps.view(a, "ivSub1"));
        assertEquals("物品编码数量不能再减少了哦", ShadowToast.getTextOfLatestToast());
        Screen.click(MoneySteps.view(a, "tvCommit"));
        assertEquals("请至少选择购买1份哦", ShadowToast.getTextOfLatestToast());

        // An empty carrier list hides the carrier row; an order with an item but no carrier is
        // refused by toast.
        ApplyMaterialActivity noCarrier = apply("[]");
        assertEquals(View.GONE, MoneySteps.view(noCarrier, "logisticCompanyLayout").getVisibility());
        Screen.click(MoneySteps.view(noCarrier, "ivAdd2"));
        Screen.click(MoneySteps.view(noCarrier, "tvCommit"));
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts above reached the create path.
        assertEquals(orders, server.requests(CREATE).size());

        // A balance of 8.00 is below the 20.00 in the create reply, so paying gives a dialog whose
        // "确定" opens RechargeActivity.
        server.reply("user/balance/get", ok("{\"blance\":\"8.00\"}"));
        Screen.click(MoneySteps.view(a, "ivAdd3"));
        commit(a);
        // ivAdd3 adds one sealed bag, sent as sealedbagnumber.
        assertEquals("1", server.last(CREATE).get("sealedbagnumber"));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        assertEquals(RechargeActivity.class.getName(), MoneySteps.started().getComponent().getClassName());
        // Queues the normal balance again for the tests that read 12580.00.
        server.reply("user/balance/get", ok("{\"blance\":\"12580.00\",\"activitybalance\":\"35.00\"}"));
    }

    @Test
    public void aUserWithoutAnAddressEntersOneAndGetsTheFreight() throws Exception {
        // With an empty address the form needs one entered; the area list has one province, one
        // city and one county, so the area dialog's "确定" picks them.
        server.reply("user/address/get", ok("\"\""));
        server.reply("user/address/getprovincecitylist", ok("{\"Province\":[{\"ProvinceName\":\"浙江省\",\"ProvinceCode\":\"001\"}],"
                + "\"City\":[{\"CityName\":\"杭州市\",\"CityCode\":\"001001\",\"CityParentCode\":\"001\"}],"
                + "\"County\":[{\"CountyName\":\"西湖区\",\"CountyCode\":\"001001003\",\"CountyParentCode\":\"001001\"}]}"));
        ApplyMaterialActivity a = apply("[{\"id\":3,\"name\":\"顺丰速运\"}]");
        // Queued before editing so that later tests find the default address again.
        server.reply("user/address/get", ok("{\"username\":\"王建国\",\"userphone\":\"13812345678\",\"areaname\":\"浙江省杭州市西湖区\",\"address\":\"文三路90号\"}"));
        Screen.click(MoneySteps.view(a, "tvModify"));
        ModifySendAddressActivity edit = next(ModifySendAddressActivity.class);
        ((EditText) MoneySteps.view(edit, "etReceiveName")).setText("李四");
        ((EditText) MoneySteps.view(edit, "etPhone")).setText("13900001111");
        Screen.click(MoneySteps.view(edit, "llArea"));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        ((EditText) MoneySteps.view(edit, "etAddress")).setText("文一路8号");
        Screen.click(MoneySteps.view(edit, "tvConfirm"));
        int fees = server.requests("materials/freight/amount/get").size();
        // The edit screen's result is passed back to the form by hand through receiveResult.
        shadowOf(a).receiveResult(edit.getIntent(), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        Screen.settle();
        assertTrue(BidScreens.texts(a).contains("李四"));
        // A new address triggers another freight request; with no items chosen the total is the
        // freight alone, 0 + 10.00 = ¥10.00.
        assertTrue(server.requests("materials/freight/amount/get").size() > fees);
        assertEquals("¥10.00", MoneySteps.text(a, "tvAll"));
    }

    @Test
    public void aSaasUserOrdersBlankItemCodesAlone() throws Exception {
        server.reply(MAILS, ok("[{\"id\":3,\"name\":\"顺丰速运\"}]"));
        Activity host = MoneySteps.login(10, 1, 1);
        // The saved user is marked as SaaS before the form opens, which changes the item hint, and
        // one tap sends itemidnumber 1.
        UserInfo user = AppContext.getInstance().getmUserInfo();
        user.setIssaas(1);
        AppContext.getInstance().saveUserInfo(user);
        UIHelper.goApplyMaterialActy(host);
        ApplyMaterialActivity a = next(ApplyMaterialActivity.class);
        assertEquals("空白物品编码", MoneySteps.text(a, "tvItemHint"));
        Screen.click(MoneySteps.view(a, "ivAdd1"));
        Screen.settle();
        commit(a);
        assertEquals("1", server.last(CREATE).get("itemidnumber"));
    }

    @Test
    public void recordsOpenTheDetailWhereReceiptIsConfirmed() throws Exception {
        // One order row for the records list; the detail reply has status 3 (awaiting receipt).
        server.reply("materials/order/list", ok("[{\"orderid\":\"MO7\",\"statusstr\":\"待收货\",\"payamount\":\"26.00\",\"number\":\"3\",\"freight\":\"8.00\",\"createtime\":\"2024-05-01 09:00\"}]"));
        server.reply("materials/order/detail", ok("{\"status\":3,\"statusstr\":\"待收货\",\"name\":\"王建国\",\"freight\":\"8.00\",\"payamount\":\"26.00\",\"createtime\":\"2024-05-01 09:00\"}"));
        server.reply("materials/order/confirm/receipt", ok("\"\""));
        ApplyMaterialActivity a = apply("[{\"id\":3,\"name\":\"顺丰速运\"}]");
        Screen.click(MoneySteps.view(a, "tvRight"));
        ApplyMaterialRecordActivity records = next(ApplyMaterialRecordActivity.class);
        // The records list first asks with status 0.
        assertEquals("0", server.last("materials/order/list").get("status"));
        List<String> r = BidScreens.texts(records);
        // The row decorates its fields, e.g. number 3 becomes "共3件" and freight "运费：¥8.00".
        assertTrue(r.toString(), r.containsAll(Arrays.asList("MO7", "待收货", "¥26.00", "共3件", "运费：¥8.00", "创建时间：2024-05-01 09:00")));
        Screen.click(MoneySteps.inRow(records.getWindow().getDecorView(), "MO7", "contentLayout"));
        ApplyMaterialDetailActivity detail = next(ApplyMaterialDetailActivity.class);
        assertEquals("确认收货", MoneySteps.text(detail, "tvSure"));
        // Counts detail loads so the assertion below can show that confirming receipt reloads the
        // detail exactly once.
        int loads = server.requests("materials/order/detail").size();
        Screen.click(MoneySteps.view(detail, "tvSure"));
        assertTrue(MoneySteps.dialogTexts().contains("您确定收货吗？"));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        assertEquals("MO7", server.last("materials/order/confirm/receipt").get("orderid"));
        assertEquals(loads + 1, server.requests("materials/order/detail").size());
    }

    @Test
    public void theDetailOffersPaymentOnlyWhileUnpaid() throws Exception {
        // Status 1 shows "去支付"; the pay step first fetches the bill for the order, then pays it.
        server.reply("materials/order/detail", ok("{\"status\":1,\"statusstr\":\"待支付\",\"payamount\":\"26.00\"}"));
        server.reply("materials/order/bill", ok("{\"amount\":\"26.00\",\"billid\":\"BL9\",\"billname\":\"物料订单\",\"orderid\":\"MO9\"}"));
        // The pay error's message must come back as a toast.
        server.reply("cpcn/bill/pay", MoneySteps.error("支付通道维护中"));
        UIHelper.goApplyMaterialDetailActy(MoneySteps.login(10, 1, 1), "MO9");
        ApplyMaterialDetailActivity detail = next(ApplyMaterialDetailActivity.class);
        assertEquals("去支付", MoneySteps.text(detail, "tvSure"));
        Screen.click(MoneySteps.view(detail, "tvSure"));
        Screen.settle();
        assertEquals("MO9", server.last("materials/order/bill").get("orderid"));
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screen.click(pay.getContentView().findViewById(detail.getResources().getIdentifier("tvPay", "id", detail.getPackageName())));
        Screen.settle();
        assertEquals("BL9", server.last("cpcn/bill/pay").get("billid"));
        assertEquals("支付通道维护中", ShadowToast.getTextOfLatestToast());

        // Status 5 hides the action and shows the finish time with its label.
        server.reply("materials/order/detail", ok("{\"status\":5,\"statusstr\":\"已完成\",\"payamount\":\"26.00\",\"finishtime\":\"2024-05-09 10:00\"}"));
        UIHelper.goApplyMaterialDetailActy(detail, "MO9");
        ApplyMaterialDetailActivity finished = next(ApplyMaterialDetailActivity.class);
        assertEquals(View.GONE, MoneySteps.view(finished, "tvSure").getVisibility());
        assertTrue(BidScreens.texts(finished).contains("完结时间：2024-05-09 10:00"));
    }

    @Test
    public void tradeDataShowsTheSummaryAndExportsMonthsByMail() throws Exception {
        // The summary's starttime is shown reformatted as "2024年05月05日"; buy and sale totals get
        // "台" and "元" suffixes.
        server.reply("v2/user/bill/summary", ok("{\"starttime\":\"2024-05-05\",\"endTime\":\"2024-05-05\",\"buy\":{\"number\":\"3\",\"sumamount\":\"4500\",\"sumdeliveryfee\":\"30\"},"
                + "\"sale\":{\"number\":\"2\",\"sumamount\":\"3000\"},\"fund\":{\"qichu\":\"100\",\"qimo\":\"200\"}}"));
        server.reply("user/wallet/bill/dates", ok("[{\"datelabel\":\"2024年4月\",\"datevalue\":\"2024-04\"},{\"datelabel\":\"2024年3月\",\"datevalue\":\"2024-03\"}]"));
        // Queued as raw JSON rather than through ok(), so that errmsg carries text that the screen
        // shows as a toast.
        server.reply("user/wallet/bill/send", "{\"errcode\":0,\"errmsg\":\"账单已发送\",\"datainfo\":\"\"}");
        UIHelper.goTradeDataActy(MoneySteps.login(10, 1, 1));
        TradeDataActivity data = next(TradeDataActivity.class);
        Map<String, String> asked = server.last("v2/user/bill/summary");
        // The first summary is asked for with times "昨天" (yesterday).
        assertEquals("昨天", asked.get("times"));
        List<String> t = BidScreens.texts(data);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("交易数据", "2024年05月05日", "买入3台", "4500元", "30元")));

        Screen.click(MoneySteps.view(data, "tvRight"));
        DeriveTradeDataActivity export = next(DeriveTradeDataActivity.class);
        View root = export.getWindow().getDecorView();
        // Sending checks that a month is chosen, then that an address is entered; neither failure
        // sends anything.
        Screen.click(MoneySteps.view(export, "tvSend"));
        assertEquals("请至少选择一个月份的月度账单", ShadowToast.getTextOfLatestToast());
        Screen.click(MoneySteps.inRow(root, "2024年4月", "llContent"));
        Screen.click(MoneySteps.inRow(root, "2024年3月", "llContent"));
        Screen.click(MoneySteps.view(export, "tvSend"));
        assertEquals("请输入您的接收邮箱地址", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("user/wallet/bill/send").isEmpty());
        ((EditText) MoneySteps.view(export, "etMailAddress")).setText("boss@example.com");
        Screen.click(MoneySteps.view(export, "tvSend"));
        assertTrue(MoneySteps.dialogTexts().contains("您确定发送吗"));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        Map<String, String> sent = server.last("user/wallet/bill/send");
        assertEquals("boss@example.com", sent.get("mail"));
        // The chosen months' datevalue fields are joined by commas, here in list order.
        assertEquals("2024-04,2024-03", sent.get("dates"));
        assertEquals("账单已发送", ShadowToast.getTextOfLatestToast());
    }
}
