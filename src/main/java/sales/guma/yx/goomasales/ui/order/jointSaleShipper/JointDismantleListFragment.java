/*
 * Shows one status tab of joint-sale disassembly requests, loaded from the server 50 at a time
 * into a RecyclerView with pull-to-refresh and load-more. Resume, refresh, a row timer running out
 * and a handled request all reset to page 1 and call getData, whose callback replaces the list for
 * page 1 and appends for later pages. Each row click stores its bean in currentBean, which the
 * copy, remark and agree/refuse dialogs then read. Agreeing or refusing posts status "2" or "3"
 * with an optional remark, then reloads. The host activity must be JointDismantleListActy, since
 * onCreate casts to it.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleShipper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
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
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.DismantleListBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * Implements both SmartRefreshLayout listeners so that pull-down and pull-up gestures call
 * onRefresh and onLoadMore on this fragment directly.
 */
public class JointDismantleListFragment extends BaseV4Fragment implements OnRefreshListener,OnLoadMoreListener {

    private JointDismantleListActy activity;
    private View contentView;

    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    private JointDismantleListAdapter mAdapter;
    private List<DismantleListBean> goodsList;
    /**
     * Starts at 1. onLoadMore raises it, restorePage resets it to 1, and a failed request lowers
     * it again.
     */
    private int page=1;//当前页数
    /**
     * Compared against goodsList.size() as a total item count, and taken only from a page-1
     * response.
     */
    private int pagecount;//物品总数
    /**
     * Both this and postion come from the same newInstance argument, so they normally hold the
     * same string.
     */
    private String statusInt;//当前页数列选中状态数值
    private String postion;//当前页数列选中位置
    /**
     * Overwritten on every row child click and read later when the agree/refuse dialog's OK button
     * is pressed.
     */
    private DismantleListBean currentBean;//当前点击选项
    /**
     * Stores the status under both "status" and "position", which is what lets the equality check
     * in getData's callback pass.
     */
    public static JointDismantleListFragment newInstance(String status) {
        JointDismantleListFragment aboutMeIfragment = new JointDismantleListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("position", status);
        aboutMeIfragment.setArguments(bundle);
        return aboutMeIfragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (JointDismantleListActy) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            statusInt = bundle.getString("status");
            postion = bundle.getString("position");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound once and then reused when the fragment's view is
        // recreated. onDestroyView detaches it from its old parent so it can be added again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_list_item, container, false);
            unbinder = ButterKnife.bind(this, contentView);
        }
        // Runs on every onCreateView, so each time it builds a fresh list and adapter for the
        // cached view.
        initView();
        return contentView;
    }

    private void initView() {
        header.setColorSchemeColors( getResources().getColor(R.color.yellow1),getResources().getColor(R.color.yellow2),getResources().getColor(R.color.yellow3));
        // Load-more is not offered while the rows don't fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        goodsList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new JointDismantleListAdapter(R.layout.item_sale_dismantle_order, goodsList);
        recyclerView.setAdapter(mAdapter);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);

        // When a row's countdown ends, the whole list is reloaded from page 1 so server-side
        // status changes show up.
        mAdapter.setmOnTimerFinishListener(new JointDismantleListAdapter.OnTimeFinishListener() {//拆机申请方法中的时间倒计时结束监听
            @Override
            public void onTimerFinish() {
                refreshData();
            }
        });


        //各种点击监听
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexing goodsList works because it is the same list object that was handed to
                // the adapter.
                currentBean=goodsList.get(position);
                switch (view.getId()) {
                    case R.id.ivOrderCopy://订单编号复制
                        copyText(currentBean.getItemid());
                        break;

                    case R.id.ivCopy://IMEI复制
                        copyText(currentBean.getImei());
                        break;
                    case R.id.tvAuditRemark://审核建议
                        showCommonMsgDialog(currentBean.getAuditremark());

                        break;
                    case R.id.tvAgree://拆机申请同意
                        showActionDialog(true);

                        break;
                    case R.id.tvRefuse://拆机申请拒绝
                        showActionDialog(false);

                        break;

                }
            }
        });
    }

    /**
     * 向服务器获取数据
     */
    public void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("status", statusInt);
        requestMap.put("page", String.valueOf(page));
        // Captured so that the callback can still compare the page it asked for with page after a
        // later reset.
        final int requestPage = page;
        requestMap.put("pagesize", "50");
        GoomaHttpApi.httpRequest(activity, URLs.GET_SALE_DISMANTLE_LIST, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                // onDestroy sets activity to null, so a response that arrives after the fragment
                // is gone is ignored.
                if (activity == null) {
                    return;
                }
                DialogUtil.dismissProgressDialog(pressDialogFragment);

                // Both arguments are set from the same value in newInstance, so this only drops
                // the response if "status" and "position" come to differ, or if it is for a later
                // page than the current one because the list was reloaded meanwhile.
                if (!postion.equals(statusInt) || requestPage > page) {
                    return;
                }
                ResponseData<List<DismantleListBean>> responseData = ProcessNetData.disposeResponseList(DismantleListBean.class, resultStr);
                // The count label is updated before errcode is checked, so it changes even on an
                // error response.
                tvOrderCount.setText("共计"+responseData.getPagecount()+"个物品");
                if (responseData.getErrcode() == 0) {
                    // Later pages don't update the total. For example, the page-1 total of 120
                    // stays in force while pages 2 and 3 load.
                    if (page == 1) {
                        pagecount = responseData.getPagecount();
                    }
                    List<DismantleListBean> list = responseData.model;

                    recyclerView.setVisibility(View.VISIBLE);
                    if (list != null && list.size() > 0) {

                        // The old rows are cleared only when page 1 actually returns items. An
                        // empty page 1 takes the else branch and hides the list instead.
                        if (page==1){//如果是第一页清空list
                            goodsList.clear();
                        }
                        // addData appends to goodsList through the shared list, which is also what
                        // the size check in onLoadMore counts.
                        mAdapter.addData(list);
                        mAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(true);
                    } else {
                        // An empty later page leaves both the rows and the load-more state
                        // unchanged.
                        if (page == 1) {//第一页无数据时隐藏列表并禁用加载更多
                            recyclerView.setVisibility(View.GONE);
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }

                }

            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Undoes onLoadMore's increment so the next pull retries the same page. For
                // example, if page 3 fails, page goes back to 2, and the next pull asks for 3
                // again.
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
     * Every reload path goes through here, so each one restarts at page 1.
     */
    private void restorePage(){
        page=1;
        getData();
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        restorePage();
        // The refresh animation ends after 1000 ms whether or not the request has finished.
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (contentView != null && (ViewGroup) contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        activity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the fragment resumes, including the first time it is shown.
        restorePage();

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With pagecount 120 and two full pages loaded (100 rows), page 3 is requested. Once all
        // 120 rows are present, the footer switches to no-more-data.
        if (goodsList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Called on both branches, so the load-more animation always stops after 1000 ms.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }
    
    /**
     * 复制内容
     *
     * @param copyText
     */
    private void copyText(String copyText) {
        ClipboardManager myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", copyText);
        myClipboard.setPrimaryClip(myClip);
        // The text is read back from the clipboard and shown in a dialog, so the user sees exactly
        // what was placed there.
        ClipData clipData = myClipboard.getPrimaryClip();
        ClipData.Item citem = clipData.getItemAt(0);
        String text = citem.getText().toString();
        showCommonMsgDialog("复制的内容： " + text);

    }

    /**
     * 显示行为界面
     *
     * @param isAgree
     */
    private void showActionDialog(boolean isAgree) {
        View view = View.inflate(activity, R.layout.dialog_dismantle_action, null);
        TextView tvHint = (TextView) view.findViewById(R.id.tvHint);
        EditText etRemark = (EditText) view.findViewById(R.id.etRemark);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvOk = (TextView) view.findViewById(R.id.tvOk);
        TextView tvHintRed = (TextView) view.findViewById(R.id.tvHintRed);
        String hintMsg;
        if (isAgree){
            hintMsg="您确定同意买家拆验机器？";
            tvHintRed.setVisibility(View.GONE);
        }else {
            hintMsg="您确认拒绝该订单拆机申请？";
            tvHintRed.setVisibility(View.VISIBLE);
            tvHintRed.setText("拒绝拆机申请或超时未确认，将影响售后审核，可协商补差或退货。");

        }
        tvHint.setText(hintMsg);

        final CustomDialog dialog = new CustomDialog(activity, view);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the remark EditText in this dialog take input-method
        // focus and bring up the keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Tapping outside doesn't close the dialog, so only OK or Cancel can end it.
        dialog.setCanCancelOutSide(false);
        dialog.showAtCenter();

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String remark = etRemark.getText().toString();
                // Agree is sent as status "2" and refuse as "3". The id comes from currentBean at
                // the moment OK is pressed.
                dismentleAction(currentBean.getDismantleid(),isAgree?"2":"3",remark);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * 拆机改变状态
     * @param dismantleid
     * @param status
     * @param remark
     */
    private void dismentleAction(String dismantleid, String status, String remark) {
        // Replaces the shared requestMap that getData also uses, so the two requests don't share
        // entries.
        requestMap=new TreeMap<>();
        requestMap.put("dismantleid",dismantleid);
        requestMap.put("status",status);
        // The remark is sent as auditremark only when the user typed something.
        if (!StringUtils.isNullOrEmpty(remark)){
            requestMap.put("auditremark",remark);
        }

        GoomaHttpApi.httpRequest(activity, URLs.HANDLE_SALE_DISMANTLE, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                // Whatever errcode comes back, the server message is toasted and the list is
                // reloaded from page 1.
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(getActivity(), resultStr);
                ToastUtil.showToastMessage(getActivity(), responseData.getErrmsg());
                refreshData();

            }

            @Override
            public void doFailure(String msg) {
                // A failed request only shows the message. The list and currentBean stay as they
                // were.
                ToastUtil.showToastMessage(getActivity(), msg);

            }

        });
    }



}
