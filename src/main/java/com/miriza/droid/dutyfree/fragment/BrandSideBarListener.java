/*
 * Scrolls the brand list to the section of the letter picked on the BladeView side bar.
 */
package com.miriza.droid.dutyfree.fragment;

import com.miriza.droid.dutyfree.view.BladeView;

final class BrandSideBarListener implements BladeView.OnItemSelectListener {

    final BrandFragment fragment;

    BrandSideBarListener(BrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(String letter) {
        // Only the first character is used, so an empty letter would throw here. A result of -1
        // means no section, and the list is left where it is.
        int position = fragment.adapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            fragment.listView.setSelection(position);
        }
    }
}
