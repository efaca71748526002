package com.miriza.droid.dutyfree.activity;

import android.widget.PopupWindow;

import com.miriza.droid.dutyfree.base.BaseActivity;

/**
 * 标题栏带分享图标的页面：加载后写入分享内容，点击分享图标时由 {@link SubjectShareClickListener} 读取
 */
abstract class ShareableActivity extends BaseActivity {
	String shareHtml; // 分享链接
	String shareImage; // 分享图片的url
	String shareText; // 分享内容
	PopupWindow popupWindow;
}
