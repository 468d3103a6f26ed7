/*
 * Shows an intermediate trip-planning screen with the bottom bar hidden. Continue opens
 * GenerateItineraryScreen with plan_screen set to false, and the back icon defers to the
 * activity's own back handling.
 */
package com.zalsavio.albania360.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsavio.albania360.databinding.FragmentPlantotripScreenBinding;

public class PlanToTripScreen extends BaseFragment {
    FragmentPlantotripScreenBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the host activity's window to pan rather than resize when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentPlantotripScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onViewCreated does not rerun when a hidden fragment is shown again, so the bottom bar is
        // hidden again here.
        if (!hidden) {
            setActivityViews();
        }
    }

    void setActivityViews() {
        // Hidden on first display through onViewCreated and again on each re-show through
        // onHiddenChanged.
        getmActivity().setBottomBarVisibility(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActivityViews();
        setClicks();
    }

    private void setClicks() {
        binding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GenerateItineraryScreen generateItineraryScreen = new GenerateItineraryScreen();
                Bundle b = new Bundle();
                b.putBoolean("plan_screen", false);
                generateItineraryScreen.setArguments(b);
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), generateItineraryScreen, 3);
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through the activity's method rather than popping the fragment here.
                getmActivity().onBackPressedMethod();
            }
        });
    }
}
