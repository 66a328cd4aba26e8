/*
 * Hosts a two-step shipping flow inside R.id.contentLl: an area-confirmation fragment, shown
 * first, and an express-number fragment. The order bean and "fromClassName" come from the
 * launching Intent and are public fields so the fragments can read them. showFragment() adds a
 * fragment if needed, shows it, hides all others and moves it to the end of fragmentList. back()
 * and the system back key walk that list backwards and finish the activity once only one entry is
 * left. When a permission request is granted, MipcaActivity is opened for a result.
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
import sales.guma.yx.goomasales.bean.SaleOrderDetail;
import sales.guma.yx.goomasales.ui.MipcaActivity;

/*
* 发货
* */
public class PublishShipperProcesctivity extends BaseActivity {

    private FragmentManager manager;
    /**
     * Acts as the back stack: the last element is the fragment on screen. For example, showing
     * area, express, then area again gives [express, area].
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private ShipperConfirmAreaFragment shipperConfirmAreaFragment;  // 发货确认页
    private ShipperConfirmExpressFragment shipperConfirmExpressFragment;  // 填物流单号页

    public String province;
    public String city;


    /**
     * Null when the activity was started without a "bean" extra.
     */
    public SaleOrderDetail.OrdersBean bean;
    public String fromClassName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_shipper_proces);
        // Runs before the fresh fragment instances below are created, so fragments restored by the
        // system do not sit in contentLl alongside the new ones.
        removeRestoredFragments(savedInstanceState, R.id.contentLl);
        initData();

        // 默认跳到发货确认页
        shipperConfirmAreaFragment = new ShipperConfirmAreaFragment();
        // Both steps are built up front, but only the area fragment is added now; the express
        // fragment is added the first time its tag is shown.
        shipperConfirmExpressFragment = new ShipperConfirmExpressFragment();

        showFragment("shipperConfirmAreaFragment");
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent!= null) {
            bean = (SaleOrderDetail.OrdersBean) intent.getSerializableExtra("bean");
            fromClassName = intent.getStringExtra("fromClassName");
        }

        manager = getSupportFragmentManager();
    }

    /**
     * Only the two tags tested below are recognised, so callers must pass one of them exactly.
     */
    public void showFragment(String tag) {

        FragmentTransaction transaction = manager.beginTransaction();

        // fragment管理
        Fragment tagFragment = null;
        if ("shipperConfirmAreaFragment".equals(tag)) {
            tagFragment = shipperConfirmAreaFragment;
        } else if ("shipperConfirmExpressFragment".equals(tag)) {
            tagFragment = shipperConfirmExpressFragment;
        }

        // Checking isAdded keeps a repeat call from adding the same fragment a second time.
        if (!tagFragment.isAdded()) {
            transaction.add(R.id.contentLl, tagFragment);
        }

        transaction.show(tagFragment);
        // Hiding every other listed fragment leaves only the requested one visible.
        for (Fragment f : fragmentList) {
            if (f != tagFragment) {
                transaction.hide(f);
            }
        }
        // The list is reordered before commit, so back() sees the new order even before the
        // transaction runs.
        addToBackStack(tagFragment);
        transaction.commit();
    }

    /*
     *  添加(或者排序)当前要显示的Fragmnet
     *  1、如果在集合中已经找到了 --> 将其移到最后一位
     *  2、如果在集合中没有找到 --> 添加
     */
    private void addToBackStack(Fragment fragment){
        // Removing and re-adding moves an existing entry to the end: [area, express] shown with
        // area becomes [express, area].
        if(fragmentList.contains(fragment)) {
            fragmentList.remove(fragment);
            fragmentList.add(fragment);
        } else {
            fragmentList.add(fragment);
        }
    }

    // 获取收货地址失败提示，确认后返回
    public void getReceiveAddrsFailedDialog(String msg) {
        showCommonMsgDialog(new DialogClickSureListener() {
            @Override
            public void sureDialogConfired() {
                // Confirming calls back(); when only one fragment is listed, that finishes the
                // activity.
                back();
            }
        }, msg);
    }

    public void back() {

        if (fragmentList.size() > 1) {
            // 将栈顶的fragment隐藏，显示上一级页面
            int oldFragment = fragmentList.size() ;
            FragmentTransaction transaction = manager.beginTransaction();
            // With [area, express], size 2 hides index 1 (express) and shows index 0 (area); the
            // list then shrinks to [area].
            transaction.hide(fragmentList.get(oldFragment - 1)).show(fragmentList.get(oldFragment - 2));
            transaction.commit();

            fragmentList.remove(oldFragment - 1);
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means there is nothing to check; only the first permission's
        // result is looked at.
        if (grantResults.length == 0) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intentS = new Intent(this, MipcaActivity.class);
            // Request code 1 identifies this launch when its result comes back.
            startActivityForResult(intentS, 1);

        } else {
            int errorCode = grantResults[0];
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through back(), so it steps through the fragments before leaving the
        // activity.
        back();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // fragmentList is nulled here, so showFragment() or back() must not be called after
        // destruction.
        if (fragmentList != null) {
            fragmentList.clear();
            fragmentList = null;
        }

        if (manager != null) {
            manager.getFragments().clear();
        }
    }
}
