/*
 * Checks what the register and password-setting screens do with bad input and with failing
 * replies. Each row of a case table fills every field, taps submit and compares the latest toast,
 * so every row overwrites all the fields the previous row typed. The server answers the register
 * check and register with errcode -1 bodies from fail, and the password update with success. The
 * field helpers and the valid phone and password come from PasswordJobTest.
 */
package sales.guma.yx.goomasales.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.ui.login.PasswordJobTest.PHONE;
import static sales.guma.yx.goomasales.ui.login.PasswordJobTest.PSW;
import static sales.guma.yx.goomasales.ui.login.PasswordJobTest.type;
import static sales.guma.yx.goomasales.ui.login.PasswordJobTest.view;

import android.app.Activity;
import android.os.Bundle;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;

/** Password rules: checks on what the user typed, error replies, and the set or changed password branch. */
@RunWith(RobolectricTestRunner.class)
public class PasswordRulesTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("PasswordRulesTest");
        // A failing check marks the phone as registered; register itself also fails, so no session
        // is ever created here.
        server.reply("user/register/check", fail("该手机号已注册"));
        server.reply("user/register", fail("验证码错误"));
        server.reply("user/password/update", PasswordJobTest.ok("设置成功", "\"\""));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) server.stop();
    }

    /**
     * The same envelope as PasswordJobTest.ok but with errcode -1 and an empty-string datainfo;
     * msg is inserted unescaped.
     */
    private static String fail(String msg) {
        return "{\"errcode\":-1,\"errmsg\":\"" + msg + "\",\"datainfo\":\"\",\"pagecount\":0}";
    }

    @Test
    public void registerChecksEachFieldBeforeSending() throws Exception {
        // This class has no @Before hook, so this test logs out itself.
        AppContext.getInstance().cleanLoginInfo();
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Columns are phone, password, repeat, sms code, invite code and expected toast. Each row
        // repairs the previous row's failure, which shows the order of the checks: phone empty,
        // phone format, password empty, password format (digits only is refused), mismatch, code
        // empty, invite format ("abc" refused, "abcde123456" accepted), then the agreement.
        String[][] cases = {
                {"", PSW, PSW, "1", "", "请输入手机号码"},
                {"23812345678", PSW, PSW, "1", "", "请输入正确的手机号码"},
                {PHONE, "", PSW, "1", "", "请输入登录密码"},
                {PHONE, "12345678", "12345678", "1", "", "请输入正确的登录密码"},
                {PHONE, PSW, "abc123456", "1", "", "两次输入的密码不一致"},
                {PHONE, PSW, PSW, "", "", "请输入短信验证码"},
                {PHONE, PSW, PSW, "1", "abc", "请输入正确的邀请码"},
                {PHONE, PSW, PSW, "1", "abcde123456", "请阅读并同意协议"},
        };
        for (String[] c : cases) {
            type(register, "etPhone", c[0]);
            type(register, "etPsw1", c[1]);
            type(register, "etPsw2", c[2]);
            type(register, "etSmsCode", c[3]);
            type(register, "etInviteId", c[4]);
            // No settle between rows, because each validation toast is expected straight after the
            // click.
            Screen.click(view(register, "btnRegister"));
            assertEquals(c[5], ShadowToast.getTextOfLatestToast());
        }
        // The last row's fields stay filled, so ticking the agreement is the only change before
        // the real send.
        Screen.click(view(register, "ivAgreeProtocol"));
        Screen.click(view(register, "btnRegister"));
        Screen.settle();
        assertEquals("abcde123456", server.requests("user/register").get(0).get("referrer"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A failed register saves no session and leaves the screen open.
        assertNull(AppContext.getInstance().getProperty("sessionid"));
        assertFalse(register.isFinishing());
    }

    @Test
    public void aRegisteredPhoneGetsNoCodeAndCannotRegister() throws Exception {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, "etPhone", PHONE);
        type(register, "etPsw1", PSW);
        type(register, "etPsw2", PSW);
        Screen.click(view(register, "tvSendCode"));
        Screen.settle();
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // After a failed check, no sms code request is made.
        assertTrue(server.requests("user/sms/code").isEmpty());
        Screen.click(view(register, "btnRegister"));
        // The failed check also makes register refuse locally, with its own toast.
        assertEquals("此账号已经被注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstPasswordIsMarkedSetAndItsInputIsChecked() throws Exception {
        AppContext.getInstance().saveSessionInfo("s-rules");
        // With isSetPsw 0 and fromWhere 1 the screen shows the login-password label; a successful
        // save switches the flag to 1.
        AppContext.getInstance().setProperty("isSetPsw", "0");
        Activity any = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("title", "设置密码");
        bundle.putInt("fromWhere", 1);
        UIHelper.goModifyLoginPwdActy(any, bundle);
        Activity modify = PasswordJobTest.open(PasswordJobTest.nextStarted());
        assertEquals("登录密码", PasswordJobTest.text(modify, "tvHint2"));
        // Columns are new password, repeat, sms code and expected toast; letters only, as in
        // "abcdefgh", is refused.
        String[][] cases = {
                {"", "", "", "请输入新密码"},
                {"abcdefgh", "", "", "请输入正确的登录密码"},
                {PSW, "", "", "请再次输入新密码进行确认"},
                {PSW, "abc123456", "", "两次输入的密码不一致"},
                {PSW, PSW, "", "请输入短信验证码"},
        };
        for (String[] c : cases) {
            type(modify, "etNewPwd1", c[0]);
            type(modify, "etNewPwd2", c[1]);
            type(modify, "etSmsCode", c[2]);
            Screen.click(view(modify, "tv_confirm"));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused rows reached the server.
        assertTrue(server.requests("user/password/update").isEmpty());
        // The fields left by the last row are valid, so adding a code is enough to send.
        type(modify, "etSmsCode", "1111");
        Screen.click(view(modify, "tv_confirm"));
        Screen.settle();
        // The successful update sets isSetPsw to 1 in AppContext.
        assertEquals("1", AppContext.getInstance().getProperty("isSetPsw"));
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("设置密码成功，请重新登录"));
    }
}
