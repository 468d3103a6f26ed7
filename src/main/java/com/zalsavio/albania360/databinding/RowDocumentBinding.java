/*
 * Exposes three views of the row_document layout as final fields for calling code: the file name
 * text, an image view and a RelativeLayout container. A binding comes either from inflate, which
 * builds the layout with the given LayoutInflater, or from bind, which wraps a view inflated
 * elsewhere. The short overloads add DataBindingUtil's default component before delegating to the
 * longer ones.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsavio.albania360.R;

public abstract class RowDocumentBinding extends ViewDataBinding {
  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout llFolder;

  protected RowDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fileName, ImageView imageView, RelativeLayout llFolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileName = fileName;
    this.imageView = imageView;
    this.llFolder = llFolder;
  }

  @NonNull
  public static RowDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's root and attachToRoot go straight to the inflation helper. With attachToRoot
    // true the row is added to root. With false, a non-null root only supplies layout params and
    // the returned row stays unattached.
    return ViewDataBinding.<RowDocumentBinding>inflateInternal(inflater, R.layout.row_document, root, attachToRoot, component);
  }

  @NonNull
  public static RowDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowDocumentBinding>inflateInternal(inflater, R.layout.row_document, null, false, component);
  }

  public static RowDocumentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowDocumentBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind returns a general ViewDataBinding, so the result is cast to this type.
    // The layout id tells the helper which layout the view came from.
    return (RowDocumentBinding)bind(component, view, R.layout.row_document);
  }
}
