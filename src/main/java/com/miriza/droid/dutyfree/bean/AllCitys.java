/*
 * Plain holder grouping a list of CityAndAirport entries under one alphaName, with no logic beyond
 * getters and setters.
 */
package com.miriza.droid.dutyfree.bean;

import java.util.List;

public class AllCitys {

    private String alphaName;
    /**
     * The setter stores the list reference and the getter returns that same object; null until
     * set.
     */
    private List<CityAndAirport> cityAndAirportList;

    public String getAlphaName() {
        return alphaName;
    }

    public void setAlphaName(String alphaName) {
        this.alphaName = alphaName;
    }

    public List<CityAndAirport> getCityAndAirportList() {
        return cityAndAirportList;
    }

    public void setCityAndAirportList(List<CityAndAirport> cityAndAirportList) {
        this.cityAndAirportList = cityAndAirportList;
    }
}
