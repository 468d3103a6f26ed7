/*
 * Gives typed access to the views of the layout fragment_save_memories, with the same fields, IDs
 * and lookup order as FragmentSaveDocumentScreenBinding. inflate inflates this layout and passes
 * its root to bind, which finds btnSave, etFileName, inclAppBar, ivImage and llBottom in turn.
 * bind throws at the first ID it cannot find, so a returned binding never has an unset field.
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

public final class FragmentSaveMemoriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final EditText etFileName;

  /**
   * Holds a nested binding for the included app bar, built in bind from the view found under
   * inclAppBar.
   */
  @NonNull
  public final AppbarBinding inclAppBar;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llBottom;

  private FragmentSaveMemoriesBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentSaveMemoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveMemoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout itself; passing true would make bind search and
    // cast parent instead.
    View root = inflater.inflate(R.layout.fragment_save_memories, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView; if bind
    // then fails, the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveMemoriesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, leaving id set to the missing view's ID for the
    // message below.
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
      // Whatever AppbarBinding.bind throws propagates unchanged through this method.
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

      // A root of a class other than RelativeLayout gets through every lookup and fails only at
      // this cast.
      return new FragmentSaveMemoriesBinding((RelativeLayout) rootView, btnSave, etFileName,
          binding_inclAppBar, ivImage, llBottom);
    }
    // For example, with llBottom absent, all four earlier lookups succeed, id equals
    // R.id.llBottom, and the message ends with its name in package:id/llBottom form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
