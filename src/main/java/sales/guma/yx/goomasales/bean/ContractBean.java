/*
 * Holds one contract record: an id, a url, a renewal value, a type string, and signing and expiry
 * times, with plain accessors and no logic. The contractid accessors come before the field
 * declarations, which Java allows.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class ContractBean extends BaseEntity {
    public String getContractid() {
        return contractid;
    }

    public void setContractid(String contractid) {
        this.contractid = contractid;
    }

    private String contractid;
    private String url;
    /**
     * isrenewal is an int defaulting to 0. The two times are Strings and are never parsed or
     * compared here.
     */
    private int isrenewal;
    private String type;
    private String signingtime;
    private String expiredtime;


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsrenewal() {
        return isrenewal;
    }

    public void setIsrenewal(int isrenewal) {
        this.isrenewal = isrenewal;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSigningtime() {
        return signingtime;
    }

    public void setSigningtime(String signingtime) {
        this.signingtime = signingtime;
    }

    public String getExpiredtime() {
        return expiredtime;
    }

    public void setExpiredtime(String expiredtime) {
        this.expiredtime = expiredtime;
    }
}
