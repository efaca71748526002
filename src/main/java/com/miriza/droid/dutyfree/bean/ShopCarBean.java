/*
 * Wraps a cart response: one JSONEntity holding a code, a message and the list of ShopCarItem
 * entries, with no logic beyond storing and returning them.
 */
package com.miriza.droid.dutyfree.bean;

import java.util.List;

public class ShopCarBean {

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
        /**
         * The list uses the same field name, goodsList, as GoodsList, but its element type is
         * ShopCarItem, which adds quantity and selection.
         */
        private List<ShopCarItem> goodsList;


        public void setCode(String code) {
            this.code = code;
        }

        public void setGoodsList(List<ShopCarItem> goodsList) {
            this.goodsList = goodsList;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCode() {
            return code;
        }

        public List<ShopCarItem> getGoodsList() {
            return goodsList;
        }

        public String getMessage() {
            return message;
        }


    }
}
