/*
 * Shows one place whose details arrive as JSON text in the "albaniaList" argument, filling the
 * header, description, gallery, banner, video and bookmark icon from it. setData parses that text
 * and starts four independent requests: how-to-reach steps, the place's location, view counts and
 * 360-view links. The location response feeds a nearby-places request, whose categories become
 * tabs; picking a tab sorts that category and loads it into the horizontal list and onto the map.
 * The map arrives separately through onMapReady, so every map step checks mMap for null, and the
 * click handlers read fields (coordinates, bookmark flag, 360 lists) that the responses fill
 * later.
 */
package com.zalsavio.albania360.fragments;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.adapter.GalleryAdapter;
import com.zalsavio.albania360.adapter.NearByLocationAdapter;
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
import retrofit2.Retrofit;

/**
 * Needs a SupportMapFragment with id map inside the inflated layout, because onViewCreated casts
 * and uses it without a null check.
 */
public class OnlyAlbaniaDetailsScreen extends BaseFragment implements OnMapReadyCallback {
    FragmentFunDetailsScreenBinding binding;
    GalleryAdapter galleryAdapter;
    /**
     * Raw JSON text of the place, read from arguments; setData parses it and every other field
     * here is derived from it or from responses.
     */
    String albaniaList;
    private FusedLocationProviderClient fusedLocationClient;
    private GoogleMap mMap;
    NearByLocationAdapter nearByLocationAdapter;
    String name;
    String locationname;
    LinearLayoutManager linearLayoutManager3;
    /**
     * Boxed so they can stay null when setData stops on a JSON error before reaching the getInt
     * calls.
     */
    Integer locationId;
    Integer subcategoryId;
    String bannerImageUrl;
    String onlyInAlbaniaId;
    /**
     * Null until setData reads it; the save click does nothing while it is null, so a failed parse
     * leaves the bookmark button inert.
     */
    Boolean isBookMark;
    /**
     * Filled by get360Details and handed as-is to Webview360Screen on the 360 button click;
     * titleList is filled in the same pass.
     */
    ArrayList<String> urlList = new ArrayList<>();
    ArrayList<String> titleList = new ArrayList<>();
    Login login;
    List<String> galleryImageUrls = new ArrayList<>();
    double finalLatitude;
    double finalLongitude;
    /**
     * Analytics parameters passed with every setMixPanelEvent call; built at the end of
     * onViewCreated.
     */
    Bundle bundle;


    /**
     * Coordinates of the place from getLocationByLocationId; they stay 0.0 until that response
     * arrives, and the directions click and the nearby adapter read them.
     */
    double latitude;
    double longitude;
    /**
     * One JsonObject per how-to-reach step; only its size is used here, to decide whether
     * btnHowToReach is shown.
     */
    ArrayList<JsonObject> stepList = new ArrayList<>();



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it exists before any view work; only getCurrentLocation reads it.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
    }
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Pan mode moves the window instead of resizing it when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentFunDetailsScreenBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    /**
     * A fragment shown again after being hidden, for example when a pushed screen is popped, does
     * not run onViewCreated, so the bottom bar is hidden again here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if(hidden==false){
            setActivityViews();
        }
    }
    void setActivityViews(){
        getmActivity().setBottomBarVisibility(false);
    }
    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setClicks and the adapters are set up before setData, since setData swaps
        // in a new gallery adapter and starts requests whose callbacks use binding.
        setActivityViews();
        setClicks();
        // getMapAsync returns at once; onMapReady sets mMap later, possibly after nearby items
        // have already loaded.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        if(getArguments()!=null){
            albaniaList = getArguments().getString("albaniaList");

        }

        // Null when no user is logged in; the save click then opens the login dialog instead of
        // calling the bookmark API.
        login = getmActivity().getDb().getAppDao().getLoginUser();

        String title = getString(R.string.only_in_albania);
        binding.inclAppBar.tvTitle.setText(title);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        binding.inclAppBar.cvCreateItenery.setVisibility(View.GONE);
        binding.inclAppBar.cvCity.setVisibility(View.GONE);
        binding.inclAppBar.imgChat.setVisibility(View.VISIBLE);
        binding.inclAppBar.imgChat.setImageResource(R.drawable.map);
        binding.inclAppBar.imgSave.setVisibility(View.VISIBLE);
        binding.inclAppBar.imgShare.setVisibility(View.VISIBLE);

        // Starts with the empty galleryImageUrls list so the view has an adapter; setData replaces
        // it when the JSON has gallery URLs.
        LinearLayoutManager  linearLayoutManager = new LinearLayoutManager(requireContext(),RecyclerView.HORIZONTAL,false);
        binding.rvGallery.setLayoutManager(linearLayoutManager);
        galleryAdapter = new GalleryAdapter(getmActivity(),galleryImageUrls);
        binding.rvGallery.setAdapter(galleryAdapter);
        linearLayoutManager3 = new LinearLayoutManager(requireContext(),RecyclerView.HORIZONTAL,false);
        binding.rvStays.setLayoutManager(linearLayoutManager3);

        // At this point the list is empty and name is still null because setData has not run;
        // loadItemsIntoTab builds a fresh adapter once items arrive.
        nearByLocationAdapter = new NearByLocationAdapter(getmActivity(),new ArrayList<>(),latitude,longitude,name);
        binding.rvStays.setAdapter(nearByLocationAdapter);
        // Reaches each tab view through the TabLayout's first child, the strip holding the tab
        // views, and sets 10px side margins. Only tabs already declared in the layout are touched
        // here; setupTabs repeats this after rebuilding the tabs.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(10, 0, 10, 0); // Adjust the margin values as needed
            tab.requestLayout();
        }
        // Must run before the bundle is built below, because setData is what fills name for "place
        // name".
        setData();
        bundle = new Bundle();
        // The email is added only for a logged-in user; "place name" is always put, even if
        // setData failed and name is null.
        if(login!=null){
            bundle.putString("email",login.email);
        }
        bundle.putString("place name",name);

    }


    /**
     * Recognised forms: "youtube.com/watch?v=ID" reads the v parameter, ".../live/ID" and
     * ".../shorts/ID" take the last path segment, and "youtu.be/ID" takes the text after the last
     * slash, up to any query string. Any other URL, or any exception, yields null.
     */
    private String extractVideoId(String videoUrl) {
        String videoId = null;
        try {
            // The checks run in a fixed order, so a youtube.com URL that contains both "v=" and
            // "live/" takes the query parameter.
            if (videoUrl.contains("youtube.com")) {
                Uri uri = Uri.parse(videoUrl);
                if (videoUrl.contains("v=")) {
                    videoId = uri.getQueryParameter("v");
                } else if (videoUrl.contains("live/")) {
                    videoId = uri.getLastPathSegment();
                }
                else if (videoUrl.contains("/shorts/")) {
                    List<String> pathSegments = uri.getPathSegments();
                    videoId = pathSegments.get(pathSegments.size() - 1);
                }
            } else if (videoUrl.contains("youtu.be/")) {
                videoId = videoUrl.substring(videoUrl.lastIndexOf("/") + 1).split("\\?")[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoId;
    }



    private void getLocationByLocationId(Integer LocationId) {
        getmActivity().showProgressDialog();
        Retrofit retrofit = RetrofitCall.getRetrofit();
        RestApiInterface restApiInterface = retrofit.create(RestApiInterface.class);
        // Shows the progress dialog until this response returns; the dialog is hidden on both
        // success and failure.
        restApiInterface.getLocationByLocationId(getmActivity().getHeaders(), LocationId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    // Expects an apiReturnModel object whose data is an array of location records
                    // with longitude, latitude and locationAddress.
                    JsonObject apiReturnModel = jsonObject.getAsJsonObject("apiReturnModel");
                    JsonArray dataArray = apiReturnModel.getAsJsonArray("data");
                    // Each element overwrites the coordinates and starts its own nearby request,
                    // so with several elements the fields hold the last element's values and
                    // several tab rebuilds run.
                    for (int i = 0; i < dataArray.size(); i++) {
                        JsonObject dataObject = dataArray.get(i).getAsJsonObject();
                        longitude = dataObject.get("longitude").getAsDouble();
                        latitude = dataObject.get("latitude").getAsDouble();
                        locationname = dataObject.get("locationAddress").getAsString();
                        // finalLatitude and finalLongitude copy the same values.
                        finalLatitude = latitude;
                        finalLongitude = longitude;
                        getNearbyLocationsByCoordinates(latitude,longitude);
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
     * The parameters shadow the fields of the same name; the request uses whatever
     * getLocationByLocationId passed.
     */
    private void getNearbyLocationsByCoordinates(double latitude,double longitude) {
        getmActivity().showProgressDialog();
        Retrofit retrofit = RetrofitCall.getRetrofit();
        RestApiInterface restApiInterface = retrofit.create(RestApiInterface.class);
        restApiInterface.getNearbyLocationsByCoordinates(getmActivity().getHeaders(),latitude,longitude).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    JsonObject apiReturnModel = jsonObject.getAsJsonObject("apiReturnModel");

                    // A JSON null data means no nearby places, and the tabs are left as they are.
                    JsonElement dataElement = apiReturnModel.get("data");
                    if (!dataElement.isJsonNull()) {

                        // Expected to map category keys such as "Stay" or "Event" to arrays of
                        // place objects.
                        JsonObject data = apiReturnModel.getAsJsonObject("data");

                        if (data != null) {
                            setupTabs(data);
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
                Toast.makeText(getmActivity(), "Could not load nearby places", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Rebuilds the tabs from the category keys, in the order Gson keeps them from the response,
     * skipping empty arrays.
     */
    private void setupTabs(JsonObject data) {
        // Clears the tabs declared in the layout and any earlier set before adding new ones.
        binding.tabLayout.removeAllTabs();
        List<String> nonEmptyCategories = new ArrayList<>();
        for (String key : data.keySet()) {
            JsonArray array = data.getAsJsonArray(key);

            // An empty category gets no tab, so a tab's position cannot be used to find its key;
            // the reverse text mapping in the listener is used instead.
            if (array != null && array.size() != 0) {
                String displayName = transformCategoryKey(key);

                TabLayout.Tab tab = binding.tabLayout.newTab().setText(displayName);
                binding.tabLayout.addTab(tab);
                nonEmptyCategories.add(key);
            }
        }
        // When every category is empty, no tab exists and the list and map keep their earlier
        // content.
        if(nonEmptyCategories.isEmpty()){
            return;
        }
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(10, 0, 10, 0); // Adjust the margin values as needed
            tab.requestLayout();
        }

        // TabLayout selects the first tab added while the listener below is not yet attached, so
        // no selection event loads it; its items are loaded directly here.
        String firstCategoryKey = nonEmptyCategories.get(0);
        JsonArray firstCategoryArray = data.getAsJsonArray(firstCategoryKey);
        loadItemsByPriority(firstCategoryArray, firstCategoryKey);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab text is the display name, so reverseTransformCategoryKey must undo
                // transformCategoryKey exactly for data.getAsJsonArray to find the array.
                String transformedKey = tab.getText().toString();
                String selectedKey = reverseTransformCategoryKey(transformedKey);

                JsonArray selectedArray = data.getAsJsonArray(selectedKey);
                loadItemsByPriority(selectedArray, selectedKey);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }
    /**
     * Keeps only object elements, sorts them by "priority" when any item has one, and passes the
     * result to loadItemsIntoTab.
     */
    private void loadItemsByPriority(JsonArray jsonArray, String categoryKey) {
        List<JsonObject> sortedList = new ArrayList<>();
        for (JsonElement element : jsonArray) {
            if (element.isJsonObject()) {
                sortedList.add(element.getAsJsonObject());
            }
        }

        // Check if any item in the list contains the "priority" key
        boolean hasPriority = sortedList.stream().anyMatch(jsonObject -> jsonObject.has("priority"));

        // Without any priority key the list is not sorted and keeps the server's order.
        if (hasPriority) {
            // Sort by priority ascending; items without a priority go last
            sortedList.sort((a, b) -> {
                // Missing priorities count as Integer.MAX_VALUE. Example: priorities 3, none, 1
                // sort to 1, 3, none; List.sort is stable, so items with equal priority keep their
                // input order.
                int priorityA = a.has("priority") ? a.get("priority").getAsInt() : Integer.MAX_VALUE;
                int priorityB = b.has("priority") ? b.get("priority").getAsInt() : Integer.MAX_VALUE;
                return Integer.compare(priorityA, priorityB);
            });
        } // else: keep original order

        // Copied back into a JsonArray because loadItemsIntoTab takes one.
        JsonArray sortedJsonArray = new JsonArray();
        for (JsonObject obj : sortedList) {
            sortedJsonArray.add(obj);
        }

        loadItemsIntoTab(sortedJsonArray, categoryKey);
    }


    /**
     * Turns a response key into tab text. Keys without a case pass through unchanged, so they
     * round-trip through reverseTransformCategoryKey as well.
     */
    private String transformCategoryKey(String key) {
        switch (key) {
            case "OnlyInAlbania":
                // The regex puts a space between each lowercase letter and the capital after it:
                // "OnlyInAlbania" becomes "Only In Albania".
                return key.replaceAll("([a-z])([A-Z])", "$1 $2");
            case "Stay":
                return "Stays";
            case "Event":
                return "Events";
            case "Eat":
                return "Eats/Drinks";
            default:
                return key;
        }
    }

    /**
     * Inverse of transformCategoryKey; a new case added there needs its mirror here or the tab
     * will look up a missing array.
     */
    private String reverseTransformCategoryKey(String transformedKey) {
        switch (transformedKey) {
            case "Only In Albania":
                // Removing the spaces restores "OnlyInAlbania" from "Only In Albania".
                return transformedKey.replace(" ", "");
            case "Stays":
                return "Stay";
            case "Events":
                return "Event";
            case "Eats/Drinks":
                return "Eat";
            default:
                return transformedKey;
        }
    }

    /**
     * Shows one category's items in rvStays and as map markers, dropping events whose date is
     * already past, then fits the camera around the markers.
     */
    private void loadItemsIntoTab(JsonArray jsonArray, String tabKey) {
        List<JsonObject> dataList = new ArrayList<>();
        List<LatLng> latLngList = new ArrayList<>();

        // Clears earlier markers so switching tabs does not stack markers from other categories;
        // skipped while the map is not ready.
        if (mMap != null) {
            mMap.clear();
            mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(getmActivity(),"Albania"));

        }

        // Only the date part is kept after parsing, so an event later today or earlier today still
        // counts as current.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
        LocalDate currentDate = LocalDate.now();

        for (JsonElement element : jsonArray) {
            JsonObject jsonObject = element.getAsJsonObject();

            // Items without an eventDate are always kept.
            if (jsonObject.has("eventDate")) {
                String eventDateStr = jsonObject.get("eventDate").getAsString();

                try {
                    LocalDate eventDate = LocalDate.parse(eventDateStr, formatter);

                    // isBefore is strict: an event dated today stays, one dated yesterday is
                    // skipped.
                    if (eventDate.isBefore(currentDate)) {
                        continue;
                    }
                } catch (DateTimeParseException e) {
                    e.printStackTrace();
                    continue;
                }
            }

            // Added before reading the coordinates, so an item missing latitude, longitude or
            // locationName throws here after it has already entered dataList.
            dataList.add(jsonObject);

            double latitude = jsonObject.get("latitude").getAsDouble();
            double longitude = jsonObject.get("longitude").getAsDouble();
            String locationName = jsonObject.get("locationName").getAsString();

            LatLng latLng = new LatLng(latitude, longitude);
            latLngList.add(latLng);

            // While the map is not ready the items still reach the list but get no markers;
            // nothing adds them once onMapReady runs.
            if (mMap != null) {
                Marker marker = mMap.addMarker(new MarkerOptions().position(latLng).title(locationName));
                // The tag keeps the whole item so the info-window click can pass it on without
                // looking it up again.
                marker.setTag(jsonObject);
            }
        }

        // Uses the place's own coordinates and name from the fields, not the item's.
        nearByLocationAdapter = new NearByLocationAdapter(mActivity, dataList, latitude, longitude,name);
        binding.rvStays.setAdapter(nearByLocationAdapter);

        // With no surviving items the camera and the info-window click listener are left
        // unchanged.
        if (!latLngList.isEmpty() && mMap != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : latLngList) {
                builder.include(latLng);
            }
            LatLngBounds bounds = builder.build();
            // 100 pixels of padding around the bounds, so edge markers are not drawn against the
            // map border.
            int padding = 100;
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);
            mMap.moveCamera(cameraUpdate);
            // The listener is replaced on each load, so only the latest category's handler is
            // active.
            mMap.setOnInfoWindowClickListener(marker -> {
                JsonObject item = (JsonObject) marker.getTag();
                if (item != null) {
                    SearchDetaillsScreen fragment = new SearchDetaillsScreen();
                    Bundle args = new Bundle();
                    args.putInt("position", 0);
                    args.putBoolean("isFromNearByLocation", true);
                    // The item's JSON text is sent as "searchList" with position 0, with
                    // isFromNearByLocation marking where it came from.
                    args.putString("searchList", item.toString());
                    fragment.setArguments(args);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(), fragment, 3);
                }
            });

        }
    }

    /**
     * The id is the onlyInAlbaniaId from setData, even though the parameter is named eatId.
     */
    private void getHowToReach(String eatId) {
        // Cleared first so the step count reflects only this response.
        stepList.clear();
        getmActivity().showProgressDialog();
        Retrofit retrofit = RetrofitCall.getRetrofit();
        RestApiInterface restApiInterface = retrofit.create(RestApiInterface.class);
        restApiInterface.getHowToReachDetailsForCategoryRecord(getmActivity().getHeaders(),eatId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if(response.isSuccessful() &&  response.body()!=null){
                    JsonObject object = response.body();
                    // Each way of getting no steps (JSON null data, an empty array, or an
                    // unsuccessful response) hides btnHowToReach; a network failure leaves its
                    // visibility as it was.
                    if(object.getAsJsonObject("apiReturnModel").get("data").isJsonNull()){
                        binding.btnHowToReach.setVisibility(View.GONE);
                    }else
                    {
                        JsonArray dataArray = object.getAsJsonObject("apiReturnModel").getAsJsonArray("data");
                        for (JsonElement element : dataArray) {
                            JsonObject dataObject = element.getAsJsonObject();
                            stepList.add(dataObject);
                        }
                        if(stepList.size()==0){
                            binding.btnHowToReach.setVisibility(View.GONE);
                        }else {
                            binding.btnHowToReach.setVisibility(View.VISIBLE);

                        }
                    }

                }else{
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
     * Reports a view of this record and shows the server's running totals; this is a side-effect
     * call, so each setData run counts as one view.
     */
    private void getViewCount(String stayId,Integer subcategoryId) {
        JsonObject object = new JsonObject();
        object.addProperty("categoryRecordId", stayId);
        object.addProperty("subcategoryId",subcategoryId);

        Retrofit retrofit = RetrofitCall.getRetrofit();
        RestApiInterface restApiInterface = retrofit.create(RestApiInterface.class);
        restApiInterface.addViewCountForCategoryRecord(getmActivity().getHeaders(), object).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    JsonObject apiReturnModel = jsonObject.getAsJsonObject("apiReturnModel");
                    JsonObject dataArray = apiReturnModel.getAsJsonObject("data");
                    int totalViews = dataArray.get("totalViews").getAsInt();
                    // Responses without totalBookmarks show 0; totalViews must be present.
                    int totalBookmarks = dataArray.has("totalBookmarks") ? dataArray.get("totalBookmarks").getAsInt() : 0;
                    // Concatenating with an empty string converts the count to text; passing a
                    // bare int to setText would be read as a string resource id.
                    binding.tvViews.setText(""+totalViews);
                    binding.tvBookmarks.setText(""+totalBookmarks);

                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    /**
     * Fills urlList and titleList for the 360 viewer, sorted by sortId, and hides the 360 button
     * when no links were found.
     */
    private void get360Details(String stayId,Integer subcategoryId) {
        // Cleared first so a second call does not append to the earlier lists.
        urlList.clear();
        titleList.clear();
        getmActivity().showProgressDialog();
        Retrofit retrofit = RetrofitCall.getRetrofit();
        RestApiInterface restApiInterface = retrofit.create(RestApiInterface.class);
        restApiInterface.getAllPlace360viewsDetails(getmActivity().getHeaders(), stayId,subcategoryId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();

                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonresponse = response.body();
                    JsonObject apiReturnModel = jsonresponse.getAsJsonObject("apiReturnModel");
                    // A null or non-array data skips the parsing, leaving both lists empty, which
                    // then hides the button.
                    if(apiReturnModel.get("data").isJsonArray()) {
                        JsonArray dataArray = apiReturnModel.get("data").getAsJsonArray();
                        if (dataArray != null) {
                            List<JsonObject> jsonObjectList = new ArrayList<>();
                            for (JsonElement element : dataArray) {
                                jsonObjectList.add(element.getAsJsonObject());
                            }

                            // Missing sortId counts as Integer.MAX_VALUE and goes last. Example:
                            // sortIds 2, none, 0 give 0, 2, none.
                            jsonObjectList.sort((obj1, obj2) -> {
                                int sortId1 = obj1.has("sortId") ? obj1.get("sortId").getAsInt() : Integer.MAX_VALUE;
                                int sortId2 = obj2.has("sortId") ? obj2.get("sortId").getAsInt() : Integer.MAX_VALUE;
                                return Integer.compare(sortId1, sortId2);
                            });
                            // titleList gets an entry for each item with name, urlList one for
                            // each item with iframeText, so index i in both lists refers to the
                            // same item only when every item has both keys.
                            for (JsonObject dataObject : jsonObjectList) {
                                if (dataObject.has("name")) {
                                    String name = dataObject.get("name").getAsString();
                                    titleList.add(name);
                                }
                                if (dataObject.has("iframeText")) {
                                    String iframeText = dataObject.get("iframeText").getAsString();
                                    String plainTextInput = Html.fromHtml(iframeText, Html.FROM_HTML_MODE_LEGACY).toString();

                                    // Html.fromHtml first turns escaped markup such as &quot; into
                                    // plain characters so the src pattern can match. Only the
                                    // first http or https src value is taken.
                                    Pattern srcPattern = Pattern.compile("src\\s*=\\s*\"(https?://[^\"]+)\"", Pattern.CASE_INSENSITIVE);
                                    Matcher matcher = srcPattern.matcher(plainTextInput);

                                    String storedSrcLink = null;
                                    if (matcher.find()) {
                                        storedSrcLink = matcher.group(1);
                                    }
                                    // Added even when no src matched, so urlList can hold null
                                    // entries and still be non-empty.
                                    urlList.add(storedSrcLink);
                                    Log.e("TAG", "srcLink: " + storedSrcLink);
                                }
                            }
                        }
                    }

                }
                // Runs for unsuccessful responses too, hiding the button; onFailure leaves it
                // visible.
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
     * Any missing required key throws JSONException at that line, and the catch stops the rest of
     * setData, so later views keep their layout defaults and later requests are not sent.
     */
    private void setData() {
        try {
            binding.tvTitle.setVisibility(View.VISIBLE);

            // albaniaList holds the place JSON from the arguments.
            JSONObject jsonObject = new JSONObject(albaniaList);

            name = jsonObject.getString("name");
            String description = jsonObject.getString("description");
            String videoUrl = jsonObject.getString("videoUrl");
            JSONArray bannerImageUrl = jsonObject.optJSONArray("bannerImageUrl");
            jsonObject.getString("howToReach");
            String deepLinkUrl = jsonObject.getString("deepLinkUrl");

            // Only the first banner URL is kept; it is shown below and sent with bookmark
            // requests.
            if (bannerImageUrl != null && bannerImageUrl.length() > 0) {
                this.bannerImageUrl = bannerImageUrl.getString(0);
            }

            // getBoolean and getInt throw when the keys are missing, so a record without them
            // skips all four requests below.
            isBookMark = jsonObject.getBoolean("isBookMark");
            onlyInAlbaniaId = jsonObject.getString("onlyInAlbaniaId");
            subcategoryId = jsonObject.getInt("subcategoryId");
            locationId= jsonObject.getInt("locationId");

            if(isBookMark){
                binding.ivSave.setImageResource(R.drawable.save_fill);
            }else {
                binding.ivSave.setImageResource(R.drawable.save);
            }
            // The four requests run concurrently, each on its own callback; only
            // getLocationByLocationId starts a follow-up, the nearby request.
            getHowToReach(onlyInAlbaniaId);
            getLocationByLocationId(locationId);
            getViewCount(onlyInAlbaniaId,subcategoryId);
            get360Details(onlyInAlbaniaId,subcategoryId);

            // locationId is non-null here because getInt returns a primitive, so lnShare is shown
            // whenever parsing got this far.
            if(locationId!=null){
                binding.lnShare.setVisibility(View.VISIBLE);
            }
            Log.e("TAG", "setData: "+name );
            binding.tvTitle.setText(name);
            String displayedText = binding.tvTitle.getText().toString();
            Log.e("TAG", "TextView text: " + displayedText);
            // Description is HTML; LinkMovementMethod makes links in it clickable.
            binding.tvDescription.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
            binding.tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
            // Glide shows the placeholder while loading and when the banner URL is null.
            Glide.with(this)
                    .load(this.bannerImageUrl)
                    .placeholder(R.drawable.room_placeholder)
                    .into(binding.ivStays);

            // getJSONArray throws when galleryImageUrls is missing, which ends setData before the
            // click listeners below are attached.
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < jsonObject.getJSONArray("galleryImageUrls").length(); i++) {
                urls.add(jsonObject.getJSONArray("galleryImageUrls").getString(i));
            }
            // An empty gallery hides only its heading; rvGallery keeps the empty adapter from
            // onViewCreated.
            if (urls.size() > 0) {
                galleryAdapter = new GalleryAdapter(getmActivity(), urls);
                binding.rvGallery.setAdapter(galleryAdapter);
            } else {
                binding.tvGallery.setVisibility(View.GONE);
            }

            // deepLinkUrl is captured as a local, so the share text is fixed at parse time.
            binding.cardShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getmActivity().setMixPanelEvent("onlyInAlbania_detailsscreen_share_clicked",bundle);
                    // getString never returns null here, so only an empty link shows the toast.
                    if (deepLinkUrl == null || deepLinkUrl.isEmpty()) {
                        Toast.makeText(view.getContext(), "Invalid link", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");

                        shareIntent.putExtra(Intent.EXTRA_TEXT, deepLinkUrl);
                        startActivity(Intent.createChooser(shareIntent, "Share Link via"));
                    }
                }
            });

            // Opens HowToReachScreen with the record id so it loads the steps itself; stepList is
            // not passed.
            binding.btnHowToReach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getmActivity().setMixPanelEvent("onlyInAlbania_detailsscreen_howToReach_clicked",bundle);
                    HowToReachScreen fragment = new HowToReachScreen();
                    Bundle args = new Bundle();
                    args.putString("title", name);
                    args.putString("record_id", onlyInAlbaniaId);
                    fragment.setArguments(args);
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(),fragment, 3);
                }
            });
            // org.json's getString turns a JSON null into the text "null", so this compares
            // against that text.
            if (!videoUrl.equals("null")) {
                // A recognised YouTube link plays inline; any other URL falls back to an external
                // viewer through lnPlayVideo.
                String videoId = extractVideoId(videoUrl);
                Log.e("TAG", "setData: "+videoId );
                if (videoId != null && !videoId.isEmpty()) {
                    // Registering the player with the fragment lifecycle lets it follow the
                    // fragment's lifecycle events.
                    getLifecycle().addObserver(binding.youtubePlayerView);

                    binding.youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                        @Override
                        public void onReady(@NonNull YouTubePlayer youTubePlayer) {

                            // cueVideo loads the video at 0 seconds without starting playback.
                            youTubePlayer.cueVideo(videoId, 0);
                        }
                    });
                } else {
                    // Used for non-YouTube links or when no id could be extracted.
                    binding.youtubePlayerView.setVisibility(View.GONE);
                    binding.lnPlayVideo.setVisibility(View.VISIBLE);
                    binding.lnPlayVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getmActivity().setMixPanelEvent("onlyInAlbania_detailsscreen_video_clicked",bundle);

                            // Hands the raw URL to any app that can view it; with no such app the
                            // toast below is shown.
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

    /**
     * Sends the same request as saveBookmarkApi to the same endpoint, plus isDeleted set to true,
     * which marks it as a removal.
     */
    private void deleteBookMarkApi() {
        getmActivity().showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("placeId",onlyInAlbaniaId);
        params.put("subcategoryId",subcategoryId);
        // saveBookmarkApi sends no isDeleted key at all, so the presence of this flag is the only
        // difference between the two calls.
        params.put("isDeleted",true);
        params.put("bannerImageUrl",bannerImageUrl);
        params.put("name",name);

        Retrofit retrofit = RetrofitCall.getRetrofit();
        RestApiInterface restApiInterface = retrofit.create(RestApiInterface.class);
        restApiInterface.AddBookmarkDelete(getmActivity().getHeaders(), params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                // The icon and flag flip once the server accepts. A failure changes nothing but
                // hides the dialog and shows a message.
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
     * Sends placeId, subcategoryId, bannerImageUrl and name; bannerImageUrl or name may be null if
     * setData stopped early.
     */
    private void saveBookmarkApi() {
        getmActivity().showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("placeId",onlyInAlbaniaId);
        params.put("subcategoryId",subcategoryId);
        params.put("bannerImageUrl",bannerImageUrl);
        params.put("name",name);

        Retrofit retrofit = RetrofitCall.getRetrofit();
        RestApiInterface restApiInterface = retrofit.create(RestApiInterface.class);
        restApiInterface.AddBookmarkDelete(getmActivity().getHeaders(), params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                // As with removal, the icon and flag change only after a successful response, so a
                // failed save leaves the button showing unsaved.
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
     * Wires every click handler and the scroll behaviour; called before setData, so handlers that
     * read fields see whatever values exist when clicked.
     */
    private void setClicks() {
        // The 360 button is drawn rotated 270 degrees.
        binding.layout360View.setRotation(270);

        // urlList and titleList are passed as they stand when clicked, so a click before
        // get360Details returns sends empty lists.
        binding.layout360View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("urls", urlList);
                bundle.putStringArrayList("titles", titleList);
                Webview360Screen webViewFragment = new Webview360Screen();
                webViewFragment.setArguments(bundle);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), webViewFragment, 3);

            }
        });

        // Both distances are converted from dp to pixels once, using the screen density; for
        // example, at density 2.0, 50dp is 100px and 5dp is 10px.
        float fiftyDpInPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        float fiftyDpInPx2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());

        binding.nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // 100 is compared in pixels against the scroll offset, not dp.
            if (binding.nestedScrollView.getScrollY() > 100) { // Adjust the threshold as needed
                // Hide the label and shift the 360 button to 5dp
                binding.tv360View.setVisibility(View.GONE);
                binding.layout360View.setTranslationX(fiftyDpInPx2);

            } else {
                // Show the label and shift the 360 button back to 50dp
                binding.tv360View.setVisibility(View.VISIBLE);
                binding.layout360View.setTranslationX(fiftyDpInPx);
            }
        });

        binding.ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getmActivity().setMixPanelEvent("onlyInAlbania_detailsscreen_save_clicked",bundle);

                // Logged-out users get the login dialog; logged-in users toggle the bookmark.
                if (login != null) {
                    // Null means setData never read the flag; the click then does nothing.
                    if (isBookMark != null) {
                        // The flag is updated only in the API callbacks, so two quick taps before
                        // a response send the same request twice.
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
        // Both the back card and the toolbar's navigation icon use the activity's back handling.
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
        // The booking card is never shown on this screen.
        binding.cvBooking.setVisibility(View.GONE);
        binding.cvDirections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().setMixPanelEvent("onlyInAlbania_detailsscreen_directions_clicked",bundle);

                // Example: latitude 41.3 and longitude 19.8 give "geo:0,0?q=41.3,19.8", a search
                // for that point; before the location response it searches for 0.0,0.0.
                String uri = "geo:0,0?q=" + latitude + "," + longitude;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                // Restricted to the Google Maps package, so no other map app is offered.
                intent.setPackage("com.google.android.apps.maps");
                // A null result means Google Maps cannot handle the intent, and a toast is shown
                // instead.
                if (intent.resolveActivity(getmActivity().getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(getmActivity(), "Google Maps not installed", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        // Once set, later tab loads add markers; items loaded before this point have none.
        mMap = googleMap;
        mMap.getUiSettings().setAllGesturesEnabled(true);
        // Zooms out half a level from the map's starting zoom.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(mMap.getCameraPosition().zoom - 0.5f));
    }


    /**
     * Needs at least one location permission; without either, it asks for both with request code 1
     * and returns, so the camera moves only on a later call after the grant.
     */
    private void getCurrentLocation() {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return;
        }
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(getActivity(), location -> {
                    // getLastLocation can return null when no fix is cached, and then nothing
                    // moves.
                    if (location != null) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();

                        LatLng currentLocation = new LatLng(latitude, longitude);
                        // Zoom 15 is a street-level view around the device position.
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15));
                    }
                });
    }
    @Override
    public void onRequestPermissionsResult( int requestCode,  String[] permissions,  int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one getCurrentLocation uses.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        }
    }
}
