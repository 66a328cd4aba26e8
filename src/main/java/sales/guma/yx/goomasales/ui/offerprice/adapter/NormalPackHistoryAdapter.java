/*
 * Drives an ExpandableListView of bid history: each group row is one BiddingPackHistoryBean, and
 * its children are that bean's report list. A group with no reports shows its own success or
 * failure flag and price hint. A group with reports hides those and shows an expand or collapse
 * arrow, and each child row shows its own result. Taps on the arrow area are passed with the group
 * position to an ArrowClickListener set by the caller. Row views are reused through holders kept
 * in the view tag.
 */
package sales.guma.yx.goomasales.ui.offerprice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.BiddingPackHistoryBean;
import sales.guma.yx.goomasales.utils.StringUtils;

/**
 * 普通竞拍包名子，父item适配器
 */
public class NormalPackHistoryAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Group i is element i. A null list gives no groups, but every getter other than getGroupCount
     * reads it without a null check.
     */
    private List<BiddingPackHistoryBean> mList;

    /**
     * May stay null, and arrow taps are then ignored.
     */
    private ArrowClickListener mListener;

    public ArrowClickListener getmListener() {
        return mListener;
    }

    public void setmListener(ArrowClickListener mListener) {
        this.mListener = mListener;
    }

    public NormalPackHistoryAdapter(Context context, List<BiddingPackHistoryBean> list) {
        mContext = context;
        this.mList = list;
    }

    @Override
    public int getGroupCount() {
        return mList==null?0:mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null report list counts as zero children, so such a group has no expandable rows.
        List<BiddingPackHistoryBean.ReportBean> childList=mList.get(groupPosition).getReportlist();
        return childList==null?0:childList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Has no null check, because the list only asks for children below getChildrenCount, which
        // is zero when the report list is null.
        return mList.get(groupPosition).getReportlist().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions and hasStableIds is false, so ids change whenever items move.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder groupViewHolder;
        if (convertView==null){
            // Inflated once per new row; recycled rows keep their holder in the tag, which is why
            // every branch below resets each view it toggles.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bid_pack_history_parent,null,false);
            groupViewHolder=new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        }else {
            groupViewHolder= (GroupViewHolder) convertView.getTag();
        }

        // Set again on each bind because a recycled row may have served another group; the final
        // groupPosition makes the tap report this group.
        groupViewHolder.arrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.onArrowClick(groupPosition);
                }
            }
        });

        BiddingPackHistoryBean bean = mList.get(groupPosition);

        groupViewHolder.tvPackTypeStr.setText(bean.getPacktype());
        groupViewHolder.tvPackName.setText(bean.getPackname());

        groupViewHolder.tvLevel.setText(bean.getLevelcode());

        groupViewHolder.tvPhoneName.setText(bean.getModelname());

        String skuname=bean.getSkuname();

        if (StringUtils.isNullOrEmpty(skuname)){
            groupViewHolder.tvSkuName.setVisibility(View.GONE);
        }else {
            // Each comma becomes two spaces; an empty or null name hides the field instead.
            skuname=skuname.replace(",","  ");
            groupViewHolder.tvSkuName.setText(skuname);
            groupViewHolder.tvSkuName.setVisibility(View.VISIBLE);
        }

       String  totalNumStr = "出价" + bean.getUserneedcount() + "件，" +
                 "竞得"+bean.getUserbidsuccesscount()+"件";

        // The unit price is appended only when it parses above zero: 3 bid, 1 won and "450" give
        // "出价3件，竞得1件，竞拍单价¥450", while "0" leaves just the counts. A null or non-numeric price
        // throws here.
        if (Double.parseDouble(bean.getUserprice())>0){
            totalNumStr+="，"+"竞拍单价"+ "\u00A5"+bean.getUserprice();
        }

        groupViewHolder.tvTotalNum.setText(totalNumStr);


        List<BiddingPackHistoryBean.ReportBean> childList=bean.getReportlist();
        // Group without reports: the group row itself shows the outcome.
        if (childList==null||childList.size()==0){
            groupViewHolder.arrowLayout.setVisibility(View.GONE);
            groupViewHolder.ivFlag.setVisibility(View.VISIBLE);
            int userneedcount=bean.getUserneedcount();
            int bidmaxprice=bean.getBidmaxprice();
            // This must be numeric text, or parseDouble throws, even on paths that never use
            // userPrice. A decimal part is dropped.
            int userPrice=(int) Double.parseDouble(bean.getUserprice());
            String priceHintMsg="";
            if (userneedcount>0){
                   /**
                     bidmaxprice:
                     -100 不显示描述
                     -1 出价太低
                     0 比最高价低¥1
                     其他 最高价
                    */

                    if (bean.getUserbidsuccesscount()>0){
                        // At least one unit won: success flag and no hint.
                        groupViewHolder.ivFlag.setImageResource(R.mipmap.successed);
                        groupViewHolder.tvDesc.setVisibility(View.GONE);
                    }else {
                        // Nothing won, so the hint depends on bidmaxprice. With 600 against a
                        // price of 580 it reads "比最高价低¥20"; with 580 against 600 the gap is not
                        // positive and it reads "报价无效或库存不足".
                        groupViewHolder.ivFlag.setImageResource(R.mipmap.failed);

                        groupViewHolder.tvDesc.setVisibility(View.VISIBLE);

                        if (bidmaxprice==-1){
                            priceHintMsg= "您的出价太低";
                        }else if (bidmaxprice==0){
                            priceHintMsg= "比最高价低\u00A51";
                        }else if (bidmaxprice == -100) {
                            // priceHintMsg stays empty here, so the setText below clears the hint
                            // as well as hiding it.
                            groupViewHolder.tvDesc.setVisibility(View.GONE);
                        }else {
                            int intervalValue=bidmaxprice - userPrice;
                            if (intervalValue<=0){
                                priceHintMsg= "报价无效或库存不足";
                            }else
                                priceHintMsg= "比最高价低\u00A5" +intervalValue;
                        }
                        groupViewHolder.tvDesc.setText(priceHintMsg);
                    }


            }else {
                // A need count of zero or less is shown as failed, whatever the won count or
                // price.
                groupViewHolder.ivFlag.setImageResource(R.mipmap.failed);

                priceHintMsg="需求量为0";

                groupViewHolder.tvDesc.setText(priceHintMsg);
                groupViewHolder.tvDesc.setVisibility(View.VISIBLE);

            }
        }else {

            // Group with reports: the arrow replaces the flag and hint, which move to the child
            // rows.
            groupViewHolder.arrowLayout.setVisibility(View.VISIBLE);

            groupViewHolder.ivFlag.setVisibility(View.GONE);
            groupViewHolder.tvDesc.setVisibility(View.GONE);

            // isExpanded comes from the list, so the label and icon follow the group's current
            // state on each redraw.
            if (isExpanded){
                groupViewHolder.tvArrowText.setText("收起");
                groupViewHolder.ivArrow.setImageResource(R.mipmap.arrow_up);
            }else {
                groupViewHolder.tvArrowText.setText("展开");
                groupViewHolder.ivArrow.setImageResource(R.mipmap.arrow_down);
            }

        }





        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bid_pack_history_child,null,false);
            childViewHolder=new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        }else {
            childViewHolder= (ChildViewHolder) convertView.getTag();
        }
        // The child comes from the same report list that getChildrenCount measured.
        BiddingPackHistoryBean.ReportBean reportBean=mList.get(groupPosition).getReportlist().get(childPosition);


        // A re-quote report is numbered by its position, so the third child reads "报告3"; any other
        // report is labelled "报告1" wherever it sits.
        if (reportBean.getIsreportquote()==1){//是重报
            String lable="报告"+(childPosition+1);
            childViewHolder.tvLableIndex.setText(lable);
        }else {
            childViewHolder.tvLableIndex.setText("报告1");
        }

        int userneedcount=reportBean.getUserneedcount();
        String childTotalNum="出价"+userneedcount+"件，"+"竞得"+
                 reportBean.getUserbidsuccesscount()+"件";
        childViewHolder.tvChildTotalNum.setText(childTotalNum);
        // The price text is shown as received, after the currency sign, with no numeric
        // formatting.
        childViewHolder.tvUnitPrice.setText("\u00A5"+reportBean.getUserprice());

        int bidmaxprice=reportBean.getBidmaxprice();
        // Parsed on every path, so a non-numeric price throws even for rows that were won; the int
        // cast drops any decimal part.
        int userPrice=(int) Double.parseDouble(reportBean.getUserprice());
        String priceHintMsg="";
        if (userneedcount>0){
            /**
             bidmaxprice:
             -1 出价太低
             0 比最高价低¥1
             其他 最高价
             */
            if (reportBean.getUserbidsuccesscount()>0){
                // Won units hide both the hint and the arrow.
                childViewHolder.ivFlag.setImageResource(R.mipmap.successed);
                childViewHolder.tvFaildHint.setVisibility(View.GONE);
                childViewHolder.ivArrow.setVisibility(View.GONE);
            }else {
                childViewHolder.ivFlag.setImageResource(R.mipmap.failed);

                // Uses the same hint rules as a group without reports, except that bidmaxprice
                // -100 has no case of its own and goes to the gap calculation.
                if (bidmaxprice==-1){
                    priceHintMsg= "您的出价太低";
                }else if (bidmaxprice==0){
                    priceHintMsg= "比最高价低\u00A51";
                }else {
                    int intervalValue=bidmaxprice - userPrice;
                    if (intervalValue<=0){
                        priceHintMsg= "报价无效或库存不足";
                    }else
                        priceHintMsg= "比最高价低\u00A5" +intervalValue;
                }

                childViewHolder.tvFaildHint.setVisibility(View.VISIBLE);
                childViewHolder.ivArrow.setVisibility(View.VISIBLE);
                childViewHolder.tvFaildHint.setText(priceHintMsg);
            }
        }else {
            // Zero demand shows the failed flag with the hint and arrow visible.
            priceHintMsg="需求量为0";
            childViewHolder.ivFlag.setImageResource(R.mipmap.failed);
            childViewHolder.tvFaildHint.setVisibility(View.VISIBLE);
            childViewHolder.ivArrow.setVisibility(View.VISIBLE);
            childViewHolder.tvFaildHint.setText(priceHintMsg);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive the list's child click events.
        return true;
    }

    /**
     * Holds the group row's views, bound by ButterKnife in the constructor from the inflated
     * item_bid_pack_history_parent view.
     */
    static class GroupViewHolder{
        @BindView(R.id.tvPackTypeStr)
        TextView tvPackTypeStr;//竞拍方式
        @BindView(R.id.tvPackName)
        TextView tvPackName;//包裹名

        @BindView(R.id.topPackLayout)
        RelativeLayout topPackLayout;

        @BindView(R.id.tvLevel)
        TextView tvLevel;//等级
        @BindView(R.id.tvPhoneName)
        TextView tvPhoneName;//手机名称

        @BindView(R.id.levelRl)
        LinearLayout levelRl;

        @BindView(R.id.tvSkuName)
        TextView tvSkuName;

        @BindView(R.id.viewDotLine)
        View viewDotLine;//点分割线

        @BindView(R.id.ivFlag)
        ImageView ivFlag;//成败标签

        @BindView(R.id.tvDesc)
        TextView tvDesc;//跟最高价拉开多少的文字描述

        @BindView(R.id.tvTotalNum)
        TextView tvTotalNum;//出价及竞得件数

        @BindView(R.id.contentRl)
        RelativeLayout contentRl;

        @BindView(R.id.arrowLayout)
        LinearLayout arrowLayout;

        @BindView(R.id.tvArrowText)
        TextView tvArrowText;//展开或收起的文字

        @BindView(R.id.ivArrow)
        ImageView ivArrow;//详情箭头

        GroupViewHolder(View view){
            ButterKnife.bind(this,view);
        }

    }

    /**
     * Holds a child row's views, bound the same way from item_bid_pack_history_child.
     */
    static class ChildViewHolder{
        @BindView( R.id.tvLableIndex)
        TextView tvLableIndex;//是否重报标签

        @BindView( R.id.tvUnitPrice)
        TextView tvUnitPrice;//单价

        @BindView( R.id.unitPriceLayout)
        LinearLayout unitPriceLayout;//布局

        @BindView( R.id.tvChildTotalNum)
        TextView tvChildTotalNum;//出价件数 竞得件数

        @BindView( R.id.ivFlag)
        ImageView ivFlag;//成败标签

        @BindView( R.id.ivArrow)
        ImageView ivArrow;//箭头

        @BindView( R.id.tvFaildHint)
        TextView tvFaildHint;//成败描述

        ChildViewHolder(View view){
            ButterKnife.bind(this,view);
        }

    }

    /**
     * Receives the position of the group whose arrow area was tapped.
     */
    public interface ArrowClickListener{
        void onArrowClick(int position);
    }

}
