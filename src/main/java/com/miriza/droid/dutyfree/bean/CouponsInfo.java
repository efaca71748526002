/*
 * Holds one coupon of a list reply as text fields with paired accessors, plus a transient
 * reference to the SlideView of the row showing it. The type field decides how couponValue and
 * maxMoney are read, and status tells whether the coupon can still be used.
 */
package com.miriza.droid.dutyfree.bean;

import com.miriza.droid.dutyfree.view.SlideView;

/**
 * One entry of couponList. The row's SlideView is kept here while the row is shown.
 */
public class CouponsInfo {

    private String couponId;
    private String couponValue;
    private String subTitle;
    /**
     * "1" amount off couponValue; "2" discount rate in the decimals of couponValue
     * (e.g. "0.85"), capped by maxMoney ("" = no cap).
     */
    private String type;
    /**
     * Only matters for type "2": with couponValue "0.85" and maxMoney "50", an order of 400 would
     * save 60 at the rate, but the cap limits the saving to 50.
     */
    private String maxMoney;
    private String beginTime;
    private String endTime;
    /**
     * "1" usable, "0" used, "2" expired.
     */
    private String status;
    /**
     * transient keeps this live view reference out of Java serialization; it is only valid while
     * its row is on screen.
     */
    private transient SlideView slideView;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMaxMoney() {
        return maxMoney;
    }

    public void setMaxMoney(String maxMoney) {
        this.maxMoney = maxMoney;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public SlideView getSlideView() {
        return slideView;
    }

    public void setSlideView(SlideView slideView) {
        this.slideView = slideView;
    }
}
