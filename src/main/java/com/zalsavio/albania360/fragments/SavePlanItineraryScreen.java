/*
 * Shows a generated day-by-day trip plan for one city, lets the user browse the city's places by
 * category in a list and on a map, and saves the plan both locally and to the server.
 * onViewCreated reads the trip arguments, starts the map, builds the greeting and the Overview and
 * Day tabs, and then fires three independent requests. The category records feed setupTabs,
 * loadItemsByPriority and loadItemsIntoTab; the generated itinerary fills tab1List to tab7List;
 * and the city list supplies the header image. The day tabs and the save button both read tab1List
 * to tab7List, so they show or save whatever the itinerary response has added by the time they
 * run. Saving inserts a Trip through TripViewModel and, when online, chains addTrip,
 * addDayItineraries and sendItineraryToApi.
 */
package com.zalsavio.albania360.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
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
import com.zalsavio.albania360.databinding.FragmnetSavePlanItineraryScreenBinding;
import com.zalsavio.albania360.utils.InternetConnection;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered with the child SupportMapFragment as the map callback, so mMap stays null until
 * onMapReady runs, and every map step checks it first.
 */
public class SavePlanItineraryScreen extends BaseFragment implements OnMapReadyCallback {
/**
 * View binding, set in onCreateView and read by every handler, including the network callbacks
 * that run later.
 */
FragmnetSavePlanItineraryScreenBinding binding;
    /**
     * One list per day, in day order, so tab1List is Day 1. getCityWiseData appends the first item
     * of each slot for that day, tagged with slotNumber and mont. The day tabs display these
     * lists, and the save path both stores and sends them.
     */
    ArrayList<JsonObject> tab1List=new ArrayList<>();
    ArrayList<JsonObject> tab2List=new ArrayList<>();
    ArrayList<JsonObject> tab3List=new ArrayList<>();
    ArrayList<JsonObject> tab4List=new ArrayList<>();
    ArrayList<JsonObject> tab5List=new ArrayList<>();
    ArrayList<JsonObject> tab6List=new ArrayList<>();
    ArrayList<JsonObject>tab7List=new ArrayList<>();
    /**
     * Per-slot lists for each day, using the slot mapping 1 Morning, 2 Activity1, 3 Lunch, 4
     * Activity2, 5 Dinner, 6 Drinks. getCityWiseData replaces them with fresh lists before its
     * request and fills them from the same tagged objects that go into the tab lists.
     */
    List<JsonObject>day1Morning=new ArrayList<>();
    List<JsonObject>day1Activity1=new ArrayList<>();
    List<JsonObject>day1Lunch=new ArrayList<>();
    List<JsonObject>day1Activity2=new ArrayList<>();
    List<JsonObject>day1Dinner=new ArrayList<>();
    List<JsonObject>day1Drinks=new ArrayList<>();
    List<JsonObject>day2Morning=new ArrayList<>();
    List<JsonObject>day2Activity1=new ArrayList<>();
    List<JsonObject>day2Lunch=new ArrayList<>();
    List<JsonObject>day2Activity2=new ArrayList<>();
    List<JsonObject>day2Dinner=new ArrayList<>();
    List<JsonObject>day2Drinks=new ArrayList<>();
    List<JsonObject>day3Morning=new ArrayList<>();
    List<JsonObject>day3Activity1=new ArrayList<>();
    List<JsonObject>day3Lunch=new ArrayList<>();
    List<JsonObject>day3Activity2=new ArrayList<>();
    List<JsonObject>day3Dinner=new ArrayList<>();
    List<JsonObject>day3Drinks=new ArrayList<>();
    List<JsonObject>day4Morning=new ArrayList<>();
    List<JsonObject>day4Activity1=new ArrayList<>();
    List<JsonObject>day4Lunch=new ArrayList<>();
    List<JsonObject>day4Activity2=new ArrayList<>();
    List<JsonObject>day4Dinner=new ArrayList<>();
    List<JsonObject>day4Drinks=new ArrayList<>();
    List<JsonObject>day5Morning=new ArrayList<>();
    List<JsonObject>day5Activity1=new ArrayList<>();
    List<JsonObject>day5Lunch=new ArrayList<>();
    List<JsonObject>day5Activity2=new ArrayList<>();
    List<JsonObject>day5Dinner=new ArrayList<>();
    List<JsonObject>day5Drinks=new ArrayList<>();
    List<JsonObject>day6Morning=new ArrayList<>();
    List<JsonObject>day6Activity1=new ArrayList<>();
    List<JsonObject>day6Lunch=new ArrayList<>();
    List<JsonObject>day6Activity2=new ArrayList<>();
    List<JsonObject>day6Dinner=new ArrayList<>();
    List<JsonObject>day6Drinks=new ArrayList<>();
    List<JsonObject>day7Morning=new ArrayList<>();
    List<JsonObject>day7Activity1=new ArrayList<>();
    List<JsonObject>day7Lunch=new ArrayList<>();
    List<JsonObject>day7Activity2=new ArrayList<>();
    List<JsonObject>day7Dinner=new ArrayList<>();
    List<JsonObject>day7Drinks=new ArrayList<>();
    /**
     * Gains one Trip per save click; the same Trip object is passed to TripViewModel.insertTrip.
     */
    List<Trip> tripList = new ArrayList<>();
    /**
     * Obtained in onViewCreated from a ViewModelProvider scoped to this fragment, built with the
     * application-level TripViewModelFactory.
     */
    TripViewModel tripViewModel;
    /**
     * Null until onMapReady; loadItemsIntoTab draws markers and moves the camera only once this is
     * set.
     */
    private  GoogleMap mMap;
    DayWisePlanItineraryAdapter itineraryAdapter;
    Login login;
    /**
     * All read from the fragment arguments as strings. days and city_id are parsed as integers in
     * several places, so a missing or non-numeric value throws NumberFormatException there. month
     * is expected to be a full month name such as March.
     */
    String city_id,city_name,days,month,trip_name,trip_id,is_transport;
    /**
     * Taken from the is_update argument; getBoolean gives false when the key is absent. When true,
     * saving sends tripId, deletes the stops held in tripObject and keeps itineraryId on each
     * item.
     */
    Boolean is_update;
    /**
     * The Trip passed under the tripList argument key; deleteOldStops reads its seven day lists
     * when an existing trip is being edited.
     */
    Trip tripObject;
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Switches the window to pan rather than resize when the keyboard opens, then inflates the
     * binding that the rest of the fragment uses.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmnetSavePlanItineraryScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    /**
     * Runs when the fragment is shown or hidden by a fragment transaction rather than recreated,
     * so the bottom bar is hidden again each time this screen returns to view.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setActivityViews();
        }
    }

    /**
     * Hides the activity's bottom bar; called once on view creation and again whenever the hidden
     * fragment is shown.
     */
    void setActivityViews() {
        getmActivity().setBottomBarVisibility(false);
    }
    /**
     * setClicks registers the day-tab listener before the day tabs are added below. Adding the
     * first tab, which TabLayout selects automatically, therefore already fires onTabSelected at
     * position 0 and shows the overview panel.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActivityViews();
        setClicks();
        // Read from the local database. The greeting below reads login.fullName, so this screen
        // needs a stored login to open.
        login = getmActivity().getDb().getAppDao().getLoginUser();
        tripViewModel = new ViewModelProvider(
                this,
                new TripViewModelFactory(requireActivity().getApplication())
        ).get(TripViewModel.class);
        // days, month and city_id are used unconditionally further down, so the arguments are
        // required in practice even though this block is guarded.
        if(getArguments()!=null){
          trip_name = getArguments().getString("trip_name");
          days = getArguments().getString("days");
          month = getArguments().getString("month");
          city_id = getArguments().getString("city_id");
          city_name = getArguments().getString("city_name");
          trip_id = getArguments().getString("trip_id");
          is_transport = getArguments().getString("is_transport");
          is_update = getArguments().getBoolean("is_update");
          tripObject = (Trip) getArguments().getSerializable("tripList");
        }
        // getMapAsync calls onMapReady later. Until then loadItemsIntoTab still fills the place
        // list but adds no markers.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
        // Starts the category request; its response fills the category tabs, the place list and
        // the map.
        getCategoryRecord(city_id);

        // Calendar months are 0-based. The modulo wraps December (11) to January (0), so planning
        // a January trip in December still gets the next-month message.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        int nextMonth = (currentMonth + 1) % 12;

        // Matches the month argument against the default locale's full month names, ignoring case,
        // to get a 0-based index; March yields 2. No match leaves -1, which equals neither
        // currentMonth nor nextMonth, so the last message is shown.
        DateFormatSymbols dateFormatSymbols = new DateFormatSymbols();
        String[] monthNames = dateFormatSymbols.getMonths();
        int monthNumber = -1;
        for (int i = 0; i < monthNames.length; i++) {
            if (monthNames[i].equalsIgnoreCase(month) ) {
                monthNumber = i;
                break;
            }
        }
       // Takes the text before the first space: a two-word fullName yields its first word, and a
       // one-word name is used whole.
       String firstName=login.fullName.split(" ")[0];
        // Example: with the current month April (3), a month argument of April gives the thank-you
        // text, May (4) gives the next-month text, and any other month gives the general text.
        if (monthNumber == currentMonth) {
            Log.d("MonthCheck", "Current month");
            binding.tvMonthTitle.setText("Hey "+firstName+", Thank you for using Albania360 to create your " + city_name + " trip!");
        } else if (monthNumber == nextMonth) {
            binding.tvMonthTitle.setText("Time to get excited, "+firstName+"! Your trip to " + city_name + " is next month!");
            Log.d("MonthCheck", "Next month");
        } else {
            binding.tvMonthTitle.setText("You're visiting " + city_name + " this " + month + "! We hope you have a great trip, and tell everyone about Albania360!");
            Log.d("MonthCheck", "Rest of the months");
        }
        binding.inclAppBar.tvTitle.setText("Save Itinerary");
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);

        // Overview sits at position 0 and Day i at position i, which the listener in setClicks
        // relies on; days of 3 gives four tabs. That listener maps only positions 1 to 7 to day
        // lists.
        binding.tabLayoutDays.addTab(binding.tabLayoutDays.newTab().setText("Overview"));

        // days must parse as an integer. A value of 0 leaves only the Overview tab.
        for (int i = 1; i <= Integer.parseInt(days); i++) {
            String tabTitle = "Day " + i;
            binding.tabLayoutDays.addTab(binding.tabLayoutDays.newTab().setText(tabTitle));

        }
        // A TabLayout's first child is its internal tab strip, whose children are the tab views.
        // Each tab gets 10 px of left and right margin, in raw pixels rather than dp.
        for (int i = 0; i < binding.tabLayoutDays.getTabCount(); i++) {
            View tab = ((ViewGroup) binding.tabLayoutDays.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            layoutParams.setMargins(10, 0, 10, 0); // Left and right margin
            tab.requestLayout();
        }
            // Both requests run alongside getCategoryRecord, and their responses can arrive in any
            // order.
            getCityWiseData();
        getCityImage(city_id);
        }
    /**
     * Fetches every city rather than one, then scans for the entry whose cityId, turned into text,
     * equals city_id; cityId 5 matches "5" but not "05". Only the first match is loaded into
     * ivCity with Glide, and no match leaves the image unchanged. The parameter shadows the field
     * of the same name.
     */
    private void getCityImage(String city_id) {
        Call<JsonObject> call = RetrofitCall.getRetrofit().
                create(RestApiInterface.class).
                getCity(getmActivity().getHeaders());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

              // The progress dialog is the activity's shared one, which getCategoryRecord and
              // getCityWiseData also show.
              getmActivity().  hideProgressDialog();
              if (response.isSuccessful() && response.body() != null) {
                    JsonObject responseObject = response.body();
                    // Expects the city list under apiReturnModel.data. Each entry needs an integer
                    // cityId, and the matching entry also needs string name and cityImageUrl.
                    JsonArray cityArray = responseObject.getAsJsonObject("apiReturnModel").getAsJsonArray("data");

                    for (int i = 0; i < cityArray.size(); i++) {
                        JsonObject cityElement = cityArray.get(i).getAsJsonObject();
                        String cityIdStr = String.valueOf(cityElement.get("cityId").getAsInt());

                        if (cityIdStr.equals(city_id)) {
                            String cityName = cityElement.get("name").getAsString();
                            String cityImage = cityElement.get("cityImageUrl").getAsString();
                            Log.d("City Info", "City: " + cityName + ", Image URL: " + cityImage);
                            Glide.with(getmActivity()).load(cityImage).into(binding.ivCity);
                            break;
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
              getmActivity().  hideProgressDialog();
                Log.e("CityImageFetch", "Failed to fetch city image", t);
            }
        });
    }

    /**
     * Requests a generated plan for the city, day count and month, then spreads the response into
     * the per-day tab lists and the per-slot lists. Only the per-slot lists are replaced here; the
     * tab lists keep any contents they already have, and the response is appended to them.
     */
    private void getCityWiseData() {
        getmActivity().showProgressDialog();
        day1Morning = new ArrayList<>();
        day1Activity1=new ArrayList<>();
        day1Lunch=new ArrayList<>();
        day1Activity2=new ArrayList<>();
        day1Dinner=new ArrayList<>();
        day1Drinks=new ArrayList<>();
        day2Morning=new ArrayList<>();
        day2Activity1=new ArrayList<>();
        day2Lunch=new ArrayList<>();
        day2Activity2=new ArrayList<>();
        day2Dinner=new ArrayList<>();
        day2Drinks=new ArrayList<>();
        day3Morning=new ArrayList<>();
        day3Activity1=new ArrayList<>();
        day3Lunch=new ArrayList<>();
        day3Activity2=new ArrayList<>();
        day3Dinner=new ArrayList<>();
        day3Drinks=new ArrayList<>();
        day4Morning=new ArrayList<>();
        day4Activity1=new ArrayList<>();
        day4Lunch=new ArrayList<>();
        day4Activity2=new ArrayList<>();
        day4Dinner=new ArrayList<>();
        day4Drinks=new ArrayList<>();
        day5Morning=new ArrayList<>();
        day5Activity1=new ArrayList<>();
        day5Lunch=new ArrayList<>();
        day5Activity2=new ArrayList<>();
        day5Dinner=new ArrayList<>();
        day5Drinks=new ArrayList<>();
        day6Morning=new ArrayList<>();
        day6Activity1=new ArrayList<>();
        day6Lunch=new ArrayList<>();
        day6Activity2=new ArrayList<>();
        day6Dinner=new ArrayList<>();
        day6Drinks=new ArrayList<>();
        day7Morning=new ArrayList<>();
        day7Activity1=new ArrayList<>();
        day7Lunch=new ArrayList<>();
        day7Activity2=new ArrayList<>();
        day7Dinner=new ArrayList<>();
        day7Drinks=new ArrayList<>();
        // Converts the month name to 1 to 12 by exact, case-sensitive English match, so September
        // gives 9; anything else leaves 0, and 0 is sent. onViewCreated's match instead ignores
        // case and uses the default locale's names.
        int monthValue = 0;
        if(month.equals("January")){
            monthValue = 1;
        }
        else if(month.equals("February")){
            monthValue = 2;
        }
        else if(month.equals("March")){
            monthValue = 3;
        }
        else if(month.equals("April")){
            monthValue = 4;
        }
        else if(month.equals("May")){
            monthValue = 5;
        }
        else if(month.equals("June")){
            monthValue = 6;
        }
        else if(month.equals("July")){
            monthValue = 7;
        }
        else if(month.equals("August")){
            monthValue = 8;
        }
        else if(month.equals("September")){
            monthValue = 9;
        }
        else if(month.equals("October")){
            monthValue = 10;
        }
        else if(month.equals("November")){
            monthValue = 11;
        }
        else if(month.equals("December")){
            monthValue = 12;
        }
        // monthValue is reassigned above, so it is not effectively final and cannot be read inside
        // the anonymous callback. This copy can be, and it is written to every kept item as mont.
        int finalMont = monthValue;
        // The arguments are the auth headers, the city id and day count as integers, the 1-based
        // month, and a fixed true flag.
        RetrofitCall.getRetrofit().
                create(RestApiInterface.class).generateItinerary(getmActivity().getHeaders(), Integer.parseInt(city_id), Integer.valueOf(days), monthValue, true).
                enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        getmActivity().hideProgressDialog();
                        if (response.isSuccessful() && response.body() != null) {
                            // A successful response without a data key does nothing, and no
                            // message is shown.
                            if (response.body().has("data")) {
                                JsonObject data = response.body().getAsJsonObject("data");
                                // Walks Day 1 to Day 7 regardless of days. A missing day key is
                                // skipped, and keys beyond Day 7 are never read.
                                for (int day = 1; day <= 7; day++) {
                                    String dayKey = "Day " + day;
                                    if (data.has(dayKey)) {
                                        JsonObject itineraryForDay = data.getAsJsonObject(dayKey);
                                        List<JsonObject> dayItineraries = new ArrayList<>();
                                        ArrayList<JsonObject> tempList = new ArrayList<>();
                                        for (Map.Entry<String, JsonElement> entry : itineraryForDay.entrySet()) {
                                            JsonArray items = entry.getValue().getAsJsonArray();
                                            for (JsonElement item : items) {
                                                if (item.isJsonObject()) {
                                                    tempList.add(item.getAsJsonObject());
                                                }
                                            }
                                        }

                                        // Only the first item of each slot is kept, tagged with its slot and month
                                        List<JsonObject> slot1Objects = new ArrayList<>();
                                        List<JsonObject> slot2Objects=new ArrayList<>();
                                        List<JsonObject> slot3Objects=new ArrayList<>();
                                        List<JsonObject> slot4Objects=new ArrayList<>();
                                        List<JsonObject> slot5Objects=new ArrayList<>();
                                        List<JsonObject> slot6Objects=new ArrayList<>();
                                        // Gson keeps object keys in response order, so a day's
                                        // items end up in the order its slots appear in the
                                        // response. Each slot key must be a numeric string;
                                        // otherwise Integer.parseInt throws NumberFormatException
                                        // inside the callback.
                                        for (Map.Entry<String, JsonElement> entry : itineraryForDay.entrySet()) {
                                            String slotNumber = entry.getKey();
                                            JsonArray items = entry.getValue().getAsJsonArray();
                                            int num = Integer.parseInt(slotNumber);
                                            // An empty slot array adds nothing. A slot whose first
                                            // element is not an object is dropped even if later
                                            // elements are objects.
                                            if (items.size() > 0) {
                                                JsonElement firstItem = items.get(0);
                                                if (firstItem.isJsonObject()) {
                                                    JsonObject singleItemObject = firstItem.getAsJsonObject();
                                                    // The tags are written into the response's own
                                                    // objects. addDayItineraries later reads slotNumber
                                                    // and mont back from them, so every item in the tab
                                                    // lists carries both.
                                                    singleItemObject.addProperty("slotNumber", num);
                                                    singleItemObject.addProperty("mont", finalMont);
                                                    // Slots outside 1 to 6 get no slot list but still
                                                    // reach dayItineraries, and so the tab list.
                                                    switch (slotNumber) {
                                                        case "1":
                                                            slot1Objects.add(singleItemObject);
                                                            break;
                                                        case "2":
                                                            slot2Objects.add(singleItemObject);
                                                            break;
                                                        case "3":
                                                            slot3Objects.add(singleItemObject);
                                                            break;
                                                        case "4":
                                                            slot4Objects.add(singleItemObject);
                                                            break;
                                                        case "5":
                                                            slot5Objects.add(singleItemObject);
                                                            break;
                                                        case "6":
                                                            slot6Objects.add(singleItemObject);
                                                            break;
                                                    }
                                                    dayItineraries.add(singleItemObject);
                                                }
                                            }
                                        }

                                        // Example: a Day 2 object of {"1":[a,b],"3":[c]} appends a
                                        // (slotNumber 1) and c (slotNumber 3) to tab2List, puts a
                                        // in day2Morning and c in day2Lunch, and never touches b.
                                        if (day == 1) {
                                            tab1List.addAll(dayItineraries);
                                        } else if (day == 2) {
                                            tab2List.addAll(dayItineraries);
                                        } else if (day == 3) {
                                            tab3List.addAll(dayItineraries);
                                        } else if (day == 4) {
                                            tab4List.addAll(dayItineraries);
                                        } else if (day == 5) {
                                            tab5List.addAll(dayItineraries);
                                        } else if (day == 6) {
                                            tab6List.addAll(dayItineraries);
                                        }
                                        if (day == 7) {
                                            tab7List.addAll(dayItineraries);
                                        }
                                        // Every day uses the same slot-to-list mapping. The order
                                        // of the addAll calls differs between cases, but each call
                                        // targets a different list, so the result is the same.
                                        switch (day) {
                                            case 1:
                                                day1Morning.addAll(slot1Objects);
                                                day1Activity1.addAll(slot2Objects);
                                                day1Lunch.addAll(slot3Objects);
                                                day1Activity2.addAll(slot4Objects);
                                                day1Dinner.addAll(slot5Objects);
                                                day1Drinks.addAll(slot6Objects);
                                                break;
                                            case 2:
                                                day2Morning.addAll(slot1Objects);
                                                day2Activity1.addAll(slot2Objects);
                                                day2Lunch.addAll(slot3Objects);
                                                day2Activity2.addAll(slot4Objects);
                                                day2Dinner.addAll(slot5Objects);
                                                day2Drinks.addAll(slot6Objects);
                                                break;
                                            case 3:
                                                day3Morning.addAll(slot1Objects);
                                                day3Activity1.addAll(slot2Objects);
                                                day3Activity2.addAll(slot4Objects);
                                                day3Lunch.addAll(slot3Objects);
                                                day3Dinner.addAll(slot5Objects);
                                                day3Drinks.addAll(slot6Objects);
                                                break;
                                            case 4:
                                                day4Morning.addAll(slot1Objects);
                                                day4Lunch.addAll(slot3Objects);
                                                day4Activity1.addAll(slot2Objects);
                                                day4Activity2.addAll(slot4Objects);
                                                day4Dinner.addAll(slot5Objects);
                                                day4Drinks.addAll(slot6Objects);
                                                break;
                                            case 5:
                                                day5Morning.addAll(slot1Objects);
                                                day5Activity1.addAll(slot2Objects);
                                                day5Activity2.addAll(slot4Objects);
                                                day5Lunch.addAll(slot3Objects);
                                                day5Dinner.addAll(slot5Objects);
                                                day5Drinks.addAll(slot6Objects);
                                                break;
                                            case 6:
                                                day6Morning.addAll(slot1Objects);
                                                day6Lunch.addAll(slot3Objects);
                                                day6Activity1.addAll(slot2Objects);
                                                day6Activity2.addAll(slot4Objects);
                                                day6Dinner.addAll(slot5Objects);
                                                day6Drinks.addAll(slot6Objects);
                                                break;
                                            case 7:
                                                day7Morning.addAll(slot1Objects);
                                                day7Lunch.addAll(slot3Objects);
                                                day7Activity1.addAll(slot2Objects);
                                                day7Activity2.addAll(slot4Objects);
                                                day7Dinner.addAll(slot5Objects);
                                                day7Drinks.addAll(slot6Objects);
                                                break;
                                        }
                                    }
                                }
                                Log.e("TAG", "Day 1 Morning: " + day1Morning);
                                Log.e("TAG", "Day 1 Lunch: " + day1Lunch);
                                Log.e("TAG", "Day 1 dinner: " + day1Dinner);
                                Log.e("TAG", "Day 1 Drinks: " + day1Drinks);
                                List<List<JsonObject>>day1=new ArrayList<>();
                                if(!tab1List.isEmpty()){
                                    day1.add(tab1List);
                                }
                                List<List<JsonObject>>day2=new ArrayList<>();
                                if(!tab2List.isEmpty()){
                                    day2.add(tab2List);
                                }
                                List<List<JsonObject>>day3=new ArrayList<>();
                                if(!tab3List.isEmpty()){
                                    day3.add(tab3List);
                                }
                                List<List<JsonObject>>day4=new ArrayList<>();
                                if(!tab4List.isEmpty()){
                                    day4.add(tab4List);
                                }
                                List<List<JsonObject>>day5=new ArrayList<>();
                                if(!tab5List.isEmpty()){
                                    day5.add(tab5List);
                                }
                                List<List<JsonObject>>day6=new ArrayList<>();
                                if(!tab6List.isEmpty()){
                                    day6.add(tab6List);
                                }
                                List<List<JsonObject>>day7=new ArrayList<>();
                                if(!tab7List.isEmpty()){
                                    day7.add(tab7List);
                                }
                            }
                        } else {
                            // Shown for a non-2xx status or an empty body; Retrofit routes network
                            // and conversion errors to onFailure instead.
                            toast("Something went wrong.Please try again.");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        getmActivity().hideProgressDialog();
                        toast("Something went wrong.Please try again.");
                    }
                });

    }
    /**
     * Replaces the day RecyclerView's horizontal layout manager and adapter on every call. lists
     * holds one inner list with the whole day, or nothing when that day has no items, in which
     * case the row is empty.
     */
    private void setRecyclerViewData(RecyclerView rvDay,List<List<JsonObject>>lists) {
            rvDay.setLayoutManager(new LinearLayoutManager(getmActivity(), LinearLayoutManager.HORIZONTAL, false));
            itineraryAdapter = new DayWisePlanItineraryAdapter(getmActivity(),lists);
            rvDay.setAdapter(itineraryAdapter);
    }


    /**
     * Wires the save button, the day tabs and the toolbar back arrow. It runs before any data has
     * arrived, so each handler reads the shared lists as they stand when it fires.
     */
    private void setClicks() {
        binding.lnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Trip stores the name, the day count and all seven tab lists, whatever the
                // value of days.
                Trip trip = new Trip();
                trip.setTripName(trip_name);
                trip.setDays(Integer.parseInt(days));
                trip.setTab1List(tab1List);
                trip.setTab2List(tab2List);
                trip.setTab3List(tab3List);
                trip.setTab4List(tab4List);
                trip.setTab5List(tab5List);
                trip.setTab6List(tab6List);
                trip.setTab7List(tab7List);
                tripList.add(trip);
                // The trip is inserted locally on every click, online or not. When online,
                // saveItinerary also sends it, and any server error leaves the local copy in
                // place.
                tripViewModel.insertTrip(trip);
                // Offline, the screen leaves at once: it pushes HomeScreen, clears the back stack
                // and selects bottom tab 1. Online, navigation waits for sendItineraryToApi to
                // succeed.
                if (!InternetConnection.checkConnection(requireContext())) {
                    toast("Your itinerary successfully saved!");
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new HomeScreen(), 3);
                    getmActivity().clearBackStack();
                    getmActivity().selectBottomTab(1);
                }
                if (InternetConnection.checkConnection(requireContext())) {
                 saveItinerary();
                }
            }
        });



        // Each selection wraps every non-empty tab list in a one-element outer list, the shape
        // DayWisePlanItineraryAdapter takes. It then shows the overview panel for position 0, or
        // rebuilds rvDays for Day 1 to Day 7. Because the adapter is rebuilt on each selection,
        // items that arrived after the last selection appear once a day tab is selected again.
        binding.tabLayoutDays.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                List<List<JsonObject>>day1=new ArrayList<>();
                if(!tab1List.isEmpty()){
                    day1.add(tab1List);
                }
                List<List<JsonObject>>day2=new ArrayList<>();
                if(!tab2List.isEmpty()){
                    day2.add(tab2List);
                }
                List<List<JsonObject>>day3=new ArrayList<>();
                if(!tab3List.isEmpty()){
                    day3.add(tab3List);
                }
                List<List<JsonObject>>day4=new ArrayList<>();
                if(!tab4List.isEmpty()){
                    day4.add(tab4List);
                }
                List<List<JsonObject>>day5=new ArrayList<>();
                if(!tab5List.isEmpty()){
                    day5.add(tab5List);
                }
                List<List<JsonObject>>day6=new ArrayList<>();
                if(!tab6List.isEmpty()){
                    day6.add(tab6List);
                }
                List<List<JsonObject>>day7=new ArrayList<>();
                if(!tab7List.isEmpty()){
                    day7.add(tab7List);
                }

                // Example: selecting Day 2, at position 2, shows rvDays with day2. A position
                // above 7 shows rvDays with whatever adapter it already had.
                if (tab.getPosition() == 0) {
                   binding.lnOverview.setVisibility(View.VISIBLE);
                    binding.rvDays.setVisibility(View.GONE);
                } else{
                    binding.lnOverview.setVisibility(View.GONE);
                    binding.rvDays.setVisibility(View.VISIBLE);
                    if (tab.getPosition() == 1) {
                        setRecyclerViewData(binding.rvDays,day1);
                    }
                    else if (tab.getPosition() == 2) {
                        setRecyclerViewData(binding.rvDays,day2);
                    }
                    else if (tab.getPosition() == 3) {
                        setRecyclerViewData(binding.rvDays,day3);

                    }
                    else if (tab.getPosition() == 4) {
                        setRecyclerViewData(binding.rvDays,day4);


                    }
                    else if (tab.getPosition() == 5) {
                        setRecyclerViewData(binding.rvDays,day5);

                    }
                    else if (tab.getPosition() == 6) {
                        setRecyclerViewData(binding.rvDays,day6);

                    }
                    else if (tab.getPosition() == 7) {
                        setRecyclerViewData(binding.rvDays,day7);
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
        // The back arrow goes through the activity's own back handling rather than popping this
        // fragment directly.
        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getmActivity().onBackPressedMethod();
            }
        });


    }

    /**
     * Posts in two steps. addTrip creates the trip (or, when editing, updates it and its old stops
     * are deleted) and returns its id, then sendItineraryToApi posts every item tagged with that
     * id. Without a logged-in user nothing is sent, though the local copy is already inserted.
     */
    private void saveItinerary() {
        if (login == null) {
            toast("Please first login to generate itinerary");
            return;
        }

        getmActivity().showProgressDialog();

        // numberOfDays and cityId are sent as the strings received in the arguments, not as
        // numbers.
        Map<String, Object> tripRequest = new HashMap<>();
        tripRequest.put("name", trip_name);
        tripRequest.put("numberOfDays", days);
        tripRequest.put("cityId", city_id);
        if (login != null) {
            tripRequest.put("userId", login.userID);
        }
        // Editing sends the existing trip_id. deleteOldStops enqueues its deletes before addTrip
        // is enqueued, but the calls run independently and their completion order is not linked.
        if (is_update) {
            tripRequest.put("tripId", trip_id);
            deleteOldStops();
        }

        RetrofitCall.getRetrofit()
                .create(RestApiInterface.class)
                .addTrip(getmActivity().getHeaders(), tripRequest)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // The dialog is hidden here, and sendItineraryToApi shows it again for the
                        // second call.
                        getmActivity().hideProgressDialog();
                        if (response.isSuccessful() && response.body() != null) {
                            JsonObject data = new JsonObject();
                            // The trip id is read from apiReturnModel.data.tripId; a body without
                            // that path throws inside the callback.
                            String tripIdString = response.body().get("apiReturnModel").getAsJsonObject().get("data").getAsJsonObject().get("tripId").getAsString();
                            JsonArray itinerariesOfTrip = new JsonArray();
                            int totalDays = Integer.parseInt(days);
                            // Only days 1 to days are sent: for days of 3, the items of tab1List
                            // to tab3List go out and the other lists are ignored. Days above 7
                            // match no case.
                            for (int i = 1; i <= totalDays; i++) {
                                switch (i) {
                                    case 1:
                                        addDayItineraries(itinerariesOfTrip, tab1List, tripIdString, i);
                                        break;
                                    case 2:
                                        addDayItineraries(itinerariesOfTrip, tab2List, tripIdString, i);
                                        break;
                                    case 3:
                                        addDayItineraries(itinerariesOfTrip, tab3List, tripIdString, i);
                                        break;
                                    case 4:
                                        addDayItineraries(itinerariesOfTrip, tab4List, tripIdString, i);
                                        break;
                                    case 5:
                                        addDayItineraries(itinerariesOfTrip, tab5List, tripIdString, i);
                                        break;
                                    case 6:
                                        addDayItineraries(itinerariesOfTrip, tab6List, tripIdString, i);
                                        break;
                                    case 7:
                                        addDayItineraries(itinerariesOfTrip, tab7List, tripIdString, i);
                                        break;
                                }
                            }

                            // The request body is a single object with the array under
                            // itinerariesOfTrip; addDayItineraries builds each element.
                            data.add("itinerariesOfTrip", itinerariesOfTrip);
                            Log.e("TAG", "onResponse: " + data);
                            sendItineraryToApi(data);
                        } else {
                            toast("Something went wrong.Please try again.");
                        }
                    }
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        getmActivity().hideProgressDialog();
                        toast("Something went wrong.Please try again.");
                    }
                });
    }

    /** Deletes every stop the edited trip had; the new plan's stops are added after. */
    private void deleteOldStops() {
        // Needs tripObject from the tripList argument, with all seven of its day lists present.
        // Every stop must carry itineraryId, which is sent as text in one delete call per stop.
        for (List<JsonObject> day : Arrays.asList(tripObject.getTab1List(), tripObject.getTab2List(), tripObject.getTab3List(),
                tripObject.getTab4List(), tripObject.getTab5List(), tripObject.getTab6List(), tripObject.getTab7List())) {
            for (JsonObject stop : day) {
                RetrofitCall.getRetrofit().create(RestApiInterface.class)
                        .deleteItinerary(getmActivity().getHeaders(), stop.get("itineraryId").getAsString())
                        .enqueue(new Callback<JsonObject>() {
                            // Responses are ignored and failures are only logged, so saving
                            // continues even if some old stops were not deleted.
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                Log.e("DeleteItinerary", "Error deleting a stop", t);
                            }
                        });
            }
        }
    }

    /**
     * Turns each stored item of one day into the addItinerary request shape and appends it to
     * itinerariesOfTrip. Example: item {recordId 42, subcategoryId 9, slotNumber 3, mont 7} for
     * day 2 and trip "15" becomes {categoryRecordId "42", subcategoryId 9, tripId "15", dayNumber
     * 2, slotnumber "3", month "7"}.
     */
    private void addDayItineraries(JsonArray itinerariesOfTrip, List<JsonObject> tabList, String tripIdString, int dayNumber) {

        for (JsonObject item : tabList) {
            Log.e("TAG", "addDayItineraries: "+item );
            JsonObject itineraryJson = new JsonObject();

            // itineraryId is copied only when editing, and only if the item has one.
            if(is_update){
                if(item.has("itineraryId")){
                    itineraryJson.addProperty("itineraryId",item.get("itineraryId").getAsString());

                }
            }

                // categoryRecordId takes precedence over recordId; when neither is present, the
                // field is left out.
                if (item.has("categoryRecordId")) {
                    itineraryJson.addProperty("categoryRecordId", item.get("categoryRecordId").getAsString());
                }
            else if(item.has("recordId")){
                    itineraryJson.addProperty("categoryRecordId", item.get("recordId").getAsString());

                }
                // subcategoryId comes from additionalData when that key exists, and from the item
                // itself otherwise. Gson's get returns null for a missing key, so an item with
                // neither source throws here.
                if(item.has("additionalData")){
                    JsonObject additionalData = item.get("additionalData").getAsJsonObject();
                    itineraryJson.addProperty("subcategoryId", additionalData.get("subcategoryId").getAsInt());
                }
            else{
                    itineraryJson.addProperty("subcategoryId", item.get("subcategoryId").getAsInt());
                }


            itineraryJson.addProperty("tripId", tripIdString);


            itineraryJson.addProperty("dayNumber", dayNumber);
            // slotNumber and mont were added in getCityWiseData. getAsString renders those numbers
            // as text, and the key is sent in lowercase as slotnumber.
            itineraryJson.addProperty("slotnumber", item.get("slotNumber").getAsString());
            itineraryJson.addProperty("month", item.get("mont").getAsString());

            itinerariesOfTrip.add(itineraryJson);
        }
    }

    /**
     * Posts the collected items and, on a 2xx response, leaves the screen. Edits go to MoreScreen
     * with bottom tab 5 and new trips to HomeScreen with bottom tab 1, each by pushing the screen,
     * clearing the back stack and selecting the tab. The response body is not read.
     */
    private void sendItineraryToApi(JsonObject data) {
        getmActivity().showProgressDialog();

        RetrofitCall.getRetrofit().create(RestApiInterface.class)
                .addItinerary(getmActivity().getHeaders(),data).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        getmActivity().hideProgressDialog();
                        if (response.isSuccessful()) {
                            if(is_update){
                                toast("Itineraries are updated successfully!");
                                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(),new MoreScreen(),3);
                                getmActivity().clearBackStack();
                                getmActivity().selectBottomTab(5);
                            }
                            else{
                                toast("Itineraries are added successfully!");
                                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(),new HomeScreen(),3);
                                getmActivity().clearBackStack();
                                getmActivity().selectBottomTab(1);

                            }

                        } else {
                            // On failure the user stays on this screen. Pressing save again
                            // inserts another local copy and repeats both calls.
                            toast("Something went wrong.Please try again.");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        getmActivity().hideProgressDialog();
                        Log.e("Itinerary Failure", String.valueOf(t.getMessage()));
                        toast("Something went wrong.Please try again.");
                    }
                });
    }

    /**
     * Fetches the city's places grouped by category from apiReturnModel.data, an object whose keys
     * are category names and whose values are arrays of places.
     */
    private void getCategoryRecord(String city_id) {
        getmActivity().showProgressDialog();

        Call<JsonObject>call= RetrofitCall.getRetrofit().create(RestApiInterface.class).
                getCategoryRecords(getmActivity().getHeaders(),city_id);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
               getmActivity(). hideProgressDialog();
                if(response.isSuccessful()&&response.body()!=null){
                    JsonObject jsonObject=response.body();
                    JsonObject data=jsonObject.getAsJsonObject("apiReturnModel").getAsJsonObject("data");
                        // Non-null data always goes to setupTabs, even when empty. Null or empty
                        // data then shows the no-record text and hides the category tabs. A failed
                        // request only hides the dialog and leaves the list empty.
                        if(data!=null){
                            setupTabs(data);
                        }
                        if(data==null||data.isEmpty()) {
                            binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                            binding.tabLayout.setVisibility(View.GONE);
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
     * Rebuilds the category tabs from the response. There is an All tab holding every place from
     * every category, then one tab per known category present in data, in the fixed order below,
     * titled by transformCategoryKey. Keys outside the fixed list get no tab of their own but
     * still appear under All.
     */
    private void setupTabs(JsonObject data) {
        binding.tabLayout.removeAllTabs();
        List<String> categories = Arrays.asList("ACCOMMODATIONS","EATS/DRINKS", "FUN", "ONLY IN ALBANIA","NATURE","GETTING AROUND", "EVENTS");
        List<JsonObject> allItemsArray = new ArrayList<>();

        // All gathers object elements in data's key order; categories with empty arrays add
        // nothing.
        for (String category : data.keySet()) {
            JsonArray itemsArray = data.getAsJsonArray(category);
            if (itemsArray != null && itemsArray.size() != 0) {
                String transformedCategory = transformCategoryKey(category);
                allItemsArray.addAll(convertJsonArrayToList(itemsArray));
            }
        }
        // When every array is empty, no tabs are added and the no-record text keeps its current
        // state; getCategoryRecord shows it only for null or empty data.
        if (allItemsArray.isEmpty()) {
            return;
        }
        // Adding All first makes TabLayout select it, but the selection listener is registered
        // only at the end. The explicit load below is therefore what fills the list.
        TabLayout.Tab allTab = binding.tabLayout.newTab().setText("All");
        binding.tabLayout.addTab(allTab);

        // A category that is present with an empty array still gets a tab, which shows an empty
        // list.
        for (String category : categories) {
            if (data.has(category)) {
                String updatedCategory = transformCategoryKey(category);
                TabLayout.Tab tab = binding.tabLayout.newTab().setText(updatedCategory);
                binding.tabLayout.addTab(tab);
            }
        }
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            layoutParams.setMargins(10, 0, 10, 0); // Left and right margin
            tab.requestLayout();
        }

        // allItemsArray is non-empty at this point because of the early return above, so the All
        // items load right away.
        if (!allItemsArray.isEmpty()) {
            JsonArray allItemsJsonArray = convertListToJsonArray(allItemsArray);
            loadItemsByPriority(allItemsJsonArray, "All");
        } else {
            binding.tvNoRecordFound.setVisibility(View.VISIBLE);
            binding.tabLayout.setVisibility(View.GONE);

        }
        // Tab titles are mapped back to data keys with reverseTransformCategoryKey, which only
        // works while the two switches stay exact inverses.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String tabTitle = tab.getText().toString();
                if (tabTitle.equals("All")) {
                    JsonArray allItemsJsonArray = convertListToJsonArray(allItemsArray);
                    loadItemsByPriority(allItemsJsonArray, "All");
                } else {
                    String originalCategoryKey = reverseTransformCategoryKey(tabTitle);
                    JsonArray itemsArray = data.getAsJsonArray(originalCategoryKey);
                    loadItemsByPriority(itemsArray, tabTitle);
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
     * Adds the same objects, in order, to a new JsonArray; JsonArray.add stores references, so the
     * objects themselves are shared.
     */
    private JsonArray convertListToJsonArray(List<JsonObject> allItemsList) {
        JsonArray allItemsJsonArray = new JsonArray();
        for (JsonObject item : allItemsList) {
            allItemsJsonArray.add(item);
        }
        return allItemsJsonArray;
    }
    /**
     * Orders places by their priority value, lowest first, and treats places without one as
     * Integer.MAX_VALUE so they go last. List.sort is stable, so equal priorities keep their
     * response order; priorities 3, none, 1 become 1, 3, none. When no place has a priority, the
     * order is unchanged. Non-object elements are dropped.
     */
    private void loadItemsByPriority(JsonArray itemsArray, String tabTitle) {
        List<JsonObject> prioritizedList = new ArrayList<>();

        Iterator<JsonElement> iterator = itemsArray.iterator();
        while (iterator.hasNext()) {
            JsonElement element = iterator.next();
            if (element.isJsonObject()) {
                JsonObject item = element.getAsJsonObject();
                prioritizedList.add(item);
            }
        }
        if (prioritizedList.stream().anyMatch(item -> item.has("priority"))) {
            prioritizedList.sort((item1, item2) -> {
                int priority1 = item1.has("priority") ? item1.get("priority").getAsInt() : Integer.MAX_VALUE;
                int priority2 = item2.has("priority") ? item2.get("priority").getAsInt() : Integer.MAX_VALUE;
                return Integer.compare(priority1, priority2);
            });
        }
        // The sorted list is copied into a JsonArray and back into a list before display; the
        // result is the same objects in the same order.
        JsonArray sortedItemsArray = new JsonArray();
        for (JsonObject item : prioritizedList) {
            sortedItemsArray.add(item);
        }
        Log.e("TAG", "loadItemsByPriority: " + sortedItemsArray);
        loadItemsIntoTab(convertJsonArrayToList(sortedItemsArray), tabTitle);
    }



    /**
     * Maps data keys to tab titles, for example ACCOMMODATIONS to Stays; any other key is returned
     * unchanged.
     */
    private String transformCategoryKey(String originalKey) {
        switch (originalKey) {
            case "ACCOMMODATIONS": return "Stays";
            case "EATS/DRINKS": return "Eats/Drinks";
            case "FUN": return "Fun";
            case "ONLY IN ALBANIA": return "Only in Albania";
            case "NATURE": return "Nature";
            case "GETTING AROUND": return "Getting Around";
            case "EVENTS": return "Events";
            default: return originalKey;
        }
    }

    /**
     * Inverse of transformCategoryKey, so onTabSelected can find the data key for a title; an
     * unknown title is used as the key as it is.
     */
    private String reverseTransformCategoryKey(String tabTitle) {
        switch (tabTitle) {
            case "Stays": return "ACCOMMODATIONS";
            case "Eats/Drinks": return "EATS/DRINKS";
            case "Fun": return "FUN";
            case "Only in Albania": return "ONLY IN ALBANIA";
            case "Nature": return "NATURE";
            case "Getting Around": return "GETTING AROUND";
            case "Events": return "EVENTS";
            default: return tabTitle;
        }
    }


    /**
     * Keeps only object elements, in order; nulls, primitives and nested arrays are skipped.
     */
    private List<JsonObject> convertJsonArrayToList(JsonArray jsonArray) {
        List<JsonObject> list = new ArrayList<>();
        Iterator<JsonElement> iterator = jsonArray.iterator();
        while (iterator.hasNext()) {
            JsonElement element = iterator.next();
            if (element.isJsonObject()) {
                list.add(element.getAsJsonObject());
            }
        }

        return list;
    }
    /**
     * Shows one category's places: it clears and refills the map markers, lists the places in
     * rvCity, and fits the camera to every mapped place. Events already in the past are dropped
     * from both the list and the map.
     */
    private void loadItemsIntoTab(List<JsonObject> itemArray, String tabTitle) {
        List<LatLng> latLngList = new ArrayList<>();
        // Clearing removes the previous tab's markers, and the info-window adapter is set again on
        // each load.
        if (mMap != null) {
            mMap.clear();
            mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(getmActivity(), "City"));
        }
        List<JsonObject> filteredItems = new ArrayList<>();
        // eventDate is parsed in the device's default time zone. parse reads from the start of the
        // text and ignores anything after the pattern, such as fractional seconds.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        long currentTime = System.currentTimeMillis();
        for (JsonObject item : itemArray) {
            try {
                // A place whose eventDate is earlier than the current time is skipped, and places
                // without eventDate are always kept. An unparsable date raises ParseException
                // before the add, so that place is dropped as well.
                if (item.has("eventDate")) {
                    String eventDateString = item.get("eventDate").getAsString();
                    Date eventDate = dateFormat.parse(eventDateString);
                    if (eventDate != null && eventDate.getTime() < currentTime) {
                        continue;
                    }
                }
                filteredItems.add(item);
                // Every kept place must have latitude and longitude keys. JSON null values keep
                // the place in the list but off the map. A missing key throws, and only
                // ParseException is caught here.
                if (!item.get("latitude").isJsonNull() && !item.get("longitude").isJsonNull()) {
                    double latitude = item.get("latitude").getAsDouble();
                    double longitude = item.get("longitude").getAsDouble();
                    LatLng latLng = new LatLng(latitude, longitude);
                    latLngList.add(latLng);
                    // Markers are drawn only once onMapReady has run. The tag holds the place
                    // object for the info-window click below.
                    if (mMap != null) {
                        String markerTitle = item.get("name").getAsString();
                        Marker marker = mMap.addMarker(new MarkerOptions().position(latLng).title(markerTitle));
                        assert marker != null;
                        marker.setTag(item);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getmActivity(), LinearLayoutManager.VERTICAL, false);
        binding.rvCity.setLayoutManager(linearLayoutManager);
        // The list shows filteredItems, so it matches the markers except for places without
        // coordinates.
        BookmarkAdapter bookmarkAdapter = new BookmarkAdapter(mActivity, filteredItems, "City");
        binding.rvCity.setAdapter(bookmarkAdapter);
        if (!latLngList.isEmpty() && mMap != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : latLngList) {
                builder.include(latLng);
            }
            LatLngBounds bounds = builder.build();
            // Fits all markers inside the map view with 100 px of padding on each side.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 100);
            mMap.moveCamera(cameraUpdate);
            // Tapping a marker's info window opens SearchDetaillsScreen with that place serialized
            // as JSON text under searchList, and position 0.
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
     * Stores the map for loadItemsIntoTab and enables all gestures. Places loaded before this
     * point appear on the map only after a category tab is selected again.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        mMap = googleMap;
        googleMap.getUiSettings().setAllGesturesEnabled(true);


    }
}
