/*
 * Exercises each local Room database end to end under Robolectric. Trip and note writes go through
 * the view models and are read back by observing their LiveData. Document and memory writes also
 * go through the view models, but are read back through the DAOs on one background thread.
 * Bookmarks use a main-thread blog database that the test builds itself. The four app-wide
 * instances live in static INSTANCE fields, so they are closed and cleared around every test;
 * otherwise a later test would get a database opened in an earlier one.
 */
package com.zalsavio.albania360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zalsavio.albania360.database.BlogsDatabase.BlogDatabase;
import com.zalsavio.albania360.database.BlogsDatabase.BookmarkDao;
import com.zalsavio.albania360.database.BlogsDatabase.BookmarkedPost;
import com.zalsavio.albania360.database.DocumentDatabase.Document;
import com.zalsavio.albania360.database.DocumentDatabase.DocumentDao;
import com.zalsavio.albania360.database.DocumentDatabase.DocumentDatabase;
import com.zalsavio.albania360.database.DocumentDatabase.DocumentViewModel;
import com.zalsavio.albania360.database.MemoriesDatabase.Memories;
import com.zalsavio.albania360.database.MemoriesDatabase.MemoriesDao;
import com.zalsavio.albania360.database.MemoriesDatabase.MemoriesDatabase;
import com.zalsavio.albania360.database.MemoriesDatabase.MemoriesViewModel;
import com.zalsavio.albania360.database.NotesDatabase.Note;
import com.zalsavio.albania360.database.NotesDatabase.NoteDatabase;
import com.zalsavio.albania360.database.NotesDatabase.NoteViewModel;
import com.zalsavio.albania360.database.TripDatabase.Trip;
import com.zalsavio.albania360.database.TripDatabase.TripDatabase;
import com.zalsavio.albania360.database.TripDatabase.TripViewModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * A round trip per local database through what the screens use: the view models' writes (called
 * on the UI thread, done in the background in call order), the DAOs the screens query off the
 * main thread, and the blog database that screens build and query on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabasesTest {
    /**
     * The classes whose static INSTANCE field resetSingletons reads and clears by reflection. Each
     * one must declare a field of that name holding a RoomDatabase or null, or getDeclaredField
     * throws and setUp fails.
     */
    private static final Class<?>[] SINGLETONS = {TripDatabase.class, NoteDatabase.class, DocumentDatabase.class, MemoriesDatabase.class};

    private Application app;
    /**
     * A single thread, so DAO calls passed to offMain run one after another in submission order.
     * tearDown shuts it down with shutdownNow, which interrupts any call still running.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Cleared before the test as well as after, so the first getInstance call in the test
        // builds a new database for this test's application.
        resetSingletons();
    }

    @After
    public void tearDown() throws Exception {
        background.shutdownNow();
        resetSingletons();
    }

    @Test
    public void tripsRoundTripThroughTheViewModel() throws Exception {
        TripViewModel viewModel = new TripViewModel(app);
        // The clear comes first so that the size-based waits below count only this test's rows.
        viewModel.clearAllTrips();
        viewModel.insertTrip(trip("Tirana weekend", 2, "server-7"));
        viewModel.insertTrip(trip("Coast", 3, "server-8"));

        // Waits for two rows instead of taking the first value, because LiveData may deliver the
        // list before both inserts have landed.
        List<Trip> trips = awaitValue(viewModel.getAllTrips(), list -> list.size() == 2);
        Trip weekend = trips.stream().filter(t -> t.getTripName().equals("Tirana weekend")).findFirst().get();
        assertEquals("server-7", weekend.getTrip_Id());
        assertEquals(2, weekend.getDays());
        // The nested stop built by trip() comes back as a JSON object with its name, so the day
        // list survives storage.
        assertEquals("Castle", weekend.getTab1List().get(0).get("name").getAsString());

        // Offline deletes go by the local id.
        viewModel.deleteNoteById(weekend.getTripId());
        // Only the Coast row may remain, and it is compared by name alone.
        assertEquals(List.of("Coast"), names(awaitValue(viewModel.getAllTrips(), list -> list.size() == 1)));

        viewModel.clearAllTrips();
        // The last wait passes only once the clear has been applied and the observed list is
        // empty.
        awaitValue(viewModel.getAllTrips(), List::isEmpty);
    }

    @Test
    public void tripSurvivesSerialisationWithItsDayLists() throws Exception {
        // Round-trips a Trip through Java serialisation in memory. writeObject throws
        // NotSerializableException if any reachable field cannot be written.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(trip("Tirana weekend", 2, "server-7"));
        }
        Trip copy;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy = (Trip) in.readObject();
        }
        assertEquals("server-7", copy.getTrip_Id());
        assertEquals("Castle", copy.getTab1List().get(0).get("name").getAsString());
        // trip() never sets the second day's list, so after the copy it must still be null rather
        // than an empty list.
        assertNull(copy.getTab2List());
    }

    @Test
    public void notesRoundTripThroughTheViewModel() throws Exception {
        NoteViewModel viewModel = new NoteViewModel(app);
        viewModel.clearAllNotes();
        // One constructor takes an explicit id (41); the other takes none, so the database assigns
        // the id.
        viewModel.insert(new Note(41, "Server note", "from the backend"));
        viewModel.insert(new Note("Offline note", "typed without network"));

        List<Note> notes = awaitValue(viewModel.getAllNotes(), list -> list.size() == 2);
        Note offline = notes.stream().filter(n -> n.getTitle().equals("Offline note")).findFirst().get();
        assertTrue("a new local note gets its own id", offline.getNote_id() > 0 && offline.getNote_id() != 41);

        // The update with id 41 replaces that row's description, while the delete uses the id the
        // database assigned.
        viewModel.update(new Note(41, "Server note", "edited"));
        viewModel.deleteNoteById(offline.getNote_id());
        // The condition covers both the delete and the edit, because either write could be the
        // last one the observer sees.
        List<Note> left = awaitValue(viewModel.getAllNotes(), list -> list.size() == 1 && list.get(0).getDescription().equals("edited"));
        assertEquals(41, left.get(0).getNote_id());

        viewModel.clearAllNotes();
        awaitValue(viewModel.getAllNotes(), List::isEmpty);
    }

    @Test
    public void documentsRoundTripThroughViewModelAndDao() throws Exception {
        // The database comes from getInstance, so drain(db) queues behind work already sent to
        // this database's transaction executor.
        DocumentDatabase db = DocumentDatabase.getInstance(app);
        DocumentDao dao = db.documentDao();
        DocumentViewModel viewModel = new DocumentViewModel(app);
        viewModel.clearAllDocument();
        viewModel.insert(new Document(12, "Passport", "https://media.example/passport.png"));
        // Id 0 is stored under a fresh id, which the assertion below requires to be positive.
        viewModel.insert(new Document(0, "Visa", "/files/Visa/Visa.PNG"));
        // Without the drain, the DAO read could run before the queued inserts.
        drain(db);

        // Room rejects non-LiveData DAO queries on the main thread unless allowMainThreadQueries
        // is set, so every DAO call here goes through offMain.
        List<Document> docs = offMain(dao::getAllDocuments);
        assertEquals(2, docs.size());
        Document visa = docs.stream().filter(d -> d.getFileName().equals("Visa")).findFirst().get();
        assertTrue("a document saved before upload gets a local id", visa.getUserMediaId() > 0);

        // The Callable returns null only because offMain needs a value to hand back.
        offMain(() -> { dao.deleteDocumentById(12); return null; });
        assertEquals(List.of("Visa"), offMain(dao::getAllDocuments).stream().map(Document::getFileName).collect(Collectors.toList()));
        // visa was read before the delete by id, and its id still matches its stored row.
        offMain(() -> { dao.deleteDocument(visa); return null; });
        assertTrue(offMain(dao::getAllDocuments).isEmpty());

        // An insert followed at once by a clear. The table ends empty only if the two writes run
        // in call order.
        viewModel.insert(new Document(13, "Ticket", ""));
        viewModel.clearAllDocument();
        drain(db);
        assertTrue(offMain(dao::getAllDocuments).isEmpty());
    }

    @Test
    public void memoriesRoundTripThroughViewModelAndDao() throws Exception {
        MemoriesDatabase db = MemoriesDatabase.getInstance(app);
        MemoriesDao dao = db.memoriesDao();
        MemoriesViewModel viewModel = new MemoriesViewModel(app);
        viewModel.clearAllDocument();
        viewModel.insert(new Memories(5, "Beach", "https://media.example/beach.jpg"));
        viewModel.insert(new Memories(6, "Castle", "https://media.example/castle.jpg"));
        drain(db);

        List<Memories> memories = offMain(dao::getAllMemories);
        // The test relies on no order from getAllMemories, so the list is sorted by id: 5 (Beach)
        // and then 6 (Castle).
        memories.sort(Comparator.comparingInt(Memories::getUserMediaId));
        assertEquals("Beach", memories.get(0).getFileName());
        assertEquals("https://media.example/castle.jpg", memories.get(1).getImagePath());

        offMain(() -> { dao.deleteMemoriesById(5); return null; });
        // After the sort, memories.get(1) is the Castle row.
        offMain(() -> { dao.deleteMemories(memories.get(1)); return null; });
        assertTrue(offMain(dao::getAllMemories).isEmpty());

        viewModel.insert(new Memories(7, "Lake", ""));
        viewModel.clearAllDocument();
        drain(db);
        assertTrue(offMain(dao::getAllMemories).isEmpty());
    }

    @Test
    public void blogBookmarksRoundTripOnTheMainThread() {
        // This database is not in SINGLETONS, so the test closes it itself at the end instead of
        // relying on resetSingletons.
        BlogDatabase db = Room.databaseBuilder(app, BlogDatabase.class, "blog_database").allowMainThreadQueries().build();
        BookmarkDao dao = db.bookmarkDao();
        BookmarkedPost post = new BookmarkedPost();
        // id and blog_id are both 310, so getPostById(310) finds the row whichever of the two it
        // keys on.
        post.id = 310;
        post.blog_id = 310;
        post.title = "Ten beaches";
        post.type = "blogs";
        dao.insert(post);

        assertEquals("Ten beaches", dao.getPostById(310).title);
        assertEquals(1, dao.getAllPosts().size());
        dao.delete(dao.getPostById(310));
        // After the delete, the lookup returns null rather than throwing.
        assertNull(dao.getPostById(310));
        assertTrue(dao.getAllPosts().isEmpty());
        db.close();
    }

    private static Trip trip(String name, int days, String serverId) {
        // Every trip built here has one day holding a single stop named Castle, and its second
        // day's list is left unset.
        JsonObject stop = new JsonObject();
        stop.addProperty("name", "Castle");
        ArrayList<JsonObject> day1 = new ArrayList<>();
        day1.add(stop);
        Trip trip = new Trip();
        trip.setTripName(name);
        trip.setDays(days);
        trip.setTrip_Id(serverId);
        trip.setTab1List(day1);
        return trip;
    }

    private static List<String> names(List<Trip> trips) {
        return trips.stream().map(Trip::getTripName).collect(Collectors.toList());
    }

    /** Runs a DAO call off the main thread, as the screens do. */
    private <T> T offMain(Callable<T> call) throws Exception {
        // Waits at most ten seconds. A timeout throws TimeoutException, and a failing call
        // surfaces as ExecutionException; either one fails the test.
        return background.submit(call).get(10, TimeUnit.SECONDS);
    }

    /** Waits until the view model writes queued so far are done (the executor runs them in order). */
    private static void drain(RoomDatabase db) throws InterruptedException {
        // Queues a countdown behind every task already on Room's transaction executor. That
        // executor runs tasks one at a time, so when the countdown fires, earlier writes are done.
        CountDownLatch done = new CountDownLatch(1);
        db.getTransactionExecutor().execute(done::countDown);
        // Fails the test if the queue has not drained within ten seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    /** Observes the LiveData, as a screen does, until a value satisfies the condition. */
    private static <T> T awaitValue(LiveData<T> liveData, Predicate<T> condition) throws InterruptedException {
        List<T> seen = new ArrayList<>();
        // Records every value delivered. Only the latest is tested, so a stale earlier list cannot
        // satisfy the condition once a newer one has arrived.
        Observer<T> observer = seen::add;
        liveData.observeForever(observer);
        try {
            long end = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < end) {
                // LiveData hands values to observers on the main looper, so without idling it,
                // values posted from background threads would never be seen.
                shadowOf(Looper.getMainLooper()).idle();
                if (!seen.isEmpty() && condition.test(seen.get(seen.size() - 1))) {
                    return seen.get(seen.size() - 1);
                }
                // The short sleep lets background writes and queries progress between polls. The
                // loop gives up after ten seconds of wall time.
                Thread.sleep(20);
            }
            throw new AssertionError("no matching value; last seen: " + (seen.isEmpty() ? "none" : seen.get(seen.size() - 1)));
        } finally {
            // Removed on every exit path, so the forever-observer does not stay attached into
            // later calls.
            liveData.removeObserver(observer);
        }
    }

    /** Each test has a fresh application and files, so the app-wide database instances start over. */
    private static void resetSingletons() throws Exception {
        for (Class<?> type : SINGLETONS) {
            // setAccessible lets the test read and write a private static field, and get(null)
            // works because the field is static.
            Field field = type.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            RoomDatabase db = (RoomDatabase) field.get(null);
            if (db != null) {
                // Closed before the field is cleared, so the old instance's connection is released
                // rather than left open.
                db.close();
            }
            field.set(null, null);
        }
    }
}
