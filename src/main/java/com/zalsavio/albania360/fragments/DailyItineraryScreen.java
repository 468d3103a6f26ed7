/*
 * Collects trip options for one city and opens the itinerary selection screen with them.
 * onViewCreated reads the city name and origin flag from the arguments. It then starts the city
 * request and parses the Itinerary.json asset into the lists the dialogs show. When the city reply
 * arrives, names and ids are rebuilt and the days list is refilled from 1 to that city's maximum.
 * Option rows open dialogs that write into their text views, and the generate button checks those
 * texts before pushing NewSelectItineraryScreen.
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
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.databinding.FragmentDailyItineraryScreenBinding;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyItineraryScreen extends BaseFragment {

    FragmentDailyItineraryScreenBinding binding;
    String cityName;
    Boolean isFromPlanScreen;
    /**
     * Parsed from Itinerary.json. The four lists below are its "Have a car", "Days", "Daily
     * Transportation" and "Mostly Interested" entries, held by reference, so refilling daysOptions
     * changes the list in this map too.
     */
    private Map<String, List<String>> options;
    private List<String> carOptions;
    private List<String> daysOptions;
    private List<String> transportationOptions;
    private List<String> mostlyInterestedOptions;
    /**
     * Current ticks of the multi-select dialog, replaced only when OK is pressed.
     */
    private List<String> alreadySelectedMostlyInterested = new ArrayList<>();
    /**
     * Keyed by server city name; maxDaysMap is keyed by city id and holds maxNumberOfDays.
     */
    private Map<String, String> cityNameToIdMap = new HashMap<>();
    private Map<String, Integer> maxDaysMap = new HashMap<>();
    List<String> cityNames = new ArrayList<>();

    List<String> cityIds = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentDailyItineraryScreenBinding.inflate(inflater, container, false);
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
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActivityViews();
        setClicks();

        if (getArguments() != null) {
            cityName = getArguments().getString("cityName");
            isFromPlanScreen = getArguments().getBoolean("isFromPlanScreen");
        }

        Log.e("TAG", "isFromPlanScreen: " + isFromPlanScreen);

        String title = getString(R.string.select_option);
        binding.inclAppBar.tvTitle.setText(title);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);

        // enqueue returns at once and the reply is handled on the main thread after this method
        // ends. loadJson has therefore set daysOptions before onResponse clears and refills it.
        getCity();

        loadJson();
        carOptions = options.get("Have a car");
        daysOptions = options.get("Days");
        transportationOptions = options.get("Daily Transportation");
        mostlyInterestedOptions = options.get("Mostly Interested");


    }

    private void getCity() {
        getmActivity().showProgressDialog();
        RetrofitCall.getRetrofit().create(RestApiInterface.class).getCity(getmActivity().getHeaders()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject toJsonModel = response.body();

                    JsonArray array = toJsonModel.getAsJsonObject("apiReturnModel").getAsJsonArray("data");

                    cityNames.clear();
                    cityIds.clear();
                    cityNameToIdMap.clear();

                    for (JsonElement element : array) {
                        JsonObject cityObject = element.getAsJsonObject();
                        String name = cityObject.get("name").getAsString();
                        String cityId = cityObject.get("cityId").getAsString();
                        int maxDays = cityObject.get("maxNumberOfDays").getAsInt();

                        cityNames.add(name);
                        cityIds.add(cityId);
                        cityNameToIdMap.put(name, cityId);
                        maxDaysMap.put(cityId, maxDays);
                    }

                    // With no matching city the id is null, HashMap has no entry for it, and 7
                    // days are offered; the miss also shows getCityIdByName's toast. Example:
                    // maxNumberOfDays 3 refills the list with "1", "2", "3".
                    int maxDays = maxDaysMap.getOrDefault(getCityIdByName(cityName), 7);

                    daysOptions.clear();
                    for (int i = 1; i <= maxDays; i++) {
                        daysOptions.add(String.valueOf(i));
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }

    /**
     * Scans every entry for a server name that normalizes to the same text. A null name or a miss
     * shows a toast and returns null, so callers only check for null.
     */
    private String getCityIdByName(String cityName) {
        if (cityName == null) {
            toast("City not found");
            return null;
        }

        String normalizedCityName = normalizeString(cityName);

        for (String name : cityNameToIdMap.keySet()) {
            if (normalizeString(name).equals(normalizedCityName)) {
                return cityNameToIdMap.get(name);
            }
        }
        toast("Sorry, itinerary not available for your selected location.");
        return null;
    }

    /**
     * Swaps the listed Albanian spellings for alternates, then lowercases and trims, so "Korçë"
     * and " korca" both give "korca". Replacements are case-sensitive and run before lowercasing,
     * so only these capitalized forms match.
     */
    private String normalizeString(String input) {
        if (input == null) return null;
        return input
                .replace("Tiranë", "Tirana")
                .replace("Lushnjë", "Lushnje")
                .replace("Durrës", "Durres")
                .replace("Gjirokastër", "Gjirokaster")
                .replace("Himarë", "Himara")
                .replace("Kavajë", "Kavaja")
                .replace("Korçë", "Korca")
                .replace("Krujë", "Kruja")
                .replace("Lezhë", "Lezhe")
                .replace("Përmet", "Permet")
                .replace("Sarandë", "Saranda")
                .replace("Shkodër", "Shkoder")
                .replace("Tepelenë", "Tepelena")
                .replace("Tropojë", "Tropoja")
                .replace("Kukës", "Kukes")
                .replace("Vlorë", "Vlora")
                .replace("Ersekë", "Erseka")
                .toLowerCase()
                .trim();
    }

    /**
     * Reads the whole asset as UTF-8 into a map from option name to string list. On any exception
     * the stack trace is printed and options isn't assigned.
     */
    private void loadJson() {
        try {
            InputStream is = getmActivity().getAssets().open("Itinerary.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();

            String json = new String(buffer, "UTF-8");

            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, List<String>>>() {
            }.getType();
            options = gson.fromJson(json, type);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setClicks() {
        binding.lnSelectCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionsDialog("Select", carOptions, binding.tvSelectCar);
            }
        });

        binding.btnGenerateItinerary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order and the first failure stops: trip name, days, then city id.
                // The city branch is empty because getCityIdByName shows its own toast.
                if (binding.etTrip.getText().toString().equals("")) {
                    toast("Please enter trip name");
                } else if (binding.tvDays.getText().toString().isEmpty()) {
                    toast("Please select days");
                } else if (getCityIdByName(cityName) == null) {

                } else {
                    NewSelectItineraryScreen selectItineraryScreen = new NewSelectItineraryScreen();
                    Bundle b = new Bundle();
                    b.putString("trip_name", binding.etTrip.getText().toString());
                    b.putString("days", binding.tvDays.getText().toString());
                    b.putString("is_car", binding.tvSelectCar.getText().toString());
                    // Looked up again; it passed the check above, so no toast appears.
                    b.putString("city_id", getCityIdByName(cityName));
                    b.putBoolean("isFromPlanScreen", isFromPlanScreen);
                    selectItineraryScreen.setArguments(b);
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), selectItineraryScreen, 3);
                }
            }
        });

        binding.lnSelectDays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the list as last refilled by the city reply, or the asset's days if no
                // successful reply came.
                showOptionsDialog("Select Days", daysOptions, binding.tvDays);
            }
        });
        binding.lnSelectTransport.setOnClickListener(v -> showOptionsDialog("Select Transport", transportationOptions, binding.tvTransport));

        binding.lnSelectMostlyInterested.setOnClickListener(v -> showMultiSelectDialog("Select mostly interested", mostlyInterestedOptions, binding.tvMostlyInterested, alreadySelectedMostlyInterested));

        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().onBackPressedMethod();
            }
        });


    }

    /**
     * Works on a copy, so Cancel leaves preSelected unchanged. OK writes the copy back and shows
     * it joined with ", ". New ticks go after earlier ones: with "A" chosen, ticking "B" shows "A,
     * B".
     */
    private void showMultiSelectDialog(String title, List<String> optionsList, TextView targetTextView, List<String> preSelected) {
        boolean[] checkedItems = new boolean[optionsList.size()];
        List<String> selectedItems = new ArrayList<>(preSelected);

        for (int i = 0; i < optionsList.size(); i++) {
            if (preSelected.contains(optionsList.get(i))) {
                checkedItems[i] = true;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title);

        String[] items = optionsList.toArray(new String[0]);
        builder.setMultiChoiceItems(items, checkedItems, (dialog, which, isChecked) -> {
            if (isChecked) {
                // Keeps each option in the list only once.
                if (!selectedItems.contains(items[which])) {
                    selectedItems.add(items[which]);
                }
            } else {
                selectedItems.remove(items[which]);
            }
        });

        builder.setPositiveButton("OK", (dialog, which) -> {
            if (!selectedItems.isEmpty()) {
                String selectedText = String.join(", ", selectedItems);
                targetTextView.setText(selectedText);
            } else {
                targetTextView.setText("");
            }
            preSelected.clear();
            preSelected.addAll(selectedItems);
            dialog.dismiss();
        });

        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());

        builder.show();
    }

    /**
     * Tapping an item writes its text into targetTextView and closes the dialog; backing out
     * leaves the text unchanged.
     */
    private void showOptionsDialog(String title, List<String> optionsList, TextView targetTextView) {
        String[] options = optionsList.toArray(new String[0]);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title);
        builder.setItems(options, (dialog, which) -> {
            targetTextView.setText(options[which]);
            dialog.dismiss();
        });
        builder.show();
    }

}
