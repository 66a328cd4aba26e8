/*
 * Holds one cart entry's display and selection state as built from the response bean, read by the
 * adapter to fill a row and run its countdown.
 */
package sales.guma.yx.goomasales.ui.makematch.shopping_cart.item_data;

public class MakeMatchShoppingCartItemData {
    private String price;
    private String deviceName;
    private String goodsId;
    /**
     * A boxed flag; the adapter unboxes it to pick the icon and to toggle it, so it must hold a
     * value before the row is bound.
     */
    private Boolean isSelected;
    private String skuList;
    private String levelName;
    /**
     * Compared in milliseconds with System.currentTimeMillis() by the adapter; being boxed, it
     * must be non-null when the row is bound.
     */
    private Long finishTime;
    private String cardId;
    /**
     * Carried for the host; the adapter shown does not display it.
     */
    private double servicePrice;
    /**
     * Arguments are stored as given, in the order price, device name, goods id, selection, SKU
     * text, level, finish time, card id, service price; nothing is checked.
     */
    public MakeMatchShoppingCartItemData(String price, String deviceName, String goodsId, Boolean isSelected, String skuList, String levelName,Long finishTime,String cardId,double servicePrice) {
        this.price = price;
        this.deviceName = deviceName;
        this.goodsId = goodsId;
        this.isSelected = isSelected;
        this.skuList = skuList;
        this.levelName = levelName;
        this.finishTime=finishTime;
        this.cardId=cardId;
        this.servicePrice=servicePrice;
    }

    public double getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(double servicePrice) {
        this.servicePrice = servicePrice;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public Long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Long finishTime) {
        this.finishTime = finishTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public String getSkuList() {
        return skuList;
    }

    public void setSkuList(String skuList) {
        this.skuList = skuList;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
