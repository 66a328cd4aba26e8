/*
 * Binds saved-choice rows with three collapsible text sections (level codes, model names, sku
 * names) and one shared open/close toggle. Each section's ExpandTextView calls back onCollapse or
 * onLoss, which set or clear that section's expandable flag on the item, and the toggle is shown
 * when any flag is set. isSetting on the item makes only the first onCollapse refresh the toggle;
 * later binds rebuild it from the stored flags. Tapping the toggle flips the item's expanded state
 * and pushes it to every flagged section. All of this state lives on the bean, so it survives view
 * recycling.
 */
package sales.guma.yx.goomasales.ui.unique.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.MyChoiceBean;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.view.ExpandTextView;

public class MyChoiceAdapter extends BaseQuickAdapter<MyChoiceBean,
        BaseViewHolder> {

    public MyChoiceAdapter(int layoutResId, List<MyChoiceBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final MyChoiceBean item) {
        helper.setText(R.id.tvName, item.getName());
        helper.setText(R.id.tvType, item.getShowcategoryname());
        final String levelcodes = item.getLevelcodes();
        final LinearLayout llOpen = helper.getView(R.id.llOpen);

        final TextView tvOpen = helper.getView(R.id.tvOpen);
        final ImageView ivOpen = helper.getView(R.id.ivOpen);
        ExpandTextView tvLevel = helper.getView(R.id.tvLevel);
        ExpandTextView tvModelName = helper.getView(R.id.tvModelName);
        ExpandTextView tvSkuName = helper.getView(R.id.tvSkuName);

        // The toggle shown at bind time relies on flags stored by earlier callbacks; its text and
        // arrow follow isExpanded.
        if (item.isExpandedlevel() || item.isExpandedmodel() || item.isExpandedsku()) {
            llOpen.setVisibility(View.VISIBLE);
            tvOpen.setText(item.isExpanded() ? "收起" : "查看全部");
            ivOpen.setImageResource(item.isExpanded() ? R.mipmap.arrow_up : R.mipmap.arrow_down);
        } else {
            llOpen.setVisibility(View.GONE);
        }

        if (!StringUtils.isNullOrEmpty(levelcodes)) {
            helper.setVisible(R.id.llLevel,true);
            // Each section gets the item's current expanded state, so a recycled row reopens as
            // the user left it.
            tvLevel.setText(levelcodes, item.isExpanded(), new
                    ExpandTextView.Callback() {
                        @Override
                        public void onExpand() {

                        }

                        @Override
                        public void onCollapse() {
                            // onCollapse marks this section as one the toggle controls.
                            item.setExpandedlevel(true);
                            // Only the first onCollapse for an item, from any section, updates the
                            // toggle; later ones just set their flag, which the next bind reads.
                            if (!item.isSetting()) {
                                if (item.isExpandedlevel() || item.isExpandedmodel() || item
                                        .isExpandedsku()) {
                                    llOpen.setVisibility(View.VISIBLE);
                                    tvOpen.setText("查看全部");
                                } else {
                                    llOpen.setVisibility(View.GONE);
                                }
                                item.setSetting(true);
                            }
                        }

                        @Override
                        public void onLoss() {
                            // onLoss clears the flag, so the toggle no longer pushes state to this
                            // section and the next bind can hide the toggle.
                            item.setExpandedlevel(false);
                        }
                    });
        } else {
          // An empty section is hidden and its text view is not set.
          helper.setGone(R.id.llLevel,false);
        }

        String modelnames = item.getShowmodelnames();
        if (!StringUtils.isNullOrEmpty(modelnames)) {
            helper.setVisible(R.id.llModel,true);
            tvModelName.setText(modelnames, item.isExpanded(), new
                    ExpandTextView.Callback() {
                        @Override
                        public void onExpand() {

                        }

                        @Override
                        public void onCollapse() {
                            item.setExpandedmodel(true);
                            if (!item.isSetting()) {
                                if (item.isExpandedlevel() || item.isExpandedmodel() || item
                                        .isExpandedsku()) {
                                    llOpen.setVisibility(View.VISIBLE);
                                    tvOpen.setText("查看全部");
                                } else {
                                    llOpen.setVisibility(View.GONE);
                                }
                                item.setSetting(true);
                            }
                        }

                        @Override
                        public void onLoss() {
                            item.setExpandedmodel(false);
                        }
                    });
        } else {
            helper.setGone(R.id.llModel,false);
        }

        String skunames = item.getShowskunames();
        if (!StringUtils.isNullOrEmpty(skunames)) {
            helper.setVisible(R.id.llSku,true);
            tvSkuName.setText(skunames, item.isExpanded(), new
                    ExpandTextView.Callback() {
                        @Override
                        public void onExpand() {

                        }

                        @Override
                        public void onCollapse() {
                            item.setExpandedsku(true);
                            if (!item.isSetting()) {
                                if (item.isExpandedlevel() || item.isExpandedmodel() || item
                                        .isExpandedsku()) {
                                    llOpen.setVisibility(View.VISIBLE);
                                    tvOpen.setText("查看全部");
                                } else {
                                    llOpen.setVisibility(View.GONE);
                                }
                                item.setSetting(true);
                            }
                        }

                        @Override
                        public void onLoss() {
                            item.setExpandedsku(false);
                        }
                    });
        } else {
            helper.setGone(R.id.llSku,false);
        }

        // The listener is replaced on each bind so it acts on the item and views of the current
        // row.
        llOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new expanded state is sent only to sections flagged as expandable; the
                // others keep their text as bound.
                item.setExpanded(!item.isExpanded());
                if (item.isExpandedlevel()) {
                    tvLevel.setChanged(item.isExpanded());
                }
                if (item.isExpandedmodel()) {
                    tvModelName.setChanged(item.isExpanded());
                }
                if (item.isExpandedsku()) {
                    tvSkuName.setChanged(item.isExpanded());
                }
                //改变箭头方向
                if (item.isExpanded()) {
                    tvOpen.setText("收起");
                    ivOpen.setImageResource(R.mipmap.arrow_up);
                } else {
                    tvOpen.setText("查看全部");
                    ivOpen.setImageResource(R.mipmap.arrow_down);
                }
            }
        });

        // Rename and delete, on both icon and text, are forwarded as child clicks for the host to
        // handle.
        helper.addOnClickListener(R.id.ivRename);
        helper.addOnClickListener(R.id.tvRename);
        helper.addOnClickListener(R.id.ivDelete);
        helper.addOnClickListener(R.id.tvDelete);
    }
}
