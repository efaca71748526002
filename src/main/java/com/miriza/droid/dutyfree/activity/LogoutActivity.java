/*
 * Shows a screen to confirm or cancel logout, over a background image read from setting_bg.png in
 * the app's files directory. If that file is missing, the screen shows the indeterminate progress
 * indicator and starts LogoutBackgroundTask on a new thread with the target file. Otherwise it
 * decodes the image at once and scales it to the screen width. Confirm calls AppHelper.logout and
 * closes the screen; cancel only closes it.
 */
package com.miriza.droid.dutyfree.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.util.AssetUtils;
import com.miriza.droid.dutyfree.util.ScreenUtils;

import java.io.File;

/**
 * 退出登录/取消界面
 * 
 */
public class LogoutActivity extends BaseActivity implements View.OnClickListener{

	private Button logoutOkButton;
	private Button logoutCancelButton;
	private ImageView backgroundImage;
	/**
	 * SettingActivity uses the same name, so both screens read the same file in getFilesDir.
	 */
	private static final String settingBgFileName = "setting_bg.png";
	/**
	 * Set in loadBackground and used as the target width when scaling.
	 */
	int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logout);
		
		// This must run first, because loadBackground and setListeners use the view fields it
		// fills.
		findViews();
		loadBackground();
		setListeners();
		loadData();
	}

	private void loadData() {
		loadShopCar();
	}

	/**模拟购物车*/
	private void loadShopCar() {
		// Reads shopcar.txt from the app's assets as text and passes the result straight to
		// onShopCarLoaded.
		String result = AssetUtils.readText(this, "shopcar.txt");
		onShopCarLoaded(result);
	}
	private void onShopCarLoaded(String result) {
	}

	private void setListeners() {
		logoutCancelButton.setOnClickListener(this);
		logoutOkButton.setOnClickListener(this);
	}

	private void findViews() {
		logoutOkButton = (Button) findViewById(R.id.btn_logout_ok);
		logoutCancelButton = (Button) findViewById(R.id.btn_logout_cancle);
		backgroundImage = (ImageView) findViewById(R.id.iv_logout_bg);
	}

	/**获取模糊背景图*/
	private void loadBackground() {
		screenWidth = ScreenUtils.getScreenWidth(this);
		File settingBgFile = new File(getFilesDir(), settingBgFileName);
		// When the file is absent, nothing is shown in the background here; the task receives this
		// activity and the file path instead.
		if (!settingBgFile.exists()) {
			setProgressBarIndeterminateVisibility(true);
			new Thread(new LogoutBackgroundTask(this, settingBgFile)).start();
		} else {
			applyBackground(screenWidth);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_logout_ok:
			AppHelper.logout();
			finish();
			break;
		case R.id.btn_logout_cancle:
			finish();
			break;
		default:
			break;
		}
	}

	private void applyBackground(int screenWidth) {
		// 调整图片大小
		Bitmap source = BitmapFactory.decodeFile(getFilesDir() + File.separator + settingBgFileName);
		// The height keeps the source's aspect ratio. For example, a 540×960 source on a 1080-wide
		// screen gives 960 × 1080 / 540 = 1920. The float cast stops integer division from
		// truncating before the multiply. Passing false turns off filtering while scaling.
		Bitmap scaled = Bitmap.createScaledBitmap(source, screenWidth,
				(int) (((float) source.getHeight()) * screenWidth / source.getWidth()), false);
		// 显示图片
		backgroundImage.setImageBitmap(scaled);
	}
}
