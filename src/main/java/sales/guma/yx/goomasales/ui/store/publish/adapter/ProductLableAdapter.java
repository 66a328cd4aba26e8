/*
 * Binds each LableBean to one text chip: it shows getValues, keeps the selected state in step with
 * isChecked for state-based styling, and sends taps on the chip to the adapter's child-click
 * listener.
 */
package sales.guma.yx.goomasales.ui.store.publish.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ProductLableBean.LableBean;

public class ProductLableAdapter extends
		BaseQuickAdapter<LableBean, BaseViewHolder> {

	public ProductLableAdapter(int layoutResId, List<LableBean> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, LableBean item) {
		TextView tv = helper.getView(R.id.text);
		tv.setText(item.getValues());
		tv.setSelected(item.isChecked);
		helper.addOnClickListener(R.id.text);

	}

}
