/*
 * Exercises the confirm-price screen on its own, opened with an intent that carries an item id, a
 * JointBasePhoneInfo and flag "1". The reference price in the reply is always 800, and each case
 * types a price and taps confirm. Prices that are empty, zero, too high or too low are rejected on
 * the screen before any arrears check is sent. Prices that pass are checked against the
 * user/nopay/get reply: a shortfall opens a top-up dialog, and otherwise the price-set request
 * goes out and any error it returns is shown without closing the screen.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import java.util.List;

import sales.guma.yx.goomasales.bean.JointBasePhoneInfo;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointSaleJobTest;

/** Rules for a micro-pop price: its bounds against the reference price, arrears and error replies. */
@RunWith(RobolectricTestRunner.class)
public class MicroPopPriceRulesTest {
    private static StandInServer server;
    /**
     * Rebuilt in open() before each test, so every case starts on a freshly loaded confirm screen.
     */
    private Activity screen;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("MicroPopPriceRulesTest");
        JointSaleJobTest.use(server);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void open() throws Exception {
        AppContext.getInstance().saveSessionInfo("s15");
        // A reference price of 800 is the base for every bound the tests probe.
        server.reply("goods/referenceprice/get", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"referenceprice\":\"800\","
                + "\"suggestprice\":\"0\",\"limitprice1\":\"50\",\"pricetype\":\"1\"}}");
        // Zero arrears by default, so only a test that overrides this reply meets a shortfall.
        server.reply("user/nopay/get", nopay(0, 0));
        JointBasePhoneInfo info = new JointBasePhoneInfo();
        info.modelname = "Mate 40 256G";
        info.price = "800";
        info.onebiteprice = "0";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroPopConfirmPriceActy.class)
                .putExtra("itemId", "W201").putExtra("JointBasePhoneInfo", info).putExtra("flag", "1");
        screen = Robolectric.buildActivity(MicroPopConfirmPriceActy.class, intent).setup().get();
        Screen.settle();
    }

    /**
     * Builds the arrears reply; the top-up amount shown is the sum of the two fields.
     */
    private static String nopay(int returnamount, int marginamount) {
        return "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"returnamount\":" + returnamount + ",\"marginamount\":" + marginamount + "}}";
    }

    /**
     * Types the price, taps confirm, and lets any request it starts come back before the test
     * reads the result.
     */
    private void confirm(String price) throws Exception {
        ((EditText) JointSaleJobTest.view(screen, "etFixedPrice")).setText(price);
        Screen.click(JointSaleJobTest.view(screen, "tvConfirm"));
        Screen.settle();
    }

    /**
     * Fails when no dialog is open, and dismisses the dialog after reading it so that a later
     * check starts without an open dialog.
     */
    private static List<String> dialogTexts() {
        Dialog d = Screen.dialog();
        assertNotNull("no dialog", d);
        List<String> texts = Screen.texts(d.getWindow().getDecorView());
        d.dismiss();
        return texts;
    }

    @Test
    public void pricesOutsideTheBoundsAreRefusedWithoutARequest() throws Exception {
        // Taken as a baseline because the server may already hold arrears requests from other
        // tests in the class.
        int checks = server.requests("user/nopay/get").size();
        confirm("");
        assertEquals("请输入一口价", ShadowToast.getTextOfLatestToast());
        confirm("0");
        assertEquals("一口价价格不能为0", ShadowToast.getTextOfLatestToast());
        // With a reference of 800, 1601 is out of range while 1600 (used in the next test) passes.
        confirm("1601");
        assertEquals("一口价价格超出范围", ShadowToast.getTextOfLatestToast());
        // 399 only opens a "low price" dialog, whereas 400 goes on to the arrears check.
        confirm("399");
        List<String> low = dialogTexts();
        assertTrue(low.toString(), low.toString().contains("较低"));
        // None of the four rejected prices triggered an arrears request.
        assertEquals(checks, server.requests("user/nopay/get").size());
    }

    @Test
    public void aMarginShortfallAsksForATopUpInsteadOfSubmitting() throws Exception {
        server.reply("user/nopay/get", nopay(200, 300));
        confirm("400");
        // Worked shortfall: returnamount 200 plus marginamount 300 gives the ¥500 top-up shown.
        assertTrue(dialogTexts().contains("需补充金额：¥500"));
        // With marginamount 0 the submission goes ahead even though returnamount is still 200.
        server.reply("user/nopay/get", nopay(200, 0));
        server.reply("wei/pop/goods/price/set", "{\"errcode\":-1,\"errmsg\":\"物品已下架\",\"datainfo\":\"\"}");
        confirm("1600");
        // Exactly one price-set request was made, which proves the 400 attempt never submitted.
        assertEquals(1, server.requests("wei/pop/goods/price/set").size());
        assertEquals("1600", server.last("wei/pop/goods/price/set").get("onebiteprice"));
        assertEquals("物品已下架", ShadowToast.getTextOfLatestToast());
        // An error reply leaves the screen open and shows the server's message as a toast.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void copyingAnImeiTheServerDidNotSendShowsNothing() throws Exception {
        // No imei was sent in the reference reply, so tapping copy must not open a dialog.
        Screen.click(JointSaleJobTest.view(screen, "ivImeiCopy"));
        Screen.settle();
        assertNull(Screen.dialog());
    }
}
