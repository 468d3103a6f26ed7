/*
 * Offers fields for the row_gallery_images layout: a ShapeableImageView for the picture, a plain
 * TextView for the distance and a MaterialTextView for the location name. A row is either inflated
 * fresh through the inflate overloads or wrapped after inflation through bind. Each overload
 * without a component argument reads DataBindingUtil's default component and delegates, so
 * component handling lives in one place per operation.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsavio.albania360.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class RowGalleryImagesBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivGallery;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final MaterialTextView tvLocationName;

  /**
   * The three views come from the subclass after it has located them under the root. They are
   * stored in final fields, so a binding keeps pointing at the same views for its lifetime.
   */
  protected RowGalleryImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivGallery, TextView tvDistance, MaterialTextView tvLocationName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGallery = ivGallery;
    this.tvDistance = tvDistance;
    this.tvLocationName = tvLocationName;
  }

  @NonNull
  public static RowGalleryImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowGalleryImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowGalleryImagesBinding>inflateInternal(inflater, R.layout.row_gallery_images, root, attachToRoot, component);
  }

  @NonNull
  public static RowGalleryImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowGalleryImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the row is attached nowhere, and LayoutInflater leaves its root element's
    // layout_ attributes unused.
    return ViewDataBinding.<RowGalleryImagesBinding>inflateInternal(inflater, R.layout.row_gallery_images, null, false, component);
  }

  public static RowGalleryImagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowGalleryImagesBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowGalleryImagesBinding)bind(component, view, R.layout.row_gallery_images);
  }
}
