/*
 * Serves as one row of a multi-type list: getItemType returns the public type field, and an
 * adapter built on the MultiItemEntity interface uses that value to tell rows apart. The same
 * class carries both month summary fields (month, total, logs) and single-entry fields (typeStr,
 * integral, createtime). Which set is filled is not decided by this class.
 */
package sales.guma.yx.goomasales.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class ActivePointBean extends BaseEntity implements MultiItemEntity {
    private String month;
    private int total;
    /**
     * Public and without a setter, so callers assign it directly; getItemType returns its default
     * of 0 when it is left unset.
     */
    public int type;
    /**
     * No setter, so this list stays null unless it is assigned from outside the shown methods;
     * callers iterating it must check for null.
     */
    private List<LogBean> logs;
    private String typeStr;
    private int integral;
    private String createtime;

    @Override
    public int getItemType() {
        return type;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<LogBean> getLogs() {
        return logs;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * Nested log row. Its type is a String, unlike the int type field of the outer class.
     */
    public static class LogBean extends BaseEntity {
        private String type;
        private int integral;
        private String createtime;

        public String getType() {
            return type;
        }

        public int getIntegral() {
            return integral;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
