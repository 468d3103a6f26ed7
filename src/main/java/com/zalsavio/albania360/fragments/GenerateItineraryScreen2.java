/*
 * Collects trip preferences (transport, accommodation, guide and mostly-interested topics) and
 * forwards them, with the trip details received in the arguments, to SelectItineraryScreen.
 * onViewCreated wires the listeners and reads the arguments. loadJson then parses the
 * Itinerary.json asset into the options map, from which the four choice lists are taken by key.
 * Each selector row opens a dialog that writes the choice into its TextView, and the generate
 * button reads those TextViews back, so the views themselves hold the selections. Only the
 * mostly-interested choices are also kept in a list, so that a reopened dialog shows them checked.
 */
package com.zalsavio.albania360.fragments;

import android.os.Bundle;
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
import com.zalsavio.albania360.databinding.FragmentGenerateItineraryScreen2Binding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GenerateItineraryScreen2 extends BaseFragment {
    FragmentGenerateItineraryScreen2Binding binding;
    List<String> cityNames = new ArrayList<>();
    List<String> cityIds = new ArrayList<>();
    private List<String> selectedCityList = new ArrayList<>();
    String days;
    String city_id = "";
    String city_name;
    String trip_name;
    Trip tripObject;
    Boolean isFromPlanScreen;
    private List<String> transportationOptions;
    private List<String> accomodationOptions;
    private List<String> guideOptions;
    private List<String> mostlyInterestedOptions;
    /**
     * Category name to list of choices, as parsed from the asset by loadJson; it stays null until
     * that parse succeeds.
     */
    private Map<String, List<String>> options;
    /**
     * Holds the mostly-interested choices confirmed with OK. showMultiSelectDialog rewrites this
     * same list in place, which is how the next opening of the dialog restores the checks.
     */
    private List<String> alreadySelectedMostlyInterested = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Applies to the whole activity window: when the keyboard opens, the window pans instead
        // of resizing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentGenerateItineraryScreen2Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // With hide/show navigation the view is not recreated, so the bottom bar must be hidden
        // again each time this fragment becomes visible.
        if (!hidden) {
            // Fragment is shown (visible)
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
        // The listeners are wired before the option lists are assigned below; this works because
        // each lambda reads the list fields only when it is clicked.
        setClicks();
        String selectOptionText = getString(R.string.select_option);
        binding.inclAppBar.tvTitle.setText(selectOptionText);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        if (getArguments() != null) {
            days = getArguments().getString("days");
            trip_name = getArguments().getString("trip_name");
            city_id = getArguments().getString("city_id");
            city_name = getArguments().getString("city_name");
            tripObject = (Trip) getArguments().getSerializable("tripList");
            // The tripList object and isFromPlanScreen are not used here; they are only passed on
            // to the next screen.
            isFromPlanScreen = getArguments().getBoolean("isFromPlanScreen");
        }
        loadJson();

         // These keys must match the top-level keys of Itinerary.json exactly; a missing key
         // leaves that list null.
         transportationOptions = options.get("Transportation");
         accomodationOptions = options.get("Accommodations");
         guideOptions = options.get("Guide");
         mostlyInterestedOptions = options.get("Mostly Interested");

    }
    private void loadJson() {
        try {
            InputStream inputStream = getmActivity().getAssets().open("Itinerary.json");
            // The buffer is sized from available() and filled by a single read, so the whole asset
            // is taken as one UTF-8 string.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String jsonString = new String(buffer, StandardCharsets.UTF_8);

            // Parse the JSON string into a map
            Type type = new TypeToken<Map<String, List<String>>>(){}.getType();
            Gson gson = new Gson();
            options = gson.fromJson(jsonString, type);

        } catch (Exception e) {
            // On any I/O or parse error the trace is printed and options keeps its previous value.
            e.printStackTrace();
        }


    }

    private void setClicks() {


        binding.btnGenerateItinerary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The four preference strings are the TextViews' current text, forwarded as is
                // with no check that a choice was made.
                SelectItineraryScreen screen = new SelectItineraryScreen();
                Bundle bundle = new Bundle();
                bundle.putString("trip_name", trip_name);
                bundle.putString("days", days);
                bundle.putString("city_id", city_id);
                bundle.putString("city_name", city_name);
                bundle.putString("transport", binding.tvTransport.getText().toString());
                bundle.putString("accomodation", binding.tvAccomodation.getText().toString());
                bundle.putString("guide", binding.tvGuide.getText().toString());
                bundle.putString("mostly_interested", binding.tvMostlyInterested.getText().toString());
                bundle.putSerializable("tripList", tripObject);
                bundle.putBoolean("isFromDailyItinerary", false);
                bundle.putBoolean("isFromPlanScreen", isFromPlanScreen);
                screen.setArguments(bundle);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), screen, 3);
            }
        });

        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().onBackPressedMethod();
            }
        });

        binding.lnSelectTransport.setOnClickListener(view -> {
            showOptionsDialog("Select Transport", transportationOptions, binding.tvTransport);
        });

        binding.lnSelectAccomodation.setOnClickListener(view -> {
            showOptionsDialog("Select Accomodation", accomodationOptions, binding.tvAccomodation);
        });

        binding.lnSelectGuide.setOnClickListener(view -> {
            showOptionsDialog("Select", guideOptions, binding.tvGuide);
        });
        binding.lnSelectMostlyInterested.setOnClickListener(view -> {
            showMultiSelectDialog("Select mostly interested", mostlyInterestedOptions, binding.tvMostlyInterested, alreadySelectedMostlyInterested);
        });
    }
    private void showMultiSelectDialog(String title, List<String> options, TextView targetTextView, List<String> preSelectedOptions) {

        // Each flag is set when that option is already in the saved list. For example, options
        // ["Beaches","History"] with saved ["History"] give {false, true}.
        boolean[] checkedItems = new boolean[options.size()];
        // A working copy, so that pressing Cancel discards the toggles and leaves the saved list
        // untouched.
        List<String> selectedOptions = new ArrayList<>(preSelectedOptions);

        // Mark preselected options as checked
        for (int i = 0; i < options.size(); i++) {
            if (preSelectedOptions.contains(options.get(i))) {
                checkedItems[i] = true;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title);

        String[] optionsArray = options.toArray(new String[0]);
        // Checking an option appends it after the existing entries, so the result keeps click
        // order rather than list order. Saved ["History"] plus a check on "Beaches" gives
        // "History, Beaches".
        builder.setMultiChoiceItems(optionsArray, checkedItems, (dialog, which, isChecked) -> {
            if (isChecked) {
                if (!selectedOptions.contains(optionsArray[which])) {
                    selectedOptions.add(optionsArray[which]);
                }
            } else {
                selectedOptions.remove(optionsArray[which]);
            }
        });

        // Nothing selected clears the text to "". Otherwise the choices are joined with ", ".
        builder.setPositiveButton("OK", (dialog, which) -> {
            if (!selectedOptions.isEmpty()) {
                String selectedText = String.join(", ", selectedOptions);
                targetTextView.setText(selectedText);
            } else {
                targetTextView.setText("");
            }
            // Copies the confirmed choices into the caller's list, which is the field
            // alreadySelectedMostlyInterested.
            preSelectedOptions.clear();
            preSelectedOptions.addAll(selectedOptions);
            dialog.dismiss();
        });

        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());

        builder.show();
    }
    private void showOptionsDialog(String title, List<String> items, TextView targetTextView) {
        String[] array = items.toArray(new String[0]);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title);
        // A single tap picks the item and closes the dialog; which is the tapped item's index in
        // array.
        builder.setItems(array, (dialog, which) -> {
            String selectedItem = array[which];
            targetTextView.setText(selectedItem);
            dialog.dismiss();
        });

        builder.show();
    }

}
