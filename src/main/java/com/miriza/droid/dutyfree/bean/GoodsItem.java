/*
 * Describes one goods entry as it appears in the lists held by GoodsList and SubjectBean. It
 * stores identity, name, image, description, tag, mark, active id, three price pairs and share
 * fields, all as strings. Every accessor only stores or returns its field, with no parsing or
 * checks, so an unset field reads as null.
 */
package com.miriza.droid.dutyfree.bean;

public class GoodsItem {

    private String id;
    private String goodsName;
    private String goodsImg;
    private String goodsDes;
    private String tagModel;
    private String tagText;
    /**
     * Prices come as three pairs, ref, airport and app, each with an rmb and a dollar value. They
     * stay text, so any arithmetic or formatting needs parsing by the caller, who must also handle
     * null or non-numeric values.
     */
    private String price_ref_rmb;
    private String price_ref_dollar;
    private String price_airport_rmb;
    private String price_airport_dollar;
    private String price_app_rmb;
    private String price_app_dollar;
    private String markName;
    /**
     * activeId has the same name and String type as on ShopCarItem, GoodsDetailEntity and
     * ChoicenessListEntity; no code in this class links them.
     */
    private String activeId;


    /**
     * ShopCarItem has neither these share fields nor goodsDes, so they have no place there if an
     * entry's data is moved into a cart item.
     */
    private String shareHtml;
    private String shareImage;
    private String shareText;

    public String getActiveId() {
        return activeId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public String getGoodsDes() {
        return goodsDes;
    }

    public void setGoodsDes(String goodsDes) {
        this.goodsDes = goodsDes;
    }

    public String getShareHtml() {
        return shareHtml;
    }

    public void setShareHtml(String shareHtml) {
        this.shareHtml = shareHtml;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    /**
     * Setters appear in an order unrelated to the fields, but each touches only its own field, so
     * the order of calls does not matter.
     */
    public void setPrice_airport_rmb(String price_airport_rmb) {
        this.price_airport_rmb = price_airport_rmb;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public void setPrice_ref_dollar(String price_ref_dollar) {
        this.price_ref_dollar = price_ref_dollar;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public void setTagModel(String tagModel) {
        this.tagModel = tagModel;
    }

    public void setPrice_app_rmb(String price_app_rmb) {
        this.price_app_rmb = price_app_rmb;
    }

    public void setPrice_app_dollar(String price_app_dollar) {
        this.price_app_dollar = price_app_dollar;
    }

    public void setPrice_ref_rmb(String price_ref_rmb) {
        this.price_ref_rmb = price_ref_rmb;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getPrice_airport_rmb() {
        return price_airport_rmb;
    }

    public String getTagText() {
        return tagText;
    }

    public String getPrice_ref_dollar() {
        return price_ref_dollar;
    }

    public String getMarkName() {
        return markName;
    }

    public String getTagModel() {
        return tagModel;
    }

    public String getPrice_app_rmb() {
        return price_app_rmb;
    }

    public String getPrice_app_dollar() {
        return price_app_dollar;
    }

    public String getPrice_ref_rmb() {
        return price_ref_rmb;
    }

    public String getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPrice_airport_dollar() {
        return price_airport_dollar;
    }
}
