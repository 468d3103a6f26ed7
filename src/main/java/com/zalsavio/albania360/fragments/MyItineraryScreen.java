/*
 * Lists the user's saved trips and lets each row be deleted by swiping. Online, onViewCreated
 * calls getCity; its response fills a city name-to-id map and then calls getTrips. getTrips splits
 * each trip's itineraries into seven per-day lists, replaces both the Room trip table and
 * tripList, and creates or refreshes the adapter, which also receives the city map. Offline, trips
 * come from observing the Room LiveData. Each swiped row gets a Delete button. Online, the button
 * removes the row and calls deleteTrip on the server; offline, it deletes the trip from Room by
 * its local id.
 */
package com.zalsavio.albania360.fragments;

import android.graphics.Color;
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
import com.zalsavio.albania360.adapter.MyitineraryAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.database.TripDatabase.Trip;
import com.zalsavio.albania360.database.TripDatabase.TripViewModel;
import com.zalsavio.albania360.database.TripDatabase.TripViewModelFactory;
import com.zalsavio.albania360.databinding.FragmentMyItineraryScreenBinding;
import com.zalsavio.albania360.utils.InternetConnection;
import com.zalsavio.albania360.utils.SwipeHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyItineraryScreen extends BaseFragment {
    FragmentMyItineraryScreenBinding binding;
    Login login;
    MyitineraryAdapter myitineraryAdapter;
    TripViewModel tripViewModel;
    /**
     * In the online path the adapter receives this same list, so clearing and refilling it
     * followed by notifyDataSetChanged updates the screen. In the offline path the field is
     * replaced by the list the LiveData emits.
     */
    List<Trip> tripList = new ArrayList<>();
    /**
     * Filled by getCity and passed to the adapter by reference. It is cleared and refilled rather
     * than replaced, so the adapter keeps seeing the current map. If two cities share a name, the
     * later one wins.
     */
    private Map<String, String> cityNameToIdMap = new HashMap<>();

    /**
     * Parallel to cityIds: both are filled in response order, so cityNames.get(i) pairs with
     * cityIds.get(i).
     */
    List<String> cityNames = new ArrayList<>();
    List<String> cityIds = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        binding = FragmentMyItineraryScreenBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Fragment is visible, hide elements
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
        // If no user is stored, getTrips returns before any request is sent.
        login = getmActivity().getDb().getAppDao().getLoginUser();

        String myItineraries = getString(R.string.my_itineraries);
        binding.inclAppBar.tvTitle.setText(myItineraries);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        tripViewModel = new ViewModelProvider(this, new TripViewModelFactory(requireActivity().getApplication()))
                .get(TripViewModel.class);

        // Going online fetches the trips. The chain is getCity, then getTrips, and getTrips
        // replaces the local trips with the fetched ones.
        if (InternetConnection.checkConnection(requireContext())) {
            // Emptied first so that rows from an earlier load are not left on screen while the
            // city and trip calls are in flight.
            tripList.clear();
            getCity();

        } else {
            // Load trips from Room database when no internet is available
            tripViewModel.getAllTrips().observe(getViewLifecycleOwner(), trips -> {
                tripList= trips;
                // Check if the tripList is not null or empty before proceeding
                if (trips == null || trips.isEmpty()) {
                    Log.e("TripDetails", "No trips available.");
                    binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                } else {
                    // Log details of all trips in the trips list
                    for (Trip trip : trips) {
                        Log.e("TripDetails", "Trip Name: " + trip.getTripName() +
                                ", Days: " + trip.getDays() +
                                ", Tab1 List Size: " + trip.getTab1List());
                    }

                    // Initialize Recycler

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getmActivity(), RecyclerView.VERTICAL, false);
                    binding.rvItinerary.setLayoutManager(linearLayoutManager);

                    // Initialize the adapter with the trips data
                    myitineraryAdapter = new MyitineraryAdapter(getmActivity(), tripList, cityNameToIdMap );
                    binding.rvItinerary.setAdapter(myitineraryAdapter);
                }
            });

        }

        // Builds the swipe Delete button for each row.
        SwipeHelper swipeHelper = new SwipeHelper(requireContext(), binding.rvItinerary) {
            @Override
            public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<SwipeHelper.UnderlayButton> underlayButtons) {
                // Get the trip to be deleted from the adapter
                final int position = viewHolder.getAdapterPosition();
                // getAdapterPosition returns NO_POSITION while the holder is not bound to a
                // current item, so no button is built then.
                if (position == RecyclerView.NO_POSITION) {
                    return; // Invalid position, do nothing
                }

                // Get the current trip to delete using a method in the adapter
                Trip trip = myitineraryAdapter.getTripAtPosition(position);
                // Offline trips are identified by their local id, online ones by the server id
                String tripId = "";
                    // The connection is checked when the button is built. The click checks it again
                    // and picks the trip's own id for the connection it finds.
                    if(!InternetConnection.checkConnection(requireContext())) {
                        // Offline, the id sent with the button is the numeric local id as a
                        // string. Online, it is the server's string id.
                        tripId = String.valueOf(trip.getTripId());
                    }
                    else
                        tripId=trip.getTrip_Id();
                // Add a "Delete" button
                underlayButtons.add(new UnderlayButton(
                        "Delete",
                        0,
                        Color.parseColor("#E83A2D"),
                        tripId,
                        new UnderlayButtonClickListener() {

                            @Override
                            public void onClick(int pos, String tripId) {
                                // The click ignores the tripId parameter and reads the ids from
                                // the captured trip instead.
                                if(!InternetConnection.checkConnection(requireContext())){
                                    // Offline, the trip's local id is used.
                                    tripViewModel.deleteNoteById(trip.getTripId());
                                    // After the Room delete, the table's trips are pushed into the
                                    // adapter through setTrips.
                                    tripViewModel.getAllTrips().observe(getViewLifecycleOwner(), notes -> {
                                        myitineraryAdapter.setTrips(notes);
                                    });

                                }

                                // Remove the trip from the list and update the adapter
                                tripList.remove(position);
                                myitineraryAdapter.notifyItemRemoved(position);
                                // Online, the row is removed locally first and the server delete
                                // is sent afterwards.
                                if (InternetConnection.checkConnection(requireContext())) {
                                    deleteTrip(trip.getTrip_Id());
                                }
                            }
                        }
                ));
            }
        };

    }

    /**
     * Sends the server delete for one trip id. Both callbacks only hide the progress dialog: the
     * response is not read and the list is not touched.
     */
    private void deleteTrip(String tripId) {
        getmActivity().showProgressDialog();
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call=apiInterface.deleteTrip(getmActivity().getHeaders(),tripId);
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

    /**
     * Runs only after getCity has received a response, so cityNameToIdMap has already been
     * refreshed or left as it was.
     */
    private void getTrips() {
        if(login==null)
        {
            return;

        }
        getmActivity().showProgressDialog();
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Map<String, String> headerToken = getmActivity().getHeaders();
        String userId = login.userID;
        Call<JsonObject> call = apiInterface.getAllUserTripsAndItinerariesByUserId(headerToken, userId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject responseBody = response.body();
                    // The trips are read from apiReturnModel.data in the response body.
                    JsonArray tripsData = responseBody.getAsJsonObject("apiReturnModel").getAsJsonArray("data");
                    tripList.clear();
                    // The local table and tripList are emptied before the loop, so after a
                    // successful response both hold exactly the trips in that response.
                    tripViewModel.clearAllTrips();
                    for (int i = 0; i < tripsData.size(); i++) {
                        JsonObject tripsObject = tripsData.get(i).getAsJsonObject();

                        ArrayList<JsonObject> tab1List = new ArrayList<>();
                        ArrayList<JsonObject> tab2List = new ArrayList<>();
                        ArrayList<JsonObject> tab3List = new ArrayList<>();
                        ArrayList<JsonObject> tab4List = new ArrayList<>();
                        ArrayList<JsonObject> tab5List = new ArrayList<>();
                        ArrayList<JsonObject> tab6List = new ArrayList<>();
                        ArrayList<JsonObject> tab7List = new ArrayList<>();

                        JsonArray itinerariesList = tripsObject.getAsJsonArray("itineraries");
                        Trip trip = new Trip();
                        for (int xI=0; xI < itinerariesList.size(); xI++) {
                            JsonObject dayNumberObject = itinerariesList.get(xI).getAsJsonObject();
                            // dayNumber chooses the tab list. Days 1 to 7 are kept and any other
                            // value is dropped by the default branch.
                            int dayNumber = dayNumberObject.get("dayNumber").getAsInt();
                            JsonObject destinations = dayNumberObject.getAsJsonObject("itineraries");
                            // All destination categories for the day are merged into one list and
                            // the keys are not kept. For example, dayNumber 3 with
                            // {"x":[a,b],"y":[c]} puts a, b, c into tab3List in entry order.
                            for (Map.Entry<String, JsonElement> entry : destinations.entrySet()) {
                                JsonArray dataArray = entry.getValue().getAsJsonArray();
                                for (int j = 0; j < dataArray.size(); j++) {
                                    JsonObject obj = dataArray.get(j).getAsJsonObject();
                                    switch (dayNumber) {
                                        case 1:
                                            // Add to tab1List
                                            tab1List.add(obj);
                                            break;
                                        case 2:
                                            // Add to tab2List
                                            tab2List.add(obj);
                                            break;
                                        case 3:
                                            // Add to tab3List
                                            tab3List.add(obj);
                                            break;
                                        case 4:
                                            // Add to tab4List
                                            tab4List.add(obj);
                                            break;
                                        case 5:
                                            // Add to tab5List
                                            tab5List.add(obj);
                                            break;
                                        case 6:
                                            // Add to tab6List
                                            tab6List.add(obj);
                                            break;
                                        case 7:
                                            // Add to tab7List
                                            tab7List.add(obj);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }

                        trip.setTripName(tripsObject.get("tripName").getAsString());
                        trip.setDays(tripsObject.get("numberOfDays").getAsInt());
                        trip.setTrip_Id(tripsObject.get("tripId").getAsString());
                        trip.setCityId(tripsObject.get("cityId").getAsInt());
                        // A JSON null month is skipped, which leaves the Trip's default value in
                        // place.
                        if (!tripsObject.get("month").isJsonNull()) {
                            trip.setMonth(tripsObject.get("month").getAsInt());
                        }
                        trip.setTab1List(tab1List);
                        trip.setTab2List(tab2List);
                        trip.setTab3List(tab3List);
                        trip.setTab4List(tab4List);
                        trip.setTab5List(tab5List);
                        trip.setTab6List(tab6List);
                        trip.setTab7List(tab7List);
                        tripList.add(trip);
                        tripViewModel.insertTrip(trip);

                    }
                    // The first online load creates the adapter around tripList. Later loads only
                    // notify it, because it already holds that same list.
                    if (myitineraryAdapter == null) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getmActivity(), RecyclerView.VERTICAL, false);
                        binding.rvItinerary.setLayoutManager(linearLayoutManager);
                        myitineraryAdapter = new MyitineraryAdapter(getmActivity(), tripList, cityNameToIdMap);
                        binding.rvItinerary.setAdapter(myitineraryAdapter);

                    } else {
                        myitineraryAdapter.notifyDataSetChanged();
                    }
                    // This only shows the empty message; nothing in this method hides it again.
                    if (tripList.isEmpty()) {
                        binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }

    private void getCity() {
        getmActivity().showProgressDialog();
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Map<String, String> headerToken = getmActivity().getHeaders();
        Call<JsonObject> call = apiInterface.getCity(headerToken);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Hidden before getTrips shows the dialog again for its own request.
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject responseBody = response.body();
                    JsonArray dataArray = responseBody.getAsJsonObject("apiReturnModel").getAsJsonArray("data");

                    // The three city collections are cleared only on a successful response.
                    // Otherwise they keep their previous contents, which are empty on the first
                    // run.
                    cityNames.clear();
                    cityIds.clear();
                    cityNameToIdMap.clear();

                    for (JsonElement element : dataArray) {
                        JsonObject cityObject = element.getAsJsonObject();
                        String cityName = cityObject.get("name").getAsString();
                        String cityId = cityObject.get("cityId").getAsString();

                        cityNames.add(cityName);
                        cityIds.add(cityId);
                        cityNameToIdMap.put(cityName, cityId);
                    }

                }
                // getTrips is called even after an unsuccessful status, so trips still load
                // without city names. onFailure does not call it, so a network failure loads no
                // trips.
                getTrips();

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });

    }

    private void setClicks() {
        // The toolbar's back arrow goes through the activity's own back handling.
        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().onBackPressedMethod();
            }
        });
    }
}
