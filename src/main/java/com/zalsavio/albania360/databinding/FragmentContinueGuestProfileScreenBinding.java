/*
 * Binds the fragment_continue_guest_profile_screen layout, whose RelativeLayout root contains an
 * included app bar and two LinearLayouts, lnLogin and lnSetting. bind resolves the three in that
 * order, and the inflate overloads go through bind too, so presence is checked in a single place.
 * An instance exists only once all three have been found.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;

public final class FragmentContinueGuestProfileScreenBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppbarBinding inclAppBar;

    @NonNull
    public final LinearLayout lnLogin;

    @NonNull
    public final LinearLayout lnSetting;

    /**
     * Private, so instances come only from bind and cannot be built with null views.
     */
    private FragmentContinueGuestProfileScreenBinding(@NonNull RelativeLayout rootView,
            @NonNull AppbarBinding inclAppBar, @NonNull LinearLayout lnLogin,
            @NonNull LinearLayout lnSetting) {
        this.rootView = rootView;
        this.inclAppBar = inclAppBar;
        this.lnLogin = lnLogin;
        this.lnSetting = lnSetting;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContinueGuestProfileScreenBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the result is detached and its root has no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContinueGuestProfileScreenBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater does not attach; when asked, attaching is done by hand
        // below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_continue_guest_profile_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContinueGuestProfileScreenBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Lookup order matters only for the message. If inclAppBar and lnSetting are both absent,
        // the inclAppBar break is taken first and lnSetting is never looked up.
        missingId: {
            id = R.id.inclAppBar;
            View inclAppBar = ViewBindings.findChildViewById(rootView, id);
            if (inclAppBar == null) {
                break missingId;
            }
            // Runs as soon as the include is found, so an exception from AppbarBinding.bind
            // surfaces before lnLogin and lnSetting are checked.
            AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

            id = R.id.lnLogin;
            LinearLayout lnLogin = ViewBindings.findChildViewById(rootView, id);
            if (lnLogin == null) {
                break missingId;
            }

            id = R.id.lnSetting;
            LinearLayout lnSetting = ViewBindings.findChildViewById(rootView, id);
            if (lnSetting == null) {
                break missingId;
            }

            return new FragmentContinueGuestProfileScreenBinding((RelativeLayout) rootView,
                    binding_inclAppBar, lnLogin, lnSetting);
        }
        // id here equals the last ID assigned before the break, turned into its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
