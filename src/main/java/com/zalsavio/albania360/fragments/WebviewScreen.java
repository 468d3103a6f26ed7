/*
 * Loads a single page, named by the "url" argument, into a WebView with JavaScript and zoom
 * support, below an app bar. The bar shows a back icon whose tap goes through the host's back
 * handling, and its person image is hidden. The binding is inflated in onCreateView and must exist
 * before onViewCreated wires the toolbar and the WebView. Each time the screen is shown again, the
 * host's bottom bar is turned off.
 */
package com.zalsavio.albania360.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.databinding.FragmentWebviewScreenBinding;

public class WebviewScreen extends BaseFragment {
    FragmentWebviewScreenBinding binding;
    String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Pan mode shifts the content rather than resizing the window when the soft keyboard
        // opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentWebviewScreenBinding.inflate(inflater, container, false);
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
        getmActivity().setBottomBarVisibility(false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setActivityViews();
        setClicks();


        if (getArguments()!=null) {
            url = getArguments().getString("url");
        }
        // The toolbar comes from an included app bar layout, so it is reached through inclAppBar.
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);



        WebSettings webSettings = binding.webView.getSettings();
        // JavaScript is enabled before loadUrl, so scripts on the first page already run with it.
        webSettings.setJavaScriptEnabled(true);

        binding.webView.loadUrl(url);

        webSettings.setSupportZoom(true);




    }




    private void setClicks() {


        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getmActivity().onBackPressedMethod();
            }
        });

    }
}
