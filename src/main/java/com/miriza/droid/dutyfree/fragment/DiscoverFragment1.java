/*
 * Hosts a two-page ViewPager of child fragments, category at page 0 and brand at page 1, with two
 * header tabs that switch pages and a search button that opens the search screen. initView wires
 * the views and click handlers. loadData must run after initView, since it sets the adapter on the
 * pager found there. Page changes are reported to a DiscoverPageChangeListener that holds this
 * fragment.
 */
package com.miriza.droid.dutyfree.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.activity.TitleSearchActivity;
import com.miriza.droid.dutyfree.adapter.FilterPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现
 */
public class DiscoverFragment1 extends BaseFragment1 implements View.OnClickListener{


    /**
     * The order of this list fixes the page indexes: onClick relies on category being index 0 and
     * brand index 1.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private FilterPagerAdapter adapter;

    ImageView brandLine;
    ImageView categoryLine;
    TextView brandText;
    TextView categoryText;


    private ViewPager pager;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_discover1;
    }

    @Override
    protected void initView(View view) {

        pager = (ViewPager)view.findViewById(R.id.filter_viewpager);
        pager.setOnPageChangeListener(new DiscoverPageChangeListener(this));
        brandText =(TextView)view.findViewById(R.id.filter_brand);
        brandText.setText(getResources().getString(R.string.goods_brand));
        // Only the brand tab is colored here, gray. The category tab keeps its layout color
        // because page 0, category, is the page a ViewPager shows first.
        brandText.setTextColor(getResources().getColor(R.color.gray));
        categoryText =(TextView)view.findViewById(R.id.filter_category);
        categoryText.setText(getResources().getString(R.string.goods_category));
        brandLine = (ImageView)view.findViewById(R.id.filter_brand_line);
        categoryLine = (ImageView)view.findViewById(R.id.filter_category_line);
        View brand= view.findViewById(R.id.filter_brand_layout);
        brand.setOnClickListener(this);
        View category= view.findViewById(R.id.filter_category_layout);
        category.setOnClickListener(this);
        View search= view.findViewById(R.id.filter_search);
        search.setOnClickListener(this);
    }


    @Override
    protected void loadData() {

        CategoryFragment1 categoryFragment = new CategoryFragment1();
        BrandFragment1 brandFragment = new BrandFragment1();

        fragments.add(categoryFragment);
        fragments.add(brandFragment);

        // The adapter is built once and reused on later loads, and it holds this same fragments
        // list.
        if(adapter==null){
            adapter = new FilterPagerAdapter(getChildFragmentManager(),getActivity(),fragments);
        }

        pager.setAdapter(adapter);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.filter_brand_layout:
                pager.setCurrentItem(1);
                break;
            case R.id.filter_category_layout:
                pager.setCurrentItem(0);
                break;

            case R.id.filter_search:
                Intent searchIntent = new Intent(getActivity(), TitleSearchActivity.class);
                startActivity(searchIntent);
                // The slide animation has to be set right after startActivity for it to apply to
                // this transition.
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
                break;
            default:
                break;
        }
    }
}
