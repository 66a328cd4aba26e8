/*
 * Holds the figures for one fee-related check: a fee, used and remaining counts, int flags and a
 * message. Its accessors store and return values unchanged.
 */
package sales.guma.yx.goomasales.bean;

public class WytInfo {
    private int noreasonfee;//服务费
    private int usedcount;//已使用次数
    /**
     * usedcount and leftcount are set separately, so changing one does not adjust the other.
     */
    private int leftcount;//剩余次数
    private int isuse;//wd账号该次操作是否收费
    private String msg;//信息

    /**
     * isnoreason and isshow are declared further down. Java lets methods use fields declared later
     * in the class, so the order does not matter.
     */
    public int getIsnoreason() {
        return isnoreason;
    }

    public void setIsnoreason(int isnoreason) {
        this.isnoreason = isnoreason;
    }

    public int getNoreasonfee() {
        return noreasonfee;
    }

    public void setNoreasonfee(int noreasonfee) {
        this.noreasonfee = noreasonfee;
    }

    public int getIsshow() {
        return isshow;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }

    private int isnoreason;//是否可以无理由退货
    private int isshow;//isshow=1 款项页面显示平台扣款：1：显示，0：不显示

    public int getIsuse() {
        return isuse;
    }

    public void setIsuse(int isuse) {
        this.isuse = isuse;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getLeftcount() {
        return leftcount;
    }

    public void setLeftcount(int leftcount) {
        this.leftcount = leftcount;
    }

    public int getUsedcount() {
        return usedcount;
    }

    public void setUsedcount(int usedcount) {
        this.usedcount = usedcount;
    }
}
