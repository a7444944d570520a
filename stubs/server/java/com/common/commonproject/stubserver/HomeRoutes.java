// Home statistics of the backend stand-in: cards, charts, rankings and payment records, counted from the other areas' records.
package com.common.commonproject.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.common.commonproject.stubserver.StubServer.fail;

/*
 * 层级：销售线 3 销售员 < 4 区域经理 < 5 局长 < 6 Boss，推广线 9 < 10 < 11 < 12。某人按某身份的统计数含本人及归他的更低身份的人（见 below）；
 * 他的下一级排名为其中持有低一级身份的人，最低一级（销售员/9）的排名为与他同一地区的同身份者（含本人）。
 */
final class HomeRoutes {

    private static final String[] KINDS = {"enquiry", "contract", "contract/item", "customer"};
    /** 周期 1 日 2 月 3 季 */
    private static final String[] PERIODS = {"", "day", "month", "season"};
    private static final long DAY = 86_400_000L;

    static void register(StubServer s) {
        // 首页卡片：type 1今天 2本月 3本季
        for (String kind : new String[]{"enquiry", "contract", "customer"}) {
            s.route("GET", "/api/u/" + kind + "/stat", q -> {
                Set<String> users = below(s, s.user(q), q.session.get("userType").getAsInt());
                long from = start(q.getInt("type", 1)).getTimeInMillis();
                return s.json("newCount", Math.round(sum(s, kind, users, from, Long.MAX_VALUE)),
                        "totalCount", Math.round(sum(s, kind, users, 0, Long.MAX_VALUE)));
            });
        }
        // 首页回款：期间内应回款的批次，已回款/未回款/合计（元）
        s.route("GET", "/api/u/return/stat/count", q -> {
            long from = day(q.need("startDate")), to = day(q.need("endDate")) + DAY;
            double paid = 0, all = 0;
            for (JsonObject i : items(s, below(s, s.user(q), q.session.get("userType").getAsInt()))) {
                long t = i.get("returnTime").getAsLong();
                if (t < from || t >= to) continue;
                all += i.get("price").getAsDouble();
                if (i.get("status").getAsInt() == 2) paid += i.get("price").getAsDouble();
            }
            return s.json("hasReturnPrice", paid, "returnPrice", all - paid, "totalPrice", all);
        });
        // 销售员的回款记录：期间内已回款的批次
        s.route("GET", "/api/u/return/stat/detail", q -> {
            Set<String> one = new HashSet<>();
            one.add(q.need("salesmanId"));
            long from = q.get("startDate") == null ? 0 : day(q.get("startDate"));
            long to = q.get("endDate") == null ? Long.MAX_VALUE : day(q.get("endDate")) + DAY;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : items(s, one)) {
                long t = i.get("returnTime").getAsLong();
                if (i.get("status").getAsInt() != 2 || t < from || t >= to) continue;
                JsonObject c = s.store.get("contracts", i.get("contractId").getAsInt());
                double total = c.get("totalPrice").getAsDouble(), paid = 0;
                for (JsonObject x : s.store.where("contractItems", "contractId", c.get("id").getAsInt())) {
                    if (x.get("status").getAsInt() == 2) paid += x.get("price").getAsDouble();
                }
                out.add(s.json("projectName", Store.str(c, "title"), "recordDate", format("yyyy-MM-dd", t),
                        "hasReturnPrice", i.get("price").getAsDouble(), "returnPrice", total - paid, "totalPrice", total));
            }
            out.sort(Comparator.comparing((JsonObject o) -> Store.str(o, "recordDate")).reversed());
            return out;
        });

        for (String kind : KINDS) {
            for (int p = 1; p <= 3; p++) {
                int period = p;
                // 图表（无信封）：本月每天 / 今年每月 / 今年每季，到当前为止
                s.route("GET", "/api/stat/" + kind + "/count/" + PERIODS[p] + "/{userId}", q -> {
                    JsonObject u = pathUser(s, q);
                    Set<String> users = below(s, u, level(q, u));
                    JsonArray data = new JsonArray();
                    Calendar c = start(period == 1 ? 2 : 4);
                    for (long now = System.currentTimeMillis(); c.getTimeInMillis() <= now; ) {
                        long from = c.getTimeInMillis();
                        c.add(period == 1 ? Calendar.DATE : Calendar.MONTH, period == 3 ? 3 : 1);
                        data.add(s.json("date", format(period == 1 ? "yyyy-MM-dd" : "yyyy-MM", from),
                                "total", Math.round(sum(s, kind, users, from, c.getTimeInMillis()))));
                    }
                    return new StubServer.Raw(200, "application/json;charset=UTF-8",
                            s.gson.toJson(s.json("code", "OK", "message", "成功", "data", data)).getBytes(StandardCharsets.UTF_8));
                });
                // 下一级排名：本期增量与总量，desc=1 倒序，totalOrder=1 按总量否则按增量
                s.route("GET", "/api/stat/" + kind + "/next/" + PERIODS[p] + "/{userId}", q -> {
                    JsonObject u = pathUser(s, q);
                    int level = level(q, u), base = level >= 9 ? 9 : 3, next = level == base ? level : level - 1;
                    long from = start(period).getTimeInMillis();
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonObject x : s.store.all("users")) {
                        if (!x.getAsJsonArray("roles").contains(new JsonPrimitive(next))) continue;
                        if (level == base && !shares(u.getAsJsonArray("regionList"), x.getAsJsonArray("regionList"))) continue;
                        if (level != base && !below(s, u, level).contains(Store.str(x, "id"))) continue;
                        Set<String> users = below(s, x, next);
                        rows.add(s.json("userId", x.get("id").getAsInt(), "userType", next, "nickName", Store.str(x, "nickName"),
                                "regionTitleList", x.get("regionList"), "increment", Math.round(sum(s, kind, users, from, Long.MAX_VALUE)),
                                "total", Math.round(sum(s, kind, users, 0, Long.MAX_VALUE))));
                    }
                    Comparator<JsonObject> by = Comparator.comparingLong(r -> r.get("1".equals(q.get("totalOrder")) ? "total" : "increment").getAsLong());
                    rows.sort("1".equals(q.get("desc")) ? by.reversed() : by);
                    return s.json("statSellerRespons", rows);
                });
            }
        }
    }

    /** 某类记录中属于 users 且时间在 [from, to) 的数量；回款为已回款金额（万元） */
    private static double sum(StubServer s, String kind, Set<String> users, long from, long to) {
        double n = 0;
        if (kind.equals("contract/item")) {
            for (JsonObject i : items(s, users)) {
                long t = i.get("returnTime").getAsLong();
                if (i.get("status").getAsInt() == 2 && t >= from && t < to) n += i.get("price").getAsDouble() / 10000;
            }
            return n;
        }
        for (JsonObject r : s.store.all(kind.equals("enquiry") ? "enquiries" : kind + "s")) {
            boolean mine;
            if (kind.equals("enquiry")) mine = r.getAsJsonObject("holders").keySet().stream().anyMatch(users::contains);
            else if (kind.equals("contract")) mine = users.contains(Store.str(r, "userId"));
            else {
                mine = false;
                for (JsonElement x : r.getAsJsonArray("salesmanList")) mine |= users.contains(Store.str(x.getAsJsonObject(), "userId"));
            }
            long t = time(r.get(kind.equals("contract") ? "signTime" : "createTime"));
            if (mine && t >= from && t < to) n++;
        }
        return n;
    }

    /** users 的合同的回款批次 */
    private static List<JsonObject> items(StubServer s, Set<String> users) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : s.store.all("contractItems")) {
            JsonObject c = s.store.get("contracts", i.get("contractId").getAsInt());
            if (c != null && users.contains(Store.str(c, "userId"))) out.add(i);
        }
        return out;
    }

    /**
     * 本人及归他这一层的人的 id：同一条线上最高身份低于 level 的人归第一个持有 level 身份的用户（与 BossRoutes.up 同一规则），
     * 所以每个销售员只算在一个区域经理名下
     */
    private static Set<String> below(StubServer s, JsonObject u, int level) {
        Set<String> out = new HashSet<>();
        out.add(Store.str(u, "id"));
        int base = level >= 9 ? 9 : 3;
        JsonObject head = s.store.all("users").stream().filter(x -> x.getAsJsonArray("roles").contains(new JsonPrimitive(level))).findFirst().orElse(null);
        if (head == null || !Store.str(head, "id").equals(Store.str(u, "id"))) return out;
        for (JsonObject x : s.store.all("users")) {
            int top = 0;
            for (JsonElement r : x.getAsJsonArray("roles")) if (r.getAsInt() >= base && r.getAsInt() < base + 4) top = Math.max(top, r.getAsInt());
            if (top >= base && top < level) out.add(Store.str(x, "id"));
        }
        return out;
    }

    /** 路径上的用户：本人按当前登录身份，下级按其低于当前身份的最高身份 */
    private static int level(Req q, JsonObject u) {
        int mine = q.session == null ? Integer.MAX_VALUE : q.session.get("userType").getAsInt();
        if (q.session != null && Store.eq(u, "id", q.session.get("userId"))) return mine;
        int max = 0;
        for (JsonElement r : u.getAsJsonArray("roles")) if (r.getAsInt() < mine) max = Math.max(max, r.getAsInt());
        return max;
    }

    private static JsonObject pathUser(StubServer s, Req q) {
        JsonObject u = s.store.find("users", "id", q.get("userId"));
        if (u == null) throw fail("用户不存在");
        return u;
    }

    private static boolean shares(JsonArray a, JsonArray b) {
        for (JsonElement e : a) if (b.contains(e)) return true;
        return false;
    }

    /** 当前这一天 / 月 / 季 / 年（period 1..4）的开始 */
    private static Calendar start(int period) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (period > 1) c.set(Calendar.DAY_OF_MONTH, 1);
        if (period > 2) c.set(Calendar.MONTH, period == 3 ? c.get(Calendar.MONTH) / 3 * 3 : 0);
        return c;
    }

    /** 毫秒或 "yyyy-MM-dd[ HH:mm:ss]" 文本（没有时 0） */
    static long time(JsonElement e) {
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) return 0;
        if (e.getAsJsonPrimitive().isNumber()) return e.getAsLong();
        try {
            return new SimpleDateFormat(e.getAsString().length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(e.getAsString()).getTime();
        } catch (ParseException x) {
            return 0;
        }
    }

    private static long day(String date) {
        long t = time(new JsonPrimitive(date));
        if (t == 0) throw fail("日期格式错误");
        return t;
    }

    private static String format(String pattern, long t) {
        return new SimpleDateFormat(pattern).format(t);
    }
}
