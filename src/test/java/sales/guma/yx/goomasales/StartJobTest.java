/*
 * Walks the first-run path under Robolectric against a StandInServer. SplashActivity shows the
 * privacy dialog, agreeing leads to LoginActivity, an SMS code logs in, and MainActivity then
 * shows the home data. next() takes the wanted activity from the app's queue of started activities
 * and builds it, while type() and view() resolve classes and ids by name. The second test checks
 * that leaving the splash for a policy page and coming back leaves exactly one privacy dialog
 * showing.
 */
package sales.guma.yx.goomasales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;

/**
 * From the launcher through the privacy dialog and an SMS-code login to the home tab.
 * Screens and ids are named as text, so the tests compile even while a screen is out of the build.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StartJobTest {
    /**
     * PHONE and CODE are typed into the login form and expected back in the SMS and login requests
     * the server records.
     */
    private static final String PHONE = "13812345678";
    private static final String CODE = "246810";
    private static final String UI = "sales.guma.yx.goomasales.ui.";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("StartJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) server.stop();
    }

    @Test
    public void agreeLogInWithSmsCodeAndSeeTheHomeTab() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // A plain MAIN/LAUNCHER intent, as the system sends it from the home screen.
        Activity splash = Robolectric.buildActivity(type(UI + "SplashActivity"), launch).setup().get();
        Screen.settle();
        Dialog privacy = Screen.dialog();
        assertNotNull("no privacy dialog", privacy);
        assertTrue(Screen.texts(privacy.getWindow().getDecorView()).contains("用户协议和隐私政策"));
        Screen.clickText(privacy.getWindow().getDecorView(), "同意");
        // Agreeing finishes the splash; next() then picks up the login start that the splash
        // queued.
        assertTrue(splash.isFinishing());

        Activity login = next(UI + "login.LoginActivity");
        ((EditText) view(login, "etPhone")).setText(PHONE);
        Screen.click(view(login, "ivCheck"));
        Screen.click(view(login, "txtSendSms"));
        Screen.settle();
        // The toast and the recorded account show that the code request reached the server and its
        // reply was handled; ivCheck is tapped first.
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, server.last("user/sms/code").get("account"));

        ((EditText) view(login, "etSms")).setText(CODE);
        Screen.click(view(login, "btnLogin"));
        Screen.settle();
        Map<String, String> sent = server.last("user/login");
        assertEquals(PHONE, sent.get("account"));
        assertEquals(CODE, sent.get("code"));
        // Login sends account and code as request fields and finishes the login screen before
        // MainActivity is started.
        assertTrue(login.isFinishing());

        Activity main = next(UI + "MainActivity");
        Screen.screenshot(main, "home");
        List<String> texts = Screen.texts(main.getWindow().getDecorView());
        System.out.println(Screen.describe(main));
        // These texts and the two rows come from the server's sample home data; passing
        // texts.toString() as the message prints what was found when one is missing.
        assertTrue(texts.toString(), texts.contains("2场进行中"));
        assertTrue(texts.toString(), texts.contains("今日10:00-18:00 共1260台"));
        assertTrue(texts.toString(), texts.contains("竞拍中"));
        RecyclerView list = (RecyclerView) view(main, "recyclerView");
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        assertEquals(2, rows.getItemCount());
        // The row is created and bound by hand through the adapter, so its texts are checked
        // without depending on which children the list has laid out.
        RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(0));
        rows.bindViewHolder(row, 0);
        assertTrue(Screen.texts(row.itemView).toString(), Screen.texts(row.itemView).contains("iPhone 13 128G"));
        assertEquals("5f2c8e1a9b7d4c30", server.last("bidding/onebiteprice/item/list").get("sessionid"));

        // The tabs show their labels; the first login's home guide dims the screen until its close is tapped.
        String[][] tabs = {{"tv1", "首页"}, {"tv2", "订单"}, {"tv4", "消息"}, {"tv5", "我的"}};
        for (String[] tab : tabs) {
            TextView label = (TextView) view(main, tab[0]);
            assertEquals(tab[1], label.getText().toString());
            // Each label must be shown with nonzero width and height, not merely present in the
            // view tree.
            assertTrue(tab[1], label.isShown() && label.getWidth() > 0 && label.getHeight() > 0);
        }
        // The middle tab has no label id in the table, so its text is looked for anywhere inside
        // bottomLl3.
        assertTrue("the middle tab says 发布", Screen.texts(view(main, "bottomLl3")).contains("发布"));
        Dialog guide = Screen.dialog();
        assertNotNull("no home guide", guide);
        // ivClose lives in the guide dialog's window, so it is found through the dialog rather
        // than the activity.
        View close = guide.findViewById(main.getResources().getIdentifier("ivClose", "id", main.getPackageName()));
        assertTrue("ivClose shows", close.isShown() && close.getWidth() > 0 && close.getHeight() > 0);
        Screen.click(close);
        assertFalse(guide.isShowing());
    }

    @Test
    public void readingAPolicyAndComingBackShowsOnePrivacyDialog() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(type(UI + "SplashActivity"), launch).setup();
        Screen.settle();
        Activity activity = splash.get();
        TextView content = Screen.dialog().findViewById(activity.getResources().getIdentifier("txtContent", "id", activity.getPackageName()));
        Spanned text = (Spanned) content.getText();
        // Tapping the first clickable span of the dialog text must start an activity, which is the
        // policy page.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Pausing, stopping, restarting and resuming the splash mimics coming back from that page;
        // a second privacy dialog shown on resume would make the count 2.
        splash.pause().stop().restart().start().resume();
        Screen.settle();
        long showing = ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
        assertEquals(1, showing);
    }

    /** Starts, as the system would, the activity of this class that the app asked to start. */
    private static Activity next(String name) throws Exception {
        Intent intent;
        do {
            // Starts for other classes are discarded: with A and then LoginActivity queued, next
            // for LoginActivity drops A. An emptied queue leaves intent null and fails the
            // assertion.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !name.equals(intent.getComponent().getClassName()));
        assertNotNull("the app did not start " + name, intent);
        Activity activity = Robolectric.buildActivity(type(name), intent).setup().get();
        Screen.settle();
        return activity;
    }

    private static Class<? extends Activity> type(String name) throws ClassNotFoundException {
        // forName throws if the class is absent, and asSubclass throws ClassCastException if it is
        // not an Activity.
        return Class.forName(name).asSubclass(Activity.class);
    }

    private static View view(Activity activity, String id) {
        // An id name missing from the resources resolves to 0 and finds nothing, so the assertion
        // names the missing id.
        View view = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
        assertNotNull("no view " + id, view);
        return view;
    }
}
