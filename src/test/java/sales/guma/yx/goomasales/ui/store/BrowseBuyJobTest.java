/*
 * Drives the store browsing and buying screens end to end under Robolectric, against a server
 * started once for the class. Each request path's reply is set before the action that triggers it,
 * and the server's recorded requests are read back to check what was sent. Each test logs in,
 * opens a screen through UIHelper from a bare Activity and picks up the started screen with
 * Screen.next. Taps go through Screen.click, and Screen.settle runs queued work before requests,
 * toasts and screen texts are checked. Replies set in startServer serve every test, while replies
 * that differ per case are set right before use.
 */
package sales.guma.yx.goomasales.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.error;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.ok;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.texts;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.order.OrderScreens;
import sales.guma.yx.goomasales.ui.store.combine.CombineGoodsDetailActivity;
import sales.guma.yx.goomasales.ui.store.combine.CombineGoodsListActivity;
import sales.guma.yx.goomasales.ui.store.combine.CombineSearchModelActivity;

/** The goods list, a product's detail, collecting it and confirming a purchase (the balance falls short). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseBuyJobTest {
    /**
     * Static because it lives for the whole class: created in startServer before any test and
     * stopped once in stopServer.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("BrowseBuyJobTest");
        // These four replies serve several tests: collecting answers with a success message that
        // the collect step later expects as its toast, and the address reply fills the confirm
        // screen's recipient block.
        server.reply("shop/bidding/views/add", ok("收藏成功", "\"\""));
        server.reply("shop/bidding/shop/list", ok("", "[]"));
        server.reply("shop/bidding/search", ok("", "{}"));
        server.reply("user/address/get", ok("", "{\"username\":\"张三\",\"userphone\":\"13812345678\",\"areaname\":\"广东 深圳\",\"address\":\"科技园1号\"}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // The null check keeps teardown from throwing a NullPointerException when startServer
        // failed before assigning the field.
        if (server != null) server.stop();
    }

    @Before
    public void logIn() {
        // Runs before each test, so every screen starts from the logged-in state that
        // OrderScreens.logIn sets up.
        OrderScreens.logIn();
    }

    /** A product of shop S1: price 100, 2 at least, 5 in stock, service 5.5 a unit, delivery fee 10. */
    static String product(int ismyshop, int number, int storagenumber) {
        // Only ismyshop, number and storagenumber vary. number is the minimum sale quantity that
        // the list row shows with the 起卖 label, so product(0, 6, 5) makes the minimum exceed the
        // stock.
        return "{\"product\":{\"productid\":\"P1\",\"modelname\":\"iPhone 12\",\"skuname\":\"国行,128G\",\"lables\":\"95新,无拆修\","
                + "\"lables1\":\"A级\",\"img\":\"http://127.0.0.1/a.jpg\",\"amount\":100,\"number\":" + number + ",\"storagenumber\":" + storagenumber
                + ",\"isdelivery\":0,\"deliveryfee\":10,\"views\":7,\"collections\":3,\"iscollections\":0,\"serviceprice\":\"5.5\"},"
                + "\"shop\":{\"shopid\":\"S1\",\"shopname\":\"华强北好店\",\"city\":\"深圳\",\"ismyshop\":" + ismyshop + ",\"openid\":\"O1\"}}";
    }

    /**
     * The reply must be registered before the launch, because the detail screen fetches the
     * product while it starts, and the last test expects an error toast right after next returns.
     */
    static CombineGoodsDetailActivity detail(String product) throws Exception {
        server.reply("shop/bidding/get", ok("", product));
        UIHelper.goCombineGoodsDetailActy(Robolectric.buildActivity(Activity.class).setup().get(), "P1", 0);
        return next(CombineGoodsDetailActivity.class);
    }

    @Test
    public void listDetailCollectAndBuyUntilTheBalanceFallsShort() throws Exception {
        // The list reply holds one product from shop S1 with minimum 2 and stock 5, so exactly one
        // row is expected.
        server.reply("shop/bidding/list", ok("", "[" + product(0, 2, 5) + "]"));
        UIHelper.goCombineGoodsListActy(Robolectric.buildActivity(Activity.class).setup().get(), "", "");
        CombineGoodsListActivity list = next(CombineGoodsListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertEquals(1, rv.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition only finds rows that are laid out. Row 0 exists once
        // the screen has started, and its texts carry the shop name, stock 5 and minimum 2.
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(Screen.texts(row).toString(), Screen.texts(row).containsAll(java.util.Arrays.asList("华强北好店", "库存:5台", "2台起卖")));

        // The detail reply must already be in place at the tap, because opening the detail sends
        // shop/bidding/get with productid P1.
        server.reply("shop/bidding/get", ok("", product(0, 2, 5)));
        Screen.click(row.findViewById(R.id.llContent));
        CombineGoodsDetailActivity detail = next(CombineGoodsDetailActivity.class);
        assertEquals("P1", server.last("shop/bidding/get").get("productid"));
        // Opening the detail also reports a view on views/add with type 1; collecting later sends
        // type 2 to the same path.
        Map<String, String> view = server.last("shop/bidding/views/add");
        assertEquals("1", view.get("type"));
        List<String> texts = texts(detail);
        // The SKU's comma is shown as two spaces, and the collection count 3 comes straight from
        // the product reply.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("iPhone 12", "国行  128G", "华强北好店", "100", "库存：5台", "不包邮", "收藏", "3")));

        // Settling runs the collect request, so the toast holds the message from startServer and
        // the count rises from 3 to 4 beside the collected label.
        Screen.click(detail.findViewById(R.id.tvStar));
        Screen.settle();
        assertEquals("2", server.last("shop/bidding/views/add").get("type"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(detail).toString(), texts(detail).containsAll(java.util.Arrays.asList("已收藏", "4")));

        // The buy sheet starts at the minimum quantity, so its money reads 2 × 100 = ¥200. One tap
        // on ivAdd raises the quantity to 3, which is still within the stock of 5.
        Screen.click(detail.findViewById(R.id.tvBuy));
        View sheet = Screen.dialog().getWindow().getDecorView();
        assertEquals("¥200", ((android.widget.TextView) sheet.findViewById(R.id.tvMoney)).getText().toString());
        Screen.click(sheet.findViewById(R.id.ivAdd));
        assertEquals("3", ((EditText) sheet.findViewById(R.id.etNum)).getText().toString());
        Screen.click(sheet.findViewById(R.id.tvConfirm));

        // Totals for 3 units: goods 3 × 100 = ¥300, service 3 × 5.5 = ¥16.50, plus the delivery
        // fee 10, giving 300 + 16.50 + 10 = ¥326.50. The address is requested with addresstype 2.
        ConfirmBuyActivity confirm = next(ConfirmBuyActivity.class);
        texts = texts(confirm);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("张三", "广东 深圳 科技园1号", "x3", "¥300", "¥16.50", "¥326.50")));
        assertEquals("2", server.last("user/address/get").get("addresstype"));

        // The order is created first and the balance fetched afterwards. A balance of 50 is below
        // 326.5, so a recharge dialog appears and no pay request is sent.
        server.reply("shop/order/buy/create", ok("", "{\"orderid\":\"O100\"}"));
        server.reply("user/balance/get", ok("", "{\"blance\":\"50\"}"));
        Screen.click(confirm.findViewById(R.id.tvBuy));
        Screen.settle();
        Map<String, String> order = server.last("shop/order/buy/create");
        assertEquals("P1", order.get("productid"));
        assertEquals("3", order.get("number"));
        // The amount is sent as 326.5, without the trailing zero shown on screen.
        assertEquals("326.5", order.get("amount"));
        Dialog recharge = Screen.dialog();
        assertNotNull("no recharge dialog", recharge);
        assertTrue(server.requests("shop/order/buy/pay").isEmpty());
        assertTrue(Screen.texts(recharge.getWindow().getDecorView()).toString(), Screen.texts(recharge.getWindow().getDecorView()).contains("确定"));
    }

    @Test
    public void aPriceResetStillSendsTheNoBoundPrices() throws Exception {
        // With no filter chosen, the list request sends minprice -1. The test checks that both
        // bounds are still -1 after a reset and a refresh.
        server.reply("shop/bidding/list", ok("", "[" + product(0, 2, 5) + "]"));
        UIHelper.goCombineGoodsListActy(Robolectric.buildActivity(Activity.class).setup().get(), "", "");
        CombineGoodsListActivity list = next(CombineGoodsListActivity.class);
        assertEquals("-1", server.last("shop/bidding/list").get("minprice"));
        Screen.click(list.findViewById(R.id.attributesFilterLayout));
        // Lets the main looper run posted work for 200 ms, so the filter popup exists before its
        // content view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Resets the filter, then taps the background view to close the popup. onRefresh(null)
        // then sends a fresh list request whose price bounds are checked.
        Screen.click(filter.findViewById(R.id.tvReset));
        Screen.click(filter.findViewById(R.id.viewBg));
        list.onRefresh(null);
        Screen.settle();
        Map<String, String> request = server.last("shop/bidding/list");
        assertEquals("-1", request.get("minprice"));
        assertEquals("-1", request.get("maxprice"));
    }

    @Test
    public void loadingMoreModelsAsksForTheNextPage() throws Exception {
        // A raw reply is used instead of ok(...) because pagecount sits beside datainfo at the top
        // level. A page count of 2 leaves a second page to load.
        server.reply("shop/bidding/search/model", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":2,\"datainfo\":[{\"modelid\":\"M1\",\"modelname\":\"iPhone 12\"}]}");
        UIHelper.goCombineSearchActy(Robolectric.buildActivity(Activity.class).setup().get(), "S1");
        CombineSearchModelActivity search = next(CombineSearchModelActivity.class);
        ((EditText) search.findViewById(R.id.etSearch)).setText("iPhone");
        // Typing into the search field starts the first query once settled, which sends page 1;
        // onLoadMore(null) then asks for page 2.
        Screen.settle();
        assertEquals("1", server.last("shop/bidding/search/model").get("page"));
        search.onLoadMore(null);
        Screen.settle();
        assertEquals("2", server.last("shop/bidding/search/model").get("page"));
    }

    @Test
    public void ownShopEmptyStockQuantityBoundsAndErrorReplies() throws Exception {
        // ismyshop 1 marks the product as the user's own, so collect and buy both stop at a toast.
        CombineGoodsDetailActivity detail = detail(product(1, 2, 5));
        Screen.click(detail.findViewById(R.id.tvStar));
        assertEquals("您不能收藏自己的商品", ShadowToast.getTextOfLatestToast());
        Screen.click(detail.findViewById(R.id.tvBuy));
        assertEquals("您不能购买自己的商品", ShadowToast.getTextOfLatestToast());

        // With a minimum of 6 against a stock of 5, buying is refused with a toast before any
        // sheet opens.
        detail = detail(product(0, 6, 5));
        Screen.click(detail.findViewById(R.id.tvBuy));
        assertEquals("库存不足，无法购买", ShadowToast.getTextOfLatestToast());

        // Minimum 2 and stock 3. ivSub at 2 is refused, and typing 9 is cut back to 3 at once with
        // a toast. Typing 1 is refused only on confirm and then reset to 2, and an empty field is
        // refused on confirm.
        detail = detail(product(0, 2, 3));
        Screen.click(detail.findViewById(R.id.tvBuy));
        View sheet = Screen.dialog().getWindow().getDecorView();
        EditText num = sheet.findViewById(R.id.etNum);
        Screen.click(sheet.findViewById(R.id.ivSub));
        assertEquals("购买数量不能再减少了哦", ShadowToast.getTextOfLatestToast());
        num.setText("9");
        assertEquals("3", num.getText().toString());
        assertEquals("输入数量不能大于库存数量哦", ShadowToast.getTextOfLatestToast());
        num.setText("1");
        Screen.click(sheet.findViewById(R.id.tvConfirm));
        assertEquals("输入数量不能小于起卖数量哦", ShadowToast.getTextOfLatestToast());
        assertEquals("2", num.getText().toString());
        num.setText("");
        Screen.click(sheet.findViewById(R.id.tvConfirm));
        assertEquals("输入数量不能为空哦", ShadowToast.getTextOfLatestToast());
        // Three units pass every check and reach the confirm screen with the same 326.5 total as
        // the first test.
        num.setText("3");
        Screen.click(sheet.findViewById(R.id.tvConfirm));

        ConfirmBuyActivity confirm = next(ConfirmBuyActivity.class);
        // An error reply to order creation shows its message and stops the flow, so the count of
        // balance requests taken before the tap must stay the same.
        server.reply("shop/order/buy/create", error("商品已下架"));
        int balances = server.requests("user/balance/get").size();
        Screen.click(confirm.findViewById(R.id.tvBuy));
        Screen.settle();
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());
        assertEquals(balances, server.requests("user/balance/get").size());

        // This time creation succeeds and the balance of 500 covers 326.5. The payment popup
        // therefore shows the balance and the amount instead of a recharge dialog.
        server.reply("shop/order/buy/create", ok("", "{\"orderid\":\"O101\"}"));
        server.reply("user/balance/get", ok("", "{\"blance\":\"500\"}"));
        Screen.click(confirm.findViewById(R.id.tvBuy));
        Screen.settle();
        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Screen.texts(pay).toString(), Screen.texts(pay).containsAll(java.util.Arrays.asList("我的余额 (¥500)", "¥326.5")));
        // Closing the payment popup finishes the confirm screen and opens the bought-orders list
        // with the position extra 1.
        Screen.click(pay.findViewById(R.id.ivClose));
        assertTrue(confirm.isFinishing());
        assertEquals(1, next(sales.guma.yx.goomasales.ui.store.buy.CombineBuyAllOrderActy.class).getIntent().getIntExtra("position", 0));

        // When the detail fetch fails, the screen shows the server's message as a toast once it
        // starts.
        server.reply("shop/bidding/get", error("商品不存在"));
        UIHelper.goCombineGoodsDetailActy(confirm, "P2", 0);
        next(CombineGoodsDetailActivity.class);
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }
}
