/*
 * Collects how many days the user will stay in a city and whether they have their own transport,
 * then passes the trip details on to the next planning screen. On view creation it reads a
 * string-to-list map from the Itinerary.json asset, copies the trip fields from its arguments, and
 * turns the days argument into a list of choices; the asset's "Have a car" entry supplies the
 * transport choices. Each selector opens a single-choice dialog that writes the picked text into
 * its TextView. The Yes, No and Next handlers read those TextViews back to decide which screen to
 * push, forwarding the received keys with days and is_transport replaced by the user's picks.
 */
package com.zalsavio.albania360.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.database.TripDatabase.Trip;
import com.zalsavio.albania360.databinding.FragmentGeneratePlanScreen2Binding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GeneratePlanItineraryScreen2 extends BaseFragment {

    /**
     * Set in onCreateView and read by every handler, so any view access assumes onCreateView has
     * already run.
     */
    FragmentGeneratePlanScreen2Binding binding;

    private Map<String, List<String>> options; // Options loaded from Itinerary.json
    /**
     * Copied from the arguments in onViewCreated; days arrives as a bracketed, comma-separated
     * list and is rewritten in place by getDayOptions.
     */
    String trip_name, days, month, city_name, city_id, trip_id;
    /**
     * Bundle.getBoolean yields false when the key is missing, so once arguments exist this holds
     * false rather than null.
     */
    Boolean is_update;
    Trip tripObject;
    /**
     * Filled only after setClicks has run; the days listener reads this field when clicked, not
     * when registered, so it sees the built list.
     */
    List<String> dayOptions;
    private List<String> transportationOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the soft keyboard opens.
        getActivity().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentGeneratePlanScreen2Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment that is shown again after being hidden does not pass through onViewCreated,
        // so the bottom bar is hidden again here.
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
        setActivityViews();
// Step 1: Read JSON File
        loadJson();
        // Step 2: Read the arguments
        if (getArguments() != null) {
            trip_name = getArguments().getString("trip_name");
            days = getArguments().getString("days");
            month = getArguments().getString("month");
            city_id = getArguments().getString("city_id");
            city_name = getArguments().getString("city_name");
            trip_id = getArguments().getString("trip_id");
            is_update = getArguments().getBoolean("is_update");
            tripObject = (Trip) getArguments().getSerializable("tripList");
        }

        // Uses city_name as read from the arguments, so this must run after the argument block
        // above.
        binding.tvDayTitle.setText("How many days are you planning on staying in " + city_name + "?");
        binding.tvTransportTitle.setText("Will you have your own transportation in " + city_name + "?");
        String callName = getString(R.string.select_option);
        binding.inclAppBar.tvTitle.setText(callName);

        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        // The transport choices are the asset's "Have a car" entry, so loadJson must have filled
        // options before this line.
        transportationOptions = options.get("Have a car");
        setClicks();
        // Step 3: Build the day options
        dayOptions = getDayOptions();

    }


    private void loadJson() {
        try {
            // Open JSON file from assets
            InputStream inputStream = getmActivity().getAssets().open("Itinerary.json");
            // The whole asset is read into one buffer sized by available(), decoded as UTF-8, and
            // then handed to Gson as a map from option name to its list of choices.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String json = new String(buffer, "UTF-8");

            // Parse JSON using Gson
            Type type = new TypeToken<Map<String, List<String>>>() {
            }.getType();
            options = new Gson().fromJson(json, type);
        } catch (Exception e) {
            // Any failure while opening, reading or parsing is only printed, and options keeps
            // whatever value it had.
            e.printStackTrace();
        }
    }


    private void setClicks() {

        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().onBackPressedMethod();
            }
        });

        binding.lnSelectDays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dayOptions becomes the dialog's items; when days was null or empty the list is
                // empty and the dialog offers nothing to pick.
                showOptionsDialog("Select Days", dayOptions, binding.tvDays);
            }
        });

        binding.lnSelectCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked entry is copied as text into tvSelectCar, which the Next handler
                // later compares with "Yes".
                showOptionsDialog("Select", transportationOptions, binding.tvSelectCar);
            }
        });


        binding.lnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Yes and No require only a day choice; the transport text is forwarded as it
                // stands, even when nothing has been picked yet.
                if (binding.tvDays.getText().toString().isEmpty()) {
                    toast("Please select days");
                } else {
                    Log.e("TAG", "onClick: " + city_name);

                    // The keys match the ones this screen read, so the next screen receives the
                    // same trip context, with days and is_transport taken from the selectors.
                    HotelApartmentSuggetionScreen hotelApartmentSuggetionScreen = new HotelApartmentSuggetionScreen();
                    Bundle bundle = new Bundle();
                    bundle.putString("trip_name", trip_name);
                    bundle.putString("days", binding.tvDays.getText().toString());
                    bundle.putString("is_transport", binding.tvSelectCar.getText().toString());
                    bundle.putString("month", month);
                    bundle.putString("city_id", city_id);
                    bundle.putString("city_name", city_name);
                    bundle.putString("trip_id", trip_id);
                    bundle.putBoolean("is_update", is_update);
                    bundle.putSerializable("tripList", tripObject);
                    hotelApartmentSuggetionScreen.setArguments(bundle);
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), hotelApartmentSuggetionScreen, 3);
                }
            }
        });
        binding.lnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.tvDays.getText().toString().isEmpty()) {
                    toast("Please select days");
                } else {
                    // No leads to the transport suggestions instead of lodging, with the same
                    // bundle contents as the Yes path.
                    TransportSuggetionScreen transportSuggetionScreen = new TransportSuggetionScreen();
                    Bundle bundle = new Bundle();
                    bundle.putString("trip_name", trip_name);
                    bundle.putString("days", binding.tvDays.getText().toString());
                    bundle.putString("is_transport", binding.tvSelectCar.getText().toString());
                    bundle.putString("month", month);
                    bundle.putString("city_id", city_id);
                    bundle.putString("city_name", city_name);
                    bundle.putString("trip_id", trip_id);
                    bundle.putBoolean("is_update", is_update);
                    bundle.putSerializable("tripList", tripObject);
                    transportSuggetionScreen.setArguments(bundle);
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), transportSuggetionScreen, 3);
                }
            }
        });


        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, days first and then transport, so a missing day choice is
                // reported even when transport is missing too.
                if (binding.tvDays.getText().toString().isEmpty()) {
                    toast("Please select days");
                } else if (binding.tvSelectCar.getText().toString().isEmpty()) {
                    toast("Please select transportation");
                } else if (binding.tvSelectCar.getText().toString().equals("Yes")) {
                    Log.e("TAG", "onClick: " + city_name);

                    HotelApartmentSuggetionScreen hotelApartmentSuggetionScreen = new HotelApartmentSuggetionScreen();
                    Bundle bundle = new Bundle();
                    bundle.putString("trip_name", trip_name);
                    bundle.putString("days", binding.tvDays.getText().toString());
                    bundle.putString("is_transport", binding.tvSelectCar.getText().toString());
                    bundle.putString("month", month);
                    bundle.putString("city_id", city_id);
                    bundle.putString("city_name", city_name);
                    bundle.putString("trip_id", trip_id);
                    bundle.putBoolean("is_update", is_update);
                    bundle.putSerializable("tripList", tripObject);
                    hotelApartmentSuggetionScreen.setArguments(bundle);
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), hotelApartmentSuggetionScreen, 3);
                } else {
                    TransportSuggetionScreen transportSuggetionScreen = new TransportSuggetionScreen();
                    Bundle bundle = new Bundle();
                    bundle.putString("trip_name", trip_name);
                    bundle.putString("days", binding.tvDays.getText().toString());
                    bundle.putString("is_transport", binding.tvSelectCar.getText().toString());
                    bundle.putString("month", month);
                    bundle.putString("city_id", city_id);
                    bundle.putString("city_name", city_name);
                    bundle.putString("trip_id", trip_id);
                    bundle.putBoolean("is_update", is_update);
                    bundle.putSerializable("tripList", tripObject);
                    transportSuggetionScreen.setArguments(bundle);
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), transportSuggetionScreen, 3);
                }

            }
        });

    }

    private List<String> getDayOptions() {
        List<String> dayOptions = new ArrayList<>();
        // Null or empty days gives an empty list. Example: "[3, 5, 7]" loses its brackets to
        // become "3, 5, 7", which also overwrites the days field, then splits into "3", " 5", " 7"
        // and trims to 3, 5 and 7.
        if (days != null && !days.isEmpty()) {
            // Remove square brackets
            days = days.replaceAll("\\[|\\]", "");

            // Split the values by a comma
            String[] daysArray = days.split(",");
            for (String day : daysArray) {
                dayOptions.add(day.trim()); // Add trimmed values to the list
            }
        }
        return dayOptions; // Return the list of day options
    }

    private void showOptionsDialog(String title, List<String> options, TextView targetTextView) {
        // The array is kept so the clicked index maps back to the same text the dialog displayed.
        String[] optionsArray = options.toArray(new String[0]);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title);
        // The listener captures optionsArray and targetTextView, so each dialog writes only into
        // the view it was opened for.
        builder.setItems(optionsArray, (dialog, which) -> {
            targetTextView.setText(optionsArray[which]); // Set the clicked option to the corresponding TextView
            dialog.dismiss();
        });
        builder.show();
    }

}
