/*
 * Lists Discover entries as rows, each with a title over a background image and a collapsible
 * second layer that holds a grid of sub-items. getView builds each row and stores it in viewCache
 * by position. The click listeners share this adapter's expandedPosition, isOpening and isClosing
 * fields and its two animations, so that they open one row at a time and collapse the previous
 * one. Delayed tasks clear the flags after each animation's duration, and clicks that the flags
 * block during an animation are ignored.
 */
package com.miriza.droid.dutyfree.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseImageAdapter;
import com.miriza.droid.dutyfree.bean.Discover;
import com.miriza.droid.dutyfree.fragment.DiscoverFragment;
import com.miriza.droid.dutyfree.util.ImageOptions;
import com.miriza.droid.dutyfree.view.GridViewForScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现的ListView的adapter
 * 
 */
public class DiscoverAdapter extends BaseImageAdapter<Discover> {
	private Handler handler;
	private DiscoverFragment fragment;
	private SubFindAdapter subAdapter; // 发现子项的adapter
	Animation slideInAnimation; // 展开动画
	Animation slideOutAnimation; // 收缩动画
	/**
	 * 10000 acts as "no expanded row"; FirstLayoutClickListener looks up a cached view only when
	 * this value is at most the item count.
	 */
	int expandedPosition = 10000; // 当前展开的子项,设置一个大阈值的初值，因为当中不可能超过这个阈值
	/**
	 * Holds the latest view inflated for each position, so the view of the expanded row can be
	 * found when another row opens.
	 */
	Map<Integer, View> viewCache = new HashMap<Integer, View>();
	/**
	 * The click listeners check these flags so that a second animation of the same kind does not
	 * start while one is running.
	 */
	boolean isOpening = false; // 是否执行动画
	boolean isClosing = false;

	/**
	 * Both constructors load the animations, because the click listeners read the durations of
	 * slideInAnimation and slideOutAnimation.
	 */
	public DiscoverAdapter(List<Discover> discovers, Context context, Handler handler) {
		super(discovers, context);
		this.handler = handler;
		slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
		slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_out);
	}
	
	public DiscoverAdapter(List<Discover> discovers, DiscoverFragment fragment, Handler handler) {
		super(discovers, fragment.getActivity());
		this.fragment = fragment;
		this.handler = handler;
		slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
		slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_out);
	}
	
	public void refreshData(List<Discover> discovers) {
		items = discovers;
		notifyDataSetChanged();
	}
	
	public class DiscoverViewHolder {
		RelativeLayout firstLayout; // 第一层的layout
		TextView firstTitle;
		ImageView bgImage; // 第一层的背景图片
		LinearLayout secondLayout; // 第二层
		TextView secondTitle;
		public GridViewForScrollView gridView;
		public SubFindAdapter subAdapter;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is not reused: every call inflates a fresh row with a new holder, so the
		// sub-grid adapter below is created anew on every bind.
		View view = LayoutInflater.from(context).inflate(R.layout.item_discover, null);
		final DiscoverViewHolder holder = new DiscoverViewHolder();
		holder.firstLayout = (RelativeLayout) view.findViewById(R.id.first_discover_layout);
		holder.firstTitle = (TextView) view.findViewById(R.id.first_discover_title);
		holder.bgImage = (ImageView) view.findViewById(R.id.first_discover_img);
		holder.secondLayout = (LinearLayout) view.findViewById(R.id.second_discover_layout);
		holder.secondTitle = (TextView) view.findViewById(R.id.second_discover_title);
		holder.gridView = (GridViewForScrollView) view.findViewById(R.id.second_discover_gv);
		
		view.setTag(holder);
		// 设置背景颜色
		holder.bgImage.setBackgroundColor(Color.parseColor(items.get(position).getBgColor()));
		// 加载背景图
		ImageLoader.getInstance().displayImage(items.get(position).getImgUrl(), holder.bgImage, ImageOptions.defaultOptions);
		

		holder.firstTitle.setText(items.get(position).getFindName());
		holder.secondTitle.setText(items.get(position).getFindName());
		
		// Only the row recorded as expanded is bound with its second layer visible; the sentinel
		// 10000 matches no position below 10000.
		if (position == expandedPosition) {
			holder.secondLayout.setVisibility(View.VISIBLE);
		} else {
			holder.secondLayout.setVisibility(View.GONE);
		}
		
		if (holder.subAdapter == null) {
			holder.subAdapter = new SubFindAdapter(items.get(position).getSubFinds(), context);
			holder.gridView.setAdapter(holder.subAdapter);
		} else {
			holder.subAdapter.updateData(items.get(position).getSubFinds());
		}
		
		// 添加点击事件
		holder.secondLayout.setOnClickListener(new SecondLayoutClickListener(this, holder));
		holder.secondTitle.setOnClickListener(new SecondTitleClickListener(this, holder));
		
		// The listeners are rebuilt on each bind and capture this holder, so they act on the views
		// of this row.
		holder.firstLayout.setOnClickListener(new FirstLayoutClickListener(this, position, holder));
		
		
		// Replaces any older view for this position, so the cache holds the row's current view.
		if (viewCache.containsKey(position)) {
			viewCache.remove(position);
		}
		viewCache.put(position, view);

		return view;
	}
}
