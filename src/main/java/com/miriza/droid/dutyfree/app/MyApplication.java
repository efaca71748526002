/*
 * Sets up shared services when the process starts: the static instance, AppInitializer, the image
 * loader, chat SDK init in debug mode, a one-time background account registration, chat login with
 * auto-login, and the WeChat share handlers. It also owns a lazily created Volley RequestQueue
 * that addRequest uses.
 */
package com.miriza.droid.dutyfree.app;

import android.app.Application;

import com.miriza.droid.dutyfree.util.PrefsUtil;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.Volley;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.socialize.weixin.controller.UMWXHandler;

public class MyApplication extends Application {

	private RequestQueue requestQueue;
	private static MyApplication instance = null;
	HttpStack httpStack;

	/**
	 * Returns null until onCreate has run.
	 */
	public static synchronized MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		// Assigned before any init step, so getInstance is non-null while they run.
		instance = this;
		AppInitializer.init(this);
		super.onCreate();
		initImageLoader();
		initHuanxin();
		
		// Registration runs until the saved flag is "true", which a successful registration saves.
		// A missing key reads as "false", so a fresh install registers.
		if (!"true".equals(PrefsUtil.getPref(MyApplication.this, "isRegistUser", "false"))) {
			registerAccount();
		}
		
		// Login starts right after the registration thread is started, not after it finishes.
		loginHuanxin();
		EMChat.getInstance().setAutoLogin(true);
		initUmengShare();
	}
	
	private void loginHuanxin(){
		EMChatManager.getInstance().login("YOUR_CHAT_USERNAME", "YOUR_CHAT_PASSWORD", new HuanxinLoginCallback(this));
	}
	
	/**
	 * 注册用户账号
	 */
	private void registerAccount() {
		new Thread(new AccountRegisterTask(this)).start();
	}
	
	private void initHuanxin() {
		EMChat.getInstance().init(this);
		EMChat.getInstance().setDebugMode(true);
	}
	
	private void initImageLoader() {
		// One eighth of the maximum heap; for example, a 256 MB limit gives a 32 MB memory cache.
		int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8L);

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
				.memoryCacheSize(memoryCacheSize)
				.discCacheSize(50 * 1024 * 1024).discCacheFileCount(100).writeDebugLogs().build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * 初始化微信SDK
	 */
	private void initUmengShare() {
		String appId = "YOUR_WECHAT_APP_ID";
		String appSecret = "YOUR_WECHAT_APP_SECRET";
		
		UMWXHandler wxHandler = new UMWXHandler(this, appId, appSecret);
		wxHandler.addToSocialSDK();
		wxHandler.setRefreshTokenAvailable(false); 

		// A second handler with the same credentials, set to share to Moments (Circle) instead of
		// a chat.
		UMWXHandler wxCircleHandler = new UMWXHandler(this, appId, appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}

	public RequestQueue getRequestQueue()
	{
		// Created on first use with the application context, then reused for every later request.
		if (requestQueue == null)
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		return requestQueue;
	}
	
	public <T> void addRequest(Request<T> req)
	{
		getRequestQueue().add(req);
	}

}
