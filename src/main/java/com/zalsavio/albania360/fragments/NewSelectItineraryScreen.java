/*
 * Builds a multi-day city itinerary screen: it asks the server to generate items for a city and
 * day count, sorts each day's items into a per-day list, and shows every day in its own horizontal
 * RecyclerView row. Arguments fill the trip fields in onViewCreated, which hides the unused day
 * headers and then calls getCityWiseData, so days and city_id must be set before that call parses
 * them. The app bar action first stores a Trip through TripViewModel. When a connection is
 * available, it then either creates a trip (saveItinerary) or deletes the old items and re-sends
 * the trip (updateItinerary). Both paths post the trip, read back its tripId, turn the tab lists
 * into request items with addDayItineraries, and send them through sendItineraryToApi, which
 * navigates away on success. The tab lists are the state shared by loading, display and saving.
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
import com.zalsavio.albania360.adapter.DayWisePlanItineraryAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.database.TripDatabase.Trip;
import com.zalsavio.albania360.database.TripDatabase.TripViewModel;
import com.zalsavio.albania360.database.TripDatabase.TripViewModelFactory;
import com.zalsavio.albania360.databinding.FragmentNewSelectItineraryBinding;
import com.zalsavio.albania360.utils.InternetConnection;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewSelectItineraryScreen extends BaseFragment {
    /**
     * View binding inflated in onCreateView and used by every later method, so no method that
     * touches views may run before onCreateView.
     */
    FragmentNewSelectItineraryBinding binding;
    /**
     * Numeric strings taken from the arguments; both are parsed with Integer.parseInt or
     * Integer.valueOf when loading and saving, so a non-numeric value throws there, and days also
     * picks which day headers stay visible.
     */
    String days,city_id;
    /**
     * Sent as the "tripId" of the trip map in updateItinerary; when arguments exist it is replaced
     * by the "trip_id" argument, which is null if that key is absent.
     */
    String trip_id = "";
    private int currentTabIndex = 0;
    /**
     * One adapter per day row: itineraryAdapter serves day 1 and itineraryAdapter1 to
     * itineraryAdapter6 serve days 2 to 7, each replaced whenever its setRecyclerViewData variant
     * runs.
     */
    DayWisePlanItineraryAdapter itineraryAdapter, itineraryAdapter1, itineraryAdapter2, itineraryAdapter3, itineraryAdapter4, itineraryAdapter5, itineraryAdapter6;
    ArrayList<ArrayList<JsonObject>> selectedItemsPerDay = new ArrayList<>();
/**
 * tab1List to tab7List hold all items of day 1 to day 7 as loaded by getCityWiseData, each
 * carrying the "slotNumber" property added there; they are shown in the rows, copied into the
 * local Trip on save, and read by addDayItineraries to build the request.
 */
ArrayList<JsonObject> tab1List=new ArrayList<>();
    ArrayList<JsonObject> tab2List=new ArrayList<>();
    ArrayList<JsonObject> tab3List=new ArrayList<>();
    ArrayList<JsonObject> tab4List=new ArrayList<>();
    ArrayList<JsonObject> tab5List=new ArrayList<>();
    ArrayList<JsonObject> tab6List=new ArrayList<>();
    ArrayList<JsonObject> tab7List=new ArrayList<>();
    /**
     * Trip passed in the "tripList" argument; in this class it only supplies the itinerary ids
     * collected into existingItineraryIds.
     */
    Trip tripObject;
    String trip_name;
    List<String> itineraryIdsToDelete = new ArrayList<>();
    List<List<String>> dayWiseDataList = new ArrayList<>();
    /**
     * Slot buckets per day, filled by getCityWiseData: slot key "1" goes to Morning, "2" to
     * Activity1, "3" to Lunch, "4" to Activity2, "5" to Dinner and "6" to Drinks, with day1 to
     * day7 matching the "Day 1" to "Day 7" keys of the response.
     */
    List<JsonObject> day1Morning= new ArrayList<>();
    List<JsonObject> day1Activity1= new ArrayList<>();
    List<JsonObject> day1Lunch= new ArrayList<>();
    List<JsonObject> day1Activity2= new ArrayList<>();
    List<JsonObject> day1Dinner= new ArrayList<>();
    List<JsonObject> day1Drinks= new ArrayList<>();

    List<JsonObject> day2Morning= new ArrayList<>();
    List<JsonObject> day2Activity1= new ArrayList<>();
    List<JsonObject> day2Lunch= new ArrayList<>();
    List<JsonObject> day2Activity2= new ArrayList<>();
    List<JsonObject> day2Dinner= new ArrayList<>();
    List<JsonObject> day2Drinks= new ArrayList<>();

    List<JsonObject> day3Morning= new ArrayList<>();
    List<JsonObject> day3Activity1= new ArrayList<>();
    List<JsonObject> day3Lunch= new ArrayList<>();
    List<JsonObject> day3Activity2= new ArrayList<>();
    List<JsonObject> day3Dinner= new ArrayList<>();
    List<JsonObject> day3Drinks= new ArrayList<>();

    List<JsonObject> day4Morning= new ArrayList<>();
    List<JsonObject> day4Activity1= new ArrayList<>();
    List<JsonObject> day4Lunch= new ArrayList<>();
    List<JsonObject> day4Activity2= new ArrayList<>();
    List<JsonObject> day4Dinner= new ArrayList<>();
    List<JsonObject> day4Drinks= new ArrayList<>();

    List<JsonObject> day5Morning= new ArrayList<>();
    List<JsonObject> day5Activity1= new ArrayList<>();
    List<JsonObject> day5Lunch= new ArrayList<>();
    List<JsonObject> day5Activity2= new ArrayList<>();
    List<JsonObject> day5Dinner= new ArrayList<>();
    List<JsonObject> day5Drinks= new ArrayList<>();

    List<JsonObject> day6Morning= new ArrayList<>();
    List<JsonObject> day6Activity1= new ArrayList<>();
    List<JsonObject> day6Lunch= new ArrayList<>();
    List<JsonObject> day6Activity2= new ArrayList<>();
    List<JsonObject> day6Dinner= new ArrayList<>();
    List<JsonObject> day6Drinks= new ArrayList<>();

    List<JsonObject> day7Morning= new ArrayList<>();
    List<JsonObject> day7Activity1= new ArrayList<>();
    List<JsonObject> day7Lunch= new ArrayList<>();
    List<JsonObject> day7Activity2= new ArrayList<>();
    List<JsonObject> day7Dinner= new ArrayList<>();
    List<JsonObject> day7Drinks= new ArrayList<>();
    /**
     * Created in onViewCreated, scoped to this fragment, and used by the save click to insert or
     * update the local Trip.
     */
    TripViewModel tripViewModel;
    List<Trip> tripList=new ArrayList<>();
    /**
     * Logged-in user read from the local database; when it is null, saveItinerary and
     * updateItinerary show a login toast and send nothing.
     */
    Login login;
    Boolean isFromDailyItinerary, isFromPlanScreen;
    /**
     * Boxed flag read from the arguments; it is unboxed when labelling the button, building items
     * and choosing the success screen, so it has to be set by the arguments before any of those
     * run.
     */
    Boolean is_update;
    String is_car;
    /**
     * Ids of the items already stored for the passed Trip; the set is created only when a
     * tripObject argument is present, and updateItinerary copies it into a list for deletion.
     */
    Set<String> existingItineraryIds;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ADJUST_PAN pans the window instead of resizing it when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentNewSelectItineraryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hides the activity bottom bar while this screen is showing; onHiddenChanged repeats this
        // when the fragment is shown again.
        setActivityViews();
        setClicks();
    login = getmActivity().getDb().getAppDao().getLoginUser();
        // The factory receives the Application so the ViewModel can be built with it, and passing
        // this scopes the ViewModel to this fragment.
        tripViewModel = new ViewModelProvider(this, new TripViewModelFactory(requireActivity().getApplication()))
                .get(TripViewModel.class);
        // Turns the shared app bar into an editor bar: back icon, no person icon, and a visible
        // save action whose text later selects the save or update path.
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        binding.inclAppBar.tvSave.setVisibility(View.VISIBLE);
        if (getArguments() != null) {
            days = getArguments().getString("days");
            city_id = getArguments().getString("city_id");
            trip_name = getArguments().getString("trip_name");
            // The Trip arrives as a Serializable under the "tripList" key and is cast back to
            // Trip, so that key must hold a Trip or null.
            tripObject = (Trip) getArguments().getSerializable("tripList");
            isFromDailyItinerary = getArguments().getBoolean("isFromDailyItinerary");
            isFromPlanScreen = getArguments().getBoolean("isFromPlanScreen");
            is_update = getArguments().getBoolean("is_update");
            trip_id = getArguments().getString("trip_id");
            is_car = getArguments().getString("is_car");
            // The "Update" label matters beyond display: setClicks compares the button text with
            // "Save", so this text sends the click down the update branch.
            if (is_update) {
                binding.inclAppBar.tvSave.setText("Update");
            }
            // A Set removes duplicate ids across all seven days before they are handed to
            // deleteItineraries.
            if (tripObject != null) {
                Log.e("TAG", "tripObjectTab1List: " + tripObject.getTab1List());
                Log.e("TAG", "tripObject: "+tripObject);
                // Collect previous itinerary IDs for deletion
                existingItineraryIds = new HashSet<>();

                extractItineraryIds(tripObject.getTab1List(), existingItineraryIds);
                extractItineraryIds(tripObject.getTab2List(), existingItineraryIds);
                extractItineraryIds(tripObject.getTab3List(), existingItineraryIds);
                extractItineraryIds(tripObject.getTab4List(), existingItineraryIds);
                extractItineraryIds(tripObject.getTab5List(), existingItineraryIds);
                extractItineraryIds(tripObject.getTab6List(), existingItineraryIds);
                extractItineraryIds(tripObject.getTab7List(), existingItineraryIds);
            }
        }
        // For N days, day headers N+1 to 7 are hidden and their tab lists emptied, so only the
        // first N days are kept. For example, "3" hides tvDay4 to tvDay7 and clears tab4List to
        // tab7List. Any value outside "1" to "6", such as "7", changes nothing. days must be
        // non-null here, which needs the "days" argument.
        if (days.equals("1")) {
            tab2List.clear();
            tab3List.clear();
            tab4List.clear();
            tab5List.clear();
            tab6List.clear();
            tab7List.clear();
            // Only the day headers are hidden; the matching rows stay in the layout but get an
            // empty adapter list when their tab list has no items.
            binding.tvDay2.setVisibility(View.GONE);
            binding.tvDay3.setVisibility(View.GONE);
            binding.tvDay4.setVisibility(View.GONE);
            binding.tvDay5.setVisibility(View.GONE);
            binding.tvDay6.setVisibility(View.GONE);
            binding.tvDay7.setVisibility(View.GONE);
        } else if (days.equals("2")) {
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
        } else if (days.equals("3")) {
            tab4List.clear();
            tab5List.clear();
            tab6List.clear();
            tab7List.clear();
            binding.tvDay4.setVisibility(View.GONE);
            binding.tvDay5.setVisibility(View.GONE);
            binding.tvDay6.setVisibility(View.GONE);
            binding.tvDay7.setVisibility(View.GONE);

        } else if (days.equals("4")) {
            tab5List.clear();
            tab6List.clear();
            tab7List.clear();
            binding.tvDay5.setVisibility(View.GONE);
            binding.tvDay6.setVisibility(View.GONE);
            binding.tvDay7.setVisibility(View.GONE);
        } else if (days.equals("5")) {
            tab6List.clear();
            tab7List.clear();
            binding.tvDay6.setVisibility(View.GONE);
            binding.tvDay7.setVisibility(View.GONE);
        } else if (days.equals("6")) {
            tab7List.clear();
            binding.tvDay7.setVisibility(View.GONE);
        }
        String trip_name_data = trip_name;
        binding.inclAppBar.tvTitle.setText(trip_name_data);
        // Called last because it parses city_id and days and fills the tab lists that the earlier
        // clearing emptied.
        getCityWiseData();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched with show and hide get this callback instead of onViewCreated, so the
        // bottom bar is hidden again each time this screen becomes visible.
        if (!hidden)
            setActivityViews();
    }

    void setActivityViews() {
        getmActivity().setBottomBarVisibility(false);
    }

    /**
     * Adds the string value of "itineraryId" from each object that has one; objects without the
     * key are skipped, and an empty list adds nothing.
     */
    private void extractItineraryIds(List<JsonObject> tabList, Set<String> idSet) {
        for (JsonObject itinerary : tabList) {
            if (itinerary.has("itineraryId")) {
                idSet.add(itinerary.get("itineraryId").getAsString());
            }
        }
    }

    /**
     * Sends one delete request per id, all in flight at once; results are only logged, and callers
     * do not wait for them.
     */
    private void deleteItineraries(List<String> itineraryIds) {
        // An empty list returns before the progress dialog is shown, so no hide call is needed for
        // it.
        if (itineraryIds.isEmpty()) {
            Log.d("DeleteItinerary", "No itineraries to delete.");
            return;
        }
        // The dialog is shown once for all requests but hidden in each callback, so it closes when
        // the first delete response or failure arrives.
        getmActivity().showProgressDialog();
        for (String itineraryId : itineraryIds) {
            RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
            // itineraryId is captured by each callback, so every log line names the id of its own
            // request.
            apiInterface.deleteItinerary(getmActivity().getHeaders(), itineraryId).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    getmActivity().hideProgressDialog();
                    if (response.isSuccessful()) {
                        Log.d("DeleteItinerary", "Successfully deleted itineraryId: " + itineraryId);
                    } else {
                        Log.e("DeleteItinerary", "Failed to delete itineraryId: " + itineraryId);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    getmActivity().hideProgressDialog();
                    Log.e("DeleteItinerary", "Error deleting itineraryId: " + itineraryId, t);
                }
            });
        }
    }


    /**
     * Sets day 1's row to a horizontal list and creates a fresh adapter on every call; the outer
     * list holds either nothing or the whole day list as a single entry, as built in
     * getCityWiseData.
     */
    private void setRecyclerViewData(RecyclerView recyclerView, List<List<JsonObject>> itinerarize) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getmActivity(), LinearLayoutManager.HORIZONTAL, false));
        itineraryAdapter = new DayWisePlanItineraryAdapter(getmActivity(), itinerarize);
        recyclerView.setAdapter(itineraryAdapter);
    }

    /**
     * Same setup as setRecyclerViewData, for day 2's row, storing its adapter in
     * itineraryAdapter1.
     */
    private void setRecyclerViewData1(RecyclerView recyclerView, List<List<JsonObject>> itinerarize1) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getmActivity(), LinearLayoutManager.HORIZONTAL, false));
        itineraryAdapter1 = new DayWisePlanItineraryAdapter(getmActivity(), itinerarize1);
        recyclerView.setAdapter(itineraryAdapter1);
    }

    /**
     * Same setup, for day 3's row, storing its adapter in itineraryAdapter2.
     */
    private void setRecyclerViewData2(RecyclerView recyclerView, List<List<JsonObject>> itinerarize2) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getmActivity(), LinearLayoutManager.HORIZONTAL, false));
        itineraryAdapter2 = new DayWisePlanItineraryAdapter(getmActivity(), itinerarize2);
        recyclerView.setAdapter(itineraryAdapter2);
    }

    /**
     * Same setup, for day 4's row, storing its adapter in itineraryAdapter3.
     */
    private void setRecyclerViewData3(RecyclerView recyclerView, List<List<JsonObject>> itinerarize3) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getmActivity(), LinearLayoutManager.HORIZONTAL, false));
        itineraryAdapter3 = new DayWisePlanItineraryAdapter(getmActivity(), itinerarize3);
        recyclerView.setAdapter(itineraryAdapter3);
    }

    /**
     * Same setup, for day 5's row, storing its adapter in itineraryAdapter4.
     */
    private void setRecyclerViewData4(RecyclerView recyclerView, List<List<JsonObject>> itinerarize4) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getmActivity(), LinearLayoutManager.HORIZONTAL, false));
        itineraryAdapter4 = new DayWisePlanItineraryAdapter(getmActivity(), itinerarize4);
        recyclerView.setAdapter(itineraryAdapter4);
    }

    /**
     * Same setup, for day 6's row, storing its adapter in itineraryAdapter5.
     */
    private void setRecyclerViewData5(RecyclerView recyclerView, List<List<JsonObject>> itinerarize5) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getmActivity(), LinearLayoutManager.HORIZONTAL, false));
        itineraryAdapter5 = new DayWisePlanItineraryAdapter(getmActivity(), itinerarize5);
        recyclerView.setAdapter(itineraryAdapter5);
    }

    /**
     * Same setup, for day 7's row, storing its adapter in itineraryAdapter6.
     */
    private void setRecyclerViewData6(RecyclerView recyclerView, List<List<JsonObject>> itinerarize5) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getmActivity(), LinearLayoutManager.HORIZONTAL, false));
        itineraryAdapter6 = new DayWisePlanItineraryAdapter(getmActivity(), itinerarize5);
        recyclerView.setAdapter(itineraryAdapter6);
    }

    /**
     * Creates the trip on the server in two requests: addTrip returns the new tripId, and then
     * every item of the kept days is sent with that id by sendItineraryToApi.
     */
    private void saveItinerary() {
        if (login == null) {
            toast("Please first login to generate itinerary");
            return;
        }
        // The dialog is hidden in the trip callback and shown again by sendItineraryToApi, so it
        // stays up across both requests when the first one succeeds.
        getmActivity().showProgressDialog();
        Map<String, Object> th = new HashMap<>();
        th.put("name", trip_name);
        // numberOfDays goes into the map as the string argument, not a parsed number.
        th.put("numberOfDays", days);
        th.put("cityId", city_id);
        if (login != null)
            th.put("userId",login.userID);

                    RestApiInterface apiInterfaceHistory = RetrofitCall.getRetrofit().create(RestApiInterface.class);
                    apiInterfaceHistory.addTrip(getmActivity().getHeaders(), th).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            getmActivity().hideProgressDialog();
                            if (response.isSuccessful() && response.body() != null) {
                                JsonObject requestBody = new JsonObject();
                                // The new id is read from apiReturnModel.data.tripId in the
                                // response body and stamped on every item built below.
                                String tripId = response.body().get("apiReturnModel").getAsJsonObject().get("data").getAsJsonObject().get("tripId").getAsString();
                                JsonArray itinerariesOfTrip = new JsonArray();
                                // Walks days 1 to days, in order, and appends each day's items.
                                // For example, days "2" sends tab1List items with dayNumber 1,
                                // then tab2List items with dayNumber 2. Items in tab lists past
                                // days are left out, and the switch has no case above 7.
                                for (int day = 1; day <= Integer.parseInt(days); day++) {
                                    switch (day) {
                                        case 1:
                                            addDayItineraries(itinerariesOfTrip, tab1List, tripId, day);
                                            break;
                                        case 2:
                                            addDayItineraries(itinerariesOfTrip, tab2List, tripId, day);
                                            break;
                                        case 3:
                                            addDayItineraries(itinerariesOfTrip, tab3List, tripId, day);
                                            break;
                                        case 4:
                                            addDayItineraries(itinerariesOfTrip, tab4List, tripId, day);
                                            break;
                                        case 5:
                                            addDayItineraries(itinerariesOfTrip, tab5List, tripId, day);
                                            break;
                                        case 6:
                                            addDayItineraries(itinerariesOfTrip, tab6List, tripId, day);
                                            break;
                                        case 7:
                                            addDayItineraries(itinerariesOfTrip, tab7List, tripId, day);
                                            break;
                                    }
                                }
                                requestBody.add("itinerariesOfTrip", itinerariesOfTrip);
                                Log.e("TAG", "onResponse: "+requestBody);
                                sendItineraryToApi(requestBody);
                            } else {
                                // A failed or empty trip response ends the flow here with a toast;
                                // the local Trip inserted by the click handler stays in place.
                                toast("Something went wrong.Please try again.");
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            // A failed trip request closes the dialog and tells the user. No items
                            // are sent.
                            getmActivity().hideProgressDialog();
                            toast("Something went wrong.Please try again.");
                        }
                    });

    }

    /**
     * Maps each loaded item to a request item. itineraryId is kept only when updating.
     * categoryRecordId falls back to recordId. subcategoryId is read from additionalData when that
     * key exists, else from the top level. Example: day 2 and an item {recordId "a", subcategoryId
     * 4, slotNumber 3} produce {categoryRecordId "a", subcategoryId 4, tripId, dayNumber 2,
     * slotnumber "3"}.
     */
    private void addDayItineraries(JsonArray itinerariesOfTrip, List<JsonObject> tabList, String tripId, int day) {
        for (JsonObject item : tabList) {
            Log.e("TAG", "addDayItineraries: "+item );
            JsonObject jsonObject = new JsonObject();

            // is_update is unboxed here, so it must be non-null; with no itineraryId on the item,
            // the request item is built without one.
            if (is_update && item.has("itineraryId")) {
                jsonObject.addProperty("itineraryId", item.get("itineraryId").getAsString());
            }
            if (item.has("categoryRecordId")) {
                jsonObject.addProperty("categoryRecordId", item.get("categoryRecordId").getAsString());
            } else if (item.has("recordId")) {
                jsonObject.addProperty("categoryRecordId", item.get("recordId").getAsString());
            }
            if (item.has("additionalData")) {
                // When additionalData is present, its subcategoryId wins over any top-level one,
                // and it is read as an int.
                jsonObject.addProperty("subcategoryId", item.get("additionalData").getAsJsonObject().get("subcategoryId").getAsInt());
            } else {
                // Each item needs subcategoryId either here or inside additionalData; a missing
                // key leaves get returning null.
                jsonObject.addProperty("subcategoryId", item.get("subcategoryId").getAsInt());
            }
            jsonObject.addProperty("tripId", tripId);
            jsonObject.addProperty("dayNumber", day);
            // The request key is lowercase "slotnumber", while the value comes from the
            // "slotNumber" property that getCityWiseData added to the item; getAsString turns the
            // stored number into text such as "3".
            jsonObject.addProperty("slotnumber", item.get("slotNumber").getAsString());

            itinerariesOfTrip.add(jsonObject);
        }
    }

    /**
     * Posts the built itinerary list and, on success, leaves the screen: updates go to MoreScreen
     * with bottom tab 5, new trips go to HomeScreen with bottom tab 1, each with the back stack
     * cleared.
     */
    private void sendItineraryToApi(JsonObject requestBody) {
        getmActivity().showProgressDialog();
        RestApiInterface apiInterfaceItinerary = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        apiInterfaceItinerary.addItinerary(getmActivity().getHeaders(), requestBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful()) {
                    if(is_update){
                        toast("Itineraries are updated successfully!");
                        getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new MoreScreen(), 3);
                        getmActivity().clearBackStack();
                        getmActivity().selectBottomTab(5);
                    }
                    else {
                        toast("Itineraries are added successfully!");
                        getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new HomeScreen(), 3);
                        getmActivity().clearBackStack();
                        getmActivity().selectBottomTab(1);
                    }
                } else {
                    // A non-2xx response keeps the user on this screen with a toast, even though
                    // the trip request before it has already succeeded.
                    toast("Something went wrong.Please try again.");
                }
            }
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                getmActivity().hideProgressDialog();
                Log.e("Itinerary Failure",String.valueOf(t.getMessage()));
                toast("Something went wrong.Please try again.");
            }
        });
    }

    /**
     * Like saveItinerary, but it first queues deletes for the stored item ids and includes trip_id
     * in the trip map; the items are then sent with the tripId the response returns, not with
     * trip_id.
     */
    private void updateItinerary() {
        if (login == null) {
            toast("Please first login to generate itinerary");
            return;
        }
        // existingItineraryIds is created only when a tripObject argument was given, so this path
        // needs that argument; the deletes run alongside the trip request, and neither waits for
        // the other.
        deleteItineraries(new ArrayList<>(existingItineraryIds));
        getmActivity().showProgressDialog();
        Map<String, Object> th = new HashMap<>();
        th.put("tripId", trip_id);
        th.put("name", trip_name);
        th.put("numberOfDays", days);
        th.put("cityId", city_id);
        if (login != null)
            th.put("userId",login.userID);

        RestApiInterface apiInterfaceHistory = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        apiInterfaceHistory.addTrip(getmActivity().getHeaders(), th).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject requestBody = new JsonObject();
                    // The id is read from the same apiReturnModel.data.tripId path as in
                    // saveItinerary, so the response of an update must have that shape too.
                    String tripId = response.body().get("apiReturnModel").getAsJsonObject().get("data").getAsJsonObject().get("tripId").getAsString();
                    JsonArray itinerariesOfTrip = new JsonArray();
                    // Same day loop as saveItinerary; because is_update is true here, items that
                    // carry an itineraryId keep it in the request.
                    for (int day = 1; day <= Integer.parseInt(days); day++) {
                        switch (day) {
                            case 1:
                                addDayItineraries(itinerariesOfTrip, tab1List, tripId, day);
                                break;
                            case 2:
                                addDayItineraries(itinerariesOfTrip, tab2List, tripId, day);
                                break;
                            case 3:
                                addDayItineraries(itinerariesOfTrip, tab3List, tripId, day);
                                break;
                            case 4:
                                addDayItineraries(itinerariesOfTrip, tab4List, tripId, day);
                                break;
                            case 5:
                                addDayItineraries(itinerariesOfTrip, tab5List, tripId, day);
                                break;
                            case 6:
                                addDayItineraries(itinerariesOfTrip, tab6List, tripId, day);
                                break;
                            case 7:
                                addDayItineraries(itinerariesOfTrip, tab7List, tripId, day);
                                break;
                        }
                    }
                    requestBody.add("itinerariesOfTrip", itinerariesOfTrip);
                    Log.e("TAG", "onResponse: "+requestBody);
                    sendItineraryToApi(requestBody);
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
     * Wires the app bar: the text action saves or updates, and the navigation icon goes back.
     */
    private void setClicks() {
        binding.inclAppBar.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The branch depends only on the button text: "Save" inserts a new local Trip, and
                // any other text, including the "Update" set in onViewCreated, takes the update
                // branch.
                if(binding.inclAppBar.tvSave.getText().equals("Save")){
                    // The local Trip takes its name, day count and all seven tab lists; days must
                    // parse as an int here.
                    Trip newTrip = new Trip();
                    newTrip.setTripName(trip_name);
                    newTrip.setDays(Integer.parseInt(days));
                    newTrip.setTab1List(tab1List);
                    newTrip.setTab2List(tab2List);
                    newTrip.setTab3List(tab3List);
                    newTrip.setTab4List(tab4List);
                    newTrip.setTab5List(tab5List);
                    newTrip.setTab6List(tab6List);
                    newTrip.setTab7List(tab7List);
                    tripList.add(newTrip);
                    // The local insert happens before any network check, so the trip is stored
                    // locally both offline and online.
                    tripViewModel.insertTrip(newTrip);
                    // Offline, the flow ends after the local save and goes to HomeScreen with
                    // bottom tab 1; online, saveItinerary does the server save and the navigation
                    // after it.
                    if(!InternetConnection.checkConnection(requireContext())){
                        toast("Your itinerary successfully saved!");
                        getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new HomeScreen(), 3);
                        getmActivity().clearBackStack();
                        getmActivity().selectBottomTab(1);
                    }
                    if(InternetConnection.checkConnection(requireContext()))
                        saveItinerary();
                    }
                else {
                    Trip newTrip = new Trip();
                    newTrip.setTripName(trip_name);
                    newTrip.setDays(Integer.parseInt(days));
                    newTrip.setTab1List(tab1List);
                    newTrip.setTab2List(tab2List);
                    newTrip.setTab3List(tab3List);
                    newTrip.setTab4List(tab4List);
                    newTrip.setTab5List(tab5List);
                    newTrip.setTab6List(tab6List);
                    newTrip.setTab7List(tab7List);
                    // Sends a newly built Trip with the same fields to updateTrip; no field from
                    // tripObject is copied into it here.
                    tripViewModel.updateTrip(newTrip);
                    // Offline, an update also returns to HomeScreen with tab 1, while an online
                    // update that succeeds ends on MoreScreen with tab 5.
                    if(!InternetConnection.checkConnection(requireContext())){
                        toast("Your itinerary successfully updated!");
                        getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new HomeScreen(), 3);
                        getmActivity().clearBackStack();
                        getmActivity().selectBottomTab(1);
                    }
                    if(InternetConnection.checkConnection(requireContext()))
                        updateItinerary();
                }

            }
        });

        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getmActivity().onBackPressedMethod();
            }
        });

    }
    /**
     * Resets every slot bucket and requests a generated itinerary for city_id and days, with the
     * last two arguments fixed at 0 and true. The response's "data" object is expected to hold
     * "Day 1" to "Day 7" objects whose keys are slot numbers mapped to item arrays, and the method
     * spreads those items into buckets, tab lists and rows.
     */
    private void getCityWiseData() {
        getmActivity().showProgressDialog();
        // The buckets are replaced rather than cleared, so the lists from any earlier call are no
        // longer referenced by these fields.
        day1Morning= new ArrayList<>();
        day1Activity1= new ArrayList<>();
        day1Lunch= new ArrayList<>();
        day1Activity2= new ArrayList<>();
        day1Dinner= new ArrayList<>();
        day1Drinks= new ArrayList<>();

        day2Morning= new ArrayList<>();
        day2Activity1= new ArrayList<>();
        day2Lunch= new ArrayList<>();
        day2Activity2= new ArrayList<>();
        day2Dinner= new ArrayList<>();
        day2Drinks= new ArrayList<>();

        day3Morning= new ArrayList<>();
        day3Activity1= new ArrayList<>();
        day3Lunch= new ArrayList<>();
        day3Activity2= new ArrayList<>();
        day3Dinner= new ArrayList<>();
        day3Drinks= new ArrayList<>();

        day4Morning= new ArrayList<>();
        day4Activity1= new ArrayList<>();
        day4Lunch= new ArrayList<>();
        day4Activity2= new ArrayList<>();
        day4Dinner= new ArrayList<>();
        day4Drinks= new ArrayList<>();

        day5Morning= new ArrayList<>();
        day5Activity1= new ArrayList<>();
        day5Lunch= new ArrayList<>();
        day5Activity2= new ArrayList<>();
        day5Dinner= new ArrayList<>();
        day5Drinks= new ArrayList<>();

        day6Morning= new ArrayList<>();
        day6Activity1= new ArrayList<>();
        day6Lunch= new ArrayList<>();
        day6Activity2= new ArrayList<>();
        day6Dinner= new ArrayList<>();
        day6Drinks= new ArrayList<>();

        day7Morning= new ArrayList<>();
        day7Activity1= new ArrayList<>();
        day7Lunch= new ArrayList<>();
        day7Activity2= new ArrayList<>();
        day7Dinner= new ArrayList<>();
        day7Drinks= new ArrayList<>();
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        apiInterface.generateItinerary(getmActivity().getHeaders(), Integer.parseInt(city_id), Integer.valueOf(days), 0, true)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        getmActivity().hideProgressDialog();
                        if (response.isSuccessful() && response.body() != null) {

                            if (response.body().has("data")) {
                                JsonObject data = response.body().getAsJsonObject("data");
                                dayWiseDataList.clear();
                                // Looks for up to seven day keys; days missing from the response
                                // leave their tab list and buckets empty.
                                for (int i = 1; i <= 7; i++) {
                                    String dayKey = "Day " + i;
                                    if (data.has(dayKey)) {
                                        JsonObject dayData = data.getAsJsonObject(dayKey);
                                        // Collects every object item of the day in the order of
                                        // its slot entries; this list is what gets appended to the
                                        // day's tab list.
                                        List<JsonObject> allItinerariesList = new ArrayList<>();
                                        List<JsonObject> dayList = new ArrayList<>();
                                        for (Map.Entry<String, JsonElement> slot : dayData.entrySet()){
                                            JsonArray slotItems = slot.getValue().getAsJsonArray();
                                            for (JsonElement item : slotItems) {
                                                if (item.isJsonObject()) {
                                                    dayList.add(item.getAsJsonObject());
                                                }
                                            }
                                        }
                                        // These locals reuse the day1 field names for whichever
                                        // day i is being read; they hold that day's buckets until
                                        // the switch below copies them into the fields for day i.
                                        List<JsonObject> day1Morning = new ArrayList<>();
                                        List<JsonObject> day1Activity1 = new ArrayList<>();
                                        List<JsonObject> day1Lunch = new ArrayList<>();
                                        List<JsonObject> day1Activity2 = new ArrayList<>();
                                        List<JsonObject> day1Dinner = new ArrayList<>();
                                        List<JsonObject> day1Drinks = new ArrayList<>();

                                        for (Map.Entry<String, JsonElement> slot : dayData.entrySet()) {
                                            String slotKey = slot.getKey(); // Slot number as a string
                                            JsonArray slotItems = slot.getValue().getAsJsonArray(); // Items in that slot

                                            // Slot keys must be integers, or parseInt throws here
                                            // inside the callback.
                                            int slotNumber = Integer.parseInt(slotKey);

                                            for (JsonElement item : slotItems) {
                                                if (item.isJsonObject()) {
                                                    JsonObject jsonObject = item.getAsJsonObject();
                                                    // The slot number is written into the item itself,
                                                    // so the same object in the tab list later supplies
                                                    // "slotNumber" to addDayItineraries.
                                                    jsonObject.addProperty("slotNumber", slotNumber);
                                                    // Keys "1" to "6" fill a bucket; any other key, such
                                                    // as "7", skips every bucket but still adds the item
                                                    // to allItinerariesList, so it still appears in the
                                                    // row and in the saved request.
                                                    switch (slotKey) {
                                                        case "1":
                                                            day1Morning.add(jsonObject);
                                                            break;
                                                        case "2":
                                                            day1Activity1.add(jsonObject);
                                                            break;
                                                        case "3":
                                                            day1Lunch.add(jsonObject);
                                                            break;
                                                        case "4":
                                                            day1Activity2.add(jsonObject);
                                                            break;
                                                        case "5":
                                                            day1Dinner.add(jsonObject);
                                                            break;
                                                        case "6":
                                                            day1Drinks.add(jsonObject);
                                                            break;
                                                    }
                                                    allItinerariesList.add(jsonObject);
                                                }
                                            }
                                        }

                                        // Distribute data into respective tab lists
                                        if (i == 1) {
                                            // Items are appended, not swapped in, so anything
                                            // already in the tab list stays ahead of the new
                                            // items.
                                            tab1List.addAll(allItinerariesList);
                                        } else if (i == 2) {
                                            tab2List.addAll(allItinerariesList);
                                        } else if (i == 3) {
                                            tab3List.addAll(allItinerariesList);
                                        } else if (i == 4) {
                                            tab4List.addAll(allItinerariesList);
                                        } else if (i == 5) {
                                            tab5List.addAll(allItinerariesList);
                                        } else if (i == 6) {
                                            tab6List.addAll(allItinerariesList);
                                        }
                                        if (i == 7) {
                                            tab7List.addAll(allItinerariesList);
                                        }
                                        // Case 1 needs the NewSelectItineraryScreen.this prefix
                                        // because the locals hide the day1 fields; cases 2 to 7
                                        // copy the same locals into the differently named fields
                                        // for their day.
                                        switch (i) {
                                            case 1:
                                                NewSelectItineraryScreen.this.day1Morning.addAll(day1Morning);
                                                NewSelectItineraryScreen.this.day1Activity1.addAll(day1Activity1);
                                                NewSelectItineraryScreen.this.day1Lunch.addAll(day1Lunch);
                                                NewSelectItineraryScreen.this.day1Activity2.addAll(day1Activity2);
                                                NewSelectItineraryScreen.this.day1Dinner.addAll(day1Dinner);
                                                NewSelectItineraryScreen.this.day1Drinks.addAll(day1Drinks);
                                                break;
                                            case 2:
                                                day2Morning.addAll(day1Morning);
                                                day2Activity1.addAll(day1Activity1);
                                                day2Lunch.addAll(day1Lunch);
                                                day2Activity2.addAll(day1Activity2);
                                                day2Dinner.addAll(day1Dinner);
                                                day2Drinks.addAll(day1Drinks);
                                                break;
                                            case 3:
                                                day3Morning.addAll(day1Morning);
                                                day3Activity1.addAll(day1Activity1);
                                                day3Activity2.addAll(day1Activity2);
                                                day3Lunch.addAll(day1Lunch);
                                                day3Dinner.addAll(day1Dinner);
                                                day3Drinks.addAll(day1Drinks);
                                                break;
                                            case 4:
                                                day4Morning.addAll(day1Morning);
                                                day4Lunch.addAll(day1Lunch);
                                                day4Activity1.addAll(day1Activity1);
                                                day4Activity2.addAll(day1Activity2);
                                                day4Dinner.addAll(day1Dinner);
                                                day4Drinks.addAll(day1Drinks);
                                                break;
                                            case 5:
                                                day5Morning.addAll(day1Morning);
                                                day5Activity1.addAll(day1Activity1);
                                                day5Activity2.addAll(day1Activity2);
                                                day5Lunch.addAll(day1Lunch);
                                                day5Dinner.addAll(day1Dinner);
                                                day5Drinks.addAll(day1Drinks);
                                                break;
                                            case 6:
                                                day6Morning.addAll(day1Morning);
                                                day6Lunch.addAll(day1Lunch);
                                                day6Activity1.addAll(day1Activity1);
                                                day6Activity2.addAll(day1Activity2);
                                                day6Dinner.addAll(day1Dinner);
                                                day6Drinks.addAll(day1Drinks);
                                                break;
                                            case 7:
                                                day7Morning.addAll(day1Morning);
                                                day7Lunch.addAll(day1Lunch);
                                                day7Activity1.addAll(day1Activity1);
                                                day7Activity2.addAll(day1Activity2);
                                                day7Dinner.addAll(day1Dinner);
                                                day7Drinks.addAll(day1Drinks);
                                                break;
                                        }


                                    }
                                }
                                // Outside the loop, these names refer to the fields again, so the
                                // logs show day 1's slot buckets.
                                Log.e("TAG", "Day 1 Morning: " + day1Morning);
                                Log.e("TAG", "Day 1 Lunch: " + day1Lunch);
                                Log.e("TAG", "Day 1 dinner: " + day1Dinner);
                                Log.e("TAG", "Day 1 Drinks: " + day1Drinks);
                                // Each row gets a list holding the whole day list as its only
                                // entry, or an empty list when the day has no items. For example,
                                // 5 items on day 2 give tab2List1 = [tab2List] of size 1. The same
                                // list object is added, not a copy.
                                List<List<JsonObject>> tab1List1 = new ArrayList<>();
                                if (!tab1List.isEmpty()) {
                                    tab1List1.add(NewSelectItineraryScreen.this.tab1List);
                                }
                                List<List<JsonObject>> tab2List1 = new ArrayList<>();
                                if (!tab2List.isEmpty()) {
                                    tab2List1.add(tab2List);
                                }
                                List<List<JsonObject>> tab3List1 = new ArrayList<>();
                                if (!tab3List.isEmpty()) {
                                    tab3List1.add(tab3List);
                                }
                                List<List<JsonObject>> tab4List1 = new ArrayList<>();
                                if (!tab4List.isEmpty()) {
                                    tab4List1.add(tab4List);
                                }
                                List<List<JsonObject>> tab5List1 = new ArrayList<>();
                                if (!tab5List.isEmpty()) {
                                    tab5List1.add(tab5List);
                                }
                                List<List<JsonObject>> tab6List1 = new ArrayList<>();
                                if (!tab6List.isEmpty()) {
                                    tab6List1.add(tab6List);
                                }
                                List<List<JsonObject>> tab7List1 = new ArrayList<>();
                                if (!tab7List.isEmpty()) {
                                    tab7List1.add(tab7List);
                                }
                                // All seven rows get new adapters on each successful load,
                                // including the rows of days hidden by onViewCreated, which
                                // receive empty lists.
                                setRecyclerViewData(binding.rvDay1, tab1List1);
                                setRecyclerViewData1(binding.rvDay2, tab2List1);
                                setRecyclerViewData2(binding.rvDay3, tab3List1);
                                setRecyclerViewData3(binding.rvDay4, tab4List1);
                                setRecyclerViewData4(binding.rvDay5, tab5List1);
                                setRecyclerViewData5(binding.rvDay6, tab6List1);
                                setRecyclerViewData6(binding.rvDay7, tab7List1);
                            }

                        } else {

                            // A non-2xx response or empty body shows a toast, and no adapters are
                            // set; a successful body without "data" also sets none but shows no
                            // toast.
                            toast("Something went wrong.Please try again.");
                        }
                    }

                    // A network failure closes the progress dialog and shows a message. The rows
                    // stay without adapters.
                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        getmActivity().hideProgressDialog();
                        toast("Something went wrong.Please try again.");
                    }
                });
    }


}
