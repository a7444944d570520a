// Guarantee endpoints of the backend stand-in: lists by status, search, detail, drafts and submissions, form pickers.
package com.common.commonproject.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.common.commonproject.stubserver.StubServer.fail;

final class GuaranteeRoutes {

    // 状态：1 已提交 2 已下单 3 草稿箱 4 已作废
    private static final List<String> NUMS = Arrays.asList("type", "customerId", "enquiryId", "regionId",
            "totalVolume", "materialPrice", "ingredientPrice", "creditorPrice");
    private static final String[] TEXTS = {"debtorName", "enquiryTitle", "productDetailJson"};

    static void register(StubServer s) {
        s.seed("/stubserver/guarantees.json");
        list(s, "submit", 1);
        list(s, "order", 2);
        list(s, "draft", 3);
        list(s, "cancel", 4);
        s.route("GET", "/api/u/guarantee/search", q -> rows(Store.filter(mine(s, q), q.params, "keyword"), q));
        s.route("GET", "/api/u/guarantee/detail/{guaranteeId}", q -> {
            JsonObject g = Store.copy(find(s, q.need("guaranteeId")));
            for (String t : TEXTS) if (!g.has(t)) g.addProperty(t, "");
            if (!g.has("fileList")) g.add("fileList", new JsonArray());
            return g;
        });
        s.route("POST", "/api/u/guarantee/delete", q -> {
            s.store.delete("guarantees", find(s, q.need("guaranteeId")).get("id").getAsInt());
            q.message = "删除成功";
            return null;
        });
        s.route("POST", "/api/u/guarantee/draft/create", q -> save(s, q, false, 3));
        s.route("POST", "/api/u/guarantee/draft/update", q -> save(s, q, true, 3));
        s.route("POST", "/api/u/guarantee/submit/create", q -> save(s, q, false, 1));
        s.route("POST", "/api/u/guarantee/submit/update", q -> save(s, q, true, 1));

        // 表单选择：债权人、品牌、产品名称、区域
        s.route("GET", "/api/u/guarantee/creditor", q -> Store.page(Store.filter(s.store.all("creditors"), q.params, "keyword"), q.params));
        s.route("GET", "/api/u/guarantee/brand/list", q -> names(s, "guaranteeBrands", q));
        s.route("GET", "/api/u/guarantee/product/list", q -> names(s, "guaranteeProducts", q));
        s.route("GET", "/api/u/guarantee/region/list", q -> s.store.all("guaranteeRegions"));
    }

    private static void list(StubServer s, String path, int status) {
        s.route("GET", "/api/u/guarantee/" + path + "/list", q -> rows(Store.filter(mine(s, q), Collections.singletonMap("status", "" + status), "status"), q));
    }

    // 销售与推广角色只看自己建的，经理、局长、老板看全部；新的在前
    private static List<JsonObject> mine(StubServer s, Req q) {
        int type = q.session.get("userType").getAsInt();
        List<JsonObject> out = type == 4 || type == 5 || type == 6 ? new ArrayList<>(s.store.all("guarantees"))
                : s.store.where("guarantees", "salesmanId", q.session.get("userId").getAsInt());
        Collections.reverse(out);
        return out;
    }

    // 列表里的时间是文字（客户的担保书列表同样）
    static JsonObject rows(List<JsonObject> records, Req q) {
        JsonObject page = Store.page(records, q.params);
        JsonArray list = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("list")) {
            JsonObject r = Store.copy(e.getAsJsonObject(), "fileList", "productDetailJson", "electronicSign");
            r.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(r.get("createTime").getAsLong())));
            list.add(r);
        }
        page.add("list", list);
        return page;
    }

    private static JsonObject names(StubServer s, String coll, Req q) {
        JsonObject page = Store.page(Store.filter(s.store.all(coll), q.params, "keyword"), q.params);
        JsonArray list = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("list")) list.add(e.getAsJsonObject().get("name"));
        page.add("list", list);
        return page;
    }

    private static JsonObject find(StubServer s, String id) {
        JsonObject g = s.store.find("guarantees", "id", id);
        if (g == null) throw fail("担保书不存在");
        return g;
    }

    // 草稿与提交：表单字段原样保存，数字字段存为数字，附件取其 url，项目名取自关联项目
    private static Object save(StubServer s, Req q, boolean update, int status) {
        JsonObject g = update ? find(s, q.need("id")) : new JsonObject();
        if (status == 1) {
            q.need("creditorName");
            q.need("debtorName");
            if ("1".equals(q.need("type"))) q.need("electronicSign");
        }
        for (Map.Entry<String, String> e : q.params.entrySet()) {
            String k = e.getKey(), v = e.getValue().trim();
            if (k.equals("id")) continue;
            if (k.equals("file")) {
                JsonArray urls = new JsonArray();
                for (JsonElement f : JsonParser.parseString(v.isEmpty() ? "[]" : v).getAsJsonArray()) urls.add(f.getAsJsonObject().get("url"));
                g.add("fileList", urls);
            } else if (!NUMS.contains(k)) g.addProperty(k, e.getValue());
            else if (v.isEmpty()) g.remove(k);
            else g.addProperty(k, new BigDecimal(v));
        }
        int eid = g.has("enquiryId") ? g.get("enquiryId").getAsInt() : -1;
        JsonObject enquiry = s.store.get("enquiries", eid);
        if (enquiry != null || eid <= 0 || !g.has("title")) {
            String project = enquiry == null ? "" : Store.str(enquiry, "projectName");
            g.addProperty("enquiryTitle", project);
            g.addProperty("title", project);
        }
        g.addProperty("status", status);
        if (!update) {
            JsonObject u = s.user(q);
            g.add("salesmanId", u.get("id"));
            g.add("guaranteeName", u.get("nickName"));
            g.add("guaranteePhone", u.get("mobile"));
            g.addProperty("contractId", 0);
            long now = System.currentTimeMillis();
            g.addProperty("createTime", now);
            s.store.insert("guarantees", g);
            g.addProperty("number", String.format("DB%s%04d", new SimpleDateFormat("yyyyMMdd").format(new Date(now)), g.get("id").getAsInt()));
        }
        q.message = "保存成功";
        return null;
    }
}
