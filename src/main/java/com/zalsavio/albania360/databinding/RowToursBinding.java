/*
 * Typed handle for the row_tours layout, whose only exposed view is the tvTitle MaterialTextView.
 * The static inflate and bind methods create or wrap a row for R.layout.row_tours through
 * ViewDataBinding, with the overloads without a component supplying DataBindingUtil's default
 * component. RowToursBindingImpl provides a concrete subclass.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsavio.albania360.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class RowToursBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * RowToursBindingImpl passes 0 for _localFieldCount and passes its single mapped view as
   * tvTitle.
   */
  protected RowToursBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RowToursBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowToursBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Creates the row from R.layout.row_tours under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<RowToursBinding>inflateInternal(inflater, R.layout.row_tours, root, attachToRoot, component);
  }

  @NonNull
  public static RowToursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowToursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowToursBinding>inflateInternal(inflater, R.layout.row_tours, null, false, component);
  }

  /**
   * Wraps a row that was already inflated, using the default component.
   */
  public static RowToursBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowToursBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowToursBinding)bind(component, view, R.layout.row_tours);
  }
}
