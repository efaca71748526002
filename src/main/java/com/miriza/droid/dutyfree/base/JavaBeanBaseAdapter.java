package com.miriza.droid.dutyfree.base;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.support.v4.widget.CursorAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class JavaBeanBaseAdapter<T> extends BaseAdapter
{
	private LayoutInflater inflater;
	private int layoutResId;
	private List<T> items;
	private final Object lock = new Object();
	private boolean notifyEnabled = true; // 只限本Adapter内更新

	public JavaBeanBaseAdapter(Context context, int layoutResId)
	{
		initAdapter(context, layoutResId, new ArrayList<T>());
	}

	public JavaBeanBaseAdapter(Context context, int layoutResId, List<T> items)
	{
		initAdapter(context, layoutResId, items);
	}

	public JavaBeanBaseAdapter(Context context, int layoutResId, T[] items)
	{
		initAdapter(context, layoutResId, new ArrayList<T>(Arrays.asList(items)));
	}

	/**
	 * Add single item to adapter.
	 * Notifies any attached Observers that the underlying data has been changed
	 * and any View reflecting the data set should refresh itself.
	 */
	public void add(T item)
	{
		synchronized (lock)
		{
			items.add(item);
		}
		if (notifyEnabled)
		{
			notifyDataSetChanged();
		}
	}

	/**
	 * Add all items in param to adapter.
	 * Notifies any attached Observers that the underlying data has been changed
	 * and any View reflecting the data set should refresh itself.
	 */
	public void addAll(Collection<? extends T> collection)
	{
		synchronized (lock)
		{
			items.addAll(collection);
		}
		if (notifyEnabled)
		{
			notifyDataSetChanged();
		}
	}

	public void addVarargs(T... entries)
	{
		synchronized (lock)
		{
			Collections.addAll(items, entries);
		}
		if (notifyEnabled)
		{
			notifyDataSetChanged();
		}
	}

	/**
	 * Inserts the specified item at the specified index. Notifies any attached
	 * Observers that the underlying data has been changed and any View
	 * reflecting the data set should refresh itself.
	 */
	public void insert(T newItem, int index)
	{
		synchronized (lock)
		{
			items.add(index, newItem);
		}
		if (notifyEnabled)
		{
			notifyDataSetChanged();
		}
	}

	/**
	 * Set the per-item data
	 */
	public void setAt(T item, int index)
	{
		synchronized (lock)
		{
			items.set(index, item);
		}
		if (notifyEnabled)
		{
			notifyDataSetChanged();
		}
	}

	/**
	 * Replaces the specified item from the adapter.
	 */
	public void replace(T oldItem, T newItem)
	{
		synchronized (lock)
		{
			items.set(items.indexOf(oldItem), newItem);
		}
		if (notifyEnabled)
		{
			notifyDataSetChanged();
		}
	}

	/**
	 * Removes the specified item from the adapter.
	 */
	public void remove(T item)
	{
		synchronized (lock)
		{
			items.remove(item);
		}
		if (notifyEnabled)
		{
			notifyDataSetChanged();
		}
	}

	/**
	 * Removes the item at the specified position from the adapter.
	 */
	public void removeAt(int index)
	{
		synchronized (lock)
		{
			items.remove(index);
		}
		if (notifyEnabled)
		{
			notifyDataSetChanged();
		}
	}

	public boolean contains(T item)
	{
		return items.contains(item);
	}

	/**
	 * Empties out the adapter.
	 */
	public void clear()
	{
		synchronized (lock)
		{
			items.clear();
		}
		if (notifyEnabled)
		{
			notifyDataSetChanged();
		}
	}

	/**
	 * Sort an adapter based on a Comparator.
	 */
	public void sort(Comparator<? super T> comparator)
	{
		synchronized (lock)
		{
			Collections.sort(items, comparator);
		}
		if (notifyEnabled)
		{
			notifyDataSetChanged();
		}
	}

	@Override
	public void notifyDataSetChanged()
	{
		super.notifyDataSetChanged();
		notifyEnabled = true;
	}

	public void setNotifyEnabled(boolean notifyEnabled)
	{
		this.notifyEnabled = notifyEnabled;
	}

	private void initAdapter(Context context, int resId, List<T> items)
	{
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutResId = resId;
		this.items = items;
	}
	
	/**
	 * Return the adapter's {@link Context}.
	 */
	public Context context;
	public Context getContext() {
		return context;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public T getItem(int position)
	{
		return items.get(position);
	}

	public int indexOf(T item)
	{
		return items.indexOf(item);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		View view;
		if (convertView == null)
		{
			view = inflater.inflate(layoutResId, parent, false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else
		{
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		if (holder != null)
		{
			convert(position, holder, getItem(position));
		}
		return view;
	}

	/**
	 * Provide a straightforward approach for updating an item's views.
	 * It is similar to CursorAdapter.bindView() method.
	 */
	protected abstract void convert(int position, ViewHolder holder, T data);

	public static final class ViewHolder
	{
		private final SparseArray<View> views;
		private final View view;

		public ViewHolder(View view)
		{
			this.view = view;
			views = new SparseArray<View>();
		}

		/**
		 * @see {@link #findCachedView(int)} for similar usage
		 */
		@SuppressWarnings("unchecked")
		public <T extends View> T findView(int id)
		{
			return (T) findCachedView(id);
		}

		@SuppressWarnings("unchecked")
		private <T extends View> T findCachedView(int id)
		{
			View cachedView = views.get(id);
			if (cachedView == null)
			{
				cachedView = view.findViewById(id);
				views.append(id, cachedView);
			}
			return (T) cachedView;
		}

		public void setAlpha2(int viewResId, float alpha)
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				findCachedView(viewResId).setAlpha(alpha);
			} else
			{
				AlphaAnimation alphaAnimation = new AlphaAnimation(alpha,
						alpha);
				alphaAnimation.setDuration(0);
				alphaAnimation.setFillAfter(true);
				findCachedView(viewResId).startAnimation(alphaAnimation);
			}
		}

		public void setVisibility2(int viewResId, int visibility)
		{
			findCachedView(viewResId).setVisibility(visibility);
		}

		public View getRootView()
		{
			return view;
		}

		public void removeCachedView(int id)
		{
			views.remove(id);
		}
	}

	public static abstract class BaseCursorAdapter extends CursorAdapter
	{
		private final LayoutInflater inflater;
		private final int layoutResId;
		protected final Context context;

		public BaseCursorAdapter(Context context, int layoutResId)
		{
			super(context, null, 0);
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.layoutResId = layoutResId;
			this.context = context;
		}

		public BaseCursorAdapter(Context context, int layoutResId,
				boolean autoQuery)
		{
			super(context, null, autoQuery);
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.layoutResId = layoutResId;
			this.context = context;
		}

		public BaseCursorAdapter(Context context, Cursor c, int layoutResId,
				boolean autoQuery)
		{
			super(context, c, autoQuery);
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.layoutResId = layoutResId;
			this.context = context;
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent)
		{
			final View view = inflater.inflate(layoutResId, parent, false);
			view.setTag(new ViewHolder(view));
			return view;
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor)
		{
			final ViewHolder holder = (ViewHolder) view.getTag();
			if (holder != null)
			{
				bindViewHolder(holder, cursor);
			}
		}

		protected abstract void bindViewHolder(ViewHolder holder, Cursor cursor);
	}
}
