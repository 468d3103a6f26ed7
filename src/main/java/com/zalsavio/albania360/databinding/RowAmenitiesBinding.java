/*
 * Gives data-binding access to the row_amenities layout, exposing its single MaterialTextView
 * title. The static inflate and bind methods only pick a binding component and the layout id, then
 * delegate to ViewDataBinding, which creates the concrete subclass. Overloads without a component
 * use DataBindingUtil's default one.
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

public abstract class RowAmenitiesBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Callable only from subclasses. tvTitle is the view already located in the inflated layout, and
   * the other three arguments pass unchanged to ViewDataBinding.
   */
  protected RowAmenitiesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RowAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.row_amenities against root and, when attachToRoot is true,
    // attaches it there, returning the binding for the inflated layout.
    return ViewDataBinding.<RowAmenitiesBinding>inflateInternal(inflater, R.layout.row_amenities, root, attachToRoot, component);
  }

  @NonNull
  public static RowAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with null root and attachToRoot false.
    return ViewDataBinding.<RowAmenitiesBinding>inflateInternal(inflater, R.layout.row_amenities, null, false, component);
  }

  public static RowAmenitiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowAmenitiesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from row_amenities, since the layout id passed
    // here decides which binding type is produced.
    return (RowAmenitiesBinding)bind(component, view, R.layout.row_amenities);
  }
}
