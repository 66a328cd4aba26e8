/*
 * Fills one list row per NormalPackDetail in one of two modes, fixed at construction by type. A
 * type of 1 shows an open bid with a change-price button. Any other value shows a past result: a
 * success or failure flag, plus a hint about how far the bid fell short. getView inflates a row
 * only when none is recycled, keeps its ViewHolder in the view's tag for reuse, then rewrites
 * every widget from the item at that position. Taps on the change-price button are passed, with
 * the row's item, to the listener set through setChangePriceListener.
 */
package sales.guma.yx.goomasales.ui.offerprice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.NormalPackDetail;
import sales.guma.yx.goomasales.utils.StringUtils;

public class TestAdapter extends BaseAdapter {

    private List<NormalPackDetail> detailList;
    private Context context;
    /**
     * 1 selects the open-bid layout; any other value selects the history layout.
     */
    private int type;

    public void setChangePriceListener(ChangePriceListener changePriceListener) {
        this.changePriceListener = changePriceListener;
    }

    /**
     * May stay null, in which case change-price taps do nothing.
     */
    private ChangePriceListener changePriceListener;

    public interface ChangePriceListener{
        void clickChangePrice(NormalPackDetail detail, View view);
    }

    public TestAdapter( Context context,List<NormalPackDetail> detailList, int type) {
        this.detailList = detailList;
        this.context = context;
        this.type = type;
    }
    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        return detailList == null ? 0 : detailList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // Recycled rows arrive with their holder in the tag, so view lookups run only for freshly
        // inflated rows; the tag must be set right after inflation for this to work.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.optimization_history_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A reused row keeps whatever the previous item left, so every branch below sets each
        // widget it touches explicitly, in both its shown and hidden states.
        final NormalPackDetail item = detailList.get(position);
        viewHolder.tvLevel.setText(item.getLevelcode());
        viewHolder.tvPhoneName.setText(item.getModelname());
        if (!StringUtils.isNullOrEmpty(item.getSkuname())){
            // Commas in the SKU text become spaces, so "8GB,128GB" shows as "8GB 128GB". A null or
            // empty name writes an empty string so that stale text is cleared.
            String skuName = item.getSkuname().replaceAll(",", " ");
            viewHolder.tvSkuName.setText(skuName);
        } else {
            viewHolder.tvSkuName.setText("");
        }
        int userneedcount = item.getUserneedcount();
        if (type == 1){ //正在竞拍
            viewHolder.ivFlag.setVisibility(View.GONE);
            viewHolder.tvChangePrice.setVisibility(View.VISIBLE);
            viewHolder.ivYiChuJia.setVisibility(View.VISIBLE);
            viewHolder.tvFaildHint.setVisibility(View.GONE);
            viewHolder.contentRl.setBackgroundResource(R.drawable.shape_frame_wite_radis8);
            // A new listener is attached on every bind so that the captured item is the one now
            // shown in this row, not the one the recycled view held before.
            viewHolder.tvChangePrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (changePriceListener!= null){
                        changePriceListener.clickChangePrice(item,v);
                    }
                }
            });
            viewHolder.tvTotalNum.setText("出价" + userneedcount + "件，竞拍单价¥" + item.getUserprice());
        } else {  //历史记录
           // A positive requested count means the user took part; zero or less falls to the
           // no-demand branch.
           if (userneedcount>0){  //有竞拍资格
               if (item.getUserbidsuccesscount() > 0){
                   viewHolder.ivFlag.setImageResource(R.mipmap.successed);
                   viewHolder.tvFaildHint.setVisibility(View.GONE);
                   viewHolder.contentRl.setBackgroundResource(R.drawable.shape_frame_wite_radis8);
               }else{
                   viewHolder.ivFlag.setImageResource(R.mipmap.failed);
                   viewHolder.tvFaildHint.setVisibility(View.VISIBLE);
                   // The three price strings must hold plain integers, otherwise parseInt throws
                   // NumberFormatException and this row is not drawn.
                   int maxPrice = Integer.parseInt(item.getBidmaxprice());
                   int userPrice = Integer.parseInt(item.getUserprice());
                   int openPrice = Integer.parseInt((item.getOpenprice()));
                   String priceHint;
                   // With no recorded highest price the hint is hidden. The text still set is the
                   // open price minus the user's price when the user's price is lower (open 500,
                   // user 450 gives ¥50), or ¥1 otherwise.
                   if (maxPrice==0){
                       viewHolder.tvFaildHint.setVisibility(View.GONE);
                       if (userPrice < openPrice){
                           priceHint ="比最高价低¥" + (openPrice-userPrice);
                       }else {
                           priceHint ="比最高价低¥1";
                       }
                   }else {
                       // The hint shows the shortfall against the highest price, so 1000 minus 950
                       // shows ¥50. An unsuccessful bid at or above the highest price shows the
                       // invalid-quote or low-stock message instead.
                       int intervalValue = maxPrice - userPrice;
                       if (intervalValue > 0){
                           priceHint = "比最高价低¥"+intervalValue;
                       }else {
                           priceHint = "报价无效或库存不足";
                       }
                   }
                   viewHolder.tvFaildHint.setText(priceHint);
                   viewHolder.contentRl.setBackgroundResource(R.drawable.shape_frame_grey_radis8);
               }
               // The summary of requested count, won count and unit price is written after both
               // the success and the failure branch.
               viewHolder.tvTotalNum.setText("出价" + userneedcount + "件，竞得" + item.getUserbidsuccesscount()+ "件，竞拍单价¥" + item.getUserprice());
               viewHolder.ivFlag.setVisibility(View.VISIBLE);
               viewHolder.tvChangePrice.setVisibility(View.GONE);
               viewHolder.ivYiChuJia.setVisibility(View.GONE);
           }else{  //无竞拍资格
               // No demand: the row is styled as a failure, with a fixed hint saying the demand
               // was zero.
               viewHolder.contentRl.setBackgroundResource(R.drawable.shape_frame_grey_radis8);
               viewHolder.ivFlag.setImageResource(R.mipmap.failed);
               viewHolder.ivFlag.setVisibility(View.VISIBLE);
               viewHolder.tvChangePrice.setVisibility(View.GONE);
               viewHolder.ivYiChuJia.setVisibility(View.GONE);
               viewHolder.tvFaildHint.setVisibility(View.VISIBLE);
               viewHolder.tvFaildHint.setText("需求量为0" );
               viewHolder.tvTotalNum.setText("出价" + userneedcount + "件，竞得" + item.getUserbidsuccesscount()+ "件，竞拍单价¥" + item.getUserprice());
           }
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ivYiChuJia)
        ImageView ivYiChuJia;
        @BindView(R.id.tvLevel)
        TextView tvLevel;
        @BindView(R.id.tvPhoneName)
        TextView tvPhoneName;
        @BindView(R.id.tvSkuName)
        TextView tvSkuName;
        @BindView(R.id.viewDotLine)
        View viewDotLine;
        @BindView(R.id.ivFlag)
        ImageView ivFlag;
        @BindView(R.id.tvFaildHint)
        TextView tvFaildHint;
        @BindView(R.id.tvTotalNum)
        TextView tvTotalNum;
        @BindView(R.id.tvChangePrice)
        TextView tvChangePrice;
        @BindView(R.id.contentRl)
        RelativeLayout contentRl;

        /**
         * ButterKnife.bind fills the annotated fields from view by way of
         * TestAdapter$ViewHolder_ViewBinding, so a required id missing from the layout throws
         * here.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
