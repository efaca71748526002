/*
 * Shared base for screens: onCreate hides the window title, registers the activity in
 * ActivityStack and caches the application and screen size, and onDestroy unregisters it. The
 * title-bar helpers look up fixed view ids, so they work only after the subclass has called
 * setContentView with a layout containing them. Analytics sessions open in onResume and close in
 * onPause. Messages sent to handler come back through onMessage, which subclasses override.
 */
package com.miriza.droid.dutyfree.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.app.ActivityStack;
import com.miriza.droid.dutyfree.app.MyApplication;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 应用程序中Activity的基类,直接继承FragmentActivity
 */
public class BaseActivity extends FragmentActivity implements DialogInterface.OnCancelListener {
	public MyApplication application;
	public float screenWidth = 0;
	protected float screenHeight = 0;// 屏幕长宽
	/**
	 * Created during construction, so it is bound to the looper of the thread that creates the
	 * activity, and messages reach onMessage there.
	 */
	public Handler handler = new ActivityMessageHandler(this);

	/**
	 * Only stored here; subclasses read it through isEnabled.
	 */
	private boolean enabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before content is set, so subclasses need to call
		// super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Paired with the removal in onDestroy; skipping either call leaves the stack out of step
		// with the live activities.
		ActivityStack.getInstance().addActivity(this);
		application = (MyApplication) getApplication();

		// These are the pixel sizes of the default display, stored as floats; for example, a
		// 1080x1920 screen gives 1080.0 and 1920.0.
		this.screenWidth = getWindowManager().getDefaultDisplay().getWidth();// 屏幕宽度
		this.screenHeight = getWindowManager().getDefaultDisplay().getHeight();// 屏幕高度
		LogUtil.log("mWidth = " + screenWidth + "   mHeight = " + screenHeight);
	}

	protected void onMessage(Message msg) {
	}

	protected void initTitleBar(String title) {
		((TextView) findViewById(R.id.tv_title_name)).setText(title);
		((FrameLayout) findViewById(R.id.fl_title_left)).setOnClickListener(
				new BackClickListener(this));
	}

	/**
	 * 基本标题栏初始化，带有回退功能的标题
	 */
	protected void initSimpleTitleBar(String title) {
		((TextView) findViewById(R.id.title_content)).setText(title);
		FrameLayout backIcon = (FrameLayout) findViewById(R.id.title_frame_left);
		backIcon.setOnClickListener(new FinishActivityListener(this));
	}

	/**
	 * 基本标题栏初始化，带有回退功能的标题
	 */
	protected void initTitleBarAnimated(String title) {
		((TextView) findViewById(R.id.title_content)).setText(title);
		FrameLayout backIcon = (FrameLayout) findViewById(R.id.title_frame_left);
		backIcon.setOnClickListener(new FinishSlideOutListener(this));
	}

	protected void initTitleWithRightText(String title, String rightText,
			OnTitleClickListener listener) {
		// The icon is hidden here, so the -1 icon id never reaches setBackgroundResource.
		initFullTitleBar(title, false, -1, true, rightText, listener);
	}

	protected void initTitleWithRightIcon(String title, int icon,
			OnTitleClickListener listener) {
		// The right text is hidden, so the empty string is never displayed.
		initFullTitleBar(title, true, icon, false, "", listener);
	}

	/**
	 * 完整的titlebar初始化
	 * 
	 * @param title
	 *            标题
	 * @param isShowIcon
	 *            是否显示右边购物车图标
	 * @param icon
	 *            右边iconid
	 * @param hasRightText
	 *            是否显示右边文字
	 * @param rightTextStr
	 *            右边文字
	 * @param listener
	 *            右边titlebar的点击事件
	 */
	protected void initFullTitleBar(String title, boolean isShowIcon, int icon,
			boolean hasRightText, String rightTextStr,
			OnTitleClickListener listener) {
		((TextView) findViewById(R.id.tv_title_name)).setText(title);
		FrameLayout backText = (FrameLayout) findViewById(R.id.fl_title_left);
		backText.setOnClickListener(new FinishWithAnimListener(this));

		TextView rightCart = (TextView) findViewById(R.id.tv_title_right);
		FrameLayout mainShopCar = (FrameLayout) findViewById(R.id.fl_product_shopcar);
		// The shopping-cart frame and its icon are shown or hidden together. The same listener can
		// also serve the right text, so it should check v to tell the two apart.
		if (isShowIcon) {
			mainShopCar.setVisibility(View.VISIBLE);
			rightCart.setVisibility(View.VISIBLE);
			rightCart.setBackgroundResource(icon);
			rightCart.setOnClickListener(new TitleRightClickListener(this, listener));
		} else {
			mainShopCar.setVisibility(View.GONE);
			rightCart.setVisibility(View.GONE);
		}

		TextView rightCart2 = (TextView) findViewById(R.id.tv_title_right2);
		if (hasRightText) {
			rightCart2.setVisibility(View.VISIBLE);
			rightCart2.setText(rightTextStr);
			rightCart2.setOnClickListener(new TitleRightTextClickListener(this, listener));
		} else {
			rightCart2.setVisibility(View.GONE);
		}
	}

	/**
	 * 标题栏右侧点击监听接口
	 */
	public interface OnTitleClickListener {
		void onClick(View v);
	}

	
	/**
	 * 无数据界面
	 * @return
	 */
	public View getNoDataView() {
		return findViewById(R.id.no_data);
	}

	/**
	 * 无网络界面
	 * @return
	 */
	public View getNoNetworkView() {
		return findViewById(R.id.no_network);
	}

	/**
	 * -------------------------生命周期-----------------------
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().removeActivity(this);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	protected boolean isEnabled() {
		return enabled;
	}

	/**
	 * Shows a toast only when a share reports code 200; other results pass silently.
	 */
	public SocializeListeners.SnsPostListener snsPostListener = new ShareResultListener(this);

	@Override
	public void onCancel(DialogInterface dialog) {

	}
}
