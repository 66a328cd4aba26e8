/*
 * Lists the models chosen for publishing, each with a 1-based index badge, the model name and an
 * arrow. The badge color marks the rank: red for first, orange for second, yellow for third, grey
 * for the rest. An isxianyu of 1 hides the arrow; the two-argument constructor leaves it at 0, so
 * the arrow shows.
 */
package sales.guma.yx.goomasales.ui.publish.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.PublishModelBean;

public class PublishModelAdapter extends BaseQuickAdapter<PublishModelBean, BaseViewHolder> {

    private int isxianyu;

    public PublishModelAdapter(int layoutResId, List<PublishModelBean> data) {
        super(layoutResId, data);
    }

    public PublishModelAdapter(int layoutResId, int isxianyu, List<PublishModelBean> data) {
        this(layoutResId, data);
        this.isxianyu = isxianyu;
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishModelBean item) {
        helper.setText(R.id.tvIndex, String.valueOf(helper.getLayoutPosition() + 1));
        helper.setText(R.id.tvModel, item.getModelname());
        // The level text is filled in here, but the view is then set to GONE, so it never appears
        // in a row.
        helper.setText(R.id.tvLevel, item.getLevelcode());
        ImageView ivArrow = helper.getView(R.id.ivArrow);
        ivArrow.setVisibility(1 == isxianyu ? View.GONE : View.VISIBLE);
        helper.setGone(R.id.tvLevel,false);
        int position = helper.getLayoutPosition();
        // For example, position 1 gets the orange background, and position 5 keeps this grey
        // default.
        int bgRes = R.drawable.shape_grey3_topleftcorner4;
        if (position == 0)
            bgRes = R.drawable.shape_red_topleftradis4;
        else if (position == 1)
            bgRes = R.drawable.shape_orange_topleftradis4;
        else if (position == 2) {
            bgRes = R.drawable.shape_yellow1_topleftradis4;
        }
        helper.setBackgroundRes(R.id.tvIndex, bgRes);
    }
}
