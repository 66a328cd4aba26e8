/*
 * Tests the app-update flow: the version check from the about screen, the update dialog with its
 * download and install, the failure path, forced and postponed updates, the version notes screen
 * and the update dialog fragment. Activities are built directly with Robolectric. version() builds
 * a check reply with a chosen update flag, and the StandInServer serves the package download.
 * UpdateManager is a shared singleton, and its download dialog is dismissed after each test so it
 * does not carry into the next one.
 */
package sales.guma.yx.goomasales.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.appupdate.AppUpdateDialogFragment;
import sales.guma.yx.goomasales.tools.appupdate.UpdateManager;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.mine.SettingActivity;

/** The version settings and "about us" show, the version check from "about us", the update dialog and download, and the version notes screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {
    /**
     * Path of the version check; each test sets its reply before tapping the check.
     */
    private static final String CHECK = "version/check/update";
    /**
     * Body served as the package download; the first test reads the installed file back and
     * compares it to this.
     */
    private static final String APK = "{\"apk\":\"2.3.0\"}";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("UpdateJobTest");
        server.reply("download/app-2.3.0", APK);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * UpdateManager outlives each test, so its download dialog is closed here; the dialog is null
     * when no download dialog was made.
     */
    @After
    public void closeTheDialog() {
        Dialog d = UpdateManager.getUpdateManager().getDownloadDialog();
        if (d != null) d.dismiss();
    }

    @Test
    public void checkShowsTheNewVersionThenDownloadsAndInstallsIt() throws Exception {
        // Flag 0 is an update that offers both the later and the update-now buttons.
        server.reply(CHECK, version("0", "修复已知问题"));
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        Screen.click(about.findViewById(id(about, "tvBottom")));
        Screen.settle();
        // The check sends the installed build's versionCode as buildversion.
        int code = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionCode;
        assertEquals(String.valueOf(code), server.last(CHECK).get("buildversion"));
        View dialog = Screen.dialog().getWindow().getDecorView();
        List<String> texts = Screen.texts(dialog);
        // The dialog lists the notes, the new version with a v prefix, and then the two buttons,
        // in that order.
        assertEquals(Arrays.asList("修复已知问题", "v2.3.0", "以后再说", "立即更新"), texts);

        // Tapping update swaps the button row for the progress row.
        Screen.clickText(dialog, "立即更新");
        assertEquals(View.GONE, dialog.findViewById(id(about, "llButton")).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(id(about, "llProgress")).getVisibility());
        Intent install = null;
        // The download finishes asynchronously, so the loop idles the main looper and polls for
        // the install start every 30 ms, giving up after 5 seconds.
        for (long end = System.currentTimeMillis() + 5000; install == null && System.currentTimeMillis() < end; Thread.sleep(30)) {
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(about).getNextStartedActivity();
        }
        assertNotNull("the downloaded package was not opened for installing", install);
        assertTrue(server.paths().contains("download/app-2.3.0"));
        // The install start views the downloaded file through the app's file provider as a package
        // archive.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("sales.guma.yx.goomasales.fileprovider", install.getData().getAuthority());
        // Reading the file through the content resolver must give back exactly the served body.
        try (InputStream in = about.getContentResolver().openInputStream(install.getData())) {
            assertEquals(APK, new String(readAll(in), StandardCharsets.UTF_8));
        }
        // The download dialog is no longer showing once the install has started.
        assertFalse(UpdateManager.getUpdateManager().getDownloadDialog().isShowing());
    }

    @Test
    public void aFailedDownloadSaysSoAndOffersTheUpdateAgain() throws Exception {
        // Flag 1, with the download URL pointed at port 1 on the local host, where the connection
        // fails.
        server.reply(CHECK, version("1", "必须更新").replace(URLs.baseURL, "http://127.0.0.1:1/"));
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        check(about);
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "立即更新");
        // Waits up to 5 seconds for the failure toast, idling the main looper each round.
        for (long end = System.currentTimeMillis() + 5000; ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end; Thread.sleep(30)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("下载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // After the failure the manager is no longer downloading, and the dialog shows its buttons
        // again with the progress row hidden.
        assertFalse(UpdateManager.getUpdateManager().getIsDownloading());
        View dialog = Screen.dialog().getWindow().getDecorView();
        assertEquals(View.VISIBLE, dialog.findViewById(id(about, "llButton")).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(id(about, "llProgress")).getVisibility());
    }

    @Test
    public void settingsAndAboutUsShowTheVersionAndTheCheckSendsItsBuild() throws Exception {
        // Flag -1 means the app already has the latest version.
        server.reply(CHECK, version("-1", ""));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Both settings and about show the version name.
        assertTrue(Screen.texts(settings.getWindow().getDecorView()).contains("版本：V1.0.0"));
        Screen.click(settings.findViewById(id(settings, "aboutUsLayout")));
        // The about screen is built from the intent that the settings tap asked to start.
        Intent open = shadowOf(settings).getNextStartedActivity();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, open).setup().get();
        List<String> texts = Screen.texts(about.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("版本：V1.0.0"));
        assertEquals("您当前已经是最新版本", checkAndRead(about));
        // The build sent here is 1.
        assertEquals("1", server.last(CHECK).get("buildversion"));
    }

    @Test
    public void latestMissingForcedAndPostponedUpdates() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        server.reply(CHECK, version("-1", ""));
        assertEquals("您当前已经是最新版本", checkAndRead(about));
        // A success reply with null data gives the could-not-get notice.
        server.reply(CHECK, "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":null,\"pagecount\":0}");
        assertEquals("无法获取版本更新信息", checkAndRead(about));

        server.reply(CHECK, version("1", "必须更新"));
        check(about);
        View forced = Screen.dialog().getWindow().getDecorView();
        // With flag 1, the later button is hidden.
        assertEquals("a forced update can't be put off", View.GONE, forced.findViewById(id(about, "tvLater")).getVisibility());
        closeTheDialog();

        server.reply(CHECK, version("0", "新增功能"));
        check(about);
        // Tapping later saves today's date as update_date in yyyy-MM-dd form, and a second check
        // on the same day offers no dialog.
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "以后再说");
        assertNull(Screen.dialog());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), AppContext.getInstance().getProperty("update_date"));
        check(about);
        assertNull("a postponed update is not offered again the same day", Screen.dialog());

        server.reply(CHECK, "{\"errcode\":-1,\"errmsg\":\"版本服务维护中\",\"datainfo\":\"\",\"pagecount\":0}");
        // Removing update_date ensures that the missing dialog below comes from the error reply,
        // not from the postponement.
        AppContext.getInstance().removeProperty("update_date");
        check(about);
        assertNull(Screen.dialog());
    }

    @Test
    public void versionNotesShowTheReplyAndStayEmptyOnAnError() throws Exception {
        // The notes contain a newline, which version() escapes as \n in the JSON so the screen
        // gets it back as a line break.
        server.reply("version/update/get", version("-1", "1.优化竞拍列表\n2.修复已知问题"));
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        Screen.click(about.findViewById(id(about, "currentLayout")));
        Intent open = shadowOf(about).getNextStartedActivity();
        assertEquals(AboutAppInfoActivity.class.getName(), open.getComponent().getClassName());
        AboutAppInfoActivity notes = Robolectric.buildActivity(AboutAppInfoActivity.class, open).setup().get();
        Screen.settle();
        // The notes request carries a buildversion field.
        assertTrue(server.last("version/update/get").containsKey("buildversion"));
        // The screen's texts are the back label, the title and the notes.
        assertEquals(Arrays.asList("返回", "拍闲品版本更新说明", "1.优化竞拍列表\n2.修复已知问题"), Screen.texts(notes.getWindow().getDecorView()));

        // An error reply leaves only the back label and the title.
        server.reply("version/update/get", "{\"errcode\":-1,\"errmsg\":\"暂无说明\",\"datainfo\":\"\",\"pagecount\":0}");
        notes = Robolectric.buildActivity(AboutAppInfoActivity.class, open).setup().get();
        Screen.settle();
        assertEquals(Arrays.asList("返回", "拍闲品版本更新说明"), Screen.texts(notes.getWindow().getDecorView()));
    }

    @Test
    public void updateDialogFragmentNumbersTheNotesAndForcedUpdatesHaveNoCancel() throws Exception {
        Activity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        final int[] taps = new int[2];
        AppUpdateDialogFragment.DialogOnClickListener listener = new AppUpdateDialogFragment.DialogOnClickListener() {
            public void onPositiveClick() {
                taps[0]++;
            }

            public void onNegativeClick() {
                taps[1]++;
            }
        };
        // Flag 0, with notes split on |: each part gets a number and comma prefix, so "a|b"
        // becomes 1、 a and 2、 b, followed by the current and new versions with a V prefix.
        DialogUtil.showAppUpdateDialog(host, "0", "2.3.0", "2.2.0", "更快的列表|修复闪退", listener);
        Screen.settle();
        View dialog = Screen.dialog().getWindow().getDecorView();
        assertEquals(Arrays.asList("1、 更快的列表", "2、 修复闪退", "当前版本：V2.2.0", "最新版本：V2.3.0", "以后再说", "立即更新"), Screen.texts(dialog));
        // Each button calls its listener once, and after later the dialog is gone.
        Screen.clickText(dialog, "立即更新");
        Screen.clickText(dialog, "以后再说");
        assertEquals(1, taps[0]);
        assertEquals(1, taps[1]);
        assertNull(Screen.dialog());

        // Flag 1 with no notes gives no note lines and no later button.
        DialogUtil.showAppUpdateDialog(host, "1", "2.3.0", "2.2.0", null, listener);
        Screen.settle();
        assertEquals(Arrays.asList("当前版本：V2.2.0", "最新版本：V2.3.0", "立即更新"), Screen.texts(Screen.dialog().getWindow().getDecorView()));
    }

    /**
     * Builds a check reply for version 2.3.0 whose download URL sits on URLs.baseURL, the prefix
     * that the failure test swaps out; newlines in the info are escaped for JSON.
     */
    private static String version(String flag, String info) {
        return "{\"errcode\":0,\"errmsg\":\"\",\"pagecount\":0,\"datainfo\":{\"version\":\"2.3.0\",\"buildversion\":\"230\",\"updateflag\":\""
                + flag + "\",\"updateurl\":\"" + URLs.baseURL + "download/app-2.3.0\",\"updateinfo\":\"" + info.replace("\n", "\\n") + "\"}}";
    }

    /**
     * Taps the bottom check text and settles, so the reply is handled before any assertion.
     */
    private static void check(AboutUsActivity about) throws Exception {
        Screen.click(about.findViewById(id(about, "tvBottom")));
        Screen.settle();
    }

    /** Asks for the check and gives the text of the notice shown, which is then closed. */
    private static String checkAndRead(AboutUsActivity about) throws Exception {
        check(about);
        Dialog d = Screen.dialog();
        assertNotNull("no notice", d);
        String text = ((TextView) d.findViewById(id(about, "txtContent"))).getText().toString();
        // Tapping the sure button must close the notice, so the next check starts with no dialog.
        Screen.click(d.findViewById(id(about, "txtSure")));
        assertFalse(d.isShowing());
        return text;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        // read returns -1 at the end of the stream, which stops the loop.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /**
     * Looks up a view id by name in the app package, since the tests refer to views by name.
     */
    private static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }
}
