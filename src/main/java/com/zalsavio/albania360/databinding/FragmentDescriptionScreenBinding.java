/*
 * Binds the fragment_description_screen layout, a LinearLayout that holds an included app bar and
 * the tvDescription TextView. The inflate overloads inflate the layout and pass it on to bind,
 * which checks the app bar and then the text view. If either is absent it throws, naming that ID;
 * otherwise it returns an instance with both set.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;

public final class FragmentDescriptionScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppbarBinding inclAppBar;

    @NonNull
    public final TextView tvDescription;

    private FragmentDescriptionScreenBinding(@NonNull LinearLayout rootView,
            @NonNull AppbarBinding inclAppBar, @NonNull TextView tvDescription) {
        // The constructor is private and reached only from bind, so these fields are assigned only
        // with views that passed the null checks.
        this.rootView = rootView;
        this.inclAppBar = inclAppBar;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDescriptionScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach getRoot() and the root gets no
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDescriptionScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; the explicit addView below does, and that needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_description_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDescriptionScreenBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // If the app bar is present but tvDescription is not, the block is left at the second
        // break with id equal to R.id.tvDescription.
        missingId: {
            id = R.id.inclAppBar;
            View inclAppBar = ViewBindings.findChildViewById(rootView, id);
            if (inclAppBar == null) {
                break missingId;
            }
            AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and runs only after both lookups have passed.
            return new FragmentDescriptionScreenBinding((LinearLayout) rootView, binding_inclAppBar,
                    tvDescription);
        }
        // The message names the view by its resource name rather than its numeric ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
