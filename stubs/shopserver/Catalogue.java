// Working replacement of the shop's server, for tests and local runs: the catalogue, read once at
// start from catalogue.json (goods, categories, brands, airlines, hand-picks, discover entries,
// sorts, coupons, adverts, flights and the pages behind setUp).
package shopserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The read-only catalogue. Relative image and page names in the data are made absolute under the
 * server's base URL; keys starting with "_" are kept here and removed from what is sent.
 */
final class Catalogue {
    final JSONObject goodsDefaults;
    final Map<String, JSONObject> goods = new LinkedHashMap<String, JSONObject>();
    final JSONArray categoryList, markList, airlineList, choicenessList, findList, sortList, advertiseList;
    final Map<String, JSONObject> handpicks = new HashMap<String, JSONObject>();
    final Map<String, JSONObject> coupons = new LinkedHashMap<String, JSONObject>();
    final Map<String, Double> couponMinMoney = new HashMap<String, Double>();
    final Map<String, JSONObject> flights = new HashMap<String, JSONObject>();
    final Map<String, String> pages = new HashMap<String, String>();
    /** "hp:" + activeId or "sf:" + subFindId → goods ids. */
    final Map<String, List<String>> goodsIds = new HashMap<String, List<String>>();

    Catalogue(String baseUrl) throws IOException, JSONException {
        byte[] data = read("catalogue.json");
        if (data == null) {
            throw new IOException("catalogue.json not found");
        }
        JSONObject root = (JSONObject) absolute(new JSONObject(new String(data, "UTF-8")), baseUrl);
        goodsDefaults = root.getJSONObject("goodsDefaults");
        categoryList = root.getJSONArray("categoryList");
        markList = root.getJSONArray("markList");
        airlineList = root.getJSONArray("airlineList");
        choicenessList = root.getJSONArray("choicenessList");
        findList = root.getJSONArray("findList");
        sortList = root.getJSONArray("sortList");
        advertiseList = root.getJSONArray("advertiseList");

        Map<String, JSONObject> brands = byKey(markList, "markId");
        Map<String, JSONObject> airlines = byKey(airlineList, "twocode");
        double rate = Double.parseDouble(root.getString("rmbRate"));
        JSONArray list = root.getJSONArray("goods");
        for (int i = 0; i < list.length(); i++) {
            JSONObject g = new JSONObject(goodsDefaults.toString());
            JSONObject own = list.getJSONObject(i);
            for (Iterator<String> it = own.keys(); it.hasNext(); ) {
                String k = it.next();
                g.put(k, own.get(k));
            }
            JSONObject brand = brands.get(g.optString("markId"));
            if (brand != null) {
                if (!g.has("markName")) g.put("markName", brand.getString("markName"));
                if (!g.has("markDes")) g.put("markDes", brand.getString("markDes"));
            }
            if (!g.has("airportCompany")) {
                // "CAHU" → "中国国际航空/海南航空"
                StringBuilder names = new StringBuilder();
                String code = g.optString("twoCode");
                for (int j = 0; j + 2 <= code.length(); j += 2) {
                    JSONObject a = airlines.get(code.substring(j, j + 2));
                    if (a != null) names.append(names.length() > 0 ? "/" : "").append(a.getString("name"));
                }
                g.put("airportCompany", names.toString());
            }
            for (String kind : new String[] {"app", "airport", "ref"}) {
                if (!g.has("price_" + kind + "_rmb")) {
                    double dollar = Double.parseDouble(g.getString("price_" + kind + "_dollar"));
                    g.put("price_" + kind + "_rmb", String.format(Locale.US, "%.2f", dollar * rate));
                }
            }
            goods.put(g.getString("id"), g);
        }
        for (int i = 0; i < choicenessList.length(); i++) {
            JSONObject h = choicenessList.getJSONObject(i);
            handpicks.put(h.getString("activeId"), h);
            goodsIds.put("hp:" + h.getString("activeId"), strings((JSONArray) h.remove("_goodsIds")));
        }
        for (int i = 0; i < findList.length(); i++) {
            JSONArray subs = findList.getJSONObject(i).getJSONArray("subFindList");
            for (int j = 0; j < subs.length(); j++) {
                JSONObject s = subs.getJSONObject(j);
                goodsIds.put("sf:" + s.getString("subFindId"), strings((JSONArray) s.remove("_goodsIds")));
            }
        }
        JSONArray cs = root.getJSONArray("couponList");
        for (int i = 0; i < cs.length(); i++) {
            JSONObject c = cs.getJSONObject(i);
            couponMinMoney.put(c.getString("couponId"), Double.parseDouble((String) c.remove("_minMoney")));
            coupons.put(c.getString("couponId"), c);
        }
        JSONArray fs = root.getJSONArray("flights");
        for (int i = 0; i < fs.length(); i++) {
            JSONObject f = fs.getJSONObject(i);
            flights.put((f.getString("twoCode") + f.getString("flightNo")).toUpperCase(Locale.US), f);
        }
        JSONObject ps = root.getJSONObject("pages");
        for (Iterator<String> it = ps.keys(); it.hasNext(); ) {
            String k = it.next();
            pages.put(k, ps.getString(k));
        }
    }

    /** A file beside this class: from the class path when packed there, else from stubs/shopserver/. */
    static byte[] read(String name) throws IOException {
        InputStream in = Catalogue.class.getResourceAsStream(name);
        if (in == null) {
            File f = new File(System.getProperty("shopserver.dir", "stubs/shopserver"), name);
            if (!f.isFile()) return null;
            in = new FileInputStream(f);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Rewrites "img/x.png" or "help.html" (no scheme) into baseUrl + name, all through the tree. */
    private static Object absolute(Object v, String baseUrl) throws JSONException {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            for (String k : keys(o)) o.put(k, absolute(o.get(k), baseUrl));
        } else if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            for (int i = 0; i < a.length(); i++) a.put(i, absolute(a.get(i), baseUrl));
        } else if (v instanceof String && ((String) v).matches("[\\w./-]+\\.(png|html)")) {
            return baseUrl + v;
        }
        return v;
    }

    private static List<String> keys(JSONObject o) {
        List<String> ks = new ArrayList<String>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) ks.add(it.next());
        return ks;
    }

    private static Map<String, JSONObject> byKey(JSONArray a, String key) throws JSONException {
        Map<String, JSONObject> m = new HashMap<String, JSONObject>();
        for (int i = 0; i < a.length(); i++) m.put(a.getJSONObject(i).getString(key), a.getJSONObject(i));
        return m;
    }

    private static List<String> strings(JSONArray a) throws JSONException {
        List<String> l = new ArrayList<String>();
        for (int i = 0; a != null && i < a.length(); i++) l.add(a.getString(i));
        return l;
    }
}
