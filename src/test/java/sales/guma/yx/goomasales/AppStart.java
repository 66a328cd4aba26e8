/*
 * Boots the app under Robolectric against a StandInServer and launches the activity that the
 * manifest marks as launcher. It then prints that screen's description, the saved screenshot path
 * and the request paths the server received.
 */
package sales.guma.yx.goomasales;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;

/**
 * Starts the app: the stand-in server with the sample data, then the launcher activity as the
 * launcher starts it. Prints the screen it shows and saves target/screens/start.png.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start("AppStart");
        try {
            android.app.Application app = RuntimeEnvironment.getApplication();
            // The launch intent is resolved from the manifest, so renaming the launcher activity
            // needs no change here; null means there is no MAIN/LAUNCHER entry.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertNotNull("the manifest names no launcher activity", launch);
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives create, start and resume, so the screen is in its resumed state before
            // it is described.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            Screen.settle();
            System.out.println(Screen.describe(activity));
            System.out.println("Screenshot: " + Screen.screenshot(activity, "start").getAbsolutePath());
            System.out.println("Stand-in server received: " + server.paths());
        } finally {
            // Stopping in finally frees the server even when the launch or an assertion throws.
            server.stop();
        }
    }
}
