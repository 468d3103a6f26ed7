/*
 * Shows the settings screen: it reads the stored login user, restores the language label and the
 * push-notification switch from a private preferences file, and wires taps to the policy pages,
 * the language picker and the switch. Turning the switch on goes through the notification
 * permission check, then fetches a Firebase messaging token and posts it with the user id. Turning
 * it off, or a denied permission, posts a null token instead. Picking a language stores its code,
 * applies it through LocaleHelper and recreates the activity, so the view is rebuilt and reloads
 * its label from preferences.
 */
package com.zalsavio.albania360.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.databinding.FragmentSettingScreenBinding;
import com.zalsavio.albania360.utils.LocaleHelper;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingScreen extends BaseFragment {
    /**
     * Both the notification flag and the language code live in this one preferences file, always
     * opened in private mode.
     */
    private static final String PREFS_NAME = "AppSettingsPrefs";
    private static final String NOTIFICATION_KEY = "pushNotifications";
    private static final String LANGUAGE_KEY = "selectedLanguage";
    /**
     * onRequestPermissionsResult acts only on results carrying this code, so it must stay equal to
     * the one passed to requestPermissions.
     */
    private static final int NOTIFICATION_PERMISSION_CODE = 101; // Request code for permissions
    /**
     * languages and languageCodes are parallel arrays: index i of one names the same language as
     * index i of the other, e.g. index 12 pairs Albanian with sq. Adding or reordering an entry in
     * one needs the same change in the other, or the dialog applies the wrong code.
     */
    private String[] languages = {
            "English", "Dutch", "German", "Spanish", "Italian", "Arabic",
            "Greek", "Serbian", "Russian", "Portuguese", "Hindi", "French", "Albanian"
    };

    private String[] languageCodes = {
            "en", "nl", "de", "es", "it", "ar", "el", "sr", "ru", "pt", "hi", "fr", "sq"
    };

    FragmentSettingScreenBinding binding;
    /**
     * Logged-in user read from the local database, or null; sendTokenToServer makes no request
     * while it is null.
     */
    Login login;
    /**
     * Analytics payload holding the user's email when logged in, passed with both analytics events
     * on this screen.
     */
    Bundle bundle;
    /**
     * True while loadNotificationPreference sets the switch, so the change listener skips saving
     * and token calls for that programmatic change.
     */
    private boolean isInitialLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentSettingScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setActivityViews();
        }
    }

    void setActivityViews() {
        getmActivity().setBottomBarVisibility(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read synchronously before the analytics bundle is filled below, since the bundle takes
        // its email from this user.
        login = getmActivity().getDb().getAppDao().getLoginUser();
        setActivityViews();
        setClicks();
        // The bundle is assigned after setClicks, which works because the listeners read the field
        // only when tapped.
        bundle = new Bundle();
        if (login != null) {
            bundle.putString("email", login.email);
        }
        String text = getString(R.string.settings);
        binding.inclAppBar.tvTitle.setText(text);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);

        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        // Label and switch are restored on every view creation, including after the recreate
        // triggered by a language change.
        loadSavedLanguage();

        loadNotificationPreference();

    }

    private void saveNotificationPreference(boolean isEnabled) {
        saveToPreferences(NOTIFICATION_KEY, isEnabled);
    }

    /**
     * Sets the switch from the stored flag, which defaults to on when nothing has been saved; the
     * flag brackets setChecked so the listener ignores it.
     */
    private void loadNotificationPreference() {
        isInitialLoad = true; // Ensure we don't trigger onCheckedChanged
        boolean isEnabled = getFromPreferences(NOTIFICATION_KEY, true);
        binding.scPushNotification.setChecked(isEnabled);
        isInitialLoad = false;
    }

    private SharedPreferences getPreferences() {
        return getActivity().getSharedPreferences(PREFS_NAME, getActivity().MODE_PRIVATE);
    }

    /**
     * Stores a Boolean or a String under key and applies asynchronously; any other value type
     * writes nothing, though apply is still called.
     */
    private void saveToPreferences(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    /**
     * The type of defaultValue picks the read: a Boolean default returns the stored boolean, a
     * String default the stored string, and any other default, including null, returns null. The
     * cast to T is unchecked.
     */
    private <T> T getFromPreferences(String key, T defaultValue) {
        SharedPreferences preferences = getPreferences();
        if (defaultValue instanceof Boolean) {
            return (T) (Boolean) preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof String) {
            return (T) preferences.getString(key, (String) defaultValue);
        }
        return null;
    }

    private void setClicks() {
        // Both policy rows open WebviewScreen with the page address in its url argument, pushed
        // over the current screen in the visible frame.
        binding.lnPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://travel-guide.example/app-privacy-policy/");
                WebviewScreen webviewScreen = new WebviewScreen();
                webviewScreen.setArguments(bundle);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), webviewScreen, 3);
            }
        });
        binding.lnTermsAndCond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://travel-guide.example/terms-and-conditions/");
                WebviewScreen webviewScreen = new WebviewScreen();
                webviewScreen.setArguments(bundle);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), webviewScreen, 3);
            }
        });
        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(view -> getmActivity().onBackPressedMethod());
        binding.lnChangeLang.setOnClickListener(view -> showLanguageSelectionDialog());
        // The analytics event fires on every check change, including any caused by
        // loadNotificationPreference; only saving and token handling are skipped during initial
        // load.
        binding.scPushNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            getmActivity().setMixPanelEvent("setting_screen_pushnotification_clicked", bundle);
            if (!isInitialLoad) {
                // The choice is stored before the permission check, whatever that check later
                // decides.
                saveNotificationPreference(isChecked);
                if (isChecked) {
                    checkNotificationPermission(); // Check permission before sending the token
                } else {
                    sendTokenToServer(null); // Remove the token if the toggle is turned off
                }
            }
        });
    }

    private void checkNotificationPermission() {
        // Below API 33, or when permission is already held, the token is fetched at once;
        // otherwise the request goes through the activity with NOTIFICATION_PERMISSION_CODE and no
        // token is sent from here.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // For Android 13 (API level 33) and above
            if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request permission
                ActivityCompat.requestPermissions(getmActivity(),
                        new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_PERMISSION_CODE);
            } else {
                // Permission already granted, proceed with sending the token
                fetchAndSendToken();
            }
        } else {
            // For Android versions below 13, no runtime permission is needed
            fetchAndSendToken();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == NOTIFICATION_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, fetch and send the token
                fetchAndSendToken();
            } else {
                // Permission denied, clear the token on the server
                sendTokenToServer(null);
            }
        }
    }

    /**
     * Asks Firebase Messaging for the device token asynchronously; a failed task or a null result
     * sends null, so the server gets an update either way.
     */
    private void fetchAndSendToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful() && task.getResult() != null) {
                        String token = task.getResult(); // Valid token
                        sendTokenToServer(token);
                    } else {
                        sendTokenToServer(null); // No token could be fetched
                    }
                });
    }

    /**
     * Posts the user id with the token, or with null to clear it, to updateFirebaseToken using the
     * activity's headers. The progress dialog is hidden on both response and failure, and the
     * response body is not read.
     */
    private void sendTokenToServer(String token) {
        if (login == null) return;

        // HashMap accepts the null token value, so the clearing request still carries the
        // newFirebaseToken key.
        Map<String, Object> request = new HashMap<>();
        request.put("userId", login.userID);
        request.put("newFirebaseToken", token);

        getmActivity().showProgressDialog();
        RestApiInterface retrofit = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        retrofit.updateFirebaseToken(getmActivity().getHeaders(), request).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }

    private void showLanguageSelectionDialog() {
        // The saved code's position preselects a radio item; a result of -1 leaves every item
        // unchecked.
        int selectedIndex = getSavedLanguageIndex();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select Language");

        // which is the tapped row and indexes both parallel arrays, e.g. tapping row 2 shows
        // German and applies de.
        builder.setSingleChoiceItems(languages, selectedIndex, (dialog, which) -> {
            binding.tvLang.setText(languages[which]);
            setAppLocale(languageCodes[which]); // Set the language code based on selection
            dialog.dismiss();
        });
        // Logged when the dialog opens, not when a language is chosen.
        getmActivity().setMixPanelEvent("setting_screen_changelanguage_clicked", bundle);
        builder.create().show();
    }

    /**
     * Saves the code first so the rebuilt screen's loadSavedLanguage reads it, then applies the
     * locale and recreates the activity so resources reload in the new language.
     */
    private void setAppLocale(String languageCode) {
        saveLanguagePreference(languageCode);
        LocaleHelper.setLocale(getmActivity(), languageCode);
        getActivity().recreate(); // Recreate activity to apply new locale
    }

    private void saveLanguagePreference(String languageCode) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LANGUAGE_KEY, languageCode);
        editor.apply();
    }

    /**
     * Finds the saved code, defaulting to en, and shows the matching name; a code absent from
     * languageCodes leaves the label unchanged.
     */
    private void loadSavedLanguage() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String savedLanguageCode = sharedPreferences.getString(LANGUAGE_KEY, "en"); // Default to English if nothing is saved

        // Set the label based on the saved language code
        for (int i = 0; i < languageCodes.length; i++) {
            if (languageCodes[i].equals(savedLanguageCode)) {
                binding.tvLang.setText(languages[i]);
                break;
            }
        }
    }

    /**
     * Same lookup as loadSavedLanguage but returns the position, e.g. a saved fr gives 11.
     */
    private int getSavedLanguageIndex() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String savedLanguageCode = sharedPreferences.getString(LANGUAGE_KEY, "en");

        for (int i = 0; i < languageCodes.length; i++) {
            if (languageCodes[i].equals(savedLanguageCode)) {
                return i;
            }
        }
        return -1; // Default index if nothing is found
    }
}
