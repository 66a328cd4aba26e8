package sales.guma.yx.goomasales.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.ui.MainActivity;

/** The main screen as a login leaves it, and the screens its tabs open. */
final class MainTabs {
    private MainTabs() {
    }

    static String ok(String datainfo) {
        return "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":" + datainfo + ",\"pagecount\":0}";
    }

    static String error(String errmsg) {
        return "{\"errcode\":-1,\"errmsg\":\"" + errmsg + "\",\"datainfo\":\"\",\"pagecount\":0}";
    }

    /**
     * Stores the session and the stand-in's user (user/get, with these fields changed: a JSON
     * object's members) as LoginActivity does, and a home banner, then opens the main screen as UIHelper.goMainActy(context, 0).
     */
    static MainActivity open(StandInServer server, String userChanges) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/user/get.json")), StandardCharsets.UTF_8);
        JsonObject user = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("datainfo");
        JsonParser.parseString(userChanges).getAsJsonObject().entrySet().forEach(e -> user.add(e.getKey(), e.getValue()));
        server.reply("user/get", ok(user.toString()));
        server.reply("public/ad/list", ok("[{\"type\":23,\"imgurl\":\"" + URLs.baseURL + "img/may.png\",\"jumpurl\":\"https://h5.example/may\",\"title\":\"五一一口价专场\",\"alt\":\"\"}]"));
        AppContext app = AppContext.getInstance();
        app.saveSessionInfo("5f2c8e1a9b7d4c30");
        app.saveUserInfo(new Gson().fromJson(user, UserInfo.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Screen.settle();
        return main;
    }

    /** Stores the sample replies of stubs/server/data again for these paths. */
    static void restore(StandInServer server, String... paths) throws Exception {
        for (String path : paths) {
            server.reply(path, new String(Files.readAllBytes(Paths.get("stubs/server/data", path + ".json")), StandardCharsets.UTF_8));
        }
    }

    /** The view with this id, on the main screen in the tab shown or else outside the tabs. */
    static View view(Activity activity, String id) {
        int resId = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        View view = activity instanceof MainActivity ? find(activity.getWindow().getDecorView(), resId) : null;
        if (view == null) view = activity.findViewById(resId);
        assertNotNull("no view " + id, view);
        return view;
    }

    static String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** Lays the screen out as it is drawn (saved to target/screens/NAME.png) and gives its texts. */
    static List<String> shown(Activity activity, String name) throws Exception {
        Screen.screenshot(activity, name);
        return Screen.texts(activity.getWindow().getDecorView());
    }

    /** The view under root that shows this text, or its nearest parent that handles a tap (a list row). */
    static View row(View root, String text) {
        for (View v = find(root, text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) return v;
        }
        throw new AssertionError("nothing handles a tap on \"" + text + "\" in " + Screen.texts(root));
    }

    /** The view with this id in the list row (or other group) that shows this text: what a tap on that row reaches. */
    static View inRow(View root, String text, String id) {
        int resId = root.getResources().getIdentifier(id, "id", root.getContext().getPackageName());
        for (View v = find(root, text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View target = v.findViewById(resId);
            if (target != null) return target;
        }
        throw new AssertionError("no " + id + " by \"" + text + "\" in " + Screen.texts(root));
    }

    private static View find(View v, int id) {
        if (v.getId() == id) return v;
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The screen the app asked to start last (null when none), cleared from the queue. */
    static Intent started() {
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    static Intent started(Class<? extends Activity> type) {
        Intent intent = started();
        assertNotNull("no screen was started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen as the system would. */
    static <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Screen.settle();
        return activity;
    }

    /** The texts of the dialog shown last. */
    static List<String> dialogTexts() {
        Dialog d = Screen.dialog();
        assertNotNull("no dialog", d);
        return Screen.texts(d.getWindow().getDecorView());
    }
}
