/*
 * Shows the detail page for one place or event picked from search results or from a nearby map
 * marker. onViewCreated parses the item JSON passed in the arguments, works out its category, and
 * calls that category's loader. Most loaders fetch every record of the subcategory, pick the one
 * whose id matches, and hand it to updateUI, while events are filled directly from their own
 * reply. updateUI stores the record's id, subcategory, bookmark state and owner in fields, fills
 * the views, and starts follow-up requests: 360 views, how-to-reach steps, view counts, category
 * extras, and a location lookup that leads to the nearby tabs and map markers. The click handlers
 * wired in setClicks read those fields at tap time, so saving, messaging and the 360 viewer only
 * act on data once the matching replies have arrived.
 */
package com.zalsavio.albania360.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.adapter.AmenitiesAdapter;
import com.zalsavio.albania360.adapter.FutureEventAdapter;
import com.zalsavio.albania360.adapter.GalleryAdapter;
import com.zalsavio.albania360.adapter.MenuAdapter;
import com.zalsavio.albania360.adapter.MustIemTryAdapter;
import com.zalsavio.albania360.adapter.NearByLocationAdapter;
import com.zalsavio.albania360.adapter.RoomTypeAdapter;
import com.zalsavio.albania360.adapter.TourAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.databinding.FragmentSearchDetailsScreenBinding;
import com.zalsavio.albania360.utils.LanguagePrefs;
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
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnMapReadyCallback so the embedded map fragment can hand its GoogleMap to onMapReady.
 * Retrofit delivers enqueue callbacks on the main thread on Android, which is what lets every
 * reply handler below write to views and to the shared lists and fields directly. Replies arrive
 * in any order, so the screen fills in piece by piece.
 */
public class SearchDetaillsScreen extends BaseFragment implements OnMapReadyCallback {
    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onViewCreated. Every view
     * read and write in this class goes through it, including those inside network callbacks.
     */
    FragmentSearchDetailsScreenBinding binding;
    GalleryAdapter galleryAdapter;
    MenuAdapter menuAdapter;
    /**
     * priority comes from the record's priority key in updateUI and is read only by setupTabs.
     * subcategoryId is overwritten in updateUI from the record and is sent in both bookmark
     * payloads and the chat arguments. locationId holds the record's numeric locationId when one
     * is present.
     */
    Integer position, priority, subcategoryId, locationId;
    /**
     * placeOwnerId starts as the four-letter text null, not a Java null, and the message card is
     * shown only when the field differs from that text. eatId holds the record id of whichever
     * category was loaded, not only eats, and feeds bookmarks, how-to-reach, view counts and the
     * category extras. categoryName is assigned only by getEatsData and getStaysData.
     */
    String searchList, name, locationname, placeOwnerId = "null", eatId, bannerImageUrl, categoryName = "";
    /**
     * Filled by getHowToReach. Only its size is used, to decide whether the how-to-reach button
     * shows.
     */
    ArrayList<JsonObject> stepList = new ArrayList<>();
    /**
     * isBookMark stays null until updateUI reads the record, and the save button ignores taps
     * while it is null. isFromNearByLocation is true when this screen was opened from a map marker
     * in loadItemsIntoTab, where the item names the place under locationName instead of name.
     */
    Boolean isBookMark, isFromNearByLocation;
    /**
     * Signed-in user read from the local database in onViewCreated. A null value means nobody is
     * signed in, which sends save and message taps to the login dialog instead of the server.
     */
    Login login;
    AmenitiesAdapter amenitiesAdapter;
    /**
     * These lists are the exact instances handed to the adapters in onViewCreated. The loaders add
     * to them or clear them and then call notifyDataSetChanged, so replacing one with a new list
     * object would leave its adapter showing the old contents.
     */
    List<JsonObject> aminitesList = new ArrayList<>();
    List<JsonObject> roomTypeList = new ArrayList<>();
    List<JsonObject> futureEventList = new ArrayList<>();
    List<JsonObject> stopsList = new ArrayList<>();
    List<JsonObject> pickupsList = new ArrayList<>();
    List<JsonObject> tourInclusionsList = new ArrayList<>();

    List<JsonObject> carList = new ArrayList<>();

    /**
     * roomTypeAdapter lists the rooms of a stay. roomTypeAdapter1 reuses the same adapter class,
     * with false as its third argument, and is bound to carList in the car section.
     */
    RoomTypeAdapter roomTypeAdapter;
    FutureEventAdapter futureEventAdapter;
    /**
     * Kept as a field because it lays out the nearby list, whose adapter is replaced every time a
     * nearby tab is loaded.
     */
    LinearLayoutManager linearLayoutManager3;
    /**
     * Coordinates of the place itself, written by getLocationByLocationId. The directions button
     * and the nearby adapter read them at use time, so until that reply arrives they are still
     * 0.0.
     */
    double longitude, latitude;
    NearByLocationAdapter nearByLocationAdapter;
    RoomTypeAdapter roomTypeAdapter1;
    /**
     * Null until onMapReady runs. loadItemsIntoTab checks it and skips clearing, adding markers
     * and moving the camera while it is null.
     */
    private GoogleMap mMap;
    double finalLatitude, finalLongitude;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * tourAdapter shows stops, tourAdapter1 shows pickups and tourAdapter2 shows inclusions, each
     * bound to its own list.
     */
    TourAdapter tourAdapter,tourAdapter1,tourAdapter2;
    /**
     * Filled by get360Details and passed unchanged to Webview360Screen. The two lists are appended
     * separately: a title for each entry with a name, and a URL, possibly null, for each entry
     * with iframeText. Their positions therefore line up only when every entry carries both keys.
     */
    ArrayList<String> urlList = new ArrayList<>();
    ArrayList<String> titleList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Switches the host window to pan mode, so a keyboard that opens shifts the content
        // instead of resizing it. This is a setting on the activity's window, and nothing here
        // sets it back when the fragment goes away.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentSearchDetailsScreenBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            setActivityViews();
        }
    }

    void setActivityViews()
    {
        // Hides the host activity's bottom navigation bar while this detail screen is showing.
        getmActivity().setBottomBarVisibility(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActivityViews();
        setClicks();
        // The map lives in a child fragment found by R.id.map. getMapAsync returns at once and
        // onMapReady follows later, so data requests started below can finish before the map
        // exists.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // Read once per view creation. Signing in through the login dialog does not update this
        // field while the screen stays open.
        login = getmActivity().getDb().getAppDao().getLoginUser();

        // searchList is the JSON text of the chosen item, and nothing loads without it. With no
        // arguments it stays null, the parse below throws, the catch logs the error, and the
        // screen stays empty.
        if(getArguments()!=null){
            position = getArguments().getInt("position");
            searchList = getArguments().getString("searchList");
            isFromNearByLocation = getArguments().getBoolean("isFromNearByLocation");
        }

        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time. Gallery, must-try, nearby, menu, rooms,
        // amenities and cars scroll horizontally. Future events, stops, pickups and inclusions
        // scroll vertically.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.rvGallery.setLayoutManager(layoutManager2);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.rvMustTry.setLayoutManager(layoutManager3);

        linearLayoutManager3 = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.rvStays.setLayoutManager(linearLayoutManager3);

        LinearLayoutManager layoutManager4 = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.rvMenu.setLayoutManager(layoutManager4);

        LinearLayoutManager layoutManager5 = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.rvRoomType.setLayoutManager(layoutManager5);
        // Adapters whose data arrives later are created now around the empty shared lists, so
        // their loaders only need to fill the list and notify. The gallery, menu, must-try and
        // nearby adapters are instead built fresh when their data arrives.
        roomTypeAdapter = new RoomTypeAdapter(getmActivity(),roomTypeList,true);
        binding.rvRoomType.setAdapter(roomTypeAdapter);


        LinearLayoutManager layoutManager6 = new LinearLayoutManager(getmActivity(), LinearLayoutManager.HORIZONTAL,false);
        binding.rvAmenities.setLayoutManager(layoutManager6);
        amenitiesAdapter = new AmenitiesAdapter(getmActivity(), aminitesList);
        binding.rvAmenities.setAdapter(amenitiesAdapter);

        LinearLayoutManager layoutManager7 = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        binding.rvFutureEvent.setLayoutManager(layoutManager7);
        futureEventAdapter = new FutureEventAdapter(getmActivity(),futureEventList);
        binding.rvFutureEvent.setAdapter(futureEventAdapter);

        LinearLayoutManager layoutManager8 = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        binding.rvStops.setLayoutManager(layoutManager8);
        tourAdapter = new TourAdapter(getmActivity(),stopsList);
        binding.rvStops.setAdapter(tourAdapter);

        LinearLayoutManager layoutManager9 = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        binding.rvPickups.setLayoutManager(layoutManager9);
        tourAdapter1 = new TourAdapter(getmActivity(),pickupsList);
        binding.rvPickups.setAdapter(tourAdapter1);

        LinearLayoutManager layoutManager10 = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        binding.rvWhatsInclude.setLayoutManager(layoutManager10);
        tourAdapter2 = new TourAdapter(getmActivity(),tourInclusionsList);
        binding.rvWhatsInclude.setAdapter(tourAdapter2);

        LinearLayoutManager layoutManager11 = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.rvCarAvailable.setLayoutManager(layoutManager11);
        roomTypeAdapter1 = new RoomTypeAdapter(getmActivity(),carList,false);
        binding.rvCarAvailable.setAdapter(roomTypeAdapter1);

        // Margins are raw pixels, not dp, so 10 means 10 px at any screen density. The loop
        // reaches into the TabLayout's first child, which holds one view per tab, and affects only
        // tabs that already exist. setupTabs repeats the same loop after it adds its tabs.
        int desiredMargin = 10;

        for(int i=0;i<binding.tabLayout.getTabCount();i++) {
            View tab = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(desiredMargin, 0, desiredMargin, 0);
            tab.requestLayout();
        }

        // The item JSON comes in three shapes, told apart by their keys: a lower-case categoryname
        // at the top level, a nested additionalData object carrying the category, or a camel-case
        // categoryName at the top level. Each shape stores the record id and the subcategory
        // differently, which is why the category dispatch appears three times.
        try {
            JSONObject jsonObject = new JSONObject(searchList);
            Log.e("TAG", "onViewCreated: "+jsonObject );

            // isFromNearByLocation is unboxed here. For an item that came from a nearby marker,
            // the title is taken from locationName. Otherwise it comes from name at the top level
            // or inside additionalData, and stays null if neither has it.
            if(isFromNearByLocation){

               name = jsonObject.getString("locationName");

            }else{
                if(jsonObject.has("name")) {
                    name = jsonObject.getString("name");
                }else if(jsonObject.has("additionalData")){
                    JSONObject additonalData = jsonObject.getJSONObject("additionalData");
                    if(additonalData.has("name")){
                        name = additonalData.getString("name");
                    }
                }
            }

            // First shape: the record id is placeId when present, else categoryRecordId, and
            // subcategoryId is read from the top level. For example, an object with categoryname
            // FUN, placeId 42 and subcategoryId 7 leads to getFunData(7, FUN, "42"), because
            // getString returns a number as text.
            if(jsonObject.has("categoryname")){
                if (jsonObject.getString("categoryname").equals("EATS/DRINKS")) {
                    String recordId;
                    if(jsonObject.has("placeId")){
                        recordId = jsonObject.getString("placeId");
                    }else{
                        recordId = jsonObject.getString("categoryRecordId");
                    }

                    // Eats is the only category that also asks for must-try items, keyed by the
                    // same record id.
                    getEatsData(jsonObject.getInt("subcategoryId"),"EATS/DRINKS",recordId);
                    getMustTryItems(recordId);
                } else if (jsonObject.getString("categoryname").equals("ACCOMMODATIONS")) {
                    String recordId;
                    if(jsonObject.has("placeId")){
                        recordId = jsonObject.getString("placeId");
                    }else{
                        recordId = jsonObject.getString("categoryRecordId");
                    }
                    getStaysData(jsonObject.getInt("subcategoryId"),"ACCOMMODATIONS",recordId);
                } else if (jsonObject.getString("categoryname").equals("ONLY IN ALBANIA")) {
                    String recordId;
                    if(jsonObject.has("placeId")){
                        recordId = jsonObject.getString("placeId");
                    }else{
                        recordId = jsonObject.getString("categoryRecordId");
                    }
                    getOnlyInAlbaniaData(jsonObject.getInt("subcategoryId"),"ONLY IN ALBANIA",recordId);
                } else if (jsonObject.getString("categoryname").equals("FUN")) {

                    String recordId;
                    if(jsonObject.has("placeId")){
                        recordId = jsonObject.getString("placeId");
                    }else{
                        recordId = jsonObject.getString("categoryRecordId");
                    }
                    getFunData(jsonObject.getInt("subcategoryId"),"FUN",recordId);

                } else if (jsonObject.getString("categoryname").equals("NATURE")) {
                    String recordId;
                    if(jsonObject.has("placeId")){
                        recordId = jsonObject.getString("placeId");
                    }else{
                        recordId = jsonObject.getString("categoryRecordId");
                    }
                    getNatureData(jsonObject.getInt("subcategoryId"),"NATURE",recordId);
                } else if (jsonObject.getString("categoryname").equals("GETTING AROUND")) {
                    String recordId;
                    if(jsonObject.has("placeId")){
                        recordId = jsonObject.getString("placeId");
                    }else{
                        recordId = jsonObject.getString("categoryRecordId");
                    }
                    getGettingAlbaniData(jsonObject.getInt("subcategoryId"),"GETTING AROUND",recordId);
                } else if (jsonObject.getString("categoryname").equals("EVENTS")) {

                    String recordId;
                    if(jsonObject.has("placeId")){
                        recordId = jsonObject.getString("placeId");
                    }else{
                        recordId = jsonObject.getString("categoryRecordId");
                    }
                    // For events, the id passed on is this shape's recordId key. It is read
                    // separately from the placeId or categoryRecordId chosen just above.
                    getEventsData(jsonObject.getString("recordId"),"EVENTS",recordId);

                    // Events show a date and time block and hide the gallery, menu, must-try,
                    // bookmark counts and every contact, save and share card. Directions is hidden
                    // here too, but getEventsData shows it again when the event has a locationId.
                    binding.tvEventDetails.setVisibility(View.VISIBLE);
                    binding.lnDateTime.setVisibility(View.VISIBLE);

                    binding.tvGallery.setVisibility(View.GONE);
                    binding.lnBookmarks.setVisibility(View.GONE);
                    binding.rvGallery.setVisibility(View.GONE);
                    binding.tvMenu.setVisibility(View.GONE);
                    binding.rvMenu.setVisibility(View.GONE);
                    binding.tvMustTry.setVisibility(View.GONE);
                    binding.rvMustTry.setVisibility(View.GONE);
                    binding.cvCall.setVisibility(View.GONE);
                    binding.cvDirections.setVisibility(View.GONE);
                    binding.cvWebsite.setVisibility(View.GONE);
                    binding.cvMessage.setVisibility(View.GONE);
                    binding.cvEmail.setVisibility(View.GONE);
                    binding.cardSave.setVisibility(View.GONE);
                    binding.cardShare.setVisibility(View.GONE);
                }
            }
            else if(jsonObject.has("additionalData")){
                JSONObject additionalData = jsonObject.getJSONObject("additionalData");
                 if (additionalData.getString("categoryname").equals("EATS/DRINKS")) {
                    String recordId = "";
                    if(jsonObject.has("placeId")){
                        recordId = jsonObject.getString("placeId");
                    }else if(jsonObject.has("recordId")){
                        recordId = jsonObject.getString("recordId");
                    }else if(jsonObject.has("categoryRecordId")){
                        recordId = jsonObject.getString("categoryRecordId");
                    }

                    getEatsData(additionalData.getInt("subcategoryId"),"EATS/DRINKS",recordId);
                    getMustTryItems(recordId);
                } else if (additionalData.getString("categoryname").equals("ACCOMMODATIONS")) {
                    String recordId = "";
                    if(jsonObject.has("placeId")){
                        recordId = jsonObject.getString("placeId");
                    }else if(jsonObject.has("recordId")){
                        recordId = jsonObject.getString("recordId");
                    }else if(jsonObject.has("categoryRecordId")){
                        recordId = jsonObject.getString("categoryRecordId");
                    }
                    getStaysData(additionalData.getInt("subcategoryId"),"ACCOMMODATIONS",recordId);
                } else if (additionalData.getString("categoryname").equals("ONLY IN ALBANIA")) {
                    String recordId = "";
                    if(jsonObject.has("placeId")){
                        recordId = jsonObject.getString("placeId");
                    }else if(jsonObject.has("recordId")){
                        recordId = jsonObject.getString("recordId");
                    }else if(jsonObject.has("categoryRecordId")){
                        recordId = jsonObject.getString("categoryRecordId");
                    }
                    getOnlyInAlbaniaData(additionalData.getInt("subcategoryId"),"ONLY IN ALBANIA",recordId);
                } else if (additionalData.getString("categoryname").equals("FUN")) {

                    String recordId = "";
                    if(jsonObject.has("placeId")){
                        recordId = jsonObject.getString("placeId");
                    }else if(jsonObject.has("recordId")){
                        recordId = jsonObject.getString("recordId");
                    }else if(jsonObject.has("categoryRecordId")){
                        recordId = jsonObject.getString("categoryRecordId");
                    }
                    getFunData(additionalData.getInt("subcategoryId"),"FUN",recordId);

                } else if (additionalData.getString("categoryname").equals("NATURE")) {
                    String recordId = "";
                    if(jsonObject.has("placeId")){
                        recordId = jsonObject.getString("placeId");
                    }else if(jsonObject.has("recordId")){
                        recordId = jsonObject.getString("recordId");
                    }else if(jsonObject.has("categoryRecordId")){
                        recordId = jsonObject.getString("categoryRecordId");
                    }
                    getNatureData(additionalData.getInt("subcategoryId"),"NATURE",recordId);
                } else if (additionalData.getString("categoryname").equals("GETTING AROUND")) {
                    String recordId = "";
                    if(jsonObject.has("placeId")){
                        recordId = jsonObject.getString("placeId");
                    }else if(jsonObject.has("recordId")){
                        recordId = jsonObject.getString("recordId");
                    }else if(jsonObject.has("categoryRecordId")){
                        recordId = jsonObject.getString("categoryRecordId");
                    }
                    getGettingAlbaniData(additionalData.getInt("subcategoryId"),"GETTING AROUND",recordId);
                } else if (additionalData.getString("categoryname").equals("EVENTS")) {

                    String recordId = "";
                    if(jsonObject.has("placeId")){
                        recordId = jsonObject.getString("placeId");
                    }else if(jsonObject.has("recordId")){
                        recordId = jsonObject.getString("recordId");
                    }else if(jsonObject.has("categoryRecordId")){
                        recordId = jsonObject.getString("categoryRecordId");
                    }
                    // In this shape the event id comes from additionalData.recordId, not from the
                    // outer object.
                    getEventsData(additionalData.getString("recordId"),"EVENTS",recordId);

                    binding.tvEventDetails.setVisibility(View.VISIBLE);
                    binding.lnDateTime.setVisibility(View.VISIBLE);
                    binding.lnBookmarks.setVisibility(View.GONE);

                    binding.tvGallery.setVisibility(View.GONE);
                    binding.rvGallery.setVisibility(View.GONE);
                    binding.tvMenu.setVisibility(View.GONE);
                    binding.rvMenu.setVisibility(View.GONE);
                    binding.tvMustTry.setVisibility(View.GONE);
                    binding.rvMustTry.setVisibility(View.GONE);
                    binding.cvCall.setVisibility(View.GONE);
                    binding.cvDirections.setVisibility(View.GONE);
                    binding.cvWebsite.setVisibility(View.GONE);
                    binding.cvMessage.setVisibility(View.GONE);
                    binding.cvEmail.setVisibility(View.GONE);
                    binding.cardSave.setVisibility(View.GONE);
                    binding.cardShare.setVisibility(View.GONE);
                }
            } else{
                 if(jsonObject.getString("categoryName").equals("EATS/DRINKS")) {
                     String recordId;
                     if(jsonObject.has("placeId")){
                         recordId = jsonObject.getString("placeId");
                     }else{
                         recordId = jsonObject.getString("recordId");
                     }

                     getEatsData(jsonObject.getInt("subcategoryId"),"EATS/DRINKS",recordId);
                     getMustTryItems(recordId);
                 } else if(jsonObject.getString("categoryName").equals("ACCOMMODATIONS")) {
                     String recordId;
                     if(jsonObject.has("placeId")){
                         recordId = jsonObject.getString("placeId");
                     }else{
                         recordId = jsonObject.getString("recordId");
                     }
                     getStaysData(jsonObject.getInt("subcategoryId"),"ACCOMMODATIONS",recordId);
                 } else if(jsonObject.getString("categoryName").equals("ONLY IN ALBANIA")) {
                     String recordId;
                     if(jsonObject.has("placeId")){
                         recordId = jsonObject.getString("placeId");
                     }else{
                         recordId = jsonObject.getString("recordId");
                     }
                     getOnlyInAlbaniaData(jsonObject.getInt("subcategoryId"),"ONLY IN ALBANIA",recordId);
                 } else if (jsonObject.getString("categoryName").equals("FUN")) {

                     String recordId;
                     if(jsonObject.has("placeId")){
                         recordId = jsonObject.getString("placeId");
                     }else{
                         recordId = jsonObject.getString("recordId");
                     }
                     getFunData(jsonObject.getInt("subcategoryId"),"FUN",recordId);

                 } else if (jsonObject.getString("categoryName").equals("NATURE")) {
                     String recordId;
                     if(jsonObject.has("placeId")){
                         recordId = jsonObject.getString("placeId");
                     }else{
                         recordId = jsonObject.getString("recordId");
                     }
                     getNatureData(jsonObject.getInt("subcategoryId"),"NATURE",recordId);
                 } else if (jsonObject.getString("categoryName").equals("GETTING AROUND")) {
                     String recordId;
                     if(jsonObject.has("placeId")){
                         recordId = jsonObject.getString("placeId");
                     }else{
                         recordId = jsonObject.getString("recordId");
                     }
                     getGettingAlbaniData(jsonObject.getInt("subcategoryId"),"GETTING AROUND",recordId);
                 } else if (jsonObject.getString("categoryName").equals("EVENTS")) {

                     String recordId;
                     if(jsonObject.has("placeId")){
                         recordId = jsonObject.getString("placeId");
                     }else{
                         recordId = jsonObject.getString("recordId");
                     }
                     getEventsData(jsonObject.getString("recordId"),"EVENTS",recordId);

                     binding.tvEventDetails.setVisibility(View.VISIBLE);
                     binding.lnDateTime.setVisibility(View.VISIBLE);

                     binding.tvGallery.setVisibility(View.GONE);
                     binding.lnBookmarks.setVisibility(View.GONE);
                     binding.rvGallery.setVisibility(View.GONE);
                     binding.tvMenu.setVisibility(View.GONE);
                     binding.rvMenu.setVisibility(View.GONE);
                     binding.tvMustTry.setVisibility(View.GONE);
                     binding.rvMustTry.setVisibility(View.GONE);
                     binding.cvCall.setVisibility(View.GONE);
                     binding.cvDirections.setVisibility(View.GONE);
                     binding.cvWebsite.setVisibility(View.GONE);
                     binding.cvMessage.setVisibility(View.GONE);
                     binding.cvEmail.setVisibility(View.GONE);
                     binding.cardSave.setVisibility(View.GONE);
                     binding.cardShare.setVisibility(View.GONE);
                 }

                 // Points of interest are handled only in this shape, by a separate if after the
                 // chain. It cannot also match an earlier branch, because the category text is
                 // compared for exact equality.
                 if(jsonObject.getString("categoryName").equals("POINTS OF INTEREST")) {
                    String recordId = "";
                    if(jsonObject.has("placeId")){
                        recordId = jsonObject.getString("placeId");
                    }else{
                        recordId = jsonObject.getString("recordId");
                    }
                    getPointOfInterestData(jsonObject.getInt("subcategoryId"),"POINTS OF INTEREST",recordId);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "Error parsing JSON: " + e.getMessage());
        }

        // This runs before any reply, so placeOwnerId still holds its initial text and the message
        // card starts hidden. updateUI and getEventsData check it again once a record arrives.
        if(Objects.equals(placeOwnerId, "null")){
            binding.cvMessage.setVisibility(View.GONE);
        }else{
            binding.cvMessage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fetches every point of interest in the subcategory and keeps the one whose itineraryPlaceId
     * equals recordId. A saved language of en becomes an empty language parameter, and any other
     * saved code is passed through. get360Details is started first and opens the progress dialog
     * that this request's callbacks close.
     */
    private void getPointOfInterestData(int subcategoryId, String type, String recordId) {
        String langauge = "";
        if(LanguagePrefs.getSavedLanguage(requireContext()).equals("en")){
            langauge = "";
        }else{
            langauge = LanguagePrefs.getSavedLanguage(requireContext());
        }

        get360Details(recordId,subcategoryId);

        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getAllItineraryPlaceDetail(getmActivity().getHeaders(), subcategoryId,langauge);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    JsonObject apiReturnModel = jsonObject.getAsJsonObject("apiReturnModel");
                    JsonElement data = apiReturnModel.get("data");
                    // apiReturnModel and its data key must be present in the reply. A JSON null
                    // data means there are no records, and the screen is left as it was.
                    if (!data.isJsonNull()) {

                        JsonArray itemsArray = apiReturnModel.getAsJsonArray("data");
                        List<JsonObject> matchingItems = new ArrayList<>();

                        // Ids are compared as text, so an itineraryPlaceId of 15 matches a
                        // recordId of "15". The scan stops at the first match. With no match,
                        // updateUI never runs and the screen shows only what the other requests
                        // fill.
                        for (JsonElement itemElement : itemsArray) {
                            JsonObject item = itemElement.getAsJsonObject();
                            String name = item.get("name").getAsString();
                            String siteId = item.get("itineraryPlaceId").getAsString();
                            if (siteId.equals(recordId)) {
                                updateUI(item,type);
                                break;
                            }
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
     * Opens its own progress dialog, then copies every returned item into a fresh list and a fresh
     * adapter. The section is shown for one or more items and hidden for none. It is left
     * unchanged when data is null or the call fails.
     */
    private void getMustTryItems(String eatId) {
        getmActivity().showProgressDialog();
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getAllMustTryItemDetail(getmActivity().getHeaders(), eatId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    JsonObject apiReturnModel = jsonObject.getAsJsonObject("apiReturnModel");
                    JsonElement data = apiReturnModel.get("data");
                    if (!data.isJsonNull()) {

                        JsonArray itemsArray = apiReturnModel.getAsJsonArray("data");
                        ArrayList<JsonObject> matchingItems = new ArrayList<>();
                        for (int i = 0; i < itemsArray.size(); i++) {
                            JsonObject item = itemsArray.get(i).getAsJsonObject();
                            matchingItems.add(item);
                        }
                        if(matchingItems.size()>0){
                            binding.tvMustTry.setVisibility(View.VISIBLE);
                            binding.rvMustTry.setVisibility(View.VISIBLE);
                            MustIemTryAdapter mustIemTryAdapter = new MustIemTryAdapter(getmActivity(),matchingItems);
                            binding.rvMustTry.setAdapter(mustIemTryAdapter);
                        }else{
                            binding.tvMustTry.setVisibility(View.GONE);
                            binding.rvMustTry.setVisibility(View.GONE);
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
     * Loads the event by eventId and fills the title, description, banner, date, time, links,
     * video and directions straight from the reply, without going through updateUI. As a result
     * isBookMark and eatId stay unset for events. Each element of data is applied in turn, so when
     * there are several elements the last one's values stay on screen.
     */
    private void getEventsData(String eventId, String type, String recordId) {
        String langauge = "";
        if(LanguagePrefs.getSavedLanguage(requireContext()).equals("en")){
            langauge = "";
        }else{
            langauge = LanguagePrefs.getSavedLanguage(requireContext());
        }

        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getEventDetails(getmActivity().getHeaders(), eventId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    JsonObject apiReturnModel = jsonObject.getAsJsonObject("apiReturnModel");
                    JsonElement data = apiReturnModel.get("data");
                    if (!data.isJsonNull()) {

                        JsonArray itemsArray = apiReturnModel.getAsJsonArray("data");
                        for (JsonElement itemElement : itemsArray) {
                            JsonObject item = itemElement.getAsJsonObject();
                            // Here the banner is a single string, whereas updateUI expects an
                            // array.
                            if(item.has("bannerImageUrl")) {
                                if (!item.get("bannerImageUrl").isJsonNull()) {
                                    String image = item.get("bannerImageUrl").getAsString();

                                    Glide.with(requireContext())
                                            .load(image)
                                            .into(binding.ivStays);
                                }
                            }

                            // eventName, eventDate and eventDetails are read unconditionally, so
                            // each must be present as a string.
                            String eventName = item.get("eventName").getAsString();
                            String eventDate = item.get("eventDate").getAsString();
                            String eventDetail = item.get("eventDetails").getAsString();

                            binding.tvTitle.setText(eventName);
                            binding.tvDescription.setText(Html.fromHtml(eventDetail, Html.FROM_HTML_MODE_LEGACY));

                            try {
                                // Parse the original date
                                SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                                originalFormat.setTimeZone(TimeZone.getTimeZone("UTC")); // Correct time zone for parsing
                                // The stored time is read as UTC and both outputs use the device
                                // time zone. On a device two hours ahead of UTC, a value at 22:30
                                // shows as 12:30 with the device locale's AM marker, under the
                                // following day's date.
                                Date date = originalFormat.parse(eventDate);

                                if (date != null) {
                                    // Convert to desired format - e.g., "dd/MM/yyyy"
                                    SimpleDateFormat desiredDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                                    desiredDateFormat.setTimeZone(TimeZone.getDefault()); // Convert to local time zone for output

                                    SimpleDateFormat desiredTimeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                                    desiredTimeFormat.setTimeZone(TimeZone.getDefault()); // Convert to local time zone for output
                                    String formattedDate = desiredDateFormat.format(date);
                                    String formattedTime = desiredTimeFormat.format(date);

                                    // Set the formatted date to the TextView
                                    binding.tvDate.setText(formattedDate);
                                    binding.tvTime.setText(formattedTime);
                                } else {
                                    Log.e("DateConversion", "Parsed date is null");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                                Log.e("DateConversion", "Error parsing date: " + e.getMessage());
                            }


                            // A missing or null bookingUrl hides the booking card, so the click
                            // listener set below can only be reached when a URL was found.
                            String bookingUrl;
                            if (item.has("bookingUrl") && !item.get("bookingUrl").isJsonNull()) {
                                bookingUrl = item.get("bookingUrl").getAsString();
                            } else {
                                bookingUrl = null;
                                binding.cvBooking.setVisibility(View.GONE);
                            }

                            String videoUrl = null;
                            if (item.has("videoUrl") && !item.get("videoUrl").isJsonNull()) {
                                videoUrl = item.get("videoUrl").getAsString();
                            }

                            String facebookUrl = null;
                            if (item.has("facebookUrl") && !item.get("facebookUrl").isJsonNull()) {
                                facebookUrl = item.get("facebookUrl").getAsString();
                            }else{
                                binding.cvFacebook.setVisibility(View.GONE);
                            }

                            // Nothing in this method sets placeOwnerId, so this repeats the check
                            // made in onViewCreated with the same result.
                            if(Objects.equals(placeOwnerId, "null")){
                                binding.cvMessage.setVisibility(View.GONE);
                            }else{
                                binding.cvMessage.setVisibility(View.VISIBLE);
                            }

                            // The how-to-reach screen gets the name field taken from the arguments
                            // and the event's eventId. The button's visibility is not managed for
                            // events, because getHowToReach is started only from updateUI.
                            binding.btnHowToReach.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Fragment fragment = new HowToReachScreen();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title",name);
                                    bundle.putString("record_id",item.get("eventId").getAsString());
                                    fragment.setArguments(bundle);
                                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), fragment, 3);
                                }
                            });

                            String instagramUrl = null;
                            if (item.has("instagramUrl") && !item.get("instagramUrl").isJsonNull()) {
                                instagramUrl = item.get("instagramUrl").getAsString();
                            }else{
                                binding.cvInstagram.setVisibility(View.GONE);
                            }

                            String finalBookingUrl = bookingUrl;
                            binding.cvBooking.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalBookingUrl));
                                    try {
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(v.getContext(), "Booking URL is not valid", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                            String finalFacebookUrl = facebookUrl;
                            binding.cvFacebook.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (finalFacebookUrl != null && !finalFacebookUrl.trim().isEmpty()) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalFacebookUrl));
                                        try {
                                            startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                            Toast.makeText(v.getContext(), "Facebook URL is not valid", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(v.getContext(), "Facebook URL is not valid", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                            String finalInstagramUrl = instagramUrl;
                            binding.cvInstagram.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (finalInstagramUrl != null && !finalInstagramUrl.trim().isEmpty()) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalInstagramUrl));
                                        try {
                                            startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                            Toast.makeText(v.getContext(), "Instagram URL is not valid", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(v.getContext(), "Instagram URL is not valid", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });




                            // A recognised video id embeds the player: it is added as a lifecycle
                            // observer and cues the video at zero seconds when ready, without
                            // starting playback. An unrecognised link hides the player and shows a
                            // button that opens the raw URL in another app.
                            if (videoUrl != null) {
                            String videoId = extractVideoId(videoUrl);
                            if(videoId != null && !videoId.isEmpty()) {
                                getLifecycle().addObserver(binding.youtubePlayerView);
                                binding.youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                                    @Override
                                    public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                                        youTubePlayer.cueVideo(videoId, 0);
                                    }
                                });
                            } else {
                                binding.youtubePlayerView.setVisibility(View.GONE);
                                    binding.lnPlayVideo.setVisibility(View.VISIBLE);

                                    String finalVideoUrl = videoUrl;
                                    binding.lnPlayVideo.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalVideoUrl));
                                            try {
                                                startActivity(intent);
                                            } catch (ActivityNotFoundException e) {
                                                Toast.makeText(v.getContext(), "Video URL is not valid", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                            }
                        } else {
                            // No video: hide the player
                            binding.youtubePlayerView.setVisibility(View.GONE);
                        }


                            // locationId must be present in the item, either null or a number. A
                            // number reveals directions and starts the location lookup that sets
                            // latitude and longitude, which the click handler reads when tapped.
                            if (!item.get("locationId").isJsonNull()) {
                                locationId = item.get("locationId").getAsInt();
                                binding.cvDirections.setVisibility(View.VISIBLE);
                                getLocationByLocationId(locationId);
                                binding.cvDirections.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String geoUri = "geo:0,0?q=" + latitude + "," + longitude;
                                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
                                        mapIntent.setPackage("com.google.android.apps.maps");
                                        if (mapIntent.resolveActivity(getmActivity().getPackageManager()) != null) {
                                            startActivity(mapIntent);
                                        } else {
                                            Toast.makeText(getmActivity(), "Google Maps not installed", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            } else {
                                binding.cvDirections.setVisibility(View.GONE);
                            }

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
     * Same flow as getPointOfInterestData, for transport records matched on transportId. A match
     * that reaches updateUI also starts the car list lookup.
     */
    private void getGettingAlbaniData(int sbCatId, String type, String recordId) {
        String langauge = "";
        if(LanguagePrefs.getSavedLanguage(requireContext()).equals("en")){
            langauge = "";
        }else{
            langauge = LanguagePrefs.getSavedLanguage(requireContext());
        }

        get360Details(recordId,sbCatId);

        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getTransportDetail(getmActivity().getHeaders(), sbCatId,langauge);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    JsonObject apiReturnModel = jsonObject.getAsJsonObject("apiReturnModel");
                    JsonElement data = apiReturnModel.get("data");
                    if (!data.isJsonNull()) {

                        JsonArray itemsArray = apiReturnModel.getAsJsonArray("data");
                        List<JsonObject> matchingItems = new ArrayList<>();

                        for (JsonElement itemElement : itemsArray) {
                            JsonObject item = itemElement.getAsJsonObject();
                            String name = item.get("name").getAsString();
                            String siteId = item.get("transportId").getAsString();
                            if (siteId.equals(recordId)) {
                                updateUI(item,type);
                                break;
                            }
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
    * Same flow for fun records, matched on funId. The second parameter carries the type text FUN,
    * which updateUI uses to start the future events, pickups, stops and inclusions requests.
    */
   private void getFunData(int subCatId, String onlyInAlbaniaData, String recordId) {
       String langauge = "";
       if(LanguagePrefs.getSavedLanguage(requireContext()).equals("en")){
           langauge = "";
       }else{
           langauge = LanguagePrefs.getSavedLanguage(requireContext());
       }

       get360Details(recordId,subCatId);

       RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
       Call<JsonObject> call = apiInterface.getFunDetails(getmActivity().getHeaders(), subCatId,langauge);
       call.enqueue(new Callback<JsonObject>() {
           @Override
           public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
               getmActivity().hideProgressDialog();
               if (response.isSuccessful() && response.body() != null) {
                   JsonObject jsonObject = response.body();
                   JsonObject apiReturnModel = jsonObject.getAsJsonObject("apiReturnModel");
                   JsonElement data = apiReturnModel.get("data");
                   if (!data.isJsonNull()) {

                       JsonArray itemsArray = apiReturnModel.getAsJsonArray("data");
                       List<JsonObject> matchingItems = new ArrayList<>();

                       for (JsonElement itemElement : itemsArray) {
                           JsonObject item = itemElement.getAsJsonObject();
                           String name = item.get("name").getAsString();
                           String siteId = item.get("funId").getAsString();
                           if (siteId.equals(recordId)) {
                               updateUI(item,onlyInAlbaniaData);
                               break;
                           }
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
     * Same flow for nature records, matched on natureId. The second parameter holds the type text
     * NATURE that is passed on to updateUI.
     */
    private void getNatureData(int subCatId, String accommodations, String recordId) {
        String langauge = "";
        if(LanguagePrefs.getSavedLanguage(requireContext()).equals("en")){
            langauge = "";
        }else{
            langauge = LanguagePrefs.getSavedLanguage(requireContext());
        }

        get360Details(recordId,subCatId);

        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getAllNatureDetails(getmActivity().getHeaders(), subCatId,langauge);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    JsonObject apiReturnModel = jsonObject.getAsJsonObject("apiReturnModel");
                    JsonElement data = apiReturnModel.get("data");
                    if (!data.isJsonNull()) {

                        JsonArray itemsArray = apiReturnModel.getAsJsonArray("data");
                        List<JsonObject> matchingItems = new ArrayList<>();

                        for (JsonElement itemElement : itemsArray) {
                            JsonObject item = itemElement.getAsJsonObject();
                            String name = item.get("name").getAsString();
                            String siteId = item.get("natureId").getAsString();
                            if (siteId.equals(recordId)) {
                                updateUI(item,accommodations);
                                break;
                            }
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
     * Same flow for only-in-Albania records, matched on onlyInAlbaniaId, with the type text passed
     * on to updateUI.
     */
    private void getOnlyInAlbaniaData(int subCatId, String onlyInAlbaniaData, String recordId) {
        String langauge = "";
        if(LanguagePrefs.getSavedLanguage(requireContext()).equals("en")){
            langauge = "";
        }else{
            langauge = LanguagePrefs.getSavedLanguage(requireContext());
        }
        get360Details(recordId,subCatId);

        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getOnlyInAlbaniaDetails(getmActivity().getHeaders(), subCatId,langauge);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    JsonObject apiReturnModel = jsonObject.getAsJsonObject("apiReturnModel");
                    JsonElement data = apiReturnModel.get("data");
                    if (!data.isJsonNull()) {
                        if (!data.isJsonNull()) {

                            JsonArray itemsArray = apiReturnModel.getAsJsonArray("data");
                            List<JsonObject> matchingItems = new ArrayList<>();

                            for (JsonElement itemElement : itemsArray) {
                                JsonObject item = itemElement.getAsJsonObject();
                                String name = item.get("name").getAsString();
                                String siteId = item.get("onlyInAlbaniaId").getAsString();
                                if (siteId.equals(recordId)) {
                                    updateUI(item,onlyInAlbaniaData);
                                    break;
                                }
                            }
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
     * Here recordId carries the category text ACCOMMODATIONS and id carries the record id. The
     * category text is stored in categoryName first, because updateUI checks it to load room types
     * and amenities, and setupTabs checks it to drop the Stay tab.
     */
    private void getStaysData(int subCatId,String recordId,String id) {
        categoryName = recordId;
        String langauge = "";
        if(LanguagePrefs.getSavedLanguage(requireContext()).equals("en")){
            langauge = "";
        }else{
            langauge = LanguagePrefs.getSavedLanguage(requireContext());
        }
        get360Details(id,subCatId);

        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getAllStayDetails(getmActivity().getHeaders(), subCatId,langauge);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    JsonObject apiReturnModel = jsonObject.getAsJsonObject("apiReturnModel");
                    JsonElement data = apiReturnModel.get("data");
                    if (!data.isJsonNull()) {
                        JsonArray itemsArray = apiReturnModel.getAsJsonArray("data");
                        List<JsonObject> matchingItems = new ArrayList<>();

                        for (JsonElement itemElement : itemsArray) {
                            JsonObject item = itemElement.getAsJsonObject();
                            String name = item.get("name").getAsString();
                            String siteId = item.get("stayId").getAsString();
                            // Matched on stayId against id. The category text is passed to
                            // updateUI as its type.
                            if (siteId.equals(id)) {
                                updateUI(item,recordId);
                                break;
                            }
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
     * Removes the bookmark by posting the same fields as saveBookmarkApi to the same endpoint,
     * plus isDeleted set to true. eatId, subcategoryId, bannerImageUrl and name are whatever
     * updateUI and the arguments have left in the fields.
     */
    private void deleteBookMarkApi(){
        getmActivity().showProgressDialog();
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("placeId", eatId);
        jsonParams.put("subcategoryId", subcategoryId);
        jsonParams.put("bannerImageUrl", bannerImageUrl);
        jsonParams.put("name", name);
        jsonParams.put("isDeleted", true);

        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.AddBookmarkDelete(getmActivity().getHeaders(), jsonParams);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                // The icon and flag flip once the server accepts. They do not change on a refusal
                // or a failure.
                if (response.isSuccessful()) {
                    binding.ivSave.setImageResource(R.drawable.save);
                    isBookMark =false;
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
                Toast.makeText(getmActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adds the bookmark with the same payload but without isDeleted, so that key is the only thing
     * separating an add from a delete. Only a successful reply fills the icon and sets isBookMark.
     * A failure shows a toast and leaves both unchanged.
     */
    private void saveBookmarkApi() {
        getmActivity().showProgressDialog();
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("placeId", eatId);
        jsonParams.put("subcategoryId", subcategoryId);
        jsonParams.put("bannerImageUrl", bannerImageUrl);
        jsonParams.put("name", name);

        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.AddBookmarkDelete(getmActivity().getHeaders(), jsonParams);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful()) {
                    binding.ivSave.setImageResource(R.drawable.save_fill);
                    isBookMark =true;
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
                Toast.makeText(getmActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void setClicks() {

        // Turns the 360 control on its side. Its tap opens the viewer with the URL and title lists
        // as they stand at that moment, which may still be empty if get360Details has not answered
        // yet.
        binding.layout360View.setRotation(270);
        binding.layout360View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("urls", urlList);
                bundle.putStringArrayList("titles", titleList);
                Fragment fragment = new Webview360Screen();
                fragment.setArguments(bundle);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(),fragment,3);
            }
        });

        // Converts the two offsets from dp to pixels for the current screen: at density 3.0, 5 dp
        // is 15 px and 50 dp is 150 px.
        float moveRight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        float moveLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

        // Runs on every scroll. Past 100 px of scroll the label hides and the control moves to the
        // smaller offset. Back at 100 px or less, it returns to the larger offset and the label
        // shows again.
        binding.nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (binding.nestedScrollView.getScrollY() > 100) {

                binding.tv360View.setVisibility(View.GONE);
                binding.layout360View.setTranslationX(moveRight);
            } else {
                binding.tv360View.setVisibility(View.VISIBLE);
                binding.layout360View.setTranslationX(moveLeft);
            }
        });


        binding.ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap needs a signed-in user and a known bookmark state. With no login, the
                // login dialog opens. While isBookMark is null the tap is ignored. Otherwise false
                // saves and true deletes. The state changes only in the request callbacks, so
                // repeated taps before a reply send the same request again.
                if(login!=null){
                    if(isBookMark==null){
                        return;
                    }else if(isBookMark==false){
                        saveBookmarkApi();
                    }else{
                        deleteBookMarkApi();
                    }
                }else{
                    getmActivity().showLoginDialog();
                }
            }
        });

        binding.ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the chat needs a login. subcategoryId is turned into text with
                // String.valueOf, so a value that is still unset arrives as the text null.
                if(login == null){
                    getmActivity().showLoginDialog();
                }else{
                    Fragment fragment = new ChatDetailScreen();
                    Bundle bundle = new Bundle();
                    bundle.putString("placeOwnerId",placeOwnerId);
                    bundle.putString("title",name);
                    bundle.putString("subcategoryId",String.valueOf(subcategoryId));
                    fragment.setArguments(bundle);
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), fragment, 3);
                }
            }
        });

        binding.cardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().onBackPressedMethod();
            }
        });

    }

    /**
     * Empties both lists before asking for the place's 360 views, so a second load replaces them
     * instead of adding to them. Opens the progress dialog; the category loaders that call this
     * method open none of their own.
     */
    private void get360Details(String id, Integer subcategoryId) {
        urlList.clear();
        titleList.clear();
        getmActivity().showProgressDialog();
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getAllPlace360viewsDetails(getmActivity().getHeaders(),id,subcategoryId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                        JsonObject apiReturnModel = jsonObject.getAsJsonObject("apiReturnModel");
                        // Only an array in data is read. Any other shape leaves both lists empty,
                        // and the 360 control is then hidden below.
                        if(apiReturnModel.get("data").isJsonArray()){
                            JsonArray _list = null;
                            _list = apiReturnModel.get("data").getAsJsonArray();
                            if (_list != null) {
                                List<JsonObject> sorted = new ArrayList<>();
                                for (JsonElement element : _list) {
                                    sorted.add(element.getAsJsonObject());
                                }

                                // order by sortId, items without one go last
                                sorted.sort((obj1, obj2) -> {
                                    // sortId must be numeric when present. Entries with sortId 3,
                                    // none and 1 end up ordered 1, 3, none.
                                    int sortId1 = obj1.has("sortId") ? obj1.get("sortId").getAsInt() : Integer.MAX_VALUE;
                                    int sortId2 = obj2.has("sortId") ? obj2.get("sortId").getAsInt() : Integer.MAX_VALUE;
                                    return Integer.compare(sortId1, sortId2);
                                });

                                for (JsonObject obj : sorted) {
                                    // Fetch the "name" attribute if it exists
                                    if (obj.has("name")) {
                                        String name = obj.get("name").getAsString();
                                        titleList.add(name);
                                    }
                                    // iframeText is HTML-escaped markup. Decoding it first turns
                                    // escaped quotes back into real quotes, so the pattern can
                                    // find a src attribute holding an http or https address. The
                                    // first such address is kept. When none matches, null is
                                    // added, so the URL list can contain nulls.
                                    if (obj.has("iframeText")) {
                                        String iframeText = obj.get("iframeText").getAsString();
                                        String decodedText = Html.fromHtml(iframeText, Html.FROM_HTML_MODE_LEGACY).toString();
                                        String pattern = "src\\s*=\\s*\"(https?://[^\"]+)\"";
                                        Pattern regex = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
                                        Matcher matcher = regex.matcher(decodedText);
                                        String srcLink = null;
                                        if (matcher.find()) {
                                            srcLink = matcher.group(1); // Extract the src link
                                        }
                                        urlList.add(srcLink);
                                        Log.e("TAG", "srcLink: "+srcLink);
                                    }
                                }
                            }
                        }
                }
                // Checked after any response, successful or not, so an error reply hides the
                // control too. A network failure goes to onFailure and leaves it visible.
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
     * Eats loader: stores the category text in categoryName, then fetches the subcategory's eats
     * and hands the one whose eatId equals id to updateUI. Unlike the other loaders it checks that
     * data is an array, so a null or object data does nothing.
     */
    private void getEatsData(Integer subCatId,String recordId, String id) {
        categoryName = recordId;
        String langauge = "";
        if(LanguagePrefs.getSavedLanguage(requireContext()).equals("en")){
            langauge = "";
        }else{
            langauge = LanguagePrefs.getSavedLanguage(requireContext());
        }
        get360Details(id,subCatId);

        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getAllEatDetails(getmActivity().getHeaders(), subCatId,langauge);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    if (jsonObject.getAsJsonObject("apiReturnModel").get("data").isJsonArray()) {
                        JsonArray itemsArray = jsonObject.getAsJsonObject("apiReturnModel").getAsJsonArray("data");
                        List<JsonObject> matchingItems = new ArrayList<>();

                        for (JsonElement itemElement : itemsArray) {
                            JsonObject item = itemElement.getAsJsonObject();
                            String name = item.get("name").getAsString();
                            String siteId = item.get("eatId").getAsString();
                            if (siteId.equals(id)) {

                                updateUI(item,recordId);
                                break;
                            }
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


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores the map for loadItemsIntoTab, turns on all gestures, and zooms out half a level
        // from the starting camera zoom.
        mMap = googleMap;

        mMap.getUiSettings().setAllGesturesEnabled(true);

        mMap.animateCamera(CameraUpdateFactory.zoomTo(mMap.getCameraPosition().zoom - 0.5f));
    }

    /**
     * Adds the tour's inclusions and shows the section when there is at least one. It never clears
     * the list and never hides the section, so with no items the section keeps whatever visibility
     * it already had.
     */
    private void getAllInclusionsOfTour(String recordId) {
        getmActivity().showProgressDialog();
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getAllInclusionsOfTour(getmActivity().getHeaders(),recordId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    JsonObject apiReturnModel = jsonObject.getAsJsonObject("apiReturnModel");
                    if(!apiReturnModel.get("data").isJsonNull()){
                        JsonArray _list = jsonObject.getAsJsonObject("apiReturnModel").getAsJsonArray("data");
                        for (JsonElement _obj : _list) {
                            JsonObject item = _obj.getAsJsonObject();
                            tourInclusionsList.add(item);
                        }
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
     * Pickups and stops use the same getAllTour request and differ only by the type argument:
     * updateUI passes 1 here for pickups and 2 to getAllTourStops for stops. Results are appended
     * to pickupsList without clearing it first.
     */
    private void getAllTourPickups(String recordId,Integer sbCategoryId,int type) {
        getmActivity().showProgressDialog();
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getAllTour(getmActivity().getHeaders(),recordId,sbCategoryId,type);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    JsonObject apiReturnModel = jsonObject.getAsJsonObject("apiReturnModel");
                    if(!apiReturnModel.get("data").isJsonNull()){
                        JsonArray _list = jsonObject.getAsJsonObject("apiReturnModel").getAsJsonArray("data");
                        for (JsonElement _obj : _list) {
                            JsonObject item = _obj.getAsJsonObject();
                            pickupsList.add(item);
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
     * Stops version of the tour request, called with type 2, appending to stopsList and showing
     * its section when at least one stop arrives.
     */
    private void getAllTourStops(String recordId,Integer sbCategoryId,int type) {
        getmActivity().showProgressDialog();
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getAllTour(getmActivity().getHeaders(),recordId,sbCategoryId,type);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    JsonObject apiReturnModel = jsonObject.getAsJsonObject("apiReturnModel");
                    if(!apiReturnModel.get("data").isJsonNull()){
                        JsonArray _list = jsonObject.getAsJsonObject("apiReturnModel").getAsJsonArray("data");
                        for (JsonElement _obj : _list) {
                            JsonObject item = _obj.getAsJsonObject();
                            stopsList.add(item);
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

    /**
     * Posts the record id and subcategory, then shows totalViews and totalBookmarks from the
     * reply. totalBookmarks defaults to 0 when absent, but totalViews must be present. There is no
     * progress dialog, and failures are ignored, so the counters keep their layout text.
     */
    private void getViewCount(String id,Integer subCategoryId) {

        JsonObject jsonParams =  new JsonObject();
        jsonParams.addProperty("categoryRecordId", id);
        jsonParams.addProperty("subcategoryId",subCategoryId);

        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.addViewCountForCategoryRecord(getmActivity().getHeaders(),jsonParams);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    JsonObject data = jsonObject.getAsJsonObject("apiReturnModel").getAsJsonObject("data");
                    int views = data.get("totalViews").getAsInt();
                    int bookMarks = data.has("totalBookmarks")?data.get("totalBookmarks").getAsInt():0;

                    // Concatenating with an empty string turns each int into text. Passing an int
                    // straight to setText would be treated as a string resource id.
                    binding.tvViews.setText(""+views);
                    binding.tvBookmarks.setText(""+bookMarks);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });

    }

    /**
     * Fills the screen from one matched record and starts the requests that depend on it. type
     * selects which key holds the record id. The record must carry description, deepLinkUrl,
     * isBookMark, subcategoryId, locationId and that id key, because all of them are read
     * unconditionally.
     */
    private void updateUI(JsonObject jsonObject, String type) {
        Log.e("TAG", "updateUI: "+jsonObject );

        // Here bannerImageUrl is an array, and only its first URL is shown and kept for the
        // bookmark payloads. A plain string or an empty array leaves the field with its previous
        // value.
        if (jsonObject.has("bannerImageUrl") && jsonObject.get("bannerImageUrl").isJsonArray()) {
            JsonArray bannerImageUrls = jsonObject.getAsJsonArray("bannerImageUrl");
            if (bannerImageUrls.size() > 0) {
                 bannerImageUrl = bannerImageUrls.get(0).getAsString();
                Glide.with(getmActivity())
                        .load(bannerImageUrl)
                        .into(binding.ivStays);
            }
        }

        // Kept for setupTabs, where a priority of 1 removes the place's own category from the
        // nearby tabs.
        if(jsonObject.has("priority")){
            priority = jsonObject.get("priority").getAsInt();
        }

        String description = jsonObject.get("description").getAsString();

        String howToReach = "";
        if (jsonObject.has("howToReach") && !jsonObject.get("howToReach").isJsonNull()) {
             howToReach = jsonObject.get("howToReach").getAsString();
        }

        // Each optional contact value hides its card when it is missing or null. The card's
        // listener is still attached further down, but a hidden card cannot be tapped.
        String placeOwnerContactPhone = null;
        if (jsonObject.has("placeOwnerContactPhone") && !jsonObject.get("placeOwnerContactPhone").isJsonNull()) {
            placeOwnerContactPhone = jsonObject.get("placeOwnerContactPhone").getAsString();
        }else{
            binding.cvCall.setVisibility(View.GONE);
        }

        // A missing or null placeOwnerId leaves the field at its earlier value, so on a fresh
        // screen the message card stays hidden.
        if (jsonObject.has("placeOwnerId") && !jsonObject.get("placeOwnerId").isJsonNull()) {
             placeOwnerId = jsonObject.get("placeOwnerId").getAsString();
        }

        if(Objects.equals(placeOwnerId, "null")){
            binding.cvMessage.setVisibility(View.GONE);
        }else{
            binding.cvMessage.setVisibility(View.VISIBLE);
        }

        String placeOwnerContactEmail = null;
        if (jsonObject.has("placeOwnerContactEmail") && !jsonObject.get("placeOwnerContactEmail").isJsonNull()) {
            placeOwnerContactEmail = jsonObject.get("placeOwnerContactEmail").getAsString();
        }else{
            binding.cvEmail.setVisibility(View.GONE);
        }

        if(!jsonObject.has("website") || jsonObject.get("website").isJsonNull()){
            binding.cvWebsite.setVisibility(View.GONE);
        }else{
            String website = jsonObject.get("website").getAsString();
            binding.cvWebsite.setOnClickListener(v -> {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(website)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(v.getContext(), "Website URL is not valid", Toast.LENGTH_SHORT).show();
                }
            });
        }

        String videoUrl = null;
        if (jsonObject.has("videoUrl") && !jsonObject.get("videoUrl").isJsonNull()) {
            videoUrl = jsonObject.get("videoUrl").getAsString();
        }

        String facebookUrl = null;
        if (jsonObject.has("facebookUrl") && !jsonObject.get("facebookUrl").isJsonNull()) {
            facebookUrl = jsonObject.get("facebookUrl").getAsString();
        }else{
            binding.cvFacebook.setVisibility(View.GONE);
        }

        String instagramUrl = null;
        if (jsonObject.has("instagramUrl") && !jsonObject.get("instagramUrl").isJsonNull()) {
            instagramUrl = jsonObject.get("instagramUrl").getAsString();
        }else{
            binding.cvInstagram.setVisibility(View.GONE);
        }

        String bookingUrl = null;
        if (jsonObject.has("bookingUrl") && !jsonObject.get("bookingUrl").isJsonNull()) {
            bookingUrl = jsonObject.get("bookingUrl").getAsString();
            // For eats, the booking card's label changes to the contact string, but the card still
            // opens bookingUrl.
            if(categoryName.equals("EATS/DRINKS")){
                binding.tvBook.setText(getString(R.string.contact));
            }
        }else{
            binding.cvBooking.setVisibility(View.GONE);
        }

        String deepLinkUrl = jsonObject.get("deepLinkUrl").getAsString();

        // From here on the save button responds to taps, and the icon set below reflects the
        // record's bookmark state.
        isBookMark = jsonObject.get("isBookMark").getAsBoolean();

        subcategoryId = jsonObject.get("subcategoryId").getAsInt();

        // Each category stores its id under its own key; for type NATURE, for example, eatId
        // becomes the record's natureId. FUN also starts the future events, pickups (type 1),
        // stops (type 2) and inclusions lookups, and GETTING AROUND starts the car list, all keyed
        // by that id. A type that matches no branch leaves eatId as it was.
        if (type.equals("EATS/DRINKS")) {
             eatId = jsonObject.get("eatId").getAsString();
        }else if (type.equals("ACCOMMODATIONS")) {
             eatId = jsonObject.get("stayId").getAsString();
        }else if (type.equals("ONLY IN ALBANIA")) {
             eatId = jsonObject.get("onlyInAlbaniaId").getAsString();
        }else if (type.equals("FUN")) {
             eatId = jsonObject.get("funId").getAsString();
            getFutureEventData(eatId);
            getAllTourPickups(eatId,subcategoryId,1);
            getAllTourStops(eatId,subcategoryId,2);
            getAllInclusionsOfTour(eatId);

        }else if (type.equals("NATURE")) {
             eatId = jsonObject.get("natureId").getAsString();
        }else if (type.equals("GETTING AROUND")) {
             eatId = jsonObject.get("transportId").getAsString();
            getCarsList(eatId);
        }else if (type.equals("EVENTS")) {
             eatId = jsonObject.get("eventId").getAsString();
        }else if (type.equals("POINTS OF INTEREST")) {
            eatId = jsonObject.get("itineraryPlaceId").getAsString();
        }

        // Room types and amenities depend on categoryName, not on type. Only getStaysData sets
        // categoryName to ACCOMMODATIONS, and it also passes that same text as the type, so for
        // stays the two agree.
        if(categoryName.equals("ACCOMMODATIONS")){
            getRoomType(eatId);
            getAmenities(eatId);
        }

        // Every category, points of interest included, asks for how-to-reach steps and view counts
        // once the id is known.
        getHowToReach(eatId);
        getViewCount(eatId,subcategoryId);

        // A numeric locationId starts getLocationByLocationId, whose reply sets the coordinates
        // and then loads the nearby tabs. A JSON null hides directions, and no nearby section is
        // loaded.
        if(!jsonObject.get("locationId").isJsonNull()){
            locationId = jsonObject.get("locationId").getAsInt();
            if(locationId.equals("null")){
                binding.cvDirections.setVisibility(View.GONE);
            }
            getLocationByLocationId(locationId);
        }else{
            binding.cvDirections.setVisibility(View.GONE);
        }


        if(isBookMark==true){
            binding.ivSave.setImageResource(R.drawable.save_fill);
        }else {
            binding.ivSave.setImageResource(R.drawable.save);
        }


        // The title comes from the name field taken from the arguments, not from the record's own
        // name.
        binding.tvTitle.setText(name);

        // The description is rendered as HTML, and LinkMovementMethod makes the links inside it
        // tappable.
        binding.tvDescription.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
        binding.tvDescription.setMovementMethod(LinkMovementMethod.getInstance());

        // Shares deepLinkUrl as plain text through the system chooser. An empty link shows a toast
        // instead.
        binding.cardShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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


        // Opens HowToReachScreen with the title and eatId. eatId keeps any earlier value, or stays
        // null, when type matched none of the branches above.
        binding.btnHowToReach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new HowToReachScreen();
                Bundle bundle = new Bundle();
                bundle.putString("title",name);
                bundle.putString("record_id",eatId);
                fragment.setArguments(bundle);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), fragment, 3);
            }
        });

        // The menu and gallery sections work the same way: a missing key or an empty array hides
        // the section title. The adapters are set either way, so an empty list simply shows no
        // items.
        List<String> image2 = new ArrayList<>();

        if(jsonObject.has("menuImageUrls")){
            for(int i=0;i<jsonObject.getAsJsonArray("menuImageUrls").size();i++){
                image2.add(jsonObject.getAsJsonArray("menuImageUrls").get(i).getAsString());
            }
            if(image2.isEmpty()){
                binding.tvMenu.setVisibility(View.GONE);
            }
        }else{
            binding.tvMenu.setVisibility(View.GONE);
        }

        List<String> image = new ArrayList<>();

        if(jsonObject.has("galleryImageUrls")){
            for(int i=0;i<jsonObject.getAsJsonArray("galleryImageUrls").size();i++){
                image.add(jsonObject.getAsJsonArray("galleryImageUrls").get(i).getAsString());
            }
            if(image.isEmpty()){
                binding.tvGallery.setVisibility(View.GONE);
            }
        }else{
            binding.tvGallery.setVisibility(View.GONE);
        }

        galleryAdapter = new GalleryAdapter(getmActivity(),image);
        binding.rvGallery.setAdapter(galleryAdapter);

        menuAdapter = new MenuAdapter(getmActivity(),image2);
        binding.rvMenu.setAdapter(menuAdapter);

        // Same video handling as in getEventsData. A recognised id embeds and cues the video;
        // anything else falls back to a button that opens the external link.
        if (videoUrl != null) {
            String videoId = extractVideoId(videoUrl);
            if(videoId != null && !videoId.isEmpty()) {
                getLifecycle().addObserver(binding.youtubePlayerView);
                binding.youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                        youTubePlayer.cueVideo(videoId, 0);
                    }
                });
            } else {
                binding.youtubePlayerView.setVisibility(View.GONE);
                binding.lnPlayVideo.setVisibility(View.VISIBLE);

                String finalVideoUrl = videoUrl;
                binding.lnPlayVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalVideoUrl));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(v.getContext(), "Video URL is not valid", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        } else {
            // No video: hide the player
            binding.youtubePlayerView.setVisibility(View.GONE);
        }


        // Builds a geo URI from the place's coordinates at tap time: latitude 10.5 and longitude
        // 20.25 give geo:0,0?q=10.5,20.25. The intent is limited to the Maps app package, and if
        // nothing resolves it a toast is shown.
        binding.cvDirections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String geoUri = "geo:0,0?q=" + latitude + "," + longitude;
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(getmActivity().getPackageManager()) != null) {
                    startActivity(mapIntent);
                } else {
                    Toast.makeText(getmActivity(), "Google Maps not installed", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // ACTION_DIAL only opens the dialer with the number filled in and needs no call
        // permission; the user still places the call.
        String finalPlaceOwnerContactPhone = placeOwnerContactPhone;
        binding.cvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String callUri = "tel:" + finalPlaceOwnerContactPhone;

                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(callUri));
                startActivity(intent);
            }
        });

        // SENDTO with a bare mailto URI lets only email apps respond. The address and a fixed
        // subject travel in extras, and the chooser has an empty title.
        String finalPlaceOwnerContactEmail = placeOwnerContactEmail;
        binding.cvEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] {finalPlaceOwnerContactEmail});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Albania 360");
                getmActivity().startActivity(Intent.createChooser(intent, ""));
            }
        });


        // Social and booking links open through ACTION_VIEW. A null, blank or unresolvable URL
        // shows a toast instead of starting an activity.
        String finalFacebookUrl = facebookUrl;

        binding.cvFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalFacebookUrl != null && !finalFacebookUrl.trim().isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalFacebookUrl));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(v.getContext(), "Facebook URL is not valid", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(v.getContext(), "Facebook URL is not valid", Toast.LENGTH_SHORT).show();
                }
            }
        });

        String finalBookingUrl = bookingUrl;

        binding.cvBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalBookingUrl != null && !finalBookingUrl.trim().isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalBookingUrl));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(v.getContext(), "Booking URL is not valid", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(v.getContext(), "Booking URL is not valid", Toast.LENGTH_SHORT).show();
                }
            }
        });

        String finalInstagramUrl = instagramUrl;

        binding.cvInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalInstagramUrl != null && !finalInstagramUrl.trim().isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalInstagramUrl));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(v.getContext(), "Instagram URL is not valid", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(v.getContext(), "Instagram URL is not valid", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Transport records list their cars through the same getRoomType request used for stays, keyed
     * by transportId, into carList. The list is cleared first. The section is shown for one or
     * more cars and hidden for none, which also covers an error reply.
     */
    private void getCarsList(String recordId) {
        carList.clear();
        getmActivity().showProgressDialog();
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getRoomType(getmActivity().getHeaders(), recordId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();

                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    JsonObject apiReturnModel = jsonObject.getAsJsonObject("apiReturnModel");
                    JsonArray data = apiReturnModel.getAsJsonArray("data");
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            JsonObject item = data.get(i).getAsJsonObject();
                            carList.add(item);
                        }
                        roomTypeAdapter1.notifyDataSetChanged();
                    }
                }
                if(!carList.isEmpty()){
                    binding.tvCarAvailable.setVisibility(View.VISIBLE);
                    binding.rvCarAvailable.setVisibility(View.VISIBLE);
                }else{
                    binding.tvCarAvailable.setVisibility(View.GONE);
                    binding.rvCarAvailable.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }

    /**
     * Future events of a fun record. A missing or non-array data is treated as an empty array,
     * which hides the section. Items are appended without clearing the list first.
     */
    private void getFutureEventData(String recordId) {
        getmActivity().showProgressDialog();
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getAllFutureEventOfFun(getmActivity().getHeaders(), recordId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();

                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    JsonObject apiReturnModel = jsonObject.getAsJsonObject("apiReturnModel");
                    JsonElement dataElement = apiReturnModel.get("data");
                    JsonArray data = (dataElement != null && dataElement.isJsonArray()) ? dataElement.getAsJsonArray() : new JsonArray();
                    for (int i = 0; i < data.size(); i++) {
                        JsonObject item = data.get(i).getAsJsonObject();
                        futureEventList.add(item);
                    }
                    if(futureEventList.size()==0){
                        binding.tvFutureEvent.setVisibility(View.GONE);
                        binding.rvFutureEvent.setVisibility(View.GONE);
                    }else{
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
     * Clears the steps, then shows the how-to-reach button only when the reply has one or more. An
     * error reply or a null data hides it, while a network failure leaves it as it was.
     */
    private void getHowToReach(String id) {
        stepList.clear();
        getmActivity().showProgressDialog();
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getHowToReachDetailsForCategoryRecord(getmActivity().getHeaders(), id);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();

                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                        if (!jsonObject.getAsJsonObject("apiReturnModel").get("data").isJsonNull()) {
                            JsonArray data = jsonObject.getAsJsonObject("apiReturnModel").getAsJsonArray("data");
                            for (JsonElement _obj : data) {
                                JsonObject item = _obj.getAsJsonObject();
                                stepList.add(item);
                            }
                            if(stepList.size()==0){
                                binding.btnHowToReach.setVisibility(View.GONE);
                            }else{
                                binding.btnHowToReach.setVisibility(View.VISIBLE);
                            }
                        } else {
                            binding.btnHowToReach.setVisibility(View.GONE);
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
     * Amenities of a stay, cleared and then refilled. The section is only ever shown here, when at
     * least one amenity arrives.
     */
    private void getAmenities(String eatId) {
        aminitesList.clear();
        getmActivity().showProgressDialog();
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getAllAmenitiesOfStay(getmActivity().getHeaders(), eatId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();

                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    JsonObject apiReturnModel = jsonObject.getAsJsonObject("apiReturnModel");
                    JsonArray data = apiReturnModel.getAsJsonArray("data");
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            JsonObject item = data.get(i).getAsJsonObject();
                            aminitesList.add(item);
                        }
                        amenitiesAdapter.notifyDataSetChanged();

                        if(!aminitesList.isEmpty()){
                            binding.tvAmenity.setVisibility(View.VISIBLE);
                            binding.rvAmenities.setVisibility(View.VISIBLE);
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
     * Room types of a stay. The list is cleared first, and the section is shown for one or more
     * entries and hidden for none, which also covers an error reply.
     */
    private void getRoomType(String eatId) {
        roomTypeList.clear();
        getmActivity().showProgressDialog();
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getRoomType(getmActivity().getHeaders(), eatId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();

                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    JsonObject apiReturnModel = jsonObject.getAsJsonObject("apiReturnModel");
                    JsonArray data = apiReturnModel.getAsJsonArray("data");
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            JsonObject item = data.get(i).getAsJsonObject();
                            roomTypeList.add(item);
                        }
                        roomTypeAdapter.notifyDataSetChanged();
                    }
                }
                if(roomTypeList.size()==0){
                    binding.tvRoomType.setVisibility(View.GONE);
                    binding.rvRoomType.setVisibility(View.GONE);
                }else{
                    binding.tvRoomType.setVisibility(View.VISIBLE);
                    binding.rvRoomType.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }

    /**
     * Turns locationId into coordinates and an address. Every entry in data overwrites latitude,
     * longitude and locationname and starts its own nearby lookup, so a reply with two entries
     * leaves the second one's coordinates and sends two nearby requests. data must be an array.
     */
    private void getLocationByLocationId(Integer id) {
        getmActivity().showProgressDialog();
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getLocationByLocationId(getmActivity().getHeaders(), id);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();

                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    JsonObject apiReturnModel = jsonObject.getAsJsonObject("apiReturnModel");
                    JsonArray data = apiReturnModel.getAsJsonArray("data");
                    for (int i = 0; i < data.size(); i++) {
                        JsonObject item = data.get(i).getAsJsonObject();
                        longitude = item.get("longitude").getAsDouble();
                        latitude = item.get("latitude").getAsDouble();
                        locationname = item.get("locationAddress").getAsString();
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
     * Asks for places near the coordinates. data is expected to be an object whose keys are
     * category names, each holding an array of items. A null data leaves the nearby section as it
     * was.
     */
    private void getNearbyLocationsByCoordinates(double latitude, double longitude) {
        getmActivity().showProgressDialog();
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getNearbyLocationsByCoordinates(getmActivity().getHeaders(), latitude, longitude);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();

                if (response.isSuccessful() && response.body() != null
                        && !response.body().getAsJsonObject("apiReturnModel").get("data").isJsonNull()) {
                    JsonObject jsonObject = response.body();
                    JsonObject apiReturnModel = jsonObject.getAsJsonObject("apiReturnModel");
                    JsonObject data = apiReturnModel.getAsJsonObject("data");
                    if(data != null){
                        binding.tvNearBy.setVisibility(View.VISIBLE);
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

    private void setupTabs(JsonObject data) {
        // Rebuilds the nearby tabs from scratch for each reply, so a second reply replaces the
        // first one's tabs.
        binding.tabLayout.removeAllTabs();
        // When the place has priority 1, its own category key is removed from data: a priority-1
        // stay hides the Stay tab and a priority-1 eat hides the Eat tab. Removing through keySet
        // removes the member from data itself, so the tab listener below never finds it either.
        if(priority!=null&&!categoryName.isEmpty()) {
            if (categoryName.equals("ACCOMMODATIONS")) {
                if (priority == 1) {
                    data.keySet().remove("Stay");
                }
            } else if (categoryName.equals("EATS/DRINKS")) {
                if (priority == 1) {
                    data.keySet().remove("Eat");
                }
            }
        }

        // A tab is added only for a key whose array is non-empty. filteredCategories keeps the raw
        // keys in the same order as the tabs, so its first entry belongs to the first tab.
        List<String> filteredCategories = new ArrayList<>();
        for (String category : data.keySet()) {
            JsonArray itemsArray = data.getAsJsonArray(category);
            if (itemsArray != null && itemsArray.size() != 0) {
                String transformedCategory = transformCategoryKey(category);
                TabLayout.Tab tab = binding.tabLayout.newTab().setText(transformedCategory);
                binding.tabLayout.addTab(tab);
                filteredCategories.add(category);
            }
        }

        if (filteredCategories.isEmpty()) {
            // Handle the case where no categories have items
            return;
        }

        for(int i=0;i<binding.tabLayout.getTabCount();i++) {
            View tab = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(10, 0, 10, 0);
            tab.requestLayout();
        }

        // Adding the first tab to an empty TabLayout selects it before the listener below is
        // registered, so that tab's items are loaded here directly.
        String firstCategory = filteredCategories.get(0);
        JsonArray firstCategoryItems = data.getAsJsonArray(firstCategory);
        loadItemsByPriority(firstCategoryItems,firstCategory);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps the tab label back to its data key. This depends on
                // reverseTransformCategoryKey undoing transformCategoryKey for every key; a label
                // that does not map back gives a null array.
                String transformedCategory = tab.getText().toString();
                String category = reverseTransformCategoryKey(transformedCategory);
                JsonArray itemsArray = data.getAsJsonArray(category);
                loadItemsByPriority(itemsArray,category);
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
        });
    }


    /**
     * Keeps only object elements. When at least one has priority, sorts ascending with items
     * lacking priority placed last; List.sort is stable, so ties keep their server order.
     * Priorities 2, none, 1 come out as 1, 2, none. With no priorities at all, the order is left
     * as received.
     */
    private void loadItemsByPriority(JsonArray itemsArray,String category) {
        List<JsonObject> sortableItems = new ArrayList<>();

        for (JsonElement item : itemsArray) {
            if (item.isJsonObject()) {
                sortableItems.add(item.getAsJsonObject());
            }
        }
        boolean hasPriority = sortableItems.stream().anyMatch(item -> item.has("priority"));

        if (hasPriority) {
            sortableItems.sort((item1, item2) -> {
                int priority1 = item1.has("priority") ? item1.get("priority").getAsInt() : Integer.MAX_VALUE;
                int priority2 = item2.has("priority") ? item2.get("priority").getAsInt() : Integer.MAX_VALUE;
                return Integer.compare(priority1, priority2);
            });
        }
        JsonArray sortedItemsArray = new JsonArray();
        for (JsonObject item : sortableItems) {
            sortedItemsArray.add(item);
        }
        loadItemsIntoTab(sortedItemsArray,category);
    }

    /**
     * Turns data keys into tab labels. OnlyInAlbania gets a space before each inner capital,
     * giving Only In Albania. Three keys get fixed labels, and every other key is used as its own
     * label.
     */
    private String transformCategoryKey(String key) {
        switch (key) {
            case "Eat": return "Eats/Drinks";
            case "Stay": return "Stays";
            case "Event": return "Events";
            case "OnlyInAlbania": return key.replaceAll("([a-z])([A-Z])", "$1 $2");
            default: return key;
        }
    }
    /**
     * Inverse of transformCategoryKey for the keys it renames: Only In Albania loses its spaces
     * again, and any other label is taken as the key unchanged. A newly renamed key needs a case
     * in both methods.
     */
    private String reverseTransformCategoryKey(String transformedCategory) {
        switch (transformedCategory) {
            case "Eats/Drinks": return "Eat";
            case "Stays": return "Stay";
            case "Only In Albania": return transformedCategory.replace(" ", "");
            case "Events": return "Event";
            default: return transformedCategory;
        }
    }
    /**
     * Shows one tab's items both as a list and as map markers. When the map is ready, old markers
     * are removed and a CustomInfoWindowAdapter for the search screen is installed before new
     * markers are added.
     */
    private void loadItemsIntoTab(JsonArray itemsArray, String category) {
        List<JsonObject> sortableItems = new ArrayList<>();
        List<LatLng> correctLatLngs = new ArrayList<>();

        if(mMap!=null) {
            mMap.clear();
            mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(getmActivity(), "Search"));
        }

        // Only the date part of eventDate counts: an event later today is kept and one dated
        // yesterday is skipped, whatever its time. An eventDate that does not fit the pattern
        // skips the item, and items without eventDate are always kept.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
        LocalDate currentDate = LocalDate.now();

        for (JsonElement item : itemsArray) {
            JsonObject jsonObject = item.getAsJsonObject();

            // Check if "eventDate" key exists and parse the date
            if (jsonObject.has("eventDate")) {
                String eventDateStr = jsonObject.get("eventDate").getAsString();
                try {
                    LocalDate eventDate = LocalDate.parse(eventDateStr, formatter);
                    if (eventDate.isBefore(currentDate)) {
                        continue; // Skip events that are before today's date
                    }
                } catch (DateTimeParseException e) {
                    // Handle parsing exception if eventDate is not in the correct format
                    e.printStackTrace();
                    continue;
                }
            }

            sortableItems.add(jsonObject);
            // Every kept item must carry latitude, longitude and locationName. These locals shadow
            // the fields of the same names, which still hold the place's own coordinates.
            double latitude = jsonObject.get("latitude").getAsDouble();
            double longitude = jsonObject.get("longitude").getAsDouble();
            String locationName = jsonObject.get("locationName").getAsString();
            LatLng location = new LatLng(latitude, longitude);
            correctLatLngs.add(location);

            // Add new markers

            if(mMap!=null){
                // The item's JSON is stored as the marker tag so that the info-window click can
                // rebuild the detail screen from it.
                mMap.addMarker(new MarkerOptions()
                        .position(location)
                        .title(locationName))
                        .setTag(jsonObject);
            }

        }

        // A new adapter is built for every tab from the kept items, the place's own coordinates
        // held in the fields, and the title. It is set even when no items were kept, which empties
        // the list.
        nearByLocationAdapter = new NearByLocationAdapter(mActivity, sortableItems,latitude, longitude, name);
        binding.rvStays.setAdapter(nearByLocationAdapter);

        // The map calls below run only once the map is ready.
        if(!correctLatLngs.isEmpty() && mMap!=null){
            // Calculate bounds to fit all markers
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : correctLatLngs) {
                builder.include(latLng);
            }
            int padding = 100; // Padding around the markers
            // Fits every kept marker on screen with 100 px of padding on each side. A single
            // marker gives bounds of one point, so the camera centres on it.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);

            mMap.moveCamera(cu);
            // Tapping a marker's info window opens another instance of this screen for that place,
            // flagged as coming from a nearby location so its title is read from locationName. The
            // listener is replaced on each tab load.
            mMap.setOnInfoWindowClickListener(marker -> {

                JsonObject jsonData = (JsonObject) marker.getTag(); // JSON object stored as the marker tag

                if (jsonData != null) {
                    Fragment fragment = new SearchDetaillsScreen();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position",0);
                    bundle.putBoolean("isFromNearByLocation",true);
                    bundle.putString("searchList",jsonData.toString());
                    fragment.setArguments(bundle);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(), fragment, 3);
                }
            });
        }
    }

    /**
     * Pulls a video id from the recognised link forms: a v query parameter, a live path, a shorts
     * path, or a short link whose id is the text after the last slash up to any question mark, so
     * a trailing segment abc?t=5 gives abc. Any other link, or an exception while parsing, returns
     * null, and callers then show the external-link button.
     */
    private String extractVideoId(String url) {
        String videoId = null;
        try {
            if (url.contains("youtube.com")) {
                Uri uri = Uri.parse(url);
                if (url.contains("v=")) {
                    // URL format: https://www.youtube.com/watch?v=[VideoId]
                    videoId = uri.getQueryParameter("v");
                } else if (url.contains("live/")) {
                    // URL format: https://www.youtube.com/live/[VideoId]
                    videoId = uri.getLastPathSegment();
                } else if (url.contains("/shorts/")) {
                    // URL format: https://youtube.com/shorts/[VideoId]
                    videoId = uri.getPathSegments().get(uri.getPathSegments().size() - 1);
                }
            } else if (url.contains("youtu.be/")) {
                // URL format: https://youtu.be/[VideoId]
                videoId = url.substring(url.lastIndexOf("/") + 1).split("\\?")[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoId;
    }


}
