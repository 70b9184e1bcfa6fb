// Stand-in for the app's registration server behind CommonUtilities.SERVER_URL (not available):
// listens on 127.0.0.1, takes the POSTed form fields regId, name and email, keeps and prints each
// registration and answers 200, or 400 when regId is missing.
// Start: java stubs/server/RegistrationServer.java <port>
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RegistrationServer {

    public final List<Map<String, String>> registrations = new CopyOnWriteArrayList<>();
    public final HttpServer http;

    public RegistrationServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        int status = 400;
        if ("POST".equals(exchange.getRequestMethod()) && form.containsKey("regId")) {
            registrations.add(form);
            System.out.println("registered " + form);
            status = 200;
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        RegistrationServer server = new RegistrationServer(Integer.parseInt(args[0]));
        System.out.println("listening on http://127.0.0.1:" + server.http.getAddress().getPort() + "/");
    }
}
