/*
 * Lists stays grouped into subcategory tabs, optionally limited to one city passed in the
 * arguments. onViewCreated sets up the toolbar and the list, then getSubCategories loads the tab
 * names and keeps their ids in subcategoryIds at the same index as each tab. Selecting a tab looks
 * up that id and calls getStayDetails, which filters the returned stays by city, sorts them by
 * priority and replaces the contents of staysList, a list the adapter shares. Only the latest
 * details request may update the list, so switching tabs quickly cannot let an older reply
 * overwrite a newer one.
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

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.adapter.StaysAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.databinding.FragmentStaysScreenBinding;
import com.zalsavio.albania360.utils.LanguagePrefs;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StaysScreen extends BaseFragment {
    FragmentStaysScreenBinding binding;
    Login login;
    /**
     * This is the same list instance handed to StaysAdapter; it is cleared and refilled in place
     * so notifyDataSetChanged shows the new rows.
     */
    List<JsonObject> staysList = new ArrayList<>();
    StaysAdapter staysAdapter;
    /**
     * Runs parallel to the tabs: index i holds the subcategory id of tab i.
     */
    private List<Integer> subcategoryIds = new ArrayList<>();
    /**
     * The most recent details request; responses from any other call are ignored.
     */
    private Call<JsonObject> detailsCall;
    /**
     * An empty value means no city filter; it is replaced by the "city_id" argument when arguments
     * exist.
     */
    String city_id = "";

    public StaysScreen() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Inflate the layout for this fragment
        binding = FragmentStaysScreenBinding.inflate(inflater, container, false);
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
        login = getmActivity().getDb().getAppDao().getLoginUser();
        setActivityViews();
        setClicks();

        if (getArguments() != null) {
            // getString returns null when the key is absent, and with a null city_id the filter in
            // getStayDetails keeps no stays.
            city_id = getArguments().getString("city_id");
        }
        String stays = getString(R.string.stays);
        binding.inclAppBar.tvTitle.setText(stays);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        binding.inclAppBar.cvCreateItenery.setVisibility(View.GONE);
        binding.inclAppBar.cvCity.setVisibility(View.GONE);
        binding.inclAppBar.imgChat.setVisibility(View.GONE);
        binding.inclAppBar.imgSave.setVisibility(View.GONE);
        binding.inclAppBar.imgShare.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        binding.rvStays.setLayoutManager(linearLayoutManager1);
        staysAdapter = new StaysAdapter(getmActivity(), "Stays", staysList);
        binding.rvStays.setAdapter(staysAdapter);
        // Tabs are added only after this request returns. Adding the first tab to an empty
        // TabLayout selects it, which fires the listener registered in setClicks and so starts the
        // first details request; that is why setClicks must run before this call.
        getSubCategories();
    }

    private void getSubCategories() {
        getmActivity().showProgressDialog();
        RetrofitCall.getRetrofit().create(RestApiInterface.class).getSubCategory(getmActivity().getHeaders(), "1").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                // On an unsuccessful reply or a failure no tabs are built and no details are
                // loaded; the progress dialog is closed either way.
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    JsonObject apiReturnModel = jsonObject.getAsJsonObject("apiReturnModel");
                    JsonArray data = apiReturnModel.getAsJsonArray("data");
                    // Tabs and ids are cleared together so their indices stay aligned.
                    binding.tabLayout.removeAllTabs();
                    subcategoryIds.clear();
                    for (int i = 0; i < data.size(); i++) {
                        JsonObject subcategory = data.get(i).getAsJsonObject();
                        String name = subcategory.get("name").getAsString();
                        int subcategoryId = subcategory.get("subcategoryId").getAsInt();
                        subcategoryIds.add(subcategoryId);
                        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(name));
                    }
                    // Child 0 of the TabLayout holds the tab views; each one gets a left and right
                    // margin of 10 raw pixels.
                    for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                        View tab = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                        params.setMargins(10, 0, 10, 0);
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

    private void getStayDetails(int subcategoryId) {
        String savedLanguage;
        // English is sent as an empty language value; any other saved code is sent unchanged.
        if (LanguagePrefs.getSavedLanguage(requireContext()).equals("en")) {
            savedLanguage = "";
        } else {
            savedLanguage = LanguagePrefs.getSavedLanguage(requireContext());
        }
        Call<JsonObject> call = RetrofitCall.getRetrofit().create(RestApiInterface.class).getAllStayDetails(getmActivity().getHeaders(), subcategoryId, savedLanguage);
        // Stored before enqueue so both callbacks can compare their call against it.
        detailsCall = call;
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A reply to a request that has since been replaced is dropped. Example: the user
                // selects tab A and then tab B; detailsCall now holds B's call, so A's late reply
                // returns here.
                if (call != detailsCall) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    if (!jsonObject.getAsJsonObject("apiReturnModel").get("data").isJsonNull()) {
                        JsonArray data = jsonObject.getAsJsonObject("apiReturnModel").getAsJsonArray("data");
                        List<JsonObject> filteredList = new ArrayList<>();
                        for (JsonElement element : data) {
                            JsonObject stay = element.getAsJsonObject();
                            String name = stay.get("subcategoryName").getAsString();
                            // Stays whose cityId is null are never listed, even when no city
                            // filter is set.
                            if (!stay.get("cityId").isJsonNull()) {
                                String cityId = stay.get("cityId").getAsString();
                                // With an empty filter every stay that has a city is kept;
                                // otherwise only stays whose cityId string exactly equals city_id
                                // are kept.
                                if (city_id != null && city_id.equalsIgnoreCase("")) {
                                    filteredList.add(stay);
                                }
                                if (cityId != null && cityId.equals(city_id)) {
                                    filteredList.add(stay);
                                }
                            }
                        }
                        // Sorted by ascending priority, so priorities 3, 1, 2 display as 1, 2, 3.
                        Collections.sort(filteredList, new Comparator<JsonObject>() {
                            @Override
                            public int compare(JsonObject o1, JsonObject o2) {
                                int priority1 = o1.get("priority").getAsInt();
                                int priority2 = o2.get("priority").getAsInt();
                                return Integer.compare(priority1, priority2);
                            }
                        });
                        staysList.clear();
                        staysList.addAll(filteredList);
                        staysAdapter.notifyDataSetChanged();
                        // An empty filtered result, null data, an unsuccessful reply and a failure
                        // all show the no-record text in place of the list.
                        if (staysList.size() == 0) {
                            binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                            binding.rvStays.setVisibility(View.GONE);
                        } else {
                            binding.tvNoRecordFound.setVisibility(View.GONE);
                            binding.rvStays.setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                        binding.rvStays.setVisibility(View.GONE);
                    }
                } else {
                    binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                    binding.rvStays.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (call != detailsCall) {
                    return;
                }
                binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                binding.rvStays.setVisibility(View.GONE);
            }
        });
    }

    private void setClicks() {
        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().onBackPressedMethod();
            }
        });
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int selectedTabIndex = tab.getPosition();
                // Guards against a tab position that has no recorded id.
                if (selectedTabIndex < subcategoryIds.size()) {
                    int selectedSubcategoryId = subcategoryIds.get(selectedTabIndex);
                    getStayDetails(selectedSubcategoryId);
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
    }
}
