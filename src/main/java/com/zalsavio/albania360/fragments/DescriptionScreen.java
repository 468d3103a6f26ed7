/*
 * Shows the text passed in the "desc" argument in a scrollable view under a toolbar titled from a
 * string resource. Without arguments the text view keeps its layout text. The back icon calls the
 * activity's back handling, and the bottom bar is hidden each time the screen is shown.
 */
package com.zalsavio.albania360.fragments;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.databinding.FragmentDescriptionScreenBinding;

public class DescriptionScreen extends BaseFragment {

    FragmentDescriptionScreenBinding binding;
    String desc;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentDescriptionScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Screens switched by hide/show skip onViewCreated, so the bottom bar is hidden again on
        // each reveal.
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

        if (getArguments() != null) {
            desc = getArguments().getString("desc");
            binding.tvDescription.setText(desc);
        }

        // Clears the toolbar's built-in title so only the custom title view shows a heading.
        binding.inclAppBar.materialToolBar.setTitle("");
        String title = getString(R.string.description);
        binding.inclAppBar.tvTitle.setText(title);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);

        // Lets the text view scroll its own content when dragged.
        binding.tvDescription.setMovementMethod(new ScrollingMovementMethod());
    }

    private void setClicks() {
        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().onBackPressedMethod();
            }
        });
    }
}
