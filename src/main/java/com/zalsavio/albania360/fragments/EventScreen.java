/*
 * Lists upcoming events in a two-column grid and routes the app-bar person icon to a profile
 * screen. onViewCreated loads the login row, configures the app bar, binds an EventAdapter to
 * eventList and starts getAllEvents. That request runs asynchronously; its callback appends only
 * events whose eventDate is not earlier than the moment the response is handled, then toggles the
 * empty-state text and tells the adapter to redraw. The adapter holds the same list instance, so
 * filling the list in place is what makes the new rows appear.
 */
package com.zalsavio.albania360.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.adapter.EventAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.databinding.FragmentEventScreenBinding;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventScreen extends BaseFragment {
    FragmentEventScreenBinding binding;
    EventAdapter eventAdapter;
    /**
     * Same instance handed to the adapter; the response callback only appends to it, and the
     * adapter shows the additions once notifyDataSetChanged is called.
     */
    List<JsonObject> eventList = new ArrayList<>();
    Login login;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentEventScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Re-showing a hidden fragment does not repeat onViewCreated, so the bottom bar is made
     * visible again here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setActivityViews();
        }
    }

    void setActivityViews() {
        getmActivity().setBottomBarVisibility(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        login = getmActivity().getDb().getAppDao().getLoginUser();
        setActivityViews();
        setClicks();
        String title = getString(R.string.events);
        binding.inclAppBar.materialToolBar.setTitle(title);
        binding.inclAppBar.imgPerson.setVisibility(View.VISIBLE);
        binding.inclAppBar.cvCreateItenery.setVisibility(View.GONE);
        binding.inclAppBar.cvCity.setVisibility(View.GONE);
        binding.inclAppBar.imgChat.setVisibility(View.GONE);
        binding.inclAppBar.imgSave.setVisibility(View.GONE);
        binding.inclAppBar.imgShare.setVisibility(View.GONE);
        // Two columns, so items fill each row left then right.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(requireContext(), 2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        binding.rvBlogResource.setLayoutManager(linearLayoutManager);
        eventAdapter= new EventAdapter(getmActivity(),eventList);
        binding.rvBlogResource.setAdapter(eventAdapter);
        // Called after the adapter is attached, so the callback always has an adapter to notify.
        getAllEvents();
    }

    private void getAllEvents(){
        getmActivity().showProgressDialog();
        RestApiInterface apiInterface= RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call=apiInterface.getAllEvents(getmActivity().getHeaders());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body()!=null){
                    JsonObject jsonObject=response.body();
                    // When data is JSON null the list is left untouched and the empty-state text
                    // keeps whatever visibility the layout gave it.
                    if (!response.body().getAsJsonObject("apiReturnModel").get("data").isJsonNull()){
                        JsonArray array= jsonObject.getAsJsonObject("apiReturnModel").getAsJsonArray("data");
                        // Get current timestamp for comparison
                        long currentTimestamp = System.currentTimeMillis();
                        // Every element must be an object with a string eventDate; the same
                        // timestamp is used for all of them, so the cutoff does not move during
                        // the loop.
                        for (int i=0;i<array.size();i++){
                            JsonObject objectPoi=array.get(i).getAsJsonObject();
                            // Parse the eventDate from the response
                            String eventDateStr = objectPoi.get("eventDate").getAsString();
                            try {
                                // Adjust the format to match the date format received from the API
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                                Date eventDate = sdf.parse(eventDateStr);

                                // Add the event only if eventDate is after or equal to current timestamp
                                if (eventDate != null && eventDate.getTime() >= currentTimestamp) {
                                    eventList.add(objectPoi);
                                }
                            } catch (ParseException e) {
                                // A date that does not match the pattern skips only that event;
                                // the loop goes on with the next one.
                                e.printStackTrace();
                            }
                        }
                        // Decided after the whole array is filtered, so a response holding only
                        // past events also shows the no-record text.
                        if (eventList.isEmpty()){
                            binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                        }else {
                            binding.tvNoRecordFound.setVisibility(View.GONE);
                        }
                        eventAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // The dialog is hidden but no message is shown, so a failed load looks like an
                // empty screen.
                getmActivity().hideProgressDialog();
            }
        });
    }
    private void setClicks() {
        binding.inclAppBar.imgPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // A signed-in user opens the profile screen; without a stored login row the guest
                // profile screen opens instead.
                if (login != null) {
                    bundle.putString("email", login.email);
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new MyProfileScreen(), 3);
                } else {
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new ContinueAsGuestProfileScreen(), 3);
                }
            }
        });

    }
}
