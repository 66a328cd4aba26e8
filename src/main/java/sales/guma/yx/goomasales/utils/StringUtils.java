package sales.guma.yx.goomasales.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** A money amount with two decimals, e.g. "25.5" gives "25.50"; text that is no number comes back as is. */
    public static String fomatMoneyDecimal(String money) {
        if (isNullOrEmpty(money)) {
            return "0.00";
        }
        try {
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return money;
        }
    }

    /** An 11-digit mainland mobile number. */
    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    /** Full-width characters to half-width, so text wraps evenly in a TextView. */
    public static String toDBC(String input) {
        if (input == null) {
            return "";
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /** Angle brackets in user text become full-width ones, so no markup reaches the server. */
    public static String angleBracket(String str) {
        if (str == null) {
            return "";
        }
        return str.replace("<", "\uFF1C").replace(">", "\uFF1E");
    }
}
