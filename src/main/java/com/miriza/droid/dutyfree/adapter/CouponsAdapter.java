/*
 * Binds a list of coupons to swipeable rows. Each row is a SlideView that wraps the inflated
 * my_conpons_item layout and keeps a ViewHolder in its tag for reuse. Binding fills the amount,
 * subtitle and date range, colours the left panel by status, and attaches a click listener that
 * posts the row position to the handler. The adapter is also each row's slide listener and tracks
 * the last opened SlideView, so opening one row collapses the previous one.
 */
package com.miriza.droid.dutyfree.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.bean.CouponsInfo;
import com.miriza.droid.dutyfree.view.SlideView;

import java.util.List;

public class CouponsAdapter extends BaseAdapter implements
		SlideView.OnSlideListener {
	private Context context;
	private List<CouponsInfo> coupons;
	public int viewTypeZero = 0;
	public int viewTypeOne = 1;
	public int viewTypeTwo = 2;
	private int mode = 0;
	// 当前滑开的控件
	private SlideView openedSlideView;
	
	/**
	 * Supplied by the owner; CouponClickListener sends it what=2 messages with the clicked
	 * position.
	 */
	Handler handler;
	
	public CouponsAdapter(Context context, List<CouponsInfo> coupons, Handler handler){
		this.context = context;
		this.coupons = coupons; 
		this.handler = handler;
	}
	
	/**
	 * Only replaces the list reference and does not call notifyDataSetChanged, so the caller must
	 * notify the adapter for the ListView to redraw.
	 */
	public void setCoupons(List<CouponsInfo> coupons) {
		this.coupons = coupons;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public class ViewHolder {
		RelativeLayout leftLayout;//左边整体背景根据状态改变颜色
		TextView amountText; // 金额
		TextView fullText; // 订单金额
		TextView minText; // 最小金额
		TextView timeText; // 创建日期
		TextView typeText;// 是否使用或过期
		ViewGroup holder;
	}

	@SuppressLint("InflateParams") @TargetApi(Build.VERSION_CODES.JELLY_BEAN) 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView is a SlideView built by an earlier call of this method, so the
		// cast holds; null means a new row must be built.
		SlideView slideView = (SlideView) convertView;
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent because the SlideView becomes its parent through
			// setContentView below.
			View itemView = LayoutInflater.from(context).inflate(R.layout.my_conpons_item, null);
            slideView = new SlideView(context);
            slideView.setContentView(itemView);
            slideView.setOnSlideListener(this);
			holder.leftLayout = (RelativeLayout) slideView.findViewById(R.id.my_coupons_left_layout);
			holder.amountText = (TextView) slideView.findViewById(R.id.my_coupons_amount);// 金额
			holder.fullText = (TextView) slideView.findViewById(R.id.my_coupons_full); // 满多少
			holder.minText = (TextView) slideView.findViewById(R.id.my_coupons_min); // 最小金额
			holder.timeText = (TextView) slideView.findViewById(R.id.my_coupons_time);//创建日期
			holder.typeText = (TextView) slideView.findViewById(R.id.my_coupons_type);
			holder.holder = (ViewGroup) slideView.findViewById(R.id.holder);
			slideView.setTag(holder);
		} else {
			holder = (ViewHolder) slideView.getTag();
		}
		// On each bind the coupon is pointed at its current SlideView and that view is collapsed,
		// so a recycled row that was left swiped open shows closed for its new item.
		CouponsInfo couponsInfo = coupons.get(position);
		couponsInfo.setSlideView(slideView);
		couponsInfo.getSlideView().shrink();
		holder.amountText.setText(couponsInfo.getCouponValue());
		holder.fullText.setText(couponsInfo.getSubTitle());
		holder.timeText.setText(couponsInfo.getBeginTime() + "至" + couponsInfo.getEndTime());
		// A new listener is made on every bind so that it captures this position; the old listener
		// of a recycled row would still point at that row's previous item.
		holder.holder.setOnClickListener(new CouponClickListener(this, position));
		
		// Status "1" gets the green panel and no badge; "0" and "2" each get the gray panel plus
		// their own badge image. Any other status sets nothing, so a recycled row keeps the
		// background and badge of its previous item.
		if("1".equals(couponsInfo.getStatus())){
			holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.couponse_bg_green));
			holder.typeText.setVisibility(View.GONE);
		}else if("0".equals(couponsInfo.getStatus())){
			holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.couponse_bg_gray));
			holder.typeText.setVisibility(View.VISIBLE);
			holder.typeText.setBackground(context.getResources().getDrawable(R.drawable.coupons_used));
		}else if("2".equals(couponsInfo.getStatus())){
			holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.couponse_bg_gray));
			holder.typeText.setVisibility(View.VISIBLE);
			holder.typeText.setBackground(context.getResources().getDrawable(R.drawable.coupons_over)); 
		} 
		return slideView;
	}
	
	// 只保留一个滑开的条目
	@Override
	public void onSlideChanged(View v, int state) {
		// Example: row A is open and row B reports state 2; A shrinks and B becomes
		// openedSlideView. Other states leave openedSlideView pointing at the last row that
		// opened.
		if (openedSlideView != null && openedSlideView != v)
			openedSlideView.shrink();
		if (state == 2)
			openedSlideView = (SlideView) v;
	}
	
	
}
