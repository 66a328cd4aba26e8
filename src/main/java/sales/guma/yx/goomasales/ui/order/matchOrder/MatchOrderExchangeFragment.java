/*
 * Shows a list of records passed in as a JSON array string: Gson parses the string into
 * MatchOrderDetail.InnerListBean items, and each item becomes an inflated row in the contentLl
 * container, or a single placeholder text when the array is empty. The string travels from
 * newInstance through the arguments bundle to onCreate. onCreateView binds the views with
 * ButterKnife before initData builds the rows, so the binding must come first. onDestroyView
 * releases that binding.
 */
package sales.guma.yx.goomasales.ui.order.matchOrder;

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

import java.lang.reflect.Type;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.MatchOrderDetail;

public class MatchOrderExchangeFragment extends BaseV4Fragment{
    /**
     * Host activity, set in onCreateView before initData, which uses it as the context for
     * inflating rows and reading colors.
     */
    private BaseActivity activity;
    @BindView(R.id.contentLl)
    LinearLayout contentLl;

    private String listStr;
    private List<MatchOrderDetail.InnerListBean> innerList;

    Unbinder unbinder;

    /**
     * The argument is stored under the listStr key and later parsed by initData as a JSON array of
     * InnerListBean.
     */
    public static MatchOrderExchangeFragment newInstance(String addTime){
        MatchOrderExchangeFragment fragment= new MatchOrderExchangeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("listStr", addTime);
        fragment.setArguments(bundle);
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
        View contentView = inflater.inflate(R.layout.fragment_good_detail_exchange,container,false);
        unbinder = ButterKnife.bind(this,contentView);
        activity = (BaseActivity) getActivity();
    initData();
        return contentView;
    }
    private void initData() {
        Gson gson = new Gson();
        Type type = new TypeToken<List<MatchOrderDetail.InnerListBean>>() {
        }.getType();
        innerList = gson.fromJson(listStr, type);
        LayoutInflater inflater = LayoutInflater.from(activity);

        // Clears existing children so the container holds only rows from this parse.
        contentLl.removeAllViews();
        int size = innerList.size();

        // An empty array yields one centered placeholder text instead of rows.
        if (size == 0) {
            TextView textView = new TextView(activity);
            textView.setText("暂无数据");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f);
            textView.setTextColor(activity.getResources().getColor(R.color.tc333));
            textView.setGravity(Gravity.CENTER);
            contentLl.addView(textView);
        }
        else {
            for(int i=0; i<size; i++){
                MatchOrderDetail.InnerListBean bean = innerList.get(i);
                View view = inflater.inflate(R.layout.item_good_detail_exchange, null, false);
                TextView tvCheckStatus = (TextView) view.findViewById(R.id.tvCheckStatus);
                tvCheckStatus.setText(bean.getName());
                TextView tvMemo = (TextView) view.findViewById(R.id.tvMemo);
                String content = bean.getContent();
                // Content equal to this fixed marker string is drawn in red; any other content
                // uses the normal text color.
                if("验机异常".equals(content)){
                    tvMemo.setTextColor(activity.getResources().getColor(R.color.red));
                }else{
                    tvMemo.setTextColor(activity.getResources().getColor(R.color.tc333));
                }
                tvMemo.setText(content);
                TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
                tvTime.setText(bean.getCreatetime());
                View viewLine = view.findViewById(R.id.viewLine);

                // The divider is hidden only on the last row; for size 3 the row at i = 2 has no
                // line below it.
                if(i+1 == size){
                    viewLine.setVisibility(View.GONE);
                }else{
                    viewLine.setVisibility(View.VISIBLE);
                }

                contentLl.addView(view);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    /**
     * Only replaces the stored string; rows are built from it only when initData runs in
     * onCreateView.
     */
    public void setData(String addTime){
        this.listStr=addTime;
    }
}
