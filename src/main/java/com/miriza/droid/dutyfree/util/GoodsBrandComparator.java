package com.miriza.droid.dutyfree.util;

import com.miriza.droid.dutyfree.bean.GoodsBrand;

import java.util.Comparator;

/**
 * Both arguments must be GoodsBrand, or the casts throw ClassCastException.
 */
public class GoodsBrandComparator implements Comparator {
    
    @Override
    public int compare(Object o1, Object o2) {
        return compareBySortLetters((GoodsBrand)o1, (GoodsBrand)o2);
    }

    /**
     * 根据拼音首字母进行升序排列
     * @param item1
     * @param item2
     * @return
     */
    public int compareBySortLetters(GoodsBrand item1, GoodsBrand item2) {
        int iFlag = 0;
        // "@" sorts ahead of every other letter and "#" after every other letter. All other
        // letters compare as plain strings, and equal letters compare as 0.
        if (item1.getSortLetters().equals(item2.getSortLetters())) {
            iFlag = 0;
        } else if (item1.getSortLetters().equals("@")
            || item2.getSortLetters().equals("#")) {
            iFlag = -1;
        } else if (item1.getSortLetters().equals("#")
            || item2.getSortLetters().equals("@")) {
            iFlag = 1;
        } else {
            return item1.getSortLetters().compareTo(item2.getSortLetters());
        }
        return iFlag;
    }

}
