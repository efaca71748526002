/*
 * Carries one discover category between screens. Its string fields and its list of SubFind entries
 * are written to a Parcel and read back by the protected constructor that CREATOR calls. The read
 * order there must match the write order in writeToParcel field for field, or values land in the
 * wrong fields.
 */
package com.miriza.droid.dutyfree.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One entry of findList: a discover category with its sub-categories (key subFindList).
 * Parcelable, because it goes to AirportGoodsActivity in an Intent. getSubFinds returns an
 * ArrayList, which DiscoverClickListener puts into a Bundle as it is.
 */
public class Discover implements Parcelable {

    private String findName;
    private String imgUrl;
    private String bgColor;
    private String squareImg;
    private String twoCode;
    /**
     * Starts empty so a default-constructed entry has a list; setSubFinds can still replace it,
     * even with null.
     */
    private ArrayList<SubFind> subFinds = new ArrayList<SubFind>();

    public Discover() {
    }

    protected Discover(Parcel in) {
        findName = in.readString();
        imgUrl = in.readString();
        bgColor = in.readString();
        squareImg = in.readString();
        twoCode = in.readString();
        // createTypedArrayList builds a new ArrayList through SubFind.CREATOR to match
        // writeTypedList below; a list written as null comes back as null.
        subFinds = in.createTypedArrayList(SubFind.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(findName);
        dest.writeString(imgUrl);
        dest.writeString(bgColor);
        dest.writeString(squareImg);
        dest.writeString(twoCode);
        dest.writeTypedList(subFinds);
    }

    @Override
    public int describeContents() {
        // 0, as none of the parcelled values is a file descriptor.
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR; the system uses it to rebuild instances and
     * arrays from an Intent's extras.
     */
    public static final Creator<Discover> CREATOR = new Creator<Discover>() {
        @Override
        public Discover createFromParcel(Parcel in) {
            return new Discover(in);
        }

        @Override
        public Discover[] newArray(int size) {
            return new Discover[size];
        }
    };

    public String getFindName() {
        return findName;
    }

    public void setFindName(String findName) {
        this.findName = findName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getSquareImg() {
        return squareImg;
    }

    public void setSquareImg(String squareImg) {
        this.squareImg = squareImg;
    }

    public String getTwoCode() {
        return twoCode;
    }

    public void setTwoCode(String twoCode) {
        this.twoCode = twoCode;
    }

    public ArrayList<SubFind> getSubFinds() {
        return subFinds;
    }

    public void setSubFinds(ArrayList<SubFind> subFinds) {
        this.subFinds = subFinds;
    }
}
