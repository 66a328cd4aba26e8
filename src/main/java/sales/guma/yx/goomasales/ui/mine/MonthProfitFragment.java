/*
 * Shows one month's profit figures as a page built from a MonthProfitBean. newInstance stores the
 * bean in the fragment arguments, onCreate reads it back, and onCreateView inflates the layout,
 * binds the views and fills them. The bindings are released in onDestroyView.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.MonthProfitBean;

public class MonthProfitFragment extends BaseV4Fragment {

    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.tvMonthProfit)
    TextView tvMonthProfit;
    @BindView(R.id.ivCount)
    ImageView ivCount;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.tvProfitNum)
    TextView tvProfitNum;
    @BindView(R.id.tvActiveNum)
    TextView tvActiveNum;
    @BindView(R.id.tvAllNum)
    TextView tvAllNum;
    Unbinder unbinder;
    @BindView(R.id.monthProfitLayout)
    RelativeLayout monthProfitLayout;

    private MonthProfitBean monthProfitBean;

    /**
     * Stores the bean as a Serializable under "MonthProfitBean", the same key onCreate reads, so
     * it is restored with the fragment's arguments.
     */
    public static MonthProfitFragment newInstance(MonthProfitBean monthProfitBean) {
        MonthProfitFragment fragment = new MonthProfitFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("MonthProfitBean", monthProfitBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // If the fragment is created without arguments, the bean stays null and initViewData
        // throws when the view is built.
        if (bundle != null) {
            monthProfitBean = (MonthProfitBean) bundle.getSerializable("MonthProfitBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_profit_month, container, false);
        // The views must be bound before initViewData runs, since it writes into them; the
        // returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        initViewData();
        return view;
    }


    private void initViewData() {
        // Drops the first five characters of the date and shows the rest before "月收益"; a date
        // shorter than five characters would throw.
        String data = monthProfitBean.getDate().substring(5);  // 月份
        tvMonth.setText(data + "月收益");
        tvMonthProfit.setText(monthProfitBean.getAmount() + "元");
        tvProfitNum.setText(String.valueOf(monthProfitBean.getOrdernumber()));
        tvActiveNum.setText(String.valueOf(monthProfitBean.getUsernumber()));
        tvAllNum.setText(String.valueOf(monthProfitBean.getAllusernumber()));
        // Status 1 selects the "not finished" icon; any other value shows the "finished" icon.
        if (monthProfitBean.getStatus() == 1) {
            ivCount.setImageResource(R.mipmap.count_not_finish);
        } else {
            ivCount.setImageResource(R.mipmap.count_finished);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
