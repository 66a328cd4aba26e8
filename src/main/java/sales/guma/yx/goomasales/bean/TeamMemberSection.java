/*
 * Wraps team rows for a sectioned list built on the BaseRecyclerViewAdapterHelper SectionEntity. A
 * header instance carries a title string and a content instance carries one
 * TeamBean.ChildlistBean. The extra team-level fields are plain values with getters and setters
 * and are never derived from the wrapped item.
 */
package sales.guma.yx.goomasales.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class TeamMemberSection extends SectionEntity<TeamBean.ChildlistBean> {



    private int position;//在团队的位置
    private int level;//店铺等级
    private String levelname;//店铺等级名称
    private String createtime;//创建时间
    private int allnumber;//总人数
    private int nocertifiednumber;//待认证人数
    private int monthnumber;//当月活跃人数
    /**
     * Callers set this to flag the last row of a group; it starts false.
     */
    private boolean isSubItemLast;
    /**
     * type is an int code with no meaning assigned in this class, and it reads 0 until set.
     */
    private int type;
    /**
     * subTeamList holds the list reference given to setSubTeamList, with no copy made; under
     * either constructor it stays null until that setter runs.
     */
    private List<TeamBean.ChildlistBean> subTeamList;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getAllnumber() {
        return allnumber;
    }

    public void setAllnumber(int allnumber) {
        this.allnumber = allnumber;
    }

    public int getNocertifiednumber() {
        return nocertifiednumber;
    }

    public void setNocertifiednumber(int nocertifiednumber) {
        this.nocertifiednumber = nocertifiednumber;
    }

    public int getMonthnumber() {
        return monthnumber;
    }

    public void setMonthnumber(int monthnumber) {
        this.monthnumber = monthnumber;
    }

    public boolean isSubItemLast() {
        return isSubItemLast;
    }

    public void setSubItemLast(boolean subItemLast) {
        isSubItemLast = subItemLast;
    }

    public List<TeamBean.ChildlistBean> getSubTeamList() {
        return subTeamList;
    }

    public void setSubTeamList(List<TeamBean.ChildlistBean> subTeamList) {
        this.subTeamList = subTeamList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Header row: the title goes to SectionEntity, and the counts such as allnumber read 0 until
     * set.
     */
    public TeamMemberSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Content row wrapping one ChildlistBean; the team-level fields stay at their defaults.
     */
    public TeamMemberSection(TeamBean.ChildlistBean listBean) {
        super(listBean);
    }


}
