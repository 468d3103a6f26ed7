/*
 * Gathers a trip name and a transport choice for a one-day plan, then opens either the
 * itinerary-saving screen or a transportation suggestion screen with the chosen city's ID. When
 * the view is created, it wires the clicks, starts an asynchronous city fetch that fills the
 * name-to-ID maps, and synchronously reads an asset JSON of option lists. It then reads the city
 * name from its arguments and loads the logged-in user from the local database. Each continue
 * action matches the argument city name against the fetched names after normalizing both. So a
 * city resolves only once the fetch has succeeded.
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
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.databinding.FragmentPlanMyDay2ScreenBinding;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlanMyDayScreen2 extends BaseFragment {
    FragmentPlanMyDay2ScreenBinding binding;
    /**
     * Option lists keyed by label, parsed from the Itinerary.json asset; only the "Have a car"
     * entry is read here. It stays null if parsing fails.
     */
    private Map<String, List<String>> options;
    /**
     * Items for the transport selector dialog, assigned at the end of onViewCreated.
     */
    private List<String> transportationOptions;
    Login login;
    Boolean isFromPlanScreen;
    /**
     * Filled only by the getCity success callback and read by getCityIdByName on click. If two
     * cities share a name, the later one in the response wins.
     */
    private Map<String, String> cityNameToIdMap = new HashMap<>();
    List<String> cityIds = new ArrayList<>();
    /**
     * Maximum day count per city ID, written from maxNumberOfDays in the same callback.
     */
    private Map<String, Integer> maxDaysMap = new HashMap<>();
    List<String> cityNames = new ArrayList<>();
    /**
     * Comes from the "cityName" argument and is null when no arguments were passed; continuing
     * then toasts "City not found".
     */
    String cityName;

    public PlanMyDayScreen2() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Panning keeps the focused trip-name field visible above the keyboard without resizing
        // the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        binding = FragmentPlanMyDay2ScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onViewCreated does not run again when a hidden fragment is shown, so the bottom bar is
        // hidden again here.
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
        setClicks();
        // The call is asynchronous, so the city maps stay empty until the response arrives. A
        // click before then toasts that no itinerary is available.
        getCity();
        // Runs synchronously, so options is already set when it is read at the end of this method.
        loadJson();

        if (getArguments() != null) {
            isFromPlanScreen = getArguments().getBoolean("isFromPlanScreen");
            cityName = getArguments().getString("cityName");

        }
        Log.e("TAG", "onViewCreated: "+ cityName );
        // The user is read from the local database through the DAO. A null result means nobody is
        // logged in, and only the lnYes path checks for it.
        login = getmActivity().getDb().getAppDao().getLoginUser();


        binding.inclAppBar.tvTitle.setVisibility(View.GONE);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);

        // Looked up by its exact key, so the key must match the JSON spelling and case.
        transportationOptions = options.get("Have a car");
    }

    private void loadJson() {
        try {
            InputStream is = getmActivity().getAssets().open("Itinerary.json");  // Read JSON file from assets
            // The buffer is sized from available() and filled by a single read, which relies on
            // the asset stream reporting and returning its full length at once.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();

            String json = new String(buffer, "UTF-8");

            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds a Map of
            // String to List<String>. The JSON top level must be an object whose values are string
            // arrays.
            Type mapType = new TypeToken<Map<String, List<String>>>() {  // Deserialize JSON to map
            }.getType();
            options = gson.fromJson(json, mapType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getCity() {
        // Shown before the request is queued; both onResponse and onFailure hide it again.
        getmActivity().showProgressDialog();

        Call<JsonObject> userCall = RetrofitCall.getRetrofit().create(RestApiInterface.class).getCity(getmActivity().getHeaders());
        userCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                // A failed status or an empty body leaves the lists and maps exactly as they were.
                if (response.isSuccessful() && response.body() != null) {
                    // Get the 'apiReturnModel' object
                    JsonObject apiReturnModel = response.body().getAsJsonObject("apiReturnModel");

// Get the 'data' array
                    JsonArray data = apiReturnModel.getAsJsonArray("data");

                    // Clearing first makes a repeated fetch replace the earlier entries instead of
                    // appending to them. maxDaysMap is not cleared, but put overwrites any ID that
                    // comes back again.
                    cityNames.clear();
                    cityIds.clear();
                    cityNameToIdMap.clear();

// Loop through each city in the 'data' array
                    for (JsonElement cityElement : data) {
                        JsonObject city = cityElement.getAsJsonObject();

                        // Get name and cityId
                        String name = city.get("name").getAsString();

                        // getAsString also accepts a numeric JSON cityId, turning for example 7
                        // into "7".
                        String cityId = city.get("cityId").getAsString();

                        int maxNumber = city.get("maxNumberOfDays").getAsInt();


                        cityNames.add(name);
                        cityIds.add(cityId);
                        cityNameToIdMap.put(name, cityId);
                        maxDaysMap.put(cityId, maxNumber);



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
     * Scans every fetched name and compares normalized forms, returning the ID of the first match
     * in HashMap iteration order. Example: "Vlorë " becomes "vlora", which matches an API name
     * "Vlora". On a null name or no match it toasts and returns null, and every caller then stops.
     */
    private String getCityIdByName(String cityName) {
        if (cityName == null) {
            toast("City not found");
            return null;
        }

        // Normalize input city name
        String normalizedCityName = normalizeString(cityName);

        for (String name : cityNameToIdMap.keySet()) {
            String normalizedName = normalizeString(name);
            if (normalizedName.equals(normalizedCityName)) {
                return cityNameToIdMap.get(name); // Return the corresponding city ID
            }
        }

        toast("Sorry, itinerary not available for your location.");
        return null;
    }

    /**
     * Replaces whole accented city names, not single letters, so other words that contain ë or ç
     * stay as they are. The replacements run before lowercasing, so an already lowercase "tiranë"
     * is not converted. Example: "Korçë" becomes "Korca" and then "korca".
     */
    private String normalizeString(String input) {
        if (input == null) return null;

        // Replace Albanian characters with their ASCII equivalents
        String normalized = input.replace("Tiranë", "Tirana")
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
                .replace("Ersekë", "Erseka");

        // Convert to lowercase and trim spaces
        return normalized.toLowerCase().trim();
    }

    /**
     * Each tap writes the chosen item's text into targetTextView, and the continue buttons later
     * read that text. The options list must be non-null.
     */
    private void showOptionsDialog(String title, List<String> options, TextView targetTextView) {
        // Convert List<String> to String[] for the dialog items
        String[] itemsArray = options.toArray(new String[0]);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title);
        builder.setItems(itemsArray, (dialog, which) -> {
            // Handle the selection
            targetTextView.setText(itemsArray[which]); // Update the target TextView with the selected item
            dialog.dismiss(); // Dismiss the dialog
        });
        builder.show(); // Show the dialog
    }


    /**
     * Three buttons lead forward, and all of them first require a trip name and a resolvable city
     * ID. Each passes days as "1" and is_transport as whatever text the selector currently shows.
     */
    private void setClicks() {

        binding.lnSelectCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionsDialog("Select", transportationOptions, binding.tvSelectCar);

            }
        });


        // The only path that requires a logged-in user. It opens the save screen even when no
        // transport has been selected, in which case is_transport is an empty string.
        binding.lnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.etTrip.getText().toString().isEmpty()) {
                    toast("Please enter trip name");
                }else {
                    String cityId = getCityIdByName(cityName);
                    if (cityId == null) return;
                    if (login == null) {
                        toast("Please login first to generate itinerary!");
                    } else {
                        SavePlanMyTodayItinerary continueTrip = new SavePlanMyTodayItinerary();
                        Bundle bundle = new Bundle();
                        bundle.putString("city_id", cityId);
                        bundle.putString("days", "1");
                        bundle.putString("is_transport", binding.tvSelectCar.getText().toString());
                        bundle.putString("trip_name", binding.etTrip.getText().toString());

                        // The month name is English, for example "March", whatever the device
                        // locale. It is sent only on the save path, not to the transportation
                        // screen.
                        String month = new SimpleDateFormat("MMMM", Locale.ENGLISH).format(new Date());
                        bundle.putString("month", month);
                        continueTrip.setArguments(bundle);
                        getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), continueTrip, 3);
                    }
                }
            }
        });

        // Skips the login check and sends no month, then always opens the transportation
        // suggestion screen.
        binding.lnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.etTrip.getText().toString().isEmpty()) {
                    toast("Please enter trip name");
                }else {
                    String cityId = getCityIdByName(cityName);
                    if (cityId == null) return;
                    TransportationSuggetionForDailyPlan transportationSuggetioon = new TransportationSuggetionForDailyPlan();
                    Bundle bundle = new Bundle();
                    bundle.putString("city_id", cityId);
                    bundle.putString("days", "1");
                    bundle.putString("is_transport", binding.tvSelectCar.getText().toString());
                    bundle.putString("trip_name", binding.etTrip.getText().toString());
                    transportationSuggetioon.setArguments(bundle);
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), transportationSuggetioon, 3);
                }
            }
        });


        // Unlike lnYes and lnNo, this button also requires a transport selection.
        binding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.etTrip.getText().toString().isEmpty()) {
                    toast("Please enter trip name");
                } else if (binding.tvSelectCar.getText().toString().isEmpty()) {
                    toast("Please select transportation");
                } else {
                    String cityId = getCityIdByName(cityName);
                    if (cityId == null) return;
                    // An exact, case-sensitive match on "Yes" picks the save path; any other
                    // selected text goes to the transportation suggestion screen. This path does
                    // not check for a logged-in user.
                    if (binding.tvSelectCar.getText().toString().equals("Yes")) {
                        SavePlanMyTodayItinerary continueTrip = new SavePlanMyTodayItinerary();
                        Bundle bundle = new Bundle();
                        bundle.putString("city_id", cityId);
                        bundle.putString("days", "1");
                        bundle.putString("is_transport", binding.tvSelectCar.getText().toString());
                        bundle.putString("trip_name", binding.etTrip.getText().toString());

                        String month = new SimpleDateFormat("MMMM", Locale.ENGLISH).format(new Date());
                        bundle.putString("month", month);
                        continueTrip.setArguments(bundle);
                        getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), continueTrip, 3);

                    } else {
                        TransportationSuggetionForDailyPlan transportationSuggetioon = new TransportationSuggetionForDailyPlan();
                        Bundle bundle = new Bundle();
                        bundle.putString("city_id", cityId);
                        bundle.putString("days", "1");
                        bundle.putString("is_transport", binding.tvSelectCar.getText().toString());
                        bundle.putString("trip_name", binding.etTrip.getText().toString());
                        transportationSuggetioon.setArguments(bundle);
                        getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), transportationSuggetioon, 3);
                    }
                }
            }
        });


        // Back navigation is handed to the activity, which decides what to pop.
        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().onBackPressedMethod();
            }
        });

    }
}
