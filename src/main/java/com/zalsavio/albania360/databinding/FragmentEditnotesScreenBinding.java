/*
 * Binds the fragment_editnotes_screen layout so that the edit button, the two note text fields and
 * the included app bar become final fields of one instance. Callers get that instance from
 * inflate, which inflates the layout and passes its root to bind, or by calling bind directly on a
 * root they already hold. bind either finds every view or throws.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentEditnotesScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnEdit;

  @NonNull
  public final AppCompatEditText etNoteDesc;

  @NonNull
  public final AppCompatEditText etNoteTitle;

  @NonNull
  public final AppbarBinding inclAppBar;

  private FragmentEditnotesScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnEdit, @NonNull AppCompatEditText etNoteDesc,
      @NonNull AppCompatEditText etNoteTitle, @NonNull AppbarBinding inclAppBar) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.etNoteDesc = etNoteDesc;
    this.etNoteTitle = etNoteTitle;
    this.inclAppBar = inclAppBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditnotesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // This behaves like the three-argument inflate with no parent: the root is not attached and
    // gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditnotesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_editnotes_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditnotesScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each search so that a break leaves it naming the view that was not found.
      // Lookups run in alphabetical order of field name, so when several views are absent, the
      // first one in that order is reported.
      id = R.id.btnEdit;
      MaterialButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.etNoteDesc;
      AppCompatEditText etNoteDesc = ViewBindings.findChildViewById(rootView, id);
      if (etNoteDesc == null) {
        break missingId;
      }

      id = R.id.etNoteTitle;
      AppCompatEditText etNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (etNoteTitle == null) {
        break missingId;
      }

      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // The included layout is found as a plain View and then bound by AppbarBinding. Because it
      // is checked last here, it is never bound when any earlier view is missing.
      AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

      return new FragmentEditnotesScreenBinding((RelativeLayout) rootView, btnEdit, etNoteDesc,
          etNoteTitle, binding_inclAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
