/*
 * Shows the detail of one self-sale order: a header with progress steps, item counts and an
 * editable batch quantity and price, a paged list of the order's goods, and a footer with times
 * and shipping info. getData posts the order id, the current page and any active status, level,
 * category, brand or model filter. It appends the returned goods to goodslistBeanList, which the
 * adapter shares, then calls setViewData to redraw the header and footer from the returned order.
 * onResume resets to page 1 and reloads, and each action that changes the order (batch edit, item
 * delete, buyer sale, delisting) ends by reloading through getData or onRefresh. The adapter calls
 * back here for per-item actions, and the three filter popups report choices through listener
 * methods that store the filter and refresh.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleOrder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.GoodsListItem;
import sales.guma.yx.goomasales.bean.SaleOrderDetail;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.DialogShelfReason;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.SaleOrderDetailAdapter;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StatusPopWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * 自主售卖订单详情Activity
 */
public class SaleOrderDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SaleOrderDetailAdapter.SaleOrderDetailListener, AbsListView.OnScrollListener, FilterPopWindowUtil.ModelFilterListener, LevelPopWindowUtil.LevelListener, StatusPopWindowUtil.StatusFilterListener {


    /**
     * Pull-to-refresh container; it is disabled in onCreate, so its spinner is only switched on
     * and off by getData and its response callbacks, not by the user pulling.
     */
    @BindView(R.id.swiperefreshLayout)
    SwipeRefreshLayout swiperefreshLayout;
    /**
     * The list holds a header view (order summary and filters) and a footer view (times and
     * logistics) around the goods rows, so list positions are shifted by one against
     * goodslistBeanList.
     */
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Opens the add screen for this order; setViewData shows it only for single-item orders (type
     * 1) in status 1.
     */
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    /**
     * Bottom action bar; setViewData hides it by default and shows it only while the order status
     * is 1.
     */
    @BindView(R.id.bottomLl)
    LinearLayout bottomLl;
    /**
     * Opens the shipping process screen with the loaded order bean, so it needs saleOrderDetail
     * from a finished load; setViewData makes it visible only after such a load.
     */
    @BindView(R.id.tvShipper)
    TextView tvShipper;
    /**
     * Read from the "order_id" extra; sent with every order-level request and copied to the
     * clipboard by the header copy icon.
     */
    private String orderId;
    /**
     * Starts from the "status" intent extra (0 if absent) and is overwritten with the server value
     * on each successful load; initListView reads only the starting value, getData appends goods
     * only while it is above 0.
     */
    private int status; //当前的订单状态
    /**
     * One-based number of the next page to request; reset to 1 before every full reload and
     * incremented only after a non-empty page has been appended.
     */
    private int page = 1;
    /**
     * Page total computed from the first page's response; scroll loading keeps requesting while
     * page is not greater than this.
     */
    private int totalPage = 1;
    private LinearLayout headLayout;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, so the adapter sees
     * changes only after notifyDataSetChanged.
     */
    private List<SaleOrderDetail.GoodslistBean> goodslistBeanList;
    private SaleOrderDetailAdapter orderDetailAdapter;
    /**
     * Last successful response, or null before the first load finishes; setViewData and the
     * shipper click both read its orders.
     */
    private SaleOrderDetail saleOrderDetail;
    private View headerView, footerView;
    /**
     * tvEmpty is shown when a loaded page has no goods and hidden again when goods arrive or the
     * order is in status 1 or 2.
     */
    private TextView tvTimeHint, tvEmpty,tvType, tvLevel;
    private LinearLayout timeFilterLayout, llStatus;
    private StatusPopWindowUtil statusPopWindowUtil;
    private ImageView ivTimeArrow, ivType, ivLevel;
    /**
     * Category, brand, model and level filters from the popups; each is sent to the server only
     * when non-empty.
     */
    private String categoryid, brandid, modelid, levelcode;
    private FilterPopWindowUtil filterPopWindowUtil;
    private LevelPopWindowUtil levelPopWindowUtil;
    /**
     * Code picked in the status popup; when null or empty getData sends status "0" instead.
     */
    private String goodStatus;
    /**
     * Order flag copied from each load; a value of 1 hides the batch modify row in setViewData
     * whatever the status.
     */
    private int b2c;
    /**
     * lastVisibleItem and totalItemCouont are written by onScroll and compared in
     * onScrollStateChanged to detect that the list end is on screen.
     */
    private int lastVisibleItem;
    private int totalItemCouont;


    /**
     * Sets up views only; the first load comes from onResume, which Android calls after onCreate,
     * so no fetch is made here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_order_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        status = intent.getIntExtra("status", 0);
        swiperefreshLayout.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));
        swiperefreshLayout.setOnRefreshListener(this);
        // Pulling is disabled, but setRefreshing still shows the colored spinner while requests
        // run.
        swiperefreshLayout.setEnabled(false);
        tvAddress.setText(Html.fromHtml("为了拍出高价，请尽快发货！"));
        // initListView creates goodslistBeanList and the adapter, which the item click listener
        // set next reads at click time.
        initListView();
        setListviewInvent();
    }

    /**
     * Sizes the llStatus spacer in the header to the status bar height, so header content sits
     * below the transparent status bar set by setStatusBar; llStatus must already be found, which
     * initListView does first.
     */
    private void initStatusBar() {
        LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        sp_params.height = AppContext.statusBarHeight;//设置当前控件布局的高度
        llStatus.setLayoutParams(sp_params);
    }

    /**
     * Ignores the requested color and makes the status bar transparent, leaving room the header
     * spacer fills.
     */
    @Override
    protected void setStatusBar(int color) {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    /**
     * Header and footer are added before setAdapter, an order older Android versions require for
     * ListView headers; the status-dependent header look is set once here from the intent status.
     */
    private void initListView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        headerView = inflater.inflate(R.layout.item_lv_order_detail_head, null, false);
        footerView = inflater.inflate(R.layout.item_lv_order_detail_footer, null, false);
        listview.addHeaderView(headerView);
        listview.addFooterView(footerView);
        listview.setOnScrollListener(this);
        llStatus = (LinearLayout) headerView.findViewById(R.id.llStatus);
        initStatusBar();
        headLayout = (LinearLayout) headerView.findViewById(R.id.headerTopLl);
        LinearLayout delieveryLl = (LinearLayout) headerView.findViewById(R.id.deliveryLl);
        TextView tvCancelHint = (TextView) headerView.findViewById(R.id.tvCancelHint);
        ImageView ivService = (ImageView) headLayout.findViewById(R.id.ivService);
        tvEmpty = (TextView) headerView.findViewById(R.id.tvEmpty);
        timeFilterLayout = (LinearLayout) headerView.findViewById(R.id.timeFilterLayout);
        tvTimeHint = (TextView) headerView.findViewById(R.id.tvTimeHint);
        timeFilterLayout.setVisibility(View.VISIBLE);
        // The status filter label starts as "物品状态" (item status); statusFilterConfirm compares
        // against this same text to tell the placeholder from a real choice.
        tvTimeHint.setText("物品状态");//物品状态
        ivService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.goCustomServiceActy(SaleOrderDetailActivity.this);
            }
        });

        // A negative status marks an ended order: gray header, delivery row hidden and a hint
        // shown, "已取消" (cancelled) for -100 and "已关闭" (closed) for any other negative value.
        if (status < 0) {
            headLayout.setBackgroundResource(R.color.theme_gray);
            delieveryLl.setVisibility(View.GONE);
            tvCancelHint.setVisibility(View.VISIBLE);
            if (status == -100) {
                tvCancelHint.setText("已取消");
            } else {
                tvCancelHint.setText("已关闭");
            }
        } else {
            headLayout.setBackgroundResource(R.mipmap.home_top_bg);
            delieveryLl.setVisibility(View.VISIBLE);
            tvCancelHint.setVisibility(View.GONE);
        }
        ImageView ivLeft = (ImageView) headerView.findViewById(R.id.ivLeft);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter gets this same list instance, so later clear and addAll calls change what it
        // displays.
        goodslistBeanList = new ArrayList<>();
        orderDetailAdapter = new SaleOrderDetailAdapter(this, goodslistBeanList);
        // Seeds the adapter with the intent status; getData replaces it with the server status
        // after each non-empty page.
        orderDetailAdapter.setOrderStatus(status);
        orderDetailAdapter.setSaleOrderDetailListener(this);
        listview.setAdapter(orderDetailAdapter);
    }

    /**
     * Registers the row click that opens a goods detail screen.
     */
    private void setListviewInvent() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header and position size+1 the footer, so only 1..size map to
                // goods at position - 1; with 3 goods, position 1 gives index 0 and position 4
                // (footer) is ignored.
                if (position > 0&&position <= goodslistBeanList.size()) {
                    SaleOrderDetail.GoodslistBean bean = goodslistBeanList.get(position - 1);
                    // Only goods with a status of 2 or more open the goods detail screen; lower
                    // statuses do nothing on click.
                    if (bean.getStatus() >= 2) {
                        UIHelper.goGoodsItemDetailActy(SaleOrderDetailActivity.this, bean.getItemid());
                    }
                }
            }
        });
    }

    /**
     * tvAddress is bound here but has no case, so its clicks fall to default and do nothing.
     */
    @OnClick({R.id.tvAdd, R.id.tvShipper, R.id.tvAddress})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvAdd:
                // Opens the add screen with this order id and blank or zero values for the
                // remaining arguments.
                UIHelper.goPublishExactAddActy(this, orderId, "", "", null, "", 0);
                break;
            case R.id.tvShipper:
                // Reads the order from the last load; this button is only shown by setViewData,
                // which itself runs after a successful load.
                SaleOrderDetail.OrdersBean ordersBean = saleOrderDetail.getOrders();//订单
                UIHelper.goShipperProcesActivity(this, ordersBean, "SaleOrderDetailActivity");
                break;
            default:
                break;
        }
    }

    /**
     * Builds a centered dialog at 80% of the screen width with a close icon and an underlined copy
     * link; its local tvAddress hides the activity's field of the same name.
     */
    private void showAddressDialog() {
        View customView = View.inflate(this, R.layout.sale_order_detail_address, null);
        TextView tvCopy = (TextView) customView.findViewById(R.id.tvCopy);
        final TextView tvName = (TextView) customView.findViewById(R.id.tvName);
        final TextView tvAddress = (TextView) customView.findViewById(R.id.tvAddress);
        tvCopy.setText(Html.fromHtml("<u>复制收货信息</u>"));
        ImageView ivClose = (ImageView) customView.findViewById(R.id.ivClose);
        final CustomDialog dialog = new CustomDialog(this, customView, false);
        dialog.setWidthSacle(0.8f);
        dialog.showAtCenter();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToastMessage(getApplicationContext(), "复制收货信息成功");
                ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the dialog's name and address as two labelled lines, for example "收货人：A"
                // then "收货地址：B", into one plain-text clip.
                ClipData clipData = ClipData.newPlainText("text", "收货人：" + tvName.getText().toString() + "\n收货地址：" + tvAddress.getText().toString());
                myClipboard.setPrimaryClip(clipData);

            }
        });
    }

    /**
     * Loads one page of the order: shows the progress dialog and spinner, builds the request from
     * page and filters, and on success updates state and redraws; each branch of the handler hides
     * both indicators.
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        swiperefreshLayout.setRefreshing(true);
        // requestMap is replaced with a new TreeMap on every request, so parameters from an
        // earlier call are not carried over.
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderId);
        requestMap.put("page", String.valueOf(page));
        // Page size 50; the same literal is parsed again when totalPage is computed, so both must
        // change together.
        requestMap.put("pagesize", "50");
        if (!StringUtils.isNullOrEmpty(goodStatus)) {
            requestMap.put("status", goodStatus);
        } else {
            requestMap.put("status", String.valueOf(0));
        }
        if (!StringUtils.isNullOrEmpty(levelcode)) {
            requestMap.put("levelcode", levelcode);
        }
        if (!StringUtils.isNullOrEmpty(brandid)) {
            requestMap.put("brandid", brandid);
        }
        if (!StringUtils.isNullOrEmpty(categoryid)) {
            requestMap.put("categoryid", categoryid);
        }
        if (!StringUtils.isNullOrEmpty(modelid)) {
            requestMap.put("modelid", modelid);
        }
        GoomaHttpApi.httpRequest(SaleOrderDetailActivity.this, URLs.GET_SALE_ORDER_DETAIL, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        swiperefreshLayout.setRefreshing(false);
                        ResponseData<SaleOrderDetail> responseData = ProcessNetData.processSaleOrderDetail(SaleOrderDetailActivity.this, resultStr);
                        // Only errcode 0 changes any state; any other code leaves the list, page
                        // and views as they were.
                        if (responseData.getErrcode() == 0) {
                            saleOrderDetail = responseData.getDatainfo();
                            SaleOrderDetail.OrdersBean orders = saleOrderDetail.getOrders();
                            // With no orders object nothing is updated, including setViewData,
                            // which would otherwise read a null order.
                            if (orders != null) {
                                status = orders.getStatus();
                                b2c = orders.getB2c();
                                // On the first page the list is cleared here and totalPage derived
                                // from the page count: 120 gives 120 % 50 = 20, so 120 / 50 + 1 =
                                // 3; 100 gives exactly 2; 0 gives 0, which stops scroll loading.
                                if (page == 1) {
                                    goodslistBeanList.clear();
                                    int pageCount = responseData.getPagecount();
                                    totalPage = pageCount % Integer.parseInt("50") == 0 ? pageCount / Integer.parseInt("50") :
                                            pageCount / Integer.parseInt("50") + 1;
                                }
                                // Goods are appended only for positive statuses, so a cancelled or
                                // closed order keeps an empty list and tvEmpty is left untouched.
                                if (status > 0) {
                                    List<SaleOrderDetail.GoodslistBean> list = saleOrderDetail.getGoodslist();
                                    if (list != null && list.size() > 0) {
                                        tvEmpty.setVisibility(View.GONE);
                                        // page moves on only when rows arrive; an empty page
                                        // leaves page unchanged and shows tvEmpty.
                                        page++;
                                        goodslistBeanList.addAll(list);
                                        orderDetailAdapter.setOrderStatus(status);
                                        orderDetailAdapter.notifyDataSetChanged();
                                    }else{
                                        tvEmpty.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Runs after every successful page, not just the first, so header
                                // and footer values and their click listeners are re-bound each
                                // time.
                                setViewData();
                            }
                        }
                    }

                    @Override
                    public void doFailure(String msg) {
                        // A failure shows the message and hides the indicators but leaves the
                        // loaded list and page as they were.
                        ToastUtil.showToastMessage(SaleOrderDetailActivity.this, msg);
                        swiperefreshLayout.setRefreshing(false);
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }

                    @Override
                    public void hideLoadingDialog() {
                        swiperefreshLayout.setRefreshing(false);
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }
                });
    }

    /**
     * Redraws the header and footer from saleOrderDetail's order, which getData has checked is
     * non-null, and binds all header and footer click listeners afresh on each call.
     */
    private void setViewData() {
        //header
        ImageView iv1 = (ImageView) headerView.findViewById(R.id.iv1);
        ImageView iv2 = (ImageView) headerView.findViewById(R.id.iv2);
        ImageView iv3 = (ImageView) headerView.findViewById(R.id.iv3);
        ImageView iv4 = (ImageView) headerView.findViewById(R.id.iv4);
        ImageView iv5 = (ImageView) headerView.findViewById(R.id.iv5);

        TextView tvStatus1 = (TextView) headerView.findViewById(R.id.tvStatus1);
        TextView tvStatus2 = (TextView) headerView.findViewById(R.id.tvStatus2);
        TextView tvStatus3 = (TextView) headerView.findViewById(R.id.tvStatus3);
        TextView tvStatus4 = (TextView) headerView.findViewById(R.id.tvStatus4);
        TextView tvStatus5 = (TextView) headerView.findViewById(R.id.tvStatus5);

        TextView tvOrderId = (TextView) headerView.findViewById(R.id.tvOrderId);
        TextView tvTypeStr = (TextView) headerView.findViewById(R.id.tvTypeStr);
        ImageView ivCopy = (ImageView) headerView.findViewById(R.id.ivCopy);

        final EditText etNum = (EditText) headerView.findViewById(R.id.etNum);
        RelativeLayout modifyRl = (RelativeLayout) headerView.findViewById(R.id.modifyRl);
        final TextView tvModify = (TextView) headerView.findViewById(R.id.tvModify);

        SaleOrderDetail.OrdersBean ordersBean = saleOrderDetail.getOrders();
        tvOrderId.setText(ordersBean.getOrderid());
        tvTypeStr.setText(ordersBean.getYpestr());
        // This local status shadows the field but holds the same server value that getData has
        // just stored.
        int status = ordersBean.getStatus();
        // All five progress steps are reset to small icons and 14sp text, then only the step equal
        // to the status (1 to 5) is enlarged; for status 3, iv3 gets its big icon and tvStatus3
        // 18sp, while negative statuses leave all steps small.
        iv1.setImageResource(R.mipmap.iv1small);
        iv2.setImageResource(R.mipmap.iv2small);
        iv3.setImageResource(R.mipmap.iv3small);
        iv4.setImageResource(R.mipmap.iv4small);
        iv5.setImageResource(R.mipmap.iv5small);

        tvStatus1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvStatus2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvStatus3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvStatus4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvStatus5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (status == 1) {
            iv1.setImageResource(R.mipmap.iv1big);
            tvStatus1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // Statuses 1 and 2 also hide tvEmpty, even if the last page came back empty.
            tvEmpty.setVisibility(View.GONE);
        } else if (status == 2) {
            iv2.setImageResource(R.mipmap.iv2big);
            tvStatus2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tvEmpty.setVisibility(View.GONE);
        } else if (status == 3) {
            iv3.setImageResource(R.mipmap.iv3big);
            tvStatus3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (status == 4) {
            iv4.setImageResource(R.mipmap.iv4big);
            tvStatus4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (status == 5) {
            iv5.setImageResource(R.mipmap.iv5big);
            tvStatus5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        final EditText etPrice = (EditText) headerView.findViewById(R.id.etPrice);
        final TextView tvNum = (TextView) headerView.findViewById(R.id.tvNum);
        // Quantity and price go into both the read-only text and the edit field, so switching to
        // edit mode starts from the current server values.
        int number = ordersBean.getNumber();
        tvNum.setText(String.valueOf(number));
        etNum.setText(String.valueOf(number));
        final TextView tvTotalPrice = (TextView) headerView.findViewById(R.id.tvTotalPrice);
        tvTotalPrice.setText(ordersBean.getPrice());
        etPrice.setText(ordersBean.getPrice());
        //footer
        TextView tvCreateTime = (TextView) footerView.findViewById(R.id.tvCreateTime);
        tvCreateTime.setText(ordersBean.getCreatetime());
        // Bottom bar and hint start hidden and are shown only for status 1; the else branch
        // repeats the hiding.
        bottomLl.setVisibility(View.GONE);
        tvAddress.setVisibility(View.GONE);
        int orderStatus = ordersBean.getStatus();
        if (orderStatus == 1) {//待配货
            bottomLl.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
            // Type 1 (single item) shows add and shipper and hides the modify row; any other type
            // (batch) shows the modify row and shipper and hides add.
            if (ordersBean.getType() == 1) {    //单件
                tvAdd.setVisibility(View.VISIBLE);
                tvShipper.setVisibility(View.VISIBLE);
                modifyRl.setVisibility(View.GONE);
            } else {    //批量
                modifyRl.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.GONE);
                tvShipper.setVisibility(View.VISIBLE);
                modifyRl.setVisibility(View.VISIBLE);
            }
        } else {
            bottomLl.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
            modifyRl.setVisibility(View.GONE);
        }
        // Runs after the status branch, so b2c equal to 1 hides the modify row even when status 1
        // showed it.
        if (1 == b2c) {
            modifyRl.setVisibility(View.GONE);
        }
        LinearLayout numberLayout = (LinearLayout) headerView.findViewById(R.id.numberLayout);
        RelativeLayout llSelect = (RelativeLayout) headerView.findViewById(R.id.llSelect);
        final ImageView ivExpressCopy = (ImageView) footerView.findViewById(R.id.ivCopy);
        final TextView tvLogisticNum = (TextView) footerView.findViewById(R.id.tvLogisticNum);

        LinearLayout modelFilterLayout = (LinearLayout) headerView.findViewById(R.id.modelFilterLayout);//品类型号
        LinearLayout levelFilterLayout = (LinearLayout) headerView.findViewById(R.id.levelFilterLayout);//等级
        final ImageView ivSearch = (ImageView) headerView.findViewById(R.id.ivSearch);
        ivTimeArrow = (ImageView) headerView.findViewById(R.id.ivTimeArrow);

        ivType = (ImageView) headerView.findViewById(R.id.iv_type);
        tvType = (TextView) headerView.findViewById(R.id.tv_type);
        tvLevel = (TextView) headerView.findViewById(R.id.tv_level);
        ivLevel = (ImageView) headerView.findViewById(R.id.iv_level);

        // A negative status shows the footer cancel row with the finish time and hides the counts
        // panel; the other footer rows keep their earlier visibility.
        if (orderStatus < 0) {//已取消
            footerView.findViewById(R.id.cancelLl).setVisibility(View.VISIBLE);
            TextView tvCancelTime = (TextView) footerView.findViewById(R.id.tvCancelTime);
            tvCancelTime.setText(ordersBean.getFinishtime());
            numberLayout.setVisibility(View.GONE);
        } else {
            // From status 3 the counts panel, filter bar and search icon appear; the middle
            // counter shows the checking count in status 3, the stock count in status 4 (with
            // return and settle rows shown), and the checked count above 4.
            if (orderStatus >= 3) {//验货中
                numberLayout.setVisibility(View.VISIBLE);
                llSelect.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.VISIBLE);
                LinearLayout layout = (LinearLayout) headerView.findViewById(R.id.receiveGoodLayout);//平台签收
                LinearLayout inspectionLayout = (LinearLayout) headerView.findViewById(R.id.inspectionLayout);//验货
                LinearLayout returnGoodLayout = (LinearLayout) headerView.findViewById(R.id.returnGoodLayout);//退货
                LinearLayout settleLayout = (LinearLayout) headerView.findViewById(R.id.settleLayout);//已结算
                TextView tvReceiveGoodNum = (TextView) headerView.findViewById(R.id.tvReceiveNum);
                TextView tvReceiveHint = (TextView) headerView.findViewById(R.id.tvReceiveHint);
                TextView tvInspectNum = (TextView) headerView.findViewById(R.id.tvInspectNum);
                TextView tvInspectHint = (TextView) headerView.findViewById(R.id.tvInspectHint);
                TextView tvReturnGoodNum = (TextView) headerView.findViewById(R.id.tvReturnGoodNum);
                TextView tvSettleNum = (TextView) headerView.findViewById(R.id.tvSettleNum);
                if (orderStatus == 3) {//验货中
                    // In status 3 return and settle counts are hidden; above status 4 their
                    // visibility is not changed here and stays as the layout or an earlier call
                    // left it.
                    returnGoodLayout.setVisibility(View.GONE);
                    settleLayout.setVisibility(View.GONE);

                    tvInspectHint.setText("验货中(个)");
                    tvInspectNum.setText(String.valueOf(ordersBean.getCheckingnumber()));
                } else if (orderStatus == 4) {//库存中
                    returnGoodLayout.setVisibility(View.VISIBLE);
                    settleLayout.setVisibility(View.VISIBLE);
                    tvInspectHint.setText("库存中(个)");

                    tvInspectNum.setText(String.valueOf(ordersBean.getStocknumber()));
                } else {
                    tvInspectHint.setText("已验货(个)");
                    tvInspectNum.setText(String.valueOf(ordersBean.getChecknumber()));
                }
                // Received, returned and settled counts are filled in for every status from 3 up,
                // even when their rows are hidden.
                tvReceiveGoodNum.setText(String.valueOf(ordersBean.getReceivenumber()));
                tvReturnGoodNum.setText(String.valueOf(ordersBean.getReturnnumber()));
                tvSettleNum.setText(String.valueOf(ordersBean.getSettlenumber()));
            } else {
                numberLayout.setVisibility(View.GONE);
                llSelect.setVisibility(View.GONE);
            }
            // Non-negative orders never show the cancel row, which also clears it if an earlier
            // draw had shown it.
            footerView.findViewById(R.id.cancelLl).setVisibility(View.GONE);
            // The send time row appears from status 2 on.
            if (orderStatus >= 2) {//已发货
                footerView.findViewById(R.id.sendL1).setVisibility(View.VISIBLE);
                TextView tvSendTime = (TextView) footerView.findViewById(R.id.tvSendTime);
                tvSendTime.setText(ordersBean.getSendtime());
            } else {
                footerView.findViewById(R.id.sendL1).setVisibility(View.GONE);
            }
            // The logistics row depends only on a non-empty carrier name, not on the status; the
            // number filled in here is what the footer copy icon copies.
            if (!StringUtils.isNullOrEmpty(ordersBean.getMailname())) {
                footerView.findViewById(R.id.logisticLl).setVisibility(View.VISIBLE);
                TextView tvLogisticName = (TextView) footerView.findViewById(R.id.tvLogisticName);
                tvLogisticName.setText(ordersBean.getMailname());
                tvLogisticNum.setText(ordersBean.getMailno());
            } else {
                footerView.findViewById(R.id.logisticLl).setVisibility(View.GONE);
            }
            // The completion row needs status 5 and a non-empty finish time; otherwise it is
            // hidden.
            if (orderStatus == 5) {//已完结
                String finishTime = ordersBean.getFinishtime();
                LinearLayout dealLayout = (LinearLayout) footerView.findViewById(R.id.dealLl);
                if (!StringUtils.isNullOrEmpty(finishTime)) {
                    dealLayout.setVisibility(View.VISIBLE);
                    TextView tvdealTime = (TextView) footerView.findViewById(R.id.tvdealTime);
                    tvdealTime.setText(finishTime);
                } else {
                    dealLayout.setVisibility(View.GONE);
                }
            } else {
                footerView.findViewById(R.id.dealLl).setVisibility(View.GONE);
            }
        }
        //编辑信息
        modifyRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvModify.getText().toString().equals("修改")) {
                    tvModify.setText("保存");
                    etNum.setVisibility(View.VISIBLE);
                    tvNum.setVisibility(View.GONE);
                    etPrice.setVisibility(View.VISIBLE);
                    tvTotalPrice.setVisibility(View.GONE);
                    etPrice.setFocusableInTouchMode(true);
                    etPrice.setFocusable(true);
                    etPrice.requestFocus();

                    etNum.setFocusableInTouchMode(true);
                    etNum.setFocusable(true);
                    // The quantity field requests focus after the price field, so it is the one
                    // left focused when edit mode opens.
                    etNum.requestFocus();
                } else {//保存
                    String numStr = etNum.getText().toString();
                    etNum.setFocusableInTouchMode(true);
                    etNum.setFocusable(true);
                    etNum.requestFocus();
                    String priceStr = etPrice.getText().toString();
                    // An empty quantity or empty price stops the save with a format message and
                    // keeps edit mode open.
                    if (StringUtils.isNullOrEmpty(numStr)) {
                        ToastUtil.showToastMessage(SaleOrderDetailActivity.this, "输入信息格式有误");
                    } else {
                        if (StringUtils.isNullOrEmpty(priceStr)) {
                            ToastUtil.showToastMessage(SaleOrderDetailActivity.this, "输入信息格式有误");
                        } else {
                            int numInt = Integer.parseInt(numStr);
                            // Batch quantity must lie in 5..200 inclusive: 4 and 201 are rejected
                            // with a message and edit mode stays, while 5 and 200 are saved.
                            if (numInt < 5) {
                                ToastUtil.showToastMessage(SaleOrderDetailActivity.this, "批量单数量必须5个及以上");
                                return;
                            } else if (numInt > 200) {
                                ToastUtil.showToastMessage(SaleOrderDetailActivity.this, "批量单数量最多200个");
                                return;
                            }
                            etNum.setFocusable(false);
                            etNum.setFocusableInTouchMode(false);

                            tvModify.setText("修改");
                            etNum.setVisibility(View.GONE);
                            tvNum.setVisibility(View.VISIBLE);
                            etPrice.setVisibility(View.GONE);
                            tvTotalPrice.setVisibility(View.VISIBLE);
                            // Only the quantity text is updated locally; the price text shows the
                            // new value after modifyData's reload runs setViewData again.
                            tvNum.setText(String.valueOf(numInt));
                            String price = etPrice.getText().toString();
                            modifyData(numStr, price);
                        }
                    }
                }
            }
        });
        //快递单号复制
        ivExpressCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the mail number of the order bean captured when this listener was bound.
                copyText(ordersBean.getMailno());
            }
        });
        //订单单号复制
        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the order id from the intent, not the one shown from the response.
                copyText(orderId);
            }
        });
        //状态筛选
        timeFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] stringArray = getResources().getStringArray(R.array.good_status_array);
                String[] status = getResources().getStringArray(R.array.good_status_int_array);
                statusPopWindowUtil = StatusPopWindowUtil.getInstance(SaleOrderDetailActivity.this, stringArray, status, "物品状态");
                if (statusPopWindowUtil.getPopupWindow() == null) {
                    statusPopWindowUtil.initFilterWindow();
                    statusPopWindowUtil.setOnStatusListener(SaleOrderDetailActivity.this);
                }
                statusPopWindowUtil.showFilterPopWindow(headLayout);
                ivTimeArrow.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
            }
        });
        //品类型号筛选
        modelFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPopWindowUtil = FilterPopWindowUtil.getInstance(SaleOrderDetailActivity.this);
                if (filterPopWindowUtil.getPopupWindow() == null) {
                    filterPopWindowUtil.initFilterWindow(false);
                    filterPopWindowUtil.setmListener(SaleOrderDetailActivity.this);
                }
                filterPopWindowUtil.showFilterPopWindow(headLayout);
                ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
            }
        });
        //等级筛选
        levelFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                levelPopWindowUtil = LevelPopWindowUtil.getInstance(SaleOrderDetailActivity.this);
                if (levelPopWindowUtil.getPopupWindow() == null) {
                    levelPopWindowUtil.initFilterWindow();
                    levelPopWindowUtil.setOnLevelListener(SaleOrderDetailActivity.this);
                }
                levelPopWindowUtil.showFilterPopWindow(headLayout);
                ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
            }
        });
        //搜索
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.goSearchOrderActy(SaleOrderDetailActivity.this);
            }
        });
    }

    //复制字段
    private void copyText(String str) {
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);//获取剪贴板管理器；
        ClipData myClip;
        myClip = ClipData.newPlainText("text", str);
        myClipboard.setPrimaryClip(myClip);
        ClipData clipData = myClipboard.getPrimaryClip();
        ClipData.Item item = clipData.getItemAt(0);
        String text = item.getText().toString();
        showCommonMsgDialog("复制的内容： " + text);
    }

    /**
     * Clears the visible rows at once so stale goods don't stay on screen, then reloads from page
     * 1; the filter confirms, delisting and failed edits all come through here.
     */
    @Override
    public void onRefresh() {
        goodslistBeanList.clear();
        orderDetailAdapter.notifyDataSetChanged();
        page = 1;
        getData();
    }

    /**
     * Saves a batch quantity and price for the order; errcode 0 reloads from page 1, and a failure
     * also reloads through onRefresh so the header shows the server values again.
     */
    private void modifyData(String number, String price) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("price", price);//修改-价格
        requestMap.put("number", number);//修改-数量
        requestMap.put("orderid", orderId);
        GoomaHttpApi.httpRequest(this, URLs.BATCH_ADD, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(SaleOrderDetailActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    goodslistBeanList.clear();
                    orderDetailAdapter.notifyDataSetChanged();
                    page = 1;
                    getData();
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(SaleOrderDetailActivity.this, msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                onRefresh();
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    /**
     * Deletes one item from the order; when the loaded list had a single row the user is sent to
     * the sale orders list with 1 and this screen closes, otherwise the order reloads from page 1.
     */
    private void cancelGood(String itemId) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderId);
        requestMap.put("itemid", itemId);
        GoomaHttpApi.httpRequest(this, URLs.DELETE_ORDER_ITEM, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(SaleOrderDetailActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    // The check counts only loaded rows, so with more pages on the server a size
                    // of 1 still means only the first page was showing one item.
                    if (goodslistBeanList.size() == 1) {//删除后为空的场合，跳转到自主售卖列表指定状态界面
                        UIHelper.goSaleOrdersListActy(SaleOrderDetailActivity.this, 1);
                        finish();
                    } else {
                        goodslistBeanList.clear();
                        orderDetailAdapter.notifyDataSetChanged();
                        page = 1;
                        getData();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Confirmation dialog for deleting an item; only OK calls cancelGood, and cancel just closes
     * the dialog.
     */
    private void cancelDialog(final String itemId) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.show();
        dlg.setTvContent("确定要删除此物品吗？");
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelGood(itemId);
                dlg.dismiss();
            }
        });
    }

    /**
     * Adapter callback for deleting an item; it goes through the confirmation dialog before any
     * request is made.
     */
    @Override
    public void cacel(String itemId) {
        cancelDialog(itemId);
    }

    /**
     * Adapter callback for the buyer sale; the price is fetched first and the warning dialog shown
     * only after it arrives.
     */
    @Override
    public void b2cSell(String itemId) {
        getB2cPrice(itemId);
    }

    /**
     * Reads "saleprice" from the response map and opens the warning dialog only when a map came
     * back; the errcode itself is not checked here.
     */
    private void getB2cPrice(final String itemId) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemId);
        GoomaHttpApi.httpRequest(this, URLs.GET_B2C_ITEM_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] resultArray = new String[]{"saleprice"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(SaleOrderDetailActivity.this, resultStr, resultArray);
                HashMap<String, String> map = responseData.getDatainfo();
                if (map != null) {
                    String saleprice = map.get(resultArray[0]);
                    showB2cDialog(itemId, saleprice);
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(getApplicationContext(), msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Warning dialog for the buyer sale: the red part says the machine is locked against return
     * once confirmed; OK closes the dialog and then sends b2cSale.
     */
    private void showB2cDialog(final String itemId, String saleprice) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.setTvTitle("提示：求购出售");
        TextView tvContent = dlg.getTvContent();
        tvContent.setText(Html.fromHtml("<font color='#ff003c'>确认求购后，系统将暂时锁定机器无法退货。</font>待求购方复检确认，若符合要求则即时结算旧机款；若不符合要求则您可以选择&lt;确认退货&gt;或&lt;确认上拍&gt;。复检时间大约7~10个工作日，具体以求购方时间为准。"));
        dlg.setTvCancel("取消");
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                b2cSale(itemId);
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * Creates the buyer order for one item, shows the server message whatever the errcode, then
     * reloads from page 1, where getData clears the old rows.
     */
    private void b2cSale(String itemId) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemId);
        GoomaHttpApi.httpRequest(this, URLs.CREATE_B2C_ITEM_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(SaleOrderDetailActivity.this, resultStr);
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                page = 1;
                getData();
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(getApplicationContext(), msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Adapter callback for returning an item: items marked distributed (isdistri 1) only get a tip
     * to delist them first; others go through the freight check in getPayBillSum.
     */
    @Override
    public void returnGood(SaleOrderDetail.GoodslistBean item) {
        if (1 == item.getIsdistri()) {
            showDistributeTipsDialog();
        } else {
            getPayBillSum(item);
        }
    }

    /**
     * Adapter callback for delisting; items with isobtained 2 are ignored, and any other value
     * opens the delist dialog.
     */
    @Override
    public void obtainGood(SaleOrderDetail.GoodslistBean bean) {
        if (bean.getIsobtained() != 2) {
            showObtainDialog(bean);
        }
    }

    /**
     * Single-button tip that the item is being distributed and must be taken down there first.
     */
    private void showDistributeTipsDialog() {
        final GumaDialogSure dlg = new GumaDialogSure(this);
        dlg.setTvContent("该物品正在分销中，请先到分销页面操作下架！");
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * Adapter callback for the base price: an item under appeal (appealstatus 1) first sees the
     * cancel-appeal dialog in sale mode, since itemId is empty there; other items open the base
     * price screen directly.
     */
    @Override
    public void setBasePrice(GoodsListItem item) {
        int status = item.getStatus();
        int appealStatus = item.getAppealstatus();
        String appealstatusstr = item.getAppealstatusstr();
        boolean isAppealable = false;
        // An item counts as appealable only in status 3 with no appeal status text yet.
        if (status == 3 && StringUtils.isNullOrEmpty(appealstatusstr)) {
            isAppealable = true;
        }
        if (appealStatus == 1) {//申诉中状态
            showCancelAppealDialog("", item.getAbnormal() == 1, item, item.getPassnumber(), isAppealable);//通过数量
        } else {
            UIHelper.goSetBasePriceActy(this, item);
        }
    }

    /**
     * Tells the user about the appeal channel before returning; OK carries on to the return screen
     * with the same item arguments.
     */
    private void showAppealDialog(final String itemId, final boolean isAbnormal, final int passnumber, final boolean isAppealable) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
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
            public void onClick(View v) {
                UIHelper.goApplyReturnGoodActy(SaleOrderDetailActivity.this, itemId, isAbnormal, passnumber, isAppealable);
                dlg.dismiss();
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * @param item         为空的场合，不可进行出售
     * @param passnumber   可退货数量
     * @param isAppealable 是否可以申诉
     */
    private void showCancelAppealDialog(final String itemId, final boolean isAbnormal, final GoodsListItem item, final int passnumber, final boolean isAppealable) {
        // An empty itemId selects sale mode: the OK button reads "继续出售" (continue selling) and
        // opens the base price screen with item; any other itemId selects return mode and opens
        // the return screen.
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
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
            public void onClick(View v) {
                if (StringUtils.isNullOrEmpty(itemId)) {
                    UIHelper.goSetBasePriceActy(SaleOrderDetailActivity.this, item);
                } else {
                    UIHelper.goApplyReturnGoodActy(SaleOrderDetailActivity.this, itemId, isAbnormal, passnumber, isAppealable);
                }
                dlg.dismiss();
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * Reloads on every resume, so coming back from the edit, return or delist screens shows
     * current data; rows are cleared first only when some are loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (goodslistBeanList.size() > 0) {
            goodslistBeanList.clear();
            orderDetailAdapter.notifyDataSetChanged();
        }
        page = 1;
        getData();
    }

    /**
     * The list end is on screen when first visible plus visible count equals the total, header and
     * footer included: first 45, visible 7, total 52 gives 52 == 52.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (lastVisibleItem == totalItemCouont && scrollState == SCROLL_STATE_IDLE) {
            //最后一个item
            if (page <= totalPage) {
                // 加载更多数据
                LogUtils.e("onScrollStateChanged: " + totalPage);
                getData();
            }
        }
    }

    /**
     * Only stores the positions; the load decision waits for the scroll to go idle.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        totalItemCouont = totalItemCount;
    }

    /**
     * Popup closed without a choice: only the arrow is reset.
     */
    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * The text "型号" (model) is the placeholder for no model chosen and keeps the default color;
     * any other text is highlighted, then the ids are stored and the list reloads.
     */
    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String showMsg) {
        tvType.setText(showMsg);
        if ("型号".equals(showMsg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        categoryid = categoryId;
        brandid = brandId;
        modelid = modelId;
        onRefresh();
    }

    /**
     * Level popup closed without a choice: only the arrow is reset.
     */
    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * The text "等级" (level) is the placeholder for no level chosen; the level code is stored and
     * the list reloads with it.
     */
    @Override
    public void levelConfirm(String levelCode, String text) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(text);
        if ("等级".equals(text)) {
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvLevel.setTextColor(getResources().getColor(R.color.yellow1));
        }
        levelcode = levelCode;
        onRefresh();
    }

    @Override
    public void statusFilterDismiss() {
        ivTimeArrow.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * The text "物品状态" (item status) is the placeholder; the chosen code is stored in goodStatus
     * and sent by getData on the reload.
     */
    @Override
    public void statusFilterConfirm(String statusStr, String status) {
        ivTimeArrow.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvTimeHint.setText(statusStr);
        if ("物品状态".equals(statusStr)) {
            tvTimeHint.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvTimeHint.setTextColor(getResources().getColor(R.color.yellow1));
        }
        goodStatus = status;
        onRefresh();
    }

    /**
     * Asks for the order's unpaid freight (type "66") before allowing a return; a positive amount
     * blocks the return with a dialog, and otherwise the item's appeal state picks the next step.
     */
    private void getPayBillSum(final SaleOrderDetail.GoodslistBean item) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("type", "66");//待付运费
        requestMap.put("outid", orderId);
        GoomaHttpApi.httpRequest(this, URLs.GET_PAY_BILL_SUM, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] resultArray = new String[]{"amount", "number"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(SaleOrderDetailActivity.this, resultStr, resultArray);
                if (responseData.getErrcode() == 0) {
                    HashMap<String, String> map = responseData.getDatainfo();
                    // When the response lacks "amount", nothing happens after the progress dialog
                    // closes.
                    if (map.containsKey("amount")) {
                        String amountStr = map.get("amount");
                        if (Double.parseDouble(amountStr) > 0) {//存在待充值
                            int count = Integer.parseInt(map.get("number"));
                            // For amount "12.5" and number "2" the message reads "您有2笔到付运费12.5元…",
                            // telling the user to pay before returning.
                            String hintMsg = "您有" + count + "笔到付运费" + amountStr + "元还未处理，请您及时充值，未处理前，暂无法退货。";
                            showPayNumDialog(hintMsg);
                        } else {//不存在待充值的运费
                            int status = item.getStatus();
                            int appealStatus = item.getAppealstatus();
                            String appealstatusstr = item.getAppealstatusstr();
                            int abnormal = item.getAbnormal();
                            boolean isAbnormal;
                            if (abnormal == 1) {
                                isAbnormal = true;
                            } else {
                                isAbnormal = false;
                            }
                            int passnumber = item.getPassnumber();
                            boolean isAppealable = false;
                            if (status == 3 && StringUtils.isNullOrEmpty(appealstatusstr)) {
                                isAppealable = true;
                            }
                            // Status 3, no appeal yet and not abnormal shows the appeal tip;
                            // appeal status 1 shows the cancel-appeal dialog in return mode with
                            // the item id and no item; anything else goes straight to the return
                            // screen.
                            if (appealStatus == 0 && item.getStatus() == 3 && !isAbnormal) {
                                showAppealDialog(item.getItemid(), isAbnormal, passnumber, isAppealable);//通过数量
                            } else if (appealStatus == 1) {//申诉中状态
                                showCancelAppealDialog(item.getItemid(), isAbnormal, null, passnumber, isAppealable);//通过数量
                            } else {
                                UIHelper.goApplyReturnGoodActy(SaleOrderDetailActivity.this, item.getItemid(), isAbnormal, passnumber, isAppealable);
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

    /**
     * Single-button dialog for the unpaid freight message, with its button relabelled "我知道了" (got
     * it).
     */
    private void showPayNumDialog(String msg) {
        final GumaDialogSure dlg = new GumaDialogSure(this);
        dlg.show();
        dlg.setTvContent(msg);
        TextView tvOk = dlg.getTvOk();
        tvOk.setText("我知道了");
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    //物品下架确认对话框
    private void showObtainDialog(final SaleOrderDetail.GoodslistBean goodsBean) {
        DialogShelfReason obtainDialog = new DialogShelfReason(this);
        obtainDialog.setConfirmListener(new DialogShelfReason.ConfirmListener() {
            @Override
            public void confirmCommit(String choosedReason) {
                obtainGoods(goodsBean.getItemid(), choosedReason);
            }
        });
        int isObtained = goodsBean.getIsobtained();
        String titleStr = "";
        if (isObtained == 1) {//物品状态为待竞拍 则弹提示框
            titleStr = "物品正在竞拍中，若场次结束后未中拍则立即生效，是否确认下架？";
        } else if (isObtained == 20 || isObtained == 21) {
            titleStr = "您确定要下架该物品吗？";
        }
        obtainDialog.setTitleHitText(titleStr);
        obtainDialog.show();
    }

    /**
     * Sends the item id and the chosen reason as "obtainedmemo"; the server message is shown
     * whenever a response is parsed, and errcode 0 or a failure both reload the list through
     * onRefresh.
     */
    private void obtainGoods(String itemid, String reason) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);
        requestMap.put("obtainedmemo", reason);
        GoomaHttpApi.httpRequest(this, URLs.SALE_OBTAINED_GOODS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(SaleOrderDetailActivity.this, resultStr);
                if (responseData != null) {
                    ToastUtil.showToastMessage(SaleOrderDetailActivity.this, responseData.getErrmsg());
                    if (responseData.getErrcode() == 0) {
                        onRefresh();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(SaleOrderDetailActivity.this, msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                onRefresh();
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Destroys only the popups that were opened; each field stays null until its filter row is
     * first tapped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != statusPopWindowUtil) {
            statusPopWindowUtil.destroyPopWindow();
        }
        if (null != filterPopWindowUtil) {
            filterPopWindowUtil.destroyPopWindow();
        }
        if (null != levelPopWindowUtil) {
            levelPopWindowUtil.destroyPopWindow();
        }
    }
}
