/*
 * Carries one sub-category id and name between screens through a Parcel. writeToParcel writes the
 * two strings, and the protected constructor, called by CREATOR, reads them back in the same
 * order; swapping either order would exchange id and name.
 */
package com.miriza.droid.dutyfree.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sub-category of a Discover entry (its subFindList). Parcelable, because the list goes to
 * the sub-category screen in an Intent, inside a Discover or alone.
 */
public class SubFind implements Parcelable {

    private String subFindId;
    private String subFindName;

    public SubFind() {
    }

    /**
     * Reads the id first, then the name, matching writeToParcel; Discover rebuilds whole lists of
     * these through CREATOR.
     */
    protected SubFind(Parcel in) {
        subFindId = in.readString();
        subFindName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subFindId);
        dest.writeString(subFindName);
    }

    @Override
    public int describeContents() {
        // 0, as neither string is a file descriptor.
        return 0;
    }

    public static final Creator<SubFind> CREATOR = new Creator<SubFind>() {
        @Override
        public SubFind createFromParcel(Parcel in) {
            return new SubFind(in);
        }

        @Override
        public SubFind[] newArray(int size) {
            return new SubFind[size];
        }
    };

    public String getSubFindId() {
        return subFindId;
    }

    public void setSubFindId(String subFindId) {
        this.subFindId = subFindId;
    }

    public String getSubFindName() {
        return subFindName;
    }

    public void setSubFindName(String subFindName) {
        this.subFindName = subFindName;
    }
}
