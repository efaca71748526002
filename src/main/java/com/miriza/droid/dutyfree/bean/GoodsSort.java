package com.miriza.droid.dutyfree.bean;

/**
 * One entry of sortList: a label and the sortParam/sortType pair sent back with the goods query.
 */
public class GoodsSort {

    private String sortName;
    private String sortParam;
    private String sortType;

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortParam() {
        return sortParam;
    }

    public void setSortParam(String sortParam) {
        this.sortParam = sortParam;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
