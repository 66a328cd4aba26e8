/*
 * Walks UserCertificatActy, whose pages are fragments, through the certification flow. The pages
 * are platform rules, ID card image upload read by OCR, personal information, and bank card
 * binding confirmed by an SMS code, followed by FaceVerifyActivity. open starts the flow from a
 * LoginActivity host through UIHelper, and pick hands an image to the upload page as a picker
 * result would. fragment and page find a shown page by its class, and id looks up views by
 * resource name. One StandInServer serves the class: tests set the OCR reply they need before
 * uploading, and other changed replies are restored in finally.
 */
package sales.guma.yx.goomasales.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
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
import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.login.LoginActivity;
import sales.guma.yx.goomasales.ui.ssq.PlatformRuleFragment;

/** Certification: platform rules, ID card images read by OCR, then the personal information page. */
@RunWith(RobolectricTestRunner.class)
public class CertificationJobTest {
    private static final String OCR = "ocr/image/idcrad/submit";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("CertificationJobTest");
        // Two user types, 1 first and then 3; the image page lists them in this order, and the
        // firm test picks row 1.
        server.reply("user/v2/usertype/get", ok("[{\"usertype\":1,\"usertypename\":\"个人\"},{\"usertype\":3,\"usertypename\":\"个体工商户\"}]"));
        server.reply("user/v2/idcard/check", ok("\"\""));
        server.reply("user/v2/cpcn/upload/file", ok("\"\""));
        // One province, city and county; confirming the area picker unchanged picks them, so the
        // submit sends county code 110101 as areacode.
        server.reply("user/address/getprovincecitylist", ok("{\"Province\":[{\"ProvinceName\":\"北京\",\"ProvinceCode\":\"11\"}],"
                + "\"City\":[{\"CityName\":\"北京市\",\"CityCode\":\"1101\",\"CityParentCode\":\"11\"}],"
                + "\"County\":[{\"CountyName\":\"东城区\",\"CountyCode\":\"110101\",\"CountyParentCode\":\"1101\"}]}"));
        // Bank id B-9 from this reply comes back in the activation request after the SMS code.
        server.reply("user/v2/cpcn/submit", ok("{\"status\":15,\"bankid\":\"B-9\"}"));
        server.reply("user/v2/cpcn/activation", ok("\"\""));
        server.reply("user/v2/cpcn/open/account", ok("{\"status\":30}"));
        // Status 1 leaves face verification to be done, so the verify buttons show; the last test
        // sets status 2, which means verification has already passed.
        server.reply("user/facever/init", ok("{\"verid\":\"V-1\",\"certifyid\":\"C-1\",\"status\":1}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Skips stop when start failed before the server was assigned.
        if (server != null) server.stop();
    }

    private static String ok(String datainfo) {
        // datainfo is inserted verbatim, so callers pass JSON text, such as two quote characters
        // for an empty string value.
        return "{\"errcode\":0,\"errmsg\":\"\",\"datainfo\":" + datainfo + ",\"pagecount\":0}";
    }

    @Test
    public void agreeRulesUploadIdCardAndSeeTheRecognisedPerson() throws Exception {
        server.reply(OCR, ok("{\"name\":\"王建国\",\"idnum\":\"110101199001011234\"}"));
        UserCertificatActy cert = open();
        View rules = page(cert, PlatformRuleFragment.class);
        // Next without the box ticked only gives the must-agree toast; after the tick it goes
        // through.
        Screen.click(rules.findViewById(id("tvNext")));
        assertEquals("请先勾选我已阅读并同意以上规则", ShadowToast.getTextOfLatestToast());
        Screen.click(rules.findViewById(id("ivCheck")));
        Screen.click(rules.findViewById(id("tvNext")));
        Screen.settle();

        View images = page(cert, UploadIdCardImageFragment.class);
        assertTrue(Screen.texts(images).toString(), Screen.texts(images).contains("个人"));
        // Upload with no photos is refused with a toast before any request is made.
        Screen.click(images.findViewById(id("tvUpload")));
        assertEquals("请拍完照后再上传", ShadowToast.getTextOfLatestToast());
        pick(cert, 0, "front");
        pick(cert, 1, "back");
        Screen.click(images.findViewById(id("tvUpload")));
        Screen.settle();
        // The OCR request carries the image data; the recognised id number and user type 1 then go
        // on to the id card check.
        assertFalse(server.last(OCR).get("img").isEmpty());
        Map<String, String> check = server.last("user/v2/idcard/check");
        assertEquals("110101199001011234", check.get("idcardno"));
        assertEquals("1", check.get("usertype"));
        Map<String, String> upload = server.last("user/v2/cpcn/upload/file");
        // Both card sides are uploaded, as img10 and img11.
        assertFalse(upload.get("img10").isEmpty());
        assertFalse(upload.get("img11").isEmpty());

        View personPage = page(cert, SignPersonInfoFragment.class);
        List<String> person = Screen.texts(personPage);
        // The person page is filled from the OCR reply's name and id number.
        assertTrue(person.toString(), person.contains("王建国"));
        assertTrue(person.toString(), person.contains("110101199001011234"));
        Screen.click(personPage.findViewById(id("receiveAreaRl")));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        ((EditText) personPage.findViewById(id("etReceivAddrDetail"))).setText("长安街1号");
        ((EditText) personPage.findViewById(id("et_Email"))).setText("wang@example.com");
        Screen.click(personPage.findViewById(id("tvNext")));
        Screen.settle();

        View bank = page(cert, SignBindBankFragment.class);
        ((EditText) bank.findViewById(id("et_cardnum"))).setText("6222020200112233445");
        ((EditText) bank.findViewById(id("etBranch"))).setText("东城支行");
        ((EditText) bank.findViewById(id("et_Phone"))).setText("13812345678");
        Screen.click(bank.findViewById(id("tvNext")));
        Screen.settle();
        // The submit combines the OCR name, the picked county code, and the typed address, email,
        // card number and branch.
        Map<String, String> submit = server.last("user/v2/cpcn/submit");
        assertEquals("王建国", submit.get("username"));
        assertEquals("110101", submit.get("areacode"));
        assertEquals("长安街1号", submit.get("address"));
        assertEquals("wang@example.com", submit.get("email"));
        assertEquals("6222020200112233445", submit.get("cardnumber"));
        assertEquals("东城支行", submit.get("bankbranch"));
        View sms = Screen.dialog().getWindow().getDecorView();
        ((EditText) sms.findViewById(id("et_verify_code"))).setText("5566");
        Screen.click(sms.findViewById(id("tv_ok")));
        Screen.settle();
        assertEquals("5566", server.last("user/v2/cpcn/activation").get("code"));
        assertEquals("B-9", server.last("user/v2/cpcn/activation").get("bankid"));
        assertEquals("1", AppContext.getInstance().getProperty("isBindBank"));

        // Binding then starts FaceVerifyActivity; its intent is read and built by hand, with the
        // phone-state permission granted first.
        Intent face = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FaceVerifyActivity.class.getName(), face.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Activity verify = Robolectric.buildActivity(FaceVerifyActivity.class, face).setup().get();
        Screen.settle();
        assertTrue(verify.findViewById(id("buttonLayout")).isShown());
        Screen.click(verify.findViewById(id("tvVerify")));
        Screen.settle();
        // With the init reply's status 1, the verify button leads to the failure toast and no
        // query request.
        assertEquals("人脸识别失败，请重新识别", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("user/facever/query").isEmpty());
    }

    @Test
    public void anUnreadIdCardOrAnErrorReplyKeepsTheImagePage() throws Exception {
        // An OCR reply with an empty name and id number counts as unread.
        server.reply(OCR, ok("{\"name\":\"\",\"idnum\":\"\"}"));
        int checks = server.requests("user/v2/idcard/check").size();
        UserCertificatActy cert = open();
        View rules = page(cert, PlatformRuleFragment.class);
        Screen.click(rules.findViewById(id("ivCheck")));
        Screen.click(rules.findViewById(id("tvNext")));
        Screen.settle();
        View images = page(cert, UploadIdCardImageFragment.class);
        pick(cert, 0, "blurred");
        pick(cert, 1, "back");
        Screen.click(images.findViewById(id("tvUpload")));
        Screen.settle();
        // Empty OCR fields give the retry dialog, which is dismissed before the second attempt.
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("身份信息识别失败，请重试"));
        Screen.dialog().dismiss();

        server.reply(OCR, "{\"errcode\":-1,\"errmsg\":\"图片不清晰\",\"datainfo\":\"\",\"pagecount\":0}");
        Screen.click(images.findViewById(id("tvUpload")));
        Screen.settle();
        // An error reply shows its errmsg and leaves tvUpload enabled; neither failure sends an id
        // card check.
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("图片不清晰"));
        assertTrue(images.findViewById(id("tvUpload")).isEnabled());
        assertEquals(checks, server.requests("user/v2/idcard/check").size());
    }

    @Test
    public void aFirmMustPickItsLicenceAlsoAfterComingBackFromTheUploadedImages() throws Exception {
        // No OCR reply is set yet; the first upload is refused before any OCR request, as the
        // count shows.
        int ocrs = server.requests(OCR).size();
        UserCertificatActy cert = open();
        View rules = page(cert, PlatformRuleFragment.class);
        Screen.click(rules.findViewById(id("ivCheck")));
        Screen.click(rules.findViewById(id("tvNext")));
        Screen.settle();
        View images = page(cert, UploadIdCardImageFragment.class);
        RecyclerView types = images.findViewById(id("rvType"));
        // Row 1 is the second user type; scrolling to it first lays out its view holder, so
        // findViewHolderForAdapterPosition does not return null.
        types.scrollToPosition(1);
        Screen.settle();
        Screen.click(types.findViewHolderForAdapterPosition(1).itemView);
        pick(cert, 0, "front");
        pick(cert, 1, "back");
        Screen.click(images.findViewById(id("tvUpload")));
        assertEquals("请拍完照后再上传", ShadowToast.getTextOfLatestToast());
        assertEquals(ocrs, server.requests(OCR).size());

        // Slot 2 takes the licence image, which this type needs in addition to both card sides.
        pick(cert, 2, "licence");
        server.reply(OCR, ok("{\"name\":\"\",\"idnum\":\"\"}"));
        Screen.click(images.findViewById(id("tvUpload")));
        Screen.settle();
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("身份信息识别失败，请重试"));
        // The failure is shown as a plain dialog, not as a fragment tagged dialog.
        assertNull(cert.getSupportFragmentManager().findFragmentByTag("dialog"));
        Screen.dialog().dismiss();

        server.reply(OCR, ok("{\"name\":\"王建国\",\"idnum\":\"110101199001011234\"}"));
        Screen.click(images.findViewById(id("tvUpload")));
        Screen.settle();
        View personPage = page(cert, SignPersonInfoFragment.class);
        Screen.click(personPage.findViewById(id("receiveAreaRl")));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        ((EditText) personPage.findViewById(id("etReceivAddrDetail"))).setText("长安街1号");
        ((EditText) personPage.findViewById(id("et_Email"))).setText("wang.jian+shop@example.com");
        ((EditText) personPage.findViewById(id("etCompanyName"))).setText("王记手机店");
        ((EditText) personPage.findViewById(id("etCId"))).setText("110101600123456");
        Screen.click(personPage.findViewById(id("tvNext")));
        Screen.settle();
        page(cert, SignBindBankFragment.class);

        // Two backs lead from the bank page through the person page to the image page.
        cert.back();
        cert.back();
        Screen.settle();
        images = page(cert, UploadIdCardImageFragment.class);
        ocrs = server.requests(OCR).size();
        pick(cert, 0, "front");
        pick(cert, 1, "back");
        Screen.click(images.findViewById(id("tvUpload")));
        assertEquals("请拍完照后再上传", ShadowToast.getTextOfLatestToast());
        // Back on the image page, the two card sides alone are still refused without an OCR
        // request, so the licence is required again.
        assertEquals(ocrs, server.requests(OCR).size());
    }

    @Test
    public void anEmptyUserTypeListDoesNotCrashTheCertification() throws Exception {
        // An empty user type list must not finish the certification screen.
        server.reply("user/v2/usertype/get", ok("[]"));
        try {
            assertFalse(open().isFinishing());
        } finally {
            server.reply("user/v2/usertype/get", ok("[{\"usertype\":1,\"usertypename\":\"个人\"},{\"usertype\":3,\"usertypename\":\"个体工商户\"}]"));
        }
    }

    @Test
    public void aPassedFaceNeedsNoVerifyAndLaterGoesToMain() throws Exception {
        server.reply("user/facever/init", ok("{\"status\":2}"));
        try {
            AppContext.getInstance().saveSessionInfo("s-face");
            // FaceVerifyActivity is built directly, with no intent, after a session is saved.
            Activity verify = Robolectric.buildActivity(FaceVerifyActivity.class).setup().get();
            Screen.settle();
            // Init status 2 means the face check already passed: a dialog says so and the verify
            // buttons stay hidden.
            assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("人脸认证已通过"));
            assertFalse(verify.findViewById(id("buttonLayout")).isShown());
            Screen.click(verify.findViewById(id("tvWait")));
            // tvWait stores isReviewedSign as 3, finishes the screen and starts MainActivity.
            assertEquals("3", AppContext.getInstance().getProperty("isReviewedSign"));
            assertTrue(verify.isFinishing());
            assertEquals(sales.guma.yx.goomasales.ui.MainActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.reply("user/facever/init", ok("{\"verid\":\"V-1\",\"certifyid\":\"C-1\",\"status\":1}"));
        }
    }

    private static UserCertificatActy open() throws Exception {
        // A saved session and a LoginActivity host come first; clearing the started activities
        // makes the next read return the intent UIHelper starts.
        AppContext.getInstance().saveSessionInfo("s-cert");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        UIHelper.goUserCertificationActy(login);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserCertificatActy.class.getName(), intent.getComponent().getClassName());
        // setup drives the activity to resumed with that intent; settle lets its first requests,
        // such as the user type list, complete.
        UserCertificatActy cert = Robolectric.buildActivity(UserCertificatActy.class, intent).setup().get();
        Screen.settle();
        return cert;
    }

    /** Hands the image page a picture picked from the gallery for this slot, as the picker would. */
    private static void pick(UserCertificatActy cert, int slot, String content) throws Exception {
        // Each call writes a fresh 40 by 30 JPEG to the cache dir; content only names the file,
        // and every image has the same pixels.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), content + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Fragment images = fragment(cert, UploadIdCardImageFragment.class);
        // The slot is passed as the request code, so the page treats the image as picked for that
        // slot.
        images.onActivityResult(slot, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The pause gives the image handling time to finish before settle runs the main looper.
        Thread.sleep(300);
        Screen.settle();
    }

    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        // Returns the first fragment of the given type; if there is none, the test fails with the
        // type's name.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // A fragment without a created view fails here, not later on a findViewById.
        View view = fragment(activity, type).getView();
        assertNotNull(view);
        return view;
    }

    private static int id(String name) {
        // getIdentifier resolves the id by name at run time and returns 0 for a name that has no
        // id.
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }
}
