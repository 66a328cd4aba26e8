/*
 * Response shape for automatic-bid details: model, sku and level names with a count, plus a list
 * of quotes. Each quote has its own count, id, price, status code and status text, and a list of
 * named checks that each carry a numeric flag.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

public class AutomBidDetailBean {

    /**
     * goodslevelid : bc6008f7671137f715c5e783d8ceb167
     * modelid : 57f0a05da37b485dbfd1b941afaa2990
     * modelname : iphone 6
     * skuname : 128g 金色
     * levelcode : Q
     * number : 10
     * quotelist : [{"goodslevelid":"bc6008f7671137f715c5e783d8ceb167","number":10,"quoteid":"baa66768b11742f091af1a813ca7c7eb","price":"810.9300","status":1,"statusstr":"已中标","props":[{"name":"亮屏/异常/电池性能","isnormal":0},{"name":"存储故障","isnormal":0},{"name":"摄像头异常","isnormal":1},{"name":"指纹异常","isnormal":1},{"name":"触摸功能","isnormal":1},{"name":"WIFI异常","isnormal":0},{"name":"焊接限制","isnormal":1},{"name":"拆机限制","isnormal":1},{"name":"蓝牙异常","isnormal":1}]},{"goodslevelid":"bc6008f7671137f715c5e783d8ceb167","number":5,"quoteid":"dafe60d5ac3a4f3ead7034fb555b2a19","price":"100.5300","status":2,"statusstr":"未中标","props":[{"name":"亮屏/异常/电池性能","isnormal":0},{"name":"存储故障","isnormal":0},{"name":"摄像头异常","isnormal":1},{"name":"指纹异常","isnormal":1},{"name":"触摸功能","isnormal":1},{"name":"WIFI异常","isnormal":0},{"name":"焊接限制","isnormal":1},{"name":"拆机限制","isnormal":1},{"name":"蓝牙异常","isnormal":1}]}]
     */

    public String modelname;
    /**
     * The sample also lists goodslevelid and modelid, which have no field in this class.
     */
    public String skuname;
    public String levelcode;
    /**
     * number is a String at this level but an int in QuoteBean, so comparing the two needs a
     * conversion.
     */
    public String number;
    public List<QuoteBean> quotelist;

    public static class QuoteBean {
        /**
         * goodslevelid : bc6008f7671137f715c5e783d8ceb167
         * number : 10
         * quoteid : baa66768b11742f091af1a813ca7c7eb
         * price : 810.9300
         * status : 1
         * statusstr : 已中标
         * props : [{"name":"亮屏/异常/电池性能","isnormal":0},{"name":"存储故障","isnormal":0},{"name":"摄像头异常","isnormal":1},{"name":"指纹异常","isnormal":1},{"name":"触摸功能","isnormal":1},{"name":"WIFI异常","isnormal":0},{"name":"焊接限制","isnormal":1},{"name":"拆机限制","isnormal":1},{"name":"蓝牙异常","isnormal":1}]
         */

        public int number;
        public String quoteid;
        /**
         * The price stays a string, as in the sample's four-decimal form, so no precision is lost
         * before display.
         */
        public String price;
        public int status;
        public String statusstr;
        public List<ProplistBean> props;
        /**
         * Absent from the sample response; a selection flag that starts false until set.
         */
        public boolean isChildChecked;
        public static class ProplistBean {
            /**
             * name : 亮屏/异常/电池性能
             * isnormal : 0
             */

            public String name;
            /**
             * Kept as a raw int, 0 or 1 in the sample; nothing here maps it to a meaning.
             */
            public int isnormal;
        }

    }
}
