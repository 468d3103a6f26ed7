/*
 * Shows the detail screen for one nature place, passed in as a JSON string argument, with its
 * text, banner, gallery, video, bookmark toggle and a map of nearby places grouped into tabs.
 * onViewCreated sets up the toolbar and lists and asks for the map asynchronously. It then calls
 * setData, which parses the argument and starts four independent requests: how-to-reach steps, the
 * place's location record, view counts and 360° views. The location response feeds a nearby-places
 * request whose categories become tabs. Picking a tab sorts that category by priority, drops past
 * events, and fills both the horizontal list and the map markers. Name, ids, coordinates and the
 * 360 lists are shared fields, written by setData or the callbacks and read later by click
 * handlers.
 */
package com.zalsavio.albania360.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.adapter.GalleryAdapter;
import com.zalsavio.albania360.adapter.NearByLocationAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.databinding.FragmentNatureDetailsScreenBinding;
import com.bumptech.glide.Glide;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener;
import com.google.android.material.tabs.TabLayout.Tab;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that also receives the GoogleMap through OnMapReadyCallback. getmActivity() and
 * mActivity come from BaseFragment and supply the host's progress dialog, request headers,
 * analytics events and fragment navigation.
 */
public class NatureDetailsScreen extends BaseFragment implements OnMapReadyCallback {
    FragmentNatureDetailsScreenBinding binding;
    LinearLayoutManager linearLayoutManager3;
    GalleryAdapter galleryAdapter;
    NearByLocationAdapter nearByLocationAdapter;
    /**
     * Raw JSON text of the place record, read from the "natureList" argument and parsed by
     * setData.
     */
    String natureList;
    /**
     * Logged-in user row from the local database, or null when nobody is logged in. When it is
     * null, the save button opens the login dialog and "email" is left out of the analytics
     * bundle.
     */
    Login login;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Null until onMapReady runs, so loadItemsIntoTab checks it before touching markers or the
     * camera.
     */
    private GoogleMap mMap;
    /**
     * 360 view URLs and their titles, refilled by get360Details and handed to Webview360Screen. A
     * URL entry can be null when no src attribute was found.
     */
    ArrayList<String> urlList = new ArrayList<>();
    ArrayList<String> titleList = new ArrayList<>();

    /**
     * Starts empty and backs only the first GalleryAdapter; setData swaps in an adapter built from
     * the parsed URLs.
     */
    List<String> galleryImageUrls = new ArrayList<>();
    /**
     * Analytics parameters sent with each click event. It is built at the end of onViewCreated,
     * after setData has filled name.
     */
    Bundle bundle;
    /**
     * Boxed flag from the record's isBookMark, flipped by the two bookmark calls and unboxed by
     * the save click.
     */
    Boolean isBookMark;
    /**
     * Parsed by setData. bannerImageUrl holds only the first banner URL, and all three values are
     * also sent in the bookmark request body.
     */
    String name, bannerImageUrl, natureId;
    Integer subcategoryId, locationId;
    /**
     * latitude and longitude are set from the location record response; the final pair copies
     * them.
     */
    double latitude, longitude, finalLatitude, finalLongitude;
    String locationname;
    /**
     * How-to-reach steps from getHowToReach; only their count is used here, to show or hide the
     * button.
     */
    ArrayList<JsonObject> stepList=new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists, so later location lookups can use it.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode shifts the window instead of resizing it when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentNatureDetailsScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies the hidden bottom bar each time this fragment becomes visible again, not only
        // on first creation.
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
        // The map lives in a child fragment of the layout. getMapAsync calls onMapReady later on
        // the main thread, so mMap is still null for anything that runs before then.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        if (getArguments() != null) {
            natureList = getArguments().getString("natureList");
        }
        login = getmActivity().getDb().getAppDao().getLoginUser();
        String title = getString(R.string.nature);
        binding.inclAppBar.tvTitle.setText(title);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        binding.inclAppBar.cvCreateItenery.setVisibility(View.GONE);
        binding.inclAppBar.cvCity.setVisibility(View.GONE);
        binding.inclAppBar.imgChat.setVisibility(View.GONE);
        binding.inclAppBar.imgSave.setVisibility(View.VISIBLE);
        binding.inclAppBar.imgShare.setVisibility(View.VISIBLE);

        // The gallery scrolls sideways; its adapter is replaced in setData once the URLs are
        // known.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        binding.rvGallery.setLayoutManager(linearLayoutManager2);
        galleryAdapter = new GalleryAdapter(getmActivity(), galleryImageUrls);
        binding.rvGallery.setAdapter(galleryAdapter);
        linearLayoutManager3 = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        binding.rvStays.setLayoutManager(linearLayoutManager3);
        // Empty starting adapter. At this point latitude and longitude are still 0 and name is
        // null, because setData has not run yet; loadItemsIntoTab replaces this adapter.
        nearByLocationAdapter = new NearByLocationAdapter(getmActivity(), new ArrayList<JsonObject>(), latitude, longitude, name);
        binding.rvStays.setAdapter(nearByLocationAdapter);


        // Puts 10 px on each side of the tabs declared in the layout. getChildAt(0) is the
        // TabLayout's inner strip, which holds one view per tab. setupTabs repeats this after
        // rebuilding the tabs.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(10, 0, 10, 0); // Add margins between tabs
            tab.requestLayout();
        }

        // setData must run before the bundle below so that "place name" gets the parsed name. Its
        // network calls are only queued here and answer later.
        setData();
        bundle = new Bundle();
        if (login != null)
            bundle.putString("email", login.email);
        bundle.putString("place name", name);
    }

    /**
     * Returns the YouTube video id, or null when the URL matches none of the known forms. Watch
     * URLs take the "v" query value, "live/" and "/shorts/" URLs take the last path segment, and
     * youtu.be links take what follows the last slash, up to any query string. Errors are logged
     * and also give null.
     */
    private String extractVideoId(String videoUrl) {
        String videoId = null;
        try {
            // A null URL throws at contains and is caught, so it also gives null.
            if (videoUrl.contains("youtube.com")) {
                Uri uri = Uri.parse(videoUrl);
                // "v=" is tested first, so a live or shorts URL that also carries a v query still
                // uses that value. Example: a watch URL ending in ?v=abc123&t=10 gives abc123.
                if (videoUrl.contains("v=")) {

                    videoId = uri.getQueryParameter("v");
                } else if (videoUrl.contains("live/")) {

                    videoId = uri.getLastPathSegment();
                } else if (videoUrl.contains("/shorts/")) {

                    videoId = uri.getPathSegments().get(uri.getPathSegments().size() - 1);
                }
            } else if (videoUrl.contains("youtu.be/")) {

                // Example: youtu.be/abc123?si=xyz is cut after the last slash to abc123?si=xyz,
                // then at the first "?" to abc123.
                videoId = videoUrl.substring(videoUrl.lastIndexOf("/") + 1).split("\\?")[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoId;
    }

    /**
     * Fetches the location record for the id setData passes, which is the record's locationId.
     * Each entry in data overwrites the coordinate and address fields and starts its own nearby
     * search. With several entries, the last entry's values stay in the fields while every search
     * still runs.
     */
    private void getLocationByLocationId(Integer subCategoryId) {
        getmActivity().showProgressDialog();
        RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);

        Call<JsonObject> call = restApiInterface.getLocationByLocationId(
                getmActivity().getHeaders(),
                subCategoryId
        );

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonResponse = response.body();
                    // Expects apiReturnModel.data to be an array of objects with numeric longitude
                    // and latitude and a string locationAddress.
                    JsonArray data = jsonResponse.getAsJsonObject("apiReturnModel").getAsJsonArray("data");
                    for (int i = 0; i < data.size(); i++) {
                        JsonObject candidateData = data.get(i).getAsJsonObject();
                        longitude = candidateData.get("longitude").getAsDouble();
                        latitude = candidateData.get("latitude").getAsDouble();
                        locationname = candidateData.get("locationAddress").getAsString();
                        finalLatitude = latitude;
                        finalLongitude = longitude;
                        getNearbyLocationsByCoordinates(latitude, longitude);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A failure only hides the dialog; no nearby search starts, so the tabs and map
                // stay as the layout left them.
                getmActivity().hideProgressDialog();
            }
        });
    }

    /**
     * Requests places near the given point. A non-null data object maps category keys to arrays of
     * places and is turned into tabs by setupTabs.
     */
    private void getNearbyLocationsByCoordinates(double latitude, double longitude) {
        getmActivity().showProgressDialog();
        RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = restApiInterface.getNearbyLocationsByCoordinates(
                getmActivity().getHeaders(),
                latitude,
                longitude
        );

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonResponse = response.body();
                    // data is JSON null when the server has nothing to return; that case leaves
                    // the current tabs untouched.
                    if (!jsonResponse.getAsJsonObject("apiReturnModel").get("data").isJsonNull()) {
                        JsonObject data = jsonResponse.getAsJsonObject("apiReturnModel").getAsJsonObject("data");
                        if (data != null) {
                            setupTabs(data);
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
     * Builds one tab per category whose array has at least one element, in the JSON object's key
     * order. Labels pass through transformCategoryKey and are mapped back by
     * reverseTransformCategoryKey on selection, so the two switches must stay inverse. Example:
     * Eat with 2 items, Stay empty and Event with 1 item give the tabs Eats/Drinks and Events, and
     * the Eat list loads first.
     */
    private void setupTabs(JsonObject data) {
        binding.tabLayout.removeAllTabs();
        List<String> nonEmptyKeys = new ArrayList<>();
        for (String key : data.keySet()) {
            // Each value must be a JSON array or the cast fails; an empty array gets no tab.
            JsonArray items = data.getAsJsonArray(key);
            if (items != null && items.size() != 0) {
                String transformedKey = transformCategoryKey(key);
                Tab tab = binding.tabLayout.newTab().setText(transformedKey);
                binding.tabLayout.addTab(tab);
                nonEmptyKeys.add(key);
            }
        }
        // With no non-empty category, the tab bar stays empty and the list and map keep what they
        // showed before.
        if (nonEmptyKeys.isEmpty()) {
            return;
        }
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(10, 0, 10, 0); // Add margins between tabs
            tab.requestLayout();
        }
        // Adding the first tab to the emptied bar selects it before the listener below exists, so
        // the first category has to be loaded directly here.
        String firstKey = nonEmptyKeys.get(0);
        loadItemsByPriority(data.getAsJsonArray(firstKey), firstKey);
        binding.tabLayout.addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // The selected label is mapped back to its JSON key. This works because every
                // label was produced by transformCategoryKey above.
                String selectedTabName = tab.getText().toString();
                String originalKey = reverseTransformCategoryKey(selectedTabName);
                JsonArray items = data.getAsJsonArray(originalKey);
                loadItemsByPriority(items, originalKey);
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    /**
     * Keeps only object elements and sorts them by ascending priority, with items that lack one
     * placed last. A new array then goes to loadItemsIntoTab. Example: priorities 3, none, 1 come
     * out as 1, 3, none. List.sort is stable, so equal priorities keep the server order.
     */
    private void loadItemsByPriority(JsonArray items, String key) {
        List<JsonObject> itemList = new ArrayList<>();
        for (JsonElement element : items) {
            if (element.isJsonObject()) {
                itemList.add(element.getAsJsonObject());
            }
        }
        // When no item has a priority, the sort is skipped and the server order is kept as is.
        boolean hasPriority = itemList.stream().anyMatch(item -> item.has("priority"));
        if (hasPriority) {
            itemList.sort((o1, o2) -> {
                int priority1 = o1.has("priority") ? o1.get("priority").getAsInt() : Integer.MAX_VALUE;
                int priority2 = o2.has("priority") ? o2.get("priority").getAsInt() : Integer.MAX_VALUE;
                return Integer.compare(priority1, priority2);
            });
        }
        JsonArray sortedItems = new JsonArray();
        for (JsonObject item : itemList) {
            sortedItems.add(item);
        }
        loadItemsIntoTab(sortedItems, key);
    }


    /**
     * Turns a server category key into a tab label. Example: for OnlyInAlbania, the regex puts a
     * space between each lowercase letter and the capital after it, giving Only In Albania.
     * Unknown keys are shown unchanged.
     */
    private String transformCategoryKey(String key) {
        switch (key) {
            case "Eat":
                return "Eats/Drinks";
            case "Stay":
                return "Stays";
            case "OnlyInAlbania":
                return key.replaceAll("([a-z])([A-Z])", "$1 $2");
            case "Event":
                return "Events";
            default:
                return key;
        }
    }

    /**
     * Inverse of transformCategoryKey for the four renamed keys; Only In Albania loses its spaces
     * again. Any other label is returned as is, which matches keys that were never renamed.
     */
    private String reverseTransformCategoryKey(String transformedKey) {
        switch (transformedKey) {
            case "Eats/Drinks":
                return "Eat";
            case "Stays":
                return "Stay";
            case "Only In Albania":
                return transformedKey.replace(" ", "");
            case "Events":
                return "Event";
            default:
                return transformedKey;
        }
    }


    /**
     * Shows one category. It clears the old markers, filters out past or unreadable events, adds a
     * tagged marker for each kept item when the map is ready, swaps in a new list adapter and fits
     * the camera to the points. Items without eventDate are always kept.
     */
    private void loadItemsIntoTab(JsonArray items, String key) {
        List<JsonObject> filteredItemList = new ArrayList<>();
        List<LatLng> latLngList = new ArrayList<>();
        if (mMap != null) {
            mMap.clear();
            // Each call installs a fresh CustomInfoWindowAdapter for the markers added below, with
            // "Nature" passed to it.
            mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(getmActivity(), "Nature"));
        }
        // The pattern has no fraction or zone, so a value with .123 seconds or a trailing Z fails
        // to parse and the item is skipped. Only the date part is compared: an event earlier today
        // is kept, and one dated yesterday is dropped.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
        LocalDate currentDate = LocalDate.now();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (item.has("eventDate")) {
                String eventDateStr = item.get("eventDate").getAsString();
                try {
                    LocalDate eventDate = LocalDate.parse(eventDateStr, formatter);
                    if (eventDate.isBefore(currentDate)) {
                        continue;
                    }
                } catch (DateTimeParseException e) {
                    e.printStackTrace();
                    continue;
                }
            }
            filteredItemList.add(item);
            // Each kept item needs numeric latitude and longitude and a string locationName. These
            // locals hide the fields only inside the loop.
            double latitude = item.get("latitude").getAsDouble();
            double longitude = item.get("longitude").getAsDouble();
            String stayName = item.get("locationName").getAsString();
            LatLng latLng = new LatLng(latitude, longitude);
            latLngList.add(latLng);
            if (mMap != null) {
                Marker marker = mMap.addMarker(new MarkerOptions().position(latLng).title(stayName));
                // The whole item is stored as the marker tag so that the info window click can
                // open it.
                marker.setTag(item);
            }
        }
        // latitude and longitude here are the fields from the location record, because the loop's
        // locals are out of scope. The adapter gets the filtered list, not the raw one.
        nearByLocationAdapter = new NearByLocationAdapter(mActivity, filteredItemList, latitude, longitude, name);
        binding.rvStays.setAdapter(nearByLocationAdapter);
        // newLatLngBounds with 100px padding fits every kept item on screen, once the map is ready.
        if (!latLngList.isEmpty() && mMap != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : latLngList) {
                builder.include(latLng);
            }
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 100);
            mMap.moveCamera(cameraUpdate);
            // Tapping a marker's info window opens SearchDetaillsScreen with the tagged item as
            // searchList and position 0. The listener is set only when the map is ready and at
            // least one item was kept.
            mMap.setOnInfoWindowClickListener(marker -> {
                JsonObject stayObject = (JsonObject) marker.getTag();
                if (stayObject != null) {
                    SearchDetaillsScreen searchDetaillsScreen = new SearchDetaillsScreen();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 0);
                    bundle.putBoolean("isFromNearByLocation", true);
                    bundle.putString("searchList", stayObject.toString());
                    searchDetaillsScreen.setArguments(bundle);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(), searchDetaillsScreen, 3);
                }
            });
        }
    }

    /**
     * Fetches the route steps for the record id and shows btnHowToReach only when at least one
     * step arrives. An unsuccessful response or null data hides the button; a network failure only
     * hides the dialog and leaves the button as it was.
     */
    private void getHowToReach(String howToId) {
        // Cleared first so that repeated calls do not stack steps from earlier responses.
        stepList.clear();
        getmActivity().showProgressDialog();
        RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = restApiInterface.getHowToReachDetailsForCategoryRecord(
                getmActivity().getHeaders(),
                howToId
        );

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject responseBody = response.body();
                    if (!responseBody.getAsJsonObject("apiReturnModel").get("data").isJsonNull()) {
                        for (JsonElement stepElement : responseBody.getAsJsonObject("apiReturnModel").getAsJsonArray("data")) {
                            JsonObject stayObject = stepElement.getAsJsonObject();
                            stepList.add(stayObject);
                        }
                        if (stepList.size() == 0) {
                            binding.btnHowToReach.setVisibility(View.GONE);
                        } else {
                            binding.btnHowToReach.setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding.btnHowToReach.setVisibility(View.GONE);
                    }
                } else {
                    binding.btnHowToReach.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }

    /**
     * Records a view for this place and shows the counts the server returns. No progress dialog is
     * shown and failures are ignored, so the counters keep their previous text. totalViews must be
     * present; totalBookmarks falls back to 0.
     */
    private void getViewCount(String natureId, Integer subcategoryId) {
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("categoryRecordId", natureId);
        requestBody.addProperty("subcategoryId", subcategoryId);
        RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = restApiInterface.addViewCountForCategoryRecord(
                getmActivity().getHeaders(), requestBody
        );

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject responseBody = response.body().getAsJsonObject("apiReturnModel").getAsJsonObject("data");
                    int totalViews = responseBody.get("totalViews").getAsInt();
                    int totalBookmarks = responseBody.has("totalBookmarks") ? responseBody.get("totalBookmarks").getAsInt() : 0;
                    // Concatenating with an empty string turns the int into its decimal text; for
                    // example, 42 becomes "42".
                    binding.tvViews.setText(totalViews + "");
                    binding.tvBookmarks.setText(totalBookmarks + "");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    /**
     * Parses natureList and fills the screen. Any JSONException jumps to the catch and stops the
     * remaining steps, so later views keep their layout state. The four requests start before the
     * views are filled and can answer in any order.
     */
    private void setData() {
        try {
            JSONObject jsonObject = new JSONObject(natureList);
            name = jsonObject.getString("name");
            String description = jsonObject.getString("description");
            // getString turns a JSON null into the text "null", which is why the video check below
            // compares with that text.
            String finalVideoUrl = jsonObject.getString("videoUrl");
            // These results are unused, but getString throws when a key is absent. facebookUrl,
            // instagramUrl and howToReach must therefore exist, or filling stops here.
            jsonObject.getString("facebookUrl");
            jsonObject.getString("instagramUrl");
            // optJSONArray gives null for a missing or non-array value. In that case
            // bannerImageUrl stays null; otherwise only element 0 is used.
            JSONArray bannerImageUrlsArray = jsonObject.optJSONArray("bannerImageUrl");
            jsonObject.getString("howToReach");
            String deeplinkUrl = jsonObject.getString("deepLinkUrl");
            if (bannerImageUrlsArray != null && bannerImageUrlsArray.length() > 0) {
                bannerImageUrl = bannerImageUrlsArray.getString(0);
            }
            isBookMark = jsonObject.getBoolean("isBookMark");
            natureId = jsonObject.getString("natureId");
            // subcategoryId and locationId must be numbers or numeric strings. They feed the view
            // count, 360 and location requests below.
            subcategoryId = jsonObject.getInt("subcategoryId");
            locationId = jsonObject.getInt("locationId");

            // The steps are fetched by natureId, not by the howToReach field read above.
            getHowToReach(natureId);

            getLocationByLocationId(locationId);
            getViewCount(natureId, subcategoryId);
            get360Details(natureId, subcategoryId);
            if (isBookMark) {
                binding.ivSave.setImageResource(R.drawable.save_fill);
            } else {
                binding.ivSave.setImageResource(R.drawable.save);
            }
            Log.e("TAG", "setData: " + name);
            binding.tvTitle.setText(name);
            Log.e("TAG", "TextView text: " + binding.tvTitle.getText().toString()); // Log to check what is set in the TextView
            // The description is HTML, rendered with legacy paragraph spacing, and its links
            // become tappable.
            binding.tvDescription.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
            binding.tvDescription.setMovementMethod(LinkMovementMethod.getInstance());

            Glide.with(this)
                    .load(bannerImageUrl)
                    .placeholder(R.drawable.room_placeholder)
                    .into(binding.ivStays);


            // galleryImageUrls is required. An empty array hides the gallery heading and keeps the
            // empty starting adapter.
            List<String> imageUrls = new ArrayList<>();
            for (int i = 0; i < jsonObject.getJSONArray("galleryImageUrls").length(); i++) {
                imageUrls.add(jsonObject.getJSONArray("galleryImageUrls").getString(i));
            }

            if (imageUrls.size() > 0) {
                galleryAdapter = new GalleryAdapter(getmActivity(), imageUrls);
                binding.rvGallery.setAdapter(galleryAdapter);
            } else {
                binding.tvGallery.setVisibility(View.GONE);
            }
            String deepLinkUrl = deeplinkUrl;
            binding.cardShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics bundle is read at click time, so it holds the values set at
                    // the end of onViewCreated.
                    getmActivity().setMixPanelEvent("nature_detailsscreen_share_clicked", bundle);
                    // An empty link stops with a toast; otherwise the system chooser shares the
                    // link as plain text.
                    if (deeplinkUrl == null || deeplinkUrl.isEmpty()) {
                        Toast.makeText(v.getContext(), "Invalid link", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, deepLinkUrl);
                    startActivity(Intent.createChooser(shareIntent, "Share Link via"));
                }
            });

            binding.btnHowToReach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getmActivity().setMixPanelEvent("nature_detailsscreen_howToReach_clicked", bundle);

                    HowToReachScreen howToReachScreen = new HowToReachScreen();
                    // This local bundle shadows the analytics field. It carries the title and
                    // record id for HowToReachScreen.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", name);
                    bundle.putString("record_id", natureId);
                    howToReachScreen.setArguments(bundle);
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), howToReachScreen, 3);
                }
            });

            // A URL with an extractable video id plays inline. Any other URL falls back to a tap
            // target that opens it in another app.
            if (!finalVideoUrl.equals("null")) {
                String videoId = extractVideoId(finalVideoUrl);
                Log.e("TAG", "setData: " + videoId);
                if (videoId != null && !videoId.isEmpty()) {
                    // Registering the player view as a lifecycle observer lets it follow this
                    // fragment's lifecycle.
                    getLifecycle().addObserver(binding.youtubePlayerView);
                    final String finalVideoId = videoId;
                    binding.youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                        @Override
                        public void onReady(YouTubePlayer youTubePlayer) {
                            // cueVideo loads the video at 0 seconds without starting playback.
                            youTubePlayer.cueVideo(finalVideoId, 0);
                        }
                    });
                } else {
                    binding.youtubePlayerView.setVisibility(View.GONE);
                    binding.lnPlayVideo.setVisibility(View.VISIBLE);
                    binding.lnPlayVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getmActivity().setMixPanelEvent("nature_detailsscreen_video_clicked", bundle);

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalVideoUrl));
                            try {
                                startActivity(intent); // Launch the intent
                            } catch (ActivityNotFoundException e) {
                                // Handle case where no app is available to handle the intent
                                Toast.makeText(v.getContext(), "Video URL is not valid", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            } else {
                // A null videoUrl hides the player and leaves the fallback row as the layout had
                // it.
                binding.youtubePlayerView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("TAG", "Error parsing JSON: " + e.getMessage());
        }
    }

    /**
     * Sends the shared bookmark endpoint with isDeleted true. The icon and flag are set back to
     * unsaved on any HTTP response, even an error; a network failure hides the dialog and shows a
     * message.
     */
    private void deleteBookMarkApi() {
        getmActivity().showProgressDialog();
        RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Map<String, Object> jsonBody = new HashMap<>();
        jsonBody.put("placeId", natureId);
        jsonBody.put("subcategoryId", subcategoryId);
        jsonBody.put("isDeleted", true);
        jsonBody.put("bannerImageUrl", bannerImageUrl);
        jsonBody.put("name", name);

        Call<JsonObject> call = restApiInterface.AddBookmarkDelete(getmActivity().getHeaders(), jsonBody);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                // Only a successful status flips the icon and flag; an error status just closes
                // the dialog.
                if (response.isSuccessful()) {
                    binding.ivSave.setImageResource(R.drawable.save);
                    isBookMark = false;
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
                Toast.makeText(getmActivity(), "Could not remove bookmark", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses the same endpoint without isDeleted, which adds the bookmark. The UI is marked as saved
     * once the server accepts.
     */
    private void saveBookmarkApi() {
        getmActivity().showProgressDialog();
        RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Map<String, Object> jsonBody = new HashMap<>();
        jsonBody.put("placeId", natureId);
        jsonBody.put("subcategoryId", subcategoryId);
        jsonBody.put("bannerImageUrl", bannerImageUrl);
        jsonBody.put("name", name);

        Call<JsonObject> call = restApiInterface.AddBookmarkDelete(getmActivity().getHeaders(), jsonBody);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                // As with delete, an error status leaves the icon and flag unchanged and shows no
                // message.
                if (response.isSuccessful()) {
                    binding.ivSave.setImageResource(R.drawable.save_fill);
                    isBookMark = true;
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
                Toast.makeText(getmActivity(), "Could not save bookmark", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the record's 360 views, sorted by ascending sortId with unsorted ones last, and fills
     * titleList and urlList for the 360 button. Titles and URLs are added independently, so an
     * item with only one of name or iframeText makes the two lists differ in length.
     */
    private void get360Details(String records, Integer subcategoryId) {
        urlList.clear();
        titleList.clear();
        getmActivity().showProgressDialog();
        RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);

        Call<JsonObject> call = restApiInterface.getAllPlace360viewsDetails(
                getmActivity().getHeaders(),
                records,
                subcategoryId
        );

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject baseData = response.body().getAsJsonObject("apiReturnModel");
                    // data can be null or an object when there are no views; only an array is
                    // read.
                    if (baseData.get("data").isJsonArray()) {
                        JsonArray dataArray = baseData.get("data").getAsJsonArray();

                        if (dataArray != null) {
                            List<JsonObject> dataList = new ArrayList<>();
                            for (JsonElement element : dataArray) {
                                dataList.add(element.getAsJsonObject());
                            }
                            // Example: sortIds 2, none, 1 come out as 1, 2, none.
                            dataList.sort((o1, o2) -> {
                                int sortId1 = o1.has("sortId") ? o1.get("sortId").getAsInt() : Integer.MAX_VALUE;
                                int sortId2 = o2.has("sortId") ? o2.get("sortId").getAsInt() : Integer.MAX_VALUE;
                                return Integer.compare(sortId1, sortId2);
                            });

                            for (JsonObject itemObject : dataList) {
                                if (itemObject.has("name")) {
                                    String name = itemObject.get("name").getAsString();
                                    titleList.add(name);
                                }
                                if (itemObject.has("iframeText")) {
                                    String iframeHtml = itemObject.get("iframeText").getAsString();
                                    // The iframe text arrives HTML-escaped. Decoding it first
                                    // turns &quot; back into real quotes so the regex can match
                                    // the src attribute.
                                    String decodedHtml = Html.fromHtml(iframeHtml, Html.FROM_HTML_MODE_LEGACY).toString();
                                    // Takes the first double-quoted src value that starts with
                                    // http or https, in any letter case; group 1 is the URL
                                    // without the quotes. A single-quoted or relative src gives no
                                    // match, and null is added in its place.
                                    Pattern pattern = Pattern.compile("src\\s*=\\s*\"(https?://[^\"]+)\"", Pattern.CASE_INSENSITIVE);
                                    Matcher matcher = pattern.matcher(decodedHtml);
                                    String srcLink = null;
                                    if (matcher.find()) {
                                        srcLink = matcher.group(1);
                                    }
                                    urlList.add(srcLink);
                                    Log.e("TAG", "srcLink: " + srcLink);
                                }
                            }
                        }
                    }
                }
                // This runs for any HTTP status, so the 360 button is hidden unless at least one
                // item carried iframeText, even one whose src was not found. A network failure
                // skips this check and leaves the button visible.
                if (urlList.isEmpty()) {
                    binding.layout360View.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }

    /**
     * Wires the 360 button, its scroll-driven slide, the bookmark toggle and both back buttons.
     * Handlers read fields at click time, so this can run before setData.
     */
    private void setClicks() {

        binding.layout360View.setRotation(270);

        binding.layout360View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The lists are put into the bundle when clicked, so a click before get360Details
                // answers passes them still empty.
                bundle.putStringArrayList("urls", urlList);
                bundle.putStringArrayList("titles", titleList);
                Webview360Screen webview360Screen = new Webview360Screen();
                webview360Screen.setArguments(bundle);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(),
                        webview360Screen, 3);
            }
        });

        // applyDimension multiplies dp by the display density. Example: at density 2.0, 5 dp is 10
        // px and 50 dp is 100 px.
        float movedLeftDp = 5;
        float movedLeftPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                movedLeftDp,
                getResources().getDisplayMetrics()
        );

        float defaultRightDp = 50;
        float defaultRightPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                defaultRightDp,
                getResources().getDisplayMetrics()
        );

        binding.nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // Past 100 px of scroll, the label hides and the button moves to the 5 dp offset. At
            // 100 px or less, the label returns with the 50 dp offset. The listener fires on every
            // scroll change in the view tree.
            if (binding.nestedScrollView.getScrollY() > 100) {
                binding.tv360View.setVisibility(View.GONE);
                binding.layout360View.setTranslationX(movedLeftPixels);
            } else {
                binding.tv360View.setVisibility(View.VISIBLE);
                binding.layout360View.setTranslationX(defaultRightPixels);
            }
        });


        binding.ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().setMixPanelEvent("nature_detailsscreen_save_clicked", bundle);

                // Without a login, the click only opens the login dialog. With one, the current
                // flag picks save or delete, and the flag changes only after the server answers.
                if (login != null) {
                    if (!isBookMark) {
                        saveBookmarkApi();
                    } else {
                        deleteBookMarkApi();
                    }
                } else {
                    getmActivity().showLoginDialog();
                }
            }
        });

        // Both the card and the toolbar arrow use the host's back handling.
        binding.cardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getmActivity().onBackPressedMethod();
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
     * Stores the map for loadItemsIntoTab, enables all gestures and animates a zoom out of half a
     * level from the current zoom. If tab data arrived first, no markers exist until
     * loadItemsIntoTab runs again, for example on a tab change.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setAllGesturesEnabled(true);
        mMap.animateCamera(CameraUpdateFactory.zoomTo(mMap.getCameraPosition().zoom - 0.5f));
    }

    /**
     * Centres the map on the last known device location at zoom 15. Without either location
     * permission, it asks for fine and coarse location with request code 1 and stops.
     */
    private void getCurrentLocation() {
        if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return;
        }
        fusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // getLastLocation reports null when no fix is cached; then the camera stays where
                // it is.
                if (location != null) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    LatLng currentLocation = new LatLng(latitude, longitude);
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15));
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one getCurrentLocation uses when asking for location permission.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        }
    }

}
