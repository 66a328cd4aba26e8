/*
 * Serializable pair of an unread count and a per-notice read-state map; they are set separately
 * and nothing keeps them in step.
 */
package sales.guma.yx.goomasales.bean;

import java.io.Serializable;
import java.util.HashMap;

public class NoticeMsgReadInfo implements Serializable{

    /**
     * 未读数
     */
    private int unreadCounts;
    /**
     * 用户所有的通知的已读状态
     */
    private HashMap<String,Boolean> allNoticeCheckMap;

    public int getUnreadCounts() {
        return unreadCounts;
    }

    public void setUnreadCounts(int unreadCounts) {
        this.unreadCounts = unreadCounts;
    }

    /**
     * A missing key gives null from get, which throws if unboxed into a boolean.
     */
    public HashMap<String, Boolean> getAllNoticeCheckMap() {
        return allNoticeCheckMap;
    }

    public void setAllNoticeCheckMap(HashMap<String, Boolean> allNoticeCheckMap) {
        this.allNoticeCheckMap = allNoticeCheckMap;
    }
}
