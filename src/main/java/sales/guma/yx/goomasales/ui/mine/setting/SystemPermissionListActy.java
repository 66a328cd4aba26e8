/*
 * Lists the permission groups that PermissionsManager currently holds and opens
 * SystemPermissionSubActy with the tapped group's index. With no groups, only the hint and the
 * empty view are shown.
 */
package sales.guma.yx.goomasales.ui.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.PermissionsAllowed;

public class SystemPermissionListActy extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvHint1)
    TextView tvHint1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * This is the same list object the manager singleton holds, not a snapshot.
     */
    private List<PermissionsAllowed> allPermissionList;
    private PermissionHomeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_permission_list);
        ButterKnife.bind(this);

        // initData must run first, because initView reads the list's size.
        initData();
        initView();
    }

    private void initView() {
        tvTitle.setText("系统权限管理");
        // In this branch tvEmpty stays visible and no adapter is set, so there is nothing to
        // click.
        if (allPermissionList.size() == 0) {
            tvHint1.setText("仅展示能查询到的已授权系统权限");
        } else {
            tvEmpty.setVisibility(View.GONE);
            tvHint1.setText("仅展示能查询到的已授权系统权限");
            LinearLayoutManager manager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(manager);
            mAdapter = new PermissionHomeAdapter(R.layout.item_permisiion_home, allPermissionList);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(SystemPermissionListActy.this, SystemPermissionSubActy.class);
                    // The position is an index into the manager's list, which
                    // SystemPermissionSubActy reads again, so that list must not be reordered
                    // between the two screens.
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });

        }
    }

    private void initData() {
        PermissionsManager permissionsManager = PermissionsManager.getInstance();
        allPermissionList = permissionsManager.getAllPermissionsList();
    }

    @OnClick({R.id.backRl})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
        }
    }
}
