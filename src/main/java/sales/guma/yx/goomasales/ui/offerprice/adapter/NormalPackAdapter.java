/*
 * Binds each NormalPackDetail to one row of a BaseQuickAdapter list in one of two modes picked by
 * type. With type 1 the row shows a current bid that can be changed. With any other value it shows
 * a history result with a success or failure flag. Taps on tvChangePrice and contentRl go to the
 * adapter's item-child click listener.
 */
package sales.guma.yx.goomasales.ui.offerprice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.NormalPackDetail;
import sales.guma.yx.goomasales.utils.StringUtils;

/**
 * 竞拍包名列表适配器
 */
public class NormalPackAdapter extends BaseQuickAdapter<NormalPackDetail,BaseViewHolder> {

    /**
     * 1 selects the live-bidding layout, and every other value selects the history layout.
     */
    private int type;

    public NormalPackAdapter(int layoutResId, List<NormalPackDetail> data,int type) {
        super(layoutResId, data);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, NormalPackDetail item) {

        helper.setText(R.id.tvLevel,item.getLevelcode());

        helper.setText(R.id.tvPhoneName,item.getModelname());

        // Commas in the SKU name become single spaces. An empty name clears tvSkuName.
        if (!StringUtils.isNullOrEmpty(item.getSkuname())){
            String sku=item.getSkuname().replaceAll(","," ");
            helper.setText(R.id.tvSkuName,sku);
        }else {
            helper.setText(R.id.tvSkuName,"");
        }

        // Reads, for example, "出价3件，竞拍单价¥450" when the detail has a need count of 3 and a price of
        // "450".
        String totolNum="出价"+item.getUserneedcount()+"件，竞拍单价"+
                "\u00A5"+item.getUserprice();
        helper.setText(R.id.tvTotalNum,totolNum);


        helper.addOnClickListener(R.id.tvChangePrice);
        helper.addOnClickListener(R.id.contentRl);

        // Rows are recycled, so both branches set every toggled view again; setGone(id, false)
        // gives GONE and setVisible(id, true) gives VISIBLE.
        if (type==1){//竞拍中
            helper.setGone(R.id.ivFlag,false);
            helper.setVisible(R.id.tvChangePrice,true);
            helper.setVisible(R.id.ivYiChuJia,true);
            helper.setGone(R.id.tvFaildHint,false);

            helper.setBackgroundRes(R.id.contentRl,R.drawable.shape_frame_wite_radis8);

        }else {// 历史记录

            if (item.getUserbidsuccesscount()>0){//竞拍成功
                helper.setImageResource(R.id.ivFlag,R.mipmap.successed);
                helper.setGone(R.id.tvFaildHint,false);
                helper.setBackgroundRes(R.id.contentRl,R.drawable.shape_frame_wite_radis8);
            }else {
                helper.setImageResource(R.id.ivFlag,R.mipmap.failed);
                helper.setVisible(R.id.tvFaildHint,true);

                // Both prices must be whole-number text, or parseInt throws NumberFormatException.
                // The gap shown is max minus user price, raised to 1 when zero or negative: 520
                // and 500 give ¥20, while 500 and 510 give ¥1.
                int maxPrice=Integer.parseInt(item.getBidmaxprice());
                int userPrice=Integer.parseInt(item.getUserprice());

                int intervalValue;
                if (maxPrice - userPrice<=0){
                    intervalValue = 1;
                }else intervalValue=maxPrice - userPrice;

                String priceHint= "比最高价低\u00A5" + intervalValue;

                helper.setText(R.id.tvFaildHint,priceHint);
                helper.setBackgroundRes(R.id.contentRl,R.drawable.shape_frame_grey_radis8);
            }

            helper.setVisible(R.id.ivFlag,true);

            // History rows hide tvChangePrice and ivYiChuJia, which live rows show.
            helper.setGone(R.id.tvChangePrice,false);
            helper.setGone(R.id.ivYiChuJia,false);

        }

    }
}
