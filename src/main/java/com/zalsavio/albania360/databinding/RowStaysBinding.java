/*
 * Typed handle for the row_stays layout, exposing the ivStays image view, the tvTitle text view
 * and the tvBookmarks and tvViews text views. Inflation and binding go through the static inflate
 * and bind methods. The methods without a component argument pass DataBindingUtil's default
 * component to their deprecated counterparts, which call ViewDataBinding for R.layout.row_stays.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsavio.albania360.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class RowStaysBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivStays;

  @NonNull
  public final MaterialTextView tvBookmarks;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MaterialTextView tvViews;

  /**
   * tvTitle is a plain TextView while the other two text fields are MaterialTextView, matching the
   * view types the subclass finds in the layout.
   */
  protected RowStaysBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivStays, MaterialTextView tvBookmarks, TextView tvTitle,
      MaterialTextView tvViews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStays = ivStays;
    this.tvBookmarks = tvBookmarks;
    this.tvTitle = tvTitle;
    this.tvViews = tvViews;
  }

  @NonNull
  public static RowStaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowStaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.row_stays into root as requested and returns the binding
    // created for the new row.
    return ViewDataBinding.<RowStaysBinding>inflateInternal(inflater, R.layout.row_stays, root, attachToRoot, component);
  }

  @NonNull
  public static RowStaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowStaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RowStaysBinding>inflateInternal(inflater, R.layout.row_stays, null, false, component);
  }

  /**
   * Shortcut for wrapping an existing row_stays view with the default component.
   */
  public static RowStaysBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowStaysBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowStaysBinding)bind(component, view, R.layout.row_stays);
  }
}
