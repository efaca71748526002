/*
 * Scrolls the inland airport list to the section of the letter picked on the side bar.
 */
package com.miriza.droid.dutyfree.fragment;

import com.miriza.droid.dutyfree.view.BladeView;

final class InlandAirportLetterListener implements BladeView.OnItemSelectListener {

    final InlandAirportFragment fragment;

    InlandAirportLetterListener(InlandAirportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(String letter) {
        // positionIndex maps each letter to its first row; a letter without cities gives null and
        // is ignored.
        if (fragment.positionIndex.get(letter) != null) {
            fragment.listView.setSelection(fragment.positionIndex.get(letter));
        }
    }
}
