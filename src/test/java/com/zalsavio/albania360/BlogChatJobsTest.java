/*
 * Exercises the signed-in and guest paths through bookmarks, the blog tab, saving a post and owner
 * chat, using real taps on the app's views under Robolectric. Most tests first set server state,
 * either through signedInUser or through the helpers at the bottom, which call the app's own REST
 * interface with a bearer token. They then start the app, move with the bottom tabs and clicks,
 * and assert on what each screen shows. Screens fill in from asynchronous calls, so assertions
 * wait for rows or conditions rather than reading at once. pullDown replays a touch gesture to
 * trigger pull-to-refresh.
 */
package com.zalsavio.albania360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.fragments.BlogDetailsScreen;
import com.zalsavio.albania360.fragments.BookmarkScreen;
import com.zalsavio.albania360.fragments.ChatDetailScreen;
import com.zalsavio.albania360.fragments.ChatListScreen;
import com.zalsavio.albania360.fragments.SearchDetaillsScreen;
import com.zalsavio.albania360.fragments.SigninScreen;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** Jobs 27-30: my bookmarks, blog posts, bookmarking a post, and chat with a place owner. */
public class BlogChatJobsTest extends AppTest {

    // ---- job 27: my bookmarks ------------------------------------------------------------------

    @Test
    public void myBookmarksShowsSavedPlacesInCategoryTabsAndOpensOne() throws Exception {
        // The bookmarks are created before the app starts, so the bookmarks screen finds them on
        // its first load.
        Login login = signedInUser("Ana Hoxha");
        bookmark(login, "601", 61, "Tirana Private Taxi");
        bookmark(login, "101", 21, "Oda");
        MainActivity a = startApp();
        // Tab 5 holds the entries this class clicks: lnBookmarks, lnMessage and lnGettingAround.
        a.selectBottomTab(5);
        click(view(a, R.id.lnBookmarks));
        assertTrue(topScreen(a) instanceof BookmarkScreen);

        TabLayout tabs = view(a, R.id.tab_layout);
        // The tabs are built only after the bookmarks load, so their count is awaited. Two places
        // in two categories give three tabs here: "All" plus one for each category.
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals(List.of("All", "Eats/Drinks", "Getting Around"), tabTexts(tabs));
        RecyclerView list = view(a, R.id.rvBookMark);
        waitForRows(list, 2);
        assertEquals(List.of("Oda", "Tirana Private Taxi"), titles(list));

        // Index 2 is "Getting Around", which leaves only the taxi in the list.
        tabs.getTabAt(2).select();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The filtered rows get a moment to lay out, because getChildAt only returns views that
        // are already laid out.
        idleFor(100);
        click(list.getChildAt(0));
        assertTrue(topScreen(a) instanceof SearchDetaillsScreen);
        waitFor(() -> "Tirana Private Taxi".equals(text(a, R.id.tvTitle)));
        // The taxi opens in the generic details screen, which still loads the taxi's two cars.
        waitForRows(view(a, R.id.rvCarAvailable), 2);
    }

    @Test
    public void aGuestIsSentToSignInForBookmarksAndMessages() {
        // No user is signed in, so the app runs as a guest.
        MainActivity a = startApp();
        a.selectBottomTab(5);
        click(view(a, R.id.lnBookmarks));
        assertTrue(topScreen(a) instanceof SigninScreen);

        // Back leaves the sign-in screen and returns to the tab, so the Messages entry can be
        // tapped.
        a.onBackPressed();
        click(view(a, R.id.lnMessage));
        assertTrue(topScreen(a) instanceof SigninScreen);
    }

    @Test
    public void aBookmarkedEventThatIsPastIsNotShown() throws Exception {
        Login login = signedInUser("Ana Hoxha");
        bookmark(login, "805", 71, "Durrës Summer Festival 2025");
        bookmark(login, "801", 71, "Tirana Jazz Festival");
        MainActivity a = startApp();
        a.selectBottomTab(5);
        click(view(a, R.id.lnBookmarks));

        RecyclerView list = view(a, R.id.rvBookMark);
        waitForRows(list, 2);
        // The past event keeps adapter position 0 but its row is set GONE rather than dropped. The
        // test therefore reads rows by adapter position, not by child index.
        View past = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, past.getVisibility());
        View future = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(future.isShown());
        assertTrue(texts(future).contains("Tirana Jazz Festival"));
    }

    // ---- job 28: blog posts (tab 4) ------------------------------------------------------------

    @Test
    public void blogTabListsPostsAndOpensOneWithItsHtml() {
        MainActivity a = startApp();
        a.selectBottomTab(4);
        RecyclerView list = view(a, R.id.rvBlogResource);
        // Ten is the size of the first page, as the exact counts in the paging test show.
        waitForRows(list, 10);
        assertEquals("48 hours in Tirana", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());

        click(list.getChildAt(0));
        assertTrue(topScreen(a) instanceof BlogDetailsScreen);
        assertEquals("48 hours in Tirana", text(a, R.id.tvTitle));
        assertEquals("A first weekend in the capital", text(a, R.id.tvSubTitle));
        WebView web = view(a, R.id.webViewContent);
        // The shadow returns the HTML last handed to loadDataWithBaseURL. The check shows the post
        // body is wrapped in a body element.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<body><p>Start at Skanderbeg Square"));
        // The featured image came from the post's media.
        Post post = (Post) topScreen(a).getArguments().getSerializable("post");
        assertTrue(post.sourceUrl.endsWith("/images/blogtirana.png"));
    }

    @Test
    public void scrollingLoadsTheNextPageUntilAnEmptyOneAndARefreshStartsOver() {
        MainActivity a = startApp();
        a.selectBottomTab(4);
        RecyclerView list = view(a, R.id.rvBlogResource);
        View more = view(a, R.id.progressBar);
        waitForRows(list, 10);
        // An exact count of ten pins the first page. The later total of 12 then means page 2
        // brought two items.
        assertEquals(10, list.getAdapter().getItemCount());

        // Scrolling far past the end reaches the last row. That starts the next page request, and
        // the progress bar shows before any waiting.
        list.scrollBy(0, 100000);
        assertTrue(more.isShown());
        waitForRows(list, 12);
        // The bar hides again once page 2 has been appended.
        waitFor(() -> !more.isShown());

        // Page 3 is empty: it ends the paging.
        list.scrollBy(0, 100000);
        // The request for page 3 may show the bar briefly, so the test waits for the empty
        // response to hide it.
        waitFor(() -> !more.isShown());
        // Going back to the top and down again must not show the bar. After the empty page no
        // further request starts, and the count stays at 12.
        list.scrollToPosition(0);
        idleFor(100);
        list.scrollBy(0, 100000);
        assertFalse(more.isShown());
        assertEquals(12, list.getAdapter().getItemCount());

        // A pull to refresh loads the first page again, without duplicates, and paging starts over.
        SwipeRefreshLayout refresh = view(a, R.id.swipeRefresh);
        // A pull only counts as a refresh when the list can't scroll further up, so the list is
        // first returned to the top.
        list.scrollToPosition(0);
        idleFor(100);
        pullDown(refresh);
        // isRefreshing is already true here because pullDown reported the end of the spinner's
        // animation.
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        // Ten rather than 22: the refresh replaces the rows instead of appending to them.
        assertEquals(10, list.getAdapter().getItemCount());
        idleFor(100);
        list.scrollBy(0, 100000);
        // The bar shows on the next scroll to the end, so paging has reset and page 2 is requested
        // again.
        assertTrue(more.isShown());
        waitForRows(list, 12);
    }

    // ---- job 29: bookmark a post ---------------------------------------------------------------

    @Test
    public void aBookmarkedPostShowsUnderMyBookmarksUntilRemoved() throws Exception {
        // The Login is not kept; being signed in is what lets the save icon act instead of asking
        // for sign-in.
        signedInUser("Ana Hoxha");
        MainActivity a = startApp();
        a.selectBottomTab(4);
        RecyclerView posts = view(a, R.id.rvBlogResource);
        waitForRows(posts, 10);
        // Row 1 is "The best beaches of the Riviera", the title asserted under My bookmarks below.
        click(posts.getChildAt(1));
        ImageView save = view(a, R.id.ivBookmark);
        assertEquals(R.drawable.save, shadowOf(save.getDrawable()).getCreatedFromResId());
        click(save);
        // This is asserted with no wait, so the icon changes within the click itself.
        assertEquals(R.drawable.save_fill, shadowOf(save.getDrawable()).getCreatedFromResId());

        a.selectBottomTab(5);
        click(view(a, R.id.lnBookmarks));
        TabLayout tabs = view(a, R.id.tab_layout);
        // Only a blog post is saved, so there is a single "Blogs" tab and no "All" tab.
        waitFor(() -> tabs.getTabCount() == 1);
        assertEquals("Blogs", tabs.getTabAt(0).getText().toString());
        RecyclerView list = view(a, R.id.rvBookMark);
        waitForRows(list, 1);
        assertEquals(List.of("The best beaches of the Riviera"), titles(list));

        click(list.getChildAt(0));
        assertEquals("The best beaches of the Riviera", text(a, R.id.tvTitle));
        ImageView saved = view(a, R.id.ivBookmark);
        assertEquals(R.drawable.save_fill, shadowOf(saved.getDrawable()).getCreatedFromResId());
        // A second tap on the filled icon removes the bookmark. After going back, the bookmarks
        // screen shows its no-record text and no tabs.
        click(saved);
        a.onBackPressed();
        waitFor(() -> view(a, R.id.tvNoRecordFound).isShown());
        assertEquals(0, ((TabLayout) view(a, R.id.tab_layout)).getTabCount());
    }

    // ---- job 30: chat with a place owner -------------------------------------------------------

    @Test
    public void chatWithAnOwnerFromTheirPlaceThenFindTheConversation() throws Exception {
        signedInUser("Ana Hoxha");
        MainActivity a = startApp();
        a.selectBottomTab(5);
        // No conversations yet: Messages says so.
        click(view(a, R.id.lnMessage));
        assertTrue(view(a, R.id.tvNoRecordFound).isShown());
        a.onBackPressed();
        // The first Getting Around entry is the taxi with an owner, so its details offer the chat
        // icon.
        click(view(a, R.id.lnGettingAround));
        RecyclerView transport = view(a, R.id.rvNature);
        waitForRows(transport, 1);
        click(transport.getChildAt(0));
        click(view(a, R.id.ivMessage));
        assertTrue(topScreen(a) instanceof ChatDetailScreen);
        // From a place, the chat header shows the place's name.
        assertEquals("Tirana Private Taxi", text(a, R.id.tvUserName));

        ((EditText) view(a, R.id.etMessage)).setText("Is the car free on Friday?");
        // The text is replaced before any waiting, so the row that appears must come from the text
        // read when the send was tapped.
        view(a, R.id.rlSendMessage).performClick();
        // Typed over while the message is on its way: the list shows what was sent, the new text stays.
        ((EditText) view(a, R.id.etMessage)).setText("Or Saturday?");
        RecyclerView chat = view(a, R.id.rvMessage);
        waitForRows(chat, 1);
        assertTrue(texts(chat.getChildAt(0)).contains("Is the car free on Friday?"));
        assertEquals("Or Saturday?", text(a, R.id.etMessage));

        settle();
        // Three backs leave the chat, the taxi details and the Getting Around list, returning to
        // the tab with the Messages entry.
        a.onBackPressed();
        a.onBackPressed();
        a.onBackPressed();
        click(view(a, R.id.lnMessage));
        assertTrue(topScreen(a) instanceof ChatListScreen);
        RecyclerView conversations = view(a, R.id.rvMessage);
        waitForRows(conversations, 1);
        // A conversation row shows the owner's name, the last message and a relative time.
        assertEquals(List.of("Arben Hoxha", "Is the car free on Friday?", "just now"), texts(conversations.getChildAt(0)));

        click(conversations.getChildAt(0));
        // Opened from the conversation list, the header names the owner, not the place as it did
        // when opened from the place.
        assertEquals("Arben Hoxha", text(a, R.id.tvUserName));
        RecyclerView history = view(a, R.id.rvMessage);
        waitForRows(history, 1);
        assertTrue(texts(history.getChildAt(0)).contains("Is the car free on Friday?"));
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        signedInUser("Ana Hoxha");
        MainActivity a = startApp();
        a.selectBottomTab(5);
        click(view(a, R.id.lnGettingAround));
        RecyclerView transport = view(a, R.id.rvNature);
        waitForRows(transport, 1);
        click(transport.getChildAt(0));
        click(view(a, R.id.ivMessage));
        RecyclerView chat = view(a, R.id.rvMessage);
        // Once the adapter is set, the chat screen has finished its first setup.
        waitFor(() -> chat.getAdapter() != null);
        // The app's own HTTP client tells each time its calls are all done.
        Dispatcher calls = ((OkHttpClient) ReflectionHelpers.getStaticField(RetrofitCall.class, "CLIENT")).dispatcher();
        // Starting with no running calls means the idle callback counts only the taps below.
        waitFor(() -> calls.runningCallsCount() == 0);
        AtomicInteger callsDone = new AtomicInteger();
        // OkHttp's Dispatcher runs the idle callback each time its running calls drop to zero.
        calls.setIdleCallback(callsDone::incrementAndGet);
        try {
            click(view(a, R.id.rlSendMessage));
            // If the empty send started no call, this wait passes at once and the counter stays at
            // zero.
            waitFor(() -> calls.runningCallsCount() == 0);
            ((EditText) view(a, R.id.etMessage)).setText("Hello");
            click(view(a, R.id.rlSendMessage));
            waitForRows(chat, 1);
            waitFor(() -> calls.runningCallsCount() == 0 && callsDone.get() > 0);
            // One idle transition means only the "Hello" send went out. Had the empty send also
            // called the server, the count would be 2.
            assertEquals(1, callsDone.get());
            assertEquals(1, chat.getAdapter().getItemCount());
        } finally {
            // The client is static and shared, so the callback is cleared even when an assertion
            // fails, keeping it out of later tests.
            calls.setIdleCallback(null);
        }
    }

    @Test
    public void theOwnersRepliesShowOnTheLeftAndMineOnTheRight() throws Exception {
        Login me = signedInUser("Ana Hoxha");
        // Ana writes first; the owner's reply is sent with the token from the owner's own login.
        send(me.token, "owner-1", "Do you have a van?");
        // The response token sits under apiReturnModel.data.
        JsonObject owner = api().login(new HashMap<>(), Map.of("email", "arben.owner@example.com", "password", "owner123"))
                .execute().body().getAsJsonObject("apiReturnModel").getAsJsonObject("data");
        send(owner.get("token").getAsString(), me.userID, "Yes, an 8-seat one.");
        MainActivity a = startApp();
        a.selectBottomTab(5);
        click(view(a, R.id.lnMessage));
        RecyclerView conversations = view(a, R.id.rvMessage);
        waitForRows(conversations, 1);
        assertTrue(texts(conversations.getChildAt(0)).contains("Yes, an 8-seat one."));

        click(conversations.getChildAt(0));
        RecyclerView history = view(a, R.id.rvMessage);
        waitForRows(history, 2);
        // Position 0 is the earlier message, Ana's own, and position 1 is the owner's reply.
        View mine = bubble(history, 0);
        View theirs = bubble(history, 1);
        assertEquals("Do you have a van?", ((TextView) mine.findViewById(R.id.tvMessage)).getText().toString());
        // Mine is flush right: its right edge equals its parent's width.
        assertEquals(((View) mine.getParent()).getWidth(), mine.getRight());
        assertEquals("Yes, an 8-seat one.", ((TextView) theirs.findViewById(R.id.tvMessage)).getText().toString());
        // Theirs is flush left, at x 0 within its parent.
        assertEquals(0, theirs.getLeft());
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static RestApiInterface api() {
        // The helpers use the app's own Retrofit instance, so they reach the same server the app
        // calls.
        return RetrofitCall.getRetrofit().create(RestApiInterface.class);
    }

    private static Map<String, String> bearer(String token) {
        return Map.of("Authorization", "Bearer " + token);
    }

    /** Saves a bookmark for the user on the stub server, as a detail screen's save icon does. */
    private static void bookmark(Login login, String placeId, int subcategoryId, String name) throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("placeId", placeId);
        body.put("subcategoryId", subcategoryId);
        body.put("name", name);
        // Setup fails here, before the app starts, if the server refuses the bookmark.
        assertTrue(api().AddBookmarkDelete(bearer(login.token), body).execute().isSuccessful());
    }

    /** Sends a chat message as the token's user. */
    private static void send(String token, String receiverId, String message) throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("receiverId", receiverId);
        body.put("message", message);
        body.put("categoryRecordId", "61");
        assertTrue(api().sendMessage(bearer(token), body).execute().isSuccessful());
    }

    /** Drags down from the top of the layout and lets go, as a user pulls to refresh. */
    private static void pullDown(View layout) {
        // Every event shares the down time t; each event time is t plus an offset in milliseconds.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The touch starts 10 px from the top, at the horizontal centre.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Ten moves go from y 40 to 400 in steps of 40, a 390 px drag.
        for (int y = 40; y <= 400; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The finger lifts at y 400, 500 ms after the down event.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 400, 0));
        // No frames are drawn here, so the spinner's settle animation never reports its end, which
        // is what starts the refresh; report it as the last frame would.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(layout, "mCircleView"), "onAnimationEnd");
    }

    /** The message bubble (the view holding tvMessage) of row position. */
    private static View bubble(RecyclerView list, int position) {
        // tvMessage's parent is the bubble, so its left and right edges give the bubble's side in
        // the row.
        return (View) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvMessage).getParent();
    }
}
