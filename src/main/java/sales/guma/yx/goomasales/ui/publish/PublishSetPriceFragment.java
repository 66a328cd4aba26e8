/*
 * Shows the level code, model name and SKU name of the bean the host activity is building, and
 * reads a whole-number base price. On confirm, a valid price is written into that bean and the
 * host is asked to show the step tagged "confirmNumFragment". Every other change of screen,
 * including going back, is left to the host activity. The host must be a PublishAddProcesActivity
 * whose newBean is already set before this fragment's view is created, because initData reads it
 * right away.
 */
package sales.guma.yx.goomasales.ui.publish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.AccurLevelInfo;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/*
* 分级定价
*
* */
public class PublishSetPriceFragment extends BaseV4Fragment {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvModelName)
    TextView tvModelName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvReferPriceHint)
    TextView tvReferPriceHint;
    @BindView(R.id.tvReferPrice)
    TextView tvReferPrice;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.etBasePrice)
    EditText etBasePrice;


    /**
     * Host activity, kept so click handling can call back() and showFragment() on it; the cast in
     * initData throws ClassCastException under any other host.
     */
    private PublishAddProcesActivity activity;
    /**
     * Same object as activity.newBean, not a copy, so setPrice below changes the bean the host
     * holds.
     */
    private AccurLevelInfo levelInfo;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_publish_set_price, container, false);
        // Binding has to come before initData, which writes into the bound TextViews.
        ButterKnife.bind(this, rootView);

        initData();
        return rootView;
    }

    private void initData() {

        tvTitle.setText("设定价格");

        activity = (PublishAddProcesActivity) getActivity();
        // A null newBean would make the getter calls below throw, so the host must fill it before
        // this fragment is shown.
        levelInfo = activity.newBean;

        tvLevel.setText(levelInfo.getLevelcode());
        tvModelName.setText(levelInfo.getModelname());
        tvSkuName.setText(levelInfo.getSkuname());
    }

    @OnClick({R.id.ivLeft, R.id.tvConfirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                // The back arrow does not pop this fragment itself; the host's back() decides what
                // to show next or whether to finish.
                activity.back();
                break;

            case R.id.tvConfirm:
                String strBasePrice = etBasePrice.getText().toString();
                // Empty text is refused. Text that is not a valid int, or whose parsed value is
                // zero, is refused as well.
                int basePrice;
                try {
                    // Worked cases: "120" gives 120 and is accepted; "-5" parses to -5 and is also
                    // accepted; "99999999999" is outside int range, so it throws and falls to 0;
                    // "12.5" throws as well.
                    basePrice = Integer.parseInt(strBasePrice);
                } catch (NumberFormatException e) {
                    basePrice = 0;
                }
                if (!StringUtils.isNullOrEmpty(strBasePrice) && basePrice != 0) {
                    levelInfo.setPrice(basePrice);

                    // This assigns the same reference back, so the host keeps pointing at the
                    // updated bean.
                    activity.newBean = levelInfo;

                    // The tag string must match one the host's showFragment recognises.
                    activity.showFragment("confirmNumFragment");
                } else {
                    ToastUtil.showToastMessage(activity, "请输入有效价格！");
                }
                break;
        }
    }
}
