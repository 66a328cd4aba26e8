/*
 * Shows the page-level entries of one permission group, chosen by the "position" extra. Each tap
 * on a row's switch flips that entry's open flag, redraws the list and saves the whole group
 * through PermissionsManager.
 */
package sales.guma.yx.goomasales.ui.mine.setting;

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
import sales.guma.yx.goomasales.bean.PermissionItemDetail;
import sales.guma.yx.goomasales.bean.PermissionsAllowed;

public class SystemPermissionSubActy extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvHint1)
    TextView tvHint1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * This is the same group object held in the manager's list, so changes made here are seen by
     * getCameraPermissionInPage and getStoragePermissionInPage in the same process.
     */
    private PermissionsAllowed mPermissions;
    private List<PermissionItemDetail> itemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_permission_sub);
        ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initData() {
        // When the extra is missing, index 0 is used and the first group in the manager's list is
        // shown.
        int position = getIntent().getIntExtra("position", 0);
        List<PermissionsAllowed> allPermissionList = PermissionsManager.getInstance().getAllPermissionsList();
        mPermissions = allPermissionList.get(position);
        itemList = mPermissions.getItemList();
    }

    private void initView() {

        // Reads the permission name from the group itself, such as the camera default "摄像头", and
        // appends "权限".
        tvTitle.setText(mPermissions.getPermissionNameStr() + "权限");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        PermissionSubAdapter mAdapter = new PermissionSubAdapter(R.layout.item_permisiion_sub, itemList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivSwitch:
                        // The adapter was given this same list object, so the position from the
                        // click maps directly onto it.
                        PermissionItemDetail itemDetail = itemList.get(position);
                        // Flipping the flag in place changes both the row's data and the group
                        // that is about to be saved.
                        itemDetail.setOpen(!itemDetail.isOpen());
                        mAdapter.notifyDataSetChanged();
                        // The whole group is written under its keyProperty, so the next app start
                        // loads the new flag instead of the defaults.
                        PermissionsManager.getInstance().saveItemDetails(mPermissions);
                        break;
                }
            }
        });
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
