/*
 * Shopping cart page. On each resume it posts ShopCarLoadTask, and requestGoods queries cart
 * details for the stored member id. handleMessage sends message 17 to setItemSelected and 18 to
 * updateQuantity. Selection is limited to goods that share one two-letter code, and each change
 * recomputes six price totals into the PriceView. Cart quantities are summed into the "shopCarNum"
 * preference. Deleting asks for confirmation before sending a request, and deleteSelected removes
 * the selection locally and refreshes every derived view. Submitting passes the selection and the
 * app dollar total to OrderConfirmActivity.
 */
package com.miriza.droid.dutyfree.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.activity.MainActivity;
import com.miriza.droid.dutyfree.activity.OrderConfirmActivity;
import com.miriza.droid.dutyfree.adapter.GoodsCartAdapter;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.LogUtil;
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

public class ShopCarFragment extends BaseFragment1 implements View.OnClickListener{
	
	private TextView deleteButton;
	private FrameLayout bodyLayout;
	private ListViewForScrollView listView;
	private ImageView noDataView;
	private ImageView noNetworkView;
	private PriceView priceView;
	ConfirmDialog confirmDialog;
	GoodsCartAdapter adapter;
	/**
	 * Set only by updatePrice to the app dollar sum of the selection, and sent as "totalPrice" on
	 * submit.
	 */
	private int totalPrice;//总价 
	private MainActivity mainActivity;
	private int selectCount = 0;
	private String airlineCode;
	//选中的列表
	List<GoodsInfo> selectedGoods = new ArrayList<GoodsInfo>();
	//商品列表
	List<GoodsInfo> goods;
	
	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		// Message 17 carries "position" and "changeSelect", and 18 carries "position" and the new
		// quantity "num".
		switch (msg.what) {
		case 17:
			setItemSelected(bundle.getInt("position"), bundle.getBoolean("changeSelect"));
			break;
		case 18:
			updateQuantity(bundle.getInt("position"), bundle.getInt("num"));
			break;
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a MainActivity, otherwise this cast throws ClassCastException.
		mainActivity = (MainActivity) activity;
	}

	@Override
	protected int getLayoutId() {
		
		return R.layout.fm_shopcar;
	}

	@Override
	protected void initView(View rootView) {
		// 标题栏
		TextView titleTv = (TextView) rootView.findViewById(R.id.title_content);
		titleTv.setText(getResources().getString(R.string.shopcar_title));
		//删除按钮
		deleteButton = (TextView) rootView.findViewById(R.id.title_right);
		// The button starts visible, and updateEmptyView hides it again while the cart is empty.
		deleteButton.setVisibility(View.VISIBLE);
		deleteButton.setText(getResources().getString(R.string.title_right_delete));
		deleteButton.setOnClickListener(new ShopCarButtonListener(this));
		//无商品时界面
		noDataView = (ImageView) rootView.findViewById(R.id.no_data);
		noDataView.setOnClickListener(this);
		noNetworkView = (ImageView) rootView.findViewById(R.id.no_network);
		noNetworkView.setOnClickListener(this);
		//购物车界面
		bodyLayout = (FrameLayout) rootView.findViewById(R.id.fl_body);
		listView = (ListViewForScrollView) rootView.findViewById(R.id.lv_shopcar);
		listView.setMyScrollListener(new ShopCarScrollListener(this));
		rootView.findViewById(R.id.confrim_layout).setOnClickListener(this);
		TextView confirmTv = (TextView) rootView.findViewById(R.id.confrim_tv);
		confirmTv.setText(getResources().getString(R.string.submit));
		//价格显示
		priceView = (PriceView) rootView.findViewById(R.id.pv_shopcar);
		// The price bar starts hidden, and only setItemSelected shows it once a selection exists.
		priceView.setVisibility(View.GONE);
	}

	@Override
	protected void loadData() {
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// onResume runs on the main thread, so runOnUiThread executes the task at once instead of
		// queuing it.
		getActivity().runOnUiThread(new ShopCarLoadTask(this));
	}

	final void requestGoods() {
		HashMap<String, String> param = new HashMap<String, String>();
		String userId = UserPrefsUtil.loadUser(getActivity()).getUserId();
		// A user without an id is sent as member "0".
		if(TextUtils.isEmpty(userId))
			userId = "0";
		param.put("memberId", userId);
		RequestSender.volleyGet(getActivity(), ApiEndpoints.cartDetailUrl, param, false, new ShopCarQueryCallback(this));
	}
	
	final void updatePrice(){
		// Each total adds unit price times quantity, both read through parseIntBeforeDot. For
		// example, items priced 10 and 25 with quantities 2 and 1 give 45.
		int appDollar = 0,airportRmb = 0,appRmb = 0,airportDollar = 0,refRmb = 0,refDollar = 0;
		if(selectedGoods != null && selectedGoods.size()>0){
			for(GoodsInfo goods:selectedGoods){
				int num = ParseUtil.parseIntBeforeDot(goods.getQuantity());
				airportRmb = airportRmb+(ParseUtil.parseIntBeforeDot(goods.getPrice_airport_rmb()))*num;
				appRmb = appRmb+(ParseUtil.parseIntBeforeDot(goods.getPrice_app_rmb()))*num;
				appDollar = appDollar+(ParseUtil.parseIntBeforeDot(goods.getPrice_app_dollar()))*num;
				airportDollar = airportDollar+(ParseUtil.parseIntBeforeDot(goods.getPrice_airport_dollar()))*num;
				refRmb = refRmb+(ParseUtil.parseIntBeforeDot(goods.getPrice_ref_rmb()))*num;
				refDollar = refDollar+(ParseUtil.parseIntBeforeDot(goods.getPrice_ref_dollar()))*num;
			}
		}
		// setDollarPrices takes app, airport, ref order, while setRmbPrices below takes ref,
		// airport, app; keep each order when editing.
		priceView.setDollarPrices(appDollar, airportDollar, refDollar);
		LogUtil.log(appDollar+"    "+airportDollar+"   "+refDollar);
		priceView.setRmbPrices(refRmb, airportRmb, appRmb);
		// Only the app dollar total goes to order confirmation, and it is 0 when nothing is
		// selected.
		totalPrice = appDollar;
	}
	
	public void setItemSelected(int position, boolean isSelect) {
		if (isSelect) {
			// contains, which uses GoodsInfo.equals, keeps the same item from being added twice.
			if (!selectedGoods.contains(goods.get(position))) {
				// For a first selection, selectByAirline then replaces the selection with every
				// cart item that has the same code. So picking one item with code X selects all X
				// items.
				if (selectedGoods.size() < 1) {
					selectedGoods.add(goods.get(position));
					// selectByAirline keeps a first item with an empty code selected on its own.
					selectByAirline(selectedGoods.get(0).getTwoCode());
				} else {
					// A later item is rejected only when both codes are non-empty and differ; an
					// empty code on either side is accepted.
					if(!TextUtils.isEmpty(selectedGoods.get(0).getTwoCode())&&!TextUtils.isEmpty(goods.get(position).getTwoCode())&&!selectedGoods.get(0).getTwoCode().equals(goods.get(position).getTwoCode()))
						ToastUtil.showShortToast(getActivity(), "提交订单时只能选择一个航空公司哦！");
					else
						selectedGoods.add(goods.get(position));
				}
			}
		} else if (selectedGoods.contains(goods.get(position))) {
			selectedGoods.remove(goods.get(position));
		}
		if(selectedGoods.size() > 0){
			// Shown when the first selected code has at least 2 characters; otherwise
			// visibility is left unchanged.
			if(selectedGoods.get(0).getTwoCode().length() > 1)
				priceView.setVisibility(View.VISIBLE);
		}else
			priceView.setVisibility(View.GONE);
		// Totals and the list are refreshed on every call, even when the item was rejected or
		// already selected.
		updatePrice();
		updateAdapter(goods);
	}
	
	public void updateQuantity(int position, int newNum) {
		// The quantity is stored as a string, and then the list, the saved cart count and the
		// totals are refreshed.
		goods.get(position).setQuantity(newNum + "");
		updateAdapter(goods);
		updateCartCount(goods);
		updatePrice();
	}
	
	final void updateEmptyView(){
		// A null or empty list hides the body and the delete button and sets noDataView as the
		// list's empty view.
		if (goods == null || goods.size() == 0) {
			bodyLayout.setVisibility(View.INVISIBLE);
			listView.setEmptyView(noDataView);
			deleteButton.setVisibility(View.INVISIBLE);
		} else {
			bodyLayout.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
		}
	}

	/*
	 * 选择航空公司时，根据二字码来
	 */
	private void selectByAirline(String code) {
		if(TextUtils.isEmpty(code))
			return;
		// Clearing first and re-adding by code leaves exactly the cart items whose code matches,
		// including the one just picked.
		selectedGoods.clear();
		for (GoodsInfo goods : goods) {
			if (goods.getTwoCode().equals(code)) {
				selectedGoods.add(goods);
			}
		}
	}

	/**
	 * 根据商品列表保存购物车商品数量并刷新列表
	 * 
	 * @param data
	 */
	void updateAdapter(List<GoodsInfo> data) {
		// The quantity sum is saved as "shopCarNum". Null or empty data saves "0" and does not
		// touch the adapter.
		if(data != null && data.size() > 0){
			int shopCarNum = 0;
			for(GoodsInfo goods:data)
				shopCarNum += ParseUtil.parseIntBeforeDot(goods.getQuantity());
			PrefsUtil.savePref(getActivity(), "shopCarNum", shopCarNum+"");
			// The adapter is built once with the handler and the shared selectedGoods list, and
			// later calls only pass new data to it.
			if (adapter == null) {
				adapter = new GoodsCartAdapter(data, getActivity(), handler,selectedGoods);
				listView.setAdapter(adapter);
			} else {
				adapter.updateData(data, selectedGoods);
			}
		}else
			PrefsUtil.savePref(getActivity(), "shopCarNum", "0");
	}

	// 点击删除：未选中商品时提示，否则弹出确认框
	protected void onDeleteClick() {
		if(selectedGoods == null || selectedGoods.size() == 0)
			ToastUtil.showShortToast(getActivity(), getResources().getString(R.string.chose_delete_goods));
		else
			showDeleteDialog();
	}
	
	private void showDeleteDialog(){
		// The confirm listener receives this fragment so it can act on the confirmation.
		confirmDialog = new ConfirmDialog(getActivity(), "确认删除吗？", new ShopCarDeleteConfirmListener(this));
		confirmDialog.show();
	}
	
	/**
	 * ids is sent unchanged as "goodsIds", with the same member id fallback to "0" as
	 * requestGoods.
	 */
	void deleteGoods(String ids){
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("goodsIds", ids);
		String userId = UserPrefsUtil.loadUser(getActivity()).getUserId();
		if(TextUtils.isEmpty(userId))
			userId = "0";
		param.put("memberId", userId);
		RequestSender.volleyGet(getActivity(), ApiEndpoints.deleteCartUrl, param, false, new ShopCarDeleteCallback(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.no_data:
			// Tapping the empty-cart image switches MainActivity to tab 0.
			mainActivity.selectTab(0);
			break;
		case R.id.confrim_layout:
			if(selectedGoods.size() == 0)
				ToastUtil.showShortToast(getActivity(), "亲,您还没选择商品呢");
			else{
				Intent intent = new Intent(getActivity(),OrderConfirmActivity.class);
				Bundle data = new Bundle();
				data.putInt("totalPrice", totalPrice);
				// The cast holds because selectedGoods is created as an ArrayList and this file
				// never reassigns it.
				data.putParcelableArrayList("selectList", (ArrayList) selectedGoods);
				intent.putExtras(data);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	
	final void deleteSelected(){
		// removeAll must run before clear, since it needs the selection to know which goods to
		// drop.
		goods.removeAll(selectedGoods);
		selectedGoods.clear();
		updateAdapter(goods);
		updateEmptyView();
		updatePrice();
		updateCartCount(goods);
	}
	
	void updateCartCount(List<GoodsInfo> goods){
		int shopCarNum = 0;
		// goods must be non-null here, because there is no null check as in updateAdapter.
		for(GoodsInfo g:goods)
			shopCarNum += ParseUtil.parseIntBeforeDot(g.getQuantity());
		PrefsUtil.savePref(getActivity(), "shopCarNum", shopCarNum+"");
		// After saving the sum, message 19 is sent to MainActivity's handler.
		mainActivity.getHandler().sendEmptyMessage(19);
	}
	
}
