package sales.guma.yx.goomasales.utils;

import java.util.Locale;

public class DoubleUtil {

    /** Two decimals, e.g. 19 gives "19.00". */
    public static String getDoubleStr(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** Two decimals of a number in text; text that is no number comes back as is. */
    public static String getDoubleStr(String value) {
        try {
            return getDoubleStr(Double.parseDouble(value));
        } catch (Exception e) {
            return value;
        }
    }

    /** A rate as a percentage, e.g. 0.125 gives "12.50%". */
    public static String getPercentStr(double rate) {
        return getDoubleStr(rate * 100) + "%";
    }
}
