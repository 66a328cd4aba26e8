/*
 * Represents one row of a sectioned list built on SectionEntity from
 * BaseRecyclerViewAdapterHelper. The (isHeader, header) constructor makes a header row carrying a
 * title string, and the SalepacklistBean constructor makes an item row wrapping one order entry.
 * Beyond that the class only carries grouping values and order-level copies through plain setters.
 * Nothing here computes allOrderSize, headIndex, totalPrice or isLastItem, so the code that builds
 * the rows must fill them in consistently for every row in a group.
 */
package sales.guma.yx.goomasales.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class BuyOrderSection
        extends SectionEntity<BuyOrderItem.SalepacklistBean> {
    //是否是分段的最后一条数据
    private boolean isLastItem;
    //每个分区有几条记录
    private int allOrderSize;
    //该分区数据的索引
    private int headIndex;
    //该分区数据对应的订单总额
    private String totalPrice;

    public int getAllOrderSize() {
        return allOrderSize;
    }

    public void setAllOrderSize(int allOrderSize) {
        this.allOrderSize = allOrderSize;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
    /**
     * These fields share names and types with BuyOrderItem's order-level fields but are
     * independent copies, filled only through the setters. A later change to the source
     * BuyOrderItem is not reflected here.
     */
    private String saleid;
    private String payendtime;
    private String location;
    private String createtime;
    private String packtypestr;
    private int status;
    private String statusstr;
    private int packttype;
    private int number;
    private String mailno;

    public int getIsdelay() {
        return isdelay;
    }

    public void setIsdelay(int isdelay) {
        this.isdelay = isdelay;
    }

    /**
     * isdelay is declared after its accessors; field order in Java does not affect them, and the
     * value stays 0 unless set.
     */
    private int isdelay;

    private String deliveryfee;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDeliveryfee() {
        return deliveryfee;
    }

    public void setDeliveryfee(String deliveryfee) {
        this.deliveryfee = deliveryfee;
    }

    public String getPayendtime() {
        return payendtime;
    }

    public void setPayendtime(String payendtime) {
        this.payendtime = payendtime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    /**
     * Header-row constructor: the wrapped item is left unset for such rows, so code reading the
     * SalepacklistBean must check the header flag first.
     */
    public BuyOrderSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Item-row constructor: the wrapped bean keeps its own status, which is separate from this
     * row's status and packStatus fields.
     */
    public BuyOrderSection(BuyOrderItem.SalepacklistBean salepacklistBean) {
        super(salepacklistBean);
    }

    public String getPacktypestr() {
        return packtypestr;
    }

    public void setPacktypestr(String packtypestr) {
        this.packtypestr = packtypestr;
    }

    public String getSaleid() {
        return saleid;
    }

    public void setSaleid(String saleid) {
        this.saleid = saleid;
    }

    public String getStatusstr() {
        return statusstr;
    }

    public void setStatusstr(String statusstr) {
        this.statusstr = statusstr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPackttype() {
        return packttype;
    }

    public void setPackttype(int packttype) {
        this.packttype = packttype;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getPackStatus() {
        return packStatus;
    }

    public void setPackStatus(int packStatus) {
        this.packStatus = packStatus;
    }

    public String getMailno() {
        return mailno;
    }

    public void setMailno(String mailno) {
        this.mailno = mailno;
    }

    public int getHeadIndex() {
        return headIndex;
    }

    public void setHeadIndex(int headIndex) {
        this.headIndex = headIndex;
    }

    private int packStatus;//整个包裹的状态,供子项使用

    private String techservicefee;

    public String getTechservicefee() {
        return techservicefee;
    }

    public void setTechservicefee(String techservicefee) {
        this.techservicefee = techservicefee;
    }
}
