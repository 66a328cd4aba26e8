package sales.guma.yx.goomasales.bean;

/**
 *  传递过来的消息实体类
 *  id  string 消息ID
 *  type   string  推播类型
 *  goodstype  int  商品类型
 */

public class MessageTypeBean {
    /**
     * type is a string while goodstype is an int, as the comment above lists.
     */
    public int goodstype;
    public String id;
    public String type;
}
