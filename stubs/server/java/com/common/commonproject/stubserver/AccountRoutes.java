// Login and account endpoints of the backend stand-in.
package com.common.commonproject.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import static com.common.commonproject.stubserver.StubServer.fail;

final class AccountRoutes {

    private static final Set<String> FIXED = new HashSet<>(Arrays.asList("id", "password", "roles", "mobile"));

    static void register(StubServer s) {
        // Pending values, login signs and verified mobiles live only in these in-memory
        // collections, so they are lost when the server stops. Each mobile keeps only its latest
        // value, so a second gainSendCode or typeList call replaces the first.
        Map<String, String> valids = new HashMap<>(), signs = new HashMap<>();
        Set<String> verified = new HashSet<>();
        Random random = new Random();

        // 发送验证码：先取一个值，再用其签名请求
        s.route("POST", "/api/passport/gainSendCode", q -> {
            String v = newToken();
            valids.put(q.need("mobile"), v);
            return v;
        });
        s.route("POST", "/api/passport/sendCode", q -> {
            String m = q.need("userName");
            // graphics is checked only for its form, MD5: followed by 32 hex digits. The value
            // stored by gainSendCode must exist and is used up here, but it is not compared with
            // graphics.
            if (valids.remove(m) == null || !q.need("graphics").matches("MD5:[0-9a-fA-F]{32}")) throw fail("校验失败，请重新获取验证码");
            String code = String.format("%06d", random.nextInt(1000000));
            s.codes.put(m, code);
            // The code goes only to the server console. Nothing is sent to the phone, although the
            // reply says it was sent.
            System.out.println("[stub-server] 验证码 " + m + ": " + code);
            q.message = "验证码已发送";
            return null;
        });

        // 登录：手机号+密码或验证码 → 身份列表和 sign；再按身份登录
        s.route("POST", "/api/passport/getTypeList/password", q -> {
            JsonObject u = byMobile(s, q.need("mobile"));
            String plain = Store.str(u, "password"), p = q.need("password");
            if (!p.equals(plain) && !p.equalsIgnoreCase("MD5:" + md5(plain))) throw fail("密码错误");
            return typeList(s, u, signs);
        });
        s.route("POST", "/api/passport/getTypeList/code", q -> {
            JsonObject u = byMobile(s, q.need("mobile"));
            checkCode(s, q.get("mobile"), q.need("code"));
            return typeList(s, u, signs);
        });
        s.route("POST", "/api/passport/loginByType", q -> {
            String m = q.need("mobile");
            JsonObject u = byMobile(s, m);
            if (!q.need("sign").equals(signs.get(m))) throw fail("登录信息已过期，请重新登录");
            return login(s, q, u, q.getInt("userType", 0));
        });
        s.route("POST", "/api/u/change/type", q -> {
            JsonObject u = s.user(q);
            JsonObject r = login(s, q, u, q.getInt("type", 0));
            s.sessions.remove(q.header("accessToken"));
            return r;
        });
        s.route("GET", "/api/u/type/list", q -> s.user(q).get("roles"));

        // 忘记密码 / 修改密码
        s.route("POST", "/api/passport/verify/code", q -> {
            String m = q.need("userName");
            checkCode(s, m, q.need("code"));
            verified.add(m);
            q.message = "验证成功";
            return null;
        });
        s.route("POST", "/api/passport/forget/password", q -> {
            JsonObject u = byMobile(s, q.need("mobile"));
            setPassword(q, u, verified);
            return null;
        });
        s.route("POST", "/api/u/update/password", q -> {
            JsonObject u = s.user(q);
            if (!q.need("mobile").equals(Store.str(u, "mobile"))) throw fail("手机号与当前账号不一致");
            setPassword(q, u, verified);
            return null;
        });

        // 用户信息、权限、资料修改
        s.route("GET", "/api/u/getInfo", q -> {
            JsonObject u = Store.copy(s.user(q), "password", "roles");
            u.add("userId", u.get("id"));
            u.add("userType", q.session.get("userType"));
            return u;
        });
        s.route("GET", "/api/u/userAuthority", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : s.store.all("authorities")) {
                JsonArray children = new JsonArray();
                for (JsonElement c : a.getAsJsonArray("children")) {
                    if (c.getAsJsonObject().getAsJsonArray("roles").contains(q.session.get("userType"))) children.add(c);
                }
                if (children.size() == 0) continue;
                JsonObject copy = Store.copy(a, "children");
                copy.add("children", children);
                out.add(copy);
            }
            return out;
        });
        s.route("POST", "/api/u/user/update", q -> {
            JsonObject u = s.user(q);
            for (Map.Entry<String, String> e : q.params.entrySet()) {
                if (!FIXED.contains(e.getKey())) u.addProperty(e.getKey(), e.getValue());
            }
            // 电子签名提交的是上传结果的 JSON：存其图片地址，原文另存
            String sign = q.get("electronicSign");
            if (sign != null && sign.startsWith("{")) {
                u.addProperty("electronicSignJson", sign);
                u.addProperty("electronicSign", Store.str(JsonParser.parseString(sign).getAsJsonObject(), "url"));
            }
            q.message = "修改成功";
            return null;
        });
        s.route("GET", "/api/common/version/app", q -> s.appVersion);
    }

    private static JsonObject byMobile(StubServer s, String mobile) {
        JsonObject u = s.store.find("users", "mobile", mobile);
        if (u == null) throw fail("该手机号未注册");
        return u;
    }

    private static void checkCode(StubServer s, String mobile, String code) {
        if (!code.equals(s.codes.get(mobile))) throw fail("验证码错误");
        s.codes.remove(mobile);
    }

    private static JsonObject typeList(StubServer s, JsonObject u, Map<String, String> signs) {
        String sign = newToken();
        signs.put(Store.str(u, "mobile"), sign);
        return s.json("typeList", u.get("roles"), "sign", sign);
    }

    private static JsonObject login(StubServer s, Req q, JsonObject u, int userType) {
        if (!u.getAsJsonArray("roles").contains(new JsonPrimitive(userType))) throw fail("该账号没有此身份");
        String token = newToken();
        s.sessions.put(token, s.json("userId", u.get("id").getAsInt(), "userType", userType));
        q.message = "登录成功";
        return s.json("token", token, "userId", u.get("id").getAsInt(), "userType", userType);
    }

    private static void setPassword(Req q, JsonObject u, Set<String> verified) {
        String one = q.need("newPasswordOne");
        if (!one.equals(q.need("newPasswordTwo"))) throw fail("两次输入的密码不一致");
        if (!verified.remove(Store.str(u, "mobile"))) throw fail("请先验证手机号");
        u.addProperty("password", one);
        q.message = "密码修改成功";
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
