/*
 * Serializable data holder for one airport and terminal pairing: two int ids, the city and airport
 * names, and the threeCode and twoCode strings, each read and written only through its getter and
 * setter. Being Serializable lets it travel in an Intent extra or Bundle; with no serialVersionUID
 * declared, Java derives one from the class shape, so adding or removing a field makes older
 * serialized copies unreadable.
 */
package com.miriza.droid.dutyfree.bean;

import java.io.Serializable;

/**
 * 机场和航站楼
 */
public class Airterminal implements Serializable {
    /**
     * Left unset, both int ids read 0, not null, so a 0 cannot be told apart from a missing id.
     */
    private int airportId;
    private int airterminalId;
    private String cityName;
    private String airportName;
    private String threeCode;
    private String twoCode;

    public int getAirportId() {
        return airportId;
    }

    public void setAirportId(int airportId) {
        this.airportId = airportId;
    }

    public int getAirterminalId() {
        return airterminalId;
    }

    public void setAirterminalId(int airterminalId) {
        this.airterminalId = airterminalId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAirportName() {
        return airportName;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public String getThreeCode() {
        return threeCode;
    }

    public void setThreeCode(String threeCode) {
        this.threeCode = threeCode;
    }

    public String getTwoCode() {
        return twoCode;
    }

    public void setTwoCode(String twoCode) {
        this.twoCode = twoCode;
    }
}
