/*
 * Runs the app's home tab: a greeting, a city picker, a three-day weather panel, a map with a
 * categorized place list for the saved city, and entry rows to the planning screens. onViewCreated
 * starts several requests side by side. The city list response then runs through
 * checkLocationOfSelectCityDisplayMap, getCityIdByName and getCategoryRecord to setupTabs, whose
 * tabs feed loadItemsByPriority and loadItemsIntoTab, which fills both the map and the list. Fused
 * location fixes feed fetchWeatherData, and on the map path a reverse geocode decides whether
 * nearby places load. These paths share the saved city in SharedPrefHelper, the
 * isLocationRequested guard and mMap.
 */
package com.zalsavio.albania360.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.WeatherResponse;
import com.zalsavio.albania360.adapter.BookmarkAdapter;
import com.zalsavio.albania360.adapter.HomeBlogsAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.apis.RetrofitCallWeather;
import com.zalsavio.albania360.apis.WeatherService;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.databinding.FragmentHomeScreenBinding;
import com.zalsavio.albania360.utils.SharedPrefHelper;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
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
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the map callback in onViewCreated. The network and location callbacks below write
 * to binding and getmActivity() directly when they return.
 */
public class HomeScreen extends BaseFragment implements OnMapReadyCallback {
    FragmentHomeScreenBinding binding;
    HomeBlogsAdapter blogResourceAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * The same list instance is held by HomeBlogsAdapter. getBlogs appends to it and notifies the
     * adapter, and the next arrow in setScrollButtons uses its size as the upper bound.
     */
    List<JsonObject> blogList = new ArrayList<>();
    /**
     * Filled by getCity with the API's display names as keys. getCityIdByName scans the keys and
     * compares normalized forms on both sides, so lookups never use a plain get by the saved name.
     */
    private Map<String, String> cityNameToIdMap = new HashMap<>();
    /**
     * Keyed by city id, not by name. getCity overwrites entries per id but never clears this map,
     * so an id missing from a later response keeps its earlier value.
     */
    private Map<String, Integer> maxDaysMap = new HashMap<>();
    Place place;
    /**
     * Kept in API response order. showCitySelectionDialog turns it into the dialog's item array,
     * so a dialog index equals an index here.
     */
    List<String> cityNames = new ArrayList<>();
    private List<String> daysOptions;
    /**
     * Working value for the city dialog and the receiver. It is reloaded from SharedPrefHelper
     * each time the dialog opens, so a radio choice that was never confirmed with OK is dropped.
     */
    private String selectedCity = "";
    List<String> cityIds = new ArrayList<>();
    /**
     * Locality from the last reverse geocode of a device fix. It stays null until
     * getCountryFromLocation has run, and showLocationBasedSearch passes it on as it is.
     */
    String cityName = null;
    private FusedLocationProviderClient fusedLocationClient;
    private GoogleMap mMap;
    /**
     * Set only by getCountryFromLocation. checkLocationAndDisplayMap reads it right after that
     * call to decide whether nearby places are loaded.
     */
    String country = "";
    /**
     * latitude and longitude are overwritten by every fix and by city-name geocoding.
     * finalLatitude and finalLongitude change only with a device fix in
     * checkLocationAndDisplayMap, and they place the user marker in setLocationData.
     */
    double latitude, longitude, finalLatitude, finalLongitude;
    /**
     * The two entry rows in setClicks set these two flags as opposite values. btnContinue routes
     * on whichever is true and does nothing while both are still false.
     */
    boolean isCurrentlyInAlbaniaSelected = false;
    boolean isPlanningToVisitAlbaniaSelected = false;
    /**
     * Guard shared by the location and category paths. It is set true when a fix or a category
     * load starts, and cleared by the location callbacks, by a successful getCategoryRecord and
     * before each city change. While it is true, checkPermissionWeather,
     * checkLocationAndDisplayMap and onRequestPermissionsResult return without starting a fix.
     */
    private boolean isLocationRequested = false;
    /**
     * Last category object from getCategoryRecord. The tab listener reads this field each time a
     * tab is selected, so switching tabs makes no new request.
     */
    private JsonObject latestTabData;
    /**
     * Null for a guest. It decides the greeting, which profile screen opens, and whether analytics
     * bundles carry an email.
     */
    Login login;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance and used by every location request here, so
        // removeLocationUpdates in a callback goes to the same client that registered it.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode shifts the window instead of resizing the layout when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentHomeScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // A fragment shown again through show/hide gets no new onViewCreated, so the bottom
            // bar is restored here.
            setActivityViews();
        }
    }

    void setActivityViews() {
        getmActivity().setBottomBarVisibility(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so the receiver, which writes to binding,
        // is active only while the view exists.
        LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(cityChangedReceiver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The action string must match the one sent in showCitySelectionDialog, or city changes
        // made there never reach this receiver.
        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(cityChangedReceiver,
                        new IntentFilter("com.albania.CITY_CHANGED"));
        // Read before any text is set, because the greeting and several click handlers branch on
        // it.
        login = getmActivity().getDb().getAppDao().getLoginUser();
        setActivityViews();
        setClicks();
        // The map is a child fragment, and mMap stays null until onMapReady runs. Every map call
        // in this class checks for null first, except the bounds and listener code in
        // setLocationData.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
        if (login != null) {
            String hello = getString(R.string.hello);
            String userNameString = login.fullName;
            // The greeting uses the first space-separated token of the full name; a name with no
            // space is shown whole.
            String firstName = userNameString.split(" ")[0];
            binding.inclAppBar.tvTitle.setText(hello + " " + firstName);
            binding.inclAppBar.materialToolBar.setTitle("");
        } else {
            String hello = getString(R.string.hello);
            // The guest greeting removes every comma from the localized hello string, since no
            // name follows it.
            hello = hello.replace(",", "");
            binding.inclAppBar.tvTitle.setText(hello);
            binding.inclAppBar.materialToolBar.setTitle("");
        }
        binding.inclAppBar.lnSelectCity.setVisibility(View.VISIBLE);
        // A saved city hides the "not selected" prompt. Without one, the toolbar shows "Choose
        // city" and the welcome line is hidden.
        if (SharedPrefHelper.getCity(getmActivity()) != null) {
            binding.inclAppBar.tvCityName.setText(SharedPrefHelper.getCity(getmActivity()));
            binding.tvCity.setText("Welcome to " + SharedPrefHelper.getCity(getmActivity()));
            binding.lnCityNotSelect.setVisibility(View.GONE);
        } else {
            binding.inclAppBar.tvCityName.setText("Choose city");
            binding.tvCity.setVisibility(View.GONE);
            binding.lnCityNotSelect.setVisibility(View.VISIBLE);
        }
        // This manager is stored in the field and read back by setScrollButtons. That method has
        // to run after setLayoutManager, or it finds no manager and attaches no arrow listeners.
        linearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        binding.rvBlogResource.setLayoutManager(linearLayoutManager);
        blogResourceAdapter = new HomeBlogsAdapter(getmActivity(), blogList);
        binding.rvBlogResource.setAdapter(blogResourceAdapter);
        setScrollButtons();
        // These four calls start independently, and each shows and hides the progress dialog in
        // its own callbacks. The map path waits inside getCity, because the name-to-id map must be
        // filled first.
        getItineraryGenerationCount();
        getCity();
        checkPermissionWeather();
        getGiveAwayDetails();
    }

    /**
     * Html.fromHtml first turns entity-escaped markup into literal text, so &lt;iframe
     * src="abc"&gt; becomes <iframe src="abc">, and the pattern then yields abc. Only the first
     * src value is returned. No match, or any exception while converting, gives null.
     */
    private String extractIframeSrc(String html) {
        try {
            html = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
            // Spaces are allowed around "=", and the capture runs to the next double quote, so a
            // single-quoted src value is not matched.
            Pattern pattern = Pattern.compile("src\\s*=\\s*\"([^\"]+)\"");
            Matcher matcher = pattern.matcher(html);
            if (matcher.find()) {
                return matcher.group(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows the giveaway image only when isGiveAway is true. The image becomes a link only when an
     * iframe src can be pulled out of giveAwayText.
     */
    private void getGiveAwayDetails() {
        getmActivity().showProgressDialog();
        Call<JsonObject> call = RetrofitCall.getRetrofit().create(RestApiInterface.class).getGiveAwayDetails();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();

                if (response.isSuccessful() && response.body() != null) {
                    JsonObject apiReturnModel = response.body().getAsJsonObject("apiReturnModel");
                    // A data value that is not an object, such as JSON null, skips every view
                    // change here, so the image keeps its layout visibility.
                    if (apiReturnModel.get("data").isJsonObject()) {
                        JsonObject dataObject = apiReturnModel.getAsJsonObject("data");
                        if (dataObject.has("isGiveAway") && dataObject.get("isGiveAway").getAsBoolean()) {
                            binding.ivGiveAway.setVisibility(View.VISIBLE);
                        } else {
                            binding.ivGiveAway.setVisibility(View.GONE);
                        }
                        String url = dataObject.get("giveAwayText").getAsString();
                        String link = extractIframeSrc(url);
                        Log.e("TAG", "onResponse: " + link);
                        // With no link, no listener is attached, so a visible image does nothing
                        // when tapped.
                        if (link != null) {
                            binding.ivGiveAway.setOnClickListener(v -> {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));

                                // A link that no installed app can open throws
                                // ActivityNotFoundException, which becomes a short toast instead
                                // of ending the activity.
                                try {
                                    startActivity(browserIntent);
                                } catch (ActivityNotFoundException exception) {
                                    Toast.makeText(v.getContext(), "URL is not valid", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }

    /**
     * Requests a single location fix for the weather panel. If a rationale should be shown, the
     * dialog asks again; a grant is handled in onRequestPermissionsResult. Otherwise permission
     * is requested and, if already held, one fix is taken. The branch without permission still
     * rechecks, because requestPermissions returns before the user answers.
     */
    private void checkPermissionWeather() {
        if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The system asks for a rationale only after an earlier denial, so on a first launch
            // control goes to the request branch.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                showPermissionRationaleDialog();
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                // If a fix is already pending from another path, this check stops a second request
                // from being made.
                if (isLocationRequested) {
                    return;
                } else if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                    return;
                }
                // The flag is set before the request, so any re-entry returns early until the
                // callback clears it.
                isLocationRequested = true;
                LocationRequest locationRequest = LocationRequest.create();
                // Interval values are in milliseconds: about one update every 10 s, and never
                // faster than every 5 s. The callback removes itself after the first non-empty
                // result, so only one fix is used.
                locationRequest.setInterval(10000);
                locationRequest.setFastestInterval(5000);
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                // Define the LocationCallback to handle the location result
                LocationCallback locationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(@NonNull LocationResult locationResult) {
                        // An empty result clears the flag but leaves the request registered, so a
                        // later update can still deliver a fix.
                        if (locationResult != null && !locationResult.getLocations().isEmpty()) {
                            Location location = locationResult.getLastLocation();
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            fetchWeatherData(latitude, longitude);
                            fusedLocationClient.removeLocationUpdates(this);
                        } else {
                            Log.d("TAG", "No location result available");
                        }
                        isLocationRequested = false;
                    }
                };
                // Callbacks are delivered on the main looper, so the field writes and UI calls
                // inside them run on the UI thread.
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
            }
        } else {
            if (isLocationRequested) {
                return;
            } else if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                return;
            }
            isLocationRequested = true;
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(5000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            // Define the LocationCallback to handle the location result
            LocationCallback locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(@NonNull LocationResult locationResult) {
                    if (locationResult != null && !locationResult.getLocations().isEmpty()) {
                        Location location = locationResult.getLastLocation();
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        fetchWeatherData(latitude, longitude);
                        fusedLocationClient.removeLocationUpdates(this);
                    } else {
                        Log.d("TAG", "No location result available");
                    }
                    isLocationRequested = false;
                }
            };
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        }
    }

    /**
     * Builds a three-day window from the device clock and time zone. If today is day d, the
     * request covers d to d + 2 inclusive. The dd/MM labels for each day are kept for the result
     * handler.
     */
    private void fetchWeatherData(double lat, double lon) {
        getmActivity().showProgressDialog();
        // Create SimpleDateFormats
        SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM", Locale.getDefault());
        // Get the current date
        Date currentDate = new Date();
        String todayDateISO = isoDateFormat.format(currentDate);
        String todayDateDisplay = displayDateFormat.format(currentDate);
        // Calculate tomorrow's date
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so the last day of a month gives the 1st of
        // the next month.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrowDate = calendar.getTime();
        String tomorrowDateISO = isoDateFormat.format(tomorrowDate);
        String tomorrowDateDisplay = displayDateFormat.format(tomorrowDate);
        // Calculate day after tomorrow's date
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date dayAfterTomorrowDate = calendar.getTime();
        String dayAfterTomorrowDateISO = isoDateFormat.format(dayAfterTomorrowDate);
        String dayAfterTomorrowDateDisplay = displayDateFormat.format(dayAfterTomorrowDate);

        // Fetch weather data from the API
        Call<WeatherResponse> call = RetrofitCallWeather.getRetrofit().create(WeatherService.class).getWeather(
                lat,
                lon,
                "temperature_2m,weathercode",//Current weather parameters
                "temperature_2m",                  // Hourly parameters
                "weathercode",
                todayDateISO,                // Start date for the weather forecast
                dayAfterTomorrowDateISO,     // End date for the forecast (day after tomorrow)
                "auto"                       // Timezone
        );
        // The labels are captured when the request is made, so they still name the requested days
        // if the response arrives after midnight.
        call.enqueue(new Callback<WeatherResponse>() {
            @Override
            public void onResponse(Call<WeatherResponse> call, Response<WeatherResponse> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    // Update the UI with weather data
                    updateUI(response.body(), todayDateDisplay, tomorrowDateDisplay, dayAfterTomorrowDateDisplay);
                } else {
                    Toast.makeText(getmActivity(), "Failed to retrieve weather data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<WeatherResponse> call, Throwable t) {
                getmActivity().hideProgressDialog();
                Toast.makeText(getmActivity(), "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills three slots: current temperature and code, then an hourly temperature and the daily
     * code for tomorrow and for the day after. Hourly values are read by fixed index. With one
     * entry per hour from the first hour of today, 36 = 24 + 12 is tomorrow at hour 12, and 60 =
     * 48 + 12 is the day after at hour 12.
     */
    private void updateUI(WeatherResponse weatherResponse, String todayDate, String tomorrowDate, String dayAfterTomorrowDate) {
        // Update current weather
        if (weatherResponse.current != null && weatherResponse.current.temperature2m != null) {
            // Value and unit are joined exactly as returned, with no space between them.
            binding.tvTemp1.setText(weatherResponse.current.temperature2m + weatherResponse.currentUnits.temperature2m);
        }
        if (weatherResponse.current != null && weatherResponse.current.weathercode != null) {
            int iconResId = getWeatherIconRes(weatherResponse.current.weathercode);
            binding.imgWeather1.setImageResource(iconResId);
        }
        // Update hourly weather for tomorrow
        if (weatherResponse.hourly != null && weatherResponse.hourly.temperature2m != null
                && weatherResponse.hourly.temperature2m.size() > 36) {
            Double temperatureHour12 = weatherResponse.hourly.temperature2m.get(36);
            binding.tvTemp2.setText(temperatureHour12 + weatherResponse.hourlyUnits.temperature2m);
        }
        // Daily codes are indexed from the start date: 0 is today, 1 is tomorrow, 2 is the day
        // after.
        if (weatherResponse.daily != null && weatherResponse.daily.weathercode.size() > 1) {
            int weatherCodeTomorrow = weatherResponse.daily.weathercode.get(1);
            int iconResId = getWeatherIconRes(weatherCodeTomorrow);
            binding.imgWeather2.setImageResource(iconResId);
        }
        // Check if the size of the list is greater than 60
        if (weatherResponse.hourly.temperature2m.size() > 60) {
            Double temperatureHour24 = weatherResponse.hourly.temperature2m.get(60);
            // Only the third slot's date label is set in this method.
            binding.tvDay3.setText(dayAfterTomorrowDate);
            binding.tvTemp3.setText(temperatureHour24 + weatherResponse.hourlyUnits.temperature2m);
        }
        if (weatherResponse.daily != null && weatherResponse.daily.weathercode.size() > 2) {
            int weatherCodeDayAfterTomorrow = weatherResponse.daily.weathercode.get(2);
            int iconResId = getWeatherIconRes(weatherCodeDayAfterTomorrow);
            binding.imgWeather3.setImageResource(iconResId);
        }
    }

    /**
     * Maps weather codes to icons in groups. Rain and rain showers share ic_rain, snow and snow
     * showers share ic_snow, and any code not listed falls back to the clear-sky icon.
     */
    private int getWeatherIconRes(int weatherCode) {
        switch (weatherCode) {
            case 0:
                return R.drawable.ic_clear_sky;
            case 1:
                return R.drawable.ic_mainly_clear;
            case 2:
                return R.drawable.ic_partly_cloudy;
            case 3:
                return R.drawable.ic_overcast;
            case 45:
            case 48:
                return R.drawable.ic_fog;
            case 51:
            case 53:
            case 55:
            case 56:
            case 57:
                return R.drawable.ic_drizzle;
            case 61:
            case 63:
            case 65:
                return R.drawable.ic_rain;
            case 66:
            case 67:
                return R.drawable.ic_freezing_rain;
            case 71:
            case 73:
            case 75:
            case 77:
                return R.drawable.ic_snow;
            case 80:
            case 81:
            case 82:
                return R.drawable.ic_rain;
            case 85:
            case 86:
                return R.drawable.ic_snow;
            case 95:
                return R.drawable.ic_thunderstorm;
            case 96:
            case 99:
                return R.drawable.ic_thunderstormhail;
            default:
                return R.drawable.ic_clear_sky;
        }
    }

    /**
     * Loads the city list with auth headers and rebuilds the name and id collections before
     * anything that looks up a city id runs.
     */
    private void getCity() {
        getmActivity().showProgressDialog();
        Call<JsonObject> call = RetrofitCall.getRetrofit().create(RestApiInterface.class).getCity(getmActivity().getHeaders());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject apiReturnModel = response.body().getAsJsonObject("apiReturnModel");
                    JsonArray dataArray = apiReturnModel.getAsJsonArray("data");

                    // Clearing first stops a repeated call from duplicating dialog entries.
                    cityNames.clear();
                    cityIds.clear();
                    cityNameToIdMap.clear();
                    for (JsonElement element : dataArray) {
                        JsonObject cityObject = element.getAsJsonObject();
                        String cityName = cityObject.get("name").getAsString();
                        String cityId = cityObject.get("cityId").getAsString();
                        // Each element must carry name, cityId and maxNumberOfDays. A duplicate
                        // name stays twice in cityNames, but the name map keeps only the last id.
                        int maxDays = cityObject.get("maxNumberOfDays").getAsInt();

                        cityNames.add(cityName);
                        cityIds.add(cityId);
                        cityNameToIdMap.put(cityName, cityId);
                        maxDaysMap.put(cityId, maxDays);
                    }
                    // Called only after the map is filled, because getCityIdByName scans it; an
                    // earlier call would find no match.
                    checkLocationOfSelectCityDisplayMap();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }

    /**
     * Returns the id for a city name and, as a side effect, sets the visibility of the map,
     * weather and prompt views. A null name and an unmatched name both return null after hiding
     * map and weather; a match shows them. For example, a saved "Durrës " normalizes to "durres"
     * and matches an API key "Durres".
     */
    private String getCityIdByName(String cityName) {
        if (cityName == null) {
            toast("City not found");
            binding.clMap.setVisibility(View.GONE);
            binding.lnWeather.setVisibility(View.GONE);
            if (SharedPrefHelper.getCity(getmActivity()) != null) {
                binding.inclAppBar.tvCityName.setText(SharedPrefHelper.getCity(getmActivity()));
                binding.tvCity.setText("Welcome to " + SharedPrefHelper.getCity(getmActivity()));
                binding.lnCityNotSelect.setVisibility(View.GONE);
            } else {
                binding.inclAppBar.tvCityName.setText("Choose city");
                binding.tvCity.setVisibility(View.GONE);
                binding.lnCityNotSelect.setVisibility(View.VISIBLE);
            }
            return null;
        }
        // Map and weather are shown before the scan and hidden again below if nothing matches.
        binding.clMap.setVisibility(View.VISIBLE);
        binding.lnWeather.setVisibility(View.VISIBLE);
        String normalizedCityName = normalizeString(cityName);

        // Stored keys are not normalized, so this is a linear scan with one normalization per city
        // on every lookup.
        for (String name : cityNameToIdMap.keySet()) {
            String normalizedApiCityName = normalizeString(name);
            if (normalizedApiCityName.equals(normalizedCityName)) {
                return cityNameToIdMap.get(name);
            }
        }

        // No match resets the header to "Choose city" but leaves the saved preference as it is.
        binding.inclAppBar.tvCityName.setText("Choose city");
        binding.tvCity.setVisibility(View.GONE);
        binding.lnCityNotSelect.setVisibility(View.VISIBLE);
        binding.clMap.setVisibility(View.GONE);
        binding.lnWeather.setVisibility(View.GONE);

        toast("Sorry, data not available for your location.");
        return null;
    }

    /**
     * Replaces a fixed set of Albanian city spellings with ASCII forms, then lowercases with the
     * default locale and trims. Replacements are case-sensitive and run before lowercasing, so
     * "Korçë" becomes "korca" while "KORÇË" becomes "korçë". A null input returns null.
     */
    private String normalizeString(String string) {
        if (string == null) {
            return null;
        }
        // Both the saved name and each API name pass through this method, so "Tiranë" and "Tirana"
        // compare equal. A form not in this list matches only its own spelling after lowercasing.
        string = string.replace("Tiranë", "Tirana");
        string = string.replace("Lushnjë", "Lushnje");
        string = string.replace("Durrës", "Durres");
        string = string.replace("Gjirokastër", "Gjirokaster");
        string = string.replace("Himarë", "Himara");
        string = string.replace("Kavajë", "Kavaja");
        string = string.replace("Korçë", "Korca");
        string = string.replace("Krujë", "Kruja");
        string = string.replace("Lezhë", "Lezhe");
        string = string.replace("Përmet", "Permet");
        string = string.replace("Sarandë", "Saranda");
        string = string.replace("Shkodër", "Shkoder");
        string = string.replace("Tepelenë", "Tepelena");
        string = string.replace("Tropojë", "Tropoja");
        string = string.replace("Kukës", "Kukes");
        string = string.replace("Vlorë", "Vlora");
        string = string.replace("Ersekë", "Erseka");
        return string.toLowerCase().trim();
    }

    /**
     * Fetches usage counters. Every array entry overwrites the same two labels, so with several
     * entries the last one shows, and an empty array leaves the labels unchanged.
     */
    private void getItineraryGenerationCount() {
        getmActivity().showProgressDialog();
        Call<JsonObject> call = RetrofitCall.getRetrofit().create(RestApiInterface.class).getItineraryGenerationCount(getmActivity().getHeaders());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject apiReturnModel = response.body().getAsJsonObject("apiReturnModel");
                    JsonArray dataArray = apiReturnModel.getAsJsonArray("data");

                    for (int i = 0; i < dataArray.size(); i++) {
                        JsonObject jsonObject = dataArray.get(i).getAsJsonObject();
                        // Counts are read as strings, so both numeric and string JSON values
                        // display.
                        String planMyVisitCount = jsonObject.get("planMyVisitCount").getAsString();
                        binding.tvCountOfPlanVisit.setText(planMyVisitCount + " itineraries generated");
                        String inAlbaniaCount = jsonObject.get("inAlbaniaCount").getAsString();
                        binding.tvCountOfDays.setText(inAlbaniaCount + " days generated");
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }

    /**
     * Permission gate for the map path. It shows the rationale dialog when the system says one is
     * due; otherwise it requests both location permissions and hides the map for now. With fine
     * permission already held, it goes straight to checkLocationAndDisplayMap.
     */
    private void checkAndRequestLocationPermission() {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                showPermissionRationaleDialog();
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                hideMap();
            }
        } else {
            checkLocationAndDisplayMap();
        }
    }

    /**
     * OK asks for both permissions again and then checks fine permission at once. The request does
     * not block, so checkPermissionWeather runs here only if the permission was already held when
     * OK was tapped. Cancel only dismisses the dialog and leaves map and weather as they were.
     */
    private void showPermissionRationaleDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle("Location Permission Needed")
                .setMessage("This app requires location access to display the map. Please allow location access.")
                .setPositiveButton("OK", (dialog, which) -> {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        checkPermissionWeather();
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Takes one device fix for the map path. It saves the fix, keeps it as the user-marker point,
     * reverse geocodes it, recenters the map and, inside Albania, loads nearby places. Either fine
     * or coarse permission is enough; with neither, it requests both and hides the map.
     */
    private void checkLocationAndDisplayMap() {
        if (isLocationRequested) {
            return;
        } else if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            hideMap();
            return;
        }
        isLocationRequested = true;
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Define the LocationCallback to handle the location result
        LocationCallback locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                if (locationResult != null && !locationResult.getLocations().isEmpty()) {
                    Location location = locationResult.getLastLocation();
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    SharedPrefHelper.saveCurrentLatitude(getmActivity(), latitude);
                    SharedPrefHelper.saveCurrentLongitude(getmActivity(), longitude);
                    // Kept apart from latitude and longitude, which city-name geocoding also
                    // overwrites, so setLocationData places the user marker at the device fix.
                    finalLatitude = latitude;
                    finalLongitude = longitude;
                    // Runs synchronously, with a blocking Geocoder lookup inside. It sets country
                    // before the Albania check below, and the marker it adds through showMap is
                    // replaced by the clear and marker that follow.
                    getCountryFromLocation(latitude, longitude, location);
                    Log.d("TAG", "Current location: Lat: " + latitude + ", Lng: " + longitude);
                    if (mMap != null) {
                        LatLng currentLatLng = new LatLng(latitude, longitude);
                        // Clearing drops any category markers and the zoom-12 marker from showMap,
                        // so the map ends with one marker at zoom 15.
                        mMap.clear();
                        mMap.addMarker(new MarkerOptions().position(currentLatLng).title("You are here"));
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15));
                    }
                    // country comes from a Geocoder built with the default locale, so this matches
                    // only when that locale names the country "Albania".
                    if ("Albania".equalsIgnoreCase(country)) {
                        getNearbyLocationsByCoordinates(latitude, longitude);
                    }
                    fusedLocationClient.removeLocationUpdates(this);
                } else {
                    Log.d("TAG", "No location result available");
                    hideMap();
                }
                isLocationRequested = false;
            }
        };
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    /**
     * Loads the category arrays for a city id and passes them to setupTabs. A null id, or the text
     * "null" in any case, returns before any request, so a failed lookup in getCityIdByName sends
     * nothing.
     */
    private void getCategoryRecord(String cytiID) {
        if (cytiID == null || cytiID.equalsIgnoreCase("null")) {
            return;
        }
        getmActivity().showProgressDialog();
        Call<JsonObject> call = RetrofitCall.getRetrofit().create(RestApiInterface.class)
                .getCategoryRecords(getmActivity().getHeaders(), cytiID);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject apiReturnModel = response.body().getAsJsonObject("apiReturnModel");
                    JsonObject dataArray = apiReturnModel.getAsJsonObject("data");
                    if (dataArray != null) {
                        // Stored before setupTabs runs, because the tab listener reads this field
                        // rather than the argument.
                        latestTabData = dataArray;
                        setupTabs(latestTabData);
                        binding.tabLayout.setVisibility(View.VISIBLE);
                    }
                    // Checked after setupTabs, so an empty object ends with the tabs hidden even
                    // though the line above showed them.
                    if (dataArray != null && dataArray.isEmpty()) {
                        binding.tabLayout.setVisibility(View.GONE);
                    }
                    // Clears the guard set in checkLocationOfSelectCityDisplayMap on a successful
                    // response only; on failure the flag keeps its value.
                    isLocationRequested = false;
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
                Toast.makeText(getmActivity(), "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rebuilds the tab strip from a category object: an "All" tab, then one tab per known key
     * present, in the fixed order below and with display labels. Every key with a non-empty array,
     * known or not, adds to the first All list. If every array is empty, the method returns right
     * after removing the tabs, and the list and map keep their earlier content.
     */
    private void setupTabs(JsonObject categoryData) {
        binding.tabLayout.removeAllTabs();
        // Fixed display order. A key that appears in the data but not here gets no tab of its own
        // and shows only under All.
        List<String> categoryOrder = Arrays.asList("ACCOMMODATIONS", "EATS/DRINKS", "FUN", "ONLY IN ALBANIA", "NATURE", "GETTING AROUND", "EVENTS");
        List<JsonObject> allItems = new ArrayList<>();
        for (String transformedKey : categoryData.keySet()) {
            JsonArray itemsArray = categoryData.getAsJsonArray(transformedKey);

            if (itemsArray == null || itemsArray.size() == 0) {
                continue;
            }
            String databaseKey = transformCategoryKey(transformedKey);
            allItems.addAll(convertJsonArrayToList(itemsArray));
        }
        if (allItems.isEmpty()) {
            return;
        }

        TabLayout.Tab allTab = binding.tabLayout.newTab().setText("All");
        binding.tabLayout.addTab(allTab);
        for (String categoryKey : categoryOrder) {
            // has() checks the key, not its contents, so a known category with an empty array
            // still gets a tab, and that tab shows an empty list.
            if (categoryData.has(categoryKey)) {
                String transformedKey = transformCategoryKey(categoryKey);
                TabLayout.Tab tab = binding.tabLayout.newTab().setText(transformedKey);
                binding.tabLayout.addTab(tab);
            }
        }

        // The TabLayout's first child is the strip that holds the tab views, so child i is tab i.
        // Margins are 10 pixels on each side, not dp, so the visible gap changes with screen
        // density.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            ViewGroup tabView = (ViewGroup) binding.tabLayout.getChildAt(0);
            View tab = tabView.getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            layoutParams.setMargins(10, 0, 10, 0);
            tab.requestLayout();
        }
        if (allItems.isEmpty() == false) {
            // The first list is loaded directly rather than through the listener, which is
            // attached only after this point.
            loadItemsByPriority(convertListToJsonArray(allItems), "All");
        } else {
            binding.tabLayout.setVisibility(View.GONE);
        }
        // Add tab selection listener
        binding.tabLayout.clearOnTabSelectedListeners();
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab text is the display label, so it is mapped back to the data key, for
                // example "Stays" to ACCOMMODATIONS.
                String selectedCategoryKey = tab.getText().toString();

                if (selectedCategoryKey.equals("All")) {
                    // Handle the "All" tab, combining all items from different categories
                    JsonArray allItemsArray = new JsonArray();

                    // Iterate over each category in the returned data and add the items to the array
                    for (String category : latestTabData.keySet()) {
                        JsonArray categoryItemsArray = latestTabData.getAsJsonArray(category);
                        if (categoryItemsArray != null) {
                            for (JsonElement item : categoryItemsArray) {
                                allItemsArray.add(item);
                            }
                        }
                    }
                    loadItemsByPriority(allItemsArray, "All");
                } else {
                    // Handle individual category selection
                    String transformedKey = reverseTransformCategoryKey(selectedCategoryKey);
                    // Unknown keys pass through both transforms unchanged, so a label equal to its
                    // key still finds its array.
                    JsonArray itemsArray = latestTabData.getAsJsonArray(transformedKey);
                    loadItemsByPriority(itemsArray, selectedCategoryKey);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Builds a JsonArray with the objects in list order.
     */
    private JsonArray convertListToJsonArray(List<JsonObject> jsonObjectList) {
        JsonArray jsonArray = new JsonArray();
        for (JsonObject jsonObject : jsonObjectList) {
            jsonArray.add(jsonObject);
        }
        return jsonArray;
    }

    /**
     * Keeps only object elements and sorts them by ascending "priority" when at least one item has
     * that field, then hands them to loadItemsIntoTab. Items without priority count as
     * Integer.MAX_VALUE, so priorities 3, none, 1 come out as 1, 3, none. List.sort is stable, so
     * equal priorities keep server order; with no priority anywhere the order is unchanged.
     */
    private void loadItemsByPriority(JsonArray itemsArray, String categoryKey) {
        List<JsonObject> itemList = new ArrayList<>();
        for (JsonElement element : itemsArray) {
            if (element.isJsonObject()) {
                itemList.add(element.getAsJsonObject());
            }
        }
        boolean hasPriority = itemList.stream()
                .anyMatch(item -> item.has("priority"));

        if (hasPriority) {
            itemList.sort((item1, item2) -> {
                int priority1 = item1.has("priority") ? item1.get("priority").getAsInt() : Integer.MAX_VALUE;
                int priority2 = item2.has("priority") ? item2.get("priority").getAsInt() : Integer.MAX_VALUE;
                return Integer.compare(priority1, priority2);
            });
        }
        JsonArray sortedItemsArray = new JsonArray();
        for (JsonObject item : itemList) {
            sortedItemsArray.add(item);
        }
        Log.e("TAG", "loadItemsByPriority: " + sortedItemsArray);
        // Load items into the corresponding tab
        loadItemsIntoTab(convertJsonArrayToList(sortedItemsArray), categoryKey);
    }

    // Helper method to transform category keys for the UI
    private String transformCategoryKey(String databaseKey) {
        // "Stays" is the one label not taken from the key's own words. reverseTransformCategoryKey
        // must keep exact inverse pairs, or selecting a tab looks up a key that does not exist.
        switch (databaseKey) {
            case "EATS/DRINKS":
                return "Eats/Drinks";
            case "FUN":
                return "Fun";
            case "NATURE":
                return "Nature";
            case "GETTING AROUND":
                return "Getting Around";
            case "ONLY IN ALBANIA":
                return "Only in Albania";
            case "ACCOMMODATIONS":
                return "Stays";
            case "EVENTS":
                return "Events";
            default:
                return databaseKey;
        }
    }

    /**
     * Exact inverse of transformCategoryKey for the seven known keys; any other label is returned
     * unchanged.
     */
    private String reverseTransformCategoryKey(String transformedKey) {
        switch (transformedKey) {
            case "Eats/Drinks":
                return "EATS/DRINKS";
            case "Fun":
                return "FUN";
            case "Nature":
                return "NATURE";
            case "Getting Around":
                return "GETTING AROUND";
            case "Only in Albania":
                return "ONLY IN ALBANIA";
            case "Stays":
                return "ACCOMMODATIONS";
            case "Events":
                return "EVENTS";
            default:
                return transformedKey;
        }
    }


    /**
     * Elements that are not objects, such as strings or JSON nulls, are dropped without notice.
     */
    private List<JsonObject> convertJsonArrayToList(JsonArray jsonArray) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : jsonArray) {
            if (element.isJsonObject()) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    /**
     * Shows one category's items in both the list and the map. Past events are dropped, each
     * remaining item with coordinates gets a marker tagged with its JSON, and the camera fits all
     * markers. The map is cleared first, so no markers from the previous tab or the nearby view
     * stay.
     */
    private void loadItemsIntoTab(List<JsonObject> cityList, String categoryKey) {
        List<LatLng> latLngList = new ArrayList<>();
        if (mMap != null) {
            mMap.clear();
            mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(getmActivity(), "City"));
        }
        List<JsonObject> itemList = new ArrayList<>();
        // The pattern has no zone, so event times are read in the device time zone. parse reads
        // from the start of the text and ignores anything after a full match, such as fractional
        // seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        long currentTimeMillis = System.currentTimeMillis();
        for (JsonObject city : cityList) {
            try {
                if (city.has("eventDate")) {
                    Date eventDate = sdf.parse(city.get("eventDate").getAsString());
                    // Only events strictly earlier than now are skipped; an event at the current
                    // second or later stays.
                    if (eventDate != null && eventDate.getTime() < currentTimeMillis) {
                        continue;
                    }
                }
                // Added before the coordinate check, so an item with JSON-null coordinates is
                // listed but gets no marker.
                itemList.add(city);

                if (!city.get("latitude").isJsonNull() && !city.get("longitude").isJsonNull()) {
                    double lat = city.get("latitude").getAsDouble();
                    double lng = city.get("longitude").getAsDouble();
                    LatLng position = new LatLng(lat, lng);
                    latLngList.add(position);
                    if (mMap != null) {
                        String name = city.get("name").getAsString();
                        Marker marker = mMap.addMarker(new MarkerOptions().position(position).title(name));
                        // The tag carries the item's JSON, so the info-window listener can open
                        // its details without a lookup.
                        marker.setTag(city);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // A new adapter is created on every tab change and replaces the previous one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getmActivity(), RecyclerView.VERTICAL, false);
        binding.rvNearBy.setLayoutManager(linearLayoutManager);
        BookmarkAdapter madapter = new BookmarkAdapter(mActivity, itemList, "City");
        binding.rvNearBy.setAdapter(madapter);
        if (!latLngList.isEmpty() && mMap != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : latLngList) {
                builder.include(latLng);
            }
            LatLngBounds bounds = builder.build();
            // Padding, in pixels, around the fitted bounds.
            int padding = 100;
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);
            // Reached only when the map is ready and a point was collected. The bounds include
            // every marker, so a single point gives a zero-size box centered on it.
            mMap.moveCamera(cameraUpdate);
            // Opens SearchDetaillsScreen with the item JSON and isFromNearByLocation false;
            // setLocationData sets the same flag to true for nearby places.
            mMap.setOnInfoWindowClickListener(marker -> {
                JsonObject clickedCity = (JsonObject) marker.getTag();
                if (clickedCity != null) {
                    SearchDetaillsScreen detailsScreen = new SearchDetaillsScreen();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 0);
                    bundle.putBoolean("isFromNearByLocation", false);
                    bundle.putString("searchList", clickedCity.toString());
                    detailsScreen.setArguments(bundle);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(), detailsScreen, 3);
                }
            });
        }
    }

    /**
     * Resolves the saved city to an id and loads its categories. It needs fine or coarse location
     * permission even though the lookup uses only the saved name; without either, it requests both
     * and stops. The guard is set before the lookup and cleared when getCategoryRecord succeeds.
     */
    private void checkLocationOfSelectCityDisplayMap() {
        if (ActivityCompat.checkSelfPermission(getmActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getmActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getmActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return;
        }
        isLocationRequested = true;
        String cityID = getCityIdByName(SharedPrefHelper.getCity(getmActivity()));
        Log.e("TAG", "checkLocationOfSelectCityDisplayMap: " + cityID);
        getCategoryRecord(cityID);
    }


    /**
     * Asks the server for places near a coordinate. A JSON-null data field is tested before
     * getAsJsonObject, so the cast is never tried on null.
     */
    private void getNearbyLocationsByCoordinates(double latitude, double longitude) {
        getmActivity().showProgressDialog();
        Call<JsonObject> call = RetrofitCall.getRetrofit().create(RestApiInterface.class)
                .getNearbyLocationsByCoordinates(getmActivity().getHeaders(), latitude, longitude);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null
                        && !response.body().getAsJsonObject("apiReturnModel").get("data").isJsonNull()) {
                    JsonObject apiReturnModel = response.body().getAsJsonObject("apiReturnModel");
                    JsonObject dataArray = apiReturnModel.getAsJsonObject("data");
                    if (dataArray != null) {
                        setLocationData(dataArray);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }

    /**
     * Draws nearby places for each category key. Each location becomes a marker tagged with its
     * JSON, under the "Albania" info-window style, and a marker with a custom icon is added at the
     * stored device fix. Every location must carry latitude, longitude and locationName.
     */
    private void setLocationData(JsonObject apiReturnModel) {
        Set<String> categoryKeys = apiReturnModel.keySet();
        for (String key : categoryKeys) {
            JsonArray locationArray = apiReturnModel.getAsJsonArray(key);
            List<JsonObject> locationList = new ArrayList<>();
            List<LatLng> latLngList = new ArrayList<>();
            if (mMap != null) {
                mMap.clear();
                mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(getmActivity(), "Albania"));
            }
            for (JsonElement element : locationArray) {
                JsonObject location = element.getAsJsonObject();
                locationList.add(location);
                double locationLatitude = location.get("latitude").getAsDouble();
                double locationLongitude = location.get("longitude").getAsDouble();
                String locationName = location.get("locationName").getAsString();
                JsonArray bannerUrlArray = location.getAsJsonArray("bannerUrl");

                LatLng latLng = new LatLng(locationLatitude, locationLongitude);
                latLngList.add(latLng);
                if (mMap != null) {
                    Marker marker = mMap.addMarker(new MarkerOptions().position(latLng).title(locationName));
                    marker.setTag(location);
                }
            }
            // finalLatitude and finalLongitude come from the fix in checkLocationAndDisplayMap,
            // the only path that leads to this method.
            LatLng Current = new LatLng(finalLatitude, finalLongitude);
            latLngList.add(Current);
            if (mMap != null) {
                // The drawable is decoded and scaled to 110 by 110 pixels, without filtering, for
                // each key; the scaled copy becomes the marker icon.
                Bitmap markerIcon = BitmapFactory.decodeResource(getResources(), R.drawable.map_placeholder);
                Bitmap resizedBitmap = Bitmap.createScaledBitmap(markerIcon, 110, 110, false);
                mMap.addMarker(new MarkerOptions().title("You are here").position(Current).icon(BitmapDescriptorFactory.fromBitmap(resizedBitmap)));
            }
            if (!latLngList.isEmpty()) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (LatLng latLng : latLngList) {
                    builder.include(latLng);
                }
                LatLngBounds bounds = builder.build();
            }
            mMap.setOnInfoWindowClickListener(marker1 -> {
                JsonObject clickedLocation = (JsonObject) marker1.getTag();
                if (clickedLocation != null) {
                    SearchDetaillsScreen detailsScreen = new SearchDetaillsScreen();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 0);
                    bundle.putBoolean("isFromNearByLocation", true);
                    bundle.putString("searchList", clickedLocation.toString());
                    detailsScreen.setArguments(bundle);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(), detailsScreen, 3);
                }
            });
        }
    }

    /**
     * Reverse geocodes one fix, stores country and locality in fields and preferences, and shows
     * or hides the map by whether the country is Albania. Returns the country name, or null when
     * the fix is null, the fragment is detached, no address is found or the geocoder throws. Each
     * null result reached after the geocoder call also hides the map and the progress dialog.
     */
    private String getCountryFromLocation(double latitude, double longitude, Location location) {
        if (location == null) {
            getmActivity().hideProgressDialog();
            binding.clMap.setVisibility(View.GONE);
            return null;
        }
        // Checked before the Geocoder is built, since it needs a live context; a detached fragment
        // returns without touching any view.
        if (!isAdded() || getContext() == null) {
            return null;
        }
        Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
        try {
            // Blocking lookup limited to one result. It runs inside the location callback on the
            // main looper.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                country = address.getCountryName();  // Set the class-level variable
                cityName = address.getLocality();// Set the class-level variable
                Log.d("TAG", "Country found: " + country);
                Log.d("TAG", "cityname found: " + cityName);

                if (country != null) {
                    // The locality can be null even when a country is found; it is saved as
                    // returned.
                    SharedPrefHelper.saveCity(getContext(), cityName);
                    SharedPrefHelper.saveCountry(getContext(), country);
                    if ("Albania".equalsIgnoreCase(country)) {
                        showMap(location);
                    } else {
                        hideMap();
                    }
                } else {
                    Log.e("TAG", "Country could not be determined.");
                    hideMap();
                }
                getmActivity().hideProgressDialog();
                return country;  // Return country name
            } else {
                getmActivity().hideProgressDialog();
                hideMap();
                Log.e("TAG", "No addresses found for location.");
            }
        } catch (Exception e) {
            getmActivity().hideProgressDialog();
            hideMap();
            Log.e("TAG", "Geocoder failed", e);
        }
        return null;
    }

    /**
     * Adds a marker and zooms to level 12 only once the map is ready; before that, the container's
     * visibility is left unchanged.
     */
    private void showMap(Location location) {
        if (mMap != null) {
            LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            mMap.addMarker(new MarkerOptions().position(currentLatLng).title("You are here!"));
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 12f));
            binding.clMap.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The container is hidden even before the map is ready; markers are cleared only once it is.
     */
    private void hideMap() {
        if (mMap != null) {
            mMap.clear();
        }
        binding.clMap.setVisibility(View.GONE);
    }

    /**
     * The arrow buttons step the blog carousel one item at a time. With items 2 to 4 visible, next
     * scrolls to 5 and previous to 1. Previous stops at index 0 and next at blogList.size() - 1.
     */
    private void setScrollButtons() {
        linearLayoutManager = (LinearLayoutManager) binding.rvBlogResource.getLayoutManager();
        if (linearLayoutManager != null) {
            binding.ivPrevious.setOnClickListener(v -> {
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition > 0) {
                    linearLayoutManager.smoothScrollToPosition(binding.rvBlogResource, null, firstVisibleItemPosition - 1);
                }
            });
            binding.ivNext.setOnClickListener(v -> {
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // On an empty list the last visible position is -1, and -1 < -1 is false, so
                // nothing scrolls; previous likewise needs a position above 0.
                if (lastVisibleItemPosition < blogList.size() - 1) {
                    linearLayoutManager.smoothScrollToPosition(binding.rvBlogResource, null, lastVisibleItemPosition + 1);
                }
            });
        }
    }

    /**
     * Appends every blog object in the response to blogList and refreshes the adapter. Existing
     * entries are kept, so the list only grows, and a failure changes nothing.
     */
    private void getBlogs() {
        Call<JsonObject> call = RetrofitCall.getRetrofit().create(RestApiInterface.class).getBlogs(getmActivity().getHeaders());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject apiReturnModel = response.body().getAsJsonObject("apiReturnModel");
                    JsonArray dataArray = apiReturnModel.getAsJsonArray("data");
                    for (int i = 0; i < dataArray.size(); i++) {
                        JsonObject jsonObject = dataArray.get(i).getAsJsonObject();
                        blogList.add(jsonObject);
                    }
                    blogResourceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    /**
     * Applies a city change announced by a local broadcast: it updates the header and preferences,
     * reloads the city's categories, and geocodes the city name to fetch its weather. This
     * fragment's own dialog sends the same action, so after OK in showCitySelectionDialog these
     * steps run a second time here.
     */
    private final BroadcastReceiver cityChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String newCity = intent.getStringExtra("selectedCity");
            Log.d("Receiver", "New city selected: " + newCity);
            selectedCity = newCity;
            binding.inclAppBar.tvCityName.setText(selectedCity);
            binding.tvSelectCity.setText(selectedCity);
            SharedPrefHelper.saveCity(getmActivity(), selectedCity);
            binding.tvCity.setText("Welcome to " + selectedCity);
            binding.tvCity.setVisibility(View.VISIBLE);
            binding.lnCityNotSelect.setVisibility(View.GONE);
            isLocationRequested = false;
            checkLocationOfSelectCityDisplayMap();
            // Delivered on the main thread, so this blocking lookup runs there. A missing extra
            // gives a null name, which getFromLocationName rejects with IllegalArgumentException,
            // caught below.
            Geocoder geocoder = new Geocoder(requireContext(), Locale.getDefault());
            try {
                List<Address> addressList = geocoder.getFromLocationName(selectedCity, 1);
                if (addressList != null && !addressList.isEmpty()) {
                    latitude = addressList.get(0).getLatitude();
                    longitude = addressList.get(0).getLongitude();
                    // Weather follows the geocoded position of the city name, not the device fix,
                    // and this overwrites latitude and longitude.
                    fetchWeatherData(latitude, longitude);
                    Log.d("CityLocation", "Lat: " + latitude + ", Lng: " + longitude);
                }
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds a single-choice list from cityNames with the saved city checked. Taps only update
     * selectedCity. OK commits it to views and preferences, reloads categories, broadcasts the
     * change, logs an analytics event and fetches weather for the geocoded city.
     */
    private void showCitySelectionDialog() {
        selectedCity = SharedPrefHelper.getCity(getmActivity());
        String[] cities = cityNames.toArray(new String[0]);
        // Index of the currently selected city, or -1 if none
        int checkedItem = (selectedCity == null || selectedCity.isEmpty() || !cityNames.contains(selectedCity)) ? -1 : cityNames.indexOf(selectedCity);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle("Select City")
                .setSingleChoiceItems(cities, checkedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedCity = cities[which];
                    }
                })
                .setNegativeButton("Cancel", null)
                .setPositiveButton("OK", (d, which) -> {
                    d.dismiss();
                    binding.inclAppBar.tvCityName.setText(selectedCity);
                    binding.tvSelectCity.setText(selectedCity);
                    SharedPrefHelper.saveCity(getmActivity(), selectedCity);
                    binding.tvCity.setText("Welcome to " + selectedCity);
                    binding.tvCity.setVisibility(View.VISIBLE);
                    binding.lnCityNotSelect.setVisibility(View.GONE);
                    isLocationRequested = false;
                    checkLocationOfSelectCityDisplayMap();
                    // Sent after the preference is saved, so a receiver that reads
                    // SharedPrefHelper sees the new city.
                    Intent intent = new Intent("com.albania.CITY_CHANGED");
                    intent.putExtra("selectedCity", selectedCity);
                    LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("city", selectedCity);
                    getmActivity().setMixPanelEvent("clicked_city", bundle1);
                    Geocoder geocoder = new Geocoder(requireContext(), Locale.getDefault());
                    try {
                        List<Address> addressList = geocoder.getFromLocationName(selectedCity, 1);
                        if (addressList != null && !addressList.isEmpty()) {
                            latitude = addressList.get(0).getLatitude();
                            longitude = addressList.get(0).getLongitude();
                            fetchWeatherData(latitude, longitude);
                            Log.d("CityLocation", "Lat: " + latitude + ", Lng: " + longitude);
                        }
                    } catch (IOException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                })
                .show();
    }

    /**
     * Wires navigation. Two city rows open the picker, search opens SearchScreen, and the avatar
     * opens the member or guest profile depending on login. The two journey rows record the choice
     * that btnContinue routes on later.
     */
    private void setClicks() {
        binding.lnCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCitySelectionDialog();
            }
        });
        binding.inclAppBar.lnSelectCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCitySelectionDialog();
            }
        });
        binding.etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new SearchScreen(), 3);
            }
        });
        binding.inclAppBar.imgPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                if (login != null) {
                    bundle.putString("email", login.email);
                }
                if (login != null) {
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new MyProfileScreen(), 3);
                } else {
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new ContinueAsGuestProfileScreen(), 3);

                }
            }
        });
        // The flags are set before navigating, so a later press of btnContinue routes to
        // MoreScreen.
        binding.lnCurrentlyInArbania.setOnClickListener(view -> {
            isCurrentlyInAlbaniaSelected = true;
            isPlanningToVisitAlbaniaSelected = false;
            Bundle bundle = new Bundle();
            if (login != null) {
                bundle.putString("email", login.email);
            }
            getmActivity().setMixPanelEvent("homescreen_currently_in_albania_clicked", bundle);
            getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new PlanMyDayScreen(), 3);
        });

        // Opens the itinerary generator with plan_screen false and isFromPlanScreen true, then
        // logs the event; the flags make btnContinue route to PlanToTripScreen.
        binding.lnPlanningVisingArbania.setOnClickListener(view -> {
            isCurrentlyInAlbaniaSelected = false;
            isPlanningToVisitAlbaniaSelected = true;
            GeneratePlanItineraryScreen generatePlanItineraryScreen = new GeneratePlanItineraryScreen();
            Bundle bundle = new Bundle();
            bundle.putBoolean("plan_screen", false);
            bundle.putBoolean("isFromPlanScreen", true);
            generatePlanItineraryScreen.setArguments(bundle);
            getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), generatePlanItineraryScreen, 3);
            Bundle bundle1 = new Bundle();
            if (login != null) {
                bundle1.putString("email", login.email);
            }
            getmActivity().setMixPanelEvent("homescreen_planning_visiting_albania_clicked", bundle1);
        });

        binding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                if (login != null) {
                    bundle.putString("email", login.email);
                }
                if (isCurrentlyInAlbaniaSelected) {
                    // The order matters: getVisibleFrame is read after the switch to bottom tab 5.
                    getmActivity().selectBottomTab(5);
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new MoreScreen(), 3);
                } else if (isPlanningToVisitAlbaniaSelected) {
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new PlanToTripScreen(), 3);
                }
            }
        });
    }

    /**
     * Opens the place autocomplete overlay limited to country code AL, asking for id, name,
     * address and coordinates; the pick comes back through someActivityResultLauncher.
     */
    private void showPlaceSearch() {
        List<Place.Field> fields = Arrays.asList(
                Place.Field.ID, Place.Field.NAME,
                Place.Field.ADDRESS, Place.Field.LAT_LNG);
        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                .setCountry("AL")
                .build(getmActivity());
        someActivityResultLauncher.launch(intent);
    }

    /**
     * Opens DailyItineraryScreen for the locality of the last device fix. cityName is null until
     * getCountryFromLocation has run, and it is passed as is.
     */
    private void showLocationBasedSearch() {
        Bundle bundle1 = new Bundle();
        if (login != null) {
            bundle1.putString("email", login.email);
        }
        bundle1.putString("cityName", cityName);
        getmActivity().setMixPanelEvent("homescreen_search_by_your_location_clicked", bundle1);
        DailyItineraryScreen dailyItineraryScreen = new DailyItineraryScreen();
        Bundle bundle = new Bundle();
        bundle.putString("cityName", cityName);
        bundle.putBoolean("isFromPlanScreen", false);
        dailyItineraryScreen.setArguments(bundle);
        getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), dailyItineraryScreen, 3);
    }

    /**
     * Registered in a field initializer, which runs while the fragment is constructed, as
     * registerForActivityResult requires. A picked place is reverse geocoded to a city name, which
     * opens DailyItineraryScreen and goes into an analytics event.
     */
    final ActivityResultLauncher<Intent> someActivityResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                Intent data = result.getData();
                                if (data != null) {
                                    Place place = Autocomplete.getPlaceFromIntent(data);
                                    Log.e("TAG", "Selected Place: " + place.getName());

                                    LatLng latLng = place.getLatLng();
                                    if (latLng != null) {
                                        double latitude = latLng.latitude;
                                        double logitude = latLng.longitude;
                                        Log.e("TAG", "Selected longitude: " + latitude + "   " + logitude);

                                        // Use Geocoder to get the address from the latitude and longitude
                                        Geocoder geocoder = new Geocoder(getmActivity().getApplicationContext(), Locale.getDefault());
                                        try {
                                            List<Address> addresses = geocoder.getFromLocation(latitude, logitude, 1);
                                            if (addresses != null && !addresses.isEmpty()) {
                                                Address address = addresses.get(0);
                                                Log.e("TAG", "Full Address: " + address.toString());

                                                // Get the city name (locality)
                                                String cityName = address.getLocality();
                                                // The city name falls back from locality to
                                                // sub-admin area to admin area, so a pick with no
                                                // locality uses its district or region name, and a
                                                // null may still get through.
                                                if (cityName == null) {
                                                    cityName = address.getSubAdminArea();
                                                }
                                                if (cityName == null) {
                                                    cityName = address.getAdminArea();
                                                }

                                                Log.e("TAG", "City Name: " + cityName);

                                                // Pass cityName to the next fragment
                                                DailyItineraryScreen dailyItineraryScreen = new DailyItineraryScreen();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("cityName", cityName);
                                                bundle.putBoolean("isFromPlanScreen", false);
                                                dailyItineraryScreen.setArguments(bundle);
                                                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), dailyItineraryScreen, 3);

                                                Bundle bundle1 = new Bundle();
                                                if (login != null) {
                                                    bundle1.putString("email", login.email);
                                                }
                                                bundle1.putString("cityName", cityName);
                                                getmActivity().setMixPanelEvent("homescreen_search_by_place_clicked", bundle1);
                                            } else {
                                                Log.e("TAG", "No address found for the location.");
                                            }
                                        } catch (IOException e) {
                                            Log.e("TAG", "Geocoder IOException: " + e.getMessage());
                                        }
                                    }
                                }
                            } else if (result.getResultCode() == AutocompleteActivity.RESULT_ERROR) {
                                // On RESULT_ERROR the status is read from the returned intent; a
                                // null status is logged as "Unknown error".
                                Status status = Autocomplete.getStatusFromIntent(result.getData());
                                Log.e("TAG", "Error: " + (status != null ? status.getStatusMessage() : "Unknown error"));
                            } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                                Log.e("TAG", "Place selection canceled by user.");
                            }
                        }
                    });

    /**
     * Stores the map for every null-checked use above. Markers that code tried to add before this
     * point were skipped, not queued.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setAllGesturesEnabled(true);
    }

    /**
     * Handles request code 1, which every permission request here uses. Only the first result is
     * checked, and fine location comes first in each request array. A grant starts one weather
     * fix, not the map path, under the same guard and permission re-check as
     * checkPermissionWeather.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (isLocationRequested) {
                return;
            } else if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                hideMap();
                return;
            }
            isLocationRequested = true;
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(5000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            LocationCallback locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(@NonNull LocationResult locationResult) {
                    if (locationResult != null && !locationResult.getLocations().isEmpty()) {
                        Location location = locationResult.getLastLocation();
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        // Only the weather is refreshed here; an empty result hides the map
                        // instead.
                        fetchWeatherData(latitude, longitude);
                        fusedLocationClient.removeLocationUpdates(this);
                    } else {
                        Log.d("TAG", "No location result available");
                        hideMap();
                    }
                    isLocationRequested = false;
                }
            };
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        }
    }
}
