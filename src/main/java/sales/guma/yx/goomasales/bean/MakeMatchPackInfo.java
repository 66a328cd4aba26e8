/*
 * Holds one pick pack as public mutable fields plus a list of selectable storage locations, and
 * renders the whole pack as text through toString.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

/**
 * 捡货明细实体
 */

public class MakeMatchPackInfo {

    public String packid;
    public String packname;
    public String starttime;
    public String endtime;
    public int status;
    public String cartprice;   //捡货估值
    public int cartnumber;     //捡货数量
    public int locationnumber; //位置数
    public List<LocationBean> locationlist;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and int fields are not; locationlist prints
        // through List.toString, so a null list shows as null, and each LocationBean, having no
        // toString of its own, appears as its class name and hash.
        return "MakeMatchPackInfo{" +
                "packid='" + packid + '\'' +
                ", packname='" + packname + '\'' +
                ", starttime='" + starttime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", status=" + status +
                ", cartprice='" + cartprice + '\'' +
                ", cartnumber=" + cartnumber +
                ", locationnumber=" + locationnumber +
                ", locationlist=" + locationlist +
                '}';
    }

    public static class LocationBean {
        /**
         * Reached through isChecked and setChecked, so bean-style introspection names this
         * property checked, not isChecked.
         */
        private boolean isChecked; //默认false未选中

        private String location;
        private String locationstr;

        public boolean isChecked() { return isChecked; }

        public void setChecked(boolean checked) { isChecked = checked; }

        public String getLocation() { return location; }

        public void setLocation(String location) { this.location = location; }

        public String getLocationstr() { return locationstr; }

        public void setLocationstr(String locationstr) { this.locationstr = locationstr; }
    }
}
