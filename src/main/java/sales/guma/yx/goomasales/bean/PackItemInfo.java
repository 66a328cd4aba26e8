/*
 * Serializable description of one item's place in a pack, built through the nested Builder. A
 * caller sets fields on a Builder with chained calls, then calls build(), which passes the Builder
 * to the constructor to copy all sixteen values. After construction only packtypestr can be
 * changed, through setPackTypeStr; every other field has a getter and no setter. Any Builder field
 * never set arrives as null for Strings and 0 for ints.
 */
package sales.guma.yx.goomasales.bean;

import java.io.Serializable;

public class PackItemInfo implements Serializable {
    private String filtrateid;
    /**
     * 类型(1=金刚包,2=个人心愿单,3=荐机包,4=中转包,-1=未包含在包内)
     */
    private String packtype;
    private String packname;//包名称
    private String packid;
    private String itemid;
    /**
     * categoryid, userneedcount and number are primitive ints, so an item built without setting
     * them reports 0, which callers cannot tell apart from an explicit 0.
     */
    private int categoryid;
    private String modlename;
    private String skuname;
    private String goodslevelid;//成色id
    private String levelcode;//等级编码
    /**
     * Prices are carried as Strings and copied unchanged, so formatting or parsing is left to
     * whoever reads them.
     */
    private String openprice;//起拍价
    private String userprice;//心愿单加价
    private String referenceprice;//用户上传参考价
    private int userneedcount;//需求量
    private int number;
    private String packtypestr;

    public String getFiltrateId() {
        return filtrateid;
    }

    public String getPackTypeStr() {
        return packtypestr;
    }

    public void setPackTypeStr(String packTypeStr) {
        this.packtypestr = packTypeStr;
    }

    public String getPackType() {
        return packtype;
    }

    public String getPackName() {
        return packname;
    }

    public String getPackId() {
        return packid;
    }

    public String getItemId() {
        return itemid;
    }

    public int getCategoryId() {
        return categoryid;
    }

    public String getModleName() {
        return modlename;
    }

    public String getSkuname() {
        return skuname;
    }

    public String getGoodslevelid() {
        return goodslevelid;
    }

    public String getLevelcode() {
        return levelcode;
    }

    public String getOpenprice() {
        return openprice;
    }

    public String getUserprice() {
        return userprice;
    }

    public String getReferenceprice() {
        return referenceprice;
    }

    public int getUserneedcount() {
        return userneedcount;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Reads the Builder's fields once, so setters called on that Builder afterwards do not reach
     * an object already built. The constructor is public, so an object can also be made with new
     * PackItemInfo(builder) without calling build(). A null Builder throws NullPointerException on
     * the first field read.
     */
    public PackItemInfo(Builder builder) {
        filtrateid = builder.filtrateid;
        packtype = builder.packtype;
        packname = builder.packname;
        packid = builder.packid;
        itemid = builder.itemid;
        categoryid = builder.categoryid;
        modlename = builder.modlename;
        skuname = builder.skuname;
        goodslevelid = builder.goodslevelid;
        levelcode = builder.levelcode;
        openprice = builder.openprice;
        userprice = builder.userprice;
        referenceprice = builder.referenceprice;
        userneedcount = builder.userneedcount;
        number = builder.number;
        packtypestr = builder.packtypestr;
    }


    /**
     * Mutable, chainable collector of the sixteen values. It can be reused, and each build() call
     * returns a new PackItemInfo holding the values current at that moment.
     */
    public static final class Builder {
        private String packtype;
        private String packname;
        private String packid;
        private String itemid;
        private int categoryid;
        private String modlename;
        private String skuname;
        private String goodslevelid;
        private String levelcode;
        private String openprice;
        private String userprice;
        private String referenceprice;
        private int userneedcount;
        private int number;
        private String packtypestr;
        private String filtrateid;

        public Builder() {
        }

        public PackItemInfo build() {
            return new PackItemInfo(this);
        }

        /**
         * Each setter stores its argument as given, without checks, and returns this so calls can
         * be chained. For example, new Builder().setPackId(id).setNumber(2).build() yields an item
         * whose getNumber() is 2 and whose unset Strings are null.
         */
        public Builder setPackType(String packType) {
            this.packtype = packType;
            return this;
        }

        public Builder setPackName(String packName) {
            this.packname = packName;
            return this;
        }

        public Builder setPackId(String packId) {
            this.packid = packId;
            return this;
        }

        public Builder setItemId(String itemId) {
            this.itemid = itemId;
            return this;
        }

        public Builder setCategoryId(int categoryId) {
            this.categoryid = categoryId;
            return this;
        }

        public Builder setModleName(String modleName) {
            this.modlename = modleName;
            return this;
        }

        public Builder setSkuname(String skuname) {
            this.skuname = skuname;
            return this;
        }

        public Builder setGoodslevelid(String goodslevelid) {
            this.goodslevelid = goodslevelid;
            return this;
        }

        public Builder setLevelcode(String levelcode) {
            this.levelcode = levelcode;
            return this;
        }

        public Builder setOpenprice(String openprice) {
            this.openprice = openprice;
            return this;
        }

        public Builder setUserprice(String userprice) {
            this.userprice = userprice;
            return this;
        }

        public Builder setReferenceprice(String referenceprice) {
            this.referenceprice = referenceprice;
            return this;
        }

        public Builder setUserneedcount(int userneedcount) {
            this.userneedcount = userneedcount;
            return this;
        }

        public Builder setNumber(int number) {
            this.number = number;
            return this;
        }

        /**
         * packtypestr is set independently of packtype, so the display text and the type code can
         * disagree unless the caller sets both together.
         */
        public Builder setPackTypeStr(String packTypeStr) {
            this.packtypestr = packTypeStr;
            return this;
        }

        public Builder setFiltrateId(String filtrateId) {
            this.filtrateid = filtrateId;
            return this;
        }
    }

}
