/*
 * Exercises the seller's sale-order screens under Robolectric: the list opened on a status tab, an
 * order's detail with its goods rows, the modify toggle on a batch order, and a failed take-down
 * of one goods item. A server started once for the class is given canned replies per path and
 * records the parameters of each request, which the tests check after clicking. The detail's goods
 * list puts a header at adapter position 0, so goods rows are read by building position 1 with
 * getView. textView finds a view by its exact text inside a dialog where the row has no id to look
 * up.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.*;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;

/** The seller's sale order list by status and a sale order's detail with its goods. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaleOrderJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("SaleOrderJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void setUp() {
        logIn();
    }

    @Test
    public void listByStatusAndOpenTheDetail() throws Exception {
        // One order, D300, in status 2; the row shows its mail name and number joined by a space.
        server.reply("order/getlist", ok("", "[{\"orderid\":\"D300\",\"status\":2,\"statusstr\":\"待收货\",\"typestr\":\"代拍\","
                + "\"number\":2,\"price\":\"5000\",\"createtime\":\"2024-05-02 09:00:00\",\"mailname\":\"顺丰\",\"mailno\":\"SF123\"}]"));
        server.reply("order/detail/getlist", ok("", "{\"orders\":{\"orderid\":\"D300\",\"status\":2,\"statusstr\":\"待收货\",\"number\":2},"
                + "\"goodslist\":[{\"itemid\":\"G1\",\"modelname\":\"小米 11\",\"levelcode\":\"A\",\"status\":2,\"statusstr\":\"验货中\"}]}"));
        // The orders tab opens the list on its "to receive" page.
        SaleOrdersListActivity list = open(SaleOrdersListActivity.class, intent(SaleOrdersListActivity.class).putExtra("position", 2));
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("D300"));
        assertTrue(texts.toString(), texts.contains("顺丰 SF123"));
        assertTrue(texts.toString(), texts.contains("共计1笔代拍单"));
        // The tab at position 2 asks for orders with status 2.
        assertTrue(server.requests("order/getlist").stream().anyMatch(r -> "2".equals(r.get("status"))));

        // Tapping the row opens the detail, which requests the goods of D300.
        Screen.click(first(list, R.id.contentLayout));
        SaleOrderDetailActivity detail = next(SaleOrderDetailActivity.class);
        texts = texts(detail);
        assertTrue(texts.toString(), texts.contains("D300"));
        // The goods rows follow the header in the list, as a scroll would show them.
        ListView goods = detail.findViewById(R.id.listview);
        texts = Screen.texts(goods.getAdapter().getView(1, null, goods));
        assertTrue(texts.toString(), texts.contains("小米 11"));
        assertEquals("D300", server.last("order/detail/getlist").get("orderid"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void firstTapOnModifyOfABatchOrderEntersEditing() throws Exception {
        // A type 2 order with status 1 and no goods.
        server.reply("order/detail/getlist", ok("", "{\"orders\":{\"orderid\":\"D301\",\"type\":2,\"status\":1,\"statusstr\":\"待配货\","
                + "\"number\":10,\"price\":\"3000\"},\"goodslist\":[]}"));
        SaleOrderDetailActivity detail = open(SaleOrderDetailActivity.class,
                intent(SaleOrderDetailActivity.class).putExtra("order_id", "D301").putExtra("status", 1));
        // The same view shows the modify label before the tap and the save label after it.
        TextView modify = detail.findViewById(R.id.tvModify);
        assertEquals("修改", modify.getText().toString());
        Screen.click(first(detail, R.id.modifyRl));
        assertEquals("保存", modify.getText().toString());
        // The first tap only switches into editing, so no order/create/batch request is sent.
        assertTrue(server.requests("order/create/batch").isEmpty());
    }

    @Test
    public void aFailedTakeDownReloadsTheFirstPage() throws Exception {
        // One goods row with isobtained 1, which gives it a tvObtain button; the take-down call is
        // set to fail.
        server.reply("order/detail/getlist", ok("", "{\"orders\":{\"orderid\":\"D302\",\"status\":3,\"statusstr\":\"竞拍中\",\"number\":1},"
                + "\"goodslist\":[{\"itemid\":\"G3\",\"modelname\":\"小米 11\",\"levelcode\":\"A\",\"status\":1,\"statusstr\":\"待竞拍\","
                + "\"isobtained\":1}]}"));
        server.reply("goods/obtained", error("物品已成交，无法下架"));
        SaleOrderDetailActivity detail = open(SaleOrderDetailActivity.class,
                intent(SaleOrderDetailActivity.class).putExtra("order_id", "D302").putExtra("status", 3));
        ListView goods = detail.findViewById(R.id.listview);
        // The row view is built fresh from the adapter, not taken from the screen, and its button
        // is clicked directly.
        Screen.click(goods.getAdapter().getView(1, null, goods).findViewById(R.id.tvObtain));
        Dialog reasons = Screen.dialog();
        View reason = reasons.getWindow().getDecorView();
        // Walks up from the reason's text to the ancestor that is a direct child of the
        // RecyclerView, and clicks that row once. If the text is not found the loop does nothing.
        for (View v = textView(reason, "价格不合适"); v != null; v = (View) v.getParent()) {
            if (v.getParent() instanceof RecyclerView) {
                Screen.click(v);
                break;
            }
        }
        // textView7 submits the chosen reason.
        Screen.click(reasons.findViewById(R.id.textView7));
        Screen.settle();
        assertEquals("G3", server.last("goods/obtained").get("itemid"));
        // On failure the error message is toasted and the detail is requested again from page 1.
        assertEquals("物品已成交，无法下架", ShadowToast.getTextOfLatestToast());
        assertEquals("1", server.last("order/detail/getlist").get("page"));
    }

    /**
     * Depth-first search from root that returns the first TextView whose text equals the given
     * string, or null if there is none. contentEquals compares the CharSequence itself, so styled
     * text matches too.
     */
    private static View textView(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
