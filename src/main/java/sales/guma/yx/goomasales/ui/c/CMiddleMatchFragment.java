/*
 * Shows the match-up quotes received for goods. It combines a paged list loaded from the match-up
 * quotes endpoint, a countdown to the round's end time, and an accept action that submits an
 * item's maxprice. onCreateView binds views, sets up the adapter and refresh listeners, then
 * requests page 1. getData is the single loader: refresh resets page to 1, load-more increments
 * it, and both share the page field, pagecount and the list behind the adapter. A completed accept
 * request, or the countdown reaching zero, reloads from page 1.
 */
package sales.guma.yx.goomasales.ui.c;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.ReceiveQuoteListBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.TimeUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * C端 中途匹配价的报价
 */

public class CMiddleMatchFragment extends BaseV4Fragment implements OnRefreshListener,
		OnLoadMoreListener {

	@BindView(R.id.tvCountDownTime)
	TextView tvCountDownTime;
	@BindView(R.id.countDownTimeLl)
	LinearLayout countDownTimeLl;
	@BindView(R.id.header)
	MaterialHeader header;
	@BindView(R.id.rv)
	RecyclerView rv;
	@BindView(R.id.tv_empty)
	TextView tvEmpty;
	@BindView(R.id.sRefreshLayout)
	SmartRefreshLayout sRefreshLayout;
	@BindView(R.id.tvTotalCount)
	TextView tvTotalCount;
	/**
	 * Kept from ButterKnife.bind so onDestroyView can release the bound views.
	 */
	Unbinder unbinder;
	private ReceivedQuoteAdapter mAdapter;

	private CountDownTimer mCountDownTimer;
	/**
	 * Page most recently requested, starting at 1. getData sends it, and doFailure steps it back
	 * after a failed load-more.
	 */
	public int page = 1;
	/**
	 * onLoadMore compares this with list.size(), so it is treated as the total number of items.
	 * tvTotalCount shows the same figure.
	 */
	private int pagecount;
	/**
	 * This is the same list instance the adapter renders. It is only changed in place by clear and
	 * addAll, each time followed by notifyDataSetChanged.
	 */
	private List<ReceiveQuoteListBean.GoodsItem> list = new ArrayList<>();

	public static CMiddleMatchFragment newInstance() {
		CMiddleMatchFragment middleMatchFragment = new CMiddleMatchFragment();
		return middleMatchFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_c_middle_match, container, false);
		unbinder = ButterKnife.bind(this, contentView);
		init();
		initListener();
		// getData runs after init because its reply writes to the adapter and the views set up
		// there.
		getData();
		LogUtils.e("onCreateView1");
		return contentView;
	}

	private void getData() {
		// requestMap is an inherited field and is rebuilt for each request this fragment sends.
		requestMap = new TreeMap<>();
		requestMap.put("page", String.valueOf(page));
		requestMap.put("pagesize", "50");
		// The page is captured now because refresh may reset page to 1 before this reply arrives.
		final int requestPage = page;
		GoomaHttpApi.httpRequest(getActivity(), URLs.GET_MATCHUP_QUOTES, requestMap, new AbsResponsHandler() {
			@Override
			public void doSuccess(String resultStr) {
				// A reply for a later page than the current one is stale: the list was reloaded.
				if (requestPage > page) {
					return;
				}
				ResponseData<ReceiveQuoteListBean> responseData = ProcessNetData.disposeResponseBean(ReceiveQuoteListBean.class, resultStr);
				// Only errcode 0 updates anything. Any other code leaves the list and the views as
				// they were.
				if (responseData.getErrcode() == 0) {//请求成功
					ReceiveQuoteListBean datainfo = responseData.model;
					// Without a packid the list area shows the empty text and the countdown row is
					// hidden.
					if (datainfo == null || StringUtils.isNullOrEmpty(datainfo.packid)) {
						setVisi(false);
						countDownTimeLl.setVisibility(View.GONE);
						return;
					}
					// The countdown restarts on every successful reply, not only for page 1.
					setCountDownTime(datainfo.endtime, datainfo.servertime);
					List<ReceiveQuoteListBean.GoodsItem> goodsItemList = datainfo.goods;
					// An empty later page leaves the current list untouched. Only an empty first
					// page switches to the empty view.
					if (goodsItemList == null || goodsItemList.size() == 0) {
						if (page == 1) {
							setVisi(false);
						}
						return;
					}
					int size = goodsItemList.size();
					// Page 1 replaces the list and records the total, while later pages append.
					// Example: pagecount 120 with pagesize 50 gives 100 items after pages 1 and 2.
					// Since 100 < 120, onLoadMore asks for page 3, and once the list holds 120
					// items loading stops.
					if (page == 1) {
						list.clear();
						pagecount = responseData.getPagecount();
						tvTotalCount.setText("共计 " + responseData.getPagecount() + " 个物品");
						if (size>0) {
							setVisi(true);
							sRefreshLayout.setEnableLoadMore(true);
							list.addAll(goodsItemList);
						}else {
							setVisi(false);
							sRefreshLayout.setEnableLoadMore(false);
						}
					} else {
						if (size>0) {
							list.addAll(goodsItemList);
						}
					}

					mAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void doFailure(String msg) {
				// Stepping page back after a failed load-more makes the next pull request the same
				// page again. A failed first page shows the empty view instead.
				if (page > 1) {
					page--;
				} else {
					setVisi(false);
					countDownTimeLl.setVisibility(View.GONE);
				}
				ToastUtil.showToastMessage(getActivity(), msg);
			}

		});
	}

	/**
	 * true shows the list and hides the empty text; false does the reverse.
	 */
	private void setVisi(boolean flag) {
		if (flag){
			rv.setVisibility(View.VISIBLE);
			tvEmpty.setVisibility(View.GONE);
		}else {
			rv.setVisibility(View.GONE);
			tvEmpty.setVisibility(View.VISIBLE);
		}
	}


	private void init() {
		header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
				getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
		// Load-more only fires once the list fills the screen.
		sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
		rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		// The adapter is given the list field itself, so in-place changes to list appear after
		// notifyDataSetChanged.
		mAdapter = new ReceivedQuoteAdapter(R.layout.item_received_quote, list);
		rv.setAdapter(mAdapter);
		
		mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				ReceiveQuoteListBean.GoodsItem item = list.get(position);
				switch (view.getId()) {
					case R.id.contentLl://点击查看详情
						UIHelper.goCPublishGoodDetailActy(getActivity(),item.productid,null);
						break;
					case R.id.tvAccept:
						// A positive minprice marks an item that was already accepted. A blank or
						// zero minprice lets the confirm dialog open.
						if (!StringUtils.isNullOrEmpty(item.minprice) && Double.parseDouble(item.minprice)>0){
							ToastUtil.showToastMessage(getActivity(),"仅可接受一次");
							return;
						}
						showConfirmPriceDialog(item);
						break;
				}
			}
		});
	}

	private void initListener() {
		sRefreshLayout.setOnRefreshListener(this);
		sRefreshLayout.setOnLoadMoreListener(this);
	}


	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		// Another page is requested only while fewer items are loaded than the total held in
		// pagecount.
		if (list.size() < pagecount) {
			page++;
			getData();
		} else {
			sRefreshLayout.finishLoadMoreWithNoMoreData();
		}
		// The load-more indicator closes after one second whatever the request's outcome. The
		// reply updates the list separately.
		sRefreshLayout.finishLoadMore(1000);
	}


	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		refreshData();
	}

	public void refreshData() {
		page = 1;
		// Clearing the no-more-data state lets load-more work again after an earlier last page was
		// reached.
		sRefreshLayout.setNoMoreData(false);
		getData();
		sRefreshLayout.finishRefresh(1000);
	}

	/**
	 * 接受并提交最低价
	 */
	private void showConfirmPriceDialog(final ReceiveQuoteListBean.GoodsItem item) {
		final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(getActivity());
		int tc333 = getResources().getColor(R.color.tc333);
		TextView tvTip = dialogSureCancel.getTvTip();
		tvTip.setVisibility(View.VISIBLE);
		tvTip.setTextColor(tc333);
		tvTip.setText(Html.fromHtml("<font color='#ff003c'>场次结束前如有更高报价，则机器以最高报价成交。</font>"));
		TextView tvContent = dialogSureCancel.getTvContent();
		tvContent.setPadding(0,0,0,10);
		// The spans below depend on this exact text: five characters, then the yen sign, then the
		// price.
		String text = "您确定接受\u00a5" +item.maxprice+"为本场次的最低成交价？ ";
		SpannableString spannableString = new SpannableString(text);
		Drawable drawable = getResources().getDrawable(R.mipmap.ask_tips);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		int red = getResources().getColor(R.color.bg_money);
		tvContent.setTextColor(tc333);
		ForegroundColorSpan blackColorSpan = new ForegroundColorSpan(tc333);
		ForegroundColorSpan redColorSpan  = new ForegroundColorSpan(red);
		spannableString.setSpan(blackColorSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		// Example: maxprice "120" gives a text of length 21. Characters 0–5 are tc333, 5–9
		// ("¥120") are red, and 9–17 are tc333. The last four characters take tvContent's own
		// color, which is also tc333.
		spannableString.setSpan(redColorSpan, 5, 6+item.maxprice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(blackColorSpan,  6+item.maxprice.length(), text.length()-4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		// A transparent highlight stops LinkMovementMethod from tinting the text when it is
		// touched.
		tvContent.setHighlightColor(0x00000000);
		tvContent.setText(spannableString);
		tvContent.setMovementMethod(LinkMovementMethod.getInstance());
		tvContent.setGravity(Gravity.LEFT);
		dialogSureCancel.show();
		// Confirming dismisses the dialog first, then submits the item's goodsid with its
		// maxprice.
		dialogSureCancel.setOkClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogSureCancel.dismiss();
				setMatchUpPrice(item.goodsid,item.maxprice);
			}
		});

		dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogSureCancel.dismiss();
			}
		});
	}

	/**
	 * 提交价格
	 */
	private void setMatchUpPrice(String goodsId,String price) {
		pressDialogFragment = DialogUtil.showProgressDialog(getActivity(),pressDialogFragment, "");
		requestMap = new TreeMap<>();
		requestMap.put("goodsid", goodsId);
		requestMap.put("price", price);
		GoomaHttpApi.httpRequest(getActivity(), URLs.SET_C_MATCHUP_PRICE, requestMap, new AbsResponsHandler() {
			@Override
			public void doSuccess(String resultStr) {
				DialogUtil.dismissProgressDialog(pressDialogFragment);
				// The server message is shown and the list reloads from page 1 whatever errcode
				// comes back.
				ResponseData responseData = ProcessNetData.disposeCommonResponseData(getActivity(), resultStr);
				ToastUtil.showToastMessage(getActivity(), responseData.getErrmsg());
				refreshData();
			}

			@Override
			public void doFailure(String msg) {
				DialogUtil.dismissProgressDialog(pressDialogFragment);
				ToastUtil.showToastMessage(getActivity(), msg);
			}

			@Override
			public void hideLoadingDialog() {
				DialogUtil.dismissProgressDialog(pressDialogFragment);
			}
		});
	}


	/**
	 * 倒计时
	 */
	private void setCountDownTime(String endTime, String currentTime) {
		// Both times come from the server reply, so the remaining time does not depend on the
		// device clock. If the round has already ended, the row stays visible but no timer starts.
		countDownTimeLl.setVisibility(View.VISIBLE);
		long endTimeL = TimeUtils.getLongTime(endTime);
		long currentTimeL = TimeUtils.getLongTime(currentTime);
		if (currentTimeL < endTimeL) {
			countDownTime(endTimeL - currentTimeL);
		}
	}


	private void countDownTime(long totalTime) {
		// Cancelling the previous timer stops each reload from stacking another timer that writes
		// to the same view.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();//先取消之上次的计时器
			mCountDownTimer = null;
		}
		mCountDownTimer = new CountDownTimer(totalTime, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// 用毫秒数算时分秒
				Long[] datePoor = TimeUtils.getDatePoor(millisUntilFinished);
				StringBuilder stringBuilder = new StringBuilder();
				// getDatePoor's result is read as days, hours, minutes and seconds, with days
				// folded into hours. For example, 1 day 2 h 5 min 9 s shows as 26:05:09, and each
				// part below 10 gets a leading zero.
				long hour = datePoor[0] * 24 + datePoor[1];
				if (hour <= 9) {
					stringBuilder.append("0" + hour);
				} else {
					stringBuilder.append(hour);
				}
				stringBuilder.append(":");
				if (datePoor[2] <= 9) {
					stringBuilder.append("0" + datePoor[2]);
				} else {
					stringBuilder.append(datePoor[2]);
				}
				stringBuilder.append(":");
				if (datePoor[3] <= 9) {
					stringBuilder.append("0" + datePoor[3]);
				} else {
					stringBuilder.append(datePoor[3]);
				}
				tvCountDownTime.setText(stringBuilder.toString());
			}

			@Override
			public void onFinish() {//计时结束
				// After unbind this view is null, so nothing is shown or reloaded once the view is
				// gone. Otherwise, reaching zero reloads page 1.
				if (tvCountDownTime != null) {
					tvCountDownTime.setText("00：00：00");
					refreshData();
				}
			}
		}.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The timer is cancelled before unbinding so no later tick writes to a view field that has
		// been cleared.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
			mCountDownTimer = null;
		}
		unbinder.unbind();

	}


}
