/*
 * A settings screen whose background is a blurred copy of setting_bg.png in the app's files
 * directory. If the file is missing, the screen shows the progress indicator and starts
 * SettingBackgroundTask on a new thread with the target file. Otherwise it decodes the file and
 * passes it to DisplayUtils.blur with the target ImageView. Among the clickable views, back closes
 * the screen and the logout button opens LogoutActivity.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.util.DisplayUtils;
import com.miriza.droid.dutyfree.util.ScreenUtils;

import java.io.File;

/**
 * 设置界面
 * 
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener{

	private ImageView blurredImage;
	/**
	 * LogoutActivity uses the same name, so both screens work on this one file.
	 */
	private static final String settingBgFileName = "setting_bg.png";
	/**
	 * Read once in onCreate, before loadBackground runs.
	 */
	int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		screenWidth = ScreenUtils.getScreenWidth(this);
		initViews();

		loadBackground();
	}

	private void initViews() {
		// The view that DisplayUtils.blur draws the background into.
		blurredImage = (ImageView) findViewById(R.id.blurred_image);

		// All seven views share this activity's onClick, which picks an action by view id.
		findViewById(R.id.iv_setting_back).setOnClickListener(this);
		findViewById(R.id.iv_setting_head).setOnClickListener(this);
		findViewById(R.id.rl_setting_self).setOnClickListener(this);
		findViewById(R.id.rl_setting_about).setOnClickListener(this);
		findViewById(R.id.rl_setting_update).setOnClickListener(this);
		findViewById(R.id.rl_setting_feedback).setOnClickListener(this);
		findViewById(R.id.btn_setting_logout).setOnClickListener(this);
	}

	/**获取模糊背景图*/
	private void loadBackground() {
		File settingBgFile = new File(getFilesDir(), settingBgFileName);
		if (!settingBgFile.exists()) {									//文件不存在，生成模糊图文件
			// The task runs on its own thread, so onCreate returns without waiting for it.
			setProgressBarIndeterminateVisibility(true);
			new Thread(new SettingBackgroundTask(this, settingBgFile)).start();
		} else {
			applyBlurredBackground(screenWidth);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_setting_back:
			finish();
			break;
		case R.id.iv_setting_head:
			break;
		case R.id.rl_setting_self:
			break;
		case R.id.rl_setting_about:
			break;
		case R.id.rl_setting_update:
			break;
		case R.id.rl_setting_feedback:
			break;
		case R.id.btn_setting_logout:
			// Opens the logout confirmation screen; this screen is not finished and stays
			// underneath.
			startActivity(new Intent(this,LogoutActivity.class));
			break;
		default:
			break;
		}
	}
	
	private void applyBlurredBackground(int screenWidth) {
		Bitmap image = BitmapFactory.decodeFile(getFilesDir() + File.separator + settingBgFileName);
		// DisplayUtils.blur receives the context, the decoded bitmap and the target view.
		DisplayUtils.blur(this,image,blurredImage);
	}
}
