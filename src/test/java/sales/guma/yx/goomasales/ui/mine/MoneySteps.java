package sales.guma.yx.goomasales.ui.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.ui.BidScreens;

/** Steps shared by the mine screens' tests: a user of a given state, a view by id, the dialog's texts. */
final class MoneySteps {
    private MoneySteps() {
    }

    /** Logs in as LoginActivity does a user of this certification status, contract and bank card state; gives a host activity. */
    static Activity login(int status, int contract, int bindBank) {
        Activity host = BidScreens.loggedInHost();
        UserInfo user = AppContext.getInstance().getmUserInfo();
        user.setStatus(status);
        user.setIscontract(contract);
        user.setIsbindbank(bindBank);
        AppContext.getInstance().saveUserInfo(user);
        return host;
    }

    static String error(String errmsg) {
        return "{\"errcode\":-1,\"errmsg\":\"" + errmsg + "\",\"datainfo\":\"\"}";
    }

    static View view(Activity a, String id) {
        View v = a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
        assertNotNull("no view " + id, v);
        return v;
    }

    static String text(Activity a, String id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    /** Taps the nearest view that handles a tap around the visible text (a list row). */
    static void clickRow(View root, String text) {
        for (View v = find(root, text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                Screen.click(v);
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\" in " + Screen.texts(root));
    }

    /** The view with this id in the list row that shows this text. */
    static View inRow(View root, String text, String id) {
        int resId = root.getResources().getIdentifier(id, "id", root.getContext().getPackageName());
        for (View v = find(root, text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View target = v.findViewById(resId);
            if (target != null) return target;
        }
        throw new AssertionError("no " + id + " by \"" + text + "\" in " + Screen.texts(root));
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static List<String> dialogTexts() {
        assertNotNull("no dialog", Screen.dialog());
        return Screen.texts(Screen.dialog().getWindow().getDecorView());
    }

    /** The screen the app asked to start last, or null; the queue is emptied. */
    static Intent started() {
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = i;
        return last;
    }
}
