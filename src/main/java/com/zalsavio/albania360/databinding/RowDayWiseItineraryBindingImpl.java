/*
 * Concrete binding for row_day_wise_itinerary that locates its views and tracks whether a rebind
 * is pending. The public constructor has mapBindings fill a 13-slot array: slot 0 holds the root
 * NestedScrollView and slots 1 to 12 hold the children listed in sViewsWithIds. It then passes
 * those slots to the parent constructor in parameter order. No variables or observed fields are
 * declared, so setVariable, onFieldChange and executeBindings touch no views. The only state is
 * mDirtyFlags, which invalidateAll sets and executeBindings clears, each under this object's lock.
 */
package com.zalsavio.albania360.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalsavio.albania360.R;

public class RowDayWiseItineraryBindingImpl extends RowDayWiseItineraryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots must stay unique and below
        // the 13 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMorning, 1);
        sViewsWithIds.put(R.id.rvMorning, 2);
        sViewsWithIds.put(R.id.tvActivity1, 3);
        sViewsWithIds.put(R.id.rvActivity1, 4);
        sViewsWithIds.put(R.id.tvLunch, 5);
        sViewsWithIds.put(R.id.rvAfternoon, 6);
        sViewsWithIds.put(R.id.tvActivity2, 7);
        sViewsWithIds.put(R.id.rvActivity2, 8);
        sViewsWithIds.put(R.id.tvDinner, 9);
        sViewsWithIds.put(R.id.rvEvening, 10);
        sViewsWithIds.put(R.id.tvDrinks, 11);
        sViewsWithIds.put(R.id.rvNight, 12);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public RowDayWiseItineraryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: the root at 0 plus the twelve ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RowDayWiseItineraryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, means no observed fields. Slots are cast in the parent's
        // parameter order; for example, bindings[4] comes first because R.id.rvActivity1, the
        // first parameter, was put at 4 above.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        // Slot 0 holds the layout root. Its tag is cleared here, and setRootTag then records this
        // binding on the root view.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since this binding has no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones starting value of the field, counts as
            // pending until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (local field count 0), so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding step, since there are no expressions to
            // evaluate; hasPendingBindings reports false afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
