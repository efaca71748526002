/*
 * Holds the logged-in member as text fields with a getter and setter each and no logic of its own.
 * Server values and the app-set loginType sit side by side, so a User built from a reply alone has
 * a null loginType until the app sets it. The like, favourite, order and coupon counts are text,
 * and bindStatus is a coded string.
 */
package com.miriza.droid.dutyfree.bean;

/**
 * The member as the server sends it (memberInfo) and as UserPrefsUtil stores it. loginType is
 * set by the app ("phone" or the third-party type), not read from the server.
 */
public class User {

    /**
     * Text even though it identifies the member; compare it with equals, not ==.
     */
    private String userId;
    private String userName;
    private String nickName;
    private String userHeadImageUrl;
    private String phone;
    /**
     * "0" phone and WeChat, "1" WeChat only, "2" phone only.
     */
    private String bindStatus;
    private String sex;
    private String userQrCode;
    private String tpno;
    private String unionId;
    /**
     * All four counts are integer text such as "3"; parse them before doing arithmetic, and expect
     * null for any count never set.
     */
    private String myLikeCount;
    private String myCollectCount;
    private String myOrderCount;
    private String myCouponCount;
    /**
     * Holds "phone" or the third-party type, such as the "weixin" and "sina" values the auth
     * listeners pass on.
     */
    private String loginType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserHeadImageUrl() {
        return userHeadImageUrl;
    }

    public void setUserHeadImageUrl(String userHeadImageUrl) {
        this.userHeadImageUrl = userHeadImageUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserQrCode() {
        return userQrCode;
    }

    public void setUserQrCode(String userQrCode) {
        this.userQrCode = userQrCode;
    }

    public String getTpno() {
        return tpno;
    }

    public void setTpno(String tpno) {
        this.tpno = tpno;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getMyLikeCount() {
        return myLikeCount;
    }

    public void setMyLikeCount(String myLikeCount) {
        this.myLikeCount = myLikeCount;
    }

    public String getMyCollectCount() {
        return myCollectCount;
    }

    public void setMyCollectCount(String myCollectCount) {
        this.myCollectCount = myCollectCount;
    }

    public String getMyOrderCount() {
        return myOrderCount;
    }

    public void setMyOrderCount(String myOrderCount) {
        this.myOrderCount = myOrderCount;
    }

    public String getMyCouponCount() {
        return myCouponCount;
    }

    public void setMyCouponCount(String myCouponCount) {
        this.myCouponCount = myCouponCount;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }
}
