/*
 * Hosts stacks of fragments in up to five containers (rl1 to rl5) and keeps per-container tag
 * lists plus a most-recent-first container order in its public fields. Callers go through
 * pushFragmentIgnoreCurrent or pushFragmentDontIgnoreCurrent, which map a slot number to a
 * container and a mode constant to flags for the eight-argument pushFragments, the one place that
 * records history and commits transactions. The two clearBackStack methods read that same history
 * to undo pushes. The class also applies the device language at startup, shows alert and progress
 * dialogs and the soft keyboard, and reads JSON fields with type defaults.
 */
package com.zalsavio.albania360;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Locale;

public class ParentActivity extends AppCompatActivity {

    /**
     * Created lazily by showProgressDialog and set back to null by hideProgressDialog, so each
     * show after a hide builds a new dialog.
     */
    public ProgressDialog progressDialog;
    /**
     * Modes taken by both pushFragment*Current methods: REPLACE swaps the container's fragment,
     * ADD stacks the new fragment over a hidden old one, and the BACKSTACK variants differ from
     * the plain ones only in the isCurrentAdded flag they pass.
     */
    public static final int FRAGMENT_JUST_REPLACE = 0;
    public static final int FRAGMENT_JUST_ADD = 1;
    public static final int FRAGMENT_ADD_TO_BACKSTACK_AND_REPLACE = 2;
    public static final int FRAGMENT_ADD_TO_BACKSTACK_AND_ADD = 3;
    /**
     * Tag histories for containers rl1 to rl5 in push order; each tag is the fragment's canonical
     * class name followed by the push time in milliseconds, the same string given to the
     * transaction, so clearBackStack(int) can find the fragments again by tag.
     */
    public ArrayList<String> arrayList1 = new ArrayList<>();
    public ArrayList<String> arrayList2 = new ArrayList<>();
    public ArrayList<String> arrayList3 = new ArrayList<>();
    public ArrayList<String> arrayList4 = new ArrayList<>();
    public ArrayList<String> arrayList5 = new ArrayList<>();
    /**
     * Container resource ids ordered with the most recently pushed one first; each id appears at
     * most once because a push removes it before inserting it at index 0.
     */
    public ArrayList<Integer> arrayList = new ArrayList<>();
    /**
     * Set in onResume just before a locale change and cleared in the next onStart.
     */
    private boolean isRecreating = false;
    private static final String DEFAULT_LANGUAGE = "en";
    private static final String LANGUAGE_KEY = "selectedLanguage";
    private static final String PREFS_NAME = "AppSettingsPrefs";

    /**
     * Makes languageCode the JVM default locale, so later Locale.getDefault() calls (and
     * getSystemLanguage) return it, writes it into the resources' configuration, and persists it.
     * The recreate call is posted to the thread's Handler rather than run at once, so it happens
     * only after the lifecycle callback that called this method has returned.
     */
    private void setLocale(String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        resources.getDisplayMetrics();
        config.setLocale(locale);
        getApplicationContext().createConfigurationContext(config);
        saveLanguagePreference(languageCode);
        // Recreate the activity with the new locale
        new Handler().post(this::recreate);
    }

    /**
     * apply() writes the preference in the background, so the caller does not wait for disk.
     */
    private void saveLanguagePreference(String languageCode) {
        SharedPreferences preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(LANGUAGE_KEY, languageCode);
        editor.apply();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isRecreating) {
            isRecreating = false;
        }
    }

    /**
     * Reads the current default locale, which setLocale replaces, so after a setLocale call this
     * returns the code that was applied.
     */
    private String getSystemLanguage() {
        // Get the system language
        return Locale.getDefault().getLanguage();
    }

    /**
     * Re-applies the language only when the two codes differ, setting isRecreating first so
     * onStart can clear it after the recreation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String systemLanguage = getSystemLanguage();
        String currentAppLanguage = Locale.getDefault().getLanguage();

        if (!systemLanguage.equals(currentAppLanguage)) {
            isRecreating = true;
            setLocale(systemLanguage);
        }
    }

    /**
     * This overload also receives the persistent state bundle; here it applies the default
     * locale's language, which saves it and schedules a recreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        String systemLanguage = getSystemLanguage();
        setLocale(systemLanguage);
    }

    /**
     * Same as the eight-argument version with a null parent fragment.
     */
    public void pushFragments(int containerId, final Bundle bundle, final Fragment fragment, boolean isAnimation,
                              final boolean isCurrentAdded, final boolean isIgnoreIfAlreadyOpen,
                              final boolean isOnlyAdd) {
        pushFragments(containerId, bundle, fragment, null, isAnimation, isCurrentAdded, isIgnoreIfAlreadyOpen, isOnlyAdd);
    }

    /**
     * Holds the most recent dialog from showAlertDialog so closeDialog can dismiss it; a new call
     * overwrites it.
     */
    AlertDialog alert;

    /**
     * Builds a non-cancelable dialog whose two buttons only dismiss it, so callers get no click
     * callback.
     */
    public void showAlertDialog(String title, String message, String okButton, String cancelButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle(title);
        builder.setCancelable(false)
                .setPositiveButton(okButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton(cancelButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        alert = builder.create();
        // The dialog takes 85% of the screen width, e.g. 1080 px wide gives (int) 918.0 = 918 px,
        // with height wrapping the content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
        alert.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        alert.show();
        // Buttons are looked up after show() because the dialog creates its button views only when
        // shown.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).setAllCaps(false);
    }

    /**
     * Does nothing if no alert dialog has been shown yet.
     */
    public void closeDialog() {
        if (alert != null) {
            alert.dismiss();
        }
    }

    /**
     * Slots 2 to 5 map to rl2 to rl5, any other number to rl1. Each mode passes
     * isIgnoreIfAlreadyOpen as true, so nothing is pushed when the container already shows a
     * fragment of the same class. Only FRAGMENT_JUST_REPLACE runs without animation. A type
     * outside 0 to 3 matches no case and pushes nothing.
     */
    public void pushFragmentIgnoreCurrent(int containerId, Fragment fragment, int fragmentTransactionType) {
        switch (containerId) {
            case 2:
                containerId = R.id.rl2;
                break;
            case 3:
                containerId = R.id.rl3;
                break;
            case 4:
                containerId = R.id.rl4;
                break;
            case 5:
                containerId = R.id.rl5;
                break;
            default:
                containerId = R.id.rl1;
                break;
        }
        switch (fragmentTransactionType) {
            case FRAGMENT_JUST_REPLACE:
                pushFragments(containerId, null, fragment, false, false, true, false);
                break;
            case FRAGMENT_JUST_ADD:
                pushFragments(containerId, null, fragment, true, false, true, true);
                break;
            case FRAGMENT_ADD_TO_BACKSTACK_AND_REPLACE:
                pushFragments(containerId, null, fragment, true, true, true, false);
                break;
            case FRAGMENT_ADD_TO_BACKSTACK_AND_ADD:
                pushFragments(containerId, null, fragment, true, true, true, true);
                break;
        }
    }

    /**
     * Same slot mapping and modes as pushFragmentIgnoreCurrent, but the ignore flag is false, so a
     * fragment of the same class is pushed again, and every mode animates.
     */
    public void pushFragmentDontIgnoreCurrent(int containerId, Fragment fragment, int fragmentTransactionType) {
        switch (containerId) {
            case 2:
                containerId = R.id.rl2;
                break;
            case 3:
                containerId = R.id.rl3;
                break;
            case 4:
                containerId = R.id.rl4;
                break;
            case 5:
                containerId = R.id.rl5;
                break;
            default:
                containerId = R.id.rl1;
                break;
        }
        switch (fragmentTransactionType) {
            case FRAGMENT_JUST_REPLACE:
                pushFragments(containerId, null, fragment, true, false, false, false);
                break;
            case FRAGMENT_JUST_ADD:
                pushFragments(containerId, null, fragment, true, false, false, true);
                break;
            case FRAGMENT_ADD_TO_BACKSTACK_AND_REPLACE:
                pushFragments(containerId, null, fragment, true, true, false, false);
                break;
            case FRAGMENT_ADD_TO_BACKSTACK_AND_ADD:
                pushFragments(containerId, null, fragment, true, true, false, true);
                break;
        }
    }

    /**
     * Does the push for both wrappers: closes the keyboard, then either skips or records the push
     * and commits an add or replace. Any exception, such as a null fragment reaching getClass(),
     * is caught and printed, so the caller gets no signal that nothing was pushed.
     */
    public void pushFragments(final int containerId, final Bundle bundle, final Fragment fragment, final Fragment parentFragment,
                              boolean isAnimation, final boolean isCurrentAdded, final boolean isIgnoreIfAlreadyOpen,
                              final boolean isOnlyAdd) {
        try {
            hideKeyboard();
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment1 = fragmentManager.findFragmentById(containerId);
            // The skip needs both fragments non-null and of the exact same class; a subclass does
            // not count as the same.
            if (isIgnoreIfAlreadyOpen && fragment1 != null && fragment != null && fragment1.getClass().equals(fragment.getClass())) {
                fragmentManager.executePendingTransactions();
            } else {
                // Moves the container to the front of the order, e.g. [rl2, rl1] pushed to rl1
                // becomes [rl1, rl2].
                if (arrayList.contains(containerId)) {
                    arrayList.remove((Integer) containerId);
                }
                arrayList.add(0, containerId);
                long timeStamp = System.currentTimeMillis();
                // Ids that are not rl1 to rl5 still enter the order list but get no tag history.
                if (containerId == R.id.rl1) {
                    arrayList1.add(fragment.getClass().getCanonicalName() + timeStamp);
                } else if (containerId == R.id.rl2) {
                    arrayList2.add(fragment.getClass().getCanonicalName() + timeStamp);
                } else if (containerId == R.id.rl3) {
                    arrayList3.add(fragment.getClass().getCanonicalName() + timeStamp);
                } else if (containerId == R.id.rl4) {
                    arrayList4.add(fragment.getClass().getCanonicalName() + timeStamp);
                } else if (containerId == R.id.rl5) {
                    arrayList5.add(fragment.getClass().getCanonicalName() + timeStamp);
                }
                // A fragment that already has arguments keeps them, and the bundle passed in is
                // dropped.
                if (fragment.getArguments() == null) {
                    fragment.setArguments(bundle);
                }
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                if (isAnimation) {
                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                            R.anim.pop_enter, R.anim.pop_exit);
                }
                // In add mode the previous fragment stays attached but hidden, and its onStop() is
                // called directly before the hide.
                if (isOnlyAdd) {
                    fragmentTransaction.add(containerId, fragment, fragment.getClass().getCanonicalName() + timeStamp);
                    if (fragment1 != null) {
                        fragment1.onStop();
                        fragmentTransaction.hide(fragment1);
                    }
                } else {
                    fragmentTransaction.replace(containerId, fragment, fragment.getClass().getCanonicalName() + timeStamp);
                }
                // Running pending transactions right away makes the new fragment findable by id
                // and tag as soon as this method returns.
                fragmentTransaction.commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the fragment with the given tag, but only when it has the same class as the fragment
     * passed in.
     */
    private void removeIfExists(FragmentManager fragmentManager, Fragment fragment, String fraName) {
        Fragment fragment1 = fragmentManager.findFragmentByTag(fraName);
        if (fragment1 != null && fragment1.getClass().equals(fragment.getClass())) {
            fragmentManager.beginTransaction().remove(fragment1).commitAllowingStateLoss();
        }
    }

    /**
     * popBackStack() only queues a pop, so the pops run later while the five tag lists are emptied
     * at once. The container order list is left as it is.
     */
    public void clearBackStack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int backStackCount = fragmentManager.getBackStackEntryCount();
        if (backStackCount > 0) {
            for (int i = 0; i < backStackCount; i++) {
                fragmentManager.popBackStack();
            }
        }
        arrayList1.clear();
        arrayList2.clear();
        arrayList3.clear();
        arrayList4.clear();
        arrayList5.clear();
    }

    /**
     * Takes a slot number 1 to 5, not a resource id; any other number leaves the empty temporary
     * list, so nothing is removed or cleared.
     */
    public void clearBackStack(int containerID) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ArrayList<String> tempListTag = new ArrayList<>();
        switch (containerID) {
            case 1:
                tempListTag = arrayList1;
                break;
            case 2:
                tempListTag = arrayList2;
                break;
            case 3:
                tempListTag = arrayList3;
                break;
            case 4:
                tempListTag = arrayList4;
                break;
            case 5:
                tempListTag = arrayList5;
                break;
        }
        // Walks the tags from newest to oldest, each removal in its own commit.
        for (int i = tempListTag.size() - 1; i >= 0; i--) {
            String tag = tempListTag.get(i);
            Fragment tagged = fragmentManager.findFragmentByTag(tag);
            // Fragments already replaced are no longer attached under their tag
            if (tagged != null) {
                fragmentManager.beginTransaction().remove(tagged).commitAllowingStateLoss();
            }
        }
        // Empties the tag list only after the loop, because tempListTag refers to this same list.
        switch (containerID) {
            case 1:
                arrayList1.clear();
                break;
            case 2:
                arrayList2.clear();
                break;
            case 3:
                arrayList3.clear();
                break;
            case 4:
                arrayList4.clear();
                break;
            case 5:
                arrayList5.clear();
                break;
        }
    }

    /**
     * Shows the keyboard only when the view actually takes focus, since the keyboard attaches to
     * the focused view.
     */
    public void showSoftKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Clears focus before hiding so no view keeps asking for input; with no focused view there is
     * nothing to hide.
     */
    public void hideKeyboard() {
        try {
            View view = this.getCurrentFocus();
            if (view != null) {
                view.clearFocus();
                InputMethodManager methodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                methodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the existing dialog if one exists, else builds a non-cancelable spinner with a fixed
     * English message.
     */
    public void showProgressDialog() {
        hideKeyboard();
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("One moment please...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    /**
     * Dismiss errors are printed, and the field is nulled in every case so the next show builds a
     * fresh dialog.
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException exception) {
                exception.printStackTrace();
            } finally {
                progressDialog = null;
            }
        }
    }

    /**
     * Returns "" when the object is null or JSON null, the key is missing, or its value is JSON
     * null. Otherwise returns getAsString(), whose exceptions, e.g. for an array or object value,
     * reach the caller.
     */
    public String checkIfNull(String key, JsonObject jobj) {
        String data = "";
        if (jobj == null) {
            return data;
        } else if (jobj.isJsonNull()) {
            return data;
        } else if (jobj.has(key) && !jobj.get(key).isJsonNull()) {
            data = jobj.get(key).getAsString();
            return data;
        }
        return data;
    }

    /**
     * Same checks as checkIfNull with a default of 0; a non-numeric value makes getAsFloat() throw
     * to the caller.
     */
    public float checkFloatIfNull(String key, JsonObject jobj) {
        float data = 0;
        if (jobj == null) {
            return data;
        } else if (jobj.isJsonNull()) {
            return data;
        } else if (jobj.has(key) && !jobj.get(key).isJsonNull()) {
            data = jobj.get(key).getAsFloat();
            return data;
        }
        return data;
    }

    public long checkLongIfNull(String key, JsonObject jobj) {
        long data = 0;
        if (jobj == null) {
            return data;
        } else if (jobj.isJsonNull()) {
            return data;
        } else if (jobj.has(key) && !jobj.get(key).isJsonNull()) {
            data = jobj.get(key).getAsLong();
            return data;
        }
        return data;
    }

    /**
     * Unlike the other readers, a value that cannot be read as a double is caught and printed, and
     * 0 is returned.
     */
    public double checkDoubleIfNull(String key, JsonObject jobj) {
        double data = 0;
        if (jobj == null) {
            return data;
        } else {
            try {
                if (jobj.isJsonNull()) {
                    return data;
                } else if (jobj.has(key) && !jobj.get(key).isJsonNull()) {
                    data = jobj.get(key).getAsDouble();
                    return data;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Returns false on the same missing or null cases as checkIfNull.
     */
    public boolean checkBoolIfNull(String key, JsonObject jobj) {
        boolean data = false;
        if (jobj == null) {
            return data;
        } else if (jobj.isJsonNull()) {
            return data;
        } else if (jobj.has(key) && !jobj.get(key).isJsonNull()) {
            data = jobj.get(key).getAsBoolean();
            return data;
        }
        return data;
    }

    /**
     * Returns 0 on the same missing or null cases; getAsInt() errors reach the caller.
     */
    public int checkIntIfNull(String key, JsonObject jobj) {
        int data = 0;
        if (jobj == null) {
            return data;
        } else if (jobj.isJsonNull()) {
            return data;
        } else if (jobj.has(key) && !jobj.get(key).isJsonNull()) {
            data = jobj.get(key).getAsInt();
            return data;
        }
        return data;
    }
}
