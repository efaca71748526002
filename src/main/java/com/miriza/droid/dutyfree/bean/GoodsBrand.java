package com.miriza.droid.dutyfree.bean;

/**
 * One entry of markList (markCategoryList.json). sortLetters is the letter the brand list is
 * sorted and indexed by; it is a copy of markInitial.
 */
public class GoodsBrand {

    private String markId;
    private String markName;
    private String markInitial;
    private String markImg;
    private String sortLetters;

    public String getMarkId() {
        return markId;
    }

    public void setMarkId(String markId) {
        this.markId = markId;
    }

    public String getMarkName() {
        return markName;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public String getMarkInitial() {
        return markInitial;
    }

    public void setMarkInitial(String markInitial) {
        this.markInitial = markInitial;
    }

    public String getMarkImg() {
        return markImg;
    }

    public void setMarkImg(String markImg) {
        this.markImg = markImg;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
