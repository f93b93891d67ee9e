// Stand-in for the dashboard server: a POST to /widgets/NAME with auth_token TOKEN is answered 204
// and printed as "NAME VALUE"; another token gets 401.
package standin;

import com.google.gson.*;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingQueue;

public class DashboardServer {
    public final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
    public final HttpServer http;

    public DashboardServer(int port, String token) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/widgets/", exchange -> {
            JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), "UTF-8")).getAsJsonObject();
            boolean accepted = new JsonPrimitive(token).equals(body.get("auth_token"));
            if (accepted) {
                String line = exchange.getRequestURI().getPath().substring(9) + " " + body.get("value");
                System.out.println(line);
                received.add(line);
            }
            exchange.sendResponseHeaders(accepted ? 204 : 401, -1);
            exchange.close();
        });
        http.start();
    }

    public static void main(String[] args) throws IOException {
        new DashboardServer(Integer.parseInt(args[0]), args[1]);
    }
}
