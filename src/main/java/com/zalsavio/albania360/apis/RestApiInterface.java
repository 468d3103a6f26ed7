/*
 * Declares the Retrofit endpoint contract the app uses to reach its backend: sign-in and account
 * calls, categories and locations, per-category detail listings, bookmarks, notes, user media,
 * chat, trips and itineraries, plus wp-json post and media routes and an exchange-rate lookup.
 * Each method only describes a request. A Retrofit instance turns the interface into a proxy, and
 * nothing is sent until the returned Call is executed or enqueued. Most methods take a header map
 * from the caller, so authentication headers are supplied per call rather than fixed here. Most
 * answers arrive as raw Gson JsonObject values for the caller to read.
 */
package com.zalsavio.albania360.apis;

import com.zalsavio.albania360.Post;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RestApiInterface {

    /**
     * Implicitly public, static and final as an interface field; no request below attaches it, so
     * anything that needs it must put it into a header or body itself.
     */
    String PLATFORM = "android";

    // Signup API
    @POST("api/IdentityAuthentication/SignUp")
    Call<JsonObject> signUp(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, Object> body
    );

    /**
     * Sends only the caller's headers, one header per map entry, with no query or body.
     */
    @GET("api/Itineraries/GetCuisines")
    Call<JsonObject> getCuisines(
            @HeaderMap Map<String, String> headers
    );

    /**
     * The path is relative like the api routes, so it reaches the wp-json media endpoint only
     * through a Retrofit instance whose base URL serves it. It sends no headers, and the body is
     * converted straight into a Post.
     */
    @GET("wp-json/wp/v2/media/{id}")
    Call<Post> getMediaById(@Path("id") int mediaId);



    // Username Login API
    @POST("api/IdentityAuthentication/SignIn")
    Call<JsonObject> login(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, Object> body
    );

    /**
     * userId is substituted into the path and URL-encoded; a null userId makes Retrofit reject the
     * call while building the request.
     */
    @DELETE("api/IdentityAuthentication/DeleteUser/{userId}")
    Call<JsonObject> deleteUser(
            @HeaderMap Map<String, String> headers,
            @Path("userId") String userId
    );

    // Forgot Password API
    @POST("api/IdentityAuthentication/ForgetPassword")
    Call<JsonObject> forgotPassword(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, Object> body
    );

    // Update User Details API
    @PUT("api/IdentityAuthentication/UpdateUserDetails")
    Call<JsonObject> updateUserDetails(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, Object> body
    );

    // Categories Listing API
    @GET("api/Category/GetCategories")
    Call<JsonObject> getCategories(
            @HeaderMap Map<String, String> headers
    );

    // Sub Category API
    @GET("api/Category/GetSubcategories/{categoriesId}")
    Call<JsonObject> getSubCategory(
            @HeaderMap Map<String, String> headers,
            @Path("categoriesId") String categoriesId
    );

    // City Listing API
    @GET("api/Location/GetCity")
    Call<JsonObject> getCity(
            @HeaderMap Map<String, String> headers
    );

    // Category Records Listing API
    @GET("api/Location/GetCategoryRecordsByCityId")
    Call<JsonObject> getCategoryRecords(
            @HeaderMap Map<String, String> headers,
            @Query("cityId") String cityId
    );

    /**
     * placeName is encoded into the query string, so spaces in a typed name are escaped. A null
     * name drops the parameter instead of sending it empty.
     */
    @GET("api/Location/SearchPlaceByName")
    Call<JsonObject> searchPlaceByName(
            @HeaderMap Map<String, String> headers,
            @Query("placeName") String placeName
    );

    // Location Details API
    @GET("api/Location/GetLocationByLocationId")
    Call<JsonObject> getLocationByLocationId(
            @HeaderMap Map<String, String> headers,
            @Query("locationId") Integer locationId
    );

    /**
     * Ids in this interface are String, int or Integer depending on the endpoint; each is written
     * to the URL in its string form either way.
     */
    @GET("api/RoomType/GetRoomTypes")
    Call<JsonObject> getRoomType(
            @HeaderMap Map<String, String> headers,
            @Query("categoryRecordId") String categoryRecordId
    );

    @GET("api/Amenities/GetAllAmenitiesOfStay")
    Call<JsonObject> getAllAmenitiesOfStay(
            @HeaderMap Map<String, String> headers,
            @Query("stayId") String stayId
    );
    /**
     * This detail listing and its siblings below share one shape: an int subcategory id and a
     * language code. The id is always sent because a primitive cannot be null, while a null
     * language is left out of the URL.
     */
    @GET("api/Eat/GetAllEatDetail")
    Call<JsonObject> getAllEatDetails(
            @HeaderMap Map<String, String> headers,
            @Query("subCateGoryID") int subCateGoryID,
            @Query("language") String language
    );

    @GET("api/Stay/GetAllStayDetail")
    Call<JsonObject> getAllStayDetails(
            @HeaderMap Map<String, String> headers,
            @Query("subCateGoryID") int subCateGoryID,
            @Query("language") String language
    );

    @GET("api/Nature/GetNatureDetail")
    Call<JsonObject> getAllNatureDetails(
            @HeaderMap Map<String, String> headers,
            @Query("subCateGoryID") int subCateGoryID,
            @Query("language") String language
    );

    @GET("api/Fun/GetFunDetail")
    Call<JsonObject> getFunDetails(
            @HeaderMap Map<String, String> headers,
            @Query("subCateGoryID") int subCateGoryID,
            @Query("language") String language
    );

    @GET("api/OnlyInAlbania/GetOnlyInAlbaniaDetail")
    Call<JsonObject> getOnlyInAlbaniaDetails(
            @HeaderMap Map<String, String> headers,
            @Query("subCateGoryID") int subCateGoryID,
            @Query("language") String language
    );
    @GET("api/MustTryItems/GetAllMustTryItemDetail")
    Call<JsonObject> getAllMustTryItemDetail(
            @HeaderMap Map<String, String> headers,
            @Query("categoryRecordId") String categoryRecordId
    );

    @GET("api/FutureEvents/GetAllFutureEventOfFun")
    Call<JsonObject> getAllFutureEventOfFun(
            @HeaderMap Map<String, String> headers,
            @Query("funId") String funId
    );

    @GET("api/Fun/GetAllInclusionsOfTour")
    Call<JsonObject> getAllInclusionsOfTour(
            @HeaderMap Map<String, String> headers,
            @Query("funId") String funId
    );
    // Place 360 views API
    @GET("api/Place360views/GetAllPlace360viewsDetails")
    Call<JsonObject> getAllPlace360viewsDetails(
            @HeaderMap Map<String, String> headers,
            @Query("categoryRecordId") String categoryRecordId,
            @Query("subCateGoryID") Integer subCateGoryID
    );

    /**
     * Uses the same subcategory and language pair as the other detail listings, under the
     * PointsOfInterest route.
     */
    @GET("api/PointsOfInterest/GetAllItineraryPlaceDetail")
    Call<JsonObject> getAllItineraryPlaceDetail(
            @HeaderMap Map<String, String> headers,
            @Query("subCateGoryID") int subCateGoryID,
            @Query("language") String language
    );

    /**
     * Takes only headers; getEventDetails, declared right after on the same line, adds an eventId
     * query value to fetch a single event.
     */
    @GET("api/Events/GetAllEvents")
    Call<JsonObject> getAllEvents(
            @HeaderMap Map<String, String> headers

    );  @GET("api/Events/GetEventDetailsByEventId")
    Call<JsonObject> getEventDetails(
            @HeaderMap Map<String, String> headers,
            @Query("eventId") String eventId

    );

    @GET("api/Blog/GetBlogs")
    Call<JsonObject> getBlogs(
            @HeaderMap Map<String, String> headers

    );

    /**
     * Bookmarks are read per userId through a query value, while changes go through
     * AddBookmarkDelete with a map body.
     */
    @GET("api/BookmarkUser/GetBookmarks")
    Call<JsonObject> getBookmark(
            @HeaderMap Map<String, String> headers,
            @Query("userId") String userId

    );

    @GET("api/HowToReach/GetHowToReachDetailsForCategoryRecord")
    Call<JsonObject> getHowToReachDetailsForCategoryRecord(
            @HeaderMap Map<String, String> headers,
            @Query("categoryRecordId") String categoryRecordId
    );

    /**
     * The wire name is subcategoryId even though the Java parameter is subCateGoryID, and the
     * server sees only the annotation string. A null Integer for subcategory or type leaves that
     * parameter out entirely.
     */
    @GET("api/Tours/GetAllTour")
    Call<JsonObject> getAllTour(
            @HeaderMap Map<String, String> headers,
            @Query("transportFunId") String transportFunId,
            @Query("subcategoryId") Integer subCateGoryID,
            @Query("type") Integer type
    );

    // Nearby Locations Search API
    @GET("api/Location/GetNearbyLocationsByCoordinates")
    Call<JsonObject> getNearbyLocationsByCoordinates(
            @HeaderMap Map<String, String> headers,
            @Query("Latitude") double latitude,
            @Query("Longitude") double longitude
    );

    // Transport Details API
    @GET("api/Transport/GetTransportDetail")
    Call<JsonObject> getTransportDetail(
            @HeaderMap Map<String, String> headers,
            @Query("subCateGoryID") int subCateGoryID,
            @Query("language") String language
    );

    /**
     * Unlike most POST calls here, this takes a prebuilt Gson JsonObject body that the converter
     * writes as is, instead of a Map; addItinerary does the same.
     */
    @POST("api/Statistics/AddViewCountForCategoryRecord")
    Call<JsonObject> addViewCountForCategoryRecord(
            @HeaderMap Map<String, String> headers,
            @Body JsonObject rq
    );

    @POST("api/BookmarkUser/BookmarkAddDelete")
    Call<JsonObject> AddBookmarkDelete(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, Object> rq
    );

    // Add Note API
    @POST("api/Notes/NoteAddUpdate")
    Call<JsonObject> AddNote(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, Object> rq
    );

    @GET("api/Notes/GetNotes")
    Call<JsonObject> getNotes(
            @HeaderMap Map<String, String> headers
    );

    /**
     * The note id is a String path segment, whereas deleteDocument takes an int path id.
     */
    @DELETE("api/Notes/NotesDelete/{id}")
    Call<JsonObject> deleteNote(
            @HeaderMap Map<String, String> headers,
            @Path("id") String id
    );

    @Multipart
    @POST("api/UserMemoriesAndDocuments/UserMemoriesAndDocumentsAddUpdate")
    Call<JsonObject> addUpdateUserMedia(
            @HeaderMap Map<String, String> headers,
            @Part MultipartBody.Part file,
            @PartMap Map<String, RequestBody> data
    );

    /**
     * Returns a bare JSON array rather than an object, so the body must convert to JsonArray.
     * Query names are sent exactly as spelled: this one is isDocument, while deleteDocument uses
     * isdocument.
     */
    @GET("api/UserMemoriesAndDocuments/GetUserMemoriesAndDocuments")
    Call<JsonArray> getUserMedia(
            @HeaderMap Map<String, String> headers,
            @Query("UserID") String userID,
            @Query("isDocument") Boolean isDocument
    );

    @GET("api/ChatAPP/GetLatestConversationsByUserId")
    Call<JsonObject> getChatList(
            @HeaderMap Map<String, String> headers,
            @Query("userId") String userId
    );
    /**
     * History is requested for a sender and receiver pair, each passed as its own query value.
     */
    @GET("api/ChatAPP/GetChatHistory")
    Call<JsonObject> getChatHistory(
            @HeaderMap Map<String, String> headers,
            @Query("senderId") String senderId,
            @Query("receiverId") String receiverId
    );

    @POST("api/ChatAPP/SendMessage")
    Call<JsonObject> sendMessage(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, Object> rq
    );

    @GET("api/ChatAPP/GetLatestUsersConversationByPlaceOwnerId")
    Call<JsonObject> getLatestUsersConversation(
            @HeaderMap Map<String, String> headers,
            @Query("placeOwnerId") String placeOwnerId
    );

    @GET("api/Location/GetAllLocations")
    Call<JsonObject> getAllLocation(
            @HeaderMap Map<String, String> headers
    );

    @GET("api/ItineraryGenerationStatistics/GetItineraryGenerationCount")
    Call<JsonObject> getItineraryGenerationCount(
            @HeaderMap Map<String, String> headers
    );

    /**
     * A POST that carries every input as a query parameter and declares no body. Any null boxed
     * argument is dropped from the URL rather than sent empty.
     */
    @POST("api/Trips/GenerateItinerary")
    Call<JsonObject> generateItinerary(
            @HeaderMap Map<String, String> headers,
            @Query("cityId") Integer cityId,
            @Query("numberOfDays") Integer numberOfDays,
            @Query("month") Integer month,
            @Query("IsPlanMyVisit") Boolean isPlanMyVisit
    );

    @POST("api/Trips/AddUpdateUserItineraries")
    Call<JsonObject> addItinerary(
            @HeaderMap Map<String, String> headers,
            @Body JsonObject body
    );

    @DELETE("api/Trips/DeleteUserItineraryAsync")
    Call<JsonObject> deleteItinerary(
            @HeaderMap Map<String, String> headers,
            @Query("itineraryId") String itineraryId
    );

    @POST("api/Trips/AddUpdateTrip")
    Call<JsonObject> addTrip(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, Object> body
    );

    @GET("api/Trips/GetAllUserTripsAndItinerariesByUserId")
    Call<JsonObject> getAllUserTripsAndItinerariesByUserId(
            @HeaderMap Map<String, String> headers,
            @Query("userId") String userId
    );

    /**
     * Mixes an int path id, which is always present, with a lowercase isdocument query flag that
     * is omitted when null.
     */
    @DELETE("api/UserMemoriesAndDocuments/UserMemoriesAndDocumentsDelete/{id}")
    Call<JsonObject> deleteDocument(
            @HeaderMap Map<String, String> headers,
            @Path("id") int id,
            @Query("isdocument") Boolean isdocument
    );

    @DELETE("api/Trips/DeleteUserTrip")
    Call<JsonObject> deleteTrip(
            @HeaderMap Map<String, String> headers,
            @Query("tripId") String tripId
    );

    /**
     * Takes no header map, so the request carries only headers configured on the client, if any.
     */
    @GET("api/GiveAway/GetGiveAwayDetails")
    Call<JsonObject> getGiveAwayDetails();

    @POST("api/ChatAPP/UpdateFirebaseToken")
    Call<JsonObject>  updateFirebaseToken(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, Object> body
    );

    /**
     * The leading slash makes Retrofit resolve this path from the host root of the base URL,
     * discarding any path the base URL carries. It sends no headers, and it reaches its service
     * only through a Retrofit instance built for that host.
     */
    @GET("/v6/YOUR_EXCHANGE_RATE_API_KEY/latest/{baseCurrency}")
    Call<JsonObject> getExchangeRates(
            @Path("baseCurrency") String baseCurrency
    );

    /**
     * page is a boxed Integer, so null omits it from the query. The body is parsed as a JSON array
     * of Post.
     */
    @GET("wp-json/wp/v2/posts")
    Call<List<Post>> getPosts(@Query("page") Integer page);

    /**
     * Uses a different route from getAllUserTripsAndItinerariesByUserId, though both take userId
     * as a query value.
     */
    @GET("api/Trips/GetAllTripsAndItinerariesOfUser")
    Call<JsonObject> getAllTripsAndItinerariesOfUser(
            @HeaderMap Map<String, String> headers,
            @Query("userId") String userId
    );

}
