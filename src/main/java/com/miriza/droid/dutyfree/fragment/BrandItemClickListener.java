/*
 * Opens SearchResultActivity for a tapped brand on BrandFragment, using paramType "2" (the
 * category listeners send "1") with the brand's mark id and name.
 */
package com.miriza.droid.dutyfree.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.miriza.droid.dutyfree.activity.SearchResultActivity;

/**
 * 品牌分类页面
 */

class BrandItemClickListener implements AdapterView.OnItemClickListener {
    final BrandFragment fragment;

    BrandItemClickListener(BrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("paramType", "2");
        // The position indexes fragment.brands directly, so that list must match the order the
        // adapter displays.
        intent.putExtra("param", fragment.brands.get(position).getMarkId());
        intent.putExtra("searchName", fragment.brands.get(position).getMarkName());
        intent.setClass(fragment.getActivity(), SearchResultActivity.class);
        fragment.startActivity(intent);
    }
}
