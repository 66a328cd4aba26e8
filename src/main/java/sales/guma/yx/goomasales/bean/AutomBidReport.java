/*
 * Auto-bid report entry that can only be built as a header, since its sole constructor takes the
 * header flag and title. Model, sku, level, price, status and property checks are then filled
 * through public fields.
 */
package sales.guma.yx.goomasales.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class AutomBidReport extends SectionEntity<AutomBidReportItem> {

    /**
     * modelname : iPhone 7 Plus
     * skuname : 128G 黑色
     * levelcode : Q
     * price : 6431.8000
     * status : 1
     * statusstr : 已中标
     */

    public String modelname;
    public String skuname;
    public String levelcode;
    public String price;
    public int status;
    public String statusstr;
    public List<ProplistBean> proplist;
    public String quoteid;
    public AutomBidReport(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * accname is absent from the sample and type is empty there; every field defaults to null or
     * 0.
     */
    public static class ProplistBean {
        /**
         * name : 亮屏/异常/电池性能
         * isnormal : 0
         * levelname : Q
         * type :
         */

        public String name;
        public int isnormal;
        public String accname;
        public String levelname;
        public String type;
    }
}
