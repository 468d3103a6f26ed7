/*
 * Binds the row_menu layout, whose one exposed view is the ShapeableImageView ivMenu. New rows
 * come from the inflate overloads, and existing views are wrapped by bind. Each overload without a
 * component argument forwards DataBindingUtil's default component, so all calls reach
 * ViewDataBinding with R.layout.row_menu.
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
import com.google.android.material.imageview.ShapeableImageView;

public abstract class RowMenuBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivMenu;

  protected RowMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMenu = ivMenu;
  }

  /**
   * A non-null root provides layout params for the row, and attachToRoot true also adds the row to
   * that root.
   */
  @NonNull
  public static RowMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowMenuBinding>inflateInternal(inflater, R.layout.row_menu, root, attachToRoot, component);
  }

  @NonNull
  public static RowMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root
    // view.
    return ViewDataBinding.<RowMenuBinding>inflateInternal(inflater, R.layout.row_menu, null, false, component);
  }

  public static RowMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowMenuBinding)bind(component, view, R.layout.row_menu);
  }
}
