/*
 * Lists the categories held by SearchActivity with a CategoryAdapter; item clicks go to a listener
 * built with this fragment. onAttach stores the host cast to SearchActivity. loadData runs right
 * after initView, asks the activity for categories only once and keeps reusing one adapter.
 */
package com.miriza.droid.dutyfree.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.activity.SearchActivity;
import com.miriza.droid.dutyfree.adapter.CategoryAdapter;
import com.miriza.droid.dutyfree.bean.GoodsCategory;

import java.util.List;

public class CategoryFragment extends BaseFragment1 implements View.OnClickListener{
    private String TAG = CategoryFragment.class.getSimpleName();
    private SearchActivity searchActivity;
    private ListView listView;
    private CategoryAdapter adapter;
    List<GoodsCategory> categories;
    private ImageView noDataImage;

    @Override
    public void onAttach(Activity activity) {
        // The host must be a SearchActivity; attaching elsewhere throws ClassCastException.
        searchActivity = (SearchActivity) activity;
        super.onAttach(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_goods_category;
    }

    @Override
    protected void initView(View view) {
        noDataImage = (ImageView) view.findViewById(R.id.fm_category_no_data);
        listView = (ListView) view.findViewById(R.id.fm_category_lv);
        listView.setOnItemClickListener(new CategoryItemClickListener(this));
    }

    @Override
    protected void loadData() {
        // categories and adapter outlive view recreation, so a second onCreateView binds the same
        // adapter to the new ListView.
        if (categories == null) {
            categories = searchActivity.getCategories(); // 从搜索界面获取类别列表
        }
        if (adapter == null) {
            adapter = new CategoryAdapter(categories, getActivity());
        }
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The switch has only a default branch, so any click is ignored.
        switch (v.getId()) {

            default:
                break;
        }
    }

}
