/*
 * Shows the detail page for one eating place whose record arrives as a JSON string argument,
 * filling the view from that record and from several asynchronous REST replies. onViewCreated
 * reads the arguments, prepares the lists and calls setData, which parses the record and starts
 * the must-try, how-to-reach, view-count, 360-view and location requests. The location reply in
 * turn starts the nearby-places request, and that reply builds the category tabs, the nearby list
 * and the map markers. Fields such as eatId, subcategoryId, latitude, longitude, urlList and
 * isBookMark are written by these steps and later read by the click handlers set in setClicks. The
 * map arrives separately through onMapReady, and markers are drawn only if it has arrived before a
 * tab loads.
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
import com.zalsavio.albania360.adapter.MenuAdapter;
import com.zalsavio.albania360.adapter.MustIemTryAdapter;
import com.zalsavio.albania360.adapter.NearByLocationAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.databinding.FragmentRestaurantDetailsScreenBinding;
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
import java.util.Comparator;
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
 * Fragment that also receives the GoogleMap itself, because onViewCreated passes this object to
 * getMapAsync.
 */
public class RestaurantDetailsScreen extends BaseFragment implements OnMapReadyCallback {
    /**
     * Inflated in onCreateView and used by every method that reads or changes the screen,
     * including the network callbacks.
     */
    FragmentRestaurantDetailsScreenBinding binding;
    /**
     * Taken from the "title" argument and passed on as the title to the how-to-reach and chat
     * screens and as "place name" in the analytics bundle.
     */
    String title;
    /**
     * Raw JSON text of the place record from the "eatsList" argument; setData parses it and is the
     * only reader.
     */
    String eatsList;
    /**
     * Read from the record in setData and sent to getLocationByLocationId to fetch the place's
     * coordinates.
     */
    Integer locationId;
    /**
     * Written by each item of the location reply, so they stay 0.0 until that reply is handled;
     * the directions card and the nearby-list adapter read latitude and longitude.
     */
    double latitude, longitude, finalLatitude, finalLongitude;
    /**
     * Filled from the record in setData; placeOwnerId can hold the text "null" when the record has
     * a JSON null there, and bannerImageUrl stays unset when the banner array is missing or empty.
     */
    String name, locationname, bannerImageUrl, eatId, placeOwnerId, website;
    /**
     * Starts as the record's isBookMark value and is flipped only after a bookmark request
     * succeeds; the save icon's tap handler reads it to choose between saving and deleting.
     */
    Boolean isBookMark;
    /**
     * The logged-in user row from the local database, or null when nobody is logged in; null sends
     * save and chat taps to the login dialog and leaves email out of the analytics bundle.
     */
    Login login;
    Integer subcategoryId;
    /**
     * Null until onMapReady runs; loadItemsIntoTab checks it before touching markers or the
     * camera.
     */
    private GoogleMap mMap;
    /**
     * Filled by get360Details in sortId order and handed to the 360 screen; a name and a URL are
     * added separately, so the two lists line up only when every entry has both fields.
     */
    ArrayList<String> urlList = new ArrayList<>();
    ArrayList<String> titleList = new ArrayList<>();
    MenuAdapter menuAdapter;
    GalleryAdapter galleryAdapter;
    NearByLocationAdapter nearByLocationAdapter;
    /**
     * Kept as a field, unlike the other layout managers, because the previous and next buttons
     * read its first visible position.
     */
    LinearLayoutManager linearLayoutManager3;
    /**
     * The arrow buttons step the nearby list by scrollByCount items from the first visible one.
     */
    int currentPosition = 0, scrollByCount = 1;
    /**
     * Created in onCreate and used only by getCurrentLocation.
     */
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Shared analytics parameters sent with every setMixPanelEvent call on this screen.
     */
    Bundle mBundle;
    /**
     * Read from the record; a value of 1 makes setupTabs drop the "Eat" category from the nearby
     * tabs.
     */
    int priority;
    /**
     * Steps from the how-to-reach reply; only its size is used here, to decide whether the
     * how-to-reach button shows.
     */
    ArrayList<JsonObject> stepList = new ArrayList<>();

    /**
     * Builds the location client from the host activity, which is already attached when onCreate
     * runs, so getActivity() returns it here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Sets pan mode on the host activity's window, so the setting applies to the whole window
        // and not only to this fragment's views.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentRestaurantDetailsScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * onViewCreated runs once per view, so when this fragment is shown again after being hidden
     * this hook hides the bottom bar once more.
     */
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


    /**
     * The order matters: setClicks runs before setData so the scroll and click listeners exist,
     * and the layout managers are attached before setData's adapters are set on the lists.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActivityViews();
        setClicks();

        SupportMapFragment mapFragment = (SupportMapFragment)
                getChildFragmentManager().findFragmentById(R.id.map);
        // Registers this fragment for onMapReady; the map may become ready before or after the
        // network replies, which is why later code checks mMap for null.
        mapFragment.getMapAsync(this);

        // Without arguments title and eatsList stay null, and setData then fails to parse and
        // leaves the screen mostly empty.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            eatsList = getArguments().getString("eatsList");
        }
        login = getmActivity().getDb().getAppDao().getLoginUser();

        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        binding.inclAppBar.imgChat.setVisibility(View.VISIBLE);
        binding.inclAppBar.imgSave.setVisibility(View.VISIBLE);
        binding.inclAppBar.imgShare.setVisibility(View.VISIBLE);

        // Built once per view; the email is added only for a logged-in user.
        mBundle = new Bundle();
        if (login != null) {
            mBundle.putString("email", login.email);
        }
        mBundle.putString("place name", title);


        Log.e("TAG", "onViewCreated: " + eatsList);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        binding.rvGallery.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        binding.rvMustTry.setLayoutManager(linearLayoutManager1);

        linearLayoutManager3 = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        binding.rvStays.setLayoutManager(linearLayoutManager3);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        binding.rvMenu.setLayoutManager(linearLayoutManager2);

        // Spaces the tabs declared in the layout; the TabLayout's first child is the strip that
        // holds one view per tab, and the margins are raw pixels, not dp.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
            final ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(10, 0, 10, 0); // Add spacing between tabs
            tab.requestLayout();
        }


        // Runs last so that every view, layout manager and listener used by setData and its
        // requests is already in place.
        setData();
    }

    /**
     * Posts the record id and subcategory to count one view and shows the returned totals; a reply
     * of totalViews 12 with no totalBookmarks key shows "12" and "0".
     */
    private void getViewCount(String id, Integer subcategoryId) {
        JsonObject reqObject = new JsonObject();
        reqObject.addProperty("categoryRecordId", id);
        reqObject.addProperty("subcategoryId", subcategoryId);

        RetrofitCall.getRetrofit().create(RestApiInterface.class).addViewCountForCategoryRecord(getmActivity().getHeaders(), reqObject).enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Only a successful reply with a body changes the counters; failures are ignored
                // and the texts stay as the layout set them.
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject responseBody = response.body();
                    JsonObject apiReturnModel = responseBody.getAsJsonObject("apiReturnModel");
                    JsonObject data = apiReturnModel.getAsJsonObject("data");
                    int totalBookmarks;

                    // totalViews is read without a has check, so the reply must carry it;
                    // totalBookmarks is optional and defaults to 0.
                    int totalViews = data.get("totalViews").getAsInt();
                    if (data.has("totalBookmarks")) {
                        totalBookmarks = data.get("totalBookmarks").getAsInt();
                    } else {
                        totalBookmarks = 0;
                    }

                    // The int is turned into text first because setText with a bare int would
                    // treat it as a string resource id.
                    binding.tvViews.setText("" + totalViews);
                    binding.tvBookmarks.setText("" + totalBookmarks);

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    /**
     * Returns the YouTube video id for three URL shapes, or null for anything else or on any
     * exception; a watch URL with v=abc123&t=5 gives abc123, and a short youtu.be URL ending in
     * /abc123?si=q gives abc123.
     */
    private String extractVideoId(String url) {
        String videoId = null;
        try {
            Log.e("TAG", "extractVideoId: " + url);
            // The youtube.com test comes first, so the youtu.be branch is reached only for strings
            // that do not contain youtube.com.
            if (url.contains("youtube.com")) {
                Uri uri = Uri.parse(url);
                // The v parameter wins over the live and shorts paths, so a URL that has both uses
                // the query value.
                if (url.contains("v=")) {
                    videoId = uri.getQueryParameter("v");
                } else if (url.contains("live/")) {
                    // For a live path the id is the last path segment, and any query after it is
                    // not part of the segment.
                    videoId = uri.getLastPathSegment(); // The last segment after "live/"
                } else if (url.contains("/shorts/")) {
                    videoId = uri.getPathSegments().get(uri.getPathSegments().size() - 1); // Last segment after "/shorts/"
                }
            } else if (url.contains("youtu.be/")) {
                // Takes the text after the last slash and drops any query, since this branch works
                // on the raw string rather than on a parsed Uri.
                videoId = url.substring(url.lastIndexOf("/") + 1).split("\\?")[0];
            }
            Log.e("TAG", "extractVideoId: " + videoId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoId;
    }

    /**
     * Clears both lists and fetches the 360 entries for this record, then fills titleList and
     * urlList in sortId order for the 360 screen opened from setClicks.
     */
    private void get360Details(String id, Integer subcategoryId) {
        urlList.clear();
        titleList.clear();
        getmActivity().showProgressDialog();
        RetrofitCall.getRetrofit().create(RestApiInterface.class).getAllPlace360viewsDetails(getmActivity().getHeaders(), id, subcategoryId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The dialog is hidden before the body checks so that it closes even when the
                // reply is unusable.
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {

                    JsonObject apiReturnModel = response.body().getAsJsonObject("apiReturnModel");
                    // A data value that is not an array, such as JSON null, skips parsing and
                    // leaves both lists empty.
                    if (apiReturnModel.get("data").isJsonArray()) {
                        JsonArray dataArray = apiReturnModel.get("data").getAsJsonArray();
                        if (dataArray != null) {
                            List<JsonObject> jsonObjectList = new ArrayList<>();
                            for (JsonElement element : dataArray) {
                                jsonObjectList.add(element.getAsJsonObject());
                            }

                            // Entries without sortId sort last; with sortIds 3, missing and 1 the
                            // order becomes 1, 3, missing, and List.sort is stable so equal keys
                            // keep the server order.
                            jsonObjectList.sort(Comparator.comparingInt(object -> object.has("sortId") ? object.get("sortId").getAsInt() : Integer.MAX_VALUE));
                            for (JsonObject jsonObject : jsonObjectList) {
                                if (jsonObject.has("name")) {
                                    String nameString = jsonObject.get("name").getAsString();
                                    titleList.add(nameString);
                                }

                                if (jsonObject.has("iframeText")) {
                                    String iframeText = jsonObject.get("iframeText").getAsString();
                                    // Html.fromHtml decodes entities such as &quot;, so the regex
                                    // below sees real quote characters around src.
                                    String decodedHtml = Html.fromHtml(iframeText, Html.FROM_HTML_MODE_LEGACY).toString();
                                    // Captures the first double-quoted http or https URL after
                                    // src=, matching any letter case and spaces around the equals
                                    // sign; a src in single quotes does not match.
                                    Matcher matcher = Pattern.compile("src\\s*=\\s*\"(https?://[^\"]+)\"", Pattern.CASE_INSENSITIVE).matcher(decodedHtml);
                                    String srcLink = null;
                                    if (matcher.find()) {
                                        srcLink = matcher.group(1); // Get the matched URL
                                    }
                                    // The entry is added even when no src was found, so urlList
                                    // can hold null items and still count as non-empty.
                                    urlList.add(srcLink);
                                    Log.e("TAG", "srcLink: " + srcLink);
                                }

                            }
                        }
                    }
                }
                // Runs after the success branch as well as after an unusable reply, so any reply
                // that yields no iframeText entries hides the 360 button; onFailure only closes
                // the dialog.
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
     * Parses the place record, shows its fields, starts the dependent requests and binds the
     * contact, share, booking, video and social handlers; each getString throws on a missing key,
     * which ends the method at that point.
     */
    private void setData() {
        try {
            JSONObject jsonObject = new JSONObject(eatsList);
            // org.json's getString returns the text "null" for a JSON null value, which is why the
            // checks below compare against "null" rather than testing for Java null.
            name = jsonObject.getString("name");
            String description = jsonObject.getString("description");
            String videoUrl = jsonObject.getString("videoUrl");
            String facebookUrl = jsonObject.getString("facebookUrl");
            String instagramUrl = jsonObject.getString("instagramUrl");
            String bookingUrl = jsonObject.getString("bookingUrl");
            JSONArray bannerImageUrl1 = jsonObject.optJSONArray("bannerImageUrl");
            // The value is discarded; the call only makes a record without a howToReach key throw
            // here and stop parsing.
            jsonObject.getString("howToReach");
            String placeOwnerContactPhone = jsonObject.getString("placeOwnerContactPhone");
            String placeOwnerContactEmail = jsonObject.getString("placeOwnerContactEmail");
            placeOwnerId = jsonObject.getString("placeOwnerId");
            priority = jsonObject.getInt("priority");
            String deepLinkUrl = jsonObject.getString("deepLinkUrl");


            // The message card shows only when the record names a place owner, since the chat
            // screen needs that id.
            if (!"null".equals(placeOwnerId)) {
                binding.cvMessage.setVisibility(View.VISIBLE);
            } else {
                binding.cvMessage.setVisibility(View.GONE);
            }

            // optString gives an empty string when the key is absent, and in that case the website
            // card is hidden so its handler never parses an empty URL.
            website = jsonObject.optString("website");
            if (!jsonObject.has("website")) {
                binding.cvWebsite.setVisibility(View.GONE);
            }

            // Email and call cards are hidden for both JSON null and empty text, so their handlers
            // only run with some value.
            if (placeOwnerContactEmail.equals("null") || placeOwnerContactEmail.isEmpty()) {
                binding.cvEmail.setVisibility(View.GONE);
            }
            if (placeOwnerContactPhone.equals("null") || placeOwnerContactPhone.isEmpty()) {
                binding.cvCall.setVisibility(View.GONE);
            }


            // Only the first banner image is used, for the header picture and for bookmark
            // requests.
            if (bannerImageUrl1 != null && bannerImageUrl1.length() > 0) {
                bannerImageUrl = bannerImageUrl1.getString(0);
            }


            isBookMark = jsonObject.getBoolean("isBookMark");
            eatId = jsonObject.getString("eatId");
            subcategoryId = jsonObject.getInt("subcategoryId");
            locationId = jsonObject.getInt("locationId");

            // These four requests start in parallel and their replies may arrive in any order;
            // each one reads only its own reply and the ids set just above.
            getMustTryItems(eatId);
            getHowToReach(eatId);
            getViewCount(eatId, subcategoryId);
            get360Details(eatId, subcategoryId);


            if (locationId.equals("null")) {
                binding.cvDirections.setVisibility(View.GONE);
            }

            // The booking card is visible only when the record has a booking value.
            if (!bookingUrl.equals("null")) {
                binding.cvBooking.setVisibility(View.VISIBLE);
            } else {
                binding.cvBooking.setVisibility(View.GONE);
            }

            if (instagramUrl.equals("null")) {
                binding.cvInstagram.setVisibility(View.GONE);
            }

            if (facebookUrl.equals("null")) {
                binding.cvFacebook.setVisibility(View.GONE);
            }

            // Starts the chain that fetches the place's coordinates and then the nearby places for
            // the tabs and map.
            getLocationByLocationId(locationId);

            if (isBookMark) {
                binding.ivSave.setImageResource(R.drawable.save_fill);
            } else {
                binding.ivSave.setImageResource(R.drawable.save);
            }

            // Set texts to views
            Log.e("TAG", "setData: " + name);
            binding.tvTitle.setText(name);
            String currentText = binding.tvTitle.getText().toString();
            Log.e("TAG", "TextView text: " + currentText);
            // The description is HTML; the link movement method makes its links open when tapped.
            binding.tvDescription.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
            binding.tvDescription.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());

            Glide.with(this)
                    .load(bannerImageUrl)
                    .placeholder(R.drawable.room_placeholder)
                    .into(binding.ivStays);

            // A missing menuImageUrls or galleryImageUrls key throws here and skips everything
            // below, including the click handlers.
            List<String> menuImages = new ArrayList<>();
            for (int i = 0; i < jsonObject.getJSONArray("menuImageUrls").length(); i++) {
                menuImages.add(jsonObject.getJSONArray("menuImageUrls").getString(i));
            }

            List<String> galleryImages = new ArrayList<>();
            for (int i = 0; i < jsonObject.getJSONArray("galleryImageUrls").length(); i++) {
                galleryImages.add(jsonObject.getJSONArray("galleryImageUrls").getString(i));
            }


            // Set adapters
            if (galleryImages.size() > 0) {
                galleryAdapter = new GalleryAdapter(getmActivity(), galleryImages);
                binding.rvGallery.setAdapter(galleryAdapter);
            } else {
                // Only the heading is hidden when there are no images; the list stays in the
                // layout with no adapter.
                binding.tvGallery.setVisibility(View.GONE);
            }

            if (menuImages.size() > 0) {
                menuAdapter = new MenuAdapter(getmActivity(), menuImages);
                binding.rvMenu.setAdapter(menuAdapter);
            } else {
                binding.tvMenu.setVisibility(View.GONE);
            }


            binding.cardShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shares the record's deep link as plain text through the system chooser; an
                    // empty link shows a toast instead.
                    if (deepLinkUrl != null && !deepLinkUrl.isEmpty()) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, deepLinkUrl);
                        startActivity(Intent.createChooser(shareIntent, "Share Link via"));
                    } else {
                        Toast.makeText(view.getContext(), "Invalid link", Toast.LENGTH_SHORT).show();
                    }

                    // Logged whether or not the link could be shared.
                    getmActivity().setMixPanelEvent("eats_detailsscreen_share_clicked", mBundle);

                }

            });


            binding.tvBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening the link goes to whatever app handles the URI; when none does, the
                    // ActivityNotFoundException is caught and shown as a toast.
                    if (bookingUrl != null && !bookingUrl.trim().isEmpty()) {
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(bookingUrl));
                        try {
                            startActivity(viewIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(view.getContext(), "Booking URL is not valid", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(view.getContext(), "Booking URL is not valid", Toast.LENGTH_SHORT).show();
                    }
                    getmActivity().setMixPanelEvent("eats_detailsscreen_book_clicked", mBundle);
                }
            });


            // Opens the how-to-reach screen with this record's id and title; the button's
            // visibility is managed by getHowToReach.
            binding.btnHowToReach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getmActivity().setMixPanelEvent("eats_detailsscreen_howToReach_clicked", mBundle);
                    HowToReachScreen howToReachScreen = new HowToReachScreen();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("record_id", eatId);

                    howToReachScreen.setArguments(bundle);
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), howToReachScreen, 3);
                }
            });

            binding.cvCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL only fills in the dialer and does not place the call, so no call
                    // permission is needed.
                    String phoneNumber = placeOwnerContactPhone;
                    // Create an explicit URI with the phone number
                    String encodedPhoneNumber = "tel:" + phoneNumber;

                    // Use ACTION_DIAL to open the dialer with the pre-filled number
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse(encodedPhoneNumber));
                    startActivity(callIntent);
                    getmActivity().setMixPanelEvent("eats_detailsscreen_phone_clicked", mBundle);
                }
            });

            binding.cvEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // SENDTO with a bare mailto: limits the choice to email apps, while the
                    // address goes in EXTRA_EMAIL and the subject is fixed.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{placeOwnerContactEmail});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Albania 360");
                    getmActivity().startActivity((Intent.createChooser(emailIntent, "")));
                    getmActivity().setMixPanelEvent("eats_detailsscreen_email_clicked", mBundle);
                }
            });

            // A JSON null video hides the player; a URL that yields a YouTube id is cued in the
            // embedded player, and any other URL is offered as an external link instead.
            String video = videoUrl;
            if (!video.equals("null")) {
                String videoId = extractVideoId(video);
                Log.e("TAG", "setData: " + videoId);
                if (videoId != null && !videoId.isEmpty()) {
                    // Initialize the YouTube player
                    getLifecycle().addObserver(binding.youtubePlayerView);
                    binding.youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                        @Override
                        public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                            // cueVideo loads the video at 0 seconds without starting playback, so
                            // the user starts it.
                            youTubePlayer.cueVideo(videoId, 0);
                        }
                    });
                } else {
                    // Handle invalid YouTube video URL
                    binding.youtubePlayerView.setVisibility(View.GONE);
                    // When no id can be extracted the embedded player is swapped for a tap target
                    // that opens the raw URL in another app.
                    binding.lnPlayVideo.setVisibility(View.VISIBLE);

                    binding.lnPlayVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            getmActivity().setMixPanelEvent("eats_detailsscreen_video_clicked", mBundle);
                            // Opens the URL with ACTION_VIEW and reports a toast when the text is
                            // blank or no app handles it.
                            if (video != null && !video.trim().isEmpty()) {
                                // Create an intent to open the URL in a browser or appropriate player
                                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(video));
                                try {
                                    startActivity(viewIntent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(view.getContext(), "Video URL is not valid", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(view.getContext(), "Video URL is not valid", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            } else {
                binding.youtubePlayerView.setVisibility(View.GONE);
            }

            // Same pattern as booking: a blank value or a missing handler app ends in a toast, and
            // the tap is logged either way.
            binding.cvFacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (facebookUrl != null && !facebookUrl.trim().isEmpty()) {
                        // Create an intent to open the URL in a browser or appropriate app
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
                        try {
                            startActivity(viewIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(view.getContext(), "Facebook URL is not valid", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(view.getContext(), "Facebook URL is not valid", Toast.LENGTH_SHORT).show();
                    }
                    getmActivity().setMixPanelEvent("eats_detailsscreen_facebook_clicked", mBundle);
                }
            });

            binding.cvInstagram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (instagramUrl != null && !instagramUrl.trim().isEmpty()) {
                        // Create an intent to open the URL in a browser or appropriate app
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(instagramUrl));
                        try {
                            startActivity(viewIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(view.getContext(), "Instagram URL is not valid", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(view.getContext(), "Instagram URL is not valid", Toast.LENGTH_SHORT).show();
                    }
                    getmActivity().setMixPanelEvent("eats_detailsscreen_instagram_clicked", mBundle);
                }
            });


        } catch (JSONException e) {
            // Parsing stops at the first missing or mistyped key; views and listeners set before
            // it stay, and everything after it is left as the layout defined.
            e.printStackTrace();
            // Handle the error if the JSON parsing fails
            Log.e("TAG", "Error parsing JSON: " + e.getMessage());
        }
    }


    /**
     * Fetches the route steps for this record into stepList and shows the how-to-reach button only
     * when there is at least one step.
     */
    private void getHowToReach(String id) {
        stepList.clear();
        getmActivity().showProgressDialog();
        RetrofitCall.getRetrofit().create(RestApiInterface.class).getHowToReachDetailsForCategoryRecord(getmActivity().getHeaders(), id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject responseBody = response.body();

                    // Check if data is not null before accessing it
                    if (!responseBody.getAsJsonObject("apiReturnModel").get("data").isJsonNull()) {

                        JsonArray contentJsonArray = responseBody.getAsJsonObject("apiReturnModel").getAsJsonArray("data");


                        for (JsonElement element : contentJsonArray) {
                            JsonObject info = element.getAsJsonObject();
                            stepList.add(info);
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
     * Fetches the must-try items and gives them to the horizontal list; an empty result hides the
     * heading, and an unsuccessful reply changes nothing.
     */
    private void getMustTryItems(String eatId) {


        getmActivity().showProgressDialog();
        RetrofitCall.getRetrofit().create(RestApiInterface.class).getAllMustTryItemDetail(getmActivity().getHeaders(), eatId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject responseBody = response.body();
                    ArrayList<JsonObject> list = new ArrayList<>();

                    // Check if data is not null before accessing it
                    if (!responseBody.getAsJsonObject("apiReturnModel").get("data").isJsonNull()) {

                        // The check above skips JSON null data, so an empty array still produces
                        // an empty list and hides the heading.
                        JsonArray contentJsonArray = responseBody.getAsJsonObject("apiReturnModel").getAsJsonArray("data");

                        for (int i = 0; i < contentJsonArray.size(); i++) {
                            JsonObject content = contentJsonArray.get(i).getAsJsonObject();
                            list.add(content);
                        }
                    }
                    if (list.size() > 0) {
                        // The local adapter name shadows the menuAdapter field, which keeps the
                        // menu images adapter.
                        MustIemTryAdapter menuAdapter = new MustIemTryAdapter(getmActivity(), list);
                        binding.rvMustTry.setAdapter(menuAdapter);
                    } else {
                        binding.tvMustTry.setVisibility(View.GONE);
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
     * Fetches the coordinates and address for the place's location id and starts a nearby-places
     * request from them.
     */
    private void getLocationByLocationId(Integer id) {
        getmActivity().showProgressDialog();
        RetrofitCall.getRetrofit().create(RestApiInterface.class).getLocationByLocationId(getmActivity().getHeaders(), id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject responseBody = response.body();
                    // data must be an array of location objects, each with longitude, latitude and
                    // locationAddress.
                    JsonArray data = responseBody.getAsJsonObject("apiReturnModel").getAsJsonArray("data");

                    // Iterate through the data array
                    for (int i = 0; i < data.size(); i++) {
                        // Each item overwrites the coordinate fields and starts its own nearby
                        // request, so two items give two requests and the one answered last
                        // decides the tabs and the map.
                        JsonObject info = data.get(i).getAsJsonObject();
                        longitude = info.get("longitude").getAsDouble();
                        latitude = info.get("latitude").getAsDouble();
                        locationname = info.get("locationAddress").getAsString();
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
     * Asks for places near the given point; the reply's data is an object keyed by category, each
     * holding an array of places, and it is passed to setupTabs.
     */
    private void getNearbyLocationsByCoordinates(double lat, double lng) {
        getmActivity().showProgressDialog();
        RetrofitCall.getRetrofit().create(RestApiInterface.class).getNearbyLocationsByCoordinates(getmActivity().getHeaders(), lat, lng).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject responseBody = response.body();
                    // Check if data is not null before accessing it
                    if (!responseBody.getAsJsonObject("apiReturnModel").get("data").isJsonNull()) {

                        // The null check above skips JSON null data, so getAsJsonObject here only
                        // sees an actual object.
                        JsonObject data = responseBody.getAsJsonObject("apiReturnModel").getAsJsonObject("data");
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
     * Rebuilds the category tabs from the nearby-places object, adding a tab only for categories
     * with at least one item, and loads the first category at once.
     */
    private void setupTabs(JsonObject data) {

        // Clearing first keeps tabs from an earlier reply from staying when this method runs
        // again.
        binding.tabLayout.removeAllTabs();
        List<String> categoryKeys = new ArrayList<>();


        if (priority == 1) {
            // Removing through keySet deletes the member from data itself, so a place with
            // priority 1 has no Eat tab and the tab listener cannot look it up either.
            data.keySet().remove("Eat");
        }

        // Tabs follow the key order of the reply object, and categoryKeys keeps the original keys
        // in that same order.
        for (String key : data.keySet()) {
            JsonArray itemsArray = data.getAsJsonArray(key);
            if (itemsArray != null && itemsArray.size() != 0) {
                // Transform category name for display
                String transformedCategory = transformCategoryKey(key);
                TabLayout.Tab tab = binding.tabLayout.newTab().setText(transformedCategory);
                binding.tabLayout.addTab(tab);
                categoryKeys.add(key);  // Keep track of the original key
            }
        }

        // If no categories are available, return
        if (categoryKeys.isEmpty()) {
            return;
        }


        // New tab views need the same pixel margins that onViewCreated gave to the layout's tabs.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
            final ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(10, 0, 10, 0); // Add spacing between tabs
            tab.requestLayout();
        }

        // Load data into the first tab by default
        String firstCategoryKey = categoryKeys.get(0);
        // The first tab is loaded directly because adding a tab to an empty TabLayout selects it
        // before the listener below is attached, so no selection event fires for it.
        JsonArray firstItemsArray = data.getAsJsonArray(firstCategoryKey);
        loadItemsByPriority(firstItemsArray, firstCategoryKey);

        // Set up tab selection listener
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab holds only its display text, so the category key is recovered from that
                // text.
                String selectedCategoryDisplay = tab.getText().toString();
                // Reverse transformation back to original key if needed
                String originalCategoryKey = reverseTransformCategoryKey(selectedCategoryDisplay);
                JsonArray itemsArray = data.getAsJsonArray(originalCategoryKey);
                loadItemsByPriority(itemsArray, originalCategoryKey);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Do nothing on re-selection
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Do nothing on unselection
            }
        });
    }

    /**
     * Keeps only object items, sorts them by ascending priority when any item has one, and passes
     * a new array to loadItemsIntoTab; priorities 2, missing and 1 become 1, 2, missing.
     */
    private void loadItemsByPriority(JsonArray itemsArray, String categoryKey) {
        List<JsonObject> jsonObjectList = new ArrayList<>();

        for (JsonElement element : itemsArray) {
            if (element.isJsonObject()) {
                jsonObjectList.add(element.getAsJsonObject());
            }
        }

        // With no priority anywhere every item would sort as MAX_VALUE and the stable sort would
        // leave the order unchanged, so this check only skips that work.
        boolean hasPriority = jsonObjectList.stream()
                .anyMatch(jsonObject -> jsonObject.has("priority"));

        if (hasPriority) {
            jsonObjectList.sort(Comparator.comparingInt(jsonObject -> jsonObject.has("priority") ? jsonObject.get("priority").getAsInt() : Integer.MAX_VALUE));
        }

        JsonArray sortedJsonArray = new JsonArray();
        for (JsonObject jsonObject : jsonObjectList) {
            sortedJsonArray.add(jsonObject);
        }

        loadItemsIntoTab(sortedJsonArray, categoryKey);
    }


    /**
     * Maps a reply key to tab text; "OnlyInAlbania" gets a space before each capital that follows
     * a lowercase letter, giving "Only In Albania", and unknown keys stay as they are.
     */
    private String transformCategoryKey(String key) {
        switch (key) {
            case "Eat":
                return "Eats/Drinks";
            case "Event":
                return "Events";
            case "Stay":
                return "Stays";
            case "OnlyInAlbania":
                return key.replaceAll("([a-z])([A-Z])", "$1 $2");
            default:
                return key;
        }
    }


    /**
     * Inverse of transformCategoryKey; any new case must be added to both switches, or a selected
     * tab would look up a key that data does not have.
     */
    private String reverseTransformCategoryKey(String displayName) {
        switch (displayName) {
            case "Eats/Drinks":
                return "Eat";
            case "Events":
                return "Event";
            case "Only In Albania":
                return displayName.replace(" ", "");
            case "Stays":
                return "Stay";
            default:
                return displayName;
        }
    }


    /**
     * Shows one category: clears the map, drops events dated before today, fills the nearby list
     * and, when the map is ready, adds one tagged marker per item and fits the camera to them.
     */
    private void loadItemsIntoTab(JsonArray itemsArray, String category) {
        List<JsonObject> jsonObjectList = new ArrayList<>();
        List<LatLng> markerPositions = new ArrayList<>(); // Store marker positions

        if (mMap != null) {
            mMap.clear();

            mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(getmActivity(), "Eats"));
        }

        // The date pattern has no fraction or zone, so a value such as one ending in .5 or Z fails
        // to parse and the item is skipped.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
        LocalDate currentDate = LocalDate.now();

        for (JsonElement element : itemsArray) {
            JsonObject object = element.getAsJsonObject();

            if (object.has("eventDate")) {
                String eventDateString = object.get("eventDate").getAsString();
                try {
                    // Parsing to LocalDate drops the time, so an event dated today is kept even
                    // when its hour has passed, and one dated yesterday at 23:00 is dropped.
                    LocalDate eventDate = LocalDate.parse(eventDateString, formatter);
                    if (eventDate.isBefore(currentDate)) {
                        continue; // Skip past events and don't add them to the list
                    }
                } catch (DateTimeParseException e) {
                    e.printStackTrace();
                    continue; // Skip if there is an error parsing the date
                }
            }

            // Items without an eventDate are always kept.
            jsonObjectList.add(object);

            // Add markers to the map for future events only
            double lat = object.get("latitude").getAsDouble();
            double lng = object.get("longitude").getAsDouble();
            String title = object.get("locationName").getAsString();

            LatLng position = new LatLng(lat, lng);
            markerPositions.add(position); // Save marker position
            if (mMap != null) {
                Marker marker = mMap.addMarker(new MarkerOptions().position(position).title(title));
                // The tag carries the item's JSON so the info-window click can open its detail
                // screen.
                marker.setTag(object);
            }
        }

        // Update RecyclerView adapter with the valid (future) items
        nearByLocationAdapter = new NearByLocationAdapter(mActivity, jsonObjectList, latitude, longitude, name);
        binding.rvStays.setAdapter(nearByLocationAdapter);

        // With no kept items or no map the camera does not move; a single item gives bounds of one
        // point.
        if (!markerPositions.isEmpty() && mMap != null) {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (LatLng position : markerPositions) {
                boundsBuilder.include(position);
            }
            LatLngBounds bounds = boundsBuilder.build();

            // newLatLngBounds without a size needs the map view to have been laid out; the 100 is
            // padding in pixels around the markers.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 100);
            mMap.moveCamera(cameraUpdate);

            // Opens the search detail screen with the tapped item's JSON as a one-item list at
            // position 0, flagged as coming from the nearby list.
            mMap.setOnInfoWindowClickListener(marker -> {
                JsonObject object = (JsonObject) marker.getTag();
                if (object != null) {
                    SearchDetaillsScreen searchDetailsScreen = new SearchDetaillsScreen();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 0);
                    bundle.putBoolean("isFromNearByLocation", true);
                    bundle.putString("searchList", object.toString());
                    searchDetailsScreen.setArguments(bundle);
                    mActivity.pushFragmentDontIgnoreCurrent(mActivity.getVisibleFrame(), searchDetailsScreen, 3);
                }
            });
        }
    }


    /**
     * Removes the bookmark through the same endpoint as saving; isDeleted=true is what tells the
     * two apart. The icon and flag flip once the server accepts.
     */
    private void deleteBookMarkApi() {
        getmActivity().showProgressDialog();
        // The fields match saveBookmarkApi; eatId is sent as placeId and isDeleted is the only
        // difference.
        Map<String, Object> params = new HashMap<>();

        params.put("placeId", eatId);
        params.put("subcategoryId", subcategoryId);
        params.put("bannerImageUrl", bannerImageUrl);
        params.put("name", name);
        params.put("isDeleted", true);

        RetrofitCall.getRetrofit().create(RestApiInterface.class).AddBookmarkDelete(getmActivity().getHeaders(), params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                // Only the HTTP status is checked; the body is not read.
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
     * Saves a bookmark with the same fields as deleteBookMarkApi, minus isDeleted. The state flips
     * once the server accepts, and nothing changes on failure.
     */
    private void saveBookmarkApi() {
        getmActivity().showProgressDialog();
        // Sent through the same endpoint as deleteBookMarkApi; leaving out isDeleted makes this
        // request a save.
        Map<String, Object> params = new HashMap<>();

        params.put("placeId", eatId);
        params.put("subcategoryId", subcategoryId);
        params.put("bannerImageUrl", bannerImageUrl);
        params.put("name", name);

        RetrofitCall.getRetrofit().create(RestApiInterface.class).AddBookmarkDelete(getmActivity().getHeaders(), params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                // The icon and flag flip together, so the next tap on the icon calls
                // deleteBookMarkApi.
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
     * Binds the listeners that do not depend on the parsed record; they read fields filled later
     * by setData and the network replies at tap time.
     */
    private void setClicks() {
        binding.layout360View.setRotation(270);
        binding.layout360View.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The 360 screen gets the current contents of urlList and titleList at tap time, so a
            // tap before get360Details answers passes empty lists.
            bundle.putStringArrayList("urls", urlList);
            bundle.putStringArrayList("titles", titleList);

            Webview360Screen webview360Screen = new Webview360Screen();
            webview360Screen.setArguments(bundle);
            getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), webview360Screen, 3);
        });

        // Converts 5 dp and 50 dp to pixels; at a density of 3 these are 15 and 150 pixels.
        float marginToAdd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        float marginToRemove = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

        // Past 100 pixels of scroll the 360 label hides and the button shifts by the smaller
        // offset; at the top it shows again with the larger offset.
        binding.nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            int scrollY = binding.nestedScrollView.getScrollY();
            if (scrollY > 100) { // Adjust this to the threshold when collapsing occurs
                binding.tv360View.setVisibility(View.GONE); // Hide "360 view" when collapsed
                binding.layout360View.setTranslationX(marginToAdd); // Adjust position
            } else {
                binding.tv360View.setVisibility(View.VISIBLE); // Show "360 view" when fully expanded
                binding.layout360View.setTranslationX(marginToRemove); // Adjust position
            }
        });

        binding.ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user toggles the bookmark by its current state; a guest gets the
                // login dialog, and the tap is logged either way.
                if (login != null) {
                    if (!isBookMark) {
                        saveBookmarkApi();
                    } else {
                        deleteBookMarkApi();
                    }
                } else {
                    getmActivity().showLoginDialog();
                }
                getmActivity().setMixPanelEvent("eats_detailsscreen_save_clicked", mBundle);
            }
        });

        binding.ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat needs a login; the subcategory id is passed as text, so an unset id arrives
                // as "null".
                if (login == null) {
                    getmActivity().showLoginDialog();
                } else {
                    ChatDetailScreen chatDetailScreen = new ChatDetailScreen();
                    Bundle bundle = new Bundle();
                    bundle.putString("placeOwnerId", placeOwnerId);
                    bundle.putString("title", title);
                    bundle.putString("subcategoryId", String.valueOf(subcategoryId));

                    chatDetailScreen.setArguments(bundle);
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), chatDetailScreen, 3);
                }
                getmActivity().setMixPanelEvent("eats_detailsscreen_chat_clicked", mBundle);
            }
        });

        // The back card and the toolbar's navigation icon both use the activity's back handling.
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


        binding.ivPrevious.setOnClickListener(v -> {

            // findFirstVisibleItemPosition returns -1 for an empty list, so the previous button
            // does nothing then; with item 3 first visible it scrolls toward item 2.
            currentPosition = linearLayoutManager3.findFirstVisibleItemPosition();
            if (currentPosition > 0) {
                binding.rvStays.smoothScrollToPosition(currentPosition - scrollByCount);
            }
        });
        binding.ivNext.setOnClickListener(v -> {
            currentPosition = linearLayoutManager3.findFirstVisibleItemPosition();
            // Next scrolls toward the item after the first visible one only while that one is not
            // the last item in the adapter.
            if (binding.rvStays.getAdapter() != null && currentPosition < binding.rvStays.getAdapter().getItemCount() - 1) {
                binding.rvStays.smoothScrollToPosition(currentPosition + scrollByCount);
            }
        });


        binding.cvDirections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The geo URI with 0,0 and a q query asks the Maps app to search for the given
                // coordinates, and the package is set so no other app handles it.
                String latlng = "geo:0,0?q=" + latitude + "," + longitude;
                Uri gmmIntentUri = Uri.parse(latlng);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                // resolveActivity returns null when no installed app can handle the intent, which
                // gives the toast instead of a crash.
                if (mapIntent.resolveActivity(getmActivity().getPackageManager()) != null) {
                    startActivity(mapIntent);
                } else {
                    Toast.makeText(getmActivity(), "Google Maps not installed", Toast.LENGTH_SHORT).show();
                }
                getmActivity().setMixPanelEvent("eats_detailsscreen_directions_clicked", mBundle);
            }
        });

        binding.cvWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is hidden when the record has no website key, so this handler normally
                // sees the record's value.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(website));
                try {
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(v.getContext(), "Website URL is not valid", Toast.LENGTH_SHORT).show();
                }
                getmActivity().setMixPanelEvent("eats_detailsscreen_website_clicked", mBundle);
            }
        });
    }


    /**
     * Stores the map for loadItemsIntoTab, enables all gestures and zooms out half a level from
     * the starting camera.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setAllGesturesEnabled(true);
        mMap.animateCamera(CameraUpdateFactory.zoomTo(mMap.getCameraPosition().zoom - 0.5f));
    }

    /**
     * Centres the map on the device's last known location at zoom 15. Without either location
     * permission, it only requests location and returns; it does not retry on its own. mMap
     * must already be ready.
     */
    private void getCurrentLocation() {
        // Check for location permissions
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Request permission if not granted
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return;
        }

        // Get last known location
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // getLastLocation can deliver null, for example when the device has no
                        // cached fix, and then the camera stays where it is.
                        if (location != null) {
                            double currentLatitude = location.getLatitude();
                            double currentLongitude = location.getLongitude();
                            LatLng currentLatLng = new LatLng(currentLatitude, currentLongitude);

                            // Move map camera to current location
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15));
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the one used in getCurrentLocation; only the first result, for
        // fine location, is read.
        if (requestCode == 1 && grantResults.length > 0) {
            int result = grantResults[0];
        }
    }

}
