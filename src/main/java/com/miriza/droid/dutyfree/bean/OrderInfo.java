/*
 * Holds one order of a list reply as text fields plus a nested FlightInfo, each with a plain
 * getter and setter and no logic. It also keeps a transient reference to the SlideView of the row
 * showing it.
 */
package com.miriza.droid.dutyfree.bean;

import com.miriza.droid.dutyfree.view.SlideView;

/**
 * One entry of orderList, with its flight. The row's SlideView is kept here while the row is
 * shown.
 */
public class OrderInfo {

    private String orderId;
    private String orderNo;
    private String orderTime;
    private String flightNo;
    /**
     * Kept as text; no date parsing happens here.
     */
    private String takeoffDate;
    /**
     * "0"/"1" active, "2" picked up, "3" cancelled.
     */
    private String statusCode;
    /**
     * Separate text beside statusCode; nothing here keeps the two in step, so changing one does
     * not update the other.
     */
    private String strStatusMsg;
    /**
     * A nested object that stays null until set, so callers reading its fields must check it
     * first.
     */
    private FlightInfo flightInfo;
    /**
     * transient keeps this live view reference out of Java serialization.
     */
    private transient SlideView slideView;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getTakeoffDate() {
        return takeoffDate;
    }

    public void setTakeoffDate(String takeoffDate) {
        this.takeoffDate = takeoffDate;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStrStatusMsg() {
        return strStatusMsg;
    }

    public void setStrStatusMsg(String strStatusMsg) {
        this.strStatusMsg = strStatusMsg;
    }

    public FlightInfo getFlightInfo() {
        return flightInfo;
    }

    public void setFlightInfo(FlightInfo flightInfo) {
        this.flightInfo = flightInfo;
    }

    public SlideView getSlideView() {
        return slideView;
    }

    public void setSlideView(SlideView slideView) {
        this.slideView = slideView;
    }
}
