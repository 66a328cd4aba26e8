/*
 * Public-field record of a pack id, start and end time text, status and a checked flag.
 */
package sales.guma.yx.goomasales.bean;

public class OptimPackItem {
    public String packid;
    public String starttime;
    public String endtime;
    public int status;//1为可用，0为不可用
    public boolean isChecked;
}
