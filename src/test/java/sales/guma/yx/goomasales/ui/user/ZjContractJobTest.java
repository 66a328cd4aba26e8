/*
 * Follows the payment-agreement flow across MainActivity, ZjInputInfoActivity and
 * SignZjContractActivity. A StandInServer answers user/get, contract/init, contract/cpcn/search
 * and contract/get. Screens are reached by reading intents from the application's started-activity
 * queue and building them with Robolectric. Dialogs are located by a piece of their text through
 * shown, which scans ShadowDialog's shown dialogs. The replies are shared by all tests. The
 * renewal test swaps in a successful cpcn/search reply and restores the errcode -1 reply as its
 * last step, so tests that expect an unsigned agreement still get it afterwards.
 */
package sales.guma.yx.goomasales.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import sales.guma.yx.goomasales.bean.ContractBean;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.MainActivity;

/** The payment agreement: the main screen asks for it, the login code goes into the signing page, an unsigned one is reported. */
@RunWith(RobolectricTestRunner.class)
public class ZjContractJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("ZjContractJobTest");
        // The phone in this user is what ZjInputInfoActivity is expected to pre-fill into etPhone.
        server.reply("user/get", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"name\":\"王建国\",\"phone\":\"13812345678\",\"status\":10,"
                + "\"iscontract\":1,\"iscpcncontract\":0,\"type\":1,\"iscategoryorbrand\":1},\"pagecount\":0}");
        server.reply("contract/init", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"contractid\":\"ZJ-1\",\"url\":\"https://sign.example/zj?code=\"},\"pagecount\":0}");
        // An errcode -1 search reply is what makes leaving the signing page report the agreement
        // as unsigned.
        server.reply("contract/cpcn/search", "{\"errcode\":-1,\"errmsg\":\"未签约\",\"datainfo\":\"\",\"pagecount\":0}");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Guarded so that a failed start in startServer does not add a NullPointerException during
        // teardown.
        if (server != null) server.stop();
    }

    @Test
    public void signThePaymentAgreementFromTheMainScreen() throws Exception {
        AppContext.getInstance().saveSessionInfo("s-zj");
        Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle();
        // The main screen must show the sign-up prompt on its own after loading the user; tvOk in
        // that dialog leads on to the input page.
        View ask = shown("完成在中金商户自助入网页面的登录签约。");
        Screen.click(ask.findViewById(id("tvOk")));

        // open skips any other screens MainActivity started and builds the first
        // ZjInputInfoActivity intent in the queue.
        Activity input = open(ZjInputInfoActivity.class);
        assertEquals("13812345678", ((EditText) view(input, "etPhone")).getText().toString());
        ((EditText) view(input, "etPhone")).setText("13900001111");
        Screen.click(view(input, "tvSendSms"));
        Screen.settle();
        Map<String, String> sent = server.last("contract/init");
        assertEquals("3", sent.get("type"));
        assertEquals("13900001111", sent.get("phone"));
        // The send button stays disabled after a code request.
        assertFalse(view(input, "tvSendSms").isEnabled());
        ((EditText) view(input, "etSms")).setText("4321");
        Screen.click(view(input, "tvConfirm"));

        // tvConfirm hands the url and type to the signing page inside a serialized ContractBean
        // under "contractBean".
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ContractBean bean = (ContractBean) intent.getSerializableExtra("contractBean");
        assertEquals("https://sign.example/zj?code=4321", bean.getUrl());
        assertEquals("3", bean.getType());
        Activity sign = Robolectric.buildActivity(SignZjContractActivity.class, intent).setup().get();
        // Going back from the signing page queries contract/cpcn/search; with the unsigned reply
        // this raises the agreement dialog.
        Screen.click(view(sign, "backRl"));
        Screen.settle();
        assertFalse(server.requests("contract/cpcn/search").isEmpty());
        View unsigned = shown("与第三方支付机构(中金支付有限公司)的协议签署");
        // Choosing to sign later returns the user to MainActivity.
        Screen.clickText(unsigned, "稍后签约");
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void confirmingAgainSendsTheCodeOnce() throws Exception {
        AppContext.getInstance().saveSessionInfo("s-zj");
        Activity input = Screen.start(ZjInputInfoActivity.class, UIHelper::goZjInputInfoActy);
        ((EditText) view(input, "etPhone")).setText("13900001111");
        Screen.click(view(input, "tvSendSms"));
        Screen.settle();
        ((EditText) view(input, "etSms")).setText("4321");
        // Confirm is clicked twice. The url must still end with one copy of the code, because
        // appending it twice would give "code=43214321".
        Screen.click(view(input, "tvConfirm"));
        Screen.click(view(input, "tvConfirm"));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://sign.example/zj?code=4321", ((ContractBean) intent.getSerializableExtra("contractBean")).getUrl());
    }

    @Test
    public void signedAfterARenewalDialogShowsSuccess() throws Exception {
        AppContext.getInstance().saveSessionInfo("s-zj");
        // With isContract "1" the signing page also fetches contract/get when going back, and its
        // isrenewal decides the outcome.
        AppContext.getInstance().setProperty("isContract", "1");
        server.reply("contract/cpcn/search", "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":\"\",\"pagecount\":0}");
        // isrenewal 1 first makes the page show the expired-agreement dialog.
        server.reply("contract/get", renewal(1));
        ContractBean bean = new ContractBean();
        bean.setUrl("https://sign.example/zj?code=4321");
        Activity sign = Screen.start(SignZjContractActivity.class, host -> UIHelper.goSignZjContractActy(host, bean));
        Screen.click(view(sign, "backRl"));
        Screen.settle();
        shown("已过期，需要重新签约");
        // Cancelling that dialog keeps the signing page open for the second attempt.
        Screen.dialog().cancel();
        // With isrenewal 0 the same back click leads to the success dialog instead.
        server.reply("contract/get", renewal(0));
        Screen.click(view(sign, "backRl"));
        Screen.settle();
        shown("恭喜您已经完成");
        // Restores the unsigned search reply set in startServer, because the server outlives this
        // test.
        server.reply("contract/cpcn/search", "{\"errcode\":-1,\"errmsg\":\"未签约\",\"datainfo\":\"\",\"pagecount\":0}");
    }

    /**
     * Builds a contract/get reply with one contract group of type 1, holding a single contract
     * with the given isrenewal.
     */
    private static String renewal(int isrenewal) {
        return "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":[{\"type\":1,\"typestr\":\"平台服务协议\",\"contract\":[{\"isrenewal\":"
                + isrenewal + "}]}],\"pagecount\":0}";
    }

    /** The shown dialog with a text holding this part. */
    private static View shown(String part) {
        // Collects every text examined, so a failure message lists what the dialogs did show.
        StringBuilder seen = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // ShadowDialog.getShownDialogs also returns dialogs that were shown and then closed,
            // so only those still showing are searched.
            if (!d.isShowing()) continue;
            for (String t : Screen.texts(d.getWindow().getDecorView())) {
                // Returns the dialog's decor view so callers can click views inside it.
                if (t.contains(part)) return d.getWindow().getDecorView();
                seen.append(t).append(" | ");
            }
        }
        throw new AssertionError("no dialog shows " + part + ": " + seen);
    }

    private static Activity open(Class<? extends Activity> type) throws Exception {
        Intent intent;
        // Drains started intents until one targets the requested class; intents for other screens
        // are thrown away, and an empty queue ends the loop with null.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        assertNotNull("the app did not start " + type.getSimpleName(), intent);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Screen.settle();
        return activity;
    }

    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    /**
     * Fails right away with the id name rather than letting a null view surface later as a
     * NullPointerException.
     */
    private static View view(Activity activity, String name) {
        View view = activity.findViewById(id(name));
        assertNotNull("no view " + name, view);
        return view;
    }
}
