// Me-tab endpoints of the backend stand-in: notices (home and message centre), personal messages, Q&A.
package com.common.commonproject.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.stream.Collectors;

final class MineRoutes {

    static void register(StubServer s) {
        s.seed("/stubserver/mine.json");
        // 公告：按身份（role）筛选
        s.route("GET", "/api/u/content/home/notice", q -> {
            String role = q.get("role");
            List<JsonObject> list = s.store.all("notices").stream()
                    .filter(n -> role == null || role.isEmpty() || n.getAsJsonArray("roles").contains(new JsonPrimitive(Integer.parseInt(role))))
                    .collect(Collectors.toList());
            return Store.page(list, q.params);
        });
        // 个人消息：当前用户的
        s.route("GET", "/api/u/message/personal", q -> Store.page(s.store.where("messages", "userId", q.session.get("userId")), q.params));
        // 客服常见问答
        s.route("GET", "/api/u/content/question/answer", q -> s.store.all("questionAnswers"));
    }
}
