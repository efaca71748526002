/*
 * Shows brands fetched from the server in a grid, a quarter of the alphabet at a time. loadData
 * sends a GET to markCategoryListUrl with a BrandFragment1Callback. onBrandsLoaded takes the reply
 * JSON, parses markList into allBrands, binds the adapter and filters for range 0. The adapter is
 * bound to filteredBrands, so filterByRange changes the grid by adding to that list and notifying
 * the adapter. The radio group's listener is built with this fragment.
 */
package com.miriza.droid.dutyfree.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.adapter.BrandAdapter;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.bean.GoodsBrand;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.GoodsBrandComparator;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.view.BladeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class BrandFragment1 extends BaseFragment1{
    private GridView gridView;
    private ImageView noDataImage;
    private BrandAdapter adapter;
    private GoodsBrandComparator comparator;
    private BladeView sideBar;
    private RadioGroup radioGroup;


    private List<GoodsBrand> allBrands;
    /**
     * The adapter holds this very list, so it must be changed in place, never replaced, for the
     * grid to follow.
     */
    List<GoodsBrand> filteredBrands = new ArrayList<>();




    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_goods_brand1;    // 不同的Brand布局的实现，布局主要展现在这里
    }

    @Override
    protected void initView(View view) {
        comparator = new GoodsBrandComparator();
        gridView = (GridView) view.findViewById(R.id.fm_brand_gv);      // 品牌界面的布局
        noDataImage = (ImageView) view.findViewById(R.id.fm_brand_no_data);

        gridView.setOnItemClickListener(new BrandFragment1ItemClickListener(this));

        radioGroup =  (RadioGroup)view.findViewById(R.id.brand_radio_group);
        radioGroup.setOnCheckedChangeListener(new BrandRadioListener(this));

    }

    // 从服务端获取数据
    @Override
    protected void loadData() {
        requestBrands();
    }

    // 从服务端获取品牌数据
    private void requestBrands() {
        HashMap<String, String> params = new HashMap<String, String>();
        RequestSender.volleyGet(getActivity(), ApiEndpoints.markCategoryListUrl,
                params, false, new BrandFragment1Callback(this));
    }

    /**
     * 通过网络获取到数据之后的后继处理操作
     */
    void onBrandsLoaded(JSONObject object) {
        // optJSONArray yields null when markList is absent, and that null is passed to parseBrands
        // as it is.
        allBrands = GoodsParser.parseBrands(object.optJSONArray("markList"));
        if (adapter == null) {
            // Created once with filteredBrands as its data, so later loads reuse the same adapter.
            adapter = new BrandAdapter(getActivity(), R.layout.item_brand1, filteredBrands);
        }
        gridView.setAdapter(adapter);
        // 展示A~G品牌
        filterByRange(0);
    }

    /**
     * 根据范围过滤展示的品牌信息，共分为4种情况
     * [A-G],[H-N],[O-T],[U-Z]
     */
    void filterByRange(int range) {
        // Walks every brand and appends those whose initial falls in the range, so range 1 keeps
        // initials H through N; the adapter is then told that the data changed.
        for (GoodsBrand brand : allBrands) {
            if (isInRange(brand.getMarkInitial(), range)) {
                filteredBrands.add(brand);
            }
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * 处理过滤算法
     */
    public static boolean isInRange(String initial, int range){
        String regex =null;
        switch (range){
            case 0:
                // Each pattern matches exactly one capital letter, so lowercase initials, empty
                // strings and multi-letter values never match.
                regex = "^[A-G]$";
                break;

            case 1:
                regex = "^[H-N]$";
                break;

            case 2:
                regex = "^[O-T]$";
                break;

            case 3:
                regex = "^[U-Z]$";
                break;

            default:
                break;
        }

        // A new Pattern is compiled on every call, which means once per brand during filtering.
        Pattern p = Pattern.compile(regex);
        Matcher m= p.matcher(initial);
        return m.matches();
    }


}
