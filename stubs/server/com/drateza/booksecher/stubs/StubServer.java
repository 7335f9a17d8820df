package com.drateza.booksecher.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

/**
 * Stand-in for the outside hosts the app talks to (its backend, novel sites, search engines, the
 * cloud storage), answered on this machine as one HTTP proxy: the app keeps its own http:// URLs
 * and the JVM's http.proxyHost/http.proxyPort point here. The answers come from the data files in
 * stubs/data.
 */
public class StubServer {

    private static final String API = "api.booksecher.example";

    /** Starts the server once per JVM on a free local port and points http.proxyHost/Port at it. */
    public static synchronized void start() throws IOException {
        if (System.getProperty("http.proxyPort") != null) {
            return;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private static File data(String name) {
        return new File(System.getProperty("stubs.dir", "stubs"), "data/" + name);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        String path = uri.getPath();
        byte[] body = null;
        if (API.equals(host)) {
            if (path.equals("/info.json")) {
                body = Files.readAllBytes(data("info.json").toPath());
            } else if (path.equals("/source.json")) {
                body = Files.readAllBytes(data("source.json").toPath());
            } else if (path.equals("/cloud/stone/update.json")) {
                body = Files.readAllBytes(data("update.json").toPath());
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
