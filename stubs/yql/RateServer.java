// Stand-in for the exchange-rate server that the converter asks (query.yahooapis.com, which no
// longer answers): an HTTP server that takes the YQL query's pair, e.g. "USDINR", and answers
// {"query":{"results":{"rate":{"Rate":"..."}}}} with the rate worked out from the table below.
// Start: java -cp target/classes yql.RateServer [port, default 80]; stubs/hosts maps the host here.
package yql;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RateServer {

    /** Units of each currency that one US Dollar buys. */
    private static final Map<String, Double> PER_DOLLAR = new HashMap<>();

    static {
        PER_DOLLAR.put("USD", 1.0);
        PER_DOLLAR.put("INR", 83.0);
        PER_DOLLAR.put("EUR", 0.92);
        PER_DOLLAR.put("CAD", 1.36);
        PER_DOLLAR.put("AUD", 1.52);
        PER_DOLLAR.put("SGD", 1.34);
    }

    private static final Pattern PAIR = Pattern.compile("pair in \\(\"([A-Z]{3})([A-Z]{3})\"\\)");

    /** The rate from one currency to another, or null for a code outside the table. */
    public static Double rate(String from, String to) {
        Double a = PER_DOLLAR.get(from), b = PER_DOLLAR.get(to);
        return (a == null || b == null) ? null : b / a;
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/public/yql", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getRawQuery();
                Matcher m = PAIR.matcher(query == null ? "" : URLDecoder.decode(query, "UTF-8"));
                Double rate = m.find() ? rate(m.group(1), m.group(2)) : null;
                String body = rate == null ? "{\"query\":{\"results\":null}}"
                        : "{\"query\":{\"results\":{\"rate\":{\"Rate\":\"" + rate + "\"}}}}";
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(rate == null ? 400 : 200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        start(port);
        System.out.println("Rate server on 127.0.0.1:" + port);
    }
}
