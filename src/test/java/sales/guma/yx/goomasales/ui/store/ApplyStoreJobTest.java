/*
 * Exercises the store application form, its margin payment and the my-store screens under
 * Robolectric against a shared server. Each test logs in first. open() sets the level reply and
 * starts the form from a bare activity, fill() types name and description and takes the area
 * picker's default, and addPhoto() plays the camera by writing a JPEG into the file the screen
 * created and returning RESULT_OK. The first test follows a submission to a popup that pays the
 * margin from the balance. The second checks each validation message in order, then a balance too
 * low and an error reply. The third covers the store summary and editing its info.
 */
package sales.guma.yx.goomasales.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.error;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.ok;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.texts;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.order.OrderScreens;

/** Applying for a store (name, description, area, picture, level) and paying its margin from the balance; my store and its info. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplyStoreJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("ApplyStoreJobTest");
        // One province, one city and one county, so confirming the picker's default selects these
        // three and the area code sent is the county's.
        server.reply("user/address/getprovincecitylist", ok("", "{\"Province\":[{\"ProvinceName\":\"广东省\",\"ProvinceCode\":\"44\"}],"
                + "\"City\":[{\"CityName\":\"深圳市\",\"CityCode\":\"4403\",\"CityParentCode\":\"44\"}],"
                + "\"County\":[{\"CountyName\":\"福田区\",\"CountyCode\":\"440304\",\"CountyParentCode\":\"4403\"}]}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) server.stop();
    }

    @Before
    public void logIn() {
        OrderScreens.logIn();
    }

    private static ApplyStoreActivity open() throws Exception {
        // Level A needs a margin of 1000 and level B 50000; B is above the 12580 balance the
        // payment popup shows, which the second test relies on.
        server.reply("shop/get", ok("", "{\"list\":[{\"level\":1,\"levelstr\":\"A\",\"margin\":1000},{\"level\":2,\"levelstr\":\"B\",\"margin\":50000}]}"));
        // Any started activity can serve as the launcher; next() then takes the form that the
        // helper started.
        UIHelper.goApplyStoreActy(Robolectric.buildActivity(Activity.class).setup().get());
        return next(ApplyStoreActivity.class);
    }

    private static void chooseLevel(ApplyStoreActivity apply, int position) {
        RecyclerView rv = apply.findViewById(R.id.rvLevel);
        Screen.click(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.llContent));
    }

    /** Fills the form as far as the picture: name, description and the area from the picker. */
    private static void fill(ApplyStoreActivity apply) {
        ((EditText) apply.findViewById(R.id.etStoreName)).setText("华强北二手机");
        ((EditText) apply.findViewById(R.id.etStoreDesc)).setText("专营国行二手机");
        // Confirming without changing the picker takes its default, which with the single-entry
        // area reply is the only province, city and county.
        Screen.click(apply.findViewById(R.id.tvAddress));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
    }

    @Test
    public void applyForAStoreAndPayItsMarginFromTheBalance() throws Exception {
        ApplyStoreActivity apply = open();
        // Each level row shows its letter with a level suffix and the margin in parentheses.
        assertTrue(texts(apply).toString(), texts(apply).containsAll(Arrays.asList("申请店铺", "入驻须知", "A级", "（1000元保证金）", "B级")));
        fill(apply);
        assertTrue(texts(apply).toString(), texts(apply).contains("广东省 深圳市 福田区"));
        addPhoto(apply);
        // Tapping ivCheck ticks the rules agreement; without it, submission stops at the agreement
        // toast, as the second test shows.
        Screen.click(apply.ivCheck);
        chooseLevel(apply, 0);
        // The reply is set before submitting, and the request is sent only after the confirm
        // dialog is accepted.
        server.reply("shop/application/add", ok("", "{\"applicationid\":\"AP1\"}"));
        Screen.click(apply.findViewById(R.id.tvConfirm));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确认");
        Screen.settle();
        Map<String, String> sent = server.last("shop/application/add");
        // The row at position 0 sends level 1, the area goes as the county code and the
        // description as remark.
        assertEquals("1", sent.get("level"));
        assertEquals("华强北二手机", sent.get("shopname"));
        assertEquals("440304", sent.get("areacode"));
        assertEquals("专营国行二手机", sent.get("remark"));
        // The picture is sent inside the images field; the test only checks that it is longer than
        // 100 characters.
        assertTrue(sent.get("images").length() > 100);

        // After the application succeeds, the payment sheet is a popup window rather than a
        // dialog, so it is read from the latest popup.
        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Screen.texts(pay).toString(), Screen.texts(pay).containsAll(Arrays.asList("开通店铺 (A级)", "我的余额 (¥12580.00)", "1000")));
        Screen.click(pay.findViewById(R.id.tvPay));
        // Paying asks for a second confirmation that names the level, and only then is the margin
        // endpoint called with the application id.
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("请再次确认是否要开通A级店铺"));
        server.reply("shop/margin/pay", ok("", "\"\""));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确认");
        Screen.settle();
        assertEquals("AP1", server.last("shop/margin/pay").get("applicationid"));
        // A successful payment finishes the form and starts the status screen, which reports the
        // application as under review.
        assertTrue(apply.isFinishing());
        ApplyStoreStatusActy status = next(ApplyStoreStatusActy.class);
        assertTrue(texts(status).toString(), texts(status).contains("提交平台审核中"));
    }

    @Test
    public void applicationChecksLowBalanceAndErrorReply() throws Exception {
        ApplyStoreActivity apply = open();
        EditText name = apply.findViewById(R.id.etStoreName);
        // Each pair is the name typed and the toast expected, and the checks run in field order: a
        // three-character name fails the five-character minimum, and a six-character one passes on
        // to the description check.
        String[][] steps = {{"", "店铺名称不能为空"}, {"华强北", "店铺名称不能少于5个字"}, {"华强北二手机", "店铺描述不能为空"}};
        for (String[] step : steps) {
            name.setText(step[0]);
            Screen.click(apply.findViewById(R.id.tvConfirm));
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
        }
        ((EditText) apply.findViewById(R.id.etStoreDesc)).setText("专营国行二手机");
        Screen.click(apply.findViewById(R.id.tvConfirm));
        // With name and description set, the empty area is the next check.
        assertEquals("发货地区不能为空", ShadowToast.getTextOfLatestToast());
        // fill() retypes name and description and picks the area, leaving the picture as the next
        // missing item.
        fill(apply);
        Screen.click(apply.findViewById(R.id.tvConfirm));
        assertEquals("头像不能为空", ShadowToast.getTextOfLatestToast());
        addPhoto(apply);
        Screen.click(apply.findViewById(R.id.tvConfirm));
        assertEquals("请先勾选我已详细阅读并同意《拍闲品卖家交易规则》", ShadowToast.getTextOfLatestToast());
        Screen.click(apply.ivCheck);
        Screen.click(apply.findViewById(R.id.tvConfirm));
        assertEquals("请选择店铺等级", ShadowToast.getTextOfLatestToast());

        // Level B's margin is above the balance, so the accepted application leads to a
        // low-balance dialog instead of the payment popup.
        chooseLevel(apply, 1);
        server.reply("shop/application/add", ok("", "{\"applicationid\":\"AP1\"}"));
        Screen.click(apply.findViewById(R.id.tvConfirm));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确认");
        Screen.settle();
        assertEquals("2", server.last("shop/application/add").get("level"));
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("您的余额不足，请充值"));

        // Cancelling the low-balance dialog keeps the filled form open; resubmitting it against
        // the error reply shows the reply's message as a toast, and the form stays open.
        server.reply("shop/application/add", error("店铺名称已存在"));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "取消");
        Screen.click(apply.findViewById(R.id.tvConfirm));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确认");
        Screen.settle();
        assertEquals("店铺名称已存在", ShadowToast.getTextOfLatestToast());
        assertTrue(!apply.isFinishing());
    }

    @Test
    public void myStoreShowsItsCountsAndItsInfoIsEdited() throws Exception {
        // The store reply holds the name, area, level and 30-day sales, and the sale total reply
        // fills the four status counters, with an empty shop2c block.
        server.reply("shop/get", ok("", "{\"shop\":{\"shopid\":\"S1\",\"shopname\":\"华强北二手机\",\"sale30number\":\"12\",\"areaname\":\"广东省 深圳市 福田区\",\"areacode\":\"440304\","
                + "\"remark\":\"专营国行二手机\",\"returnnumber\":\"1\",\"returnrate\":\"2%\",\"level\":1,\"levelstr\":\"A\",\"margin\":\"1000\"},\"list\":[{\"level\":1,\"levelstr\":\"A\",\"margin\":1000,\"nextlevel\":\"0\"}]}"));
        server.reply("shop/order/sale/total", ok("", "{\"shop\":{\"salenumber\":\"7\",\"obtainednumber\":\"2\"},\"order\":{\"waitsendnumber\":3},\"returnorder\":{\"waitsaleauditnumber\":1},\"shop2c\":{}}"));
        UIHelper.goMyStoreActy(Robolectric.buildActivity(Activity.class).setup().get());
        MyStoreActivity store = next(MyStoreActivity.class);
        // The 30-day sales appear with a unit suffix, and each counter as its label followed by
        // its number.
        assertTrue(texts(store).toString(), texts(store).containsAll(Arrays.asList("华强北二手机", "12台", "广东省 深圳市 福田区", "专营国行二手机", "销售中 7", "已下架 2", "待发货 3", "待商家处理 1")));

        Screen.click(store.findViewById(R.id.remarkLayout));
        StoreInfoActivity info = next(StoreInfoActivity.class);
        assertTrue(texts(info).toString(), texts(info).containsAll(Arrays.asList("华强北二手机", "A级（1000元保证金）", "广东省 深圳市 福田区")));
        EditText desc = info.findViewById(R.id.etDesc);
        Screen.click(info.findViewById(R.id.tvConfirm));
        // Submitting unchanged info is refused; a description of a single space is then refused as
        // empty, so whitespace alone counts as no description.
        assertEquals("店铺信息与之前一致，请重新修改", ShadowToast.getTextOfLatestToast());
        desc.setText(" ");
        Screen.click(info.findViewById(R.id.tvConfirm));
        assertEquals("店铺描述不能空", ShadowToast.getTextOfLatestToast());
        desc.setText("专营国行二手机，支持验机");
        server.reply("shop/update", ok("修改成功", "\"\""));
        Screen.click(info.findViewById(R.id.tvConfirm));
        Screen.settle();
        // The update sends the unchanged area code with the new remark; on success the screen
        // toasts the reply's errmsg, finishes and returns RESULT_OK to its caller.
        assertEquals("440304", server.last("shop/update").get("areacode"));
        assertEquals("专营国行二手机，支持验机", server.last("shop/update").get("remark"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
    }

    /** Takes a photo for the store picture: the camera writes a JPEG where the screen asked. */
    private static void addPhoto(ApplyStoreActivity apply) throws Exception {
        // Permission, camera feature and mounted storage are all set before the tap, so the tap
        // can go on to start the camera for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Screen.click(apply.findViewById(R.id.rlPhotoLeft));
        Screen.click(Screen.dialog().getWindow().getDecorView().findViewById(R.id.photo_camera));
        // A follow-up dialog with an OK button may appear after choosing the camera; it is
        // confirmed when present and skipped otherwise.
        if (Screen.dialog() != null && Screen.dialog().findViewById(R.id.tvOk) != null) Screen.click(Screen.dialog().findViewById(R.id.tvOk));
        Intent camera = shadowOf(apply).getNextStartedActivityForResult().intent;
        // The screen is expected to have created an empty JPEG in the app's pictures folder for
        // the camera to fill; if no such file exists, files[0] throws.
        File[] files = apply.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles((d, n) -> n.endsWith(".jpg"));
        File photo = files[0];
        // The last file in list order that is empty and at least as new as the current pick is
        // taken, so photos already written by earlier steps are passed over.
        for (File f : files) if (f.lastModified() >= photo.lastModified() && f.length() == 0) photo = f;
        try (OutputStream out = new FileOutputStream(photo)) {
            // A 40 by 30 bitmap compressed as JPEG at quality 90 gives a small, valid image for
            // the screen to load.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returning RESULT_OK to the camera request makes the screen read the written file, which
        // is checked by the picture view becoming visible.
        shadowOf(apply).receiveResult(camera, Activity.RESULT_OK, null);
        Screen.settle();
        assertEquals(View.VISIBLE, apply.findViewById(R.id.ivPhotoLeft).getVisibility());
    }
}
