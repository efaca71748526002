/*
 * Wraps a goods-list response: the outer holder keeps one JSONEntity with a code, a message and a
 * list of GoodsItem, all returned exactly as stored.
 */
package com.miriza.droid.dutyfree.bean;

import java.util.List;

public class GoodsList {

    private JSONEntity JSON;

    public void setJSON(JSONEntity JSON) {
        this.JSON = JSON;
    }

    public JSONEntity getJSON() {
        return JSON;
    }

    public class JSONEntity {

        private String code;
        private String message;
        private List<GoodsItem> goodsList;

        public void setCode(String code) {
            this.code = code;
        }

        public void setGoodsList(List<GoodsItem> goodsList) {
            this.goodsList = goodsList;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCode() {
            return code;
        }

        /**
         * Returns the stored list itself, or null if it was never set; callers should not assume
         * an empty list.
         */
        public List<GoodsItem> getGoodsList() {
            return goodsList;
        }

        public String getMessage() {
            return message;
        }


    }
}
