/*
 * Re-filters BrandFragment1's brands when one of four letter-range radio buttons is checked. The
 * buttons, with ids named a_g, h_n, o_t and u_z, map to range indexes 0, 1, 2 and 3. Each case
 * first empties filteredBrands and then calls filterByRange with its index. As a result, the
 * filtered list is rebuilt for the new range rather than added to the previous one.
 */
package com.miriza.droid.dutyfree.fragment;

import android.widget.RadioGroup;

import com.miriza.droid.dutyfree.R;

/**
 * 品牌分类
 */

class BrandRadioListener implements RadioGroup.OnCheckedChangeListener {
    final BrandFragment1 fragment;

    BrandRadioListener(BrandFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, including -1 when the group's check is cleared, matches no case
        // and leaves filteredBrands as it was.
        switch (checkedId) {
            case R.id.brand_radio_a_g:
                if (fragment.filteredBrands.size() > 0) {
                    fragment.filteredBrands.clear();
                }
                fragment.filterByRange(0);
                break;
            case R.id.brand_radio_h_n:
                if (fragment.filteredBrands.size() > 0) {
                    fragment.filteredBrands.clear();
                }
                fragment.filterByRange(1);
                break;
            case R.id.brand_radio_o_t:
                if (fragment.filteredBrands.size() > 0) {
                    fragment.filteredBrands.clear();
                }
                fragment.filterByRange(2);
                break;
            case R.id.brand_radio_u_z:
                if (fragment.filteredBrands.size() > 0) {
                    fragment.filteredBrands.clear();
                }
                fragment.filterByRange(3);
                break;
        }
    }
}
