/*
 * A paged list screen of joint shipper orders for one status, with actions per order. getData
 * fetches 50 orders per page for the status and an optional order-number filter, and fills the
 * adapter's list. Pull-to-refresh, onResume and a successful cancel reset to page 1; load-more
 * advances the page until the loaded count reaches the server total. Item clicks open the detail
 * screen, copy the order id, cancel a pickup or self-mail, or start shipping through confirmation
 * dialogs. The page, the total and the chosen shipping method are fields shared by these paths.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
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
import sales.guma.yx.goomasales.ui.order.adapter.MicroPopShipperListAdapter;
import sales.guma.yx.goomasales.utils.DateUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

public class MicroPopShiperListFragt extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    Unbinder unbinder;
    private MicroPopShipperListAdapter mAdapter;
    private BaseActivity activity;
    private View   contentView;
    private String statusInt;
    /**
     * Used by getData only, so a new value takes effect on the next refresh or page load.
     */
    private String searchOrderId;//模糊搜索订单号
    private String postion;
    /**
     * Read once from the arguments; when true, every onResume reloads page 1.
     */
    private boolean isNeedGetData;

    public void setSearchOrderId(String searchOrderId) {
        this.searchOrderId = searchOrderId;
    }

    private List<JointShipperOrderBean> mDataList;
    /**
     * 1-based page index sent to the server; set back to 1 by restorePage and lowered again when a
     * later page fails.
     */
    private int page = 1;
    /**
     * Holds the server's total order count from the first page. onLoadMore compares it with the
     * number of loaded items.
     */
    private int pagecount;     //分页
    /**
     * Shipping method picked in the bottom dialog: 0 means none yet, 1 the pickup appointment, 2
     * self-mail. Being a field, the choice carries over to the next opening of the dialog and to
     * other orders.
     */
    private int selectExpressPosition;


    public static MicroPopShiperListFragt newInstance(String status, boolean isNeedGetData) {
        MicroPopShiperListFragt fragment = new MicroPopShiperListFragt();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        // The status is stored under both keys, so getData's response check finds position equal
        // to status for fragments built here.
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
        activity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the fragment's view is rebuilt, so binding
        // happens only on first inflation. initView still runs each time and creates a new list
        // and adapter.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_list_item, container, false);
            unbinder = ButterKnife.bind(this, contentView);
        }
        initView();
        return contentView;
    }

    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        mDataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MicroPopShipperListAdapter(R.layout.item_joint_shipper_list, mDataList);
        recyclerView.setAdapter(mAdapter);

        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);

        // Every clicked child leads to the order at the adapter position, identified by its sale
        // id.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                JointShipperOrderBean bean = mDataList.get(position);
                String saleId = bean.getSaleid();
                switch (view.getId()) {
                    case R.id.tvScanDetail:
                    case R.id.tvPick:
                    case R.id.rootLayout:
                        UIHelper.goMicroShipperDetailActy(activity, saleId);
                        break;

                    case R.id.ivOrderIdCopy:
                        copyText(saleId);
                        break;
                    case R.id.tvCancelMail:
                        showShipperCancelDialog(bean);
                        break;
                    case R.id.tvMail:
                        // Items still to be sorted: for example number 5, cancelled 1, sent 3
                        // leaves 1, so a toast asks to sort first. Number 5, cancelled 2, sent 3
                        // leaves 0 and shipping continues.
                        int needFillCont = bean.getNumber() - bean.getCancelnumber() - bean.getSendnumber();
                        if (needFillCont > 0) {
                            ToastUtil.showToastMessage(activity, "请先分拣");
                        } else {
                            // Orders flagged 1 first get a hint that pickup may fail and then a
                            // choice of shipping method. Any other flag value goes straight to the
                            // pickup confirmation.
                            if (bean.getIsusersend() == 1) {
                                showRemoteAreaHintDialog(bean);
                            } else {
                                showJointDialog(bean);
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }

    private void showShipperCancelDialog(JointShipperOrderBean bean) {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(getActivity());
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));
        TextView tvContent = dlg.getTvContent();
        String appointmenttime = bean.getAppointmenttime();
        // No appointment time means the order is being self-mailed, so a short centred question is
        // shown. Otherwise a pickup cancel is confirmed, together with the deadline by which a new
        // pickup must be booked.
        if (StringUtils.isNullOrEmpty(appointmenttime)) {
            dlg.setTvContent("您确定要取消自行邮寄吗？");
            tvContent.setGravity(Gravity.CENTER);
        } else {
            tvContent.setGravity(Gravity.LEFT);
            // Deadline is the pay time plus the order's sendendhour hours, formatted by DateUtils.
            String deadline = DateUtils.getAfterDateSomeHour(bean.getPaytime(), bean.getSendendhour());
            tvContent.setText("您确定要取消上门取件服务吗？");
            TextView tvTip = dlg.getTvTip();
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText("请务必在" + deadline + "前操作预约上门，超时未预约系统将自动关闭订单（视为超时未发货违约）。");
        }

        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request runs before the dialog closes. Its result only reloads the list and
                // never reopens the dialog.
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

    private void cancelShipperOrder(String saleid) {
        // Shows the progress dialog, which both callbacks dismiss, whatever the result.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("saleid", saleid);
        GoomaHttpApi.httpRequest(activity, URLs.CANCEL_JOINT_SHIPPER_PICK, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData data = ProcessNetData.disposeCommonResponseData(activity, resultStr);
                // Only error code 0 reloads the list from page 1. Handling of other codes is left
                // to disposeCommonResponseData.
                if (data.getErrcode() == 0) {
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

    private void showJointDialog(JointShipperOrderBean bean) {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(getActivity());
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));
        TextView tvContent = dlg.getTvContent();
        String saleid = bean.getSaleid();
        // Asks the user to label the parcel with the last six characters of the sale id, so the id
        // must be at least six characters long or substring throws.
        dlg.setTvContent("预约前，请确认你将发货单中所有物品完成拣货核对，并已放入到同一个包裹中，并在包裹上粘贴此次发货订单号后6位：" + saleid.substring(saleid.length() - 6));
        tvContent.setGravity(Gravity.LEFT);

        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // Only the fields the appointment screen needs are copied into a fresh bean:
                // count, price, recipient name, phone and address, pay time and sale id.
                JointShipperOrderBean shipperOrderBean = new JointShipperOrderBean();
                shipperOrderBean.setNumber(bean.getNumber());
                shipperOrderBean.setPrice(bean.getPrice());
                shipperOrderBean.setRecname(bean.getRecname());
                shipperOrderBean.setRecphone(bean.getRecphone());
                shipperOrderBean.setRecaddress(bean.getRecaddress());
                shipperOrderBean.setPaytime(bean.getPaytime());
                shipperOrderBean.setSaleid(bean.getSaleid());
                UIHelper.goJointAppointmentPickActy(getActivity(), shipperOrderBean);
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

    private void showRemoteAreaHintDialog(JointShipperOrderBean bean) {
        GumaDialogSure gumaDialogSure = new GumaDialogSure(getActivity());
        TextView tvContent = gumaDialogSure.getTvContent();
        // The only button leads on to the shipping-method choice, and this dialog closes after
        // that dialog is built.
        tvContent.setText("若无法成功预约上门取件，请选择自行寄出的方式发货");
        tvContent.setGravity(Gravity.LEFT);
        gumaDialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectExpressDialog(bean);
                gumaDialogSure.dismiss();
            }
        });
        gumaDialogSure.show();

    }

    private void showSelectExpressDialog(JointShipperOrderBean bean) {

        View view = View.inflate(getActivity(), R.layout.express_select_item, null);
        CustomDialog dialog = new CustomDialog(getActivity(), view);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("发货方式");

        RelativeLayout rlOffical = view.findViewById(R.id.rlOffical);
        RelativeLayout rlPrivate = view.findViewById(R.id.rlPrivate);
        ImageView ivOffical = view.findViewById(R.id.ivOffical);
        ImageView ivPrivate = view.findViewById(R.id.ivPrivate);

        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        TextView tvPrvate = view.findViewById(R.id.tvPrivate);
        // Self-mail label and the second tip are used in place of the first tip for this screen.
        tvPrvate.setText("自行寄出(请勿寄到付件)");

        TextView tvPrivateTip1 = view.findViewById(R.id.tvPrivateTips);
        TextView tvPrivateTip2 = view.findViewById(R.id.tvPrivateTips2);
        tvPrivateTip1.setVisibility(View.GONE);
        tvPrivateTip2.setVisibility(View.VISIBLE);

        rlOffical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking the same option again does nothing. Otherwise the field is updated and
                // both check icons are swapped so exactly one is checked.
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

        // Syncs the icons with whatever was picked before, because selectExpressPosition survives
        // between openings. With 0 both start unchecked.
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
                // Option 1 returns to the pickup confirmation for the same order. Option 2 opens
                // the self-mail screen with the sale id and a message array from resources. With
                // no choice, a toast asks for one and the dialog stays open.
                if (selectExpressPosition == 1) {
                    showJointDialog(bean);
                    dialog.dismiss();
                } else if (selectExpressPosition == 2) {
                    String[] msgArray = getResources().getStringArray(R.array.micro_shipper_msg_array);
                    UIHelper.goJointSaleSelfMailActivity(activity, bean.getSaleid(), msgArray);
                    dialog.dismiss();
                } else {
                    ToastUtil.showToastMessage(activity, "请选择您要退货方式");
                }
            }
        });

        // Full-width dialog anchored to the bottom of the screen.
        dialog.setWidthSacle(1.0f);
        dialog.showAtBottom(true);

    }

    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        // A new map per request, with the status, current page and a fixed page size of 50. The
        // sale id filter is added only when a search string is set.
        requestMap = new TreeMap<>();
        requestMap.put("status", statusInt);
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");
        if (!StringUtils.isNullOrEmpty(searchOrderId)) {
            requestMap.put("saleid", searchOrderId);
        }

        GoomaHttpApi.httpRequest(activity, URLs.GET_JOINT_SHIP_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // The response may arrive after the fragment is gone. Without an activity, nothing
                // further is touched.
                if (activity == null) return;
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Responses are dropped when position and status differ or after onDestroyView has
                // cleared the adapter, so the recycler and its views are not updated.
                if (!postion.equals(statusInt) || mAdapter == null) return;
                ResponseData<List<JointShipperOrderBean>> data = ProcessNetData.procesJointShiperListData(activity, resultStr);
                if (data.getErrcode() == 0) {

                    // The total count comes from page 1 only and is shown in the header.
                    // onLoadMore uses it as the stop limit.
                    if (page == 1) {
                        pagecount = data.getPagecount();
                        tvOrderCount.setText("共计" + pagecount + "笔订单");
                    }
                    List<JointShipperOrderBean> datainfo = data.getDatainfo();
                    recyclerView.setVisibility(View.VISIBLE);
                    if (datainfo != null && datainfo.size() > 0) {
                        // Old rows are cleared only when page 1 actually returns orders. An empty
                        // page 1 leaves the old rows in the list, but hides the list and turns off
                        // load-more.
                        if (page == 1) {
                            mDataList.clear();
                        }
                        // Later pages append to the same list the adapter was built on, so
                        // mDataList.size() grows with each page loaded.
                        mAdapter.addData(datainfo);
                        mAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(true);
                    } else {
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
                // A failed later page is undone so the next load-more asks for the same page
                // again. For example page 3 failing sets page back to 2.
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

    private void copyText(String str) {
        ClipboardManager myClipboard;
        // Puts the text on the system clipboard as plain text, then reads the first clip item back
        // so the dialog shows what was actually stored.
        myClipboard = (ClipboardManager) (activity.getSystemService(Context.CLIPBOARD_SERVICE));
        ClipData myClip;
        String text = str;
        myClip = ClipData.newPlainText("text", text);
        myClipboard.setPrimaryClip(myClip);

        ClipData.Item item = myClipboard.getPrimaryClip().getItemAt(0);
        String pasteData = item.getText().toString();
        showCommonMsgDialog("复制的内容： " + pasteData);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Loads the next page while fewer items than the total are held. With a total of 120 and
        // 50 per page: 50 loaded fetches page 2, 100 fetches page 3, and 120 marks no more data.
        if (mDataList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Ends the load-more animation after 1000 ms in both branches, independent of when the
        // request finishes.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * Resets paging to the first page and fetches it. The rows are replaced only if the response
     * has data.
     */
    private void restorePage() {
        page = 1;
        getData();
    }

    /**
     * Public so callers can force a reload, for example after a search id is set. It also stops
     * the pull-to-refresh spinner after 1000 ms.
     */
    public void refreshData() {
        restorePage();
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume only for fragments created with isNeedGetData true. Others load
        // through refresh or explicit refreshData calls.
        if (isNeedGetData) {
            restorePage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter here makes in-flight getData responses return early instead of
        // writing to a destroyed view.
        if (mAdapter != null) {
            mAdapter.onDetachedFromRecyclerView(recyclerView);
            mAdapter = null;
        }
        // The kept content view is removed from its old parent so onCreateView can return it again
        // for a new container.
        if (contentView != null && (ViewGroup) contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding waits until onDestroy because the same bound view is reused across
        // onCreateView calls.
        if (unbinder != null) unbinder.unbind();
    }
}
