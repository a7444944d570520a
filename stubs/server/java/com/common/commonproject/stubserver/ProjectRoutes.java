// Projects (enquiries), drafts, allocation and visit records of the backend stand-in.
package com.common.commonproject.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static com.common.commonproject.stubserver.StubServer.fail;

final class ProjectRoutes {

    /** Categories other than 我的项目 (which holds every other area, e.g. 本地项目). */
    private static final List<String> AREAS = Arrays.asList("局内跨地项目", "跨局项目", "公共资源", "网络咨询项目", "第三工厂");
    private static final String[] PROJECT = {"projectName", "companyName", "customerId", "projectAddress", "oaType", "projectInfo",
            "productTag", "brandTag", "addressJson", "competeJson", "projectStatusJson", "contactMobile", "province", "city", "area", "projectId"};
    private static final String[] VISIT = {"enquiryId", "type", "title", "job", "contract", "address", "summary", "content", "feedback"};
    /** 批注层级：1 经理，2 局长，3 Boss（销售和推广两条线） */
    private static final String[] LEVEL = {"manage", "assignManage", "topManage"};

    static void register(StubServer s) {
        s.seed("/stubserver/projects.json");

        // 项目列表：按当前用户在项目流转中的状态
        s.route("GET", "/api/u/enquiry/wait/apportion/list", q -> Store.page(held(s, q, 1, 1), q.params));
        s.route("GET", "/api/u/enquiry/apportion/list", q -> Store.page(held(s, q, 2, 2), q.params));
        s.route("GET", "/api/u/enquiry/wait/list", q -> Store.page(held(s, q, 3, 3), q.params));
        s.route("GET", "/api/u/enquiry/follow/list", q -> Store.page(held(s, q, 4, 5), q.params));
        s.route("GET", "/api/u/enquiry/search", q -> Store.page(held(s, q, 1, 5), q.params));
        s.route("GET", "/api/u/enquiry/contract/list", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : newest(Store.filter(s.store.all("enquiries"), q.params, "customerId", "keyword"))) out.add(row(s, e, uid(q)));
            return Store.page(out, q.params);
        });
        s.route("GET", "/api/u/enquiry/user/detail/{id}", q -> detail(s, q, enquiry(s, q.get("id"))));

        // 新建、修改项目
        s.route("POST", "/api/u/enquiry/sales/create", q -> {
            if (empty(q.get("projectName")) && empty(q.get("companyName"))) throw fail("请填写项目名称或客户名称");
            JsonObject me = s.user(q), e = project(new JsonObject(), q);
            s.store.insert("enquiries", e);
            e.addProperty("enquirySn", "XM" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", e.get("id").getAsInt()));
            e.addProperty("createTime", now());
            e.addProperty("updateTime", "");
            e.addProperty("source", 2);
            e.addProperty("status", 3);
            e.add("salesmanName", me.get("nickName"));
            e.add("regionList", me.get("regionList"));
            e.add("editRecordList", new JsonArray());
            e.add("holders", new JsonObject());
            e.getAsJsonObject("holders").add(uid(q), s.json("status", 3));
            // 由推荐项目建立（projectId）：推荐项目转为已立项
            JsonObject b = s.store.get("bindingProjects", q.getInt("projectId", 0));
            if (b != null) {
                b.addProperty("status", 2);
                b.add("enquiryId", e.get("id"));
            }
            q.message = "新建成功";
            return null;
        });
        s.route("POST", "/api/u/enquiry/sales/update", q -> {
            JsonObject e = project(enquiry(s, q.need("id")), q);
            e.addProperty("updateTime", now());
            e.getAsJsonArray("editRecordList").add(s.json("name", Store.str(s.user(q), "nickName"), "updateTime", System.currentTimeMillis()));
            q.message = "修改成功";
            return null;
        });

        // 草稿箱
        s.route("GET", "/api/u/enquiry/draft/list", q -> Store.page(newest(s.store.where("enquiryDrafts", "userId", uid(q))), q.params));
        s.route("GET", "/api/u/enquiry/draft/detail/{id}", q -> draft(s, q));
        s.route("POST", "/api/u/enquiry/draft/create", q -> {
            JsonObject d = project(new JsonObject(), q);
            d.addProperty("userId", q.session.get("userId").getAsInt());
            d.addProperty("createTime", now());
            s.store.insert("enquiryDrafts", d);
            return null;
        });
        s.route("POST", "/api/u/enquiry/draft/update/{id}", q -> {
            project(draft(s, q), q);
            return null;
        });
        s.route("POST", "/api/u/enquiry/draft/delete/{id}", q -> {
            s.store.delete("enquiryDrafts", draft(s, q).get("id").getAsInt());
            q.message = "删除成功";
            return null;
        });

        // 分配：下一级人员（无信封的 PeopleResponse 与信封同形）
        s.route("GET", "/api/u/next/list", q -> {
            int next = q.session.get("userType").getAsInt() - 1;
            JsonArray out = new JsonArray();
            String key = q.get("keyword") == null ? "" : q.get("keyword");
            for (JsonObject u : s.store.all("users")) {
                if (!u.getAsJsonArray("roles").contains(new JsonPrimitive(next)) || !(Store.str(u, "nickName") + Store.str(u, "phone")).contains(key)) continue;
                int n = 0;
                for (JsonObject e : s.store.all("enquiries")) if (status(e, Store.str(u, "id")) == 1) n++;
                out.add(s.json("userId", u.get("id"), "nickName", u.get("nickName"), "avatar", u.get("avatar"), "phone", u.get("phone"),
                        "regionList", u.get("regionList"), "enquiryCount", n));
            }
            return out;
        });
        s.route("POST", "/api/u/enquiry/flow/allot", q -> {
            JsonObject e = enquiry(s, q.need("enquiryId")), me = s.user(q);
            int type = q.session.get("userType").getAsInt() - 1;
            List<String> names = new ArrayList<>();
            for (String id : q.need("byUserIds").split(",")) {
                JsonObject u = s.store.get("users", Integer.parseInt(id.trim()));
                if (u == null) throw fail("分配的人员不存在");
                names.add(Store.str(u, "nickName"));
                e.getAsJsonObject("holders").add(id.trim(), s.json("status", type == 3 ? 3 : 1,
                        "fromUserName", me.get("nickName"), "fromUserType", q.session.get("userType")));
                if (type == 3) e.add("salesmanName", u.get("nickName"));
            }
            JsonObject mine = holder(e, uid(q));
            if (mine == null) e.getAsJsonObject("holders").add(uid(q), mine = new JsonObject());
            mine.addProperty("status", 2);
            mine.addProperty("toUserName", String.join("、", names));
            mine.addProperty("toUserType", type);
            e.addProperty("status", type == 3 ? 3 : 1);
            q.message = "分配成功";
            return null;
        });

        // 拜访记录
        s.route("GET", "/api/u/enquiry/flow/follow/list", q -> Store.page(rows(s, q, s.store.where("follows", "enquiryId", q.need("enquiryId"))), q.params));
        s.route("POST", "/api/u/enquiry/flow/follow", q -> visit(s, q, new JsonObject(), q.need("enquiryId")));
        s.route("POST", "/api/u/enquiry/follow/create", q -> visit(s, q, new JsonObject(), q.get("enquiryId")));
        s.route("POST", "/api/u/enquiry/follow/update", q -> visit(s, q, follow(s, q.need("id")), q.get("enquiryId")));
        s.route("POST", "/api/u/enquiry/follow/delete", q -> {
            s.store.delete("follows", follow(s, q.need("id")).get("id").getAsInt());
            q.message = "删除成功";
            return null;
        });
        s.route("GET", "/api/u/enquiry/follow/pageList", q -> {
            int t = q.session.get("userType").getAsInt();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : s.store.all("follows")) {
                if (t == 3 || t == 9 ? Store.eq(f, "userId", uid(q)) : (f.get("userType").getAsInt() >= 9) == (t >= 9)) list.add(f);
            }
            return Store.page(rows(s, q, list), q.params);
        });
        s.route("GET", "/api/u/customer/follow/list", q -> Store.page(rows(s, q, s.store.where("follows", "customerId", q.need("id"))), q.params));
        s.route("GET", "/api/u/customer/follow/detail", q -> {
            JsonObject f = follow(s, q.need("followId")), d = Store.copy(f, "postils", "reads");
            d.add("postilList", f.get("postils"));
            d.addProperty("replyCount", f.getAsJsonArray("postils").size());
            return d;
        });
        s.route("POST", "/api/u/customer/follow/read", q -> {
            read(s, q, follow(s, q.need("followId")));
            return new JsonObject();
        });
        s.route("POST", "/api/u/customer/follow/postil", q -> {
            JsonObject f = follow(s, q.need("followId")), me = s.user(q);
            JsonObject p = s.json("userId", me.get("id"), "userType", q.session.get("userType"), "name", me.get("nickName"),
                    "avatar", me.get("avatar"), "departmentTitle", me.get("departmentTitle"), "content", q.need("content"),
                    "createTime", System.currentTimeMillis());
            f.getAsJsonArray("postils").add(p);
            read(s, q, f);
            q.message = "批注成功";
            return p;
        });

        // 受访人
        s.route("GET", "/api/u/friendsourcing/list", q -> {
            List<JsonObject> list = Store.filter(s.store.all("friendsourcing"), q.params, "enquiryId");
            if (!empty(q.get("query"))) list.removeIf(r -> !(Store.str(r, "name") + Store.str(r, "mobile")).contains(q.get("query")));
            return Store.page(list, q.params);
        });
    }

    private static String uid(Req q) {
        return q.session.get("userId").getAsString();
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static List<JsonObject> newest(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    private static JsonObject holder(JsonObject e, String userId) {
        JsonElement h = e.getAsJsonObject("holders").get(userId);
        return h == null ? null : h.getAsJsonObject();
    }

    /** 用户经手该项目时的状态，未经手为 0 */
    private static int status(JsonObject e, String userId) {
        JsonObject h = holder(e, userId);
        return h == null ? 0 : h.get("status").getAsInt();
    }

    private static JsonObject enquiry(StubServer s, String id) {
        JsonObject e = s.store.get("enquiries", Integer.parseInt(id));
        if (e == null) throw fail("项目不存在");
        return e;
    }

    private static JsonObject draft(StubServer s, Req q) {
        JsonObject d = s.store.get("enquiryDrafts", q.getInt("id", 0));
        if (d == null || !Store.eq(d, "userId", uid(q))) throw fail("草稿不存在");
        return d;
    }

    private static JsonObject follow(StubServer s, String id) {
        JsonObject f = s.store.get("follows", Integer.parseInt(id));
        if (f == null) throw fail("拜访记录不存在");
        return f;
    }

    /** Projects the user holds with a status in [min, max], of the oaType category and keyword asked, newest first. */
    private static List<JsonObject> held(StubServer s, Req q, int min, int max) {
        String me = uid(q), cat = q.get("oaType");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : newest(Store.filter(s.store.all("enquiries"), q.params, "keyword"))) {
            int st = status(e, me);
            String oa = String.valueOf(Store.str(e, "oaType"));
            if (st < min || st > max || !empty(cat) && !(cat.equals("我的项目") ? !AREAS.contains(oa) : cat.equals(oa))) continue;
            out.add(row(s, e, me));
        }
        return out;
    }

    /** A list row: the record with the user's own flow fields and the latest annotator. */
    private static JsonObject row(StubServer s, JsonObject e, String me) {
        JsonObject r = Store.copy(e, "holders");
        JsonObject h = holder(e, me);
        if (h != null) for (String k : h.keySet()) r.add(k, h.get(k));
        for (JsonObject f : s.store.where("follows", "enquiryId", e.get("id"))) {
            JsonArray p = f.getAsJsonArray("postils");
            if (p.size() > 0) r.add("postilUserName", p.get(p.size() - 1).getAsJsonObject().get("name"));
        }
        return r;
    }

    private static JsonObject detail(StubServer s, Req q, JsonObject e) {
        JsonObject r = row(s, e, uid(q));
        r.add("flowStatus", r.get("status"));
        r.add("flow", r.get("fromUserName"));
        r.add("productTagList", array(Store.str(e, "productTag")));
        r.add("brandTagList", array(Store.str(e, "brandTag")));
        r.add("addressJsonList", array(Store.str(e, "addressJson")));
        r.add("competeJsonList", array(Store.str(e, "competeJson")));
        JsonArray status = array(Store.str(e, "projectStatusJson"));
        for (JsonElement p : status) {
            try {
                p.getAsJsonObject().addProperty("date", String.valueOf(new SimpleDateFormat("yyyy-M-d").parse(Store.str(p.getAsJsonObject(), "date")).getTime()));
            } catch (Exception ignored) {
                // 日期为空或格式不对时原样返回
            }
        }
        r.add("projectStatusJsonList", status);
        if (!r.has("productList")) {
            JsonArray products = new JsonArray();
            for (JsonElement t : r.getAsJsonArray("productTagList")) products.add(s.json("name", t));
            r.add("productList", products);
        }
        r.add("customerDetailResponse", s.json("source", e.get("customerSource"), "name", e.get("companyName")));
        return r;
    }

    private static JsonArray array(String json) {
        return empty(json) ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
    }

    /** Copies the project fields sent; rows of the *Json lists get an id so later edits can match them. */
    private static JsonObject project(JsonObject e, Req q) {
        for (String k : PROJECT) {
            String v = q.get(k);
            if (v == null) continue;
            if (k.endsWith("Json")) {
                JsonArray rows = array(v);
                for (JsonElement row : rows) {
                    if (empty(Store.str(row.getAsJsonObject(), "id"))) row.getAsJsonObject().addProperty("id", UUID.randomUUID().toString().substring(0, 8));
                }
                v = rows.toString();
            }
            e.addProperty(k, v);
        }
        return e;
    }

    /** Stores a new or edited visit; a first visit moves the user's project from 待拜访 to 已拜访. */
    private static Object visit(StubServer s, Req q, JsonObject f, String enquiryId) throws Exception {
        if (empty(q.get("content"))) throw fail("请填写拜访内容");
        for (String k : VISIT) if (q.get(k) != null) f.addProperty(k, q.get(k));
        if (!empty(q.get("followTime"))) f.addProperty("followTime", new SimpleDateFormat("yyyy-MM-dd").parse(q.get("followTime")).getTime());
        if (!empty(enquiryId)) {
            JsonObject e = enquiry(s, enquiryId), h = holder(e, uid(q));
            f.add("customerId", e.get("customerId"));
            if (h != null && h.get("status").getAsInt() == 3) h.addProperty("status", 4);
            if (e.get("status").getAsInt() == 3) e.addProperty("status", 4);
        }
        if (!f.has("id")) {
            JsonObject me = s.user(q);
            f.add("userId", me.get("id"));
            f.add("userType", q.session.get("userType"));
            f.add("name", me.get("nickName"));
            f.add("avatar", me.get("avatar"));
            f.addProperty("createTime", System.currentTimeMillis());
            f.add("reads", new JsonArray());
            f.add("postils", new JsonArray());
            s.store.insert("follows", f);
        }
        q.message = "保存成功";
        return null;
    }

    private static void read(StubServer s, Req q, JsonObject f) {
        for (JsonElement r : f.getAsJsonArray("reads")) if (Store.eq(r.getAsJsonObject(), "userId", uid(q))) return;
        f.getAsJsonArray("reads").add(s.json("userId", q.session.get("userId"), "userType", q.session.get("userType"),
                "name", s.user(q).get("nickName"), "time", System.currentTimeMillis()));
    }

    /** Visit rows as the user sees them: who of each level read and annotated, and whether the user may do so. */
    private static List<JsonObject> rows(StubServer s, Req q, List<JsonObject> follows) {
        int t = q.session.get("userType").getAsInt();
        boolean right = t >= 4 && t <= 6 || t >= 10;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : newest(follows)) {
            JsonObject r = Store.copy(f, "postils", "reads");
            r.add("followId", f.get("id"));
            r.addProperty("hasPostilRigth", right);
            r.addProperty("canRead", right);
            for (JsonElement x : f.getAsJsonArray("reads")) {
                JsonObject read = x.getAsJsonObject();
                int rt = read.get("userType").getAsInt(), level = (rt >= 9 ? rt - 6 : rt) - 4;
                if (Store.eq(read, "userId", uid(q))) r.addProperty("canRead", false);
                if (level < 0 || level > 2) continue;
                String p = LEVEL[level];
                r.addProperty(p + "IsRead", true);
                r.add(p + "Name", read.get("name"));
                r.addProperty(p + "ReadTime", Store.str(read, "time"));
                r.addProperty(p + "PostilContent", "");
                for (JsonElement c : f.getAsJsonArray("postils")) {
                    if (Store.eq(c.getAsJsonObject(), "userId", Store.str(read, "userId"))) r.add(p + "PostilContent", c.getAsJsonObject().get("content"));
                }
            }
            out.add(r);
        }
        return out;
    }
}
