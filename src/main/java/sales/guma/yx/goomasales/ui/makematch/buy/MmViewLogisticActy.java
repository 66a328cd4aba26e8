/*
 * Shows the courier tracking for a match-bid purchase return, using the return detail passed in
 * through the launching intent. onCreate first reads that detail to fill the courier name and
 * tracking number, then builds the tracking list. It then sends two requests: the return
 * recipient's address and the tracking events for that tracking number. Both requests reuse the
 * inherited progress-dialog and request-map fields. Every step reads mDetailBean, so initData has
 * to run first.
 */
package sales.guma.yx.goomasales.ui.makematch.buy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.AddressExpressInfo;
import sales.guma.yx.goomasales.bean.LogisticInfo;
import sales.guma.yx.goomasales.bean.MmBuyReturnDetail;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.LogisticInfoAdapter;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 匹配出价-查看物流
 *
 */
public class MmViewLogisticActy extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tExpress)
    TextView tExpress;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmptyData)
    TextView tvEmptyData;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tvExpressName)
    TextView tvExpressName;
    @BindView(R.id.tvReceiveName)
    TextView tvReceiveName;
    @BindView(R.id.tvReceivePhone)
    TextView tvReceivePhone;
    @BindView(R.id.tvAddressInfo)
    TextView tvAddressInfo;
    @BindView(R.id.addressLayout)
    LinearLayout addressLayout;
    private LogisticInfoAdapter mAdapter;
    /**
     * The list handed to the adapter in initAdapter; responses clear and refill this same list
     * instead of assigning a new one.
     */
    private List<LogisticInfo> dataList;
    /**
     * Comes from the "returnDetail" intent extra; it supplies the tracking number, courier id and
     * name, source and return id used by every request.
     */
    private MmBuyReturnDetail mDetailBean;
    private String mReturnId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mm_view_logistic);
        ButterKnife.bind(this);
        // initData must come before the requests because they read mDetailBean and mReturnId, and
        // initAdapter must come before getData so dataList and mAdapter exist when the reply
        // arrives.
        initData();
        initAdapter();
        getAddressInfo();//获取收件人信息
        getData(); //查询物流信息
    }

    @OnClick({R.id.backRl,R.id.ivCopy})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivCopy:
                // Copies the tracking number shown in tExpress, taken again from the detail bean
                // rather than from the view.
                copyTextStr(mDetailBean.getMailno());
                break;
        }
    }

    private void initData() {
        // The launching intent must carry a MmBuyReturnDetail under "returnDetail"; the next line
        // dereferences it without a null check.
        mDetailBean = (MmBuyReturnDetail) getIntent().getSerializableExtra("returnDetail");
        mReturnId = mDetailBean.getReturnid();
        tvTitle.setText("物流信息");
        // Courier name plus a full-width colon, placed just before the tracking number in
        // tExpress.
        tvExpressName.setText(mDetailBean.getMailname()+"：");
        tExpress.setText(mDetailBean.getMailno());
    }

    private void initAdapter() {
        dataList = new ArrayList<>();
        mAdapter = new LogisticInfoAdapter(R.layout.item_logistic_info, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // A fresh TreeMap per request, so no keys from the address request leak into this one.
        requestMap = new TreeMap<>();
        requestMap.put("mailno", mDetailBean.getMailno());
        requestMap.put("mailid", mDetailBean.getMailid());
        GoomaHttpApi.httpRequest(this, URLs.GET_MAIL_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<LogisticInfo>> responseData = ProcessNetData.disposeLogisticListData(MmViewLogisticActy.this, resultStr);
                // Only errcode 0 touches the list; any other code leaves the rows and visibility
                // as they were.
                if (responseData.getErrcode() == 0) {
                    List<LogisticInfo> list= responseData.getDatainfo();
                    // Old rows are dropped even when the reply is empty; in that case the
                    // RecyclerView is hidden rather than notified, e.g. three events show three
                    // rows, while a null or empty list shows tvEmptyData.
                    dataList.clear();
                    if (list != null && list.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        tvEmptyData.setVisibility(View.GONE);
                        dataList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        tvEmptyData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Unlike the address request, a failure here also toasts the server message.
                ToastUtil.showToastMessage(getApplicationContext(), msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
    /**
    * 获取退货寄件信息
    */
    private void getAddressInfo() {
        // Source 2 hides the recipient block and sends no address request; any other source shows
        // the block and queries by return id.
        if (mDetailBean.getSource()==2) {
            addressLayout.setVisibility(View.GONE);
            return;
        } else {
            addressLayout.setVisibility(View.VISIBLE);
        }

        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("returnid",mReturnId);
        GoomaHttpApi.httpRequest(this, URLs.MM_GET_RETURN_ADDRESS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Only a non-null model fills the fields; area name and street address are joined
                // with no separator, so "AreaX" and "Street 5" display as "AreaXStreet 5".
                ResponseData<AddressExpressInfo> responseData = ProcessNetData.disposeResponseBean(AddressExpressInfo.class, resultStr);
                AddressExpressInfo model = responseData.model;
                if (model != null) {
                    AddressExpressInfo.AddressBean addressBean = model.getAddress();
                    tvReceiveName.setText(addressBean.getName());
                    tvReceivePhone.setText(addressBean.getPhone());
                    tvAddressInfo.setText(addressBean.getAreaname() + addressBean.getAddress());
                }
            }

            @Override
            public void doFailure(String msg) {
                // Address failures only close the dialog, so the recipient fields keep whatever
                // the layout gave them.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

}
