/*
 * Reward summary: two total amounts as strings and a list of RewardInfo entries, each with a name,
 * amount, creation time and an int isnew marker.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class RewardBean extends BaseEntity {
    private String monthtotalprice;
    private String saletotalprice;
    /**
     * getList hands back this same list reference, null if never assigned, so callers must check
     * before iterating.
     */
    private List<RewardInfo> list;

    public String getMonthtotalprice() {
        return monthtotalprice;
    }

    public String getSaletotalprice() {
        return saletotalprice;
    }

    public List<RewardInfo> getList() {
        return list;
    }

    public static class RewardInfo extends BaseEntity {
        private int isnew;
        private String name;
        private String amount;
        private String createtime;

        public int getIsnew() {
            return isnew;
        }

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
