/*
 * Binds a mixed list of monthly activity-point rows to two layouts, with each bean's item type
 * selecting HEAD or CONTENT. Head rows show a month's point total and, only for the month passed
 * in as curMonth, a hint line. Content rows show one point entry with its description, signed
 * value and time.
 */
package sales.guma.yx.goomasales.ui.mine.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ActivePointBean;

public class ActivePointAdapter extends BaseMultiItemQuickAdapter<ActivePointBean,BaseViewHolder> {
    /**
     * Head rows call equals on this value, so it is read every time a head row binds; only the
     * two-argument constructor assigns it.
     */
    private String curMonth;
    public static final int HEAD = 1;
    public static final int CONTENT = 2;
    public ActivePointAdapter(List<ActivePointBean> data, String curMonth) {
        this(data);
        this.curMonth = curMonth;
    }
    public ActivePointAdapter(List<ActivePointBean> data) {
        super(data);
        // HEAD rows inflate active_point_head and CONTENT rows inflate active_point_content,
        // matched by the item type each bean reports.
        addItemType(HEAD, R.layout.active_point_head);
        addItemType(CONTENT, R.layout.active_point_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivePointBean item) {
         switch (helper.getItemViewType()){
             case HEAD:
                 TextView tvMonthPoint = (TextView) helper.getView(R.id.tvMonthPoint);
                 int total = item.getTotal();//月度合计
                 // A positive total gets one font colour, while zero and negative totals get the
                 // other, so a total of 0 falls into the second branch.
                 if(total>0)
                     tvMonthPoint.setText(Html.fromHtml(item.getMonth() +"获得"+ " <font color='#ff003c'>"+ total + "</font>"));
                 else
                     tvMonthPoint.setText(Html.fromHtml(item.getMonth() +"获得"+ " <font color='#4CC57A'>"+ total + "</font>"));
                 TextView tvMonthDesc = (TextView) helper.getView(R.id.tvMonthDesc);
                 if(curMonth.equals(item.getMonth())){
                     // The current month's hint has three cases: a total of -60 or lower shows the
                     // abnormal-behaviour warning, 1 or more hides the hint, and -59 through 0
                     // shows the encouragement text. For example, -60 warns and -59 encourages.
                     if(total<=-60){
                         tvMonthDesc.setText("当月行为异常，请规范行为");
                         tvMonthDesc.setVisibility(View.VISIBLE);
                     }else if(total>0){
                         tvMonthDesc.setVisibility(View.GONE);
                     }else{
                         tvMonthDesc.setText("这个月不太给力，要加油～");
                         tvMonthDesc.setVisibility(View.VISIBLE);
                     }
                 }else{
                     // Past months never show a hint; the view is set GONE explicitly because a
                     // recycled row may still be VISIBLE from an earlier bind.
                     tvMonthDesc.setVisibility(View.GONE);
                 }
                 break;
             case CONTENT:
                 helper.setText(R.id.tvContent,item.getTypeStr());
                 int point = item.getIntegral();//当前属性积分
                 // Positive points get a plus sign and the bg_money colour; zero and negatives are
                 // printed by String.valueOf as they are, so -5 shows "-5" and 0 shows "0".
                 if(point>0){
                     helper.setTextColor(R.id.tvPoint,mContext.getResources().getColor(R.color.bg_money));
                     helper.setText(R.id.tvPoint,"+"+point);
                 }else{
                     helper.setTextColor(R.id.tvPoint,mContext.getResources().getColor(R.color.cGreen2));
                     helper.setText(R.id.tvPoint,String.valueOf(point));
                 }
                 helper.setText(R.id.tvTime,item.getCreatetime());
                 break;
         }
    }
}
