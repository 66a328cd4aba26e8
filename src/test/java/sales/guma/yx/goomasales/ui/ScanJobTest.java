/*
 * Drives three flows through MipcaActivity with Robolectric. The orders tab and the shipping form
 * start it for a result and receive the typed code back. The home tab starts it plainly, and the
 * scan screen then opens the goods list itself and finishes. A server started once for the class
 * answers the goods search with one item for IMEI, and each test reads the last request the server
 * got to check what was sent. Before each test, setUp logs in and grants the camera permission.
 * Dialogs that may or may not appear are dismissed only when Screen.dialog() returns one.
 */
package sales.guma.yx.goomasales.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.ui.order.buyAfterSale.BuyDelieveryActivity;
import sales.guma.yx.goomasales.ui.order.buyOrder.GoodListActivity;
import sales.guma.yx.goomasales.ui.web.WebPagesJobTest;

/** A typed-in code (the camera's stand-in) goes back to the screen that asked for it; the orders tab searches the goods by it, the home tab's scan opens that search itself. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ScanJobTest {
    /**
     * Fifteen digits. The search reply below echoes it as itemid, so the tests look for it both in
     * the request parameters and in the row text "物品编号：" plus the code.
     */
    private static final String IMEI = "356789012345678";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("ScanJobTest");
        // Registered once for all three tests. skuname "64G,国行" is expected on screen as "64G
        // 国行", with the comma turned into two spaces.
        server.reply("sale/order/search", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"itemid\":\"" + IMEI
                + "\",\"orderid\":\"0\",\"operationtype\":\"1\",\"levelcode\":\"B+\",\"modelname\":\"iPhone 12 64G\",\"skuname\":\"64G,国行\"}]}");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        // Logs in with an empty JSON object through WebPagesJobTest's helper. Every MainActivity
        // here is built after this.
        WebPagesJobTest.logIn("{}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void scanOnTheOrdersTabSearchesTheGoodsByTheCode() throws Exception {
        // Both MainActivity tests start at position 0. This one then clicks bottomLl2 to reach the
        // orders tab before looking for the scan button.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 0)).setup().get();
        Screen.settle();
        Screen.click(visible(main.getWindow().getDecorView(), id(main, "bottomLl2")));
        Screen.settle();
        // The tabs share ids such as ivScanGood, so visible() picks the button of the tab on show
        // rather than the first one in the tree.
        Screen.click(visible(main.getWindow().getDecorView(), id(main, "ivScanGood")));
        // A hint dialog may show before the scan request is made. Its tvOk is clicked only if it
        // is there; otherwise the request is read straight away.
        Dialog hint = Screen.dialog();
        if (hint != null) Screen.click(hint.findViewById(id(main, "tvOk")));
        // The orders tab uses startActivityForResult, so the request comes from the for-result
        // queue. The home-tab test reads the plain queue instead.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("no scan screen was asked for", asked);
        assertEquals(MipcaActivity.class.getName(), asked.intent.getComponent().getClassName());

        MipcaActivity scan = Robolectric.buildActivity(MipcaActivity.class, asked.intent).setup().get();
        List<String> texts = Screen.texts(scan.getWindow().getDecorView());
        // Checks the title and the goods-code hint, which show the screen was opened for item
        // codes rather than courier numbers.
        assertTrue(texts.toString(), texts.contains("扫一扫") && texts.contains("请输入物品编号或IMEI"));
        // The code is padded with a space on each side. The later assertion that itemid equals
        // IMEI exactly shows the spaces are dropped before the search is sent.
        Intent result = confirm(scan, " " + IMEI + " ");
        // Hands the scan screen's RESULT_OK intent to MainActivity, which reacts by starting
        // GoodListActivity.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, result);

        Intent list = shadowOf(main).getNextStartedActivity();
        assertNotNull("no goods list was opened", list);
        assertEquals(GoodListActivity.class.getName(), list.getComponent().getClassName());
        GoodListActivity goods = Robolectric.buildActivity(GoodListActivity.class, list).setup().get();
        Screen.settle();
        // The search carries the scanned code as itemid and orderid 0.
        Map<String, String> sent = server.last("sale/order/search");
        assertEquals(IMEI, sent.get("itemid"));
        assertEquals("0", sent.get("orderid"));
        texts = Screen.texts(goods.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("物品列表", "iPhone 12 64G", "64G  国行", "物品编号：" + IMEI)));
    }

    @Test
    public void scanOnTheHomeTabSearchesTheGoodsByTheCode() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 0)).setup().get();
        Screen.settle();
        // On the home tab a guide dialog can cover the screen after loading. It is closed through
        // ivClose only when present.
        Dialog guide = Screen.dialog();
        if (guide != null) Screen.click(guide.findViewById(id(main, "ivClose")));
        Screen.click(visible(main.getWindow().getDecorView(), id(main, "ivScanGood")));
        Dialog hint = Screen.dialog();
        if (hint != null) Screen.click(hint.findViewById(id(main, "tvOk")));
        // Here the scan screen is started without asking for a result, so the request comes from
        // the plain next-started queue.
        Intent asked = shadowOf(main).getNextStartedActivity();
        assertNotNull("no scan screen was opened", asked);
        assertEquals(MipcaActivity.class.getName(), asked.getComponent().getClassName());

        MipcaActivity scan = Robolectric.buildActivity(MipcaActivity.class, asked).setup().get();
        ((EditText) scan.findViewById(id(scan, "etInput"))).setText(IMEI);
        Screen.click(scan.findViewById(id(scan, "tvAction")));
        assertTrue(scan.isFinishing());
        // The goods list is started from the scan screen's own shadow, not from main, because the
        // scan screen starts it and finishes.
        Intent list = shadowOf(scan).getNextStartedActivity();
        assertNotNull("no goods list was opened", list);
        GoodListActivity goods = Robolectric.buildActivity(GoodListActivity.class, list).setup().get();
        Screen.settle();
        assertEquals(IMEI, server.last("sale/order/search").get("itemid"));
        List<String> texts = Screen.texts(goods.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("物品列表", "物品编号：" + IMEI)));
    }

    @Test
    public void aCourierNumberIsScannedIntoTheShippingFormAndNothingIsSentBackEmptyOrOnBack() throws Exception {
        // Order A3301's shipping form asks for the scan with request code 1. The returned text
        // lands in etExpressNumber.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BuyDelieveryActivity.class).putExtra("order_id", "A3301");
        BuyDelieveryActivity ship = Robolectric.buildActivity(BuyDelieveryActivity.class, open).setup().get();
        Screen.settle();
        Screen.click(ship.findViewById(id(ship, "ivScan")));
        ShadowActivity.IntentForResult asked = shadowOf(ship).getNextStartedActivityForResult();
        assertEquals(MipcaActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(1, asked.requestCode);

        MipcaActivity scan = Robolectric.buildActivity(MipcaActivity.class, asked.intent).setup().get();
        // Opened from this form, the hint asks for QR or barcode content instead of a goods code.
        assertTrue(Screen.texts(scan.getWindow().getDecorView()).contains("请输入二维码/条形码内容"));
        ((EditText) scan.findViewById(id(scan, "etInput"))).setText("   ");
        Screen.click(scan.findViewById(id(scan, "tvAction")));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse("an empty code is not sent back", scan.isFinishing());
        // ivLeft leaves with RESULT_CANCELED and no result intent, so the form receives nothing to
        // fill in.
        Screen.click(scan.findViewById(id(scan, "ivLeft")));
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
        assertNull(shadowOf(scan).getResultIntent());

        // A new scan screen is built from the same request because the first one has finished.
        scan = Robolectric.buildActivity(MipcaActivity.class, asked.intent).setup().get();
        shadowOf(ship).receiveResult(asked.intent, Activity.RESULT_OK, confirm(scan, "SF1402288931"));
        assertEquals("SF1402288931", ((TextView) ship.findViewById(id(ship, "etExpressNumber"))).getText().toString());
    }

    /** Types the code, confirms, and gives what the scan screen sends back. */
    private static Intent confirm(MipcaActivity scan, String code) {
        ((EditText) scan.findViewById(id(scan, "etInput"))).setText(code);
        // The asserts make every caller fail here if the code is refused, rather than go on with a
        // null intent.
        Screen.click(scan.findViewById(id(scan, "tvAction")));
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        return shadowOf(scan).getResultIntent();
    }

    private static int id(Activity a, String name) {
        // Looks the id up by name at run time. Resources.getIdentifier returns 0 when no such name
        // exists.
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    /** The visible view with this id (the tab shown, not a hidden one). */
    private static View visible(View v, int id) {
        // A view that is not VISIBLE hides its whole subtree, so the walk stops before checking
        // its id or children. The search is depth-first in child order and returns the first
        // match.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = visible(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }
}
