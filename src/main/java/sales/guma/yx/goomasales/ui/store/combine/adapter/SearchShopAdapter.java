/*
 * Lists shop search results and shows each shop's name with the current keyword highlighted.
 * setKeyWords must be called before the rows are bound, because convert reads keyWords every time
 * it binds a row.
 */
package sales.guma.yx.goomasales.ui.store.combine.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ShopListBean;
import sales.guma.yx.goomasales.utils.KeyWordUtil;

public class SearchShopAdapter extends BaseQuickAdapter<ShopListBean, BaseViewHolder>{

    private String keyWords;

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public SearchShopAdapter(int layoutResId, List<ShopListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListBean item) {
        // The check icon is hidden on every row.
        helper.setGone(R.id.iv_check,false);
        TextView textView = helper.getView(R.id.tv_name);
        // Passes the fixed highlight color, the shop name and the keyword to KeyWordUtil; the
        // spannable it returns becomes the row's text.
        SpannableString number = KeyWordUtil.matcherSearchTitle(Color.parseColor("#ff9314"), item.getShopname(), keyWords);
        textView.setText(number);
    }

}
