// Replacement (stand-in) server for the app's unreachable backend (api/...), WordPress blog
// (wp-json/wp/v2/...), Open-Meteo-style weather service (forecast) and ExchangeRate-API
// (/v6/<key>/latest/{base}), all on one port of 127.0.0.1. This part runs the HTTP server and
// routes every request; content comes from data.json (Content), user state is in memory (Store).
package stubserver;

import static stubserver.Content.copy;
import static stubserver.Content.obj;
import static stubserver.Content.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StubServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private final Content content;
    private final Store store = new Store();
    private final Path uploads;

    private StubServer(Path dataFile, int port) throws IOException {
        uploads = Files.createTempDirectory("stubserver-uploads");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        content = new Content(dataFile, "127.0.0.1:" + port());
        for (JsonObject u : content.objects("users")) {
            store.addUser(str(u, "userID"), str(u, "email"), str(u, "password"), str(u, "fullName"), str(u, "role"));
        }
        if (content.root.has("itineraryGenerationCount")) {
            JsonObject c = content.root.getAsJsonObject("itineraryGenerationCount");
            store.planMyVisitCount = c.get("planMyVisitCount").getAsInt();
            store.inAlbaniaCount = c.get("inAlbaniaCount").getAsInt();
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts the server on port (0 = a free port) with the content of dataFile; an unreadable
     *  data file or a taken port throws UncheckedIOException. */
    public static StubServer start(int port, Path dataFile) {
        StubServer s;
        try {
            s = new StubServer(dataFile, port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.server.start();
        System.out.println("stub server listening on http://127.0.0.1:" + s.port() + "/");
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Arguments: port [data file]; the data file defaults to stubs/server/data.json. */
    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0, Path.of(args.length > 1 ? args[1] : "stubs/server/data.json"));
    }

    // ---- HTTP plumbing -------------------------------------------------------------------------

    private record Resp(int status, String type, byte[] body, Map<String, String> headers) {}

    private record Part(String filename, byte[] data) {
        String text() {
            return new String(data, StandardCharsets.UTF_8).trim();
        }
    }

    /** Ends a request with an apiReturnModel error of the given HTTP status. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final Map<String, String> q = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final byte[] body;
        private JsonObject json;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String p = ex.getRequestURI().getPath().replaceAll("/+", "/");
            path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            String raw = ex.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            body = ex.getRequestBody().readAllBytes();
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        JsonObject json() {
            if (json == null) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                try {
                    JsonElement e = s.isEmpty() ? new JsonObject() : JsonParser.parseString(s);
                    check(e.isJsonObject(), "A JSON object body is expected.");
                    json = e.getAsJsonObject();
                } catch (JsonSyntaxException e) {
                    throw new IllegalArgumentException("The request body is not valid JSON.");
                }
            }
            return json;
        }

        Integer qInt(String key) {
            String v = q.get(key);
            return v == null || v.isBlank() ? null : Integer.valueOf(v.trim());
        }

        String qStr(String key) {
            return q.getOrDefault(key, "");
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req r = new Req(ex);
            synchronized (store) {
                resp = route(r);
            }
        } catch (Fail e) {
            resp = fail(e.status, e.getMessage());
        } catch (IllegalArgumentException | DateTimeException e) {
            resp = fail(400, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            resp = fail(500, "Internal server error: " + e);
        }
        try (OutputStream out = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", resp.type());
            resp.headers().forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            ex.sendResponseHeaders(resp.status(), resp.body().length == 0 ? -1 : resp.body().length);
            out.write(resp.body());
        }
    }

    private static Resp json(int status, JsonElement e) {
        return new Resp(status, "application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8), Map.of());
    }

    /** The backend's envelope: {"apiReturnModel": {statusCode, message, errorMessage, errorMessages, data}}. */
    private static JsonObject envelope(int statusCode, String message, String error, JsonElement data) {
        return obj("apiReturnModel", obj("statusCode", statusCode, "message", message, "errorMessage", error,
                "errorMessages", Content.arr(error == null ? List.of() : List.of(error)), "data", data));
    }

    private static Resp ok(JsonElement data) {
        return ok("Success", data);
    }

    private static Resp ok(String message, JsonElement data) {
        return json(200, envelope(200, message, null, data));
    }

    private static Resp fail(int status, String error) {
        return json(status, envelope(status, error, error, null));
    }

    private static void check(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    private static <T> T found(T value, String what) {
        if (value == null) {
            throw new Fail(404, what + " not found.");
        }
        return value;
    }

    /** A body field looked up without regard to case, as the backend's model binding does. */
    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        for (Map.Entry<String, JsonElement> en : o.entrySet()) {
            e = e == null && en.getKey().equalsIgnoreCase(key) ? en.getValue() : e;
        }
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Integer integer(JsonObject o, String key) {
        String s = text(o, key);
        return blank(s) ? null : Integer.valueOf(s.trim());
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    /** The user of the bearer token ("Authorization: Bearer <token>", or a "token" header); only
     *  when no token is sent at all, the user named by fallbackId. Null when none. */
    private Store.User userOrNull(Req r, String fallbackId) {
        String token = r.header("Authorization");
        if (token != null && token.regionMatches(true, 0, "Bearer", 0, 6)) {
            token = token.substring(6);
        }
        token = token == null ? r.header("token") : token;
        token = token == null ? "" : token.trim();
        if (token.isEmpty() || token.equals("null")) {
            return fallbackId == null ? null : store.users.get(fallbackId);
        }
        return store.userByToken(token);
    }

    private Store.User user(Req r, String fallbackId) {
        Store.User u = userOrNull(r, fallbackId);
        if (u == null) {
            throw new Fail(401, "Unauthorized: sign in first.");
        }
        return u;
    }

    private String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    // ---- routing -------------------------------------------------------------------------------

    private Resp route(Req r) throws IOException {
        String p = r.path.toLowerCase(Locale.ROOT);
        String last = r.path.substring(r.path.lastIndexOf('/') + 1);
        String parent = p.substring(0, p.lastIndexOf('/'));
        boolean get = r.method.equals("GET");
        if (get && parent.equals("/uploads")) {
            return upload(last);
        } else if (get && parent.equals("/images")) {
            return image(last);
        } else if (get && p.matches("/v6/[^/]+/latest/[^/]+")) {
            JsonObject rates = content.rates(last);
            return rates != null ? json(200, rates) : json(404, obj("result", "error", "error-type", "unsupported-code"));
        } else if (get && (p.equals("/forecast") || p.equals("/v1/forecast"))) {
            try {
                return json(200, Content.weather(r.q));
            } catch (IllegalArgumentException | DateTimeException e) {
                return json(400, obj("error", true, "reason", e.getMessage()));
            }
        } else if (get && p.equals("/wp-json/wp/v2/posts")) {
            return posts(r);
        } else if (get && parent.equals("/wp-json/wp/v2/media")) {
            return media(last);
        }
        switch (r.method + " " + p) {
            case "POST /api/identityauthentication/signup": return signUp(r);
            case "POST /api/identityauthentication/signin": return signIn(r);
            case "POST /api/identityauthentication/forgetpassword": return forgetPassword(r);
            case "PUT /api/identityauthentication/updateuserdetails": return updateUser(r);
            case "POST /api/chatapp/updatefirebasetoken": return firebaseToken(r);
            case "GET /api/location/getcity": return ok(Content.arr(content.cities));
            case "GET /api/location/getcategoryrecordsbycityid": return categoryRecords(r);
            case "GET /api/location/searchplacebyname": return search(r);
            case "GET /api/location/getlocationbylocationid": return location(r);
            case "GET /api/location/getnearbylocationsbycoordinates": return nearby(r);
            case "GET /api/stay/getallstaydetail": return details(r, 1);
            case "GET /api/eat/getalleatdetail": return details(r, 2);
            case "GET /api/nature/getnaturedetail": return details(r, 3);
            case "GET /api/onlyinalbania/getonlyinalbaniadetail": return details(r, 4);
            case "GET /api/fun/getfundetail": return details(r, 5);
            case "GET /api/transport/gettransportdetail": return details(r, 6);
            case "GET /api/pointsofinterest/getallitineraryplacedetail": return details(r, 8);
            case "GET /api/roomtype/getroomtypes": return extras(r, "categoryRecordId", "rooms", null);
            case "GET /api/amenities/getallamenitiesofstay": return extras(r, "stayId", "amenities", "amenityName");
            case "GET /api/musttryitems/getallmusttryitemdetail": return extras(r, "categoryRecordId", "mustTryItems", null);
            case "GET /api/fun/getallinclusionsoftour": return extras(r, "funId", "inclusions", "amenityName");
            case "GET /api/howtoreach/gethowtoreachdetailsforcategoryrecord": return extras(r, "categoryRecordId", "howToReachSteps", null);
            case "GET /api/place360views/getallplace360viewsdetails": return views360(r);
            case "GET /api/futureevents/getallfutureeventoffun": return futureEvents(r);
            case "GET /api/tours/getalltour": return tours(r);
            case "GET /api/events/getallevents": return events(r, null);
            case "GET /api/events/geteventdetailsbyeventid": return events(r, r.qStr("eventId"));
            case "POST /api/statistics/addviewcountforcategoryrecord": return addView(r);
            case "GET /api/itinerarygenerationstatistics/getitinerarygenerationcount":
                return ok(Content.arr(List.of(obj("planMyVisitCount", store.planMyVisitCount, "inAlbaniaCount", store.inAlbaniaCount))));
            case "GET /api/giveaway/getgiveawaydetails": return ok(copy(content.root, "giveaway"));
            case "POST /api/bookmarkuser/bookmarkadddelete": return bookmark(r);
            case "GET /api/bookmarkuser/getbookmarks": return bookmarks(r);
            case "POST /api/notes/noteaddupdate": return addNote(r);
            case "GET /api/notes/getnotes":
                return ok(Content.arr(store.notes.getOrDefault(user(r, r.q.get("userId")).id, Map.of()).values()));
            case "POST /api/usermemoriesanddocuments/usermemoriesanddocumentsaddupdate": return addMedia(r);
            case "GET /api/usermemoriesanddocuments/getusermemoriesanddocuments": return listMedia(r);
            case "GET /api/chatapp/getlatestconversationsbyuserid": return conversations(r);
            case "GET /api/chatapp/getchathistory": return chatHistory(r);
            case "POST /api/chatapp/sendmessage": return sendMessage(r);
            case "POST /api/trips/generateitinerary": return generate(r);
            case "POST /api/trips/addupdatetrip": return addTrip(r);
            case "POST /api/trips/addupdateuseritineraries": return addItineraries(r);
            case "GET /api/trips/getallusertripsanditinerariesbyuserid": return trips(r);
            case "DELETE /api/trips/deleteuseritineraryasync": return deleteItinerary(r);
            case "DELETE /api/trips/deleteusertrip": return deleteTrip(r);
            default: break;
        }
        switch (r.method + " " + parent) {
            case "DELETE /api/identityauthentication/deleteuser": return deleteUser(r, last);
            case "GET /api/category/getsubcategories": return subcategories(last);
            case "DELETE /api/notes/notesdelete": return deleteNote(r, last);
            case "DELETE /api/usermemoriesanddocuments/usermemoriesanddocumentsdelete": return deleteMedia(r, last);
            default: return fail(404, "No endpoint " + r.method + " " + r.path);
        }
    }

    // ---- auth and profile ----------------------------------------------------------------------

    private Resp signUp(Req r) {
        JsonObject b = r.json();
        String email = text(b, "email");
        String password = text(b, "password");
        String fullName = text(b, "fullName");
        List<String> errors = new ArrayList<>();
        errors.add(blank(email) || !email.contains("@") ? "A valid e-mail address is required." : null);
        errors.add(password == null || password.length() < 6 ? "The password must be at least 6 characters long." : null);
        errors.add(blank(fullName) ? "The full name is required." : null);
        errors.removeIf(java.util.Objects::isNull);
        if (errors.isEmpty() && store.userByEmail(email) != null) {
            errors.add("Email '" + email.trim() + "' is already taken.");
        }
        if (!errors.isEmpty()) {
            JsonObject env = envelope(400, errors.get(0), errors.get(0), null);
            env.getAsJsonObject("apiReturnModel").add("errorMessages", Content.arr(errors));
            return json(400, env);
        }
        Store.User u = store.addUser(null, email, password, fullName.trim(), text(b, "role"));
        return ok("Your account has been created.", u.json(store.issueToken(u)));
    }

    /** A wrong e-mail or password answers 200 with data null and errorMessage, which the sign-in
     *  screen toasts. */
    private Resp signIn(Req r) {
        JsonObject b = r.json();
        Store.User u = store.userByEmail(text(b, "email"));
        if (u == null || !u.password.equals(text(b, "password"))) {
            return json(200, envelope(401, "Sign-in failed.", "Invalid e-mail or password.", null));
        }
        return ok("Signed in.", u.json(store.issueToken(u)));
    }

    /** An unknown e-mail answers 200 with statusCode 404 and a message, which the screen toasts. */
    private Resp forgetPassword(Req r) {
        String email = text(r.json(), "email");
        if (store.userByEmail(email) == null) {
            String m = "No account is registered with this e-mail address.";
            return json(200, envelope(404, m, m, null));
        }
        return ok("A password reset link has been sent to " + email.trim() + ".", null);
    }

    private Resp updateUser(Req r) {
        JsonObject b = r.json();
        Store.User u = user(r, text(b, "userID"));
        String email = text(b, "email");
        String fullName = text(b, "fullName");
        check(!blank(email) && email.contains("@") && !blank(fullName), "A valid e-mail address and a full name are required.");
        Store.User other = store.userByEmail(email);
        check(other == null || other == u, "Email '" + email.trim() + "' is already taken.");
        u.email = email.trim().toLowerCase(Locale.ROOT);
        u.fullName = fullName.trim();
        return ok("Your profile has been updated.", u.json(null));
    }

    private Resp deleteUser(Req r, String userId) {
        found(store.users.get(userId), "User " + userId);
        Store.User me = user(r, userId);
        if (!me.id.equals(userId)) {
            throw new Fail(403, "You can only delete your own account.");
        }
        store.deleteUser(me);
        return ok("Your account has been deleted.", obj("userId", userId));
    }

    /** An absent newFirebaseToken (notifications off) clears the stored token. */
    private Resp firebaseToken(Req r) {
        JsonObject b = r.json();
        Store.User u = user(r, text(b, "userId"));
        u.firebaseToken = text(b, "newFirebaseToken");
        return ok(obj("userId", u.id, "firebaseToken", u.firebaseToken));
    }

    // ---- content -------------------------------------------------------------------------------

    private Resp subcategories(String categoryId) {
        return ok(Content.arr(content.subcategories.stream().filter(s -> str(s, "categoryId").equals(categoryId)).toList()));
    }

    /** Records of the city grouped by category name; categories without records are left out. */
    private Resp categoryRecords(Req r) {
        Integer cityId = r.qInt("cityId");
        JsonObject data = new JsonObject();
        for (Content.Cat c : Content.CATS.subList(0, 7)) {
            JsonArray arr = new JsonArray();
            for (JsonObject rec : content.ofCategory(c.id())) {
                if (cityId != null && cityId.equals(Content.cityId(rec))) {
                    arr.add(content.recordJson(rec));
                }
            }
            if (!arr.isEmpty()) {
                data.add(c.name(), arr);
            }
        }
        return ok(data);
    }

    /** Case- and accent-insensitive substring match of placeName over all places and events. */
    private Resp search(Req r) {
        String needle = Content.fold(r.qStr("placeName").trim());
        return ok(Content.arr(content.allRecords().stream()
                .filter(rec -> !needle.isEmpty() && Content.fold(Content.name(rec)).contains(needle)).map(content::recordJson).toList()));
    }

    private Resp location(Req r) {
        Integer id = r.qInt("locationId");
        return ok(Content.arr(content.allRecords().stream().filter(rec -> id != null && Content.locationId(rec) == id)
                .map(Content::locationJson).toList()));
    }

    /** Data is JSON null when nothing lies within the radius. */
    private Resp nearby(Req r) {
        check(!blank(r.q.get("Latitude")) && !blank(r.q.get("Longitude")), "Latitude and Longitude are required.");
        JsonObject data = content.nearby(Double.parseDouble(r.q.get("Latitude")), Double.parseDouble(r.q.get("Longitude")));
        return ok(data.isEmpty() ? JsonNull.INSTANCE : data);
    }

    /** The per-subcategory list of one category; isBookMark follows the token's user. */
    private Resp details(Req r, int categoryId) {
        Integer sub = r.qInt("subCateGoryID");
        Store.User u = userOrNull(r, null);
        return ok(Content.arr(content.ofCategory(categoryId).stream().filter(p -> sub == null || sub == Content.subId(p))
                .map(p -> content.detailJson(p, r.q.get("language"), store.isBookmarked(u, Content.id(p)))).toList()));
    }

    /** A per-record list from the data file ([] when none); plain strings become {wrapKey: s}. */
    private Resp extras(Req r, String idParam, String listKey, String wrapKey) {
        JsonObject rec = content.record(r.q.get(idParam));
        JsonArray arr = new JsonArray();
        if (rec != null && rec.has(listKey)) {
            for (JsonElement e : rec.getAsJsonArray(listKey)) {
                arr.add(wrapKey == null ? e.deepCopy() : obj(wrapKey, e.deepCopy()));
            }
        }
        return ok(arr);
    }

    private Resp views360(Req r) {
        JsonObject rec = content.record(r.q.get("categoryRecordId"));
        Integer sub = r.qInt("subCateGoryID");
        JsonArray views = rec != null && rec.has("views360") && (sub == null || sub == Content.subId(rec)) ? rec.getAsJsonArray("views360") : new JsonArray();
        return ok(Content.arr(views.asList().stream().sorted(Comparator.comparingInt(o -> o.getAsJsonObject().get("sortId").getAsInt())).toList()));
    }

    /** Only events still to come, soonest first. */
    private Resp futureEvents(Req r) {
        JsonObject rec = content.record(r.q.get("funId"));
        JsonArray events = rec != null && rec.has("futureEvents") ? rec.getAsJsonArray("futureEvents") : new JsonArray();
        return ok(Content.arr(events.asList().stream().map(JsonElement::getAsJsonObject)
                .filter(o -> LocalDateTime.parse(str(o, "futureEventEventDate"), Content.LOCAL).isAfter(LocalDateTime.now()))
                .sorted(Comparator.comparing(o -> str(o, "futureEventEventDate"))).toList()));
    }

    /** type 1 = pick-up points, type 2 = stops (both when type is absent). */
    private Resp tours(Req r) {
        JsonObject rec = content.record(r.q.get("transportFunId"));
        Integer sub = r.qInt("subcategoryId");
        Integer type = r.qInt("type");
        JsonArray arr = new JsonArray();
        for (int t = 1; t <= 2 && rec != null && (sub == null || sub == Content.subId(rec)); t++) {
            String key = t == 1 ? "tourPickups" : "tourStops";
            if ((type == null || type == t) && rec.has(key)) {
                int order = 1;
                for (JsonElement e : rec.getAsJsonArray(key)) {
                    arr.add(obj("type", t, "sortOrder", order++, "locationDetails", obj("locationAddress", e.deepCopy())));
                }
            }
        }
        return ok(arr);
    }

    private Resp events(Req r, String eventId) {
        Store.User u = userOrNull(r, null);
        return ok(Content.arr(content.events.stream().filter(e -> eventId == null || eventId.equals(Content.id(e)))
                .sorted(Comparator.comparing(e -> str(e, "eventDate")))
                .map(e -> content.eventJson(e, store.isBookmarked(u, Content.id(e)))).toList()));
    }

    private Resp addView(Req r) {
        String id = text(r.json(), "categoryRecordId");
        check(!blank(id), "categoryRecordId is required.");
        int views = store.views.merge(id, 1, Integer::sum);
        return ok(obj("categoryRecordId", id, "totalViews", views, "totalBookmarks", store.bookmarkCount(id)));
    }

    // ---- bookmarks and notes -------------------------------------------------------------------

    /** Adds a bookmark, or removes it when isDeleted is true. */
    private Resp bookmark(Req r) {
        JsonObject b = r.json();
        Store.User u = user(r, null);
        String placeId = text(b, "placeId");
        Integer sub = integer(b, "subcategoryId");
        check(!blank(placeId) && sub != null, "placeId and subcategoryId are required.");
        Map<String, JsonObject> mine = store.bookmarks.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        boolean delete = "true".equalsIgnoreCase(text(b, "isDeleted"));
        if (delete) {
            mine.remove(placeId);
        } else {
            mine.put(placeId, obj("placeId", placeId, "subcategoryId", sub, "name", text(b, "name"),
                    "bannerImageUrl", text(b, "bannerImageUrl")));
        }
        return ok(delete ? "Bookmark removed." : "Bookmark added.", obj("placeId", placeId, "isBookMark", !delete));
    }

    /** The user's bookmarks grouped by category name (shape C items), in the app's tab order. */
    private Resp bookmarks(Req r) {
        Store.User u = user(r, r.q.get("userId"));
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        List.of("EATS/DRINKS", "ACCOMMODATIONS", "FUN", "ONLY IN ALBANIA", "NATURE", "GETTING AROUND", "EVENTS",
                "POINTS OF INTEREST").forEach(name -> groups.put(name, new JsonArray()));
        for (JsonObject bm : store.bookmarks.getOrDefault(u.id, Map.of()).values()) {
            String placeId = str(bm, "placeId");
            JsonObject rec = content.record(placeId);
            int sub = bm.get("subcategoryId").getAsInt();
            Content.Cat cat = rec != null ? content.cat(rec) : content.catOfSub(sub);
            if (cat == null) {
                continue;
            }
            JsonObject o = obj("placeId", placeId, "recordId", placeId, "subcategoryId", sub, "categoryName", cat.name(),
                    "name", str(bm, "name") != null || rec == null ? copy(bm, "name") : Content.name(rec),
                    "bannerImageUrl", str(bm, "bannerImageUrl") != null || rec == null ? copy(bm, "bannerImageUrl") : Content.banner(rec));
            if (rec != null) {
                o.addProperty("priority", Content.priority(rec));
                o.add("latitude", copy(rec, "latitude"));
                o.add("longitude", copy(rec, "longitude"));
                if (Content.isEvent(rec)) {
                    o.addProperty("eventDate", str(rec, "eventDate"));
                }
            }
            groups.get(cat.name()).add(o);
        }
        JsonObject data = new JsonObject();
        groups.entrySet().stream().filter(e -> !e.getValue().isEmpty()).forEach(e -> data.add(e.getKey(), e.getValue()));
        return ok(data);
    }

    /** Adds a note, or updates the user's note noteId; stored and read back as {noteID, title, descrption}. */
    private Resp addNote(Req r) {
        JsonObject b = r.json();
        Store.User u = user(r, text(b, "userId"));
        String title = text(b, "title");
        check(!blank(title), "The title is required.");
        Map<Integer, JsonObject> mine = store.notes.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        Integer id = integer(b, "noteId");
        if (id != null && id > 0) {
            found(mine.get(id), "Note " + id);
        } else {
            id = store.nextId();
        }
        String description = text(b, "description");
        JsonObject n = obj("noteID", id, "title", title, "descrption", description == null ? "" : description);
        mine.put(id, n);
        return ok("Note saved.", n.deepCopy());
    }

    private Resp deleteNote(Req r, String id) {
        Store.User u = user(r, null);
        return ok("Note deleted.", found(store.notes.getOrDefault(u.id, new HashMap<>()).remove(Integer.valueOf(id)), "Note " + id));
    }

    // ---- documents and memories ----------------------------------------------------------------

    /** Multipart Image + UserMediaName (+ UserMediaId to update, isDocument); the file is saved
     *  and served back from /uploads/. Errors answer a top-level {"errorMessage": ...}. */
    private Resp addMedia(Req r) throws IOException {
        Store.User u = userOrNull(r, null);
        if (u == null) {
            return json(401, obj("errorMessage", "Unauthorized: sign in first."));
        }
        Map<String, Part> parts = multipart(r);
        Part image = parts.get("image");
        String name = parts.containsKey("usermedianame") ? parts.get("usermedianame").text() : "";
        String idText = parts.containsKey("usermediaid") ? parts.get("usermediaid").text() : "";
        boolean hasFile = image != null && image.data().length > 0;
        JsonObject m = idText.isEmpty() || Integer.parseInt(idText) <= 0 ? null : store.media.get(Integer.parseInt(idText));
        String error = name.isEmpty() ? "UserMediaName is required."
                : !idText.isEmpty() && (m == null || !str(m, "userId").equals(u.id)) ? "Media " + idText + " not found."
                : idText.isEmpty() && !hasFile ? "An Image file is required." : null;
        if (error != null) {
            return json(error.endsWith("not found.") ? 404 : 400, obj("errorMessage", error));
        }
        if (m == null) {
            m = obj("userMediaId", store.nextId(), "userId", u.id, "mediaUrls", new JsonArray());
            store.media.put(m.get("userMediaId").getAsInt(), m);
        }
        m.addProperty("userMediaName", name);
        m.addProperty("isDocument", !parts.containsKey("isdocument") || parts.get("isdocument").text().equalsIgnoreCase("true"));
        if (hasFile) {
            String file = m.get("userMediaId").getAsInt() + "_" + System.nanoTime() + "_"
                    + (image.filename() == null ? "upload" : image.filename().replaceAll("[^A-Za-z0-9._-]", "_"));
            Files.write(uploads.resolve(file), image.data());
            m.getAsJsonArray("mediaUrls").add(baseUrl() + "uploads/" + file);
        }
        return ok("Saved.", m.deepCopy());
    }

    /** A bare JSON array, not the envelope. */
    private Resp listMedia(Req r) {
        Store.User u = user(r, r.q.get("UserID"));
        String isDocument = r.qStr("isDocument").trim();
        return json(200, Content.arr(store.media.values().stream().filter(m -> str(m, "userId").equals(u.id)
                && (isDocument.isEmpty() || str(m, "isDocument").equalsIgnoreCase(isDocument))).toList()));
    }

    private Resp deleteMedia(Req r, String id) {
        Store.User u = user(r, null);
        JsonObject m = store.media.get(Integer.valueOf(id));
        found(m != null && str(m, "userId").equals(u.id) ? m : null, "Media " + id);
        return ok("Deleted.", store.media.remove(Integer.valueOf(id)));
    }

    private Resp upload(String name) throws IOException {
        Path file = uploads.resolve(name).normalize();
        if (!uploads.equals(file.getParent()) || !Files.isRegularFile(file)) {
            return fail(404, "File not found.");
        }
        String type = URLConnection.guessContentTypeFromName(name);
        return new Resp(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file), Map.of());
    }

    /** The content's pictures: a plain tile whose colour follows the name. */
    private static Resp image(String name) throws IOException {
        BufferedImage tile = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0xbfbfbf);
        for (int y = 0; y < tile.getHeight(); y++) {
            for (int x = 0; x < tile.getWidth(); x++) {
                tile.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(tile, "png", png);
        return new Resp(200, "image/png", png.toByteArray(), Map.of());
    }

    /** Parts of a multipart/form-data body by lower-cased field name. */
    private static Map<String, Part> multipart(Req r) {
        String type = r.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        check(at >= 0, "A multipart/form-data body is expected.");
        byte[] delim = ("--" + type.substring(at + 9).split(";")[0].trim().replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        Map<String, Part> parts = new HashMap<>();
        for (int pos = indexOf(body, delim, 0); pos >= 0; ) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headerEnd = indexOf(body, crlf2, start);
            if (start > body.length || body[start - 2] == '-' || next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String name = null;
            String filename = null;
            for (String piece : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split(";|\r\n")) {
                String s = piece.trim();
                name = s.startsWith("name=") ? s.substring(5).replace("\"", "") : name;
                filename = s.startsWith("filename=") ? s.substring(9).replace("\"", "") : filename;
            }
            if (name != null) {
                parts.put(name.toLowerCase(Locale.ROOT), new Part(filename, Arrays.copyOfRange(body, headerEnd + 4, next - 2)));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- chat ----------------------------------------------------------------------------------

    /** Stores {senderId (the token's user), receiverId, message, categoryRecordId, createdAt (UTC)}. */
    private Resp sendMessage(Req r) {
        JsonObject b = r.json();
        Store.User u = user(r, text(b, "senderId"));
        String receiver = text(b, "receiverId");
        String message = text(b, "message");
        check(!blank(receiver) && !blank(message), "receiverId and message are required.");
        String record = text(b, "categoryRecordId");
        JsonObject m = obj("messageId", store.nextId(), "senderId", u.id, "receiverId", receiver, "message", message,
                "categoryRecordId", record == null ? "" : record,
                "createdAt", LocalDateTime.now(ZoneOffset.UTC).format(Content.LOCAL));
        store.messages.add(m);
        return ok("Message sent.", m.deepCopy());
    }

    /** Messages between the user and receiverId in either direction, oldest first. */
    private Resp chatHistory(Req r) {
        Store.User u = user(r, r.q.get("senderId"));
        String other = r.qStr("receiverId");
        return ok(Content.arr(store.messages.stream().filter(m -> (str(m, "senderId").equals(u.id) && str(m, "receiverId").equals(other))
                || (str(m, "senderId").equals(other) && str(m, "receiverId").equals(u.id))).toList()));
    }

    /** The latest message with each partner, most recent conversation first. */
    private Resp conversations(Req r) {
        Store.User u = user(r, r.q.get("userId"));
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject m : store.messages) {
            String s = str(m, "senderId");
            String t = str(m, "receiverId");
            if (s.equals(u.id) || t.equals(u.id)) {
                latest.remove(s.equals(u.id) ? t : s);
                latest.put(s.equals(u.id) ? t : s, m);
            }
        }
        List<String> order = new ArrayList<>(latest.keySet());
        JsonArray arr = new JsonArray();
        for (int i = order.size() - 1; i >= 0; i--) {
            JsonObject m = latest.get(order.get(i));
            Store.User partner = store.users.get(order.get(i));
            arr.add(obj("placeOwnerId", order.get(i), "placeOwnerName", partner == null ? "Place owner" : partner.fullName,
                    "lastMessage", m.get("message"), "createdAt", m.get("createdAt"), "categoryRecordId", m.get("categoryRecordId"),
                    "senderId", m.get("senderId"), "receiverId", m.get("receiverId")));
        }
        return ok(arr);
    }

    // ---- trips and itineraries -----------------------------------------------------------------

    /** Answers {"data": {"Day 1": {"1": [item], ...}}} without the envelope, and counts the run; asking
     *  again for the same plan gives the next one. */
    private Resp generate(Req r) {
        Integer cityId = r.qInt("cityId");
        Integer days = r.qInt("numberOfDays");
        Integer month = r.qInt("month");
        found(content.city(cityId), "City " + cityId);
        check(days != null && days >= 1 && days <= 7, "numberOfDays must be between 1 and 7.");
        check(month == null || (month >= 0 && month <= 12), "month must be between 0 and 12.");
        if (Boolean.parseBoolean(r.q.get("IsPlanMyVisit"))) {
            store.planMyVisitCount++;
        } else {
            store.inAlbaniaCount++;
        }
        Store.User u = userOrNull(r, null);
        String key = (u == null ? "" : u.id) + "|" + cityId + "|" + days + "|" + month + "|" + r.q.get("IsPlanMyVisit");
        int earlier = store.generations.merge(key, 1, Integer::sum) - 1;
        return json(200, obj("data", content.generateItinerary(cityId, days, month == null ? 0 : month, earlier)));
    }

    private JsonObject ownTrip(Store.User u, String tripId) {
        JsonObject t = tripId == null ? null : store.trips.get(tripId);
        return t != null && str(t, "userId").equals(u.id) ? t : null;
    }

    /** Creates a trip, or updates the user's trip tripId; answers the trip with its tripId. */
    private Resp addTrip(Req r) {
        JsonObject b = r.json();
        Store.User u = user(r, text(b, "userId"));
        String name = text(b, "name");
        Integer days = integer(b, "numberOfDays");
        Integer cityId = integer(b, "cityId");
        check(!blank(name) && days != null && days >= 1 && days <= 7 && content.city(cityId) != null,
                "name, numberOfDays (1-7) and a known cityId are required.");
        String tripId = text(b, "tripId");
        JsonObject t = blank(tripId) ? null : found(ownTrip(u, tripId), "Trip " + tripId);
        if (t == null) {
            t = obj("tripId", String.valueOf(store.nextId()), "userId", u.id, "month", null);
            store.trips.put(str(t, "tripId"), t);
        }
        t.addProperty("tripName", name.trim());
        t.addProperty("numberOfDays", days);
        t.addProperty("cityId", cityId);
        return ok("Trip saved.", tripJson(t));
    }

    /** Stores each {tripId, categoryRecordId, subcategoryId, dayNumber, slotnumber, month,
     *  itineraryId (update)}; a month sets the trip's month. */
    private Resp addItineraries(Req r) {
        Store.User u = user(r, null);
        JsonArray list = r.json().has("itinerariesOfTrip") ? r.json().getAsJsonArray("itinerariesOfTrip") : null;
        check(list != null, "itinerariesOfTrip is required.");
        JsonArray saved = new JsonArray();
        for (JsonElement e : list) {
            JsonObject in = e.getAsJsonObject();
            JsonObject trip = ownTrip(u, text(in, "tripId"));
            JsonObject rec = content.record(text(in, "categoryRecordId"));
            Integer day = integer(in, "dayNumber");
            Integer slot = integer(in, "slotnumber");
            check(trip != null && rec != null && day != null && day >= 1 && day <= 7 && slot != null && slot >= 1 && slot <= 6,
                    "Each itinerary needs an own tripId, a known categoryRecordId, dayNumber 1-7 and slotnumber 1-6.");
            String id = text(in, "itineraryId");
            JsonObject it = blank(id) ? null : store.itineraries.get(id);
            if (it == null || !it.get("tripId").equals(trip.get("tripId"))) {
                it = obj("itineraryId", String.valueOf(store.nextId()));
                store.itineraries.put(str(it, "itineraryId"), it);
            }
            Integer month = integer(in, "month");
            Integer sub = integer(in, "subcategoryId");
            it.add("tripId", trip.get("tripId"));
            it.addProperty("categoryRecordId", Content.id(rec));
            it.addProperty("subcategoryId", sub == null ? Content.subId(rec) : sub);
            it.addProperty("dayNumber", day);
            it.addProperty("slotNumber", slot);
            it.addProperty("month", month);
            if (month != null) {
                trip.addProperty("month", month);
            }
            saved.add(savedItem(it));
        }
        return ok("Itineraries saved.", saved);
    }

    /** A stored itinerary as the app reads it back: §1.7 item plus itineraryId and slotNumber. */
    private JsonObject savedItem(JsonObject it) {
        int slot = it.get("slotNumber").getAsInt();
        JsonObject o = content.itineraryItem(content.record(str(it, "categoryRecordId")), slot);
        for (String k : List.of("itineraryId", "tripId", "dayNumber", "slotNumber", "month", "subcategoryId")) {
            o.add(k, copy(it, k));
        }
        return o;
    }

    private JsonObject tripJson(JsonObject t) {
        TreeMap<Integer, TreeMap<Integer, JsonArray>> days = new TreeMap<>();
        for (JsonObject it : store.itineraries.values()) {
            if (it.get("tripId").equals(t.get("tripId"))) {
                days.computeIfAbsent(it.get("dayNumber").getAsInt(), k -> new TreeMap<>())
                        .computeIfAbsent(it.get("slotNumber").getAsInt(), k -> new JsonArray()).add(savedItem(it));
            }
        }
        JsonArray arr = new JsonArray();
        days.forEach((day, slots) -> {
            JsonObject bySlot = new JsonObject();
            slots.forEach((slot, items) -> bySlot.add(String.valueOf(slot), items));
            arr.add(obj("dayNumber", day, "itineraries", bySlot));
        });
        return obj("tripId", copy(t, "tripId"), "tripName", copy(t, "tripName"), "name", copy(t, "tripName"),
                "numberOfDays", copy(t, "numberOfDays"), "cityId", copy(t, "cityId"),
                "cityName", copy(content.city(t.get("cityId").getAsInt()), "name"), "month", copy(t, "month"),
                "userId", copy(t, "userId"), "itineraries", arr);
    }

    private Resp trips(Req r) {
        Store.User u = user(r, r.q.get("userId"));
        return ok(Content.arr(store.trips.values().stream().filter(t -> str(t, "userId").equals(u.id)).map(this::tripJson).toList()));
    }

    private Resp deleteItinerary(Req r) {
        Store.User u = user(r, null);
        String id = r.qStr("itineraryId");
        JsonObject it = store.itineraries.get(id);
        found(it != null && ownTrip(u, str(it, "tripId")) != null ? it : null, "Itinerary " + id);
        return ok("Itinerary deleted.", store.itineraries.remove(id));
    }

    private Resp deleteTrip(Req r) {
        Store.User u = user(r, null);
        String id = r.qStr("tripId");
        JsonObject t = found(ownTrip(u, id), "Trip " + id);
        store.trips.remove(id);
        store.itineraries.values().removeIf(it -> str(it, "tripId").equals(id));
        return ok("Trip deleted.", t);
    }

    // ---- blog ----------------------------------------------------------------------------------

    /** WordPress posts, 10 a page (per_page); a page past the end is an empty array. */
    private Resp posts(Req r) {
        Integer page = r.qInt("page");
        Integer perPage = r.qInt("per_page");
        // A per_page above 100 or below 1 is clamped into 1..100 here, for example per_page=250
        // gives pages of 100. WordPress instead rejects a per_page outside that range with HTTP
        // 400 and code rest_invalid_param.
        int size = perPage == null ? 10 : Math.max(1, Math.min(100, perPage));
        int from = ((page == null ? 1 : Math.max(1, page)) - 1) * size;
        // Posts come in the order of the data file, and every other query parameter such as
        // search, categories, orderby or order is ignored. WordPress instead filters on those
        // parameters and by default lists the newest post first.
        List<JsonObject> all = content.objects("posts");
        JsonArray arr = new JsonArray();
        // A page past the last one gives an empty array with status 200 here. For example, with 12
        // posts, page=3 and size 10, from is 20 and both subList bounds clamp to 12. For the same
        // request WordPress answers HTTP 400 with code rest_post_invalid_page_number.
        for (JsonObject p : all.subList(Math.min(from, all.size()), Math.min(all.size(), from + size))) {
            JsonObject o = obj("id", p.get("id"), "date", copy(p, "date"), "status", "publish", "type", "post",
                    "link", baseUrl() + "?p=" + str(p, "id"), "title", obj("rendered", copy(p, "title")),
                    "content", obj("rendered", copy(p, "content"), "protected", false),
                    "excerpt", obj("rendered", copy(p, "excerpt"), "protected", false),
                    "featured_media", p.has("featured_media") ? p.get("featured_media").getAsInt() : 0);
            if (p.has("wps_subtitle")) {
                o.add("wps_subtitle", p.get("wps_subtitle"));
            }
            arr.add(o);
        }
        Resp base = json(200, arr);
        return new Resp(200, base.type(), base.body(), Map.of("X-WP-Total", String.valueOf(all.size()),
                "X-WP-TotalPages", String.valueOf((all.size() + size - 1) / size)));
    }

    private Resp media(String id) {
        // mime_type is always image/jpeg and media_type is always image, whatever the file at
        // source_url is, and only id and source_url come from the data file. WordPress instead
        // reports the attachment's own type.
        return content.objects("media").stream().filter(m -> str(m, "id").equals(id)).findFirst()
                .map(m -> json(200, obj("id", m.get("id"), "source_url", m.get("source_url"), "type", "attachment",
                        "media_type", "image", "mime_type", "image/jpeg")))
                .orElse(json(404, obj("code", "rest_post_invalid_id", "message", "Invalid post ID.", "data", obj("status", 404))));
    }
}
