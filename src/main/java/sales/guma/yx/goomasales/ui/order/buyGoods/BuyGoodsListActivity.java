/*
 * Shows the list of won items in a hosted BuyGoodsListFragment, above three dropdown filters
 * (model, level and status) and a search button. Tapping a filter closes the other popups and
 * toggles its own. A popup is created and wired to this activity on its first opening, and its
 * arrow icon points up while it is open. The dismiss and confirm callbacks reset the arrow and
 * colour the label depending on whether a real choice was made. The model and level callbacks
 * store the choice in public fields and ask the fragment to restore its page only when the value
 * changed, while a status confirmation always does. onDestroy releases every popup that was
 * created.
 */
package sales.guma.yx.goomasales.ui.order.buyGoods;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil;
import sales.guma.yx.goomasales.utils.StatusPopWindowUtil;

public class BuyGoodsListActivity extends BaseActivity implements FilterPopWindowUtil.ModelFilterListener, LevelPopWindowUtil.LevelListener, StatusPopWindowUtil.StatusFilterListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tvQuoteType)
    TextView tvQuoteType;
    @BindView(R.id.ivQuoteType)
    ImageView ivQuoteType;
    @BindView(R.id.llSelect)
    RelativeLayout llSelect;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.ivTitleSearch)
    ImageView ivTitleSearch;
    @BindView(R.id.quoteFilterLayout)
    LinearLayout quoteFilterLayout;
    /**
     * The fragment placed into llContent in initData; the filter callbacks call it.
     */
    private BuyGoodsListFragment buyGoodsListFragment;

    /**
     * These stay null until their filter is first tapped, so every use elsewhere checks for null.
     */
    private FilterPopWindowUtil filterPopWindowUtil;
    private LevelPopWindowUtil levelPopWindowUtil;
    private StatusPopWindowUtil statusPopWindowUtil;
    /**
     * Initial filter values. modelFilterConfirm compares the new ids against these to decide
     * whether the list must be refreshed.
     */
    public String categoryid = "-1";
    public String brandid = "-1";
    public String modelid  = "";
    /**
     * Starts as null, so the first level confirmation with a non-null code always counts as a
     * change.
     */
    public String levelcode ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_goods_list);
        ButterKnife.bind(this);

        initData();
        initListener();
    }

    private void initData() {
        tvTitle.setText("中拍物品");
        ivTitleSearch.setVisibility(View.VISIBLE);
        quoteFilterLayout.setVisibility(View.VISIBLE);
        buyGoodsListFragment = BuyGoodsListFragment.newInstance(true);
        // replace() puts the list fragment into the content container.
        getSupportFragmentManager().beginTransaction().replace(R.id.llContent, buyGoodsListFragment).commit();
    }

    private void initListener() {
    }

    @OnClick({R.id.backRl,R.id.modelFilterLayout, R.id.levelFilterLayout, R.id.quoteFilterLayout, R.id.ivTitleSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.levelFilterLayout:
                // Closes the other two popups first, so at most one dropdown is shown at a time.
                if (filterPopWindowUtil != null)
                    filterPopWindowUtil.dismisFilterPopWindow();
                if (statusPopWindowUtil != null) {
                    statusPopWindowUtil.dismisFilterPopWindow();
                }
                // The instance is fetched on every tap and stored, so the other branches and
                // onDestroy can reach it.
                levelPopWindowUtil = LevelPopWindowUtil.getInstance(this);
                if (levelPopWindowUtil.isPopWindowShowing()) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                } else {
                    // The popup is built and the listener registered on first use; later taps
                    // reuse the existing window.
                    if (levelPopWindowUtil.getPopupWindow() == null) {
                        levelPopWindowUtil.initFilterWindow().showFilterPopWindow(view);
                        levelPopWindowUtil.setOnLevelListener(this);
                    } else {
                        levelPopWindowUtil.showFilterPopWindow(view);
                    }
                    // The arrow points up while the popup is open; levelDissmiss and levelConfirm
                    // turn it back down.
                    ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;
            case R.id.modelFilterLayout:   //机型
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (statusPopWindowUtil != null) {
                    statusPopWindowUtil.dismisFilterPopWindow();
                }
                // Same toggle pattern as the level filter; initFilterWindow receives false for
                // this screen.
                filterPopWindowUtil = FilterPopWindowUtil.getInstance(BuyGoodsListActivity.this);
                if (filterPopWindowUtil.isPopWindowShowing()) {  //如果已经显示
                    filterPopWindowUtil.dismisFilterPopWindow();
                } else {
                    if (filterPopWindowUtil.getPopupWindow() == null) { //还没创建
                        filterPopWindowUtil.initFilterWindow(false).showFilterPopWindow(view);
                        filterPopWindowUtil.setmListener(this);
                    } else {
                        filterPopWindowUtil.showFilterPopWindow(view);
                    }
                    ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }

                break;
            case R.id.quoteFilterLayout: //状态
                if (filterPopWindowUtil != null)
                    filterPopWindowUtil.dismisFilterPopWindow();
                if (levelPopWindowUtil != null)
                    levelPopWindowUtil.dismisFilterPopWindow();
                // Display names and their codes both come from resources and are handed to the
                // popup together, with "状态" as its title.
                String[] statusStrArray = getResources().getStringArray(R.array.buy_goods_status_array);
                String[] code = getResources().getStringArray(R.array.buy_goods_status_int_array);

                // getInstance receives the arrays again on every tap, but an existing popup is
                // reused rather than rebuilt.
                statusPopWindowUtil = StatusPopWindowUtil.getInstance(this, statusStrArray, code, "状态");
                if (statusPopWindowUtil.isPopWindowShowing()) {
                    statusPopWindowUtil.dismisFilterPopWindow();
                } else {
                    if (statusPopWindowUtil.getPopupWindow() == null) {
                        statusPopWindowUtil.initFilterWindow().showFilterPopWindow(view);
                        statusPopWindowUtil.setOnStatusListener(this);
                    } else {
                        statusPopWindowUtil.showFilterPopWindow(view);
                    }
                    ivQuoteType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;
            case R.id.ivTitleSearch: //搜索
                // Search opens a separate screen; it does not filter this list in place.
                UIHelper.goSearchBuyGoodsActy(this);
                break;
        }
    }

    /**
     * 机型弹窗取消
     */
    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * 机型筛选
     */
    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String showMsg) {

        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvType.setText(showMsg);
        // "型号" is the placeholder label for no model chosen, so it is shown grey; any real
        // selection is highlighted yellow.
        if ("型号".equals(showMsg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow1));
        }
        // Refreshes only when at least one of the three ids differs. Confirming the same model
        // again leaves the fragment alone.
        if (!categoryid.equals(categoryId) || !brandid.equals(brandId) || !modelid.equals(modelId)) { //更新数据
            categoryid = categoryId;
            brandid = brandId;
            modelid = modelId;
            buyGoodsListFragment.restorePage(true);
        }
    }

    /**
     * 等级框取消
     */
    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * 等级筛选
     */
    @Override
    public void levelConfirm(String levelCode, String text) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(text);
        // "等级" is the unselected label and gets the normal colour; an actual level is highlighted.
        if ("等级".equals(text)) {
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvLevel.setTextColor(getResources().getColor(R.color.yellow1));
        }
        // levelCode is the receiver, so a null code from the popup would throw here. A non-null
        // code compared with the initial null levelcode triggers a refresh.
        if (!levelCode.equals(levelcode)) {  //更新数据
            levelcode = levelCode;
            buyGoodsListFragment.restorePage(true);
        }
    }

    /**
     * 状态筛选框取消
     */
    @Override
    public void statusFilterDismiss() {
        ivQuoteType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * 状态筛选确认
     *
     * @param statusStr //状态名称
     * @param status //状态
     */
    @Override
    public void statusFilterConfirm(String statusStr, String status) {
        ivQuoteType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvQuoteType.setText(statusStr);

        if ("状态".equals(statusStr)) {
            tvQuoteType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvQuoteType.setTextColor(getResources().getColor(R.color.yellow1));
        }
        // Unlike the model and level filters, there is no change check: the status is passed to
        // the fragment and the page restored on every confirmation.
        buyGoodsListFragment.setStatus(status);
        buyGoodsListFragment.restorePage(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each popup that was created is destroyed along with the screen.
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.destroyPopWindow();
        }
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.destroyPopWindow();
        }
        if (statusPopWindowUtil != null) {
            statusPopWindowUtil.destroyPopWindow();
        }
    }
}
