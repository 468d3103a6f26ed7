/*
 * Lists the logged-in user's conversations. onViewCreated loads the login from the local database
 * and sets up the shared app bar, keeping only the title and a back icon. It then attaches a
 * MessageListAdapter over messageList before calling getChatList. getChatList adds each object in
 * apiReturnModel.data to that list and notifies the adapter. The "no record" label is shown when
 * data is an empty array or not an array, or when the request fails.
 */
package com.zalsavio.albania360.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.adapter.MessageListAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.databinding.FragmentChatListScreenBinding;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatListScreen extends BaseFragment{
FragmentChatListScreenBinding binding;
    Login login;
    MessageListAdapter messageListAdapter;
    /**
     * Passed to the adapter before loading, so getChatList fills this instance and then only has
     * to notify.
     */
    List<JsonObject> messageList=new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Overwrites whatever mode the detail screen left on the activity's window. With PAN, the
        // window slides up when the keyboard opens instead of shrinking.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding=FragmentChatListScreenBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            setActivityViews();
        }

    }
    void setActivityViews(){
        getmActivity().setBottomBarVisibility(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        login=getmActivity().getDb().getAppDao().getLoginUser();
        setActivityViews();
        setClicks();
        String myMessage = getString(R.string.my_message);
        binding.inclAppBar.tvTitle.setText(myMessage);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        // The app bar layout includes buttons for other screens, and these lines hide them all.
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        binding.inclAppBar.cvCreateItenery.setVisibility(View.GONE);
        binding.inclAppBar.cvCity.setVisibility(View.GONE);
        binding.inclAppBar.imgChat.setVisibility(View.GONE);
        binding.inclAppBar.imgSave.setVisibility(View.GONE);
        binding.inclAppBar.imgShare.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        binding.rvMessage.setLayoutManager(layoutManager);

        // The list is empty at this point, so the adapter shows no rows until the response
        // arrives.
        messageListAdapter = new MessageListAdapter(messageList, getmActivity());
        binding.rvMessage.setAdapter(messageListAdapter);
        getChatList();
    }
    private void getChatList() {


        // Both callbacks hide this dialog, so it does not stay on screen after a response or a
        // failure.
        getmActivity().showProgressDialog();

        RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> call = restApiInterface.getChatList(getmActivity().getHeaders(),login.userID);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject modelObject = response.body().getAsJsonObject("apiReturnModel");
                   if (modelObject.isJsonObject()){
                       // Only a JSON array is read as a list of chats. Any other value of data
                       // goes to the else branch and shows the empty label.
                       boolean isApiCall=response.body().getAsJsonObject("apiReturnModel").get("data").isJsonArray();
                       if (isApiCall){
                           JsonArray contentArray = response.body().getAsJsonObject("apiReturnModel").getAsJsonArray("data");
                           if (contentArray!=null){

                               for (int i = 0; i < contentArray.size(); i++) {

                                   JsonObject singleObject = contentArray.get(i).getAsJsonObject();
                                   messageList.add(singleObject);

                               }
                            messageListAdapter.notifyDataSetChanged();
                               // If data is [], the loop adds nothing, the adapter is notified
                               // with no rows, and the label is shown.
                               if (contentArray.size() == 0){
                                   binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                               }
                           }
                       }else{
                           binding.tvNoRecordFound.setVisibility(View.VISIBLE);
                       }

                   }



                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
                // A network failure shows the same label as an empty result, so the user sees no
                // separate error.
                binding.tvNoRecordFound.setVisibility(View.VISIBLE);
            }
        });
    }
    private void setClicks() {
      // Reacts to the back icon set in onViewCreated and hands back navigation to the activity.
      binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              getmActivity().onBackPressedMethod();
          }
      });
    }
}
