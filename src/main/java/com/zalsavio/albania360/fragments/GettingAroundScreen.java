/*
 * Shows transport information for one fixed subcategory group as tabs, one per subcategory, with a
 * list of details beneath them. onViewCreated registers the tab listener, requests the
 * subcategories and attaches the adapter; the subcategory response rebuilds the tabs together with
 * a parallel list of ids indexed by tab position. Selecting a tab looks up its id and requests
 * that subcategory's details, which replace the contents of the list the adapter was built with.
 * Only the latest details request may change the views, and the no-record text replaces the list
 * when the data is null or empty or the request fails.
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

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.adapter.TransportAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.databinding.FragmentGettingAroundScreenBinding;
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

public class GettingAroundScreen extends BaseFragment {
    FragmentGettingAroundScreenBinding binding;
    TransportAdapter transportAdapter;
    /**
     * Shared with transportAdapter; getTransportDetails changes its contents in place instead of
     * assigning a new list, so the instance handed to the adapter's constructor keeps receiving
     * the data.
     */
    List<JsonObject> transportList = new ArrayList<>();
    /**
     * Parallel to the tabs: entry i is the subcategoryId of tab i, which onTabSelected relies on
     * to map a position to an id.
     */
    private List<Integer> subcategoryIds = new ArrayList<>();
    /**
     * The most recent details request; responses from any other call are ignored.
     */
    private Call<JsonObject> detailsCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the soft keyboard opens.
        getActivity().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentGettingAroundScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again after being hidden does not pass through onViewCreated, so the
        // bottom bar is hidden again here.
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
        // The listener must be registered before the subcategory response adds tabs, because
        // adding the first tab to an empty TabLayout selects it and fires onTabSelected, which
        // loads the first subcategory's details.
        setClicks();

        String callName = getString(R.string.getting_around);
        binding.inclAppBar.tvTitle.setText(callName);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);

        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        binding.inclAppBar.cvCreateItenery.setVisibility(View.GONE);
        binding.inclAppBar.cvCity.setVisibility(View.GONE);
        binding.inclAppBar.imgChat.setVisibility(View.GONE);
        binding.inclAppBar.imgSave.setVisibility(View.GONE);
        binding.inclAppBar.imgShare.setVisibility(View.GONE);

        // The request is asynchronous and its callback runs after this method returns, so the
        // adapter set below is already in place before any details arrive.
        getSubCategories();
        // Initialize RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(),
                LinearLayoutManager.VERTICAL, false);
        binding.rvNature.setLayoutManager(layoutManager); // Set LayoutManager

// Initialize the adapter and set it to the RecyclerView
        transportAdapter = new TransportAdapter(getmActivity(), transportList);
        binding.rvNature.setAdapter(transportAdapter);

    }

    private void getSubCategories() {

        getmActivity().showProgressDialog();
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        apiInterface.getSubCategory(getmActivity().getHeaders(), "6").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                // An unsuccessful response or a null body leaves the tabs and the list as they
                // were. onFailure leaves them as well, and both paths hide the progress dialog.
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject result = response.body();
                    // Expects the body to hold apiReturnModel with a data array whose items carry
                    // name and subcategoryId.
                    JsonObject apiReturnModel = result.getAsJsonObject("apiReturnModel");
                    JsonArray data = apiReturnModel.getAsJsonArray("data");
                    // Clear existing tabs
                    binding.tabLayout.removeAllTabs();
                    // Tabs and ids are cleared together so tab positions and list indexes stay
                    // aligned.
                    subcategoryIds.clear(); // Clear previous IDs

                    // Populate TabLayout with data dynamically
                    for (int i = 0; i < data.size(); i++) {
                        JsonObject item = data.get(i).getAsJsonObject();
                        String tabTitle = item.get("name").getAsString();
                        // The id is stored before addTab because the first addTab selects its tab
                        // at once, and the listener needs subcategoryIds to hold that id already.
                        int subcategoryId = item.get("subcategoryId").getAsInt();

                        // Store subcategoryId in the list
                        subcategoryIds.add(subcategoryId);

                        // Add title to TabLayout
                        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabTitle));
                    }
                    for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                        // The TabLayout's first child is treated as the container of the tab
                        // views, child i being tab i; each gets 10px left and right margins, and
                        // requestLayout applies the new params.
                        View tab = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                        params.setMargins(10, 0, 10, 0); // Set left, top, right, bottom margins
                        tab.requestLayout();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }

    private void getTransportDetails(int subcategoryId) {
        String languageCode = LanguagePrefs.getSavedLanguage(requireContext());
        // English is sent to the API as an empty language code; any other saved code is sent as
        // stored.
        if (LanguagePrefs.getSavedLanguage(requireContext()).equals("en")) {
            languageCode = "";
        }
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getTransportDetail(getmActivity().getHeaders(), subcategoryId, languageCode);
        // Recorded before enqueue so both callbacks can compare against it. Example: tap tab A
        // then tab B quickly; detailsCall now points to B's call, so A's late response fails the
        // check and is dropped.
        detailsCall = call;
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (call != detailsCall) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject fullResponse = response.body();
                    JsonObject jsonObject = fullResponse.getAsJsonObject("apiReturnModel");

                    // Check if "data" is null
                    if (jsonObject.get("data").isJsonNull()) {
                        binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                        binding.rvNature.setVisibility(View.GONE);
                    } else {
                        JsonArray dataArray = jsonObject.getAsJsonArray("data");

                        // Items are collected in a temporary list first, so a failing element
                        // conversion leaves the shown list unchanged.
                        List<JsonObject> temp = new ArrayList<>();
                        for (JsonElement element : dataArray) {
                            temp.add(element.getAsJsonObject());
                        }

                        // Update the data in adapter
                        transportList.clear();
                        transportList.addAll(temp);
                        // notifyDataSetChanged redraws every row because the whole list has been
                        // replaced.
                        transportAdapter.notifyDataSetChanged(); // Notify adapter of data change
                        // A data array that is present but empty also counts as no records.
                        if (transportList.size() == 0) {
                            binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                            binding.rvNature.setVisibility(View.GONE);
                        } else {
                            binding.tvNoRecordFound.setVisibility(View.GONE);
                            binding.rvNature.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Handle the case when the response is not successful or body is null
                    binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                    binding.rvNature.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Stale failures are ignored like stale responses; only the latest request's
                // failure hides the list.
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
                int position = tab.getPosition();

                // Get the subcategoryId for the selected tab
                if (position < subcategoryIds.size()) {
                    int selectedSubcategoryId = subcategoryIds.get(position);
                    getTransportDetails(selectedSubcategoryId);

                    Log.d("TAG", "Selected Subcategory ID: " + selectedSubcategoryId);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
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
