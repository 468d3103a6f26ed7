/*
 * Shows the detail page for one stay, built from a JSON string passed in the fragment arguments
 * under "eatsList". onViewCreated gives every list an empty adapter, then setData parses the JSON,
 * fills the static views and starts separate Retrofit requests: how-to-reach, view counts, 360
 * views, amenities, room types and location. Each callback updates its own views and shared lists
 * whenever it arrives. The location reply starts the nearby-places request, which builds category
 * tabs; picking a tab sorts that category's items and redraws the map markers and the nearby list.
 * Markers are drawn only after onMapReady has stored mMap, and the bookmark flag changes only
 * after the server accepts a request.
 */
package com.zalsavio.albania360.fragments;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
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
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.adapter.AmenitiesAdapter;
import com.zalsavio.albania360.adapter.GalleryAdapter;
import com.zalsavio.albania360.adapter.MenuAdapter;
import com.zalsavio.albania360.adapter.NearByLocationAdapter;
import com.zalsavio.albania360.adapter.RoomTypeAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.databinding.FragmentStaysDetailsScreenBinding;
import com.bumptech.glide.Glide;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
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
 * API level 26 is the level at which the java.time classes used by loadItemsIntoTab to drop past
 * events become available.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class StaysDetailsScreen extends BaseFragment implements OnMapReadyCallback {
    /**
     * Inflated in onCreateView; every method and callback below reads views through it.
     */
    FragmentStaysDetailsScreenBinding binding;
    /**
     * Stays null until onMapReady runs; loadItemsIntoTab checks it and skips all marker and camera
     * work while it is null.
     */
    private GoogleMap mMap;
    private FusedLocationProviderClient fusedLocationClient;
    GalleryAdapter galleryAdapter;
    RoomTypeAdapter roomTypeAdapter;
    MenuAdapter menuAdapter;
    AmenitiesAdapter amenitiesAdapter;
    NearByLocationAdapter nearByLocationAdapter;
    LinearLayoutManager linearLayoutManager3;
    /**
     * Filled by get360Details and handed to Webview360Screen when the 360 button is clicked, so
     * its contents at click time are what the next screen gets.
     */
    ArrayList<String> urlList = new ArrayList<>();
    ArrayList<String> titleList = new ArrayList<>();
    int currentPosition = 0;
    String stayId;
    Login login;
    String placeOwnerId;
    /**
     * Read from the JSON in setData and changed only by the bookmark callbacks; the save icon's
     * click handler uses it to choose between saving and deleting.
     */
    Boolean isBookMark;
    /**
     * Holds the first entry of the JSON bannerImageUrl array, or stays null if that array is
     * missing or empty; it is also sent with both bookmark requests.
     */
    String bannerImageUrl;
    /**
     * Filled with optString, so it is an empty string rather than null when the key is absent.
     */
    String website;
    /**
     * The raw JSON text from the arguments; setData parses it on every view creation.
     */
    String eatsList;
    String title;
    int scrollByCount = 1;
    Integer locationId;
    String locationname;
    /**
     * The stay's coordinates, 0.0 until getLocationByLocationId succeeds; the directions button
     * uses them, and getCurrentLocation centres the camera on them.
     */
    double latitude;
    double longitude;
    /**
     * Analytics parameters (user email and place name) built once in onViewCreated and shared by
     * every setMixPanelEvent call in this screen.
     */
    Bundle bundle;
    /**
     * Read from the JSON; setupTabs drops the "Stay" category when it equals 1.
     */
    Integer priority;
    /**
     * Starts empty and is handed to the first GalleryAdapter; setData fills a separate local list
     * and swaps in a new adapter instead of filling this one.
     */
    List<String> galleryImageUrls = new ArrayList<>();
    /**
     * Shared by reference with amenitiesAdapter, so getAmenities clears and refills it in place
     * and then only notifies the adapter.
     */
    List<JsonObject> aminitesList = new ArrayList<>();
    /**
     * Shared by reference with roomTypeAdapter in the same way as the amenities list.
     */
    List<JsonObject> roomTypeList = new ArrayList<>();
    String name;
    Integer subcategoryId;
    /**
     * Copy of the stay's coordinates used for the stay's own marker and for framing the camera in
     * loadItemsIntoTab.
     */
    double finalLatitude;
    double finalLongitude;
    /**
     * Collects the steps returned by getHowToReach; only whether it is empty is used, to show or
     * hide the how-to-reach button.
     */
    ArrayList<JsonObject> stepList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for getCurrentLocation, the only method that asks this client for a location.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // ADJUST_PAN is set on the activity window, so it applies to the whole activity and not
        // only to this fragment's views.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentStaysDetailsScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again after being hidden, the bottom bar is hidden
        // again, as onViewCreated does on first display.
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
        // A null login means no user is signed in; the save and message buttons then open the
        // login dialog instead of acting.
        login = getmActivity().getDb().getAppDao().getLoginUser();
        // The layout must contain a SupportMapFragment with id map. getMapAsync calls onMapReady
        // later, so the nearby-places reply may arrive before or after the map exists.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // Without arguments, title and eatsList stay null and setData cannot parse any data.
        if(getArguments() != null){
            title = getArguments().getString("title");
            eatsList = getArguments().getString("eatsList");
        }
        // Built once here; all click handlers later send this same instance with their analytics
        // events.
        bundle = new Bundle();
        if (login != null){
            bundle.putString("email", login.email);
        }
        bundle.putString("place name",title);
        binding.inclAppBar.tvTitle.setText(title);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgChat.setVisibility(View.VISIBLE);
        binding.inclAppBar.imgSave.setVisibility(View.VISIBLE);
        binding.inclAppBar.imgShare.setVisibility(View.VISIBLE);

        // Every list gets an empty adapter first so the RecyclerViews have adapters before any
        // data arrives. Gallery, menu and nearby adapters are replaced later; room type and
        // amenities keep theirs and are filled in place.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        binding.rvGallery.setLayoutManager(linearLayoutManager1);
        galleryAdapter = new GalleryAdapter(getmActivity(), galleryImageUrls);
        binding.rvGallery.setAdapter(galleryAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        binding.rvRoomType.setLayoutManager(linearLayoutManager2);
        roomTypeAdapter = new RoomTypeAdapter(getmActivity(), roomTypeList, true);
        binding.rvRoomType.setAdapter(roomTypeAdapter);

        linearLayoutManager3 = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        binding.rvStays.setLayoutManager(linearLayoutManager3);
        // latitude and longitude are still 0.0 at this point because no location has been fetched
        // yet.
        nearByLocationAdapter = new NearByLocationAdapter(getmActivity(), new ArrayList<>(), latitude, longitude, name);
        binding.rvStays.setAdapter(nearByLocationAdapter);

        ArrayList<String> menuList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        binding.rvMenu.setLayoutManager(linearLayoutManager4);
        menuAdapter = new MenuAdapter(getmActivity(), menuList);
        binding.rvMenu.setAdapter(menuAdapter);


        LinearLayoutManager linearLayoutManager6 = new LinearLayoutManager(getmActivity(), RecyclerView.HORIZONTAL, false);
        binding.rvAmenities.setLayoutManager(linearLayoutManager6);
        amenitiesAdapter = new AmenitiesAdapter(getmActivity(), aminitesList);
        binding.rvAmenities.setAdapter(amenitiesAdapter);

        // getChildAt(0) of a TabLayout is its internal strip holding one view per tab. The margins
        // are raw pixels, not dp, and setupTabs repeats this loop after it rebuilds the tabs.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(10, 0, 10, 0);
            tab.requestLayout();
        }

        // Runs last because its callbacks notify adapters and it replaces some of them, so all
        // adapters must already be set.
        setData();

    }

    /**
     * This returns null for links that match none of the forms below and for any parse error. For
     * a youtu.be link, what follows the last slash is taken, up to any query string.
     */
    private String extractVideoId(String videoUrl) {
        String videoId = null;
        try {
            // Branch order matters: any youtube.com link that contains "v=" takes the query branch
            // first. For example, a watch link with query "v=abc&t=5" gives "abc". A live or
            // shorts link gives its last path segment, and Uri keeps any query string out of that
            // segment.
            if (videoUrl.contains("youtube.com")) {
                Uri uri = Uri.parse(videoUrl);
                if (videoUrl.contains("v=")) {
                    // Standard YouTube link
                    videoId = uri.getQueryParameter("v");
                } else if (videoUrl.contains("live/")) {
                    // YouTube Live link
                    videoId = uri.getLastPathSegment(); // Last part after "live/"
                } else if (videoUrl.contains("/shorts/")) {
                    // YouTube Shorts link
                    String path = uri.getPathSegments().get(uri.getPathSegments().size() - 1); // Get last segment
                    // If the path has no segments, get(-1) throws, the catch below swallows it,
                    // and the method returns null.
                    videoId = path; // Last part after "shorts/"
                }
            } else if (videoUrl.contains("youtu.be/")) {
                // Shortened link
                videoId = videoUrl.substring(videoUrl.lastIndexOf("/") + 1).split("\\?")[0];
            }
        } catch (Exception e) {
            // A failure only prints a stack trace; the caller treats the resulting null as "no
            // embeddable video".
            e.printStackTrace();
        }
        return videoId;
    }

    private void setData() {

        try {
            // Any getString, getInt or getBoolean on a missing key throws JSONException and jumps
            // to the catch at the end. Every step after the failing key is then skipped, including
            // the click handlers and any request not yet started.
            JSONObject jsonObject = new JSONObject(eatsList);
            stayId = jsonObject.getString("stayId");
            subcategoryId = jsonObject.getInt("subcategoryId");
            name = jsonObject.getString("name");
            String description = jsonObject.getString("description");
            // org.json returns the text "null" from getString for a JSON null value, which is why
            // these fields are compared with "null" below.
            String videoUrl = jsonObject.getString("videoUrl");
            String facebookUrl = jsonObject.getString("facebookUrl");
            String instagramUrl = jsonObject.getString("instagramUrl");
            JSONArray bannerUrlArray = jsonObject.optJSONArray("bannerImageUrl");
            // The value is discarded, so this line only makes parsing fail when the key is
            // missing.
            jsonObject.getString("howToReach");
            String deepLinkUrl = jsonObject.getString("deepLinkUrl");
            String placeOwnerContactPhone = jsonObject.getString("placeOwnerContactPhone");
            String placeOwnerContactEmail = jsonObject.getString("placeOwnerContactEmail");
            String bookingUrl = jsonObject.getString("bookingUrl");
            priority = jsonObject.getInt("priority");
            placeOwnerId = jsonObject.getString("placeOwnerId");
            // A JSON null owner id arrives as the text "null" and hides the message card.
            if (!placeOwnerId.equals("null")) {
                binding.cvMessage.setVisibility(View.VISIBLE);

            } else {
                binding.cvMessage.setVisibility(View.GONE);
            }
            website = jsonObject.optString("website");
            // The website card is hidden only when the key is absent; a present but empty value
            // keeps it visible.
            if (!jsonObject.has("website")) {
                binding.cvWebsite.setVisibility(View.GONE);
            }
            // These three requests start before the remaining fields are parsed, so they still run
            // if a later key makes parsing fail.
            getHowToReach(stayId);



            getViewCount(stayId, subcategoryId);
            get360Details(stayId, subcategoryId);

            if (!bookingUrl.equals("null")) {
                binding.cvBooking.setVisibility(View.VISIBLE);
            } else {
                binding.cvBooking.setVisibility(View.GONE);
            }


            // Email and phone cards are hidden for both a JSON null ("null") and an empty string;
            // the booking card above checks only for "null".
            if (placeOwnerContactEmail.equals("null") || placeOwnerContactEmail.isEmpty()) {
                binding.cvEmail.setVisibility(View.GONE);
            }
            if (placeOwnerContactPhone.equals("null") || placeOwnerContactPhone.isEmpty()) {
                binding.cvCall.setVisibility(View.GONE);
            }
            Log.e("TAG", "jsonObject: " + jsonObject);


            // Only the first banner URL is used, both for the header image and for bookmark
            // requests.
            if (bannerUrlArray != null && bannerUrlArray.length() > 0) {
                bannerImageUrl = bannerUrlArray.getString(0);
            }
            isBookMark = jsonObject.getBoolean("isBookMark");
            locationId = jsonObject.getInt("locationId");
            if (locationId.equals("null")) {
                binding.cvDirections.setVisibility(View.GONE);
            }
            if (instagramUrl.equals("null") || instagramUrl.isEmpty()) {
                binding.cvInstagram.setVisibility(View.GONE);
            }
            if (facebookUrl.equals("null") || facebookUrl.isEmpty()) {
                binding.cvFacebook.setVisibility(View.GONE);
            }
            // deepLinkUrl is a local captured by the listener, so the shared text is the value
            // parsed here; a JSON null would be shared as the text "null".
            binding.cardShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getmActivity().setMixPanelEvent("stays_detailsscreen_share_clicked", bundle);
                    if (deepLinkUrl != null && !deepLinkUrl.isEmpty()) {
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, deepLinkUrl);
                        startActivity(Intent.createChooser(sendIntent, "Share Link via"));
                    } else {

                        Toast.makeText(view.getContext(), "Invalid link", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The location reply fills the coordinates and then starts the nearby-places request,
            // which builds the tabs and map markers.
            getLocationByLocationId(locationId);

            getAmenities(stayId);
            getRoomType(stayId);
            if (isBookMark) {
                binding.ivSave.setImageResource(R.drawable.save_fill);
            } else {
                binding.ivSave.setImageResource(R.drawable.save);
            }
            Log.e("TAG", "setData: " + name);
            binding.tvTitle.setText(name);
            Log.e("TAG", "TextView text: " + binding.tvTitle.getText().toString());
            // FROM_HTML_MODE_LEGACY renders the HTML description; LinkMovementMethod makes any
            // links in it respond to taps.
            binding.tvDescription.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
            binding.tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
            // bannerImageUrl may still be null here if the banner array was missing or empty.
            Glide.with(this).load(bannerImageUrl).placeholder(R.drawable.room_placeholder).into(binding.ivStays);
            List<String> menuImageUrl = new ArrayList<>();
            // getJSONArray is called again on every pass. A missing menuImageUrls,
            // galleryImageUrls or mustTryImageUrls key throws and ends setData at this point.
            for (int i = 0; i < jsonObject.getJSONArray("menuImageUrls").length(); i++) {
                menuImageUrl.add(jsonObject.getJSONArray("menuImageUrls").getString(i));
            }

            // This local list shadows the field of the same name, so the adapter created in
            // onViewCreated keeps its empty list until it is replaced below.
            List<String> galleryImageUrls = new ArrayList<>();
            for (int i = 0; i < jsonObject.getJSONArray("galleryImageUrls").length(); i++) {
                galleryImageUrls.add(jsonObject.getJSONArray("galleryImageUrls").getString(i));
            }

            List<String> mustTryImageUrl = new ArrayList<>();
            for (int i = 0; i < jsonObject.getJSONArray("mustTryImageUrls").length(); i++) {
                mustTryImageUrl.add(jsonObject.getJSONArray("mustTryImageUrls").getString(i));
            }
            // An empty gallery or menu hides only the heading text view; the RecyclerView keeps
            // its empty adapter.
            if (galleryImageUrls.size() > 0) {
                galleryAdapter = new GalleryAdapter(getmActivity(), galleryImageUrls);
                binding.rvGallery.setAdapter(galleryAdapter);
            } else {
                binding.tvGallery.setVisibility(View.GONE);
            }
            if (menuImageUrl.size() > 0) {
                menuAdapter = new MenuAdapter(getmActivity(), menuImageUrl);
                binding.rvMenu.setAdapter(menuAdapter);
            } else {
                binding.tvMenu.setVisibility(View.GONE);
            }

            // With an id extracted, the embedded player cues the video at 0 seconds without
            // starting playback. Otherwise the player is hidden and a tap target opens the raw URL
            // in another app.
            if (!videoUrl.equals("null")) {
                String videoId = extractVideoId(videoUrl);
                Log.e("TAG", "setData: " + videoId);
                if (videoId != null && !videoId.isEmpty()) {
                    // Registering the player view as a lifecycle observer lets it receive this
                    // fragment's lifecycle events.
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
                    binding.lnPlayVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getmActivity().setMixPanelEvent("stays_detailsscreen_video_clicked", bundle);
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
            // The analytics call uses the field bundle because the local bundle is declared after
            // it; the new screen receives title and stayId as "record_id".
            binding.btnHowToReach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getmActivity().setMixPanelEvent("stays_detailsscreen_howToReach_clicked", bundle);
                    HowToReachScreen homeOneScreen = new HowToReachScreen();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                bundle.putString("record_id", stayId);
                    homeOneScreen.setArguments(bundle);
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), homeOneScreen, 3);

                }
            });
            // The analytics event is sent on every click, whether or not the booking link could be
            // opened.
            binding.tvBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bookingUrl != null && !bookingUrl.trim().isEmpty()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bookingUrl));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(view.getContext(), "Booking URL is not valid", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(view.getContext(), "Booking URL is not valid", Toast.LENGTH_SHORT).show();
                    }
                    getmActivity().setMixPanelEvent("stays_detailsscreen_book_clicked", bundle);
                }
            });
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            String tel = "tel:" + placeOwnerContactPhone;
            binding.cvCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(tel));
                    startActivity(intent);
                    getmActivity().setMixPanelEvent("stays_detailsscreen_phone_clicked", bundle);
                }
            });
            binding.cvEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps; the
                    // recipient goes in EXTRA_EMAIL as a one-element array.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{placeOwnerContactEmail});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Albania 360");
                    getmActivity().startActivity(Intent.createChooser(intent, ""));
                }
            });
            binding.cvFacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (facebookUrl != null && !facebookUrl.trim().isEmpty()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(view.getContext(), "Facebook URL is not valid", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(view.getContext(), "Facebook URL is not valid", Toast.LENGTH_SHORT).show();
                    }
                    getmActivity().setMixPanelEvent("stays_detailsscreen_facebook_clicked", bundle);
                }
            });
            binding.cvInstagram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (instagramUrl != null && !instagramUrl.trim().isEmpty()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(instagramUrl));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(view.getContext(), "Instagram URL is not valid", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(view.getContext(), "Instagram URL is not valid", Toast.LENGTH_SHORT).show();
                    }
                    getmActivity().setMixPanelEvent("stays_detailsscreen_instagram_clicked", bundle);
                }
            });


        } catch (JSONException e) {
            // Only JSONException is caught here; any other exception thrown inside setData passes
            // to the caller.
            e.printStackTrace();
            Log.e("TAG", "Error parsing JSON: " + e.getMessage());
        }
    }

    private void get360Details(String stayId, Integer subcategoryId) {
        // Both lists are cleared before the request so a repeated call does not append duplicates.
        urlList.clear();
        titleList.clear();
        // Each request in this screen shows the progress dialog and hides it in its own callback,
        // whether the call succeeds or fails.
        getmActivity().showProgressDialog();
        Retrofit retrofit = RetrofitCall.getRetrofit();
        RestApiInterface apiInterface = retrofit.create(RestApiInterface.class);
        apiInterface.getAllPlace360viewsDetails(getmActivity().getHeaders(), stayId, subcategoryId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject apiReturnModel = response.body().getAsJsonObject("apiReturnModel");
                    // A data value that is not an array, such as JSON null, skips parsing and
                    // leaves both lists empty.
                    if (apiReturnModel.get("data").isJsonArray()) {
                        JsonArray dataArray = apiReturnModel.get("data").getAsJsonArray();
                        if (dataArray != null) {
                            List<JsonObject> sortedList = new ArrayList<>();
                            for (JsonElement element : dataArray) {
                                sortedList.add(element.getAsJsonObject());
                            }
                            // Items are sorted ascending by sortId, and an item without one counts
                            // as Integer.MAX_VALUE. For example, sortIds 3, none, 1 become 1, 3,
                            // none. List.sort is stable, so equal ids keep the server's order.
                            sortedList.sort((o1, o2) -> {
                                int sortId1 = o1.has("sortId") ? o1.get("sortId").getAsInt() : Integer.MAX_VALUE;
                                int sortId2 = o2.has("sortId") ? o2.get("sortId").getAsInt() : Integer.MAX_VALUE;
                                return Integer.compare(sortId1, sortId2);
                            });
                            for (JsonObject jsonObject : sortedList) {
                                if (jsonObject.has("name")) {
                                    String title = jsonObject.get("name").getAsString();
                                    titleList.add(title);
                                }
                                if (jsonObject.has("iframeText")) {
                                    String iframeText = jsonObject.get("iframeText").getAsString();
                                    String decodedIframeText = Html.fromHtml(iframeText, Html.FROM_HTML_MODE_LEGACY).toString();
                                    String srcLink = null;
                                    // The pattern accepts only a double-quoted http or https src
                                    // attribute and ignores case. It runs on the text after
                                    // Html.fromHtml, so entity-encoded markup such as &lt;iframe
                                    // src=&quot;...&quot;&gt; still matches. An item with
                                    // iframeText but no match adds null to urlList, so urlList and
                                    // titleList can differ in length and index.
                                    Pattern pattern = Pattern.compile("src\\s*=\\s*\"(https?://[^\"]+)\"", Pattern.CASE_INSENSITIVE);
                                    Matcher matcher = pattern.matcher(decodedIframeText);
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
                // This also runs after a non-successful HTTP status, hiding the 360 button;
                // onFailure leaves the button visible with empty lists.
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
     * Posts the record id and subcategory id; the reply's data object carries the totals shown in
     * the counters.
     */
    private void getViewCount(String stayId, Integer subcategoryId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("categoryRecordId", stayId);
        jsonObject.addProperty("subcategoryId", subcategoryId);
        Retrofit retrofit = RetrofitCall.getRetrofit();
        RestApiInterface apiInterface = retrofit.create(RestApiInterface.class);
        apiInterface.addViewCountForCategoryRecord(getmActivity().getHeaders(), jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {

                    JsonObject apiReturnModel = response.body().getAsJsonObject("apiReturnModel");
                    JsonObject data = apiReturnModel.getAsJsonObject("data");
                    // totalViews must be present; totalBookmarks defaults to 0. For example, a
                    // reply with totalViews 42 and no bookmark key shows "42" and "0".
                    int totalViewCount = data.get("totalViews").getAsInt();
                    int bookmarkCount = data.has("totalBookmarks") ? data.get("totalBookmarks").getAsInt() : 0;

                    // Concatenating with "" passes a String; setText with a bare int would treat
                    // the number as a resource id.
                    binding.tvViews.setText("" + totalViewCount);
                    binding.tvBookmarks.setText("" + bookmarkCount);

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    /**
     * setData passes stayId as eatId.
     */
    private void getHowToReach( String eatId){
        stepList.clear();
        getmActivity().showProgressDialog();
        Retrofit retrofit = RetrofitCall.getRetrofit();
        RestApiInterface apiInterface = retrofit.create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getHowToReachDetailsForCategoryRecord(getmActivity().getHeaders(), eatId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject responseObject = response.body();
                    // A JSON null data value hides the button; any other value is read as an array
                    // of step objects.
                    if (!responseObject.getAsJsonObject("apiReturnModel").get("data").isJsonNull()) {
                        for (JsonElement categoryElement : responseObject.getAsJsonObject("apiReturnModel").getAsJsonArray("data")) {
                            JsonObject stepObject = categoryElement.getAsJsonObject();
                            stepList.add(stepObject);
                        }
                        // The button is shown only when at least one step arrived; onFailure
                        // leaves its visibility unchanged.
                        if(stepList.size() == 0){
                            binding.btnHowToReach.setVisibility(View.GONE);
                        }else{
                            binding.btnHowToReach.setVisibility(View.VISIBLE);
                        }
                    }else{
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
    private void getRoomType(String stayId) {
        roomTypeList.clear();
        getmActivity().showProgressDialog();
        Retrofit retrofit = RetrofitCall.getRetrofit();
        RestApiInterface apiInterface = retrofit.create(RestApiInterface.class);
        apiInterface.getRoomType(getmActivity().getHeaders(), stayId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {

                    JsonObject apiReturnModel = response.body().getAsJsonObject("apiReturnModel");
                    JsonArray data = apiReturnModel.getAsJsonArray("data");
                    // A missing data key gives null and skips the loop, so the heading is hidden
                    // below.
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            JsonObject amenitiesList = data.get(i).getAsJsonObject();
                            roomTypeList.add(amenitiesList);

                        }
                        // The adapter was built over this same list, so notifying it is enough to
                        // redraw.
                        roomTypeAdapter.notifyDataSetChanged();

                    }
                }
                // Runs after successful and unsuccessful statuses alike, so an HTTP error also
                // hides the room type heading; onFailure does not.
                if(roomTypeList.size() == 0){
                    binding.tvRoomType.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }

    private void getAmenities(String stayId) {
        aminitesList.clear();
        getmActivity().showProgressDialog();
        Retrofit retrofit = RetrofitCall.getRetrofit();
        RestApiInterface apiInterface = retrofit.create(RestApiInterface.class);
        apiInterface.getAllAmenitiesOfStay(getmActivity().getHeaders(), stayId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject apiReturnModel = response.body().getAsJsonObject("apiReturnModel");
                    JsonArray data = apiReturnModel.getAsJsonArray("data");
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            JsonObject amenitiesList = data.get(i).getAsJsonObject();
                            aminitesList.add(amenitiesList);
                        }
                        amenitiesAdapter.notifyDataSetChanged();
                        // The amenities views are hidden only when a data array arrived and was
                        // empty; an HTTP error or a missing data key leaves them visible.
                        if (aminitesList.isEmpty()) {
                            binding.tvAmenities.setVisibility(View.GONE);
                            binding.rvAmenities.setVisibility(View.GONE);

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

    private void getLocationByLocationId(Integer locationId) {
        getmActivity().showProgressDialog();
        Retrofit retrofit = RetrofitCall.getRetrofit();
        RestApiInterface apiInterface = retrofit.create(RestApiInterface.class);
        apiInterface.getLocationByLocationId(getmActivity().getHeaders(), locationId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject apiReturnModel = response.body().getAsJsonObject("apiReturnModel");
                    JsonArray data = apiReturnModel.getAsJsonArray("data");
                    // Each entry overwrites the shared coordinates and starts its own nearby
                    // request. With several entries the last one sets the fields, and every nearby
                    // reply rebuilds the tabs. With none, no nearby request is made and the
                    // coordinates stay 0.0.
                    for (int i = 0; i < data.size(); i++) {
                        JsonObject locationList = data.get(i).getAsJsonObject();
                        longitude = locationList.get("longitude").getAsDouble();
                        latitude = locationList.get("latitude").getAsDouble();
                        locationname = locationList.get("locationAddress").getAsString();
                        // The final copies are what loadItemsIntoTab uses for the stay's own
                        // marker and for framing the camera.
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

    private void getNearbyLocationsByCoordinates(double latitude, double longitude) {
        getmActivity().showProgressDialog();
        Retrofit retrofit = RetrofitCall.getRetrofit();
        RestApiInterface apiInterface = retrofit.create(RestApiInterface.class);
        apiInterface.getNearbyLocationsByCoordinates(getmActivity().getHeaders(), latitude, longitude).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                // A screen that was left in the meantime has no map or list to fill.
                if (!isAdded()) return;
                if (response.isSuccessful() && response.body() != null) {

                    // The data object is expected to map category names to arrays of places;
                    // setupTabs turns it into tabs.
                    if (!response.body().getAsJsonObject("apiReturnModel").get("data").isJsonNull()) {
                        JsonObject apiReturnModel = response.body().getAsJsonObject("apiReturnModel");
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
            }
        });
    }

    private void setupTabs(JsonObject data) {

        // Old tabs are removed so a second nearby reply does not stack tabs from the first.
        binding.tabLayout.removeAllTabs();

        List<String> transformedKeys = new ArrayList<>();
        // Removing the key through keySet changes data itself, so the "Stay" category is skipped
        // both here and when tabs are selected later.
        if (priority == 1) {
            data.keySet().remove("Stay");
        }

        // Gson keeps keys in the order they appear in the reply, so tab order follows the server.
        // Only categories with a non-empty array get a tab.
        for (String key : data.keySet()) {
            JsonArray items = data.getAsJsonArray(key);

            if (items != null && items.size() != 0) {
                String displayName = transformCategoryKey(key);
                TabLayout.Tab newTab = binding.tabLayout.newTab().setText(displayName);
                binding.tabLayout.addTab(newTab);
                // Raw keys are recorded in tab order so the first tab's raw key is known without
                // reversing its display text.
                transformedKeys.add(key);
            }
        }
        if (transformedKeys.isEmpty()) {
            return;
        }

        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(10, 0, 10, 0);
            tab.requestLayout();
        }
        // The tab listener is attached only after the tabs are added, so the first tab's items are
        // loaded here directly rather than by a selection event.
        String firstTabKey = transformedKeys.get(0);
        JsonArray firstTabItems = data.getAsJsonArray(firstTabKey);
        loadItemsByPriority(firstTabItems, firstTabKey);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab label is mapped back to the raw key; transformCategoryKey and
                // reverseTransformCategoryKey must stay exact inverses, or data.getAsJsonArray
                // gets the wrong key.
                String displayName = tab.getText().toString();
                String selectedKey = reverseTransformCategoryKey(displayName);
                JsonArray selectedItems = data.getAsJsonArray(selectedKey);
                loadItemsByPriority(selectedItems, selectedKey);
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
     * "OnlyInAlbania" gets a space inserted between each lowercase letter and the uppercase letter
     * after it, giving "Only In Albania". The reverse method removes the spaces again, and keys
     * not listed pass through unchanged in both directions.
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

    private String reverseTransformCategoryKey(String displayName) {
        switch (displayName) {
            case "Eats/Drinks":
                return "Eat";
            case "Stays":
                return "Stay";
            case "Only In Albania":
                return displayName.replace(" ", "");
            case "Events":
                return "Event";
            default:
                return displayName;
        }
    }

    /**
     * Elements that are not objects are dropped. Sorting happens only when at least one item has a
     * priority, and items without one sort last. For example, priorities 2, none, 1 become 1, 2,
     * none. The stable sort keeps server order for ties.
     */
    private void loadItemsByPriority(JsonArray items, String key) {
        List<JsonObject> sortedList = new ArrayList<>();
        for (JsonElement element : items) {
            if (element.isJsonObject()) {
                JsonObject obj = element.getAsJsonObject();
                sortedList.add(obj);
            }
        }
        if (sortedList.stream().anyMatch(obj -> obj.has("priority"))) {
            sortedList.sort((obj1, obj2) -> {
                int priority1 = obj1.has("priority") ? obj1.get("priority").getAsInt() : Integer.MAX_VALUE;
                int priority2 = obj2.has("priority") ? obj2.get("priority").getAsInt() : Integer.MAX_VALUE;
                return Integer.compare(priority1, priority2);
            });
        }

        JsonArray sortedArray = new JsonArray();
        for (JsonObject obj : sortedList) {
            sortedArray.add(obj);
        }
        loadItemsIntoTab(sortedArray, key);
    }

    private void loadItemsIntoTab(JsonArray items, String key) {
        List<JsonObject> searchList = new ArrayList<>();
        List<LatLng> runningLocations = new ArrayList<>();

        // clear removes every marker, including the stay's own, so each tab switch redraws from
        // scratch.
        if (mMap != null) {
            mMap.clear();
            mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(getmActivity(), "Stay"));
        }
        // The pattern needs seconds and no time zone or fraction; an eventDate in any other form
        // fails to parse and its item is skipped.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

        LocalDate currentDate = LocalDate.now();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            // Items with an eventDate before today are dropped, while today's events stay because
            // isBefore is strict. Items without an eventDate are always kept.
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
            searchList.add(item);

            // latitude, longitude and locationName must exist on every kept item. These locals
            // shadow the fields only inside the loop.
            double latitude = item.get("latitude").getAsDouble();
            double longitude = item.get("longitude").getAsDouble();
            String locationName = item.get("locationName").getAsString();

            LatLng latLng = new LatLng(latitude, longitude);
            runningLocations.add(latLng);

            if (mMap != null) {
                mMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .title(locationName)).setTag(item);
            }
        }
        // The stay's own point is added to the bounds so the camera frames it together with the
        // nearby places; it sits at 0,0 if the location reply never arrived.
        LatLng setLocation = new LatLng(finalLatitude, finalLongitude);
        runningLocations.add(setLocation);
        if (mMap != null) {
            Bitmap smallMarker = BitmapFactory.decodeResource(getResources(), R.drawable.map_placeholder);
            // The marker bitmap is scaled to 110 by 110 pixels, without filtering.
            Bitmap resizedMarker = Bitmap.createScaledBitmap(smallMarker, 110, 110, false);
            mMap.addMarker(new MarkerOptions()
                    .position(setLocation)
                    .title(locationname)
                    .icon(BitmapDescriptorFactory.fromBitmap(resizedMarker)));
        }
        // Outside the loop, latitude and longitude refer to the fields again, so the adapter
        // receives the stay's coordinates and the screen title.
        nearByLocationAdapter = new NearByLocationAdapter(mActivity, searchList, latitude, longitude, title);
        binding.rvStays.setAdapter(nearByLocationAdapter);

        // runningLocations always holds at least the stay's own point, so only the mMap check can
        // skip this block; the 100 padding is in pixels.
        if (!runningLocations.isEmpty() && mMap != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : runningLocations) {
                builder.include(latLng);
            }

            LatLngBounds bounds = builder.build();
            int padding = 100;
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
            mMap.moveCamera(cu);
            // The stay's own marker has no tag, so clicking its info window does nothing. A nearby
            // marker opens SearchDetaillsScreen with only that item's JSON and position 0.
            mMap.setOnInfoWindowClickListener(marker -> {
                JsonObject extractedObject = (JsonObject) marker.getTag();
                if (extractedObject != null) {
                    SearchDetaillsScreen fragmentHome = new SearchDetaillsScreen();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 0);
                    bundle.putBoolean("isFromNearByLocation", true);
                    bundle.putString("searchList", extractedObject.toString());
                    fragmentHome.setArguments(bundle);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(), fragmentHome, 3);

                }
            });
        }
    }

    private void setClicks() {
        // The 360 button is rotated 270 degrees; the translations below move it sideways in that
        // rotated frame.
        binding.layout360View.setRotation(270);
        binding.layout360View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onClick: " + urlList);
                Bundle bundle = new Bundle();
                // The lists are passed as they are at click time, so a click before the 360 reply
                // arrives passes empty lists.
                bundle.putStringArrayList("urls", urlList);
                bundle.putStringArrayList("titles", titleList);
                Webview360Screen webview360Screen = new Webview360Screen();
                webview360Screen.setArguments(bundle);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(),
                        webview360Screen, 3);


            }
        });

        // dp values are turned into pixels once. Scrolling past 100 pixels hides the 360 label and
        // moves the button to 5 dp; scrolling back above that restores the label and 50 dp.
        float translationScrollX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        float translationX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        binding.nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (binding.nestedScrollView.getScrollY() > 100) {
                binding.tv360View.setVisibility(View.GONE);

                binding.layout360View.setTranslationX(translationScrollX);
            } else {
                binding.tv360View.setVisibility(View.VISIBLE);

                binding.layout360View.setTranslationX(translationX);
            }
        });
        binding.cardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().onBackPressedMethod();
            }
        });
        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getmActivity().onBackPressedMethod();
            }
        });
        binding.ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getmActivity().setMixPanelEvent("stays_detailsscreen_save_clicked", bundle);

                // Without a signed-in user the login dialog opens; otherwise the current
                // isBookMark value chooses which request to send.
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
        binding.ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (login == null) {
                    getmActivity().showLoginDialog();
                } else {
                    ChatDetailScreen chatDetailScreen = new ChatDetailScreen();
                    Bundle bundle = new Bundle();
                    bundle.putString("placeOwnerId", placeOwnerId);
                    bundle.putString("title", title);
                    // String.valueOf turns a null subcategoryId into the text "null".
                    bundle.putString("subcategoryId", String.valueOf(subcategoryId));
                    chatDetailScreen.setArguments(bundle);
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(),
                            chatDetailScreen, 3);
                }
                // The local bundle exists only inside the else block, so this call sends the
                // shared analytics bundle.
                getmActivity().setMixPanelEvent("stays_detailsscreen_chat_clicked", bundle);
            }
        });
        binding.cvDirections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The geo URI centres on 0,0 and searches for the coordinates; for example,
                // latitude 1.5 and longitude 2.25 give "geo:0,0?q=1.5,2.25". Fixing the package
                // means only that maps app may handle it, and resolveActivity avoids a crash when
                // it is missing.
                String locationURL = "geo:0,0?q=" + latitude + "," + longitude;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(locationURL));
                intent.setPackage("com.google.android.apps.maps");
                if (intent.resolveActivity(getmActivity().getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(getmActivity(), "Google Maps not installed", Toast.LENGTH_SHORT).show();
                }
                getmActivity().setMixPanelEvent("stays_detailsscreen_directions_clicked", bundle);
            }
        });
        binding.cvWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(website));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(view.getContext(), "Website URL is not valid", Toast.LENGTH_SHORT).show();
                }
                getmActivity().setMixPanelEvent("stays_detailsscreen_website_clicked", bundle);
            }
        });

    }

    private void deleteBookMarkApi() {
        getmActivity().showProgressDialog();
        // Same fields as saveBookmarkApi plus isDeleted set to true.
        Map<String, Object> map = new HashMap<>();
        map.put("placeId", stayId);
        map.put("subcategoryId", subcategoryId);
        map.put("isDeleted", true);
        map.put("bannerImageUrl", bannerImageUrl);
        map.put("name", name);
        Retrofit retrofit = RetrofitCall.getRetrofit();
        RestApiInterface apiInterface = retrofit.create(RestApiInterface.class);
        // Delete and save both go through AddBookmarkDelete, and only the isDeleted flag tells
        // them apart. The icon and flag update once the server accepts. On failure the progress
        // dialog is hidden and a message is shown.
        apiInterface.AddBookmarkDelete(getmActivity().getHeaders(), map).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                // Success is judged only by HTTP status; the reply body is not read.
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

    private void saveBookmarkApi() {
        getmActivity().showProgressDialog();
        // No isDeleted key is sent, which marks this request as a save.
        Map<String, Object> map = new HashMap<>();
        map.put("placeId", stayId);
        map.put("subcategoryId", subcategoryId);
        map.put("bannerImageUrl", bannerImageUrl);
        map.put("name", name);
        Retrofit retrofit = RetrofitCall.getRetrofit();
        RestApiInterface apiInterface = retrofit.create(RestApiInterface.class);
        apiInterface.AddBookmarkDelete(getmActivity().getHeaders(), map).enqueue(new Callback<JsonObject>() {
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
                Toast.makeText(getmActivity(), "Could not save bookmark", Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored for loadItemsIntoTab; nearby results that arrived before this point were drawn
        // without markers and are redrawn only when a tab is selected.
        mMap = googleMap;
        mMap.getUiSettings().setAllGesturesEnabled(true);
        // Zooms out half a level from the map's starting zoom, animated.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(mMap.getCameraPosition().zoom - 0.5f));
    }

    private void getCurrentLocation() {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Fine and coarse location are requested, and either passes the check above. The
            // request code 1 matches the one checked in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return;
        }
        // The device location only has to be non-null; the camera then moves to the stay's
        // latitude and longitude fields at zoom 15.
        fusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), location -> {
            if (location != null) {
                LatLng currentLocation = new LatLng(latitude, longitude);
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15f));
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the code used by getCurrentLocation, is examined, and only the
        // first permission's result is read.
        if (requestCode == 1 && grantResults.length > 0) {
            int grantResult = grantResults[0];
        }
    }
}
