/*
 * Runs account flows end to end under Robolectric: registering, filling an invite code from a scan
 * result, resetting a forgotten password, changing the password from settings, and logging out.
 * One server per class answers each endpoint with a success body from ok. The tests check the form
 * fields the app posted through server.last, the session kept in AppContext, and which activity
 * was started next. The static helpers nextStarted, open, id, view, type and text are
 * package-visible and are reused by FirstChoiceJobTest and PasswordRulesTest. loggedOut clears
 * login info before each test, so every test starts without a session.
 */
package sales.guma.yx.goomasales.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.aesa.MD5Util;
import sales.guma.yx.goomasales.ui.MainActivity;
import sales.guma.yx.goomasales.ui.mine.SettingActivity;

/** Register, forgotten password, changed password and logging out from the settings. */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobTest {
    /**
     * A valid phone and password pair, also imported by PasswordRulesTest as the accepted inputs.
     */
    static final String PHONE = "13812345678";
    static final String PSW = "abc12345";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("PasswordJobTest");
        // Replies are registered once, so every test in this class sees the same successful
        // answers.
        server.reply("user/register/check", ok("未注册", "\"\""));
        server.reply("user/register", ok("注册成功", "{\"sessionid\":\"reg-session\"}"));
        server.reply("user/find/password", ok("密码已重置", "\"\""));
        server.reply("user/set/send/code", ok("验证码已发送", "\"\""));
        server.reply("user/password/update", ok("修改成功", "\"\""));
        server.reply("user/login/out", ok("已退出", "\"\""));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) server.stop();
    }

    /**
     * Runs before each test so a session saved by one test never carries into the next; tests that
     * need a session save their own.
     */
    @Before
    public void loggedOut() {
        AppContext.getInstance().cleanLoginInfo();
    }

    /**
     * Builds the server's JSON envelope with errcode 0. datainfo is inserted raw, so callers pass
     * JSON, such as "\"\"" for an empty string or an object like {"sessionid":"reg-session"}; msg
     * is inserted unescaped, so it must not contain a double quote.
     */
    static String ok(String msg, String datainfo) {
        return "{\"errcode\":0,\"errmsg\":\"" + msg + "\",\"datainfo\":" + datainfo + ",\"pagecount\":0}";
    }

    @Test
    public void registerWithPhoneCodeAndPassword() throws Exception {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, "etPhone", PHONE);
        type(register, "etPsw1", PSW);
        type(register, "etPsw2", PSW);
        // The assertions below show that sending a code first posts to the register check and then
        // to the sms endpoint, both with the typed phone.
        Screen.click(view(register, "tvSendCode"));
        Screen.settle();
        assertEquals(PHONE, server.last("user/register/check").get("account"));
        assertEquals(PHONE, server.last("user/sms/code").get("account"));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // Once a code has been sent, the send button is disabled.
        assertFalse(view(register, "tvSendCode").isEnabled());

        type(register, "etSmsCode", "1357");
        // The agreement must be ticked before btnRegister sends anything; PasswordRulesTest checks
        // the toast shown when it is not.
        Screen.click(view(register, "ivAgreeProtocol"));
        Screen.click(view(register, "btnRegister"));
        Screen.settle();
        Map<String, String> sent = server.last("user/register");
        assertEquals(PHONE, sent.get("account"));
        // The password is posted as MD5Util.MD5 of the typed text, not as the plain text.
        assertEquals(MD5Util.MD5(PSW), sent.get("password"));
        assertEquals("1357", sent.get("code"));
        assertEquals("Android", sent.get("source"));
        // The sessionid from the register reply's datainfo is saved into AppContext.
        assertEquals("reg-session", AppContext.getInstance().getProperty("sessionid"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aScannedInviteLinkFillsTheInviteCode() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // onActivityResult is called directly with the scan request code; the referrer query
        // parameter of the scanned URL, YQ8826, ends up in the invite field.
        register.onActivityResult(RegisterActivity.SCANNIN_GREQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("result", "https://m.app.example/reg?from=qr&referrer=YQ8826"));
        assertEquals("YQ8826", text(register, "etInviteId"));
    }

    @Test
    public void resetForgottenPasswordBySmsCode() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Navigating through UIHelper from a built login activity makes the test use the intent
        // the app itself builds.
        UIHelper.goForgetPswActy(login);
        Activity forget = open(nextStarted());
        type(forget, "etPhone", PHONE);
        Screen.click(view(forget, "tvSendCode"));
        Screen.settle();
        assertEquals(PHONE, server.last("user/sms/code").get("account"));
        type(forget, "etSmsCode", "2468");
        type(forget, "etPsw1", PSW);
        type(forget, "etPsw2", PSW);
        Screen.click(view(forget, "tvConfirm"));
        Screen.settle();
        Map<String, String> sent = server.last("user/find/password");
        assertEquals(PHONE, sent.get("account"));
        assertEquals(MD5Util.MD5(PSW), sent.get("password"));
        assertEquals("2468", sent.get("code"));
        // A successful reset finishes the forgot-password screen and starts LoginActivity.
        assertTrue(forget.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void changePasswordFromSettingsThenLogInAgain() throws Exception {
        AppContext.getInstance().saveSessionInfo("s-1");
        // With isSetPsw 1 the modify screen shows the new-password hint asserted below;
        // PasswordRulesTest sets 0 and sees the login-password label.
        AppContext.getInstance().setProperty("isSetPsw", "1");
        Activity setting = settings();
        Screen.click(view(setting, "userPswRl"));
        Activity modify = open(nextStarted());
        assertEquals("设置密码", text(modify, "tvTitle"));
        assertEquals("新密码", text(modify, "tvHint2"));
        Screen.click(view(modify, "tvSmsCode"));
        Screen.settle();
        // From this screen the code is requested with type 2.
        assertEquals("2", server.last("user/set/send/code").get("type"));
        type(modify, "etNewPwd1", PSW);
        type(modify, "etNewPwd2", PSW);
        type(modify, "etSmsCode", "9753");
        Screen.click(view(modify, "tv_confirm"));
        Screen.settle();
        Map<String, String> sent = server.last("user/password/update");
        assertEquals(MD5Util.MD5(PSW), sent.get("password"));
        assertEquals("9753", sent.get("code"));
        // The dialog now showing holds the success text and an OK button.
        Dialog done = Screen.dialog();
        assertTrue(Screen.texts(done.getWindow().getDecorView()).contains("设置密码成功，请重新登录"));
        Screen.click(done.findViewById(id("tv_ok")));
        // Tapping OK clears the session and starts the login screen.
        assertNull(AppContext.getInstance().getProperty("sessionid"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void logOutFromSettingsClearsTheSession() throws Exception {
        AppContext.getInstance().saveSessionInfo("s-2");
        Activity setting = settings();
        Screen.click(view(setting, "tvLogout"));
        Dialog confirm = Screen.dialog();
        assertTrue(Screen.texts(confirm.getWindow().getDecorView()).contains("确定要退出登录吗？"));
        Screen.click(confirm.findViewById(id("tvOk")));
        Screen.settle();
        // The logout post carries the current session id, after which the local session is
        // cleared.
        assertEquals("s-2", server.last("user/login/out").get("sessionid"));
        assertNull(AppContext.getInstance().getProperty("sessionid"));
        assertTrue(setting.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Settings is reached from a LoginActivity host through UIHelper, and the started intent is
     * checked to be SettingActivity before the activity is built.
     */
    private static Activity settings() throws Exception {
        Activity main = Robolectric.buildActivity(LoginActivity.class).setup().get();
        UIHelper.goSettingActy(main);
        Intent intent = nextStarted();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    /**
     * Pops the next started intent from the application's shadow. Intents are consumed in the
     * order they were started, so callers must read them in that order; the test fails with a
     * message if none is queued.
     */
    static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /**
     * Builds the activity named by the intent's component and takes it through setup with the
     * intent, so its extras arrive, then settles any loading it begins.
     */
    static Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        Screen.settle();
        return activity;
    }

    /**
     * Resolves a view id from its resource entry name in the app package; an unknown name gives 0,
     * which makes view fail on the null lookup.
     */
    static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    /**
     * Fails the test with the id name when the activity has no such view.
     */
    static View view(Activity activity, String name) {
        View view = activity.findViewById(id(name));
        assertNotNull("no view " + name, view);
        return view;
    }

    static void type(Activity activity, String name, String text) {
        ((EditText) view(activity, name)).setText(text);
    }

    static String text(Activity activity, String name) {
        return ((TextView) view(activity, name)).getText().toString();
    }
}
