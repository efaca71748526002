/*
 * Base for list adapters that show images: it backs getCount and getItem with a list and offers
 * two universal-image-loader option sets, one with a loading placeholder and one without. Both
 * sets cache in memory and on disk and decode as RGB_565. Subclasses supply getView.
 */
package com.miriza.droid.dutyfree.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.app.MyApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public abstract class BaseImageAdapter<T> extends BaseAdapter {

	/**
	 * 运行环境上下文
	 */
	public Context context;

	/**
	 * 所需数据
	 */
	public List<T> items;

	/**
	 * 加载图片相关参数 (带加载占位图)
	 */
	protected DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.loading_small_img).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(false)
			.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * 加载图片相关参数 (普通图片)
	 */
	protected DisplayImageOptions plainDisplayOptions = new DisplayImageOptions.Builder()
	.cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(false)
			.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();

	protected MyApplication application;

	/**
	 * @param items 所需数据
	 * @param context 运行环境上下文
	 */
	public BaseImageAdapter(List<T> items, Context context) {
		super();
		this.context = context;
		this.items = items;
		// Casting the application context means the app's Application class must be MyApplication;
		// otherwise construction fails with ClassCastException.
		this.application = (MyApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);

}
