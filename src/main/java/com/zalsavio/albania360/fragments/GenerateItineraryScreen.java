/*
 * Collects a trip name, a city, a number of days and an optional car choice, then opens
 * NewSelectItineraryScreen with them. The day, car and transportation choices come from the
 * Itinerary.json asset, read into a map of string lists. The city names, city ids and each city's
 * maximum days come from getCity. Picking a city rebuilds the days list as 1..maxDays and clears
 * the chosen days. Arguments can prefill an edited trip, or in plan-screen mode preselect the
 * first day option. loadJson must finish before the option lists are read, and the getCity
 * response arrives after onViewCreated has already read the cityId argument.
 */
package com.zalsavio.albania360.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.TripDatabase.Trip;
import com.zalsavio.albania360.databinding.FragmentGenerateItineraryScreenBinding;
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

public class GenerateItineraryScreen extends BaseFragment {

    FragmentGenerateItineraryScreenBinding binding;
    /**
     * Id of the chosen city as text. It stays empty until a city is picked or preset, and the Next
     * button refuses to continue while it is empty.
     */
    String city_id = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentGenerateItineraryScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setActivityViews();
        }
    }

    /**
     * Keeps the bottom bar hidden on creation and each time the fragment is shown again.
     */
    void setActivityViews() {
        getmActivity().setBottomBarVisibility(false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActivityViews();
        setClicks();
        String headerText = getString(R.string.select_option);
        binding.inclAppBar.tvTitle.setText(headerText);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        // The call is asynchronous. Its callback runs after this method returns, so it sees the
        // cityId read from the arguments below.
        getCity();
        loadJson();

        // These lists are the map's own entries, so rebuilding daysOptions later also changes the
        // "Days" entry in options.
        daysOptions = options.get("Days");
        carOptions = options.get("Have a car");
        transportationOptions = options.get("Transportation");
        if (getArguments() != null) {
            plan_screen = getArguments().getBoolean("plan_screen");
            isFromPlanScreen = getArguments().getBoolean("isFromPlanScreen");
            days = getArguments().getInt("days");
            cityId = getArguments().getInt("cityId");
            is_update = getArguments().getBoolean("is_update");
            trip_id = getArguments().getString("trip_id");
            trip_name = getArguments().getString("trip_name");
            tripObject = (Trip) getArguments().getSerializable("tripList");

        }

        // Editing an existing trip: the days text uses position days-1, so days 3 reads index 2.
        // This requires days between 1 and the list size.
        if (trip_name != null) {
            binding.etTrip.setText(trip_name);
            binding.tvDays.setText(daysOptions.get(days - 1));

        }

        // In plan-screen mode the first day option is preselected, unless the list is empty.
        if (plan_screen) {
            if (!daysOptions.isEmpty()) {
                binding.tvDays.setText(daysOptions.get(0));
            }
        }

    }

    /**
     * cityNames and cityIds are parallel, so index i in both refers to the same city from the
     * response.
     */
    List<String> cityNames = new ArrayList<>();
    List<String> cityIds = new ArrayList<>();

    // Fetches cities and their maximum number of days
    private void getCity() {
        getmActivity().showProgressDialog();
        RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = restApiInterface.getCity(getmActivity().getHeaders());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject parentData = response.body();
                    JsonObject apiReturnModel = parentData.getAsJsonObject("apiReturnModel");
                    JsonArray dataArray = apiReturnModel.getAsJsonArray("data");

                    // Both lists are cleared before refilling, so a repeated response does not
                    // duplicate cities.
                    cityNames.clear();
                    cityIds.clear();

                    for (JsonElement element : dataArray) {
                        JsonObject cityObj = element.getAsJsonObject();
                        String cityName = cityObj.get("name").getAsString();
                        String cityId = cityObj.get("cityId").getAsString();
                        int maxNumberOfDays = cityObj.get("maxNumberOfDays").getAsInt(); // Get the int value

                        cityNames.add(cityName);
                        cityIds.add(cityId);
                        maxDaysMap.put(cityId, maxNumberOfDays); // Store directly in the map
                    }
// Check if cityId exists in cityIds and set corresponding name in tvCity


                    if (cityId != 0) { // Ensure cityId is a valid int
                        // The int argument is compared as text with the fetched ids: cityId 4
                        // matches "4". If that city's maxNumberOfDays is 5, the days list becomes
                        // "1" to "5" and the city label is filled in.
                        if (cityIds.contains(String.valueOf(cityId))) {
                            int index = cityIds.indexOf(String.valueOf(cityId));
                            String cityName = cityNames.get(index);
                            binding.tvCity.setText(cityName);
                            city_id = String.valueOf(cityId);
                            // Get the max days directly
                            int maxDays = maxDaysMap.getOrDefault(city_id, 7);

                            // Clear existing days list and add days from 1 to maxDays
                            daysOptions.clear();
                            for (int i = 1; i <= maxDays; i++) {
                                daysOptions.add(String.valueOf(i));
                            }
                        }
                    }


                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
                toast("Unable to load cities. Please check your connection.");
            }
        });
    }

    /**
     * Filled by loadJson from the asset. The keys "Days", "Have a car" and "Transportation" are
     * read in onViewCreated.
     */
    private Map<String, List<String>> options;
    private List<String> daysOptions;
    private List<String> carOptions;
    private List<String> transportationOptions;

    private void loadJson() {
        try {
            // Open the JSON file from assets
            InputStream is = getmActivity().getAssets().open("Itinerary.json");
            // Reads the whole asset in one read call, sized by available(). On any exception the
            // trace is printed and options keeps its previous value.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            // Convert buffer to string
            String json = new String(buffer, "UTF-8");

            // Parse JSON into a Map
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, List<String>>>() {
            }.getType();
            options = gson.fromJson(json, type);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds at most one name, the last city confirmed in the dialog, and is used to preselect it
     * when the dialog opens again.
     */
    private List<String> selectedCityList = new ArrayList<>();

    private void showCitySelectionDialog() {
        String[] cityArray = cityNames.toArray(new String[0]);

        // One-element array so the dialog lambdas can update it. -1 means no city is preselected.
        final int[] selectedIndex = {selectedCityList.isEmpty() ? -1 : cityNames.indexOf(selectedCityList.get(0))};

        new AlertDialog.Builder(requireContext())
                .setTitle("Select City")
                .setSingleChoiceItems(cityArray, selectedIndex[0], (dialog, which) -> selectedIndex[0] = which)
                .setNegativeButton("Cancel", null)
                .setPositiveButton("OK", (dialog, which) -> {
                    // OK without any selection changes nothing.
                    if (selectedIndex[0] != -1) {
                        city_id = cityIds.get(selectedIndex[0]);
                        selectedCityList.clear();
                        selectedCityList.add(cityArray[selectedIndex[0]]);
                        binding.tvCity.setText(cityArray[selectedIndex[0]]);

                        Log.e("TAG", "showCitySelectionDialog: " + city_id);

                        // Update days based on maxDaysMap
                        int maxDays = maxDaysMap.getOrDefault(city_id, 7);
                        daysOptions.clear(); // Clear existing days list

                        for (int i = 1; i <= maxDays; i++) {
                            daysOptions.add(String.valueOf(i));
                        }

                        // Reset selected days
                        binding.tvDays.setText("");
                    }
                })
                .show();
    }


    int days = 0;

    private Map<String, Integer> maxDaysMap = new HashMap<>();


    /**
     * Wires the Next, city, back, car and days controls. It is called once from onViewCreated.
     */
    private void setClicks() {

        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks are made in order: trip name, then city, then days, and only the first
                // failure is reported. The car choice is not required and is passed as whatever
                // text tvSelectCar shows.
                if (binding.etTrip.getText().toString().equals("")) {
                    toast("Please enter trip name");
                } else if (city_id.equals("")) {
                    toast("Please select city");
                } else if (binding.tvDays.getText().toString().equals("")) {
                    toast("Please select days");
                } else {
                    NewSelectItineraryScreen tripSaveList = new NewSelectItineraryScreen();
                    Bundle bundle = new Bundle();
                    bundle.putString("trip_name", binding.etTrip.getText().toString());
                    // Days are passed as the displayed text, such as "3", not as the int read from
                    // the arguments.
                    bundle.putString("days", binding.tvDays.getText().toString());
                    bundle.putString("is_car", binding.tvSelectCar.getText().toString());
                    bundle.putString("city_id", city_id);
                    bundle.putString("trip_id", trip_id);
                    bundle.putBoolean("is_update", is_update);
                    bundle.putSerializable("tripList", tripObject);
                    bundle.putBoolean("isFromPlanScreen", isFromPlanScreen);
                    tripSaveList.setArguments(bundle);
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), tripSaveList, 3);
                }
            }
        });

        binding.lnSelecCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCitySelectionDialog();
            }
        });
        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().onBackPressedMethod();
            }
        });

        binding.lnSelectCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionsDialog("Select", carOptions, binding.tvSelectCar);
            }
        });
        binding.lnSelectDays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The days picker opens only once a city name is shown, from the dialog or from
                // the preset in getCity, since daysOptions depends on the city.
                if (!binding.tvCity.getText().toString().isEmpty()) {
                    showOptionsDialog("Select Days", daysOptions, binding.tvDays);
                } else {
                    toast("Please Select City.");
                }
            }
        });
    }

    /**
     * Shared single-tap picker: the list is copied to an array when the dialog opens, and the
     * tapped item's text is written into targetTextView.
     */
    private void showOptionsDialog(String title, List<String> options, TextView targetTextView) {
        String[] optionsArray = options.toArray(new String[0]);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title);
        builder.setItems(optionsArray, (dialog, which) -> {
            targetTextView.setText(optionsArray[which]); // Set selected value
            dialog.dismiss(); // Close the dialog
        });
        builder.show();
    }

    /**
     * Boxed flags, read from the arguments in onViewCreated.
     */
    Boolean plan_screen;
    Boolean isFromPlanScreen;
    Boolean is_update;
    String trip_id = "";
    String trip_name = "";
    Trip tripObject;
    /**
     * The city id passed in the arguments. 0 means none, and getCity then presets no city.
     */
    int cityId = 0;

}
