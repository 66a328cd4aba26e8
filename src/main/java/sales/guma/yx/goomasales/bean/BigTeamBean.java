/*
 * Holds one team's summary (level and level name, creation time, member counts) and a list of
 * TeamMemberSection entries, through plain getters and setters.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class BigTeamBean extends BaseEntity{

    private int    level;
    private String createtime;
    /**
     * allnumber, nocertifiednumber and monthnumber are separate ints set by the caller; nothing
     * here checks that the subsets stay within allnumber.
     */
    private int    allnumber;
    private int    nocertifiednumber;
    private int    monthnumber;
    /**
     * Null until set; the setter keeps the given list reference, so outside changes to that list
     * are visible here.
     */
    private List<TeamMemberSection> dataList;

    /**
     * Not derived from dataList; it stays 0 until a caller sets it, so it can fall out of step
     * with dataList unless it is set again after that list changes.
     */
    private int    nomalItemCount;

    public int getNomalItemCount() {
        return nomalItemCount;
    }

    public void setNomalItemCount(int nomalItemCount) {
        this.nomalItemCount = nomalItemCount;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public List<TeamMemberSection> getDataList() {
        return dataList;
    }

    public void setDataList(List<TeamMemberSection> dataList) {
        this.dataList = dataList;
    }

    private String levelname;

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }
}
