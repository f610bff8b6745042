// Stand-in for the app's book server (app/book/api, app/config/PayRequestBuilder), which is not
// here. It answers the numbered commands that the app's jobs send, on this machine's loopback
// only, from the data files in stubs/server/data. It does the work itself: search searches the
// books, a shelf sync keeps what was sent, lists page, chapter orders take coins from the user's
// balance, and a recharge is paid only when the billing stand-in issued the purchase (so it stays
// unpaid unless a test's own call approved one).
//
// Start: BookServer server = BookServer.start(); ... server.url() ... server.stop();
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.json.JSONObject;

public class BookServer {

    private final HttpServer http;
    private final ExecutorService executor;
    public final Commands commands;

    private BookServer(HttpServer http, ExecutorService executor, Commands commands) {
        this.http = http;
        this.executor = executor;
        this.commands = commands;
    }

    /** Starts on a free loopback port with the data in stubs/server/data (from the project root). */
    public static BookServer start() throws IOException {
        return start(new File("stubs/server/data"));
    }

    public static BookServer start(File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4);
        BookServer server = new BookServer(http, executor, new Commands(new Data(dataDir)));
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        server.commands.base = server.url();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address to give the app's host setting. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        // The app keeps a host it is pointed at without saving it (ApiHostConfig.setHostUrl) for the
        // rest of the process, over the saved setting: this server's address goes with the server.
        app.book.api.ApiHostConfig.setHostUrl(null, null, false);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", placeholder(path));
            } else if (path.startsWith("/h5/")) {
                String name = path.substring(4).replace(".html", "");
                if (name.startsWith("book_")) {
                    // a book's share page: its visit is matched with the install it leads to (411)
                    commands.shareVisited(name.substring(5), exchange.getRequestHeaders().getFirst("User-Agent"));
                }
                send(exchange, 200, "text/html; charset=utf-8",
                        ("<html><body><h3>" + name + "</h3>" + bridgeLinks(name) + "</body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                JSONObject answer = command(readAll(exchange.getRequestBody()));
                send(exchange, answer == null ? 404 : 200, "application/json; charset=utf-8",
                        String.valueOf(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Links to the app's calls that pages make through its bridge (registered as "JsBridge"); the
     * sign-in page's also shows the sign-in reward dialog with the start-up data's units (1 video, 4 native).
     */
    private String bridgeLinks(String page) throws Exception {
        StringBuilder html = new StringBuilder();
        List<String> calls = new ArrayList<>(List.of("openSearch", "toLogin", "openRechargeList", "openToSign"));
        String data = "{}";
        if (page.equals("sign_in")) {
            calls.add("showAdDialog");
            String video = commands.data.ads.getJSONArray("adInfo").getJSONObject(0).getString("advertisingUnitId");
            String feed = commands.data.ads.getJSONArray("adInfo").getJSONObject(1).getString("advertisingUnitId");
            data = new JSONObject().put("style", 1).put("bonus", "10").put("days", "1").put("bonusCode", "5")
                    .put("provider", "Admob").put("adProduct", "Admob").put("signAdId", feed).put("adId", feed)
                    .put("signVideoAdId", video).put("videoAdId", video).put("slotId", "签到").put("flag", "签到").toString();
        }
        for (String call : calls) {
            html.append("<p><a href=\"javascript:JsBridge.").append(call).append("('")
                    .append((call.equals("showAdDialog") ? data : "{}").replace("\"", "&quot;")).append("')\">").append(call).append("</a></p>");
        }
        return html.toString();
    }

    /** A form body "json=...&call=..." as HttpClient posts it. */
    private JSONObject command(String form) throws Exception {
        String call = null;
        JSONObject json = new JSONObject();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (key.equals("call")) {
                call = value;
            } else if (key.equals("json")) {
                json = new JSONObject(value);
            }
        }
        return call == null ? null : commands.answer(call, json);
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int count;
        while ((count = in.read(chunk)) >= 0) {
            out.write(chunk, 0, count);
        }
        return out.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    /** A solid placeholder picture for covers and comic pages, its colour taken from its name. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (path.hashCode() & 0x7f7f7f);
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 120; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
