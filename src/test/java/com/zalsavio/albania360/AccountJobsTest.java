/*
 * Exercises MainActivity through the account flows: guest entry, sign-up, sign-in, password reset,
 * profile editing, account deletion, logout, and the language, location and push settings. Each
 * test starts the app with startApp and taps views on the top screen of the visible tab through
 * click, which lets the app's server calls finish before it returns. The tests then check the
 * screen stack, toasts, dialogs, the Room login row and shared preferences. Server-side effects
 * are read back over the same Retrofit API the app uses (signIn, serverUser). The stored push
 * token is read by reflection from the stub server's in-memory store. Tests that need a signed-in
 * user call signedInUser before startApp, so the app finds the login when it starts.
 */
package com.zalsavio.albania360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.fragments.AddNotesScreen;
import com.zalsavio.albania360.fragments.ContinueAsGuestProfileScreen;
import com.zalsavio.albania360.fragments.ForgotPasswordScreen;
import com.zalsavio.albania360.fragments.HomeScreen;
import com.zalsavio.albania360.fragments.MoreScreen;
import com.zalsavio.albania360.fragments.MyProfileScreen;
import com.zalsavio.albania360.fragments.SettingScreen;
import com.zalsavio.albania360.fragments.SignUpScreen;
import com.zalsavio.albania360.fragments.SigninScreen;
import com.zalsavio.albania360.fragments.WebviewScreen;
import com.zalsavio.albania360.fragments.WelcomeScreen;
import com.zalsavio.albania360.utils.SharedPrefHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs 1-8: entering the app as guest or user, the account screens and the settings. */
public class AccountJobsTest extends AppTest {

    // ---- one test a job ------------------------------------------------------------------------

    @Test
    public void job1_mainScreenButtonsOpenGuestLoginAndSignUp() {
        MainActivity a = startApp();
        click(view(a, R.id.btnContinueAsGuest));
        assertTrue(topScreen(a) instanceof WelcomeScreen);
        // Each button pushes its screen onto the current tab, so going back returns to the main
        // screen before the next button is tried.
        a.onBackPressedMethod();
        click(view(a, R.id.btnLogin));
        assertTrue(topScreen(a) instanceof SigninScreen);
        a.onBackPressedMethod();
        click(view(a, R.id.btnSignup));
        assertTrue(topScreen(a) instanceof SignUpScreen);
    }

    @Test
    public void job2_skipAndNotInAlbaniaClearTheCityTellTheAppAndOpenHome() {
        MainActivity a = startApp();
        List<String> cities = new ArrayList<>();
        // The receiver is registered before any click, so it records the city-change broadcast of
        // both paths; each call adds the selectedCity extra it carries.
        LocalBroadcastManager.getInstance(a).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                cities.add(intent.getStringExtra("selectedCity"));
            }
        }, new IntentFilter("com.albania.CITY_CHANGED"));
        click(view(a, R.id.btnContinueAsGuest));

        // A city is saved first, so the null check after Skip proves the city was cleared, not
        // merely never set.
        SharedPrefHelper.saveCity(a, "Tirana");
        click(view(a, R.id.tvSkip));
        assertTrue(topScreen(a) instanceof HomeScreen);
        assertNull(SharedPrefHelper.getCity(a));

        // Going back to the welcome screen lets the Not in Albania path be tried on the same app
        // and the same receiver.
        a.onBackPressedMethod();
        SharedPrefHelper.saveCity(a, "Tirana");
        click(view(a, R.id.tvNotInAlbania));
        assertTrue(topScreen(a) instanceof HomeScreen);
        assertNull(SharedPrefHelper.getCity(a));
        // Two entries, one per path, show that each path broadcasts once and sends the placeholder
        // text rather than null.
        assertEquals(List.of("Choose city", "Choose city"), cities);
    }

    @Test
    public void job3_signUpStoresTheLoginAndOpensHome() {
        MainActivity a = startApp();
        click(view(a, R.id.btnSignup));
        // A domain of several labels, with digits, a hyphen and capitals, is a valid address.
        String email = "drita" + System.nanoTime() + "@Mail-2.example.co.uk";
        fillSignUp(a, "Drita Kola", email, "secret123", "secret123");
        // view() searches the top screen, which is now the sign-up form, so this click submits the
        // form rather than reopening it.
        click(view(a, R.id.btnSignup));

        // waitFor keeps idling the main looper until the server's answer has moved the app to
        // Home, and fails after 10 s.
        waitFor(() -> topScreen(a) instanceof HomeScreen);
        // Frame 1 is the tab whose tag list topScreen reads.
        assertEquals(1, a.getVisibleFrame());
        assertEquals("Your account has been created.", latestToast());
        Login login = a.getDb().getAppDao().getLoginUser();
        assertEquals("Drita Kola", login.fullName);
        // The stored address is expected lower-cased, so the capitals in the domain must be folded
        // before it is stored.
        assertEquals(email.toLowerCase(), login.email);
        assertNull("the password is not kept on the device", login.password);
        // The same token is expected both in the Room row and in the "Login" shared preferences.
        assertEquals(login.token, a.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null));
        // Home is the root of the tab now: a screen opened from it goes back to it.
        click(view(a, R.id.imgPerson));
        a.onBackPressedMethod();
        assertTrue(topScreen(a) instanceof HomeScreen);
    }

    @Test
    public void job4_signInStoresTheLoginAndAsksWhereYouAre() throws Exception {
        // The account exists only on the server, so the app starts with no local login.
        String email = serverUser("Besa Leka");
        MainActivity a = startApp();
        // A guest is sent from the More tab's notes to sign in.
        click(view(a, R.id.btnContinueAsGuest));
        click(view(a, R.id.tvSkip));
        // The tab index is the one whose screen the later MoreScreen assertion expects after
        // backing out.
        a.selectBottomTab(5);
        click(view(a, R.id.lnNotes));
        assertTrue(topScreen(a) instanceof SigninScreen);
        type(a, R.id.etEmail, email);
        type(a, R.id.etPassword, "secret123");
        click(view(a, R.id.btnLogin));

        // A successful sign-in lands on the welcome screen, which receives the token as a fragment
        // argument.
        waitFor(() -> topScreen(a) instanceof WelcomeScreen);
        Login login = a.getDb().getAppDao().getLoginUser();
        assertEquals("Besa Leka", login.fullName);
        assertEquals(email, login.email);
        assertNull("the password is not kept on the device", login.password);
        assertEquals(login.token, topScreen(a).getArguments().getString("token"));
        // A fresh server sign-in gives the reference userID, so the stored id is the server's own.
        assertEquals(login.userID, signIn(email, "secret123").get("userID").getAsString());

        // Back on More, the sign-in is seen: the notes open.
        a.onBackPressedMethod();
        // Two backs are needed: one off the welcome screen, one off the sign-in screen.
        a.onBackPressedMethod();
        assertTrue(topScreen(a) instanceof MoreScreen);
        // The entry that sent the guest to sign in now opens the notes, so a sign-in made on
        // another screen reaches More.
        click(view(a, R.id.lnNotes));
        assertTrue(topScreen(a) instanceof AddNotesScreen);
    }

    @Test
    public void job5_forgotPasswordConfirmsTheResetLink() throws Exception {
        String email = serverUser("Genta Muka");
        MainActivity a = startApp();
        click(view(a, R.id.btnLogin));
        click(view(a, R.id.tvForgotPassword));
        type(a, R.id.etEmail, email);
        click(view(a, R.id.btnSend));

        // The confirmation appears only after the server answers, so the latest dialog is polled
        // until it is an AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // texts walks the dialog's decor view and collects every visible non-empty text.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Password reset link sent!"));
        // Confirming the dialog leaves the user on the sign-in screen.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(topScreen(a) instanceof SigninScreen);
    }

    @Test
    public void job6_editProfileUpdatesServerAndStoredLogin() throws Exception {
        // The login is written to the app's database before startApp, so the person icon leads to
        // the signed-in profile.
        signedInUser("Ana Hoxha");
        MainActivity a = startApp();
        click(view(a, R.id.imgPerson));
        assertTrue(topScreen(a) instanceof MyProfileScreen);
        assertTrue(texts(topScreen(a).getView()).contains("Ana Hoxha"));
        click(view(a, R.id.lnEditProfile));
        // The edit form is expected to be prefilled from the stored login.
        assertEquals("Ana Hoxha", text(a, R.id.etFullname));
        // nanoTime makes the address unique, because the stub server is shared by every test in
        // the JVM.
        String email = "ana.berisha" + System.nanoTime() + "@example.com";
        type(a, R.id.etFullname, "Ana Berisha");
        type(a, R.id.etEmail, email);
        click(view(a, R.id.btnEditProfile));

        waitFor(() -> topScreen(a) instanceof MyProfileScreen);
        assertEquals("Profile updated successfully.", latestToast());
        assertTrue(texts(topScreen(a).getView()).contains("Ana Berisha"));
        Login login = a.getDb().getAppDao().getLoginUser();
        assertEquals("Ana Berisha", login.fullName);
        assertEquals(email, login.email);
        // The password is unchanged, so signing in with the new address proves the server took the
        // update.
        assertEquals("Ana Berisha", signIn(email, "secret123").get("fullName").getAsString());
    }

    @Test
    public void job7_deleteAccountRemovesItOnServerAndRestartsTheApp() throws Exception {
        Login user = signedInUser("Ilir Shehu");
        MainActivity a = startApp();
        click(view(a, R.id.imgPerson));
        click(view(a, R.id.lnDeleteAccount));
        // The positive button confirms the deletion.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));

        // A completed deletion ends with the activity finishing, so that is the condition polled.
        waitFor(a::isFinishing);
        assertNull(a.getDb().getAppDao().getLoginUser());
        // The next started activity is a new MainActivity, so the app restarts from scratch.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // signIn returns null when the server's data is not an object, so a refusal here shows the
        // account is gone.
        assertNull(signIn(user.email, "secret123"));
    }

    @Test
    public void deleteAccountRefusedByTheServerKeepsTheUserSignedIn() throws Exception {
        Login user = signedInUser("Ilir Shehu");
        MainActivity a = startApp();
        // A token the server does not accept makes the delete call fail; the login is written back
        // with that token.
        user.token = "expired";
        a.getDb().getAppDao().login(user);
        click(view(a, R.id.imgPerson));
        click(view(a, R.id.lnDeleteAccount));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));

        // No waitFor is needed: click's settle has already let the server's refusal be handled.
        assertEquals("Could not delete account. Please try again.", latestToast());
        assertFalse(a.isFinishing());
        // The progress dialog field is back to null once the failure is handled.
        assertNull(a.progressDialog);
        assertEquals(user.email, a.getDb().getAppDao().getLoginUser().email);
    }

    @Test
    public void job8_languageChoiceIsSavedAndAppliedWhenTheAppRestarts() throws Exception {
        signedInUser("Mira Gjoka");
        // Built here rather than through startApp, so the test keeps the controller and can fetch
        // the activity it holds after the app recreates itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Three seconds of looper time let the splash run out.
        idleFor(3000);
        MainActivity a = controller.get();
        click(view(a, R.id.imgPerson));
        click(view(a, R.id.lnSetting));
        // The settings screen shows English as the current language.
        assertTrue(texts(topScreen(a).getView()).contains("English"));
        click(view(a, R.id.lnChangeLang));
        // The dialog list item at position 12 is picked; the next assertion expects it to save sq.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(12);
        // Gives the app looper time to save the choice and recreate the activity.
        idleFor(3000);

        assertEquals("sq", a.getSharedPreferences("AppSettingsPrefs", Context.MODE_PRIVATE).getString("selectedLanguage", null));
        // The controller now holds the recreated activity, a different object from the first.
        MainActivity restarted = controller.get();
        assertNotSame(a, restarted);
        assertTrue(topScreen(restarted) instanceof HomeScreen);
        assertEquals("sq", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // This controller is not in AppTest's started list, so closeApps would not destroy it; it
        // is closed here.
        controller.pause().stop().destroy();
    }

    // ---- the rules these jobs rest on ----------------------------------------------------------

    @Test
    public void signUpChecksEveryFieldBeforeAskingTheServer() {
        MainActivity a = startApp();
        click(view(a, R.id.btnSignup));
        // Each row holds full name, e-mail, password, confirmation and the expected toast. Only
        // one field is wrong per row: a single space counts as no e-mail, "drita@example" has a
        // dotless domain, and "12345" is five characters, one short of six.
        String[][] cases = {
                {"", "x@example.com", "secret123", "secret123", "Please enter full name"},
                {"Drita Kola", " ", "secret123", "secret123", "Please enter email"},
                {"Drita Kola", "drita@example", "secret123", "secret123", "Please enter valid email"},
                {"Drita Kola", "drita@example.com", "", "", "Please enter password"},
                {"Drita Kola", "drita@example.com", "12345", "12345", "Password must be at least 6 characters long."},
                {"Drita Kola", "drita@example.com", "secret123", "", "Please enter confirm password"},
                {"Drita Kola", "drita@example.com", "secret123", "secret124", "Passwords do not match"},
        };
        // Every row overwrites all four fields, so an earlier row leaves nothing behind on the
        // reused form.
        for (String[] c : cases) {
            fillSignUp(a, c[0], c[1], c[2], c[3]);
            click(view(a, R.id.btnSignup));
            assertEquals(c[4], latestToast());
        }
        // After all seven rows, no progress dialog is left and no login is stored, so none of the
        // rows completed a sign-up.
        assertNull(a.progressDialog);
        assertNull(a.getDb().getAppDao().getLoginUser());
    }

    @Test
    public void signUpWithATakenEmailShowsTheServersMessage() throws Exception {
        // An existing server account makes this e-mail taken.
        String email = serverUser("Besa Leka");
        MainActivity a = startApp();
        click(view(a, R.id.btnSignup));
        fillSignUp(a, "Besa Leka", email, "secret123", "secret123");
        click(view(a, R.id.btnSignup));

        // The expected toast quotes the taken address in the server's wording.
        waitFor(() -> ("Email '" + email + "' is already taken.").equals(latestToast()));
        assertTrue(topScreen(a) instanceof SignUpScreen);
        assertNull(a.getDb().getAppDao().getLoginUser());
    }

    @Test
    public void signInChecksBothFieldsAndShowsTheServersRefusal() throws Exception {
        String email = serverUser("Besa Leka");
        MainActivity a = startApp();
        click(view(a, R.id.btnLogin));
        // The first click opens the sign-in screen; the second submits it with both fields empty.
        click(view(a, R.id.btnLogin));
        assertEquals("Please enter email", latestToast());
        type(a, R.id.etEmail, email);
        click(view(a, R.id.btnLogin));
        assertEquals("Please enter password", latestToast());

        // A wrong password passes the local checks, so the refusal must come from the server.
        type(a, R.id.etPassword, "secret999");
        click(view(a, R.id.btnLogin));
        waitFor(() -> "Invalid e-mail or password.".equals(latestToast()));
        assertTrue(topScreen(a) instanceof SigninScreen);
        assertNull(a.getDb().getAppDao().getLoginUser());
    }

    @Test
    public void signInLinksToForgotPasswordAndSignUpWhoseLegalLinksOpenInTheApp() {
        MainActivity a = startApp();
        click(view(a, R.id.btnLogin));
        click(view(a, R.id.tvForgotPassword));
        assertTrue(topScreen(a) instanceof ForgotPasswordScreen);
        // Back from the reset form returns to sign-in, where the sign-up link lives.
        click(view(a, R.id.ivBack));
        click(view(a, R.id.lnSignUp));
        assertTrue(topScreen(a) instanceof SignUpScreen);

        click(view(a, R.id.tvPrivacyPolicy));
        assertTrue(topScreen(a) instanceof WebviewScreen);
        // The WebView shadow records the last URL loaded, which shows the link opened inside the
        // app.
        assertEquals("https://travel-guide.example/app-privacy-policy/", shadowOf((WebView) view(a, R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void forgotPasswordChecksTheEmailAndShowsTheServersRefusal() {
        MainActivity a = startApp();
        click(view(a, R.id.btnLogin));
        click(view(a, R.id.tvForgotPassword));
        click(view(a, R.id.btnSend));
        assertEquals("Please enter email", latestToast());

        // A nanoTime address is never registered, so the server refuses it.
        type(a, R.id.etEmail, "nobody" + System.nanoTime() + "@example.com");
        click(view(a, R.id.btnSend));
        waitFor(() -> "No account is registered with this e-mail address.".equals(latestToast()));
        assertTrue(topScreen(a) instanceof ForgotPasswordScreen);
        // On refusal, no confirmation dialog may appear.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void guestPersonIconOpensGuestProfileWithSignInAndSettings() {
        MainActivity a = startApp();
        click(view(a, R.id.btnContinueAsGuest));
        click(view(a, R.id.tvSkip));
        click(view(a, R.id.imgPerson));
        assertTrue(topScreen(a) instanceof ContinueAsGuestProfileScreen);
        click(view(a, R.id.lnLogin));
        assertTrue(topScreen(a) instanceof SigninScreen);
        // Going back returns to the guest profile, where the settings entry is.
        a.onBackPressedMethod();

        click(view(a, R.id.lnSetting));
        assertTrue(topScreen(a) instanceof SettingScreen);
        click(view(a, R.id.lnTermsAndCond));
        assertEquals("https://travel-guide.example/terms-and-conditions/", shadowOf((WebView) view(a, R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void editProfileRefusedByTheServerKeepsTheStoredLogin() throws Exception {
        // The taken address belongs to a different server account from the signed-in user.
        String taken = serverUser("Besa Leka");
        Login user = signedInUser("Ana Hoxha");
        MainActivity a = startApp();
        click(view(a, R.id.imgPerson));
        click(view(a, R.id.lnEditProfile));
        // An empty name is caught on the device before any server call.
        type(a, R.id.etFullname, "");
        click(view(a, R.id.btnEditProfile));
        assertEquals("Please enter full name", latestToast());

        type(a, R.id.etFullname, "Ana Berisha");
        type(a, R.id.etEmail, taken);
        click(view(a, R.id.btnEditProfile));
        waitFor(() -> ("Email '" + taken + "' is already taken.").equals(latestToast()));
        // The refused update leaves both the stored name and the stored e-mail as they were.
        assertEquals("Ana Hoxha", a.getDb().getAppDao().getLoginUser().fullName);
        assertEquals(user.email, a.getDb().getAppDao().getLoginUser().email);
    }

    @Test
    public void logoutAsksFirstThenForgetsTheUserButKeepsTheAccount() throws Exception {
        Login user = signedInUser("Ilir Shehu");
        MainActivity a = startApp();
        click(view(a, R.id.imgPerson));
        click(view(a, R.id.lnLogout));
        // The negative button cancels, so the login stays and the activity keeps running.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertNotNull(a.getDb().getAppDao().getLoginUser());
        assertFalse(a.isFinishing());

        click(view(a, R.id.lnLogout));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertNull(a.getDb().getAppDao().getLoginUser());
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Logout only forgets the user on the device; the server still accepts the password.
        assertNotNull(signIn(user.email, "secret123"));
    }

    /** Without Google Play services no location fix ever comes: the wait stays on screen. */
    @Test
    public void useMyLocationAsksPermissionThenWaitsForAFix() {
        MainActivity a = startApp();
        click(view(a, R.id.btnContinueAsGuest));
        // The first tap only asks for location permission.
        click(view(a, R.id.tvInAlbaniauseLocation));
        answerPermissionDialog(a, true, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Granting alone starts no wait.
        assertNull(a.progressDialog);

        // With permission held, the tap starts the location request and its progress dialog.
        click(view(a, R.id.tvInAlbaniauseLocation));
        // Fifteen seconds of looper time pass with no fix, and the dialog is still showing.
        idleFor(15000);
        assertTrue(a.progressDialog.isShowing());
        assertTrue(topScreen(a) instanceof WelcomeScreen);
    }

    @Test
    public void pushOffOrARefusedPermissionClearsTheServersToken() throws Exception {
        Login user = signedInUser("Mira Gjoka");
        // The token is set on the server before the app starts, so its clearing can be observed.
        setServerFirebaseToken(user, "device-token-1");
        MainActivity a = startApp();
        // The app asks for location permission when it starts; refusing it lets the test go on.
        answerPermissionDialog(a, false, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        click(view(a, R.id.imgPerson));
        click(view(a, R.id.lnSetting));
        View push = view(a, R.id.scPushNotification);
        // The first tap turns push off: the server token becomes null and pushNotifications is
        // saved as false.
        click(push);
        waitFor(() -> serverFirebaseToken(user) == null);
        assertFalse(a.getSharedPreferences("AppSettingsPrefs", Context.MODE_PRIVATE).getBoolean("pushNotifications", true));

        // The token is set again so that a second clearing can be seen.
        setServerFirebaseToken(user, "device-token-2");
        // The second tap turns push on, which asks for notification permission; refusing it must
        // clear the token too.
        click(push);
        answerPermissionDialog(a, false, Manifest.permission.POST_NOTIFICATIONS);
        waitFor(() -> serverFirebaseToken(user) == null);
    }

    /** The placeholder Firebase project can issue no token, so the app sends none (null). */
    @Test
    public void pushOnWithPermissionSendsTheFirebaseToken() throws Exception {
        Login user = signedInUser("Mira Gjoka");
        MainActivity a = startApp();
        answerPermissionDialog(a, false, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        click(view(a, R.id.imgPerson));
        click(view(a, R.id.lnSetting));
        View push = view(a, R.id.scPushNotification);
        // Turning push off first; waiting for the progress dialog to go means the call is
        // finished.
        click(push);
        waitFor(() -> a.progressDialog == null);

        setServerFirebaseToken(user, "device-token-1");
        click(push);
        answerPermissionDialog(a, true, Manifest.permission.POST_NOTIFICATIONS);
        // With permission granted, the app sends a null token, which replaces the one just set.
        waitFor(() -> serverFirebaseToken(user) == null);
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static void type(MainActivity a, int id, String text) {
        ((EditText) view(a, id)).setText(text);
    }

    /**
     * The sign-up name field's id is etFullName, unlike the edit screen's etFullname.
     */
    private static void fillSignUp(MainActivity a, String fullName, String email, String password, String confirm) {
        type(a, R.id.etFullName, fullName);
        type(a, R.id.etEmail, email);
        type(a, R.id.etPassword, password);
        type(a, R.id.etConfirmPassword, confirm);
    }

    /** Answers the system's permission dialog for permissions, as the user would. */
    private static void answerPermissionDialog(MainActivity a, boolean allow, String... permissions) {
        // Activities started for result are taken one by one until the permission request is
        // found; others before it are dropped.
        ShadowActivity.IntentForResult dialog = shadowOf(a).getNextStartedActivityForResult();
        while (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(dialog.intent.getAction())) {
            dialog = shadowOf(a).getNextStartedActivityForResult();
        }
        String[] names = dialog.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // The requested permissions must match the expected ones in the same order.
        assertEquals(List.of(permissions), List.of(names));
        if (allow) {
            // Granting in the application shadow makes later permission checks see the grant.
            shadowOf(a.getApplication()).grantPermissions(names);
        }
        // One result per requested name, all granted or all denied.
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The result is delivered in the extras that the platform's permission activity would
        // return.
        shadowOf(a).receiveResult(dialog.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        // Runs the callbacks the result posted to the main looper.
        idleFor(0);
    }

    private static RestApiInterface api() {
        return RetrofitCall.getRetrofit().create(RestApiInterface.class);
    }

    /** Signs a user up on the server only (password secret123) and returns the e-mail. */
    private static String serverUser(String fullName) throws Exception {
        // "Besa Leka" gives besa.leka followed by the nanoTime value and @example.com.
        String email = fullName.replace(" ", ".").toLowerCase() + System.nanoTime() + "@example.com";
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("password", "secret123");
        body.put("fullName", fullName);
        body.put("role", "user");
        // The response is ignored; later sign-ins reveal whether the account exists.
        api().signUp(new HashMap<>(), body).execute();
        return email;
    }

    /** The user data of a sign-in on the server, or null when it is refused. */
    private static JsonObject signIn(String email, String password) throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("password", password);
        // The user data sits under apiReturnModel.data in the login response.
        JsonObject model = api().login(new HashMap<>(), body).execute().body().getAsJsonObject("apiReturnModel");
        // A refusal leaves data as something other than an object, which maps to null.
        return model.get("data").isJsonObject() ? model.getAsJsonObject("data") : null;
    }

    /**
     * Uses the endpoint the app uses, authorized with the user's own token.
     */
    private static void setServerFirebaseToken(Login user, String token) throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("userId", user.userID);
        body.put("newFirebaseToken", token);
        api().updateFirebaseToken(Map.of("Authorization", "Bearer " + user.token), body).execute();
        // The value read back from the server's store must be the token just sent.
        assertEquals(token, serverFirebaseToken(user));
        assertEquals(token, serverFirebaseToken(user));
    }

    /** The Firebase token the stub server holds for the user (its state has no read endpoint). */
    private static String serverFirebaseToken(Login user) {
        try {
            // server is a static field of AppTest, so the owner is null and the class is named;
            // store is then looked up on the server's runtime class.
            Object store = field(field(null, AppTest.class, "server"), null, "store");
            // The store's users map is keyed by userID.
            Object account = ((Map<?, ?>) field(store, null, "users")).get(user.userID);
            return (String) field(account, null, "firebaseToken");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * With no type given, the field is looked up on the owner's runtime class. getDeclaredField
     * finds only fields declared on that class itself, not inherited ones.
     */
    private static Object field(Object owner, Class<?> type, String name) throws ReflectiveOperationException {
        Field f = (type != null ? type : owner.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
