/*
 * Holds a user's account profile: identity and contact strings, bank binding details, levels,
 * ratings and many int flags. It extends BaseEntity. Every field is private and reached only
 * through a getter and setter pair that stores the value unchanged, with no range or null check.
 * Flags are ints rather than booleans, and their comments mark 1 as yes and 0 as no. An unset int
 * field reads 0, so a flag that was never set looks the same as an explicit no.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

/**
 * Title: 用户信息实体类
 */
public class UserInfo extends BaseEntity {
    /**
     * Identity values, including the id card number, are kept as plain Strings exactly as set. An
     * unset one is null, so check for null before trimming or formatting.
     */
    private String name;
    private String phone;
    private String idcardno;
    /**
     * ispassword, status, isinvite and iscontract are ints. Nothing here limits status to 0 or 1,
     * so any code the caller sets passes through.
     */
    private int ispassword;
    private int status;
    private int isinvite;
    private int iscontract;
    private String invitationcode;
    /**
     * There are two separate sets of bank fields: bankname with bankcardnumber, and the
     * cpcn-prefixed cpcnsubno with cpcnbkname. They are stored independently, so setting one set
     * leaves the other as it was.
     */
    private String bankname;
    private String bankcardnumber;
    private String cpcnsubno;
    private String cpcnbkname;
    /**
     * lastlogintime is held as text, so comparing or formatting login times needs parsing first.
     */
    private String lastlogintime;
    /**
     * level, buyuserlevel and saleuserlevel are three independent ints, so the buy and sale levels
     * can differ from each other and from level.
     */
    private int level;
    private int isbindbank;
    /**
     * type is an int code whose meaning is not fixed by anything in this class.
     */
    private int type;
    private int buyuserlevel;
    private int saleuserlevel;
    /**
     * These flags are independent ints. Setting isxianyu does not change isshop, even though their
     * comments describe related bindings.
     */
    private int isxianyu;//是否是鲜语：1:是，0:否
    private int isuseisv;//是否启用伊斯威
    private int isshop;//是否绑定了鲜语：1:是，0:否
    private int iscpcnv2;//是否主动走v2
    private int isb2c;
    private int buyviplevel;// 会员级别
    /**
     * popusertype is a code rather than a 0/1 flag: its comment lists 2 for the VIP case. A check
     * for 1 would therefore not match that case.
     */
    private int popusertype;//	popusertype int	是否POP会员：0：否，2：VIP	int 0
    /**
     * stars is a String here, unlike the int starscount in ThirdStarBean, so it must be parsed
     * before any numeric use.
     */
    private String stars;
    private int iscbid;
    private int ismatchup;
    private int isadmission;
    private int ispoptoyushi;
    /**
     * vipenddate is stored as text, so deciding whether the membership has ended requires parsing
     * it first.
     */
    private String vipenddate;//vip会员结束日期
    private int isrenewsigning;//是否需要续签
    private int iscategoryorbrand;//是否品类或品牌专供：1:是，0:否
    private int autoquote;//1：需要自动报价；0：不需要自动报价：app判断，和oms无关

    private int autosysquote;//先鱼排斥:0未开启，1开启
    /**
     * This is a String because one listed grade, S, is a letter while the others are digits.
     * Compare it as text, not as a number.
     */
    private String integritylevel;//诚信等级：S，1，2，3，4，5
    //后台控制该账号是否拥有kg审核权限：0：末有权限；1：拥有权限
    private int usertype;
    /**
     * issaas has no comment. Like the flags around it, it is an int that reads 0 until set.
     */
    private int issaas;
    private int iscpcncontract;//是否是cpcn的用户 1=是
    private int isreplenishfile;//是否补全档案
    private int isquickinquiry;//是否快速询价
    private int istreaty;//是否为鲜语协议
    private int isvipbid;//是否为vip竞价

    private int isuseshop;//是否双方都绑过鲜语商家,0没有，1 绑过
    /**
     * The accessors start here and do not follow the order of the field declarations. Each one
     * simply returns or overwrites a single field.
     */
    public int getIssaas() {
        return issaas;
    }

    public void setIssaas(int issaas) {
        this.issaas = issaas;
    }

    public int getIscpcncontract() {
        return iscpcncontract;
    }

    public void setIscpcncontract(int iscpcncontract) {
        this.iscpcncontract = iscpcncontract;
    }

    public int getIsreplenishfile() {
        return isreplenishfile;
    }

    public void setIsreplenishfile(int isreplenishfile) {
        this.isreplenishfile = isreplenishfile;
    }

    public int getIsquickinquiry() {
        return isquickinquiry;
    }

    public void setIsquickinquiry(int isquickinquiry) {
        this.isquickinquiry = isquickinquiry;
    }

    public int getIstreaty() {
        return istreaty;
    }

    public void setIstreaty(int istreaty) {
        this.istreaty = istreaty;
    }

    public int getIsvipbid() {
        return isvipbid;
    }

    public void setIsvipbid(int isvipbid) {
        this.isvipbid = isvipbid;
    }

    public int getIsuseshop() {
        return isuseshop;
    }

    public void setIsuseshop(int isuseshop) {
        this.isuseshop = isuseshop;
    }

    public int getAutosysquote() {
        return autosysquote;
    }

    public void setAutosysquote(int autosysquote) {
        this.autosysquote = autosysquote;
    }

    public String getIntegritylevel() {
        return integritylevel;
    }

    public void setIntegritylevel(String integritylevel) {
        this.integritylevel = integritylevel;
    }

    public int getUsertype() {
        return usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public int getIsrenewsigning() {
        return isrenewsigning;
    }

    public void setIsrenewsigning(int isrenewsigning) {
        this.isrenewsigning = isrenewsigning;
    }

    public int getIscategoryorbrand() {
        return iscategoryorbrand;
    }

    public void setIscategoryorbrand(int iscategoryorbrand) {
        this.iscategoryorbrand = iscategoryorbrand;
    }

    public int getAutoquote() {
        return autoquote;
    }

    public void setAutoquote(int autoquote) {
        this.autoquote = autoquote;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdcardno() {
        return idcardno;
    }

    public void setIdcardno(String idcardno) {
        this.idcardno = idcardno;
    }

    public int getIspassword() {
        return ispassword;
    }

    public void setIspassword(int ispassword) {
        this.ispassword = ispassword;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsinvite() {
        return isinvite;
    }

    public void setIsinvite(int isinvite) {
        this.isinvite = isinvite;
    }

    public int getIscontract() {
        return iscontract;
    }

    public void setIscontract(int iscontract) {
        this.iscontract = iscontract;
    }

    public String getInvitationcode() {
        return invitationcode;
    }

    public void setInvitationcode(String invitationcode) {
        this.invitationcode = invitationcode;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBankcardnumber() {
        return bankcardnumber;
    }

    public void setBankcardnumber(String bankcardnumber) {
        this.bankcardnumber = bankcardnumber;
    }

    public String getCpcnsubno() {
        return cpcnsubno;
    }

    public void setCpcnsubno(String cpcnsubno) {
        this.cpcnsubno = cpcnsubno;
    }

    public String getCpcnbkname() {
        return cpcnbkname;
    }

    public void setCpcnbkname(String cpcnbkname) {
        this.cpcnbkname = cpcnbkname;
    }

    public String getLastlogintime() {
        return lastlogintime;
    }

    public void setLastlogintime(String lastlogintime) {
        this.lastlogintime = lastlogintime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIsbindbank() {
        return isbindbank;
    }

    public void setIsbindbank(int isbindbank) {
        this.isbindbank = isbindbank;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBuyuserlevel() {
        return buyuserlevel;
    }

    public void setBuyuserlevel(int buyuserlevel) {
        this.buyuserlevel = buyuserlevel;
    }

    public int getSaleuserlevel() {
        return saleuserlevel;
    }

    public void setSaleuserlevel(int saleuserlevel) {
        this.saleuserlevel = saleuserlevel;
    }

    public int getIsxianyu() {
        return isxianyu;
    }

    public void setIsxianyu(int isxianyu) {
        this.isxianyu = isxianyu;
    }

    public int getIsuseisv() {
        return isuseisv;
    }

    public void setIsuseisv(int isuseisv) {
        this.isuseisv = isuseisv;
    }

    public int getIsshop() {
        return isshop;
    }

    public void setIsshop(int isshop) {
        this.isshop = isshop;
    }

    public int getIscpcnv2() {
        return iscpcnv2;
    }

    public void setIscpcnv2(int iscpcnv2) {
        this.iscpcnv2 = iscpcnv2;
    }

    public int getIsb2c() {
        return isb2c;
    }

    public void setIsb2c(int isb2c) {
        this.isb2c = isb2c;
    }

    public int getBuyviplevel() {
        return buyviplevel;
    }

    public void setBuyviplevel(int buyviplevel) {
        this.buyviplevel = buyviplevel;
    }

    public int getPopusertype() {
        return popusertype;
    }

    public void setPopusertype(int popusertype) {
        this.popusertype = popusertype;
    }

    public String getStars() {
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public int getIscbid() {
        return iscbid;
    }

    public void setIscbid(int iscbid) {
        this.iscbid = iscbid;
    }

    public int getIsmatchup() {
        return ismatchup;
    }

    public void setIsmatchup(int ismatchup) {
        this.ismatchup = ismatchup;
    }

    public int getIsadmission() {
        return isadmission;
    }

    public void setIsadmission(int isadmission) {
        this.isadmission = isadmission;
    }

    public int getIspoptoyushi() {
        return ispoptoyushi;
    }

    public void setIspoptoyushi(int ispoptoyushi) {
        this.ispoptoyushi = ispoptoyushi;
    }

    public String getVipenddate() {
        return vipenddate;
    }

    public void setVipenddate(String vipenddate) {
        this.vipenddate = vipenddate;
    }
}
