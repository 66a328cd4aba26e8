/*
 * Drives the publishing screens end to end under Robolectric. Each test registers canned JSON
 * replies on a shared server, opens a screen, taps through the activities, and then checks both
 * the requests the app sent and the screens it opened. The static helpers below (login, reply
 * envelope, view lookup by id name, tapping by shown text, waiting for replies, reading started
 * intents) are imported by the other publish test classes, which also store their own server in
 * the server field. Replies are registered before the taps that cause their requests, and settle
 * runs before asserting on anything a reply produces.
 */
package sales.guma.yx.goomasales.ui.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.order.selfSaleOrder.SaleOrderDetailActivity;
import sales.guma.yx.goomasales.ui.publish.joint.JointConfirmPriceActy;
import sales.guma.yx.goomasales.ui.publish.joint.JointTakePhotoActy;

/** Exact add (type, brand, model, evaluation test, level, count, IMEI), quick query by search, batch add and shipping, drafts. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobTest {
    public static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("PublishJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Runs before each test, so every test here starts with the same default seller. Tests that
     * need a different account call logIn again, which overwrites the saved user.
     */
    @Before
    public void logIn() {
        logIn("{\"name\":\"张三\",\"phone\":\"13812345678\",\"status\":10,\"iscontract\":1,\"iscpcncontract\":1,\"type\":1,\"isxianyu\":0}");
    }

    /**
     * Stores a session key and the user parsed from JSON on the application object, and the
     * screens then act on what is stored there. Gson fills only the UserInfo fields whose names
     * match the JSON keys.
     */
    public static void logIn(String user) {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        app.saveSessionInfo("5f2c8e1a9b7d4c30");
        app.saveUserInfo(new Gson().fromJson(user, UserInfo.class));
    }

    /**
     * Wraps datainfo in the success envelope: errcode 0, an empty errmsg and pagecount 1. datainfo
     * is inserted raw, so callers pass JSON text such as an object, an array or the quoted empty
     * string. Failure replies are written out by hand with errcode -1.
     */
    public static String ok(String datainfo) {
        return "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":" + datainfo + ",\"pagecount\":1}";
    }

    @Test
    public void exactAddPublishesOnePhone() throws Exception {
        // Every reply on the exact-add path is registered before the first tap. The hot model
        // fills the publish screen, and the rest back the category, brand, model, template, quote
        // and order steps.
        server.reply("hot/model/list", ok("[{\"modelname\":\"iPhone 12\",\"modelid\":\"301\",\"categoryid\":0,\"brandid\":\"1\"}]"));
        server.reply("spu/category/getlist", ok("[{\"categoryid\":\"0\",\"categoryname\":\"手机\"}]"));
        server.reply("spu/brand/getlist", ok("[{\"brandid\":\"1\",\"brandname\":\"苹果\"}]"));
        server.reply("spu/model/getlist", ok("[{\"modelid\":\"302\",\"modelname\":\"iPhone 13\",\"brandid\":\"1\",\"categoryid\":0}]"));
        server.reply("spu/template/get", ok("{\"questions\":[{\"name\":\"屏幕\",\"accType\":0,\"answers\":["
                + "{\"id\":11,\"name\":\"正常\",\"isNormal\":0},{\"id\":12,\"name\":\"屏幕碎裂\",\"isNormal\":1}]}]}"));
        server.reply("spu/quoted/get", ok("{\"levelcode\":\"B+\",\"modelname\":\"iPhone 13\",\"skuname\":\"128G 黑色\","
                + "\"price\":2300,\"modelid\":\"302\",\"skuid\":\"9\",\"checkid\":\"77\",\"categoryid\":0}"));
        server.reply("order/create/precision", ok("{\"orderid\":\"5001\"}"));

        Activity publish = openPublish();
        assertTrue(Screen.describe(publish), texts(publish).contains("iPhone 12"));
        Screen.click(view(publish, "llExactAdd"));
        // Entering exact add first shows a dialog, and tvSure accepts it so that ExactAddActivity
        // can start.
        Screen.click(view(Screen.dialog().getWindow().getDecorView(), "tvSure"));

        Activity exact = next(ExactAddActivity.class);
        assertTrue(texts(exact).toString(), texts(exact).contains("苹果"));
        clickRow(exact, "iPhone 13");
        // The category id 0 from the category list reply is passed on as categoryid in the brand
        // list request.
        assertEquals("0", server.last("spu/brand/getlist").get("categoryid"));

        Activity test = next(ExactAddTestActivity.class);
        assertEquals("302", server.last("spu/template/get").get("modelid"));
        // Picking the abnormal answer, id 12, is what later appears as checkids in both the quote
        // request and the order request.
        Screen.clickText(test.getWindow().getDecorView(), "屏幕碎裂");
        Screen.clickText(test.getWindow().getDecorView(), "确认（共1个问题）");

        Activity proces = next(PublishAddProcesActivity.class);
        Map<String, String> asked = server.last("spu/quoted/get");
        assertEquals("12", asked.get("checkids"));
        assertEquals("302", asked.get("modelid"));
        assertTrue(texts(proces).containsAll(java.util.Arrays.asList("B+", "128G 黑色")));
        // tvNext moves on to the count step. The quoted 2300 shows as ¥2300 only after the reply
        // is handled, which is why settle runs before the check.
        Screen.click(view(proces, "tvNext"));
        settle();
        assertTrue(texts(proces).toString(), texts(proces).contains("¥2300"));
        ((EditText) view(proces, "etImei")).setText("356789012345678");
        Screen.click(view(proces, "tvConfirm"));
        settle();

        // The order carries the model and sku from the quote, the chosen answer, the quoted price,
        // a count of 1, the typed IMEI and orderid 0.
        Map<String, String> order = server.last("order/create/precision");
        assertEquals("302", order.get("modelid"));
        assertEquals("9", order.get("skuid"));
        assertEquals("12", order.get("checkids"));
        assertEquals("2300", order.get("price"));
        assertEquals("1", order.get("number"));
        assertEquals("356789012345678", order.get("imeis"));
        assertEquals("0", order.get("orderid"));
        // started consumes intents from the queue until one matches, so it finds the detail screen
        // even if other activities were started before it.
        Intent detail = started(SaleOrderDetailActivity.class);
        assertNotNull("the order detail did not open", detail);
        assertTrue(proces.isFinishing());
    }

    @Test
    public void batchAddShipsToThePlatformByHand() throws Exception {
        server.reply("hot/model/list", ok("[]"));
        server.reply("order/create/batch", ok("{\"orderid\":\"6001\"}"));
        server.reply("user/address/getprovincecitylist", ok("{\"Province\":[{\"ProvinceName\":\"广东省\",\"ProvinceCode\":\"44\"}],"
                + "\"City\":[{\"CityName\":\"深圳市\",\"CityCode\":\"4403\",\"CityParentCode\":\"44\"}]}"));
        server.reply("ship/address/list", ok("{\"addresslist\":[{\"name\":\"收货部\",\"phone\":\"075512345678\",\"address\":\"南山区科技园1号\",\"code\":\"SZ\"}],"
                + "\"expresslist\":[{\"name\":\"顺丰\",\"id\":\"1\"}]}"));
        server.reply("v2/order/ship", ok("\"\""));

        Activity publish = openPublish();
        Screen.click(view(publish, "llBatchAdd"));
        Screen.click(view(Screen.dialog().getWindow().getDecorView(), "tvSure"));
        Activity batch = next(PublishBatchAddActivity.class);
        ((EditText) view(batch, "etGoodsNumber")).setText("3");
        ((EditText) view(batch, "etGoodsPrice")).setText("1500");
        // Posting 3 units at 1500 must send those values as number and price, and the ship screen
        // then shows the returned order id 6001.
        Screen.click(view(batch, "tvPost"));
        settle();
        assertEquals("3", server.last("order/create/batch").get("number"));
        assertEquals("1500", server.last("order/create/batch").get("price"));

        Activity ship = next(PublishShipperProcessActy2.class);
        assertTrue(texts(ship).toString(), texts(ship).contains("6001"));
        // The picker reply holds one province and one city, so confirming selects 深圳市, which is
        // then sent as city in the address list request.
        Screen.click(view(ship, "llProvice"));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        settle();
        assertEquals("深圳市", server.last("ship/address/list").get("city"));
        assertTrue(texts(ship).toString(), texts(ship).contains("南山区科技园1号"));
        // Choosing 送货上门 and confirming the dialog sends the ship request. The test expects
        // mailtype 10 and mailid 1000 for that choice, and addresscode SZ taken from the address
        // list reply.
        clickIn(ship, "送货上门", "llContent");
        Screen.click(view(ship, "tvPost"));
        Screen.click(view(Screen.dialog().getWindow().getDecorView(), "tvOk"));
        settle();
        Map<String, String> sent = server.last("v2/order/ship");
        assertEquals("6001", sent.get("orderid"));
        assertEquals("10", sent.get("mailtype"));
        assertEquals("1000", sent.get("mailid"));
        assertEquals("SZ", sent.get("addresscode"));
        Activity done = next(ShipperSucesActivity.class);
        assertTrue(texts(done).toString(), texts(done).containsAll(java.util.Arrays.asList("发货成功", "6001")));
    }

    @Test
    public void aShipmentGoesOnWhenItsTrackingRequestFails() throws Exception {
        server.reply("order/create/batch", ok("{\"orderid\":\"6003\"}"));
        server.reply("user/address/getprovincecitylist", ok("{\"Province\":[{\"ProvinceName\":\"广东省\",\"ProvinceCode\":\"44\"}],"
                + "\"City\":[{\"CityName\":\"深圳市\",\"CityCode\":\"4403\",\"CityParentCode\":\"44\"}]}"));
        server.reply("ship/address/list", ok("{\"addresslist\":[{\"name\":\"收货部\",\"phone\":\"075512345678\",\"address\":\"南山区科技园1号\",\"code\":\"SZ\"}],"
                + "\"expresslist\":[{\"name\":\"顺丰\",\"id\":\"1\"}]}"));
        server.reply("v2/order/ship", ok("\"\""));
        // The tracking request fails with errcode -1. The assertions below show that the shipment
        // still completes and that both the batch screen and the ship screen finish.
        server.reply("buried/add", "{\"errcode\":-1,\"errmsg\":\"记录失败\",\"datainfo\":\"\"}");

        // Starts at the batch screen directly, so no hot model reply is needed.
        Activity batch = Robolectric.buildActivity(PublishBatchAddActivity.class).setup().get();
        ((EditText) view(batch, "etGoodsNumber")).setText("2");
        ((EditText) view(batch, "etGoodsPrice")).setText("1000");
        Screen.click(view(batch, "tvPost"));
        settle();
        Activity ship = next(PublishShipperProcessActy2.class);
        assertTrue(batch.isFinishing());
        Screen.click(view(ship, "llProvice"));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        settle();
        clickIn(ship, "送货上门", "llContent");
        Screen.click(view(ship, "tvPost"));
        Screen.click(view(Screen.dialog().getWindow().getDecorView(), "tvOk"));
        settle();
        assertEquals("6003", server.last("v2/order/ship").get("orderid"));
        Activity done = next(ShipperSucesActivity.class);
        assertTrue(texts(done).toString(), texts(done).contains("6003"));
        assertTrue(ship.isFinishing());
        // Sets a successful tracking reply again, so that later tests in this class get one.
        server.reply("buried/add", ok("\"\""));
    }

    @Test
    public void draftsGoOnToTheirNextStepOrAreDeleted() throws Exception {
        // Logs in a type 2 account with the joint switch property set. The property key is the
        // account's name and phone followed by switchjointFlag, so it must match the user logged
        // in on the line above.
        logIn("{\"name\":\"李四\",\"phone\":\"13900000000\",\"status\":10,\"iscontract\":1,\"iscpcncontract\":1,\"type\":2,\"popusertype\":1}");
        AppContext.getInstance().setProperty("李四13900000000switchjointFlag", "1");
        server.reply("hot/model/list", ok("[]"));
        server.reply("user/nopay/get", ok("{\"returnamount\":0,\"marginamount\":0}"));
        // This reply is written out by hand rather than through ok(), so pagecount is 2 instead of
        // 1. The two drafts have statuses 2 and 3, which lead to different next steps below.
        server.reply("pop/goods/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":2,\"datainfo\":["
                + "{\"itemid\":\"D1\",\"modelname\":\"iPhone 11\",\"levelcode\":\"B\",\"status\":2,\"referprice\":\"1500\"},"
                + "{\"itemid\":\"D2\",\"modelname\":\"华为 P40\",\"levelcode\":\"A\",\"status\":3,\"imei\":\"86001\",\"referprice\":\"2100\"}]}");
        server.reply("pop/goods/delete", "{\"errcode\":0,\"errmsg\":\"删除成功\",\"datainfo\":\"\"}");

        Activity publish = openPublish();
        Screen.click(view(publish, "llDraft"));
        settle();
        Activity drafts = next(DraftActivity.class);
        // The draft list is requested with status 3.
        assertEquals("3", server.last("pop/goods/list").get("status"));
        assertTrue(texts(drafts).toString(), texts(drafts).containsAll(java.util.Arrays.asList("共2个草稿", "iPhone 11", "华为 P40")));
        // The status 2 draft opens the photo step with its item id. The status 3 draft, which has
        // an IMEI, opens the price step with both its item id and its IMEI.
        clickIn(drafts, "iPhone 11", "tvEdit");
        Intent photos = started(JointTakePhotoActy.class);
        assertEquals("D1", photos.getStringExtra("itemId"));
        clickIn(drafts, "华为 P40", "tvEdit");
        Intent price = started(JointConfirmPriceActy.class);
        assertEquals("D2", price.getStringExtra("itemId"));
        assertEquals("86001", price.getStringExtra("imeiId"));
        // Deleting asks for confirmation first. Afterwards the toast shows the errmsg of the
        // delete reply even though its errcode is 0.
        clickIn(drafts, "华为 P40", "tvDelete");
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "删除");
        settle();
        assertEquals("D2", server.last("pop/goods/delete").get("itemid"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quickQueryFindsAModelBySearchAndPricesIt() throws Exception {
        logIn("{\"name\":\"张三\",\"phone\":\"13812345678\",\"status\":10,\"iscontract\":1,\"iscpcncontract\":1,\"type\":1,\"isquickinquiry\":1}");
        server.reply("hot/model/list", ok("[]"));
        server.reply("spu/category/getlist", ok("[]"));
        server.reply("spu/model/getlist", ok("[{\"modelid\":\"302\",\"modelname\":\"iPhone 13\",\"brandid\":\"1\",\"categoryid\":0}]"));
        // The 正常 answer is marked isDefault, so it is sent without any tap: checkids becomes "11,"
        // with a trailing comma, and memo is 快速询价.
        server.reply("spu/template/get", ok("{\"questions\":[{\"id\":\"5\",\"name\":\"屏幕\",\"accType\":0,\"answers\":["
                + "{\"id\":11,\"name\":\"正常\",\"isNormal\":0,\"isDefault\":1},{\"id\":12,\"name\":\"屏幕碎裂\",\"isNormal\":1}]}]}"));
        server.reply("spu/quoted/get", ok("{\"levelcode\":\"A\",\"modelname\":\"iPhone 13\",\"skuname\":\"128G,黑色\","
                + "\"price\":2600,\"modelid\":\"302\",\"skuid\":\"9\",\"checkid\":\"77\"}"));

        Activity publish = openPublish();
        Screen.click(view(publish, "llQueryPrice"));
        Activity exact = next(ExactAddActivity.class);
        Screen.click(view(exact, "search"));
        Activity search = next(ExactAddSearchActivity.class);
        ((EditText) view(search, "etSearch")).setText("i");
        Screen.click(view(search, "tvSearch"));
        // A one-character keyword is refused with a toast, because at least two characters are
        // required.
        assertEquals("请输入至少2位的关键字进行搜索！", ShadowToast.getTextOfLatestToast());
        ((EditText) view(search, "etSearch")).setText("iPhone");
        // Only setText and settle run here, with no tap on tvSearch, yet the keyword still reaches
        // spu/model/getlist, so typing alone triggers the search.
        settle();
        assertEquals("iPhone", server.last("spu/model/getlist").get("keywords"));
        clickRow(search, "iPhone 13");

        Activity query = next(QueryPriceActivity.class);
        Map<String, String> asked = server.last("spu/quoted/get");
        assertEquals("11,", asked.get("checkids"));
        assertEquals("快速询价", asked.get("memo"));
        // The skuname 128G,黑色 is shown as "iPhone 13  128G  黑色": the model name, two spaces, and
        // then the sku with its comma turned into two spaces.
        assertTrue(texts(query).toString(), texts(query).containsAll(java.util.Arrays.asList("¥2600", "iPhone 13  128G  黑色")));
        // Confirming the quick quote leads into the same count step that exact add uses, and that
        // step shows the ¥2600 price.
        Screen.click(view(query, "tvConfirm"));
        Activity proces = next(PublishAddProcesActivity.class);
        assertTrue(texts(proces).toString(), texts(proces).containsAll(java.util.Arrays.asList("确认数量", "¥2600")));
    }

    /**
     * Starts from a bare host activity because UIHelper launches from an activity. next returns
     * the PublishActivity it started.
     */
    public static Activity openPublish() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.goPublishActy(host);
        return next(PublishActivity.class);
    }

    /** Waits for the replies, then lets frames run so lists lay out their rows. */
    public static void settle() throws InterruptedException {
        // The second Screen.settle waits again, for replies to any requests the idled frames may
        // have sent.
        Screen.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Screen.settle();
    }

    /**
     * Pops started intents off the application's queue and drops non-matching ones until one names
     * this class. It returns null when the queue runs out, which is how tests assert that a screen
     * did not open. Each call consumes what it pops, so an intent that was skipped or already
     * returned is not found again.
     */
    public static Intent started(Class<?> type) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    public static List<String> texts(Activity activity) {
        return Screen.texts(activity.getWindow().getDecorView());
    }

    public static View view(Activity activity, String id) {
        return view(activity.getWindow().getDecorView(), id);
    }

    /**
     * Resolves the id by its resource name in the app's package. If no view with that name exists
     * in this tree, the assertion fails with the name.
     */
    public static View view(View root, String id) {
        View view = root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
        assertNotNull("no view " + id, view);
        return view;
    }

    /** Taps the view with this id that holds, or sits in the row of, the view showing this text. */
    public static void clickIn(Activity activity, String text, String id) {
        int target = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        // The climb stops at the nearest ancestor that contains the target id. That way the tap
        // lands on the control in the same row as the text, not on the first view with that id on
        // screen.
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in " + texts(activity), v);
        while (v.findViewById(target) == null) v = (View) v.getParent();
        Screen.click(v.findViewById(target));
    }

    /** Taps the list row that shows this text. */
    public static void clickRow(Activity activity, String text) {
        // The row is the ancestor whose parent is the RecyclerView, so the whole row item is
        // tapped rather than only its text view.
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no row \"" + text + "\" in " + texts(activity), v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        Screen.click(v);
    }

    private static View find(View root, String text) {
        // Searches depth-first in child order, so the first match in layout order wins.
        // contentEquals compares against any CharSequence, including styled text, and needs an
        // exact match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
