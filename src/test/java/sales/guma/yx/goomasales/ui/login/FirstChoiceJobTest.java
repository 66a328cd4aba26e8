/*
 * Runs the first-run choice screen under Robolectric. A LoginActivity is built,
 * UIHelper.goUserChooseActy launches the chooser, and the captured intent is opened as a
 * FragmentActivity. Each step is a fragment (merchant type, category, brand) whose views are
 * tapped by resource-id name through click, which finds the added fragment of that class through
 * shown. The brand step's confirm posts to PATH on a server started once for the class, and the
 * tests read back the posted form fields. Both tests share that server, so each registers its
 * reply first and reads only the last request.
 */
package sales.guma.yx.goomasales.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.MainActivity;

/** The first choice of business type, categories and brands, saved, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FirstChoiceJobTest {
    /**
     * Endpoint the brand step's confirm posts to; both tests register replies and read requests
     * under this key.
     */
    private static final String PATH = "user/categoryorbrand/update";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before any test in the class and stopped after all of them, so requests
        // accumulate across tests.
        server = StandInServer.start("FirstChoiceJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) server.stop();
    }

    @Test
    public void chooseCategoriesAndBrandsThenGoToMain() throws Exception {
        // Success reply built with PasswordJobTest.ok, passing a JSON empty string as datainfo.
        server.reply(PATH, PasswordJobTest.ok("保存成功", "\"\""));
        AppContext.getInstance().saveSessionInfo("s-choose");
        FragmentActivity choose = open();
        // Picking one identity and confirming moves on to the category fragment.
        click(choose, MerchantTypeFragment.class, "rlBuyerLeft", "tvConfirm");
        // These two taps come back as the comma-joined categorynames value asserted below.
        click(choose, CategoryTypeFragment.class, "ivPhone", "ivTale", "tvConfirm");
        // The brand fragment must be added by now, otherwise shown throws an AssertionError naming
        // it.
        assertTrue(Screen.texts(shown(choose, BrandTypeFragment.class)).contains("主营品牌"));
        click(choose, BrandTypeFragment.class, "iviPhone", "ivHuawei", "tvConfirm");
        // Lets the save request and its reply complete before the recorded requests and the
        // navigation are checked.
        Screen.settle();
        List<Map<String, String>> all = server.requests(PATH);
        // The server keeps requests from every test in the class, so only the last one belongs to
        // this run.
        Map<String, String> sent = all.get(all.size() - 1);
        assertEquals("手机,平板", sent.get("categorynames"));
        assertEquals("苹果,华为", sent.get("brandnames"));
        // Tapping only rlBuyerLeft gives businesstype 1; the next test taps llSellerRight too and
        // gets 3.
        assertEquals("1", sent.get("businesstype"));
        assertTrue(choose.isFinishing());
        // A successful save finishes the chooser and starts MainActivity; nextStarted pops that
        // intent from the application's queue.
        assertEquals(MainActivity.class.getName(), PasswordJobTest.nextStarted().getComponent().getClassName());
    }

    @Test
    public void eachStepWantsAChoiceAndAnErrorReplyKeepsTheScreen() throws Exception {
        // An errcode -1 reply, so the save fails and its errmsg is expected as the latest toast.
        server.reply(PATH, "{\"errcode\":-1,\"errmsg\":\"品牌保存失败\",\"datainfo\":\"\",\"pagecount\":0}");
        FragmentActivity choose = open();
        // Confirming with no identity picked only shows a toast and the step stays.
        click(choose, MerchantTypeFragment.class, "tvConfirm");
        assertEquals("请至少选择一个身份", ShadowToast.getTextOfLatestToast());
        click(choose, MerchantTypeFragment.class, "rlBuyerLeft", "llSellerRight", "tvConfirm");
        // The second tap on ivPhone deselects it, so no category is chosen and confirm shows the
        // at-least-one-category toast.
        click(choose, CategoryTypeFragment.class, "ivPhone", "ivPhone", "tvConfirm");
        assertEquals("请至少选择一个品类", ShadowToast.getTextOfLatestToast());
        click(choose, CategoryTypeFragment.class, "ivComputer", "tvConfirm");
        click(choose, BrandTypeFragment.class, "tvConfirm");
        assertEquals("请至少选择一个品牌", ShadowToast.getTextOfLatestToast());
        click(choose, BrandTypeFragment.class, "ivOther", "tvConfirm");
        Screen.settle();
        List<Map<String, String>> sent = server.requests(PATH);
        // With both identities tapped, businesstype is 3.
        assertEquals("3", sent.get(sent.size() - 1).get("businesstype"));
        assertEquals("笔记本", sent.get(sent.size() - 1).get("categorynames"));
        assertEquals("其他", sent.get(sent.size() - 1).get("brandnames"));
        assertEquals("品牌保存失败", ShadowToast.getTextOfLatestToast());
        // An error reply leaves the chooser open.
        assertFalse(choose.isFinishing());

        // Back from the brand step returns to the category fragment; idling the main looper lets
        // the fragment transaction finish before visibility is checked.
        choose.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(choose, CategoryTypeFragment.class).isShown());
        assertFalse(shown(choose, BrandTypeFragment.class).isShown());
    }

    /**
     * Reaches the chooser the way the app does, from a built LoginActivity through UIHelper, then
     * builds the activity from the captured intent.
     */
    private static FragmentActivity open() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Drops intents queued while the login screen started, so nextStarted returns the
        // chooser's intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        UIHelper.goUserChooseActy(login);
        return (FragmentActivity) PasswordJobTest.open(PasswordJobTest.nextStarted());
    }

    /** Taps, one after the other, the views of the given ids in that fragment's view. */
    private static void click(FragmentActivity activity, Class<? extends Fragment> type, String... ids) {
        // The root is looked up once, so every id must belong to that fragment's view; the main
        // looper is idled only after the last tap.
        View root = shown(activity, type);
        for (String id : ids) Screen.click(root.findViewById(PasswordJobTest.id(id)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Returns the view of the first added fragment of that type. A hidden fragment still counts,
     * which is why the back-press check uses isShown.
     */
    private static View shown(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type.getSimpleName() + " is not added");
    }
}
