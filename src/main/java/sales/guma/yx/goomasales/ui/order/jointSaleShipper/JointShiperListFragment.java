/*
 * Shows one status tab of joint-shipment orders as a paged, pull-to-refresh list and drives the
 * shipping actions on each row. getData posts the status, page, a page size of 50 and an optional
 * sale id filter to the joint-ship list endpoint, then fills mDataList, the list that backs the
 * adapter. onRefresh, onResume and a successful cancel all go through restorePage to reload page
 * 1, while onLoadMore moves to the next page. Row clicks branch into a chain of dialogs that ends
 * in a pickup appointment screen, a self-mail screen, a detail screen, a clipboard copy or a
 * cancel request. The inflated view and its ButterKnife binding are created once and reused when
 * the view is recreated.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleShipper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.JointShipperOrderBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.JointShipperListAdapter;
import sales.guma.yx.goomasales.utils.DateUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

public class JointShiperListFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Inflated once and kept across onCreateView calls; onDestroyView detaches it from its parent
     * so it can be returned again.
     */
    private View contentView;
    /**
     * Host activity, cast in onCreate, so the host must be a BaseActivity; used for the
     * re-contract gate, network calls, toasts and navigation.
     */
    private BaseActivity activity;
    
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    /**
     * Set only on the first inflation and released in onDestroy.
     */
    Unbinder unbinder;
    
    /**
     * Backing list shared with the adapter: getData clears it on page 1 and appends through the
     * adapter, and onLoadMore compares its size with pagecount.
     */
    private List<JointShipperOrderBean> mDataList;
    private JointShipperListAdapter mAdapter;
    
    /**
     * Sent as the "status" request parameter; fixed by the fragment arguments.
     */
    private String statusInt;
    /**
     * Optional sale id filter; when null or empty no "saleid" parameter is sent. A new value takes
     * effect on the next getData.
     */
    private String searchOrderId;
    /**
     * Filled from the "position" argument, which newInstance sets to the same value as the status.
     */
    private String postion;

    /**
     * 1-based page of the next or in-flight request; restorePage resets it to 1.
     */
    private int page=1;
    /**
     * Read from the page-1 reply, shown as the order total and used as the ceiling on loaded rows:
     * with 120 and 50 per page, load-more fetches pages 2 and 3, then reports no more data once
     * 120 rows are held.
     */
    private int pagecount;
    /**
     * Choice in the shipping-method sheet: 0 none, 1 pickup appointment, 2 self-mail. It is kept
     * on the fragment, so a later sheet opens with the previous choice ticked.
     */
    private int selectExpressPosition;
    /**
     * When true, every onResume reloads page 1.
     */
    private boolean isNeedGetData;

    /**
     * Stores statusInt under both the "status" and "position" keys.
     */
    public static JointShiperListFragment newInstance(String statusInt, boolean isNeedGetData) {
        JointShiperListFragment fragment = new JointShiperListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", statusInt);
        bundle.putString("position", statusInt);
        bundle.putBoolean("isNeedGetData",isNeedGetData);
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
        activity = (BaseActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and bind only once; on later calls the kept view is reused, but initView still
        // runs each time.
        if(contentView == null){
            contentView = inflater.inflate(R.layout.fragment_list_item, container, false);
            unbinder = ButterKnife.bind(this, contentView);
        }
        initView();
        return contentView;
    }

    private void initView() {

        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));

        // A fresh list and adapter replace any from an earlier view, so rows reappear only after
        // the next getData.
        mDataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new JointShipperListAdapter(R.layout.item_joint_shipper_list, mDataList);
        recyclerView.setAdapter(mAdapter);
        // Load-more stays off while the rows do not fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are looked up by adapter position in mDataList, which is the list the
                // adapter was built with.
                JointShipperOrderBean bean = mDataList.get(position);
                final String saleId = bean.getSaleid();
                switch (view.getId()){
                    case R.id.tvMail:
                        // Mailing and opening details are blocked while the host needs a re-signed
                        // contract; copy and cancel are not gated.
                        if(activity.isNeedReContract()){
                            activity.showReContractDialog(activity.getReContractDialogType());
                            return;
                        }

                        // Items still to sort are ordered minus cancelled minus sent. With 5
                        // ordered, 1 cancelled and 3 sent, 1 remains, so the user is told to sort
                        // first and nothing else opens.
                        int needFillCont = bean.getNumber() - bean.getCancelnumber() - bean.getSendnumber();
                        if(needFillCont > 0){//需要先分拣
                            ToastUtil.showToastMessage(activity, "请先分拣");
                            return;
                        }

                        // A positive fine shows the fine dialog first; confirming it resumes at
                        // the same pickup or self-mail branch below.
                        int fineamount = bean.getFineamount();
                        if(fineamount > 0){//超时发货罚款
                            showMailFineDialog(bean);
                            return;
                        }
                        // isusersend 1 with isxyorder 0 goes through the hint and the
                        // shipping-method choice; any other pair goes straight to the pickup
                        // confirmation.
                        if(bean.getIsusersend()==1 && bean.getIsxyorder()==0 ){
                            showRemoteAreaHintDialog(bean);
                        }else {
                            showJointDialog(bean);
                        }
                        break;
                    // All three open the order detail screen for this sale id.
                    case R.id.tvPick: //预约取件
                    case R.id.rootLayout:
                    case R.id.tvScanDetail :
                        if(activity.isNeedReContract()){
                            activity.showReContractDialog(activity.getReContractDialogType());
                            return;
                        }
                        UIHelper.goJointShipperDetailActy(activity, saleId);
                        break;
                    case R.id.ivOrderIdCopy:
                        copyText(saleId);
                        break;
                    case R.id.tvCancelMail:
                        showShipperCancelDialog(bean);
                        break;
                }
            }
        });
    }

    /**
     * An empty appointment time gives a short centred prompt to cancel self-mailing. Otherwise the
     * dialog cancels the pickup booking, and a tip states the deadline for booking again, computed
     * by DateUtils from the pay time and sendendhour. Confirming sends the cancel request and then
     * closes the dialog.
     */
    private void showShipperCancelDialog(final JointShipperOrderBean bean) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(getActivity());
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));
        TextView tvContent = dlg.getTvContent();
        String appointmenttime = bean.getAppointmenttime();
        if (StringUtils.isNullOrEmpty(appointmenttime)) {
            dlg.setTvContent("您确定要取消自行邮寄吗？");
            tvContent.setGravity(Gravity.CENTER);
        } else {
            tvContent.setGravity(Gravity.LEFT);
            int sendendhour = bean.getSendendhour();
            String limitTime = DateUtils.getAfterDateSomeHour(bean.getPaytime(), sendendhour);
            tvContent.setText("您确定要取消上门取件服务吗？");
            TextView tvTip = dlg.getTvTip();
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText("请务必在" + limitTime + "前操作预约上门，超时未预约系统将自动关闭订单（视为超时未发货违约）。");
        }
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelShipperOrder(bean.getSaleid());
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
     * Asks the user to confirm that all items are packed together and labelled with the last six
     * characters of the sale id, so the id needs at least six characters. On confirm it opens the
     * appointment screen with a new bean holding only the count, price, recipient name, phone and
     * address, pay time, sale id and isxyorder.
     */
    private void showJointDialog(final JointShipperOrderBean packBean) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(getActivity());
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));
        TextView tvContent = dlg.getTvContent();
        String saleid = packBean.getSaleid();
        dlg.setTvContent("预约前，请确认你将发货单中所有物品完成拣货核对，并已放入到同一个包裹中，并在包裹上粘贴此次发货订单号后6位：" + saleid.substring(saleid.length() - 6) );
        tvContent.setGravity(Gravity.LEFT);
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                JointShipperOrderBean bean = new JointShipperOrderBean();
                bean.setNumber(packBean.getNumber());
                bean.setPrice(packBean.getPrice());
                bean.setRecname(packBean.getRecname());
                bean.setRecphone(packBean.getRecphone());
                bean.setRecaddress(packBean.getRecaddress());
                bean.setPaytime(packBean.getPaytime());
                bean.setSaleid(packBean.getSaleid());
                bean.setIsxyorder(packBean.getIsxyorder());
                UIHelper.goJointAppointmentPickActy(getActivity(), bean);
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
     * Single-button hint whose OK opens the shipping-method sheet; no cancel listener is set here.
     */
    private void showRemoteAreaHintDialog(final JointShipperOrderBean packBean) {
        final GumaDialogSure gumaDialogSure = new GumaDialogSure(getActivity());
        TextView tvContent = gumaDialogSure.getTvContent();
        tvContent.setText("若无法成功预约上门取件，请选择自行寄出的方式发货");
        tvContent.setGravity(Gravity.LEFT);
        gumaDialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectExpressDialog(packBean);
                gumaDialogSure.dismiss();
            }
        });
        gumaDialogSure.show();
    }

    /**
     * Bottom sheet offering pickup (1) or self-mail (2). Tapping a row only records the choice and
     * swaps the tick icons; tvConfirm acts on it.
     */
    private void showSelectExpressDialog(final JointShipperOrderBean packBean) {
        View view = View.inflate(getActivity(), R.layout.express_select_item, null);
        final CustomDialog dialog = new CustomDialog(getActivity(), view);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("发货方式");
        RelativeLayout rlOffical = (RelativeLayout) view.findViewById(R.id.rlOffical);
        RelativeLayout rlPrivate = (RelativeLayout) view.findViewById(R.id.rlPrivate);
        final ImageView ivOffical = (ImageView) view.findViewById(R.id.ivOffical);
        final ImageView ivPrivate = (ImageView) view.findViewById(R.id.ivPrivate);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tvPrivate = (TextView) view.findViewById(R.id.tvPrivate);
        tvPrivate.setText("自行寄出(请勿寄到付件)");
        TextView tvPrivateTip = (TextView) view.findViewById(R.id.tvPrivateTips);
        TextView tvPrivateTip2 = (TextView) view.findViewById(R.id.tvPrivateTips2);
        tvPrivateTip.setVisibility(View.GONE);
        tvPrivateTip2.setVisibility(View.VISIBLE);
        rlOffical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectExpressPosition != 1) {
                    selectExpressPosition = 1;
                    ivOffical.setImageResource(R.mipmap.check);
                    ivPrivate.setImageResource(R.mipmap.check_no);
                }
            }
        });

        rlPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectExpressPosition != 2) {
                    selectExpressPosition = 2;
                    ivOffical.setImageResource(R.mipmap.check_no);
                    ivPrivate.setImageResource(R.mipmap.check);
                }
            }
        });

        // Shows the choice kept from an earlier sheet; 0 leaves both unticked.
        if (selectExpressPosition == 1) {
            ivOffical.setImageResource(R.mipmap.check);
            ivPrivate.setImageResource(R.mipmap.check_no);
        } else if (selectExpressPosition == 2) {
            ivOffical.setImageResource(R.mipmap.check_no);
            ivPrivate.setImageResource(R.mipmap.check);
        } else {
            ivOffical.setImageResource(R.mipmap.check_no);
            ivPrivate.setImageResource(R.mipmap.check_no);
        }


        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 loops back to the pickup confirmation and 2 opens the self-mail screen with
                // the sale id and a string array resource. With no choice only a toast appears and
                // the sheet stays open.
                if (selectExpressPosition == 1) {
                    showJointDialog(packBean);
                    dialog.dismiss();
                } else if (selectExpressPosition == 2) {
                    UIHelper.goJointSaleSelfMailActivity(activity, packBean.getSaleid(), getResources().getStringArray(R.array.joint_shipper_msg_array));
                    dialog.dismiss();
                } else {
                    ToastUtil.showToastMessage(activity, "请选择您要退货方式");
                }

            }
        });

        // Full width, anchored at the bottom of the screen.
        dialog.setWidthSacle(1.0f);
        dialog.showAtBottom(true);
    }


    /**
     * Fetches page `page` of this status. requestPage keeps the page number at send time so the
     * reply can be matched against the current page when it arrives.
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("status", statusInt);
        requestMap.put("page", String.valueOf(page));
        final int requestPage = page;
        // Fixed page size of 50 rows.
        requestMap.put("pagesize", "50");
        if(!StringUtils.isNullOrEmpty(searchOrderId)){
            requestMap.put("saleid", searchOrderId);
        }
        GoomaHttpApi.httpRequest(activity, URLs.GET_JOINT_SHIP_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // Returns early, without dismissing the progress dialog, when no host activity is
                // held.
                if(activity==null){
                    return;
                }
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A reply for a later page than the current one is stale (the list was reloaded
                // meanwhile), and after onDestroyView there is no adapter or view to fill.
                if (!postion.equals(statusInt) || requestPage > page || mAdapter == null) {
                    return;
                }
                ResponseData<List<JointShipperOrderBean>> responseData = ProcessNetData.procesJointShiperListData(activity, resultStr);
                // A non-zero errcode changes nothing on screen.
                if (responseData.getErrcode() == 0) {
                    // Only page 1 updates the total and clears old rows, so a refresh replaces the
                    // list while later pages append to it.
                    if (page == 1) {
                        pagecount = responseData.getPagecount();
                        tvOrderCount.setText("共计" + pagecount + "笔订单");
                    }
                    List<JointShipperOrderBean> list = responseData.getDatainfo();
                    recyclerView.setVisibility(View.VISIBLE);
                    if (list != null && list.size() > 0) {
                        if (page == 1) {
                            mDataList.clear();
                        }
                        mAdapter.addData(list);
                        mAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(true);
                    } else {
                        // An empty first page hides the list and disables load-more; an empty
                        // later page leaves the rows as they are.
                        if (page == 1) {
                            recyclerView.setVisibility(View.GONE);
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Stepping back after a failed load-more makes the next attempt ask for the same
                // page again; page 1 stays 1.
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
     * Puts the sale id on the clipboard as plain text, then reads the primary clip back and shows
     * its text in a message dialog.
     */
    private void copyText(String data) {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String text;
        text = data;
        ClipData myClip = ClipData.newPlainText("text", text);
        myClipboard.setPrimaryClip(myClip);
        final ClipData.Item item = myClipboard.getPrimaryClip().getItemAt(0);

        String content = item.getText().toString();
        showCommonMsgDialog("复制的内容： " + content);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // More is fetched only while fewer rows are held than pagecount; otherwise the footer
        // switches to no-more-data.
        if (mDataList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Closes the load-more footer after one second whatever the request outcome; the rows are
        // added later by getData.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * Resets to the first page and fetches; used by refresh, resume and a successful cancel.
     */
    private void restorePage(){
        page = 1;
        getData();
    }

    public void refreshData(){
        restorePage();
        // The refresh header closes after one second, independent of the request.
        smartRefreshLayout.finishRefresh(1000);
    }

    public void setSearchOrderId(String searchOrderId) {
        this.searchOrderId = searchOrderId;
    }

    /**
     * Sends the sale id to the pickup-cancel endpoint. On errcode 0 the list reloads from page 1,
     * and on failure the message is shown as a toast.
     */
    private void cancelShipperOrder(String orderId){
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("saleid", orderId);
        GoomaHttpApi.httpRequest(activity, URLs.CANCEL_JOINT_SHIPPER_PICK, requestMap, new AbsResponsHandler(){

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(activity, resultStr);
                if(responseData.getErrcode()==0){
                    refreshData();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(activity, msg);
            }
        });

    }

    /**
     * Shows the fine amount in red inside HTML text; continuing dismisses the dialog and takes the
     * same route as an order with no fine.
     */
    private void showMailFineDialog(final JointShipperOrderBean packBean) {
        final GumaDialogSureCancel sureCancelDialog = new GumaDialogSureCancel(getActivity());
        TextView tvContent = sureCancelDialog.getTvContent();
        tvContent.setText(Html.fromHtml("该笔订单属于超时发货，需要缴纳<font color='#ff003c'>" + packBean.getFineamount() + "</font>元罚款。"));
        tvContent.setGravity(Gravity.LEFT);
        sureCancelDialog.setTvCancel("取消");
        sureCancelDialog.setTvOk("继续发货");
        sureCancelDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureCancelDialog.dismiss();
            }
        });
        sureCancelDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureCancelDialog.dismiss();
                if(packBean.getIsusersend()==1 && packBean.getIsxyorder()==0 ){
                    showRemoteAreaHintDialog(packBean);
                }else {
                    showJointDialog(packBean);
                }
            }
        });
        sureCancelDialog.show();

    }

    @Override
    public void onResume() {
        super.onResume();
        // With isNeedGetData set, each return to the fragment reloads page 1 and drops rows from
        // later pages.
        if(isNeedGetData) {
            restorePage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the adapter makes any reply still in flight skip its update in getData.
        if(mAdapter!=null){
            mAdapter.onDetachedFromRecyclerView(recyclerView);
            mAdapter = null;
            
        }
        // The kept view is removed from its old parent so onCreateView can hand it to a new
        // container.
        if (contentView != null && (ViewGroup)contentView.getParent() != null)
            ((ViewGroup)contentView.getParent()).removeView(contentView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding waits until onDestroy because the bound view outlives onDestroyView and is
        // reused, if a view was ever made.
        if (unbinder != null) unbinder.unbind();
    }
}
