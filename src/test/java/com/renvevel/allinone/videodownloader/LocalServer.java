/*
 * Runs a JDK HttpServer on a free loopback port for tests. Each serve call registers a handler for
 * a path prefix and returns the full URL for it. Callers create one per test and must close it,
 * which stops the server at once.
 */
package com.renvevel.allinone.videodownloader;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * Test helper: serves pages and videos on this machine's loopback interface.
 */
public final class LocalServer implements AutoCloseable {
    private final HttpServer server;

    public LocalServer() throws IOException {
        // Port 0 lets the system choose a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A cached pool runs each exchange on its own thread, so a handler that blocks, as the
        // slow download does, leaves other requests served.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String serve(String path, String type, byte[] body) {
        return serve(path, exchange -> {
            exchange.getResponseHeaders().set("Content-Type", type);
            // The length is sent up front. An empty body gives 0, which this API treats as a
            // chunked response rather than an empty one.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    public String serve(String path, HttpHandler handler) {
        // Contexts match by path prefix. Registering the same path twice throws
        // IllegalArgumentException.
        server.createContext(path, handler);
        return url(path);
    }

    public String url(String path) {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
