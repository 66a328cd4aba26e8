/*
 * Plain price record for a product, with productid, modelname, skuname and levelcode as Strings,
 * and referenceprice and amount also kept as text. It has no logic, so any numeric use of
 * referenceprice or amount needs a parse step first.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class CFlowPrice extends BaseEntity{

    private String productid;
    private String referenceprice;
    private String amount;
    /**
     * isshow and pricetype are separate int codes; when unset, both read as 0, and nothing here
     * checks their range.
     */
    private int isshow;
    private int pricetype;
    private String modelname;
    private String skuname;
    private String levelcode;

    public int getIsshow() {
        return isshow;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getReferenceprice() {
        return referenceprice;
    }

    public void setReferenceprice(String referenceprice) {
        this.referenceprice = referenceprice;
    }

    public int getPricetype() {
        return pricetype;
    }

    public void setPricetype(int pricetype) {
        this.pricetype = pricetype;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public String getSkuname() {
        return skuname;
    }

    public void setSkuname(String skuname) {
        this.skuname = skuname;
    }

    public String getLevelcode() {
        return levelcode;
    }

    public void setLevelcode(String levelcode) {
        this.levelcode = levelcode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
