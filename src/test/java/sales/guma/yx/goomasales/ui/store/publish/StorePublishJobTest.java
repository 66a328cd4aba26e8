/*
 * Drives the store publishing screens under Robolectric against a local server whose replies are
 * registered per path, then checks what each screen shows and the parameters each request carried.
 * The server starts once for the class with the label and permission replies that every publish
 * screen needs, and every test logs in first. Other replies are registered inside a test just
 * before the step that sends that request, and assertions read the last request sent to a path.
 * The first test walks from the menu through the model chooser, the SKU picker, the on-shelf and
 * off-shelf lists and a republish; the others cover validation toasts, an error reply and paid
 * shipping.
 */
package sales.guma.yx.goomasales.ui.store.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.ok;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.texts;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.StorePublishMenuActy;
import sales.guma.yx.goomasales.ui.c.CPublishChoseModelActy;
import sales.guma.yx.goomasales.ui.order.OrderScreens;

/** Publishing from the store menu (model, SKU), republishing an off-shelf product, the on-shelf list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StorePublishJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("StorePublishJobTest");
        // Two label groups, the first with ismultiple 1 and the second with 0; the republish test
        // later expects a product's lables and lables1 values to be sent back as labels and
        // labels1.
        server.reply("shop/product/labels/list", ok("", "{\"labels\":[{\"ismultiple\":1,\"values\":\"国行\"},{\"ismultiple\":1,\"values\":\"BS机\"}],"
                + "\"labels1\":[{\"ismultiple\":0,\"values\":\"95新\"},{\"ismultiple\":0,\"values\":\"99新\"}]}"));
        // Registered once here rather than per test because every test in this class reaches the
        // publish screen.
        server.reply("shop/qx/get", ok("", "{\"isdetailimg\":\"0\"}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // The null check keeps teardown from throwing a second error when start itself failed
        // before the field was assigned.
        if (server != null) server.stop();
    }

    @Before
    public void logIn() {
        // Runs before every test, so each one starts logged in whatever order JUnit picks, even
        // after a test saves its own user info.
        OrderScreens.logIn();
    }

    /**
     * Builds one product's JSON with the given id and price and everything else fixed: model M1,
     * SKU K1, stock 5, start quantity 1, an image URL carrying a query suffix and an empty
     * otherimg. For example product("P1", "2000") is the row on both lists and the product
     * reloaded for republishing.
     */
    static String product(String id, String price) {
        return "{\"productid\":\"" + id + "\",\"modelid\":\"M1\",\"skuid\":\"K1\",\"brandid\":\"2\",\"modelname\":\"iPhone 12\",\"skuname\":\"国行,128G\","
                + "\"lables\":\"国行\",\"lables1\":\"95新\",\"memo\":\"无拆修\",\"amount\":\"" + price + "\",\"storagenumber\":5,\"number\":1,\"status\":1,\"statusstr\":\"已下架\","
                + "\"img\":\"https://oss.storefront.example/a.jpg?x-oss-process=style/sfw1000\",\"otherimg\":\"\",\"createtime\":\"2024-05-01 10:00:00\"}";
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
     * only ask for rows already bound, here always position 0.
     */
    static View row(Activity list, int id, int position) {
        RecyclerView rv = list.findViewById(id);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void chooseAModelFromTheMenuThenRepublishAnOffShelfProductAndTakeOneOffShelf() throws Exception {
        UIHelper.goStorePublishMenuActy(Robolectric.buildActivity(Activity.class).setup().get());
        StorePublishMenuActy menu = next(StorePublishMenuActy.class);
        Screen.click(menu.findViewById(R.id.storeLayout));
        StorePublishActivity publish = next(StorePublishActivity.class);
        // The two label values on the empty form come from the labels reply registered at class
        // start.
        assertTrue(texts(publish).toString(), texts(publish).containsAll(Arrays.asList("发布", "国行", "95新")));

        // All four chooser replies are set before tvSelect is clicked, because the chooser
        // requests categories, brands and models as it opens and the template when a model is
        // picked.
        server.reply("spu/category/getlist", ok("", "[{\"categoryid\":\"1\",\"categoryname\":\"手机\"}]"));
        server.reply("spu/brand/getlist", ok("", "[{\"brandid\":\"2\",\"brandname\":\"苹果\"}]"));
        server.reply("spu/model/getlist", ok("", "[{\"modelid\":\"M1\",\"modelname\":\"iPhone 12\",\"brandid\":\"2\"}]"));
        server.reply("spu/template/get", ok("", "{\"questions\":[{\"id\":\"q1\",\"name\":\"内存\",\"accType\":1,\"answers\":[{\"id\":11,\"name\":\"128G\"},{\"id\":12,\"name\":\"256G\"}]},"
                + "{\"id\":\"q2\",\"name\":\"外观\",\"accType\":2,\"answers\":[{\"id\":21,\"name\":\"完美\"}]}]}"));
        Screen.click(publish.findViewById(R.id.tvSelect));
        StorePublishChoseModelActy chooser = next(StorePublishChoseModelActy.class);
        // The model list is requested with id 1, the only category in the reply, without the test
        // choosing a category.
        assertEquals("1", server.last("spu/model/getlist").get("categoryid"));
        assertTrue(texts(chooser).toString(), texts(chooser).containsAll(Arrays.asList("手机", "热门", "苹果", "iPhone 12")));
        Screen.click(row(chooser, R.id.rvModel, 0));
        // Settling lets the template reply arrive before the modelid check and before the SKU
        // screen is read.
        Screen.settle();
        assertEquals("M1", server.last("spu/template/get").get("modelid"));
        StorePublishSkuDetailActy sku = next(StorePublishSkuDetailActy.class);
        assertTrue(texts(sku).toString(), texts(sku).containsAll(Arrays.asList("iPhone 12", "内存", "128G")));
        Screen.click(sku.findViewById(R.id.tvConfirm));
        // Confirming with no answer picked only shows a toast; the SKU screen stays open.
        assertEquals("请选择选项", ShadowToast.getTextOfLatestToast());
        // Answers of the first question sit in a RecyclerView nested inside that question's row,
        // and the first answer is picked.
        RecyclerView answers = row(sku, R.id.recyclerView1, 0).findViewById(R.id.rv_item_right);
        Screen.click(answers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_right_scroll));
        Screen.click(sku.findViewById(R.id.tvConfirm));
        // A valid choice closes both the SKU screen and the chooser and writes the model name and
        // the picked answer back into the publish form.
        assertTrue(sku.isFinishing());
        assertTrue(chooser.isFinishing());
        assertEquals("iPhone 12", ((EditText) publish.findViewById(R.id.etModelName)).getText().toString());
        assertEquals("128G", ((EditText) publish.findViewById(R.id.etModelSku)).getText().toString());

        server.reply("shop/product/info", ok("", "{\"viewsnumber\":\"36\",\"sale30number\":\"4\"}"));
        server.reply("shop/product/list", ok("", "[" + product("P1", "2000") + "]"));
        // The list request made for this opening carries status 1.
        UIHelper.goStorePublishListActy(publish, 1);
        PublishProductListActy onShelf = next(PublishProductListActy.class);
        assertEquals("1", server.last("shop/product/list").get("status"));
        // The row title joins the model name with skuname, whose comma shows as a space, and stock
        // 5 shows as a count; 36 and 4 come from the info reply.
        assertTrue(texts(onShelf).toString(), texts(onShelf).containsAll(Arrays.asList("我发布的", "36", "4", "iPhone 12 国行 128G", "2000", "库存:5台")));
        server.reply("shop/product/obtained", ok("已下架", "\"\""));
        // Taking a row off shelf asks for confirmation in a dialog; the request carries that row's
        // productid, and the reply's message becomes the toast.
        Screen.click(row(onShelf, R.id.recyclerView, 0).findViewById(R.id.tvOffShelf));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        assertEquals("P1", server.last("shop/product/obtained").get("productid"));
        assertEquals("已下架", ShadowToast.getTextOfLatestToast());

        // tvRight leads to the off-shelf list, which the same registered list reply fills.
        Screen.click(onShelf.findViewById(R.id.tvRight));
        PublishOffshelfProductListActy offShelf = next(PublishOffshelfProductListActy.class);
        assertTrue(texts(offShelf).toString(), texts(offShelf).containsAll(Arrays.asList("下架商品", "已下架", "iPhone 12 国行 128G")));
        // Republishing reloads the product by its id, so the reply must be in place before the
        // click.
        server.reply("shop/product/get", ok("", product("P1", "2000")));
        Screen.click(row(offShelf, R.id.recyclerView, 0).findViewById(R.id.tvRePublish));
        StorePublishActivity again = next(StorePublishActivity.class);
        assertEquals("P1", server.last("shop/product/get").get("productid"));
        assertTrue(texts(again).toString(), texts(again).containsAll(Arrays.asList("重新发布", "iPhone 12", "国行 128G", "无拆修")));
        ((EditText) again.findViewById(R.id.etPrice)).setText("1900");
        server.reply("v2/shop/product/add", ok("发布成功", "{\"productid\":\"P1\"}"));
        Screen.click(again.findViewById(R.id.tvConfirm));
        Screen.settle();
        // The add request keeps the original productid and skuid, sends the edited amount and both
        // stored label values, and sends the image URL with its query part cut off.
        Map<String, String> sent = server.last("v2/shop/product/add");
        assertEquals("P1", sent.get("productid"));
        assertEquals("K1", sent.get("skuid"));
        assertEquals("1900", sent.get("amount"));
        assertEquals("国行", sent.get("labels"));
        assertEquals("95新", sent.get("labels1"));
        assertEquals("https://oss.storefront.example/a.jpg", sent.get("imgs"));
        assertTrue(again.isFinishing());
        // A success reply finishes the edit screen and opens the success screen, which shows the
        // reply's message.
        StorePublishSucesActy done = next(StorePublishSucesActy.class);
        assertTrue(texts(done).toString(), texts(done).contains("发布成功"));
    }

    @Test
    public void anInvitedUserReachesTheCSideFromTheMenu() throws Exception {
        // A user with iscbid 1 is saved in the shared AppContext and the C pack flag is turned on
        // before the menu opens.
        UserInfo user = new UserInfo();
        user.setIscbid(1);
        AppContext.getInstance().saveUserInfo(user);
        AppContext.getInstance().setShowCPack(true);
        server.reply("shop/item/margin/get", ok("", "{\"ispay\":\"1\"}"));
        UIHelper.goStorePublishMenuActy(Robolectric.buildActivity(Activity.class).setup().get());
        StorePublishMenuActy menu = next(StorePublishMenuActy.class);
        Screen.click(menu.findViewById(R.id.storeCLayout));
        Screen.settle();
        // Clicking storeCLayout sends the margin request with usertype 2; with ispay 1 in the
        // reply, the C model chooser opens next.
        assertEquals("2", server.last("shop/item/margin/get").get("usertype"));
        next(CPublishChoseModelActy.class);
    }

    @Test
    public void publishChecksAndErrorReply() throws Exception {
        // A null bean gives an empty form, and confirming it reports the missing category first.
        UIHelper.goStorePublishActy(Robolectric.buildActivity(Activity.class).setup().get(), null);
        StorePublishActivity empty = next(StorePublishActivity.class);
        Screen.click(empty.findViewById(R.id.tvConfirm));
        assertEquals("请选择您的发布品类", ShadowToast.getTextOfLatestToast());

        // A bean with only productid set makes the screen load that product; its price 2000 and
        // stock 5 are what the checks below run against.
        sales.guma.yx.goomasales.bean.BaseModelBean bean = new sales.guma.yx.goomasales.bean.BaseModelBean();
        bean.productid = "P2";
        server.reply("shop/product/get", ok("", product("P2", "2000")));
        UIHelper.goStorePublishActy(empty, bean);
        StorePublishActivity edit = next(StorePublishActivity.class);
        EditText desc = edit.findViewById(R.id.etModelDesc);
        EditText price = edit.findViewById(R.id.etPrice);
        EditText limit = edit.findViewById(R.id.etLimitNum);
        // Each step repairs the previous failure before provoking the next one, so the check
        // expected next is the one that fires: description, label, price, then start quantity.
        desc.setText("");
        Screen.click(edit.findViewById(R.id.tvConfirm));
        assertEquals("商品描述不能为空", ShadowToast.getTextOfLatestToast());
        desc.setText("无拆修");
        // The first click deselects the product's only stored label, and the second click below
        // selects it again.
        View label = row(edit, R.id.rvSku, 0).findViewById(R.id.text);
        Screen.click(label);
        Screen.click(edit.findViewById(R.id.tvConfirm));
        assertEquals("请选择商品属性标签", ShadowToast.getTextOfLatestToast());
        Screen.click(label);
        price.setText("0");
        Screen.click(edit.findViewById(R.id.tvConfirm));
        assertEquals("单价不能为0", ShadowToast.getTextOfLatestToast());
        price.setText("1900");
        // A start quantity of 9 is more than the loaded stock of 5.
        limit.setText("9");
        Screen.click(edit.findViewById(R.id.tvConfirm));
        assertEquals("起卖数量不能大于库存数量", ShadowToast.getTextOfLatestToast());
        limit.setText("1");
        ((EditText) edit.findViewById(R.id.etNum)).setText("1");
        // With stock at 1, the minus button will not go lower and only shows a toast.
        Screen.click(edit.findViewById(R.id.ivSub));
        assertEquals("库存数量不能再减少了哦", ShadowToast.getTextOfLatestToast());

        // An error reply: the request still carries productid P2 and stock 1, its message becomes
        // the toast, and the screen stays open.
        server.reply("v2/shop/product/add", OrderScreens.error("该机型暂不支持发布"));
        Screen.click(edit.findViewById(R.id.tvConfirm));
        Screen.settle();
        assertEquals("P2", server.last("v2/shop/product/add").get("productid"));
        assertEquals("1", server.last("v2/shop/product/add").get("storagenumber"));
        assertEquals("该机型暂不支持发布", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void republishingWithPaidShippingSendsTheFeeAndTheImageAsLoaded() throws Exception {
        sales.guma.yx.goomasales.bean.BaseModelBean bean = new sales.guma.yx.goomasales.bean.BaseModelBean();
        bean.productid = "P3";
        // The image name is changed and its query suffix dropped, so the URL sent back must equal
        // the loaded URL unchanged.
        server.reply("shop/product/get", ok("", product("P3", "2000").replace("a.jpg?x-oss-process=style/sfw1000", "b.jpg")));
        UIHelper.goStorePublishActy(Robolectric.buildActivity(Activity.class).setup().get(), bean);
        StorePublishActivity edit = next(StorePublishActivity.class);
        // tvExpressNo picks paid delivery; the add request then carries freedelivery 0 and the
        // typed fee of 15.
        Screen.click(edit.findViewById(R.id.tvExpressNo));
        ((EditText) edit.findViewById(R.id.etFee)).setText("15");
        server.reply("v2/shop/product/add", ok("发布成功", "{\"productid\":\"P3\"}"));
        Screen.click(edit.findViewById(R.id.tvConfirm));
        Screen.settle();
        Map<String, String> sent = server.last("v2/shop/product/add");
        assertEquals("0", sent.get("freedelivery"));
        assertEquals("15", sent.get("deliveryfee"));
        assertEquals("https://oss.storefront.example/b.jpg", sent.get("imgs"));
    }
}
