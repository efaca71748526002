/*
 * Opens SearchResultActivity for a tapped brand on BrandFragment1, passing paramType "2" with the
 * brand's mark id as param and its mark name as searchName.
 */
package com.miriza.droid.dutyfree.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.miriza.droid.dutyfree.activity.SearchResultActivity;

/**
 * 品牌点击
 */

class BrandFragment1ItemClickListener implements AdapterView.OnItemClickListener {
    final BrandFragment1 fragment;

    BrandFragment1ItemClickListener(BrandFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("paramType", "2");
        // The position indexes fragment.filteredBrands, so the adapter of the clicked list must
        // show this same filtered list in the same order, or the tap opens a different brand.
        intent.putExtra("param", fragment.filteredBrands.get(position).getMarkId());
        intent.putExtra("searchName", fragment.filteredBrands.get(position).getMarkName());
        intent.setClass(fragment.getActivity(), SearchResultActivity.class);
        fragment.startActivity(intent);
    }
}
