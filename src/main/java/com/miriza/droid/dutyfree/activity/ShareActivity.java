/*
 * Shows a sharing screen whose buttons post preset content to WeChat, WeChat Moments or Sina Weibo
 * through the social share service. onCreate sets the shared text and image on the service once,
 * so every button shares the same content and only the target platform differs. The results of
 * every post go to the single ShareResultListener held in shareListener.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
	Context activityContext;
	private UMSocialService socialService;
	private String imgUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activityContext = this;
		setContentView(R.layout.activity_share);
		imgUrl = this.getIntent().getStringExtra("imgUrl");
		//配置需要分享的内容
        socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
        socialService.setShareContent("友盟社会化组件（SDK）让移动应用快速整合社交分享功能，http://www.umeng.com/social");
        UMImage circleImage = new UMImage(activityContext, "http://www.baidu.com/img/bdlogo.png");
        socialService.setShareMedia(circleImage);
		
		initViews();
		onPostInit();
	}

	/**
	 * Hides the usual left back control and turns the right title view into a close icon. Its
	 * clicks reach onClick as tv_title_right, which finishes the activity.
	 */
	@Override
	protected void initTitleBar(String title) {
		super.initTitleBar(title);
		
		findViewById(R.id.fl_title_left).setVisibility(View.GONE);
		TextView rightTitle = (TextView)findViewById(R.id.tv_title_right);
		rightTitle.setBackgroundResource(R.drawable.ic_x);
		rightTitle.setOnClickListener(this);
	}

	private void initViews() {
		findViewById(R.id.share_weixin).setOnClickListener(this);
		findViewById(R.id.share_friend).setOnClickListener(this);
		findViewById(R.id.share_sina).setOnClickListener(this);
	}

	private void onPostInit() {

	}
	
	/**
	 * Back finishes the activity with the roll-up/roll-down animation. The event is still passed
	 * to the superclass, and its result is returned.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:// 点击返回键
			finish();
			overridePendingTransition(R.anim.activity_anim_roll_up, R.anim.activity_anim_roll_down);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_right:
			finish();
			break;
		// Each share button first opens the share panel and then posts straight to one platform,
		// using the same listener.
		case R.id.share_weixin:
			socialService.openShare(this, true);
			socialService.postShare(activityContext, SHARE_MEDIA.WEIXIN, shareListener);
			break;
		case R.id.share_friend:
			socialService.openShare(this, true);
			socialService.postShare(activityContext, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
			break;
		case R.id.share_sina:
			socialService.openShare(this, true);
			socialService.postShare(activityContext, SHARE_MEDIA.SINA, shareListener);
			break;
		default:
			break;
		}
	}

	/**
	 * This field is initialised when the object is constructed, before onCreate runs, and it only
	 * needs this activity as its target.
	 */
	SocializeListeners.SnsPostListener shareListener = new ShareResultListener(this);
}
