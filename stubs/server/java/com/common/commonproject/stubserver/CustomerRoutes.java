// Customer endpoints of the backend stand-in: list, detail, create, area tree, work counts and lists.
package com.common.commonproject.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.Collator;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

final class CustomerRoutes {

    /** timeType 1..6 of the filter panel: days back from now */
    private static final int[] DAYS = {0, 7, 30, 90, 182, 365, 730};
    private static final long DAY = 86_400_000L;

    static void register(StubServer s) {
        s.seed("/stubserver/customers.json");
        // 种子里的 ageDays 换成创建时间（毫秒），让时间段筛选随当前日期成立
        for (JsonObject c : s.store.all("customers")) {
            if (c.has("ageDays")) c.addProperty("createTime", System.currentTimeMillis() - c.remove("ageDays").getAsLong() * DAY);
        }

        // 客户列表：关键字、等级、创建时间段、排序；选择客户的页面也用它
        s.route("GET", "/api/u/customer/list", q -> {
            List<JsonObject> list = Store.filter(s.store.all("customers"), q.params, "keyword", "level");
            int t = q.getInt("timeType", 0);
            if (t > 0 && t < DAYS.length) {
                long from = System.currentTimeMillis() - DAYS[t] * DAY;
                list.removeIf(c -> c.get("createTime").getAsLong() < from);
            }
            return Store.page(list.stream().map(c -> withLastRecord(s, c)).sorted(order(q.get("orderBy"))).collect(Collectors.toList()), q.params);
        });
        s.route("GET", "/api/u/customer/detail", q -> customer(s, q.need("id")));

        s.route("POST", "/api/u/customer/create", q -> {
            JsonObject c = new JsonObject();
            c.addProperty("name", q.need("name"));
            for (String k : new String[]{"source", "province", "city", "district", "address", "remark"}) {
                c.addProperty(k, q.params.getOrDefault(k, ""));
            }
            c.addProperty("level", "Z");
            c.addProperty("returnRate", 0);
            c.addProperty("createTime", System.currentTimeMillis());
            JsonObject u = s.user(q);
            c.addProperty("regionTitle", Store.str(u, "departmentTitle"));
            JsonArray sales = new JsonArray();
            sales.add(s.json("userId", u.get("id").getAsInt(), "nickName", Store.str(u, "nickName"), "phone", Store.str(u, "phone")));
            c.add("salesmanList", sales);
            JsonArray contacts = new JsonArray();
            if (q.get("contactName") != null || q.get("contactPhone") != null) {
                int id = 1 + s.store.all("customers").stream().mapToInt(x -> x.getAsJsonArray("contactList").size()).sum();
                contacts.add(s.json("id", id, "name", q.params.getOrDefault("contactName", ""),
                        "phone", q.params.getOrDefault("contactPhone", ""), "job", q.params.getOrDefault("contactJob", "")));
            }
            c.add("contactList", contacts);
            s.store.insert("customers", c);
            q.message = "新建客户成功";
            return null;
        });

        s.route("GET", "/api/common/area", q -> s.store.all("areas"));

        // 客户的工作内容：其他模块的项目、担保书、合同按 customerId 取
        s.route("GET", "/api/u/customer/content/count", q -> {
            String id = customerId(s, q);
            return s.json("enquiryCount", s.store.count("enquiries", "customerId", id),
                    "guaranteeCount", s.store.count("guarantees", "customerId", id),
                    "contractCount", s.store.count("contracts", "customerId", id));
        });
        s.route("GET", "/api/u/customer/enquiry/list", q -> Store.page(s.store.where("enquiries", "customerId", customerId(s, q)), q.params));
        s.route("GET", "/api/u/customer/guarantee/list", q -> GuaranteeRoutes.rows(s.store.where("guarantees", "customerId", customerId(s, q)), q));
        s.route("GET", "/api/u/customer/contract/list", q -> Store.page(s.store.where("contracts", "customerId", customerId(s, q)), q.params));
    }

    private static JsonObject customer(StubServer s, String id) {
        JsonObject c = s.store.find("customers", "id", id);
        if (c == null) throw StubServer.fail("客户不存在");
        return c;
    }

    private static String customerId(StubServer s, Req q) {
        return Store.str(customer(s, q.need("customerId")), "id");
    }

    /** A list row: the customer with its latest follow record (follows of the projects area), if any. */
    private static JsonObject withLastRecord(StubServer s, JsonObject c) {
        JsonObject row = c.deepCopy();
        JsonObject last = null;
        for (JsonObject f : s.store.where("follows", "customerId", Store.str(c, "id"))) {
            if (last == null || f.get("createTime").getAsLong() > last.get("createTime").getAsLong()) last = f;
        }
        if (last != null) {
            row.addProperty("lastRecordTime", Store.str(last, "createTime"));
            row.addProperty("lastRecordSalesmanName", Store.str(last, "name"));
        }
        return row;
    }

    private static Comparator<JsonObject> order(String orderBy) {
        Collator zh = Collator.getInstance(Locale.CHINA);
        Comparator<JsonObject> byCreate = Comparator.comparingLong(c -> -c.get("createTime").getAsLong());
        if ("name".equals(orderBy)) return (a, b) -> zh.compare(Store.str(a, "name"), Store.str(b, "name"));
        if ("level".equals(orderBy)) return Comparator.comparing((JsonObject c) -> Store.str(c, "level")).thenComparing(byCreate);
        if ("lastRecordTime".equals(orderBy)) {
            return Comparator.comparingLong((JsonObject c) -> c.has("lastRecordTime") ? -c.get("lastRecordTime").getAsLong() : 0).thenComparing(byCreate);
        }
        return byCreate;
    }
}
