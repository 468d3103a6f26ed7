/*
 * Lists every city in a three-column grid and provides the profile entry point. onViewCreated
 * reads the signed-in user from the local database and sets up the toolbar. It binds CityAdapter
 * to cityList before getAllLocations fills that same list from the network and notifies the
 * adapter. When the profile icon is tapped, a null login is treated as a guest.
 */
package com.zalsavio.albania360.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.adapter.CityAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.databinding.FragmentCityScreenBinding;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CityScreen extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentCityScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Other screens hide the shared bottom bar, so it is shown again each time this fragment
        // becomes visible.
        if (!hidden) {
            // Fragment is now visible again
            setActivityViews();
        }
    }

    void setActivityViews() {
        getmActivity().setBottomBarVisibility(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read directly from the local database; null means no user is signed in.
        login = getmActivity().getDb().getAppDao().getLoginUser();
        setActivityViews();
        setClicks();
        String title = getString(R.string.cities);
        binding.inclAppBar.materialToolBar.setTitle(title);
        binding.inclAppBar.imgPerson.setVisibility(View.VISIBLE);
        binding.inclAppBar.cvCreateItenery.setVisibility(View.GONE);
        binding.inclAppBar.cvCity.setVisibility(View.GONE);
        binding.inclAppBar.imgChat.setVisibility(View.GONE);
        binding.inclAppBar.imgSave.setVisibility(View.GONE);
        binding.inclAppBar.imgShare.setVisibility(View.GONE);

        // Three columns; the linear manager beside it is created but the grid is the one set on
        // the list.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        binding.rvCity.setLayoutManager(layoutManager);
        // The adapter is given cityList while it is still empty; getAllLocations appends to that
        // list and then notifies the adapter.
        cityAdapter = new CityAdapter(getmActivity(), cityList);
        binding.rvCity.setAdapter(cityAdapter);
        getAllLocations();
    }

    private void getAllLocations() {
        getmActivity().showProgressDialog();
        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = apiInterface.getCity(getmActivity().getHeaders());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject responseBody = response.body();
                    JsonObject apiReturnModel = responseBody.getAsJsonObject("apiReturnModel");
                    // Each element of apiReturnModel.data is taken as one city object and
                    // appended, so entries already in cityList stay.
                    JsonArray data = apiReturnModel.getAsJsonArray("data");
                    for (int i = 0; i < data.size(); i++) {
                        JsonObject cityObject = data.get(i).getAsJsonObject();
                        cityList.add(cityObject);
                    }

                    cityAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On failure the dialog closes and the grid stays as it was.
                getmActivity().hideProgressDialog();
            }
        });
    }


    private void setClicks() {
        binding.inclAppBar.imgPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // A signed-in user goes to MyProfileScreen, anyone else to the guest profile
                // screen.
                if (login != null) {
                    bundle.putString("email", login.email);
                }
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

    FragmentCityScreenBinding binding;
    CityAdapter cityAdapter;
    Login login;
    /**
     * Created with the fragment rather than the view, so it outlives a recreated view.
     */
    List<JsonObject> cityList = new ArrayList<>();


}
