/*
 * Describes one entry of a page's component list: display text, an icon resource id, the class to
 * open, contract flags, a need-to-act flag, a count with its visibility flag and an optional
 * parameter map. The constructor fills only the text, icon and target. Every other field keeps its
 * default of false, 0 or null until a setter runs.
 */
package sales.guma.yx.goomasales.bean;

import java.util.HashMap;

import sales.guma.yx.goomasales.base.BaseEntity;

//我的组件信息
public class MyPageBean extends BaseEntity {

    private String bottomText;
    private int iconRes;
    /**
     * Stored as a raw Class, so any class can be put here; nothing checks what kind of class it
     * is.
     */
    private Class targetClass;
    private boolean isSignedContract;
    private boolean isReSignContract;
    /**
     * The field name is capitalised, while the accessors isNeedDoSth and setNeedDoSth give
     * property tools the name needDoSth.
     */
    private boolean NeedDoSth;
    private boolean isShowCount;
    /**
     * Stored independently of isShowCount, so a count of 5 stays held even while isShowCount is
     * false.
     */
    private int totalCount;

    /**
     * This is the only constructor and it takes three arguments, so the class has no no-argument
     * constructor; creating it reflectively without arguments finds none.
     */
    public MyPageBean(String botmText, int iconRes, Class targetClass) {
        this.bottomText = botmText;
        this.iconRes = iconRes;
        this.targetClass = targetClass;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }



    public boolean isSignedContract() {
        return isSignedContract;
    }

    public void setSignedContract(boolean signedContract) {
        isSignedContract = signedContract;
    }

    public boolean isReSignContract() {
        return isReSignContract;
    }

    public void setReSignContract(boolean reSignContract) {
        isReSignContract = reSignContract;
    }

    /**
     * Returns the stored map itself, so changes made through it affect this bean. It is null until
     * setParamsMap is called.
     */
    public HashMap<String, String> getParamsMap() {
        return paramsMap;
    }

    public void setParamsMap(HashMap<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }

    private HashMap<String,String> paramsMap;

    public Class getTargetClass() {
        return targetClass;
    }

    public void setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
    }

    public boolean isNeedDoSth() {
        return NeedDoSth;
    }

    public void setNeedDoSth(boolean needDoSth) {
        NeedDoSth = needDoSth;
    }

    public boolean isShowCount() {
        return isShowCount;
    }

    public void setShowCount(boolean showCount) {
        isShowCount = showCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
