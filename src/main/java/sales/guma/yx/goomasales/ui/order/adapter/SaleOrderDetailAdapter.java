/*
 * Fills one list row for each goods entry of a sale order. It picks which status labels, prices,
 * identifiers and action buttons show from the entry's own codes and from one order status shared
 * by the whole adapter. getView reuses the ViewHolder kept in a recycled row's tag, and every
 * branch sets both the visibility and the text of the views it handles, because a recycled row
 * still shows whatever the previous entry left there. It then attaches click listeners that either
 * pass the entry to the SaleOrderDetailListener or open screens through UIHelper. showPrice works
 * out the two price slots, the max-bid hint and the settlement line. copyText and the shared
 * max-price popup handle the small tap actions.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.GoodsListItem;
import sales.guma.yx.goomasales.bean.SaleOrderDetail;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.DoubleUtil;
import sales.guma.yx.goomasales.utils.ScreenUtils;
import sales.guma.yx.goomasales.utils.StringUtils;

/**
 * Reads the caller's list by reference and never changes it. Changes made to that list appear once
 * the caller asks the list view to redraw.
 */
public class SaleOrderDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null; getCount then reports zero rows.
     */
    private List<SaleOrderDetail.GoodslistBean> goodslistBeanList;

    /**
     * Optional. Every click handler that forwards to it checks for null first, so with no listener
     * set those buttons do nothing.
     */
    private SaleOrderDetailListener detailListener;


    public void setSaleOrderDetailListener(SaleOrderDetailListener detailListener) {
        this.detailListener = detailListener;
    }

    /**
     * 订单状态
     */
    private int orderStatus;

    /**
     * 物品价格提示的popupwindow
     */
    private PopupWindow priceTipsPopupWindow;

    /**
     * The context is used to inflate rows, read colors and strings, reach the clipboard service,
     * build dialogs and popups, and open screens through UIHelper.
     */
    public SaleOrderDetailAdapter(Context context, List<SaleOrderDetail.GoodslistBean> goodslistBeanList) {
        this.context = context;
        this.goodslistBeanList = goodslistBeanList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
        return goodslistBeanList == null ? 0 : goodslistBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not looked up through getItem or getItemId; getView reads goodslistBeanList by
        // position directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and bound once. Recycled rows carry their ViewHolder in the tag,
        // so the views are not looked up again.
        if (convertView == null) {
            // attachToRoot is false because the list view adds the row itself. Passing parent
            // still gives the row the right layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sale_order, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Declared final so that the anonymous click listeners below capture the entry bound in
        // this call.
        final SaleOrderDetail.GoodslistBean bean = goodslistBeanList.get(position);
        String appealStatusStr = bean.getAppealstatusstr();
        String imei = bean.getImei();
        int goodStatus = bean.getStatus();
        // The status text shows only for codes above 1. INVISIBLE rather than GONE keeps the
        // view's space in the layout.
        if (goodStatus > 1) {
            viewHolder.tvStatusStr.setVisibility(View.VISIBLE);
            viewHolder.tvStatusStr.setText(bean.getStatusstr());
        } else {
            viewHolder.tvStatusStr.setVisibility(View.INVISIBLE);
        }

        //代拍商品  展示标签
        if (bean.getIsdistri() == 1) {
            viewHolder.tvDistriLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvDistriLabel.setVisibility(View.GONE);
        }
        // Statuses 1 and 2 use the compact header (itemIdLl) instead of normalLayout. For example,
        // an entry with an IMEI and status 2 gets its IMEI text set but hidden, while status 1
        // shows it.
        if (goodStatus == 2 || goodStatus == 1) {
            //待鉴定
            viewHolder.normalLayout.setVisibility(View.GONE);
            viewHolder.itemIdLl.setVisibility(View.VISIBLE);
            viewHolder.tvItemId.setText("物品编号：" + bean.getItemid());
            if (StringUtils.isNullOrEmpty(imei)) {
                viewHolder.tvImeiOther.setVisibility(View.GONE);
            } else {
                if (goodStatus == 2) {
                    viewHolder.tvImeiOther.setVisibility(View.GONE);   //在待鉴定隐藏imei
                } else {
                    viewHolder.tvImeiOther.setVisibility(View.VISIBLE);
                }
                viewHolder.tvImeiOther.setText("IMEI：" + imei);
            }
            viewHolder.tvCreateTimeOther.setVisibility(View.GONE);

            //申诉操作
            viewHolder.appealTopLayout.setVisibility(StringUtils.isNullOrEmpty(appealStatusStr) ? View.GONE : View.VISIBLE);
            // The listener is set again on every bind so that it opens the appeal of the current
            // entry, not the entry the recycled row first showed.
            viewHolder.appealTopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.goDirectSaleObjectDetailActy(context, bean.getAppealid());
                }
            });
            viewHolder.tvAppealResultTop.setText(appealStatusStr);
        } else {
            // Every other status shows the full layout with level, risk note, prices, item number
            // and IMEI row.
            viewHolder.normalLayout.setVisibility(View.VISIBLE);
            viewHolder.itemIdLl.setVisibility(View.GONE);
            viewHolder.tvLevel.setText(bean.getLevelcode());
            //延长付款
            if (1 == bean.getIsrisk()) {
                viewHolder.tvDelayTips.setVisibility(View.VISIBLE);
                if (1 == bean.getRisktype()) {
                    viewHolder.tvDelayTips.setText("该物品近一个月存在交易记录，将在买家确认后结算");
                } else {
                    viewHolder.tvDelayTips.setText(context.getResources().getString(R.string.delay_pay_tips));
                }
            } else {
                viewHolder.tvDelayTips.setVisibility(View.GONE);
            }

            // Fills tvPrice1/tvPrice2, the max-bid hint and, for status 8, the settlement line.
            showPrice(viewHolder, bean);
            // orderStatus belongs to the whole adapter, so for order statuses 1 and 2 the item
            // number row is hidden on every full-layout row, whatever the entry's own status.
            if (orderStatus == 1 || orderStatus == 2) {
                //在售  和待鉴定  不显示商品id
                viewHolder.orderIdLl.setVisibility(View.GONE);
            } else {
                viewHolder.orderIdLl.setVisibility(View.VISIBLE);
                viewHolder.tvOrderId.setText("物品编号：" + bean.getItemid());
            }

            if (StringUtils.isNullOrEmpty(imei)) {
                viewHolder.imeiLl.setVisibility(View.GONE);
            } else {
                viewHolder.imeiLl.setVisibility(View.VISIBLE);
                // The label prefix depends on the category: 0 gives the IMEI label, 1 the
                // serial-number label, and any other value the SN label.
                viewHolder.tvImei.setText(getImeiTitleHint(bean.getCategoryid()) + imei);
            }
        }

        //商品名称
        String modelName = bean.getModelname();
        String skuName = bean.getSkuname();
        if (!StringUtils.isNullOrEmpty(skuName)) {
            // Each comma becomes two spaces, so "a,b" shows as "a  b". An empty or null SKU name
            // hides the line.
            skuName = skuName.replace(",", "  ");
            viewHolder.tvSkuName.setText(skuName);
            viewHolder.tvSkuName.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvSkuName.setVisibility(View.GONE);
        }
        viewHolder.tvPhoneName.setText(modelName);

        //退货在返货流程中，中间物品详情显示退货状态
        String returnStatusStr = bean.getRetrunstatusstr();
        // A non-empty return status shows the return-detail row; a tap on it opens the return
        // detail for this item.
        if (StringUtils.isNullOrEmpty(returnStatusStr)) {
            viewHolder.returnGoodsDetailLl.setVisibility(View.GONE);
        } else {
            viewHolder.returnGoodsDetailLl.setVisibility(View.VISIBLE);
            viewHolder.tvReturnGoodResult.setText(returnStatusStr);
        }

        //只要申诉有状态就显示申诉状态按钮
        if (StringUtils.isNullOrEmpty(appealStatusStr)) {
            viewHolder.appealDetailLl.setVisibility(View.GONE);
        } else {
            viewHolder.tvAppealResult.setText(appealStatusStr);
            viewHolder.appealDetailLl.setVisibility(View.VISIBLE);
        }

        // The cancel row depends only on the adapter-wide order status, so it shows on all rows or
        // on none.
        if (orderStatus == 1) {
            viewHolder.canceLl.setVisibility(View.VISIBLE);
        } else {
            viewHolder.canceLl.setVisibility(View.GONE);
        }

        int b2c = bean.getB2c();  //0其他  1求购未转代拍  2代拍  -1不符合求购转代拍  -2复检不符合求购转代拍
        boolean isAbnormal = (bean.getAbnormal() == 1);  //是不是异常单

        // The action bar has three cases. First, status 3 or 9 confirmed with affirm 1. Second,
        // affirmaftersetprice 1. Third, anything else. For example, status 3, affirm 1, not
        // abnormal, b2c 0 and no appeal status shows the bar with return, sell and complain
        // buttons. The same entry with b2c -2 loses the sell button.
        if ((goodStatus == 3 || goodStatus == 9) && bean.getAffirm() == 1) {
            viewHolder.tradingLl.setVisibility(View.VISIBLE);
            if (isAbnormal) {
                viewHolder.tvSell.setVisibility(View.GONE);
                viewHolder.tvReturnGood.setVisibility(View.VISIBLE);
                viewHolder.tvAbNormal.setVisibility(View.VISIBLE);
                if (StringUtils.isNullOrEmpty(imei)) {
                    viewHolder.imeiLl.setVisibility(View.GONE);
                } else {
                    viewHolder.imeiLl.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.tvAbNormal.setVisibility(View.GONE);
                viewHolder.tvReturnGood.setVisibility(View.VISIBLE);
                viewHolder.tvSell.setText("出售");
                //复检不符合求购条件的不显示出售按钮
                if (-2 == b2c) {
                    viewHolder.tvSell.setVisibility(View.GONE);
                } else {
                    viewHolder.tvSell.setVisibility(View.VISIBLE);
                }
            }
            // The complain button needs status 3 and no appeal status. A status 9 entry never
            // shows it in this branch.
            viewHolder.tvComplain.setVisibility((goodStatus == 3 && StringUtils.isNullOrEmpty(appealStatusStr)) ? View.VISIBLE : View.GONE);
        } else if (bean.getAffirmaftersetprice() == 1) {   //定价后确认  改起拍价
            viewHolder.tradingLl.setVisibility(View.VISIBLE);

            //非异常单且无申诉状态时展示投诉按钮
            viewHolder.tvComplain.setVisibility((!isAbnormal && goodStatus == 3 && StringUtils.isNullOrEmpty(appealStatusStr)) ? View.VISIBLE : View.GONE);
            viewHolder.tvReturnGood.setVisibility(View.GONE);
            viewHolder.tvSell.setVisibility(View.VISIBLE);
            viewHolder.tvSell.setText("改起拍价");
            viewHolder.tvAbNormal.setVisibility(View.GONE);
        } else {
            // Fallback: the bar shows only to hold the complain button, for status 3 with no
            // appeal status.
            if (goodStatus == 3 && StringUtils.isNullOrEmpty(appealStatusStr)) {
                viewHolder.tradingLl.setVisibility(View.VISIBLE);
                viewHolder.tvComplain.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tradingLl.setVisibility(View.GONE);
                viewHolder.tvComplain.setVisibility(View.GONE);
            }
            viewHolder.tvReturnGood.setVisibility(View.GONE);
            viewHolder.tvSell.setVisibility(View.GONE);
            viewHolder.tvAbNormal.setVisibility(View.GONE);
        }

        //求购相关
        if (-1 == b2c) {
            viewHolder.tvB2c.setVisibility(View.VISIBLE);
            viewHolder.tvB2cTips.setVisibility(View.VISIBLE);
            viewHolder.tvB2cSell.setVisibility(View.GONE);
            if (1 == bean.getAffirm()) {
                viewHolder.tvB2c.setText("求购可转代拍");
                viewHolder.tvB2cTips.setText("不符合求购条件，可转为代拍");
            } else if (StringUtils.isNullOrEmpty(returnStatusStr)) {
                viewHolder.tvB2c.setText("求购已转代拍");
                viewHolder.tvB2cTips.setText("不符合求购条件，已转为代拍");
            } else {
                viewHolder.tvB2c.setText("求购");
                viewHolder.tvB2cTips.setText("不符合求购条件");
            }
        } else if (1 == b2c) {
            viewHolder.tvB2c.setVisibility(View.VISIBLE);
            viewHolder.tvB2c.setText("求购");
            if (3 == goodStatus) {
                viewHolder.tvB2cTips.setVisibility(View.VISIBLE);
                viewHolder.tvB2cTips.setText("可" + bean.getB2cprice() + "元出售给求购方");
                viewHolder.tvB2cSell.setVisibility(View.VISIBLE);
                // Changes only tvSell's text. Its visibility was decided above, and the
                // isdisablesale gate below can still hide it.
                viewHolder.tvSell.setText("转代拍");
            } else if (4 == goodStatus) {
                viewHolder.tvB2cTips.setVisibility(View.VISIBLE);
                viewHolder.tvB2cTips.setText("符合求购条件");
                viewHolder.tvB2cSell.setVisibility(View.GONE);
            } else {
                viewHolder.tvB2cTips.setVisibility(View.GONE);
                viewHolder.tvB2cSell.setVisibility(View.GONE);
            }
        } else if (2 == b2c) {
            viewHolder.tvB2cSell.setVisibility(View.GONE);
            viewHolder.tvB2c.setVisibility(View.VISIBLE);
            viewHolder.tvB2c.setText("求购已转代拍");
            viewHolder.tvB2cTips.setVisibility(View.VISIBLE);
            if (1 == bean.getAffirm()) {
                viewHolder.tvB2cTips.setText("符合求购条件，已转为代拍");
            } else if (StringUtils.isNullOrEmpty(returnStatusStr)) {
                viewHolder.tvB2cTips.setText("符合求购条件，已转为代拍");
            } else {
                viewHolder.tvB2c.setText("求购");
                viewHolder.tvB2cTips.setText("符合求购条件");
            }
        } else if (-2 == b2c) {
            viewHolder.tvB2cSell.setVisibility(View.GONE);
            viewHolder.tvB2c.setVisibility(View.VISIBLE);
            viewHolder.tvB2cTips.setVisibility(View.VISIBLE);
            if (1 == bean.getAffirm()) {
                viewHolder.tvB2c.setText("求购可转代拍");
                viewHolder.tvB2cTips.setText("不符合求购复检条件，可直接退货");
            } else if (StringUtils.isNullOrEmpty(returnStatusStr)) {
                viewHolder.tvB2c.setText("求购已转代拍");
                viewHolder.tvB2cTips.setText("不符合求购复检条件，已转为代拍");
            } else {
                viewHolder.tvB2c.setText("求购");
                viewHolder.tvB2cTips.setText("不符合求购复检条件");
            }
        } else {
            viewHolder.tvB2c.setVisibility(View.GONE);
            viewHolder.tvB2cTips.setVisibility(View.GONE);
            viewHolder.tvB2cSell.setVisibility(View.GONE);
        }

        // Final gate, run after all the branches that set tvSell's visibility: the button stays
        // only if it was made visible and isdisablesale is 0. Any other value hides it.
        if (viewHolder.tvSell.getVisibility() == View.VISIBLE) {
            viewHolder.tvSell.setVisibility(bean.getIsdisablesale() == 0 ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.tvSell.setVisibility(View.GONE);
        }

        //下架;  2已预约下架
        int isObtained = bean.getIsobtained();
        // Take-down codes 1, 20, 21 and 2 force the action bar visible even if the branches above
        // hid it. Code 2 shows a grey "booked" label; the other codes show a black-outlined
        // take-down button.
        if (isObtained == 1 || isObtained == 20 || isObtained == 21 || isObtained == 2) {
            viewHolder.tradingLl.setVisibility(View.VISIBLE);
            viewHolder.tvObtain.setVisibility(View.VISIBLE);
            if (isObtained == 2) {
                //已预约下架
                viewHolder.tvObtain.setText("已预约下架");
                viewHolder.tvObtain.setBackgroundResource(R.drawable.shape_greyheavy_radis30);
                viewHolder.tvObtain.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                //下架 黑色圆角边框
                viewHolder.tvObtain.setBackgroundResource(R.drawable.shape_frame_black_radis16);
                // packtype 15 hides the take-down button, but tradingLl stays visible from the
                // line above.
                if (15 == bean.getPacktype()) {
                    viewHolder.tvObtain.setVisibility(View.GONE);
                } else {
                    viewHolder.tvObtain.setVisibility(View.VISIBLE);
                    viewHolder.tvObtain.setText("下架");
                    viewHolder.tvObtain.setTextColor(context.getResources().getColor(R.color.tc333));
                }
            }
        } else {
            viewHolder.tvObtain.setVisibility(View.GONE);
        }

        //出售给求购方
        viewHolder.tvB2cSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailListener != null) {
                    detailListener.b2cSell(bean.getItemid());
                }
            }
        });

        //预售订单界面取消
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailListener != null) {
                    detailListener.cacel(bean.getItemid());
                }
            }
        });
        //成交界面  退货
        viewHolder.tvReturnGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailListener != null) {
                    detailListener.returnGood(bean);
                }
            }
        });
        //成交界面下架
        viewHolder.tvObtain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailListener != null) {
                    detailListener.obtainGood(bean);
                }
            }
        });

        //出售
        viewHolder.tvSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailListener != null) {
                    // Copies the fields that setBasePrice's receiver gets into a new
                    // GoodsListItem. A null or empty IMEI is passed as "", so the receiver never
                    // gets a null IMEI.
                    GoodsListItem item = new GoodsListItem();
                    item.setLevelcode(bean.getLevelcode());
                    item.setModelname(bean.getModelname());
                    item.setSkuname(bean.getSkuname());
                    item.setPassnumber(bean.getPassnumber());
                    if (!StringUtils.isNullOrEmpty(bean.getImei())) {
                        item.setImei(bean.getImei());
                    } else {
                        item.setImei("");
                    }
                    item.setItemid(bean.getItemid());
                    item.setUserprice(bean.getUserprice());
                    item.setReferprice(bean.getReferprice());
                    item.setStatus(bean.getStatus());
                    item.setCategoryid(bean.getCategoryid());
                    item.setFloatprice(bean.getFloatprice());
                    item.setAffirmaftersetprice(bean.getAffirmaftersetprice());
                    item.setAppealstatus(bean.getAppealstatus());
                    detailListener.setBasePrice(item);
                }
            }
        });

        //投诉
        viewHolder.tvComplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Abnormal entries open the abnormal-appeal screen; all others open the
                // quality-appeal screen, both with the item id.
                if (bean.getAbnormal() == 1) {
                    UIHelper.goAppealAbnormalActy(context, bean.getItemid());
                } else {
                    UIHelper.goSaleAppealQualityActy(context, bean.getItemid());
                }
            }
        });

        //点击退货详情打开退货的详情界面
        viewHolder.returnGoodsDetailLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.goReturnGoodsItemDetailActy(context, bean.getItemid());
            }
        });
        //申诉状态按钮 （申诉列表）
        viewHolder.appealDetailLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.goDirectSaleObjectDetailActy(context, bean.getAppealid());
            }
        });
        //物品编号复制按钮
        viewHolder.ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(bean.getItemid());
            }
        });
        //imeiId复制按钮
        viewHolder.ivImeiCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(bean.getImei());
            }
        });
        return convertView;
    }

    /**
     * Puts content on the clipboard as plain text with the label "text". It then reads item 0 of
     * the primary clip back and shows that text in a confirmation dialog that closes on OK. The
     * dialog therefore shows what the clipboard holds after the write, not the argument itself.
     */
    public void copyText(String content) {
        ClipboardManager myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", content);
        myClipboard.setPrimaryClip(clipData);


        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        String pasteText = citem.getText().toString();
        final GumaDialogSure dlg = new GumaDialogSure(context);
        dlg.show();
        dlg.setTvContent("复制的内容： " + pasteText);
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }


    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * The value is read by getView for every row. Rows already on screen keep their old layout
     * until they are bound again.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * 展示物品价格
     *
     * @param viewHolder
     * @param item
     */
    private void showPrice(ViewHolder viewHolder, SaleOrderDetail.GoodslistBean item) {
        // The publish, refer, suggest, user and settled price strings must each hold an integer,
        // or parseInt throws NumberFormatException, for null, empty and decimal text alike. Only
        // the b2c price may be empty, which counts as 0.
        int publishprice = Integer.parseInt(item.getPublishprice());   //发布价
        int referprice = Integer.parseInt(item.getReferprice());
        int suggestprice = Integer.parseInt(item.getSuggestprice());
        int userPrice = Integer.parseInt(item.getUserprice());   //起拍价
        String b2cprice = item.getB2cprice();    //求购价
        int b2cPrice = 0;
        if (!StringUtils.isNullOrEmpty(b2cprice)) {
            b2cPrice = Integer.parseInt(b2cprice);
        }
        int endPrice = Integer.parseInt(item.getSettledprice()); //成交价格

        String referpriceMsg;
        List<String> priceList = new ArrayList<>();
        List<String> priceHintList = new ArrayList<>();
        // The refer price is labelled as the suggested price when it equals the suggested price,
        // and as the reference price otherwise.
        if (suggestprice == referprice) {
            referpriceMsg = "建议售价";
        } else {
            referpriceMsg = "参考价";
        }
        // The publish price is listed even when it is 0, because the test is >= 0; the other
        // prices need to be above 0.
        if (publishprice >= 0) {
            priceList.add("¥" + publishprice);
            priceHintList.add("发布价");
        }

        if (referprice > 0) {
            priceList.add("¥" + referprice);
            priceHintList.add(referpriceMsg);
        } else {
            referpriceMsg = "参考价";
        }

        // When b2c is 1 with a positive price, the buyer-request price takes the starting price's
        // place. The starting price is then neither listed nor reduced.
        if (b2cPrice > 0 && 1 == item.getB2c()) {  //求购展示求购价
            priceHintList.add("求购价");
            priceList.add("¥" + b2cPrice);
        } else {
            if (userPrice > 0) {                      //起拍价
                int floatPrice = Integer.parseInt(item.getFloatprice());
                // For example, userprice 500 with floatprice 50 shows 450. floatprice is parsed
                // only when userPrice > 0, so only then must it be numeric.
                if (floatPrice > 0) {   //加价幅度大于0     用户设定价格 - 加价幅度
                    userPrice = userPrice - floatPrice;
                }
                priceList.add("¥" + userPrice);
                priceHintList.add("起拍价");
            }
        }

        if (endPrice > 0) {            //成交价格
            priceList.add("¥" + endPrice);
            priceHintList.add("成交价");
        }

        int goodStatus = item.getStatus();    //物品状态
        // Trading statuses 3, 4, 9 and 10 always show a fixed pair: the refer price, then either
        // the buyer-request price or the starting price. A zero refer or starting price shows "¥-
        // -". userPrice here has already had the float price taken off.
        if (goodStatus == 3 || goodStatus == 4 || goodStatus == 9 || goodStatus == 10) {   //交易状态
            viewHolder.tvPrice1Hint.setText(referpriceMsg);
            String referPriceStr = referprice > 0 ? "¥" + referprice : "¥- -";
            viewHolder.tvPrice1.setText(referPriceStr);
            //优先展示求购价 在判断起拍价
            if (b2cPrice > 0 && 1 == item.getB2c()) {
                viewHolder.tvPrice2Hint.setText("求购价");
                viewHolder.tvPrice2.setText("¥" + b2cPrice);
            } else {
                viewHolder.tvPrice2Hint.setText("起拍价");
                String userPriceMsg = userPrice > 0 ? "¥" + userPrice : "¥- -";
                viewHolder.tvPrice2.setText(userPriceMsg);
            }
        } else {
            // Other statuses show the last two collected entries. For example, publish 100, refer
            // 120, no starting price and deal 130 give [¥100, ¥120, ¥130], so slot 1 shows ¥120
            // with its refer label and slot 2 shows ¥130 as the deal price.
            int size = priceList.size();
            if (size >= 2) {
                viewHolder.tvPrice1Hint.setText(priceHintList.get(size - 2));
                viewHolder.tvPrice2Hint.setText(priceHintList.get(size - 1));

                viewHolder.tvPrice1.setText(priceList.get(size - 2));
                viewHolder.tvPrice2.setText(priceList.get(size - 1));
            } else {
                if (priceHintList.size() > 0) {
                    viewHolder.tvPrice1Hint.setText(priceHintList.get(0));
                }
                if (priceList.size() > 0) {
                    viewHolder.tvPrice1.setText(priceList.get(0));
                }
                // With fewer than two entries, slot 2 shows "¥- -" under the refer label. That
                // label was reset to the reference label when the refer price was not positive.
                viewHolder.tvPrice2Hint.setText(referpriceMsg);
                viewHolder.tvPrice2.setText("¥- -");
            }
        }

        // userpricetype 4 shows the max-bid hint. Statuses 12 and 8 use the views ending in 0 and
        // the others use the plain pair, with the unused pair hidden.
        if (item.getUserpricetype() == 4) {   //显示最高出价
            if (12 == goodStatus || 8 == goodStatus) {
                viewHolder.tvMaxPriceHint0.setVisibility(View.VISIBLE);
                viewHolder.ivMaxPriceTip0.setVisibility(View.VISIBLE);
                viewHolder.tvMaxPriceHint.setVisibility(View.GONE);
                viewHolder.ivMaxPriceTip.setVisibility(View.GONE);
            } else {
                viewHolder.tvMaxPriceHint.setVisibility(View.VISIBLE);
                viewHolder.ivMaxPriceTip.setVisibility(View.VISIBLE);
                viewHolder.tvMaxPriceHint0.setVisibility(View.GONE);
                viewHolder.ivMaxPriceTip0.setVisibility(View.GONE);
            }
            // Both icons share clickListener, which opens or closes the same popup.
            viewHolder.ivMaxPriceTip0.setOnClickListener(clickListener);
            viewHolder.ivMaxPriceTip.setOnClickListener(clickListener);
        } else {
            viewHolder.tvMaxPriceHint.setVisibility(View.GONE);
            viewHolder.ivMaxPriceTip.setVisibility(View.GONE);
            viewHolder.tvMaxPriceHint0.setVisibility(View.GONE);
            viewHolder.ivMaxPriceTip0.setVisibility(View.GONE);
        }

        // Status 8 shows the settlement amount: deal price minus service amount. For example, deal
        // 1000 and service "35.5" give 964.5, formatted by DoubleUtil. The service text goes
        // through StringUtils.fomatMoneyDecimal before parsing, and an empty one counts as 0.
        if (goodStatus == 8) {
            viewHolder.price3Layout.setVisibility(View.VISIBLE);
            String serviceamount = item.getServiceamount();
            double servicePriceD = 0;
            if (!StringUtils.isNullOrEmpty(serviceamount)) {
                servicePriceD = Double.parseDouble(StringUtils.fomatMoneyDecimal(serviceamount));
            }
            double finalPriceD = endPrice - servicePriceD;
            if (finalPriceD > 0) {
                viewHolder.tvBasePriceHint.setText("结算金额");
                viewHolder.tvBasePrice.setText("¥" + DoubleUtil.getDoubleStr(finalPriceD));
            } else {
                // With a result of 0 or less only the amount becomes "¥--"; the hint text is left
                // as it was.
                viewHolder.tvBasePrice.setText("¥--");
            }
        } else {
            viewHolder.price3Layout.setVisibility(View.GONE);
        }
    }


    /**
     * 点击q图标处理
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Taps on both icon ids open the same popup; any other id is ignored.
            switch (view.getId()) {
                case R.id.ivMaxPriceTip://最高出价弹出框
                case R.id.ivMaxPriceTip0:
                    showMaxPriceTipPopWindow(view);
                    break;
            }
        }
    };

    /**
     * The popup is built the first time, positioned from the icon that was tapped then, and reused
     * after that for every row and both icon variants. Later taps switch it between shown and
     * dismissed.
     */
    private void showMaxPriceTipPopWindow(View view) {
        ImageView ivQuestionTip;
        if (view.getId() == R.id.ivMaxPriceTip0) {
            // findViewById checks the view's own id first, so this returns the tapped icon itself.
            ivQuestionTip = (ImageView) view.findViewById(R.id.ivMaxPriceTip0);
        } else {
            ivQuestionTip = (ImageView) view.findViewById(R.id.ivMaxPriceTip);
        }
        if (priceTipsPopupWindow == null) {
            initPriceTipsPop(ivQuestionTip);
        }
        if (priceTipsPopupWindow.isShowing()) {
            priceTipsPopupWindow.dismiss();
        } else {
            ivQuestionTip.measure(0, 0);
            int[] location = new int[2];
            ivQuestionTip.getLocationOnScreen(location);
            // The popup is full width at x 0, with its top 42dp above the icon's top on screen.
            // For example, an icon top at 800px with 42dp = 126px at density 3 places it at y 674.
            priceTipsPopupWindow.showAtLocation(ivQuestionTip, Gravity.NO_GRAVITY, 0, location[1] - DensityUtils.dp2px(context, 42));
        }
    }

    /**
     * Any category other than 0 and 1, negative values included, gets the SN label.
     */
    private String getImeiTitleHint(int categoryid) {
        String imeiTitleMsg;
        if (categoryid == 0) {
            imeiTitleMsg = "IMEI：";
        } else {
            if (categoryid == 1) {
                imeiTitleMsg = "序列号：";
            } else {
                imeiTitleMsg = "SN码：";
            }
        }
        return imeiTitleMsg;
    }

    /**
     * 点击弹出popwindow
     *
     * @param ivQuestionTip
     */
    private void initPriceTipsPop(ImageView ivQuestionTip) {
        // Inflated without a parent, so the message and arrow get explicit LinearLayout params
        // below.
        View tipsBottomView = LayoutInflater.from(context).inflate(R.layout.ask_tips_1, null, false);
        TextView tvMsg = (TextView) tipsBottomView.findViewById(R.id.tvMsg);
        tvMsg.setText("该物品上次以定高价方式上拍");
        // One third of the screen width. It is used as the left offset of the message for the
        // plain icon, e.g. 360px on a 1080px-wide screen.
        int priceItemWidth = ScreenUtils.getScreenWidth(context) / 3;
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView ivBottomArrow = (ImageView) tipsBottomView.findViewById(R.id.ivArrow);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // For the icon variant ending in 0, the margins come from the icon's left edge. For
        // example, left 90 gives a text margin of 90 and an arrow margin of 120. The plain variant
        // starts from a third of the screen width instead.
        if (ivQuestionTip.getId() == R.id.ivMaxPriceTip0) {
            tvParams.leftMargin = ivQuestionTip.getLeft();
            params.leftMargin = tvParams.leftMargin + ivQuestionTip.getLeft() / 3;
        } else {
            tvParams.leftMargin = priceItemWidth;
            params.leftMargin = priceItemWidth + ivQuestionTip.getLeft() / 2 + ivBottomArrow.getWidth() / 2;
        }
        tvMsg.setLayoutParams(tvParams);
        ivBottomArrow.setLayoutParams(params);
        // Focusable, touchable outside and given a background drawable, so a tap outside the popup
        // or the back key closes it.
        priceTipsPopupWindow = new PopupWindow(tipsBottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        priceTipsPopupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        priceTipsPopupWindow.setOutsideTouchable(true); // 设置PopupWindow外部可触摸
        priceTipsPopupWindow.setBackgroundDrawable(new ColorDrawable());

    }

    /**
     * Callbacks for the row buttons. cacel and b2cSell get the item id, returnGood and obtainGood
     * get the whole entry, and setBasePrice gets a GoodsListItem built from the entry when tvSell
     * is tapped.
     */
    public interface SaleOrderDetailListener {
        //预售界面点击取消
        void cacel(String itemId);

        //成交界面退货
        void returnGood(SaleOrderDetail.GoodslistBean item);

        //订单成交界面下架
        void obtainGood(SaleOrderDetail.GoodslistBean item);

        //改起拍价 业务改成了出售按钮
        void setBasePrice(GoodsListItem item);

        /**
         * Called from the sell-to-buyer button with the item id.
         */
        void b2cSell(String itemId);
    }

    /**
     * Holds the views of one row. The fields are package-private because the binding class assigns
     * them directly.
     */
    static class ViewHolder {
        @BindView(R.id.tvStatusStr)
        TextView tvStatusStr;    //商品状态提示文字
        @BindView(R.id.tvItemId)
        TextView tvItemId;     //商品编号
        @BindView(R.id.tvImeiOther)
        TextView tvImeiOther;   //待鉴定的imei
        @BindView(R.id.tvCreateTimeOther)
        TextView tvCreateTimeOther; //待鉴定时间
        @BindView(R.id.itemIdLl)
        LinearLayout itemIdLl;

        @BindView(R.id.normalLayout)
        LinearLayout normalLayout;
        @BindView(R.id.tvLevel)
        TextView tvLevel;      //等级
        @BindView(R.id.tvPhoneName)
        TextView tvPhoneName;
        @BindView(R.id.tvSkuName)
        TextView tvSkuName;
        @BindView(R.id.tvDelayTips)
        TextView tvDelayTips;    //延迟打款的显示状态
        @BindView(R.id.orderIdLl)
        LinearLayout orderIdLl;
        @BindView(R.id.tvOrderId)
        TextView tvOrderId;  //物品编号
        @BindView(R.id.ivCopy)
        ImageView ivCopy;   //复制按钮
        @BindView(R.id.imeiLl)
        LinearLayout imeiLl;
        @BindView(R.id.tvImei)
        TextView tvImei;  //imei
        @BindView(R.id.ivImeiCopy)
        ImageView ivImeiCopy;   //复制按钮

        @BindView(R.id.tvPrice1Hint)
        TextView tvPrice1Hint;    //展示数据
        @BindView(R.id.tvPrice1)
        TextView tvPrice1;
        @BindView(R.id.tvPrice2Hint)
        TextView tvPrice2Hint;
        @BindView(R.id.tvPrice2)
        TextView tvPrice2;
        @BindView(R.id.tvBasePriceHint)
        TextView tvBasePriceHint;  //结算金额
        @BindView(R.id.tvBasePrice)
        TextView tvBasePrice;
        @BindView(R.id.tvSettleHint)
        TextView tvSettleHint;   //成交价格
        @BindView(R.id.tvSettlePrice)
        TextView tvSettlePrice;
        @BindView(R.id.priceLayout)
        LinearLayout priceLayout;


        @BindView(R.id.tvReturnGoodResult)
        TextView tvReturnGoodResult;  //退货结果
        @BindView(R.id.returnGoodsDetailLl)
        LinearLayout returnGoodsDetailLl;  //退货详情

        @BindView(R.id.tvCancel)
        TextView tvCancel;   //采货单界面顶部展示取消按钮
        @BindView(R.id.canceLl)
        LinearLayout canceLl;

        @BindView(R.id.appealDetailLl)
        LinearLayout appealDetailLl;
        @BindView(R.id.tvAppealResult)
        TextView tvAppealResult;   //申诉

        @BindView(R.id.tvReturnGood)
        TextView tvReturnGood;  //退货按钮
        @BindView(R.id.tvSell)
        TextView tvSell;
        @BindView(R.id.tradingLl)
        LinearLayout tradingLl;    //交易操作按钮栏

        @BindView(R.id.tvAbNormal)
        TextView tvAbNormal;    //异常退货按钮
        @BindView(R.id.tvComplain)
        TextView tvComplain;    //投诉按钮

        @BindView(R.id.tvAppealResultTop)
        TextView tvAppealResultTop;  //顶部展示申诉操作
        @BindView(R.id.appealTopLayout)
        LinearLayout appealTopLayout;

        @BindView(R.id.tvDistriLabel)
        TextView tvDistriLabel;

        //求购相关
        @BindView(R.id.tvB2cTips)
        TextView tvB2cTips;
        @BindView(R.id.tvB2c)
        TextView tvB2c;
        @BindView(R.id.tvB2cSell)
        TextView tvB2cSell;

        @BindView(R.id.tvMaxPriceHint)
        TextView tvMaxPriceHint;
        @BindView(R.id.ivMaxPriceTip)
        ImageView ivMaxPriceTip;
        @BindView(R.id.tvMaxPriceHint0)
        TextView tvMaxPriceHint0;
        @BindView(R.id.ivMaxPriceTip0)
        ImageView ivMaxPriceTip0;

        @BindView(R.id.tvObtain)
        TextView tvObtain;  //下架按钮

        @BindView(R.id.price3Layout)
        LinearLayout price3Layout;

        ViewHolder(View view) {
            // The Unbinder that bind returns is not kept, so the holder keeps its view references
            // for as long as the row exists.
            ButterKnife.bind(this, view);
        }
    }

}
