/*
 * Walks one contract renewal through four activities against a server whose replies are all set
 * once in startServer. The main screen reads an expired contract and shows a renewal dialog, the
 * list shows only types that hold contracts, the waiting screen requests a new contract and
 * unlocks its sign button after a delay, and the detail screen's SMS dialog sends and verifies a
 * code. The helpers chain these steps: open() replays the intent the app started, shown() finds a
 * showing dialog by one of its texts, and id() with view() resolves views by resource name.
 */
package sales.guma.yx.goomasales.ui.ssq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.ui.MainActivity;

/** Contracts: the renewal dialog of the main screen, the contract list and signing with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ContractJobTest {
    /**
     * One type holds a single contract marked for renewal and a second type holds none, so the
     * list can be checked for showing the first and leaving out the empty one.
     */
    private static final String RENEWAL = "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":[{\"typestr\":\"平台服务协议\",\"type\":1,"
            + "\"contract\":[{\"contractid\":\"HT-OLD\",\"isrenewal\":1,\"signingtime\":\"2023-03-01\",\"expiredtime\":\"2024-03-01\"}]},"
            + "{\"typestr\":\"空协议\",\"type\":2,\"contract\":[]}],\"pagecount\":0}";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("ContractJobTest");
        // All four endpoints are answered up front and no reply changes later, so later steps can
        // rely on the contract id that contract/init hands out.
        server.reply("contract/get", RENEWAL);
        server.reply("contract/init", ok("{\"contractid\":\"HT-NEW\",\"url\":\"about:blank\"}"));
        server.reply("contract/code/send", "{\"errcode\":0,\"errmsg\":\"验证码已发送\",\"datainfo\":\"\",\"pagecount\":0}");
        server.reply("contract/code/verification", "{\"errcode\":0,\"errmsg\":\"签约成功\",\"datainfo\":\"\",\"pagecount\":0}");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) server.stop();
    }

    private static String ok(String datainfo) {
        // Wraps a raw JSON datainfo value in the success envelope with errcode 0 and an empty
        // errmsg; a string value must bring its own quotes.
        return "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":" + datainfo + ",\"pagecount\":0}";
    }

    @Test
    public void renewTheExpiredContractFromTheMainScreenWithAnSmsCode() throws Exception {
        AppContext app = AppContext.getInstance();
        // The session and phone number are set before the main screen is built; the SMS dialog
        // later shows this number masked, with the middle four digits as asterisks.
        app.saveSessionInfo("s-contract");
        app.setProperty("user_phone", "13812345678");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle();
        // The renewal flag is "1" once the main screen has loaded the contract with isrenewal 1;
        // the test later checks that it drops to "0" after signing succeeds.
        assertEquals("1", app.getProperty("isReContract"));
        View renew = shown("续签提示");
        assertTrue(Screen.texts(renew).contains("您签署的拍闲品合同已失效，需重新签约"));
        Screen.clickText(renew, "去签约");

        Activity list = open(ContractListActivity.class);
        List<String> texts = Screen.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("平台服务协议"));
        assertTrue(texts.toString(), texts.contains("有效期：2023-03-01～2024-03-01"));
        // The type whose contract array is empty gets no section in the list.
        assertFalse(texts.toString(), texts.contains("空协议"));
        Screen.clickText(list.getWindow().getDecorView(), "续约合同");

        Activity wait = open(SignContractActivity1.class);
        // The waiting screen requests a new contract for type 1, the type of the contract being
        // renewed.
        assertEquals("1", server.last("contract/init").get("type"));
        // The sign button starts disabled; idling the main looper for six seconds runs the delayed
        // work that enables it, and tapping it then finishes this screen and starts the detail
        // screen.
        assertFalse(view(wait, "tvSign").isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Screen.click(view(wait, "tvSign"));
        assertTrue(wait.isFinishing());

        Activity detail = open(SignContractDetailActivity.class);
        Screen.click(view(detail, "tvSign"));
        View sms = shown("发送至手机号138****5678");
        Screen.click(sms.findViewById(id("tvCommit")));
        // Commit is tried twice before any code is sent: an empty field gives the empty-code
        // toast, and a typed code with no prior send gives the ask-for-a-code toast, so the order
        // of these clicks matters.
        assertEquals("手机验证码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) sms.findViewById(id("etCode"))).setText("8642");
        Screen.click(sms.findViewById(id("tvCommit")));
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
        Screen.click(sms.findViewById(id("tvSendSms")));
        Screen.settle();
        // The send request carries the new id from the init reply, not the expired contract's id.
        assertEquals("HT-NEW", server.last("contract/code/send").get("contractid"));
        Screen.click(sms.findViewById(id("tvCommit")));
        Screen.settle();
        Map<String, String> sent = server.last("contract/code/verification");
        assertEquals("HT-NEW", sent.get("contractid"));
        assertEquals("8642", sent.get("code"));
        assertEquals("签约成功", ShadowToast.getTextOfLatestToast());
        // After the verification succeeds the renewal flag is reset and the success screen is
        // started.
        assertEquals("0", app.getProperty("isReContract"));
        Activity done = open(SignSuccessActivity.class);
        assertTrue(Screen.texts(done.getWindow().getDecorView()).contains("查看合同"));
    }

    /** Starts the activity of this type that the app asked to start last, as the system would. */
    private static Activity open(Class<? extends Activity> type) throws Exception {
        Intent intent;
        // Drains the started-activity queue and drops other intents until one targets this class;
        // if the queue runs out, the intent is null and the assertion fails with the class name.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        assertNotNull("the app did not start " + type.getSimpleName(), intent);
        // Building from the app's own intent lets its extras reach the new activity as a real
        // start would, and settling lets its first requests finish.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Screen.settle();
        return activity;
    }

    /** The shown dialog whose texts hold this one. */
    private static View shown(String text) {
        List<String> seen = new java.util.ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs that were shown and later dismissed can still be listed, so only those still
            // showing are searched.
            if (!d.isShowing()) continue;
            List<String> texts = Screen.texts(d.getWindow().getDecorView());
            if (texts.contains(text)) return d.getWindow().getDecorView();
            seen.addAll(texts);
        }
        // The failure message lists every text seen in the showing dialogs, so the dialog that was
        // there instead can be seen.
        throw new AssertionError("no dialog shows " + text + ": " + seen);
    }

    private static int id(String name) {
        // getIdentifier returns 0 for a name with no id resource, so a misspelt name makes the
        // lookup find no view.
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    private static View view(Activity activity, String name) {
        View view = activity.findViewById(id(name));
        assertNotNull("no view " + name, view);
        return view;
    }
}
