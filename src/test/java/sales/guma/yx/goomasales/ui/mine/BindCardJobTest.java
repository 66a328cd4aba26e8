package sales.guma.yx.goomasales.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.ui.BidScreens.ok;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.mine.setting.BindBankCardActivity;

/** Binding a bank card from the cash account: bank list, area picker, form checks and the bank's confirmation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp")
public class BindCardJobTest {
    /**
     * Bind request path; its replies carry a status and a bankid, and the status decides which
     * step follows.
     */
    private static final String BIND = "user/v2/cpcn/bank";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("BindCardJobTest");
        // Two banks; the main test picks the second, so id B5 and its name must be posted.
        server.reply("user/v2/bank/list", ok("[{\"id\":\"B3\",\"name\":\"建设银行\"},{\"id\":\"B5\",\"name\":\"招商银行\"}]"));
        // Province, city and county are linked by parent codes (001 → 001001 → 001001003); the
        // county code is what is posted as areacode.
        server.reply("user/address/getprovincecitylist", ok("{\"Province\":[{\"ProvinceName\":\"浙江省\",\"ProvinceCode\":\"001\"}],"
                + "\"City\":[{\"CityName\":\"杭州市\",\"CityCode\":\"001001\",\"CityParentCode\":\"001\"}],"
                + "\"County\":[{\"CountyName\":\"西湖区\",\"CountyCode\":\"001001003\",\"CountyParentCode\":\"001001\"}]}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Logs in with bindBank 0 so withdrawing offers card binding, then follows that dialog to the
     * bind screen; each call builds a fresh screen.
     */
    private static BindBankCardActivity open() throws Exception {
        UIHelper.goMyCashActy(MoneySteps.login(10, 1, 0));
        MyCashActivity cash = next(MyCashActivity.class);
        Screen.click(MoneySteps.view(cash, "llWithDraw"));
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "去绑定银行卡");
        return next(BindBankCardActivity.class);
    }

    /**
     * Sets a field's text by its view id name.
     */
    private static void type(BindBankCardActivity a, String id, String text) {
        ((EditText) MoneySteps.view(a, id)).setText(text);
    }

    /**
     * Puts valid values in the three text fields only; bank and area are left as they are.
     */
    private static void fill(BindBankCardActivity a) {
        type(a, "et_cardnum", "6214830012345678");
        type(a, "etBranch", "杭州西湖支行");
        type(a, "et_Phone", "13900001111");
    }

    @Test
    public void bindsACardChosenFromTheBankListAndConfirmsTheSmsCode() throws Exception {
        // Status 15 leads to the SMS code dialog, and the activation call must return the bankid
        // BK8 given here.
        server.reply(BIND, ok("{\"status\":15,\"bankid\":\"BK8\"}"));
        server.reply("user/v2/cpcn/activation", "{\"errcode\":0,\"errmsg\":\"绑定成功\",\"datainfo\":\"\"}");
        BindBankCardActivity a = open();
        Screen.click(MoneySteps.view(a, "bankNameLl"));
        Screen.settle();
        ListView banks = (ListView) MoneySteps.view(a, "lv_modellist");
        assertEquals(2, banks.getAdapter().getCount());
        // Position 1 is the second bank, 招商银行 with id B5.
        banks.performItemClick(banks.getChildAt(1), 1, 1);
        Screen.settle();
        assertEquals("招商银行", MoneySteps.text(a, "tv_bankname"));

        Screen.click(MoneySteps.view(a, "provinceLl"));
        // Confirms the picker's default choice, the only entry at each level, giving the full
        // three-part area name.
        Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
        assertEquals("浙江省 杭州市 西湖区", MoneySteps.text(a, "tv_province"));
        fill(a);
        Screen.click(MoneySteps.view(a, "tvNext"));
        Screen.settle();
        Map<String, String> sent = server.last(BIND);
        assertEquals("B5", sent.get("bankid"));
        assertEquals("招商银行", sent.get("bankname"));
        // The area code sent is the county's code, not the province's or the city's.
        assertEquals("001001003", sent.get("areacode"));
        assertEquals("杭州西湖支行", sent.get("bankbranch"));
        assertEquals("6214830012345678", sent.get("cardnumber"));
        assertEquals("13900001111", sent.get("phone"));

        Dialog sms = Screen.dialog();
        assertTrue(Screen.texts(sms.getWindow().getDecorView()).contains("请输入手机上的短信验证码"));
        ((EditText) sms.findViewById(a.getResources().getIdentifier("et_verify_code", "id", a.getPackageName()))).setText("402816");
        Screen.click(sms.findViewById(a.getResources().getIdentifier("tv_ok", "id", a.getPackageName())));
        Screen.settle();
        Map<String, String> code = server.last("user/v2/cpcn/activation");
        assertEquals("402816", code.get("code"));
        assertEquals("BK8", code.get("bankid"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // A successful activation stores isBindBank as "1", shows the server's message as a toast
        // and finishes the screen.
        assertEquals("1", AppContext.getInstance().getProperty("isBindBank"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void pickingACityWithoutCountiesLeavesTheAreaEmpty() throws Exception {
        String area = "user/address/getprovincecitylist";
        server.reply(area, ok("{\"Province\":[{\"ProvinceName\":\"广东省\",\"ProvinceCode\":\"002\"}],"
                + "\"City\":[{\"CityName\":\"东莞市\",\"CityCode\":\"002001\",\"CityParentCode\":\"002\"}],\"County\":[]}"));
        // The area reply is shared by the class, so the finally block restores the chain that
        // startServer set.
        try {
            BindBankCardActivity a = open();
            Screen.click(MoneySteps.view(a, "provinceLl"));
            Screen.clickText(Screen.dialog().getWindow().getDecorView(), "确定");
            // A city with an empty county list leaves the area text empty and keeps the screen
            // open.
            assertEquals("", MoneySteps.text(a, "tv_province"));
            assertFalse(a.isFinishing());
        } finally {
            server.reply(area, ok("{\"Province\":[{\"ProvinceName\":\"浙江省\",\"ProvinceCode\":\"001\"}],"
                    + "\"City\":[{\"CityName\":\"杭州市\",\"CityCode\":\"001001\",\"CityParentCode\":\"001\"}],"
                    + "\"County\":[{\"CountyName\":\"西湖区\",\"CountyCode\":\"001001003\",\"CountyParentCode\":\"001001\"}]}"));
        }
    }

    @Test
    public void theFormIsCheckedAndTheRepliesBranchOnStatus() throws Exception {
        BindBankCardActivity a = open();
        int before = server.requests(BIND).size();
        // Each row gives a field, the value to type, and the toast expected while that field is
        // still empty. The rows follow the order the form checks its fields: card number, branch,
        // then phone.
        String[][] steps = {{"et_cardnum", "6214830012345678", "请输入银行卡号"}, {"etBranch", "杭州西湖支行", "请输入银行支行名称"},
                {"et_Phone", "1390000", "请输入预留的银行手机号码"}};
        for (String[] step : steps) {
            Screen.click(MoneySteps.view(a, "tvNext"));
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
            type(a, step[0], step[1]);
        }
        // The phone "1390000" has only 7 digits, so the check still fails with the phone toast.
        Screen.click(MoneySteps.view(a, "tvNext"));
        assertEquals("请输入预留的银行手机号码", ShadowToast.getTextOfLatestToast());
        // None of the rejected attempts reached the server.
        assertEquals(before, server.requests(BIND).size());
        // Restores an 11-digit phone so the form passes and the reply branches can be tested.
        fill(a);

        server.reply(BIND, MoneySteps.error("银行卡号有误"));
        Screen.click(MoneySteps.view(a, "tvNext"));
        Screen.settle();
        assertEquals("银行卡号有误", ShadowToast.getTextOfLatestToast());

        // errcode 0 with status 20 shows errmsg as a toast and keeps the screen open.
        server.reply(BIND, "{\"errcode\":0,\"errmsg\":\"银行处理中\",\"datainfo\":{\"status\":20,\"bankid\":\"BK9\"}}");
        Screen.click(MoneySteps.view(a, "tvNext"));
        Screen.settle();
        assertEquals("银行处理中", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // Status 18 opens the dialog asking for the amount transferred to an enterprise card;
        // confirming it empty only toasts and keeps both the dialog and the screen open.
        server.reply(BIND, ok("{\"status\":18,\"bankid\":\"BK9\"}"));
        Screen.click(MoneySteps.view(a, "tvNext"));
        Screen.settle();
        Dialog money = Screen.dialog();
        assertTrue(Screen.texts(money.getWindow().getDecorView()).contains("请输入绑定的企业银行卡收到的转账金额"));
        View ok = money.findViewById(a.getResources().getIdentifier("tv_ok", "id", a.getPackageName()));
        Screen.click(ok);
        assertEquals("请输入银行卡到账金额", ShadowToast.getTextOfLatestToast());
        assertTrue(money.isShowing());
        assertFalse(a.isFinishing());
    }
}
