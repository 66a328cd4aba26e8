/*
 * Opens the store application status screen through UIHelper with a status code and a reason, then
 * checks the texts shown and where the next button leads. With -100 the screen shows the refused
 * state, and its button posts shop/application/reset. The screen finishes and opens the
 * application form only when that reset succeeds. Status 4 shows the opened state, which leads to
 * MyStoreActivity, and 2 shows the pending state without the store link.
 */
package sales.guma.yx.goomasales.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.texts;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.order.OrderScreens;

/** The store application's status screen in each state, and where it leads (apply again, my store). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunStoreJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("RunStoreJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) server.stop();
    }

    @Before
    public void logIn() {
        OrderScreens.logIn();
    }

    /**
     * Launches the status screen from a bare Activity and returns it. The reason is passed as
     * given, so each case can check whether it is shown.
     */
    private static ApplyStoreStatusActy status(int status, String reason) throws Exception {
        UIHelper.goStoreAuditStatusActy(Robolectric.buildActivity(Activity.class).setup().get(), status, reason);
        return next(ApplyStoreStatusActy.class);
    }

    @Test
    public void refusedApplicationIsAppliedForAgainAndAnOpenStoreLeadsToMyStore() throws Exception {
        ApplyStoreStatusActy refused = status(-100, "营业执照不清晰");
        assertTrue(texts(refused).toString(), texts(refused).containsAll(Arrays.asList("审核未通过", "失败原因：营业执照不清晰", "重新申请")));
        server.reply("shop/application/reset", OrderScreens.ok("", "\"\""));
        Screen.click(refused.findViewById(R.id.tvNext));
        Screen.settle();
        // The reset request must go out and succeed before the screen finishes and the application
        // form opens.
        assertTrue(server.paths().toString(), server.paths().contains("shop/application/reset"));
        assertTrue(refused.isFinishing());
        next(ApplyStoreActivity.class);

        ApplyStoreStatusActy open = status(4, "ignored");
        assertTrue(texts(open).toString(), texts(open).containsAll(Arrays.asList("开通成功", "店铺已开通，您可以发布物品了哦", "查看我的店铺")));
        // In the opened state the passed reason is not shown.
        assertFalse(texts(open).toString(), texts(open).contains("失败原因：ignored"));
        Screen.click(open.findViewById(R.id.tvNext));
        assertTrue(open.isFinishing());
        next(MyStoreActivity.class);
    }

    @Test
    public void pendingApplicationOffersNoNextStepAndAResetErrorStays() throws Exception {
        ApplyStoreStatusActy pending = status(2, "");
        assertTrue(texts(pending).toString(), texts(pending).containsAll(Arrays.asList("提交平台审核中", "已提交申请，请耐心等待平台进行审核")));
        assertFalse(texts(pending).toString(), texts(pending).contains("查看我的店铺"));

        // Registered before the refused screen opens, so tapping next gets an error reply and the
        // screen stays open. An empty reason hides the reason line altogether.
        server.reply("shop/application/reset", OrderScreens.error("请稍后再试"));
        ApplyStoreStatusActy refused = status(-100, "");
        assertEquals(android.view.View.GONE, refused.findViewById(R.id.tvFailReason).getVisibility());
        Screen.click(refused.findViewById(R.id.tvNext));
        Screen.settle();
        assertFalse(refused.isFinishing());
    }
}
