/*
 * Lists the user's contracts and sends each one to the screen that shows or signs it. onCreate
 * binds views, registers with EventBus and loads the list. getData fills the shared list that the
 * adapter displays, and the child-click listener reads that same list by position. For type 3
 * contracts, a confirm dialog leads to getCpcnContractUrl, which opens the returned address in an
 * outside browser. A signing message on the EventBus reloads the list and, from then on, makes
 * each reload write renewal flags to globalContext.
 */
package sales.guma.yx.goomasales.ui.ssq;

import android.content.Intent;
import android.net.Uri;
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

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ContractBean;
import sales.guma.yx.goomasales.bean.ContractInfoBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 合同列表
 */
public class ContractListActivity extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Shared with the adapter by reference. getData refills it in place, and the click handler
     * indexes it by adapter position, so changes must be followed by notifyDataSetChanged.
     */
    private List<ContractInfoBean> list;
    private ContractAdapter adapter;
    /**
     * Set by handlerMessage and never cleared here. After the first signing message, every later
     * getData also rewrites the renewal flags.
     */
    private boolean isSignContractSuccess;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_list);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        // This registration is undone in onDestroy. The two calls must stay paired, or the
        // EventBus keeps a reference to a destroyed activity.
        EventBus.getDefault().register(this);
        tvTitle.setText("合同列表");
        list=new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter=new ContractAdapter(R.layout.contract_item,list);
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {



            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ContractInfoBean contractInfoBean=list.get(position);
                // getData keeps only entries whose contract list is non-empty, so get(0) always
                // has an element here.
                ContractBean contractBean=contractInfoBean.getContract().get(0);
                Intent intent=null;
                switch (view.getId()){
                    case R.id.tvContract:
                        if(3==contractInfoBean.getType()){
                            showCpcnTipDialog(contractBean.getContractid());
                        }else{
                            // A renewal opens the signing screen without a contract id. Other
                            // contracts open the detail screen with the first contract's id. Both
                            // screens receive the type as a string and "myFragment" as origin.
                            if(1==contractBean.getIsrenewal()){ //续约合同
                                intent=new Intent(ContractListActivity.this,SignContractActivity1.class);
                            }else{
                                intent=new Intent(ContractListActivity.this,SignContractDetailActivity.class);
                                intent.putExtra("contractid",contractBean.getContractid());
                            }
                            intent.putExtra("type",String.valueOf(contractInfoBean.getType()));
                            intent.putExtra("from", "myFragment");
                            startActivity(intent);
                        }
                        break;
                }

            }
        });
    }

    private void getData(){
        // requestMap and pressDialogFragment are inherited fields that getCpcnContractUrl also
        // uses, so each request replaces the previous map and dialog reference. The empty map
        // sends no parameters.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_CONTRACT, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData<List<ContractInfoBean>> responseData=ProcessNetData.disposeResponseList(ContractInfoBean.class,resultStr);
                        List<ContractInfoBean> contractInfoBeans=responseData.model;
                        // Clearing and refilling keeps the same list instance that the adapter
                        // holds.
                        list.clear();
                        for(int i=0;i<contractInfoBeans.size();i++){
                            ContractInfoBean contractInfoBean=contractInfoBeans.get(i);
                            if(contractInfoBean.getContract().size()>0) {
                                list.add(contractInfoBean);
                                // Type 1 contracts set isReContract and any other type sets
                                // isJointReContract. The value is "1" for a renewal and "0"
                                // otherwise. For example, a type 2 entry whose first contract has
                                // isrenewal 1 stores isJointReContract = "1". When several entries
                                // map to the same key, the last one in response order wins.
                                if(isSignContractSuccess){
                                    int contractType=contractInfoBean.getType();
                                    ContractBean contractBean=contractInfoBean.getContract().get(0);
                                    if(1==contractBean.getIsrenewal()){ //续约合同
                                        if(contractType==1){
                                            globalContext.setProperty("isReContract","1");
                                        }else{
                                            globalContext.setProperty("isJointReContract","1");
                                        }
                                    }else{
                                        if(contractType==1){
                                            globalContext.setProperty("isReContract","0");
                                        }else{
                                            globalContext.setProperty("isJointReContract","0");
                                        }
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void doFailure(String msg) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(getApplicationContext(), msg);
                    }

                    @Override
                    public void hideLoadingDialog() {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }
                });
    }

    private void getCpcnContractUrl(String contractId) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("contractid",contractId);
        GoomaHttpApi.httpRequest(this, URLs.GET_CONTRACT_URL, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        // A null model leaves the screen unchanged. Otherwise the url is handed to
                        // whichever app handles ACTION_VIEW for it.
                        ResponseData<ContractBean> responseData=ProcessNetData.disposeResponseBean(ContractBean.class,resultStr);
                        ContractBean contractBean=responseData.model;
                        if(contractBean!=null){
                            Uri uri=Uri.parse(contractBean.getUrl());
                            Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void doFailure(String msg) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(getApplicationContext(), msg);
                    }

                    @Override
                    public void hideLoadingDialog() {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }
                });
    }

    private void showCpcnTipDialog(final String contractId) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        TextView tvContent = dialogSureCancel.getTvContent();
        // Only the middle segment of the notice is coloured with bg_money; the rest keeps the text
        // view's own colour.
        SpanUtils.with(tvContent)
                .append("您签署的《中金支付合作协议》需要前往手机浏览器查看/下载，请使用")
                .append("本人/商户法人")
                .setForegroundColor(getResources().getColor(R.color.bg_money))
                .append("的手机号码登录。")
                .create();
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("前往浏览器");
        dialogSureCancel.show();
        // OK starts the URL request and then dismisses the dialog; cancel only dismisses it.
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               getCpcnContractUrl(contractId);
                dialogSureCancel.dismiss();
            }
        });

        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMessage(Message message) {
        // Runs on the main thread, so the reload and the list change happen on the UI thread. The
        // flag is set before getData so that this reload already writes the renewal flags; the
        // inherited getLoginUserInfo is called alongside.
        if(message.what == 50){  //签约合同成功
            isSignContractSuccess = true;
            getData();
            getLoginUserInfo();
        }
    }

    @OnClick({R.id.backRl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
