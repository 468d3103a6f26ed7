/*
 * Lists nature places grouped in tabs, with one tab per subcategory returned for the argument "3",
 * optionally narrowed to the city passed in the arguments. getSubCategories rebuilds the tabs
 * together with subcategoryIds, so tab position i maps to index i of subcategoryIds. Selecting a
 * tab calls getNatureDetails with that id. Each details request is stored in detailsCall and
 * replies from any earlier call are dropped, so fast tab switches cannot show a stale list. The
 * list given to the adapter is cleared and refilled in place, and then the adapter is told to
 * redraw.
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.adapter.NatureAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.databinding.FragmentNatureScreenBinding;
import com.zalsavio.albania360.utils.LanguagePrefs;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NatureScreen extends BaseFragment {
    FragmentNatureScreenBinding binding;
    NatureAdapter natureAdapter;
    /**
     * Passed to the adapter at construction and only changed in place afterwards, never
     * reassigned.
     */
    List<JsonObject> natureList = new ArrayList<>();
    /**
     * Parallel to the tabs: entry i is the id for tab i. It is cleared and refilled together with
     * the tabs.
     */
    private List<Integer> subcategoryIds = new ArrayList<>();
    /**
     * The most recent details request; responses from any other call are ignored.
     */
    private Call<JsonObject> detailsCall;
    /**
     * Empty means no city filter; otherwise only items whose cityId exactly equals this value are
     * shown.
     */
    String city_id="";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity appCompatActivity = getActivity();
        appCompatActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentNatureScreenBinding.inflate(inflater, container, false);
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

        setActivityViews();
        // The tab listener is attached before getSubCategories runs, so it already sees the first
        // tab being selected when the tabs are added.
        setClicks();

        if (getArguments() != null) {
            // A missing or null "city_id" keeps the empty default, which means no filter.
            city_id = getArguments().getString("city_id", "");

        }

        String title= getString(R.string.nature);
        // Set the title text in the app bar
        binding.inclAppBar.tvTitle.setText(title);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);

        binding.inclAppBar.cvCreateItenery.setVisibility(View.GONE);
        binding.inclAppBar.cvCity.setVisibility(View.GONE);
        binding.inclAppBar.imgChat.setVisibility(View.GONE);
        binding.inclAppBar.imgSave.setVisibility(View.GONE);
        binding.inclAppBar.imgShare.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false);

        binding.rvNature.setLayoutManager(linearLayoutManager);

        natureAdapter =new NatureAdapter(getmActivity(),natureList);

        binding.rvNature.setAdapter(natureAdapter);

        // Starts the chain: the subcategory reply builds the tabs, and selecting the first tab
        // loads its details.
        getSubCategories();
    }

    private void getSubCategories() {
        getmActivity().showProgressDialog();
        RetrofitCall.getRetrofit().create(RestApiInterface.class).getSubCategory(getmActivity().getHeaders(),"3").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The progress dialog is hidden in both callbacks; the details requests show no
                // progress dialog.
                getmActivity().hideProgressDialog();

                if (response.isSuccessful() && response.body() != null) {

                    JsonObject jsonResponse = response.body();

                    // Expects apiReturnModel.data to be an array of objects, each with a name and
                    // a subcategoryId.
                    JsonArray categoryListData = jsonResponse.getAsJsonObject("apiReturnModel").getAsJsonArray("data");

                    // Old tabs and ids are cleared together so that positions and ids stay
                    // aligned.
                    binding.tabLayout.removeAllTabs();
                    subcategoryIds.clear();

                    for (int i = 0; i < categoryListData.size(); i++) {
                        JsonObject category = categoryListData.get(i).getAsJsonObject();
                        String categoryName = category.get("name").getAsString();
                        int subcategoryId = category.get("subcategoryId").getAsInt();

                        // The id is added before its tab because TabLayout selects the first tab
                        // added to an empty layout and fires onTabSelected right away. Position 0
                        // must already have an id for the size check there to pass.
                        subcategoryIds.add(subcategoryId);
                        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(categoryName));

                    }

                    for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                        // The tab views are children of the TabLayout's first child, in the same
                        // order as the tabs. The margins are raw pixels: 10 px on each side.
                        View tab = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                        layoutParams.setMargins(10, 0, 10, 0); // Add margin to the tab
                        tab.requestLayout();
                    }

                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On a network failure no tabs are built, so no details request is made.
                getmActivity().hideProgressDialog();
            }
        });
    }

    private void getNatureDetails(int subcategoryId) {

        // English sends an empty language value, and any other saved code is sent as is: for
        // example, "fr" goes out as "fr".
        String language = LanguagePrefs.getSavedLanguage(requireContext()).equals("en") ? "" : LanguagePrefs.getSavedLanguage(requireContext());

        Call<JsonObject> call = RetrofitCall.getRetrofit().create(RestApiInterface.class).getAllNatureDetails(getmActivity().getHeaders(),subcategoryId,language);
        // Recorded before enqueue so that the callbacks can compare against it.
        detailsCall = call;
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A reply to an older request is dropped: after tab A and then tab B, A's late
                // reply finds detailsCall pointing at B's call and returns here.
                if (call != detailsCall) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {

                    JsonObject jsonResponse = response.body();
                    // A JSON null data field shows the empty state.
                    if(!jsonResponse.getAsJsonObject("apiReturnModel").get("data").isJsonNull()) {
                        JsonArray categoryListData = jsonResponse.getAsJsonObject("apiReturnModel").getAsJsonArray("data");
                        List<JsonObject> newBooksList = new ArrayList<>();
                        for (JsonElement bookElement : categoryListData) {
                            JsonObject book = bookElement.getAsJsonObject();

                            // Items whose cityId is JSON null are skipped even when no city filter
                            // is set.
                            if (!book.get("cityId").isJsonNull()) {
                                String cityId = book.get("cityId").getAsString();
                                // With no filter set, every item that has a cityId is kept.
                                if (city_id.equalsIgnoreCase("")){
                                    newBooksList.add(book);
                                }
                                // With city_id "12", an item whose cityId is "12" is kept and one
                                // with "7" is dropped.
                                if ((cityId != null) && cityId.equals(city_id)) {
                                    newBooksList.add(book);
                                }
                            }
                        }

                        // Only the reply to the latest tab's request gets here, so it fills the
                        // list.
                        natureList.clear();
                        natureList.addAll(newBooksList);
                        natureAdapter.notifyDataSetChanged();

                        // The empty state swaps the list for the label, and the reverse happens
                        // when items exist.
                        if (natureList.size() == 0) {
                            binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                            binding.rvNature.setVisibility(View.GONE);
                        } else {
                            binding.tvNoRecordFound.setVisibility(View.GONE);
                            binding.rvNature.setVisibility(View.VISIBLE);
                        }
                    }else {
                        binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                        binding.rvNature.setVisibility(View.GONE);
                    }
                }else {
                    binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                    binding.rvNature.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Same staleness rule as in onResponse, so the failure of an abandoned request
                // does not blank the current list.
                if (call != detailsCall) {
                    return;
                }
                binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                binding.rvNature.setVisibility(View.GONE);
            }
        });

    }

    private void setClicks() {
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabPosition = tab.getPosition(); // Get the position of the selected tab

                // Check if the position is within the range of subcategoryIds list
                if (tabPosition < subcategoryIds.size()) {
                    int subcategoryId = subcategoryIds.get(tabPosition); // Get the subcategory ID associated with the tab

                   // Each selection issues a new request; the previous one is not cancelled, only
                   // ignored when it answers.
                   getNatureDetails(subcategoryId);

                    Log.d("TAG", "Selected Subcategory ID: " + subcategoryId);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Do nothing
            }

            // Tapping the already selected tab does nothing, so the list is not reloaded.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Do nothing
            }
        });

        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getmActivity().onBackPressedMethod();

            }
        });
    }
}
