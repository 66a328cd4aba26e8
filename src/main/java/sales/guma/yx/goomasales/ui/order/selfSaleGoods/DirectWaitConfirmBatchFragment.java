/*
 * Shows a paged list of goods that can be put up for sale in bulk, lets the user pick up to ten of
 * them, and submits one batch price setting for the picked items. getData2 loads the first page on
 * first resume, on refresh and when the fragment is shown again, and getData loads further pages;
 * both fill goodsList, which the adapter displays, and both share page, pagecount and mincount
 * with the scroll callbacks and the selection code. Selection is kept in two places that must stay
 * in step: each item's checked flag and itemidList of ids, with isAllChecked summing them up for
 * the bottom bar. Submitting runs in a fixed order: fetch batch price totals, show the price sheet
 * where type and isbid are chosen, confirm, optionally show a price-lowering hint, then send the
 * batch request and reload after success. Rows also offer copying, detail screens and a return
 * flow that first checks for unpaid freight.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleGoods;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.BatchPriceBean;
import sales.guma.yx.goomasales.bean.GoodsListItem;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.DirectWaitConfirmBatchAdapter;
import sales.guma.yx.goomasales.ui.order.dialog.YsChangePriceHintDialog;
import sales.guma.yx.goomasales.utils.CenterAlignImageSpan;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.ScreenUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

public class DirectWaitConfirmBatchFragment extends BaseV4Fragment implements OnLoadMoreListener, OnRefreshListener {
      /**
       * Page size of each list request and also the largest number of items one batch may hold;
       * the row checkbox handler and the select-all handler both compare against it.
       */
      private static final int PAGESIZE = 10;
      /**
       * 1-based number of the last requested page; onLoadMore raises it before calling getData,
       * getData's failure handler lowers it again, and refreshData resets it to 1.
       */
      private int page = 1;
      private DirectWaitConfirmBatchAdapter mAdapter;
      @BindView(R.id.header)
      MaterialHeader header;
      @BindView(R.id.recyclerView)
      RecyclerView recyclerView;
      @BindView(R.id.smartRefreshLayout)
      SmartRefreshLayout smartRefreshLayout;
      /**
       * Sent as the affirm parameter by both list loaders; a value set through setAffirm is only
       * used by the next request.
       */
      private int affirm = 1;
      private BaseActivity activity;
      private String keyword;
      private GoodsOrderListActivity mActivity;
      /**
       * Shared with the adapter by reference and cleared and refilled in place, so the adapter
       * created with it in initView sees every change once notified.
       */
      private List<GoodsListItem> goodsList;
      /**
       * Taken from the arguments and sent unchanged as isbatchaffirm on every list request.
       */
      private String isbatchaffirm = "0";
      /**
       * 选择类型  type = 2 是按参考价，反之是按建议价
       */
      private int type = 2;
      @BindView(R.id.ivTips)
      ImageView ivTips;
      @BindView(R.id.tvPublish)
      TextView tvPublish;
      @BindView(R.id.ivCheck)
      ImageView ivCheck;
      @BindView(R.id.tvChoose)
      TextView tvChoose;
      @BindView(R.id.bottomLayout)
      RelativeLayout bottomLayout;
      @BindView(R.id.tvEmpty)
      TextView tvEmpty;
      @BindView(R.id.tvDesc)
      TextView tvDesc;

      /**
       * Built on the first tap of ivTips and then only shown or dismissed.
       */
      private PopupWindow tipsPopupWindow;
      /**
       * Built on the first tap of the default-match icon in the price sheet and then reused.
       */
      private PopupWindow tipsBottomWindow;
      /**
       * Arrow inside tipsPopupWindow; its left margin is recomputed before each show so it points
       * at ivTips.
       */
      private ImageView ivArrow;
      /**
       * Inflated once and kept across view re-creation; onDestroyView detaches it from its parent
       * so onCreateView can hand the same view to a new container.
       */
      private View contentView;
      /**
       * Total item count reported with the first page and shown in tvOrderCount; onLoadMore
       * compares goodsList's size against it, and getData2 compares a new total against it to
       * detect a removed item.
       */
      private int pagecount;
      /**
       * True once the selection reaches mincount or after the select-all control picked rows; it
       * decides whether the next select-all tap clears or selects and which numbers the bottom bar
       * shows.
       */
      private boolean isAllChecked;
      /**
       * Ids of the picked items in pick order, joined for submission; the row handler refuses an
       * id beyond PAGESIZE and select-all adds at most PAGESIZE, so it holds at most ten.
       */
      private List<String> itemidList;
      /**
       * Size of a full selection, min(pagecount, PAGESIZE): 23 items give 10, 4 items give 4.
       * Reaching it marks the selection as all checked.
       */
      private int mincount;
      @BindView(R.id.tvOrderCount)
      TextView tvOrderCount;
      /**
       * 是否参加一口价场次
       */
      private int isbid = 1;
      /**
       * Created with the first row icon tapped and reused for every row, so its arrow offset stays
       * as computed for that first icon.
       */
      private PopupWindow priceTipPopupWindow;
      /**
       * status argument from newInstance, sent as status on every list request.
       */
      private int mStatus;
      /**
       * Adapter position of the last tapped row child; getData2's range refresh removes the row at
       * this position.
       */
      private int mClickPosition;
      /**
       * When true, the first onResume loads page 1 and clears the flag, so later resumes do not
       * reload.
       */
      private boolean isFirstData;
      /**
       * Mirrors isbid (true means 1). Both are reset to on each time the price dialog opens.
       */
      private boolean isSwitch = true;
      Unbinder unbinder;

      /**
       * The values go into the arguments bundle, which the framework restores with the fragment,
       * so onCreate can read them again after re-creation.
       */
      public static DirectWaitConfirmBatchFragment newInstance(String isbatchaffirm, boolean isFirstData, int status) {
            DirectWaitConfirmBatchFragment f = new DirectWaitConfirmBatchFragment();
            Bundle bundle = new Bundle();
            bundle.putString("isbatchaffirm", isbatchaffirm);
            bundle.putBoolean("isFirstData", isFirstData);
            bundle.putInt("status", status);
            f.setArguments(bundle);
            return f;
      }

      @Override
      public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without arguments the field defaults stay: isbatchaffirm "0", isFirstData false and
            // mStatus 0.
            Bundle bundle = getArguments();
            if (null != bundle) {
                  isbatchaffirm = bundle.getString("isbatchaffirm");
                  isFirstData = bundle.getBoolean("isFirstData");
                  mStatus = bundle.getInt("status");
            }
            // mActivity stays null unless the host is GoodsOrderListActivity, and getData then
            // sends no filter parameters.
            activity = (BaseActivity) getActivity();
            if (activity instanceof GoodsOrderListActivity) {
                  mActivity = (GoodsOrderListActivity) activity;
            }
      }

      @Nullable
      @Override
      public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The inflated view is kept and reused when the fragment's view is recreated, and it is
            // bound again each time.
            if (contentView == null) {
                  contentView = inflater.inflate(R.layout.fragment_direct_wait_confirm_batch, container, false);
            }
            unbinder = ButterKnife.bind(this, contentView);
            // initView creates a new list, selection list and adapter on every call, while page,
            // pagecount and isAllChecked keep their values across view re-creation.
            initView();
            initListener();
            return contentView;
      }

      private void initView() {
            header.setColorSchemeColors(
                    getResources().getColor(R.color.yellow1),
                    getResources().getColor(R.color.yellow2),
                    getResources().getColor(R.color.yellow3));
            // Load-more does not trigger while the rows do not fill the screen, so a short first
            // page does not start paging.
            smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
            goodsList = new ArrayList<>();
            itemidList = new ArrayList<>();
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            mAdapter = new DirectWaitConfirmBatchAdapter(R.layout.item_direct_batch_order, goodsList);
            recyclerView.setAdapter(mAdapter);
      }

      private void initListener() {
            smartRefreshLayout.setOnRefreshListener(this);
            smartRefreshLayout.setOnLoadMoreListener(this);
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                  @Override
                  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position is stored before any branch runs, so even a copy tap
                        // changes which row a later range refresh in getData2 would remove.
                        GoodsListItem item = goodsList.get(position);
                        mClickPosition = position;
                        switch (view.getId()) {
                              case R.id.ivOrderCopy:
                                    copyText(item.getItemid());
                                    break;
                              case R.id.ivCopy:
                                    copyText(item.getImei());
                                    break;
                              case R.id.contentLayout:
                                    //商品
                                    UIHelper.goGoodsItemDetailActy(activity, item.getItemid());
                                    break;
                              case R.id.returnGoodsLl:
                                    //退货详情
                                    UIHelper.goReturnGoodDetailActy(activity, item.getItemid());
                                    break;
                              case R.id.complainLl:
                              case R.id.complainLlTop:
                                    //申诉详情
                                    UIHelper.goDirectSaleObjectDetailActy(activity, item.getAppealid());
                                    break;
                              // Items with isdistri 1 only get the distribution notice and no
                              // return flow; all others go through getPayBillSum, which checks
                              // unpaid freight before offering a return.
                              case R.id.tvReturnGood:
                                    //退货
                                    if (1 == item.getIsdistri()) {
                                          showDistributeTipsDialog();
                                    } else {
                                          getPayBillSum(item);
                                    }
                                    break;
                              // The popup is created with the first icon tapped and afterwards
                              // only toggled; it shows at x 0 and 42 dp above the icon's top, e.g.
                              // an icon at y 900 px on a 3x screen shows the popup at 900 − 126 =
                              // 774 px.
                              case R.id.ivMaxPriceTip:
                                    // 显示高价
                                    ImageView ivQuestionTip = (ImageView) view.findViewById(R.id.ivMaxPriceTip);
                                    if (null == priceTipPopupWindow) {
                                          initPriceTipsPop(ivQuestionTip);
                                    }
                                    if (priceTipPopupWindow.isShowing()) {
                                          priceTipPopupWindow.dismiss();
                                    } else {
                                          ivQuestionTip.measure(0, 0);
                                          int[] location = new int[2];
                                          ivQuestionTip.getLocationOnScreen(location);
                                          priceTipPopupWindow.showAtLocation(ivQuestionTip, Gravity.NO_GRAVITY, 0, location[1] - DensityUtils.dp2px(activity, 42));
                                    }
                                    break;
                              // Toggling a row keeps the item's flag and itemidList in step.
                              // Adding is refused once PAGESIZE ids are held, before the flag
                              // changes, so the row stays unchecked. isAllChecked is then
                              // recomputed: with pagecount 4 (mincount 4), picking the fourth item
                              // sets it and unpicking any item clears it.
                              case R.id.ivItemCheck:
                                    // 多选
                                    boolean checked = item.isChecked();
                                    if (checked) {
                                          itemidList.remove(item.getItemid());
                                    } else {
                                          if (itemidList.size() >= PAGESIZE) {
                                                ToastUtil.showToastMessage(activity, "最多只能操作10个物品");
                                                return;
                                          }
                                          itemidList.add(item.getItemid());
                                    }
                                    item.setChecked(!checked);
                                    mAdapter.notifyItemChanged(position);
                                    isAllChecked = itemidList.size() >= mincount;
                                    setBottomCheckStatus();
                                    break;
                              default:
                                    break;
                        }
                  }
            });
      }

      /**
       * When all are checked the counters show mincount, otherwise itemidList's size over
       * pagecount, e.g. 3 picked out of 23 reads 3/23 with a batch count of 3.
       */
      private void setBottomCheckStatus() {
            if (isAllChecked) {
                  ivCheck.setImageResource(R.mipmap.check);
                  tvChoose.setText("多选（" + mincount + "/" + pagecount + "）");
                  tvPublish.setText("批量设置（" + mincount + "）");
            } else {
                  ivCheck.setImageResource(R.mipmap.check_no);
                  tvChoose.setText("多选（" + itemidList.size() + "/" + pagecount + "）");
                  tvPublish.setText("批量设置（" + itemidList.size() + "）");
            }
      }

      /**
       * Plain notice with a single button that only closes it.
       */
      private void showDistributeTipsDialog() {
            GumaDialogSure dlg = new GumaDialogSure(activity);
            dlg.setTvContent("该物品正在分销中，请先到分销页面操作下架！");
            dlg.setOkListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        dlg.dismiss();
                  }
            });
            dlg.show();
      }

      /**
       * Loads page `page` with the same parameters as getData2 plus the host activity's non-empty
       * filters (levelcode, brandid, categoryid, and modelid sent as modelIds). onLoadMore uses it
       * for later pages, which are appended; a first page resets the counts and replaces the list.
       */
      public void getData() {
            pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
            // requestMap and pressDialogFragment are not declared here but shared by every request
            // method in this class, so each request builds a fresh map before sending.
            requestMap = new TreeMap<>();
            if (!StringUtils.isNullOrEmpty(keyword)) {
                  requestMap.put("keyword", keyword);
            }
            requestMap.put("affirm", String.valueOf(affirm));
            requestMap.put("status", String.valueOf(mStatus));
            requestMap.put("page", page + "");
            requestMap.put("pagesize", String.valueOf(PAGESIZE));
            requestMap.put("isbatchaffirm", isbatchaffirm);
            requestMap.put("abnormal", "0");
            if (null != mActivity) {
                  if (!StringUtils.isNullOrEmpty(mActivity.levelcode)) {
                        requestMap.put("levelcode", mActivity.levelcode);
                  }
                  if (!StringUtils.isNullOrEmpty(mActivity.brandid)) {
                        requestMap.put("brandid", mActivity.brandid);
                  }
                  if (!StringUtils.isNullOrEmpty(mActivity.categoryid)) {
                        requestMap.put("categoryid", mActivity.categoryid);
                  }
                  if (!StringUtils.isNullOrEmpty(mActivity.modelid)) {
                        requestMap.put("modelIds", mActivity.modelid);
                  }
            }
            GoomaHttpApi.httpRequest(activity, URLs.GET_GOODS_LIST, requestMap, new AbsResponsHandler() {
                  @Override
                  public void doSuccess(String resultStr) {
                        // Ignores a response that arrives after the fragment has lost its
                        // activity or its views were unbound.
                        if (activity == null || tvOrderCount == null) return;
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData<List<GoodsListItem>> responseData = ProcessNetData.disposeGoodsListData(activity, resultStr);
                        // Only errcode 0 changes the list or the counters; any other code leaves
                        // the screen as it was.
                        if (responseData.getErrcode() == 0) {
                              List<GoodsListItem> list = responseData.getDatainfo();
                              int size = list.size();
                              // The first page resets the header count, select-all image and
                              // counters and replaces the list; an empty first page hides the
                              // list, description and bottom bar and shows the empty text instead.
                              if (page == 1) {
                                    pagecount = responseData.getPagecount();
                                    mincount = Math.min(pagecount, PAGESIZE);
                                    tvOrderCount.setText("可批量上拍物品（" + pagecount + "个）");
                                    ivCheck.setImageResource(R.mipmap.check_no);
                                    tvDesc.setText("批量设置销售方式一次最多可操作" + PAGESIZE + "个物品");
                                    tvChoose.setText("多选（0/" + pagecount + "）");
                                    tvPublish.setText("批量设置（0）");
                                    goodsList.clear();
                                    if (size > 0) {
                                          recyclerView.setVisibility(View.VISIBLE);
                                          tvEmpty.setVisibility(View.GONE);
                                          tvDesc.setVisibility(View.VISIBLE);
                                          bottomLayout.setVisibility(View.VISIBLE);
                                          goodsList.addAll(list);
                                    } else {
                                          recyclerView.setVisibility(View.GONE);
                                          tvEmpty.setVisibility(View.VISIBLE);
                                          tvEmpty.setText("暂无可批量上拍物品");
                                          tvDesc.setVisibility(View.GONE);
                                          bottomLayout.setVisibility(View.GONE);
                                    }
                              } else {
                                    // Later pages are appended to what is already shown; an empty
                                    // page adds nothing.
                                    if (size > 0) {
                                          goodsList.addAll(list);
                                    }
                              }
                              mAdapter.notifyDataSetChanged();
                        }
                  }

                  @Override
                  public void doFailure(String msg) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        // Undoes onLoadMore's increment so the next load-more asks for the same
                        // page again; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.showToastMessage(getActivity(), msg);
                  }

                  @Override
                  public void hideLoadingDialog() {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                  }
            });
      }

      @OnClick({R.id.iv2Top, R.id.tvChoose, R.id.ivCheck, R.id.tvPublish, R.id.ivTips})
      public void click(View view) {
            switch (view.getId()) {
                  case R.id.iv2Top:
                        recyclerView.smoothScrollToPosition(0);
                        break;
                  case R.id.tvChoose:
                  case R.id.ivCheck:
                        // 选择
                        int size = goodsList.size();
                        itemidList.clear();
                        for (int i = 0; i < size; i++) {
                              GoodsListItem bean = goodsList.get(i);
                              if (isAllChecked) {
                                    bean.setChecked(false);
                              } else {
                                    if (i > PAGESIZE - 1) {
                                          bean.setChecked(false);
                                    } else {
                                          bean.setChecked(true);
                                          String itemid = bean.getItemid();
                                          itemidList.add(itemid);
                                    }
                              }
                        }
                        // Flipped only after the loop, because the loop reads the old value to
                        // choose between clearing and selecting.
                        isAllChecked = !isAllChecked;
                        setBottomCheckStatus();
                        mAdapter.notifyDataSetChanged();
                        break;
                  case R.id.tvPublish:
                        // 批量拍卖
                        int itemidSize = itemidList.size();
                        LogUtils.e("itemidSize: " + itemidSize);
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < itemidSize; i++) {
                              stringBuilder.append(itemidList.get(i));
                              stringBuilder.append(",");
                        }
                        if (itemidSize == 0) {
                              ToastUtil.showToastMessage(activity, "请选择要上拍的物品");
                              return;
                        }
                        String joinedIds = stringBuilder.toString();
                        getPriceInfo(joinedIds.substring(0, joinedIds.length() - 1));
                        // 埋点
                        addBuried("点击了批量上拍按钮");
                        break;
                  case R.id.ivTips:
                        // 左上方提示
                        if (tipsPopupWindow == null) {
                              initTipsPop();
                        }
                        if (tipsPopupWindow.isShowing()) {
                              tipsPopupWindow.dismiss();
                        } else {
                              // The arrow's left margin is the icon's left edge minus 9 dp plus
                              // half its width, e.g. left 60 px and width 30 px at 3x density give
                              // 60 − 27 + 15 = 48 px; the window itself appears 53 dp above the
                              // icon's top.
                              int[] location = new int[2];
                              ivTips.getLocationOnScreen(location);
                              LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                              params.leftMargin = ivTips.getLeft() - DensityUtils.dp2px(activity, 9) + ivTips.getWidth() / 2;
                              ivArrow.setLayoutParams(params);
                              tipsPopupWindow.showAtLocation(ivTips, Gravity.NO_GRAVITY, location[0], location[1] - DensityUtils.dp2px(activity, 53));
                        }
                        break;
                  default:
                        break;
            }
      }

      /**
       * Builds the selection hint once, with its text quoting PAGESIZE. Focusable and
       * outside-touchable with a background drawable set, so a tap outside or the back key
       * dismisses it.
       */
      private void initTipsPop() {
            View tipsView = LayoutInflater.from(activity).inflate(R.layout.ask_tips_1, null, false);
            TextView tvMsg = tipsView.findViewById(R.id.tvMsg);
            tvMsg.setText("点击勾选，系统将默认选中前" + PAGESIZE + "个物品。\n去掉勾选，系统将清除原来选中的物品。");
            ivArrow = tipsView.findViewById(R.id.ivArrow);
            tipsPopupWindow = new PopupWindow(tipsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tipsPopupWindow.setFocusable(true);
            tipsPopupWindow.setOutsideTouchable(true);
            tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());
      }

      /**
       * Requests price totals for the joined ids with type "1" and opens the price sheet with the
       * result; a failure only shows a toast and keeps the selection.
       */
      private void getPriceInfo(String itemids) {
            pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
            requestMap = new TreeMap<>();
            requestMap.put("itemids", itemids);
            requestMap.put("type", "1");
            GoomaHttpApi.httpRequest(activity, URLs.SEARCH_GOODS_PRICE_BATCH, requestMap, new AbsResponsHandler() {
                  @Override
                  public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData<BatchPriceBean> responseData = ProcessNetData.processBatchPriceBean(resultStr);
                        BatchPriceBean batchPriceBean = responseData.model;
                        showDialog(batchPriceBean, itemids);
                  }

                  @Override
                  public void doFailure(String msg) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(activity, msg);
                  }

                  @Override
                  public void hideLoadingDialog() {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                  }
            });
      }

      private void showDialog(BatchPriceBean batchPriceBean, String itemids) {
            // Every new sheet starts on the reference-price option with the fixed-price switch on.
            type = 2;
            isbid = 1;
            isSwitch = true;
            View view = LayoutInflater.from(activity).inflate(R.layout.popwindow_batch, null, false);
            CustomDialog dialog = new CustomDialog(activity, view);
            dialog.setWidthSacle(1f);
            ImageView ivSwitch = view.findViewById(R.id.ivSwitch);
            ImageView ivFixedSwitch = view.findViewById(R.id.ivFixedSwitch);
            ImageView ivClose = view.findViewById(R.id.ivClose);
            ImageView ivReferCheck = view.findViewById(R.id.ivReferCheck);
            ImageView ivAdviceCheck = view.findViewById(R.id.ivAdviceCheck);
            LinearLayout llReferCheck = view.findViewById(R.id.llReferCheck);
            LinearLayout llAdviceCheck = view.findViewById(R.id.llAdviceCheck);
            RelativeLayout rlFixed = view.findViewById(R.id.rlFixed);
            LinearLayout llFixed = view.findViewById(R.id.llFixed);
            TextView tvReferNum = view.findViewById(R.id.tvReferNum);
            TextView tvAllReferPrice = view.findViewById(R.id.tvAllReferPrice);
            TextView tvAdviceNum = view.findViewById(R.id.tvAdviceNum);
            TextView tvAllAdvicePrice = view.findViewById(R.id.tvAllAdvicePrice);
            TextView tvReferNum1 = view.findViewById(R.id.tvReferNum1);
            TextView tvAllReferPrice1 = view.findViewById(R.id.tvAllReferPrice1);
            TextView tvAllNum = view.findViewById(R.id.tvAllNum);
            TextView tvAllPrice = view.findViewById(R.id.tvAllPrice);
            TextView tvFixedNum = view.findViewById(R.id.tvFixedNum);
            TextView tvAllFixedPrice = view.findViewById(R.id.tvAllFixedPrice);
            TextView tvCommit = view.findViewById(R.id.tvCommit);

            // The sheet is filled from three groups in the response: reference-price totals,
            // suggested-price totals split into a suggested part and a reference part, and
            // fixed-price totals.
            BatchPriceBean.Referenceprice referenceprice = batchPriceBean.getReferenceprice();
            BatchPriceBean.Suggestprice suggestprice = batchPriceBean.getSuggestprice();
            BatchPriceBean.Onebiteprice onebiteprice = batchPriceBean.getOnebiteprice();

            tvReferNum.setText(referenceprice.getNumber() + "个");
            tvAllReferPrice.setText("¥" + referenceprice.getSum());
            ivFixedSwitch.setVisibility(View.VISIBLE);
            rlFixed.setVisibility(View.VISIBLE);
            llFixed.setVisibility(View.VISIBLE);
            TextView tvSetRate = view.findViewById(R.id.tvSetRate);
            ImageView ivDefaultMatch = view.findViewById(R.id.ivDefaultMatch);
            int number = suggestprice.getNumber();
            int sum = suggestprice.getSum();
            int referencenumber = suggestprice.getReferencenumber();
            int referencesum = suggestprice.getReferencesum();

            // The suggested option's total adds both parts, e.g. 3 items worth ¥1200 plus 2 worth
            // ¥800 show 5 items and ¥2000.
            int allNumber = number + referencenumber;
            int allSum = sum + referencesum;

            tvAdviceNum.setText(number + "个");
            tvAllAdvicePrice.setText("¥" + sum);
            tvReferNum1.setText(referencenumber + "个");
            tvAllReferPrice1.setText("¥" + referencesum);
            tvAllNum.setText(allNumber + "个");
            tvAllPrice.setText("¥" + allSum);
            tvFixedNum.setText(onebiteprice.getNumber() + "个");
            String fixedPriceText = "¥" + onebiteprice.getSum();
            tvAllFixedPrice.setText(fixedPriceText);

            // 默认匹配
            ivDefaultMatch.setOnClickListener((v) -> showTipsBottomWindow(v, "卖家可自行设置“下浮比例”或“下浮动区”，系统将根据机器价位段选取满足卖家最大利益的金额作为撮合条件。"));

            // Turning the switch off sets isbid 0 and dashes out the fixed totals; turning it on
            // sets isbid 1 and shows onebiteprice's totals again. batchSetPrice later sends isbid
            // as isonebitebid.
            View.OnClickListener fixedSwitchListener = new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        if (isSwitch) {
                              isSwitch = false;
                              ivFixedSwitch.setImageResource(R.mipmap.icon_switch_off);
                              isbid = 0;
                              tvFixedNum.setText("- -个");
                              tvAllFixedPrice.setText("¥- -");
                        } else {
                              isSwitch = true;
                              ivFixedSwitch.setImageResource(R.mipmap.icon_switch_on);
                              isbid = 1;
                              tvFixedNum.setText(onebiteprice.getNumber() + "个");
                              tvAllFixedPrice.setText("¥" + onebiteprice.getSum());
                        }
                  }
            };
            //一口价场次开关(0：关 1:开)
            ivFixedSwitch.setOnClickListener(fixedSwitchListener);
            // The two rows work as a radio pair: only type changes, 2 for reference price and 1
            // for suggested price, and the check images follow.
            llReferCheck.setOnClickListener((View v) -> {
                  type = 2;
                  ivReferCheck.setImageResource(R.mipmap.check);
                  ivAdviceCheck.setImageResource(R.mipmap.check_no);
            });
            llAdviceCheck.setOnClickListener((View v) -> {
                  type = 1;
                  ivReferCheck.setImageResource(R.mipmap.check_no);
                  ivAdviceCheck.setImageResource(R.mipmap.check);
            });
            // The confirmation is built from type and isbid as they stand at this tap, then the
            // sheet closes; batchPriceBean and itemids are passed on to the submit step.
            tvCommit.setOnClickListener((View v) -> {
                  // 确认上拍
                  showConfirmSaleDialog(batchPriceBean, itemids);
                  dialog.dismiss();
            });
            // Opens a web page built from URLs.h5BaseUrl and a fixed path; the sheet stays open.
            View.OnClickListener setRateListener = (View v) -> {
                  UIHelper.goBiddingWebActy(getActivity(), URLs.h5BaseUrl, "/Activity2022/Ch_1730");
            };
            tvSetRate.setOnClickListener(setRateListener);
            ivClose.setOnClickListener((View v) -> {
                  // 关闭
                  dialog.dismiss();
            });
            dialog.showAtBottom(true);
      }

      /**
       * Puts the text on the clipboard, reads the first clip item back and shows that text in a
       * dialog, so the dialog shows what the clipboard holds after the copy.
       */
      private void copyText(String str) {
            ClipboardManager myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip = ClipData.newPlainText("text", str);
            myClipboard.setPrimaryClip(myClip);
            ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
            String text = citem.getText().toString();
            GumaDialogSure dlg = new GumaDialogSure(activity);
            dlg.show();
            dlg.setTvContent("复制的内容： " + text);
            dlg.setOkListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        dlg.dismiss();
                  }
            });
      }

      @Override
      public void onDestroyView() {
            // The kept view is detached from its old parent so it can be added to a new container
            // later; unbinding sets the bound views to null, which the list callbacks check
            // through tvOrderCount.
            super.onDestroyView();
            if (contentView != null && (ViewGroup) contentView.getParent() != null) {
                  ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            unbinder.unbind();
      }

      public int getAffirm() {
            return affirm;
      }

      public void setAffirm(int affirm) {
            this.affirm = affirm;
      }

      /**
       * Only stored; it is sent as keyword by the next list request when not empty.
       */
      public void setKeyword(String keyword) {
            this.keyword = keyword;
      }

      /**
       * Offers the appeal route before a return: confirming opens the return screen with abnormal
       * and passnumber from the item plus isAppealable, cancelling only closes the dialog.
       */
      private void showAppealDialog(GoodsListItem item, boolean isAppealable) {
            GumaDialogSureCancel dlg = new GumaDialogSureCancel(activity);
            dlg.setTvTitle("温馨提示");
            TextView tvContent = dlg.getTvContent();
            tvContent.setGravity(Gravity.LEFT);
            tvContent.setText("亲，平台为您提供了申诉通道，可以对质检结果进行申诉啦，有疑问可咨询在线客服，客服小姐姐会帮您核实解决的。");
            dlg.setTvCancel("取消");
            TextView tvOk = dlg.getTvOk();
            tvOk.setTextColor(getResources().getColor(R.color.red));
            tvOk.setText("继续退货");
            dlg.setOkClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        UIHelper.goApplyReturnGoodActy(activity, item.getItemid(),
                                item.getAbnormal() == 1, item.getPassnumber(), isAppealable);
                        dlg.dismiss();
                  }
            });
            dlg.setCancelClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        dlg.dismiss();
                  }
            });
            dlg.show();
      }

      /**
       * Warns that selling or returning closes the open appeal. An empty itemId chooses the sell
       * path, with its button text and the base-price screen for the item; any other itemId
       * chooses the return screen with the given passnumber.
       */
      private void showCancelAppealDialog(String itemId, GoodsListItem item, int passnumber, boolean isAppealable) {
            GumaDialogSureCancel dlg = new GumaDialogSureCancel(activity);
            dlg.setTvTitle("温馨提示");
            TextView tvContent = dlg.getTvContent();
            tvContent.setGravity(Gravity.LEFT);
            tvContent.setText("亲，选择出售或者退货，系统会自动关闭您的申诉请求。");
            dlg.setTvCancel("取消");
            TextView tvOk = dlg.getTvOk();
            tvOk.setTextColor(getResources().getColor(R.color.red));
            if (StringUtils.isNullOrEmpty(itemId)) {
                  tvOk.setText("继续出售");
            } else {
                  tvOk.setText("继续退货");
            }
            dlg.setOkClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        if (StringUtils.isNullOrEmpty(itemId)) {
                              UIHelper.goSetBasePriceActy(activity, item);
                        } else {
                              UIHelper.goApplyReturnGoodActy(activity, itemId,
                                      item.getAbnormal() == 1, passnumber, isAppealable);
                        }
                        dlg.dismiss();
                  }
            });
            dlg.setCancelClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        dlg.dismiss();
                  }
            });
            dlg.show();
      }

      /**
       * Checks outstanding freight for the item's order (type "66", outid set to the order id)
       * before any return; the response is parsed for the amount and number keys, and nothing
       * happens when amount is missing.
       */
      private void getPayBillSum(GoodsListItem item) {
            pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
            requestMap = new TreeMap<>();
            requestMap.put("type", "66");
            requestMap.put("outid", item.getOrderid());
            GoomaHttpApi.httpRequest(getActivity(), URLs.GET_PAY_BILL_SUM, requestMap, new AbsResponsHandler() {
                  @Override
                  public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData<HashMap<String, String>> responseData =
                                ProcessNetData.processHashMap(getActivity(), resultStr, new String[]{"amount", "number"});
                        if (responseData.getErrcode() == 0) {
                              HashMap<String, String> map = responseData.getDatainfo();
                              if (map.containsKey("amount")) {
                                    String amountStr = map.get("amount");
                                    double amount = Double.parseDouble(amountStr);
                                    // A positive amount blocks the return with a message built
                                    // from both values, e.g. amount "15.5" and number "2" give a
                                    // notice of 2 charges totalling 15.5 still to be paid.
                                    if (amount > 0) {
                                          int count = Integer.parseInt(map.get("number"));
                                          StringBuilder builder = new StringBuilder();
                                          builder.append("您有");
                                          builder.append(count);
                                          builder.append("笔到付运费");
                                          builder.append(amountStr);
                                          builder.append("元还未处理，请您及时充值，未处理前，暂无法退货。");
                                          String hintMsg = builder.toString();
                                          showPayNumDialog(hintMsg);
                                    } else {
                                          // With nothing due, the next step depends on appeal
                                          // state: appealstatus 0 on a status-3 item that is not
                                          // abnormal offers an appeal first, appealstatus 1 warns
                                          // that the appeal will close, and any other case opens
                                          // the return screen at once.
                                          int status = item.getStatus();
                                          int appealStatus = item.getAppealstatus();
                                          String appealstatusstr = item.getAppealstatusstr();
                                          int passnumber = item.getPassnumber();
                                          int abnormal = item.getAbnormal();
                                          boolean isAbnormal = abnormal == 1;
                                          boolean isAppealable = false;
                                          // isAppealable is true only for status 3 with an empty
                                          // appeal status text; it is passed through unchanged to
                                          // the return screen.
                                          if (status == 3 && StringUtils.isNullOrEmpty(appealstatusstr)) {
                                                isAppealable = true;
                                          }
                                          if (appealStatus == 0 && item.getStatus() == 3 && !isAbnormal) {
                                                showAppealDialog(item, isAppealable);
                                          } else {
                                                if (appealStatus == 1) {
                                                      showCancelAppealDialog(item.getItemid(), item, passnumber, isAppealable);
                                                } else {
                                                      UIHelper.goApplyReturnGoodActy(getActivity(), item.getItemid(), isAbnormal, passnumber, isAppealable);
                                                }
                                          }
                                    }
                              }
                        }
                  }

                  @Override
                  public void hideLoadingDialog() {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                  }

                  @Override
                  public void doFailure(String msg) {
                        // A failure only closes the progress dialog; no message is shown.
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                  }
            });
      }

      /**
       * Shows the freight notice with a single acknowledge button that only closes it.
       */
      private void showPayNumDialog(String msg) {
            GumaDialogSure dlg = new GumaDialogSure(getActivity());
            dlg.show();
            dlg.setTvContent(msg);
            dlg.getTvOk().setText("我知道了");
            dlg.setOkListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        dlg.dismiss();
                  }
            });
      }

      /**
       * Starts over from page 1: clears the selection, re-enables load-more after an earlier
       * no-more-data state, reloads through getData2 without range refresh, and closes the refresh
       * header after 1000 ms rather than when the data arrives.
       */
      public void refreshData() {
            isAllChecked = false;
            itemidList.clear();
            page = 1;
            smartRefreshLayout.resetNoMoreData();
            getData2(false);
            smartRefreshLayout.finishRefresh(1000);
      }

      /**
       * 刷新
       *
       * @param refreshLayout
       */
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            refreshData();
      }

      /**
       * 上拉加载更多
       *
       * @param refreshLayout
       */
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // More pages remain while fewer rows are loaded than pagecount, e.g. 20 of 23 asks for
            // page 3 and 23 of 23 marks no more data.
            if (goodsList.size() < pagecount) {
                  page++;
                  getData();
            } else {
                  smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            // Called in both branches, so the footer closes after 1000 ms even while the request
            // is still running.
            smartRefreshLayout.finishLoadMore(1000);
      }

      @Override
      public void onResume() {
            super.onResume();
            // Loads the first page only once, on the first resume after creation with isFirstData
            // true.
            if (isFirstData) {
                  LogUtils.e("onResume : =========");
                  getData2(false);
                  isFirstData = false;
            }
      }

      @Override
      public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            // Becoming visible again reloads from page 1 and drops the current selection.
            if (!hidden) {
                  refreshData();
            }
      }

      /**
       * Whether the long note in the confirmation dialog is showing; reset to false each time the
       * dialog is built.
       */
      private boolean isShowBottomTv;

      private void showConfirmSaleDialog(BatchPriceBean batchPriceBean, String itemIds) {
            GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(activity);
            // The summary depends on type and isbid: the reference option counts auction items by
            // reference price, the suggested option lists suggestprice's reference and suggested
            // parts separately, and the fixed-price line is added only when isbid is 1.
            if (2 == type) {      //参考价
                  if (1 == isbid) {    //参加一口价场次
                        dialogSureCancel.setTvContent("参加竞拍场次（按参考价）：" + batchPriceBean.getReferenceprice().getNumber() + "个"
                                + "\n参加一口价场次（按参考价）：" + batchPriceBean.getOnebiteprice().getNumber() + "个");
                  } else {
                        dialogSureCancel.setTvContent("参加竞拍场次（按参考价）：" + batchPriceBean.getReferenceprice().getNumber() + "个");
                  }
            } else {    //建议价
                  if (1 == isbid) {    //参加一口价场次
                        dialogSureCancel.setTvContent("参加竞拍场次（按参考价）：" + batchPriceBean.getSuggestprice().getReferencenumber() + "个"
                                + "\n参加竞拍场次（按建议价）：" + batchPriceBean.getSuggestprice().getNumber() + "个"
                                + "\n参加一口价场次（按参考价）：" + batchPriceBean.getOnebiteprice().getNumber() + "个");
                  } else {
                        dialogSureCancel.setTvContent("参加竞拍场次（按参考价）：" + batchPriceBean.getSuggestprice().getReferencenumber() + "个"
                                + "\n参加竞拍场次（按建议价）：" + batchPriceBean.getSuggestprice().getNumber() + "个");
                  }
            }
            TextView tvTip = dialogSureCancel.getTvTip();
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setTextColor(getActivity().getResources().getColor(R.color.tc333));
            // The warning is wrapped in an HTML font tag, so that color applies to the warning
            // text.
            tvTip.setText(Html.fromHtml("<font color='#ff003c'>" + "注意：一旦确认上拍，将无法取消！" + "</font>"));

            TextView tvTipView2 = new TextView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtils.dp2px(getActivity(), 8);
            params.bottomMargin = params.topMargin;
            tvTipView2.setLayoutParams(params);

            TextView tvBottomHideView = new TextView(getActivity());
            isShowBottomTv = false;
            String text = "您的机器有可能进入拍闲品专属鱼市。  icon";
            SpannableString spannableString = new SpannableString(text);
            Drawable drawable = getResources().getDrawable(R.mipmap.ask_tips);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable, 1);
            int color = getResources().getColor(R.color.bg_money);
            ForegroundColorSpan redColorSpan = new ForegroundColorSpan(color);
            // Characters 0 to 17 cover the first sentence including its full stop and get the
            // money color; the last four characters are drawn as the tips drawable and are the
            // only clickable part, toggling the long note below.
            spannableString.setSpan(redColorSpan, 0, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(imageSpan, text.length() - 4, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                  @Override
                  public void onClick(@NonNull View widget) {
                        if (isShowBottomTv) {
                              tvBottomHideView.setVisibility(View.GONE);
                        } else {
                              tvBottomHideView.setVisibility(View.VISIBLE);
                        }
                        isShowBottomTv = !isShowBottomTv;
                  }
            };
            spannableString.setSpan(clickableSpan, text.length() - 4, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // A transparent highlight stops the tapped span from flashing a selection color, and
            // LinkMovementMethod is what lets the ClickableSpan receive taps.
            tvTipView2.setHighlightColor(Color.TRANSPARENT);
            tvTipView2.setText(spannableString);
            tvTipView2.setMovementMethod(LinkMovementMethod.getInstance());
            tvTipView2.setGravity(Gravity.LEFT);

            tvBottomHideView.setTextColor(getResources().getColor(R.color.tc999));
            tvBottomHideView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvBottomHideView.setText("您的机器有机会进入拍闲品专属鱼市，如被选中，平台将自动为您推送至该拍场上拍。该拍场为平台最新合作销售渠道，售价高、流速快，具有一定的准入门槛；由于该拍场开场时间、付款时效与平台不同，如机器中拍，货款将于平台截止付款时间12小时内打至您的账户。");
            tvBottomHideView.setGravity(Gravity.LEFT);
            tvBottomHideView.setVisibility(View.GONE);
            LinearLayout llContent = dialogSureCancel.getLlContent();
            // The note and its expandable text are added only when the reference-price group
            // reports isyushitips 1; otherwise both views are built but never shown.
            if (1 == batchPriceBean.getReferenceprice().getIsyushitips()) {
                  llContent.addView(tvTipView2);
                  llContent.addView(tvBottomHideView);
            }

            dialogSureCancel.setTvCancel("再考虑下");
            dialogSureCancel.setTvOk("确认上拍");
            dialogSureCancel.show();
            dialogSureCancel.setOkClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        //弹框确认按钮点击埋点
                        dialogSureCancel.dismiss();
                        addBuried("点击了批量上拍弹框确认按钮");
                        // 检验是否存在鱼市提示(0-不存在,1-存在)
                        BatchPriceBean.Referenceprice bean = batchPriceBean.getReferenceprice();
                        // The chosen option's own flag shows the markdown hint first. Otherwise
                        // the request is sent at once.
                        if (type == 2 && 1 == bean.getIsyushistreamed2referenceprice()) {
                              showYsChnagePriceDialog(itemIds);
                        } else if (type == 1 && 1 == bean.getIsyushistreamed2suggestprice()) {
                              showYsChnagePriceDialog(itemIds);
                        } else {
                              batchSetPrice(itemIds);
                        }
                  }
            });
            dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        dialogSureCancel.dismiss();
                  }
            });
      }

      /**
       * Submits the picked ids with the current type and isbid as isonebitebid; both fields still
       * hold the sheet's choices, since only showDialog and the sheet's own controls change them.
       * Success clears the selection and shows the success dialog; failure only shows a toast and
       * keeps the selection.
       */
      private void batchSetPrice(String itemIds) {
            pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
            requestMap = new TreeMap<>();
            requestMap.put("itemids", itemIds);
            requestMap.put("type", String.valueOf(type));
            requestMap.put("isonebitebid", String.valueOf(isbid));
            GoomaHttpApi.httpRequest(getActivity(), URLs.SET_GOODS_PRICE_BATCH, requestMap, new AbsResponsHandler() {
                  @Override
                  public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        itemidList.clear();
                        isAllChecked = false;
                        showSucesDialog();
                  }

                  @Override
                  public void doFailure(String msg) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(getActivity(), msg);
                  }

                  @Override
                  public void hideLoadingDialog() {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                  }
            });
      }

      /**
       * The list is reloaded only when the user taps the dialog's button, not when the dialog
       * appears.
       */
      private void showSucesDialog() {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_comit_suces, null, false);
            TextView tvBack = view.findViewById(R.id.tvOk);
            CustomDialog dialog = new CustomDialog(getActivity(), view);
            dialog.setWidthSacle(0.7f);
            dialog.showAtCenter();
            tvBack.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        dialog.dismiss();
                        refreshData();
                  }
            });
      }

      /**
       * 获取商品数据
       */
      public void getData2(boolean isRefreshRange) {
            pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
            requestMap = new TreeMap<>();
            if (!StringUtils.isNullOrEmpty(keyword)) {
                  requestMap.put("keyword", keyword);
            }
            requestMap.put("affirm", String.valueOf(affirm));
            requestMap.put("status", String.valueOf(mStatus));
            requestMap.put("page", page + "");
            requestMap.put("pagesize", String.valueOf(PAGESIZE));
            requestMap.put("isbatchaffirm", isbatchaffirm);
            requestMap.put("abnormal", "0");
            GoomaHttpApi.httpRequest(activity, URLs.GET_GOODS_LIST, requestMap, new AbsResponsHandler() {
                  @Override
                  public void doSuccess(String resultStr) {
                        if (activity == null || tvOrderCount == null) return;
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData<List<GoodsListItem>> responseData = ProcessNetData.disposeGoodsListData(activity, resultStr);
                        if (responseData.getErrcode() == 0) {
                              List<GoodsListItem> list = responseData.getDatainfo();
                              int size = list.size();
                              boolean removed = false;
                              // When the new total is below the known pagecount, the row at
                              // mClickPosition is taken to be the one that left: it is dropped
                              // from the selection (clearing all-checked) and from the list, and
                              // the count is updated, e.g. 23 before and 22 now removes that one
                              // row.
                              if (isRefreshRange && pagecount > 0 && responseData.getPagecount() < pagecount) {
                                    String itemid = goodsList.get(mClickPosition).getItemid();
                                    if (itemidList.contains(itemid)) {
                                          itemidList.remove(itemid);
                                          isAllChecked = false;
                                          setBottomCheckStatus();
                                    }
                                    goodsList.remove(mClickPosition);
                                    removed = true;
                                    pagecount = responseData.getPagecount();
                                    tvOrderCount.setText("可批量上拍物品（" + pagecount + "个）");
                              }
                              if (page == 1) {
                                    // A range refresh of page 1 changes nothing more here; the
                                    // full reset runs only for a normal reload.
                                    if (!isRefreshRange) {
                                          pagecount = responseData.getPagecount();
                                          mincount = Math.min(pagecount, PAGESIZE);
                                          tvOrderCount.setText("可批量上拍物品（" + pagecount + "个）");
                                          ivCheck.setImageResource(R.mipmap.check_no);
                                          tvDesc.setText("批量设置销售方式一次最多可操作" + PAGESIZE + "个物品");
                                          tvChoose.setText("多选（0/" + pagecount + "）");
                                          tvPublish.setText("批量设置（0）");
                                          goodsList.clear();
                                          if (size > 0) {
                                                recyclerView.setVisibility(View.VISIBLE);
                                                tvEmpty.setVisibility(View.GONE);
                                                goodsList.addAll(list);
                                                tvDesc.setVisibility(View.VISIBLE);
                                                bottomLayout.setVisibility(View.VISIBLE);
                                          } else {
                                                recyclerView.setVisibility(View.GONE);
                                                tvEmpty.setVisibility(View.VISIBLE);
                                                tvEmpty.setText("暂无可批量上拍物品");
                                                tvDesc.setVisibility(View.GONE);
                                                bottomLayout.setVisibility(View.GONE);
                                          }
                                    }
                              } else {
                                    // On later pages, after a removal, a full page of 10 means one
                                    // row moved forward from the next, unloaded page, so the
                                    // returned page's last entry is appended; e.g. 20 rows shown
                                    // with one removed are back to 20.
                                    if (isRefreshRange && removed) {
                                          if (size == 10) {
                                                goodsList.add(list.get(9));
                                          }
                                    }
                              }
                              mAdapter.notifyDataSetChanged();
                        }
                  }

                  @Override
                  public void doFailure(String msg) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(getActivity(), msg);
                  }

                  @Override
                  public void hideLoadingDialog() {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                  }
            });
      }

      /**
       * Records an analytics event under a fixed name with the given content; both outcomes are
       * ignored, so a failed event changes nothing on screen.
       */
      private void addBuried(String content) {
            requestMap = new TreeMap<>();
            requestMap.put("name", "直营批量上拍");
            requestMap.put("content", content);
            GoomaHttpApi.httpRequest(getActivity(), URLs.ADD_BURIED, requestMap, new AbsResponsHandler() {
                  @Override
                  public void doSuccess(String resultStr) {
                  }

                  @Override
                  public void doFailure(String msg) {
                  }
            });
      }

      /**
       * The message and arrow position are set only when the window is first built, so later calls
       * reuse the first message and anchor offset; each call either shows the window below
       * anchorView or dismisses it.
       */
      private void showTipsBottomWindow(View anchorView, String msg) {
            if (tipsBottomWindow == null) {
                  View tipsBottomView = LayoutInflater.from(getActivity()).inflate(R.layout.ask_tips, null, false);
                  TextView tvMsg = tipsBottomView.findViewById(R.id.tvMsg);
                  tvMsg.setText(msg);
                  ImageView ivBottomArrow = tipsBottomView.findViewById(R.id.ivArrow);
                  LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                  params.leftMargin = anchorView.getLeft() - DensityUtils.dp2px(getActivity(), 9) + anchorView.getWidth() / 2;
                  ivBottomArrow.setLayoutParams(params);
                  tipsBottomWindow = new PopupWindow(tipsBottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                  tipsBottomWindow.setFocusable(true);
                  tipsBottomWindow.setOutsideTouchable(true);
                  tipsBottomWindow.setBackgroundDrawable(new ColorDrawable());
            }
            if (tipsBottomWindow != null && tipsBottomWindow.isShowing()) {
                  tipsBottomWindow.dismiss();
            } else {
                  tipsBottomWindow.showAsDropDown(anchorView);
            }
      }

      /**
       * Moves both the message and the arrow right by a third of the screen width; the arrow also
       * adds half the icon's left offset and half the arrow's current width. E.g. a 1080 px screen
       * with the icon at left 60 px puts the message at 360 px and the arrow at 30 + 360 px plus
       * half its width.
       */
      private void initPriceTipsPop(ImageView ivQuestionTip) {
            View tipsBottomView = LayoutInflater.from(mActivity).inflate(R.layout.ask_tips_1, null, false);
            TextView tvMsg = (TextView) tipsBottomView.findViewById(R.id.tvMsg);
            tvMsg.setText("该物品上次以定高价方式上拍");
            int priceItemWidth = ScreenUtils.getScreenWidth(mActivity) / 3;
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvParams.leftMargin = priceItemWidth;
            tvMsg.setLayoutParams(tvParams);
            ImageView ivBottomArrow = tipsBottomView.findViewById(R.id.ivArrow);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = (ivQuestionTip.getLeft() / 2) + priceItemWidth + (ivBottomArrow.getWidth() / 2);
            ivBottomArrow.setLayoutParams(params);
            priceTipPopupWindow = new PopupWindow(tipsBottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            priceTipPopupWindow.setFocusable(true);
            priceTipPopupWindow.setOutsideTouchable(true);
            priceTipPopupWindow.setBackgroundDrawable(new ColorDrawable());
      }

      /**
       * Shows a hint that some items did not sell in an earlier session and suggests lowering the
       * start price; only its confirm callback submits the batch.
       */
      private void showYsChnagePriceDialog(String itemIds) {
            YsChangePriceHintDialog hintDialog = new YsChangePriceHintDialog();
            hintDialog.setConfirmListener(new YsChangePriceHintDialog.ConfirmListener() {
                  @Override
                  public void confirmed() {
                        batchSetPrice(itemIds);
                  }
            });
            String message = "物品中存在鱼市流拍订单，建议下调起拍价！";
            hintDialog.showChangePriceHintDialog(message, activity);
      }
}
