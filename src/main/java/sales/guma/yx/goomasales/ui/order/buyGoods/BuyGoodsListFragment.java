/*
 * Shows a buyer's purchased goods as a paged, refreshable list and runs the actions on each row:
 * cancel, confirm receipt, inspection pass and after-sale requests. getData fetches pages of 50
 * into goodsList, and restorePage reloads from page 1 after any action succeeds. An after-sale
 * request runs as a chain: getWytDataInfo stores wytBean, showTipsDialog, then an optional delay
 * hint, then next, then one of two type-selection dialogs. From there it goes to an apply screen
 * or the no-send lookup. The chain keeps its state in fields: mCurentBean, the copied item values,
 * selectPosition and newSelectPosition, and the check icons of whichever selection dialog is open.
 */
package sales.guma.yx.goomasales.ui.order.buyGoods;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import sales.guma.yx.goomasales.bean.BuyOrderDetail;
import sales.guma.yx.goomasales.bean.JointOrderFee;
import sales.guma.yx.goomasales.bean.JointQuoteBean;
import sales.guma.yx.goomasales.bean.WytInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.DialogOrderYhtg;
import sales.guma.yx.goomasales.dialog.DialogWytHint;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.buyAfterSale.SubmitApplyReturnOrder;
import sales.guma.yx.goomasales.ui.order.buyOrder.AfterSaleYcjsHintDialog;
import sales.guma.yx.goomasales.ui.order.buyOrder.NoReasonReturnDialog;
import sales.guma.yx.goomasales.utils.CenterAlignImageSpan;
import sales.guma.yx.goomasales.utils.CopyTextUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * 买家订单物品列表
 */

public class BuyGoodsListFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;

    /**
     * Inflated once and kept across view recreation, so onCreateView binds views only on its first
     * call.
     */
    private View contentView;
    private BaseActivity activity;
    /**
     * List status filter sent with every page request; "0" until setStatus changes it.
     */
    private String status = "0";
    /**
     * Optional search text; when present getData sends it as the itemid parameter.
     */
    private String keyword;
    private String orderid;
    private String itemid;
    private String imei;
    private String skuname;
    private String levelcode;
    private String modelname;
    private String unitPrice;
    /**
     * page is the page being requested, starting at 1. pagecount holds the server's total, which
     * is shown as the item count and used by onLoadMore as the number of items available.
     */
    private int pagecount, page;
    private List<BuyOrderDetail.OrderlistBean> goodsList;
    private BuyGoodsListAdapter mAdapter;
    /**
     * Row most recently acted on; the dialogs and network callbacks below read it after the click
     * that set it.
     */
    private BuyOrderDetail.OrderlistBean mCurentBean;
    private boolean isNeedGetData;
    /**
     * Choice in the older selection dialog: 0 none, 1 level row, 2 model row, 3 not-received row,
     * 5 wyt row, 6 no-reason row. tvOk, getNoSendInfo and goMmApplyAfterSaleActy read it, and it
     * goes back to 0 once it has been used or cancelled.
     */
    private int selectPosition;
    /**
     * Choice in the newer selection dialog: 0 none, or 1 to 3 for layout1 to layout3.
     */
    private int newSelectPosition;
    /**
     * These check icons belong to whichever selection dialog was inflated last, and
     * setCheckReturnType and setNewCheckReturnType redraw them. Those methods need the matching
     * dialog to have been built first.
     */
    private ImageView ivLevel;
    private ImageView ivModel;
    private ImageView ivNotReceiveGood, ivWyhCheck, ivCheck1, ivCheck2, ivCheck3, ivWly;
    private CustomDialog dialog, newReturnDialog;
    private int mOrderType;
    private int categoryid;
    private BuyGoodsListActivity mActivity;
    private String itemDeliveryPrice;
    /**
     * Worry-free return data from CHECK_WYT for the current row. It controls which rows the older
     * selection dialog shows and whether they are enabled, and it can be null if the response had
     * no model.
     */
    private WytInfo wytBean;

    /**
     * Stores the flag in the arguments Bundle, so it is restored when the system recreates the
     * fragment.
     */
    public static BuyGoodsListFragment newInstance(boolean isNeedGetData) {
        BuyGoodsListFragment fragment = new BuyGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNeedGetData", isNeedGetData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When true, onResume reloads page 1 each time the fragment becomes visible.
            isNeedGetData = bundle.getBoolean("isNeedGetData");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_list_item, container, false);
            unbinder = ButterKnife.bind(this, contentView);
        }
        // Listing filters are read from mActivity only when the host is a BuyGoodsListActivity;
        // otherwise it stays null and getData sends default filters.
        activity = (BaseActivity) getActivity();
        if (activity instanceof BuyGoodsListActivity) {
            mActivity = (BuyGoodsListActivity) getActivity();
        }
        // Runs on every onCreateView, so each call builds a new goodsList and adapter on the
        // cached recycler view.
        initView();
        initListener();
        return contentView;
    }

    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));
        // Load-more does not start while the list is shorter than the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        goodsList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BuyGoodsListAdapter(R.layout.item_buy_goods, goodsList);
        recyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Sets the current row and order id before the switch, so every later dialog or
                // request in the chain acts on the tapped item.
                mCurentBean = goodsList.get(position);
                orderid = mCurentBean.getOrderid();
                switch (view.getId()) {
                    case R.id.tvAfterSaleStatus:
                        // A positive isnewreturn opens the newer after-sale detail screen by
                        // return id; otherwise the older one opens by order id.
                        if (mCurentBean.getIsnewreturn() > 0) {
                            UIHelper.goMmAfterSaleDetailActy(activity, mCurentBean.getReturnid());
                        } else {
                            UIHelper.goBuyAfterSaleDetatilActy(activity, mCurentBean.getOrderid());
                        }
                        break;
                    case R.id.tvExpress:
                        UIHelper.goBuyOrderDetailActy(activity, mCurentBean.getSaleid());
                        break;
                    case R.id.tvCancel:
                        getFee(mCurentBean.getOrderid(), mCurentBean.getSaleid(), mCurentBean.getModelname());
                        break;
                    case R.id.tvApplyAfterSale:
                        // When isaftersale is 0 the user only gets a toast, and no request is
                        // made.
                        if (mCurentBean.getIsaftersale() == 0) {
                            ToastUtil.showToastMessage(activity, "不可以再发起售后了哦");
                            return;
                        }
                        // Starts the after-sale chain. The tips dialog only appears after the wyt
                        // data has loaded.
                        getWytDataInfo(mCurentBean.getOrderid());
                        break;
                    case R.id.tvSure:
                        showReceiptDialog(mCurentBean.getOrderid());
                        break;
                    case R.id.ivOrderCopy:
                        CopyTextUtil.copyTextStr(activity, mCurentBean.getItemid());
                        break;
                    case R.id.tvYhPass:
                        showYhPassDialog();
                        break;
                    case R.id.contentLayout:
                        UIHelper.goGoodsInfoDetailActy(activity, mCurentBean.getOrderid());
                        break;
                }
            }
        });
    }

    /**
     * 获取放弃订单违约金
     */
    private void getFee(String orderid, String saleid, String modelname) {
        // Fetches the penalty quoted for giving up an unpaid order, then shows it in a
        // confirmation dialog. Closing happens only if the user confirms there.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        requestMap.put("saleid", saleid);
        GoomaHttpApi.httpRequest(activity, URLs.GET_PACK_ORDER_FEE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<JointOrderFee> responseData = ProcessNetData.processJointOrderFee(activity, resultStr);
                // A non-zero errcode or a missing data object ends the flow silently, with no
                // dialog.
                if (responseData.getErrcode() == 0) {
                    JointOrderFee model = responseData.getDatainfo();
                    if (model != null) {
                        String fee = model.getFee();
                        showFeeDialog(fee, orderid, modelname);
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
     * The confirmation text gets two coloured spans and a tappable icon. The span offsets depend
     * on the fixed wording of content, so any change to that text needs the offsets recalculated.
     */
    private void showFeeDialog(String fee, String orderid, String modelname) {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(activity);
        TextView tvContent = dlg.getTvContent();
        String content = "您确认要放弃 支付" + modelname + " 这台机器吗？若放弃支付，则您将失去该台机器的中拍资格，并需要支付违约金¥" + fee + "  icon";
        SpannableString spannableString = new SpannableString(content);
        int color = getResources().getColor(R.color.bg_money);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(color);

        Drawable drawable = getResources().getDrawable(R.mipmap.ask_tips);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        // Index 7 is the start of 支付, because the text before it is six characters plus a space.
        // The end, modelname.length()+10, also covers the space after the name. Example: for a
        // two-character name the span runs from 7 to 12.
        spannableString.setSpan(foregroundColorSpan, 7, modelname.length() + 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // content ends with ¥, the fee and then "  icon", which is six characters. So this range
        // colours ¥ plus the fee. Example: for fee "50" it runs from length-9 to length-6.
        spannableString.setSpan(foregroundColorSpan1, content.length() - fee.length() - 7, content.length() - 6, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        // The last four characters, "icon", are drawn as the tips image, and the clickable span on
        // the same range opens the rules page.
        spannableString.setSpan(imageSpan, content.length() - 4, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "买家规则");
                bundle.putString("url", "https://mp.weixin.qq.com/s/9VFe0LtBJ5vaRgVrbRX3_g");
                UIHelper.goBannerWebActy(activity, bundle);
            }
        }, content.length() - 4, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The clickable span needs LinkMovementMethod to receive taps, and the transparent
        // highlight stops the text flashing when the icon is tapped.
        tvContent.setHighlightColor(Color.TRANSPARENT);
        tvContent.setText(spannableString);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setGravity(Gravity.LEFT);
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(color);
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // closeOrder reloads the list itself when it succeeds.
                closeOrder(orderid);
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
     * 关闭订单
     */
    private void closeOrder(String orderid) {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        GoomaHttpApi.httpRequest(activity, URLs.CLOSE_PACK_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<Object> model = ProcessNetData.disposeCommonResponseData(activity, resultStr);
                if (model != null) {
                    // The server message is shown whatever the errcode, but the list reloads only
                    // when errcode is 0.
                    ToastUtil.showToastMessage(activity, model.getErrmsg());
                    if (model.getErrcode() == 0) {
                        restorePage(false);
                    }
                }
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

    /**
     * 确认收货
     */
    private void showReceiptDialog(final String orderid) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(activity);
        dialogSureCancel.setTvContent("您确认收货吗");
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("确定");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
                receipt(orderid);
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.show();
    }

    /**
     * Posts receipt confirmation for one order. On errcode 0 it reloads page 1, so the row shows
     * its new status.
     */
    private void receipt(String orderid) {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        GoomaHttpApi.httpRequest(activity, URLs.GET_SALE_ORDER_V2_RECEIPT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<Object> responseData = ProcessNetData.disposeCommonResponseData(activity, resultStr);
                if (responseData.getErrcode() == 0) {
                    restorePage(false);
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


    @Override
    public void onResume() {
        super.onResume();
        if (isNeedGetData) {
            restorePage(false);
        }
    }

    /**
     * Every reload goes through here. It resets to page 1 and re-enables load-more after an
     * earlier finishLoadMoreWithNoMoreData. isNeedTop scrolls back to the first row, which is used
     * for pull-to-refresh.
     */
    public void restorePage(boolean isNeedTop) {
        page = 1;
        smartRefreshLayout.resetNoMoreData();
        if (isNeedTop) {
            recyclerView.scrollToPosition(0);
        }
        getData();
    }

    /**
     * Requests page `page` at 50 items per page. Page 1 replaces the list and updates the count
     * label, and later pages are appended. Callers set page before calling.
     */
    public void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("status", status);
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");
        if (!StringUtils.isNullOrEmpty(keyword)) {
            requestMap.put("itemid", keyword);
        }
        // Filters come from fields of the host activity and are sent only when non-empty.
        if (mActivity != null) {
            if (!StringUtils.isNullOrEmpty( mActivity.levelcode)){
                requestMap.put("levelcodes", mActivity.levelcode);
            }
            if (!StringUtils.isNullOrEmpty( mActivity.brandid)){
                requestMap.put("brandid", mActivity.brandid);
            }
            if (!StringUtils.isNullOrEmpty( mActivity.categoryid)){
                requestMap.put("categoryid", mActivity.categoryid);
            }
            if (!StringUtils.isNullOrEmpty( mActivity.modelid)){
                requestMap.put("modelids", mActivity.modelid);
            }
        }else{
            requestMap.put("levelcodes", "");
            requestMap.put("brandid", "-1");
            requestMap.put("categoryid", "-1");
            requestMap.put("modelids", "");
        }
        GoomaHttpApi.httpRequest(activity, URLs.GET_SALE_ORDER_V2_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<BuyOrderDetail.OrderlistBean>> responseData = ProcessNetData.processBuyGoodsListBean(resultStr);
                List<BuyOrderDetail.OrderlistBean> list = responseData.model;
                int size = list.size();
                // Only the first page updates the total and clears the old rows. An empty first
                // page hides the recycler view.
                if (page == 1) {
                    pagecount = responseData.getPagecount();
                    tvOrderCount.setText("共计" + pagecount + "个物品");
                    goodsList.clear();
                    if (size > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        goodsList.addAll(list);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                } else if (size > 0) {
                    goodsList.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Steps page back after a failed load-more, so the next pull asks for the same
                // page again. Example: page 3 fails, page becomes 2, and the next onLoadMore
                // requests 3 again.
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
     * Only stores the value; it takes effect on the next getData or restorePage.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        restorePage(true);
        // Ends the refresh animation after 1000 ms, whether or not the request has returned.
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Compares the rows loaded with the server total. Example: with a total of 120, pages 1
        // and 2 bring 100 rows, page 3 brings 120, and the next pull hits the no-more-data branch.
        if (goodsList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        smartRefreshLayout.finishLoadMore(1000);

    }

    /**
     * Shows the video upload guidance before any after-sale choice. type is the row type, carried
     * on to next.
     */
    private void showTipsDialog(final int type) {
        View view = View.inflate(activity, R.layout.video_upload_tips, null);
        //开箱视频
        TextView tvOpen = (TextView) view.findViewById(R.id.tvOpen);
        //问题视频
        TextView tvWrong = (TextView) view.findViewById(R.id.tvWrong);
        //拆袋视频
        TextView tvBag = (TextView) view.findViewById(R.id.tvBag);
        tvOpen.setText(Html.fromHtml("<font color='#FF4444'>开箱视频：</font>" + getResources().getString(R.string.upload_video_open_tips)));
        tvWrong.setText(Html.fromHtml("<font color='#FF4444'>问题视频（内容不可与开箱视频重复）：</font>" + getResources().getString(R.string
                .upload_video_wrong_tips)));
        tvBag.setText(Html.fromHtml("<font color='#FF4444'>拆袋视频：</font>" + getResources().getString(R.string.upload_video_bag_tips)));

        TextView tvSure = (TextView) view.findViewById(R.id.tvSure);
        final CustomDialog dialog = new CustomDialog(activity, view, false);
        dialog.showAtCenter();
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Rows with isdelayed other than 0 first show the delay hint dialog, whose OK
                // action calls next with the same type.
                if (mCurentBean.getIsdelayed() == 0) {
                    next(type);
                } else {
                    showYcjsDialog(type);
                }
            }
        });
    }

    /**
     * Copies the current row's values into fields, because the selection dialogs and getNoSendInfo
     * read them later. It then picks the newer dialog when isnewreturn is 1 and the older one
     * otherwise.
     */
    private void next(int type) {
        mOrderType = type;
        orderid = mCurentBean.getOrderid();
        itemid = mCurentBean.getItemid();
        imei = mCurentBean.getImei();
        skuname = mCurentBean.getSkuname();
        levelcode = mCurentBean.getLevelcode();
        unitPrice = mCurentBean.getPrice();
        modelname = mCurentBean.getModelname();
        categoryid = mCurentBean.getCategoryid();
        itemDeliveryPrice = mCurentBean.getDeliveryprice();
        if (1 == mCurentBean.getIsnewreturn()) {
            // When source is 1 the newer dialog shows layout1; otherwise that option is hidden.
            if (mCurentBean.getSource() == 1) {
                showNewSelectDialog(true);
            } else {
                showNewSelectDialog(false);
            }
        } else {
            showSelectDialog(true);
        }
    }

    /**
     * Builds the older after-sale type dialog and stores its check icons in fields for
     * setCheckReturnType. showLastLIne controls whether the not-received row is shown.
     */
    private void showSelectDialog(boolean showLastLIne) {
        View view = LayoutInflater.from(activity).inflate(R.layout.return_select_type, null, false);
        LinearLayout llLevel = (LinearLayout) view.findViewById(R.id.llLevel);
        ivLevel = (ImageView) view.findViewById(R.id.ivLevel);
        LinearLayout llModel = (LinearLayout) view.findViewById(R.id.llModel);
        ivModel = (ImageView) view.findViewById(R.id.ivModel);
        LinearLayout llNotReceiveGood = (LinearLayout) view.findViewById(R.id.llNotReceiveGood);
        llNotReceiveGood.setVisibility(showLastLIne ? View.VISIBLE : View.GONE);
        ivNotReceiveGood = (ImageView) view.findViewById(R.id.ivNotReceiveGood);

        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvOk = (TextView) view.findViewById(R.id.tvOk);

        LinearLayout wyhLayout = (LinearLayout) view.findViewById(R.id.wyhLayout);
        ivWyhCheck = (ImageView) view.findViewById(R.id.ivWyhCheck);
        TextView tvWyhCount = (TextView) view.findViewById(R.id.tvWyhCount);
        ImageView ivWyhTip = (ImageView) view.findViewById(R.id.ivWyhTip);
        TextView tvWyhTipMsg = (TextView) view.findViewById(R.id.tvWyhTipMsg);
        ivWly = (ImageView) view.findViewById(R.id.ivWly);
        // When wytBean is null the wyt and no-reason rows keep their layout defaults, and tapping
        // the wyt row is ignored.
        if (wytBean != null) {
            wyhLayout.setVisibility(wytBean.getIsshow() == 1 ? View.VISIBLE : View.GONE);
            // isuse 1 gives an unchecked icon that can be tapped. Any other value gives a grey,
            // disabled icon.
            if (wytBean.getIsuse() == 1) {
                ivWyhCheck.setImageResource(R.mipmap.check_no);
            } else {
                ivWyhCheck.setImageResource(R.mipmap.check_no_grey);
                ivWyhCheck.setEnabled(false);
            }
            String msg = wytBean.getMsg();
            if (!StringUtils.isNullOrEmpty(msg)) {
                tvWyhTipMsg.setText(msg);
                tvWyhTipMsg.setVisibility(View.VISIBLE);
            } else {
                tvWyhTipMsg.setVisibility(View.GONE);
            }
            //剩余次数
            int leftcount = wytBean.getLeftcount();
            //已使用次数
            int usedcount = wytBean.getUsedcount();
            // Shows used count over total allowed. Example: 2 used and 3 left shows (2/5).
            tvWyhCount.setText("(" + usedcount + "/" + (leftcount + usedcount) + ")");

            LinearLayout noReasonLayout = (LinearLayout) view.findViewById(R.id.wly_return_layout);
            noReasonLayout.setVisibility(View.GONE);
            // The no-reason row and its tip icon get listeners only when isnoreason is 1.
            if (wytBean.getIsnoreason() == 1) {
                noReasonLayout.setVisibility(View.VISIBLE);
                noReasonLayout.setOnClickListener(onClickListener);
                view.findViewById(R.id.ivWlyTip).setOnClickListener(onClickListener);
            } else {
                noReasonLayout.setVisibility(View.GONE);
            }
        }

        wyhLayout.setOnClickListener(onClickListener);
        ivWyhTip.setOnClickListener(onClickListener);


        llLevel.setOnClickListener(onClickListener);
        llModel.setOnClickListener(onClickListener);
        llNotReceiveGood.setOnClickListener(onClickListener);
        tvOk.setOnClickListener(onClickListener);
        tvCancel.setOnClickListener(onClickListener);

        // The dialog field holds this instance. The tvOk handling, getNoSendInfo and
        // wytCommitDialog dismiss it through that field.
        dialog = new CustomDialog(activity, view);
        dialog.setWidthSacle(0.9f);
        dialog.showAtCenter();
    }

    /**
     * Click handler for every row and button of the older selection dialog.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ivWlyTip:
                    goH5Page(URLs.h5BaseUrl3 + "/Home/wxjump?tag=17");
                    break;
                case R.id.llLevel:
                    setCheckReturnType(1);
                    break;
                case R.id.llModel:
                    setCheckReturnType(2);
                    break;
                case R.id.llNotReceiveGood:
                    setCheckReturnType(3);
                    break;
                case R.id.wyhLayout:
                    // When the worry-free return is missing or not usable (isuse 0), tapping its
                    // row is ignored. For isuse 0 the check icon is already greyed and disabled in
                    // showSelectDialog.
                    if (wytBean == null || wytBean.getIsuse() == 0) {
                        return;
                    }
                    setCheckReturnType(5);
                    break;
                case R.id.ivWyhTip:
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "\"无忧退\"权益说明");
                    bundle.putString("url", "https://mp.weixin.qq.com/s/_FGmhMjB6mbvuBiqSyVR2A");
                    UIHelper.goBannerWebActy(getActivity(), bundle);
                    break;
                case R.id.tvCancel:
                    // Clears the choice so the next time this dialog opens, nothing is
                    // preselected.
                    selectPosition = 0;
                    dialog.dismiss();
                    break;
                case R.id.tvOk:
                    if (selectPosition == 0) {
                        ToastUtil.showToastMessage(getActivity(), "请选择您要售后的类型");
                        return;
                    }
                    // For rows with isnewreturn 1, wyt goes to the commit dialog and every other
                    // choice goes to the newer apply screen. goMmApplyAfterSaleActy reads
                    // selectPosition before the reset below.
                    if (mCurentBean.getIsnewreturn() == 1) {
                        dialog.dismiss();
                        if (selectPosition == 5) {
                            wytCommitDialog();
                        } else {
                            goMmApplyAfterSaleActy(1, false);
                        }
                        selectPosition = 0;
                        return;
                    }
                    // Level route: opens the joint return screen with price, delivery fee and
                    // category from the copied fields.
                    if (selectPosition == 1) {
                        selectPosition = 0;
                        dialog.dismiss();
                        JointQuoteBean bean = new JointQuoteBean();
                        bean.setItemid(itemid);
                        bean.setImei(imei);
                        bean.setCategoryid(categoryid);
                        bean.setPrice(unitPrice);
                        bean.setOrderType(mOrderType);
                        bean.setDelieveryFee(itemDeliveryPrice);
                        bean.setSealedbagid(mCurentBean.getSealedbagid());
                        UIHelper.goJointApplyReturnActy(activity, bean, orderid);
                    } else if (selectPosition == 2) {
                        JointQuoteBean bean = new JointQuoteBean();
                        bean.setSkuname(skuname);
                        bean.setLevelcode(levelcode);
                        bean.setItemid(itemid);
                        bean.setImei(imei);
                        bean.setPrice(unitPrice);
                        bean.setOrderType(mOrderType);
                        bean.setDelieveryFee(itemDeliveryPrice);
                        bean.setSealedbagid(mCurentBean.getSealedbagid());
                        selectPosition = 0;
                        dialog.dismiss();
                        UIHelper.goPublishExactAddActy(activity, orderid, "", modelname, bean, "", 0);
                    } else if (selectPosition == 3 || selectPosition == 6) {
                        getNoSendInfo();
                    } else if (selectPosition == 5) {
                        wytCommitDialog();
                    } else {
                        ToastUtil.showToastMessage(activity, "请选择您要售后的类型");
                    }
                    break;
                case R.id.wly_return_layout:
                    setCheckReturnType(6);
                    break;
            }
        }
    };

    //新售后类型选择弹窗
    private void showNewSelectDialog(boolean showBc) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_return_select_type_new, null, false);
        LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.layout1);
        layout1.setVisibility(showBc ? View.VISIBLE : View.GONE);
        ivCheck1 = (ImageView) view.findViewById(R.id.ivCheck1);
        LinearLayout layout2 = (LinearLayout) view.findViewById(R.id.layout2);
        ivCheck2 = (ImageView) view.findViewById(R.id.ivCheck2);
        LinearLayout layout3 = (LinearLayout) view.findViewById(R.id.layout3);
        ivCheck3 = (ImageView) view.findViewById(R.id.ivCheck3);

        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvOk = (TextView) view.findViewById(R.id.tvOk);

        layout1.setOnClickListener(newReturnOnClickListener);
        layout2.setOnClickListener(newReturnOnClickListener);
        layout3.setOnClickListener(newReturnOnClickListener);
        tvOk.setOnClickListener(newReturnOnClickListener);
        tvCancel.setOnClickListener(newReturnOnClickListener);

        newReturnDialog = new CustomDialog(getActivity(), view);
        newReturnDialog.setWidthSacle(0.9f);
        newReturnDialog.showAtCenter();
    }

    //选择售后类型
    private void setCheckReturnType(int checkPosition) {
        if (checkPosition == selectPosition) {
            return;
        }
        ivModel.setImageResource(R.mipmap.check_no);
        ivNotReceiveGood.setImageResource(R.mipmap.check_no);
        // The wyt icon is cleared back to grey rather than plain when wyt cannot be used, so it
        // still looks disabled.
        ivWyhCheck.setImageResource(wytBean != null && wytBean.getIsuse() == 0 ? R.mipmap.check_no_grey : R.mipmap.check_no);
        ivLevel.setImageResource(R.mipmap.check_no);
        ivWly.setImageResource(R.mipmap.check_no);
        switch (checkPosition) {
            case 1:
                selectPosition = 1;
                ivLevel.setImageResource(R.mipmap.check);
                break;
            case 2:
                selectPosition = 2;
                ivModel.setImageResource(R.mipmap.check);
                break;
            case 3:
                selectPosition = 3;
                ivNotReceiveGood.setImageResource(R.mipmap.check);
                break;
            case 5:
                selectPosition = 5;
                ivWyhCheck.setImageResource(R.mipmap.check);
                // Choosing wyt or no-reason also opens an explanation dialog.
                new DialogWytHint(getActivity()).show();
                break;
            case 6:
                selectPosition = 6;
                ivWly.setImageResource(R.mipmap.check);
                new NoReasonReturnDialog(getActivity()).show();
                break;
        }
    }

    //选择售后类型
    private void setNewCheckReturnType(int checkPosition) {
        if (checkPosition == newSelectPosition) {
            return;
        }
        ivCheck1.setImageResource(R.mipmap.check_no);
        ivCheck2.setImageResource(R.mipmap.check_no);
        ivCheck3.setImageResource(R.mipmap.check_no);
        switch (checkPosition) {
            case 1:
                newSelectPosition = 1;
                ivCheck1.setImageResource(R.mipmap.check);
                break;
            case 2:
                newSelectPosition = 2;
                ivCheck2.setImageResource(R.mipmap.check);
                break;
            case 3:
                newSelectPosition = 3;
                ivCheck3.setImageResource(R.mipmap.check);
                break;
        }
    }

    //新售后类型选择事件
    private View.OnClickListener newReturnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout1:
                    setNewCheckReturnType(1);
                    break;
                case R.id.layout2:
                    setNewCheckReturnType(2);
                    break;
                case R.id.layout3:
                    setNewCheckReturnType(3);
                    break;
                case R.id.tvCancel:
                    newSelectPosition = 0;
                    newReturnDialog.dismiss();
                    break;
                case R.id.tvOk:
                    if (newSelectPosition == 0) {
                        ToastUtil.showToastMessage(getActivity(), "请选择您要售后的类型");
                        return;
                    }
                    newReturnDialog.dismiss();
                    // Option 1 applies with type 2 and option 3 with type 3. Option 2 opens the
                    // older dialog without the not-received row, where the level, model, wyt or
                    // no-reason choice is made.
                    if (newSelectPosition == 3 || newSelectPosition == 1) {
                        goMmApplyAfterSaleActy(newSelectPosition == 1 ? 2 : 3, false);
                    } else {
                        showSelectDialog(false);
                    }
                    newSelectPosition = 0;
                    break;
            }
        }
    };


    //获取售后所需的型号信息后进入售后申请
    private void getNoSendInfo() {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(activity, URLs.GET_NOSEND_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keyArray = new String[]{"modelid", "modelname", "categoryid", "wlymodelid", "wlymodelname", "wlycategoryid"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(activity, resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                if (map != null) {
                    String newmodelid;
                    String newmodelname;
                    String newcategoryid;
                    if (selectPosition == 3) {
                        newmodelid = map.get(keyArray[0]);
                        newmodelname = map.get(keyArray[1]);
                        newcategoryid = map.get(keyArray[2]);
                    } else {
                        newmodelid = map.get(keyArray[3]);
                        newmodelname = map.get(keyArray[4]);
                        newcategoryid = map.get(keyArray[5]);
                    }
                    JointQuoteBean bean = new JointQuoteBean();
                    bean.setSkuname(skuname);
                    bean.setLevelcode(levelcode);
                    bean.setItemid(itemid);
                    bean.setImei(imei);
                    bean.setPrice(unitPrice);
                    bean.setOrderType(mOrderType);
                    bean.setModelname(newmodelname);
                    bean.setModelid(newmodelid);
                    // The category id must be a numeric string, because it is parsed into an int
                    // here.
                    bean.setCategoryid(Integer.parseInt(newcategoryid));
                    // Tells the return screen which route this is: 3 for not received, 6 for no
                    // reason.
                    bean.setReturnType(selectPosition == 3 ? 3 : 6);
                    bean.setDelieveryFee(itemDeliveryPrice);
                    bean.setSealedbagid(mCurentBean.getSealedbagid());
                    // The no-reason fee is added only when wyt data was loaded.
                    if (wytBean != null) {
                        bean.setNoReasonFee(String.valueOf(wytBean.getNoreasonfee()));
                    }
                    selectPosition = 0;
                    // Dismisses the older selection dialog only after the data arrives. On failure
                    // the dialog stays open with its choice.
                    dialog.dismiss();
                    UIHelper.goJointApplyReturnDetailActy(activity, bean, orderid, "", "", modelname);
                }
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

    //进入售后申请
    private void goMmApplyAfterSaleActy(int applyReturnType, boolean showSucessLayout) {
        JointQuoteBean bean = new JointQuoteBean();
        bean.setItemid(itemid);
        bean.setImei(imei);
        bean.setCategoryid(categoryid);
        bean.setLevelcode(levelcode);
        bean.setSkuname(skuname);
        bean.setModelname(modelname);
        bean.setSource(mCurentBean.getSource() == 1 ? 2 : 1);
        bean.setApplyReturnType(applyReturnType);
        bean.setPrice(mCurentBean.getPrice());
        bean.setOldReturnId(mCurentBean.getReturnid());
        bean.setSealedbagid(mCurentBean.getSealedbagid());
        bean.setShowSucessLayout(showSucessLayout);
        UIHelper.goMmApplyAfterSaleActy(getActivity(), showSucessLayout ? 5 : selectPosition, orderid, bean);
    }

    /**
     * 获取无忧退数据
     */
    private void getWytDataInfo(String orderid) {
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        GoomaHttpApi.httpRequest(getActivity(), URLs.CHECK_WYT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<WytInfo> responseData = ProcessNetData.disposeResponseBean(WytInfo.class, resultStr);
                wytBean = responseData.model;

                int type = mCurentBean.getType();
                showTipsDialog(type);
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
     * Asks for final confirmation of a wyt request. Confirming closes both dialogs and clears the
     * selection before submitting.
     */
    private void wytCommitDialog() {
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(getActivity());
        dialogSureCancel.setTvContent("您的售后订单平台将在24小时内给予处理结果，提交后请多关注售后订单或在消息-售后消息中查看。");
        dialogSureCancel.getTvContent().setGravity(Gravity.LEFT);
        dialogSureCancel.getTvTip().setText("注意：无忧退订单需支付13元/台物流费");
        dialogSureCancel.getTvTip().setVisibility(View.VISIBLE);
        dialogSureCancel.setTvOk("确认提交");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialogSureCancel.dismiss();
                selectPosition = 0;

                // Rows with isnewreturn 1 go to the newer apply screen with the success layout
                // flag set instead of being submitted here.
                if (mCurentBean.getIsnewreturn() == 1) {
                    goMmApplyAfterSaleActy(1, true);
                    return;
                }

                JointQuoteBean bean = new JointQuoteBean();
                // Older rows are submitted straight away through SubmitApplyReturnOrder with the
                // fixed model id "92712" and the values copied in next.
                bean.setOrderId(mCurentBean.getOrderid());
                bean.setModelid("92712");
                bean.setModelname(mCurentBean.getModelname());
                bean.setSkuname(skuname);
                bean.setLevelcode(levelcode);
                bean.setCategoryid(categoryid);
                bean.setItemid(itemid);
                bean.setImei(imei);
                bean.setPrice(unitPrice);
                bean.setOrderType(mOrderType);
                bean.setDelieveryFee(itemDeliveryPrice);
                bean.setShowSucessLayout(true);
                bean.setSealedbagid(mCurentBean.getSealedbagid());
                new SubmitApplyReturnOrder().commitData(getActivity(), bean);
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
     * 显示验货通过对话框
     */
    private void showYhPassDialog() {
        final DialogOrderYhtg dialogOrderYhtg = new DialogOrderYhtg(getActivity());
        String content = "您确认已验货通过吗？通过后系统将自动交易成功，不再支持售后申请！";
        dialogOrderYhtg.showYhPassDialog(content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOrderYhtg.dismiss();
                passOrder();
            }
        });
        dialogOrderYhtg.show();
    }

    //验货通过
    private void passOrder() {
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", mCurentBean.getOrderid());
        GoomaHttpApi.httpRequest(getActivity(), URLs.SALE_ORDER_SUCCESS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<Object> model = ProcessNetData.disposeCommonResponseData(getActivity(), resultStr);
                // This shows the server message whatever the errcode, then reloads the list from
                // page 1.
                ToastUtil.showToastMessage(getActivity(), model.getErrmsg());
                // The list reloads even when the call was rejected, so the rows always show the
                // server's state.
                restorePage(false);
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
     * Shown for delayed rows; its OK action continues the chain with the same type.
     */
    private void showYcjsDialog(int type) {
        AfterSaleYcjsHintDialog yhtdHintDialog = new AfterSaleYcjsHintDialog(activity);
        yhtdHintDialog.setmOnOkAction(() -> next(type));
        yhtdHintDialog.show();
    }

    /**
     * 无理由售后规则webView
     */
    private void goH5Page(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "无理由售后规则");
        bundle.putString("url", url);
        UIHelper.goBannerWebActy(getActivity(), bundle);
    }

}
