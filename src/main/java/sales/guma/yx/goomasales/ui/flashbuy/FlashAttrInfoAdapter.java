/*
 * Renders the rows of FlashAttrInfoActivity in two layouts chosen by each bean's mType. HEAD rows
 * show a section title. CONTENT rows show an attribute name and two flexboxes of level options,
 * one for checked and one for unchecked, with every option view inflated anew on each bind. Taps
 * on a content row's ivChange go to the child-click listener, which the activity uses to open the
 * modify screen.
 */
package sales.guma.yx.goomasales.ui.flashbuy;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.FlashAttrInfoBean;
import sales.guma.yx.goomasales.bean.LevelListBean;
import sales.guma.yx.goomasales.global.AppContext;

public class FlashAttrInfoAdapter  extends BaseMultiItemQuickAdapter<FlashAttrInfoBean, BaseViewHolder> {
    /**
     * These values are registered with addItemType below; a bean's mType must equal one of them to
     * get a layout.
     */
    public static final int HEAD = 1;
    public static final int CONTENT = 2;

    public FlashAttrInfoAdapter(List<FlashAttrInfoBean> data) {
        super(data);
        addItemType(HEAD, R.layout.flash_attr_info_head);
        addItemType(CONTENT, R.layout.flash_attr_info_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlashAttrInfoBean item) {
        switch (helper.getItemViewType()) {
            case HEAD:
                helper.setText(R.id.tvTitle,item.typename);
                break;
            case CONTENT:
                helper.setText(R.id.tvSecTitle,item.accname);
                helper.setVisible(R.id.line1, true);
                View line = helper.getView(R.id.line);
                // The divider between the two groups shows only when both lists are non-empty; 2
                // checked and 0 unchecked options hide it.
                if (item.unCheckList.size() == 0 || item.checkList.size() == 0) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }

                FlexboxLayout flexbox1 = helper.getView(R.id.flexbox1);
                FlexboxLayout flexbox2 = helper.getView(R.id.flexbox2);
                inflaterView(flexbox1, item.checkList);
                inflaterView(flexbox2, item.unCheckList);
                helper.addOnClickListener(R.id.ivChange);
                break;
        }
    }

    private void inflaterView(FlexboxLayout flexbox, List<LevelListBean> list) {
        // Holders are recycled, so earlier option views are removed before rebuilding; an empty
        // list hides the flexbox.
        flexbox.removeAllViews();
        if (list.size() > 0) {
            for (LevelListBean bean : list) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.flash_attr_info_content_item, flexbox, false);
                ImageView iv = view.findViewById(R.id.iv);
                TextView tvTitle= view.findViewById(R.id.tvTitle);
                Resources resources = mContext.getResources();
                // Status 1 gets the selected icon and tc333 text; every other status gets the
                // unselected icon and tc999 text.
                if (1 == bean.status) {
                    iv.setImageResource(R.mipmap.sdg_icon_selected);
                    tvTitle.setTextColor(resources.getColor(R.color.tc333));
                } else {
                    iv.setImageResource(R.mipmap.sdg_icon_unselected);
                    tvTitle.setTextColor(resources.getColor(R.color.tc999));
                }
                tvTitle.setText(bean.levelname);
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each option is given half of AppContext.screenWidth as its width, whatever the
                // length of its text.
                layoutParams.width = AppContext.screenWidth / 2;
                view.setLayoutParams(layoutParams);
                flexbox.addView(view);
            }
            flexbox.setVisibility(View.VISIBLE);
        }else{
            flexbox.setVisibility(View.GONE);
        }
    }
}
