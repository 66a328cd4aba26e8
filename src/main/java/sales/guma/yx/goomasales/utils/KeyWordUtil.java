/*
 * Colors every literal, case-insensitive occurrence of a keyword in a text. A null text gives an
 * empty result.
 */
package sales.guma.yx.goomasales.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KeyWordUtil {

    /** text with every occurrence of keyword (ignoring case) in color. */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (StringUtils.isNullOrEmpty(keyword)) {
            return s;
        }
        // Pattern.quote makes characters such as "." or "+" in the keyword match literally.
        // Matches never overlap, so "aa" in "aaa" colors only the first two letters.
        Matcher m = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(s);
        while (m.find()) {
            s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
