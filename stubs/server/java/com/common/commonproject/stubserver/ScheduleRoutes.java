// Schedule (calendar) endpoints of the backend stand-in.
package com.common.commonproject.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static com.common.commonproject.stubserver.StubServer.fail;

final class ScheduleRoutes {

    static void register(StubServer s) {
        s.seed("/stubserver/schedules.json");
        // 种子里的时间写作 "天数偏移 HH:mm"（相对今天），载入时换成毫秒
        for (JsonObject r : s.store.all("schedules")) {
            for (String f : new String[]{"startTime", "endTime"}) {
                String[] v = Store.str(r, f).split(" ");
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(v[0]));
                String[] hm = v[1].split(":");
                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
                c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                r.addProperty(f, c.getTimeInMillis());
            }
        }

        // 按天分组：startDate..endDate 每天一组，含当天所涉的本人日程
        s.route("GET", "/api/u/schedule/list", q -> {
            long from = day(q.need("startDate")), to = day(q.need("endDate"));
            List<JsonObject> mine = s.store.where("schedules", "executeUserId", uid(q)).stream()
                    .sorted(Comparator.comparingLong(r -> r.get("startTime").getAsLong())).collect(Collectors.toList());
            JsonArray days = new JsonArray();
            Calendar c = Calendar.getInstance();
            for (c.setTimeInMillis(from); c.getTimeInMillis() <= to; c.add(Calendar.DAY_OF_MONTH, 1)) {
                long d = c.getTimeInMillis();
                JsonArray list = new JsonArray();
                for (JsonObject r : mine) {
                    if (startOfDay(r.get("startTime").getAsLong()) <= d && d <= startOfDay(r.get("endTime").getAsLong())) list.add(r);
                }
                days.add(s.json("dateString", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()), "list", list));
            }
            return days;
        });
        s.route("GET", "/api/u/schedule/detail", q -> mine(s, q));
        s.route("POST", "/api/u/schedule/delete", q -> {
            s.store.delete("schedules", mine(s, q).get("id").getAsInt());
            q.message = "删除成功";
            return null;
        });
        s.route("POST", "/api/u/schedule/create", q -> {
            JsonObject customer = s.store.find("customers", "id", q.need("customerId"));
            if (customer == null) throw fail("客户不存在");
            JsonObject contact = null;
            for (JsonElement e : customer.getAsJsonArray("contactList")) {
                if (Store.eq(e.getAsJsonObject(), "id", q.need("contactId"))) contact = e.getAsJsonObject();
            }
            if (contact == null) throw fail("联系人不存在");
            JsonObject enquiry = s.store.find("enquiries", "id", q.need("enquiryId"));
            if (enquiry == null) throw fail("项目不存在");
            JsonObject r = s.json("executeUserId", q.getInt("executeUserId", uid(q)),
                    "customerId", customer.get("id"), "customerName", Store.str(customer, "name"),
                    "contactId", contact.get("id"), "contactName", Store.str(contact, "name"),
                    "isWhole", "1".equals(q.need("isWhole")),
                    "startTime", time(q.need("startTime")), "endTime", time(q.need("endTime")),
                    "enquiryId", enquiry.get("id"), "enquiryTitle", Store.str(enquiry, "projectName"),
                    "repeatType", num(q, "repeatType"), "aheadType", num(q, "aheadType"),
                    "aheadValue", num(q, "aheadValue"), "remark", q.get("remark") == null ? "" : q.get("remark"));
            s.store.insert("schedules", r);
            q.message = "新建成功";
            return null;
        });

        // 可关联的项目：本人持有的项目
        s.route("GET", "/api/u/schedule/enquiry/list", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : s.store.all("enquiries")) {
                if (!e.has("holders") || !e.getAsJsonObject("holders").has(String.valueOf(uid(q)))) continue;
                rows.add(s.json("id", e.get("id"), "projectName", e.get("projectName"), "brandType", e.get("brandType")));
            }
            return Store.page(rows, q.params);
        });
    }

    private static int uid(Req q) {
        return q.session.get("userId").getAsInt();
    }

    private static int num(Req q, String name) {
        q.need(name);
        return q.getInt(name, 0);
    }

    private static JsonObject mine(StubServer s, Req q) {
        JsonObject r = s.store.find("schedules", "id", q.need("id"));
        if (r == null || !Store.eq(r, "executeUserId", uid(q))) throw fail("日程不存在");
        return r;
    }

    private static long startOfDay(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static long day(String date) {
        return startOfDay(parse(date, "yyyy-M-d"));
    }

    // 全天日程只带日期，其余带到分钟
    private static long time(String v) {
        return parse(v, v.trim().length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
    }

    private static long parse(String v, String pattern) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            f.setLenient(false);
            return f.parse(v.trim()).getTime();
        } catch (ParseException e) {
            throw fail("时间格式错误：" + v);
        }
    }
}
