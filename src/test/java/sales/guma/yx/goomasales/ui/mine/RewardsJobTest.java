/*
 * Tests the buyer grade screen with its behaviour points, the stars and koi screens, the reward
 * and team lists, and the invitation form, each opened through UIHelper after a certified login.
 * Replies come from a StandInServer started once for the class. Each test sets the replies it
 * needs before opening a screen, then compares the shown texts and the fields last sent to a path.
 */
package sales.guma.yx.goomasales.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.ui.BidScreens.ok;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.view.View;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.BidScreens;
import sales.guma.yx.goomasales.ui.user.InvitePeopleActivity;

/** Buyer grade with its behaviour points, stars, koi, rewards, team and the invitation code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp")
public class RewardsJobTest {
    /**
     * Path of the grade data; the storage equity test replaces its reply partway through to reopen
     * the screen at another level.
     */
    private static final String LEVEL = "buy/user/level/get";
    private static final String EQUITY = "buy/user/level/equity/set";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("RewardsJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Builds a grade reply in which only the level and the storage equity flag vary. The amounts
     * are fixed so the progress texts are known: 25000 of 50000 for the year, 3000 of 10000 for
     * the month, and 42 of 100 points, 30 of them base points.
     */
    private static String level(int level, int storage) {
        return ok("{\"level\":" + level + ",\"levelstr\":\"白银买家\",\"yearamount\":25000,\"monthamount\":3000,\"monthintegral\":42,"
                + "\"levejcintegral\":30,\"nextyearamount\":50000,\"nextmonthamount\":10000,\"nextmonthintegral\":100,"
                + "\"equitylist\":{\"istempstorage\":" + storage + ",\"isgmv2\":1}}");
    }

    /**
     * Logs in as certified and opens the grade screen from the login host.
     */
    private static BuyerGradeActivity grade() throws Exception {
        UIHelper.goBuyerGradeActy(MoneySteps.login(10, 1, 1));
        return next(BuyerGradeActivity.class);
    }

    @Test
    public void buyerGradeShowsProgressAndOpensTheBehaviourPoints() throws Exception {
        server.reply(LEVEL, level(3, 0));
        server.reply("buy/user/level/log/list", ok("[{\"month\":\"2024年05月\",\"total\":12,\"logs\":["
                + "{\"type\":\"准时付款\",\"integral\":5,\"createtime\":\"2024-05-02 10:00\"}]}]"));
        BuyerGradeActivity grade = grade();
        List<String> texts = BidScreens.texts(grade);
        // Year amounts show in units of ten thousand, 25000 as 2.5w and 50000 as 5w, while month
        // amounts and points show as plain numbers.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("买家等级", "Lv3白银买家", "2.5w / 5w", "3000 / 10000", "42 / 100", "42")));

        Screen.click(MoneySteps.view(grade, "llGradeDetail"));
        ActivePointActivity points = next(ActivePointActivity.class);
        // Opening the points detail asks for the first page of 50 log entries.
        Map<String, String> asked = server.last("buy/user/level/log/list");
        assertEquals("1", asked.get("page"));
        assertEquals("50", asked.get("pagesize"));
        List<String> p = BidScreens.texts(points);
        // The detail shows the month's 42 points, the 30 base points, and each log entry with its
        // signed integral, so 5 is shown as +5.
        assertTrue(p.toString(), p.containsAll(Arrays.asList("行为分详情", "当月行为分：42", "其中等级基础分：30", "准时付款", "+5")));
    }

    @Test
    public void storageEquityFollowsItsStateAndTheTopLevelHasNoTarget() throws Exception {
        server.reply(LEVEL, level(3, 0));
        // An empty success reply for the equity switch; the screen confirms with a fixed success
        // toast.
        server.reply(EQUITY, ok("\"\""));
        BuyerGradeActivity grade = grade();
        // With storage off (istempstorage 0), the switch asks to turn it on, and confirming sends
        // type 1 with status 1.
        Screen.click(MoneySteps.view(grade, "ivSave"));
        assertTrue(MoneySteps.dialogTexts().contains("您确定要开启“机器暂存”权益吗？"));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        assertEquals("1", server.last(EQUITY).get("status"));
        assertEquals("1", server.last(EQUITY).get("type"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // After a successful turn-on, the switch asks to turn it off, and confirming sends status
        // -1.
        Screen.click(MoneySteps.view(grade, "ivSave"));
        assertTrue(MoneySteps.dialogTexts().contains("您确定要关闭“机器暂存”权益吗？"));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        assertEquals("-1", server.last(EQUITY).get("status"));

        // After the turn-off, the next tap asks to turn storage on again; this time an error reply
        // is shown by its errmsg.
        server.reply(EQUITY, MoneySteps.error("暂不可开通"));
        Screen.click(MoneySteps.view(grade, "ivSave"));
        assertTrue(MoneySteps.dialogTexts().contains("您确定要开启“机器暂存”权益吗？"));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        Screen.settle();
        assertEquals("暂不可开通", ShadowToast.getTextOfLatestToast());

        // At level 7 each target shows as --, even though the reply still carries them, and with
        // storage on in the reply the first tap asks to turn it off.
        server.reply(LEVEL, level(7, 1));
        BuyerGradeActivity top = grade();
        assertTrue(BidScreens.texts(top).containsAll(Arrays.asList("2.5w / --", "3000 / --", "42 / --")));
        Screen.click(MoneySteps.view(top, "ivSave"));
        assertTrue(MoneySteps.dialogTexts().contains("您确定要关闭“机器暂存”权益吗？"));
    }

    @Test
    public void starsAndKoiShowTheirFigures() throws Exception {
        // The stars reply gives a rank text, amounts that are shown with a yuan sign, and the
        // inspection count.
        server.reply("user/v2/getthirdstars", ok("{\"starscount\":4,\"starssite\":\"全国第12名\",\"amountcount\":\"88000\",\"surplusamount\":\"12000\","
                + "\"inspectcount\":36,\"returnrate\":0.05,\"returnresponsibility\":0.125}"));
        UIHelper.goMyStarActy(MoneySteps.login(10, 1, 1));
        MyStarctivity star = next(MyStarctivity.class);
        List<String> s = BidScreens.texts(star);
        assertTrue(s.toString(), s.containsAll(Arrays.asList("全国第12名", "¥88000", "¥12000", "36")));

        server.reply("activity/2020/koi/get", ok("{\"amount\":\"520.00\",\"koinumber\":\"7\"}"));
        server.reply("activity/2020/koi/detail", ok("[{\"name\":\"锦鲤池\",\"insumnumber\":5,\"outsumnumber\":-3,\"sumamount\":\"300.00\",\"dic\":[{\"month\":\"2024-05\",\"loglist\":["
                + "{\"type\":\"成交奖励\",\"createtime\":\"2024-05-03 09:30\",\"integral\":80,\"rate\":100,\"qmintegral\":250},"
                + "{\"type\":\"小额成交\",\"createtime\":\"2024-05-04 09:30\",\"integral\":20,\"rate\":100,\"qmintegral\":240},"
                + "{\"type\":\"兑换\",\"createtime\":\"2024-05-05 09:30\",\"integral\":-80,\"rate\":100,\"qmintegral\":150}]}]}]"));
        // Opens the koi screen with the stars screen as host.
        UIHelper.goKoiDetailActy(star);
        KoiDetailActivity koi = next(KoiDetailActivity.class);
        List<String> k = BidScreens.texts(koi);
        // The totals include 3 and 2, though the reply holds -3 and no 2, so the screen derives
        // them. Entries of 80 and -80 show as one koi gained and one spent, with their times cut
        // to month-day hour:minute.
        assertTrue(k.toString(), k.containsAll(Arrays.asList("我的锦鲤", "520.00", "7", "锦鲤池", "5", "3", "2", "300.00", "2024-05",
                "05-03 09:30", "收获1条锦鲤", "成交奖励", "05-05 09:30", "消耗1条锦鲤", "兑换")));
        // The entry with integral 20 is not listed.
        assertFalse(k.contains("小额成交"));
    }

    @Test
    public void rewardsAndTeamList() throws Exception {
        // Two reward entries, only the first flagged isnew 1.
        server.reply("user/commission/detail", ok("{\"monthtotalprice\":\"66.00\",\"saletotalprice\":\"1200.00\",\"list\":["
                + "{\"isnew\":1,\"name\":\"李四\",\"amount\":\"20.00\",\"createtime\":\"2024-05-03 12:00:00\"},"
                + "{\"isnew\":0,\"name\":\"王五\",\"amount\":\"46.00\",\"createtime\":\"2024-05-04 08:00:00\"}]}"));
        UIHelper.goMyRewardActy(MoneySteps.login(10, 1, 1));
        MyRewardActivity reward = next(MyRewardActivity.class);
        // The first page is asked for; the new entry's name gets a recruit suffix, amounts get a
        // yuan sign and times are cut to the date.
        assertEquals("1", server.last("user/commission/detail").get("page"));
        List<String> r = BidScreens.texts(reward);
        assertTrue(r.toString(), r.containsAll(Arrays.asList("我的奖励", "66.00", "1200.00", "李四（拉新）", "¥20.00", "2024-05-03", "王五", "¥46.00")));

        // An empty list hides the recycler view.
        server.reply("user/commission/detail", ok("{\"monthtotalprice\":\"0\",\"saletotalprice\":\"0\",\"list\":[]}"));
        UIHelper.goMyRewardActy(reward);
        MyRewardActivity none = next(MyRewardActivity.class);
        assertEquals(View.GONE, MoneySteps.view(none, "rv").getVisibility());

        // Team reply: 30 members, 8 of them uncertified; the data list is a header item followed
        // by one member item.
        server.reply("user/team/list", ok("{\"level\":2,\"levelname\":\"银牌\",\"allnumber\":30,\"nocertifiednumber\":8,\"monthnumber\":5,\"nomalItemCount\":1,"
                + "\"dataList\":[{\"isHeader\":true,\"header\":\"我的成员\",\"type\":1,\"subTeamList\":[{\"name\":\"赵六\"}]},"
                + "{\"isHeader\":false,\"type\":1,\"t\":{\"name\":\"赵六\",\"iscertified\":1,\"levelname\":\"队\",\"createtime\":\"2024-04-01 10:00:00\",\"level\":2}}]}"));
        UIHelper.goMyTeamActy1(reward);
        MyTeamActivity team = next(MyTeamActivity.class);
        List<String> t = BidScreens.texts(team);
        // The 22 shown is 30 members minus 8 uncertified; the level name appears in brackets and
        // the certified member is shown as activated.
        assertTrue(t.toString(), t.containsAll(Arrays.asList("我的团队", "30", "（22）", "（8）", "5", "【银牌队】", "我的兄弟，我的  【银牌】",
                "我的成员", "赵六", "已激活", "队长", "2024-04-01")));
    }

    @Test
    public void invitationCodeIsCheckedAndSent() throws Exception {
        UIHelper.goInvitePeopleActy(MoneySteps.login(10, 1, 1));
        InvitePeopleActivity invite = next(InvitePeopleActivity.class);
        // An empty inviter id stops with a toast and sends nothing.
        Screen.click(MoneySteps.view(invite, "btConfirm"));
        assertEquals("请填写邀请人ID", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("user/invite/submit").isEmpty());

        server.reply("user/invite/submit", MoneySteps.error("邀请码不存在"));
        ((EditText) MoneySteps.view(invite, "etInviteID")).setText("YQ8826");
        Screen.click(MoneySteps.view(invite, "btConfirm"));
        Screen.settle();
        // The typed code is sent as invitationcode, and an error reply is shown by its errmsg.
        assertEquals("YQ8826", server.last("user/invite/submit").get("invitationcode"));
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
    }
}
