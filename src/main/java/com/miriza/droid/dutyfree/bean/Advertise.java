/*
 * Holds one advertisement as plain text fields, with a getter and setter per field and no logic of
 * its own. Its rule fields pick what a tap opens, and its date and push-count fields limit when it
 * is shown. Dates and counts stay as text, so readers parse them.
 */
package com.miriza.droid.dutyfree.bean;

/**
 * One entry of advertiseList (availableAdvertise.json). It is shown only between startDate and
 * endDate (yyyy-MM-dd), at most pushTimes times ("-1" = no limit).
 */
public class Advertise {

    private String id;
    private String advertTitle;
    private String advertImage;
    private String btnImage;
    /**
     * Kept as text, so "-1" and any count must be parsed by the reader before comparing.
     */
    private String pushTimes;
    /**
     * "1" activity (ruleItemType 1 special, 2 poster, 3 subject, 4 bargain), "2" goods
     * detail, "3" goods of a sub-category, "4" coupon; ruleItemId is the target id.
     */
    private String ruleType;
    /**
     * Read together with ruleType; its codes only mean something when ruleType is "1".
     */
    private String ruleItemType;
    private String ruleItemId;
    /**
     * Both dates are fixed-width yyyy-MM-dd text, so compared as strings they order the same as
     * the dates they spell.
     */
    private String startDate;
    private String endDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdvertTitle() {
        return advertTitle;
    }

    public void setAdvertTitle(String advertTitle) {
        this.advertTitle = advertTitle;
    }

    public String getAdvertImage() {
        return advertImage;
    }

    public void setAdvertImage(String advertImage) {
        this.advertImage = advertImage;
    }

    public String getBtnImage() {
        return btnImage;
    }

    public void setBtnImage(String btnImage) {
        this.btnImage = btnImage;
    }

    public String getPushTimes() {
        return pushTimes;
    }

    public void setPushTimes(String pushTimes) {
        this.pushTimes = pushTimes;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public String getRuleItemType() {
        return ruleItemType;
    }

    public void setRuleItemType(String ruleItemType) {
        this.ruleItemType = ruleItemType;
    }

    public String getRuleItemId() {
        return ruleItemId;
    }

    public void setRuleItemId(String ruleItemId) {
        this.ruleItemId = ruleItemId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
