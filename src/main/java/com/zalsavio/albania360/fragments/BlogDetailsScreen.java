/*
 * Shows one blog post passed in the "post" argument and lets the user bookmark it locally.
 * onViewCreated hides the bottom bar, then init reads the argument and fills the title, subtitle,
 * image and a WebView with cleaned HTML. It also checks the Room "blog_database" to pick the
 * starting bookmark icon. setClicks then wires the bookmark icon to toggleBookmark. The click
 * listener uses the post field, so init must run first. onHiddenChanged hides the bottom bar again
 * each time the fragment is shown.
 */
package com.zalsavio.albania360.fragments;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Room;

import com.zalsavio.albania360.Post;
import com.zalsavio.albania360.R;
import com.zalsavio.albania360.database.BlogsDatabase.BlogDatabase;
import com.zalsavio.albania360.database.BlogsDatabase.BookmarkDao;
import com.zalsavio.albania360.database.BlogsDatabase.BookmarkedPost;
import com.zalsavio.albania360.databinding.FragmentBlogDetailsScreenBinding;
import com.bumptech.glide.Glide;

public class BlogDetailsScreen extends BaseFragment {
FragmentBlogDetailsScreenBinding binding;
 Post post;
 /**
  * Mirrors whether a row with post.id exists in the bookmark table; init sets it from the database
  * and toggleBookmark flips it with each write.
  */
 boolean isBookmarked=false;

    public BlogDetailsScreen() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentBlogDetailsScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the fragment becomes visible; hiding changes nothing here.
        if (!hidden){
            setActivityViews();
        }
    }

    void setActivityViews() {
        getmActivity().setBottomBarVisibility(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: init assigns post and fills the views before setClicks installs the
        // listener that passes post to toggleBookmark.
        setActivityViews();
        init();
        setClicks();
    }
    /**
     * Builds a Room database handle on each call, with main-thread queries allowed, and looks the
     * post up by id. If a row exists it is deleted and the outline icon is shown; otherwise a
     * converted copy is inserted and the filled icon is shown. For example, the first tap on post
     * 42 inserts a row and the second tap deletes it.
     */
    private void toggleBookmark(Post post) {
        BlogDatabase db = Room.databaseBuilder(getContext(), BlogDatabase.class, "blog_database")
                .allowMainThreadQueries()
                .build();
        BookmarkDao bookmarkDao = db.bookmarkDao();
        BookmarkedPost alreadyBookmarked = bookmarkDao.getPostById(post.id);
        if (alreadyBookmarked != null) {
            bookmarkDao.delete(alreadyBookmarked);
            binding.ivBookmark.setImageResource(R.drawable.save);
            isBookmarked=false;
        } else {
            bookmarkDao.insert(convertToBookmarkedPost(post));
            binding.ivBookmark.setImageResource(R.drawable.save_fill);
            isBookmarked=true;
        }
    }

    /**
     * Flattens the rendered title, content and excerpt to plain strings, using "" when a part is
     * null. The post id fills both id and blog_id, and type is always "blogs".
     */
    private BookmarkedPost convertToBookmarkedPost(Post post) {
        BookmarkedPost bookmarkedPost = new BookmarkedPost();
        bookmarkedPost.id = post.id;
        bookmarkedPost.blog_id = post.id;
        bookmarkedPost.title = post.title != null ? post.title.rendered : "";
        bookmarkedPost.content = post.content != null ? post.content.rendered : "";
        bookmarkedPost.excerpt = post.excerpt != null ? post.excerpt.rendered : "";
        bookmarkedPost.sourceUrl = post.sourceUrl;
        bookmarkedPost.wps_subtitle = post.wps_subtitle;
        bookmarkedPost.featuredMedia = post.featuredMedia;
        bookmarkedPost.type = "blogs";
        return bookmarkedPost;
    }
    private void setClicks() {
        binding.ivBookmark.setOnClickListener(v -> toggleBookmark(post));
    }

    private void init() {
        if(getArguments()!=null) {
            // post stays null without arguments, and the lines below dereference post.title and
            // post.content, so a "post" argument is required.
            post = (Post) getArguments().getSerializable("post");
        }
        Log.e("TAG", "onCreate: "+ post);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getmActivity().onBackPressedMethod();
            }
        });
        // Html.fromHtml turns entities and inline tags in the rendered title into styled text.
        binding.tvTitle.setText(Html.fromHtml(post.title.rendered,Html.FROM_HTML_MODE_LEGACY));
        Glide.with(this)
                .load(post.sourceUrl)
                .into(binding.ivImage);
        setupWebView(fixHtmlContent(post.content.rendered));
        // The subtitle row is hidden when the subtitle is null or empty.
        if (post.wps_subtitle != null && !post.wps_subtitle.isEmpty()) {
            binding.tvSubTitle.setText(Html.fromHtml(post.wps_subtitle, Html.FROM_HTML_MODE_LEGACY));
            binding.tvSubTitle.setVisibility(View.VISIBLE);
        } else {
            binding.tvSubTitle.setVisibility(View.GONE);
        }
        // Same lookup as toggleBookmark, used only to set the initial icon and flag.
        BlogDatabase db = Room.databaseBuilder(getContext(), BlogDatabase.class, "blog_database")
                .allowMainThreadQueries()
                .build();
        BookmarkDao bookmarkDao = db.bookmarkDao();
        BookmarkedPost alreadyBookmarked = bookmarkDao.getPostById(post.id);
        if (alreadyBookmarked != null) {
            isBookmarked = true;
            binding.ivBookmark.setImageResource(R.drawable.save_fill);
        } else {
            isBookmarked = false;
            binding.ivBookmark.setImageResource(R.drawable.save);
        }
    }
    private void setupWebView(String htmlContent) {
        // Settings are applied before loading so they take effect for this content.
        binding.webViewContent.getSettings().setJavaScriptEnabled(true);
        binding.webViewContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        binding.webViewContent.getSettings().setDomStorageEnabled(true);
        binding.webViewContent.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Wraps the fragment in a full document with a device-width viewport and CSS that scales
        // images to the screen width and centres figures and captions.
        String styledHtml = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">" +
                "<style>" +
                "img { max-width: 100%; height: auto; display: block; margin: 10px auto; }" +
                "figure { margin: 15px 0; text-align: center; }" +
                ".wp-element-caption { color: #555; font-size: 16px; text-align: center; margin-top: 5px; }" +
                "</style></head><body>" +
                htmlContent +
                "</body></html>";


        // With a null base URL, relative links and image paths in the content have nothing to
        // resolve against.
        binding.webViewContent.loadDataWithBaseURL(null, styledHtml, "text/html", "UTF-8", null);
    }

    /**
     * Rewrites lazy-loaded image markup so the WebView shows real images, and strips app-store
     * links and promo phrases; null gives "". The order matters: an img with
     * src="data:image/svg+xml…" and data-src="a.jpg" first gains src="a.jpg", then the SVG
     * placeholder src is removed, leaving only src="a.jpg". Likewise class="lazyload" becomes
     * class="", which the next step removes.
     */
    private String fixHtmlContent(String htmlContent) {
        if (htmlContent == null) return "";
        return htmlContent
                .replaceAll("(?i)data-src\\s*=\\s*[\"']([^\"']*)[\"']", "src=\"$1\"")
                .replaceAll("(?i)data-expand\\s*=\\s*[\"'][^\"']*[\"']", "")
                .replaceAll("(?i)src\\s*=\\s*[\"']data:image\\/svg\\+xml[^\"']*[\"']", "")
                .replaceAll("(?i)class\\s*=\\s*[\"']([^\"']*)(\\s*lazyload\\s*)([^\"']*)[\"']", "class=\"$1$3\"")
                .replaceAll("(?i)class\\s*=\\s*[\"']\\s*[\"']", "")
                .replaceAll("(?i)<a[^>]*href\\s*=\\s*['\"]https?:\\/\\/(apps\\.apple\\.com|play\\.google\\.com)[^'\"]*['\"][^>]*>.*?<\\/a>", "")
                .replaceAll("(?i)Albania360\\s*for\\s*iOS", "")
                .replaceAll("(?i)Albania360\\s*for\\s*Android", "");
    }
}
