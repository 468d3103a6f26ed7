/*
 * Provides data-binding access to the row_blog_resources layout, exposing an image view and a
 * title text view. Every static entry point resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.row_blog_resources, so the library creates the concrete
 * binding object. Overloads that take no component substitute
 * DataBindingUtil.getDefaultComponent().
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

public abstract class RowBlogResourcesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivMemories;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the two child views handed in by a subclass; the first three arguments go unchanged to
   * ViewDataBinding.
   */
  protected RowBlogResourcesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivMemories, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMemories = ivMemories;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RowBlogResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this overload behaves like the four-argument one apart
    // from the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowBlogResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowBlogResourcesBinding>inflateInternal(inflater, R.layout.row_blog_resources, root, attachToRoot, component);
  }

  @NonNull
  public static RowBlogResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowBlogResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null root and false, so the result is not attached and gets no parent layout params.
    return ViewDataBinding.<RowBlogResourcesBinding>inflateInternal(inflater, R.layout.row_blog_resources, null, false, component);
  }

  public static RowBlogResourcesBinding bind(@NonNull View view) {
    // Binds an existing view using the default component; the view should be the root of a
    // row_blog_resources layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowBlogResourcesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding class to build for the view, and the cast to this
    // type relies on that match.
    return (RowBlogResourcesBinding)bind(component, view, R.layout.row_blog_resources);
  }
}
