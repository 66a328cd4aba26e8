/*
 * Checks the contract list's branch rules and failure paths against a shared server: the payment
 * agreement type, contracts not marked for renewal, error replies for the list and for contract
 * creation, and the waiting screen while no contract exists. The url and init replies are set once
 * for the class and the list reply per test, and each test starts with a saved session from the
 * @Before method. clickTvContract taps a row's button and idles the main looper so the work the
 * click posts runs before the next assertion.
 */
package sales.guma.yx.goomasales.ui.ssq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;

/** Contract rules: the payment agreement's row, view-only contracts, error replies and a contract still being made. */
@RunWith(RobolectricTestRunner.class)
public class ContractRulesTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("ContractRulesTest");
        // Every url request gets this one reply, so the detail screen's later lookup receives it
        // too; the test checks only the contract ids those requests send.
        server.reply("contract/url/get", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"contractid\":\"ZJ-7\",\"url\":\"https://sign.example/view/ZJ-7\"},\"pagecount\":0}");
        // Contract creation fails for the whole class, which the second test uses to reach the
        // waiting screen with no contract.
        server.reply("contract/init", "{\"errcode\":-1,\"errmsg\":\"合同生成失败\",\"datainfo\":\"\",\"pagecount\":0}");
    }

    @Before
    public void loggedIn() {
        // Runs before each test, so both start with a session whatever order they run in.
        AppContext.getInstance().saveSessionInfo("s-rules");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) server.stop();
    }

    @Test
    public void thePaymentAgreementOpensInTheBrowserAndOthersViewOnly() throws Exception {
        // Type 3 is the payment agreement and type 2 a merchant agreement, and neither contract is
        // marked for renewal.
        server.reply("contract/get", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":[{\"typestr\":\"中金支付协议\",\"type\":3,"
                + "\"contract\":[{\"contractid\":\"ZJ-7\",\"isrenewal\":0,\"signingtime\":\"2023-01-01\",\"expiredtime\":\"2024-01-01\"}]},"
                + "{\"typestr\":\"POP商家协议\",\"type\":2,\"contract\":[{\"contractid\":\"POP-2\",\"isrenewal\":0,\"signingtime\":\"2023-02-01\",\"expiredtime\":\"2026-02-01\"}]}],\"pagecount\":0}");
        Activity list = Robolectric.buildActivity(ContractListActivity.class).setup().get();
        Screen.settle();
        View root = list.getWindow().getDecorView();
        List<String> texts = Screen.texts(root);
        // The type 3 row shows long-term validity instead of its dates, while the type 2 row shows
        // its signing and expiry dates joined by a tilde.
        assertTrue(texts.toString(), texts.contains("有效期：长期有效"));
        assertTrue(texts.toString(), texts.contains("有效期：2023-02-01～2026-02-01"));
        // Row 0 is the payment agreement: its button opens a dialog, and choosing the browser
        // option requests the contract's url and starts an ACTION_VIEW intent for it.
        clickTvContract(list, 0);
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "前往浏览器");
        Screen.settle();
        // requests() keeps every call in order, so index 0 is this lookup and index 1 is the
        // detail screen's lookup further down.
        assertEquals("ZJ-7", server.requests("contract/url/get").get(0).get("contractid"));
        Intent browse = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://sign.example/view/ZJ-7", browse.getDataString());

        // Row 1 starts the detail screen with the contract id as an extra instead, and the test
        // builds that screen from the started intent.
        clickTvContract(list, 1);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("POP-2", view.getStringExtra("contractid"));
        Activity detail = Robolectric.buildActivity(SignContractDetailActivity.class, view).setup().get();
        Screen.settle();
        // The detail screen shows the merchant agreement's full title and hides the sign button
        // for this contract with isrenewal 0.
        assertEquals("拍闲品POP商家服务补充协议", Screen.texts(detail.findViewById(id("tvTitle"))).get(0));
        assertFalse(detail.findViewById(id("tvSign")).isShown());
        assertEquals("POP-2", server.requests("contract/url/get").get(1).get("contractid"));
    }

    @Test
    public void aFailedListOrContractShowsTheErrorAndSigningWaits() throws Exception {
        // Replaces the list reply with an error, whose errmsg becomes the list screen's toast.
        server.reply("contract/get", "{\"errcode\":-1,\"errmsg\":\"合同查询失败\",\"datainfo\":\"\",\"pagecount\":0}");
        Robolectric.buildActivity(ContractListActivity.class).setup().get();
        Screen.settle();
        assertEquals("合同查询失败", ShadowToast.getTextOfLatestToast());

        // The type extra is passed as the string "1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignContractActivity1.class).putExtra("type", "1");
        Activity wait = Robolectric.buildActivity(SignContractActivity1.class, intent).setup().get();
        Screen.settle();
        // The failed init only toasts its message; after the six-second delay the sign button can
        // be tapped, and with no contract the tap shows a please-wait dialog while the screen
        // stays open.
        assertEquals("合同生成失败", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Screen.click(wait.findViewById(id("tvSign")));
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("电子合同生成中，请耐心等待"));
        assertFalse(wait.isFinishing());
    }

    /** Taps the contract button of the row at this position. */
    private static void clickTvContract(Activity list, int position) {
        androidx.recyclerview.widget.RecyclerView rv = list.findViewById(id("rv"));
        Screen.click(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id("tvContract")));
        // Dialogs or activities that the click posts only appear once the main looper has been
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }
}
