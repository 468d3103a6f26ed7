/*
 * Gives typed access to the views of the fragment_select_itinerary_screen layout, whose root is a
 * LinearLayout. The inflate overloads build the tree and pass its root to bind. bind makes
 * twenty-two lookups in a fixed order: the two buttons, the included app bar, six RecyclerViews,
 * the tab layout and twelve MaterialTextViews. All found views go to the private constructor, so
 * every instance has all fields set; the first missing id instead ends the lookups and is reported
 * in a NullPointerException. The class keeps only these references and holds no static state.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSelectItineraryScreenBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; it is bind's argument cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * btnContinue and btnNext are typed as plain Button, so any Button subclass under these ids
     * also binds.
     */
    @NonNull
    public final Button btnContinue;

    @NonNull
    public final Button btnNext;

    /**
     * Holds the AppbarBinding made from the included view rather than the view itself.
     */
    @NonNull
    public final AppbarBinding inclAppBar;

    /**
     * Each of the six lists is required; a layout that drops any one of them makes bind throw
     * rather than leaving the field null.
     */
    @NonNull
    public final RecyclerView rvEats;

    @NonNull
    public final RecyclerView rvFun;

    @NonNull
    public final RecyclerView rvGettingAround;

    @NonNull
    public final RecyclerView rvNature;

    @NonNull
    public final RecyclerView rvOnlyInAlbania;

    @NonNull
    public final RecyclerView rvSelectStay;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final MaterialTextView tvEatsDrinks;

    @NonNull
    public final MaterialTextView tvFun;

    @NonNull
    public final MaterialTextView tvGettingAround;

    @NonNull
    public final MaterialTextView tvNature;

    @NonNull
    public final MaterialTextView tvNoRecordFoundEats;

    @NonNull
    public final MaterialTextView tvNoRecordFoundFun;

    @NonNull
    public final MaterialTextView tvNoRecordFoundGettingAround;

    @NonNull
    public final MaterialTextView tvNoRecordFoundNature;

    @NonNull
    public final MaterialTextView tvNoRecordFoundOnlyInalbania;

    @NonNull
    public final MaterialTextView tvNoRecordFoundStay;

    @NonNull
    public final MaterialTextView tvOnlyInAlbania;

    @NonNull
    public final MaterialTextView tvSelectStay;

    /**
     * Takes the twenty-three references in the same order bind passes them; adding a view means
     * changing the field, this parameter list and the call in bind together.
     */
    private FragmentSelectItineraryScreenBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnContinue, @NonNull Button btnNext, @NonNull AppbarBinding inclAppBar,
            @NonNull RecyclerView rvEats, @NonNull RecyclerView rvFun,
            @NonNull RecyclerView rvGettingAround, @NonNull RecyclerView rvNature,
            @NonNull RecyclerView rvOnlyInAlbania, @NonNull RecyclerView rvSelectStay,
            @NonNull TabLayout tabLayout, @NonNull MaterialTextView tvEatsDrinks,
            @NonNull MaterialTextView tvFun, @NonNull MaterialTextView tvGettingAround,
            @NonNull MaterialTextView tvNature, @NonNull MaterialTextView tvNoRecordFoundEats,
            @NonNull MaterialTextView tvNoRecordFoundFun,
            @NonNull MaterialTextView tvNoRecordFoundGettingAround,
            @NonNull MaterialTextView tvNoRecordFoundNature,
            @NonNull MaterialTextView tvNoRecordFoundOnlyInalbania,
            @NonNull MaterialTextView tvNoRecordFoundStay,
            @NonNull MaterialTextView tvOnlyInAlbania, @NonNull MaterialTextView tvSelectStay) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.btnNext = btnNext;
        this.inclAppBar = inclAppBar;
        this.rvEats = rvEats;
        this.rvFun = rvFun;
        this.rvGettingAround = rvGettingAround;
        this.rvNature = rvNature;
        this.rvOnlyInAlbania = rvOnlyInAlbania;
        this.rvSelectStay = rvSelectStay;
        this.tabLayout = tabLayout;
        this.tvEatsDrinks = tvEatsDrinks;
        this.tvFun = tvFun;
        this.tvGettingAround = tvGettingAround;
        this.tvNature = tvNature;
        this.tvNoRecordFoundEats = tvNoRecordFoundEats;
        this.tvNoRecordFoundFun = tvNoRecordFoundFun;
        this.tvNoRecordFoundGettingAround = tvNoRecordFoundGettingAround;
        this.tvNoRecordFoundNature = tvNoRecordFoundNature;
        this.tvNoRecordFoundOnlyInalbania = tvNoRecordFoundOnlyInalbania;
        this.tvNoRecordFoundStay = tvNoRecordFoundStay;
        this.tvOnlyInAlbania = tvOnlyInAlbania;
        this.tvSelectStay = tvSelectStay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectItineraryScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing to resolve against and the
        // view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectItineraryScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the inflater returns the layout root, not parent; parent still
        // supplies the LayoutParams type.
        View root = inflater.inflate(R.layout.fragment_select_itinerary_screen, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectItineraryScreenBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the missing view.
        int id;
        // Any break, or a missing include, leaves this block without reaching the return and goes
        // to the throw.
        missingId: {
            // The two buttons are checked before the include, so if btnNext and the app bar are
            // both missing, the message names btnNext.
            id = R.id.btnContinue;
            Button btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.inclAppBar;
            View inclAppBar = ViewBindings.findChildViewById(rootView, id);
            // Inverted test: a found include runs the remaining nineteen lookups inside the if,
            // and a missing one exits with id still R.id.inclAppBar.
            if (inclAppBar != null) {
                AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);
                id = R.id.rvEats;
                RecyclerView rvEats = ViewBindings.findChildViewById(rootView, id);
                if (rvEats == null) {
                    break missingId;
                }

                id = R.id.rvFun;
                RecyclerView rvFun = ViewBindings.findChildViewById(rootView, id);
                if (rvFun == null) {
                    break missingId;
                }

                id = R.id.rvGettingAround;
                RecyclerView rvGettingAround = ViewBindings.findChildViewById(rootView, id);
                if (rvGettingAround == null) {
                    break missingId;
                }

                id = R.id.rvNature;
                RecyclerView rvNature = ViewBindings.findChildViewById(rootView, id);
                if (rvNature == null) {
                    break missingId;
                }

                id = R.id.rvOnlyInAlbania;
                RecyclerView rvOnlyInAlbania = ViewBindings.findChildViewById(rootView, id);
                if (rvOnlyInAlbania == null) {
                    break missingId;
                }

                id = R.id.rvSelectStay;
                RecyclerView rvSelectStay = ViewBindings.findChildViewById(rootView, id);
                if (rvSelectStay == null) {
                    break missingId;
                }

                // The id is tab_layout while the field is tabLayout, so a missing tab layout is
                // reported as id/tab_layout.
                id = R.id.tab_layout;
                TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                if (tabLayout == null) {
                    break missingId;
                }

                id = R.id.tvEatsDrinks;
                MaterialTextView tvEatsDrinks = ViewBindings.findChildViewById(rootView, id);
                if (tvEatsDrinks == null) {
                    break missingId;
                }

                id = R.id.tvFun;
                MaterialTextView tvFun = ViewBindings.findChildViewById(rootView, id);
                if (tvFun == null) {
                    break missingId;
                }

                id = R.id.tvGettingAround;
                MaterialTextView tvGettingAround = ViewBindings.findChildViewById(rootView, id);
                if (tvGettingAround == null) {
                    break missingId;
                }

                id = R.id.tvNature;
                MaterialTextView tvNature = ViewBindings.findChildViewById(rootView, id);
                if (tvNature == null) {
                    break missingId;
                }

                id = R.id.tvNoRecordFoundEats;
                // Each assignment casts the generic result, so a view of another type under an id
                // throws ClassCastException rather than breaking out.
                MaterialTextView tvNoRecordFoundEats = ViewBindings.findChildViewById(rootView, id);
                if (tvNoRecordFoundEats == null) {
                    break missingId;
                }

                id = R.id.tvNoRecordFoundFun;
                MaterialTextView tvNoRecordFoundFun = ViewBindings.findChildViewById(rootView, id);
                if (tvNoRecordFoundFun == null) {
                    break missingId;
                }

                id = R.id.tvNoRecordFoundGettingAround;
                MaterialTextView tvNoRecordFoundGettingAround = ViewBindings.findChildViewById(rootView, id);
                if (tvNoRecordFoundGettingAround == null) {
                    break missingId;
                }

                id = R.id.tvNoRecordFoundNature;
                MaterialTextView tvNoRecordFoundNature = ViewBindings.findChildViewById(rootView, id);
                if (tvNoRecordFoundNature == null) {
                    break missingId;
                }

                id = R.id.tvNoRecordFoundOnlyInalbania;
                MaterialTextView tvNoRecordFoundOnlyInalbania = ViewBindings.findChildViewById(rootView, id);
                if (tvNoRecordFoundOnlyInalbania == null) {
                    break missingId;
                }

                id = R.id.tvNoRecordFoundStay;
                MaterialTextView tvNoRecordFoundStay = ViewBindings.findChildViewById(rootView, id);
                if (tvNoRecordFoundStay == null) {
                    break missingId;
                }

                id = R.id.tvOnlyInAlbania;
                MaterialTextView tvOnlyInAlbania = ViewBindings.findChildViewById(rootView, id);
                if (tvOnlyInAlbania == null) {
                    break missingId;
                }

                id = R.id.tvSelectStay;
                MaterialTextView tvSelectStay = ViewBindings.findChildViewById(rootView, id);
                if (tvSelectStay == null) {
                    break missingId;
                }

                // Reached only after all twenty-two lookups succeed; the cast requires a
                // LinearLayout root, and any other root type throws ClassCastException here.
                return new FragmentSelectItineraryScreenBinding((LinearLayout) rootView, btnContinue,
                        btnNext, binding_inclAppBar, rvEats, rvFun, rvGettingAround, rvNature, rvOnlyInAlbania,
                        rvSelectStay, tabLayout, tvEatsDrinks, tvFun, tvGettingAround, tvNature,
                        tvNoRecordFoundEats, tvNoRecordFoundFun, tvNoRecordFoundGettingAround,
                        tvNoRecordFoundNature, tvNoRecordFoundOnlyInalbania, tvNoRecordFoundStay,
                        tvOnlyInAlbania, tvSelectStay);
            }
        }
        // getResourceName gives the package:type/entry form, for example ending in :id/rvNature.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps the NonNull contract, so no partly filled binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
