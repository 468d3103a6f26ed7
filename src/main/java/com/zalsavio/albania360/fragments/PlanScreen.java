/*
 * Shows the planning home screen: a map of nearby places, counters of generated itineraries and
 * days, and entries that open the planning, itinerary and profile screens. onCreate builds the
 * fused location client. onViewCreated then loads the stored login, wires the clicks, asks for the
 * map asynchronously, starts a one-shot location fix and fires two Retrofit requests. The
 * GoogleMap from onMapReady, the login row and the coordinates kept in SharedPrefHelper are the
 * shared state, and nearby markers are drawn only if the map arrived before the nearby response. A
 * place search returns through an activity-result launcher and opens the daily itinerary for the
 * resolved city.
 */
package com.zalsavio.albania360.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.databinding.FragmentPlanScreenBinding;
import com.zalsavio.albania360.utils.SharedPrefHelper;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlanScreen extends BaseFragment implements OnMapReadyCallback {
    FragmentPlanScreenBinding binding;
    /**
     * Created in onCreate so that it exists before onViewCreated calls checkLocationAndDisplayMap,
     * which registers updates on it.
     */
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Logged-in user read from the local database in onViewCreated. Null is treated as a guest:
     * analytics bundles then carry no email and the profile icon opens the guest screen.
     */
    Login login;
    /**
     * Set only by onMapReady and null until the asynchronous map load finishes, which is why every
     * map call in setLocationData is guarded.
     */
    private GoogleMap googleMap;
    /**
     * Last fix from the location callback. It is also written to SharedPrefHelper, which is where
     * the rest of the screen reads coordinates from.
     */
    double latitude, longitude;
    /**
     * True while a location update request is registered, so repeated calls to
     * checkLocationAndDisplayMap return early. It is reset after the first real fix.
     */
    private boolean isLocationRequested = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Changes the host activity's window, not just this fragment, so the keyboard pans the
        // content instead of resizing it until another screen sets a different mode.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentPlanScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // With show/hide fragment transactions onViewCreated does not run again, so the bottom bar
        // is restored here whenever this screen becomes visible.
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
        // The map is a child fragment of this layout. getMapAsync delivers the GoogleMap later
        // through onMapReady, never before this method returns.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // The location callback runs later on the main looper, so the coordinates it saves cannot
        // reach the nearby request below, which reads whatever SharedPrefHelper already holds.
        checkLocationAndDisplayMap();
        binding.inclAppBar.tvTitle.setVisibility(View.GONE);
        binding.inclAppBar.materialToolBar.setTitle(R.string.plan);
        // The map block is shown and filled only when the stored country equals "Albania" exactly
        // (case-sensitive). A null or any other country hides it and sends no nearby request.
        if (SharedPrefHelper.getCountry(requireContext()) != null) {
            if (SharedPrefHelper.getCountry(requireContext()).equals("Albania")) {
                binding.clMap.setVisibility(View.VISIBLE);
                getNearbyLocationsByCoordinates(SharedPrefHelper.getCurrentLatitude(getmActivity()),SharedPrefHelper.getCurrentLongitude(getmActivity()));
            } else {
                binding.clMap.setVisibility(View.GONE);
            }
        } else {
            binding.clMap.setVisibility(View.GONE);
        }
        Log.e("TAG", "onViewCreated: " + SharedPrefHelper.getCity(getContext()));
        // Runs on every view creation regardless of country, so the counters are filled even when
        // the map is hidden.
        getItineraryGenerationCount();
    }

    /**
     * Fetches the user's generation counters with the activity's headers and writes them into the
     * two count labels. The progress dialog stays up until either callback runs.
     */
    private void getItineraryGenerationCount() {
        getmActivity().showProgressDialog();
        Call<JsonObject> call = RetrofitCall.getRetrofit().create(RestApiInterface.class).getItineraryGenerationCount(getmActivity().getHeaders());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // The dialog is hidden on any response here and on failure in onFailure.
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject1 = response.body().getAsJsonObject("apiReturnModel");
                    JsonArray jsonArray2 = jsonObject1.getAsJsonArray("data");
                    // Each element overwrites both labels, so with several elements the last one
                    // wins, and an empty array leaves the labels unchanged. Example:
                    // planMyVisitCount 4 and inAlbaniaCount 12 give "4 itineraries generated" and
                    // "12 days generated".
                    for (int j = 0; j < jsonArray2.size(); j++) {
                        JsonObject jsonObject2 = jsonArray2.get(j).getAsJsonObject();
                        binding.tvCountOfPlanVisit.setText(jsonObject2.get("planMyVisitCount").getAsString() + " itineraries generated");
                        binding.tvCountOfDays.setText(jsonObject2.get("inAlbaniaCount").getAsString() + " days generated");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                getmActivity().hideProgressDialog();
            }

        });
    }

    /**
     * Asks the server for places near the given coordinates and hands a non-null "data" object to
     * setLocationData. Failures and empty results only dismiss the progress dialog.
     */
    private void getNearbyLocationsByCoordinates(double latitude, double longitude) {
        getmActivity().showProgressDialog();
        Call<JsonObject> call = RetrofitCall.getRetrofit().create(RestApiInterface.class).getNearbyLocationsByCoordinates(getmActivity().getHeaders(), latitude, longitude);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    // A JSON null "data" is rejected first, because getAsJsonObject would throw a
                    // cast error on a JsonNull.
                    if (!response.body().getAsJsonObject("apiReturnModel").get("data").isJsonNull()) {
                        JsonObject jsonObject1 = response.body().getAsJsonObject("apiReturnModel").getAsJsonObject("data");
                        if (jsonObject1 != null) {
                            setLocationData(jsonObject1);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }

    /**
     * "data" maps keys to arrays of places. The map is cleared once, then every key's markers and
     * the "You are here" marker are added, and the camera fits them all.
     */
    private void setLocationData(JsonObject jsonObject) {
        // Gathers every place position plus the current-location point so that the camera bounds
        // below cover all of them.
        List<LatLng> latLngArrayList = new ArrayList<>();
        if (googleMap != null) {
            // Drops markers from any earlier response, and installs the custom info-window adapter
            // before any marker is added, so every marker's window uses it.
            googleMap.clear();
            googleMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(getmActivity(), "Albania"));
        }
        for (String key : jsonObject.keySet()) {
            JsonArray jsonArray = jsonObject.getAsJsonArray(key);
            List<JsonObject> searchModalClassList = new ArrayList<>();
            for (JsonElement jsonElement : jsonArray) {
                JsonObject jsonObject1 = jsonElement.getAsJsonObject();
                searchModalClassList.add(jsonObject1);
                // Each place needs latitude, longitude and locationName. If one is missing, get
                // returns null and the chained call throws.
                double latitude = jsonObject1.get("latitude").getAsDouble();
                double longitude = jsonObject1.get("longitude").getAsDouble();
                String title = jsonObject1.get("locationName").getAsString();
                JsonArray bannerUrl = jsonObject1.getAsJsonArray("bannerUrl");
                LatLng location = new LatLng(latitude, longitude);
                latLngArrayList.add(location);
                if (googleMap != null) {
                    Marker marker = googleMap.addMarker(new MarkerOptions().position(location).title(title));
                    // The whole place object becomes the marker tag, so the info-window click can
                    // forward it without another lookup.
                    marker.setTag(jsonObject1);
                }

            }
            // The current position comes from SharedPrefHelper and is drawn with the scaled
            // placeholder icon so that it stands apart from the default place markers.
            LatLng location = new LatLng(SharedPrefHelper.getCurrentLatitude(getmActivity()), SharedPrefHelper.getCurrentLongitude(getmActivity()));
            latLngArrayList.add(location);
            if (googleMap != null) {
                Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.map_placeholder);
                Bitmap resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, 110, 110, false); // Adjust width and height as needed
                googleMap.addMarker(new MarkerOptions()
                        .position(location)
                        .title("You are here")
                        .icon(BitmapDescriptorFactory.fromBitmap(resizedBitmap)));
            }

            // The bounds include every collected point, and the 100 px padding keeps the outermost
            // markers off the map's edge.
            if (!latLngArrayList.isEmpty()) {
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                for (LatLng coord : latLngArrayList) {
                    boundsBuilder.include(coord);
                }
                LatLngBounds bounds = boundsBuilder.build();
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
                }
            }
            if (googleMap != null) {
                // Only tagged markers open details. The "You are here" marker has no tag, so
                // getTag returns null and its click does nothing.
                googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(@NonNull Marker marker) {
                        JsonObject entity = (JsonObject) marker.getTag();
                        if (entity != null) {
                            SearchDetaillsScreen planMyDayScreen = new SearchDetaillsScreen();
                            Bundle bundle = new Bundle();
                            // The details screen receives this single place as JSON text at
                            // position 0, flagged as coming from the nearby-location map.
                            bundle.putInt("position", 0);
                            bundle.putBoolean("isFromNearByLocation", true);
                            bundle.putString("searchList", entity.toString());
                            planMyDayScreen.setArguments(bundle);
                            mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(), planMyDayScreen, 3);
                        }

                    }
                });
            }
        }

    }

    /**
     * Gets one location fix and stores it in SharedPrefHelper. The early return keeps repeated
     * calls, such as the one after a permission grant, from registering a second callback while
     * one is active.
     */
    private void checkLocationAndDisplayMap() {
        if (isLocationRequested) return;

        // Either fine or coarse permission is enough to continue; both are requested when both
        // are missing. The result arrives in onRequestPermissionsResult with request code 1.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request permission
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return;
        }

        // Set before registering, so that any call between here and the first fix returns early.
        isLocationRequested = true;
        com.google.android.gms.location.LocationRequest locationRequest = com.google.android.gms.location.LocationRequest.create();
        // High accuracy, updates every 10 s with 5 s as the fastest. Because the callback
        // unregisters itself on the first real result, normally only one fix is used.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);

        LocationCallback locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Empty batches are skipped without clearing the flag, so updates keep coming
                // until a real fix arrives.
                if (locationResult == null || locationResult.getLocations().isEmpty()) {
                    return;
                }

                Location location = locationResult.getLastLocation();
                latitude = location.getLatitude();
                longitude = location.getLongitude();

                // The fix is saved for later reads, such as the next onViewCreated. The markers on
                // the map are not redrawn from here.
                SharedPrefHelper.saveCurrentLatitude(getmActivity(), latitude);
                SharedPrefHelper.saveCurrentLongitude(getmActivity(), longitude);

                Log.d("TAG", "Current location: Lat: " + latitude + ", Lng: " + longitude);

                // Stop further updates
                fusedLocationClient.removeLocationUpdates(this);
                // Cleared after unregistering, so that a later call can request a fresh fix.
                isLocationRequested = false;
            }
        };

        // Results arrive on the main looper, so the field writes and SharedPrefHelper saves happen
        // on the UI thread.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());

    }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started. The handler serves the autocomplete overlay launched by
     * showPlaceSearch.
     */
    final ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                // Only the fields requested in showPlaceSearch are filled. LAT_LNG is among them,
                // so getLatLng is null only for a place without coordinates.
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.e("TAG", "Selected Place: " + place.getName());
                LatLng latLng = place.getLatLng();
                if (latLng != null) {
                    double lat = latLng.latitude;
                    double lng = latLng.longitude;

                    Log.e("TAG", "Selected longitude: " + lat + "   " + lng);
                    // Reverse-geocodes to at most one address in the device locale. An IOException
                    // is caught below and only logged, so no screen opens.
                    Geocoder geocoder = new Geocoder(getmActivity().getApplicationContext(), Locale.getDefault());
                    List<Address> addresses;
                    try {
                        addresses = geocoder.getFromLocation(lat, lng, 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            Address address = addresses.get(0);

                            Log.e("TAG", "Full Address: " + address.toString());
                            // The city falls back from locality to sub-admin area to admin area.
                            // If all three are null, cityName stays null and is still passed to
                            // the itinerary screen and the event.
                            String cityName = address.getLocality();
                            if (cityName == null) {
                                cityName = address.getSubAdminArea(); // e.g., Tirana County
                            }
                            if (cityName == null) {
                                cityName = address.getAdminArea(); // Fallback, like Albania
                            }

                            Log.e("TAG", "City Name: " + cityName);
                            // Opens the daily itinerary for the resolved city, flagged as coming
                            // from this screen, then logs the analytics event with the same city.
                            DailyItineraryScreen planMyDayScreen = new DailyItineraryScreen();
                            Bundle bundle = new Bundle();
                            bundle.putString("cityName", cityName);
                            bundle.putBoolean("isFromPlanScreen", true);
                            planMyDayScreen.setArguments(bundle);
                            getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), planMyDayScreen, 3);
                            Bundle mixPanelBundle = new Bundle();
                            if (login != null) {
                                mixPanelBundle.putString("email", login.email);
                            }
                            mixPanelBundle.putString("cityName", cityName);
                            getmActivity().setMixPanelEvent("planscreen_search_by_place_clicked", mixPanelBundle);
                        } else {
                            Log.e("TAG", "No address found for the location.");
                        }
                    } catch (IOException e) {
                        Log.e("TAG", "Geocoder IOException: " + e.getMessage());
                    }
                }
            }
        } else if (result.getResultCode() == AutocompleteActivity.RESULT_ERROR) {
            // On an autocomplete error the status is read from the same result intent, with
            // "Unknown error" logged when none is present.
            Status status = Autocomplete.getStatusFromIntent(result.getData());
            Log.e("TAG", "Error: " + (status != null ? status.getStatusMessage() : "Unknown error"));
        } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
            Log.e("TAG", "Place selection canceled by user.");
        }
    });


    /**
     * Opens the Places autocomplete overlay limited to Albania ("AL"), asking for id, name,
     * address and coordinates. The choice returns through someActivityResultLauncher.
     */
    private void showPlaceSearch() {
        List<Place.Field> placeFields = Arrays.asList(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.ADDRESS,
                Place.Field.LAT_LNG
        );

        // Launch autocomplete UI
        @SuppressLint("VisibleForTests")
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.OVERLAY, placeFields).setCountry("AL")
                .build(getmActivity());
        someActivityResultLauncher.launch(intent);
    }

    /**
     * Uses the city stored in SharedPrefHelper, not a searched one, both for the analytics event
     * and as the itinerary screen's argument.
     */
    private void showLocationBasedSearch() {
        Bundle bundle1 = new Bundle();
        if (login != null) {
            bundle1.putString("email", login.email);
        }
        bundle1.putString("cityName", SharedPrefHelper.getCity(requireContext()));
        getmActivity().setMixPanelEvent("planscreen_search_by_your_location_clicked", bundle1);

        DailyItineraryScreen planMyDayScreen = new DailyItineraryScreen();
        Bundle bundle = new Bundle();
        bundle.putString("cityName", SharedPrefHelper.getCity(requireContext()));
        bundle.putBoolean("isFromPlanScreen", true);
        planMyDayScreen.setArguments(bundle);
        getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), planMyDayScreen, 3);
    }

    /**
     * Each listener reads login at click time, and each one logs an analytics event (with email
     * only when logged in) before pushing the next screen.
     */
    private void setClicks() {
        binding.lnCreateDailyItinerary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (login != null) {
                    bundle.putString("email", login.email);
                }
                getmActivity().setMixPanelEvent("planscreen_help_me_plan_today_clicked", bundle);
                PlanMyDayScreen planToTripScreen = new PlanMyDayScreen();
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), planToTripScreen, 3);
            }
        });
        binding.lnPlanningVisingArbania.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (login != null) {
                    bundle.putString("email", login.email);
                }
                getmActivity().setMixPanelEvent("planscreen_plan_my_visit_clicked", bundle);

                GeneratePlanItineraryScreen planToTripScreen = new GeneratePlanItineraryScreen();
                // The generator screen receives plan_screen false and isFromPlanScreen true.
                Bundle bundle1 = new Bundle();

                bundle1.putBoolean("plan_screen", false);
                bundle1.putBoolean("isFromPlanScreen", true);
                planToTripScreen.setArguments(bundle1);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), planToTripScreen, 3);
            }
        });
        binding.inclAppBar.imgPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-null login opens the profile screen, and a guest gets the guest profile
                // screen instead.
                boolean isLogin = false;
                Bundle bundle = new Bundle();
                if (login != null) {
                    isLogin = true;
                    bundle.putString("email", login.email);
                }
                if (isLogin) {
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new MyProfileScreen(), 3);
                } else {
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new ContinueAsGuestProfileScreen(), 3);
                }
            }
        });

    }


    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        // Stores the map for setLocationData. Until this runs, every map call there is skipped.
        this.googleMap = googleMap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request in checkLocationAndDisplayMap; a grant of either fine or
        // coarse location is enough. A denial does nothing, so the location
        // is not fetched.
        if (requestCode == 1 && grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
            // grantResults follows the request order, so index 0 is fine and index 1 is coarse
            // location. Calling in again now passes the permission check and starts the fix.
            checkLocationAndDisplayMap();
        }
    }

}
