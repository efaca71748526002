/*
 * Lists the goods of a discovery category passed in as a Discover parcelable. A 2:1 header image
 * sits above a grid, and a title bar fades in as the page scrolls. Only the first SubFind of the
 * category is used. When it exists, a single request loads page 1 with up to 300 goods in the
 * given sort order. The response goes to AirportGoodsLoadCallback, which receives this activity,
 * and the grid shows items through AirportGoodsAdapter.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.base.JavaBeanBaseAdapter;
import com.miriza.droid.dutyfree.bean.Discover;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.bean.SubFind;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.DensityUtil;
import com.miriza.droid.dutyfree.util.ImageOptions;
import com.miriza.droid.dutyfree.view.GridViewForScrollView;
import com.miriza.droid.dutyfree.view.MyScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class AirportGoodsActivity extends BaseActivity implements View.OnClickListener, MyScrollView.ScrollListener {

    private MyScrollView scrollView;
    private RelativeLayout titleLayout;
    private ImageView backButton, categoryImage;
    private TextView goodsNameText;
    private GridViewForScrollView goodsGrid;
    private Discover discover;
    Context context;
    List<GoodsInfo> goodsList;
    private SubFind subFind;
    private float titleAlphaRange;
    JavaBeanBaseAdapter<GoodsInfo> goodsAdapter;
    /**
     * Sort column and direction sent with the goods request; they are fixed, since nothing in this
     * activity changes them.
     */
    private String sortParam = "f.sort";
    private String sortType = "ASC";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_goods);
        context = this;
        discover = this.getIntent().getParcelableExtra("discover");
        initViews();
        // Goods are requested only when the category has at least one SubFind; otherwise the grid
        // stays empty.
        if (discover != null && discover.getSubFinds().size() > 0) {
            subFind = discover.getSubFinds().get(0);
            loadGoods();
        }
    }

    private void initViews() {
        scrollView = (MyScrollView) findViewById(R.id.airport_goods_sv);
        scrollView.setMyScrollListener(this);
        titleLayout = (RelativeLayout) findViewById(R.id.airport_goods_title_layout);
        // Starts fully transparent so the title appears only as the user scrolls, as computed in
        // onScrolled.
        titleLayout.setAlpha(0);
        backButton = (ImageView) findViewById(R.id.airport_goods_title_back);
        backButton.setOnClickListener(this);
        categoryImage = (ImageView) findViewById(R.id.airport_goods_category_iv);
        goodsNameText = (TextView) findViewById(R.id.airport_goods_title_goodname);
        goodsGrid = (GridViewForScrollView) findViewById(R.id.airport_goods_gv);
        // Scroll distance over which the title goes from transparent to opaque: half the inherited
        // screenWidth, passed through dpToPx.
        titleAlphaRange = DensityUtil.dpToPx(context, screenWidth / 2.0F);
        goodsNameText.setText(discover.getFindName());
        // The header takes the full screen width and half of it as height. The cast happens before
        // the integer division, so a width of 1081 gives 1081 by 540.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) screenWidth,
                (int) screenWidth / 2);
        categoryImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        categoryImage.setLayoutParams(params);
        ImageLoader.getInstance().displayImage(discover.getImgUrl(), categoryImage,
                ImageOptions.displayOptions);
        goodsAdapter = new AirportGoodsAdapter(this, context, R.layout.more_product_item);
        goodsGrid.setAdapter(goodsAdapter);
    }

    private void loadGoods() {
        HashMap<String, String> params = new HashMap<>();
        // Everything arrives in one page: curPage 1 with pageSize 300, and there is no paging
        // beyond that.
        params.put("curPage", "1");
        params.put("pageSize", "300");
        params.put("subFindId", subFind.getSubFindId());
        params.put("sortParam", sortParam);
        params.put("sortType", sortType);
        RequestSender.volleyGet(context, ApiEndpoints.findGoodsListUrl, params, true, new AirportGoodsLoadCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.airport_goods_title_back:
                finish();
                break;
        }
    }

    @Override
    public void onScrolled(int l, int t, int oldl, int oldt) {
        // Alpha grows linearly with the vertical offset t. For example, with a range of 600 px, t
        // = 300 gives 0.5 and t = 0 gives full transparency again.
        titleLayout.setAlpha(t / titleAlphaRange);
    }
}
