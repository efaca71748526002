/*
 * Each list parser walks its array by index, skips entries that are not objects, copies named
 * string fields into a new bean and appends it, so the result keeps the reply's order with any
 * skipped entries dropped. GoodsInfo and GoodsDetail are both filled through fillGoodsItem with
 * the seventeen shared goods fields, then each adds its own. Nested data is built in place: each
 * Discover gets a SubFind list from subFindList, and each OrderInfo gets a FlightInfo from
 * flightInfo. parseGoods, parseFindList and parseCoupons only delegate, so a change to a delegate
 * affects both names. No state is kept between calls.
 */
package com.miriza.droid.dutyfree.util;

import com.miriza.droid.dutyfree.bean.AirportCompany;
import com.miriza.droid.dutyfree.bean.CouponsInfo;
import com.miriza.droid.dutyfree.bean.Discover;
import com.miriza.droid.dutyfree.bean.FlightInfo;
import com.miriza.droid.dutyfree.bean.GoodsBrand;
import com.miriza.droid.dutyfree.bean.GoodsCategory;
import com.miriza.droid.dutyfree.bean.GoodsDetail;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.bean.GoodsItem;
import com.miriza.droid.dutyfree.bean.GoodsSort;
import com.miriza.droid.dutyfree.bean.Handpick;
import com.miriza.droid.dutyfree.bean.OrderInfo;
import com.miriza.droid.dutyfree.bean.SubFind;
import com.miriza.droid.dutyfree.bean.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the arrays and objects of a reply's JSON into beans. Keys are read with optString, so a
 * missing key gives "". A null array gives an empty list, and every list may be changed by the
 * caller. Nothing here throws a checked exception.
 */
public class GoodsParser {

    /**
     * goodsList of the cart, search and activity replies; orderDetail of an order.
     */
    public static List<GoodsInfo> parseGoodsList(JSONArray array) {
        // Built new on each call, so no list is shared between two results.
        List<GoodsInfo> list = new ArrayList<GoodsInfo>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            // optJSONObject gives null for entries that are not objects, such as a number or a
            // string. Those entries are skipped, so the list can be shorter than the array, and
            // list indexes need not match array indexes.
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            GoodsInfo goods = new GoodsInfo();
            // The shared goods fields are filled first. Quantity is read only here and not for
            // GoodsDetail, while airportCompany and twoCode are read by both parsers.
            fillGoodsItem(goods, obj);
            goods.setQuantity(obj.optString("quantity"));
            goods.setAirportCompany(obj.optString("airportCompany"));
            goods.setTwoCode(obj.optString("twoCode"));
            list.add(goods);
        }
        return list;
    }

    /**
     * Same as parseGoodsList.
     */
    public static List<GoodsInfo> parseGoods(JSONArray array) {
        // Delegates fully, so both names return equal results for the same array.
        return parseGoodsList(array);
    }

    /**
     * The goodsDetail object. prop, goodsImags and priceIndicator stay JSON text (optString gives
     * the text of an array value). A null object gives an empty GoodsDetail.
     */
    public static GoodsDetail parseGoodsDetail(JSONObject obj) {
        GoodsDetail detail = new GoodsDetail();
        if (obj == null) {
            return detail;
        }
        // Takes the same shared fields as a list entry before the detail-only ones below, so an id
        // or price reads the same whether it came from a list or a detail reply.
        fillGoodsItem(detail, obj);
        detail.setMarkDes(obj.optString("markDes"));
        detail.setAirportCompany(obj.optString("airportCompany"));
        detail.setInventory(obj.optString("inventory"));
        // isFavorite and isReserve are kept as the reply's text and are not turned into booleans
        // here.
        detail.setIsFavorite(obj.optString("isFavorite"));
        detail.setIsReserve(obj.optString("isReserve"));
        detail.setTwoCode(obj.optString("twoCode"));
        detail.setProp(obj.optString("prop"));
        detail.setGoodsImags(obj.optString("goodsImags"));
        detail.setPriceIndicator(obj.optString("priceIndicator"));
        detail.setShowPriceDesc(obj.optString("showPriceDesc"));
        detail.setPriceDesc(obj.optString("priceDesc"));
        return detail;
    }

    /**
     * Takes the GoodsItem type so that GoodsInfo and GoodsDetail get the same seventeen fields
     * from one place, and a common field added here reaches both parsers. obj must not be null;
     * both callers check that before calling.
     */
    private static void fillGoodsItem(GoodsItem item, JSONObject obj) {
        item.setId(obj.optString("id"));
        item.setGoodsName(obj.optString("goodsName"));
        item.setGoodsImg(obj.optString("goodsImg"));
        item.setGoodsDes(obj.optString("goodsDes"));
        item.setTagModel(obj.optString("tagModel"));
        item.setTagText(obj.optString("tagText"));
        // Prices come as reference, airport and app prices, each in rmb and dollar, and all six
        // stay strings for the caller to parse.
        item.setPrice_ref_rmb(obj.optString("price_ref_rmb"));
        item.setPrice_ref_dollar(obj.optString("price_ref_dollar"));
        item.setPrice_airport_rmb(obj.optString("price_airport_rmb"));
        item.setPrice_airport_dollar(obj.optString("price_airport_dollar"));
        item.setPrice_app_rmb(obj.optString("price_app_rmb"));
        item.setPrice_app_dollar(obj.optString("price_app_dollar"));
        item.setMarkName(obj.optString("markName"));
        item.setActiveId(obj.optString("activeId"));
        item.setShareHtml(obj.optString("shareHtml"));
        item.setShareImage(obj.optString("shareImage"));
        item.setShareText(obj.optString("shareText"));
    }

    /**
     * choicenessList.
     */
    public static List<Handpick> parseHandpicks(JSONArray array) {
        List<Handpick> list = new ArrayList<Handpick>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            Handpick handpick = new Handpick();
            handpick.setActiveId(obj.optString("activeId"));
            handpick.setActiveName(obj.optString("activeName"));
            handpick.setImgUrl(obj.optString("imgUrl"));
            // type is stored as the reply gives it; this parser does not check its value.
            handpick.setType(obj.optString("type"));
            handpick.setBgColor(obj.optString("bgColor"));
            list.add(handpick);
        }
        return list;
    }

    /**
     * findList, each entry with its subFindList.
     */
    public static List<Discover> parseDiscovers(JSONArray array) {
        List<Discover> list = new ArrayList<Discover>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            Discover discover = new Discover();
            discover.setFindName(obj.optString("findName"));
            discover.setImgUrl(obj.optString("imgUrl"));
            discover.setBgColor(obj.optString("bgColor"));
            discover.setSquareImg(obj.optString("squareImg"));
            discover.setTwoCode(obj.optString("twoCode"));
            // Each discover gets its own new list, set even when subFindList is missing or empty,
            // so every Discover built here has a non-null list.
            ArrayList<SubFind> subFinds = new ArrayList<SubFind>();
            JSONArray subArray = obj.optJSONArray("subFindList");
            // The null test sits in the loop condition, so a missing subFindList runs zero rounds.
            // Entries inside it that are not objects are skipped in the same way as the outer
            // ones.
            for (int j = 0; subArray != null && j < subArray.length(); j++) {
                JSONObject subObj = subArray.optJSONObject(j);
                if (subObj == null) {
                    continue;
                }
                SubFind subFind = new SubFind();
                subFind.setSubFindId(subObj.optString("subFindId"));
                subFind.setSubFindName(subObj.optString("subFindName"));
                subFinds.add(subFind);
            }
            discover.setSubFinds(subFinds);
            list.add(discover);
        }
        return list;
    }

    /**
     * Same as parseDiscovers.
     */
    public static List<Discover> parseFindList(JSONArray array) {
        // Delegates to parseDiscovers.
        return parseDiscovers(array);
    }

    /**
     * couponList.
     */
    public static List<CouponsInfo> parseCouponList(JSONArray array) {
        List<CouponsInfo> list = new ArrayList<CouponsInfo>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            CouponsInfo coupon = new CouponsInfo();
            coupon.setCouponId(obj.optString("couponId"));
            coupon.setCouponValue(obj.optString("couponValue"));
            coupon.setSubTitle(obj.optString("subTitle"));
            coupon.setType(obj.optString("type"));
            coupon.setMaxMoney(obj.optString("maxMoney"));
            // beginTime and endTime are copied as text, in whatever format the reply uses, without
            // date parsing.
            coupon.setBeginTime(obj.optString("beginTime"));
            coupon.setEndTime(obj.optString("endTime"));
            coupon.setStatus(obj.optString("status"));
            list.add(coupon);
        }
        return list;
    }

    /**
     * Same as parseCouponList.
     */
    public static List<CouponsInfo> parseCoupons(JSONArray array) {
        // Delegates to parseCouponList.
        return parseCouponList(array);
    }

    /**
     * orderList, each entry with its flightInfo (an empty FlightInfo when the key is missing).
     */
    public static List<OrderInfo> parseOrderList(JSONArray array) {
        List<OrderInfo> list = new ArrayList<OrderInfo>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            OrderInfo order = new OrderInfo();
            order.setOrderId(obj.optString("orderId"));
            order.setOrderNo(obj.optString("orderNo"));
            order.setOrderTime(obj.optString("orderTime"));
            order.setFlightNo(obj.optString("flightNo"));
            order.setTakeoffDate(obj.optString("takeoffDate"));
            // Both statusCode and its display text strStatusMsg are kept, so a caller can branch
            // on the code and show the message.
            order.setStatusCode(obj.optString("statusCode"));
            order.setStrStatusMsg(obj.optString("strStatusMsg"));
            // The FlightInfo is created before the flightInfo lookup, so every order gets one;
            // when the key is missing, none of its fields are set.
            FlightInfo flight = new FlightInfo();
            JSONObject flightObj = obj.optJSONObject("flightInfo");
            if (flightObj != null) {
                flight.setDepart(flightObj.optString("depart"));
                flight.setDepartTime(flightObj.optString("departTime"));
                flight.setArrive(flightObj.optString("arrive"));
                flight.setArriveTime(flightObj.optString("arriveTime"));
                flight.setArriveDate(flightObj.optString("arriveDate"));
            }
            order.setFlightInfo(flight);
            list.add(order);
        }
        return list;
    }

    /**
     * sortList.
     */
    public static List<GoodsSort> parseSortList(JSONArray array) {
        List<GoodsSort> list = new ArrayList<GoodsSort>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            GoodsSort sort = new GoodsSort();
            sort.setSortName(obj.optString("sortName"));
            // sortParam and sortType are copied as the reply gives them, with no check on their
            // values.
            sort.setSortParam(obj.optString("sortParam"));
            sort.setSortType(obj.optString("sortType"));
            list.add(sort);
        }
        return list;
    }

    /**
     * airlineList.
     */
    public static List<AirportCompany> parseAirlineList(JSONArray array) {
        List<AirportCompany> list = new ArrayList<AirportCompany>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            AirportCompany company = new AirportCompany();
            company.setName(obj.optString("name"));
            // This reply spells the key "twocode" in lower case, unlike the "twoCode" read for
            // goods and discovers, and the lookup is case-sensitive.
            company.setTwocode(obj.optString("twocode"));
            list.add(company);
        }
        return list;
    }

    /**
     * markList. sortLetters is a copy of markInitial, as SearchActivity.parseFilterData does.
     */
    public static List<GoodsBrand> parseBrands(JSONArray array) {
        List<GoodsBrand> list = new ArrayList<GoodsBrand>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            GoodsBrand brand = new GoodsBrand();
            brand.setMarkId(obj.optString("markId"));
            brand.setMarkName(obj.optString("markName"));
            brand.setMarkInitial(obj.optString("markInitial"));
            brand.setSortLetters(obj.optString("markInitial"));
            brand.setMarkImg(obj.optString("markImg"));
            list.add(brand);
        }
        return list;
    }

    /**
     * categoryList.
     */
    public static List<GoodsCategory> parseCategoryList(JSONArray array) {
        List<GoodsCategory> list = new ArrayList<GoodsCategory>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            // Each category keeps only its id, name and image; any other key in the entry is
            // ignored.
            GoodsCategory category = new GoodsCategory();
            category.setCategoryId(obj.optString("categoryId"));
            category.setCategoryName(obj.optString("categoryName"));
            category.setCategoryImg(obj.optString("categoryImg"));
            list.add(category);
        }
        return list;
    }

    /**
     * memberInfo. loginType is left for the caller to set. A null object gives an empty User.
     */
    public static User parseUser(JSONObject obj) {
        User user = new User();
        if (obj == null) {
            return user;
        }
        // Only the keys listed here are read, and the four count fields stay strings.
        user.setUserId(obj.optString("userId"));
        user.setUserName(obj.optString("userName"));
        user.setNickName(obj.optString("nickName"));
        user.setUserHeadImageUrl(obj.optString("userHeadImageUrl"));
        user.setPhone(obj.optString("phone"));
        user.setBindStatus(obj.optString("bindStatus"));
        user.setSex(obj.optString("sex"));
        user.setUserQrCode(obj.optString("userQrCode"));
        user.setTpno(obj.optString("tpno"));
        user.setUnionId(obj.optString("unionId"));
        user.setMyLikeCount(obj.optString("myLikeCount"));
        user.setMyCollectCount(obj.optString("myCollectCount"));
        user.setMyOrderCount(obj.optString("myOrderCount"));
        user.setMyCouponCount(obj.optString("myCouponCount"));
        return user;
    }
}
