/*
 * Shows a splash view, applies the saved app language, then after 2.5 seconds clears the back
 * stack and opens the home screen if a login is stored, or the main screen if not. setClicks reads
 * the stored login once, and both the timer and the continue button use that same value. The
 * continue button is shown only when no login is stored; it cancels the pending timer and opens
 * the main screen at once, so only one of the two paths runs.
 */
package com.zalsavio.albania360.fragments;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsavio.albania360.database.Login;
import com.zalsavio.albania360.databinding.FragmentSplashScreenBinding;
import com.zalsavio.albania360.utils.LanguagePrefs;

import java.util.Locale;

public class SplashScreen extends BaseFragment {

    FragmentSplashScreenBinding binding;
    /**
     * Kept so the continue button can cancel the delayed navigation.
     */
    private Handler splashHandler;


    public SplashScreen() {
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
        binding = FragmentSplashScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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
        // The saved code is applied both as the default Locale and to the resources configuration,
        // so strings loaded afterwards follow it.
        String savedLanguage = LanguagePrefs.getSavedLanguage(requireContext());
        setAppLocale(savedLanguage);
        Log.d("MainScreen", "Saved Language: " + savedLanguage);
        getmActivity().selectBottomTab(1);

    }

    private void setAppLocale(String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);

        resources.updateConfiguration(config, resources.getDisplayMetrics());

    }

    private void getCurrentSystemLanguage() {
        String languageCode = Locale.getDefault().getDisplayLanguage();
        Log.e("TAG", "getCurrentSystemLanguage: "+languageCode );
    }

    private void setClicks() {
        // Read synchronously from the database in this call; null means no stored session.
        Login loginUser = getmActivity().getDb().getAppDao().getLoginUser();
        if (loginUser != null) {
            // With a stored session the button is hidden, which leaves the timer as the only way
            // forward.
            binding.btnContinue.setVisibility(View.GONE);
        }
        binding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // removeCallbacksAndMessages(null) drops every pending post, so the timer cannot
                // push a second screen after this click.
                if (splashHandler != null) splashHandler.removeCallbacksAndMessages(null);
                if (loginUser == null) {
                    getmActivity().clearBackStack();
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new MainScreen(), 3);
                }
            }
        });



        int delay = 2500; // Delay in milliseconds

        splashHandler = new Handler();
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getmActivity().clearBackStack();
                if (loginUser != null) {
                    HomeScreen mainScreen = new HomeScreen();
                    // The home screen goes into frame 1, while the main screen below uses
                    // whichever frame is visible.
                    getmActivity().pushFragmentDontIgnoreCurrent(1, mainScreen, 3);
                } else {
                    getmActivity().pushFragmentDontIgnoreCurrent(getmActivity().getVisibleFrame(), new MainScreen(), 3);
                }
            }
        }, delay);
    }
}
