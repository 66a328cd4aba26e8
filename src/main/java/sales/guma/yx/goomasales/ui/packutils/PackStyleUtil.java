/*
 * Gives a tag TextView a text colour and background shape chosen by its label text, and indents a
 * second TextView's text so that its first line starts just after the tag. Both methods are static
 * and keep no state. setLableAndSkuNames reads the tag view's current width when it is called, so
 * the indent follows whatever width that view has at that moment.
 */
package sales.guma.yx.goomasales.ui.packutils;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.utils.DensityUtils;

public class PackStyleUtil {

    //设置标签的背景及文字颜色
    public static void setLabelTextAndBg(String labelStr, TextView tvLabel) {
        Resources resources = AppContext.getInstance().getResources();
        Drawable backdrawable;
        int textColor;
        // Labels are matched exactly. "官方直供" reuses the "官方质检" colour and shape, and any other
        // label, null included, gets the same style as "商家质检".
        if ("官方质检".equals(labelStr)) {
            textColor = Color.parseColor("#BA8902");
            backdrawable = resources.getDrawable(R.drawable.shape_label_gfzj);
        } else if ("非拆质检".equals(labelStr)) {
            textColor = Color.parseColor("#0694ED");
            backdrawable = resources.getDrawable(R.drawable.shape_label_fczj);
        } else if ("官方授权质检".equals(labelStr)) {
            textColor = Color.parseColor("#E2A500");
            backdrawable = resources.getDrawable(R.drawable.shape_label_gfsqzj);
        } else if ("商家质检".equals(labelStr)) {
            textColor = Color.parseColor("#ED702D");
            backdrawable = resources.getDrawable(R.drawable.shape_label_sjzj);
        }else if ("官方直供".equals(labelStr)) {
            textColor = Color.parseColor("#BA8902");
            backdrawable = resources.getDrawable(R.drawable.shape_label_gfzj);
        } else {
            textColor = Color.parseColor("#ED702D");
            backdrawable = resources.getDrawable(R.drawable.shape_label_sjzj);
        }
        // The label text is shown exactly as passed, whichever style branch was taken.
        tvLabel.setText(labelStr);
        tvLabel.setTextColor(textColor);
        tvLabel.setBackground(backdrawable);
    }


    public static void setLableAndSkuNames(TextView tvLabel,TextView tvSkuName,String skuNames){
        SpannableString spannableString = new SpannableString(skuNames);
        // The first-line indent is the tag width plus 6dp in pixels, and later lines get 0, so
        // wrapped text flows back under the tag. For example, a 120px tag at 3x density gives 120
        // + 18 = 138px.
        LeadingMarginSpan.Standard  marginLeftStand = new LeadingMarginSpan.Standard (tvLabel.getWidth()+
                DensityUtils.dp2px(AppContext.getInstance(),6), 0);
        // The span covers the whole string, so the indent applies however long the names are.
        spannableString.setSpan(marginLeftStand,0,skuNames.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvSkuName.setText(spannableString);

    }

}
