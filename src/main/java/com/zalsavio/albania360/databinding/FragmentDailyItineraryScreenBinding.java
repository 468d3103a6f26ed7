/*
 * Binds the fragment_daily_itinerary_screen layout, exposing a MaterialButton, a trip text field,
 * four LinearLayouts, four TextViews and an included app bar under a LinearLayout root. inflate
 * creates the view tree and hands it to bind. bind resolves all eleven views by ID, building the
 * included app bar's binding along the way, and returns the instance only when none of them is
 * missing. The first absent view in lookup order ends binding with a NullPointerException that
 * names its ID.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentDailyItineraryScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnGenerateItinerary;

    @NonNull
    public final AppCompatEditText etTrip;

    @NonNull
    public final AppbarBinding inclAppBar;

    @NonNull
    public final LinearLayout lnSelectCar;

    @NonNull
    public final LinearLayout lnSelectDays;

    @NonNull
    public final LinearLayout lnSelectMostlyInterested;

    @NonNull
    public final LinearLayout lnSelectTransport;

    @NonNull
    public final TextView tvDays;

    @NonNull
    public final TextView tvMostlyInterested;

    @NonNull
    public final TextView tvSelectCar;

    @NonNull
    public final TextView tvTransport;

    /**
     * Called only from bind with eleven checked views; the final fields are each set once here.
     */
    private FragmentDailyItineraryScreenBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnGenerateItinerary, @NonNull AppCompatEditText etTrip,
            @NonNull AppbarBinding inclAppBar, @NonNull LinearLayout lnSelectCar,
            @NonNull LinearLayout lnSelectDays, @NonNull LinearLayout lnSelectMostlyInterested,
            @NonNull LinearLayout lnSelectTransport, @NonNull TextView tvDays,
            @NonNull TextView tvMostlyInterested, @NonNull TextView tvSelectCar,
            @NonNull TextView tvTransport) {
        this.rootView = rootView;
        this.btnGenerateItinerary = btnGenerateItinerary;
        this.etTrip = etTrip;
        this.inclAppBar = inclAppBar;
        this.lnSelectCar = lnSelectCar;
        this.lnSelectDays = lnSelectDays;
        this.lnSelectMostlyInterested = lnSelectMostlyInterested;
        this.lnSelectTransport = lnSelectTransport;
        this.tvDays = tvDays;
        this.tvMostlyInterested = tvMostlyInterested;
        this.tvSelectCar = tvSelectCar;
        this.tvTransport = tvTransport;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDailyItineraryScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching, so the caller must place
        // getRoot() in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDailyItineraryScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params; attaching waits for the check below, so the
        // view tree is inflated the same way either way.
        View root = inflater.inflate(R.layout.fragment_daily_itinerary_screen, parent, false);
        // parent must be non-null when this is true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentDailyItineraryScreenBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Eleven checks share this single exit. For example, with lnSelectDays missing, id is
        // R.id.lnSelectDays at the break and the lookups for the six later views are skipped.
        missingId: {
            id = R.id.btnGenerateItinerary;
            MaterialButton btnGenerateItinerary = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerateItinerary == null) {
                break missingId;
            }

            id = R.id.etTrip;
            AppCompatEditText etTrip = ViewBindings.findChildViewById(rootView, id);
            if (etTrip == null) {
                break missingId;
            }

            id = R.id.inclAppBar;
            // The include is fetched as a View and turned into an AppbarBinding at once, so errors
            // from that call come before the four LinearLayouts are checked.
            View inclAppBar = ViewBindings.findChildViewById(rootView, id);
            if (inclAppBar == null) {
                break missingId;
            }
            AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

            id = R.id.lnSelectCar;
            LinearLayout lnSelectCar = ViewBindings.findChildViewById(rootView, id);
            if (lnSelectCar == null) {
                break missingId;
            }

            id = R.id.lnSelectDays;
            LinearLayout lnSelectDays = ViewBindings.findChildViewById(rootView, id);
            if (lnSelectDays == null) {
                break missingId;
            }

            id = R.id.lnSelectMostlyInterested;
            LinearLayout lnSelectMostlyInterested = ViewBindings.findChildViewById(rootView, id);
            if (lnSelectMostlyInterested == null) {
                break missingId;
            }

            id = R.id.lnSelectTransport;
            LinearLayout lnSelectTransport = ViewBindings.findChildViewById(rootView, id);
            if (lnSelectTransport == null) {
                break missingId;
            }

            id = R.id.tvDays;
            TextView tvDays = ViewBindings.findChildViewById(rootView, id);
            if (tvDays == null) {
                break missingId;
            }

            id = R.id.tvMostlyInterested;
            TextView tvMostlyInterested = ViewBindings.findChildViewById(rootView, id);
            if (tvMostlyInterested == null) {
                break missingId;
            }

            id = R.id.tvSelectCar;
            TextView tvSelectCar = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectCar == null) {
                break missingId;
            }

            id = R.id.tvTransport;
            TextView tvTransport = ViewBindings.findChildViewById(rootView, id);
            if (tvTransport == null) {
                break missingId;
            }

            // Reached only when every lookup has succeeded; the cast requires a LinearLayout root.
            return new FragmentDailyItineraryScreenBinding((LinearLayout) rootView,
                    btnGenerateItinerary, etTrip, binding_inclAppBar, lnSelectCar, lnSelectDays,
                    lnSelectMostlyInterested, lnSelectTransport, tvDays, tvMostlyInterested,
                    tvSelectCar, tvTransport);
        }
        // getResourceName yields package:id/entry text for the ID that failed, which the message
        // below uses.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
