/*
 * Shows the goods of one sub-category as ViewPager pages, with a position index, a like icon and
 * two buttons that either add the current goods to the cart or order it at once. newInstance
 * stores the sub-category id in the arguments, and loadData reads it back to request the goods,
 * passing the reply to SecondCategoryDetailResponseHandler. goodsList, favoriteIds and position
 * are shared state: GoodsListAdapter reads goodsList through the fragment, selectPosition moves
 * position, and onClick acts on goodsList.get(position). The buy path takes two steps: the cart
 * reply goes to ImmediateOrderCallback, then buildGoodsIds and placeImmediateOrder turn that cart
 * into an OrderConfirmActivity launch.
 */
package com.miriza.droid.dutyfree.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.activity.OrderConfirmActivity;
import com.miriza.droid.dutyfree.activity.SecondCategoryActivity;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.ImageOptions;
import com.miriza.droid.dutyfree.util.ParseUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 二级发现的一个子分类：商品逐页显示，可加入购物车或立即下单
 */
public class SecondCategoryDetailFragment extends BaseFragment1 implements View.OnClickListener {

    /**
     * GoodsListAdapter reads this list on every getCount and instantiateItem call, so it must
     * already hold the goods when bindGoods sets the adapter.
     */
    List<GoodsInfo> goodsList = new ArrayList<GoodsInfo>();
    /**
     * Ids of the goods the member has favourited; the like icon follows it on every page change.
     */
    List<String> favoriteIds = new ArrayList<String>();

    private ViewPager pager;
    private TextView indexText;
    private ImageView likeImage;
    /**
     * Index of the page on screen; it starts at 0 and only selectPosition changes it.
     */
    private int position;

    /**
     * The framework keeps a fragment's arguments when it recreates the fragment, so loadData reads
     * subFindId from them rather than from a field.
     */
    public static SecondCategoryDetailFragment newInstance(String subFindId) {
        SecondCategoryDetailFragment fragment = new SecondCategoryDetailFragment();
        Bundle args = new Bundle();
        args.putString("subFindId", subFindId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_second_category_detail;
    }

    @Override
    protected void initView(View view) {
        pager = (ViewPager) view.findViewById(R.id.second_category_detail_vp);
        pager.setOnPageChangeListener(new SecondCategoryPageChangeListener(this));
        indexText = (TextView) view.findViewById(R.id.second_category_detail_index);
        likeImage = (ImageView) view.findViewById(R.id.second_category_detail_like);
        view.findViewById(R.id.second_category_detail_add_cart).setOnClickListener(this);
        view.findViewById(R.id.second_category_detail_buy).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Asking for page 1 with a page size of 300 fetches the sub-category in one request, up to
        // 300 goods; no later page is ever requested.
        params.put("curPage", "1");
        params.put("pageSize", "300");
        params.put("subFindId", getArguments().getString("subFindId"));
        params.put("sortParam", "f.sort");
        params.put("sortType", "ASC");
        RequestSender.volleyGet(getActivity(), ApiEndpoints.findGoodsListUrl, params, false,
                new SecondCategoryDetailResponseHandler(this));
    }

    /**
     * Replaces the adapter, resets to page 0 and sets the like icon from the first goods. The list
     * passed in must not be empty because its item 0 is read, while the pages themselves come from
     * goodsList.
     */
    void bindGoods(List<GoodsInfo> goods) {
        pager.setAdapter(new GoodsListAdapter(this));
        selectPosition(0);
        updateFavorite(favoriteIds.contains(goods.get(0).getId()));
    }

    void selectPosition(int position) {
        this.position = position;
        // The index shown is 1-based: position 0 of 12 goods reads "1/12".
        indexText.setText((position + 1) + "/" + goodsList.size());
    }

    void updateFavorite(boolean isFavorite) {
        likeImage.setImageResource(isFavorite ? R.drawable.like_red : R.drawable.like_black);
    }

    @Override
    public void onClick(View v) {
        // Before any goods have loaded, position 0 has no item, so both buttons return without
        // doing anything.
        if (goodsList.size() < 1) {
            return;
        }
        GoodsInfo goods = goodsList.get(position);
        HashMap<String, String> params = new HashMap<String, String>();
        String memberId = UserPrefsUtil.loadUser(getActivity()).getUserId();
        // A user whose id is empty is sent as memberId "0".
        params.put("memberId", TextUtils.isEmpty(memberId) ? "0" : memberId);
        switch (v.getId()) {
            case R.id.second_category_detail_add_cart:
                // Only the add-to-cart request names the goods. The cart request for buying sends
                // memberId alone, and the goods travels with the callback instead.
                params.put("goodsId", goods.getId());
                RequestSender.volleyGet(getActivity(), ApiEndpoints.addCartUrl, params, false,
                        new AddToCartCallback(this, goods));
                break;
            case R.id.second_category_detail_buy:
                // 立即下单：先取购物车，商品须已在购物车中
                RequestSender.volleyGet(getActivity(), ApiEndpoints.cartDetailUrl, params, true,
                        new ImmediateOrderCallback(this, goods));
                break;
            default:
                break;
        }
    }

    /**
     * 加入购物车成功：提示并刷新标题栏的购物车数量
     */
    void addGoodsToCart(GoodsInfo goods) {
        // The host activity must be a SecondCategoryActivity, or this cast throws
        // ClassCastException.
        ToastUtil.show(getActivity(), R.string.label_add_cart_success);
        ((SecondCategoryActivity) getActivity()).loadShopCar();
    }

    /**
     * 购物车商品id，以逗号分隔
     */
    String buildGoodsIds(List<GoodsInfo> cart) {
        // Ids "12" and "7" give "12,7", because a comma is added before every id after the first.
        StringBuilder goodsIds = new StringBuilder();
        for (GoodsInfo goods : cart) {
            if (goodsIds.length() > 0) {
                goodsIds.append(",");
            }
            goodsIds.append(goods.getId());
        }
        return goodsIds.toString();
    }

    /**
     * 以购物车中该商品的数量下单（同ShopCarFragment的结算：selectList与美元总价totalPrice）
     */
    void placeImmediateOrder(String goodsIds, List<GoodsInfo> cart, GoodsInfo goods) {
        // Compares exact ids after splitting on commas, so id "1" does not match "12". A goods
        // that is not yet in the cart only shows a toast.
        if (!Arrays.asList(goodsIds.split(",")).contains(goods.getId())) {
            ToastUtil.showShortToast(getActivity(), getResources().getString(R.string.add_shopcar_first));
            return;
        }
        ArrayList<GoodsInfo> selectList = new ArrayList<GoodsInfo>();
        // Sums over every cart line with this goods' id, each line adding its parsed price times
        // its parsed quantity: with price 12 and quantity 2, a line adds 24.
        int totalPrice = 0;
        for (GoodsInfo line : cart) {
            if (goods.getId().equals(line.getId())) {
                selectList.add(line);
                totalPrice += ParseUtil.parseIntBeforeDot(line.getPrice_app_dollar())
                        * ParseUtil.parseIntBeforeDot(line.getQuantity());
            }
        }
        // OrderConfirmActivity receives the total as the int "totalPrice" and the matching cart
        // lines as "selectList".
        Intent intent = new Intent(getActivity(), OrderConfirmActivity.class);
        Bundle data = new Bundle();
        data.putInt("totalPrice", totalPrice);
        data.putParcelableArrayList("selectList", selectList);
        intent.putExtras(data);
        startActivity(intent);
    }

    /**
     * 每页一个商品，点击打开商品详情
     */
    static class GoodsListAdapter extends PagerAdapter {
        final SecondCategoryDetailFragment fragment;

        GoodsListAdapter(SecondCategoryDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getCount() {
            return fragment.goodsList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GoodsInfo goods = fragment.goodsList.get(position);
            View page = View.inflate(fragment.getActivity(), R.layout.more_product_item, null);
            ImageLoader.getInstance().displayImage(goods.getGoodsImg(),
                    (ImageView) page.findViewById(R.id.more_product_img), ImageOptions.defaultOptions);
            ((TextView) page.findViewById(R.id.more_product_brand)).setText(goods.getMarkName());
            ((TextView) page.findViewById(R.id.more_product_name)).setText(goods.getGoodsName());
            ((TextView) page.findViewById(R.id.more_product_discount_price)).setText("＄" + goods.getPrice_app_dollar());
            ((TextView) page.findViewById(R.id.more_product_cost_price)).setText("＄" + goods.getPrice_airport_dollar());
            page.setOnClickListener(new GoodsItemClickListener(this, position));
            // PagerAdapter expects the page to be in the container before it is returned;
            // destroyItem later removes this same view.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
