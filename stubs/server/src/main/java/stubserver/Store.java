// Replacement (stand-in) server for the app's unreachable backend, blog, weather and exchange-rate
// services. This part is the in-memory per-user state: accounts and tokens, bookmarks, notes,
// chat messages, trips and itineraries, uploaded media, firebase tokens and counters.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Store {

    static final class User {
        String id;
        String email;
        String password;
        String fullName;
        String role;
        String firebaseToken;

        JsonObject json(String token) {
            JsonObject o = Content.obj("userID", id, "userId", id, "email", email, "fullName", fullName, "role", role);
            if (token != null) {
                o.addProperty("token", token);
            }
            return o;
        }
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    /** userId -> placeId -> {placeId, subcategoryId, name, bannerImageUrl}. */
    final Map<String, Map<String, JsonObject>> bookmarks = new HashMap<>();
    /** userId -> noteID -> {noteID, title, descrption}. */
    final Map<String, Map<Integer, JsonObject>> notes = new HashMap<>();
    /** Chat messages in the order sent: {senderId, receiverId, message, categoryRecordId, createdAt}. */
    final List<JsonObject> messages = new ArrayList<>();
    /** tripId -> {tripId, userId, tripName, numberOfDays, cityId, month}. */
    final Map<String, JsonObject> trips = new LinkedHashMap<>();
    /** itineraryId -> {itineraryId, tripId, categoryRecordId, subcategoryId, dayNumber, slotNumber, month}. */
    final Map<String, JsonObject> itineraries = new LinkedHashMap<>();
    /** userMediaId -> {userMediaId, userId, userMediaName, isDocument, mediaUrls}. */
    final Map<Integer, JsonObject> media = new LinkedHashMap<>();
    final Map<String, Integer> views = new HashMap<>();
    int planMyVisitCount;
    int inAlbaniaCount;
    /** "user|city|days|month|kind" -> how many plans were generated for that same request. */
    final Map<String, Integer> generations = new HashMap<>();
    private int nextId = 1;

    int nextId() {
        return nextId++;
    }

    User userByEmail(String email) {
        return users.values().stream().filter(u -> u.email.equalsIgnoreCase(email == null ? "" : email.trim())).findFirst().orElse(null);
    }

    User userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User addUser(String id, String email, String password, String fullName, String role) {
        User u = new User();
        u.id = id == null ? UUID.randomUUID().toString() : id;
        u.email = email.trim().toLowerCase(Locale.ROOT);
        u.password = password;
        u.fullName = fullName;
        u.role = role == null ? "user" : role;
        users.put(u.id, u);
        return u;
    }

    String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    /** Removes the account, its tokens and everything stored for it except sent chat messages. */
    void deleteUser(User u) {
        users.remove(u.id);
        tokens.values().removeIf(u.id::equals);
        bookmarks.remove(u.id);
        notes.remove(u.id);
        media.values().removeIf(m -> m.get("userId").getAsString().equals(u.id));
        trips.values().removeIf(t -> t.get("userId").getAsString().equals(u.id));
        itineraries.values().removeIf(i -> !trips.containsKey(i.get("tripId").getAsString()));
    }

    int bookmarkCount(String placeId) {
        return (int) bookmarks.values().stream().filter(m -> m.containsKey(placeId)).count();
    }

    boolean isBookmarked(User u, String placeId) {
        return u != null && bookmarks.getOrDefault(u.id, Map.of()).containsKey(placeId);
    }
}
