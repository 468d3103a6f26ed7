/*
 * Checks Home, its weather, place search, the cities grid and the More tab by driving the app
 * under Robolectric. Where a value comes from a service, the test compares what the screen shows
 * with what that service returns. The fragment-scoped view and text helpers look up ids inside one
 * screen's root, so ids shared across screens resolve to the screen under test. openCityPicker and
 * pickCity drive the city dialog, while rows, tabs, clickTab and clickRow read and tap list rows
 * and tabs by their visible titles. Some tests call the app's own Retrofit clients directly, so
 * those services must answer during the run.
 */
package com.zalsavio.albania360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.apis.RetrofitCallWeather;
import com.zalsavio.albania360.apis.WeatherService;
import com.zalsavio.albania360.fragments.AddNotesScreen;
import com.zalsavio.albania360.fragments.BlogAndResourceScreen;
import com.zalsavio.albania360.fragments.BookmarkScreen;
import com.zalsavio.albania360.fragments.ChatListScreen;
import com.zalsavio.albania360.fragments.CityDetailsScreen;
import com.zalsavio.albania360.fragments.CityScreen;
import com.zalsavio.albania360.fragments.ContinueAsGuestProfileScreen;
import com.zalsavio.albania360.fragments.CurrencyScreen;
import com.zalsavio.albania360.fragments.EatsScreen;
import com.zalsavio.albania360.fragments.FunScreen;
import com.zalsavio.albania360.fragments.GeneratePlanItineraryScreen;
import com.zalsavio.albania360.fragments.GettingAroundScreen;
import com.zalsavio.albania360.fragments.HomeScreen;
import com.zalsavio.albania360.fragments.MoreScreen;
import com.zalsavio.albania360.fragments.MyDocumentScreen;
import com.zalsavio.albania360.fragments.MyItineraryScreen;
import com.zalsavio.albania360.fragments.MyMemoriesScreen;
import com.zalsavio.albania360.fragments.MyProfileScreen;
import com.zalsavio.albania360.fragments.NatureScreen;
import com.zalsavio.albania360.fragments.OnlyInAlbaniaScreen;
import com.zalsavio.albania360.fragments.PlanMyDayScreen;
import com.zalsavio.albania360.fragments.PlanToTripScreen;
import com.zalsavio.albania360.fragments.SearchDetaillsScreen;
import com.zalsavio.albania360.fragments.SearchScreen;
import com.zalsavio.albania360.fragments.SigninScreen;
import com.zalsavio.albania360.fragments.StaysScreen;
import com.zalsavio.albania360.utils.SharedPrefHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Jobs 9-12 and 40: Home (city picker, category tabs and list, counters, giveaway, planning cards),
 * its 3-day weather, place search, the cities grid and the More tab (every entry, emergency numbers).
 */
public class HomeJobsTest extends AppTest {

    /**
     * Built once per class from the app's Retrofit client and used to fetch the counters that Home
     * should display.
     */
    private static final RestApiInterface API = RetrofitCall.getRetrofit().create(RestApiInterface.class);

    /** A signed-in user who has let the app use the device's location. */
    private static MainActivity startSignedIn() throws Exception {
        signedInUser("Ana Hoxha");
        // Granted before the app starts, so Home can load places. The last test skips it to cover
        // the refusal path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return startApp();
    }

    private static View view(Fragment screen, int id) {
        // getView is null once the screen's view is gone, so this must only be used on a screen
        // whose view still exists.
        return screen.getView().findViewById(id);
    }

    private static String text(Fragment screen, int id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    /** Opens the app bar's city picker of screen once it lists the server's cities. */
    private static AlertDialog openCityPicker(Fragment screen) {
        // A one-element array, so the lambda can swap in a new dialog between retries.
        AlertDialog[] dialog = new AlertDialog[1];
        // Retries until the picker lists cities. The list fills only after the cities load, so
        // each failed try dismisses the old dialog and taps the selector again to get a fresh one.
        waitFor(() -> {
            if (dialog[0] != null) {
                dialog[0].dismiss();
            }
            click(view(screen, R.id.lnSelectCity));
            dialog[0] = (AlertDialog) ShadowDialog.getLatestDialog();
            // An empty list means the cities have not arrived yet.
            return dialog[0].getListView().getCount() > 0;
        });
        return dialog[0];
    }

    private static List<String> items(ListView list) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Each item's toString is the displayed city name, which pickCity uses to find the row
            // index.
            items.add(list.getItemAtPosition(i).toString());
        }
        return items;
    }

    private static void pickCity(Fragment screen, String name) {
        AlertDialog dialog = openCityPicker(screen);
        // Tapping a row only marks the choice; the choice is applied by the positive button, as
        // the cancel check later confirms.
        shadowOf(dialog.getListView()).performItemClick(items(dialog.getListView()).indexOf(name));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The condition passes at once; the call is there so the app processes the OK tap before
        // the caller reads the screen.
        waitFor(() -> true);
    }

    private static List<String> tabs(Fragment screen) {
        TabLayout tabLayout = (TabLayout) view(screen, R.id.tab_layout);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabs.add(tabLayout.getTabAt(i).getText().toString());
        }
        return tabs;
    }

    private static void clickTab(Fragment screen, String label) {
        TabLayout tabLayout = (TabLayout) view(screen, R.id.tab_layout);
        // Clicks the tab's own view as a user would, rather than selecting the tab in code.
        click(tabLayout.getTabAt(tabs(screen).indexOf(label)).view);
    }

    /** The titles of a list's laid-out rows (tvTitle, or tvHotelName in search rows). */
    private static List<String> rows(Fragment screen, int listId) {
        RecyclerView list = (RecyclerView) view(screen, listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Search rows keep their title in tvHotelName, and every other list keeps it in
            // tvTitle.
            TextView title = list.getChildAt(i).findViewById(listId == R.id.rvSearch ? R.id.tvHotelName : R.id.tvTitle);
            rows.add(title.getText().toString());
        }
        return rows;
    }

    private static void clickRow(Fragment screen, int listId, String title) {
        // Only laid-out children are searched, so the row must be on screen; a missing title gives
        // index -1.
        click(((RecyclerView) view(screen, listId)).getChildAt(rows(screen, listId).indexOf(title)));
    }

    @Test
    public void job9_homeListsTheChosenCitysPlacesByCategoryAndOpensOne() throws Exception {
        MainActivity activity = startSignedIn();
        Fragment home = topScreen(activity);
        assertTrue(home instanceof HomeScreen);
        // The greeting shows only the first word of the signed-in user's name.
        assertEquals("Hello, Ana", text(home, R.id.tvTitle));
        assertEquals("Choose city", text(home, R.id.tvCityName));

        pickCity(home, "Tirana");
        // The All tab for Tirana holds 17 places once loaded. The wait is on that count rather
        // than on any particular row.
        waitFor(() -> rows(home, R.id.rvNearBy).size() == 17);
        assertEquals("Tirana", text(home, R.id.tvCityName));
        assertEquals("Welcome to Tirana", text(home, R.id.tvCity));
        assertEquals(List.of("All", "Stays", "Eats/Drinks", "Fun", "Only in Albania", "Nature", "Getting Around", "Events"),
                tabs(home));
        assertTrue(rows(home, R.id.rvNearBy).containsAll(List.of("Hotel Plaza Tirana", "Oda", "Bunk'Art 1")));
        // A place from another city must not appear.
        assertFalse(rows(home, R.id.rvNearBy).contains("Hotel Adriatik"));

        clickTab(home, "Stays");
        // No wait follows the tab tap: the filtered rows are expected at once, in this order.
        assertEquals(List.of("Hotel Plaza Tirana", "Tirana International Hotel", "Blloku Loft Apartment"), rows(home, R.id.rvNearBy));
        clickRow(home, R.id.rvNearBy, "Tirana International Hotel");
        assertTrue(topScreen(activity) instanceof SearchDetaillsScreen);
        // The detail screen receives the tapped row's JSON, which must include that place's name
        // field.
        assertTrue(topScreen(activity).getArguments().getString("searchList").contains("\"name\":\"Tirana International Hotel\""));
    }

    @Test
    public void job10_weatherShowsThreeDaysForTheChosenCitysCoordinates() throws Exception {
        MainActivity activity = startSignedIn();
        Fragment home = topScreen(activity);
        pickCity(home, "Shkodër");
        // Waits for the third day's temperature before any of the three are read.
        waitFor(() -> text(home, R.id.tvTemp3).length() > 0);

        // The request range runs from today to two days ahead, built the same way the screen asks
        // for it.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar day = Calendar.getInstance();
        String today = iso.format(day.getTime());
        day.add(Calendar.DAY_OF_YEAR, 2);
        // Fetches the same forecast directly, so the screen's values can be compared with what the
        // service returns at that moment.
        WeatherResponse shkoder = RetrofitCallWeather.getRetrofit().create(WeatherService.class)
                .getWeather(42.0683, 19.5126, "temperature_2m,weathercode", "temperature_2m", "weathercode", today,
                        iso.format(day.getTime()), "auto").execute().body();
        // Day one's temperature is checked only for its form: an optional minus, digits, one
        // decimal place and °C.
        assertTrue(text(home, R.id.tvTemp1).matches("-?\\d+\\.\\d°C"));
        // Hourly entries count hours from local midnight today, so index 36 (24 + 12) is noon
        // tomorrow and index 60 (48 + 12) is noon the day after.
        assertEquals(shkoder.hourly.temperature2m.get(36) + "°C", text(home, R.id.tvTemp2));
        assertEquals(shkoder.hourly.temperature2m.get(60) + "°C", text(home, R.id.tvTemp3));
        // The third day's label is the day and month of the date two days ahead.
        assertEquals(new SimpleDateFormat("dd/MM", Locale.getDefault()).format(day.getTime()), text(home, R.id.tvDay3));
        // Day one's icon uses the current code, while days two and three use the daily codes at
        // indexes 1 and 2.
        assertEquals(icon(shkoder.current.weathercode), iconOf(home, R.id.imgWeather1));
        assertEquals(icon(shkoder.daily.weathercode.get(1)), iconOf(home, R.id.imgWeather2));
        assertEquals(icon(shkoder.daily.weathercode.get(2)), iconOf(home, R.id.imgWeather3));
    }

    /** The icon for each code the weather service sends (WMO). */
    private static int icon(int code) {
        // Only these codes are mapped, and 61, 63 and 80 all share the rain icon. A code outside
        // the map makes get return null, and unboxing that to int throws, which fails the test.
        Map<Integer, Integer> icons = new HashMap<>(Map.of(0, R.drawable.ic_clear_sky, 1, R.drawable.ic_mainly_clear,
                2, R.drawable.ic_partly_cloudy, 3, R.drawable.ic_overcast, 45, R.drawable.ic_fog, 51, R.drawable.ic_drizzle,
                61, R.drawable.ic_rain, 63, R.drawable.ic_rain, 80, R.drawable.ic_rain, 95, R.drawable.ic_thunderstorm));
        return icons.get(code);
    }

    private static int iconOf(Fragment screen, int id) {
        // getCreatedFromResId reports which drawable resource the ImageView's drawable was loaded
        // from.
        return shadowOf(((ImageView) view(screen, id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void job11_searchListsThePlacesMatchingTheTypedName() throws Exception {
        MainActivity activity = startSignedIn();
        // Tapping Home's search field opens the search screen on top.
        click(view(topScreen(activity), R.id.etSearch));
        Fragment search = topScreen(activity);
        assertTrue(search instanceof SearchScreen);
        EditText field = (EditText) view(search, R.id.etSearch);

        // Matching ignores case and accents: "bunk" finds Bunk'Art, and "durres" finds Durrës.
        field.setText("bunk");
        waitFor(() -> rows(search, R.id.rvSearch).size() == 2);
        assertTrue(rows(search, R.id.rvSearch).containsAll(List.of("Bunk'Art 1", "Bunk'Art 2")));
        field.setText("durres");
        waitFor(() -> rows(search, R.id.rvSearch).contains("Amphitheatre of Durrës"));
        assertFalse(rows(search, R.id.rvSearch).contains("Bunk'Art 1"));
        field.setText("zzz");
        // A query with no match empties the list.
        waitFor(() -> rows(search, R.id.rvSearch).isEmpty());
        field.setText("bunk");
        waitFor(() -> rows(search, R.id.rvSearch).size() == 2);
        // Returning to a matching query and then clearing the field shows that an empty query
        // clears the results instead of listing everything.
        field.setText("");
        waitFor(() -> rows(search, R.id.rvSearch).isEmpty());

        field.setText("Oda");
        waitFor(() -> rows(search, R.id.rvSearch).contains("Oda"));
        clickRow(search, R.id.rvSearch, "Oda");
        assertTrue(topScreen(activity) instanceof SearchDetaillsScreen);
        assertTrue(topScreen(activity).getArguments().getString("searchList").contains("\"name\":\"Oda\""));
    }

    @Test
    public void job12_citiesGridOpensACitysCategoriesAndPlaces() throws Exception {
        MainActivity activity = startSignedIn();
        // Bottom tab 5 is the More tab.
        activity.selectBottomTab(5);
        click(view(topScreen(activity), R.id.lnCities));
        Fragment cities = topScreen(activity);
        assertTrue(cities instanceof CityScreen);
        waitFor(() -> rows(cities, R.id.rvCity).size() == 5);
        assertEquals(List.of("Tirana", "Durrës", "Shkodër", "Sarandë", "Berat"), rows(cities, R.id.rvCity));

        clickRow(cities, R.id.rvCity, "Berat");
        Fragment berat = topScreen(activity);
        assertTrue(berat instanceof CityDetailsScreen);
        assertEquals("Berat", text(berat, R.id.tvTitle));
        // Berat has six places in All, and unlike Tirana on Home it has no Getting Around tab.
        waitFor(() -> rows(berat, R.id.rvCity).size() == 6);
        assertEquals(List.of("All", "Stays", "Eats/Drinks", "Fun", "Only in Albania", "Nature", "Events"), tabs(berat));
        clickTab(berat, "Nature");
        assertEquals(List.of("Osumi Canyon"), rows(berat, R.id.rvCity));
        clickRow(berat, R.id.rvCity, "Osumi Canyon");
        assertTrue(topScreen(activity) instanceof SearchDetaillsScreen);
    }

    @Test
    public void job40_emergencyIconsDialTheirNumbers() {
        MainActivity activity = startApp();
        activity.selectBottomTab(5);
        Fragment more = topScreen(activity);
        int[] icons = {R.id.ivPolice, R.id.ivAmbulance, R.id.ivFire, R.id.ivEmergency};
        // Paired with icons by index. Each tap must start a dial intent for its number, not place
        // the call.
        String[] numbers = {"tel:129", "tel:127", "tel:128", "tel:125"};
        for (int i = 0; i < icons.length; i++) {
            click(view(more, icons[i]));
            Intent dial = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals(numbers[i], dial.getDataString());
        }
    }

    /**
     * Tapped in this order. Indexes 9 to 15 are the personal entries, which the tests compare by
     * the same positions.
     */
    private static final int[] MORE_ENTRIES = {R.id.lnCities, R.id.lnStays, R.id.lnEats, R.id.lnNature, R.id.lnFun,
            R.id.lnOnlyInAlbania, R.id.lnGettingAround, R.id.lnCurrency, R.id.lnBlogsAndResources, R.id.lnMyItineraries,
            R.id.lnNotes, R.id.lnMyDocuments, R.id.lnBookmarks, R.id.lnMyMemories, R.id.lnMessage, R.id.imgPerson};

    /** Taps each More entry and returns the screen it opened, coming back after each. */
    private static List<Class<?>> openEachMoreEntry(MainActivity activity) {
        activity.selectBottomTab(5);
        Fragment more = topScreen(activity);
        List<Class<?>> opened = new ArrayList<>();
        for (int entry : MORE_ENTRIES) {
            click(view(more, entry));
            // Records the screen on top straight after the tap.
            opened.add(topScreen(activity).getClass());
            // Every entry opens inside the More frame, so the bottom tab does not change.
            assertEquals(5, activity.getVisibleFrame());
            // Back returns to More before the next entry is tapped.
            activity.onBackPressedMethod();
        }
        return opened;
    }

    @Test
    public void moreEntriesOpenTheirScreensAndSendGuestsToSignInForPersonalOnes() {
        // A guest gets the sign-in screen for the six personal entries at indexes 9 to 14, and the
        // guest profile for the person icon at index 15.
        assertEquals(List.of(CityScreen.class, StaysScreen.class, EatsScreen.class, NatureScreen.class, FunScreen.class,
                OnlyInAlbaniaScreen.class, GettingAroundScreen.class, CurrencyScreen.class, BlogAndResourceScreen.class,
                SigninScreen.class, SigninScreen.class, SigninScreen.class, SigninScreen.class, SigninScreen.class,
                SigninScreen.class, ContinueAsGuestProfileScreen.class), openEachMoreEntry(startApp()));
    }

    @Test
    public void moreEntriesOpenPersonalScreensForASignedInUser() throws Exception {
        List<Class<?>> opened = openEachMoreEntry(startSignedIn());
        // Only indexes 9 to 15 are compared; the first nine are covered by the guest test.
        assertEquals(List.of(MyItineraryScreen.class, AddNotesScreen.class, MyDocumentScreen.class, BookmarkScreen.class,
                MyMemoriesScreen.class, ChatListScreen.class, MyProfileScreen.class), opened.subList(9, 16));
    }

    @Test
    public void morePickerTellsHomeAndPassesTheCityIdToCategoryScreens() throws Exception {
        MainActivity activity = startSignedIn();
        Fragment home = topScreen(activity);
        activity.selectBottomTab(5);
        Fragment more = topScreen(activity);
        pickCity(more, "Durrës");
        assertEquals("Durrës", text(more, R.id.tvCityName));
        // A city tapped in the list and then cancelled is not taken.
        AlertDialog dialog = openCityPicker(more);
        shadowOf(dialog.getListView()).performItemClick(items(dialog.getListView()).indexOf("Berat"));
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals("Durrës", text(more, R.id.tvCityName));
        // After the cancel, the stored city is still Durrës.
        assertEquals("Durrës", SharedPrefHelper.getCity(activity));

        int[] entries = {R.id.lnStays, R.id.lnEats, R.id.lnNature, R.id.lnFun, R.id.lnOnlyInAlbania};
        for (int entry : entries) {
            // The tap lets the screen have its first answers before the user leaves it.
            click(view(more, entry));
            // Each category screen opened from More receives Durrës as city_id "2".
            assertEquals("2", topScreen(activity).getArguments().getString("city_id"));
            activity.onBackPressedMethod();
        }

        // Home on tab 1 shows the city chosen on More without being picked again.
        activity.selectBottomTab(1);
        assertEquals("Durrës", text(home, R.id.tvCityName));
        assertEquals("Welcome to Durrës", text(home, R.id.tvCity));
        waitFor(() -> tabs(home).contains("Events"));
        clickTab(home, "Events");
        // The Events tab is empty, and All leaves out the Durrës festival as well, so the festival
        // is shown in neither.
        assertTrue(rows(home, R.id.rvNearBy).isEmpty());
        clickTab(home, "All");
        assertTrue(rows(home, R.id.rvNearBy).contains("Amphitheatre of Durrës"));
        assertFalse(rows(home, R.id.rvNearBy).contains("Durrës Summer Festival 2025"));
    }

    @Test
    public void homeShowsTheServersCountersAndGiveawayLink() throws Exception {
        MainActivity activity = startSignedIn();
        Fragment home = topScreen(activity);
        // Reads the counters straight from the service: the first entry of apiReturnModel's data
        // holds inAlbaniaCount and planMyVisitCount.
        JsonObject counts = API.getItineraryGenerationCount(new HashMap<>()).execute().body()
                .getAsJsonObject("apiReturnModel").getAsJsonArray("data").get(0).getAsJsonObject();
        waitFor(() -> text(home, R.id.tvCountOfDays).length() > 0 && view(home, R.id.ivGiveAway).isShown());
        assertEquals(counts.get("inAlbaniaCount").getAsString() + " days generated", text(home, R.id.tvCountOfDays));
        assertEquals(counts.get("planMyVisitCount").getAsString() + " itineraries generated", text(home, R.id.tvCountOfPlanVisit));

        click(view(home, R.id.ivGiveAway));
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The link is the albania360.apiUrl system property with images/giveaway.png appended.
        assertEquals(System.getProperty("albania360.apiUrl") + "images/giveaway.png", link.getDataString());
    }

    @Test
    public void continueFollowsTheLastPlanningCardTapped() throws Exception {
        MainActivity activity = startSignedIn();
        Fragment home = topScreen(activity);
        // Before any planning card has been tapped, Continue does nothing and Home stays on top.
        click(view(home, R.id.btnContinue));
        assertEquals(home, topScreen(activity));

        click(view(home, R.id.lnPlanningVisingArbania));
        assertTrue(topScreen(activity) instanceof GeneratePlanItineraryScreen);
        activity.onBackPressedMethod();
        click(view(home, R.id.btnContinue));
        // After the planning card, Continue opens PlanToTripScreen rather than the screen the card
        // itself opened.
        assertTrue(topScreen(activity) instanceof PlanToTripScreen);
        activity.onBackPressedMethod();

        click(view(home, R.id.lnCurrentlyInArbania));
        assertTrue(topScreen(activity) instanceof PlanMyDayScreen);
        activity.onBackPressedMethod();
        click(view(home, R.id.btnContinue));
        // After the currently-in card, Continue switches to bottom tab 5 and its More screen.
        assertEquals(5, activity.getVisibleFrame());
        assertTrue(topScreen(activity) instanceof MoreScreen);
    }

    @Test
    public void okWithoutPickingACityKeepsHomeAskingForOne() throws Exception {
        MainActivity activity = startSignedIn();
        Fragment home = topScreen(activity);
        // OK with nothing picked shows a toast and keeps the placeholder and the city prompt, with
        // no weather shown.
        openCityPicker(home).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals("City not found", latestToast());
        assertEquals("Choose city", text(home, R.id.tvCityName));
        assertTrue(view(home, R.id.lnCityNotSelect).isShown());
        assertFalse(view(home, R.id.lnWeather).isShown());
        // A failed pick does not finish the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutLocationPermissionHomeAsksForItAndLoadsNoPlaces() throws Exception {
        // Signed in, but location is not granted, unlike in startSignedIn.
        signedInUser("Ana Hoxha");
        MainActivity activity = startApp();
        Fragment home = topScreen(activity);
        pickCity(home, "Tirana");
        assertEquals("Welcome to Tirana", text(home, R.id.tvCity));
        // The city is applied, yet no category tabs or places load.
        assertTrue(tabs(home).isEmpty());
        assertTrue(rows(home, R.id.rvNearBy).isEmpty());
        // requestedPermissions[0] is the first permission in the last request, and it must be fine
        // location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
