/*
 * Tests the consign-sale request list, its reservation count and a request's detail under
 * Robolectric against a StandInServer. startServer registers the list and reservation-count
 * replies once for the whole class. The detail tests register their own b2c/puroder/get reply each
 * time. Before each test, logIn stores a session and user info in the AppContext singleton, so
 * every screen opens as a signed-in user. The isContract property in AppContext decides what
 * tapping add does: it shows a sign dialog or the price PopupWindow.
 */
package sales.guma.yx.goomasales.ui.consignsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.testing.Screen.start;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;

/** The consign sale (purchase request) list, its reservation count and a request's detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConsignSaleJobTest {
    /**
     * Reply template with one slot for datainfo, pasted in raw so it may be a JSON object or
     * array; pagecount is fixed at 1.
     */
    private static final String OK = "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":%s,\"pagecount\":1}";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("ConsignSaleJobTest");
        // A single request row; the list texts checked later come from its modelname with
        // levelcodes, its battery of 90 and its highprice of 3100.
        server.reply("b2c/puroder/list", String.format(OK, "[{\"puroderid\":\"PO88\",\"modelname\":\"iPhone 13\",\"levelcodes\":\"A1\","
                + "\"skuname\":\"国行\",\"highprice\":\"3100\",\"battery\":\"90\",\"number\":5}]"));
        // The count comes back as the string "2", which the list shows in tvShopCarNum.
        server.reply("b2c/puroder/shop/number", String.format(OK, "{\"number\":\"2\"}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // The null check keeps stopServer from throwing when start failed before assigning the
        // server.
        if (server != null) server.stop();
    }

    @Before
    public void logIn() {
        // Runs before every test, so each one starts signed in whatever an earlier test changed in
        // the AppContext singleton.
        AppContext app = AppContext.getInstance();
        app.saveSessionInfo("5f2c8e1a9b7d4c30");
        app.saveUserInfo(new Gson().fromJson("{\"phone\":\"13812345678\",\"status\":10,\"iscontract\":1,\"iscpcncontract\":1}", UserInfo.class));
    }

    @Test
    public void listShowsRequestsAndOpensOne() throws Exception {
        // Screen.start launches the activity through the given UIHelper call and returns it once
        // it is up.
        Activity list = start(ConsignSaleListActivity.class, UIHelper::goConsignSaleListActy);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        List<String> texts = Screen.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("iPhone 13【A1】") && texts.contains("（电池健康度>90%）") && texts.contains("3100"));
        assertEquals("2", ((android.widget.TextView) list.findViewById(R.id.tvShopCarNum)).getText().toString());
        // The first load of the list asks for page 1.
        assertEquals("1", server.last("b2c/puroder/list").get("page"));

        // Tapping a row's content opens the detail, which fetches the request by the row's id sent
        // as purorderid.
        Screen.click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contentLayout));
        next(ConsignSaleDetailActivity.class);
        assertEquals("PO88", server.last("b2c/puroder/get").get("purorderid"));
    }

    @Test
    public void choosingACategoryFiltersTheList() throws Exception {
        ConsignSaleListActivity list = start(ConsignSaleListActivity.class, UIHelper::goConsignSaleListActy);
        // Calls the filter callback directly; its first argument is the value sent as categoryid
        // when the list reloads.
        list.modelFilterConfirm("2", "-1", "", "平板");
        Screen.settle();
        assertEquals("2", server.last("b2c/puroder/list").get("categoryid"));
    }

    @Test
    public void afterSigningTheDetailOpensThePriceWindow() throws Exception {
        server.reply("b2c/puroder/get", String.format(OK, "{\"purorder\":{\"puroderid\":\"PO88\",\"modelname\":\"iPhone 13\",\"levelcodes\":\"A1\","
                + "\"highprice\":\"3100\",\"number\":5},\"skuprop\":[],\"plans\":[]}"));
        // With isContract 0 the add button must ask the user to sign instead of opening the price
        // window.
        AppContext.getInstance().setProperty("isContract", "0");
        // The ActivityController is kept so the test can drive the detail's lifecycle after the
        // property changes.
        ActivityController<ConsignSaleDetailActivity> detail = Robolectric.buildActivity(ConsignSaleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConsignSaleDetailActivity.class).putExtra("purorderid", "PO88")).setup();
        Screen.settle();
        Screen.click(detail.get().findViewById(R.id.tvAdd));
        assertNotNull("no sign dialog", Screen.dialog());
        // Dismissed so it does not stay over the screen for the rest of the test.
        Screen.dialog().dismiss();
        // The detail is stopped and restarted around the property change to 1, so the second tap
        // only opens the price window if the detail reads the contract state again on returning.
        detail.pause().stop();
        AppContext.getInstance().setProperty("isContract", "1");
        detail.restart().resume();
        Screen.click(detail.get().findViewById(R.id.tvAdd));
        // The price window is a PopupWindow, so it is found through the application shadow, not as
        // a dialog.
        assertNotNull("no price window", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void aSupplyOfZeroIsNotConfirmed() throws Exception {
        server.reply("b2c/puroder/get", String.format(OK, "{\"purorder\":{\"puroderid\":\"PO89\",\"modelname\":\"iPhone 12\","
                + "\"highprice\":\"2600\",\"number\":1},\"skuprop\":[],\"plans\":[]}"));
        AppContext.getInstance().setProperty("isContract", "1");
        ConsignSaleDetailActivity detail = Robolectric.buildActivity(ConsignSaleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConsignSaleDetailActivity.class).putExtra("purorderid", "PO89")).setup().get();
        Screen.settle();
        Screen.click(detail.findViewById(R.id.tvAdd));
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) window.findViewById(R.id.etChoseNum)).setText("0");
        Screen.clickText(window, "确定");
        assertNull("a supply of 0 is offered for confirmation", Screen.dialog());
    }

    @Test
    public void uncertifiedUserIsAskedToSignBeforeReserving() throws Exception {
        // Unsigned, so a list row's add button should ask to sign first.
        AppContext.getInstance().setProperty("isContract", "0");
        Activity list = start(ConsignSaleListActivity.class, UIHelper::goConsignSaleListActy);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Baseline count, so the last check shows the sign dialog appeared without fetching the
        // request's detail.
        int asked = server.requests("b2c/puroder/get").size();
        Screen.click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvAdd));
        Screen.settle();
        assertNotNull("no sign dialog", Screen.dialog());
        assertEquals(asked, server.requests("b2c/puroder/get").size());
    }
}
