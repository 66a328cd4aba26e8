/*
 * Screen that shows a mail number and a pickup time, read from the launching Intent under the keys
 * mailNm and time, sets a fixed title, and closes when the back area is tapped.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleShipper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;

public class JointAppointSucesActy extends BaseActivity {
  @BindView(R.id.backRl)
  RelativeLayout backRl;
  @BindView(R.id.ivLeft)
  ImageView ivLeft;

  private String time;
  
  @BindView(R.id.ivRight)
  ImageView ivRight;
  @BindView(R.id.tvMailNum)
  TextView tvMailNum;
  @BindView(R.id.tvPickTime)
  TextView tvPickTime;
  @BindView(R.id.tvRight)
  TextView tvRight;
  @BindView(R.id.tvRightCount)
  TextView tvRightCount;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.titleLayout)
  RelativeLayout titleLayout;


  /**
   * Order matters: ButterKnife.bind searches the content view, so it must follow setContentView,
   * and initData must follow bind because the view fields are null until then.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_joint_appoint_suces);
    ButterKnife.bind(this);
    initData();
  }

  /**
   * If an extra is absent, getStringExtra returns null and string concatenation shows the text
   * null after the label.
   */
  private void initData() {
    Intent intent = getIntent();
    String mailNm = intent.getStringExtra("mailNm");
    String time = intent.getStringExtra("time");
    tvMailNum.setText("快递单号："+mailNm);
    tvPickTime.setText("取件预计上门时间："+time);
    tvTitle.setText("预约成功");
  }

  /**
   * Only backRl is bound to this method, so a single case is enough; any other view passed in does
   * nothing.
   */
  @OnClick(R.id.backRl)
  public void click(View view) {
    switch (view.getId()){
      case R.id.backRl:
        finish();
        break;
    }
  }
}
