/*
 * Shows one duty-free product's detail screen. onCreate reads goodsId, brand and goodsName from
 * the launching Intent, builds the views and the cart animation, then requests the product detail
 * with goodsId and a memberId. When a result arrives, bindGoodsDetail parses it into goodsDetail
 * and fills the image pager, price rows, texts, specification list and favorite icon, and it shows
 * the bottom tab bar when the two-code is longer than three characters. Share reads goodsDetail
 * and add-to-cart reads reserveFlag, and bindGoodsDetail is the only place that sets them.
 * Scrolling fades the title bar and toggles the back-to-top button, and the back key closes an
 * open share popup before it closes the screen.
 */
package com.miriza.droid.dutyfree.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.bean.GoodsDetail;
import com.miriza.droid.dutyfree.fragment.FlowFragment;
import com.miriza.droid.dutyfree.fragment.IntroduceFragment;
import com.miriza.droid.dutyfree.fragment.ServiceFragment;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.DensityUtil;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.ImageOptions;
import com.miriza.droid.dutyfree.util.ParseUtil;
import com.miriza.droid.dutyfree.util.PopupUtils;
import com.miriza.droid.dutyfree.util.PrefsUtil;
import com.miriza.droid.dutyfree.util.TimeUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;
import com.miriza.droid.dutyfree.view.JustifyTextView;
import com.miriza.droid.dutyfree.view.MyScrollView;
import com.miriza.droid.dutyfree.view.PriceView;
import com.miriza.droid.dutyfree.view.RippleView;
import com.miriza.droid.dutyfree.view.SpecificationItemView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailActivityTmp extends BaseActivity implements View.OnClickListener, MyScrollView.ScrollListener {
	Context context;
	private MyScrollView scrollView;
	private ViewPager imagePager;
	private LinearLayout dotLayout;
	/**
	 * Scroll offset in pixels (150dp) that onScrolled compares against, both to scale the title
	 * alpha and to show the back-to-top button.
	 */
	private float scrollThreshold;
	private View titleLayout;
	private ImageView toTopButton;
	/**
	 * Gallery image URLs read by GalleryAdapter; created on first use in loadGalleryImages and
	 * then only appended to.
	 */
	private List<String> imageUrls;
	/**
	 * One indicator dot per gallery image, in page order, so a pager position is also an index
	 * into this list for highlightDot.
	 */
	private List<ImageView> dotViews = new ArrayList<ImageView>();
	// 规格参数图标
	private ImageView paramIcon;
	// 规格参数文本
	private TextView paramLabel;
	/**
	 * Tab positions for switchTab; the service tab has no constant and is passed as the literal 2.
	 */
	protected static final int INTRODUCE_TAB = 0;
	protected static final int FLOW_TAB = 1;
	private LinearLayout bottomBar;
	private ImageView introduceIcon;
	private TextView introduceLabel;
	private ImageView flowIcon;
	private TextView flowLabel;
	private ImageView serviceIcon;
	private TextView serviceLabel;
	private FragmentManager fragmentManager;
	private GoodsDetail goodsDetail;
	// 规格参数布局
	private LinearLayout specificationLayout;
	// 中间新增的价钱信息布局
	private LinearLayout priceTypeLayout;
	// 底部标签内容布局
	private FrameLayout bottomIntroContainer;
	// 主布局
	private FrameLayout contentContainer;
	// 没有网络提示
	ImageView noNetworkView;
	private LinearLayout spareLayout;

	private String goodsName;
	private String brand;
	private String goodsId;
	// 购物车图标的角标
	TextView cartBadge;
	/**
	 * Cart count as last read from the "shopCarNum" preference in onResume, defaulting to "0".
	 */
	String cartCount = "0";
	// 预订标识
	private String reserveFlag;
	// 收藏商品按钮
	ImageView likeButton;
	// 是否收藏
	boolean isFavorite = false;
	// 底部标签中的图片
	ImageView bottomImage;
	// 商品名字
	private TextView nameText;
	private TextView airportText;
	private TextView storeText;
	// 品牌简介
	private JustifyTextView brandDescView;
	// 商品描述
	private JustifyTextView goodsDescView;
	// 询价条
	private PriceView priceView;
	private TextView oldPriceText;
	private TextView newPriceText;
	// 分享商品按钮
	private ImageView shareButton;
	// 分享弹出框
	private PopupWindow sharePopup;

	private AnimationDrawable loadingDrawable;

	private Animation cartAnimation;
	
	private TextView brandText;

	Handler cartHandler = new CartCountHandler(this);

	/**
	 * Builds the shrink animation and loads cart_anim, which addToCart plays on the bottom image;
	 * the listener is handed the shrink so it can follow the move.
	 */
	private void initAnimation() {
		// 渐小动画
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.6f, 1.0f,
				0.6f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(200);
		scaleAnimation.setFillAfter(true);
		// With REVERSE and one repeat, the scale plays 1.0 to 0.6 and back to 1.0, 200 ms each way
		// and 400 ms in all, so fillAfter holds the view at full size.
		scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
		scaleAnimation.setRepeatCount(1);

		// 渐移动画
		cartAnimation = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
		// 从購物框上移至動畫完成，再開始渐小動畫
		cartAnimation.setAnimationListener(new PriceAnimationListener(
				ProductDetailActivityTmp.this, scaleAnimation));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_product_tmp);
		fragmentManager = getSupportFragmentManager();
		// Any of these extras may be absent and come back null; goodsId is sent as is in every
		// request this screen makes.
		goodsId = getIntent().getStringExtra("goodsId");
		brand = getIntent().getStringExtra("brand");
		goodsName = getIntent().getStringExtra("goodsName");
		// Views must exist before loadDetail, because the detail result writes into them.
		initViews();
		initAnimation();
		loadDetail();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	private void initViews() {
		initFullTitleBar(getResources().getString(R.string.product_title),
				true, R.drawable.menu_shopcar_normal, false, "",
				new ShopCarClickListener(this));
		titleLayout = findViewById(R.id.goods_detail_title_layout);
		// The title starts at half opacity, the same minimum that onScrolled keeps.
		titleLayout.setAlpha(0.5f);
		scrollThreshold = DensityUtil.dipToPx(context, 150);
		scrollView = (MyScrollView) findViewById(R.id.goods_detail_scroll_view);
		scrollView.setMyScrollListener(this);
		imagePager = (ViewPager) findViewById(R.id.goods_detail_view_pager);
		// Makes the gallery a square as wide as the screen.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) screenWidth, (int) screenWidth);
		imagePager.setLayoutParams(layoutParams);
		imagePager.setOnPageChangeListener(new ProductPageChangeListener(this));
		dotLayout = (LinearLayout) findViewById(R.id.goods_detail_dot_layout);
		toTopButton = (ImageView) findViewById(R.id.goods_detail_to_top);
		toTopButton.setOnClickListener(this);
		paramIcon = (ImageView) findViewById(R.id.product_detail_param_iv);
		paramLabel = (TextView) findViewById(R.id.product_detail_param_tv);
		noNetworkView = (ImageView) findViewById(R.id.no_network);
		noNetworkView.setOnClickListener(this);
		cartBadge = (TextView) findViewById(R.id.tv_product_shopcar_num);
		contentContainer = (FrameLayout) findViewById(R.id.fl_product_content);
		priceView = (PriceView) findViewById(R.id.pv_product);
		bottomImage = (ImageView) findViewById(R.id.iv_product_bottom);
		nameText = (TextView) findViewById(R.id.tv_product_name);
		airportText = (TextView) findViewById(R.id.tv_product_airport);
		storeText = (TextView) findViewById(R.id.tv_product_store);
		brandDescView = (JustifyTextView) findViewById(R.id.tv_product_brand_desc);
		goodsDescView = (JustifyTextView) findViewById(R.id.tv_product_good_desc);
		RippleView addCartView = (RippleView) findViewById(R.id.btn_add_car);
		addCartView.setOnClickListener(this);
		oldPriceText = (TextView) findViewById(R.id.tv_product_old_money);
		newPriceText = (TextView) findViewById(R.id.tv_product_new_money);
		// 添加品牌
		brandText = (TextView) findViewById(R.id.tv_product_brand);
		specificationLayout = (LinearLayout) findViewById(R.id.ll_product_specification);
		priceTypeLayout = (LinearLayout) findViewById(R.id.detail_new_price_type);
		
		likeButton = (ImageView) findViewById(R.id.iv_product_like);
		shareButton = (ImageView) findViewById(R.id.iv_product_share);
		likeButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		// 底部标签列表中的标签
		bottomBar = (LinearLayout) findViewById(R.id.ll_product_bottom);
		LinearLayout buyIntroduce = (LinearLayout) findViewById(R.id.ll_buy_introduce);
		introduceIcon = (ImageView) findViewById(R.id.iv_buy_introduce);
		introduceLabel = (TextView) findViewById(R.id.tv_buy_introduce);
		buyIntroduce.setOnClickListener(this);
		LinearLayout buyFlow = (LinearLayout) findViewById(R.id.ll_buy_flow);
		flowIcon = (ImageView) findViewById(R.id.iv_buy_flow);
		flowLabel = (TextView) findViewById(R.id.tv_buy_flow);
		buyFlow.setOnClickListener(this);
		LinearLayout productService = (LinearLayout) findViewById(R.id.ll_product_service);
		serviceIcon = (ImageView) findViewById(R.id.iv_product_service);
		serviceLabel = (TextView) findViewById(R.id.tv_product_service);
		productService.setOnClickListener(this);

		bottomIntroContainer = (FrameLayout) findViewById(R.id.fl_product_bottom_intro);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read again on each resume so the badge reflects cart changes made on other screens.
		cartCount = PrefsUtil.getPref(this, "shopCarNum", "0");

		if (TextUtils.isEmpty(cartCount) || "0".equals(cartCount)) {
			// An empty or "0" count clears any badge animation and hides the badge; INVISIBLE
			// keeps its space in the layout.
			cartBadge.clearAnimation();
			cartBadge.setVisibility(View.INVISIBLE);
		} else {
			cartBadge.setText(cartCount);
			cartBadge.setVisibility(View.VISIBLE);
		}
	}

	private void bindPriceInfo(GoodsDetail goodsDetail) {
		if (getIntent() != null) {
			// Each price string is turned into an int by ParseUtil.parseIntBeforeDot before
			// PriceView gets it; the struck-out and new price texts below use the strings instead.
			int priceAirportRmb = ParseUtil.parseIntBeforeDot(goodsDetail
					.getPrice_airport_rmb());
			int priceAppRmb = ParseUtil.parseIntBeforeDot(goodsDetail
					.getPrice_app_rmb());
			int priceAirportDollar = ParseUtil.parseIntBeforeDot(goodsDetail
					.getPrice_airport_dollar());
			int priceRefDollar = ParseUtil.parseIntBeforeDot(goodsDetail
					.getPrice_ref_dollar());
			int priceAppDollar = ParseUtil.parseIntBeforeDot(goodsDetail
					.getPrice_app_dollar());
			String priceRefRmbStr = goodsDetail.getPrice_ref_rmb();
			String priceAirportDollarStr = goodsDetail.getPrice_airport_dollar();
			int priceRefRmb = ParseUtil.parseIntBeforeDot(priceRefRmbStr);

			priceView.setDollarPrices(priceAppDollar, priceAirportDollar, priceRefDollar);
			priceView.setRmbPrices(priceRefRmb, priceAirportRmb, priceAppRmb);
			
			// Adds the per-store comparison rows under the price bar.
			addNewPriceRows(goodsDetail);
			
			newPriceText.setText("＄" + TimeUtil.formatPrice(goodsDetail.getPrice_app_dollar()));

			priceAirportDollarStr = TimeUtil.formatPrice(priceAirportDollarStr);
			// The old price is the airport dollar price with a strikethrough across the whole
			// string, symbol included.
			String oldPriceStr = "＄ " + priceAirportDollarStr;
			SpannableString spannableString = new SpannableString(oldPriceStr);
			spannableString.setSpan(new StrikethroughSpan(), 0,
					oldPriceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			oldPriceText.setText(spannableString);
			// The two prices are compared as raw strings, so "12" and "12.00" count as different
			// and the old price stays visible.
			if (goodsDetail.getPrice_app_dollar().equals(
					goodsDetail.getPrice_airport_dollar())) {
				oldPriceText.setVisibility(View.GONE);
			}
			// 设置品牌
			brandText.setText(brand);
		} else {
			goodsId = "";
		}
	}
	
	/**
	 * 新添一个部分，对应于新的价格的展示
	 * 
	 * @param goodsDetail
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void addNewPriceRows(GoodsDetail goodsDetail) {
		// Adds the app price row at full bar width, which is screen width minus 150dp. When the
		// two-code is empty or at least four characters long and priceIndicator is present, it
		// rescales that bar and adds one gray bar per store, with every bar scaled against the
		// last array element's maxMoney. setBackground needs API 16, which is why the method
		// carries @TargetApi.
		View appView = View.inflate(context, R.layout.item_new_price, null);
		TextView appShop = (TextView) appView.findViewById(R.id.detail_new_price_shop);
		TextView appPrice = (TextView) appView.findViewById(R.id.detail_new_price_price);
		ImageView appLine = (ImageView) appView.findViewById(R.id.detail_new_price_line);
		// 获取line的布局参数，并进行计算，然后重设。
		ViewGroup.LayoutParams params = appLine.getLayoutParams();
		// Full bar width; it stays like this when there is no comparison data or parsing fails.
		params.width = (int) screenWidth - DensityUtil.dipToPx(context, 150);
		params.height = DensityUtil.dipToPx(context, 10);
		appLine.setLayoutParams(params);
		
		appShop.setText(R.string.schedule_now);
		appPrice.setText("＄" + goodsDetail.getPrice_app_dollar());
		
		priceTypeLayout.addView(appView);
		
		// twocode为空或长度不小于4，且有比价数据时，添加各商家的价格条。
		if (TextUtils.isEmpty(goodsDetail.getTwoCode())
				|| (goodsDetail.getTwoCode().length() >= 4)) {
			if (!(TextUtils.isEmpty(goodsDetail.getPriceIndicator()))) {
				// 开始重建对象
				try {
					JSONArray array = new JSONArray(goodsDetail.getPriceIndicator());
					// An empty array makes getJSONObject(-1) throw JSONException, and a last
					// maxMoney of zero or none makes the division throw ArithmeticException. The
					// catch then skips all store rows, but the full-width app row is already added.
					int maxPrice = ParseUtil.parseIntBeforeDot(array.getJSONObject(array.length() - 1).optString("maxMoney"));
					// 重绘APP的进度条。
					params.width = (((int) screenWidth - DensityUtil.dipToPx(context, 150)) * ParseUtil.parseIntBeforeDot(goodsDetail.getPrice_app_dollar())) / maxPrice;
					appLine.setLayoutParams(params);
					for (int pos = 0; pos < array.length(); pos++) {
						JSONObject object = array.getJSONObject(pos);
						
						View tempView = View.inflate(context, R.layout.item_new_price, null);
						// 获取到商店，价格以及进度条。
						TextView tempShop = (TextView) tempView.findViewById(R.id.detail_new_price_shop);
						TextView tempPrice = (TextView) tempView.findViewById(R.id.detail_new_price_price);
						ImageView tempLine = (ImageView) tempView.findViewById(R.id.detail_new_price_line);
						ImageView tempSort = (ImageView) tempView.findViewById(R.id.detail_new_price_sort);
						
						tempShop.setText(object.optString("eBusiness"));
						tempPrice.setText("＄" + object.optString("maxMoney"));
						// 对于每个tempLine，改宽，改背景。
						tempLine.setBackground(getResources().getDrawable(R.drawable.radius_gradient_gray_bg));
						// 获取line的布局参数，并进行计算，然后重设。
						ViewGroup.LayoutParams tempParams = tempLine.getLayoutParams();
						// Same scaling as the app bar, so the store whose maxMoney equals maxPrice
						// gets the full 630 px in the example above.
						tempParams.width = (((int) screenWidth - DensityUtil.dipToPx(context, 150)) * ParseUtil.parseIntBeforeDot(object.optString("maxMoney"))) / maxPrice;
						tempParams.height = DensityUtil.dipToPx(context, 10);
						tempLine.setLayoutParams(tempParams);
						
						// Store rows hide the sort icon; the app row leaves it as the layout
						// defines it.
						tempSort.setVisibility(View.GONE);
						priceTypeLayout.addView(tempView);
					}
					
					// 添加webview做说明用
					if (!(TextUtils.isEmpty(goodsDetail.getShowPriceDesc())
							|| !("1".equals(goodsDetail.getShowPriceDesc())))) {
						// Reached only when showPriceDesc is exactly "1"; then priceDesc is
						// rendered as inline HTML under the store rows.
						LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(
					            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						webParams.leftMargin = DensityUtil.dipToPx(context, 15);
						webParams.rightMargin = DensityUtil.dipToPx(context, 15);
						webParams.topMargin = DensityUtil.dipToPx(context, 10);
						
						WebView priceInfo = new WebView(context);
						priceInfo.setLayoutParams(webParams);
						priceInfo.loadDataWithBaseURL(null, goodsDetail.getPriceDesc(), "text/html", "utf-8", null);
						
						priceTypeLayout.addView(priceInfo);
					}
				} catch (JSONException | ArithmeticException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 加载商品的详细信息
	private void loadDetail() {
		// A missing login sends memberId "0"; TextUtils.isEmpty covers both null and "". This also
		// runs again when the no-network image is tapped.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("goodsId", goodsId);
		String memberId = UserPrefsUtil.loadUser(context).getUserId();
		if (TextUtils.isEmpty(memberId)) {
			memberId = "0";
		}
		paramMap.put("memberId", memberId);
		RequestSender.volleyGet(this, ApiEndpoints.goodsDetailUrl, paramMap,
				true, new ProductDetailCallback(this));
	}

	// 详情从服务器返回后，更新商品信息
	void bindGoodsDetail(JSONObject result) {
		// Replaces goodsDetail, which share, add-to-cart and the gallery all read afterwards.
		goodsDetail = GoodsParser.parseGoodsDetail(result);
		// 当twocode长度不大于3的时候，不显示。
		if (TextUtils.isEmpty(goodsDetail.getTwoCode())) {
			bottomIntroContainer.setVisibility(View.GONE);
			bottomBar.setVisibility(View.GONE);
		} else if (goodsDetail.getTwoCode().length() <= 3) {
			bottomIntroContainer.setVisibility(View.GONE);
			bottomBar.setVisibility(View.GONE);
		} else {
			bottomIntroContainer.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
			// 默认显示第一项
			switchTab(INTRODUCE_TAB);
		}
		// The gallery is built from goodsDetail, so it must come after the parse above.
		initImageGallery();
		noNetworkView.setVisibility(View.GONE);
		contentContainer.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().displayImage(goodsDetail.getGoodsImg(),
				bottomImage, ImageOptions.productImageOptions);
		bindPriceInfo(goodsDetail);
		nameText.setText(goodsDetail.getGoodsName());
		airportText.setText(goodsDetail.getAirportCompany());
		storeText.setText(getResources().getString(R.string.product_status)
				+ goodsDetail.getInventory());
		brandDescView.setText(goodsDetail.getMarkDes());
		goodsDescView.setText(goodsDetail.getGoodsDes());
		// 规格参数
		if (TextUtils.isEmpty(goodsDetail.getProp())) {
			paramIcon.setVisibility(View.VISIBLE);
			paramLabel.setVisibility(View.VISIBLE);
		}
		try {
			JSONArray jsonArray = new JSONArray(goodsDetail.getProp());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject paramObject = jsonArray.getJSONObject(i);
				SpecificationItemView itemView = new SpecificationItemView(this);
				itemView.setKeyValue(paramObject.optString("key"),
						paramObject.optString("value"));
				specificationLayout.addView(itemView, LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		reserveFlag = goodsDetail.getIsReserve();
		// Any value other than "0", null included, counts as favorited: "1" and null both give the
		// red icon, and only "0" gives the black one.
		isFavorite = "0".equals(goodsDetail.getIsFavorite()) ? false : true;
		if (isFavorite) {
			likeButton.setImageResource(R.drawable.like_red);
		} else {
			likeButton.setImageResource(R.drawable.like_black);
		}
	}

	@Override
	public void onClick(View view) {
		// Ids are the click targets registered in initViews.
		switch (view.getId()) {
		case R.id.no_network:
			// Retries the detail request after a network failure.
			loadDetail();
			break;
		case R.id.btn_add_car:
			if (canAddToCart()) {
				MobclickAgent.onEvent(this, "addShopCar");
				addToCart();
				break;
			}
			// 不能加入购物车时，继续执行下一分支
		case R.id.ll_buy_introduce:
			switchTab(INTRODUCE_TAB);
			break;
		case R.id.ll_buy_flow:
			switchTab(FLOW_TAB);
			break;
		case R.id.ll_product_service:
			// Service tab, passed as the literal 2 that switchTab expects.
			switchTab(2);
			break;
		case R.id.goods_detail_to_top:
			// FOCUS_UP scrolls the whole scroll view back to its top.
			scrollView.fullScroll(View.FOCUS_UP);
			break;
		case R.id.iv_product_share:
			// The popup is kept in sharePopup so the back key can close it before it finishes the
			// screen.
			sharePopup = PopupUtils.showSharePopup(this,
					getResources().getString(R.string.share),
					goodsDetail.getShareImage(), goodsDetail.getShareHtml(),
					goodsDetail.getShareText(), snsPostListener);
			break;
		case R.id.iv_product_like:
			toggleFavorite(isFavorite);
			break;
		}
	}

	// 从收藏列表中去除或添加
	private void toggleFavorite(boolean isFavorite) {
		// The current favorite state picks the endpoint: removal when already favorited, otherwise
		// addition.
		String url = isFavorite ? ApiEndpoints.removeFavoriteUrl
				: ApiEndpoints.addFavoriteUrl;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("goodsId", goodsId);
		String memberId = UserPrefsUtil.loadUser(context).getUserId();
		if (memberId == null) {
			memberId = "0";
		}
		params.put("memberId", memberId);
		RequestSender.volleyGet(this, url, params, false,
				new FavoriteCallback(this));
	}

	private boolean canAddToCart() {
		// True only when reserveFlag is exactly "0"; before any detail arrives it is null, so
		// add-to-cart instead falls through to the introduce tab.
		return "0".equals(reserveFlag);
	}

	/**
	 * 切换标签
	 * 
	 * @param position
	 */
	private void switchTab(int position) {
		// Each case sets the tab bar background for that position, turns one icon and label orange
		// and the other two to the normal color, and replaces the content area with a new
		// fragment; all three use the tag "IntroduceFragment". Any position other than 0, 1 or 2
		// changes nothing.
		switch (position) {
		case INTRODUCE_TAB:
			bottomBar.setBackgroundResource(R.drawable.product_bottom_0);
			introduceIcon.setImageResource(R.drawable.buy_instruction_pressed);
			flowIcon.setImageResource(R.drawable.buy_flow_normal);
			serviceIcon.setImageResource(R.drawable.buy_service_normal);
			introduceLabel.setTextColor(getResources().getColor(
					R.color.orange));
			flowLabel.setTextColor(getResources().getColor(R.color.tab_nomal));
			serviceLabel
					.setTextColor(getResources().getColor(R.color.tab_nomal));
			IntroduceFragment introduceFragment = new IntroduceFragment();
			fragmentManager
					.beginTransaction()
					.replace(R.id.fl_product_bottom_intro, introduceFragment,
							"IntroduceFragment").commit();
			break;
		case FLOW_TAB:
			bottomBar.setBackgroundResource(R.drawable.product_bottom_1);
			introduceIcon.setImageResource(R.drawable.buy_instruction_normal);
			flowIcon.setImageResource(R.drawable.buy_flow_pressed);
			serviceIcon.setImageResource(R.drawable.buy_service_normal);
			introduceLabel
					.setTextColor(getResources().getColor(R.color.tab_nomal));
			flowLabel.setTextColor(getResources().getColor(R.color.orange));
			serviceLabel
					.setTextColor(getResources().getColor(R.color.tab_nomal));
			FlowFragment flowFragment = new FlowFragment();
			fragmentManager
					.beginTransaction()
					.replace(R.id.fl_product_bottom_intro, flowFragment,
							"IntroduceFragment").commit();
			break;
		case 2:
			bottomBar.setBackgroundResource(R.drawable.product_bottom_2);
			introduceIcon.setImageResource(R.drawable.buy_instruction_normal);
			flowIcon.setImageResource(R.drawable.buy_flow_normal);
			serviceIcon.setImageResource(R.drawable.buy_service_pressed);
			introduceLabel
					.setTextColor(getResources().getColor(R.color.tab_nomal));
			flowLabel.setTextColor(getResources().getColor(R.color.tab_nomal));
			serviceLabel.setTextColor(getResources().getColor(R.color.orange));
			ServiceFragment serviceFragment = new ServiceFragment();
			fragmentManager
					.beginTransaction()
					.replace(R.id.fl_product_bottom_intro, serviceFragment,
							"IntroduceFragment").commit();
			break;
		default:
			break;
		}
	}

	private void openLoginOrMain() {
		Intent intent = new Intent();
		String userId = UserPrefsUtil.loadUser(context).getUserId();
		if (TextUtils.isEmpty(userId)) {
			intent.setClass(context, LoginActivity.class);
		} else {
			intent.putExtra("goodsId", this.goodsId);
			intent.setClass(context, MainActivity.class);
		}
		startActivity(intent);
	}

	// 添加商品到购物车
	private void addToCart() {
		//动画进行
		bottomImage.clearAnimation();
		// Clearing first makes a repeated tap restart the move from the beginning instead of
		// leaving the running one in place.
		bottomImage.startAnimation(cartAnimation);
		
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("goodsId", goodsId);
		String memberId = UserPrefsUtil.loadUser(context).getUserId();
		// The request goes out while the animation plays; an empty login becomes memberId "0", as
		// in loadDetail.
		if (TextUtils.isEmpty(memberId)) {
			memberId = "0";
		}
		paramMap.put("memberId", memberId);
		RequestSender.volleyGet(this, ApiEndpoints.addCartUrl, paramMap, false,
				new AddToCartCallback(this));
	}

	// 如果分享的PopupWindow正在显示，则销毁之
	private boolean dismissSharePopup() {
		// Returns true only when a visible popup was closed. It also drops the reference, so
		// onKeyDown sees null next time and finishes the screen.
		if (sharePopup != null && sharePopup.isShowing()) {
			sharePopup.dismiss();
			sharePopup = null;
			return true;
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with no visible popup finishes the screen with the right slide transition and
		// consumes the key. Back with a visible popup only closes it. Other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& (sharePopup == null || !sharePopup.isShowing())) {
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.right_out);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			return dismissSharePopup();
		}
		return super.onKeyDown(keyCode, event);
	}

	// 分享接收回调的方法
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the result to the social SDK's SSO handler registered for this request code, so an
		// authorization started from the share popup can complete; other request codes find no
		// handler and are ignored.
		UMSocialService mController = UMServiceFactory
				.getUMSocialService("com.umeng.login");
		UMSsoHandler ssoHandler = mController.getConfig()
				.getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	private void initImageGallery() {
		loadGalleryImages();
	}

	private void loadGalleryImages() {
		// Each image in the goodsImags JSON array adds a URL and a dot. Fewer than two images
		// hides the dots, and an empty goodsImags falls back to the single goodsImg with no dots
		// at all. If the array fails partway, the entries read before the error stay.
		if (imageUrls == null) {
			imageUrls = new ArrayList<String>();
		}
		if (!TextUtils.isEmpty(goodsDetail.getGoodsImags())) {
			try {
				JSONArray jsonArray = new JSONArray(goodsDetail.getGoodsImags());
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject imageObject = jsonArray.getJSONObject(i);
					imageUrls.add(imageObject.optString("img"));
					addDot(i);
				}
				if (jsonArray.length() < 2) {
					dotLayout.setVisibility(View.INVISIBLE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			imageUrls.add(goodsDetail.getGoodsImg());
			dotLayout.setVisibility(View.INVISIBLE);
		}
		// The adapter is set only after imageUrls is filled, because getCount reads its size.
		imagePager.setAdapter(new GalleryAdapter());
	}

	// 根据总数来添加进对应的小点中
	private void addDot(int position) {
		ImageView dot = new ImageView(context);
		// Page 0 starts highlighted, matching the pager's first position.
		if (position == 0) {
			dot.setImageResource(R.drawable.dot_orange);
		} else {
			dot.setImageResource(R.drawable.dot_gray);
		}
		dot.setScaleType(ImageView.ScaleType.FIT_XY);
		// 8 by 8 raw pixels with 4 px margins, not dp, so dots look smaller on denser screens.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(8, 8);
		params.setMargins(4, 4, 4, 4);
		dot.setLayoutParams(params);
		dotLayout.addView(dot);
		dotViews.add(dot);
	}

	// 当页面滑动时，设置对应的Index
	void highlightDot(int position) {
		// Highlights the dot at the same index as the page and grays the rest; a position with no
		// dot leaves them all gray.
		for (int i = 0; i < dotViews.size(); i++) {
			ImageView dot = dotViews.get(i);
			if (position == i) {
				dot.setImageResource(R.drawable.dot_orange);
			} else {
				dot.setImageResource(R.drawable.dot_gray);
			}
		}
	}

	// 创建图片视图并加载图片，但不添加到任何布局中
	private void createImageView(String imageUrl) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setLayoutParams(new LinearLayout.LayoutParams((int) screenWidth, (int) screenWidth));
		ImageLoader.getInstance().displayImage(imageUrl, imageView,
				ImageOptions.galleryImageOptions);
	}

	/**
	 * Builds a fresh ImageView for each page as the pager asks for it and removes it on destroy,
	 * with no reuse.
	 */
	class GalleryAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return imageUrls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the page key, so identity is the match.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage(imageUrls.get(position),
					imageView, ImageOptions.galleryImageOptions);
			((ViewPager) container).addView(imageView, 0);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((ImageView) object);
		}
	}

	@Override
	public void onScrolled(int l, int t, int oldl, int oldt) {
		// Alpha follows t / scrollThreshold with a floor of 0.5. With a 450 px threshold, t = 100
		// gives 0.22, which is held at 0.5, and t = 300 gives 0.67.
		if (t / scrollThreshold < 0.5) {
			titleLayout.setAlpha(0.5f);
		} else {
			titleLayout.setAlpha(t / scrollThreshold);
		}
		// The back-to-top button shows only once the scroll passes the threshold, 450 px in the
		// example above.
		if (t > scrollThreshold) {
			toTopButton.setVisibility(View.VISIBLE);
		} else {
			toTopButton.setVisibility(View.GONE);
		}
	}
}
