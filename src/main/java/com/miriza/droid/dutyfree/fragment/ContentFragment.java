/*
 * Drives the main content screen. It has a title bar with a drawer toggle, a search entry, a
 * shopping-cart count badge and a new-message marker. Below it, a two-page ViewPager switches
 * between hand-pick and discover, either by swiping or by tapping the tab layouts. onAttach keeps
 * the host MainActivity. initData creates the pages, requests advertisements and registers a login
 * broadcast receiver, which onDestroy unregisters. Handler messages do the deferred work: 1
 * dismisses the popup, 6 claims a coupon, and 8 refreshes the message marker from MainActivity's
 * flags.
 */
package com.miriza.droid.dutyfree.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.activity.AdvertiseCallback;
import com.miriza.droid.dutyfree.activity.LoginActivity;
import com.miriza.droid.dutyfree.activity.MainActivity;
import com.miriza.droid.dutyfree.activity.SearchActivity;
import com.miriza.droid.dutyfree.activity.ShopCarActivity;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.base.BaseFragment;
import com.miriza.droid.dutyfree.bean.Advertise;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.PrefsUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class ContentFragment extends BaseFragment implements View.OnClickListener {

    private FrameLayout shopCarLayout;
    private FrameLayout leftLayout;
    private TextView shopCarNumView;
    private LinearLayout handPickLayout;
    private LinearLayout discoverLayout;
    private LinearLayout searchLayout;
    private TextView searchHintView;
    private TextView msgChangeView;

    ImageView handPickLine;
    ImageView discoverLine;
    private ViewPager viewPager;

    /**
     * Set in onAttach by casting the host activity. Its hasNewMessage/hasNewReply/hasNewNotice
     * flags drive the message marker, and it is handed to AdvertiseCallback.
     */
    private MainActivity mainActivity;

    private HandPickFragment handPickFragment;
    private DiscoverFragment discoverFragment;

    private View contentView;

    @Override
    protected void onMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case 6:
                // A coupon is requested only when an advertisement is set and its rule type is
                // exactly the string "4". The isEmpty check runs first, so equals is never called
                // on a null rule type.
                if (null != advertise && !TextUtils.isEmpty(advertise.getRuleType()) && advertise.getRuleType().equals("4")) {
                    receiveCoupon();
                }
                break;
            case 8:
                // Same rule as in onResume. The marker is made INVISIBLE rather than GONE, so it
                // keeps its space in the title bar.
                if (mainActivity.hasNewMessage || mainActivity.hasNewReply || mainActivity.hasNewNotice) {
                    msgChangeView.setVisibility(View.VISIBLE);
                } else {
                    msgChangeView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
        // The base class handles every message too, after the cases above have run.
        super.onMessage(msg);
    }

    @Override
    public boolean handleKeyEvent(int keyCode) {
        return false;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        contentView = View.inflate(getActivity(), R.layout.view_indicator, null);
        shopCarLayout = (FrameLayout) contentView.findViewById(R.id.fl_product_shopcar);
        leftLayout = (FrameLayout) contentView.findViewById(R.id.fl_title_left);
        shopCarNumView = (TextView) contentView.findViewById(R.id.tv_product_shopcar_num);
        searchLayout = (LinearLayout) contentView.findViewById(R.id.title_search_layout);
        searchHintView = (TextView) contentView.findViewById(R.id.title_search_hint);
        bindClickListeners();
        msgChangeView = (TextView) contentView.findViewById(R.id.title_msg_change);

        handPickLine = (ImageView) contentView.findViewById(R.id.content_handpick_line);
        discoverLine = (ImageView) contentView.findViewById(R.id.content_discover_line);
        handPickLayout = (LinearLayout) contentView.findViewById(R.id.content_handpick_layout);
        discoverLayout = (LinearLayout) contentView.findViewById(R.id.content_discover_layout);

        handPickLayout.setOnClickListener(this);
        discoverLayout.setOnClickListener(this);

        viewPager = (ViewPager) contentView.findViewById(R.id.pager);
        // Pages are added through this fragment's own child fragment manager.
        ContentPagerAdapter pagerAdapter = new ContentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The listener is given this fragment, so page changes can act on its fields.
        viewPager.setOnPageChangeListener(new ContentPageChangeListener(this));

        return contentView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Pages are created here. getItem also creates one if its field is still null.
        handPickFragment = new HandPickFragment();
        discoverFragment = new DiscoverFragment();

        // Runs on every initData call. AdvertiseCallback receives the host activity, not this
        // fragment.
        loadAdvertises();

        // 注册监听登录成功时的广播
        registerLoginReceiver();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public CharSequence getPageTitle(Resources resources) {
        return "ContentFragment";
    }

    @Override
    public String getPageName() {
        return "ContentFragment";
    }

    /**
     * 注册点击事件
     */
    private void bindClickListeners() {
        shopCarLayout.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart count and the message marker are re-read each time the fragment resumes. Both
        // come from state outside this fragment: a preference and MainActivity's flags.
        refreshShopCarNum();

        if (mainActivity.hasNewMessage || mainActivity.hasNewReply || mainActivity.hasNewNotice) {
            msgChangeView.setVisibility(View.VISIBLE);
        } else {
            msgChangeView.setVisibility(View.INVISIBLE);
        }
    }

    public void refreshMsgState() {
        // Does not touch the view directly. The marker is updated when the handler delivers
        // message 8 to onMessage.
        handler.sendEmptyMessage(8);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens without initData ever having registered the
        // receiver.
        if (loginReceiver != null) {
            getActivity().unregisterReceiver(loginReceiver);
        }
        LogUtil.d("ContentFragment.onDestroy");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_search_layout:
                Intent intent = new Intent(getActivity(),SearchActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
                //点击弹出搜索框
                break;
            case R.id.fl_title_left:
                // 侧拉
                ((MainActivity) getActivity()).toggleDrawer();
                break;
            case R.id.fl_product_shopcar:
                Intent shopCarIntent = new Intent();
                // An empty user id counts as logged out. The cart button then opens LoginActivity
                // instead of ShopCarActivity, with the same slide animation.
                if (TextUtils.isEmpty(UserPrefsUtil.loadUser(getActivity()).getUserId())) {
                    //未登录，跳转到登录界面
                    shopCarIntent.setClass(getActivity(), LoginActivity.class);
                } else {
                    //已登录，跳转到购物车
                    shopCarIntent.setClass(getActivity(), ShopCarActivity.class);
                }
                startActivity(shopCarIntent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
                break;
            case R.id.content_handpick_layout:
                // Tab indices 0 and 1 match the positions handled by ContentPagerAdapter.getItem.
                viewPager.setCurrentItem(0);
                break;
            case R.id.content_discover_layout:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * 刷新购物车数量
     */
    private void refreshShopCarNum() {
        // The count is stored as a string preference, and "0" is the default when it is absent.
        String shopCarNum = PrefsUtil.getPref(context, "shopCarNum", "0");
        // Empty or "0" hides the badge and stops any running animation on it. Any other string,
        // e.g. "3", is shown exactly as stored.
        if (TextUtils.isEmpty(shopCarNum) || "0".equals(shopCarNum)) {
            shopCarNumView.clearAnimation();
            shopCarNumView.setVisibility(View.INVISIBLE);
        } else {
            shopCarNumView.setText(shopCarNum);
            shopCarNumView.setVisibility(View.VISIBLE);
        }
    }

    List<Advertise> advertises;

    private void loadAdvertises() {
        if (advertises == null) {
            advertises = new ArrayList<>();
        }
        HashMap<String, String> param = new HashMap<>();
        String memberId = UserPrefsUtil.loadUser(getActivity()).getUserId();
        // A logged-out user is sent as memberId "0". The same rule applies in receiveCoupon.
        param.put("memberId", TextUtils.isEmpty(memberId) ? "0" : memberId);
        RequestSender.volleyGet(getActivity(), ApiEndpoints.availableAdvertiseUrl, param, false, new AdvertiseCallback(mainActivity));
    }

    /**
     * Returns false only when currDate lies inside the inclusive range from startDate to endDate,
     * all in yyyy-MM-dd form. For example, currDate equal to endDate gives false. Any parse
     * failure is swallowed, so an unparsable or null string makes the result true.
     */
    final boolean isOutOfDateRange(String startDate, String endDate, String currDate) {
        boolean flag = true;
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads.
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date start = fmt.parse(startDate);
            Date end = fmt.parse(endDate);
            Date curr = fmt.parse(currDate);
            if (curr.getTime() >= start.getTime() && curr.getTime() <= end.getTime()) {
                flag = false;
            }
        } catch (Exception e) {
            // do nothing
        }
        return flag;
    }

    private void scheduleTask(long time) {
        // Each call creates its own Timer. ContentTimerTask runs once, after time milliseconds, on
        // that Timer's background thread.
        new Timer().schedule(new ContentTimerTask(this), time);
    }

    /**
     * onMessage reads both of these fields and checks each for null before using it.
     */
    Advertise advertise;
    PopupWindow popupWindow;

    // 监听登录成功时的广播接收器
    private BroadcastReceiver loginReceiver;

    /**
     * 注册登录成功的广播
     */
    public void registerLoginReceiver() {
        // CouponReceiver is given this fragment. It is registered on the host activity for the
        // "login_success" action.
        loginReceiver = new CouponReceiver(this);
        IntentFilter intentFilter = new IntentFilter("login_success");
        getActivity().registerReceiver(loginReceiver, intentFilter);
    }

    /**
     * 接收优惠券
     */
    public void receiveCoupon() {
        // Precondition: advertise must be non-null, because its rule item id is read without a
        // check. onMessage case 6 ensures this.
        HashMap<String, String> param = new HashMap<>();
        param.put("couponId", advertise.getRuleItemId());
        String memberId = UserPrefsUtil.loadUser(context).getUserId();
        param.put("memberId", TextUtils.isEmpty(memberId) ? "0" : memberId);

        // The request uses the context field rather than getActivity(). ContentCouponCallback
        // receives this fragment.
        RequestSender.volleyGet(context, ApiEndpoints.addCouponUrl, param, false, new ContentCouponCallback(this));
    }


    class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 and 1 return a fragment, and getCount limits the pager to those
            // two. Any other position would return null.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (handPickFragment == null) {
                        handPickFragment = new HandPickFragment();
                    }
                    fragment = handPickFragment;
                    break;
                case 1:
                    if (discoverFragment == null) {
                        discoverFragment = new DiscoverFragment();
                    }
                    fragment = discoverFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

}
