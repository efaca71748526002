package com.miriza.droid.dutyfree.bean;

/**
 * One entry of airlineList. The callers spell the code getter getTwocode (key twocode).
 */
public class AirportCompany {

    private String name;
    private String twocode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTwocode() {
        return twocode;
    }

    public void setTwocode(String twocode) {
        this.twocode = twocode;
    }
}
