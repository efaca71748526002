/*
 * Models a goods-detail response in three nested levels. The outer holder keeps one JSONEntity,
 * which carries a code, a message and a single GoodsDetailEntity. That entity carries the goods'
 * text fields and a list of PropEntity key/value pairs. Each nested level is a non-static inner
 * class, so an instance of it can only be built through an instance of the level around it. No
 * method checks or converts anything: each getter returns what the matching setter stored, or null
 * until it is set.
 */
package com.miriza.droid.dutyfree.bean;

import java.util.List;

public class GoodsDetailBean {

    /**
     * Only link to the payload, and null until setJSON runs, so a caller chaining
     * getJSON().getCode() must handle a holder that was never filled.
     */
    private JSONEntity JSON;

    public void setJSON(JSONEntity JSON) {
        this.JSON = JSON;
    }

    public JSONEntity getJSON() {
        return JSON;
    }

    /**
     * Envelope with code and message as plain text; nothing here compares code to any value, so
     * deciding success from it is left to the caller.
     */
    public class JSONEntity {

        private String code;
        private GoodsDetailEntity goodsDetail;
        private String message;

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setGoodsDetail(GoodsDetailEntity goodsDetail) {
            this.goodsDetail = goodsDetail;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public GoodsDetailEntity getGoodsDetail() {
            return goodsDetail;
        }

        /**
         * Carries the detail of one goods entry; unlike GoodsItem it also has areaName, markDes,
         * inventory, isFavorite, isReserve, supplierGoodsId and the prop list.
         */
        public class GoodsDetailEntity {

            private String activeId;
            private String areaName;
            private String goodsDes;
            private String goodsName;
            private String id;
            /**
             * inventory, isFavorite and isReserve are held as text like every other field, so
             * counts or yes/no checks need the caller to parse them and to expect null.
             */
            private String inventory;
            private String isFavorite;
            private String isReserve;
            private String markDes;
            private String markName;
            /**
             * Six price fields in three pairs (airport, app, ref), each pair holding an rmb and a
             * dollar value as unparsed strings; the two values in a pair are set independently and
             * nothing keeps them consistent.
             */
            private String price_airport_dollar;
            private String price_airport_rmb;
            private String price_app_dollar;
            private String price_app_rmb;
            private String price_ref_dollar;
            private String price_ref_rmb;
            /**
             * shareHtml, shareImage and shareText sit on the item here, as they do on GoodsItem,
             * whereas SubjectBean keeps its share fields on the envelope.
             */
            private String shareHtml;
            private String shareImage;
            private String shareText;
            private String supplierGoodsId;
            private String goodsImg;
            private String tagText;
            private String tagModel;

            /**
             * Ordered list of key/value entries; it stays null unless setProp is called, and
             * nothing checks it for duplicate keys.
             */
            private List<PropEntity> prop;

            public String getGoodsImg() {
                return goodsImg;
            }

            public void setGoodsImg(String goodsImg) {
                this.goodsImg = goodsImg;
            }

            public String getShareHtml() {
                return shareHtml;
            }

            public void setShareHtml(String shareHtml) {
                this.shareHtml = shareHtml;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIsReserve() {
                return isReserve;
            }

            public void setIsReserve(String isReserve) {
                this.isReserve = isReserve;
            }

            public String getShareImage() {
                return shareImage;
            }

            public void setShareImage(String shareImage) {
                this.shareImage = shareImage;
            }

            public String getInventory() {
                return inventory;
            }

            public void setInventory(String inventory) {
                this.inventory = inventory;
            }

            public String getSupplierGoodsId() {
                return supplierGoodsId;
            }

            public void setSupplierGoodsId(String supplierGoodsId) {
                this.supplierGoodsId = supplierGoodsId;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getMarkName() {
                return markName;
            }

            public void setMarkName(String markName) {
                this.markName = markName;
            }

            public String getMarkDes() {
                return markDes;
            }

            public void setMarkDes(String markDes) {
                this.markDes = markDes;
            }



            /**
             * Returns the stored list itself, not a copy, so changes made by one caller are seen
             * by every other holder of this entity.
             */
            public List<PropEntity> getProp() {
                return prop;
            }

            /**
             * Stores the given reference as-is, so a later change to the caller's list also
             * changes what getProp returns.
             */
            public void setProp(List<PropEntity> prop) {
                this.prop = prop;
            }

            public String getShareText() {
                return shareText;
            }

            public void setShareText(String shareText) {
                this.shareText = shareText;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsDes() {
                return goodsDes;
            }

            public void setGoodsDes(String goodsDes) {
                this.goodsDes = goodsDes;
            }

            public String getIsFavorite() {
                return isFavorite;
            }

            public void setIsFavorite(String isFavorite) {
                this.isFavorite = isFavorite;
            }

            public String getActiveId() {
                return activeId;
            }

            public void setActiveId(String activeId) {
                this.activeId = activeId;
            }

            public String getTagText() {
                return tagText;
            }

            public void setTagText(String tagText) {
                this.tagText = tagText;
            }

            public String getTagModel() {
                return tagModel;
            }

            public void setTagModel(String tagModel) {
                this.tagModel = tagModel;
            }

            public String getPrice_airport_rmb() {
                return price_airport_rmb;
            }

            public void setPrice_airport_rmb(String price_airport_rmb) {
                this.price_airport_rmb = price_airport_rmb;
            }

            public String getPrice_airport_dollar() {
                return price_airport_dollar;
            }

            public void setPrice_airport_dollar(String price_airport_dollar) {
                this.price_airport_dollar = price_airport_dollar;
            }

            public String getPrice_app_rmb() {
                return price_app_rmb;
            }

            public void setPrice_app_rmb(String price_app_rmb) {
                this.price_app_rmb = price_app_rmb;
            }

            public String getPrice_app_dollar() {
                return price_app_dollar;
            }

            public void setPrice_app_dollar(String price_app_dollar) {
                this.price_app_dollar = price_app_dollar;
            }

            public String getPrice_ref_rmb() {
                return price_ref_rmb;
            }

            public void setPrice_ref_rmb(String price_ref_rmb) {
                this.price_ref_rmb = price_ref_rmb;
            }

            public String getPrice_ref_dollar() {
                return price_ref_dollar;
            }

            public void setPrice_ref_dollar(String price_ref_dollar) {
                this.price_ref_dollar = price_ref_dollar;
            }

            /**
             * One key/value pair of the prop list; as an inner class of GoodsDetailEntity, each
             * pair keeps a reference to the entity instance it was created through.
             */
            public class PropEntity {

                private String key;
                private String value;


                public void setValue(String value) {
                    this.value = value;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getValue() {
                    return value;
                }

                public String getKey() {
                    return key;
                }


            }
        }
    }
}
