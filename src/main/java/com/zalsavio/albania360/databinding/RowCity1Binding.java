/*
 * Gives data-binding access to the row_city1 layout's image view and title text. Each static
 * method fixes R.layout.row_city1 and hands off to ViewDataBinding, which inflates or binds the
 * layout and returns the concrete binding. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). Fields and methods match the blog resources row but point
 * at a different layout.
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

public abstract class RowCity1Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivMemories;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called by the concrete subclass with the child views it has located; the field count goes to
   * ViewDataBinding unchanged.
   */
  protected RowCity1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivMemories, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMemories = ivMemories;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RowCity1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowCity1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, when attachToRoot is true, becomes the parent of the
    // inflated layout.
    return ViewDataBinding.<RowCity1Binding>inflateInternal(inflater, R.layout.row_city1, root, attachToRoot, component);
  }

  @NonNull
  public static RowCity1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowCity1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation, with null root and attachToRoot false.
    return ViewDataBinding.<RowCity1Binding>inflateInternal(inflater, R.layout.row_city1, null, false, component);
  }

  public static RowCity1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowCity1Binding bind(@NonNull View view, @Nullable Object component) {
    // bind expects view to be the root of a row_city1 layout. The layout id selects which binding
    // class is created, and the cast depends on that.
    return (RowCity1Binding)bind(component, view, R.layout.row_city1);
  }
}
