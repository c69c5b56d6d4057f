/*
 * Stand-in for the maker's report server (not available here). It takes in the two reports the app
 * sends and only them:
 *   /api/reporticd10/report.php  iid and vid, each a whole number (Vi10ReportUtils);
 *   /api/reportnoitem/report.php type and name, neither empty, and email, which may be empty
 *                                (SendNoItemFragment).
 * A report that has what it needs is printed with its decoded values and answered "OK"; anything
 * else gets 400 with a short reason and is printed as refused. The app keeps its
 * http://reports.example/... URLs; Java's HTTP is pointed at this server as a proxy
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so requests arrive in absolute form and
 * nothing leaves the machine.
 *
 * Run: java stubs/ReportServer.java PORT
 */

package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ReportServer {

    /** Starts the server on 127.0.0.1:port; stop it with {@code server.stop(0)}. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ReportServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String report;
        String refusal;
        try {
            Map<String, String> params = parameters(uri.getRawQuery());
            switch (uri.getPath()) {
                case "/api/reporticd10/report.php":
                    report = "ICD-10 link iid=" + params.get("iid") + " vid=" + params.get("vid");
                    refusal = !wholeNumber(params, "iid") ? "iid must be a whole number"
                            : !wholeNumber(params, "vid") ? "vid must be a whole number" : null;
                    break;
                case "/api/reportnoitem/report.php":
                    report = "missing item type=" + params.get("type") + " name=" + params.get("name")
                            + " email=" + params.get("email");
                    refusal = !filled(params, "type") ? "type is missing"
                            : !filled(params, "name") ? "name is missing" : null;
                    break;
                default:
                    report = uri.toString();
                    refusal = "unknown report";
            }
        } catch (IllegalArgumentException e) {
            report = uri.toString();
            refusal = "malformed query";
        }
        if (refusal == null) {
            System.out.println("Taken in: " + report);
            answer(exchange, 200, "OK");
        } else {
            System.out.println("Refused (" + refusal + "): " + report);
            answer(exchange, 400, refusal);
        }
    }

    private static Map<String, String> parameters(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static boolean wholeNumber(Map<String, String> params, String name) {
        String value = params.get(name);
        return value != null && value.matches("-?\\d+");
    }

    private static boolean filled(Map<String, String> params, String name) {
        String value = params.get(name);
        return value != null && !value.trim().isEmpty();
    }

    private static void answer(HttpExchange exchange, int code, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port);
        System.out.println("Report server stand-in listening on 127.0.0.1:" + port);
    }
}
