package com.miriza.droid.dutyfree.bean;

/**
 * The goodsDetail object of the goods detail reply. Its field names are those of
 * GoodsDetailBean.JSONEntity.GoodsDetailEntity, but prop is kept as JSON text here, as are
 * goodsImags and priceIndicator: the detail screen runs new JSONArray(...) on each. The fields
 * shared with a list item come from GoodsItem.
 */
public class GoodsDetail extends GoodsItem {

    private String markDes;
    private String airportCompany;
    private String inventory;
    /**
     * "0" = not a favourite; "0" in isReserve = can be added to the cart.
     */
    private String isFavorite;
    private String isReserve;
    private String twoCode;
    /**
     * JSON array text: prop [{key, value}], goodsImags [{img}],
     * priceIndicator [{eBusiness, maxMoney}] (ascending by maxMoney).
     */
    private String prop;
    private String goodsImags;
    private String priceIndicator;
    /**
     * "1" shows the HTML of priceDesc.
     */
    private String showPriceDesc;
    private String priceDesc;

    public String getMarkDes() {
        return markDes;
    }

    public void setMarkDes(String markDes) {
        this.markDes = markDes;
    }

    public String getAirportCompany() {
        return airportCompany;
    }

    public void setAirportCompany(String airportCompany) {
        this.airportCompany = airportCompany;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getIsReserve() {
        return isReserve;
    }

    public void setIsReserve(String isReserve) {
        this.isReserve = isReserve;
    }

    public String getTwoCode() {
        return twoCode;
    }

    public void setTwoCode(String twoCode) {
        this.twoCode = twoCode;
    }

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public String getGoodsImags() {
        return goodsImags;
    }

    public void setGoodsImags(String goodsImags) {
        this.goodsImags = goodsImags;
    }

    public String getPriceIndicator() {
        return priceIndicator;
    }

    public void setPriceIndicator(String priceIndicator) {
        this.priceIndicator = priceIndicator;
    }

    public String getShowPriceDesc() {
        return showPriceDesc;
    }

    public void setShowPriceDesc(String showPriceDesc) {
        this.showPriceDesc = showPriceDesc;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }
}
