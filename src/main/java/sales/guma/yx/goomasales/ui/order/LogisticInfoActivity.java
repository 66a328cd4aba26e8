/*
 * Shows the tracking history of a shipment. It reads a mail number, carrier name and mail id from
 * the launching intent, shows the carrier and number in the header, and queries URLs.GET_MAIL_INFO
 * for that shipment's tracking entries. The entries fill the RecyclerView, or the placeholder text
 * is shown when there are none. When the intent also carries a Deliver2buyBean with its own mail
 * number, two tabs switch between the intent's shipment (tab 0) and the bean's shipment (tab 1),
 * and each switch runs a new query. Tapping the copy icon puts the number shown in the header on
 * the clipboard.
 */
package sales.guma.yx.goomasales.ui.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BuyReturnGoodDetailBean;
import sales.guma.yx.goomasales.bean.LogisticInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.LogisticInfoAdapter;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class LogisticInfoActivity extends BaseActivity{

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmptyData)
    TextView tvEmptyData;
    /**
     * mailno, mailname and mailid describe the intent's own shipment; they are used at startup and
     * again whenever tab 0 is selected.
     */
    private String mailno;
    private String mailname;
    private String mailid;
    /**
     * The same list instance is handed to LogisticInfoAdapter in initAdapter, so getData clears
     * and refills it in place rather than replacing it, and the adapter picks up the new rows on
     * notifyDataSetChanged.
     */
    private List<LogisticInfo> dataList;
    private LogisticInfoAdapter mAdapter;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * The tab titles are in tab order: index 0 is the return leg to the platform and loads the
     * intent's shipment, and index 1 is the send-back leg to the user and loads deliver2buy's
     * shipment.
     */
    private String[] tabText = {"退货物流（至平台）","寄回物流（至用户）"};
    private BuyReturnGoodDetailBean.Deliver2buyBean deliver2buy;
    private boolean isShunfengPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistic_info);
        ButterKnife.bind(this);
        initData();
        initAdapter();
    }

    private void initData(){
        Intent intent= getIntent();
        mailno= intent.getStringExtra("mailNo");
        mailname= intent.getStringExtra("mailName");
        mailid=intent.getStringExtra("mailId");
        // The default is true, so a missing extra still triggers the query; when false, only the
        // header is filled and no request is made.
        isShunfengPost=intent.getBooleanExtra("isShunfengPost",true);
        deliver2buy= (BuyReturnGoodDetailBean.Deliver2buyBean) intent.getSerializableExtra("deliver2buy");
        tvTitle.setText("物流信息");
        if(null!=deliver2buy){
            //买家退货详情，平台发回
            if(!StringUtils.isNullOrEmpty(deliver2buy.getMailno())){
                tabLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i <tabText.length ; i++) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setText(tabText[i]);
                    tabLayout.addTab(tab);
                }
                tvName.setText(deliver2buy.getMailname()+"：");
                tvExpress.setText(deliver2buy.getMailno());
                // Tab 1 is selected before initListener attaches the listener, so this selection
                // fires no onTabSelected, and the getData call below is the only startup request.
                TabLayout.Tab tab = tabLayout.getTabAt(1);
                tab.select();
                initListener();
                getData(deliver2buy.getMailno(),deliver2buy.getMailid());
            }else{
                tvName.setText(mailname+"：");
                tvExpress.setText(mailno);
                if(isShunfengPost)
                    getData(mailno,mailid);
            }
        }else{
            tvName.setText(mailname+"：");
            tvExpress.setText(mailno);
            if(isShunfengPost)
                getData(mailno,mailid);
        }
    }

    private void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Each switch first hides the list and shows the placeholder, so the previous
                // shipment's entries are not shown while the new query runs; they stay hidden if
                // the response has a non-zero errcode.
                recyclerView.setVisibility(View.GONE);
                tvEmptyData.setVisibility(View.VISIBLE);
                if(position==0){
                    tvName.setText(mailname+"：");
                    tvExpress.setText(mailno);
                    getData(mailno,mailid);
                }else{
                    // deliver2buy is non-null here because the listener is attached only in the
                    // branch where the bean exists.
                    tvName.setText(deliver2buy.getMailname()+"：");
                    tvExpress.setText(deliver2buy.getMailno());
                    getData(deliver2buy.getMailno(),deliver2buy.getMailid());
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.backRl, R.id.ivCopy})
    public void click(View view){
        switch (view.getId()){
            case R.id.backRl:
                finish();
                break;
            case R.id.ivCopy:
                // Copies whatever number the header shows at that moment, which follows the
                // selected tab.
                copyText(tvExpress.getText().toString());
                break;
        }
    }

    private void copyText(String str){
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text",str);
        myClipboard.setPrimaryClip(myClip);

        // The text shown in the dialog is read back from the clipboard's primary clip rather than
        // reused from str, so it is what was actually stored.
        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        String pasteData = citem.getText().toString();
        GumaDialogSure dlg=new GumaDialogSure(this);
        dlg.show();
        dlg.setTvContent("复制的内容： "+pasteData);
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    private void initAdapter() {
        dataList=new ArrayList<>();
        mAdapter=new LogisticInfoAdapter(R.layout.item_logistic_info,dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    private void getData(String no, String id) {
        // The progress dialog is kept in the inherited pressDialogFragment field, which every
        // callback below dismisses; requestMap is likewise replaced with a fresh map on each call.
        pressDialogFragment= DialogUtil.showProgressDialog(this,pressDialogFragment,"");
        requestMap=new TreeMap<>();
        requestMap.put("mailno", no);
        requestMap.put("mailid", id);
        GoomaHttpApi.httpRequest(this, URLs.GET_MAIL_INFO, requestMap, new AbsResponsHandler(){
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<LogisticInfo>> responseData=ProcessNetData.disposeLogisticListData(LogisticInfoActivity.this, resultStr);
                // A non-zero errcode changes neither dataList nor the views.
                if(responseData.getErrcode()==0){
                    List<LogisticInfo> list=responseData.getDatainfo();
                    dataList.clear();
                    // A null or empty list counts as no data and shows the placeholder instead of
                    // the RecyclerView.
                    if(null!=list&&list.size()>0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        tvEmptyData.setVisibility(View.GONE);
                        dataList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }else{
                        recyclerView.setVisibility(View.GONE);
                        tvEmptyData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(),msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
}
