package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentBookmarkScreenBinding implements ViewBinding {
    /**
     * bind casts the passed view to RelativeLayout, so the layout root must be one.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppbarBinding inclAppBar;

    @NonNull
    public final RecyclerView rvBookMark;

    /**
     * Looked up by the resource id tab_layout, so an error for it reports that name, not the field
     * name.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final MaterialTextView tvNoRecordFound;

    private FragmentBookmarkScreenBinding(@NonNull RelativeLayout rootView,
            @NonNull AppbarBinding inclAppBar, @NonNull RecyclerView rvBookMark,
            @NonNull TabLayout tabLayout, @NonNull MaterialTextView tvNoRecordFound) {
        this.rootView = rootView;
        this.inclAppBar = inclAppBar;
        this.rvBookMark = rvBookMark;
        this.tabLayout = tabLayout;
        this.tvNoRecordFound = tvNoRecordFound;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookmarkScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookmarkScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; parent only supplies layout params, and
        // attachToParent true needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.fragment_bookmark_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookmarkScreenBinding bind(@NonNull View rootView) {
        // Left at whichever id failed when a break runs, so the message after the block is always
        // about that view.
        int id;
        missingId: {
            id = R.id.inclAppBar;
            View inclAppBar = ViewBindings.findChildViewById(rootView, id);
            // Without the app bar the branch is skipped and control exits with id still
            // inclAppBar.
            if (inclAppBar != null) {
                AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);
                id = R.id.rvBookMark;
                RecyclerView rvBookMark = ViewBindings.findChildViewById(rootView, id);
                if (rvBookMark == null) {
                    break missingId;
                }

                id = R.id.tab_layout;
                TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                if (tabLayout == null) {
                    break missingId;
                }

                id = R.id.tvNoRecordFound;
                MaterialTextView tvNoRecordFound = ViewBindings.findChildViewById(rootView, id);
                if (tvNoRecordFound == null) {
                    break missingId;
                }

                return new FragmentBookmarkScreenBinding((RelativeLayout) rootView,
                        binding_inclAppBar, rvBookMark, tabLayout, tvNoRecordFound);
            }
        }
        // getResourceName turns the numeric id into a readable name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
