/*
 * Shows one city's places as category tabs, a scrolling list and map markers. The city arrives as
 * a JSON string argument, and its cityId drives a network request. The response's data object maps
 * category keys to arrays of place objects, which setupTabs turns into an All tab plus one tab per
 * known category. Selecting a tab sorts that tab's items by priority, drops past events and fills
 * the RecyclerView. Once onMapReady has stored the map, the same step also redraws markers and
 * fits the camera around them. The map arrives asynchronously, so mMap may still be null when the
 * first items load; the list is filled either way.
 */
package com.zalsavio.albania360.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.adapter.BookmarkAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.databinding.FragmentCityDetailsScreenBinding;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CityDetailsScreen extends BaseFragment implements OnMapReadyCallback {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pan the window instead of resizing it when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentCityDetailsScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The location client is created here, with the activity attached, so getCurrentLocation
        // can use it later.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The host activity owns one bottom bar and other screens turn it on, so it is hidden
        // again each time this fragment is shown.
        if (!hidden) {
            // Fragment is now visible again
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
        // The map loads asynchronously and calls onMapReady later; items loaded before then get
        // list rows but no markers.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(CityDetailsScreen.this);
        // cityList is a JSON string that must hold a cityId field; without arguments both fields
        // stay null.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            cityList = getArguments().getString("cityList");
        }

        binding.inclAppBar.materialToolBar.setTitle("");
        binding.inclAppBar.tvTitle.setText(title);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        binding.inclAppBar.cvCreateItenery.setVisibility(View.VISIBLE);
        binding.inclAppBar.cvCity.setVisibility(View.VISIBLE);
        binding.inclAppBar.imgChat.setVisibility(View.GONE);
        binding.inclAppBar.imgSave.setVisibility(View.GONE);
        binding.inclAppBar.imgShare.setVisibility(View.VISIBLE);
        setData();

    }

    private void setData() {

        try {
            // Only cityId is read from the passed city; bad JSON or a missing field is logged and
            // no request is made, leaving the screen empty.
            JSONObject jsonObject = new JSONObject(cityList);
            String cityId = jsonObject.getString("cityId");
            getCategoryRecord(cityId);

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("TAG", "Error parsing JSON: " + e.getMessage());
        }
    }

    private void getCategoryRecord(String cityId) {
        // The progress dialog is hidden in both callbacks, so every outcome of the request closes
        // it.
        getmActivity().showProgressDialog();
        RestApiInterface apiService = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiService.getCategoryRecords(getmActivity().getHeaders(), cityId);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    // The body is read as apiReturnModel.data, an object keyed by category name
                    // whose values are arrays of places.
                    JsonObject responseBody = response.body().getAsJsonObject("apiReturnModel");
                    JsonObject data = responseBody.getAsJsonObject("data");
                    if (data != null) {
                        setupTabs(data);
                    }
                    // An empty data object makes setupTabs return before adding any tab, so the
                    // empty state is shown here instead.
                    if (data != null && data.isEmpty()) {
                        binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                        binding.tabLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On a network failure the dialog closes and the screen stays as it was, with no
                // message.
                getmActivity().hideProgressDialog();
            }
        });
    }


    /**
     * removeAllTabs runs first so a repeated call does not stack a second set of tabs. The All
     * list gathers every object from every non-empty array. Then one tab is added for each fixed
     * category key present in data, in tabOrder's order.
     */
    private void setupTabs(JsonObject data) {
        binding.tabLayout.removeAllTabs();

        // Fixed display order for category tabs. Keys outside this list still feed the All tab but
        // get no tab of their own. A listed key that is present with an empty array still gets a
        // tab.
        List<String> tabOrder = Arrays.asList(
                "ACCOMMODATIONS",
                "EATS/DRINKS",
                "FUN",
                "ONLY IN ALBANIA",
                "NATURE",
                "GETTING AROUND",
                "EVENTS"
        );

        List<JsonObject> allItemsArray = new ArrayList<>();

        for (String key : data.keySet()) {
            JsonArray itemsArray = data.getAsJsonArray(key);

            if (itemsArray != null && itemsArray.size() != 0) {
                transformCategoryKey(key);
                allItemsArray.addAll(convertJsonArrayToList(itemsArray));
            }
        }

        // With no items in any category, no tabs are added and nothing is loaded.
        if (allItemsArray.isEmpty()) {
            return;
        }

        // TabLayout selects the first tab it is given, but the listener is attached only further
        // down, so the All items are loaded explicitly below.
        TabLayout.Tab allTab = binding.tabLayout.newTab().setText("All");
        binding.tabLayout.addTab(allTab);

        for (String categoryKey : tabOrder) {
            if (data.has(categoryKey)) {
                // Tabs show the display name, so ACCOMMODATIONS appears as Stays; the selection
                // listener maps it back with reverseTransformCategoryKey.
                String tabName = transformCategoryKey(categoryKey);
                TabLayout.Tab tab = binding.tabLayout.newTab().setText(tabName);
                binding.tabLayout.addTab(tab);
            }
        }


        // Relies on the TabLayout's first child holding one view per tab, in tab order; each view
        // gets 10 pixels of left and right margin.
        ViewGroup tabStrip = (ViewGroup) binding.tabLayout.getChildAt(0);

        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
            int marginValue = 10;
            params.setMargins(marginValue, 0, marginValue, 0);
            tabView.requestLayout();
        }

        if (!allItemsArray.isEmpty()) {
            JsonArray sortedAllArray = convertListToJsonArray(allItemsArray);
            loadItemsByPriority(sortedAllArray, "All");
        } else {
            binding.tvNoRecordFound.setVisibility(View.VISIBLE);
            binding.tabLayout.setVisibility(View.GONE);
        }

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab text is the only link back to the data, so the two name mappings must
                // stay in step for getAsJsonArray to find the array.
                String selectedTab = tab.getText().toString();
                if (selectedTab.equals("All")) {
                    // The combined list is wrapped in a fresh JsonArray on each selection and
                    // sorted again.
                    loadItemsByPriority(convertListToJsonArray(allItemsArray), "All");
                } else {
                    String categoryKey = reverseTransformCategoryKey(selectedTab);
                    JsonArray itemsArray = data.getAsJsonArray(categoryKey);
                    loadItemsByPriority(itemsArray, selectedTab);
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
     * Wraps the list in a new JsonArray; the objects themselves are added as they are, not copied.
     */
    private JsonArray convertListToJsonArray(List<JsonObject> allItemsArray) {
        JsonArray resultArray = new JsonArray();
        for (JsonObject item : allItemsArray) {
            resultArray.add(item);
        }
        return resultArray;
    }

    /**
     * Keeps only object elements, sorts them by their priority field when any item has one, and
     * passes the result to loadItemsIntoTab. Items without priority count as Integer.MAX_VALUE,
     * and List.sort is stable. So priorities 3, none, 1 come out as 1, 3, none, and equal
     * priorities keep their response order.
     */
    private void loadItemsByPriority(JsonArray itemsArray, String categoryKey) {
        List<JsonObject> itemList = new ArrayList<>();

        for (JsonElement item : itemsArray) {
            if (item.isJsonObject()) {
                itemList.add(item.getAsJsonObject());
            }
        }

        if (itemList.stream().anyMatch(item -> item.has("priority"))) {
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
        loadItemsIntoTab(convertJsonArrayToList(sortedItemsArray), categoryKey);

    }


    /**
     * Maps an API category key to its tab label; keys it does not list are returned unchanged and
     * shown as they are.
     */
    private String transformCategoryKey(String categoryKey) {
        switch (categoryKey) {
            case "ACCOMMODATIONS":
                return "Stays";
            case "EATS/DRINKS":
                return "Eats/Drinks";
            case "FUN":
                return "Fun";
            case "ONLY IN ALBANIA":
                return "Only in Albania";
            case "NATURE":
                return "Nature";
            case "GETTING AROUND":
                return "Getting Around";
            case "EVENTS":
                return "Events";
            default:
                return categoryKey;
        }
    }

    /**
     * Inverse of transformCategoryKey, so Stays gives back ACCOMMODATIONS; text it does not list,
     * such as All, is returned unchanged.
     */
    private String reverseTransformCategoryKey(String tabName) {
        switch (tabName) {
            case "Stays":
                return "ACCOMMODATIONS";
            case "Eats/Drinks":
                return "EATS/DRINKS";
            case "Fun":
                return "FUN";
            case "Only in Albania":
                return "ONLY IN ALBANIA";
            case "Nature":
                return "NATURE";
            case "Getting Around":
                return "GETTING AROUND";
            case "Events":
                return "EVENTS";
            default:
                return tabName;
        }
    }

    /**
     * Elements that are not objects, such as numbers, strings or nulls, are dropped without
     * notice.
     */
    private List<JsonObject> convertJsonArrayToList(JsonArray jsonArray) {
        List<JsonObject> jsonObjectList = new ArrayList<>();
        for (JsonElement element : jsonArray) {
            if (element.isJsonObject()) {
                jsonObjectList.add(element.getAsJsonObject());
            }
        }
        return jsonObjectList;
    }


    /**
     * Rebuilds both views for one tab. It clears old markers and filters the items, then fills the
     * list with a new BookmarkAdapter. When the map is ready, it also adds one marker per located
     * item and fits the camera to them.
     */
    private void loadItemsIntoTab(List<JsonObject> itemsArray, String categoryKey) {
        List<LatLng> markerPositions = new ArrayList<>();
        if (mMap != null) {
            // Clearing first removes the previous tab's markers; the info window adapter is set
            // again on every load.
            mMap.clear();
            mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(getmActivity(), "City"));
        }

        List<JsonObject> getuplitArray = new ArrayList<>();
        // Event dates are read in the device's default time zone and compared with the current
        // moment; parse reads from the start of the string and may ignore trailing text.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        long currentTimeMillis = System.currentTimeMillis();
        for (JsonObject item : itemsArray) {
            try {
// Check if the item has an "eventDate" field and parse it
                if (item.has("eventDate")) {
                    String eventDateString = item.get("eventDate").getAsString();
                    Date eventDate = inputFormat.parse(eventDateString); // Parse and compare the date
                    if (eventDate != null && eventDate.getTime() < currentTimeMillis) {
// Skip items where the eventDate is in the past
                        continue;
                    }
                }

// Add item to getuplitArray (for non-eventDate items or upcoming events)
                getuplitArray.add(item);

// Handle location for all items, whether event or not
                if (!item.get("latitude").isJsonNull() && !item.get("longitude").isJsonNull()) {
                    // Items whose latitude or longitude is JSON null stay in the list but get no
                    // marker.
                    double latitude = item.get("latitude").getAsDouble();
                    double longitude = item.get("longitude").getAsDouble();
                    LatLng location = new LatLng(latitude, longitude);
                    markerPositions.add(location); // Collect all marker positions
                    // Without a ready map, the position is still collected, but no marker is
                    // placed and the camera block below is skipped.
                    if (mMap != null) {
                        String title = item.get("name").getAsString();
                        Marker marker = mMap.addMarker(new MarkerOptions().position(location).title(title));
                        // The tag carries the full item so the info window click can open its
                        // details.
                        marker.setTag(item); // Store item data with the marker
                    }
                }
            } catch (ParseException e) {
                // An eventDate that fails to parse throws before the add, so that item is left out
                // of both the list and the map.
                e.printStackTrace();
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getmActivity(), LinearLayoutManager.VERTICAL, false);
        binding.rvCity.setLayoutManager(layoutManager);
        // The adapter receives only the items that passed the date filter, in sorted order.
        BookmarkAdapter categoryAdapter = new BookmarkAdapter(mActivity, getuplitArray, "City");
        binding.rvCity.setAdapter(categoryAdapter);


        if (!markerPositions.isEmpty() && mMap != null) {
            // The camera is fitted to a box around every collected position, with 100 pixels of
            // padding.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng position : markerPositions) {
                builder.include(position);
            }
            LatLngBounds bounds = builder.build();
            int padding = 100;
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);
            mMap.moveCamera(cameraUpdate);
            // Only set when at least one position was collected; it opens the details screen with
            // the tapped item's JSON as searchList and position 0.
            mMap.setOnInfoWindowClickListener(marker -> {
                JsonObject item = (JsonObject) marker.getTag(); // Retrieve the JsonObject
                if (item != null) {
                    SearchDetaillsScreen searchDetaillsScreen = new SearchDetaillsScreen();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 0);
                    bundle.putBoolean("isFromNearByLocation", false);
                    bundle.putString("searchList", item.toString());
                    searchDetaillsScreen.setArguments(bundle);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(), searchDetaillsScreen, 3);
                }
            });
        }
    }


    /**
     * The back card and the toolbar navigation icon both go back through the activity.
     */
    private void setClicks() {
        binding.cardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * title and cityList come from the arguments; mMap stays null until onMapReady runs.
     */
    String title, cityList;
    private FusedLocationProviderClient fusedLocationClient;
    FragmentCityDetailsScreenBinding binding;
    private GoogleMap mMap;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Once stored, the map is used only by later loadItemsIntoTab calls to draw markers.
        mMap = googleMap;
        mMap.getUiSettings().setAllGesturesEnabled(true);
    }

    /**
     * If neither fine nor coarse location is granted, permission is requested with code 1 and the
     * method returns. Otherwise the last known location, when there is one, centers the map at
     * zoom 15. It uses mMap directly, so the map must already be ready.
     */
    private void getCurrentLocation() {
        if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return;
        }
        fusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), location -> {
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                LatLng currentLocation = new LatLng(latitude, longitude);
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15));
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request made in getCurrentLocation.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        }
    }


}
