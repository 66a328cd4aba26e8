/*
 * Hosts three selection fragments in contentLl and switches between them by name, keeping a
 * history in fragmentList whose last entry is the fragment on screen. showFragment adds a fragment
 * the first time, shows it, hides the others and moves it to the end of the history; back() and
 * the system back key undo one step or, at the start, return to the login screen. On recreation,
 * fragments restored by the system are removed first so only the new instances are shown.
 */
package sales.guma.yx.goomasales.ui.login;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.ChooseBean;
import sales.guma.yx.goomasales.tools.UIHelper;

public class UserChooseActivity extends BaseActivity {
    @BindView(R.id.contentLl)
    LinearLayout contentLl;


    private FragmentManager manager;

    private BaseV4Fragment merchantTypeFragment, categoryTypeFragment, brandTypeFragment;
    /**
     * Ordered history without duplicates; the last element is the visible fragment.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    public String categoryNames;
    public String businesstype;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exact_add_test);
        ButterKnife.bind(this);
        manager = getSupportFragmentManager();
        // commitNow removes the restored fragments synchronously, before the fresh ones are added
        // below.
        if (savedInstanceState != null) {
            FragmentTransaction restoredTransaction = manager.beginTransaction();
            for (Fragment restored : manager.getFragments()) {
                restoredTransaction.remove(restored);
            }
            restoredTransaction.commitNow();
        }
        initFragment();
        showFragment("merchantTypeFragment");
    }


    private void initFragment() {
        merchantTypeFragment = new MerchantTypeFragment();
        categoryTypeFragment = new CategoryTypeFragment();
        brandTypeFragment = new BrandTypeFragment();
    }

    public void showFragment(String fragmentName) {
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment tagFragment = null;
        // fragmentName must be one of the three names, because tagFragment is used below without a
        // null check.
        if ("merchantTypeFragment".equals(fragmentName)) {
            tagFragment = merchantTypeFragment;
        } else if ("categoryTypeFragment".equals(fragmentName)) {
            tagFragment = categoryTypeFragment;
        } else if ("brandTypeFragment".equals(fragmentName)) {
            tagFragment = brandTypeFragment;
        }


        if (!tagFragment.isAdded()) {
            transaction.add(R.id.contentLl, tagFragment);
        }

        transaction.show(tagFragment);

        // Hiding every other fragment in the history leaves only the target visible.
        for (Fragment fragment : fragmentList) {
            if (fragment != tagFragment) {
                transaction.hide(fragment);
            }
        }

        addToBackStack(tagFragment);
        transaction.commit();

    }

    private void addToBackStack(Fragment fragment) {
        // Moving an entry to the end reorders history on revisits: with [A, B, C], showing B gives
        // [A, C, B], so back() then returns to C.
        if (fragmentList.contains(fragment)) {
            fragmentList.remove(fragment);
        }
        fragmentList.add(fragment);
    }

    public void setViewStatus(ImageView view, ChooseBean bean) {
        String name = bean.getName();

        // Image names are built from the bean name plus a state suffix, e.g. name "x" picks mipmap
        // "x_checked" or "x_unchecked".
        if (bean.isChecked()) {
            view.setImageResource(getResource(name + "_checked"));
        } else {
            view.setImageResource(getResource(name + "_unchecked"));

        }

    }

    private int getResource(String imageName) {
        // getIdentifier returns 0 when no mipmap has that name.
        return getResources().getIdentifier(imageName, "mipmap", getPackageName());
    }

    public void back() {
        // With two or more entries the current fragment is hidden, the previous one shown and the
        // last entry dropped; with one entry the login screen opens and this activity finishes.
        if (fragmentList.size() > 1) {
            int size = fragmentList.size();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.hide(fragmentList.get(size - 1)).show(fragmentList.get(size - 2));
            transaction.commit();
            fragmentList.remove(size - 1);
        } else {
            UIHelper.goLoginActy(this);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fragmentList != null) {
            fragmentList.clear();
            fragmentList = null;
        }
        if (manager != null) {
            manager.getFragments().clear();
        }

    }
}
