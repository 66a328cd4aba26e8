/*
 * Lists reward entries with name, amount and date, tagging the name with "（拉新）" when isnew is 1
 * and showing the amount after a currency sign.
 */
package sales.guma.yx.goomasales.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.RewardBean;

public class RewardAdapter extends BaseQuickAdapter<RewardBean.RewardInfo, BaseViewHolder> {

    public RewardAdapter(int layoutResId, List<RewardBean.RewardInfo> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, RewardBean.RewardInfo item) {
        if(item.getIsnew()==1){
            helper.setText(R.id.tvName,item.getName()+"（拉新）");
        }else{
            helper.setText(R.id.tvName,item.getName());
        }
        helper.setText(R.id.tvNum,"¥"+ item.getAmount());
        // 只显示日期部分
         String createtime = item.getCreatetime();
         // Parsing with yyyy-MM-dd reads only the leading date and ignores any trailing time text;
         // formatting the result with the same pattern then yields just the day.
         SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = dateFormat.parse(createtime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // When parsing fails, the exception is printed and the raw createtime string is shown
        // unchanged.
        String out = date == null ? createtime : dateFormat.format(date);
        helper.setText(R.id.tvTime,out);
    }
}
