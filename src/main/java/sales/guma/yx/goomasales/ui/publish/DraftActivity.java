/*
 * Shows the user's drafts as a paged list loaded from the server, 50 per page with status "3". It
 * supports pull-to-refresh, load-more, editing and deleting. The adapter, the `page` counter and
 * the `pagecount` total share one list instance. onRefresh, onNewIntent and a successful delete
 * all go through refreshData, which resets to page 1 and replaces the list. Load-more advances
 * `page` and appends, and `page` is stepped back when that request fails, so the next attempt asks
 * for the same page again. Edit opens a photo or price screen chosen by the draft's status, and
 * delete first asks for confirmation.
 */
package sales.guma.yx.goomasales.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.JointBasePhoneInfo;
import sales.guma.yx.goomasales.bean.JointGoodsListBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.mine.adapter.DraftAdapter;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * description：草稿管理箱
 */

public class DraftActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tvDraftNum)
    TextView tvDraftNum;
    @BindView(R.id.rvDraft)
    RecyclerView rvDraft;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * The adapter is given this instance in init and it is only cleared and refilled in place.
     * Replacing the reference would leave the adapter showing stale data.
     */
    private List<JointGoodsListBean> list;
    /**
     * The page number starts at 1 and is incremented before a load-more request. It is decremented
     * again if that request fails.
     */
    private int page = 1;
    /**
     * This is the server's total, shown as the draft count and compared with the loaded item count
     * to decide whether more pages exist.
     */
    private int pagecount;
    private DraftAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft);
        // Views must be bound before init touches them, and init must create the adapter before
        // initListener attaches a click listener to it.
        ButterKnife.bind(this);
        init();
        initListener();
        getData();
    }

    private void init() {
        tvTitle.setText("草稿箱");
        list = new ArrayList<>();
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));//设置自定义指示器
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);//关闭加载到底部是否可以上拉
        rvDraft.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DraftAdapter(R.layout.draft_item, list);
        rvDraft.setAdapter(adapter);
    }

    private void initListener() {
        sRefreshLayout.setOnRefreshListener(this);
        sRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Because the adapter wraps this same list, `position` indexes it directly.
                JointGoodsListBean bean = list.get(position);
                final String itemid = bean.getItemid();
                switch (view.getId()) {
                    case R.id.tvEdit://编辑
                        int status = bean.getStatus();
                        String imei = bean.getImei();
                        final JointBasePhoneInfo basePhoneInfo = new JointBasePhoneInfo();
                        basePhoneInfo.skuname = bean.getSkuname();
                        basePhoneInfo.price = bean.getReferprice();
                        basePhoneInfo.levelcode = bean.getLevelcode();
                        basePhoneInfo.modelname = bean.getModelname();
                        basePhoneInfo.isbidd = bean.getIsbidd();
                        basePhoneInfo.bidprice = bean.getBidprice();
                        basePhoneInfo.onebiteprice = bean.getOnebiteprice();
                        basePhoneInfo.passnumber = bean.getPassnumber();
                        basePhoneInfo.categoryid = bean.getCategoryid();
                        // Status 2 opens the photo step and status 3 opens price confirmation. For
                        // status 3, the micro variant is used when the global property
                        // "isMicroJoint" is "2". Any other status does nothing on edit.
                        if (2 == status) {
                            UIHelper.goJointTakePhotoActy(DraftActivity.this, itemid, basePhoneInfo, "1");
                        } else if (3 == status) {
                            if ("2".equals(globalContext.getProperty("isMicroJoint"))) {
                                UIHelper.goMicroPopConfirmPriceActy(DraftActivity.this, imei, itemid, basePhoneInfo, "1");
                            } else {
                                UIHelper.goJointConfirmPriceActy(DraftActivity.this, imei, itemid, basePhoneInfo, "1");
                            }
                        }
                        break;
                    case R.id.tvDelete:
                        showDeleteDialog(itemid);
                        break;
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-entering the activity with a new intent reloads from page 1 rather than keeping stale
        // pages.
        refreshData();
    }

    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(DraftActivity.this, pressDialogFragment, "");
        // A fresh map is built for each request, so no parameters carry over from an earlier
        // delete.
        requestMap = new TreeMap<>();
        requestMap.put("status", "3");
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");

        GoomaHttpApi.httpRequest(DraftActivity.this, URLs.GET_JOINT_GOODS_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<JointGoodsListBean>> responseData = ProcessNetData.disposeJointGoodsList(DraftActivity.this, resultStr);
                // The list is only touched on errcode 0. The draft count text is updated from
                // `pagecount` on every successful page, not just the first.
                if (responseData.getErrcode() == 0) {
                    List<JointGoodsListBean> datainfo = responseData.getDatainfo();
                    pagecount = responseData.getPagecount();
                    tvDraftNum.setText("共" + pagecount + "个草稿");
                    int datasize = datainfo.size();
                    // Page 1 replaces the list and toggles the empty view and load-more. An empty
                    // first page hides the list and disables load-more, while later pages only
                    // append.
                    if (page == 1) {
                        list.clear();
                        if (datasize > 0) {
                            setVisi(true);
                            sRefreshLayout.setEnableLoadMore(true);
                            list.addAll(datainfo);
                        } else {
                            setVisi(false);
                            sRefreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        if (datasize > 0) {
                            list.addAll(datainfo);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else if (page > 1) {
                    page -= 1;
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // This is the same rollback as the error-code case, so network failures also let
                // load-more retry the same page.
                if (page > 1) {
                    page -= 1;
                }
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });

    }

    private void setVisi(boolean flag) {
        if (flag) {
            rvDraft.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            rvDraft.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The Chinese text warns that deletion cannot be undone. The confirm button is relabelled "删除"
     * and coloured to mark it as destructive.
     */
    private void showDeleteDialog(final String itemid) {
        //弹出删除草稿的确认框
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        TextView tvContent = dlg.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText("草稿删除后不可恢复，您是否要删除该草稿");
        TextView tvOk = dlg.getTvOk();
        tvOk.setText("删除");
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed at once, while the delete request runs asynchronously
                // with its own progress dialog.
                delete(itemid);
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

    private void delete(String itemid) {
        pressDialogFragment = DialogUtil.showProgressDialog(DraftActivity.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);

        GoomaHttpApi.httpRequest(DraftActivity.this, URLs.JOINT_GOODS_LIST_DELETE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(DraftActivity.this, resultStr);
                // The server message is toasted for both success and error codes. Only errcode 0
                // triggers a reload, which rebuilds the list from page 1 so the removed draft
                // disappears.
                if (responseData != null) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    if (responseData.getErrcode() == 0) {
                        refreshData();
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

    @OnClick(R.id.backRl)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshData();

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // More pages are fetched only while fewer items are loaded than the total. With 50 per
        // page and a total of 120, pages 2 and 3 load, then 120 < 120 fails and no-more-data is
        // shown.
        if (list.size() < pagecount) {
            page += 1;
            getData();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The footer is closed after a 1-second delay in both branches, independently of when the
        // request finishes.
        sRefreshLayout.finishLoadMore(1000);
    }

    private void refreshData() {
        page = 1;
        // This clears the no-more-data state left by onLoadMore, so load-more works again after a
        // refresh.
        sRefreshLayout.setNoMoreData(false);
        // The empty view stays hidden until the first page's response decides whether it should
        // show.
        tvEmpty.setVisibility(View.GONE);
        getData();
        // Like finishLoadMore, the refresh indicator ends after 1 second regardless of the
        // response.
        sRefreshLayout.finishRefresh(1000);

    }
}
