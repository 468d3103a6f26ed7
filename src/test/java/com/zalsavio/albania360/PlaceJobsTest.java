/*
 * Drives the place screens under Robolectric against the server's places. Each test picks a city
 * on the More tab, opens a category list, taps a row by its title and checks the detail screen's
 * lists, hidden sections and the intents its buttons start. Lists and tabs fill asynchronously, so
 * each step first waits for tab labels, row counts or the progress dialog to clear. Rows are found
 * by the titles of the visible rows, and intents are unwrapped from choosers before they are
 * checked. The bookmark test reads the server's copy and rewrites the stored login to make the
 * server refuse.
 */
package com.zalsavio.albania360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.fragments.FunDetailsScreen;
import com.zalsavio.albania360.fragments.HowToReachScreen;
import com.zalsavio.albania360.fragments.ImageViewScreen;
import com.zalsavio.albania360.fragments.NatureDetailsScreen;
import com.zalsavio.albania360.fragments.RestaurantDetailsScreen;
import com.zalsavio.albania360.fragments.SearchDetaillsScreen;
import com.zalsavio.albania360.fragments.SigninScreen;
import com.zalsavio.albania360.fragments.StaysDetailsScreen;
import com.zalsavio.albania360.fragments.Webview360Screen;
import com.zalsavio.albania360.utils.SharedPrefHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 13-16 (Eats & Drinks, Stays, Nature, Fun, from the More tab with a chosen city) and what
 * their place screens offer: how to reach (21), the 360° tour (22), photos (23), contact and
 * navigation intents (24), nearby places (25) and the bookmark (26).
 */
public class PlaceJobsTest extends AppTest {

    // ---- job 13: Eats & Drinks ---------------------------------------------------------------

    @Test
    public void eatsListTheChosenCitysRestaurantsAndOpenOneWithItsMustTryAndMenu() {
        // Tirana is chosen first, so the list is narrowed to that city's restaurants.
        MainActivity a = startInCity("Tirana");
        click(view(a, R.id.lnEats));

        // Tabs come from the server's subcategories, so their labels are read only once at least
        // one tab exists.
        TabLayout tabs = view(a, R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() > 0);
        // "Bakeries" is a subcategory of the server's that the screen leaves out.
        assertEquals(List.of("Restaurants", "Cafes & Bars"), tabTexts(tabs));
        // The Eats list uses the rvStays id, as does the nearby list on the detail screens.
        RecyclerView list = view(a, R.id.rvStays);
        waitForRows(list, 2);
        assertEquals(List.of("Oda", "Mullixhiu"), shownTitles(list));

        openRow(a, list, "Oda");
        assertTrue(topScreen(a) instanceof RestaurantDetailsScreen);
        assertEquals("Oda", text(a, R.id.tvTitle));
        // Only the start of the description is compared, so the rest of the text is left free.
        assertTrue(text(a, R.id.tvDescription).startsWith("Traditional Albanian home cooking"));
        RecyclerView mustTry = view(a, R.id.rvMustTry);
        waitForRows(mustTry, 2);
        assertEquals(List.of("Tavë kosi", "Fërgesë"), texts(mustTry));
        // Menu and gallery are checked by adapter count: one menu picture and two gallery pictures
        // for Oda.
        assertEquals(1, ((RecyclerView) view(a, R.id.rvMenu)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) view(a, R.id.rvGallery)).getAdapter().getItemCount());
    }

    @Test
    public void eatsKeepOnlyTheChosenCityAndTheSelectedTab() {
        MainActivity a = startInCity("Shkodër");
        click(view(a, R.id.lnEats));
        RecyclerView list = view(a, R.id.rvStays);
        waitForRows(list, 1);
        // Shkodër has a single restaurant; the city filter keeps every other city's rows out.
        assertEquals(List.of("Tradita"), shownTitles(list));

        // Shkodër has no café or bar: the tab says so instead of keeping the restaurant.
        selectTab(view(a, R.id.tab_layout), "Cafes & Bars");
        waitFor(() -> view(a, R.id.tvNoRecordFound).isShown());
        // The empty tab hides the list and empties its adapter rather than leaving the earlier row
        // in place.
        assertFalse(list.isShown());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aSavedCityTheServerDoesNotKnowListsEveryCitysRestaurants() {
        // The city is saved straight into preferences, though the server does not know it; the
        // More tab still shows it as the chosen city.
        SharedPrefHelper.saveCity(RuntimeEnvironment.getApplication(), "Vlorë");
        MainActivity a = startApp();
        a.selectBottomTab(5);
        waitFor(() -> "Vlorë".equals(text(a, R.id.tvCityName)));
        click(view(a, R.id.lnEats));
        RecyclerView list = view(a, R.id.rvStays);
        waitForRows(list, 2);
        // Only contains is checked: with no matching city, restaurants from every city are listed,
        // Oda among them.
        assertTrue(shownTitles(list).contains("Oda"));
    }

    // ---- job 14: Stays ----------------------------------------------------------------------

    @Test
    public void staysListHotelsByPriorityAndShowAStaysRoomsAndAmenities() {
        MainActivity a = startInCity("Tirana");
        click(view(a, R.id.lnStays));
        TabLayout tabs = view(a, R.id.tab_layout);
        // Exactly three tabs, in the server's order.
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals(List.of("Hotels", "Guesthouses", "Apartments"), tabTexts(tabs));
        RecyclerView list = view(a, R.id.rvStays);
        waitForRows(list, 2);
        // Hotels are listed in priority order, Plaza before International.
        assertEquals(List.of("Hotel Plaza Tirana", "Tirana International Hotel"), shownTitles(list));

        selectTab(tabs, "Guesthouses");
        // Switching to an empty tab and back checks that the Hotels rows return instead of the
        // empty state staying.
        waitFor(() -> view(a, R.id.tvNoRecordFound).isShown());
        selectTab(tabs, "Hotels");
        waitFor(() -> list.isShown() && list.getAdapter().getItemCount() == 2);

        openRow(a, list, "Hotel Plaza Tirana");
        assertTrue(topScreen(a) instanceof StaysDetailsScreen);
        RecyclerView rooms = view(a, R.id.rvRoomType);
        RecyclerView amenities = view(a, R.id.rvAmenities);
        waitForRows(rooms, 2);
        // Rooms and amenities fill separately, so each list's count is awaited on its own.
        waitForRows(amenities, 4);
        assertEquals(List.of("Deluxe Double", "Junior Suite"), texts(rooms));
        assertEquals(List.of("Free Wi-Fi", "Spa", "Rooftop bar", "Airport shuttle"), texts(amenities));
        // The stay has no menu pictures: that heading is hidden.
        assertFalse(view(a, R.id.tvMenu).isShown());
        click(view(a, R.id.cvWebsite));
        assertEquals("https://example.com/plaza", nextStarted(a).getDataString());

        // Tapping the second room opens the image viewer on that room's picture, titled position
        // over count: 2/2.
        click(rooms.getChildAt(1));
        assertTrue(topScreen(a) instanceof ImageViewScreen);
        assertEquals("2/2", text(a, R.id.tvTitle));
    }

    // ---- job 15: Nature ---------------------------------------------------------------------

    @Test
    public void natureCountsAViewForEachShownRowAndEachOpening() {
        MainActivity a = startInCity("Tirana");
        click(view(a, R.id.lnNature));
        TabLayout tabs = view(a, R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 3);
        // Tirana has no beach, the first tab.
        waitFor(() -> view(a, R.id.tvNoRecordFound).isShown());

        selectTab(tabs, "Mountains & Parks");
        RecyclerView list = view(a, R.id.rvNature);
        waitForRows(list, 2);
        assertEquals(List.of("Grand Park of Tirana", "Dajti Mountain National Park"), shownTitles(list));
        // The row's views counter can fill after the row itself, so it is read only once it is
        // non-empty.
        View row = rowTitled(list, "Dajti Mountain National Park");
        waitFor(() -> !text(row, R.id.tvViews).isEmpty());
        // Read as the baseline: if the row shows 41, for example, the detail screen must show 42.
        int shown = Integer.parseInt(text(row, R.id.tvViews));

        openRow(a, list, "Dajti Mountain National Park");
        assertTrue(topScreen(a) instanceof NatureDetailsScreen);
        waitFor(() -> !text(a, R.id.tvViews).isEmpty());
        // The detail counter is one above what the row showed, so opening the place counted as a
        // view.
        assertEquals(shown + 1, Integer.parseInt(text(a, R.id.tvViews)));
        // trim allows for whitespace around the description text.
        assertEquals("Forested mountain park above Tirana, reached by cable car.", text(a, R.id.tvDescription).trim());
    }

    // ---- job 16: Fun ------------------------------------------------------------------------

    @Test
    public void funShowsATourWithPickupsStopsInclusionsAndOnlyUpcomingEvents() {
        MainActivity a = startInCity("Tirana");
        click(view(a, R.id.lnFun));
        TabLayout tabs = view(a, R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() > 0);
        // "Nightlife" is left out of the tabs, so the Radio Bar is not listed here.
        assertEquals(List.of("Tours"), tabTexts(tabs));
        RecyclerView list = view(a, R.id.rvFun);
        waitForRows(list, 2);
        assertEquals(List.of("Dajti Ekspres Cable Car", "Tirana Communist History Walking Tour"), shownTitles(list));

        openRow(a, list, "Dajti Ekspres Cable Car");
        assertTrue(topScreen(a) instanceof FunDetailsScreen);
        // Waits until both lists are shown before any of the detail lists is read.
        waitFor(() -> view(a, R.id.rvFutureEvent).isShown() && view(a, R.id.rvWhatsInclude).isShown());
        assertEquals(List.of("Skanderbeg Square, Tirana", "Tirana East Gate"), texts(view(a, R.id.rvPickups)));
        assertEquals(List.of("Dajti lower station", "Dajti Belvedere"), texts(view(a, R.id.rvStops)));
        assertEquals(List.of("Return ticket", "Guide on board"), texts(view(a, R.id.rvWhatsInclude)));
        // The winter opening of 2025 is past and not offered any more.
        assertEquals(List.of("Sunset ride", "2027-06-21", "Late cable car with music at the top."),
                texts(view(a, R.id.rvFutureEvent)));

        click(view(a, R.id.cvBooking));
        // String.valueOf keeps a missing data URI from throwing; the comparison would then see the
        // text null.
        assertEquals("https://example.com/dajti/tickets", String.valueOf(nextStarted(a).getData()));
    }

    // ---- job 21: How to reach ---------------------------------------------------------------

    @Test
    public void howToReachListsThePlacesSteps() {
        MainActivity a = openOda();
        // The button shows only when the place has steps, so it is awaited before the tap.
        waitFor(() -> view(a, R.id.btnHowToReach).isShown());
        click(view(a, R.id.btnHowToReach));
        assertTrue(topScreen(a) instanceof HowToReachScreen);
        RecyclerView steps = view(a, R.id.rvHowToReach);
        waitForRows(steps, 2);
        assertEquals(List.of("Walk from Skanderbeg Square", "Taxi drop-off at Rruga Luigj Gurakuqi"), texts(steps));
        // With steps present, the empty-state view stays hidden.
        assertFalse(view(a, R.id.tvNoRecordFound).isShown());
    }

    // ---- job 22: 360° tour ------------------------------------------------------------------

    @Test
    public void tour360ShowsOnePagePerViewInSortOrderWithDotsFollowingThePager() {
        MainActivity a = openOda();
        // The views counter filling marks the place's data as loaded before the 360 entry is
        // tapped.
        waitFor(() -> !text(a, R.id.tvViews).isEmpty());
        click(view(a, R.id.layout360View));
        assertTrue(topScreen(a) instanceof Webview360Screen);
        ViewPager pager = view(a, R.id.viewPager);
        // One pager page per 360 view, and Oda has two.
        assertEquals(2, pager.getAdapter().getCount());
        // Gives each page's WebView time to receive its URL.
        idleFor(100);
        // Ordered by sortId; each page loads the src of its view's iframe.
        assertEquals("https://example.com/360/oda-entrance", loadedUrl(pager, 0));
        assertEquals("Entrance", text(pager.getChildAt(0), R.id.tvTitle));
        assertEquals("https://example.com/360/oda-dining", loadedUrl(pager, 1));
        assertEquals("Dining room", text(pager.getChildAt(1), R.id.tvTitle));

        // The current page's dot is drawn wider than the others.
        ViewGroup dots = view(a, R.id.indicator);
        // Dot 1 is not current at first, so its width is the plain width; dot 0, the current page,
        // must be wider.
        int plain = dotWidth(dots, 1);
        assertTrue(dotWidth(dots, 0) > plain);
        // Without smooth scrolling the page changes at once, so the dots can be checked straight
        // away.
        pager.setCurrentItem(1, false);
        assertTrue(dotWidth(dots, 1) > plain);
        // Dot 0 goes back to the plain width once it is no longer current.
        assertEquals(plain, dotWidth(dots, 0));
    }

    // ---- job 23: Photos ---------------------------------------------------------------------

    @Test
    public void photosOpenOnTheTappedImageAndPageWithTheirCounterOrNames() {
        MainActivity a = openOda();
        RecyclerView gallery = view(a, R.id.rvGallery);
        waitForRows(gallery, 2);
        // Tapping the second gallery picture opens the viewer on page index 1, titled 2/2.
        click(gallery.getChildAt(1));
        assertTrue(topScreen(a) instanceof ImageViewScreen);
        ViewPager pager = view(a, R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", text(a, R.id.tvTitle));
        assertTrue(view(a, R.id.indicator).isShown());
        pager.setCurrentItem(0);
        // 500 ms lets the page change reach the title.
        idleFor(500);
        assertEquals("1/2", text(a, R.id.tvTitle));
        // Back returns to the place screen, where the must-try list is found again.
        a.onBackPressedMethod();

        // Must-try pictures carry their dish names.
        RecyclerView mustTry = view(a, R.id.rvMustTry);
        waitForRows(mustTry, 2);
        click(mustTry.getChildAt(1));
        // Must-try pictures are titled by dish name rather than by position.
        assertEquals("Fërgesë", text(a, R.id.tvTitle));
        ((ViewPager) view(a, R.id.viewPager)).setCurrentItem(0);
        idleFor(500);
        assertEquals("Tavë kosi", text(a, R.id.tvTitle));
        a.onBackPressedMethod();

        // The one menu page has no dots.
        click(((RecyclerView) view(a, R.id.rvMenu)).getChildAt(0));
        // A single menu picture is titled 1/1 and shows no indicator.
        assertEquals("1/1", text(a, R.id.tvTitle));
        assertFalse(view(a, R.id.indicator).isShown());
    }

    // ---- job 24: Contact, book, share, navigate ---------------------------------------------

    @Test
    public void contactButtonsStartTheIntentsBuiltFromThePlace() {
        MainActivity a = openOda();
        // The place's coordinates have come once its nearby places are listed.
        waitForRows(view(a, R.id.rvStays), 1);

        // Share may be wrapped in a chooser; nextStarted unwraps it.
        click(view(a, R.id.cardShare));
        Intent share = nextStarted(a);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the place's own link.
        assertEquals("https://example.com/place/101", share.getStringExtra(Intent.EXTRA_TEXT));
        click(view(a, R.id.tvBook));
        assertEquals("https://example.com/oda/book", nextStarted(a).getDataString());
        click(view(a, R.id.cvCall));
        Intent dial = nextStarted(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI keeps the number as stored, spaces included.
        assertEquals("tel:+355 69 000 1101", dial.getDataString());
        click(view(a, R.id.cvEmail));
        Intent mail = nextStarted(a);
        // The mail intent carries only the scheme in its URI and the address in EXTRA_EMAIL.
        assertEquals("mailto:", mail.getDataString());
        assertEquals("arben.owner@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        click(view(a, R.id.cvFacebook));
        assertEquals("https://www.facebook.com/example.oda", nextStarted(a).getDataString());
        click(view(a, R.id.cvWebsite));
        assertEquals("https://example.com/oda", nextStarted(a).getDataString());
        // Oda has no Instagram link, so that card is hidden.
        assertFalse(view(a, R.id.cvInstagram).isShown());
        // No video: neither the player nor the link.
        assertFalse(view(a, R.id.youtube_player_view).isShown());
        assertFalse(view(a, R.id.lnPlayVideo).isShown());

        // Directions need the Maps app: without it a toast says so, with it the place is shown.
        click(view(a, R.id.cvDirections));
        // With no Maps app known to the package manager, nothing starts and a toast explains why.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("Google Maps not installed", latestToast());
        // installMaps makes the Maps package available, so the same tap now starts a geo intent.
        installMaps(a);
        click(view(a, R.id.cvDirections));
        Intent directions = nextStarted(a);
        // The geo URI's query carries the place's latitude and longitude, and the set package pins
        // the intent to Maps.
        assertEquals("geo:0,0?q=41.3289,19.8226", directions.getDataString());
        assertEquals("com.google.android.apps.maps", directions.getPackage());
    }

    @Test
    public void whatAPlaceLacksIsHiddenAndItsVideoLinkPicksPlayerOrBrowser() {
        MainActivity a = startInCity("Tirana");
        click(view(a, R.id.lnEats));
        RecyclerView list = view(a, R.id.rvStays);
        waitForRows(list, 2);
        openRow(a, list, "Mullixhiu");
        // No steps to reach it and no 360° views: both buttons go once the server has answered.
        waitFor(() -> !view(a, R.id.btnHowToReach).isShown() && !view(a, R.id.layout360View).isShown());
        // No phone, e-mail, booking, website, Facebook or owner to chat with.
        for (int id : new int[]{R.id.cvCall, R.id.cvEmail, R.id.cvBooking, R.id.cvWebsite, R.id.cvFacebook, R.id.cvMessage}) {
            // Each card for contact data the place lacks must be hidden.
            assertFalse(view(a, id).isShown());
        }
        click(view(a, R.id.cvInstagram));
        assertEquals("https://www.instagram.com/example.mullixhiu", nextStarted(a).getDataString());
        // A YouTube link goes to the in-app player (which loads nothing without a network here).
        assertTrue(view(a, R.id.youtube_player_view).isShown());
        assertFalse(view(a, R.id.lnPlayVideo).isShown());

        // Any other video link is opened outside the app.
        a.onBackPressedMethod();
        // Two presses of back leave the place and the Eats list, returning to the More tab to open
        // Nature.
        a.onBackPressedMethod();
        openTiranaPark(a, "Dajti Mountain National Park");
        assertFalse(view(a, R.id.youtube_player_view).isShown());
        // A link that is not a YouTube link shows the play link, which starts a VIEW intent for
        // the video URL.
        click(view(a, R.id.lnPlayVideo));
        Intent video = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://example.com/video/dajti", video.getDataString());
    }

    // ---- job 25: Near me --------------------------------------------------------------------

    @Test
    public void nearbyPlacesFillTabsWithDistancesAndOpenTheirDetails() {
        MainActivity a = openOda();
        RecyclerView nearby = view(a, R.id.rvStays);
        waitForRows(nearby, 1);
        // Oda is a first-priority restaurant: other eateries are not offered beside it.
        List<String> tabs = tabTexts(view(a, R.id.tab_layout));
        // Stays is the first tab beside this restaurant.
        assertEquals("Stays", tabs.get(0));
        // Oda being a first-priority restaurant, no Eats/Drinks tab is offered.
        assertFalse(tabs.contains("Eats/Drinks"));
        assertTrue(tabs.containsAll(List.of("Fun", "Nature", "Only In Albania")));
        // A row reads the place's name, then its distance in brackets, in kilometres to one
        // decimal.
        assertEquals(List.of("Hotel Plaza Tirana", "( 0.2 km away )"), texts(nearby.getChildAt(0)));

        selectTab(view(a, R.id.tab_layout), "Only In Albania");
        // Lets the new tab's rows replace the Stays rows before the first row is read.
        idleFor(100);
        assertEquals(List.of("Bunk'Art 2", "( 0.1 km away )"), texts(nearby.getChildAt(0)));
        click(nearby.getChildAt(0));
        // Rows from this tab open the search details screen.
        assertTrue(topScreen(a) instanceof SearchDetaillsScreen);
    }

    @Test
    public void nearbyLeavesOutPastEventsAndKeepsEateriesBesideALowerPriorityRestaurant() {
        MainActivity a = startInCity("Durrës");
        click(view(a, R.id.lnEats));
        RecyclerView list = view(a, R.id.rvStays);
        waitForRows(list, 1);
        openRow(a, list, "Aragosta");
        RecyclerView nearby = view(a, R.id.rvStays);
        waitForRows(nearby, 1);
        TabLayout tabs = view(a, R.id.tab_layout);
        // Aragosta's nearby places include an event, so an Events tab is present.
        assertTrue(tabTexts(tabs).contains("Events"));
        // The only event nearby, the 2025 summer festival, is over.
        selectTab(tabs, "Events");
        idleFor(100);
        // The tab exists but lists nothing, because its only event has passed.
        assertEquals(0, nearby.getAdapter().getItemCount());
        // Lets pending work end before backing out twice to the More tab.
        settle();
        a.onBackPressedMethod();
        a.onBackPressedMethod();

        // The city changes on the same activity, and Mullixhiu, which is not of first priority, is
        // opened next.
        chooseCity(a, "Tirana");
        click(view(a, R.id.lnEats));
        RecyclerView tirana = view(a, R.id.rvStays);
        waitForRows(tirana, 2);
        openRow(a, tirana, "Mullixhiu");
        waitForRows(view(a, R.id.rvStays), 1);
        // Beside this restaurant, eateries are offered, and as the first tab.
        assertEquals("Eats/Drinks", ((TabLayout) view(a, R.id.tab_layout)).getTabAt(0).getText().toString());
        // Sorted by priority: Oda (1) before the café (3).
        assertEquals("Oda", text(((RecyclerView) view(a, R.id.rvStays)).getChildAt(0), R.id.tvLocationName));
    }

    // ---- job 26: Bookmark a place -----------------------------------------------------------

    @Test
    public void aSignedInUsersBookmarkIsAddedAndRemovedOnTheServerAndTheIconFollows() throws Exception {
        Login user = signedInUser("Besa Bookmark");
        MainActivity a = startApp();
        a.selectBottomTab(5);
        // No city chosen: every city's restaurants are listed, Oda first.
        waitFor(() -> "Choose city".equals(text(a, R.id.tvCityName)));
        click(view(a, R.id.lnEats));
        RecyclerView list = view(a, R.id.rvStays);
        waitForRows(list, 2);
        openRow(a, list, "Oda");
        ImageView save = view(a, R.id.ivSave);
        // The icon is compared by the drawable resource it was created from: save means not
        // bookmarked, and save_fill means bookmarked.
        assertEquals(R.drawable.save, shadowOf(save.getDrawable()).getCreatedFromResId());

        click(save);
        waitFor(() -> shadowOf(save.getDrawable()).getCreatedFromResId() == R.drawable.save_fill);
        // The server groups bookmarks by category key; the first EATS/DRINKS entry must be Oda
        // with its place id.
        JsonObject eats = bookmarks(user).getAsJsonArray("EATS/DRINKS").get(0).getAsJsonObject();
        assertEquals("101", eats.get("placeId").getAsString());
        assertEquals("Oda", eats.get("name").getAsString());

        click(save);
        waitFor(() -> shadowOf(save.getDrawable()).getCreatedFromResId() == R.drawable.save);
        // After the second tap the category key is gone altogether, not left as an empty array.
        assertFalse(bookmarks(user).has("EATS/DRINKS"));

        // A server that can't be reached leaves the screen usable and says so.
        String apiUrl = System.getProperty("albania360.apiUrl");
        // Points the API base URL at a local port where the call fails; the finally restores it
        // for the later steps.
        System.setProperty("albania360.apiUrl", "http://127.0.0.1:1/");
        try {
            click(save);
        } finally {
            System.setProperty("albania360.apiUrl", apiUrl);
        }
        // No progress dialog is left behind after the failed call.
        assertNull(a.progressDialog);
        assertEquals("Could not save bookmark", latestToast());

        // A server that refuses, here an expired sign-in, leaves the place unsaved.
        user.token = "expired";
        // The expired token is stored as the signed-in login, so the next call carries it and the
        // server refuses.
        a.getDb().getAppDao().login(user);
        click(save);
        // A refused save leaves the plain save icon.
        assertEquals(R.drawable.save, shadowOf(save.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aGuestTappingSaveIsAskedToLogIn() {
        MainActivity a = startInCity("Tirana");
        openTiranaPark(a, "Grand Park of Tirana");
        // No user is signed in here, so Save asks for a login instead of saving.
        click(view(a, R.id.ivSave));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Login to Your Account"));
        assertEquals(R.drawable.save, shadowOf(((ImageView) view(a, R.id.ivSave)).getDrawable()).getCreatedFromResId());
        // Accepting the dialog opens the sign-in screen.
        click(dialog.getButton(Dialog.BUTTON_POSITIVE));
        assertTrue(topScreen(a) instanceof SigninScreen);
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** Starts the app as a guest (or the stored user), opens the More tab and picks city. */
    private static MainActivity startInCity(String city) {
        MainActivity a = startApp();
        a.selectBottomTab(5);
        // Picks the city on the More tab that was opened just before.
        chooseCity(a, city);
        return a;
    }

    /** Tirana's restaurant Oda, opened from the Eats & Drinks list. */
    private static MainActivity openOda() {
        MainActivity a = startInCity("Tirana");
        click(view(a, R.id.lnEats));
        RecyclerView list = view(a, R.id.rvStays);
        // Waits for both Tirana restaurants before tapping, so Oda's row exists.
        waitForRows(list, 2);
        openRow(a, list, "Oda");
        return a;
    }

    /**
     * Opens Nature from the More tab (Tirana chosen) and one of its parks. The first tab's answer
     * (no beach) is awaited first: a later answer for another tab would otherwise be overwritten.
     */
    private static void openTiranaPark(MainActivity a, String name) {
        click(view(a, R.id.lnNature));
        waitFor(() -> view(a, R.id.tvNoRecordFound).isShown());
        // Only after that answer is the parks tab selected and its two rows awaited.
        selectTab(view(a, R.id.tab_layout), "Mountains & Parks");
        RecyclerView list = view(a, R.id.rvNature);
        waitForRows(list, 2);
        openRow(a, list, name);
    }

    private static String text(View parent, int id) {
        // Finds the id under parent and reads its text; the view must be a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void selectTab(TabLayout tabs, String label) {
        // Tabs fill asynchronously, so the label is awaited first; the click goes to the tab's own
        // view at the label's index.
        waitFor(() -> tabTexts(tabs).contains(label));
        click(tabs.getTabAt(tabTexts(tabs).indexOf(label)).view);
    }

    /** The title (R.id.tvTitle) of every row shown. */
    private static List<String> shownTitles(RecyclerView list) {
        // Only attached children are read, so rows that are not laid out are left out.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), R.id.tvTitle));
        }
        return out;
    }

    private static View rowTitled(RecyclerView list, String title) {
        // indexOf gives -1 for a title that is not shown, and getChildAt answers that with null.
        return list.getChildAt(shownTitles(list).indexOf(title));
    }

    /** Taps the row titled title and waits until the place screen has loaded. */
    private static void openRow(MainActivity a, RecyclerView list, String title) {
        click(rowTitled(list, title));
        // The place screen's progress dialog is cleared when its load ends; the extra 100 ms lets
        // the screen show what came.
        waitFor(() -> a.progressDialog == null);
        idleFor(100);
    }

    /** The next activity the app started, unwrapped from a chooser. */
    private static Intent nextStarted(MainActivity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        // A chooser carries the real intent in EXTRA_INTENT; any other intent is returned as it
        // is.
        return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
    }

    private static String loadedUrl(ViewPager pager, int page) {
        // Reads the URL the shadow WebView last loaded, in the pager child at that index.
        return shadowOf((WebView) pager.getChildAt(page).findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** Width of the dot drawn for page index (the indicator widens the current page's dot). */
    private static int dotWidth(ViewGroup indicator, int index) {
        // The indicator holds one container whose children are the dots; each dot's first child
        // carries the width, which is larger for the current page.
        ViewGroup dot = (ViewGroup) ((ViewGroup) indicator.getChildAt(0)).getChildAt(index);
        return dot.getChildAt(0).getLayoutParams().width;
    }

    /** The user's bookmarks as the server holds them (data of GetBookmarks). */}
