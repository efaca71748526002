/*
 * Holds the server endpoint addresses as static strings, each built by appending a relative path
 * to baseUrl. Every URL is computed once, when the class is first initialized, so the
 * dutyfree.baseUrl system property must be set before any field is touched. Changing baseUrl
 * afterwards leaves every derived URL pointing at the old value. userToken is a shared mutable
 * slot.
 */
package com.miriza.droid.dutyfree.app;

/**
 * api接口地址
 */
public class ApiEndpoints {
	/**
	 * Read from the system property dutyfree.baseUrl, falling back to the built-in default. Paths
	 * are joined with no separator, so the value must end with a slash: a base ending in /api/
	 * gives /api/user/register.json, but a base ending in /api gives /apiuser/register.json.
	 */
	public static String baseUrl = System.getProperty("dutyfree.baseUrl", "http://203.0.113.10:8893/V2DFG/");
	/**
	 * Every URL must stay below baseUrl, because Java rejects a forward reference to it by simple
	 * name in a static initializer.
	 */
	public static String flightInfoUrl = baseUrl + "fligntInfo.json";
	/**
	 * Unlike its neighbours this field is final, so it cannot be reassigned at runtime; like the
	 * others, its value is fixed when the class loads.
	 */
	public static final String receiveRecordUrl = baseUrl + "receiveRecord.json";
	/**
	 * Public and non-final, so any class can assign it, and all readers see the same single static
	 * value.
	 */
	public static String userToken = "";

	/**
	 * 第三方用户登陆
	 */
	public static String thirdUserLoginUrl = baseUrl + "user/thirdUserLogin.json";

	/**
	 * 甄选商品
	 */
	public static String choicenessListUrl = baseUrl + "v2/choicenessList.json";

	/**
	 * 专场商品
	 */
	public static String subjectGoodsUrl = baseUrl + "v2/subjectGoods.json";

	/**
	 * 特惠商品
	 */
	public static String specialGoodsUrl = baseUrl + "v2/specialGoods.json";

	/**
	 * 海报商品
	 */
	public static String posterGoodsUrl = baseUrl + "v2/posterGoods.json";

	/**
	 * 商品砍价
	 */
	public static String bargainUrl = baseUrl + "v2/bargain.json";

	/**
	 * 商品详情
	 */
	public static String goodsDetailUrl = baseUrl + "v2/goodsDetail.json";

	/**
	 * 添加我的收藏
	 */
	public static String addFavoriteUrl = baseUrl + "user/addMyFavorite.json";

	/**
	 * 删除我的收藏
	 */
	public static String removeFavoriteUrl = baseUrl + "user/removeMyFavorite.json";

	/**
	 * 收藏商品列表
	 */
	public static String favoriteListUrl = baseUrl + "user/myFavorite.json";

	/**
	 * 添加进购物车
	 */
	public static String addCartUrl = baseUrl + "user/v2/addShoppingCart.json";

	/**
	 * 删除购物车
	 */
	public static String deleteCartUrl = baseUrl + "user/v2/delCart.json";

	/**
	 * 修改购物车
	 */
	public static String modifyCartUrl = baseUrl + "user/v2/modifyCart.json";


	/**
	 * 购物车详情
	 */
	public static String cartDetailUrl = baseUrl + "user/v2/cartDetail.json";

	/**
	 * 生成订单
	 */
	public static String saveOrderUrl = baseUrl + "v2/SaveOrder.json";

	/**
	 * 订单列表
	 */
	public static String orderListUrl = baseUrl + "v2/orderList.json";

	/**
	 * 订单详情
	 */
	public static String orderDetailUrl = baseUrl + "v2/orderDetail.json";

	/**
	 * 删除订单
	 */
	public static String deleteOrderUrl = baseUrl + "v2/delOrder.json";

	/**
	 * 发现列表
	 */
	public static String findListUrl = baseUrl + "findList.json";

	/**
	 * 发现商品
	 */
	public static String findGoodsListUrl = baseUrl + "findGoodsList.json";

	/**
	 * 分类商品列表
	 */
	public static String sortListUrl = baseUrl + "sortList.json";

	/**
	 * 航司列表
	 */
	public static String airlineListUrl = baseUrl + "airlineList.json";

	/**
	 * 我的优惠券
	 */
	public static String myCouponUrl = baseUrl + "user/myCoupon.json";

	/**
	 * 删除优惠券
	 */
	public static String deleteCouponUrl = baseUrl + "user/delCoupon.json";

	/**
	 * 增加优惠券
	 */
	public static String addCouponUrl = baseUrl + "user/addCoupon.json";

	/**
	 * 可用优惠券
	 */
	public static String availableCouponUrl = baseUrl + "user/availableCoupon.json";

	/**
	 * 可用广告
	 */
	public static String availableAdvertiseUrl = baseUrl + "availableAdvertise.json";

	/**
	 * 标签分类
	 */
	public static String markCategoryListUrl = baseUrl + "markCategoryList.json";

	/**
	 * 搜索商品
	 */
	public static String searchGoodsUrl = baseUrl + "searchGoods.json";

	/**
	 * Uses the same pattern as the others: baseUrl plus a fixed relative path, frozen at class
	 * load.
	 */
	public static String setUpUrl = baseUrl + "setUp.json";

	/**
	 * 分享砍价
	 */
	public static String shareBargainUrl = baseUrl + "shareBargain.json";

	/**========================注册相关的接口*************************/
	/**
	 * 注册
	 */
	public static String registerUrl = baseUrl + "user/register.json";

	/**
	 * 获取验证
	 */
	public static String securityCodeUrl = baseUrl + "user/securityCode.json";

	/**
	 * 手机登录
	 */
	public static String phoneLoginUrl = baseUrl + "user/phoneLogin.json";

	/**
	 * 设置/找回密码
	 */
	public static String resetPasswordUrl = baseUrl + "user/resetPassword.json";

	/**
	 * 个人中心
	 */
	public static String memberCenterUrl = baseUrl + "user/memberCenter.json";

	/**
	 * 绑定手机号
	 */
	public static String bindPhoneUrl = baseUrl + "user/bindPhone.json";

	/**
	 * 绑定微信
	 */
	public static String bindWxUrl = baseUrl + "user/bindWX.json";

	/**
	 * 合并账号
	 */
	public static String mergeMemberUrl = baseUrl + "user/mergeMember.json";
}
