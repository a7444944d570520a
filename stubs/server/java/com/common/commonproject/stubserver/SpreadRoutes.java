// Spread endpoints of the backend stand-in: recommended (binding) projects and design institutes.
package com.common.commonproject.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import static com.common.commonproject.stubserver.StubServer.fail;

final class SpreadRoutes {

    /** timeType 1..6 of the filter panel: days back from now */
    private static final int[] DAYS = {0, 7, 30, 90, 182, 365, 730};
    private static final long DAY = 86_400_000L;
    private static final String[] HEAVY = {"fileList", "enquiry", "projectOrderList", "projectRealOrderList", "projectRefundOrderList"};

    static void register(StubServer s) {
        s.seed("/stubserver/spread.json");
        // 种子里的 ageDays 换成创建时间，让时间段筛选随当前日期成立
        for (JsonObject d : s.store.all("designs")) {
            if (d.has("ageDays")) d.addProperty("createTime", time("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis() - d.remove("ageDays").getAsLong() * DAY));
        }

        // 推荐项目：状态 1未立项 2已立项，关键字；新推荐的在前
        s.route("GET", "/api/u/binding/project/pageList", q -> Store.page(Store.filter(s.store.all("bindingProjects"), q.params, "status", "keyword")
                .stream().sorted(newest()).map(p -> Store.copy(p, HEAVY)).collect(Collectors.toList()), q.params));
        s.route("GET", "/api/u/binding/project/detail/{id}", q -> {
            JsonObject p = s.store.find("bindingProjects", "id", q.get("id"));
            if (p == null) throw fail("推荐项目不存在");
            JsonObject d = p.deepCopy();
            d.addProperty("createTime", time("yyyy-MM-dd HH:mm:ss", p.get("createTime").getAsLong()));
            d.addProperty("recommendTime", time("yyyy-MM-dd HH:mm", p.get("recommendTime").getAsLong()));
            JsonArray files = new JsonArray();
            if (p.has("fileList")) for (JsonElement f : p.getAsJsonArray("fileList")) files.add(f.getAsString().startsWith("http") ? f.getAsString() : s.baseUrl() + f.getAsString());
            d.add("fileList", files);
            d.add("userInfo", s.store.find("designs", "userId", Store.str(p, "userId")));
            // 已立项：项目（项目模块的记录）优先，否则用推荐项目里带的项目信息
            JsonObject e = p.has("enquiryId") ? s.store.find("enquiries", "id", Store.str(p, "enquiryId")) : null;
            if (e != null) {
                // 项目记录的时间是文本，这里的项目信息按毫秒给；没改过的项目，更新时间是写入时间
                JsonObject c = e.deepCopy();
                c.addProperty("createTime", HomeRoutes.time(e.get("createTime")));
                long updated = HomeRoutes.time(e.get("updateTime"));
                c.addProperty("updateTime", updated == 0 ? c.get("createTime").getAsLong() : updated);
                d.add("enquiry", c);
            }
            return d;
        });

        // 设计院：关键字、等级、创建时间段、排序；带最近一条推荐项目
        s.route("GET", "/api/u/list/design", q -> {
            List<JsonObject> list = Store.filter(s.store.all("designs"), q.params, "keyword", "level");
            int t = q.getInt("timeType", 0);
            if (t > 0 && t < DAYS.length) {
                String from = time("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis() - DAYS[t] * DAY);
                list.removeIf(d -> Store.str(d, "createTime").compareTo(from) < 0);
            }
            List<JsonObject> rows = list.stream().map(d -> withLatest(s, d)).sorted(order(q.get("orderBy"))).collect(Collectors.toList());
            return Store.page(rows, q.params).get("list");
        });
    }

    private static JsonObject withLatest(StubServer s, JsonObject d) {
        JsonObject row = d.deepCopy();
        s.store.where("bindingProjects", "userId", Store.str(d, "userId")).stream().sorted(newest()).findFirst()
                .ifPresent(p -> row.add("latestBindingProject", Store.copy(p, HEAVY)));
        return row;
    }

    private static Comparator<JsonObject> newest() {
        return Comparator.comparingLong(p -> -p.get("createTime").getAsLong());
    }

    private static Comparator<JsonObject> order(String orderBy) {
        Collator zh = Collator.getInstance(Locale.CHINA);
        Comparator<JsonObject> byCreate = Comparator.comparing((JsonObject d) -> Store.str(d, "createTime")).reversed();
        if ("name".equals(orderBy)) return (a, b) -> zh.compare(Store.str(a, "companyName"), Store.str(b, "companyName"));
        if ("level".equals(orderBy)) return Comparator.comparing((JsonObject d) -> Store.str(d, "level")).thenComparing(byCreate);
        if ("createTime".equals(orderBy)) return byCreate;
        // 最新动态：最近推荐项目的时间
        return Comparator.comparingLong((JsonObject d) -> d.has("latestBindingProject")
                ? -d.getAsJsonObject("latestBindingProject").get("createTime").getAsLong() : 0).thenComparing(byCreate);
    }

    private static String time(String pattern, long ms) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }
}
