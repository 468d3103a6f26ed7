/*
 * Shows a tabbed list of subcategory entries. After the view is built it fetches the
 * subcategories, adds one tab per entry and stores each id at the same index, and selecting a tab
 * loads that subcategory's entries into the RecyclerView. TabLayout selects the first tab added on
 * its own, and that selection triggers the first details load, so the tab listener must be
 * attached in setClicks before getSubCategories runs. An optional city_id argument narrows the
 * shown entries to one city, and only the latest details request may update the list.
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
import com.zalsavio.albania360.adapter.OnlyAlbaniaAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.databinding.FragmentOnlyOnAlbaniaBinding;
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

public class OnlyInAlbaniaScreen extends BaseFragment {

    FragmentOnlyOnAlbaniaBinding binding;
    OnlyAlbaniaAdapter onlyAlbaniaAdapter;

    /**
     * Handed to the adapter in onViewCreated and afterwards only cleared and refilled, never
     * reassigned, with notifyDataSetChanged after each change.
     */
    List<JsonObject> onlyAlbaniaList = new ArrayList<>();
    /**
     * Entry i holds the subcategoryId for the tab at position i, which is how onTabSelected turns
     * a tab position into a request parameter.
     */
    private List<Integer> subcategoryIds = new ArrayList<>();
    /**
     * The most recent details request; responses from any other call are ignored.
     */
    private Call<JsonObject> detailsCall;
    /**
     * Empty means no city filter; otherwise only entries whose cityId, read as a string, equals
     * this value are listed.
     */
    String city_id = "";

    public OnlyInAlbaniaScreen() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentOnlyOnAlbaniaBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Coming back from a hidden state applies the same bottom-bar hiding that
            // onViewCreated applies when the view is first built.
            setActivityViews();
        }
    }

    void setActivityViews() {
        getmActivity().setBottomBarVisibility(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setActivityViews();
        // Attaching the tab listener here, before getSubCategories adds any tab, is required: the
        // first addTab selects that tab and fires onTabSelected, which starts the first details
        // load.
        setClicks();

        if (getArguments()!=null){

            // A missing argument or key keeps the empty default, so entries from all cities are
            // listed.
            city_id= getArguments().getString("city_id", "");
        }

        String str =getString(R.string.only_in_albania);
        binding.inclAppBar.tvTitle.setText(str);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        binding.inclAppBar.cvCreateItenery.setVisibility(View.GONE);
        binding.inclAppBar.cvCity.setVisibility(View.GONE);
        binding.inclAppBar.imgChat.setVisibility(View.GONE);
        binding.inclAppBar.imgSave.setVisibility(View.GONE);
        binding.inclAppBar.imgShare.setVisibility(View.GONE);


        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        binding.rvOnlyAlbania.setLayoutManager(layoutManager);
        onlyAlbaniaAdapter = new OnlyAlbaniaAdapter(getmActivity(), onlyAlbaniaList);
        binding.rvOnlyAlbania.setAdapter(onlyAlbaniaAdapter);

        getSubCategories();

    }

    private void getSubCategories() {
        getmActivity().showProgressDialog();
        RestApiInterface apiService = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiService.getSubCategory(getmActivity().getHeaders(), "4");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();

                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonResponse = response.body();
                    JsonArray dataArray = jsonResponse.getAsJsonObject("apiReturnModel").getAsJsonArray("data");

                    binding.tabLayout.removeAllTabs(); // Clear previous tabs if any
                    for (int i = 0; i < dataArray.size(); i++) {
                        JsonObject subcategory = dataArray.get(i).getAsJsonObject();
                        String name = subcategory.get("name").getAsString();
                        int id = subcategory.get("subcategoryId").getAsInt(); // Extract the subcategoryId
                        // The id is stored before its tab is added because adding the first tab
                        // selects it at once; with the id already at index 0, onTabSelected passes
                        // its bounds check and loads that subcategory.
                        subcategoryIds.add(id); // Store the subcategoryId

                        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(name)); // Add tab with the name of the subcategory
                    }
                    for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                        // Child 0 of the TabLayout is its tab strip, whose children are the tab
                        // views in position order; the margins are raw pixels, so 10 gives a
                        // different physical gap on each screen density.
                        View tabView = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
                        layoutParams.setMargins(10, 0, 10, 0); // Horizontal spacing between tabs
                        tabView.requestLayout();
                    }


                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A failed request adds no tabs, so no tab is ever selected and the list stays
                // empty.
                getmActivity().hideProgressDialog();
            }
        });
    }

    private void setClicks() {
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition(); // Get the position of the selected tab
                // A tab position with no stored id skips the request instead of throwing
                // IndexOutOfBoundsException.
                if (position < subcategoryIds.size()) {
                    int subcategoryId = subcategoryIds.get(position); // Get the subcategoryId for the tab
                    getAlbaniaDetails(subcategoryId);
                    Log.d("TAG", "Selected Subcategory ID: " + subcategoryId); // Log the selected subcategoryId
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

    /**
     * The previous rows are cleared at once so that results for the old tab never show under the
     * newly selected tab while it loads.
     */
    private void getAlbaniaDetails(int subcategoryId) {
        getmActivity().showProgressDialog();

        onlyAlbaniaList.clear();
        onlyAlbaniaAdapter.notifyDataSetChanged();
        // English is sent as an empty language value and any other saved code as is; for example
        // "en" gives "" and "fr" gives "fr".
        String language=LanguagePrefs.getSavedLanguage(requireContext()).equals("en") ? "" : LanguagePrefs.getSavedLanguage(requireContext());
        RestApiInterface apiService = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiService.getOnlyInAlbaniaDetails(getmActivity().getHeaders(),subcategoryId,language);
        // Recorded before enqueue so the callback can tell whether a newer tab selection has
        // replaced this request.
        detailsCall = call;
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The dialog is hidden before the stale check, so every response closes it,
                // whether it is current or not.
                getmActivity().hideProgressDialog();
                // A response for an older selection is dropped. If the user picks tab A and then
                // tab B, A's late reply finds detailsCall set to B's call and returns without
                // touching the list.
                if (call != detailsCall) {
                    return;
                }

                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonResponse = response.body();
                    JsonElement data = jsonResponse.getAsJsonObject("apiReturnModel").get("data");
                    // A JSON null data field is treated as no results; getAsJsonArray would throw
                    // a ClassCastException on it.
                    if (!data.isJsonNull()) {

                        JsonArray dataArray = jsonResponse.getAsJsonObject("apiReturnModel").getAsJsonArray("data");

                        List<JsonObject> filteredEventList = new ArrayList<>();

                        for (JsonElement element : dataArray) {
                            JsonObject object = element.getAsJsonObject();

                            // Entries with a null cityId are never listed, even when no city
                            // filter is set.
                            if (!object.get("cityId").isJsonNull()) {
                                String eventCityId = object.get("cityId").getAsString();

                                // Filter for 'cityId'
                                if (city_id.equalsIgnoreCase("")){
                                    filteredEventList.add(object);
                                }
                                // Worked case: with city_id "12", entries with cityId "12", "7"
                                // and null keep only the first; numeric JSON ids are compared in
                                // their string form.
                                if (eventCityId != null && eventCityId.equals(city_id)) {
                                    filteredEventList.add(object);
                                }
                            }


                        }


                        // Clears again so the list holds only this response's entries.
                        onlyAlbaniaList.clear();
                        onlyAlbaniaList.addAll(filteredEventList);
                        onlyAlbaniaAdapter.notifyDataSetChanged();
                        // An empty filtered result replaces the list with the no-record message,
                        // for example when every entry belongs to another city.
                        if (onlyAlbaniaList.size() == 0) {
                            binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                            binding.rvOnlyAlbania.setVisibility(View.GONE);
                        } else {
                            binding.tvNoRecordFound.setVisibility(View.GONE);
                            binding.rvOnlyAlbania.setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                        binding.rvOnlyAlbania.setVisibility(View.GONE);
                    }
                } else {
                    // An HTTP error or empty body shows the same empty state as no results, while
                    // a network failure only hides the progress dialog, with the rows already
                    // emptied.
                    binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                    binding.rvOnlyAlbania.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Unlike onResponse, this has no stale check, so the failure of an older call also
                // closes the dialog.
                getmActivity().hideProgressDialog();

            }
        });
    }
}
