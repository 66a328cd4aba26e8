/*
 * Holds the cart list response as parsed by Gson, with the JSON keys mapped through
 * SerializedName, and turns it into the grouped view data the cart screens use. The response nests
 * goods inside locations; createMakeMatchShoppingCartGroup walks both levels in order, builds one
 * item per good and one group per location, and marks every item and group as selected. The
 * totals, such as the item count, the location count and the price sum, are carried as parsed and
 * take no part in the conversion.
 */
package sales.guma.yx.goomasales.ui.makematch.shopping_cart.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.ui.makematch.shopping_cart.item_data.MakeMatchShoppingCartGroupItemData;
import sales.guma.yx.goomasales.ui.makematch.shopping_cart.item_data.MakeMatchShoppingCartItemData;
import sales.guma.yx.goomasales.utils.DateUtils;

public class ResponsesMakeMatchShoppingCartListBean {
    @SerializedName("locationlist")
    private List<LocationList> locationList;
    @SerializedName("locationnumber")
    private int locationNumber;
    @SerializedName("number")
    private int number;
    /**
     * Parsed as a double, unlike each good's price, which stays a string.
     */
    @SerializedName("pricecount")
    private double priceCount;

    public List<LocationList> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<LocationList> locationList) {
        this.locationList = locationList;
    }

    public int getLocationNumber() {
        return locationNumber;
    }

    public void setLocationNumber(int locationNumber) {
        this.locationNumber = locationNumber;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public double getPriceCount() {
        return priceCount;
    }

    public void setPriceCount(double priceCount) {
        this.priceCount = priceCount;
    }

    /**
     * One location from the response, with its label, its numeric code and the goods listed under
     * it.
     */
    public class LocationList {
        @SerializedName("goodlist")
        private List<Goods> goods;
        @SerializedName("location")
        private int location;
        @SerializedName("locationstr")
        private String locationStr;

        public List<Goods> getGoodList() {
            return goods;
        }

        public void setGoodList(List<Goods> goods) {
            this.goods = goods;
        }

        public int getLocation() {
            return location;
        }

        public void setLocation(int location) {
            this.location = location;
        }

        public String getLocationStr() {
            return locationStr;
        }

        public void setLocationStr(String locationStr) {
            this.locationStr = locationStr;
        }

        public class Goods {
            @SerializedName("cardid")
            private String cardId;
            @SerializedName("goodsid")
            private String goodsId;
            /**
             * Kept as the raw date string; it becomes a timestamp only during
             * createMakeMatchShoppingCartGroup.
             */
            @SerializedName("invalidtime")
            private String invalidTime;
            @SerializedName("serviceprice")
            private double servicePrice;
            @SerializedName("levelcode")
            private String levelCode;

            public String getCardId() {
                return cardId;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getInvalidTime() {
                return invalidTime;
            }

            public void setInvalidTime(String invalidTime) {
                this.invalidTime = invalidTime;
            }

            public double getServicePrice() {
                return servicePrice;
            }

            public void setServicePrice(double servicePrice) {
                this.servicePrice = servicePrice;
            }

            public String getLevelCode() {
                return levelCode;
            }

            public void setLevelCode(String levelCode) {
                this.levelCode = levelCode;
            }

            @SerializedName("modelid")
            private String modelId;
            @SerializedName("modelname")
            private String modelName;
            @SerializedName("packid")
            private String packId;
            /**
             * Kept as a string and passed through unchanged; the adapter prints it after a
             * currency sign.
             */
            @SerializedName("price")
            private String price;
            @SerializedName("skuname")
            private String skuName;

            public String getModelId() {
                return modelId;
            }

            public void setModelId(String modelId) {
                this.modelId = modelId;
            }

            public String getModelName() {
                return modelName;
            }

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public String getPackId() {
                return packId;
            }

            public void setPackId(String packId) {
                this.packId = packId;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSkuName() {
                return skuName;
            }

            public void setSkuName(String skuName) {
                this.skuName = skuName;
            }
        }
    }

    //生成集合
    public ArrayList<MakeMatchShoppingCartGroupItemData> createMakeMatchShoppingCartGroup(){
        // The result keeps the response order: one group per location, each holding its goods in
        // the order they arrived.
        ArrayList<MakeMatchShoppingCartGroupItemData> list=new ArrayList<>();
        // locationList and every goods list must be non-null, as both are read without checks; an
        // empty list simply yields no groups, or a group with no items.
        for(int n=0;n<this.locationList.size();n++){
            LocationList locationListItem = locationList.get(n);
            ArrayList<MakeMatchShoppingCartItemData> makeMatchShoppingCartItemDataList=new ArrayList<>();
            for(int m=0;m<locationListItem.goods.size();m++){
                LocationList.Goods goodItem = locationListItem.goods.get(m);


                // Field mapping: modelName becomes the device name, skuName the SKU text,
                // levelCode the level name the adapter shows, and invalidTime, via
                // DateUtils.dateToStamp, the finish time that the adapter compares with
                // System.currentTimeMillis(). Every item starts selected.
                MakeMatchShoppingCartItemData makeMatchShoppingCartItemData=
                        new MakeMatchShoppingCartItemData(goodItem.price,goodItem.modelName,
                                goodItem.goodsId,true,goodItem.skuName,goodItem.levelCode,
                                DateUtils.dateToStamp(goodItem.invalidTime),goodItem.getCardId(),goodItem.servicePrice);
                makeMatchShoppingCartItemDataList.add(makeMatchShoppingCartItemData);
            }

            // The group gets the location label, the numeric location as a string, a selected flag
            // of true and the items built above; e.g. location 3 is passed as "3".
            MakeMatchShoppingCartGroupItemData makeMatchShoppingCartGroupItemData=
                    new MakeMatchShoppingCartGroupItemData(locationListItem.getLocationStr(),
                            Integer.toString(locationListItem.location),true,makeMatchShoppingCartItemDataList);
            list.add(makeMatchShoppingCartGroupItemData);
        }

        return list;
    }
}
