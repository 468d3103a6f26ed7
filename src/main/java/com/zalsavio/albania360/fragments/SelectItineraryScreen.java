/*
 * Lets the user plan a trip day by day. For each day it shows place cards for one city, grouped by
 * category, and records which cards the user picks. onViewCreated reads the trip settings from the
 * arguments, rewrites some labels so they match the server's subcategory names, builds one "Day n"
 * tab per day and starts a single category request. When the reply arrives, setData filters and
 * sorts each category, builds one adapter per RecyclerView, then calls setUpdateData, which
 * preloads the picks of a saved trip when one is being edited. Taps inside the adapters come back
 * through onItemSelected, which edits the list for the current day. Switching tabs rebuilds every
 * adapter for the new day, and Continue serializes all seven day lists into the arguments of the
 * details screen.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.adapter.ItineraryAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.TripDatabase.Trip;
import com.zalsavio.albania360.databinding.FragmentSelectItineraryScreenBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the OnItemSelectedListener for every ItineraryAdapter it creates, because each
 * constructor call passes this. Card taps in any of the six category lists therefore all funnel
 * into onItemSelected, where the per-day selection lists are kept.
 */
public class SelectItineraryScreen extends BaseFragment implements ItineraryAdapter.OnItemSelectedListener{

    /**
     * Filled from the arguments in onViewCreated. accomodation, transport and mostly_interested
     * are then rewritten so that setData can compare them directly against each record's
     * subcategoryName.
     */
    String days, city_id, trip_name,transport,accomodation,guide,mostly_interested;
    private Map<Integer, Set<Integer>> selectionMap = new HashMap<>();
    FragmentSelectItineraryScreenBinding binding;
    /**
     * Zero-based index of the day whose tab is on screen. It starts at 0 to match the first tab,
     * which TabLayout selects automatically when it is added. It decides which tabNList
     * onItemSelected, the buttons and setUpdateData work on. It is also passed to each adapter
     * when that adapter is built, so adapters only see a new day after onTabSelected updates this
     * field and rebuilds them.
     */
    private int currentTabIndex = 0;
    /**
     * Holds the "data" object from the most recent successful category response, the same object
     * handed to setData.
     */
    JsonObject  data;
    /**
     * One adapter per horizontal list: the unnumbered one serves the stay list, 1 eats/drinks, 2
     * nature, 3 only-in-Albania, 4 fun and 5 getting around. Each stays null until setData or
     * onTabSelected builds it, which is why most uses are null-checked.
     */
    ItineraryAdapter itineraryAdapter,itineraryAdapter1,itineraryAdapter2,itineraryAdapter3,itineraryAdapter4,itineraryAdapter5;
    /**
     * Holds one inner list per day tab, created in onViewCreated right after setupTabs. The same
     * outer list is handed to every adapter constructor. onTabUnselected overwrites the entry for
     * the day being left with the stay adapter's current selection.
     */
    ArrayList<ArrayList<JsonObject>> selectedItemsPerDay = new ArrayList<>();
    /**
     * The picks for each day: tab1List is index 0, and so on up to tab7List at index 6. The
     * switches and checks in this class cover indices 0 to 6 only. These are the lists that
     * Continue serializes and sends to the next screen.
     */
    ArrayList<JsonObject> tab1List = new ArrayList<>(),tab2List = new ArrayList<>(),
            tab3List = new ArrayList<>(),tab4List = new ArrayList<>(),
            tab5List = new ArrayList<>(),tab6List = new ArrayList<>(),tab7List = new ArrayList<>();
    /**
     * Holds the saved trip when an existing one is being edited. When it is non-null,
     * setUpdateData preloads the picks, onItemSelected first drops stored copies by id, and
     * Continue adds is_update and trip_id to the arguments.
     */
    Trip tripObject;
    /**
     * Receives the itineraryId of every entry preloaded from tripObject. Continue then passes
     * these ids on as itinerary_ids_to_delete.
     */
    List<String> itineraryIdsToDelete = new ArrayList<>();
    /**
     * The raw lists for each category, replaced by parseCategoryData in setData. FUN, NATURE and
     * EATS/DRINKS go to their adapters without filtering.
     */
    private List<JsonObject> funList = new ArrayList<>();
    private List<JsonObject> gettingAroundList = new ArrayList<>();
    private List<JsonObject> eatsList = new ArrayList<>();
    private List<JsonObject> natureList = new ArrayList<>();
    private List<JsonObject> accommodationList = new ArrayList<>();
    /**
     * Filtered views of the accommodation, transport and only-in-Albania categories. setData
     * assigns each one a new list, and onTabSelected builds adapters from whichever list the field
     * points to at that moment.
     */
    List<JsonObject> filteredAccommodationList = new ArrayList<>();
    List<JsonObject> filteredTransportationList = new ArrayList<>();
    List<JsonObject> filteredOnlyInAlbaniaList = new ArrayList<>();
    private List<JsonObject> onlyInAlbaniaList = new ArrayList<>();
    /**
     * Copied from the arguments using getBoolean, which yields false when a key is missing.
     */
    Boolean isFromDailyItinerary,isFromPlanScreen;
    /**
     * Coordinates and name of the stay from the latest onItemSelected call. onTabSelected replays
     * them onto the freshly built adapters so they can keep showing distances from the chosen
     * stay.
     */
    double selectedStayLats,selectedStayLons;
    /**
     * Flags from the latest onItemSelected call: whether the tap selected or deselected a card,
     * and whether it came from the stay list.
     */
    boolean isSelect,isSelectStay ;
    String selectedStays;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the soft input mode on the host activity's window, so it applies to the whole
        // activity and not only to this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned root view itself.
        binding = FragmentSelectItineraryScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            setActivityViews();
        }
    }

    void setActivityViews(){
        // Hides the host activity's bottom navigation bar for this full-screen flow.
        getmActivity().setBottomBarVisibility(false);
    }

    private static ArrayList<JsonObject> parseTabList(String tabItemList) {
        ArrayList<JsonObject> parsedList = new ArrayList<>();
        if (tabItemList != null && !tabItemList.equals("0 items")) {
            JsonObject item = new JsonObject();
            item.addProperty("dummyKey", "dummyValue");
            parsedList.add(item);
        }
        return parsedList;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setActivityViews();

        // Registers the button and toolbar listeners before any data exists. The buttons only read
        // the per-day lists, which already exist as empty lists.
        setClicks();

        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);

        // When there are no arguments, every setting field stays null.
        if (getArguments() != null) {
            trip_name = getArguments().getString("trip_name");
            days = getArguments().getString("days");
            city_id = getArguments().getString("city_id");
            transport = getArguments().getString("transport");
            accomodation = getArguments().getString("accomodation");
            guide = getArguments().getString("guide");
            mostly_interested = getArguments().getString("mostly_interested");
            tripObject = (Trip) getArguments().getSerializable("tripList");
            // isFromDailyItinerary and isFromPlanScreen default to false when the caller leaves
            // them out.
            isFromDailyItinerary = getArguments().getBoolean("isFromDailyItinerary");
            isFromPlanScreen = getArguments().getBoolean("isFromPlanScreen");
            Log.e("TAG", "isFromPlanScreen: "+isFromPlanScreen );

            // Replaces whatever stay type was passed with the covered phrase. setData then keeps
            // only stay subcategories whose name equals that phrase, and it hides the whole stay
            // section if none match.
            if(isFromDailyItinerary)
            {
                accomodation = "I have accommodation covered";
            }
            if (isFromPlanScreen)
            {
                // Only the heading text changes. Filtering of that category still follows
                // mostly_interested.
                binding.tvOnlyInAlbania.setText("Points of Interest");
            }
            // Turns the singular form-field values into the plural subcategory names that setData
            // matches ignoring case; for example "Hotel" becomes "Hotels". Any other value, such
            // as the covered phrase or an empty string, is kept as it is.
            if(accomodation.equals("Hotel") )
            {
               accomodation = "Hotels";
            }
            else if(accomodation.equals("Guesthouse") )
            {
                accomodation = "Guesthouses";
            }
            else  if(accomodation.equals("Apartment"))
            {
                accomodation = "Apartments";
            }
            else if(accomodation.equals("Unique Stay"))
            {
                accomodation = "Unique Stays";
            }


            // Maps the chosen transport option to its subcategory name in the same way; for
            // example "Private taxi" becomes "Private Taxis". Values that match none of the three
            // options are left untouched for setData's filter.
            if(transport.equals("Renting a car") )
            {
               transport = "Car Rentals";
            }
            else if(transport.equals("Private taxi")  )
            {
                transport = "Private Taxis";
            }
            else if(transport.equals("Public transportation") )
            {
                transport = "Public Transportation";
            }

            // mostly_interested is a comma-separated list of interests, and setData later splits
            // it back into items. For example, "Nature, Past History" becomes "Nature, The Past".
            if (mostly_interested.contains("Past History"))
            {
                // Replace "Past History" with "The Past" while preserving other values
                mostly_interested = mostly_interested.replace("Past History", "The Past");
                Log.e("TAG", "Updated mostly_interested: " + mostly_interested);
            }

        }

        // The toolbar shows the trip name. It is null if no arguments were passed.
        binding.inclAppBar.tvTitle.setText(trip_name);

        // The tabs must exist before the per-day lists are sized and before the tab margins are
        // set below.
        setupTabs();

        // Adds one empty selection list per tab, so that selectedItemsPerDay.set in
        // onTabUnselected always finds an entry at the tab's position. If days could not be
        // parsed, there are no tabs and this list stays empty.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            selectedItemsPerDay.add(new ArrayList<>());
        }

        // With a single day, the first tab is already the last one. onTabSelected never runs for
        // that initial tab, so the buttons have to be switched to Continue here.
        if(days.equals("1")){
            binding.btnContinue.setVisibility(View.VISIBLE);
            binding.btnNext.setVisibility(View.GONE);
        }

        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            // Child 0 of a TabLayout is its internal strip, which holds one view per tab. Each tab
            // view gets 10 pixels of margin on its left and right, and requestLayout applies the
            // change.
            View tab = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            layoutParams.setMargins(10, 0, 10, 0);
            tab.requestLayout();
        }

        // Starts the asynchronous load. Until it answers, all category lists are the initial empty
        // lists and all adapters are null.
        getCityWiseData();

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Runs on every tab change. Because every adapter receives currentTabIndex and the
            // day's picks when it is built, all six are rebuilt for the new day instead of being
            // updated in place.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                Integer position = tab.getPosition();
                // Updated before the adapters are rebuilt, so the new adapters receive the new day
                // index.
                currentTabIndex = position;

                // The switch points this at the list for the new day. The empty list created here
                // is used only when the position is above 6.
                ArrayList<JsonObject> selectedItemsForCurrentTab = new ArrayList<>();

                switch (currentTabIndex){
                    case 0:
                        selectedItemsForCurrentTab = tab1List;
                        break;

                    case 1:
                        selectedItemsForCurrentTab = tab2List;
                        break;

                    case 2:
                        selectedItemsForCurrentTab = tab3List;
                        break;

                    case 3:
                        selectedItemsForCurrentTab = tab4List;
                        break;

                    case 4:
                        selectedItemsForCurrentTab = tab5List;
                        break;

                    case 5:
                        selectedItemsForCurrentTab = tab6List;
                        break;

                    case 6:
                        selectedItemsForCurrentTab = tab7List;
                        break;
                }

                // Rebuilds the adapters from the current category lists. Only the stay list passes
                // true, which marks it as the list whose picks drive distance display. The
                // filtered lists are used for stays, transport and only-in-Albania, so the user's
                // preferences still apply after a tab switch.
                setRecyclerViewData4( binding.rvFun,funList,false,"FUN");
                setRecyclerViewData5(binding.rvGettingAround,filteredTransportationList,false,"GETTING AROUND");
                setRecyclerViewData1( binding.rvEats,eatsList,false,"EATS/DRINKS");
                setRecyclerViewData3(binding.rvOnlyInAlbania,filteredOnlyInAlbaniaList,false,"ONLY IN ALBANIA");
                setRecyclerViewData2(binding.rvNature,natureList,false,"NATURE");
                setRecyclerViewData(binding.rvSelectStay,filteredAccommodationList,true,"ACCOMMODATIONS");

                // Replays the last stay event onto the five non-stay adapters. If a stay was last
                // selected, they show distances from it; if it was last deselected, distances are
                // turned off. Nothing is replayed when the last tap came from a non-stay list.
                if (isSelect){
                    if (isSelectStay){
                        if(itineraryAdapter1 != null){
                            itineraryAdapter1.setShowDistance(true, selectedStayLats, selectedStayLons, selectedStays );
                        }
                        if(itineraryAdapter2 != null){
                            itineraryAdapter2.setShowDistance(true, selectedStayLats, selectedStayLons, selectedStays );
                        }

                        if(itineraryAdapter3 != null){
                            itineraryAdapter3.setShowDistance(true, selectedStayLats, selectedStayLons, selectedStays );
                        }
                        if(itineraryAdapter4 != null){
                            itineraryAdapter4.setShowDistance(true, selectedStayLats, selectedStayLons, selectedStays );
                        }
                        if(itineraryAdapter5 != null){
                            itineraryAdapter5.setShowDistance(true, selectedStayLats, selectedStayLons, selectedStays );
                        }
                    }
                }

                else {
                    if (isSelectStay){
                        if(itineraryAdapter1 != null){
                            itineraryAdapter1.setShowDistance(false, selectedStayLats, selectedStayLons, selectedStays );
                        }
                        if(itineraryAdapter2 != null){
                            itineraryAdapter2.setShowDistance(false, selectedStayLats, selectedStayLons, selectedStays );
                        }
                        if(itineraryAdapter3 != null){
                            itineraryAdapter3.setShowDistance(false, selectedStayLats, selectedStayLons, selectedStays );
                        }
                        if(itineraryAdapter4 != null){
                            itineraryAdapter4.setShowDistance(false, selectedStayLats, selectedStayLons, selectedStays );
                        }
                        if(itineraryAdapter5 != null){
                            itineraryAdapter5.setShowDistance(false, selectedStayLats, selectedStayLons, selectedStays );
                        }
                    }
                }


                // Gives each rebuilt adapter the picks for the new day, so those cards show as
                // selected.
                itineraryAdapter.updateSelectedItems(selectedItemsForCurrentTab);
                itineraryAdapter1.updateSelectedItems(selectedItemsForCurrentTab);
                itineraryAdapter2.updateSelectedItems(selectedItemsForCurrentTab);
                itineraryAdapter3.updateSelectedItems(selectedItemsForCurrentTab);
                itineraryAdapter4.updateSelectedItems(selectedItemsForCurrentTab);
                itineraryAdapter5.updateSelectedItems(selectedItemsForCurrentTab);



                // Only the last day shows Continue. For example, with days = "3", positions 0 and
                // 1 show Next, and position 2 shows Continue.
                if (position == binding.tabLayout.getTabCount() - 1) {
                    binding.btnContinue.setVisibility(View.VISIBLE);
                    binding.btnNext.setVisibility(View.GONE);
                } else {
                    binding.btnNext.setVisibility(View.VISIBLE);
                    binding.btnContinue.setVisibility(View.GONE);
                }
                Log.e("TAG", "onTabSelected: "+selectedItemsForCurrentTab );

            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                // Before setData has built the stay adapter (for example, if the user switches
                // tabs while the request is still running), there is nothing to store.
                if (itineraryAdapter == null) {
                    Log.e("TAG", "ItineraryAdapter is null");
                    return;
                }

                Integer position = tab.getPosition();

                ArrayList<JsonObject> selectedItemsForCurrentTab = itineraryAdapter.getSelectedItems();



                // Writes at the old tab's position, a slot that onViewCreated created for every
                // tab. The outer list is the same instance passed to every adapter, so adapters
                // built afterwards can see the stored entry.
                selectedItemsPerDay.set(position, selectedItemsForCurrentTab);
                Log.e("TAG", "onTabUnselected: " + selectedItemsPerDay);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Loads every category for city_id and, on success, builds all lists and adapters through
     * setData. The progress dialog is hidden on any response or failure.
     */
    private void getCityWiseData() {

        // Both callbacks hide the dialog again, whether the call answers or fails.
        getmActivity().showProgressDialog();
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        // Requests the category records for city_id, using the shared request headers supplied by
        // the activity.
        Call<JsonObject> call = apiInterface.getCategoryRecords(getmActivity().getHeaders(),city_id);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                getmActivity().hideProgressDialog();

                // If the response has an error status or an empty body, nothing is built and no
                // message is shown. The lists stay empty apart from the default layout.
                if(response.isSuccessful() && response.body() != null){

                    // The category arrays sit under apiReturnModel.data and are keyed by category
                    // name, such as "FUN" or "ACCOMMODATIONS".
                    JsonObject jsonObject = response.body().getAsJsonObject("apiReturnModel");
                    data = jsonObject.getAsJsonObject("data");

                    // Gson's getAsJsonObject returns null for a missing member, so when a body has
                    // no data, setData is skipped and nothing on screen changes.
                    if (data != null) {
                        setData(data);  // Call setData with the data JsonObject
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
                // No retry is made; the screen stays as it was until the user leaves and comes
                // back.
                toast("Something went wrong, please try again");
            }
        });
    }



    /**
     * Handles each category key the same way. If the key exists, the array is parsed, sometimes
     * filtered or sorted, and its adapter is built. If the key is absent, the category's heading
     * and list are hidden, and its adapter stays null. setUpdateData runs last, so that a saved
     * trip's picks reach adapters that already exist.
     */
    private void setData(JsonObject response) {

        if (response.has("EATS/DRINKS")) {
            eatsList = parseCategoryData(response.getAsJsonArray("EATS/DRINKS"));

            // Sorts from the lowest to the highest integer priority; for example, priorities 3, 1,
            // 2 become 1, 2, 3. Collections.sort is stable, so records with equal priority keep
            // the server's order. Every record needs a numeric "priority" member.
            Collections.sort(eatsList, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject item1, JsonObject item2) {
                    int priority1 = item1.get("priority").getAsInt();
                    int priority2 = item2.get("priority").getAsInt();
                    return Integer.compare(priority1, priority2);
                }
            });
            setRecyclerViewData1(binding.rvEats, eatsList, false, "EATS/DRINKS");
        } else {
            binding.tvEatsDrinks.setVisibility(View.GONE);
            binding.rvEats.setVisibility(View.GONE);
        }

        // Shown only for subcategories the user said they were interested in, with "Past History"
        // already renamed to "The Past" in onViewCreated.
        if (response.has("ONLY IN ALBANIA")) {
            onlyInAlbaniaList = parseCategoryData(response.getAsJsonArray("ONLY IN ALBANIA"));

            filteredOnlyInAlbaniaList = new ArrayList<>();
            // An empty interest string keeps every subcategory. Otherwise the string is split at
            // each comma and any spaces after it, so "Nature, The Past" gives ["Nature", "The
            // Past"]. A subcategory stays only if its name exactly equals one of the items, with
            // case counting.
            if (!mostly_interested.isEmpty()) {

                List<String> conditionList = Arrays.asList(mostly_interested.split(",\\s*"));

                for (JsonObject subcategory : onlyInAlbaniaList) {
                    if (conditionList.contains(subcategory.get("subcategoryName").getAsString())) {
                        filteredOnlyInAlbaniaList.add(subcategory);
                    }
                }
            } else {
                filteredOnlyInAlbaniaList.addAll(onlyInAlbaniaList);
            }

            // The adapter is built even when the filtered list is empty; the check below then
            // hides the section.
            setRecyclerViewData3(binding.rvOnlyInAlbania, filteredOnlyInAlbaniaList, false, "ONLY IN ALBANIA");

            // If no subcategory matches the user's interests, the heading and the list are both
            // hidden, and the user sees no empty row for this category.
            if (filteredOnlyInAlbaniaList.isEmpty()) {
                binding.tvOnlyInAlbania.setVisibility(View.GONE);
                binding.rvOnlyInAlbania.setVisibility(View.GONE);
            }
        } else {

            binding.tvOnlyInAlbania.setVisibility(View.GONE);
            binding.rvOnlyInAlbania.setVisibility(View.GONE);

        }

        // Only the transport type chosen in the form is shown, using the plural name produced in
        // onViewCreated.
        if (response.has("GETTING AROUND")) {
            gettingAroundList = parseCategoryData(response.getAsJsonArray("GETTING AROUND"));

            filteredTransportationList = new ArrayList<>();

            for (JsonObject subcategorys : gettingAroundList) {
                // An empty transport value keeps every record. Otherwise the comparison ignores
                // case, so "Car Rentals" matches a subcategoryName of "car rentals".
                if (!transport.isEmpty()) {
                    if (subcategorys.get("subcategoryName").getAsString().equalsIgnoreCase(transport)) {
                        filteredTransportationList.add(subcategorys);
                    }
                } else {
                    filteredTransportationList.add(subcategorys);
                }
            }

            setRecyclerViewData5(binding.rvGettingAround, filteredTransportationList, false, "GETTING AROUND");

            // Both branches hide the heading and the list. Only the covered phrase also hides the
            // no-record label, which otherwise keeps the visibility set in the layout.
            if (filteredTransportationList.isEmpty()) {
                if (transport.equals("I have transportation covered")) {
                    binding.tvGettingAround.setVisibility(View.GONE);
                    binding.rvGettingAround.setVisibility(View.GONE);
                    binding.tvNoRecordFoundGettingAround.setVisibility(View.GONE);
                } else {
                    binding.tvGettingAround.setVisibility(View.GONE);
                    binding.rvGettingAround.setVisibility(View.GONE);
                }
            }
        } else if (transport.equals("I have transportation covered")) {
            binding.tvGettingAround.setVisibility(View.GONE);
            binding.rvGettingAround.setVisibility(View.GONE);
            binding.tvNoRecordFoundGettingAround.setVisibility(View.GONE);
        } else {
            binding.tvGettingAround.setVisibility(View.GONE);
            binding.rvGettingAround.setVisibility(View.GONE);
        }

        // NATURE and FUN are shown in server order, with no filtering or sorting.
        if (response.has("NATURE")) {
            natureList = parseCategoryData(response.getAsJsonArray("NATURE"));
            setRecyclerViewData2(binding.rvNature, natureList, false, "NATURE");
        } else {
            binding.tvNature.setVisibility(View.GONE);
            binding.rvNature.setVisibility(View.GONE);
        }

        if (response.has("FUN")) {
            funList = parseCategoryData(response.getAsJsonArray("FUN"));
            setRecyclerViewData4(binding.rvFun, funList, false, "FUN");
        } else {
            binding.tvFun.setVisibility(View.GONE);
            binding.rvFun.setVisibility(View.GONE);
        }

        // Only the stay type chosen in the form is shown (for example "Hotels"), sorted by
        // priority like the eats list. This is the one list built with the stay flag set to true.
        if (response.has("ACCOMMODATIONS")) {
            accommodationList = parseCategoryData(response.getAsJsonArray("ACCOMMODATIONS"));

            filteredAccommodationList = new ArrayList<>();

            for (JsonObject subcategory : accommodationList) {
                // An empty accomodation value keeps every record. Otherwise only records whose
                // subcategoryName equals it, ignoring case, are kept.
                if (!accomodation.isEmpty()) {
                    if (subcategory.get("subcategoryName").getAsString().equalsIgnoreCase(accomodation)) {
                        filteredAccommodationList.add(subcategory);
                    }
                } else {
                    filteredAccommodationList.add(subcategory);
                }
            }

            Collections.sort(filteredAccommodationList, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject item1, JsonObject item2) {
                    int priority1 = item1.get("priority").getAsInt();
                    int priority2 = item2.get("priority").getAsInt();
                    return Integer.compare(priority1, priority2);
                }
            });

            setRecyclerViewData(binding.rvSelectStay, filteredAccommodationList, true, "ACCOMMODATIONS");

            // Whatever accomodation holds, an empty filtered list hides the heading, the list and
            // the no-record label.
            if (filteredAccommodationList.isEmpty()) {
                if (accomodation.equals("I have accommodation covered")) {
                    binding.tvSelectStay.setVisibility(View.GONE);
                    binding.rvSelectStay.setVisibility(View.GONE);
                    binding.tvNoRecordFoundStay.setVisibility(View.GONE);
                } else {
                    binding.tvSelectStay.setVisibility(View.GONE);
                    binding.rvSelectStay.setVisibility(View.GONE);
                    binding.tvNoRecordFoundStay.setVisibility(View.GONE);
                }
            }
        } else {
            binding.tvSelectStay.setVisibility(View.GONE);
            binding.rvSelectStay.setVisibility(View.GONE);
            binding.tvNoRecordFoundStay.setVisibility(View.GONE);
        }

        // Must come after every adapter assignment above, because it refreshes and feeds those
        // adapters.
        setUpdateData();
    }


    /**
     * Does nothing unless a saved trip is being edited. For each of the seven saved day lists that
     * exists, it copies the list into the matching tabNList, records each entry's itineraryId for
     * deletion, and refreshes the adapter for that entry's category. Finally it hands the current
     * day's list to every adapter that has been built. Every saved entry must carry itineraryId
     * and either categoryName or categoryname; otherwise Gson returns null and the getAsString
     * call fails.
     */
    private void setUpdateData() {
        if (tripObject != null){
            Log.e("TAG", "onViewCreated: "+tripObject.getTab1List() );
            if(tripObject.getTab1List() != null){
                // Clearing before copying makes the day list an exact mirror of the saved trip
                // instead of adding to earlier content.
                tab1List.clear();
                tab1List.addAll(tripObject.getTab1List());
                for (JsonObject subcategory : tripObject.getTab1List()) {
                    // Records every preloaded entry's itineraryId. The whole list travels to the
                    // next screen as itinerary_ids_to_delete.
                    itineraryIdsToDelete.add(subcategory.get("itineraryId").getAsString());

                    // Saved entries name their category under one of two keys: camel-case
                    // categoryName when it is present, otherwise lower-case categoryname. Each
                    // category name maps to its adapter, for example "FUN" to itineraryAdapter4.
                    // An unknown name refreshes nothing.
                    if (subcategory.has("categoryName")) {
                        if ("ACCOMMODATIONS".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter != null) {
                                itineraryAdapter.notifyDataSetChanged();
                            }
                        } else if ("EATS/DRINKS".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter1 != null) {
                                itineraryAdapter1.notifyDataSetChanged();
                            }
                        } else if ("NATURE".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter2 != null) {
                                itineraryAdapter2.notifyDataSetChanged();
                            }
                        } else if ("ONLY IN ALBANIA".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter3 != null) {
                                itineraryAdapter3.notifyDataSetChanged();
                            }
                        } else if ("FUN".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter4 != null) {
                                itineraryAdapter4.notifyDataSetChanged();
                            }
                        } else if ("GETTING AROUND".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter5 != null) {
                                itineraryAdapter5.notifyDataSetChanged();
                            }
                        }
                    }  else {
                        if ("ACCOMMODATIONS".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter != null) {
                                itineraryAdapter.notifyDataSetChanged();
                            }
                        } else if ("EATS/DRINKS".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter1 != null) {
                                itineraryAdapter1.notifyDataSetChanged();
                            }
                        } else if ("NATURE".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter2 != null) {
                                itineraryAdapter2.notifyDataSetChanged();
                            }
                        } else if ("ONLY IN ALBANIA".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter3 != null) {
                                itineraryAdapter3.notifyDataSetChanged();
                            }
                        } else if ("FUN".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter4 != null) {
                                itineraryAdapter4.notifyDataSetChanged();
                            }
                        } else if ("GETTING AROUND".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter5 != null) {
                                itineraryAdapter5.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            // Day 2 (index 1) goes through the same copy, id collection and adapter refresh as day
            // 1.
            if(tripObject.getTab2List() != null){
                tab2List.clear();
                tab2List.addAll(tripObject.getTab2List());
                for (JsonObject subcategory : tripObject.getTab2List()) {
                    itineraryIdsToDelete.add(subcategory.get("itineraryId").getAsString());

                    if (subcategory.has("categoryName")) {
                        if ("ACCOMMODATIONS".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter != null) {
                                itineraryAdapter.notifyDataSetChanged();
                            }
                        } else if ("EATS/DRINKS".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter1 != null) {
                                itineraryAdapter1.notifyDataSetChanged();
                            }
                        } else if ("NATURE".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter2 != null) {
                                itineraryAdapter2.notifyDataSetChanged();
                            }
                        } else if ("ONLY IN ALBANIA".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter3 != null) {
                                itineraryAdapter3.notifyDataSetChanged();
                            }
                        } else if ("FUN".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter4 != null) {
                                itineraryAdapter4.notifyDataSetChanged();
                            }
                        } else if ("GETTING AROUND".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter5 != null) {
                                itineraryAdapter5.notifyDataSetChanged();
                            }
                        }
                    }  else {
                        if ("ACCOMMODATIONS".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter != null) {
                                itineraryAdapter.notifyDataSetChanged();
                            }
                        } else if ("EATS/DRINKS".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter1 != null) {
                                itineraryAdapter1.notifyDataSetChanged();
                            }
                        } else if ("NATURE".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter2 != null) {
                                itineraryAdapter2.notifyDataSetChanged();
                            }
                        } else if ("ONLY IN ALBANIA".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter3 != null) {
                                itineraryAdapter3.notifyDataSetChanged();
                            }
                        } else if ("FUN".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter4 != null) {
                                itineraryAdapter4.notifyDataSetChanged();
                            }
                        } else if ("GETTING AROUND".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter5 != null) {
                                itineraryAdapter5.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            // Day 3 (index 2) is preloaded from getTab3List in the same way.
            if(tripObject.getTab3List() != null){
                tab3List.clear();
                tab3List.addAll(tripObject.getTab3List());
                for (JsonObject subcategory : tripObject.getTab3List()) {
                    itineraryIdsToDelete.add(subcategory.get("itineraryId").getAsString());

                    if (subcategory.has("categoryName")) {
                        if ("ACCOMMODATIONS".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter != null) {
                                itineraryAdapter.notifyDataSetChanged();
                            }
                        } else if ("EATS/DRINKS".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter1 != null) {
                                itineraryAdapter1.notifyDataSetChanged();
                            }
                        } else if ("NATURE".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter2 != null) {
                                itineraryAdapter2.notifyDataSetChanged();
                            }
                        } else if ("ONLY IN ALBANIA".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter3 != null) {
                                itineraryAdapter3.notifyDataSetChanged();
                            }
                        } else if ("FUN".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter4 != null) {
                                itineraryAdapter4.notifyDataSetChanged();
                            }
                        } else if ("GETTING AROUND".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter5 != null) {
                                itineraryAdapter5.notifyDataSetChanged();
                            }
                        }
                    }  else {
                        if ("ACCOMMODATIONS".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter != null) {
                                itineraryAdapter.notifyDataSetChanged();
                            }
                        } else if ("EATS/DRINKS".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter1 != null) {
                                itineraryAdapter1.notifyDataSetChanged();
                            }
                        } else if ("NATURE".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter2 != null) {
                                itineraryAdapter2.notifyDataSetChanged();
                            }
                        } else if ("ONLY IN ALBANIA".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter3 != null) {
                                itineraryAdapter3.notifyDataSetChanged();
                            }
                        } else if ("FUN".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter4 != null) {
                                itineraryAdapter4.notifyDataSetChanged();
                            }
                        } else if ("GETTING AROUND".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter5 != null) {
                                itineraryAdapter5.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            // Day 4 (index 3) is preloaded from getTab4List in the same way.
            if(tripObject.getTab4List() != null){
                tab4List.clear();
                tab4List.addAll(tripObject.getTab4List());
                for (JsonObject subcategory : tripObject.getTab4List()) {
                    itineraryIdsToDelete.add(subcategory.get("itineraryId").getAsString());

                    if (subcategory.has("categoryName")) {
                        if ("ACCOMMODATIONS".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter != null) {
                                itineraryAdapter.notifyDataSetChanged();
                            }
                        } else if ("EATS/DRINKS".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter1 != null) {
                                itineraryAdapter1.notifyDataSetChanged();
                            }
                        } else if ("NATURE".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter2 != null) {
                                itineraryAdapter2.notifyDataSetChanged();
                            }
                        } else if ("ONLY IN ALBANIA".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter3 != null) {
                                itineraryAdapter3.notifyDataSetChanged();
                            }
                        } else if ("FUN".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter4 != null) {
                                itineraryAdapter4.notifyDataSetChanged();
                            }
                        } else if ("GETTING AROUND".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter5 != null) {
                                itineraryAdapter5.notifyDataSetChanged();
                            }
                        }
                    }  else {
                        if ("ACCOMMODATIONS".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter != null) {
                                itineraryAdapter.notifyDataSetChanged();
                            }
                        } else if ("EATS/DRINKS".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter1 != null) {
                                itineraryAdapter1.notifyDataSetChanged();
                            }
                        } else if ("NATURE".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter2 != null) {
                                itineraryAdapter2.notifyDataSetChanged();
                            }
                        } else if ("ONLY IN ALBANIA".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter3 != null) {
                                itineraryAdapter3.notifyDataSetChanged();
                            }
                        } else if ("FUN".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter4 != null) {
                                itineraryAdapter4.notifyDataSetChanged();
                            }
                        } else if ("GETTING AROUND".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter5 != null) {
                                itineraryAdapter5.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            // Day 5 (index 4) is preloaded from getTab5List in the same way.
            if(tripObject.getTab5List() != null){
                tab5List.clear();
                tab5List.addAll(tripObject.getTab5List());
                for (JsonObject subcategory : tripObject.getTab5List()) {
                    itineraryIdsToDelete.add(subcategory.get("itineraryId").getAsString());

                    if (subcategory.has("categoryName")) {
                        if ("ACCOMMODATIONS".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter != null) {
                                itineraryAdapter.notifyDataSetChanged();
                            }
                        } else if ("EATS/DRINKS".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter1 != null) {
                                itineraryAdapter1.notifyDataSetChanged();
                            }
                        } else if ("NATURE".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter2 != null) {
                                itineraryAdapter2.notifyDataSetChanged();
                            }
                        } else if ("ONLY IN ALBANIA".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter3 != null) {
                                itineraryAdapter3.notifyDataSetChanged();
                            }
                        } else if ("FUN".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter4 != null) {
                                itineraryAdapter4.notifyDataSetChanged();
                            }
                        } else if ("GETTING AROUND".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter5 != null) {
                                itineraryAdapter5.notifyDataSetChanged();
                            }
                        }
                    }  else {
                        if ("ACCOMMODATIONS".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter != null) {
                                itineraryAdapter.notifyDataSetChanged();
                            }
                        } else if ("EATS/DRINKS".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter1 != null) {
                                itineraryAdapter1.notifyDataSetChanged();
                            }
                        } else if ("NATURE".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter2 != null) {
                                itineraryAdapter2.notifyDataSetChanged();
                            }
                        } else if ("ONLY IN ALBANIA".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter3 != null) {
                                itineraryAdapter3.notifyDataSetChanged();
                            }
                        } else if ("FUN".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter4 != null) {
                                itineraryAdapter4.notifyDataSetChanged();
                            }
                        } else if ("GETTING AROUND".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter5 != null) {
                                itineraryAdapter5.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            // Day 6 (index 5) is preloaded from getTab6List in the same way.
            if(tripObject.getTab6List() != null){
                tab6List.clear();
                tab6List.addAll(tripObject.getTab6List());
                for (JsonObject subcategory : tripObject.getTab6List()) {
                    itineraryIdsToDelete.add(subcategory.get("itineraryId").getAsString());

                    if (subcategory.has("categoryName")) {
                        if ("ACCOMMODATIONS".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter != null) {
                                itineraryAdapter.notifyDataSetChanged();
                            }
                        } else if ("EATS/DRINKS".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter1 != null) {
                                itineraryAdapter1.notifyDataSetChanged();
                            }
                        } else if ("NATURE".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter2 != null) {
                                itineraryAdapter2.notifyDataSetChanged();
                            }
                        } else if ("ONLY IN ALBANIA".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter3 != null) {
                                itineraryAdapter3.notifyDataSetChanged();
                            }
                        } else if ("FUN".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter4 != null) {
                                itineraryAdapter4.notifyDataSetChanged();
                            }
                        } else if ("GETTING AROUND".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter5 != null) {
                                itineraryAdapter5.notifyDataSetChanged();
                            }
                        }
                    }  else {
                        if ("ACCOMMODATIONS".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter != null) {
                                itineraryAdapter.notifyDataSetChanged();
                            }
                        } else if ("EATS/DRINKS".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter1 != null) {
                                itineraryAdapter1.notifyDataSetChanged();
                            }
                        } else if ("NATURE".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter2 != null) {
                                itineraryAdapter2.notifyDataSetChanged();
                            }
                        } else if ("ONLY IN ALBANIA".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter3 != null) {
                                itineraryAdapter3.notifyDataSetChanged();
                            }
                        } else if ("FUN".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter4 != null) {
                                itineraryAdapter4.notifyDataSetChanged();
                            }
                        } else if ("GETTING AROUND".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter5 != null) {
                                itineraryAdapter5.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            // Day 7 (index 6) is preloaded from getTab7List in the same way. No saved day beyond
            // the seventh is read.
            if(tripObject.getTab7List() != null){
                tab7List.clear();
                tab7List.addAll(tripObject.getTab7List());
                for (JsonObject subcategory : tripObject.getTab7List()) {
                    itineraryIdsToDelete.add(subcategory.get("itineraryId").getAsString());

                    if (subcategory.has("categoryName")) {
                        if ("ACCOMMODATIONS".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter != null) {
                                itineraryAdapter.notifyDataSetChanged();
                            }
                        } else if ("EATS/DRINKS".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter1 != null) {
                                itineraryAdapter1.notifyDataSetChanged();
                            }
                        } else if ("NATURE".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter2 != null) {
                                itineraryAdapter2.notifyDataSetChanged();
                            }
                        } else if ("ONLY IN ALBANIA".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter3 != null) {
                                itineraryAdapter3.notifyDataSetChanged();
                            }
                        } else if ("FUN".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter4 != null) {
                                itineraryAdapter4.notifyDataSetChanged();
                            }
                        } else if ("GETTING AROUND".equals(subcategory.get("categoryName").getAsString())) {
                            if (itineraryAdapter5 != null) {
                                itineraryAdapter5.notifyDataSetChanged();
                            }
                        }
                    }  else {
                        if ("ACCOMMODATIONS".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter != null) {
                                itineraryAdapter.notifyDataSetChanged();
                            }
                        } else if ("EATS/DRINKS".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter1 != null) {
                                itineraryAdapter1.notifyDataSetChanged();
                            }
                        } else if ("NATURE".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter2 != null) {
                                itineraryAdapter2.notifyDataSetChanged();
                            }
                        } else if ("ONLY IN ALBANIA".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter3 != null) {
                                itineraryAdapter3.notifyDataSetChanged();
                            }
                        } else if ("FUN".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter4 != null) {
                                itineraryAdapter4.notifyDataSetChanged();
                            }
                        } else if ("GETTING AROUND".equals(subcategory.get("categoryname").getAsString())) {
                            if (itineraryAdapter5 != null) {
                                itineraryAdapter5.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            // When the data first arrives, currentTabIndex is 0 unless the user has already
            // switched tabs, so the adapters normally receive day 1's preloaded picks.
            ArrayList<JsonObject> selectedItemsForCurrentTab = new ArrayList<>();

            switch (currentTabIndex){
                case 0:
                    selectedItemsForCurrentTab = tab1List;
                    break;

                case 1:
                    selectedItemsForCurrentTab = tab2List;
                    break;

                case 2:
                    selectedItemsForCurrentTab = tab3List;
                    break;

                case 3:
                    selectedItemsForCurrentTab = tab4List;
                    break;

                case 4:
                    selectedItemsForCurrentTab = tab5List;
                    break;

                case 5:
                    selectedItemsForCurrentTab = tab6List;
                    break;

                case 6:
                    selectedItemsForCurrentTab = tab7List;
                    break;
            }

            // Checked for null because a category missing from the response leaves its adapter
            // unbuilt.
            if(itineraryAdapter != null){
                itineraryAdapter.updateSelectedItems(selectedItemsForCurrentTab);
            }
            if(itineraryAdapter1 != null){
                itineraryAdapter1.updateSelectedItems(selectedItemsForCurrentTab);
            }
            if(itineraryAdapter2 != null){
                itineraryAdapter2.updateSelectedItems(selectedItemsForCurrentTab);
            }
            if(itineraryAdapter3 != null){
                itineraryAdapter3.updateSelectedItems(selectedItemsForCurrentTab);
            }
            if(itineraryAdapter4 != null){
                itineraryAdapter4.updateSelectedItems(selectedItemsForCurrentTab);
            }
            if(itineraryAdapter5 != null){
                itineraryAdapter5.updateSelectedItems(selectedItemsForCurrentTab);
            }


        }

    }

    /**
     * Turns the array into a list of objects in the same order. An empty array gives an empty
     * list. Gson's getAsJsonObject throws if an element is not an object.
     */
    private List<JsonObject> parseCategoryData(JsonArray jsonArray) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            list.add(jsonArray.get(i).getAsJsonObject());
        }
        return list;
    }

    /**
     * Builds the stay list. The new adapter replaces whatever instance was stored in
     * itineraryAdapter before. It receives the day index current at this call, the shared
     * selectedItemsPerDay, this fragment as its listener and the category label, and the
     * isSelectStayRecyclerView flag decides whether its taps count as stay picks.
     */
    private void setRecyclerViewData(RecyclerView recyclerView, List<JsonObject> itinerarys,boolean isSelectStayRecyclerView,String apiName) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getmActivity(), LinearLayoutManager.HORIZONTAL, false));
        itineraryAdapter = new ItineraryAdapter(getmActivity(), itinerarys,isSelectStayRecyclerView,currentTabIndex,selectedItemsPerDay, this,apiName);
        recyclerView.setAdapter(itineraryAdapter);
    }

    /**
     * Builds the eats/drinks list and stores its adapter in itineraryAdapter1. The other arguments
     * are the same as for setRecyclerViewData.
     */
    private void setRecyclerViewData1(RecyclerView recyclerView, List<JsonObject> itinerarys,boolean isSelectStayRecyclerView, String apiName) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getmActivity(), LinearLayoutManager.HORIZONTAL, false));
        itineraryAdapter1 = new ItineraryAdapter(getmActivity(), itinerarys,isSelectStayRecyclerView,currentTabIndex,selectedItemsPerDay, this,apiName);
        recyclerView.setAdapter(itineraryAdapter1);
    }

    /**
     * Builds the nature list and stores its adapter in itineraryAdapter2.
     */
    private void setRecyclerViewData2(RecyclerView recyclerView, List<JsonObject> itinerarys,boolean isSelectStayRecyclerView, String apiName) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getmActivity(), LinearLayoutManager.HORIZONTAL, false));
        itineraryAdapter2 = new ItineraryAdapter(getmActivity(), itinerarys,isSelectStayRecyclerView,currentTabIndex,selectedItemsPerDay, this,apiName);
        recyclerView.setAdapter(itineraryAdapter2);
    }

    /**
     * Builds the only-in-Albania list and stores its adapter in itineraryAdapter3.
     */
    private void setRecyclerViewData3(RecyclerView recyclerView, List<JsonObject> itinerarys,boolean isSelectStayRecyclerView, String apiName) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getmActivity(), LinearLayoutManager.HORIZONTAL, false));
        itineraryAdapter3 = new ItineraryAdapter(getmActivity(), itinerarys,isSelectStayRecyclerView,currentTabIndex,selectedItemsPerDay, this,apiName);
        recyclerView.setAdapter(itineraryAdapter3);
    }

    /**
     * Builds the fun list and stores its adapter in itineraryAdapter4.
     */
    private void setRecyclerViewData4(RecyclerView recyclerView, List<JsonObject> itinerarys,boolean isSelectStayRecyclerView,String apiName) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getmActivity(), LinearLayoutManager.HORIZONTAL, false));
        itineraryAdapter4 = new ItineraryAdapter(getmActivity(), itinerarys,isSelectStayRecyclerView,currentTabIndex,selectedItemsPerDay, this,apiName);
        recyclerView.setAdapter(itineraryAdapter4);
    }

    /**
     * Builds the getting-around list and stores its adapter in itineraryAdapter5.
     */
    private void setRecyclerViewData5(RecyclerView recyclerView, List<JsonObject> itinerarys,boolean isSelectStayRecyclerView,String apiName) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getmActivity(), LinearLayoutManager.HORIZONTAL, false));
        itineraryAdapter5 = new ItineraryAdapter(getmActivity(), itinerarys,isSelectStayRecyclerView,currentTabIndex,selectedItemsPerDay, this,apiName);
        recyclerView.setAdapter(itineraryAdapter5);
    }

    private void setupTabs() {
        // Clearing first means a second call cannot add a second set of day tabs.
        binding.tabLayout.removeAllTabs();

        // Adds tabs labelled from "Day 1" up to "Day n"; for example, days = "3" gives Day 1, Day
        // 2 and Day 3. A null, empty, zero, negative or non-numeric value creates no tabs. A parse
        // failure is only printed.
        if (days != null && !days.isEmpty()) {
            try {
                int daysq = Integer.parseInt(days);
                for (int i = 1; i <= daysq; i++) {
                    binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Day " + i));
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    private void setClicks() {

        binding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Continue needs at least one pick on the day currently shown. Other days are not
                // checked here and can be sent empty.
                if (currentTabIndex == 0 && tab1List.isEmpty()){
                    toast("Please select any option first");
                }else if (currentTabIndex == 1 && tab2List.isEmpty()){
                    toast("Please select any option first");
                }else if (currentTabIndex == 2 && tab3List.isEmpty()){
                    toast("Please select any option first");
                }else if (currentTabIndex == 3 && tab4List.isEmpty()){
                    toast("Please select any option first");
                }else if (currentTabIndex == 4 && tab5List.isEmpty()){
                    toast("Please select any option first");
                }else if( currentTabIndex == 5 && tab6List.isEmpty()){
                    toast("Please select any option first");
                }else  if (currentTabIndex == 6 && tab7List.isEmpty()){
                    toast("Please select any option first");
                }
                else {

                    // A Bundle cannot hold Gson objects, so each pick is stored as its JSON text.
                    // The next screen receives all seven keys, and days that were never used send
                    // empty lists.
                    Bundle args = new Bundle();

                    ArrayList<String> tab1ListAsString = new ArrayList<>();
                    for (JsonObject jsonObject : tab1List) {
                        tab1ListAsString.add(jsonObject.toString());
                    }

                    ArrayList<String> tab2ListAsString = new ArrayList<>();
                    for (JsonObject jsonObject : tab2List) {
                        tab2ListAsString.add(jsonObject.toString());
                    }

                    ArrayList<String> tab3ListAsString = new ArrayList<>();
                    for (JsonObject jsonObject : tab3List) {
                        tab3ListAsString.add(jsonObject.toString());
                    }

                    ArrayList<String> tab4ListAsString = new ArrayList<>();
                    for (JsonObject jsonObject : tab4List) {
                        tab4ListAsString.add(jsonObject.toString());
                    }

                    ArrayList<String> tab5ListAsString = new ArrayList<>();
                    for (JsonObject jsonObject : tab5List) {
                        tab5ListAsString.add(jsonObject.toString());
                    }

                    ArrayList<String> tab6ListAsString = new ArrayList<>();
                    for (JsonObject jsonObject : tab6List) {
                        tab6ListAsString.add(jsonObject.toString());
                    }

                    ArrayList<String> tab7ListAsString = new ArrayList<>();
                    for (JsonObject jsonObject : tab7List) {
                        tab7ListAsString.add(jsonObject.toString());
                    }

                    args.putStringArrayList("tab1List", tab1ListAsString);
                    args.putStringArrayList("tab2List", tab2ListAsString);
                    args.putStringArrayList("tab3List", tab3ListAsString);
                    args.putStringArrayList("tab4List", tab4ListAsString);
                    args.putStringArrayList("tab5List", tab5ListAsString);
                    args.putStringArrayList("tab6List", tab6ListAsString);
                    args.putStringArrayList("tab7List", tab7ListAsString);

                    args.putString("days",days);
                    args.putString("trip_name",trip_name);
                    args.putString("city_id",city_id);
                    // Only in edit mode does the next screen learn that an update is meant, and
                    // which trip it is.
                    if (tripObject != null)
                    {
                        args.putBoolean("is_update",true);
                        args.putString("trip_id",tripObject.getTrip_Id());
                    }
                    // Copied into a new ArrayList, so the bundle gets its own list rather than
                    // this fragment's field.
                    args.putStringArrayList("itinerary_ids_to_delete", new ArrayList<>(itineraryIdsToDelete));

                    // The details screen is created with the trip settings and all picks in its
                    // arguments.
                    IntinerayDetailsScreen fragment = new IntinerayDetailsScreen();
                    fragment.setArguments(args);

                    // Opens the details screen through the host activity, inside the frame that is
                    // currently visible.
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), fragment, 3);
                }
            }
        });

        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks the same rule as Continue: the current day must have at least one pick
                // before the user may move on.
                int nextTabIndex = currentTabIndex + 1;

                if (currentTabIndex == 0 && tab1List.isEmpty()){
                    toast("Please select any option first");
                }else if (currentTabIndex == 1 && tab2List.isEmpty()){
                    toast("Please select any option first");
                }else if (currentTabIndex == 2 && tab3List.isEmpty()){
                    toast("Please select any option first");
                }else if (currentTabIndex == 3 && tab4List.isEmpty()){
                    toast("Please select any option first");
                }else if (currentTabIndex == 4 && tab5List.isEmpty()){
                    toast("Please select any option first");
                }else if( currentTabIndex == 5 && tab6List.isEmpty()){
                    toast("Please select any option first");
                }else  if (currentTabIndex == 6 && tab7List.isEmpty()){
                    toast("Please select any option first");
                }
                else {
                    // Selecting the next tab runs onTabUnselected for the old day and
                    // onTabSelected for the new one. On the last day, nextTabIndex equals the tab
                    // count and nothing happens; Next is hidden there anyway.
                    if (nextTabIndex < binding.tabLayout.getTabCount()) {
                        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(nextTabIndex));
                    }
                }
            }
        });
        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow uses the activity's own back handling rather than popping this
                // fragment directly.
                getmActivity().onBackPressedMethod();
            }
        });
    }

    @Override
        public void onItemSelected(int position, boolean isSelected, List<JsonObject> itineraryList, Set<Integer> selectedItems, int dayIndex,boolean isSelectStayRecyclerView,double selectedStayLat,double selectedStayLon,String selectedStay) {

        // The record comes from the adapter's own list, so it is the same object the adapter
        // displays.
        JsonObject selectedItinerary = itineraryList.get(position);
        selectedStays = selectedStay;
        selectedStayLats = selectedStayLat;
        selectedStayLons = selectedStayLon;
        isSelect = isSelected;
        isSelectStay = isSelectStayRecyclerView;



        Log.e("TAG", "selectedItems: "+selectedItinerary );

        // When editing a saved trip, items loaded from storage are separate JsonObject instances
        // from the ones the adapters hold, so remove(Object) would not match them. Instead, the
        // current day's list is scanned by id, and the first stored entry for this record is dropped
        // before the add or remove below.
        if (tripObject != null){

            // The currentTabIndex test is part of the loop condition, so only the loop for the
            // current day runs. Stored entries are matched by categoryRecordId when they have it,
            // and by recordId otherwise. Both are compared with the tapped record's recordId, and
            // the loop stops after the first match.
            for (int i = 0; currentTabIndex == 0 && i < tab1List.size(); i++) {
                JsonObject itinerary = tab1List.get(i);
                if (itinerary.has("categoryRecordId")) {
                    if (itinerary.get("categoryRecordId").getAsString().equals(selectedItinerary.get("recordId").getAsString())) {
                        tab1List.remove(i);
                        break;
                    }
                }else {
                    if (itinerary.get("recordId").getAsString().equals(selectedItinerary.get("recordId").getAsString())) {
                        tab1List.remove(i);
                        break;
                    }
                }
            }

            // Runs the same id-based removal for day 2.
            for (int i = 0; currentTabIndex == 1 && i < tab2List.size(); i++) {
                JsonObject itinerary = tab2List.get(i);
                if (itinerary.has("categoryRecordId")) {
                    if (itinerary.get("categoryRecordId").getAsString().equals(selectedItinerary.get("recordId").getAsString())) {
                        tab2List.remove(i);
                        break;
                    }
                }else {
                    if (itinerary.get("recordId").getAsString().equals(selectedItinerary.get("recordId").getAsString())) {
                        tab2List.remove(i);
                        break;
                    }
                }
            }

            // Runs the same id-based removal for day 3.
            for (int i = 0; currentTabIndex == 2 && i < tab3List.size(); i++) {
                JsonObject itinerary = tab3List.get(i);
                if (itinerary.has("categoryRecordId")) {
                    if (itinerary.get("categoryRecordId").getAsString().equals(selectedItinerary.get("recordId").getAsString())) {
                        tab3List.remove(i);
                        break;
                    }
                }else {
                    if (itinerary.get("recordId").getAsString().equals(selectedItinerary.get("recordId").getAsString())) {
                        tab3List.remove(i);
                        break;
                    }
                }
            }

            // Runs the same id-based removal for day 4.
            for (int i = 0; currentTabIndex == 3 && i < tab4List.size(); i++) {
                JsonObject itinerary = tab4List.get(i);
                if (itinerary.has("categoryRecordId")) {
                    if (itinerary.get("categoryRecordId").getAsString().equals(selectedItinerary.get("recordId").getAsString())) {
                        tab4List.remove(i);
                        break;
                    }
                }else {
                    if (itinerary.get("recordId").getAsString().equals(selectedItinerary.get("recordId").getAsString())) {
                        tab4List.remove(i);
                        break;
                    }
                }
            }

            // Runs the same id-based removal for day 5.
            for (int i = 0; currentTabIndex == 4 && i < tab5List.size(); i++) {
                JsonObject itinerary = tab5List.get(i);
                if (itinerary.has("categoryRecordId")) {
                    if (itinerary.get("categoryRecordId").getAsString().equals(selectedItinerary.get("recordId").getAsString())) {
                        tab5List.remove(i);
                        break;
                    }
                }else {
                    if (itinerary.get("recordId").getAsString().equals(selectedItinerary.get("recordId").getAsString())) {
                        tab5List.remove(i);
                        break;
                    }
                }
            }

            // Runs the same id-based removal for day 6.
            for (int i = 0; currentTabIndex == 5 && i < tab6List.size(); i++) {
                JsonObject itinerary = tab6List.get(i);
                if (itinerary.has("categoryRecordId")) {
                    if (itinerary.get("categoryRecordId").getAsString().equals(selectedItinerary.get("recordId").getAsString())) {
                        tab6List.remove(i);
                        break;
                    }
                }else {
                    if (itinerary.get("recordId").getAsString().equals(selectedItinerary.get("recordId").getAsString())) {
                        tab6List.remove(i);
                        break;
                    }
                }
            }

            // Runs the same id-based removal for day 7.
            for (int i = 0; currentTabIndex == 6 && i < tab7List.size(); i++) {
                JsonObject itinerary = tab7List.get(i);
                if (itinerary.has("categoryRecordId")) {
                    if (itinerary.get("categoryRecordId").getAsString().equals(selectedItinerary.get("recordId").getAsString())) {
                        tab7List.remove(i);
                        break;
                    }
                }else {
                    if (itinerary.get("recordId").getAsString().equals(selectedItinerary.get("recordId").getAsString())) {
                        tab7List.remove(i);
                        break;
                    }
                }
            }
        }

        // The record is added only after the edit-mode removal above has run. This means
        // reselecting a stored record swaps the stored copy for the adapter's copy rather than
        // listing the record twice.
        if (isSelected){

            // Picking a stay makes the five non-stay adapters show distances measured from that
            // stay's coordinates.
            if (isSelectStayRecyclerView){
                if(itineraryAdapter1 != null){
                    itineraryAdapter1.setShowDistance(true, selectedStayLat, selectedStayLon, selectedStay );
                }
                if(itineraryAdapter2 != null){
                    itineraryAdapter2.setShowDistance(true, selectedStayLat, selectedStayLon, selectedStay );
                }

                if(itineraryAdapter3 != null){
                    itineraryAdapter3.setShowDistance(true, selectedStayLat, selectedStayLon, selectedStay );
                }
                if(itineraryAdapter4 != null){
                    itineraryAdapter4.setShowDistance(true, selectedStayLat, selectedStayLon, selectedStay );
                }
                if(itineraryAdapter5 != null){
                    itineraryAdapter5.setShowDistance(true, selectedStayLat, selectedStayLon, selectedStay );
                }
            }

            // A stay pick replaces the whole day list, so picks from other categories on that day
            // are removed as well. Any other pick is appended to the list.
            switch (currentTabIndex){
                case 0:
                    if (isSelectStayRecyclerView){
                        tab1List.clear();
                        tab1List.add(selectedItinerary);
                    }else {
                        tab1List.add(selectedItinerary);
                    }
                    break;

                case 1:
                    if (isSelectStayRecyclerView){
                        tab2List.clear();
                        tab2List.add(selectedItinerary);
                    }else {
                        tab2List.add(selectedItinerary);

                    }
                    break;

                case 2:
                    if (isSelectStayRecyclerView){
                        tab3List.clear();
                        tab3List.add(selectedItinerary);
                    }else {
                        tab3List.add(selectedItinerary);
                    }
                    break;

                case 3:
                    if (isSelectStayRecyclerView){
                        tab4List.clear();
                        tab4List.add(selectedItinerary);
                    }else {
                        tab4List.add(selectedItinerary);
                    }
                    break;

                case 4:
                    if (isSelectStayRecyclerView){
                        tab5List.clear();
                        tab5List.add(selectedItinerary);
                    }else {
                        tab5List.add(selectedItinerary);
                    }
                    break;

                case 5:
                    if (isSelectStayRecyclerView){
                        tab6List.clear();
                        tab6List.add(selectedItinerary);
                    }else {
                        tab6List.add(selectedItinerary);
                    }
                    break;

                case 6:
                    if (isSelectStayRecyclerView){
                        tab7List.clear();
                        tab7List.add(selectedItinerary);
                    }else {
                        tab7List.add(selectedItinerary);
                    }
                    break;
            }

        }

        else {

            // Deselecting a stay turns distance display off in the five non-stay adapters.
            if (isSelectStayRecyclerView){
                if(itineraryAdapter1 != null){
                    itineraryAdapter1.setShowDistance(false, selectedStayLat, selectedStayLon, selectedStay );
                }
                if(itineraryAdapter2 != null){
                    itineraryAdapter2.setShowDistance(false, selectedStayLat, selectedStayLon, selectedStay );
                }

                if(itineraryAdapter3 != null){
                    itineraryAdapter3.setShowDistance(false, selectedStayLat, selectedStayLon, selectedStay );
                }
                if(itineraryAdapter4 != null){
                    itineraryAdapter4.setShowDistance(false, selectedStayLat, selectedStayLon, selectedStay );
                }
                if(itineraryAdapter5 != null){
                    itineraryAdapter5.setShowDistance(false, selectedStayLat, selectedStayLon, selectedStay );
                }
            }

            // Deselecting a stay empties the whole day list. Deselecting anything else removes the
            // first entry equal to the tapped record.
            switch (currentTabIndex){
                case 0:
                    if (isSelectStayRecyclerView){
                        tab1List.clear();
                        tab1List.remove(selectedItinerary);
                    }else {
                        tab1List.remove(selectedItinerary);
                    }

                    break;

                case 1:
                    if (isSelectStayRecyclerView){
                        tab2List.clear();
                        tab2List.remove(selectedItinerary);
                    }else {
                        tab2List.remove(selectedItinerary);
                    }
                    break;

                case 2:
                    if (isSelectStayRecyclerView){
                        tab3List.clear();
                        tab3List.remove(selectedItinerary);
                    }else {
                        tab3List.remove(selectedItinerary);
                    }
                    break;

                case 3:
                    if (isSelectStayRecyclerView){
                        tab4List.clear();
                        tab4List.remove(selectedItinerary);
                    }else {
                        tab4List.remove(selectedItinerary);
                    }
                    break;

                case 4:
                    if (isSelectStayRecyclerView){
                        tab5List.clear();
                        tab5List.remove(selectedItinerary);
                    }else {
                        tab5List.remove(selectedItinerary);
                    }
                    break;

                case 5:
                    if (isSelectStayRecyclerView){
                        tab6List.clear();
                        tab6List.remove(selectedItinerary);
                    }else {
                        tab6List.remove(selectedItinerary);
                    }
                    break;

                case 6:
                    if (isSelectStayRecyclerView){
                        tab7List.clear();
                        tab7List.remove(selectedItinerary);
                    }else {
                        tab7List.remove(selectedItinerary);
                    }
                    break;
            }
        }

        // Logs all seven day lists after each tap.
        Log.e("TAG", "onViewCreated: "+tab1List +" ---- "+tab2List +" ---- "+tab3List+" ---- "+tab4List+" ----- "+tab5List+" ---- "+tab6List+" ---- "+tab7List );
    }

    private void deleteItinerary(String itineraryId) {

        getmActivity().showProgressDialog();
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.deleteItinerary(getmActivity().getHeaders(),itineraryId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                getmActivity().hideProgressDialog();

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }

}
