/*
 * Checks what the mine tab (bottomLl5) shows and opens, for a user record built from the user/get
 * sample data with the fields each test passes replaced. One StandInServer serves the whole class.
 * A test that breaks a reply (user/get, income/order/count or the balance) puts the sample reply
 * back with MainTabs.restore in a finally block, so later tests see the defaults again. Taps are
 * judged by the start queue: started(Class) checks the screen asked for last and empties the
 * queue, and a null from started() means no screen was asked for.
 */
package sales.guma.yx.goomasales.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.ui.fragment.MainTabs.ok;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.ui.MainActivity;
import sales.guma.yx.goomasales.ui.mine.KoiDetailActivity;
import sales.guma.yx.goomasales.ui.mine.MyAccountDetailActivity;
import sales.guma.yx.goomasales.ui.mine.MyCashActivity;
import sales.guma.yx.goomasales.ui.mine.MyErCodeActivity;
import sales.guma.yx.goomasales.ui.mine.MyPersonalDataActy;
import sales.guma.yx.goomasales.ui.mine.SettingActivity;
import sales.guma.yx.goomasales.ui.web.CommonWebActivity;

/** The mine tab shows the user, balances and entries of the replies; personal data and the invitation code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp")
public class MineJobTest {
    /**
     * The balance reply; with the sample data, tvPrice is expected to show 12580.00.
     */
    private static final String BALANCE = "user/balance/get";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("MineJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * The JSON object's members overwrite those of the sample user before MainTabs.open saves the
     * user and opens the main screen; "{}" keeps the sample as it is. The tab is then shown and
     * the screen settled.
     */
    private static MainActivity mine(String userChanges) throws Exception {
        MainActivity main = MainTabs.open(server, userChanges);
        Screen.click(MainTabs.view(main, "bottomLl5"));
        Screen.settle();
        return main;
    }

    @Test
    public void mineTabShowsTheUserAndOpensPersonalDataAndInvitationCode() throws Exception {
        // The identity card number and invitation code are set so that the personal data and
        // invitation screens have known values to show.
        MainActivity main = mine("{\"idcardno\":\"110101199003071234\",\"invitationcode\":\"YQ8826\"}");
        List<String> texts = MainTabs.shown(main, "mine-tab");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("王建国", "13812345678", "已激活", "12580.00", "35.00", "Lv-3", "Lv-2",
                "个人资料", "电子协议", "在线客服", "平台规则", "帮助中心", "邀请二维码", "我的锦鲤", "扣款/缴纳")));
        // The count is read from the group around the deductions label that holds tvIncomeCount; 1
        // is expected from the income count reply.
        assertEquals("1", ((android.widget.TextView) MainTabs.inRow(main.getWindow().getDecorView(), "扣款/缴纳", "tvIncomeCount")).getText().toString());

        // Each tap is followed by started(Class), which empties the queue, so the next check sees
        // only the next tap's start.
        Screen.click(MainTabs.view(main, "tvPrice"));
        MainTabs.started(MyCashActivity.class);

        Screen.click(MainTabs.view(main, "iv_setting"));
        MainTabs.started(SettingActivity.class);
        Screen.click(MainTabs.view(main, "tvAwardDetail"));
        MainTabs.started(MyAccountDetailActivity.class);
        View root = main.getWindow().getDecorView();
        Screen.click(MainTabs.inRow(root, "平台规则", "contentLayout"));
        // The rules entry hands its page to the web screen as a redirecturl extra, a path rather
        // than a full address.
        assertEquals("/Home/Rules?isJoint=false", MainTabs.started(CommonWebActivity.class).getStringExtra("redirecturl"));
        Screen.click(MainTabs.inRow(root, "我的锦鲤", "contentLayout"));
        MainTabs.started(KoiDetailActivity.class);
        Screen.click(MainTabs.inRow(root, "个人资料", "contentLayout"));
        MyPersonalDataActy data = MainTabs.start(MyPersonalDataActy.class, MainTabs.started(MyPersonalDataActy.class));
        String shown = MainTabs.text(data, "tvContent");
        assertTrue(shown, shown.contains("王建国") && shown.contains("13812345678") && shown.contains("110101199003071234"));

        Screen.click(MainTabs.inRow(root, "邀请二维码", "contentLayout"));
        MyErCodeActivity code = MainTabs.start(MyErCodeActivity.class, MainTabs.started(MyErCodeActivity.class));
        assertTrue(MainTabs.text(code, "tvContent").contains("YQ8826"));
        // tvAction must put exactly the invitation code on the clipboard.
        Screen.click(MainTabs.view(code, "tvAction"));
        ClipboardManager clip = (ClipboardManager) code.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("YQ8826", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anAccountNotYetActivatedIsAskedToActivateInsteadOfEntering() throws Exception {
        // With these two fields, the tab is expected to show the not-activated label and leave out
        // the invitation code entry.
        MainActivity main = mine("{\"status\":5,\"iscontract\":0}");
        List<String> texts = MainTabs.shown(main, "mine-not-activated");
        assertTrue(texts.toString(), texts.contains("未激活"));
        assertFalse(texts.toString(), texts.contains("邀请二维码"));
        View root = main.getWindow().getDecorView();
        // The agreement entry, recharge and the balance must each raise the activation dialog and
        // start no screen.
        for (View entry : new View[]{MainTabs.inRow(root, "电子协议", "contentLayout"), MainTabs.view(main, "tvRecharge"), MainTabs.view(main, "tvPrice")}) {
            Screen.click(entry);
            assertTrue(MainTabs.dialogTexts().toString(), MainTabs.dialogTexts().contains("您的账号还未激活，激活后才能正常交易"));
            // The dialog is dismissed and the queue checked empty before the next entry is tapped.
            Screen.dialog().dismiss();
            assertNull(MainTabs.started());
        }
    }

    @Test
    public void theUserLabelsOpenNothingWhileTheProfileFailed() throws Exception {
        MainActivity main = MainTabs.open(server, "{}");
        // The error is stored after the main screen has opened, so only the requests made when the
        // mine tab shows get it.
        server.reply("user/get", MainTabs.error("用户信息获取失败"));
        try {
            Screen.click(MainTabs.view(main, "bottomLl5"));
            Screen.settle();
            // Neither the status label nor the arrow beside it may open a screen while the profile
            // is missing.
            for (String label : new String[]{"tvUserStatus", "ivUserRight"}) {
                Screen.click(MainTabs.view(main, label));
                assertNull(label + " opened a screen", MainTabs.started());
            }
        } finally {
            // Puts the sample user reply back from the stub data.
            MainTabs.restore(server, "user/get");
        }
    }

    @Test
    public void theUserAndEntriesShowWhenTheIncomeCountFails() throws Exception {
        // The income count fails before the tab is shown; the user, level and entries must still
        // appear.
        server.reply("income/order/count", MainTabs.error("查询失败"));
        try {
            List<String> texts = Screen.texts(mine("{}").getWindow().getDecorView());
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("已激活", "Lv-3", "个人资料", "扣款/缴纳")));
        } finally {
            MainTabs.restore(server, "income/order/count");
        }
    }

    @Test
    public void integrityLevelAndABalanceThatFailedToLoad() throws Exception {
        server.reply(BALANCE, MainTabs.error("余额查询失败"));
        try {
            // A text integrity level replaces the status label's text, and tapping the label then
            // opens personal data.
            MainActivity main = mine("{\"integritylevel\":\"新手期\"}");
            assertEquals("新手期", MainTabs.text(main, "tvUserStatus"));
            // A failed balance shows the tvTry retry and hides tvPrice.
            assertEquals(View.VISIBLE, MainTabs.view(main, "tvTry").getVisibility());
            assertEquals(View.GONE, MainTabs.view(main, "tvPrice").getVisibility());
            Screen.click(MainTabs.view(main, "tvUserStatus"));
            MainTabs.started(MyPersonalDataActy.class);

            // The sample reply is put back before tapping retry, so the retry loads 12580.00 and
            // tvPrice shows again.
            MainTabs.restore(server, BALANCE);
            Screen.click(MainTabs.view(main, "tvTry"));
            Screen.settle();
            assertEquals(View.VISIBLE, MainTabs.view(main, "tvPrice").getVisibility());
            assertEquals("12580.00", MainTabs.text(main, "tvPrice"));
        } finally {
            // Restored again here in case an assertion failed before the restore above.
            MainTabs.restore(server, BALANCE);
        }
    }
}
