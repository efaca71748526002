/*
 * Holds one goods category as three text fields with a plain getter and setter each; nothing is
 * parsed or checked, so a field never set stays null.
 */
package com.miriza.droid.dutyfree.bean;

/**
 * One entry of categoryList (markCategoryList.json).
 */
public class GoodsCategory {

    private String categoryId;
    private String categoryName;
    private String categoryImg;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryImg() {
        return categoryImg;
    }

    public void setCategoryImg(String categoryImg) {
        this.categoryImg = categoryImg;
    }
}
