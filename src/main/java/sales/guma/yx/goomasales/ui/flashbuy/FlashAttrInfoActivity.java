/*
 * Shows a flash-sale item's attributes as a sectioned list with one tab per section, kept in step
 * in both directions. getData requests the detail, and dealData flattens its property list into
 * header and content rows. dealData also stores each header's row position in tags and its title
 * in tabList, then builds the tabs. Scrolling highlights the tab whose section holds the first
 * visible row, and selecting a tab scrolls to that section's header. A content row's change button
 * opens a modify screen for a result; a returned bean replaces the row at curPosition, and this
 * screen also reports RESULT_OK to its caller.
 */
package sales.guma.yx.goomasales.ui.flashbuy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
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

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.FlashAttrInfoBean;
import sales.guma.yx.goomasales.bean.FlashBuyDetailBean;
import sales.guma.yx.goomasales.bean.LevelListBean;
import sales.guma.yx.goomasales.bean.ProplistBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.tablayout.TabLayout;

/**
 * @desc: 秒售 详细属性页
 */
public class FlashAttrInfoActivity extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    private LinearLayoutManager manager;
    private FlashAttrInfoAdapter adapter;
    private List<FlashAttrInfoBean> list = new ArrayList<>();
    private List<String> tabList = new ArrayList<>();
    /**
     * Maps tab index to the list position of that section's header row; dealData fills it and both
     * listeners read it.
     */
    private SparseIntArray tags = new SparseIntArray();
    /**
     * Count of headers inserted so far; it serves both as the next tab index and as the offset
     * from a proplist index to its list position.
     */
    private int index;
    /**
     * Tab index last applied by the scroll listener, or -1 while the first header is at the top;
     * it stops setScrollPosition from being called on every scroll event.
     */
    private int flag = -1;
    private String id;
    private String modelname = "";
    /**
     * List position of the row whose change button was tapped; onActivityResult writes the
     * returned bean back to it.
     */
    private int curPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_attr_info);
        ButterKnife.bind(this);
        init();
        initListener();
        getData();
    }

    private void init() {
        id = getIntent().getStringExtra("id");
        tabLayout.setIndicatorWidthWrapContent(true);
        manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        adapter = new FlashAttrInfoAdapter(list);
        rv.setAdapter(adapter);
    }

    private void initListener() {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int top = manager.findFirstVisibleItemPosition();
                int bottom = manager.findLastVisibleItemPosition();
                int size = tabList.size();
                // With tags {0:0, 1:4, 2:9} and 15 rows, a top of 5 matches the loop at i=1 (4 ≤ 5
                // < 9) and highlights tab 1. A top of 9, or the last row being visible, highlights
                // tab 2. A top of 0 only shows the tab bar and resets flag.
                if (top == tags.get(0)) {
                    tabLayout.setVisibility(View.VISIBLE);
                    flag = -1;
                } else {
                    // Picking the last tab once the final row is visible lets a short last section
                    // be highlighted, even though its header can never reach the top.
                    if (bottom == list.size() - 1 || top >= tags.get(size - 1)) {
                        if (flag != size - 1) {
                            tabLayout.setScrollPosition(size - 1, 0, true);
                            tabLayout.setVisibility(View.VISIBLE);
                            flag = size - 1;
                        }
                    } else {
                        int position = 0;
                        for (int i = 0; i < size - 1; i++) {
                            if (top >= tags.get(i) && top < tags.get(i + 1)) {
                                position = i;
                                break;
                            }
                        }
                        if (flag != position) {
                            tabLayout.setScrollPosition(position, 0, true);
                            tabLayout.setVisibility(View.VISIBLE);
                            flag = position;
                        }
                    }
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // An offset of 0 puts the section header flush at the top. onTabReselected does
                // the same, so tapping the current tab returns to its section start.
                manager.scrollToPositionWithOffset(tags.get(tab.getPosition()), 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                manager.scrollToPositionWithOffset(tags.get(tab.getPosition()), 0);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                curPosition = position;
                FlashAttrInfoBean flashAttrInfoBean = list.get(position);
                // The modify screen gets "id:accid", so id "88" and accid "5" give "88:5". The
                // same id is used for the detail request.
                String questionsBean = id + ":" + flashAttrInfoBean.accid;

                UIHelper.goFlashModify4Result(FlashAttrInfoActivity.this, 1, questionsBean, modelname, 1);
            }
        });
    }

    private void getData() {
        // The progress dialog is dismissed in doSuccess, doFailure and hideLoadingDialog alike.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("id", id);

        //获取秒售详情
        GoomaHttpApi.httpRequest(this, URLs.GET_FLASH_BUY_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<FlashBuyDetailBean> responseData = ProcessNetData.disposeFlashBuyDetailData(resultStr);
                FlashBuyDetailBean model = responseData.model;
                // Rows are built only for a non-null model; otherwise the list and the tabs stay
                // empty.
                if (model != null) {
                    dealData(model);
                    adapter.notifyDataSetChanged();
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

    /**
     * list, tabList, tags and index are appended to and never cleared, so this relies on running
     * once per screen; getData calls it only from onCreate.
     */
    private void dealData(FlashBuyDetailBean model) {
        modelname = model.modelname;
        tvTitle.setText(modelname);
        List<ProplistBean> proplist = model.proplist;
        boolean isFirst1 = false;
        boolean isFirst2 = false;
        boolean isFirst3 = false;
        int size = proplist.size();
        for (int i = 0; i < size; i++) {
            FlashAttrInfoBean bean = new FlashAttrInfoBean();
            ProplistBean proplistBean = proplist.get(i);
            bean.type = proplistBean.type;
            bean.accid = proplistBean.accid;
            bean.accname = proplistBean.accname;
            // A header is added the first time each type 1, 2 or 3 appears, so proplist is
            // expected to be grouped by type. Items of any other type get no header, and their
            // mType keeps the bean's default.
            if (1 == proplistBean.type) {
                if (!isFirst1) {
                    FlashAttrInfoBean header = new FlashAttrInfoBean();
                    header.typename = "物品信息";
                    // mType (HEAD or CONTENT) picks the row layout in FlashAttrInfoAdapter.
                    header.mType = FlashAttrInfoAdapter.HEAD;
                    isFirst1 = true;
                    // i + index is the header's list position, because before item i the list
                    // holds i content rows plus index headers. For types 1,1,1,1,2, the second
                    // header is stored at 4 + 1 = 5.
                    tags.put(index, i + index);
                    index++;
                    list.add(header);
                    tabList.add("物品信息");
                }
                bean.mType = FlashAttrInfoAdapter.CONTENT;
            } else if (2 == proplistBean.type) {
                if (!isFirst2) {
                    FlashAttrInfoBean header = new FlashAttrInfoBean();
                    header.typename = "成色情况";
                    header.mType = FlashAttrInfoAdapter.HEAD;
                    isFirst2 = true;
                    tags.put(index, i + index);
                    index++;
                    list.add(header);
                    tabList.add("成色情况");
                }
                bean.mType = FlashAttrInfoAdapter.CONTENT;
            } else if (3 == proplistBean.type) {
                if (!isFirst3) {
                    FlashAttrInfoBean header = new FlashAttrInfoBean();
                    header.typename = "功能情况";
                    header.mType = FlashAttrInfoAdapter.HEAD;
                    isFirst3 = true;
                    tags.put(index, i + index);
                    index++;
                    list.add(header);
                    tabList.add("功能情况");
                }
                bean.mType = FlashAttrInfoAdapter.CONTENT;
            }

            List<LevelListBean> levels = proplistBean.levels;
            int size1 = levels.size();
            for (int j = 0; j < size1; j++) {
                LevelListBean levelListBean = levels.get(j);
                // Levels with status 1 go to checkList and all others to unCheckList; the adapter
                // draws these as its two flexboxes.
                if (1 == levelListBean.status) {
                    bean.checkList.add(levelListBean);
                } else {
                    bean.unCheckList.add(levelListBean);
                }
            }
            list.add(bean);
        }

        // Tabs are added after all rows, in order of first appearance, so tab i lines up with tags
        // key i.
        for (int i = 0; i < tabList.size(); i++) {
            LogUtils.e("text: " + tabList.get(i));
            tabLayout.addTab(tabLayout.newTab().setText(tabList.get(i)));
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data replaces a row: paramBean overwrites list[curPosition] and
        // notifyItemChanged redraws just that row. setResult passes the change on to this screen's
        // caller.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                setResult(Activity.RESULT_OK);
                FlashAttrInfoBean bean = (FlashAttrInfoBean) data.getSerializableExtra("paramBean");
                list.set(curPosition, bean);
                adapter.notifyItemChanged(curPosition);
            }
        }
    }
}
