/*
 * Shows activities grouped into subcategory tabs, optionally limited to one city. Setup runs in
 * onViewStateRestored. It reads an optional city id, configures the app bar and attaches
 * FunAdapter to funList, then requests the subcategories. That response builds one tab per
 * subcategory except Nightlife, and fills subcategoryIds in the same order as the tabs. Selecting
 * a tab maps its position to an id and calls getFunDetails. The details response filters the
 * activities by city and copies them into funList in place. Only the most recent details call may
 * change the list.
 */
package com.zalsavio.albania360.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.adapter.FunAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.databinding.FragmentFunScreenBinding;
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

public class FunScreen extends BaseFragment {

    /**
     * View binding set in onCreateView; every later method reads its views through it, so they
     * must run after the view exists.
     */
    FragmentFunScreenBinding binding;
    FunAdapter funAdapter;
    /**
     * Empty means no city filter, so every activity that has a city is shown; otherwise only
     * activities whose cityId text equals this value.
     */
    String city_id = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Switches the host activity's whole window to adjust-pan soft-input mode, then inflates the
     * binding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentFunScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    /**
     * Whenever this fragment is shown again, the bottom bar is hidden again.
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
     * Runs after the view is created, with a null bundle on first creation, so all one-time view
     * setup lives here.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        setActivityViews();
        // The tab listener is registered before getSubCategories adds any tabs, so selecting the
        // first added tab already reaches getFunDetails.
        setClicks();
        if (getArguments() != null) {
            city_id = getArguments().getString("city_id", "");
        }
        String headerText = getString(R.string.fun);
        binding.inclAppBar.tvTitle.setText(headerText);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        binding.inclAppBar.cvCreateItenery.setVisibility(View.GONE);
        binding.inclAppBar.cvCity.setVisibility(View.GONE);
        binding.inclAppBar.imgChat.setVisibility(View.GONE);
        binding.inclAppBar.imgSave.setVisibility(View.GONE);
        binding.inclAppBar.imgShare.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        binding.rvFun.setLayoutManager(linearLayoutManager);
        // funList is handed to the adapter once; later updates change this same list object rather
        // than replacing it.
        funAdapter = new FunAdapter(getmActivity(), funList);
        binding.rvFun.setAdapter(funAdapter);
        getSubCategories();


    }

    /**
     * Rows currently shown by the adapter, cleared when a request starts and refilled with the
     * filtered response.
     */
    List<JsonObject> funList = new ArrayList<>();
    /**
     * Parallel to the tabs: entry i is the subcategory id of tab i. Nightlife is left out of both,
     * so positions stay aligned.
     */
    private List<Integer> subcategoryIds = new ArrayList<>();
    /**
     * The most recent details request; responses from any other call are ignored.
     */
    private Call<JsonObject> detailsCall;

    private void getSubCategories() {
        getmActivity().showProgressDialog();
        RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        // Requests the subcategories for a fixed category argument, with the activity's request
        // headers.
        Call<JsonObject> call = restApiInterface.getSubCategory(getmActivity().getHeaders(), "5");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject parentData = response.body();
                    JsonObject apiReturnModel = parentData.getAsJsonObject("apiReturnModel");
                    JsonArray dataArray = apiReturnModel.getAsJsonArray("data");

                    // Existing tabs are removed before the new ones are built, so only the latest
                    // response's subcategories appear.
                    binding.tabLayout.removeAllTabs();
                    for (int i = 0; i < dataArray.size(); i++) {
                        JsonObject categoryObj = dataArray.get(i).getAsJsonObject();
                        String subcategoryName = categoryObj.get("name").getAsString();
                        int subcategoryId = categoryObj.get("subcategoryId").getAsInt();
                        // Any subcategory named Nightlife, in any letter case, gets neither a tab
                        // nor an id.
                        if(!subcategoryName.equalsIgnoreCase("Nightlife")){
                            // The id is added before its tab. Adding the first tab to an empty
                            // TabLayout selects it and fires onTabSelected at once, and that
                            // handler needs the id already stored at position 0.
                            subcategoryIds.add(subcategoryId);
                            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(subcategoryName));
                        }
                    }

                    for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                        // The TabLayout's first child is the strip that holds one view per tab in
                        // tab order; each tab view gets 10 pixels of left and right margin.
                        View child = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
                        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                        p.setMargins(10, 0, 10, 0);
                        child.requestLayout();
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }


    private void setClicks() {
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();

                // Guards against a tab position with no stored id, in which case the selection is
                // ignored.
                if (position < subcategoryIds.size()) {
                    int selectedSubcategoryId = subcategoryIds.get(position); // Get the stored ID
                    getFunDetails(selectedSubcategoryId);

                    // Use the ID as needed
                    Log.d("TAG", "Selected Subcategory ID: " + selectedSubcategoryId);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Optional: Handle tab unselected
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Optional: Handle tab reselected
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
     * Loads the activities for one subcategory. Rapid tab switches can start several calls, and
     * detailsCall decides which response wins.
     */
    private void getFunDetails(int subcategoryId) {
        getmActivity().showProgressDialog();
        // Cleared up front so the previous subcategory's rows are not shown while the new request
        // runs. The adapter is notified here.
        funList.clear();
        funAdapter.notifyDataSetChanged();
        String language = LanguagePrefs.getSavedLanguage(requireContext());
        // English is sent as an empty language value; any other saved code is passed unchanged.
        if (language.equals("en")) {
            language = "";
        } else {
            language = LanguagePrefs.getSavedLanguage(requireContext());
        }
        RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = restApiInterface.getFunDetails(getmActivity().getHeaders(), subcategoryId,language);
        // Recorded before enqueue so the response check below compares against this exact call.
        detailsCall = call;
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                // The dialog is hidden even for a superseded response, and only then is that
                // response dropped.
                if (call != detailsCall) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject parentData = response.body();
                    JsonObject apiReturnModel = parentData.getAsJsonObject("apiReturnModel");
                    // A JSON null data field goes to the no-record state; the list stays empty
                    // from the clear at the start.
                    if (!apiReturnModel.get("data").isJsonNull()) {
                        JsonArray dataArray = apiReturnModel.getAsJsonArray("data");
                        List<JsonObject> filteredActivities = new ArrayList<>(); // Create a new list

                        for (JsonElement element : dataArray) {
                            JsonObject activityObj = element.getAsJsonObject();

                            // Check if "cityId" is not null
                            if (!activityObj.get("cityId").isJsonNull()) {
                                String cityIdType = activityObj.get("cityId").getAsString();
                                if (city_id.equalsIgnoreCase("")) {
                                    filteredActivities.add(activityObj);
                                }
                                // Filter where cityId matches city_id
                                if (cityIdType != null && cityIdType.equals(city_id)) {
                                    filteredActivities.add(activityObj);
                                }
                            }
                        }

// Clear previous data and add the filtered list

                        funList.clear();
                        funList.addAll(filteredActivities);
                        funAdapter.notifyDataSetChanged();

                        // The empty message and the list swap visibility, so only one of them
                        // shows at a time.
                        if (funList.size() == 0) {
                            binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                            binding.rvFun.setVisibility(View.GONE);
                        } else {
                            binding.tvNoRecordFound.setVisibility(View.GONE);
                            binding.rvFun.setVisibility(View.VISIBLE);
                        }


                    } else {
                        binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                        binding.rvFun.setVisibility(View.GONE);
                    }

                } else {
                    // An unsuccessful or empty response shows the no-record message over the list
                    // already cleared at the start.
                    binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                    binding.rvFun.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On failure only the dialog is hidden; the list stays cleared from the start of
                // this method.
                getmActivity().hideProgressDialog();
            }
        });
    }


}
