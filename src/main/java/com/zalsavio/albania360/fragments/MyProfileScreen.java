/*
 * Profile menu that shows the logged-in user's name, with entries that open the chat, settings and
 * edit-profile screens and actions that log out or delete the account. The login row is read from
 * the app database in onViewCreated and again each time the hidden fragment is shown, so the name
 * follows the stored row. Each click logs a named event through the activity, together with a
 * shared bundle holding the user's email. Logout and account deletion end the same way: the stored
 * login is cleared, the back stack is emptied, this activity finishes and MainActivity starts.
 * Deletion reaches that step only after the server answers with success.
 */
package com.zalsavio.albania360.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zalsavio.albania360.MainActivity;
import com.zalsavio.albania360.R;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.databinding.FragmentMyprofileScreenBinding;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileScreen extends BaseFragment {
    FragmentMyprofileScreenBinding binding;
    /**
     * Shared extra data for every event logged from this screen; it is built once in
     * onViewCreated.
     */
    Bundle bundle ;
    /**
     * Read from the app database on the main thread; onViewCreated and onHiddenChanged both
     * refresh it.
     */
    Login login;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity appCompatActivity = getActivity();
        // Pan mode is set on the activity window, not just on this fragment.
        appCompatActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentMyprofileScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    /**
     * When the fragment is shown again, the name is refreshed from the stored row, so a change
     * saved while it was hidden appears without recreating the view.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            setActivityViews();
            login= getmActivity().getDb().getAppDao().getLoginUser();
            binding.tvUserName.setText(login.fullName);
        }
    }

    void setActivityViews() {
        getmActivity().setBottomBarVisibility(false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        login= getmActivity().getDb().getAppDao().getLoginUser();
        setActivityViews();
        // setClicks runs before bundle is created on the next line. This works because the
        // listeners read the field only when clicked, after onViewCreated has finished.
        setClicks();
        bundle = new Bundle();

        // With no login row the bundle stays empty, so events carry no email.
        if (login!=null) bundle.putString("email", login.email);

        String title= getString(R.string.my_profile);
        // Set the title text in the app bar
        binding.inclAppBar.tvTitle.setText(title);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);


        binding.tvUserName.setText(login.fullName);
    }

    private void setClicks() {

        binding.lnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each navigation entry logs its own event name before pushing its screen onto the
                // visible frame.
                getmActivity().setMixPanelEvent("profile_screen_chat_clicked", bundle);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(),new ChatListScreen(),3);
            }
        });

        binding.lnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getmActivity().setMixPanelEvent("profile_screen_settings_clicked", bundle);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(),new SettingScreen(),3);
            }
        });
        binding.lnEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getmActivity().setMixPanelEvent("profile_screen_editprofile_clicked", bundle);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(),new EditProfileScreen(),3);
            }
        });

        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getmActivity().onBackPressedMethod();

            }
        });
        binding.lnDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog cannot be dismissed by pressing back or tapping outside
                // it, so the user must pick Yes or No.
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setMessage("Are you sure you want to delete account?")
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle("Delete Account");
                builder.setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // The event is logged on confirmation, before the server has
                                // answered.
                                getmActivity().setMixPanelEvent("profile_screen_deleteaccount_clicked", bundle);
                                getmActivity().showProgressDialog();

                                // Local logout and the restart happen only on a successful HTTP
                                // response. On an error code or a network failure the progress
                                // dialog is hidden and a message is shown.
                                RetrofitCall.getRetrofit().create(RestApiInterface.class).deleteUser(getmActivity().getHeaders(),login.userID).enqueue(new Callback<JsonObject>() {
                                    @Override
                                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                        // The dialog is hidden first, so it never stays up
                                        // whichever branch follows.
                                        getmActivity().hideProgressDialog();
                                        if (!response.isSuccessful()) {
                                            Toast.makeText(getmActivity(), "Could not delete account. Please try again.", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        // The local login row is cleared first, so MainActivity
                                        // starts with no stored user. Clearing the back stack and
                                        // finishing this activity leave no profile screens to
                                        // navigate back into.
                                        getmActivity().getDb().getAppDao().logout();
                                        getmActivity().clearBackStack();
                                        getmActivity().finish();
                                        getmActivity().startActivity(new Intent(getmActivity(), MainActivity.class));
                                    }

                                    @Override
                                    public void onFailure(Call<JsonObject> call, Throwable t) {
                                        getmActivity().hideProgressDialog();
                                        Toast.makeText(getmActivity(), "Could not delete account. Please try again.", Toast.LENGTH_SHORT).show();
                                    }
                                });

                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                AlertDialog alertDialog = builder.create();
                // The dialog takes 85% of the screen width, with its height wrapping the content:
                // on a 1080 px wide display that is 918 px.
                int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
                alertDialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
                // The dialog's buttons are only available once it is shown, so the caps changes
                // below must come after this call.
                alertDialog.show();

                // Disable capital letters for the buttons
                (alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)).setAllCaps(false);
                (alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)).setAllCaps(false);
                (alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL)).setAllCaps(false);
            }
        });

        binding.lnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same confirmation dialog as for deletion, but logout needs no server call and
                // acts locally right away.
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setMessage("Are you sure you want to logout?")
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle("Logout");
                builder.setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Logged before the stored login is cleared and the activity
                                // finishes.
                                getmActivity().setMixPanelEvent("profile_screen_logout_clicked", bundle);

                                dialog.dismiss();
                                getmActivity().getDb().getAppDao().logout();
                                getmActivity().clearBackStack();
                                getmActivity().finish();
                                // finish takes effect only after this handler returns, so starting
                                // MainActivity from this activity still goes through.
                                getmActivity().startActivity(new Intent(getmActivity(), MainActivity.class));
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                AlertDialog alertDialog = builder.create();
                int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
                alertDialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
                alertDialog.show();

                // Disable capital letters for the buttons
                (alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)).setAllCaps(false);
                (alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)).setAllCaps(false);
                (alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL)).setAllCaps(false);
            }
        });
        }
    }
