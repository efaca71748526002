/*
 * Holds one flight's endpoints, three-letter codes, times and date as public strings, read and
 * written directly.
 */
package com.miriza.droid.dutyfree.bean;

public class AirportItem {

    public String start;		//	起始地名称
    public String end;			//	目的地名称
    public String airportNum;   //	航班号
    public String startThreeCode;
    public String endThreeCode;
    public String startTime;
    public String endTime;
    public String doDate;




}
