package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;

public final class FragmentBlogDetailsScreenBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayoutCompat, so the layout must start with that type or a
     * ClassCastException follows.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBookmark;

    /**
     * Typed as AppCompatImageView, unlike the two plain ImageView fields; the view with this id
     * must be of that class, since the lookup result is cast to the declared variable type.
     */
    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final LinearLayoutCompat llBack;

    @NonNull
    public final RelativeLayout rlBack;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvdesc;

    @NonNull
    public final WebView webViewContent;

    private FragmentBlogDetailsScreenBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ImageView ivBack, @NonNull ImageView ivBookmark,
            @NonNull AppCompatImageView ivImage, @NonNull LinearLayoutCompat llBack,
            @NonNull RelativeLayout rlBack, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
            @NonNull TextView tvdesc, @NonNull WebView webViewContent) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivBookmark = ivBookmark;
        this.ivImage = ivImage;
        this.llBack = llBack;
        this.rlBack = rlBack;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.tvdesc = tvdesc;
        this.webViewContent = webViewContent;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBlogDetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a container; the caller adds getRoot to a parent itself
        // if needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBlogDetailsScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent never reaches the inflater; attaching happens by hand after inflation,
        // and with attachToParent true a null parent cannot be used.
        View root = inflater.inflate(R.layout.fragment_blog_details_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBlogDetailsScreenBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress; for example, if tvTitle is missing the first six lookups
        // succeed, id stays R.id.tvTitle when the break runs, and the exception names that
        // resource.
        int id;
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivBookmark;
            ImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
            if (ivBookmark == null) {
                break missingId;
            }

            id = R.id.ivImage;
            AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.llBack;
            LinearLayoutCompat llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.rlBack;
            RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
            if (rlBack == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvdesc;
            TextView tvdesc = ViewBindings.findChildViewById(rootView, id);
            if (tvdesc == null) {
                break missingId;
            }

            id = R.id.webViewContent;
            WebView webViewContent = ViewBindings.findChildViewById(rootView, id);
            if (webViewContent == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null views.
            return new FragmentBlogDetailsScreenBinding((LinearLayoutCompat) rootView, ivBack,
                    ivBookmark, ivImage, llBack, rlBack, tvSubTitle, tvTitle, tvdesc, webViewContent);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
