/*
 * Offers two ways to start planning. One card opens the itinerary generator directly. The other
 * asks the user to choose between the stored current city and a Places autocomplete search limited
 * to Albania. A place picked in autocomplete is reverse-geocoded to a city name, which is passed
 * as the cityName argument to PlanMyDayScreen2, and both search paths send an analytics event that
 * carries the logged-in user's email when one exists.
 */
package com.zalsavio.albania360.fragments;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.databinding.FragmentPlanMyDayBinding;
import com.zalsavio.albania360.utils.SharedPrefHelper;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PlanMyDayScreen extends BaseFragment {

  FragmentPlanMyDayBinding binding;
  double latitude;
  /**
   * Read once in onViewCreated; when it is null, the analytics bundles are sent without an email.
   */
  Login login;
  double longitude;

  public PlanMyDayScreen() {
    // Required empty public constructor
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    binding = FragmentPlanMyDayBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      setActivityViews();
    }
  }

  void setActivityViews() {
    getmActivity().setBottomBarVisibility(false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    login = getmActivity().getDb().getAppDao().getLoginUser();
    setClicks();
    setActivityViews();

    binding.inclAppBar.tvTitle.setVisibility(View.GONE);
    binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
    binding.inclAppBar.imgPerson.setVisibility(View.GONE);


  }


  private void setClicks() {

    binding.cvTakeMePlanning.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Fragment f = new GeneratePlanItineraryScreen();

        Bundle b = new Bundle();
        b.putBoolean("plan_screen", false);
        b.putBoolean("isFromPlanScreen", true);
        f.setArguments(b);
        getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), f, 3);
      }
    });


    binding.cvPlanMyDay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        new AlertDialog.Builder(requireContext())
                .setTitle("Select Search Option")
                .setItems(new String[]{"Search by location", "Search by place name"}, (dialog, which) -> {
                  // which is the tapped row's index in the items array, so 0 is the location
                  // option and 1 the place-name option; reordering the array requires reordering
                  // these cases.
                  switch (which) {
                    case 0:
                      showLocationBasedSearch();
                      break;
                    case 1:
                      showPlaceSearch();
                      break;
                  }
                })
                .create()
                .show();



      }
    });


    binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getmActivity().onBackPressedMethod();
      }
    });


  }

  /**
   * Registered in a field initializer because registerForActivityResult must be called before the
   * fragment is created; registering later, from a click handler, would throw
   * IllegalStateException.
   */
  final ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
          result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
              // Handle the result here
              Intent data = result.getData();

              if (data != null) {
                // Reached only for RESULT_OK with a non-null intent, which is when the
                // autocomplete result carries a Place.
                Place place = Autocomplete.getPlaceFromIntent(data);
                // Process the selected place
                Log.e("TAG", "Selected Place: " + place.getName());

                // Get the latitude and longitude from the selected place
                LatLng latLng = place.getLatLng();
                // LatLng is filled only because showPlaceSearch requests Place.Field.LAT_LNG; a
                // null value ends the handling without navigating.
                if (latLng != null) {
                  double latitude = latLng.latitude;
                  double longitude = latLng.longitude;
                  Log.e("TAG", "Selected longitude: " +latitude+"   "+longitude);

                  Geocoder geocoder = new Geocoder(getmActivity().getApplicationContext(), Locale.getDefault());
                  String cityName = null;

                  try {
                    // Asks for at most one address; getFromLocation blocks until the lookup
                    // finishes and throws IOException when the geocoding service cannot be
                    // reached.
                    List<android.location.Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                      Address address = addresses.get(0);
                      // Log the full address
                      Log.e("TAG", "Full Address: " + address.toString());
                      // Extract city name
                      cityName = address.getLocality();
                      // Falls back from locality to sub-admin area to admin area; if all three are
                      // null, null is still passed on as cityName.
                      if (cityName == null) {
                        cityName = address.getSubAdminArea();
                      }
                      if (cityName == null) {
                        cityName = address.getAdminArea();
                      }
                      Log.e("TAG", "City Name: " + cityName);

                      Fragment f = new PlanMyDayScreen2();
                      Bundle b = new Bundle();
                      b.putString("cityName", cityName); // Pass city name
                      b.putBoolean("isFromPlanScreen", true);
                      f.setArguments(b);
                      // Navigation happens only when an address was found; when there is no
                      // address or an IOException, the code only logs and the user stays on this
                      // screen.
                      getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), f, 3);

                      Bundle bundle = new Bundle();
                      if (login != null) {
                        bundle.putString("email", login.email);
                      }
                      bundle.putString("cityName", cityName);
                      // The event is sent after the push and carries the same city name that was
                      // passed to the next screen.
                      getmActivity().setMixPanelEvent("planscreen_search_by_place_clicked", bundle);

                    } else {
                      Log.e("TAG", "No address found for the location.");
                    }
                  } catch (IOException e) {
                    Log.e("TAG", "Geocoder IOException: " + e.getMessage());
                  }
                }
              }
            } else if (result.getResultCode() == AutocompleteActivity.RESULT_ERROR) {
              // Handle the error
              Status status = Autocomplete.getStatusFromIntent(result.getData());
              // The error status is read back from the result intent; a null status is logged as
              // an unknown error.
              Log.e("TAG", "Error: " + (status != null ? status.getStatusMessage() : "Unknown error"));
            } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
              // User canceled the operation
              Log.e("TAG", "Place selection canceled by user.");
            }
          });

  /**
   * Requests ID, name, address and LatLng, limits suggestions to Albania through the country code
   * AL, and opens the autocomplete overlay; LAT_LNG must stay in the field list because the
   * launcher's callback needs coordinates to geocode.
   */
  private void showPlaceSearch() {
    // Define the list of fields to retrieve from the selected place
    List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);

// Start the autocomplete intent with the overlay mode
    Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
            .setCountry("AL")
            .build(getmActivity());
// Launch the autocomplete activity
    someActivityResultLauncher.launch(intent);

  }
  private void showLocationBasedSearch() {
    Bundle bundle = new Bundle();
    if (login != null) {
      bundle.putString("email", login.email);
    }
    // The analytics event reports SharedPrefHelper.getCity, while the navigation below passes
    // getCurrentCity; these are two separate reads, so the logged city and the passed city can
    // differ.
    bundle.putString("cityName", SharedPrefHelper.getCity(requireContext()));
    // Unlike the place-search path, this path logs the event before navigating.
    getmActivity().setMixPanelEvent("planscreen_search_by_your_location_clicked", bundle);
    Fragment f = new PlanMyDayScreen2();
    Bundle b = new Bundle();
    // The stored current city is passed without any geocoding, so this path never waits on a
    // network lookup.
    b.putString("cityName", SharedPrefHelper.getCurrentCity(requireContext())); // Pass city name
    b.putBoolean("isFromPlanScreen", true);
    f.setArguments(b);
    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), f, 3);
  }
}
