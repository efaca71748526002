/*
 * Scrolls the foreign airport list to the section of the letter picked on the side bar.
 */
package com.miriza.droid.dutyfree.fragment;

import com.miriza.droid.dutyfree.view.BladeView;

final class ForeignAirportLetterListener implements BladeView.OnItemSelectListener {

    final ForeignAirportFragment fragment;

    ForeignAirportLetterListener(ForeignAirportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(String letter) {
        // sectionPositions maps a letter to its first list row; a letter with no entry gives null
        // and is ignored.
        if (fragment.sectionPositions.get(letter) != null) {
            fragment.listView.setSelection(fragment.sectionPositions.get(letter));
        }
    }
}
