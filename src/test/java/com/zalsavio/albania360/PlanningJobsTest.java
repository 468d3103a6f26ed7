/*
 * Robolectric tests drive the app's planning screens end to end by tapping views, choosing entries
 * in dialogs and finishing the place search, then check what the screen shows, what the server API
 * returns and which trips the local Room trip database holds. Most tests start with a signed-in
 * user and seed or read trips straight through RestApiInterface, so the UI can be checked against
 * the server. The static TripDatabase instance is dropped before and after each test, so every
 * test opens a database of its own application. pick and pickAndOk act on the latest dialog, so
 * the click that opens that dialog must come first.
 */
package com.zalsavio.albania360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalsavio.albania360.adapter.MyitineraryAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.database.TripDatabase.Trip;
import com.zalsavio.albania360.database.TripDatabase.TripDatabase;
import com.zalsavio.albania360.fragments.GenerateItineraryScreen;
import com.zalsavio.albania360.fragments.GeneratePlanItineraryScreen;
import com.zalsavio.albania360.fragments.GeneratePlanItineraryScreen2;
import com.zalsavio.albania360.fragments.HomeScreen;
import com.zalsavio.albania360.fragments.HotelApartmentSuggetionScreen;
import com.zalsavio.albania360.fragments.MoreScreen;
import com.zalsavio.albania360.fragments.MyItineraryScreen;
import com.zalsavio.albania360.fragments.MyItinereryDetailsScreen;
import com.zalsavio.albania360.fragments.NewSelectItineraryScreen;
import com.zalsavio.albania360.fragments.PlanMyDayScreen;
import com.zalsavio.albania360.fragments.PlanMyDayScreen2;
import com.zalsavio.albania360.fragments.PlanScreen;
import com.zalsavio.albania360.fragments.PlanToTripScreen;
import com.zalsavio.albania360.fragments.SavePlanItineraryScreen;
import com.zalsavio.albania360.fragments.SavePlanMyTodayItinerary;
import com.zalsavio.albania360.fragments.SearchDetaillsScreen;
import com.zalsavio.albania360.fragments.SigninScreen;
import com.zalsavio.albania360.fragments.TransportSuggetionScreen;
import com.zalsavio.albania360.fragments.TransportationSuggetionForDailyPlan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Jobs 31-34: planning a visit, a day, a quick itinerary, and the saved itineraries. */
public class PlanningJobsTest extends AppTest {

    /** TripDatabase keeps its instance in a static field; every test has a new app and so a new database. */
    @Before
    @After
    public void forgetTripDatabase() throws Exception {
        // getDeclaredField reaches the private static INSTANCE by name; if that field is renamed,
        // this throws NoSuchFieldException and every test fails in setup.
        Field field = TripDatabase.class.getDeclaredField("INSTANCE");
        field.setAccessible(true);
        TripDatabase db = (TripDatabase) field.get(null);
        // The field is still null when no test has opened the database yet. Otherwise the old
        // database is closed before its reference is dropped, so its connection does not outlive
        // its test.
        if (db != null) {
            db.close();
        }
        // With the field cleared, the next TripDatabase.getInstance call builds a new database for
        // the current application.
        field.set(null, null);
    }

    @Test
    public void job31PlanAVisitWithoutCarShowsTheDaysAndSavesTheTrip() throws Exception {
        // The returned Login supplies the userID and token that the direct API calls and the token
        // swap below use.
        Login login = signedInUser("Ana Hoxha");
        MainActivity a = startApp();
        click(view(a, R.id.lnPlanningVisingArbania));
        assertTrue(topScreen(a) instanceof GeneratePlanItineraryScreen);
        // Waits until the activity's progressDialog field is null, which the screen's first load
        // ends in, before anything is tapped.
        waitFor(() -> a.progressDialog == null);
        // Next with an empty trip name keeps this screen and only shows the validation toast
        // checked below.
        click(view(a, R.id.btnNext));
        assertEquals("Please enter trip name", latestToast());

        ((EditText) view(a, R.id.etTrip)).setText("Spring in Tirana");
        click(view(a, R.id.lnSelecCity));
        // The city dialog is single-choice and needs OK; the month dialog below acts on the tap
        // alone.
        pickAndOk("Tirana");
        click(view(a, R.id.lnSelectMonth));
        pick("May");
        click(view(a, R.id.btnNext));
        assertTrue(topScreen(a) instanceof GeneratePlanItineraryScreen2);
        click(view(a, R.id.lnSelectDays));
        // The day dialog lists one entry per allowed day, so its length is the city's maximum, and
        // 2 lies inside that range.
        assertEquals("Tirana's maximum is 4 days", 4, listOfLatestDialog().getCount());
        pick("2");
        // Answering no to a car leads to the transport suggestions first.
        click(view(a, R.id.lnNo));

        assertTrue(topScreen(a) instanceof TransportSuggetionScreen);
        waitFor(() -> texts(topScreen(a).getView()).contains("Tirana Private Taxi"));
        assertTrue(texts(topScreen(a).getView()).contains("Tirana Car Rental"));
        click(view(a, R.id.btnContinue));
        assertTrue(topScreen(a) instanceof HotelApartmentSuggetionScreen);
        waitFor(() -> texts(topScreen(a).getView()).contains("Hotel Plaza Tirana"));
        assertTrue(texts(topScreen(a).getView()).contains("Blloku Loft Apartment"));
        View hotel = ((RecyclerView) view(a, R.id.rvHotel)).getChildAt(0);
        click(hotel.findViewById(R.id.ivSave));
        // The icon changes only after the server answers, so the test polls the resource the
        // drawable was created from until it is save_fill.
        waitFor(() -> shadowOf(((ImageView) hotel.findViewById(R.id.ivSave)).getDrawable()).getCreatedFromResId() == R.drawable.save_fill);
        // The bookmark is read from the server directly, not from the screen, to show that the
        // save reached it; ACCOMMODATIONS is the list it lands in.
        JsonArray stays = RetrofitCall.getRetrofit().create(RestApiInterface.class).getBookmark(a.getHeaders(), login.userID)
                .execute().body().getAsJsonObject("apiReturnModel").getAsJsonObject("data").getAsJsonArray("ACCOMMODATIONS");
        assertEquals("Hotel Plaza Tirana", stays.get(0).getAsJsonObject().get("name").getAsString());
        // A save the server refuses, here for an expired sign-in, leaves the icon as it was.
        String token = login.token;
        // The changed token is written into the stored login, so the app's next request carries it
        // and the server refuses the save.
        login.token = "expired";
        a.getDb().getAppDao().login(login);
        View apartment = ((RecyclerView) view(a, R.id.rvApartment)).getChildAt(0);
        click(apartment.findViewById(R.id.ivSave));
        // Checked at once: a refused save never swaps the icon.
        assertEquals(R.drawable.save, shadowOf(((ImageView) apartment.findViewById(R.id.ivSave)).getDrawable()).getCreatedFromResId());
        // The valid token is stored again so the final save of this test succeeds.
        login.token = token;
        a.getDb().getAppDao().login(login);

        click(view(a, R.id.btnGenerateItinerary));
        assertTrue(topScreen(a) instanceof SavePlanItineraryScreen);
        TabLayout days = (TabLayout) view(a, R.id.tabLayoutDays);
        // Tab 0 is the overview and tab n is day n, so a two-day plan gives three tabs.
        assertEquals("Overview", days.getTabAt(0).getText());
        assertEquals("Day 2", days.getTabAt(2).getText());
        waitFor(() -> a.progressDialog == null);
        days.getTabAt(1).select();
        // Gives the list of the newly selected day time to bind before its texts are read.
        idleFor(10);
        List<String> day1 = texts(view(a, R.id.rvDays));
        assertTrue(day1.toString(), day1.contains("Lunch at Oda") && day1.contains("12:30 PM - 2:00 PM"));
        // Each day row holds nested per-slot lists; the first child of rvAfternoon is the lunch
        // stop asserted just above.
        RecyclerView lunch = ((RecyclerView) view(a, R.id.rvDays)).getChildAt(0).findViewById(R.id.rvAfternoon);
        click(lunch.getChildAt(0));
        assertTrue(topScreen(a) instanceof SearchDetaillsScreen);
        waitFor(() -> texts(topScreen(a).getView()).contains("Oda"));
        // settle lets the details screen finish its work before back returns to the plan, so the
        // save button is on top again.
        settle();
        a.onBackPressedMethod();

        click(view(a, R.id.lnSave));
        waitFor(() -> "Itineraries are added successfully!".equals(latestToast()));
        assertTrue(shownScreen(a) instanceof HomeScreen);
        // After a new trip is saved, the home tab's frame, number 1, is the one shown.
        assertEquals(1, a.getVisibleFrame());
        JsonObject trip = serverTrips(a, login).get(0).getAsJsonObject();
        assertEquals("Spring in Tirana", trip.get("tripName").getAsString());
        // The month is saved 1-based: May is 5.
        assertEquals(5, trip.get("month").getAsInt());
        // The itineraries array has one entry per day of the trip.
        assertEquals(2, trip.getAsJsonArray("itineraries").size());
        // The save is written to the local trip database as well as to the server.
        assertEquals(List.of("Spring in Tirana"), localTripNames());
    }

    @Test
    public void job32PlanMyDayFromAPlaceFoundByNameSavesADay() throws Exception {
        Login login = signedInUser("Ana Hoxha");
        // The app's language is German: the month is still saved.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppSettingsPrefs", Context.MODE_PRIVATE).edit()
                .putString("selectedLanguage", "de").commit();
        MainActivity a = startApp();
        click(view(a, R.id.lnCurrentlyInArbania));
        assertTrue(topScreen(a) instanceof PlanMyDayScreen);
        click(view(a, R.id.cvPlanMyDay));
        pick("Search by location");
        ((EditText) view(a, R.id.etTrip)).setText("Here and now");
        // Location search needs a current city saved by an earlier location fix; with none, the
        // screen toasts instead of moving on.
        click(view(a, R.id.lnNo));
        assertEquals("no location fix has saved a current city", "City not found", latestToast());
        // Back leaves the failed search, so the plan-my-day choice can be opened again.
        a.onBackPressedMethod();
        click(view(a, R.id.cvPlanMyDay));
        pick("Search by place name");
        // Choosing search by place name started the place search activity; searchPlace runs it and
        // hands its result back.
        searchPlace(a, "Sarandë");

        assertTrue(topScreen(a) instanceof PlanMyDayScreen2);
        waitFor(() -> a.progressDialog == null);
        click(view(a, R.id.lnNo));
        assertEquals("Please enter trip name", latestToast());
        ((EditText) view(a, R.id.etTrip)).setText("Day by the sea");
        click(view(a, R.id.lnNo));
        assertTrue(topScreen(a) instanceof TransportationSuggetionForDailyPlan);
        waitFor(() -> texts(topScreen(a).getView()).contains("Riviera Transfers Sarandë"));

        click(view(a, R.id.btnContinue));
        assertTrue(topScreen(a) instanceof SavePlanMyTodayItinerary);
        waitFor(() -> texts(view(a, R.id.rvDays)).contains("Lunch at Haxhi"));
        // The first text of the day list is the plan's first stop.
        assertEquals("Butrint National Park", texts(view(a, R.id.rvDays)).get(0));
        // Asking for a new plan replaces the stops; the wait ends on a stop the first plan did not
        // show.
        click(view(a, R.id.lnGenerateNew));
        waitFor(() -> texts(view(a, R.id.rvDays)).contains("Ksamil Islands Boat Trip"));

        click(view(a, R.id.lnSave));
        waitFor(() -> "Itineraries are added successfully!".equals(latestToast()));
        assertTrue(shownScreen(a) instanceof HomeScreen);
        JsonObject trip = serverTrips(a, login).get(0).getAsJsonObject();
        assertEquals("Day by the sea", trip.get("tripName").getAsString());
        // A plan-my-day trip always has one day.
        assertEquals(1, trip.get("numberOfDays").getAsInt());
        // Calendar.MONTH is zero-based, hence the +1: in May it is 4 and the expected month is 5.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, trip.get("month").getAsInt());
        assertEquals(List.of("Day by the sea"), localTripNames());
    }

    @Test
    public void job33QuickItineraryShowsEveryDayAndSavesIt() throws Exception {
        Login login = signedInUser("Ana Hoxha");
        MainActivity a = startApp();
        click(view(a, R.id.lnPlanningVisingArbania));
        // Backing out of the planner returns to a screen whose Continue button opens
        // PlanToTripScreen, as the next assertion checks.
        a.onBackPressedMethod();
        click(view(a, R.id.btnContinue));
        assertTrue(topScreen(a) instanceof PlanToTripScreen);
        click(view(a, R.id.btnContinue));
        assertTrue(topScreen(a) instanceof GenerateItineraryScreen);
        waitFor(() -> a.progressDialog == null);
        ((EditText) view(a, R.id.etTrip)).setText("North weekend");
        // The day list depends on the city, so it refuses to open before a city is chosen.
        click(view(a, R.id.lnSelectDays));
        assertEquals("Please Select City.", latestToast());
        click(view(a, R.id.lnSelecCity));
        pickAndOk("Shkodër");
        click(view(a, R.id.lnSelectDays));
        // Shkodër allows three days.
        assertEquals(3, listOfLatestDialog().getCount());
        pick("2");
        click(view(a, R.id.lnSelectCar));
        pick("Yes");
        click(view(a, R.id.btnNext));

        assertTrue(topScreen(a) instanceof NewSelectItineraryScreen);
        waitFor(() -> a.progressDialog == null);
        assertTrue(texts(view(a, R.id.rvDay1)).contains("Lunch at Tradita"));
        assertTrue(texts(view(a, R.id.rvDay2)).contains("Dinner at Tradita"));
        // With two days chosen, the third day's header is hidden.
        assertEquals(View.GONE, view(a, R.id.tvDay3).getVisibility());

        click(view(a, R.id.tvSave));
        waitFor(() -> "Itineraries are added successfully!".equals(latestToast()));
        assertTrue(shownScreen(a) instanceof HomeScreen);
        JsonObject trip = serverTrips(a, login).get(0).getAsJsonObject();
        assertEquals("North weekend", trip.get("tripName").getAsString());
        assertEquals(2, trip.getAsJsonArray("itineraries").size());
        assertEquals(List.of("North weekend"), localTripNames());
    }

    @Test
    public void job34MyItinerariesListsDetailsSharesAndDeletesATrip() throws Exception {
        Login login = signedInUser("Ana Hoxha");
        MainActivity a = startApp();
        // Seeds a trip in city 1 with 2 days in month 5 through the API, without using the
        // planner.
        String tripId = saveTripOnServer(a, login, "Tirana in May", 1, 2, 5);
        // Bottom tab 5 holds the screen with the My Itineraries entry.
        a.selectBottomTab(5);
        click(view(a, R.id.lnMyItineraries));
        assertTrue(topScreen(a) instanceof MyItineraryScreen);
        RecyclerView list = (RecyclerView) view(a, R.id.rvItinerary);
        waitFor(() -> list.getChildCount() == 1);
        List<String> row = texts(list.getChildAt(0));
        // The row shows the name and city each followed by " - ", then the day count.
        assertTrue(row.toString(), row.containsAll(List.of("Tirana in May - ", "Tirana - ", "2 Days")));

        click(list.getChildAt(0));
        assertTrue(topScreen(a) instanceof MyItinereryDetailsScreen);
        TabLayout days = (TabLayout) view(a, R.id.tabLayoutDays);
        // Two days give an overview tab plus two day tabs.
        assertEquals(3, days.getTabCount());
        days.getTabAt(2).select();
        idleFor(10);
        // The expected stop comes from the server: itineraries[1] is day 2, and slot "1" is its
        // first slot. rvDay1 shows whichever day tab is selected, so day 2's first stop and its
        // time range come first.
        String day2Morning = serverTrips(a, login).get(0).getAsJsonObject().getAsJsonArray("itineraries").get(1).getAsJsonObject()
                .getAsJsonObject("itineraries").getAsJsonArray("1").get(0).getAsJsonObject().getAsJsonObject("additionalData").get("name").getAsString();
        assertEquals(List.of(day2Morning, "8:30 AM - 9:30 AM"), texts(view(a, R.id.rvDay1)).subList(0, 2));
        click(view(a, R.id.imgPerson));
        // The share intent is wrapped in a chooser, whose EXTRA_INTENT holds the inner intent; its
        // text is the trip link ending in the tripId.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://app.itinerary.example/#/itineraries?tripId=" + tripId, share.getStringExtra(Intent.EXTRA_TEXT));

        a.onBackPressedMethod();
        // Delete is reached only by swiping the row, so the swipe helper acts as a finger would.
        swipeLeftAndTapDelete(a, list, list.getChildAt(0));
        waitFor(() -> a.progressDialog == null);
        // Both the list and the server lose the trip.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, serverTrips(a, login).size());

        // Rows are reused as the list scrolls: one for a trip whose name holds "-" shows only that name.
        for (String name : List.of("Day 1", "Day 2", "Day 3", "Day 4", "Day 5", "Day 6", "Day 7", "Day 8", "Coast - June")) {
            // Nine trips are added through the API, so the list has more rows than fit on screen
            // and its row views get reused.
            RetrofitCall.getRetrofit().create(RestApiInterface.class).addTrip(a.getHeaders(),
                    Map.<String, Object>of("name", name, "numberOfDays", "1", "cityId", "1", "userId", login.userID)).execute();
        }
        a.onBackPressedMethod();
        click(view(a, R.id.lnMyItineraries));
        RecyclerView trips = (RecyclerView) view(a, R.id.rvItinerary);
        waitForRows(trips, 9);
        // Ten scrolls of 100 pixels, each followed by idle time, rebind row views to new
        // positions.
        for (int step = 0; step < 10; step++) {
            trips.scrollBy(0, 100);
            idleFor(20);
        }
        // Position 8 is "Coast - June"; its reused row must show only that whole name, with no
        // text left over from the row's earlier trip.
        assertEquals(List.of("Coast - June"), texts(trips.findViewHolderForAdapterPosition(8).itemView));
    }

    @Test
    public void aGuestSeesThePlanTabButMustLogInToPlanADayOrSeeItineraries() {
        MainActivity a = startApp();
        // Continuing as guest and skipping leaves the app without a signed-in user.
        click(view(a, R.id.btnContinueAsGuest));
        click(view(a, R.id.tvSkip));
        // Bottom tab 2 holds the plan screen.
        a.selectBottomTab(2);
        assertTrue(topScreen(a) instanceof PlanScreen);
        // The counts are loaded after the screen opens, so the test waits for their text to take
        // the number form.
        waitFor(() -> ((TextView) view(a, R.id.tvCountOfPlanVisit)).getText().toString().matches("\\d+ itineraries generated"));
        assertTrue(((TextView) view(a, R.id.tvCountOfDays)).getText().toString().matches("\\d+ days generated"));
        assertEquals("no country saved, so no nearby map", View.GONE, view(a, R.id.clMap).getVisibility());

        click(view(a, R.id.lnCreateDailyItinerary));
        click(view(a, R.id.cvPlanMyDay));
        pick("Search by place name");
        searchPlace(a, "Berat");
        assertTrue(topScreen(a) instanceof PlanMyDayScreen2);
        waitFor(() -> a.progressDialog == null);
        ((EditText) view(a, R.id.etTrip)).setText("Castle day");
        // A guest may fill in the plan-my-day form, but choosing to generate is refused with a
        // toast and the screen stays.
        click(view(a, R.id.lnYes));
        assertEquals("Please login first to generate itinerary!", latestToast());
        assertTrue(topScreen(a) instanceof PlanMyDayScreen2);

        a.selectBottomTab(5);
        click(view(a, R.id.lnMyItineraries));
        // For a guest, My Itineraries opens the sign-in screen instead of the list.
        assertTrue(topScreen(a) instanceof SigninScreen);
    }

    @Test
    public void offlineMyItinerariesShowsTheTripsKeptInTheTripDatabase() throws Exception {
        Login login = signedInUser("Ana Hoxha");
        MainActivity a = startApp();
        // Seeds city 5, 2 days, month 6.
        saveTripOnServer(a, login, "Berat weekend", 5, 2, 6);
        a.selectBottomTab(5);
        click(view(a, R.id.lnMyItineraries));
        waitFor(() -> ((RecyclerView) view(a, R.id.rvItinerary)).getChildCount() == 1);
        // The local copy is written after the list loads, so this polls; the checked exception is
        // wrapped because the condition lambda cannot throw it.
        waitFor(() -> {
            try {
                return localTripNames().equals(List.of("Berat weekend"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        a.onBackPressedMethod();

        // A fetch that fails keeps the local copy.
        String apiUrl = System.getProperty("albania360.apiUrl");
        // The API address property points to an unreachable port for this one click; finally
        // restores it even if the click throws.
        System.setProperty("albania360.apiUrl", "http://127.0.0.1:1/");
        try {
            click(view(a, R.id.lnMyItineraries));
        } finally {
            System.setProperty("albania360.apiUrl", apiUrl);
        }
        a.onBackPressedMethod();

        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the list must come from the local trip database alone.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(view(a, R.id.lnMyItineraries));
        RecyclerView list = (RecyclerView) view(a, R.id.rvItinerary);
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(texts(list.getChildAt(0)).contains("Berat weekend - "));
    }

    @Test
    public void updatingAQuickItineraryDeletesItsOldStopsOnTheServer() throws Exception {
        Login login = signedInUser("Ana Hoxha");
        MainActivity a = startApp();
        String tripId = saveTripOnServer(a, login, "Tirana in May", 1, 2, 5);
        // The stop ids before the update, used to check that none survive it.
        List<String> oldStops = stopIds(serverTrips(a, login).get(0).getAsJsonObject());
        a.selectBottomTab(5);
        click(view(a, R.id.lnMyItineraries));
        RecyclerView list = (RecyclerView) view(a, R.id.rvItinerary);
        waitFor(() -> list.getChildCount() == 1);
        // The adapter's Trip supplies the values the edit bundle carries.
        Trip trip = ((MyitineraryAdapter) list.getAdapter()).getTripAtPosition(0);

        // Nothing in the app opens the quick generator on a saved trip; it takes the bundle the
        // edit icon builds for the planner.
        GenerateItineraryScreen generator = new GenerateItineraryScreen();
        Bundle args = new Bundle();
        args.putString("trip_name", trip.getTripName());
        args.putInt("days", trip.getDays());
        args.putInt("cityId", trip.getCityId());
        args.putBoolean("is_update", true);
        args.putString("trip_id", trip.getTrip_Id());
        args.putSerializable("tripList", trip);
        generator.setArguments(args);
        // The generator is pushed onto the visible frame, and idle time lets it attach and start
        // loading.
        a.pushFragmentDontIgnoreCurrent(a.getVisibleFrame(), generator, 3);
        idleFor(10);
        waitFor(() -> a.progressDialog == null);
        click(view(a, R.id.lnSelectDays));
        // Cutting the trip to one day changes the saved day count and the stops.
        pick("1");
        click(view(a, R.id.btnNext));
        assertTrue(topScreen(a) instanceof NewSelectItineraryScreen);
        waitFor(() -> a.progressDialog == null);
        TextView update = (TextView) view(a, R.id.tvSave);
        // With is_update set, the save button reads Update instead of Save.
        assertEquals("Update", update.getText().toString());
        click(update);
        waitFor(() -> "Itineraries are updated successfully!".equals(latestToast()));
        // An update returns to the More screen, not home.
        assertTrue(shownScreen(a) instanceof MoreScreen);

        JsonObject saved = serverTrips(a, login).get(0).getAsJsonObject();
        assertEquals(tripId, saved.get("tripId").getAsString());
        assertEquals(1, saved.get("numberOfDays").getAsInt());
        // The server's stop list is polled until it holds six stops that share no id with the old
        // ones, which shows the old stops were removed and new ones added.
        waitFor(() -> {
            try {
                List<String> stops = stopIds(serverTrips(a, login).get(0).getAsJsonObject());
                return stops.size() == 6 && Collections.disjoint(stops, oldStops);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void theEditIconReopensThePlannerOnTheTripAndReturnsToMore() throws Exception {
        Login login = signedInUser("Ana Hoxha");
        MainActivity a = startApp();
        // A name with " - " in city 4, 1 day, month 6, to show how the edit screen splits the
        // name.
        String tripId = saveTripOnServer(a, login, "Coast - June", 4, 1, 6);
        List<String> oldStops = stopIds(serverTrips(a, login).get(0).getAsJsonObject());
        a.selectBottomTab(5);
        click(view(a, R.id.lnMyItineraries));
        RecyclerView list = (RecyclerView) view(a, R.id.rvItinerary);
        waitFor(() -> list.getChildCount() == 1);
        // The edit icon of the row opens the visit planner on this trip.
        click(list.getChildAt(0).findViewById(R.id.ivEdit));

        assertTrue(topScreen(a) instanceof GeneratePlanItineraryScreen);
        waitFor(() -> a.progressDialog == null);
        // The name field shows only "Coast", the text before " - ".
        assertEquals("Coast", ((EditText) view(a, R.id.etTrip)).getText().toString());
        // City 4 is shown as Sarandë.
        assertEquals("Sarandë", ((TextView) view(a, R.id.tvCity)).getText().toString());
        click(view(a, R.id.lnSelectMonth));
        pick("July");
        click(view(a, R.id.btnNext));
        click(view(a, R.id.lnSelectDays));
        // Sarandë allows up to five days.
        assertEquals(5, listOfLatestDialog().getCount());
        pick("3");
        // Answering yes to a car goes straight to the hotel suggestions, skipping transport.
        click(view(a, R.id.lnYes));
        assertTrue(topScreen(a) instanceof HotelApartmentSuggetionScreen);
        click(view(a, R.id.btnGenerateItinerary));
        // Three days give four tabs: the overview and one per day.
        assertEquals(4, ((TabLayout) view(a, R.id.tabLayoutDays)).getTabCount());
        waitFor(() -> a.progressDialog == null);
        click(view(a, R.id.lnSave));
        waitFor(() -> "Itineraries are updated successfully!".equals(latestToast()));
        assertTrue(shownScreen(a) instanceof MoreScreen);
        // The More tab's frame, number 5, is the one shown after the update.
        assertEquals(5, a.getVisibleFrame());

        // The same trip now has three days in July, and only the new plan's stops.
        JsonArray trips = serverTrips(a, login);
        assertEquals(1, trips.size());
        JsonObject trip = trips.get(0).getAsJsonObject();
        assertEquals(tripId, trip.get("tripId").getAsString());
        assertEquals(3, trip.get("numberOfDays").getAsInt());
        assertEquals(7, trip.get("month").getAsInt());
        List<String> stops = stopIds(trip);
        assertFalse(stops.isEmpty());
        assertTrue(Collections.disjoint(stops, oldStops));
        // Reopening the list shows exactly one row, so the update changed the trip without adding
        // a second one.
        click(shownScreen(a).getView().findViewById(R.id.lnMyItineraries));
        RecyclerView itineraries = shownScreen(a).getView().findViewById(R.id.rvItinerary);
        waitForRows(itineraries, 1);
        assertEquals(1, itineraries.getAdapter().getItemCount());
    }

    /** Saves a trip of the stub's generated plan through the API, as the save screens do. */
    private static String saveTripOnServer(MainActivity a, Login login, String name, int cityId, int days, int month) throws Exception {
        // Every request goes through the app's own Retrofit client with the headers of the
        // signed-in user.
        RestApiInterface api = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Map<String, Object> trip = new HashMap<>();
        trip.put("name", name);
        // The day count and the city id are sent as strings.
        trip.put("numberOfDays", String.valueOf(days));
        trip.put("cityId", String.valueOf(cityId));
        trip.put("userId", login.userID);
        // The new trip's id is read from apiReturnModel.data.tripId.
        String tripId = api.addTrip(a.getHeaders(), trip).execute().body().getAsJsonObject("apiReturnModel")
                .getAsJsonObject("data").get("tripId").getAsString();
        // The plan's data maps "Day 1" to "Day n" to objects whose keys are slots, each mapped to
        // an array of candidate stops.
        JsonObject plan = api.generateItinerary(a.getHeaders(), cityId, days, month, true).execute().body().getAsJsonObject("data");
        JsonArray items = new JsonArray();
        for (int day = 1; day <= days; day++) {
            for (Map.Entry<String, JsonElement> slot : plan.getAsJsonObject("Day " + day).entrySet()) {
                // Only the first candidate of each slot is saved, so there is one item per slot
                // per day; two days of k slots give 2k items.
                JsonObject first = slot.getValue().getAsJsonArray().get(0).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("categoryRecordId", first.get("categoryRecordId").getAsString());
                item.addProperty("subcategoryId", first.getAsJsonObject("additionalData").get("subcategoryId").getAsInt());
                item.addProperty("tripId", tripId);
                item.addProperty("dayNumber", day);
                // The slot key is saved as slotnumber, and the month is sent as a string.
                item.addProperty("slotnumber", slot.getKey());
                item.addProperty("month", String.valueOf(month));
                items.add(item);
            }
        }
        JsonObject body = new JsonObject();
        body.add("itinerariesOfTrip", items);
        // A failed seed stops the test here instead of at a later, less clear assertion.
        assertTrue(api.addItinerary(a.getHeaders(), body).execute().isSuccessful());
        return tripId;
    }

    /** The itinerary ids of all stops of a trip as the server lists it. */
    private static List<String> stopIds(JsonObject trip) {
        // Walks each day of the trip, then each slot of that day, then each stop, collecting
        // itineraryId in that order.
        List<String> ids = new ArrayList<>();
        for (JsonElement day : trip.getAsJsonArray("itineraries")) {
            for (Map.Entry<String, JsonElement> slot : day.getAsJsonObject().getAsJsonObject("itineraries").entrySet()) {
                for (JsonElement stop : slot.getValue().getAsJsonArray()) {
                    ids.add(stop.getAsJsonObject().get("itineraryId").getAsString());
                }
            }
        }
        return ids;
    }

    /**
     * Drags the row most of the way to the left as a finger would, drawing each frame, lets it
     * settle, then taps the "Delete" it uncovers.
     */
    private static void swipeLeftAndTapDelete(MainActivity a, RecyclerView list, View row) {
        // Drawing the whole window onto a bitmap canvas after each move runs the list's drawing as
        // a real frame would.
        View window = a.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // The drag starts 10 pixels inside the row's right edge at its vertical middle.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = row.getRight() - 10;
        long start = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, start, x, y);
        for (int i = 1; i <= 10; i++) {
            // Ten moves 16 ms apart, each 7% of the row width further left; a row 1000 wide ends
            // 700 pixels left.
            touch(list, MotionEvent.ACTION_MOVE, start + i * 16, x - i * row.getWidth() * 0.07f, y);
            window.draw(canvas);
        }
        // Lifting at the same 70% point, 200 ms after the press, ends the swipe.
        touch(list, MotionEvent.ACTION_UP, start + 200, x - row.getWidth() * 0.7f, y);
        // Twenty rounds of 50 ms idle with a frame each, one second in all, let the row settle.
        for (int i = 0; i < 20; i++) {
            idleFor(50);
            window.draw(canvas);
        }
        // translationX is negative after the swipe, so this is the middle of the uncovered strip:
        // right 1000 and translation -300 give 850, between 700 and 1000.
        float buttonX = row.getRight() + row.getTranslationX() / 2;
        long tap = SystemClock.uptimeMillis();
        // Press and lift 50 ms apart at the same point count as a tap.
        touch(list, MotionEvent.ACTION_DOWN, tap, buttonX, y);
        touch(list, MotionEvent.ACTION_UP, tap + 50, buttonX, y);
        idleFor(10);
    }

    private static void touch(View view, int action, long time, float x, float y) {
        // The event is dispatched, then recycled back to the pool, so it must not be used after
        // this.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Types the place into the place search the screen started and hands its answer back, as the
     * user's pick would.
     */
    private static void searchPlace(MainActivity a, String place) {
        // Takes the place search that the screen started for a result.
        ShadowActivity.IntentForResult search = shadowOf(a).getNextStartedActivityForResult();
        // Builds that search activity from its own intent and runs it through setup.
        AutocompleteActivity places = Robolectric.buildActivity(AutocompleteActivity.class, search.intent).setup().get();
        View form = places.findViewById(android.R.id.content);
        ((EditText) findView(form, EditText.class)).setText(place);
        click(findView(form, Button.class));
        // The activity finishes once it has its answer, and only then is its result complete.
        waitFor(places::isFinishing);
        // Feeds the result code and intent back to MainActivity, as returning from the search
        // would.
        shadowOf(a).receiveResult(search.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        idleFor(10);
    }

    /** The first view of this type under root (the place search builds its form in code). */
    private static View findView(View root, Class<? extends View> type) {
        // Searches depth first with the root checked first, returning the first match or null.
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findView(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen the user sees (screens left hidden under a cleared tab are skipped). */
    private static Fragment shownScreen(MainActivity a) {
        // Returns the first added fragment, in the manager's order, whose view is shown, or null
        // if none is.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().isShown()) {
                return f;
            }
        }
        return null;
    }

    /** The user's trips as the server keeps them. */
    private static JsonArray serverTrips(MainActivity a, Login login) throws Exception {
        // The list is read from apiReturnModel.data; the tests take the first entry as their only
        // or newest trip.
        return RetrofitCall.getRetrofit().create(RestApiInterface.class)
                .getAllUserTripsAndItinerariesByUserId(a.getHeaders(), login.userID).execute().body()
                .getAsJsonObject("apiReturnModel").getAsJsonArray("data");
    }

    /** Names of the trips in the app's own trip database, read off the main thread as Room wants. */
    private static List<String> localTripNames() throws Exception {
        // After the reset this returns the database of the current application.
        TripDatabase db = TripDatabase.getInstance(RuntimeEnvironment.getApplication());
        ExecutorService reader = Executors.newSingleThreadExecutor();
        try {
            // The query runs on a separate thread, since Room refuses queries on the main thread;
            // get waits at most ten seconds and throws TimeoutException after that.
            return reader.submit(() -> {
                List<String> names = new ArrayList<>();
                // Ordering by tripId gives a stable order, and the cursor is closed by
                // try-with-resources.
                try (Cursor c = db.query(new SimpleSQLiteQuery("SELECT tripName FROM trips ORDER BY tripId"))) {
                    while (c.moveToNext()) {
                        names.add(c.getString(0));
                    }
                }
                return names;
            }).get(10, TimeUnit.SECONDS);
        } finally {
            // Shutting the executor down lets its thread end once the query is done.
            reader.shutdown();
        }
    }

    private static ListView listOfLatestDialog() {
        // The latest dialog must be an AlertDialog with a list; any other dialog makes this cast
        // throw.
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    /** Taps the entry with this text in the list of the dialog on top. */
    private static void pick(String text) {
        ListView list = listOfLatestDialog();
        for (int i = 0; i < list.getCount(); i++) {
            // Items are compared through String.valueOf, so items that are not strings match by
            // their text.
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                // The click goes through a fresh view for position i, with i also passed as the
                // id, then idle time lets the dialog act.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idleFor(10);
                return;
            }
        }
        // No matching entry fails the test and names the missing text.
        throw new AssertionError("no " + text + " in the dialog");
    }

    /** Ticks the entry of a single-choice dialog and presses OK. */
    private static void pickAndOk(String text) {
        // The dialog is taken before the pick, so OK is pressed on this dialog even if the pick
        // shows another.
        Dialog d = ShadowDialog.getLatestDialog();
        pick(text);
        // The positive button confirms the ticked choice.
        click(((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE));
    }

}
