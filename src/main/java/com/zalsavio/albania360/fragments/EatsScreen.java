/*
 * Lists places to eat and drink under tabs of subcategories, and each tab loads its own entries
 * into a RecyclerView. onViewCreated reads the optional city filter, sets up the adapter over
 * eatsList and calls getSubCategories. That method builds one tab per subcategory and records its
 * id in subcategoryIds at the same index. Selecting a tab calls getEatDetails with that id.
 * getEatDetails refills eatsList in place after filtering by city and sorting by priority, so the
 * adapter, which holds the same list, only needs notifying.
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
import com.zalsavio.albania360.databinding.FragmentEatsScreenBinding;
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

public class EatsScreen extends BaseFragment {

    FragmentEatsScreenBinding binding;
    Login login;
    StaysAdapter staysAdapter;
    /**
     * This list is handed to the adapter once and is only cleared and refilled afterwards, so the
     * adapter always reads this same object.
     */
    List<JsonObject> eatsList =new ArrayList<>();
    /**
     * Index i holds the subcategory id of tab i. The tab-selection listener relies on this order
     * matching the tabs.
     */
    private List<Integer> subcategoryIds = new ArrayList<>();
    /**
     * The most recent details request; responses from any other call are ignored.
     */
    private Call<JsonObject> detailsCall;
    /**
     * An empty string means no city filter. A "city_id" argument that is missing leaves it
     * empty.
     */
    String city_id="";
    
    public EatsScreen() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentEatsScreenBinding.inflate(inflater, container, false);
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
        // login is read once here and only decides which profile screen the person icon opens.
        login = getmActivity().getDb().getAppDao().getLoginUser();
        setActivityViews();
        setClicks();
        if (getArguments()!=null){
            city_id=getArguments().getString("city_id", "");
        }
        String title=getString(R.string.eats_drink);
        binding.inclAppBar.tvTitle.setText(title);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        binding.inclAppBar.cvCreateItenery.setVisibility(View.GONE);
        binding.inclAppBar.cvCity.setVisibility(View.GONE);
        binding.inclAppBar.imgChat.setVisibility(View.GONE);
        binding.inclAppBar.imgSave.setVisibility(View.GONE);
        binding.inclAppBar.imgShare.setVisibility(View.GONE);
        LinearLayoutManager ll = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        binding.rvStays.setLayoutManager(ll);
        staysAdapter = new StaysAdapter(getmActivity(),"Eats",eatsList);
        binding.rvStays.setAdapter(staysAdapter);
        // Both the tabs and the first detail load come from this call, because adding the first
        // tab selects it.
        getSubCategories();
    }

    /**
     * Loads the entries of one subcategory. The list is emptied and the adapter notified before
     * the request, so the previous tab's entries disappear at once.
     */
    private void getEatDetails(int subCategoryId) {
        getmActivity().showProgressDialog();
        eatsList.clear();
        staysAdapter.notifyDataSetChanged();
        // English is sent as an empty language code; any other saved code is sent unchanged.
        String language_code=LanguagePrefs.getSavedLanguage(requireContext()).equals("en")?"":LanguagePrefs.getSavedLanguage(requireContext());
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getAllEatDetails(getmActivity().getHeaders(), subCategoryId,language_code);
        // Recorded before enqueue so the callbacks can tell whether a newer tab selection has
        // replaced this request.
        detailsCall = call;
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The dialog is hidden before the staleness check because every request showed
                // one, so a stale response still hides the dialog its own request showed.
                getmActivity().hideProgressDialog();
                if (call != detailsCall) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject body = response.body();
                    if(!body.getAsJsonObject("apiReturnModel").get("data").isJsonNull()){
                        JsonArray jsonArrayData = body.getAsJsonObject("apiReturnModel").getAsJsonArray("data");
                        List<JsonObject> filteredList = new ArrayList<>();
                        for (JsonElement jsonElement : jsonArrayData) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            // Entries whose cityId is JSON null are dropped, even when no city
                            // filter is set.
                            if (!jsonObject.get("cityId").isJsonNull()) {
                                // getAsString turns a numeric id into text, so a cityId of 12
                                // becomes "12" and matches a city_id of "12".
                                String cityId = jsonObject.get("cityId").getAsString();
                                if(city_id.equalsIgnoreCase("")){
                                    filteredList.add(jsonObject);
                                }
                                if (cityId != null && cityId.equals(city_id)) {
                                    filteredList.add(jsonObject);
                                }
                            }
                        }
                        // Sorts ascending by priority: priorities 3, 1, 2 come out as 1, 2, 3.
                        // Collections.sort is stable, so equal priorities keep the server's order.
                        // Integer.compare avoids the overflow that subtraction could hit.
                        Collections.sort(filteredList, new Comparator<JsonObject>() {
                            @Override
                            public int compare(JsonObject o1, JsonObject o2) {
                                int key1 = o1.get("priority").getAsInt();
                                int key2 = o2.get("priority").getAsInt();
                                return Integer.compare(key1, key2);
                            }
                        });
                        eatsList.clear();
                        eatsList.addAll(filteredList);
                        staysAdapter.notifyDataSetChanged();
                        // If filtering leaves nothing, the no-record text replaces the list.
                        if (eatsList.size() == 0) {
                            binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                            binding.rvStays.setVisibility(View.GONE);
                        } else {
                            binding.tvNoRecordFound.setVisibility(View.GONE);
                            binding.rvStays.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // A JSON null "data" field is treated as no entries.
                        binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                        binding.rvStays.setVisibility(View.GONE);
                    }
                } else {
                    // An error status or an empty body is shown the same way as no entries.
                    binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                    binding.rvStays.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
                if (call != detailsCall) {
                    return;
                }
                // The list was cleared when the request started, so this notify leaves the
                // RecyclerView empty behind the no-record text.
                staysAdapter.notifyDataSetChanged();
                binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                binding.rvStays.setVisibility(View.GONE);
            }
        });
    }

    private void getSubCategories() {
        getmActivity().showProgressDialog();
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getSubCategory(getmActivity().getHeaders(), "2");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject body = response.body();
                    JsonArray jsonArrayData = body.getAsJsonObject("apiReturnModel").getAsJsonArray("data");

                    binding.tabLayout.removeAllTabs();

                    for (int i = 0; i < jsonArrayData.size(); i++) {
                        JsonObject jsonObjectCategory = jsonArrayData.get(i).getAsJsonObject();
                        String name = jsonObjectCategory.get("name").getAsString();
                        int id = jsonObjectCategory.get("subcategoryId").getAsInt();
                        // These two names are skipped, so their ids never enter subcategoryIds and
                        // no tab is made for them.
                        if (name.equalsIgnoreCase("Agrotourisms") || name.equalsIgnoreCase("Bakeries")) {
                            continue;
                        }
                        // The id is stored before the tab is added. Adding the first tab to an
                        // empty TabLayout selects it, which fires onTabSelected, and that handler
                        // needs the id already at this index.
                        subcategoryIds.add(id);
                        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(name));
                    }
                    for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                        // Child 0 of the TabLayout holds the tab views. Each tab gets 10-pixel
                        // left and right margins, and requestLayout applies the change.
                        View tab = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
                        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                        p.setMargins(10, 0, 10, 0); // left, top, right, bottom
                        tab.requestLayout();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On failure no tabs are added, so no detail request is ever made.
                getmActivity().hideProgressDialog();
            }
        });
    }

    private void setClicks() {
        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getmActivity().onBackPressedMethod();
            }
        });
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The bounds check ignores a tab with no recorded id instead of throwing.
                if (position < subcategoryIds.size()) {
                    int subCategoryId = subcategoryIds.get(position);
                    getEatDetails(subCategoryId);
                    Log.d("TAG", "Selected Subcategory ID: " + subCategoryId);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        binding.inclAppBar.imgPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A stored login opens the profile screen; without one, the guest profile screen
                // opens.
                if (login!=null){
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new MyProfileScreen(), 3);
                }else{
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new ContinueAsGuestProfileScreen(), 3);
                }

            }
        });
    }

}
