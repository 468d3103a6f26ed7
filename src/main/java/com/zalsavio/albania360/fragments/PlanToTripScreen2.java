/*
 * Shows a trip-planning screen that downloads the list of cities, offers it both in a spinner and
 * in a single-choice dialog, and moves on to itinerary generation. On view creation it reads the
 * logged-in user from the local database, hides the bottom bar, wires the click handlers and then
 * starts the city request. A successful response rebuilds cityNames with a "Select City"
 * placeholder at index 0, so the spinner and the dialog share the same list and the same
 * placeholder slot. The dialog copies cityNames at the moment it opens, so it shows whatever the
 * last completed request produced.
 */
package com.zalsavio.albania360.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.databinding.FragmentPlantotripScreen2Binding;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PlanToTripScreen2 extends BaseFragment {
    FragmentPlantotripScreen2Binding binding;
    //List to store city names
    List<String> cityNames = new ArrayList<>();
    Login login ;
    /**
     * Empty means no city has been picked yet; otherwise it holds the dialog entry last tapped and
     * is used to pre-check that entry when the dialog reopens.
     */
    private String selectedCity = ""; // Track selected city locally

    public PlanToTripScreen2() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN moves the window up when the keyboard opens instead of resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentPlantotripScreen2Binding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again through a hide/show transaction does not rerun onViewCreated,
        // so the bottom bar has to be hidden again here.
        if (!hidden){
            setActivityViews();
        }
    }

    void setActivityViews() {
        getmActivity().setBottomBarVisibility(false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // May be null when no user is stored; each click handler checks for that before reading
        // the email.
        login = getmActivity().getDb().getAppDao().getLoginUser();
        setActivityViews();
        setClicks();
        // Runs after setClicks, so the buttons already respond while the request is still pending.
        getCity();


    }

    private void getCity() {
        // Both callbacks hide this dialog as their first step, so it is cleared even when the
        // fragment has been detached by then.
        getmActivity().showProgressDialog();
        Retrofit retrofit = RetrofitCall.getRetrofit();
        RestApiInterface service = retrofit.create(RestApiInterface.class);
        Call<JsonObject> call = service.getCity(getmActivity().getHeaders());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                // A screen that was left in the meantime has no spinner to fill.
                if (!isAdded()) return;

                if (response.isSuccessful() && response.body() != null) {
                    JsonObject responseBody = response.body();
                    // Expects a body shaped like {"apiReturnModel":{"data":[{"name":...},...]}};
                    // each array element must be an object with a string "name".
                    JsonObject apiReturnModel = responseBody.getAsJsonObject("apiReturnModel");
                    JsonArray cities = apiReturnModel.getAsJsonArray("data");

                    // Clearing first keeps a repeated fetch from appending duplicates; with data
                    // [{"name":"A"},{"name":"B"}] the list becomes ["Select City","A","B"].
                    cityNames.clear();
                    cityNames.add("Select City");

                    // Use a for-each loop to add city names to cityNames List
                    for (JsonElement element : cities) {
                        JsonObject cityObject = element.getAsJsonObject();
                        String cityName = cityObject.get("name").getAsString();
                        cityNames.add(cityName);
                    }

                    setCitySpinner(cityNames);

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }

    /**
     * Builds a fresh adapter over the given list, with the default Android item and drop-down
     * layouts.
     */
    private void setCitySpinner(List<String> cityNames) {
        // Set up the spinner with the city list
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, cityNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinner.setAdapter(adapter);

        // Set up the OnItemSelectedListener to handle city selection
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position > 0) { // Ignore the first item (index 0) as it's "Select City"
                    String cityName = cityNames.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    private void setClicks() {
        binding.btnGenerateItinerary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                if(login != null){
                    bundle.putString("email",login.email);
                }
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(),new GenerateItineraryScreen(),3);
            }
        });

        binding.lnSelectCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if(login!=null) {
                    bundle.putString("email",login.email);
                }
                showCitySelectionDialog();
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if(login != null) {
                    bundle.putString("email",login.email);
                }
                getmActivity().onBackPressedMethod();
            }
        });
    }

    private void showCitySelectionDialog() {
        String[] citiesArray = cityNames.toArray(new String[0]);

        // -1 tells setSingleChoiceItems to show the list with no entry checked.
        int selectedIndex = -1; // Default to no selection

        // Only set the checked item if a city is selected
        if (!selectedCity.isEmpty()) {
            // indexOf gives -1 when the stored city is no longer in the refreshed list, so the
            // dialog then opens with nothing checked.
            selectedIndex = cityNames.indexOf(selectedCity);
        }

        new AlertDialog.Builder(requireContext())
                .setTitle("Select City")
                .setSingleChoiceItems(citiesArray, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The choice is applied as soon as an entry is tapped; OK and Cancel only
                        // close the dialog, so Cancel does not restore the previous city.
                        selectedCity = citiesArray[which];
                        binding.tvCityName.setText(selectedCity); // Update the displayed city
                    }
                })
                .setNegativeButton("Cancel", null)
                .setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

}
