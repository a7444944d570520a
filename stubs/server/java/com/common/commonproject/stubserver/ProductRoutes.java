// Product catalogue, quality feedback and freight endpoints of the backend stand-in.
package com.common.commonproject.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static com.common.commonproject.stubserver.StubServer.fail;

final class ProductRoutes {

    static void register(StubServer s) {
        s.seed("/stubserver/products.json");

        // 产品：分类（顶级）、列表（分类/子分类/品牌/推荐/关键字，currentId 为当前产品，推荐时排除）、详情
        s.route("GET", "/api/material/category/list", q -> s.store.where("categories", "parentId", 0));
        s.route("GET", "/api/material/list", q -> {
            List<JsonObject> list = Store.filter(s.store.all("materials"), q.params,
                    "keyword", "categoryId", "subCategoryId", "brandId", "isRecommend");
            String current = q.get("currentId");
            if (current != null && !current.isEmpty()) list.removeIf(m -> Store.eq(m, "id", current));
            return Store.page(list, q.params);
        });
        s.route("GET", "/api/material/detail", q -> material(s, q.need("id")));

        // 反馈选产品：品牌 → 该品牌有产品的子分类 → 该品牌该子分类的产品
        s.route("GET", "/api/material/all/brand/list", q -> s.store.all("brands"));
        s.route("GET", "/api/material/category/sub/list", q -> {
            List<JsonObject> mine = s.store.where("materials", "brandId", q.need("brandId"));
            return s.store.all("categories").stream().filter(c -> mine.stream().anyMatch(m ->
                    Store.eq(m, "subCategoryId", Store.str(c, "id")))).collect(Collectors.toList());
        });
        s.route("GET", "/api/material/sub/list", q -> Store.filter(s.store.all("materials"), q.params, "brandId", "subCategoryId"));

        // 用户反馈：状态 1待处理 2已处理，新的在前
        s.route("GET", "/api/feedback/dealing/list", q -> feedbacks(s, q, 1));
        s.route("GET", "/api/feedback/processed/list", q -> feedbacks(s, q, 2));
        s.route("POST", "/api/feedback/create", q -> {
            int type = Integer.parseInt(q.need("type"));
            JsonObject f = new JsonObject();
            JsonArray materials = new JsonArray(), files = new JsonArray();
            if (type == 2) {
                for (String id : q.need("materialIds").split(",")) {
                    JsonObject m = material(s, id.trim());
                    materials.add(s.json("id", m.get("id"), "title", Store.str(m, "title")));
                }
            }
            for (JsonElement e : JsonParser.parseString(q.need("fileJsonArray")).getAsJsonArray()) {
                files.add(s.json("url", Store.str(e.getAsJsonObject(), "url")));
            }
            if (files.size() == 0) throw fail("请至少上传一张图片");
            f.addProperty("userId", s.user(q) == null ? 0 : s.user(q).get("id").getAsInt());
            f.addProperty("type", type);
            f.addProperty("status", 1);
            f.addProperty("content", q.need("content"));
            f.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            f.addProperty("dealTime", "");
            f.addProperty("dealResult", "");
            f.add("materialList", materials);
            f.add("fileModelList", files);
            s.store.insert("feedbacks", f);
            f.addProperty("number", String.format("FK%s%04d", new SimpleDateFormat("yyyyMMdd").format(new Date()), f.get("id").getAsInt()));
            q.message = "提交成功";
            return null;
        });

        // 运费：1彩稿 2样品；列表的申请时间为日期文本，详情为毫秒
        s.route("GET", "/api/u/freight/marketing/list", q -> freights(s, q, 1));
        s.route("GET", "/api/u/freight/specimen/list", q -> freights(s, q, 2));
        s.route("GET", "/api/u/freight/detail/{freightId}", q -> {
            JsonObject f = s.store.get("freights", q.getInt("freightId", 0));
            if (f == null) throw fail("运费记录不存在");
            return f;
        });
    }

    private static JsonObject material(StubServer s, String id) {
        JsonObject m = s.store.find("materials", "id", id);
        if (m == null) throw fail("产品不存在");
        return m;
    }

    private static JsonObject feedbacks(StubServer s, Req q, int status) {
        List<JsonObject> list = s.store.where("feedbacks", "status", status);
        list.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        return Store.page(list, q.params);
    }

    private static JsonObject freights(StubServer s, Req q, int type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : s.store.where("freights", "type", type)) {
            JsonObject c = Store.copy(f);
            c.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(f.get("createTime").getAsLong())));
            list.add(c);
        }
        list.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        return Store.page(list, q.params);
    }
}
