/*
 * Shows the detail page for one event or location record passed in as a JSON string argument,
 * filling the header, description, date, links and video from that record in setData. From the
 * record's location id it asks the server for coordinates, then for nearby places grouped by
 * category, which become tabs. The selected tab's items, ordered by priority and with past events
 * dropped, fill a horizontal list and the map. Separate requests load view and bookmark counts,
 * 360-degree view URLs and how-to-reach steps, each toggling its own part of the layout. Map
 * drawing needs onMapReady to have set mMap before a tab loads, and the bookmark toggle needs
 * isBookMark, which only event records set.
 */
package com.zalsavio.albania360.fragments;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.adapter.NearByLocationAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.databinding.FragmentEventDetailsScreenBinding;
import com.bumptech.glide.Glide;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that is also the map callback: getMapAsync in onViewCreated hands the map to
 * onMapReady, which stores it in mMap for later marker drawing.
 */
public class EventDetailsScreen extends BaseFragment implements OnMapReadyCallback {
    FragmentEventDetailsScreenBinding binding;
    Login login;
    /**
     * Raw JSON text of the record to show, read from the "eventList" argument and parsed in
     * setData.
     */
    String eventList;
    /**
     * latitude and longitude hold the last coordinates from the location lookup and stay 0 until
     * it answers. The final pair copies them for the centre marker drawn on every tab load.
     */
    double latitude, longitude, finalLatitude, finalLongitude;
    /**
     * Shared payload for the click events. It is built after setData, but listeners read it only
     * when tapped, so they see the filled email and name.
     */
    Bundle bundle;
    JsonObject data;
    LinearLayoutManager linearLayoutManager3;
    GoogleMap mMap;
    private FusedLocationProviderClient fusedLocationClient;

    /**
     * Lists handed to the 360 screen. get360Details refills both, adding a title only when a
     * record has a name and a URL (possibly null) only when it has iframe text, so they line up
     * only when every record has both.
     */
    ArrayList<String> urlList = new ArrayList<>();
    ArrayList<String> titleList = new ArrayList<>();
    String name, eventId, bannerImageUrl, locationname;
    Integer subcategoryId, locationId;
    List<String> galleryImageUrls = new ArrayList<>();
    /**
     * Steps from the how-to-reach request; their count decides whether the button shows.
     */
    ArrayList<JsonObject> stepList = new ArrayList<>();
    NearByLocationAdapter nearByLocationAdapter;
    /**
     * isFromEvent picks which record shape setData reads. isBookMark is set only for event records
     * and flipped after each accepted bookmark call; while it is null the save button does
     * nothing.
     */
    Boolean isFromEvent, isBookMark;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here because getCurrentLocation reads the last known position through it.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentEventDetailsScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again after being hidden gets no onViewCreated, so the bottom bar is
        // hidden here as well.
        if (!hidden) setActivityViews();
    }

    void setActivityViews() {
        getmActivity().setBottomBarVisibility(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActivityViews();
        setClicks();
        // The map is a child fragment in this layout. onMapReady arrives later, possibly after the
        // network data, which is why the drawing code checks mMap for null.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // setData needs both arguments: it parses eventList and reads isFromEvent as a boolean.
        if (getArguments() != null) {
            eventList = getArguments().getString("eventList");
            isFromEvent = getArguments().getBoolean("isFromEvent");
        }
        login = getmActivity().getDb().getAppDao().getLoginUser();
        // setData starts the network calls, so the login user and the arguments must be read
        // before it.
        setData();
        // Built after setData so the event name is already filled in.
        bundle = new Bundle();
        if (login != null) bundle.putString("email", login.email);
        bundle.putString("eventName", name);
    }

    /**
     * Looks up coordinates and address for the record's location, stores them in the fields, and
     * starts the nearby search from that point. Each record in data repeats this, so with several
     * records the last one's values remain and one nearby request is made per record.
     */
    private void getLocationByLocationId(Integer locationId) {
        getmActivity().showProgressDialog();
        RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = restApiInterface.getLocationByLocationId(getmActivity().getHeaders(), locationId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonArray data = response.body().getAsJsonObject("apiReturnModel").getAsJsonArray("data");
                    for (int i = 0; i < data.size(); i++) {
                        JsonObject jsonObject1 = data.get(i).getAsJsonObject();
                        longitude = jsonObject1.get("longitude").getAsDouble();
                        latitude = jsonObject1.get("latitude").getAsDouble();
                        locationname = jsonObject1.get("locationAddress").getAsString();

                        // Kept apart from latitude and longitude so loadItemsIntoTab can mark the
                        // record's own place.
                        finalLatitude = latitude;
                        finalLongitude = longitude;

                        getNearbyLocationsByCoordinates(latitude, longitude);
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
     * Fetches places near the given point. The answer's data object maps each category name to an
     * array of items, which setupTabs turns into tabs.
     */
    private void getNearbyLocationsByCoordinates(double latitude, double longitude) {

        getmActivity().showProgressDialog();

        RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = restApiInterface.getNearbyLocationsByCoordinates(getmActivity().getHeaders(), latitude, longitude);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                getmActivity().hideProgressDialog();
                // A screen that was left in the meantime has no map or list to fill.
                if (!isAdded()) return;
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject data = response.body().getAsJsonObject("apiReturnModel").getAsJsonObject("data");
                    if (data != null) {
                        setupTabs(data);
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
     * Builds one tab per category with at least one item, in the key order of data, and loads the
     * first of them. Tab labels are readable names, so a selection maps its label back to the key
     * through reverseTransformCategoryKey.
     */
    private void setupTabs(JsonObject data) {
        // Clears tabs from an earlier call before adding the new ones.
        binding.tabLayout.removeAllTabs();

        List<String> availableTabs = new ArrayList<>();

        for (String category : data.keySet()) {
            JsonArray items = data.getAsJsonArray(category);
            if (items != null && items.size() != 0) {

                String transformCategory = transformCategoryKey(category);
                TabLayout.Tab tab = binding.tabLayout.newTab().setText(transformCategory);
                binding.tabLayout.addTab(tab);
                availableTabs.add(category);
            }
        }
        // With no non-empty category, the map and list are left as they were.
        if (availableTabs.isEmpty()) {
            return;
        }
        // Space the individual tab views apart
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            // The tab views sit inside the TabLayout's first child. Margins are in pixels, 10 on
            // each side.
            View tab = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            layoutParams.setMargins(10, 0, 10, 0);
            tab.requestLayout();
        }
        // The first added tab becomes selected before the listener exists, so it gets no selection
        // callback and its items are loaded here directly.
        String firstCategory = availableTabs.get(0);
        JsonArray firstCategoryItems = data.getAsJsonArray(firstCategory);
        loadItemsByPriority(firstCategoryItems, firstCategory);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: the label Eats/Drinks maps back to the key Eat, so data.getAsJsonArray
                // finds the right items.
                String transformedCategory = tab.getText().toString();
                String categoryKey = reverseTransformCategoryKey(transformedCategory);
                JsonArray items = data.getAsJsonArray(categoryKey);
                loadItemsByPriority(items, categoryKey);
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
     * Keeps only object elements, then orders them by ascending priority. Items without priority
     * count as Integer.MAX_VALUE and go last, and List.sort is stable, so equal values keep server
     * order. Example: priorities 3, none, 1 become 1, 3, none.
     */
    private void loadItemsByPriority(JsonArray items, String category) {
        List<JsonObject> sortedItems = new ArrayList<>();

        for (JsonElement element : items) {
            if (element.isJsonObject()) {
                sortedItems.add(element.getAsJsonObject());
            }
        }
        // When no item has a priority, the server order is kept.
        boolean hasPriority = sortedItems.stream().anyMatch(item -> item.has("priority"));
        if (hasPriority) {
            sortedItems.sort((item1, item2) -> {
                int priority1 = item1.has("priority") ? item1.get("priority").getAsInt() : Integer.MAX_VALUE;
                int priority2 = item2.has("priority") ? item2.get("priority").getAsInt() : Integer.MAX_VALUE;
                return Integer.compare(priority1, priority2);
            });
        }
        JsonArray sortedArray = new JsonArray();
        for (JsonObject item : sortedItems) {
            sortedArray.add(item);
        }
        loadItemsIntoTab(sortedArray, category);
    }

    /**
     * Turns a category key into its tab label. OnlyInAlbania is split by inserting a space between
     * each lowercase letter and the capital after it, giving Only In Albania. Unknown keys are
     * shown unchanged.
     */
    private String transformCategoryKey(String category) {
        switch (category) {
            case "Eat":
                return "Eats/Drinks";
            case "Stay":
                return "Stays";
            case "OnlyInAlbania":
                return category.replaceAll("([a-z])([A-Z])", "$1 $2");
            case "Event":
                return "Events";
            default:
                return category;
        }
    }

    /**
     * Inverse of transformCategoryKey. Every label it produces maps back to its key here, so a new
     * case added there needs its partner here.
     */
    private String reverseTransformCategoryKey(String transformedCategory) {
        switch (transformedCategory) {
            case "Eats/Drinks":
                return "Eat";
            case "Stays":
                return "Stay";
            case "Only In Albania":
                return transformedCategory.replace(" ", "");
            case "Events":
                return "Event";
            default:
                return transformedCategory;
        }
    }

    /**
     * Shows one tab's items. It drops past events, adds a marker per remaining item tagged with
     * its JSON, adds the record's own place with a custom icon, fills the list, and fits the
     * camera to all points. Each item must carry latitude, longitude and locationName.
     */
    private void loadItemsIntoTab(JsonArray items, String category) {
        List<JsonObject> itemList = new ArrayList<>();
        List<LatLng> latLngList = new ArrayList<>();
        if (mMap != null) {
            // Removes the previous tab's markers before drawing this tab's.
            mMap.clear();
            mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(getmActivity(), "Nature"));
        }

        // The pattern reads a full timestamp, and LocalDate.parse keeps only its date part.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
        LocalDate currentDate = LocalDate.now();

        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();

            // Skip past events and events with an unreadable date
            if (item.has("eventDate")) {
                String itemDate = item.get("eventDate").getAsString();
                try {
                    LocalDate eventDate = LocalDate.parse(itemDate, formatter);
                    // Only dates are compared, so an event later today is kept and one dated
                    // yesterday is skipped.
                    if (eventDate.isBefore(currentDate)) {
                        continue;
                    }
                } catch (DateTimeParseException e) {
                    e.printStackTrace();
                    // An unreadable date drops the item instead of showing it without a date.
                    continue;
                }
            }
            // Items without eventDate are always kept.
            itemList.add(item);
            double latitude = item.get("latitude").getAsDouble();
            double longitude = item.get("longitude").getAsDouble();

            String title = item.get("locationName").getAsString();
            LatLng latLng = new LatLng(latitude, longitude);
            latLngList.add(latLng);

            if (mMap != null) {
                Marker marker = mMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .title(title));
                // The tag carries the item so the info window click can open its details.
                marker.setTag(item);
            }
        }
        // The record's own place is always added, so latLngList is never empty below.
        LatLng latLng = new LatLng(finalLatitude, finalLongitude);
        latLngList.add(latLng);

        if (mMap != null) {
            Bitmap source_bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.map_placeholder);
            // Scaled to 110 by 110 pixels; the final false skips filtering.
            Bitmap resize_bitmap = Bitmap.createScaledBitmap(source_bitmap, 110, 110, false);
            mMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title(locationname)
                    .icon(BitmapDescriptorFactory.fromBitmap(resize_bitmap)));
        }

        linearLayoutManager3 = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.rvStays.setLayoutManager(linearLayoutManager3);
        // The adapter gets the fields from the location lookup, not the loop's locals of the same
        // name.
        nearByLocationAdapter = new NearByLocationAdapter(mActivity, itemList, latitude, longitude, name);
        binding.rvStays.setAdapter(nearByLocationAdapter);

        if (!latLngList.isEmpty() && mMap != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng point : latLngList) {
                builder.include(point);
            }
            // Bounds covering every marker; the 100-pixel padding keeps edge markers off the map's
            // border.
            LatLngBounds bounds = builder.build();
            int padding = 100;
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);
            mMap.moveCamera(cameraUpdate);

            // Replaces any earlier listener, so taps always use the current tab's markers. The
            // record's own marker has no tag, so its info window opens nothing.
            mMap.setOnInfoWindowClickListener(marker -> {
                JsonObject item1 = (JsonObject) marker.getTag();
                if (item1 != null) {
                    SearchDetaillsScreen searchDetaillsScreen = new SearchDetaillsScreen();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 0);
                    bundle.putBoolean("isFromNearByLocation", true);
                    bundle.putString("searchList", item1.toString());
                    searchDetaillsScreen.setArguments(bundle);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(), searchDetaillsScreen, 3);
                }
            });
        }
    }

    /**
     * Loads the how-to-reach steps for the given record id into stepList and shows the button only
     * when there is at least one step. A JSON null data, an empty array or an unsuccessful
     * response hides it; onFailure leaves it as it was.
     */
    private void getHowToReach(String eats) {
        // Cleared first so a repeated call doesn't keep earlier steps.
        stepList.clear();
        getmActivity().showProgressDialog();
        RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = restApiInterface.getHowToReachDetailsForCategoryRecord(getmActivity().getHeaders(), eats);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject apiResponse = response.body();
                    if (!apiResponse.getAsJsonObject("apiReturnModel").get("data").isJsonNull()) {
                        JsonArray data = apiResponse.getAsJsonObject("apiReturnModel").getAsJsonArray("data");
                        for (JsonElement element : data) {
                            JsonObject jsonObject = element.getAsJsonObject();
                            stepList.add(jsonObject);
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
     * Loads the 360-degree views for a record, orders them by ascending sortId with missing values
     * last, and collects titles and embed URLs for the 360 screen. The 360 button is hidden when
     * no URL was collected, including after an unsuccessful response; onFailure leaves it as it
     * was.
     */
    private void get360Details(String entity_id, Integer entity_sub_category_id) {
        urlList.clear();
        titleList.clear();
        getmActivity().showProgressDialog();
        RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = restApiInterface.getAllPlace360viewsDetails(getmActivity().getHeaders(), entity_id, entity_sub_category_id);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject clientApiListModel = response.body().getAsJsonObject("apiReturnModel");
                    // data may be JSON null instead of an array; then nothing is added and the
                    // button is hidden below.
                    if (clientApiListModel.get("data").isJsonArray()) {
                        JsonArray data = clientApiListModel.get("data").getAsJsonArray();
                        if (data != null) {
                            List<JsonObject> sortedList = new ArrayList<>();
                            for (JsonElement element : data) {
                                sortedList.add(element.getAsJsonObject());
                            }
                            sortedList.sort((item1, item2) -> {
                                int priority1 = item1.has("sortId") ? item1.get("sortId").getAsInt() : Integer.MAX_VALUE;
                                int priority2 = item2.has("sortId") ? item2.get("sortId").getAsInt() : Integer.MAX_VALUE;
                                return Integer.compare(priority1, priority2);
                            });
                            for (JsonObject jsonObject : sortedList) {
                                if (jsonObject.has("name")) {
                                    String name = jsonObject.get("name").getAsString();
                                    titleList.add(name);
                                }
                                if (jsonObject.has("iframeText")) {
                                    String iframeText = jsonObject.get("iframeText").getAsString();
                                    // fromHtml turns entities such as &quot; back into characters,
                                    // so the src attribute's quotes can match the pattern.
                                    String cleanText = Html.fromHtml(iframeText, Html.FROM_HTML_MODE_LEGACY).toString();

                                    // Pull the src URL out of the iframe markup
                                    String pattern = "src\\s*=\\s*\"(https?://[^\"]+)\"";
                                    Pattern r = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
                                    Matcher m = r.matcher(cleanText);
                                    // When no src attribute matches, null is still added, so
                                    // urlList keeps one entry per record with iframe text.
                                    String srcLink = null;
                                    if (m.find()) {
                                        srcLink = m.group(1);
                                    }

                                    urlList.add(srcLink);
                                    Log.e("TAG", "srcLink: " + srcLink);
                                }
                            }
                        }
                    }
                }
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
     * Parses eventList and fills the page. Event records supply name, description, date, bookmark
     * state and optional links, and start the count, 360 and how-to-reach requests. Location
     * records supply only name, first banner and ids. Both then start the location lookup and set
     * title, banner and directions. A missing required key throws JSONException, which skips the
     * rest of the method.
     */
    private void setData() {
        String videoUrl, bookingUrl, facebookUrl, instagramUrl;
        try {
            JSONObject jsonObject = new JSONObject(eventList);
            Log.e("TAG", "setData: " + jsonObject);

            String description = "", formattedDate = "";

            // isFromEvent must be set here, since it is unboxed.
            if (isFromEvent) {
                name = jsonObject.getString("eventName");
                description = jsonObject.getString("eventDetails");
                eventId = jsonObject.getString("eventId");
                // The record tells whether this user has saved the event.
                isBookMark = jsonObject.optBoolean("isBookMark");
                binding.ivSave.setImageResource(isBookMark ? R.drawable.save_fill : R.drawable.save);
                bannerImageUrl = jsonObject.getString("bannerImageUrl");
                subcategoryId = jsonObject.getInt("subcategoryId");
                locationId = jsonObject.getInt("locationId");
                formattedDate = jsonObject.getString("eventDate");
                // Read once; the share listener keeps this value.
                String deepLinkUrl = jsonObject.getString("deepLinkUrl");

                getViewCount(eventId, subcategoryId);
                get360Details(eventId, subcategoryId);

                binding.cardShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getmActivity().setMixPanelEvent("event_detailsscreen_share_clicked", bundle);
                        if (deepLinkUrl != null && !deepLinkUrl.isEmpty()) {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, deepLinkUrl);
                            startActivity(Intent.createChooser(shareIntent, "Share Link via"));
                        } else {
                            Toast.makeText(v.getContext(), "Invalid link", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                getHowToReach(eventId);

                // org.json returns the text null for a JSON null, so that text counts as missing
                // and hides the card. The same check is used for the video and social links.
                if (jsonObject.has("bookingUrl") && !jsonObject.getString("bookingUrl").equals("null")) {
                    bookingUrl = jsonObject.getString("bookingUrl");
                } else {
                    bookingUrl = null;
                    binding.cvBooking.setVisibility(View.GONE);
                }
                // A missing or null video leaves videoUrl null, which hides the player below.
                if (jsonObject.has("videoUrl") && !jsonObject.getString("videoUrl").equals("null")) {
                    videoUrl = jsonObject.getString("videoUrl");
                } else {
                    videoUrl = null;
                }

                if (jsonObject.has("facebookUrl") && !jsonObject.getString("facebookUrl").equals("null")) {
                    facebookUrl = jsonObject.getString("facebookUrl");
                } else {
                    facebookUrl = null;
                    binding.cvFacebook.setVisibility(View.GONE);
                }
                if (jsonObject.has("instagramUrl") && !jsonObject.getString("instagramUrl").equals("null")) {
                    instagramUrl = jsonObject.getString("instagramUrl");
                } else {
                    instagramUrl = null;
                    binding.cvInstagram.setVisibility(View.GONE);
                }


                // YouTube links play inline; any other video link opens externally
                if (videoUrl != null) {
                    // A YouTube link that yields an id is cued in the embedded player from second
                    // 0 without playing.
                    String videoId = extractVideoId(videoUrl);
                    if (videoId != null && !videoId.isEmpty()) {
                        // The player view follows the fragment's lifecycle as an observer.
                        getLifecycle().addObserver(binding.youtubePlayerView);
                        binding.youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                            @Override
                            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                                youTubePlayer.cueVideo(videoId, 0);
                            }
                        });
                    } else {
                        // Other links swap the player for a button that opens the URL in another
                        // app; a URL no app can handle shows a toast.
                        binding.youtubePlayerView.setVisibility(View.GONE);
                        binding.lnPlayVideo.setVisibility(View.VISIBLE);
                        binding.lnPlayVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getmActivity().setMixPanelEvent("event_detailsscreen_video_clicked", bundle);
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(v.getContext(), "Video URL is not valid", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                } else {
                    binding.youtubePlayerView.setVisibility(View.GONE);
                }

                binding.cvBooking.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getmActivity().setMixPanelEvent("event_detailsscreen_book_clicked", bundle);
                        // bookingUrl is non-null whenever this card is visible, since a missing
                        // one hid the card above.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bookingUrl));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(v.getContext(), "Booking URL is not valid", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                binding.cvFacebook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getmActivity().setMixPanelEvent("event_detailsscreen_facebook_clicked", bundle);

                        // Also covers blank strings, which passed the null-text check above.
                        if (facebookUrl == null || facebookUrl.trim().isEmpty()) {
                            Toast.makeText(v.getContext(), "Facebook URL is not valid", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(v.getContext(), "Facebook URL is not valid", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                binding.cvInstagram.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getmActivity().setMixPanelEvent("event_detailsscreen_instagram_clicked", bundle);

                        if (instagramUrl == null || instagramUrl.trim().isEmpty()) {
                            Toast.makeText(v.getContext(), "Instagram URL is not valid", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(instagramUrl));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(v.getContext(), "Instagram URL is not valid", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


            } else {
                // Location records carry the banner as an array; its first entry is used.
                name = jsonObject.getString("locationName");
                bannerImageUrl = jsonObject.getJSONArray("bannerUrl").getString(0);
                subcategoryId = jsonObject.getInt("subcategoryId");
                locationId = jsonObject.getInt("locationId");
            }

            // Event date arrives in UTC; show it in the device's time zone
            try {
                // For a location record formattedDate stays empty, so parse throws ParseException
                // and the date and time views are not set.
                SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                originalFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                // Example: a UTC value of 18:30 shows as 08:30 PM on a device at UTC+2.
                Date date = originalFormat.parse(formattedDate);

                if (date != null) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                    dateFormat.setTimeZone(TimeZone.getDefault());

                    SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                    timeFormat.setTimeZone(TimeZone.getDefault());

                    String localDate = dateFormat.format(date);
                    String localTime = timeFormat.format(date);

                    binding.tvDate.setText(localDate);
                    binding.tvTime.setText(localTime);
                } else {
                    Log.e("DateConversion", "Parsed date is null");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                Log.e("DateConversion", "Error parsing date: " + e.getMessage());
            }

            // Called for both record kinds; the answer sets the coordinates used by the map, list
            // and directions.
            getLocationByLocationId(locationId);

            // The directions card only shows for a positive location id.
            if (locationId > 0) {
                binding.cvDirections.setVisibility(View.VISIBLE);
            } else {
                binding.cvDirections.setVisibility(View.GONE);
            }

            Log.e("TAG", "setData: " + name);
            binding.tvTitle.setText(name);
            Log.e("TAG", "TextView text: " + binding.tvTitle.getText().toString());
            // The description is HTML; LinkMovementMethod makes its links tappable.
            binding.tvDescription.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
            binding.tvDescription.setMovementMethod(LinkMovementMethod.getInstance());

            // The placeholder shows while the banner loads.
            Glide.with(this).load(bannerImageUrl).placeholder(R.drawable.room_placeholder).into(binding.ivStays);

            binding.cvDirections.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getmActivity().setMixPanelEvent("event_detailsscreen_directions_clicked", bundle);
                    // Reads latitude and longitude when tapped, so it uses the lookup's values
                    // once they arrive; before then both are 0.
                    String uri = "geo:0,0?q=" + latitude + "," + longitude;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    // Limited to the Google Maps app; resolveActivity checks that it is installed
                    // before starting.
                    intent.setPackage("com.google.android.apps.maps");

                    if (intent.resolveActivity(getmActivity().getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(getmActivity(), "Google Maps not installed", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            binding.btnHowToReach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getmActivity().setMixPanelEvent("event_detailsscreen_howToReach_clicked", bundle);
                    HowToReachScreen howToReachScreen = new HowToReachScreen();
                    Bundle bundle1 = new Bundle();
                    // The steps screen gets the title and the record id, and only event records
                    // set that id.
                    bundle1.putString("title", name);
                    bundle1.putString("record_id", eventId);
                    howToReachScreen.setArguments(bundle1);
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), howToReachScreen, 3);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("TAG", "Error parsing JSON: " + e.getMessage());
        }
    }

    /**
     * Reports a view of the record and shows the totals from the reply. totalBookmarks defaults to
     * 0 when absent, failures change nothing, and no progress dialog is shown for this call.
     */
    private void getViewCount(String pojoId, Integer subcategoryId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("categoryRecordId", pojoId);
        jsonObject.addProperty("subcategoryId", subcategoryId);

        RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = restApiInterface.addViewCountForCategoryRecord(getmActivity().getHeaders(), jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject data = response.body().getAsJsonObject("apiReturnModel").getAsJsonObject("data");
                    int totalViews = data.get("totalViews").getAsInt();
                    int totalBookmarks = data.has("totalBookmarks") ? data.get("totalBookmarks").getAsInt() : 0;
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
     * Returns the YouTube video id, or null when the link isn't recognised. Checks run in order: a
     * v query parameter, then a live path, then a shorts path, then a youtu.be link, whose id is
     * the text after the last slash with any query removed. Example: a youtu.be link ending
     * /abc?t=5 gives abc. Parse errors are caught and give null.
     */
    private String extractVideoId(String videoUrl) {
        String videoId = null;
        try {
            if (videoUrl.contains("youtube.com")) {
                Uri uri = Uri.parse(videoUrl);
                if (videoUrl.contains("v=")) {
                    videoId = uri.getQueryParameter("v");
                } else if (videoUrl.contains("live/")) {
                    videoId = uri.getLastPathSegment();
                } else if (videoUrl.contains("/shorts/")) {
                    // Same as the last path segment.
                    videoId = uri.getPathSegments().get(uri.getPathSegments().size() - 1);
                }
            } else if (videoUrl.contains("youtu.be/")) {
                videoId = videoUrl.substring(videoUrl.lastIndexOf("/") + 1).split("\\?")[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return videoId;
    }

    /**
     * Wires the controls that don't depend on record data. It runs before setData, and the 360
     * click reads urlList and titleList only when tapped, so it sends whatever get360Details has
     * filled by then.
     */
    private void setClicks() {
        binding.layout360View.setRotation(270);
        binding.layout360View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("urls", urlList);
                bundle.putStringArrayList("titles", titleList);

                Webview360Screen activitiesScreen = new Webview360Screen();
                activitiesScreen.setArguments(bundle);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), activitiesScreen, 3);
            }
        });

        // Offsets converted to pixels from density-independent units; on a density-3 screen 5 dp
        // is 15 px and 50 dp is 150 px.
        float scrolledX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        float normalX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        binding.nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // Past 100 pixels of scroll, the 360 label hides and the button slides to the smaller
            // offset; scrolling back restores both.
            if (binding.nestedScrollView.getScrollY() > 100) {
                binding.tv360View.setVisibility(View.GONE);
                binding.layout360View.setTranslationX(scrolledX);
            } else {
                binding.tv360View.setVisibility(View.VISIBLE);
                binding.layout360View.setTranslationX(normalX);
            }
        });

        binding.cardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().onBackPressedMethod();
            }
        });

        binding.ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().setMixPanelEvent("event_detailsscreen_save_clicked", bundle);
                // Without a logged-in user, the tap opens the login dialog instead.
                if (login != null) {
                    // isBookMark is read from an event record. A location record has none, so
                    // there it stays null and taps do nothing.
                    if (isBookMark != null) {
                        if (!isBookMark) {
                            saveBookmarkApi();
                        } else {
                            deleteBookMarkApi();
                        }
                    }
                } else {
                    getmActivity().showLoginDialog();
                }
            }
        });
    }

    /**
     * Asks the server to remove the bookmark through the same endpoint used for saving, with
     * isDeleted true added to the body.
     */
    private void deleteBookMarkApi() {
        getmActivity().showProgressDialog();

        Map<String, Object> jsonObject = new HashMap<>();
        // The record id is sent as placeId; only event records set it.
        jsonObject.put("placeId", eventId);
        jsonObject.put("subcategoryId", subcategoryId);
        jsonObject.put("isDeleted", true);
        jsonObject.put("bannerImageUrl", bannerImageUrl);
        jsonObject.put("name", name);

        RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = restApiInterface.AddBookmarkDelete(getmActivity().getHeaders(), jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                // The icon and flag change once the server accepts. A refusal or onFailure leaves
                // them as they were.
                if (response.isSuccessful()) {
                    binding.ivSave.setImageResource(R.drawable.save);
                    isBookMark = false;
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }

    /**
     * Saves the bookmark with the same body as deleteBookMarkApi minus isDeleted. On success the
     * icon fills and isBookMark becomes true; a refusal or failure leaves both unchanged.
     */
    private void saveBookmarkApi() {
        getmActivity().showProgressDialog();
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("placeId", eventId);
        jsonObject.put("subcategoryId", subcategoryId);
        jsonObject.put("bannerImageUrl", bannerImageUrl);
        jsonObject.put("name", name);

        RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = restApiInterface.AddBookmarkDelete(getmActivity().getHeaders(), jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful()) {
                    binding.ivSave.setImageResource(R.drawable.save_fill);
                    isBookMark = true;
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        // Stored for the tab loaders, which skip map work while it is null.
        mMap = googleMap;
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setAllGesturesEnabled(true);

        // Zooms out half a level from the map's starting zoom; later tab loads replace the camera
        // with their bounds.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(mMap.getCameraPosition().zoom - 0.5f));
    }

    /**
     * Centres the map at zoom 15 on the device's last known position, asking for permission first
     * when neither location permission is granted. After a request it returns early, and the
     * position is read only on a later call. A null last location leaves the camera alone, and
     * mMap must already be set.
     */
    private void getCurrentLocation() {
        // Either fine or coarse permission is enough to read the last location. Both are
        // requested.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 matches the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return;
        }
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(getActivity(), location -> {
                    if (location != null) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        LatLng currentLatLng = new LatLng(latitude, longitude);
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15));
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to request code 1 from getCurrentLocation are inspected; the first result
        // is the fine-location grant.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        }
    }
}
