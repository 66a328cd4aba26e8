package sales.guma.yx.goomasales.ui;

import android.app.Activity;

import org.robolectric.Robolectric;

import java.util.List;

import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;

/** Shared steps of the bidding tests: a logged-in user, opening screens the app's way. */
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

    public static List<String> texts(Activity activity) {
        return Screen.texts(activity.getWindow().getDecorView());
    }

    public static String ok(String datainfo) {
        return "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":" + datainfo + "}";
    }
}
