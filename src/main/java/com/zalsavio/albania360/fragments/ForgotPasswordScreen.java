/*
 * Collects an email and asks the server to send a password-reset link to it. The send button
 * rejects an empty field, then forgotPasswordApi checks connectivity, shows the progress dialog
 * and posts the trimmed email asynchronously. Every callback path hides the dialog first. Success
 * is decided by the statusCode inside apiReturnModel, not by the HTTP status alone: 200 opens a
 * blocking confirmation dialog whose Ok button returns to the previous screen, and any other code
 * shows the server's message.
 */
package com.zalsavio.albania360.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.databinding.FragmentForgotPasswoedScreenBinding;
import com.zalsavio.albania360.utils.InternetConnection;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordScreen extends BaseFragment {
    FragmentForgotPasswoedScreenBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentForgotPasswoedScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Re-showing a hidden fragment does not repeat onViewCreated, so the bottom bar is hidden
     * again here.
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
        setActivityViews();
        setClicks();
    }

    private void setClicks() {
        binding.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the length is tested, so "   " passes this check but is sent as an empty
                // string because the request value is trimmed.
                if (binding.etEmail.getText().toString().length() == 0) {
                    toast("Please enter email");
                } else {
                   forgotPasswordApi();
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

    private void forgotPasswordApi() {
        // When offline, only a toast is shown; no dialog is opened and no request is made.
        if (InternetConnection.checkConnection(getmActivity())) {
            getmActivity().showProgressDialog();
            Map map = new HashMap<>();
            map.put("email", binding.etEmail.getText().toString().trim());
            Bundle bundle = new Bundle();
            bundle.putString("email", binding.etEmail.getText().toString());

            RestApiInterface apiInterface = RetrofitCall.getRetrofit().create(RestApiInterface.class);
            Call<JsonObject> mCall = apiInterface.forgotPassword(getmActivity().getHeaders(), map);
            mCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    getmActivity().hideProgressDialog();
                    if (response.isSuccessful()) {
                        try {
                            // A null body or a missing apiReturnModel or statusCode throws here
                            // and lands in the catch below, which shows a generic message.
                            JsonObject jsonObject = response.body().getAsJsonObject("apiReturnModel");

                            int statusCode = jsonObject.get("statusCode").getAsInt();

                            // A 2xx HTTP reply can still carry a failure code in its body; only
                            // 200 there counts as a sent link.
                            if (statusCode == 200) {
                                showAlert();
                            } else {
                                // For any other code the body must also carry a string message,
                                // otherwise the catch shows the generic text.
                                String message = jsonObject.get("message").getAsString();
                                getmActivity().showCustomToast(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getmActivity().showCustomToast("An error occurred.");
                        }
                    } else {
                        // Non-2xx replies go to the activity; the second helper also gets the
                        // request URL and the map that was sent.
                        getmActivity().readFailureResponse(response);
                        getmActivity().sendFailureResponseToMClarity(call.request().url().toString(), map, response);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // No HTTP response arrived, so the field keeps its text for another try.
                    getmActivity().hideProgressDialog();
                    getmActivity().showCustomToast("Request failed. Please try again.");
                }
            });
        } else {
            toast("Please check your internet connection");
        }
    }

    private void showAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage("Password reset link sent!")
                .setTitle("Reset Password");

        // Not cancelable, so the back key and outside taps do nothing; Ok is the only way out and
        // it always navigates back.
        builder.setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss(); // Dismiss the dialog first
                        getmActivity().onBackPressedMethod(); // Call back navigation
                    }
                });

        AlertDialog alertDialog = builder.create();
        // Buttons are styled only after show() because AlertDialog.getButton returns null until
        // the dialog has been shown.
        alertDialog.show();

        // Customize button text colors and styles
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(requireContext(), R.color.blue));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(requireContext(), R.color.blue));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(true);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setAllCaps(false);
    }

}
