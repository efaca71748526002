/*
 * Opens SearchResultActivity for a category tapped on CategoryFragment1, sending paramType "1"
 * with the category id as param and its name as searchName.
 */
package com.miriza.droid.dutyfree.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.miriza.droid.dutyfree.activity.SearchResultActivity;

/**
 * 商品分类点击
 */

class CategoryFragment1ItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment1 fragment;

    CategoryFragment1ItemClickListener(CategoryFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("paramType", "1");
        // The position indexes fragment.categories, so that list must be in the same order as the
        // grid's adapter.
        intent.putExtra("param", fragment.categories.get(position).getCategoryId());
        intent.putExtra("searchName", fragment.categories.get(position).getCategoryName());
        intent.setClass(fragment.getActivity(), SearchResultActivity.class);
        fragment.startActivity(intent);
    }
}
