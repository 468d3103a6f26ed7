/*
 * Inflates the detail layout through its generated binding and returns the binding's root as the
 * fragment's view. No data is bound and no listener is set.
 */
package com.zalsavio.albania360.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsavio.albania360.databinding.FragmentTabDetailScreenBinding;

/**
 * The screen TabFragmentScreen's button opens; it only shows its layout.
 */
public class TabDetailFragmentScreen extends BaseFragment {
    FragmentTabDetailScreenBinding binding;

    public TabDetailFragmentScreen() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves the fragment machinery to place the returned root
        // into container itself.
        binding = FragmentTabDetailScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
