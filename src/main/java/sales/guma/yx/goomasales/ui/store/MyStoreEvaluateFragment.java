/*
 * Inflates a list layout, gives its RecyclerView a vertical LinearLayoutManager and then always
 * shows the empty layout while hiding the list, since nothing here loads data or sets an adapter.
 * ButterKnife binds the annotated views in onCreateView and releases them in onDestroyView.
 */
package sales.guma.yx.goomasales.ui.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.ui.store.adapter.MyStoreEvaluateAdapter;

public class MyStoreEvaluateFragment extends BaseV4Fragment{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.emptyLayout)
    RelativeLayout emptyLayout;
    Unbinder unbinder;

    private MyStoreEvaluateAdapter mAdapter;
    private List<String> dataList;
    public static MyStoreEvaluateFragment newInstance() {
        MyStoreEvaluateFragment fragment = new MyStoreEvaluateFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentViw = inflater.inflate(R.layout.fragment_store_recyclerview, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bound views; the fields
        // must be bound before initView touches them.
        unbinder = ButterKnife.bind(this, contentViw);
        initView();
        return contentViw;
    }

    private void initView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The empty state is forced on every view creation, so the list is never visible.
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
