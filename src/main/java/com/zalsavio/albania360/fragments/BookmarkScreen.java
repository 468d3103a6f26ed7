/*
 * Lists the user's bookmarks. Server bookmarks for the logged-in user arrive over Retrofit and are
 * grouped into category tabs. Locally saved blog posts from the Room "blog_database" add a "Blogs"
 * tab, or replace the server list when it is empty. onViewCreated loads the login and calls
 * getBookmarks(true) with a progress dialog. onHiddenChanged re-reads the local posts and
 * refreshes without the dialog. The shared fields savedPosts and hasBlogsTab decide whether a
 * Blogs tab exists. Tab text doubles as the key that maps back to a server category, and every tab
 * selection installs a fresh adapter on the same RecyclerView.
 */
package com.zalsavio.albania360.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.zalsavio.albania360.Post;
import com.zalsavio.albania360.R;
import com.zalsavio.albania360.adapter.BlogAdapter;
import com.zalsavio.albania360.adapter.BookmarkAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.BlogsDatabase.BlogDatabase;
import com.zalsavio.albania360.database.BlogsDatabase.BookmarkDao;
import com.zalsavio.albania360.database.BlogsDatabase.BookmarkedPost;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.databinding.FragmentBookmarkScreenBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookmarkScreen extends BaseFragment {
Login login;
FragmentBookmarkScreenBinding binding;
    /**
     * Items of the tab being shown after sorting; loadItemsByPriority replaces it on each load.
     */
    List<JsonObject> itemsList=new ArrayList<>();
    /**
     * Local bookmark rows; read when the Blogs tab is built or selected.
     */
    List<BookmarkedPost> savedPosts;
    /**
     * List handed to the BookmarkAdapter for the current category.
     */
    List<JsonObject> items=new ArrayList<>();
    /**
     * Local bookmarks mapped back to Post objects for BlogAdapter.
     */
    List<Post> postsList=new ArrayList<>();
    /**
     * Set true only when the local bookmark table has at least one row, and read by both the
     * server and fallback paths to decide whether to add a Blogs tab.
     */
    private boolean hasBlogsTab = false;

    public BookmarkScreen() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentBookmarkScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes on becoming visible: local rows are re-read first so hasBlogsTab is current
        // when the response arrives, and no progress dialog is shown.
        if (!hidden){
            setActivityViews();
            BlogDatabase db = Room.databaseBuilder(getContext(), BlogDatabase.class, "blog_database")
                    .allowMainThreadQueries()
                    .build();
            savedPosts = db.bookmarkDao().getAllPosts();
            hasBlogsTab = savedPosts != null && !savedPosts.isEmpty();
            getBookmarks(false);
        }
    }

    void setActivityViews() {
        getmActivity().setBottomBarVisibility(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before getBookmarks, which sends login.userID with the request.
        login = getmActivity().getDb().getAppDao().getLoginUser();
        setActivityViews();
        setClicks();

        // Configures the shared app bar: sets the bookmarks title and back icon and hides the
        // actions that do not apply to this screen.
        String city = getString(R.string.bookmarks);
        binding.inclAppBar.tvTitle.setText(city);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        binding.inclAppBar.cvCreateItenery.setVisibility(View.GONE);
        binding.inclAppBar.cvCity.setVisibility(View.GONE);
        binding.inclAppBar.imgChat.setVisibility(View.GONE);
        binding.inclAppBar.imgSave.setVisibility(View.GONE);
        binding.inclAppBar.imgShare.setVisibility(View.GONE);
        // enqueue delivers its response on the main thread after this method returns, so
        // savedPosts and hasBlogsTab set below are in place when it is handled.
        getBookmarks(true);//bookmarks
        BlogDatabase db = Room.databaseBuilder(getContext(), BlogDatabase.class, "blog_database")
                .allowMainThreadQueries()
                .build();

        BookmarkDao bookmarkDao = db.bookmarkDao();
        savedPosts = bookmarkDao.getAllPosts();
        Log.e("TAG", "onViewCreated: " +savedPosts );
        // Only ever sets the flag to true here; onHiddenChanged is what can reset it to false.
        if(savedPosts!=null&& !savedPosts.isEmpty()) {
            hasBlogsTab = true;
        }
    }

    /**
     * isLoad only controls showing the progress dialog; both callbacks hide it, whether or not it
     * was shown.
     */
    private void getBookmarks(Boolean isLoad) {
        if (isLoad){
            getmActivity().showProgressDialog();
        }
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getBookmark(getmActivity().getHeaders(),login.userID);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    // Expects a body shaped as {"apiReturnModel":{"data":{CATEGORY:[items…]}}}.
                    JsonObject apiObject = response.body().getAsJsonObject("apiReturnModel");
                    JsonObject data = apiObject.getAsJsonObject("data");
                    // Tabs, lists and the empty message are reset before rebuilding, so repeated
                    // refreshes do not duplicate tabs or items.
                    binding.tabLayout.removeAllTabs();
                    itemsList.clear();
                    items.clear();
                    postsList.clear();
                    binding.tvNoRecordFound.setVisibility(View.GONE);
                    // A non-empty data object builds the category tabs; otherwise only the local
                    // Blogs tab, or the empty message, can appear.
                    if (data != null && !data.isEmpty()) {
                        setupTabs(data);
                    } else {
                        // No server bookmarks: fall back to the locally saved blogs
                        if (hasBlogsTab) {
                            // Only show Blogs tab if blogs exist
                            TabLayout.Tab blogTab = binding.tabLayout.newTab().setText("Blogs");
                            binding.tabLayout.addTab(blogTab);
                            BlogDatabase db = Room.databaseBuilder(getContext(), BlogDatabase.class, "blog_database")
                                    .allowMainThreadQueries()
                                    .build();
                            BookmarkDao bookmarkDao = db.bookmarkDao();
                            // Re-reads local rows so the list matches the table at response time.
                            savedPosts = bookmarkDao.getAllPosts();
                            postsList = new ArrayList<>();
                            // Rebuilds each Post from its stored row; blog_id and type are not
                            // carried over.
                            for (BookmarkedPost bookmarkedPost : savedPosts) {
                                Post post = new Post();
                                post.id = bookmarkedPost.id;
                                post.wps_subtitle = bookmarkedPost.wps_subtitle;
                                post.featuredMedia = bookmarkedPost.featuredMedia;
                                post.sourceUrl = bookmarkedPost.sourceUrl; // Map sourceUrl
                                // Title
                                Post.Title title = new Post.Title();
                                title.rendered = bookmarkedPost.title; // Map title
                                post.title = title;

                                // Content
                                Post.Content content = new Post.Content();
                                content.rendered = bookmarkedPost.content; // Map content
                                post.content = content;

                                // Excerpt
                                Post.Excerpt excerpt = new Post.Excerpt();
                                excerpt.rendered = bookmarkedPost.excerpt; // Map excerpt
                                post.excerpt = excerpt;

                                postsList.add(post); // Add to the postList for the adapter
                            }
                            RecyclerView.LayoutManager manager = new LinearLayoutManager(getmActivity());
                            binding.rvBookMark.setLayoutManager(manager);
                            BlogAdapter adapter = new BlogAdapter(getmActivity(), postsList);
                            binding.rvBookMark.setAdapter(adapter);

                            // With no posts, the empty message shows and the Blogs tab just added
                            // is removed by matching its text.
                            if (postsList.isEmpty()) {
                                binding.tvNoRecordFound.setVisibility(View.VISIBLE); // Show only if there is no blog
                                // Remove the blog tab if there are no blogs
                                for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                                    TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                                    if (tab != null && "Blogs".equalsIgnoreCase(tab.getText().toString())) {
                                        binding.tabLayout.removeTabAt(i);
                                        break;
                                    }
                                }
                            }
                        }else {
                            binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On failure only the dialog is hidden; tabs and list keep what they showed
                // before.
                getmActivity().hideProgressDialog();
            }
        });
    }
    /**
     * Maps an upper-case server category key to its tab label, for example "ACCOMMODATIONS" to
     * "Stays". Unknown keys are returned unchanged, so they show as-is.
     */
    private String transformCategoryKey(String originalKey) {
        switch (originalKey) {
            case "NATURE":
                return "Nature";
            case "EATS/DRINKS":
                return "Eats/Drinks";
            case "FUN":
                return "Fun";
            case "GETTING AROUND":
                return "Getting Around";
            case "POINTS OF INTEREST":
                return "Points of Interest";
            case "ACCOMMODATIONS":
                return "Stays";
            case "ONLY IN ALBANIA":
                return "Only in Albania";
            case "EVENTS":
                return "Events";
            default:
                return originalKey; // Fallback to original key if no match
        }
    }

    /**
     * Inverse of transformCategoryKey, and it must stay exactly inverse: tab selection uses it to
     * find the data array, for example "Stays" back to "ACCOMMODATIONS". A label without a case
     * here is used as the key unchanged.
     */
    private String reverseTransformCategoryKey(String transformedKey) {
        switch (transformedKey) {
            case "Only in Albania":
                return "ONLY IN ALBANIA";
            case "Nature":
                return "NATURE";
            case "Eats/Drinks":
                return "EATS/DRINKS";
            case "Fun":
                return "FUN";
            case "Getting Around":
                return "GETTING AROUND";
            case "Points of Interest":
                return "POINTS OF INTEREST";
            case "Stays":
                return "ACCOMMODATIONS";
            case "Events":
                return "EVENTS";
            default:
                return transformedKey; // Fallback to original transformedKey if no match found
        }
    }
    /**
     * Keeps only object elements; nulls, primitives and nested arrays are skipped.
     */
    private List<JsonObject> convertJsonArrayToList(JsonArray jsonArray) {
        List<JsonObject> itemsList = new ArrayList<>();
        for (JsonElement element : jsonArray) {
            if (element.isJsonObject()) { // Ensure it's a JsonObject
                itemsList.add(element.getAsJsonObject());
            }
        }
        return itemsList;
    }
    private JsonArray convertListToJsonArray(List<JsonObject> itemsList) {
        JsonArray jsonArray = new JsonArray();
        for (JsonObject jsonObject : itemsList) {
            jsonArray.add(jsonObject);
        }
        return jsonArray;
    }
    /**
     * Builds the tabs in order: All, then Blogs if local posts exist, then each category present
     * in desiredOrder. All shows every item from every non-empty category, including keys that
     * have no entry in desiredOrder and so get no tab of their own.
     */
    private void setupTabs(JsonObject data) {
        binding.tabLayout.removeAllTabs(); // Clear existing tabs

        // Desired order of categories
        List<String> desiredOrder = Arrays.asList("EATS/DRINKS", "ACCOMMODATIONS", "FUN", "ONLY IN ALBANIA", "NATURE", "GETTING AROUND", "EVENTS", "POINTS OF INTEREST");

        List<JsonObject> allItemsArray = new ArrayList<>();
        List<String>keys=new ArrayList<>();
        for (String key : data.keySet()) {
            JsonArray jsonArray = data.getAsJsonArray(key);
            if (jsonArray == null || jsonArray.size() == 0) {
                continue; // Skip empty arrays
            }
            List<JsonObject> jsonObjectList = convertJsonArrayToList(jsonArray);
            allItemsArray.addAll(jsonObjectList);
            keys.add(key);
        }
        // With no non-empty category, returns before any tab is added.
        if (keys.isEmpty()) {
            return;
        }
        TabLayout.Tab allTab = binding.tabLayout.newTab().setText("All");
        binding.tabLayout.addTab(allTab);
        if (hasBlogsTab) {
            // Only show Blogs tab if blogs exist
            TabLayout.Tab blogTab = binding.tabLayout.newTab().setText("Blogs");
            binding.tabLayout.addTab(blogTab);
        }
        // Loop through the desired order to add tabs
        for (String originalKey : desiredOrder) {
            // A key counts here when it is present, even if its array is empty, unlike the keys
            // loop above.
            if (data.has(originalKey)) {  // Ensure the key exists before proceeding
                String transformedKey = transformCategoryKey(originalKey);
                TabLayout.Tab tab = binding.tabLayout.newTab().setText(transformedKey);
                binding.tabLayout.addTab(tab);
            }
        }
        // Adjust margins between tabs
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            // The TabLayout's first child is the strip that holds one view per tab; the margin is
            // 10 raw pixels on each side, not density-scaled.
            View tabView = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
            int marginPx = 10; // Set desired margin in pixels
            layoutParams.setMargins(marginPx, 0, marginPx, 0);
            tabView.requestLayout();
        }
        if (!allItemsArray.isEmpty()) {
            JsonArray jsonArray = convertListToJsonArray(allItemsArray);
            // The first tab added is selected before the listener below is attached, so the All
            // list is loaded explicitly here.
            loadItemsByPriority(jsonArray, "All"); // Load items for the first tab
        } else {
            // Reached when the category arrays held no JSON objects.
            binding.tvNoRecordFound.setVisibility(View.VISIBLE);
            binding.tabLayout.setVisibility(View.GONE);
        }
        // Clearing first keeps refreshes from stacking listeners that each reload the list.
        binding.tabLayout.clearOnTabSelectedListeners();
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's text is its key: "All", "Blogs", or a label that
                // reverseTransformCategoryKey maps back to a server key.
                String transformedKey = tab.getText().toString();

                if (transformedKey.equals("All")) {
                    JsonArray jsonArray = convertListToJsonArray(allItemsArray);
                    loadItemsByPriority(jsonArray, "All"); // Load items for the first tab

                }else if (transformedKey.equals("Blogs")) {
                    // Rebuilds the posts from savedPosts as last read by onHiddenChanged,
                    // onViewCreated or the fallback path.
                    postsList = new ArrayList<>();
                    for (BookmarkedPost bookmarkedPost : savedPosts) {
                        Post post = new Post();
                        post.id = bookmarkedPost.id;
                        post.wps_subtitle = bookmarkedPost.wps_subtitle;
                        post.featuredMedia = bookmarkedPost.featuredMedia;
                        post.sourceUrl = bookmarkedPost.sourceUrl; // Map sourceUrl
                        // Title
                        Post.Title title = new Post.Title();
                        title.rendered = bookmarkedPost.title; // Map title
                        post.title = title;

                        // Content
                        Post.Content content = new Post.Content();
                        content.rendered = bookmarkedPost.content; // Map content
                        post.content = content;

                        // Excerpt
                        Post.Excerpt excerpt = new Post.Excerpt();
                        excerpt.rendered = bookmarkedPost.excerpt; // Map excerpt
                        post.excerpt = excerpt;

                        postsList.add(post); // Add to the postList for the adapter
                    }
                    RecyclerView.LayoutManager manager = new LinearLayoutManager(getmActivity());
                    binding.rvBookMark.setLayoutManager(manager);
                    BlogAdapter adapter = new BlogAdapter(getmActivity(), postsList);
                    binding.rvBookMark.setAdapter(adapter);
                }
                else {
                    String originalKey = reverseTransformCategoryKey(transformedKey);
                    JsonArray itemsArray = data.getAsJsonArray(originalKey);
                    loadItemsByPriority(itemsArray, transformedKey);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
    /**
     * Collects the object elements and sorts them by ascending "priority" when any item has one.
     * Items without it get Integer.MAX_VALUE and go last. For example, priorities 3, 1 and a
     * missing value come out as 1, 3, missing. List.sort is stable, so ties keep server order.
     * When no item has a priority, server order is kept unchanged.
     */
    private void loadItemsByPriority(JsonArray itemsArray, String category) {

        itemsList = new ArrayList<>();
        for (JsonElement element : itemsArray) {
            if (element.isJsonObject()) {
                itemsList.add(element.getAsJsonObject());
            }
        }
        boolean hasPriority = itemsList.stream().anyMatch(item -> item.has("priority"));
        if (hasPriority) {
            itemsList.sort((item1, item2) -> {
                int priority1 = item1.has("priority") ? item1.get("priority").getAsInt() : Integer.MAX_VALUE;
                int priority2 = item2.has("priority") ? item2.get("priority").getAsInt() : Integer.MAX_VALUE;
                return Integer.compare(priority1, priority2);
            });
        }
        JsonArray sortedJsonArray = new JsonArray();
        for (JsonObject obj : itemsList) {
            sortedJsonArray.add(obj);
        }
        loadItemsIntoTab(sortedJsonArray, category);
    }
    /**
     * Calls getAsJsonObject on every element, so the array must hold only objects;
     * loadItemsByPriority guarantees this.
     */
    private void loadItemsIntoTab(JsonArray itemsArray, String category) {
        items = new ArrayList<>();
        for (JsonElement element : itemsArray) {
            JsonObject item = element.getAsJsonObject();
            items.add(item);
        }
        LinearLayoutManager gridLayoutManager=new LinearLayoutManager(getmActivity(),RecyclerView.VERTICAL,false);
        binding.rvBookMark.setLayoutManager(gridLayoutManager);
        BookmarkAdapter adapter = new BookmarkAdapter(mActivity,items, "Bookmark");
        binding.rvBookMark.setAdapter(adapter);
    }
    /**
     * The toolbar's navigation icon, set to the back arrow in onViewCreated, triggers the
     * activity's back handling.
     */
    private void setClicks() {
        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getmActivity().onBackPressedMethod();
            }
        });
    }
}
