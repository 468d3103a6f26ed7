/*
 * Shows one car-rental transport record as a detail screen, built from a JSON string passed in the
 * fragment arguments. onViewStateRestored sets up the toolbar, map, gallery list, car list and
 * click handlers, then setData parses the JSON, fills the views and starts up to three network
 * requests: how-to-reach steps, available cars and the location's coordinates. Those responses
 * write into shared fields (stepList, carList, latitude, longitude) that later taps and visibility
 * checks read, so a tap can come before its data has arrived. Bookmark state lives in isBookMark
 * and flips only when a bookmark request succeeds, while the embedded map is readied
 * asynchronously through onMapReady.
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
import com.zalsavio.albania360.adapter.GalleryAdapter;
import com.zalsavio.albania360.adapter.RoomTypeAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.databinding.FragmentTransportDetailsScreenBinding;
import com.bumptech.glide.Glide;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnMapReadyCallback so the fragment can pass itself to getMapAsync and receive the
 * ready map.
 */
public class TransportDetailsScreen extends BaseFragment implements OnMapReadyCallback {

    FragmentTransportDetailsScreenBinding binding;
    GalleryAdapter galleryAdapter;
    /**
     * Empty list the first gallery adapter starts with; setData fills a separate local list and
     * swaps in a new adapter, so this list stays empty.
     */
    List<String> galleryImageUrls = new ArrayList<>();
    RoomTypeAdapter roomTypeAdapter;
    /**
     * The same list instance is handed to roomTypeAdapter, so getRoomType clears and refills it in
     * place and then notifies the adapter instead of replacing it.
     */
    List<JsonObject> carList = new ArrayList<JsonObject>();
    LinearLayoutManager linearLayoutManager3;
    /**
     * transportList holds the record's JSON text from the "transportList" argument; the other
     * strings are filled by setData, and placeOwnerId can hold the text "null".
     */
    String transportList, name, placeOwnerId, bannerImageUrl, locationname, transportId;
    /**
     * locationId is -1 when the record has no usable "locationId"; subcategoryId stays null if
     * setData fails before reading it.
     */
    Integer locationId, subcategoryId;
    /**
     * Only the size of this list is used here, to decide whether btnHowToReach is shown.
     */
    ArrayList<JsonObject> stepList = new ArrayList<>();
    /**
     * Boxed so it can be null until setData reads it; the save tap checks for that null.
     */
    Boolean isBookMark;
    /**
     * Null means no signed-in user, which routes message and save taps to the login dialog.
     */
    Login login;
    /**
     * Null until onMapReady runs; getCurrentLocation needs it set.
     */
    private GoogleMap mMap;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * latitude and longitude are written by getLocationByLocationId and read by the directions
     * tap, so they stay 0.0 until that request succeeds.
     */
    double latitude, longitude, finalLatitude, finalLongitude;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it exists before any view; only getCurrentLocation uses it.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This changes the soft input mode of the whole activity window, not only this fragment's
        // views.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        binding = FragmentTransportDetailsScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide/show transactions do not recreate the view, so the bottom bar must be hidden again
        // whenever the fragment is shown.
        if (!hidden) {
            setActivityViews();
        }
    }

    void setActivityViews() {
        getmActivity().setBottomBarVisibility(false);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // Setup happens here, after the view and its saved state exist, and runs again each time
        // the view is recreated.
        super.onViewStateRestored(savedInstanceState);
        setActivityViews();
        // setClicks runs before setData, but its listeners read fields only when tapped, so values
        // set later (login, coordinates, isBookMark) are the ones used.
        setClicks();
        // The cast expects R.id.map to hold a SupportMapFragment; getMapAsync later calls
        // onMapReady with the map.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // Read synchronously from the local database on this call.
        login = getmActivity().getDb().getAppDao().getLoginUser();

        if (getArguments() != null) {
            transportList = getArguments().getString("transportList");
        }
        binding.inclAppBar.tvTitle.setText(getString(R.string.car_rentals));
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        binding.inclAppBar.cvCreateItenery.setVisibility(View.GONE);
        binding.inclAppBar.cvCity.setVisibility(View.GONE);
        binding.inclAppBar.cvBook.setVisibility(View.VISIBLE);
        binding.inclAppBar.imgChat.setVisibility(View.GONE);
        binding.inclAppBar.imgSave.setVisibility(View.VISIBLE);
        binding.inclAppBar.imgShare.setVisibility(View.VISIBLE);
        // Both adapters are created before setData so getRoomType's response always has
        // roomTypeAdapter to notify.
        LinearLayoutManager galleryLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.rvGallery.setLayoutManager(galleryLayoutManager);
        galleryAdapter = new GalleryAdapter(getmActivity(), galleryImageUrls);
        binding.rvGallery.setAdapter(galleryAdapter);
        LinearLayoutManager linearLayoutManager8 = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.rvCarAvailable.setLayoutManager(linearLayoutManager8);
        roomTypeAdapter = new RoomTypeAdapter(getmActivity(), carList, false);
        binding.rvCarAvailable.setAdapter(roomTypeAdapter);

        setData();
    }

    /**
     * Sets the coordinates that the directions card opens from the place's location.
     */
    private void getLocationByLocationId(Integer locationId) {
        // A new service proxy is built for each request from the shared Retrofit instance.
        RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        restApiInterface.getLocationByLocationId(getmActivity().getHeaders(), locationId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    JsonArray data = response.body().getAsJsonObject("apiReturnModel").getAsJsonArray("data");
                    // Each entry overwrites the previous one, so the last entry in "data" supplies
                    // the coordinates; an empty array leaves them unchanged.
                    for (int i = 0; i < data.size(); i++) {
                        latitude = data.get(i).getAsJsonObject().get("latitude").getAsDouble();
                        longitude = data.get(i).getAsJsonObject().get("longitude").getAsDouble();
                    }
                }
            }

            // On failure the coordinates keep their previous values, 0.0 if never set.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    /**
     * Called by setData with the transport id as eatId.
     */
    private void getHowToReach(String eatId) {
        // Cleared before the request so a repeated call does not stack old steps onto new ones.
        stepList.clear();
        // getRoomType shows the progress dialog at about the same time; each callback hides it
        // when its own request finishes.
        getmActivity().showProgressDialog();
        RetrofitCall.getRetrofit().create(RestApiInterface.class).getHowToReachDetailsForCategoryRecord(getmActivity().getHeaders(), eatId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    // A JSON null "data" hides the button; an empty array also hides it through
                    // the size check below.
                    if (!jsonObject.getAsJsonObject("apiReturnModel").get("data").isJsonNull()) {
                        JsonArray dataArray = jsonObject.getAsJsonObject("apiReturnModel").getAsJsonArray("data");
                        for (JsonElement element : dataArray) {
                            JsonObject howToReachObj = element.getAsJsonObject();
                            stepList.add(howToReachObj);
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
                // On network failure the button keeps whatever visibility it already had.
                getmActivity().hideProgressDialog();
            }
        });
    }

    private String extractVideoId(String url) {
        String videoId = null;
        try {
            if (url.contains("youtube.com")) {
                // Handle different URL formats for YouTube
                Uri uri = Uri.parse(url);
                // "v=" is checked before "live/", so a live URL that also carries v= is read from
                // the query parameter.
                if (url.contains("v=")) {
                    // URL contains 'v=' query parameter
                    videoId = uri.getQueryParameter("v");
                } else if (url.contains("live/")) {
                    // URL contains 'live/' path
                    videoId = uri.getLastPathSegment();
                } else if (url.contains("/shorts/")) {
                    // URL contains '/shorts/' path
                    List<String> pathSegments = uri.getPathSegments();
                    // The last path segment is the id; a trailing slash is not counted as a
                    // segment by Uri.
                    videoId = pathSegments.get(pathSegments.size() - 1);
                }
            } else if (url.contains("youtu.be/")) {
                // URL format is 'https://youtu.be/{videoId}'
                videoId = url.substring(url.lastIndexOf("/") + 1).split("\\?")[0];
            }
        } catch (Exception e) {
            // Any exception, including a null url failing on contains, ends with a null return.
            e.printStackTrace();
        }

        return videoId;
    }

    /**
     * Everything from the record JSON is applied in one pass; the first JSONException stops the
     * remaining steps, so later views keep their layout state and later listeners are not set.
     */
    private void setData() {
        try {
            // Parse the JSON string into a JSONObject
            JSONObject jsonObject = new JSONObject(transportList);

            // Extract values from the parsed JSONObject
            name = jsonObject.getString("name");
            // getString throws for any missing key and ends setData; a JSON null comes back as the
            // text "null", which is why the checks below compare with "null".
            String description = jsonObject.getString("description");
            String videoUrl = jsonObject.getString("videoUrl");
            String facebookUrl = jsonObject.getString("facebookUrl");
            String instagramUrl = jsonObject.getString("instagramUrl");
            // optJSONArray gives null when the key is missing or not an array, leaving
            // bannerImageUrl null.
            JSONArray bannerImageUrlArray = jsonObject.optJSONArray("bannerImageUrl");
            // The value is discarded, but the call still throws if "howToReach" is missing, which
            // ends setData here.
            jsonObject.getString("howToReach");
            String contactPhone = jsonObject.getString("placeOwnerContactPhone");
            String contactEmail = jsonObject.getString("placeOwnerContactEmail");
            placeOwnerId = jsonObject.getString("placeOwnerId");

            // Text "null" means no owner, so the message card is hidden; any other value shows it.
            if (!placeOwnerId.equals("null")){
                binding.cvMessage.setVisibility(View.VISIBLE);
            }else {
                binding.cvMessage.setVisibility(View.GONE);
            }

            // Only presence is checked; a "website" key that holds null still leaves cvWebsite as
            // laid out.
            if (!jsonObject.has("website")){
                binding.cvWebsite.setVisibility(View.GONE);
            }
            if (contactEmail.equals("null") || contactEmail.isEmpty()) {
                binding.cvEmail.setVisibility(View.GONE);
            }
            if (contactPhone.equals("null") || contactPhone.isEmpty()) {
                binding.cvCall.setVisibility(View.GONE);
            }
            // Only the first banner image is used, both for the header and for bookmark requests.
            if (bannerImageUrlArray != null && bannerImageUrlArray.length() > 0) {
                bannerImageUrl = bannerImageUrlArray.getString(0);
            }

            // getBoolean throws if the key is missing or not a boolean, which leaves isBookMark
            // null and ends setData.
            isBookMark = jsonObject.getBoolean("isBookMark");
            transportId = jsonObject.getString("transportId");
            subcategoryId = jsonObject.getInt("subcategoryId");

            // Check if "locationId" exists and handle cases based on its value
            locationId = jsonObject.optInt("locationId", -1);
            // Both requests are started without waiting; their responses may arrive in either
            // order.
            getHowToReach(transportId);
            getRoomType(transportId);

            // -1 is the fallback from optInt above, so a record without a location hides the
            // directions card and makes no coordinate request.
            if (locationId.equals(-1)) {
                binding.cvDirections.setVisibility(View.GONE);
            } else {
                getLocationByLocationId(locationId);
            }
            if (instagramUrl.equals("null") || instagramUrl.isEmpty()) {
                binding.cvInstagram.setVisibility(View.GONE);
            }
            if (facebookUrl.equals("null") || facebookUrl.isEmpty()) {
                binding.cvFacebook.setVisibility(View.GONE);
            }
            // isBookMark is non-null here because getBoolean above returned normally.
            if (isBookMark) {
                binding.ivSave.setImageResource(R.drawable.save_fill);
            } else {
                binding.ivSave.setImageResource(R.drawable.save);
            }
            // The screen receives only the record id; the steps fetched above just decide whether
            // this button is visible.
            binding.btnHowToReach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HowToReachScreen heroPlaceDetails = new HowToReachScreen();
                    Bundle b = new Bundle();
                    b.putString("title", name);
                    b.putString("record_id", transportId);
                    heroPlaceDetails.setArguments(b);
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), heroPlaceDetails, 3);
                }
            });

            Log.e("TAG", "setData: " + name);
            // Set values to your UI elements (e.g., TextViews, ImageView)
            binding.tvTitle.setText(name);
            Log.e("TAG", "TextView text: " + binding.tvTitle.getText().toString());

            // FROM_HTML_MODE_LEGACY renders the description as HTML, and LinkMovementMethod makes
            // its links tappable.
            binding.tvDescription.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
            binding.tvDescription.setMovementMethod(LinkMovementMethod.getInstance());

            // room_placeholder shows while the banner loads.
            Glide.with(this)
                    .load(bannerImageUrl)
                    .placeholder(R.drawable.room_placeholder)
                    .into(binding.ivStays);

            // A local list that hides the field of the same name; getJSONArray throws if
            // "galleryImageUrls" is missing.
            List<String> galleryImageUrls = new ArrayList<>();
            for (int i = 0; i < jsonObject.getJSONArray("galleryImageUrls").length(); i++) {
                galleryImageUrls.add(jsonObject.getJSONArray("galleryImageUrls").getString(i));
            }
            // An empty gallery hides only the heading; rvGallery keeps the empty adapter from
            // onViewStateRestored.
            if (galleryImageUrls.size() > 0) {
                galleryAdapter = new GalleryAdapter(getmActivity(), galleryImageUrls);
                binding.rvGallery.setAdapter(galleryAdapter);
            } else {
                binding.tvGallery.setVisibility(View.GONE);
            }

            // Text "null" means no video, so the player is hidden and no fallback link is shown.
            if (!videoUrl.equals("null")) {
                final String videoId = extractVideoId(videoUrl);
                Log.e("TAG", "setData: " + videoId);
                if (videoId != null && !videoId.isEmpty()) {
                    // Registering the player view as a lifecycle observer ties the player to this
                    // fragment's lifecycle.
                    getLifecycle().addObserver(binding.youtubePlayerView);

                    binding.youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                        @Override
                        public void onReady(YouTubePlayer youTubePlayer) {
                            // Cues the video from 0 seconds once the player reports it is ready.
                            youTubePlayer.cueVideo(videoId, 0);
                        }
                    });
                } else {
                    // A URL that yields no YouTube id swaps the player for a link that hands the
                    // raw URL to another app.
                    binding.youtubePlayerView.setVisibility(View.GONE);
                    binding.lnPlayVideo.setVisibility(View.VISIBLE);
                    binding.lnPlayVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = videoUrl;
                            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            try {
                                startActivity(web);
                            } catch (ActivityNotFoundException e) {
                                // ActivityNotFoundException means no installed app can open the
                                // URL.
                                Toast.makeText(view.getContext(), "Video URL is not valid", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            } else {
                binding.youtubePlayerView.setVisibility(View.GONE);
            }

            // setData runs after setClicks, so this listener replaces the one setClicks set on
            // cvCall. ACTION_DIAL only fills in the dialer with the number and does not place the
            // call.
            binding.cvCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String call = "tel:" + contactPhone;
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(call));
                    startActivity(intent);
                }
            });
            binding.cvEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this

                    // EXTRA_EMAIL takes an array of recipient addresses.
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{contactEmail});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Albania 360");

                    // The chooser is shown with an empty title.
                    getmActivity().startActivity(Intent.createChooser(emailIntent, ""));
                }
            });
            binding.cvFacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Blank URLs are rejected here; text "null" already hid the card above.
                    if (facebookUrl != null && !facebookUrl.trim().isEmpty()) {
                        Intent facebook = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
                        try {
                            startActivity(facebook);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(view.getContext(), "Facebook URL is not valid", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(view.getContext(), "Facebook URL is not valid", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            binding.cvInstagram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (instagramUrl != null && !instagramUrl.trim().isEmpty()) {
                        Intent instagram = new Intent(Intent.ACTION_VIEW, Uri.parse(instagramUrl));
                        try {
                            startActivity(instagram);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(view.getContext(), "Instagram URL is not valid", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(view.getContext(), "Instagram URL is not valid", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("TAG", "Error parsing JSON: " + e.getMessage());
        }
    }

    /**
     * Loads the cars for the record into carList and shows the section only if at least one
     * arrived.
     */
    private void getRoomType(String transportId) {
        // Cleared before the request so the list holds only this response's cars.
        carList.clear();

        getmActivity().showProgressDialog();

        RetrofitCall.getRetrofit()
                .create(RestApiInterface.class)
                .getRoomType(getmActivity().getHeaders(), transportId)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        getmActivity().hideProgressDialog();
                        if (response.isSuccessful() && response.body() != null) {
                            JsonObject jsonObject = response.body();
                            // getAsJsonArray gives null when "data" is missing, which the check
                            // below handles.
                            JsonArray dataArray = jsonObject.getAsJsonObject("apiReturnModel").getAsJsonArray("data");

                            if (dataArray != null) {
                                for (int i = 0; i < dataArray.size(); i++) {
                                    JsonObject transportObject = dataArray.get(i).getAsJsonObject();

                                    carList.add(transportObject);
                                }
                                roomTypeAdapter.notifyDataSetChanged();
                            }
                        }
                        // This runs for every response, including unsuccessful ones; because
                        // carList was cleared first, an error response hides the section.
                        if (!carList.isEmpty()) {
                            binding.tvCarAvailable.setVisibility(View.VISIBLE);
                            binding.rvCarAvailable.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvCarAvailable.setVisibility(View.GONE);
                            binding.rvCarAvailable.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // On network failure the section keeps its previous visibility.
                        getmActivity().hideProgressDialog();
                    }
                });
    }


    /**
     * Uses the same endpoint as saveBookmarkApi; "isDeleted" set to true is what marks this
     * request as a removal.
     */
    private void deleteBookMarkApi() {
        getmActivity().showProgressDialog();
        Map<String, Object> params = new HashMap<>();

        params.put("placeId", transportId);
        params.put("subcategoryId", subcategoryId);
        params.put("isDeleted", true);
        params.put("bannerImageUrl", bannerImageUrl);
        params.put("name", name);
        RetrofitCall.getRetrofit().create(RestApiInterface.class).AddBookmarkDelete(getmActivity().getHeaders(), params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                // The icon and flag change once the server accepts, not on an error code.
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
     * The same request as deleteBookMarkApi without "isDeleted".
     */
    private void saveBookmarkApi() {
        getmActivity().showProgressDialog();
        Map<String, Object> params = new HashMap<>();

        params.put("placeId", transportId);
        params.put("subcategoryId", subcategoryId);
        params.put("bannerImageUrl", bannerImageUrl);
        params.put("name", name);
        RetrofitCall.getRetrofit().create(RestApiInterface.class).AddBookmarkDelete(getmActivity().getHeaders(), params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                // As with removal, the icon and flag change only on a successful response.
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
     * Each listener reads fields at tap time, so the values in effect then are used.
     */
    private void setClicks() {
        binding.ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (login == null) {
                    getmActivity().showLoginDialog();
                } else {
                    ChatDetailScreen screen = new ChatDetailScreen();
                    Bundle bundle = new Bundle();
                    bundle.putString("placeOwnerId", placeOwnerId);
                    bundle.putString("title", name);
                    // String.valueOf on a null subcategoryId gives the text "null".
                    bundle.putString("subcategoryId", String.valueOf(subcategoryId));
                    screen.setArguments(bundle);
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), screen, 3);
                }
            }
        });
        binding.cvDirections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Creating an Intent to open Google Maps
                String uri = "geo:0,0?q=" + latitude + "," + longitude;

                Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                // Limiting the intent to the Google Maps package makes resolveActivity return null
                // when that app is missing.
                mapIntent.setPackage("com.google.android.apps.maps");

                // Check if Google Maps is installed and start the activity
                if (mapIntent.resolveActivity(getmActivity().getPackageManager()) != null) {
                    startActivity(mapIntent);
                } else {
                    Toast.makeText(getmActivity(), "Google Maps not installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        binding.ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (login != null) {
                    // isBookMark is null if setData failed before it was set; a tap then does
                    // nothing.
                    if (isBookMark == null) {
                        return;
                    } else if (!isBookMark) {
                        saveBookmarkApi();
                    } else {
                        deleteBookMarkApi();
                    }
                } else {
                    getmActivity().showLoginDialog();
                }
            }
        });
        // The back card and the toolbar navigation icon both go through the activity's back
        // handling.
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
        binding.cvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String call = "tel:+910123456789";
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(call));
                startActivity(intent);
            }
        });

    }

    /**
     * Stores the map for getCurrentLocation and turns on all gestures.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setAllGesturesEnabled(true);
        // Zoom out by decreasing the current zoom level by 0.5
        mMap.animateCamera(CameraUpdateFactory.zoomTo(mMap.getCameraPosition().zoom - 0.5f));
    }

    /**
     * This proceeds when either fine or coarse permission is granted, and it asks for both.
     * Request code 1 must match the check in onRequestPermissionsResult.
     */
    private void getCurrentLocation() {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return;
        }

        // Binding the listener to the activity removes it when the activity stops; a null location
        // means no last fix, and the camera is left alone.
        fusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    LatLng currentLatLng = new LatLng(latitude, longitude);
                    // Needs onMapReady to have run first, since mMap is null before that; 15 is
                    // the zoom level used.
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
            }
        }
    }
}
