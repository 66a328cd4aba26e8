package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

/**
 * 描述:商品详情Bean
 */

public class ProductDetail extends BaseEntity {

    public String skuid;    //SKUID
    public String skuname;  //SKU名称
    public String productid;  //货号
    public String img;      //SKU的缩略图
    public String createtime;   //货品创建时间
    public int status;      //货品上下架状态
    public String statusstr;    //货品上下架描述
    public int number;      //货品的库存数
    public int isdelivery;  //是否是物流发货1是0否
    public String memo;     //货品规格说明信息
    public String detailimg;//详情图地址
    /**
     * amount is a String while deliveryfee is an int, so parse amount before doing any arithmetic
     * with the fee.
     */
    public String amount;      //价格
    public String lables;    //型号展示的分类标签
    public String modelname;    //型号名称
    /**
     * brandid is a String, so compare it with "0" or "1" as text, not with int values.
     */
    public String brandid;  //品牌id,0-apple,1-其它
    public int deliveryfee; //物流费,-1不支持物流
    public int collections;    //货品收藏数量
    public int views;       //货品浏览数量
    public int salenumber;  //货品的销售数量
    public int storagenumber;   //已有仓库的库存数
    public String otherimg; //SKU的其它图
    public String modelid;
    public String lables1;
    public String serviceprice;
}
