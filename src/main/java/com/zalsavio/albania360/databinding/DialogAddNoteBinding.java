/*
 * Looks up the dialog's views below a LinearLayout root and bundles them with that root; there is
 * no binding cycle or observer. Both inflate overloads end in bind, so a fresh inflation gets the
 * same id checks as a view built elsewhere.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;

/**
 * Binding for dialog_add_note, the add/edit note dialog: a heading, title and description fields,
 * a close icon and the continue button. bind() throws naming the first view it cannot find.
 */
public final class DialogAddNoteBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated layout's own root, never the parent passed to inflate.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final EditText etNoteDescription;

  @NonNull
  public final EditText etNoteTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAddNote;

  private DialogAddNoteBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull EditText etNoteDescription, @NonNull EditText etNoteTitle,
      @NonNull ImageView ivClose, @NonNull TextView tvAddNote) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etNoteDescription = etNoteDescription;
    this.etNoteTitle = etNoteTitle;
    this.ivClose = ivClose;
    this.tvAddNote = tvAddNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so the result is the layout's root and not
    // the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.dialog_add_note, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddNoteBinding bind(@NonNull View rootView) {
    // Holds the id tried last, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.etNoteDescription;
      EditText etNoteDescription = ViewBindings.findChildViewById(rootView, id);
      if (etNoteDescription == null) {
        break missingId;
      }

      id = R.id.etNoteTitle;
      EditText etNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (etNoteTitle == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvAddNote;
      TextView tvAddNote = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNote == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root throws ClassCastException.
      return new DialogAddNoteBinding((LinearLayout) rootView, btnContinue, etNoteDescription,
          etNoteTitle, ivClose, tvAddNote);
    }
    // Only reached through a break, so id is the first id whose view was not found. For example,
    // if only ivClose is absent, the first three lookups pass and the message names the resource
    // of R.id.ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
