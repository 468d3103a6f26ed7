/*
 * Wraps the fragment_city_details_screen layout in an object that holds typed references to its
 * RelativeLayout root and eleven named views, one of them the bound app bar include. Callers
 * either inflate the layout through one of the inflate overloads or pass an already inflated view
 * to bind. Both paths end in bind, which resolves every view by ID before the private constructor
 * runs, so a built instance never holds a missing view. A layout that lacks any of these views
 * makes bind throw instead of returning.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentCityDetailsScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rlImage;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialCardView cardBack;

    @NonNull
    public final MaterialCardView cardChangeCity;

    @NonNull
    public final MaterialCardView cardCreateItenery;

    @NonNull
    public final MaterialCardView cardShare;

    @NonNull
    public final AppCompatImageView imgBack;

    /**
     * Holds the result of AppbarBinding.bind over the included app bar's root view, not that view
     * itself.
     */
    @NonNull
    public final AppbarBinding inclAppBar;

    @NonNull
    public final FrameLayout ivStays;

    @NonNull
    public final RecyclerView rvCity;

    /**
     * Found under the resource ID tab_layout, so the field name does not match the ID spelled in
     * the layout.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final MaterialTextView tvNoRecordFound;

    /**
     * Only bind calls this, after each argument has been checked for null, so the fields are set
     * once and none of them is null.
     */
    private FragmentCityDetailsScreenBinding(@NonNull RelativeLayout rootView,
                                             @NonNull MaterialCardView cardBack, @NonNull MaterialCardView cardChangeCity,
                                             @NonNull MaterialCardView cardCreateItenery, @NonNull MaterialCardView cardShare,
                                             @NonNull AppCompatImageView imgBack, @NonNull AppbarBinding inclAppBar,
                                             @NonNull FrameLayout ivStays, @NonNull ConstraintLayout rlImage,
                                             @NonNull RecyclerView rvCity, @NonNull TabLayout tabLayout,
                                             @NonNull MaterialTextView tvNoRecordFound) {
        this.rootView = rootView;
        this.cardBack = cardBack;
        this.cardChangeCity = cardChangeCity;
        this.cardCreateItenery = cardCreateItenery;
        this.cardShare = cardShare;
        this.imgBack = imgBack;
        this.inclAppBar = inclAppBar;
        this.ivStays = ivStays;
        this.rlImage = rlImage;
        this.rvCity = rvCity;
        this.tabLayout = tabLayout;
        this.tvNoRecordFound = tvNoRecordFound;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCityDetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build the root's layout params from,
        // and the view is not attached anywhere, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCityDetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for the
        // root from parent, while the attaching is left to the step below.
        View root = inflater.inflate(R.layout.fragment_city_details_screen, parent, false);
        // A true attachToParent needs a non-null parent, because parent.addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both overloads end here, so an inflated layout goes through the same checks as a view a
        // caller passes to bind.
        return bind(root);
    }

    @NonNull
    public static FragmentCityDetailsScreenBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Every break leaves this labeled block with id still set to the ID that failed, which
        // skips the return; control reaches the constructor call only when all eleven lookups
        // succeed. If both cardShare and rvCity were absent, the break at cardShare fires first
        // and only cardShare is named.
        missingId: {
            id = R.id.cardBack;
            MaterialCardView cardBack = ViewBindings.findChildViewById(rootView, id);
            if (cardBack == null) {
                break missingId;
            }

            id = R.id.cardChangeCity;
            MaterialCardView cardChangeCity = ViewBindings.findChildViewById(rootView, id);
            if (cardChangeCity == null) {
                break missingId;
            }

            id = R.id.cardCreateItenery;
            MaterialCardView cardCreateItenery = ViewBindings.findChildViewById(rootView, id);
            if (cardCreateItenery == null) {
                break missingId;
            }

            id = R.id.cardShare;
            MaterialCardView cardShare = ViewBindings.findChildViewById(rootView, id);
            if (cardShare == null) {
                break missingId;
            }

            id = R.id.imgBack;
            AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.inclAppBar;
            // The include is looked up as a plain View because only its presence is checked here;
            // the next line hands it to AppbarBinding.bind before the remaining lookups run.
            View inclAppBar = ViewBindings.findChildViewById(rootView, id);
            if (inclAppBar == null) {
                break missingId;
            }
            AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

            id = R.id.ivStays;
            FrameLayout ivStays = ViewBindings.findChildViewById(rootView, id);
            if (ivStays == null) {
                break missingId;
            }

            id = R.id.rlImage;
            ConstraintLayout rlImage = ViewBindings.findChildViewById(rootView, id);
            if (rlImage == null) {
                break missingId;
            }

            id = R.id.rvCity;
            RecyclerView rvCity = ViewBindings.findChildViewById(rootView, id);
            if (rvCity == null) {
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

            // The cast assumes the layout's root is a RelativeLayout, and it runs only after all
            // lookups have passed.
            return new FragmentCityDetailsScreenBinding((RelativeLayout) rootView, cardBack,
                    cardChangeCity, cardCreateItenery, cardShare, imgBack, binding_inclAppBar, ivStays,
                    rlImage, rvCity, tabLayout, tvNoRecordFound);
        }
        // getResourceName turns the integer ID into a name of the form package:id/entry, so a
        // missing rvCity is reported as id/rvCity rather than as a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown here, so a missing view fails at binding time instead
        // of when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
