/*
 * Lists phone models for a search, showing each model name with the part that matches the current
 * search words highlighted. Call setKeyWords before the list is refreshed, since convert reads
 * that field on every bind.
 */
package sales.guma.yx.goomasales.ui.publish.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ModelListBean;
import sales.guma.yx.goomasales.utils.KeyWordUtil;

public class SearchModelAdapter extends BaseQuickAdapter<ModelListBean, BaseViewHolder> {

    private String keyWords;

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public SearchModelAdapter(int layoutResId, List<ModelListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelListBean item) {
        // setGone with false hides the check icon, so search results never show a selection mark.
        helper.setGone(R.id.iv_check, false);
        TextView textView = helper.getView(R.id.tv_name);

        String modelName = item.getModelname();
        SpannableString number;
        // The highlight color passed in is orange #ff9314; the keyword matching itself happens
        // inside KeyWordUtil.
        number = KeyWordUtil.matcherSearchTitle(Color.parseColor("#ff9314"), modelName, keyWords);
        textView.setText(number);

    }
}
