/*
 * Hosts one of three account pages in a single fragment container, with a matching title. onCreate
 * reads the requested page type from the intent, sets the animated title, and swaps in the chosen
 * fragment through switchFragment. The back key closes the screen with a slide-down exit
 * animation.
 */
package com.miriza.droid.dutyfree.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.fragment.AboutFragment;
import com.miriza.droid.dutyfree.fragment.MyCollectionFragment;
import com.miriza.droid.dutyfree.fragment.MyCouponsFragment;

/**
 * 主界面的容器界面
 * 
 */
public class ContainerXActivity extends BaseActivity implements View.OnClickListener {
	private String TAG = ContainerXActivity.class.getSimpleName();
	// 容器界面的类型
	private String containerType;
	private FragmentManager fragmentManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);
		// The "container_type" extra picks "coupons", "about" or "collection". Any other value, or
		// a missing extra, leaves both the title bar and the fragment container untouched.
		containerType = getIntent().getStringExtra("container_type");
		fragmentManager = getSupportFragmentManager();
		if("coupons".equals(containerType)) { // 优惠券
			initTitleBarAnimated(getResources().getString(R.string.account_coupons));
			switchFragment(new MyCouponsFragment());
		} else if("about".equals(containerType)) { // 关于我们
			initTitleBarAnimated(getResources().getString(R.string.account_about));
			switchFragment(new AboutFragment());
		} else if("collection".equals(containerType)) { // 我的收藏
			initTitleBarAnimated(getResources().getString(R.string.account_collect));
			switchFragment(new MyCollectionFragment());
		}
	}

	/**
	 * 头部标题的初始化
	 * 
	 * @param title
	 */
	@Override
	protected void initTitleBarAnimated(String title) {
		super.initTitleBarAnimated(title);
	}

	/**
	 * replace removes any fragment already in container_fragment before adding this one. commit
	 * only schedules the change; it does not run it at once.
	 */
	private void switchFragment(Fragment fragment) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.container_fragment, fragment);
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			default:
				break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back always closes the screen and is consumed. An enter animation of 0 means
				// none, while this screen slides out toward the bottom.
				finish();
				overridePendingTransition(0, R.anim.slide_out_to_bottom);
				consumed = true;
				break;
			default:
				consumed = super.onKeyDown(keyCode, event);
				break;
		}
		return consumed;
	}
	
}
