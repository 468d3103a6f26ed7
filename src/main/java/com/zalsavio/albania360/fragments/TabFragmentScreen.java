/*
 * Shows a simple tab page whose text comes from the "text" argument and whose button opens the tab
 * detail screen in the visible frame. Unlike the other screens here, it makes the bottom bar
 * visible, both when it is created and whenever it is shown again after being hidden.
 */
package com.zalsavio.albania360.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsavio.albania360.databinding.FragmentTabScreenBinding;

public class TabFragmentScreen extends BaseFragment {
    FragmentTabScreenBinding binding;


    public TabFragmentScreen() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Inflate the layout for this fragment
        binding = FragmentTabScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setActivityViews();
        }
    }

    void setActivityViews() {
        getmActivity().setBottomBarVisibility(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActivityViews();

        Bundle bundle = getArguments();
        // Without a "text" argument, tv1 keeps the text from the layout.
        if (bundle != null && bundle.containsKey("text")) {
            String text = bundle.getString("text", "");
            binding.tv1.setText(text);
        }
        binding.btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen is pushed into whichever frame is currently visible.
                getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new TabDetailFragmentScreen(), 3);
            }
        });
    }
}
