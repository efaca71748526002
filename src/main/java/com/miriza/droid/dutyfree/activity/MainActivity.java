/*
 * Hosts the app's four main tabs as fragments stacked in one container and switches between them
 * by showing one and hiding the rest. Tabs change through the radio group's listener and through
 * selectTab, which onNewIntent calls with a "jumpType" extra. A cart-count badge is drawn over the
 * third tab from the "shopCarNum" preference, and it is refreshed on resume and on handler message
 * 19. onCreate registers a broadcast receiver for "account_msg_change", and onDestroy unregisters
 * the same object. The first time the window gains focus, advertisements are requested once, and
 * back must be pressed twice within two seconds to quit.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.app.MyApplication;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.bean.Advertise;
import com.miriza.droid.dutyfree.bean.User;
import com.miriza.droid.dutyfree.fragment.AccountInfoFragment;
import com.miriza.droid.dutyfree.fragment.ContentFragment;
import com.miriza.droid.dutyfree.fragment.DiscoverFragment1;
import com.miriza.droid.dutyfree.fragment.HandPickFragment1;
import com.miriza.droid.dutyfree.fragment.ShopCarFragment;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.DensityUtil;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ParseUtil;
import com.miriza.droid.dutyfree.util.PrefsUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;
import com.umeng.socialize.controller.UMSocialService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity {
    private FragmentTransaction fragmentTransaction;
    /**
     * Index order is the order initTabFragments adds to the list: 0 hand-pick, 1 discover, 2 shop
     * car, 3 account. switchFragment uses the same indices, and so does selectTab's jumpType.
     */
    private List<Fragment> fragments;
    private LinearLayout contentContainer;
    private RadioGroup menuRadioGroup;
    private RadioButton handPickButton, discoverButton, shopCarButton, meButton;
    private HandPickFragment1 handPickFragment;
    private DiscoverFragment1 discoverFragment;
    private ShopCarFragment shopCarFragment;
    AccountInfoFragment accountInfoFragment;
    private Context context;
    private MyApplication app;
    private String TAG = MainActivity.class.getSimpleName();

    private TextView shopCarNumText;
    private BroadcastReceiver accountReceiver;

    ContentFragment contentFragment;
    private DrawerLayout drawerLayout;
    private ListView menuList;
    /**
     * Starts at 0, so the first back press is always more than two seconds after it and shows the
     * quit toast.
     */
    private long lastBackPressTime = 0;

    public boolean scheduleChanged = false;
    public boolean collectChanged = false;
    public boolean couponsChanged = false;
    public boolean hasNewMessage, hasNewReply, hasNewNotice;

    /**
     * Set false after the first focus, so onWindowFocusChanged calls loadAdvertises once per
     * activity instance.
     */
    private boolean firstFocus = true;//首次得到焦点，需要通过标记区分
    List<Advertise> advertises;
    PopupWindow adPopup;
    Advertise advertise;
    private UMSocialService shareService;

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        // Only what == 19 is handled, and it refreshes the cart badge; getHandler exposes the
        // handler that delivers these messages.
        switch (msg.what) {
            case 19:
                refreshShopCarNum();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initTabFragments adds the tab fragments anew, so none is restored from a saved state.
        super.onCreate(null);
        setContentView(R.layout.activity_main1);
        context = this;
        app = (MyApplication) getApplication();
        initMenu();
        initTabFragments();
        registerAccountReceiver();
    }

    private void closeDrawers() {
        drawerLayout.closeDrawers();
    }

    /**
     * 切换侧边菜单
     */
    public void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    private void initMenu() {
        contentContainer = (LinearLayout) findViewById(R.id.main_content_container);
        shopCarNumText = (TextView) findViewById(R.id.menu_shopcar_num);
        // The badge is a 14dp square aligned to the top of the menu bar. Its left edge is (int)
        // screenWidth / 8 * 5 plus 10dp, using integer division. For a 1080 px width that is 1080
        // / 8 = 135, times 5 = 675 px, the centre of the third quarter of the screen, plus 10dp.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 14.0F), DensityUtil.dpToPx(context, 14.0F));
        params.addRule(RelativeLayout.ALIGN_TOP, R.id.main_menu_layout);
        params.topMargin = DensityUtil.dpToPx(context, 3.0F);
        params.leftMargin = (int) screenWidth / 8 * 5 + DensityUtil.dpToPx(context, 10.0F);
        shopCarNumText.setLayoutParams(params);
        handPickButton = (RadioButton) findViewById(R.id.main_menu_handpick);
        discoverButton = (RadioButton) findViewById(R.id.main_menu_discover);
        shopCarButton = (RadioButton) findViewById(R.id.main_menu_shopcar);
        meButton = (RadioButton) findViewById(R.id.main_menu_me);
        menuRadioGroup = (RadioGroup) findViewById(R.id.main_radio_menu);
        menuRadioGroup.setOnCheckedChangeListener(new MainMenuCheckedListener(this));
    }

    /**
     * Puts an AccountInfoFragment into the left drawer and a ContentFragment, tagged
     * "ContentFragment", into fragment_container. It also assigns drawerLayout, which closeDrawers
     * and toggleDrawer need to be non-null.
     */
    private void initFragments() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        FrameLayout leftLayout = (FrameLayout) findViewById(R.id.left_drawer);
        accountInfoFragment = new AccountInfoFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.left_drawer, accountInfoFragment).commit();
        FrameLayout contentLayout = (FrameLayout) findViewById(R.id.fragment_container);
        contentFragment = new ContentFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, contentFragment, "ContentFragment").commit();
    }

    /**
     * Reloads the user from preferences on every call and logs its fields before returning it.
     */
    public User getCurrentUser() {
        User user = UserPrefsUtil.loadUser(context);
        LogUtil.print(TAG, "headImg = " + user.getUserHeadImageUrl());
        LogUtil.print(TAG, "userId = " + user.getUserId());
        LogUtil.print(TAG, "userName = " + user.getUserName());
        LogUtil.print(TAG, "loginType = " + user.getLoginType());
        LogUtil.print(TAG, "loginType = " + user.getNickName());
        return user;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // getInt returns 0 when the key is absent, so any extras bundle without "jumpType"
                // selects the hand-pick tab.
                int jumpType = extras.getInt("jumpType");
                selectTab(jumpType);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A second press within 2000 ms finishes the activity. With a first press at time t, a
        // press at t + 1500 quits, while a press at t + 2500 shows the toast again and restarts
        // the window from that moment.
        if (keyCode == KeyEvent.KEYCODE_BACK && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
                ToastUtil.showShortToastRes(context, R.string.quit_alert);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The mask strips the pointer index bits so that any second finger going down matches
        // ACTION_POINTER_DOWN. Those events are swallowed, so views only ever see single-finger
        // touches.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                return true;
        }
        return super.dispatchTouchEvent(event);
    }

    public void registerAccountReceiver() {
        // The instance is kept in a field so onDestroy can unregister exactly the receiver
        // registered here.
        accountReceiver = new MainChangeReceiver(this);
        IntentFilter filter = new IntentFilter("account_msg_change");
        context.registerReceiver(accountReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (accountReceiver != null) {
            context.unregisterReceiver(accountReceiver);
        }
        LogUtil.print("MainAcitity.onDestroy");
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshShopCarNum();
    }

    private void refreshShopCarNum() {
        // The count is stored as a string with "0" as the default. The badge shows that string
        // only when its parsed value is positive; otherwise it is GONE and takes no space.
        String shopCarNum = PrefsUtil.getPref(context, "shopCarNum", "0");
        if (ParseUtil.parseIntBeforeDot(shopCarNum) > 0) {
            shopCarNumText.setVisibility(View.VISIBLE);
            shopCarNumText.setText(shopCarNum);
        } else {
            shopCarNumText.setVisibility(View.GONE);
        }
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化tab
     */
    private void initTabFragments() {
        if (fragments == null) {
            fragments = new ArrayList<Fragment>();
        }
        if (handPickFragment == null) {
            handPickFragment = new HandPickFragment1();
            fragments.add(handPickFragment);
        }
        if (discoverFragment == null) {
            discoverFragment = new DiscoverFragment1();
            fragments.add(discoverFragment);
        }
        if (shopCarFragment == null) {
            shopCarFragment = new ShopCarFragment();
            fragments.add(shopCarFragment);
        }
        if (accountInfoFragment == null) {
            accountInfoFragment = new AccountInfoFragment();
            fragments.add(accountInfoFragment);
        }
        // All four fragments go into one container in a single transaction. Only hand-pick is left
        // visible, which matches tab index 0.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.main_content_container, handPickFragment);
        fragmentTransaction.add(R.id.main_content_container, discoverFragment);
        fragmentTransaction.add(R.id.main_content_container, shopCarFragment);
        fragmentTransaction.add(R.id.main_content_container, accountInfoFragment);
        fragmentTransaction.show(handPickFragment).hide(discoverFragment).hide(shopCarFragment).hide(accountInfoFragment);
        // commitAllowingStateLoss lets this commit run even if the activity's state has already
        // been saved, instead of throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Shows the fragment at position and hides every other one in a single transaction. For
     * position 2, shop car is shown and indices 0, 1 and 3 are hidden. A position outside
     * 0..size-1 never matches, so every tab gets hidden.
     */
    public void switchFragment(int position) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        for (int i = 0; i < fragments.size(); i++) {
            if (position == i) {
                fragmentTransaction.show(fragments.get(position));
            } else {
                fragmentTransaction.hide(fragments.get(i));
            }
        }
        fragmentTransaction.commit();
    }


    /**
     * Only checks a radio button; the group's change listener set in initMenu reacts to that
     * check. Tab 3 also runs the login check, and values other than 0 to 3 do nothing.
     */
    public void selectTab(int jumpType) {
        switch (jumpType) {
            case 0:
                handPickButton.setChecked(true);
                break;
            case 1:
                discoverButton.setChecked(true);
                break;
            case 2:
                shopCarButton.setChecked(true);
                break;
            case 3:
                meButton.setChecked(true);
                checkLogin();
                break;
            default:
                break;
        }
    }

    /**
     * 登录验证
     */
    final void checkLogin() {
        if (TextUtils.isEmpty(UserPrefsUtil.loadUser(context).getUserId())) {
            startActivity(new Intent(context, LoginActivity.class));
        }
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Waiting for the first focus lets the request start after the window is shown; later
        // focus changes skip it.
        if (firstFocus) {
            loadAdvertises();
            firstFocus = false;
        }
    }

    /**
     * 启动展示广告
     */
    private void loadAdvertises() {
        if (advertises == null) {
            advertises = new ArrayList<Advertise>();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        User myUser = UserPrefsUtil.loadUser(MainActivity.this);
        String userId = myUser.getUserId();
        // A logged-out user has an empty id and is sent as memberId "0". AdvertiseCallback handles
        // the reply.
        params.put("memberId", TextUtils.isEmpty(userId) ? "0" : userId);
        RequestSender.volleyGet(MainActivity.this, ApiEndpoints.availableAdvertiseUrl, params, false,
                new AdvertiseCallback(this));
    }

    /**
     * 日期不在起止范围内或无法解析时返回 true
     */
    boolean isDateOutOfRange(String start, String end, String date) {
        boolean outOfRange = true;
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date startDate = sdf.parse(start);
            Date endDate = sdf.parse(end);
            Date currentDate = sdf.parse(date);
            if (currentDate.getTime() >= startDate.getTime() && currentDate.getTime() <= endDate.getTime()) {
                outOfRange = false;
            }
        } catch (Exception e) {
        }
        return outOfRange;
    }
}
