/*
 * Tests the settings screen and the screens it opens: clearing the account with an SMS code, about
 * and the version notes, the notification switch, system permissions and the buyer address. Each
 * test logs in through settings(status), which also saves a login account, then taps through the
 * screens. It checks texts, toasts, stored properties and the fields last sent to the
 * StandInServer. The logout path gets a success reply for the whole class, and clearing the
 * account is expected to call it.
 */
package sales.guma.yx.goomasales.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.ui.BidScreens.ok;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.BidScreens;
import sales.guma.yx.goomasales.ui.login.LoginActivity;
import sales.guma.yx.goomasales.ui.mine.setting.AboutAppInfoActivity;
import sales.guma.yx.goomasales.ui.mine.setting.AboutUsActivity;
import sales.guma.yx.goomasales.ui.mine.setting.ModifyAddressActivity;
import sales.guma.yx.goomasales.ui.mine.setting.PermissionsManager;
import sales.guma.yx.goomasales.ui.mine.setting.SetNotificationActy;
import sales.guma.yx.goomasales.ui.mine.setting.SystemPermissionListActy;
import sales.guma.yx.goomasales.ui.mine.setting.SystemPermissionSubActy;

/** Settings, about and the version notes, notifications, permissions, addresses and clearing the account with an SMS code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp")
public class SettingsJobTest {
    /**
     * Path that clears the account; one test switches its reply between an error and a success.
     */
    private static final String DISABLE = "user/v2/login/disable";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("SettingsJobTest");
        server.reply("user/login/out", ok("\"\""));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Logs in with the given certification status, contract 1 and no bank card. It also saves a
     * login account, so the SMS screen can show it masked and the clearing can be seen to remove
     * it.
     */
    private static SettingActivity settings(int status) throws Exception {
        UIHelper.goSettingActy(MoneySteps.login(status, 1, 0));
        AppContext.getInstance().saveLoginAccount("13812345678", "");
        return next(SettingActivity.class);
    }

    @Test
    public void clearingTheAccountNeedsTheSmsCode() throws Exception {
        // A success reply whose errmsg the screen shows as a toast after sending a code.
        server.reply("user/set/send/code", "{\"errcode\":0,\"errmsg\":\"验证码已发送\",\"datainfo\":\"\"}");
        SettingActivity s = settings(10);
        Screen.click(MoneySteps.view(s, "accountLayout"));
        ClearAccountActy warn = next(ClearAccountActy.class);
        // The warning screen comes first, and its confirm leads to the SMS screen.
        assertTrue(BidScreens.texts(warn).toString(), BidScreens.texts(warn).toString().contains("拍闲品账户一旦被注销将不可恢复。"));
        Screen.click(MoneySteps.view(warn, "tvConfirm"));
        ClearAccountSmsActy sms = next(ClearAccountSmsActy.class);
        // The saved login account is shown with its middle four digits masked.
        assertEquals("验证当前绑定手机号：138****5678", MoneySteps.text(sms, "tvPhone"));

        // Confirming with no code stops with a toast before any request reaches the clearing path.
        Screen.click(MoneySteps.view(sms, "tvConfirm"));
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests(DISABLE).isEmpty());

        // Sending a code uses type 5 and then disables the send button.
        Screen.click(MoneySteps.view(sms, "txtSendSms"));
        Screen.settle();
        assertEquals("5", server.last("user/set/send/code").get("type"));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(MoneySteps.view(sms, "txtSendSms").isEnabled());

        // With a wrong code, the error reply is shown and the saved login account is kept.
        server.reply(DISABLE, MoneySteps.error("验证码错误"));
        ((EditText) MoneySteps.view(sms, "etAccount1")).setText("000000");
        Screen.click(MoneySteps.view(sms, "tvConfirm"));
        Screen.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("13812345678", AppContext.getInstance().getProperty("login_account"));

        // With a right code, the code is sent, logout is called, the saved account is removed and
        // the login screen is started.
        server.reply(DISABLE, ok("\"\""));
        ((EditText) MoneySteps.view(sms, "etAccount1")).setText("246810");
        Screen.click(MoneySteps.view(sms, "tvConfirm"));
        Screen.settle();
        assertEquals("246810", server.last(DISABLE).get("code"));
        assertTrue(server.paths().contains("user/login/out"));
        assertNull(AppContext.getInstance().getProperty("login_account"));
        // started returns the last queued start, which here must be the login screen.
        Intent login = MoneySteps.started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void aboutNotificationsAndPermissions() throws Exception {
        // The version notes reply; the notes screen asks for it with a buildversion field and
        // shows its update info.
        server.reply("version/update/get", ok("{\"version\":\"3.2\",\"buildversion\":\"32\",\"updateinfo\":\"修复已知问题，优化出价体验\"}"));
        SettingActivity s = settings(10);
        Screen.click(MoneySteps.view(s, "aboutUsLayout"));
        AboutUsActivity about = next(AboutUsActivity.class);
        assertEquals("关于拍闲品", MoneySteps.text(about, "tvTitle"));
        Screen.click(MoneySteps.view(about, "currentLayout"));
        AboutAppInfoActivity info = next(AboutAppInfoActivity.class);
        assertTrue(BidScreens.texts(info).contains("修复已知问题，优化出价体验"));
        assertTrue(server.requests("version/update/get").get(0).containsKey("buildversion"));

        // Each tap on the notification switch flips the stored open_notification property, first
        // to true, then to false.
        Screen.click(MoneySteps.view(s, "noticeRl"));
        SetNotificationActy notice = next(SetNotificationActy.class);
        Screen.click(MoneySteps.view(notice, "ivRecomentSwitch"));
        assertEquals("true", AppContext.getInstance().getProperty("open_notification"));
        Screen.click(MoneySteps.view(notice, "ivRecomentSwitch"));
        assertEquals("false", AppContext.getInstance().getProperty("open_notification"));

        // Grants the camera permission and makes sure at least one permission group exists, so the
        // first group's name can be read and its row found in the list.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        if (PermissionsManager.getInstance().getAllPermissionsList().isEmpty()) PermissionsManager.getInstance().addCameraPermissions();
        String group = PermissionsManager.getInstance().getAllPermissionsList().get(0).getPermissionNameStr();
        Screen.click(MoneySteps.view(s, "systemPermissionLayout"));
        SystemPermissionListActy list = next(SystemPermissionListActy.class);
        MoneySteps.clickRow(MoneySteps.view(list, "recyclerView"), group);
        SystemPermissionSubActy sub = next(SystemPermissionSubActy.class);
        assertEquals(group + "权限", MoneySteps.text(sub, "tvTitle"));
        // The first item of the first group is toggled through the switch in its row, and the
        // model's open flag must flip.
        String page = PermissionsManager.getInstance().getAllPermissionsList().get(0).getItemList().get(0).getPageName();
        boolean open = PermissionsManager.getInstance().getAllPermissionsList().get(0).getItemList().get(0).isOpen();
        Screen.click(MoneySteps.inRow(MoneySteps.view(sub, "recyclerView"), page, "ivSwitch"));
        assertEquals(!open, PermissionsManager.getInstance().getAllPermissionsList().get(0).getItemList().get(0).isOpen());
    }

    @Test
    public void addressesNeedACertifiedUserAndBuyersEditOnlyAtNight() throws Exception {
        server.reply("user/address/get", ok("{\"areaname\":\"浙江省 杭州市 西湖区\",\"areacode\":\"330106\",\"username\":\"王建国\",\"userphone\":\"13812345678\",\"address\":\"文三路90号\"}"));
        // Status 5 is not certified: tapping the address shows a dialog and starts nothing.
        SettingActivity uncertified = settings(5);
        Screen.click(MoneySteps.view(uncertified, "buyReceivAddrRl"));
        assertTrue(Screen.dialog() != null);
        Screen.dialog().dismiss();
        assertNull(MoneySteps.started());

        // Each case pairs a server time with whether the buyer may edit: an evening time allows
        // editing, while a noon time shows the address read-only with confirm hidden.
        for (String[] c : new String[][]{{"2024-05-06 21:30:00", "true"}, {"2024-05-06 12:00:00", "false"}}) {
            server.reply("public/times/get", ok("{\"time\":\"" + c[0] + "\"}"));
            SettingActivity s = settings(10);
            Screen.click(MoneySteps.view(s, "buyReceivAddrRl"));
            ModifyAddressActivity address = next(ModifyAddressActivity.class);
            // The buyer address is asked for with addresstype 2.
            assertEquals("2", server.last("user/address/get").get("addresstype"));
            List<String> texts = BidScreens.texts(address);
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("买家收货地址", "浙江省 杭州市 西湖区", "王建国", "文三路90号")));
            // The time string is the assertion message, so a failure names its case.
            assertEquals(c[0], Boolean.parseBoolean(c[1]), MoneySteps.view(address, "etAddress").isEnabled());
            assertEquals(c[0], Boolean.parseBoolean(c[1]) ? View.VISIBLE : View.GONE, MoneySteps.view(address, "tvConfirm").getVisibility());
        }
    }
}
