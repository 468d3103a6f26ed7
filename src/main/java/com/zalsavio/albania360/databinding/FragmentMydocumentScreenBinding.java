/*
 * Binds the fragment_mydocument_screen layout to typed fields: the included app bar as a nested
 * AppbarBinding, a floating action button, a RecyclerView and two text views. inflate builds the
 * tree without attaching it, adds it to a parent when asked, and passes its root to bind. bind
 * looks the children up in field order and throws on the first one absent, so an instance only
 * exists with every field non-null.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentMydocumentScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppbarBinding inclAppBar;

  @NonNull
  public final FloatingActionButton ivAddDocument;

  @NonNull
  public final RecyclerView rvDocument;

  @NonNull
  public final MaterialTextView tvNoRecordFound;

  @NonNull
  public final MaterialTextView tvText;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private FragmentMydocumentScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppbarBinding inclAppBar, @NonNull FloatingActionButton ivAddDocument,
      @NonNull RecyclerView rvDocument, @NonNull MaterialTextView tvNoRecordFound,
      @NonNull MaterialTextView tvText) {
    this.rootView = rootView;
    this.inclAppBar = inclAppBar;
    this.ivAddDocument = ivAddDocument;
    this.rvDocument = rvDocument;
    this.tvNoRecordFound = tvNoRecordFound;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMydocumentScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout parameters are resolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMydocumentScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind expects.
    // Attaching happens next and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_mydocument_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMydocumentScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup below breaks out of this block on null. For example, if rvDocument is absent,
    // the block exits with id equal to R.id.rvDocument, and the text views are never searched.
    missingId: {
      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // Binding the included app bar first means any failure inside AppbarBinding.bind occurs
      // before the later lookups.
      AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

      id = R.id.ivAddDocument;
      FloatingActionButton ivAddDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDocument == null) {
        break missingId;
      }

      id = R.id.rvDocument;
      RecyclerView rvDocument = ViewBindings.findChildViewById(rootView, id);
      if (rvDocument == null) {
        break missingId;
      }

      id = R.id.tvNoRecordFound;
      MaterialTextView tvNoRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecordFound == null) {
        break missingId;
      }

      id = R.id.tvText;
      MaterialTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the top-level element to be a
      // RelativeLayout.
      return new FragmentMydocumentScreenBinding((RelativeLayout) rootView, binding_inclAppBar,
          ivAddDocument, rvDocument, tvNoRecordFound, tvText);
    }
    // The error names the single id that failed, turned into its resource name, not every missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
