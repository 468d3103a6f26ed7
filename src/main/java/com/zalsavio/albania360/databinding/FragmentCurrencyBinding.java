/*
 * Binds the fragment_currency layout, whose LinearLayout root holds a refresh ImageButton, an
 * amount field, two Spinners, three MaterialTextViews and an included app bar. bind finds each of
 * them by ID in the order it assigns id and passes them to the private constructor, and both
 * inflate overloads funnel into bind. Any absent view stops binding with an exception naming its
 * ID, so a built instance has every field set.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentCurrencyBinding implements ViewBinding {
    @NonNull
    public final ImageButton btnRefresh;
    /**
     * Like spinnerFrom and tvResult, this field carries no nullness annotation, yet bind builds
     * the binding only after checking it for null.
     */
    public final Spinner spinnerTo;
    public final MaterialTextView tvResult;
    @NonNull
    private final LinearLayout rootView;

    public final Spinner spinnerFrom;

    @NonNull
    public final AppCompatEditText etAmount;

    @NonNull
    public final AppbarBinding inclAppBar;

    @NonNull
    public final MaterialTextView tvCurrencySymbol;

    @NonNull
    public final MaterialTextView tvDate;

    /**
     * The parameters arrive in the order bind looks the views up, not in field declaration order;
     * each is assigned by name.
     */
    private FragmentCurrencyBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnRefresh, @NonNull AppCompatEditText etAmount,
            @NonNull AppbarBinding inclAppBar, @NonNull Spinner spinnerFrom, @NonNull Spinner spinnerTo,
            @NonNull MaterialTextView tvCurrencySymbol, @NonNull MaterialTextView tvDate, @NonNull MaterialTextView tvResult) {
        this.rootView = rootView;
        this.btnRefresh = btnRefresh;
        this.etAmount = etAmount;
        this.inclAppBar = inclAppBar;
        this.spinnerFrom = spinnerFrom;
        this.spinnerTo = spinnerTo;
        this.tvCurrencySymbol = tvCurrencySymbol;
        this.tvDate = tvDate;
        this.tvResult = tvResult;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout is inflated detached and gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCurrencyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_currency, parent, false);
        // Attaching is done here rather than by the inflater; attachToParent true with a null
        // parent throws from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCurrencyBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // The label gives every failed check one exit: break skips the return and lands on the
        // message code with id still holding that view's ID. For example, if etAmount is absent,
        // id is R.id.etAmount at the break and the six later lookups never run.
        missingId: {
            id = R.id.btnRefresh;
            ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.etAmount;
            AppCompatEditText etAmount = ViewBindings.findChildViewById(rootView, id);
            if (etAmount == null) {
                break missingId;
            }

            id = R.id.inclAppBar;
            // Only the include's presence is tested here; AppbarBinding.bind then works on that
            // view before spinnerFrom is looked up.
            View inclAppBar = ViewBindings.findChildViewById(rootView, id);
            if (inclAppBar == null) {
                break missingId;
            }
            AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

            id = R.id.spinnerFrom;
            Spinner spinnerFrom = ViewBindings.findChildViewById(rootView, id);
            if (spinnerFrom == null) {
                break missingId;
            }

            id = R.id.spinnerTo;
            Spinner spinnerTo = ViewBindings.findChildViewById(rootView, id);
            if (spinnerTo == null) {
                break missingId;
            }

            id = R.id.tvCurrencySymbol;
            MaterialTextView tvCurrencySymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencySymbol == null) {
                break missingId;
            }

            id = R.id.tvDate;
            MaterialTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvResult;
            MaterialTextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout.
            return new FragmentCurrencyBinding((LinearLayout) rootView, btnRefresh, etAmount,
                    binding_inclAppBar, spinnerFrom, spinnerTo, tvCurrencySymbol, tvDate, tvResult);
        }
        // Converts the numeric ID into its package:id/entry name so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
