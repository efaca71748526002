/*
 * Base activity for screens made of swipeable fragment tabs under a title indicator. onCreate
 * inflates the layout picked by layoutType and builds the pager in initPager, after the subclass
 * has filled the tab list through initTabs. It then calls the subclass hooks for views, listeners
 * and data. Page-change callbacks move the indicator and track currentTab and lastTab. TabInfo
 * describes one tab and creates its fragment on demand. onDestroy releases the tab list, the
 * adapter and the views.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.adapter.MyFragmentPagerAdapter;
import com.miriza.droid.dutyfree.view.TitleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 带条精选项条纹的  fragment activity
 * 
 */
public abstract class IndicatorFragmentActivity extends FragmentActivity implements
				ViewPager.OnPageChangeListener {
	private final static String TAG = "DxFragmentActivity";
	public static final String EXTRA_TAB = "tab";
	public static final String EXTRA_QUIT = "extra.quit";
	public static final int DEFAULT_TAB = 0; // 默认选中的tab
	protected ViewPager viewPager;
	protected TitleIndicator titleIndicator;
	protected View contentView;
	protected int currentTab = 0; // 当前显示的Tab
	/**
	 * lastTab stays -1 until initPager sets it.
	 */
	protected int lastTab = -1;// 上一次显示的tab
	protected ArrayList<TabInfo> tabs = new ArrayList<TabInfo>(); // tab集合
	protected MyFragmentPagerAdapter pagerAdapter = null; // 适配器
	/**
	 * Subclasses set this before super.onCreate; getLayoutId maps it to a layout.
	 */
	protected int layoutType = 0; // 使用第几种布局
	
	public TitleIndicator getTitleIndicator() {
		return titleIndicator;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// This re-applies the value that the field already holds.
		setLayoutType(layoutType);
		contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
		setContentView(contentView);
		// initPager runs before the subclass hooks, so viewPager and titleIndicator are already
		// set when initViews, initListeners and initData run.
		initPager();
		initViews();
		initListeners();
		initData();
		// 设置pager之间的间隔
		viewPager.setPageMargin(getResources().getDimensionPixelSize(
						R.dimen.page_margin_width));
		viewPager.setPageMarginDrawable(R.color.text_gray);
	}

	@Override
	protected void onDestroy() {
		// Clearing the list drops every TabInfo together with the fragment it cached. The adapter
		// is notified before it and the pager are released.
		tabs.clear();
		tabs = null; // fragment 的引用一起释放了
		pagerAdapter.notifyDataSetChanged();
		pagerAdapter = null;
		viewPager.setAdapter(null);
		viewPager = null;
		titleIndicator = null;
		super.onDestroy();
	}

	/**
	 * 页面标题的显示和添加监听
	 * 
	 * @param resId 标题文字
	 */
	protected void initTitleBar(int resId) {
		((TextView) findViewById(R.id.tv_title_name)).setText(getResources()
						.getString(resId));
		//点击返回，关闭页面
		((FrameLayout) findViewById(R.id.fl_title_left))
						.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * 初始化ViewPager
	 */
	private final void initPager() {
		// The subclass fills tabs and returns the start position. The intent's "tab" extra, when
		// present, replaces that position.
		currentTab = initTabs(tabs);
		Intent intent = getIntent();
		if (intent != null) {
			currentTab = intent.getIntExtra(EXTRA_TAB, currentTab);
		}
		Log.d(TAG, "mTabs.size() == " + tabs.size() + ", cur: " + currentTab);
		pagerAdapter = new MyFragmentPagerAdapter(this,
						getSupportFragmentManager(), tabs);
		viewPager = (ViewPager) contentView.findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		// The limit equals the tab count, so once built, every tab's fragment stays alive. For
		// example, three tabs give a limit of 3.
		viewPager.setOffscreenPageLimit(tabs.size());
		//设置tab标题
		titleIndicator = (TitleIndicator) contentView.findViewById(R.id.pagerindicator);
		titleIndicator.init(currentTab, tabs, viewPager);
		// currentTab is used as a position here, which matches the tab ids only when ids equal
		// positions.
		viewPager.setCurrentItem(currentTab);
		lastTab = currentTab;
	}
	public void addTab(TabInfo tab) {
		tabs.add(tab);
		pagerAdapter.notifyDataSetChanged();
	}

	public void addTabs(ArrayList<TabInfo> newTabs) {
		tabs.addAll(newTabs);
		pagerAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// The indicator gets the absolute scroll offset. With width 1080, margin 10, position 1
		// and 200 px into the swipe, it gets 1*(1080+10)+200 = 1290.
		titleIndicator.onScrolled(position * (viewPager.getWidth() +
						viewPager.getPageMargin()) + positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		titleIndicator.onSwitched(position);
		currentTab = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// lastTab is updated only when scrolling settles, so during a swipe it still holds the tab
		// the swipe began on.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			lastTab = currentTab;
		}
	}

	/**
	 * getTab matches on id, not position. It returns null when no tab matches or the list has been
	 * released.
	 */
	protected TabInfo getTab(int index) {
		if (tabs != null) {
			int size = tabs.size();
			for (int i = 0; i < size; i++) {
				TabInfo tab = tabs.get(i);
				if (tab.getId() == index) {
					return tab;
				}
			}
		} else {
			return null;
		}
		return null;
	}

	/**
	 * selectTab converts an id to its position. If several tabs share an id, the last match wins.
	 */
	public void selectTab(int tabIndex) {
		int size = tabs.size();
		for (int i = 0; i < size; i++) {
			TabInfo tab = tabs.get(i);
			if (tab.getId() == tabIndex) {
				viewPager.setCurrentItem(i);
			}
		}
	}

	/**
	 * 提供初始化tab的设置(需要子类实现)
	 * 
	 * @param tabs 初始化好的
	 */
	protected abstract int initTabs(List<TabInfo> tabs);

	/**
	 * 提供子类 实现布局的初始
	 */
	protected abstract void initViews();

	/**
	 * 提供子类实现监听器的初始化
	 */
	protected abstract void initListeners();

	/**
	 * 初始化数据(需要子类实现初始化数据)
	 */
	protected abstract void initData();

	@Override
	public void onBackPressed() {
		// 返回按钮，关闭页面
		finish();
	}

	/**
	 * A TabInfo holds either a ready fragment or a fragment class to build from. Only id, title,
	 * flags and the restored marker travel through a Parcel.
	 */
	public static class TabInfo implements Parcelable {
		private int id;
		private String title = null;
		public boolean pinned = false;
		public Fragment fragment = null;
		public boolean restored = false;
		public Class fragmentClass = null;
		private int flags;

		public TabInfo(int mId, String mTitle, int mFlags, Class c) {
			title = mTitle;
			id = mId;
			flags = mFlags;
			fragmentClass = c;
		}

		public TabInfo(int index, String title, Fragment fragment) {
			this.title = title;
			this.id = index;
			this.flags = 0;
			this.fragment = fragment;
		}

		public TabInfo(int index, String title, Class c) {
			this(index, title, 0, c);
		}

		public TabInfo(int index, String title, boolean pinned, Class c) {
			this(index, title, 0, c);
			this.pinned = pinned;
		}

		/**
		 * The fields are read in the order writeToParcel writes them, and restored becomes true
		 * when that int is 1. The fragment, its class and pinned are not restored.
		 */
		public TabInfo(Parcel src) {
			id = src.readInt();
			title = src.readString();
			flags = src.readInt();
			restored = src.readInt() == 1;

		}

		public int getId() {
			return id;
		}

		public void setId(int index) {
			this.id = index;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}


		public void setFlags(int mFlags) {
			this.flags = mFlags;
		}

		public int getFlags() {
			return flags;
		}

		/**
		 * The fragment is built by reflection through a public no-argument constructor. On failure
		 * the stack trace is printed and null is returned, and the next call tries again.
		 */
		public Fragment getFragment() {
			if (fragment == null) {
				// 实例化fragment
				try {
					fragment = (Fragment) fragmentClass.getConstructor().newInstance();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return fragment;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int parcelFlags) {
			dest.writeInt(id);
			dest.writeString(title);
			dest.writeInt(flags);
			dest.writeInt(restored ? 1 : 0);
		}

		public static final Creator<TabInfo> CREATOR = new TabInfoCreator();
	}


	/**
	 * Type 0 gives activity_coupons; every other type gives 0.
	 */
	protected int getLayoutId() {

		int layoutId = 0;
		// 根据自己的需求设置布局
		switch (layoutType) {
			case 0:
				layoutId = R.layout.activity_coupons;
				break;
			default:
				break;
		}
		return layoutId;
	}

	/**
	 * @param layoutType 设置布局的类型
	 */
	protected void setLayoutType(int layoutType) {
		this.layoutType = layoutType;
	}

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // This stores one constant key-value pair in the state bundle ahead of the superclass's
        // own state.
        savedInstanceState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(savedInstanceState);
    }
}
