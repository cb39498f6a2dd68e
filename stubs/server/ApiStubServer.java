/*
 * A plain stand-in for the app's API server, for the launch example and the tests. It serves
 * every ApiService call from api-data.json beside it (keyed by request path, "{self}" standing for
 * its own base URL), keeps only the bets inside the from/to dates asked, records each withdrawal
 * request in the wallet and answers it from the saved limits and hours, and serves the images in
 * this folder.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class ApiStubServer {
    private static final Path FOLDER = Path.of("stubs", "server");

    public final JsonObject data;
    public final String baseUrl;
    private final HttpServer http;

    public ApiStubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
        String json = Files.readString(FOLDER.resolve("api-data.json")).replace("{self}", baseUrl);
        data = new Gson().fromJson(json, JsonObject.class);
        http.createContext("/api/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if (path.startsWith("images/") && Files.isRegularFile(FOLDER.resolve(path.substring(7)))) {
            send(exchange, 200, "image/svg+xml", Files.readAllBytes(FOLDER.resolve(path.substring(7))));
            return;
        }
        JsonElement reply;
        if (path.isEmpty()) {
            reply = new JsonObject();
        } else if (path.equals("withdraw") && exchange.getRequestMethod().equals("POST")) {
            params = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply = withdraw(params.get("amount"));
        } else if (data.has(path)) {
            reply = betweenDates(data.get(path).deepCopy(), params.get("from"), params.get("to"));
        } else {
            send(exchange, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    // Keeps only the list entries whose date lies from..to (inclusive) when both are asked.
    private static JsonElement betweenDates(JsonElement reply, String from, String to) {
        if (from == null || to == null || !reply.isJsonObject()) {
            return reply;
        }
        for (Map.Entry<String, JsonElement> field : reply.getAsJsonObject().entrySet()) {
            if (field.getValue().isJsonArray()) {
                JsonArray kept = new JsonArray();
                for (JsonElement entry : field.getValue().getAsJsonArray()) {
                    String day = entry.getAsJsonObject().get("date").getAsString().substring(0, 10);
                    if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                        kept.add(entry);
                    }
                }
                field.setValue(kept);
            }
        }
        return reply;
    }

    private JsonObject withdraw(String amountText) {
        JsonObject settings = data.getAsJsonObject("withdraw/settings");
        int min = settings.get("minWithdrawl").getAsInt() > 0 ? settings.get("minWithdrawl").getAsInt() : 200;
        int max = settings.get("maxWithdrawl").getAsInt() > 0 ? settings.get("maxWithdrawl").getAsInt() : 10000;
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        JsonObject reply = new JsonObject();
        long amount;
        try {
            amount = Long.parseLong(String.valueOf(amountText).trim());
        } catch (NumberFormatException e) {
            amount = -1;
        }
        if (amount < min || amount > max) {
            reply.addProperty("status", "failed");
            reply.addProperty("message", "Amount must be from " + min + " to " + max);
        } else if (minutes < minutesOf(settings.get("withdrawlStartTime").getAsString())
                || minutes > minutesOf(settings.get("withdrawlEndTime").getAsString())) {
            reply.addProperty("status", "failed");
            reply.addProperty("message", "Withdrawals are closed now");
        } else {
            JsonObject transaction = new JsonObject();
            transaction.addProperty("type", "Withdraw");
            transaction.addProperty("status", "Pending");
            transaction.addProperty("transactionAmount", String.valueOf(amount));
            transaction.addProperty("transactionUpdateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            data.getAsJsonObject("wallet").getAsJsonArray("transactions").add(transaction);
            reply.addProperty("status", "success");
            reply.addProperty("message", "Withdrawal request of ₹" + amount + " sent");
        }
        return reply;
    }

    private static int minutesOf(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded != null) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
