/*
 * Shows the user's saved filter conditions, fetched from the server, in a pull-to-refresh list,
 * and lets each one be deleted or renamed. onCreate sets up the views and an adapter over the
 * shared `list`, registers the click and refresh listeners, then fetches. getData replaces the
 * contents of `list` in place. delete and reanme change the entry at a list position only after
 * the server succeeds, then post an EventBus Message: what 1 carries the deleted id, what 2
 * carries the renamed bean. All three requests reuse the inherited pressDialogFragment and
 * requestMap, so each call overwrites the previous ones.
 */
package sales.guma.yx.goomasales.ui.unique;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.MyChoiceBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.unique.adapter.MyChoiceAdapter;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

public class MyChoiceListActivity extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Backing list for the adapter; it is created once in initData and never reassigned, so
     * in-place changes reach the adapter, and every click position indexes straight into it.
     */
    private List<MyChoiceBean> list;
    private MyChoiceAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recylerview_list);
        ButterKnife.bind(this);
        // initData must run before initListener, since the adapter that initListener attaches to
        // is created there; getData comes last so its callbacks find list and adapter ready.
        initData();
        initListener();
        getData();
    }

    private void initData() {
        tvTitle.setText("我的筛选");
        list = new ArrayList<>();
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // Load-more is off because getData fetches the whole list in one request with no paging
        // parameters.
        sRefreshLayout.setEnableLoadMore(false);
        rv.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL,false));
        adapter = new MyChoiceAdapter(R.layout.my_choice_item,list);
        rv.setAdapter(adapter);
    }
    private void initListener(){
        sRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener(){

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final MyChoiceBean myChoiceBean = list.get(position);
                // The text and the icon of each action go to the same dialog; clicks on any other
                // child id are ignored.
                switch (view.getId()){
                    case R.id.tvDelete:
                    case R.id.ivDelete:
                        showDeleteDialog(position,myChoiceBean.getId(),myChoiceBean.getName());
                        break;
                    case R.id.tvRename:
                    case R.id.ivRename:
                        showRenameDialog(position);
                        break;
                }
            }
        });
    }

    /**
     * Shows a confirm dialog with the entry's name in red via HTML; only the OK button calls
     * delete, and both buttons close the dialog.
     */
    private void showDeleteDialog(final int position, final String id, String name){
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(MyChoiceListActivity.this);
        TextView tvContent = dlg.getTvContent();
        tvContent.setText(Html.fromHtml("是否删除<font color='#ff003c'>"+name+"</font>?"));
        TextView tvOk =dlg.getTvOk();
        tvOk.setText("删除");
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(position,id);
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
     * Builds a rename dialog from rename_item; the close icon dismisses it without changes, and
     * the sure button validates before any request is made.
     */
    private void showRenameDialog(final int position){
        View view = LayoutInflater.from(this).inflate(R.layout.rename_item, null, false);
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        final EditText etContent = (EditText) view.findViewById(R.id.etContent);

        TextView tvSure = (TextView) view.findViewById(R.id.tvSure);


        final CustomDialog dialog = new CustomDialog(this, view);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed first, so "  A " is treated as "A" both for the empty check and
                // for the duplicate check.
                final String content=etContent.getText().toString().trim();
                if(StringUtils.isNullOrEmpty(content)){
                    ToastUtil.showToastMessage(getApplicationContext(),"名称不能为空");
                    return;
                }
                // The input is compared against every entry, including the one being renamed, so
                // keeping the current name also counts as a duplicate.
                for(int i=0;i<list.size();i++){
                    if(content.equals(list.get(i).getName())){
                        ToastUtil.showToastMessage(getApplicationContext(),"筛选条件名称重复");
                        return;
                    }
                }
                // The dialog stays open on either validation failure so the user can correct the
                // text; it closes only once both checks pass.
                dialog.dismiss();
                reanme(position,content);
            }
        });
        dialog.showAtCenter();
    }

    private void getData(){
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // The request map is left empty: the list request sends no parameters.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_BIDDING_SEARCH_LIST, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<MyChoiceBean>> responseData = ProcessNetData.processMyChoiceBean(resultStr);
                List<MyChoiceBean> myChoiceBeanList=responseData.model;
                int size=myChoiceBeanList.size();
                if(size>0){
                    // tvDesc is shown only when exactly 10 entries come back; for example, 10
                    // shows it, while 9 or 11 hide it.
                    if(size==10){
                        tvDesc.setVisibility(View.VISIBLE);
                    }else{
                        tvDesc.setVisibility(View.GONE);
                    }
                    rv.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    // Clearing and refilling the same list object, rather than assigning a new
                    // one, keeps the adapter pointed at the data it shows. On an empty result,
                    // list is left as it was and only the visibility changes.
                    list.clear();//清空 原始数据
                    list.addAll(myChoiceBeanList);//加入 新数据
                    adapter.notifyDataSetChanged();
                }else{
                    rv.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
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
    public void onRefresh(RefreshLayout refreshLayout) {
        getData();
        // The refresh header closes after 1000 ms whether or not the request has finished.
        sRefreshLayout.finishRefresh(1000);
    }
    /**
     * Renames the entry at position: the bean is captured before the request, and on success that
     * same object gets the new name, only its row is redrawn, and it is posted as Message what 2.
     */
    private void reanme(final int position,final String content){
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        final MyChoiceBean myChoiceBean=list.get(position);
        requestMap.put("id",myChoiceBean.getId());
        requestMap.put("name",content);
        GoomaHttpApi.httpRequest(this, URLs.UPDATE_BIDDING_SEARCH_NAME, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(MyChoiceListActivity.this,resultStr);
                // The server's errmsg is shown as a toast, even on success.
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                myChoiceBean.setName(content);
                adapter.notifyItemChanged(position);
                // Message.obtain with a null handler only packs what and obj; any EventBus
                // subscriber for Message receives it.
                EventBus.getDefault().post(Message.obtain(null, 2, myChoiceBean));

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
    /**
     * Deletes the entry with this id; position must still point at the same entry when the
     * response arrives, because removal is by index.
     */
    private void delete(final int position, final String id){
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("id",id);
        GoomaHttpApi.httpRequest(this, URLs.DELETE_BIDDING_SEARCH, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(MyChoiceListActivity.this,resultStr);
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                // Removing by index and then calling notifyItemRemoved updates only that row. The
                // visibility rules match getData: for example, 11 entries minus one leaves 10,
                // which shows tvDesc, and removing the last entry shows tvEmpty.
                list.remove(position);
                adapter.notifyItemRemoved(position);
                int size=list.size();
                if(size>0){
                    if(size==10){
                        tvDesc.setVisibility(View.VISIBLE);
                    }else{
                        tvDesc.setVisibility(View.GONE);
                    }
                    rv.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                }else{
                    rv.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                }
                // Posts Message what 1 with the id string, so listeners can drop the same entry.
                EventBus.getDefault().post(Message.obtain(null, 1, id));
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
}
