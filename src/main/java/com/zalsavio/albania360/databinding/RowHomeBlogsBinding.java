/*
 * Gives direct handles to the two views of the row_home_blogs layout, an image view and a title
 * text view. The inflate overloads turn that layout into a new view tree, and the bind overloads
 * wrap one that was inflated already. All overloads missing a component argument pass
 * DataBindingUtil's default component on, so they reach ViewDataBinding's inflateInternal or bind
 * with the same layout id.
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

public abstract class RowHomeBlogsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivMemories;

  @NonNull
  public final TextView tvTitle;

  protected RowHomeBlogsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivMemories, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMemories = ivMemories;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RowHomeBlogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowHomeBlogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates row_home_blogs into root when attachToRoot is true. Otherwise a given root only
    // supplies layout params, and the row stays detached.
    return ViewDataBinding.<RowHomeBlogsBinding>inflateInternal(inflater, R.layout.row_home_blogs, root, attachToRoot, component);
  }

  @NonNull
  public static RowHomeBlogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowHomeBlogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowHomeBlogsBinding>inflateInternal(inflater, R.layout.row_home_blogs, null, false, component);
  }

  public static RowHomeBlogsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowHomeBlogsBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper's ViewDataBinding result is cast down to this class.
    return (RowHomeBlogsBinding)bind(component, view, R.layout.row_home_blogs);
  }
}
