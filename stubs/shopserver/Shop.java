// Working replacement of the shop's server, for tests and local runs: the state (members, SMS
// codes, carts, favourites, orders, coupons) and one handler per endpoint of app/ApiEndpoints.
package shopserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * In-memory shop. Each handler takes the request's params and returns the inner object of the
 * reply envelope ({"code", "message", ...}). A guest (memberId "", "0", "null" or absent) is keyed
 * by "guest:" + deviceNo.
 */
final class Shop {
    interface Handler {
        JSONObject call(Map<String, String> p) throws Exception;
    }

    /** A member account. */
    static final class Member {
        String id, phone, password, weixin, sina, nickName = "", image = "";
    }

    /** A placed order: its orderList item and its goods lines. */
    static final class Order {
        String owner;
        JSONObject item;
        JSONArray lines;
    }

    private static final String[] STATUS_MSG = {"预订", "已确认", "已取货", "已取消"};

    final Catalogue catalogue;
    private final String baseUrl;
    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    /**
     * Members, SMS codes, carts, favourites, orders and coupons are held only in these in-memory
     * maps, so all of them are lost when the process ends, unlike the accounts and orders a real
     * shop server keeps.
     */
    private final Map<String, Member> members = new LinkedHashMap<String, Member>();
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Map<String, LinkedHashMap<String, Integer>> carts = new HashMap<String, LinkedHashMap<String, Integer>>();
    private final Map<String, LinkedHashSet<String>> favourites = new HashMap<String, LinkedHashSet<String>>();
    private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    /** owner → couponId → stored status ("1" usable, "0" used); "2" is worked out from endTime. */
    private final Map<String, LinkedHashMap<String, String>> coupons = new HashMap<String, LinkedHashMap<String, String>>();
    private final Set<String> bargainShares = new HashSet<String>();
    private final Random random = new Random();
    private int nextMemberId = 1001, nextOrderId = 1;

    Shop(Catalogue catalogue, String baseUrl) {
        this.catalogue = catalogue;
        this.baseUrl = baseUrl;
        routes.put("v2/choicenessList.json", this::choicenessList);
        routes.put("findList.json", this::findList);
        routes.put("findGoodsList.json", this::findGoodsList);
        routes.put("sortList.json", this::sortList);
        routes.put("v2/specialGoods.json", this::activityGoods);
        routes.put("v2/posterGoods.json", this::activityGoods);
        routes.put("v2/subjectGoods.json", this::activityGoods);
        routes.put("v2/bargain.json", this::activityGoods);
        routes.put("shareBargain.json", this::shareBargain);
        routes.put("markCategoryList.json", this::markCategoryList);
        routes.put("searchGoods.json", this::searchGoods);
        routes.put("v2/goodsDetail.json", this::goodsDetail);
        routes.put("user/v2/cartDetail.json", this::cartDetail);
        routes.put("user/v2/addShoppingCart.json", this::addShoppingCart);
        routes.put("user/v2/modifyCart.json", this::modifyCart);
        routes.put("user/v2/delCart.json", this::delCart);
        routes.put("user/addMyFavorite.json", this::addMyFavorite);
        routes.put("user/removeMyFavorite.json", this::removeMyFavorite);
        routes.put("user/myFavorite.json", this::myFavorite);
        routes.put("airlineList.json", this::airlineList);
        routes.put("fligntInfo.json", this::flightInfo);
        routes.put("user/availableCoupon.json", this::availableCoupon);
        routes.put("v2/SaveOrder.json", this::saveOrder);
        routes.put("v2/orderList.json", this::orderList);
        routes.put("v2/orderDetail.json", this::orderDetail);
        routes.put("v2/delOrder.json", this::delOrder);
        routes.put("user/myCoupon.json", this::myCoupon);
        routes.put("user/delCoupon.json", this::delCoupon);
        routes.put("user/addCoupon.json", this::addCoupon);
        routes.put("availableAdvertise.json", this::availableAdvertise);
        routes.put("receiveRecord.json", this::receiveRecord);
        routes.put("setUp.json", this::setUp);
        routes.put("user/securityCode.json", this::securityCode);
        routes.put("user/register.json", this::register);
        routes.put("user/phoneLogin.json", this::phoneLogin);
        routes.put("user/thirdUserLogin.json", this::thirdUserLogin);
        routes.put("user/resetPassword.json", this::resetPassword);
        routes.put("user/memberCenter.json", this::memberCenter);
        routes.put("user/bindPhone.json", this::bindPhone);
        routes.put("user/bindWX.json", this::bindWX);
        routes.put("user/mergeMember.json", this::mergeMember);
    }

    boolean knows(String path) {
        return routes.containsKey(path);
    }

    synchronized JSONObject handle(String path, Map<String, String> p) throws Exception {
        return routes.get(path).call(p);
    }

    // ---------------------------------------------------------------- catalogue

    private JSONObject choicenessList(Map<String, String> p) throws JSONException {
        return ok("").put("choicenessList", catalogue.choicenessList);
    }

    private JSONObject findList(Map<String, String> p) throws JSONException {
        return ok("").put("findList", catalogue.findList);
    }

    private JSONObject findGoodsList(Map<String, String> p) throws JSONException {
        List<String> ids = catalogue.goodsIds.get("sf:" + p.get("subFindId"));
        if (ids == null) return fail("没有找到该发现");
        List<JSONObject> list = goodsList(ids, "0");
        if ("price".equals(p.get("sortParam"))) {
            Collections.sort(list, new Comparator<JSONObject>() {
                public int compare(JSONObject a, JSONObject b) {
                    return Double.compare(price(a), price(b));
                }
            });
        }
        if ("DESC".equalsIgnoreCase(p.get("sortType"))) Collections.reverse(list);
        return page(ok(""), list, p);
    }

    private JSONObject sortList(Map<String, String> p) throws JSONException {
        return ok("").put("sortList", catalogue.sortList);
    }

    /** specialGoods (type 1), posterGoods (2), subjectGoods (3) and bargain (4): one hand-pick's goods. */
    private JSONObject activityGoods(Map<String, String> p) throws JSONException {
        JSONObject h = catalogue.handpicks.get(p.get("activeId"));
        if (h == null) return fail("活动不存在");
        return ok("").put("activeName", h.getString("activeName")).put("startTime", h.getString("startTime"))
                .put("shareText", h.getString("activeName") + "，限时优惠，快来看看")
                .put("shareImage", catalogue.goodsDefaults.getString("shareImage"))
                .put("shareHtml", catalogue.goodsDefaults.getString("shareHtml"))
                .put("goodsList", new JSONArray(goodsList(catalogue.goodsIds.get("hp:" + h.getString("activeId")), h.getString("activeId"))))
                .put("end", "1");
    }

    private JSONObject shareBargain(Map<String, String> p) throws JSONException {
        if (!catalogue.handpicks.containsKey(p.get("activeId"))) return fail("活动不存在");
        bargainShares.add(p.get("activeId") + "|" + owner(p));
        return ok("分享成功");
    }

    private JSONObject markCategoryList(Map<String, String> p) throws JSONException {
        return ok("").put("categoryList", catalogue.categoryList).put("markList", catalogue.markList);
    }

    /** paramType 1: categoryId, 2: markId, 3: keyword in name, brand or description. */
    private JSONObject searchGoods(Map<String, String> p) throws JSONException {
        String type = p.get("paramType"), param = p.get("param") == null ? "" : p.get("param");
        String word = param.trim().toLowerCase(Locale.ROOT);
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject g : catalogue.goods.values()) {
            boolean match;
            if ("1".equals(type)) {
                match = param.equals(g.optString("categoryId"));
            } else if ("2".equals(type)) {
                match = param.equals(g.optString("markId"));
            } else if ("3".equals(type)) {
                match = (g.optString("goodsName") + "\n" + g.optString("markName") + "\n" + g.optString("goodsDes"))
                        .toLowerCase(Locale.ROOT).contains(word);
            } else {
                return fail("搜索类型不正确");
            }
            if (match) found.add(copy(g));
        }
        return page(ok(""), found, p);
    }

    private JSONObject goodsDetail(Map<String, String> p) throws JSONException {
        JSONObject g = catalogue.goods.get(p.get("goodsId"));
        if (g == null) return fail("商品不存在");
        boolean fav = favouritesOf(owner(p)).contains(p.get("goodsId"));
        return ok("").put("goodsDetail", copy(g).put("isFavorite", fav ? "1" : "0"));
    }

    private JSONObject airlineList(Map<String, String> p) throws JSONException {
        return ok("").put("airlineList", catalogue.airlineList);
    }

    /** Found by twoCode + flightNo; the flight number may also come with its prefix. */
    private JSONObject flightInfo(Map<String, String> p) throws JSONException {
        String code = p.get("twoCode") == null ? "" : p.get("twoCode").toUpperCase(Locale.US);
        String no = p.get("flightNo") == null ? "" : p.get("flightNo").trim().toUpperCase(Locale.US);
        JSONObject f = catalogue.flights.get(no.startsWith(code) ? no : code + no);
        if (code.isEmpty() || f == null) return fail("没有找到该航班");
        return ok("").put("flightInfo", flightJson(f, p.get("flightDate")));
    }

    private JSONObject setUp(Map<String, String> p) throws JSONException {
        return ok("").put("helpUrl", baseUrl + "help.html").put("aboutUrl", baseUrl + "about.html");
    }

    // ---------------------------------------------------------------- cart and favourites

    private JSONObject cartDetail(Map<String, String> p) throws JSONException {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Integer> e : cartOf(owner(p)).entrySet()) {
            list.put(copy(catalogue.goods.get(e.getKey())).put("quantity", String.valueOf(e.getValue())));
        }
        return ok("").put("goodsList", list);
    }

    private JSONObject addShoppingCart(Map<String, String> p) throws JSONException {
        JSONObject g = catalogue.goods.get(p.get("goodsId"));
        if (g == null) return fail("商品不存在");
        if (!"0".equals(g.optString("isReserve"))) return fail("该商品暂不可预订");
        Map<String, Integer> cart = cartOf(owner(p));
        Integer n = cart.get(p.get("goodsId"));
        cart.put(p.get("goodsId"), n == null ? 1 : n + 1);
        return ok("加入成功");
    }

    private JSONObject modifyCart(Map<String, String> p) throws JSONException {
        if (!catalogue.goods.containsKey(p.get("goodsId"))) return fail("商品不存在");
        int n = number(p.get("quantity"), 0);
        if (n < 1) return fail("数量不正确");
        cartOf(owner(p)).put(p.get("goodsId"), n);
        return ok("修改成功");
    }

    private JSONObject delCart(Map<String, String> p) throws JSONException {
        Map<String, Integer> cart = cartOf(owner(p));
        for (String id : (p.get("goodsIds") == null ? "" : p.get("goodsIds")).split(",")) cart.remove(id.trim());
        return ok("删除成功");
    }

    private JSONObject addMyFavorite(Map<String, String> p) throws JSONException {
        if (!catalogue.goods.containsKey(p.get("goodsId"))) return fail("商品不存在");
        favouritesOf(owner(p)).add(p.get("goodsId"));
        return ok("收藏成功").put("isFavorite", "1");
    }

    private JSONObject removeMyFavorite(Map<String, String> p) throws JSONException {
        favouritesOf(owner(p)).remove(p.get("goodsId"));
        return ok("已取消收藏").put("isFavorite", "0");
    }

    private JSONObject myFavorite(Map<String, String> p) throws JSONException {
        return ok("").put("goodsList", new JSONArray(goodsList(favouritesOf(owner(p)), "0")));
    }

    // ---------------------------------------------------------------- orders

    /** orderInfo as OrderConfirmActivity sends it; the order keeps the payMoney that the app worked out. */
    private JSONObject saveOrder(Map<String, String> p) throws JSONException {
        JSONObject info;
        try {
            info = new JSONObject(p.get("orderInfo"));
        } catch (Exception e) {
            return fail("订单信息有误");
        }
        JSONArray goods = info.optJSONArray("goods");
        if (goods == null || goods.length() == 0) return fail("请选择商品");
        Map<String, String> who = new HashMap<String, String>();
        who.put("memberId", info.optString("memberId", p.get("memberId")));
        who.put("deviceNo", info.optString("deviceNo", p.get("deviceNo")));
        String owner = owner(who);

        JSONArray lines = new JSONArray();
        double total = 0;
        for (int i = 0; i < goods.length(); i++) {
            JSONObject line = goods.getJSONObject(i);
            JSONObject g = catalogue.goods.get(line.optString("goodsId"));
            if (g == null) return fail("商品不存在");
            int amount = Math.max(1, number(line.optString("amount"), 1));
            total += price(g) * amount;
            lines.put(copy(g).put("quantity", String.valueOf(amount)).put("activeId", line.optString("activeId", "0")));
        }
        String couponId = info.optString("couponId", "0");
        double pay = info.optDouble("payMoney", total);
        if (!guest(couponId)) {
            Map<String, String> held = couponsOf(owner);
            if (!"1".equals(couponStatus(couponId, held.get(couponId))) || catalogue.couponMinMoney.get(couponId) > total) {
                return fail("优惠券不可用");
            }
            held.put(couponId, "0");
        }

        String id = String.valueOf(nextOrderId++);
        String status = "1".equals(info.optString("status")) ? "1" : "0";
        String fightNo = info.optString("fightNo");
        JSONObject flight = catalogue.flights.get(fightNo.toUpperCase(Locale.US));
        Order o = new Order();
        o.owner = owner;
        o.lines = lines;
        o.item = new JSONObject().put("orderId", id)
                .put("orderNo", "DF" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id)
                .put("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                .put("flightNo", fightNo).put("takeoffDate", info.optString("takeOffDate"))
                .put("statusCode", status).put("strStatusMsg", STATUS_MSG[Integer.parseInt(status)])
                .put("payMoney", money(pay)).put("couponId", guest(couponId) ? "0" : couponId)
                .put("memberName", info.optString("memberName")).put("mobile", info.optString("mobile"))
                .put("flightInfo", flight != null ? flightJson(flight, info.optString("takeOffDate"))
                        : flightJson(new JSONObject(), ""));
        orders.put(id, o);
        Map<String, Integer> cart = cartOf(owner);
        for (int i = 0; i < lines.length(); i++) cart.remove(lines.getJSONObject(i).getString("id"));
        return ok("下单成功").put("orderId", id).put("orderNo", o.item.getString("orderNo"));
    }

    private JSONObject orderList(Map<String, String> p) throws JSONException {
        String owner = owner(p);
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Order o : orders.values()) {
            if (o.owner.equals(owner)) list.add(0, o.item);
        }
        return ok("").put("orderList", new JSONArray(list));
    }

    private JSONObject orderDetail(Map<String, String> p) throws JSONException {
        Order o = orders.get(p.get("orderId"));
        if (o == null) return fail("订单不存在");
        return ok("").put("orderDetail", o.lines).put("payMoney", o.item.getString("payMoney"));
    }

    private JSONObject delOrder(Map<String, String> p) throws JSONException {
        return orders.remove(p.get("orderId")) == null ? fail("订单不存在") : ok("删除成功");
    }

    // ---------------------------------------------------------------- coupons and adverts

    private JSONObject myCoupon(Map<String, String> p) throws JSONException {
        return ok("").put("couponList", couponList(owner(p), null, -1));
    }

    /** goodsInfo = [{"goodsId","count"}]: the member's usable coupons whose minimum the goods reach. */
    private JSONObject availableCoupon(Map<String, String> p) throws JSONException {
        double total = 0;
        try {
            JSONArray goods = new JSONArray(p.get("goodsInfo"));
            for (int i = 0; i < goods.length(); i++) {
                JSONObject g = catalogue.goods.get(goods.getJSONObject(i).optString("goodsId"));
                if (g != null) total += price(g) * Math.max(1, number(goods.getJSONObject(i).optString("count"), 1));
            }
        } catch (Exception e) {
            return fail("商品信息有误");
        }
        return ok("").put("couponList", couponList(owner(p), "1", total));
    }

    private JSONObject delCoupon(Map<String, String> p) throws JSONException {
        return couponsOf(owner(p)).remove(p.get("couponId")) == null ? fail("删除失败") : ok("删除成功");
    }

    private JSONObject addCoupon(Map<String, String> p) throws JSONException {
        if (guest(p.get("memberId"))) return fail("请先登录");
        if (!catalogue.coupons.containsKey(p.get("couponId"))) return fail("优惠券不存在");
        Map<String, String> held = couponsOf(owner(p));
        if (held.containsKey(p.get("couponId"))) return fail("已领取过");
        held.put(p.get("couponId"), "1");
        return ok("领取成功");
    }

    /** Adverts whose dates include today, without coupon adverts for coupons the member holds. */
    private JSONObject availableAdvertise(Map<String, String> p) throws JSONException {
        String today = today();
        Map<String, String> held = couponsOf(owner(p));
        JSONArray list = new JSONArray();
        for (int i = 0; i < catalogue.advertiseList.length(); i++) {
            JSONObject a = catalogue.advertiseList.getJSONObject(i);
            if (today.compareTo(a.getString("startDate")) < 0 || today.compareTo(a.getString("endDate")) > 0) continue;
            if ("4".equals(a.getString("ruleType")) && held.containsKey(a.getString("ruleItemId"))) continue;
            list.put(a);
        }
        return ok("").put("advertiseList", list);
    }

    /** recordType "0" unused, "1" used, "2" expired coupons of userId. */
    private JSONObject receiveRecord(Map<String, String> p) throws JSONException {
        int type = number(p.get("recordType"), 0);
        String status = type == 1 ? "0" : type == 2 ? "2" : "1";
        Map<String, String> who = new HashMap<String, String>();
        who.put("memberId", p.get("userId"));
        who.put("deviceNo", p.get("deviceNo"));
        return ok("").put("couponList", couponList(owner(who), status, -1));
    }

    // ---------------------------------------------------------------- members

    /** codeType "register": refused for a member; "other": refused for a stranger; "bind": "2" for a member. */
    private JSONObject securityCode(Map<String, String> p) throws JSONException {
        String phone = p.get("phone"), type = p.get("codeType");
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) return fail("请输入正确的手机号");
        Member m = byPhone(phone);
        if ("register".equals(type) && m != null) return fail("该手机号已注册");
        if ("other".equals(type) && m == null) return fail("该手机号未注册");
        // No text message is sent here: the six-digit code is only printed to standard output and,
        // below, returned in the reply as securityCode, whereas a real SMS service delivers it to
        // the phone alone.
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + " (" + type + "): " + code);
        JSONObject r = "bind".equals(type) && m != null ? reply("2", "该手机号已有账号") : ok("验证码已发送");
        return r.put("securityCode", code);
    }

    private JSONObject register(Map<String, String> p) throws JSONException {
        String phone = p.get("phone");
        if (phone == null || !phone.matches("1[3-9]\\d{9}") || empty(p.get("password"))) return fail("请输入手机号和密码");
        if (byPhone(phone) != null) return fail("该手机号已注册");
        if (!codeOk(phone, p.get("code"))) return fail("验证码错误");
        Member m = newMember();
        m.phone = phone;
        m.password = p.get("password");
        return ok("注册成功").put("memberInfo", memberInfo(m));
    }

    private JSONObject phoneLogin(Map<String, String> p) throws JSONException {
        Member m = byPhone(p.get("phone"));
        if (m == null || m.password == null || !m.password.equals(p.get("password"))) return fail("手机号或密码错误");
        return ok("登录成功").put("memberInfo", memberInfo(m));
    }

    /** Creates the member on first login with that identity. */
    private JSONObject thirdUserLogin(Map<String, String> p) throws JSONException {
        String id = identity(p);
        if (id == null) return fail("第三方授权信息不完整");
        Member m = byIdentity(id);
        if (m == null) {
            m = newMember();
            bind(m, id, p);
        }
        return ok("登录成功").put("memberInfo", memberInfo(m));
    }

    private JSONObject resetPassword(Map<String, String> p) throws JSONException {
        Member m = byPhone(p.get("phone"));
        if (m == null) return fail("该手机号未注册");
        if (empty(p.get("password"))) return fail("请输入密码");
        if (!codeOk(p.get("phone"), p.get("code"))) return fail("验证码错误");
        m.password = p.get("password");
        return ok("密码设置成功").put("memberInfo", memberInfo(m));
    }

    private JSONObject memberCenter(Map<String, String> p) throws JSONException {
        Member m = members.get(p.get("memberId"));
        return m == null ? fail("用户不存在") : ok("").put("memberInfo", memberInfo(m));
    }

    /** A phone that belongs to another member merges that member into this one. */
    private JSONObject bindPhone(Map<String, String> p) throws JSONException {
        Member m = members.get(p.get("memberId"));
        if (m == null) return fail("用户不存在");
        String phone = p.get("phone");
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) return fail("请输入正确的手机号");
        if (!codeOk(phone, p.get("code"))) return fail("验证码错误");
        Member other = byPhone(phone);
        if (other != null && other != m) {
            m.phone = null;
            merge(other, m);
        }
        m.phone = phone;
        return ok("绑定成功").put("memberInfo", memberInfo(m));
    }

    private JSONObject bindWX(Map<String, String> p) throws JSONException {
        Member m = members.get(p.get("memberId"));
        if (m == null) return fail("用户不存在");
        String id = identity(p);
        if (id == null) return fail("第三方授权信息不完整");
        Member other = byIdentity(id);
        if (other != null && other != m) return reply("2", "该微信已绑定其他账号");
        bind(m, id, p);
        return ok("绑定成功").put("memberInfo", memberInfo(m));
    }

    private JSONObject mergeMember(Map<String, String> p) throws JSONException {
        Member m = members.get(p.get("memberId"));
        if (m == null) return fail("用户不存在");
        String id = identity(p);
        if (id == null) return fail("第三方授权信息不完整");
        Member other = byIdentity(id);
        if (other != null && other != m) merge(other, m);
        bind(m, id, p);
        return ok("合并成功").put("memberInfo", memberInfo(m));
    }

    // ---------------------------------------------------------------- helpers

    private Member newMember() {
        Member m = new Member();
        m.id = String.valueOf(nextMemberId++);
        members.put(m.id, m);
        return m;
    }

    private Member byPhone(String phone) {
        for (Member m : members.values()) if (phone != null && phone.equals(m.phone)) return m;
        return null;
    }

    /** "weixin:" + unionid (or usid), "sina:" + usid; null when incomplete or unknown. */
    private static String identity(Map<String, String> p) {
        String usid = p.get("usid"), unionid = p.get("unionid");
        if ("weixin".equals(p.get("third"))) {
            String key = !empty(unionid) ? unionid : usid;
            return empty(key) ? null : "weixin:" + key;
        }
        return "sina".equals(p.get("third")) && !empty(usid) ? "sina:" + usid : null;
    }

    private Member byIdentity(String id) {
        for (Member m : members.values()) {
            if (id.equals("weixin:" + m.weixin) || id.equals("sina:" + m.sina)) return m;
        }
        return null;
    }

    private static void bind(Member m, String identity, Map<String, String> p) {
        String key = identity.substring(identity.indexOf(':') + 1);
        if (identity.startsWith("weixin:")) m.weixin = key; else m.sina = key;
        if (!empty(p.get("nickName"))) m.nickName = p.get("nickName");
        if (!empty(p.get("image"))) m.image = p.get("image");
    }

    /** Moves cart, favourites, orders, coupons and missing account fields of from into into. */
    private void merge(Member from, Member into) {
        Map<String, Integer> cart = cartOf(into.id);
        for (Map.Entry<String, Integer> e : cartOf(from.id).entrySet()) {
            Integer n = cart.get(e.getKey());
            cart.put(e.getKey(), n == null ? e.getValue() : n + e.getValue());
        }
        favouritesOf(into.id).addAll(favouritesOf(from.id));
        for (Order o : orders.values()) if (o.owner.equals(from.id)) o.owner = into.id;
        Map<String, String> held = couponsOf(into.id);
        for (Map.Entry<String, String> e : couponsOf(from.id).entrySet()) {
            if (!held.containsKey(e.getKey())) held.put(e.getKey(), e.getValue());
        }
        if (into.phone == null && from.phone != null) {
            into.phone = from.phone;
            into.password = from.password;
        }
        if (into.weixin == null) into.weixin = from.weixin;
        if (into.sina == null) into.sina = from.sina;
        if (empty(into.nickName)) into.nickName = from.nickName;
        if (empty(into.image)) into.image = from.image;
        carts.remove(from.id);
        favourites.remove(from.id);
        coupons.remove(from.id);
        members.remove(from.id);
    }

    private JSONObject memberInfo(Member m) throws JSONException {
        boolean third = m.weixin != null || m.sina != null;
        String bind = m.phone != null && third ? "0" : m.phone != null ? "2" : "1";
        return new JSONObject().put("userId", m.id)
                .put("userName", !empty(m.nickName) ? m.nickName : m.phone != null ? m.phone : "")
                .put("nickName", m.nickName)
                .put("userHeadImageUrl", !empty(m.image) ? m.image : baseUrl + "img/avatar.png")
                .put("phone", m.phone != null ? m.phone : "").put("bindStatus", bind).put("sex", "")
                .put("userQrCode", "").put("tpno", m.sina != null ? m.sina : "")
                .put("unionId", m.weixin != null ? m.weixin : "")
                .put("myLikeCount", String.valueOf(favouritesOf(m.id).size()))
                .put("myCollectCount", String.valueOf(favouritesOf(m.id).size()))
                .put("myOrderCount", String.valueOf(countOrders(m.id)))
                .put("myCouponCount", String.valueOf(couponsOf(m.id).size()));
    }

    private int countOrders(String owner) {
        int n = 0;
        for (Order o : orders.values()) if (o.owner.equals(owner)) n++;
        return n;
    }

    /** The last code issued for the phone stays valid until another is issued (bindPhone then resetPassword use one). */
    private boolean codeOk(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    private static boolean guest(String memberId) {
        return memberId == null || memberId.isEmpty() || "0".equals(memberId) || "null".equals(memberId);
    }

    private static String owner(Map<String, String> p) {
        String m = p.get("memberId");
        return guest(m) ? "guest:" + (p.get("deviceNo") == null ? "" : p.get("deviceNo")) : m;
    }

    private LinkedHashMap<String, Integer> cartOf(String owner) {
        if (!carts.containsKey(owner)) carts.put(owner, new LinkedHashMap<String, Integer>());
        return carts.get(owner);
    }

    private LinkedHashSet<String> favouritesOf(String owner) {
        if (!favourites.containsKey(owner)) favourites.put(owner, new LinkedHashSet<String>());
        return favourites.get(owner);
    }

    private LinkedHashMap<String, String> couponsOf(String owner) {
        if (!coupons.containsKey(owner)) coupons.put(owner, new LinkedHashMap<String, String>());
        return coupons.get(owner);
    }

    /** A held coupon's status: "1" turns "2" after its endTime. */
    private String couponStatus(String couponId, String stored) {
        JSONObject c = catalogue.coupons.get(couponId);
        if (stored == null || c == null) return null;
        return "1".equals(stored) && today().compareTo(c.optString("endTime")) > 0 ? "2" : stored;
    }

    /** The owner's coupons, only those of one status when given, only those usable on total when total >= 0. */
    private JSONArray couponList(String owner, String status, double total) throws JSONException {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> e : couponsOf(owner).entrySet()) {
            String s = couponStatus(e.getKey(), e.getValue());
            if (s == null || (status != null && !status.equals(s))) continue;
            if (total >= 0 && catalogue.couponMinMoney.get(e.getKey()) > total) continue;
            list.put(copy(catalogue.coupons.get(e.getKey())).put("status", s));
        }
        return list;
    }

    private JSONObject flightJson(JSONObject f, String date) throws JSONException {
        String d = date == null ? "" : date;
        return new JSONObject().put("airline", f.optString("airline"))
                .put("flightNo", f.optString("twoCode") + f.optString("flightNo"))
                .put("depart", f.optString("depart")).put("departDate", f.length() == 0 ? "" : d)
                .put("departTime", f.optString("departTime")).put("arrive", f.optString("arrive"))
                .put("arriveDate", f.length() == 0 ? "" : d).put("arriveTime", f.optString("arriveTime"));
    }

    /** Copies of the goods with these ids, in this order, activeId set when not "0". */
    private List<JSONObject> goodsList(Iterable<String> ids, String activeId) throws JSONException {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (String id : ids) {
            JSONObject g = catalogue.goods.get(id);
            if (g == null) continue;
            JSONObject c = copy(g);
            if (!"0".equals(activeId)) c.put("activeId", activeId);
            list.add(c);
        }
        return list;
    }

    /** curPage (from 1) and pageSize: goodsList, totalNum and end ("1" on and past the last page). */
    private static JSONObject page(JSONObject reply, List<JSONObject> all, Map<String, String> p) throws JSONException {
        int cur = Math.max(1, number(p.get("curPage"), 1));
        int size = number(p.get("pageSize"), 10);
        if (size < 1) size = 10;
        int from = (int) Math.min((long) (cur - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        return reply.put("goodsList", new JSONArray(all.subList(from, to)))
                .put("totalNum", String.valueOf(all.size())).put("end", to >= all.size() ? "1" : "0");
    }

    private static double price(JSONObject g) {
        return Double.parseDouble(g.optString("price_app_dollar", "0"));
    }

    private static String money(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : String.format(Locale.US, "%.2f", v);
    }

    private static int number(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static JSONObject copy(JSONObject o) throws JSONException {
        return new JSONObject(o.toString());
    }

    private static JSONObject reply(String code, String message) throws JSONException {
        return new JSONObject().put("code", code).put("message", message);
    }

    private static JSONObject ok(String message) throws JSONException {
        return reply("0", message.isEmpty() ? "成功" : message);
    }

    private static JSONObject fail(String message) throws JSONException {
        return reply("1", message);
    }
}
