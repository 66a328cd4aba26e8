/*
 * Fragment that shows a pull-to-refresh, load-more list of order rows through
 * CheckQualityWaitConfirmAdapter. Row buttons open a confirmation dialog, an info dialog, or the
 * appeal screen for that item. The root view is inflated and bound once and cached in contentView.
 * Every onCreateView call still re-reads the host activity and re-runs initView and initListener.
 * A boolean flag travels in the arguments bundle from newInstance to onCreate.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.BuyOrderDetail;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.tools.UIHelper;

public class CheckQualityWaitConfirmFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    Unbinder unbinder;
    /**
     * Taken from the "isNeedGetData" argument in onCreate. It stays false when no arguments bundle
     * is present.
     */
    private boolean isNeedGetData;
    private View contentView;
    /**
     * Set only when the host is a CheckQualityWaitConfirmActivity; otherwise it stays null.
     */
    private CheckQualityWaitConfirmActivity mActivity;
    /**
     * The host cast to BaseActivity. A host of any other type makes the cast throw
     * ClassCastException.
     */
    private BaseActivity activity;
    /**
     * The same list instance backs mAdapter, and the child-click handler indexes it by adapter
     * position.
     */
    private List<BuyOrderDetail.OrderlistBean> goodsList;
    private CheckQualityWaitConfirmAdapter mAdapter;

    /**
     * The flag goes in the arguments bundle rather than a field, so the framework keeps it when it
     * recreates the fragment.
     */
    public static CheckQualityWaitConfirmFragment newInstance(boolean isNeedGetData) {
        CheckQualityWaitConfirmFragment fragment = new CheckQualityWaitConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNeedGetData", isNeedGetData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            isNeedGetData = bundle.getBoolean("isNeedGetData");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and binding happen only once. On later calls the cached view is returned, and
        // unbinder keeps the first binding.
        if (null == contentView) {
            contentView = inflater.inflate(R.layout.fragment_list_item, container, false);
            unbinder = ButterKnife.bind(this, contentView);
        }
        activity = (BaseActivity) getActivity();
        // The instanceof check keeps mActivity null instead of failing when another BaseActivity
        // hosts this fragment.
        if (activity instanceof CheckQualityWaitConfirmActivity) {
            mActivity = (CheckQualityWaitConfirmActivity) getActivity();
        }
        initView();
        initListener();
        return contentView;
    }

    private void initView() {
        /*--------------SmartRefreshLayout设置刷新View的样式---------------*/
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // Load-more is off while the rows do not fill the screen, so a short list cannot trigger
        // onLoadMore.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        // initView runs on every onCreateView, so each run replaces goodsList and mAdapter with
        // new, empty ones.
        goodsList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CheckQualityWaitConfirmAdapter(R.layout.item_check_quality_wait_confirm, goodsList);
        recyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is read before the switch. The position must be a valid index into
                // goodsList, and an out-of-range position throws.
                BuyOrderDetail.OrderlistBean bean = goodsList.get(position);
                switch (view.getId()) {
                    case R.id.tvAgree:
                        showAgreeDialog();
                        break;
                    case R.id.tvAppeal:
                        // Opens the appeal screen for this row, passing its item id.
                        UIHelper.goBargainAppealQualityActy(activity, bean.getItemid());
                        break;
                    case R.id.tvSaleAgain:
                        showSaleAgainDialog(bean.getItemid());
                        break;
                }
            }
        });
    }

    /**
     * 同意质检报告
     */
    private void showAgreeDialog() {
        // Both listeners capture this local dialog, so it must stay effectively final.
        GumaDialogSureCancel dialog = new GumaDialogSureCancel(activity);
        dialog.setTvContent("确认同意平台质检报告？");
        // Sets the explanatory tip beneath the main question; the string is built from three
        // concatenated parts.
        dialog.getTvTip().setText("由于物品质检报告与实际质检结果不符，平台将自动取消订单" +
                "，" + "判责卖家违约，并根据拍闲品平台规则进行相关处罚。");
        dialog.setTvOk("我同意");
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //再次出售
    private void showSaleAgainDialog(String itemid) {
        // Single-button notice dialog. Its text is left-aligned so the sentence reads naturally
        // across lines.
        GumaDialogSure dialog = new GumaDialogSure(activity);
        TextView tvContent = dialog.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText("再次出售时，将以平台质检报告作为物品质检报告出售。");
        dialog.setTvOk("我知道了");
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }
}
