/*
 * Drives the signed-in personal tools end to end through MainActivity under Robolectric. Each test
 * signs a user in, opens a More-tab entry and works the screen through its views, dialogs, pickers
 * and popup menus. It then checks what is shown and what the server or the local Room copy holds.
 * Server rows are read and seeded through the same Retrofit interface, so a test can add rows the
 * screen has not fetched, then turn the network off to show that a list came from the local copy.
 * The three database singletons are reset around every test, and the touch helpers build swipes
 * and taps from raw MotionEvents.
 */
package com.zalsavio.albania360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.google.gson.JsonObject;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.DocumentDatabase.Document;
import com.zalsavio.albania360.database.DocumentDatabase.DocumentDao;
import com.zalsavio.albania360.database.DocumentDatabase.DocumentDatabase;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.database.MemoriesDatabase.MemoriesDatabase;
import com.zalsavio.albania360.database.NotesDatabase.Note;
import com.zalsavio.albania360.database.NotesDatabase.NoteDatabase;
import com.zalsavio.albania360.fragments.AddNotesScreen;
import com.zalsavio.albania360.fragments.CurrencyScreen;
import com.zalsavio.albania360.fragments.DocumentScreen;
import com.zalsavio.albania360.fragments.MyDocumentScreen;
import com.zalsavio.albania360.fragments.MyMemoriesScreen;
import com.zalsavio.albania360.fragments.SaveDocumentScreen;
import com.zalsavio.albania360.fragments.SaveMemoriesScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The More tab's personal tools, signed in: notes (job 36), travel documents (37), trip memories
 * (38) and the currency converter (39).
 */
public class PersonalJobsTest extends AppTest {

    /**
     * Room database classes whose static INSTANCE field holds the app-wide instance;
     * forgetLocalDatabases resets each one, so a class added here must declare a field of exactly
     * that name or every test fails with NoSuchFieldException.
     */
    private static final Class<?>[] LOCAL_DATABASES = {NoteDatabase.class, DocumentDatabase.class, MemoriesDatabase.class};

    /**
     * Runs both before and after each test: before, it drops anything an earlier test left behind;
     * after, it closes the connections this test opened so none outlives its application.
     */
    @Before
    @After
    public void forgetLocalDatabases() throws Exception {
        // Each test has a fresh application; the app-wide database instances must start over too.
        for (Class<?> type : LOCAL_DATABASES) {
            // getDeclaredField finds only a field declared on that exact class, not one inherited
            // from a superclass.
            Field field = type.getDeclaredField("INSTANCE");
            // Lets the reflective read and write below succeed even when the field is not public.
            field.setAccessible(true);
            // A null receiver works because the field is static; the cast assumes the field holds
            // a RoomDatabase.
            RoomDatabase db = (RoomDatabase) field.get(null);
            // Nothing to close when no test has built this database yet.
            if (db != null) {
                db.close();
            }
            // With the field null, the closed database is no longer what the field offers to later
            // lookups.
            field.set(null, null);
        }
    }

    // ---- 36 notes --------------------------------------------------------------------------------

    @Test
    public void noteIsAddedThenEditedInTheDialog() throws Exception {
        signedInUser("Nora Notes");
        MainActivity activity = openFromMore(R.id.lnNotes);
        assertTrue(topScreen(activity) instanceof AddNotesScreen);
        // The list is captured once and reused, so both waits below expect this same RecyclerView
        // to show the added row and then the edited row without the screen being reopened.
        RecyclerView list = topScreen(activity).getView().findViewById(R.id.rvNotes);
        // A new account shows the no-record view first, so the later waits start from an empty
        // list.
        waitFor(() -> topScreen(activity).getView().findViewById(R.id.tvNoRecordFound).isShown());

        click(topScreen(activity).getView().findViewById(R.id.ivAddNote));
        // The newest dialog is the one the add icon just opened; its title view says which mode
        // the dialog is in.
        Dialog add = ShadowDialog.getLatestDialog();
        assertEquals("Add Note", text(add.findViewById(R.id.tvAddNote)));
        ((EditText) add.findViewById(R.id.etNoteTitle)).setText("Ferry times");
        ((EditText) add.findViewById(R.id.etNoteDescription)).setText("Durres to Bari 8:00");
        // With both fields filled, Continue closes the dialog at once, but the row only appears
        // after the save has gone through, hence the wait.
        click(add.findViewById(R.id.btnContinue));
        assertFalse(add.isShowing());
        // texts flattens every visible text of the list, so one note reads as its title followed
        // by its description.
        waitFor(() -> texts(list).equals(List.of("Ferry times", "Durres to Bari 8:00")));

        // The edit icon of the first row opens the same dialog layout, retitled and prefilled from
        // that note.
        click(list.getChildAt(0).findViewById(R.id.ivEdit));
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Update Note", text(edit.findViewById(R.id.tvAddNote)));
        assertEquals("Durres to Bari 8:00", text(edit.findViewById(R.id.etNoteDescription)));
        ((EditText) edit.findViewById(R.id.etNoteDescription)).setText("Durres to Bari 9:30");
        // Saving the edit replaces the row in place: the list still holds one note, now with the
        // new description.
        click(edit.findViewById(R.id.btnContinue));
        waitFor(() -> texts(list).equals(List.of("Ferry times", "Durres to Bari 9:30")));
    }

    @Test
    public void noteWithoutTitleIsRefusedAndTheDialogStays() throws Exception {
        Login login = signedInUser("Tim Title");
        MainActivity activity = openFromMore(R.id.lnNotes);
        click(topScreen(activity).getView().findViewById(R.id.ivAddNote));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.etNoteDescription)).setText("Only a description");
        click(add.findViewById(R.id.btnContinue));

        // The missing title is caught before the dialog would close, so the toast appears and the
        // dialog stays open.
        assertEquals("Please enter title", latestToast());
        assertTrue(add.isShowing());
        // The refusal happens before any request is made: the server's note list for this user is
        // still empty.
        assertEquals(0, api().getNotes(headers(login)).execute().body()
                .getAsJsonObject("apiReturnModel").getAsJsonArray("data").size());
    }

    /**
     * Shows that the offline list is the Room copy: a note added on the server after the copy was
     * taken must not appear, and a swipe delete made offline must empty the local table.
     */
    @Test
    public void offlineTheNotesComeFromTheLocalCopyAndASwipeDeletesThere() throws Exception {
        Login login = signedInUser("Olga Offline");
        // Seeds one note straight on the server; the first, online opening fetches it.
        api().AddNote(headers(login), Map.of("userId", login.userID, "title", "Packing list", "description", "Charger")).execute();
        MainActivity activity = openFromMore(R.id.lnNotes);
        RecyclerView online = topScreen(activity).getView().findViewById(R.id.rvNotes);
        waitFor(() -> texts(online).equals(List.of("Packing list", "Charger")));
        // Lets pending work from the online load finish before the screen is left.
        settle();
        activity.onBackPressedMethod();

        // This second note exists only on the server; seeing it later would mean the offline
        // screen had asked the server.
        api().AddNote(headers(login), Map.of("userId", login.userID, "title", "Added elsewhere", "description", "")).execute();
        // From here on the connectivity shadow reports no active network.
        offline();
        click(topScreen(activity).getView().findViewById(R.id.lnNotes));
        RecyclerView list = topScreen(activity).getView().findViewById(R.id.rvNotes);
        // Only the first note is listed, so the list came from local storage.
        waitFor(() -> texts(list).equals(List.of("Packing list", "Charger")));

        deleteBySwipe(list);
        waitFor(() -> texts(list).isEmpty());
        // Collects every emission of the LiveData; observeForever needs no lifecycle owner, and
        // the newest emission is the table's current state.
        List<List<Note>> table = new ArrayList<>();
        NoteDatabase.getInstance(activity).noteDao().getAllNotes().observeForever(table::add);
        // Waits until at least one emission has arrived and the newest one is empty, so the swipe
        // removed the row from Room as well as from the list.
        waitFor(() -> !table.isEmpty() && table.get(table.size() - 1).isEmpty());
    }

    @Test
    public void swipingANoteLeftAndTappingDeleteRemovesIt() throws Exception {
        Login login = signedInUser("Sam Swipe");
        api().AddNote(headers(login), Map.of("userId", login.userID, "title", "Old note", "description", "to go")).execute();
        MainActivity activity = openFromMore(R.id.lnNotes);
        RecyclerView list = topScreen(activity).getView().findViewById(R.id.rvNotes);
        waitFor(() -> texts(list).contains("Old note"));

        deleteBySwipe(list);
        waitFor(() -> !texts(list).contains("Old note"));
        // Online, the swipe delete must reach the server too, so this polls until the user's note
        // count there drops to zero.
        waitFor(() -> notesOnServer(login) == 0);
    }

    // ---- 37 travel documents ---------------------------------------------------------------------

    @Test
    public void documentIsPickedNamedSavedAndListed() throws Exception {
        Login login = signedInUser("Dora Documents");
        MainActivity activity = openFromMore(R.id.lnMyDocuments);
        View screen = topScreen(activity).getView();
        // An account with no documents shows the empty-state view first.
        waitFor(() -> screen.findViewById(R.id.tvNoRecordFound).isShown());

        click(screen.findViewById(R.id.ivAddDocument));
        // Row 1 of the Camera / Gallery chooser is the gallery, as the check on the picker's
        // action confirms below.
        choose(activity, 1);
        assertTrue(topScreen(activity) instanceof SaveDocumentScreen);
        // answerPicker takes the intent the screen launched and returns a small PNG to it; the
        // intent is kept so its action can be checked.
        Intent picker = answerPicker(activity, "scan.png");
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        View save = topScreen(activity).getView();
        // The picked image reaches the preview asynchronously, so Save is only tried once a
        // drawable is set.
        waitFor(() -> ((ImageView) save.findViewById(R.id.ivImage)).getDrawable() != null);
        click(save.findViewById(R.id.btnSave));
        // With an image but no file name, Save is refused with a toast and the screen stays.
        assertEquals("Please enter file name", latestToast());

        ((EditText) save.findViewById(R.id.etFileName)).setText("Passport");
        click(save.findViewById(R.id.btnSave));
        // The view captured before leaving is searched again below, so this relies on the list
        // screen coming back with that same view.
        waitFor(() -> topScreen(activity) instanceof MyDocumentScreen);
        assertEquals("Document saved", latestToast());
        RecyclerView list = screen.findViewById(R.id.rvDocument);
        waitFor(() -> texts(list).equals(List.of("Passport")));
        assertFalse(screen.findViewById(R.id.tvNoRecordFound).isShown());
        // The picked picture is also written under the app's external Documents directory, in a
        // folder and file named after the document, with an upper-case extension.
        assertTrue(new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Albania360/Passport/Passport.PNG").isFile());
        // The true flag asks for documents; the first item's first media URL is what the local
        // rows must point to.
        JsonObject media = api().getUserMedia(headers(login), login.userID, true).execute().body().get(0).getAsJsonObject();
        String url = media.getAsJsonArray("mediaUrls").get(0).getAsString();
        // The local copy is the server's list: the row saved before the upload made way for it.
        DocumentDao local = DocumentDatabase.getInstance(activity).documentDao();
        // The DAO is queried off the main thread, and the wait ends when the only stored image
        // path is the server URL, the row saved before the upload having been replaced.
        waitFor(() -> offMain(local::getAllDocuments).stream().map(Document::getImagePath).collect(Collectors.toList()).equals(List.of(url)));
    }

    @Test
    public void documentIsRenamedThenDeletedFromItsMenu() throws Exception {
        Login login = signedInUser("Vic Visa");
        // Seeds a document on the server so the list has one row without going through the picker.
        upload(login, "Visa", true);
        MainActivity activity = openFromMore(R.id.lnMyDocuments);
        View screen = topScreen(activity).getView();
        RecyclerView list = screen.findViewById(R.id.rvDocument);
        waitFor(() -> texts(list).equals(List.of("Visa")));

        click(list.getChildAt(0));
        assertTrue(topScreen(activity) instanceof DocumentScreen);
        // Update from the document's menu opens the chooser again; after the picker answers, the
        // save screen is in update mode and prefilled with the old name.
        menu(activity, R.id.menu_update);
        choose(activity, 1);
        answerPicker(activity, "visa2.png");
        View save = topScreen(activity).getView();
        assertEquals("Visa", text(save.findViewById(R.id.etFileName)));
        assertEquals("Update Document", text(save.findViewById(R.id.btnSave)));
        waitFor(() -> ((ImageView) save.findViewById(R.id.ivImage)).getDrawable() != null);
        ((EditText) save.findViewById(R.id.etFileName)).setText("Visa 2025");
        click(save.findViewById(R.id.btnSave));
        // The renamed row replaces the old one rather than being added beside it.
        waitFor(() -> texts(list).equals(List.of("Visa 2025")));

        click(list.getChildAt(0));
        menu(activity, R.id.menu_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog's message quotes the current name, so it must read the renamed title.
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("Do you really want to delete 'Visa 2025'?"));
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming returns to the list, which shows its empty state; the server then holds no
        // documents for the user.
        waitFor(() -> topScreen(activity) instanceof MyDocumentScreen && screen.findViewById(R.id.tvNoRecordFound).isShown());
        assertEquals(0, api().getUserMedia(headers(login), login.userID, true).execute().body().size());
    }

    // ---- 38 trip memories ------------------------------------------------------------------------

    @Test
    public void memoryFromTheCameraIsSavedAndTheListRefreshesOnSaveAndDelete() throws Exception {
        Login login = signedInUser("Mia Memories");
        // A document of the same user must not appear among memories, which is why the list below
        // starts empty.
        upload(login, "A document, not a memory", true);
        MainActivity activity = openFromMore(R.id.lnMyMemories);
        View screen = topScreen(activity).getView();
        waitFor(() -> screen.findViewById(R.id.tvNoRecordFound).isShown());

        click(screen.findViewById(R.id.ivAddMemories));
        // Row 0 is the camera, launched as ImagePickerActivity rather than as a system content
        // picker.
        choose(activity, 0);
        assertTrue(topScreen(activity) instanceof SaveMemoriesScreen);
        Intent camera = answerPicker(activity, "beach.png");
        assertEquals(ImagePickerActivity.class.getName(), camera.getComponent().getClassName());
        View save = topScreen(activity).getView();
        ((EditText) save.findViewById(R.id.etFileName)).setText("Beach day");
        waitFor(() -> ((ImageView) save.findViewById(R.id.ivImage)).getDrawable() != null);
        click(save.findViewById(R.id.btnSave));

        RecyclerView list = screen.findViewById(R.id.rvMemories);
        // Both conditions must hold at once: the list screen is back on top, and it lists the one
        // memory under the typed name.
        waitFor(() -> topScreen(activity) instanceof MyMemoriesScreen && texts(list).equals(List.of("Beach day")));
        assertEquals("Memory saved", latestToast());
        // The false flag asks for memories; the first one carries the name typed on the save
        // screen.
        JsonObject memory = api().getUserMedia(headers(login), login.userID, false).execute().body().get(0).getAsJsonObject();
        assertEquals("Beach day", memory.get("userMediaName").getAsString());

        // Opening the memory shows its title; deleting it from its menu and confirming removes it
        // from the list.
        click(list.getChildAt(0));
        assertEquals("Beach day", text(topScreen(activity).getView().findViewById(R.id.tvTitle)));
        menu(activity, R.id.menu_delete);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> topScreen(activity) instanceof MyMemoriesScreen && texts(list).isEmpty());
        waitFor(() -> screen.findViewById(R.id.tvNoRecordFound).isShown());

        // Offline, the list is the local copy: a memory added elsewhere meanwhile is not fetched.
        activity.onBackPressedMethod();
        // Seeded on the server while still online, just before the network goes; reopening the
        // list must not show it.
        upload(login, "Added elsewhere", false);
        offline();
        click(topScreen(activity).getView().findViewById(R.id.lnMyMemories));
        // Gives the screen time to load; with no network the list must be empty.
        idleFor(100);
        assertTrue(texts(topScreen(activity).getView().findViewById(R.id.rvMemories)).isEmpty());
        // A progress dialog still set would mean the screen waited on a request that cannot come.
        assertNull(activity.progressDialog);
    }

    @Test
    public void memoryWithoutAPictureIsRefused() throws Exception {
        signedInUser("Pia Picture");
        MainActivity activity = openFromMore(R.id.lnMyMemories);
        click(topScreen(activity).getView().findViewById(R.id.ivAddMemories));
        choose(activity, 1);
        // The gallery launch is answered with RESULT_CANCELED and no data, so the save screen gets
        // a name but no image.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        View save = topScreen(activity).getView();
        ((EditText) save.findViewById(R.id.etFileName)).setText("Sunset");
        click(save.findViewById(R.id.btnSave));

        // Save is refused with a toast, and the save screen stays on top.
        assertEquals("Please add memory", latestToast());
        assertTrue(topScreen(activity) instanceof SaveMemoriesScreen);
    }

    // ---- 39 currency converter -------------------------------------------------------------------

    @Test
    public void amountIsConvertedAndTheSwapButtonTurnsItAround() throws Exception {
        signedInUser("Cal Currency");
        MainActivity activity = openFromMore(R.id.lnCurrency);
        assertTrue(topScreen(activity) instanceof CurrencyScreen);
        View screen = topScreen(activity).getView();
        TextView result = screen.findViewById(R.id.tvResult);
        // With no amount entered yet, the result reads Invalid amount.
        assertEquals("Invalid amount", text(result));

        select(screen.findViewById(R.id.spinnerFrom), "Albania (ALL)");
        select(screen.findViewById(R.id.spinnerTo), "Germany (EUR)");
        ((EditText) screen.findViewById(R.id.etAmount)).setText("100");
        // Both results fit one rate of about 98.6 ALL per euro: 100 / 98.6 ≈ 1.014, shown as 1.01
        // EUR, and after the swap 100 × 98.6 = 9860.00 ALL.
        waitFor(() -> text(result).equals("1.01 EUR"));
        assertEquals("ALL", text(screen.findViewById(R.id.tvCurrencySymbol)));
        // The expected date is today's, formatted here with the same pattern so the check holds on
        // any day.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), text(screen.findViewById(R.id.tvDate)));

        click(screen.findViewById(R.id.btnRefresh));
        // Refresh swaps the two spinners and converts the same amount the other way; the symbol
        // follows the new source currency.
        waitFor(() -> text(result).equals("9860.00 ALL"));
        assertEquals("Germany (EUR)", ((Spinner) screen.findViewById(R.id.spinnerFrom)).getSelectedItem());
        assertEquals("EUR", text(screen.findViewById(R.id.tvCurrencySymbol)));

        // Left while a request is on its way, which then fails: the app says so and goes on.
        String ratesUrl = System.getProperty("albania360.exchangeRateUrl");
        // Points the rates URL at a local port where the request fails; the finally puts the old
        // value back so later requests are unaffected.
        System.setProperty("albania360.exchangeRateUrl", "http://127.0.0.1:1/");
        try {
            ((EditText) screen.findViewById(R.id.etAmount)).setText("200");
            // The screen is left right after the amount changes, while that conversion is in
            // flight; settle lets the failure arrive after the screen is gone.
            activity.onBackPressedMethod();
            settle();
        } finally {
            System.setProperty("albania360.exchangeRateUrl", ratesUrl);
        }
        // The failure still reaches the user as a toast after the screen has been left.
        assertEquals("API Error", latestToast());
    }

    @Test
    public void aCurrencyTheRatesLackShowsRateNotAvailable() throws Exception {
        signedInUser("Ike Iceland");
        MainActivity activity = openFromMore(R.id.lnCurrency);
        View screen = topScreen(activity).getView();
        TextView result = screen.findViewById(R.id.tvResult);
        select(screen.findViewById(R.id.spinnerFrom), "Albania (ALL)");
        select(screen.findViewById(R.id.spinnerTo), "Iceland (ISK)");
        ((EditText) screen.findViewById(R.id.etAmount)).setText("50");
        // ISK is offered in the spinner but is absent from the rates, so the result names the
        // missing currency.
        waitFor(() -> text(result).equals("Rate not available for ISK"));
    }

    // ---- helpers ---------------------------------------------------------------------------------

    /** Starts the app signed in and taps an entry of the More tab. */
    private static MainActivity openFromMore(int entry) {
        // selectBottomTab(5) opens the More tab, whose entries callers pass by view id.
        MainActivity activity = startApp();
        activity.selectBottomTab(5);
        click(topScreen(activity).getView().findViewById(entry));
        return activity;
    }

    /** Ticks a row of the open "Camera / Gallery" dialog and presses OK. */
    private static void choose(MainActivity activity, int row) {
        // Assumes the chooser is the newest dialog; clicking an item marks its row, and OK acts on
        // the marked row.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = dialog.getListView();
        // performItemClick takes the row's view, position and id; getChildAt(row) finds the view
        // because both rows are laid out.
        rows.performItemClick(rows.getChildAt(row), row, rows.getItemIdAtPosition(row));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Answers the picker the screen started with a small picture from the app's files. */
    private static Intent answerPicker(MainActivity activity, String name) throws Exception {
        // Writes a 40 by 30 RGB PNG into the app's private files, so the file URI handed back
        // opens a real image.
        File file = new File(activity.getFilesDir(), name);
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        // Takes the launch the screen made; a second call returns the next launch, so each picker
        // is answered once.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // RESULT_OK with the file URI as data is the answer a successful pick gives.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return started.intent;
    }

    /** Taps the top screen's "more" button and picks an item of its popup menu. */
    private static void menu(MainActivity activity, int item) {
        click(topScreen(activity).getView().findViewById(R.id.imgMore));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the item found by id, instead of clicking
        // the popup's own view.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        // Lets the main looper run whatever the menu handler queued.
        idleFor(0);
    }

    /**
     * Linear search over the adapter items; labels are compared with equals, so they must match
     * exactly, country name and code included.
     */
    private static void select(Spinner spinner, String label) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(label)) {
                spinner.setSelection(i);
                // The 100 ms idle gives the selection listener, and any conversion it starts, time
                // to run.
                idleFor(100);
                return;
            }
        }
        // An unknown label fails the test at once rather than leaving the spinner where it was.
        throw new AssertionError("no " + label);
    }

    /** Swipes the first row left and taps the Delete button it uncovers. */
    private static void deleteBySwipe(RecyclerView list) {
        // Only the first child is swiped, so the note to delete must be the first visible row.
        View row = list.getChildAt(0);
        swipeLeft(list, row);
        // After a left swipe the translation is negative by the distance slid, so negating it
        // gives the uncovered button's width. For example, with a list 480 px wide and a
        // translation of −120, the width is 120 and the tap lands at x = 480 − 60 = 420.
        float buttonWidth = -row.getTranslationX();
        // A row that did not move means the swipe was not recognised.
        assertTrue("the row slides aside to show Delete", buttonWidth > 0);
        // Taps the centre of the uncovered strip at the list's right edge, at the row's vertical
        // middle.
        tap(list, list.getWidth() - buttonWidth / 2, (row.getTop() + row.getBottom()) / 2f);
    }

    /** Drags the row leftwards across the list as a finger would, drawing a frame after each move. */
    private static void swipeLeft(RecyclerView list, View row) {
        // An offscreen ARGB bitmap the size of the list is the frame each draw call renders into.
        Canvas frame = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
        float y = (row.getTop() + row.getBottom()) / 2f;
        // Starts at three quarters of the row's width, and ten moves of 7 % each bring the finger
        // to 5 %: for a 400 px row, from x 300 down 28 px a step to 20.
        float x = row.getWidth() * 0.75f;
        long start = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, start, start, x, y);
        for (int i = 1; i <= 10; i++) {
            // Moves are 16 ms apart, about one 60 Hz frame each, and all share the down time as
            // one gesture's events do.
            touch(list, MotionEvent.ACTION_MOVE, start, start + i * 16, x - i * row.getWidth() * 0.07f, y);
            list.draw(frame);
        }
        // The finger lifts at 176 ms, one step after the last move, at the same final x.
        touch(list, MotionEvent.ACTION_UP, start, start + 176, x - row.getWidth() * 0.7f, y);
        // Thirty 16 ms frames, about half a second, let the row finish settling aside before its
        // translation is read.
        for (int i = 0; i < 30; i++) {
            idleFor(16);
            list.draw(frame);
        }
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, read as a tap rather than a drag.
        touch(view, MotionEvent.ACTION_DOWN, now, now, x, y);
        touch(view, MotionEvent.ACTION_UP, now, now + 50, x, y);
        idleFor(0);
    }

    private static void touch(View view, int action, long down, long time, float x, float y) {
        // metaState 0 means no modifier keys; the pooled event is recycled once it has been
        // dispatched.
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, getActiveNetworkInfo answers null for the rest of the test.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    private static <T> T offMain(Callable<T> query) {
        // A new single-thread executor per call keeps the query off the test's main thread; get
        // blocks until the result is back.
        ExecutorService background = Executors.newSingleThreadExecutor();
        try {
            return background.submit(query).get();
        } catch (Exception e) {
            // Any failure, including the ExecutionException that wraps the query's own, ends the
            // test as an AssertionError.
            throw new AssertionError(e);
        } finally {
            // shutdown lets the executor's thread end once its only task is done.
            background.shutdown();
        }
    }

    private static String text(View view) {
        // Throws ClassCastException when the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    private static RestApiInterface api() {
        // A new proxy on each call, over RetrofitCall's Retrofit instance.
        return RetrofitCall.getRetrofit().create(RestApiInterface.class);
    }

    private static Map<String, String> headers(Login login) {
        // Sends the user's token as a Bearer Authorization header, the form every server call in
        // these tests uses.
        return Map.of("Authorization", "Bearer " + login.token);
    }

    /**
     * Wraps the checked exceptions of execute, so the count can be read inside a waitFor lambda;
     * the count is the size of apiReturnModel.data.
     */
    private static int notesOnServer(Login login) {
        try {
            return api().getNotes(headers(login)).execute().body().getAsJsonObject("apiReturnModel").getAsJsonArray("data").size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Stores a picture on the server for the user, as SaveDocumentScreen uploads one. */
    private static void upload(Login login, String name, boolean isDocument) throws Exception {
        // One part named Image, with a short PNG body and a fixed file name.
        MultipartBody.Part image = MultipartBody.Part.createFormData("Image", "A_1.png",
                RequestBody.create(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, MediaType.parse("image/png")));
        // The name and kind travel as text/plain parts; isDocument true files the picture among
        // documents and false among memories, as the document and memory tests read them back.
        Map<String, RequestBody> parts = Map.of(
                "UserMediaName", RequestBody.create(name, MediaType.parse("text/plain")),
                "isDocument", RequestBody.create(String.valueOf(isDocument), MediaType.parse("text/plain")));
        // Fails the test unless the server answers with a 2xx status.
        assertTrue(api().addUpdateUserMedia(headers(login), image, parts).execute().isSuccessful());
    }
}
