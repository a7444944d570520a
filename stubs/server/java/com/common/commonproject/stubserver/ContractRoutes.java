// Contract and invoice endpoints of the backend stand-in and the web host's /sendLog page.
package com.common.commonproject.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static com.common.commonproject.stubserver.StubServer.fail;

final class ContractRoutes {

    static void register(StubServer s) {
        s.seed("/stubserver/contracts.json");

        // 合同列表：状态 1待回款 2已回款 3回款异常，关键字
        s.route("GET", "/api/u/contract/list", q -> Store.page(
                Store.filter(mine(s, q, "contracts", "signTime"), q.params, "status", "keyword"), q.params));
        s.route("GET", "/api/u/contract/detail", q -> {
            JsonObject c = Store.copy(contract(s, q.need("id")));
            // 附件：[{file}] 以 JSON 文本给出，相对地址补成本服务地址
            JsonArray files = c.has("files") ? c.getAsJsonArray("files") : new JsonArray();
            for (JsonElement f : files) {
                JsonObject o = f.getAsJsonObject();
                if (!Store.str(o, "file").startsWith("http")) o.addProperty("file", s.baseUrl() + Store.str(o, "file"));
            }
            c.addProperty("files", files.size() == 0 ? "" : files.toString());
            return c;
        });
        // 回款详情：已回款、待回款由各批次算出
        s.route("GET", "/api/u/contract/item/list", q -> {
            JsonObject c = contract(s, q.need("id"));
            List<JsonObject> items = s.store.where("contractItems", "contractId", c.get("id").getAsInt());
            items.sort(Comparator.comparingLong(i -> i.get("returnTime").getAsLong()));
            double total = c.get("totalPrice").getAsDouble(), paid = 0;
            for (JsonObject i : items) if (i.get("status").getAsInt() == 2) paid += i.get("price").getAsDouble();
            return s.json("title", Store.str(c, "title"), "totalPrice", total, "price", paid,
                    "returnPrice", total - paid, "itemList", items);
        });
        s.route("POST", "/api/u/contract/remind", q -> {
            JsonObject item = s.store.get("contractItems", q.getInt("itemId", 0));
            if (item == null) throw fail("回款批次不存在");
            if (item.get("status").getAsInt() == 2) throw fail("该批次已回款，无需提醒");
            item.addProperty("isRemind", true);
            item.addProperty("remindTime", System.currentTimeMillis());
            q.message = "提醒已发送";
            return null;
        });

        // 发票：状态 1未开票 2已开票 3已邮寄
        s.route("GET", "/api/u/invoice/list", q -> Store.page(
                Store.filter(mine(s, q, "invoices", "createTime"), q.params, "status", "keyword"), q.params));
        s.route("GET", "/api/u/invoice/detail", q -> {
            JsonObject i = s.store.get("invoices", q.getInt("id", 0));
            if (i == null) throw fail("发票不存在");
            return Store.copy(i, "expressTraces");
        });
        s.route("GET", "/api/u/invoice/express", q -> {
            JsonObject i = byExpress(s, q.need("deliveryNo"));
            if (i == null) throw fail("暂无物流信息");
            return s.json("com", Store.str(i, "expressCode"), "nu", Store.str(i, "expressNumber"), "ischeck", "1",
                    "state", "3", "condition", "F00", "status", "200", "message", "ok", "data", i.get("expressTraces"));
        });
        // 物流详情网页（SendLogActivity）
        s.route("GET", "/sendLog", q -> {
            JsonObject i = byExpress(s, q.get("number"));
            StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>物流详情</title></head><body>");
            if (i == null) {
                b.append("<p>暂无物流信息</p>");
            } else {
                b.append("<h3>").append(Store.str(i, "expressName")).append(" ").append(Store.str(i, "expressNumber")).append("</h3><ul>");
                for (JsonElement t : i.getAsJsonArray("expressTraces")) {
                    JsonObject o = t.getAsJsonObject();
                    b.append("<li>").append(Store.str(o, "ftime")).append(" ").append(Store.str(o, "context")).append("</li>");
                }
                b.append("</ul>");
            }
            return new StubServer.Raw(200, "text/html;charset=UTF-8", b.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    /** 销售员只看自己的记录，其他身份看全部；按时间倒序 */
    private static List<JsonObject> mine(StubServer s, Req q, String coll, String time) {
        boolean salesman = q.session.get("userType").getAsInt() == 3;
        return s.store.all(coll).stream()
                .filter(r -> !salesman || Store.eq(r, "userId", q.session.get("userId")))
                .sorted(Comparator.comparingLong((JsonObject r) -> r.get(time).getAsLong()).reversed())
                .collect(Collectors.toList());
    }

    private static JsonObject contract(StubServer s, String id) {
        JsonObject c = s.store.find("contracts", "id", id);
        if (c == null) throw fail("合同不存在");
        return c;
    }

    private static JsonObject byExpress(StubServer s, String number) {
        return number == null ? null : s.store.find("invoices", "expressNumber", number);
    }
}
