/*
 * Each edit of etSearch is trimmed and handed to searchPlace, which keeps at most one request in
 * flight through searchCall. searchList is the very list object given to SearchAdapter. Responses
 * therefore clear and refill it in place and then notify the adapter, and never assign a new list.
 * The adapter is created before the text watcher is added, so the first keystroke always finds it
 * ready.
 */
package com.zalsavio.albania360.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.adapter.SearchAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.databinding.FragmentSearchScreenBinding;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Place search opened from the home screen's search field: every change of the typed name asks
 * the backend for matching places and lists them; a tap on a row opens its details. An empty name
 * shows no rows.
 */
public class SearchScreen extends BaseFragment {
    FragmentSearchScreenBinding binding;
    SearchAdapter searchAdapter;
    /**
     * Shared by reference with searchAdapter; assigning a new list here would leave the adapter
     * showing the old one.
     */
    List<JsonObject> searchList = new ArrayList<>();
    /**
     * The latest request. It stays set after it finishes, and the next edit cancels it again,
     * which is harmless.
     */
    Call<JsonObject> searchCall;

    public SearchScreen() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set on the activity's window, so it outlasts this screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentSearchScreenBinding.inflate(inflater, container, false);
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
        setClicks();
        binding.inclAppBar.tvTitle.setText(getString(R.string.search_for_places_in_albania));
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);

        binding.rvSearch.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        // Built before the watcher below is added, since searchPlace notifies searchAdapter on
        // every edit.
        searchAdapter = new SearchAdapter(getmActivity(), searchList);
        binding.rvSearch.setAdapter(searchAdapter);

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every keystroke: typing "Tir" starts three requests, and the first two
                // are canceled. "  " trims to "" and empties the list.
                searchPlace(s.toString().trim());
            }
        });
    }

    /**
     * Only the answer to the latest name is shown: a change cancels the request still running for
     * the previous one.
     */
    private void searchPlace(String placeName) {
        if (searchCall != null) {
            searchCall.cancel();
            searchCall = null;
        }
        // An empty name clears the rows without a request. The previous call was just canceled, so
        // its late answer cannot refill them.
        if (placeName.isEmpty()) {
            searchList.clear();
            searchAdapter.notifyDataSetChanged();
            return;
        }
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        searchCall = apiInterface.searchPlaceByName(getmActivity().getHeaders(), placeName);
        searchCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Drops an answer whose request was canceled by a newer edit, so older results
                // never overwrite newer ones.
                if (call.isCanceled()) {
                    return;
                }
                // Cleared before the success check, so an error response or a missing data field
                // leaves the list empty.
                searchList.clear();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject apiReturnModel = response.body().getAsJsonObject("apiReturnModel");
                    // data is an array of places, or null when none matches.
                    JsonElement data = apiReturnModel != null ? apiReturnModel.get("data") : null;
                    // Anything that is not an array, including null for no match, adds no rows.
                    if (data != null && data.isJsonArray()) {
                        for (JsonElement place : data.getAsJsonArray()) {
                            searchList.add(place.getAsJsonObject());
                        }
                    }
                }
                searchAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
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
    }
}
