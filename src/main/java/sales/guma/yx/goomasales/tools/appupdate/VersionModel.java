/*
 * Plain serializable holder for the update-check result (versions, update flag, download URL and
 * notes), with a getter and setter per field and no other logic.
 */
package sales.guma.yx.goomasales.tools.appupdate;

import java.io.Serializable;

/**
 * The server's answer to the update check.
 */
public class VersionModel implements Serializable {

    /**
     * Every field is a String, the flag included, so callers compare text such as "1" rather than
     * numbers.
     */
    private String version;
    private String buildversion;
    /** 0 may be skipped, 1 must be installed, -1 no update. */
    private String updateflag;
    private String updateurl;
    private String updateinfo;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBuildversion() {
        return buildversion;
    }

    public void setBuildversion(String buildversion) {
        this.buildversion = buildversion;
    }

    public String getUpdateflag() {
        return updateflag;
    }

    public void setUpdateflag(String updateflag) {
        this.updateflag = updateflag;
    }

    public String getUpdateurl() {
        return updateurl;
    }

    public void setUpdateurl(String updateurl) {
        this.updateurl = updateurl;
    }

    public String getUpdateinfo() {
        return updateinfo;
    }

    public void setUpdateinfo(String updateinfo) {
        this.updateinfo = updateinfo;
    }
}
