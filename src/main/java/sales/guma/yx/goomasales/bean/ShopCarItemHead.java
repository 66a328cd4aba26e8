/*
 * Wraps shop-car rows for a sectioned list built on the BaseRecyclerViewAdapterHelper
 * SectionEntity. A header instance carries a title string and a content instance carries one
 * ShopCarInfo.ListBean; either kind can also hold pack fields and a sub-list.
 */
package sales.guma.yx.goomasales.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class ShopCarItemHead extends SectionEntity<ShopCarInfo.ListBean> {

    /**
     * Callers set this to mark the last row of a group; it starts false and nothing in this class
     * computes it.
     */
    private boolean isSubItemLast;
    private String packid;
    private String packname;
    private List<ShopCarInfo.ListBean> subShopCarList;

    public List<ShopCarInfo.ListBean> getSubShopCarList() {
        return subShopCarList;
    }

    public void setSubShopCarList(List<ShopCarInfo.ListBean> subShopCarList) {
        this.subShopCarList = subShopCarList;
    }

    public boolean isSubItemLast() {
        return isSubItemLast;
    }

    public void setSubItemLast(boolean subItemLast) {
        isSubItemLast = subItemLast;
    }

    public String getPackid() {
        return packid;
    }

    public void setPackid(String packid) {
        this.packid = packid;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    /**
     * Header row: the title is passed to SectionEntity, and no ListBean is wrapped.
     */
    public ShopCarItemHead(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Content row wrapping one ListBean; the pack fields and the sub-list stay null until their
     * setters run.
     */
    public ShopCarItemHead( ShopCarInfo.ListBean listBean) {
        super(listBean);
    }


}
