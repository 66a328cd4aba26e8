package sales.guma.yx.goomasales.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.ui.BidScreens.ok;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.BidScreens;

/** The seller grade with its score detail, the integrity score and the seller centre's states. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp")
public class GradesJobTest {
    /**
     * Path of the seller's application status; it decides what the seller centre buttons show and
     * do.
     */
    private static final String POP = "user/pop/application/get2";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("GradesJobTest");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void sellerGradeShowsProgressAndOpensTheScoreDetail() throws Exception {
        // yearamount 25000 is shown as "2.5w" and nextyearamount 12345678 as "1.23kw", that is
        // divided by 10,000 and by 10,000,000 and cut to two decimals. monthintegral 420 is shown
        // over nextmonthintegral 800, and levejcintegral 300 is shown as the base score.
        server.reply("sale/user/level/get", ok("{\"level\":3,\"yearamount\":25000,\"monthintegral\":420,\"levejcintegral\":300,"
                + "\"nextyearamount\":12345678,\"nextmonthintegral\":800,\"monthreturnrate\":2.5}"));
        server.reply("sale/user/level/log/list", ok("[{\"type\":\"成交额\",\"mubiao\":\"月成交满5万\",\"integral\":120,\"typeid\":1},"
                + "{\"type\":\"退货率\",\"mubiao\":\"低于3%\",\"integral\":-20,\"typeid\":2}]"));
        UIHelper.goSellerGradeActy(MoneySteps.login(10, 1, 1));
        SellerGradeActivity grade = next(SellerGradeActivity.class);
        List<String> texts = BidScreens.texts(grade);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("卖家等级", "2.5w / 1.23kw", "420 / 800", "当前等级基础分：300", "420")));

        Screen.click(MoneySteps.view(grade, "llGradeDetail"));
        SellerScoreDetailActy detail = next(SellerScoreDetailActy.class);
        // The detail request asks for the current month as yyyy-MM, taken from the device clock.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date()), server.last("sale/user/level/log/list").get("month"));
        List<String> d = BidScreens.texts(detail);
        // The month score 420 appears with the base score 300 in brackets, and each log row shows
        // its type, target and points, with negative points kept.
        assertTrue(d.toString(), d.containsAll(Arrays.asList("420", "( 其中等级基础分300）", "成交额", "月成交满5万", "120", "退货率", "-20")));
    }

    @Test
    public void integrityScoreShowsItsLevelAndAnErrorReply() throws Exception {
        server.reply("pop/user/level/integrity/get", ok("{\"level\":\"A\",\"levelname\":\"优秀\",\"points1\":90,\"points2\":85,\"points3\":80,\"points4\":75,\"points5\":70}"));
        UIHelper.goMyIntegrityActy(MoneySteps.login(10, 1, 1));
        MyIntegrityActivity integrity = next(MyIntegrityActivity.class);
        // Name followed by the level in full-width brackets, then the five points joined with " /
        // ".
        assertEquals("诚信等级：优秀（A）\n得分项：90 / 85 / 80 / 75 / 70", MoneySteps.text(integrity, "tvContent"));

        server.reply("pop/user/level/integrity/get", MoneySteps.error("暂无诚信分"));
        // Reopens the screen from the integrity screen itself; the error reply's message becomes a
        // toast.
        UIHelper.goMyIntegrityActy(integrity);
        next(MyIntegrityActivity.class);
        assertEquals("暂无诚信分", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets the application reply, builds the screen through its setup lifecycle with a logged-in
     * context, then settles so the reply is applied before the checks.
     */
    private static SellerCenterActivity centre(String pop) throws Exception {
        server.reply(POP, ok(pop));
        Intent intent = new Intent(MoneySteps.login(10, 1, 1), SellerCenterActivity.class);
        SellerCenterActivity c = Robolectric.buildActivity(SellerCenterActivity.class, intent).setup().get();
        Screen.settle();
        return c;
    }

    @Test
    public void sellerCentreFollowsTheApplicationStatus() throws Exception {
        // An empty data string means no application; button 1 invites applying and the four other
        // entries only toast, starting nothing.
        SellerCenterActivity none = centre("\"\"");
        assertEquals("立即申请", MoneySteps.text(none, "tvBtn1"));
        for (String entry : new String[]{"tvBtn2", "tvBtn4", "tvBtn5", "tvBtn6"}) {
            Screen.click(MoneySteps.view(none, entry));
            assertEquals("请先申请入驻", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(null, MoneySteps.started());

        // Status 2 means the application is under review.
        SellerCenterActivity review = centre("{\"status\":2}");
        assertEquals("审核中", MoneySteps.text(review, "tvBtn1"));
        assertEquals("等待工作人员审核通过", MoneySteps.text(review, "tvHint1"));

        // Top-level status 4 shows as settled in. The nested status -100 with an audit remark
        // makes button 6 offer to reapply, passing that status and remark to ApplyYsActivity.
        SellerCenterActivity refused = centre("{\"status\":4,\"ysapplication\":{\"status\":-100,\"auditremark\":\"图片不清晰\"}}");
        assertEquals("入驻成功", MoneySteps.text(refused, "tvBtn1"));
        assertEquals("重新申请", MoneySteps.text(refused, "tvBtn6"));
        assertEquals("审核未通过，请重新申请", MoneySteps.text(refused, "tvHint6"));
        Screen.click(MoneySteps.view(refused, "tvBtn6"));
        Intent ys = MoneySteps.started();
        assertEquals(ApplyYsActivity.class.getName(), ys.getComponent().getClassName());
        assertEquals(-100, ys.getIntExtra("status", 0));
        assertEquals("图片不清晰", ys.getStringExtra("remark"));
    }
}
