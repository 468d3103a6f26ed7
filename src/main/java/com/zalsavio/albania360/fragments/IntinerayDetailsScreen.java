/*
 * Shows a multi-day itinerary handed over in the fragment arguments and stores it locally and on
 * the server, either as a new trip or as an update. onViewCreated parses up to seven day lists of
 * JSON strings, trims them to the day count, binds each non-empty day to its RecyclerView, and
 * deletes on the server any passed-in itinerary IDs no longer present in any day. The app-bar
 * button writes a Trip through TripViewModel. When online, it first posts the trip with addTrip,
 * then uses the returned tripId to flatten every day into one itinerariesOfTrip array and posts
 * that with sendItineraryToApi. The button label, "Save" or "Update", picks which branch runs.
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
import com.zalsavio.albania360.adapter.ItineraryDetailsAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.database.TripDatabase.Trip;
import com.zalsavio.albania360.database.TripDatabase.TripViewModel;
import com.zalsavio.albania360.database.TripDatabase.TripViewModelFactory;
import com.zalsavio.albania360.databinding.FragmentItineraryDetailsScreenBinding;
import com.zalsavio.albania360.utils.InternetConnection;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the parsed day lists and trip fields as shared state between onViewCreated, the click
 * handlers and the network callbacks, so every request is built from whatever these fields hold at
 * click time.
 */
public class IntinerayDetailsScreen extends BaseFragment {
    FragmentItineraryDetailsScreenBinding binding;
    Login login;
    TripViewModel tripViewModel;
    List<Trip> tripList;
    /**
     * Only trip_id gets an initial value; if arguments exist, all four are overwritten by
     * bundle.getString, which yields null for a missing key. days must be a numeric string because
     * it is later passed to Integer.parseInt and compared with "1" to "6".
     */
    String trip_name, days, city_id, trip_id = "";
    Boolean is_update;
    /**
     * List n holds the entries of day n. Each entry is a JSON object read by addDayItineraries
     * through slotNumber, subcategoryId or additionalData.subcategoryId, categoryRecordId or
     * recordId, and optionally itineraryId.
     */
    ArrayList<JsonObject> tab1List, tab2List, tab3List, tab4List, tab5List, tab6List, tab7List;
    /**
     * IDs supplied by the caller; onViewCreated deletes on the server only those that no longer
     * appear in any day list.
     */
    ArrayList<String>itineraryIdsToDelete;
    /**
     * Creating the lists here means they are non-null and empty before the arguments are parsed,
     * and setupDayTab and extractItineraryIds can run on days that received nothing.
     */
    public IntinerayDetailsScreen() {
        tab1List= new ArrayList<>();
        tab2List= new ArrayList<>();
        tab3List= new ArrayList<>();
        tab4List= new ArrayList<>();
        tab5List= new ArrayList<>();
        tab6List= new ArrayList<>();
        tab7List= new ArrayList<>();
        tripList = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          // ADJUST_PAN pans the window instead of resizing it when the keyboard opens; it is set
          // on the host activity's window, so it stays in effect after this fragment leaves.
          getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentItineraryDetailsScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // With hide/show transactions onViewCreated does not run again, so the bottom bar is
        // hidden here each time the fragment becomes visible.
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
        binding.inclAppBar.tvTitle.setText("Itinerary");
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        binding.inclAppBar.tvSave.setVisibility(View.VISIBLE);
        // Read synchronously from the local database; null means no logged-in user, and
        // saveItinerary and updateItinerary stop before any network call in that case.
        login = getmActivity().getDb().getAppDao().getLoginUser();
         // The ViewModel is scoped to this fragment and built through TripViewModelFactory with
         // the application, and it backs the local insert and update in setClicks.
         tripViewModel = new ViewModelProvider(this, new TripViewModelFactory(requireActivity().getApplication())).get(TripViewModel.class);


        // All parsing, display setup and deletion below run only when arguments were supplied;
        // otherwise the lists stay empty and the button acts on an empty trip.
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<String> receivedTab1List = bundle.getStringArrayList("tab1List");
            ArrayList<String> receivedTab2List = bundle.getStringArrayList("tab2List");
            ArrayList<String> receivedTab3List = bundle.getStringArrayList("tab3List");
            ArrayList<String> receivedTab4List = bundle.getStringArrayList("tab4List");
            ArrayList<String> receivedTab5List = bundle.getStringArrayList("tab5List");
            ArrayList<String> receivedTab6List = bundle.getStringArrayList("tab6List");
            ArrayList<String> receivedTab7List = bundle.getStringArrayList("tab7List");

            days = bundle.getString("days");
            trip_name = bundle.getString("trip_name");
            city_id =bundle.getString("city_id");
            trip_id =bundle.getString("trip_id");
            // getBoolean returns false when the key is absent, so a missing flag means a new trip.
            is_update = bundle.getBoolean("is_update");
            itineraryIdsToDelete = getArguments().getStringArrayList("itinerary_ids_to_delete");
            // Changing the label is what sends later clicks to the update branch, because
            // setClicks treats anything other than "Save" as an update.
            if (is_update)
                binding.inclAppBar.tvSave.setText("Update");

            Log.e("TAG", "itineraryIdsToDelete: "+itineraryIdsToDelete );

            // All seven keys must be present, even with empty lists, since each loop iterates the
            // received list directly. Each string must be a JSON object; getAsJsonObject throws
            // for arrays or primitives.
            for (String jsonString : receivedTab1List) {
                tab1List.add(JsonParser.parseString(jsonString).getAsJsonObject());
            }
            for (String jsonString : receivedTab2List) {
                tab2List.add(JsonParser.parseString(jsonString).getAsJsonObject());
            }
            for (String jsonString : receivedTab3List) {
                tab3List.add(JsonParser.parseString(jsonString).getAsJsonObject());
            }
            for (String jsonString : receivedTab4List) {
                tab4List.add(JsonParser.parseString(jsonString).getAsJsonObject());
            }
            for (String jsonString : receivedTab5List) {
                tab5List.add(JsonParser.parseString(jsonString).getAsJsonObject());
            }
            for (String jsonString : receivedTab6List) {
                tab6List.add(JsonParser.parseString(jsonString).getAsJsonObject());
            }
            for (String jsonString : receivedTab7List) {
                tab7List.add(JsonParser.parseString(jsonString).getAsJsonObject());
            }

            // Trims the lists to the day count. For example, days "3" clears lists 4 to 7 and
            // hides their headers, so only days 1 to 3 are shown, counted as existing and
            // uploaded. Any value other than "1" to "6" keeps all seven lists.
            if (days.equals("1")) {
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
            // Each RecyclerView is paired with the list of the same day number; empty days get no
            // adapter from setupDayTab.
            setupDayTab(binding.rvDay1, tab1List);
            setupDayTab(binding.rvDay2, tab2List);
            setupDayTab(binding.rvDay3, tab3List);
            setupDayTab(binding.rvDay4, tab4List);
            setupDayTab(binding.rvDay5, tab5List);
            setupDayTab(binding.rvDay6, tab6List);
            setupDayTab(binding.rvDay7, tab7List);
            Log.e("TAG", "onViewCreated: "+ tab1List+" ---- " +tab2List+" ---- " + tab3List+" ---- "+tab4List+" ----- "+tab5List+" ---- "+ tab6List+" ---- "+ tab7List);
            // Extract existing itinerary IDs
            Set<String> existingItineraryIds = new HashSet<>();
            // IDs are gathered after trimming, so an entry that sat in a cleared day counts as
            // removed and can be deleted below.
            extractItineraryIds(tab1List, existingItineraryIds);
            extractItineraryIds(tab2List, existingItineraryIds);
            extractItineraryIds(tab3List, existingItineraryIds);
            extractItineraryIds(tab4List, existingItineraryIds);
            extractItineraryIds(tab5List, existingItineraryIds);
            extractItineraryIds(tab6List, existingItineraryIds);
            extractItineraryIds(tab7List, existingItineraryIds);
            Log.e("TAG", "existingItineraryIds: "+existingItineraryIds );
            // Determine IDs to delete
            List<String> idsToDelete = new ArrayList<>();
            // Set difference: with delete candidates [a, b, c] and b still in some day,
            // idsToDelete becomes [a, c]. itineraryIdsToDelete must be non-null whenever arguments
            // exist.
            for (String deleteId : itineraryIdsToDelete) {
                Log.e("TAG", "itineraryIdsToDelete: "+deleteId );
                 if (!existingItineraryIds.contains(deleteId)) {
                    idsToDelete.add(deleteId);
                }
            }

             // Call delete API if there are items to delete
            deleteItineraries(idsToDelete);
            Log.e("TAG", "idsToDelete: "+ idsToDelete  );
        }

    }
    /**
     * Only objects carrying itineraryId contribute, so newly added entries without a server ID
     * never protect or trigger a deletion.
     */
    private void extractItineraryIds(List<JsonObject> tabList, Set<String> existingIds) {
        for (JsonObject itinerary : tabList) {
            if (itinerary.has("itineraryId")) {
                existingIds.add(itinerary.get("itineraryId").getAsString());
            }
        }
    }

    private void deleteItineraries(List<String> idsToDelete) {
        // Returning before the progress dialog is shown means nothing is displayed when there is
        // nothing to delete.
        if (idsToDelete.isEmpty()) {
            Log.d("DeleteItinerary", "No itineraries to delete.");
            return;
        }

        // Show the progress dialog
        getmActivity().showProgressDialog();

        // One DELETE request per ID, all queued asynchronously at once; the callbacks can arrive
        // in any order and their outcome is only logged, not reported to the user.
        for (String itineraryId : idsToDelete) {
            RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
            Call<JsonObject> deleteCall = apiInterface.deleteItinerary(getmActivity().getHeaders(), itineraryId);

            // The callback captures the loop variable itineraryId, which is effectively final per
            // iteration, so each log line names its own ID.
            deleteCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Hide the progress dialog regardless of success or failure
                    getmActivity().hideProgressDialog();

                    if (response.isSuccessful()) {
                        Log.d("DeleteItinerary", "Successfully deleted itineraryId: " + itineraryId);
                    } else {
                        Log.e("DeleteItinerary", "Failed to delete itineraryId: " + itineraryId);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Hide the progress dialog
                    getmActivity().hideProgressDialog();

                    Log.e("DeleteItinerary", "Error deleting itineraryId: " + itineraryId, t);
                }
            });
        }
    }



    private void setupDayTab(RecyclerView recyclerView, List<JsonObject> tabList) {
        // A null or empty list leaves the RecyclerView without a layout manager or adapter, which
        // matches the hidden or unused day views.
        if (tabList != null && !tabList.isEmpty()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getmActivity(), LinearLayoutManager.VERTICAL, false));
            ItineraryDetailsAdapter adapter = new ItineraryDetailsAdapter(getmActivity(), tabList);
            recyclerView.setAdapter(adapter);
        }
    }
        /**
         * Registered before login and tripViewModel are assigned, which is harmless because the
         * listeners only run on a click after onViewCreated has finished.
         */
        private void setClicks() {
            binding.inclAppBar.tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current button label chooses the branch: "Save" creates a trip, anything
                    // else (the "Update" set from is_update) updates one.
                    if (binding.inclAppBar.tvSave.getText().equals("Save")) {
                        Trip trip = new Trip();
                        trip.setTripName(trip_name);
                        // Integer.parseInt throws NumberFormatException if days is not numeric,
                        // before anything is stored.
                        trip.setDays(Integer.parseInt(days));
                        trip.setTab1List(tab1List);
                        trip.setTab2List(tab2List);
                        trip.setTab3List(tab3List);
                        trip.setTab4List(tab4List);
                        trip.setTab5List(tab5List);
                        trip.setTab6List(tab6List);
                        trip.setTab7List(tab7List);

                        // Insert the trip
                        tripList.add(trip);
                        tripViewModel.insertTrip(trip);

                        // Offline, the local save is the whole operation and the user goes home at
                        // once; online, navigation waits for sendItineraryToApi to succeed.
                        if (!InternetConnection.checkConnection(requireContext())) {
                            toast("Your itinerary successfully saved!");
                            // Pushes HomeScreen, clears the back stack so Back cannot return to
                            // this screen, and selects bottom tab 1.
                            getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new HomeScreen(), 3);
                            getmActivity().clearBackStack();
                            getmActivity().selectBottomTab(1);
                        }
                        if (InternetConnection.checkConnection(requireContext())) {
                            saveItinerary();
                        }
                    } else {
                        // Built the same way as the save branch, but handed to updateTrip instead
                        // of insertTrip, followed by the same offline and online split.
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

                        tripViewModel.updateTrip(trip);
                        if (!InternetConnection.checkConnection(requireContext())) {
                            toast("Your itinerary successfully updated!");
                            getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new HomeScreen(), 3);
                            getmActivity().clearBackStack();
                            getmActivity().selectBottomTab(1);
                        }
                        if (InternetConnection.checkConnection(requireContext())) {
                            updateItinerary();
                        }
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
     * Same two-step flow as saveItinerary, except the body also carries tripId from the arguments;
     * it goes to the same addTrip endpoint, and the tripId returned there is what the itinerary
     * entries reference.
     */
    private void updateItinerary() {
        if (login == null) {
            toast("Please first login to generate itinerary");
            return;
        }
        // The dialog is hidden in both callbacks below and shown again by sendItineraryToApi for
        // the second request.
        getmActivity().showProgressDialog();
        Map<String, Object> body = new HashMap<>();
        body.put("tripId",trip_id);
        body.put("name", trip_name);
        // numberOfDays is sent as the same string received in the arguments, not the parsed
        // integer.
        body.put("numberOfDays", days);
        body.put("cityId", city_id);
        if (login != null) {
            body.put("userId", login.userID); // Add the user ID if logged in
        }

        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.addTrip(getmActivity().getHeaders(), body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                // A successful body must contain apiReturnModel.data.tripId; if any part of that
                // chain is missing, the get calls below throw.
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject itineraryJson = new JsonObject();

                    // Extract tripId from the API response
                    String tripId = response.body().get("apiReturnModel").getAsJsonObject().get("data").getAsJsonObject().get("tripId").getAsString();

                    // Create itinerariesOfTrip array
                    JsonArray itinerariesOfTrip = new JsonArray();

// Walks days 1 to days and pairs day n with list n. For days "2", tab1List entries get dayNumber 1
// and tab2List entries get dayNumber 2. Values above 7 match no case, so at most seven days
// contribute.
for (int i = 1; i <= Integer.parseInt(days); i++) {
    switch (i) {
        case 1:
            addDayItineraries(itinerariesOfTrip, tab1List, tripId, i);
            break;
        case 2:
            addDayItineraries(itinerariesOfTrip, tab2List, tripId, i);
            break;
        case 3:
            addDayItineraries(itinerariesOfTrip, tab3List, tripId, i);
            break;
        case 4:
            addDayItineraries(itinerariesOfTrip, tab4List, tripId, i);
            break;
        case 5:
            addDayItineraries(itinerariesOfTrip, tab5List, tripId, i);
            break;
        case 6:
            addDayItineraries(itinerariesOfTrip, tab6List, tripId, i);
            break;
        case 7:
            addDayItineraries(itinerariesOfTrip, tab7List, tripId, i);
            break;
    }
}

                    // Add itinerariesOfTrip to the itineraryJson
                    itineraryJson.add("itinerariesOfTrip", itinerariesOfTrip);

                    // Call API to send the full itinerary JSON
                    Log.e("TAG", "onResponse: " + itineraryJson);
                    // The combined array for all days goes out in a single request, after the trip
                    // call has already succeeded.
                    sendItineraryToApi(itineraryJson);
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

    /**
     * Creates the trip on the server, then posts its itineraries against the returned tripId.
     * Without a login it only shows a toast; the local Trip inserted in setClicks remains.
     */
    private void saveItinerary() {
        if (login == null) {
            toast("Please first login to generate itinerary");
            return;
        }
        getmActivity().showProgressDialog();
        Map<String, Object> body = new HashMap<>();
        body.put("name", trip_name);
        body.put("numberOfDays", days);
        body.put("cityId", city_id);
        // Always true here because the null case returned above, so userId is always included.
        if (login != null) {
            body.put("userId", login.userID); // Add the user ID if logged in
        }

        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.addTrip(getmActivity().getHeaders(), body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject itineraryJson = new JsonObject();

                    // Extract tripId from the API response
                    String tripId = response.body().get("apiReturnModel").getAsJsonObject().get("data").getAsJsonObject().get("tripId").getAsString();

                    // Create itinerariesOfTrip array
                    JsonArray itinerariesOfTrip = new JsonArray();

                    // Same day-to-list mapping as in updateItinerary; is_update is false on this
                    // path, so addDayItineraries copies no itineraryId.
                    for (int i = 1; i <= Integer.parseInt(days); i++) {
                        switch (i) {
                            case 1:
                                addDayItineraries(itinerariesOfTrip, tab1List, tripId, i);
                                break;
                            case 2:
                                addDayItineraries(itinerariesOfTrip, tab2List, tripId, i);
                                break;
                            case 3:
                                addDayItineraries(itinerariesOfTrip, tab3List, tripId, i);
                                break;
                            case 4:
                                addDayItineraries(itinerariesOfTrip, tab4List, tripId, i);
                                break;
                            case 5:
                                addDayItineraries(itinerariesOfTrip, tab5List, tripId, i);
                                break;
                            case 6:
                                addDayItineraries(itinerariesOfTrip, tab6List, tripId, i);
                                break;
                            case 7:
                                addDayItineraries(itinerariesOfTrip, tab7List, tripId, i);
                                break;
                        }
                    }

                    // Add itinerariesOfTrip to the itineraryJson
                    itineraryJson.add("itinerariesOfTrip", itinerariesOfTrip);

                    // Call API to send the full itinerary JSON
                    Log.e("TAG", "onResponse: " + itineraryJson);
                    sendItineraryToApi(itineraryJson);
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

    /**
     * Converts each day entry into one request object appended to itinerariesOfTrip. For example,
     * {recordId:"r9", subcategoryId:4, slotNumber:"2"} on day 3 becomes {categoryRecordId:"r9",
     * subcategoryId:4, tripId, dayNumber:3, slotnumber:"2"}. Entries keep their order within the
     * day.
     */
    private void addDayItineraries(JsonArray itinerariesOfTrip, List<JsonObject> tabList, String tripId, int dayNumber) {
        for (JsonObject item : tabList) {
            Log.e("TAG", "addDayItineraries: " + item);
            JsonObject itinerary = new JsonObject();

            // Add itineraryId if update
            if (is_update && item.has("itineraryId"))
                itinerary.addProperty("itineraryId", item.get("itineraryId").getAsString());

            // Add categoryRecordId from categoryRecordId or recordId
            if (item.has("categoryRecordId")) {
                // categoryRecordId takes precedence over recordId; an item with neither is sent
                // without that field.
                itinerary.addProperty("categoryRecordId", item.get("categoryRecordId").getAsString());
            } else if (item.has("recordId")) {
                itinerary.addProperty("categoryRecordId", item.get("recordId").getAsString());
            }

            // Add subcategoryId from additionalData or the item itself
            if (item.has("additionalData")) {
                // additionalData takes precedence and must be an object containing subcategoryId.
                // Otherwise the item itself must have subcategoryId, or get returns null and
                // getAsInt throws.
                itinerary.addProperty("subcategoryId", item.get("additionalData").getAsJsonObject().get("subcategoryId").getAsInt());
            } else {
                itinerary.addProperty("subcategoryId", item.get("subcategoryId").getAsInt());
            }

            // Add tripId, dayNumber, and slotNumber
            itinerary.addProperty("tripId", tripId);
            itinerary.addProperty("dayNumber", dayNumber);
            // The input key is slotNumber but the request key is lowercase slotnumber; every item
            // must have slotNumber, otherwise this line throws.
            itinerary.addProperty("slotnumber", item.get("slotNumber").getAsString());

            // Add the itinerary to the array
            itinerariesOfTrip.add(itinerary);
        }
    }

    /**
     * Posts the full itinerary built by saveItinerary or updateItinerary. On success it shows a
     * message chosen by is_update and returns home as the offline path does; on failure the user
     * stays on this screen and can press the button again.
     */
    private void sendItineraryToApi(JsonObject itineraryJson) {
        getmActivity().showProgressDialog();
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.addItinerary(getmActivity().getHeaders(), itineraryJson);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                // isSuccessful covers HTTP 2xx only; the response body is not inspected, so any
                // 2xx counts as saved.
                if (response.isSuccessful()) {
                    if (is_update)
                        toast("Itineraries are updated successfully!");
                    else
                        toast("Itineraries are added successfully!");
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new HomeScreen(), 3);
                    getmActivity().clearBackStack();
                    getmActivity().selectBottomTab(1);
                } else {
                    toast("Something went wrong.Please try again.");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
                // String.valueOf keeps the log call from receiving a null message when the
                // Throwable has none.
                Log.e("Itinerary Failure", String.valueOf(t.getMessage()), t);
                toast("Something went wrong.Please try again.");
            }
        });
    }
    }
