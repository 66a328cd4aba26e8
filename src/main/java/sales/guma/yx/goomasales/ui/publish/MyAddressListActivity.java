/*
 * Lists the user's addresses and returns a chosen one to the caller. The caller passes the id of
 * the address in use. Tapping a row returns that row's fields, the check icon makes a row the
 * default, and the edit icon or add button opens an editor with MODIFY_ADDRESS_CODE. Each
 * successful default change or editor result reloads the list. On leaving, if the last edited
 * address is the one in use, its new fields go back so the caller can refresh them.
 */
package sales.guma.yx.goomasales.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.MyAddressListBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.publish.adapter.MyAddressListAdapter;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 我的发货地址本
 */
public class MyAddressListActivity extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    /**
     * Backing list shared with the adapter. getData replaces its contents in place and notifies
     * the adapter, so the adapter keeps the same instance.
     */
    private List<MyAddressListBean> list;
    private MyAddressListAdapter adapter;
    /**
     * Request code for the pickup address editor; onActivityResult acts only on this code.
     */
    public final static int MODIFY_ADDRESS_CODE = 1;
    /**
     * Given to the adapter at construction, and compared in back() with the id of the last edited
     * address.
     */
    private String addressid;//正在使用的发货地址id
    private String name;
    private String phone;
    private String areaStr;
    private String address;
    private String areaCode;
    /**
     * Starts empty so back() returns no fields until an editor result carries an id.
     */
    private String modifyAddressid="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address_list);
        ButterKnife.bind(this);
        initView();
        initListener();
        getData();
    }

    private void initView() {
        tvTitle.setText("我的地址簿");
        addressid = getIntent().getStringExtra("addressid");
        list = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAddressListAdapter(R.layout.my_address_item, addressid, list);
        rv.setAdapter(adapter);
    }

    private void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyAddressListBean listBean = list.get(position);
                switch (view.getId()) {
                    case R.id.ivCheck:
                        // Tapping the check on a row that is already default does nothing.
                        if (1 != listBean.getIsdefault()) {//不是默认地址可以设置默认地址
                            setIsDefault(listBean.getAddressid());
                        }
                        break;
                    case R.id.ivModify:
                        // Types 1 and 2 open the editor reached through goModifyAddressActy. Any
                        // other type opens the pickup editor with this row's id and default flag.
                        int type = listBean.getType();
                        if (1 == type) {
                            UIHelper.goModifyAddressActy(MyAddressListActivity.this, 1);
                        } else if (2 == type) {
                            UIHelper.goModifyAddressActy(MyAddressListActivity.this, 2);
                        } else {
                            UIHelper.goModifyPickupAddressActy(MyAddressListActivity.this, MODIFY_ADDRESS_CODE, listBean.getAddressid(), listBean.getIsdefault());
                        }
                        break;
                    case R.id.llContent:
                        // Returns the tapped row under the same extra keys the editor uses, so the
                        // caller reads both kinds of result the same way.
                        Intent intent = new Intent();
                        intent.putExtra("addressid", listBean.getAddressid());
                        intent.putExtra("name", listBean.getUsername());
                        intent.putExtra("phone", listBean.getUserphone());
                        intent.putExtra("areaStr", listBean.getAreaname());
                        intent.putExtra("address", listBean.getAddress());
                        intent.putExtra("areaCode", listBean.getAreacode());
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                }
            }
        });
    }

    private void setIsDefault(String addressid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("addressid", addressid);
        GoomaHttpApi.httpRequest(this, URLs.SET_USER_DEFAULT_ADDRESS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(MyAddressListActivity.this, resultStr);
                // Only a non-null parsed response shows the message and triggers the reload.
                if (responseData != null) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    //设置成功重新加载页面
                    getData();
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

    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // Sends the requestMap field as it stands, without building a new map.
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_ADDRESS_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<MyAddressListBean>> responseData = ProcessNetData.processMyAddressListBean(resultStr);
                List<MyAddressListBean> addressList = responseData.model;
                // An empty or missing list leaves the rows already shown unchanged.
                if (addressList != null && addressList.size() > 0) {
                    list.clear();
                    list.addAll(addressList);
                    adapter.notifyDataSetChanged();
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

    @OnClick({R.id.backRl, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                back();
                break;
            case R.id.tvAdd:
                // Counted against the rows currently loaded; at 10 or more the editor does not
                // open.
                if (list.size() >= 10) {
                    ToastUtil.showToastMessage(getApplicationContext(), "最多只能添加10个地址");
                    return;
                }
                // An empty id and default flag 0 open the editor in add mode.
                UIHelper.goModifyPickupAddressActy(this, MODIFY_ADDRESS_CODE, "", 0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case MODIFY_ADDRESS_CODE:
                if (resultCode == RESULT_OK) {
                    // An added address comes back without data, so only the reload happens. An
                    // edit returns its fields, which are kept for back().
                    if (data != null){
                        modifyAddressid = data.getStringExtra("addressid");
                        name = data.getStringExtra("name");
                        phone = data.getStringExtra("phone");
                        areaStr = data.getStringExtra("areaStr");
                        address = data.getStringExtra("address");
                        areaCode = data.getStringExtra("areaCode");
                    }
                    getData();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // Returns the edited fields only when the last edit was on the address in use. For
        // example, if the caller passed "7" and the user edited "7", the fields go back; otherwise
        // the result is RESULT_OK with no data.
        if (!StringUtils.isNullOrEmpty(modifyAddressid) && modifyAddressid.equals(addressid)){
            Intent intent = new Intent();
            intent.putExtra("addressid", modifyAddressid);
            intent.putExtra("name", name);
            intent.putExtra("phone", phone);
            intent.putExtra("areaStr", areaStr);
            intent.putExtra("address", address);
            intent.putExtra("areaCode", areaCode);
            setResult(RESULT_OK, intent);
        }else
            setResult(RESULT_OK);
        finish();
    }
}
