/*
 * Gives typed access to the views of the fragment_search_screen layout: a search field, a
 * container, a list and the included app bar. inflate builds the tree and passes its root to bind.
 * bind looks up each child by id and either returns a complete binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;

public final class FragmentSearchScreenBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed AppCompatEditText, so bind fails with ClassCastException if a different view type
     * carries this id.
     */
    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final AppbarBinding inclAppBar;

    @NonNull
    public final LinearLayout lnSearch;

    @NonNull
    public final RecyclerView rvSearch;

    private FragmentSearchScreenBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatEditText etSearch, @NonNull AppbarBinding inclAppBar,
            @NonNull LinearLayout lnSearch, @NonNull RecyclerView rvSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.inclAppBar = inclAppBar;
        this.lnSearch = lnSearch;
        this.rvSearch = rvSearch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind always gets the layout's own root; attaching, if
        // asked, is done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_search_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // etSearch is looked up before the include, so when both it and the app bar are
            // missing, the message names etSearch.
            id = R.id.etSearch;
            AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.inclAppBar;
            View inclAppBar = ViewBindings.findChildViewById(rootView, id);
            // A missing include falls out of the block with id still R.id.inclAppBar, which the
            // throw then reports.
            if (inclAppBar != null) {
                AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);
                id = R.id.lnSearch;
                LinearLayout lnSearch = ViewBindings.findChildViewById(rootView, id);
                if (lnSearch == null) {
                    break missingId;
                }

                id = R.id.rvSearch;
                RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
                if (rvSearch == null) {
                    break missingId;
                }

                // Reached only when all four children exist; the cast needs a RelativeLayout root.
                return new FragmentSearchScreenBinding((RelativeLayout) rootView, etSearch,
                        binding_inclAppBar, lnSearch, rvSearch);
            }
        }
        // The name comes back in package:type/entry form, for example ending in :id/rvSearch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
