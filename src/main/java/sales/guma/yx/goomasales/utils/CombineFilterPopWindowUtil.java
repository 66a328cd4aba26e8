/*
 * Builds the store goods filter on top of AttributesPopWindowUtil. The constructor always shows
 * the price row and, only when showLabels is true, fetches the label lists from the server once.
 * The fetched lists replace the inherited skuList as two groups: index 0 holds the sku labels and
 * index 1 the quality labels. The inherited adapter is then told to redraw. On confirm,
 * onFilterConfirm reads the checked names of each group and the trimmed price texts, and hands
 * them to the listener registered through setOnAttributesListener.
 */
package sales.guma.yx.goomasales.utils;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.bean.ModelSkuBean;
import sales.guma.yx.goomasales.bean.ProductLableBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;

/**
 * The store goods filter: the product labels (sku labels and quality labels) as chips, shown only
 * when showLabels is set, and a price range. Confirm passes both label lists comma-joined and the
 * two prices.
 */
public class CombineFilterPopWindowUtil extends AttributesPopWindowUtil {
    /**
     * Fixed at construction. It decides whether labels are fetched and whether confirm reports the
     * label selections or "".
     */
    private final boolean showLabels;
    /**
     * Optional; while none is set, confirm and dismiss do nothing here.
     */
    private AttributesFilterListener mListener;

    public interface AttributesFilterListener {
        void attributesFilterConfirm(String skuLabel, String qualityLabel, String lowPrice, String highPrice);

        void attributesFilterDismiss();
    }

    public CombineFilterPopWindowUtil(Activity context) {
        this(context, true);
    }

    public CombineFilterPopWindowUtil(Activity context, boolean showLabels) {
        super(context);
        this.showLabels = showLabels;
        // The price row is shown whatever showLabels is.
        filterViewHolder.llPrice.setVisibility(View.VISIBLE);
        if (showLabels) {
            getLabels();
        }
    }

    public void setOnAttributesListener(AttributesFilterListener listener) {
        this.mListener = listener;
    }

    @Override
    public void showFilterPopWindow(View view) {
        super.showFilterPopWindow(view);
    }

    private void getLabels() {
        // Sends an empty parameter map; the reply arrives in the handler below.
        GoomaHttpApi.httpRequest(mContext, URLs.GET_PRODUCE_LABELS_LIST, new TreeMap<String, String>(), new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<ProductLableBean> data = ProcessNetData.procesProductLableInfo(resultStr);
                ProductLableBean bean = data.getDatainfo();
                // On a nonzero error code or missing data, skuList keeps what it held before and
                // no toast is shown.
                if (data.getErrcode() == 0 && bean != null) {
                    // Clearing first makes a repeated reply replace the two groups rather than
                    // append to them, so indexes 0 and 1 stay the groups that onFilterConfirm
                    // reads.
                    skuList.clear();
                    skuList.add(toSku("商品属性", bean.getLabels()));
                    skuList.add(toSku("品质属性", bean.getLabels1()));
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(mContext, msg);
            }
        });
    }

    /**
     * Wraps one label list as one attribute group, with the name as its title and each label's
     * values text as one choice. A null list gives a group with an empty choice list, not a null
     * one.
     */
    private static ModelSkuBean toSku(String name, List<ProductLableBean.LableBean> labels) {
        ModelSkuBean sku = new ModelSkuBean();
        sku.setAccname(name);
        List<ModelSkuBean.LevellistBean> levels = new ArrayList<>();
        if (labels != null) {
            for (ProductLableBean.LableBean label : labels) {
                ModelSkuBean.LevellistBean level = new ModelSkuBean.LevellistBean();
                level.setLevelname(label.getValues());
                levels.add(level);
            }
        }
        sku.setLevellist(levels);
        return sku;
    }

    @Override
    protected void onFilterConfirm() {
        if (mListener != null) {
            // With showLabels false both label arguments are "", so getCheckedNames is never asked
            // for groups that were never loaded. The prices go out as trimmed text, possibly
            // empty, with no numeric check.
            mListener.attributesFilterConfirm(showLabels ? getCheckedNames(0) : "", showLabels ? getCheckedNames(1) : "",
                    filterViewHolder.etLowPrice.getText().toString().trim(),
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
