package com.drateza.booksecher.stubs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend (api.booksecher.example): the start data and switches from the
 * data files, third-party login (a user per platform and openid, made on first login), feedback
 * and bad-link reports (recorded in the records folder), the cloud book list per user, the QQ
 * group key, and the update packages of stubs/data/files.
 */
class Backend {

    private static final Map<String, String> users = new HashMap<>();
    private static final Map<String, String> cloudBooks = new HashMap<>();

    static Page page(String method, String path, String query, String body) throws IOException {
        Map<String, String> params = params(query);
        params.putAll(params(body));
        java.io.File file = StubServer.data(path.substring(1));
        if (path.startsWith("/files/") && file.isFile()) {
            return new Page(Files.readAllBytes(file.toPath()), "application/vnd.android.package-archive");
        }
        switch (path) {
            case "/info.json":
            case "/source.json":
            case "/cloud/stone/update.json":
                return json(new String(Files.readAllBytes(StubServer.data(path.substring(path.lastIndexOf('/') + 1)).toPath()), "UTF-8"));
            case "/qqun/":
                return json(new String(Files.readAllBytes(StubServer.data("qqun.json").toPath()), "UTF-8"));
            case "/third/login.json":
                return json(login(params));
            case "/system/feedback":
                if (params.getOrDefault("content", "").trim().isEmpty()) {
                    return json("{\"msg\":\"反馈内容不能为空\"}");
                }
                record("feedback", params.get("content") + "|" + params.get("mobile") + "|" + params.get("type"));
                return json("{\"msg\":\"成功\"}");
            case "/system/addurl":
                record("addurl", params.get("url"));
                return json("{\"result\":\"success\"}");
            case "/cloud/save":
                cloudBooks.put(params.get("user_id"), params.get("data"));
                return json("{\"msg\":\"success\"}");
            case "/cloud/list":
                String data = cloudBooks.get(params.get("user_id"));
                return json("{\"data\":" + (data == null || data.isEmpty() ? "[]" : data) + "}");
            default:
                return null;
        }
    }

    private static synchronized String login(Map<String, String> p) throws IOException {
        String key = p.get("platform") + ":" + p.get("openid");
        String id = users.get(key);
        if (id == null) {
            id = String.valueOf(10000 + users.size() + 1);
            users.put(key, id);
            record("users", id + "|" + key + "|" + p.get("name"));
        }
        return "{\"userid\":\"" + id + "\",\"name\":\"" + p.get("name") + "\",\"avatar\":\"" + p.get("avatar") + "\"}";
    }

    /** Appends one line to the records folder (system property "stubs.records", default target/stubs). */
    static synchronized void record(String kind, String line) throws IOException {
        File dir = new File(System.getProperty("stubs.records", "target/stubs"));
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, kind + ".log"), true), "UTF-8")) {
            out.write(line + "\n");
        }
    }

    private static Map<String, String> params(String encoded) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private static Page json(String text) throws IOException {
        return new Page(text.getBytes("UTF-8"), "application/json; charset=utf-8");
    }
}
