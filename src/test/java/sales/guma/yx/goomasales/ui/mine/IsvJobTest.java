/*
 * Robolectric tests for the ISV (Alipay) application and its status screen, and for the pop
 * application screen with its refusal reason. They share one StandInServer started for the class,
 * queue replies by path and check the sent parameters, toasts and started intents. Checks that
 * stop a request early are proven by an unchanged request list or path count.
 */
package sales.guma.yx.goomasales.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.ui.BidScreens.ok;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.mine.isv.ApplyIsvActy;
import sales.guma.yx.goomasales.ui.mine.isv.ComitIsvSucesAcity;
import sales.guma.yx.goomasales.ui.mine.isv.IsvAuditStatusActy;

/** Applying for ISV payment and its status; the pop application as the seller centre opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp")
public class IsvJobTest {
    private static final String CREATE = "isv/user/create";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("IsvJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Types the account, taps confirm and settles so that any reply from the server is handled
     * before the caller asserts.
     */
    private static void apply(ApplyIsvActy a, String account) throws Exception {
        ((EditText) MoneySteps.view(a, "etZfbAccount")).setText(account);
        Screen.click(MoneySteps.view(a, "tvConfirm"));
        Screen.settle();
    }

    @Test
    public void applyingSendsTheAlipayAccountAfterChecks() throws Exception {
        UIHelper.goApplyIsvActy(MoneySteps.login(10, 1, 1));
        ApplyIsvActy a = next(ApplyIsvActy.class);
        // "ab12" fails the screen's own account check, so only a toast appears and no create
        // request is made.
        apply(a, "ab12");
        assertEquals("请输入正确的支付宝帐号", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests(CREATE).isEmpty());

        // An error reply is shown as its message toast, and nothing is started.
        server.reply(CREATE, MoneySteps.error("该账号已被使用"));
        apply(a, "seller@example.com");
        assertEquals("该账号已被使用", ShadowToast.getTextOfLatestToast());
        assertNull(MoneySteps.started());

        // An empty-string success reply sends the account as alipayaccount, opens the success
        // screen and finishes the form.
        server.reply(CREATE, ok("\"\""));
        apply(a, "seller2@example.com");
        assertEquals("seller2@example.com", server.last(CREATE).get("alipayaccount"));
        assertEquals(ComitIsvSucesAcity.class.getName(), MoneySteps.started().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void statusScreenShowsEachStateAndRejectedMayApplyAgain() throws Exception {
        Activity host = MoneySteps.login(10, 1, 1);
        // Each pair is a status code and the label it must show; only code 2 (rejected) must show
        // tvComitAgain.
        String[][] cases = {{"1", "审核中"}, {"3", "已审核通过"}, {"2", "审核未通过"}};
        IsvAuditStatusActy s = null;
        for (String[] c : cases) {
            server.reply("isv/user/get", ok("{\"status\":" + c[0] + ",\"memo\":\"账号与实名不符\",\"alipayaccount\":\"seller@example.com\"}"));
            // A new activity is built for each case after its reply is queued, so each screen
            // loads its own status.
            s = Robolectric.buildActivity(IsvAuditStatusActy.class, new Intent(host, IsvAuditStatusActy.class)).setup().get();
            Screen.settle();
            assertEquals(c[1], MoneySteps.text(s, "tvStatus"));
            assertEquals("seller@example.com", MoneySteps.text(s, "tvZfbAccount"));
            // c[0] is the assertion message, so a failure names the status code that broke.
            assertEquals(c[0], "2".equals(c[0]) ? View.VISIBLE : View.GONE, MoneySteps.view(s, "tvComitAgain").getVisibility());
        }
        // After the loop, s is the screen for status 2, which shows memo as the reason and whose
        // reapply button starts ApplyIsvActy.
        assertEquals("账号与实名不符", MoneySteps.text(s, "tvReason"));
        Screen.click(MoneySteps.view(s, "tvComitAgain"));
        assertEquals(ApplyIsvActy.class.getName(), MoneySteps.started().getComponent().getClassName());
    }

    @Test
    public void popApplicationShowsTheRefusalAndNeedsAPicture() throws Exception {
        // Status -100 with a remark makes the screen show the resubmit label and the prefixed
        // refusal reason.
        Intent intent = new Intent(MoneySteps.login(10, 1, 1), ApplyYsActivity.class).putExtra("status", -100).putExtra("remark", "图片不清晰");
        ApplyYsActivity ys = Robolectric.buildActivity(ApplyYsActivity.class, intent).setup().get();
        assertEquals("重新提交", MoneySteps.text(ys, "tvCommit"));
        assertEquals("审核失败原因：图片不清晰", MoneySteps.text(ys, "tvFailMemo"));
        // Counts every path the server has seen; the same count after the tap shows that a commit
        // without a picture sends nothing.
        int before = server.paths().size();
        Screen.click(MoneySteps.view(ys, "tvCommit"));
        assertEquals("请先上传图片", ShadowToast.getTextOfLatestToast());
        Screen.settle();
        assertEquals(before, server.paths().size());
    }
}
