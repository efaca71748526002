/*
 * Models a subject response: one JSONEntity holding a code, a message, a list of GoodsItem, and
 * share html, image and text for the subject as a whole. Accessors only store and return fields.
 */
package com.miriza.droid.dutyfree.bean;

import java.util.List;

public class SubjectBean {

    private JSONEntity JSON;

    public void setJSON(JSONEntity JSON) {
        this.JSON = JSON;
    }

    public JSONEntity getJSON() {
        return JSON;
    }

    public class JSONEntity {

        private String code;
        /**
         * These share fields sit on the envelope, while each GoodsItem carries its own share
         * fields. The two sets are separate, and nothing copies one into the other.
         */
        private String shareHtml;
        private String shareImage;
        private String shareText;
        private String message;
        private List<GoodsItem> goodsList;

        public void setCode(String code) {
            this.code = code;
        }

        public void setShareHtml(String shareHtml) {
            this.shareHtml = shareHtml;
        }

        public void setShareImage(String shareImage) {
            this.shareImage = shareImage;
        }

        public void setShareText(String shareText) {
            this.shareText = shareText;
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

        public String getShareHtml() {
            return shareHtml;
        }

        public String getShareImage() {
            return shareImage;
        }

        public String getShareText() {
            return shareText;
        }

        /**
         * Returns the list reference, or null if it was never set; nothing checks it for
         * duplicates.
         */
        public List<GoodsItem> getGoodsList() {
            return goodsList;
        }

        public String getMessage() {
            return message;
        }

    }
}
