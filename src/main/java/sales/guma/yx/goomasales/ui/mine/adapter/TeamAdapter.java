/*
 * Binds a sectioned team-member list. Each section header gets a title, an empty-state view shown
 * when the section has no sub-team members, and four column titles chosen by the section's type.
 * Each member row fills the same four text views with a name, an activation status, a level name
 * and the first ten characters of the creation time. Type 1 and type 3 sections use the same
 * columns, while type 2 puts a rank taken from the item's position in the first column and the
 * name in the second. Rows whose level is 5 or more get a different background.
 */
package sales.guma.yx.goomasales.ui.mine.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.TeamBean;
import sales.guma.yx.goomasales.bean.TeamMemberSection;

public class TeamAdapter extends BaseSectionQuickAdapter<TeamMemberSection, BaseViewHolder> {
    private List<TeamBean.ChildlistBean> dataList;

    public TeamAdapter(int layoutResId, int sectionHeadResId, List<TeamMemberSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    /**
     * The header's emptyLl is shown only when the section's sub-team list is null or empty;
     * otherwise setGone(..., false) hides it. A type outside 1 to 3 sets no column titles, so a
     * recycled header keeps whatever titles it last showed.
     */
    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, TeamMemberSection teamMemberSection) {
        int type = teamMemberSection.getType();
        List<TeamBean.ChildlistBean> subChildList = teamMemberSection.getSubTeamList();
        baseViewHolder.setText(R.id.tvTitle, teamMemberSection.header);
        if (subChildList == null || subChildList.size() == 0) {
            baseViewHolder.setVisible(R.id.emptyLl, true);
        } else {
            baseViewHolder.setGone(R.id.emptyLl, false);
        }
        switch (type) {
            case 1:
                baseViewHolder.setText(R.id.tvTitle1, "用户");
                baseViewHolder.setText(R.id.tvTitle2, "状态");
                baseViewHolder.setText(R.id.tvTitle3, "等级");
                baseViewHolder.setText(R.id.tvTitle4, "注册时间");
                break;
            case 2:
                baseViewHolder.setText(R.id.tvTitle1, "排名");
                baseViewHolder.setText(R.id.tvTitle2, "用户");
                baseViewHolder.setText(R.id.tvTitle3, "等级");
                baseViewHolder.setText(R.id.tvTitle4, "注册时间");
                break;
            case 3:
                baseViewHolder.setText(R.id.tvTitle1, "用户");
                baseViewHolder.setText(R.id.tvTitle2, "状态");
                baseViewHolder.setText(R.id.tvTitle3, "等级");
                baseViewHolder.setText(R.id.tvTitle4, "注册时间");
                break;
        }

    }

    /**
     * An item whose iscertified is 1 shows the activated label and its level name with 长 appended.
     * Any other value shows the not-activated label and a dash placeholder for the level.
     */
    @Override
    protected void convert(BaseViewHolder helper, TeamMemberSection item) {
        TeamBean.ChildlistBean teamBean = item.t;
        int type = item.getType();
        String name = teamBean.getName();
        String status = teamBean.getIscertified() == 1 ? "已激活" : "未激活";
        String levelName = teamBean.getIscertified() == 1 ? teamBean.getLevelname() + "长" : "- -";
        // createtime must hold at least ten characters or substring throws; only the leading ten
        // characters are shown.
        String time = teamBean.getCreatetime().substring(0, 10);
        // Both branches set the background, so a recycled row never keeps the previous item's
        // colour. Levels 5 and above get bg_line and the rest get white.
        if (teamBean.getLevel() >= 5) {
            helper.setBackgroundRes(R.id.contentLl, R.color.bg_line);
        } else {
            helper.setBackgroundRes(R.id.contentLl, R.color.white);
        }
        switch (type) {
            case 1:
                helper.setText(R.id.tvName, name);
                helper.setText(R.id.tvStatus, status);
                helper.setText(R.id.tvLevel, levelName);
                helper.setText(R.id.tvCreateTime, time);
                break;
            case 2:
                // In ranking sections the slots shift: tvName carries the item's position as the
                // rank and tvStatus carries the name, matching the header titles set for type 2.
                helper.setText(R.id.tvName, String.valueOf(item.getPosition()));
                helper.setText(R.id.tvStatus, name);
                helper.setText(R.id.tvLevel, levelName);
                helper.setText(R.id.tvCreateTime, time);
                break;
            case 3:
                helper.setText(R.id.tvName, name);
                helper.setText(R.id.tvStatus, status);
                helper.setText(R.id.tvLevel, levelName);
                helper.setText(R.id.tvCreateTime, time);
                break;
        }

    }
}
