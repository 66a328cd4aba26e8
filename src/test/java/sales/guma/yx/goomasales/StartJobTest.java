package sales.guma.yx.goomasales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.ui.MainActivity;
import sales.guma.yx.goomasales.ui.SplashActivity;
import sales.guma.yx.goomasales.ui.login.LoginActivity;

/** Job 1 and 2: from the launcher through the privacy dialog and an SMS-code login to the home tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartJobTest {
    private static final String PHONE = "13812345678";
    private static final String CODE = "246810";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("StartJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void agreeLogInWithSmsCodeAndSeeTheHomeTab() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Screen.settle();
        Dialog privacy = Screen.dialog();
        assertNotNull("no privacy dialog", privacy);
        assertTrue(Screen.texts(privacy.getWindow().getDecorView()).contains("用户协议和隐私政策"));
        Screen.clickText(privacy.getWindow().getDecorView(), "同意");
        assertTrue(splash.isFinishing());

        Activity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etPhone)).setText(PHONE);
        Screen.click(login.findViewById(R.id.ivCheck));
        Screen.click(login.findViewById(R.id.txtSendSms));
        Screen.settle();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, last("user/sms/code").get("account"));

        ((EditText) login.findViewById(R.id.etSms)).setText(CODE);
        Screen.click(login.findViewById(R.id.btnLogin));
        Screen.settle();
        Map<String, String> sent = last("user/login");
        assertEquals(PHONE, sent.get("account"));
        assertEquals(CODE, sent.get("code"));
        assertTrue(login.isFinishing());

        Activity main = next(MainActivity.class);
        Screen.screenshot(main, "home");
        List<String> texts = Screen.texts(main.getWindow().getDecorView());
        System.out.println(Screen.describe(main));
        assertTrue(texts.toString(), texts.contains("2场进行中"));
        assertTrue(texts.toString(), texts.contains("今日10:00-18:00 共1260台"));
        assertTrue(texts.toString(), texts.contains("iPhone 13 128G"));
        assertEquals("5f2c8e1a9b7d4c30", last("bidding/onebiteprice/item/list").get("sessionid"));
    }

    /** Starts the activity of this type that the app asked to start last, as the system would. */
    private static Activity next(Class<? extends Activity> type) throws InterruptedException {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        assertNotNull("the app did not start " + type.getSimpleName(), intent);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Screen.settle();
        return activity;
    }

    private static Map<String, String> last(String path) throws Exception {
        List<Map<String, String>> requests = server.requests(path);
        assertTrue("the stand-in received no " + path, !requests.isEmpty());
        return requests.get(requests.size() - 1);
    }
}
