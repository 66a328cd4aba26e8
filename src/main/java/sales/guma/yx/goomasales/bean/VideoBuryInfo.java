/*
 * A serializable record of one tracking event. The constructor sets four of its five fields, and
 * only buryName has a getter.
 */
package sales.guma.yx.goomasales.bean;

import java.io.Serializable;

public class VideoBuryInfo implements Serializable{
    private String buryName;
    private String userId;
    private String itemId;
    private String packTypeName;
    private String dateStr;

    /**
     * All four arguments are Strings, so swapping two of them still compiles. Keep the argument
     * order matched to the parameters.
     */
    public VideoBuryInfo(String buryName, String userId, String itemId, String packTypeName){
        this.buryName = buryName;
        this.userId = userId;
        this.itemId = itemId;
        this.packTypeName = packTypeName;
    }

    public String getBuryName() {
        return buryName;
    }
}
