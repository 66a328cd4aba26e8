/*
 * Shows a list of goods exchange records, passed in as a JSON string, as one row per record inside
 * a vertical container. newInstance stores the string in the fragment arguments and onCreate reads
 * it back. onCreateView inflates the layout, binds the views and calls initData, which parses the
 * JSON with Gson and builds the rows. The binding lasts from onCreateView until onDestroyView
 * releases it. The host activity must be a BaseActivity, because the fragment casts it to that
 * type and uses it for inflating views and for colours.
 */
package sales.guma.yx.goomasales.ui.order.goodsRecord;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.GoodsItemDetail;

public class GoodOrderExchangeFragment extends BaseV4Fragment {


    /**
     * JSON array of exchange records, read from the arguments in onCreate or replaced through
     * setData.
     */
    private String listStr;
    private BaseActivity activity;
    private List<GoodsItemDetail.InnerListBean> innerList;
    Unbinder unbinder;
    @BindView(R.id.contentLl)
    LinearLayout contentLl;


    /**
     * Passing the JSON through arguments means it is still there when the system recreates the
     * fragment.
     */
    public static GoodOrderExchangeFragment newInstance(String listStr) {
        GoodOrderExchangeFragment fragment = new GoodOrderExchangeFragment();
        Bundle args = new Bundle();
        args.putString("listStr", listStr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            listStr = bundle.getString("listStr");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_good_detail_exchange, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Cast before initData runs, because initData uses activity for the inflater, the text
        // views and the colours.
        activity = (BaseActivity) getActivity();
        initData();
        return view;
    }

    private void initData() {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass carries the generic list type, so Gson builds
        // InnerListBean objects rather than plain maps.
        innerList = gson.fromJson(listStr, new TypeToken<List<GoodsItemDetail.InnerListBean>>() {
        }.getType());

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Clears whatever the container already holds, so only the rows built below are shown.
        contentLl.removeAllViews();
        int size = innerList.size();
        // For an empty array, one centred placeholder text is shown in place of rows.
        if (size == 0) {
            TextView textView = new TextView(activity);
            textView.setText("暂无数据");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(activity.getResources().getColor(R.color.tc333));
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            contentLl.addView(textView);
        } else {
            for (int i = 0; i < size; i++) {
                GoodsItemDetail.InnerListBean bean = innerList.get(i);
                // Inflated without a parent, so the layout parameters on the item's root are not
                // applied and addView gives the row the container's defaults.
                View inflaterView = inflater.inflate(R.layout.item_good_detail_exchange, null, false);
                TextView tvCheckStatus = (TextView) inflaterView.findViewById(R.id.tvCheckStatus);
                tvCheckStatus.setText(bean.getName());

                TextView tvMemo = (TextView) inflaterView.findViewById(R.id.tvMemo);
                String content = bean.getContent();
                // Only this exact status text turns the memo red; any other content, including
                // null, uses the normal text colour.
                if ("验机异常".equals(content)) {
                    tvMemo.setTextColor(activity.getResources().getColor(R.color.red));
                } else {
                    tvMemo.setTextColor(activity.getResources().getColor(R.color.tc333));
                }
                tvMemo.setText(content);

                TextView tvTime = (TextView) inflaterView.findViewById(R.id.tvTime);
                tvTime.setText(bean.getCreatetime());
                View viewLine = inflaterView.findViewById(R.id.viewLine);
                // The divider is hidden under the last row only: with 3 records, rows 0 and 1 keep
                // it and row 2 loses it.
                if ((i + 1) == size) {
                    viewLine.setVisibility(View.GONE);
                } else {
                    viewLine.setVisibility(View.VISIBLE);
                }
                //添加view
                contentLl.addView(inflaterView);
            }
        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; contentLl is null after this.
        unbinder.unbind();
    }

    /**
     * Only replaces the stored string and redraws nothing; the new value is used the next time
     * onCreateView calls initData, and onCreate overwrites it from the arguments if onCreate runs
     * afterwards.
     */
    public void setData(String listStr) {

        this.listStr = listStr;
    }
}
