/*
 * Drives SupplementIdCardActy under Robolectric against a StandInServer that answers the OCR path
 * and the replenish-upload path. Each test opens the page through UIHelper.goSupplementIdCardActy
 * and feeds it pictures through onActivityResult, with request codes 0 and 1 as the two card
 * slots. It then clicks tvUpload and checks which requests reached the server and where the page
 * went next. One server serves every test in the class, and the upload reply is set only once.
 * Each OCR reply stays in force until another one replaces it, so a later test sees whatever reply
 * an earlier test set last.
 */
package sales.guma.yx.goomasales.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;

/** Supplementing the ID card images asked for by the contract dialog, then on to the contract's information. */
@RunWith(RobolectricTestRunner.class)
public class SupplementIdCardTest {
    /**
     * Server paths used as keys for reply, requests and last; the page is expected to call OCR
     * first and UPLOAD only after a successful reading.
     */
    private static final String OCR = "ocr/image/idcrad/submit";
    private static final String UPLOAD = "user/v2/cpcn/replenish/upload/file";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("SupplementIdCardTest");
        // The upload always succeeds here, so the failure cases below can only come from the OCR
        // reply.
        server.reply(UPLOAD, "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":\"\"}");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void logIn() {
        // A fresh session is saved before every test, so each page starts from a logged-in
        // AppContext.
        AppContext.getInstance().saveSessionInfo("s15c");
    }

    @Test
    public void bothSidesAreReadThenUploadedAndTheContractFollows() throws Exception {
        // The idnum in this reply is what the upload must later carry as idcardno; the name is not
        // checked.
        server.reply(OCR, "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"name\":\"李四\",\"idnum\":\"440301199203034567\"}}");
        // These two properties are set before the page opens because the page reads them. After a
        // good upload the test expects isReplementFile to be "0" and ZjInputInfoActivity to be
        // started.
        AppContext.getInstance().setProperty("isReplementFile", "1");
        AppContext.getInstance().setProperty("isCPCNContract", "0");
        SupplementIdCardActy page = open();
        // Clicking before any picture is picked must give only the prompt toast and send no OCR
        // request at all.
        Screen.click(page.findViewById(id("tvUpload")));
        assertEquals("请拍完照后再上传", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests(OCR).isEmpty());

        pick(page, 0, "front");
        pick(page, 1, "back");
        Screen.click(page.findViewById(id("tvUpload")));
        // Settling lets the OCR reply and then the upload reply reach the page before anything is
        // asserted.
        Screen.settle();
        assertEquals("1", server.last(OCR).get("uploads"));
        Map<String, String> upload = server.last(UPLOAD);
        // Traces the OCR result into the upload: "440301199203034567" is read from datainfo.idnum
        // and sent as idcardno.
        assertEquals("440301199203034567", upload.get("idcardno"));
        // Both slots must have produced image data, with slot 0 going out as img10 and slot 1 as
        // img11.
        assertFalse(upload.get("img10").isEmpty());
        assertFalse(upload.get("img11").isEmpty());
        assertEquals("0", AppContext.getInstance().getProperty("isReplementFile"));
        assertTrue(page.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZjInputInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anUnreadCardOrAnErrorReplyIsShownAndNothingIsUploaded() throws Exception {
        // The server is shared, so earlier tests may already have logged uploads; the count taken
        // here is compared at the end instead of checking for emptiness.
        int uploads = server.requests(UPLOAD).size();
        SupplementIdCardActy page = open();
        pick(page, 0, "front");
        pick(page, 1, "back");
        // A reply with errcode 0 but an empty idnum must still be treated as a failed reading. It
        // is set after the picks and before the click, so only this attempt sees it.
        server.reply(OCR, "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":{\"name\":\"李四\",\"idnum\":\"\"}}");
        Screen.click(page.findViewById(id("tvUpload")));
        Screen.settle();
        assertTrue(Screen.describe(page), Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("身份信息识别失败，请重试"));
        // The first failure dialog is dismissed so that the second attempt's dialog is the one
        // checked next.
        Screen.dialog().dismiss();

        // With errcode -1 the server's errmsg text itself must be what the dialog shows.
        server.reply(OCR, "{\"errcode\":-1,\"errmsg\":\"图片不清晰\",\"datainfo\":\"\"}");
        Screen.click(page.findViewById(id("tvUpload")));
        Screen.settle();
        assertTrue(Screen.describe(page), Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("图片不清晰"));
        // Neither failure may reach the upload path or close the page.
        assertEquals(uploads, server.requests(UPLOAD).size());
        assertFalse(page.isFinishing());
    }

    @Test
    public void anUnreadablePickedImageClosesTheLoadingDialog() throws Exception {
        SupplementIdCardActy page = open();
        // This file is never written, so the page receives a URI it cannot read.
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg");
        page.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(missing)));
        Thread.sleep(300);
        Screen.settle();
        // The loading dialog is looked up by the fragment tag "dialog". Null means the page
        // removed it even though reading the picture failed.
        assertNull(page.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    /**
     * Launches the way the app does: UIHelper starts the page from a bare host activity. The
     * resulting intent is checked, then built, so any extras UIHelper puts on it reach the page.
     */
    private static SupplementIdCardActy open() throws Exception {
        UIHelper.goSupplementIdCardActy(Robolectric.buildActivity(Activity.class).setup().get());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SupplementIdCardActy.class.getName(), intent.getComponent().getClassName());
        SupplementIdCardActy page = Robolectric.buildActivity(SupplementIdCardActy.class, intent).setup().get();
        Screen.settle();
        return page;
    }

    /** Hands the page a picture picked from the gallery for this slot, as the picker would. */
    private static void pick(SupplementIdCardActy page, int slot, String content) throws Exception {
        // The content argument only names the file. Both slots get the same blank 40 by 30 bitmap,
        // saved as a JPEG at quality 90.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), content + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The slot is passed as the request code, so 0 and 1 fill different card sides.
        page.onActivityResult(slot, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Thread.sleep(300);
        Screen.settle();
    }

    /**
     * Resolves a view id by its resource name; getIdentifier returns 0 when no such id exists.
     */
    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }
}
