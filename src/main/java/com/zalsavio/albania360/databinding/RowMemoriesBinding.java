/*
 * Wraps the single-image row_memories layout, exposing its image view as ivMemories. The inflate
 * overloads create the view tree from the layout, and the bind overloads attach this type to a
 * tree inflated elsewhere. The overloads with no component argument pass DataBindingUtil's default
 * component to the ones that take it.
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

public abstract class RowMemoriesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivMemories;

  /**
   * Takes the image view already located in the inflated tree and stores it. The root and local
   * field count go unchanged to ViewDataBinding.
   */
  protected RowMemoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivMemories) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMemories = ivMemories;
  }

  @NonNull
  public static RowMemoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowMemoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowMemoriesBinding>inflateInternal(inflater, R.layout.row_memories, root, attachToRoot, component);
  }

  @NonNull
  public static RowMemoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowMemoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowMemoriesBinding>inflateInternal(inflater, R.layout.row_memories, null, false, component);
  }

  public static RowMemoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowMemoriesBinding bind(@NonNull View view, @Nullable Object component) {
    // The general result of ViewDataBinding's bind is cast to this class, with row_memories as the
    // expected layout.
    return (RowMemoriesBinding)bind(component, view, R.layout.row_memories);
  }
}
