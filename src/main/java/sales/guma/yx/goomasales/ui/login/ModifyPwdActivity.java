/*
 * Screen for setting or changing the login password. It reads a title and fromWhere mode from the
 * intent's "bundle" extra and places a ModfyLoginPwdFragt built with those values into root_ll.
 */
package sales.guma.yx.goomasales.ui.login;

import android.os.Bundle;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;

/**
 * 修改登录密码
 */
public class ModifyPwdActivity extends BaseActivity {
  private String title;
  private int fromWhere;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_modify_pwd);
    initData();
    // On recreation the fragment manager restores the existing fragment, so adding it only on
    // first creation avoids showing two copies.
    if (savedInstanceState == null) {
      addContent();
    }
  }

  private void initData() {
    // If the "bundle" extra is missing, title stays null and fromWhere stays 0.
    Bundle bundle = getIntent().getBundleExtra("bundle");
    if (bundle != null) {
      title = bundle.getString("title");
      fromWhere = bundle.getInt("fromWhere");
    }

  }

  private void addContent() {
    ModfyLoginPwdFragt fragt = ModfyLoginPwdFragt.newInstance(title, fromWhere);
    getSupportFragmentManager().beginTransaction().add(R.id.root_ll, fragt).commit();
  }
}
