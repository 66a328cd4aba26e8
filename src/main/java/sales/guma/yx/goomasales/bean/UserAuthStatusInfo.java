/*
 * Gathers a user's verification input in one mutable object: identity fields (user type, id card,
 * name, email, receive address, area, country code), company fields (uscid, company name), bank
 * card fields and four image URL slots. The setters store values as given, with no checks, so
 * screens can fill the object step by step and read it back at the end. Any text field never set
 * reads as null.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class UserAuthStatusInfo extends BaseEntity {
    private String bankid;
    /**
     * Four numbered slots rather than a list, so a caller picks an image by its slot number. A
     * slot never set reads null.
     */
    private String imgUrl1;
    private String imgUrl2;
    private String imgUrl3;
    private String imgUrl4;
    private int currentIndex;
    /**
     * An int, so it reads 0 until setUserType is called.
     */
    private int userType;
    private String userIdCard;
    private String userName;
    private String userEmail;
    /**
     * receiveAddress and areaInfo are separate strings; nothing here joins them into one address.
     */
    private String receiveAddress;
    private String areaInfo;
    private String countryCode;
    /**
     * The company fields are separate from the personal ones; setting one group leaves the other
     * untouched.
     */
    private String uscid;
    private String companyname;
    /**
     * Bank card fields. None is derived from another, so each must be set on its own.
     */
    private String bankCarNum;
    private String bankname;
    /**
     * The bank area is held both as readable text and as a code. The setters do not keep the two
     * in step, so changing one means setting the other too.
     */
    private String bankAreaInfo;
    private String bankAreaCode;
    private String bankBranchName;
    private String bankPhone;

    public String getBankid() {
        return bankid;
    }

    public void setBankid(String bankid) {
        this.bankid = bankid;
    }

    public String getImgUrl1() {
        return imgUrl1;
    }

    public void setImgUrl1(String imgUrl1) {
        this.imgUrl1 = imgUrl1;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public void setImgUrl2(String imgUrl2) {
        this.imgUrl2 = imgUrl2;
    }

    public String getImgUrl3() {
        return imgUrl3;
    }

    public void setImgUrl3(String imgUrl3) {
        this.imgUrl3 = imgUrl3;
    }

    public String getImgUrl4() {
        return imgUrl4;
    }

    public void setImgUrl4(String imgUrl4) {
        this.imgUrl4 = imgUrl4;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserIdCard() {
        return userIdCard;
    }

    public void setUserIdCard(String userIdCard) {
        this.userIdCard = userIdCard;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(String areaInfo) {
        this.areaInfo = areaInfo;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getUscid() {
        return uscid;
    }

    public void setUscid(String uscid) {
        this.uscid = uscid;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getBankCarNum() {
        return bankCarNum;
    }

    public void setBankCarNum(String bankCarNum) {
        this.bankCarNum = bankCarNum;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBankAreaInfo() {
        return bankAreaInfo;
    }

    public void setBankAreaInfo(String bankAreaInfo) {
        this.bankAreaInfo = bankAreaInfo;
    }

    public String getBankAreaCode() {
        return bankAreaCode;
    }

    public void setBankAreaCode(String bankAreaCode) {
        this.bankAreaCode = bankAreaCode;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    public String getBankPhone() {
        return bankPhone;
    }

    public void setBankPhone(String bankPhone) {
        this.bankPhone = bankPhone;
    }
}
