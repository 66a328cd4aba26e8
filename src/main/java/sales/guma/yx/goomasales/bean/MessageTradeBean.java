/*
 * Getter-only record of one trade message: its id, an outid, title, content and creation time as
 * strings, plus numeric type, goods type and status codes.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class MessageTradeBean extends BaseEntity {
    private String messageid;
    /**
     * The int codes default to 0 when never assigned, so 0 cannot be told apart from an absent
     * value.
     */
    private int type;
    private int goodstype;
    private String outid;
    private int status;
    private String title;
    private String createtime;
    private String content;

    public String getMessageid() {
        return messageid;
    }

    public int getType() {
        return type;
    }

    public int getGoodstype() {
        return goodstype;
    }

    public String getOutid() {
        return outid;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }
}
