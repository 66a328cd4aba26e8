/*
 * Binds the flat list built by the koi detail screen to two row layouts. One is the header row
 * showing totals and name; the other is a detail row that shows either a month title or a single
 * entry, depending on the item's title flag.
 */
package sales.guma.yx.goomasales.ui.mine;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.KoiDetailCustom;

/**
 * 锦鲤详情适配器
 */

public class KoiDetailAdapter extends BaseMultiItemQuickAdapter<KoiDetailCustom,BaseViewHolder>{


    /**
     * View-type keys; each item returns one of these, and the constructor maps each key to its
     * layout.
     */
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_DETAIL = 2;

    public KoiDetailAdapter(List<KoiDetailCustom> data) {
        super(data);
        addItemType(TYPE_HEAD,R.layout.item_detail_jinli_header);
        addItemType(TYPE_DETAIL,R.layout.item_detail_jinli);
    }

    @Override
    protected void convert(BaseViewHolder helper, KoiDetailCustom item) {
        // The view type from the holder picks the branch; a view type other than these two binds
        // nothing.
        int itemType = helper.getItemViewType();
        switch (itemType){
            case TYPE_HEAD:
                helper.setText(R.id.tvTotalProfitNum,item.getTotalProfit());
                helper.setText(R.id.tvJinliNum,item.getTotalNumber());
                helper.setText(R.id.tvTitle,item.getName());
                helper.setText(R.id.tvGetNum,item.getInsumnumber());
                helper.setText(R.id.tvLoseNum,item.getOutsumnumber());
                helper.setText(R.id.tvEmptyNum,item.getEmptynumber());
                helper.setText(R.id.tvProfitNum,item.getSumamount());
                break;
            case TYPE_DETAIL:
                // Rows are recycled, so each branch sets the visibility of all three text views. A
                // title row hides the content and description; an entry row must show them again
                // or they would stay hidden from an earlier title.
                if(item.isTitle()){
                    helper.setVisible(R.id.tvTime,true);
                    helper.setGone(R.id.tvContent,false);
                    helper.setGone(R.id.tvDesc,false);
                    helper.setText(R.id.tvTime,item.getTitleName());
                }else{
                    helper.setVisible(R.id.tvTime,true);
                    helper.setVisible(R.id.tvContent,true);
                    helper.setVisible(R.id.tvDesc,true);
                    helper.setText(R.id.tvTime,item.getCreatetime());
                    helper.setText(R.id.tvContent,item.getItemDesc());
                    helper.setText(R.id.tvDesc,item.getType());
                }
                break;
        }
    }

}
