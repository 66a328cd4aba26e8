/*
 * A menu screen that shows two after-sale entries, each with a count badge taken from intent
 * extras, and opens a different list screen for each entry. onCreate sets the layout, binds the
 * views, then parses both counts and renders them through buyReturnNumberShow. Taps on the two
 * rows and the back button all arrive at click, which uses the view id to choose what to do.
 */
package sales.guma.yx.goomasales.ui.order.buyAfterSale;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.makematch.buy.MmBuyAfterSaleListActy;

public class BuyAfterSaleMenuActy extends BaseActivity {

    @BindView(R.id.tvBuyReturnNumber)
    TextView tvBuyReturnNumber;
    @BindView(R.id.tvNewBuyReturnNumber)
    TextView tvNewBuyReturnNumber;
    @BindView(R.id.afterSaleLayout1)
    RelativeLayout afterSaleLayout1;
    @BindView(R.id.afterSaleLayout2)
    RelativeLayout afterSaleLayout2;

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_after_sale_menu);
        // Must come after setContentView, since binding searches the window's views by id.
        ButterKnife.bind(this);



        // Both extras must be present decimal strings; a missing extra or text such as "3a" makes
        // parseInt throw NumberFormatException and stops onCreate.
        int buyReturnNumber = Integer.parseInt(getIntent().getStringExtra("buyReturnNumber"));
        int newBuyReturnNumber =Integer.parseInt(getIntent().getStringExtra("newBuyReturnNumber"));
        buyReturnNumberShow(buyReturnNumber,tvBuyReturnNumber);
        buyReturnNumberShow(newBuyReturnNumber,tvNewBuyReturnNumber);
    }
    // Shows the count as a badge: hidden at 0, capped at "99+".
    private void buyReturnNumberShow(int number,TextView textView){
        if (number ==0){
            textView.setVisibility(View.GONE);
        }else if (number>99){
            textView.setVisibility(View.VISIBLE);
            textView.setText("99+");
        }else {
            textView.setVisibility(View.VISIBLE);
            // For example 42 shows "42", and 100 goes to the branch above. A negative count also
            // lands here and is shown as is.
            textView.setText(number+"");
        }
    }
    /**
     * The same three ids are wired to this method by the binding class; an id dropped from the
     * switch is still tappable but does nothing.
     */
    @OnClick({R.id.afterSaleLayout1, R.id.afterSaleLayout2,R.id.backRl})
    public void click(View v) {

        switch (v.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.afterSaleLayout1:
                // The first row opens BuyAfterSaleActivity and the second opens
                // MmBuyAfterSaleListActy; back only closes this screen.
                UIHelper.goActy(this,BuyAfterSaleActivity.class);
                break;
            case R.id.afterSaleLayout2:
                UIHelper.goActy(this,MmBuyAfterSaleListActy.class);
                break;
        }
    }

}
