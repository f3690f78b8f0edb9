/*
 * Stand-in for the servers the app calls: the cricket data service (request types 0-8: auth,
 * recent matches, match details, ball by ball, news, live odds, domestic match details, schedule,
 * player stats), the video channel (types 9 and 10) and the feedback service (type 11).
 * It answers every address that com.pelrarix.utils.UrlBuilder forms, from one JSON data file
 * (stubs/data/cricket.json, or the path given as argument or as system property stubserver.data),
 * with the JDK's built-in HTTP server. Tokens and posted feedback are kept in memory.
 *
 * Start: java -cp target/classes:<gson.jar> stubserver.StubServer [port] [data file]
 * (port 0 or none = a free port); it prints its URL, which is the app's pelrarix.server.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StubServer {

    private static final String DEFAULT_DATA = "stubs/data/cricket.json";
    private static final DateTimeFormatter ISO_MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmxxx");
    private static final DateTimeFormatter LOCAL_SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'.0000000'");
    /** A quoted path of this server, as in "/img/ind.png" or src=\"/img/news_1.png\". */
    private static final Pattern OWN_PATH = Pattern.compile("\"/(?=\\w)");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject data;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    /** Each match's start, keyed by match key. */
    private final Map<String, OffsetDateTime> starts = new HashMap<>();

    private StubServer(HttpServer server, ExecutorService executor, JsonObject data) {
        this.server = server;
        this.executor = executor;
        this.data = data;
        // The data file's "data_date" is the day its live match is played; every start moves by as
        // many days as lie between that day and today, so the live match stays today.
        long days = data.has("data_date") ? ChronoUnit.DAYS.between(
                LocalDate.parse(data.get("data_date").getAsString()), LocalDate.now(ZoneOffset.UTC)) : 0;
        for (JsonElement element : data.getAsJsonArray("matches")) {
            JsonObject match = element.getAsJsonObject();
            JsonObject startDate = match.getAsJsonObject("start_date");
            OffsetDateTime start = OffsetDateTime.parse(startDate.get("iso").getAsString(), ISO_MINUTES).plusDays(days);
            starts.put(match.get("key").getAsString(), start);
            // Cards carry the venue's local time in the seconds form that every card reader parses
            // (directly or through its fallback); the schedule has the offset form.
            startDate.addProperty("iso", start.format(LOCAL_SECONDS));
            startDate.addProperty("timestamp", start.toEpochSecond());
        }
    }

    /**
     * Starts on 127.0.0.1 and the given port (0 = a free one), serving the data file at dataPath
     * (null = system property stubserver.data, else stubs/data/cricket.json).
     */
    public static StubServer start(int port, String dataPath) throws IOException {
        if (dataPath == null) {
            dataPath = System.getProperty("stubserver.data", DEFAULT_DATA);
        }
        JsonObject data;
        try (Reader reader = new InputStreamReader(new FileInputStream(dataPath), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stubserver");
            thread.setDaemon(true);
            return thread;
        });
        StubServer stub = new StubServer(http, executor, data);
        http.createContext("/", stub::handle);
        http.setExecutor(executor);
        http.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The feedback posted so far (type 11), oldest first. */
    public List<JsonObject> feedback() {
        return feedback;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer stub = start(port, args.length > 1 ? args[1] : null);
        System.out.println(stub.url());
    }

    // ---- requests ----

    private static class Reply {
        final int code;
        final String contentType;
        final byte[] body;

        Reply(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Map<String, String> fields = parseForm(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                fields.putAll(parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            }
            List<String> path = new ArrayList<>();
            for (String part : exchange.getRequestURI().getPath().split("/")) {
                if (!part.isEmpty()) {
                    path.add(part);
                }
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            reply = route(exchange.getRequestMethod(), path, fields, host != null ? "http://" + host : url());
        } catch (RuntimeException e) {
            reply = json(500, failure(500, "Server error: " + e), null);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.code, reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(String method, List<String> path, Map<String, String> fields, String self) {
        String first = path.isEmpty() ? "" : path.get(0);
        int n = path.size();
        if ("POST".equals(method)) {
            if (n == 1 && first.equals("auth")) {
                return json(200, auth(fields), self);
            }
            if (n == 1 && first.equals("feedback")) {
                return json(200, feedback(fields), self);
            }
            return json(404, failure(404, "No such address"), self);
        }
        if (n == 2 && first.equals("img")) {
            return new Reply(200, "image/png", png(path.get(1)));
        }
        if (n == 2 && first.equals("news")) {
            return newsPage(path.get(1));
        }
        boolean videos = first.equals("videos");
        if (!tokens.contains(fields.get("access_token"))) {
            return videos ? videoError(403, "Invalid access token", self)
                    : json(first.equals("player") ? 403 : 200, failure(403, "Invalid access token"), self);
        }
        if (n == 1 && first.equals("recent_matches")) {
            return json(200, recentMatches(), self);
        }
        if (n == 2 && first.equals("match")) {
            return json(200, matchDetails(path.get(1)), self);
        }
        if (n == 3 && first.equals("domestic") && path.get(1).equals("match")) {
            return json(200, matchDetails(path.get(2)), self);
        }
        if (n == 4 && first.equals("match") && path.get(2).equals("balls")) {
            return json(200, ballByBall(path.get(1), path.get(3)), self);
        }
        if (n == 3 && first.equals("match") && path.get(2).equals("odds")) {
            return json(200, odds(path.get(1)), self);
        }
        if (n == 1 && first.equals("news_aggregation")) {
            return json(200, success(news()), self);
        }
        if (n == 1 && first.equals("schedule")) {
            return json(200, schedule(fields.get("date")), self);
        }
        if (n == 5 && first.equals("player") && path.get(2).equals("league") && path.get(4).equals("stats")) {
            JsonObject player = data.getAsJsonObject("players").getAsJsonObject(path.get(1));
            if (player == null) {
                // The stats screen reads the player without looking at status, so an unknown one
                // is answered with a failing HTTP code.
                return json(404, failure(404, "Unknown player " + path.get(1)), self);
            }
            JsonObject body = new JsonObject();
            body.add("player", player);
            return json(200, success(body), self);
        }
        if (n == 2 && videos && path.get(1).equals("playlists")) {
            return json(200, playlists(), self);
        }
        if (n == 4 && videos && path.get(1).equals("playlists") && path.get(3).equals("items")) {
            return playlistItems(path.get(2), fields.get("page_token"), self);
        }
        return json(404, failure(404, "No such address"), self);
    }

    // ---- type 0, 11 ----

    private JsonObject auth(Map<String, String> fields) {
        JsonObject app = app();
        for (String key : Arrays.asList("access_key", "secret_key", "app_id")) {
            if (!app.get(key).getAsString().equals(fields.get(key))) {
                return failure(401, "Invalid " + key);
            }
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject auth = new JsonObject();
        auth.addProperty("access_token", token);
        auth.addProperty("expires", String.valueOf(System.currentTimeMillis() / 1000 + 86400));
        auth.add("push_servers", new JsonArray());
        JsonObject reply = success(null);
        reply.remove("data");
        reply.add("auth", auth);
        return reply;
    }

    private JsonObject feedback(Map<String, String> fields) {
        JsonObject entry = new JsonObject();
        for (String key : Arrays.asList("Feedback_Id", "Device_Id", "Name", "Email", "Description", "Rating")) {
            entry.addProperty(key, fields.get(key));
        }
        feedback.add(entry);
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", "Success");
        reply.addProperty("Message", "Feedback received");
        return reply;
    }

    // ---- types 1-8 ----

    private JsonObject recentMatches() {
        JsonArray cards = new JsonArray();
        for (JsonElement match : data.getAsJsonArray("matches")) {
            cards.add(summary(match.getAsJsonObject()));
        }
        JsonObject body = new JsonObject();
        body.add("active_match", data.get("active_match"));
        body.add("cards", cards);
        return success(body);
    }

    /** A summary card: the full card's top fields and its teams without players. */
    private static JsonObject summary(JsonObject match) {
        JsonObject card = new JsonObject();
        for (String key : Arrays.asList("key", "name", "short_name", "title", "related_name", "format", "venue",
                "status", "status_overview", "domestic", "season", "start_date", "winner_team")) {
            if (match.has(key)) {
                card.add(key, match.get(key));
            }
        }
        JsonObject teams = new JsonObject();
        for (String side : Arrays.asList("a", "b")) {
            JsonObject team = match.getAsJsonObject("teams").getAsJsonObject(side);
            JsonObject summaryTeam = new JsonObject();
            for (String key : Arrays.asList("key", "name", "short_name", "team_badge")) {
                summaryTeam.add(key, team.get(key));
            }
            teams.add(side, summaryTeam);
        }
        card.add("teams", teams);
        return card;
    }

    private JsonObject findMatch(String key) {
        for (JsonElement match : data.getAsJsonArray("matches")) {
            if (match.getAsJsonObject().get("key").getAsString().equals(key)) {
                return match.getAsJsonObject();
            }
        }
        return null;
    }

    /** Types 2 and 6: the full card of one match. */
    private JsonObject matchDetails(String key) {
        JsonObject match = findMatch(key);
        if (match == null) {
            return failure(404, "Unknown match " + key);
        }
        JsonObject body = new JsonObject();
        body.add("card", match);
        return success(body);
    }

    /** Type 3: the balls of one over, named team_innings_over as in b_2_14. */
    private JsonObject ballByBall(String matchKey, String overId) {
        JsonObject match = findMatch(matchKey);
        String[] parts = overId.split("_");
        if (match == null || parts.length != 3 || !parts[2].matches("\\d+")) {
            return failure(404, "Unknown match or over " + matchKey + " " + overId);
        }
        int over = Integer.parseInt(parts[2]);
        JsonObject balls = new JsonObject();
        JsonArray ballKeys = new JsonArray();
        int runs = 0;
        int wickets = 0;
        boolean previous = false;
        boolean next = false;
        for (Map.Entry<String, JsonElement> entry : match.getAsJsonObject("balls").entrySet()) {
            JsonObject ball = entry.getValue().getAsJsonObject();
            if (!ball.get("batting_team").getAsString().equals(parts[0])
                    || !ball.get("innings").getAsString().equals(parts[1])) {
                continue;
            }
            int ballOver = ball.get("over").getAsInt();
            previous |= ballOver == over - 1;
            next |= ballOver == over + 1;
            if (ballOver == over) {
                balls.add(entry.getKey(), ball);
                ballKeys.add(entry.getKey());
                runs += ball.getAsJsonObject("team").get("runs").getAsInt();
                wickets += ball.get("wicket_type").getAsString().isEmpty() ? 0 : 1;
            }
        }
        if (ballKeys.size() == 0) {
            return failure(404, "Unknown over " + overId);
        }
        JsonObject overObject = new JsonObject();
        overObject.addProperty("key", overId);
        overObject.addProperty("index", over);
        overObject.addProperty("runs", runs);
        overObject.addProperty("wickets", wickets);
        overObject.add("balls", ballKeys);
        JsonObject matchInfo = new JsonObject();
        for (String key : Arrays.asList("status", "data_review_checkpoint", "status_overview")) {
            matchInfo.add(key, match.get(key));
        }
        String prefix = parts[0] + "_" + parts[1] + "_";
        JsonObject body = new JsonObject();
        body.add("match", matchInfo);
        body.add("balls", balls);
        body.add("over", overObject);
        body.addProperty("pre_over", previous ? prefix + (over - 1) : null);
        body.addProperty("next_over", next ? prefix + (over + 1) : null);
        return success(body);
    }

    /** Type 5, in the odds service's own capitalised form. */
    private JsonObject odds(String matchKey) {
        JsonObject reply = new JsonObject();
        JsonElement odds = data.getAsJsonObject("odds").get(matchKey);
        reply.addProperty("Status", odds != null ? "Success" : "Failure");
        reply.add("MazzScore", odds != null ? odds : JsonNull.INSTANCE);
        reply.addProperty("Message", odds != null ? "Live odds of " + matchKey : "No odds for match " + matchKey);
        return reply;
    }

    private JsonObject news() {
        JsonObject body = new JsonObject();
        body.add("news", data.getAsJsonArray("news"));
        return body;
    }

    private Reply newsPage(String index) {
        JsonArray news = data.getAsJsonArray("news");
        if (!index.matches("\\d+") || Integer.parseInt(index) < 1 || Integer.parseInt(index) > news.size()) {
            return new Reply(404, "text/html; charset=utf-8", "<html><body>Not found</body></html>".getBytes(StandardCharsets.UTF_8));
        }
        JsonObject item = news.get(Integer.parseInt(index) - 1).getAsJsonObject();
        String html = "<html><body><h1>" + item.get("title").getAsString() + "</h1>"
                + item.get("description").getAsString() + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Type 7: the matches that start in the month "yyyy-MM" (default: the active match's month), by day. */
    private JsonObject schedule(String month) {
        if (month == null || month.isEmpty()) {
            month = starts.get(data.get("active_match").getAsString()).format(ISO_MINUTES).substring(0, 7);
        }
        TreeMap<String, List<JsonObject>> byDay = new TreeMap<>();
        for (JsonElement element : data.getAsJsonArray("matches")) {
            JsonObject match = element.getAsJsonObject();
            String iso = starts.get(match.get("key").getAsString()).format(ISO_MINUTES);
            if (iso.startsWith(month + "-")) {
                byDay.computeIfAbsent(iso.substring(0, 10), d -> new ArrayList<>()).add(match);
            }
        }
        JsonArray days = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> day : byDay.entrySet()) {
            day.getValue().sort((x, y) -> starts.get(x.get("key").getAsString())
                    .compareTo(starts.get(y.get("key").getAsString())));
            JsonArray matches = new JsonArray();
            for (JsonObject match : day.getValue()) {
                OffsetDateTime start = starts.get(match.get("key").getAsString());
                JsonObject startDate = new JsonObject();
                startDate.addProperty("iso", start.format(ISO_MINUTES));
                startDate.addProperty("timestamp", start.toEpochSecond());
                JsonObject card = summary(match);
                card.add("start_date", startDate);
                matches.add(card);
            }
            JsonObject dayObject = new JsonObject();
            dayObject.addProperty("day", day.getKey());
            dayObject.add("matches", matches);
            days.add(dayObject);
        }
        JsonObject body = new JsonObject();
        body.addProperty("month", month);
        body.add("days", days);
        return success(body);
    }

    // ---- types 9, 10 ----

    private JsonObject playlists() {
        JsonArray items = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("playlists")) {
            JsonObject playlist = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", playlist.get("id"));
            item.add("snippet", snippet(playlist));
            JsonObject details = new JsonObject();
            details.addProperty("itemCount", playlist.getAsJsonArray("videos").size());
            item.add("contentDetails", details);
            items.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("items", items);
        return reply;
    }

    /** Type 10: one page of a playlist's videos; the page token is the index of the page's first video. */
    private Reply playlistItems(String playlistId, String pageToken, String self) {
        JsonObject playlist = null;
        for (JsonElement element : data.getAsJsonArray("playlists")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(playlistId)) {
                playlist = element.getAsJsonObject();
            }
        }
        if (playlist == null) {
            return videoError(404, "Unknown playlist " + playlistId, self);
        }
        JsonArray videos = playlist.getAsJsonArray("videos");
        int start = pageToken == null || pageToken.isEmpty() ? 0 : -1;
        if (start < 0 && pageToken.matches("\\d+") && Integer.parseInt(pageToken) < videos.size()) {
            start = Integer.parseInt(pageToken);
        }
        if (start < 0) {
            return videoError(404, "Unknown page token " + pageToken, self);
        }
        int end = Math.min(videos.size(), start + data.get("page_size").getAsInt());
        JsonArray items = new JsonArray();
        for (int i = start; i < end; i++) {
            JsonObject video = videos.get(i).getAsJsonObject();
            JsonObject snippet = snippet(video);
            snippet.add("publishedAt", video.get("published_at"));
            JsonObject resource = new JsonObject();
            resource.add("videoId", video.get("id"));
            snippet.add("resourceId", resource);
            JsonObject details = new JsonObject();
            details.add("duration", video.get("duration"));
            JsonObject item = new JsonObject();
            item.add("snippet", snippet);
            item.add("contentDetails", details);
            items.add(item);
        }
        JsonObject reply = new JsonObject();
        if (end < videos.size()) {
            reply.addProperty("nextPageToken", String.valueOf(end));
        }
        reply.add("items", items);
        return json(200, reply, self);
    }

    private static JsonObject snippet(JsonObject source) {
        JsonObject high = new JsonObject();
        high.add("url", source.get("thumbnail"));
        JsonObject thumbnails = new JsonObject();
        thumbnails.add("high", high);
        JsonObject snippet = new JsonObject();
        snippet.add("title", source.get("title"));
        snippet.add("thumbnails", thumbnails);
        return snippet;
    }

    private Reply videoError(int code, String message, String self) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        return json(code, reply, self);
    }

    // ---- helpers ----

    private JsonObject app() {
        return data.getAsJsonObject("app");
    }

    private static JsonObject success(JsonObject body) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("status_code", 200);
        reply.addProperty("status_msg", "OK");
        reply.addProperty("expires", String.valueOf(System.currentTimeMillis() / 1000 + 60));
        reply.add("data", body);
        return reply;
    }

    private static JsonObject failure(int statusCode, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", false);
        reply.addProperty("status_code", statusCode);
        reply.addProperty("status_msg", message);
        return reply;
    }

    /** Writes the reply; data strings that start with "/" are the stand-in's own paths and get its address. */
    private static Reply json(int code, JsonObject body, String self) {
        String text = GSON.toJson(body);
        if (self != null) {
            text = OWN_PATH.matcher(text).replaceAll(Matcher.quoteReplacement("\"" + self + "/"));
        }
        return new Reply(code, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> fields = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return fields;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /** A 32x32 PNG of one colour taken from the name, so each picture differs. */
    private static byte[] png(String name) {
        int size = 32;
        int rgb = name.hashCode() & 0xFFFFFF;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[raw.length + 64];
        int compressed = deflater.deflate(buffer);
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        ByteBuffer header = ByteBuffer.allocate(13).putInt(size).putInt(size);
        header.put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", header.array());
        chunk(out, "IDAT", Arrays.copyOf(buffer, compressed));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] content) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(content);
        ByteBuffer buffer = ByteBuffer.allocate(12 + content.length);
        buffer.putInt(content.length).put(typeBytes).put(content).putInt((int) crc.getValue());
        out.write(buffer.array(), 0, buffer.capacity());
    }
}
