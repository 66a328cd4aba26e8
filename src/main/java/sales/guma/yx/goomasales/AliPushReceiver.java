/*
 * Receives push callbacks, and most of them only log their arguments. onNotificationOpened parses
 * the JSON extra string into a MessageTypeBean and uses its type, goodstype and id to choose a
 * page through UIHelper. When AppManager tracks no activities, it sets the "first_click" property
 * to "true" and passes "1" as isFirstClick, then removes the property 1.5 seconds later. During
 * that window AdsActivity sees the flag and does not open the main screen over the chosen page.
 */
package sales.guma.yx.goomasales;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sales.guma.yx.goomasales.bean.MessageTypeBean;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;

/**
 * 1. 推送通知的回调方法参数并非通知内容，而是通知的属性和服务器端给设定的属性和值。  2. 尽量避免在Android推送的回调方法中写大量的代码，尤其是阻塞与耗时的逻辑。可以启动service来处理，防止在回调方法中故意阻塞广播，形成ANR。
 */
public class AliPushReceiver extends MessageReceiver {

    public static final String REC_TAG = "receiver";

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // A null map is logged separately, so an empty loop is never confused with a missing map.
        if (extraMap != null) {
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                Log.i(REC_TAG, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }
        } else {
            Log.i(REC_TAG, "@收到通知 && 自定义消息为空");
        }
        Log.i(REC_TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType,
                                               String openActivity, String openUrl) {
        Log.i(REC_TAG, "onNotificationReceivedInApp ：  : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        Log.i(REC_TAG, "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.i(REC_TAG, "onNotificationOpened ：  : " + title + " : " + summary + " : " + extraMap);
        Gson gson = new Gson();
        // If the extra string yields no bean, the defaults are null type, goodstype 0 and null id.
        // A null type falls through to the final else and opens the main page.
        MessageTypeBean messageTypeBean = gson.fromJson(extraMap, MessageTypeBean.class);
        String type = messageTypeBean == null ? null : messageTypeBean.type;
        int goodstype = messageTypeBean == null ? 0 : messageTypeBean.goodstype;
        String id = messageTypeBean == null ? null : messageTypeBean.id;
        String isFirstClick = "";
        ConcurrentHashMap<String, Activity> atyMap = AppManager.getAtivityConcurrentHashMap();
        // A null or empty map means no screen of the app is open, which is taken as the app being
        // launched by this tap.
        if (atyMap == null || atyMap.size() <= 0) {
            AppContext.getInstance().setProperty("first_click", "true");
            isFirstClick = "1";
        }
        // Each check calls equals on the literal, so a null type is compared safely and only the
        // last branch matches it.
        if ("55".equals(type) || "100".equals(type) || "101".equals(type) || "56".equals(type)) {
            UIHelper.goBaiduMyBillActy(context, isFirstClick);
        } else if ("1".equals(type) || "8".equals(type) || "10005".equals(type)) {
            UIHelper.goBaiduSaleOrdersListActy(context, 0, isFirstClick);
        } else if ("2".equals(type) || "3".equals(type) || "4".equals(type) || "5".equals(type)) {
            //交易提醒
            if (1 == goodstype) {//爱回收商品
                UIHelper.goBaiduGoodsItemDetailActy(context, id, isFirstClick);
            } else if (2 == goodstype) {//拼回收商品
                // The joint goods detail is opened with the fixed argument "3" and without
                // isFirstClick, unlike most branches.
                UIHelper.goJointGoodsItemDetailActy(context, id, "3");
            }
        } else if ("50".equals(type) || "51".equals(type) || "52".equals(type) || "53".equals(type) || "10004".equals(type)) {
            UIHelper.goBaiduAllBuyerOrderListActy(context, 0, isFirstClick);
        } else if ("54".equals(type)) {
            UIHelper.goBaiduBuyAfterSaleActy(context, isFirstClick);
        } else if ("10001".equals(type)) {
            UIHelper.goBaiduMessageTradeActy(context, isFirstClick);
        } else if ("10002".equals(type)) {
            UIHelper.goBaiduMessageNoticeActy(context, isFirstClick);
        } else if ("10006".equals(type)) {
            UIHelper.goBaiduMyAccountActy(context, isFirstClick);
        } else if ("80".equals(type) || "82".equals(type) || "83".equals(type) || "85".equals(type)) {//购买售后单
            UIHelper.goBaiduBuyAfterSaleDetatilActy(context, id, isFirstClick);
        } else if ("90".equals(type)) {
            UIHelper.goBaiduJointSaleReturnDetailActy(context, id, isFirstClick);
        } else if ("6".equals(type)) {//售卖运单
            UIHelper.goBaiduJointShipperListActy(context, 0, isFirstClick);
        } else if ("7".equals(type)) {
            UIHelper.goJointGoodsItemDetailActy(context, id, "3");
        } else if ("81".equals(type) || "84".equals(type)) {//退货并退款
            // goodstype 1 leads to the account detail and goodstype 2 to the bill list. Any other
            // goodstype opens nothing.
            if (1 == goodstype) {
                UIHelper.goBaiduMyAccountDetailActy(context, isFirstClick);
            } else if (2 == goodstype) {
                UIHelper.goBaiduMyBillActy(context, isFirstClick);
            }
        } else if ("200".equalsIgnoreCase(type)) {//账单详情
            UIHelper.goBaiduMyAccountDetailActy(context, isFirstClick);
        } else if ("20000".equalsIgnoreCase(type)) {
            String tempUrl = "/Cj_839/Index";
            // The relative path is passed with URLs.h5BaseUrl as the base, and the two together
            // name the web page to show.
            UIHelper.goBaiduBiddingWebActy(context, URLs.h5BaseUrl, tempUrl);
        } else if ("11".equals(type)) {//爱回收闪购列表
            UIHelper.goBaiduFlashBuyHomeActy(context);
        } else if ("12".equals(type)) {//优品
            UIHelper.goBaiduOptimPackActy(context);
        } else if ("14".equals(type)) {//问题反馈详情
            // The id is appended as it is, so type "14" with id "7" gives
            // "/Help/FeedbackDetails?id=7".
            String tempUrl = "/Help/FeedbackDetails?id=" + id;
            UIHelper.goBaiduBiddingWebActy(context, URLs.h5BaseUrl, tempUrl);
        } else if ("506".equals(type) || "507".equals(type) || "508".equals(type)) {//合售买家订单详情
            UIHelper.goBaiduCombineBuyDetailActy(context, id);
        } else if ("500".equals(type)) {//合售卖家订单详情
            UIHelper.goBaiduCombineSaleDetailActy(context, id);
        } else if ("501".equals(type) || "503".equals(type) || "504".equals(type)) {
            UIHelper.goBaiduStoreSaleAfterSaleDetailActy(context, id);
        } else if ("502".equals(type) || "505".equals(type)) {
            UIHelper.goBaiduStoreBuyAfterSaleDetailActy(context, id);
        } else if ("15".equals(type)) {//直卖成交
            UIHelper.goBaiduDirectMatchConfirActy(context);
        } else if ("16".equals(type)) {//询价完成
            UIHelper.goBaiduGoodsInfoDetailActy(context, id);
        } else if ("17".equals(type)) {//已报价
            UIHelper.goBaiduNormalGoodsActy(context, 1);
        } else if ("31".equals(type)) {//爱回收主页
            // The "banner" argument distinguishes this main-page entry from the default branch,
            // which passes an empty string.
            UIHelper.goBaiduMainActy(context, 0, "banner");
        } else if ("93".equals(type) || "94".equals(type) || "95".equals(type)) {//商品单、报价单、拼接单售后申请
            UIHelper.goBaiduSaleAfterSaleDetailActy(context, id);
        } else if ("18".equals(type)) {
            UIHelper.goBaiduMicroBargainConfirActy(context);
        } else if ("19".equals(type)) {
            // this type opens no page
        } else if ("21".equals(type)) {
            UIHelper.goCReceivedQuoteActy(context, 1, true);
        } else {
            // Any unlisted type ends here, including a null type from an empty or unparsable extra
            // string.
            UIHelper.goBaiduMainActy(context, 0, "");
        }
        // This re-checks the same map reference taken before routing. The flag is kept only on the
        // path where it was set.
        if (atyMap == null || atyMap.size() <= 0) {
            // The removal is delayed 1500 ms, so the flag stays readable while the launched
            // screens start. After that, normal launches route to the main screen again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppContext.getInstance().removeProperty("first_click");
                }
            }, 1500);
        }
    }

    /**
     * 处理纯通知（应用不做处理，但是应用在前台）
     *
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.i(REC_TAG, "onNotificationClickedWithNoAction ：  : " + title + " : " + summary + " : " + extraMap);
    }

    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        Log.i(REC_TAG, "onNotificationRemoved ： " + messageId);
    }

}
