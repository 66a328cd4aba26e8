/*
 * Renders a single-choice list of string labels. The row whose position equals mSelect gets the
 * yellow shape and white text, and every other row gets the stroke shape and tc666 text. Callers
 * move the highlight through changeSelected, which redraws the whole list.
 */
package sales.guma.yx.goomasales.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;

public class TypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Index of the highlighted row. The two-argument constructor leaves it at 0, so the first row
     * starts highlighted.
     */
    public int mSelect;


    public TypeAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public TypeAdapter(int layoutResId, List<String> data, int select) {
        this(layoutResId,data);
        mSelect = select;
    }

    /**
     * Picking the already-selected position again does nothing, which avoids a full rebind of
     * every row.
     */
    public void changeSelected( int positon)
    {
        if(positon != mSelect)
        {
            mSelect = positon;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
        // The layout position is compared with mSelect, so the two agree with data indexes only
        // while no header rows sit before the items.
        int position =  helper.getLayoutPosition();
        if(mSelect == position)
        {
            helper.setBackgroundRes(R.id.tv_name,R.drawable.shape_type_yellow);
            helper.setTextColor(R.id.tv_name,0xffffffff);

        }  else {
            helper.setBackgroundRes(R.id.tv_name,R.drawable.shape_bill_stroke);
            helper.setTextColor(R.id.tv_name, this.mContext.getResources().getColor(R.color.tc666));
        }
    }
}
