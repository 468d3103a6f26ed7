package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentBlogResourceScreenBinding implements ViewBinding {
    /**
     * Must be a RelativeLayout, because bind casts the view it is given to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A binding for the included app bar rather than a View, so its own child views are reached
     * through it.
     */
    @NonNull
    public final AppbarBinding inclAppBar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvBlogResource;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final MaterialTextView tvNoRecordFound;

    private FragmentBlogResourceScreenBinding(@NonNull RelativeLayout rootView,
            @NonNull AppbarBinding inclAppBar, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView rvBlogResource, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull MaterialTextView tvNoRecordFound) {
        this.rootView = rootView;
        this.inclAppBar = inclAppBar;
        this.progressBar = progressBar;
        this.rvBlogResource = rvBlogResource;
        this.swipeRefresh = swipeRefresh;
        this.tvNoRecordFound = tvNoRecordFound;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBlogResourceScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBlogResourceScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is not asked to attach; parent only shapes the layout params, and the
        // addView call below attaches when requested, with parent then required to be non-null.
        View root = inflater.inflate(R.layout.fragment_blog_resource_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBlogResourceScreenBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so a break leaves it naming the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.inclAppBar;
            View inclAppBar = ViewBindings.findChildViewById(rootView, id);
            // Only a found app bar enters the branch; otherwise control leaves the block with id
            // still inclAppBar and the exception names it.
            if (inclAppBar != null) {
                AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);
                // Each later lookup searches from rootView, not from the app bar, so these views
                // are found wherever they sit below the root.
                id = R.id.progressBar;
                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                if (progressBar == null) {
                    break missingId;
                }

                id = R.id.rvBlogResource;
                RecyclerView rvBlogResource = ViewBindings.findChildViewById(rootView, id);
                if (rvBlogResource == null) {
                    break missingId;
                }

                id = R.id.swipeRefresh;
                SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
                if (swipeRefresh == null) {
                    break missingId;
                }

                id = R.id.tvNoRecordFound;
                MaterialTextView tvNoRecordFound = ViewBindings.findChildViewById(rootView, id);
                if (tvNoRecordFound == null) {
                    break missingId;
                }

                // All five views were found, so the binding is complete and every field is
                // non-null.
                return new FragmentBlogResourceScreenBinding((RelativeLayout) rootView,
                        binding_inclAppBar, progressBar, rvBlogResource, swipeRefresh, tvNoRecordFound);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
