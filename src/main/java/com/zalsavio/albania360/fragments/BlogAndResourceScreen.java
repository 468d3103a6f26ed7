/*
 * Shows blog posts in a paginated list, loaded one page at a time from the blog API client.
 * getPost fetches a page and appends its posts. For each post that has a featured media id, it
 * also sends a separate request that fills in the post's sourceUrl later. A scroll listener asks
 * for the next page once the last item is in view, and pull-to-refresh starts again from page 1.
 * The listener, refresh and callbacks share currentPage, isLoading and isLastPage: isLoading
 * blocks overlapping scroll-triggered loads, isLastPage is set when a page comes back empty, and a
 * failed page rolls currentPage back. The profile icon opens the profile screen or the guest
 * screen, depending on whether a login user exists.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalsavio.albania360.Post;
import com.zalsavio.albania360.R;
import com.zalsavio.albania360.adapter.BlogAdapter;
import com.zalsavio.albania360.adapter.BlogResourceAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.apis.RetrofitCallBlogs;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.databinding.FragmentBlogResourceScreenBinding;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlogAndResourceScreen extends BaseFragment {

    FragmentBlogResourceScreenBinding binding;
    /**
     * Filled by getBlogs from the main API; blogResourceAdapter is the adapter getBlogs notifies.
     */
    List<JsonObject> blogList = new ArrayList<>();
    BlogResourceAdapter blogResourceAdapter;
    Login login;

    /**
     * Posts shown in the list; the adapter holds the same list reference, so each change is
     * followed by a notify call.
     */
    List<Post> postsList = new ArrayList<>();
    BlogAdapter blogAdapter;

    /**
     * 1-based number of the latest page requested; it is raised before a scroll-triggered request
     * and rolled back if that page fails.
     */
    int currentPage = 1;
    /**
     * True from the start of a request until its response or failure, so the scroll listener
     * cannot start another load in between.
     */
    boolean isLoading = false;
    /**
     * Set once a page returns no posts, which stops further scroll loads until a refresh clears
     * it.
     */
    boolean isLastPage = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setActivityViews();
        }
    }

    void setActivityViews() {
        getmActivity().setBottomBarVisibility(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentBlogResourceScreenBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        login = getmActivity().getDb().getAppDao().getLoginUser();
        setActivityViews();
        setClicks();
        String blogsTitle = getString(R.string.blogs_resources);
        binding.inclAppBar.materialToolBar.setTitle(blogsTitle);
        binding.inclAppBar.imgPerson.setVisibility(View.VISIBLE);
        binding.inclAppBar.cvCreateItenery.setVisibility(View.GONE);
        binding.inclAppBar.cvCity.setVisibility(View.GONE);
        binding.inclAppBar.imgChat.setVisibility(View.GONE);
        binding.inclAppBar.imgSave.setVisibility(View.GONE);
        binding.inclAppBar.imgShare.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getmActivity());
        binding.rvBlogResource.setLayoutManager(linearLayoutManager);

        blogAdapter = new BlogAdapter(getmActivity(), postsList);
        binding.rvBlogResource.setAdapter(blogAdapter);

        binding.rvBlogResource.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Loads more when the last item is on screen: with 5 visible rows, a first visible
                // index of 15 and 20 items in total, 5 + 15 >= 20, so page currentPage + 1 is
                // requested; firstVisibleItemPosition is -1 for an empty list, which blocks the
                // trigger.
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                if (!isLoading && !isLastPage) {
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                        currentPage++;
                        getPost(currentPage);
                    }
                }
            }
        });
        getPost(currentPage);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets paging state and calls getPost directly, so it does not wait on
                // isLoading.
                currentPage = 1;
                isLastPage = false;
                getPost(currentPage);
            }
        });
    }

    private void getPost(int page) {
        isLoading = true;
        // This checks the currentPage field, not the page argument: page 1 clears the list and
        // shows the full-screen dialog, while later pages show only the inline progress bar.
        if (currentPage == 1) {
            postsList.clear();
            blogAdapter.notifyDataSetChanged();
            getmActivity().showProgressDialog();
        } else {
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        // Uses RetrofitCallBlogs, a separate client from the RetrofitCall used by getBlogs.
        RestApiInterface api = RetrofitCallBlogs.getRetrofit().create(RestApiInterface.class);

        api.getPosts(page).enqueue(new Callback<List<Post>>() {
            @Override
            public void onResponse(Call<List<Post>> call, Response<List<Post>> response) {
                // Every loading indicator is cleared and loading is unlocked before the body is
                // checked, so the flags reset even on an error response.
                getmActivity().hideProgressDialog();
                isLoading = false;
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);

                if (response.isSuccessful() && response.body() != null) {

                    List<Post> body = response.body();
                    if (body.isEmpty()) {
                        isLastPage = true;
                    } else {
                        for (Post post : response.body()) {

                            // A featuredMedia of 0 means there is no image. Otherwise the post is
                            // added at once and its sourceUrl arrives later from a second request,
                            // followed by a full redraw.
                            if (post.featuredMedia != 0) {
                                api.getMediaById(post.featuredMedia).enqueue(new Callback<Post>() {
                                    @Override
                                    public void onResponse(@NonNull Call<Post> call, @NonNull Response<Post> media) {
                                        if (media.isSuccessful() && media.body() != null) {
                                            post.sourceUrl = media.body().sourceUrl;
                                            blogAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    @Override
                                    public void onFailure(@NonNull Call<Post> call, @NonNull Throwable t) {
                                        Log.e("MEDIA_ERROR", String.valueOf(t.getMessage()));
                                    }
                                });
                            }
                            postsList.add(post);
                        }
                        blogAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Rolls back only if no newer page was requested in the meantime: if page 3
                    // fails while currentPage is still 3, it drops to 2 and the next scroll asks
                    // for page 3 again.
                    if (page > 1 && currentPage == page) {
                        currentPage = page - 1;
                    }
                    Log.e("API_ERROR", "Response not successful");
                }
            }


            @Override
            public void onFailure(Call<List<Post>> call, Throwable t) {
                getmActivity().hideProgressDialog();
                // On failure, the dialog, spinner and refresh indicator are hidden, loading is
                // unlocked, and the page counter steps back so the same page is retried.
                isLoading = false;
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
                if (page > 1 && currentPage == page) {
                    currentPage = page - 1;
                }
                Log.e("API_FAILURE", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Expects body.apiReturnModel.data to be an array and appends each element to blogList.
     */
    private void getBlogs() {
        getmActivity().showProgressDialog();
        RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = restApiInterface.getBlogs(getmActivity().getHeaders());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonArray dataArray = response.body().getAsJsonObject("apiReturnModel").getAsJsonArray("data");
                    for (int i = 0; i < dataArray.size(); i++) {
                        JsonObject dataObject = dataArray.get(i).getAsJsonObject();
                        blogList.add(dataObject);
                    }
                    blogResourceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }

    private void setClicks() {
        binding.inclAppBar.imgPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();

                if (login != null) {
                    bundle.putString("email", login.email);

                }
                // A stored login opens MyProfileScreen, and no login opens
                // ContinueAsGuestProfileScreen; both are pushed onto the currently visible frame.
                if (login != null) {
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new MyProfileScreen(), 3);
                } else {
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new ContinueAsGuestProfileScreen(), 3);
                }

            }
        });
        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().onBackPressedMethod();
            }
        });
    }
}
