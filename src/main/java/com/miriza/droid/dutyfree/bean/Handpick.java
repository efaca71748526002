package com.miriza.droid.dutyfree.bean;

/**
 * One entry of choicenessList. Its five fields (activeId, activeName, imgUrl, type, bgColor) and
 * their accessors are those of HandpickBean.JSONEntity.ChoicenessListEntity, which it extends.
 * That class is a non-static inner class, so the constructor hands it an enclosing JSONEntity.
 */
public class Handpick extends HandpickBean.JSONEntity.ChoicenessListEntity {

    public Handpick() {
        new HandpickBean().new JSONEntity().super();
    }
}
