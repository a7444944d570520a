// In-memory records of the backend stand-in: one list of JSON objects per collection, with list/filter/page helpers.
package com.common.commonproject.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class Store {

    public final Map<String, List<JsonObject>> data = new LinkedHashMap<>();

    public Store(JsonObject seed) {
        load(seed);
    }

    /** Every array of objects in the seed becomes a collection (or is added to it). */
    public void load(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement r : e.getValue().getAsJsonArray()) all(e.getKey()).add(r.getAsJsonObject().deepCopy());
        }
    }

    public List<JsonObject> all(String coll) {
        return data.computeIfAbsent(coll, k -> new ArrayList<>());
    }

    public JsonObject get(String coll, int id) {
        return find(coll, "id", id);
    }

    public JsonObject find(String coll, String field, Object value) {
        for (JsonObject r : all(coll)) if (eq(r, field, value)) return r;
        return null;
    }

    public List<JsonObject> where(String coll, String field, Object value) {
        return all(coll).stream().filter(r -> eq(r, field, value)).collect(Collectors.toList());
    }

    public int count(String coll, String field, Object value) {
        return where(coll, field, value).size();
    }

    /** Stores the record under the next free id and returns it. */
    public JsonObject insert(String coll, JsonObject r) {
        int id = 0;
        for (JsonObject x : all(coll)) if (x.has("id")) id = Math.max(id, x.get("id").getAsInt());
        r.addProperty("id", id + 1);
        all(coll).add(r);
        return r;
    }

    public JsonObject update(String coll, int id, Map<String, String> fields) {
        JsonObject r = get(coll, id);
        if (r != null) set(r, fields);
        return r;
    }

    public boolean delete(String coll, int id) {
        return all(coll).removeIf(r -> eq(r, "id", id));
    }

    public static JsonObject set(JsonObject r, Map<String, String> fields) {
        for (Map.Entry<String, String> e : fields.entrySet()) r.addProperty(e.getKey(), e.getValue());
        return r;
    }

    /** A copy without the given fields. */
    public static JsonObject copy(JsonObject r, String... drop) {
        JsonObject c = r.deepCopy();
        for (String d : drop) c.remove(d);
        return c;
    }

    /** A field as text (numbers as written, objects as JSON), or null. */
    public static String str(JsonObject r, String field) {
        JsonElement e = r.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static boolean eq(JsonObject r, String field, Object value) {
        return String.valueOf(value).equals(str(r, field));
    }

    /** Keeps records whose field equals each given, non-empty parameter; "keyword" matches any text field. */
    public static List<JsonObject> filter(List<JsonObject> records, Map<String, String> params, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        next:
        for (JsonObject r : records) {
            for (String k : keys) {
                String v = params.get(k);
                if (v == null || v.isEmpty()) continue;
                if (k.equals("keyword") ? !hasText(r, v) : !eq(r, k, v)) continue next;
            }
            out.add(r);
        }
        return out;
    }

    private static boolean hasText(JsonObject r, String text) {
        for (Map.Entry<String, JsonElement> e : r.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().contains(text)) return true;
        }
        return false;
    }

    /** One page (page|pageIndex from 1, size|pageSize default 20) in the app's paging envelope. */
    public static JsonObject page(List<JsonObject> records, Map<String, String> params) {
        int page = Math.max(1, num(params, "page", "pageIndex", 1));
        int size = Math.max(1, num(params, "size", "pageSize", 20));
        int total = records.size(), pages = Math.max(1, (total + size - 1) / size);
        int from = Math.min(total, (page - 1) * size), to = Math.min(total, from + size);
        JsonArray list = new JsonArray(), pageArray = new JsonArray();
        for (JsonObject r : records.subList(from, to)) list.add(r);
        for (int i = 1; i <= pages; i++) pageArray.add(i);
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("pageIndex", page);
        o.addProperty("pageSize", size);
        o.addProperty("totalRecord", total);
        o.addProperty("totalPage", pages);
        o.addProperty("hasNextPage", page < pages);
        o.addProperty("hasPrePage", page > 1);
        o.addProperty("firstPage", 1);
        o.addProperty("lastPage", pages);
        o.addProperty("nextPage", Math.min(page + 1, pages));
        o.addProperty("prevPage", Math.max(page - 1, 1));
        o.addProperty("startRowIndex", from);
        o.addProperty("endRowIndex", to);
        o.add("pageArray", pageArray);
        return o;
    }

    private static int num(Map<String, String> p, String a, String b, int def) {
        String v = p.get(a) != null ? p.get(a) : p.get(b);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
    }
}
