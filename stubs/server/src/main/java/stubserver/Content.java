// Replacement (stand-in) server for the app's unreachable backend, blog, weather and exchange-rate
// services. This part holds the content read from data.json and builds the JSON shapes the app
// reads from it (category records, detail items, events, itinerary items, weather, rates).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.MathContext;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.Normalizer;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Content {

    /** A top-level category: its id (GetSubcategories/{id}), the name the app uses, the id key of
     *  its detail list, and the key of its group in GetNearbyLocationsByCoordinates. */
    record Cat(int id, String name, String idKey, String nearbyKey) {}

    static final List<Cat> CATS = List.of(
            new Cat(1, "ACCOMMODATIONS", "stayId", "Stay"),
            new Cat(2, "EATS/DRINKS", "eatId", "Eat"),
            new Cat(3, "NATURE", "natureId", "Nature"),
            new Cat(4, "ONLY IN ALBANIA", "onlyInAlbaniaId", "OnlyInAlbania"),
            new Cat(5, "FUN", "funId", "Fun"),
            new Cat(6, "GETTING AROUND", "transportId", "Transport"),
            new Cat(7, "EVENTS", "eventId", "Event"),
            new Cat(8, "POINTS OF INTEREST", "itineraryPlaceId", "PointsOfInterest"));

    static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    final JsonObject root;
    final List<JsonObject> cities;
    final List<JsonObject> subcategories;
    final List<JsonObject> events;
    /** Places and events by their id (place "id" or "eventId"). */
    private final Map<String, JsonObject> records = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> subById = new HashMap<>();

    /** server (host:port) replaces "{server}" in the file, so image URLs point at this server. */
    Content(Path file, String server) throws IOException {
        root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8).replace("{server}", server)).getAsJsonObject();
        cities = objects("cities");
        subcategories = objects("subcategories");
        events = objects("events");
        subcategories.forEach(s -> subById.put(s.get("subcategoryId").getAsInt(), s));
        objects("places").forEach(p -> records.put(id(p), p));
        events.forEach(e -> records.put(id(e), e));
    }

    List<JsonObject> objects(String key) {
        List<JsonObject> list = new ArrayList<>();
        if (root.has(key)) {
            root.getAsJsonArray(key).forEach(e -> list.add(e.getAsJsonObject()));
        }
        return list;
    }

    // ---- JSON helpers --------------------------------------------------------------------------

    static JsonElement el(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e : v instanceof Number n ? new JsonPrimitive(n)
                : v instanceof Boolean b ? new JsonPrimitive(b) : new JsonPrimitive(v.toString());
    }

    /** An object from key, value pairs; a null value becomes JSON null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        items.forEach(i -> a.add(el(i)));
        return a;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonElement copy(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null ? JsonNull.INSTANCE : e.deepCopy();
    }

    /** Lower case without accents, so "Durrës" matches "durres". */
    static String fold(String s) {
        return Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- lookups -------------------------------------------------------------------------------

    JsonObject record(String id) {
        return id == null ? null : records.get(id);
    }

    List<JsonObject> allRecords() {
        return new ArrayList<>(records.values());
    }

    JsonObject city(Integer cityId) {
        return cities.stream().filter(c -> cityId != null && c.get("cityId").getAsInt() == cityId).findFirst().orElse(null);
    }

    static boolean isEvent(JsonObject r) {
        return r.has("eventId");
    }

    static String id(JsonObject r) {
        return str(r, isEvent(r) ? "eventId" : "id");
    }

    static String name(JsonObject r) {
        return str(r, isEvent(r) ? "eventName" : "name");
    }

    static int subId(JsonObject r) {
        return r.get("subcategoryId").getAsInt();
    }

    static Integer cityId(JsonObject r) {
        return str(r, "cityId") == null ? null : r.get("cityId").getAsInt();
    }

    static int locationId(JsonObject r) {
        return r.has("locationId") ? r.get("locationId").getAsInt() : Integer.parseInt(id(r));
    }

    static int priority(JsonObject r) {
        return r.has("priority") ? r.get("priority").getAsInt() : 5;
    }

    String subName(int subcategoryId) {
        return subById.containsKey(subcategoryId) ? str(subById.get(subcategoryId), "name") : "";
    }

    Cat catOfSub(int subcategoryId) {
        JsonObject s = subById.get(subcategoryId);
        return s == null ? null : CATS.stream().filter(c -> c.id() == s.get("categoryId").getAsInt()).findFirst().orElse(null);
    }

    Cat cat(JsonObject r) {
        return isEvent(r) ? CATS.get(6) : catOfSub(subId(r));
    }

    /** The banner as one string: the first of a place's array, or an event's string. */
    static JsonElement banner(JsonObject r) {
        JsonElement b = copy(r, "bannerImageUrl");
        if (b.isJsonArray()) {
            return b.getAsJsonArray().isEmpty() ? JsonNull.INSTANCE : b.getAsJsonArray().get(0);
        }
        return b;
    }

    /** Records of one category, ordered by priority then id. */
    List<JsonObject> ofCategory(int categoryId) {
        return records.values().stream().filter(r -> cat(r) != null && cat(r).id() == categoryId)
                .sorted(Comparator.comparingInt(Content::priority).thenComparing(Content::id)).toList();
    }

    // ---- shapes --------------------------------------------------------------------------------

    /** Category-record item (GetCategoryRecordsByCityId, SearchPlaceByName): shape C of the
     *  detail-screen dispatch, with a string bannerImageUrl. */
    JsonObject recordJson(JsonObject r) {
        JsonObject o = obj("recordId", id(r), "subcategoryId", subId(r), "subcategoryName", subName(subId(r)),
                "categoryName", cat(r).name(), "name", name(r), "bannerImageUrl", banner(r),
                "latitude", copy(r, "latitude"), "longitude", copy(r, "longitude"), "priority", priority(r),
                "cityId", copy(r, "cityId"));
        if (isEvent(r)) {
            o.addProperty("eventDate", str(r, "eventDate"));
        }
        return o;
    }

    /** Detail item of the per-subcategory lists; bannerImageUrl is an array here. Keys the data
     *  file leaves out are sent as null ([] for lists). A translation replaces name/description. */
    JsonObject detailJson(JsonObject p, String language, boolean bookmarked) {
        JsonObject tr = language == null || language.isEmpty() || !p.has("translations") ? null
                : p.getAsJsonObject("translations").getAsJsonObject(language);
        JsonObject o = obj(cat(p).idKey(), id(p),
                "name", tr != null && tr.has("name") ? str(tr, "name") : name(p),
                "description", tr != null && tr.has("description") ? str(tr, "description") : str(p, "description"),
                "subcategoryId", subId(p), "subcategoryName", subName(subId(p)), "categoryName", cat(p).name(),
                "cityId", copy(p, "cityId"), "locationId", locationId(p), "locationAddress", copy(p, "locationAddress"),
                "priority", priority(p), "isBookMark", bookmarked,
                "deepLinkUrl", p.has("deepLinkUrl") ? str(p, "deepLinkUrl") : "https://example.com/place/" + id(p));
        for (String k : List.of("videoUrl", "facebookUrl", "instagramUrl", "bookingUrl", "howToReach", "placeOwnerId",
                "placeOwnerContactPhone", "placeOwnerContactEmail", "latitude", "longitude")) {
            o.add(k, copy(p, k));
        }
        for (String k : List.of("bannerImageUrl", "galleryImageUrls", "menuImageUrls", "mustTryImageUrls")) {
            o.add(k, p.has(k) ? copy(p, k) : new JsonArray());
        }
        if (p.has("website")) {
            o.add("website", copy(p, "website"));
        }
        return o;
    }

    /** Event of GetAllEvents / GetEventDetailsByEventId; bannerImageUrl is a string. */
    JsonObject eventJson(JsonObject e, boolean bookmarked) {
        JsonObject o = obj("eventId", id(e), "eventName", name(e), "eventDetails", copy(e, "eventDetails"),
                "eventDate", copy(e, "eventDate"), "bannerImageUrl", banner(e), "subcategoryId", subId(e),
                "subcategoryName", subName(subId(e)), "cityId", copy(e, "cityId"), "locationId", locationId(e),
                "deepLinkUrl", e.has("deepLinkUrl") ? str(e, "deepLinkUrl") : "https://example.com/event/" + id(e),
                "isBookMark", bookmarked);
        for (String k : List.of("bookingUrl", "videoUrl", "facebookUrl", "instagramUrl", "latitude", "longitude")) {
            o.add(k, copy(e, k));
        }
        return o;
    }

    static JsonObject locationJson(JsonObject r) {
        return obj("locationId", locationId(r), "latitude", copy(r, "latitude"), "longitude", copy(r, "longitude"),
                "locationAddress", copy(r, "locationAddress"));
    }

    /** Records within the radius (km) of a point, grouped by nearby key, nearest first: items carry
     *  locationName and a bannerUrl array plus the shape-C dispatch fields. The record standing on
     *  the point itself is left out. */
    JsonObject nearby(double lat, double lon) {
        double radius = root.has("nearbyRadiusKm") ? root.get("nearbyRadiusKm").getAsDouble() : 10;
        Map<String, List<Map.Entry<Double, JsonObject>>> groups = new LinkedHashMap<>();
        for (JsonObject r : records.values()) {
            if (str(r, "latitude") != null) {
                double km = distanceKm(lat, lon, r.get("latitude").getAsDouble(), r.get("longitude").getAsDouble());
                if (km <= radius && km > 0.01) {
                    groups.computeIfAbsent(cat(r).nearbyKey(), k -> new ArrayList<>()).add(Map.entry(km, r));
                }
            }
        }
        JsonObject data = new JsonObject();
        groups.forEach((key, list) -> {
            list.sort(Map.Entry.comparingByKey());
            JsonArray a = new JsonArray();
            for (Map.Entry<Double, JsonObject> en : list) {
                JsonObject r = en.getValue();
                JsonArray banners = new JsonArray();
                if (!banner(r).isJsonNull()) {
                    banners.add(banner(r));
                }
                JsonObject o = obj("placeId", id(r), "recordId", id(r), "categoryName", cat(r).name(),
                        "subcategoryId", subId(r), "subcategoryName", subName(subId(r)), "locationName", name(r),
                        "latitude", copy(r, "latitude"), "longitude", copy(r, "longitude"), "bannerUrl", banners,
                        "priority", priority(r), "distance", Math.round(en.getKey() * 100) / 100.0);
                if (isEvent(r)) {
                    o.addProperty("eventDate", str(r, "eventDate"));
                }
                a.add(o);
            }
            data.add(key, a);
        });
        return data;
    }

    /** Itinerary item (§1.7): categoryRecordId/recordId and a nested additionalData. */
    JsonObject itineraryItem(JsonObject r, int slot) {
        JsonObject extra = obj("name", name(r), "prefix", slot == 3 ? "Lunch at" : slot == 5 ? "Dinner at" : slot == 6 ? "Drinks at" : null,
                "bannerImageUrl", banner(r), "subcategoryId", subId(r), "subcategoryName", subName(subId(r)),
                "categoryname", cat(r).name(), "recordId", id(r), "latitude", copy(r, "latitude"), "longitude", copy(r, "longitude"));
        if (isEvent(r)) {
            extra.addProperty("eventDate", str(r, "eventDate"));
        }
        return obj("categoryRecordId", id(r), "recordId", id(r), "subcategoryId", subId(r), "categoryName", cat(r).name(),
                "latitude", copy(r, "latitude"), "longitude", copy(r, "longitude"), "priority", priority(r), "additionalData", extra);
    }

    /**
     * Days "Day 1".."Day n" with slots "1".."6" from the city's content: slots 1, 2 and 4 visit
     * sights (Only in Albania, Nature, Fun other than nightlife; future events of the chosen month
     * take slot 4 first), slots 3 and 5 are lunch and dinner at restaurants, slot 6 is drinks at a
     * bar or nightlife spot. Each pool is walked in order so days differ until a pool runs out;
     * plan number `earlier` (0 = first) starts where the plan before it stopped.
     */
    JsonObject generateItinerary(int cityId, int days, int month, int earlier) {
        List<JsonObject> sights = new ArrayList<>();
        List<JsonObject> meals = new ArrayList<>();
        List<JsonObject> drinks = new ArrayList<>();
        List<JsonObject> monthEvents = new ArrayList<>();
        for (int categoryId : new int[] {4, 3, 5, 2, 7}) {
            for (JsonObject r : ofCategory(categoryId)) {
                String sub = subName(subId(r));
                if (cityId(r) == null || cityId(r) != cityId) {
                    continue;
                } else if (categoryId == 7) {
                    LocalDateTime at = LocalDateTime.parse(str(r, "eventDate"), LOCAL);
                    if (at.getMonthValue() == month && at.isAfter(LocalDateTime.now())) {
                        monthEvents.add(r);
                    }
                } else if (categoryId == 2) {
                    (sub.equals("Restaurants") ? meals : drinks).add(r);
                } else {
                    (sub.equals("Nightlife") ? drinks : sights).add(r);
                }
            }
        }
        if (meals.isEmpty()) {
            meals.addAll(drinks);
        }
        if (drinks.isEmpty()) {
            drinks.addAll(meals);
        }
        int[] cursor = {earlier * days * 2, earlier * days, earlier * days * 3};
        JsonObject data = new JsonObject();
        for (int day = 1; day <= days; day++) {
            JsonObject slots = new JsonObject();
            for (int slot = 1; slot <= 6; slot++) {
                List<JsonObject> pool = slot == 3 || slot == 5 ? meals : slot == 6 ? drinks : sights;
                int which = pool == meals ? 0 : pool == drinks ? 1 : 2;
                JsonObject pick = slot == 4 && day <= monthEvents.size() ? monthEvents.get(day - 1)
                        : pool.isEmpty() ? null : pool.get(cursor[which]++ % pool.size());
                JsonArray items = new JsonArray();
                if (pick != null) {
                    items.add(itineraryItem(pick, slot));
                }
                slots.add(String.valueOf(slot), items);
            }
            data.add("Day " + day, slots);
        }
        return data;
    }

    // ---- exchange rates ------------------------------------------------------------------------

    /** ExchangeRate-API v6 "latest" answer for a base present in the data (rates converted through
     *  the data file's own base), or null for an unknown code. */
    JsonObject rates(String base) {
        JsonObject ex = root.getAsJsonObject("exchangeRates");
        JsonObject rates = ex.getAsJsonObject("rates");
        String code = base.toUpperCase(Locale.ROOT);
        // ExchangeRate-API answers an unsupported base with result "error" and error-type
        // "unsupported-code"; here the method returns null instead and leaves the reply to the
        // caller.
        if (!rates.has(code)) {
            return null;
        }
        double baseRate = rates.get(code).getAsDouble();
        JsonObject conv = obj(code, 1);
        for (Map.Entry<String, JsonElement> e : rates.entrySet()) {
            if (!e.getKey().equals(code)) {
                // Unlike the live service, rates never change: each is the file's rate divided by
                // the base's own rate, rounded to six significant digits. For example, if the
                // file's base has rate 1.0 and the chosen code has 100.0, the file's base comes
                // out as 0.01.
                conv.addProperty(e.getKey(), new BigDecimal(e.getValue().getAsDouble() / baseRate).round(new MathContext(6)).doubleValue());
            }
        }
        Instant updated = Instant.parse(str(ex, "lastUpdate"));
        DateTimeFormatter rfc = DateTimeFormatter.RFC_1123_DATE_TIME;
        return obj("result", "success", "documentation", "https://www.exchangerate-api.com/docs",
                "terms_of_use", "https://www.exchangerate-api.com/terms",
                "time_last_update_unix", updated.getEpochSecond(), "time_last_update_utc", rfc.format(updated.atZone(ZoneOffset.UTC)),
                "time_next_update_unix", updated.getEpochSecond() + 86400,
                "time_next_update_utc", rfc.format(updated.plusSeconds(86400).atZone(ZoneOffset.UTC)),
                "base_code", code, "conversion_rates", conv);
    }

    // ---- weather -------------------------------------------------------------------------------

    private static final int[] CODES = {0, 0, 1, 1, 2, 2, 3, 3, 45, 51, 61, 63, 80, 95};

    /** Open-Meteo style forecast computed from the coordinates and dates asked; supports the
     *  variables temperature_2m and weathercode (alias weather_code) in current, hourly and daily.
     *  Throws IllegalArgumentException for a bad request. */
    static JsonObject weather(Map<String, String> q) {
        double lat = Double.parseDouble(q.getOrDefault("latitude", "x"));
        double lon = Double.parseDouble(q.getOrDefault("longitude", "x"));
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
            throw new IllegalArgumentException("Latitude must be in range of -90 to 90°. Longitude must be in range of -180 to 180°.");
        }
        String tz = q.getOrDefault("timezone", "GMT");
        int hours = (int) Math.round(lon / 15);
        // Open-Meteo resolves "auto" to the time zone at the coordinates, with its own name and
        // daylight saving. Here it is a fixed offset of the longitude divided by 15, rounded to
        // whole hours: longitude 19.8 gives 1.32, so +1, named GMT+1 all year; -74 gives GMT-5.
        ZoneId zone = tz.equalsIgnoreCase("auto") ? ZoneOffset.ofHours(hours) : ZoneId.of(tz);
        String tzName = !tz.equalsIgnoreCase("auto") ? tz : hours == 0 ? "GMT" : String.format("GMT%+d", hours);
        ZonedDateTime now = ZonedDateTime.now(zone);
        LocalDate start = q.containsKey("start_date") ? LocalDate.parse(q.get("start_date")) : now.toLocalDate();
        LocalDate end = q.containsKey("end_date") ? LocalDate.parse(q.get("end_date")) : start.plusDays(6);
        if (end.isBefore(start) || end.isAfter(start.plusDays(15))) {
            throw new IllegalArgumentException("Parameter 'start_date' must be before 'end_date' and the span at most 16 days.");
        }
        // Open-Meteo reports the point's real elevation and its own generation time; here
        // elevation is always 100.0 and generationtime_ms always 0.05.
        JsonObject o = obj("latitude", lat, "longitude", lon, "generationtime_ms", 0.05,
                "utc_offset_seconds", now.getOffset().getTotalSeconds(), "timezone", tzName,
                "timezone_abbreviation", tzName, "elevation", 100.0);
        List<LocalDateTime> hoursAsked = new ArrayList<>();
        for (LocalDateTime t = start.atStartOfDay(); t.isBefore(end.plusDays(1).atStartOfDay()); t = t.plusHours(1)) {
            hoursAsked.add(t);
        }
        List<LocalDate> daysAsked = start.datesUntil(end.plusDays(1)).toList();
        LocalDateTime current = now.toLocalDateTime().withSecond(0).withNano(0);
        current = current.withMinute(current.getMinute() / 15 * 15);
        for (String section : List.of("current", "hourly", "daily")) {
            JsonObject units = obj("time", "iso8601");
            JsonObject values = new JsonObject();
            if (section.equals("current")) {
                units.addProperty("interval", "seconds");
                values = obj("time", current.toString(), "interval", 900);
            } else {
                values.add("time", arr(section.equals("hourly") ? hoursAsked.stream().map(LocalDateTime::toString).toList()
                        : daysAsked.stream().map(LocalDate::toString).toList()));
            }
            for (String v : q.getOrDefault(section, "").split(",")) {
                v = v.trim();
                boolean temp = v.equals("temperature_2m") && !section.equals("daily");
                boolean code = v.equals("weathercode") || v.equals("weather_code");
                // Open-Meteo rejects an unknown variable name with an error; here the name is
                // skipped, and a section left with no known variable is dropped from the answer.
                if (!temp && !code) {
                    continue;
                }
                units.addProperty(v, temp ? "°C" : "wmo code");
                if (section.equals("current")) {
                    values.add(v, el(temp ? (Object) temperature(lat, lon, current) : (Object) weatherCode(lat, lon, current.toLocalDate())));
                } else if (section.equals("hourly")) {
                    // Values are computed from the place and date, not forecast. The hourly
                    // weather code is worked out per date, so it stays the same through each day,
                    // whereas Open-Meteo's changes from hour to hour.
                    values.add(v, arr(hoursAsked.stream().map(t -> temp ? (Object) temperature(lat, lon, t) : (Object) weatherCode(lat, lon, t.toLocalDate())).toList()));
                } else {
                    values.add(v, arr(daysAsked.stream().map(d -> weatherCode(lat, lon, d)).toList()));
                }
            }
            if (values.size() > (section.equals("current") ? 2 : 1)) {
                o.add(section + "_units", units);
                o.add(section, values);
            }
        }
        return o;
    }

    /** Mean from latitude, a seasonal cosine (warmest late July in the north), a daily sine
     *  (warmest mid-afternoon) and a small per-day offset from the place and date. */
    static double temperature(double lat, double lon, LocalDateTime t) {
        double mean = 36 - 0.5 * Math.abs(lat);
        double season = -9 * Math.cos(2 * Math.PI * (t.getDayOfYear() - 15) / 365.25) * (lat < 0 ? -1 : 1);
        double dayCycle = 5 * Math.sin(2 * Math.PI * (t.getHour() + t.getMinute() / 60.0 - 9) / 24);
        double offset = (mix(lat, lon, t.toLocalDate().toEpochDay()) % 41) / 10.0 - 2;
        return Math.round((mean + season + dayCycle + offset) * 10) / 10.0;
    }

    static int weatherCode(double lat, double lon, LocalDate d) {
        return CODES[(int) (mix(lat, lon, d.toEpochDay() * 7 + 3) % CODES.length)];
    }

    private static long mix(double lat, double lon, long day) {
        long x = Math.round(lat * 1000) * 73856093L ^ Math.round(lon * 1000) * 19349663L ^ day * 83492791L;
        x ^= x >>> 33;
        x *= 0xff51afd7ed558ccdL;
        x ^= x >>> 33;
        return Math.floorMod(x, 1_000_003L);
    }
}
