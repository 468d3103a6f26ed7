/*
 * Feeds a ViewPager. getCount is the URL count, and instantiateItem inflates a page binding, fills
 * its title and WebView, and adds the root to the container. It returns that same root as the page
 * key, which isViewFromObject checks by identity and destroyItem removes.
 */
package com.zalsavio.albania360.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.zalsavio.albania360.databinding.ItemWebviewPagerBinding;

import java.util.List;

/**
 * One page per URL, each a WebView (the 360° views) under its title. Titles may be null, or fewer
 * than the URLs; a page without one hides the title.
 */
public class WebViewPagerAdapter extends PagerAdapter {
    Context context;
    List<String> urls;
    List<String> titles;

    /**
     * getCount calls urls.size(), so urls cannot be null, while titles can be.
     */
    public WebViewPagerAdapter(Context context, List<String> urls, @Nullable List<String> titles) {
        this.context = context;
        this.urls = urls;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the page's view itself as its key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ItemWebviewPagerBinding binding = ItemWebviewPagerBinding.inflate(LayoutInflater.from(context), container, false);
        // Example: three URLs with titles [A] put A on page 0 and no title on pages 1 and 2; a
        // null entry also hides the title.
        String title = titles != null && position < titles.size() ? titles.get(position) : null;
        if (title != null) {
            binding.tvTitle.setText(title);
            binding.tvTitle.setVisibility(View.VISIBLE);
        } else {
            binding.tvTitle.setVisibility(View.GONE);
        }
        // The viewer pages need JavaScript, and links stay inside the page.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(urls.get(position));
        // The adapter must add the view itself, because the pager only receives the returned key.
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
