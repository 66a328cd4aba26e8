/*
 * Plain record of a published goods order with public fields and no accessors; amount is an int
 * while dealamount is a String, so comparing them needs conversion.
 */
package sales.guma.yx.goomasales.bean;

public class CPublishGoodsBean {

    //订单编号
    public String   outid;
    //订单状态编号
    public  int    status;
    //订单状态
    public String   statusstr;
    //目标价格
    public int    amount;
    public String   skuid;
    //成交价格
    public String    dealamount;
    //机型具体名称
    public String   skuname;
    //商品备注
    public String   remark;
    public String   modelname;
    public String   obtainedmemo;
    public String   createtime;
    public String   levelcode;
    public String img;
    public String productid;

}
