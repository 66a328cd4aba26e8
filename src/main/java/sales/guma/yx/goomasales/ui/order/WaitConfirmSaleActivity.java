/*
 * Shows a two-tab screen, an order tab and a goods tab, each backed by a fragment placed in
 * contentLl. The intent extra "type" picks the starting tab, and the field type then tracks
 * whichever tab is selected. Both fragments are created once and swapped with hide and show. The
 * search button passes the trimmed text from etOrderId to the current tab's fragment and asks it
 * to reload. Activity results are forwarded only while the goods fragment is the one shown.
 */
package sales.guma.yx.goomasales.ui.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.ui.order.selfSaleGoods.DirectWaitConfirmGoodFragmt;
import sales.guma.yx.goomasales.ui.order.selfSaleOrder.SaleOrderTypeListFragment;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class WaitConfirmSaleActivity extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Fragment most recently passed to switchFragment. It stays null until the first switch in
     * initView.
     */
    private BaseV4Fragment mCurrentFragment; //当前显示的fragment
    private SaleOrderTypeListFragment saleOrdersFragment;
    private DirectWaitConfirmGoodFragmt goodItemFragment;
    @BindView(R.id.contentLl)
    LinearLayout contentLl;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.tvGoods)
    TextView tvGoods;
    @BindView(R.id.llTab)
    LinearLayout llTab;
    @BindView(R.id.etOrderId)
    EditText etOrderId;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;

    /**
     * A value of 1 means the order tab. Any other value means the goods tab: 0 when the extra is
     * missing, or 2 after tapping the goods tab. deal() and the tab taps both branch on it.
     */
    private int type;
    /**
     * Resolved once in initData and reused by changeSelectView when the tabs are recoloured.
     */
    private int selectedColor, normalColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_confirm_sale);
        ButterKnife.bind(this);
        removeRestoredFragments(savedInstanceState, R.id.contentLl);
        // Must run before initView, because initView picks the first fragment from type.
        initData();
        initView();

    }

    private void initData() {
        llTab.setVisibility(View.VISIBLE);
        llSearch.setBackgroundColor(Color.WHITE);
        Intent intent = getIntent();
        //1-代拍确认 2-物品编号确认
        type = intent.getIntExtra("type", 0);
        selectedColor = getResources().getColor(R.color.yellow1);
        normalColor = getResources().getColor(R.color.tc333);
        // Only the starting tab is coloured here. The other tab keeps the text colour from the
        // layout until the first tab tap.
        if (type == 1) {//代拍确认单
            tvOrder.setTextColor(selectedColor);
            etOrderId.setHint("请输入代拍单号");
        } else {
            tvGoods.setTextColor(selectedColor);
            etOrderId.setHint("请输入代拍单号/物品编号/IMEI后6位");
        }
    }

    private void initView() {
        tvTitle.setText("待确认");
        // Both fragments are built now with the same arguments, but only the one for the starting
        // tab is added. The other is added on its first tab tap.
        saleOrdersFragment = SaleOrderTypeListFragment.newInstance("0", true);
        goodItemFragment = DirectWaitConfirmGoodFragmt.newInstance("0", true);
        if (type == 1) {
            saleOrdersFragment.setAffirm(1);
            switchFragment(saleOrdersFragment);
        } else {
            switchFragment(goodItemFragment);
        }
    }

    private void switchFragment(BaseV4Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // First display of a fragment: hide whatever is showing, then add the new one under a
        // class-based tag. The tag falls back to an empty string for other fragment types.
        if (!targetFragment.isAdded()) {
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            String tagName = "";
            if (targetFragment instanceof SaleOrderTypeListFragment) {
                tagName = "SaleOrderTypeListFragment";
            } else if (targetFragment instanceof DirectWaitConfirmGoodFragmt) {
                tagName = "DirectWaitConfirmGoodFragmt";
            }
            transaction.add(R.id.contentLl, targetFragment, tagName).commit();
        } else {
            transaction.hide(mCurrentFragment);
            transaction.show(targetFragment).commit();
        }
        mCurrentFragment = targetFragment;
    }


    @OnClick({R.id.backRl, R.id.tvOrder, R.id.tvGoods, R.id.tvSearch})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvOrder:
                // Clearing the text and setting type happens first, then the fragment's filter is
                // reset, then it is shown. The shown fragment's filter therefore matches the
                // now-empty search box.
                changeSelectView(tvOrder, tvGoods, 1);
                showSaleOrderConfirmFragment();
                switchFragment(saleOrdersFragment);
                break;
            case R.id.tvGoods:
                changeSelectView(tvGoods, tvOrder, 2);
                showGoodOrderConfirmFragment();
                switchFragment(goodItemFragment);
                break;
            case R.id.tvSearch://搜索
                deal();
                break;

        }
    }

    /**
     * In the order tab, any keyword, even an empty one, is passed on and getData runs. In the
     * goods tab, only an empty keyword or one of 6 or more characters is passed. For example,
     * "12345" (5 characters) only shows a toast, while "123456" or "" filters or resets. Length is
     * counted after trim, on any characters.
     */
    private void deal() {
        String keyword = etOrderId.getText().toString().trim();
        if (type == 1) {
            //代拍单号
            saleOrdersFragment.setOrderId(keyword);
            saleOrdersFragment.getData();
        } else {
            if (TextUtils.isEmpty(keyword) || keyword.length() >= 6) {
                goodItemFragment.setKeyword(keyword);
                goodItemFragment.refreshData();
            } else {
                ToastUtil.showToastMessage(getApplicationContext(),"请至少输入6位数字查询");
            }
        }
    }


    /**
     * The parameter type shadows the field, so the field is updated through this.type.
     */
    private void changeSelectView(TextView select, TextView normal, int type) {
        etOrderId.setText("");
        select.setTextColor(selectedColor);
        normal.setTextColor(normalColor);
        this.type = type;
    }


    private void showSaleOrderConfirmFragment() {//展示代拍确认
        etOrderId.setHint("请输入代拍单号");
        saleOrdersFragment.setAffirm(1);
        saleOrdersFragment.setOrderId("");
    }

    private void showGoodOrderConfirmFragment() {//展示物品确认
        etOrderId.setHint("请输入代拍单号/物品编号/IMEI后6位");
        goodItemFragment.setKeyword("");
    }

    //清空输入框内容
    public void clearItemIdStr() {
        etOrderId.setText("");
        etOrderId.setHint("请输入代拍单号/物品编号/IMEI后6位");
        goodItemFragment.setKeyword("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the goods fragment receives results through this path. While the order tab is
        // showing, results stop at super.
        if (mCurrentFragment instanceof DirectWaitConfirmGoodFragmt) {
            goodItemFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
