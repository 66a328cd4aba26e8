/*
 * Shows a paged list of material purchase records that can be refreshed by a pull gesture and
 * extended by loading more. onResume, a pull-to-refresh and the retry text each start a request
 * for page 1 or for the current page through getData. The load-more gesture works out the next
 * page from how many records are already held. getData sends the shared request map and, when the
 * reply arrives, either replaces the list (page 1) or appends to it (later pages). The adapter is
 * then told to redraw. The list instance is shared with the adapter, and tapping a row opens the
 * detail screen for that row's order id.
 */
package sales.guma.yx.goomasales.ui.mine;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.MaterialItemInfo;
import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.mine.adapter.ApplyMaterialRecordAdapter;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**物料购买记录界面*/
public class ApplyMaterialRecordActivity extends BaseActivity implements OnRefreshListener,
    OnLoadMoreListener {
  @BindView(R.id.ivLeft)
  ImageView ivLeft;
  @BindView(R.id.backRl)
  RelativeLayout backRl;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.rv)
  RecyclerView rv;
  @BindView(R.id.header)
  MaterialHeader header;
  @BindView(R.id.sRefreshLayout)
  SmartRefreshLayout sRefreshLayout;
  @BindView(R.id.tvEmpty)
  TextView tvEmpty;
  @BindView(R.id.tvBefore)
  TextView tvBefore;
  @BindView(R.id.ivRight)
  ImageView ivRight;
  /**
   * 1-based page number sent with the next request. onResume and refreshData reset it to 1, and
   * onLoadMore recomputes it from the list size.
   */
  private int page = 1;
  /**
   * Set only from a page-1 response and compared against list.size(), so it acts as a record
   * total, not a page total.
   */
  private int pagecount;
  /**
   * The same instance is handed to the adapter. clear and addAll on it change what the adapter
   * shows once notifyDataSetChanged runs.
   */
  private List<MaterialItemInfo> list;
  private ApplyMaterialRecordAdapter adapter;
  

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_apply_material_record);
    ButterKnife.bind(this);
    init();
    initListener();
  }
  
  private void init() {
    tvTitle.setText("购买记录");
    
    ivRight.setImageResource(R.mipmap.custom_black);
    ivRight.setVisibility(View.VISIBLE);
    
    list = new ArrayList<MaterialItemInfo>();
    //设置刷新控件主题色
    header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
        getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
    //是否加载更多当内容不满一页时
    sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    adapter = new ApplyMaterialRecordAdapter(R.layout.material_record_item, list);
    // Stored user info is parsed only when present. With none stored, the adapter keeps its
    // default flag; otherwise the flag is true only when issaas equals 1.
    String userInfoStr = globalContext.getProperty("userinfo_data");
    if (!StringUtils.isNullOrEmpty(userInfoStr)) {
      UserInfo userInfo = new Gson().fromJson(userInfoStr, UserInfo.class);
      adapter.setSaas(userInfo.getIssaas() == 1);
    }
    rv.setAdapter(adapter);
  }
  
  private void initListener() {
    
    sRefreshLayout.setOnRefreshListener(this);
    sRefreshLayout.setOnLoadMoreListener(this);
    //adapter的点击事件
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
          case R.id.contentLayout:
            // position indexes the shared list directly, so it relies on the adapter showing
            // exactly that list in the same order.
            UIHelper.goApplyMaterialDetailActy(ApplyMaterialRecordActivity.this, list.get(position).getOrderid());
            break;
        }
      }
    });
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    // Every return to this screen, including coming back from the detail screen, reloads from page
    // 1 and clears any earlier no-more-data state.
    page = 1;
    sRefreshLayout.setNoMoreData(false);
    getData();
  }
  
  @OnClick({R.id.backRl,R.id.ivRight,R.id.tvBefore})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.backRl:
        finish();
        break;
      case R.id.ivRight:
        UIHelper.goCustomServiceActy(this);
        break;
        //点击重新加载
      case R.id.tvBefore:
        // Retries with whatever page is current, so a failed load-more is asked for again rather
        // than starting over.
        getData();
        break;
    }
  }
  
  //获取数据
  private void getData() {
    pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
    // requestMap is shared through BaseActivity. Each put overwrites the key from the previous
    // request.
    requestMap.put("status", "0");
    requestMap.put("page", String.valueOf(page));
    // The page is captured at send time, because page may change before the reply arrives.
    final int requestPage = page;
    requestMap.put("pagesize", "50");
    
    GoomaHttpApi.httpRequest(this, URLs.GET_MATERIALS_ORDER_LIST,
        requestMap, new AbsResponsHandler() {
          @Override
          public void doSuccess(String resultStr) {
            DialogUtil.dismissProgressDialog(pressDialogFragment);
            // Drops a reply that is stale. For example, a page-2 request is in flight, then a
            // refresh sets page back to 1: when the page-2 reply arrives, 2 > 1, so it is ignored
            // instead of appended to fresh data.
            if (requestPage > page) {
              return;
            }
            ResponseData<List<MaterialItemInfo>> responseData =
                ProcessNetData.processMateriaList(ApplyMaterialRecordActivity.this,
                    resultStr);
            List<MaterialItemInfo> itemList = responseData.getDatainfo();
            int size = itemList.size();
            // Page 1 replaces the whole list and refreshes the record total. An empty first page
            // switches to the empty view and turns load-more off.
            if (page == 1) {
              list.clear();
              pagecount = responseData.getPagecount();
              if (size > 0) {
                setViewVisible(true);
                sRefreshLayout.setEnableLoadMore(true);
                list.addAll(itemList);
                
              } else {
                setViewVisible(false);
                sRefreshLayout.setEnableLoadMore(false);
              }
            } else {
              // A later page only appends. An empty reply leaves the list and the load-more state
              // as they were.
              if (size > 0) {
                list.addAll(itemList);
              }
            }
            adapter.notifyDataSetChanged();
          }
          
          @Override
          public void doFailure(String msg) {
            DialogUtil.dismissProgressDialog(pressDialogFragment);
            ToastUtil.showToastMessage(ApplyMaterialRecordActivity.this, msg);
          }
          
          @Override
          public void hideLoadingDialog() {
            DialogUtil.dismissProgressDialog(pressDialogFragment);
          }
        });
  }
  
  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    refreshData();
  }
  
  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // Example with pagecount 120 and 100 records held: 100/50+1 = 3, so page 3 is requested. The
    // 50 matches the pagesize sent in getData.
    if (list.size() < pagecount) {
      // The next page follows the records already shown, so a failed request is asked for again.
      page = list.size() / 50 + 1;
      getData();
    } else {
      // Shows the footer's no-more-data state. refreshData and onResume clear it again through
      // setNoMoreData(false).
      sRefreshLayout.finishLoadMoreWithNoMoreData();
    }
    // Runs in both branches and closes the footer after 1000 ms, whether or not the request has
    // answered.
    sRefreshLayout.finishLoadMore(1000);
  }
  
  //切换列表与空视图的显示
  private void setViewVisible(boolean flag) {
    if (flag) {
      rv.setVisibility(View.VISIBLE);
      tvEmpty.setVisibility(View.GONE);
    } else {
      rv.setVisibility(View.GONE);
      tvEmpty.setVisibility(View.VISIBLE);
    }
  }
  
  //刷新数据
  private void refreshData() {
    page = 1;
    // Scrolls to the top before the reload, so the first page is in view when the list is
    // replaced.
    rv.scrollToPosition(0);
    sRefreshLayout.setNoMoreData(false);
    // The empty view is hidden until the page-1 reply decides whether to show it again.
    tvEmpty.setVisibility(View.GONE);
    getData();
    // Like finishLoadMore above, this ends the refresh indicator after a fixed 1000 ms, not when
    // the reply arrives.
    sRefreshLayout.finishRefresh(1000);
  }
}
