package sales.guma.yx.goomasales.ui.order.microPop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointSaleJobTest;

/** Job 25: micro-pop goods list, confirm price and publish success. */
@RunWith(RobolectricTestRunner.class)
public class MicroPopJobTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("MicroPopJobTest");
        JointSaleJobTest.use(server);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void logIn() {
        AppContext.getInstance().saveSessionInfo("s15");
    }

    @Test
    public void setAPriceFromTheGoodsListAndSeeItPublished() throws Exception {
        server.reply("pop/goods/list", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"itemid\":\"W200\","
                + "\"imei\":\"356000000000002\",\"modelname\":\"Mate 40 256G\",\"levelcode\":\"B2\",\"status\":5,"
                + "\"statusstr\":\"待上架\",\"affirmaftersetprice\":1,\"bidprice\":\"800\",\"onebiteprice\":\"0\",\"settledprice\":\"0\"}]}");
        server.reply("goods/referenceprice/get", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"imei\":\"356000000000002\","
                + "\"referenceprice\":\"800\",\"suggestprice\":\"750\",\"limitprice1\":\"50\",\"pricetype\":\"1\"}}");
        server.reply("user/nopay/get", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"returnamount\":0,\"marginamount\":0}}");
        server.reply("wei/pop/goods/price/set", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":\"\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroPopGoodsListActy.class).putExtra("position", 1);
        Activity list = Robolectric.buildActivity(MicroPopGoodsListActy.class, intent).setup().get();
        Screen.settle();
        List<String> texts = Screen.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Mate 40 256G"));
        assertTrue(JointSaleJobTest.sent("pop/goods/list", "status", "5"));

        Screen.click(JointSaleJobTest.view(list, "tvSell"));
        Activity confirm = JointSaleJobTest.next(MicroPopConfirmPriceActy.class);
        assertEquals("W200", JointSaleJobTest.last("goods/referenceprice/get").get("itemid"));
        texts = Screen.texts(confirm.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("¥800"));
        assertTrue(texts.toString(), texts.contains("750"));
        ((EditText) JointSaleJobTest.view(confirm, "etFixedPrice")).setText("900");
        Screen.click(JointSaleJobTest.view(confirm, "tvConfirm"));
        Screen.settle();
        Map<String, String> sent = JointSaleJobTest.last("wei/pop/goods/price/set");
        assertEquals("W200", sent.get("itemid"));
        assertEquals("900", sent.get("onebiteprice"));
        assertEquals("800", sent.get("referenceprice"));
        assertTrue(confirm.isFinishing());

        Activity done = JointSaleJobTest.next(MicroPopPublishSucesActy.class);
        texts = Screen.texts(done.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("修改成功"));
        assertTrue(texts.toString(), texts.contains("¥900"));
    }
}
