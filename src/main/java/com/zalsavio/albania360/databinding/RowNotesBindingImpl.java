/*
 * Gives the notes row typed access to its edit icon and its note description and title texts. The
 * public constructor maps the inflated tree once into a four-slot array. The private constructor
 * casts the slots into the superclass fields, stores this binding on the root and marks it dirty.
 * mDirtyFlags is the only state that changes afterwards: it is set to 1 by invalidateAll and back
 * to 0 by executeBindings, each under the object's lock.
 */
package com.zalsavio.albania360.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalsavio.albania360.R;

/**
 * Concrete binding for row_notes; the layout has no variables or observed fields, so binding does
 * no work. Its root is a LinearLayout and each field is a descendant found by id.
 */
public class RowNotesBindingImpl extends RowNotesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take 1 to 3 in the order of the superclass's parameters.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivEdit, 1);
        sViewsWithIds.put(R.id.tvNoteDesc, 2);
        sViewsWithIds.put(R.id.tvNoteTitle, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowNotesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the root slot plus the three ids, one more than the highest index put into
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowNotesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view under tvNoteDesc or tvNoteTitle that is not a MaterialTextView makes its cast
        // throw ClassCastException here, at construction.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's tag is cleared first and then set to this binding, so the binding can be
        // found again from the row view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Dirtying only schedules a pass through the base class; executeBindings then has nothing
        // to apply but the reset of the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
