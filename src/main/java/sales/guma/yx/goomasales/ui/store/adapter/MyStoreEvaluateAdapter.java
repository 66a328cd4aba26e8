/*
 * Binds each rating string to tvContent in a row of the layout the caller passes in;
 * BaseQuickAdapter holds the list and recycles the rows.
 */
package sales.guma.yx.goomasales.ui.store.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;

/**
 * Ratings of a store, one text per row.
 */
public class MyStoreEvaluateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MyStoreEvaluateAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvContent, item);
    }
}
