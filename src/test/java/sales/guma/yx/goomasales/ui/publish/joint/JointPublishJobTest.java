/*
 * Walks the joint publishing path: the information screen, binding an item number, the inspection
 * photos and IMEI, and then the price step. Along the way it checks the item-number, price-range
 * and unpaid-amount rules. It reuses PublishJobTest's helpers and shared server field. @Before
 * logs in a joint seller and registers the two replies the information screen requests when it
 * opens, and REFERENCE is the reference-price reply shared by the tests that reach the price step.
 */
package sales.guma.yx.goomasales.ui.publish.joint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.ui.publish.PublishJobTest.clickIn;
import static sales.guma.yx.goomasales.ui.publish.PublishJobTest.ok;
import static sales.guma.yx.goomasales.ui.publish.PublishJobTest.settle;
import static sales.guma.yx.goomasales.ui.publish.PublishJobTest.started;
import static sales.guma.yx.goomasales.ui.publish.PublishJobTest.texts;
import static sales.guma.yx.goomasales.ui.publish.PublishJobTest.view;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import sales.guma.yx.goomasales.bean.JointBasePhoneInfo;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.publish.PublishJobTest;

/** Joint publishing: input the item number, the photos (view one, retake opens the camera), the IMEI, confirm the price, success. */
@RunWith(RobolectricTestRunner.class)
public class JointPublishJobTest {
    /**
     * An item number the input screen accepts. The shorter P2024 is rejected.
     */
    static final String ITEM = "P2024000000000000001";
    /**
     * The bounds in the expected toasts come from these fields. quickminprice 2500 and
     * maxonebiteprice 3600 give the one-bite range, and referenceprice 3000 is the default price
     * shown and also the top of the start-price range.
     */
    static final String REFERENCE = ok("{\"referenceprice\":\"3000\",\"pricetype\":\"1\",\"memo\":\"m\",\"suggestprice\":\"0\","
            + "\"limitprice1\":\"100\",\"maxreferenceprice\":\"3500\",\"quickminprice\":\"2500\",\"maxonebiteprice\":\"3600\","
            + "\"yushiuser\":1,\"isyushistreamed\":0,\"lastyushiprice\":\"0\",\"labels\":\"\"}");

    @BeforeClass
    public static void startServer() throws Exception {
        PublishJobTest.server = StandInServer.start("JointPublishJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        PublishJobTest.server.stop();
    }

    @Before
    public void logIn() throws Exception {
        PublishJobTest.logIn("{\"name\":\"李四\",\"phone\":\"13900000000\",\"status\":10,\"iscontract\":1,\"iscpcncontract\":1,\"type\":2,\"popusertype\":1}");
        // The quote reply's checkid 88 is what the screen passes to pop/check/get, whose reply
        // supplies the level, model and ¥3100 shown on the screen.
        reply("pop/check/quote/price", ok("{\"checkid\":\"88\"}"));
        reply("pop/check/get", ok("{\"levelcode\":\"A\",\"modelname\":\"iPhone 13\",\"skuname\":\"128G,黑色\",\"price\":\"3100\",\"categoryid\":0}"));
    }

    static void reply(String path, String json) throws Exception {
        PublishJobTest.server.reply(path, json);
    }

    /** The information screen as the evaluation test opens it for a joint seller. */
    static Activity openInputInfo() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The information screen sends checkids 12 unchanged to pop/check/quote/price, as the
        // publishing test checks.
        UIHelper.goJointBindInfoActy(host, "12", "302", "0", "", "0");
        return next(JointInputInfoActy.class);
    }

    @Test
    public void publishesAJointItemAtTheReferencePrice() throws Exception {
        reply("pop/check/bind/item", ok("\"\""));
        // The image reply holds one checklist entry with one image, shown as accname：levelname,
        // that is 开机检测：正常.
        reply("pop/goods/imgage/get", ok("{\"goods\":{\"modelid\":\"302\",\"checkid\":\"88\",\"levelcode\":\"A\",\"modelname\":\"iPhone 13\","
                + "\"skuname\":\"128G,黑色\",\"itemid\":\"" + ITEM + "\",\"price\":\"3100\",\"brandid\":\"2\",\"categoryid\":0},"
                + "\"checklist\":[{\"accname\":\"开机检测\",\"acccode\":\"launch\",\"levelname\":\"正常\",\"levelid\":\"5\",\"isnormal\":1,"
                + "\"images\":[{\"imgurl\":\"http://127.0.0.1:9/a.jpg\",\"number\":\"1\"}]}]}"));
        reply("pop/goods/imei/check", ok("{\"isrisk\":\"0\"}"));
        reply("pop/goods/submit", ok("\"\""));
        reply("goods/referenceprice/get", REFERENCE);
        reply("user/nopay/get", ok("{\"returnamount\":0,\"marginamount\":0}"));
        reply("pop/goods/price/set", ok("\"\""));
        reply("pop/goods/list", ok("[]"));

        Activity input = openInputInfo();
        assertEquals("12", PublishJobTest.server.last("pop/check/quote/price").get("checkids"));
        assertEquals("88", PublishJobTest.server.last("pop/check/get").get("checkid"));
        assertTrue(texts(input).toString(), texts(input).containsAll(java.util.Arrays.asList("A", "iPhone 13", "¥3100")));
        ((EditText) view(input, "etGoodNum")).setText(ITEM);
        Screen.click(view(input, "tvConfirm"));
        settle();
        assertEquals(ITEM, PublishJobTest.server.last("pop/check/bind/item").get("itemid"));

        Activity photos = next(JointTakePhotoActy.class);
        assertEquals(ITEM, PublishJobTest.server.last("pop/goods/imgage/get").get("itemid"));
        assertTrue(texts(photos).toString(), texts(photos).contains("开机检测：正常"));
        // Tapping the entry's picture opens the image viewer, titled with the check name.
        clickIn(photos, "开机检测：正常", "ivPicture");
        Activity scan = next(JointScanImgActivity.class);
        assertTrue(texts(scan).toString(), texts(scan).contains("开机检测"));
        // Camera permission is granted first so that retaking starts JointCameraActivity. The test
        // expects currentParentPosition 1 in that intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        clickIn(photos, "开机检测：正常", "tvReTakePicture");
        assertEquals(1, started(JointCameraActivity.class).getIntExtra("currentParentPosition", -1));
        ((EditText) view(photos, "etImei")).setText("356789012345678");
        // Confirming submits the item number together with the typed IMEI, with an IMEI check
        // reply of isrisk 0 registered.
        Screen.click(view(photos, "tvConfirm"));
        settle();
        Map<String, String> desc = PublishJobTest.server.last("pop/goods/submit");
        assertEquals(ITEM, desc.get("itemid"));
        assertEquals("356789012345678", desc.get("imei"));

        Activity price = next(JointConfirmPriceActy.class);
        assertTrue(texts(price).toString(), texts(price).contains("¥3000"));
        // Publishing at the reference price shows a dialog with 一口价场售价：¥3000. Confirming it sends
        // onebiteprice 3000 with isbidd 1, and a success dialog then names the model.
        Screen.clickText(price.getWindow().getDecorView(), "确认发布");
        View tips = Screen.dialog().getWindow().getDecorView();
        assertTrue(Screen.texts(tips).contains("一口价场售价：¥3000"));
        Screen.click(view(tips, "tvOk"));
        settle();
        Map<String, String> set = PublishJobTest.server.last("pop/goods/price/set");
        assertEquals(ITEM, set.get("itemid"));
        assertEquals("3000", set.get("onebiteprice"));
        assertEquals("1", set.get("isbidd"));
        assertNotNull(Screen.dialog());
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("iPhone 13上拍成功"));
    }

    @Test
    public void theItemNumberIsCheckedAndABindErrorIsShown() throws Exception {
        Activity input = openInputInfo();
        // Takes a baseline count of bind requests, so the check below only covers requests sent by
        // the invalid item numbers.
        int bound = PublishJobTest.server.requests("pop/check/bind/item").size();
        Screen.click(view(input, "tvConfirm"));
        assertEquals("请扫描或输入物品编号", ShadowToast.getTextOfLatestToast());
        ((EditText) view(input, "etGoodNum")).setText("P2024");
        Screen.click(view(input, "tvConfirm"));
        assertEquals("请填写正确的物品编号", ShadowToast.getTextOfLatestToast());
        assertEquals(bound, PublishJobTest.server.requests("pop/check/bind/item").size());

        // A bind error with flag 0 shows as a toast. A bind error with flag 1 shows as a dialog
        // with 查看详情, and the input screen stays open.
        reply("pop/check/bind/item", "{\"errcode\":-1,\"errmsg\":\"物品编号已被使用\",\"datainfo\":{\"flag\":\"0\"}}");
        ((EditText) view(input, "etGoodNum")).setText(ITEM);
        Screen.click(view(input, "tvConfirm"));
        settle();
        assertEquals("物品编号已被使用", ShadowToast.getTextOfLatestToast());
        reply("pop/check/bind/item", "{\"errcode\":-1,\"errmsg\":\"额度不足\",\"datainfo\":{\"flag\":\"1\"}}");
        Screen.click(view(input, "tvConfirm"));
        settle();
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).containsAll(java.util.Arrays.asList("额度不足", "查看详情")));
        assertTrue(!input.isFinishing());
    }

    @Test
    public void ownPricesStayWithinTheirRangesAndADebtStopsPublishing() throws Exception {
        reply("goods/referenceprice/get", REFERENCE);
        reply("user/nopay/get", ok("{\"returnamount\":0,\"marginamount\":80}"));
        // Only modelname and levelcode are filled in the info passed to the price screen.
        JointBasePhoneInfo info = new JointBasePhoneInfo();
        info.modelname = "iPhone 13";
        info.levelcode = "A";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.goJointConfirmPriceActy(host, "86001", ITEM, info, "0");
        Activity price = next(JointConfirmPriceActy.class);
        int asked = PublishJobTest.server.requests("pop/goods/price/set").size();
        // Opens the own-price tab. The messages below show that etStartPrice holds the one-bite
        // price and etBasePrice holds the start price.
        Screen.click(view(price, "tvEditPriceTitle"));
        // Each row is one-bite price, start price and expected toast. The rows are: both empty;
        // start price empty; one-bite 2000, below 2500; and start price 3100, above 3000, while
        // one-bite 3200 is within 2500--3600.
        String[][] tries = {{"", "", "请设置一口价"}, {"2000", "", "请设置起拍价"}, {"2000", "2800", "一口价可设置出价范围2500--3600"},
                {"3200", "3100", "起拍价可设置出价范围2500--3000"}};
        for (String[] t : tries) {
            ((EditText) view(price, "etStartPrice")).setText(t[0]);
            ((EditText) view(price, "etBasePrice")).setText(t[1]);
            Screen.clickText(price.getWindow().getDecorView(), "确认发布");
            assertEquals(t[2], ShadowToast.getTextOfLatestToast());
        }
        ((EditText) view(price, "etBasePrice")).setText("2800");
        Screen.clickText(price.getWindow().getDecorView(), "确认发布");
        View tips = Screen.dialog().getWindow().getDecorView();
        assertTrue(Screen.texts(tips).containsAll(java.util.Arrays.asList("一口价场售价：¥3200", "竞拍专场起拍价：¥2800")));
        Screen.click(view(tips, "tvOk"));
        settle();
        // The marginamount of 80 then blocks publishing with 需补充金额：¥80, and no price request is
        // sent.
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("需补充金额：¥80"));
        assertEquals(asked, PublishJobTest.server.requests("pop/goods/price/set").size());
    }

    @Test
    public void aFailedPriceRequestLeavesTheOwnPriceTabShut() throws Exception {
        // When the reference-price request fails, opening the own-price tab and confirming sends
        // no price request, and the screen stays open.
        reply("goods/referenceprice/get", "{\"errcode\":-1,\"errmsg\":\"暂无参考价\",\"datainfo\":\"\"}");
        JointBasePhoneInfo info = new JointBasePhoneInfo();
        info.modelname = "iPhone 13";
        info.levelcode = "A";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.goJointConfirmPriceActy(host, "86001", ITEM, info, "0");
        Activity price = next(JointConfirmPriceActy.class);
        int asked = PublishJobTest.server.requests("pop/goods/price/set").size();
        Screen.click(view(price, "tvEditPriceTitle"));
        Screen.clickText(price.getWindow().getDecorView(), "确认发布");
        assertEquals(asked, PublishJobTest.server.requests("pop/goods/price/set").size());
        assertTrue(!price.isFinishing());
    }
}
