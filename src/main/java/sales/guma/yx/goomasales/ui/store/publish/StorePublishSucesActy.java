/*
 * Confirms a finished store publish: it sets the title, shows a customer-service icon, and keeps
 * the "productid" extra from the launching intent. The taps either publish again through UIHelper
 * with no argument or open that product's detail, and both of these finish this screen. The icon
 * opens customer service and leaves this screen open underneath. Back simply finishes.
 */
package sales.guma.yx.goomasales.ui.store.publish;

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
import sales.guma.yx.goomasales.tools.UIHelper;

public class StorePublishSucesActy extends BaseActivity {

	@BindView(R.id.tvRight)
	TextView tvRight;
	@BindView(R.id.backRl)
	RelativeLayout backRl;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.ivRight)
	ImageView ivRight;
	@BindView(R.id.tvRightCount)
	TextView tvRightCount;
	@BindView(R.id.iv_search)
	ImageView ivSearch;
	@BindView(R.id.tvRule)
	TextView tvRule;
	@BindView(R.id.ivLeft)
	ImageView ivLeft;
	@BindView(R.id.titleLayout)
	RelativeLayout titleLayout;
	@BindView(R.id.titleline)
	View titleline;
	@BindView(R.id.tvPublish)
	TextView tvPublish;
	@BindView(R.id.tvDetail)
	TextView tvDetail;

	private String productid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_publish_suces);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		tvTitle.setText("发布成功");
		ivRight.setImageResource(R.mipmap.custom_black);
		ivRight.setVisibility(View.VISIBLE);
		// Is null if the launcher sent no "productid"; it is only read when tvDetail is tapped.
		productid = getIntent().getStringExtra("productid");
	}

	@OnClick({ R.id.tvPublish, R.id.tvDetail, R.id.backRl, R.id.ivRight })
	public void click(View view) {
		switch (view.getId()) {
		case R.id.backRl:
			finish();
			break;
		case R.id.tvPublish:
			UIHelper.goStorePublishActy(this, null);
			finish();
			break;
		case R.id.tvDetail:
			UIHelper.goStoreProductDetailActy(this, productid);
			finish();
			break;
		case R.id.ivRight:
			// No finish here, so returning from customer service lands back on this screen.
			UIHelper.goCustomServiceActy(this);
			break;
		default:
			break;
		}
	}

}
