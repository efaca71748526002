/*
 * Binds a list of favorite goods to swipeable rows in the same way as CouponsAdapter. Each
 * SlideView wraps item_collection with a ViewHolder in its tag, images load through the shared
 * ImageLoader, and both prices show with a dollar sign. A click on a row's holder area runs
 * GoodsClickListener, which calls deleteCollection to send the removal request.
 * CollectionDeleteCallback then posts what=7 with the position to the handler. The adapter is also
 * each row's slide listener and keeps the opened row and the latest slide state in public fields.
 */
package com.miriza.droid.dutyfree.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.app.MyApplication;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.ImageOptions;
import com.miriza.droid.dutyfree.view.SlideView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedHashMap;
import java.util.List;

public class GoodsAdapter2 extends BaseAdapter implements SlideView.OnSlideListener{
	
	/**
	 * Package-private so that GoodsClickListener and CollectionDeleteCallback can read the context
	 * and the goods list.
	 */
	Context context;
	List<GoodsInfo> goods;
	private MyApplication app;
	public int viewTypeZero = 0;
	public int viewTypeOne = 1;
	public int viewTypeTwo = 2;
	private int mode = 0;
	// 当前滑开的条目
	public SlideView openedSlideView;
	/**
	 * The last state from onSlideChanged: 2 while a row is open, 0 once it is swiped closed;
	 * setSlideState also resets it.
	 */
	public int slideState = 0;
	/**
	 * Supplied by the owner; CollectionDeleteCallback sends it what=7 messages after a successful
	 * removal.
	 */
	Handler handler;
	
	public GoodsAdapter2(Context context, List<GoodsInfo> goods, MyApplication app, Handler handler){
		this.context = context;
		this.goods = goods;
		this.app = app;
		this.handler = handler;
	}
	
	
	/**
	 * Only swaps the list reference; the caller must call notifyDataSetChanged for rows to
	 * refresh.
	 */
	public void setGoods(List<GoodsInfo> goods) {
		this.goods = goods;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
	
	/**
	 * Lets the owner reset the value that onSlideChanged records, for example back to 0.
	 */
	public void setSlideState(int slideState) {
		this.slideState = slideState;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	public class ViewHolder {
		ImageView goodsImage;
		ImageView tagImage;
		TextView nameText;
		TextView priceText;
		TextView priceRefText;
		ViewGroup holder;
	}

	@Override
	@SuppressLint("InflateParams") 
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView is always a SlideView created below; null means a new row must be
		// built.
		SlideView slideView = (SlideView) convertView;
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			View itemView = LayoutInflater.from(context).inflate(R.layout.item_collection, null);
			
		    slideView = new SlideView(context);
		    slideView.setContentView(itemView);
		    slideView.setOnSlideListener(this);
		    // for item_collection
		    holder.goodsImage = (ImageView) slideView.findViewById(R.id.my_collection_img);   //商品图片
		    holder.tagImage = (ImageView) slideView.findViewById(R.id.my_collection_label);  //tag
			holder.nameText = (TextView) slideView.findViewById(R.id.my_collection_name);    //名字
			holder.priceText = (TextView) slideView.findViewById(R.id.my_collection_price1); //app价格
			holder.priceRefText = (TextView) slideView.findViewById(R.id.my_collection_price2);//参考价格
			holder.holder = (ViewGroup) slideView.findViewById(R.id.holder);
			
			slideView.setTag(holder);
		} else {
			holder = (ViewHolder) slideView.getTag();
		}
		GoodsInfo goodsInfo = goods.get(position);
		// Repoints the item at its current view and collapses it, so a reused row that was swiped
		// open shows closed.
		goodsInfo.setSlideView(slideView);
		goodsInfo.getSlideView().shrink();
		ImageLoader.getInstance().displayImage(goodsInfo.getGoodsImg(), holder.goodsImage, ImageOptions.goodsImageOptions);
		ImageLoader.getInstance().displayImage(goodsInfo.getTagModel(), holder.tagImage, ImageOptions.tagImageOptions);
		holder.nameText.setText(goodsInfo.getGoodsName());
		// Prefixes a full-width dollar sign and shows the price strings exactly as the item
		// returns them.
		holder.priceText.setText("＄" + goodsInfo.getPrice_app_dollar());
		holder.priceRefText.setText("＄" + goodsInfo.getPrice_ref_dollar());
		
		// Tapping the holder area deletes the favorite; the new listener captures this bind's
		// position.
		holder.holder.setOnClickListener(new GoodsClickListener(this, position));
		return slideView;
	}
	
	// 只保留一个滑开的条目
	@Override
	public void onSlideChanged(View v, int state) {
		// Shrink the previously opened row unless it is the same view. Only state 2 records a new
		// open row; slideState follows every change, so a row swiped closed gives 0 again.
		if (openedSlideView != null && openedSlideView != v)
			openedSlideView.shrink();
		if (state == 2)
		{
			openedSlideView = (SlideView) v;
		}
		slideState = state;
	}
	
	
	public void deleteCollection(LinkedHashMap<String, String> paras, final int position)
	{
		// paras carries goodsId and memberId as built by GoodsClickListener. The reply and this
		// position go to CollectionDeleteCallback.
		RequestSender.volleyGet(context, ApiEndpoints.removeFavoriteUrl, paras, false, new CollectionDeleteCallback(this, position));
	}

}
