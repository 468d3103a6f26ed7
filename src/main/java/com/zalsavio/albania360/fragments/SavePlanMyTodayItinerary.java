/*
 * Generates a day-by-day trip plan for one city and month, lets the user save it, and below it
 * lists the city's category records in tabs with matching map markers. onViewCreated reads the
 * trip arguments and starts two independent requests. getCityWiseData fills the seven tabNList
 * fields with the first item of each slot for each day and shows them in a horizontal list. The
 * save button stores a Trip locally and, when online, chains saveItinerary, addDayItineraries and
 * sendItineraryToApi, which read those same tab lists. getCategoryRecord feeds setupTabs,
 * loadItemsByPriority and loadItemsIntoTab, which draw markers only once onMapReady has set mMap.
 */
package com.zalsavio.albania360.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.adapter.BookmarkAdapter;
import com.zalsavio.albania360.adapter.DayWisePlanItineraryAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.database.TripDatabase.Trip;
import com.zalsavio.albania360.database.TripDatabase.TripViewModel;
import com.zalsavio.albania360.database.TripDatabase.TripViewModelFactory;
import com.zalsavio.albania360.databinding.FragmentSavePlanMyTodayItineraryBinding;
import com.zalsavio.albania360.utils.InternetConnection;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnMapReadyCallback so the child SupportMapFragment found in onViewCreated can hand
 * its GoogleMap back through onMapReady.
 */
public class SavePlanMyTodayItinerary extends BaseFragment implements OnMapReadyCallback {
    FragmentSavePlanMyTodayItineraryBinding binding;
    DayWisePlanItineraryAdapter itineraryAdapter;
    /**
     * Filled from the fragment arguments; days and city_id are later passed to Integer.parseInt,
     * so they must hold numeric text, and month must be an English month name for getCityWiseData
     * to map it.
     */
    String days, city_name, city_id, trip_name, month,
            trip_id, is_transport;
    /**
     * Chooses whether saved rows carry their itineraryId and which screen opens after a successful
     * remote save.
     */
    Boolean           is_update;
    /**
     * One list per itinerary day (tab1List is day 1, and so on). getCityWiseData clears and
     * refills them, and the save handler and saveItinerary read them.
     */
    ArrayList<JsonObject> tab1List = new ArrayList<>();
    ArrayList<JsonObject> tab2List = new ArrayList<>();
    ArrayList<JsonObject> tab3List = new ArrayList<>();
    ArrayList<JsonObject> tab4List = new ArrayList<>();
    ArrayList<JsonObject> tab5List = new ArrayList<>();
    ArrayList<JsonObject> tab6List = new ArrayList<>();
    ArrayList<JsonObject> tab7List = new ArrayList<>();
    /**
     * Per-day, per-slot lists (slots 1 to 6 are morning, activity 1, lunch, activity 2, dinner,
     * drinks). They are replaced with fresh lists before each fetch and filled from the response.
     */
    List<JsonObject> day1Morning   = new ArrayList<>();
    List<JsonObject> day1Activity1 = new ArrayList<>();
    List<JsonObject> day1Lunch     = new ArrayList<>();
    List<JsonObject> day1Activity2 = new ArrayList<>();
    List<JsonObject> day1Dinner    = new ArrayList<>();
    List<JsonObject> day1Drinks    = new ArrayList<>();
    List<JsonObject> day2Morning   = new ArrayList<>();
    List<JsonObject> day2Activity1 = new ArrayList<>();
    List<JsonObject> day2Lunch     = new ArrayList<>();
    List<JsonObject> day2Activity2 = new ArrayList<>();
    List<JsonObject> day2Dinner    = new ArrayList<>();
    List<JsonObject> day2Drinks    = new ArrayList<>();
    List<JsonObject> day3Morning   = new ArrayList<>();
    List<JsonObject> day3Activity1 = new ArrayList<>();
    List<JsonObject> day3Lunch     = new ArrayList<>();
    List<JsonObject> day3Activity2 = new ArrayList<>();
    List<JsonObject> day3Dinner    = new ArrayList<>();
    List<JsonObject> day3Drinks    = new ArrayList<>();
    List<JsonObject> day4Morning   = new ArrayList<>();
    List<JsonObject> day4Activity1 = new ArrayList<>();
    List<JsonObject> day4Lunch     = new ArrayList<>();
    List<JsonObject> day4Activity2 = new ArrayList<>();
    List<JsonObject> day4Dinner    = new ArrayList<>();
    List<JsonObject> day4Drinks    = new ArrayList<>();
    List<JsonObject> day5Morning   = new ArrayList<>();
    List<JsonObject> day5Activity1 = new ArrayList<>();
    List<JsonObject> day5Lunch     = new ArrayList<>();
    List<JsonObject> day5Activity2 = new ArrayList<>();
    List<JsonObject> day5Dinner    = new ArrayList<>();
    List<JsonObject> day5Drinks    = new ArrayList<>();
    List<JsonObject> day6Morning   = new ArrayList<>();
    List<JsonObject> day6Activity1 = new ArrayList<>();
    List<JsonObject> day6Lunch     = new ArrayList<>();
    List<JsonObject> day6Activity2 = new ArrayList<>();
    List<JsonObject> day6Dinner    = new ArrayList<>();
    List<JsonObject> day6Drinks    = new ArrayList<>();
    List<JsonObject> day7Morning   = new ArrayList<>();
    List<JsonObject> day7Activity1 = new ArrayList<>();
    List<JsonObject> day7Lunch     = new ArrayList<>();
    List<JsonObject> day7Activity2 = new ArrayList<>();
    List<JsonObject> day7Dinner    = new ArrayList<>();
    List<JsonObject> day7Drinks    = new ArrayList<>();
    /**
     * Read from the "tripList" argument as a Serializable Trip.
     */
    Trip           tripObject;
    TripViewModel  tripViewModel;
    Login          login;
    /**
     * Stays null until onMapReady runs, so every map call in loadItemsIntoTab is guarded.
     */
    private          GoogleMap mMap;
    /**
     * Gains one Trip per press of the save button for as long as this fragment instance lives.
     */
    List<Trip>  tripList             = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode keeps the focused view visible by shifting the window instead of resizing it
        // when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSavePlanMyTodayItineraryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // With show/hide transactions onViewCreated does not run again, so the bottom bar is
        // hidden again whenever this fragment becomes visible.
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
        // Read synchronously from the local database. A stored login row is needed here because
        // login.fullName is used a few lines below.
        login     = getmActivity().getDb().getAppDao().getLoginUser();
        // The ViewModel is scoped to this fragment, and the factory supplies the Application it
        // needs.
        tripViewModel = new ViewModelProvider(this, new TripViewModelFactory(requireActivity().getApplication())).get(TripViewModel.class);
        // The requests started at the end of this method use city_id, days and month, so the
        // caller is expected to pass them.
        if (getArguments() != null) {
            trip_name = getArguments().getString("trip_name");
            days      = getArguments().getString("days");
            month     = getArguments().getString("month");
            city_id   = getArguments().getString("city_id");
            city_name = getArguments().getString("city_name");
            trip_id = getArguments().getString("trip_id");
            is_transport = getArguments().getString("is_transport");
            is_update = getArguments().getBoolean("is_update");
            tripObject = (Trip) getArguments().getSerializable("tripList");
        }

        // The map loads asynchronously. If the category list arrives first, it is shown without
        // markers until the next tab selection or regeneration.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        // Takes the text before the first space, e.g. "Ana Maria Lee" gives "Ana".
        String               firstName = login.fullName.split(" ")[0];
        binding.tvMonthTitle.setText("Hey " + firstName + ", here's your daily plan around you");
        binding.inclAppBar.tvTitle.setText("Save Itinerary");
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        // Both requests start at once. Each one shows and hides the shared progress dialog on its
        // own.
        getCategoryRecord(city_id);
        getCityWiseData();
    }

    /**
     * Requests a generated itinerary for city_id, days and the numeric month, then turns the
     * response into day lists. The expected body is {"data":{"Day 1":{"1":[...],"2":[...]}, ...}},
     * where each slot key holds an array of candidate items.
     */
    private void getCityWiseData() {
        getmActivity().showProgressDialog();
        int month1 = 0;
        // New list objects replace the old per-slot lists, so a regenerate starts from empty.
        day1Morning   = new ArrayList<>();
        day1Activity1 = new ArrayList<>();
        day1Lunch     = new ArrayList<>();
        day1Activity2 = new ArrayList<>();
        day1Dinner    = new ArrayList<>();
        day1Drinks    = new ArrayList<>();
        day2Morning   = new ArrayList<>();
        day2Activity1 = new ArrayList<>();
        day2Lunch     = new ArrayList<>();
        day2Activity2 = new ArrayList<>();
        day2Dinner    = new ArrayList<>();
        day2Drinks    = new ArrayList<>();
        day3Morning   = new ArrayList<>();
        day3Activity1 = new ArrayList<>();
        day3Lunch     = new ArrayList<>();
        day3Activity2 = new ArrayList<>();
        day3Dinner    = new ArrayList<>();
        day3Drinks    = new ArrayList<>();
        day4Morning   = new ArrayList<>();
        day4Activity1 = new ArrayList<>();
        day4Lunch     = new ArrayList<>();
        day4Activity2 = new ArrayList<>();
        day4Dinner    = new ArrayList<>();
        day4Drinks    = new ArrayList<>();
        day5Morning   = new ArrayList<>();
        day5Activity1 = new ArrayList<>();
        day5Lunch     = new ArrayList<>();
        day5Activity2 = new ArrayList<>();
        day5Dinner    = new ArrayList<>();
        day5Drinks    = new ArrayList<>();
        day6Morning   = new ArrayList<>();
        day6Activity1 = new ArrayList<>();
        day6Lunch     = new ArrayList<>();
        day6Activity2 = new ArrayList<>();
        day6Dinner    = new ArrayList<>();
        day6Drinks    = new ArrayList<>();
        day7Morning   = new ArrayList<>();
        day7Activity1 = new ArrayList<>();
        day7Lunch     = new ArrayList<>();
        day7Activity2 = new ArrayList<>();
        day7Dinner    = new ArrayList<>();
        day7Drinks    = new ArrayList<>();
        // The day lists are cleared in place instead of replaced, so the same objects stay shared
        // with the save handler.
        tab1List.clear();
        tab2List.clear();
        tab3List.clear();
        tab4List.clear();
        tab5List.clear();
        tab6List.clear();
        tab7List.clear();

        // Map month names to numeric values
        if (month.equals("January")) {
            month1 = 1;
        } else if (month.equals("February")) {
            month1 = 2;
        } else if (month.equals("March")) {
            month1 = 3;
        } else if (month.equals("April")) {
            month1 = 4;
        } else if (month.equals("May")) {
            month1 = 5;
        } else if (month.equals("June")) {
            month1 = 6;
        } else if (month.equals("July")) {
            month1 = 7;
        } else if (month.equals("August")) {
            month1 = 8;
        } else if (month.equals("September")) {
            month1 = 9;
        } else if (month.equals("October")) {
            month1 = 10;
        } else if (month.equals("November")) {
            month1 = 11;
        } else if (month.equals("December")) {
            month1 = 12;
        }

        // The anonymous Callback can only capture an effectively final local and month1 is
        // reassigned above, so its final value is copied here. A month name that matches no branch
        // leaves 0.
        int finalMont = month1;
        // Integer.parseInt and Integer.valueOf throw NumberFormatException on non-numeric city_id
        // or days before any request is sent.
        RetrofitCall.getRetrofit().create(RestApiInterface.class).generateItinerary(getmActivity().getHeaders(), Integer.parseInt(city_id),
                        Integer.valueOf(days), month1, false)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // The dialog is hidden before the result is checked, so the spinner ends
                        // on both success and error.
                        getmActivity().hideProgressDialog();
                        if (response.isSuccessful() && response.body() != null) {
                            JsonObject res = response.body();

                            // If there is no "data" member, nothing is rendered and no toast is
                            // shown.
                            if (res.has("data")) {
                                JsonObject dataObject = res.getAsJsonObject("data");

                                // Days 1 to 7 are probed whatever the requested count, and any
                                // "Day N" key missing from the response is skipped.
                                for (int day = 1; day <= 7; day++) {
                                    String dayKey = "Day " + day;

                                    if (dataObject.has(dayKey)) {
                                        JsonObject dayObject = dataObject.getAsJsonObject(dayKey);

                                        List<JsonObject> dayData = new ArrayList<>();
                                        ArrayList<JsonObject> allItineraries    = new ArrayList<>();

                                        for (Map.Entry<String, JsonElement> tabEntry : dayObject.entrySet()) {
                                            // Gson's getAsJsonArray throws IllegalStateException
                                            // if a slot value is not an array.
                                            JsonArray itineraries = tabEntry.getValue().getAsJsonArray();

                                            for (JsonElement itineraryElement : itineraries) {
                                                if (itineraryElement.isJsonObject()) {
                                                    JsonObject itineraryObject = itineraryElement.getAsJsonObject();

                                                    allItineraries.add(itineraryObject);
                                                }
                                            }
                                        }

                                        List<JsonObject> morning   = new ArrayList<>();
                                        List<JsonObject> activity1 = new ArrayList<>();
                                        List<JsonObject> lunch     = new ArrayList<>();
                                        List<JsonObject> activity2 = new ArrayList<>();
                                        List<JsonObject> dinner    = new ArrayList<>();
                                        List<JsonObject> drinks    = new ArrayList<>();
                                        // Second pass over the same slots. Each key must parse as
                                        // an int, and only the first item of each non-empty array
                                        // is kept. An empty slot adds nothing.
                                        for (Map.Entry<String, JsonElement> tabEntry : dayObject.entrySet()) {
                                            String       tabKey      = tabEntry.getKey();
                                            JsonArray    itineraries = tabEntry.getValue().getAsJsonArray();
                                            int          keyAsInt    = Integer.parseInt(tabKey);
                                            if (itineraries.size() > 0) {
                                                JsonElement itineraryElement = itineraries.get(0);
                                                if (itineraryElement.isJsonObject()) {
                                                    JsonObject itineraryObject = itineraryElement.getAsJsonObject();
                                                    // The two properties are written onto the response
                                                    // object itself. addDayItineraries later reads them
                                                    // back as "slotNumber" and "mont". For example, key
                                                    // "3" in June gives slotNumber 3 and mont 6.
                                                    itineraryObject.addProperty("slotNumber", keyAsInt);
                                                    itineraryObject.addProperty("mont", finalMont);

                                                    // Keys "1" to "6" fill the named slot lists. Any
                                                    // other key, such as "7", skips the switch but is
                                                    // still added to dayData below.
                                                    switch (tabKey) {
                                                        case "1":
                                                            morning.add(itineraryObject);
                                                            break;
                                                        case "2":
                                                            activity1.add(itineraryObject);
                                                            break;
                                                        case "3":
                                                            lunch.add(itineraryObject);
                                                            break;
                                                        case "4":
                                                            activity2.add(itineraryObject);
                                                            break;
                                                        case "5":
                                                            dinner.add(itineraryObject);
                                                            break;
                                                        case "6":
                                                            drinks.add(itineraryObject);
                                                            break;
                                                    }

                                                    // Gson's JsonObject keeps insertion order, so
                                                    // dayData follows the slot order of the response.
                                                    dayData.add(itineraryObject);
                                                }
                                            }
                                        }

                                        // Copies the day's picks into the matching day field, e.g.
                                        // day 3 goes to tab3List.
                                        if (day == 1) {
                                            tab1List.addAll(dayData);
                                        } else if (day == 2) {
                                            tab2List.addAll(dayData);

                                        } else if (day == 3) {
                                            tab3List.addAll(dayData);

                                        } else if (day == 4) {
                                            tab4List.addAll(dayData);

                                        } else if (day == 5) {
                                            tab5List.addAll(dayData);

                                        } else if (day == 6) {
                                            tab6List.addAll(dayData);

                                        }
                                        if (day == 7) {
                                            tab7List.addAll(dayData);
                                        }
                                        // Each addAll targets a different list, so the order of
                                        // the calls inside a case does not change the result.
                                        switch (day) {
                                            case 1:
                                                day1Morning.addAll(morning);
                                                day1Activity1.addAll(activity1);
                                                day1Lunch.addAll(lunch);
                                                day1Activity2.addAll(activity2);
                                                day1Dinner.addAll(dinner);
                                                day1Drinks.addAll(drinks);
                                                break;
                                            case 2:
                                                day2Morning.addAll(morning);
                                                day2Activity1.addAll(activity1);
                                                day2Lunch.addAll(lunch);
                                                day2Activity2.addAll(activity2);
                                                day2Dinner.addAll(dinner);
                                                day2Drinks.addAll(drinks);
                                                break;
                                            case 3:
                                                day3Morning.addAll(morning);
                                                day3Activity1.addAll(activity1);
                                                day3Activity2.addAll(activity2);
                                                day3Lunch.addAll(lunch);
                                                day3Dinner.addAll(dinner);
                                                day3Drinks.addAll(drinks);
                                                break;
                                            case 4:
                                                day4Morning.addAll(morning);
                                                day4Lunch.addAll(lunch);
                                                day4Activity1.addAll(activity1);
                                                day4Activity2.addAll(activity2);
                                                day4Dinner.addAll(dinner);
                                                day4Drinks.addAll(drinks);
                                                break;
                                            case 5:
                                                day5Morning.addAll(morning);
                                                day5Activity1.addAll(activity1);
                                                day5Activity2.addAll(activity2);
                                                day5Lunch.addAll(lunch);
                                                day5Dinner.addAll(dinner);
                                                day5Drinks.addAll(drinks);
                                                break;
                                            case 6:
                                                day6Morning.addAll(morning);
                                                day6Lunch.addAll(lunch);
                                                day6Activity1.addAll(activity1);
                                                day6Activity2.addAll(activity2);
                                                day6Dinner.addAll(dinner);
                                                day6Drinks.addAll(drinks);
                                                break;
                                            case 7:
                                                day7Morning.addAll(morning);
                                                day7Lunch.addAll(lunch);
                                                day7Activity1.addAll(activity1);
                                                day7Activity2.addAll(activity2);
                                                day7Dinner.addAll(dinner);
                                                day7Drinks.addAll(drinks);
                                                break;
                                        }
                                    }
                                }

                                Log.e("TAG", "Day 1 Morning: " + day1Morning);
                                Log.e("TAG", "Day 1 Lunch: " + day1Lunch);
                                Log.e("TAG", "Day 1 dinner: " + day1Dinner);
                                Log.e("TAG", "Day 1 Drinks: " + day1Drinks);

                                // Each tablesN wraps its tabNList only when that day has items, so
                                // an empty day gives an empty outer list.
                                List<List<JsonObject>> tables = new ArrayList<>();
                                if (!tab1List.isEmpty()) {
                                    tables.add(tab1List);
                                }
                                List<List<JsonObject>> tables2 = new ArrayList<>();
                                if (!tab2List.isEmpty()) {
                                    tables2.add(tab2List);
                                }
                                List<List<JsonObject>> tables3 = new ArrayList<>();
                                if (!tab3List.isEmpty()) {
                                    tables3.add(tab3List);
                                }
                                List<List<JsonObject>> tables4 = new ArrayList<>();
                                if (!tab4List.isEmpty()) {
                                    tables4.add(tab4List);
                                }
                                List<List<JsonObject>> tables5 = new ArrayList<>();
                                if (!tab5List.isEmpty()) {
                                    tables5.add(tab5List);
                                }
                                List<List<JsonObject>> tables6 = new ArrayList<>();
                                if (!tab6List.isEmpty()) {
                                    tables6.add(tab6List);
                                }
                                List<List<JsonObject>> tables7 = new ArrayList<>();
                                if (!tab7List.isEmpty()) {
                                    tables7.add(tab7List);
                                }

                                // The adapter is given tables, so the horizontal list is built
                                // from day 1's entries.
                                setRecyclerViewData(binding.rvDays, tables);

                            }
                        } else {
                            // Covers non-2xx responses and a successful response with an empty
                            // body.
                            toast("Something went wrong.Please try again.");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        getmActivity().hideProgressDialog();
                        toast("Something went wrong.Please try again.");
                    }
                });
    }

    /**
     * A new layout manager and adapter are installed on every call, replacing the previous ones,
     * so regenerated data is shown without notifying the old adapter.
     */
    private void setRecyclerViewData(RecyclerView rvDays, List<List<JsonObject>> days) {
        rvDays.setLayoutManager(new LinearLayoutManager(getmActivity(), LinearLayoutManager.HORIZONTAL, false));
        itineraryAdapter = new DayWisePlanItineraryAdapter(getmActivity(), days);
        rvDays.setAdapter(itineraryAdapter);
    }

    private void setClicks() {
        // Regenerating reruns both requests: category records and the itinerary.
        binding.lnGenerateNew.setOnClickListener(v -> {
            getCategoryRecord(city_id);
            getCityWiseData();
        });

        binding.lnSave.setOnClickListener(v -> {
            // The Trip is inserted through the view model before connectivity is checked, so the
            // local copy is written whether or not the remote save follows.
            Trip trip_object = new Trip();
            trip_object.setTripName(trip_name);
            trip_object.setDays(Integer.parseInt(days));
            trip_object.setTab1List(tab1List);
            trip_object.setTab2List(tab2List);
            trip_object.setTab3List(tab3List);
            trip_object.setTab4List(tab4List);
            trip_object.setTab5List(tab5List);
            trip_object.setTab6List(tab6List);
            trip_object.setTab7List(tab7List);
            tripList.add(trip_object);
            tripViewModel.insertTrip(trip_object);
            // When offline, the local save is the whole operation, and the user goes straight to
            // the home tab. When online, navigation waits until sendItineraryToApi succeeds.
            if (!InternetConnection.checkConnection(requireContext())) {
                toast("Your itinerary successfully saved!");
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new HomeScreen(), 3);
                getmActivity().clearBackStack();
                getmActivity().selectBottomTab(1);
            }
            if (InternetConnection.checkConnection(requireContext())) {
                saveItinerary();
            }
        });

        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(v -> {
            getmActivity().onBackPressedMethod();
        });
    }

    /**
     * First creates the trip remotely to get its tripId, then sends one itinerary row per saved
     * item under that id. The second request starts only after the first succeeds.
     */
    private void saveItinerary() {
        // Without a logged-in user there is no userId to send, so nothing is requested.
        if (login == null) {
            toast("Please first login to generate itinerary");
            return;
        }
        getmActivity().showProgressDialog();

        Map<String, Object> data = new HashMap<>();
        data.put("name", trip_name);
        // days and city_id are sent as the strings received in the arguments, not as numbers.
        data.put("numberOfDays", days);
        data.put("cityId", city_id);
        if (login != null) {
            data.put("userId", login.userID);
        }
        RetrofitCall.getRetrofit().create(RestApiInterface.class).addTrip(getmActivity().getHeaders(), data)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        getmActivity().hideProgressDialog();
                        if (response.isSuccessful() && response.body() != null) {
                            JsonObject itineraryJson                                                                           = new JsonObject();
                            // The id is read from apiReturnModel.data.tripId. If any step of that
                            // path is missing or not an object, Gson throws inside this callback.
                            String     tripId = response.body().get("apiReturnModel").getAsJsonObject().get("data").getAsJsonObject().get("tripId").getAsString();
                            JsonArray  itineraries                                                                             = new JsonArray();
                            // Only days 1 to the requested count are sent, and a count above 7
                            // matches no case. With days = 3, rows come from tab1List, tab2List
                            // and tab3List in that order.
                            for (int i = 1; i <= Integer.parseInt(days); i++) {
                                switch (i) {
                                    case 1:
                                        addDayItineraries(itineraries, tab1List, tripId, i);
                                        break;
                                    case 2:
                                        addDayItineraries(itineraries, tab2List, tripId, i);
                                        break;
                                    case 3:
                                        addDayItineraries(itineraries, tab3List, tripId, i);
                                        break;
                                    case 4:
                                        addDayItineraries(itineraries, tab4List, tripId, i);
                                        break;
                                    case 5:
                                        addDayItineraries(itineraries, tab5List, tripId, i);
                                        break;
                                    case 6:
                                        addDayItineraries(itineraries, tab6List, tripId, i);
                                        break;
                                    case 7:
                                        addDayItineraries(itineraries, tab7List, tripId, i);
                                        break;
                                }
                            }
                            // The payload shape is {"itinerariesOfTrip":[row, row, ...]}.
                            itineraryJson.add("itinerariesOfTrip", itineraries);
                            Log.e("TAG", "onResponse: " + itineraryJson);
                            // The dialog hidden above is shown again by sendItineraryToApi for the
                            // second request.
                            sendItineraryToApi(itineraryJson);
                        } else {
                            toast("Something went wrong.Please try again.");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        getmActivity().hideProgressDialog();
                        toast("Something went wrong.Please try again.");
                    }
                });
    }

    /**
     * Appends one row to jsonArray for every item in list. Each row has tripId, dayNumber,
     * slotnumber, month and subcategoryId, plus categoryRecordId when present, and itineraryId
     * only when updating. For example, an item with slotNumber 3 and mont 6 on day 2 becomes
     * {"tripId":id,"dayNumber":2,"slotnumber":"3","month":"6",...}.
     */
    private void addDayItineraries(JsonArray jsonArray, List<JsonObject> list, String tripId, int day) {
        for (JsonObject itinerary : list) {
            Log.e("TAG", "addDayItineraries: " + itinerary);
            JsonObject jsonObject = new JsonObject();
            // is_update is unboxed here, and an existing itineraryId is sent only in update mode
            // so the server can match rows.
            if (is_update && itinerary.has("itineraryId")) {
                jsonObject.addProperty("itineraryId", itinerary.get("itineraryId").getAsString());
            }
            // categoryRecordId wins over recordId. If neither exists, the row has no
            // categoryRecordId.
            if (itinerary.has("categoryRecordId")) {
                jsonObject.addProperty("categoryRecordId", itinerary.get("categoryRecordId").getAsString());
            } else if (itinerary.has("recordId")) {
                jsonObject.addProperty("categoryRecordId", itinerary.get("recordId").getAsString());
            }
            // subcategoryId is read from additionalData when that member exists, otherwise from
            // the top level.
            if (itinerary.has("additionalData")) {
                jsonObject.addProperty("subcategoryId", itinerary.get("additionalData").getAsJsonObject().get("subcategoryId").getAsInt());
            } else {
                jsonObject.addProperty("subcategoryId", itinerary.get("subcategoryId").getAsInt());
            }
            jsonObject.addProperty("tripId", tripId);
            jsonObject.addProperty("dayNumber", day);
            // The payload key is lower-case "slotnumber", and both slot and month go out as
            // strings via getAsString.
            jsonObject.addProperty("slotnumber", itinerary.get("slotNumber").getAsString());
            jsonObject.addProperty("month", itinerary.get("mont").getAsString());
            jsonArray.add(jsonObject);
        }
    }

    /**
     * Posts the prepared rows and treats any HTTP success as done without reading the body. Update
     * mode returns to the More tab (5), and a new trip goes to the Home tab (1). Either way the
     * back stack is cleared.
     */
    private void sendItineraryToApi(JsonObject itineraryJson) {
        getmActivity().showProgressDialog();
        RetrofitCall.getRetrofit().create(RestApiInterface.class).addItinerary(getmActivity().getHeaders(), itineraryJson)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        getmActivity().hideProgressDialog();
                        if (response.isSuccessful()) {
                            if (is_update) {
                                toast("Itineraries are updated successfully!");
                                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new MoreScreen(), 3);
                                getmActivity().clearBackStack();
                                getmActivity().selectBottomTab(5);
                            } else {
                                toast("Itineraries are added successfully!");
                                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new HomeScreen(), 3);
                                getmActivity().clearBackStack();
                                getmActivity().selectBottomTab(1);
                            }

                        } else {
                            toast("Something went wrong.Please try again.");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        getmActivity().hideProgressDialog();
                        // String.valueOf turns a null message into the text "null" so logging
                        // cannot throw.
                        Log.e("Itinerary Failure", String.valueOf(t.getMessage()));
                        toast("Something went wrong.Please try again.");
                    }
                });
    }

    /**
     * Loads the city's records grouped by category from apiReturnModel.data and passes them to
     * setupTabs. A non-2xx response only hides the dialog.
     */
    private void getCategoryRecord(String id) {
        getmActivity().showProgressDialog();
        RetrofitCall.getRetrofit().create(RestApiInterface.class).getCategoryRecords(getmActivity().getHeaders(), id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject res      = response.body();
                    // Gson returns null for an absent "data" member, which the checks below
                    // handle.
                    JsonObject dataList = res.getAsJsonObject("apiReturnModel").getAsJsonObject("data");
                    if (dataList != null) {
                        setupTabs(dataList);
                    }

                    // A missing or empty data object shows the no-record text and hides the tab
                    // strip.
                    if (dataList == null || dataList.isEmpty()) {
                        binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                        binding.tabLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                getmActivity().hideProgressDialog();
                toast("Something went wrong.Please try again.");
            }
        });
    }

    /**
     * Rebuilds the category tabs from data, where each key is a category name holding an array of
     * records. An "All" tab merges every non-empty category, and the initial list shows All.
     */
    private void setupTabs(JsonObject data) {
        // Called on every regenerate, so the old tabs are removed first.
        binding.tabLayout.removeAllTabs();

        // This fixed list sets the order of the category tabs. Keys in data that are not listed
        // still contribute to All but get no tab of their own.
        List<String>     categoryKeys  = Arrays.asList("ACCOMMODATIONS", "EATS/DRINKS", "FUN", "ONLY IN ALBANIA", "NATURE", "GETTING AROUND",
                "EVENTS");
        ArrayList<JsonObject> allItemsArray = new ArrayList<>();

        // Collects every object from every non-empty category array into the list behind the All
        // tab.
        for (String key : data.keySet()) {
            JsonArray items = data.getAsJsonArray(key);
            if (items != null && items.size() != 0) {
                transformCategoryKey(key);
                List<JsonObject> jsonObjects = convertJsonArrayToList(items);
                allItemsArray.addAll(jsonObjects);
            }
        }

        // If every category is empty, no tabs are created and the list and map keep their previous
        // contents.
        if (allItemsArray.isEmpty()) {
            return;
        }

        TabLayout.Tab allTab = binding.tabLayout.newTab().setText("All");
        binding.tabLayout.addTab(allTab);

        for (String key : categoryKeys) {
            // A tab is added whenever the key is present, even if its array is empty. Selecting it
            // then shows an empty list.
            if (data.has(key)) {
                String    translatedKey = transformCategoryKey(key);
                TabLayout.Tab tab           = binding.tabLayout.newTab().setText(translatedKey);
                binding.tabLayout.addTab(tab);
            }
        }

        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            // Reaches into the TabLayout's first child, the strip that holds the tab views, to
            // give each tab a 10 px left and right margin.
            View        tab    = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            layoutParams.setMargins(10, 0, 10, 0);
            tab.requestLayout();
        }

        // The All tab was added first and becomes the selected tab, so its merged list is what is
        // shown first.
        if (!allItemsArray.isEmpty()) {
            JsonArray itemsArray = convertListToJsonArray(allItemsArray);
            loadItemsByPriority(itemsArray, "All");
        } else {
            binding.tvNoRecordFound.setVisibility(View.VISIBLE);
            binding.tabLayout.setVisibility(View.GONE);
        }

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab text is mapped back to the JSON key, e.g. "Stays" to "ACCOMMODATIONS", and
                // the array is read from data captured when the tabs were built.
                String selectedTab = tab.getText().toString();
                if (selectedTab.equals("All")) {
                    loadItemsByPriority(convertListToJsonArray(allItemsArray), "All");
                } else {
                    String     originalKey = reverseTransformCategoryKey(selectedTab);
                    JsonArray itemsArray  = data.getAsJsonArray(originalKey);
                    loadItemsByPriority(itemsArray, selectedTab);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Puts each object into a new JsonArray without copying it, so both containers share the same
     * JsonObject instances.
     */
    private JsonArray convertListToJsonArray(List<JsonObject> jsonObjectList) {
        JsonArray jsonArray = new JsonArray();
        for (JsonObject jsonObject : jsonObjectList) {
            jsonArray.add(jsonObject);
        }
        return jsonArray;
    }

    /**
     * Turns a category key into the label shown on its tab, and returns unknown keys unchanged. It
     * must stay the exact inverse of reverseTransformCategoryKey, because selecting a tab looks up
     * data by its label.
     */
    private String transformCategoryKey(String key) {
        switch (key) {
            case "ACCOMMODATIONS":
                return "Stays";
            case "EATS/DRINKS":
                return "Eats/Drinks";
            case "FUN":
                return "Fun";
            case "ONLY IN ALBANIA":
                return "Only in Albania";
            case "NATURE":
                return "Nature";
            case "GETTING AROUND":
                return "Getting Around";
            case "EVENTS":
                return "Events";
            default:
                return key;
        }
    }

    /**
     * Inverse of transformCategoryKey. It turns a tab label back into the key used in the category
     * data, and unknown labels pass through unchanged.
     */
    private String reverseTransformCategoryKey(String key) {
        switch (key) {
            case "Stays":
                return "ACCOMMODATIONS";
            case "Eats/Drinks":
                return "EATS/DRINKS";
            case "Fun":
                return "FUN";
            case "Only in Albania":
                return "ONLY IN ALBANIA";
            case "Nature":
                return "NATURE";
            case "Getting Around":
                return "GETTING AROUND";
            case "Events":
                return "EVENTS";
            default:
                return key;
        }
    }

    /**
     * Sorts items by ascending "priority" when at least one item has one. Items without it get
     * Integer.MAX_VALUE and sink to the end, and List.sort is stable, so ties keep their order.
     * For example, priorities [3, none, 1] become [1, 3, none].
     */
    private void loadItemsByPriority(JsonArray itemsArray, String categoryName) {
        // Convert JsonArray to a List for easier manipulation
        List<JsonObject> itemsList = new ArrayList<>();
        for (JsonElement element : itemsArray) {
            if (element.isJsonObject()) {
                itemsList.add(element.getAsJsonObject());
            }
        }
        if (itemsList.stream().anyMatch(item -> item.has("priority"))) {
            itemsList.sort(Comparator.comparingInt(o -> {
                // getAsInt throws if a priority value is not numeric.
                int priority1 = o.has("priority") ? o.get("priority").getAsInt() : Integer.MAX_VALUE;
                return priority1;
            }));
        }
        // Convert the sorted list back to JsonArray
        JsonArray sortedJsonArray = new JsonArray();
        for (JsonObject item : itemsList) {
            sortedJsonArray.add(item);
        }
        Log.e("TAG", "loadItemsByPriority: " + sortedJsonArray);

        // The sorted array is turned back into a list for loadItemsIntoTab, which also drops
        // non-object elements.
        loadItemsIntoTab(convertJsonArrayToList(sortedJsonArray), categoryName);
    }

    /**
     * Keeps only elements that are JSON objects, so primitives and nulls in the array are silently
     * dropped.
     */
    private List<JsonObject> convertJsonArrayToList(JsonArray jsonArray) {
        List<JsonObject> jsonObjectList = new ArrayList<>();
        for (JsonElement jsonElement : jsonArray) {
            if (jsonElement.isJsonObject()) {
                jsonObjectList.add(jsonElement.getAsJsonObject());
            }
        }
        return jsonObjectList;
    }

    /**
     * Shows the given records in the vertical list and, when the map is ready, replaces all
     * markers with one per record that has coordinates and moves the camera to fit them. Events
     * dated in the past are left out of both the list and the map.
     */
    private void loadItemsIntoTab(List<JsonObject> itemsArray, String tabTitle) {
        List<LatLng> locationList = new ArrayList<>();
        if (mMap != null) {
            // clear() removes every marker from the previous tab before the new set is added.
            mMap.clear();
            mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(getmActivity(), "City"));
        }
        List<JsonObject> list = new ArrayList<>();

        // The pattern has no zone or fractional seconds, so dates are read in the device's default
        // time zone. parse(String) ignores trailing text after a matching prefix.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        long             currentTimeInMillis = System.currentTimeMillis();

        for (JsonObject itemObject : itemsArray) {
            try {
                // Items with no eventDate count as future and are always kept.
                boolean isFutureEvent = true;
                if (itemObject.has("eventDate")) {
                    String eventDateString = itemObject.get("eventDate").getAsString();
                    Date   eventDate       = sdf.parse(eventDateString);
                    // Only strictly earlier dates are dropped, so an event at the current
                    // millisecond is still shown.
                    if (eventDate != null && eventDate.getTime() < currentTimeInMillis) {
                        isFutureEvent = false;
                    }
                }
                if (isFutureEvent) {
                    list.add(itemObject);

                    // Items with null coordinates stay in the list but get no marker and do not
                    // affect the camera bounds.
                    if (itemObject.get("latitude").isJsonNull() || itemObject.get("longitude").isJsonNull()) {
                        continue;
                    }

                    double  lat       = itemObject.get("latitude").getAsDouble();
                    double  lon       = itemObject.get("longitude").getAsDouble();
                    LatLng  latLng    = new LatLng(lat, lon);
                    locationList.add(latLng);

                    if (mMap != null) {
                        String markerName = itemObject.get("name").getAsString();
                        Marker marker     = mMap.addMarker(new MarkerOptions().position(latLng).title(markerName));
                        // The record is stored on the marker so the info-window click handler can
                        // open its details.
                        marker.setTag(itemObject);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        LinearLayoutManager manager        = new LinearLayoutManager(getmActivity(), RecyclerView.VERTICAL, false);
        BookmarkAdapter     bookmarkAdapter = new BookmarkAdapter(mActivity, list, "City");
        binding.rvCity.setLayoutManager(manager);
        binding.rvCity.setAdapter(bookmarkAdapter);

        // The camera moves only when there are coordinates and a map. The bounds include every
        // location with 100 px padding on each edge.
        if (!locationList.isEmpty() && mMap != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            for (LatLng latLng : locationList) {
                builder.include(latLng);
            }

            LatLngBounds bounds = builder.build();
            int          padding = 100;
            CameraUpdate cu      = CameraUpdateFactory.newLatLngBounds(bounds, padding);
            mMap.moveCamera(cu);

            // Tapping a marker's info window opens the detail screen with that record's JSON as
            // "searchList" and position 0.
            mMap.setOnInfoWindowClickListener(marker -> {
                JsonObject itemObject = (JsonObject) marker.getTag();
                if (itemObject != null) {
                    SearchDetaillsScreen searchDetailsScreen = new SearchDetaillsScreen();
                    Bundle               b            = new Bundle();
                    b.putInt("position", 0);
                    b.putBoolean("isFromNearByLocation", false);
                    b.putString("searchList", itemObject.toString());
                    searchDetailsScreen.setArguments(b);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(), searchDetailsScreen, 3);
                }
            });
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores the map for loadItemsIntoTab. Records loaded before this call get markers only on
        // the next load.
        mMap = googleMap;
        mMap.getUiSettings().setAllGesturesEnabled(true);
    }

}
