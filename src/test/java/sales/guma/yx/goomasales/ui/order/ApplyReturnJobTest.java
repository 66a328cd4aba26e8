/*
 * Drives the return-request forms under Robolectric, for one item and for a batch, against a test
 * server. setUp logs in and registers the info, deduction, balance and add replies again before
 * each test, so a test that changes one of them does not carry it into the next. form() opens the
 * single-item form with an abnormal flag and a pass number. confirm() taps the form's confirm and
 * then the chosen return way in the dialog that follows. Tests check the toasts raised by the
 * form's checks, the parameters sent to the add paths, and which activities are started or
 * finished.
 */
package sales.guma.yx.goomasales.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.*;
import static sales.guma.yx.goomasales.testing.Screen.next;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.order.batchreturn.BatchApplyReturnGoodActivity;
import sales.guma.yx.goomasales.ui.order.batchreturn.BatchReturnModeActivity;
import sales.guma.yx.goomasales.ui.order.selfSaleReturn.ReturnManageActivity;

/** A seller's return of one item or a batch, by express or picked up at an address, and the form's checks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplyReturnJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("ApplyReturnJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        logIn();
        // The item every single-item form here starts from; its referprice is shown as ¥2300.
        server.reply("goods/return/info/get", ok("", "{\"itemid\":\"I5\",\"modelname\":\"苹果 12\",\"levelcode\":\"B\","
                + "\"skuname\":\"128G,黑色\",\"referprice\":\"2300\",\"isquotefeedback\":1}"));
        // A zero deduction by default; later tests change it to 50 or to a blank amount.
        server.reply("goods/return/deduct/amount/get", ok("", "{\"amount\":\"0\"}"));
        // A balance of 100 for the default case; the recharge test lowers it to 30 under a
        // deduction of 50.
        server.reply("user/balance/get", ok("", "{\"blance\":\"100\"}"));
        // code 886655 is the pickup code the success screen must show as 自提码：886655.
        server.reply("goods/return/add", ok("", "{\"billid\":\"0\",\"amount\":\"0\",\"code\":\"886655\"}"));
    }

    /**
     * Launches the form for item I5 from a fresh host activity, passing abnormal and passnumber
     * through; the last flag is false in every call here.
     */
    private static ApplyReturnGoodActivity form(boolean abnormal, int passnumber) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.goApplyReturnGoodActy(host, "I5", abnormal, passnumber, false);
        return next(ApplyReturnGoodActivity.class);
    }

    /**
     * Taps the reason row at the given position among the form's llReason rows.
     */
    private static void reason(Activity form, int position) {
        Screen.click(all(form, R.id.llReason).get(position));
    }

    /**
     * Only used where the form passes its checks, since it expects the confirm to raise a dialog
     * that holds the choice view.
     */
    private static void confirm(Activity form, int choice) throws Exception {
        Screen.click(first(form, R.id.tvConfirm));
        Screen.click(Screen.dialog().findViewById(choice));
    }

    @Test
    public void returnByExpress() throws Exception {
        ApplyReturnGoodActivity form = form(false, 0);
        // The sku 128G,黑色 is shown with its comma replaced by two spaces.
        assertTrue(texts(form).toString(), texts(form).containsAll(java.util.Arrays.asList("苹果 12", "128G  黑色", "¥2300")));
        assertEquals("I5", server.last("goods/return/info/get").get("itemid"));
        // Reason row 1 is sent as memo 功能故障.
        reason(form, 1);
        ((EditText) first(form, R.id.etContent)).setText("不开机");
        // Express leads to a hint dialog; its tvOk sends type 1, then the manager opens at
        // position 1 and the form finishes.
        confirm(form, R.id.tvExpress);
        Dialog hint = Screen.dialog();
        assertTrue(Screen.texts(hint.getWindow().getDecorView()).toString().contains("快递到付退回"));
        Screen.click(hint.findViewById(R.id.tvOk));
        Screen.settle();
        Map<String, String> sent = server.last("goods/return/add");
        assertEquals("I5", sent.get("itemid"));
        assertEquals("功能故障", sent.get("memo"));
        assertEquals("不开机", sent.get("desc"));
        assertEquals("0", sent.get("price"));
        assertEquals("1", sent.get("type"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        Intent manager = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReturnManageActivity.class.getName(), manager.getComponent().getClassName());
        assertEquals(1, manager.getIntExtra("position", 0));
        assertTrue(form.isFinishing());
    }

    @Test
    public void returnPickedUpAtTheAddress() throws Exception {
        // The pickup address; its code A9 must come back in the add request as addresscode.
        server.reply("goods/return/address/get", ok("", "{\"code\":\"A9\",\"name\":\"仓库\",\"phone\":\"0755-1234\","
                + "\"address\":\"深圳市南山区科技园\"}"));
        ApplyReturnGoodActivity form = form(false, 0);
        // Reason row 2 is sent as memo 外观与质检不符.
        reason(form, 2);
        confirm(form, R.id.tvSelf);
        ReturnModeActivity mode = next(ReturnModeActivity.class);
        // The name and phone are shown joined by three spaces.
        assertTrue(texts(mode).toString(), texts(mode).containsAll(java.util.Arrays.asList(
                "仓库   0755-1234", "深圳市南山区科技园", "苹果 12")));
        assertEquals("I5", server.last("goods/return/address/get").get("itemid"));
        Screen.click(first(mode, R.id.tvConfirm));
        Screen.click(Screen.dialog().findViewById(R.id.tvOk));
        Screen.settle();
        Map<String, String> sent = server.last("goods/return/add");
        assertEquals("2", sent.get("type"));
        assertEquals("A9", sent.get("addresscode"));
        assertEquals("外观与质检不符", sent.get("memo"));
        // Both the mode screen and the form finish before the success screen opens.
        assertTrue(mode.isFinishing());
        assertTrue(form.isFinishing());

        ReturnSelfSuccessActivity success = next(ReturnSelfSuccessActivity.class);
        assertTrue(texts(success).contains("自提码：886655"));
        Screen.click(first(success, R.id.tvDetail));
        Intent manager = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReturnManageActivity.class.getName(), manager.getComponent().getClassName());
        assertTrue(success.isFinishing());
    }

    @Test
    public void theFormChecksItsReasonPriceAndDescription() throws Exception {
        // Counted first, so the last line shows that none of the refused attempts reached the add
        // path.
        int sent = server.requests("goods/return/add").size();
        ApplyReturnGoodActivity form = form(false, 0);
        Screen.click(first(form, R.id.tvConfirm));
        assertEquals("请选择退货原因", ShadowToast.getTextOfLatestToast());
        // Row 4 is refused for an item that is not abnormal, and row 3 is refused while passnumber
        // is 0; each refusal only raises a toast.
        reason(form, 4);
        assertEquals("非验机异常订单，请选择其他选项！", ShadowToast.getTextOfLatestToast());
        reason(form, 3);
        assertEquals("该物品还未上拍过哦！", ShadowToast.getTextOfLatestToast());
        // Row 0 is accepted but needs an expected price, so the confirm only toasts and no dialog
        // opens.
        reason(form, 0);
        Screen.click(first(form, R.id.tvConfirm));
        assertEquals("请输入您期望的价格", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Screen.dialog());

        // With passnumber 2, row 3 is accepted but then needs a description.
        form = form(false, 2);
        reason(form, 3);
        Screen.click(first(form, R.id.tvConfirm));
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Screen.dialog());
        assertEquals(sent, server.requests("goods/return/add").size());
    }

    @Test
    public void anItemNeverListedSendsTheExpectedPriceTypedForTheFirstReason() throws Exception {
        ApplyReturnGoodActivity form = form(false, 0);
        // The price field is absent until row 0 is chosen.
        assertTrue(all(form, R.id.etPrice).isEmpty());
        reason(form, 0);
        ((EditText) first(form, R.id.etPrice)).setText("1800");
        // The typed 1800 goes out as price, together with row 0's memo 物品与描述不符.
        confirm(form, R.id.tvExpress);
        Screen.click(Screen.dialog().findViewById(R.id.tvOk));
        Screen.settle();
        Map<String, String> sent = server.last("goods/return/add");
        assertEquals("物品与描述不符", sent.get("memo"));
        assertEquals("1800", sent.get("price"));
    }

    @Test
    public void anAbnormalItemKeepsItsReasonAndAFailedDeductionOffersRecharge() throws Exception {
        // An add that fails with errcode -1 and ispay 1; the form must stay open under a dialog
        // naming the failure.
        server.reply("goods/return/add", "{\"errcode\":-1,\"errmsg\":\"余额不足，扣回失败\",\"datainfo\":{\"ispay\":\"1\"}}");
        ApplyReturnGoodActivity form = form(true, 0);
        // For an abnormal item, row 0 is refused with a toast and the reason stays 验机异常, which is
        // what gets sent even though no row was chosen.
        reason(form, 0);
        assertEquals("验机异常订单，请选择‘验机异常’选项！", ShadowToast.getTextOfLatestToast());
        confirm(form, R.id.tvExpress);
        Screen.click(Screen.dialog().findViewById(R.id.tvOk));
        Screen.settle();
        assertEquals("验机异常", server.last("goods/return/add").get("memo"));
        Dialog failed = Screen.dialog();
        assertNotNull(failed);
        assertTrue(Screen.texts(failed.getWindow().getDecorView()).toString(),
                Screen.texts(failed.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("预付款扣回失败", "余额不足，扣回失败")));
        assertFalse(form.isFinishing());
    }

    @Test
    public void anAbnormalItemWithAnEmptyPrepaymentGetsTheWholeExpressHint() throws Exception {
        // A blank deduction amount; the express hint then shows its full sentence.
        server.reply("goods/return/deduct/amount/get", ok("", "{\"amount\":\"\"}"));
        ApplyReturnGoodActivity form = form(true, 0);
        confirm(form, R.id.tvExpress);
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("您发布的物品不属于平台交易范围内，请确认退货，平台将以快递到付退回"));
    }

    @Test
    public void aPrepaidItemWithTooLittleBalanceLeadsToRecharge() throws Exception {
        // A deduction of 50 against a balance of 30. The fee dialog shows ¥50, its tvOk leads to a
        // 余额不足 dialog, and that dialog's tvOk starts recharge, all without an add request.
        server.reply("goods/return/deduct/amount/get", ok("", "{\"amount\":\"50\"}"));
        server.reply("user/balance/get", ok("", "{\"blance\":\"30\"}"));
        int sent = server.requests("goods/return/add").size();
        ApplyReturnGoodActivity form = form(false, 1);
        reason(form, 1);
        // Confirm is tapped directly because the dialog it raises here is the fee notice, not the
        // return-way choice.
        Screen.click(first(form, R.id.tvConfirm));
        Dialog fee = Screen.dialog();
        assertTrue(Screen.texts(fee.getWindow().getDecorView()).toString().contains("¥50"));
        Screen.click(fee.findViewById(R.id.tvOk));
        Dialog charge = Screen.dialog();
        assertTrue(Screen.texts(charge.getWindow().getDecorView()).contains("余额不足"));
        Screen.click(charge.findViewById(R.id.tvOk));
        Intent recharge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(recharge.getComponent().getClassName(), recharge.getComponent().getClassName().endsWith("RechargeActivity"));
        assertEquals(sent, server.requests("goods/return/add").size());
    }

    /**
     * Launches the batch form for I1 and I2 as one comma-joined string, which the requests carry
     * unchanged as itemids.
     */
    private static BatchApplyReturnGoodActivity batch() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.goApplyBatchReturnGoodActy(host, "I1,I2", false, true);
        return next(BatchApplyReturnGoodActivity.class);
    }

    @Test
    public void aBatchReturnPickedUpAtTheAddress() throws Exception {
        // The batch form asks the v2 address path, with the same itemids.
        server.reply("v2/goods/return/address/get", ok("", "{\"code\":\"A3\",\"name\":\"北区仓\",\"phone\":\"0755-8888\","
                + "\"address\":\"深圳市宝安区\"}"));
        // Both items succeed; the success screen shows the first item's code, 5521.
        server.reply("goods/return/batch/add", ok("", "[{\"itemid\":\"I1\",\"issuccess\":1,\"code\":\"5521\"},"
                + "{\"itemid\":\"I2\",\"issuccess\":1,\"code\":\"5522\"}]"));
        BatchApplyReturnGoodActivity form = batch();
        Screen.click(first(form, R.id.tvConfirm));
        assertEquals("请选择退货原因", ShadowToast.getTextOfLatestToast());
        // In the batch form, row 3 is sent as memo 其他原因 and needs a description before the return
        // way is asked.
        reason(form, 3);
        Screen.click(first(form, R.id.tvConfirm));
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast());
        ((EditText) first(form, R.id.etContent)).setText("屏幕划痕");
        confirm(form, R.id.tvSelf);
        Screen.settle();
        assertEquals("I1,I2", server.last("v2/goods/return/address/get").get("itemids"));
        BatchReturnModeActivity mode = next(BatchReturnModeActivity.class);
        assertTrue(texts(mode).toString(), texts(mode).containsAll(java.util.Arrays.asList("北区仓   0755-8888", "深圳市宝安区")));
        Screen.click(first(mode, R.id.tvConfirm));
        Screen.click(Screen.dialog().findViewById(R.id.tvOk));
        Screen.settle();
        Map<String, String> sent = server.last("goods/return/batch/add");
        assertEquals("I1,I2", sent.get("itemids"));
        assertEquals("其他原因", sent.get("memo"));
        assertEquals("屏幕划痕", sent.get("desc"));
        assertEquals("2", sent.get("type"));
        assertEquals("A3", sent.get("addresscode"));
        assertTrue(form.isFinishing());
        assertTrue(texts(next(ReturnSelfSuccessActivity.class)).contains("自提码：5521"));
    }

    @Test
    public void aBatchItemThatFailsIsNamed() throws Exception {
        // I2 fails, so the toast names it and the manager is never started, though the form still
        // finishes.
        server.reply("goods/return/batch/add", ok("", "[{\"itemid\":\"I1\",\"issuccess\":1},{\"itemid\":\"I2\",\"issuccess\":0}]"));
        BatchApplyReturnGoodActivity form = batch();
        reason(form, 1);
        confirm(form, R.id.tvExpress);
        Screen.click(Screen.dialog().findViewById(R.id.tvOk));
        Screen.settle();
        assertEquals("1", server.last("goods/return/batch/add").get("type"));
        assertEquals("订单编号：I2申请失败", ShadowToast.getTextOfLatestToast());
        Intent started;
        // Drains every started intent, since any one of them could be the manager.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(ReturnManageActivity.class.getName().equals(started.getComponent().getClassName()));
        }
        assertTrue(form.isFinishing());
    }
}
