/*
 * Lets the user name a trip and pick a city and a month, then passes these to
 * GeneratePlanItineraryScreen2. onViewCreated starts an asynchronous city request, loads the
 * Itinerary.json option lists, shows the month row, hides the days and car rows, and pre-fills
 * values from the arguments. The request callback fills the parallel cityNames/cityIds lists and
 * maxDaysMap, and it can preselect the city from the cityId argument. Both that callback and the
 * city dialog rebuild daysOptions in place as "1".."maxDays" for the chosen city. The Next button
 * checks the trip name, city and month in that order before navigating.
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
import com.zalsavio.albania360.database.TripDatabase.Trip;
import com.zalsavio.albania360.databinding.FragmentGenerateItineraryScreenBinding;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GeneratePlanItineraryScreen extends BaseFragment {
    FragmentGenerateItineraryScreenBinding binding;
    List<String> cityNames = new ArrayList<>();
    List<String> cityIds = new ArrayList<>();
    private List<String> selectedCityList = new ArrayList<>();
    /**
     * daysOptions is the same list object that the options map holds, so clearing and refilling it
     * also changes the map's "Days" entry.
     */
    private List<String> daysOptions, monthOptions;
    private Map<String, List<String>> options;
    /**
     * Holds the selected city's id as text; it stays "" until a city is chosen by the dialog or
     * preset by getCity, and Next refuses to continue while it is "".
     */
    String city_id = "";
    Boolean plan_screen;
    String trip_name = "";
    String trip_id = "";
    Boolean is_update;
    Trip tripObject;
    /**
     * Maps a city id string to that city's maxNumberOfDays from the server. It is filled only in
     * getCity.
     */
    private Map<String, Integer> maxDaysMap = new HashMap<>();
    int days = 0;
    /**
     * days and cityId come from the arguments as ints. With no argument getInt gives 0, which
     * means no preset.
     */
    int cityId = 0;
    Boolean isFromPlanScreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentGenerateItineraryScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The view is not recreated on show, so the bottom bar is hidden again whenever the
        // fragment becomes visible.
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
        setClicks();
        // Only enqueues the request. The callback runs on the main thread after onViewCreated
        // returns, so by then daysOptions below has already been assigned.
        getCity();
        loadJson();
        String selectOptionText = getString(R.string.select_option);
        binding.inclAppBar.tvTitle.setText(selectOptionText);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        // Only the month row is shown; the days and car rows are hidden, so days never blocks
        // Next.
        binding.lnSelectMonth.setVisibility(View.VISIBLE);
        binding.tvSelectMonth.setVisibility(View.VISIBLE);
        binding.tvSelectDays.setVisibility(View.GONE);
        binding.lnSelectDays.setVisibility(View.GONE);
        binding.tvCar.setVisibility(View.GONE);
        binding.lnSelectCar.setVisibility(View.GONE);
        daysOptions = options.get("Days");
        monthOptions = options.get("Month");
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
        // trip_name defaults to "" and becomes null only if the argument is absent. days must be
        // between 1 and the list size to preselect a day; with no "days" argument getInt gives 0,
        // so the days text is then left unset.
        if (trip_name != null) {
            binding.etTrip.setText(trip_name);
            if (days > 0 && days <= daysOptions.size()) binding.tvDays.setText(daysOptions.get(days - 1));
        }
    }

    private void setClicks() {


        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order and only the first failing one shows a toast. The
                // selected day is not checked.
                if (binding.etTrip.getText().toString().equals("")) {
                    toast("Please enter trip name");
                } else if (city_id.equals("")) {
                    toast("Please select city");
                }  else if (binding.tvMonth.getText().toString().equals("")) {
                    toast("Please select month");
                } else {
                    Log.e("TAG", "onClick: " + binding.tvCity.getText().toString());

                    // Redirect to the Second Screen
                    GeneratePlanItineraryScreen2 screen = new GeneratePlanItineraryScreen2();
                    Bundle bundle = new Bundle();
                    bundle.putString("trip_name", binding.etTrip.getText().toString());
                    // This sends the list's string form, not a chosen day. For example, a city
                    // with maxNumberOfDays 3 gives "[1, 2, 3]".
                    bundle.putString("days", daysOptions.toString());
                    bundle.putString("month", binding.tvMonth.getText().toString());
                    bundle.putString("city_id", city_id); // Pass city ID here
                    bundle.putString("city_name", binding.tvCity.getText().toString());
                    bundle.putString("trip_id", trip_id);
                    // Unboxes is_update, which is assigned only when arguments are present.
                    bundle.putBoolean("is_update", is_update);
                    bundle.putSerializable("tripList", tripObject);
                    screen.setArguments(bundle);
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), screen, 3);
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
        binding.lnSelectMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionsDialog("Select", monthOptions, binding.tvMonth);
            }
        });
    }

    private void showOptionsDialog(String title, List<String> items, TextView targetTextView) {
        String[] array = items.toArray(new String[0]);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title);
        builder.setItems(array, (dialog, which) -> {
            String selectedItem = array[which];
            targetTextView.setText(selectedItem);
            dialog.dismiss();
        });

        builder.show();
    }


    private void loadJson() {
        try {
            InputStream inputStream = getmActivity().getAssets().open("Itinerary.json");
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
            e.printStackTrace();
        }


    }

    private void showCitySelectionDialog() {
        // Snapshot of the names loaded so far. If getCity has not answered yet, the dialog has no
        // rows.
        String[] cityArray = cityNames.toArray(new String[0]);

        // Set the default selected city
        final int[] selectedCityIndex = {selectedCityList.isEmpty() ? -1 : cityNames.indexOf(selectedCityList.get(0))};

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("Select City");
        builder.setSingleChoiceItems(cityArray, selectedCityIndex[0], (dialog, which) -> selectedCityIndex[0] = which);
        builder.setNegativeButton("Cancel", null);
        builder.setPositiveButton("OK", (dialog, which) -> {
            // OK with nothing ever checked (index -1) changes nothing.
            if (selectedCityIndex[0] != -1) {
                // cityIds and cityNames are filled in the same loop, so the same index gives the
                // matching id.
                city_id = cityIds.get(selectedCityIndex[0]);
                selectedCityList.clear();
                selectedCityList.add(cityArray[selectedCityIndex[0]]);
                binding.tvCity.setText(cityArray[selectedCityIndex[0]]);
                Log.e("TAG", "showCitySelectionDialog: " + city_id);

                // Dynamically update daysOptions based on maxDaysMap
                int maxDays = maxDaysMap.getOrDefault(city_id, 7); // Default to 7 if city_id not found
                daysOptions.clear();
                for (int i = 1; i <= maxDays; i++) {
                    daysOptions.add(String.valueOf(i));
                }
                // The day shown before may not exist in the new range, so it is cleared.
                binding.tvDays.setText(""); // Clear the currently selected day
            }
        });
        builder.show();
    }

    private void getCity() {
        // The progress dialog is hidden in both callbacks.
        getmActivity().showProgressDialog();

        RestApiInterface api = RetrofitCall.getRetrofit().create(RestApiInterface.class);

        Call<JsonObject> call = api.getCity(getmActivity().getHeaders());

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();

                // A response that is not successful or has no body hides the progress dialog and
                // leaves the lists unchanged, with no message.
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject responseObject = response.body();
                    JsonObject apiReturnModel = responseObject.getAsJsonObject("apiReturnModel");
                    // Expects body.apiReturnModel.data to be an array of objects with name, cityId
                    // and maxNumberOfDays.
                    JsonArray dataArray = apiReturnModel.getAsJsonArray("data");

                    // The lists are cleared before refilling so that a repeated load does not
                    // duplicate entries; maxDaysMap entries are overwritten by key.
                    cityNames.clear();
                    cityIds.clear();

                    for (JsonElement element : dataArray) {
                        JsonObject cityObject = element.getAsJsonObject();
                        String cityName = cityObject.get("name").getAsString();
                        String cityId = cityObject.get("cityId").getAsString();
                        int maxDays = cityObject.get("maxNumberOfDays").getAsInt();

                        cityNames.add(cityName);
                        cityIds.add(cityId);
                        maxDaysMap.put(cityId, maxDays); // Store max days for each city
                    }

                    // Set default city and days if cityId is provided
                    if (cityId != 0 && cityIds.contains(String.valueOf(cityId))) {
                        int index = cityIds.indexOf(String.valueOf(cityId));
                        binding.tvCity.setText(cityNames.get(index));
                        city_id = String.valueOf(cityId);

                        // Set available days based on maxDaysMap for the selected city
                        int maxDays = maxDaysMap.getOrDefault(city_id, 7); // Default to 7 if not found
                        daysOptions.clear();
                        for (int i = 1; i <= maxDays; i++) {
                            daysOptions.add(String.valueOf(i));
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
                // On a network failure the city lists stay as they were, which leaves the city
                // dialog empty on a first load.
                toast("Unable to load cities");
            }
        });
    }


}
