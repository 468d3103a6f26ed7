/*
 * Gives typed access to the views of the fragment_save_plan_my_today_itinerary layout. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up every required
 * child by id, wraps the included app bar in an AppbarBinding, and hands them all to the private
 * constructor. Since bind is the only caller of that constructor, an instance exists only when all
 * thirteen children were found; otherwise bind throws a NullPointerException naming the first
 * missing id. The object holds only these references and changes nothing in the views.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSavePlanMyTodayItineraryBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the same object bind received, cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the AppbarBinding built from the included view, not the included view itself.
     */
    @NonNull
    public final AppbarBinding inclAppBar;

    @NonNull
    public final FrameLayout ivStays;

    @NonNull
    public final LinearLayout lnBottom;

    @NonNull
    public final LinearLayout lnGenerateNew;

    @NonNull
    public final LinearLayout lnOverview;

    @NonNull
    public final LinearLayout lnSave;

    @NonNull
    public final ConstraintLayout rlImage;

    @NonNull
    public final RecyclerView rvCity;

    @NonNull
    public final RecyclerView rvDays;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final MaterialTextView tvMonthTitle;

    @NonNull
    public final MaterialTextView tvNoRecordFound;

    /**
     * Typed as LinearLayout, so bind throws ClassCastException if the view under the tvShare id is
     * of another type.
     */
    @NonNull
    public final LinearLayout tvShare;

    /**
     * Stores the references unchanged; bind has already checked each one for null, and private
     * access keeps any other path from building an instance with gaps.
     */
    private FragmentSavePlanMyTodayItineraryBinding(@NonNull RelativeLayout rootView,
            @NonNull AppbarBinding inclAppBar, @NonNull FrameLayout ivStays,
            @NonNull LinearLayout lnBottom, @NonNull LinearLayout lnGenerateNew,
            @NonNull LinearLayout lnOverview, @NonNull LinearLayout lnSave,
            @NonNull ConstraintLayout rlImage, @NonNull RecyclerView rvCity,
            @NonNull RecyclerView rvDays, @NonNull TabLayout tabLayout,
            @NonNull MaterialTextView tvMonthTitle, @NonNull MaterialTextView tvNoRecordFound,
            @NonNull LinearLayout tvShare) {
        this.rootView = rootView;
        this.inclAppBar = inclAppBar;
        this.ivStays = ivStays;
        this.lnBottom = lnBottom;
        this.lnGenerateNew = lnGenerateNew;
        this.lnOverview = lnOverview;
        this.lnSave = lnSave;
        this.rlImage = rlImage;
        this.rvCity = rvCity;
        this.rvDays = rvDays;
        this.tabLayout = tabLayout;
        this.tvMonthTitle = tvMonthTitle;
        this.tvNoRecordFound = tvNoRecordFound;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSavePlanMyTodayItineraryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML have nothing to resolve
        // against, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSavePlanMyTodayItineraryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so its LayoutParams type is used for the root, and attach is false
        // so the inflater returns the layout's own root rather than parent; attaching is then done
        // by hand.
        View root = inflater.inflate(R.layout.fragment_save_plan_my_today_itinerary, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSavePlanMyTodayItineraryBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so whichever check breaks out leaves it holding the id of
        // the view that was missing.
        int id;
        // Every break from this labeled block, and a failed include check, skips the return and
        // lands on the throw below.
        missingId: {
            id = R.id.inclAppBar;
            View inclAppBar = ViewBindings.findChildViewById(rootView, id);
            // The test is inverted for the include: when found, all later lookups run inside the
            // if; when missing, control falls out with id still R.id.inclAppBar.
            if (inclAppBar != null) {
                AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);
                id = R.id.ivStays;
                // The generic result is cast on assignment, so a view of the wrong type under this
                // id throws ClassCastException instead of breaking out.
                FrameLayout ivStays = ViewBindings.findChildViewById(rootView, id);
                if (ivStays == null) {
                    break missingId;
                }

                id = R.id.lnBottom;
                LinearLayout lnBottom = ViewBindings.findChildViewById(rootView, id);
                if (lnBottom == null) {
                    break missingId;
                }

                id = R.id.lnGenerateNew;
                LinearLayout lnGenerateNew = ViewBindings.findChildViewById(rootView, id);
                if (lnGenerateNew == null) {
                    break missingId;
                }

                id = R.id.lnOverview;
                LinearLayout lnOverview = ViewBindings.findChildViewById(rootView, id);
                if (lnOverview == null) {
                    break missingId;
                }

                id = R.id.lnSave;
                LinearLayout lnSave = ViewBindings.findChildViewById(rootView, id);
                if (lnSave == null) {
                    break missingId;
                }

                id = R.id.rlImage;
                ConstraintLayout rlImage = ViewBindings.findChildViewById(rootView, id);
                if (rlImage == null) {
                    break missingId;
                }

                // Checks run in a fixed order and stop at the first miss, so with both rvCity and
                // tvShare absent the message names only rvCity.
                id = R.id.rvCity;
                RecyclerView rvCity = ViewBindings.findChildViewById(rootView, id);
                if (rvCity == null) {
                    break missingId;
                }

                id = R.id.rvDays;
                RecyclerView rvDays = ViewBindings.findChildViewById(rootView, id);
                if (rvDays == null) {
                    break missingId;
                }

                // The resource is named tab_layout though the field is tabLayout, so a missing tab
                // layout shows up as id/tab_layout in the message.
                id = R.id.tab_layout;
                TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                if (tabLayout == null) {
                    break missingId;
                }

                id = R.id.tvMonthTitle;
                MaterialTextView tvMonthTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvMonthTitle == null) {
                    break missingId;
                }

                id = R.id.tvNoRecordFound;
                MaterialTextView tvNoRecordFound = ViewBindings.findChildViewById(rootView, id);
                if (tvNoRecordFound == null) {
                    break missingId;
                }

                id = R.id.tvShare;
                LinearLayout tvShare = ViewBindings.findChildViewById(rootView, id);
                if (tvShare == null) {
                    break missingId;
                }

                // The cast needs the layout's root to be a RelativeLayout, and runs only after all
                // children were found.
                return new FragmentSavePlanMyTodayItineraryBinding((RelativeLayout) rootView,
                        binding_inclAppBar, ivStays, lnBottom, lnGenerateNew, lnOverview, lnSave,
                        rlImage, rvCity, rvDays, tabLayout, tvMonthTitle, tvNoRecordFound, tvShare);
            }
        }
        // getResourceName returns the full package:type/entry form, for example ending in
        // :id/rvDays.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps the NonNull return, so no partly filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
