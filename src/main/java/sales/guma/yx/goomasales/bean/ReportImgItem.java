/*
 * Bundles three string lists (URLs, accessory names and level names) with an integer number.
 * Nothing ties the lists together, so callers that read them by matching index must fill them to
 * equal lengths themselves.
 */
package sales.guma.yx.goomasales.bean;

import java.util.ArrayList;

import sales.guma.yx.goomasales.base.BaseEntity;

/**
 *
 * 描述:报告图片
 */

public class ReportImgItem extends BaseEntity {


    /**
     * Each getter returns the stored ArrayList itself, so changes a caller makes are seen by every
     * other holder of this object.
     */
    private ArrayList<String> mUrlList;
    private ArrayList<String> mAccNameList;
    private ArrayList<String> mLevelNameList;
    private int number;//第几个指标 还是备注2=视频

    public ArrayList<String> getmUrlList() {
        return mUrlList;
    }

    public void setmUrlList(ArrayList<String> mUrlList) {
        this.mUrlList = mUrlList;
    }

    public ArrayList<String> getmAccNameList() {
        return mAccNameList;
    }

    public void setmAccNameList(ArrayList<String> mAccNameList) {
        this.mAccNameList = mAccNameList;
    }

    public ArrayList<String> getmLevelNameList() {
        return mLevelNameList;
    }

    public void setmLevelNameList(ArrayList<String> mLevelNameList) {
        this.mLevelNameList = mLevelNameList;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
