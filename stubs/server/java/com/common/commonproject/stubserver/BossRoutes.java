// Boss statistics of the backend stand-in, counted from the other areas' records.
package com.common.commonproject.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import static com.common.commonproject.stubserver.StubServer.fail;

final class BossRoutes {

    /** 品牌 brandType 1..5 在 brandTypeBing 里的字段 */
    private static final String[] BRANDS = {"ysPrice", "ylsPrice", "hbysPrice", "gdysPrice", "ndyPrice"};
    private static final String[] ORG = {"organizationId", "organizationTitle", "organizationUser"};

    static void register(StubServer s) {
        // 用户统计：用户即客户，按创建时间算期间新增和截至期末的累计
        s.route("GET", "/api/stat/user/count", q -> {
            long[] p = period(q, null);
            JsonObject o = new JsonObject();
            for (JsonObject c : s.store.all("customers")) {
                long t = time(c, "createTime");
                if (t >= p[1]) continue;
                String k = "Type" + kind(c) + "Count";
                add(o, "totalCount", 1);
                add(o, "total" + k, 1);
                if (t >= p[0]) {
                    add(o, "newCount", 1);
                    add(o, "new" + k, 1);
                }
            }
            return o;
        });

        // 回笼：已回款批次按局长，品牌占比；各层的已回笼、合同金额、待回笼
        Function<JsonObject, Object> seller = i -> contract(s, i).get("userId");
        s.route("GET", "/api/u/return/boss/index", q -> orgStat(s, q, batches(s, q, true), seller, i -> new double[]{num(i, "price")},
                new String[]{"directorId", "directorTitle"}, "directorName", "price"));
        s.route("GET", "/api/u/return/brandType/bing", q -> {
            JsonObject o = new JsonObject();
            for (String b : BRANDS) o.addProperty(b, 0);
            for (JsonObject i : batches(s, q, true)) {
                int b = (int) num(brand(s, contract(s, i)));
                if (b >= 1 && b <= BRANDS.length) add(o, BRANDS[b - 1], num(i, "price"));
            }
            return o;
        });
        s.route("GET", "/api/u/return/boss/stat/{level}", q -> orgStat(s, q, batches(s, q, false), seller, i -> {
            double p = num(i, "price");
            return paid(i) ? new double[]{p, p, 0} : new double[]{0, p, p};
        }, new String[]{"titleId", "title", "name"}, null, "hasReturnPrice", "totalPrice", "returnPrice"));

        // 发货量：期间内发货单的产品按名称加总，单位取自对应订单
        s.route("GET", "/api/stat/inform/quantity/list", q -> {
            Map<String, JsonObject> m = new LinkedHashMap<>();
            for (JsonObject sh : dated(s.store.all("shipments"), period(q, null), "createTime")) {
                for (JsonElement e : sh.getAsJsonArray("productList")) {
                    String d = Store.str(e.getAsJsonObject(), "description");
                    add(m.computeIfAbsent(d, k -> s.json("description", k, "quantity", 0, "unit", unitName(s, sh, k))), "quantity", num(e.getAsJsonObject(), "quantity"));
                }
            }
            return desc(m, "quantity");
        });

        // 质量反馈：按物料计数；某物料按局长，再按所选人员的下一层计数
        s.route("GET", "/api/stat/feedback/material/{kind}", q -> {
            Map<String, JsonObject> m = new LinkedHashMap<>();
            for (JsonObject f : feedbacks(s, q, null)) {
                for (JsonElement e : f.getAsJsonArray("materialList")) {
                    JsonObject mt = e.getAsJsonObject();
                    add(m.computeIfAbsent(Store.str(mt, "id"), k -> s.json("materialId", mt.get("id"), "title", Store.str(mt, "title"), "total", 0)), "total", 1);
                }
            }
            return desc(m, "total");
        });
        s.route("GET", "/api/stat/feedback/director/{kind}", q -> sellers(s, feedbacks(s, q, q.need("materialId")), 5, null));
        s.route("GET", "/api/stat/feedback/next/{kind}", q -> {
            JsonObject p = s.store.find("users", "id", q.need("userId"));
            if (p == null) throw fail("人员不存在");
            return sellers(s, feedbacks(s, q, q.need("materialId")), top(p) - 1, p);
        });

        // 项目：按创建时间，成交 = 有担保书把项目关联到合同；拜访：按拜访时间
        s.route("GET", "/api/stat/enquiry/boss/{level}", q -> orgStat(s, q, dated(s.store.all("enquiries"), period(q, null), "createTime"),
                e -> owner(s, e), e -> new double[]{1, traded(s, e) ? 1 : 0}, ORG, "mostProject", "allCount", "tradeCount"));
        s.route("GET", "/api/stat/follow/boss/{level}", q -> orgStat(s, q, dated(s.store.all("follows"), period(q, null), "followTime", "createTime"),
                f -> f.get("userId"), f -> new double[]{1}, ORG, "mostFollow", "count"));
    }

    /**
     * 组织按种子用户的身份：局长(5) → 区域经理(4) → 销售员(3)。用户在自己有的身份层是本人，在更高层归第一个有该身份的用户，
     * 在更低层或没有这三种身份时不在其中；一层里的单位 id（titleId、organizationId）= 层 * 1000 + 用户 id。
     */
    private static JsonObject up(StubServer s, Object userId, int level) {
        JsonObject u = userId == null ? null : s.store.find("users", "id", userId);
        if (u == null || top(u) == 0 || !has(u, level) && level < top(u)) return null;
        if (has(u, level)) return u;
        for (JsonObject x : s.store.all("users")) if (has(x, level)) return x;
        return null;
    }

    private static boolean has(JsonObject u, int role) {
        return u.getAsJsonArray("roles").contains(new JsonPrimitive(role));
    }

    private static int top(JsonObject u) {
        for (int r = 5; r >= 3; r--) if (has(u, r)) return r;
        return 0;
    }

    private static int unit(JsonObject u, int level) {
        return level * 1000 + u.get("id").getAsInt();
    }

    private static String title(JsonObject u, int level) {
        return level == 3 ? Store.str(u, "nickName") : Store.str(u, "departmentTitle") + "/" + Store.str(u, "nickName");
    }

    /**
     * 路径 {level}（director、manager/area、salesman/office，没有时为局长）那一层的统计：各单位一行，键依次为 keys（单位 id、名称、负责人），
     * 下层限于参数 keys[0] 的上一层单位；values 的各项依次记入行和合计的 fields，most 为第一名的名称。
     */
    private static JsonObject orgStat(StubServer s, Req q, List<JsonObject> recs, Function<JsonObject, Object> user,
                                      Function<JsonObject, double[]> values, String[] keys, String most, String... fields) {
        String path = q.get("level");
        int level = path == null || path.equals("director") ? 5 : path.equals("area") || path.equals("manager") ? 4 : 3;
        JsonObject parent = level == 5 ? null : parent(s, q, keys[0]), out = new JsonObject();
        for (String f : fields) out.addProperty(f, 0);
        JsonArray list = new JsonArray();
        for (Map.Entry<JsonObject, double[]> e : group(s, recs, user, values, level, parent)) {
            JsonObject u = e.getKey(), row = s.json(keys[0], unit(u, level), keys[1], title(u, level));
            if (keys.length > 2) row.addProperty(keys[2], Store.str(u, "nickName"));
            for (int i = 0; i < fields.length; i++) {
                add(row, fields[i], e.getValue()[i]);
                add(out, fields[i], e.getValue()[i]);
            }
            list.add(row);
        }
        if (most != null) out.addProperty(most, list.size() == 0 ? "" : Store.str(list.get(0).getAsJsonObject(), keys[1]));
        out.add("itemList", list);
        return out;
    }

    /** 上一层的统计单位（titleId / organizationId） */
    private static JsonObject parent(StubServer s, Req q, String key) {
        JsonObject u;
        try {
            // Only the user id is recovered from the unit id, as the remainder mod 1000, and the
            // level digits are not checked. For example, titleId 4007 and 5007 both select user 7.
            // A non-numeric value fails the same way as an unknown user.
            u = s.store.get("users", Integer.parseInt(q.need(key)) % 1000);
        } catch (NumberFormatException e) {
            u = null;
        }
        if (u == null) throw fail("统计单位不存在");
        return u;
    }

    /** 按组织层 level 把各记录的数值加总（parent 不为空时只算归于上一层此人的记录），按第一项从大到小 */
    private static List<Map.Entry<JsonObject, double[]>> group(StubServer s, List<JsonObject> recs, Function<JsonObject, Object> user,
                                                              Function<JsonObject, double[]> values, int level, JsonObject parent) {
        Map<JsonObject, double[]> m = new LinkedHashMap<>();
        for (JsonObject r : recs) {
            Object uid = user.apply(r);
            JsonObject u = up(s, uid, level);
            if (u == null || parent != null && parent != up(s, uid, level + 1)) continue;
            double[] v = values.apply(r), sum = m.computeIfAbsent(u, k -> new double[v.length]);
            for (int i = 0; i < v.length; i++) sum[i] += v[i];
        }
        List<Map.Entry<JsonObject, double[]>> out = new ArrayList<>(m.entrySet());
        out.sort((a, b) -> Double.compare(b.getValue()[0], a.getValue()[0]));
        return out;
    }

    /** 人员反馈次数：statSellerResponseList */
    private static JsonObject sellers(StubServer s, List<JsonObject> recs, int level, JsonObject parent) {
        JsonArray list = new JsonArray();
        for (Map.Entry<JsonObject, double[]> e : group(s, recs, f -> f.get("userId"), f -> new double[]{1}, level, parent)) {
            list.add(s.json("userId", e.getKey().get("id"), "userType", level, "nickName", Store.str(e.getKey(), "nickName"), "total", (int) e.getValue()[0]));
        }
        return s.json("statSellerResponseList", list);
    }

    /** 期间内（默认按接口的日/月/季取当前期）的反馈，可限定含某物料 */
    private static List<JsonObject> feedbacks(StubServer s, Req q, String materialId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : dated(s.store.all("feedbacks"), period(q, q.get("kind")), "createTime")) {
            boolean has = materialId == null;
            for (JsonElement e : f.getAsJsonArray("materialList")) has |= Store.eq(e.getAsJsonObject(), "id", materialId);
            if (has) out.add(f);
        }
        return out;
    }

    /** 期间内的回款批次（已回款按实际回款日，其余按计划日），可只取已回款；brandType 按合同（或其客户）的品牌 */
    private static List<JsonObject> batches(StubServer s, Req q, boolean onlyPaid) {
        long[] p = period(q, null);
        String brand = q.get("brandType");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : s.store.all("contractItems")) {
            JsonObject c = contract(s, i);
            if (c == null || onlyPaid && !paid(i) || !in(time(i, paid(i) ? "realTime" : "returnTime"), p)) continue;
            if (brand == null || brand.equals(brand(s, c))) out.add(i);
        }
        return out;
    }

    private static boolean paid(JsonObject item) {
        return num(item, "status") == 2;
    }

    private static JsonObject contract(StubServer s, JsonObject item) {
        return s.store.find("contracts", "id", Store.str(item, "contractId"));
    }

    private static String brand(StubServer s, JsonObject contract) {
        if (Store.str(contract, "brandType") != null) return Store.str(contract, "brandType");
        JsonObject c = s.store.find("customers", "id", Store.str(contract, "customerId"));
        return c == null ? null : Store.str(c, "brandType");
    }

    /** 客户类别：1 业主、2 安装公司、3 设计院，按名称判断 */
    private static int kind(JsonObject customer) {
        String n = String.valueOf(Store.str(customer, "name"));
        return n.contains("设计院") ? 3 : n.matches(".*(安装|工程|建设|装饰).*") ? 2 : 1;
    }

    /** 项目归经手人里身份层最低的人（最后分到手的） */
    private static Object owner(StubServer s, JsonObject e) {
        JsonObject best = null;
        if (e.has("holders")) for (String id : e.getAsJsonObject("holders").keySet()) {
            JsonObject u = s.store.find("users", "id", id);
            if (u != null && top(u) > 0 && (best == null || top(u) < top(best))) best = u;
        }
        return best == null ? null : best.get("id");
    }

    private static boolean traded(StubServer s, JsonObject e) {
        for (JsonObject g : s.store.where("guarantees", "enquiryId", e.get("id"))) if (num(g, "contractId") > 0) return true;
        return false;
    }

    /** 发货产品的单位：发货单所属订单里同名产品的单位 */
    private static String unitName(StubServer s, JsonObject shipment, String description) {
        JsonObject o = s.store.get("orders", (int) num(shipment, "prodId"));
        if (o != null && o.has("orderList")) for (JsonElement e : o.getAsJsonArray("orderList")) {
            if (Store.eq(e.getAsJsonObject(), "description", description)) return Store.str(e.getAsJsonObject(), "unit");
        }
        return "";
    }

    /**
     * 期间 [起, 止)：startDate/endDate 或 date（yyyy-M-d 为一天，yyyy-M 为一月）；都没有时按 kind（day/month/season）
     * 取当前期，kind 为空则不限。
     */
    private static long[] period(Req q, String kind) {
        String a = q.get("startDate") != null ? q.get("startDate") : q.get("date");
        String b = q.get("endDate") != null ? q.get("endDate") : q.get("date");
        if (a == null && b == null && kind != null) {
            Calendar c = Calendar.getInstance();
            int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, f = (m - 1) / 3 * 3 + 1;
            a = kind.equals("day") ? y + "-" + m + "-" + c.get(Calendar.DATE) : y + "-" + (kind.equals("season") ? f : m);
            b = kind.equals("season") ? y + "-" + (f + 2) : a;
        }
        return new long[]{a == null ? Long.MIN_VALUE : bound(a, false), b == null ? Long.MAX_VALUE : bound(b, true)};
    }

    /** yyyy-M-d 或 yyyy-M 的开始；end 时为其后一天或一月的开始 */
    private static long bound(String d, boolean end) {
        String[] p = d.trim().split("-");
        Calendar c = Calendar.getInstance();
        c.clear();
        try {
            c.set(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, p.length > 2 ? Integer.parseInt(p[2]) : 1);
        } catch (RuntimeException e) {
            throw fail("日期格式不正确：" + d);
        }
        if (end) c.add(p.length > 2 ? Calendar.DATE : Calendar.MONTH, 1);
        return c.getTimeInMillis();
    }

    private static List<JsonObject> dated(List<JsonObject> recs, long[] p, String... times) {
        return recs.stream().filter(r -> in(time(r, times), p)).collect(Collectors.toList());
    }

    private static boolean in(long t, long[] p) {
        return t >= p[0] && t < p[1];
    }

    /** 记录的时间：毫秒数或 yyyy-M-d 开头的文本，取第一个有值的字段 */
    private static long time(JsonObject r, String... fields) {
        for (String f : fields) {
            String v = Store.str(r, f);
            if (v == null || v.isEmpty() || v.equals("0")) continue;
            if (v.matches("\\d+")) return Long.parseLong(v);
            try {
                return new SimpleDateFormat("yyyy-M-d").parse(v).getTime();
            } catch (ParseException ignored) {
            }
        }
        return Long.MIN_VALUE;
    }

    private static double num(JsonObject r, String field) {
        return num(Store.str(r, field));
    }

    private static double num(String v) {
        try {
            return v == null ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 数值字段加上 v（整数照整数写） */
    private static void add(JsonObject o, String field, double v) {
        double sum = num(o, field) + v;
        o.addProperty(field, sum == Math.rint(sum) ? (Number) (long) sum : sum);
    }

    private static List<JsonObject> desc(Map<String, JsonObject> rows, String field) {
        List<JsonObject> out = new ArrayList<>(rows.values());
        out.sort((a, b) -> Double.compare(num(b, field), num(a, field)));
        return out;
    }
}
