/*
 * Binds rows of goods awaiting confirmation, switching action buttons and hints by item status and
 * supporting a checkbox management mode. convert fills the labels, rating, SKU and IMEI lines,
 * then picks a branch for status 11, 5, 13 or any other value. After that it sets the source
 * label, the create time, three prices, the price gap and the issaas button rule for every status.
 * selectFlag, set through setFlag, decides whether rows show the check icon or the button row.
 * onBindViewHolder lets a caller repaint only the check icon by passing a Boolean payload.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.JointGoodsListBean;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.view.ratingBar.RatingBarView;

public class JointWaitConfirmAdapter extends BaseQuickAdapter<JointGoodsListBean,BaseViewHolder>{

    /**
     * 1 means management mode with check icons; any other value, including the default 0, shows
     * the button row.
     */
    private int selectFlag;

    public JointWaitConfirmAdapter(int layoutResId, List<JointGoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JointGoodsListBean item) {
        if(item.getIsdistri() == 1){
            //经销商标签
            helper.setVisible(R.id.tvDistriLabel,true);
        }else {
            helper.setGone(R.id.tvDistriLabel,false);
        }

        String statusStr = item.getStatusstr();
        // A risk-controlled item gets a delayed-settlement suffix, e.g. statusstr "X" becomes "X
        // （延迟结算）".
        if(item.getIsrisk()==1){//1风控单，0非风控
            statusStr = statusStr + " （延迟结算）";
        }



        helper.setText(R.id.tvStatusStr,statusStr);
        helper.setText(R.id.tvLevel,item.getLevelcode());
        helper.setText(R.id.tvPhoneName,item.getModelname());

        //评分
        int rate = item.getRate();
        RatingBarView rateView = helper.getView(R.id.ratingBar);
        // A rate of 0 hides the rating bar; otherwise both the star count and the rating are set
        // to rate, e.g. 3 gives 3 stars with a rating of 3.
        if(rate==0){
            rateView.setVisibility(View.GONE);

        }else {
            rateView.setStarCount(rate);
            rateView.setRating(rate);
            rateView.setVisibility(View.VISIBLE);
        }


        //SkuName
        String skuName = item.getSkuname();
        if(StringUtils.isNullOrEmpty(skuName)){
            helper.setGone(R.id.tvSkuName,false);

        }else {
            // Commas in the SKU name become two spaces, e.g. "a,b" shows as "a  b".
            skuName = skuName.replace(",","  ");
            helper.setText(R.id.tvSkuName,skuName);
            helper.setVisible(R.id.tvSkuName,true);
        }

        //物品编号
        helper.setText(R.id.tvOrderId1,"物品编号："+item.getItemid());

        //imei
        String imei = item.getImei();
        if(StringUtils.isNullOrEmpty(imei)){
            helper.setGone(R.id.llImei,false);
        }else {
            // The prefix comes from getImeiTitleHint, so the same number is labelled IMEI, serial
            // number or SN code depending on categoryid.
            helper.setText(R.id.tvImei,getImeiTitleHint(item.getCategoryid())+imei);
            helper.setVisible(R.id.llImei,true);
        }

        if(1==selectFlag){
            //管理模式
            helper.setVisible(R.id.ivCheck,true);
            helper.setGone(R.id.llButton,false);
            // The icon follows the bean's checked flag; the payload path in onBindViewHolder
            // repaints the same icon without a full bind.
            if(item.isChecked()){
                helper.setImageResource(R.id.ivCheck,R.mipmap.check);
            }else {
                helper.setImageResource(R.id.ivCheck,R.mipmap.check_no);
            }

        }else{
            //非管理模式
            helper.setVisible(R.id.llButton,true);
            helper.setGone(R.id.ivCheck,false);
        }

        int status = item.getStatus();
        item.getIsbidd();


        // Hidden first for every status because only the status 5 branch can show the overdue
        // warning.
        helper.setGone(R.id.tvOvertime,false);
        if(11 == status){
            //待重新上架
            helper.setText(R.id.tvReturnGood,"删除");
            helper.setVisible(R.id.tvReturnGood,true);
            helper.setBackgroundRes(R.id.tvReturnGood,R.drawable.shape_frame_black_radis16);
            helper.setTextColor(R.id.tvReturnGood,mContext.getResources().getColor(R.color.tc333));

            // The sell button is hidden for overdue items (isoverdue 1) and for source 1 items;
            // its text is set either way.
            if(1 == item.getIsoverdue()){
                helper.setGone(R.id.tvSell,false);
            }else if(1 == item.getSource()){
                //非拆质检物品
                helper.setGone(R.id.tvSell,false);
            }else {
                helper.setVisible(R.id.tvSell,true);
            }
            helper.setText(R.id.tvSell,"修改型号");
            // Status 11 hides the price rows; tvCreateTime is set again further down from
            // createtime, as it is for every status.
            helper.setGone(R.id.line,false);
            helper.setGone(R.id.priceLayout,false);
            helper.setGone(R.id.tvCreateTime,false);
            helper.setGone(R.id.tvPerformanceName,false);
            helper.setVisible(R.id.inspectGoodLl,true);


        }else if(5 == status){
            //待竞拍
            helper.setVisible(R.id.line,true);
            helper.setVisible(R.id.priceLayout,true);

            // With affirmaftersetprice 1 the row offers removal and price change and hides the
            // pack name; otherwise it shows the pack name and hides the sell button.
            int affirmaftersetprice = item.getAffirmaftersetprice();
            if(1 == affirmaftersetprice){
                //不显示契约等信息
                helper.setGone(R.id.tvPerformanceName,false);
                helper.setVisible(R.id.inspectGoodLl,true);
                helper.setText(R.id.tvReturnGood,"下架");
                helper.setText(R.id.tvSell,"修改价格");

                helper.setVisible(R.id.tvSell,true);
                helper.setVisible(R.id.tvReturnGood,true);
                helper.setBackgroundRes(R.id.tvReturnGood,R.drawable.shape_frame_black_radis16);
                helper.setTextColor(R.id.tvReturnGood,mContext.getResources().getColor(R.color.tc333));

            }else {
                helper.setText(R.id.tvPerformanceName,item.getPackname());
                helper.setVisible(R.id.tvPerformanceName,true);

                helper.setVisible(R.id.inspectGoodLl,true);
                helper.setGone(R.id.tvSell,false);

                /*1为绩优 不显示下架按钮
                  0是普通*/
                if(1 == item.getIsprotect()){
                    // isprotect 1 hides the removal button; otherwise its text and style depend on
                    // isobtainedorder.
                    helper.setGone(R.id.tvReturnGood,false);
                }else {
                    helper.setVisible(R.id.tvReturnGood,true);

                    int isobtainedorder = item.getIsobtainedorder();
                    if(isobtainedorder == 1){
                        // A removal already booked shows the booked text in the grey filled style
                        // instead of the black-framed one.
                        helper.setText(R.id.tvReturnGood,"已预约下架");
                        helper.setBackgroundRes(R.id.tvReturnGood,R.drawable.shape_greyheavy_radis30);
                        helper.setTextColor(R.id.tvReturnGood,mContext.getResources().getColor(R.color.white));
                    }else {
                        helper.setText(R.id.tvReturnGood,"下架");
                        helper.setBackgroundRes(R.id.tvReturnGood,R.drawable.shape_frame_black_radis16);
                        helper.setTextColor(R.id.tvReturnGood,mContext.getResources().getColor(R.color.tc333));
                    }

                }

            }




            //显示可售期提示
            int overdueDay = item.getOverdueday();

            // The warning shows when overdueday is 5 or less, e.g. 3 gives "超期倒计时：3天 …"; 0 gets
            // its own less-than-one-day text.
            if(overdueDay <= 5) {
                //快过期，显示
                helper.setVisible(R.id.tvOvertime,true);
                if(overdueDay == 0){
                    //当天到期
                    helper.setText(R.id.tvOvertime,"超期倒计时：不足1天  ，若物品超期将到付退回。");
                }else {
                    helper.setText(R.id.tvOvertime,"超期倒计时："+overdueDay+"天  ，若物品超期将到付退回。");
                }

            }else {

                helper.setGone(R.id.tvOvertime,false);
            }



        }else if(13 == status){
            //待处理拍品
            helper.setVisible(R.id.inspectGoodLl,true);
            // Status 13 offers removal and setting a starting price, with the price rows shown.
            helper.setVisible(R.id.tvSell,true);
            helper.setVisible(R.id.tvReturnGood,true);
            helper.setText(R.id.tvReturnGood,"下架");
            helper.setText(R.id.tvSell,"设置起拍价");
            helper.setBackgroundRes(R.id.tvReturnGood,R.drawable.shape_frame_black_radis16);
            helper.setTextColor(R.id.tvReturnGood,mContext.getResources().getColor(R.color.tc333));
            helper.setVisible(R.id.line,true);
            helper.setVisible(R.id.priceLayout,true);
            helper.setGone(R.id.tvPerformanceName,false);

        }else {
            // Every other status shows the price rows with no action buttons inside inspectGoodLl;
            // the issaas check below gets the final say on that row.
            helper.setVisible(R.id.line,true);
            helper.setVisible(R.id.priceLayout,true);
            helper.setGone(R.id.tvPerformanceName,false);
            helper.setGone(R.id.inspectGoodLl,false);


            if(7 == status) {
                // Only statuses 7 and 6 show an explanatory line; any other status keeps
                // tvPerformanceName hidden.
                helper.setText(R.id.tvPerformanceName,"物品发货成功后，结算货款");
                helper.setVisible(R.id.tvPerformanceName,true);
            }else if(6 == status) {
                helper.setText(R.id.tvPerformanceName,"等待买家付款中，若买家取消付款则将重新上架销售");
                helper.setVisible(R.id.tvPerformanceName,true);
            }



        }

        // Source 1 marks the item as a non-unpacked inspection item with a bracketed label.
        if(item.getSource() == 1){
            //非拆质检货品
            helper.setVisible(R.id.tvSourceLabel,true);
            helper.setText(R.id.tvSourceLabel,"【非拆质检】");
        }else {
            helper.setGone(R.id.tvSourceLabel,false);

        }

        //创建时间
        String createTime = item.getCreatetime();
        // Runs for every status, so a non-empty createtime also shows on status 11 rows.
        if(StringUtils.isNullOrEmpty(createTime)){
            helper.setGone(R.id.tvCreateTime,false);
        }else {
            helper.setText(R.id.tvCreateTime,"创建时间："+createTime);
            helper.setVisible(R.id.tvCreateTime,true);
        }

        //参考价
        int referPrice = Integer.parseInt(item.getReferprice());
        // referprice, bidprice and onebiteprice go through Integer.parseInt, so each must be
        // whole-number text; null or text such as "12.5" throws NumberFormatException and stops
        // the bind. A value of 0 or less shows "¥- -".
        if(referPrice > 0){
            helper.setText(R.id.tvReferPrice1,"¥"+referPrice);
        }else {
            helper.setText(R.id.tvReferPrice1,"¥- -");

        }
        //竞拍价
        int bidPrice = Integer.parseInt(item.getBidprice());
        if(bidPrice > 0){
            helper.setText(R.id.tvReferPrice,"¥"+bidPrice);
            /*优质单*/
            if(item.getUserpricetype() == 4){
                // The max-price hint and the click on its tip icon are set only when userpricetype
                // is 4 and a bid price exists.
                helper.setVisible(R.id.maxPriceHintLayout,true);
                helper.addOnClickListener(R.id.ivMaxPriceTip);
            }else {
                helper.setGone(R.id.maxPriceHintLayout,false);
            }

        }else {
            helper.setText(R.id.tvReferPrice,"¥- -");
            helper.setGone(R.id.maxPriceHintLayout,false);

        }
        //基础价
        int oneBitPrice = Integer.parseInt(item.getOnebiteprice());
        if(oneBitPrice > 0){
            helper.setText(R.id.tvBasePrice,"¥"+oneBitPrice);
        }else {
            helper.setText(R.id.tvBasePrice,"¥- -");
        }

        //竞拍价 - 参考价 >= 配置的差值，则显示差价
        int diffAmount = item.getDiffamount();
        // The gap shows when the bid price exceeds the reference price by at least diffamount,
        // e.g. bid 1200, reference 1000 and diffamount 150 give 200 ≥ 150, shown as "(-¥200)".
        if((bidPrice - referPrice) >= diffAmount){
            helper.setVisible(R.id.tvPrice1Bottom,true);
            helper.setText(R.id.tvPrice1Bottom,"(-¥"+(bidPrice - referPrice)+")");

        }else {
            // setVisible with false leaves the view invisible but still taking space, unlike the
            // setGone calls used elsewhere.
            helper.setVisible(R.id.tvPrice1Bottom,false);

        }

        // Runs after the status branches, so for every status inspectGoodLl ends up gone when
        // issaas is 1 and visible otherwise.
        if(item.getIssaas() == 1){//为true，订单不显示按钮，否则为非Saas订单，显示按钮
            helper.setGone(R.id.inspectGoodLl,false);

        }else {
            helper.setVisible(R.id.inspectGoodLl,true);

        }

        // Child clicks go to BaseQuickAdapter's item-child-click listener set by the caller.
        helper.addOnClickListener(R.id.contentLayout);
        helper.addOnClickListener(R.id.ratingBar);
        helper.addOnClickListener(R.id.ivOrderCopy);
        helper.addOnClickListener(R.id.ivCopy);
        helper.addOnClickListener(R.id.tvReturnGood,R.id.tvSell,R.id.ivCheck);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position, List<Object> payloads) {

        // With no payload the full bind runs, which ends in convert.
        if(payloads.isEmpty()){
            onBindViewHolder(helper, position);

        }else {
            // Only the first payload is read, and it must be a Boolean; it sets the check icon
            // alone, leaving the rest of the row as it was.
            boolean checked = (boolean) payloads.get(0);
            if(checked){
                helper.setImageResource(R.id.ivCheck,R.mipmap.check);
            }else {
                helper.setImageResource(R.id.ivCheck,R.mipmap.check_no);
            }
        }
    }

    /**
     * categoryid 0 gives the IMEI label, 1 the serial-number label, and any other value the
     * SN-code label.
     */
    private String getImeiTitleHint(int categoryid){
        String imeiTitleMsg = "";
        if(categoryid==0){
            imeiTitleMsg = "IMEI：";

        }else if(categoryid==1){
            imeiTitleMsg = "序列号：";

        }else{
            imeiTitleMsg = "SN码：";
        }

        return imeiTitleMsg;

    }

    /**
     * The new mode applies to rows bound after the call; rows already on screen keep their look
     * until they are bound again.
     */
    public void setFlag(int flag){
        this.selectFlag = flag;
    }

}
