/*
 * Shows one saved trip's itinerary. The trip, city name and month come in as fragment arguments. A
 * strip of day tabs switches between an overview panel and a horizontal list of each day's planned
 * items, and a greeting is chosen by comparing the trip month with the current month. Two network
 * calls run side by side: one loads the city's category records into a second tab strip whose
 * selection sorts items, drops past events and shows them as a list and as map markers; the other
 * finds the city's picture. The map arrives asynchronously, so markers appear only for loads that
 * run after onMapReady has stored it.
 */
package com.zalsavio.albania360.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.adapter.BookmarkAdapter;
import com.zalsavio.albania360.adapter.DayWisePlanItineraryAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.database.TripDatabase.Trip;
import com.zalsavio.albania360.databinding.FragmentItineraryDetailsScreenBinding;
import com.bumptech.glide.Glide;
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

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Screen fragment that also receives the map from the map fragment's getMapAsync call through the
 * OnMapReadyCallback interface.
 */
public class MyItinereryDetailsScreen extends BaseFragment implements OnMapReadyCallback {

    /**
     * View binding created in onCreateView; every view access in this class goes through it.
     */
    FragmentItineraryDetailsScreenBinding binding;
    /**
     * Null until onMapReady runs. Until then loadItemsIntoTab fills only the list, and adds no
     * markers and moves no camera.
     */
    private GoogleMap mMap;

    Login login;
    String cityName;
    /**
     * Trip month as a 1-based number (1 is January), matched to a month name further down.
     */
    Integer month;
    /**
     * Planned items for days 1 to 7, one list per day. The initializers keep them non-null until
     * onViewCreated replaces them with the trip's lists, because the day-tab listener in setClicks
     * calls isEmpty on all seven.
     */
    ArrayList<JsonObject> tab1List = new ArrayList<>();
    ArrayList<JsonObject> tab2List = new ArrayList<>();
    ArrayList<JsonObject> tab3List = new ArrayList<>();
    ArrayList<JsonObject> tab4List = new ArrayList<>();
    ArrayList<JsonObject> tab5List = new ArrayList<>();
    ArrayList<JsonObject> tab6List = new ArrayList<>();
    ArrayList<JsonObject> tab7List = new ArrayList<>();
    Trip trip;
    /**
     * Holds whichever adapter setRecyclerViewData built last; each call replaces it.
     */
    DayWisePlanItineraryAdapter itineraryAdapter;


    /**
     * The framework recreates fragments through this no-argument constructor, so all input must
     * arrive through the arguments bundle.
     */
    public MyItinereryDetailsScreen() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // With adjust-pan mode the window shifts instead of resizing when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentItineraryDetailsScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * When fragments are swapped by hide and show, onViewCreated does not run again. The bottom
     * bar is hidden here once more each time the screen becomes visible.
     */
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

    /**
     * Order matters here. setClicks registers the day-tab listener before the tabs are added
     * further down. TabLayout selects the first tab it receives, so adding "Overview" fires the
     * listener at position 0, which shows the overview panel and hides the day list.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActivityViews();
        setClicks();
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        // The app bar's person image is reused as a share button; its click handler is attached
        // once the trip is known.
        binding.inclAppBar.imgPerson.setImageResource(R.drawable.trip_share);
        binding.btnSaveItinerary.setVisibility(View.GONE);

        // Reads the logged-in user from the local database; its fullName feeds both greeting
        // texts.
        login = getmActivity().getDb().getAppDao().getLoginUser();
        if (getArguments() != null) {
            // The "trip_list" argument holds a single serialized Trip, not a list.
            trip = (Trip) getArguments().getSerializable("trip_list");
            cityName = getArguments().getString("cityName");
            // getInt returns 0 when the key is absent, and 0 matches none of the month branches
            // below.
            month = getArguments().getInt("month");
        }

        if (trip != null) {
            binding.inclAppBar.tvTitle.setText(trip.getTripName());

            // Debugging: Log the number of items in each tab
            Log.e("TripDetails", "Trip Name: " + trip.getTripName() +
                    ", Days: " + trip.getDays() +
                    ", Tab1 List Size: " + trip.getTab1List() +
                    ", Tab2 List Size: " + trip.getTab2List());

            // From here on the screen reads only the trip's own day lists.
            tab1List = trip.getTab1List();
            tab2List = trip.getTab2List();
            tab3List = trip.getTab3List();
            tab4List = trip.getTab4List();
            tab5List = trip.getTab5List();
            tab6List = trip.getTab6List();
            tab7List = trip.getTab7List();

            // Empties the lists and hides the day labels past the trip length. For example, 3 days
            // clears lists 4 to 7 and hides tvDay4 to tvDay7. A trip of 7 or more days keeps
            // everything.
            if (trip.getDays() == 1) {
                tab2List.clear();
                tab3List.clear();
                tab4List.clear();
                tab5List.clear();
                tab6List.clear();
                tab7List.clear();
                binding.tvDay2.setVisibility(View.GONE);
                binding.tvDay3.setVisibility(View.GONE);
                binding.tvDay4.setVisibility(View.GONE);
                binding.tvDay5.setVisibility(View.GONE);
                binding.tvDay6.setVisibility(View.GONE);
                binding.tvDay7.setVisibility(View.GONE);
            } else if (trip.getDays() == 2) {
                tab3List.clear();
                tab4List.clear();
                tab5List.clear();
                tab6List.clear();
                tab7List.clear();
                binding.tvDay3.setVisibility(View.GONE);
                binding.tvDay4.setVisibility(View.GONE);
                binding.tvDay5.setVisibility(View.GONE);
                binding.tvDay6.setVisibility(View.GONE);
                binding.tvDay7.setVisibility(View.GONE);
            } else if (trip.getDays() == 3) {
                tab4List.clear();
                tab5List.clear();
                tab6List.clear();
                tab7List.clear();
                binding.tvDay4.setVisibility(View.GONE);
                binding.tvDay5.setVisibility(View.GONE);
                binding.tvDay6.setVisibility(View.GONE);
                binding.tvDay7.setVisibility(View.GONE);
            } else if (trip.getDays() == 4) {
                tab5List.clear();
                tab6List.clear();
                tab7List.clear();
                binding.tvDay5.setVisibility(View.GONE);
                binding.tvDay6.setVisibility(View.GONE);
                binding.tvDay7.setVisibility(View.GONE);
            } else if (trip.getDays() == 5) {
                tab6List.clear();
                tab7List.clear();
                binding.tvDay6.setVisibility(View.GONE);
                binding.tvDay7.setVisibility(View.GONE);
            } else if (trip.getDays() == 6) {
                tab7List.clear();
                binding.tvDay7.setVisibility(View.GONE);
            }
            // The adapter takes a list of days, so day 1 is wrapped as the single element. An
            // empty day gives an empty outer list, and no row is shown.
            List<List<JsonObject>> listOverView = new ArrayList<>();
            if (!tab1List.isEmpty()) {
                listOverView.add(tab1List);
            }
            setRecyclerViewData(binding.rvDay1, listOverView);

            // Shares a text link carrying the trip id through the system chooser, so the user
            // picks the target app.
            binding.inclAppBar.imgPerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String shareContent = "https://app.itinerary.example/#/itineraries?tripId=" + trip.getTrip_Id();
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
                    startActivity(Intent.createChooser(sendIntent, "Share via"));
                }
            });

        }

        // The map is a child fragment declared in the layout; getMapAsync later calls onMapReady
        // on the main thread.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        // Tab position 0 is the overview and positions 1 to N are days 1 to N. The listener in
        // setClicks depends on this mapping and handles positions up to 7 only.
        binding.tabLayoutDays.addTab(binding.tabLayoutDays.newTab().setText("Overview"));

        // Add "Day X" tabs based on number of days
        for (int day = 1; day <= trip.getDays(); day++) {
            String tabName = "Day " + day;
            binding.tabLayoutDays.addTab(binding.tabLayoutDays.newTab().setText(tabName));
        }

        // Adjust tab margins
        for (int i = 0; i < binding.tabLayoutDays.getTabCount(); i++) {
            // The first child of a TabLayout is the strip that holds the tab views, so child i of
            // that strip is tab i. Its layout params are cast to margin params to give 10px on
            // each side.
            View tab = ((ViewGroup) binding.tabLayoutDays.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            layoutParams.setMargins(10, 0, 10, 0);
            tab.requestLayout();
        }

        // Loads the category records that fill the lower tab strip, the list and the map markers.
        getCategoryRecord(String.valueOf(trip.getCityId()));

        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, while the month argument is 1-based; the name lookup below
        // bridges the two.
        int currentMonth = calendar.get(Calendar.MONTH);
        // The modulo wraps December to January: current month 11 gives next month 0.
        int nextMonth = (currentMonth + 1) % 12;

        // Default greeting with the full name. Every branch below except the no-match one
        // overwrites it.
        binding.tvMonthTitle.setText("Hey " + login.fullName + ", Thank you for using Albania360 to create your " + cityName + " trip!");
        String[] months = new DateFormatSymbols().getMonths();
        String inputMonth = "";
        // Turns the 1-based month into an English month name. For example, 3 gives "March".
        if (month == 1) {
            inputMonth = "January";
        } else if (month == 2) {
            inputMonth = "February";
        } else if (month == 3) {
            inputMonth = "March";
        } else if (month == 4) {
            inputMonth = "April";
        } else if (month == 5) {
            inputMonth = "May";
        } else if (month == 6) {
            inputMonth = "June";
        } else if (month == 7) {
            inputMonth = "July";
        } else if (month == 8) {
            inputMonth = "August";
        } else if (month == 9) {
            inputMonth = "September";
        } else if (month == 10) {
            inputMonth = "October";
        } else if (month == 11) {
            inputMonth = "November";
        } else if (month == 12) {
            inputMonth = "December";
        }

        String fullName = login.fullName;
        // The first name is the text before the first space. A name with no space stays whole.
        String[] nameParts = fullName.split(" "); // Split by space
        String firstName = nameParts[0];
        // -1 means no month name matched. Otherwise it holds the 0-based index into the default
        // locale's month names, which is compared below with currentMonth and nextMonth.
        int monthIndex = -1;
        for (int i = 0; i < months.length; i++) {
            if (months[i].equalsIgnoreCase(inputMonth)) {
                monthIndex = i;
                break;
            }
        }

        // Worked case: month 3 gives "March" and index 2. If today is in February, currentMonth is
        // 1 and nextMonth is 2, so the "next month" text is shown. If today is in March, the
        // first-name greeting is shown.
        if (monthIndex == -1) {
            Log.d("MonthCheck", "Invalid month name: " + inputMonth);
        } else if (monthIndex == currentMonth) {
            Log.d("MonthCheck", "Current month");
            binding.tvMonthTitle.setText("Hey " + firstName + ", Thank you for using Albania360 to create your " + cityName + " trip!");
        } else if (monthIndex == nextMonth) {
            binding.tvMonthTitle.setText("Time to get excited, " + firstName + "! Your trip to " + cityName + " is next month!");
            Log.d("MonthCheck", "Next month");
        } else {
            binding.tvMonthTitle.setText("You're visiting " + cityName + " this " + inputMonth + "! We hope you have a great trip, and tell everyone about Albania360!");
            Log.d("MonthCheck", "Rest of the months");
        }

        // Fetches the city picture after the texts are set. It runs independently of
        // getCategoryRecord, and either response can arrive first.
        getCityImage(String.valueOf(trip.getCityId()));
    }


    /**
     * Requests the whole city list without a filter and searches it locally for city_id. It stops
     * at the first match and loads that city's image URL into ivCity with Glide.
     */
    private void getCityImage(String city_id) {
        Retrofit retrofit = RetrofitCall.getRetrofit();
        RestApiInterface restApiInterface = retrofit.create(RestApiInterface.class);

        Call<JsonObject> call = restApiInterface.getCity(getmActivity().getHeaders());

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();

                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    // The response wraps the city array as apiReturnModel.data.
                    JsonArray dataArray = jsonObject.getAsJsonObject("apiReturnModel").getAsJsonArray("data");

                    for (int i = 0; i < dataArray.size(); i++) {
                        JsonObject cityObject = dataArray.get(i).getAsJsonObject();

                        // The numeric cityId is turned into a string because the caller passes the
                        // trip's city id as a string.
                        String cityId = String.valueOf(cityObject.get("cityId").getAsInt());

                        // Compare the fetched cityId with the target cityId
                        if (cityId.equals(city_id)) {
                            // Retrieve city details
                            String name = cityObject.get("name").getAsString();
                            String cityImageUrl = cityObject.get("cityImageUrl").getAsString();

                            Log.d("City Info", "City: " + name + ", Image URL: " + cityImageUrl);

                            // Load the image using Glide
                            Glide.with(getmActivity()).load(cityImageUrl).into(binding.ivCity);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On failure only the error is logged, and ivCity keeps whatever it showed before.
                getmActivity().hideProgressDialog();

                Log.e("CityImageFetch", "Failed to fetch city image", t);
            }
        });
    }

    /**
     * Each call sets a new horizontal layout manager and a new adapter, so switching days fully
     * replaces the previous day's rows.
     */
    private void setRecyclerViewData(RecyclerView rv, List<List<JsonObject>> listOverView) {
        rv.setLayoutManager(new LinearLayoutManager(getmActivity(), RecyclerView.HORIZONTAL, false));
        itineraryAdapter = new DayWisePlanItineraryAdapter(getmActivity(), listOverView);
        rv.setAdapter(itineraryAdapter);
    }

    /**
     * Shows the progress dialog, then loads the categories for the city. Here apiReturnModel.data
     * is an object keyed by server category name, and each value is an array of items.
     */
    private void getCategoryRecord(String cityId) {
        getmActivity().showProgressDialog();
        Retrofit retrofit = RetrofitCall.getRetrofit();
        RestApiInterface restApiInterface = retrofit.create(RestApiInterface.class);

        Call<JsonObject> call = restApiInterface.getCategoryRecords(getmActivity().getHeaders(), cityId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                // Unsuccessful responses and failures only hide the dialog and leave the category
                // tabs as they were.
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody != null) {
                        JsonObject data = responseBody.getAsJsonObject("apiReturnModel").getAsJsonObject("data");
                        if (data != null) {
                            setupTabs(data);
                        }
                        // A null or key-less data object shows the no-record text and hides the
                        // category tabs.
                        if (data == null || data.isEmpty()) {
                            binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                            binding.tabLayout.setVisibility(View.GONE);
                        }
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
     * Builds the category tabs. "All" comes first, then each category present in the response in
     * the fixed order below. It loads "All" at once and installs a listener that reloads the list
     * and map whenever another tab is selected.
     */
    private void setupTabs(JsonObject data) {
        // Clearing first keeps a repeated response from stacking duplicate tabs.
        binding.tabLayout.removeAllTabs();

        // Define the desired order of tabs
        List<String> orderedKeys = Arrays.asList("ACCOMMODATIONS", "EATS/DRINKS", "FUN", "ONLY IN ALBANIA", "NATURE", "GETTING AROUND", "EVENTS");

        // Collect items from all categories for the "All" tab
        List<com.google.gson.JsonObject> allItemsArray = new ArrayList<>();
        // "All" collects the items of every non-empty category, in the order the server's keys
        // come.
        for (String key : data.keySet()) {
            JsonArray itemsArray = data.getAsJsonArray(key);
            if (itemsArray != null && itemsArray.size() != 0) {
                transformCategoryKey(key);
                allItemsArray.addAll(convertJsonArrayToList(itemsArray));
            }
        }

        // If no items are found in the "All" tab, don't add it
        if (allItemsArray.isEmpty()) {
            // With no items at all, no tabs, listener or list load happen.
            return;
        }

        // Add "All" tab first
        TabLayout.Tab allTab = binding.tabLayout.newTab().setText("All");
        binding.tabLayout.addTab(allTab);

        // Add tabs for each category based on the predefined order
        for (String key : orderedKeys) {
            // A category gets a tab whenever its key is present, even if its array is empty;
            // selecting such a tab shows an empty list.
            if (data.has(key)) {
                String transformedKey = transformCategoryKey(key);
                TabLayout.Tab tab = binding.tabLayout.newTab().setText(transformedKey);
                binding.tabLayout.addTab(tab);
            }
        }

        // Adjust tab margins
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            layoutParams.setMargins(10, 0, 10, 0);
            tab.requestLayout();
        }

        // Load data into the "All" tab by default
        if (!allItemsArray.isEmpty()) {
            // The listener is added only after the tabs, so the automatic selection of "All" does
            // not fire it; this call does the first load instead.
            loadItemsByPriority(convertListToJsonArray(allItemsArray), "All");
        } else {
            binding.tvNoRecordFound.setVisibility(View.VISIBLE);
            binding.tabLayout.setVisibility(View.GONE);
        }

        // Tab selection listener
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String selectedTab = tab.getText().toString();
                if (selectedTab.equals("All")) {
                    // Display all items
                    loadItemsByPriority(convertListToJsonArray(allItemsArray), "All");
                } else {
                    // Load items for the specific tab
                    String originalCategoryKey = reverseTransformCategoryKey(selectedTab);
                    JsonArray categoryItemsArray = data.getAsJsonArray(originalCategoryKey);
                    loadItemsByPriority(categoryItemsArray, selectedTab);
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


    // Helper method to convert List<JsonObject> to JsonArray
    private JsonArray convertListToJsonArray(List<JsonObject> jsonObjectList) {
        JsonArray jsonArray = new JsonArray();
        for (JsonObject jsonObject : jsonObjectList) {
            jsonArray.add(jsonObject);
        }
        return jsonArray;
    }


    /**
     * Keeps only object elements and sorts them by ascending "priority" when at least one item has
     * one. It then hands the result to loadItemsIntoTab, which filters events and draws the list
     * and markers.
     */
    private void loadItemsByPriority(JsonArray itemsArray, String categoryKey) {
        List<JsonObject> jsonObjectList = new ArrayList<>();

        // Convert JsonArray to List<JsonObject>
        for (JsonElement jsonElement : itemsArray) {
            if (jsonElement.isJsonObject()) {
                jsonObjectList.add(jsonElement.getAsJsonObject());
            }
        }

        // Check if priority exists in any item and sort if necessary
        boolean priorityExists = jsonObjectList.stream().anyMatch(jsonObject -> jsonObject.has("priority"));

        if (priorityExists) {
            // Sort by priority in ascending order
            jsonObjectList.sort((o1, o2) -> {
                // Items without a priority get Integer.MAX_VALUE and sink to the end. List.sort is
                // stable, so equal priorities keep server order. For example, priorities 3, none,
                // 1 become 1, 3, none.
                int priority1 = o1.has("priority") ? o1.get("priority").getAsInt() : Integer.MAX_VALUE;
                int priority2 = o2.has("priority") ? o2.get("priority").getAsInt() : Integer.MAX_VALUE;
                return Integer.compare(priority1, priority2);
            });
        }

        // Convert sorted List<JsonObject> to JsonArray
        JsonArray sortedItemsArray = new JsonArray();
        for (JsonObject jsonObject : jsonObjectList) {
            sortedItemsArray.add(jsonObject);
        }

        Log.e("TAG", "loadItemsByPriority: " + sortedItemsArray);

        // Pass the sorted List<JsonObject> to loadItemsIntoTab
        loadItemsIntoTab(convertJsonArrayToList(sortedItemsArray), categoryKey);
    }


    /**
     * Maps server category keys to tab labels; any other key is used unchanged as its own label.
     */
    private String transformCategoryKey(String categoryKey) {
        switch (categoryKey) {
            case "ACCOMMODATIONS":
                return "Stays";
            case "NATURE":
                return "Nature";
            case "EVENTS":
                return "Events";
            case "EATS/DRINKS":
                return "Eats/Drinks";
            case "FUN":
                return "Fun";
            case "ONLY IN ALBANIA":
                return "Only in Albania";
            case "GETTING AROUND":
                return "Getting Around";
            default:
                return categoryKey;
        }
    }

    /**
     * Inverse of transformCategoryKey. Both switches must list the same pairs, or a tab would look
     * up a key that is not in the data.
     */
    private String reverseTransformCategoryKey(String transformedKey) {
        switch (transformedKey) {
            case "Stays":
                return "ACCOMMODATIONS";
            case "Nature":
                return "NATURE";
            case "Events":
                return "EVENTS";
            case "Eats/Drinks":
                return "EATS/DRINKS";
            case "Fun":
                return "FUN";
            case "Only in Albania":
                return "ONLY IN ALBANIA";
            case "Getting Around":
                return "GETTING AROUND";
            default:
                return transformedKey;
        }
    }

    /**
     * Drops any element that is not a JSON object, so primitives or nulls in an array never reach
     * the adapters.
     */
    private List<com.google.gson.JsonObject> convertJsonArrayToList(JsonArray jsonArray) {
        List<com.google.gson.JsonObject> itemList = new ArrayList<>();
        for (JsonElement jsonElement : jsonArray) {
            if (jsonElement.isJsonObject()) {
                itemList.add(jsonElement.getAsJsonObject());
            }
        }
        return itemList;
    }

    /**
     * Refreshes the category list and map for one tab. Events whose date has passed are dropped;
     * every other item goes into the list, and items with coordinates also become markers. The
     * camera is then fitted to the marker positions, and each marker's info window opens the
     * item's details screen.
     */
    private void loadItemsIntoTab(List<com.google.gson.JsonObject> itemsArray, String categoryKey) {
        // Positions of the items that have coordinates
        List<LatLng> newLatLngList = new ArrayList<>();

        // Clear the map if necessary (but before adding new markers)
        if (mMap != null) {
            // Clearing removes the previous tab's markers, so each selection shows only its own
            // items.
            mMap.clear(); // Clear old markers
            // The info window adapter is set again on each load, right after the clear.
            mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(getmActivity(), "City"));
        }
        List<com.google.gson.JsonObject> dataList = new ArrayList<>();

        // The pattern has no zone, so eventDate is read in the device's default time zone and
        // compared with the current time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        long currentTimeInMillis = System.currentTimeMillis(); // Current time

        for (com.google.gson.JsonObject item : itemsArray) {
            try {
                // Skip events that are already over
                if (item.has("eventDate")) {
                    String eventDateStr = item.get("eventDate").getAsString();
                    Date eventDate = dateFormat.parse(eventDateStr);

                    // Events already over are skipped for both the list and the map. Items without
                    // eventDate are always kept.
                    if (eventDate != null && eventDate.getTime() < currentTimeInMillis) {
                        continue;
                    }
                }

                // Add item to dataList
                dataList.add(item);

                // Get latitude and longitude from the current item
                if (!item.get("latitude").isJsonNull() && !item.get("longitude").isJsonNull()) {
                    double latitude = item.get("latitude").getAsDouble();
                    double longitude = item.get("longitude").getAsDouble();
                    LatLng latLng = new LatLng(latitude, longitude);
                    newLatLngList.add(latLng);

                    if (mMap != null) {
                        String title = item.get("name").getAsString();
                        Marker marker = mMap.addMarker(new MarkerOptions().position(latLng).title(title));
                        // The item is stored as the marker tag so the info window click below can
                        // rebuild the details screen from it.
                        marker.setTag(item);
                    }
                }
            } catch (ParseException e) {
                // An unparsable eventDate aborts only this item before it is added, and the loop
                // moves on to the next one.
                e.printStackTrace();
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getmActivity(), RecyclerView.VERTICAL, false);
        binding.rvCity.setLayoutManager(layoutManager);
        // A new adapter is built on every load, so the list always matches the latest tab.
        BookmarkAdapter adapter = new BookmarkAdapter(mActivity, dataList, "City");
        binding.rvCity.setAdapter(adapter);


        // After updating the list, adjust the camera based on new items
        if (!newLatLngList.isEmpty() && mMap != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : newLatLngList) {
                builder.include(latLng);
            }
            LatLngBounds bounds = builder.build();
            // Padding in pixels between the outermost markers and the map edge.
            int width = 100; // Padding for bounds
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width);
            mMap.moveCamera(cu);

            // Set up info window click listener
            mMap.setOnInfoWindowClickListener(marker -> {
                JsonObject jsonObject = (JsonObject) marker.getTag();
                if (jsonObject != null) {
                    SearchDetaillsScreen searchDetaillsScreen = new SearchDetaillsScreen();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 0);
                    bundle.putBoolean("isFromNearByLocation", false);
                    bundle.putString("searchList", jsonObject.toString());
                    searchDetaillsScreen.setArguments(bundle);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(), searchDetaillsScreen, 3);
                }
            });
        }
    }

    /**
     * Wires the day tabs and the toolbar back arrow. Each day selection rebuilds all seven
     * single-day wrappers from the current tab lists and shows the one for the selected position.
     */
    private void setClicks() {
        binding.tabLayoutDays.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Each wrapper holds the day's list only when it has items, so an empty day gives
                // an empty adapter.
                List<List<JsonObject>> listOverView = new ArrayList<>();
                if (!tab1List.isEmpty()) {
                    listOverView.add(tab1List);
                }
                List<List<JsonObject>> list2 = new ArrayList<>();
                if (!tab2List.isEmpty()) {
                    list2.add(tab2List);
                }

                List<List<JsonObject>> list3 = new ArrayList<>();
                if (!tab3List.isEmpty()) {
                    list3.add(tab3List);
                }

                List<List<JsonObject>> list4 = new ArrayList<>();
                if (!tab4List.isEmpty()) {
                    list4.add(tab4List);
                }

                List<List<JsonObject>> list5 = new ArrayList<>();
                if (!tab5List.isEmpty()) {
                    list5.add(tab5List);
                }
                List<List<JsonObject>> list6 = new ArrayList<>();
                if (!tab6List.isEmpty()) {
                    list6.add(tab6List);
                }

                List<List<JsonObject>> list7 = new ArrayList<>();
                if (!tab7List.isEmpty()) {
                    list7.add(tab7List);
                }
                // Position 0 is the overview panel; any other position hides it and shows the day
                // list in its place.
                if (tab.getPosition() == 0) {
                    binding.lnOverview.setVisibility(View.VISIBLE);
                    binding.rvDay1.setVisibility(View.GONE);
                } else {
                    binding.lnOverview.setVisibility(View.GONE);
                    binding.rvDay1.setVisibility(View.VISIBLE);
                    // Position p shows day p, matching the tab order built in onViewCreated.
                    if (tab.getPosition() == 1) {
                        setRecyclerViewData(binding.rvDay1, listOverView);
                    } else if (tab.getPosition() == 2) {

                        setRecyclerViewData(binding.rvDay1, list2);
                    } else if (tab.getPosition() == 3) {

                        setRecyclerViewData(binding.rvDay1, list3);
                    } else if (tab.getPosition() == 4) {

                        setRecyclerViewData(binding.rvDay1, list4);
                    } else if (tab.getPosition() == 5) {

                        setRecyclerViewData(binding.rvDay1, list5);
                    } else if (tab.getPosition() == 6) {

                        setRecyclerViewData(binding.rvDay1, list6);
                    } else if (tab.getPosition() == 7) {

                        setRecyclerViewData(binding.rvDay1, list7);
                    }

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow uses the activity's own back handling.
                getmActivity().onBackPressedMethod();
            }
        });

    }

    /**
     * Shows one day's items as a vertical list in the given RecyclerView. A null or empty list
     * leaves the RecyclerView's current adapter in place.
     */
    private void setupDayTab(RecyclerView recyclerView, List<JsonObject> itemList) {

        List<List<JsonObject>> list = new ArrayList<>();
        list.add(itemList);

        Log.e("TAG", "setupDayTab: " + itemList);
        if (itemList != null && !itemList.isEmpty()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getmActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(new DayWisePlanItineraryAdapter(getmActivity(), list));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Once the map is stored, later loadItemsIntoTab calls add markers. A category load that
        // finished before this point shows only the list until another tab is selected.
        mMap = googleMap;
        googleMap.getUiSettings().setAllGesturesEnabled(true);
    }
}
