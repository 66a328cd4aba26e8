/*
 * Binds each question row of a price query as a title plus a horizontally scrolling list of its
 * answers, shown through a QueryPriceRightAdapter built anew on every bind. A click on an answer's
 * tv_right_scroll view goes from the inner adapter to this adapter's handler. That handler
 * forwards the inner adapter, the view, the answer position and the question bean to the
 * OnSubItemClickListener given through setSubItemClickListener. The clicked position is also kept
 * as a string tag on the inner RecyclerView, and the next bind of that view reads it back to
 * scroll to the same answer.
 */
package sales.guma.yx.goomasales.ui.publish.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ExactAddTestBean;
import sales.guma.yx.goomasales.utils.StringUtils;

/**
 * Description：
 * 查询价格适配器
 */
public class QueryPriceAdapter extends BaseQuickAdapter<ExactAddTestBean.QuestionsBean, BaseViewHolder> {

    /**
     * Optional; while it is null, answer clicks are ignored and no scroll position is recorded.
     */
    private OnSubItemClickListener subItemClickListener;

    public void setSubItemClickListener(OnSubItemClickListener subItemClickListener) {
        this.subItemClickListener = subItemClickListener;
    }

    public QueryPriceAdapter(int layoutResId, List<ExactAddTestBean.QuestionsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExactAddTestBean.QuestionsBean item) {
        helper.setText(R.id.tvItemName, item.getName());//一级名字
        //设置横向滚动的RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向滚动
        RecyclerView rvItemRight = helper.getView(R.id.rv_item_right);
        rvItemRight.setLayoutManager(linearLayoutManager);
        rvItemRight.setHasFixedSize(true);
        // The tag is written by the click handler below: clicking the answer at position 2 stores
        // "2", so this bind scrolls to position 2. A view that was never clicked has no tag and
        // stays at the start.
        String tag = (String) rvItemRight.getTag();
        if (!StringUtils.isNullOrEmpty(tag)) {
            int tagInt = Integer.parseInt(tag);
            rvItemRight.scrollToPosition(tagInt);
        }
        final QueryPriceRightAdapter rightScrollAdapter = new QueryPriceRightAdapter(R.layout.item_query_price_right,
                item.getAnswers());
        rvItemRight.setAdapter(rightScrollAdapter);
        rightScrollAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_right_scroll:
                        if (subItemClickListener != null) {
                            subItemClickListener.onItemChildClick(rightScrollAdapter, view, position, item);
                            // Stored after the callback runs, and only when a listener exists.
                            rvItemRight.setTag(String.valueOf(position));
                        }
                        break;
                }
            }
        });
    }

    /**
     * item点击事件
     */
    public interface OnSubItemClickListener {
        /**
         * pos is the answer's index within tempAdapter, and tempBean is the question whose answers
         * that adapter shows.
         */
        void onItemChildClick(QueryPriceRightAdapter tempAdapter, View view, int pos, ExactAddTestBean.QuestionsBean tempBean);
    }
}
