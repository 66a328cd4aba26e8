package sales.guma.yx.goomasales.ui.order;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;

/** What the order jobs' tests share: a logged-in session, starting screens, rows and sent fields. */
public final class OrderScreens {
    private OrderScreens() {
    }

    public static void logIn() {
        AppContext.getInstance().saveSessionInfo("5f2c8e1a9b7d4c30");
    }

    /** Starts an activity from the intent the app built, then lets its requests come back. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Screen.settle();
        return activity;
    }

    public static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The visible views with this id under the activity, in layout order. */
    public static List<View> all(Activity activity, int id) {
        List<View> list = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, list);
        return list;
    }

    public static View first(Activity activity, int id) {
        List<View> list = all(activity, id);
        assertTrue("no visible view " + activity.getResources().getResourceEntryName(id), !list.isEmpty());
        return list.get(0);
    }

    private static void collect(View v, int id, List<View> list) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) list.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, list);
        }
    }

    public static List<String> texts(Activity activity) {
        return Screen.texts(activity.getWindow().getDecorView());
    }

    /** A reply with errcode 0, this message and this datainfo (JSON). */
    public static String ok(String errmsg, String datainfo) {
        return "{\"errcode\":0,\"errmsg\":\"" + errmsg + "\",\"pagecount\":1,\"datainfo\":" + datainfo + "}";
    }

    public static String error(String errmsg) {
        return "{\"errcode\":-1,\"errmsg\":\"" + errmsg + "\",\"pagecount\":0,\"datainfo\":\"\"}";
    }
}
