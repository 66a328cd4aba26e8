/*
 * Drives the seller's goods screens under Robolectric: the inspected tab of the goods list,
 * setting a base price, an item's detail and return, the search screen and the model filter. A
 * server object, started once for the whole class, is given canned JSON replies per path and
 * records the parameters of each request. Its replies stay registered between tests, so setUp puts
 * back the list and reference-price replies that some tests overwrite. Each test opens a screen,
 * reads its texts or clicks its views, and then checks both what is shown and what was sent.
 * Recorded requests pile up across tests, so a test that expects nothing to be sent compares
 * against a count it takes first.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleGoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.*;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.GoodsListItem;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.ui.order.SetBasePriceActivity;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil;

/** The seller's goods list on its inspected tab, and setting an inspected item's base price. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsOrderJobTest {
    /**
     * One inspected item with status 3 and affirm 1, shared by the tests. Several tests build
     * variants of it with String.replace, which only works while the replaced fragments match this
     * text exactly; otherwise the variant is silently the same as ITEM. ITEM has a single closing
     * brace, so replace("}", ...) adds fields inside the object.
     */
    private static final String ITEM = "{\"itemid\":\"G42\",\"modelname\":\"华为 Mate 40\",\"levelcode\":\"A\",\"skuname\":\"256G,黑色\","
            + "\"status\":3,\"statusstr\":\"已质检\",\"affirm\":1,\"publishprice\":\"0\",\"referprice\":\"1500\",\"suggestprice\":\"1500\",\"userprice\":\"0\",\"settledprice\":\"0\",\"createtime\":\"2024-05-02 09:00:00\"}";
    /**
     * Shared by every test in the class, started once before them and stopped after them.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("GoodsOrderJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        logIn();
        // Put back before each test because later tests replace this reply and the reference-price
        // reply, and the server keeps the last reply set for a path.
        server.reply("goods/getlist", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[" + ITEM + "]}");
        // The price screen reads this reply, and its 1200, 1500 and 1800 values match the bounds
        // checked in the edit-price test.
        server.reply("goods/referenceprice/get", ok("", "{\"referenceprice\":\"1500\",\"quickminprice\":\"1200\","
                + "\"maxonebiteprice\":\"1800\",\"maxreferenceprice\":\"1700\",\"maxpricenumber\":3,\"yushiuser\":1,\"suggestprice\":\"1500\",\"limitprice1\":\"1500\"}"));
    }

    @Test
    public void anInspectedItemIsPutUpAtItsReferencePrice() throws Exception {
        // The set-price call succeeds here, so the success dialog appears.
        server.reply("goods/streamed/set/price", ok("", "{}"));
        // Extra position 2 opens the inspected tab; the check below shows that its list is
        // requested with status 3.
        GoodsOrderListActivity list = open(GoodsOrderListActivity.class, intent(GoodsOrderListActivity.class).putExtra("position", 2));
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("共计1个物品", "华为 Mate 40", "物品编号：G42", "出售")));
        boolean asked = false;
        // Accepts any recorded goods/getlist request with status 3, not only the last one.
        for (Map<String, String> r : server.requests("goods/getlist")) asked |= "3".equals(r.get("status"));
        assertTrue("the inspected tab asks for status 3", asked);

        // Sell opens the price screen for the row's item, which fetches the reference price for
        // G42.
        Screen.click(first(list, R.id.tvSell));
        SetBasePriceActivity price = next(SetBasePriceActivity.class);
        assertEquals("G42", server.last("goods/referenceprice/get").get("itemid"));
        // The sku "256G,黑色" is shown with its comma turned into two spaces, and the reference
        // price as "¥1500".
        assertTrue(texts(price).toString(), texts(price).containsAll(java.util.Arrays.asList("华为 Mate 40", "256G  黑色", "¥1500")));
        // Confirming on the default tab, with nothing edited, first shows a dialog that repeats
        // the base price, and nothing is sent yet.
        Screen.click(first(price, R.id.tvConfirm));
        Dialog confirm = Screen.dialog();
        assertTrue(Screen.texts(confirm.getWindow().getDecorView()).toString().contains("竞拍底价为：¥1500"));
        Screen.click(confirm.findViewById(R.id.tvOk));
        Screen.settle();
        // On the default tab the request carries the reference price 1500 as both userprice and
        // onebiteprice, with userpricetype 1.
        Map<String, String> sent = server.last("goods/streamed/set/price");
        assertEquals("G42", sent.get("itemid"));
        assertEquals("1500", sent.get("userprice"));
        assertEquals("1500", sent.get("onebiteprice"));
        assertEquals("1", sent.get("userpricetype"));
        Dialog done = Screen.dialog();
        assertTrue(Screen.texts(done.getWindow().getDecorView()).contains("华为 Mate 40上拍成功"));
        // Back on the success dialog ends the price screen with RESULT_OK.
        Screen.click(done.findViewById(R.id.tvBack));
        assertEquals(Activity.RESULT_OK, shadowOf(price).getResultCode());
        assertTrue(price.isFinishing());
    }

    @Test
    public void anEditedPriceMustBeGivenAndInItsRange() throws Exception {
        // The set-price reply is an error, so the final valid submission can be seen to toast the
        // message and keep the screen open.
        server.reply("goods/streamed/set/price", error("该物品已上拍"));
        // A baseline count, because the server's record includes requests from earlier tests.
        int sentBefore = server.requests("goods/streamed/set/price").size();
        // The price screen is opened directly with the item parsed from ITEM, skipping the list.
        GoodsListItem item = new com.google.gson.Gson().fromJson(ITEM, GoodsListItem.class);
        SetBasePriceActivity price = open(SetBasePriceActivity.class,
                intent(SetBasePriceActivity.class).putExtra("GoodsListItem", item));
        // Switches to the editable tab. Each confirm below stops at one check and toasts, in this
        // order: onebiteprice empty, userprice empty, userprice out of range, onebiteprice out of
        // range.
        Screen.click(first(price, R.id.tvEditPriceTitle));
        Screen.click(first(price, R.id.tvConfirm));
        assertEquals("请设置一口价", ShadowToast.getTextOfLatestToast());
        ((EditText) first(price, R.id.etStartPrice)).setText("1300");
        Screen.click(first(price, R.id.tvConfirm));
        assertEquals("请设置起拍价", ShadowToast.getTextOfLatestToast());
        ((EditText) first(price, R.id.etBasePrice)).setText("1600");
        Screen.click(first(price, R.id.tvConfirm));
        assertEquals("起拍价可设置出价范围1200--1500", ShadowToast.getTextOfLatestToast());
        ((EditText) first(price, R.id.etStartPrice)).setText("1900");
        Screen.click(first(price, R.id.tvConfirm));
        assertEquals("一口价可设置出价范围1200--1800", ShadowToast.getTextOfLatestToast());
        // None of the rejected attempts opened the confirm dialog or sent a request.
        assertEquals(null, Screen.dialog());
        assertEquals(sentBefore, server.requests("goods/streamed/set/price").size());

        ((EditText) first(price, R.id.etStartPrice)).setText("1400");
        ((EditText) first(price, R.id.etBasePrice)).setText("1300");
        // 1300 and 1400 both lie in their ranges, so the confirm dialog appears and its OK sends
        // the request.
        Screen.click(first(price, R.id.tvConfirm));
        Screen.click(Screen.dialog().findViewById(R.id.tvOk));
        Screen.settle();
        Map<String, String> sent = server.last("goods/streamed/set/price");
        // Edited prices go out with userpricetype 3, where the default tab sends 1.
        assertEquals("1300", sent.get("userprice"));
        assertEquals("1400", sent.get("onebiteprice"));
        assertEquals("3", sent.get("userpricetype"));
        assertEquals("该物品已上拍", ShadowToast.getTextOfLatestToast());
        assertFalse(price.isFinishing());
    }

    @Test
    public void withoutAReferencePriceTheEditTabAndConfirmDoNothing() throws Exception {
        // Replaces the set-up reply so that fetching the reference price fails.
        server.reply("goods/referenceprice/get", error("参考价获取失败"));
        int sentBefore = server.requests("goods/streamed/set/price").size();
        GoodsListItem item = new com.google.gson.Gson().fromJson(ITEM, GoodsListItem.class);
        SetBasePriceActivity price = open(SetBasePriceActivity.class,
                intent(SetBasePriceActivity.class).putExtra("GoodsListItem", item));
        // Neither the tab switch nor confirm reacts: no dialog appears, no request is sent and the
        // screen stays open.
        Screen.click(first(price, R.id.tvEditPriceTitle));
        Screen.click(first(price, R.id.tvConfirm));
        assertEquals(null, Screen.dialog());
        assertEquals(sentBefore, server.requests("goods/streamed/set/price").size());
        assertFalse(price.isFinishing());
    }

    @Test
    public void anItemsDetailAndAReturnHeldUpByUnpaidFreight() throws Exception {
        // goods/get returns ITEM with orderid S42 and floatprice added inside the goods object, a
        // trading log with one entry and an empty check list.
        server.reply("goods/get", ok("", "{\"goods\":" + ITEM.replace("}", ",\"orderid\":\"S42\",\"floatprice\":\"0\"}")
                + ",\"loglist\":[{\"type\":2,\"memo\":\"上拍\"}],\"checklist\":[]}"));
        // Two unsettled freight bills totalling 30, which must hold the return up.
        server.reply("pay/bill/sum", ok("", "{\"amount\":\"30\",\"number\":\"2\"}"));
        GoodsOrderListActivity list = open(GoodsOrderListActivity.class, intent(GoodsOrderListActivity.class).putExtra("position", 2));
        Screen.click(first(list, R.id.contentLayout));
        GoodsOrderDetailActivity detail = next(GoodsOrderDetailActivity.class);
        assertEquals("G42", server.last("goods/get").get("itemid"));
        List<String> texts = texts(detail);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("已质检", "华为 Mate 40", "256G  黑色", "物品编号：G42", "验货报告", "交易记录")));

        // The return button first asks pay/bill/sum for the order id S42, not the item id. With a
        // nonzero count it shows a dialog naming the number 2 and the amount 30 instead of going
        // on.
        Screen.click(first(detail, R.id.tvReturnGood));
        Screen.settle();
        assertEquals("S42", server.last("pay/bill/sum").get("outid"));
        Dialog held = Screen.dialog();
        assertTrue(Screen.texts(held.getWindow().getDecorView()).toString(),
                Screen.texts(held.getWindow().getDecorView()).toString().contains("您有2笔到付运费30元还未处理"));
        held.dismiss();

        // With zero bills the same tap shows a confirm dialog, and its OK starts the return
        // application.
        server.reply("pay/bill/sum", ok("", "{\"amount\":\"0\",\"number\":\"0\"}"));
        Screen.click(first(detail, R.id.tvReturnGood));
        Screen.settle();
        Screen.click(Screen.dialog().findViewById(R.id.tvOk));
        android.content.Intent apply = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(sales.guma.yx.goomasales.ui.order.ApplyReturnGoodActivity.class.getName(), apply.getComponent().getClassName());
        // The return screen gets the item id G42 under "order_id", with isAppealable true.
        assertEquals("G42", apply.getStringExtra("order_id"));
        assertTrue(apply.getBooleanExtra("isAppealable", false));
    }

    @Test
    public void anItemWithoutAnyPriceShowsDashesInTheListAndItsDetail() throws Exception {
        // Turns ITEM into an item with status 5 and zero refer and suggest prices; the tab at
        // position 4 lists it.
        String unpriced = ITEM.replace("\"status\":3,\"statusstr\":\"已质检\"", "\"status\":5,\"statusstr\":\"待售\"")
                .replace("\"referprice\":\"1500\",\"suggestprice\":\"1500\"", "\"referprice\":\"0\",\"suggestprice\":\"0\"");
        server.reply("goods/getlist", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[" + unpriced + "]}");
        server.reply("goods/get", ok("", "{\"goods\":" + unpriced.replace("}", ",\"orderid\":\"S42\",\"floatprice\":\"0\"}")
                + ",\"loglist\":[],\"checklist\":[]}"));
        GoodsOrderListActivity list = open(GoodsOrderListActivity.class, intent(GoodsOrderListActivity.class).putExtra("position", 4));
        // With no nonzero price the row shows "¥- -" instead of an amount.
        assertTrue(texts(list).toString(), texts(list).containsAll(java.util.Arrays.asList("华为 Mate 40", "¥- -")));
        Screen.click(first(list, R.id.contentLayout));
        GoodsOrderDetailActivity detail = next(GoodsOrderDetailActivity.class);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(java.util.Arrays.asList("待售", "华为 Mate 40")));
    }

    @Test
    public void aReloadedRowHidesTheSellToBuyerButtonOfTheItemBefore() throws Exception {
        // b2c 1 with b2cprice 1300 gives the row a sell-to-buyer line with that price and a
        // tvB2cSell button.
        server.reply("goods/getlist", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":["
                + ITEM.replace("\"affirm\":1", "\"affirm\":1,\"b2c\":1,\"b2cprice\":\"1300\"") + "]}");
        // Built through a controller rather than the open helper, so the activity can be paused
        // and resumed to reload its list.
        ActivityController<GoodsOrderListActivity> controller = Robolectric.buildActivity(GoodsOrderListActivity.class,
                intent(GoodsOrderListActivity.class).putExtra("position", 2)).setup();
        Screen.settle();
        GoodsOrderListActivity list = controller.get();
        assertTrue(texts(list).toString(), texts(list).contains("可1300元出售给求购方"));
        assertFalse(all(list, R.id.tvB2cSell).isEmpty());

        // The reload returns the same item with b2c 2, which shows a different line and must hide
        // the button on the row that showed it before.
        server.reply("goods/getlist", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":["
                + ITEM.replace("\"affirm\":1", "\"affirm\":1,\"b2c\":2,\"b2cprice\":\"1300\"") + "]}");
        // Pausing and resuming reloads the list from the server, as the changed text after settle
        // shows.
        controller.pause().resume();
        Screen.settle();
        assertTrue(texts(list).toString(), texts(list).contains("求购已转代拍"));
        assertTrue(all(list, R.id.tvB2cSell).isEmpty());
    }

    @Test
    public void goodsAreSearchedByAtLeastSixCharacters() throws Exception {
        GoodsOrderListActivity list = open(GoodsOrderListActivity.class, intent(GoodsOrderListActivity.class).putExtra("position", 2));
        Screen.click(first(list, R.id.ivTitleSearch));
        // The search icon opens a separate search screen. The list request count is taken after it
        // opens, so only the search's own requests are counted.
        SearchGoodOrderActivity search = next(SearchGoodOrderActivity.class);
        int asked = server.requests("goods/getlist").size();
        // An empty query and a five-character query each toast a prompt and send nothing.
        Screen.click(first(search, R.id.ivSearch));
        assertEquals("请输入物品编码后6位/IMEI号后6位/背贴条码", ShadowToast.getTextOfLatestToast());
        ((EditText) first(search, R.id.et_content)).setText("12345");
        Screen.click(first(search, R.id.ivSearch));
        assertEquals("请至少输入6位数字查询", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, server.requests("goods/getlist").size());

        ((EditText) first(search, R.id.et_content)).setText("G42000");
        Screen.click(first(search, R.id.ivSearch));
        Screen.settle();
        Map<String, String> sent = server.last("goods/getlist");
        assertEquals("G42000", sent.get("keyword"));
        assertEquals("0", sent.get("status"));
        assertTrue(texts(search).toString(), texts(search).containsAll(java.util.Arrays.asList("共计1个物品", "华为 Mate 40")));
    }

    @Test
    public void theModelFilterListsTwoCategories() throws Exception {
        // Two categories are returned, so the model filter must list exactly two types.
        server.reply("spu/category/getlist", ok("", "[{\"categoryid\":\"1\",\"categoryname\":\"手机\"},{\"categoryid\":\"2\",\"categoryname\":\"平板\"}]"));
        GoodsOrderListActivity list = open(GoodsOrderListActivity.class, intent(GoodsOrderListActivity.class).putExtra("position", 2));
        // Clears any popup the util still holds, so the one read below is the one this click
        // opens.
        FilterPopWindowUtil.getInstance(list).destroyPopWindow();
        Screen.click(first(list, R.id.modelFilterLayout));
        Screen.settle();
        // Reads the popup shown last, through Robolectric's shadow of the application.
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, ((RecyclerView) window.findViewById(R.id.rv_type)).getAdapter().getItemCount());
    }
}
