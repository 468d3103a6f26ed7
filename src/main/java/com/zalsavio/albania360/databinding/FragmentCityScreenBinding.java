/*
 * Binds the fragment_city_screen layout, a RelativeLayout root that holds an included app bar and
 * the rvCity RecyclerView. Both inflate overloads route into bind, which checks the two views in
 * order. It either returns a binding with all fields set or throws, naming the first absent ID.
 */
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

public final class FragmentCityScreenBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Wraps the included app bar's root through AppbarBinding.bind; bind does this before rvCity
     * is looked up.
     */
    @NonNull
    public final AppbarBinding inclAppBar;

    @NonNull
    public final RecyclerView rvCity;

    private FragmentCityScreenBinding(@NonNull RelativeLayout rootView,
            @NonNull AppbarBinding inclAppBar, @NonNull RecyclerView rvCity) {
        this.rootView = rootView;
        this.inclAppBar = inclAppBar;
        this.rvCity = rvCity;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCityScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCityScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, then attaches below; a
        // true flag with a null parent fails on addView.
        View root = inflater.inflate(R.layout.fragment_city_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCityScreenBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // The label lets a failed lookup jump past the return to the throw, with id naming that
        // view. With the app bar present but rvCity absent, id is R.id.rvCity when the block is
        // left.
        missingId: {
            id = R.id.inclAppBar;
            View inclAppBar = ViewBindings.findChildViewById(rootView, id);
            if (inclAppBar == null) {
                break missingId;
            }
            AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

            id = R.id.rvCity;
            RecyclerView rvCity = ViewBindings.findChildViewById(rootView, id);
            if (rvCity == null) {
                break missingId;
            }

            // Casting to RelativeLayout throws ClassCastException if a root of a different type is
            // passed in.
            return new FragmentCityScreenBinding((RelativeLayout) rootView, binding_inclAppBar,
                    rvCity);
        }
        // The numeric ID is turned into its package:id/entry name so the message says which view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
