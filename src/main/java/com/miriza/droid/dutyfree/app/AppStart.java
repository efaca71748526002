/*
 * Launch screen. onCreate first sends the cart-detail and setup requests, then branches on the
 * isFirstStart pref. On the first launch it sets the pref to "false" and goes straight to
 * ViewpageActivity. On later launches it shows a splash image that fades from 0.6 to full alpha
 * over 2000 ms, and AppStartAnimationListener opens MainActivity when the fade ends. In both cases
 * this activity finishes itself.
 */
package com.miriza.droid.dutyfree.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.activity.MainActivity;
import com.miriza.droid.dutyfree.activity.ViewpageActivity;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.PrefsUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

/**
 * 启动类
 */
public class AppStart extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadStartData();
		
		// 如果不是第一次启动app，则正常显示启动屏
		if (!PrefsUtil.getPref(this, "isFirstStart", "true").equals("true")) {
			View view = View.inflate(this, R.layout.activity_app_start, null);
			
			ImageView imageView = (ImageView) view.findViewById(R.id.app_start_iv);
			ImageLoader.getInstance().displayImage("drawable://" + R.drawable.app_start_splash, imageView);
			setContentView(view);
	
			// 渐变展示启动屏
			AlphaAnimation aa = new AlphaAnimation(0.6f, 1.0f);
			aa.setDuration(2000);
			view.startAnimation(aa);
			aa.setAnimationListener(new AppStartAnimationListener(this));
		} else {
			PrefsUtil.savePref(this, "isFirstStart", "false");
			Intent intent = new Intent();
			intent.setClass(this, ViewpageActivity.class);
			startActivity(intent);
			finish();
		}
	}
	
	/**
	 * 初始化启动展示加载数据
	 */
	private void loadStartData(){
		HashMap<String, String> paraMap = new HashMap<String, String>();
		String userId = UserPrefsUtil.loadUser(AppStart.this).getUserId();
		// A null or empty user id is sent as "0".
		paraMap.put("memberId", TextUtils.isEmpty(userId) ? "0" : userId);
		// Both requests share the same parameter map. ShopCartCallback stores the cart item count;
		// SetUpCallback handles the setup reply.
		RequestSender.volleyGet(this, ApiEndpoints.cartDetailUrl, paraMap, false, new ShopCartCallback(this));
		RequestSender.volleyGet(this, ApiEndpoints.setUpUrl, paraMap, false, new SetUpCallback(this));
	}
	
	/**
	 * 进入mainactivity
	 */
	final void startMainActivity() {
		Intent intent = new Intent();
		intent.setClass(AppStart.this, MainActivity.class);
		startActivity(intent);
		// Finishing removes the splash from the back stack, so Back from MainActivity does not
		// return to it.
		finish();
	}
}
