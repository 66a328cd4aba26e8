/*
 * Row model for a multi-type list adapter: it implements MultiItemEntity, whose getItemType lets
 * the adapter pick a view type for each row. Every field has a getter and setter, so a caller
 * builds each row by setting its values, including itemType and isTitle, before passing it to the
 * adapter.
 */
package sales.guma.yx.goomasales.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import sales.guma.yx.goomasales.base.BaseEntity;

public class KoiDetailCustom extends BaseEntity implements MultiItemEntity {
    /**
     * Counts and amounts are all Strings, so they must be parsed before arithmetic; concatenating
     * totalNumber "3" and "4" as text gives "34", not 7.
     */
    private String totalNumber;
    private String totalProfit;
    private String name;
    private String insumnumber;
    private String outsumnumber;
    private String emptynumber;
    private String sumamount;
    /**
     * itemType defaults to 0, so a row whose setItemType is never called reports view type 0 to
     * the adapter.
     */
    private int itemType;
    private String titleName;
    private String createtime;
    private String type;
    private String itemDesc;
    /**
     * isTitle is independent of itemType, and setting one leaves the other unchanged; the adapter
     * sees only itemType through getItemType.
     */
    private boolean isTitle;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInsumnumber() {
        return insumnumber;
    }

    public void setInsumnumber(String insumnumber) {
        this.insumnumber = insumnumber;
    }

    public String getOutsumnumber() {
        return outsumnumber;
    }

    public void setOutsumnumber(String outsumnumber) {
        this.outsumnumber = outsumnumber;
    }

    public String getEmptynumber() {
        return emptynumber;
    }

    public void setEmptynumber(String emptynumber) {
        this.emptynumber = emptynumber;
    }

    public String getSumamount() {
        return sumamount;
    }

    public void setSumamount(String sumamount) {
        this.sumamount = sumamount;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setIsTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }
}
