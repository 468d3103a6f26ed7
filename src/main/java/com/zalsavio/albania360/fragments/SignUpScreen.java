/*
 * Implements a sign-up form fragment. It hides the host activity's bottom bar whenever it is
 * shown, and it wires click handlers for the policy links, navigation, password visibility and the
 * sign-up button. The sign-up button runs validateForm first. Only when that passes does it show a
 * progress dialog and enqueue the REST call. The asynchronous callback hides the dialog. A
 * successful response with a data object stores the returned token in shared preferences and the
 * local database, then navigates to the home screen, while error bodies are parsed for server
 * messages shown in a toast.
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
import com.zalsavio.albania360.databinding.FragmentSignupScreenBinding;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpScreen extends BaseFragment {
    FragmentSignupScreenBinding binding;
    String emailPattern="[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Pan mode shifts the window instead of resizing it, so the focused field stays above the
        // keyboard. It is set on the activity's window, so it applies to the host activity, not
        // only this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Every later method reads this binding, so setClicks and validateForm depend on
        // onCreateView having run first.
        binding= FragmentSignupScreenBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    /**
     * This callback fires only on show/hide transactions, not on first creation, which is why
     * onViewCreated also calls setActivityViews.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            setActivityViews();
        }
    }
    void setActivityViews() {
        getmActivity().setBottomBarVisibility(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        setActivityViews();
        setClicks();
    }

    private void setClicks() {
        // Both policy links open WebviewScreen with the page address passed under the "url" key of
        // its arguments bundle.
        binding.tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("url", "https://travel-guide.example/app-privacy-policy/");
                WebviewScreen webviewScreen=new WebviewScreen();
                webviewScreen.setArguments(bundle);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(),webviewScreen, 3);
            }
        });
        binding.tvTermsCons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("url", "https://travel-guide.example/terms-and-conditions/");
                WebviewScreen webviewScreen=new WebviewScreen();
                webviewScreen.setArguments(bundle);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(),webviewScreen, 3);

            }
        });
        binding.btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUpApiCall();
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().onBackPressedMethod();
            }
        });
        binding.lnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().pushFragmentDontIgnoreCurrent( getmActivity().getVisibleFrame(),new SigninScreen(),
                        3);
            }
        });
        binding.ivEyePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the field between input types 129 and 145 and swaps the eye icon to match.
                // Any value other than 129 counts as the second state, so the first tap on a field
                // holding some other type sets it to 129.
                if (binding.etPassword.getInputType() == 129) {
                    binding.etPassword.setInputType(145);
                    binding.ivEyePassword.setImageResource(R.drawable.eye_show);
                } else {
                    binding.etPassword.setInputType(129);
                    binding.ivEyePassword.setImageResource(R.drawable.eye_hide);
                }

                // Places the cursor after the last character once the type changes; for text of
                // length 8 the selection becomes 8, so typing continues at the end.
                binding.etPassword.setSelection(binding.etPassword.getText().length());
            }
        });
        // Applies the same toggle as the password field, kept separately for the confirm field.
        binding.ivEyeConfirmPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.etConfirmPassword.getInputType() == 129) {
                    binding.etConfirmPassword.setInputType(145);
                    binding.ivEyeConfirmPassword.setImageResource(R.drawable.eye_show);
                } else {
                    binding.etConfirmPassword.setInputType(129);
                    binding.ivEyeConfirmPassword.setImageResource(R.drawable.eye_hide);
                }

                binding.etConfirmPassword.setSelection(binding.etConfirmPassword.getText().length());
            }
        });
    }
    /**
     * Returns before any dialog or request when validation fails, since validateForm has already
     * shown the reason.
     */
    private void signUpApiCall() {
        if (!validateForm()) {
            return;
        }

        getmActivity().showProgressDialog();

        // Email, password and full name are sent as typed, without the trimming validateForm
        // applies; the role is fixed to "user".
        Map<String, Object> request = new HashMap<>();
        request.put("email", binding.etEmail.getText().toString());
        request.put("password", binding.etPassword.getText().toString());
        request.put("fullName", binding.etFullName.getText().toString());
        request.put("role", "user");

        Bundle bundle = new Bundle();
        bundle.putString("name", binding.etFullName.getText().toString());
        bundle.putString("email", binding.etEmail.getText().toString());

        // Logs the event before the request, so a click is recorded whether or not the call later
        // succeeds.
        getmActivity().setMixPanelEvent("signup_button_clicked",bundle);

        RestApiInterface retrofit = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        retrofit.signUp(getmActivity().getHeaders(), request).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Hides the dialog first, so it is hidden on every response path, success or
                // error.
                getmActivity().hideProgressDialog();

                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    if (responseBody != null && responseBody.has("apiReturnModel")) {
                        JsonObject apiReturnModel = responseBody.getAsJsonObject("apiReturnModel");
                        // Only a JSON object under data counts as success; a missing or non-object
                        // data value falls to the else branch, which toasts the message field.
                        if (apiReturnModel.has("data") && apiReturnModel.get("data") instanceof JsonObject) {
                            JsonObject data = apiReturnModel.get("data").getAsJsonObject();
                            getmActivity().showCustomToast(getmActivity().checkIfNull("message", apiReturnModel));
                            // commit writes synchronously, so the token is persisted before the
                            // login record is built and navigation happens.
                            getmActivity().getSharedPreferences("Login", getmActivity().MODE_PRIVATE)
                                    .edit().putString("token", getmActivity().checkIfNull("token", data)).commit();
                            // The same token goes into a Login entity, which updateLogin fills
                            // from data before the DAO saves it.
                            Login login = new Login();
                            login.setToken(getmActivity().checkIfNull("token", data));

                            getmActivity().updateLogin(data,login);
                            getmActivity().getDb().getAppDao().login(login);

                            HomeScreen homeScreen = new HomeScreen();
                            // Clears the back stack before HomeScreen is pushed, then selects
                            // bottom tab 1.
                            getmActivity().clearBackStack();
                            getmActivity().pushFragmentIgnoreCurrent(getmActivity().getVisibleFrame(),homeScreen, 3);
                            getmActivity().selectBottomTab(1);

                        } else {
                            // Handle case where "data" is not a JSON object
                            toast(apiReturnModel.get("message").getAsString());
                        }
                    }
                } else {
                    try {
                        if (response.errorBody() != null) {
                            // Parse the error JSON
                            String errorResponse = response.errorBody().string();
                            // Parsing throws if the error body is not a JSON object; the catch
                            // below turns that into a generic toast.
                            JsonObject errorBody = JsonParser.parseString(errorResponse).getAsJsonObject();

                            if (errorBody.has("apiReturnModel")) {
                                JsonObject apiReturnModel = errorBody.getAsJsonObject("apiReturnModel");
                                if (apiReturnModel.has("errorMessages")) {
                                    // Retrieve and display error messages
                                    JsonArray errorMessagesArray = apiReturnModel.getAsJsonArray("errorMessages");
                                    StringBuilder errorMessage = new StringBuilder();

                                    // Joins the messages with newlines between them but not after
                                    // the last. For example, ["Email taken","Weak password"]
                                    // becomes "Email taken\nWeak password".
                                    for (int i = 0; i < errorMessagesArray.size(); i++) {
                                        errorMessage.append(errorMessagesArray.get(i).getAsString());
                                        if (i < errorMessagesArray.size() - 1) {
                                            errorMessage.append("\n"); // Add line breaks between multiple messages
                                        }
                                    }

                                    // Show the error message in a toast
                                    toast(errorMessage.toString());
                                } else if (apiReturnModel.has("errorMessage")) {
                                    // Fallback for single error message
                                    toast(apiReturnModel.get("errorMessage").getAsString());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toast("An error occurred while processing the response.");
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On a network failure the dialog is hidden and no message is shown.
                getmActivity().hideProgressDialog();
            }
        });
    }


    /**
     * Checks run in order, and the first failure shows its toast and returns false, so only one
     * message appears per tap. For example, an empty name together with a bad email reports only
     * the name.
     */
    private boolean validateForm() {
        if (binding.etFullName.getText().toString().trim().length() == 0) {
            getmActivity().showCustomToast("Please enter full name");
            return false;
        } else if (binding.etEmail.getText().toString().trim().length() == 0) {
            getmActivity().showCustomToast("Please enter email");
            return false;
        } else if (!binding.etEmail.getText().toString().trim().matches(emailPattern)) {
            getmActivity().showCustomToast("Please enter valid email");
            return false;
        } else if (binding.etPassword.getText().length() == 0) {
            getmActivity().showCustomToast("Please enter password");
            return false;
        }
        else if (binding.etPassword.getText().length() < 6){
            getmActivity().showCustomToast("Password must be at least 6 characters long.");
            return false;
        }
        else if (binding.etConfirmPassword.getText().length() == 0) {
            getmActivity().showCustomToast("Please enter confirm password");
            return false;
        } else if (!binding.etPassword.getText().toString().equals(binding.etConfirmPassword.getText().toString())) {
            getmActivity().showCustomToast("Passwords do not match");
            return false;
        }
        return true;
    }
}
