/*
 * Routes a tap on the advert popup's button to a screen picked by the advert's rule type and rule
 * item type, or claims a coupon. Rule type "1" picks one of four activity screens by item type,
 * "2" opens product detail, "3" opens a product list, and "4" either sends the user to login or
 * requests the coupon. For a coupon request, CouponReceiveCallback handles the reply and closes
 * the popup. The advert, context and popup come from PopupUtils.showAdvertPopup; any other rule
 * type does nothing and leaves the popup open.
 */
package com.miriza.droid.dutyfree.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.miriza.droid.dutyfree.activity.BargainActivity;
import com.miriza.droid.dutyfree.activity.HomeActivity;
import com.miriza.droid.dutyfree.activity.LoginActivity;
import com.miriza.droid.dutyfree.activity.MoreProductActivity;
import com.miriza.droid.dutyfree.activity.ProductDetailActivityTmp;
import com.miriza.droid.dutyfree.activity.SpecialPlaceActivity;
import com.miriza.droid.dutyfree.activity.SubjectActivity;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.bean.Advertise;
import com.miriza.droid.dutyfree.net.RequestSender;

import java.util.HashMap;

/**
 * 广告按钮点击监听器
 *
 */
final class AdvertClickListener implements View.OnClickListener {
    /**
     * Advert whose rule fields decide the target; every branch passes its rule item ID on as the
     * target's ID.
     */
    final Advertise advert;
    final Context context;
    /**
     * Popup holding this button; it is closed here for rule types "1" to "3", and by
     * CouponReceiveCallback after a coupon request.
     */
    final PopupWindow popupWindow;
    AdvertClickListener(Advertise advert, Context context, PopupWindow popupWindow) {
        this.advert = advert;
        this.context = context;
        this.popupWindow = popupWindow;
    }
    @Override
    public void onClick(View v) {
        // One Intent serves every branch except item type "4", which builds its own with the
        // target class given in its constructor.
        Intent mIntent = new Intent();
        //活动
        if (!TextUtils.isEmpty(advert.getRuleType()) && advert.getRuleType().equals("1")) {
            //活动名称
            if (!TextUtils.isEmpty(advert.getRuleItemType()) && advert.getRuleItemType().equals("1")) {
                mIntent.setClass(context, SpecialPlaceActivity.class);
                mIntent.putExtra("activeId", advert.getRuleItemId());
                mIntent.putExtra("title", advert.getAdvertTitle());
                context.startActivity(mIntent);
            } else if (!TextUtils.isEmpty(advert.getRuleItemType()) && advert.getRuleItemType().equals("2")) {
                //活动热销
                mIntent.setClass(context, HomeActivity.class);
                mIntent.putExtra("activeId", advert.getRuleItemId());
                context.startActivity(mIntent);
            } else if (!TextUtils.isEmpty(advert.getRuleItemType()) && advert.getRuleItemType().equals("3")) {
                //品牌活动
                mIntent.setClass(context, SubjectActivity.class);
                mIntent.putExtra("activeId", advert.getRuleItemId());
                mIntent.putExtra("title", advert.getAdvertTitle());
                context.startActivity(mIntent);
            } else if (!TextUtils.isEmpty(advert.getRuleItemType()) && advert.getRuleItemType().equals("4")) {
                Intent intent = new Intent(context, BargainActivity.class);
                intent.putExtra("activeId", advert.getRuleItemId());
                intent.putExtra("title", advert.getAdvertTitle());
                // The type extra is always "4" here, because this branch runs only when the item
                // type equals "4".
                intent.putExtra("type", advert.getRuleItemType());
                context.startActivity(intent);
            }
            // Runs for rule type "1" even when the item type matched none of "1" to "4", so the
            // popup then closes without opening a screen.
            popupWindow.dismiss();
        } else if (!TextUtils.isEmpty(advert.getRuleType()) && advert.getRuleType().equals("2")) {
            //商品详情
            mIntent.setClass(context, ProductDetailActivityTmp.class);
            mIntent.putExtra("goodsId", advert.getRuleItemId());
            // The product detail screen receives the advert title under the key "brand".
            mIntent.putExtra("brand", advert.getAdvertTitle()); 
            context.startActivity(mIntent);
            popupWindow.dismiss();
        } else if (!TextUtils.isEmpty(advert.getRuleType()) && advert.getRuleType().equals("3")) {
            //二级品牌
            mIntent.setClass(context, MoreProductActivity.class);
            mIntent.putExtra("subFindId", advert.getRuleItemId());                  
            mIntent.putExtra("subFindName", advert.getAdvertTitle());                       
            context.startActivity(mIntent);
            popupWindow.dismiss();
        } else if (!TextUtils.isEmpty(advert.getRuleType()) && advert.getRuleType().equals("4")) {
            //兑换优惠券
            if (TextUtils.isEmpty(UserPrefsUtil.loadUser(context).getUserId())) {
                // With no stored user ID the coupon is not claimed, the popup stays open, and the
                // flag tells the login screen that the user came from a coupon claim.
                mIntent.setClass(context, LoginActivity.class);
                mIntent.putExtra("isFromGetCoupons", true);
                context.startActivity(mIntent);
            } else {
                HashMap<String, String> params = new HashMap<String, String>();
                // For rule type "4" the rule item ID is used as the coupon ID.
                params.put("couponId", advert.getRuleItemId());
                String id = UserPrefsUtil.loadUser(context).getUserId();
                params.put("memberId", TextUtils.isEmpty(id) ? "0" : id);
                // The reply arrives asynchronously; CouponReceiveCallback reads this listener's
                // context and popup to toast the reply and dismiss the popup.
                RequestSender.volleyGet(context, ApiEndpoints.addCouponUrl, params, false, new CouponReceiveCallback(this));
            }
        }
    }
}
