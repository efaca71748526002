/*
 * Models a response whose payload is a list of ChoicenessListEntity entries, each with an active
 * name, an image url, a type, an active id and a background colour, all as strings. The outer
 * holder, JSONEntity and each entry are nested non-static classes, so an entry needs an enclosing
 * JSONEntity to exist.
 */
package com.miriza.droid.dutyfree.bean;

import java.util.List;

public class HandpickBean {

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
        private List<ChoicenessListEntity> choicenessList;

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setChoicenessList(List<ChoicenessListEntity> choicenessList) {
            this.choicenessList = choicenessList;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Returns the stored list reference, null until setChoicenessList runs; entries keep the
         * order in which they were given.
         */
        public List<ChoicenessListEntity> getChoicenessList() {
            return choicenessList;
        }

        public class ChoicenessListEntity {

            private String activeName;
            private String imgUrl;
            /**
             * type is free text; no code here maps its values, so any branching on it happens in
             * callers.
             */
            private String type;
            private String activeId;
            /**
             * bgColor is stored as given, with no colour parsing, so a malformed value only shows
             * up where it is used.
             */
            private String bgColor;



            public String getBgColor() {
                return bgColor;
            }

            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }

            public void setActiveName(String activeName) {
                this.activeName = activeName;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setActiveId(String activeId) {
                this.activeId = activeId;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getActiveName() {
                return activeName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getActiveId() {
                return activeId;
            }

            public String getType() {
                return type;
            }
        }
    }
}
