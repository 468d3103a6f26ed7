/*
 * Gives typed access to the views of the fragment_setting_screen layout: four LinearLayout rows, a
 * SwitchCompat, a TextView and the included app bar. inflate builds the tree and hands its root to
 * bind. bind looks up each child by id and either returns a complete binding through the private
 * constructor or throws a NullPointerException naming the first missing id. The include is checked
 * first, so a layout missing the app bar reports that before any other view.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;

public final class FragmentSettingScreenBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the AppbarBinding built from the included view, not the view itself.
     */
    @NonNull
    public final AppbarBinding inclAppBar;

    @NonNull
    public final LinearLayout lnBlogsAndResources;

    @NonNull
    public final LinearLayout lnChangeLang;

    @NonNull
    public final LinearLayout lnPrivacyPolicy;

    @NonNull
    public final LinearLayout lnTermsAndCond;

    /**
     * Typed SwitchCompat, so a plain Switch or other view under this id makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final SwitchCompat scPushNotification;

    /**
     * Typed as plain TextView, so any TextView subclass under this id binds.
     */
    @NonNull
    public final TextView tvLang;

    private FragmentSettingScreenBinding(@NonNull RelativeLayout rootView,
            @NonNull AppbarBinding inclAppBar, @NonNull LinearLayout lnBlogsAndResources,
            @NonNull LinearLayout lnChangeLang, @NonNull LinearLayout lnPrivacyPolicy,
            @NonNull LinearLayout lnTermsAndCond, @NonNull SwitchCompat scPushNotification,
            @NonNull TextView tvLang) {
        this.rootView = rootView;
        this.inclAppBar = inclAppBar;
        this.lnBlogsAndResources = lnBlogsAndResources;
        this.lnChangeLang = lnChangeLang;
        this.lnPrivacyPolicy = lnPrivacyPolicy;
        this.lnTermsAndCond = lnTermsAndCond;
        this.scPushNotification = scPushNotification;
        this.tvLang = tvLang;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so bind gets the layout's own root; parent only supplies the
        // LayoutParams type.
        View root = inflater.inflate(R.layout.fragment_setting_screen, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingScreenBinding bind(@NonNull View rootView) {
        // Set before every lookup so the throw below names the view that was missing.
        int id;
        missingId: {
            id = R.id.inclAppBar;
            View inclAppBar = ViewBindings.findChildViewById(rootView, id);
            // Inverted test: the remaining six lookups run inside the if, and a missing include
            // exits with id still R.id.inclAppBar.
            if (inclAppBar != null) {
                AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);
                id = R.id.lnBlogsAndResources;
                LinearLayout lnBlogsAndResources = ViewBindings.findChildViewById(rootView, id);
                if (lnBlogsAndResources == null) {
                    break missingId;
                }

                id = R.id.lnChangeLang;
                LinearLayout lnChangeLang = ViewBindings.findChildViewById(rootView, id);
                if (lnChangeLang == null) {
                    break missingId;
                }

                id = R.id.lnPrivacyPolicy;
                LinearLayout lnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
                if (lnPrivacyPolicy == null) {
                    break missingId;
                }

                id = R.id.lnTermsAndCond;
                LinearLayout lnTermsAndCond = ViewBindings.findChildViewById(rootView, id);
                if (lnTermsAndCond == null) {
                    break missingId;
                }

                id = R.id.scPushNotification;
                SwitchCompat scPushNotification = ViewBindings.findChildViewById(rootView, id);
                if (scPushNotification == null) {
                    break missingId;
                }

                id = R.id.tvLang;
                TextView tvLang = ViewBindings.findChildViewById(rootView, id);
                if (tvLang == null) {
                    break missingId;
                }

                // Reached only when all seven children exist; the cast requires a RelativeLayout
                // root.
                return new FragmentSettingScreenBinding((RelativeLayout) rootView, binding_inclAppBar,
                        lnBlogsAndResources, lnChangeLang, lnPrivacyPolicy, lnTermsAndCond,
                        scPushNotification, tvLang);
            }
        }
        // getResourceName gives the package:type/entry form, for example ending in :id/tvLang.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps the NonNull return, so no partly filled binding is handed back.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
