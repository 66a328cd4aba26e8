/*
 * Groups margin movements by month: the outer bean carries the month with its incoming and
 * outgoing totals as text, and getLogs exposes the LogsBean entries alongside those totals.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class MarginDetailBean extends BaseEntity {
    private String month;
    private String inamount;
    private String outamount;
    /**
     * getLogs returns this same list reference, so callers that modify it change this bean's
     * contents; it is null when never assigned.
     */
    private List<LogsBean> logs;

    public String getMonth() {
        return month;
    }

    public String getInamount() {
        return inamount;
    }

    public String getOutamount() {
        return outamount;
    }

    public List<LogsBean> getLogs() {
        return logs;
    }

    /**
     * One log entry: amount, creation time and remark, all kept as strings.
     */
    public static class LogsBean extends BaseEntity {
        private String amount;
        private String createtime;
        private String remark;

        public String getAmount() {
            return amount;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getRemark() {
            return remark;
        }
    }
}
