package sales.guma.yx.goomasales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.ui.MainActivity;
import sales.guma.yx.goomasales.ui.SplashActivity;
import sales.guma.yx.goomasales.ui.login.LoginActivity;
import sales.guma.yx.goomasales.ui.publish.PublishActivity;

/**
 * A walk from the start on a 360×740 dp phone: launcher, privacy dialog (and the one 暂不使用 opens),
 * 同意, login (by code, and its password form), the first login's home guide, then each bottom tab by a tap.
 * On each screen every control must be more than 0 px, inside the screen's width, on the screen or brought onto
 * it by scrolling, and reached by a tap at its centre (Screen.unreachable). Each screen's views are printed with
 * size and place, with the texts in the colour of what lies behind them (Screen.unreadable), and drawn to
 * target/screens/walk-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartWalkTest {
    private static StandInServer server;
    private final List<String> faults = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("StartWalkTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) server.stop();
    }

    @Test
    public void everyControlFromTheStartIsShownAndReachedByATap() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Screen.settle();
        Dialog privacy = Screen.dialog();
        assertNotNull("no privacy dialog", privacy);
        check(splash, "privacy", privacy.getWindow().getDecorView());
        Screen.clickText(privacy.getWindow().getDecorView(), "暂不使用");
        Dialog detail = Screen.dialog();
        assertNotNull("no privacy detail dialog", detail);
        check(splash, "privacy-detail", detail.getWindow().getDecorView());
        detail.dismiss();
        splash.finish();

        splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Screen.settle();
        privacy = Screen.dialog();
        assertNotNull("no privacy dialog on the next start", privacy);
        Screen.clickText(privacy.getWindow().getDecorView(), "同意");

        LoginActivity login = Screen.next(LoginActivity.class);
        check(login, "login", login.getWindow().getDecorView());
        Screen.click(view(login, "btnOtherLogin"));
        check(login, "login-password", login.getWindow().getDecorView());
        Screen.click(view(login, "btnOtherLogin"));
        ((EditText) view(login, "etPhone")).setText("13812345678");
        Screen.click(view(login, "ivCheck"));
        Screen.click(view(login, "txtSendSms"));
        Screen.settle();
        ((EditText) view(login, "etSms")).setText("246810");
        Screen.click(view(login, "btnLogin"));
        Screen.settle();

        MainActivity main = Screen.next(MainActivity.class);
        Dialog guide = Screen.dialog();
        assertNotNull("no home guide", guide);
        check(main, "home-guide", guide.getWindow().getDecorView());
        Screen.click(view(guide.getWindow().getDecorView(), "ivClose"));

        String[][] tabs = {{"bottomLl1", "home"}, {"bottomLl2", "orders"}, {"bottomLl3", "publish"},
                {"bottomLl4", "messages"}, {"bottomLl5", "mine"}};
        for (String[] tab : tabs) {
            Screen.click(view(main, tab[0]));
            Screen.settle();
            Activity shown = main;
            if (tab[0].equals("bottomLl3")) shown = Screen.next(PublishActivity.class);
            Dialog over = Screen.dialog();
            if (over != null) {
                check(shown, tab[1] + "-dialog", over.getWindow().getDecorView());
                over.dismiss();
                Screen.settle();
            }
            check(shown, tab[1], shown.getWindow().getDecorView());
            if (shown != main) shown.finish();
        }
        assertEquals("controls not reached at 360×740 dp:\n" + String.join("\n", faults), 0, faults.size());
    }

    /** Prints the screen's views with size and place, draws it, and notes its controls that a tap does not reach. */
    private void check(Activity activity, String name, View root) throws Exception {
        Screen.screenshot(activity, "walk-" + name);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")\n" + Screen.places(root));
        for (String fault : Screen.unreachable(root)) faults.add(name + ": " + fault);
        for (String text : Screen.unreadable(root)) System.out.println("unreadable on " + name + ": " + text);
    }

    private static View view(Activity activity, String id) {
        return view(activity.getWindow().getDecorView(), id);
    }

    private static View view(View root, String id) {
        View view = root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
        assertNotNull("no view " + id, view);
        assertTrue(id + " is not shown", view.isShown());
        return view;
    }
}
