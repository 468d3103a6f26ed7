/*
 * Shows two horizontally scrolling lists of transport options for one city, car rentals and
 * private taxis, as one step of a trip-planning flow. onViewCreated reads the trip details from
 * the fragment arguments, binds one adapter to each of two shared lists and starts a single
 * request whose callback fills both lists. Arrow buttons step each list one item at a time. The
 * continue button passes the same trip details on to the hotel and apartment suggestion screen.
 */
package com.zalsavio.albania360.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.adapter.HotelApartmentAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.TripDatabase.Trip;
import com.zalsavio.albania360.databinding.FragmentTransportSuggetionScreenBinding;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransportSuggetionScreen extends BaseFragment {

    /**
     * View binding created in onCreateView; every other method reaches the layout through it, so
     * it must be set before onViewCreated runs.
     */
    FragmentTransportSuggetionScreenBinding binding;
    LinearLayoutManager linearLayoutManager1, linearLayoutManager;
    HotelApartmentAdapter hotelApartmentAdapter, hotelApartmentAdapter1;
    /**
     * These two lists are handed to the adapters by reference, so getCategoryRecord fills them in
     * place and then only has to notify the adapters.
     */
    ArrayList<JsonObject> privateTaxiList = new ArrayList<>();
    ArrayList<JsonObject> carList = new ArrayList<>();
    /**
     * Trip details copied from the arguments; they stay null when no arguments were passed and are
     * forwarded unchanged by the continue button.
     */
    String trip_name, days, month, city_id, city_name, trip_id,is_transport;
    Trip tripObject;
    Boolean is_update;

    public TransportSuggetionScreen() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With pan mode the window slides up to keep a focused field visible instead of being
        // resized.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentTransportSuggetionScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When this fragment is shown again after being hidden, the bottom bar is hidden once
        // more, since another screen may have shown it meanwhile.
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
        // Without arguments every trip field stays null, and the titles below then read "null"
        // where the city name should be.
        if (getArguments()!=null){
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

        // The city name is joined straight into the text, so these titles are set once and are not
        // updated after the request returns.
        binding.tvCarTitle.setText("Here are some car rental companies in "+city_name+", if you'd like to " +
                "rent a car, Feel free to bookmark them for later.");

        binding.tvTaxiTitle.setText("Here are some taxis in " + city_name+", Feel free to bookmark them for " +
                "later in your " + city_name+ " visit.");

        binding.inclAppBar.tvTitle.setVisibility(View.GONE);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);

        // Both lists scroll sideways; the layout managers are set before the adapters so each
        // RecyclerView can measure its items.
        linearLayoutManager = new LinearLayoutManager(getmActivity(), RecyclerView.HORIZONTAL, false);
        binding.rvCar.setLayoutManager(linearLayoutManager);

        hotelApartmentAdapter = new HotelApartmentAdapter(getmActivity(), carList);
        binding.rvCar.setAdapter(hotelApartmentAdapter);

        linearLayoutManager1 = new LinearLayoutManager(getmActivity(), RecyclerView.HORIZONTAL, false);
        binding.rvTaxi.setLayoutManager(linearLayoutManager1);

        hotelApartmentAdapter1 = new HotelApartmentAdapter(getmActivity(), privateTaxiList);
        binding.rvTaxi.setAdapter(hotelApartmentAdapter1);

        setClicks();

        // The request runs asynchronously, so the scroll buttons are wired before any data
        // arrives; their handlers read the list sizes at click time.
        getCategoryRecord(city_id);

        setScrollButtons();
        setScrollButtons1();

    }

    private void setScrollButtons1() {
        // Reads back the manager set in onViewCreated, so the null check only guards against a
        // missing layout manager.
        linearLayoutManager1 = (LinearLayoutManager) binding.rvTaxi.getLayoutManager();
        if (linearLayoutManager1 != null) {
            binding.ivTaxiPrevious.setOnClickListener(v -> {
                int firstVisibleItemPosition = linearLayoutManager1.findFirstVisibleItemPosition();
                // Example: if item 3 is the first one visible, the list scrolls to item 2; at item
                // 0 nothing happens.
                if (firstVisibleItemPosition > 0) {
                    linearLayoutManager1.smoothScrollToPosition(binding.rvTaxi, null, firstVisibleItemPosition - 1);
                }
            });

            binding.ivTaxiNext.setOnClickListener(v -> {
                int lastVisibleItemPosition = linearLayoutManager1.findLastVisibleItemPosition();
                // Example: with 5 taxis and item 2 last visible, the list scrolls to item 3; once
                // item 4 is visible the click does nothing.
                if (lastVisibleItemPosition < privateTaxiList.size() - 1) {
                    linearLayoutManager1.smoothScrollToPosition(binding.rvTaxi, null, lastVisibleItemPosition + 1);
                }
            });
        }
    }

    private void setScrollButtons() {
        linearLayoutManager = (LinearLayoutManager) binding.rvCar.getLayoutManager();
        if (linearLayoutManager != null) {
            binding.ivCarPrevious.setOnClickListener(v -> {
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition > 0) {
                    linearLayoutManager.smoothScrollToPosition(binding.rvCar, null, firstVisibleItemPosition - 1);
                }
            });

            binding.ivCarNext.setOnClickListener(v -> {
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // With an empty car list size() - 1 is -1, so no position can pass this check.
                if (lastVisibleItemPosition < carList.size() - 1) {
                    linearLayoutManager.smoothScrollToPosition(binding.rvCar, null, lastVisibleItemPosition + 1);
                }
            });
        }
    }


    private void getCategoryRecord(String cityId) {
        // The lists are cleared before the request so a repeated call does not add duplicates; the
        // adapters are only notified once the response has been handled.
        carList.clear();
        privateTaxiList.clear();

        getmActivity().showProgressDialog();
        RestApiInterface service = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        service.getCategoryRecords(getmActivity().getHeaders(), cityId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The dialog is hidden on both the response and the failure path, so it never
                // stays open after the call ends.
                getmActivity().hideProgressDialog();

                // On an unsuccessful response or empty body the lists stay empty and the
                // visibility of views is left as the layout defines it.
                if (response.isSuccessful() && response.body() != null) {

                    JsonObject responseObject = response.body();
                    JsonObject apiReturnModel = responseObject.getAsJsonObject("apiReturnModel");
                    // Expects data to be an object whose values are arrays keyed by category name.
                    JsonObject data = apiReturnModel.getAsJsonObject("data");

                    // Loop through the dynamic keys in the data object
                    for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                        String key = entry.getKey();

                        // Get the JsonArray corresponding to the dynamic key
                        JsonArray dataArray = entry.getValue().getAsJsonArray();

                        // Only the "GETTING AROUND" group is read, matched without regard to case;
                        // all other groups are skipped.
                        if (key.equalsIgnoreCase("GETTING AROUND")){
                            for (JsonElement d : dataArray) {
                                JsonObject jsonObject = d.getAsJsonObject();
                                // An item without subcategoryName keeps the empty name, matches
                                // neither branch and is dropped.
                                String categoryName = "";
                                if (jsonObject.has("subcategoryName")) {
                                    categoryName = jsonObject.get("subcategoryName").getAsString();
                                }
                                // Example: subcategoryName "private taxis" goes to the taxi list
                                // and "CAR" to the car list; "Bus" is ignored.
                                if (categoryName.equalsIgnoreCase("Private Taxis")) {
                                    privateTaxiList.add(jsonObject);
                                } else if (categoryName.equalsIgnoreCase("Car")){
                                    carList.add(jsonObject);
                                }
                            }
                        }
                    }
                    // For an empty list the placeholder text is shown and the list and its arrows
                    // are hidden; otherwise the reverse.
                    if (carList.isEmpty()){
                        binding.tvCarRentNoRecordFound.setVisibility(View.VISIBLE);
                        binding.rvCar.setVisibility(View.GONE);
                        binding.ivCarPrevious.setVisibility(View.GONE);
                        binding.ivCarNext.setVisibility(View.GONE);
                    }
                    else {
                        binding.tvCarRentNoRecordFound.setVisibility(View.GONE);
                        binding.rvCar.setVisibility(View.VISIBLE);
                        binding.ivCarPrevious.setVisibility(View.VISIBLE);
                        binding.ivCarNext.setVisibility(View.VISIBLE);
                    }

                    if (privateTaxiList.isEmpty()){
                        binding.tvtaxiNoRecordFound.setVisibility(View.VISIBLE);
                        binding.rvTaxi.setVisibility(View.GONE);
                        binding.ivTaxiPrevious.setVisibility(View.GONE);
                        binding.ivTaxiNext.setVisibility(View.GONE);
                    }
                    else {
                        binding.tvtaxiNoRecordFound.setVisibility(View.GONE);
                        binding.rvTaxi.setVisibility(View.VISIBLE);
                        binding.ivTaxiPrevious.setVisibility(View.VISIBLE);
                        binding.ivTaxiNext.setVisibility(View.VISIBLE);
                    }

                    // Called only after both lists are fully filled so each adapter redraws once.
                    hotelApartmentAdapter.notifyDataSetChanged();
                    hotelApartmentAdapter1.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On failure the lists are already cleared, and no placeholder or list visibility
                // is changed.
                getmActivity().hideProgressDialog();
            }
        });
    }


    private void setClicks() {
        // Builds the next screen's arguments from the same keys this fragment reads, so the trip
        // details pass through unchanged.
        binding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotelApartmentSuggetionScreen hotelApartmentSuggetionScreen = new HotelApartmentSuggetionScreen();
                Bundle bundle = new Bundle();
                bundle.putString("trip_name", trip_name);
                bundle.putString("days", days);
                bundle.putString("is_transport", is_transport);
                bundle.putString("month", month);
                bundle.putString("city_id", city_id);
                bundle.putString("city_name", city_name);
                bundle.putString("trip_id", trip_id);
                bundle.putBoolean("is_update", is_update);
                bundle.putSerializable("tripList", tripObject);
                hotelApartmentSuggetionScreen.setArguments(bundle);
                // Adds the next screen in the currently visible frame, keeping this fragment below
                // it.
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), hotelApartmentSuggetionScreen, 3);
            }
        });

        // The toolbar back arrow uses the activity's own back handling rather than popping this
        // fragment directly.
        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().onBackPressedMethod();
            }
        });
    }
}
