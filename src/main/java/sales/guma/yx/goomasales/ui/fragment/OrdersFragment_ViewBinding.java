/*
 * Connects the views of an orders screen to fields of an OrdersFragment and sends their taps to
 * that fragment's click method. The constructor looks up each view by resource id under a given
 * root, casts it to the declared widget type and stores it on the fragment. For each tappable view
 * it also keeps its own reference and installs a debouncing listener that passes the tapped view
 * to target.click. unbind reverses all of this: it nulls each fragment field, detaches each
 * listener and drops its own references, and it can succeed only once per binding.
 */
package sales.guma.yx.goomasales.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

/**
 * Implements Unbinder so the owner can keep this object and call unbind later. The fragment's
 * fields are assigned directly from here, so in Java they cannot be private to OrdersFragment.
 */
public class OrdersFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and cleared to null by unbind, which
   * treats null as the sign that bindings are already cleared.
   */
  private OrdersFragment target;

  /**
   * Raw references to each view that received a click listener. They are kept apart from the
   * fragment's fields for two reasons: unbind nulls those fields before it detaches listeners, and
   * three of these views have no fragment field at all.
   */
  private View ivScanGoodView;
  private View ivServiceView;
  private View buyAuctionRlView;
  private View buyUnpaidRlView;
  private View buyUndeliveredRlView;
  private View buyUnreceivedRlView;
  private View buyTotalOrderRlView;
  private View ivSwitchView;
  private View sellUndelivered2RlView;
  private View sellUnreceived2RlView;
  private View sellConfirmRlView;
  private View sellTradingRlView;
  private View sellTotalOrdeRlView;
  private View llSaleView;
  private View llRemoveView;
  private View llConfirmView;
  private View rlJointAllView;
  private View goodConfirmedRlView;
  private View sellCheckedRlView;
  private View sellReturnedTvRlView;
  private View sellUnsoldRlView;
  private View sellTotalGoodsRlView;
  private View llPickView;
  private View llUndeliveredView;
  private View llExtractView;
  private View llSaleJointReturnView;
  private View rlJointAll2View;
  private View inspectGoodLlView;
  private View directDistributeLlView;
  private View jointDistributeLlView;
  private View jointMatchConfirmLlView;
  private View directMatchConfirmLlView;
  private View combineBuyLayoutView;
  private View combineSaleLayoutView;
  /**
   * orderBuyRlView, llFlashBuyView and bidRlView are the only references to those three views
   * after construction, because the fragment never receives them.
   */
  private View orderBuyRlView;
  private View llFlashBuyView;
  private View bidRlView;

  /**
   * Android views may only be touched on the main thread, so this must run there. Lookups run in
   * order against source. The first missing id or wrong widget type throws IllegalStateException,
   * which leaves the earlier fragment fields and listeners already set but returns no binding that
   * could unbind them.
   */
  @UiThread
  public OrdersFragment_ViewBinding(final OrdersFragment target, View source) {
    // Stored for unbind only; the listeners below capture the final parameter directly, not this
    // field.
    this.target = target;

    // Scratch holder reused for each view that needs both a typed field and a listener. It is
    // reassigned before every use, so it only ever holds the latest lookup.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. The quoted description only
    // feeds the exception message, so a layout without R.id.rlTitle fails with a message naming
    // field 'rlTitle'.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views take three steps: an untyped required lookup, then castView to the field's
    // type, then the listener. Splitting them lets one lookup serve both the field and the
    // handler. The description names both uses, so a missing id reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.ivScanGood, "field 'ivScanGood' and method 'click'");
    target.ivScanGood = Utils.castView(view, R.id.ivScanGood, "field 'ivScanGood'", ImageView.class);
    // Kept here rather than read back from target.ivScanGood, because unbind nulls the fragment
    // field before it detaches this listener.
    ivScanGoodView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier debounced tap is still
    // waiting to be re-enabled on the main thread. As a result, a quick double tap on this view or
    // any other bound view reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same target.click and passes the
        // tapped view. The fragment therefore has to branch on the view it receives to tell the
        // taps apart.
        target.click(p0);
      }
    });
    // Same three-step pattern as ivScanGood. Both icons are stored on the fragment and both feed
    // the shared click handler.
    view = Utils.findRequiredView(source, R.id.ivService, "field 'ivService' and method 'click'");
    target.ivService = Utils.castView(view, R.id.ivService, "field 'ivService'", ImageView.class);
    ivServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Display-only views get no listener and no private copy here. unbind only nulls their
    // fragment fields.
    target.myOrdersPic = Utils.findRequiredViewAsType(source, R.id.myOrdersPic, "field 'myOrdersPic'", ImageView.class);
    target.myOrdersText = Utils.findRequiredViewAsType(source, R.id.myOrdersText, "field 'myOrdersText'", TextView.class);
    target.myPricePic = Utils.findRequiredViewAsType(source, R.id.myPricePic, "field 'myPricePic'", ImageView.class);
    target.myPriceText = Utils.findRequiredViewAsType(source, R.id.myPriceText, "field 'myPriceText'", TextView.class);
    target.tvBought = Utils.findRequiredViewAsType(source, R.id.tv_bought, "field 'tvBought'", TextView.class);
    target.nAuctionTv = Utils.findRequiredViewAsType(source, R.id.n_auction_tv, "field 'nAuctionTv'", TextView.class);
    target.tvAuction = Utils.findRequiredViewAsType(source, R.id.tv_auction, "field 'tvAuction'", TextView.class);
    // buyAuctionRl is declared as LinearLayout, while buyUnreceivedRl below is a RelativeLayout.
    // castView checks the actual widget class, so changing a container in the layout without
    // changing the field type makes binding throw.
    view = Utils.findRequiredView(source, R.id.buy_auction_rl, "field 'buyAuctionRl' and method 'click'");
    target.buyAuctionRl = Utils.castView(view, R.id.buy_auction_rl, "field 'buyAuctionRl'", LinearLayout.class);
    buyAuctionRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.nUnpaidTv = Utils.findRequiredViewAsType(source, R.id.n_unpaid_tv, "field 'nUnpaidTv'", TextView.class);
    target.tvUnpaid = Utils.findRequiredViewAsType(source, R.id.tv_unpaid, "field 'tvUnpaid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_unpaid_rl, "field 'buyUnpaidRl' and method 'click'");
    target.buyUnpaidRl = Utils.castView(view, R.id.buy_unpaid_rl, "field 'buyUnpaidRl'", LinearLayout.class);
    buyUnpaidRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.nUndeliveredTv = Utils.findRequiredViewAsType(source, R.id.n_undelivered_tv, "field 'nUndeliveredTv'", TextView.class);
    // Unlike the auction and unpaid rows, this row binds only a count TextView before its
    // container, with no separate label field.
    view = Utils.findRequiredView(source, R.id.buy_undelivered_rl, "field 'buyUndeliveredRl' and method 'click'");
    target.buyUndeliveredRl = Utils.castView(view, R.id.buy_undelivered_rl, "field 'buyUndeliveredRl'", LinearLayout.class);
    buyUndeliveredRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvBuyRefund = Utils.findRequiredViewAsType(source, R.id.tvBuyRefund, "field 'tvBuyRefund'", TextView.class);
    target.tvUnreceived = Utils.findRequiredViewAsType(source, R.id.tv_unreceived, "field 'tvUnreceived'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_unreceived_rl, "field 'buyUnreceivedRl' and method 'click'");
    target.buyUnreceivedRl = Utils.castView(view, R.id.buy_unreceived_rl, "field 'buyUnreceivedRl'", RelativeLayout.class);
    buyUnreceivedRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.totalOrderIv = Utils.findRequiredViewAsType(source, R.id.total_order_iv, "field 'totalOrderIv'", ImageView.class);
    target.tvTotalOrder = Utils.findRequiredViewAsType(source, R.id.tv_total_order, "field 'tvTotalOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buyTotalOrderRl, "field 'buyTotalOrderRl' and method 'click'");
    target.buyTotalOrderRl = Utils.castView(view, R.id.buyTotalOrderRl, "field 'buyTotalOrderRl'", RelativeLayout.class);
    buyTotalOrderRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llBought = Utils.findRequiredViewAsType(source, R.id.ll_bought, "field 'llBought'", LinearLayout.class);
    target.tvSold = Utils.findRequiredViewAsType(source, R.id.tv_sold, "field 'tvSold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSwitch, "field 'ivSwitch' and method 'click'");
    target.ivSwitch = Utils.castView(view, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.nUndelivered2Tv = Utils.findRequiredViewAsType(source, R.id.n_undelivered2_tv, "field 'nUndelivered2Tv'", TextView.class);
    target.tvUndelivered2 = Utils.findRequiredViewAsType(source, R.id.tv_undelivered2, "field 'tvUndelivered2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sell_undelivered2_rl, "field 'sellUndelivered2Rl' and method 'click'");
    target.sellUndelivered2Rl = Utils.castView(view, R.id.sell_undelivered2_rl, "field 'sellUndelivered2Rl'", LinearLayout.class);
    sellUndelivered2RlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.nUnreceived2Tv = Utils.findRequiredViewAsType(source, R.id.n_unreceived2_tv, "field 'nUnreceived2Tv'", TextView.class);
    target.tvUnreceived2 = Utils.findRequiredViewAsType(source, R.id.tv_unreceived2, "field 'tvUnreceived2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sell_unreceived2_rl, "field 'sellUnreceived2Rl' and method 'click'");
    target.sellUnreceived2Rl = Utils.castView(view, R.id.sell_unreceived2_rl, "field 'sellUnreceived2Rl'", LinearLayout.class);
    sellUnreceived2RlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.nConfirmTv = Utils.findRequiredViewAsType(source, R.id.n_confirm_tv, "field 'nConfirmTv'", TextView.class);
    target.tvConfirmed = Utils.findRequiredViewAsType(source, R.id.tv_confirmed, "field 'tvConfirmed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sell_confirm_rl, "field 'sellConfirmRl' and method 'click'");
    target.sellConfirmRl = Utils.castView(view, R.id.sell_confirm_rl, "field 'sellConfirmRl'", LinearLayout.class);
    sellConfirmRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.nTradingTv = Utils.findRequiredViewAsType(source, R.id.n_trading_tv, "field 'nTradingTv'", TextView.class);
    target.tvTrading = Utils.findRequiredViewAsType(source, R.id.tv_trading, "field 'tvTrading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sell_trading_rl, "field 'sellTradingRl' and method 'click'");
    target.sellTradingRl = Utils.castView(view, R.id.sell_trading_rl, "field 'sellTradingRl'", LinearLayout.class);
    sellTradingRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.totalOrderIv2 = Utils.findRequiredViewAsType(source, R.id.total_order_iv2, "field 'totalOrderIv2'", ImageView.class);
    // The id and field are spelled sellTotalOrdeRl. Both the lookup and the description must match
    // that spelling exactly, or the code will not compile or the error message will name the wrong
    // field.
    view = Utils.findRequiredView(source, R.id.sellTotalOrdeRl, "field 'sellTotalOrdeRl' and method 'click'");
    target.sellTotalOrdeRl = Utils.castView(view, R.id.sellTotalOrdeRl, "field 'sellTotalOrdeRl'", RelativeLayout.class);
    sellTotalOrdeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llSold = Utils.findRequiredViewAsType(source, R.id.ll_sold, "field 'llSold'", LinearLayout.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tvSaleNum, "field 'tvSaleNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSale, "field 'llSale' and method 'click'");
    target.llSale = Utils.castView(view, R.id.llSale, "field 'llSale'", LinearLayout.class);
    llSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvRemoveNum = Utils.findRequiredViewAsType(source, R.id.tvRemoveNum, "field 'tvRemoveNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llRemove, "field 'llRemove' and method 'click'");
    target.llRemove = Utils.castView(view, R.id.llRemove, "field 'llRemove'", LinearLayout.class);
    llRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvConfirmNum = Utils.findRequiredViewAsType(source, R.id.tvConfirmNum, "field 'tvConfirmNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llConfirm, "field 'llConfirm' and method 'click'");
    target.llConfirm = Utils.castView(view, R.id.llConfirm, "field 'llConfirm'", LinearLayout.class);
    llConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivJointAll = Utils.findRequiredViewAsType(source, R.id.ivJointAll, "field 'ivJointAll'", ImageView.class);
    // rlJointAll and rlJointAll2 further down are separate ids with separate listeners. Both still
    // reach the same click method, so the handler can tell them apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.rlJointAll, "field 'rlJointAll' and method 'click'");
    target.rlJointAll = Utils.castView(view, R.id.rlJointAll, "field 'rlJointAll'", RelativeLayout.class);
    rlJointAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llJointSold = Utils.findRequiredViewAsType(source, R.id.llJointSold, "field 'llJointSold'", LinearLayout.class);
    // line2View is fetched with findRequiredView and no cast, so any View subclass satisfies the
    // field. Only the view's presence is checked.
    target.line2View = Utils.findRequiredView(source, R.id.line2_view, "field 'line2View'");
    target.nConfirmed2Tv = Utils.findRequiredViewAsType(source, R.id.n_confirmed_2_tv, "field 'nConfirmed2Tv'", TextView.class);
    target.tvConfirmed2 = Utils.findRequiredViewAsType(source, R.id.tv_confirmed_2, "field 'tvConfirmed2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.good_confirmed_rl, "field 'goodConfirmedRl' and method 'click'");
    target.goodConfirmedRl = Utils.castView(view, R.id.good_confirmed_rl, "field 'goodConfirmedRl'", LinearLayout.class);
    goodConfirmedRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.nCheckedTv = Utils.findRequiredViewAsType(source, R.id.n_checked_tv, "field 'nCheckedTv'", TextView.class);
    target.tvChecked = Utils.findRequiredViewAsType(source, R.id.tv_checked, "field 'tvChecked'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sell_checked_rl, "field 'sellCheckedRl' and method 'click'");
    target.sellCheckedRl = Utils.castView(view, R.id.sell_checked_rl, "field 'sellCheckedRl'", LinearLayout.class);
    sellCheckedRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.nReturnedTv = Utils.findRequiredViewAsType(source, R.id.n_returned_tv, "field 'nReturnedTv'", TextView.class);
    target.tvReturned = Utils.findRequiredViewAsType(source, R.id.tv_returned, "field 'tvReturned'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sell_returned_tv_rl, "field 'sellReturnedTvRl' and method 'click'");
    target.sellReturnedTvRl = Utils.castView(view, R.id.sell_returned_tv_rl, "field 'sellReturnedTvRl'", LinearLayout.class);
    sellReturnedTvRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.nUnsoldTv = Utils.findRequiredViewAsType(source, R.id.n_unsold_tv, "field 'nUnsoldTv'", TextView.class);
    target.tvUnsold = Utils.findRequiredViewAsType(source, R.id.tv_unsold, "field 'tvUnsold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sell_unsold_rl, "field 'sellUnsoldRl' and method 'click'");
    target.sellUnsoldRl = Utils.castView(view, R.id.sell_unsold_rl, "field 'sellUnsoldRl'", LinearLayout.class);
    sellUnsoldRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.totalGoodsIv = Utils.findRequiredViewAsType(source, R.id.total_goods_iv, "field 'totalGoodsIv'", ImageView.class);
    target.tvTotalGoods = Utils.findRequiredViewAsType(source, R.id.tv_total_goods, "field 'tvTotalGoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sell_total_goods_rl, "field 'sellTotalGoodsRl' and method 'click'");
    target.sellTotalGoodsRl = Utils.castView(view, R.id.sell_total_goods_rl, "field 'sellTotalGoodsRl'", RelativeLayout.class);
    sellTotalGoodsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llSold2 = Utils.findRequiredViewAsType(source, R.id.ll_sold_2, "field 'llSold2'", LinearLayout.class);
    target.tvPickNum = Utils.findRequiredViewAsType(source, R.id.tvPickNum, "field 'tvPickNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPick, "field 'llPick' and method 'click'");
    target.llPick = Utils.castView(view, R.id.llPick, "field 'llPick'", LinearLayout.class);
    llPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvUndelivered = Utils.findRequiredViewAsType(source, R.id.tvUndelivered, "field 'tvUndelivered'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llUndelivered, "field 'llUndelivered' and method 'click'");
    target.llUndelivered = Utils.castView(view, R.id.llUndelivered, "field 'llUndelivered'", LinearLayout.class);
    llUndeliveredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvExtractNum = Utils.findRequiredViewAsType(source, R.id.tvExtractNum, "field 'tvExtractNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llExtract, "field 'llExtract' and method 'click'");
    target.llExtract = Utils.castView(view, R.id.llExtract, "field 'llExtract'", LinearLayout.class);
    llExtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tvTopName, "field 'tvTopName'", TextView.class);
    target.tvBottomName = Utils.findRequiredViewAsType(source, R.id.tvBottomName, "field 'tvBottomName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSaleJointReturn, "field 'llSaleJointReturn' and method 'click'");
    target.llSaleJointReturn = Utils.castView(view, R.id.llSaleJointReturn, "field 'llSaleJointReturn'", LinearLayout.class);
    llSaleJointReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivJointAll2 = Utils.findRequiredViewAsType(source, R.id.ivJointAll2, "field 'ivJointAll2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlJointAll2, "field 'rlJointAll2' and method 'click'");
    target.rlJointAll2 = Utils.castView(view, R.id.rlJointAll2, "field 'rlJointAll2'", RelativeLayout.class);
    rlJointAll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llJointSold2 = Utils.findRequiredViewAsType(source, R.id.llJointSold2, "field 'llJointSold2'", LinearLayout.class);
    // The refresh container is bound by type only. No refresh listener is attached in this
    // binding.
    target.swiperefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshLayout, "field 'swiperefreshLayout'", SwipeRefreshLayout.class);
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tvReturn, "field 'tvReturn'", TextView.class);
    target.tvInspectGoodNum = Utils.findRequiredViewAsType(source, R.id.tvInspectGoodNum, "field 'tvInspectGoodNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.inspectGoodLl, "field 'inspectGoodLl' and method 'click'");
    target.inspectGoodLl = Utils.castView(view, R.id.inspectGoodLl, "field 'inspectGoodLl'", LinearLayout.class);
    inspectGoodLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These four counters are bound before their containers below. The order only affects which
    // missing id is reported first, not the resulting fields.
    target.tvJointMatchConfirmNum = Utils.findRequiredViewAsType(source, R.id.tvJointMatchConfirmNum, "field 'tvJointMatchConfirmNum'", TextView.class);
    // The field and id are both spelled tvDirctMatchNum, and the lookup must use that spelling as
    // it stands.
    target.tvDirctMatchNum = Utils.findRequiredViewAsType(source, R.id.tvDirctMatchNum, "field 'tvDirctMatchNum'", TextView.class);
    target.tvJointDistributeNum = Utils.findRequiredViewAsType(source, R.id.tvJointDistributeNum, "field 'tvJointDistributeNum'", TextView.class);
    target.tvDirectDistributeNum = Utils.findRequiredViewAsType(source, R.id.tvDirectDistributeNum, "field 'tvDirectDistributeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.directDistributeLl, "field 'directDistributeLl' and method 'click'");
    target.directDistributeLl = Utils.castView(view, R.id.directDistributeLl, "field 'directDistributeLl'", LinearLayout.class);
    directDistributeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // jointDistributeLl has no count view bound directly before it, because its counter
    // tvJointDistributeNum was already bound in the group above.
    view = Utils.findRequiredView(source, R.id.jointDistributeLl, "field 'jointDistributeLl' and method 'click'");
    target.jointDistributeLl = Utils.castView(view, R.id.jointDistributeLl, "field 'jointDistributeLl'", LinearLayout.class);
    jointDistributeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jointMatchConfirmLl, "field 'jointMatchConfirmLl' and method 'click'");
    target.jointMatchConfirmLl = Utils.castView(view, R.id.jointMatchConfirmLl, "field 'jointMatchConfirmLl'", LinearLayout.class);
    jointMatchConfirmLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.directMatchConfirmLl, "field 'directMatchConfirmLl' and method 'click'");
    target.directMatchConfirmLl = Utils.castView(view, R.id.directMatchConfirmLl, "field 'directMatchConfirmLl'", LinearLayout.class);
    directMatchConfirmLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.combineBuyLayout, "field 'combineBuyLayout' and method 'click'");
    target.combineBuyLayout = Utils.castView(view, R.id.combineBuyLayout, "field 'combineBuyLayout'", LinearLayout.class);
    combineBuyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.combineSaleLayout, "field 'combineSaleLayout' and method 'click'");
    target.combineSaleLayout = Utils.castView(view, R.id.combineSaleLayout, "field 'combineSaleLayout'", LinearLayout.class);
    combineSaleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // For orderBuyRl, llFlashBuy and bidRl, only the click method is bound. The description names
    // no field and no castView runs, so any View type passes, and the reference lives only in this
    // binding.
    view = Utils.findRequiredView(source, R.id.orderBuyRl, "method 'click'");
    orderBuyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFlashBuy, "method 'click'");
    llFlashBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bidRl, "method 'click'");
    bidRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the method can still null the fragment's
    // view fields after marking itself unbound.
    OrdersFragment target = this.target;
    // Guards against a double unbind. Nothing has been modified when it throws, so a failed second
    // call leaves the already-cleared state untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before any other work means any later call fails at the check above instead
    // of touching the fragment again.
    this.target = null;

    // Drops the fragment's references to the bound views. Any later use of these fields then fails
    // with NullPointerException rather than acting on views from a discarded layout.
    target.rlTitle = null;
    target.tvTitle = null;
    target.ivScanGood = null;
    target.ivService = null;
    target.myOrdersPic = null;
    target.myOrdersText = null;
    target.myPricePic = null;
    target.myPriceText = null;
    target.tvBought = null;
    target.nAuctionTv = null;
    target.tvAuction = null;
    target.buyAuctionRl = null;
    target.nUnpaidTv = null;
    target.tvUnpaid = null;
    target.buyUnpaidRl = null;
    target.nUndeliveredTv = null;
    target.buyUndeliveredRl = null;
    target.tvBuyRefund = null;
    target.tvUnreceived = null;
    target.buyUnreceivedRl = null;
    target.totalOrderIv = null;
    target.tvTotalOrder = null;
    target.buyTotalOrderRl = null;
    target.llBought = null;
    target.tvSold = null;
    target.ivSwitch = null;
    target.nUndelivered2Tv = null;
    target.tvUndelivered2 = null;
    target.sellUndelivered2Rl = null;
    target.nUnreceived2Tv = null;
    target.tvUnreceived2 = null;
    target.sellUnreceived2Rl = null;
    target.nConfirmTv = null;
    target.tvConfirmed = null;
    target.sellConfirmRl = null;
    target.nTradingTv = null;
    target.tvTrading = null;
    target.sellTradingRl = null;
    target.totalOrderIv2 = null;
    target.sellTotalOrdeRl = null;
    target.llSold = null;
    target.tvSaleNum = null;
    target.llSale = null;
    target.tvRemoveNum = null;
    target.llRemove = null;
    target.tvConfirmNum = null;
    target.llConfirm = null;
    target.ivJointAll = null;
    target.rlJointAll = null;
    target.llJointSold = null;
    target.line2View = null;
    target.nConfirmed2Tv = null;
    target.tvConfirmed2 = null;
    target.goodConfirmedRl = null;
    target.nCheckedTv = null;
    target.tvChecked = null;
    target.sellCheckedRl = null;
    target.nReturnedTv = null;
    target.tvReturned = null;
    target.sellReturnedTvRl = null;
    target.nUnsoldTv = null;
    target.tvUnsold = null;
    target.sellUnsoldRl = null;
    target.totalGoodsIv = null;
    target.tvTotalGoods = null;
    target.sellTotalGoodsRl = null;
    target.llSold2 = null;
    target.tvPickNum = null;
    target.llPick = null;
    target.tvUndelivered = null;
    target.llUndelivered = null;
    target.tvExtractNum = null;
    target.llExtract = null;
    target.tvTopName = null;
    target.tvBottomName = null;
    target.llSaleJointReturn = null;
    target.ivJointAll2 = null;
    target.rlJointAll2 = null;
    target.llJointSold2 = null;
    target.swiperefreshLayout = null;
    target.tvReturn = null;
    target.tvInspectGoodNum = null;
    target.inspectGoodLl = null;
    target.tvJointMatchConfirmNum = null;
    target.tvDirctMatchNum = null;
    target.tvJointDistributeNum = null;
    target.tvDirectDistributeNum = null;
    target.directDistributeLl = null;
    target.jointDistributeLl = null;
    target.jointMatchConfirmLl = null;
    target.directMatchConfirmLl = null;
    target.combineBuyLayout = null;
    target.combineSaleLayout = null;

    // Each anonymous listener captured the fragment, so removing it from its view breaks the link
    // from view to fragment; the private reference is dropped afterwards. These fields are
    // dereferenced without null checks, which assumes the constructor ran to completion.
    ivScanGoodView.setOnClickListener(null);
    ivScanGoodView = null;
    ivServiceView.setOnClickListener(null);
    ivServiceView = null;
    buyAuctionRlView.setOnClickListener(null);
    buyAuctionRlView = null;
    buyUnpaidRlView.setOnClickListener(null);
    buyUnpaidRlView = null;
    buyUndeliveredRlView.setOnClickListener(null);
    buyUndeliveredRlView = null;
    buyUnreceivedRlView.setOnClickListener(null);
    buyUnreceivedRlView = null;
    buyTotalOrderRlView.setOnClickListener(null);
    buyTotalOrderRlView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    sellUndelivered2RlView.setOnClickListener(null);
    sellUndelivered2RlView = null;
    sellUnreceived2RlView.setOnClickListener(null);
    sellUnreceived2RlView = null;
    sellConfirmRlView.setOnClickListener(null);
    sellConfirmRlView = null;
    sellTradingRlView.setOnClickListener(null);
    sellTradingRlView = null;
    sellTotalOrdeRlView.setOnClickListener(null);
    sellTotalOrdeRlView = null;
    llSaleView.setOnClickListener(null);
    llSaleView = null;
    llRemoveView.setOnClickListener(null);
    llRemoveView = null;
    llConfirmView.setOnClickListener(null);
    llConfirmView = null;
    rlJointAllView.setOnClickListener(null);
    rlJointAllView = null;
    goodConfirmedRlView.setOnClickListener(null);
    goodConfirmedRlView = null;
    sellCheckedRlView.setOnClickListener(null);
    sellCheckedRlView = null;
    sellReturnedTvRlView.setOnClickListener(null);
    sellReturnedTvRlView = null;
    sellUnsoldRlView.setOnClickListener(null);
    sellUnsoldRlView = null;
    sellTotalGoodsRlView.setOnClickListener(null);
    sellTotalGoodsRlView = null;
    llPickView.setOnClickListener(null);
    llPickView = null;
    llUndeliveredView.setOnClickListener(null);
    llUndeliveredView = null;
    llExtractView.setOnClickListener(null);
    llExtractView = null;
    llSaleJointReturnView.setOnClickListener(null);
    llSaleJointReturnView = null;
    rlJointAll2View.setOnClickListener(null);
    rlJointAll2View = null;
    inspectGoodLlView.setOnClickListener(null);
    inspectGoodLlView = null;
    directDistributeLlView.setOnClickListener(null);
    directDistributeLlView = null;
    jointDistributeLlView.setOnClickListener(null);
    jointDistributeLlView = null;
    jointMatchConfirmLlView.setOnClickListener(null);
    jointMatchConfirmLlView = null;
    directMatchConfirmLlView.setOnClickListener(null);
    directMatchConfirmLlView = null;
    combineBuyLayoutView.setOnClickListener(null);
    combineBuyLayoutView = null;
    combineSaleLayoutView.setOnClickListener(null);
    combineSaleLayoutView = null;
    // The three listener-only views are released here as well. Without this step they would keep
    // the fragment reachable through their listeners, even though the fragment never held them.
    orderBuyRlView.setOnClickListener(null);
    orderBuyRlView = null;
    llFlashBuyView.setOnClickListener(null);
    llFlashBuyView = null;
    bidRlView.setOnClickListener(null);
    bidRlView = null;
  }
}
