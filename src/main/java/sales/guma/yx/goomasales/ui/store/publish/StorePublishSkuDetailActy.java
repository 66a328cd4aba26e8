/*
 * Shows a list of SKU questions passed in as JSON through the launching intent's "bundle" extra,
 * lets the user pick one answer per question, and posts the chosen model and SKU selection on the
 * default EventBus. The question list is shared with QueryPriceAdapter, and every selection flag
 * lives on its beans. Answer taps come back through onItemChildClick, which marks the choice.
 * convertData then uses getExcludIdList and removeDuplicate to recompute which answers conflict
 * with the checked ones. Confirm succeeds only when every question has a checked answer; it then
 * asks AppManager to finish the model-chooser and search screens before finishing this one.
 */
package sales.guma.yx.goomasales.ui.store.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BaseModelBean;
import sales.guma.yx.goomasales.bean.ExactAddTestBean.QuestionsBean;
import sales.guma.yx.goomasales.bean.ExactAddTestBean.QuestionsBean.AnswersBean;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.ui.publish.adapter.QueryPriceAdapter;
import sales.guma.yx.goomasales.ui.publish.adapter.QueryPriceRightAdapter;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.BetterGesturesRecyclerView;

public class StorePublishSkuDetailActy extends BaseActivity implements
		QueryPriceAdapter.OnSubItemClickListener {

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
	@BindView(R.id.tvConfirm)
	TextView tvConfirm;
	@BindView(R.id.recyclerView1)
	BetterGesturesRecyclerView recyclerView1;

	/**
	 * Filled from the bundle's listString in initViewAndData and handed to mAdapter1; the confirm
	 * handler and the exclusion passes read and change the flags on these beans.
	 */
	public List<QuestionsBean> skuQuestionList;
	private QueryPriceAdapter mAdapter1;
	private String modelName;
	private String modelid;
	private String brandId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_publish_sku_detail);
		ButterKnife.bind(this);
		initViewAndData();

	}

	private void initViewAndData() {
		// The launcher must put a Bundle under "bundle" holding listString, modelName, modelId and
		// brandId; each string is read once here and kept for the confirm event.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		String listStr = bundle.getString("listString");
		modelName = bundle.getString("modelName");
		modelid = bundle.getString("modelId");
		brandId = bundle.getString("brandId");
		tvTitle.setText(modelName);
		Gson gson = new Gson();
		// The TypeToken keeps the generic element type, so Gson builds QuestionsBean objects
		// instead of generic maps.
		skuQuestionList = gson.fromJson(listStr,
				new TypeToken<List<QuestionsBean>>() {
				}.getType());

		recyclerView1.setLayoutManager(new LinearLayoutManager(this));
		mAdapter1 = new QueryPriceAdapter(R.layout.item_query_price,
				skuQuestionList);
		// Registering this activity makes answer taps inside each question row arrive at
		// onItemChildClick.
		mAdapter1.setSubItemClickListener(this);

		recyclerView1.setAdapter(mAdapter1);
	}

	@OnClick({ R.id.tvConfirm, R.id.backRl })
	public void click(View view) {
		switch (view.getId()) {
		case R.id.backRl:
			finish();
			break;
		case R.id.tvConfirm:
			// The loop stops at the first unanswered question, so the toast below appears and
			// nothing is posted; checked questions append "id," and "name " in list order.
			boolean isAllChecked = true;
			StringBuilder stringBuilderIds = new StringBuilder();
			StringBuilder stringBuilderSkus = new StringBuilder();
			for (int i = 0; i < skuQuestionList.size(); i++) {
				QuestionsBean bean = skuQuestionList.get(i);
				if (bean.isItemChecked()) {
					stringBuilderIds.append(bean.getCheckedValueId());
					stringBuilderIds.append(",");
					stringBuilderSkus.append(bean.getChecekedValue());
					stringBuilderSkus.append(" ");
				} else {
					isAllChecked = false;
					break;
				}
			}
			if (!isAllChecked) {
				ToastUtil.showToastMessage(this, "请选择选项");
				return;
			}

			String skuIds = stringBuilderIds.toString();
			// Cuts the trailing separator: checked ids 3 and 7 with names "8GB" and "128GB" build
			// "3,7," and "8GB 128GB ", which become "3,7" and "8GB 128GB".
			skuIds = skuIds.substring(0, skuIds.length() - 1);
			String skuNames = stringBuilderSkus.toString();
			skuNames = skuNames.substring(0, skuNames.length() - 1);
			BaseModelBean bean = new BaseModelBean();
			bean.modelId = modelid;
			bean.modelName = modelName;
			bean.brandId = brandId;
			bean.skuids = skuIds;
			bean.skuidNames = skuNames;
			// Subscribers receive the model ids and names together with the joined SKU ids and
			// names in one BaseModelBean.
			EventBus.getDefault().post(bean);
			AppManager.getAppManager().finishActivity(
					StorePublishChoseModelActy.class);
			AppManager.getAppManager().finishActivity(
					StorePublishSearchActivity.class);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * position indexes into item's own answers list, not the outer question list; banned answers
	 * are rejected before any state changes.
	 */
	@Override
	public void onItemChildClick(QueryPriceRightAdapter adapter, View view,
			int position, QuestionsBean item) {
		List<AnswersBean> answersBeanList = item.getAnswers();
		AnswersBean currentItem = answersBeanList.get(position);
		// 判断是否是禁用项
		if (currentItem.isBanned()) {
			ToastUtil.showToastMessage(StorePublishSkuDetailActy.this,
					"该类机器不在收机范围");
			return;
		}

		// Only accType 1 is handled, as a single choice; for any other accType the tap changes
		// nothing after the banned check.
		if (item.getAccType() == 1) {
			if (currentItem.isExcludeItem()) {// 此选项和已存在的冲突
				ToastUtil.showToastMessage(StorePublishSkuDetailActy.this,
						"该选项与已选项冲突");
				return;
			}
			int size = answersBeanList.size();
			// Checks the tapped answer, unchecks all its siblings, and copies its name and id onto
			// the question so confirm can read them.
			for (int i = 0; i < size; i++) {
				AnswersBean answersBean = answersBeanList.get(i);
				if (position == i) {
					answersBean.setChecked(true);
					item.setItemChecked(true);
					item.setChecekedValue(answersBean.getName());
					item.setCheckedValueId(String.valueOf(answersBean.getId()));
				} else {
					answersBean.setChecked(false);
				}
			}
			// The exclusion flags may change on answers in every question, so the tapped row's
			// adapter is refreshed inside convertData and then the whole outer list is refreshed.
			convertData(adapter);
			mAdapter1.notifyDataSetChanged();
		}
	}

	/**
	 * 过滤掉所有选中选项的冲突选项，将可选项标记出来
	 */
	private void convertData(QueryPriceRightAdapter rightScrollAdapter) {
		List<Integer> tempExcludIdList = getExcludIdList();
		int allListSize = skuQuestionList.size();
		int tempExcludListSize = tempExcludIdList.size();
		for (int k = 0; k < allListSize; k++) {

			QuestionsBean questionsBean = skuQuestionList.get(k);
			List<AnswersBean> answersBeanList = questionsBean.getAnswers();
			int size = answersBeanList.size();
			for (int m = 0; m < size; m++) {
				AnswersBean bean = answersBeanList.get(m);
				// The flag is cleared first, so an answer that was excluded by a choice that is
				// now unchecked becomes selectable again. Banned answers break out at once and are
				// never flagged. Example: with exclusions [5, 9], answer 9 is flagged and answer 4
				// stays clear.
				bean.setExcludeItem(false);
				for (int t = 0; t < tempExcludListSize; t++) {
					if (bean.isBanned())// 禁用的选项之后都不需要操作
						break;
					if (bean.getId() == tempExcludIdList.get(t)) { // 排除项
						bean.setExcludeItem(true);
						break;
					} else {
						bean.setExcludeItem(false);
					}
				}
			}
		}
		// Only the adapter of the row that was tapped gets the new id list here.
		rightScrollAdapter.setTempExcludIdList(tempExcludIdList);
		rightScrollAdapter.notifyDataSetChanged();
	}

	/**
	 * 得到整个的冲突选项ids
	 */
	private List<Integer> getExcludIdList() {
		// For each question only the first checked answer counts, because of the break below.
		// Example: checked answers excluding [5, 9] and [9, 12] give [5, 9, 9, 12], which is
		// reduced to [5, 9, 12].
		List<Integer> tempExcludIdList = new ArrayList<Integer>();// 冲突id集合

		int allCheckedListSize = skuQuestionList.size();
		for (int i = 0; i < allCheckedListSize; i++) {
			QuestionsBean questionsBean = skuQuestionList.get(i);
			List<AnswersBean> answerBeanList = questionsBean.getAnswers();
			int answerListSize = answerBeanList.size();
			for (int j = 0; j < answerListSize; j++) {
				AnswersBean answersBean = answerBeanList.get(j);
				if (!answersBean.isChecked()) {
					continue;
				}
				List<Integer> excludIdList = answersBean.getExcludeIds();// 获取当前被选中的冲突id集合

				if (excludIdList != null && excludIdList.size() > 0) {
					tempExcludIdList.addAll(excludIdList);
				}
				break;
			}
		}
		return removeDuplicate(tempExcludIdList);

	}

	/**
	 * Removes duplicates in place, keeping the first occurrence of each value, and returns the
	 * same list. It compares with equals, so boxed Integers match by value. The inner loop runs
	 * from the end because a removal then only shifts items it has already checked. Example: [9,
	 * 5, 9, 9] with i = 0 removes the items at indexes 3 and 2, leaving [9, 5].
	 */
	public static List removeDuplicate(List list) {
		for (int i = 0; i < list.size() - 1; i++) {
			// 一定是从后向前删
			for (int j = list.size() - 1; j > i; j--) {
				if (list.get(j).equals(list.get(i))) {
					list.remove(j);
				}
			}
		}
		return list;
	}
}
