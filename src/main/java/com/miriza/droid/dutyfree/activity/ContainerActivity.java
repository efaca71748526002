/*
 * Shows one of four screens, selected by the "container_type" intent extra: coupons, about,
 * collection or service. onCreate reads that extra before it sets the title, because the
 * overridden setTitleText checks it to add a right-hand help label on the coupons screen only. The
 * chosen fragment is put into the container frame by one committed replace transaction. The back
 * key closes the activity with a slide-out-to-bottom exit.
 */
package com.miriza.droid.dutyfree.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.fragment.AboutFragment;
import com.miriza.droid.dutyfree.fragment.MyCollectionFragment;
import com.miriza.droid.dutyfree.fragment.MyCouponsFragment;
import com.miriza.droid.dutyfree.fragment.ServiceFragment1;

/**
 * 设置 --> 我的优惠券、关于、我的收藏、我的服务
 * 
 */
public class ContainerActivity extends BaseActivity implements View.OnClickListener{
	
	private String tag = ContainerActivity.class.getSimpleName();
	private FragmentManager fragmentManager;
	/**
	 * Filled in onCreate before any setTitleText call. A missing or unknown value matches no
	 * branch, so no title is set and no fragment is shown.
	 */
	private String containerType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);
		
		// This must come before the branches below, because setTitleText reads containerType.
		containerType = getIntent().getStringExtra("container_type");
		
		fragmentManager = getSupportFragmentManager();
		
		// Writing the constant first means a null extra does not throw and simply matches nothing.
		if ("coupons".equals(containerType)) {				//我的优惠券
			setTitleText(getResources().getString(R.string.account_coupons));
			showFragment(new MyCouponsFragment());
		}else if ("about".equals(containerType)) {			//关于
			setTitleText(getResources().getString(R.string.account_about));
			showFragment(new AboutFragment());
		}else if ("collection".equals(containerType)) {		//我的收藏
			setTitleText(getResources().getString(R.string.account_collect));
			showFragment(new MyCollectionFragment());
		}else if ("service".equals(containerType)){			//我的服务
			setTitleText(getResources().getString(R.string.account_service));
			showFragment(new ServiceFragment1());
		}
	}
	
	/** 我的优惠券的[使用说明]*/
	@Override
	protected void setTitleText(String text) {
		super.setTitleText(text);
		// Only the coupons screen fills and shows the right-hand title label; on the other screens
		// the label is left as the layout defines it.
		if ("coupons".equals(containerType)) {
			TextView rightTitleText = (TextView) findViewById(R.id.title_right);
			rightTitleText.setText(R.string.use_help);
			rightTitleText.setVisibility(View.VISIBLE);
			// Clicks on the label go to this activity's onClick under the title_right id.
			rightTitleText.setOnClickListener(this);
		}
	}
	
	/**
	 * 显示 Fragment
	 * @param fragment
	 */
	private void showFragment(Fragment fragment){
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// replace removes any fragment already in the container, so only the newly chosen one
		// stays there.
		transaction.replace(R.id.container_fragment, fragment);
		transaction.commit();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_right:
			break;

		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: 
			// finish comes first, then the transition is overridden: the screen below gets no
			// enter animation and this one slides out to the bottom. Returning true consumes the
			// key, so the default back handling does not run again.
			finish();
			overridePendingTransition(0, R.anim.slide_out_to_bottom);
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

}
