/*
 * Checks BannerWebActivity, CommonWebActivity, BiddingWebActivity and CustomServiceActivity. For
 * each page it checks the URL the WebView loads first and what the page's WebViewClient does with
 * a link. Some links return true and are loaded in place. Others return false, finish the page and
 * start another screen. toappdeliver returns true and may start a screen or show a dialog. Every
 * page is launched through UIHelper: open first empties the started-activity queue, runs the
 * launch and builds the last intent started. logIn writes a session and a user read from
 * stubs/server/data/user/get.json. It runs before every test with no changes, and again inside
 * tests that need different user fields.
 */
package sales.guma.yx.goomasales.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.login.LoginActivity;
import sales.guma.yx.goomasales.ui.mine.setting.AboutUsActivity;
import sales.guma.yx.goomasales.ui.publish.PublishBatchAddActivity;
import sales.guma.yx.goomasales.ui.ssq.SignContractActivity1;
import sales.guma.yx.goomasales.ui.user.UserCertificatActy;

/** The banner, bidding, common and customer service web pages load their address and handle the app's gumamas:// links. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesJobTest {
    /**
     * The session every redirect URL must carry as sessionid; the regex in the common-page test
     * matches it verbatim.
     */
    private static final String SESSION = "5f2c8e1a9b7d4c30";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started for the whole class, though no replies are set here.
        server = StandInServer.start("WebPagesJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void logIn() throws Exception {
        // "{}" keeps every user field as it is in get.json.
        logIn("{}");
    }

    /** Stores the session and the stand-in's user (with these fields changed) as LoginActivity does. */
    public static void logIn(String userChanges) throws Exception {
        // The path is relative to the working directory the tests run in.
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/user/get.json")), StandardCharsets.UTF_8);
        JsonObject user = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("datainfo");
        // Each top-level key in userChanges replaces the same key in datainfo: "{\"status\":3}"
        // changes only status and leaves name and phone alone.
        JsonParser.parseString(userChanges).getAsJsonObject().entrySet().forEach(e -> user.add(e.getKey(), e.getValue()));
        AppContext.getInstance().saveSessionInfo(SESSION);
        AppContext.getInstance().saveUserInfo(new Gson().fromJson(user, UserInfo.class));
    }

    @Test
    public void bannerPageFromAboutUsLoadsItsAddressAndHandlesAppLinks() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The introduction row opens the banner page with its own title and address.
        Screen.click(about.findViewById(id(about, "introduceLayout")));
        BannerWebActivity banner = start(BannerWebActivity.class);
        assertEquals("拍闲品简介", text(banner, "tvTitle"));
        WebView web = banner.findViewById(id(banner, "webview"));
        assertEquals("https://m.app.example/About/Index", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, banner.findViewById(id(banner, "tvRight")).getVisibility());

        // An ordinary https link is taken over by the client and loaded into the same WebView.
        assertTrue(link(web, "https://m.app.example/About/Next"));
        assertEquals("https://m.app.example/About/Next", shadowOf(web).getLastLoadedUrl());
        assertFalse(link(web, "gumamas://toopenuser"));
        assertTrue(banner.isFinishing());
        started(UserCertificatActy.class);

        banner = open(BannerWebActivity.class, () -> UIHelper.goBannerWebActy(about, bundle("合同", "https://m.app.example/Join/Course")));
        web = banner.findViewById(id(banner, "webview"));
        assertFalse(link(web, "gumamas://tocirtifitation"));
        // tocirtifitation starts SignContractActivity1 with type "1".
        assertEquals("1", started(SignContractActivity1.class).getStringExtra("type"));
        assertTrue(banner.isFinishing());

        banner = open(BannerWebActivity.class, () -> UIHelper.goBannerWebActy(about, bundle("发货", "https://m.app.example/Deliver")));
        web = banner.findViewById(id(banner, "webview"));
        // toappdeliver returns true and keeps the page open. It starts PublishBatchAddActivity
        // with isxianyu 0, and the default of -1 shows that the extra is really set.
        assertTrue(link(web, "gumamas://toappdeliver"));
        assertEquals(0, started(PublishBatchAddActivity.class).getIntExtra("isxianyu", -1));
        assertFalse(banner.isFinishing());
        // complete closes the page.
        assertFalse(link(web, "gumamas://complete"));
        assertTrue(banner.isFinishing());

        banner = open(BannerWebActivity.class, () -> UIHelper.goBannerWebActy(about, bundle("活动", "https://m.app.example/Act")));
        web = banner.findViewById(id(banner, "webview"));
        assertFalse(link(web, "gumamas://toapplogin"));
        // toapplogin clears the stored session before opening LoginActivity; the @Before logIn
        // restores it for the next test.
        assertNull(AppContext.getInstance().getProperty("sessionid"));
        started(LoginActivity.class);
        assertTrue(banner.isFinishing());
    }

    @Test
    public void anUpdateNoticeOffersItsRecordAndAnUncertifiedUserIsAskedToCertifyBeforeDelivering() throws Exception {
        Activity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // An address on h5BaseUrl3 with tag=3 marks an update notice, which shows the record
        // action in tvRight.
        BannerWebActivity notice = open(BannerWebActivity.class, () -> UIHelper.goBannerWebActy(host, bundle("更新", URLs.h5BaseUrl3 + "/Home/wxjump?tag=3")));
        TextView record = notice.findViewById(id(notice, "tvRight"));
        assertEquals(View.VISIBLE, record.getVisibility());
        assertEquals("更新记录", record.getText().toString());
        Screen.click(record);
        BannerWebActivity records = start(BannerWebActivity.class);
        assertEquals("更新记录", text(records, "tvTitle"));
        // The notice's tag value becomes the updateid of a tag=9 page, so tag=3 gives
        // ".../Home/wxjump?tag=9&updateid=3".
        assertEquals("https://m.app.example/Home/wxjump?tag=9&updateid=3", shadowOf((WebView) records.findViewById(id(records, "webview"))).getLastLoadedUrl());
        assertEquals(View.GONE, records.findViewById(id(records, "tvRight")).getVisibility());

        // A user with status 0 and iscontract 0 is used so that toappdeliver, still returning
        // true, starts nothing and shows a dialog instead.
        logIn("{\"status\":0,\"iscontract\":0}");
        assertTrue(link(records.findViewById(id(records, "webview")), "gumamas://toappdeliver"));
        assertNull("no publishing before certification", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNotNull("the user is asked to certify", Screen.dialog());
    }

    @Test
    public void commonAndBiddingPagesSendTheSignedRedirectAndHandleAppLinks() throws Exception {
        Activity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        CommonWebActivity common = open(CommonWebActivity.class, () -> UIHelper.goCommonWebActy(host, URLs.h5BaseUrl, "/Help/Index?a=1"));
        String url = shadowOf((WebView) common.findViewById(id(common, "webview"))).getLastLoadedUrl();
        // The path is URL-encoded twice: "/Help/Index?a=1" becomes "%2FHelp%2FIndex%3Fa%3D1", then
        // "%252FHelp%252FIndex%253Fa%253D1".
        String redirect = URLEncoder.encode(URLEncoder.encode("/Help/Index?a=1", "UTF-8"), "UTF-8");
        // The redirect is wrapped in h5BaseUrl's /Home/Index/ with the session, a 32-digit
        // lowercase hex sign and a 13-digit timestamp, in that order.
        assertTrue(url, url.matches("https://m\\.app\\.example/Home/Index/\\?redirecturl=" + redirect
                + "&sessionid=" + SESSION + "&sign=[0-9a-f]{32}&timestamp=\\d{13}"));

        common = open(CommonWebActivity.class, () -> UIHelper.goCommonWebActy(host, "https://m.app.example/Rule", null));
        assertEquals("without a redirect only the address loads", "https://m.app.example/Rule",
                shadowOf((WebView) common.findViewById(id(common, "webview"))).getLastLoadedUrl());

        BiddingWebActivity bidding = open(BiddingWebActivity.class, () -> UIHelper.goBiddingWebActy(host, URLs.h5BaseUrl, "/Cj_839/Index"));
        WebView web = bidding.findViewById(id(bidding, "webview"));
        // The bidding page builds the same wrapper, so "/Cj_839/Index" shows up as
        // "%252FCj_839%252FIndex".
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://m.app.example/Home/Index/?redirecturl=%252FCj_839%252FIndex&sessionid=" + SESSION + "&sign="));
        assertTrue(link(web, "https://m.app.example/Cj_839/Detail"));
        assertEquals("https://m.app.example/Cj_839/Detail", shadowOf(web).getLastLoadedUrl());
        // toapporderbuy closes the bidding page.
        assertFalse(link(web, "gumamas://toapporderbuy"));
        assertTrue(bidding.isFinishing());

        bidding = open(BiddingWebActivity.class, () -> UIHelper.goBiddingWebActy(host, URLs.h5BaseUrl, "/Cj_839/Index"));
        // The bidding page handles toapplogin the same way the banner page does, clearing
        // sessionid first.
        assertFalse(link(bidding.findViewById(id(bidding, "webview")), "gumamas://toapplogin"));
        assertNull(AppContext.getInstance().getProperty("sessionid"));
        started(LoginActivity.class);
    }

    @Test
    public void customerServiceGivesThePageTheUserAndTheAfterSaleItem() throws Exception {
        Activity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        CustomServiceActivity service = open(CustomServiceActivity.class, () -> UIHelper.goCustomServiceActy(host));
        WebView web = service.findViewById(id(service, "webview"));
        assertEquals("https://static.shop.example/app/kefu.html", shadowOf(web).getLastLoadedUrl());
        // onPageFinished is called by hand because Robolectric loads no real page. The service
        // page then hands the user's name and phone to the page's JSnow function.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://static.shop.example/app/kefu.html");
        assertEquals("javascript:JSnow(\"王建国\",\"13812345678\")", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://static.shop.example/app/faq.html"));
        assertEquals("https://static.shop.example/app/faq.html", shadowOf(web).getLastLoadedUrl());

        // Status 3 changes the name passed to JSnow, while the phone stays the same.
        logIn("{\"status\":3}");
        // An after-sale item id is appended as aftersaleRestart=true&itemid=I7781 to the service
        // address.
        service = open(CustomServiceActivity.class, () -> UIHelper.goCustomServiceActy(host, "I7781"));
        web = service.findViewById(id(service, "webview"));
        assertEquals("https://static.shop.example/app/kefu.html?aftersaleRestart=true&itemid=I7781", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://static.shop.example/app/kefu.html");
        assertEquals("an uncertified user is named as a merchant", "javascript:JSnow(\"商户\",\"13812345678\")", shadowOf(web).getLastLoadedUrl());
        Screen.click(service.findViewById(id(service, "tvBack")));
        assertTrue(service.isFinishing());
    }

    @Test
    public void anUpdateTagFollowedByMoreParametersAndBackBeforeTheCommonPageIsShownDoNotCrash() throws Exception {
        Activity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // A parameter after tag=3 must not leak into the id: the records page still gets
        // updateid=3.
        BannerWebActivity notice = open(BannerWebActivity.class, () -> UIHelper.goBannerWebActy(host, bundle("更新", URLs.h5BaseUrl3 + "/Home/wxjump?tag=3&from=app")));
        Screen.click(notice.findViewById(id(notice, "tvRight")));
        BannerWebActivity records = start(BannerWebActivity.class);
        assertEquals("https://m.app.example/Home/wxjump?tag=9&updateid=3", shadowOf((WebView) records.findViewById(id(records, "webview"))).getLastLoadedUrl());

        UIHelper.goCommonWebActy(host, "https://m.app.example/Rule", null);
        // Only create() is run, so the page is never started or resumed; back must still be
        // handled and return true without throwing.
        CommonWebActivity common = Robolectric.buildActivity(CommonWebActivity.class, started(CommonWebActivity.class)).create().get();
        assertTrue("back leaves a page not shown yet", common.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void anotherSiteOpenedFromCustomerServiceIsNotGivenTheUser() throws Exception {
        CustomServiceActivity service = open(CustomServiceActivity.class, () -> UIHelper.goCustomServiceActy(Robolectric.buildActivity(AboutUsActivity.class).setup().get()));
        WebView web = service.findViewById(id(service, "webview"));
        // A link to another host is still kept in the same WebView.
        assertTrue(link(web, "https://partner.example/offer"));
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://partner.example/offer");
        // After another host finishes loading, no JSnow call is made, so the last URL is the
        // page's own.
        assertEquals("no name and phone for another site", "https://partner.example/offer", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Runs a link through the page's WebViewClient; true means the client handled it and the
     * WebView did not load it itself.
     */
    private static boolean link(WebView web, String url) {
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    /**
     * Banner pages read their title and address from a Bundle under "title" and "url".
     */
    private static android.os.Bundle bundle(String title, String url) {
        android.os.Bundle b = new android.os.Bundle();
        b.putString("title", title);
        b.putString("url", url);
        return b;
    }

    private static <T extends Activity> T open(Class<T> type, Runnable go) throws Exception {
        // Draining first means leftover intents from earlier steps can't be mistaken for the one
        // go starts.
        started(null);
        go.run();
        return start(type);
    }

    /** Starts, as the system would, the screen the app asked for last. */
    private static <T extends Activity> T start(Class<T> type) throws Exception {
        // Builds whatever intent was started last, after checking its target class.
        T activity = Robolectric.buildActivity(type, started(type)).setup().get();
        Screen.settle();
        return activity;
    }

    /** The screen the app asked to start last, which must be of this type (or nothing, for null); the queue is emptied. */
    private static Intent started(Class<? extends Activity> type) {
        Intent last = null;
        // Empties the queue while keeping only its last intent, so earlier intents in a chain of
        // launches are ignored.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = i;
        // With a null type any result passes, including none, which is how open empties the queue.
        if (type != null) {
            assertNotNull("no screen was started, expected " + type.getSimpleName(), last);
            assertEquals(type.getName(), last.getComponent().getClassName());
        }
        return last;
    }

    private static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    /**
     * Assumes the named view is a TextView; a missing id gives a NullPointerException rather than
     * an assertion message.
     */
    private static String text(Activity a, String name) {
        return ((TextView) a.findViewById(id(a, name))).getText().toString();
    }
}
