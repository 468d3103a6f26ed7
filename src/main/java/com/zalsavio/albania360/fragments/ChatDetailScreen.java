/*
 * Shows one conversation between the logged-in user and a place owner, and lets the user send new
 * messages to it. onViewCreated loads the logged-in user from the local database and the owner id,
 * title and subcategory id from the arguments. It then hides the bottom bar, wires the clicks and
 * starts the history request. Both the history callback and the send callback change the same
 * messageList, which is passed to the MessageAdapter and then redrawn with notifyDataSetChanged.
 * Both network calls are queued with Retrofit's enqueue, so their callbacks arrive later and in no
 * fixed order.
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

import com.zalsavio.albania360.adapter.MessageAdapter;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.databinding.FragmentChatDetailScreenBinding;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import retrofit2.Response;

public class ChatDetailScreen extends BaseFragment{
    FragmentChatDetailScreenBinding binding;
    Login login;
    MessageAdapter messageDetailsAdapter;
    /**
     * Changed in place and never replaced, because this same instance is the one given to the
     * adapter.
     */
    List<JsonObject> messageList=new ArrayList<>();
    String placeOwnerId;
    String title;
    String subcategoryId;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding=FragmentChatDetailScreenBinding.inflate(inflater,container,false);
        // Sets the mode on the activity's window, so it stays in force after leaving this screen
        // until another screen sets its own. RESIZE shrinks the window when the keyboard opens,
        // which keeps the input bar and the newest messages visible.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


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
        // This must load before getChatData and sendMessageApi run, because both read
        // login.userID.
        login=getmActivity().getDb().getAppDao().getLoginUser();
        // Without arguments the three ids stay null and the title is not set, but the history
        // request is still sent.
        if (getArguments()!=null){
            placeOwnerId=getArguments().getString("placeOwnerId");
            title=getArguments().getString("title");
            subcategoryId=getArguments().getString("subcategoryId");
            binding.tvUserName.setText(title);
        }
        setActivityViews();
        setClicks();
        getChatData();
    }
    private void getChatData() {
        // Clearing first stops a repeated load from adding the same history twice.
        messageList.clear();
        getmActivity().showProgressDialog();

        RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        retrofit2.Call<JsonObject> call = restApiInterface.getChatHistory(getmActivity().getHeaders(),login.userID,placeOwnerId);

        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
                // The dialog is hidden before the isAdded check, so it does not stay on screen
                // after the user has left.
                getmActivity().hideProgressDialog();
                // A screen that was left in the meantime has no list to fill.
                if (!isAdded()) return;
                if (response.isSuccessful() && response.body() != null) {
                    // The body is expected to look like {"apiReturnModel":{"data":[...]}}, and
                    // each element of data is stored as it is.
                    JsonObject apiReturnModelObj = response.body().getAsJsonObject("apiReturnModel");

                    JsonArray contentArray = apiReturnModelObj.getAsJsonArray("data");
                    for (int i = 0; i < contentArray.size(); i++) {
                        JsonObject obj = contentArray.get(i).getAsJsonObject();
                        messageList.add(obj);

                    }

                }

                // The adapter is created on the first callback even when the response failed, and
                // then it shows an empty list. Later loads only notify it.
                if (messageDetailsAdapter == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
                    binding.rvMessage.setLayoutManager(layoutManager);
                    messageDetailsAdapter = new MessageAdapter(getmActivity(), messageList);
                    binding.rvMessage.setAdapter(messageDetailsAdapter);
                } else {
                    messageDetailsAdapter.notifyDataSetChanged();
                }
                // With 5 messages this scrolls to position 4, so the last item in the list, the
                // newest one, is on screen.
                binding.rvMessage.scrollToPosition(messageList.size() - 1);
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                getmActivity().hideProgressDialog();
            }
        });
    }

    private void setClicks() {
        binding.etMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus change covers the first tap into the field. The click listener below
                // covers taps while the field already has focus, which raise no new focus event.
                if (hasFocus)
                    binding.rvMessage.scrollToPosition(messageList.size() - 1);
            }
        });
        binding.etMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.rvMessage.scrollToPosition(messageList.size() - 1);

            }
        });
        binding.rlSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a completely empty field is skipped, so text made only of spaces is still
                // sent.
                if (!binding.etMessage.getText().toString().isEmpty()){
                    sendMessageApi();
                }

            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getmActivity().onBackPressedMethod();
            }
        });

    }
    private void sendMessageApi() {
        // The text is read once here, and the callback keeps this value for later.
        String message = binding.etMessage.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("senderId", login.userID);
        map.put("receiverId", placeOwnerId);
        map.put("message", message);
        map.put("categoryRecordId", subcategoryId);

        RestApiInterface restApiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        retrofit2.Call<JsonObject> call = restApiInterface.sendMessage(getmActivity().getHeaders(),map);

        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject apiReturnModelObj = response.body().getAsJsonObject("apiReturnModel");
                    // A successful HTTP response is not enough: apiReturnModel.statusCode must
                    // also be 200, or the list and the field stay unchanged.
                    int statusCode=apiReturnModelObj.get("statusCode").getAsInt();
                    if (statusCode == 200) {
                        // Append the sent message locally instead of reloading the history
                        JsonObject data = new JsonObject();
                        // The sent text, not the field, which may have been edited since.
                        data.addProperty("message",message);
                        data.addProperty("senderId",login.userID);
                        // Gives the current time in UTC in a form like yyyy-MM-ddTHH:mm:ss, with
                        // no zone suffix.
                        String format = "yyyy-MM-dd'T'HH:mm:ss";
                        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
                        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                        String formattedDate = sdf.format(new Date());
                        data.addProperty("createdAt",formattedDate);
                        messageList.add(data);
                        // Text typed or changed while the message was on its way stays.
                        if (binding.etMessage.getText().toString().equals(message)) binding.etMessage.setText("");
                        // If the history has not arrived yet, the adapter is still null. The new
                        // item stays in messageList and appears when the history callback creates
                        // the adapter over that list.
                        if (messageDetailsAdapter != null) {

                            messageDetailsAdapter.notifyDataSetChanged();
                            binding.rvMessage.scrollToPosition(messageList.size() - 1);
                        }
                    }
                }

            }

            // A failed send changes nothing, so the typed text stays in the field and can be sent
            // again. No progress dialog was shown for sending, so none needs hiding.
            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {

            }
        });
    }
}
