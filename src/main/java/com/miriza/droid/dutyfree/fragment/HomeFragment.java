/*
 * Shows one product as a pager page: createView inflates the product layout and looks up its
 * views, then initData loads the goods image once and, for the page at index 0, fills the price
 * view. The image and prices come from the GoodsInfo passed to the two-argument constructor. So
 * createView has to run before initData, and goods must be set before either reads it. A tap on
 * the image or the prices sends an analytics event and opens the product detail screen with the
 * goods fields as extras.
 */
package com.miriza.droid.dutyfree.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.activity.ProductDetailActivityTmp;
import com.miriza.droid.dutyfree.base.BaseFragment;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ParseUtil;
import com.miriza.droid.dutyfree.view.CustomImg;
import com.miriza.droid.dutyfree.view.PriceView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

/**
 * Lint flags fragments with argument constructors because the system recreates a fragment through
 * its no-argument constructor; a fragment rebuilt that way has goods null and position 0.
 */
@SuppressLint("ValidFragment")
public class HomeFragment extends BaseFragment implements View.OnClickListener {


    /*
     * 页面下标
     */
    private int position;

    /*
     * 刷新页面时用来标识已刷新多少次
     */
    private int refreshCount = 0;

    /*
     * 加载过图片的界面标识，已加载过图片的界面加载数据时不再重新加载图片
     */
    private boolean needsLoad = true;


    /*
     * 控件
     */
    AnimationDrawable forceAnimation;
    ImageView forceImage;
    CustomImg bgImage;
    private View pageView;
    private PriceView priceView;


    private GoodsInfo goods;

    public HomeFragment() {
    }

    private float offsetX;
    private float offsetY;

    public HomeFragment(GoodsInfo goods, int position) {
        this.goods = goods;
        this.position = position;
    }


    @Override
    public boolean handleBack(int keyCode) {
        return false;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        pageView = inflater.inflate(R.layout.pager_product, null);
        // initViews fills the view fields that bindListeners and loadGoodsImage use, so it must
        // run first.
        initViews();
        bindListeners();
        return pageView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        loadGoodsImage();
        // The pager selects no page at start, so the first page shows its prices here.
        if (position == 0) {
            refresh();
        }

    }

    @Override
    protected void loadData() {
    }

    /*
     * 控件初始化
     */
    private void initViews() {
        bgImage = (CustomImg) pageView.findViewById(R.id.asiv_product_bg);
        forceImage = (ImageView) pageView.findViewById(R.id.iv_force);
        // The cast requires the iv_force image to hold an animation drawable; any other drawable
        // throws ClassCastException here.
        forceAnimation = (AnimationDrawable) forceImage.getDrawable();
        priceView = findView(pageView, R.id.pv_product);
    }

    /*
     * 绑定监听器
     */
    private void bindListeners() {
        bgImage.setOnClickListener(this);
        priceView.setOnClickListener(this);
    }

    private void loadGoodsImage() {
        /*
         * 若当前界面未加载过图片，则开始为当前界面加载图片；若已加载过则不再重连加载图片
         */
        if (needsLoad) {
            forceAnimation.start();
            ImageLoader.getInstance().displayImage(goods.getGoodsImg(), bgImage, new HomeImageLoadingListener(this));
            // The flag is cleared once the request is queued, not when it succeeds, so later calls
            // never request the image again.
            needsLoad = false;
        }
    }

    /*
     * 将产品价格设置到控件上
     */
    private void refreshPrices() {

        // The count is logged before it is incremented, and the position follows with no
        // separator, so the first refresh of page 3 logs the count 0 directly followed by 3.
        LogUtil.log("本页面刷新了" + (refreshCount++) + position);
        priceView.reset();
        // The arguments run app, airport, reference; each falls back to "0" when the app dollar
        // price is empty.
        priceView.setDollarPrices(ParseUtil.parseIntBeforeDot(TextUtils.isEmpty(goods.getPrice_app_dollar()) ? "0" : goods.getPrice_app_dollar()), ParseUtil.parseIntBeforeDot(TextUtils.isEmpty(goods.getPrice_app_dollar()) ? "0" : goods.getPrice_airport_dollar()), ParseUtil.parseIntBeforeDot(TextUtils.isEmpty(goods.getPrice_app_dollar()) ? "0" : goods.getPrice_ref_dollar()), true);
        // The RMB arguments run reference, airport, app, the reverse of the dollar call, and are
        // passed without the empty check.
        priceView.setRmbPrices(ParseUtil.parseIntBeforeDot(goods.getPrice_ref_rmb()), ParseUtil.parseIntBeforeDot(goods.getPrice_airport_rmb()), ParseUtil.parseIntBeforeDot(goods.getPrice_app_rmb()), true);

    }

    public void refresh() {
        refreshPrices();
    }

    @Override
    public void onClick(View v) {
        openDetail();
    }

    /*
     * 打开产品详情页
     */
    private void openDetail() {
        MobclickAgent.onEvent(getActivity(), "goodsDetails");
        // context is inherited from BaseFragment; the detail activity is started from it rather
        // than from this fragment.
        Intent openDetailIntent = new Intent(context, ProductDetailActivityTmp.class);
        openDetailIntent.putExtra("goodsId", goods.getId());
        openDetailIntent.putExtra("goodsName", goods.getGoodsDes());
        openDetailIntent.putExtra("imgUrl", goods.getGoodsImg());
        openDetailIntent.putExtra("brand", goods.getMarkName());
        openDetailIntent.putExtra("airportPrice", goods.getPrice_airport_rmb());
        openDetailIntent.putExtra("onlinePrice", goods.getPrice_app_rmb());
        openDetailIntent.putExtra("dollarAirportPrice", goods.getPrice_airport_dollar());
        openDetailIntent.putExtra("dollarOnlinePrice", goods.getPrice_app_dollar());
        // The reference prices go out under the market price keys.
        openDetailIntent.putExtra("marketPrice", goods.getPrice_ref_rmb());
        openDetailIntent.putExtra("dollarMarketPrice", goods.getPrice_ref_dollar());
        context.startActivity(openDetailIntent);
    }


    @Override
    public CharSequence getPageTitle(Resources resources) {
        // Title and page name are the same string, for example "HomeFragment2" for position 2.
        return getClass().getSimpleName() + position;
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName() + position;
    }
}
