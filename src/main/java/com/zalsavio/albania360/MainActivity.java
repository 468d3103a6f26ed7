/*
 * Hosts five tab containers and keeps a stack of tags for each one, adding screens through
 * ParentActivity's pushFragmentDontIgnoreCurrent. The bar's listener turns a menu id into a slot
 * through the parallel TABS and CONTAINERS arrays and calls showFrame. showFrame sets
 * visibleFrame, shows one container and adds a tab's root screen on its first visit. visibleFrame
 * then decides which stack a back press pops and which screen receives permission results. The
 * remaining methods are services that screens call: a lazily built database, auth headers read
 * from it, analytics, toasts and a distance helper.
 */
package com.zalsavio.albania360;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.room.Room;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.zalsavio.albania360.database.AppDatabase;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.fragments.BlogAndResourceScreen;
import com.zalsavio.albania360.fragments.EventScreen;
import com.zalsavio.albania360.fragments.HomeScreen;
import com.zalsavio.albania360.fragments.MoreScreen;
import com.zalsavio.albania360.fragments.PlanScreen;
import com.zalsavio.albania360.fragments.SigninScreen;
import com.zalsavio.albania360.fragments.SplashScreen;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * The app's only activity. Bottom tab N shows container rlN; each container keeps its own stack of
 * screens, recorded by ParentActivity in arrayListN. The splash screen opens in container 1.
 */
public class MainActivity extends ParentActivity {

    /**
     * Index i is the container of tab i+1, so this array and TABS must stay in the same order.
     */
    private static final int[] CONTAINERS = {R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4, R.id.rl5};
    private static final int[] TABS = {R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4, R.id.menu5};

    private BottomNavigationView bottomNavigationView;
    /**
     * This is 1-based and starts at 1 to match the showFrame(1) call in onCreate.
     */
    private int visibleFrame = 1;
    private AppDatabase db;
    private MixpanelAPI mixpanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Screens are rebuilt from the splash rather than restored: the stacks of tags above are
        // not part of the saved state.
        super.onCreate(null);
        // Firebase's settings are the google-services strings in res/values.
        FirebaseApp.initializeApp(this);
        setContentView(R.layout.activity_main);
        // The token and server come from system properties, and the false argument means tracking
        // is not opted out by default.
        mixpanel = MixpanelAPI.getInstance(this, System.getProperty("albania360.mixpanelToken", ""), false);
        mixpanel.setServerURL(System.getProperty("albania360.mixpanelUrl", "http://127.0.0.1:8080/"));
        bottomNavigationView = findViewById(R.id.bottom_navigation_home);
        bottomNavigationView.setOnItemSelectedListener(item -> {
            // A linear search of TABS; the matching index plus one is the slot.
            for (int i = 0; i < TABS.length; i++) {
                if (TABS[i] == item.getItemId()) {
                    showFrame(i + 1);
                }
            }
            return true;
        });
        showFrame(1);
        pushFragmentDontIgnoreCurrent(1, new SplashScreen(), FRAGMENT_ADD_TO_BACKSTACK_AND_ADD);
    }

    /**
     * Makes container `frame` the only one shown; a tab other than Home gets its root screen the
     * first time it is shown (Home's comes from the splash).
     */
    private void showFrame(int frame) {
        visibleFrame = frame;
        for (int i = 0; i < CONTAINERS.length; i++) {
            // GONE takes hidden containers out of layout, but their fragments stay added, so each
            // tab keeps its screens.
            findViewById(CONTAINERS[i]).setVisibility(i == frame - 1 ? View.VISIBLE : View.GONE);
        }
        // Example: the first tap on tab 3 finds arrayList3 empty and rl3 with no fragment, so
        // EventScreen is pushed. Later taps find its tag and add nothing.
        if (getTags(frame).isEmpty() && getSupportFragmentManager().findFragmentById(CONTAINERS[frame - 1]) == null) {
            // Slot 1 maps to null, so showFrame never adds a root to Home.
            Fragment root = frame == 2 ? new PlanScreen() : frame == 3 ? new EventScreen()
                    : frame == 4 ? new BlogAndResourceScreen() : frame == 5 ? new MoreScreen() : null;
            if (root != null) {
                pushFragmentDontIgnoreCurrent(frame, root, FRAGMENT_ADD_TO_BACKSTACK_AND_ADD);
            }
        }
    }

    private ArrayList<String> getTags(int frame) {
        switch (frame) {
            case 2:
                return arrayList2;
            case 3:
                return arrayList3;
            case 4:
                return arrayList4;
            case 5:
                return arrayList5;
            default:
                return arrayList1;
        }
    }

    /** Slot number 1-5 of the container now shown. */
    public int getVisibleFrame() {
        return visibleFrame;
    }

    /**
     * tab is 1-based, and a value outside 1-5 throws from TABS. For the tab already selected,
     * showFrame runs directly; for any other tab, the change of selection goes through the bar's
     * listener.
     */
    public void selectBottomTab(int tab) {
        if (bottomNavigationView.getSelectedItemId() == TABS[tab - 1]) {
            showFrame(tab);
        } else {
            bottomNavigationView.setSelectedItemId(TABS[tab - 1]);
        }
    }

    public void setBottomBarVisibility(boolean visible) {
        bottomNavigationView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Removes the top screen of the visible container and shows the one below it; with none below,
     * the app closes.
     */
    public void onBackPressedMethod() {
        ArrayList<String> tags = getTags(visibleFrame);
        // A size of 1 means only the tab's root is left, and the root is never popped.
        if (tags.size() < 2) {
            finish();
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag leaves the list before the lookup, so the list reflects the pop even if no
        // fragment has that tag.
        Fragment top = fragmentManager.findFragmentByTag(tags.remove(tags.size() - 1));
        // Example: tags [a, b, c] become [a, b]; c is removed and b is shown.
        Fragment below = fragmentManager.findFragmentByTag(tags.get(tags.size() - 1));
        if (top != null) {
            // The commit is synchronous, so the change is done when this method returns. It is
            // allowed after state save, so a late back press still pops.
            fragmentManager.beginTransaction().remove(top).commitNowAllowingStateLoss();
        }
        if (below != null) {
            fragmentManager.beginTransaction().show(below).commitNowAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressedMethod();
    }

    /** Screens ask through ActivityCompat, so the answer is handed on to the screen shown. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ArrayList<String> tags = getTags(visibleFrame);
        // The newest tag of the visible stack names the screen shown. If the stack is empty or the
        // tag finds no fragment, no screen is told.
        Fragment top = tags.isEmpty() ? null : getSupportFragmentManager().findFragmentByTag(tags.get(tags.size() - 1));
        if (top != null) {
            top.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public AppDatabase getDb() {
        if (db == null) {
            // The file is albania360_db, and allowMainThreadQueries lets getHeaders run on the UI
            // thread without Room throwing.
            db = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "albania360_db")
                    .allowMainThreadQueries()
                    .build();
        }
        return db;
    }

    /** Headers for the backend: the signed-in user's token, none for a guest. */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The row is read fresh on every call, so a sign-in or sign-out shows up in the headers of
        // the next request.
        Login login = getDb().getAppDao().getLoginUser();
        // A guest, or a row with a null or empty token, gets an empty map.
        if (login != null && login.token != null && !login.token.isEmpty()) {
            headers.put("Authorization", "Bearer " + login.token);
        }
        return headers;
    }

    /** Copies the user fields of a sign-in or sign-up answer into login. */
    public void updateLogin(JsonObject data, Login login) {
        // userID wins when both spellings are present.
        login.userID = data.has("userID") ? checkIfNull("userID", data) : checkIfNull("userId", data);
        // Only these three fields change; password and token keep their values.
        login.email = checkIfNull("email", data);
        login.fullName = checkIfNull("fullName", data);
    }

    public void showCustomToast(String msg) {
        View view = getLayoutInflater().inflate(R.layout.custom_toast, null);
        ((TextView) view.findViewById(R.id.tvMsg)).setText(msg);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.BOTTOM, 0, 100);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    /** Asks a guest to sign in; yes opens SigninScreen in the visible tab. */
    public void showLoginDialog() {
        // getVisibleFrame is read when the button is clicked, so the sign-in screen goes onto the
        // tab shown at that moment.
        new AlertDialog.Builder(this)
                .setMessage(R.string.login_to_your_account)
                .setPositiveButton(R.string.login, (dialog, which) ->
                        pushFragmentDontIgnoreCurrent(getVisibleFrame(), new SigninScreen(), FRAGMENT_ADD_TO_BACKSTACK_AND_ADD))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Shows the message of a failed call's error body (apiReturnModel.errorMessage(s), errorMessage
     * or message), or a plain notice when the body is unreadable or already read.
     */
    public void readFailureResponse(Response<JsonObject> response) {
        // This stays null unless a non-empty message is found, which selects the fallback text.
        String message = null;
        try {
            // A null error body, non-JSON text, or a JSON value that is not an object throws here
            // and ends in the fallback.
            JsonObject body = JsonParser.parseString(response.errorBody().string()).getAsJsonObject();
            // Looks in apiReturnModel when it is present, otherwise in the top-level object.
            JsonObject model = body.has("apiReturnModel") ? body.getAsJsonObject("apiReturnModel") : body;
            JsonElement errors = model.get("errorMessages");
            // Only the first entry counts: errorMessages [Bad email, Too short] shows Bad email.
            // errorMessage, then message, are used only when this array is missing or empty.
            if (errors != null && errors.isJsonArray() && ((JsonArray) errors).size() > 0) {
                message = ((JsonArray) errors).get(0).getAsString();
            } else if (!checkIfNull("errorMessage", model).isEmpty()) {
                message = checkIfNull("errorMessage", model);
            } else if (!checkIfNull("message", model).isEmpty()) {
                message = checkIfNull("message", model);
            }
        } catch (Exception e) {
            Log.e("MainActivity", "readFailureResponse: " + e);
        }
        // Example: a 500 whose body is HTML shows Something went wrong (500).
        showCustomToast(message != null ? message : "Something went wrong (" + response.code() + ")");
    }

    /** The crash-reporting service's SDK is not on the class path, so the failure goes to the log. */
    public void sendFailureResponseToMClarity(String url, Map<String, ?> request, Response<JsonObject> response) {
        Log.e("MClarity", "failed call " + url + " request=" + request + " code=" + response.code());
    }

    public void setMixPanelEvent(String event, Bundle props) {
        JSONObject properties = new JSONObject();
        try {
            if (props != null) {
                for (String key : props.keySet()) {
                    // Values are stored as text, so 3 becomes "3" and a null value becomes "null".
                    properties.put(key, String.valueOf(props.get(key)));
                }
            }
        } catch (Exception e) {
            // put throws the checked JSONException; the event is still tracked with whatever
            // properties were added so far.
            Log.e("MainActivity", "setMixPanelEvent: " + e);
        }
        mixpanel.track(event, properties);
    }

    public int getDeviceWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /** Great-circle distance in km. */
    public static double calculateDistance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Haversine: a is the squared half-chord, and the atan2 term is the central angle, scaled
        // by 6371 km. Example: (0,0) to (0,1) gives about 111.2 km.
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
