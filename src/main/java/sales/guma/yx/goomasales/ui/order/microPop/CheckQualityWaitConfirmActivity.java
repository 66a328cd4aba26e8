/*
 * Shows a list screen by embedding a BuyGoodsListFragment in llContent and layering two drop-down
 * filters over it: one for level, and one for category, brand and model. Header taps open at most
 * one filter popup at a time. Each popup reports back through the LevelListener and
 * ModelFilterListener callbacks this class implements. Confirm callbacks update the header label
 * and arrow, store the chosen ids in public fields, and call restorePage(true) on the fragment
 * only when an id actually changed. The popup helpers are fetched on first tap and destroyed in
 * onDestroy.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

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
import sales.guma.yx.goomasales.ui.order.buyGoods.BuyGoodsListFragment;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil;

public class CheckQualityWaitConfirmActivity extends BaseActivity implements FilterPopWindowUtil.ModelFilterListener, LevelPopWindowUtil.LevelListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivTitleSearch)
    ImageView ivTitleSearch;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.tvQuoteType)
    TextView tvQuoteType;
    @BindView(R.id.ivQuoteType)
    ImageView ivQuoteType;
    @BindView(R.id.quoteFilterLayout)
    LinearLayout quoteFilterLayout;
    @BindView(R.id.llSelect)
    RelativeLayout llSelect;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    /**
     * Starting filter state that modelFilterConfirm compares against: category and brand "-1",
     * model empty. A first confirm carrying exactly these three values updates the label but does
     * not reload the list.
     */
    public String categoryid = "-1";
    public String brandid = "-1";
    public String modelid = "";
    private BuyGoodsListFragment buyGoodsListFragment;
    /**
     * Starts as null, and levelConfirm tests levelCode.equals(levelcode), which is false against
     * null. So the first level confirm with any non-null code always stores it and reloads.
     */
    public String levelcode;
    private FilterPopWindowUtil filterPopWindowUtil;
    private LevelPopWindowUtil levelPopWindowUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the @BindView ids can be found. bind
        // must run before initData, which writes to tvTitle.
        setContentView(R.layout.activity_buy_goods_list);
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    private void initData() {
        tvTitle.setText("质检待确认");
        ivTitleSearch.setVisibility(View.GONE);
        // The fragment is created with true and swapped into llContent. commit() applies
        // asynchronously, so the fragment is not attached yet when onCreate returns.
        buyGoodsListFragment = BuyGoodsListFragment.newInstance(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.llContent, buyGoodsListFragment).commit();
    }

    private void initListener() {

    }

    @OnClick({R.id.backRl, R.id.modelFilterLayout, R.id.quoteFilterLayout, R.id.levelFilterLayout})
    public void onViewClicked(View view) {
        // The quote filter id is registered in @OnClick but has no case here, so its taps fall
        // through the switch.
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.levelFilterLayout:{
                // Closes the model popup first so the two filters are never open together; the
                // model case mirrors this.
                if(null != filterPopWindowUtil){
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                levelPopWindowUtil = LevelPopWindowUtil.getInstance(this);
                // A tap while the popup is open closes it. The early return skips the arrow change
                // below.
                if (levelPopWindowUtil.isPopWindowShowing()) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                // The window is built and the listener is attached only the first time. Later taps
                // just show the existing window.
                if (levelPopWindowUtil.getPopupWindow() == null) {
                    levelPopWindowUtil.initFilterWindow().showFilterPopWindow(view);
                    levelPopWindowUtil.setOnLevelListener(this);
                } else {
                    levelPopWindowUtil.showFilterPopWindow(view);
                }
                // The arrow is set to its open icon here. The dismiss and confirm callbacks set it
                // back to the closed icon.
                ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            }
            case R.id.modelFilterLayout:{
                if(null != levelPopWindowUtil){
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                filterPopWindowUtil = FilterPopWindowUtil.getInstance(this);
                if (filterPopWindowUtil.isPopWindowShowing()) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                if (filterPopWindowUtil.getPopupWindow() == null) {
                    filterPopWindowUtil.initFilterWindow(false).showFilterPopWindow(view);
                    filterPopWindowUtil.setmListener(this);
                } else {
                    filterPopWindowUtil.showFilterPopWindow(view);
                }
                ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            }
        }
    }

    /**
     * 筛选列表消失
     */
    @Override
    public void modelFiterDismiss() {
        // Called when the model popup closes without a choice; restores the closed-arrow icon.
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * 筛选
     *
     * @param categoryId
     * @param brandId
     * @param modelId
     * @param showMsg
     */
    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String showMsg) {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvType.setText(showMsg);
        // The label turns tc333 when it equals this fixed literal and yellow1 for any other text.
        if("型号".equals(showMsg)){
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        }else {
            tvType.setTextColor(getResources().getColor(R.color.yellow1));
        }
        // The label above is updated even when nothing changed. The list reloads only if at least
        // one of the three ids differs, e.g. a new brand id with the same category and model.
        if (categoryid.equals(categoryId) && brandid.equals(brandId) && modelid.equals(modelId)) {
            return;
        }
        categoryid = categoryId;
        brandid = brandId;
        modelid = modelId;
        // The new ids are stored before the fragment is asked to restorePage(true).
        buyGoodsListFragment.restorePage(true);
    }


    /**
     * 等级dismiss
     *
     */
    @Override
    public void levelDissmiss() {
        // Called when the level popup closes; restores the closed-arrow icon.
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * 等级确定
     *
     * @param levelCode
     * @param text
     */
    @Override
    public void levelConfirm(String levelCode, String text) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(text);
        if("等级".equals(text)){
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        }else {
            tvLevel.setTextColor(getResources().getColor(R.color.yellow1));
        }
        // If the code matches the stored one, only the label and colour change, with no reload.
        // Example: confirming "A" twice reloads once.
        if (levelCode.equals(levelcode)) {
            return;
        }
        levelcode = levelCode;
        buyGoodsListFragment.restorePage(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each helper field is assigned only after its filter was tapped, so either may still be
        // null here.
        if (null != filterPopWindowUtil) {
            filterPopWindowUtil.destroyPopWindow();
        }
        if (null != levelPopWindowUtil) {
            levelPopWindowUtil.destroyPopWindow();
        }
    }

}
