// Seller-management endpoints of the backend stand-in: regions, sellers (with the seeded users' data), a seller's projects, guarantees and contracts.
package com.common.commonproject.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static com.common.commonproject.stubserver.StubServer.fail;

final class SellerRoutes {

    /** 创建日期 timeType 1..6：最近一周、一月、三月、半年、一年、两年（天） */
    private static final int[] DAYS = {0, 7, 30, 91, 182, 365, 730};

    static void register(StubServer s) {
        s.seed("/stubserver/sellers.json");
        s.route("GET", "/api/u/seller/region", q -> s.store.all("sellerRegions"));
        // 销售列表：区域、性别、姓名或手机号、创建日期
        s.route("GET", "/api/u/seller/list", q -> {
            int t = q.getInt("timeType", 0);
            long since = System.currentTimeMillis() - DAYS[t] * 86400000L;
            String kw = q.get("keyword");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : s.store.all("sellers")) {
                JsonObject v = view(s, r);
                if (t != 0 && v.get("createTime").getAsLong() < since) continue;
                if (kw != null && !(Store.str(v, "nickName") + "|" + Store.str(v, "phone")).contains(kw)) continue;
                out.add(v);
            }
            return Store.page(Store.filter(out, q.params, "regionId", "gender"), q.params);
        });
        s.route("GET", "/api/u/seller/detail", q -> view(s, seller(s, q)));
        s.route("GET", "/api/u/seller/content/count", q -> {
            String id = Store.str(seller(s, q), "userId");
            return s.json("enquiryCount", enquiries(s, id).size(), "guaranteeCount", s.store.count("guarantees", "salesmanId", id),
                    "contractCount", s.store.count("contracts", "userId", id));
        });
        // 该销售经手的项目、建的担保书、签的合同；新的在前
        s.route("GET", "/api/u/seller/enquiry/list", q -> Store.page(enquiries(s, Store.str(seller(s, q), "userId")), q.params));
        s.route("GET", "/api/u/seller/guarantee/list", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : s.store.where("guarantees", "salesmanId", Store.str(seller(s, q), "userId"))) {
                JsonObject r = Store.copy(g);
                r.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(g.get("createTime").getAsLong())));
                out.add(0, r);
            }
            return Store.page(out, q.params);
        });
        s.route("GET", "/api/u/seller/contract/list", q -> {
            List<JsonObject> out = s.store.where("contracts", "userId", Store.str(seller(s, q), "userId"));
            out.sort(Comparator.comparingLong((JsonObject c) -> c.get("signTime").getAsLong()).reversed());
            return Store.page(out, q.params);
        });
    }

    private static JsonObject seller(StubServer s, Req q) {
        JsonObject r = s.store.find("sellers", "userId", q.need("userId"));
        if (r == null) throw fail("该销售不存在");
        return r;
    }

    /** 用户资料（有对应用户时）加上销售记录自己的字段和区域名 */
    private static JsonObject view(StubServer s, JsonObject r) {
        JsonObject u = s.store.get("users", r.get("userId").getAsInt());
        JsonObject v = u == null ? new JsonObject() : Store.copy(u, "id", "password", "roles");
        for (String k : r.keySet()) v.add(k, r.get(k));
        JsonObject region = s.store.get("sellerRegions", r.get("regionId").getAsInt());
        v.addProperty("regionTitle", region == null ? "" : Store.str(region, "title"));
        return v;
    }

    /** 项目流转中经过该用户的项目，带他在其中的状态 */
    private static List<JsonObject> enquiries(StubServer s, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : s.store.all("enquiries")) {
            JsonElement h = e.getAsJsonObject("holders").get(userId);
            if (h == null) continue;
            JsonObject r = Store.copy(e, "holders");
            for (String k : h.getAsJsonObject().keySet()) r.add(k, h.getAsJsonObject().get(k));
            JsonArray names = new JsonArray();
            if (e.has("salesmanName")) names.add(e.get("salesmanName"));
            r.add("salesNameList", names);
            out.add(r);
        }
        Collections.reverse(out);
        return out;
    }
}
