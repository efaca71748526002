/*
 * Keeps the logged-in User as fifteen "user."-prefixed string properties in AppInitializer's
 * property store. saveUser, clearUser and loadUser name the same fifteen keys, and their lists
 * have to stay in step. A key added to saveUser only is written but never read back or cleared. A
 * key left out of clearUser survives logout.
 */
package com.miriza.droid.dutyfree.util;

import android.content.Context;

import com.miriza.droid.dutyfree.app.AppInitializer;
import com.miriza.droid.dutyfree.bean.User;

import java.util.Properties;

public class UserPrefsUtil {

    /**
     * 存储用户信息
     */
    public static void saveUser(Context ctx, User user) {
        Properties props = new Properties();
        // Each null field is stored as "", because Properties.setProperty, which is backed by a
        // Hashtable, throws NullPointerException on a null value.
        props.setProperty("user.sex", (user.getSex() == null) ? "" : user.getSex());
        props.setProperty("user.userHeadImageUrl", (user.getUserHeadImageUrl() == null) ? "" : user.getUserHeadImageUrl());
        props.setProperty("user.userId", (user.getUserId() == null) ? "" : user.getUserId());
        props.setProperty("user.userName", (user.getUserName() == null) ? "" : user.getUserName());
        props.setProperty("user.nickName", (user.getNickName() == null) ? "" : user.getNickName());
        props.setProperty("user.userQrCode", (user.getUserQrCode() == null) ? "" : user.getUserQrCode());
        props.setProperty("user.myLikeCount", (user.getMyLikeCount() == null) ? "" : user.getMyLikeCount());
        props.setProperty("user.myCollectCount", (user.getMyCollectCount() == null) ? "" : user.getMyCollectCount());
        props.setProperty("user.myOrderCount", (user.getMyOrderCount() == null) ? "" : user.getMyOrderCount());
        props.setProperty("user.myCouponCount", (user.getMyCouponCount() == null) ? "" : user.getMyCouponCount());

        props.setProperty("user.loginType", (user.getLoginType() == null) ? "" : user.getLoginType());
        props.setProperty("user.phone", (user.getPhone() == null) ? "" : user.getPhone());
        props.setProperty("user.tpno", (user.getTpno() == null) ? "" : user.getTpno());
        props.setProperty("user.unionId", (user.getUnionId() == null) ? "" : user.getUnionId());
        props.setProperty("user.bindStatus", (user.getBindStatus() == null) ? "" : user.getBindStatus());

        // All fifteen properties go to the store in one setProperties call, after the whole set
        // has been built.
        AppInitializer.getInstance(ctx).setProperties(props);
    }

    /**
     * 清除用户信息
     */
    public static void clearUser(Context ctx) {
        // Each key is removed in its own removeProperties call, and the AppInitializer instance is
        // fetched again for each one.
        AppInitializer.getInstance(ctx).removeProperties(new String[]{"user.sex"});
        AppInitializer.getInstance(ctx).removeProperties(new String[]{"user.userHeadImageUrl"});
        AppInitializer.getInstance(ctx).removeProperties(new String[]{"user.userId"});
        AppInitializer.getInstance(ctx).removeProperties(new String[]{"user.userName"});
        AppInitializer.getInstance(ctx).removeProperties(new String[]{"user.nickName"});
        AppInitializer.getInstance(ctx).removeProperties(new String[]{"user.userQrCode"});
        AppInitializer.getInstance(ctx).removeProperties(new String[]{"user.myLikeCount"});
        AppInitializer.getInstance(ctx).removeProperties(new String[]{"user.myCollectCount"});
        AppInitializer.getInstance(ctx).removeProperties(new String[]{"user.myOrderCount"});
        AppInitializer.getInstance(ctx).removeProperties(new String[]{"user.myCouponCount"});

        AppInitializer.getInstance(ctx).removeProperties(new String[]{"user.loginType"});
        AppInitializer.getInstance(ctx).removeProperties(new String[]{"user.phone"});
        AppInitializer.getInstance(ctx).removeProperties(new String[]{"user.tpno"});
        AppInitializer.getInstance(ctx).removeProperties(new String[]{"user.unionId"});
        AppInitializer.getInstance(ctx).removeProperties(new String[]{"user.bindStatus"});
    }

    /**
     * 读取当前登录用户信息
     *
     * @return 获取当前登录用户信息
     */
    public static User loadUser(Context ctx) {
        // Builds a fresh User from the stored strings. A field that was null when saved was
        // written as "", so after a round trip it reads back as what getProperty returns for that
        // stored empty string, not as the original null. After clearUser, each field holds
        // whatever getProperty gives for a missing key.
        User user = new User();
        user.setSex(AppInitializer.getInstance(ctx).getProperty("user.sex"));
        user.setUserHeadImageUrl(AppInitializer.getInstance(ctx).getProperty("user.userHeadImageUrl"));
        user.setUserId(AppInitializer.getInstance(ctx).getProperty("user.userId"));
        user.setUserName(AppInitializer.getInstance(ctx).getProperty("user.userName"));
        user.setNickName(AppInitializer.getInstance(ctx).getProperty("user.nickName"));
        user.setUserQrCode(AppInitializer.getInstance(ctx).getProperty("user.userQrCode"));
        user.setMyLikeCount(AppInitializer.getInstance(ctx).getProperty("user.myLikeCount"));
        user.setMyCollectCount(AppInitializer.getInstance(ctx).getProperty("user.myCollectCount"));
        user.setMyOrderCount(AppInitializer.getInstance(ctx).getProperty("user.myOrderCount"));
        user.setMyCouponCount(AppInitializer.getInstance(ctx).getProperty("user.myCouponCount"));

        user.setLoginType(AppInitializer.getInstance(ctx).getProperty("user.loginType"));
        user.setPhone(AppInitializer.getInstance(ctx).getProperty("user.phone"));
        user.setTpno(AppInitializer.getInstance(ctx).getProperty("user.tpno"));
        user.setUnionId(AppInitializer.getInstance(ctx).getProperty("user.unionId"));
        user.setBindStatus(AppInitializer.getInstance(ctx).getProperty("user.bindStatus"));

        return user;
    }
}
