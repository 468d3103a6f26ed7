/*
 * Fragment for the sign-in form. It hides the host's bottom bar whenever it is shown, wires the
 * back, forgot-password, sign-up and password-visibility controls, and on login checks both fields
 * before posting them through Retrofit. A response whose apiReturnModel holds a data object is
 * saved as a Login row in the local database, then passed as JSON with its token to WelcomeScreen.
 * Navigation, the progress dialog and analytics go through the host activity from getmActivity().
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
import com.zalsavio.albania360.databinding.FragmentSigninScreenBinding;
import com.zalsavio.albania360.utils.InternetConnection;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SigninScreen extends BaseFragment {

    /**
     * Set in onCreateView. Every listener and validateForm read the views through it, so it must
     * exist before onViewCreated calls setClicks.
     */
    FragmentSigninScreenBinding binding;


    public SigninScreen() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pan mode shifts the window instead of resizing it, so the focused field stays visible
        // when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Inflate the layout for this fragment
        binding = FragmentSigninScreenBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again after a hide transaction gets no new onViewCreated, so the bottom
        // bar has to be hidden here too.
        if (hidden == false) {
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
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().onBackPressedMethod();
            }
        });
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateForm()) {
                    performLogin();
                }
            }
        });

        binding.tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().pushFragmentIgnoreCurrent(getmActivity().getVisibleFrame(), new ForgotPasswordScreen(), 3);

            }
        });
        binding.lnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new SignUpScreen(), 3);

            }
        });
        binding.ivEyePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact masked type switches to visible with the eye_show icon. Any other
                // input type falls to the else branch and becomes masked.
                if (binding.etPassword.getInputType() == (android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    binding.etPassword.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.ivEyePassword.setImageResource(R.drawable.eye_show);
                } else {
                    binding.etPassword.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.ivEyePassword.setImageResource(R.drawable.eye_hide);
                }
                // Changing the input type moves the cursor, so it is put back at the end of the
                // text to let typing continue after what is already entered.
                binding.etPassword.setSelection(binding.etPassword.getText().length());
            }
        });
    }

    /*
     * validate Form
     * */
    private boolean validateForm() {
        // The email is trimmed, so a field holding only spaces counts as empty. The password is
        // not trimmed, so spaces count as input. Only the first failing check shows a toast.
        if (binding.etEmail.getText().toString().trim().length() == 0) {
            getmActivity().showCustomToast("Please enter email");
            return false;
        } else if (binding.etPassword.getText().length() == 0) {
            getmActivity().showCustomToast("Please enter password");
            return false;
        }
        return true;
    }

//  api call sign in

    void performLogin() {
        // With no connection nothing is sent and only a toast is shown.
        if (InternetConnection.checkConnection(getmActivity())) {
            getmActivity().showProgressDialog();
            Map<String, Object> param = new HashMap<>();
            // The email is sent trimmed and the password exactly as typed.
            param.put("email", binding.etEmail.getText().toString().trim());
            param.put("password", binding.etPassword.getText().toString());


            Bundle bundle = new Bundle();
            // The analytics bundle takes the email untrimmed, unlike the request parameter.
            bundle.putString("email", binding.etEmail.getText().toString());
            getmActivity().setMixPanelEvent("login_button_clicked", bundle);

            // enqueue runs the request in the background. Both callbacks hide the progress dialog
            // shown above, so it closes on success, on an error status and on a network failure.
            RetrofitCall.getRetrofit().create(RestApiInterface.class).login(getmActivity().getHeaders(), param).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    getmActivity().hideProgressDialog();
                    try {
                        if (response.isSuccessful()) {
                            JsonObject job = response.body();
                            if (job != null && job.has("apiReturnModel")) {
                                JsonObject jobRe = job.getAsJsonObject("apiReturnModel");
                                // The login only counts as a success when data is a JSON object.
                                // Otherwise the server's errorMessage is shown. A body without
                                // apiReturnModel leads to no action at all.
                                if (jobRe.has("data") && jobRe.get("data") instanceof JsonObject) {

                                    JsonObject jobData = jobRe.getAsJsonObject("data");

                                    loginResponse(jobData, jobRe, false);

                                } else {
                                    toast(jobRe.get("errorMessage").getAsString());
                                }
                            }
                        } else {
                            // Non-2xx responses go to the activity to be read, then reported with
                            // the request URL and the same parameters.
                            getmActivity().readFailureResponse(response);
                            getmActivity().sendFailureResponseToMClarity(call.request().url().toString(), param, response);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    // Reached when no HTTP response arrives at all, for example on a dropped
                    // connection or a body that cannot be converted.
                    getmActivity().hideProgressDialog();
                    getmActivity().showCustomToast("Login failed, please try again.");
                }
            });
        } else {
            toast("Please check your internet connection");
        }
    }

    /*
     *login success response
     * */
    private void loginResponse(JsonObject jobData, JsonObject jobRe, boolean isSocialLogin) {
        // The token is set first, then updateLogin fills the rest of the row from the data. The
        // row is stored through the DAO before navigating, so the session is saved before
        // WelcomeScreen opens.
        Login login = new Login();

        login.setToken(getmActivity().checkIfNull("token", jobData));

        getmActivity().updateLogin(jobData, login);

        getmActivity().getDb().getAppDao().login(login);
        WelcomeScreen welcomeScreen = new WelcomeScreen();
        Bundle bundle = new Bundle();
        // The whole data object is serialized with Gson for the next screen, and the token is also
        // passed as its own argument.
        bundle.putString("json", new Gson().toJson(jobData));
        bundle.putString("token", getmActivity().checkIfNull("token", jobData));
        welcomeScreen.setArguments(bundle);
        getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), welcomeScreen, 3);
    }
}
