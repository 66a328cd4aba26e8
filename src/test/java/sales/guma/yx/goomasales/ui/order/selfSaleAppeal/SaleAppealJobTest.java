/*
 * Tests a seller's appeals through the shared OrderScreens helpers against a per-class local
 * server. Every test registers in setUp the same inspection reply for item G42, which holds one
 * sku, one appearance and one function entry plus a check remark. The quality appeal starts from
 * the goods list, requires at least one item to be checked, confirms in a dialog, and sends the
 * chosen items as JSON with appealtype "2". The abnormal appeal starts through UIHelper, requires
 * a reason, and sends appealtype "4". The last test opens an appeal's detail, where the entry rows
 * appear for type 2 but not for type 4.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleAppeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.*;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.order.selfSaleGoods.GoodsOrderListActivity;

/** A seller's appeal against an inspection (chosen items and a memo) and against an abnormal finding (a reason). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaleAppealJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("SaleAppealJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        // Both appeal screens load this inspection reply, so it is registered before every test.
        logIn();
        server.reply("goods/appeal/check/get", ok("", "{\"goods\":{\"itemid\":\"G42\",\"modelname\":\"华为 Mate 40\",\"levelcode\":\"A\","
                + "\"statusstr\":\"已质检\",\"checkremark\":\"主板维修\"},\"skulist\":[{\"name\":\"内存\",\"propid\":\"p1\",\"propname\":\"256G\"}],"
                + "\"applist\":[{\"name\":\"屏幕外观\",\"propid\":\"p2\",\"propname\":\"轻微划痕\"}],"
                + "\"funlist\":[{\"name\":\"指纹\",\"propid\":\"p3\",\"propname\":\"正常\"}]}"));
    }

    @Test
    public void anInspectionIsAppealedFromTheGoodsList() throws Exception {
        // Status 3 with affirm 1 is the row state under which the complain button is found and
        // tapped.
        server.reply("goods/getlist", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"itemid\":\"G42\","
                + "\"modelname\":\"华为 Mate 40\",\"status\":3,\"affirm\":1,\"publishprice\":\"0\",\"referprice\":\"1500\","
                + "\"suggestprice\":\"1500\",\"userprice\":\"0\",\"settledprice\":\"0\"}]}");
        server.reply("goods/appeal/order/submit", ok("申诉已提交", "\"\""));
        // Position 2 is the list tab that holds this row.
        GoodsOrderListActivity list = open(GoodsOrderListActivity.class, intent(GoodsOrderListActivity.class).putExtra("position", 2));
        Screen.click(first(list, R.id.tvComplain));
        SaleAppealQualityActy appeal = next(SaleAppealQualityActy.class);
        // Opening the appeal screen requests the inspection by the tapped row's itemid.
        assertEquals("G42", server.last("goods/appeal/check/get").get("itemid"));
        List<String> texts = texts(appeal);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("华为 Mate 40", "物品编号：G42",
                "请勾选您不认可的sku项", "内存", "请勾选您不认可的成色项", "屏幕外观", "请勾选您不认可的功能项", "指纹")));
        // Committing with nothing checked shows a toast and opens no confirmation dialog.
        Screen.click(first(appeal, R.id.tvCommit));
        assertEquals("请选择不认可的验货属性项", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Screen.dialog());

        // Index 1 among the visible leftLayout entries is the appearance item, since the sku entry
        // comes first in layout order; it is sent as type "3" with propid p2.
        Screen.click(all(appeal, R.id.leftLayout).get(1));
        ((EditText) first(appeal, R.id.etContent)).setText("划痕是运输造成");
        Screen.click(first(appeal, R.id.tvCommit));
        // The dialog's OK button is what actually sends the appeal.
        Screen.click(Screen.dialog().findViewById(R.id.tvOk));
        Screen.settle();
        Map<String, String> sent = server.last("goods/appeal/order/submit");
        assertEquals("G42", sent.get("itemid"));
        assertEquals("2", sent.get("appealtype"));
        assertEquals("划痕是运输造成", sent.get("memo"));
        // Only the checked entry is sent, as a JSON array of its type and propid.
        assertEquals("[{\"type\":\"3\",\"propid\":\"p2\"}]", sent.get("props"));
        assertEquals("申诉已提交", ShadowToast.getTextOfLatestToast());
        // On success the screen closes and opens the appeal-submitted screen.
        assertTrue(appeal.isFinishing());
        next(AppealComitSucesActy.class);
    }

    @Test
    public void anAbnormalFindingNeedsAReasonAndARefusalKeepsTheForm() throws Exception {
        // The submission fails with errcode -1, which tests that a refusal keeps the form open.
        server.reply("goods/appeal/order/submit", error("该物品已申诉"));
        // A bare host activity starts the abnormal appeal through UIHelper, and next() picks up
        // the launched screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.goAppealAbnormalActy(host, "G42");
        SaleAppealAbnormalActy appeal = next(SaleAppealAbnormalActy.class);
        // The reason under appeal is the check remark from the inspection reply registered in
        // setUp.
        assertTrue(texts(appeal).toString(), texts(appeal).contains("主板维修"));
        Screen.click(first(appeal, R.id.tvCommit));
        // An empty reason is refused with a toast before any dialog opens.
        assertEquals("请填写原因", ShadowToast.getTextOfLatestToast());
        ((EditText) first(appeal, R.id.etContent)).setText("未曾维修");
        Screen.click(first(appeal, R.id.tvCommit));
        Screen.click(Screen.dialog().findViewById(R.id.tvOk));
        Screen.settle();
        Map<String, String> sent = server.last("goods/appeal/order/submit");
        assertEquals("4", sent.get("appealtype"));
        assertEquals("未曾维修", sent.get("memo"));
        assertEquals("该物品已申诉", ShadowToast.getTextOfLatestToast());
        // The server's error message is shown, and the form stays open so the reason is kept.
        assertFalse(appeal.isFinishing());
    }

    @Test
    public void anAppealsDetailShowsItsItemsUnlessItIsAboutAnAbnormalFinding() throws Exception {
        // The row carries an appealid and its status text, so the list shows the appeal state and
        // its appeal entry.
        server.reply("goods/getlist", "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":1,\"datainfo\":[{\"itemid\":\"G43\","
                + "\"modelname\":\"华为 P50\",\"status\":3,\"appealid\":\"AP9\",\"appealstatusstr\":\"申诉中\",\"publishprice\":\"0\","
                + "\"referprice\":\"0\",\"suggestprice\":\"0\",\"userprice\":\"0\",\"settledprice\":\"0\"}]}");
        // Detail template whose %d sets the appeal type; both uses below share the same audit
        // result and entry rows.
        String detail = "{\"appeal\":{\"itemid\":\"G43\",\"type\":%d,\"typestr\":\"质检申诉\",\"status\":2,"
                + "\"auditresult\":\"申诉驳回\",\"auditremark\":\"划痕属实\",\"audittime\":\"2024-05-05 12:00:00\"},"
                + "\"proplist\":[{\"accname\":\"屏幕外观\",\"propname\":\"轻微划痕\"}]}";
        server.reply("goods/appeal/order/get", ok("", String.format(detail, 2)));
        GoodsOrderListActivity list = open(GoodsOrderListActivity.class, intent(GoodsOrderListActivity.class).putExtra("position", 2));
        assertTrue(texts(list).toString(), texts(list).contains("申诉中"));
        // Tapping the appeal entry opens the detail, which is requested by the row's appealid,
        // AP9.
        Screen.click(first(list, R.id.complainLl));
        DirectSaleObjectDetailActivity appeal = next(DirectSaleObjectDetailActivity.class);
        assertEquals("AP9", server.last("goods/appeal/order/get").get("appealid"));
        List<String> texts = texts(appeal);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("申诉详情", "屏幕外观", "轻微划痕", "申诉驳回", "划痕属实")));

        // With type 4 the same reply must hide the entry rows while still showing the audit
        // result.
        server.reply("goods/appeal/order/get", ok("", String.format(detail, 4)));
        // Opened directly with an intent, since the list row only leads to the detail for the
        // reply registered at the time.
        appeal = open(DirectSaleObjectDetailActivity.class, intent(DirectSaleObjectDetailActivity.class).putExtra("order_id", "AP9"));
        texts = texts(appeal);
        assertTrue(texts.toString(), texts.contains("申诉驳回"));
        assertFalse(texts.toString(), texts.contains("屏幕外观"));
    }
}
