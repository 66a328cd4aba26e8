/*
 * Shows one status tab of a seller's goods as a paged list, loaded from the server into a
 * RecyclerView with pull-to-refresh and load-more. getData builds the request from this fragment's
 * status, page, keyword and affirm flag plus filter fields read from the host
 * GoodsOrderListActivity. Page 1 replaces the list and clears any selection, and later pages are
 * appended. Taps on row children lead to appeal, sale-price, return, copy, tip popup, take-down
 * and B2C sale flows. A batch-return selection of at most MAX_COUNT ids is kept in itemidList and
 * mirrored by each item's checked flag. Every request reuses the inherited pressDialogFragment and
 * requestMap fields, and restorePage (page 1, then getData) is how each flow reloads.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleGoods;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import sales.guma.yx.goomasales.bean.GoodsListItem;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.DialogShelfReason;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.GoodOrderListAdapter;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.ScreenUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 二手机-里面碎片
 */
public class GoodsOrderTypeListFragment extends BaseV4Fragment implements OnLoadMoreListener,
        OnRefreshListener {
    /**
     * Inflated and bound only once and kept across view lifecycles; onDestroyView detaches it from
     * its parent so the next onCreateView can return the same view.
     */
    private View contentView;
    Unbinder unbinder;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    @BindView(R.id.bottomCheckLayout)
    ConstraintLayout bottomCheckLayout;
    @BindView(R.id.ivBottomCheck)
    ImageView ivBottomCheck;
    @BindView(R.id.tvCheckHint)
    TextView tvCheckHint;
    @BindView(R.id.tvBottomHint)
    TextView tvBottomHint;
    @BindView(R.id.tvBatchReturnBottom)
    TextView tvBatchReturnBottom;
    @BindView(R.id.ivTips)
    ImageView ivTips;
    /**
     * Assigned only in initBottomTipsPop, so the ivTips click creates the popup before it moves
     * this arrow.
     */
    private ImageView ivArrow;
    /**
     * Read from the arguments; when true, every onResume reloads from page 1.
     */
    private boolean isNeedGetData;
    /**
     * Sent as the "status" request value and compared with "3", "5", "9" and "12" to choose extra
     * request fields, header text and checkbox visibility.
     */
    private String statusInt;
    /**
     * One-based page index: onLoadMore increments it, restorePage resets it to 1, and a failed
     * load of a later page steps it back by one.
     */
    private int page = 1;
    /**
     * Sent to the server only when it equals 1; any other value leaves the "affirm" key out of the
     * request.
     */
    private int affirm = 0;
    /**
     * Taken only from a page-1 response; it is the total shown in the header and the limit
     * onLoadMore compares with goodsList.size().
     */
    private int pagecount;
    private GoodOrderListAdapter mAdapter;
    /**
     * Backing list handed to the adapter, so changing it and then notifying the adapter is enough
     * to update the rows.
     */
    private List<GoodsListItem> goodsList;
    /**
     * Ids of the checked rows in the order they were checked, never more than MAX_COUNT, kept in
     * step with each GoodsListItem's checked flag.
     */
    private List<String> itemidList;

    private BaseActivity activity;
    private GoodsOrderListActivity mActivity;
    private String keyword;
    private PopupWindow tipsPopupWindow;
    private PopupWindow bottomPopWindow;
    /**
     * newInstance stores the same status string under "position", so the check in getData's
     * success callback passes unless the arguments differ.
     */
    private String postion;
    /**
     * True after the bottom select-all, or once single selections reach mincount;
     * setBottomCheckCount then shows mincount rather than the list size.
     */
    private boolean isCheckedAll;
    /**
     * Set on each page-1 load to min(pagecount, MAX_COUNT); for example 4 items gives 4, and 25
     * items gives 10.
     */
    private int mincount;
    //批量退货，限定的单项目选择的个数
    private static final int MAX_COUNT = 10;

    /**
     * Puts the status under both "status" and "position", and passes isNeedGetData through so
     * onResume can decide whether to load.
     */
    public static GoodsOrderTypeListFragment newInstance(String status, boolean isNeedGetData) {
        GoodsOrderTypeListFragment fragment = new GoodsOrderTypeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("position", status);
        bundle.putBoolean("isNeedGetData", isNeedGetData);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            statusInt = bundle.getString("status");
            postion = bundle.getString("position");
            isNeedGetData = bundle.getBoolean("isNeedGetData");
        }
        // mActivity stays null unless the host is a GoodsOrderListActivity; getData then sends no
        // host filter fields.
        activity = (BaseActivity) getActivity();
        if (activity instanceof GoodsOrderListActivity) {
            mActivity = (GoodsOrderListActivity) activity;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null check keeps the inflate and ButterKnife binding to the first call; later calls
        // reuse the cached view and its bindings.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_good_order_type_list, container, false);
            unbinder = ButterKnife.bind(this, contentView);
        }
        // Runs on every onCreateView, so goodsList, itemidList and the adapter are recreated and
        // the list stays empty until the next load.
        initView();
        initListener();
        return contentView;
    }

    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // Load-more stays off while the rows do not fill the screen, so a short first page does
        // not trigger onLoadMore.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        goodsList = new ArrayList<>();
        itemidList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter holds the same goodsList reference, which is why getData fills goodsList in
        // place instead of replacing it.
        mAdapter = new GoodOrderListAdapter(R.layout.item_good_order, goodsList);
        recyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position indexes goodsList directly, since the adapter was built on
                // that list.
                GoodsListItem item = goodsList.get(position);
                switch (view.getId()) {
                    case R.id.tvComplain://建议申诉
                        // An item with abnormal == 1 opens the abnormal-appeal screen; every other
                        // value opens the quality-appeal screen.
                        if (item.getAbnormal() == 1) {
                            UIHelper.goAppealAbnormalActy(activity, item.getItemid());
                        } else {
                            UIHelper.goSaleAppealQualityActy(activity, item.getItemid());
                        }
                        break;
                    case R.id.tvSell://出售销售
                        //申诉中点击出售时，先弹窗提示将关闭申诉
                        if (item.getAppealstatus() == 1) {
                            // The empty itemId makes showCancelAppealDialog take its sale branch,
                            // so confirming opens the base-price screen instead of a return.
                            showCancelAppealDialog("", item, item.getPassnumber(), false);
                        } else {
                            UIHelper.goSetBasePriceActy(activity, item);
                        }
                        break;
                    case R.id.tvReturnGood://直接退货
                        // An item with isdistri == 1 only gets a tip dialog; otherwise
                        // getPayBillSum checks for unpaid freight before any return screen opens.
                        if (1 == item.getIsdistri()) {
                            showDistributeTipsDialog();
                        } else {
                            getPayBillSum(item);
                        }

                        break;
                    case R.id.returnGoodsLl:
                        UIHelper.goReturnGoodsItemDetailActy(activity, item.getItemid());
                        break;
                    case R.id.ivCopy:
                        copyText(item.getImei());
                        break;
                    case R.id.ivOrderCopy:
                        copyText(item.getItemid());
                        break;
                    case R.id.ivMaxPriceTip:
                    case R.id.ivMaxPriceTip0:
                        showMaxPriceTipPopWindow(view, item.getStatus());
                        break;
                    case R.id.complainLl:
                    case R.id.complainLlTop:
                        UIHelper.goDirectSaleObjectDetailActy(activity, item.getAppealid());
                        break;
                    case R.id.contentLayout:
                        UIHelper.goGoodsItemDetailActy(activity, item.getItemid());
                        break;
                    case R.id.tvObtain:
                        // When isobtained is 2 the tap does nothing; for other values the
                        // take-down dialog picks its title from that value.
                        if (item.getIsobtained() != 2) {
                            showObtainDialog(item);
                        }

                        break;
                    case R.id.ivCheck:
                        // Unchecking removes the id from itemidList; checking is refused with a
                        // toast once 10 ids are held, and that early return leaves the item, the
                        // list and the bar unchanged.
                        boolean isChecked = item.isChecked();
                        if (isChecked) {
                            itemidList.remove(item.getItemid());
                        } else {
                            if (itemidList.size() >= MAX_COUNT) {
                                ToastUtil.showToastMessage(activity, "最多只能操作" + MAX_COUNT + "个物品");
                                return;
                            }
                            itemidList.add(item.getItemid());
                        }
                        item.setChecked(!isChecked);
                        mAdapter.notifyItemChanged(position);
                        // Recomputed after every toggle; for example with pagecount 4 (mincount 4)
                        // the fourth check sets it true, and unchecking one sets it false again.
                        isCheckedAll = itemidList.size() >= mincount;
                        setBottomCheckCount();
                        break;

                    case R.id.tvB2cSell:
                        getB2cPrice(item.getItemid());
                        break;

                }
            }
        });
    }

    /**
     * The reason picked in the dialog goes to obtainGoods with this item's id; the title depends
     * on isobtained, where 1 and 20 or 21 have their own text and any other value leaves the title
     * empty.
     */
    private void showObtainDialog(GoodsListItem goodsBean) {
        DialogShelfReason obtainDialog = new DialogShelfReason(activity);
        obtainDialog.setConfirmListener(new DialogShelfReason.ConfirmListener() {
            @Override
            public void confirmCommit(String choosedReason) {
                obtainGoods(goodsBean.getItemid(), choosedReason);

            }
        });
        int isObtained = goodsBean.getIsobtained();
        String titleStr = "";
        if (isObtained == 1) {
            titleStr = "物品正在竞拍中，若场次结束后未中拍则立即生效，是否确认下架？";
        } else if (isObtained == 20 || isObtained == 21) {
            titleStr = "您确定要下架该物品吗？";
        }
        obtainDialog.setTitleHitText(titleStr);
        obtainDialog.show();
    }

    @OnClick({R.id.ivBottomCheck, R.id.ivTips, R.id.tvBatchReturnBottom})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivBottomCheck:
                // Select-all toggle over the loaded rows only: the ids are cleared first, then if
                // all were selected every row is unchecked; otherwise rows 0 to 9 are checked and
                // added and the rest unchecked, so 25 loaded rows yield 10 ids.
                int size = goodsList.size();
                itemidList.clear();
                for (int i = 0; i < size; i++) {
                    GoodsListItem bean = goodsList.get(i);
                    if (isCheckedAll) {
                        bean.setChecked(false);
                    } else {
                        if (i > MAX_COUNT - 1) {
                            bean.setChecked(false);
                        } else {
                            bean.setChecked(true);
                            String itemid = bean.getItemid();
                            itemidList.add(itemid);

                        }
                    }

                }
                isCheckedAll = !isCheckedAll;
                setBottomCheckCount();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.ivTips:
                // Created lazily on the first tap; initBottomTipsPop also assigns ivArrow, which
                // the else branch below needs.
                if (null == bottomPopWindow) {
                    initBottomTipsPop();
                }
                if (bottomPopWindow.isShowing()) {
                    bottomPopWindow.dismiss();
                } else {
                    int[] location = new int[2];
                    ivTips.getLocationOnScreen(location);
                    LinearLayout.LayoutParams lpLeft = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The arrow's left margin is ivTips' left edge plus half its width, less 9dp;
                    // the popup is placed at ivTips' screen x and 53dp above its top.
                    lpLeft.leftMargin = ivTips.getLeft() - DensityUtils.dp2px(activity, 9) + ivTips.getWidth() / 2;
                    ivArrow.setLayoutParams(lpLeft);
                    bottomPopWindow.showAtLocation(ivTips, Gravity.NO_GRAVITY, location[0], location[1] - DensityUtils.dp2px(activity, 53));
                }

                break;
            case R.id.tvBatchReturnBottom:
                // Builds a comma list such as "a,b," from ["a","b"]; the empty check runs before
                // the substring, which then drops the trailing comma to give "a,b".
                int itemidSize = itemidList.size();
                LogUtils.e("itemidSize: " + itemidSize);
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < itemidSize; i++) {
                    stringBuilder.append(itemidList.get(i)).append(",");
                }
                if (itemidSize == 0) {
                    ToastUtil.showToastMessage(activity, "请选择要批量退货的物品");
                    return;
                }
                String joinedIds = stringBuilder.toString();
                String itemIds = joinedIds.substring(0, joinedIds.length() - 1);
                // The abnormal flag comes from the host activity only for status "3", and the last
                // argument is false only for that status.
                boolean isAbnormal = "3".equals(statusInt) ? mActivity.isBatchReturnAbnormalChecked : false;
                boolean show = !"3".equals(statusInt);
                UIHelper.goApplyBatchReturnGoodActy(getActivity(), itemIds, isAbnormal, show);
                break;
        }
    }

    /**
     * Shows the progress dialog, asks the server for this item's sale price and, when datainfo is
     * present, opens the confirm dialog with that price; on a null map nothing further is shown.
     */
    private void getB2cPrice(final String itemId) {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemId);

        GoomaHttpApi.httpRequest(activity, URLs.GET_B2C_ITEM_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] resultArray = {"saleprice"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(activity, resultStr, resultArray);
                HashMap<String, String> map = responseData.getDatainfo();
                if (map != null) {
                    String saleprice = map.get(resultArray[0]);
                    showB2cDialog(itemId, saleprice);
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(activity, msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 提示求购买断
     */
    private void showB2cDialog(final String itemId, String saleprice) {
        // Confirming dismisses the dialog and calls b2cSale with the same item id; cancel only
        // dismisses.
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(activity);
        dlg.setTvTitle("提示：求购出售");
        TextView tvContent = dlg.getTvContent();
        // The first sentence is rendered in red by Html.fromHtml, and the &lt; and &gt; entities
        // display as angle brackets.
        String hintMsg = "<font color='#ff003c'>确认求购后，系统将暂时锁定机器无法退货。</font>待求购方复检确认，若符合要求则即时结算旧机款；若不符合要求则您可以选择&lt;确认退货&gt;或&lt;确认上拍&gt;。复检时间大约7~10个工作日，具体以求购方时间为准。";
        tvContent.setText(Html.fromHtml(hintMsg));
        dlg.setTvCancel("取消");//设置取消
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
                b2cSale(itemId);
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
     * Creates the B2C order for the item, toasts the server's message and reloads from page 1
     * whatever the error code is.
     */
    private void b2cSale(String itemId) {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemId);

        GoomaHttpApi.httpRequest(activity, URLs.CREATE_B2C_ITEM_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(activity, resultStr);
                ToastUtil.showToastMessage(activity, responseData.getErrmsg());
                restorePage();
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(activity, msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    //当该物品正在分销中，点击直接退货弹窗提示
    private void showDistributeTipsDialog() {
        // Only explains why the return is blocked; its button just dismisses the dialog.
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
     * 获取数据
     */
    public void getData() {

        // Request fields: affirm only when 1, keyword only when non-empty, status, page and a
        // fixed page size of 50, host filters only when set (modelid is sent as "modelIds"), and
        // isonebite only for status "5".
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        if (affirm == 1) {
            requestMap.put("affirm", String.valueOf(affirm));
        }
        if (!StringUtils.isNullOrEmpty(keyword)) {
            requestMap.put("keyword", keyword);
        }
        requestMap.put("status", statusInt);
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");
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
            if ("5".equals(statusInt)) {
                requestMap.put("isonebite", mActivity.isFixedPricePackChecked ? "1" : "0");
            }
        }

        GoomaHttpApi.httpRequest(activity, URLs.GET_GOODS_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // A callback that arrives without an activity or after unbind is ignored before any
                // UI work.
                if (activity == null || tvOrderCount == null) return;
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The response is dropped unless the stored position still equals the status.
                if (!postion.equals(statusInt)) return;
                ResponseData<List<GoodsListItem>> responseData = ProcessNetData.disposeGoodsListData(activity, resultStr);
                if (responseData.getErrcode() == 0) {
                    List<GoodsListItem> list = responseData.getDatainfo();
                    int size = list.size();
                    // Page 1 replaces everything: pagecount and mincount are refreshed, the
                    // selection is cleared, and the list is hidden when empty. For status "12" the
                    // response's errmsg field is shown as the red amount.
                    if (page == 1) {
                        pagecount = responseData.getPagecount();
                        mincount = Math.min(pagecount, MAX_COUNT);
                        if ("12".equals(statusInt)) {
                            String errmsg = responseData.getErrmsg();
                            tvOrderCount.setText(Html.fromHtml("共计" + pagecount + "个物品，<font color='#ff003c'>待结算¥" + errmsg + "</font>"));
                        } else {
                            tvOrderCount.setText("共计" + pagecount + "个物品");
                        }

                        goodsList.clear();
                        itemidList.clear();
                        isCheckedAll = false;
                        setBottomCheckCount();
                        if (size > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            goodsList.addAll(list);
                        } else
                            recyclerView.setVisibility(View.GONE);
                    } else {
                        // Later pages are appended only; pagecount and the selection are left as
                        // they were.
                        if (size > 0)
                            goodsList.addAll(list);
                    }
                    // Row checkboxes follow the host's flags: status "9" uses the flow
                    // batch-return flag, status "3" shows them when either batch-return flag is
                    // set, and all other statuses hide them.
                    if ("9".equals(statusInt)) {
                        mAdapter.setShowBottomCheckBox(mActivity.isFlowBatchReturnChecked);
                    } else if ("3".equals(statusInt)) {
                        mAdapter.setShowBottomCheckBox(mActivity.isBatchReturnAbnormalChecked || mActivity.isBatchReturnChecked);
                    } else {
                        mAdapter.setShowBottomCheckBox(false);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }


            @Override
            public void doFailure(String msg) {
                // Stepping page back after a failed later page makes the next load-more ask for
                // the same page again; a failed page 1 leaves page at 1.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }


        });
    }

    /**
     * Puts the text on the system clipboard as plain text, reads the first item of the primary
     * clip back, and shows that text in a dialog.
     */
    private void copyText(String str) {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip;

        String text = str;
        myClip = ClipData.newPlainText("text", text);

        myClipboard.setPrimaryClip(myClip);

        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        String result = citem.getText().toString();

        GumaDialogSure dlg = new GumaDialogSure(activity);
        dlg.show();
        dlg.setTvContent("复制的内容： " + result);
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
    }

    /**
     * resetNoMoreData re-enables load-more after an earlier finishLoadMoreWithNoMoreData, and page
     * must be 1 before getData so the response replaces the list.
     */
    public void restorePage() {
        page = 1;
        smartRefreshLayout.resetNoMoreData();
        getData();
    }

    public int getAffirm() {
        return affirm;
    }

    public void setAffirm(int affirm) {
        this.affirm = affirm;
    }

    /**
     * Only stores the value; it takes effect on the next getData, such as one started by
     * restorePage.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 提示申诉弹窗
     */
    private void showAppealDialog(final GoodsListItem item, final boolean isAppealable) {
        // Offers the appeal route, but the confirm button still opens the return application with
        // the item's abnormal flag, passnumber and isAppealable; cancel only dismisses.
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(activity);
        dlg.setTvTitle("温馨提示");
        TextView tvContent = dlg.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText("亲，平台为您提供了申诉通道，可以对质检结果进行申诉啦，有疑问可咨询在线客服，客服小姐姐会帮您核实解决的。");
        dlg.setTvCancel("取消");//设置取消
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.red));
        tvOk.setText("继续退货");//设置确认按钮文字
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.goApplyReturnGoodActy(activity, item.getItemid(), item.getAbnormal() == 1, item.getPassnumber(), isAppealable);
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
     * 这是弹窗提示当处于申诉中点击出售，和点击退货时，提示取消申诉
     */
    private void showCancelAppealDialog(final String itemId, final GoodsListItem item, final int passnumber, final boolean isAppealable) {
        // An empty or null itemId means the sale path, with the "continue sale" label and the
        // base-price screen; any other itemId means the return path, using passnumber and
        // isAppealable.
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(activity);
        dlg.setTvTitle("温馨提示");
        TextView tvContent = dlg.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText("亲，选择出售或者退货，系统会自动关闭您的申诉请求。");
        dlg.setTvCancel("取消");//设置取消
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.red));
        if (StringUtils.isNullOrEmpty(itemId)) {
            tvOk.setText("继续出售");//设置确认按钮文字
        } else {
            tvOk.setText("继续退货");//设置确认按钮文字
        }
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNullOrEmpty(itemId)) {
                    UIHelper.goSetBasePriceActy(activity, item);
                } else {
                    UIHelper.goApplyReturnGoodActy(activity, itemId, item.getAbnormal() == 1, passnumber, isAppealable);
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
     * 点击退货：根据个人账户接口来判断是否能进行下一步
     */
    private void getPayBillSum(final GoodsListItem item) {
        // Queries the pay bill sum with type "66" and the item's order id. A positive amount
        // blocks the return with a message; otherwise the item's appeal state chooses the appeal
        // prompt, the cancel-appeal prompt or the return form directly. If "amount" is missing,
        // nothing happens.
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("type", "66");
        requestMap.put("outid", item.getOrderid());
        GoomaHttpApi.httpRequest(getActivity(), URLs.GET_PAY_BILL_SUM, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] datainfoKey = {"amount", "number"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(getActivity(), resultStr, datainfoKey);
                if (responseData.getErrcode() == 0) {
                    HashMap<String, String> map = responseData.getDatainfo();
                    if (map.containsKey("amount")) {
                        String amountStr = map.get("amount");
                        // For example amount "12.5" with number "2" shows a message naming 2
                        // unpaid freight charges of 12.5 and opens no return screen.
                        if (Double.parseDouble(amountStr) > 0) {
                            int count = Integer.parseInt(map.get("number"));
                            String hintMsg = "您有" + count + "笔到付运费" + amountStr + "元还未处理，请您及时充值，未处理前，暂无法退货。";
                            showPayNumDialog(hintMsg);
                        } else {
                            int status = item.getStatus();
                            int appealStatus = item.getAppealstatus();
                            String appealstatusstr = item.getAppealstatusstr();
                            int passnumber = item.getPassnumber();
                            int abnormal = item.getAbnormal();
                            boolean isAbnormal = abnormal == 1;
                            // isAppealable needs status 3 and an empty appeal-status text; the
                            // first branch below also needs appealStatus 0 and a normal item, and
                            // appealStatus 1 always goes to the cancel-appeal prompt.
                            boolean isAppealable = status == 3 && StringUtils.isNullOrEmpty(appealstatusstr);
                            if (appealStatus == 0 && item.getStatus() == 3 && !isAbnormal) {
                                showAppealDialog(item, isAppealable);
                            } else if (appealStatus == 1) {
                                showCancelAppealDialog(item.getItemid(), item, passnumber, isAppealable);
                            } else {
                                UIHelper.goApplyReturnGoodActy(getActivity(), item.getItemid(), isAbnormal, passnumber, isAppealable);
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
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void showPayNumDialog(String msg) {
        // The dialog is shown before its text and button label are set; its button only dismisses
        // it.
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

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The reload is sent now, and finishRefresh(1000) ends the refresh animation after a delay
        // that does not wait for the response.
        restorePage();
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Loads another page only while fewer rows are loaded than pagecount; with 120 items and
        // pages of 50, pages 2 and 3 load, and at 120 rows no-more-data is set.
        if (goodsList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }

        // Called on both branches, so the load-more indicator always ends after the delay, whether
        // or not a request is in flight.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With isNeedGetData set, every return to the foreground reloads page 1 and so clears the
        // selection.
        if (isNeedGetData) {
            restorePage();
        }
    }

    /**
     * 初始化tipsPopupWindow
     */
    private void initTipsPop(ImageView ivQuestionTip, int goodStatus) {
        // Built only once, on the first tap, so the message and arrow margins computed from that
        // first icon and status are reused later.
        View tipsBottomView = LayoutInflater.from(mActivity).inflate(R.layout.ask_tips_1, null, false);

        TextView tvMsg = (TextView) tipsBottomView.findViewById(R.id.tvMsg);
        tvMsg.setText("该物品上次以定高价方式上拍");
        int priceItemWidth = ScreenUtils.getScreenWidth(mActivity) / 3;
        LinearLayout.LayoutParams lpMsg = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView ivBottomArrow = (ImageView) tipsBottomView.findViewById(R.id.ivArrow);
        LinearLayout.LayoutParams lpLeft = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // For status 12 or 8 the message starts at the icon's left edge and the arrow is a further
        // third of that edge to the right; otherwise the message starts at a third of the screen
        // width, 360px on a 1080px screen.
        if (12 == goodStatus || 8 == goodStatus) {
            lpMsg.leftMargin = ivQuestionTip.getLeft();
            lpLeft.leftMargin = lpMsg.leftMargin + ivQuestionTip.getLeft() / 3;
        } else {
            lpMsg.leftMargin = priceItemWidth;
            lpLeft.leftMargin = priceItemWidth + ivQuestionTip.getLeft() / 2 + ivBottomArrow.getWidth() / 2;
        }
        tvMsg.setLayoutParams(lpMsg);
        ivBottomArrow.setLayoutParams(lpLeft);

        tipsPopupWindow = new PopupWindow(tipsBottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * 显示定高价提示的PopupWindow
     */
    private void showMaxPriceTipPopWindow(View view, int goodStatus) {
        ImageView ivQuestionTip;
        // The icon id searched for depends on the item's status: status 12 or 8 uses
        // ivMaxPriceTip0, all others use ivMaxPriceTip, matching the two cases that share this
        // handler.
        if (12 == goodStatus || 8 == goodStatus) {
            ivQuestionTip = (ImageView) view.findViewById(R.id.ivMaxPriceTip0);
        } else {
            ivQuestionTip = (ImageView) view.findViewById(R.id.ivMaxPriceTip);
        }

        if (tipsPopupWindow == null) {
            initTipsPop(ivQuestionTip, goodStatus);
        }
        // A second tap while the popup is showing closes it; otherwise it opens full-width at x 0
        // and 42dp above the icon's top on screen.
        if (tipsPopupWindow.isShowing()) {
            tipsPopupWindow.dismiss();
        } else {
            ivQuestionTip.measure(0, 0);
            int[] location = new int[2];
            ivQuestionTip.getLocationOnScreen(location);
            tipsPopupWindow.showAtLocation(ivQuestionTip, Gravity.NO_GRAVITY, 0, location[1] - DensityUtils.dp2px(activity, 42));
        }
    }

    //下架操作
    private void obtainGoods(String itemid, String reason) {
        // Sends the item id and the chosen reason. Success with errcode 0 reloads the list, and a
        // failure also toasts and reloads it.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);//itemid
        requestMap.put("obtainedmemo", reason); //下架原因

        GoomaHttpApi.httpRequest(activity, URLs.SALE_OBTAINED_GOODS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(activity, resultStr);
                if (responseData != null) {
                    ToastUtil.showToastMessage(getActivity(), responseData.getErrmsg());
                    if (responseData.getErrcode() == 0) {//成功后刷新列表
                        // On success, the list is reloaded from page 1.
                        restorePage();
                    }
                }
            }


            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(activity, msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                //下架出现问题后依然刷新列表
                restorePage();
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * While isCheckedAll is true both labels show mincount, e.g. "(10/25)" after select-all with
     * 25 items; otherwise they show the current itemidList size. The adapter is refreshed here
     * too.
     */
    private void setBottomCheckCount() {
        if (isCheckedAll) {
            tvCheckHint.setText("多选（" + mincount + "/" + pagecount + "）");
            tvBatchReturnBottom.setText("批量设置（" + mincount + "）");
            ivBottomCheck.setImageResource(R.mipmap.check);
        } else {
            tvCheckHint.setText("多选（" + itemidList.size() + "/" + pagecount + "）");
            tvBatchReturnBottom.setText("批量设置（" + itemidList.size() + "）");
            ivBottomCheck.setImageResource(R.mipmap.check_no);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initBottomTipsPop() {
        // Built once and kept in bottomPopWindow; the focusable, outside-touchable setup with a
        // background drawable lets a touch outside dismiss it.
        View tipsView = LayoutInflater.from(activity).inflate(R.layout.ask_tips_1, null, false);
        TextView tvMsg = (TextView) tipsView.findViewById(R.id.tvMsg);
        tvMsg.setText("点击勾选，系统将默认选中前10个物品。\n去掉勾选，系统将清除原来选中的物品。");

        ivArrow = (ImageView) tipsView.findViewById(R.id.ivArrow);
        bottomPopWindow = new PopupWindow(tipsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomPopWindow.setFocusable(true);
        bottomPopWindow.setOutsideTouchable(true);
        bottomPopWindow.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the cached view from its old parent is needed because onCreateView returns it
        // again, and a view that still has a parent cannot be added to a new one.
        if (contentView != null && (ViewGroup) contentView.getParent() != null)
            ((ViewGroup) contentView.getParent()).removeView(contentView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is tied to the cached contentView, which outlives each view lifecycle, so it
        // is released only when the fragment is destroyed, if a view was ever made.
        if (unbinder != null) unbinder.unbind();
    }
}
