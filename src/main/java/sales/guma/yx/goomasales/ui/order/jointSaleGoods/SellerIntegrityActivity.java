/*
 * Shows a seller's reputation grade for one item. The "order_id" extra is sent as itemid to the
 * seller-level endpoint while a progress dialog is shown. The response is parsed into an
 * IntegrityBean. On a successful response, the grade, the level name and five scored rows are
 * filled in. Each row gets its score as a progress rate, plus a rating label and background tier
 * chosen by setView.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleGoods;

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
import sales.guma.yx.goomasales.bean.IntegrityBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.view.IntegrityLinerLayout;

public class SellerIntegrityActivity extends BaseActivity {

	@BindView(R.id.ivLeft)
	ImageView ivLeft;
	@BindView(R.id.backRl)
	RelativeLayout backRl;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.tvSellerGrade)
	TextView tvSellerGrade;
	@BindView(R.id.tvDesc)
	TextView tvDesc;
	@BindView(R.id.quality)
	IntegrityLinerLayout quality;
	@BindView(R.id.delivery)
	IntegrityLinerLayout delivery;
	@BindView(R.id.afterSale)
	IntegrityLinerLayout afterSale;
	@BindView(R.id.score)
	IntegrityLinerLayout score;
	@BindView(R.id.machine)
	IntegrityLinerLayout machine;
	/**
	 * Item id taken from the "order_id" extra in init. It must be read before getData puts it into
	 * the request.
	 */
	private String itemid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seller_integrity);
		ButterKnife.bind(this);
		init();
		getData();
	}

	private void init() {
		itemid = getIntent().getStringExtra("order_id");
		tvTitle.setText("商家信誉等级");
	}

	public void getData() {
		// The dialog shown here is dismissed in doSuccess, doFailure and hideLoadingDialog, so it
		// is closed whatever the request outcome.
		pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
		// requestMap belongs to BaseActivity; only itemid is added here.
		requestMap.put("itemid", itemid);
		GoomaHttpApi.httpRequest(this, URLs.GET_SELLER_LEVEL_INTEGRITY, requestMap, new AbsResponsHandler() {
			@Override
			public void doSuccess(String resultStr) {
				DialogUtil.dismissProgressDialog(pressDialogFragment);
				ResponseData<IntegrityBean> responseData=ProcessNetData.processIntegrityBean(SellerIntegrityActivity.this,resultStr);
				// Views are filled only when errcode is 0 and datainfo is non-null. Otherwise the
				// screen keeps its layout defaults.
				if (responseData.getErrcode()==0) {
					IntegrityBean datainfo = responseData.getDatainfo();
					if (datainfo!=null) {
						String level = datainfo.getLevel();
						String  levelname = datainfo.getLevelname();
						tvSellerGrade.setText(level);
						// The level name is shown inside full-width parentheses next to the grade.
						tvDesc.setText("（"+levelname+"）");
						dealPointsData(datainfo);
					}
				}
			}

			@Override
			public void doFailure(String msg) {
				DialogUtil.dismissProgressDialog(pressDialogFragment);
			}


			@Override
			public void hideLoadingDialog() {
				DialogUtil.dismissProgressDialog(pressDialogFragment);
			}
		});
	}

	/**
	 * points1 to points5 go, in that order, to the quality, delivery, after-sale, score and
	 * machine rows.
	 */
	private void dealPointsData(IntegrityBean datainfo) {
		int points1 = datainfo.getPoints1();
		int points2 = datainfo.getPoints2();
		int points3 = datainfo.getPoints3();
		int points4 = datainfo.getPoints4();
		int points5 = datainfo.getPoints5();
		quality.setProgressRate(points1);
		delivery.setProgressRate(points2);
		afterSale.setProgressRate(points3);
		score.setProgressRate(points4);
		machine.setProgressRate(points5);
		setView(quality,points1);
		setView(delivery,points2);
		setView(afterSale,points3);
		setView(score,points4);
		setView(machine,points5);
	}

	private void setView(IntegrityLinerLayout layout, int points) {
		// Tiers are checked from the top down: 80 and above, then 60–79, then 40–59, then
		// everything below 40, including negative values. For example, 75 fails the first test and
		// gets "优" with the cfb7 background, while exactly 80 gets the top tier.
		if (points>=80) {
			layout.setRightText("极好");
			layout.setRightTextBackGround(R.drawable.shape_frame_r8_cfb4);
		}else if (points>=60){
			layout.setRightText("优");
			layout.setRightTextBackGround(R.drawable.shape_frame_r8_cfb7);
		}
		else if (points>=40){
			layout.setRightText("良");
			layout.setRightTextBackGround(R.drawable.shape_frame_r8_cfbb);
		}else {
			layout.setRightText("中等");
			layout.setRightTextBackGround(R.drawable.shape_frame_r8_c999);
		}
	}

	@OnClick(R.id.backRl)
	public void onViewClicked(View view) {
		// backRl is the only view bound to this handler, so the switch has a single case.
		switch (view.getId()) {
			case R.id.backRl:
				finish();
				break;
		}
	}
}
