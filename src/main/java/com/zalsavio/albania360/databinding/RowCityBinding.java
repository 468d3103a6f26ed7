/*
 * Exposes the row_city layout through data binding, with typed access to an image, a title, and
 * two MaterialTextView fields named tvBookmarks and tvViews. The inflate and bind overloads only
 * choose a component and pass R.layout.row_city to ViewDataBinding, which performs the inflation
 * or binding and creates the concrete object. Where no component is given,
 * DataBindingUtil.getDefaultComponent() is used, so the short overloads behave like the component
 * ones apart from that argument.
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

public abstract class RowCityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivMemories;

  @NonNull
  public final MaterialTextView tvBookmarks;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MaterialTextView tvViews;

  /**
   * Receives the four child views in the order ivMemories, tvBookmarks, tvTitle, tvViews. A
   * subclass must keep this order, because tvBookmarks and tvViews share a type and a swap would
   * still compile.
   */
  protected RowCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivMemories, MaterialTextView tvBookmarks, TextView tvTitle,
      MaterialTextView tvViews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMemories = ivMemories;
    this.tvBookmarks = tvBookmarks;
    this.tvTitle = tvTitle;
    this.tvViews = tvViews;
  }

  @NonNull
  public static RowCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowCityBinding>inflateInternal(inflater, R.layout.row_city, root, attachToRoot, component);
  }

  @NonNull
  public static RowCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses null root and false, so the inflated layout is returned without a parent.
    return ViewDataBinding.<RowCityBinding>inflateInternal(inflater, R.layout.row_city, null, false, component);
  }

  public static RowCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowCityBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from row_city, since that layout id decides the binding type
    // the cast expects.
    return (RowCityBinding)bind(component, view, R.layout.row_city);
  }
}
