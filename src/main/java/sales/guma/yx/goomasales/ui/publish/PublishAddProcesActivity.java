/*
 * Runs a multi-step publish flow in one container, switching between three fragments for choosing
 * a level, setting a price and confirming the number. onCreate reads the passed AccurLevelInfo and
 * ids from the intent, then picks the first step. showFragment and back share fragmentList as a
 * history with the most recent step last. The back key walks that history until one entry is left,
 * then finishes the activity. Camera and album permission results are forwarded to the
 * number-confirmation fragment.
 */
package sales.guma.yx.goomasales.ui.publish;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.AccurLevelInfo;
import sales.guma.yx.goomasales.dialog.PermissionOpenSettingDialog;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.PermisssionTextUtil;

public class PublishAddProcesActivity extends BaseActivity {

    private FragmentManager manager;

    private PublishChoseLevelFragment choseLevelFragment;
    private PublishConfirmNumFragment confirmNumFragment;
    private PublishSetPriceFragment setPriceFragment;

    private List<Fragment> fragmentList = new ArrayList<>();
    public AccurLevelInfo newBean;
    public String checkIds;
    public String modelId;
    public String orderId;
    public int categoryid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_add_proces);
        removeRestoredFragments(savedInstanceState, R.id.contentLl);
        initData();
        // One instance of each step is created per activity and reused. showFragment adds each one
        // to contentLl only the first time it is displayed.
        choseLevelFragment = new PublishChoseLevelFragment();
        confirmNumFragment = new PublishConfirmNumFragment();
        setPriceFragment = new PublishSetPriceFragment();
        // A null bean starts the flow at level choice. Otherwise the bean's price decides the
        // first step: a price of 300 goes straight to number confirmation, and a price of 0 opens
        // price setting.
        if(newBean == null){
            showFragment("choseLevelFragment");
        }else{
            categoryid = newBean.getCategoryid();
            if(newBean.getPrice() >0){
                showFragment("confirmNumFragment");
            }else{
                showFragment("setPriceFragment");
            }
        }
    }

    private void initData() {
        Intent intent = getIntent();
        newBean = (AccurLevelInfo) intent.getSerializableExtra("bean");
        checkIds = intent.getStringExtra("checkIds");
        modelId = intent.getStringExtra("modelId");
        orderId = intent.getStringExtra("order_id");
        // manager must be set here, because onCreate calls showFragment right after initData
        // returns.
        manager = getSupportFragmentManager();
    }

    public void showFragment(String fromWhere){
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment  tagFragment = null;
        if("choseLevelFragment".equals(fromWhere)){
            tagFragment = choseLevelFragment;
        }else if("setPriceFragment".equals(fromWhere)){
            tagFragment = setPriceFragment;
        }else if("confirmNumFragment".equals(fromWhere)){
            tagFragment = confirmNumFragment;
        }
        if(!tagFragment.isAdded()){
            transaction.add(R.id.contentLl, tagFragment);
        }
        transaction.show(tagFragment);
        // Hides every other fragment in the history so only the target stays visible. Fragments
        // never shown were never added, so they need no hiding.
        for(Fragment fragment:fragmentList){
            if(fragment != tagFragment){
                transaction.hide(fragment);
            }
        }
        // The history is updated before commit, so fragmentList already reflects the new step when
        // this method returns.
        addToBackStack(tagFragment);
        transaction.commit();
    }

    /**
     * Moves a revisited fragment to the end instead of adding a duplicate. For example, the
     * history [level, price, number] followed by showing level gives [price, number, level].
     */
    private void addToBackStack(Fragment fragment) {
        if(fragmentList.contains(fragment)){
            fragmentList.remove(fragment);
            fragmentList.add(fragment);
        }else {
            fragmentList.add(fragment);
        }
    }

    public void back(){
        // With the history [level, price, number], the number step is hidden, price is shown and
        // number is removed, giving [level, price]. With one entry or none, the activity finishes
        // instead.
        if(fragmentList.size() > 1){
            int position = fragmentList.size();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.hide(fragmentList.get(position-1))
                    .show(fragmentList.get(position-2));
            transaction.commit();
            // The step leaves the history but stays added to the manager, only hidden, so showing
            // it again does not add it a second time.
            fragmentList.remove(position-1);
        }else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty results return before grantResults[0] is read. Only that first entry decides each
        // case below.
        if (grantResults.length == 0) {
            return;
        }
        LogUtils.e("permissions.size:", permissions.length + " grantResults: " + grantResults[0]);
        switch (requestCode) {
            case PublishConfirmNumFragment.CAMERA_PERMISSIONS_REQUEST_CODE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    confirmNumFragment.dispatchTakePictureIntent(1);
                } else {
                    // The denied camera case passes a fixed position to getPermissionName. The
                    // album case instead derives its type from the returned permissions and
                    // results.
                    int position = 1;
                    new PermissionOpenSettingDialog(this, PermisssionTextUtil.getPermissionName(position)).show();
                }
                break;
            case 555:
                int type = PermisssionTextUtil.getPermissionType(permissions, grantResults);
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    confirmNumFragment.openPhotoAlbum();
                } else {
                    LogUtils.e("onRequestPermissionsResult type: " + type);
                    new PermissionOpenSettingDialog(this, PermisssionTextUtil.getPermissionName(type)).show();
                }
                break;

        }
    }



}
