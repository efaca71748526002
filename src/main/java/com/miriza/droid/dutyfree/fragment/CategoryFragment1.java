/*
 * Fetches goods categories from the server and shows them in a grid. BaseFragment1 uses
 * getLayoutId to pick the layout, and its initView and loadData hooks find the views and start the
 * request. The GET response goes to a CategoryFragment1Callback that holds this fragment.
 * loadCategories is package-private, so that callback class can reach it with the response JSON.
 * The loading view kept in emptyView is made visible before each request.
 */
package com.miriza.droid.dutyfree.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.adapter.CategoryGridAdapter;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.bean.GoodsCategory;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.GoodsParser;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CategoryFragment1 extends BaseFragment1 implements View.OnClickListener {

    private String TAG = CategoryFragment1.class.getSimpleName();
    ImageView noDataView;
    GridView gridView;
    View emptyView;

    List<GoodsCategory> categories;

    private CategoryGridAdapter adapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_goods_category1;
    }

    @Override
    protected void initView(View rootView) {
        noDataView = (ImageView) rootView.findViewById(R.id.fm_category_no_data);
        gridView = (GridView) rootView.findViewById(R.id.fm_category_gv);
        gridView.setOnItemClickListener(new CategoryFragment1ItemClickListener(this));

        // The view returned by showLoading is kept so that requestCategories can show it again
        // before every request.
        emptyView = showLoading(rootView);
    }

    @Override
    protected void loadData() {
        requestCategories();
    }

    private void requestCategories() {
        emptyView.setVisibility(View.VISIBLE);
        HashMap<String, String> param = new HashMap<>();
        // The parameter map is empty. false sits in the argument slot that DiscoverFragment names
        // isShowDialog.
        RequestSender.volleyGet(getActivity(), ApiEndpoints.markCategoryListUrl, param, false, new CategoryFragment1Callback(this));
    }

    void loadCategories(JSONObject resp) {
        // The list is replaced on every response. optJSONArray gives null when "categoryList" is
        // missing or is not an array.
        categories = GoodsParser.parseCategoryList(resp.optJSONArray("categoryList"));
        // The adapter is built only on the first response. Later responses refill this same
        // instance with the new categories.
        if (adapter == null) {
            adapter = new CategoryGridAdapter(getActivity(), R.layout.item_category1, categories);
        } else {
            adapter.clear();
            adapter.addAll(categories);
        }
        // setAdapter is called on every response, even when the same adapter instance is being
        // reused.
        gridView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
