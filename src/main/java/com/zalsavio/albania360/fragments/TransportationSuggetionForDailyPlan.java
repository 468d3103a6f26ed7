/*
 * Shows car rental and private taxi suggestions for one city while a plan for today is being
 * built, then hands a few trip details on to the screen that saves that plan. onViewCreated reads
 * the arguments and the stored login user, binds one adapter to each of two lists and starts one
 * request whose callback sorts the results into those lists. Arrow buttons move each horizontal
 * list one item at a time. The continue button only moves on when a logged-in user was found, and
 * it sends the current month rather than the one it was given.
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
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.database.TripDatabase.Trip;
import com.zalsavio.albania360.databinding.FragmentTransportationDailySuggestionScreenBinding;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransportationSuggetionForDailyPlan extends BaseFragment {

    /**
     * Set in onCreateView and used by every later method to reach the layout's views.
     */
    FragmentTransportationDailySuggestionScreenBinding binding;
    LinearLayoutManager linearLayoutManager1, linearLayoutManager;
    HotelApartmentAdapter hotelApartmentAdapter, hotelApartmentAdapter1;
    /**
     * Shared by reference with the adapters below; getCategoryRecord fills them in place and then
     * notifies the adapters.
     */
    ArrayList<JsonObject> privateTaxiList = new ArrayList<>();
    ArrayList<JsonObject> carList = new ArrayList<>();
    /**
     * Trip details taken from the arguments; they remain null if no arguments were supplied.
     */
    String trip_name, days, month, city_id, city_name, trip_id,is_transport;
    Trip tripObject;
    Boolean is_update;
    /**
     * Logged-in user read from the local database, or null when none is stored; the continue
     * button uses it as its login check.
     */
    Login login;

    public TransportationSuggetionForDailyPlan() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pan mode slides the window up over a focused field instead of resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentTransportationDailySuggestionScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hides the bottom bar again whenever this fragment becomes visible after being hidden.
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
        // Every argument is optional here; a missing key leaves its field null.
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

        // Read once when the view is created, so the continue check sees the login state from that
        // moment.
        login = getmActivity().getDb().getAppDao().getLoginUser();

        binding.inclAppBar.tvTitle.setVisibility(View.GONE);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);

        // Horizontal managers give two sideways-scrolling rows; each must be set before its
        // adapter is attached.
        linearLayoutManager = new LinearLayoutManager(getmActivity(), RecyclerView.HORIZONTAL, false);
        binding.rvCar.setLayoutManager(linearLayoutManager);
        hotelApartmentAdapter = new HotelApartmentAdapter(getmActivity(), carList);
        binding.rvCar.setAdapter(hotelApartmentAdapter);

        linearLayoutManager1 = new LinearLayoutManager(getmActivity(), RecyclerView.HORIZONTAL, false);
        binding.rvTaxi.setLayoutManager(linearLayoutManager1);
        hotelApartmentAdapter1 = new HotelApartmentAdapter(getmActivity(), privateTaxiList);
        binding.rvTaxi.setAdapter(hotelApartmentAdapter1);

        setClicks();

        // The request completes later; the scroll buttons are set up right away and check list
        // sizes only when clicked.
        getCategoryRecord(city_id);

        setScrollButtons();
        setScrollButtons1();


    }

    private void setScrollButtons1() {
        // Takes back the manager assigned in onViewCreated; the null check only matters if no
        // layout manager were set.
        linearLayoutManager1 = (LinearLayoutManager) binding.rvTaxi.getLayoutManager();
        if (linearLayoutManager1 != null) {
            binding.ivTaxiPrevious.setOnClickListener(v -> {
                int firstVisibleItemPosition = linearLayoutManager1.findFirstVisibleItemPosition();
                // Example: with item 5 first visible the list scrolls to item 4; at item 0 the
                // click is ignored.
                if (firstVisibleItemPosition > 0) {
                    linearLayoutManager1.smoothScrollToPosition(binding.rvTaxi, null, firstVisibleItemPosition - 1);
                }
            });

            binding.ivTaxiNext.setOnClickListener(v -> {
                int lastVisibleItemPosition = linearLayoutManager1.findLastVisibleItemPosition();
                // Example: 4 taxis with item 1 last visible scrolls to item 2; when item 3 is
                // visible nothing moves. With an empty list no position passes.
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
                // Same bound as the taxi list, checked against the car list's size.
                if (lastVisibleItemPosition < carList.size() - 1) {
                    linearLayoutManager.smoothScrollToPosition(binding.rvCar, null, lastVisibleItemPosition + 1);
                }
            });
        }
    }


    private void getCategoryRecord(String cityId) {
        // Cleared before each request so results are never appended to an older set.
        carList.clear();
        privateTaxiList.clear();

        getmActivity().showProgressDialog();
        RestApiInterface service = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        service.getCategoryRecords(getmActivity().getHeaders(), cityId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Hidden first on both callback paths so the dialog closes whatever the outcome.
                getmActivity().hideProgressDialog();

                // A failed or empty response leaves both lists empty without changing any view's
                // visibility.
                if (response.isSuccessful() && response.body() != null) {

                    JsonObject responseObject = response.body();
                    JsonObject apiReturnModel = responseObject.getAsJsonObject("apiReturnModel");
                    JsonObject data = apiReturnModel.getAsJsonObject("data");

                    // Loop through the dynamic keys in the data object
                    for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                        String key = entry.getKey();

                        // Get the JsonArray corresponding to the dynamic key
                        JsonArray dataArray = entry.getValue().getAsJsonArray();

                        // Only the "GETTING AROUND" group, in any case, supplies items; the rest
                        // are skipped.
                        if (key.equalsIgnoreCase("GETTING AROUND")){
                            for (JsonElement d : dataArray) {
                                JsonObject jsonObject = d.getAsJsonObject();
                                // Items lacking subcategoryName keep an empty name, match no
                                // branch and are left out.
                                String categoryName = "";
                                if (jsonObject.has("subcategoryName")) {
                                    categoryName = jsonObject.get("subcategoryName").getAsString();
                                }
                                // Example: "Private Taxis" in any case fills the taxi row, "car"
                                // fills the car row, and any other name is skipped.
                                if (categoryName.equalsIgnoreCase("Private Taxis")) {
                                    privateTaxiList.add(jsonObject);
                                } else if (categoryName.equalsIgnoreCase("Car")){
                                    carList.add(jsonObject);
                                }
                            }
                        }
                    }
                    // An empty list swaps in its placeholder text and hides the list with its
                    // arrows; a non-empty one shows them and hides the placeholder.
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

                    // Both adapters are told to redraw only after the loop has finished filling
                    // the lists.
                    hotelApartmentAdapter.notifyDataSetChanged();
                    hotelApartmentAdapter1.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // The cleared lists stay empty on failure, and no placeholder or list visibility
                // is changed.
                getmActivity().hideProgressDialog();
            }
        });
    }


    private void setClicks() {
        binding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored login user the click only shows a message and stays on this
                // screen.
                if(login == null){
                    toast("Please login first to generate itinerary!");
                }else {
                    // Only city_id, days, is_transport, trip_name and month are passed on;
                    // trip_id, city_name, is_update and the trip object are not.
                    SavePlanMyTodayItinerary savePlanMyTodayItinerary = new SavePlanMyTodayItinerary();
                    Bundle bundle = new Bundle();
                    bundle.putString("city_id", city_id);
                    bundle.putString("days", days);
                    bundle.putString("is_transport", is_transport);
                    bundle.putString("trip_name", trip_name);
                    // The month sent on is the current month's English name, for example "March",
                    // not the month from the arguments. It shadows the month field.
                    SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.ENGLISH);
                    String month = monthFormat.format(new Date());
                    bundle.putString("month", month);
                    savePlanMyTodayItinerary.setArguments(bundle);
                    // Opens the save screen in the visible frame, leaving this fragment beneath
                    // it.
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), savePlanMyTodayItinerary, 3);
                }
            }
        });

        // The back arrow goes through the activity's back handling.
        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().onBackPressedMethod();
            }
        });
    }
}
