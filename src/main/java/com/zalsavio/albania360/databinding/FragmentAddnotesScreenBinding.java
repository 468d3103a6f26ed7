/*
 * Holds typed references to the views of the fragment_addnotes_screen layout: a nested app-bar
 * binding, a floating add button, a notes RecyclerView and an empty-state text. Callers either
 * inflate the layout, which ends in bind, or call bind on an already inflated root. Either way the
 * result has every field set, or an exception names the first view that could not be found.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentAddnotesScreenBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the passed view to RelativeLayout, so the layout's root must
     * be that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not the raw included view but the binding that AppbarBinding.bind builds from the view with
     * id inclAppBar.
     */
    @NonNull
    public final AppbarBinding inclAppBar;

    @NonNull
    public final FloatingActionButton ivAddNote;

    @NonNull
    public final RecyclerView rvNotes;

    @NonNull
    public final MaterialTextView tvNoRecordFound;

    private FragmentAddnotesScreenBinding(@NonNull RelativeLayout rootView,
            @NonNull AppbarBinding inclAppBar, @NonNull FloatingActionButton ivAddNote,
            @NonNull RecyclerView rvNotes, @NonNull MaterialTextView tvNoRecordFound) {
        this.rootView = rootView;
        this.inclAppBar = inclAppBar;
        this.ivAddNote = ivAddNote;
        this.rvNotes = rvNotes;
        this.tvNoRecordFound = tvNoRecordFound;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddnotesScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is left unattached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddnotesScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; parent is passed only so layout params fit it,
        // and the attach is done by hand below, which needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_addnotes_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddnotesScreenBinding bind(@NonNull View rootView) {
        // Each break leaves id at the view that was not found, so the code after the block reports
        // exactly that one.
        int id;
        missingId: {
            id = R.id.inclAppBar;
            View inclAppBar = ViewBindings.findChildViewById(rootView, id);
            // A missing app bar falls out of the block with id still set to inclAppBar.
            if (inclAppBar != null) {
                AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);
                id = R.id.ivAddNote;
                FloatingActionButton ivAddNote = ViewBindings.findChildViewById(rootView, id);
                if (ivAddNote == null) {
                    break missingId;
                }

                id = R.id.rvNotes;
                RecyclerView rvNotes = ViewBindings.findChildViewById(rootView, id);
                if (rvNotes == null) {
                    break missingId;
                }

                id = R.id.tvNoRecordFound;
                MaterialTextView tvNoRecordFound = ViewBindings.findChildViewById(rootView, id);
                if (tvNoRecordFound == null) {
                    break missingId;
                }

                return new FragmentAddnotesScreenBinding((RelativeLayout) rootView, binding_inclAppBar,
                        ivAddNote, rvNotes, tvNoRecordFound);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
