/*
 * Asks the user how the app should localise its content, then moves to HomeScreen. Skip and
 * not-in-Albania clear the saved city and broadcast "Choose city". Use-location asks for location
 * permission, takes one high-accuracy fix from the fused location client, saves its coordinates
 * and reverse-geocodes them. The country code of the geocoded address decides whether the detected
 * city and Albania are saved and broadcast, or the saved city and country are cleared. The
 * isLocationRequested flag, shared between the request and its callback, blocks new requests while
 * one awaits a result. The progress dialog shown before the request is hidden inside
 * getCountryFromLocation.
 */
package com.zalsavio.albania360.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalsavio.albania360.databinding.FragmentWelcomeScreenBinding;
import com.zalsavio.albania360.utils.SharedPrefHelper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.util.List;
import java.util.Locale;

public class WelcomeScreen extends BaseFragment {
    FragmentWelcomeScreenBinding binding;
    /**
     * Coordinates of the latest fix, written by the location callback just before geocoding.
     */
    double latitude;
    double longitude;
    double finalLatitude;
    double finalLongitude;
    /**
     * Created in onCreate, so it exists before any tap can start a location request.
     */
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Both are filled from the geocoded address; cityName stays null when the address has no
     * locality.
     */
    String cityName = null;
    String country = "";

    /**
     * Set just before a request starts and cleared by the callback after each batch it receives.
     */
    private boolean isLocationRequested = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is attached by onCreate, so getActivity gives a valid context for the
        // client here.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentWelcomeScreenBinding.inflate(inflater, container, false);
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
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setActivityViews();
        setClicks();




    }




    private void setClicks() {


        binding.tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skip and not-in-Albania run the same steps: broadcast "Choose city" on the
                // city-changed action, save a null city, then push HomeScreen.
                Intent broadcastIntent = new Intent("com.albania.CITY_CHANGED");
                broadcastIntent.putExtra("selectedCity", "Choose city");
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(broadcastIntent);
                SharedPrefHelper.saveCity(getmActivity(),null);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new HomeScreen(), 3);
            }
        });


        binding.tvNotInAlbania.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent broadcastIntent = new Intent("com.albania.CITY_CHANGED");
                broadcastIntent.putExtra("selectedCity", "Choose city");
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(broadcastIntent);
                SharedPrefHelper.saveCity(getmActivity(),null);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new HomeScreen(), 3);
            }
        });


        binding.tvInAlbaniauseLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAndRequestLocationPermission();
            }
        });
    }


    private void checkAndRequestLocationPermission() {
        // Without fine permission, a rationale dialog is shown when the system asks for one,
        // otherwise the request goes straight out; with fine permission the fetch starts at once.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                showPermissionRationaleDialog();
            } else {
                // requestPermissions returns at once and the answer arrives through the
                // permission-result callback, so no location is fetched in this branch.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }
        } else {
            checkLocationAndDisplayMap();
        }
    }

    private void showPermissionRationaleDialog() {
        // OK requests both permissions with request code 1, the same code the other request paths
        // use; Cancel only dismisses, leaving nothing requested.
        new AlertDialog.Builder(getContext())
                .setTitle("Location Permission Needed")
                .setMessage("This app requires location access customize the experience around your location. Please allow location access.")
                .setPositiveButton("OK", (dialog, which) -> {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                    checkLocationAndDisplayMap();
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void checkLocationAndDisplayMap() {
        // Example: a second tap while the first request awaits its callback returns here, so no
        // second progress dialog or request is started.
        if (isLocationRequested) return;  // ✅ Prevent multiple requests

        // Coarse permission alone is enough to continue; both are requested when both are
        // missing.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Returns before the flag is set, so a later tap after the user grants access can
            // still start the fetch.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return;
        }

        isLocationRequested = true;  // ✅ Set flag to prevent repeated calls
        // The dialog stays up until getCountryFromLocation hides it.
        getmActivity().showProgressDialog();

        // Fetch a single location update
        LocationRequest locationRequest = LocationRequest.create();
        // Values are in milliseconds; they matter only until the callback removes itself after its
        // first non-empty batch.
        locationRequest.setInterval(10000);  // 10 seconds
        locationRequest.setFastestInterval(5000);  // 5 seconds
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationCallback locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // When a batch holds several fixes, getLastLocation takes the newest one.
                if (locationResult != null && !locationResult.getLocations().isEmpty()) {
                    Location location = locationResult.getLastLocation();
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();

                    // The coordinates are saved before geocoding, so they are kept even when the
                    // lookup later fails.
                    SharedPrefHelper.saveCurrentLatitude(getmActivity(),latitude);
                    SharedPrefHelper.saveCurrentLongitude(getmActivity(),longitude);
                    finalLatitude = latitude;
                    finalLongitude = longitude;
                    // The callback runs on the main looper, so this blocking lookup and the
                    // fragment pushes that follow it run on the main thread.
                    getCountryFromLocation(latitude, longitude, location);
                    Log.d("TAG", "Current location: Lat: " + latitude + ", Lng: " + longitude);


                    // This is the same callback instance that was registered, so updates stop only
                    // after a non-empty batch; empty batches leave them running.
                    fusedLocationClient.removeLocationUpdates(this);  // ✅ Stop further location updates
                } else {
                    Log.d("TAG", "No location result available");
                }

                // Runs on both branches, so after an empty batch a new tap can register another
                // callback while the first one is still active.
                isLocationRequested = false;  // ✅ Reset flag after fetching location
            }
        };

        // Passing the main looper delivers results on the UI thread, where the fields and dialog
        // calls are used.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }



    /**
     * Returns the country name, or null when there is no location, the fragment is detached, no
     * Geocoder exists, no address is found, or the lookup throws. Every path that reaches the
     * Geocoder check hides the progress dialog except the detached one. A missing Geocoder also
     * hides the dialog.
     */
    private String getCountryFromLocation(double latitude, double logitude, Location location) {
        if (location == null) {
            getmActivity().hideProgressDialog();
            return null;
        }

        // These checks guard the requireContext calls below, which throw once the fragment is
        // detached.
        if (!isAdded() || getContext() == null) return null;

        if (Geocoder.isPresent()) {
            Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
            try {
                // Asks for at most one address. This overload blocks until the lookup ends and may
                // throw, for example when the service cannot be reached, which the catch below
                // handles.
                List<Address> addresses = geocoder.getFromLocation(latitude, logitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                     // getCountryName follows the default locale, while the saved country is the
                     // fixed English name; a null locality is saved and broadcast as the city
                     // unchanged.
                     country = address.getCountryName();
                     cityName = address.getLocality();
                    Log.d("TAG", "Country found: " + country);
                    Log.d("TAG", "cityname found: " + cityName);

                    getmActivity().hideProgressDialog();

                    // The country code decides, so a name translated by the default locale still
                    // counts as Albania; the country is saved under its English name.
                    if (!"AL".equalsIgnoreCase(address.getCountryCode())) {
                        Intent broadcastIntent = new Intent("com.albania.CITY_CHANGED");
                        broadcastIntent.putExtra("selectedCity", "Choose city");
                        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(broadcastIntent);

                        // Clears both the current city and the country, so nothing from an earlier
                        // Albanian fix remains.
                        SharedPrefHelper.saveCurrentCity(getContext(), null);
                        SharedPrefHelper.saveCountry(getContext(), null);

                        getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new HomeScreen(), 3);

                    } else {
                        // Saving comes before the broadcast, so receivers that read the
                        // preferences see the new city.
                        SharedPrefHelper.saveCurrentCity(getContext(), cityName);
                        SharedPrefHelper.saveCountry(getContext(), "Albania");

                        Intent broadcastIntent = new Intent("com.albania.CITY_CHANGED");
                        broadcastIntent.putExtra("selectedCity", cityName);
                        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(broadcastIntent);

                        getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new HomeScreen(), 3);


                    }

                    getmActivity().hideProgressDialog();

                    // Returns the locale-dependent name from getCountryName, not the saved one;
                    // the location callback ignores the result.
                    return country;
                } else {
                    getmActivity().hideProgressDialog();
                    Log.e("TAG", "No addresses found for location.");
                }
            } catch (Exception e) {
                getmActivity().hideProgressDialog();
                Log.e("TAG", "Geocoder failed", e);
            }
        } else {
            getmActivity().hideProgressDialog();
        }

        // Reached after an empty address list, a thrown lookup, or a device without a Geocoder.
        return null;  // Return null if no country found
    }


}
