package sales.guma.yx.goomasales.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;

/** Shared steps of the bidding jobs' tests (issue 12): a logged-in user, opening screens the app's way. */
public final class BidScreens {
    private BidScreens() {
    }

    /** Logs a certified user with a signed contract in as LoginActivity does, and gives an activity to open screens from. */
    public static Activity loggedInHost() {
        UserInfo user = new UserInfo();
        user.setPhone("13812345678");
        user.setName("买家");
        user.setStatus(10);
        user.setIscontract(1);
        user.setIscpcncontract(1);
        AppContext.getInstance().saveSessionInfo("5f2c8e1a9b7d4c30");
        AppContext.getInstance().saveUserInfo(user);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts, as the system would, the activity of this type that the app asked to start last. */
    public static <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        assertNotNull("the app did not start " + type.getSimpleName(), intent);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Screen.settle();
        return activity;
    }

    public static List<String> texts(Activity activity) {
        return Screen.texts(activity.getWindow().getDecorView());
    }

    /** The fields of the last request to this path. */
    public static Map<String, String> last(StandInServer server, String path) throws Exception {
        List<Map<String, String>> requests = server.requests(path);
        assertTrue("the stand-in received no " + path, !requests.isEmpty());
        return requests.get(requests.size() - 1);
    }

    public static String ok(String datainfo) {
        return "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":" + datainfo + "}";
    }
}
