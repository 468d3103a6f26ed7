/*
 * Binds the fragment_new_select_itinerary layout, whose root is a LinearLayout, to a save button,
 * a nested app bar binding, seven numbered RecyclerView fields and seven numbered MaterialTextView
 * fields. Callers get an instance from inflate or bind. Both inflate overloads delegate to bind,
 * which resolves every view by ID before calling the private constructor, so no field of a
 * returned instance is null. The day views are separate fields, not a collection, so code that
 * handles all days must touch tvDay1 to tvDay7 and rvDay1 to rvDay7 one by one.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentNewSelectItineraryBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot, typed as LinearLayout because bind casts the root
     * to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnSaveItinerary;

    @NonNull
    public final AppbarBinding inclAppBar;

    /**
     * rvDay1 to rvDay7 are seven distinct lists, each bound from an ID of the same name; each one
     * must exist in the layout or bind throws.
     */
    @NonNull
    public final RecyclerView rvDay1;

    @NonNull
    public final RecyclerView rvDay2;

    @NonNull
    public final RecyclerView rvDay3;

    @NonNull
    public final RecyclerView rvDay4;

    @NonNull
    public final RecyclerView rvDay5;

    @NonNull
    public final RecyclerView rvDay6;

    @NonNull
    public final RecyclerView rvDay7;

    /**
     * tvDay1 to tvDay7 work the same way, but their lookups run after all seven list lookups, so a
     * layout missing both a list and a text view reports the list.
     */
    @NonNull
    public final MaterialTextView tvDay1;

    @NonNull
    public final MaterialTextView tvDay2;

    @NonNull
    public final MaterialTextView tvDay3;

    @NonNull
    public final MaterialTextView tvDay4;

    @NonNull
    public final MaterialTextView tvDay5;

    @NonNull
    public final MaterialTextView tvDay6;

    @NonNull
    public final MaterialTextView tvDay7;

    /**
     * Only bind calls this, after every lookup has returned a view; the argument order here must
     * match the call at the end of bind.
     */
    private FragmentNewSelectItineraryBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnSaveItinerary, @NonNull AppbarBinding inclAppBar,
            @NonNull RecyclerView rvDay1, @NonNull RecyclerView rvDay2, @NonNull RecyclerView rvDay3,
            @NonNull RecyclerView rvDay4, @NonNull RecyclerView rvDay5, @NonNull RecyclerView rvDay6,
            @NonNull RecyclerView rvDay7, @NonNull MaterialTextView tvDay1,
            @NonNull MaterialTextView tvDay2, @NonNull MaterialTextView tvDay3,
            @NonNull MaterialTextView tvDay4, @NonNull MaterialTextView tvDay5,
            @NonNull MaterialTextView tvDay6, @NonNull MaterialTextView tvDay7) {
        this.rootView = rootView;
        this.btnSaveItinerary = btnSaveItinerary;
        this.inclAppBar = inclAppBar;
        this.rvDay1 = rvDay1;
        this.rvDay2 = rvDay2;
        this.rvDay3 = rvDay3;
        this.rvDay4 = rvDay4;
        this.rvDay5 = rvDay5;
        this.rvDay6 = rvDay6;
        this.rvDay7 = rvDay7;
        this.tvDay1 = tvDay1;
        this.tvDay2 = tvDay2;
        this.tvDay3 = tvDay3;
        this.tvDay4 = tvDay4;
        this.tvDay5 = tvDay5;
        this.tvDay6 = tvDay6;
        this.tvDay7 = tvDay7;
    }

    /**
     * Gives back the same view bind received, narrowed to LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewSelectItineraryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no container to resolve against, and
        // the view is left unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewSelectItineraryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the layout's root rather than the parent, which is
        // what bind needs; attaching is then done by hand below.
        View root = inflater.inflate(R.layout.fragment_new_select_itinerary, parent, false);
        // A true attachToParent requires a non-null parent, and the view is added before bind
        // runs, so a bind failure leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewSelectItineraryBinding bind(@NonNull View rootView) {
        // Tracks the ID of the lookup in progress so that the error path can name it.
        int id;
        // Lookup order is the button, the app bar, the seven lists, then the seven text views; the
        // first null breaks out of this block to the throw below.
        missingId: {
            id = R.id.btnSaveItinerary;
            MaterialButton btnSaveItinerary = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveItinerary == null) {
                break missingId;
            }

            id = R.id.inclAppBar;
            View inclAppBar = ViewBindings.findChildViewById(rootView, id);
            if (inclAppBar == null) {
                break missingId;
            }
            // The included app bar's view is wrapped in its own binding here, before any day view
            // is looked up.
            AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

            id = R.id.rvDay1;
            RecyclerView rvDay1 = ViewBindings.findChildViewById(rootView, id);
            if (rvDay1 == null) {
                break missingId;
            }

            id = R.id.rvDay2;
            RecyclerView rvDay2 = ViewBindings.findChildViewById(rootView, id);
            if (rvDay2 == null) {
                break missingId;
            }

            id = R.id.rvDay3;
            RecyclerView rvDay3 = ViewBindings.findChildViewById(rootView, id);
            if (rvDay3 == null) {
                break missingId;
            }

            id = R.id.rvDay4;
            RecyclerView rvDay4 = ViewBindings.findChildViewById(rootView, id);
            if (rvDay4 == null) {
                break missingId;
            }

            id = R.id.rvDay5;
            RecyclerView rvDay5 = ViewBindings.findChildViewById(rootView, id);
            if (rvDay5 == null) {
                break missingId;
            }

            id = R.id.rvDay6;
            RecyclerView rvDay6 = ViewBindings.findChildViewById(rootView, id);
            if (rvDay6 == null) {
                break missingId;
            }

            id = R.id.rvDay7;
            RecyclerView rvDay7 = ViewBindings.findChildViewById(rootView, id);
            if (rvDay7 == null) {
                break missingId;
            }

            id = R.id.tvDay1;
            MaterialTextView tvDay1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDay1 == null) {
                break missingId;
            }

            id = R.id.tvDay2;
            MaterialTextView tvDay2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDay2 == null) {
                break missingId;
            }

            id = R.id.tvDay3;
            MaterialTextView tvDay3 = ViewBindings.findChildViewById(rootView, id);
            if (tvDay3 == null) {
                break missingId;
            }

            id = R.id.tvDay4;
            MaterialTextView tvDay4 = ViewBindings.findChildViewById(rootView, id);
            if (tvDay4 == null) {
                break missingId;
            }

            id = R.id.tvDay5;
            MaterialTextView tvDay5 = ViewBindings.findChildViewById(rootView, id);
            if (tvDay5 == null) {
                break missingId;
            }

            id = R.id.tvDay6;
            MaterialTextView tvDay6 = ViewBindings.findChildViewById(rootView, id);
            if (tvDay6 == null) {
                break missingId;
            }

            id = R.id.tvDay7;
            MaterialTextView tvDay7 = ViewBindings.findChildViewById(rootView, id);
            if (tvDay7 == null) {
                break missingId;
            }

            // Reached only if all sixteen lookups succeed; the cast to LinearLayout throws
            // ClassCastException if the root is some other type.
            return new FragmentNewSelectItineraryBinding((LinearLayout) rootView, btnSaveItinerary,
                    binding_inclAppBar, rvDay1, rvDay2, rvDay3, rvDay4, rvDay5, rvDay6, rvDay7, tvDay1,
                    tvDay2, tvDay3, tvDay4, tvDay5, tvDay6, tvDay7);
        }
        // Example: with tvDay4 absent, id was last set to R.id.tvDay4, so the exception message
        // ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
