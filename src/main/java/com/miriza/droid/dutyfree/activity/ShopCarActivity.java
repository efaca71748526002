/*
 * Shows the user's shopping cart and lets items be ticked, have their quantities changed, or be
 * deleted, then passes the ticked items and a total on to order confirmation. Every onResume
 * reloads the cart from the server through ShopCarLoadCallback. The list adapter reports row
 * changes back through the handler as messages 17 and 18, which onMessage routes to
 * setItemSelected and updateQuantity. goodsList holds the cart items and selectedGoods the ticked
 * subset, and both are handed to GoodsCartAdapter. Each change is followed by refreshCart and
 * updatePrice, so the list, the price view and the stored cart count stay in step.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.adapter.GoodsCartAdapter;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.ParseUtil;
import com.miriza.droid.dutyfree.util.PrefsUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;
import com.miriza.droid.dutyfree.view.ConfirmDialog;
import com.miriza.droid.dutyfree.view.ListViewForScrollView;
import com.miriza.droid.dutyfree.view.PriceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopCarActivity extends BaseActivity implements View.OnClickListener {
	Context activityContext;

	ConfirmDialog deleteDialog;

	/**
	 * 购物车有商品时的布局
	 */
	private FrameLayout bodyLayout;

	private ImageView bodyImage;
	/**
	 * 去结算按钮
	 */
	private Button okButton;

	private PriceView priceView;

	/**
	 * 删除按钮
	 */
	private TextView rightTitleView;

	/**
	 * 商品列表
	 */
	ListViewForScrollView goodsListView;
	/**
	 * 购物车数据集合
	 */
	List<GoodsInfo> goodsList;
	/**
	 * 购物车适配器
	 */
	private GoodsCartAdapter cartAdapter;
	/**
	 * 当前选择的商品
	 */
	List<GoodsInfo> selectedGoods;

	private String goodsId;
	/**
	 * Set by updatePrice to the app dollar total and sent as "totalPrice" to the order screen.
	 */
	private int totalPrice;

	private int pendingCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;
		setContentView(R.layout.activity_shopcar);

		initTitleBarAnimated(getResources().getString(R.string.shopcar_title));
		initViews();
		parseIntent();
	}

	@Override
	protected void initTitleBarAnimated(String title) {
		super.initTitleBarAnimated(title);
		rightTitleView = (TextView) findViewById(R.id.title_right);
		rightTitleView.setVisibility(View.VISIBLE);
		rightTitleView.setText(getResources().getString(R.string.title_right_delete));
		// The right title text acts as the delete button, and ShopCarButtonListener handles its
		// clicks.
		rightTitleView.setOnClickListener(new ShopCarButtonListener(this));
	}

	private void initViews() {
		bodyLayout = (FrameLayout) findViewById(R.id.fl_body);
		bodyImage = (ImageView) findViewById(R.id.iv_body);
		goodsListView = (ListViewForScrollView) findViewById(R.id.lv_shopcar);
		okButton = (Button) findViewById(R.id.btn_shopcar_ok);
		okButton.setOnClickListener(this);
		bodyImage.setOnClickListener(this);
		priceView = (PriceView) findViewById(R.id.pv_shopcar);
	}

	private void parseIntent() {
		Intent parentIntent = getIntent();
		if (parentIntent != null) {
			goodsId = parentIntent.getStringExtra("goodsId");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate means that coming back from another screen
		// refreshes the cart.
		loadCart();
	}

	/**
	 * 加载购物车信息
	 */
	private void loadCart() {
		HashMap<String, String> params = new HashMap<String, String>();
		String userId = UserPrefsUtil.loadUser(this).getUserId();
		// A user with no stored id is sent as member "0".
		params.put("memberId", TextUtils.isEmpty(userId) ? "0" : userId);
		RequestSender.volleyGet(this, ApiEndpoints.cartDetailUrl, params, true, new ShopCarLoadCallback(this));
	}

	/**
	 * 更新价格
	 */
	final void updatePrice() {
		// Six running totals: airport, app and reference prices, each kept in RMB and in dollars.
		int airPortRmbTotal = 0, airPortDollarTotal = 0, appRmbTotal = 0, appDollarTotal = 0, refRMBTotal = 0, refDollarTotal = 0;
		if (selectedGoods != null && selectedGoods.size() > 0) {
			for (GoodsInfo g : selectedGoods) {
				// Each price and the quantity go through ParseUtil.parseIntBeforeDot and are
				// multiplied as ints. For example, if it returns 199 for a price and 2 for the
				// quantity, 398 is added. An empty or null selection leaves every total at 0.
				int quantity = ParseUtil.parseIntBeforeDot(g.getQuantity());
				airPortRmbTotal += ParseUtil.parseIntBeforeDot(g.getPrice_airport_rmb()) * quantity;
				appRmbTotal += ParseUtil.parseIntBeforeDot(g.getPrice_app_rmb()) * quantity;
				
				airPortDollarTotal += ParseUtil.parseIntBeforeDot(g.getPrice_airport_dollar())
						* quantity;
				appDollarTotal += ParseUtil.parseIntBeforeDot(g.getPrice_app_dollar())
						* quantity;
				
				refRMBTotal += ParseUtil.parseIntBeforeDot(g.getPrice_ref_rmb()) * quantity;
				refDollarTotal += ParseUtil.parseIntBeforeDot(g.getPrice_ref_dollar())
						* quantity;
			}
		}
		// The two setters take their arguments in different orders. The dollar setter takes app,
		// airport, reference; the RMB setter takes reference, airport, app.
		priceView.setDollarPrices(appDollarTotal, airPortDollarTotal, refDollarTotal);
		priceView.setRmbPrices(refRMBTotal, airPortRmbTotal, appRmbTotal);
		// Only the app dollar total is kept for checkout.
		totalPrice = appDollarTotal;
	}

	/**
	 * 商品选择状态修改事件
	 * 
	 * @param position
	 * @param selected
	 */
	public void setItemSelected(int position, boolean selected) {
		// The contains checks keep selectedGoods free of duplicates. Ticking an item twice adds it
		// once, and unticking an item that is not selected does nothing.
		if (selected) {
			boolean contains = selectedGoods.contains(goodsList.get(position));
			if (!contains) {
				selectedGoods.add(goodsList.get(position));
			}
		} else {
			boolean contains = selectedGoods.contains(goodsList.get(position));
			if (contains) {
				selectedGoods.remove(goodsList.get(position));
			}
		}
		updatePrice();
		refreshCart(goodsList);
	}

	/**
	 * 商品数量修改时更新 goodsList，并重新刷新界面的数据。
	 */
	public void updateQuantity(int position, int quantity) {
		// The quantity is stored as a string on the item object in goodsList, the same object
		// selectedGoods may hold, so updatePrice sees the new amount.
		goodsList.get(position).setQuantity(quantity + "");
		refreshCart(goodsList);
		updatePrice();
	}

	/**
	 * 购物车里是否有数据，更新视图显示
	 */
	final void updateViewVisibility() {
		if (goodsList == null || goodsList.size() == 0) {
			bodyLayout.setVisibility(View.INVISIBLE);
			bodyImage.setVisibility(View.VISIBLE);
			rightTitleView.setVisibility(View.INVISIBLE);
		} else {
			bodyLayout.setVisibility(View.VISIBLE);
			bodyImage.setVisibility(View.INVISIBLE);
			rightTitleView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 刷新列表的数据
	 * 
	 * @param goodsList
	 */
	void refreshCart(List<GoodsInfo> goodsList) {
		// The sum of all quantities, not the number of items, is saved under "shopCarNum". For
		// example, two items with quantities 1 and 3 save "4". An empty or null list saves "0" and
		// leaves the adapter untouched.
		if(goodsList!=null&&goodsList.size()>0){
			int quantity = 0;
			for (GoodsInfo g : goodsList) {
				quantity += ParseUtil.parseIntBeforeDot(g.getQuantity());
			}
			
			PrefsUtil.savePref(this, "shopCarNum",(quantity+""));
			// The adapter is built once with the handler and selectedGoods. Later calls pass the
			// current lists to updateData.
			if (cartAdapter == null) {
				cartAdapter = new GoodsCartAdapter(goodsList,this, handler,selectedGoods);
				goodsListView.setAdapter(cartAdapter);
			}else{
				cartAdapter.updateData(goodsList, selectedGoods);
			}
		}else{
			PrefsUtil.savePref(this, "shopCarNum","0");
		}
	}

	/**
	 * 删除确认提示框
	 */
	protected void confirmDelete() {
		// Deleting needs at least one ticked item; otherwise only a toast is shown.
		if (selectedGoods == null || selectedGoods.size() == 0)
			ToastUtil.showShortToast(this, getResources().getString(R.string.chose_delete_goods));
		else
			this.showDeleteDialog();
	}

	private void showDeleteDialog() {
		deleteDialog = new ConfirmDialog(this, "确认删除吗？", new ShopCarConfirmClickListener(this));
		deleteDialog.show();
	}

	/**
	 * 删除选中的商品
	 */
	final void deleteGoods(String goodsIds) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("goodsIds", goodsIds);
		String userId = UserPrefsUtil.loadUser(this).getUserId();
		params.put("memberId", TextUtils.isEmpty(userId) ? "0" : userId);
		// This request passes false where loadCart passes true. ShopCarDeleteCallback handles the
		// reply.
		RequestSender.volleyGet(this, ApiEndpoints.deleteCartUrl, params, false, new ShopCarDeleteCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_shopcar_ok:
			// selectedGoods must already be set at this point, and the cast below only succeeds if
			// it is an ArrayList.
			if (selectedGoods.size() == 0)
				ToastUtil.showShortToast(this, "亲,您还没选择商品呢");
			else {
				Intent intent = new Intent(this, OrderConfirmActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("totalPrice", totalPrice);
				bundle.putParcelableArrayList("selectList", (ArrayList<GoodsInfo>) selectedGoods);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case R.id.iv_body:
			startActivity(new Intent(this, MainActivity.class));
			break;
		default:
			break;
		}

	}

	/**
	 * removeAll must run before clear, because clearing first would leave nothing to remove from
	 * goodsList. The cart count, the empty-cart view and the prices are then recomputed from the
	 * reduced lists.
	 */
	final void removeSelected() {
		goodsList.removeAll(selectedGoods);
		selectedGoods.clear();
		refreshCart(goodsList);
		updateViewVisibility();
		updatePrice();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back closes an open delete dialog first, and only a later press leaves the screen.
			// Either way the back key is consumed by returning true.
			if (deleteDialog != null && deleteDialog.isShowing()) {
				deleteDialog.dismiss();
				deleteDialog = null;
			} else {
				finish();
				overridePendingTransition(0, R.anim.slide_out_to_bottom);
			}
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}

	@Override
	protected void onMessage(Message msg) {
		super.onMessage(msg);
		Bundle data = msg.getData();
		switch (msg.what) {
		// Message 18 carries a row position and its new quantity under "num". Message 17 carries a
		// row position and its new tick state under "changeSelect".
		case 18:
			int position = data.getInt("position");
			int quantity = data.getInt("num");
			updateQuantity(position, quantity);
			break;
		case 17:
			int selectPosition = data.getInt("position");
			boolean changeSelect = data.getBoolean("changeSelect");
			setItemSelected(selectPosition, changeSelect);
			break;
		default:
			break;
		}
	}
}
