/*
 * Builds and shows two popups: a bottom share sheet with WeChat, Moments and Weibo buttons, and a
 * centred advert dialog. Each dims the host window to 0.7 alpha and gives the popup a dismiss
 * listener that sets it back to 1. Each wires its buttons to small listener classes that receive
 * the popup, so they can close it when their action finishes.
 */
package com.miriza.droid.dutyfree.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.bean.Advertise;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

/**
 * PopupWindow辅助类
 */
public class PopupUtils {
	
	/**
	 * 弹出分享框
	 * 
	 * @param activity
	 * @param title
	 *            分享框标题
	 * @param imgUrl
	 *            分享图片
	 * @param url
	 *            分享链接
	 * @param content
	 *            分享内容
	 * @return PopupWindow
	 */
	public static PopupWindow showSharePopup(final Activity activity, String title, String imgUrl, String url, String content, SnsPostListener snsPostListener) {
		// One share service is created per call and handed to all three share buttons, so
		// whichever button is tapped sets its content on this same service.
		final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		View view = LayoutInflater.from(activity).inflate(
				R.layout.activity_share, null);
		PopupWindow mPopupWindow = new PopupWindow(view,
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Sets window alpha back to 1 on dismiss, balancing the 0.7 set below.
		mPopupWindow.setOnDismissListener(new WindowAlphaResetListener(activity));
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		// On older Android versions a PopupWindow needs a non-null background before an outside
		// touch or the back key can dismiss it; setOutsideTouchable alone is not enough.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 动画放在update前面就可以了
		mPopupWindow.setAnimationStyle(R.style.share_pop_style);
		mPopupWindow.update();
		WindowManager.LayoutParams params = activity.getWindow()
				.getAttributes();
		params.alpha = 0.7f;
		activity.getWindow().setAttributes(params);

		ImageView titleLeft = (ImageView) view
				.findViewById(R.id.share_title_left);
		TextView titleContent = (TextView) view
				.findViewById(R.id.share_title_content);
		TextView weixin = (TextView) view.findViewById(R.id.share_weixin);
		TextView friend = (TextView) view.findViewById(R.id.share_friend);
		TextView sina = (TextView) view.findViewById(R.id.share_sina);

		titleContent.setText(title);
		//关闭
		titleLeft.setOnClickListener(new DismissOnClickListener(mPopupWindow));
		//微信分享
		weixin.setOnClickListener(new WeChatShareClickListener(content, url, imgUrl, activity, mController, snsPostListener, mPopupWindow));
		//朋友圈
		friend.setOnClickListener(new CircleShareClickListener(content, url, imgUrl, activity, mController, snsPostListener, mPopupWindow));
		//新浪微博
		sina.setOnClickListener(new SinaShareClickListener(activity, mController, content, url, imgUrl, snsPostListener, mPopupWindow));
		mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		return mPopupWindow;
	}
	
	/**
	 * 广告弹窗
	 * @param context Context
	 * @param advertise 广告Bean
	 * @return PopupWindow
	 */
	public static PopupWindow showAdvertPopup(Context context, Advertise advertise) {
		View view = LayoutInflater.from(context).inflate(R.layout.advert_layout, null);
		WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		int deviceWidth = manager.getDefaultDisplay().getWidth();
		// Width is the screen width less 30dp on each side, and height is 6/5 of it, with the
		// division done first; on a 1080px screen where 30dp is 90px, width is 900 and height
		// 900/5*6 = 1080.
		int width = deviceWidth - DensityUtil.dip2px(context, 30.0f) * 2;
		int height = width / 5 * 6;
		PopupWindow popWindow = new PopupWindow(view, width, height);
		popWindow.setOnDismissListener(new AdvertDismissListener(context));
		// The cast requires context to be an Activity; AdvertDismissListener makes the same cast
		// when the popup closes.
		WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
		params.alpha = 0.7f;
		((Activity) context).getWindow().setAttributes(params);
		popWindow.setOutsideTouchable(true);
		popWindow.setFocusable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.update();
		ImageView mIvAdvert = (ImageView)view.findViewById(R.id.advert_product_img);
		ImageView mIvButton = (ImageView)view.findViewById(R.id.advert_confirm_btn);
		ImageView mIvFinish = (ImageView)view.findViewById(R.id.advert_finish);
		//显示广告图片及按钮
		ImageLoader.getInstance().displayImage(advertise.getAdvertImage(), mIvAdvert, ImageOptions.advertImage);
		ImageLoader.getInstance().displayImage(advertise.getBtnImage(), mIvButton, ImageOptions.advertButton);
		//广告按钮点击事件
		mIvButton.setOnClickListener(new AdvertClickListener(advertise, context, popWindow));
		//关闭广告
		mIvFinish.setOnClickListener(new DismissOnClickListener2(popWindow));
		//弹出广告后将该广告的弹出次数加一并保存到本地
		if (!"-1".equals(advertise.getPushTimes())) {
			// A pushTimes of "-1" skips counting; otherwise the count stored under "advert_" plus
			// the advert ID starts from "0" when absent and rises by one per showing, so a stored
			// "2" becomes "3".
			int pushCount = Integer.parseInt(PrefsUtil.getPref(context, "advert_"+advertise.getId(), "0")) + 1;
			PrefsUtil.savePref(context, "advert_"+advertise.getId(), String.valueOf(pushCount));
		}
		// Shown only after every listener is attached and the count is saved.
		popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		return popWindow;
	}
	
}
