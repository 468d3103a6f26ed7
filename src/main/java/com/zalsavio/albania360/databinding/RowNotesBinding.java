/*
 * Typed handle for the row_notes layout, giving access to the ivEdit image view and the
 * tvNoteTitle and tvNoteDesc text views. Callers either inflate the layout through the static
 * inflate overloads, which end in ViewDataBinding.inflateInternal, or wrap an existing row with
 * bind. Overloads without a component argument substitute DataBindingUtil's default component.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsavio.albania360.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class RowNotesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final MaterialTextView tvNoteDesc;

  @NonNull
  public final MaterialTextView tvNoteTitle;

  /**
   * The views are final and non-null, so the subclass must resolve all three before calling this
   * constructor.
   */
  protected RowNotesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivEdit, MaterialTextView tvNoteDesc, MaterialTextView tvNoteTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEdit = ivEdit;
    this.tvNoteDesc = tvNoteDesc;
    this.tvNoteTitle = tvNoteTitle;
  }

  @NonNull
  public static RowNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // This overload and its parentless twin are the only places where the layout id is named for
    // inflation.
    return ViewDataBinding.<RowNotesBinding>inflateInternal(inflater, R.layout.row_notes, root, attachToRoot, component);
  }

  @NonNull
  public static RowNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row is created detached and without layout parameters taken from a
    // parent.
    return ViewDataBinding.<RowNotesBinding>inflateInternal(inflater, R.layout.row_notes, null, false, component);
  }

  public static RowNotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowNotesBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowNotesBinding)bind(component, view, R.layout.row_notes);
  }
}
