/*
 * Covers the C publishing screens against the shared test server: choosing a brand and a model,
 * the camera's photo steps, and the photo screen's permission, IMEI reading, upload and save
 * paths. Every test begins from the session and user that logIn saves. Uploads never reach OSS.
 * The photos helper swaps the photo screen's oss field for a proxy that keeps each completion
 * callback. shoot fills the first slot and starts an upload, and the test later calls onSuccess or
 * onFailure itself to decide how the upload ended.
 */
package sales.guma.yx.goomasales.ui.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.testing.Screen.start;
import static sales.guma.yx.goomasales.testing.Screen.next;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.CCheckImages;
import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.MipcaActivity;

/** C publishing, choosing the brand and model that the publishing goes on with. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CPublishJobTest {
    /**
     * A success reply whose datainfo is put in by String.format; %s takes raw JSON, so a string
     * datainfo must carry its own quotes, as in "\"\"".
     */
    private static final String OK = "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":%s,\"pagecount\":1}";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("CPublishJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) server.stop();
    }

    @Before
    public void logIn() {
        // Runs before every test so that each one starts logged in, whatever an earlier test left
        // in the AppContext instance.
        AppContext app = AppContext.getInstance();
        app.saveSessionInfo("5f2c8e1a9b7d4c30");
        app.saveUserInfo(new Gson().fromJson("{\"phone\":\"13812345678\",\"status\":10,\"iscontract\":1,\"iscpcncontract\":1}", UserInfo.class));
    }

    @Test
    public void chooseBrandAndModelToPublish() throws Exception {
        server.reply("spu/brand/getlist", String.format(OK, "[{\"brandid\":\"1\",\"brandname\":\"苹果\"},{\"brandid\":\"2\",\"brandname\":\"华为\"}]"));
        server.reply("spu/model/getlist", String.format(OK, "[{\"modelid\":\"M301\",\"modelname\":\"iPhone 13\"}]"));
        Activity choose = start(CPublishChoseModelActy.class, UIHelper::goCPublishHomeActy);
        // A notice dialog shows when the chooser opens and is dismissed with its button; shown
        // finds that dialog by its text.
        Screen.clickText(shown("专场只发布D1级以上的商品，其他成色商品不能进入【C端直供】专场。"), "我知道了");
        RecyclerView brands = choose.findViewById(R.id.rvBrand);
        RecyclerView models = choose.findViewById(R.id.rvModel);
        // Two brands are served and 热门 is expected in front of them, so the adapter holds 3 items.
        assertEquals(3, brands.getAdapter().getItemCount());
        assertTrue(Screen.texts(brands).containsAll(java.util.Arrays.asList("热门", "苹果", "华为")));
        // Before any brand is picked, models are asked for with brandid -1, the 热门 entry.
        assertEquals("-1", server.last("spu/model/getlist").get("brandid"));

        // Position 2 is 华为, because 热门 takes position 0 and 苹果 position 1, so the request must
        // carry brandid 2 and page 1.
        Screen.click(brands.findViewHolderForAdapterPosition(2).itemView);
        Screen.settle();
        Map<String, String> sent = server.last("spu/model/getlist");
        assertEquals("2", sent.get("brandid"));
        assertEquals("1", sent.get("page"));
        assertTrue(Screen.texts(models).contains("iPhone 13"));

        // Picking a model opens the model info screen, which asks for the template of modelid
        // M301.
        Screen.click(models.findViewHolderForAdapterPosition(0).itemView);
        next(CChoseModelInfoActy.class);
        assertEquals("M301", server.last("spu/template/get").get("modelid"));
    }

    @Test
    public void emptyModelsAndErrorReplies() throws Exception {
        server.reply("spu/brand/getlist", String.format(OK, "[{\"brandid\":\"1\",\"brandname\":\"苹果\"}]"));
        // An empty model list is expected to hide rvModel and show tvEmpty.
        server.reply("spu/model/getlist", String.format(OK, "[]"));
        Activity choose = start(CPublishChoseModelActy.class, UIHelper::goCPublishHomeActy);
        assertEquals(View.VISIBLE, choose.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(View.GONE, choose.findViewById(R.id.rvModel).getVisibility());

        // A brand reply with errcode -1 is expected to show its errmsg as a toast.
        server.reply("spu/brand/getlist", "{\"errcode\":-1,\"errmsg\":\"品牌加载失败\",\"datainfo\":\"\",\"pagecount\":0}");
        start(CPublishChoseModelActy.class, UIHelper::goCPublishHomeActy);
        assertEquals("品牌加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmAPhotoAndGoOnToTheNextOne() throws Exception {
        // One checklist item that needs two photos and has two empty slots; after one confirmed
        // shot, the title is expected to read 屏幕（2/2）, the second of two.
        CCheckImages.ChecklistBean item = new CCheckImages.ChecklistBean();
        item.setAccname("屏幕");
        item.setLevelname("正面");
        item.setMustUploadNum(2);
        item.setImages(new java.util.ArrayList<>(java.util.Arrays.asList(new CCheckImages.SubImgsInfo(), new CCheckImages.SubImgsInfo())));
        // The list is static on CTakePhotoActy and is set before the camera starts, since the
        // camera's title is expected to come from this item.
        CTakePhotoActy.mCheckImgList = new java.util.ArrayList<>(java.util.Collections.singletonList(item));
        Activity camera = start(CCameraActivity.class, host -> host.startActivity(new Intent(host, CCameraActivity.class)));
        Screen.click(camera.findViewById(R.id.ivCamera));
        Screen.click(camera.findViewById(R.id.confirmLayout));
        TextView title = camera.findViewById(R.id.tvBigTitle);
        // The title changes only after some settling, so settle runs up to 50 times until the text
        // ends with （2/2）; if it never does, the assertion reports the last text.
        for (int i = 0; i < 50 && !title.getText().toString().endsWith("（2/2）"); i++) Screen.settle();
        assertEquals("屏幕（2/2）", title.getText().toString());
    }

    @Test
    public void aFailedTrackingRequestStillOpensTheConfirmPriceScreen() throws Exception {
        server.reply("shop/item/image/get", String.format(OK, "{\"goods\":{\"modelname\":\"iPhone 13\",\"levelcode\":\"A\","
                + "\"imgurl\":\"http://127.0.0.1:9/a.jpg\",\"isshow\":0,\"categoryid\":0},\"checklist\":[]}"));
        server.reply("shop/item/image/finish", String.format(OK, "\"\""));
        // The tracking call fails, yet confirming must still go on to the confirm price screen.
        server.reply("buried/add", "{\"errcode\":-1,\"errmsg\":\"埋点失败\",\"datainfo\":\"\",\"pagecount\":0}");
        Activity photos = start(CTakePhotoActy.class, host -> UIHelper.goCTakePhotoActy(host, "C1001"));
        ((EditText) photos.findViewById(R.id.etImei)).setText("356789012345678");
        ((EditText) photos.findViewById(R.id.etDesc)).setText("外观完好");
        Screen.click(photos.findViewById(R.id.tvConfirm));
        Screen.settle();
        // The tracking request carries the product id even though its reply is an error.
        assertEquals("C1001", server.last("buried/add").get("productid"));
        // The confirm price screen receives the same id as its productId extra.
        assertEquals("C1001", next(CConfirmPriceActy.class).getIntent().getStringExtra("productId"));
    }

    @Test
    public void grantingThePermissionOpensTheScannerOrTheCamera() throws Exception {
        server.reply("shop/item/image/get", String.format(OK, "{\"goods\":{\"modelname\":\"iPhone 13\",\"levelcode\":\"A\","
                + "\"isshow\":1,\"categoryid\":0},\"checklist\":[]}"));
        Activity photos = start(CTakePhotoActy.class, host -> UIHelper.goCTakePhotoActy(host, "C1002"));
        // The scan button first shows the app's own permission dialog, so grantAsked is used, and
        // MipcaActivity starts once permission is granted.
        Screen.click(photos.findViewById(R.id.ivScanOutId));
        grantAsked(photos);
        assertEquals(new ComponentName(photos, MipcaActivity.class), shadowOf(photos).getNextStartedActivity().getComponent());

        // The camera area goes through the same dialog and grant before it starts CCameraActivity.
        Screen.click(photos.findViewById(R.id.cameraLayout));
        grantAsked(photos);
        assertEquals(new ComponentName(photos, CCameraActivity.class), shadowOf(photos).getNextStartedActivity().getComponent());
    }

    @Test
    public void anImeiPhotoTakenRightAfterGrantingTheCameraIsRead() throws Exception {
        server.reply("shop/item/image/get", String.format(OK, "{\"goods\":{\"modelname\":\"iPhone 13\",\"levelcode\":\"A\","
                + "\"isshow\":0,\"categoryid\":0},\"checklist\":[]}"));
        server.reply("ocr/image/imei/submit", String.format(OK, "[{\"imei\":\"356789012345679\"}]"));
        // Marks a camera as present on the device before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        Activity photos = start(CTakePhotoActy.class, host -> UIHelper.goCTakePhotoActy(host, "C1003"));
        Screen.click(photos.findViewById(R.id.ivScanImei));
        // The IMEI scan opens a popup whose photo_camera entry asks for permission with no app
        // dialog in between, so grant is used rather than grantAsked.
        Screen.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photo_camera));
        grant(photos);
        Intent camera = shadowOf(photos).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes an 8 by 8 JPEG to the URI that the capture intent named in EXTRA_OUTPUT, so a
        // picture is there when the result comes back.
        try (java.io.OutputStream shot = photos.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, shot);
        }
        // Delivers RESULT_OK for the capture; after settling, etImei is expected to hold the first
        // imei from the OCR reply.
        shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Screen.settle();
        assertEquals("356789012345679", ((EditText) photos.findViewById(R.id.etImei)).getText().toString());
    }

    @Test
    public void anUploadEndingAfterTheUserLeftIsStillSaved() throws Exception {
        // Gathers the upload callbacks in the order the uploads start.
        List<OSSCompletedCallback<PutObjectRequest, PutObjectResult>> uploads = new ArrayList<>();
        ActivityController<CTakePhotoActy> photos = photos("C1004", uploads);
        shoot(photos.get());
        // Leaves the screen and destroys it while the upload is still pending.
        Screen.click(photos.get().findViewById(R.id.backRl));
        photos.pause().stop().destroy();
        // The upload ends only now, after destroy, and its save request must still carry SHOT, the
        // OSS address that shoot put on the slot.
        uploads.get(0).onSuccess(null, null);
        Screen.settle();
        assertEquals(SHOT, server.last("shop/item/image/submit").get("imgurl"));
    }

    @Test
    public void aPhotoRetakenAfterAFailedSaveIsSavedAgain() throws Exception {
        List<OSSCompletedCallback<PutObjectRequest, PutObjectResult>> uploads = new ArrayList<>();
        CTakePhotoActy photos = photos("C1005", uploads).get();
        // The first save gets an error reply and the second a success reply; each reply is set
        // before the shot it applies to.
        server.reply("shop/item/image/submit", "{\"errcode\":-1,\"errmsg\":\"保存失败\",\"datainfo\":\"\",\"pagecount\":0}");
        shoot(photos);
        uploads.get(0).onSuccess(null, null);
        Screen.settle();
        server.reply("shop/item/image/submit", String.format(OK, "\"\""));
        shoot(photos);
        // uploads.get(1) is the second shot's callback, and both saves for C1005 must reach the
        // server, so the count is 2.
        uploads.get(1).onSuccess(null, null);
        Screen.settle();
        // Requests are filtered by productid because the server and its request log are shared
        // with the other tests.
        assertEquals(2, server.requests("shop/item/image/submit").stream().filter(r -> "C1005".equals(r.get("productid"))).count());
    }

    @Test
    public void aFailedUploadIsToldAndKeepsTheScreenFromBeingSubmitted() throws Exception {
        List<OSSCompletedCallback<PutObjectRequest, PutObjectResult>> uploads = new ArrayList<>();
        CTakePhotoActy photos = photos("C1006", uploads).get();
        shoot(photos);
        // An upload failure is expected to be reported by a toast right away.
        uploads.get(0).onFailure(null, new ClientException("offline"), null);
        assertEquals("图片上传失败，请重新上传", ShadowToast.getTextOfLatestToast());
        ((EditText) photos.findViewById(R.id.etImei)).setText("356789012345678");
        ((EditText) photos.findViewById(R.id.etDesc)).setText("外观完好");
        Screen.click(photos.findViewById(R.id.tvConfirm));
        Screen.settle();
        // No finish request for C1006 may be sent while its upload stands failed.
        assertEquals(0, server.requests("shop/item/image/finish").stream().filter(r -> "C1006".equals(r.get("productid"))).count());
    }

    @Test
    public void submittingWithARowWhoseSaveFailedSaysSo() throws Exception {
        List<OSSCompletedCallback<PutObjectRequest, PutObjectResult>> uploads = new ArrayList<>();
        CTakePhotoActy photos = photos("C1007", uploads).get();
        // The save gets an error reply, which leaves the main picture row unsaved.
        server.reply("shop/item/image/submit", "{\"errcode\":-1,\"errmsg\":\"保存失败\",\"datainfo\":\"\",\"pagecount\":0}");
        shoot(photos);
        uploads.get(0).onSuccess(null, null);
        Screen.settle();
        ((EditText) photos.findViewById(R.id.etImei)).setText("356789012345678");
        Screen.click(photos.findViewById(R.id.tvConfirm));
        // Confirming while that row is unsaved is expected to show this toast.
        assertEquals("物品主图项上传未成功，请重新上传", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The uploaded address that shoot stores on the slot and that saves are expected to send as
     * imgurl.
     */
    private static final String SHOT = "https://oss.resale-images.example/20240101/a.jpg";

    /** Opens the photo screen of a product; each upload's callback goes into uploads instead of to OSS. */
    @SuppressWarnings("unchecked")
    private static ActivityController<CTakePhotoActy> photos(String productId, List<OSSCompletedCallback<PutObjectRequest, PutObjectResult>> uploads) throws Exception {
        // Serves the product with an empty checklist; shoot still relies on the screen's
        // mCheckImgList having a first item with a first slot.
        server.reply("shop/item/image/get", String.format(OK, "{\"goods\":{\"modelname\":\"iPhone 13\",\"levelcode\":\"A\","
                + "\"isshow\":0,\"categoryid\":0},\"checklist\":[]}"));
        // A plain host activity launches the photo screen, and its intent is taken back from the
        // application to build a controller, so the caller can later pause, stop and destroy the
        // screen.
        UIHelper.goCTakePhotoActy(Robolectric.buildActivity(Activity.class).setup().get(), productId);
        ActivityController<CTakePhotoActy> photos = Robolectric.buildActivity(CTakePhotoActy.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Screen.settle();
        // oss is private, so it is replaced by reflection once the screen has been set up and
        // settled.
        Field oss = CTakePhotoActy.class.getDeclaredField("oss");
        oss.setAccessible(true);
        // Each call on the proxy keeps its second argument as the completion callback and returns
        // null, so nothing is uploaded and the test decides the outcome.
        oss.set(photos.get(), Proxy.newProxyInstance(OSS.class.getClassLoader(), new Class<?>[]{OSS.class}, (proxy, method, args) -> {
            uploads.add((OSSCompletedCallback<PutObjectRequest, PutObjectResult>) args[1]);
            return null;
        }));
        return photos;
    }

    /** Does what the camera screen does with a confirmed shot of the main picture: fills its slot and uploads it. */
    private static void shoot(CTakePhotoActy photos) throws Exception {
        // A temp .jpg file gives the slot a local path that exists.
        String shot = File.createTempFile("shot", ".jpg").getPath();
        CCheckImages.SubImgsInfo slot = CTakePhotoActy.mCheckImgList.get(0).getImages().get(0);
        slot.setImgurl(shot);
        slot.setOssImgUrl(SHOT);
        slot.setNumber("1");
        // commitImg is expected to start an upload through oss, which adds one callback to uploads
        // for each shot.
        photos.commitImg("0", 1, 0, shot, shot, "20240101/a.jpg");
    }

    /** Agrees in the app's permission dialog, then answers the request it made with every permission granted. */
    private static void grantAsked(Activity activity) {
        Screen.click(Screen.dialog().findViewById(R.id.tvOk));
        grant(activity);
    }

    /** Answers the permission request the activity made last with every permission granted. */
    private static void grant(Activity activity) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // One result for each requested permission, all PERMISSION_GRANTED, so a request for two
        // permissions gets two granted entries.
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Calls the activity's handler directly with the request code it used, as the system does
        // once the user agrees.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
    }

    private static View shown(String text) {
        // getShownDialogs can still list dialogs closed since, so only a dialog that is still
        // showing and holds the text counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.getWindow().getDecorView();
            if (d.isShowing() && Screen.texts(v).contains(text)) return v;
        }
        throw new AssertionError("no dialog shows " + text);
    }
}
