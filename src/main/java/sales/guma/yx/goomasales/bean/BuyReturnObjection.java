/*
 * Holds one check entry of a return: an accname, level names with their ids, a single imgurl, and
 * two sets of left, center and right image URLs. Each image in those sets has a Base64 companion,
 * and there is also an ossPath value. The class has no logic; each private field is read and
 * written only through its own getter and setter. The six Base64 fields start as empty strings
 * while every other String field starts as null, so a caller testing for Base64 data must check
 * for empty text, not null.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class BuyReturnObjection extends BaseEntity {
    private String accname;

    /**
     * levelname with levelid and salelevelname with salelevelid are two separate name-and-id
     * pairs, plus pxplevelname declared further down; nothing in the class keeps them consistent.
     */
    private String levelname;
    private String salelevelname;
    private String salelevelid;
    private String levelid;
    /**
     * First image set. Each of these URLs has a matching Base64 field, such as imglefturl with
     * imglefturlBase64, and setting one does not touch the other.
     */
    private String imglefturl;
    private String imgcenterurl;
    private String imgrighturl;
    /**
     * 单张图片
     */
    private String imgurl;
    /**
     * Second image set, paired the same way with the Base64 fields that end in 2Base64.
     */
    private String imglefturl2;
    private String imgrighturl2;
    private String imgcenterurl2;

    /**
     * 前端闪速机处理 之后base64上传
     */
    private String imglefturlBase64="";
    private String imgcenterurlBase64="";
    private String imgrighturlBase64="";

    /**
     * 前端闪速机处理 之后base64上传
     */
    private String imglefturl2Base64="";
    /**
     * Same empty-string default as the first Base64 set, so these getters return text rather than
     * null until a caller passes null to the setter.
     */
    private String imgcenterurl2Base64="";
    private String imgrighturl2Base64="";


    public String getImglefturl2Base64() {
        return imglefturl2Base64;
    }

    public void setImglefturl2Base64(String imglefturl2Base64) {
        this.imglefturl2Base64 = imglefturl2Base64;
    }

    public String getImgcenterurl2Base64() {
        return imgcenterurl2Base64;
    }

    public void setImgcenterurl2Base64(String imgcenterurl2Base64) {
        this.imgcenterurl2Base64 = imgcenterurl2Base64;
    }

    public String getImgrighturl2Base64() {
        return imgrighturl2Base64;
    }

    public void setImgrighturl2Base64(String imgrighturl2Base64) {
        this.imgrighturl2Base64 = imgrighturl2Base64;
    }

    public String getImglefturl2() {
        return imglefturl2;
    }

    public void setImglefturl2(String imglefturl2) {
        this.imglefturl2 = imglefturl2;
    }

    public String getImgcenterurl2() {
        return imgcenterurl2;
    }

    public void setImgcenterurl2(String imgcenterurl2) {
        this.imgcenterurl2 = imgcenterurl2;
    }

    public String getImgrighturl2() {
        return imgrighturl2;
    }

    public void setImgrighturl2(String imgrighturl2) {
        this.imgrighturl2 = imgrighturl2;
    }

    private String pxplevelname;

    public String getPxplevelname() {
        return pxplevelname;
    }

    public void setPxplevelname(String pxplevelname) {
        this.pxplevelname = pxplevelname;
    }

    public String getAccname() {
        return accname;
    }

    public void setAccname(String accname) {
        this.accname = accname;
    }

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    public String getSalelevelname() {
        return salelevelname;
    }

    public void setSalelevelname(String salelevelname) {
        this.salelevelname = salelevelname;
    }

    public String getSalelevelid() {
        return salelevelid;
    }

    public void setSalelevelid(String salelevelid) {
        this.salelevelid = salelevelid;
    }

    public String getLevelid() {
        return levelid;
    }

    public void setLevelid(String levelid) {
        this.levelid = levelid;
    }

    public String getImglefturlBase64() {
        return imglefturlBase64;
    }

    public void setImglefturlBase64(String imglefturlBase64) {
        this.imglefturlBase64 = imglefturlBase64;
    }

    public String getImgcenterurlBase64() {
        return imgcenterurlBase64;
    }

    public void setImgcenterurlBase64(String imgcenterurlBase64) {
        this.imgcenterurlBase64 = imgcenterurlBase64;
    }

    public String getImgrighturlBase64() {
        return imgrighturlBase64;
    }

    public void setImgrighturlBase64(String imgrighturlBase64) {
        this.imgrighturlBase64 = imgrighturlBase64;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getImglefturl() {
        return imglefturl;
    }

    public void setImglefturl(String imglefturl) {
        this.imglefturl = imglefturl;
    }

    public String getImgcenterurl() {
        return imgcenterurl;
    }

    public void setImgcenterurl(String imgcenterurl) {
        this.imgcenterurl = imgcenterurl;
    }

    public String getImgrighturl() {
        return imgrighturl;
    }

    public void setImgrighturl(String imgrighturl) {
        this.imgrighturl = imgrighturl;
    }

    /**
     * ossPath is independent of the image URLs and Base64 fields; it is null until setOssPath is
     * called.
     */
    private String ossPath;

    public String getOssPath() {
        return ossPath;
    }

    public void setOssPath(String ossPath) {
        this.ossPath = ossPath;
    }
}
