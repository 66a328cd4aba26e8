/*
 * Shows the after-sale menu for sold items: initData reads a joint flag and two count strings from
 * the launching intent, sets the hint text from the flag and shows each count as a badge. The
 * click handler either closes the screen or opens one of two after-sale lists, and the same flag
 * picks the first row's target. ButterKnife.bind must run after setContentView so the annotated
 * fields are filled before initData uses them.
 */
package sales.guma.yx.goomasales.ui;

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
import sales.guma.yx.goomasales.ui.makematch.sale.MmSaleAfterSaleListActy;
import sales.guma.yx.goomasales.ui.order.jointSaleReturn.JointSaleAfterServiceActy;
import sales.guma.yx.goomasales.ui.order.selfAfterSale.SelfSaleAfterServiceActy;

public class SaleAfterSaleMenuActy extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.afterSaleLayout1)
    RelativeLayout afterSaleLayout1;
    @BindView(R.id.afterSaleLayout2)
    RelativeLayout afterSaleLayout2;
    @BindView(R.id.tvSaleReturnNumber)
    TextView tvSaleReturnNumber;
    @BindView(R.id.tvNewSaleReturnNumber)
    TextView tvNewSaleReturnNumber;
    @BindView(R.id.tvHint)
    TextView tvHint;

    /**
     * Set once in initData and read again in click: true sends the first row to the joint list,
     * false to the self list. It defaults to false when the extra is absent.
     */
    private boolean isJoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_after_sale_menu);
        ButterKnife.bind(this);
        initData();
    }
    private void initData() {
        isJoint = getIntent().getBooleanExtra("isJoint", false);
        // Both count extras must be present as decimal strings. If either is missing or not
        // numeric, parseInt throws NumberFormatException and onCreate fails.
        int saleReturnNumber = Integer.parseInt(getIntent().getStringExtra("saleReturnNumber"));
        int newSaleReturnNumber = Integer.parseInt(getIntent().getStringExtra("newSaleReturnNumber"));
        tvHint.setText(isJoint?"非拆质检机器":"大单撮合场的机器");
        saleReturnNumberShow(saleReturnNumber, tvSaleReturnNumber);
        saleReturnNumberShow(newSaleReturnNumber, tvNewSaleReturnNumber);
    }
    /**
     * Applies the badge rule to one counter view. A count of 0 hides the view with GONE so it
     * takes no space, and counts from 1 to 99 show the number. Anything above 99 shows "99+", so
     * 150 displays "99+" and 7 displays "7". Negative values reach the last branch and show as
     * they are.
     */
    private void saleReturnNumberShow(int saleReturnNumber, TextView tvSaleReturnNumber) {
        if (saleReturnNumber == 0) {
            tvSaleReturnNumber.setVisibility(View.GONE);
        } else if (saleReturnNumber > 99) {
            tvSaleReturnNumber.setVisibility(View.VISIBLE);
            tvSaleReturnNumber.setText("99+");
        } else {
            tvSaleReturnNumber.setVisibility(View.VISIBLE);
            tvSaleReturnNumber.setText(saleReturnNumber + "");
        }
    }

    @OnClick({R.id.backRl, R.id.afterSaleLayout1, R.id.afterSaleLayout2})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.afterSaleLayout1:
                if(isJoint)
                    UIHelper.goActy(this, JointSaleAfterServiceActy.class);
                else
                    UIHelper.goActy(this, SelfSaleAfterServiceActy.class);
                break;
            case R.id.afterSaleLayout2:
                UIHelper.goActy(this, MmSaleAfterSaleListActy.class);
                break;
        }
    }
}
