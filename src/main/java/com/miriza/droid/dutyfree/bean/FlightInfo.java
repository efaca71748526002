/*
 * Holds the flight of one order as five text fields with a getter and setter each. Nothing is
 * parsed or checked here, so times and dates keep whatever format they were set with.
 */
package com.miriza.droid.dutyfree.bean;

/**
 * The flightInfo object of an order: departure and arrival cities and times.
 */
public class FlightInfo {

    private String depart;
    private String departTime;
    private String arrive;
    private String arriveTime;
    /**
     * Only the arrival has a separate date field; the departure has only a time.
     */
    private String arriveDate;

    public String getDepart() {
        return depart;
    }

    public void setDepart(String depart) {
        this.depart = depart;
    }

    public String getDepartTime() {
        return departTime;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public String getArrive() {
        return arrive;
    }

    public void setArrive(String arrive) {
        this.arrive = arrive;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getArriveDate() {
        return arriveDate;
    }

    public void setArriveDate(String arriveDate) {
        this.arriveDate = arriveDate;
    }
}
