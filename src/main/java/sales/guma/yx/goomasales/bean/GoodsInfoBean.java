/*
 * Flat record of one item's order and model fields, with a getter and setter for each field and no
 * other behaviour. Text fields start as null and int fields as 0, so a reader cannot tell an unset
 * int from an explicit 0.
 */
package sales.guma.yx.goomasales.bean;

public class GoodsInfoBean {
    /**
     * Takes any int; this class gives it no fixed range.
     */
    private int ispopcaogao;
    /**
     * operationtype is text while poousertype is an int, so keep each setter's type when mapping
     * data in.
     */
    private String operationtype;
    private int poousertype;
    private String orderid;
    private String itemid;
    private String modelname;
    private String skuname;
    private String levelcode;
    /**
     * The creation time stays a string as given and is neither parsed nor checked here, so
     * ordering or comparing times needs parsing first.
     */
    private String createtime;
    public int getIspopcaogao() {
        return ispopcaogao;
    }

    public void setIspopcaogao(int ispopcaogao) {
        this.ispopcaogao = ispopcaogao;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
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

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getOperationtype() {
        return operationtype;
    }

    public void setOperationtype(String operationtype) {
        this.operationtype = operationtype;
    }

    public int getPoousertype() {
        return poousertype;
    }

    public void setPoousertype(int poousertype) {
        this.poousertype = poousertype;
    }
}
