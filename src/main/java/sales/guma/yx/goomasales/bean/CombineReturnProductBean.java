/*
 * Holds the product part of a return record as plain fields with accessors: model, description,
 * level code, price and quantity. Unlike the similar CombineProductBean, it does not extend
 * BaseEntity.
 */
package sales.guma.yx.goomasales.bean;

public class CombineReturnProductBean  {
    private String modelname;   //商品型号
    private String skuname;   //商品信息

    private String levelcode;
    public String getLevelcode() {
        return levelcode;
    }

    public void setLevelcode(String levelcode) {
        this.levelcode = levelcode;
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

    /**
     * amount is kept as a String, so no numeric formatting or arithmetic happens here. number is
     * an int defaulting to 0, and nothing multiplies it by amount.
     */
    private String amount;//单价
    private int number;//数量
    private String lables;//商品标签
    private String img;//商品主图





    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }


    public String getLables() {
        return lables;
    }

    public void setLables(String lables) {
        this.lables = lables;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
