/*
 * Groups a list of report entries under one parent name, with a fault flag and a child count, all
 * as plain stored fields.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

public class ExpandReportBean {

    private List<FixedPriceDetailBean.ReportListBean> childReportList;
    private int isFault;
    private String parentName;
    /**
     * Kept separately from childReportList, and setting the list does not update it. A list of 3
     * entries still reads 0 here until setChildCounts is called.
     */
    private int childCounts;

    public List<FixedPriceDetailBean.ReportListBean> getChildReportList() {
        return childReportList;
    }

    public void setChildReportList(List<FixedPriceDetailBean.ReportListBean> childReportList) {
        this.childReportList = childReportList;
    }

    public int getIsFault() {
        return isFault;
    }

    public void setIsFault(int isFault) {
        this.isFault = isFault;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getChildCounts() {
        return childCounts;
    }

    public void setChildCounts(int childCounts) {
        this.childCounts = childCounts;
    }
}
