/*
 * Shows the detail page for one "fun" record that arrives as a JSON string argument. setData
 * parses that string, fills the title, description, banner, gallery, video, booking and share
 * controls, and then starts several independent Retrofit requests keyed by the record's funId and
 * subcategoryId. Each response shows or hides its own section, and the list-backed sections append
 * into ArrayLists their adapters already hold before calling notify. A location lookup chains into
 * a nearby-places request; its categories become tabs, and the selected tab's places fill a
 * horizontal list and mark the map delivered by onMapReady. The bookmark icon and isBookMark
 * change only after the shared bookmark endpoint answers successfully.
 */
package com.zalsavio.albania360.fragments;

import android.Manifest;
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
import com.zalsavio.albania360.adapter.FutureEventAdapter;
import com.zalsavio.albania360.adapter.GalleryAdapter;
import com.zalsavio.albania360.adapter.NearByLocationAdapter;
import com.zalsavio.albania360.adapter.TourAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.databinding.FragmentFunDetailsScreenBinding;
import com.bumptech.glide.Glide;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.tabs.TabLayout;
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

public class FunDetailsScreen extends BaseFragment implements OnMapReadyCallback {

    FragmentFunDetailsScreenBinding binding;
    Bundle bundle;
    GalleryAdapter galleryAdapter;
    LinearLayoutManager linearLayoutManager3;
    /**
     * Filled by get360Details and handed to Webview360Screen when the 360 button is tapped. Both
     * lists are cleared at the start of each load. The two can differ in length, because a name
     * and an iframe are read independently per entry. urlList gets a null entry whenever an iframe
     * has no http(s) src.
     */
    ArrayList<String> urlList = new ArrayList<>();
    ArrayList<String> titleList = new ArrayList<>();

    /**
     * funList is the raw JSON string from the arguments, and setData parses it. name,
     * bannerImageUrl and funId are taken from that JSON and reused by the bookmark requests, the
     * share and how-to-reach handlers, and the analytics bundle. locationname comes from the
     * location lookup.
     */
    String name,bannerImageUrl,funId,funList,locationname;
    FutureEventAdapter futureEventAdapter;
    Login login;
    List<String> galleryImageUrls = new ArrayList<>();
    /**
     * The location-lookup response writes latitude and longitude, and finalLatitude and
     * finalLongitude copy them. Until that lookup returns, all four keep their defaults, which are
     * 0.0 on first creation.
     */
    ArrayList<JsonObject> stepList = new ArrayList<>();
    /**
     * These three lists are the same instances given to their adapters in onViewCreated. The
     * response handlers append to them and then call notifyDataSetChanged, so the lists must not
     * be replaced by new objects.
     */
    List<JsonObject> futureEventList = new ArrayList<>();
    List<JsonObject> stopsList = new ArrayList<>();
    List<JsonObject> pickupsList = new ArrayList<>();
    NearByLocationAdapter nearByLocationAdapter;
    /**
     * Stays null until setData reaches the isBookMark key. While it is null, the save icon click
     * does nothing.
     */
    Boolean isBookMark;
    Integer subcategoryId;
    TourAdapter tourAdapter;
    TourAdapter tourAdapter1;
    TourAdapter tourAdapter2;
    /**
     * Set to -1 when the record has no locationId, and setData treats -1 as "no nearby section".
     */
    Integer locationId;
    List<JsonObject> tourInclusionsList = new ArrayList<>();
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Null until onMapReady runs. Every map call in loadItemsIntoTab is guarded so that tab data
     * arriving before the map only fills the list.
     */
    private GoogleMap mMap;
    double latitude ,longitude,finalLatitude,finalLongitude;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, before any view exists, using the hosting activity
        // as context.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Changes the soft-input mode of the whole host activity window, so the keyboard pans the
        // content instead of resizing it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentFunDetailsScreenBinding.inflate(inflater, container, false);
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setClicks runs before setData, so its listeners are already attached when the data
        // arrives. They read fields such as isBookMark and urlList at click time, not at
        // registration time.
        setActivityViews();
        setClicks();
        // The map is a child fragment declared in the layout, and the cast assumes it is there.
        // getMapAsync delivers the map later through onMapReady, so mMap can appear before or
        // after the tab data.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // funList has to be read here, before setData at the end of this method parses it.
        if (getArguments() != null) {
            funList = getArguments().getString("funList");
        }
        // A null login marks a guest user. Guests get the login dialog instead of a bookmark
        // request, and the analytics bundle gets no email.
        login = getmActivity().getDb().getAppDao().getLoginUser();

        String string = getString(R.string.fun);
        binding.inclAppBar.tvTitle.setText(string);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        binding.inclAppBar.cvCreateItenery.setVisibility(View.GONE);
        binding.inclAppBar.cvCity.setVisibility(View.GONE);
        binding.inclAppBar.imgChat.setVisibility(View.VISIBLE);
        binding.inclAppBar.imgChat.setImageResource(R.drawable.map);
        binding.inclAppBar.imgSave.setVisibility(View.VISIBLE);
        binding.inclAppBar.imgShare.setVisibility(View.VISIBLE);

        // The gallery adapter starts on the empty galleryImageUrls list. setData swaps in a new
        // adapter only when the record has gallery images.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        binding.rvGallery.setLayoutManager(linearLayoutManager);
        galleryAdapter  = new GalleryAdapter(getmActivity(), galleryImageUrls);
        binding.rvGallery.setAdapter(galleryAdapter);

         // This adapter starts with an empty list and the coordinates and name as they stand now.
         // loadItemsIntoTab replaces it each time a tab's places load.
         linearLayoutManager3 = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        binding.rvStays.setLayoutManager(linearLayoutManager3);
        nearByLocationAdapter = new NearByLocationAdapter(getmActivity(), new ArrayList<>(),latitude, longitude,name);
        binding.rvStays.setAdapter(nearByLocationAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        binding.rvFutureEvent.setLayoutManager(linearLayoutManager1);
        futureEventAdapter = new FutureEventAdapter(getmActivity(), futureEventList);
        binding.rvFutureEvent.setAdapter(futureEventAdapter);

         // The stops, pickups and inclusions sections reuse TourAdapter, each over its own shared
         // list filled by a separate request.
         LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        binding.rvStops.setLayoutManager(linearLayoutManager4);
         tourAdapter = new TourAdapter(getmActivity(), stopsList);
        binding.rvStops.setAdapter(tourAdapter);

       LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        binding.rvPickups.setLayoutManager(linearLayoutManager5);
         tourAdapter1 = new TourAdapter(getmActivity(), pickupsList);
        binding.rvPickups.setAdapter(tourAdapter1);

        LinearLayoutManager linearLayoutManager6 = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        binding.rvWhatsInclude.setLayoutManager(linearLayoutManager6);
        tourAdapter2 = new TourAdapter(getmActivity(), tourInclusionsList);
        binding.rvWhatsInclude.setAdapter(tourAdapter2);

        // Child 0 of the TabLayout is its internal strip, which holds one view per tab. Each tab
        // gets 10 pixels of left and right margin, and setMargins takes raw pixels, not dp.
        // setupTabs repeats this loop after it rebuilds the tabs, because new tab views get fresh
        // layout params.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            int margins = 10;
            p.setMargins(margins, 0, margins, 0);
            tab.requestLayout();
        }

        // setData must run after all adapters exist, because its request callbacks call
        // notifyDataSetChanged on them.
        setData();

        // Built after setData so that "place name" holds the parsed record name. The click
        // handlers read this field when clicked and send it with their analytics events.
        bundle = new Bundle();
        if (login != null){
            bundle.putString("email",login.email);
        }
        bundle.putString("place name",name);
    }

    private String extractVideoId(String url) {
        String videoId = null;

        try {
            if (url.contains("youtube.com")) {
                Uri videoUri = Uri.parse(url);

                if (url.contains("v=")) {
                    videoId = videoUri.getQueryParameter("v");
                } else if (url.contains("live/")) {
                    videoId = videoUri.getLastPathSegment();
                } else if (url.contains("/shorts/")) {
                    videoId = videoUri.getPathSegments().get(videoUri.getPathSegments().size() - 1);
                }
            } else if (url.contains("youtu.be/")) {
                videoId = url.substring(url.lastIndexOf("/") + 1).split("\\?")[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return videoId;
    }

    /**
     * Reads every entry of the returned data array. For each one it overwrites the coordinate
     * fields and locationname and starts a nearby-places request, so an array with several entries
     * starts that request once per entry.
     */
    private void getLocationByLocationId(Integer locationid) {
        getmActivity().showProgressDialog();
        Call<JsonObject> call = RetrofitCall.getRetrofit().create(RestApiInterface.class).getLocationByLocationId(getmActivity().getHeaders(), locationid);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                getmActivity().hideProgressDialog();

                if (response.isSuccessful() && response.body() != null) {

                    JsonObject jsonResponse = response.body();
                    JsonObject apiReturnModel = jsonResponse.getAsJsonObject("apiReturnModel");
                    JsonArray dataArray = apiReturnModel.getAsJsonArray("data");

                    for (int i = 0; i < dataArray.size(); i++) {
                        JsonObject categoryObject = dataArray.get(i).getAsJsonObject();
                        longitude   = categoryObject.get("longitude").getAsDouble();
                        latitude  = categoryObject.get("latitude").getAsDouble();
                        locationname =  categoryObject.get("locationAddress").getAsString();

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
     * The data element may be JSON null, which means no nearby places, and then the tabs are left
     * as they were. Otherwise it is an object whose keys are category names and whose values are
     * arrays of places.
     */
    private void getNearbyLocationsByCoordinates(double latitude, double longitude) {
        getmActivity().showProgressDialog();
        Call<JsonObject> call = RetrofitCall.getRetrofit().create(RestApiInterface.class).getNearbyLocationsByCoordinates(getmActivity().getHeaders(), latitude, longitude);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                getmActivity().hideProgressDialog();

                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonResponse = response.body();
                    JsonObject apiReturnModel = jsonResponse.getAsJsonObject("apiReturnModel");
                    if (!apiReturnModel.get("data").isJsonNull()) {
                        JsonObject dataObject = apiReturnModel.getAsJsonObject("data");
                        if (dataObject != null) {
                            setupTabs(dataObject);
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
     * Gson's JsonObject keeps the server's key order, so tabs appear in that order. A category
     * whose array is empty or missing gets no tab. The tab shows a display label, and selection
     * maps that label back to the original key with reverseTransformCategoryKey before reading the
     * array.
     */
    private void setupTabs(JsonObject data) {
        // Also removes any tabs defined in the layout, so only categories from this response
        // remain.
        binding.tabLayout.removeAllTabs();
        List<String> validTabs = new ArrayList<>();

        for (String categoryKey : data.keySet()) {
            JsonArray categoryArray = data.getAsJsonArray(categoryKey);

            if (categoryArray != null && categoryArray.size() != 0){
                String transformedKey = transformCategoryKey(categoryKey);
                TabLayout.Tab tab = binding.tabLayout.newTab().setText(transformedKey);
                binding.tabLayout.addTab(tab);
                validTabs.add(categoryKey);
            }
        }

        // With no non-empty category there is nothing to select, and the list and map keep their
        // earlier content.
        if (validTabs.isEmpty()) {
            return;
        }
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            int margins = 10;
            p.setMargins(margins, 0, margins, 0);
            tab.requestLayout();
        }

        // Adding the first tab to an empty TabLayout selects it automatically, and that happens
        // before the listener below is attached. The first category is therefore loaded directly
        // here rather than through onTabSelected.
        String firstCategoryKey = validTabs.get(0);
        JsonArray firstCategoryArray = data.getAsJsonArray(firstCategoryKey);
        loadItemsByPriority(firstCategoryArray, firstCategoryKey);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab text is the display label, such as "Eats/Drinks", so it has to be mapped
                // back to a data key. If the label has no reverse mapping, the lookup returns
                // null.
                String tabName = tab.getText().toString();
                String categoryKey = reverseTransformCategoryKey(tabName);
                JsonArray categoryArray = data.getAsJsonArray(categoryKey);
                loadItemsByPriority(categoryArray, categoryKey);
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
     * Elements that are not JSON objects are dropped. Objects are then ordered by ascending
     * "priority", and a missing priority counts as Integer.MAX_VALUE, so those items go last. For
     * example, priorities 3, none and 1 come out as 1, 3, none. List.sort is stable, so equal
     * priorities keep the server order. When no item has a priority, the server order is kept
     * unchanged.
     */
    private void loadItemsByPriority(JsonArray itemsArray, String categoryKey) {
        List<JsonObject> jsonObjects = new ArrayList<>();

        for (JsonElement element : itemsArray) {
            if (element.isJsonObject()) {
                jsonObjects.add(element.getAsJsonObject());
            }
        }

        boolean hasPriority = jsonObjects.stream().anyMatch(obj -> obj.has("priority"));

        if (hasPriority) {
            jsonObjects.sort((o1, o2) -> {
                int priority1 = o1.has("priority") ? o1.get("priority").getAsInt() : Integer.MAX_VALUE;
                int priority2 = o2.has("priority") ? o2.get("priority").getAsInt() : Integer.MAX_VALUE;

                return Integer.compare(priority1, priority2);
            });
        }

        JsonArray sortedItemsArray = new JsonArray();
        for (JsonObject jsonObject : jsonObjects) {
            sortedItemsArray.add(jsonObject);
        }
        loadItemsIntoTab(sortedItemsArray, categoryKey);
    }

    /**
     * The only key turned into text through the regex is "OnlyInAlbania". The regex puts a space
     * between each lowercase letter and the capital that follows it, giving "Only In Albania". Any
     * key not listed is shown as it is.
     */
    private String transformCategoryKey(String categoryKey) {
        switch (categoryKey) {
            case "Eat":
                return "Eats/Drinks";
            case "Stay":
                return "Stays";
            case "Event":
                return "Events";
            case "OnlyInAlbania":
                return categoryKey.replaceAll("([a-z])([A-Z])", "$1 $2");
            default:
                return categoryKey;
        }
    }

    /**
     * Must mirror transformCategoryKey exactly. A label added there without its reverse here would
     * make tab selection look up a key that the data does not contain. "Only In Albania" loses its
     * spaces and becomes "OnlyInAlbania" again.
     */
    private String reverseTransformCategoryKey(String transformedKey) {
        switch (transformedKey) {
            case "Eats/Drinks":
                return "Eat";
            case "Stays":
                return "Stay";
            case "Events":
                return "Event";
            case "Only In Albania":
                return transformedKey.replace(" ", "");
            default:
                return transformedKey;
        }
    }

    private void getHowToReach(String funId1) {

        // Cleared first so that a repeat call counts only this response's steps.
        stepList.clear();
        getmActivity().showProgressDialog();
        Call<JsonObject> call = RetrofitCall.getRetrofit().create(RestApiInterface.class).getHowToReachDetailsForCategoryRecord(getmActivity().getHeaders(), funId1);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {

                    JsonObject jsonResponse = response.body();

                    // A JSON null data element hides the button, as do an empty array and a failed
                    // response. A network failure leaves the button at its current visibility.
                    if (!jsonResponse.getAsJsonObject("apiReturnModel").get("data").isJsonNull()) {
                        JsonArray dataArray = jsonResponse.getAsJsonObject("apiReturnModel").getAsJsonArray("data");

                        for (JsonElement category : dataArray) {
                            JsonObject categoryObject = category.getAsJsonObject();
                            stepList.add(categoryObject);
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
     * Redraws the map for one category and rebuilds the horizontal list from the same filtered
     * items. Markers and list entries therefore always describe the same set of places.
     */
    private void loadItemsIntoTab(JsonArray itemsArray, String categoryKey) {
       List<JsonObject> jsonObjects = new ArrayList<>();
        List<LatLng> latLngList = new ArrayList<>();

        if (mMap != null) {
            // Removes the previous category's markers before adding new ones. The info window
            // adapter is set again with the "Fun" mode on each load.
            mMap.clear();
            mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(getmActivity(), "Fun"));
        }
        // Only the date part is compared with today, so an event dated today is kept whatever its
        // time. An eventDate in a different shape, for example with fractional seconds or a zone
        // suffix, fails to parse and leaves the item out. Items without an eventDate key are
        // always kept.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
        LocalDate currentDate = LocalDate.now();

            for (JsonElement element : itemsArray) {
                JsonObject jsonObject = element.getAsJsonObject();
                // Past or unparsable event dates are left out
                if (jsonObject.has("eventDate")) {
                    String eventDateStr = jsonObject.get("eventDate").getAsString();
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

                jsonObjects.add(jsonObject);

                // Every kept item must carry latitude, longitude and locationName. These locals
                // shadow the fields only inside the loop body.
                double latitude = jsonObject.get("latitude").getAsDouble();
                double longitude = jsonObject.get("longitude").getAsDouble();
                String name = jsonObject.get("locationName").getAsString();

                LatLng latLng = new LatLng(latitude, longitude);
                latLngList.add(latLng);

                if (mMap != null) {
                    Marker marker = mMap.addMarker(new MarkerOptions().position(latLng).title(name));
                    // The item's JSON is stored on the marker so the info-window click can open
                    // its details without another lookup.
                    marker.setTag(jsonObject);
                }
            }

        // This line is outside the loop, so latitude, longitude and name here are the fields: the
        // looked-up location's coordinates and the record's name, not the last item's values.
        nearByLocationAdapter = new NearByLocationAdapter(mActivity,jsonObjects,latitude,longitude,name);
        binding.rvStays.setAdapter(nearByLocationAdapter);

        // When no item survives the filter, the markers are still cleared but the camera stays
        // where it is. Otherwise the camera fits all markers with 100 pixels of padding.
        if (!latLngList.isEmpty() && mMap != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : latLngList) {
                builder.include(latLng);
            }

            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 100);
            mMap.moveCamera(cameraUpdate);
            // Opens SearchDetaillsScreen with the tapped place serialized as "searchList" at
            // position 0. The isFromNearByLocation flag is set to true.
            mMap.setOnInfoWindowClickListener(marker -> {
                JsonObject jsonObject = (JsonObject) marker.getTag();
                if (jsonObject != null) {
                    SearchDetaillsScreen stayDetaillsScreen = new SearchDetaillsScreen();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 0);
                    bundle.putBoolean("isFromNearByLocation", true);
                    bundle.putString("searchList", jsonObject.toString());
                    stayDetaillsScreen.setArguments(bundle);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(), stayDetaillsScreen, 3);
                }
            });
        }
    }


    /**
     * Records a view for this record and shows the returned counts. It uses no progress dialog,
     * and a failure leaves the counters untouched. totalViews must be present in data, but a
     * missing totalBookmarks shows as 0.
     */
    private void getViewCount(String StayId,Integer subCategoryId) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("categoryRecordId", StayId);
        jsonObject.addProperty("subcategoryId",subCategoryId);
        Call<JsonObject> call = RetrofitCall.getRetrofit().create(RestApiInterface.class).addViewCountForCategoryRecord(getmActivity().getHeaders(), jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
              if (response.isSuccessful() && response.body() != null) {

                    JsonObject apiReturnModel = response.body().getAsJsonObject("apiReturnModel");
                    JsonObject data = apiReturnModel.getAsJsonObject("data");

                    int totalViews = data.get("totalViews").getAsInt();

                    int totalBookmarks = data.has("totalBookmarks") ? data.get("totalBookmarks").getAsInt() : 0;

                    binding.tvViews.setText(totalViews+"");
                    binding.tvBookmarks.setText(totalBookmarks+"");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the 360-degree views, orders them by ascending sortId (a missing sortId sorts last, as
     * with priority above), and fills titleList and urlList in that order.
     */
    private void get360Details(String heritageId,Integer subCategoryId) {
        urlList.clear();
        titleList.clear();
        getmActivity().showProgressDialog();
        Call<JsonObject> call = RetrofitCall.getRetrofit().create(RestApiInterface.class).getAllPlace360viewsDetails(getmActivity().getHeaders(), heritageId,subCategoryId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject apiReturnModel = response.body().getAsJsonObject("apiReturnModel");
                    // A data element that is null or an object skips all parsing, which leaves
                    // urlList empty.
                    if (apiReturnModel.get("data").isJsonArray()) {
                        JsonArray jsonArray = apiReturnModel.get("data").getAsJsonArray();
                        if (jsonArray != null) {
                         List<JsonObject> jsonObjectList = new ArrayList<>();

                            for (JsonElement element : jsonArray) {
                                jsonObjectList.add(element.getAsJsonObject());
                            }

                            jsonObjectList.sort((o1, o2) -> {
                                int sortId1 = o1.has("sortId") ? o1.get("sortId").getAsInt() : Integer.MAX_VALUE;
                                int sortId2 = o2.has("sortId") ? o2.get("sortId").getAsInt() : Integer.MAX_VALUE;
                                return Integer.compare(sortId1, sortId2);
                            });

                            for (JsonObject jsonObject : jsonObjectList) {

                                    if (jsonObject.has("name")) {
                                        String name = jsonObject.get("name").getAsString();
                                        titleList.add(name);
                                }

                                if (jsonObject.has("iframeText")) {
                                    String iframeText = jsonObject.get("iframeText").getAsString();
                                    // Decoding the HTML first turns escaped markup such as
                                    // &lt;iframe back into real quotes and tags, so the src regex
                                    // can match.
                                    String decodedIframe = Html.fromHtml(iframeText, Html.FROM_HTML_MODE_LEGACY).toString();
                                    // Group 1 captures the double-quoted http or https address
                                    // after src=, in any letter case and with optional spaces
                                    // around the "=". Only the first src in each iframe is used. A
                                    // single-quoted or relative src gives no match, and a null is
                                    // added.
                                    Pattern srcPattern = Pattern.compile("src\\s*=\\s*\"(https?://[^\"]+)\"", Pattern.CASE_INSENSITIVE);
                                    Matcher srcMatcher = srcPattern.matcher(decodedIframe);
                                    String srcLink = null;
                                    if (srcMatcher.find()) {
                                        srcLink = srcMatcher.group(1);
                                    }
                                    urlList.add(srcLink);
                                    Log.e("TAG", "srcLink: " + srcLink);

                                }
                            }
                        }
                    }
                }

                // This check sits outside the success branch, so an unsuccessful response also
                // hides the 360 button. A network failure in onFailure leaves it visible.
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
     * Every getString, getBoolean, getInt and getJSONArray call throws JSONException when its key
     * is missing, and the catch at the end then skips all remaining steps, including the requests.
     * The keys that must be present are name, description, videoUrl, howToReach, deepLinkUrl,
     * isBookMark, funId, subcategoryId and galleryImageUrls. bannerImageUrl, locationId and
     * bookingUrl are optional.
     */
    private void setData() {
        try {
            binding.tvTitle.setVisibility(View.VISIBLE);

            JSONObject jsonObject = new JSONObject(funList);
            name = jsonObject.getString("name");
            String description = jsonObject.getString("description");
            String videoUrl = jsonObject.getString("videoUrl");
            // The value is not kept, but the call still requires the key. A missing howToReach
            // throws and ends setData at this point.
            jsonObject.getString("howToReach");
            // Only the first banner URL is used. When the array is missing or empty,
            // bannerImageUrl stays null, and Glide shows the placeholder.
            JSONArray bannerImageUrlArray = jsonObject.optJSONArray("bannerImageUrl");
            String deepLinkUrl = jsonObject.getString("deepLinkUrl");
            if (bannerImageUrlArray != null && bannerImageUrlArray.length() > 0) {
                 bannerImageUrl = bannerImageUrlArray.getString(0);
            }
            isBookMark = jsonObject.getBoolean("isBookMark");
            funId = jsonObject.getString("funId");
            subcategoryId = jsonObject.getInt("subcategoryId");
            locationId  = jsonObject.optInt("locationId", -1);

            if (isBookMark){
                binding.ivSave.setImageResource(R.drawable.save_fill);
            }else {
                binding.ivSave.setImageResource(R.drawable.save);
            }

            Log.e("TAG", "setData: "+jsonObject.opt("bookingUrl") );
            String finalBookingUrl;
            // For a JSON null, org.json returns JSONObject.NULL, whose toString is "null". That is
            // why the string comparison, not the null check, catches it. The "null" fallback is
            // never opened, because the booking card is hidden in that branch.
            if (jsonObject.has("bookingUrl") && jsonObject.get("bookingUrl") != null && !jsonObject.get("bookingUrl").toString().equals("null")) {
                finalBookingUrl = jsonObject.get("bookingUrl").toString();
            } else {
                binding.cvBooking.setVisibility(View.GONE);
                finalBookingUrl = "null";
            }
            // The directions card is hidden on every run of setData.
            binding.cvDirections.setVisibility(View.GONE);

            binding.cvBooking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalBookingUrl));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(view.getContext(), "Booking URL is not valid", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // These seven requests run in parallel with no ordering between their responses. Each
            // one shows the progress dialog and hides it when it completes or fails. Pickups and
            // stops share one endpoint and differ only in the detailsTypeId passed, 1 and 2.
            getHowToReach(funId);
            getFutureEventData(funId);
            getAllTourPickups(funId,subcategoryId,1);
            getAllTourStops(funId,subcategoryId,2);
            getAllInclusionsOfTour(funId);
            getViewCount(funId,subcategoryId);
            get360Details(funId,subcategoryId);

            // Without a location there are no coordinates for the nearby request. The tabs and
            // list are hidden, and the no-record text is shown in their place.
            if(locationId != -1) {
                getLocationByLocationId(locationId);
            }else {
                binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                binding.rvStays.setVisibility(View.GONE);
                binding.tabLayout.setVisibility(View.GONE);
            }

            binding.tvTitle.setText(name);
            // The description is HTML, and LinkMovementMethod makes its links tappable inside the
            // TextView.
            binding.tvDescription.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
            binding.tvDescription.setMovementMethod(LinkMovementMethod.getInstance());

            Glide.with(this).load(bannerImageUrl).placeholder(R.drawable.room_placeholder).into(binding.ivStays);

            List<String> galleryImages = new ArrayList<>();
            // The gallery array must exist, but it may be empty. In that case the gallery heading
            // is hidden and the initial empty adapter stays.
            for (int i = 0; i < jsonObject.getJSONArray("galleryImageUrls").length(); i++) {
                String galleryImageUrl = jsonObject.getJSONArray("galleryImageUrls").getString(i);
                galleryImages.add(galleryImageUrl);
            }
            if (galleryImages.size() > 0) {
                galleryAdapter = new GalleryAdapter(getmActivity(), galleryImages);
                binding.rvGallery.setAdapter(galleryAdapter);
            } else {
                binding.tvGallery.setVisibility(View.GONE);
            }

            binding.cardShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getmActivity().setMixPanelEvent("fun_detailsscreen_share_clicked", bundle);

                        // An empty deep link shows the toast instead of opening the share chooser.
                        if (deepLinkUrl != null && !deepLinkUrl.isEmpty()) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_TEXT, deepLinkUrl);
                            startActivity(Intent.createChooser(intent, "Share Link via"));
                        } else {
                            Toast.makeText(view.getContext(), "Invalid link", Toast.LENGTH_SHORT).show();
                        }
                    }
            });

            binding.btnHowToReach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getmActivity().setMixPanelEvent("fun_detailsscreen_howToReach_clicked", bundle);

                    HowToReachScreen howToReachScreen = new HowToReachScreen();
                    // This local bundle shadows the analytics field. The field is sent with the
                    // event above, and this one only carries the title and record id to
                    // HowToReachScreen.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", name);
                    bundle.putString("record_id", funId);
                    howToReachScreen.setArguments(bundle);
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), howToReachScreen, 3);
                }
            });




            // getString turns a JSON null into the string "null", so this comparison is how a
            // missing video is detected.
            if (!videoUrl.equals("null")) {
              String  videoId = extractVideoId(videoUrl);
                Log.e("TAG", "setData: "+videoId );

                if (videoId != null && !videoId.isEmpty()) {
                    // Registering the player view as a lifecycle observer lets it follow the
                    // fragment's lifecycle. cueVideo prepares the video at second 0 without
                    // starting playback.
                    getLifecycle().addObserver(binding.youtubePlayerView);

                    binding.youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                        @Override
                        public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                            youTubePlayer.cueVideo(videoId, 0);
                        }
                    });
                } else {
                    // The URL has no recognisable video id, so the embedded player is hidden. The
                    // play row then opens the raw URL in whatever app handles it, and shows a
                    // toast if none does.
                    binding.youtubePlayerView.setVisibility(View.GONE);
                    binding.lnPlayVideo.setVisibility(View.VISIBLE);
                    binding.lnPlayVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getmActivity().setMixPanelEvent("fun_detailsscreen_video_clicked", bundle);
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(view.getContext(), "Video URL is not valid", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            } else {
                binding.youtubePlayerView.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("TAG", "Error parsing JSON: " + e.getMessage());
        }
    }

    private void getAllInclusionsOfTour(String funId) {
        getmActivity().showProgressDialog();
        Call<JsonObject> call = RetrofitCall.getRetrofit().create(RestApiInterface.class).getAllInclusionsOfTour(getmActivity().getHeaders(), funId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {

                    JsonObject jsonResponse = response.body();
                    if (!jsonResponse.getAsJsonObject("apiReturnModel").get("data").isJsonNull()) {
                        JsonArray dataArray = jsonResponse.getAsJsonObject("apiReturnModel").getAsJsonArray("data");

                        for (JsonElement category : dataArray) {
                            JsonObject categoryObject = category.getAsJsonObject();
                            tourInclusionsList.add(categoryObject);
                        }
                        // Items are appended to the list the adapter already holds. The heading
                        // and list become visible only when at least one inclusion exists, and
                        // otherwise keep their layout visibility.
                        tourAdapter2.notifyDataSetChanged();

                        if (tourInclusionsList.size() > 0) {
                            binding.tvWhatsInclude.setVisibility(View.VISIBLE);
                            binding.rvWhatsInclude.setVisibility(View.VISIBLE);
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
     * Called from setData with detailsTypeId 1. Its results go to pickupsList and tourAdapter1.
     */
    private void getAllTourPickups(String funId,Integer subcategoryId,int detailsTypeId) {
        getmActivity().showProgressDialog();
        Call<JsonObject> call = RetrofitCall.getRetrofit().create(RestApiInterface.class).getAllTour(getmActivity().getHeaders(), funId,subcategoryId,detailsTypeId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {

                    JsonObject jsonResponse = response.body();
                    if (!jsonResponse.getAsJsonObject("apiReturnModel").get("data").isJsonNull()) {
                        JsonArray dataArray = jsonResponse.getAsJsonObject("apiReturnModel").getAsJsonArray("data");

                        for (JsonElement category : dataArray) {
                            JsonObject categoryObject = category.getAsJsonObject();
                            pickupsList.add(categoryObject);
                        }
                        tourAdapter1.notifyDataSetChanged();

                        if (pickupsList.size() > 0) {
                            binding.tvPickups.setVisibility(View.VISIBLE);
                            binding.rvPickups.setVisibility(View.VISIBLE);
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
     * Called from setData with detailsTypeId 2 on the same endpoint as pickups. Its results go to
     * stopsList and tourAdapter.
     */
    private void getAllTourStops(String funId,Integer subcategoryId,int detailsTypeId) {
        getmActivity().showProgressDialog();
        Call<JsonObject> call = RetrofitCall.getRetrofit().create(RestApiInterface.class).getAllTour(getmActivity().getHeaders(), funId,subcategoryId,detailsTypeId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {

                    JsonObject jsonResponse = response.body();
                    if (!jsonResponse.getAsJsonObject("apiReturnModel").get("data").isJsonNull()) {
                        JsonArray dataArray = jsonResponse.getAsJsonObject("apiReturnModel").getAsJsonArray("data");

                        for (JsonElement category : dataArray) {
                            JsonObject categoryObject = category.getAsJsonObject();
                            stopsList.add(categoryObject);
                        }
                        tourAdapter.notifyDataSetChanged();

                        if (stopsList.size() > 0) {
                            binding.rvStops.setVisibility(View.VISIBLE);
                            binding.tvStops.setVisibility(View.VISIBLE);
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

    private void getFutureEventData(String funId) {
        getmActivity().showProgressDialog();
        Call<JsonObject> call = RetrofitCall.getRetrofit().create(RestApiInterface.class).getAllFutureEventOfFun(getmActivity().getHeaders(), funId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                getmActivity().hideProgressDialog();

                if (response.isSuccessful() && response.body() != null) {

                    JsonObject jsonResponse = response.body();
                    JsonObject apiReturnModel = jsonResponse.getAsJsonObject("apiReturnModel");
                    // A JSON null data element is treated as an empty array, so the section is
                    // hidden rather than left in its layout state.
                    JsonArray dataArray = apiReturnModel.get("data").isJsonNull() ? new JsonArray() : apiReturnModel.getAsJsonArray("data");

                    for (int i = 0; i < dataArray.size(); i++) {
                        JsonObject categoryObject = dataArray.get(i).getAsJsonObject();
                        futureEventList.add(categoryObject);
                    }
                    if (futureEventList.size() == 0) {
                        binding.tvFutureEvent.setVisibility(View.GONE);
                        binding.rvFutureEvent.setVisibility(View.GONE);
                    } else {
                        binding.tvFutureEvent.setVisibility(View.VISIBLE);
                        binding.rvFutureEvent.setVisibility(View.VISIBLE);
                    }
                    futureEventAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }

    /**
     * The same endpoint serves both save and delete. isDeleted true marks this request as a
     * removal. The icon and flag flip once the server accepts.
     */
    private void deleteBookMarkApi() {
        getmActivity().showProgressDialog();

        Map<String, Object> map = new HashMap<>();

        // The server receives funId as placeId. bannerImageUrl is null here when the record had no
        // banner.
        map.put("placeId", funId);
        map.put("subcategoryId", subcategoryId);
        map.put("isDeleted", true);
        map.put("bannerImageUrl", bannerImageUrl);
        map.put("name", name);

        Call<JsonObject> call = RetrofitCall.getRetrofit().create(RestApiInterface.class).
                AddBookmarkDelete(getmActivity().getHeaders(), map);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                // Any successful HTTP status counts as success, and the body is not read. A failed
                // response or network error leaves the filled icon and isBookMark unchanged, and
                // no message is shown.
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
     * This matches deleteBookMarkApi but without isDeleted. Once the server accepts, the state is
     * set to bookmarked.
     */
    private void saveBookmarkApi() {
        getmActivity().showProgressDialog();

        // This builds the same map as deleteBookMarkApi, minus the isDeleted key.
        Map<String, Object> map = new HashMap<>();

        map.put("placeId", funId);
        map.put("subcategoryId", subcategoryId);
        map.put("bannerImageUrl", bannerImageUrl);
        map.put("name", name);

        Call<JsonObject> call = RetrofitCall.getRetrofit().create(RestApiInterface.class).
                AddBookmarkDelete(getmActivity().getHeaders(), map);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                // Only a successful status switches the icon to filled and sets isBookMark. A
                // network failure shows the toast, while an unsuccessful status silently leaves
                // the state as it was.
                if (response.isSuccessful()) {
                    binding.ivSave.setImageResource(R.drawable.save_fill);
                    isBookMark = true;
                }


            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
                Toast.makeText(getmActivity(), "Unable to save bookmark", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setClicks() {

        // The 360 button is drawn rotated by 270 degrees.
        binding.layout360View.setRotation(270);

        binding.layout360View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the lists as they stand at tap time. If the 360 request has not returned
                // yet, they may still be empty.
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("urls", urlList);
                bundle.putStringArrayList("titles", titleList);
                Webview360Screen webviewFragment = new Webview360Screen();
                webviewFragment.setArguments(bundle);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), webviewFragment, 3);
            }
        });

        // Offsets in dp are converted to pixels once. On a screen with density 2.0, for example, 5
        // dp becomes 10 px and 50 dp becomes 100 px.
        final float TRANSLATION_X_SMALL = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        final float TRANSLATION_X_LARGE = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

        // The tree observer reports scrolls anywhere in the window, so the handler re-reads the
        // scroll view's own offset each time. Past 100 px of scroll, the label is hidden and the
        // button moves to the small offset. At 100 or less, the label returns and the larger
        // offset applies.
        binding.nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (binding.nestedScrollView.getScrollY() > 100) {
                binding.tv360View.setVisibility(View.GONE);
                binding.layout360View.setTranslationX(TRANSLATION_X_SMALL);
            } else {
                binding.tv360View.setVisibility(View.VISIBLE);
                binding.layout360View.setTranslationX(TRANSLATION_X_LARGE);
            }
        });

        binding.ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getmActivity().setMixPanelEvent("fun_detailsscreen_save_clicked", bundle);
                // Guests get the login dialog. Signed-in users toggle the bookmark according to
                // isBookMark, and nothing happens while it is still null.
                if (login != null) {
                    if (isBookMark != null) {
                        if (!isBookMark) {
                            saveBookmarkApi();
                        } else{
                            deleteBookMarkApi();
                        }
                    }

                } else {
                    getmActivity().showLoginDialog();
                }
            }
        });

        binding.cardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getmActivity().onBackPressedMethod();
            }
        });

        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getmActivity().onBackPressedMethod();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // onMapReady only stores the map and adjusts its settings. Markers appear only through
        // loadItemsIntoTab calls made once mMap is set.
        mMap = googleMap;

        UiSettings uiSettings = mMap.getUiSettings();
            uiSettings.setAllGesturesEnabled(true);
        // Zooms out half a level from the current camera position. A later bounds update in
        // loadItemsIntoTab replaces this view.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(mMap.getCameraPosition().zoom - 0.5f));
    }

    private void getCurrentLocation() {

        // The check passes if either fine or coarse location is granted, and the request asks for
        // both. Request code 1 is the one checked in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {


            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return;
        }

        fusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {

                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();

                    LatLng currentLatLng = new LatLng(latitude, longitude);
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15));
                }
            }
        });
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {

            }
        }
    }


}
