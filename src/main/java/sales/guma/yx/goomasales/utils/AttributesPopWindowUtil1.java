/*
 * Shows the price row and sends the checked values plus both typed prices to its own listener
 * interface. The two overrides do not call super, so the base class's listeners are never told.
 */
package sales.guma.yx.goomasales.utils;

import android.app.Activity;
import android.view.View;

/**
 * The attribute filter with a price range, for the fixed-price lists. Confirm passes the checked
 * values and the two prices as typed.
 */
public class AttributesPopWindowUtil1 extends AttributesPopWindowUtil {
    /**
     * Separate from the base class's listener field and set only by the overload below.
     */
    private AttributesFilterListener mListener;

    public interface AttributesFilterListener {
        void attributesFilterConfirm(String skuName, String lowPrice, String highPrice);

        void attributesFilterDismiss();
    }

    public AttributesPopWindowUtil1(Activity context) {
        super(context);
        filterViewHolder.llPrice.setVisibility(View.VISIBLE);
    }

    public void setOnAttributesListener(AttributesFilterListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onFilterConfirm() {
        if (mListener != null) {
            // Prices are passed trimmed and unparsed, as "" when left empty.
            mListener.attributesFilterConfirm(getCheckedNames(-1), filterViewHolder.etLowPrice.getText().toString().trim(),
                    filterViewHolder.etHighPrice.getText().toString().trim());
        }
    }

    @Override
    protected void onFilterDismiss() {
        if (mListener != null) {
            mListener.attributesFilterDismiss();
        }
    }
}
