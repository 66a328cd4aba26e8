/*
 * Holds a credit level, two rates and a set of int quota amounts as private fields with direct
 * getters and setters. No total or balance is derived here, so relations between the quota fields
 * are whatever the setters were given.
 */
package sales.guma.yx.goomasales.bean;

/**
 * Extends no base type and holds only the fields declared here.
 */
public class JointQuotaDetailBean {
    private String level;  //账户所属信用等级
    private String levelstr;  //授信等级
    /**
     * A float, so values like 0.1 are stored approximately; exact equality checks on it are
     * unreliable.
     */
    private float dzrate; //账期比例
    private float kqrate; //可取货比例
    /**
     * Reads as 0 until setZsquota is called.
     */
    private int zsquota;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelstr() {
        return levelstr;
    }

    public void setLevelstr(String levelstr) {
        this.levelstr = levelstr;
    }

    public float getDzrate() {
        return dzrate;
    }

    public void setDzrate(float dzrate) {
        this.dzrate = dzrate;
    }

    public float getKqrate() {
        return kqrate;
    }

    public void setKqrate(float kqrate) {
        this.kqrate = kqrate;
    }

    public int getZsquota() {
        return zsquota;
    }

    public void setZsquota(int zsquota) {
        this.zsquota = zsquota;
    }

    /**
     * Reads a field declared at the bottom of the class; in Java a method can use a field declared
     * later in the body.
     */
    public int getZsusequota() {
        return zsusequota;
    }

    public void setZsusequota(int zsusequota) {
        this.zsusequota = zsusequota;
    }

    public int getZswzpquota() {
        return zswzpquota;
    }

    public void setZswzpquota(int zswzpquota) {
        this.zswzpquota = zswzpquota;
    }

    public int getZswfhquota() {
        return zswfhquota;
    }

    public void setZswfhquota(int zswfhquota) {
        this.zswfhquota = zswfhquota;
    }

    public int getYfquota() {
        return yfquota;
    }

    public void setYfquota(int yfquota) {
        this.yfquota = yfquota;
    }

    public int getYfusequota() {
        return yfusequota;
    }

    public void setYfusequota(int yfusequota) {
        this.yfusequota = yfusequota;
    }

    public int getYfyfhquota() {
        return yfyfhquota;
    }

    public void setYfyfhquota(int yfyfhquota) {
        this.yfyfhquota = yfyfhquota;
    }

    public int getYfrdzquota() {
        return yfrdzquota;
    }

    public void setYfrdzquota(int yfrdzquota) {
        this.yfrdzquota = yfrdzquota;
    }

    public int getYfkqzhquota() {
        return yfkqzhquota;
    }

    public void setYfkqzhquota(int yfkqzhquota) {
        this.yfkqzhquota = yfkqzhquota;
    }

    public int getYfyfjquota() {
        return yfyfjquota;
    }

    public void setYfyfjquota(int yfyfjquota) {
        this.yfyfjquota = yfyfjquota;
    }

    /**
     * These quota fields sit after the accessors; moving them changes nothing, since they have no
     * initializers and field order does not affect the methods above.
     */
    private int zsusequota;  //在售商品已用金额
    private int zswzpquota;  //在售未质押金额
    private int zswfhquota;  //在售未分货金额

    /**
     * Each amount is an int, so only whole units fit, and a caller adding several of them as ints
     * wraps past the int range.
     */
    private int yfquota;  //预付金额-待支付已下单商品
    private int yfusequota;  //预付已用额度-已质押已下单商品
    private int yfyfhquota;  //预付已使用-已分货已下单商品
    private int yfrdzquota;  //预付已支付-已到账已下单商品
    private int yfkqzhquota;  //预付可取货余额-剩余可取货已下单商品
    private int yfyfjquota;  //预付待赚差价已下单商品

}
