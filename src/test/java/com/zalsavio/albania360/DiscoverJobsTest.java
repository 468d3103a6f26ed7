/*
 * Walks through Only in Albania, Getting Around, the Events tab and the generic place details
 * screen, checking lists, tab titles, detail fields and the intents the buttons start. Before each
 * test the JVM default time zone is set to UTC, and it is restored afterwards so the change does
 * not leak into other tests. Event dates and times therefore read the same on every machine. The
 * detail tests for the three item shapes skip the lists. Through open they push
 * SearchDetaillsScreen directly, with the item as a JSON string under "searchList", as the tapping
 * adapters do.
 */
package com.zalsavio.albania360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.fragments.EventDetailsScreen;
import com.zalsavio.albania360.fragments.OnlyAlbaniaDetailsScreen;
import com.zalsavio.albania360.fragments.SearchDetaillsScreen;
import com.zalsavio.albania360.fragments.TransportDetailsScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.TimeZone;

/**
 * Jobs 17-20: Only in Albania, Getting around, the Events tab, and the generic place details
 * (SearchDetaillsScreen) with the item shapes it dispatches on.
 */
public class DiscoverJobsTest extends AppTest {

    /**
     * Holds the zone found before the test, so restoreZone can put it back.
     */
    private TimeZone zone;

    @Before
    public void utc() {
        // Event times are shown in the device's zone; pin it so dates and times read the same.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    // ---- job 17: Only in Albania ---------------------------------------------------------------

    @Test
    public void onlyInAlbaniaListsTheChosenCitysPlacesAndOpensOne() {
        MainActivity a = startApp();
        a.selectBottomTab(5);
        // Choosing Tirana limits the lists to that city's places.
        chooseCity(a, "Tirana");
        click(view(a, R.id.lnOnlyInAlbania));

        TabLayout tabs = view(a, R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("Castles & Ruins", tabs.getTabAt(0).getText().toString());
        assertEquals("Bunkers", tabs.getTabAt(1).getText().toString());
        // Tirana has no castle: the first tab says so.
        waitFor(() -> view(a, R.id.tvNoRecordFound).isShown());

        tabs.getTabAt(1).select();
        RecyclerView list = view(a, R.id.rvOnlyAlbania);
        waitForRows(list, 2);
        // Only the second tab's list is read, after selecting it: Tirana's two bunkers.
        assertEquals(List.of("Bunk'Art 2", "Bunk'Art 1"), titles(list));

        click(list.getChildAt(0));
        assertTrue(topScreen(a) instanceof OnlyAlbaniaDetailsScreen);
        assertEquals("Bunk'Art 2", text(a, R.id.tvTitle));
        assertTrue(text(a, R.id.tvDescription).startsWith("Museum of the communist secret police"));
        // The directions button and the view count arrive later than the title, so both are
        // awaited together.
        waitFor(() -> view(a, R.id.btnHowToReach).isShown() && !text(a, R.id.tvViews).isEmpty());
        RecyclerView nearby = view(a, R.id.rvStays);
        waitForRows(nearby, 1);
        // These tabs are the nearby-places tabs on the details screen, not the list's tabs.
        assertEquals("Eats/Drinks", ((TabLayout) view(a, R.id.tab_layout)).getTabAt(0).getText().toString());
        // The distance is shown as "( 0.1 km away )", parentheses and spaces included.
        assertTrue(texts(nearby.getChildAt(0)).containsAll(List.of("Oda", "( 0.1 km away )")));
    }

    @Test
    public void withoutAChosenCityEveryCitysPlacesAreListed() {
        MainActivity a = startApp();
        a.selectBottomTab(5);
        // Waiting for the default label makes sure no city is chosen, so no city filter applies.
        waitFor(() -> "Choose city".equals(text(a, R.id.tvCityName)));
        click(view(a, R.id.lnOnlyInAlbania));

        RecyclerView list = view(a, R.id.rvOnlyAlbania);
        waitForRows(list, 4);
        // The four places come from several cities.
        assertEquals(List.of("Amphitheatre of Durrës", "Rozafa Castle", "Butrint National Park", "Berat Castle"), titles(list));
    }

    // ---- job 18: Getting around ----------------------------------------------------------------

    @Test
    public void gettingAroundListsTransportAndShowsItsCarsAndContacts() {
        MainActivity a = startApp();
        a.selectBottomTab(5);
        click(view(a, R.id.lnGettingAround));

        TabLayout tabs = view(a, R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("Private Taxis", tabs.getTabAt(0).getText().toString());
        RecyclerView list = view(a, R.id.rvNature);
        waitForRows(list, 2);
        assertEquals(List.of("Tirana Private Taxi", "Riviera Transfers Sarandë"), titles(list));

        click(list.getChildAt(0));
        assertTrue(topScreen(a) instanceof TransportDetailsScreen);
        assertEquals("Tirana Private Taxi", text(a, R.id.tvTitle));
        RecyclerView cars = view(a, R.id.rvCarAvailable);
        waitForRows(cars, 2);
        assertTrue(view(a, R.id.tvCarAvailable).isShown());
        // This taxi has no Facebook link, so its card stays hidden.
        assertFalse(view(a, R.id.cvFacebook).isShown());

        click(view(a, R.id.cvCall));
        // getNextStartedActivity pops the next started intent, so each later check reads a new
        // one.
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone number goes into the tel: URI as given, spaces included.
        assertEquals("tel:+355 69 000 1601", dial.getData().toString());

        // Directions open the maps app on the place's own location.
        installMaps(a);
        click(view(a, R.id.cvDirections));
        // Directions use the geo:0,0?q=latitude,longitude form.
        assertEquals("geo:0,0?q=41.3275,19.8187", shadowOf(a).getNextStartedActivity().getDataString());

        // A guest who taps chat is asked to sign in.
        click(view(a, R.id.ivMessage));
        // A guest gets a login dialog in place, not a new screen.
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        assertTrue(texts(login.getWindow().getDecorView()).contains("Login to Your Account"));
    }

    @Test
    public void transportWithoutOwnerOrContactsHidesChatCallAndEmail() {
        MainActivity a = startApp();
        a.selectBottomTab(5);
        click(view(a, R.id.lnGettingAround));
        RecyclerView list = view(a, R.id.rvNature);
        waitForRows(list, 2);

        click(list.getChildAt(1));
        assertEquals("Riviera Transfers Sarandë", text(a, R.id.tvTitle));
        // The test name says this transport has no owner or contacts. The chat, call and email
        // cards are all hidden.
        assertFalse(view(a, R.id.cvMessage).isShown());
        assertFalse(view(a, R.id.cvCall).isShown());
        assertFalse(view(a, R.id.cvEmail).isShown());
    }

    // ---- job 19: Events (tab 3) ----------------------------------------------------------------

    @Test
    public void eventsTabListsUpcomingEventsAndOpensOneWithItsBooking() {
        MainActivity a = startApp();
        a.selectBottomTab(3);
        RecyclerView list = view(a, R.id.rvBlogResource);
        // Only four of the events are listed.
        waitForRows(list, 4);
        // The 2025 festival is past and left out; the rest come soonest first.
        assertEquals(List.of("Butrint Theatre Festival", "Berat Wine Festival", "Tirana Jazz Festival", "Tirana Marathon"),
                titles(list));

        click(list.getChildAt(2));
        assertTrue(topScreen(a) instanceof EventDetailsScreen);
        assertEquals("Tirana Jazz Festival", text(a, R.id.tvTitle));
        // Dates read as day/month/year and times in 12-hour form with AM/PM. The UTC pin keeps
        // them fixed.
        assertEquals("15/10/2027", text(a, R.id.tvDate));
        assertEquals("07:00 PM", text(a, R.id.tvTime));
        waitFor(() -> view(a, R.id.btnHowToReach).isShown());
        assertFalse(view(a, R.id.cvFacebook).isShown());

        click(view(a, R.id.cvBooking));
        Intent booking = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, booking.getAction());
        // The booking card opens the event's link with ACTION_VIEW.
        assertEquals("https://example.com/jazz/tickets", booking.getData().toString());
    }

    @Test
    public void aSignedInUserSavesAnEventAndRemovesItAgain() throws Exception {
        Login user = signedInUser("Besa Bookmark");
        MainActivity a = startApp();
        a.selectBottomTab(3);
        RecyclerView list = view(a, R.id.rvBlogResource);
        waitForRows(list, 4);
        click(list.getChildAt(2));
        assertEquals("Tirana Jazz Festival", text(a, R.id.tvTitle));
        ImageView save = view(a, R.id.ivSave);
        // The icon starts as save and turns into save_fill once the event is saved.
        assertEquals(R.drawable.save, shadowOf(save.getDrawable()).getCreatedFromResId());

        click(save);
        // The icon change is awaited, then the user's bookmarks are checked for an EVENTS entry.
        waitFor(() -> shadowOf(save.getDrawable()).getCreatedFromResId() == R.drawable.save_fill);
        assertTrue(bookmarks(user).has("EVENTS"));
        click(save);
        // A second tap brings back the outline icon and removes the EVENTS entry.
        waitFor(() -> shadowOf(save.getDrawable()).getCreatedFromResId() == R.drawable.save);
        assertFalse(bookmarks(user).has("EVENTS"));
    }

    @Test
    public void anEventWithoutBookingLinkHasNoBookButton() {
        MainActivity a = startApp();
        a.selectBottomTab(3);
        RecyclerView list = view(a, R.id.rvBlogResource);
        waitForRows(list, 4);

        // Position 0 is Butrint Theatre Festival, which has no booking link but still has
        // directions.
        click(list.getChildAt(0));
        assertEquals("Butrint Theatre Festival", text(a, R.id.tvTitle));
        assertFalse(view(a, R.id.cvBooking).isShown());
        assertTrue(view(a, R.id.cvDirections).isShown());
    }

    // ---- job 20: any place's details -----------------------------------------------------------

    @Test
    public void aNearbyPlaceOpensWithThePartsOfItsCategory() {
        MainActivity a = startApp();
        a.selectBottomTab(3);
        RecyclerView list = view(a, R.id.rvBlogResource);
        waitForRows(list, 4);
        click(list.getChildAt(2));
        RecyclerView nearby = view(a, R.id.rvStays);
        // The Jazz Festival's nearby list starts with Oda.
        waitForRows(nearby, 1);
        assertTrue(texts(nearby.getChildAt(0)).contains("Oda"));

        click(nearby.getChildAt(0));
        assertTrue(topScreen(a) instanceof SearchDetaillsScreen);
        assertEquals("Oda", text(a, R.id.tvTitle));
        // An eatery: its must-try dishes, a menu, the booking link as "Contact", and chat with its owner.
        RecyclerView mustTry = view(a, R.id.rvMustTry);
        // An eatery lists its must-try dishes.
        waitForRows(mustTry, 2);
        assertTrue(texts(mustTry).containsAll(List.of("Tavë kosi", "Fërgesë")));
        assertTrue(view(a, R.id.tvMenu).isShown());
        // For an eatery the booking button is labelled "Contact".
        assertEquals("Contact", text(a, R.id.tvBook));
        assertTrue(view(a, R.id.cvMessage).isShown());
        // The room type section belongs to stays, so it is hidden here.
        assertFalse(view(a, R.id.tvRoomType).isShown());
        click(view(a, R.id.cvWebsite));
        assertEquals("https://example.com/oda", shadowOf(a).getNextStartedActivity().getDataString());
        // Oda has priority 1, so its own category is left out of its nearby tabs.
        TabLayout tabs = view(a, R.id.tab_layout);
        // The nearby tabs load later, so at least one is awaited before reading.
        waitFor(() -> tabs.getTabCount() > 0);
        assertEquals("Stays", tabs.getTabAt(0).getText().toString());
        // Every tab is checked, since the left-out category must not appear at any position.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            assertFalse("Eats/Drinks".equals(tabs.getTabAt(i).getText().toString()));
        }

        // A guest who taps save is asked to sign in.
        click(view(a, R.id.ivSave));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Login to Your Account"));
    }

    @Test
    public void shapeAWithCategoryRecordIdOpensAStayWithRoomsAndAmenities() {
        MainActivity a = startApp();
        // Shape A keeps categoryname, with a lower-case n, and categoryRecordId at the top level.
        open(a, "{\"categoryname\":\"ACCOMMODATIONS\",\"categoryRecordId\":\"201\",\"subcategoryId\":11,"
                + "\"name\":\"Hotel Plaza Tirana\"}");

        waitFor(() -> text(a, R.id.tvDescription).startsWith("Five-star hotel"));
        assertEquals("Hotel Plaza Tirana", text(a, R.id.tvTitle));
        RecyclerView rooms = view(a, R.id.rvRoomType);
        waitForRows(rooms, 2);
        assertTrue(texts(rooms).containsAll(List.of("Deluxe Double", "Junior Suite")));
        waitForRows(view(a, R.id.rvAmenities), 4);
        // A stay has no must-try section.
        assertFalse(view(a, R.id.tvMustTry).isShown());
    }

    @Test
    public void shapeBItineraryItemOpensATourWithPickupsStopsAndInclusions() {
        MainActivity a = startApp();
        // Shape B keeps the name and category inside additionalData.
        open(a, "{\"categoryRecordId\":\"301\",\"recordId\":\"301\",\"additionalData\":{\"name\":\"Dajti Ekspres Cable Car\","
                + "\"categoryname\":\"FUN\",\"subcategoryId\":51,\"recordId\":\"301\"}}");

        waitFor(() -> text(a, R.id.tvDescription).startsWith("A 4.6 km cable car ride"));
        assertEquals("Dajti Ekspres Cable Car", text(a, R.id.tvTitle));
        waitForRows(view(a, R.id.rvPickups), 2);
        waitForRows(view(a, R.id.rvStops), 2);
        waitForRows(view(a, R.id.rvWhatsInclude), 2);
        // The tour also lists its upcoming rides.
        RecyclerView future = view(a, R.id.rvFutureEvent);
        waitForRows(future, 1);
        assertTrue(texts(future).contains("Sunset ride"));
        assertFalse(view(a, R.id.tvRoomType).isShown());
    }

    @Test
    public void shapeCEventShowsItsDateAndNoPlaceParts() {
        MainActivity a = startApp();
        // Shape C uses categoryName, with a capital N, plus placeId and recordId.
        open(a, "{\"categoryName\":\"EVENTS\",\"placeId\":\"802\",\"recordId\":\"802\",\"subcategoryId\":71,"
                + "\"name\":\"Tirana Marathon\"}");

        waitFor(() -> "24/10/2027".equals(text(a, R.id.tvDate)));
        assertEquals("Tirana Marathon", text(a, R.id.tvTitle));
        assertEquals("08:00 AM", text(a, R.id.tvTime));
        assertTrue(text(a, R.id.tvDescription).startsWith("City marathon"));
        assertTrue(view(a, R.id.tvEventDetails).isShown());
        // An event hides the save card, the gallery and the bookmarks entry.
        assertFalse(view(a, R.id.cardSave).isShown());
        assertFalse(view(a, R.id.tvGallery).isShown());
        assertFalse(view(a, R.id.lnBookmarks).isShown());
    }

    @Test
    public void shapeCReachesPointsOfInterestAndTransportCars() {
        MainActivity a = startApp();
        // The first shape C item is a point of interest.
        open(a, "{\"categoryName\":\"POINTS OF INTEREST\",\"recordId\":\"701\",\"subcategoryId\":81,"
                + "\"name\":\"Skanderbeg Square\"}");
        waitFor(() -> text(a, R.id.tvDescription).startsWith("The main square of Tirana."));

        // The second open pushes another screen on top of the first.
        open(a, "{\"categoryName\":\"GETTING AROUND\",\"recordId\":\"602\",\"subcategoryId\":62,"
                + "\"name\":\"Tirana Car Rental\"}");
        waitFor(() -> text(a, R.id.tvDescription).startsWith("Self-drive cars"));
        // A car rental also shows its cars.
        waitForRows(view(a, R.id.rvCarAvailable), 1);
        assertTrue(view(a, R.id.tvCarAvailable).isShown());
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Opens the generic detail screen for item as the tapping adapters do. */
    private static void open(MainActivity a, String item) {
        SearchDetaillsScreen screen = new SearchDetaillsScreen();
        Bundle args = new Bundle();
        // Position 0 and isFromNearByLocation false are the other arguments the screen reads
        // besides the item.
        args.putInt("position", 0);
        args.putBoolean("isFromNearByLocation", false);
        args.putString("searchList", item);
        screen.setArguments(args);
        // The screen is pushed onto the visible frame, over whatever that frame shows now.
        a.pushFragmentDontIgnoreCurrent(a.getVisibleFrame(), screen, 3);
        // A short idle lets the fragment transaction run before the top screen is checked.
        idleFor(100);
        assertTrue(topScreen(a) instanceof SearchDetaillsScreen);
    }
}
