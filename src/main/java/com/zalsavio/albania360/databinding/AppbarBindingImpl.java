/*
 * Finds the thirteen appbar views in a single pass over the tree, passes them to AppbarBinding,
 * and then keeps a dirty flag for the binding cycle. The layout declares no variables or
 * observables, so the cycle only clears that flag. invalidateAll sets it, requestRebind schedules
 * executeBindings, and executeBindings resets it to zero.
 */
package com.zalsavio.albania360.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalsavio.albania360.R;

/**
 * Concrete binding for appbar; the layout has no variables or observed fields, so binding does
 * no work. Its root is a LinearLayout and each field is a descendant found by id.
 */
public class AppbarBindingImpl extends AppbarBinding  {

    /**
     * Null because the layout has no include tags that need bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take 1 to 13 in the order of the superclass's parameters.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvBook, 1);
        sViewsWithIds.put(R.id.cvCity, 2);
        sViewsWithIds.put(R.id.cvCreateItenery, 3);
        sViewsWithIds.put(R.id.imgChat, 4);
        sViewsWithIds.put(R.id.imgMore, 5);
        sViewsWithIds.put(R.id.imgPerson, 6);
        sViewsWithIds.put(R.id.imgSave, 7);
        sViewsWithIds.put(R.id.imgShare, 8);
        sViewsWithIds.put(R.id.lnSelectCity, 9);
        sViewsWithIds.put(R.id.materialToolBar, 10);
        sViewsWithIds.put(R.id.tvCityName, 11);
        sViewsWithIds.put(R.id.tvSave, 12);
        sViewsWithIds.put(R.id.tvTitle, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AppbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root slot plus the 13 ids in sViewsWithIds. mapBindings fills the array, and
        // the casts below throw ClassCastException if a view's class in the layout changes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AppbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that led mapBindings to the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so the data binding runtime can return it for that view
        // later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it now.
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
        // The layout has no variables, so nothing is stored; any id is answered true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
