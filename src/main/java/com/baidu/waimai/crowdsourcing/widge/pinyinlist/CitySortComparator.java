/*
 * Orders city models by their sort letters, putting "@" before every other value and "#" after
 * every other value, and comparing the rest as plain strings. Both arguments are cast, so any
 * other type throws ClassCastException.
 */
package com.baidu.waimai.crowdsourcing.widge.pinyinlist;

import com.baidu.waimai.crowdsourcing.model.CitySortItemModel;

import java.util.Comparator;

public final class CitySortComparator implements Comparator<Object> {
    public final int compare(Object obj, Object obj2) {
        CitySortItemModel citySortModel = (CitySortItemModel) obj;
        CitySortItemModel citySortModel1 = (CitySortItemModel) obj2;
        if (citySortModel.getSortLetters().equals(citySortModel1.getSortLetters())) {
            return 0;
        }
        // For example, "@" against "A" gives -1 and "A" against "#" gives -1; "#" against "@"
        // falls through to the next check and gives 1.
        if (citySortModel.getSortLetters().equals("@") || citySortModel1.getSortLetters().equals("#")) {
            return -1;
        }
        if (citySortModel.getSortLetters().equals("#") || citySortModel1.getSortLetters().equals("@")) {
            return 1;
        }
        // Remaining letters compare by char code, so "A" against "C" gives -2.
        return citySortModel.getSortLetters().compareTo(citySortModel1.getSortLetters());
    }
}
