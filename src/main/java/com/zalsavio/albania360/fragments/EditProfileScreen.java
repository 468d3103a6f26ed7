/*
 * Shows a profile-edit form prefilled from the locally stored login row and sends the edited name
 * and email to the server. onViewCreated reads that row into the login field, fills the two inputs
 * and wires the toolbar back button and the save button. Saving is refused while either input is
 * empty; otherwise updateUserDetails posts userID, email and fullName asynchronously. On a success
 * body the same typed values are written back to the local login row before the screen navigates
 * back. Error bodies become a toast of the server's messages.
 */
package com.zalsavio.albania360.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.databinding.FragmentEditprofileScreenBinding;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileScreen extends BaseFragment {
    /**
     * Set in onCreateView and read by every later method, so none of them may run before the view
     * exists.
     */
    FragmentEditprofileScreenBinding binding;
    Bundle bundle;
    /**
     * Login row read from the local database in onViewCreated; when it is null the email and name
     * inputs simply start empty.
     */
    Login login;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentEditprofileScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * A fragment that is hidden and shown again does not get onViewCreated again, so the bottom
     * bar must be hidden again here.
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

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        login = getmActivity().getDb().getAppDao().getLoginUser();
        setActivityViews();
        setClicks();
        // Built once here and later sent with the save-click event, so its values are captured
        // when the view is created, not when the button is pressed.
        bundle = new Bundle();
        if (login!=null){
            bundle.putString("email",login.email);
        }
        bundle.putString("name", binding.etFullname.getText().toString());
        String title = getString(R.string.edit_profile);
        binding.inclAppBar.tvTitle.setText(title);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
        if (login!=null){
            binding.etEmail.setText(login.email);
        }
        if (login!=null){
            binding.etFullname.setText(login.fullName);
        }
    }

    private void setClicks() {
        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getmActivity().onBackPressedMethod();
            }
        });
        binding.btnEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name is checked before email, so with both empty only the name message appears;
                // only the length is tested, so an input of spaces passes.
                if (binding.etFullname.getText().toString().length() == 0) {
                    toast("Please enter full name");
                } else if (binding.etEmail.getText().toString().length() == 0) {
                    toast("Please enter email");
                } else {
                    updateUserDetails();
                    // Logged as soon as the request is queued, before any response, so it records
                    // save attempts whether or not the server accepts them.
                    getmActivity().setMixPanelEvent("editprofile_screen_update_clicked", bundle);
                }
            }
        });
    }

    /**
     * Takes userID from the login field loaded in onViewCreated and the other two values from the
     * inputs; the progress dialog shown here is hidden first thing in both callbacks.
     */
    private void updateUserDetails() {
        getmActivity().showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("userID", login.userID);
        map.put("email", binding.etEmail.getText().toString());
        map.put("fullName", binding.etFullname.getText().toString());

        RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        Call<JsonObject> mCall = apiInterface.updateUserDetails(getmActivity().getHeaders(), map);

        mCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    // Each level is checked before it is read: body, apiReturnModel, data, and
                    // data must be an object; if any check fails the dialog is already hidden and
                    // no toast or navigation follows.
                    if (responseBody != null && responseBody.has("apiReturnModel")) {
                        JsonObject apiReturnModel = responseBody.getAsJsonObject("apiReturnModel");
                        if (apiReturnModel.has("data")) {
                            JsonElement dataElement = apiReturnModel.get("data");
                            if (dataElement instanceof JsonObject) {
                                JsonObject data = dataElement.getAsJsonObject();
                                // Re-reads the row from the database instead of using the field;
                                // the local row gets the values typed into the inputs, not values
                                // from the response, and is skipped when no row exists.
                                Login login = getmActivity().getDb().getAppDao().getLoginUser();
                                if (login != null) {
                                    login.setFullName(binding.etFullname.getText().toString());
                                    login.setEmail(binding.etEmail.getText().toString());
                                    getmActivity().getDb().getAppDao().updateLoginUser(login);
                                }

                                // ✅ Show success Toast and navigate back
                                toast("Profile updated successfully.");
                                // Navigation happens after the local update so the profile, shown
                                // again, reads the new values.
                                getmActivity().onBackPressedMethod();
                            }
                        }
                    }
                } else {
                    // ✅ Handle unsuccessful response errors
                    try {
                        // The error body is read once as text and parsed as JSON; toasts appear
                        // only when it holds apiReturnModel with an errorMessages array.
                        if (response.errorBody() != null) {
                            String errorResponse = response.errorBody().string();
                            JsonObject errorJson = JsonParser.parseString(errorResponse).getAsJsonObject();

                            if (errorJson.has("apiReturnModel")) {
                                JsonObject apiReturnModel = errorJson.getAsJsonObject("apiReturnModel");
                                if (apiReturnModel.has("errorMessages")) {
                                    JsonArray errorMessages = apiReturnModel.getAsJsonArray("errorMessages");
                                    StringBuilder errorMessage = new StringBuilder();

                                    // Each message is followed by a newline and the trailing one
                                    // is trimmed, so ["Email taken", "Name too long"] shows as two
                                    // lines with no blank line after.
                                    for (JsonElement error : errorMessages) {
                                        errorMessage.append(error.getAsString()).append("\n");
                                    }

                                    // ✅ Show error messages in Toast
                                    toast(errorMessage.toString().trim());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Reached when the error body is not a JSON object, a field has another
                        // JSON type or reading the body fails; the user then sees one generic
                        // message.
                        e.printStackTrace();
                        toast("An unexpected error occurred.");
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Called when no HTTP response arrived at all, for example without a network, so
                // the form stays open for another try.
                getmActivity().hideProgressDialog();
                toast("Failed to update profile. Please try again.");
            }
        });
    }
}
