/*
 * Shows one or more web pages in a swipeable pager with a page indicator, taking the "urls" and
 * "titles" string lists from the fragment arguments. When the URL list is absent or empty, a
 * single fixed collection link is used instead, so the pager always has at least one page; titles
 * may stay null. The binding is inflated in onCreateView and used in onViewCreated. Each time the
 * screen appears it turns the host's bottom bar off again, and the back image hands control to the
 * host's back handling.
 */
package com.zalsavio.albania360.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zalsavio.albania360.adapter.WebViewPagerAdapter;
import com.zalsavio.albania360.databinding.FragmentWebview360ScreenBinding;

import java.util.ArrayList;

public class Webview360Screen extends BaseFragment {
    FragmentWebview360ScreenBinding binding;
    ArrayList<String> urls;
    ArrayList<String> titles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Pan mode keeps the window size fixed and shifts the content so a focused field stays
        // visible when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentWebview360ScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only the visible transition reapplies the setting, so the bottom bar is turned off again
        // whenever this screen reappears.
        if (!hidden) {
            setActivityViews();

        }
    }

    void setActivityViews() {
        getmActivity().setBottomBarVisibility(false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setActivityViews();
        setClicks();




        if (getArguments()!=null) {
            urls = getArguments().getStringArrayList("urls");
            titles = getArguments().getStringArrayList("titles");
        }
        // Example: arguments with "urls" missing, or with an empty list, both end up here with a
        // one-item list holding the fixed link.
        if(urls == null || urls.isEmpty()){
            urls = new ArrayList<>();
            urls.add("https://kuula.co/share/collection/71Xsh?logo=1&info=1&fs=1&vr=1&zoom=1&sd=1&initload=0&thumbs=1");
        }
        WebViewPagerAdapter adapter = new WebViewPagerAdapter(requireContext(), urls, titles);
        binding.viewPager.setAdapter(adapter);
        // The indicator is attached after the adapter is set, so it reads the final page count.
        binding.indicator.setViewPager(binding.viewPager);







    }




    private void setClicks() {


        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getmActivity().onBackPressedMethod();
            }
        });

    }
}
