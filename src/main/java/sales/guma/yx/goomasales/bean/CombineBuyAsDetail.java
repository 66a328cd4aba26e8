/*
 * Groups a product, an order, a return order and a list of handling entries into one object, each
 * exposed by a plain getter and setter. The HandlelistBean entries also implement MultiItemEntity,
 * so a multi-type list adapter from the com.chad.library adapter package can ask each entry for
 * its view type through getItemType. Nothing is validated or copied, and the list returned by
 * getHandlelist is the stored reference, which may be null.
 */
package sales.guma.yx.goomasales.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

/**
 * Description: 采购售后详情合并
 */
public class CombineBuyAsDetail extends BaseEntity{

    private CombineReturnProductBean product;

    private CombineOrderBean order;

    public CombineReturnorderBean getReturnorder() {
        return returnorder;
    }

    public void setReturnorder(CombineReturnorderBean returnorder) {
        this.returnorder = returnorder;
    }

    private CombineReturnorderBean returnorder;

    private List<HandlelistBean> handlelist;

    public CombineOrderBean getOrder() {
        return order;
    }

    public void setOrder(CombineOrderBean order) {
        this.order = order;
    }

    public CombineReturnProductBean getProduct() {
        return product;
    }

    public void setProduct(CombineReturnProductBean product) {
        this.product = product;
    }

    public List<HandlelistBean> getHandlelist() {
        return handlelist;
    }

    public void setHandlelist(List<HandlelistBean> handlelist) {
        this.handlelist = handlelist;
    }

    /**
     * Static nested entry for one handling step; it extends BaseEntity and implements
     * MultiItemEntity, whose getItemType returns the itemType field.
     */
    public static class HandlelistBean extends BaseEntity implements MultiItemEntity {
        private String handelid;
        private String handelresult;
        /**
         * An Integer, but the getter returns int. Calling getHandelstatus before any value is set
         * returns 0.
         */
        private Integer handelstatus;
        private String handelstatusstr;
        /**
         * status is a primitive int behind an Integer getter and setter: the getter boxes it, and
         * passing null to setStatus throws NullPointerException on unboxing, so callers must pass
         * a value.
         */
        private int status;
        /**
         * mailid is an Integer and its getter returns Integer, so it can be null; unboxing it into
         * an int without a check throws NullPointerException.
         */
        private Integer mailid;
        private String mailname;
        private String mailno;
        private String createtime;
        private String finishtime;
        private String handelremark;

        /**
         * View type for the multi-item adapter; it is set only through setItemType and reads as 0
         * until then.
         */
        private int itemType;

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getHandelimgs() {
            return handelimgs;
        }

        public void setHandelimgs(String handelimgs) {
            this.handelimgs = handelimgs;
        }

        /**
         * handelimgs holds the images as one String; this class does not split or parse it.
         */
        private String handelimgs;

        public String getHandelid() {
            return handelid;
        }

        public void setHandelid(String handelid) {
            this.handelid = handelid;
        }

        public int getHandelstatus() {
            return handelstatus == null ? 0 : handelstatus;
        }

        /**
         * Takes an int, so this setter can never store null; only a never-set field is null.
         */
        public void setHandelstatus(int handelstatus) {
            this.handelstatus = handelstatus;
        }

        public String getHandelstatusstr() {
            return handelstatusstr;
        }

        public void setHandelstatusstr(String handelstatusstr) {
            this.handelstatusstr = handelstatusstr;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getHandelresult() {
            return handelresult;
        }

        public void setHandelresult(String handelresult) {
            this.handelresult = handelresult;
        }

        public String getHandelremark() {
            return handelremark;
        }

        public void setHandelremark(String handelremark) {
            this.handelremark = handelremark;
        }

        public Integer getMailid() {
            return mailid;
        }

        public void setMailid(Integer mailid) {
            this.mailid = mailid;
        }

        public String getMailname() {
            return mailname;
        }

        public void setMailname(String mailname) {
            this.mailname = mailname;
        }

        public String getMailno() {
            return mailno;
        }

        public void setMailno(String mailno) {
            this.mailno = mailno;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getFinishtime() {
            return finishtime;
        }

        public void setFinishtime(String finishtime) {
            this.finishtime = finishtime;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
