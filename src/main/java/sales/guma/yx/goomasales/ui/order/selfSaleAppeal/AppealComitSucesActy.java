/*
 * Confirms that an appeal was submitted, with a line of text whose last four characters open the
 * customer service screen. Tapping the back area closes the screen.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleAppeal;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.tools.UIHelper;

public class AppealComitSucesActy extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvService)
    TextView tvService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal_comit_suces);
        ButterKnife.bind(this);
        // The clickable range below is counted from the end of this text, so the span follows the
        // text's last four characters whenever the text changes.
        final String serviceCall = "若您还有其他问题可咨询我们的在线客服";
        SpannableString spannableString = new SpannableString(serviceCall);
        // the last four characters open the customer service screen
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The color is read from resources each time the span is drawn, and it overrides
                // the TextView's link color for the span only.
                ds.setColor(getResources().getColor(R.color.yellow3));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                UIHelper.goCustomServiceActy(AppealComitSucesActy.this);
            }
        };
        // For this 18-character text the span covers indices 14 up to 18, which is the final four
        // characters.
        spannableString.setSpan(clickableSpan, serviceCall.length() - 4, serviceCall.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        // A transparent highlight keeps the pressed link from getting a colored background.
        tvService.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // onClick would never run.
        tvService.setMovementMethod(LinkMovementMethod.getInstance());
        tvService.setText(spannableString);
    }

    /**
     * Only backRl is wired to this method, so the switch has a single case.
     */
    @OnClick(R.id.backRl)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.backRl:
                finish();
                break;
        }
    }
}
