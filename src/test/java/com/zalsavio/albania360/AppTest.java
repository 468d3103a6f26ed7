package com.zalsavio.albania360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import org.robolectric.shadows.ShadowDialog;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.room.Room;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.AppDatabase;
import com.zalsavio.albania360.database.Login;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubserver.StubServer;

/**
 * Base of the app's tests: the stub server runs in this JVM on a free port and the app's service
 * settings point at it; helpers start MainActivity and wait for what the user would see.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.CityGeocoder.class)
public abstract class AppTest {

    /**
     * The device's place-name lookup, which Robolectric leaves without data (a lookup waits 15 s and
     * fails): it knows the stub server's cities (stubs/server/data.json) by their local or accent-free
     * name and by position (within about 20 km), and like the platform rejects a null name.
     */
    @Implements(Geocoder.class)
    public static class CityGeocoder {

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
            if (locationName == null) {
                throw new IllegalArgumentException("locationName == null");
            }
            List<Address> found = new ArrayList<>();
            for (Address city : cities()) {
                if (fold(city.getLocality()).equals(fold(locationName)) && found.size() < maxResults) {
                    found.add(city);
                }
            }
            return found;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            List<Address> found = new ArrayList<>();
            for (Address city : cities()) {
                if (Math.hypot(city.getLatitude() - latitude, city.getLongitude() - longitude) < 0.2 && found.size() < maxResults) {
                    found.add(city);
                }
            }
            return found;
        }

        private static String fold(String name) {
            return Normalizer.normalize(name.trim(), Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
        }

        private static List<Address> cities() throws IOException {
            List<Address> cities = new ArrayList<>();
            for (JsonElement element : JsonParser.parseString(Files.readString(Paths.get("stubs/server/data.json")))
                    .getAsJsonObject().getAsJsonArray("cities")) {
                JsonObject city = element.getAsJsonObject();
                Address address = new Address(Locale.getDefault());
                address.setFeatureName(city.get("name").getAsString());
                address.setLocality(city.get("name").getAsString());
                address.setCountryName("Albania");
                address.setCountryCode("AL");
                address.setLatitude(city.get("latitude").getAsDouble());
                address.setLongitude(city.get("longitude").getAsDouble());
                cities.add(address);
            }
            return cities;
        }
    }

    static {
        // Mixpanel's crash handler ends the JVM (System.exit) unless a default handler was set
        // before it, so an exception on a background thread that outlived its test (a write to a
        // database that a later test has closed) would stop the whole run; it is reported instead.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("Uncaught in " + thread.getName() + ":");
            e.printStackTrace();
        });
    }

    private static StubServer server;
    private static final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StubServer.start(0, Paths.get("stubs/server/data.json"));
        }
        String url = "http://127.0.0.1:" + server.port() + "/";
        for (String setting : new String[]{"apiUrl", "exchangeRateUrl", "blogsUrl", "mixpanelUrl"}) {
            System.setProperty("albania360." + setting, url);
        }
        System.setProperty("albania360.weatherUrl", url + "v1/");
    }

    /**
     * Signs a new user up on the stub server and stores the login as SignUpScreen does, so the app
     * starts signed in.
     */
    protected static Login signedInUser(String fullName) throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("email", fullName.replace(" ", ".").toLowerCase() + System.nanoTime() + "@example.com");
        body.put("password", "secret123");
        body.put("fullName", fullName);
        body.put("role", "user");
        JsonObject data = RetrofitCall.getRetrofit().create(RestApiInterface.class)
                .signUp(new HashMap<>(), body).execute().body()
                .getAsJsonObject("apiReturnModel").getAsJsonObject("data");
        Login login = new Login();
        login.userID = data.get("userID").getAsString();
        login.email = data.get("email").getAsString();
        login.fullName = data.get("fullName").getAsString();
        login.token = data.get("token").getAsString();
        AppDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "albania360_db")
                .allowMainThreadQueries().build();
        db.getAppDao().login(login);
        db.close();
        return login;
    }

    /** The user's bookmarks on the server, by category name. */
    protected static JsonObject bookmarks(Login user) throws Exception {
        return RetrofitCall.getRetrofit().create(RestApiInterface.class)
                .getBookmark(Map.of("Authorization", "Bearer " + user.token), user.userID).execute().body()
                .getAsJsonObject("apiReturnModel").getAsJsonObject("data");
    }

    /** Installs a Maps app that opens geo: links. */
    protected static void installMaps(MainActivity a) {
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(maps, geo);
    }

    /** Starts the app and lets the splash run out. */
    protected static MainActivity startApp() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        idleFor(3000);
        settle();
        return controller.get();
    }

    /** Lets every server call under way be answered and handled (10 s at most). */
    protected static void settle() {
        Dispatcher calls = ((OkHttpClient) ReflectionHelpers.getStaticField(RetrofitCall.class, "CLIENT")).dispatcher();
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // A call hands its answer to the main thread before it counts as done, so once none is
            // under way, one more idle runs every answer in (and any call that answer starts).
            boolean busy = calls.runningCallsCount() + calls.queuedCallsCount() > 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (!busy && calls.runningCallsCount() + calls.queuedCallsCount() == 0 || System.currentTimeMillis() > end) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Closes the apps a test started, so their screens stop listening to app-wide broadcasts; the
     * server answers still on their way are let in first, while their screens are there.
     */
    @After
    public void closeApps() {
        settle();
        for (ActivityController<MainActivity> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
    }

    /** Runs the main looper's clock forward. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets server answers arrive and be handled until the condition holds (or fails after 10 s). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The screen on top of the visible tab. */
    protected static Fragment topScreen(MainActivity activity) {
        int frame = activity.getVisibleFrame();
        List<String> tags = frame == 1 ? activity.arrayList1 : frame == 2 ? activity.arrayList2
                : frame == 3 ? activity.arrayList3 : frame == 4 ? activity.arrayList4 : activity.arrayList5;
        return tags.isEmpty() ? null : activity.getSupportFragmentManager().findFragmentByTag(tags.get(tags.size() - 1));
    }

    /** Taps view and lets the app handle it, with the server calls that the tap starts. */
    protected static void click(View view) {
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
        settle();
    }

    /** The text of the last toast, plain or custom (MainActivity.showCustomToast). */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() != null ? ((TextView) toast.getView().findViewById(R.id.tvMsg)).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T view(MainActivity a, int id) {
        return (T) topScreen(a).getView().findViewById(id);
    }

    protected static String text(MainActivity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    protected static List<String> tabTexts(TabLayout tabs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.add(tabs.getTabAt(i).getText().toString());
        }
        return out;
    }

    /** Waits for the list to hold at least count rows and lays them out. */
    protected static void waitForRows(RecyclerView list, int count) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
        idleFor(100);
    }

    /** The title (R.id.tvTitle) of every row, scrolling each into view; ends back at the top. */
    protected static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idleFor(50);
            out.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvTitle)).getText().toString());
        }
        list.scrollToPosition(0);
        idleFor(50);
        return out;
    }

    /** Picks a city in the More tab's city dialog and confirms it. */
    protected static void chooseCity(MainActivity a, String city) {
        waitFor(() -> !text(a, R.id.tvCityName).isEmpty());
        click(view(a, R.id.lnSelectCity));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView cities = dialog.getListView();
        for (int i = 0; i < cities.getCount(); i++) {
            if (city.equals(cities.getItemAtPosition(i).toString())) {
                cities.performItemClick(cities.getChildAt(i), i, cities.getItemIdAtPosition(i));
            }
        }
        click(dialog.getButton(Dialog.BUTTON_POSITIVE));
        assertEquals(city, text(a, R.id.tvCityName));
    }

    /** The texts a user sees under view. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
