/*
 * Shows the steps for reaching a place as a vertical list, fetched by the record id given in the
 * arguments. onViewCreated reads title and record_id, starts the request only when record_id is
 * present, and binds the adapter to stepList, which getHowToReach fills in place. The response
 * callback then switches between the list and a no-record message.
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
import com.zalsavio.albania360.adapter.HowToReachAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.databinding.FragmentHowToReachScreenBinding;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HowToReachScreen extends BaseFragment {
    FragmentHowToReachScreenBinding binding;
    String title,record_id;
    /**
     * Shared with the adapter and cleared and refilled in place by getHowToReach.
     */
    ArrayList<JsonObject> stepList =new ArrayList<>();
    HowToReachAdapter howToReachAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentHowToReachScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hides the bottom bar again whenever this fragment is shown after being hidden, since
        // onViewCreated runs only once per view.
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
        if(getArguments()!=null){
            title = getArguments().getString("title");
            record_id = getArguments().getString("record_id");

            // Without a record_id no request is made and the list stays empty. The request starts
            // before the adapter is created below; this works because enqueue delivers the
            // callback on a later main-thread turn, after onViewCreated has returned.
            if(record_id!=null){
                getHowToReach(record_id);
            }
        }

        Log.e("TAG", "record_id: "+record_id );
        // title is null when not passed, which leaves the toolbar text empty.
        binding.inclAppBar.tvTitle.setText(title);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        // Hides the app bar actions that this screen does not use.
        binding.inclAppBar.cvCreateItenery.setVisibility(View.GONE);
        binding.inclAppBar.cvCity.setVisibility(View.GONE);
        binding.inclAppBar.imgChat.setVisibility(View.GONE);
        binding.inclAppBar.imgSave.setVisibility(View.GONE);
        binding.inclAppBar.imgShare.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        binding.rvHowToReach.setLayoutManager(linearLayoutManager);
        howToReachAdapter = new HowToReachAdapter(getmActivity(), stepList);
        binding.rvHowToReach.setAdapter(howToReachAdapter);

    }

    private void setClicks() {
        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().onBackPressedMethod();
            }
        });
    }
    /**
     * Fetches the steps for the given record id, adds each element of the data array to stepList
     * as an object, and shows the list or the no-record text by the result.
     */
    private void getHowToReach(String eatId) {
        stepList.clear();
        getmActivity().showProgressDialog();
        Call<JsonObject> call = RetrofitCall.getRetrofit().create(RestApiInterface.class).getHowToReachDetailsForCategoryRecord(getmActivity().getHeaders(), eatId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    // data can be JSON null, and getAsJsonArray would fail on it, so it is checked
                    // first and treated as no record.
                    if (!jsonObject.getAsJsonObject("apiReturnModel").get("data").isJsonNull()) {
                        JsonArray data = jsonObject.getAsJsonObject("apiReturnModel").getAsJsonArray("data");
                        for (JsonElement jsonElement : data) {
                            JsonObject jsonObject1 = jsonElement.getAsJsonObject();
                            stepList.add(jsonObject1);
                        }
                        howToReachAdapter.notifyDataSetChanged();

                        // An empty array also shows the no-record text.
                        if(stepList.size() == 0){
                            binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                            binding.rvHowToReach.setVisibility(View.GONE);
                        }else{
                            binding.tvNoRecordFound.setVisibility(View.GONE);
                            binding.rvHowToReach.setVisibility(View.VISIBLE);
                        }
                    }else{
                        binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                        binding.rvHowToReach.setVisibility(View.GONE);
                    }
                }else{
                    // A non-success response or an empty body shows the no-record text, unlike
                    // onFailure, which only hides the dialog.
                    binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                    binding.rvHowToReach.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }


}
