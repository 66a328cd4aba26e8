package sales.guma.yx.goomasales.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.aesa.MD5Util;
import sales.guma.yx.goomasales.ui.login.LoginActivity;

/** One request through GoomaHttpApi, MD5Util and AbsResponsHandler to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GoomaHttpApiTest {
    /**
     * Started once before both tests and stopped after them, so replies and request lines under
     * its data directory build up across tests rather than being reset.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("GoomaHttpApiTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /** Records which callback ran with what. */
    private static class Recorder extends AbsResponsHandler {
        /**
         * Callback names in the order they ran; the failureNext entry leaves out its argument, so
         * the expected lists need not repeat the reply.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void doSuccess(String resultStr) {
            calls.add("success " + resultStr);
        }

        @Override
        public void doFailure(String errMsg) {
            calls.add("failure " + errMsg);
        }

        @Override
        public void doFailureNext(String resultStr) {
            calls.add("failureNext");
        }

        @Override
        public void hideLoadingDialog() {
            calls.add("hide");
        }
    }

    /**
     * The goodsid value holds a space and a plus, so the test sees whether form encoding and the
     * server's log bring them back unchanged. Settle waits for the call and its main-thread
     * callbacks before the list is read.
     */
    private static List<String> send(Activity activity, String path) throws Exception {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("goodsid", "g 1+2");
        Recorder recorder = new Recorder();
        GoomaHttpApi.httpRequest(activity, URLs.baseURL + path, params, recorder);
        Screen.settle();
        return recorder.calls;
    }

    @Test
    public void sendsSignedFieldsAndDispatchesOnErrcode() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().addActivity(activity); // as BaseActivity.onCreate does
        AppContext.getInstance().setProperty("sessionid", "s1");
        String ok = "{\"errcode\":0,\"errmsg\":\"ok\",\"datainfo\":\"\",\"pagecount\":0}";
        server.reply("test/ok", ok);
        assertEquals(List.of("success " + ok), send(activity, "test/ok"));

        // Copied into a TreeMap, the same map type the request was built from, so the fields
        // iterate in key order when the sign is recomputed.
        Map<String, String> sent = new TreeMap<>(server.requests("test/ok").get(0));
        assertEquals("g 1+2", sent.get("goodsid"));
        assertEquals("s1", sent.get("sessionid"));
        assertEquals("Android", sent.get("platform"));
        // The sign is taken out before hashing because it is not part of what it signs. The
        // remaining fields, sessionid and platform included, must hash to it.
        String sign = sent.remove("sign");
        sent.put("goodsid", "g 1+2");
        assertEquals(MD5Util.md5(MD5Util.getParamsByMap(sent)), sign);

        // Dispatch by errcode: -1 gives doFailure with errmsg and then doFailureNext, 5 gives
        // doFailure only, and a body that is not JSON gives no callback at all.
        server.reply("test/fail", "{\"errcode\":-1,\"errmsg\":\"库存不足\"}");
        assertEquals(List.of("failure 库存不足", "failureNext"), send(activity, "test/fail"));
        server.reply("test/other", "{\"errcode\":5,\"errmsg\":\"其他\"}");
        assertEquals(List.of("failure 其他"), send(activity, "test/other"));
        server.reply("test/bad", "not json");
        assertEquals(List.of(), send(activity, "test/bad"));

        // errcode -3 gives only hideLoadingDialog, clears the stored sessionid to an empty string
        // and starts LoginActivity. The final assertNull shows it is started just once.
        server.reply("test/expired", "{\"errcode\":-3,\"errmsg\":\"登录过期\"}");
        assertEquals(List.of("hide"), send(activity, "test/expired"));
        assertEquals("", AppContext.getInstance().getProperty("sessionid"));
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theBlockingRequestSendsAPlusAsItIs() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String ok = "{\"errcode\":0,\"errmsg\":\"ok\",\"datainfo\":\"\",\"pagecount\":0}";
        server.reply("test/sign", ok);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("signcontent", "PUT q+8w==");
        Recorder recorder = new Recorder();
        // httpRequestExecute returns after the callback has run, so no settle is needed before the
        // assertions. The plus and space in signcontent reach the server as given.
        GoomaHttpApi.httpRequestExecute(activity, URLs.baseURL + "test/sign", params, recorder);
        assertEquals(List.of("success " + ok), recorder.calls);
        assertEquals("PUT q+8w==", server.last("test/sign").get("signcontent"));
    }
}
