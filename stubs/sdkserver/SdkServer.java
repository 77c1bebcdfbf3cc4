/*
 * Stand-in for the SDK's server, on the JDK's built-in HTTP server.
 *   GET  /proto/<category>/<name>  serves the file <docs>/<category>/<name>, 404 when missing
 *   POST /report                   takes an ad-event report (a form) and prints its fields
 * Start: java stubs/sdkserver/SdkServer.java [port] [docs folder]
 */
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class SdkServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File docs = new File(args.length > 1 ? args[1] : "stubs/sdkserver/docs");
        start(port, docs, System.out);
        System.out.println("SDK server on port " + port + ", documents from " + docs);
    }

    /**
     * Each request is printed to out, one line each.
     */
    public static HttpServer start(int port, File docs, PrintStream out) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/proto/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring("/proto/".length());
            File file = new File(docs, path);
            boolean found = file.isFile();
            out.println("document " + path + (found ? "" : " (missing)"));
            send(exchange, found ? 200 : 404, found ? Files.readAllBytes(file.toPath()) : new byte[0]);
        });
        server.createContext("/report", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder("report");
            for (String field : form.split("&")) {
                line.append(' ').append(URLDecoder.decode(field, StandardCharsets.UTF_8));
            }
            out.println(line);
            send(exchange, 200, new byte[0]);
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
