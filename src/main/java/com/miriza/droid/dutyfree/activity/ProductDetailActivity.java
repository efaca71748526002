/*
 * Shows one product. Its prices, name and brand come from intent extras; its stock, brand
 * description, sale status and main image come from a GOODS_DETAIL request keyed by goodsId.
 * onCreate runs initViews (which needs the brand extra for the title bar), then readIntentData,
 * then initAnimation, then the request. The request's callback leads to onGoodsDetailLoaded. Three
 * bottom tabs swap fragments in one frame. Adding to the cart is allowed only when isReserve is
 * "0"; it plays an animation and posts ADD_SHOP_CAR with the device number.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.app.ApiConfig;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.bean.GoodsDetailBean;
import com.miriza.droid.dutyfree.util.DisplayUtils;
import com.miriza.droid.dutyfree.util.HttpUtils;
import com.miriza.droid.dutyfree.util.JsonUtils;
import com.miriza.droid.dutyfree.util.NumberUtils;
import com.miriza.droid.dutyfree.util.PrefUtils;
import com.miriza.droid.dutyfree.util.PriceFormatter;
import com.miriza.droid.dutyfree.util.ToastUtils;
import com.miriza.droid.dutyfree.fragment.FlowFragment;
import com.miriza.droid.dutyfree.fragment.IntroduceFragment;
import com.miriza.droid.dutyfree.fragment.ServiceFragment;
import com.miriza.droid.dutyfree.view.JustifyTextView;
import com.miriza.droid.dutyfree.view.PriceView;
import com.miriza.droid.dutyfree.view.RippleView;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;

/**
 * 产品详情界面
 * <br>第一次加载时，请求产品详情 {@link #requestGoodsDetail()}
 * 
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Sent under the key "goodId" in both the detail request and the add-to-cart request. It is an
	 * empty string when there is no intent.
	 */
	private String goodsId;
	private ImageView introduceIcon;
	private ImageView flowIcon;
	private ImageView serviceIcon;
	private TextView introduceText;
	private TextView flowText;
	private TextView serviceText;

	private FragmentManager fragmentManager;
	private LinearLayout bottomLayout;
	/**
	 * Tab indexes for switchTab; the service tab uses the literal 2.
	 */
	protected static final int TAB_INTRODUCE = 0;
	protected static final int TAB_FLOW = 1;
	private String brand;
	private FrameLayout introFrame;
	private FrameLayout contentFrame;
	private LinearLayout parentLayout;
	/**
	 * Built lazily in showSharePopup and set back to null on dismiss, so the next show inflates a
	 * fresh popup.
	 */
	private PopupWindow sharePopup;
	private String goodsName;
	ImageView detailBgImage;
	ImageView bottomImage;
	private TextView nameText,storeText;
	TextView shopCarNumText;
	/**
	 * Read from preferences under "shopCarNum" on every onResume, with "0" as the default.
	 */
	String shopCarNum;

	/**
	 * Set only after a detail response with code "0". Until then it is null, so canAddToCart
	 * returns false.
	 */
	private String isReserve;	//0 代表可出售
	private TextView brandText;
	private JustifyTextView brandDescText;
	private PriceView priceView;
	/**
	 * Loaded from R.anim.cart_anim; its listener is given the scale animation built next to it.
	 */
	private Animation cartAnimation;
	AnimationDrawable forceAnimation;
	ImageView forceImage;
	private TextView oldMoneyText;
	private TextView newMoneyText;
	
	Handler handler = new ProductDetailHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product);

		fragmentManager = getSupportFragmentManager();
		
		initViews();

		readIntentData();

		initAnimation();
		
		requestGoodsDetail();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	private void initAnimation() {
		// Shrinks the view to 60% about its centre in 200 ms. With one repeat in REVERSE mode it
		// then grows back to full size, so the whole run takes 400 ms.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.6f, 1, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(200);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		scaleAnimation.setRepeatCount(1);
		cartAnimation = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
		// The scale animation is not started here; only the listener holds it.
		cartAnimation.setAnimationListener(new CartAnimationListener(this, scaleAnimation));
	}

	private void initViews() {
		brand = getIntent().getStringExtra("brand");
		// brand is read here, before the title bar is built, because it becomes the title text.
		initTitleBar(brand,true,R.drawable.ic_shopcar,false,"",new ShopCarClickListener(this));
		shopCarNumText = (TextView) findView(this,R.id.tv_product_shopcar_num);
		contentFrame = (FrameLayout) findView(this, R.id.fl_product_content);
		priceView = (PriceView) findView(this, R.id.pv_product);
		detailBgImage = (ImageView) findView(this, R.id.iv_product_detail_bg);
		bottomImage = (ImageView) findView(this, R.id.iv_product_bottom);
		forceImage = (ImageView) findView(this, R.id.iv_product_detail_force);
		 FrameLayout shopImgLayout = (FrameLayout) findView(this, R.id.fl_product_detail_img);
		// Width and height are both the display width, so the product image area is square.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.getDisplayWidth(this), DisplayUtils.getDisplayWidth(this));
		shopImgLayout.setLayoutParams(params);
		// The cast expects forceImage's drawable to be an AnimationDrawable; the animation starts
		// as soon as the views are set up.
		forceAnimation  = (AnimationDrawable) forceImage.getDrawable();
		forceAnimation.start();
		nameText = (TextView) findView(this, R.id.tv_product_name);
		storeText = (TextView) findView(this, R.id.tv_product_store);
		brandDescText = (JustifyTextView) findView(this, R.id.tv_product_brand_desc);
		RippleView addCarView = (RippleView) findView(this, R.id.btn_add_car);
		addCarView.setOnClickListener(this);
		oldMoneyText = (TextView) findView(this, R.id.tv_product_old_money);
		newMoneyText = (TextView) findView(this, R.id.tv_product_new_money);
		brandText = (TextView) findView(this, R.id.tv_product_brand);
		bottomLayout = (LinearLayout) findView(this, R.id.ll_product_bottom);
		LinearLayout introLayout = (LinearLayout) findView(this, R.id.ll_buy_introduce);
		introduceIcon = (ImageView) findView(this, R.id.iv_buy_introduce);
		introduceText = (TextView) findView(this, R.id.tv_buy_introduce);
		introLayout.setOnClickListener(this);
		LinearLayout flowLayout = (LinearLayout) findView(this, R.id.ll_buy_flow);
		flowIcon = (ImageView) findView(this, R.id.iv_buy_flow);
		flowText = (TextView) findView(this, R.id.tv_buy_flow);
		flowLayout.setOnClickListener(this);
		LinearLayout serviceLayout = (LinearLayout) findView(this, R.id.ll_product_service);
		serviceIcon = (ImageView) findView(this, R.id.iv_product_service);
		serviceText = (TextView) findView(this, R.id.tv_product_service);
		serviceLayout.setOnClickListener(this);
		introFrame = (FrameLayout) findView(this, R.id.fl_product_bottom_intro);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reading the count here refreshes the badge every time the screen comes back to the
		// front.
		shopCarNum = PrefUtils.getString(this, "shopCarNum", "0");
		// An empty or "0" count hides the badge. INVISIBLE keeps its space in the layout, and
		// clearAnimation stops any animation running on it first.
		if(!TextUtils.isEmpty(shopCarNum)&&!"0".equals(shopCarNum)){
			shopCarNumText.setText(shopCarNum);
			shopCarNumText.setVisibility(View.VISIBLE);
		}else {
			shopCarNumText.clearAnimation();
			shopCarNumText.setVisibility(View.INVISIBLE);
		}
	}
	
	private void readIntentData() {
		Intent intent = getIntent();
		if(intent!=null){
			goodsId = intent.getStringExtra("goodsId");
			goodsName = intent.getStringExtra("goodsName");
			// Prices arrive as strings; NumberUtils.toInt converts them before both the dollar set
			// and the yuan set are passed to priceView.
			int airportPrice = NumberUtils.toInt(intent.getStringExtra("airportPrice"));
			int onlinePrice = NumberUtils.toInt(intent.getStringExtra("onlinePrice"));
			int dollarAirportPrice = NumberUtils.toInt(intent.getStringExtra("dollarAirportPrice"));
			int dollarMarketPrice = NumberUtils.toInt(intent.getStringExtra("dollarMarketPrice"));
			int dollarOnlinePrice = NumberUtils.toInt(intent.getStringExtra("dollarOnlinePrice"));
			int marketPrice = NumberUtils.toInt(intent.getStringExtra("marketPrice"));
			priceView.setDollarPrices(dollarOnlinePrice, dollarAirportPrice, dollarMarketPrice);
			priceView.setPrices(marketPrice,airportPrice,onlinePrice);
			// The new price shows the dollar online price, while the struck-through old price
			// below shows the yuan airport price.
			newMoneyText.setText("＄"+PriceFormatter.format(intent.getStringExtra("dollarOnlinePrice")));
			String airportPriceStr = intent.getStringExtra("airportPrice");
			String airportPriceNewStr = PriceFormatter.format(airportPriceStr);
			SpannableString spannableString = new SpannableString("￥ "+airportPriceNewStr);
			// The span length is the formatted length plus 2, to cover the "￥ " prefix. For
			// example, a 5-character formatted price gives a 7-character span over the whole
			// string.
			spannableString.setSpan(new StrikethroughSpan(), 0, (airportPriceNewStr.length()+2), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			oldMoneyText.setText(spannableString);
			brandText.setText(brand);
		}else {
			// Without an intent, the request below still sends a non-null goodsId.
			goodsId="";
		}
	}

	/** 加载数据：请求接口获取产品详情 */
	private void requestGoodsDetail() {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("goodId", goodsId);
		HttpUtils.request(this, ApiConfig.GOODS_DETAIL, map, new GoodsDetailCallback(this));
	}

	final void onGoodsDetailLoaded(String result){
		// The intro tab is shown before parsing, so it appears even when parsing fails or the code
		// is not "0".
		switchTab(TAB_INTRODUCE);

		GoodsDetailBean goodsDetailRes = null;
		try {
			// Any exception while parsing shows a busy toast and returns; contentFrame is not made
			// visible.
			goodsDetailRes = JsonUtils.fromJson(result, GoodsDetailBean.class);
		} catch (Exception e) {
			ToastUtils.show(this, "系统繁忙，请稍后再试");
			return;
		}
		// Code "0" fills in the details, code "1" shows the server's message, and any other code
		// changes nothing.
		if("0".equals(goodsDetailRes.getJSON().getCode())){
			contentFrame.setVisibility(View.VISIBLE);
			GoodsDetailBean.JSONEntity.GoodsDetailEntity goodsDetailEntity = goodsDetailRes.getJSON().getGoodsDetail();
			nameText.setText(goodsName);
			storeText.setText(getResources().getString(R.string.product_status) + goodsDetailEntity.getInventory());
			brandDescText.setText(goodsDetailEntity.getMarkName());
			isReserve = goodsDetailEntity.getIsReserve();
			// The image goes into detailBgImage; addToCart later copies that drawable for its
			// animation.
			AppHelper.getImageLoader(this).display(detailBgImage, goodsDetailEntity.getGoodsImg(), new ImageLoadCallback(this));
		}else if("1".equals(goodsDetailRes.getJSON().getCode())){
			ToastUtils.show(this, goodsDetailRes.getJSON().getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_buy_introduce:
			switchTab(TAB_INTRODUCE);
			break;
		case R.id.ll_buy_flow:
			switchTab(TAB_FLOW);
			break;
		case R.id.ll_product_service:
			switchTab(2);
			break;
		// When the product is not for sale, no break is reached, so control falls into the
		// iv_pop_back case and closes the share popup if it is showing.
		case R.id.btn_add_car:
			if(canAddToCart()){
				MobclickAgent.onEvent(this, "addShopCar");
				addToCart();
				break;
			}
			//不可售卖时继续执行下一分支
		case R.id.iv_pop_back:
			dismissSharePopup();
			break;
		case R.id.ll_pop_01:
		case R.id.ll_pop_02:
		case R.id.ll_pop_03:
			ToastUtils.show(this, "分享成功");
			break;
		default:
			break;
		}
	}

	private boolean canAddToCart() {
		// Safe with a null value; only the exact string "0" counts as for sale.
		return "0".equals(isReserve);
	}

	/**
	 * Each case sets the bottom background for its tab, highlights one icon and one text, and
	 * replaces the frame with a new fragment. All three use the tag "IntroduceFragment". Any other
	 * index does nothing.
	 */
	private void switchTab(int tabIndex) {
		switch (tabIndex) {
		case TAB_INTRODUCE:
			bottomLayout.setBackgroundResource(R.drawable.product_bottom_0);
			introduceIcon.setImageResource(R.drawable.introduce_1);
			flowIcon.setImageResource(R.drawable.flow_0);
			serviceIcon.setImageResource(R.drawable.service_0);
			introduceText.setTextColor(getResources().getColor(R.color.tab_selected));
			flowText.setTextColor(getResources().getColor(R.color.tab_nomal));
			serviceText.setTextColor(getResources().getColor(R.color.tab_nomal));

			IntroduceFragment introduceFragment = new IntroduceFragment();
			FragmentTransaction introTransaction = fragmentManager.beginTransaction();
			// A new fragment is created on every switch, and replace discards the one shown
			// before.
			introTransaction.replace(R.id.fl_product_bottom_intro,introduceFragment, "IntroduceFragment");
			introTransaction.commit();
			
			break;
		case TAB_FLOW:
			bottomLayout.setBackgroundResource(R.drawable.product_bottom_1);
			introduceIcon.setImageResource(R.drawable.introduce_0);
			flowIcon.setImageResource(R.drawable.flow_1);
			serviceIcon.setImageResource(R.drawable.service_0);
			introduceText.setTextColor(getResources().getColor(R.color.tab_nomal));
			flowText.setTextColor(getResources().getColor(R.color.tab_selected));
			serviceText.setTextColor(getResources().getColor(R.color.tab_nomal));

			FlowFragment flowFragment = new FlowFragment();
			FragmentTransaction flowTransaction = fragmentManager.beginTransaction();
			flowTransaction.replace(R.id.fl_product_bottom_intro,flowFragment, "IntroduceFragment");
			flowTransaction.commit();

			break;
		case 2:
			bottomLayout.setBackgroundResource(R.drawable.product_bottom_2);
			introduceIcon.setImageResource(R.drawable.introduce_0);
			flowIcon.setImageResource(R.drawable.flow_0);
			serviceIcon.setImageResource(R.drawable.service_1);
			introduceText.setTextColor(getResources().getColor(R.color.tab_nomal));
			flowText.setTextColor(getResources().getColor(R.color.tab_nomal));
			serviceText.setTextColor(getResources().getColor(R.color.tab_selected));
			
			ServiceFragment serviceFragment = new ServiceFragment();
			FragmentTransaction serviceTransaction = fragmentManager.beginTransaction();
			serviceTransaction.replace(R.id.fl_product_bottom_intro,serviceFragment, "IntroduceFragment");
			serviceTransaction.commit();
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * 前往购物车界面
	 */
	private void goToShopCar() {
		Intent toShopcarIntent = new Intent(this, ShopCarActivity.class);
		toShopcarIntent.putExtra("goodsId", goodsId);
		startActivity(toShopcarIntent);
	}

	//点击加入购物车	
	private void addToCart() {
		// Copies the loaded product image into bottomImage so the cart animation shows it.
		// clearAnimation resets any earlier run before it restarts.
		bottomImage.setImageDrawable(detailBgImage.getDrawable());
		bottomImage.clearAnimation();
		bottomImage.startAnimation(cartAnimation);
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("goodId", goodsId);
		map.put("deviceNo", AppHelper.getDeviceNo());
		// The response is handled by AddCartCallback, which receives this activity.
		HttpUtils.requestWithDialog(this, ApiConfig.ADD_SHOP_CAR, map, false, new AddCartCallback(this));
	}
	
	//##########Ios风格覆盖弹出层：显示分享
	private void showSharePopup(){
		if(sharePopup==null){
			// Full width, with a height of 150 dp converted to pixels for this screen.
			sharePopup = new PopupWindow(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(this, 150));
			View popView = View.inflate(this,R.layout.pop_share, null);
			View backView = popView.findViewById(R.id.iv_pop_back);
			backView.setOnClickListener(this);
			View layout01 = popView.findViewById(R.id.ll_pop_01);
			layout01.setOnClickListener(this);
			View layout02 = popView.findViewById(R.id.ll_pop_02);
			layout02.setOnClickListener(this);
			View layout03 = popView.findViewById(R.id.ll_pop_03);
			layout03.setOnClickListener(this);
			sharePopup.setContentView(popView);
			sharePopup.setBackgroundDrawable(new BitmapDrawable());
			sharePopup.setAnimationStyle(R.style.Bottom_in_Bottom_out);
		}else if(sharePopup.isShowing()){
			return;
		}
		sharePopup.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
	}

	/** @return 如果有弹出，消除弹出，并返回true */
	private boolean dismissSharePopup(){
		if(sharePopup!=null&&sharePopup.isShowing()){
			sharePopup.dismiss();
			// Set to null so the next showSharePopup builds and inflates a fresh popup.
			sharePopup = null;
			return true;
		}
		return false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    switch (keyCode){
	        case KeyEvent.KEYCODE_BACK:
	        	// The back key first closes the share popup. Only when none was showing does the
	        	// default handling run.
	        	if (dismissSharePopup()) {
	        		return true;
	        	}
	    }
		return super.onKeyDown(keyCode, event);
	}
}
