/*
 * Feeds an expandable list where each group is a BidPackDetailListBean, showing level, model, SKU
 * and the user's total bid count and sum, and each child is one ReportItem from that bean's report
 * list. Group and child rows are inflated once and then reused through holders stored in the view
 * tag, whose fields ButterKnife fills. When a child row is drawn, its ReportItem is stamped with
 * the parent's level and category ids and marked checked, so the item later handed to the
 * change-price listener carries that context. The listener is optional and is read at click time.
 */
package sales.guma.yx.goomasales.ui.offerprice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.BidPackDetailListBean;
import sales.guma.yx.goomasales.bean.ReportItem;
import sales.guma.yx.goomasales.utils.StringUtils;

public class NormalPackNowAdapter extends BaseExpandableListAdapter {

    private Context context;

    /**
     * Held by reference as passed in and read afresh on every call; the adapter never adds to or
     * removes from it, though getChildView changes the ReportItems inside it.
     */
    private List<BidPackDetailListBean> detailList;


    public NormalPackNowAdapter(Context context, List<BidPackDetailListBean> detailList) {
        this.context = context;
        this.detailList = detailList;
    }

    @Override
    public int getGroupCount() {
        // Both branches yield the list size, so an empty list gives 0 groups.
        return detailList.size()>0?detailList.size():0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ReportItem> list=detailList.get(groupPosition).getReportlist();
        // A group whose report list is null shows no children instead of failing.
        return list==null?0:list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return detailList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Valid only for child positions below getChildrenCount for the same group.
        return detailList.get(groupPosition).getReportlist().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions; with hasStableIds returning false, the list does not rely on an
        // id staying with the same item.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder=null;
        // A new row is inflated only when there is no view to reuse; otherwise the holder saved in
        // its tag is taken back, so the tag of every group row must hold a GroupViewHolder.
        if(null==convertView){
            convertView= LayoutInflater.from(context).inflate(R.layout.bid_pack_group_item,parent,false);
            viewHolder=new GroupViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (GroupViewHolder) convertView.getTag();
        }

        BidPackDetailListBean bean=detailList.get(groupPosition);
        viewHolder.tvLevel.setText(bean.getLevelcode());
        viewHolder.tvPhoneName.setText(bean.getModelname());
        String skuname=bean.getSkuname();
        //非空判断
        if(StringUtils.isNullOrEmpty(skuname)){
            // An empty SKU hides the line, so a reused row does not show the previous group's SKU.
            viewHolder.tvSkuName.setVisibility(View.GONE);
        }else{
            // Commas become two spaces, for example "128G,Black" is shown as "128G  Black".
            skuname=skuname.replace(",","  ");
            viewHolder.tvSkuName.setText(skuname);
            viewHolder.tvSkuName.setVisibility(View.VISIBLE);
        }
        // Runs in both branches; when the SKU is null or empty it writes that empty value, so the
        // hidden view keeps no old text from a reused row.
        viewHolder.tvSkuName.setText(skuname);
        // For example, a count of 3 and a sum of 1500 display as 已出价3件，合计¥1500.
        viewHolder.tvTotalNum.setText("已出价"+bean.getUserneedcount()+"件，合计¥"+bean.getUsersumprice());
        // The label and arrow follow the expansion state passed in by the list: 收起 with an up
        // arrow when open, 展开 with a down arrow when closed.
        if(isExpanded){
            viewHolder.tvChange.setText("收起");
            viewHolder.ivChange.setImageResource(R.mipmap.arrow_up);
        }else{
            viewHolder.tvChange.setText("展开");
            viewHolder.ivChange.setImageResource(R.mipmap.arrow_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder=null;
        if(null==convertView){
            convertView= LayoutInflater.from(context).inflate(R.layout.bid_pack_child_item,parent,false);
            viewHolder=new ChildViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ChildViewHolder) convertView.getTag();
        }
        BidPackDetailListBean listBean=detailList.get(groupPosition);
        // Declared final so the click listener below can capture this item.
        final ReportItem reportlistBean=listBean.getReportlist().get(childPosition);
        // Every draw copies the parent's level and category ids into the child and marks it
        // checked, so whatever receives it from the listener sees the group's context; this
        // changes the objects in the shared list, not only the display.
        reportlistBean.setGoodslevelid(listBean.getGoodslevelid());
        reportlistBean.setCategoryid(listBean.getCategoryid());
        reportlistBean.setChecked(true);
        // A report with isreportquote 0 is always labelled 报告1; otherwise the label is one-based
        // from the position, so childPosition 2 gives 报告3.
        if(reportlistBean.getIsreportquote()==0){
            viewHolder.tvName.setText("报告1");
        }else{
            viewHolder.tvName.setText("报告"+(childPosition+1));
        }

        viewHolder.tvPrice.setText("我的出价 ¥"+reportlistBean.getUserprice());
        viewHolder.tvNum.setText("出价数量 "+reportlistBean.getUserneedcount());
        // A new listener is set on each draw, replacing the one left by any earlier item this
        // reused row showed, so a click reports the item currently displayed.
        viewHolder.tvChangePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens, so one set after the rows are
                // drawn still receives clicks; with none set, the click does nothing.
                if(changePriceListener!=null){
                    changePriceListener.clickChangePrice(reportlistBean,v);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupViewHolder{
        @BindView(R.id.topLine)
        View topLine;
        @BindView(R.id.levelRl)
        LinearLayout levelRl;
        @BindView(R.id.tvLevel)
        TextView tvLevel;
        @BindView(R.id.tvPhoneName)
        TextView tvPhoneName;
        @BindView(R.id.tvSkuName)
        TextView tvSkuName;
        @BindView(R.id.tvTotalNum)
        TextView tvTotalNum;
        @BindView(R.id.tvChange)
        TextView tvChange;
        @BindView(R.id.ivChange)
        ImageView ivChange;
        GroupViewHolder(View view){
            ButterKnife.bind(this,view);
            // setOnClickListener marks a view clickable even when given null, so these views take
            // taps themselves instead of passing them on to the group row.
            topLine.setOnClickListener(null);
            levelRl.setOnClickListener(null);
            tvSkuName.setOnClickListener(null);
            tvTotalNum.setOnClickListener(null);
        }
    }


    static class ChildViewHolder{
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvChangePrice)
        TextView tvChangePrice;

        ChildViewHolder(View view){
            // ButterKnife.bind fills the four fields below through
            // NormalPackNowAdapter$ChildViewHolder_ViewBinding.
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Callback for a tap on a child's change-price text; it receives that child's ReportItem,
     * already stamped with its group's ids, and the tapped view.
     */
    public interface ChangePriceListener{
        void clickChangePrice(ReportItem itemList, View view);
    }
    private ChangePriceListener changePriceListener;

    public void setChangePriceListener(ChangePriceListener changePriceListener) {
        this.changePriceListener = changePriceListener;
    }
}
