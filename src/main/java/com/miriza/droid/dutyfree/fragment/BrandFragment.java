/*
 * Lists the brands held by SearchActivity, sorted by GoodsBrandComparator, next to a side bar of #
 * and A to Z labels. Clicks on the list and on the bar go to listener objects built with this
 * fragment. loadData runs after initView, takes the brands from the activity only once and keeps
 * reusing one adapter.
 */
package com.miriza.droid.dutyfree.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.activity.SearchActivity;
import com.miriza.droid.dutyfree.adapter.BrandListAdapter;
import com.miriza.droid.dutyfree.bean.GoodsBrand;
import com.miriza.droid.dutyfree.util.GoodsBrandComparator;
import com.miriza.droid.dutyfree.view.BladeView;

import java.util.Collections;
import java.util.List;

public class BrandFragment extends BaseFragment1 {
    private SearchActivity searchActivity;
    private GoodsBrandComparator comparator;
    private ImageView noDataImage;
    private BladeView sideBar;
    private TextView dialogText;
    ListView listView;
    BrandListAdapter adapter;
    List<GoodsBrand> brands;

    @Override
    public void onAttach(Activity activity) {
        // The host must be a SearchActivity; the cast throws for any other activity.
        searchActivity = (SearchActivity) activity;
        super.onAttach(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_goods_brand;
    }

    @Override
    protected void initView(View view) {
        comparator = new GoodsBrandComparator();
        listView = (ListView) view.findViewById(R.id.fm_brand_lv);
        noDataImage = (ImageView) view.findViewById(R.id.fm_brand_no_data);
        dialogText = (TextView) view.findViewById(R.id.fm_brand_dialog);
        sideBar = (BladeView) view.findViewById(R.id.fm_brand_sidrbar);
        // The lookahead split yields one label per character, "#", "A" through "Z", 27 in all.
        sideBar.setLabels("#ABCDEFGHIJKLMNOPQRSTUVWXYZ".split("(?!^)")); // 字母栏：BladeView 自己弹出大的字母
        sideBar.setOnItemClickListener(new BrandSideBarListener(this));
        listView.setOnItemClickListener(new BrandItemClickListener(this));
    }

    @Override
    protected void loadData() {
        // The list is kept when the view is recreated, so a later loadData sorts the list it
        // already holds instead of asking the activity again.
        if (brands == null) {
            brands = searchActivity.getBrands(); // 从搜索界面获取品牌列表
        }
        // Sorts the list returned by getBrands in place.
        Collections.sort(brands, comparator);
        if (adapter == null) {
            adapter = new BrandListAdapter(getActivity(), brands);
        }
        listView.setAdapter(adapter);
    }



}
