/*
 * Shows suggested places to stay in a city as two horizontal rows, one for hotels and guesthouses
 * and one for apartments, then passes the trip on to SavePlanItineraryScreen. onViewCreated reads
 * the trip values from the arguments, binds each row to its own adapter over a field-held
 * ArrayList, wires the buttons and starts the fetch. getCategoryRecord fills those same lists in
 * the Retrofit callback and then notifies both adapters, so the lists are cleared and refilled in
 * place and never reassigned. The arrow buttons read the list sizes when clicked, so they follow
 * whatever the fetch has loaded.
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
import com.zalsavio.albania360.databinding.FragmentHotelApartmentSuggetionScreenBinding;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotelApartmentSuggetionScreen extends BaseFragment {

    FragmentHotelApartmentSuggetionScreenBinding binding;
    /**
     * Trip values copied from the arguments in onViewCreated and forwarded under the same keys
     * when generating the itinerary; a key that was not passed leaves its field null.
     */
    String trip_name, days, month, city_id, city_name,trip_id,is_transport;
    Trip tripObject;
    /**
     * The adapter and layout manager without a suffix serve the hotel and guesthouse row; the ones
     * ending in 1 serve the apartment row.
     */
    HotelApartmentAdapter hotelApartmentAdapter,hotelApartmentAdapter1;
    LinearLayoutManager linearLayoutManager,linearLayoutManager1;
    /**
     * Backing lists handed to the adapters at creation; getCategoryRecord clears and refills these
     * same instances before calling notifyDataSetChanged.
     */
    ArrayList<JsonObject> hotelGuesthouseList =new ArrayList<>();
    ArrayList<JsonObject> apartmentList =new ArrayList<>();
    Login login;
    /**
     * Set from getBoolean, which gives false when the key is absent.
     */
    Boolean  is_update;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentHotelApartmentSuggetionScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onViewCreated runs once per view, so the bottom bar is hidden again here each time this
        // fragment is shown after being hidden.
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

        // A null result means no logged-in user, which blocks itinerary generation in setClicks.
        login = getmActivity().getDb().getAppDao().getLoginUser();
        if (getArguments() != null) {
            trip_name = getArguments().getString("trip_name");
            days = getArguments().getString("days");
            month = getArguments().getString("month");
            city_id = getArguments().getString("city_id");
            city_name = getArguments().getString("city_name");
            trip_id = getArguments().getString("trip_id");
            is_transport = getArguments().getString("is_transport");
            is_update = getArguments().getBoolean("is_update");
            tripObject = ((Trip) getArguments().getSerializable("tripList"));
        }

        binding.tvHotelTitle.setText("Lastly, here are some suggested accommodations in "+ city_name + ".");


        binding.inclAppBar.tvTitle.setVisibility(View.GONE);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);

        // Each row gets its own horizontal layout manager so its arrow buttons can read visible
        // positions independently of the other row.
        linearLayoutManager = new LinearLayoutManager(getmActivity(), RecyclerView.HORIZONTAL, false);
        binding.rvHotel.setLayoutManager(linearLayoutManager);
        hotelApartmentAdapter = new HotelApartmentAdapter(getmActivity(), hotelGuesthouseList);
        binding.rvHotel.setAdapter(hotelApartmentAdapter);

        linearLayoutManager1 = new LinearLayoutManager(getmActivity(), RecyclerView.HORIZONTAL, false);
        binding.rvApartment.setLayoutManager(linearLayoutManager1);
        hotelApartmentAdapter1 = new HotelApartmentAdapter(getmActivity(), apartmentList);
        binding.rvApartment.setAdapter(hotelApartmentAdapter1);


        // Listeners are set before the fetch starts; the fetched data arrives later in the
        // callback, so both rows first render empty.
        setClicks();

        getCategoryRecord(city_id);

        // These run after the layout managers are attached, because they read them back from the
        // RecyclerViews and add no listeners when none is found.
        setScrollButtons();
        setScrollButtons1();
    }

    /**
     * Arrow buttons for the apartment row move one item at a time: previous scrolls to the item
     * before the first visible one, next to the item after the last visible one. Example: with
     * items 2 to 4 visible in a list of 8, previous scrolls to 1 and next to 5; at item 0 or item
     * 7 nothing happens.
     */
    private void setScrollButtons1() {
        linearLayoutManager1 = (LinearLayoutManager) binding.rvApartment.getLayoutManager();
        if (linearLayoutManager1 != null) {
            binding.ivApartmentPrevious.setOnClickListener(view -> {
                int firstVisibleItemPosition = linearLayoutManager1.findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition returns -1 when nothing is shown, which fails this
                // check just like position 0.
                if (firstVisibleItemPosition > 0) {
                    linearLayoutManager1.smoothScrollToPosition(binding.rvApartment, null, firstVisibleItemPosition - 1);
                }
            });

            binding.ivApartmentNext.setOnClickListener(view -> {
                int lastVisibleItemPosition = linearLayoutManager1.findLastVisibleItemPosition();
                // Compared against the current list size, so the limit follows data added by the
                // fetch; on an empty list both sides are -1 and no scroll happens.
                if (lastVisibleItemPosition < apartmentList.size() - 1) {
                    linearLayoutManager1.smoothScrollToPosition(binding.rvApartment, null, lastVisibleItemPosition + 1);
                }
            });
        }
    }

    /**
     * Same one-step scrolling as setScrollButtons1, applied to the hotel and guesthouse row and
     * its list.
     */
    private void setScrollButtons() {
        linearLayoutManager = (LinearLayoutManager) binding.rvHotel.getLayoutManager();
        if (linearLayoutManager != null) {
            binding.ivHotelPrevious.setOnClickListener(view -> {
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition > 0) {
                    linearLayoutManager.smoothScrollToPosition(binding.rvHotel, null, firstVisibleItemPosition - 1);
                }
            });

            binding.ivHotelNext.setOnClickListener(view -> {
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition < hotelGuesthouseList.size() - 1) {
                    linearLayoutManager.smoothScrollToPosition(binding.rvHotel, null, lastVisibleItemPosition + 1);
                }
            });
        }
    }

    private void setClicks() {
        binding.btnGenerateItinerary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Generating an itinerary needs a logged-in user; otherwise only a toast is shown
                // and nothing is pushed.
                if(login == null){
                    toast("Please login first to generate itinerary!");
                }else{
                    SavePlanItineraryScreen fragment = new SavePlanItineraryScreen();
                    // Every value this screen received is forwarded under the same key, so the
                    // next screen gets the trip exactly as it came in.
                    Bundle args = new Bundle();
                    args.putString("trip_name",trip_name);
                    args.putString("days",days);
                    args.putString("is_transport",is_transport);
                    args.putString("month",month);
                    args.putString("city_id",city_id);
                    args.putString("city_name",city_name);
                    args.putString("trip_id",trip_id);
                    args.putBoolean("is_update",is_update);
                    args.putSerializable("tripList",tripObject);
                    fragment.setArguments(args);
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), fragment, 3);

                }
            }
        });


        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back arrow uses the activity's back handling.
                getmActivity().onBackPressedMethod();
            }
        });
    }

    /**
     * Fetches all category records for the city and keeps only the ACCOMMODATIONS group, sorting
     * its items by subcategoryName: Hotels and Guesthouses go to the first row, Apartments to the
     * second, and any other name is dropped. Clearing first keeps a repeated call from duplicating
     * items.
     */
    private void getCategoryRecord(String cityId) {

        apartmentList.clear();
        hotelGuesthouseList.clear();

        // The dialog is hidden again in both onResponse and onFailure.
        getmActivity().showProgressDialog();

        Call<JsonObject> call = RetrofitCall.getRetrofit().create(RestApiInterface.class).getCategoryRecords(getmActivity().getHeaders(), cityId);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();

                // A non-success response or an empty body only hides the dialog; the lists stay
                // empty and no no-record text is shown.
                if (response.isSuccessful() && response.body() != null) {


                    JsonObject data = response.body().getAsJsonObject("apiReturnModel");
                    JsonObject data2 = data.getAsJsonObject("data");
                    // Each key under data is read as an array of items; the key match ignores
                    // case, so "accommodations" also counts.
                    for(Map.Entry<String, JsonElement> entry : data2.entrySet()){
                        String key = entry.getKey();
                        JsonArray jsonArray = entry.getValue().getAsJsonArray();

                        if(key.equalsIgnoreCase("ACCOMMODATIONS")){

                            for (JsonElement item : jsonArray) {
                                JsonObject obj2 = item.getAsJsonObject();
                                // An item without subcategoryName gets an empty name and so
                                // matches none of the branches.
                                String itemName = obj2.has("subcategoryName") ? obj2.get("subcategoryName").getAsString() : "";
                                if (itemName.equalsIgnoreCase("Hotels")) {
                                    hotelGuesthouseList.add(obj2);
                                } else if (itemName.equalsIgnoreCase("Guesthouses")) {
                                    hotelGuesthouseList.add(obj2);
                                } else if (itemName.equalsIgnoreCase("Apartments")) {
                                    apartmentList.add(obj2);
                                }
                            }

                        }
                    }
                    // With no hotels or guesthouses the row and its arrows are hidden and the
                    // no-record text is shown; the apartment row below follows the same rule.
                    if(hotelGuesthouseList.isEmpty()){
                        binding.tvHotelNoRecordFound.setVisibility(View.VISIBLE);
                        binding.rvHotel.setVisibility(View.GONE);
                        binding.ivHotelPrevious.setVisibility(View.GONE);
                        binding.ivHotelNext.setVisibility(View.GONE);
                    }else{
                        binding.tvHotelNoRecordFound.setVisibility(View.GONE);
                        binding.rvHotel.setVisibility(View.VISIBLE);
                        binding.ivHotelPrevious.setVisibility(View.VISIBLE);
                        binding.ivHotelNext.setVisibility(View.VISIBLE);
                    }
                    if(apartmentList.isEmpty()){
                        binding.tvApartmentNoRecordFound.setVisibility(View.VISIBLE);
                        binding.rvApartment.setVisibility(View.GONE);
                        binding.ivApartmentPrevious.setVisibility(View.GONE);
                        binding.ivApartmentNext.setVisibility(View.GONE);
                    }else{
                        binding.tvApartmentNoRecordFound.setVisibility(View.GONE);
                        binding.rvApartment.setVisibility(View.VISIBLE);
                        binding.ivApartmentPrevious.setVisibility(View.VISIBLE);
                        binding.ivApartmentNext.setVisibility(View.VISIBLE);
                    }

                    // Both adapters are notified only after both lists are fully built.
                    hotelApartmentAdapter.notifyDataSetChanged();
                    hotelApartmentAdapter1.notifyDataSetChanged();

                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On a network failure the views keep their initial layout state.
                getmActivity().hideProgressDialog();
            }
        });

    }
}
