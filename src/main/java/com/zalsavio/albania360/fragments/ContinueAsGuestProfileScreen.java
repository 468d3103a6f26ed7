/*
 * Profile screen for someone who is not signed in, with the bottom bar hidden, offering settings,
 * sign-in and back. Each row pushes a new screen onto the activity's visible frame, leaving this
 * one underneath.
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
import com.zalsavio.albania360.databinding.FragmentContinueGuestProfileScreenBinding;

public class ContinueAsGuestProfileScreen extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentContinueGuestProfileScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The bottom bar is shared with screens that show it, so it is hidden again whenever this
        // screen is shown.
        if (!hidden) {
            // Fragment is now visible again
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
        String title = getString(R.string.my_profile);
        binding.inclAppBar.tvTitle.setText(title);
        // Only the custom title view is set, with a back icon; the person icon is hidden because
        // this is already the profile.
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);
    }

    private void setClicks() {
        // Both rows push onto the visible frame with the same arguments the other screens use for
        // forward navigation.
        binding.lnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new SettingScreen(), 3);
            }
        });
        binding.lnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new SigninScreen(), 3);
            }
        });
        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().onBackPressedMethod();
            }
        });
    }

    FragmentContinueGuestProfileScreenBinding binding;

}
