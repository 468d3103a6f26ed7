/*
 * Gives typed access to the save button, file-name field, image, bottom bar and included app bar
 * of the layout fragment_save_document_screen. inflate inflates that layout and hands the root to
 * bind, or bind is called directly on an existing root. bind looks up the children in order and
 * throws at the first one missing, so a returned binding has every field set.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentSaveDocumentScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final EditText etFileName;

  /**
   * A nested AppbarBinding, not a view; its own fields reach the included layout's children.
   */
  @NonNull
  public final AppbarBinding inclAppBar;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llBottom;

  private FragmentSaveDocumentScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull EditText etFileName,
      @NonNull AppbarBinding inclAppBar, @NonNull ImageView ivImage,
      @NonNull LinearLayout llBottom) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etFileName = etFileName;
    this.inclAppBar = inclAppBar;
    this.ivImage = ivImage;
    this.llBottom = llBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveDocumentScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveDocumentScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; attaching
    // happens on the next lines, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_save_document_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveDocumentScreenBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress, so the error after the block names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etFileName;
      EditText etFileName = ViewBindings.findChildViewById(rootView, id);
      if (etFileName == null) {
        break missingId;
      }

      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // Any exception from AppbarBinding.bind propagates unchanged rather than through the
      // missing-ID message.
      AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // Cast only after all five lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new FragmentSaveDocumentScreenBinding((RelativeLayout) rootView, btnSave, etFileName,
          binding_inclAppBar, ivImage, llBottom);
    }
    // For example, with etFileName absent, id is R.id.etFileName and the message ends with its
    // name in package:id/etFileName form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
