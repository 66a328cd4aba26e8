/*
 * Binds each MailBean to one list row: tvName shows mailname, and its selected state follows
 * isChecked so the row's selected styling marks the checked entry.
 */
package sales.guma.yx.goomasales.ui.order.buyAfterSale;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.MailBean;

public class BuySaleExpressAdapter extends BaseQuickAdapter<MailBean,BaseViewHolder> {
    public BuySaleExpressAdapter(int layoutResId, List<MailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MailBean mailBean) {
        baseViewHolder.setText(R.id.tvName,mailBean.mailname);
        // Selection comes only from the bean, so a change appears only after that row is bound
        // again.
        baseViewHolder.getView(R.id.tvName).setSelected(mailBean.isChecked);
    }
}
