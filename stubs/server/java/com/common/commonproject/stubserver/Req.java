// One request to the backend stand-in: query, form, JSON and multipart fields, path values and session.
package com.common.commonproject.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {

    public static class Part {
        public String filename;
        public byte[] data;
    }

    public final String method, path;
    /** query parameters, form fields and multipart text parts */
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, String> pathVars = new HashMap<>();
    public final Map<String, Part> files = new HashMap<>();
    public JsonElement json;
    /** {userId, userType} of the accessToken header, or null */
    public JsonObject session;
    /** message of an OK answer */
    public String message = "成功";
    private final HttpExchange ex;

    Req(HttpExchange ex, StubServer s) throws IOException {
        this.ex = ex;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        decode(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = readAll(ex.getRequestBody());
        if (type.startsWith("application/x-www-form-urlencoded")) decode(new String(body, StandardCharsets.UTF_8));
        else if (type.startsWith("application/json") && body.length > 0) json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        else if (type.startsWith("multipart/")) multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        String token = header("accessToken");
        session = token == null ? null : s.sessions.get(token);
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** A path value, parameter or field; null when absent. */
    public String get(String name) {
        return pathVars.containsKey(name) ? pathVars.get(name) : params.get(name);
    }

    public int getInt(String name, int def) {
        String v = get(name);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
    }

    /** A required value: a missing or empty one answers an error. */
    public String need(String name) {
        String v = get(name);
        if (v == null || v.trim().isEmpty()) throw StubServer.fail("缺少必填项：" + name);
        return v.trim();
    }

    private void decode(String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            params.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = new byte[next - 2 - (headEnd + 4)];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = head.replaceAll("(?s).*[; ]name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                Part p = new Part();
                p.filename = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                p.data = data;
                files.put(name, p);
            } else {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
