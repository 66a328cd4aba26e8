/*
 * Publishes a batch of items as one order from a count and a total price, then sends a tracking
 * record and opens the shipping screen. The count must be 1 to 200, and both fields must be
 * non-empty. If the average price per item falls outside 100 to 5000, a dialog asks for
 * confirmation before submitting. postAndSend posts price, number and a label to BATCH_ADD. When
 * the response has errcode 0, it hands the returned order id to addBuried, whose callback builds
 * an OrdersBean from the same values.
 */
package sales.guma.yx.goomasales.ui.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.SaleOrderDetail;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.MobileBaseInfo;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 批量添加
 */

public class PublishBatchAddActivity extends BaseActivity {

	@BindView(R.id.ivLeft)
	ImageView ivLeft;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.etGoodsNumber)
	EditText etGoodsNumber;
	@BindView(R.id.etGoodsPrice)
	EditText etGoodsPrice;
	@BindView(R.id.tvBottomDesc)
	TextView tvBottomDesc;
	@BindView(R.id.tvPost)
	TextView tvPost;

	/**
	 * These hold the values parsed at the last submit attempt. postAndSend and addBuried read
	 * them, so click must set them before either runs.
	 */
	private int goodsNumber;
	private int goodsPrice;
	private int isxianyu;// 是否是闲鱼优品

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_batch_add);
		ButterKnife.bind(this);
		tvTitle.setText("快速发货");
		// isxianyu defaults to 0 when absent. Only the value 1 switches the bottom note and the
		// labels value sent with the order.
		isxianyu = getIntent().getIntExtra("isxianyu", 0);
		if (1 == isxianyu) {
			tvBottomDesc.setText("3、拍闲品现在只对手机进行代拍，其他电子类产品暂不接收，寄来的机器将做拒收处理，请谅解。");
		} else {
			tvBottomDesc.setText("3、拍闲品现在只对手机、平板、笔记本电脑进行代拍，手表等其他电子类产品暂不接收，寄来的机器将做拒收处理，请谅解。");
		}

	}

	@OnClick({R.id.ivLeft, R.id.tvPost})
	public void click(View view) {
		switch (view.getId()) {
			case R.id.ivLeft://返回
				finish();
				break;
			case R.id.tvPost://提交发货
				String numberStr = etGoodsNumber.getText().toString();
				String priceStr = etGoodsPrice.getText().toString();
				if (StringUtils.isNullOrEmpty(numberStr)) {
					ToastUtil.showToastMessage(this, "请输入物品数量");
					return;
				}
				goodsNumber = Integer.parseInt(numberStr);
				// Counts of zero or below stop here, which also keeps the average division below
				// from dividing by zero.
				if (goodsNumber <= 0) {
					ToastUtil.showToastMessage(this, "物品数量过少");
					return;
				}
				if (goodsNumber > 200) {
					ToastUtil.showToastMessage(this, "您最多可以发布200个物品");
					return;
				}
				if (StringUtils.isNullOrEmpty(priceStr)) {
					ToastUtil.showToastMessage(this, "请输入总发布价");
					return;
				}
				goodsPrice = Integer.parseInt(priceStr);
				// Integer division truncates the average. A total of 950 over 10 items averages 95
				// and opens the low-price dialog, while 1000 over 10 gives exactly 100 and passes.
				int averageGoodsPrice = goodsPrice / goodsNumber;
				if (averageGoodsPrice < 100) {
					// Both bounds only warn. Confirming either dialog submits the same values
					// without checking them again.
					showAverageHintDialog("物品平均发布价低于 ¥100", "您确定要提交发货吗？");
					return;
				}
				// For example, 10500 over 2 items averages 5250, so this dialog asks for
				// confirmation.
				if (averageGoodsPrice > 5000) {
					showAverageHintDialog("物品平均底价高于 ¥5000", "你确定要提交发货吗？\n");
					return;
				}
				postAndSend();
				break;
		}
	}

	private void postAndSend() {
		// The progress dialog opened here is dismissed in each callback below.
		pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
		// Each submit gets a fresh map, and addBuried later adds its own keys to this same map.
		requestMap = new TreeMap<>();
		requestMap.put("price", String.valueOf(goodsPrice));
		requestMap.put("number", String.valueOf(goodsNumber));
		String xianyu ;
		if (1 == isxianyu) {
			xianyu = "闲鱼优品";
		} else {
			xianyu = "";
		}
		// labels is sent as an empty string for ordinary orders.
		requestMap.put("labels", xianyu);
		GoomaHttpApi.httpRequest(this, URLs.BATCH_ADD, requestMap, new AbsResponsHandler() {
			@Override
			public void doSuccess(String resultStr) {
				DialogUtil.dismissProgressDialog(pressDialogFragment);
				ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(PublishBatchAddActivity.this, resultStr, new String[]{"orderid"});
				// Only errcode 0 leads on to addBuried. Any other code goes no further here.
				if (responseData.getErrcode() == 0) {
					HashMap<String, String> map = responseData.getDatainfo();
					String orderId = map.get("orderid");
					addBuried(orderId);
				}
			}
			@Override
			public void doFailure(String msg) {
				DialogUtil.dismissProgressDialog(pressDialogFragment);
				ToastUtil.showToastMessage(PublishBatchAddActivity.this, msg);
			}
			@Override
			public void hideLoadingDialog() {
				DialogUtil.dismissProgressDialog(pressDialogFragment);
			}
		});
	}

	/**
	 * 埋点
	 */
	public void addBuried(final String orderId) {
		// This request reuses the map postAndSend built, adding name and content to the price,
		// number and labels already in it.
		requestMap.put("name", "直营发布代拍单（批）");
		String mobileInfo = MobileBaseInfo.getMobileInfoAndOrderid(this, orderId, "");
		requestMap.put("content", mobileInfo);
		GoomaHttpApi.httpRequest(this, URLs.ADD_BURIED, requestMap, new AbsResponsHandler() {
			@Override
			public void doSuccess(String resultStr) {
				// The order passed on is built from local fields and the returned id, not from the
				// tracking response, which is why resultStr may be null here.
				SaleOrderDetail.OrdersBean ordersBean = new SaleOrderDetail.OrdersBean();
				ordersBean.setOrderid(orderId);
				ordersBean.setPrice(String.valueOf(goodsPrice));
				ordersBean.setNumber(goodsNumber);
				ordersBean.setYpestr("批");
				ordersBean.setIsxianyu(isxianyu);
				// The activity finishes after starting the shipping screen, so back does not
				// return to the batch form.
				UIHelper.goShipperProcesActivity(PublishBatchAddActivity.this, ordersBean, "PublishBatchAddActivity");
				finish();
			}
			@Override
			public void doFailure(String msg) {
				// A failed tracking request still runs the success path, so the shipping screen
				// opens whether or not the record was saved.
				doSuccess(null);
			}
		});
	}

	private void showAverageHintDialog(String title, String contentStr) {
		// The dialog is shown before its title and content are set. Cancel only closes it, while
		// OK calls postAndSend directly and skips the checks in click.
		GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
		dlg.show();
		dlg.setTvTitle(title);
		dlg.setTvContent(contentStr);
		dlg.setCancelClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		dlg.setOkClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				postAndSend();
				dlg.dismiss();
			}
		});
	}
}
