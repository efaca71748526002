/*
 * Maps the bottom navigation radio buttons to MainActivity.switchFragment indexes 0 to 3. For the
 * cart button it calls checkLogin before switching. Unknown ids are ignored.
 */
package com.miriza.droid.dutyfree.activity;

import android.widget.RadioGroup;

import com.miriza.droid.dutyfree.R;

/**
 * 底部导航条切换监听器
 *
 */
class MainMenuCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final MainActivity activity;
	
	MainMenuCheckedListener(MainActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.main_menu_handpick: // 精选
                activity.switchFragment(0);
                break;
            case R.id.main_menu_discover: // 发现
                activity.switchFragment(1);
                break;
            case R.id.main_menu_shopcar: // 购物车
            	// checkLogin runs first, but the switch to index 2 happens regardless, so any
            	// redirect must come from checkLogin itself.
            	activity.checkLogin();
                activity.switchFragment(2);
                break;
            case R.id.main_menu_me: // 我的
                activity.switchFragment(3);
                break;
        }
    }
}
