package sales.guma.yx.goomasales.bean;

import java.util.List;

/*
数货报价实体-报价购清单列表
 */
public class ReceiveQuoteListBean {
    /**
     * acceptcount : 10
     * goods : [{"productid":"5cb5f01276eb1319383e0127","levelcode":"S0003","goodsid":"5cb5f01276eb1319383e0127","skuname":"Apple/苹果 iPhone XR ","modelname":"64G","price":"100","time":"17","maxprice":"97720","minprice":"40000"},{"productid":"5cb5f01276eb1319383e0127","levelcode":"S0003","goodsid":"5cb5f01276eb1319383e0127","skuname":"Apple/苹果 iPhone XR ","modelname":"64G","price":"100","time":"17","maxprice":"97720","minprice":"40000"},{"productid":"5cb5f01276eb1319383e0127","levelcode":"S0003","goodsid":"5cb5f01276eb1319383e0127","skuname":"Apple/苹果 iPhone XR ","modelname":"64G","price":"100","time":"17","maxprice":"97720","minprice":"40000"}]
     */

    public String servertime; //服务器时间
    public String endtime;  //	结束时间
    /**
     * An unset count reads as 0.
     */
    public int acceptcount; // 可接收报价件数
    public String packid;           //数货包id
    public List<GoodsItem> goods;

    /**
     * Static nested class, so items can be created without a ReceiveQuoteListBean instance.
     */
    public static class GoodsItem {

        /**
         * productid : 5cb5f01276eb1319383e0127
         * levelcode : S0003
         * goodsid : 5cb5f01276eb1319383e0127
         * skuname : Apple/苹果 iPhone XR
         * modelname : 64G
         * price : 100
         * time : 17
         * maxprice : 97720
         * minprice : 40000
         */
        public int count;       // 数货包总数
        public int quotecount;   //报价数量
        public String skuname;
        public String img;
        public String modelname;
        public String price;
        public String time; //数货时间
        /**
         * Prices are strings, so compare them as numbers. As text, "97720" sorts after "100000"
         * even though it is smaller.
         */
        public String maxprice; //最高参考价
        public String minprice; //最低参考价
        public String productid; //商品的SKUid	保密商品不显示
        public String levelcode; //	商品成色
        public String goodsid;       //包内商品唯一标识
        /**
         * An unset value reads as 0, which is the not-shown case.
         */
        public int isshow;           //是否显示SKU信息	0-不显示 1-显示
    }
}
