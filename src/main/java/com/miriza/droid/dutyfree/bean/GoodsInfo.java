/*
 * Carries one goods line between screens. writeToParcel writes seventeen inherited GoodsItem
 * fields, then its own quantity, airportCompany and twoCode, as twenty strings. The protected
 * constructor reads the same twenty back through the GoodsItem setters in the same order, so a new
 * field must go in at the same place in both methods. CREATOR is what the Intent machinery calls
 * to rebuild instances.
 */
package com.miriza.droid.dutyfree.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.miriza.droid.dutyfree.view.SlideView;

/**
 * One goods line of a list reply (goodsList, orderDetail): the GoodsItem fields plus quantity,
 * airportCompany and twoCode. Parcelable, because the selected cart lines go to the order screen
 * in an Intent. The row's SlideView is only a view reference and is not parcelled.
 */
public class GoodsInfo extends GoodsItem implements Parcelable {

    /**
     * Integer text, e.g. "2"; the cart runs Integer.parseInt on it.
     */
    private String quantity;
    private String airportCompany;
    private String twoCode;
    /**
     * Not parcelled, so a GoodsInfo rebuilt from an Intent has a null slideView.
     */
    private transient SlideView slideView;

    public GoodsInfo() {
    }

    /**
     * Parcel strings carry no names: each read takes the next string in write order, so the first
     * read is the id and the eighteenth is quantity.
     */
    protected GoodsInfo(Parcel in) {
        setId(in.readString());
        setGoodsName(in.readString());
        setGoodsImg(in.readString());
        setGoodsDes(in.readString());
        setTagModel(in.readString());
        setTagText(in.readString());
        setPrice_ref_rmb(in.readString());
        setPrice_ref_dollar(in.readString());
        setPrice_airport_rmb(in.readString());
        setPrice_airport_dollar(in.readString());
        setPrice_app_rmb(in.readString());
        setPrice_app_dollar(in.readString());
        setMarkName(in.readString());
        setActiveId(in.readString());
        setShareHtml(in.readString());
        setShareImage(in.readString());
        setShareText(in.readString());
        // The subclass's own fields come after all seventeen inherited ones, in the same order as
        // writeToParcel.
        quantity = in.readString();
        airportCompany = in.readString();
        twoCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(getId());
        dest.writeString(getGoodsName());
        dest.writeString(getGoodsImg());
        dest.writeString(getGoodsDes());
        dest.writeString(getTagModel());
        dest.writeString(getTagText());
        dest.writeString(getPrice_ref_rmb());
        dest.writeString(getPrice_ref_dollar());
        dest.writeString(getPrice_airport_rmb());
        dest.writeString(getPrice_airport_dollar());
        dest.writeString(getPrice_app_rmb());
        dest.writeString(getPrice_app_dollar());
        dest.writeString(getMarkName());
        dest.writeString(getActiveId());
        dest.writeString(getShareHtml());
        dest.writeString(getShareImage());
        dest.writeString(getShareText());
        // Written as text, so a quantity of "2" arrives as "2" and must be parsed on the other
        // side.
        dest.writeString(quantity);
        dest.writeString(airportCompany);
        dest.writeString(twoCode);
    }

    @Override
    public int describeContents() {
        // 0, as none of the parcelled values is a file descriptor.
        return 0;
    }

    /**
     * Parcelable needs this public static field; newArray lets arrays and typed lists of GoodsInfo
     * be rebuilt.
     */
    public static final Creator<GoodsInfo> CREATOR = new Creator<GoodsInfo>() {
        @Override
        public GoodsInfo createFromParcel(Parcel in) {
            return new GoodsInfo(in);
        }

        @Override
        public GoodsInfo[] newArray(int size) {
            return new GoodsInfo[size];
        }
    };

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getAirportCompany() {
        return airportCompany;
    }

    public void setAirportCompany(String airportCompany) {
        this.airportCompany = airportCompany;
    }

    public String getTwoCode() {
        return twoCode;
    }

    public void setTwoCode(String twoCode) {
        this.twoCode = twoCode;
    }

    public SlideView getSlideView() {
        return slideView;
    }

    public void setSlideView(SlideView slideView) {
        this.slideView = slideView;
    }
}
