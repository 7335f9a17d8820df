/*
 * Runs one local HTTP proxy whose handler routes each request by host: the down host gets 503,
 * cloud hosts go to CloudStorage, the API host to Backend, and any other host to NovelSites then
 * SearchEngines. A null page becomes 404 and a page with a location becomes a 302.
 */
package com.drateza.booksecher.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;

/**
 * Stand-in for the outside hosts the app talks to (its backend, novel sites, search engines, the
 * cloud storage), answered on this machine as one HTTP proxy: the app keeps its own http:// URLs
 * and the JVM's http.proxyHost/http.proxyPort point here. The answers come from the data files in
 * stubs/data. The host named by the system property "stubs.down" answers 503, as a site that is
 * down.
 */
public class StubServer {

    private static final String API = "api.booksecher.example";

    /** Starts the server once per JVM on a free local port and points http.proxyHost/Port at it. */
    public static synchronized void start() throws IOException {
        // A proxy port that is already set, by an earlier call or from outside, makes start do
        // nothing.
        if (System.getProperty("http.proxyPort") != null) {
            return;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    static File data(String name) {
        return new File(System.getProperty("stubs.dir", "stubs"), "data/" + name);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        String path = uri.getPath();
        Page page = null;
        if (host != null && host.equals(System.getProperty("stubs.down"))) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
        try {
            if (host != null && (host.endsWith(CloudStorage.SUFFIX) || host.equals(CloudStorage.SUFFIX.substring(1)))) {
                // The SDK puts the bucket in front of an OSS host, and not in front of any other.
                cloud(exchange, host.endsWith(CloudStorage.SUFFIX) ? host.substring(0, host.length() - CloudStorage.SUFFIX.length()) : "", path);
                return;
            } else if (API.equals(host)) {
                page = Backend.page(exchange.getRequestMethod(), path, uri.getRawQuery(),
                        new String(readAll(exchange.getRequestBody()), "UTF-8"));
            } else {
                page = NovelSites.page(host, path, uri.getRawQuery());
                if (page == null) {
                    page = SearchEngines.page(host, path, uri.getRawQuery());
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (page == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        if (page.location != null) {
            exchange.getResponseHeaders().set("Location", page.location);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", page.type);
        exchange.sendResponseHeaders(200, page.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page.body);
        }
    }

    private static void cloud(HttpExchange exchange, String bucket, String key) throws IOException {
        Object[] answer = CloudStorage.handle(exchange.getRequestMethod(), bucket, key, readAll(exchange.getRequestBody()));
        byte[] body = (byte[]) answer[1];
        exchange.getResponseHeaders().set("x-oss-request-id", "stub");
        // The ETag is the hex of an array hash of the body, not the MD5 of the content that OSS
        // gives for a simple upload.
        exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
        exchange.getResponseHeaders().set("Content-Type", (Integer) answer[0] == 200 ? "application/octet-stream" : "application/xml");
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders((Integer) answer[0], -1);
        } else {
            exchange.sendResponseHeaders((Integer) answer[0], body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        }
        exchange.close();
    }

    private static byte[] readAll(java.io.InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A small square PNG of one colour chosen by seed, as a cover. */
    static byte[] png(int seed) throws IOException {
        int size = 60;
        byte[] raw = new byte[size * (size * 3 + 1)];
        int r = 80 + Math.abs(seed % 150), g = 80 + Math.abs(seed / 7 % 150), b = 80 + Math.abs(seed / 49 % 150);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int i = y * (size * 3 + 1) + 1 + x * 3;
                raw[i] = (byte) r;
                raw[i + 1] = (byte) g;
                raw[i + 2] = (byte) b;
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", header.array());
        java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(data)) {
            z.write(raw);
        }
        chunk(out, "IDAT", data.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes("ISO-8859-1"));
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes("ISO-8859-1"));
        out.write(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
