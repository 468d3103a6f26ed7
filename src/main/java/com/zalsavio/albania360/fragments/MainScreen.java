/*
 * Landing screen with three buttons: continue as guest, log in and sign up. Each button pushes a
 * fresh screen onto the activity's visible frame. The activity's bottom bar is hidden when the
 * view is created and again whenever the screen is unhidden. The binding is created in
 * onCreateView and read by the click setup that onViewCreated runs afterwards.
 */
package com.zalsavio.albania360.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsavio.albania360.databinding.FragmentMainScreenBinding;

public class MainScreen extends BaseFragment {
    FragmentMainScreenBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pan mode keeps a focused field in view by shifting the window instead of resizing the
        // layout. It is set on the host activity's window, so it stays in effect after this screen
        // until something else changes it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentMainScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unhiding a fragment does not run onViewCreated again, so the bar is hidden here as well.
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
        binding.btnContinueAsGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three buttons push a new instance with the same third argument, so they open
                // their targets the same way.
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new WelcomeScreen(), 3);

            }
        });
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new SigninScreen(), 3);
            }
        });
        binding.btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new SignUpScreen(), 3);
            }
        });
    }

}
