// Orders (prod), shipments, sales returns and returned invoices of the backend stand-in.
package com.common.commonproject.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import static com.common.commonproject.stubserver.StubServer.fail;

final class OrderRoutes {

    static void register(StubServer s) {
        s.seed("/stubserver/orders.json");
        Store st = s.store;

        // 订单列表：状态页签 1/3/7/8 各含其后的生产环节，0 为全部（搜索）
        s.route("GET", "/api/u/prod/list", q -> {
            int tab = q.getInt("status", 0);
            List<JsonObject> list = Store.filter(st.all("orders"), q.params, "keyword").stream()
                    .filter(o -> tab == 0 || tab(o.get("status").getAsInt()) == tab).map(o -> withInvoice(st, o)).collect(Collectors.toList());
            return Store.page(list, q.params);
        });
        s.route("GET", "/api/u/prod/detail", q -> order(st, q.need("id")));

        // 发货单：确认送达、申请开票
        s.route("GET", "/api/u/prod/ship/list", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : st.where("shipments", "prodId", q.need("id"))) {
                JsonObject c = r.deepCopy();
                JsonArray images = new JsonArray();
                for (JsonElement i : r.getAsJsonArray("imageList")) images.add(s.baseUrl() + i.getAsString());
                c.add("imageList", images);
                out.add(c);
            }
            return out;
        });
        s.route("POST", "/api/u/prod/inform/confirm", q -> {
            JsonObject r = shipment(st, q.need("informId"));
            r.addProperty("status", 5);
            r.addProperty("remark", q.get("remark") == null ? "" : q.get("remark"));
            if (r.get("deliveryDate").getAsLong() == 0) r.addProperty("deliveryDate", System.currentTimeMillis());
            return null;
        });
        s.route("POST", "/api/u/prod/request", q -> {
            JsonObject r = shipment(st, q.need("informId"));
            r.addProperty("prodInvoiceId", Integer.parseInt(q.need("invoiceId")));
            r.addProperty("invoiceStatus", 1);
            return null;
        });

        // 销售退货：全部退货分页、某订单的退货、退货详情
        s.route("GET", "/api/u/prod/refund/page", q ->
                Store.page(st.all("refunds").stream().map(r -> withOrder(st, r)).collect(Collectors.toList()), q.params));
        s.route("GET", "/api/u/prod/refund/list", q -> {
            order(st, q.need("id"));
            return st.where("refunds", "prodId", q.get("id"));
        });
        s.route("GET", "/api/u/prod/refund/detail", q -> {
            JsonObject r = st.find("refunds", "id", q.need("id"));
            if (r == null) throw fail("退货单不存在");
            return withOrder(st, r);
        });

        // 退票列表（详情走 /api/u/invoice/detail）
        // 退票单是状态 4 的发票记录，详情走发票详情
        s.route("GET", "/api/u/prod/invoice/refund/list", q -> st.where("invoices", "tradeId", q.need("tradeId")).stream()
                .filter(r -> Store.eq(r, "status", 4)).collect(Collectors.toList()));
    }

    /** The tab an order status belongs to: 订单确认 1, 排期生产 3, 仓库发货 7, 已完成 8. */
    private static int tab(int status) {
        return status >= 8 ? 8 : status >= 7 ? 7 : status >= 3 ? 3 : 1;
    }

    private static JsonObject order(Store st, String id) {
        JsonObject o = st.find("orders", "id", id);
        if (o == null) throw fail("订单不存在");
        return o;
    }

    /** An order with the id of its invoice (prodInvoiceId, 0 without one): the first of its invoices (tradeId) that is not a refund ticket. */
    private static JsonObject withInvoice(Store st, JsonObject order) {
        JsonObject o = order.deepCopy();
        st.where("invoices", "tradeId", Store.str(order, "id")).stream().filter(i -> !Store.eq(i, "status", 4)).findFirst()
                .ifPresent(i -> o.add("prodInvoiceId", i.get("id")));
        return o;
    }

    private static JsonObject shipment(Store st, String informId) {
        JsonObject r = st.find("shipments", "informId", informId);
        if (r == null) throw fail("发货单不存在");
        return r;
    }

    /** A return with its order's fields (project, customer, order number) under its own. */
    private static JsonObject withOrder(Store st, JsonObject refund) {
        JsonObject o = Store.copy(order(st, Store.str(refund, "prodId")), "id", "status", "createTime", "totalPrice", "orderList", "recordList");
        refund.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }
}
