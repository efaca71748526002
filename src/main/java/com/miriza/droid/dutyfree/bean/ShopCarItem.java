/*
 * Holds one cart entry. It keeps the goods fields shared with GoodsItem, minus the description and
 * share fields, plus a quantity and a selected flag. It implements Serializable, and all its
 * fields are strings or a boolean, so default Java serialization covers the whole object.
 */
package com.miriza.droid.dutyfree.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape; adding,
 * removing or renaming fields changes it and stops older serialized copies from being read back.
 */
public class ShopCarItem implements Serializable{

    private String id;
    private String goodsName;
    private String goodsImg;
    private String tagModel;
    private String tagText;
    /**
     * These are the same three price pairs as on GoodsItem, kept as unparsed strings, each set on
     * its own.
     */
    private String price_ref_rmb;
    private String price_ref_dollar;
    private String price_airport_rmb;
    private String price_airport_dollar;
    private String price_app_rmb;
    private String price_app_dollar;
    private String markName;
    /**
     * quantity is text, not a number, so totals need the caller to parse it and to cope with null
     * or non-digit values.
     */
    private String quantity;
    private String activeId;

    public String getActiveId() {
        return activeId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    /**
     * selected is the only non-string field and defaults to false; no other type here has a
     * matching field, and only setSelected changes it.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getMarkName() {
        return markName;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public void setPrice_ref_dollar(String price_ref_dollar) {
        this.price_ref_dollar = price_ref_dollar;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setPrice_app_rmb(String price_app_rmb) {
        this.price_app_rmb = price_app_rmb;
    }

    public void setTagModel(String tagModel) {
        this.tagModel = tagModel;
    }


    public void setPrice_app_dollar(String price_app_dollar) {
        this.price_app_dollar = price_app_dollar;
    }

    public void setPrice_ref_rmb(String price_ref_rmb) {
        this.price_ref_rmb = price_ref_rmb;
    }

    public void setPrice_airport_rmb(String price_airport_rmb) {
        this.price_airport_rmb = price_airport_rmb;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setPrice_airport_dollar(String price_airport_dollar) {
        this.price_airport_dollar = price_airport_dollar;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getPrice_ref_dollar() {
        return price_ref_dollar;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPrice_app_rmb() {
        return price_app_rmb;
    }

    public String getTagModel() {
        return tagModel;
    }

    public String getPrice_app_dollar() {
        return price_app_dollar;
    }

    public String getPrice_ref_rmb() {
        return price_ref_rmb;
    }

    public String getPrice_airport_rmb() {
        return price_airport_rmb;
    }

    public String getId() {
        return id;
    }

    public String getTagText() {
        return tagText;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPrice_airport_dollar() {
        return price_airport_dollar;
    }


}
