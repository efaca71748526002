/*
 * Shows the account tab inside MainActivity: the signed-in user's avatar and name, or placeholders
 * when nobody is signed in, plus badges for schedule, collection and coupons and entries leading
 * to other screens. The badges follow three public flags on MainActivity. onResume and handler
 * message 9 show a badge whose flag is set, and opening the matching screen while signed in hides
 * it and clears the flag. The sign-in state is read from UserPrefsUtil: a blank user id means
 * signed out, and most entries then lead to LoginActivity. onAttach must run first, since it
 * stores the MainActivity cast.
 */
package com.miriza.droid.dutyfree.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.activity.AccountInfoActivity;
import com.miriza.droid.dutyfree.activity.ContactActivity;
import com.miriza.droid.dutyfree.activity.ContainerXActivity;
import com.miriza.droid.dutyfree.activity.LoginActivity;
import com.miriza.droid.dutyfree.activity.MainActivity;
import com.miriza.droid.dutyfree.activity.MyScheduleActivity;
import com.miriza.droid.dutyfree.activity.WebViewActivity;
import com.miriza.droid.dutyfree.bean.User;
import com.miriza.droid.dutyfree.util.ImageOptions;
import com.miriza.droid.dutyfree.util.PrefsUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

public class AccountInfoFragment extends BaseFragment1 implements View.OnClickListener {
    /**
     * Loaded by refreshUser; the exit button reads this field instead of reloading preferences.
     */
    private User user;
    private ImageView headImage;
    private TextView nameText;
    // 关注标识
    private TextView collectChange;
    // 日程安排标识
    private TextView scheduleChange;
    // 优惠券标识
    private TextView couponsChange;
    /**
     * Social service obtained in loadData under the key com.umeng.login.
     */
    private UMSocialService socialService;
    /**
     * The host activity, whose public flags drive the badges; it is set in onAttach.
     */
    private MainActivity mainActivity;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 9:
                // This message only turns badges on; a badge stays shown after its flag clears,
                // because hiding happens in onClick.
                if (mainActivity.scheduleChanged) {
                    scheduleChange.setVisibility(View.VISIBLE);
                }
                if (mainActivity.collectChanged) {
                    collectChange.setVisibility(View.VISIBLE);
                }
                if (mainActivity.couponsChanged) {
                    couponsChange.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to MainActivity: attaching it to any other activity throws
        // ClassCastException.
        mainActivity = (MainActivity) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_account;
    }

    @Override
    protected void initView(View view) {
        headImage = (ImageView) view.findViewById(R.id.fm_account_head_img);
        nameText = (TextView) view.findViewById(R.id.fm_account_name);
        scheduleChange = (TextView) view.findViewById(R.id.fm_account_schedule_change);
        collectChange = (TextView) view.findViewById(R.id.fm_account_collect_change);
        couponsChange = (TextView) view.findViewById(R.id.fm_account_coupons_change);
        // Every clickable view below routes to onClick, which tells the views apart by id.
        view.findViewById(R.id.fm_account_me_layout).setOnClickListener(this);
        // 日程安排
        view.findViewById(R.id.fm_account_schedule_layout).setOnClickListener(this);
        // 关注
        view.findViewById(R.id.fm_account_collect_layout).setOnClickListener(this);
        // 帮助
        view.findViewById(R.id.fm_account_help_layout).setOnClickListener(this);
        // 关于
        view.findViewById(R.id.fm_account_about_layout).setOnClickListener(this);
        // 优惠券
        view.findViewById(R.id.fm_account_coupons_layout)
                .setOnClickListener(this);
        // 联系客服
        view.findViewById(R.id.fm_account_service_layout)
                .setOnClickListener(this);
        // 点击头像
        view.findViewById(R.id.fm_account_head_img).setOnClickListener(this);
        // 退出登录
        view.findViewById(R.id.fm_account_exit).setOnClickListener(this);

    }

    @Override
    protected void loadData() {
        // 第三方登录操作
        socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
        // Runs from BaseFragment1.onCreateView right after initView, so headImage and nameText
        // already exist here.
        refreshUser();
    }

    // 刷新用户信息，在没有登录的时候和登录之后，显示不同的用户信息
    private void refreshUser() {
        // The saved user is reread on every refresh, so a sign-in or sign-out done on another
        // screen shows up the next time this runs.
        user = UserPrefsUtil.loadUser(getActivity());
        if (!TextUtils.isEmpty(user.getUserId())) {
            String imgUrl = user.getUserHeadImageUrl();
            // A signed-in user with no avatar URL gets the same default picture as a signed-out
            // one.
            if (TextUtils.isEmpty(imgUrl)) {
                headImage.setImageResource(R.drawable.account_head);
            } else {
                // ImageLoader loads the URL into headImage with the shared display options.
                ImageLoader.getInstance().displayImage(imgUrl, headImage, ImageOptions.displayOptions);
            }
            nameText.setText(user.getUserName());
        } else {
            headImage.setImageResource(R.drawable.account_head);
            nameText.setText(R.string.account_name);
        }

    }

    @Override
    public void onResume() {
        // Refreshing here picks up changes made while another activity was on top, such as signing
        // in through LoginActivity.
        refreshUser();
        // These are the same checks as message 9, repeated so that badges set while the fragment
        // was in the background appear on return.
        if (mainActivity.scheduleChanged) {
            scheduleChange.setVisibility(View.VISIBLE);
        }
        if (mainActivity.collectChanged) {
            collectChange.setVisibility(View.VISIBLE);
        }
        if (mainActivity.couponsChanged) {
            couponsChange.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    public void showBadges() {
        // Posts message 9, the code handleMessage reacts to, so the badge update goes through the
        // handler instead of running here.
        handler.sendEmptyMessage(9);
    }

    @Override
    public void onClick(View v) {
        // One Intent per click; each case sets its own target class and extras.
        Intent intent = new Intent();
        Bundle data = new Bundle();
        switch (v.getId()) {

            case R.id.fm_account_head_img: // 点击头像
                // The user is reloaded from preferences here rather than taken from the user
                // field, so the choice follows the current saved state.
                if (TextUtils.isEmpty(UserPrefsUtil.loadUser(getActivity()).getUserId())) {
                    intent.setClass(getActivity(), LoginActivity.class);
                } else {
                    intent.setClass(getActivity(), AccountInfoActivity.class);
                }
                startActivity(intent);
                // The slide animation is set right after startActivity so that it applies to this
                // transition.
                getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
                break;

            case R.id.fm_account_me_layout: // 点击名字
                if (TextUtils.isEmpty(UserPrefsUtil.loadUser(getActivity()).getUserId())) {
                    intent.setClass(getActivity(), LoginActivity.class);
                } else {
                    intent.setClass(getActivity(), AccountInfoActivity.class);
                }
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
                break;

            case R.id.fm_account_schedule_layout: // 日程安排
                if (TextUtils.isEmpty(UserPrefsUtil.loadUser(getActivity()).getUserId())) {
                    intent.setClass(getActivity(), LoginActivity.class);
                } else {
                    intent.setClass(getActivity(), MyScheduleActivity.class);
                    // The badge and flag are cleared only on the signed-in path; after a
                    // signed-out tap the flag stays set, so the badge shows again on resume.
                    scheduleChange.setVisibility(View.INVISIBLE);
                    mainActivity.scheduleChanged = false;
                }
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
                break;
            case R.id.fm_account_collect_layout: // 点击收藏
                if (TextUtils.isEmpty(UserPrefsUtil.loadUser(getActivity()).getUserId())) {
                    intent.setClass(getActivity(), LoginActivity.class);
                } else {
                    intent.setClass(getActivity(), ContainerXActivity.class);
                    // Collection and coupons open the same ContainerXActivity and differ only in
                    // the container_type extra.
                    intent.putExtra("container_type", "collection");
                    collectChange.setVisibility(View.INVISIBLE);
                    mainActivity.collectChanged = false;
                }
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
                break;
            case R.id.fm_account_coupons_layout: // 优惠券
                if (TextUtils.isEmpty(UserPrefsUtil.loadUser(getActivity()).getUserId())) {
                    intent.setClass(getActivity(), LoginActivity.class);
                } else {
                    intent.setClass(getActivity(), ContainerXActivity.class);
                    intent.putExtra("container_type", "coupons");
                    couponsChange.setVisibility(View.INVISIBLE);
                    mainActivity.couponsChanged = false;

                }
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
                break;
            case R.id.fm_account_help_layout: // 帮助
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("title", getResources().getString(R.string.account_help));
                // The help page address comes from the helpUrl preference, and an empty string is
                // passed as the url when it was never saved.
                intent.putExtra("url", PrefsUtil.getPref(getActivity(), "helpUrl", ""));
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);

                break;
            case R.id.fm_account_about_layout: // 关于
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("title", getResources().getString(R.string.account_about));
                // The about page follows the same pattern with the aboutUrl preference.
                intent.putExtra("url", PrefsUtil.getPref(getActivity(), "aboutUrl", ""));
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);

                break;
            case R.id.fm_account_service_layout:// 联系客服
                intent.setClass(getActivity(), ContactActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
                break;
            case R.id.fm_account_exit: // 取消授权
                // Uses the user field from the last refresh, not a fresh read.
                if (!TextUtils.isEmpty(user.getUserId())) {
                    // Signing out clears the saved user and resets the stored cart count
                    // shopCarNum to "0" before opening LoginActivity.
                    UserPrefsUtil.clearUser(getActivity());
                    PrefsUtil.savePref(getActivity(), "shopCarNum", "0");
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    Toast.makeText(getActivity(), R.string.cancel_oauth_success, Toast.LENGTH_SHORT).show();
                } else {
                    // A signed-out tap only reports that nobody is signed in and then opens
                    // LoginActivity as well.
                    Toast.makeText(getActivity(), R.string.login_not, Toast.LENGTH_SHORT).show();
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

}
