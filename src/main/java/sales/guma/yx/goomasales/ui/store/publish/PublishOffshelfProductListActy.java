/*
 * Shows a paged list of the user's products requested with status -100, and lets the user open a
 * product's detail, delete it, republish it, or read the removal notice. onCreate binds the views,
 * registers for EventBus messages, builds the adapter over mDataList and loads page 1 through
 * getData. getData sends the fixed filter fields plus the current page; a page-1 response replaces
 * the list and switches the empty view, while later pages are appended. Pull-to-refresh, an
 * EventBus message with what == 2, a successful delete and an OK result from the detail screen all
 * go through refreshData, which resets paging before reloading. requestMap and pressDialogFragment
 * are not declared here, so they are inherited from BaseActivity and reused by both network calls.
 */
package sales.guma.yx.goomasales.ui.store.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BaseModelBean;
import sales.guma.yx.goomasales.bean.ProductDetail;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.store.publish.adapter.PublishOffShelfListAdapter;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 发布页的下架商品列表界面
 */
public class PublishOffshelfProductListActy extends BaseActivity  implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;



    /**
     * Backing list shared by reference with the adapter; getData clears and fills this same
     * instance, so assigning a new list would leave the adapter showing stale rows.
     */
    private List<ProductDetail> mDataList;


 private PublishOffShelfListAdapter mAdapter;

    /**
     * Items requested per page, sent to the server as a string.
     */
    private static final String PAGESIZE = "50";
    /**
     * One-based page number: onLoadMore raises it, refreshData resets it to 1, and a failed
     * request for a later page lowers it again.
     */
    private int page = 1;
    /**
     * Sent as the status filter on every list request; the reason dialog separately checks each
     * item for status -101.
     */
    private int status = -100;
    /**
     * Read only from the page-1 response and compared against the number of loaded items in
     * onLoadMore, so it acts as a total item count rather than a page count.
     */
    private int pagecount;
    private int orderby = 1;
    /**
     * The price, brand and category filters stay at "-1" because no method in this class changes
     * them; orderby likewise stays 1.
     */
    private String lowPrice = "-1";
    private String highPrice = "-1";
    private String brandid = "-1";
    private String categoryid = "-1";

    /**
     * While empty, getData leaves the modelnames key out of the request entirely.
     */
    private String modelname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_offshelf_product_list);
        ButterKnife.bind(this);
        // Must be paired with the unregister in onDestroy, or the bus keeps a reference to this
        // activity after it is destroyed.
        EventBus.getDefault().register(this);

        initView();
        initLinstener();
        getData();
    }



    /**
     * Delivered on the main thread, so refreshData can touch views; only what == 2 reloads, and
     * every other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 2://商品列表刷新
                refreshData();
                break;
            default:
                break;
        }
    }


    private void initView() {
        tvTitle.setText("下架商品");

        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Keeps load-more off while the rows do not fill the screen, so a short first page cannot
        // trigger a request for page 2.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        mDataList = new ArrayList<>();


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same list instance, which is why later updates only need
        // notifyDataSetChanged.
        mAdapter = new PublishOffShelfListAdapter(R.layout.item_publish_offshelf, mDataList);
        recyclerView.setAdapter(mAdapter);


    }


    private void initLinstener() {
        // position indexes straight into mDataList, which stays in step with the adapter because
        // both share one list.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ProductDetail productDetail = mDataList.get(position);
                Context context = PublishOffshelfProductListActy.this;
                switch (view.getId()) {
                    case R.id.contentLayout:
                        // Opened for a result so that an OK result with REQUEST_DETAIL refreshes
                        // the list in onActivityResult.
                        UIHelper.goStoreProductDetailActyForResult(PublishOffshelfProductListActy.this, productDetail.productid,
                                REQUEST_DETAIL);
                        break;
                    case R.id.tvDelete:
                        showDeleteDialog(productDetail.productid);
                        break;
                    case R.id.tvRePublish:
                        // Only the product id is carried over to the publish screen.
                        BaseModelBean modelBean = new BaseModelBean();
                        modelBean.productid = productDetail.productid;
                        UIHelper.goStorePublishActy(context, modelBean);
                        break;
                    case R.id.reasonLayout:
                        // Only items with status -101 show the notice; a tap on any other item's
                        // reason area does nothing.
                        if (-101 == productDetail.status) {
                            final GumaDialogSureCancel dlg = new GumaDialogSureCancel(PublishOffshelfProductListActy.this);
                            dlg.setTvTitle("温馨提示");
                            dlg.setTvContent("发布内容违反平台规范，系统改进下架、请修改后重新发布，如有疑问请联系在线客服");
                            dlg.setTvCancel("我知道了");
                            dlg.setTvOk("联系客服");
                            dlg.setOkClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.dismiss();
                                    UIHelper.goCustomServiceActy(PublishOffshelfProductListActy.this);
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
                        break;

                }
            }
        });


    }




    @OnClick({R.id.backRl})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;

        }
    }



    private void getData() {
        // A fresh map on every call, so keys from an earlier request (such as modelnames) never
        // carry over; the TreeMap keeps keys in sorted order.
        requestMap = new TreeMap<>();
        requestMap.put("status", String.valueOf(status));
        requestMap.put("orderby", String.valueOf(orderby));
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", PAGESIZE);
        requestMap.put("categoryid", categoryid);
        requestMap.put("brandid", brandid);
        requestMap.put("minprice", lowPrice);
        requestMap.put("maxprice", highPrice);
        if (!StringUtils.isNullOrEmpty(modelname))
            requestMap.put("modelnames", modelname);
        GoomaHttpApi.httpRequest(this, URLs.GET_PRODUCT_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String responseStr) {
                ResponseData<List<ProductDetail>> responseData = ProcessNetData.procesPublishProductList(responseStr);
                List<ProductDetail> list = responseData.model;
                int size = list.size();
                // Page 1 replaces everything: for example, a refresh that returns 0 items clears
                // the old rows and shows tvEmpty instead of the list.
                if (page == 1) {
                    pagecount = responseData.getPagecount();
                    mDataList.clear();
                    if (size > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                        mDataList.addAll(list);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (size > 0) {
                        mDataList.addAll(list);
                    }
                }
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void doFailure(String error_msg) {
                ToastUtil.showToastMessage(PublishOffshelfProductListActy.this, error_msg);
                // Rolls back the increment made in onLoadMore so the same page is requested again:
                // a failure on page 3 sets page to 2, and the next load-more asks for 3 again.
                if (page > 1) {
                    page -= 1;
                }
            }

            // Left empty because the list request shows no progress dialog.
            @Override
            public void hideLoadingDialog() {
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With pagecount 120 and 50 items per page: 50 loaded requests page 2, 100 loaded requests
        // page 3, and 120 loaded marks the end with no request.
        if (mDataList.size() < pagecount) {
            page += 1;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Stops the load-more animation after one second whatever the outcome, without waiting for
        // the response.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
        // The refresh spinner is likewise closed after a fixed second, independent of the reload.
        smartRefreshLayout.finishRefresh(1000);
    }

    /**
     * Asks for confirmation first; only the OK button calls deleteGood.
     */
    private void showDeleteDialog(final String productId) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("确认要删除此机器吗？");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteGood(productId);
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();

            }
        });

    }


    private void deleteGood(String productId) {

        // The progress dialog is dismissed in every callback below, so it cannot stay on screen
        // whether the call succeeds or fails.
        pressDialogFragment = DialogUtil.showProgressDialog(PublishOffshelfProductListActy.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("productid", productId);
        GoomaHttpApi.httpRequest(this, URLs.DELETE_PRODUCT_GOOD, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String responseStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The server's message is shown as a toast, and the list is reloaded from page 1
                // so the deleted item disappears.
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(PublishOffshelfProductListActy.this, responseStr);
                ToastUtil.showToastMessage(PublishOffshelfProductListActy.this, responseData.getErrmsg());
                refreshData();
            }

            @Override
            public void doFailure(String error_msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });

    }

    /**
     * resetNoMoreData undoes finishLoadMoreWithNoMoreData so load-more works again after the
     * reload; without it, a list that once reached its end could never page further.
     */
    private void refreshData() {
        page =1;
        smartRefreshLayout.resetNoMoreData();
        getData();
    }

    /**
     * Request code used for the detail screen and matched in onActivityResult.
     */
    private static final int REQUEST_DETAIL = 10;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the list as it is.
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case REQUEST_DETAIL:
                refreshData();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
